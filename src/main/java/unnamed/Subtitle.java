package unnamed;

import java.util.List;

/**
 * Lookup from an event position to its time and back, plus the cues in force at a time.
 */
public interface Subtitle
{
    long getEventTime(int index);
    int getNextEventTimeIndex(long timeUs);
    List<Cue> getCues(long timeUs);
    int getEventTimeCount();
}
