package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import java.util.Collections;
import java.util.List;

/**
 * Index with one entry whose timestamp is 0. Every time of 0 or more maps to the same read-only
 * segment list.
 */
public final class FixedSegmentIndex implements Subtitle {
    public final List<Cue> segments;

    public FixedSegmentIndex(List<Cue> segments) {
        this.segments = Collections.unmodifiableList(segments);
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? segments : Collections.<Cue>emptyList();
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public long getEventTime(int position) {
        Assertions.checkArgument(position == 0);
        return 0;
    }
}
