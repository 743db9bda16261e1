/*
 * Collects PropertyValuesHolders for one BaseDrawable; build then turns them into an
 * ObjectAnimator that animates all those properties together and repeats forever. Callers add
 * keyframes for each property with setKeyframes, may set a piecewise easing with setFractions, and
 * call build last. The duration defaults to 2000 ms and startDelay to 0.
 */
package unnamed;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the endless animator of one indicator part from keyframes of its properties.
 */
public class AnimatorBuilder {
    public final BaseDrawable target;
    public final List<PropertyValuesHolder> holders = new ArrayList<>();
    public long duration = 2000L;
    public long startDelay;
    public TimeInterpolator interpolator;

    public AnimatorBuilder(BaseDrawable target) {
        this.target = target;
    }

    /**
     * The property takes values[i] at fraction fractions[i] of each cycle.
     */
    public AnimatorBuilder setKeyframes(float[] fractions, Property<BaseDrawable, Integer> property, Integer[] values) {
        // fractions must hold at least values.length entries, or the loop throws
        // ArrayIndexOutOfBoundsException; each fraction is a position within one cycle, from 0 to
        // 1.
        Keyframe[] frames = new Keyframe[values.length];
        for (int i = 0; i < values.length; i++) {
            frames[i] = Keyframe.ofInt(fractions[i], values[i]);
        }
        holders.add(PropertyValuesHolder.ofKeyframe(property, frames));
        return this;
    }

    /**
     * The property takes values[i] at fraction fractions[i] of each cycle.
     */
    public AnimatorBuilder setKeyframes(float[] fractions, Property<BaseDrawable, Float> property, Float[] values) {
        Keyframe[] frames = new Keyframe[values.length];
        for (int i = 0; i < values.length; i++) {
            frames[i] = Keyframe.ofFloat(fractions[i], values[i]);
        }
        holders.add(PropertyValuesHolder.ofKeyframe(property, frames));
        return this;
    }

    /**
     * Eases in and out between each pair of neighbouring keyframe fractions.
     */
    public AnimatorBuilder setFractions(final float[] fractions) {
        final TimeInterpolator ease = new AccelerateDecelerateInterpolator();
        // Each keyframe segment gets its own ease-in-out. For fractions {0, 0.5, 1} and input
        // 0.125, the segment 0 to 0.5 gives t = 0.25, the ease gives about 0.146, and the result
        // is 0 + 0.146 × 0.5 ≈ 0.073. Segments whose end is not above their start are skipped.
        interpolator = new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                for (int i = 1; i < fractions.length; i++) {
                    float start = fractions[i - 1];
                    float end = fractions[i];
                    if (input <= end && end > start) {
                        return start + ease.getInterpolation((input - start) / (end - start)) * (end - start);
                    }
                }
                // Input beyond the last fraction, or a fractions array shorter than two, passes
                // through unchanged.
                return input;
            }
        };
        return this;
    }

    public ValueAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target,
                holders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Without setFractions, the animator keeps its default interpolator.
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        return animator;
    }
}
