package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * One gateway of a search reply (GatewayList reads 28-byte records), or one typed in by hand.
 * Record layout as read here (no source says it; the callers need an id, an IP and a status):
 * bytes 0-19 the id in ASCII, zero-padded; 20-23 the IPv4 address; 24-27 the status, big-endian
 * (0 offline, 1 online or connected, 2 login failed, 3 rejected, as GatewayDialogController reads it).
 */
public class Gateway {
    public String id;
    public String ip;
    public int status;

    public Gateway(String id) {
        this.id = id;
    }

    public Gateway(byte[] record) {
        ByteBuffer buffer = ByteBuffer.wrap(record);
        byte[] idBytes = new byte[20];
        buffer.get(idBytes);
        int end = 0;
        while (end < idBytes.length && idBytes[end] != 0) {
            end++;
        }
        this.id = new String(idBytes, 0, end, StandardCharsets.US_ASCII);
        this.ip = (buffer.get() & 255) + "." + (buffer.get() & 255) + "." + (buffer.get() & 255) + "." + (buffer.get() & 255);
        this.status = buffer.getInt();
    }
}
