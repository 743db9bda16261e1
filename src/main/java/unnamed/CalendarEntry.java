/*
 * A plain Serializable holder whose public fields other code reads and writes directly. The
 * constructor only resets a few of them, leaving the numeric fields and the remaining strings at
 * their Java defaults.
 */
package unnamed;

import java.io.Serializable;

public class CalendarEntry implements Serializable {
    /**
     * Fixed version for Java serialization; changing it makes previously serialized instances fail
     * to deserialize.
     */
    public static final long serialVersionUID = 1L;
    public String camId;
    public String camName;
    public int day;
    public String ID;
    public String date;
    public int endTime;
    public long file_date_time;
    public int file_len;
    public String file_name;
    public String file_name_for_play;
    public int isH264;
    public int month;
    public String p_end;
    public String p_start;
    public int position;
    public String save_sd_icon_path;
    public int startTime;
    public long total_time_len;
    public String triggerType;
    public int year;

    public CalendarEntry() {
        this.ID = null;
        this.camName = null;
        this.camId = null;
        this.p_start = null;
        this.p_end = null;
        this.total_time_len = 0L;
        this.isH264 = 0;
        // triggerType starts as an empty string, unlike the other strings, which start as null.
        this.triggerType = "";
    }
}
