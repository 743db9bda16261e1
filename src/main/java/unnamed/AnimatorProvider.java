/*
 * Supplies a ValueAnimator on demand through a single factory method.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Provides a ValueAnimator.
 */
public interface AnimatorProvider
{
    ValueAnimator createAnimator();
}
