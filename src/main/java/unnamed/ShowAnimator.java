/*
 * Builds a one-second animator that grows scale from 0 to 1 while alpha drops from 255 to 0. Both
 * tracks share keyframes at fractions 0 and 1.
 */
package unnamed;

import android.animation.ValueAnimator;

public class ShowAnimator extends AnimationBase {

    public ShowAnimator() {
        // Starts at scale 0, matching the first keyframe, so the object is not shown at full size
        // before the animation runs.
        setScale(0f);
    }

    @Override
    public ValueAnimator createAnimator() {
        float[] fractions = {0f, 1f};
        AnimatorBuilder animatorBuilder = new AnimatorBuilder(this);
        animatorBuilder.setKeyframes(fractions, SCALE, new Float[]{0f, 1f});
        animatorBuilder.setKeyframes(fractions, ALPHA, new Integer[]{255, 0});
        animatorBuilder.duration = 1000L;
        animatorBuilder.setFractions(fractions);
        return animatorBuilder.build();
    }
}
