package unnamed;

import com.google.android.exoplayer2.ParserException;

/**
 * Reads one elementary stream of a transport stream into a track. The notifications a reader has
 * no use for do nothing.
 */
public interface ElementaryStreamReader {

    void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator);

    void consume(ByteReader data) throws ParserException;

    /** A packet starts at pesTimeUs; dataAlignmentIndicator tells whether a sample starts with it. */
    default void packetStarted(long pesTimeUs, boolean dataAlignmentIndicator) {
    }

    default void packetFinished() {
    }

    /** Forgets any partly read sample, as after a seek. */
    default void seek() {
    }

    default void seek(long timeUs, boolean allowSeek) {
        seek();
    }

    default void reset() {
        seek();
    }

    default void release() {
    }
}
