package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class AxisRenderer2 extends TransformHolder {
    /**
     * base axis this axis renderer works with
     */
    public AxisBase axis;

    /**
     * paint object for the grid lines
     */
    public Paint gridPaint;

    /**
     * paint for the axis line
     */
    public Paint axisLinePaint;

    /**
     * paint for the LimitLines
     */
    public Paint limitLinePaint;

    /**
     * paint used for the labels
     */
    public Paint labelPaint;

    /**
     * transformer to transform values to screen pixels
     */
    public BaseMatrixTransform transformer2;

    /**
     * Paints are created only when the inherited viewport handler is non-null; otherwise the paint
     * fields stay null.
     */
    public AxisRenderer2(ViewPortHandler viewPortHandler, BaseMatrixTransform transformer,
                         AxisBase axis) {
        super(viewPortHandler);

        this.transformer2 = transformer;
        this.axis = axis;

        // the inherited viewport handler, not the transformer parameter
        if (this.transformer != null) {
            // make paints
            labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
           gridPaint = new Paint();
            gridPaint.setColor(Color.GRAY);
            gridPaint.setStrokeWidth(1f);
            gridPaint.setStyle(Paint.Style.STROKE);
           gridPaint.setAlpha(90);

            axisLinePaint = new Paint();
            axisLinePaint.setColor(Color.BLACK);
            axisLinePaint.setStrokeWidth(1f);
            axisLinePaint.setStyle(Paint.Style.STROKE);

            limitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            limitLinePaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * Computes the axis range from the visible content area, or uses the given
     * min and max when the content area is too small or fully zoomed out.
     *
     * @param min      the minimum axis value
     * @param max      the maximum axis value
     * @param inverted whether the axis is inverted
     */
    public void computeAxisRange(float min, float max, boolean inverted) {

        ViewPortHandler vph = this.transformer;

        double yMin = min;
        double yMax = max;

        if (vph != null && vph.getContentWidth() > 10 && !vph.isScaleYInRange()) {

            RectF contentRect = vph.contentRect;
            // The top-left and bottom-left content corners are turned into values. Top gives the
            // larger value unless the axis is inverted.
            MPPointD p1 = transformer2.valueAt(contentRect.left, contentRect.top);
            MPPointD p2 = transformer2.valueAt(contentRect.left, contentRect.bottom);

            if (!inverted) {
                yMin = (float) p2.y;
                yMax = (float) p1.y;
            } else {
                yMin = (float) p1.y;
                yMax = (float) p2.y;
            }

            // The points go back to the pool and must not be read after this.
            MPPointD.POOL.recycle(p1);
            MPPointD.POOL.recycle(p2);
        }

        computeAxisValues((float) yMin, (float) yMax);
    }

    /**
     * Sets up the axis values. Computes the desired number of labels between the specified min and
     * max.
     *
     * @param min the minimum axis value
     * @param max the maximum axis value
     */
    public void computeAxisValues(float min, float max) {

        int labelCount = axis.labelCount;
        double range = Math.abs(max - min);

        // A label count of zero, or a zero or infinite range, leaves no entries.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            axis.entries = new float[]
            {
            };
            axis.centeredEntries = new float[]
            {
            };
            axis.entryCount = 0;
            return;
        }

        // Find out how much spacing (in y value space) between axis values
        double rawInterval = range / labelCount;
        double interval = ChartUtils.roundNice(rawInterval);

        // If granularity is enabled, then do not allow the interval to go below specified granularity.
        // This is used to avoid repeated values when rounding values for display.
        if (axis.granularityEnabled) {
            interval = interval < axis.granularity ? axis.granularity : interval;
        }

        // Normalize interval
        double intervalMagnitude = ChartUtils.roundNice(Math.pow(10, (int) Math.log10(interval)));
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        // With a magnitude of 10, an interval of 70 has digit 7 and becomes 100.
        if (intervalSigDigit > 5) {
            // Use one order of magnitude higher, to avoid intervals like 0.9 or 90
            interval = Math.floor(10 * intervalMagnitude);
        }

        // Centered labels reserve one extra entry. The forced branch overwrites this count.
        int n = axis.isCenterAxisLabelsEnabled() ? 1 : 0;

        // force label count
        if (axis.forceLabels) {

            // Forced labels include both ends. A range of 0 to 100 with 5 labels gives an interval
            // of 25 and entries 0, 25, 50, 75, 100.
            interval = (float) range / (float) (labelCount - 1);

            // Ensure stops contains at least numStops labels
            axis.entryCount = labelCount;

            // The array only grows and is never shrunk; entryCount says how many slots are valid.
            if (axis.entries.length < labelCount) {
                // Ensure stops contains at least numStops labels
                axis.entries = new float[labelCount];
            }

            float v = min;

            for (int i = 0; i < labelCount; i++) {
                axis.entries[i] = v;
                v += interval;
            }

            n = labelCount;

            // no forced count
        } else {

            // first is the lowest multiple of interval at or above min, and last is the highest at
            // or below max. For min 3, max 97 and interval 20, the entries are 20, 40, 60, 80.
            double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;

            if (axis.isCenterAxisLabelsEnabled()) {
                first -= interval;
            }

            double last = interval == 0.0 ? 0.0 : ChartUtils.roundDown(Math.floor(max / interval) * interval);

            if (interval != 0.0) {
                for (double f = first; f <= last; f += interval) {
                    ++n;
                }
            }

            axis.entryCount = n;

            if (axis.entries.length < n) {
                // Ensure stops contains at least numStops labels
                axis.entries = new float[n];
            }

            double f = first;
            int i = 0;

            while (i < n) {

                if (f == 0.0)   // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                {
                    f = 0.0;
                }

                axis.entries[i] = (float) f;
                f += interval;
                ++i;
            }
        }

        // set decimals
        if (interval < 1) {
            // An interval of 0.05 gives ceil(1.30) = 2 decimals.
            axis.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            axis.decimals = 0;
        }

        if (axis.isCenterAxisLabelsEnabled()) {

            if (axis.centeredEntries.length < n) {
                axis.centeredEntries = new float[n];
            }

            // Centered entries sit halfway between ticks, so entries 0 and 20 become 10 and 30.
            float offset = (float) interval / 2f;

            for (int i = 0; i < n; i++) {
                axis.centeredEntries[i] = axis.entries[i] + offset;
            }
        }
    }
}
