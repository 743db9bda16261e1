package unnamed;

/**
 * A selected chart value: its x and y and the index of its data set.
 */
public class Highlight {
    public float x;
    public float y;
    public int dataSetIndex;
    public float xPx;
    public float yPx;
    public YAxis.AxisDependency axis;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    /** Also the pixel where it was touched and the axis its data set is plotted against. */
    public Highlight(float x, float y, float xPx, float yPx, int dataSetIndex, YAxis.AxisDependency axis) {
        this(x, y, dataSetIndex);
        this.xPx = xPx;
        this.yPx = yPx;
        this.axis = axis;
    }
}
