package unnamed;

import android.graphics.Rect;

import com.edmodo.cropper.cropwindow.edge.Edge;

/**
 * Moves all four edges so that their center lies on a given point, keeping them within the given bounds.
 */
public class BoundsSnapper extends EdgeAdjuster {

  /**
   * Create a BoundsSnapper.
   */
  public BoundsSnapper() {
    super(null, null);
  }

  /**
   * Centers the edges on the given point within the specified bounds.
   *
   * @param x              x coordinate to center on
   * @param y              y coordinate to center on
   * @param forceFullyIn   ignored
   * @param bounds         rectangle the edges should lie within
   * @param padding        margin used to decide whether an edge lies outside the bounds
   */
  @Override
  public void updateCropWindow(float x, float y, float forceFullyIn, Rect bounds, float padding) {
    updateCropWindow(x, y, bounds, padding);
  }

  /**
   * Centers the edges on the given point, then moves them back inside the bounds where needed.
   *
   * @param x       x coordinate to center on
   * @param y       y coordinate to center on
   * @param bounds  rectangle the edges should lie within
   * @param padding margin used to decide whether an edge lies outside the bounds
   */
  @Override
  public void updateCropWindow(float x, float y, Rect bounds, float padding) {
    Edge left = Edge.LEFT;
    Edge top = Edge.TOP;
    Edge right = Edge.RIGHT;
    Edge bottom = Edge.BOTTOM;

    // Example: left 10 and right 30 give center 20; for x = 50, both edges shift by 30, to 40 and
    // 60.
    float centerX = (left.getCoordinate() + right.getCoordinate()) / 2F;
    float centerY = (top.getCoordinate() + bottom.getCoordinate()) / 2F;

    float dx = x - centerX;
    float dy = y - centerY;

    left.offset(dx);
    top.offset(dy);
    right.offset(dx);
    bottom.offset(dy);

    // Only the edge that crossed is snapped, and the opposite edge moves by the same distance, so
    // width and height are kept. Left is checked before right, and top before bottom.
    if (left.isOutsideMargin(bounds, padding)) {
      float d = left.snapToRect(bounds);
      right.offset(d);
    } else if (right.isOutsideMargin(bounds, padding)) {
      float d = right.snapToRect(bounds);
      left.offset(d);
    }
    if (top.isOutsideMargin(bounds, padding)) {
      float d = top.snapToRect(bounds);
      bottom.offset(d);
    } else if (bottom.isOutsideMargin(bounds, padding)) {
      float d = bottom.snapToRect(bounds);
      top.offset(d);
    }
  }

}
