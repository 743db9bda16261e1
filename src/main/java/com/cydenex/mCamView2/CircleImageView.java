/*
 * Draws an image view clipped to a circle and outlined with a white ring. The clip path is built
 * once, from the view's measured size at its first draw, and reused on every later draw. In onDraw
 * the ring is drawn before the clip is set, and the canvas is restored after the image is drawn.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CircleImageView extends AppCompatImageView {

    public PaintFlagsDrawFilter drawFilter;
    public Paint paint;
    public Path circlePath;

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public void init() {

        // Turns on antialiasing and bitmap filtering for the canvas while the image is drawn, so
        // the clipped edge and scaled bitmap are smoothed.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Create a Paint object for the border
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // Set transparent
        paint.setColor(Color.TRANSPARENT);
        // Stroke style draws only the outline of the circle, not a filled disc.
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int radius = getWidth() / 2;
        // Draw border
        paint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
        paint.setStrokeWidth(4);
        // For a 100x100 view, w = h = 98: the ring is centered at (49, 49) with radius 47, and the
        // clip radius is min(49, 44) = 44.
        float w = getMeasuredWidth() - 2.0f;
        float h = getMeasuredHeight() - 2.0f;
        // The path keeps the size measured at the first draw.
        if (circlePath == null) {
            circlePath = new Path();
            circlePath.addCircle(w / 2.0f, h / 2.0f, (float) Math.min(w / 2.0f,
                    (h / 2.0) - 5), Path.Direction.CCW);
            circlePath.close();
        }
        // The ring is drawn before clipping, so it is not cut by the circular clip.
        canvas.drawCircle(w / 2.0f, h / 2.0f, Math.min(w / 2.0f, h / 2.0f) - 2.0f, paint);

        // Restoring to the count taken before save() removes the clip, so later drawing on this
        // canvas is not clipped.
        int saveCount = canvas.getSaveCount();

        // Save uncliped canvas
        canvas.save();

        // Set the draw filter
        canvas.setDrawFilter(drawFilter);
        // Cut the circular area
        canvas.clipPath(circlePath, Region.Op.INTERSECT);
        
        // Set the draw filter
        canvas.setDrawFilter(drawFilter);

        // Draw a color
        canvas.drawColor(Color.TRANSPARENT);

        super.onDraw(canvas);

        // Restore the unclipped canvas
        canvas.restoreToCount(saveCount);
    }

}
