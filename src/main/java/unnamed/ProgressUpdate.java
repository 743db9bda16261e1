package unnamed;

/**
 * One progress report of a transfer: bytes done and bytes in all.
 */
public class ProgressUpdate {
    public final long currentBytes;
    public final long totalBytes;

    public ProgressUpdate(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
