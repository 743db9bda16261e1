/*
 * Adds an immutable z depth value to the x and y of FloatPoint.
 */
package unnamed;

public final class PointWithDepth extends FloatPoint {
	public final float z;

	public PointWithDepth(float x, float y, float z) {
		super(x, y);
		this.z = z;
	}
}
