/*
 * Pulls ID3 tags out of packets and writes each whole tag, header included, to one output track as
 * a single sample. packetStarted arms the reader and stores the timestamp only for aligned
 * packets. consume reads the 10-byte header to learn the tag size and passes tag bytes on.
 * packetFinished commits the sample once exactly that many bytes were written. createTracks must
 * run first, since the other steps write to the output it sets.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * Consumes ID3 data and outputs it to a {@link TrackOutput}.
 */
public final class Id3Reader implements ElementaryStreamReader {

  private static final int ID3_HEADER_LENGTH = 10;

  public final ByteReader id3Header;

  public TrackOutput output;

  public boolean isReadingId3;
  public long timestampUs;
  public int id3Size;
  public int bytesRead;

  public Id3Reader() {
    id3Header = new ByteReader(ID3_HEADER_LENGTH);
  }

  @Override
  public void seek() {
    isReadingId3 = false;
  }

  @Override
  public void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
    // The id is generated before trackId and formatId are read; the cast accepts only a
    // DefaultExtractorOutput.
    idGenerator.generateNewId();
    idGenerator.maybeThrowUninitializedError();
    output = ((DefaultExtractorOutput) extractorOutput).track(idGenerator.trackId, 4);
    idGenerator.maybeThrowUninitializedError();
    output.format(Format.createSampleFormat(idGenerator.formatId, "application/id3", null, -1, null));
  }

  @Override
  public void packetStarted(long pesTimeUs, boolean dataAlignmentIndicator) {
    if (!dataAlignmentIndicator) {
      return;
    }
    isReadingId3 = true;
    timestampUs = pesTimeUs;
    id3Size = 0;
    bytesRead = 0;
  }

  @Override
  public void consume(ByteReader data) {
    if (!isReadingId3) {
      return;
    }
    int bytesAvailable = data.bytesLeft();
    if (bytesRead < ID3_HEADER_LENGTH) {
      // We're still reading the ID3 header.
      int headerBytesAvailable = Math.min(bytesAvailable, ID3_HEADER_LENGTH - bytesRead);
      // System.arraycopy leaves data.position where it was, so these header bytes are also written
      // to the output below.
      System.arraycopy(data.data, data.position, id3Header.data, bytesRead,
          headerBytesAvailable);
      if (bytesRead + headerBytesAvailable == ID3_HEADER_LENGTH) {
        // We've finished reading the ID3 header. Validate it and set up the state for reading tag
        // data.
        id3Header.setPosition(0);
        // If the first three bytes differ from the expected values, the rest is ignored until the
        // next aligned packet.
        if (73 != id3Header.readUnsignedByte() || 68 != id3Header.readUnsignedByte()
            || 51 != id3Header.readUnsignedByte()) {
          isReadingId3 = false;
          return;
        }
        id3Header.skipBytes(3); // Skip major version, minor version and flags.
        // The size includes the header: a header reporting 20 tag bytes gives 30, and a 30-byte
        // packet is then written in full.
        id3Size = id3Header.readSynchSafeInt() + ID3_HEADER_LENGTH;
      }
    }
    int bytesToOutput = Math.min(bytesAvailable, id3Size - bytesRead);
    output.sampleData(data, bytesToOutput);
    bytesRead += bytesToOutput;
  }

  @Override
  public void packetFinished() {
    // An id3Size of 0 means no complete header arrived, and a tag cut short is not committed.
    if (!isReadingId3 || id3Size == 0 || bytesRead != id3Size) {
      return;
    }
    output.sampleMetadata(timestampUs, 1 /* flags */, id3Size, 0 /* offset */, null);
    isReadingId3 = false;
  }

}
