/*
 * Callback that receives a rectangle as its minimum and maximum float X and Y bounds.
 */
package unnamed;

public interface FloatRectListener {
    abstract void onRectChanged(float minX, float minY, float maxX, float maxY);
}
