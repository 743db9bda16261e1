/*
 * Builds framed TLV byte messages from ResponseField entries. Both methods add the same fixed
 * field tags to a TlvList body. The 0xf8 field goes through ViewHelper.addAndCreateList, and the
 * nested list it returns gets an 8-byte 0x105 field before being serialized as field 0xf9. The
 * encoded lengths of all fields are then summed and used to size the buffer. A header is written
 * first, then ViewHelper.putBytesAndIterate runs before the remaining fields' encodings are
 * appended.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Iterator;

public class TlvEncoder {
    /**
     * Payloads for field 0xf8: encodeSimple uses zeroBytes and encodeWithFlags uses oneBytes.
     */
    public static byte[] zeroBytes = {0x00, 0x00, 0x00, 0x00, 0x00};
    public static byte[] oneBytes = {0x01, 0x00, 0x00, 0x00, 0x00};

    public static byte[] encodeSimple(String result, String msg, String icon, int discount) {
        //// builds response TLV
        TlvList body = new TlvList();
        body.add(new ResponseField(0x01, 4, ResponseField.FrameType.TWO));
        body.add(new ResponseField(0x02, result, ResponseField.FrameType.TWO));
        body.add(new ResponseField(0x0e, msg, ResponseField.FrameType.TWO));
        body.add(new ResponseField(0x0F, icon, ResponseField.FrameType.TWO));
        //// 0xf8 is handed to the helper, which yields the nested TLV list
        TlvList nested = ViewHelper.addAndCreateList(body, new ResponseField(0xf8, zeroBytes, ResponseField.FrameType.TWO));
        // The buffer holds two big-endian ints, discount and then zero. For example, discount 5
        // gives 00 00 00 05 00 00 00 00.
        ByteBuffer discBuffer = ByteBuffer.allocate(8);
        discBuffer.putInt(discount);
        discBuffer.putInt(0);
        nested.add(new ResponseField(0x105, discBuffer.array(), ResponseField.FrameType.TWO));

        //// 1st Nested Level of Body
        body.add(new ResponseField(0xf9, nested.toByteArray(), ResponseField.FrameType.TWO));

        // Field 0xfe is added last, after the nested 0xf9 block.
        body.add(new ResponseField(0xfe, 0, ResponseField.FrameType.TWO));

        if (body.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }

        //// total encoded length of all fields
        int length = 0;
        Iterator<ResponseField> fields = body.iterator();
        while (fields.hasNext()) {
            // The sum covers the encoded length of each field in body, which is the payload size
            // that the header length is based on.
            length += fields.next().encodedLength();
        }

        ByteBuffer byteBuffer;
        if(ResponseField.FrameType.TWO == ResponseField.FrameType.ONE) {
            byteBuffer = ByteBuffer.allocate(length + 6);
        } else {
            // The 7 extra bytes cover the 2-byte marker, the 2-byte length and endByte, and leave
            // 2 more bytes for what putBytesAndIterate writes. For example, fields totalling 30
            // bytes give a 37-byte buffer.
            byteBuffer = ByteBuffer.allocate(length + 7);
        }
        byte startByte = 0;
        byte finalByte = -0x03;
        byte endByte = 0x02;
        short fluff = (short) 0xABCD;

        byteBuffer.putShort(fluff);
        if(ResponseField.FrameType.TWO == ResponseField.FrameType.ONE) {
            byteBuffer.putShort((short)(length + 2));
            startByte = 1;
        } else {
            // The stored length is the field total plus 3, so 30 bytes of fields store 33. Totals
            // above 32764 wrap when cast to short.
            byteBuffer.putShort((short)(length + 3));
            byteBuffer.put(endByte);
        }

        // Receives the buffer after the header along with startByte and finalByte. The iterator it
        // returns supplies the fields whose encodings are appended.
        Iterator iter = ViewHelper.putBytesAndIterate(byteBuffer, startByte, finalByte, body);
        while(iter.hasNext()) {
            byteBuffer.put(((ResponseField)iter.next()).encode());
        }

        // Returns the whole backing array, so any byte the puts left unwritten stays zero.
        return byteBuffer.array();
    }

    /**
     * Differs from encodeSimple in three places: field 0x01 carries 0 rather than 4, field 0xf8
     * uses oneBytes, and the second int of field 0x105 is the caller's flags rather than zero.
     */
    public static byte[] encodeWithFlags(String result, String msg, String icon, int discount, int flags) {
        //// builds response TLV
        TlvList body = new TlvList();
        body.add(new ResponseField(0x01, 0, ResponseField.FrameType.TWO));
        body.add(new ResponseField(0x02, result, ResponseField.FrameType.TWO));
        body.add(new ResponseField(0x0e, msg, ResponseField.FrameType.TWO));
        body.add(new ResponseField(0x0f, icon, ResponseField.FrameType.TWO));
        //// 0xf8 is handed to the helper, which yields the nested TLV list
        TlvList nested = ViewHelper.addAndCreateList(body, new ResponseField(0xf8, oneBytes, ResponseField.FrameType.TWO));
        ByteBuffer discBuffer = ByteBuffer.allocate(8);
        discBuffer.putInt(discount);
        discBuffer.putInt(flags);
        nested.add(new ResponseField(0x105, discBuffer.array(), ResponseField.FrameType.TWO));

        //// 1st Nested Level of Body
        body.add(new ResponseField(0xf9, nested.toByteArray(), ResponseField.FrameType.TWO));

        body.add(new ResponseField(0xfe, 0, ResponseField.FrameType.TWO));

        if (body.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }

        //// total encoded length of all fields
        int length = 0;
        Iterator<ResponseField> fields = body.iterator();
        while (fields.hasNext()) {
            length += fields.next().encodedLength();
        }

        ByteBuffer byteBuffer;
        if(ResponseField.FrameType.TWO == ResponseField.FrameType.ONE) {
            byteBuffer = ByteBuffer.allocate(length + 6);
        } else {
            byteBuffer = ByteBuffer.allocate(length + 7);
        }
        byte startByte = 0;
        byte finalByte = -0x03;
        byte endByte = 0x02;
        short fluff = (short) 0xABCD;

        byteBuffer.putShort(fluff);
        if(ResponseField.FrameType.TWO == ResponseField.FrameType.ONE) {
            byteBuffer.putShort((short)(length + 2));
            startByte = 1;
        } else {
            byteBuffer.putShort((short)(length + 3));
            byteBuffer.put(endByte);
        }

        Iterator iter = ViewHelper.putBytesAndIterate(byteBuffer, startByte, finalByte, body);
        while(iter.hasNext()) {
            byteBuffer.put(((ResponseField)iter.next()).encode());
        }

        return byteBuffer.array();
    }
}
