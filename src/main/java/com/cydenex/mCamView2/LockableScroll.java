/*
 * A HorizontalScrollView whose scrolling can be turned off through setScrollingEnabled. When
 * disabled, it neither takes touches from its children nor accepts a gesture's ACTION_DOWN.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class LockableScroll extends HorizontalScrollView {
    public boolean scrollEnabled = true;

    public LockableScroll(Context context) {
        super(context);
    }

    public LockableScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LockableScroll(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled)
            return false;

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Refusing only ACTION_DOWN is enough: when it returns false, the rest of that gesture is
        // not delivered to this view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (scrollEnabled)
                return super.onTouchEvent(ev);
            else
                return scrollEnabled;
        }
        else {
            return super.onTouchEvent(ev);
        }
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
