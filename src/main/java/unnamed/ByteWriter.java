/*
 * Growable byte buffer for building messages. Every write method makes sure there is room at
 * position, grows data through ensureCapacity when needed, stores the bytes high byte first and
 * advances position, returning this for chaining. Only the first position bytes of data are
 * written content; the rest is spare capacity.
 */
package unnamed;

public class ByteWriter {
    public byte[] data;
    public int position;

    public ByteWriter() {
        data = new byte[64];
    }

    /**
     * A size of 0 still works: the first write finds 0*2 too small and grows to exactly the bytes
     * needed.
     */
    public ByteWriter(int size) {
        data = new byte[size];
    }

    /**
     * Each argument keeps only its low 8 bits, so 0x1FF is stored as 0xFF.
     */
    public ByteWriter writeTwoBytes(int v1, int v2) {
        // Write Byte v1
        if(position+2 > data.length)
            ensureCapacity(2);

        data[position] = (byte) v1;
        position++;

        // Write Byte v2
        data[position] = (byte) v2;
        position++;
        return this;
    }

    public ByteWriter writeBytes(byte[] bytes, int offset, int count) {
        if(position+count > data.length)
            ensureCapacity(count);

        // With a null source the count bytes are not written, yet position still moves past them.
        if(bytes != null)
            System.arraycopy(bytes, offset, data, position, count);
        position += count;
        return this;
    }

    /**
     * Doubles the array, or grows to exactly position+requiredSpace when doubling falls short:
     * length 64, position 60, need 10 gives 128; length 4, position 4, need 10 gives 8, which is
     * too small, so 14. Only the written prefix is copied across.
     */
    public final void ensureCapacity(int requiredSpace) {
        // Grow the byte array
        int newSize = data.length * 2;
        if(newSize <= (requiredSpace+position))
            newSize = requiredSpace+position;
        byte[] newData = new byte[newSize];
        System.arraycopy(data, 0, newData, 0, position);
        data = newData;
    }

    public ByteWriter writeByte(int v) {
        // Write a Byte
        if (position+1 > data.length)
            ensureCapacity(1);

        data[position] = (byte) v;
        position += 1;
        return this;
    }

    /**
     * Writes v1 as one byte, then the low 16 bits of v2 high byte first: (1, 0x1234) yields 01 12
     * 34.
     */
    public ByteWriter writeMedium(int v1, int v2) {
        // Write Byte v1
        if (position+3 > data.length)
            ensureCapacity(3);

        data[position] = (byte) v1;
        position++;

        // Write v2 as two bytes
        data[position] = (byte) ((v2 >>> 8) & 0xFF);
        position++;
        data[position] = (byte) (v2 & 0xFF);
        position++;
        return this;
    }

    /**
     * Big-endian, so 0x01020304 is stored as 01 02 03 04.
     */
    public ByteWriter writeInt(int value) {
        // Write a Integer, 4bytes
        if(position+4 > data.length)
            ensureCapacity(4);

        data[position] = (byte) ((value >>> 24) & 0xFF);
        position++;
        data[position] = (byte) ((value >>> 16) & 0xFF);
        position++;
        data[position] = (byte) ((value >>> 8) & 0xFF);
        position++;
        data[position] = (byte) ((value) & 0xFF);
        position++;
        return this;
    }

    /**
     * Only the low 16 bits are kept, high byte first: 300 becomes 01 2C.
     */
    public ByteWriter writeShort(int value) {
        // Write a Short
        if(position+2 > data.length)
            ensureCapacity(2);

        data[position] = (byte) ((value >>> 8) & 0xFF);
        position++;
        data[position] = (byte) ((value) & 0xFF);
        position++;
        return this;
    }
}
