// Stand-in for the CrystalRangeSeekbar library (com.crystal:crystalrangeseekbar, not served): told of
// the thumbs' values while they move.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {

    /**
     * Both thumb values are passed as Number, so any numeric type fits.
     */
    public void valueChanged(Number minValue, Number maxValue);
}
