package unnamed;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * A node of a TTML document: an element (tag, its time span, its region and its children) or a
 * run of text (tag null). A time of Long.MIN_VALUE + 1 is unset: the node is then in force from
 * the start or up to the end. Its cues at a time are the text of the nodes in force then, one cue
 * per region.
 */
public final class CueBuilder {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final String tag;
    public final String text;
    public final long startTimeUs;
    public final long endTimeUs;
    public final String regionId;
    public final List<CueBuilder> children = new ArrayList<>();

    public CueBuilder(String tag, String text, long startTimeUs, long endTimeUs, String regionId) {
        this.tag = tag;
        this.text = text;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.regionId = regionId == null ? "" : regionId;
    }

    public CueBuilder addChild(CueBuilder child) {
        children.add(child);
        return this;
    }

    public boolean isActive(long timeUs) {
        return (startTimeUs == TIME_UNSET || startTimeUs <= timeUs)
                && (endTimeUs == TIME_UNSET || timeUs < endTimeUs);
    }

    /** Every start and end time in this node and below, in order, each once. */
    public long[] getEventTimes() {
        TreeSet<Long> times = new TreeSet<>();
        collectTimes(times);
        long[] result = new long[times.size()];
        int i = 0;
        for (long time : times) {
            result[i++] = time;
        }
        return result;
    }

    private void collectTimes(TreeSet<Long> times) {
        if (startTimeUs != TIME_UNSET) {
            times.add(startTimeUs);
        }
        if (endTimeUs != TIME_UNSET) {
            times.add(endTimeUs);
        }
        for (CueBuilder child : children) {
            child.collectTimes(times);
        }
    }

    /**
     * The cues at timeUs: the text in force in each region, placed as the region says (a region
     * missing from regionMap leaves the place unset). Styles are not applied.
     */
    public List<Cue> getCues(long timeUs, Map<String, TtmlStyle> styleMap,
                             Map<String, TextFormat> regionMap) {
        TreeMap<String, SpannableStringBuilder> regionTexts = new TreeMap<>();
        appendText(timeUs, regionId, regionTexts);
        List<Cue> cues = new ArrayList<>();
        for (Map.Entry<String, SpannableStringBuilder> entry : regionTexts.entrySet()) {
            String text = entry.getValue().toString().trim();
            if (text.isEmpty()) {
                continue;
            }
            TextFormat region = regionMap == null ? null : regionMap.get(entry.getKey());
            if (region == null) {
                region = new TextFormat(entry.getKey());
            }
            cues.add(new Cue(text, null, region.line, region.lineType, Integer.MIN_VALUE,
                    region.position, Integer.MIN_VALUE, region.width));
        }
        return cues;
    }

    private void appendText(long timeUs, String inheritedRegion,
                            TreeMap<String, SpannableStringBuilder> regionTexts) {
        if (!isActive(timeUs)) {
            return;
        }
        String region = regionId.isEmpty() ? inheritedRegion : regionId;
        SpannableStringBuilder builder = regionTexts.get(region);
        if (builder == null) {
            builder = new SpannableStringBuilder();
            regionTexts.put(region, builder);
        }
        if (text != null) {
            builder.append(text);
        } else if ("br".equals(tag)) {
            builder.append('\n');
        }
        for (CueBuilder child : children) {
            child.appendText(timeUs, region, regionTexts);
        }
        if ("p".equals(tag) && builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
            builder.append('\n');
        }
    }
}
