package unnamed;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * Told when the user starts and stops moving an IndicatorSeekBar.
 */
public interface SeekChangeListener {
    default void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    default void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}
