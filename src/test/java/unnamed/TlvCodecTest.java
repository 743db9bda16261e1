package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import org.junit.Test;

public class TlvCodecTest {

    @Test
    public void twoByteFieldsRoundTripThroughAReply() {
        TlvList list = new TlvList();
        list.add(new ResponseField(0x105, 250, ResponseField.FrameType.TWO));
        list.add(new ResponseField(0x0e, "ab", ResponseField.FrameType.TWO));
        byte[] tlv = list.toByteArray();
        assertArrayEquals(new byte[] {1, 5, 0, 4, 0, 0, 0, (byte) 250, 0, 14, 0, 3, 'a', 'b', 0}, tlv);

        // magic, length (from after itself: type, code and the fields), type 2, code, fields, and
        // bytes past the length that must not be read
        ByteBuffer reply = ByteBuffer.allocate(6 + tlv.length + 2);
        reply.putShort((short) 0xABCD).putShort((short) (tlv.length + 2)).put((byte) 2).put((byte) 0xFD).put(tlv);
        TlvList fields = new ResponseParser(reply.array()).fields;
        assertEquals(2, fields.size());
        assertEquals(0x105, fields.get(0).tag);
        assertEquals(250, ByteBuffer.wrap(fields.get(0).value).getInt());
        assertEquals(3, fields.get(1).length);
    }

    @Test
    public void oneByteFieldsReadUnsigned() {
        TlvList fields = new TlvList(new byte[] {(byte) 0xF9, 2, 7, 8, 1, 0}, ResponseField.FrameType.ONE);
        assertEquals(0xF9, fields.get(0).type);
        assertArrayEquals(new byte[] {7, 8}, fields.get(0).data);
        assertEquals(0, fields.get(1).length);
        assertEquals(0x84 + 2 + 10, ViewHelper.nextOffset((byte) 0x84, 2, 10));
    }
}
