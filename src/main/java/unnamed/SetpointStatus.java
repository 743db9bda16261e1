package unnamed;

import java.nio.ByteBuffer;

/**
 * A thermostat's setpoint as the gateway reports it (entry 282): node id (4 bytes), then the
 * setpoint value (4 bytes).
 */
public class SetpointStatus {
    public int nodeId;
    public int value;

    public SetpointStatus(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data);
        if (b.remaining() >= 4) nodeId = b.getInt();
        if (b.remaining() >= 4) value = b.getInt();
    }
}
