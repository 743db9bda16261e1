/*
 * Holds one series' data points, display settings and the min and max bounds of its positive and
 * negative values for a GraphView; the constructor hands the view's viewport to a new
 * CoordinateFormatter.
 */
package unnamed;

import android.graphics.Paint;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPointInterface;

import java.util.ArrayList;
import java.util.List;

public class GraphSeries {

    public List<DataPointInterface> values;
    public final GraphView graphView;
    public CoordinateFormatter viewportState;

    public boolean visible = true;
    public String title;
    public float thickness;
    public int color;
    public Paint paint;

    public SeriesRange positiveBounds = new SeriesRange();
    public SeriesRange negativeBounds = new SeriesRange();

    /**
     * NaN until a value is stored.
     */
    public double lastGraphValue = Double.NaN;

    public GraphSeries(GraphView graphView) {
        this.graphView = graphView;

        values = new ArrayList<DataPointInterface>();
        viewportState = new CoordinateFormatter();
        viewportState.axisBounds = this.graphView.getViewport();
    }

    /**
     * Returns 0 whenever the title is null or empty, and the stored thickness only when a title is
     * set.
     */
    public float getThickness() {
        if (title == null || title.length() == 0) {
            return 0;
        }

        return thickness;
    }

    /**
     * The flag selects which bounds are read: true gives the positive bounds, false the negative
     * ones.
     */
    public double getMinValue(boolean ofPositiveValues) {
        return (ofPositiveValues ? positiveBounds.min : negativeBounds.min);
    }

    public double getMaxValue(boolean ofPositiveValues) {
        return (ofPositiveValues ? positiveBounds.max : negativeBounds.max);
    }
}
