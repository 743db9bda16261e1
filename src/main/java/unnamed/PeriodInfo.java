/*
 * Holds one period's playback state: its id, start and requested positions, window index and track
 * data. All fields are final except the two volatile position fields, which the constructor sets
 * to startPositionUs. Changes are made by copying: copyWithPeriodId replaces the id and positions,
 * and withTrackInfo replaces the track groups and selector result.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroupArray;

public final class PeriodInfo
{
  @Nullable
  public final Object manifest;
  public final fm.a periodId;
  public final long startPositionUs;
  public final long requestedPositionUs;
  public final boolean isLastInPeriod;
  public final hi timeline;
  public final int windowIndex;
  public final TrackGroupArray trackGroups;
  public final op trackSelectorResult;
  public volatile long bufferedPositionUs;
  public volatile long lastPositionUs;

  public PeriodInfo(hi timeline, long startPositionUs, TrackGroupArray trackGroups, op trackSelectorResult)
  {
    // Defaults: no manifest, a period id built from 0, window index 1, not last, and the same
    // requested-position value that copyWithPeriodId substitutes.
    this(timeline, null, new fm.a(0), startPositionUs, -9223372036854775807L, 1, false, trackGroups, trackSelectorResult);
  }

  public PeriodInfo(hi timeline, @Nullable Object manifest, fm.a periodId, long startPositionUs, long requestedPositionUs, int windowIndex, boolean isLastInPeriod, TrackGroupArray trackGroups, op trackSelectorResult)
  {
    this.timeline = timeline;
    this.manifest = manifest;
    this.periodId = periodId;
    this.startPositionUs = startPositionUs;
    this.requestedPositionUs = requestedPositionUs;
    this.bufferedPositionUs = startPositionUs;
    this.lastPositionUs = startPositionUs;
    this.windowIndex = windowIndex;
    this.isLastInPeriod = isLastInPeriod;
    this.trackGroups = trackGroups;
    this.trackSelectorResult = trackSelectorResult;
  }

  public PeriodInfo copyWithPeriodId(fm.a periodId, long startPositionUs, long requestedPositionUs)
  {
    // The requested position is kept only when periodId.a() is true; the buffered and last
    // positions restart at the new startPositionUs.
    return new PeriodInfo(this.timeline, this.manifest, periodId, startPositionUs, periodId.a() ? requestedPositionUs : -9223372036854775807L, this.windowIndex, this.isLastInPeriod, this.trackGroups, this.trackSelectorResult);
  }

  public PeriodInfo withTrackInfo(TrackGroupArray trackGroups, op trackSelectorResult)
  {
    PeriodInfo copy = new PeriodInfo(this.timeline, this.manifest, this.periodId, this.startPositionUs, this.requestedPositionUs, this.windowIndex, this.isLastInPeriod, trackGroups, trackSelectorResult);
    // Copied across because the constructor would otherwise reset both of them to startPositionUs.
    copy.bufferedPositionUs = this.bufferedPositionUs;
    copy.lastPositionUs = this.lastPositionUs;
    return copy;
  }
}
