/*
 * Parses a binary reply packet into capability flags, addresses and an id, and keeps them in
 * public fields. Parse checks a fixed header: two magic bytes, a format version at index 4 and a
 * message type at index 5. It then reads the declared length from bytes 2 and 3 and walks tag-led
 * entries from index 6, filling fields as tags are met. Fields are only ever set, never cleared,
 * so a second Parse on the same object keeps what the first one found. Get6Int, GetInt and
 * toUnsigned are byte-to-number helpers.
 */
package unnamed;

import java.io.Serializable;

public class SupportModel implements Serializable {
    public static final String _TAG = "SupportModelData";
    public static final long serialVersionUID = 1;
    public int count;
    public String ip_cam_wan_ip;
    public boolean camera_on_lan = false;
    public String self_wan_ip;
    /**
     * A -1 default marks a capability the packet has not reported, and Parse sets the field to 1
     * when the matching type code appears; support_SD and support_night_mode start at 0 instead.
     */
    public int support_3G = -1;
    public int support_DI = -1;
    public int support_DO = -1;
    public int support_PIR = -1;
    public int support_SD;
    public String support_camID;
    public int support_night_mode;
    public int support_speaker = -1;
    public int support_T;
    public int support_WIFI = -1;
    public int support_temperature = -1;

    /**
     * Reads six bytes from startIndex as one big-endian unsigned 48-bit value. Masking each byte
     * with 0xFFL stops sign extension, so bytes 00 00 00 00 01 02 give 258. startIndex + 5 must
     * lie inside the array.
     */
    public long Get6Int(byte[] value, int startIndex) {
        return (0 | (((value[startIndex] & 0xFFL) << 40) | (((value[startIndex + 1] & 0xFFL) << 32) | (((value[startIndex + 2] & 0xFFL) << 24) | (((value[startIndex + 3] & 0xFFL) << 16) | ((value[startIndex + 4] & 0xFFL) << 8))))) | (value[startIndex + 5] & 0xFFL));
    }

    /**
     * Reads four bytes big-endian into an int; a first byte of 0x80 or more makes the result
     * negative, while 00 00 01 00 gives 256.
     */
    public int GetInt(byte[] value, int startIndex) {
        return (0 | (((value[startIndex] & 0xFF) << 24) | (((value[startIndex + 1] & 0xFF) << 16) | ((value[startIndex + 2] & 0xFF) << 8))) | (value[startIndex + 3] & 0xFF));
    }

    /**
     * Gives a byte's unsigned value 0 to 255 by adding its low seven bits to its sign bit counted
     * as 128: byte -64 gives 64 + 128 = 192.
     */
    public int toUnsigned(byte b) {
        return (b & 127) + (b & 128);
    }

    /**
     * Returns -1 for a null packet, one under six bytes, or wrong magic bytes; -2 for a version
     * other than 1; -3 for a message type other than 89; and 0 otherwise. It also returns 0 when
     * an entry runs past the end, and fields set before that point keep their values.
     */
    public int Parse(byte[] pkt) {
        if (pkt == null || pkt.length < 6) {
            return -1;
        }
        if (pkt[0] != (byte) -85 || pkt[1] != (byte) -51) {
            String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[]{Byte.valueOf(pkt[0]), Byte.valueOf(pkt[1])});
            return -1;
        }
        if (1 != pkt[4]) {
            String.format("message format version %d incorrect", new Object[]{Byte.valueOf(pkt[4])});
            return -2;
        } else if (89 != pkt[5]) {
            String.format("message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)", new Object[]{Byte.valueOf(pkt[5]), Integer.valueOf(89)});
            return -3;
        } else {
            // Bytes 2 and 3 hold the length big-endian, so 0x00 then 0x20 gives 32. Clamping to
            // pkt.length keeps every index check below inside the array.
            int count = ByteUtils.toUnsignedInt(pkt[3]) + (ByteUtils.toUnsignedInt(pkt[2]) << 8);
            count = Math.min(count, pkt.length);
            int idx = 6;
            // Each entry starts with a tag byte at idx and a second byte at idx + 1, which both
            // the -92 case and the step to the next entry read. An entry that would need bytes at
            // or beyond count ends parsing with 0.
            while (idx < count) {
                char byte_ip_aa;
                int int_aa;
                if (idx + 1 >= count) {
                    return 0;
                }
                switch (pkt[idx]) {
                    case (byte) -92:
                        // When idx + 1 holds 2, the type code spans two bytes big-endian at idx +
                        // 2 and idx + 3, so 0x00 then 0x42 gives 66. Otherwise the code is the
                        // single byte at idx + 2. The extra bounds check covers that second byte.
                        if (idx + 2 >= count || (pkt[idx + 1] == (byte) 2 && idx + 3 >= count)) {
                            return 0;
                        }
                        int int_abb = ByteUtils.toUnsignedInt(pkt[idx + 2]) << 8;
                        if (pkt[idx + 1] != (byte) 2) {
                            this.support_T = pkt[idx + 2];
                        } else {
                            this.support_T = int_abb + ByteUtils.toUnsignedInt(pkt[idx + 3]);
                        }
                        // Each recognised type code sets one flag: 66 PIR, 50 to 52 SD, 74
                        // speaker, 75 night mode, 45 or 46 DI, 49 DO, 18 or 19 WIFI, 79 3G and 72
                        // temperature. Any other code only leaves support_T holding the last code
                        // read.
                        if (this.support_T == 66) {
                            this.support_PIR = 1;
                        }
                        if (this.support_T == 50 || this.support_T == 51 || this.support_T == 52) {
                            this.support_SD = 1;
                        }
                        if (this.support_T == 74) {
                            this.support_speaker = 1;
                        }
                        if (this.support_T == 75) {
                            this.support_night_mode = 1;
                        }
                        if (this.support_T == 45 || this.support_T == 46) {
                            this.support_DI = 1;
                        }
                        if (this.support_T == 49) {
                            this.support_DO = 1;
                        }
                        if (this.support_T == 18 || this.support_T == 19) {
                            this.support_WIFI = 1;
                        }
                        if (this.support_T == 79) {
                            this.support_3G = 1;
                        }
                        if (this.support_T == 72) {
                            this.support_temperature = 1;
                        }
                        LogUtils.newBuilderFrom("support types parse == ").append(this.support_T).toString();
                        break;
                    case (byte) -56:
                        if (idx + 5 >= count) {
                            return 0;
                        }
                        this.ip_cam_wan_ip = String.format(toUnsigned(pkt[idx + 2]) + "." + toUnsigned(pkt[idx + 3]) + "." + toUnsigned(pkt[idx + 4]) + "." + toUnsigned(pkt[idx + 5]));
                        if (this.ip_cam_wan_ip.equals("0.0.0.1")) {
                            this.camera_on_lan = true;
                            break;
                        }
                        break;
                    case (byte) -31:
                        if (idx + 5 >= count) {
                            return 0;
                        }
                        // Same four-byte layout as the camera address, stored in self_wan_ip.
                        this.self_wan_ip = String.format(toUnsigned(pkt[idx + 2]) + "." + toUnsigned(pkt[idx + 3]) + "." + toUnsigned(pkt[idx + 4]) + "." + toUnsigned(pkt[idx + 5]));
                        break;
                    case (byte) 2:
                        if (idx + 10 >= count) {
                            return 0;
                        }
                        // Copies the nine bytes idx + 2 to idx + 10 into support_camID, the first
                        // through %c formatting and the rest by casting each byte to char.
                        int pos = idx + 2;
                        this.support_camID = "";
                        int_aa = 0;
                        while (true) {
                            if (9 == int_aa) {
                                break;
                            }
                            if (int_aa == 0) {
                                try {
                                    this.support_camID = String.format("%c", new Object[]{Byte.valueOf(pkt[pos])});
                                } catch (Exception e) {
                                }
                            } else {
                                byte_ip_aa = (char) pkt[pos];
                                this.support_camID += byte_ip_aa;
                            }
                            int_aa++;
                            pos++;
                        }
                        String.format("support_camID = %s", new Object[]{this.support_camID});
                        // the camera id entry has a fixed size
                        int_aa += 2;
                        // int_aa is 9 after the copy, so idx moves on by 12, e.g. from 6 to 18;
                        // continue skips the shared step below.
                        idx += int_aa + 1;
                        continue;
                    default:
                        break;
                }
                // Every other entry, known or unknown, moves idx to the value
                // LogUtils.sumCodedByte returns for the entry's second byte, the constant 2 and
                // the current idx.
                idx = LogUtils.sumCodedByte(pkt[idx + 1], 2, idx);
            }
            return 0;
        }
    }
}
