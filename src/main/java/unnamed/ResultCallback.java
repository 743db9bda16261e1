package unnamed;

/**
 * Callback to listen for key results.
 */
public interface ResultCallback {

    /**
     * Receives the key the result belongs to and an untyped result object.
     */
    void onResult(RegistrationKey regKey, Object obj);
}
