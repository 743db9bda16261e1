package unnamed;

/**
 * Something that reports whether it is active and can be installed.
 */
public interface Toggleable {
    boolean isActive();

    void install();
}
