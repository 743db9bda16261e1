package unnamed;

/**
 * Callback that receives the id of the button that closed an AlertDialogBuilder.
 */
public interface ResultListener {

    /**
     * Called with the result.
     *
     * @param result the result.
     */
    void onResult(int result);
}
