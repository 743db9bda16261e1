package com.andexert.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the RippleView of the RippleEffect library (com.andexert.library, not served): a
 * plain RelativeLayout that holds its child, without the touch ripple animation.
 */
public class RippleView extends RelativeLayout {
    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
