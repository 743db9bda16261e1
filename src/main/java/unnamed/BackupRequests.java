/*
 * Builds five binary request frames that differ only in one nested command. Each buildRequest
 * method fills a TlvList with the same four leading fields, then asks ViewHelper.addToCollection
 * for a nested list that starts with a 0xf8 field holding one of the two five-byte headers. It
 * appends one command field to that nested list and embeds the serialized nested list as field
 * 0xf9. Field 0xfe set to 0 goes last, and encode frames the outer list into the returned array.
 * Between calls the only shared state is the two header arrays.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Iterator;

public class BackupRequests {
    /**
     * The two headers differ only in their first byte. Requests A and C embed this one; B, D and E
     * embed variableHeaderOne.
     */
    public static byte[] variableHeaderZero = new byte[]{0x00, 0x00, 0, 0, 0};
    public static byte[] variableHeaderOne = new byte[]{0x01, 0x00, 0, 0, 0};

    public static byte[] buildRequestA(String collectionControllerId, String collectionId, String collectionDevice) {

        TlvList tlvRequestFragmentA = new TlvList();
        // Every build method adds fields 1 (value 0), 2, 14 and 15 in this order, so a change to
        // this prefix must be repeated in all five methods.
        tlvRequestFragmentA.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        tlvRequestFragmentA.add(new ResponseField(2, collectionControllerId, ResponseField.FrameType.TWO));
        tlvRequestFragmentA.add(new ResponseField(14, collectionId, ResponseField.FrameType.TWO));
        tlvRequestFragmentA.add(new ResponseField(15, collectionDevice, ResponseField.FrameType.TWO));

        TlvList tlvVariableHeader1 = ViewHelper.addToCollection(tlvRequestFragmentA, new ResponseField(
                0xf8,
                variableHeaderZero,
                ResponseField.FrameType.TWO
        ));

        // Request A's command is field 0x0101 with value 0. buildRequestE sends the same field
        // number, but with the other header and a value supplied by the caller.
        tlvVariableHeader1.add(new ResponseField(0x0101, 0, ResponseField.FrameType.TWO));
        // The nested list is serialized here, after its command field, so anything added to
        // tlvVariableHeader1 after this line would not reach the request.
        tlvRequestFragmentA.add(new ResponseField(0xf9, tlvVariableHeader1.toByteArray(), ResponseField.FrameType.TWO));
        tlvRequestFragmentA.add(new ResponseField(0xfe, 0, ResponseField.FrameType.TWO));

        return BackupRequests.encode(tlvRequestFragmentA);
    }

    public static byte[] buildRequestB(String collectionControllerId, String collectionId, String collectionDevice) {

        TlvList tlvRequestFragmentB = new TlvList();
        tlvRequestFragmentB.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        tlvRequestFragmentB.add(new ResponseField(2, collectionControllerId, ResponseField.FrameType.TWO));
        tlvRequestFragmentB.add(new ResponseField(14, collectionId, ResponseField.FrameType.TWO));
        tlvRequestFragmentB.add(new ResponseField(15, collectionDevice, ResponseField.FrameType.TWO));

        TlvList tlvVariableHeader1 = ViewHelper.addToCollection(tlvRequestFragmentB, new ResponseField(
                0xf8,
                variableHeaderOne,
                ResponseField.FrameType.TWO
        ));

        // Request B differs from A in its header (variableHeaderOne) and in its command field,
        // 0x0102 with value 1.
        tlvVariableHeader1.add(new ResponseField(0x0102, 1, ResponseField.FrameType.TWO));
        tlvRequestFragmentB.add(new ResponseField(0xf9, tlvVariableHeader1.toByteArray(), ResponseField.FrameType.TWO));
        tlvRequestFragmentB.add(new ResponseField(0xfe, 0, ResponseField.FrameType.TWO));

        return BackupRequests.encode(tlvRequestFragmentB);
    }

    public static byte[] buildRequestC(String collectionControllerId, String collectionId, String collectionDevice) {

        TlvList tlvRequestFragmentC = new TlvList();
        tlvRequestFragmentC.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        tlvRequestFragmentC.add(new ResponseField(2, collectionControllerId, ResponseField.FrameType.TWO));
        tlvRequestFragmentC.add(new ResponseField(14, collectionId, ResponseField.FrameType.TWO));
        tlvRequestFragmentC.add(new ResponseField(15, collectionDevice, ResponseField.FrameType.TWO));

        TlvList tlvVariableHeader1 = ViewHelper.addToCollection(tlvRequestFragmentC, new ResponseField(
                0xf8,
                variableHeaderZero,
                ResponseField.FrameType.TWO
        ));

        // Request C keeps A's header but sends command field 0x0104 with value 0.
        tlvVariableHeader1.add(new ResponseField(0x0104, 0, ResponseField.FrameType.TWO));
        tlvRequestFragmentC.add(new ResponseField(0xf9, tlvVariableHeader1.toByteArray(), ResponseField.FrameType.TWO));
        tlvRequestFragmentC.add(new ResponseField(0xfe, 0, ResponseField.FrameType.TWO));

        return BackupRequests.encode(tlvRequestFragmentC);
    }

    public static byte[] buildRequestD(String collectionControllerId, String collectionId, String collectionDevice,
                                       String mobileOpenTimeString, String crewName, String userLogin ) {

        TlvList tlvRequestFragmentD = new TlvList();
        tlvRequestFragmentD.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        tlvRequestFragmentD.add(new ResponseField(2, collectionControllerId, ResponseField.FrameType.TWO));
        tlvRequestFragmentD.add(new ResponseField(14, collectionId, ResponseField.FrameType.TWO));
        tlvRequestFragmentD.add(new ResponseField(15, collectionDevice, ResponseField.FrameType.TWO));

        TlvList tlvVariableHeader1 = ViewHelper.addToCollection(tlvRequestFragmentD, new ResponseField(
                0xf8,
                variableHeaderOne,
                ResponseField.FrameType.TWO
        ));

        // Packs the three strings into a 60-byte block at offsets 0, 12 and 36
        byte[] crewNameByteArray = crewName.getBytes();
        byte[] userLoginByteArray = userLogin.getBytes();
        byte[] mobileOpenTimeByteArray = mobileOpenTimeString.getBytes();

        // The 60 zero-filled bytes are written with the platform default charset, and values are
        // not cut to fit. A mobileOpenTimeString over 12 bytes has its tail overwritten by the
        // crew name, and a crew name over 24 bytes is overwritten by userLogin. A userLogin over
        // 24 bytes runs past byte 60 and makes put throw BufferOverflowException. Bytes that no
        // value reaches stay zero: a 5-byte crew name leaves bytes 17 to 35 at zero.
        ByteBuffer fileByteBuff = ByteBuffer.allocate(60);
        fileByteBuff.put(mobileOpenTimeByteArray);
        fileByteBuff.position(12);
        fileByteBuff.put(crewNameByteArray);
        fileByteBuff.position(36);
        fileByteBuff.put(userLoginByteArray);

        // array() returns the whole 60-byte backing array, zero padding included, whatever the
        // buffer's position.
        byte[] tempConfigByteArray = fileByteBuff.array();

        tlvVariableHeader1.add(new ResponseField(0x0103, tempConfigByteArray, ResponseField.FrameType.TWO));
        tlvRequestFragmentD.add(new ResponseField(0xf9, tlvVariableHeader1.toByteArray(), ResponseField.FrameType.TWO));
        tlvRequestFragmentD.add(new ResponseField(0xfe, 0, ResponseField.FrameType.TWO));

        return BackupRequests.encode(tlvRequestFragmentD);
    }

    public static byte[] buildRequestE(String collectionControllerId, String collectionId, String collectionDevice,
                                       int valetOpenDuration) {

        TlvList tlvRequestFragmentE = new TlvList();
        tlvRequestFragmentE.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        tlvRequestFragmentE.add(new ResponseField(2, collectionControllerId, ResponseField.FrameType.TWO));
        tlvRequestFragmentE.add(new ResponseField(14, collectionId, ResponseField.FrameType.TWO));
        tlvRequestFragmentE.add(new ResponseField(15, collectionDevice, ResponseField.FrameType.TWO));

        TlvList tlvVariableHeader1 = ViewHelper.addToCollection(tlvRequestFragmentE, new ResponseField(
                0xf8,
                variableHeaderOne,
                ResponseField.FrameType.TWO
        ));

        // Request E reuses A's field number 0x0101, but with variableHeaderOne and the caller's
        // duration as the value.
        tlvVariableHeader1.add(new ResponseField(0x0101, valetOpenDuration, ResponseField.FrameType.TWO));
        tlvRequestFragmentE.add(new ResponseField(0xf9, tlvVariableHeader1.toByteArray(), ResponseField.FrameType.TWO));
        tlvRequestFragmentE.add(new ResponseField(0xfe, 0, ResponseField.FrameType.TWO));

        return BackupRequests.encode(tlvRequestFragmentE);
    }

    // Frames the TLV list: marker, total length, frame type byte, then each field's bytes
    private static byte[] encode(TlvList tlvList) {
        int flag = 1;
        // An empty list is rejected with a RuntimeException before any buffer is allocated.
        if (tlvList.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        ResponseField.FrameType frameType = ResponseField.FrameType.TWO;
        Iterator<ResponseField> iterator = tlvList.iterator();
        int length = 0;
        while (iterator.hasNext()) {
            length += iterator.next().getLength();
        }
        // With frame type TWO the buffer holds the fields plus 7 bytes, and the marker, length and
        // type byte written below take 5 of them. For fields totalling 40 bytes the buffer is 47
        // bytes and the length written is 43. allocate zero-fills, so any of these bytes that
        // ViewHelper.putHeader does not write stay 0.
        ByteBuffer buffer = ByteBuffer.allocate(frameType == ResponseField.FrameType.ONE ? length + 6 : length + 7);
        // The marker -21555 is written as a big-endian short, which is ByteBuffer's default byte
        // order.
        buffer.putShort((short) -21555);
        if (frameType == ResponseField.FrameType.ONE) {
            buffer.putShort((short) (length + 2));
        } else {
            length += 3;
            // The length is cast to short, so a total above 32767 wraps to a negative value.
            buffer.putShort((short) length);
            buffer.put((byte) 2);
            flag = 0;
        }
        // After the TWO branch flag is 0. putHeader takes it along with -3 and the list, and the
        // fields from the iterator it returns fill the rest of the buffer through toBytes.
        Iterator fields = ViewHelper.putHeader(buffer, (byte) flag, (byte) -3, tlvList);
        while (fields.hasNext()) {
            buffer.put(((ResponseField) fields.next()).toBytes());
        }
        return buffer.array();
    }

}
