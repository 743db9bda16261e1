package com.dd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the circular progress button (com.dd:circular-progress-button, not served): a
 * button with a progress from 0 (idle) to 100 (complete), -1 for an error, and an indeterminate
 * mode; the circle is not drawn. The members named l, B, k, j and c() are the shrunk ones the
 * library's own listener pieces use.
 */
public class CircularProgressButton extends Button {
    public enum e { PROGRESS, IDLE, COMPLETE, ERROR }

    public interface StateListener {
        void a(CircularProgressButton button);
    }

    private int progress;
    private boolean indeterminate;
    /** the idle text */
    public CharSequence l = "";
    /** a morph animation is running */
    public boolean B;
    /** the state */
    public e k = e.IDLE;
    /** told when the state changes */
    public StateListener j = button -> { };

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        l = getText();
    }

    public void setIndeterminateProgressMode(boolean indeterminate) {
        this.indeterminate = indeterminate;
    }

    public boolean isIndeterminateProgressMode() {
        return indeterminate;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        k = progress == 0 ? e.IDLE : progress == 100 ? e.COMPLETE : progress < 0 ? e.ERROR : e.PROGRESS;
        setEnabled(k != e.PROGRESS);
        j.a(this);
    }

    /** Ends the morph: back to the idle look. */
    public void c() {
        B = false;
    }
}
