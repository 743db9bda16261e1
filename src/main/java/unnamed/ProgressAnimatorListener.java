/*
 * On every animation frame, sets the target's sweepAngle from the animated float value and asks
 * the target to redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

public class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final SpinnerDrawable2 target;

    public ProgressAnimatorListener(SpinnerDrawable2 target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float ratio = AnimatorUtils.getAnimatedFloat(animation);
        // This is a linear map: ratio 0 gives frameDelay and 1 gives rotateDuration. With
        // rotateDuration 300 and frameDelay 20, ratio 0.5 gives 160.
        target.sweepAngle = ratio * (target.rotateDuration - target.frameDelay) + target.frameDelay;
        target.invalidateSelf();
    }
}
