/*
 * Fills a path-shaped area of a chart with a color or a drawable. From API 18 it clips the canvas
 * to the path and paints inside it, then restores the canvas. Below that level, colors are drawn
 * as a filled path with the shared paint, and drawables are refused.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;

public abstract class ClipFillRenderer extends GridLineRenderer {

    public ClipFillRenderer(Transformer trans, ViewPortHandler viewPortHandler) {
        super(trans, viewPortHandler);
    }

    public void drawClippedColor(Canvas c, Path clipPath, int fillColor, int alpha) {

        // The fill color's own alpha byte is replaced: alpha 0x80 with 0xFF123456 gives
        // 0x80123456; alpha should stay within 0 to 255.
        int color = (alpha << 24) | (fillColor & 0xffffff);
        boolean isAndroid4ormore = ChartUtils.getSdkInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2;
        if (isAndroid4ormore == true) {
            int previous = c.save();
            c.clipPath(clipPath);
            c.drawColor(color);
            c.restoreToCount(previous);
        }
        else {
            // The shared paint's style and color are put back afterwards, so later drawing is
            // unaffected.
            Paint.Style previous = paint.getStyle();
            int previousColor = paint.getColor();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            c.drawPath(clipPath, paint);
            paint.setColor(previousColor);
            paint.setStyle(previous);
        }
    }

    public void drawClippedDrawable(Canvas c, Path clipPath, Drawable drawable) {
        boolean isAndroid4ormore = ChartUtils.getSdkInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2;
        if (isAndroid4ormore == false) {
            throw new RuntimeException("Fill-drawables not (yet) supported below API level 18, " +
                    "this code was run on API level "+ Build.VERSION.SDK_INT + ".");
        }
        int previous = c.save();
        c.clipPath(clipPath);

        RectF bounds = viewPortHandler.contentRect;
        // The drawable covers the whole content area and the clip limits what shows; the bounds
        // are truncated to ints.
        drawable.setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        drawable.draw(c);

        c.restoreToCount(previous);
    }
}
