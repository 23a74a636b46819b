/*
 * Static helpers used across the app: a null-or-blank test for values, hiding the soft keyboard
 * for an activity, and a six-digit zero-padded random code drawn from SecureRandom, plus a fixed
 * folder name constant.
 */
package com.telsalor.a_group_admission.CommonCls;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.security.SecureRandom;
import java.util.Random;

public class CommonUtils {
    public static final String FOLDER_NAME = "A_GROUP_ADMISSION";

    public static boolean checkIsEmptyOrNullCommon(Object obj) {
        if (obj == null) {
            return true;
        }
        // Only values whose class is exactly String get trimmed, so "   " counts as empty; any
        // other non-null value falls through to the identity test below and comes out false.
        if (obj.getClass() == String.class || obj.getClass() == CharSequence.class) {
            return obj.toString().trim().isEmpty();
        }
        return obj == "";
    }

    public static void hideKeyboardCommon(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View view = activity.getCurrentFocus();
        // With no focused view, a new unattached View is created so getWindowToken has a receiver
        // rather than a null view.
        if (view == null) {
            view = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getRandomNumberString() {
        // It will generate 6 digit random Number.
        // from 0 to 999998
        Random rnd = new SecureRandom();
        int number = rnd.nextInt(999999);

        // this will convert any number sequence into 6 character.
        return String.format("%06d", number);
    }
}
