package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's BarEntry (not served): a bar, or a stacked bar whose y is the sum of
 * its stack values (getYVals) and which knows the sum of its negative values.
 */
public class BarEntry extends Entry {
    public float[] yVals;
    public float negativeSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals) {
        super(x, 0f);
        this.yVals = vals;
        for (float v : vals) {
            if (v <= 0f) {
                negativeSum += Math.abs(v);
            }
            this.y += v;
        }
    }

    public float[] getYVals() {
        return yVals;
    }

    public float getNegativeSum() {
        return negativeSum;
    }
}
