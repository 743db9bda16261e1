/*
 * Appends the unit chosen by setUnit to each axis value, formatted with at most one decimal place;
 * e.g. 21.46 with CELSIUS gives "21.5°C".
 */
package unnamed;

import java.text.DecimalFormat;

/**
 * Labels the y axis of the sensor charts with the value and its unit.
 */
public class TemperatureFormatter implements AxisValueFormatter {
    public enum Unit {
        FAHRENHEIT,
        CELSIUS,
        WATT,
        PERCENT
    }

    public Unit unit = Unit.CELSIUS;
    public DecimalFormat format = new DecimalFormat("0.#");

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        switch (unit) {
            case FAHRENHEIT:
                return format.format(value) + "°F";
            case CELSIUS:
                return format.format(value) + "°C";
            case WATT:
                return format.format(value) + "W";
            // PERCENT, and any unit without its own case, gets "%".
            default:
                return format.format(value) + "%";
        }
    }
}
