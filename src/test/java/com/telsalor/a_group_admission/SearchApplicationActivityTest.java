/*
 * Robolectric tests for the search-application screen: they open it from the home screen, fill in
 * the student id, the name and the save checkbox, press search, and check the intent that the
 * screen starts for a result. openSearchScreen, search and returnFromDetails are the shared steps
 * the tests chain together. returnFromDetails passes the details screen's result back to the
 * search screen, and after that the tests expect saved students in its list. The second test also
 * relies on saved state that survives a fresh launch of the screen.
 */
package com.telsalor.a_group_admission;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telsalor.a_group_admission.activity.SearApplicationDetailsActivity;
import com.telsalor.a_group_admission.activity.SearchApplicationActivity;
import com.telsalor.a_group_admission.host.Host;
import com.telsalor.a_group_admission.util.Intentconstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchApplicationActivityTest extends HostedTest {

    /**
     * Stubs the NEWS answer with an empty table so home loads without data, then clicks the search
     * card and takes the screen Host.startNext opens from that click.
     */
    private static Activity openSearchScreen() throws Exception {
        answer(MainActivityTest.NEWS, "{\"Table\":[]}");
        Activity home = launchHome();
        home.findViewById(R.id.cvSearchApplication).performClick();
        Activity searchScreen = Host.startNext(home);
        // Robolectric logs each start for results too: only the search's own starts stay there.
        shadowOf(home).getNextStartedActivityForResult();
        return searchScreen;
    }

    /**
     * Returns null when the screen started nothing for a result, which is how the tests detect
     * rejected input or a search blocked while offline.
     */
    private static ShadowActivity.IntentForResult search(Activity searchScreen, String id, String name, boolean save) {
        ((EditText) searchScreen.findViewById(R.id.etStudentId)).setText(id);
        ((EditText) searchScreen.findViewById(R.id.etStudentName)).setText(name);
        ((CheckBox) searchScreen.findViewById(R.id.cbSaveForFuture)).setChecked(save);
        searchScreen.findViewById(R.id.btnSearch).performClick();
        return shadowOf(searchScreen).getNextStartedActivityForResult();
    }

    /** Opens the details screen that the search started, goes back, and hands its result over. */
    private static void returnFromDetails(Activity searchScreen, ShadowActivity.IntentForResult started) throws Exception {
        // waitForProgress lets the details screen finish loading before back is pressed, and the
        // result code and intent it set are then delivered to the search screen by receiveResult.
        Activity details = Host.launch(started.intent);
        Host.waitForProgress();
        details.findViewById(R.id.iv_back).performClick();
        shadowOf(searchScreen).receiveResult(started.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
    }

    @Test
    public void searchOpensDetailsForTypedId() throws Exception {
        Activity searchScreen = openSearchScreen();
        assertTrue(searchScreen instanceof SearchApplicationActivity);

        // An id of a single space must be rejected like an empty one, with a toast and no screen
        // started.
        assertNull(search(searchScreen, " ", "", false));
        assertEquals("Please enter Application No", ShadowToast.getTextOfLatestToast());

        ShadowActivity.IntentForResult started = search(searchScreen, "1001", "", false);
        assertEquals(SearApplicationDetailsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("1001", started.intent.getStringExtra(Intentconstant.STU_ID_FOR_SEARCH_APPLICATION));
        assertEquals(Intentconstant.REQUEST_CODE_FOR_SEARCH_APP_DETAILS, started.requestCode);

        // Offline, the same valid id starts nothing and the offline dialog appears instead;
        // pressOkOfOfflineDialog dismisses it.
        goOffline();
        assertNull(search(searchScreen, "1001", "", false));
        pressOkOfOfflineDialog();
    }

    @Test
    public void savedStudentIsListedOpensAndIsDeletedForGood() throws Exception {
        Activity searchScreen = openSearchScreen();
        // Searching with the checkbox set and coming back from details puts Rohan at row 0 of the
        // saved list.
        returnFromDetails(searchScreen, search(searchScreen, "1002", "Rohan", true));
        assertEquals("Rohan", text(row(searchScreen, R.id.rvRegisteredStudentList, 0).findViewById(R.id.tvStudentName)));

        // Clicking the saved row starts details again with the stored id 1002.
        row(searchScreen, R.id.rvRegisteredStudentList, 0).performClick();
        assertEquals("1002", shadowOf(searchScreen).getNextStartedActivity().getStringExtra(Intentconstant.STU_ID_FOR_SEARCH_APPLICATION));

        // Deleting the only saved student leaves no row 0.
        row(searchScreen, R.id.rvRegisteredStudentList, 0).findViewById(R.id.ivDeleteStudent).performClick();
        assertNull(row(searchScreen, R.id.rvRegisteredStudentList, 0));
        // Saving another student afterwards brings the deleted one back neither now nor later.
        returnFromDetails(searchScreen, search(searchScreen, "1003", "Meera", true));
        assertEquals("Meera", text(row(searchScreen, R.id.rvRegisteredStudentList, 0).findViewById(R.id.tvStudentName)));
        assertNull(row(searchScreen, R.id.rvRegisteredStudentList, 1));

        // A fresh search screen restores the last saved id, name and checkbox, and its list holds
        // only Meera, so the delete persisted.
        Activity reopened = openSearchScreen();
        assertEquals("1003", text(reopened.findViewById(R.id.etStudentId)));
        assertEquals("Meera", text(reopened.findViewById(R.id.etStudentName)));
        assertTrue(((CheckBox) reopened.findViewById(R.id.cbSaveForFuture)).isChecked());
        assertEquals("Meera", text(row(reopened, R.id.rvRegisteredStudentList, 0).findViewById(R.id.tvStudentName)));
        assertNull(row(reopened, R.id.rvRegisteredStudentList, 1));
    }
}
