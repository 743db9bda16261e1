/*
 * Parses a binary date-time reply into public fields. Parse checks a 6-byte header, then walks
 * type/length/value records and fills time_zone, daylight, dst_rung, system_up_time and
 * currrent_time as each known type appears. Integer values are read big-endian through GetInt and
 * toUnsigned, and text values are built from bytes up to a zero terminator. Parse returns 0 on
 * success and a negative code otherwise; fields whose records are absent keep their earlier
 * values.
 */
package unnamed;

import java.io.Serializable;

public class DeviceTimeInfo implements Serializable {
    public static final String _TAG = "mCamView-OtherSettingsAdminDateTimeData";
    public static final long serialVersionUID = 1L;
    public String currrent_time;
    public int daylight;
    public String dst_rung;
    public int system_up_time;
    public int time_zone;

    public int Get6Int(byte[] data, int offset) {
        return (data[offset] << 40) | (data[offset + 1] << 32) | (data[offset + 2] << 24) | (data[offset + 3] << 16) | (data[offset + 4] << 8) | data[offset + 5];
    }

    public int GetInt(byte[] data, int offset) {
        // Big-endian 32-bit read: the first byte may stay signed because its extension bits are
        // shifted out, and the other three are made unsigned, so bytes 00 00 01 2C give 300.
        return (data[offset] << 24) | (this.toUnsigned(data[offset + 1]) << 16) | (this.toUnsigned(data[offset + 2]) << 8) | this.toUnsigned(data[offset + 3]);
    }

    public int Parse(byte[] data) {
        // Fewer than 6 bytes cannot hold the header, so -1 is returned.
        if (data == null || data.length < 6) {
            return -1;
        }
        // Header layout: bytes 0-1 are a fixed magic, bytes 2-3 a big-endian length, byte 4 the
        // format version (must be 1) and byte 5 the message type (must be 129). A wrong version
        // returns -2, a wrong type -3 and a wrong magic -1.
        if ((data[0] == -85) && (data[1] == -51)) {
            if (1 != data[4]) {
                String.format("message format version %d incorrect", new Object[]{data[4]});
                return -2;
            }
            if (129 != ByteUtils.unsignedByte(data[5])) {
                String.format("message type %d isn't GSS_MSG_GET_DATE_TIME_INFO_REP(%d)", new Object[]{data[5], 129});
                return -3;
            }
            // The header length is capped at the array size: bytes 00 14 give 20, and a 12-byte
            // array caps that at 12.
            int length = Math.min((this.toUnsigned(data[2]) << 8) + this.toUnsigned(data[3]), data.length);
            // Walk the type/length/value fields after the 6-byte header
            int offset = 6;
            // Each record needs at least its type and length bytes inside length.
            while (offset + 1 < length) {
                String.format("Type = 0x%x, Len = %d", new Object[]{data[offset], data[offset + 1]});
                switch (data[offset]) {
                    default: {
                        break;
                    }
                    case 112: {
                        // A 4-byte value record spans 6 bytes (type, length, value), so it is read
                        // only if it lies fully inside the array; otherwise the field is left
                        // unchanged.
                        if (offset + 6 <= data.length) {
                            this.time_zone = this.GetInt(data, offset + 2);
                        }
                        break;
                    }
                    case 113: {
                        if (offset + 6 <= data.length) {
                            this.daylight = this.GetInt(data, offset + 2);
                        }
                        break;
                    }
                    case 114: {
                        int pos = offset + 2;
                        int count = 0;
                        // Collects characters until a zero byte or the array end. The first
                        // character resets the field, so a repeated record replaces the text
                        // rather than extending it, and the record's length byte is not used here.
                        while (pos < data.length && data[pos] != 0) {
                            if (count == 0) {
                                try {
                                    this.dst_rung = String.format("%c", new Object[]{data[pos]});
                                } catch (Exception exception) {
                                    this.dst_rung = "";
                                }
                            } else {
                                this.dst_rung = this.dst_rung + (char) data[pos];
                            }
                            ++count;
                            pos = offset + 2 + count;
                        }
                        // String records advance through LogUtils.nextOffset from the character
                        // count and continue, bypassing the length-based advance below.
                        offset = LogUtils.nextOffset(count, 2, 1, offset);
                        continue;
                    }
                    case 115: {
                        if (offset + 6 <= data.length) {
                            // Same as GetInt, except that the first byte is also made unsigned.
                            this.system_up_time = (this.toUnsigned(data[offset + 2]) << 24) | (this.toUnsigned(data[offset + 3]) << 16) | (this.toUnsigned(data[offset + 4]) << 8) | this.toUnsigned(data[offset + 5]);
                        }
                        break;
                    }
                    case 116: {
                        int pos = offset + 2;
                        int count = 0;
                        while (pos < data.length && data[pos] != 0) {
                            if (count == 0) {
                                try {
                                    this.currrent_time = String.format("%c", new Object[]{data[pos]});
                                } catch (Exception exception) {
                                    this.currrent_time = "";
                                }
                            } else {
                                this.currrent_time = this.currrent_time + (char) data[pos];
                            }
                            ++count;
                            pos = offset + 2 + count;
                        }
                        offset = LogUtils.nextOffset(count, 2, 1, offset);
                        continue;
                    }
                }
                int nextOffset = LogUtils.nextFieldOffset(data[offset + 1], 2, offset);
                // Stopping when the next offset does not move forward keeps one record from being
                // visited forever.
                if (nextOffset <= offset) {
                    break;
                }
                offset = nextOffset;
            }
            return 0;
        }
        String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[]{data[0], data[1]});
        return -1;
    }

    public int toUnsigned(byte b) {
        // Equals b & 0xFF, so -1 gives 128 + 127 = 255 and every byte reads as 0 to 255.
        return (b & 128) + (b & 127);
    }
}
