/*
 * Handles touch events for a GraphicalView. A down event records the touch point and, when zoom is
 * on and the point lies in the chart's zoom rectangle, calls chart.b(), chart.c() or chart.d()
 * depending on which horizontal third was hit. A move event pans from the last point to the new
 * one when panning is on, stores the new point and calls chart.a(); an up event resets the stored
 * point to 0.
 */
package unnamed;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.achartengine.GraphicalView;

/**
 * The {@link TouchEventListener} for a {@link GraphicalView}.
 */
public class ZoomPanTouchListener implements TouchEventListener {

	public GraphicalView chart;

	public ChartRenderer2 renderer;

	public RectF zoomRect = new RectF();

	public float lastX;

	public float lastY;

	public PanHandler panHandler;

	/**
	 * The renderer comes from the view as a GraphViewRendererHolder, otherwise it is cast to
	 * GraphViewRendererHolderAlt, which throws for any other view type. The pan handler is only
	 * created if panning is enabled at this point.
	 */
	public ZoomPanTouchListener(GraphicalView graph , ChartView view){
		this.chart = graph;
		this.zoomRect = chart.getZoomRectangle();
		if(view instanceof GraphViewRendererHolder){
			this.renderer =  ((GraphViewRendererHolder) view).getRenderer();
		}else{
			this.renderer =  ((GraphViewRendererHolderAlt) view).getRenderer();
		}

		if (renderer.isPanEnabled()) {
			panHandler = new PanHandler(view);
		}
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		int action = event.getAction();
		if (renderer != null && action == MotionEvent.ACTION_MOVE) {
			if (lastX >= 0 || lastY >= 0) {
				float x = event.getX();
				float y = event.getY();

				if (renderer.isPanEnabled()) {
					panHandler.pan(lastX, lastY, x, y);
				}

				lastX = x;
				lastY = y;

				chart.a();
				return true;
			}
		} else if (action == MotionEvent.ACTION_DOWN) {
			lastX = event.getX();
			lastY = event.getY();

			if (renderer != null && renderer.isZoomEnabled() && zoomRect.contains(lastX, lastY)) {
				// Example: a zoom rectangle with left 30 and width 90 sends x below 60 to
				// chart.b(), x from 60 to below 90 to chart.c(), and x of 90 or more to chart.d().
				if (lastX < zoomRect.left + (zoomRect.width() / 3)) {
					chart.b();
				} else if (lastX < zoomRect.left + (zoomRect.width() * 2 / 3)) {
					chart.c();
				} else {
					chart.d();
				}

				return true;
			}
		} else if (action == MotionEvent.ACTION_UP) {
			// After an up event the stored point is 0, 0, which still passes the non-negative
			// check on the next move.
			lastX = 0;
			lastY = 0;
		}

		// Events not consumed above are reported as handled only when clicks are disabled, so
		// enabled clicks can still reach the view.
		return !renderer.isClickEnabled();
	}
}
