/*
 * Draws an arc of a ring as a stroked path inside the drawable's bounds. It starts at the top (-90
 * degrees) with a sweep of zero until sweepAngle is changed. The path, arc rectangle and paint are
 * created on the first draw and reused afterwards. The rectangle and paint keep the size, stroke
 * width and color seen at that time.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ProgressRingDrawable extends Drawable {
    public RectF arcBounds;
    public int color;
    public Paint paint;
    public Path path;
    public int size;
    public float startAngle;
    public int strokeWidth;
    public float sweepAngle;

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (this.path == null) {
            this.path = new Path();
        }
        this.path.reset();
        Path path = this.path;
        if (this.arcBounds == null) {
            // Insetting by half the stroke keeps the stroke inside a size-by-size square: size 100
            // and stroke 10 give the rectangle 5,5 to 95,95.
            int i = this.strokeWidth / 2;
            float f = i;
            this.arcBounds = new RectF(f, f, getSize() - i, getSize() - i);
        }
        path.addArc(this.arcBounds, this.startAngle, this.sweepAngle);
        // The arc is laid out from the origin, so it is moved to the bounds' corner on each draw.
        this.path.offset(bounds.left, bounds.top);
        Path path2 = this.path;
        if (this.paint == null) {
            Paint paint = new Paint();
            this.paint = paint;
            paint.setAntiAlias(true);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.strokeWidth);
            this.paint.setColor(this.color);
        }
        canvas.drawPath(path2, this.paint);
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        return 1;
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int i) {
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
    }

    public int getSize() {
        return this.size;
    }

    public ProgressRingDrawable(int i, int i2, int i3) {
        this.size = i;
        this.strokeWidth = i2;
        this.color = i3;
        this.startAngle = -90.0f;
        this.sweepAngle = 0.0f;
    }
}
