/*
 * Draws a rotating arc spinner driven by four ValueAnimators. start zeroes the angles, then runs
 * the rotate and grow animators; the listeners attached through the factory receive this drawable,
 * and draw paints an arc from rotateAngle, trimOffset and sweepAngle inside the current bounds.
 * stop cancels all four animators and redraws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public final class SpinnerDrawable2 extends Drawable implements Animatable {

    /**
     * Copied from the bounds on every bounds change; drawArc uses it as the oval.
     */
    public final RectF arcBounds = new RectF();

    public ValueAnimator rotateAnimator;
    public ValueAnimator growAnimator;
    public ValueAnimator shrinkAnimator;
    public ValueAnimator completeAnimator;

    public AnimatorFactory animatorSet;

    public float strokeWidth;
    public int strokeColor;

    public Paint paint;

    public boolean running;

    public float sweepAngle;
    public float rotateAngle;
    public float trimOffset;


    public boolean reversed;


    public Invoker callback;
    public boolean pending;
    public int frameDelay;
    public int rotateDuration;

    public SpinnerDrawable2(float strokeWidth, int strokeColor, boolean round) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;

        paint = new Paint();
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.strokeWidth);
        // Round caps give rounded arc ends; otherwise the ends are cut square.
        paint.setStrokeCap(round ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setColor(this.strokeColor);

        initAnimators();
    }

    /**
     * Each of the four animators comes from one AnimatorFactory by type, with listener objects
     * that are handed this drawable; the rotate animator's second listener is null.
     */
    public final void initAnimators() {
        animatorSet = new AnimatorFactory();
        frameDelay = 20;
        rotateDuration = 300;

        rotateAnimator = animatorSet.createAnimator(AnimatorFactory.AnimationType.ROTATE, new RotateUpdateListener(this), null);
        growAnimator = animatorSet.createAnimator(AnimatorFactory.AnimationType.GROW, new ProgressAnimatorListener(this), new RotationAnimatorListener(this));
        shrinkAnimator = animatorSet.createAnimator(AnimatorFactory.AnimationType.SHRINK, new ProgressAnimatorListener2(this), new ShrinkAnimatorListener(this));
        completeAnimator = animatorSet.createAnimator(AnimatorFactory.AnimationType.COMPLETE, new RotationAnimatorListener2(this), new SpinnerAnimatorListener(this));
    }

    @Override
    public void start() {
        running = true;

        // Angles are zeroed before the animators start, so a restart never resumes from the old
        // arc.
        resetState();

        rotateAnimator.start();
        growAnimator.start();

        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;

        rotateAnimator.cancel();
        growAnimator.cancel();
        shrinkAnimator.cancel();
        completeAnimator.cancel();

        invalidateSelf();
    }

    public final void resetState() {
        sweepAngle = 0;
        rotateAngle = 0;
        trimOffset = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        // Example: rotateAngle 90, trimOffset 30 and sweepAngle 60 give start 60; unless reversed,
        // 360 - 60 is added, so the arc spans 360 to 420 and ends at 60 instead of starting there.
        float arcStart = rotateAngle - trimOffset;
        float arcSweep = sweepAngle;

        if (!reversed) {
            arcStart += 360 - arcSweep;
        }

        canvas.drawArc(arcBounds, arcStart, arcSweep, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return 4;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        arcBounds.left = bounds.left;
        arcBounds.right = bounds.right;
        arcBounds.top = bounds.top;
        arcBounds.bottom = bounds.bottom;
    }
}
