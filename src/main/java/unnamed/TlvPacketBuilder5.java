/*
 * Builds framed byte packets for a serial, a room ID and a zone ID, each carrying one command
 * field nested inside field 249. Every public method fills a TlvList with the same identifying
 * fields (1, 2, 14, 15), adds its command field to the list returned by LogUtils.addToCollection,
 * serializes that list into field 249, appends field 254, then sums the field lengths to size a
 * ByteBuffer exactly. The buffer receives a two-byte marker, a two-byte length, a frame byte and
 * the field bytes, and its backing array is returned. The methods share no state except the two
 * static five-byte arrays.
 */
package unnamed;

import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;

public class TlvPacketBuilder5 {

    /**
     * Five-byte values for field 248: buildFlagPacket247 passes ZERO_BYTES and every other builder
     * passes ONE_BYTES.
     */
    public static byte[] ZERO_BYTES = new byte[]{0, 0, 0, 0, 0};
    public static byte[] ONE_BYTES = new byte[]{1, 0, 0, 0, 0};

    /**
     * Packs value as field 229 nested in field 249 and returns the whole frame as one byte array.
     */
    public static byte[] buildIntPacket229(String serial, String roomID, String zoneID, int value) {
        // The identifying fields come first and in this order: field 1 with value 1, then serial,
        // roomID and zoneID as fields 2, 14 and 15.
        TlvList fields = new TlvList();
        fields.add(new ResponseField(1, 1, ResponseField.FrameType.TWO));
        fields.add(new ResponseField(2, serial, ResponseField.FrameType.TWO));
        fields.add(new ResponseField(14, roomID, ResponseField.FrameType.TWO));
        fields.add(new ResponseField(15, zoneID, ResponseField.FrameType.TWO));
        // The list returned here collects the nested fields. It is serialized once, after the
        // command field is added, so anything added to SUB after its toByteArray call is not in
        // the packet.
        TlvList SUB = LogUtils.addToCollection(fields, new ResponseField(248, ONE_BYTES, ResponseField.FrameType.TWO));
        SUB.add(new ResponseField(229, value, ResponseField.FrameType.TWO));
        fields.add(new ResponseField(249, SUB.toByteArray(), ResponseField.FrameType.TWO));
        // Field 254 with value 0 is added last, after the nested field 249.
        fields.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        if (fields.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        // The frame type is fixed to TWO, so the branches below always take the five-byte header
        // path.
        ResponseField.FrameType fieldType = ResponseField.FrameType.TWO;

        int totalByteLength = 0;
        // The buffer is sized from this sum of getLength() values, so each field's toBytes() must
        // return exactly that many bytes; more overflows the buffer with BufferOverflowException
        // and fewer leaves trailing zeros.
        for (ResponseField field : fields) {
            totalByteLength += field.getLength();
        }
        // Capacity is the field bytes plus 7 with TWO: 2 marker, 2 length, 1 frame byte and 2 more
        // bytes. For example, 40 bytes of fields give a 47-byte buffer.
        int byteLength = fieldType == ResponseField.FrameType.ONE ? totalByteLength + 6 : totalByteLength + 7;
        ByteBuffer buffer = ByteBuffer.allocate(byteLength);
        // ByteBuffer is big-endian by default, so the marker is written as byte 0xAB followed by
        // 0xCD; the cast to short keeps those 16 bits.
        buffer.putShort((short) 0xabcd);
        byte fieldType2;
        if (fieldType == ResponseField.FrameType.ONE) {
            buffer.putShort((short) (totalByteLength + 2));
            fieldType2 = 1;
        } else {
            // The length counts every byte after the length field itself, namely the frame byte,
            // the two extra bytes and the fields, so 40 bytes of fields give 43. Only the low 16
            // bits fit in the short.
            buffer.putShort((short) (totalByteLength + 3));
            buffer.put((byte) 2);
            fieldType2 = 0;
        }
        // putBytesAndIterate receives the buffer together with two byte values, fieldType2 and -3,
        // matching the two spare bytes counted in the capacity. The iterator it returns supplies
        // the fields written below.
        Iterator<ResponseField> iterator = LogUtils.putBytesAndIterate(buffer, fieldType2, (byte) -3, fields);
        while (iterator.hasNext()) {
            ResponseField field0 = iterator.next();
            buffer.put(field0.toBytes());
        }
        // When every field writes exactly its counted length, capacity equals the bytes written
        // and array() returns just the frame.
        return buffer.array();
    }

    /**
     * Builds the same frame as buildIntPacket229, except that the nested command field is 223
     * instead of 229.
     */
    public static byte[] buildIntPacket223(String serial, String roomID, String zoneID, int value) {
        TlvList fields = new TlvList();
        fields.add(new ResponseField(1, 1, ResponseField.FrameType.TWO));
        fields.add(new ResponseField(2, serial, ResponseField.FrameType.TWO));
        fields.add(new ResponseField(14, roomID, ResponseField.FrameType.TWO));
        fields.add(new ResponseField(15, zoneID, ResponseField.FrameType.TWO));
        TlvList ZWAVESUB = LogUtils.addToCollection(fields, new ResponseField(248, ONE_BYTES, ResponseField.FrameType.TWO));
        ZWAVESUB.add(new ResponseField(223, value, ResponseField.FrameType.TWO));
        fields.add(new ResponseField(249, ZWAVESUB.toByteArray(), ResponseField.FrameType.TWO));
        fields.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        if (fields.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        ResponseField.FrameType fieldType = ResponseField.FrameType.TWO;

        int totalByteLength = 0;
        for (ResponseField field : fields) {
            totalByteLength += field.getLength();
        }
        int byteLength = fieldType == ResponseField.FrameType.ONE ? totalByteLength + 6 : totalByteLength + 7;
        ByteBuffer buffer = ByteBuffer.allocate(byteLength);
        buffer.putShort((short) 0xabcd);
        byte fieldType2;
        if (fieldType == ResponseField.FrameType.ONE) {
            buffer.putShort((short) (totalByteLength + 2));
            fieldType2 = 1;
        } else {
            buffer.putShort((short) (totalByteLength + 3));
            buffer.put((byte) 2);
            fieldType2 = 0;
        }
        Iterator<ResponseField> iterator = LogUtils.putBytesAndIterate(buffer, fieldType2, (byte) -3, fields);
        while (iterator.hasNext()) {
            ResponseField field = iterator.next();
            buffer.put(field.toBytes());
        }
        return buffer.array();
    }

    /**
     * Nests value as field 246. The string goes to ResponseField unchanged, so its byte encoding
     * is whatever that constructor produces.
     */
    public static byte[] buildStringPacket246(String serial, String roomID, String zoneID, String value) {
        TlvList tlvList = new TlvList();
        tlvList.add(new ResponseField(1, 1, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(2, serial, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(14, roomID, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(15, zoneID, ResponseField.FrameType.TWO));
        TlvList sus = LogUtils.addToCollection(tlvList, new ResponseField(248, ONE_BYTES, ResponseField.FrameType.TWO));
        ResponseField callNoIntTlv = new ResponseField(246, value, ResponseField.FrameType.TWO);
        sus.add(callNoIntTlv);
        tlvList.add(new ResponseField(249, sus.toByteArray(), ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        if (tlvList.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        ResponseField.FrameType fieldType = ResponseField.FrameType.TWO;
        int totalTlvByteLength = 0;
        for (ResponseField tlvField : tlvList) {
            totalTlvByteLength += tlvField.getLength();
        }
        // The frame is seven bytes longer than its fields: 25 field bytes give a 32-byte buffer
        // and a length field of 28.
        int totalByteLength = fieldType == ResponseField.FrameType.ONE ? totalTlvByteLength + 6 : totalTlvByteLength + 7;
        ByteBuffer buffer = ByteBuffer.allocate(totalByteLength);
        buffer.putShort((short) 0xabcd);
        byte fieldType2;
        if (fieldType == ResponseField.FrameType.ONE) {
            buffer.putShort((short) (totalTlvByteLength + 2));
            fieldType2 = 1;
        } else {
            buffer.putShort((short) (totalTlvByteLength + 3));
            buffer.put((byte) 2);
            fieldType2 = 0;
        }
        Iterator<ResponseField> outs = LogUtils.putBytesAndIterate(buffer, fieldType2, (byte) -3, tlvList);
        while (outs.hasNext()) {
            ResponseField out = outs.next();
            buffer.put(out.toBytes());
        }
        return buffer.array();
    }

    /**
     * Nests field 224, built from pathId and path. The path bytes come from getBytes(), which uses
     * the platform default charset.
     */
    public static byte[] buildPathPacket224(String serial, String roomID, String zoneID, int pathId, String path) {
        TlvList tlvList = new TlvList();
        tlvList.add(new ResponseField(1, 1, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(2, serial, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(14, roomID, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(15, zoneID, ResponseField.FrameType.TWO));
        TlvList sus = LogUtils.addToCollection(tlvList, new ResponseField(248, ONE_BYTES, ResponseField.FrameType.TWO));

        // 4-byte prefix with the path id in its last byte, followed by the NUL-terminated path
        byte[] pathCString = Arrays.copyOf(path.getBytes(), path.getBytes().length + 1);
        // Arrays.copyOf pads its one extra byte with zero, which gives the terminator. The array
        // declared here is four bytes longer, and its first three bytes stay zero through Java
        // array initialization.
        byte[] pathCStringWithPathId = new byte[pathCString.length + 4];

        // Only the low 8 bits of pathId survive the cast: pathId 7 with path "ab" gives 00 00 00
        // 07 61 62 00, and pathId 300 stores 44.
        pathCStringWithPathId[3] = (byte) pathId;

        // Shifts every path byte, the terminator included, four positions to the right, which
        // fills the array to its end.
        for (int bit = 0; bit < pathCString.length; bit++) {
            pathCStringWithPathId[bit + 4] = pathCString[bit];
        }

        ResponseField pathTlv = new ResponseField(224, pathCStringWithPathId, ResponseField.FrameType.TWO);
        sus.add(pathTlv);
        tlvList.add(new ResponseField(249, sus.toByteArray(), ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        if (tlvList.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        ResponseField.FrameType fieldType = ResponseField.FrameType.TWO;
        int totalTlvByteLength = 0;
        for (ResponseField tlvField : tlvList) {
            totalTlvByteLength += tlvField.getLength();
        }
        int totalByteLength = fieldType == ResponseField.FrameType.ONE ? totalTlvByteLength + 6 : totalTlvByteLength + 7;
        ByteBuffer buffer = ByteBuffer.allocate(totalByteLength);
        buffer.putShort((short) 0xabcd);
        byte fieldType2;
        if (fieldType == ResponseField.FrameType.ONE) {
            buffer.putShort((short) (totalTlvByteLength + 2));
            fieldType2 = 1;
        } else {
            buffer.putShort((short) (totalTlvByteLength + 3));
            buffer.put((byte) 2);
            fieldType2 = 0;
        }
        Iterator<ResponseField> outs = LogUtils.putBytesAndIterate(buffer, fieldType2, (byte) -3, tlvList);
        while (outs.hasNext()) {
            ResponseField out = outs.next();
            buffer.put(out.toBytes());
        }
        return buffer.array();
    }

    /**
     * This is the only builder without a value parameter: it uses ZERO_BYTES for field 248 and a
     * nested field 247 fixed at 0.
     */
    public static byte[] buildFlagPacket247(String serial, String roomID, String zoneID) {
        TlvList tlvList = new TlvList();
        tlvList.add(new ResponseField(1, 1, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(2, serial, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(14, roomID, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(15, zoneID, ResponseField.FrameType.TWO));
        TlvList sus = LogUtils.addToCollection(tlvList, new ResponseField(248, ZERO_BYTES, ResponseField.FrameType.TWO));
        ResponseField hotkeyTlv = new ResponseField(247, 0, ResponseField.FrameType.TWO);
        sus.add(hotkeyTlv);
        tlvList.add(new ResponseField(249, sus.toByteArray(), ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        if (tlvList.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        ResponseField.FrameType fieldType = ResponseField.FrameType.TWO;
        int totalTlvByteLength = 0;
        for (ResponseField tlvField : tlvList) {
            totalTlvByteLength += tlvField.getLength();
        }
        int totalByteLength = fieldType == ResponseField.FrameType.ONE ? totalTlvByteLength + 6 : totalTlvByteLength + 7;
        ByteBuffer buffer = ByteBuffer.allocate(totalByteLength);
        buffer.putShort((short) 0xabcd);
        byte fieldType2;
        if (fieldType == ResponseField.FrameType.ONE) {
            buffer.putShort((short) (totalTlvByteLength + 2));
            fieldType2 = 1;
        } else {
            buffer.putShort((short) (totalTlvByteLength + 3));
            buffer.put((byte) 2);
            fieldType2 = 0;
        }
        Iterator<ResponseField> outs = LogUtils.putBytesAndIterate(buffer, fieldType2, (byte) -3, tlvList);
        while (outs.hasNext()) {
            ResponseField out = outs.next();
            buffer.put(out.toBytes());
        }
        return buffer.array();
    }

    /**
     * Nests field 225, which holds the bytes from hotkeyInfo.toByteArray(). A null hotkeyInfo
     * throws NullPointerException before any buffer is allocated.
     */
    public static byte[] buildHotkeyPacket225(String serial, String roomID, String zoneID, HotkeyInfo hotkeyInfo) {
        TlvList tlvList = new TlvList();
        tlvList.add(new ResponseField(1, 1, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(2, serial, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(14, roomID, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(15, zoneID, ResponseField.FrameType.TWO));
        TlvList sus = LogUtils.addToCollection(tlvList, new ResponseField(248, ONE_BYTES, ResponseField.FrameType.TWO));
        ResponseField hotkeyTlv = new ResponseField(225, hotkeyInfo.toByteArray(), ResponseField.FrameType.TWO);
        sus.add(hotkeyTlv);
        tlvList.add(new ResponseField(249, sus.toByteArray(), ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        if (tlvList.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        ResponseField.FrameType fieldType = ResponseField.FrameType.TWO;
        int totalTlvByteLength = 0;
        for (ResponseField tlvField : tlvList) {
            totalTlvByteLength += tlvField.getLength();
        }
        int totalByteLength = fieldType == ResponseField.FrameType.ONE ? totalTlvByteLength + 6 : totalTlvByteLength + 7;
        ByteBuffer buffer = ByteBuffer.allocate(totalByteLength);
        buffer.putShort((short) 0xabcd);
        byte fieldType2;
        if (fieldType == ResponseField.FrameType.ONE) {
            buffer.putShort((short) (totalTlvByteLength + 2));
            fieldType2 = 1;
        } else {
            buffer.putShort((short) (totalTlvByteLength + 3));
            buffer.put((byte) 2);
            fieldType2 = 0;
        }
        Iterator<ResponseField> outs = LogUtils.putBytesAndIterate(buffer, fieldType2, (byte) -3, tlvList);
        while (outs.hasNext()) {
            ResponseField out = outs.next();
            buffer.put(out.toBytes());
        }
        return buffer.array();
    }
}
