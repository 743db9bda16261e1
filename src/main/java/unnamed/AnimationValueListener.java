/*
 * Passes each animation frame's float value to a FloatRectListener as the second of four
 * arguments, with -1 for the other three.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationValueListener implements ValueAnimator.AnimatorUpdateListener {

    public final FloatRectListener target;

    public AnimationValueListener(FloatRectListener target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        target.onRectChanged(-1f, value, -1f, -1f);
    }
}
