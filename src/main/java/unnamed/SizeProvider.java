/*
 * Supplies a lower and an upper integer bound.
 */
package unnamed;

public interface SizeProvider {
    int getMax();

    int getMin();
}
