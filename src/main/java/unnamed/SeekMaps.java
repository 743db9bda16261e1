package unnamed;

/**
 * Where seeking in a stream may land: unseekable is the map of a stream that can only be read from
 * its start.
 */
public final class SeekMaps {
    public static final SeekMaps unseekable = new SeekMaps(-9223372036854775807L, false);

    public final long durationUs;
    public final boolean seekable;

    public SeekMaps(long durationUs, boolean seekable) {
        this.durationUs = durationUs;
        this.seekable = seekable;
    }
}
