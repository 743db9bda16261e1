package unnamed;

import android.content.res.Resources;

/**
 * Chart helpers: convertDpToPixel(dp) converts density-independent pixels to pixels of this
 * display.
 */
public class ChartUtils {
    /** The value formatter of data sets that set none: one decimal digit. */
    public static final ChartValueFormatter defaultValueFormatter = new DecimalValueFormatter(1);

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
