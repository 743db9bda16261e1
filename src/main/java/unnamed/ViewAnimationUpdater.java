/*
 * Forwards each animation frame's Float value to onRectChanged as its second argument, with -1.0
 * for the other three. The animator must produce Float values.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ViewAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FloatRectListener target;

    public ViewAnimationUpdater(FloatRectListener target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float rectVal0 = (Float) animation.getAnimatedValue();
        this.target.onRectChanged(-1.0F, rectVal0, -1.0F, -1.0F);
    }
}
