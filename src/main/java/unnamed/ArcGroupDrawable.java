/*
 * Draws two animated children that share one small rect at the top-left of the drawable's area and
 * move half a cycle apart. Each child runs an 1800 ms animator that rotates it through -360
 * degrees while it travels the four corners of a path and shrinks to half size on two of them. The
 * second child's 900 ms lag is set per platform level: on N and above through startOffset, below N
 * through addChildren.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;

public class ArcGroupDrawable extends CompositeDrawable {

    /**
     * One child whose startOffset becomes its animationDelay in ms on N and above, with negative
     * offsets clamped to 0.
     */
    public class ArcAnimation extends RectPainter {

        public int startOffset;

        public ArcAnimation(int startOffset) {
            this.startOffset = startOffset;
        }

        @Override
        public ValueAnimator createAnimator() {
            // All four properties share these fractions; between 0.5 and 0.51 only the rotation
            // changes, by one degree.
            float[] fractions = {0.0f, 0.25f, 0.5f, 0.51f, 0.75f, 1f};
            AnimatorBuilder builder = new AnimatorBuilder(this);
            builder.setKeyframes(fractions, BaseDrawable.ROTATE, new Integer[]{0, -90, -179, -180, -270, -360});
            // The X and Y frames together trace (0,0), (0.75,0), (0.75,0.75), (0,0.75), (0,0),
            // with scale at 0.5 on the second and fourth points.
            builder.setKeyframes(fractions, BaseDrawable.TRANSLATE_X_PERCENTAGE, new Float[]{0f, 0.75f, 0.75f, 0.75f, 0f, 0f});
            builder.setKeyframes(fractions, BaseDrawable.TRANSLATE_Y_PERCENTAGE, new Float[]{0f, 0f, 0.75f, 0.75f, 0.75f, 0f});
            builder.setKeyframes(fractions, BaseDrawable.SCALE, new Float[]{1f, 0.5f, 1f, 1f, 0.5f, 1f});
            builder.duration = 1800;
            builder.setFractions(fractions);
            // Start delay is applied only on N and above, as animationDelay, which start() sets on
            // the animator after this; below N the second child gets animationDelay -900, half the
            // 1800 ms cycle, in addChildren instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                animationDelay = startOffset < 0 ? 0 : startOffset;
            return builder.build();
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        Rect r = clipSquare(bounds);
        super.onBoundsChange(r);
        for (int i = 0; i < getChildCount(); ++i) {
            BaseDrawable c = getChild(i);
            // Both children get the same rect, a quarter of r's width and height at its top-left;
            // for r = (0,0,200,200) that is (0,0,50,50).
            c.setDrawBounds(r.left, r.top, r.left + r.width() / 4, r.top + r.height() / 4);
        }
    }

    @Override
    public BaseDrawable[] createChildren() {
        // Order matters: addChildren treats index 1 as the lagging child.
        return new BaseDrawable[]{new ArcAnimation(0), new ArcAnimation(900)};
    }

    @Override
    public void addChildren(BaseDrawable... children) {
        // Below N it indexes children[1], so it needs at least two children.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            children[1].animationDelay = -900;
        }
    }
}
