/*
 * Constructor accepts width, height and two fractions and stores no fields.
 */
package unnamed;

public class Dimensions2D {

    public Dimensions2D(int width, int height, double widthFraction,
            double heightFraction) {
    }
}
