package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Turns the spinner: 0 to 360 degrees every 2 s, at an even pace, without end.
 */
public class RotateAnimator implements AnimatorProvider {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);

    public RotateAnimator(ValueAnimator.AnimatorUpdateListener updateListener) {
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(updateListener);
    }

    @Override
    public ValueAnimator createAnimator() {
        return animator;
    }
}
