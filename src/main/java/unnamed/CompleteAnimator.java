package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Closes the spinner's arc into a full circle: the fraction goes from 0 to 1 in 0.5 s.
 */
public class CompleteAnimator implements AnimatorProvider {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public CompleteAnimator(ValueAnimator.AnimatorUpdateListener updateListener, Animator.AnimatorListener listener) {
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(500);
        animator.addUpdateListener(updateListener);
        animator.addListener(listener);
    }

    @Override
    public ValueAnimator createAnimator() {
        return animator;
    }
}
