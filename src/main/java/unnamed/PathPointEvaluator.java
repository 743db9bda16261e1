/*
 * Moves a point along a straight line from a start to an end position as an animation fraction
 * goes from 0 to 1.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.PointF;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class PathPointEvaluator extends PointAnimator {

    public float startX;
    public float endX;
    public float startY;
    public float endY;

    public static <T> PathPointEvaluator create(T target, PointPropertySetter<T> setter, float startX, float startY, float endX, float endY) {
        PathPointEvaluator evaluator = null;
        // A null target or setter gives null rather than an evaluator, so callers must check the
        // result.
        if (target != null && setter != null) {
            evaluator = new PathPointEvaluator(target, setter);

            evaluator.startX = startX;
            evaluator.startY = startY;
            evaluator.endX = endX;
            evaluator.endY = endY;
        }
        return evaluator;
    }

    public PathPointEvaluator(Object target, PointPropertySetter setter) {
        super(target, setter);
    }

    @Override
    public void applyFraction(PointF val, float fraction) {
        // With start (0, 10), end (100, 30) and fraction 0.25, the point is (25, 15); fractions
        // outside 0 to 1 go past the ends.
        val.x = (endX - startX) * fraction + startX;
        val.y = (endY - startY) * fraction + startY;
    }

}
