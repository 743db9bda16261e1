// Stand-in for the CrystalRangeSeekbar widget (com.crystal:crystalrangeseekbar), which no served
// repository holds: a bar with a low and a high thumb over a range of whole numbers; a drag moves the nearer
// thumb and reports the pair, and lifting the finger reports the final pair.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.RangeSeekbarChangeListener;
import unnamed.RangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {
    public long minValue, maxValue = 100, selectedMin, selectedMax = 100;
    public RangeSeekbarChangeListener changeListener;
    public RangeSeekbarFinalValueListener finalValueListener;
    public final Paint paint = new Paint();

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both setters take effect at once, moving the matching thumb to the new bound and firing the
     * change listener; the library's setters only store the bound until apply() is called.
     */
    public CrystalRangeSeekbar setMaxValue(float max) {
        maxValue = selectedMax = (long) max;
        notifyChange();
        return this;
    }

    public CrystalRangeSeekbar setMinValue(float min) {
        minValue = selectedMin = (long) min;
        notifyChange();
        return this;
    }

    public Number getSelectedMinValue() {
        return selectedMin;
    }

    public Number getSelectedMaxValue() {
        return selectedMax;
    }

    public void setOnRangeSeekbarChangeListener(RangeSeekbarChangeListener listener) {
        changeListener = listener;
        notifyChange();
    }

    public void setOnRangeSeekbarFinalValueListener(RangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    private void notifyChange() {
        if (changeListener != null) {
            changeListener.onRangeChanged(selectedMin, selectedMax);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth();
        long value = width <= 0 ? minValue : minValue + Math.round((maxValue - minValue) * Math.max(0f, Math.min(1f, event.getX() / width)));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (finalValueListener != null) {
                finalValueListener.onFinalValue(selectedMin, selectedMax);
            }
            return true;
        }
        if (Math.abs(value - selectedMin) <= Math.abs(value - selectedMax)) {
            selectedMin = Math.min(value, selectedMax);
        } else {
            selectedMax = Math.max(value, selectedMin);
        }
        notifyChange();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), y = getHeight() / 2;
        float span = Math.max(1, maxValue - minValue);
        canvas.drawLine(0, y, width, y, paint);
        canvas.drawCircle(width * (selectedMin - minValue) / span, y, 12, paint);
        canvas.drawCircle(width * (selectedMax - minValue) / span, y, 12, paint);
    }
}
