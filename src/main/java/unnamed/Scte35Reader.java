package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

/**
 * Passes each SCTE-35 section through unchanged as one sample on a single metadata track.
 */
public final class Scte35Reader implements SectionPayloadReader {
  public TimestampAdjuster timestampAdjuster;
  public TrackOutput output;
  public boolean formatSent;

  /**
   * Initialize the reader.
   *
   * @param timestampAdjuster A {@link TimestampAdjuster} that corrects packet timestamps.
   * @param extractorOutput   An {@link ExtractorOutput} with which to create the track.
   * @param idGenerator       A {@link TsPayloadReader.TrackIdGenerator} that generates unique track ids for
   *                          the {@link TrackOutput}s.
   */
  @Override
  public void createTracks(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput,
      TsPayloadReader.TrackIdGenerator idGenerator) {
    this.timestampAdjuster = timestampAdjuster;

    idGenerator.generateNewId();
    idGenerator.maybeThrowUninitialized();
    output = ((DefaultExtractorOutput) extractorOutput).track(idGenerator.trackId, 4);

    idGenerator.maybeThrowUninitialized();
    output.format(Format.createSampleFormat(idGenerator.formatId, "application/x-scte35", null, -1,
        null));
  }

  @Override
  public void consume(ByteReader data) {

    if (!formatSent) {
      // Until the adjuster knows a time, sections are dropped rather than buffered, and the format
      // is not sent.
      if (timestampAdjuster.getCurrentTimeUs() == C.TIME_UNSET) {
        // There is not enough information to initialize the timestamp adjuster.
        return;
      }

      output.format(Format.createSampleFormat(null, "application/x-scte35",
          timestampAdjuster.getCurrentTimeUs()));
      formatSent = true;
    }

    int length = data.bytesLeft();
    output.sampleData(data, length);
    TrackOutput trackOutput = output;
    TimestampAdjuster adjuster = timestampAdjuster;
    // Last adjusted timestamp, or the first sample timestamp when nothing was adjusted yet.
    long timeUs;
    // Sample time is the last adjusted timestamp, e.g. last 1,000,000 plus offset 500,000 gives
    // 1,500,000 us.
    if (adjuster.lastPts != C.TIME_UNSET) {
      timeUs = adjuster.lastPts + adjuster.timeOffsetUs;
    } else {
      timeUs = adjuster.firstSample;
      // Long.MAX_VALUE means no first timestamp is known, so the sample gets TIME_UNSET.
      if (timeUs == Long.MAX_VALUE) {
        timeUs = C.TIME_UNSET;
      }
    }
    // The whole remaining payload becomes one key-frame sample at offset 0.
    trackOutput.sampleMetadata(timeUs, C.BUFFER_FLAG_KEY_FRAME, length, 0, null);
  }

}
