package unnamed;

import java.util.List;

/**
 * Lookup from an event position to its time and back, plus the cues in force at a time.
 */
public interface PlaybackIndex
{
    long getTimestamp(int index);
    int findIndex(long time);
    List<Cue> getItemsForDay(long date);
    int getCount();
}
