/*
 * Parses a push alarm settings reply packet into public fields. Parse validates the same six-byte
 * header layout (magic bytes, big-endian length, version, message type), then walks
 * type-length-value records and reads a four-byte value at each record's value start for motion,
 * digital input, sound, PIR, current temperature, high and low thresholds, unit type and
 * temperature alarm. Three fields start at -1 and keep it when their record is absent, while the
 * other int fields start at 0.
 */
package unnamed;

import java.io.Serializable;

public class PushSettingsInfo implements Serializable {
    public static final String _TAG = "mCamView-PushSettingsInfo";
    public static final long serialVersionUID = 1;
    public int current_temperature;
    public int high_temperature;
    public int low_temperature;
    public int motion_alarm;
    public String push_camera_name;
    public int sound_alarm;
    public int temperature_type;
    public int di_current = -1;
    public int pir_startus = -1;
    public int temperature_alarm = -1;

    /**
     * Big-endian four-byte read, e.g. 00 00 00 2A gives 42 and FF FF FF FE gives -2.
     */
    public int GetInt(byte pkt[], int ofs) {
        return (pkt[ofs + 3] & 0xFF) | ((pkt[ofs] << 24) | ((pkt[ofs + 1] & 0xFF) << 16) | ((pkt[ofs + 2] & 0xFF) << 8));
    }

    public int Get6Int(byte pkt[], int ofs) {
        return (pkt[ofs] << 40) | (pkt[ofs + 1] << 32) | (pkt[ofs + 2] << 24) | (pkt[ofs + 3] << 16) | (pkt[ofs + 4] << 8) | pkt[ofs + 5];
    }

    /**
     * Same result as b & 0xFF: 128 from the sign bit plus the low seven bits.
     */
    public int toUnsigned(byte b) {
        return (b & 128) + (b & 127);
    }

    /**
     * Returns -1 for a short packet or bad magic, -2 for another version, -3 for another message
     * type, and 0 otherwise; fields are set only for records that were read.
     */
    public int Parse(byte[] pkt) {
        int size;
        if (pkt.length < 6) {
            return -1;
        }
        if (pkt[0] != (byte) 171 || pkt[1] != (byte) 205) {
            String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
            return -1;
        }
        if (1 != pkt[4]) {
            String.format("message format version %d incorrect", pkt[4]);
            return -2;
        }
        // The type byte is compared unsigned because 139 does not fit in a signed byte.
        if (139 != ByteUtils.toUnsignedInt(pkt[5])) {
            String.format("message type %d isn't GSS_MSG_GET_PUSH_ALARM_SETTINGS_REP(%d)", pkt[5], 139);
            return -3;
        }
        size = Math.min(((pkt[2] & 0xFF) << 8) + (pkt[3] & 0xFF), pkt.length);
        for (int i = 6; i + 1 < size; ) {
            // Every record is read as four value bytes, so the walk stops once fewer than four
            // remain after the type and length.
            if (i + 5 >= pkt.length) {
                break;
            }
            switch (pkt[i]) {
                // Type values are cast to byte so they compare with the signed array values, e.g.
                // (byte) 134 is -122.
                case (byte) 134:
                    this.motion_alarm = GetInt(pkt, i + 2);
                    break;
                case (byte) 144:
                    this.di_current = GetInt(pkt, i + 2);
                    break;
                case (byte) 168:
                    this.sound_alarm = GetInt(pkt, i + 2);
                    break;
                case (byte) 169:
                    this.pir_startus = GetInt(pkt, i + 2);
                    break;
                case (byte) 170:
                    this.current_temperature = GetInt(pkt, i + 2);
                    break;
                case (byte) 171:
                    // a negative leading byte means the signed value sits in the last byte
                    if (pkt[i + 2] < 0) {
                        // E.g. value bytes FF FF FF F6 give -10, from the last byte alone.
                        this.high_temperature = pkt[i + 5];
                    } else {
                        // Otherwise the four unsigned bytes are added together, e.g. 00 00 00 1E
                        // gives 30.
                        this.high_temperature = toUnsigned(pkt[i + 2]) + toUnsigned(pkt[i + 3]) + toUnsigned(pkt[i + 4]) + toUnsigned(pkt[i + 5]);
                    }
                    break;
                case (byte) 172:
                    // The low threshold follows the same rule as the high one.
                    if (pkt[i + 2] < 0) {
                        this.low_temperature = pkt[i + 5];
                    } else {
                        this.low_temperature = toUnsigned(pkt[i + 2]) + toUnsigned(pkt[i + 3]) + toUnsigned(pkt[i + 4]) + toUnsigned(pkt[i + 5]);
                    }
                    break;
                case (byte) 173:
                    this.temperature_type = GetInt(pkt, i + 2);
                    break;
                case (byte) 174:
                    this.temperature_alarm = GetInt(pkt, i + 2);
                    break;
                default:
                    break;
            }
            // Advance by the two header bytes plus the unsigned length byte, e.g. a 4-byte value
            // moves i by 6.
            i += 2 + (pkt[i + 1] & 0xFF);
        }

        return 0;
    }
}
