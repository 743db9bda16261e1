package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A camera status update (message types 20 and 23, sent to port 6039): 0xAB 0xCD, a 2-byte length,
 * version 1 and the type, then items (id, length, value) up to 0xFE. Items: 2 camera id, 3 model
 * id (2 bytes), 4 online state (camColor), 5 function bits, 6 function version, 7 function usage,
 * 8 firmware version (4 bytes), 11 config version (2 bytes), 12 client model id; numbers are big
 * endian. parse returns 0, or -1 for a packet that is not a status update.
 */
public class StatusUpdatePacket {
    public String camId = "";
    public int modelId;
    public byte camColor;
    public byte[] functionBits = new byte[7];
    public int functionVersion;
    public int functionUsage;
    public int firmwareVersion;
    public int configVersion;
    public String clientModelId = "";

    public int parse(byte[] pkt) {
        if (pkt.length < 7 || pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD || pkt[4] != 1) {
            return -1;
        }
        int type = pkt[5] & 0xff;
        if (type != 20 && type != 23) {
            return -1;
        }
        camId = clientModelId = ""; // an item the packet lacks is not the last packet's
        camColor = 0;
        modelId = functionVersion = functionUsage = firmwareVersion = configVersion = 0;
        functionBits = new byte[7];
        int end = Math.min(pkt.length, 4 + (((pkt[2] & 0xff) << 8) | (pkt[3] & 0xff)));
        int i = 6;
        while (i + 1 < end && pkt[i] != (byte) 0xFE) {
            int id = pkt[i] & 0xff;
            int len = pkt[i + 1] & 0xff;
            if (i + 2 + len > end) {
                break;
            }
            byte[] v = Arrays.copyOfRange(pkt, i + 2, i + 2 + len);
            switch (id) {
                case 2:
                    camId = new String(v, StandardCharsets.US_ASCII).trim();
                    break;
                case 3:
                    modelId = number(v);
                    break;
                case 4:
                    camColor = len > 0 ? v[0] : 0;
                    break;
                case 5:
                    functionBits = v;
                    break;
                case 6:
                    functionVersion = number(v);
                    break;
                case 7:
                    functionUsage = number(v);
                    break;
                case 8:
                    firmwareVersion = number(v);
                    break;
                case 11:
                    configVersion = number(v);
                    break;
                case 12:
                    clientModelId = new String(v, StandardCharsets.US_ASCII).trim();
                    break;
                default:
                    break;
            }
            i += 2 + len;
        }
        return 0;
    }

    static int number(byte[] v) {
        int n = 0;
        for (byte b : v) {
            n = (n << 8) | (b & 0xff);
        }
        return n;
    }
}
