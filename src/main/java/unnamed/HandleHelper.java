package unnamed;

import android.graphics.Rect;

import com.edmodo.cropper.cropwindow.edge.Edge;
import com.edmodo.cropper.cropwindow.edge.EdgePair;

/**
 * Moves the crop window edges that one handle drags: its horizontal edge, its vertical edge, or both.
 */
public abstract class HandleHelper {
    public final Edge horizontalEdge;
    public final Edge verticalEdge;
    public final EdgePair activeEdges;

    public HandleHelper(Edge horizontalEdge, Edge verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
        this.activeEdges = new EdgePair(horizontalEdge, verticalEdge);
    }

    /**
     * Moves the dragged edges to the touch point, with no aspect ratio kept.
     */
    public void updateCropWindow(float x, float y, Rect imageRect, float snapRadius) {
        if (activeEdges.primary != null) {
            activeEdges.primary.adjustCoordinate(x, y, imageRect, snapRadius, 1f);
        }
        if (activeEdges.secondary != null) {
            activeEdges.secondary.adjustCoordinate(x, y, imageRect, snapRadius, 1f);
        }
    }

    /**
     * Moves the dragged edges to the touch point, keeping the given aspect ratio.
     */
    public abstract void updateCropWindow(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius);
}
