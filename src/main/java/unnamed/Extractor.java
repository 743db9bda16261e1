package unnamed;

import java.io.IOException;

/**
 * Pulls the tracks and samples of one container format out of a stream.
 */
public interface Extractor {
    /** Called once before reading, with where the tracks go. */
    void init(ExtractorOutput output);

    /** Reads on from input: 0 to be called again, -1 at the end, 1 to continue at seekPosition. */
    int read(ByteStreamReader input, PositionHolder seekPosition) throws IOException, InterruptedException;
}
