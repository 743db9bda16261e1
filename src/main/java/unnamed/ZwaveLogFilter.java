package unnamed;

/**
 * Which kinds of gateway events the event log page shows, from the log mask the gateway keeps:
 * 0x01 system, 0x02 recording, 0x04 playback (shown with the other events), 0x08 alarm events,
 * 0x10 devices, 0x20 rooms, 0x40 scenes.
 */
public class ZwaveLogFilter {
    public final int mask;
    public final boolean showSystem, showRecording, showOther, showAlarm, showDevice, showRoom, showScene;

    public ZwaveLogFilter(int mask) {
        this.mask = mask;
        showSystem = (mask & 0x01) != 0;
        showRecording = (mask & 0x02) != 0;
        showOther = (mask & 0x04) != 0;
        showAlarm = (mask & 0x08) != 0;
        showDevice = (mask & 0x10) != 0;
        showRoom = (mask & 0x20) != 0;
        showScene = (mask & 0x40) != 0;
    }
}
