/*
 * Checks that the custom-font views draw their text in the bundled font asset, both on a live
 * search screen and in an inflated saved-student row. Under Robolectric's legacy typeface shadow,
 * a typeface made from an asset records the asset path as its family name, and font reads that
 * name back.
 */
package com.telsalor.a_group_admission;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telsalor.a_group_admission.activity.SearchApplicationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CustomFontTest {
    private static String font(Typeface typeface) {
        return ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    @Test
    public void fontViewsShowTheirTextInPoppins() {
        Activity activity = Robolectric.buildActivity(SearchApplicationActivity.class).setup().get();
        assertEquals("fonts/PoppinsRegular.otf", font(((EditText) activity.findViewById(R.id.etStudentId)).getTypeface()));
        // Inflated with no parent, the row needs no list and no adapter; the test reads only its
        // views' typefaces.
        View row = LayoutInflater.from(activity).inflate(R.layout.inflater_register_student_list, null);
        assertEquals("fonts/PoppinsRegular.otf", font(((TextView) row.findViewById(R.id.tvStudentName)).getTypeface()));
    }
}
