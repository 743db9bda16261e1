package unnamed;

import java.util.ArrayList;

/**
 * The reply to the LAN search (message type 15, sent to the engine's port 6037): one item per
 * device found on the LAN. No source gives the item layout; this parser reads item 150 as the
 * device's camId (ASCII, zero-padded) followed by its IPv4 address in the last four bytes, in
 * the header/item framing of the other replies (NetworkInfo2). Entries 1 to 40 also stand as lo1
 * to lo40.
 */
public class SearchResponseParser {
    /** One device of the search reply. */
    public static class Device {
        public String camId = "";
        public String ip = "";
    }

    public int count;
    public ArrayList<Device> cameras = new ArrayList<>();
    public Device lo1 = new Device(), lo2 = new Device(), lo3 = new Device(), lo4 = new Device(), lo5 = new Device(),
            lo6 = new Device(), lo7 = new Device(), lo8 = new Device(), lo9 = new Device(), lo10 = new Device(),
            lo11 = new Device(), lo12 = new Device(), lo13 = new Device(), lo14 = new Device(), lo15 = new Device(),
            lo16 = new Device(), lo17 = new Device(), lo18 = new Device(), lo19 = new Device(), lo20 = new Device(),
            lo21 = new Device(), lo22 = new Device(), lo23 = new Device(), lo24 = new Device(), lo25 = new Device(),
            lo26 = new Device(), lo27 = new Device(), lo28 = new Device(), lo29 = new Device(), lo30 = new Device(),
            lo31 = new Device(), lo32 = new Device(), lo33 = new Device(), lo34 = new Device(), lo35 = new Device(),
            lo36 = new Device(), lo37 = new Device(), lo38 = new Device(), lo39 = new Device(), lo40 = new Device();

    /** Returns 0, -1 for a bad magic id, -2 for a bad version, -3 for another message type. */
    public int Parse(byte[] pkt) {
        if (pkt.length < 6 || pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD) {
            return -1;
        }
        if (1 != pkt[4]) {
            return -2;
        }
        if (15 != pkt[5]) {
            return -3;
        }
        Device[] list = {lo1, lo2, lo3, lo4, lo5, lo6, lo7, lo8, lo9, lo10, lo11, lo12, lo13, lo14, lo15, lo16, lo17, lo18, lo19, lo20,
                lo21, lo22, lo23, lo24, lo25, lo26, lo27, lo28, lo29, lo30, lo31, lo32, lo33, lo34, lo35, lo36, lo37, lo38, lo39, lo40};
        int size = Math.min(((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff) + 4, pkt.length);
        for (int i = 6; i + 1 < size; i += 2 + (pkt[i + 1] & 0xff)) {
            int len = pkt[i + 1] & 0xff;
            if (i + 2 + len > size) break;
            if ((pkt[i] & 0xff) == 150 && len > 4) {
                Device device = count < list.length ? list[count] : new Device();
                device.camId = NetworkInfo2.getString(pkt, i + 2, len - 4);
                device.ip = NetworkInfo2.getAddress(pkt, i + 2 + len - 4, 4);
                cameras.add(device);
                count++;
            }
        }
        return 0;
    }
}
