package unnamed;

import android.graphics.Color;

/**
 * Base of the chart components (axes, legend, description): enabled turns the component on,
 * xOffset and yOffset are its offsets, textSize its text size and textColor its text colour.
 */
public class ComponentBase {
    public boolean enabled = true;
    public float xOffset = lf.a(5f);
    public float yOffset = lf.a(5f);
    public float textSize = lf.a(10f);
    public int textColor = Color.BLACK;

    /** Sets the text size in dp, kept between 6 and 24. */
    public void setTextSize(float size) {
        textSize = lf.a(Math.max(6f, Math.min(24f, size)));
    }
}
