/*
 * Abstract drawable whose paint colour follows a ColorStateList: setState looks up the colour for
 * the new state and redraws when it changes, and draw combines that colour with the drawable's own
 * alpha before handing the paint to the subclass's drawDot. The colour filter goes straight onto
 * the shared paint, and opacity is always reported as translucent.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * A drawable painted in the colour its colour list gives for its current state; subclasses draw
 * the shape with the paint so set.
 */
public abstract class StateColorDrawableBase extends Drawable {
    public final ColorStateList colorStateList;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int currentColor;
    public int alpha = 255;

    public StateColorDrawableBase(@NonNull ColorStateList colorStateList) {
        this.colorStateList = colorStateList;
        // Starts on the list's default colour until the first setState.
        this.currentColor = colorStateList.getDefaultColor();
    }

    public abstract void drawDot(Canvas canvas, Paint paint);

    @Override
    public boolean isStateful() {
        return colorStateList.isStateful() || super.isStateful();
    }

    @Override
    public boolean setState(int[] stateSet) {
        boolean changed = super.setState(stateSet);
        // The current colour is the fallback, so a state the list does not match keeps the last
        // colour.
        int color = colorStateList.getColorForState(stateSet, currentColor);
        if (color != currentColor) {
            currentColor = color;
            invalidateSelf();
            // Reports a change whenever the colour moved, even if the base class saw none.
            return true;
        }
        return changed;
    }

    /**
     * Draws in the state's colour, its alpha scaled by this drawable's alpha.
     */
    @Override
    public void draw(Canvas canvas) {
        int colorAlpha = currentColor >>> 24;
        // Scales by alpha mapped to 0–256, then shifts by 8: colour alpha 255 with drawable alpha
        // 128 gives 255*129>>8 = 128, and drawable alpha 255 gives 255*256>>8 = 255, unchanged.
        int scaled = colorAlpha * (alpha + (alpha >> 7)) >> 8;
        paint.setColor((currentColor & 0x00FFFFFF) | (scaled << 24));
        drawDot(canvas, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
