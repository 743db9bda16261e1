package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the tick seek bar with an indicator (com.warkiz.widget, not served): a progress from
 * 0 to 100 over a number of ticks, each with its own text, telling its listener when the user
 * starts and stops moving it; the bar and its indicator are not drawn.
 */
public class IndicatorSeekBar extends View {
    private int progress;
    private int tickCount;
    private String[] tickTexts = new String[0];
    private String indicatorTextFormat = "";
    private boolean indicatorShown;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        super(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void customTickTexts(String[] texts) {
        tickTexts = texts == null ? new String[0] : texts;
    }

    /** Shows or hides the indicator (shrunk name). */
    public static void a(IndicatorSeekBar bar, boolean shown) {
        bar.indicatorShown = shown;
    }

    public void setTickCount(int count) {
        tickCount = count;
    }

    public int getTickCount() {
        return tickCount;
    }

    public void setIndicatorTextFormat(String format) {
        indicatorTextFormat = format;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, Math.round(progress)));
    }

    public int getProgress() {
        return progress;
    }

    /** The tick the progress stands at. */
    public int getThumbPosition() {
        return tickCount <= 1 ? 0 : Math.round(progress * (tickCount - 1) / 100f);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** The user moves the bar to the progress given. */
    public void seekTo(int progress) {
        if (listener != null) listener.onStartTrackingTouch(this);
        setProgress(progress);
        if (listener != null) listener.onStopTrackingTouch(this);
    }
}
