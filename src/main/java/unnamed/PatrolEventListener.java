package unnamed;

/**
 * Receives the results of the patrol preset tasks (PatrolPresenterView shows them).
 */
public interface PatrolEventListener {
    void onEvent(PatrolNameResult result);
}
