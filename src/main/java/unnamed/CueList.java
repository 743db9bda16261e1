package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import java.util.Collections;
import java.util.List;

/**
 * A {@link Timeline2} consisting of a list of {@link Cue}s. The list may be empty.
 */
public final class CueList implements Subtitle {

  /**
   * Shared instance with no cues that still reports one event at time 0.
   */
  public static final CueList EMPTY = new CueList();

  public final List<Cue> cues;

  public CueList() {
    cues = Collections.emptyList();
  }

  /**
   * @param cue The cue for the list.
   */
  public CueList(Cue cue) {
    cues = Collections.singletonList(cue);
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // The only event is at time 0. It is the next event for negative times, and none follows from
    // 0 on.
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    // Cues apply from time 0 onward and are empty before it.
    return timeUs >= 0 ? cues : Collections.emptyList();
  }

  @Override
  public long getEventTime(int index) {
    // Only index 0 is valid.
    Assertions.checkArgument(index == 0);
    return 0;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

}
