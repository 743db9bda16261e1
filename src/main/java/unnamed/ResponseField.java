package unnamed;

import java.nio.ByteBuffer;

/**
 * One TLV field of a device packet: a tag, the value's length and the value. FrameType ONE frames
 * tag and length in one byte each, TWO in two bytes each, big-endian. An int value is sent as 4
 * big-endian bytes, a String as its bytes and a 0.
 */
public class ResponseField {
    public enum FrameType { ONE, TWO }

    // The callers read the same three values under several names.
    public final int tag, type, code, commandCode, commandId, paramId;
    public final int length, size, flag, version, subtype;
    public final byte[] data, value, payload;
    public final FrameType frameType;

    public ResponseField(int tag, byte[] data, FrameType frameType) {
        this.tag = type = code = commandCode = commandId = paramId = tag;
        this.length = size = flag = version = subtype = data.length;
        this.data = value = payload = data;
        this.frameType = frameType;
    }

    public ResponseField(int tag, int value, FrameType frameType) {
        this(tag, ByteBuffer.allocate(4).putInt(value).array(), frameType);
    }

    public ResponseField(int tag, String value, FrameType frameType) {
        this(tag, ByteBuffer.allocate(value.getBytes().length + 1).put(value.getBytes()).array(), frameType);
    }

    public int getTag() { return tag; }
    public byte[] getPayload() { return data; }

    /** The field's size once framed: header and value. */
    public int encodedLength() { return (frameType == FrameType.ONE ? 2 : 4) + data.length; }
    public int getLength() { return encodedLength(); }

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(encodedLength());
        if (frameType == FrameType.ONE) {
            buffer.put((byte) tag).put((byte) data.length);
        } else {
            buffer.putShort((short) tag).putShort((short) data.length);
        }
        return buffer.put(data).array();
    }
    public byte[] getBytes() { return toBytes(); }
    public byte[] encode() { return toBytes(); }
    public byte[] toByteArray() { return toBytes(); }
}
