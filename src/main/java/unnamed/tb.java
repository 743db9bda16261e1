package unnamed;

import android.graphics.Color;

/**
 * Base of the chart components (axes, legend, description): a_3 turns the component on, b and c
 * are its x and y offsets, e its text size and f its text colour.
 */
public class tb {
    public boolean a_3 = true;
    public float b = lf.a(5f);
    public float c = lf.a(5f);
    public float e = lf.a(10f);
    public int f = Color.BLACK;

    /** Sets the text size in dp, kept between 6 and 24. */
    public void a(float size) {
        e = lf.a(Math.max(6f, Math.min(24f, size)));
    }
}
