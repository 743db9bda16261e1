package com.cydenex.utility;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search field with a clear button of the event history, patrol and brand list layouts:
 * ClearableEditText under the name those bindings and layouts give it.
 */
public class SVClearableEditText extends ClearableEditText {
    public SVClearableEditText(Context context) {
        super(context);
    }

    public SVClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
