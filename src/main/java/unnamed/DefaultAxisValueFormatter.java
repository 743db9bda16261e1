/*
 * Builds one DecimalFormat when constructed and reuses it for every value passed to
 * getFormattedValue.
 */
package unnamed;

import java.text.DecimalFormat;

/** Formats axis values with a fixed number of decimal digits.
 *
 */
public class DefaultAxisValueFormatter implements AxisValueFormatter {

    public DecimalFormat format;

    public int digits = 0;

    public DefaultAxisValueFormatter(int digits) {
        this.digits = digits;

        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < digits; i++) {

            if (i == 0) buffer.append(".");

            buffer.append("0");
        }

        // With digits 2 the pattern is ###,###,###,##0.00, so 1234.5 prints as 1,234.50 in an
        // English locale; digits of 0 or less add no decimal point.
        String format = "###,###,###,##0" + buffer.toString();

        this.format = new DecimalFormat(format);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value);
    }
}
