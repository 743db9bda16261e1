/*
 * Maps points from camera resolution to screen coordinates, giving one output per input in the
 * same order.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.PointF;

public class PointTransformer {
    public PointF[] transformPoints(FloatPoint[] points, boolean isTouch, Orientation orientation, Point screenResolution, Point mCameraResolution) {
        PointF[] mapped = new PointF[points.length];
        int count = 0;
        for (FloatPoint point : points) {
            float x_scaleFactor = (float) mCameraResolution.x;
            float y_scaleFactor = (float) mCameraResolution.y;
            PointF newRects = null;
            // Portrait swaps the axes: with screen 1080x1920, camera 1920x1080 and point (100,
            // 200), the result is (880, 100), or (880, 1820) for a touch.
            if (orientation == Orientation.PORTRAIT) {
                float scaleX = ((float) screenResolution.x) / y_scaleFactor;
                float scaleY = ((float) screenResolution.y) / x_scaleFactor;
                newRects = new PointF(scaleX * (y_scaleFactor - point.y), scaleY * point.x);
                if (isTouch) {
                    newRects.y = ((float) screenResolution.y) - newRects.y;
                }
            } else if (orientation == Orientation.LANDSCAPE) {
                // Landscape mirrors both axes: with screen and camera both 1920x1080, point (100,
                // 200) gives (1820, 880); a touch unmirrors x back to 100.
                float coordXScaleFactor = ((float) screenResolution.x) / x_scaleFactor;
                float coordYScaleFactor = ((float) screenResolution.y) / y_scaleFactor;
                newRects = new PointF(((float) screenResolution.x) - (point.x * coordXScaleFactor), ((float) screenResolution.y) - (point.y * coordYScaleFactor));
                if (isTouch) {
                    newRects.x = ((float) screenResolution.x) - newRects.x;
                }
            }
            // Any other orientation leaves null at this position.
            mapped[count] = newRects;
            count++;
        }
        return mapped;
    }
}
