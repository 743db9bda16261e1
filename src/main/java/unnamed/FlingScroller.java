/*
 * Computes scroll and fling parameters and stores them in public fields; it does not animate
 * anything itself. The static block fills a 101-sample spline table and the normalizing factor for
 * viscousFluid before any instance exists. The constructor derives pixel density and deceleration
 * from the context. fling turns a velocity into a duration, a distance and clamped final
 * positions, while startScroll records a plain start, delta and duration. mMode records which of
 * the two ran last: 1 for fling, 0 for scroll.
 */
package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {
    /**
     * Equals ln 0.75 / ln 0.9, about 2.73; fling uses it as the exponent that shapes duration and
     * distance from velocity.
     */
    public static float DECELERATION_RATE = (float) (Math.log(0.75) / Math.log(0.9));
    public static float ALPHA = 800.0F;
    public static float INFLEXION = 0.4F;
    public static float P2 = 1.0F - INFLEXION;
    public static final float[] SPLINE_POSITION = new float[101];
    public static float SPLINE_TIME_RATIO;
    public static float viscousFluidNormalize;
    public int mMode;
    public int mStartX;
    public int mStartY;
    public int mFinalX;
    public int mFinalY;
    public int mMinX;
    public int mMaxX;
    public int mMinY;
    public int mMaxY;
    public int mOverX;
    public int mOverY;
    public boolean mFinished = true;
    public float mCurrVelocity;
    public long mStartTime;
    public int mDurationMs;
    public float mDeltaX;
    public float mDeltaY;
    public float mDurationReciprocal;
    public final float mPpi;
    public float mDeceleration;
    public boolean mFlywheel;
    public Interpolator mInterpolator;

    // Fills the spline position table by bisection for each sample.
    static {
        // x_min carries over from one sample to the next, while x_max resets to 1 for each sample;
        // i advances only once a bisection converges.
        float x_min = 0.0F;
        int i = 0;
        while (i <= 100) {
            float alpha = (float)i / 100.0F;
            float x_max = 1.0F;

            while (true) {
                float x = (x_max - x_min) / 2.0F + x_min;
                float tx = 1.0F - x;
                float coef = 3.0F * x * tx;
                float cube = x * x * x;
                float d = (P2 * x + tx * INFLEXION) * coef + cube;
                // Bisection stops when the curve value d is within 1e-5 of the target fraction
                // alpha, for example alpha = 0.37 when i = 37.
                if ((double)Math.abs(d - alpha) < 1.0E-5D) {
                    SPLINE_POSITION[i] = coef + cube;
                    ++i;
                    break;
                }

                if (d > alpha) {
                    x_max = x;
                } else {
                    x_min = x;
                }
            }
        }

        SPLINE_POSITION[100] = 1.0F;
        SPLINE_TIME_RATIO = 8.0F;
        // This is set to 1 first so that viscousFluid(1) returns the raw curve value; taking its
        // reciprocal then makes viscousFluid(1) come out as exactly 1.
        viscousFluidNormalize = 1.0F;
        viscousFluidNormalize = 1.0F / viscousFluid(1.0F);
    }

    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        this.mInterpolator = interpolator;
        this.mPpi = context.getResources().getDisplayMetrics().density * 160.0f;
        this.mDeceleration = this.mPpi * 386.0878F * ViewConfiguration.getScrollFriction();
        this.mFlywheel = flywheel;
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // With flywheel on and a fling still running, the remaining velocity is added to the new
        // one, but only when both axes keep their sign.
        if (this.mFlywheel && !this.mFinished) {
            int timeSinceStart = (int)(AnimationUtils.currentAnimationTimeMillis() - this.mStartTime);
            float oldVel = this.mCurrVelocity - this.mDeceleration * (float)timeSinceStart / 2000.0F;
            float dx = (float)(this.mFinalX - this.mStartX);
            float dy = (float)(this.mFinalY - this.mStartY);
            float dist = (float)Math.sqrt((double)(dx * dx + dy * dy));
            float dvx = dx / dist * oldVel;
            float dvy = dy / dist * oldVel;
            if (Math.signum((float)velocityX) == Math.signum(dvx) && Math.signum((float)velocityY) == Math.signum(dvy)) {
                velocityX = (int)((float)velocityX + dvx);
                velocityY = (int)((float)velocityY + dvy);
            }
        }

        this.mMode = 1;
        this.mFinished = false;
        float velocity = (float)Math.sqrt((double)(velocityX * velocityX + velocityY * velocityY));
        this.mCurrVelocity = velocity;
        // Worked example: a velocity of 2000 gives INFLEXION * 2000 / ALPHA = 1, so l = 0, the
        // duration is 1000 ms and totalDistance is 800. A zero velocity makes l negative infinity,
        // so both duration and distance come out 0.
        double l = Math.log((double)(INFLEXION * velocity / ALPHA));
        this.mDurationMs = (int)(1000.0D * Math.exp(l / ((double)DECELERATION_RATE - 1.0D)));
        this.mStartTime = AnimationUtils.currentAnimationTimeMillis();
        this.mStartX = startX;
        this.mStartY = startY;
        // The zero check keeps this division from producing NaN.
        float coeffX = velocity == 0.0F ? 1.0F : (float)velocityX / velocity;
        float coeffY = velocity == 0.0F ? 1.0F : (float)velocityY / velocity;
        float totalDistance = (float)(int)(Math.exp((double)DECELERATION_RATE / ((double)DECELERATION_RATE - 1.0D) * l) * (double)ALPHA);
        this.mMinX = minX;
        this.mMaxX = maxX;
        this.mMinY = minY;
        this.mMaxY = maxY;
        // Final positions are clamped to the bounds; for example, startX 100 with velocity (2000,
        // 0) gives 900, cut down to maxX if that is smaller.
        this.mFinalX = startX + Math.round(coeffX * totalDistance);
        this.mFinalX = Math.min(this.mFinalX, this.mMaxX);
        this.mFinalX = Math.max(this.mFinalX, this.mMinX);
        this.mFinalY = startY + Math.round(totalDistance * coeffY);
        this.mFinalY = Math.min(this.mFinalY, this.mMaxY);
        this.mFinalY = Math.max(this.mFinalY, this.mMinY);
    }

    public static float viscousFluid(float x) {
        x *= SPLINE_TIME_RATIO;
        float result;
        if (x < 1.0F) {
            result = x - (1.0F - (float)Math.exp((double)(-x)));
        } else {
            // start equals the first branch's value at x = 1, so the curve is continuous there;
            // the second branch then rises toward 1 as x grows.
            float start = 0.36787945F;
            result = 1.0F - (float)Math.exp((double)(1.0F - x));
            result = start + result * 0.63212055F;
        }

        return result * viscousFluidNormalize;
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        this.mMode = 0;
        this.mFinished = false;
        this.mDurationMs = duration;
        this.mStartTime = AnimationUtils.currentAnimationTimeMillis();
        this.mStartX = startX;
        this.mStartY = startY;
        this.mFinalX = startX + dx;
        this.mFinalY = startY + dy;
        this.mDeltaX = (float)dx;
        this.mDeltaY = (float)dy;
        // A duration of 0 makes this float division give infinity rather than throw.
        this.mDurationReciprocal = 1.0F / (float)this.mDurationMs;
    }
}
