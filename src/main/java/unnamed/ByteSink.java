package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * A byte sink that is also a WritableByteChannel; the write methods return a ByteSink so calls can
 * be chained.
 */
public interface ByteSink extends e06, WritableByteChannel {
    nz5 buffer();

    @Override
    void flush() throws IOException;

    ByteSink write(byte[] data) throws IOException;

    ByteSink write(byte[] data, int offset, int byteCount) throws IOException;

    long writeAll(f06 source) throws IOException;

    ByteSink writeByte(int value) throws IOException;

    ByteSink writeByteString(qz5 byteString) throws IOException;

    ByteSink writeDecimal(long value) throws IOException;

    ByteSink writeInt(int value) throws IOException;

    ByteSink writeLong(long value) throws IOException;

    ByteSink writeShort(int value) throws IOException;

    ByteSink writeUtf8(String str) throws IOException;

    /**
     * emit and emitCompleteSegments also return a ByteSink for chaining.
     */
    ByteSink emit() throws IOException;

    ByteSink emitCompleteSegments() throws IOException;
}
