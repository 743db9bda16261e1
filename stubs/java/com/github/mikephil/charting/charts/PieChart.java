package com.github.mikephil.charting.charts;

import com.github.mikephil.charting.data.PieData;

/**
 * Stand-in for MPAndroidChart's PieChart (not served), as far as the app's pie pieces name it: the
 * chart holding its pie data (PieHighlighter reads it).
 */
public class PieChart {
    public PieData data;

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
    }
}
