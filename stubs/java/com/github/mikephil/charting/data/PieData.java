package com.github.mikephil.charting.data;

import unnamed.PieDataSetInterface;

/**
 * Stand-in for MPAndroidChart's PieData (not served): a pie has one data set.
 */
public class PieData {
    public PieDataSetInterface dataSet;

    public PieData(PieDataSetInterface dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSetInterface getDataSet() {
        return dataSet;
    }
}
