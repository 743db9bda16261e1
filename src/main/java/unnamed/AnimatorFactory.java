/*
 * Picks an animator provider for the requested kind, hands it the listeners, and returns the
 * ValueAnimator that provider creates.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

public class AnimatorFactory {
    public enum AnimationType {
        ROTATE,
        GROW,
        SHRINK,
        COMPLETE
    }

    public ValueAnimator createAnimator(AnimationType animationType, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, Animator.AnimatorListener animatorListener) {
        int ordinal = animationType.ordinal();
        // Dispatch follows the enum's declaration order: ROTATE gets RotateAnimator with only the
        // update listener, GROW gets GrowAnimator, SHRINK gets ValueAnimatorHolder, and any other
        // ordinal gets CompleteAnimator.
        AnimatorProvider rotateAnimator = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? new CompleteAnimator(animatorUpdateListener, animatorListener) : new ValueAnimatorHolder(animatorUpdateListener, animatorListener) : new GrowAnimator(animatorUpdateListener, animatorListener) : new RotateAnimator(animatorUpdateListener);
        return rotateAnimator.createAnimator();
    }
}
