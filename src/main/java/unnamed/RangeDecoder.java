/*
 * Keeps a reusable byte buffer and a 32-entry probability table on top of SourceDecoder, along
 * with a static clamp helper.
 */
package unnamed;

public final class RangeDecoder extends SourceDecoder {

    public static final byte[] EMPTY_BYTES = new byte[0];

    public BitMatrix rangeDecoder;

    public byte[] buffer = EMPTY_BYTES;

    public final int probabilities[] = new int[32];

    public RangeDecoder(final BitSource bitSource) {
        super(bitSource);
    }

    public final void resetBuffers(final int size) {
        // The buffer only grows, so a later smaller size keeps the larger array; the table is
        // zeroed on every call.
        if (buffer.length < size)
            buffer = new byte[size];
        for (int i = 0; i < 32; i++)
            probabilities[i] = 0;
    }

    public static int clamp(final int value, final int min, final int max) {
        if (value < min)
            return min;
        if (value > max)
            return max;
        return value;
    }

}
