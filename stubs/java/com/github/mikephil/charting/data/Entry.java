package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting, not served by the registry):
 * one point of a chart: getX() is its x value, getY() its y value.
 */
public class Entry {
    public float x;
    public float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
