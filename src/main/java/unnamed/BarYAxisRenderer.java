/*
 * Draws a value axis for a bar chart along the left and right edges of the content area. It sets
 * the axis range from the visible viewport, measures label size, draws horizontal grid and limit
 * lines, and places labels beside the left or right edge according to the axis's
 * verticalAlignment. transformer2 maps chart values to pixels for every position, and pooled point
 * and size objects go back to their pools after use. Paints, clip rectangles and pointPos are
 * shared fields reset on each draw, so draws must run one at a time.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarChart;

import java.util.List;

public class BarYAxisRenderer
        extends YAxisRenderer {
    /**
     * Reused path for limit lines. It is reset after every line so strokes do not accumulate.
     */
    public Path linePath3 = new Path();

    public BarYAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, BaseMatrixTransform trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans);
    }

    /**
     * computes the axis values
     */
    @Override
    public void computeAxisRange(float yMin, float yMax, boolean inverted) {
        // The range is taken from the viewport only when the content is wider than 10 px and
        // isScaleYInRange is false. Otherwise the given yMin and yMax are used unchanged.
        if (viewPortHandler.getContentWidth() > 10 && !viewPortHandler.isScaleYInRange()) {
            MPPointD p1 = transformer2.pixelsToValue(viewPortHandler.contentRect.left,
                    viewPortHandler.contentRect.bottom);
            MPPointD p2 = transformer2.pixelsToValue(viewPortHandler.contentRect.left,
                    viewPortHandler.contentRect.top);
            // An inverted axis has larger values at the bottom, so the bottom and top points are
            // swapped.
            if (inverted) {
                yMin = (float) p2.y;
                yMax = (float) p1.y;
            } else {
                yMin = (float) p1.y;
                yMax = (float) p2.y;
            }
            MPPointD.pool.recycle(p1);
            MPPointD.pool.recycle(p2);
        }
        computeAxisValues(yMin, yMax);
    }

    @Override
    public RectF getGridClipRect() {
        // The negative inset grows the rectangle by gridClipInset above and below, so grid lines
        // on the top and bottom edges are not cut off. The same clipBounds object is returned on
        // every call.
        clipBounds.set(viewPortHandler.contentRect);
        clipBounds.inset(0.f, -axis.gridClipInset);
        return clipBounds;
    }

    @Override
    public void drawLimitLines(Canvas c) {

        List<LineMarker> limitLines = axis3.limitLines;

        if (limitLines == null || limitLines.size() <= 0) {
            return;
        }

        // Only the y slot of pointPos is used; x stays 0.
        float[] position = pointPos;
        position[0] = 0;
        position[1] = 0;

        Path limitLinePath = linePath3;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {

            LineMarker l = limitLines.get(i);

            if (!l.enabled) continue;

            // Each line gets its own clip, restored at the end of the iteration so the next line
            // starts from the canvas's earlier clip.
            int clipRestoreCount = c.save();
            limitClipRect.set(viewPortHandler.contentRect);
            // The line's textSize serves both as this clip margin and as the stroke width set
            // below.
            limitClipRect.inset(0.f, -l.textSize);
            c.clipRect(limitClipRect);

            // draw limit line
            limitLinePaint.setStyle(Paint.Style.STROKE);
            limitLinePaint.setColor(l.lineColor);
            limitLinePaint.setStrokeWidth(l.textSize);
            limitLinePaint.setPathEffect(l.dashEffect);

            // lineWidth holds the line's y value, which is converted to pixels in place.
            position[1] = l.lineWidth;
            transformer2.valuesToPixels(position);

            limitLinePath.moveTo(viewPortHandler.contentRect.left, position[1]);
            limitLinePath.lineTo(viewPortHandler.contentRect.right, position[1]);

            c.drawPath(limitLinePath, limitLinePaint);
            limitLinePath.reset();

            String label = l.label;

            // if drawing the limit-value label is enabled
            if (label != null && !label.equals("")) {

                limitLinePaint.setStyle(l.lineStyle);
                limitLinePaint.setPathEffect(null);
                limitLinePaint.setColor(l.textColor);
                limitLinePaint.setStrokeWidth(0.5f);
                limitLinePaint.setTextSize(l.labelTextSize);

                float labelLineHeight = ChartUtils.textHeight(limitLinePaint, label);
                float xOffset = ChartUtils.dpToPixel(4) + l.xOffset;
                // Example: stroke 1, text height 10 and yOffset 0 give 11. A top label's baseline
                // then lands at y - 1 and a bottom label's at y + 11, so the text sits just above
                // or just below the line.
                float yOffset = l.textSize + labelLineHeight + l.yOffset;

                // Any position other than the three checked here, null included, draws at the left
                // bottom.
                LineMarker.LabelPosition position2 = l.labelPosition;

                if (position2 == LineMarker.LabelPosition.RIGHT_TOP) {
                    limitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label,
                            viewPortHandler.contentRect.right - xOffset,
                            position[1] - yOffset + labelLineHeight,
                            limitLinePaint);
                } else if (position2 == LineMarker.LabelPosition.RIGHT_BOTTOM) {
                    limitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label,
                            viewPortHandler.contentRect.right - xOffset,
                            position[1] + yOffset,
                            limitLinePaint);
                } else if (position2 == LineMarker.LabelPosition.LEFT_TOP) {
                    limitLinePaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label,
                            viewPortHandler.contentRect.left + xOffset,
                            position[1] - yOffset + labelLineHeight,
                            limitLinePaint);
                } else {
                    limitLinePaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label,
                            viewPortHandler.contentRect.left + xOffset,
                            position[1] + yOffset,
                            limitLinePaint);
                }
            }
            c.restoreToCount(clipRestoreCount);

        }

    }

    @Override
    public void drawAxisLine(Canvas c) {
        // Axis lines are drawn only when both grid lines and labels are enabled, using the grid
        // color and width.
        if (!axis3.drawGridLines || !axis3.drawLabels)
            return;

        axisLinePaint.setColor(axis3.gridColor);
        axisLinePaint.setStrokeWidth(axis3.gridLineWidth);

        // Top alignments put the line on the right edge, bottom alignments on the left edge, and
        // BOTH_SIDED on both edges.
        if (axis3.verticalAlignment == XAxis.VerticalAlignment.TOP || axis3.verticalAlignment == XAxis.VerticalAlignment.TOP_INSIDE || axis3.verticalAlignment == XAxis.VerticalAlignment.BOTH_SIDED) {
            c.drawLine(
                    viewPortHandler.contentRect.right,
                    viewPortHandler.contentRect.top,
                    viewPortHandler.contentRect.right,
                    viewPortHandler.contentRect.bottom,
                    axisLinePaint);
        }

        if (axis3.verticalAlignment == XAxis.VerticalAlignment.BOTTOM || axis3.verticalAlignment == XAxis.VerticalAlignment.BOTTOM_INSIDE || axis3.verticalAlignment == XAxis.VerticalAlignment.BOTH_SIDED) {
            c.drawLine(
                    viewPortHandler.contentRect.left,
                    viewPortHandler.contentRect.top,
                    viewPortHandler.contentRect.left,
                    viewPortHandler.contentRect.bottom,
                    axisLinePaint);
        }

    }

    @Override
    public void computeAxisLabelSize() {
        labelPaint.setTypeface(axis3.labelTypeface);
        labelPaint.setTextSize(axis3.labelTextSize);

        String longest = axis3.getLongestLabel();
        ChartSize labelSize = ChartUtils.textSize(labelPaint, longest);

        // The width is padded by 3.5 times padding and truncated to an int; a 40 px label with
        // padding 4 gives 54.
        final float labelWidth = (int) (labelSize.width + axis3.padding * 3.5f);
        final float labelHeight = labelSize.height;

        // lineSpacing is passed as the third argument of rotatedSize.
        final ChartSize labelRotatedSize = ChartUtils.rotatedSize(labelSize.width, labelHeight, axis3.lineSpacing);

        axis3.xOffset = Math.round(labelWidth);
        axis3.yOffset = Math.round(labelHeight);
        axis3.maxColumns = (int) (labelRotatedSize.width + axis3.padding * 3.5f);
        axis3.maxRows = Math.round(labelRotatedSize.height);

        ChartSize.pool.recycle(labelRotatedSize);
    }

    @Override
    public void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        // The x argument is ignored. Each grid line spans the full content width at y.
        gridLinePath.moveTo(viewPortHandler.contentRect.right, y);
        gridLinePath.lineTo(viewPortHandler.contentRect.left, y);
        c.drawPath(gridLinePath, gridPaint);
        gridLinePath.reset();
    }

    @Override
    public void drawLabels(Canvas c, float fixedPosition, ChartPoint anchor) {

        final float labelLineHeight = axis3.lineSpacing;

        final boolean centeringEnabled = axis3.isLabelCentered();

        // Interleaved x,y pairs, one pair per axis entry. The x slots stay 0 because only y is
        // needed.
        final float[] positions = new float[axis3.entryCount * 2];

        for (int i = 0; i < positions.length; i += 2) {
            // only fill the y values
            if (centeringEnabled) {
                // With centering, offsets supply the positions, while the label text below still
                // comes from values.
                positions[i + 1] = axis3.offsets[i / 2];
            } else {
                positions[i + 1] = axis3.values[i / 2];
            }
        }

        transformer2.valuesToPixels(positions);

        for (int i = 0; i < positions.length; i += 2) {

            final float y = positions[i + 1];

            // Labels whose pixel y falls outside the viewport are skipped.
            if (viewPortHandler.isInBoundsY(y)) {

                final String label = axis3.getValueFormatter().getFormattedValue(axis3.values[i / 2], axis3);

                drawLabelAt(c, label, fixedPosition, y, anchor, labelLineHeight);
            }
        }
    }

    @Override
    public void drawAxisLabels(Canvas canvas) {

        // Labels are drawn only when both drawLabels and drawAxisLine are enabled.
        if (!axis3.drawLabels || !axis3.drawAxisLine) return;

        final float yOffset = axis3.padding;

        labelPaint.setTypeface(axis3.labelTypeface);
        labelPaint.setTextSize(axis3.labelTextSize);
        labelPaint.setColor(axis3.labelColor);

        // One pooled anchor serves both calls in the both-sided case, so x and y are set again
        // before each call.
        final ChartPoint anchor = ChartPoint.obtain(0, 0);

        // TOP draws just outside the right edge, TOP_INSIDE just inside it, BOTTOM just outside
        // the left edge and BOTTOM_INSIDE just inside it, each offset by padding.
        if(axis3.verticalAlignment == XAxis.VerticalAlignment.TOP) {
            anchor.x = 0.f;
            anchor.y = 0.5f;
            drawLabels(canvas, viewPortHandler.contentRect.right + yOffset, anchor);
        } else if (axis3.verticalAlignment == XAxis.VerticalAlignment.TOP_INSIDE) {
            anchor.x = 1.f;
            anchor.y = 0.5f;
            drawLabels(canvas, viewPortHandler.contentRect.right - yOffset, anchor);
        } else if (axis3.verticalAlignment == XAxis.VerticalAlignment.BOTTOM) {
            anchor.x = 1.f;
            anchor.y = 0.5f;
            drawLabels(canvas, viewPortHandler.contentRect.left - yOffset, anchor);
        }  else if (axis3.verticalAlignment == XAxis.VerticalAlignment.BOTTOM_INSIDE){
            anchor.x = 1.f;
            anchor.y = 0.5f;
            drawLabels(canvas, viewPortHandler.contentRect.left + yOffset, anchor);
        } else{ //BOTH SIDED
            anchor.x = 0.f;
            anchor.y = 0.5f;
            drawLabels(canvas, viewPortHandler.contentRect.right + yOffset, anchor);
            anchor.x = 1.f;
            anchor.y = 0.5f;
            drawLabels(canvas, viewPortHandler.contentRect.left - yOffset, anchor);
        }
        ChartPoint.pool.recycle(anchor);
    }
}
