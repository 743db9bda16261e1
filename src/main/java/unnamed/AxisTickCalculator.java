package unnamed;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * A utility class to compute ticks on the axis
 *
 */
public class AxisTickCalculator {
    /**
     * Number format
     */
    public static final NumberFormat NUMBER_FORMAT = NumberFormat.getNumberInstance();

    /**
     * Computes tick values.
     *
     * @param start  the range start
     * @param end    the range end
     * @param maxLen number of intervals used to estimate the step
     * @return the list of ticks on the axis
     */
    public static List<Double> computeTicks(double start, double end, int maxLen) {
        List<Double> ticks = new ArrayList<Double>();

        // A non-positive maxLen yields an empty list and never touches the formatter.
        if (maxLen <= 0) {
            return ticks;
        }
        // Every tick is rounded to at most 5 fraction digits by formatting and then parsing it.
        NUMBER_FORMAT.setMaximumFractionDigits(5);

        // quick fix for the equal value range
        double[] p;
        // For an equal range the step is 0, so (0 / 0) gives NaN, the int cast gives 0, and the
        // count is 1. A single tick at start results.
        if (Math.abs(start - end) < 0.0000001f) {
            p = new double[]{start, start, 0};
        } else {

            // get the data range
            boolean rev = false;
            if (start > end) {
                rev = true;
                double tmp = end;
                end = start;
                start = tmp;
            }
            double yrange = Math.abs(start - end);

            // compute the increment
            double increment = yrange / (double) maxLen;

            // choose the right step value which is multiple of 5 or 2
            int log = (int) Math.floor(Math.log10(increment));

            // compute base step value
            double base = increment * Math.pow(10, -log);

            // compute step value
            double step;
            if (base > 5) {
                step = 10.0;
            } else if (base > 2) {
                step = 5.0;
            } else if (base > 1) {
                step = 2.0;
            } else {
                step = base;
            }

            // fix the step value
            step *= Math.pow(10, log);

            // compute side of start and end
            double fixedStart = Math.ceil(start / step) * step;
            double fixedEnd = Math.floor(end / step) * step;

            // first tick, last tick and signed step
            p = new double[3];
            // For a reversed range the ticks run from high to low with a negative step.
            if (rev) {
                p[0] = fixedEnd;
                p[1] = fixedStart;
                p[2] = step * -1.0;
            } else {
                p[0] = fixedStart;
                p[1] = fixedEnd;
                p[2] = step;
            }
        }

        // The int cast truncates, so the count covers fixedStart to fixedEnd inclusive.
        int count = (int) ((p[1] - p[0]) / p[2]) + 1;

        for (int i = 0; i < count; i++) {
            double value = p[0] + i * p[2];
            // format the number
            String s = NUMBER_FORMAT.format(value);
            try {
                value = NUMBER_FORMAT.parse(s).doubleValue();
            } catch (ParseException e) {
            }
            ticks.add(value);
        }
        return ticks;
    }
}
