package unnamed;

/**
 * Which gateway events the history shows, from the log mask the gateway keeps (the bits the log
 * mask screen sets): 0x01 system, 0x02 record, 0x04 playback, 0x08 events, 0x10 device, 0x20 room,
 * 0x40 scene. A true flag means that kind of event is logged and shown.
 */
public class EventFilter {
    public final int mask;
    public final boolean commandFilter;
    public final boolean warningFilter;
    public final boolean alarmFilter;
    public final boolean infoFilter;
    public final boolean includeAll;
    public final boolean hideWarnings;
    public final boolean hideInfo;

    public EventFilter(int mask) {
        this.mask = mask;
        includeAll = (mask & 0x01) != 0;
        hideWarnings = (mask & 0x02) != 0;
        hideInfo = (mask & 0x04) != 0;
        warningFilter = (mask & 0x08) != 0;
        alarmFilter = (mask & 0x08) != 0;
        commandFilter = (mask & 0x10) != 0;
        infoFilter = (mask & 0x60) != 0;
    }
}
