package unnamed;

import java.util.Arrays;

/**
 * Bits are packed low-first into 32-bit words. Bit i sits at words[i / 32], position i % 32, and
 * size counts the bits in use.
 */
public final class BitArray
implements
Cloneable
{
    public int[] words;
    public int size;

    @Override
    public Object clone()
    throws
    CloneNotSupportedException
    {
        // Copies the words array, so the clone never shares storage with this instance.
        return new BitArray(this.words.clone(),
                            this.size);
    }

    public BitArray()
    {
        this.size  = 0;
        this.words = new int[1];
    }

    /**
     * Uses words as given, without copying. size must not exceed words.length * 32.
     */
    public BitArray(int[] words,
                    int   size)
    {
        this.words = words;
        this.size  = size;
    }

    /** Allocate space for the given number of bits */
    public final void ensureCapacity(int size) {
        if (size > words.length * 32) {
            // Grows to exactly the words needed, with no spare room. For example, 33 bits needs
            // (33 + 31) / 32 = 2 words.
            int[] newWords = new int[(size + 31) / 32];
            System.arraycopy(words, 0, newWords, 0, words.length);
            words = newWords;
        }
    }

    /**
     * Rounds up to whole bytes: 9 bits gives (9 + 7) / 8 = 2.
     */
    public int getByteSize() { return (size + 7) / 8; }

    /**
     * Appends the low nbits of value, highest first. For example, value 5 with nbits 3 appends 1,
     * 0, 1.
     */
    public void appendBits(int value, int nbits) {
        if (nbits < 0 || nbits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }

        ensureCapacity(size + nbits);
        for (int nBit = nbits; nBit > 0; nBit--) {
            final boolean bit = (((value >> (nBit - 1)) & 0x01) == 1);
            appendBit(bit);
        }
    }

    /**
     * Appends the contents of another {@link BitArray} at the end of this {@link BitArray}
     *
     * @param other The {@link BitArray} whose contents need to be appended to this {@link BitArray}
     */
    public void appendBitArray(BitArray other) {
        int otherSize = other.size;
        ensureCapacity(size + otherSize);
        for (int ii = 0; ii < otherSize; ii++) {
            appendBit(other.getBit(ii));
        }
    }

    /** Appends a bit */
    public void appendBit(boolean bit) {
        ensureCapacity(size + 1);
        if (bit) {
            words[size / 32] |= (1 << (size & 0x1f));
        }
        size++;
    }

    /**
     * @param bit bit to get
     * @return true iff given bit is set
     */
    public boolean getBit(int bit) {
        // Not checked against size. An index past the words array throws
        // ArrayIndexOutOfBoundsException.
        return (words[bit / 32] & (1 << (bit & 0x1f))) != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitArray)) { return false; }
        BitArray b = (BitArray) o;
        return size == b.size && Arrays.equals(words, b.words);
    }

    @Override
    public int hashCode() {
        return 31 * size + Arrays.hashCode(words);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(size);
        for (int i = 0; i < size; i++) {
            // Puts a space before every group of eight bits. For example, ten clear bits print as
            // " ........ ..".
            if ((i & 0x07) == 0) {
                result.append(' ');
            }
            result.append(getBit(i) ? 'X' : '.');
        }
        return result.toString();
    }
}
