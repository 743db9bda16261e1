package unnamed;

/**
 * A subtitle decoder's input buffer: a sample and the offset its subtitle times are relative to.
 */
public final class InputBufferImpl extends DecoderInputBuffer {
    public long subsampleOffsetUs;
}
