/*
 * Formats chart values as grouped numbers with a fixed count of decimal places, and rebuilds its
 * DecimalFormat whenever that count is set.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class DecimalValueFormatter implements ChartValueFormatter {
    public DecimalFormat decimalFormat;

    public DecimalValueFormatter(int digits) {
        setDecimalPlaces(digits);
    }

    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPort) {
        return this.decimalFormat.format(value);
    }

    /**
     * Builds the fraction suffix: 2 gives ".00", so 1234.5 prints as 1,234.50, while 0 or a
     * negative count adds no decimal part.
     */
    public void setDecimalPlaces(int digits) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int digit = 0; digit < digits; digit++) {
            if (digit == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        this.decimalFormat = new DecimalFormat(ViewHelper.newBuilderFrom("###,###,###,##0").append(stringBuffer.toString()).toString());
    }
}
