package unnamed;

import java.io.Serializable;

/**
 * The SD card state in a camera's reply to the SD card info request: records of a 1-byte type, a
 * 1-byte length and a big-endian value, after the 6-byte header. Sizes are in MB.
 */
public class ScheduleSdInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    /** 0 = no recording, 1 = scheduled, 2 = always (type 149). */
    public int sd_recording;
    /** 1 = overwrite the oldest recordings when full, 0 = stop (type 150). */
    public int sd_full_option;
    /** 0 = no card, 1 = card being prepared, 2 = card ready (type 151). */
    public int sd_status;
    /** Type 152. */
    public int sd_capacity;
    /** Type 153. */
    public int sd_size_avaialble;

    /**
     * Returns 0 when the reply was read, a negative value when it is too short or not a reply.
     */
    public int Parse(byte[] reply) {
        if (reply == null || reply.length < 6 || reply[0] != (byte) 0xab || reply[1] != (byte) 0xcd) {
            return -1;
        }
        int end = Math.min(((reply[2] & 0xff) << 8) + (reply[3] & 0xff) + 4, reply.length);
        for (int i = 6; i + 1 < end; i += 2 + (reply[i + 1] & 0xff)) {
            int type = reply[i] & 0xff;
            if (type < 149 || type > 153 || i + 6 > end) {
                continue;
            }
            int value = ((reply[i + 2] & 0xff) << 24) | ((reply[i + 3] & 0xff) << 16) | ((reply[i + 4] & 0xff) << 8) | (reply[i + 5] & 0xff);
            switch (type) {
                case 149: sd_recording = value; break;
                case 150: sd_full_option = value; break;
                case 151: sd_status = value; break;
                case 152: sd_capacity = value; break;
                default: sd_size_avaialble = value; break;
            }
        }
        return 0;
    }
}
