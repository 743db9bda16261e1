package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's BubbleEntry (not served): a point with a bubble size; the app names it
 * only as the entry type of its bubble data sets (unnamed.BubbleDataSource).
 */
public class BubbleEntry extends Entry {
    public float size;

    public BubbleEntry(float x, float y, float size) {
        super(x, y);
        this.size = size;
    }
}
