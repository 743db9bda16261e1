package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Labels the x axis of the sensor charts: x is an hourly index ending at the camera's epoch time
 * (index 23 of the day chart, 719 of the 30-day chart); the day chart shows the hour, the month
 * chart the date, in UTC as the camera time is kept.
 */
public class TimeAxisFormatter implements AxisValueFormatter {
    public enum Period {
        DAY,
        MONTH
    }

    public Period period;
    public long epochTime;
    public SimpleDateFormat format;

    public TimeAxisFormatter(Period period, long epochTime) {
        this.period = period;
        this.epochTime = epochTime;
        format = new SimpleDateFormat(period == Period.DAY ? "HH:00" : "MM/dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int last = period == Period.DAY ? 23 : 719;
        return format.format(new Date((epochTime - (last - (int) value) * 3600L) * 1000L));
    }
}
