/*
 * Chart renderer helper that draws a vertical line, a horizontal line or both through a point. The
 * lines span the viewport's content rectangle and use the style stored on the data set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

public abstract class GridLineRenderer extends ChartRenderer {
   public Path linePath = new Path();

   public GridLineRenderer(ChartView chart, ViewPortHandler viewPortHandler) {
      super(chart, viewPortHandler);
   }

   public void drawGridLines(Canvas canvas, float x, float y, ILineScatterCandleRadarDataSet dataSet) {
      // The data set must really be a GridLineSettings, or this cast throws ClassCastException.
      GridLineSettings settings = (GridLineSettings)dataSet;
      this.paint.setColor(settings.color);
      this.paint.setStrokeWidth(settings.strokeWidth);
      this.paint.setPathEffect(settings.pathEffect);
      if (settings.drawVertical) {
         // The shared path is reset before each line, so the horizontal pass does not redraw the
         // vertical segment.
         this.linePath.reset();
         this.linePath.moveTo(x, this.viewPortHandler.contentRect.top);
         this.linePath.lineTo(x, this.viewPortHandler.contentRect.bottom);
         canvas.drawPath(this.linePath, this.paint);
      }

      if (settings.drawHorizontal) {
         this.linePath.reset();
         this.linePath.moveTo(this.viewPortHandler.contentRect.left, y);
         this.linePath.lineTo(this.viewPortHandler.contentRect.right, y);
         canvas.drawPath(this.linePath, this.paint);
      }

   }
}
