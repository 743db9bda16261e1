// Stand-in for the CrystalRangeSeekbar library (com.crystal:crystalrangeseekbar, not served): told of
// the thumbs' final values.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {

    /**
     * Called when the thumbs are let go, with the final low and high values.
     */
    public void finalValue(Number minValue, Number maxValue);
}
