package unnamed;

import android.content.res.Resources;

/**
 * Chart helpers: a(dp) converts density-independent pixels to pixels of this display.
 */
public class lf {
    public static float a(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
