package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import okio.Buffer;
import okio.Timeout;

/** Receives a stream of bytes from a {@link Buffer}. */
public interface DataSink extends Closeable, Flushable {
  /** Writes {@code byteCount} bytes from {@code source} to this sink. */
  void write(Buffer source, long byteCount) throws IOException;

  /**
   * Forces buffered bytes out to the destination.
   */
  @Override void flush() throws IOException;

  /** Returns the timeout for this sink. */
  Timeout timeout();

  /**
   * Releases the sink's resources.
   */
  @Override void close() throws IOException;
}
