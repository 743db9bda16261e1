/*
 * Turns touch events on a chart view into pan, pinch-zoom and zoom-button actions. The stored
 * pointer positions prevX1 to prevY2 carry state between events. A down event records the first
 * pointer, and each move compares the new positions with the stored ones to pan with one finger or
 * zoom with two, then stores the new ones. A down inside the zoom rectangle goes to one of three
 * chartView methods, chosen by which third of its width it hits. The pan and zoom helpers are
 * created only if the renderer enables them at construction.
 */
package unnamed;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.achartengine.GraphicalView;

public class ChartTouchListener implements TouchEventListener {

    public ChartRenderer2 renderer;
    public GraphicalView chartView;
    public RectF zoomRect = new RectF();

    public float prevX1, prevY1, prevX2, prevY2;

    public ZoomController zoomHandler;
    public PanHandler panHandler;

    public ChartTouchListener(final GraphicalView chartView, ChartView viewInterface) {
        this.chartView = chartView;
        this.zoomRect = chartView.getZoomRectangle();
        // The renderer comes from whichever holder interface viewInterface implements; an object
        // implementing neither causes a ClassCastException.
        renderer = viewInterface instanceof GraphViewRendererHolder
                ? ((GraphViewRendererHolder) viewInterface).getRenderer()
                : ((GraphViewRendererHolderAlt) viewInterface).getRenderer();
        if (renderer.isPanEnabled()) {
            panHandler = new PanHandler(viewInterface);
        }
        if (renderer.isZoomEnabled()) {
            zoomHandler = new ZoomController(viewInterface, true, 1.0f);
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        int action = event.getAction();
        if (renderer != null && action == MotionEvent.ACTION_MOVE) {
            // Moves are handled only while a first pointer is recorded; after ACTION_POINTER_UP
            // both values are -1, so moves are ignored until the next down.
            if (prevX1 >= 0 || prevY1 >= 0) {
                float newX = event.getX(0);
                float newY = event.getY(0);
                if (event.getPointerCount() > 1 && (prevX2 >= 0 || prevY2 >= 0)
                        && renderer.isZoomEnabled()) {
                    // double touch is active -> zoom
                    float newX2 = event.getX(1);
                    float newY2 = event.getY(1);
                    float cur_dx = Math.abs(newX - newX2);
                    float cur_dy = Math.abs(newY - newY2);
                    float prev_dx = Math.abs(prevX1 - prevX2);
                    float prev_dy = Math.abs(prevY1 - prevY2);
                    // Each degree is the ratio |dy|/|dx| of one pointer's movement, e.g. 10 px
                    // right and 1 px down gives 0.1. If both are at most 0.25, the zoom is type 1
                    // using horizontal spacing. If both are at least 3.73, it is type 2 using
                    // vertical spacing. Otherwise it is type 0, using the axis along which the
                    // first pointer moved farther.
                    double degree1 = Math.abs(newY - prevY1) / Math.abs(newX - prevX1);
                    double degree2 = Math.abs(newY2 - prevY2) / Math.abs(newX2 - prevX2);

                    if (degree1 <= 0.25 && degree2 <= 0.25) {
                        // The ratio is the current finger spacing over the previous one, e.g. 105
                        // px apart after 100 gives 1.05.
                        applyZoom(cur_dx / prev_dx, 1);
                    } else if (degree1 >= 3.73 && degree2 >= 3.73) {
                        applyZoom(cur_dy / prev_dy, 2);
                    } else {
                        float diffX = Math.abs(newX - prevX1);
                        float diffY = Math.abs(newY - prevY1);
                        if (diffX >= diffY) {
                            applyZoom(cur_dx / prev_dx, 0);
                        } else {
                            applyZoom(cur_dy / prev_dy, 0);
                        }
                    }
                    prevX2 = newX2;
                    prevY2 = newY2;
                } else if (renderer.isPanEnabled()) {
                    // 1 finger -> pan
                    panHandler.pan(prevX1, prevY1, newX, newY);
                    prevX2 = 0;
                    prevY2 = 0;
                }
                prevX1 = newX;
                prevY1 = newY;
                chartView.a();
                return true;
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            prevX1 = event.getX(0);
            prevY1 = event.getY(0);
            if (renderer != null && renderer.isZoomEnabled()
                    && zoomRect.contains(prevX1, prevY1)) {
                // the zoom rectangle is split into three buttons
                if (prevX1 < zoomRect.left + (zoomRect.width() / 3)) {
                    chartView.b();
                } else if (prevX1 < zoomRect.left + (zoomRect.width() * 2 / 3)) {
                    chartView.c();
                } else {
                    chartView.d();
                }
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_POINTER_UP) {
            // reset
            prevX1 = 0;
            prevY1 = 0;
            prevX2 = 0;
            prevY2 = 0;
            // Release resets the stored positions to 0, which still counts as a recorded pointer
            // for later moves; only a secondary pointer release sets the first to -1 so moves stop
            // being handled.
            if (action == MotionEvent.ACTION_POINTER_UP) {
                prevX1 = -1;
                prevY1 = -1;
            }
        }
        // The event is consumed unless the renderer enables clicks.
        return !renderer.isClickEnabled();
    }

    /**
     * Clamps the ratio to [0.9, 1.1] and zooms only when it lies strictly inside, so a change of
     * 10% or more in one event is dropped rather than applied at the limit: 1.25 clamps to 1.1f,
     * which fails the double comparison and is ignored, as is NaN.
     */
    public final void applyZoom(float ratio, int type) {
        ratio = Math.max(ratio, 0.9f);
        ratio = Math.min(ratio, 1.1f);
        if (zoomHandler != null && ratio > 0.9 && ratio < 1.1) {
            zoomHandler.zoomFactor = ratio;
            zoomHandler.zoom(type);
        }
    }
}
