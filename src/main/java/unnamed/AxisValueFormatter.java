/*
 * Contract for turning a float value on a given axis into the string shown for it.
 */
package unnamed;

public interface AxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
