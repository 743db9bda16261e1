package unnamed;

/**
 * Reads values bit by bit, most significant bit first, from the first limit bytes of data.
 */
public final class BitReader {
    public byte[] data;
    public int byteOffset;
    public int bitOffset;
    public int byteLimit;

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.byteLimit = limit;
    }

    /** Reads data from its start, up to its length. */
    public void reset(byte[] data) {
        this.data = data;
        this.byteLimit = data.length;
        this.byteOffset = 0;
        this.bitOffset = 0;
    }

    public int bitsLeft() {
        return (byteLimit - byteOffset) * 8 - bitOffset;
    }

    public int getPosition() {
        return byteOffset * 8 + bitOffset;
    }

    public void setPosition(int position) {
        byteOffset = position / 8;
        bitOffset = position - byteOffset * 8;
    }

    public void skipBit() {
        skipBits(1);
    }

    public void skipBits(int numBits) {
        setPosition(getPosition() + numBits);
    }

    public boolean readBit() {
        boolean bit = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
        skipBit();
        return bit;
    }

    /** Reads up to 32 bits as an int, e.g. bits 101 give 5. */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }

    /** Reads numBits into buffer from byte offset on, filling each byte from its top bit. */
    public void readBits(byte[] buffer, int offset, int numBits) {
        for (int i = 0; i < numBits; i++) {
            int index = offset + i / 8;
            if (i % 8 == 0) {
                buffer[index] = 0;
            }
            if (readBit()) {
                buffer[index] |= (byte) (0x80 >> (i % 8));
            }
        }
    }

    /** Moves to the start of the next byte unless already at one. */
    public void byteAlign() {
        if (bitOffset != 0) {
            bitOffset = 0;
            byteOffset++;
        }
    }
}
