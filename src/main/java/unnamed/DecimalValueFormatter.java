package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class DecimalValueFormatter implements ChartValueFormatter {
    public DecimalFormat decimalFormat;

    public DecimalValueFormatter(int i) {
        setDecimalPlaces(i);
    }

    public String getFormattedValue(float f, Entry entry, int i, ViewPortHandler viewPort) {
        return this.decimalFormat.format(f);
    }

    /**
     * Builds the fraction part of the pattern. For example, 2 appends ".00". Zero or a negative
     * count appends nothing, so no decimals are shown.
     */
    public void setDecimalPlaces(int i) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int digit = 0; digit < i; digit++) {
            if (digit == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        this.decimalFormat = new DecimalFormat(ViewHelper.newBuilderFrom("###,###,###,##0").append(stringBuffer.toString()).toString());
    }
}
