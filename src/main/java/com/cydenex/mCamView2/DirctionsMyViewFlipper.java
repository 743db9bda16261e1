/*
 * Flips between views that a listener supplies on demand, holding at most two children at a time.
 * Horizontal flings seen by a GestureDetector reach onFlingLeft and onFlingRight through a
 * FlingDetector. showNext also asks the listener for the next view. setOnViewFlipperListener must
 * be called first: until then no detector exists and flings do nothing.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import unnamed.FlingDetector;

public class DirctionsMyViewFlipper extends ViewFlipper implements FlingDetector.Listener
{
    public interface ViewFlipperListener
    {
        View getNextView();

        View getPreviousView();
    };

    /**
     * Stays null until a listener is set, and while it is null touch interception falls back to
     * ViewFlipper's default.
     */
    public GestureDetector      gestureDetector = null;

    public ViewFlipperListener listener        = null;

    public DirctionsMyViewFlipper(Context context)
    {
        super(context);
    }

    public DirctionsMyViewFlipper(Context context, AttributeSet attrset)
    {
        super(context, attrset);
    }

    @Override
    public void onFlingLeft()
    {
        // For example, with children [A,B] a left fling removes B, inserts the next view C at
        // index 0 to give [C,A], and displays C. When the flipper was empty, the display index is
        // left untouched.
        if (listener != null) {
            int n = getChildCount();
            if (n == 2)
                this.removeViewAt(1);
            this.addView(listener.getNextView(), 0);
            if (n != 0) {
                this.setDisplayedChild(0);
            }
        }
    }

    @Override
    public void onFlingRight()
    {
        if (listener != null) {
            int n = getChildCount();
            if (n == 2)
                this.removeViewAt(1);
            // Mirrors onFlingLeft, but inserts the previous view at the front.
            this.addView(listener.getPreviousView(), 0);
            if (n != 0) {
                this.setDisplayedChild(0);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Returning true here takes the rest of the gesture away from the child views.
        if (this.gestureDetector != null)
            return this.gestureDetector.onTouchEvent(event);
        else
            return super.onInterceptTouchEvent(event);
    }

    public void setOnViewFlipperListener(ViewFlipperListener listener)
    {
        this.listener = listener;
        FlingDetector detector = new FlingDetector();
        detector.setOnFlingListener(this);
        // The FlingDetector serves as the gesture listener and reports flings back to this
        // flipper.
        this.gestureDetector = new GestureDetector(detector);
    }

    @Override
    public void showNext()
    {
        if (listener != null) {
            int n = getChildCount();
            if (n == 2)
                this.removeViewAt(1);
            // Adds the next view at index 1 (index 0 when the flipper is empty) before advancing
            // to it.
            this.addView(listener.getNextView(), n == 0 ? 0 : 1);
            if (n != 0) {
                this.setDisplayedChild(0);
            }
        }
        // Because index 0 was displayed just before this call, the superclass advances to index 1,
        // the new view; for example, [A,B] becomes [A,C] and C ends up shown. Without a listener,
        // this call only cycles through the existing children.
        super.showNext();
    }
}
