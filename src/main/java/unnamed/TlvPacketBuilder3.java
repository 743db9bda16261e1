/*
 * Builds framed request packets as byte arrays for the device named by camId. Every builder fills
 * an outer TLV list with the same four fields (0x01, camera id at 0x02, username at 0x0E, password
 * at 0x0F). It then passes a 0xF8 field to newSublist, adds fields specific to the command to the
 * returned sublist, and nests the flattened sublist as a 0xF9 field. A final 0xFE field follows.
 * The packet is then sized from the field lengths and written as marker, length, header and
 * fields. The builders differ only in what they add to the sublist.
 */
package unnamed;

import com.cydenex.GSSc.NativeGSSc;

import unnamed.ResponseField.FrameType;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;

public class TlvPacketBuilder3 {

    /**
     * Five-byte 0xF8 value used only by the three-argument buildBasicPacket; it is a public
     * mutable array, so any change to its bytes reaches every later packet built from it.
     */
    public static byte[] zeroSeed = new byte[] {0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * Five-byte 0xF8 value used by every other builder; like zeroSeed it is shared and mutable.
     */
    public static byte[] onePrefix = new byte[] {0x01, 0x00, 0x00, 0x00, 0x00};

    /**
     * Plain request whose sublist gets only a 0xF4 field of value 0 after newSublist is given the
     * all-zero 0xF8 field.
     */
    public static byte[] buildBasicPacket(String camId, String username, String password) {
        TlvList list = new TlvList();
        list.add(new ResponseField(0x01, 0, FrameType.TWO));
        list.add(new ResponseField(0x02, camId, FrameType.TWO));
        list.add(new ResponseField(0x0E, username, FrameType.TWO));
        list.add(new ResponseField(0x0F, password, FrameType.TWO));
        // Every sublist field must be added before sublist.toByteArray() is called for the 0xF9
        // field, because that call produces the nested bytes.
        TlvList sublist = ViewHelper.newSublist(list, new ResponseField(0xF8, zeroSeed, FrameType.TWO));
        sublist.add(new ResponseField(0xF4, 0, FrameType.TWO));
        list.add(new ResponseField(0xF9, sublist.toByteArray(), FrameType.TWO));
        // A 0xFE field with value 0 is appended last in every builder.
        list.add(new ResponseField(0xFE, 0, FrameType.TWO));
        // frameType is fixed to TWO here, so the seven-byte framing branch runs below, one becomes
        // false and putHeader receives 0x00.
        boolean one = true;
        FrameType frameType = FrameType.TWO;
        if (list.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        // Size is the sum of getLength over all outer fields plus the framing bytes. getLength
        // must equal the length of each field's toByteArray, or the puts below overflow the buffer
        // (BufferOverflowException) or leave zero bytes at the end.
        int size = 0;
        for (ResponseField item : list) {
            size += item.getLength();
        }
        if (frameType == FrameType.ONE) {
            size += 6;
        } else {
            // Seven framing bytes for TWO, of which five are written here before putHeader: the
            // two-byte marker, the two-byte length and one 0x02 byte. Example: fields totalling 50
            // bytes give size 57.
            size += 7;
        }
        ByteBuffer b = ByteBuffer.allocate(size);
        b.putShort((short) 0xABCD);
        if (frameType == FrameType.ONE) {
            b.putShort((short) (size - 4));
        } else {
            // The length leaves out only the marker and the length field itself, so size 57 gives
            // 53. ByteBuffer is big-endian by default, so the high byte comes first. Only the low
            // 16 bits of size - 4 survive the cast to short.
            b.putShort((short) (size - 4));
            b.put((byte) 0x02);
            one = false;
        }
        // putHeader writes into b from its current position, just after the five bytes above. The
        // loop then writes each field the returned iterator still yields, in that order.
        Iterator iterator = ViewHelper.putHeader(b, one ? (byte) 0x01 : (byte) 0x00, (byte) 0xFD, list);
        while (iterator.hasNext()) {
            b.put(((ResponseField) iterator.next()).toByteArray());
        }
        // array() returns the whole backing array of length size, so any byte not written stays
        // zero.
        return b.array();
    }

    /**
     * Same outer layout, but the sublist gets a 0xDD field built from the channel list, with a
     * final byte chosen by anyDetect.
     */
    public static byte[] buildBasicPacket(String camId, String username, String password, int[] channels, boolean anyDetect) {
        TlvList list = new TlvList();
        list.add(new ResponseField(0x01, 0, FrameType.TWO));
        list.add(new ResponseField(0x02, camId, FrameType.TWO));
        list.add(new ResponseField(0x0E, username, FrameType.TWO));
        list.add(new ResponseField(0x0F, password, FrameType.TWO));
        TlvList sublist = ViewHelper.newSublist(list, new ResponseField(0xF8, onePrefix, FrameType.TWO));
        // The value holds a count byte, one byte per channel and four fixed bytes. For channels
        // {1, 3} with anyDetect true it is 02 01 03 03 26 01 63. The count and the channels are
        // cast to byte, so values of 256 or more keep only their low eight bits.
        ByteBuffer b2 = ByteBuffer.allocate(5 + channels.length);
        b2.put((byte) channels.length);
        for (int i : channels) {
            b2.put((byte) i);
        }
        b2.put((byte) 0x03);
        b2.put((byte) 0x26);
        b2.put((byte) 0x01);
        if (anyDetect) {
            b2.put((byte) 0x63);
        } else {
            b2.put((byte) 0x00);
        }
        sublist.add(new ResponseField(0xDD, b2.array(), FrameType.TWO));
        list.add(new ResponseField(0xF9, sublist.toByteArray(), FrameType.TWO));
        list.add(new ResponseField(0xFE, 0, FrameType.TWO));
        boolean one = true;
        FrameType frameType = FrameType.TWO;
        if (list.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        int size = 0;
        for (ResponseField item : list) {
            size += item.getLength();
        }
        if (frameType == FrameType.ONE) {
            size += 6;
        } else {
            size += 7;
        }
        ByteBuffer b = ByteBuffer.allocate(size);
        b.putShort((short) 0xABCD);
        if (frameType == FrameType.ONE) {
            b.putShort((short) (size - 4));
        } else {
            b.putShort((short) (size - 4));
            b.put((byte) 0x02);
            one = false;
        }
        Iterator iterator = ViewHelper.putHeader(b, one ? (byte) 0x01 : (byte) 0x00, (byte) 0xFD, list);
        while (iterator.hasNext()) {
            b.put(((ResponseField) iterator.next()).toByteArray());
        }
        return b.array();
    }

    /**
     * The sublist carries a single 0xD5 field whose value is status.
     */
    public static byte[] buildStatusPacket(String camId, String username, String password, int status) {
        TlvList list = new TlvList();
        list.add(new ResponseField(0x01, 0, FrameType.TWO));
        list.add(new ResponseField(0x02, camId, FrameType.TWO));
        list.add(new ResponseField(0x0E, username, FrameType.TWO));
        list.add(new ResponseField(0x0F, password, FrameType.TWO));
        TlvList sublist = ViewHelper.newSublist(list, new ResponseField(0xF8, onePrefix, FrameType.TWO));
        // How the int status becomes bytes is decided by the ResponseField constructor for int
        // values.
        sublist.add(new ResponseField(0xD5, status, FrameType.TWO));
        list.add(new ResponseField(0xF9, sublist.toByteArray(), FrameType.TWO));
        list.add(new ResponseField(0xFE, 0, FrameType.TWO));
        boolean one = true;
        FrameType frameType = FrameType.TWO;
        if (list.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        int size = 0;
        for (ResponseField item : list) {
            size += item.getLength();
        }
        if (frameType == FrameType.ONE) {
            size += 6;
        } else {
            size += 7;
        }
        ByteBuffer b = ByteBuffer.allocate(size);
        b.putShort((short) 0xABCD);
        if (frameType == FrameType.ONE) {
            b.putShort((short) (size - 4));
        } else {
            b.putShort((short) (size - 4));
            b.put((byte) 0x02);
            one = false;
        }
        Iterator iterator = ViewHelper.putHeader(b, one ? (byte) 0x01 : (byte) 0x00, (byte) 0xFD, list);
        while (iterator.hasNext()) {
            b.put(((ResponseField) iterator.next()).toByteArray());
        }
        return b.array();
    }

    /**
     * Sends text for one channel inside a single 0xD8 field.
     */
    public static byte[] buildStringPayload(String camId, String username, String password, int channel, String payload) {
        TlvList list = new TlvList();
        list.add(new ResponseField(0x01, 0, FrameType.TWO));
        list.add(new ResponseField(0x02, camId, FrameType.TWO));
        list.add(new ResponseField(0x0E, username, FrameType.TWO));
        list.add(new ResponseField(0x0F, password, FrameType.TWO));
        TlvList sublist = ViewHelper.newSublist(list, new ResponseField(0xF8, onePrefix, FrameType.TWO));
        // getBytes uses the platform default charset. Copying into an array one byte longer adds a
        // trailing zero, so the text goes out zero-terminated, and an empty string becomes a
        // single zero byte.
        byte[] payloadArray = Arrays.copyOf(payload.getBytes(), payload.getBytes().length + 1);
        // Four-byte preamble: bytes 0 to 2 stay zero and byte 3 holds the channel's low eight
        // bits. Channel 5 with "ab" gives 00 00 00 05, the two bytes of "ab", then 00, seven bytes
        // in all.
        byte[] payloadPreamble = new byte[4 + payloadArray.length];
        payloadPreamble[0x03] = (byte) channel;
        for (int i = 0; i < payloadArray.length; i++) {
            payloadPreamble[i + 4] = payloadArray[i];
        }
        sublist.add(new ResponseField(0xD8, payloadPreamble, FrameType.TWO));
        list.add(new ResponseField(0xF9, sublist.toByteArray(), FrameType.TWO));
        list.add(new ResponseField(0xFE, 0, FrameType.TWO));
        boolean one = true;
        FrameType frameType = FrameType.TWO;
        if (list.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        int size = 0;
        for (ResponseField item : list) {
            size += item.getLength();
        }
        if (frameType == FrameType.ONE) {
            size += 6;
        } else {
            size += 7;
        }
        ByteBuffer b = ByteBuffer.allocate(size);
        b.putShort((short) 0xABCD);
        if (frameType == FrameType.ONE) {
            b.putShort((short) (size - 4));
        } else {
            b.putShort((short) (size - 4));
            b.put((byte) 0x02);
            one = false;
        }
        Iterator iterator = ViewHelper.putHeader(b, one ? (byte) 0x01 : (byte) 0x00, (byte) 0xFD, list);
        while (iterator.hasNext()) {
            b.put(((ResponseField) iterator.next()).toByteArray());
        }
        return b.array();
    }

    /**
     * The sublist carries one 0xF3 field whose bytes come from the native encoder.
     */
    public static byte[] buildEncodedPayload(String camId, String username, String password, String encodePayload) {
        TlvList list = new TlvList();
        list.add(new ResponseField(0x01, 0, FrameType.TWO));
        list.add(new ResponseField(0x02, camId, FrameType.TWO));
        list.add(new ResponseField(0x0E, username, FrameType.TWO));
        list.add(new ResponseField(0x0F, password, FrameType.TWO));
        TlvList sublist = ViewHelper.newSublist(list, new ResponseField(0xF8, onePrefix, FrameType.TWO));
        // The encoder is given the string's byte length under the default charset, not its char
        // count. The two differ for characters that take several bytes.
        sublist.add(new ResponseField(0xF3, NativeGSSc.native_encode_UTF8_To_ourCodec(encodePayload, encodePayload.getBytes().length), FrameType.TWO));
        list.add(new ResponseField(0xF9, sublist.toByteArray(), FrameType.TWO));
        list.add(new ResponseField(0xFE, 0, FrameType.TWO));
        boolean one = true;
        FrameType frameType = FrameType.TWO;
        if (list.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        int size = 0;
        for (ResponseField item : list) {
            size += item.getLength();
        }
        if (frameType == FrameType.ONE) {
            size += 6;
        } else {
            size += 7;
        }
        ByteBuffer b = ByteBuffer.allocate(size);
        b.putShort((short) 0xABCD);
        if (frameType == FrameType.ONE) {
            b.putShort((short) (size - 4));
        } else {
            b.putShort((short) (size - 4));
            b.put((byte) 0x02);
            one = false;
        }
        Iterator iterator = ViewHelper.putHeader(b, one ? (byte) 0x01 : (byte) 0x00, (byte) 0xFD, list);
        while (iterator.hasNext()) {
            b.put(((ResponseField) iterator.next()).toByteArray());
        }
        return b.array();
    }

    /**
     * Adds one 0xD7 field per command, all with the same channel; an empty commands array adds no
     * command fields.
     */
    public static byte[] buildCommandList(String camId, String username, String password, int channel, int[] commands) {
        TlvList list = new TlvList();
        list.add(new ResponseField(0x01, 0, FrameType.TWO));
        list.add(new ResponseField(0x02, camId, FrameType.TWO));
        list.add(new ResponseField(0x0E, username, FrameType.TWO));
        list.add(new ResponseField(0x0F, password, FrameType.TWO));
        TlvList sublist = ViewHelper.newSublist(list, new ResponseField(0xF8, onePrefix, FrameType.TWO));
        for (int command : commands) {
            // Each value is five bytes: the channel as a big-endian int, then the command's low
            // byte. Channel 2 with command 7 gives 00 00 00 02 07.
            ByteBuffer andCamera = ByteBuffer.allocate(5);
            andCamera.putInt(channel);
            andCamera.put((byte) command);
            sublist.add(new ResponseField(0xD7, andCamera.array(), FrameType.TWO));
        }
        list.add(new ResponseField(0xF9, sublist.toByteArray(), FrameType.TWO));
        list.add(new ResponseField(0xFE, 0, FrameType.TWO));
        boolean one = true;
        FrameType frameType = FrameType.TWO;
        if (list.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        int size = 0;
        for (ResponseField item : list) {
            size += item.getLength();
        }
        if (frameType == FrameType.ONE) {
            size += 6;
        } else {
            size += 7;
        }
        ByteBuffer b = ByteBuffer.allocate(size);
        b.putShort((short) 0xABCD);
        if (frameType == FrameType.ONE) {
            b.putShort((short) (size - 4));
        } else {
            b.putShort((short) (size - 4));
            b.put((byte) 0x02);
            one = false;
        }
        Iterator iterator = ViewHelper.putHeader(b, one ? (byte) 0x01 : (byte) 0x00, (byte) 0xFD, list);
        while (iterator.hasNext()) {
            b.put(((ResponseField) iterator.next()).toByteArray());
        }
        return b.array();
    }

    /**
     * Laid out like the channel form of buildBasicPacket, but the second fixed byte is 0x25 and
     * the last byte is 0xFF for true or 0x00 for false.
     */
    public static byte[] buildAlarmCommand(String camId, String username, String password, int[] channels, boolean val) {
        TlvList list = new TlvList();
        list.add(new ResponseField(0x01, 0, FrameType.TWO));
        list.add(new ResponseField(0x02, camId, FrameType.TWO));
        list.add(new ResponseField(0x0E, username, FrameType.TWO));
        list.add(new ResponseField(0x0F, password, FrameType.TWO));
        TlvList sublist = ViewHelper.newSublist(list, new ResponseField(0xF8, onePrefix, FrameType.TWO));
        // Example: channels {4} with val false give 01 04 03 25 01 00.
        ByteBuffer b2 = ByteBuffer.allocate(5 + channels.length);
        b2.put((byte) channels.length);
        for (int i : channels) {
            b2.put((byte) i);
        }
        b2.put((byte) 0x03);
        b2.put((byte) 0x25);
        b2.put((byte) 0x01);
        if (val) {
            b2.put((byte) 0xFF);
        } else {
            b2.put((byte) 0x00);
        }
        sublist.add(new ResponseField(0xDD, b2.array(), FrameType.TWO));
        list.add(new ResponseField(0xF9, sublist.toByteArray(), FrameType.TWO));
        list.add(new ResponseField(0xFE, 0, FrameType.TWO));
        boolean one = true;
        FrameType frameType = FrameType.TWO;
        if (list.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        int size = 0;
        for (ResponseField item : list) {
            size += item.getLength();
        }
        if (frameType == FrameType.ONE) {
            size += 6;
        } else {
            size += 7;
        }
        ByteBuffer b = ByteBuffer.allocate(size);
        b.putShort((short) 0xABCD);
        if (frameType == FrameType.ONE) {
            b.putShort((short) (size - 4));
        } else {
            b.putShort((short) (size - 4));
            b.put((byte) 0x02);
            one = false;
        }
        Iterator iterator = ViewHelper.putHeader(b, one ? (byte) 0x01 : (byte) 0x00, (byte) 0xFD, list);
        while (iterator.hasNext()) {
            b.put(((ResponseField) iterator.next()).toByteArray());
        }
        return b.array();
    }

    /**
     * Same shape as buildCommandList, but each command is paired with proxyNodeId and goes into a
     * 0xD6 field.
     */
    public static byte[] buildNodeCommands(String camId, String username, String password, int proxyNodeId, int[] commands) {
        TlvList list = new TlvList();
        list.add(new ResponseField(0x01, 0, FrameType.TWO));
        list.add(new ResponseField(0x02, camId, FrameType.TWO));
        list.add(new ResponseField(0x0E, username, FrameType.TWO));
        list.add(new ResponseField(0x0F, password, FrameType.TWO));
        TlvList sublist = ViewHelper.newSublist(list, new ResponseField(0xF8, onePrefix, FrameType.TWO));
        for (int command : commands) {
            // proxyNodeId 10 with command 1 gives 00 00 00 0A 01: the node id is written as a full
            // int and the command as its low byte.
            ByteBuffer resourceNode = ByteBuffer.allocate(5);
            resourceNode.putInt(proxyNodeId);
            resourceNode.put((byte) command);
            sublist.add(new ResponseField(0xD6, resourceNode.array(), FrameType.TWO));
        }
        list.add(new ResponseField(0xF9, sublist.toByteArray(), FrameType.TWO));
        list.add(new ResponseField(0xFE, 0, FrameType.TWO));
        boolean one = true;
        FrameType frameType = FrameType.TWO;
        if (list.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        int size = 0;
        for (ResponseField item : list) {
            size += item.getLength();
        }
        if (frameType == FrameType.ONE) {
            size += 6;
        } else {
            size += 7;
        }
        ByteBuffer b = ByteBuffer.allocate(size);
        b.putShort((short) 0xABCD);
        if (frameType == FrameType.ONE) {
            b.putShort((short) (size - 4));
        } else {
            b.putShort((short) (size - 4));
            b.put((byte) 0x02);
            one = false;
        }
        // As in every builder, the marker, the length and the 0x02 byte must already be in b when
        // putHeader runs, since ByteBuffer writes at its current position.
        Iterator iterator = ViewHelper.putHeader(b, one ? (byte) 0x01 : (byte) 0x00, (byte) 0xFD, list);
        while (iterator.hasNext()) {
            b.put(((ResponseField) iterator.next()).toByteArray());
        }
        return b.array();
    }




}
