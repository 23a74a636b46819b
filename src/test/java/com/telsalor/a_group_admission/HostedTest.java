/*
 * Base for tests that run the app against a local MockWebServer. A test stores answers keyed by
 * request path, launches screens through Host, and reads them through the helpers here. The server
 * and the app's base URL are set once for the whole run. setUpHost clears the answers and prepares
 * the host before each test, so no test sees another test's answers.
 */
package com.telsalor.a_group_admission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsalor.a_group_admission.api.AGroupAdmissionImplementer;
import com.telsalor.a_group_admission.host.Host;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test in the app's host with its own web service answers. One server serves every
 * test, since the app reads MAIN_URL once; it answers a path, or a path with its form body, as
 * the test set it, and 404 otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedTest {
    static final String API = "/Common_Web_API.asmx/";
    /**
     * Concurrent because the server's dispatcher reads the map on its own threads while tests
     * write to it on the test thread.
     */
    static final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    static MockWebServer server;

    @Before
    public void setUpHost() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // The fuller key wins. A form post to Get_Student_Application_Status with the
                    // body stud_id=1001 is looked up first as the path, a space and that body,
                    // which is how the details tests' keys match. If that key is absent, the
                    // lookup falls back to the path alone.
                    MockResponse answer = answers.get(request.getPath() + " " + request.getBody().readUtf8());
                    answer = answer != null ? answer : answers.get(request.getPath());
                    return answer != null ? answer : new MockResponse().setResponseCode(404);
                }
            });
            server.start();
            // The app's requests resolve under the service path on this server, so every answer
            // key starts with API.
            AGroupAdmissionImplementer.MAIN_URL = server.url(API).toString();
        }
        answers.clear();
        // Runs for every test because Robolectric resets shadow state between tests, the external
        // storage directory included.
        Host.prepare();
    }

    static void answer(String path, String body) {
        // A later answer for the same key replaces the earlier one, which lets a test switch the
        // news reply between launches.
        answers.put(path, new MockResponse().setBody(body));
    }

    static Activity launchHome() throws Exception {
        Activity home = Host.launchHome();
        Host.waitForProgress();
        return home;
    }

    static void goOffline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectionDetector reports offline for the rest of the test.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
    }

    /**
     * Checks that the no-internet dialog shows, and presses its OK.
     */
    static void pressOkOfOfflineDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.title_no_internet), text(dialog.findViewById(R.id.tvMsg)));
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
    }

    static View row(Activity activity, int listId, int position) {
        // Idling first lets the list lay out rows for data that arrived since the last pass. The
        // position is a child index, which matches the adapter position in an unscrolled list.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(position);
    }

    /** Binds a shown row's holder to another position, as the list does when it reuses it. */
    @SuppressWarnings("unchecked")
    static void rebind(View row, int position) {
        // The row must be a direct child of its RecyclerView. Binding through the adapter reuses
        // the same views, so a test can check what the holder resets.
        RecyclerView list = (RecyclerView) row.getParent();
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), position);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
