/*
 * Draws one filled shape that turns from a circle into a teardrop with one sharp corner, rotated
 * -45 degrees, as progress goes from 0 to 1, while its fill blends from the color list's default
 * color toward its enabled-and-pressed color. updatePath rebuilds the reused path, rect and matrix
 * whenever bounds or progress change, and drawDot paints the result. animationRunnable moves
 * progress forward frame by frame through scheduleSelf for durationMs, then clears running and
 * reports to the AnimationCallback.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class StateColorDrawable extends StateColorDrawableBase implements Animatable {

    /**
     * Read by both updatePath and drawDot; 0 gives the circle in the default color and 1 the
     * pointed shape in the enabled color.
     */
    public float progress = 0f;
    public boolean reversed = false;
    public boolean running = false;
    public int durationMs = 250;
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public float startValue;
    public long startTime;
    public float size;
    public int enabledColor;
    public int defaultColor;
    public int bottomInset;
    public Path path = new Path();
    public RectF bounds = new RectF();
    public Matrix matrix = new Matrix();
    /**
     * Each run measures the time since startTime; before durationMs it reposts itself 16 ms later
     * and applies the interpolated fraction, so 125 ms into 250 gives an input of 0.5.
     */
    public final Runnable animationRunnable = new Runnable() {

        @Override
        public void run() {
            long ts = SystemClock.uptimeMillis();
            long ms = ts - startTime;
            if (ms < durationMs) {
                float invalue = ms / (float) durationMs;
                float outvalue = interpolator.getInterpolation(invalue);
                scheduleSelf(animationRunnable, ts + 16L);
                applyAnimationValue(StateColorDrawable.this, outvalue);
            } else {
                // Once the duration has passed it stops rescheduling and applies exactly 1, so the
                // last frame lands on the end value even when the final tick overshoots.
                unscheduleSelf(animationRunnable);
                running = false;
                applyAnimationValue(StateColorDrawable.this, 1.0f);
                notifyListener();
            }
        }
    };
    public AnimationCallback listener;

    public StateColorDrawable(@NonNull ColorStateList baseColor, int size) {
        super(baseColor);
        this.size = size;
        // Uses the color for the enabled and pressed states together, falling back to the default
        // color when the list has none for them.
        this.enabledColor = baseColor.getColorForState(new int[]{android.R.attr.state_enabled,
                android.R.attr.state_pressed}, baseColor.getDefaultColor());
        this.defaultColor = baseColor.getDefaultColor();
    }

    @Override
    public void start() {
        // start() overrides Animatable's start
    }

    public final void notifyListener() {
        if (listener != null) {
            if (reversed) {
                listener.onForwardFinished();
            } else {
                listener.onReverseFinished();
            }
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void stop() {
        unscheduleSelf(animationRunnable);
    }

    /**
     * The target passed to LogUtils.scaleOffsetFloat is 0 when reversed and 1 otherwise, combined
     * with startValue and the animation fraction; the new progress is then pushed into the path
     * and a redraw is requested.
     */
    public static void applyAnimationValue(StateColorDrawable drawable, float value) {
        if (drawable.reversed) {
            float base = 0f;
            drawable.progress = LogUtils.scaleOffsetFloat(base, drawable.startValue, value,
                    drawable.startValue);
        } else {
            float base = 1f;
            drawable.progress = LogUtils.scaleOffsetFloat(base, drawable.startValue, value,
                    drawable.startValue);
        }
        drawable.updatePath(drawable.getBounds());
        drawable.invalidateSelf();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updatePath(bounds);
    }

    public final void updatePath(Rect bounds) {
        float value = progress;
        Path path = this.path;
        RectF baseBounds = this.bounds;
        Matrix matrix = this.matrix;
        path.reset();
        // If not square, make square
        float diameter = Math.min(bounds.width(), bounds.height());
        float from = this.size;
        float to = diameter;
        diameter = LogUtils.scaleOffsetFloat(to, from, value, from);
        float radius = diameter / 2;
        float bigRadius = radius;
        // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // bottom-left corner shrinks: with radius 20 and progress 0.5 it is 10, and at progress 1
        // it is a sharp point.
        float littleRadius = bigRadius * (1f - value);
        float[] radii = new float[]{bigRadius, bigRadius, bigRadius, bigRadius,
                bigRadius, bigRadius, littleRadius, littleRadius};
        baseBounds.set(bounds.left, bounds.top, bounds.left + diameter, bounds.top + diameter);
        path.addRoundRect(baseBounds, radii, Path.Direction.CCW);

        matrix.reset();
        // rotate -45 degrees around the center of the square
        matrix.postRotate(-45f, bounds.left + diameter / 2, bounds.top + diameter / 2);
        // center horizontally, then move down towards the bottom minus the inset
        matrix.postTranslate((bounds.width() - diameter) / 2f, 0);
        // The downward shift scales with 1 - progress: with a diameter of 40, bottom 100 and inset
        // 0, progress 0 moves it 60 and progress 1 not at all.
        matrix.postTranslate(0, (bounds.bottom - diameter - bottomInset) * (1f - value));
        path.transform(matrix);
    }

    @Override
    public void drawDot(Canvas canvas, Paint paint) {
        // An empty path, as before any bounds or progress update, draws nothing.
        if (path.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);

        int dA = enabledColor;
        int pA = defaultColor;

        float fra = progress;
        float t = 1 - fra;

        // Each channel is a linear blend weighted by progress and truncated to int: alpha 255
        // against 0 at progress 0.5 gives 127.
        float a = (float) Color.alpha(dA) * fra + (float) Color.alpha(pA) * t;
        float b = (float) Color.red(dA) * fra + (float) Color.red(pA) * t;
        float c = (float) Color.green(dA) * fra + (float) Color.green(pA) * t;
        float d = (float) Color.blue(dA) * fra + (float) Color.blue(pA) * t;
        paint.setColor(Color.argb((int) a, (int) b, (int) c, (int) d));
        canvas.drawPath(path, paint);
    }

    public interface AnimationCallback {
        void onForwardFinished();

        void onReverseFinished();
    }
}
