package unnamed;

/**
 * Callback that receives a {@link Result}.
 */
public interface ResultListener {

    /**
     * Called with the result.
     *
     * @param result the result.
     */
    void onResult(Result result);
}
