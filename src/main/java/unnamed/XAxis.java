/*
 * Chart x-axis settings that hold label layout values and an axis position. The defaults are one
 * row and one column, no word wrap, position TOP, and 4 dp of label padding converted to pixels.
 */
package unnamed;

public class XAxis extends AxisBase {
    public int maxColumns;
    public float lineSpacing;
    public int maxRows;

    public boolean wordWrapEnabled;

    public XAxisPosition position;

    public enum XAxisPosition {
        TOP,
        BOTTOM,
        BOTH_SIDED,
        TOP_INSIDE,
        BOTTOM_INSIDE
    }

    public int labelWidth;
    public int labelHeight;
    public float mLabelPadding;

    public XAxis() {
        super();
        this.maxColumns = 1;
        this.maxRows = 1;
        this.lineSpacing = 0f;
        this.wordWrapEnabled = false;
        this.position = XAxisPosition.TOP;

        this.mLabelPadding = ChartUtils.convertDpToPixel(4f);
    }
}
