package unnamed;

/**
 * Told once how a task ended: cancelled, succeeded with a result, or failed.
 */
public interface CompletionListener {
    void execute();

    void onResult(Object result);

    void onFailure(Exception e);
}
