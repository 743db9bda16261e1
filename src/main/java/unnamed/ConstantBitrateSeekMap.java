/*
 * Converts a byte position in a constant-bitrate MP3 stream into a playback time measured from the
 * first frame. Seeking is possible only when the input length is known, that is, when it is not
 * -1.
 */
package unnamed;

public final class ConstantBitrateSeekMap implements Mp3Reader.SeekMap {
    public final long dataStartPosition;
    public final int bitrate;
    public final long dataSize;

    public ConstantBitrateSeekMap(long inputLength, long firstFramePosition, FrameHeader firstFrameHeader) {
        this.dataStartPosition = firstFramePosition;
        int frameSize = firstFrameHeader.frameSize;
        this.bitrate = firstFrameHeader.bitrate;
        if (inputLength == -1L) {
            this.dataSize = -1L;
        } else {
            this.dataSize = inputLength - firstFramePosition;
            getTimeUs(inputLength);
        }

    }

    @Override
    public boolean isSeekable() {
        return this.dataSize != -1L;
    }

    @Override
    public long getTimeUs(long position) {
        // Takes the bytes past the data start, multiplies by 8 bits and 1000000, then divides by
        // bits per second. For example, 16000 bytes at 128000 bit/s gives 1000000 us. Positions
        // before the start count as 0.
        return Math.max(0L, position - this.dataStartPosition) * 1000000L * 8L / this.bitrate;
    }
}
