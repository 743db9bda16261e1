package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

/**
 * A <code>Drawable</code> that draws a shape with
 * a <code>android.graphics.Paint</code> and uses an alpha (<code>0...255</code>)
 * and a color (<code>0xAARRGGBB</code>) for the paint.
 * 
 */
public abstract class AlphaPaintDrawable extends BaseDrawable {


    public int effectiveColor;
    public int color = 0xFFFFFFFF;
    public Paint paint;

    public AlphaPaintDrawable() {
        // Computed before the paint exists so the paint starts with the effective colour.
        updateEffectiveColor();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(effectiveColor);

    }

    public final void updateEffectiveColor() {
        int alpha = this.alpha;
        int colorAlpha = color >>> 24;
        // Scales the colour's own alpha by the drawable alpha. Adding alpha>>7 maps 255 to 256, so
        // a full alpha leaves the colour alpha unchanged.
        colorAlpha *= alpha + (alpha >> 7); // make it 0..256
        colorAlpha >>= 8; // make it 0..255
        // Keeps the RGB bits of color and replaces only its top byte with the scaled alpha.
        effectiveColor = (color << 8 >>> 8) | (colorAlpha << 24);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        updateEffectiveColor();
    }

    /**
     * Gets the color of the paint.
     * 
     * @return the ARGB color.
     */
    @Override
    public int getColor() {
        return color;
    }

    /**
     * Sets the color of the paint.
     * 
     * @param color
     *            the ARGB color
     */
    @Override
    public void setColor(int color) {
        this.color = color;
        updateEffectiveColor();
    }

    @Override
    public final void drawContent(Canvas canvas) {
        // Reapplied on every draw so alpha or colour changes made since the last draw take effect.
        paint.setColor(effectiveColor);
        drawWithPaint(canvas, paint);
    }

    /**
     * Draws the shape on the canvas using the given paint.
     * 
     * @param canvas
     *            canvas to draw on
     * @param paint
     *            paint to draw with
     */
    public abstract void drawWithPaint(Canvas canvas, Paint paint);

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

}
