package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's CandleEntry (not served): the app names it only as the entry type of
 * its candle data sets (unnamed.ICandleDataSet).
 */
public class CandleEntry extends Entry {
    public CandleEntry(float x, float y) {
        super(x, y);
    }
}
