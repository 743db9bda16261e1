package unnamed;

/**
 * MP3 stream reading: the seek map a reader builds from the first frame.
 */
public final class Mp3Reader {
    private Mp3Reader() {
    }

    /**
     * Maps a byte position of the stream to its play time.
     */
    public interface SeekMap {
        boolean isSeekable();

        long getTimeUs(long position);
    }
}
