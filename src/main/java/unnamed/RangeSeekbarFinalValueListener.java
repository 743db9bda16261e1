package unnamed;

public interface RangeSeekbarFinalValueListener {

    /**
     * Called when the thumbs are let go, with the final low and high values.
     */
    public void onFinalValue(Number minValue, Number maxValue);
}
