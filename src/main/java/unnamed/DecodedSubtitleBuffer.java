package unnamed;

/**
 * An output buffer holding a decoded subtitle, whose times are relative to offsetUs.
 */
public abstract class DecodedSubtitleBuffer extends OutputBuffer {
    public Subtitle subtitle;
    public long offsetUs;

    public void setContent(long timeUs, Subtitle subtitle, long subsampleOffsetUs) {
        this.timeUs = timeUs;
        this.subtitle = subtitle;
        // Format.OFFSET_SAMPLE_RELATIVE (Long.MAX_VALUE) makes times relative to the sample.
        this.offsetUs = subsampleOffsetUs == Long.MAX_VALUE ? timeUs : subsampleOffsetUs;
    }

    public int getEventTimeCount() {
        return subtitle.getEventTimeCount();
    }

    /** The time of event index, on the sample's time line. */
    public long getEventTime(int index) {
        return subtitle.getEventTime(index) + offsetUs;
    }
}
