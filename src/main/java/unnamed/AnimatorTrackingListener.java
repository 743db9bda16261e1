/*
 * Keeps two collections in step with each animator's lifetime: on start the animator joins the
 * host's currentAnimators, and on end it leaves both that list and the given ArrayMap.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.util.ArrayMap;

public class AnimatorTrackingListener extends AnimatorListenerAdapter {
    public final AnimationSet host;
    public final ArrayMap animators;

    @Override
    public void onAnimationEnd(Animator animator) {
        animators.remove(animator);
        host.currentAnimators.remove(animator);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        host.currentAnimators.add(animator);
    }

    public AnimatorTrackingListener(AnimationSet host, ArrayMap animators) {
        this.host = host;
        this.animators = animators;
    }
}
