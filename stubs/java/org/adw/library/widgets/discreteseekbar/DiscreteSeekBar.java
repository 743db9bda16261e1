package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for the DiscreteSeekBar library (org.adw.library.widgets.discreteseekbar, not served):
 * a SeekBar with a minimum as well as a maximum, whose listener is told the value (min..max),
 * touches starting and stopping.
 */
public class DiscreteSeekBar extends SeekBar {

    /**
     * In the library these three methods are abstract; here they default to doing nothing, so a
     * listener may implement only some of them.
     */
    public interface OnProgressChangeListener {
        default void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        }

        default void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        }

        default void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        }
    }

    private int min;
    private int max = 100;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setMax(max - min);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(DiscreteSeekBar.this, progress + min, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(DiscreteSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(DiscreteSeekBar.this);
                }
            }
        });
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setMin(int min) {
        int value = getProgress();
        this.min = min;
        if (max < min) {
            max = min;
        }
        super.setMax(max - min);
        setProgress(Math.max(value, min));
    }

    public int getMin() {
        return min;
    }

    @Override
    public synchronized void setMax(int max) {
        int value = getProgress();
        this.max = max;
        if (min > max) {
            min = max;
        }
        super.setMax(max - min);
        setProgress(Math.min(value, max));
    }

    @Override
    public synchronized int getMax() {
        return max;
    }

    /** The value, from min to max. */
    @Override
    public synchronized int getProgress() {
        return super.getProgress() + min;
    }

    @Override
    public synchronized void setProgress(int value) {
        super.setProgress(Math.max(0, Math.min(max, value) - min));
    }
}
