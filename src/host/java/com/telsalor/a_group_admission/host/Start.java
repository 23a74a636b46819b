/*
 * Runs the app as a command-line program: a single Robolectric test sets the web service base from
 * the main.url property, prepares the host, then opens and prints the home screen. When the search
 * property is not empty, it goes on from the home card through the search form to the details
 * screen and prints that screen too. Each screen is printed only after Host.waitForProgress, so
 * texts filled in by network answers appear.
 */
package com.telsalor.a_group_admission.host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.telsalor.a_group_admission.R;
import com.telsalor.a_group_admission.api.AGroupAdmissionImplementer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine: Robolectric hosts it as a phone would. Points MAIN_URL at the
 * setting main.url, opens the manifest's launcher activity and prints what its screen shows; with
 * the setting search, it also searches that application no and prints the details screen. The
 * screen is a common phone's, tall enough for the news.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class Start {
    @Test
    public void start() throws Exception {
        // Assigned before the launch, so the home screen's first request already goes to this
        // base.
        AGroupAdmissionImplementer.MAIN_URL = System.getProperty("main.url");
        Host.prepare();
        Activity home = Host.launchHome();
        show(home);

        String search = System.getProperty("search", "");
        if (!search.isEmpty()) {
            home.findViewById(R.id.cvSearchApplication).performClick();
            Activity searchScreen = Host.startNext(home);
            ((EditText) searchScreen.findViewById(R.id.etStudentId)).setText(search);
            searchScreen.findViewById(R.id.btnSearch).performClick();
            show(Host.startNext(searchScreen));
        }
    }

    private static void show(Activity activity) throws InterruptedException {
        Host.waitForProgress();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        // This is the newest toast of the whole run, so the second screen may print again a toast
        // that the first screen raised.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        // A GONE or INVISIBLE view ends the walk together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An EditText or a button is also a TextView and prints its own text. An empty TextView
        // prints nothing and, since it is not a group, ends the walk there.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            // Prints the HTML source handed to loadDataWithBaseURL, not the rendered text. A
            // WebView with no data falls to the ViewGroup branch instead, because WebView is
            // itself a ViewGroup.
            System.out.println(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
