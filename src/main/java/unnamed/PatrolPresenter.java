package unnamed;

/**
 * What the patrol panel's view talks to (PatrolNameController is the one there is).
 */
public interface PatrolPresenter {
}
