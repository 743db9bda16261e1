package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * Grows the spinner's arc: the fraction goes from 0 to 1 in 1 s, slowing at the end.
 */
public class GrowAnimator implements AnimatorProvider {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public GrowAnimator(ValueAnimator.AnimatorUpdateListener updateListener, Animator.AnimatorListener listener) {
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(1000);
        animator.addUpdateListener(updateListener);
        animator.addListener(listener);
    }

    @Override
    public ValueAnimator createAnimator() {
        return animator;
    }
}
