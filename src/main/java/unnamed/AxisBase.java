package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for chart axes. entries holds the entries and decimals sets the number of decimal
 * digits used when formatting them.
 */
public abstract class AxisBase extends ComponentBase {

    public AxisValueFormatter valueFormatter;
    public int entryCount;
    public int decimals;
    public int gridColor = Color.GRAY;
    public float gridLineWidth = 1f;
    public int axisLineColor = Color.GRAY;
    public float axisLineWidth = 1f;
    public float[] entries = new float[]{};
    public float[] centeredEntries = new float[]{};
    public int labelCount = 6;
    public float granularity = 1f;
    public boolean granularityEnabled = false;
    public boolean forceLabels = false;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public boolean drawLabels = true;
    public boolean centerAxisLabels = false;
    public DashPathEffect axisLineDashPathEffect = null;
    public DashPathEffect gridDashPathEffect = null;
    public boolean drawLimitLineBehindData = false;
    public float spaceMin = 0.f;
    public float spaceMax = 0.f;
    public boolean customAxisMin = false;
    public boolean customAxisMax = false;
    public float axisMaximum = 0f;
    public float axisMinimum = 0f;
    public float axisRange = 0f;
    public List<LimitLine> limitLines;

    public int getGridColor() {
        return gridColor;
    }

    /**
     * Returns an empty string for an index outside entries.
     */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= entries.length)
            return "";
        else
            return getValueFormatter().getFormattedValue(entries[index], this);
    }

    // the formatter is rebuilt whenever the number of decimal digits changed
    public AxisValueFormatter getValueFormatter() {
        if (valueFormatter == null ||
                (valueFormatter instanceof DefaultAxisValueFormatter &&
                        ((DefaultAxisValueFormatter) valueFormatter).digits != decimals)) {
            valueFormatter = new DefaultAxisValueFormatter(decimals);
        }
        return valueFormatter;
    }

    public AxisBase() {
        textSize = ChartUtils.convertDpToPixel(10f);
        yOffset = ChartUtils.convertDpToPixel(5f);
        xOffset = ChartUtils.convertDpToPixel(5f);
        limitLines = new ArrayList<LimitLine>();
    }

    /**
     * Computes the axis bounds from the data range. customAxisMin and customAxisMax make
     * axisMinimum or axisMaximum fixed limits, and spaceMin and spaceMax are padding on either side. For example, min and max both equal to 5 with no padding give a
     * range of 4 to 6.
     */
    public void calculate(float min, float max) {
        float realMin = customAxisMin ? axisMinimum : (min - spaceMin);
        float realMax = customAxisMax ? axisMaximum : (max + spaceMax);

        float axisRange = Math.abs(realMax - realMin);

        // axis range can't be 0
        if (0 == axisRange) {
            realMax += 1.f;
            realMin -= 1.f;
        }
        axisMinimum = realMin;
        axisMaximum = realMax;
        this.axisRange = Math.abs(realMax - realMin);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    // returns the widest formatted label
    public String getLongestLabel() {
        String longest = "";

        for (int i = 0; i < entries.length; i++) {
            String text = getFormattedLabel(i);

            if (text != null && longest.length() < text.length())
                longest = text;
        }

        return longest;
    }

    public boolean isCenterAxisLabelsEnabled()
    {
        // True only when centerAxisLabels is set and entryCount is positive.
        return centerAxisLabels && entryCount > 0;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
