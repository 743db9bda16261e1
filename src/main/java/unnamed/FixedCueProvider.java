package unnamed;

import com.google.android.exoplayer2.C;

import java.util.List;

/**
 * Gives the same cue list for any time; findIndex is always INDEX_UNSET, getCount is 1 and
 * getTimestamp is 0.
 */
public final class FixedCueProvider implements PlaybackIndex {

  public final List<Cue> cues;

  public FixedCueProvider(List<Cue> cues) {
    this.cues = cues;
  }

  @Override
  public List<Cue> getItemsForDay(long startTimeUs) {
    return cues;
  }

  @Override
  public int findIndex(long timeUs) {
    return C.INDEX_UNSET;
  }

  @Override
  public long getTimestamp(int index) {
    return 0;
  }

  @Override
  public int getCount() {
    return 1;
  }

}
