/*
 * Decodes protocol-buffer wire data from a slice of a byte array, tracking a read position, a
 * readable end and a nested length limit. readMessage reads a length prefix, narrows the readable
 * range with pushLimit, parses the nested message through GeneratedMessage, then restores the
 * previous limit. pushLimit and recomputeBufferSizeAfterLimit move bufferEnd in to the limit and
 * keep the hidden byte count in bufferSizeAfterLimit so it can be added back. Every read and skip
 * stops at bufferEnd, so a pushed limit hides the bytes past it. readInt32 records each tag it
 * reads in lastTag2, which skipField and readMessage check through checkLastTagWas.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzuv;

import java.io.IOException;

public final class CodedInputStreamReader extends ProtoInputReader {

    public final byte[] buffer;

    public int bufferPos;
    /**
     * Last tag returned by readInt32, or 0 once the readable range is used up; checkLastTagWas
     * compares against it.
     */
    public int lastTag2;

    /**
     * Count of bytes hidden past the current limit; recomputeBufferSizeAfterLimit adds them back
     * to bufferEnd before applying a limit again.
     */
    public int bufferSizeAfterLimit;

    /**
     * Exclusive end of the readable bytes, moved inward while a limit is in force.
     */
    public int bufferEnd;

    /**
     * Offset of the first byte of the slice; limits and getBytesUntilLimit count from here.
     */
    public int bufferStart;

    /**
     * Limit as a byte count from bufferStart; Integer.MAX_VALUE means no limit is active.
     */
    public int currentLimit = Integer.MAX_VALUE;

    /**
     * Only the slice [off, off + len) is read; bufferIsImmutable and enclosingOwner are not
     * stored.
     */
    public CodedInputStreamReader(byte[] buffer, int off, int len, boolean bufferIsImmutable, ReaderOwner enclosingOwner) {
        super(null);
        this.buffer = buffer;
        bufferEnd = off + len;
        bufferPos = off;
        bufferStart = bufferPos;
    }

    @Override
    public final <T extends SerializableMessage> T readMessage(
            MessageSchema<T> schema, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        int size = readRawVarint32();
        // super.lastTag serves here as the nesting depth: it is compared with recursionLimit and
        // raised around the nested parse; the length prefix has already been consumed when this
        // check throws.
        if (super.lastTag >= super.recursionLimit) {
            throw zzuv.zzwv();
        }
        int prevLimit = pushLimit(size);
        super.lastTag++;
        GeneratedMessage message = GeneratedMessage.parsePartialFrom(
                ((GeneratedMessage.DefaultInstanceParser) schema).defaultInstance, this, extensionRegistry);
        // The nested parse must end with lastTag2 at 0, which readInt32 sets when it reaches the
        // pushed limit, not on an end-group tag.
        checkLastTagWas(0);
        super.lastTag--;
        // Setting the old limit directly and then recomputing re-exposes the bytes that pushLimit
        // hid.
        currentLimit = prevLimit;
        recomputeBufferSizeAfterLimit();
        return (T) message;
    }

    @Override
    public final double readDouble() throws IOException {
        return Double.longBitsToDouble(readRawLittleEndian64());
    }

    @Override
    public final void checkLastTagWas(int value) throws zzuv {
        if (lastTag2 != value) {
            throw zzuv.zzwt();
        }
    }

    @Override
    public final float readFloat() throws IOException {
        return Float.intBitsToFloat(readRawLittleEndian32());
    }

    @Override
    public final boolean skipField(int tag) throws IOException {
        // The low three bits of the tag give the wire type.
        switch (tag & 0x7) {
            case 0:
                // Fast path: at least 10 bytes (the largest possible encoding of a 64-bit number)
                // are left in the buffer.
                if (bufferEnd - bufferPos >= 10) {
                    for (int i = 0; i < 10; i++) {
                        if (buffer[bufferPos++] >= 0) {
                            return true;
                        }
                    }
                    throw zzuv.zzws();
                }

                // Slow path
                for (int i = 0; i < 10; i++) {
                    if (readRawByte() >= 0) {
                        return true;
                    }
                }
                throw zzuv.zzws();

            case 1:
                // popLimit advances the position by the given count after bounds checks, so this
                // skips the 8-byte fixed field.
                popLimit(8);
                return true;

            case 2:
                popLimit(readRawVarint32());
                return true;

            case 3:
                // Tags are read and skipped until the end of input (tag 0) or an end-group tag
                // makes skipField return false; the last tag must then close this group, e.g.
                // start tag 19 (field 2) requires 20.
                int fieldTag;
                do {
                    fieldTag = readInt32();
                } while (fieldTag != 0 && skipField(fieldTag));
                int endgroup = ((tag >>> 3) << 3) | 4;
                checkLastTagWas(endgroup);
                return true;

            case 4:
                // End-group tag: false tells the enclosing group loop to stop.
                return false;

            case 5:
                popLimit(4);
                return true;

            default:
                throw zzuv.zzwu();
        }
    }

    @Override
    public final int readInt32() throws IOException {
        // At the readable end this yields tag 0 instead of throwing.
        if (readBool()){
            lastTag2 = 0;
            return 0;
        }
        this.lastTag2 = readRawVarint32();
        // A field number of 0 is rejected, so any tag value from 1 to 7 fails here.
        if ((this.lastTag2 >>> 3) == 0) {
            throw new zzuv("Protocol message contained an invalid tag (zero).");
        }
        return lastTag2;
    }

    @Override
    public final int pushLimit(int byteLimit) throws zzuv {
        if (byteLimit < 0) {
            throw zzuv.zzwr();
        } else {
            // Turns the length into a count from bufferStart: with 10 bytes consumed and a length
            // of 20, the new limit is 30, which must not exceed the current one.
            byteLimit += getBytesUntilLimit();
            int oldLimit = currentLimit;
            if (byteLimit > oldLimit) {
                throw zzuv.zzwq();
            }
            currentLimit = byteLimit;
            recomputeBufferSizeAfterLimit();
            return oldLimit;
        }
    }

    @Override
    public final boolean isAtEnd() throws IOException {
        // Consumes one varint and reports whether it was nonzero.
        return readRawVarint64() != 0;
    }

    @Override
    public final int readTag() throws IOException {
        int n = readRawVarint32();
        // Zigzag decoding: 4 becomes 2 and 3 becomes -2.
        return (-(n & 0x01)) ^ (n >>> 1);
    }

    @Override
    public final void popLimit(int oldLimit) throws IOException {
        // Negative counts and counts that run past bufferEnd throw different exceptions; otherwise
        // the position just advances.
        if (oldLimit < 0 || oldLimit > bufferEnd - bufferPos) {
            if (oldLimit < 0) {
                throw zzuv.zzwr();
            }
            throw zzuv.zzwq();
        }

        bufferPos += oldLimit;
    }

    @Override
    public final long readInt64() throws IOException {
        final long n = readRawVarint64();
        return (-(n & 0x01)) ^ (n >>> 1);
    }

    @Override
    public final boolean readBool() throws IOException {
        // True when the position has reached bufferEnd, which is the pushed limit while one is
        // active.
        return bufferPos == bufferEnd;
    }

    @Override
    public final int getBytesUntilLimit() {
        // Counts bytes consumed since bufferStart; pushLimit adds this to the requested length.
        return bufferPos - bufferStart;
    }

    public final long readRawVarint64SlowPath() throws IOException {
        long result = 0;
        // Reads at most 10 bytes (shifts 0 to 63); if the tenth byte still has its high bit set,
        // it throws.
        for (int shift = 0; shift < 64; shift += 7) {
            final byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw zzuv.zzws();
    }

    public final int readRawVarint32() throws IOException {
        fastpath:
        {
            int pos = bufferPos;

            // An empty range goes to the slow path, where readRawByte throws.
            if (bufferEnd == pos) {
                break fastpath;
            }

            final byte[] buffer = this.buffer;
            int tmp;
            if ((tmp = buffer[pos++]) >= 0) {
                bufferPos = pos;
                return tmp;
            } else if (bufferEnd - pos < 9) {
                break fastpath;
            } else if ((tmp ^= (buffer[pos++] << 7)) < 0) {
                tmp ^= (~0 << 7);
            } else if ((tmp ^= (buffer[pos++] << 14)) >= 0) {
                tmp ^= (~0 << 7) ^ (~0 << 14);
            } else if ((tmp ^= (buffer[pos++] << 21)) < 0) {
                tmp ^= (~0 << 7) ^ (~0 << 14) ^ (~0 << 21);
            } else {
                int y = buffer[pos++];
                tmp ^= y << 28;
                tmp ^= (~0 << 7) ^ (~0 << 14) ^ (~0 << 21) ^ (~0 << 28);
                // Bits above 32 are dropped, but up to five more continuation bytes are still
                // consumed so the position lands after the whole varint.
                if (y < 0
                        && buffer[pos++] < 0
                        && buffer[pos++] < 0
                        && buffer[pos++] < 0
                        && buffer[pos++] < 0
                        && buffer[pos++] < 0) {
                    break fastpath;  // The slow path throws on this malformed varint
                }
            }
            bufferPos = pos;
            return tmp;
        }
        return (int) readRawVarint64SlowPath();
    }

    public final long readRawVarint64() throws IOException {
        // The sign extension of each byte read is kept and cleared at the end with one xor.
        fastpath:
        {
            int pos = bufferPos;

            if (bufferEnd == pos) {
                break fastpath;
            }

            final byte[] buffer = this.buffer;

            long tmp;
            if ((tmp = buffer[pos++]) >= 0) {
                bufferPos = pos;
                return tmp;
            } else if (bufferEnd - pos < 9) {
                break fastpath;
            } else if ((tmp ^= (buffer[pos++] << 7)) < 0) {
                tmp ^= (~0 << 7);
            } else if ((tmp ^= (buffer[pos++] << 14)) >= 0) {
                tmp ^= (~0 << 7) ^ (~0 << 14);
            } else if ((tmp ^= (buffer[pos++] << 21)) < 0) {
                tmp ^= (~0 << 7) ^ (~0 << 14) ^ (~0 << 21);
            } else if ((tmp ^= ((long) buffer[pos++] << 28)) >= 0L) {
                tmp ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28);
            } else if ((tmp ^= ((long) buffer[pos++] << 35)) < 0L) {
                tmp ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28) ^ (~0L << 35);
            } else if ((tmp ^= ((long) buffer[pos++] << 42)) >= 0L) {
                tmp ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28) ^ (~0L << 35) ^ (~0L << 42);
            } else if ((tmp ^= ((long) buffer[pos++] << 49)) < 0L) {
                tmp ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28) ^ (~0L << 35) ^ (~0L << 42) ^ (~0L << 49);
            } else {
                tmp ^= (long) buffer[pos++] << 56;
                tmp ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28) ^ (~0L << 35) ^ (~0L << 42) ^ (~0L << 49) ^ (~0L << 56);
                // A negative value here means the ninth byte had its continuation bit set, so a
                // tenth byte is consumed; if that one continues too, the varint is malformed.
                if (tmp < 0L) {
                    if (buffer[pos++] < 0L) {
                        break fastpath;  // The slow path throws on this malformed varint
                    }
                }
            }
            bufferPos = pos;
            return tmp;
        }
        return readRawVarint64SlowPath();
    }

    public final int readRawLittleEndian32() throws IOException {
        int p = bufferPos;

        // Fixed-width reads check the whole width up front and throw rather than fall back to a
        // slow path.
        if (bufferEnd - p < 4) {
            throw zzuv.zzwq();
        }

        final byte[] buffer = this.buffer;
        bufferPos = p + 4;

        // Little-endian assembly: bytes 01 00 00 80 give 0x80000001.
        int a = (buffer[p] & 0xff) | ((buffer[p + 1] & 0xff) << 8) | ((buffer[p + 2] & 0xff) << 16) | ((buffer[p + 3] & 0xff) << 24);

        return a;
    }

    public final long readRawLittleEndian64() throws IOException {
        int p = bufferPos;

        if (bufferEnd - p < 8) {
            throw zzuv.zzwq();
        }

        final byte[] buffer = this.buffer;
        bufferPos = p + 8;
        long l = (((long) buffer[p] & 0xffL) | (((long) buffer[p + 1] & 0xffL) << 8) | (((long) buffer[p + 2] & 0xffL) << 16) | (((long) buffer[p + 3] & 0xffL) << 24) | ((long) buffer[p + 4] & 0xffL) << 32 | (((long) buffer[p + 5] & 0xffL) << 40) | ((long) buffer[p + 6] & 0xffL) << 48 | ((long) buffer[p + 7] & 0xffL) << 56);
        return l;
    }

    public final void recomputeBufferSizeAfterLimit() {
        // Adds the hidden bytes back first so the limit applies to the true end. E.g. start 0, end
        // 100 and limit 30 hide 70 bytes and set bufferEnd to 30; restoring the limit to
        // Integer.MAX_VALUE sets it back to 100.
        bufferEnd += bufferSizeAfterLimit;
        final int bufferEnd = this.bufferEnd;
        final int bufferEndAbsolute = bufferEnd - bufferStart;
        if (bufferEndAbsolute > currentLimit) {
            // Limit is in current buffer.
            bufferSizeAfterLimit = bufferEndAbsolute - currentLimit;
            this.bufferEnd = bufferEnd - bufferSizeAfterLimit;
        } else {
            bufferSizeAfterLimit = 0;
        }
    }

    public final byte readRawByte() throws IOException {
        int p = bufferPos;
        // Throws at bufferEnd, which is how the slow varint paths detect truncated input.
        if (bufferEnd == p) {
            throw zzuv.zzwq();
        }
        bufferPos = p + 1;
        return buffer[p];
    }
}
