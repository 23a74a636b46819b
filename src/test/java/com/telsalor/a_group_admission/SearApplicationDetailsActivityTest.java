/*
 * Tests the application details screen, opened directly with an intent that carries the
 * application number the way SearchApplicationActivity sends it. Answers are keyed by service path
 * plus form body, so each test scripts the status and notification replies for one number. The
 * tests cover the status fields, the notification timeline and its row reuse, the closing result,
 * and the not-found and offline paths.
 */
package com.telsalor.a_group_admission;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.telsalor.a_group_admission.activity.SearApplicationDetailsActivity;
import com.telsalor.a_group_admission.host.Host;
import com.telsalor.a_group_admission.util.Intentconstant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearApplicationDetailsActivityTest extends HostedTest {
    /**
     * Each key ends with the start of the form body, so appending a number such as 1001 matches a
     * post of stud_id=1001 to that service.
     */
    private static final String STATUS = API + "Get_Student_Application_Status stud_id=";
    private static final String NOTIFICATIONS = API + "Get_Student_Wise_Notification stud_id=";

    private static Activity open(String studentId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearApplicationDetailsActivity.class);
        // A null id leaves the extra out entirely, which is the case that raises the not-found
        // toast.
        if (studentId != null) {
            intent.putExtra(Intentconstant.STU_ID_FOR_SEARCH_APPLICATION, studentId);
        }
        Activity details = Host.launch(intent);
        Host.waitForProgress();
        return details;
    }

    private static int circle(View notification) {
        // Compares the resource id the circle drawable was created from, which tells the filled
        // circle from the hollow one.
        return shadowOf(((ImageView) notification.findViewById(R.id.ivCircle)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsStatusAndNotificationTimeline() throws Exception {
        answer(STATUS + "1001", "{\"Table\":[{\"stud_code\":\"AG-1001\",\"stud_name\":\"Asha\",\"application_status\":\"Approved\",\"stud_mobileno\":\"900\"}]}");
        // The first notification's date carries a time and an AM/PM part, which the screen splits
        // into three views; the second has only a date. The message holds HTML, a percent sign, a
        // hash and a non-ASCII letter, and all of them must reach the WebView unchanged.
        answer(NOTIFICATIONS + "1001", "{\"Table\":[{\"notif_msg\":\"<b>Approved</b> 100% #1 é\",\"notif_date\":\"15/12/2026 10:30 AM\"},"
                + "{\"notif_msg\":\"<p>Received</p>\",\"notif_date\":\"01/12/2026\"}]}");
        Activity details = open("1001");

        assertEquals("Approved", text(details.findViewById(R.id.tvApplicationStatus)));
        assertEquals("Asha", text(details.findViewById(R.id.tvStudentName)));
        assertEquals("AG-1001", text(details.findViewById(R.id.tvStudentCode)));
        View first = row(details, R.id.rvStudentNotificationList, 0);
        View second = row(details, R.id.rvStudentNotificationList, 1);
        assertEquals(R.drawable.bg_circle_filled, circle(first));
        assertEquals(R.drawable.bg_circle_holo, circle(second));
        assertEquals("15/12/2026", text(first.findViewById(R.id.tvNotificationDate)));
        assertEquals("10:30", text(first.findViewById(R.id.tvNotificationTime)));
        assertEquals("AM", text(first.findViewById(R.id.tvNotificationAMandPM)));
        assertEquals("<b>Approved</b> 100% #1 é", shadowOf((WebView) first.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data);
        assertEquals("01/12/2026", text(second.findViewById(R.id.tvNotificationDate)));
        // Reused for a row with no time and back again, the first row's holder hides and shows it.
        rebind(first, 1);
        assertEquals(View.GONE, first.findViewById(R.id.tvNotificationTime).getVisibility());
        rebind(first, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvNotificationTime).getVisibility());

        // Back finishes with RESULT_OK, the result SearchApplicationActivity waits for before it
        // reloads its saved students.
        details.findViewById(R.id.iv_back).performClick();
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void missingApplicationIsReported() throws Exception {
        answer(STATUS + "9", "{\"Table\":[]}");
        open("9");
        assertEquals("No Data Found!", ShadowToast.getTextOfLatestToast());

        // A row whose mobile number is empty also counts as no data. Resetting the toasts first
        // proves that this open raised its own toast.
        answer(STATUS + "8", "{\"Table\":[{\"stud_code\":\"AG-8\",\"stud_name\":\"No mobile\",\"application_status\":\"Pending\",\"stud_mobileno\":\"\"}]}");
        ShadowToast.reset();
        open("8");
        assertEquals("No Data Found!", ShadowToast.getTextOfLatestToast());

        open(null);
        assertEquals("Application No Not Found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineDialogOkClosesScreen() throws Exception {
        // When offline, the details screen shows the no-internet dialog at once, and pressing its
        // OK closes the screen instead of leaving it empty.
        goOffline();
        Activity details = open("1001");
        pressOkOfOfflineDialog();
        assertTrue(details.isFinishing());
    }
}
