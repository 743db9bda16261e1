/*
 * A subclass draws its shape in drawContent and may supply an animator through createAnimator,
 * which start builds on first use and then reuses. The Property constants give animators named
 * access to the transform fields, each update asks the host callback to redraw, and draw applies
 * those fields before calling drawContent. stop ends the animation and returns the transform
 * fields to neutral, leaving alpha as it is.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Property;

/**
 * One animated part of a loading indicator: drawn in its draw bounds, moved, scaled and rotated by
 * the properties its animator changes.
 */
public abstract class BaseDrawable extends Drawable
        implements ValueAnimator.AnimatorUpdateListener, Animatable, Drawable.Callback {
    /**
     * 1 draws at natural size, and scaling happens about pivotX and pivotY.
     */
    public float scale = 1f;
    /**
     * Kept at the centre of drawBounds by setDrawBounds, so new bounds also move the point the
     * part scales and turns about.
     */
    public float pivotX;
    public float pivotY;
    /**
     * Start delay in milliseconds, given to the animator only when start first creates it;
     * changing it later does not reach an existing animator.
     */
    public int animationDelay;
    /**
     * Degrees of 3D tilt applied through the Camera in draw; rotate is the flat turn in degrees.
     */
    public int rotateX;
    public int rotateY;
    public int rotate;
    /**
     * Fractions of the bounds size, not pixels: 0.25 on bounds 200 wide moves the part 50 pixels
     * right.
     */
    public float translateXPercentage;
    public float translateYPercentage;
    /**
     * Holds the value from setAlpha, 0 to 255; draw here never reads it, so applying it is left to
     * drawContent.
     */
    public int alpha = 255;
    public Rect drawBounds = new Rect();
    public ValueAnimator animator;
    public final Camera camera = new Camera();
    public final Matrix matrix = new Matrix();

    public abstract int getColor();

    public abstract void setColor(int color);

    /**
     * The animator of this part, or null for a part that does not move by itself.
     */
    public ValueAnimator createAnimator() {
        return null;
    }

    public abstract void drawContent(Canvas canvas);

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.RGBA_8888;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public void start() {
        // Calling start again while the animator is started, even during its start delay, does
        // nothing.
        if (animator != null && animator.isStarted()) {
            return;
        }
        if (animator == null) {
            // If createAnimator returns null the part stays still, and start returns without
            // invalidating.
            animator = createAnimator();
            if (animator == null) {
                return;
            }
            animator.setStartDelay(animationDelay);
        }
        // Removing first means repeated starts register this listener once, not again each time.
        animator.removeUpdateListener(this);
        animator.addUpdateListener(this);
        animator.start();
        invalidateSelf();
    }

    @Override
    public void stop() {
        // Stopping when nothing was started changes nothing, including the transform fields.
        if (animator != null && animator.isStarted()) {
            animator.removeAllUpdateListeners();
            animator.end();
            // The resets come after end, so any final values end writes through the properties are
            // overwritten.
            scale = 1f;
            rotateX = 0;
            rotateY = 0;
            rotate = 0;
            translateXPercentage = 0f;
            translateYPercentage = 0f;
        }
    }

    @Override
    public boolean isRunning() {
        // ValueAnimator.isRunning is false during the start delay, while start and stop check
        // isStarted, so this can report false for an animation already begun.
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /**
     * Sets where this part draws; it turns and scales about the centre of that rectangle.
     */
    public void setDrawBounds(int left, int top, int right, int bottom) {
        drawBounds = new Rect(left, top, right, bottom);
        pivotX = drawBounds.centerX();
        pivotY = drawBounds.centerY();
    }

    /**
     * The largest square centred in rect.
     */
    public Rect clipSquare(Rect rect) {
        // Example: a rect from (0,0) to (100,60) gives radius 30 and centre (50,30), so the square
        // runs from (20,0) to (80,60); odd sizes lose a pixel to integer division.
        int radius = Math.min(rect.width(), rect.height()) / 2;
        int cx = rect.centerX();
        int cy = rect.centerY();
        return new Rect(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Drawable.Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }

    /**
     * Draws the part moved by its translation, scaled and turned about its pivot, and tilted in 3D
     * by its X and Y rotations.
     */
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Translation uses getBounds, not drawBounds, and draw changes the canvas matrix without
        // saving it, so the caller must save and restore around it.
        canvas.translate(bounds.width() * translateXPercentage, bounds.height() * translateYPercentage);
        canvas.scale(scale, scale, pivotX, pivotY);
        canvas.rotate(rotate, pivotX, pivotY);
        // The camera step is skipped when both tilts are zero.
        if (rotateX != 0 || rotateY != 0) {
            camera.save();
            camera.rotateX(rotateX);
            camera.rotateY(rotateY);
            camera.getMatrix(matrix);
            // Moving the pivot to the origin before the camera matrix and back after makes the
            // tilt turn about the pivot rather than the canvas origin.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
            camera.restore();
            canvas.concat(matrix);
        }
        drawContent(canvas);
    }

    /**
     * These properties let an animator address the fields by object; ALPHA and SCALE go through
     * their setters, and the rest write fields directly.
     */
    public static final Property<BaseDrawable, Integer> ROTATE_X = new IntProperty("rotateX") {
        @Override
        public void set(BaseDrawable d, Integer value) {
            d.rotateX = value;
        }

        @Override
        public Integer get(BaseDrawable d) {
            return d.rotateX;
        }
    };

    public static final Property<BaseDrawable, Integer> ROTATE_Y = new IntProperty("rotateY") {
        @Override
        public void set(BaseDrawable d, Integer value) {
            d.rotateY = value;
        }

        @Override
        public Integer get(BaseDrawable d) {
            return d.rotateY;
        }
    };

    public static final Property<BaseDrawable, Integer> ROTATE = new IntProperty("rotate") {
        @Override
        public void set(BaseDrawable d, Integer value) {
            d.rotate = value;
        }

        @Override
        public Integer get(BaseDrawable d) {
            return d.rotate;
        }
    };

    public static final Property<BaseDrawable, Integer> ALPHA = new IntProperty("alpha") {
        @Override
        public void set(BaseDrawable d, Integer value) {
            d.setAlpha(value);
        }

        @Override
        public Integer get(BaseDrawable d) {
            return d.getAlpha();
        }
    };

    public static final Property<BaseDrawable, Float> SCALE = new FloatProperty("scale") {
        @Override
        public void set(BaseDrawable d, Float value) {
            d.setScale(value);
        }

        @Override
        public Float get(BaseDrawable d) {
            return d.scale;
        }
    };

    public static final Property<BaseDrawable, Float> TRANSLATE_X_PERCENTAGE = new FloatProperty("translateXPercentage") {
        @Override
        public void set(BaseDrawable d, Float value) {
            d.translateXPercentage = value;
        }

        @Override
        public Float get(BaseDrawable d) {
            return d.translateXPercentage;
        }
    };

    public static final Property<BaseDrawable, Float> TRANSLATE_Y_PERCENTAGE = new FloatProperty("translateYPercentage") {
        @Override
        public void set(BaseDrawable d, Float value) {
            d.translateYPercentage = value;
        }

        @Override
        public Float get(BaseDrawable d) {
            return d.translateYPercentage;
        }
    };

    public abstract static class IntProperty extends Property<BaseDrawable, Integer> {
        public IntProperty(String name) {
            super(Integer.class, name);
        }
    }

    public abstract static class FloatProperty extends Property<BaseDrawable, Float> {
        public FloatProperty(String name) {
            super(Float.class, name);
        }
    }
}
