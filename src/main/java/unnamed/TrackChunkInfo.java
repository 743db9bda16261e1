/*
 * Immutable record of one track chunk. It holds the track type and index, start time and duration
 * in microseconds, format and selection reason, plus optional segments with per-segment start and
 * end times.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.google.android.exoplayer2.Format;

public final class TrackChunkInfo {

    public final int trackType;

    public final int trackIndex;

    public final long startTimeUs;

    public final long durationUs;

    public final Format format;

    public final int selectionReason;

    @Nullable
    public final Segment[] segments;

    /**
     * Stored as given, without a check against the length of segments.
     */
    public final int segmentCount;

    @Nullable
    public final long[] startTimesUs;

    @Nullable
    public final long[] endTimesUs;

    // endTimeUs is accepted but not stored
    public TrackChunkInfo(int trackType, int trackIndex, long startTimeUs, long endTimeUs,
                          long durationUs, Format format, int selectionReason, @Nullable Segment[] segments,
                          int segmentCount, @Nullable long [] startTimesUs, @Nullable long [] endTimesUs) {

        // endTimeUs has no field, so the end time can only be derived from startTimeUs and
        // durationUs.
        this.trackType = trackType;
        this.trackIndex = trackIndex;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.format = format;
        this.selectionReason = selectionReason;
        this.segments = segments;
        this.segmentCount = segmentCount;
        this.startTimesUs = startTimesUs;
        this.endTimesUs = endTimesUs;
    }
    /**
     * Returns null when segments is null. Otherwise it indexes directly, so an index out of range
     * throws ArrayIndexOutOfBoundsException.
     */
    public Segment getSegment(int index){
        return segments == null ? null : segments[index];
    }
}
