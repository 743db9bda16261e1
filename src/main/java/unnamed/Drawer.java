/*
 * Draws one point of a scatter data set at x, y on the canvas, using the view port handler and
 * paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Drawer {
    void draw(Canvas canvas, IScatterDataSet dataSet, ViewPortHandler viewPortHandler, float x, float y, Paint paint);
}
