/*
 * Holds a GradientDrawable together with a stroke width and colour that callers set.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public class BorderStyle {
    public int strokeWidth;
    public int strokeColor;
    public GradientDrawable drawable;

    public BorderStyle(GradientDrawable gradientDrawable) {
        this.drawable = gradientDrawable;
    }
}
