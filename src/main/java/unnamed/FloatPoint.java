/*
 * Immutable 2D point with value equality and a Euclidean distance helper.
 */
package unnamed;

public class FloatPoint
{
	public static float distance(FloatPoint paramFloatPoint1, FloatPoint paramFloatPoint2)
	{
		float dx = paramFloatPoint1.x - paramFloatPoint2.x;
		float dy = paramFloatPoint1.y - paramFloatPoint2.y;
		// For (0,0) and (3,4): dx = -3, dy = -4, and sqrt(16 + 9) = 5.
		return (float) Math.sqrt(dy * dy + dx * dx);
	}

	public final float x;
	public final float y;

	public FloatPoint(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	@Override
	public final boolean equals(Object o)
	{
		return (o instanceof FloatPoint) && x == ((FloatPoint) o).x && y == ((FloatPoint) o).y;
	}

	@Override
	public final int hashCode()
	{
		return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
	}

	@Override
	public final String toString()
	{
		// Formats as "(x,y)", for example "(1.5,2.0)".
		return new StringBuilder(25).append('(').append(x).append(',').append(y).append(')').toString();
	}
}
