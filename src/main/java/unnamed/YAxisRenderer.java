/*
 * Draws the horizontal axis of a chart from the settings in xAxis: vertical grid lines, vertical
 * limit lines with corner labels, axis lines along the top and/or bottom of the content rectangle,
 * and value labels above or below it. Axis values become screen pixels through transformer2, and
 * viewPortHandler.contentRect supplies the drawing bounds. computeAxisValues and computeAxisRange
 * refresh the values, then computeAxisLabelSize stores the measured label size on xAxis, and
 * drawAxisLabels uses its maxRows for the inside positions. Scratch paths, arrays and rects are
 * fields that are reused on every draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

public class YAxisRenderer extends AxisRenderer2 {

    public Path linePath = new Path();
    public float[] pointBuffer = new float[2];
    public RectF clipBounds = new RectF();
    /**
     * pointPos, limitClipRect, linePoints and limitLinePath are drawLimitLines' scratch objects,
     * overwritten on every call instead of being allocated per draw.
     */
    public float[] pointPos = new float[2];
    public RectF limitClipRect = new RectF();
    public float[] linePoints = new float[4];
    public Path limitLinePath = new Path();
    /**
     * Source of every setting this renderer draws with. It is also passed to the superclass.
     */
    public XAxis xAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, BaseMatrixTransform transformer) {
        super(viewPortHandler, transformer, xAxis);
        this.xAxis = xAxis;
        // Default label paint. drawAxisLabels and computeAxisLabelSize later overwrite the
        // typeface and size, and drawLabelAt switches alignment to LEFT while it draws.
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(ChartUtils.convertDpToPixel(10f));
    }

    /**
     * Label metrics are recomputed after the values change, because the longest label depends on
     * the new values.
     */
    @Override
    public void computeAxisValues(float min, float max) {
        super.computeAxisValues(min, max);
        computeAxisLabelSize();
    }

    @Override
    public void computeAxisRange(float min, float max, boolean inverted) {
        // When the content is wider than 10 px and isScaleXInRange() is false, the given min and
        // max are replaced by the data values at the left and right edges of the content's top.
        // They are swapped when inverted. Otherwise inverted has no effect.
        if (viewPortHandler.getContentWidth() > 10 && !viewPortHandler.isScaleXInRange()) {
            BaseMatrixTransform trans = this.transformer2;
            MPPointD p1 = trans.getValuesByTouchPoint(viewPortHandler.contentRect.left, viewPortHandler.contentRect.top);
            MPPointD p2 = trans.getValuesByTouchPoint(viewPortHandler.contentRect.right, viewPortHandler.contentRect.top);
            if (inverted) {
                min = (float) p2.x;
                max = (float) p1.x;
            } else {
                min = (float) p1.x;
                max = (float) p2.x;
            }
            // Both points go back to the pool once their x values have been copied, so they must
            // not be read after this.
            MPPointD.pool.recycle(p1);
            MPPointD.pool.recycle(p2);
        }
        super.computeAxisValues(min, max);
        computeAxisLabelSize();
    }

    /**
     * A negative inset widens the content rect by textSize on each side. Example: left 50, right
     * 350 and textSize 10 give 40 to 360, with top and bottom unchanged.
     */
    public RectF getGridClipRect() {
        clipBounds.set(viewPortHandler.contentRect);
        clipBounds.inset(-axis.textSize, 0.f);
        return clipBounds;
    }

    /**
     * For each enabled marker it clips to the content rect widened by the line width, maps the
     * limit value to a pixel x, draws a vertical line from the content top to the bottom, then
     * draws the label at one of four corners. Disabled markers and a null or empty list draw
     * nothing.
     */
    public void drawLimitLines(Canvas c) {
        List<LineMarker> limitLines = xAxis.limitLines;
        if (limitLines == null || limitLines.size() <= 0)
            return;
        float[] pts = this.pointPos;
        pts[0] = 0.0f;
        pts[1] = 0.0f;
        for (int i = 0; i < limitLines.size(); i++) {
            LineMarker l = limitLines.get(i);
            if (l.enabled) {
                // The save/restoreToCount pair keeps each marker's clip from affecting later
                // markers and the rest of the chart.
                int saveId = c.save();
                this.limitClipRect.set(viewPortHandler.contentRect);
                limitClipRect.inset(-l.lineWidth, 0.f);
                c.clipRect(this.limitClipRect);
                pts[0] = l.limit;
                // Only the x result of the conversion is used, so the y slot just stays 0.
                pts[1] = 0.0F;
                transformer2.pointValuesToPixel(pts);
                float[] lines = this.linePoints;
                lines[0] = pts[0];
                lines[1] = viewPortHandler.contentRect.top;
                lines[2] = pts[0];
                lines[3] = viewPortHandler.contentRect.bottom;
                this.limitLinePath.reset();
                this.limitLinePath.moveTo(this.linePoints[0], this.linePoints[1]);
                this.limitLinePath.lineTo(this.linePoints[2], this.linePoints[3]);
                limitLinePaint.setStyle(Paint.Style.STROKE);
                limitLinePaint.setColor(l.lineColor);
                limitLinePaint.setStrokeWidth(l.lineWidth);
                limitLinePaint.setPathEffect(l.dashEffect);
                c.drawPath(this.limitLinePath, limitLinePaint);
                // xOffset is the vertical distance from the content edge and xOffset2 the
                // horizontal gap from the line. Example: labelOffset 4 gives 6 px, and lineWidth 1
                // with labelPadding 3 gives 4 px.
                float xOffset = l.labelOffset + 2.0f;
                String label = l.label;
                // A null or empty label draws only the line.
                if (label != null && !label.equals("")) {
                    limitLinePaint.setStyle(l.lineStyle);
                    limitLinePaint.setPathEffect(null);
                    limitLinePaint.setColor(l.textColor);
                    limitLinePaint.setStrokeWidth(0.5f);
                    limitLinePaint.setTextSize(l.labelSize);
                    float xOffset2 = (l.lineWidth + l.labelPadding);
                    LineMarker.LabelPosition position = l.labelPosition;
                    if (position == LineMarker.LabelPosition.RIGHT_TOP) {
                        // The text height is added for top positions because drawText's y is the
                        // baseline, so the text lands below the top edge rather than above it.
                        float labelLineHeight = ChartUtils.calcTextHeight(limitLinePaint, label);
                        float yOffset = viewPortHandler.contentRect.top + xOffset + labelLineHeight;
                        limitLinePaint.setTextAlign(Paint.Align.LEFT);
                        c.drawText(label, pts[0] + xOffset2, yOffset, limitLinePaint);
                    } else if (position == LineMarker.LabelPosition.RIGHT_BOTTOM) {
                        float yOffset = viewPortHandler.contentRect.bottom - xOffset;
                        limitLinePaint.setTextAlign(Paint.Align.LEFT);
                        c.drawText(label, pts[0] + xOffset2, yOffset, limitLinePaint);
                    } else if (position ==  LineMarker.LabelPosition.LEFT_TOP) {
                        limitLinePaint.setTextAlign(Paint.Align.RIGHT);
                        float labelLineHeight = ChartUtils.calcTextHeight(limitLinePaint, label);
                        float yOffset = viewPortHandler.contentRect.top + xOffset + labelLineHeight;
                        c.drawText(label, pts[0] - xOffset2, yOffset, limitLinePaint);
                    } else {
                        // Covers LEFT_BOTTOM and any other position.
                        float yOffset = viewPortHandler.contentRect.bottom - xOffset;
                        limitLinePaint.setTextAlign(Paint.Align.RIGHT);
                        c.drawText(label, pts[0] - xOffset2, yOffset, limitLinePaint);
                    }
                }
                c.restoreToCount(saveId);
            }
        }
    }

    /**
     * Draws only when both drawGridLines and enabled are set, using the grid colour, width and
     * dash. BOTH_SIDED matches both checks, so it gets a line at the top and at the bottom.
     */
    public void drawAxisLine(Canvas c) {
        XAxis xAxis = this.xAxis;
        if ((!xAxis.drawGridLines) || (!xAxis.enabled))
            return;
        axisLinePaint.setColor(xAxis.gridColor);
        axisLinePaint.setStrokeWidth(this.xAxis.gridLineWidth);
        axisLinePaint.setPathEffect(this.xAxis.gridDashPath);
        XAxis.VerticalAlignment position = this.xAxis.verticalAlignment;
        if (position == XAxis.VerticalAlignment.TOP || position == XAxis.VerticalAlignment.TOP_INSIDE || position == XAxis.VerticalAlignment.BOTH_SIDED)
            c.drawLine(viewPortHandler.contentRect.left, viewPortHandler.contentRect.top, viewPortHandler.contentRect.right, viewPortHandler.contentRect.top, axisLinePaint);
        position = this.xAxis.verticalAlignment;
        if (position == XAxis.VerticalAlignment.BOTTOM || position == XAxis.VerticalAlignment.BOTTOM_INSIDE || position == XAxis.VerticalAlignment.BOTH_SIDED)
            c.drawLine(viewPortHandler.contentRect.left, viewPortHandler.contentRect.bottom, viewPortHandler.contentRect.right, viewPortHandler.contentRect.bottom, axisLinePaint);
    }

    /**
     * Measures the longest label with the axis typeface and size and takes the height of "Q" as
     * the line height. It rounds the sizes into xAxis and also stores the bounding box rotated by
     * lineSpacing, which drawLabels uses as the rotation angle in degrees.
     */
    public void computeAxisLabelSize() {
        String longest = xAxis.getLongestLabel();
        labelPaint.setTypeface(xAxis.typeface);
        labelPaint.setTextSize(xAxis.labelTextSize);
        FSize labelSize = ChartUtils.calcTextSize(labelPaint, longest);
        float labelWidth = labelSize.width;
        float labelHeight = ChartUtils.calcTextHeight(labelPaint, "Q");
        FSize labelRotatedSize = ChartUtils.calcRotatedTextSize(labelWidth, labelHeight, xAxis.lineSpacing);
        xAxis.labelWidth = Math.round(labelWidth);
        xAxis.labelHeight = Math.round(labelHeight);
        xAxis.maxColumns = Math.round(labelRotatedSize.width);
        xAxis.maxRows = Math.round(labelRotatedSize.height);
        // Both pooled sizes are returned only after their values have been copied into the rounded
        // fields.
        FSize.pool.recycle(labelRotatedSize);
        FSize.pool.recycle(labelSize);
    }

    /**
     * Draws a vertical line at x across the whole content height; y is not used. The path is reset
     * afterwards so the caller can pass the same path again.
     */
    public void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        gridLinePath.moveTo(x, viewPortHandler.contentRect.bottom);
        gridLinePath.lineTo(x, viewPortHandler.contentRect.top);
        c.drawPath(gridLinePath, this.gridPaint);
        gridLinePath.reset();
    }

    /**
     * Places text by its top-left corner: -textBounds.left and -ascent move the baseline so the
     * glyphs start at (x, y), and anchor fractions then shift them by the text width and line
     * height. Example with no rotation: anchor (0.5, 1), width 30 and line height 12 shift the
     * text 15 px left and 12 px up, centring it on x and above y.
     */
    public void drawLabelAt(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Paint textPaint = labelPaint;
        // Fills ChartUtils' shared font-metrics and bounds objects, which the offsets below read.
        // The return value is the font's recommended line spacing.
        float lineHeight = textPaint.getFontMetrics(ChartUtils.fontMetrics);
        textPaint.getTextBounds(formattedLabel, 0, formattedLabel.length(), ChartUtils.textBounds);
        float xOffset = 0.0f;
        float yOffset = 0.0f;
        xOffset += -ChartUtils.textBounds.left;
        yOffset += -ChartUtils.fontMetrics.ascent;
        Paint.Align originalAlign = textPaint.getTextAlign();
        // The offsets assume left-aligned text, so alignment is forced to LEFT here and the
        // caller's alignment is restored at the end.
        textPaint.setTextAlign(Paint.Align.LEFT);
        // When rotated, the text is drawn centred on the translated origin, so it turns about (x,
        // y). An anchor other than the centre first moves (x, y) by the rotated box size times
        // (anchor − 0.5).
        if (angleDegrees != 0.0f) {
            float translateX = xOffset - ChartUtils.textBounds.width() * 0.5f;
            float translateY = yOffset - lineHeight * 0.5f;
            if (anchor.x != 0.5f || anchor.y != 0.5f) {
                FSize rotatedSize = ChartUtils.calcRotatedTextSize(ChartUtils.textBounds.width(), lineHeight, angleDegrees);
                x -= rotatedSize.width * (anchor.x - 0.5f);
                y -= rotatedSize.height * (anchor.y - 0.5f);
                FSize.pool.recycle(rotatedSize);
            }
            c.save();
            c.translate(x, y);
            c.rotate(angleDegrees);
            c.drawText(formattedLabel, translateX, translateY, textPaint);
            c.restore();
        } else {
            if (anchor.x != 0f || anchor.y != 0f) {
                xOffset -= ChartUtils.textBounds.width() * anchor.x;
                yOffset -= lineHeight * anchor.y;
            }
            c.drawText(formattedLabel, xOffset + x, yOffset + y, textPaint);
        }
        textPaint.setTextAlign(originalAlign);
    }

    /**
     * Builds one x,y pair per entry, converts them to pixels in place, and draws each label whose
     * x lies inside the view port at height pos.
     */
    public void drawLabels(Canvas c, float pos, MPPointF anchor) {
        XAxis axis = this.xAxis;
        final float labelRotationAngleDegrees = axis.lineSpacing;
        boolean centeringEnabled = axis.isCenterLabels();
        // The y slots stay 0, since only the converted x values are read.
        final float[] transformedPositions = new float[xAxis.entryCount * 2];
        for (int i = 0; i < transformedPositions.length; i += 2) {
            if (centeringEnabled) {
                // With centred labels the positions come from offsets, but the label text is still
                // formatted from values.
                transformedPositions[i] = axis.offsets[i / 2];
            } else {
                transformedPositions[i] = axis.values[i / 2];
            }
        }
        transformer2.pointValuesToPixel(transformedPositions);
        for (int i = 0; i < transformedPositions.length; i += 2) {
            float x = transformedPositions[i];
            if (viewPortHandler.isInBoundsX(x)) {
                AxisValueFormatter formatter = this.xAxis.getValueFormatter();
                XAxis xAxis = this.xAxis;
                String label = formatter.getFormattedValue(xAxis.values[i / 2], xAxis);
                if (axis.wordWrapEnabled) {
                    // Keep the first and last labels from being clipped at the chart edges.
                    if ((i / 2 == this.xAxis.entryCount - 1) && (this.xAxis.entryCount > 1)) {
                        // The last label moves left by half its width only when it is wider than
                        // twice the right offset and would run past chartWidth.
                        float width = ChartUtils.calcTextWidth(labelPaint, label);
                        if (width > viewPortHandler.getOffsetRight() * 2 && x + width > viewPortHandler.chartWidth) {
                            x -= width / 2;
                        }
                    } else if (i == 0) {
                        // The first label always moves right by half its width. With a single
                        // entry only this branch applies, because the last-label check needs more
                        // than one entry.
                        float width = ChartUtils.calcTextWidth(labelPaint, label);
                        x += width / 2;
                    }
                }
                drawLabelAt(c, label, x, pos, anchor, labelRotationAngleDegrees);
            }
        }
    }

    /**
     * Chooses a baseline y and an anchor for each alignment: anchor y 1 puts the text above pos
     * and 0 puts it below. Example for BOTTOM: content bottom 400 and labelOffset 5 give pos 405,
     * with the text's top at 405. Nothing is drawn unless both enabled and drawAxisLine are set.
     */
    public void drawAxisLabels(Canvas c) {
        XAxis xAxis = this.xAxis;
        if (xAxis.enabled && xAxis.drawAxisLine) {
            float yOffset = xAxis.labelOffset;
            labelPaint.setTypeface(this.xAxis.typeface);
            labelPaint.setTextSize(this.xAxis.labelTextSize);
            labelPaint.setColor(this.xAxis.labelColor);
            MPPointF pointF = MPPointF.getInstance(0.0f, 0.0f);
            XAxis xAxis2 = this.xAxis;
            XAxis.VerticalAlignment alignment = xAxis2.verticalAlignment;
            if (alignment == XAxis.VerticalAlignment.TOP) {
                pointF.x = 0.5f;
                pointF.y = 1.0f;
                yOffset = viewPortHandler.contentRect.top - yOffset;
            } else if (alignment == XAxis.VerticalAlignment.TOP_INSIDE) {
                pointF.x = 0.5f;
                pointF.y = 1.0f;
                // Adding maxRows pushes the bottom-anchored text down so that it sits inside the
                // content below the top edge.
                yOffset = viewPortHandler.contentRect.top + yOffset + xAxis2.maxRows;
            } else if (alignment == XAxis.VerticalAlignment.BOTTOM) {
                pointF.x = 0.5f;
                pointF.y = 0.0f;
                yOffset = viewPortHandler.contentRect.bottom + yOffset;
            } else if (alignment == XAxis.VerticalAlignment.BOTTOM_INSIDE) {
                pointF.x = 0.5f;
                pointF.y = 0.0f;
                yOffset = viewPortHandler.contentRect.bottom - yOffset - xAxis2.maxRows;
            } else {
                // BOTH_SIDED and any other value draw a row above the top here, then set up the
                // bottom row that the shared call below draws.
                pointF.x = 0.5f;
                pointF.y = 1.0f;
                drawLabels(c, this.viewPortHandler.contentRect.top - yOffset, pointF);
                pointF.x = 0.5f;
                pointF.y = 0.0f;
                yOffset = viewPortHandler.contentRect.bottom + yOffset;
            }
            drawLabels(c, yOffset, pointF);
            // The pooled anchor is returned only after every drawLabels call has used it.
            MPPointF.pool.recycle(pointF);
        }
    }
}
