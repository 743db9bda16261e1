package unnamed;

import java.util.ArrayList;

/**
 * A day's set points as timeline segments. Points come in time order; a segment lasts until the
 * next point (the first from the start of the day, the last to its end), and its value is that
 * length as a share of maxValue over the whole span in minutes.
 */
public class TimelineData {
    public final float span;
    public final int maxValue;
    public final ArrayList<TimelineItem> items = new ArrayList<>();
    public final ArrayList<TimelineItem> points = items;

    public TimelineData(float span, int maxValue) {
        this.span = span;
        this.maxValue = maxValue;
    }

    public void addPoint(int hour, int minute, int colorRes, String text) {
        items.add(new TimelineItem(hour, minute, colorRes, text));
        for (int i = 0; i < items.size(); i++) {
            TimelineItem item = items.get(i);
            float start = i == 0 ? 0 : item.hour * 60 + item.minute;
            float end = i + 1 < items.size() ? items.get(i + 1).hour * 60 + items.get(i + 1).minute : span;
            item.value = (int) ((end - start) * maxValue / span);
        }
    }
}
