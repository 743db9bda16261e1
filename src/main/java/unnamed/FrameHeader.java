package unnamed;

/**
 * The header of one MPEG audio frame: its size in bytes and its bit rate in bits per second.
 */
public final class FrameHeader {
    public int frameSize;
    public int bitrate;

    public FrameHeader(int frameSize, int bitrate) {
        this.frameSize = frameSize;
        this.bitrate = bitrate;
    }
}
