package unnamed;

import java.nio.ByteBuffer;

/**
 * A reply frame from the gateway read whole: a 2-byte magic, a 16-bit length, the frame-type byte
 * (1 for one-byte field headers), then the typed fields.
 */
public class ResponsePacket {
    public final TlvList fields;

    public ResponsePacket(byte[] packet) {
        ByteBuffer in = ByteBuffer.wrap(packet);
        in.getShort();
        int length = in.getShort() & 0xffff;
        ResponseField.FrameType frameType = in.get() == 0x1 ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
        byte[] body = new byte[ViewHelper.limitBufferRemaining(in, length, 4)];
        in.get(body, 0, body.length);
        fields = new TlvList(body, frameType);
    }
}
