/*
 * Moves target.sweepAngle from rotateDuration down to frameDelay as the animator value goes from 0
 * to 1, and redraws on each update.
 */
package unnamed;

import android.animation.ValueAnimator;

public class ProgressAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final  SpinnerDrawable2 target;

    public ProgressAnimatorListener2(SpinnerDrawable2 target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = AnimatorValues.floatValue(animation);
        // With rotateDuration 300, frameDelay 20 and a value of 0.5, this gives 300 - 0.5 * 280 =
        // 160.
        target.sweepAngle = target.rotateDuration - fraction * (target.rotateDuration - target.frameDelay);
        target.invalidateSelf();
    }
}
