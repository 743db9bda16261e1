/*
 * Chains spinner animations. While the rotation animator runs, the spinner is marked reversed; if
 * it ends without being cancelled, the mark is cleared, trimOffset advances and the shrink
 * animator starts.
 */
package unnamed;

import android.animation.Animator;

public class RotationAnimatorListener implements Animator.AnimatorListener {
    public final SpinnerDrawable2 spinner;
    public boolean cancelled;

    public RotationAnimatorListener(SpinnerDrawable2 spinner) {
        this.spinner = spinner;
        this.cancelled = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.cancelled = false;
        spinner.reversed = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationCancel before onAnimationEnd, so a cancelled rotation does not
        // start the shrink.
        if (!cancelled) {
            spinner.reversed = false;
            // For example, a rotateDuration of 270 adds 90.
            spinner.trimOffset += 360 - spinner.rotateDuration;
            spinner.shrinkAnimator.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
