/*
 * Animator listener that turns each animated float into a rectangle update for a
 * FloatRectListener, then invalidates the target view so it redraws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatRectListener callback;
    public final float offset;
    public final View targetView;

    public RotationUpdateListener(float f, FloatRectListener f2, View view) {
        this.offset = f;
        this.callback = f2;
        this.targetView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float f = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // The first argument is 285 minus the value plus offset, so a value of 90 with offset 10
        // gives 205; the value itself is passed as the third argument.
        this.callback.onRectChanged(285.0f - f + this.offset, -1.0f, f, -1.0f);
        this.targetView.invalidate();
    }
}
