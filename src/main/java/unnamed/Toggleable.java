package unnamed;

/**
 * Something that reports whether it is active and can be stopped.
 */
public interface Toggleable {
    boolean isActive();

    void stop();
}
