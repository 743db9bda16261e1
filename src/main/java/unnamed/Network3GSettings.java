package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The camera's 3G dongle settings as the reply to GSS_MSG_GET_3G_DONGLE_SETTINGS (type 151)
 * carries them: item 184 the connection mode (0 automatic, 1 manual), 185 the chosen ISP, 186 the
 * APN, 187 the dial number, 188 the PIN, 189 the user, 190 the password, 191 the dongle's
 * description and one item 192 per ISP the camera offers.
 */
public class Network3GSettings implements Serializable {
    public static final long serialVersionUID = 1L;

    public int O3g_manual_configure;
    public int O3g_isp_select;
    public String O3gApn = "";
    public String O3gATD = "";
    public String O3gPIN = "";
    public String O3gUser = "";
    public String O3gPW = "";
    public String O3gInfo = "";
    public ArrayList<String> mArrayList = new ArrayList<>();

    /** Returns 0, -1 for a bad magic id, -2 for a bad version, -3 for another message type. */
    public int Parse(byte[] pkt) {
        if (pkt.length < 6 || pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD) {
            return -1;
        }
        if (1 != pkt[4]) {
            return -2;
        }
        if (151 != (pkt[5] & 0xff)) {
            return -3;
        }
        int size = Math.min(((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff) + 4, pkt.length);
        for (int i = 6; i + 1 < size; i += 2 + (pkt[i + 1] & 0xff)) {
            int len = pkt[i + 1] & 0xff;
            if (i + 2 + len > size) break;
            switch (pkt[i] & 0xff) {
                case 184: O3g_manual_configure = NetworkInfo2.getInt(pkt, i + 2, len); break;
                case 185: O3g_isp_select = NetworkInfo2.getInt(pkt, i + 2, len); break;
                case 186: O3gApn = NetworkInfo2.getString(pkt, i + 2, len); break;
                case 187: O3gATD = NetworkInfo2.getString(pkt, i + 2, len); break;
                case 188: O3gPIN = NetworkInfo2.getString(pkt, i + 2, len); break;
                case 189: O3gUser = NetworkInfo2.getString(pkt, i + 2, len); break;
                case 190: O3gPW = NetworkInfo2.getString(pkt, i + 2, len); break;
                case 191: O3gInfo = NetworkInfo2.getString(pkt, i + 2, len); break;
                case 192:
                    String isp = NetworkInfo2.getString(pkt, i + 2, len);
                    if (!isp.isEmpty()) mArrayList.add(isp);
                    break;
            }
        }
        return 0;
    }
}
