package unnamed;

import android.animation.TypeEvaluator;
import android.annotation.TargetApi;
import android.graphics.Rect;

/**
 * Interpolates between two Rects. When a reusable Rect is set it is filled
 * and returned, otherwise a new Rect is returned.
 */
@TargetApi(14)
public class RectEvaluator implements TypeEvaluator {
    public Rect reusableRect;

    /**
     * Each edge moves linearly: left 0 to 100 at fraction 0.25 gives 25. The int cast truncates
     * toward zero, so 2.5 becomes 2 and -0.5 becomes 0.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Rect startRect = (Rect) startValue;
        Rect endRect = (Rect) endValue;

        int l = startRect.left + (int) ((endRect.left - startRect.left) * fraction);
        int t = startRect.top + (int) ((endRect.top - startRect.top) * fraction);
        int r = startRect.right + (int) ((endRect.right - startRect.right) * fraction);
        int b = startRect.bottom + (int) ((endRect.bottom - startRect.bottom) * fraction);

        // A reused Rect is overwritten on every call, so callers keeping a result must copy it.
        if (reusableRect == null) {
            return new Rect(l, t, r, b);
        } else {
            reusableRect.set(l, t, r, b);
            return reusableRect;
        }
    }
}
