/*
 * Feeds a whole input stream to an Id3Reader in chunks of up to 200 bytes. init creates the
 * reader's tracks and then ends track setup on the output. Each read call copies one chunk into
 * the ByteReader, starts the packet once with timestamp 0 before the first chunk, and passes the
 * chunk to consume. At end of input it finishes the packet and returns -1; otherwise it returns 0.
 */
package unnamed;

import java.io.IOException;

/**
 * Extracts ID3 data from the input stream.
 */
public final class Id3Extractor implements Extractor {
    static {
        BinarySearch.getIntegerCodeForString("ID3");
    }

    public final ByteReader buffer;
    public final Id3Reader id3Reader;
    public boolean headerSent;
    public final long timestamp;

    /**
     * Creates a new ID3 extractor.
     */
    public Id3Extractor() {
        this.timestamp = 0L;
        this.id3Reader = new Id3Reader();
        this.buffer = new ByteReader(200);
    }

    @Override
    public void init(ExtractorOutput extractorOutput) {
        id3Reader.createTracks(extractorOutput, new TsPayloadReader.TrackIdGenerator(Integer.MIN_VALUE, 0, 1));
        ((DefaultExtractorOutput) extractorOutput).endTracks();
        if (SeekMaps.unseekable == null) throw new NullPointerException();
    }

    @Override
    public int read(ByteStreamReader input, PositionHolder seekPosition) throws IOException, InterruptedException {
        int bytesRead = input.read(buffer.data, 0, 200);
        if (bytesRead == -1) {
            id3Reader.packetFinished();
            return -1;
        }
        buffer.setPosition(0);
        // The limit is set to this call's byte count, so consume sees only the fresh bytes.
        buffer.setLimit(bytesRead);
        if (!headerSent) {
            id3Reader.packetStarted(timestamp, true);
            headerSent = true;
        }
        id3Reader.consume(buffer);
        return 0;
    }
}
