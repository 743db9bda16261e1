package unnamed;

/**
 * Finds the value touched on a pie or radar chart: getClosestHighlight gives the highlight of the
 * value at index, touched at pixel (x, y).
 */
public abstract class PieRadarHighlighter<T> {
    public T chart;

    public PieRadarHighlighter(T chart) {
        this.chart = chart;
    }

    public abstract Highlight getClosestHighlight(int index, float x, float y);
}
