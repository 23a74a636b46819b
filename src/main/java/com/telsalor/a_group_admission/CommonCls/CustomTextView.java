/*
 * Text view that always draws in a font loaded from the app's assets, whichever of its three
 * constructors, used by layout inflation or by code, creates it.
 */
package com.telsalor.a_group_admission.CommonCls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
    public CustomTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        // The asset is read again for every view that is built. If the asset is missing,
        // createFromAsset throws and the view cannot be constructed.
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/PoppinsRegular.otf");
        setTypeface(customFont);
    }
}
