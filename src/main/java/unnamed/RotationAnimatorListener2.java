/*
 * On each animator frame, sets the drawable's sweep angle to frameDelay plus a full turn scaled by
 * the fraction, then redraws it; a fraction of 0.25 adds 90 degrees.
 */
package unnamed;

import android.animation.ValueAnimator;

public class RotationAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {

  public final SpinnerDrawable2 drawable;

  public RotationAnimatorListener2(SpinnerDrawable2 drawable) {
    this.drawable = drawable;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {

    float progress = AnimatorUtil.getFraction(valueAnimator);
    drawable.sweepAngle = drawable.frameDelay + 360 * progress;
    drawable.invalidateSelf();
  }
}
