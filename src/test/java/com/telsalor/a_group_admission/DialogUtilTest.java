/*
 * Exercises DialogUtil's progress dialog, its OK dialogs and its OK-or-cancel dialog on a real
 * search screen. The test reads dialog texts by view id and records each callback in clicks, so a
 * single assertion checks which buttons fired and in what order.
 */
package com.telsalor.a_group_admission;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.telsalor.a_group_admission.activity.SearchApplicationActivity;
import com.telsalor.a_group_admission.util.DialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own activity and an empty
     * clicks list.
     */
    private final Activity activity = Robolectric.buildActivity(SearchApplicationActivity.class).setup().get();
    private final List<String> clicks = new ArrayList<>();

    private static String text(Dialog dialog, int id) {
        return HostedTest.text(dialog.findViewById(id));
    }

    @Test
    public void progressDialogShowsWaitMessageUntilHidden() {
        ProgressDialog progressDialog = DialogUtil.showProgressDialogNotCancelable(activity, "");
        assertTrue(progressDialog.isShowing());
        assertEquals("Please Wait...", shadowOf(progressDialog).getMessage().toString());
        // hideProgressDialog is not given the dialog, yet the assertion after it proves that it
        // closes the dialog DialogUtil showed last.
        DialogUtil.hideProgressDialog();
        assertFalse(progressDialog.isShowing());
    }

    @Test
    public void okDialogsShowTitleOrAppNameAndCallBack() {
        // An empty title is replaced by the app name; the lambda is the OK callback.
        DialogUtil.showDialog4Activity(activity, "", "Saved", () -> clicks.add("ok"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.app_name), text(dialog, R.id.tvTitle));
        assertEquals("Saved", text(dialog, R.id.tvMsg));
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());

        // The non-cancelable variant takes the same arguments and shows a given title unchanged.
        // The clicks list then proves that both OK callbacks ran, in order.
        DialogUtil.showDialog4Activity_No_Cancalable(activity, "Notice", "Offline", () -> clicks.add("ok2"));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Notice", text(dialog, R.id.tvTitle));
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(List.of("ok", "ok2"), clicks);
    }

    @Test
    public void okCancelDialogCallsBackTheButtonPressed() {
        // After the two callbacks come a flag that says whether the cancel button shows and the
        // label for the OK button. An empty title again becomes the app name.
        DialogUtil.showDialog4Activity_No_Cancalable_With_Cancel_Btn(activity, "", "Delete?", () -> clicks.add("ok"), () -> clicks.add("cancel"), true, "Yes");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.app_name), text(dialog, R.id.tvTitleShowDialog));
        assertEquals("Delete?", text(dialog, R.id.tvMsgShowDialog));
        assertEquals("Yes", text(dialog, R.id.btnOkShowDialog));
        dialog.findViewById(R.id.btnCancelShowDialog).performClick();
        assertFalse(dialog.isShowing());

        // With the flag false the cancel button is gone, so the null cancel callback can never be
        // reached. The final list also proves that the first dialog's OK never fired.
        DialogUtil.showDialog4Activity_No_Cancalable_With_Cancel_Btn(activity, "Title", "Go?", () -> clicks.add("ok"), null, false, "OK");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btnCancelShowDialog).getVisibility());
        dialog.findViewById(R.id.btnOkShowDialog).performClick();
        assertEquals(List.of("cancel", "ok"), clicks);
    }
}
