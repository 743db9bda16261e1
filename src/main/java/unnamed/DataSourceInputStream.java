package unnamed;

import android.support.annotation.NonNull;

import com.google.android.exoplayer2.util.Assertions;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} that reads from an underlying source, opening it on first read.
 */
public final class DataSourceInputStream extends InputStream {

  public final yp source;
  public final aq dataSpec;
  public final byte[] singleByte;

  /**
   * opened and closed each change only once, so open() and close() do nothing on repeat calls.
   */
  public boolean opened;
  public boolean closed;

  public long bytesRead;

  public DataSourceInputStream(yp source, aq dataSpec) {
    this.source = source;
    this.dataSpec = dataSpec;
    this.singleByte = new byte[1];

    opened = false;
    closed = false;
  }

  /**
   * Opens the underlying source if not already opened.
   *
   * @throws IOException If an error occurs opening the source.
   */
  public void open() throws IOException {
    if (!opened) {
      source.a(dataSpec);
      opened = true;
    }
  }

  @Override
  public void close() throws IOException {
    if (!closed) {
      source.close();
      closed = true;
    }
  }

  @Override
  public int read() throws IOException {
    // Masking maps the byte to 0–255, so a 0xFF byte is not confused with the -1 end marker.
    return read(singleByte) == -1 ? -1 : singleByte[0] & 0xFF;
  }

  @Override
  public int read(@NonNull byte[] buffer) throws IOException {
    return read(buffer, 0, buffer.length);
  }

  @Override
  public int read(@NonNull byte[] buffer, int offset, int length) throws IOException {
    Assertions.checkState(!closed);
    // The source is opened lazily on the first read.
    open();
    int bytesRead = source.read(buffer, offset, length);
    if (bytesRead == -1) {
      return -1;
    }
    // Counts only bytes actually returned; the -1 end marker is never added.
    this.bytesRead += bytesRead;
    return bytesRead;
  }

}
