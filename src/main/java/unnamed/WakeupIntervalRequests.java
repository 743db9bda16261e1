package unnamed;

import java.nio.ByteBuffer;

/**
 * A battery node's wake-up interval on the gateway: entry 261 with the node id and the interval
 * in seconds (0 in a get; the reply carries the same two ints).
 */
public class WakeupIntervalRequests {
    public static byte[] buildGetRequest(String camId, String account, String password, int nodeId) {
        return TlvRequests.buildNested(camId, account, password, false, 261, ByteBuffer.allocate(8).putInt(nodeId).putInt(0).array());
    }

    public static byte[] buildSetRequest(String camId, String account, String password, int nodeId, int seconds) {
        return TlvRequests.buildNested(camId, account, password, true, 261, ByteBuffer.allocate(8).putInt(nodeId).putInt(seconds).array());
    }
}
