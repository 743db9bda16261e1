/*
 * Decodes a gateway list packet: byte 0 gives the entry count, bytes 1-3 are skipped, and each
 * following 28-byte block becomes one Gateway.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class GatewayList {
    public int count;
    public ArrayList<Gateway> entries = new ArrayList<>();

    public GatewayList(byte[] by) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(by);
        // Masked so the count reads as 0 to 255.
        this.count = byteBuffer.get() & 255;
        ((Buffer) byteBuffer).position(4);
        int n = 0;
        if (this.count > 0) {
            while (n < this.count) {
                // Stops adding entries once the buffer is empty; a final block shorter than 28
                // bytes makes ByteBuffer.get throw BufferUnderflowException.
                if (byteBuffer.hasRemaining()) {
                    byte[] arrby = new byte[28];
                    byteBuffer.get(arrby, 0, arrby.length);
                    this.entries.add(new Gateway(arrby));
                }
                ++n;
            }
        }
    }
}
