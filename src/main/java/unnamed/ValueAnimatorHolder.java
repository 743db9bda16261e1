/*
 * Builds one float animator that runs from 300 to 20 over 1000 ms with deceleration and the
 * caller's two listeners attached.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

public class ValueAnimatorHolder implements AnimatorProvider {
    public ValueAnimator animator = ValueAnimator.ofFloat(new float[]{300.0f, 20.0f});

    @Override
    public ValueAnimator createAnimator() {
        return this.animator;
    }

    public ValueAnimatorHolder(ValueAnimator.AnimatorUpdateListener updateListener, Animator.AnimatorListener animListener) {
        this.animator.setInterpolator(new DecelerateInterpolator());
        this.animator.setDuration(1000);
        this.animator.addUpdateListener(updateListener);
        this.animator.addListener(animListener);
    }
}
