package unnamed;

/**
 * One media segment of a playlist: its address, its duration and its start relative to the
 * playlist's start.
 */
public final class Segment {
    public final String url;
    public final long durationUs;
    public final long relativeStartTimeUs;

    public Segment(String url, long durationUs, long relativeStartTimeUs) {
        this.url = url;
        this.durationUs = durationUs;
        this.relativeStartTimeUs = relativeStartTimeUs;
    }
}
