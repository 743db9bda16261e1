/*
 * Holds a chart description's label, its alignment (right by default) and an 8 dp horizontal
 * offset converted to pixels.
 */
package unnamed;

import android.graphics.Paint;

public class ChartDescription extends ComponentBase {
    public String label = "Description Label";
    public Paint.Align alignment = Paint.Align.RIGHT;
    public MPPointF font;

    public ChartDescription() {
        this.xOffset = ChartUtils.convertDpToPixel(8f);
    }
}
