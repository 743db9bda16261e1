package unnamed;

import java.util.List;

/**
 * Lookup from a playback entry position to its time and back, plus the entries of one day.
 */
public interface PlaybackIndex
{
    long getTimestamp(int index);
    int findIndex(long time);
    List<PlaybackEntry> getItemsForDay(long date);
    int getCount();
}
