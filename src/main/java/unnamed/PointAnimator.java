/*
 * Animates a point onto any target object. Each frame, the 0-to-1 animated fraction goes to a
 * subclass's applyFraction, which fills a shared PointF, and the setter then applies that point to
 * the target. The target is held weakly, and the animation cancels itself once the target has been
 * collected.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.PointF;

import java.lang.ref.WeakReference;

@TargetApi(14)
public abstract class PointAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Reused on every frame, so the setter receives the same PointF instance each time, with new
     * coordinates.
     */
    public PointF point = new PointF();
    public PointPropertySetter setter;
    public WeakReference targetRef;

    public abstract void applyFraction(PointF pointF, float f);

    public PointAnimator(Object obj, PointPropertySetter pointPropertySetter) {
        this.targetRef = new WeakReference(obj);
        this.setter = pointPropertySetter;
        setFloatValues(0.0f, 1.0f);
        addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object obj = this.targetRef.get();
        if (obj == null) {
            cancel();
        } else {
            applyFraction(this.point, valueAnimator.getAnimatedFraction());
            this.setter.set(obj, this.point);
        }
    }
}
