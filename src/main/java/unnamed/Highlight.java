package unnamed;

/**
 * A selected chart value: its x and y and the index of its data set.
 */
public class Highlight {
    public float x;
    public float y;
    public int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
