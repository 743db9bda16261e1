/*
 * Holds a rectangle and two per-axis ratio values in public, mutable fields.
 */
package unnamed;

import android.graphics.RectF;

public class RegionInfo {
    public RectF bounds;
    public double ratioX, ratioY;

    public RegionInfo(RectF r, double nRatioX, double nRatioY) {
        bounds = r;
        ratioX = nRatioX;
        ratioY = nRatioY;
    }
}
