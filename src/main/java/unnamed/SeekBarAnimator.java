/*
 * Wraps a ValueAnimator running from min to max and forwards every animated value to a
 * CallbackMarker as the animation position; start, stop, isRunning and update map directly onto
 * the animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;

/**
 * Animator based on the value animator
 */
@TargetApi(11)
public class SeekBarAnimator extends ViewModelCallback {

    public ValueAnimator animator;

    public SeekBarAnimator(float min, float max, final ViewModelCallback.CallbackMarker callback) {
        animator = ValueAnimator.ofFloat(min, max);
        // On each frame the current float is passed to setAnimationPosition.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                callback.setAnimationPosition(value);
            }
        });
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public void update(int progress) {
        // The progress argument becomes the animation duration in milliseconds, not a position;
        // ValueAnimator rejects negative durations with IllegalArgumentException.
        animator.setDuration(progress);
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        animator.start();
    }

}
