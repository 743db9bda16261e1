package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * Scatter data set that also exposes line width and the shape renderer.
 */
public interface IScatterDataSet extends ILineScatterCandleRadarDataSet<Entry> {

    float getLineWidth();

    Drawer getShapeRenderer();
}
