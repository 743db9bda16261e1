package com.cydenex.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field that the wired-network screen looks up by id; a plain EditText for the layouts.
 */
public class KeyBackEditText extends EditText {

    public KeyBackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
