/*
 * Wraps a slice of a byte array as a request body: writeTo sends contentLength bytes starting at
 * offset to the sink, and the two getters return the stored length and media type unchanged.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;

public class ByteArrayRequestBody extends RequestBody {
  public final MediaType contentType;
  public final int contentLength;
  public final byte[] content;
  public final int offset;
  public ByteArrayRequestBody(MediaType contentType, int contentLength, byte[] content, int offset) {
    this.contentType = contentType;
    this.contentLength = contentLength;
    this.content = content;
    this.offset = offset;
  }

  @Override public long contentLength() {
    return contentLength;
  }

  @Override public void writeTo(ByteSink sink) throws IOException {
    // Nothing here checks bounds, so callers must keep offset plus contentLength within
    // content.length.
    sink.write(content, offset, contentLength);
  }

  @Override public MediaType contentType() {
    return contentType;
  }
}
