/*
 * Draws a series of bars on a graph canvas and records each drawn rectangle with its data point.
 * drawSeries first scans every bar series in the graph to learn how many share the x axis, where
 * this one sits among them and which x values are visible. From the smallest x gap it derives a
 * slot width, splits the slot between the bar series, and draws one clamped rectangle per visible
 * value. The optional growth animation and value labels use state kept in fields across draws, and
 * dataPoints is emptied at the start of every draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.view.animation.AccelerateInterpolator;

import com.jjoe64.graphview.GraphView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class BarGraphSeries<E extends Coordinate2D> extends BaseSeries<E> {

    /**
     * Maps each drawn rectangle, in screen pixels after clamping, to the value drawn there; it is
     * refilled on every drawSeries call.
     */
    public Map<SeriesRange, E> dataPoints;
    public Paint paint;
    /**
     * Percent of each slot left as a gap between groups of bars; 0 leaves no gap, and any value is
     * capped so at least 2% of the slot stays for bars.
     */
    public int spacingPercent;
    public int valuesColor;
    public boolean drawValues;
    public float valuesTextSize;
    public boolean animated;
    public AccelerateInterpolator interpolator;
    /**
     * animationStart, animationStep and lastAnimatedX are shared by all bars of this series across
     * draws; lastAnimatedX holds the largest x whose bar has finished growing, and NaN means none
     * yet.
     */
    public long animationStart;
    public int animationStep;
    public double lastAnimatedX;

    /**
     * When positive, this is used as the x distance between bars instead of the smallest gap
     * measured from the data.
     */
    public double fixedSpacing;

    /**
     * When set, this paints the bar rectangles instead of paint; value labels still use paint.
     */
    public Paint customPaint;

    public BarGraphSeries() {
        dataPoints = new HashMap<>();
        this.lastAnimatedX = Double.NaN;
        this.paint = new Paint();
        // Factor 2 makes the animated fraction follow t to the fourth power, so bars start slowly
        // and speed up.
        this.interpolator = new AccelerateInterpolator(2f);
    }

    public BarGraphSeries(E[] data) {
        super(data);
        this.dataPoints = new HashMap<>();
        this.lastAnimatedX = Double.NaN;
        this.paint = new Paint();
        this.interpolator = new AccelerateInterpolator(2f);
    }

    @Override
    public void drawSeries(GraphView graphView, Canvas canvas, boolean isSecondScale) {
        Paint paint = this.paint;
        Paint.Align align = Paint.Align.CENTER;
        paint.setTextAlign(align);

        if (this.valuesTextSize == 0.0f) {
            // set to gridlabelrenderer default
            this.valuesTextSize = graphView.getGridLabelRenderer().mStyles.textSize;
        }
        this.paint.setTextSize(this.valuesTextSize);

        // The points are emptied before the early return below, so a series with no visible values
        // ends with no rectangles.
        this.clearPoints();

        double maxX = graphView.getViewport().getMaxX(false);
        double minX = graphView.getViewport().getMinX(false);

        double maxY;
        double minY;

        if (isSecondScale) {
            maxY = graphView.getSecondScale().getMaxY(false);
            minY = graphView.getSecondScale().getMinY(false);
        } else {
            maxY = graphView.getViewport().getMaxY(false);
            minY = graphView.getViewport().getMinY(false);
        }

        SortedSet<Double> sortedTimestamps = new TreeSet<>();
        int barIndex = 0;
        int barIndexOfSeries = 0;

        // get approximated bar width
        int numberOfBars = 0;
        // Counts every BarGraphSeries in the graph and keeps this series' position among them as
        // barIndex. It pools the visible x values of all of them into one sorted, duplicate-free
        // set and counts this series' own visible values.
        for (DataPoint3 s : graphView.getSeries()) {
            if (s instanceof BarGraphSeries) {
                BarGraphSeries<?> bg = (BarGraphSeries<?>) s;
                boolean isThis = bg == this;
                if (isThis) {
                    barIndex = numberOfBars;
                }
                numberOfBars++;

                // detect timestamps
                Iterator<?> values = bg.getValues(minX, maxX);
                if (values.hasNext()) {
                    Coordinate2D next = (Coordinate2D) values.next();
                    sortedTimestamps.add(next.getX());

                    // only for this series
                    if (isThis) barIndexOfSeries++;

                    while (values.hasNext()) {
                        next = (Coordinate2D) values.next();

                        sortedTimestamps.add(next.getX());
                        if (isThis) barIndexOfSeries++;
                    }
                }
            }
        }
        // Nothing is drawn when this series has no value in the visible x range.
        if (barIndexOfSeries == 0) return;

        // find smallest distance between two x-values
        double smallestDistance = this.fixedSpacing;
        double dividers = 0;
        // With no positive fixedSpacing, this takes the smallest gap between neighbouring sorted x
        // values. The set holds no duplicates, so every gap is positive, and the first gap seeds
        // the minimum; a single distinct x leaves it at 0.
        if (!(smallestDistance > 0d)) {
            smallestDistance = 0d;
            Double last = null;
            for (Double x : sortedTimestamps) {
                if (last != null) {
                    double distance = Math.abs(x - last);
                    if (smallestDistance == 0d || (distance > 0d && distance < smallestDistance)) {
                        smallestDistance = distance;
                    }
                }
                last = x;
            }
        }

        if (smallestDistance == 0d) {
            dividers = 1;
        } else {
            // Number of slot boundaries across the viewport. Example: minX 0, maxX 10 and x values
            // 0, 2, 4 give a smallest distance of 2 and dividers round(10 / 2) + 1 = 6, so a 500
            // px content width yields barWidth 500 / 5 = 100.
            dividers = (int) Math.round((maxX - minX) / smallestDistance) + 1;
        }

        Iterator<E> values = this.getValues(minX, maxX);

        int barWidth;
        // One divider means a single x value, so one slot fills the whole width.
        if (dividers == 1) {
            barWidth = graphView.getGraphContentWidth();
        } else {
            barWidth = graphView.getGraphContentWidth() / ((int)dividers -1);
        }
        // spacingPercent 50 with barWidth 100 reserves 50 px of gap; the product is computed in
        // integer arithmetic before the 0.98 cap is applied.
        double barWidthLeft = Math.min(barWidth * this.spacingPercent / 100, barWidth * 0.98f);

        double bottomOffset = (double)(barWidth / 2);
        double diff = (double)barWidth;
        double diffY = maxY - minY;
        double diffX = maxX - minX;
        int graphContentHeight = graphView.getGraphContentHeight();
        double intervalSpaceExtern = diff - barWidthLeft;
        // The rest of the slot is shared equally by all bar series, so 50 px over two series gives
        // each bar 25 px.
        double intervalSpacePerBar = intervalSpaceExtern / (double) numberOfBars;

        double graphContentWidth = (double)graphView.getGraphContentWidth();
        double graphContentLeft = (double)graphView.getGraphContentLeft();
        double graphContentTop = (double)graphView.getGraphContentTop();

        while (values.hasNext()) {
            E value = values.next();

            // Pixel heights measured up from minY, for the value and for y = 0.
            double top = (value.getY() - minY) / diffY * graphContentHeight;
            double bottom = (0.0d - minY) / diffY * graphContentHeight;
            double x = value.getX();

            prepareBar();
            this.paint.setColor(this.getColor());

            // Centres the slot on x, offsets it by half the gap, then moves right by this series'
            // index. Continuing the example with x = 2 and content left 0: 100 - 50 + 25 = 75, so
            // series 0 spans 75 to 100 and series 1 spans 100 to 125, together centred on x.
            double gLeft = (double) barIndex * intervalSpacePerBar + (barWidthLeft / 2.0 + ((x - minX) / diffX * graphContentWidth + graphContentLeft - bottomOffset));
            double gTop = graphContentTop - top + graphContentHeight;
            double gRight = gLeft + intervalSpacePerBar;
            double gZero = graphContentTop - bottom + graphContentHeight;
            // Positive bars end 4 px above the zero line when zero lines are highlighted,
            // otherwise 1 px, so the bar does not paint over that line.
            double gBottom = gZero - (graphView.getGridLabelRenderer().mStyles.highlightZeroLines ? 4 : 1);
            boolean negative = gTop > gBottom;

            // Grows bars whose x is beyond the last finished one. Each of the first 15 passes
            // through here resets the start to now, so growth begins after those; then the height
            // scales by the interpolated fraction of 333 ms and a new frame is requested. Past 333
            // ms, lastAnimatedX moves to this x and that bar is drawn at full height from then on.
            if ((animated) && (Double.isNaN(this.lastAnimatedX) || this.lastAnimatedX < x)) {
                long now = System.currentTimeMillis();
                if (this.animationStart == 0l) {
                    this.animationStart = now;
                    this.animationStep = 0;
                } else if (this.animationStep < 15) {
                    this.animationStart = now;
                    this.animationStep++;
                }
                float animationPercent = (float)(now - this.animationStart) / 333f;
                float factor = this.interpolator.getInterpolation(animationPercent);
                if (animationPercent <= 1) {
                    gTop = gBottom - (gBottom - gTop) * factor;
                    ViewCompat.postInvalidateOnAnimation(graphView);
                } else {
                    this.lastAnimatedX = x;
                }
            }

            double rectTop;
            double rectBottom;
            // A negative bar hangs from the zero line itself down to the value.
            if (negative) {
                // draw negative value
                rectTop = gBottom + (graphView.getGridLabelRenderer().mStyles.highlightZeroLines ? 4 : 1);
                rectBottom = gTop;
            } else {
                rectTop = gTop;
                rectBottom = gBottom;
            }

            // Clamps the rectangle to the content area, so bars partly outside the viewport are
            // cut off at its edges.
            double gLeftRect = Math.max(gLeft, graphContentLeft);
            double gRightRect = Math.min(gRight, graphContentLeft + graphContentWidth);
            double gBottomRect = Math.min(rectBottom, graphContentTop + graphContentHeight);
            double gTopRect = Math.max(rectTop, graphContentTop);

            this.dataPoints.put(new SeriesRange(gLeftRect, gTopRect, gRightRect, gBottomRect), value);

            Paint barPaint = this.customPaint != null ? this.customPaint : this.paint;

            canvas.drawRect((float)gLeftRect, (float)gTopRect, (float)gRightRect, (float)gBottomRect, barPaint);

            // Labels sit 4 px above a positive bar, or the text size plus 4 px below a negative
            // bar, capped at the content bottom. A positive label that would reach the top edge is
            // pushed down by contentTop + 4; for example, a bar top of 20 with contentTop 20 moves
            // the label from 16 to 40.
            if (this.drawValues) {
                double valuesOnTopSize = 4;

                double posY;
                if (negative) {
                    posY = (gBottomRect + (double)this.valuesTextSize + valuesOnTopSize);
                    if (posY > graphContentTop + graphContentHeight) {
                        posY = graphContentTop + graphContentHeight;
                    }
                } else {
                    posY = gTopRect - valuesOnTopSize;
                    if (posY <= graphContentTop) posY += graphContentTop + valuesOnTopSize;
                }

                // The colour of paint is switched here and is set back to the series colour for
                // the next bar.
                this.paint.setColor(this.valuesColor);
                canvas.drawText(graphView.getGridLabelRenderer().mLabelFormatter.formatLabel(value.getY(), false), (float)(gLeftRect + gRightRect) / 2f, (float)posY, this.paint);

            }
        }
    }

    /**
     * Runs once per bar before the series colour is applied to paint, so any colour a subclass
     * sets on paint here is replaced; customPaint is not affected.
     */
    public void prepareBar() {
        // can be extended
    }

    @Override
    public void clearPoints() {
        dataPoints.clear();
    }
}
