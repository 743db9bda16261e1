package unnamed;

/**
 * Turns an axis value into its label.
 */
public interface vc {
    String a(float value, sb axis);
}
