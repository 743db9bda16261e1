/*
 * Holds one load's start, first-byte, last-byte and end times in ms, plus its total bytes.
 */
package unnamed;

public final class LoadTimings {
    public long endTimeMs;
    public long firstByteTimeMs;
    public long lastByteTimeMs;
    public long startTimeMs;
    public long totalBytes;
}
