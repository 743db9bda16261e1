/*
 * Buffered output contract combining an okio Sink with an NIO WritableByteChannel, so one object
 * can be handed to either kind of code. Each write method returns a ByteSink, which lets calls be
 * chained, and buffer exposes the okio Buffer behind the sink.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

public interface ByteSink extends Sink, WritableByteChannel {
    Buffer buffer();

    @Override
    void flush() throws IOException;

    ByteSink write(byte[] data) throws IOException;

    ByteSink write(byte[] data, int offset, int byteCount) throws IOException;

    long writeAll(Source source) throws IOException;

    ByteSink writeByte(int value) throws IOException;

    ByteSink writeByteString(ByteString byteString) throws IOException;

    ByteSink writeDecimal(long value) throws IOException;

    ByteSink writeInt(int value) throws IOException;

    ByteSink writeLong(long value) throws IOException;

    ByteSink writeShort(int value) throws IOException;

    ByteSink writeUtf8(String str) throws IOException;

    ByteSink emit() throws IOException;

    ByteSink emitCompleteSegments() throws IOException;
}
