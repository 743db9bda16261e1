/*
 * Formats graph axis labels, choosing the number of fraction digits from the visible span of
 * axisBounds. One NumberFormat per axis is built on first use and cached in formatters, with index
 * 1 for X and 0 for Y. Because of that cache, axisBounds must be set before the first call, and
 * later span changes do not reach a cached formatter.
 */
package unnamed;

import com.jjoe64.graphview.Viewport;
import java.text.NumberFormat;

public class CoordinateFormatter {
    public NumberFormat[] formatters = new NumberFormat[2];
    public Viewport axisBounds;

    public String format2(double value, boolean isValueX) {
        if (this.formatters[isValueX ? 1 : 0] == null) {
            this.formatters[isValueX ? 1 : 0] = NumberFormat.getNumberInstance();
            double highest = isValueX ? this.axisBounds.getMaxX(false) : this.axisBounds.getMaxY(false);
            Viewport bounds = this.axisBounds;
            // Example: a Y span of 0.5 gives 4 digits, so 0.123456 formats as 0.1235.
            double range = highest - (isValueX ? bounds.getMinX(false) : bounds.getMinY(false));
            // the narrower the visible range, the more fraction digits
            if (range < 0.1d) {
                this.formatters[isValueX ? 1 : 0].setMaximumFractionDigits(6);
            } else if (range < 1.0d) {
                this.formatters[isValueX ? 1 : 0].setMaximumFractionDigits(4);
            } else if (range < 20.0d) {
                this.formatters[isValueX ? 1 : 0].setMaximumFractionDigits(3);
            } else if (range < 100.0d) {
                this.formatters[isValueX ? 1 : 0].setMaximumFractionDigits(1);
            } else {
                this.formatters[isValueX ? 1 : 0].setMaximumFractionDigits(0);
            }
        }
        return this.formatters[isValueX ? 1 : 0].format(value);
    }
}
