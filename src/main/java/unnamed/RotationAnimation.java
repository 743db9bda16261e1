/*
 * Builds a 1.2-second animator whose three shared keyframes turn ROTATE_X from 0 to -180 over the
 * first half, then ROTATE_Y from 0 to -180 over the second half.
 */
package unnamed;

import android.animation.ValueAnimator;

public class RotationAnimation extends AnimationBase {
    @Override
    public ValueAnimator createAnimator() {
        float[] keyframes = {0.0f, 0.5f, 1.0f};

        final AnimatorBuilder builder = new AnimatorBuilder(this);

        builder.setKeyframes(keyframes, BaseDrawable.ROTATE_X, new Integer[]{0, -180, -180});
        builder.setKeyframes(keyframes, BaseDrawable.ROTATE_Y, new Integer[]{0, 0, -180});

        builder.duration = 1200L;

        builder.setFractions(keyframes);

        return builder.build();
    }
}
