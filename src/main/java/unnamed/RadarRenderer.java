/*
 * Draws a radar chart on a Canvas in four passes: data polygons, value labels and icons, the web
 * of spokes and rings, and highlight marks. Each pass maps the entry at index j with value v to
 * polar coordinates around the chart center. The radius is (v - yChartMin) * factor * phaseY and
 * the angle is sliceAngle * j * phaseX + rotationAngle, so the animation phases scale both.
 * ChartPoints are borrowed from a shared pool and returned after drawing, and the two Path fields
 * are reset and reused.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarEntry;

public class RadarRenderer extends ClipFillRenderer {

   /**
    * Stroke paint for the web; its width, color and alpha are set anew on each drawExtras call.
    */
   public Paint webPaint;
   public Paint highlightPaint;

   public RadarChart chart;

   /**
    * Reused path for the highlight ring, reset before each ring is built.
    */
   public Path highlightPath = new Path();
   /**
    * Reused path for a data set's polygon in drawData, reset per set.
    */
   public Path linePath2 = new Path();

   public RadarRenderer(RadarChart chart, ChartAnimator animator,
                        ViewPortHandler viewPortHandler) {
      super(animator, viewPortHandler);
      this.chart = chart;
      drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      drawPaint.setStyle(Paint.Style.STROKE);
      drawPaint.setStrokeWidth(2f);
      drawPaint.setColor(Color.rgb(255, 187, 115));

      webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      webPaint.setStyle(Paint.Style.STROKE);

      highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   }

   @Override
   public void initBuffers() {
   }

   @Override
   public void drawData(Canvas canvas) {

      RadarData radarData = chart.getData();

      int maxEntryCount = ((DataSet) radarData.getMaxEntryCountSet()).getEntryCount();

      for (IRadarDataSet dataSet : radarData.mDataSets) {

         if (((BaseDataSet) dataSet).mVisible) {

            float phaseX = mAnimator.mPhaseX;
            float phaseY = mAnimator.mPhaseY;

            float sliceAngle = chart.getSliceAngle();

            // calculate the factor that is needed for transforming the value to
            // pixels
            float factor = chart.getFactor();

            ChartPoint center = chart.getCenterOffsets();
            ChartPoint pOut = ChartPoint.obtain(0f, 0f);
            Path surface = linePath2;
            surface.reset();

            boolean hasMovedToPoint = false;

            for (int j = 0; j < ((DataSet) dataSet).getEntryCount(); j++) {

               mRenderPaint.setColor(((BaseDataSet) dataSet).getColor(j));

               RadarEntry e = (RadarEntry) ((DataSet) dataSet).getEntryForIndex(j);

               // Worked example: value 8, yChartMin 0, factor 10 and phaseY 0.5 give a radius of
               // 40 px. With sliceAngle 72, phaseX 1 and rotation 270, entry 2 sits at 72 * 2 +
               // 270 = 414 degrees.
               ChartUtils.getPosition(
                center,
                (e.c() - chart.getYChartMin()) * factor
                 * phaseY,
                sliceAngle * j * phaseX + chart.getRotationAngle(), pOut);

               // Points whose y is NaN are left out. The first usable point starts the path with
               // moveTo, so no line is drawn in from the origin.
               if (!Float.isNaN(pOut.y)) {

                  if (!hasMovedToPoint) {

                     surface.moveTo(pOut.x, pOut.y);
                     hasMovedToPoint = true;

                  } else
                     surface.lineTo(pOut.x, pOut.y);
               }
            }

            // if this is the largest set, draw a line to the center too
            if (((DataSet) dataSet).getEntryCount() > maxEntryCount) {
               surface.lineTo(center.x, center.y);
            }

            // Closing joins the last point back to the first, so the polygon can be filled and
            // clipped.
            surface.close();

            LineRadarDataSet lineDataSet = (LineRadarDataSet) dataSet;
            // A fill drawable takes precedence over the fill color; the color branch also applies
            // the set's fill alpha.
            if (lineDataSet.mDrawFilled) {

               Drawable filledDrawable = lineDataSet.mFillDrawable;
               if (filledDrawable != null) {

                  drawClippedDrawable(canvas, surface, filledDrawable);
               } else {

                  drawClippedColor(canvas, surface,
                          lineDataSet.mFillColor, lineDataSet.mFillAlpha
                  );
               }
            }

            // The stroke keeps the color set for the last entry in the loop above, because
            // mRenderPaint's color is overwritten for each entry.
            mRenderPaint.setStrokeWidth(lineDataSet.getLineWidth());
            mRenderPaint.setStyle(Paint.Style.STROKE);

            // draw the line (only if filled is disabled or alpha is below 255)
            if (!lineDataSet.mDrawFilled
              || lineDataSet.mFillAlpha < 255)
               canvas.drawPath(surface, mRenderPaint);

            // Both points are obtained inside this per-set block, so they go back to the pool on
            // each iteration.
            ChartPoint.pool.recycle(center);
            ChartPoint.pool.recycle(pOut);
         }
      }
   }

   @Override
   public void drawValues(Canvas c) {

      float phaseX = mAnimator.mPhaseX;
      float phaseY = mAnimator.mPhaseY;

      float sliceAngle = chart.getSliceAngle();

      // calculate the factor that is needed for transforming the value to
      // pixels
      float factor = chart.getFactor();

      ChartPoint center = chart.getCenterOffsets();
      ChartPoint pOut = ChartPoint.obtain(0f, 0f);
      ChartPoint pIcon = ChartPoint.obtain(0f, 0f);

      // Labels are drawn 5 dp above their point, converted to pixels for the current screen
      // density.
      float yoffset = ChartUtils.convertDpToPixel(5f);

      for (int i = 0; i < chart.getData().getDataSetCount(); i++) {

         IRadarDataSet dataSet = chart.getData().getDataSetByIndex(i);

         if (!shouldDraw(dataSet))
            continue;

         // apply the text-styling defined by the DataSet
         applyValueTextStyle(dataSet);

         // The set's icon offset is copied into a pooled point and converted from dp to pixels;
         // that point is recycled at the end of this set.
         ChartPoint iconsOffset = ChartPoint.obtain(((BaseDataSet) dataSet).mIconsOffset);
         iconsOffset.x = ChartUtils.convertDpToPixel(iconsOffset.x);
         iconsOffset.y = ChartUtils.convertDpToPixel(iconsOffset.y);

         for (int j = 0; j < ((DataSet) dataSet).getEntryCount(); j++) {

            RadarEntry entry = (RadarEntry) ((DataSet) dataSet).getEntryForIndex(j);

            float r = (entry.c() - chart.getYChartMin()) * factor
              * phaseY;
            float angle = sliceAngle * j * phaseX + chart.getRotationAngle();

            ChartUtils.getPosition(center, r, angle, pOut);

            if (((BaseDataSet) dataSet).mDrawValues) {

               // The label shows the raw entry value, formatted by the set's formatter and colored
               // by the per-entry value text color.
               drawValue(c, ((BaseDataSet) dataSet).getValueFormatter(), entry.c(),
                 entry, i, pOut.x, pOut.y - yoffset,
                 ((BaseDataSet) dataSet).getValueTextColor(j)
               );
            }

            if (entry.getIcon() != null && ((BaseDataSet) dataSet).mDrawIcons) {

               Drawable icon = entry.getIcon();

               ChartUtils.getPosition(
                center,
                (entry.c()) * factor * phaseY
                  + iconsOffset.y,
                sliceAngle * j * phaseX + chart.getRotationAngle(), pIcon);
               pIcon.y += iconsOffset.x;

               ChartUtils.drawImage(c, icon, (int) pIcon.x, (int) pIcon.y,
                       icon.getIntrinsicWidth(),
                       icon.getIntrinsicHeight());
            }
         }

         ChartPoint.pool.recycle(iconsOffset);
      }

      // These three points are shared across every set, so they are recycled once, after the loop.
      ChartPoint.pool.recycle(center);
      ChartPoint.pool.recycle(pOut);
      ChartPoint.pool.recycle(pIcon);
   }

   @Override
   public void drawExtras(Canvas c) {

      float sliceAngle = chart.getSliceAngle();

      // calculate the factor that is needed for transforming the value to
      // pixels
      float factor = chart.getFactor();
      float rotationangle = chart.getRotationAngle();

      ChartPoint center = chart.getCenterOffsets();

      // draw the web lines that come from the center
      webPaint.setStrokeWidth(chart.getWebLineWidth());
      // Alpha is set after color because Paint.setColor also replaces the alpha channel.
      webPaint.setColor(chart.getWebColor());
      webPaint.setAlpha(chart.getWebAlpha());

      // A skip count of 1 gives a step of 2, so spokes are drawn at indices 0, 2, 4 and so on.
      final int xIncrements = 1 + chart.getSkipWebLineCount();
      int maxEntryCount = ((DataSet) chart.getData().getMaxEntryCountSet())
        .getEntryCount();

      ChartPoint p = ChartPoint.obtain(0, 0);
      for (int i = 0; i < maxEntryCount; i += xIncrements) {

         // Spokes always reach the full axis range, yRange * factor, and ignore the animation
         // phases.
         ChartUtils.getPosition(
          center,
          chart.getYRange() * factor,
          sliceAngle * i + rotationangle, p);

         c.drawLine(center.x, center.y, p.x, p.y, webPaint);
      }
      ChartPoint.pool.recycle(p);

      // draw the inner-web
      webPaint.setStrokeWidth(chart.getWebLineWidthInner());
      webPaint.setColor(chart.getWebColorInner());
      webPaint.setAlpha(chart.getWebAlpha());

      int labelCount = chart.getYAxis().mEntryCount;

      ChartPoint p1out = ChartPoint.obtain(0, 0);
      ChartPoint p2out = ChartPoint.obtain(0, 0);
      for (int j = 0; j < labelCount; j++) {

         for (int i = 0; i < chart.getData().getEntryCount(); i++) {
            // Each ring is drawn as straight segments from angle i to angle i + 1. The last
            // segment ends at sliceAngle * count + rotation, which closes the ring when the slices
            // cover a full turn.
            float r = (chart.getYAxis().mEntries[j] - chart
                    .getYChartMin()) * factor;

            ChartUtils.getPosition(center, r, sliceAngle * i
              + rotationangle, p1out);
            ChartUtils.getPosition(center, r, sliceAngle * (i + 1)
              + rotationangle, p2out);

            c.drawLine(p1out.x, p1out.y, p2out.x, p2out.y, webPaint);
         }
      }
      ChartPoint.pool.recycle(p1out);
      ChartPoint.pool.recycle(p2out);
   }

   @Override
   public void drawHighlighted(Canvas c, Highlight[] indices) {

      float sliceAngle = chart.getSliceAngle();
      // calculate the factor that is needed for transforming the value to
      // pixels
      float factor = chart.getFactor();

      ChartPoint center = chart.getCenterOffsets();
      ChartPoint pOut = ChartPoint.obtain(0f, 0f);
      ChartData radarData = chart.getData();

      for (Highlight high : indices) {

         IRadarDataSet set = (IRadarDataSet) radarData.getDataSetByIndex(high.mDataSetIndex);

         if (set == null || !((BaseDataSet) set).mHighlightEnabled)
            continue;

         // mX is truncated to an int to fetch the entry, and entries outside the set's bounds are
         // skipped.
         int xIndex = (int) high.mX;
         RadarEntry e = (RadarEntry) ((DataSet) set).getEntryForIndex(xIndex);

         if (!isInBoundsEntry(e, set))
            continue;

         float y = (e.c() - chart.getYChartMin());

         ChartUtils.getPosition(center, y * factor * mAnimator.mPhaseY,
          sliceAngle * high.mX * mAnimator.mPhaseX + chart.getRotationAngle(),
          pOut);

         high.mDrawX = pOut.x;
         high.mDrawY = pOut.y;

         drawHighlightCircle(c, pOut.x, pOut.y, set);

         // The extra ring is drawn only when it is enabled for the set and both coordinates are
         // real numbers.
         if (set.isDrawHighlightCircleEnabled() && !Float.isNaN(pOut.x) && !Float.isNaN(pOut.y)) {

            int strokeClr = set.getHighlightCircleStrokeColor();

            // 1122867 (0x112233) marks a color that is not set
            if (strokeClr == 1122867) {
               strokeClr = ((BaseDataSet) set).getColor(0);
            }

            // An alpha below 255 is folded into the stroke color; 255 keeps the color as it is.
            if (set.getHighlightCircleStrokeAlpha() < 255) {
               strokeClr = ChartColorTemplates.colorWithAlpha(strokeClr, set.getHighlightCircleStrokeAlpha());
            }

            float innerRadius = set.getHighlightCircleInnerRadius();
            float outerRadius = set.getHighlightCircleOuterRadius();
            int fillClr = set.getHighlightCircleFillColor();
            float strokeWidth = set.getHighlightCircleStrokeWidth();

            c.save();

            // Radii are given in dp; at a density of 2, an outer radius of 4 dp becomes 8 px.
            final float outset = ChartUtils.convertDpToPixel(outerRadius);
            final float inset = ChartUtils.convertDpToPixel(innerRadius);

            if (fillClr != 1122867) {
               Path clipOutEdge = highlightPath;
               clipOutEdge.reset();
               // The outer circle runs clockwise and the inner one counter-clockwise, so under the
               // default winding fill the inner disc stays empty and the fill forms a ring. With
               // an inset of 0 the whole disc is filled.
               clipOutEdge.addCircle(pOut.x, pOut.y, outset, Path.Direction.CW);
               if (inset > 0f) {
                  clipOutEdge.addCircle(pOut.x, pOut.y, inset, Path.Direction.CCW);
               }

               highlightPaint.setColor(fillClr);
               highlightPaint.setStyle(Paint.Style.FILL);
               c.drawPath(clipOutEdge, highlightPaint);
            }

            // The outline traces only the outer radius, with its stroke width converted from dp to
            // pixels.
            if (strokeClr != 1122867) {
               highlightPaint.setColor(strokeClr);
               highlightPaint.setStyle(Paint.Style.STROKE);
               highlightPaint.setStrokeWidth(ChartUtils.convertDpToPixel(strokeWidth));
               c.drawCircle(pOut.x, pOut.y, outset, highlightPaint);
            }

            c.restore();
         }
      }

      ChartPoint.pool.recycle(center);
      ChartPoint.pool.recycle(pOut);
   }
}
