/*
 * Draws a stroked circle centred in the drawable's bounds, using the paint the base class
 * supplies; nothing is drawn while drawBounds is null.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleOverlay extends AlphaPaintDrawable {

    @Override
    public void drawWithPaint(Canvas pCanvas, Paint pPaint) {
        if (drawBounds != null) {
            pPaint.setStyle(Paint.Style.STROKE);
            // The radius is half the shorter side and the stroke is a twelfth of it, both with
            // integer division. For example, 120x80 bounds give a radius of 40 and a stroke width
            // of 3.
            int radius = Math.min(drawBounds.width(), drawBounds.height())/2;
            pPaint.setStrokeWidth(radius/12);
            pCanvas.drawCircle(drawBounds.centerX(), drawBounds.centerY(), radius, pPaint);
        }
    }

}
