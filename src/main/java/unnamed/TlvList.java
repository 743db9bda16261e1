package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/** A list of TLV fields: built up to be sent (toByteArray), or read from received bytes. */
public class TlvList extends ArrayList<ResponseField> {

    public TlvList() {
    }

    /** Reads fields until fewer bytes than a header are left; a value cut short throws. */
    public TlvList(byte[] bytes, ResponseField.FrameType frameType) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        boolean one = frameType == ResponseField.FrameType.ONE;
        while (buffer.remaining() >= (one ? 2 : 4)) {
            int tag = one ? buffer.get() & 0xFF : buffer.getShort() & 0xFFFF;
            byte[] value = new byte[one ? buffer.get() & 0xFF : buffer.getShort() & 0xFFFF];
            buffer.get(value);
            add(new ResponseField(tag, value, frameType));
        }
    }

    public byte[] toByteArray() {
        int size = 0;
        for (ResponseField field : this) {
            size += field.encodedLength();
        }
        ByteBuffer buffer = ByteBuffer.allocate(size);
        for (ResponseField field : this) {
            buffer.put(field.toBytes());
        }
        return buffer.array();
    }
}
