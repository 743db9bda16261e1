/*
 * Reads bytes from a DataSource and keeps a growable peek buffer at the front of the stream, so
 * callers can look ahead and then consume the same bytes. ensureBytes and peekFully fill the
 * buffer from bufferPosition onward and move only that peek cursor. readFully, read and skipFully
 * first take bytes from index 0 of the buffer, then read straight from the source, and advance
 * streamPosition. Every source read goes through readFromDataSource, which checks for interruption
 * and turns an early end of input into EOFException. discardBuffer shifts the remaining buffered
 * bytes to the front and resets the peek cursor.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

/**
 * 代表 DataSource 最新的byte 流，跟根據使用者根據需求 需要提供byte 陣列 資料
 */
public final class ByteStreamReader {
    public final DataSource source;
    public final long streamLength;
    /**
     * Counts only consumed bytes; peeking leaves it unchanged.
     */
    public long streamPosition;
    public byte[] buffer;
    /**
     * Used only as a sink by skipFully, so skipped data never grows the peek buffer.
     */
    public final byte[] scratch;
    /**
     * Number of valid bytes at the start of buffer; ensureBytes keeps it at least bufferPosition.
     */
    public int bufferInitializedLength;
    public int bufferPosition;

    public ByteStreamReader(DataSource source, long position, long length) {
        this.source = source;
        this.streamPosition = position;
        this.streamLength = length;
        this.buffer = new byte[65536];
        this.scratch = new byte[4096];
    }

    public boolean ensureBytes(int length, boolean allowEndOfInput) throws IOException, InterruptedException {
        int requiredLength = this.bufferPosition + length;
        if (requiredLength > this.buffer.length) {
            // The doubled length is passed to constrainValue with bounds of requiredLength plus 64
            // KiB and requiredLength plus 512 KiB, and the valid bytes are kept by the copy.
            int newBufferLength = BinarySearch.constrainValue(this.buffer.length * 2, 65536 + requiredLength, requiredLength + 524288);
            this.buffer = Arrays.copyOf(this.buffer, newBufferLength);
        }
        // Bytes already buffered past the cursor count toward the request, so peeking again over
        // data that was read before does not touch the source.
        int remainingLength = Math.min(bufferInitializedLength - bufferPosition, length);
        while (remainingLength < length) {
            // Returns -1 only if the source ends before any byte of this fill and allowEndOfInput
            // is set; an end after a partial fill throws EOFException.
            remainingLength = readFromDataSource(buffer, bufferPosition, length, remainingLength, allowEndOfInput);
            if (remainingLength == -1) return false;
        }
        this.bufferPosition += length;
        bufferInitializedLength = Math.max(bufferInitializedLength, bufferPosition);
        return true;
    }

    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException, InterruptedException {
        if (!ensureBytes(length, allowEndOfInput)) return false;
        // The requested bytes are the last length bytes before the advanced cursor.
        System.arraycopy(buffer, bufferPosition - length, target, offset, length);
        return true;
    }

    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException, InterruptedException {
        int totalRead = 0;
        if (bufferInitializedLength != 0) {
            // Copies from index 0, not from bufferPosition, so bytes that were peeked are
            // delivered again before new source data.
            int bytesFromBuffer = Math.min(bufferInitializedLength, length);
            System.arraycopy(buffer, 0, target, offset, bytesFromBuffer);
            discardBuffer(bytesFromBuffer);
            totalRead = bytesFromBuffer;
        }
        // -1 can only come back when nothing was read yet, and it stops the loop.
        while (totalRead < length && totalRead != -1) {
            totalRead = readFromDataSource(target, offset, length, totalRead, allowEndOfInput);
        }
        advancePosition(totalRead);
        return totalRead != -1;
    }

    public void skipFully(int length) throws IOException, InterruptedException {
        int remaining = consumeBuffered(length);
        while (remaining < length && remaining != -1) {
            // Passing offset -remaining with read = remaining makes each source read write at
            // scratch[0], and the length cap limits each chunk to 4096 bytes; e.g. length 10000
            // gives reads of up to 4096, 4096 and 1808 bytes. Because end of input is not allowed,
            // an early end throws EOFException.
            remaining = readFromDataSource(scratch, -remaining, Math.min(length, remaining + scratch.length), remaining, false);
        }
        advancePosition(remaining);
    }

    public int read(byte[] target, int offset, int length) throws IOException, InterruptedException {
        int totalRead = 0;
        if (bufferInitializedLength != 0) {
            int bytesFromBuffer = Math.min(bufferInitializedLength, length);
            System.arraycopy(buffer, 0, target, offset, bytesFromBuffer);
            discardBuffer(bytesFromBuffer);
            totalRead = bytesFromBuffer;
        }
        // The source is read only when the buffer had nothing, so the result can be shorter than
        // length, or -1 at end of input.
        if (totalRead == 0) {
            totalRead = readFromDataSource(target, offset, length, 0, true);
        }
        advancePosition(totalRead);
        return totalRead;
    }

    public final int readFromDataSource(byte[] target, int offset, int length, int read, boolean allowEndOfInput) throws InterruptedException, IOException {
        // Thread.interrupted also clears the flag.
        if (Thread.interrupted()) throw new InterruptedException();
        int result = source.read(target, offset + read, length - read);
        if (result == -1) {
            if (read == 0 && allowEndOfInput) return -1;
            throw new EOFException();
        }
        return read + result;
    }

    public final int consumeBuffered(int length) {
        int remaining = Math.min(bufferInitializedLength, length);
        discardBuffer(remaining);
        return remaining;
    }

    public final void discardBuffer(int numBytes) {
        bufferInitializedLength -= numBytes;
        bufferPosition = 0;
        byte[] newBuffer = buffer;
        // Reallocates only when more than 512 KiB would sit unused; the new array holds the
        // remaining bytes plus 64 KiB.
        if (bufferInitializedLength < buffer.length - 524288) {
            newBuffer = new byte[bufferInitializedLength + 65536];
        }
        // System.arraycopy handles the overlapping copy when newBuffer is the same array.
        System.arraycopy(buffer, numBytes, newBuffer, 0, bufferInitializedLength);
        buffer = newBuffer;
    }

    public final void advancePosition(int bytesRead) {
        if (bytesRead != -1) {
            streamPosition += bytesRead;
        }
    }
}
