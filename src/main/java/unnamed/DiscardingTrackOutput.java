/*
 * Track output that accepts every format and sample callback but keeps nothing: sample bytes are
 * read and dropped, and metadata is ignored.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.EOFException;
import java.io.IOException;

/** A track output that skips over all data it is given. */
public final class DiscardingTrackOutput implements TrackOutput {

  @Override
  public void format(Format format) {}

  @Override
  public int sampleData(ByteStreamReader input, int length, boolean allowEndOfInput)
      throws IOException, InterruptedException {
    // Buffered bytes are consumed first; only when none are buffered is the data source read, at
    // most scratch-length bytes, into the scratch array and discarded, so the result may be less
    // than length.
    int bytesRead = input.consumeBuffered(length);
    if (bytesRead == 0) {
      byte[] junkBuffer = input.scratch;
      bytesRead =
          input.readFromDataSource(junkBuffer, /* offset= */ 0, Math.min(length, junkBuffer.length), 0, true);
    }
    input.advancePosition(bytesRead);
    // -1 marks end of input: it is returned if allowEndOfInput is true, otherwise reported as
    // EOFException.
    if (bytesRead == -1) {
      if (allowEndOfInput) {
        return -1;
      }
      throw new EOFException();
    }
    return bytesRead;
  }

  @Override
  public void sampleMetadata(long timeUs, int flags, int size, int offset,
                                  CryptoData cryptoData) {}

  @Override
  public void sampleData(ByteReader data, int length) {
    data.setPosition(data.position + length);
  }
}
