/*
 * Decodes a Wi-Fi info reply into public fields. Parse checks the six-byte header, then walks
 * type-length-value items (a type byte, a length byte, then len value bytes) and stores each known
 * type through getInt, getString or getAddress. Access point items fill w1 to w50 by position, and
 * count records how many were filled. Unknown types are skipped. Parse resets only count, so a
 * field whose item is missing from a reply keeps its earlier value. The static helpers are public
 * and are also used by Network3GSettings.
 */
package unnamed;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * The camera's Wi-Fi state as the reply to GSS_MSG_GET_WIFI_NETWORK_INFO (type 101) carries it:
 * item 90 Wi-Fi on (1) or off (0), 91 the SSID it joins, 92 the security mode (0 none, 1 WEP,
 * 2 WPA), 93 and 94 the WEP encryption and key, 95 and 96 the WPA encryption and key, 125 DHCP (1)
 * or static, 126 to 130 its address, mask, gateway and DNS servers, and one item 123 per access
 * point it sees (signal level, security mode, then the SSID), w1 to w50 in that order.
 */
public class NetworkInfo2 implements Serializable {
    /**
     * Kept fixed so that serialized objects stay readable; changing it makes Java serialization
     * reject data written with the old value.
     */
    public static final long serialVersionUID = 1L;

    /** One access point of the camera's scan. */
    public static class AccessPoint implements Serializable {
        /**
         * Starts as "" so an entry that no scan has filled holds empty text, not null.
         */
        public String ssid = "";
        /**
         * Signal and security get the raw signed item bytes, so byte values above 127 come out
         * negative.
         */
        public int signal;
        public int security;
    }

    public int wifi_enabled;
    /**
     * Unlike the other text fields it has no default, so it stays null until item 91 arrives.
     */
    public String wifi_ssid;
    public int wifi_sercurity_mode;
    public int wifi_wep_encrypt;
    public String wifi_wep_key = "";
    public int wifi_wpa_encrypt;
    public String wifi_wpa_key = "";
    public int wifi_dhcp;
    public String wifi_ip_addr = "";
    public String wifi_netmask = "";
    public String wifi_getway = "";
    public String wifi_dns1 = "";
    public String wifi_dns2 = "";
    /**
     * Holds 0 to 50; entries past count may still hold data from an earlier Parse.
     */
    public int count;
    public AccessPoint w1 = new AccessPoint();
    public AccessPoint w2 = new AccessPoint();
    public AccessPoint w3 = new AccessPoint();
    public AccessPoint w4 = new AccessPoint();
    public AccessPoint w5 = new AccessPoint();
    public AccessPoint w6Entry = new AccessPoint();
    public AccessPoint w7 = new AccessPoint();
    public AccessPoint w8 = new AccessPoint();
    public AccessPoint w9 = new AccessPoint();
    public AccessPoint w10 = new AccessPoint();
    public AccessPoint w11 = new AccessPoint();
    public AccessPoint w12 = new AccessPoint();
    public AccessPoint w13 = new AccessPoint();
    public AccessPoint w14 = new AccessPoint();
    public AccessPoint w15 = new AccessPoint();
    public AccessPoint w16 = new AccessPoint();
    public AccessPoint w17 = new AccessPoint();
    public AccessPoint w18 = new AccessPoint();
    public AccessPoint w19 = new AccessPoint();
    public AccessPoint w20 = new AccessPoint();
    public AccessPoint w21 = new AccessPoint();
    public AccessPoint w22 = new AccessPoint();
    public AccessPoint w23 = new AccessPoint();
    public AccessPoint w24 = new AccessPoint();
    public AccessPoint w25 = new AccessPoint();
    public AccessPoint w26 = new AccessPoint();
    public AccessPoint w27 = new AccessPoint();
    public AccessPoint w28 = new AccessPoint();
    public AccessPoint w29 = new AccessPoint();
    public AccessPoint w30 = new AccessPoint();
    public AccessPoint w31 = new AccessPoint();
    public AccessPoint w32 = new AccessPoint();
    public AccessPoint w33 = new AccessPoint();
    public AccessPoint w34 = new AccessPoint();
    public AccessPoint w35 = new AccessPoint();
    public AccessPoint w36 = new AccessPoint();
    public AccessPoint w37 = new AccessPoint();
    public AccessPoint w38 = new AccessPoint();
    public AccessPoint w39 = new AccessPoint();
    public AccessPoint w40 = new AccessPoint();
    public AccessPoint w41 = new AccessPoint();
    public AccessPoint w42 = new AccessPoint();
    public AccessPoint w43 = new AccessPoint();
    public AccessPoint w44 = new AccessPoint();
    public AccessPoint w45 = new AccessPoint();
    public AccessPoint w46 = new AccessPoint();
    public AccessPoint w47 = new AccessPoint();
    public AccessPoint w48 = new AccessPoint();
    public AccessPoint w49 = new AccessPoint();
    public AccessPoint w50 = new AccessPoint();

    /** Returns 0, -1 for a bad magic id, -2 for a bad version, -3 for another message type. */
    public int Parse(byte[] pkt) {
        // The header has the magic bytes at 0 and 1, the length at 2 and 3, the version at 4 and
        // the type at 5.
        if (pkt.length < 6 || pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD) {
            return -1;
        }
        if (1 != pkt[4]) {
            return -2;
        }
        // Compared as a signed byte, which works because 101 is below 128; Network3GSettings masks
        // its type 151.
        if (101 != pkt[5]) {
            return -3;
        }
        // The array order decides where the n-th access point goes; w6Entry is the sixth.
        AccessPoint[] list = {w1, w2, w3, w4, w5, w6Entry, w7, w8, w9, w10, w11, w12, w13, w14, w15, w16, w17, w18, w19, w20, w21, w22, w23, w24, w25, w26, w27, w28, w29, w30, w31, w32, w33, w34, w35, w36, w37, w38, w39, w40, w41, w42, w43, w44, w45, w46, w47, w48, w49, w50};
        // The length field leaves out the first four bytes, so the end is length + 4, capped at
        // the array size; for example 0x00 0x10 gives 20.
        int size = Math.min(((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff) + 4, pkt.length);
        // Reset so a new parse fills from w1 again; no other field is reset.
        count = 0;
        // An item needs its type and length bytes before size; the next item starts 2 + len later,
        // so an item at 6 with len 4 is followed by one at 12.
        for (int i = 6; i + 1 < size; i += 2 + (pkt[i + 1] & 0xff)) {
            int type = pkt[i] & 0xff;
            int len = pkt[i + 1] & 0xff;
            // An item that runs past the end stops parsing; fields already read are kept and 0 is
            // still returned.
            if (i + 2 + len > size) break;
            switch (type) {
                case 90: wifi_enabled = getInt(pkt, i + 2, len); break;
                case 91: wifi_ssid = getString(pkt, i + 2, len); break;
                case 92: wifi_sercurity_mode = getInt(pkt, i + 2, len); break;
                case 93: wifi_wep_encrypt = getInt(pkt, i + 2, len); break;
                case 94: wifi_wep_key = getString(pkt, i + 2, len); break;
                case 95: wifi_wpa_encrypt = getInt(pkt, i + 2, len); break;
                case 96: wifi_wpa_key = getString(pkt, i + 2, len); break;
                case 123:
                    // Items after the fiftieth or shorter than two bytes are dropped without
                    // moving count.
                    if (count < list.length && len >= 2) {
                        // The value holds the signal at i+2, the security at i+3, then the SSID
                        // for the remaining len-2 bytes.
                        list[count].signal = pkt[i + 2];
                        list[count].security = pkt[i + 3];
                        list[count].ssid = getString(pkt, i + 4, len - 2);
                        count++;
                    }
                    break;
                case 125: wifi_dhcp = getInt(pkt, i + 2, len); break;
                case 126: wifi_ip_addr = getAddress(pkt, i + 2, len); break;
                case 127: wifi_netmask = getAddress(pkt, i + 2, len); break;
                case 128: wifi_getway = getAddress(pkt, i + 2, len); break;
                case 129: wifi_dns1 = getAddress(pkt, i + 2, len); break;
                case 130: wifi_dns2 = getAddress(pkt, i + 2, len); break;
            }
        }
        return 0;
    }

    /** A big-endian value of len bytes (the requests send four). */
    public static int getInt(byte[] pkt, int ofs, int len) {
        // For example 00 00 01 02 gives 258; len 0 gives 0, and beyond four bytes the earlier
        // bytes shift out of the int.
        int value = 0;
        for (int k = 0; k < len; k++) value = (value << 8) | (pkt[ofs + k] & 0xff);
        return value;
    }

    /** Text up to its terminating 0. */
    public static String getString(byte[] pkt, int ofs, int len) {
        // For example 'a', 'b', 0, 'x' gives "ab"; the bytes are decoded as UTF-8.
        int end = ofs;
        while (end < ofs + len && pkt[end] != 0) end++;
        return new String(pkt, ofs, end - ofs, StandardCharsets.UTF_8);
    }

    public static String getAddress(byte[] pkt, int ofs, int len) {
        return len < 4 ? "" : (pkt[ofs] & 0xff) + "." + (pkt[ofs + 1] & 0xff) + "." + (pkt[ofs + 2] & 0xff) + "." + (pkt[ofs + 3] & 0xff);
    }
}
