package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * An indicator part drawn as a circle filling its draw bounds.
 */
public abstract class AnimationBase extends AlphaPaintDrawable {
    @Override
    public void drawWithPaint(Canvas canvas, Paint paint) {
        if (drawBounds != null) {
            int radius = Math.min(drawBounds.width(), drawBounds.height()) / 2;
            canvas.drawCircle(drawBounds.centerX(), drawBounds.centerY(), radius, paint);
        }
    }
}
