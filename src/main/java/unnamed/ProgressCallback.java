package unnamed;

/**
 * Told how many bytes of a transfer are done out of the total.
 */
public interface ProgressCallback {
    void onProgress(long currentBytes, long totalBytes);
}
