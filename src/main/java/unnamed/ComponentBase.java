package unnamed;

import android.graphics.Color;

/**
 * Base of the chart components (axes, legend, description): enabled turns the component on,
 * xOffset and yOffset are its offsets, textSize its text size and textColor its text colour.
 */
public class ComponentBase {
    public boolean enabled = true;
    public float xOffset = ChartUtils.convertDpToPixel(5f);
    public float yOffset = ChartUtils.convertDpToPixel(5f);
    public float textSize = ChartUtils.convertDpToPixel(10f);
    public int textColor = Color.BLACK;

    /** Sets the text size in dp, kept between 6 and 24. */
    public void setTextSize(float size) {
        textSize = ChartUtils.convertDpToPixel(Math.max(6f, Math.min(24f, size)));
    }
}
