/*
 * Copies each frame's animated value into the progress view's field i; the animator must produce
 * Float values, or the cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ProgressAnimatorListener3 implements ValueAnimator.AnimatorUpdateListener {
   public final CircularProgressView progressView;

   public ProgressAnimatorListener3(CircularProgressView progressView) {
      this.progressView = progressView;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      this.progressView.i = ((Float)animator.getAnimatedValue()).floatValue();
   }
}
