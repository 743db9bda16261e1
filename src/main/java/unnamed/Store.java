package unnamed;

/**
 * The first of the two process-wide stores GlobalHolder keeps; nothing reads it yet.
 */
public final class Store {
}
