/*
 * An EditText whose three constructors each call applyCustomFont after the superclass constructor,
 * so every instance gets the Poppins Regular font from the app assets and a small left padding.
 */
package com.telsalor.a_group_admission.CommonCls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditText extends EditText {
    public CustomEditText(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/PoppinsRegular.otf");
        setTypeface(customFont);
        // These are raw pixels, not dp, and they replace any padding the layout attributes gave,
        // because this runs after super has applied them.
        setPadding(3, 0, 0, 0);
    }
}
