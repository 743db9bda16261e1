/*
 * Contract for a chart marker that is refreshed with an entry and its highlight, and drawn at a
 * canvas point.
 */
package unnamed;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;

public interface ChartMarker {
    void draw(Canvas canvas, float posX, float posY);

    void refreshContent(Entry entry, Highlight highlight);
}
