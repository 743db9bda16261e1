package unnamed;

/**
 * Run each time the text changes.
 */
public interface ChangeAction {
    void run();
}
