package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import java.util.Collections;
import java.util.List;

/**
 * Index with one entry whose timestamp is 0. Every day of 0 or more maps to the same read-only
 * segment list.
 */
public final class FixedSegmentIndex implements PlaybackIndex {
    public final List<Cue> segments;

    public FixedSegmentIndex(List<Cue> segments) {
        this.segments = Collections.unmodifiableList(segments);
    }

    @Override
    public List<Cue> getItemsForDay(long day) {
        return day >= 0 ? segments : Collections.<Cue>emptyList();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public int findIndex(long day) {
        return day < 0 ? 0 : -1;
    }

    @Override
    public long getTimestamp(int position) {
        Assertions.checkArgument(position == 0);
        return 0;
    }
}
