package unnamed;

import java.nio.ByteBuffer;

/**
 * A device's reply: magic (2 bytes), length (2, unsigned, counting from after itself), frame type
 * (1 selects ONE, anything else TWO), a code byte, then the TLV fields up to the length's end.
 */
public class ResponseParser {
    // The callers read the fields under several names.
    public final TlvList fields, frames, data, body, packets;

    public ResponseParser(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.getShort();
        int length = buffer.getShort() & 0xFFFF;
        ResponseField.FrameType frameType = buffer.get() == 1 ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
        byte[] tlv = new byte[ViewHelper.limitBufferRemaining(buffer, length, 4)];
        buffer.get(tlv);
        fields = frames = data = body = packets = new TlvList(tlv, frameType);
    }

    public TlvList getFields() { return fields; }
}
