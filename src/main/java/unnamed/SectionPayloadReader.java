package unnamed;

/**
 * Reads the sections of one transport stream program into a track.
 */
public interface SectionPayloadReader {

    void createTracks(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput,
                      TsPayloadReader.TrackIdGenerator idGenerator);

    void consume(ByteReader sectionData);
}
