package unnamed;

import com.google.android.exoplayer2.C;

import java.util.List;

/**
 * Gives the same cue list for any time; getNextEventTimeIndex is always INDEX_UNSET,
 * getEventTimeCount is 1 and getEventTime is 0.
 */
public final class FixedCueProvider implements Subtitle {

  public final List<Cue> cues;

  public FixedCueProvider(List<Cue> cues) {
    this.cues = cues;
  }

  @Override
  public List<Cue> getCues(long startTimeUs) {
    return cues;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    return C.INDEX_UNSET;
  }

  @Override
  public long getEventTime(int index) {
    return 0;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

}
