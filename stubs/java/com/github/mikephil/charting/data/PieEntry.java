package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieEntry (not served): one slice, its value is y; the app names it
 * only as the entry type of its pie data sets (unnamed.PieDataSetInterface).
 */
public class PieEntry extends Entry {
    public String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }
}
