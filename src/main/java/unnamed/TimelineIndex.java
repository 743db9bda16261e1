/*
 * Serves subtitle timing from a CueBuilder: event times are fetched once in the constructor, index
 * lookups read that array, and cue queries go back to the builder with the style and text maps.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TimelineIndex implements Subtitle {

    public final Map<String, TtmlStyle> styleMap;
    public final Map<String, TextFormat> textMap;
    public final long[] timestamps;
    public final CueBuilder source;

    public TimelineIndex(CueBuilder source, Map<String, TtmlStyle> paramMap, Map<String, TextFormat> map) {
        this.source = source;
        this.textMap = map;
        // A null style map becomes an empty map; a non-null one is wrapped read-only.
        this.styleMap = (paramMap != null) ? Collections.unmodifiableMap(paramMap) : Collections.<String, TtmlStyle>emptyMap();
        this.timestamps = source.getEventTimes();
    }

    @Override
    public int getNextEventTimeIndex(long time) {
        int index = BinarySearch.searchCeil(this.timestamps, time, false, false);
        // An index equal to the array length means no later event, and that case is reported as
        // -1.
        return index < this.timestamps.length ? index : -1;
    }

    @Override
    public long getEventTime(int index) {
        return this.timestamps[index];
    }

    @Override
    public List<Cue> getCues(long time) {
        return this.source.getCues(time, this.styleMap, this.textMap);
    }

    @Override
    public int getEventTimeCount() {
        return this.timestamps.length;
    }
}
