/*
 * Draws an axis laid out across the chart. Its labels sit above or below the content rectangle,
 * and its limit lines, zero line and grid lines run vertically from the content top to the content
 * bottom. Axis values are mapped to pixels through transformer2. computeGridPoints fills the even
 * slots of a reused x/y buffer, which renderAxisLabels then passes to drawLabels. Paths, point
 * arrays and rectangles are fields reused across calls, so each drawing method resets or
 * overwrites them first. Methods that clip the canvas save it beforehand and restore to the saved
 * count afterwards.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

public class AxisRenderer extends YAxisRenderer2 {

	public AxisRenderer(ViewPortHandler vane, YAxis yAxis, BaseMatrixTransform et) {
		super(vane, yAxis, et);
		// Sets a default alignment only; renderLimitLabels sets the alignment again for each label
		// it draws.
		limitLinePaint.setTextAlign(Paint.Align.LEFT);
	}

	/**
	 * Reused for every limit line and reset after each one is drawn, so no path is allocated per
	 * frame.
	 */
	public Path limitLinePath = new Path();

	/**
	 * Holds x0,y0,x1,y1 for one limit line; only the x slots go through the transform.
	 */
	public float[] limitPoints2 = new float[4];
	
	@Override
	public void computeAxisRange(float min, float max, boolean inverted) {
		
		// The visible range is read back from the screen only when the content area is taller than
		// 10 pixels and isScaleXInRange is false; otherwise the caller's min and max are used
		// unchanged.
		if (viewPortHandler.contentRect.height() > 10 && !viewPortHandler.isScaleXInRange()) {
			
			BaseMatrixTransform trans = transformer2;
			MPPointD p1 = trans.pixelToValue(viewPortHandler.contentRect.left, viewPortHandler.contentRect.top);
			MPPointD p2 = trans.pixelToValue(viewPortHandler.contentRect.right, viewPortHandler.contentRect.top);
			
			// Both points are taken on the top edge, so only their x values matter; when inverted,
			// the right edge gives the minimum.
			if (!inverted) {
				min = (float) p1.x;
				max = (float) p2.x;
			}
			else {
				min = (float) p2.x;
				max = (float) p1.x;
			}
			
			// The points came from a pool, so they go back to it once their values have been
			// copied into min and max.
			MPPointD.POOL.recycle(p1);
			MPPointD.POOL.recycle(p2);
		}

		computeAxisValues(min, max);
	}

	@Override
	public void renderAxisLabels(Canvas c) {

		if (axis2.enabled && axis2.drawLabels) {

			float[] positions = computeGridPoints();

			labelPaint.setTypeface(axis2.typeface);
			labelPaint.setTextSize(axis2.textSize);
			labelPaint.setColor(axis2.textColor);
			labelPaint.setTextAlign(Paint.Align.CENTER);

			float xoffset = ChartUtils.convertDpToPixel(2.5f);
			// The measured size of "Q" serves as the label height when the labels are placed below
			// the content.
			float yoffset = ChartUtils.calcTextSize(labelPaint, "Q");

			// With LEFT, the baseline sits 2.5 dp above the content top; otherwise it sits one
			// text height plus 2.5 dp below the content bottom.
			if (axis2.position == YAxis.AxisPosition.LEFT) {

					float xPos = viewPortHandler.contentRect.top
							- xoffset;
					drawLabels(c, xPos, positions,
							axis2.labelOffset);

			} else {
					drawLabels(c, viewPortHandler.contentRect.bottom
							+ yoffset + xoffset, positions,
							axis2.labelOffset);
			}
		}
	}

	@Override
	public void renderAxisLine(Canvas c) {

		if (!axis2.enabled || !axis2.drawAxisLine) return;

		axisLinePaint.setColor(axis2.axisLineColor);
		axisLinePaint.setStrokeWidth(axis2.axisLineWidth);

		if (axis2.position == YAxis.AxisPosition.LEFT) {
			c.drawLine(viewPortHandler.contentRect.left,
					viewPortHandler.contentRect.top,
					viewPortHandler.contentRect.right,
					viewPortHandler.contentRect.top, axisLinePaint);
		}
		else {
			c.drawLine(viewPortHandler.contentRect.left,
					viewPortHandler.contentRect.bottom,
					viewPortHandler.contentRect.right,
					viewPortHandler.contentRect.bottom, axisLinePaint);
		}
	}

	/**
	 * draws the LimitLines associated with this axis to the screen
	 */
	@Override
	public void renderLimitLabels(Canvas c) {

		// A null or empty list draws nothing.
		List<LineMarker> limitLines = axis2.limitLines;
		if (limitLines == null || limitLines.size() <= 0)
			return;

		float[] pts = this.limitPoints2;
		pts[0] = 0;
		pts[1] = 0;
		pts[2] = 0;
		pts[3] = 0;
		Path limitPath = limitLinePath;
		limitPath.reset();

		for (int i = 0; i < limitLines.size(); i++) {

			LineMarker l = limitLines.get(i);

			if (!l.enabled)
				continue;

			// Each line gets its own save and clip, so the clip from one line never narrows the
			// next.
			int clipRestoreCount = c.save();
			limitLineRect.set(viewPortHandler.contentRect);

			// A negative inset widens the clip by the line width on both sides, so a line on the
			// content edge is not cut in half.
			limitLineRect.inset(- l.lineWidth, 0);
			c.clipRect(limitLineRect);

			// The limit is written to both x slots so that one transform yields the line's pixel
			// x. The y slots are then replaced with the content top and bottom.
			pts[2] = pts[0] = l.limit;
			this.transformer2.pointValuesToPixel(pts);

			pts[1] = viewPortHandler.contentRect.top;
			pts[3] = viewPortHandler.contentRect.bottom;

			limitPath.moveTo(pts[0], pts[1]);
			limitPath.lineTo(pts[2], pts[3]);

			// draw the limit-line
			limitLinePaint.setStyle(Paint.Style.STROKE);
			// Stroke settings are applied again on every pass because drawing the previous label
			// cleared the path effect and changed the colour and width.
			limitLinePaint.setColor(l.lineColor);
			limitLinePaint.setPathEffect(l.dashPathEffect);
			limitLinePaint.setStrokeWidth(l.lineWidth);

			c.drawPath(limitPath, limitLinePaint);
			limitPath.reset();

			String label = l.label;

			// if drawing the limit-value label is enabled
			if (label != null && !label.equals("")) {

				limitLinePaint.setStyle(l.textStyle);
				limitLinePaint.setPathEffect(null);
				limitLinePaint.setColor(l.textColor);
				limitLinePaint.setTypeface(l.typeface);
				limitLinePaint.setStrokeWidth(0.5f);
				limitLinePaint.setTextSize(l.textSize);

				// For example, a lineWidth of 2 and a labelOffsetX of 3 put the label 5 pixels to
				// the right (RIGHT_*) or left (LEFT_*) of the line.
				float xOffset = l.lineWidth + l.labelOffsetX;
				final float yOffset = ChartUtils.convertDpToPixel(2f)
						+ l.labelOffset;

				final LineMarker.LabelPosition position = l.labelPosition;

				// The top positions move the baseline down by the measured label size so the text
				// lies inside the content. Any position other than the three named ones falls to
				// the bottom-left case.
				if (position == LineMarker.LabelPosition.RIGHT_TOP) {

					final float labelLineWidth = ChartUtils.calcTextSize(limitLinePaint, label);
					limitLinePaint.setTextAlign(Paint.Align.LEFT);
					c.drawText(label, pts[0]+xOffset, viewPortHandler.contentRect.top+yOffset+labelLineWidth, limitLinePaint);

				} else if (position == LineMarker.LabelPosition.RIGHT_BOTTOM) {

					limitLinePaint.setTextAlign(Paint.Align.LEFT);
					c.drawText(label, pts[0]+xOffset, viewPortHandler.contentRect.bottom-yOffset, limitLinePaint);
				} else if (position == LineMarker.LabelPosition.LEFT_TOP) {

					limitLinePaint.setTextAlign(Paint.Align.RIGHT);
					final float labelLineWidth2 = ChartUtils.calcTextSize(limitLinePaint, label);
					c.drawText(label, pts[0]-xOffset, viewPortHandler.contentRect.top+yOffset+labelLineWidth2, limitLinePaint);
				} else {
					limitLinePaint.setTextAlign(Paint.Align.RIGHT);
					c.drawText(label, pts[0]-xOffset, viewPortHandler.contentRect.bottom-yOffset, limitLinePaint);
				}
			}
			c.restoreToCount(clipRestoreCount);
		}
	}

	
	@Override
	public void drawLabels(Canvas c, float pos,

            float[] positions, float offset) {

        labelPaint.setTypeface(axis2.typeface);
        labelPaint.setTextSize(axis2.textSize);
        labelPaint.setColor(axis2.textColor);

        // For example, with entryCount 5 and both flags false, only the entries at indices 1 to 3
        // are drawn.
        final int from = !axis2.drawBottomYLabelEntry  ? 1 : 0;
        final int to = axis2.drawTopYLabelEntry
                ? axis2.entryCount
                : (axis2.entryCount - 1);

        for (int i = from; i < to; i++) {

            final String text = axis2.getFormattedLabel(i);

                // Only the even slots (x pixels) are read. The label index i maps to slot i*2.
                c.drawText(text, positions[i * 2], pos - offset, labelPaint);


        }
    }
	
	public Path gridPath2 = new Path();
	
	@Override
	public void drawZeroLine(Canvas c) {


			// The clip is widened by the zero-line width on both sides before the line is drawn.
			int clipRestoreCount = c.save();
			limitRect.set(viewPortHandler.contentRect);

			limitRect.inset(-axis2.zeroLineWidth, 0);
			
			c.clipRect(limitRect);

			// The pixel position of value 0 decides where the line goes; only its x is used.
			MPPointD pos = transformer2.originValue(0.0F, 0.0F);

			gridPaint2.setColor(axis2.zeroLineColor);
			gridPaint2.setStrokeWidth(axis2.zeroLineWidth);

			Path zeroLinePath = gridPath2;
			zeroLinePath.reset();

			// The line is drawn one pixel left of the zero position and spans the full content
			// height.
			zeroLinePath.moveTo((float) pos.x - 1,
					viewPortHandler.contentRect.top);
			zeroLinePath.lineTo((float) pos.x - 1,
					viewPortHandler.contentRect.bottom
						);
			
			

			c.drawPath(zeroLinePath, gridPaint2);
			c.restoreToCount(clipRestoreCount);
	}
	
	@Override
	public RectF computeClipRect() {
		// The clip covers the content rectangle widened horizontally by clipInset on each side;
		// gridRect is reused and returned on every call.
		gridRect.set(viewPortHandler.contentRect);
		gridRect.inset(-axis.clipInset, 0);

		return gridRect;
	}
	
	@Override
	public Path makeLinePath(Path p, int i, float[] axisY2) {
		// Appends a vertical segment at x = axisY2[i] to the given path and returns that same
		// path.
		p.moveTo(axisY2[i], viewPortHandler.contentRect.top);
		p.lineTo(axisY2[i], viewPortHandler.contentRect.bottom);
		return p;
	}
	
	@Override
	public float[] computeGridPoints() {

		// The buffer is reallocated only when the entry count changes; otherwise its values are
		// overwritten.
		if (gridPoints.length != axis2.entryCount * 2)
			gridPoints = new float[axis2.entryCount * 2];

		float[] positions = gridPoints;
		
		// Entry values go into the even slots and the odd slots are left as they are. For example,
		// entries {10, 20} give {10, ?, 20, ?} before the transform.
		for (int i = 0; i < positions.length; i += 2) {
			positions[i] = axis2.entries[i / 2];
		}

		transformer2.pointValuesToPixel(positions);

		return positions;
	}
}
