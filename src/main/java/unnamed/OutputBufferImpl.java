package unnamed;

/**
 * A subtitle decoder's output buffer, handed back to its decoder on release.
 */
public final class OutputBufferImpl extends DecodedSubtitleBuffer {
    public final SubtitleDecoder owner;

    public OutputBufferImpl(SubtitleDecoder owner) {
        this.owner = owner;
    }

    @Override
    public void release() {
        owner.releaseOutputBuffer(this);
    }
}
