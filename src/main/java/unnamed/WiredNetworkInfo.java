package unnamed;

import java.io.Serializable;

/**
 * The camera's wired network settings as the reply to GSS_MSG_GET_WIRED_NETWORK_INFO (type 97)
 * carries them: item 117 the mode (1 DHCP, 0 static, a 4-byte big-endian int), 118 to 122 the IP
 * address, mask, gateway and the two DNS servers, four bytes each.
 */
public class WiredNetworkInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    public int DHCP;
    public String IPaddr = "";
    public String netmask = "";
    public String gateway = "";
    public String DNS1 = "";
    public String DNS2 = "";

    public void copy(WiredNetworkInfo other) {
        DHCP = other.DHCP;
        IPaddr = other.IPaddr;
        netmask = other.netmask;
        gateway = other.gateway;
        DNS1 = other.DNS1;
        DNS2 = other.DNS2;
    }

    /** Returns 0, -1 for a bad magic id, -2 for a bad version, -3 for another message type. */
    public int Parse(byte[] pkt) {
        if (pkt.length < 6 || pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD) {
            return -1;
        }
        if (1 != pkt[4]) {
            return -2;
        }
        if (97 != pkt[5]) {
            return -3;
        }
        int size = Math.min(((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff) + 4, pkt.length);
        for (int i = 6; i + 1 < size; i += 2 + (pkt[i + 1] & 0xff)) {
            int type = pkt[i] & 0xff;
            if (type == 117 && i + 5 < size) {
                DHCP = ((pkt[i + 2] & 0xff) << 24) | ((pkt[i + 3] & 0xff) << 16) | ((pkt[i + 4] & 0xff) << 8) | (pkt[i + 5] & 0xff);
            } else if (type >= 118 && type <= 122 && i + 5 < size) {
                String address = (pkt[i + 2] & 0xff) + "." + (pkt[i + 3] & 0xff) + "." + (pkt[i + 4] & 0xff) + "." + (pkt[i + 5] & 0xff);
                if (type == 118) IPaddr = address;
                else if (type == 119) netmask = address;
                else if (type == 120) gateway = address;
                else if (type == 121) DNS1 = address;
                else DNS2 = address;
            }
        }
        return 0;
    }
}
