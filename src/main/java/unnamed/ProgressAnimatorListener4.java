/*
 * Animator update listener for a CircularProgressView: each frame it stores the animated value and
 * a value derived from it on the view, then redraws the view.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ProgressAnimatorListener4 implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressView progressView;
    public final float startValue;
    public final float endValue;

    public ProgressAnimatorListener4(CircularProgressView circularProgressView, float f, float f2) {
        this.progressView = circularProgressView;
        this.startValue = f;
        this.endValue = f2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.progressView.q = (Float) valueAnimator.getAnimatedValue();
        // With startValue 10, endValue 300 and an animated value of 90, h becomes 10 - 90 + 300 =
        // 220.
        this.progressView.h = this.startValue - this.progressView.q + this.endValue;
        this.progressView.invalidate();
    }
}
