/*
 * Adapts an okio Buffer to java.io.InputStream: each read consumes bytes from the shared buffer,
 * and close leaves the buffer untouched.
 */
package unnamed;

import java.io.InputStream;

import okio.Buffer;

public class BufferInputStream extends InputStream {
  public final Buffer buffer;

  public BufferInputStream(Buffer buffer) {
    this.buffer = buffer;
  }

  @Override public int read() {
    // Masking with 0xff maps signed bytes to 0..255, keeping -1 free for end of stream.
    if (buffer.size() > 0) return buffer.readByte() & 0xff;
    return -1;
  }

  @Override public int read(byte[] data, int offset, int byteCount) {
    return buffer.read(data, offset, byteCount);
  }

  @Override public int available() {
    return (int) Math.min(buffer.size(), Integer.MAX_VALUE);
  }

  @Override public void close() {
  }

  @Override public String toString() {
    return buffer + ".inputStream()";
  }
}
