package com.triggertrap.seekarc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the SeekArc widget (com.triggertrap:seekarc, not served): a view holding a progress
 * value from 0 to max that tells its listener when the value changes. Drawing the arc is left out.
 */
public class SeekArc extends View {

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        default void onStartTrackingTouch(SeekArc seekArc) {
        }

        default void onStopTrackingTouch(SeekArc seekArc) {
        }
    }

    private int progress;
    private int max = 100;
    private OnSeekArcChangeListener listener;

    public SeekArc(Context context) {
        super(context);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        progress = Math.max(0, Math.min(max, progress));
        if (progress == this.progress) return;
        this.progress = progress;
        if (listener != null) listener.onProgressChanged(this, progress, false);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }
}
