/*
 * Handles a corner drag by deciding which edge follows the touch directly and which is derived
 * from the aspect ratio.
 */
package unnamed;

import android.graphics.Rect;

import com.edmodo.cropper.cropwindow.edge.Edge;

/**
 * Adjusts the two edges of the crop rectangle that meet at a dragged corner.
 */
public class EdgeAdjuster extends HandleHelper {
    public EdgeAdjuster(Edge yEdge, Edge xEdge) {
        super(yEdge, xEdge);
    }

    @Override
    public void updateCropWindow(float x, float y, float targetAspectRatio, Rect rect, float snapRadius) {
        float left = this.verticalEdge == Edge.LEFT ? x : Edge.LEFT.getCoordinate();
        float top = this.horizontalEdge == Edge.TOP ? y : Edge.TOP.getCoordinate();
        float right = this.verticalEdge == Edge.RIGHT ? x : Edge.RIGHT.getCoordinate();
        float bottom = this.horizontalEdge == Edge.BOTTOM ? y : Edge.BOTTOM.getCoordinate();
        // The ratio of the would-be rectangle chooses the primary edge. For example, width 300 and
        // height 200 give 1.5; against a target of 1.0 that is larger, so the vertical edge leads.
        if ((right - left) / (bottom - top) > targetAspectRatio) {
            this.activeEdges.primary = this.verticalEdge;
            this.activeEdges.secondary = this.horizontalEdge;
        } else {
            this.activeEdges.primary = this.horizontalEdge;
            this.activeEdges.secondary = this.verticalEdge;
        }
        Edge primaryEdge = this.activeEdges.primary;
        Edge secondaryEdge = this.activeEdges.secondary;
        primaryEdge.adjustCoordinate(x, y, rect, snapRadius, targetAspectRatio);
        secondaryEdge.adjustCoordinate(targetAspectRatio);
        // If the derived edge ends up beyond the bounds, it snaps to rect and the primary edge is
        // recomputed from the ratio, so the aspect ratio still holds.
        if (secondaryEdge.isOutsideMargin(rect, snapRadius)) {
            secondaryEdge.snapToRect(rect);
            primaryEdge.adjustCoordinate(targetAspectRatio);
        }
    }
}
