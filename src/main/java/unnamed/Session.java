package unnamed;

/**
 * A session a SessionHolder keeps with the time it was last seen.
 */
public interface Session {
}
