package unnamed;

import java.io.Serializable;

/**
 * The camera's advanced network (PPPoE) settings as the reply to
 * GSS_MSG_GET_ADVANCED_NETWORK_INFO (type 105) carries them: item 131 PPPoE on (1) or off (0), a
 * 4-byte big-endian int, 132 the PPPoE user and 133 its password.
 */
public class NetworkSettings implements Serializable {
    public static final long serialVersionUID = 1L;

    public int pppoe_enable;
    public String pppoe_user = "";
    public String pppoe_password = "";

    /** Returns 0, -1 for a bad magic id, -2 for a bad version, -3 for another message type. */
    public int Parse(byte[] pkt) {
        if (pkt.length < 6 || pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD) {
            return -1;
        }
        if (1 != pkt[4]) {
            return -2;
        }
        if (105 != pkt[5]) {
            return -3;
        }
        int size = Math.min(((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff) + 4, pkt.length);
        for (int i = 6; i + 1 < size; i += 2 + (pkt[i + 1] & 0xff)) {
            int len = pkt[i + 1] & 0xff;
            if (i + 2 + len > size) break;
            switch (pkt[i] & 0xff) {
                case 131: pppoe_enable = NetworkInfo2.getInt(pkt, i + 2, len); break;
                case 132: pppoe_user = NetworkInfo2.getString(pkt, i + 2, len); break;
                case 133: pppoe_password = NetworkInfo2.getString(pkt, i + 2, len); break;
            }
        }
        return 0;
    }
}
