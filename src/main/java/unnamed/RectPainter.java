/*
 * Fills or strokes drawBounds as a rectangle with the given Paint, and draws nothing while
 * drawBounds is null.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RectPainter extends AlphaPaintDrawable {
    @Override
    public void drawWithPaint(Canvas canvas, Paint paint) {
        if (drawBounds != null)
            canvas.drawRect(drawBounds, paint);
    }
}
