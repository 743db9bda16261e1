/*
 * Samples a cubic Bézier curve from (0,0) to (1,1), with the given control points, into parallel x
 * and y arrays at evenly spaced arc lengths. getInterpolation then binary-searches x and
 * interpolates y linearly between the two neighbouring samples.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

public class CubicBezierInterpolator implements Interpolator {
    public final float[] xValues;
    public final float[] yValues;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(0f, 0f);
        path.cubicTo(x1, y1, x2, y2, 1f, 1f);
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = pathMeasure.getLength();
        // One sample per 0.002 of curve length, plus one for the end point. For example, a
        // straight diagonal of length about 1.414 gives 707 + 1 = 708 samples.
        int count = (int) (length / 0.002f) + 1;
        xValues = new float[count];
        yValues = new float[count];
        float[] values = new float[2];
        for (int i = 0; i < count; i++) {
            // Dividing by count - 1 puts the last sample at the full length, which is exactly
            // (1,1).
            pathMeasure.getPosTan(i * length / (count - 1), values, null);
            xValues[i] = values[0];
            yValues[i] = values[1];
        }
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) {
            return 0f;
        }
        if (input >= 1f) {
            return 1f;
        }
        int start = 0;
        int end = xValues.length - 1;
        // Keeps xValues[start] <= input < xValues[end], which holds while the sampled x values
        // rise along the curve.
        while (end - start > 1) {
            int mid = (start + end) / 2;
            if (input < xValues[mid]) {
                end = mid;
            } else {
                start = mid;
            }
        }
        float xInterval = xValues[end] - xValues[start];
        // Two samples with equal x would divide by zero, so the start y is returned instead.
        if (xInterval == 0f) {
            return yValues[start];
        }
        float ratio = (input - xValues[start]) / xInterval;
        float yInterval = yValues[end] - yValues[start];
        return yValues[start] + ratio * yInterval;
    }
}
