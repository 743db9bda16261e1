package unnamed;

/**
 * Reads the payload of transport stream packets.
 */
public interface TsPayloadReader {

    /**
     * Gives the track ids of a program: each generateNewId moves to the next id (the first is
     * firstTrackId) and sets formatId to "programNumber/trackId" (just the track id when the
     * program number is Integer.MIN_VALUE). Reading them before the first generateNewId throws.
     */
    final class TrackIdGenerator {
        public final String formatIdPrefix;
        public final int firstTrackId;
        public final int trackIdIncrement;
        public int trackId;
        public String formatId;

        public TrackIdGenerator(int programNumber, int firstTrackId, int trackIdIncrement) {
            this.formatIdPrefix = programNumber != Integer.MIN_VALUE ? programNumber + "/" : "";
            this.firstTrackId = firstTrackId;
            this.trackIdIncrement = trackIdIncrement;
            this.trackId = Integer.MIN_VALUE;
        }

        public void generateNewId() {
            trackId = trackId == Integer.MIN_VALUE ? firstTrackId : trackId + trackIdIncrement;
            formatId = formatIdPrefix + trackId;
        }

        public void checkInitialized() {
            if (trackId == Integer.MIN_VALUE) {
                throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
            }
        }

        public void maybeThrowUninitializedError() {
            checkInitialized();
        }

        public void maybeThrowUninitialized() {
            checkInitialized();
        }
    }
}
