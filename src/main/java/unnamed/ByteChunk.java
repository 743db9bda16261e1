package unnamed;

/**
 * One audio or video chunk queued in StreamPlayer, with its timestamp in ms (offset) and, for
 * video, whether it is a key frame.
 */
public class ByteChunk {
    public final byte[] data;
    public final long offset;
    public final boolean keyFrame;

    public ByteChunk(byte[] data, long offset) {
        this(data, offset, false);
    }

    public ByteChunk(byte[] data, long offset, boolean keyFrame) {
        this.data = data;
        this.offset = offset;
        this.keyFrame = keyFrame;
    }
}
