package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Zooms a chart in or out along one or both axes.
 */
public class ZoomController extends ChartTool
{
    public List<ZoomListener> listeners = new ArrayList<>();
    public boolean atLimitX = false;
    public boolean atLimitY = false;
    public boolean zoomIn;
    public float zoomFactor;

    /**
     * Inits the zoom functionality for the chart.
     * @param chart the chart to be zoomed in or out
     * @param zoomIn true for zoom in, false for zoom out
     * @param zoomFactor the factor applied to the visible range
     */
    public ZoomController(Chart chart, boolean zoomIn, float zoomFactor) {
        super(chart);
        this.zoomIn = zoomIn;
        this.zoomFactor = zoomFactor;
    }

    /**
     * Calculates the new bounds for all the chart's scales and applies them,
     * then passes a ConfigHolder with the zoom data on to the listeners.
     * @param zoomSwitcher 0 for both axes, 1 for the X axis only, 2 for the Y axis only
     */
    public void zoom(int zoomSwitcher) {
        // XY charts change each scale's axis bounds; any other chart is treated as a RoundChart
        // and only its scale factor changes.
        if (chart instanceof XYChart) {
            int datasets = renderer.getScalesCount();
            // Each scale is zoomed on its own, around its own center.
            for (int index = 0; index < datasets; index++) {
                double[] bounds = getBounds(index);
                setBounds(bounds, index);
                double[] limits = renderer.getZoomLimits();
                // With bounds 0..10, the center is 5 and the half range is 5, so min and max come
                // back as 0 and 10. The limit check below uses these visible edges.
                double currentCenterX = (bounds[0] + bounds[1]) / 2.0;
                double currentCenterY = (bounds[2] + bounds[3]) / 2.0;
                double currentRangeX = bounds[1] - bounds[0];
                double currentRangeY = bounds[3] - bounds[2];
                double newRangeX = currentRangeX / 2.0;
                double currentMinX = currentCenterX - newRangeX;
                double currentMaxX = currentCenterX + newRangeX;
                double newRangeY = currentRangeY / 2.0;
                double currentMinY = currentCenterY - newRangeY;
                double currentMaxY = currentCenterY + newRangeY;

                /*
                 * check limits
                 */
                if (index == 0) {
                    atLimitX = (limits != null && (currentMinX <= limits[0] || currentMaxX >= limits[1]));
                    atLimitY = (limits != null && (currentMinY <= limits[2] || currentMaxY >= limits[3]));
                }

                /*
                 * if zoom in is true then it divides
                 */
                if (zoomIn) {
                    if (renderer.isZoomXEnabled() && (zoomSwitcher == 1 || zoomSwitcher == 0)) {
                        // Zooming in divides the range: 10 with factor 2 gives 5. A factor below 1
                        // would widen the range, so it is skipped once the axis is at its limit.
                        if (!atLimitX || !(zoomFactor < 1.0F)) {
                            currentRangeX /= zoomFactor;
                        }
                    }
                    if (renderer.isZoomYEnabled() && (zoomSwitcher == 2
                            || zoomSwitcher == 0)) {
                        if (!atLimitY || !(zoomFactor < 1.0F)) {
                            currentRangeY /= zoomFactor;
                        }
                    }
                }
                else {
                    /*
                     * if direction is zoom out the multiplication
                     */
                    if (renderer.isZoomXEnabled() && (!atLimitX && (zoomSwitcher == 1 || zoomSwitcher == 0))) {
                        currentRangeX *= zoomFactor;
                    }
                    if (renderer.isZoomYEnabled() && (!atLimitY && (zoomSwitcher == 2 || zoomSwitcher == 0))) {
                        currentRangeY *= zoomFactor;
                    }
                }
                double minPossibleRangeX, minPossibleRangeY;
                // The smallest allowed range is the zoom-in limit, capped by the full limit width.
                // A limit of 1 with limits 0..0.5 gives 0.5.
                if (limits != null) {
                    minPossibleRangeX = Math.min(renderer.getZoomInLimitX(), limits[1] - limits[0]);
                    minPossibleRangeY = Math.min(renderer.getZoomInLimitY(), limits[3] - limits[2]);
                }
                else {
                    minPossibleRangeX = renderer.getZoomInLimitX();
                    minPossibleRangeY = renderer.getZoomInLimitY();
                }
                //update ranges
                currentRangeX = Math.max(currentRangeX, minPossibleRangeX);
                currentRangeY = Math.max(currentRangeY, minPossibleRangeY);
                // set the ranged min max
                if (renderer.isZoomXEnabled() && (zoomSwitcher == 1 || zoomSwitcher == 0)) {
                    // The new range is re-centered on the old center: center 5 with range 5 gives
                    // 2.5..7.5.
                    double minX = currentCenterX - currentRangeX / 2.0;
                    double maxX = currentCenterX + currentRangeX / 2.0;
                    renderer.setXAxisMin(minX, index);
                    renderer.setXAxisMax(maxX, index);
                }
                if (renderer.isZoomYEnabled() && (zoomSwitcher == 2 || zoomSwitcher == 0)) {
                    double minY = currentCenterY - currentRangeY / 2.0;
                    double maxY = currentCenterY + currentRangeY / 2.0;
                    renderer.setYAxisMin(minY, index);
                    renderer.setYAxisMax(maxY, index);
                }
            }
        }
        else {
            ChartRenderer renderer = ((RoundChart) chart).getRenderer();
            // On round charts, zooming in multiplies the scale and zooming out divides it. This is
            // the reverse of the range handling above.
            renderer.setScale(zoomIn ? renderer.getScale() * zoomFactor : renderer.getScale() / zoomFactor);
        }
        // Listeners are notified once, after every scale has been updated, and for both chart
        // kinds.
        ConfigHolder config = new ConfigHolder(zoomIn, zoomFactor);
        notifyListeners(config);
    }

    /**
     * Notifies the listeners that the zoom was reset.
     */
    public synchronized void notifyReset() {
        // Adding or removing a listener from inside a callback throws
        // ConcurrentModificationException from the ArrayList iterator.
        for (ZoomListener listener : listeners)
            listener.zoomReset();
    }

    /**
     * Called upon zoom in or zoom out actions. The listeners on chart zoom changes
     * are notified.
     * @param config data holder for the applied zoom.
     */
    public final synchronized void notifyListeners(ConfigHolder config) {
        for (ZoomListener listener : listeners)
            listener.zoomApplied(config);
    }
}
