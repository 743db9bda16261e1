package com.warkiz.widget;

/**
 * Stand-in (com.warkiz.widget, not served): told when the user starts and stops moving an IndicatorSeekBar.
 */
public interface OnSeekChangeListener {
    default void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    default void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}
