/*
 * Draws a loading indicator of five bars that pulse in height in a staggered wave. The children
 * get rising start delays. The bounds are cut to a square and split into equal slots, one bar per
 * slot. Each bar runs a 1.2 s keyframe cycle on its vertical scale.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;

public class DotsLoadingDrawable extends CompositeDrawable {
    @Override
    public BaseDrawable[] createChildren() {
        DotAnimation[] animationArr = new DotAnimation[5];
        for (int i = 0; i < animationArr.length; i++) {
            animationArr[i] = new DotAnimation();
            if (Build.VERSION.SDK_INT >= 24) {
                // Delays step by 100 ms per bar, so the bars peak in turn. On API 24 and up they
                // start at 600 ms; for example, bar 2 waits 800 ms.
                animationArr[i].animationDelay = i * 100 + 600;
            } else {
                // On older platforms the delays are negative, from -1200 for bar 0 to -800 for bar
                // 4.
                animationArr[i].animationDelay = (i * 100) - 1200;
            }
        }
        return animationArr;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        bounds = clipSquare(bounds);
        int step = bounds.width() / getChildCount();
        // Each bar is three fifths of a fifth of the square width, in integer steps. For 100 px:
        // 100/5 = 20, times 3 is 60, divided by 5 is 12 px.
        int w = ((bounds.width() / 5) * 3) / 5;
        for (int i = 0; i < getChildCount(); i++) {
            BaseDrawable child = getChild(i);
            int l = (i * step) + bounds.left;
            // Each bar starts a fifth of a slot in from the slot's left edge.
            int lc = l + (step / 5);
            child.setDrawBounds(lc, bounds.top, lc + w, bounds.bottom);
        }
    }

    public class DotAnimation extends RectPainter {
        {
            scaleY = 0.4f;
        }

        @Override
        public ValueAnimator createAnimator() {
            // Scale is 0.4 at 0%, peaks at 1.0 at 20%, falls back to 0.4 at 40%, and holds there
            // to the end.
            float[] fractions = new float[]{0.0f, 0.2f, 0.4f, 1.0f};
            AnimatorBuilder builder = new AnimatorBuilder(DotAnimation.this);
            Float[] floatValues = new Float[4];
            Float minScale = 0.4f;
            floatValues[0] = minScale;
            floatValues[1] = 1.0f;
            floatValues[2] = minScale;
            floatValues[3] = minScale;
            builder.setKeyframes(fractions, BaseDrawable.SCALE_Y, floatValues);
            builder.duration = 1200L;
            builder.setTimeline(fractions);
            return builder.build();
        }
    }
}
