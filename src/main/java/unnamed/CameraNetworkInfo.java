/*
 * Parses a camera information reply packet into public fields. Parse checks a six-byte header (two
 * magic bytes, a two-byte big-endian length, a version byte and a message type byte), then walks
 * type-length-value records from offset 6 up to the smaller of the declared length and the array
 * length, filling the IP address, network type, wired and Wi-Fi MAC strings and the registration
 * status. Results stay in the fields, so callers read them after a zero return; a field keeps its
 * earlier value when its record is absent.
 */
package unnamed;

import java.io.Serializable;

public class CameraNetworkInfo implements Serializable {
    public static final String _TAG = "OtherSettingsData";
    public static final long serialVersionUID = 1;
    public byte Ipcid;
    public byte adminAccount;
    public byte adminPw;
    public byte channelNum;
    public String currentIpAddr;
    public String currentNetworkType;
    public String macAddr;
    public int registrationStatus;
    public String wifiMacAddr;

    public int toUnsigned(byte b) {
        // Converts a signed byte to 0..255: the sign bit adds 128 and the low seven bits the rest,
        // e.g. (byte)0xC0 gives 128 + 64 = 192.
        return (b & 128) + (b & 127);
    }

    /**
     * Reads four bytes big-endian, e.g. 00 00 01 02 gives 258.
     */
    public int GetInt(byte pkt[], int ofs) {
        return toUnsigned(pkt[ofs + 3]) | ((pkt[ofs] << 24) | (toUnsigned(pkt[ofs + 1]) << 16) | (toUnsigned(pkt[ofs + 2]) << 8));
    }

    public int Get6Int(byte pkt[], int ofs) {
        return (pkt[ofs] << 40) | (pkt[ofs + 1] << 32) | (pkt[ofs + 2] << 24) | (pkt[ofs + 3] << 16) | (pkt[ofs + 4] << 8) | pkt[ofs + 5];
    }

    /**
     * Returns -1 for a short packet or bad magic, -2 for another version, -3 for another message
     * type, and 0 otherwise, including when a record is cut short.
     */
    public int Parse(byte[] pkt) {
        int size;
        if (pkt.length < 6) {
            return -1;
        }
        if (pkt[0] != (byte)0xAB || pkt[1] != (byte)0xCD) {
            String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
            return -1;
        }
        if (1 != pkt[4]) {
            String.format("message format version %d incorrect", pkt[4]);
            return -2;
        }
        if (95 != pkt[5]) {
            String.format("message type %d isn't GSS_MSG_GET_CAM_INFO_REP(%d)", pkt[5], 95);
            return -3;
        }
        // The declared length is pkt[2] and pkt[3] as an unsigned big-endian value, capped at the
        // array length; e.g. 0x01 0x20 gives 288, so a 200-byte array is scanned only to 200.
        size = Math.min(((pkt[2] & 0xFF) << 8) + (pkt[3] & 0xFF), pkt.length);
        // Each record needs at least its type and length bytes, hence i + 1 < size.
        for (int i = 6; i + 1 < size; ) {
            String.format("Type = 0x%x, Len = %d", pkt[i], pkt[i + 1]);
            switch (pkt[i]) {
                case (byte)0x9c:
                    // The IPv4 record needs four value bytes after type and length; a truncated
                    // one ends parsing with 0.
                    if (i + 5 >= pkt.length) {
                        return 0;
                    }
                    // Builds dotted-decimal text from the four unsigned bytes, e.g. C0 A8 01 0A
                    // gives 192.168.1.10.
                    currentIpAddr = String.format(toUnsigned(pkt[i + 2]) + "." + toUnsigned(pkt[i + 3]) + "." + toUnsigned(pkt[i + 4]) + "." + toUnsigned(pkt[i + 5]));
                    break;
                case (byte)0x9d:
                {
                    // The network type is read as a zero-terminated string; its length byte is not
                    // used, and the scan stops at the zero or at the array end.
                    int n = 0;
                    int k = i + 2;
                    while (k < pkt.length && pkt[k] != 0) {
                        if (n == 0) {
                            try {
                                currentNetworkType = String.format("%c", pkt[k]);
                            } catch (Exception e) {
                                currentNetworkType = "";
                            }
                        } else if (String.format("%c", pkt[k]).equals("(")) {
                            try {
                                currentNetworkType = currentNetworkType + String.format(" %c", pkt[k]);
                            } catch (Exception e) {
                                currentNetworkType = currentNetworkType + " ";
                            }
                        } else {
                            currentNetworkType = currentNetworkType + (char) (pkt[k]);
                        }

                        k++;
                        n++;
                    }
                    // skip the type and length bytes, the characters and the terminating zero
                    i = i + n + 2 + 1;
                    // continue skips the generic advance by the length byte at the end of the
                    // loop.
                    continue;
                }
                case (byte)0x9e:
                    // A MAC record is read as 17 bytes at i + 2, converted with the platform
                    // default charset; a record that does not fit ends parsing with 0.
                    if (i + 2 + 17 > pkt.length) {
                        return 0;
                    }
                    macAddr = new String(pkt, i + 2, 17);
                    new StringBuilder().append("macStr = ").append(macAddr).toString();
                    // The index moves past the type, length, 17 characters and one more byte,
                    // ignoring the length byte.
                    i = i + 2 + 17 + 1;
                    continue;
                case (byte)0x9f:
                    if (i + 2 + 17 > pkt.length) {
                        return 0;
                    }
                    wifiMacAddr = new String(pkt, i + 2, 17);
                    new StringBuilder().append("wifiMacStr = ").append(wifiMacAddr).toString();
                    i = i + 2 + 17 + 1;
                    continue;
                case (byte)0x9b:
                    if (i + 5 >= pkt.length) {
                        return 0;
                    }
                    // The registration status is a four-byte big-endian integer at the start of
                    // the value.
                    registrationStatus = GetInt(pkt, i + 2);
                    String.format("R-%d, %d, %d, %d, %d", registrationStatus, pkt[i + 2], pkt[i + 3], pkt[i + 4], pkt[i + 5]);
                // After the 0x9b case, execution falls into default and then the generic advance.
                default:
                    break;
            }
            // Generic advance: two header bytes plus the unsigned length, e.g. a length of 4 moves
            // i forward by 6.
            i += 2 + (pkt[i + 1] & 0xFF);
        }

        return 0;
    }
}
