/*
 * Builds byte-array request packets from tag/value fields. Most public builders fill a TlvList
 * with ResponseField entries: field 1 with a small code, the mac, clientId and eId strings under
 * 2, 14 and 15, a nested list serialized into the value of 249, and a closing 254. They then pass
 * the list to a private framer. Each framer adds up every field's encodedLength and allocates that
 * plus seven bytes. It writes the 0xABCD marker, a length short counting everything after the
 * first four bytes and the byte 2, hands the buffer and two more bytes to
 * ViewHelper.putBytesAndIterate, and writes each field's toBytes in list order. buildInitRequest
 * and buildDataRequestInit instead write raw bytes into a ViewHelper buffer and patch the length
 * into bytes 2 and 3 at the end. The encodeTag methods wrap a short zero-padded body in a 0x00CA
 * header.
 */
package unnamed;

import com.cydenex.mCamView2.SplashScreen;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds only static members, so every builder depends on its arguments and the shared static
 * arrays and on nothing else. Arrays passed in, such as z, nested or value, reach ResponseField
 * without being copied by this class, except where a builder copies them through its own
 * ByteBuffer.
 */
public class TlvRequests {

    /**
     * Five zero bytes, used as the 248 value by the session, version, status, terminal, code and
     * counter builders and by the get form of buildNested. The array is public and mutable, and
     * requestType further down names this same array. A write through either name therefore
     * changes the 248 bytes of every later request that uses it.
     */
    public static byte[] zeroBytes = new byte[] {0x0, 0x0, 0x0, 0x0, 0x0};
    /**
     * Zero-length value for the 248 field of the flag, data, blob, payload, label, string, config
     * and relay builders and of buildInitRequest, so their 248 value holds no bytes.
     */
    public static byte[] emptyBytes = new byte[0];

    /**
     * Builds a nine-byte body: packetType, then the byte 7 (the capacity less these two bytes),
     * then seven zero bytes. The zeros are there because allocate zero-fills and the empty put
     * advances nothing. encode then adds a 00 CA 00 09 header, so packetType 3 gives 13 bytes: 00
     * CA 00 09 03 07 and seven zeros. The cast keeps only packetType's low eight bits.
     */
    public static byte[] encodeTagNine(int packetType, int responseType) {
        ByteBuffer bb = ByteBuffer.allocate(9);
        bb.put((byte)packetType);
        bb.put((byte) 7);
        bb.put(new byte[]{});
        byte[] array = bb.array();
        // The TWO frame type makes encode write its marker and length as two-byte shorts instead
        // of single bytes.
        ResponseField.FrameType frameType = ResponseField.FrameType.TWO;
        return encode(array, frameType);
    }

    /**
     * Same shape as encodeTagNine with an eleven-byte body: packetType, 9 (capacity less two),
     * then nine zero bytes. The header is 00 CA 00 0B, so the result is fifteen bytes.
     */
    public static byte[] encodeTagEleven(int packetType, int responseType) {
        ByteBuffer bb = ByteBuffer.allocate(11);
        bb.put((byte)packetType);
        bb.put((byte) 9);
        bb.put(new byte[]{});
        byte[] array = bb.array();
        ResponseField.FrameType frameType = ResponseField.FrameType.TWO;
        return encode(array, frameType);
    }

    /**
     * Twelve-byte body: packetType, 10 (capacity less two), then ten zero bytes. The 00 CA 00 0C
     * header makes sixteen bytes in all.
     */
    public static byte[] encodeTagTwelve(int packetType, int one, int two) {
        ByteBuffer bb = ByteBuffer.allocate(12);
        bb.put((byte)packetType);
        bb.put((byte) 10);
        bb.put(new byte[]{});
        byte[] array = bb.array();
        ResponseField.FrameType frameType = ResponseField.FrameType.TWO;
        return encode(array, frameType);
    }

    // frames the field list: 0xABCD marker, length, then the encoded fields
    private static byte[] buildSessionRequest(TlvList rf) {
        // An empty list throws a RuntimeException before any bytes are built. A null list fails
        // earlier, with NullPointerException from size().
        if (rf.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        ResponseField.FrameType frameType = ResponseField.FrameType.TWO;
        Iterator index = rf.iterator();

        int size;
        ResponseField field;
        // The update clause runs after each body pass, so each field's encodedLength is added
        // exactly once. size ends as the byte count of all fields together, and both the capacity
        // and the length short below depend on it.
        for (size = 0; index.hasNext(); size += field.encodedLength()) {
            field = (ResponseField) index.next();
        }

        // With the frame type fixed to TWO here, capacity is size + 7. The two marker bytes, the
        // two length bytes and the byte 2 take five of those, which leaves two more before the
        // fields. Fields totalling 40 bytes give a 47-byte buffer.
        int capacity = frameType == ResponseField.FrameType.ONE ? size + 6 : size + 7;
        ByteBuffer buffer = ByteBuffer.allocate(capacity);
        // -21555 as a short is 0xABCD, written as AB CD because ByteBuffer's default order is
        // big-endian.
        buffer.putShort((short) -21555);
        boolean shortFrame;
        if (frameType == ResponseField.FrameType.ONE) {
            buffer.putShort((short) (2 + size));
            shortFrame = true;
        } else {
            // The length counts every byte after the marker and the length short, which is
            // capacity minus four. With 40 field bytes it is 43, so the packet starts AB CD 00 2B
            // 02. Field totals above 65532 no longer fit in sixteen bits and wrap.
            buffer.putShort((short) (3 + size));
            buffer.put((byte) 2);
            shortFrame = false;
        }

        // The loop body is empty: the update clause writes each field's toBytes in list order.
        // Before that, ViewHelper.putBytesAndIterate receives the buffer, the byte 0 (shortFrame
        // is false here), 0xFD and the list. Each toBytes must be exactly as long as its
        // encodedLength. A longer one makes put throw BufferOverflowException, and a shorter one
        // leaves zero bytes at the end of the result.
        for (Iterator fields = ViewHelper.putBytesAndIterate(buffer, (byte) (shortFrame ? 1 : 0), (byte) -3, rf); fields.hasNext(); buffer.put(((ResponseField) fields.next()).toBytes())) {
            ;
        }

        // array() returns the whole backing array, so the result is exactly capacity bytes and
        // belongs to this call alone.
        return buffer.array();
    }

    /**
     * Prefixes a raw value with a 0xCA marker and its length. FrameType.ONE writes both as single
     * bytes; any other frame type writes them as big-endian shorts.
     */
    private static byte[] encode(byte[] value, ResponseField.FrameType frameType) {
        // A null value throws a RuntimeException before any buffer is allocated.
        if (value == null) {
            throw new RuntimeException("TLV value cannot be null");
        } else {
            int length = value.length;

            ByteBuffer buffer;
            if (frameType == ResponseField.FrameType.ONE) {
                buffer = ByteBuffer.allocate(value.length + 2);
                // -54 as a byte is 0xCA, the same value the short 202 puts in its low byte in the
                // other branch. The single length byte wraps for values over 255 bytes: 300 bytes
                // are announced as 44.
                buffer.put((byte) -54);
                buffer.put((byte) length);
            } else {
                buffer = ByteBuffer.allocate(value.length + 4);
                // Two-byte form: 00 CA, then the length as a short, so a nine-byte value gets 00
                // CA 00 09. The buffer is value.length + 4, so the put below fills it exactly.
                buffer.putShort((short) 202);
                buffer.putShort((short) length);
            }

            buffer.put(value);
            return buffer.array();
        }
    }

    /**
     * Template shared by all the session variants. Field 1 holds 0, and the three strings go under
     * 2, 14 and 15. The 248 field with five zero bytes is handed, together with rf, to
     * ViewHelper.addToCollection, and the list it returns collects the nested entries: here 205,
     * 207, 240 and 218, each with 0. That list's toByteArray becomes the 249 value, 254 with 0
     * closes rf, and buildSessionRequest frames the result.
     */
    public static byte[] buildSessionRequestA(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        // The 249 field takes mixin.toByteArray() once, and an array cannot grow afterwards. Every
        // nested entry must therefore be added before that call.
        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(205, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(207, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(240, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(218, 0, ResponseField.FrameType.TWO));
        // Each builder here adds 254 to rf after every other field it adds itself, so the 249
        // field comes right before it.
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Nested 207 alone. buildSessionRequestD adds the same entries and so produces the same bytes
     * for the same arguments.
     */
    public static byte[] buildSessionRequestB(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(207, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Nested 205, 207 and 240: the entries of A without 218. Three of the forwarding methods below
     * lead here.
     */
    public static byte[] buildSessionRequestC(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(205, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(207, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(240, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Same entries as buildSessionRequestB, so both give identical packets.
     */
    public static byte[] buildSessionRequestD(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(207, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Nested 244 alone, with 0.
     */
    public static byte[] buildSessionRequestE(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(244, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Nested 218 alone. buildRoomListRequest forwards here.
     */
    public static byte[] buildSessionRequestF(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(218, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Nested 228, then 227, in that order. Both buildSceneListRequest and buildAuthRequest return
     * these bytes.
     */
    public static byte[] buildSessionRequestG(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(228, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(227, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Nested 240 alone.
     */
    public static byte[] buildSessionRequestH(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(240, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Nested 205 alone. buildDeviceCountRequest forwards here.
     */
    public static byte[] buildSessionRequestK(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(205, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Nested 254 with 0: the same tag and value that also close the outer list. As a result, 254
     * appears once inside the 249 bytes and once after them.
     */
    public static byte[] buildSessionRequestL(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Five nested entries, all with 0: 205, 219, 228, 241 and 19.
     */
    public static byte[] buildSessionRequestM(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(205, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(219, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(228, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(241, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(19, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Like M, but the fifth entry is 249 instead of 19, so a 249 entry with 0 sits inside the
     * bytes of the outer 249 field.
     */
    public static byte[] buildSessionRequestN(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(205, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(219, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(228, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(241, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(249, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Nested 205, 207, 218 and 227, in that order.
     */
    public static byte[] buildSessionRequestO(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(205, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(207, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(218, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(227, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * The entries of O with 244 placed between 218 and 227. buildFirstDevicesRequest forwards
     * here.
     */
    public static byte[] buildSessionRequestP(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(205, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(207, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(218, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(244, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(227, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Nested 285 alone. buildGetSmartStartListRequest forwards here.
     */
    public static byte[] buildSessionRequestQ(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(285, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Frames a list exactly as buildSessionRequest does: same marker, same length rule, and the
     * same 0 and 0xFD handed to putBytesAndIterate. Only the overload below calls it.
     */
    private static byte[] buildVersionRequest(TlvList rf) {
        if (rf.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        ResponseField.FrameType frameType = ResponseField.FrameType.TWO;
        Iterator index = rf.iterator();

        int size;
        ResponseField field;
        for (size = 0; index.hasNext(); size += field.encodedLength()) {
            field = (ResponseField) index.next();
        }

        // With the frame type set to TWO, capacity is size + 7 and the length short is 3 + size,
        // as in buildSessionRequest.
        int capacity = frameType == ResponseField.FrameType.ONE ? size + 6 : size + 7;
        ByteBuffer buffer = ByteBuffer.allocate(capacity);
        buffer.putShort((short) -21555);
        boolean shortFrame;
        if (frameType == ResponseField.FrameType.ONE) {
            buffer.putShort((short) (2 + size));
            shortFrame = true;
        } else {
            buffer.putShort((short) (3 + size));
            buffer.put((byte) 2);
            shortFrame = false;
        }

        for (Iterator fields = ViewHelper.putBytesAndIterate(buffer, (byte) (shortFrame ? 1 : 0), (byte) -3, rf); fields.hasNext(); buffer.put(((ResponseField) fields.next()).toBytes())) {
            ;
        }

        return buffer.array();
    }

    /**
     * Session fields with field 1 at 0, five zero bytes for 248, and nested 308 with 0.
     * buildFlagRequest sends the same nested tag with 1 or 0, but with an empty 248 value.
     */
    public static byte[] buildVersionRequest(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(308, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildVersionRequest(rf);
    }

    /**
     * Third copy of the same framing. Only the three buildStatusRequest variants below pass their
     * lists here.
     */
    private static byte[] buildStatusRequest(TlvList rf) {
        if (rf.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        ResponseField.FrameType frameType = ResponseField.FrameType.TWO;
        Iterator index = rf.iterator();

        int size;
        ResponseField field;
        for (size = 0; index.hasNext(); size += field.encodedLength()) {
            field = (ResponseField) index.next();
        }

        int capacity = frameType == ResponseField.FrameType.ONE ? size + 6 : size + 7;
        ByteBuffer buffer = ByteBuffer.allocate(capacity);
        buffer.putShort((short) -21555);
        boolean shortFrame;
        if (frameType == ResponseField.FrameType.ONE) {
            buffer.putShort((short) (2 + size));
            shortFrame = true;
        } else {
            buffer.putShort((short) (3 + size));
            buffer.put((byte) 2);
            shortFrame = false;
        }

        for (Iterator fields = ViewHelper.putBytesAndIterate(buffer, (byte) (shortFrame ? 1 : 0), (byte) -3, rf); fields.hasNext(); buffer.put(((ResponseField) fields.next()).toBytes())) {
            ;
        }

        return buffer.array();
    }

    /**
     * Field 1 carries 1 where the session builders send 0, and nested 280 carries yah instead of
     * 0. The device-info forwarding methods pass a node id as yah.
     */
    public static byte[] buildStatusRequestA(String mac, String clientId, String eId, int yah) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 1, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(280, yah, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildStatusRequest(rf);
    }

    /**
     * Same as StatusA with nested 282 holding yah.
     */
    public static byte[] buildStatusRequestB(String mac, String clientId, String eId, int yah) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 1, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(282, yah, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildStatusRequest(rf);
    }

    /**
     * Same as StatusA with nested 281 holding yah.
     */
    public static byte[] buildStatusRequestC(String mac, String clientId, String eId, int yah) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 1, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(281, yah, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildStatusRequest(rf);
    }

    /**
     * Nested 306 with 0, after a five-zero-byte 248 value. buildConfigRequest sends 306 with 1 or
     * 0 after an empty 248 value instead.
     */
    public static byte[] buildTerminalRequest(String mac, String clientId, String eId) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(306, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Same framing as buildSessionRequest. Only the four-argument buildCodeRequest below uses it.
     */
    private static byte[] buildCodeRequest(TlvList rf) {
        if (rf.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        ResponseField.FrameType frameType = ResponseField.FrameType.TWO;
        Iterator index = rf.iterator();

        int size;
        ResponseField field;
        for (size = 0; index.hasNext(); size += field.encodedLength()) {
            field = (ResponseField) index.next();
        }

        int capacity = frameType == ResponseField.FrameType.ONE ? size + 6 : size + 7;
        ByteBuffer buffer = ByteBuffer.allocate(capacity);
        buffer.putShort((short) -21555);
        boolean shortFrame;
        if (frameType == ResponseField.FrameType.ONE) {
            buffer.putShort((short) (2 + size));
            shortFrame = true;
        } else {
            buffer.putShort((short) (3 + size));
            buffer.put((byte) 2);
            shortFrame = false;
        }

        for (Iterator fields = ViewHelper.putBytesAndIterate(buffer, (byte) (shortFrame ? 1 : 0), (byte) -3, rf); fields.hasNext(); buffer.put(((ResponseField) fields.next()).toBytes())) {
            ;
        }

        return buffer.array();
    }

    /**
     * Field 1 is 5 here. yah fills nested 211 and 269 and opens the eight-byte 261 value built
     * below.
     */
    public static byte[] buildCodeRequest(String mac, String clientId, String eId, int yah) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 5, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(211, yah, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(269, yah, ResponseField.FrameType.TWO));

        // The 261 value is yah as a big-endian int followed by four zero bytes: yah 12 gives 00 00
        // 00 0C 00 00 00 00.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putInt(yah);
        buffer.putInt(0);
        mixin.add(new ResponseField(261, buffer.array(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildCodeRequest(rf);
    }

    /**
     * Same nested 211, 269 and 261 entries as buildCodeRequest, but preceded by a nested 254 with
     * 0. Field 1 is 0 and buildSessionRequest frames it. buildPollRequest passes its index as yah.
     */
    public static byte[] buildCounterRequest(String mac, String clientId, String eId, int yah) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, zeroBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(211, yah, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(269, yah, ResponseField.FrameType.TWO));

        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putInt(yah);
        buffer.putInt(0);
        mixin.add(new ResponseField(261, buffer.array(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Nested 308 holds 1 for true and 0 for false, after an empty 248 value.
     */
    public static byte[] buildFlagRequest(String mac, String clientId, String eId, boolean yah) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, emptyBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(308, yah ? 1 : 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Nested 202 takes a five-byte value. yah's low byte and the constants 3, 112 and 5 go to
     * ViewHelper.putFourBytes, and yeah's low byte is put next, wherever that call leaves the
     * position. Both casts keep only eight bits, so yah 300 is sent as 44.
     */
    public static byte[] buildDataRequest(String mac, String clientId, String eId, int yah, int yeah) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, emptyBytes, ResponseField.FrameType.TWO));
        ByteBuffer buffer = ByteBuffer.allocate(5);
        ViewHelper.putFourBytes(buffer, (byte) yah, (byte) 3, (byte) 112, (byte) 5);
        buffer.put((byte) yeah);
        mixin.add(new ResponseField(202, buffer.array(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Same as buildDataRequest, with 121 and 8 where that method passes 112 and 5.
     */
    public static byte[] buildDataRequestB(String mac, String clientId, String eId, int yah, int yeah) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, emptyBytes, ResponseField.FrameType.TWO));
        ByteBuffer buffer = ByteBuffer.allocate(5);
        ViewHelper.putFourBytes(buffer, (byte) yah, (byte) 3, (byte) 121, (byte) 8);
        buffer.put((byte) yeah);
        mixin.add(new ResponseField(202, buffer.array(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Nested 209 holds yah as a big-endian int followed by yeah's bytes. nodeId 7 with a
     * three-byte name gives seven bytes starting 00 00 00 07. A null yeah throws
     * NullPointerException at yeah.length.
     */
    public static byte[] buildBlobRequest(String mac, String clientId, String eId, int yah, byte[] yeah) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, emptyBytes, ResponseField.FrameType.TWO));
        ByteBuffer buffer = ByteBuffer.allocate(4 + yeah.length);
        buffer.putInt(yah);
        buffer.put(yeah);
        mixin.add(new ResponseField(209, buffer.array(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Fourth copy of the framing. The string overload of buildPayloadRequest, buildPayloadRequestB
     * and buildLabelRequest pass their lists here.
     */
    private static byte[] buildPayloadRequest(TlvList rf) {
        if (rf.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }
        ResponseField.FrameType frameType = ResponseField.FrameType.TWO;
        Iterator index = rf.iterator();

        int size;
        ResponseField field;
        for (size = 0; index.hasNext(); size += field.encodedLength()) {
            field = (ResponseField) index.next();
        }

        int capacity = frameType == ResponseField.FrameType.ONE ? size + 6 : size + 7;
        ByteBuffer buffer = ByteBuffer.allocate(capacity);
        buffer.putShort((short) -21555);
        boolean shortFrame;
        if (frameType == ResponseField.FrameType.ONE) {
            buffer.putShort((short) (2 + size));
            shortFrame = true;
        } else {
            buffer.putShort((short) (3 + size));
            buffer.put((byte) 2);
            shortFrame = false;
        }

        for (Iterator fields = ViewHelper.putBytesAndIterate(buffer, (byte) (shortFrame ? 1 : 0), (byte) -3, rf); fields.hasNext(); buffer.put(((ResponseField) fields.next()).toBytes())) {
            ;
        }

        return buffer.array();
    }

    /**
     * Nested 284 holds a copy of z, made through a fresh buffer of exactly z.length bytes, so
     * later changes to z do not reach the packet. A null z throws NullPointerException.
     */
    public static byte[] buildPayloadRequest(String one, String two, String three, byte[] z) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, one, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, two, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, three, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, emptyBytes, ResponseField.FrameType.TWO));
        ByteBuffer buffer = ByteBuffer.allocate(z.length);
        buffer.put(z);
        mixin.add(new ResponseField(284, buffer.array(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildPayloadRequest(rf);
    }

    /**
     * Field 1 is 1. The 248 (empty) and 249 fields go straight into rf with no addToCollection
     * step, and z becomes the 249 value as given. The caller must therefore pass bytes that are
     * already an encoded nested list; build and buildCommandRequest both do this.
     */
    public static byte[] buildPayloadRequestB(String one, String two, String three, byte[] z) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 1, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, one, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, two, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, three, ResponseField.FrameType.TWO));

        rf.add(new ResponseField(248, emptyBytes, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, z, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildPayloadRequest(rf);
    }

    /**
     * Field 1 is 1, and the nested 202 value below carries pt and the label. This builder is
     * framed by buildPayloadRequest, not buildSessionRequest.
     */
    public static byte[] buildLabelRequest(String mac, String clientId, String eId, int pt, String label) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 1, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, emptyBytes, ResponseField.FrameType.TWO));

        // The layout is pt, a length byte, 0xFF, 0xFE, the label bytes and a final 0. The length,
        // 3 + L, counts the two fixed bytes, the label and the 0, so "Hall" gives nine bytes with
        // a length of 7. Labels over 252 bytes wrap the length byte. getBytes uses the platform
        // default charset and runs three times, each call giving the same length.
        ByteBuffer buffer = ByteBuffer.allocate(5 + label.getBytes().length);
        buffer.put((byte) pt);
        buffer.put((byte) (3 + label.getBytes().length));
        buffer.put((byte) -1);
        buffer.put((byte) -2);
        buffer.put(label.getBytes());
        buffer.put((byte) 0);
        mixin.add(new ResponseField(202, buffer.array(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildPayloadRequest(rf);
    }

    /**
     * Nested 283 holds four and then five, each as a four-byte big-endian byte count followed by
     * the bytes. "ab" and "xyz" give 4 + 2 + 4 + 3 = 13 bytes. A null string throws
     * NullPointerException at getBytes.
     */
    public static byte[] buildStringPairRequest(String one, String two, String three, String four, String five) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, one, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, two, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, three, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, emptyBytes, ResponseField.FrameType.TWO));
        ByteBuffer buffer = ByteBuffer.allocate(8 + four.getBytes().length + five.getBytes().length);
        buffer.putInt(four.getBytes().length);
        buffer.put(four.getBytes());
        buffer.putInt(five.getBytes().length);
        buffer.put(five.getBytes());
        mixin.add(new ResponseField(283, buffer.array(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    public static byte[] buildStringBytesRequest(String mac, String clientId, String eId, String text, byte[] data) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, emptyBytes, ResponseField.FrameType.TWO));
        // length-prefixed text followed by length-prefixed data
        ByteBuffer buffer = ByteBuffer.allocate(text.getBytes().length + data.length + 8);
        // Each length prefix takes four bytes, hence the + 8. A 5-byte text with 10 data bytes
        // needs 23 bytes, sent as nested 286.
        buffer.putInt(text.getBytes().length);
        buffer.put(text.getBytes());
        buffer.putInt(data.length);
        buffer.put(data);
        mixin.add(new ResponseField(286, buffer.array(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Nested 306 with 1 for true and 0 for false, after an empty 248 value.
     */
    public static byte[] buildConfigRequest(String mac, String clientId, String eId, boolean yah) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, emptyBytes, ResponseField.FrameType.TWO));
        mixin.add(new ResponseField(306, yah ? 1 : 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Nested 202 with a six-byte value: yah's low byte with 4, 121 and 5 handed to putFourBytes,
     * then the low bytes of RELAY and ON, in that order.
     */
    public static byte[] buildRelayRequest(String mac, String clientId, String eId, int yah, int RELAY, int ON) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, emptyBytes, ResponseField.FrameType.TWO));
        ByteBuffer buffer = ByteBuffer.allocate(6);
        ViewHelper.putFourBytes(buffer, (byte) yah, (byte) 4, (byte) 121, (byte) 5);
        buffer.put((byte) RELAY);
        buffer.put((byte) ON);
        mixin.add(new ResponseField(202, buffer.array(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Nested 202 value: ON, then 4 + tlvSize, 112, 4, RELAY and tlvSize, then z in tlvSize bytes.
     * The second byte counts every byte after it: the four fixed ones plus the value.
     */
    public static byte[] buildRelayRequestB(String mac, String clientId, String eId, int ON, int RELAY, int tlvSize, int z) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));

        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, emptyBytes, ResponseField.FrameType.TWO));
        ByteBuffer buffer = ByteBuffer.allocate(6 + tlvSize);
        buffer.put((byte) ON);
        buffer.put((byte) (4 + tlvSize));
        buffer.put((byte) 112);
        buffer.put((byte) 4);
        buffer.put((byte) RELAY);
        buffer.put((byte) tlvSize);

        // value is written with the width given by tlvSize
        if (tlvSize == 1) {
            // Width 1 keeps z's low byte. With tlvSize 2 and z 0x1234, the whole value is ON, 6,
            // 112, 4, RELAY, 2, 0x12, 0x34: eight bytes.
            buffer.put((byte) z);

        } else if (tlvSize == 2) {
            buffer.putShort((short) z);
        } else if (tlvSize == 4) {
            // Any tlvSize other than 1, 2 or 4 writes no value, so its tlvSize trailing bytes keep
            // the zeros from allocate.
            buffer.putInt(z);
        }

        mixin.add(new ResponseField(202, buffer.array(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildSessionRequest(rf);
    }

    /**
     * Same framing as buildSessionRequest, except that putBytesAndIterate receives 0xA7 instead of
     * 0xFD. Only buildListRequest uses it.
     */
    private static byte[] buildList(TlvList rf) {
        if (rf.size() <= 0) {
            throw new RuntimeException("TLV ArrayList cannot be null");
        }

        ResponseField.FrameType frameType = ResponseField.FrameType.TWO;
        Iterator iterator = rf.iterator();
        int size = 0;
        // A plain while loop with the same result as the for loops above: one encodedLength per
        // field.
        while (iterator.hasNext()) {
            ResponseField field = (ResponseField) iterator.next();
            size += field.encodedLength();
        }

        int capacity = frameType == ResponseField.FrameType.ONE ? size + 6 : size + 7;
        ByteBuffer buffer = ByteBuffer.allocate(capacity);
        buffer.putShort((short) -21555);

        boolean shortFrame;
        if (frameType == ResponseField.FrameType.ONE) {
            buffer.putShort((short) (size + 2));
            shortFrame = true;
        } else {
            buffer.putShort((short) (size + 3));
            buffer.put((byte) 2);
            shortFrame = false;
        }

        // -89 as a byte is 0xA7.
        for (Iterator fields = ViewHelper.putBytesAndIterate(buffer, (byte) (shortFrame ? 1 : 0), (byte) -89, rf); fields.hasNext(); buffer.put(((ResponseField) fields.next()).toBytes())) {
            ;
        }

        return buffer.array();
    }

    /**
     * Unlike the other list builders, this one has no field 1. After the three strings it adds 165
     * and 210 from SplashScreen's static pushToken and deviceId, read at call time. It then adds
     * 250 (the entry count), 252 (the flag), 251 (the joined text) and 254, and frames them
     * through buildList.
     */
    public static byte[] buildListRequest(String mac, String clientId, String eId, ArrayList<String> macList, boolean flag) {
        TlvList rf = new TlvList();

        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(165, SplashScreen.pushToken, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(210, SplashScreen.deviceId, ResponseField.FrameType.TWO));
        int size = macList.size();
        String macs = "";

        // Each pass rebuilds macs from ViewHelper.newBuilderFrom(macs) with the next entry
        // appended, in list order and with nothing added between entries. An empty list leaves
        // macs as it started.
        for (int i = 0; i < size; ++i) {
            macs = ViewHelper.newBuilderFrom(macs).append(macList.get(i)).toString();
        }

        byte[] countBytes = new byte[1];
        // The count is a single byte, so it wraps past 255: 256 entries are sent as 0.
        countBytes[0] = (byte) size;
        rf.add(new ResponseField(250, countBytes, ResponseField.FrameType.TWO));
        byte[] flagBytes = new byte[1];
        // A one-byte value for 252: 1 for true, 0 for false.
        if (flag) {
            flagBytes[0] = 1;
        } else {
            flagBytes[0] = 0;
        }
        rf.add(new ResponseField(252, flagBytes, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(251, macs, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));

        return buildList(rf);
    }

    public static byte[] buildInitRequest(String clientId, String eId, String secret, String whoami) {
        // No field list or precomputed size here. ViewHelper.allocatePacketBuffer receives a
        // capacity of 400, the 0xABCD marker value, a short 0 and the bytes 2, 0 and 0xFD. These
        // are the same marker and following bytes the framers write, and the real length replaces
        // bytes 2 and 3 at the end.
        ByteBuffer bb = ViewHelper.allocatePacketBuffer(400, (short) -21555, (short) 0, (byte) 2, (byte) 0, (byte) -3);
        ViewHelper.putFourBytes(bb, (byte) 0, (byte) 1, (byte) 0, (byte) 1);
        ViewHelper.putFourBytes(bb, (byte) 0, (byte) 0, (byte) 2, (byte) 0);
        ViewHelper.putBytesWithString(bb, (byte) 10, clientId, (byte) 0, (byte) 0);

        bb.put((byte) 14)
          .put((byte) 0);
        // The length byte passed with eId is its byte count plus one, so a five-byte eId gets 6.
        // It wraps above 254 bytes, and secret below follows the same rule.
        ViewHelper.putBytesWithString(bb, (byte) (eId.getBytes().length + 1), eId, (byte) 0, (byte) 0);

        bb.put((byte) 15)
          .put((byte) 0);
        ViewHelper.putBytesWithString(bb, (byte) (secret.getBytes().length + 1), secret, (byte) 0, (byte) 0);

        // Here 248 carries emptyBytes, so its length byte is 0 and only the trailing 0 follows.
        bb.put((byte) 248)
          .put((byte) 0)
          .put((byte) emptyBytes.length)
          .put(emptyBytes)
          .put((byte) 0);
        bb.put((byte) 249)
          .put((byte) 0);
        // Both lead bytes are derived from whoami's byte length: a ten-byte whoami gives 18 here
        // and 14 on the next line. A null whoami throws NullPointerException at getBytes.
        ViewHelper.putFourBytes(bb, (byte) (whoami.getBytes().length + 8), (byte) 0, (byte) 200, (byte) 0);
        ViewHelper.putFourBytes(bb, (byte) (whoami.getBytes().length + 4), (byte) 0, (byte) 0, (byte) 0);
        bb.put((byte) 2);
        // An empty whoami adds nothing after the byte 2.
        if (!whoami.equals("")) {
            bb.put(whoami.getBytes());
        }

        bb.putShort((short) 259)
          .put((byte) 0)
          .put((byte) 1)
          .put((byte) 2)
          .put((byte) 254);

        // bbPos is the number of bytes actually written; 400 is only the capacity. Writing past it
        // throws BufferOverflowException, so long clientId, eId, secret or whoami strings make
        // this method throw.
        int bbPos = bb.position();
        ((Buffer) bb).position(0);
        // After writing, position sits at the end of the data, so it is reset to 0 first and get
        // then copies from the start. Calling position through a Buffer cast binds to
        // Buffer.position(int), which exists on runtimes where ByteBuffer has no override of its
        // own.
        byte[] packet = new byte[bbPos];
        bb.get(packet, 0, packet.length);
        // patch the payload length (big-endian) into the header
        int tl = bbPos - 4;
        // The length counts every byte after the first four, as in the framed builders, and is
        // stored big-endian. 87 bytes written give 83, so packet[2] is 0 and packet[3] is 83.
        packet[2] = (byte) (tl >> 8);
        packet[3] = (byte) (tl & 255);
        return packet;
    }

    public static byte[] buildDataRequestInit(String motionEnabled, String clientId, String name, boolean motionInverted, int motionAlgo) {
        // Same write-then-patch scheme as buildInitRequest, with a 200-byte capacity and 1, 78 and
        // 1 after the marker, short 0 and the byte 1 passed to allocatePacketBuffer.
        ByteBuffer bb = ViewHelper.allocatePacketBuffer(200, (short) -21555, (short) 0, (byte) 1, (byte) 78, (byte) 1);
        ViewHelper.putFourBytes(bb, (byte) 1, (byte) 0, (byte) 2, (byte) 10);
        // motionEnabled's bytes are written with no length byte before them, followed by 0 and 3.
        bb.put(motionEnabled.getBytes());
        bb.put((byte) 0);
        bb.put((byte) 3);
        ViewHelper.putBytesWithString(bb, (byte) (name.getBytes().length + 1), name, (byte) 0, (byte) 106);
        // motionAlgo keeps only its low byte. The last byte of this run is 1 when motionInverted
        // is false and 0 when it is true.
        bb.put((byte) 1)
          .put((byte) motionAlgo)
          .put((byte) 203)
          .put((byte) 1)
          .put((byte) (!motionInverted ? 1 : 0));
        bb.put((byte) 14);
        ViewHelper.putBytesWithString(bb, (byte) (clientId.getBytes().length + 1), clientId, (byte) 0, (byte) 15);
        // name is written a second time here: its length plus one, its bytes and a 0, then the
        // closing 254. Names over 254 bytes wrap both length bytes.
        bb.put((byte) (name.getBytes().length + 1))
          .put(name.getBytes())
          .put((byte) 0)
          .put((byte) 254);
        // Writing past 200 bytes throws BufferOverflowException. Long clientId or name strings can
        // reach that, since name appears twice.
        int bbPos = bb.position();
        ((Buffer) bb).position(0);
        byte[] packet = new byte[bbPos];
        bb.get(packet, 0, packet.length);
        // patch the payload length (big-endian) into the header
        int tl = bbPos - 4;
        // Same patch as buildInitRequest: total bytes minus four, high byte in packet[2] and low
        // byte in packet[3]. 60 bytes written give 00 38.
        packet[2] = (byte) (tl >> 8);
        packet[3] = (byte) (tl & 255);
        return packet;
    }

    // The requests under the names their callers use. Nested (249) tags: 205 the gateway summary,
    // 207 and 240 the nodes, 218 the rooms, 227 and 228 the scenes and hotkeys, 209 a node's name,
    // 211/261/269 a door lock's user codes, 280 one node's state, 283-286 the SmartStart list;
    // HotkeyCommands and RequestBuilder name the hotkey and account entries.

    public static byte[] requestType = zeroBytes;

    /**
     * These one-line methods only forward their arguments. Names that share a target produce
     * identical bytes: buildDeviceListRequest, buildDevicesRequest and buildGetDevicesRequest all
     * return buildSessionRequestC's packet.
     */
    public static byte[] buildAllDevicesRequest(String mac, String clientId, String eId) { return buildSessionRequestA(mac, clientId, eId); }
    public static byte[] buildFirstDevicesRequest(String mac, String clientId, String eId) { return buildSessionRequestP(mac, clientId, eId); }
    public static byte[] buildDeviceListRequest(String mac, String clientId, String eId) { return buildSessionRequestC(mac, clientId, eId); }
    public static byte[] buildDevicesRequest(String mac, String clientId, String eId) { return buildSessionRequestC(mac, clientId, eId); }
    public static byte[] buildGetDevicesRequest(String mac, String clientId, String eId) { return buildSessionRequestC(mac, clientId, eId); }
    public static byte[] buildDeviceCountRequest(String mac, String clientId, String eId) { return buildSessionRequestK(mac, clientId, eId); }
    public static byte[] buildRoomListRequest(String mac, String clientId, String eId) { return buildSessionRequestF(mac, clientId, eId); }
    public static byte[] buildSceneListRequest(String mac, String clientId, String eId) { return buildSessionRequestG(mac, clientId, eId); }
    /**
     * Forwards to RequestBuilder.buildAccountRequest, not to a builder in this class.
     */
    public static byte[] buildUserAccountListRequest(String mac, String clientId, String eId) { return RequestBuilder.buildAccountRequest(mac, clientId, eId); }
    /**
     * Returns the same bytes as buildSceneListRequest: nested 228 and 227.
     */
    public static byte[] buildAuthRequest(String mac, String clientId, String eId) { return buildSessionRequestG(mac, clientId, eId); }
    public static byte[] buildGetSmartStartListRequest(String mac, String clientId, String eId) { return buildSessionRequestQ(mac, clientId, eId); }
    /**
     * nodeId becomes the value of nested 280. This method and buildGetDeviceRequest make the same
     * call.
     */
    public static byte[] buildDeviceInfoRequest(String mac, String clientId, String eId, int nodeId) { return buildStatusRequestA(mac, clientId, eId, nodeId); }
    public static byte[] buildGetDeviceRequest(String mac, String clientId, String eId, int nodeId) { return buildStatusRequestA(mac, clientId, eId, nodeId); }
    /**
     * nodeId fills nested 211, 269 and the first four bytes of 261, with field 1 set to 5. The
     * next method makes the same call.
     */
    public static byte[] buildDoorLockDeviceInfoRequest(String mac, String clientId, String eId, int nodeId) { return buildCodeRequest(mac, clientId, eId, nodeId); }
    public static byte[] buildGetDoorLockDeviceRequest(String mac, String clientId, String eId, int nodeId) { return buildCodeRequest(mac, clientId, eId, nodeId); }
    /**
     * index is passed as buildCounterRequest's yah, so it fills the same three nested slots after
     * the nested 254.
     */
    public static byte[] buildPollRequest(String mac, String clientId, String eId, int index) { return buildCounterRequest(mac, clientId, eId, index); }
    public static byte[] buildNodeNameRequest(String mac, String clientId, String eId, int nodeId, byte[] name) { return buildBlobRequest(mac, clientId, eId, nodeId, name); }
    /**
     * Passes nested unchanged as the 249 value through buildPayloadRequestB, so the caller is
     * responsible for its encoding.
     */
    public static byte[] build(String mac, String clientId, String eId, byte[] nested) { return buildPayloadRequestB(mac, clientId, eId, nested); }
    /**
     * name and qrCode become the length-prefixed pair in nested 283, in that order.
     */
    public static byte[] buildAddSmartStartRequest(String mac, String clientId, String eId, String name, String qrCode) { return buildStringPairRequest(mac, clientId, eId, name, qrCode); }
    /**
     * name is the text and device the data of nested 286, each with a four-byte length prefix.
     */
    public static byte[] buildRenameSmartStartRequest(String mac, String clientId, String eId, String name, byte[] device) { return buildStringBytesRequest(mac, clientId, eId, name, device); }
    /**
     * device is copied into nested 284.
     */
    public static byte[] buildRemoveSmartStartRequest(String mac, String clientId, String eId, byte[] device) { return buildPayloadRequest(mac, clientId, eId, device); }

    /** A request with one nested entry: its tag and value, sent as a set (1) or a get (0). */
    public static byte[] buildNested(String mac, String clientId, String eId, boolean set, int tag, byte[] value) {
        // Field 1 stays 0 even for a set. The set or get choice is carried only by the first byte
        // of the five-byte 248 value.
        TlvList rf = new TlvList();
        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));
        // A set builds a fresh 1 0 0 0 0 array on each call. A get passes the shared zeroBytes
        // array, so it follows any writes made to that public array.
        TlvList mixin = ViewHelper.addToCollection(rf, new ResponseField(248, set ? new byte[]{1, 0, 0, 0, 0} : zeroBytes, ResponseField.FrameType.TWO));
        // Any tag the caller picks goes into the nested list as given, with no check against the
        // tags used by the fixed builders.
        mixin.add(new ResponseField(tag, value, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(249, mixin.toByteArray(), ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        return buildSessionRequest(rf);
    }

    /**
     * Big-endian four bytes: 1 gives 00 00 00 01 and -1 gives FF FF FF FF.
     */
    public static byte[] int4(int v) {
        return ByteBuffer.allocate(4).putInt(v).array();
    }

    /** An int then a string (with its 0). */
    public static byte[] intAndText(int v, String text) {
        // Appending "\0" before getBytes makes the terminator part of the array: 5 with "ab" gives
        // 00 00 00 05 61 62 00, seven bytes. String concatenation turns a null text into the
        // characters n, u, l, l instead of throwing. The bytes use the platform default charset.
        byte[] t = (text + "\0").getBytes();
        return ByteBuffer.allocate(4 + t.length).putInt(v).put(t).array();
    }

    /**
     * Resets the gateway's Z-Wave controller to its defaults (all nodes, rooms and scenes gone):
     * nested entry 206 with value 1, a set. No source names the reset tag: 206 is the one
     * template ZwaveRoomSettingsPage keeps with value 1 and no use; change it if you know better.
     */
    public static final int TAG_ZWAVE_RESET = 206;
    public static byte[] buildZwaveResetRequest(String mac, String clientId, String eId) {
        // Goes through the set path of buildNested, so 248 starts with 1 and nested 206 holds the
        // four bytes 00 00 00 01.
        return buildNested(mac, clientId, eId, true, TAG_ZWAVE_RESET, int4(1));
    }

    /**
     * Starts a firmware upgrade of the gateway: the session fields, then 26 the firmware file
     * name, 27 its checksum, 28 the download address and 29 its size. The upgrade page of the
     * camera (LiveVideoActivity.UpgradeRequestTask) sends 26 to 29 as its upgrade source; which
     * of them carries what for the gateway is not in the sources: this order is a guess.
     */
    public static byte[] buildFirmwareUpgradeRequest(String mac, String clientId, String eId, String url, String name, int checksum, int size) {
        // No 248 or 249 here: fields 26 to 29 sit directly in the outer list, between the three
        // strings and 254. Although url comes first among the parameters, name goes under 26 and
        // url under 28. A null name or url is sent as an empty string instead of failing.
        TlvList rf = new TlvList();
        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(26, name == null ? "" : name, ResponseField.FrameType.TWO));
        // checksum and size go in as the int values of 27 and 29.
        rf.add(new ResponseField(27, checksum, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(28, url == null ? "" : url, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(29, size, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        return buildSessionRequest(rf);
    }

    /**
     * Asks how the upgrade goes: field 30 (0). The reply carries 9 (response code), 10 (failure
     * reason), 30 (upgrade status) and 31 (percentage), as FirmwarePasswordTask.parseResponse and
     * OtherSettingsUpgrade read them.
     */
    public static byte[] buildUpgradeStatusRequest(String mac, String clientId, String eId) {
        // A top-level field 30 with 0 sits between eId and 254; there is no nested list.
        TlvList rf = new TlvList();
        rf.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(2, mac, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(14, clientId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(15, eId, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(30, 0, ResponseField.FrameType.TWO));
        rf.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        return buildSessionRequest(rf);
    }

    /**
     * A command for one device as the rows work it out (PendingCommand.payload): nested entries
     * written as int bytes (tag, length, value, each byte one int), sent as the 249 list.
     */
    public static byte[] buildCommandRequest(String mac, String clientId, String eId, int[] nestedEntries) {
        // Each int is narrowed to its low eight bits, so values must lie in 0 to 255 or -128 to
        // 127 to arrive unchanged: 300 is sent as 44 and 0x1FF as 0xFF. An empty array gives an
        // empty 249 value, and a null one throws NullPointerException at its length.
        byte[] nested = new byte[nestedEntries.length];
        for (int i = 0; i < nestedEntries.length; i++) {
            nested[i] = (byte) nestedEntries[i];
        }
        // The narrowed bytes become the whole 249 value, with field 1 set to 1 as
        // buildPayloadRequestB does.
        return build(mac, clientId, eId, nested);
    }

    /**
     * A text command for a node that takes commands as text (the AV remote's HTTP-style commands,
     * AvViewModelControl.sendDatagram): nested entry 287, a set, whose value is the node id
     * (4 bytes), the channel (1 byte) and the text with its 0. No source gives this request; the
     * tag is invented, one that no other request or reply here uses (283-286 are the SmartStart list's).
     */
    public static final int TAG_NODE_TEXT_COMMAND = 287;
    public static byte[] buildNodeTextCommand(String mac, String clientId, String eId, int nodeId, int channel, String text) {
        // A null text is treated as empty before the 0 is appended, so the value always ends with
        // a 0 byte.
        byte[] t = ((text == null ? "" : text) + "\0").getBytes();
        // The value is nodeId big-endian, channel's low byte, the text bytes and a 0. nodeId 3,
        // channel 1 and text "on" give 00 00 00 03 01 6F 6E 00: eight bytes, sent as a set.
        byte[] value = ByteBuffer.allocate(5 + t.length).putInt(nodeId).put((byte) channel).put(t).array();
        return buildNested(mac, clientId, eId, true, TAG_NODE_TEXT_COMMAND, value);
    }
}
