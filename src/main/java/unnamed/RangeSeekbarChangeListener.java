/*
 * Receives the new left and right values whenever the range changes.
 */
package unnamed;

public interface RangeSeekbarChangeListener {

    public void onRangeChanged(Number leftValue, Number rightValue);
}
