/*
 * Converts a point given as x and y into a Highlight; each implementation decides the mapping.
 */
package unnamed;

public interface CoordinateTransformer {

    Highlight transform(float x, float y);
}
