/*
 * Draws the largest circle that fits centered in drawBounds, halving with integer division: an 81
 * by 120 box gives radius 40. Null bounds draw nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleRenderer extends AlphaPaintDrawable {

    @Override
    public void drawWithPaint(Canvas canvas, Paint paint) {
        if (drawBounds != null) {
            int radius = Math.min(drawBounds.width(), drawBounds.height()) / 2;
            canvas.drawCircle(drawBounds.centerX(), drawBounds.centerY(), radius, paint);
        }
    }
}
