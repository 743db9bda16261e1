/*
 * Log row built from a Unix time in seconds and an event ID; label, detail and extra start empty.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimestampedLogEntry {
    public int    index;
    public String timestamp = "";
    public String label     = "";
    public String detail    = "";
    public String extra     = "";

    public TimestampedLogEntry(EventItemType eventType, long timeStamp1970, int eventID) {
        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Seconds times 1000 gives milliseconds, shown in UTC with no year, as in 01/02 03:04:05.
        this.timestamp = sdf.format(new Date(timeStamp1970 * 1000));

        this.index = eventID;
    }
}
