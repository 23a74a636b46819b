/*
 * Supplies the Android setup that Robolectric leaves to its caller, so that the app can run off
 * the device. prepare adjusts the process and the storage environment once, before any screen
 * opens. launch builds an activity from an intent through its whole lifecycle, and startNext and
 * launchHome are two ways to get that intent. waitForProgress lets queued main-thread work and
 * network answers land before a caller reads the screen. The start program and the hosted tests
 * both call prepare, and only then launch anything.
 */
package com.telsalor.a_group_admission.host;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The part of Android's that Robolectric, the app's host here, leaves to its caller, shared by the
 * start and the tests (see shared/BUILD-NOTES.md).
 */
public class Host {
    /**
     * Retrofit hands its callbacks to the main thread only when java.vm.name is Dalvik, and reads it
     * once, when its Platform class loads. Downloads must lie inside the external storage root that
     * the FileProvider's paths name.
     */
    public static void prepare() throws ClassNotFoundException {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            // Restoring in finally puts the real VM name back even when the load throws, so only
            // the class initialised inside the try sees Dalvik. If Retrofit's Platform was already
            // loaded before this call, the forced load changes nothing.
            System.setProperty("java.vm.name", vmName);
        }
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /**
     * Runs the main looper until the latest progress dialog is hidden, as it is once the app's
     * requests and downloads have answered; ten seconds at most.
     */
    public static void waitForProgress() throws InterruptedException {
        // 400 passes with a 25 ms sleep each make up the ten seconds. When they run out the method
        // returns without failing, so the caller's next assertion is what shows a dialog that
        // never closed.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A latest dialog that is not a progress dialog, such as the no-internet dialog, ends
            // the wait at once, and so does having no dialog at all.
            if (!(dialog instanceof ProgressDialog) || !dialog.isShowing()) {
                return;
            }
            Thread.sleep(25);
        }
    }

    /**
     * Creates, starts and resumes the activity that the given one started last, as Android would.
     */
    public static Activity startNext(Activity activity) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // launched only once. With nothing started it returns null, and launch then throws a
        // NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return launch(intent);
    }

    /**
     * Opens the launcher activity that the manifest names, as the phone's home screen would.
     */
    public static Activity launchHome() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        return launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; asSubclass throws ClassCastException when
        // that class is not an Activity. setup then takes the activity through create, start,
        // post-create, resume and visible.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
