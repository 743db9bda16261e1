/*
 * Acts only on animation repeats: each repeat flips the owner's reverse flag, and whenever the
 * flag becomes true the offset advances 60 degrees modulo 360, e.g. 330 becomes 30.
 */
package unnamed;

import android.animation.Animator;

public class RingAnimatorListener implements Animator.AnimatorListener {

    public final ArcProgressDrawable owner;

    public RingAnimatorListener(
            ArcProgressDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        owner.reverse = !owner.reverse;

        if (owner.reverse) {
            owner.offset = (owner.offset + 60.0F) % 360.0F;
        }
    }
}
