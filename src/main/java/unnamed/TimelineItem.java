package unnamed;

/** One segment of a day's timeline: where it starts, its colour and label, and its share of the bar. */
public class TimelineItem {
    public int hour;
    public int minute;
    public int colorRes;
    public String text;
    public int value;

    public TimelineItem(int hour, int minute, int colorRes, String text) {
        this.hour = hour;
        this.minute = minute;
        this.colorRes = colorRes;
        this.text = text;
    }
}
