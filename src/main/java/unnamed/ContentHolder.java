package unnamed;

/**
 * Adds no members of its own; all its state and behaviour come from BaseHolder.
 */
public final class ContentHolder extends BaseHolder {
}
