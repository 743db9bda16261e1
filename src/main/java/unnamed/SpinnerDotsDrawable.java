/*
 * Draws four dots that appear and flip in turn around the center of a square. Each SpinnerDot
 * fills the top-left quarter and pivots at its bottom-right corner, and drawChildren rotates the
 * canvas before drawing each one so that quarter lands in four places. All dots run the same 2400
 * ms keyframe animation, staggered by 300 ms.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.view.animation.LinearInterpolator;

public class SpinnerDotsDrawable extends CompositeDrawable {
    /**
     * When true, the dots use the largest square that still fits after a 45-degree turn.
     */
    public boolean insetForRotation = false;

    public SpinnerDotsDrawable() {

    }

    @Override
    public BaseDrawable[] createChildren() {
        SpinnerDot[] spinnerDotList = new SpinnerDot[4];//4个点点
        for (int i = 0; i < spinnerDotList.length; i++) {
            spinnerDotList[i] = new SpinnerDot();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Delays of 0, 300, 600 and 900 ms; below Android N they become −1200, −900, −600
                // and −300.
                spinnerDotList[i].animationDelay = (i * 300);
            } else {
                spinnerDotList[i].animationDelay = ((i * 300) - 1200);//延迟
            }
        }
        return spinnerDotList;
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        Rect bounds = clipSquare(rect);
        int min = Math.min(bounds.width(), bounds.height());
        if (this.insetForRotation) {
            // shrink to the square that still fits when rotated by 45 degrees
            min = (int) Math.sqrt(min * min / 2);
            // For a 100 px side: sqrt(5000) ≈ 70.7, truncated to 70, so 15 px comes off each side.
            int width = (bounds.width() - min) / 2;
            int height = (bounds.height() - min) / 2;
            bounds = new Rect(bounds.left + width, bounds.top + height, bounds.right - width, bounds.bottom - height);
        }

        // One pixel past the midpoint: a 100 px square gives each dot 51 × 51 px.
        int right = bounds.left + (min / 2) + 1;
        int bottom = bounds.top + (min / 2) + 1;
        int i = 0;
        while (i < getChildCount()) {
            BaseDrawable child = getChild(i);
            child.setDrawBounds(bounds.left, bounds.top, right, bottom);//取一半
            child.pivotX = child.drawBounds.right;
            child.pivotY = child.drawBounds.bottom;
            i++;
        }
    }

    @Override
    public void drawChildren(Canvas canvas) {
        Rect bounds = clipSquare(getBounds());

        for (int i = 0; i < getChildCount(); i++) {
            // Restoring to this count stops rotations from adding up across dots.
            int save = canvas.save();
            canvas.rotate((float) ((i * 90) + 45), (float) bounds.centerX(), (float) bounds.centerY());//四等分,旋转canvas从左上 右上 右下 左下 原点在中心
            getChild(i).draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    public class SpinnerDot extends RectPainter {
        public SpinnerDot() {
            // Matches the first keyframe, so nothing shows before the animation starts.
            this.alpha = 0;
            getChildCount();
            this.rotateX = -180;//开始的角度 -180
        }

        @Override
        public ValueAnimator createAnimator() {//0,100,250,750,900,1000
            // At 2400 ms: hidden until 240 ms, fading in while X turns to 0 by 600, shown until
            // 1800, then Y turns to 180 and it fades out by 2160.
            float[] fractions = new float[]{0.0f, 0.1f, 0.25f, 0.75f, 0.9f, 1.0f};
            AnimatorBuilder builder = new AnimatorBuilder(this);
            Integer[] alphas = new Integer[6];
            alphas[0] = Integer.valueOf(0);
            alphas[1] = Integer.valueOf(0);
            alphas[2] = Integer.valueOf(255);
            alphas[3] = Integer.valueOf(255);
            alphas[4] = Integer.valueOf(0);
            alphas[5] = Integer.valueOf(0);//0  0  255  255  0  0
            builder.setKeyframes(fractions, ALPHA, alphas);

            Integer[] rotationsX = new Integer[6];
            rotationsX[0] = Integer.valueOf(-180);
            rotationsX[1] = Integer.valueOf(-180);
            rotationsX[2] = Integer.valueOf(0);
            rotationsX[3] = Integer.valueOf(0);
            rotationsX[4] = Integer.valueOf(0);
            rotationsX[5] = Integer.valueOf(0);
            builder.setKeyframes(fractions, ROTATE_X, rotationsX);

            Integer[] rotationsY;
            rotationsY = new Integer[6];
            rotationsY[0] = 0;//0  0  0    0  180 180
            rotationsY[1] = 0;
            rotationsY[2] = 0;
            rotationsY[3] = 0;
            rotationsY[4] = 180;
            rotationsY[5] = 180;
            builder.setKeyframes(fractions, ROTATE_Y, rotationsY);

            builder.duration = 2400;
            builder.interpolator = new LinearInterpolator();
            return builder.build();
        }
    }
}
