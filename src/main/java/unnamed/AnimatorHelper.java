/*
 * Makes an animator run at constant speed by giving it a new linear interpolator.
 */
package unnamed;

import android.animation.Animator;
import android.view.animation.LinearInterpolator;

/**
 * Animation helpers.
 */
public class AnimatorHelper {

    public static void setLinearInterpolator(Animator animator) {
        animator.setInterpolator(new LinearInterpolator());
    }
}
