/*
 * Builds outgoing binary packets as byte arrays in two layouts. The TLV builders collect
 * ResponseField entries in a TlvList and sum their getLength values. They then write a fixed
 * marker, a length word, a version byte for the TWO frame type, a header from
 * ViewHelper.writeHeaderAndIterate, and each field's getBytes. Most of them nest a second TlvList,
 * serialized into field 249. The raw builders write bytes after ViewHelper.allocatePacketBuffer,
 * end with -2, copy out only the written bytes, and patch the length into bytes 2 and 3. Every
 * method is static; the state they read includes the two payload arrays and static values on
 * SplashScreen and CameraInfoManager.
 */
package unnamed;

import com.cydenex.mCamView2.SplashScreen;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public class TlvPacketBuilder2
{
    /**
     * Five-byte payload for field 248 in the nameOrRoom, flagged, indexed, range and code
     * builders. The array reference is handed to ResponseField on every call, so writing into it
     * would change what later builds receive.
     */
    public static byte[] zeroPayload = new byte[] {0, 0, 0, 0, 0 };
    /**
     * Same length as zeroPayload but with a leading 1; passed as field 248 by buildTimestampPacket
     * and buildStatusPacket.
     */
    public static byte[] onePayload = new byte[] {1, 0, 0, 0, 0 };

    /**
     * Builds a TWO-format packet with command byte -3 whose nested field 249 carries field 309, a
     * packed six-part value taken from dateTime. dateTime needs at least six "/"-separated
     * integers: fewer throws ArrayIndexOutOfBoundsException and a non-number throws
     * NumberFormatException, both before any buffer is allocated.
     */
    public static byte[] buildTimestampPacket(String frameId, String data1, String data2, String dateTime)
    {
        TlvList tlvList = new TlvList();
        // Starts at 1, but the TWO branch below sets it to 0, so this packet's header gets 0.
        int versionFlag = 1;
        // Field 1 carries 0 here; other builders put 9, 2, 10 or a caller's code in the same
        // field.
        tlvList.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(2, frameId, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(14, data1, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(15, data2, ResponseField.FrameType.TWO));
        // addToCollection receives the main list and field 248, and returns the list that collects
        // sub-fields. That list is flattened with toByteArray into field 249, so every sub-field
        // must be added before field 249 is built.
        TlvList subTlvList = ViewHelper.addToCollection(tlvList, new ResponseField(248, onePayload, ResponseField.FrameType.TWO));
        String[] sTime = dateTime.split("/");
        // Each part is later cast to one byte, which is why 2000 is subtracted from the first:
        // 2100 becomes 100. A first part of 1999 gives -1, and any part above 127 wraps in the
        // cast, for example 200 is stored as -56.
        int timeOne = Integer.parseInt(sTime[0]) - 2000;
        int timeTwo = Integer.parseInt(sTime[1]);
        int timeThree = Integer.parseInt(sTime[2]);
        int timeFour = Integer.parseInt(sTime[3]);
        int timeFive = Integer.parseInt(sTime[4]);
        int timeSix = Integer.parseInt(sTime[5]);
        // Eight bytes are allocated but only six are written, so the last two stay zero and
        // array() returns all eight, making field 309 eight bytes long.
        ByteBuffer dateTimeByteBuffer = ByteBuffer.allocate(8);
        dateTimeByteBuffer.put((byte)timeOne);
        dateTimeByteBuffer.put((byte)timeTwo);
        dateTimeByteBuffer.put((byte)timeThree);
        dateTimeByteBuffer.put((byte)timeFour);
        dateTimeByteBuffer.put((byte)timeFive);
        dateTimeByteBuffer.put((byte)timeSix);
        subTlvList.add(new ResponseField(309, dateTimeByteBuffer.array(), ResponseField.FrameType.TWO));
        // toByteArray runs once here, so anything added to subTlvList after this point would not
        // reach the packet.
        tlvList.add(new ResponseField(249, subTlvList.toByteArray(), ResponseField.FrameType.TWO));
        // Field 254 with value 0 is the last field added by every TLV builder in this class.
        tlvList.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        if(tlvList.size() <= 0)
            throw new RuntimeException("TLV ArrayList cannot be null");
        ResponseField.FrameType version = ResponseField.FrameType.TWO;
        Iterator<ResponseField> fieldIterator = tlvList.iterator();
        // The sum sizes the buffer and the length word. If any getBytes returned more bytes than
        // its getLength reports, the puts below would throw BufferOverflowException.
        int totalLength = 0;
        while(fieldIterator.hasNext())
            totalLength += fieldIterator.next().getLength();
        // The TWO frame needs one byte more than ONE for the version byte 2 written after the
        // length. Worked: fields totalling 20 bytes give a 27-byte buffer and a length word of 23,
        // which counts every byte after the marker and the length word.
        ByteBuffer buffer = ByteBuffer.allocate(version == ResponseField.FrameType.ONE ? totalLength + 6 : totalLength + 7);
        // ByteBuffer.allocate uses big-endian order, so the marker and the length word go high
        // byte first, unlike the low-byte-first patch in the raw builders below.
        buffer.putShort((short)-21555);
        if(version == ResponseField.FrameType.ONE)
        {
            buffer.putShort((short)(totalLength + 2));
        }
        else
        {
            // The length is written as totalLength + 3 without changing totalLength; the other
            // builders add 3 first, which yields the same word because totalLength is not read
            // again.
            buffer.putShort((short)(totalLength + 3));
            buffer.put((byte)2);
            versionFlag = 0;
        }
        // The fields are appended through the iterator returned by writeHeaderAndIterate, not
        // through fieldIterator, which the sizing loop has already exhausted.
        Iterator iterator = ViewHelper.writeHeaderAndIterate(buffer, (byte)versionFlag, (byte)-3, tlvList);
        while(iterator.hasNext())
            buffer.put(((ResponseField)iterator.next()).getBytes());
        // array() returns the whole backing array, so the buffer is full only when the header and
        // the fields match the size computed above.
        return buffer.array();
    }

    /**
     * Same frame and command as buildTimestampPacket, but field 248 gets zeroPayload and the
     * sub-list carries fields 294, 295, 296, 297, 303 and 304, each with 0. buildStatusPacket
     * fills 294 to 297 with caller values instead.
     */
    public static byte[] buildNameOrRoomPacket(String frameId, String data1, String data2)
    {
        TlvList tlvList = new TlvList();
        int versionFlag = 1;
        tlvList.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(2, frameId, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(14, data1, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(15, data2, ResponseField.FrameType.TWO));
        TlvList subTlvList = ViewHelper.addToCollection(tlvList, new ResponseField(248, zeroPayload, ResponseField.FrameType.TWO));
        subTlvList.add(new ResponseField(294, 0, ResponseField.FrameType.TWO));
        subTlvList.add(new ResponseField(295, 0, ResponseField.FrameType.TWO));
        subTlvList.add(new ResponseField(296, 0, ResponseField.FrameType.TWO));
        subTlvList.add(new ResponseField(297, 0, ResponseField.FrameType.TWO));
        subTlvList.add(new ResponseField(303, 0, ResponseField.FrameType.TWO));
        subTlvList.add(new ResponseField(304, 0, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(249, subTlvList.toByteArray(), ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        if(tlvList.size() <= 0)
            throw new RuntimeException("TLV ArrayList cannot be null");
        ResponseField.FrameType version = ResponseField.FrameType.TWO;
        Iterator<ResponseField> fieldIterator = tlvList.iterator();
        int totalLength = 0;
        while(fieldIterator.hasNext())
            totalLength += fieldIterator.next().getLength();
        ByteBuffer buffer = ByteBuffer.allocate(version == ResponseField.FrameType.ONE ? totalLength + 6 : totalLength + 7);
        buffer.putShort((short)-21555);
        if(version == ResponseField.FrameType.ONE)
        {
            buffer.putShort((short)(totalLength + 2));
        }
        else
        {
            // Here totalLength itself becomes the length word: fields of 30 bytes give 33, written
            // as a short and followed by the version byte 2.
            totalLength += 3;
            buffer.putShort((short)totalLength);
            buffer.put((byte)2);
            versionFlag = 0;
        }
        Iterator iterator = ViewHelper.writeHeaderAndIterate(buffer, (byte)versionFlag, (byte)-3, tlvList);
        while(iterator.hasNext())
            buffer.put(((ResponseField)iterator.next()).getBytes());
        return buffer.array();
    }

    /**
     * The only builder that uses the ONE frame type and command 88, and it has no nested 248/249
     * fields. versionFlag starts at 0 and the ONE branch sets it to 1.
     */
    public static byte[] buildVersionOnePacket(String frameId, String data1, String data2)
    {
        TlvList tlvList = new TlvList();
        int versionFlag = 0;
        tlvList.add(new ResponseField(1, 0, ResponseField.FrameType.ONE));
        tlvList.add(new ResponseField(2, frameId, ResponseField.FrameType.ONE));
        tlvList.add(new ResponseField(14, data1, ResponseField.FrameType.ONE));
        tlvList.add(new ResponseField(15, data2, ResponseField.FrameType.ONE));
        tlvList.add(new ResponseField(254, 0, ResponseField.FrameType.ONE));
        ResponseField.FrameType version = ResponseField.FrameType.ONE;
        if(tlvList.size() <= 0)
            throw new RuntimeException("TLV ArrayList cannot be null");
        if(version == null)
            throw new RuntimeException("TlvVersion cannot be null");
        Iterator<ResponseField> fieldIterator = tlvList.iterator();
        int totalLength = 0;
        while(fieldIterator.hasNext())
        {
            ResponseField field = fieldIterator.next();
            // every field must carry the same TLV version as the packet
            if(field.frameType.ordinal() + 1 != version.ordinal() + 1)
                throw new RuntimeException("TLV version is not current in TLVArray");
            // Only the field's length is summed; the frame-type check above runs first, so a
            // mismatched field throws before anything is allocated.
            totalLength += field.getLength();
        }
        ByteBuffer buffer = ByteBuffer.allocate(version == ResponseField.FrameType.ONE ? totalLength + 6 : totalLength + 7);
        buffer.putShort((short)-21555);
        if(version == ResponseField.FrameType.ONE)
        {
            // The length word is totalLength + 2, one less than in the TWO frames because no
            // version byte follows. Fields of 20 bytes give 22 in a 26-byte buffer.
            buffer.putShort((short)(totalLength + 2));
            versionFlag = 1;
        }
        else
        {
            totalLength += 3;
            buffer.putShort((short)totalLength);
            buffer.put((byte)2);
        }
        // Command 88 with versionFlag 1; the other TLV builders pass 0.
        Iterator iterator = ViewHelper.writeHeaderAndIterate(buffer, (byte)versionFlag, (byte)88, tlvList);
        while(iterator.hasNext())
            buffer.put(((ResponseField)iterator.next()).getBytes());
        return buffer.array();
    }

    /**
     * Field 1 carries 9, field 248 takes zeroPayload and the sub-list adds field 240 with 0.
     * versionFlag starts at 0 here and only the ONE branch would change it, so with TWO the header
     * gets 0, the same outcome as the builders that start at 1 and reset.
     */
    public static byte[] buildFlaggedPacket(String frameId, String data1, String data2)
    {
        TlvList tlvList = new TlvList();
        tlvList.add(new ResponseField(1, 9, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(2, frameId, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(14, data1, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(15, data2, ResponseField.FrameType.TWO));
        TlvList subTlvList = ViewHelper.addToCollection(tlvList, new ResponseField(248, zeroPayload, ResponseField.FrameType.TWO));
        int versionFlag = 0;
        subTlvList.add(new ResponseField(240, 0, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(249, subTlvList.toByteArray(), ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        if(tlvList.size() <= 0)
            throw new RuntimeException("TLV ArrayList cannot be null");
        ResponseField.FrameType version = ResponseField.FrameType.TWO;
        Iterator<ResponseField> fieldIterator = tlvList.iterator();
        int totalLength = 0;
        while(fieldIterator.hasNext())
            totalLength += fieldIterator.next().getLength();
        // For example, a field total of 40 bytes gives a 47-byte buffer and a length word of 43.
        ByteBuffer buffer = ByteBuffer.allocate(version == ResponseField.FrameType.ONE ? totalLength + 6 : totalLength + 7);
        buffer.putShort((short)-21555);
        if(version == ResponseField.FrameType.ONE)
        {
            buffer.putShort((short)(totalLength + 2));
            versionFlag = 1;
        }
        else
        {
            totalLength += 3;
            buffer.putShort((short)totalLength);
            buffer.put((byte)2);
        }
        Iterator iterator = ViewHelper.writeHeaderAndIterate(buffer, (byte)versionFlag, (byte)-3, tlvList);
        while(iterator.hasNext())
            buffer.put(((ResponseField)iterator.next()).getBytes());
        return buffer.array();
    }

    /**
     * Produces the same fields as buildRangePacket called with startIndex 0 and endIndex 8.
     */
    public static byte[] buildIndexedPacket(String frameId, String data1, String data2)
    {
        TlvList tlvList = new TlvList();
        int versionFlag = 1;
        tlvList.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(2, frameId, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(14, data1, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(15, data2, ResponseField.FrameType.TWO));
        TlvList subTlvList = ViewHelper.addToCollection(tlvList, new ResponseField(248, zeroPayload, ResponseField.FrameType.TWO));
        // Eight field-106 entries carrying 0 through 7 go into the sub-list before field 108, and
        // all of them travel inside field 249.
        for(int i = 0; i < 8; i++)
            subTlvList.add(new ResponseField(106, i, ResponseField.FrameType.TWO));
        subTlvList.add(new ResponseField(108, 0, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(249, subTlvList.toByteArray(), ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        if(tlvList.size() <= 0)
            throw new RuntimeException("TLV ArrayList cannot be null");
        ResponseField.FrameType version = ResponseField.FrameType.TWO;
        Iterator<ResponseField> fieldIterator = tlvList.iterator();
        int totalLength = 0;
        while(fieldIterator.hasNext())
            totalLength += fieldIterator.next().getLength();
        ByteBuffer buffer = ByteBuffer.allocate(version == ResponseField.FrameType.ONE ? totalLength + 6 : totalLength + 7);
        buffer.putShort((short)-21555);
        if(version == ResponseField.FrameType.ONE)
        {
            buffer.putShort((short)(totalLength + 2));
        }
        else
        {
            totalLength += 3;
            buffer.putShort((short)totalLength);
            buffer.put((byte)2);
            versionFlag = 0;
        }
        Iterator iterator = ViewHelper.writeHeaderAndIterate(buffer, (byte)versionFlag, (byte)-3, tlvList);
        while(iterator.hasNext())
            buffer.put(((ResponseField)iterator.next()).getBytes());
        return buffer.array();
    }

    /**
     * Field 106 is added once per index from startIndex up to, but not including, endIndex: 3 and
     * 6 give 3, 4 and 5. If endIndex is not above startIndex, no 106 field is added and only field
     * 108 joins the sub-list.
     */
    public static byte[] buildRangePacket(String frameId, String data1, String data2, int startIndex, int endIndex)
    {
        TlvList tlvList = new TlvList();
        int versionFlag = 1;
        tlvList.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(2, frameId, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(14, data1, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(15, data2, ResponseField.FrameType.TWO));
        TlvList subTlvList = ViewHelper.addToCollection(tlvList, new ResponseField(248, zeroPayload, ResponseField.FrameType.TWO));
        for(int i = startIndex; i < endIndex; i++)
            subTlvList.add(new ResponseField(106, i, ResponseField.FrameType.TWO));
        subTlvList.add(new ResponseField(108, 0, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(249, subTlvList.toByteArray(), ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        if(tlvList.size() <= 0)
            throw new RuntimeException("TLV ArrayList cannot be null");
        ResponseField.FrameType version = ResponseField.FrameType.TWO;
        Iterator<ResponseField> fieldIterator = tlvList.iterator();
        int totalLength = 0;
        while(fieldIterator.hasNext())
            totalLength += fieldIterator.next().getLength();
        ByteBuffer buffer = ByteBuffer.allocate(version == ResponseField.FrameType.ONE ? totalLength + 6 : totalLength + 7);
        buffer.putShort((short)-21555);
        if(version == ResponseField.FrameType.ONE)
        {
            buffer.putShort((short)(totalLength + 2));
        }
        else
        {
            totalLength += 3;
            buffer.putShort((short)totalLength);
            buffer.put((byte)2);
            versionFlag = 0;
        }
        Iterator iterator = ViewHelper.writeHeaderAndIterate(buffer, (byte)versionFlag, (byte)-3, tlvList);
        while(iterator.hasNext())
            buffer.put(((ResponseField)iterator.next()).getBytes());
        return buffer.array();
    }

    /**
     * The four values from info (pin, apn, username, password) go into fields 294 to 297. Field 248 uses onePayload here.
     */
    public static byte[] buildStatusPacket(String frameId, String data1, String data2, StatusInfo info)
    {
        TlvList tlvList = new TlvList();
        int versionFlag = 1;
        tlvList.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(2, frameId, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(14, data1, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(15, data2, ResponseField.FrameType.TWO));
        TlvList subTlvList = ViewHelper.addToCollection(tlvList, new ResponseField(248, onePayload, ResponseField.FrameType.TWO));
        // info is dereferenced directly, so a null info throws NullPointerException before the
        // packet is sized.
        subTlvList.add(new ResponseField(294, info.pin, ResponseField.FrameType.TWO));
        subTlvList.add(new ResponseField(295, info.apn, ResponseField.FrameType.TWO));
        subTlvList.add(new ResponseField(296, info.username, ResponseField.FrameType.TWO));
        subTlvList.add(new ResponseField(297, info.password, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(249, subTlvList.toByteArray(), ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        if(tlvList.size() <= 0)
            throw new RuntimeException("TLV ArrayList cannot be null");
        ResponseField.FrameType version = ResponseField.FrameType.TWO;
        Iterator<ResponseField> fieldIterator = tlvList.iterator();
        int totalLength = 0;
        while(fieldIterator.hasNext())
            totalLength += fieldIterator.next().getLength();
        ByteBuffer buffer = ByteBuffer.allocate(version == ResponseField.FrameType.ONE ? totalLength + 6 : totalLength + 7);
        buffer.putShort((short)-21555);
        if(version == ResponseField.FrameType.ONE)
        {
            buffer.putShort((short)(totalLength + 2));
        }
        else
        {
            totalLength += 3;
            buffer.putShort((short)totalLength);
            buffer.put((byte)2);
            versionFlag = 0;
        }
        Iterator iterator = ViewHelper.writeHeaderAndIterate(buffer, (byte)versionFlag, (byte)-3, tlvList);
        while(iterator.hasNext())
            buffer.put(((ResponseField)iterator.next()).getBytes());
        return buffer.array();
    }

    /**
     * Has no nested 249 list. Field 1 is 2, frameId appears twice as fields 2 and 251, field 250
     * is the single byte 1, and field 252 is one byte taken from flagValue. Command byte -89 is
     * used only here.
     */
    public static byte[] buildAuthPacket(String frameId, boolean flagValue)
    {
        TlvList tlvList = new TlvList();
        int versionFlag = 1;
        tlvList.add(new ResponseField(1, 2, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(2, frameId, ResponseField.FrameType.TWO));
        // pushToken and deviceId are static fields on SplashScreen, read when the method runs, so
        // the packet carries whatever values they hold at that moment.
        tlvList.add(new ResponseField(165, SplashScreen.pushToken, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(210, SplashScreen.deviceId, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(250, new byte[] {1}, ResponseField.FrameType.TWO));
        // True writes byte 1 and false writes byte 0 into field 252.
        if(flagValue)
            tlvList.add(new ResponseField(252, new byte[] {1}, ResponseField.FrameType.TWO));
        else
            tlvList.add(new ResponseField(252, new byte[] {0}, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(251, frameId, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        if(tlvList.size() <= 0)
            throw new RuntimeException("TLV ArrayList cannot be null");
        ResponseField.FrameType version = ResponseField.FrameType.TWO;
        Iterator<ResponseField> fieldIterator = tlvList.iterator();
        int totalLength = 0;
        while(fieldIterator.hasNext())
            totalLength += fieldIterator.next().getLength();
        ByteBuffer buffer = ByteBuffer.allocate(version == ResponseField.FrameType.ONE ? totalLength + 6 : totalLength + 7);
        buffer.putShort((short)-21555);
        if(version == ResponseField.FrameType.ONE)
        {
            buffer.putShort((short)(totalLength + 2));
        }
        else
        {
            totalLength += 3;
            buffer.putShort((short)totalLength);
            buffer.put((byte)2);
            versionFlag = 0;
        }
        // versionFlag is 0 by now, since the TWO branch ran.
        Iterator iterator = ViewHelper.writeHeaderAndIterate(buffer, (byte)versionFlag, (byte)-89, tlvList);
        while(iterator.hasNext())
            buffer.put(((ResponseField)iterator.next()).getBytes());
        return buffer.array();
    }

    /**
     * Field 1 is 10, streamingType goes out as field 166 and data3 as field 176, with no nested
     * fields. Command -120 is shared with buildRelayPacket.
     */
    public static byte[] buildStreamPacket(String frameId, String data1, String data2, String data3, int streamingType)
    {
        TlvList tlvList = new TlvList();
        tlvList.add(new ResponseField(1, 10, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(2, frameId, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(14, data1, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(15, data2, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(165, SplashScreen.pushToken, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(210, SplashScreen.deviceId, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(166, streamingType, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(176, data3, ResponseField.FrameType.TWO));
        // Starts at 0, and only the ONE branch would set it to 1, so with TWO it stays 0.
        int versionFlag = 0;
        tlvList.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        if(tlvList.size() <= 0)
            throw new RuntimeException("TLV ArrayList cannot be null");
        ResponseField.FrameType version = ResponseField.FrameType.TWO;
        Iterator<ResponseField> fieldIterator = tlvList.iterator();
        int totalLength = 0;
        while(fieldIterator.hasNext())
            totalLength += fieldIterator.next().getLength();
        ByteBuffer buffer = ByteBuffer.allocate(version == ResponseField.FrameType.ONE ? totalLength + 6 : totalLength + 7);
        buffer.putShort((short)-21555);
        if(version == ResponseField.FrameType.ONE)
        {
            buffer.putShort((short)(totalLength + 2));
            versionFlag = 1;
        }
        else
        {
            totalLength += 3;
            buffer.putShort((short)totalLength);
            buffer.put((byte)2);
        }
        Iterator iterator = ViewHelper.writeHeaderAndIterate(buffer, (byte)versionFlag, (byte)-120, tlvList);
        while(iterator.hasNext())
            buffer.put(((ResponseField)iterator.next()).getBytes());
        return buffer.array();
    }

    /**
     * Adds no field 1, and the parameters shift: data2 goes to 14, data3 to 15, data4 to 165 where
     * the other builders send the push token, and data1 to 176. deviceId still comes from
     * SplashScreen.
     */
    public static byte[] buildRelayPacket(String frameId, String data1, String data2, String data3, String data4, int streamingType)
    {
        TlvList tlvList = new TlvList();
        tlvList.add(new ResponseField(2, frameId, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(14, data2, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(15, data3, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(165, data4, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(210, SplashScreen.deviceId, ResponseField.FrameType.TWO));
        // Sets bit 8 before the value is written, so 2 becomes 258; a value that already has the
        // bit is unchanged.
        streamingType |= 256;
        tlvList.add(new ResponseField(166, streamingType, ResponseField.FrameType.TWO));
        int versionFlag = 1;
        // Field 258 carries the single byte 1.
        tlvList.add(new ResponseField(258, new byte[] {1}, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(176, data1, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        if(tlvList.size() <= 0)
            throw new RuntimeException("TLV ArrayList cannot be null");
        ResponseField.FrameType version = ResponseField.FrameType.TWO;
        Iterator<ResponseField> fieldIterator = tlvList.iterator();
        int totalLength = 0;
        while(fieldIterator.hasNext())
            totalLength += fieldIterator.next().getLength();
        ByteBuffer buffer = ByteBuffer.allocate(version == ResponseField.FrameType.ONE ? totalLength + 6 : totalLength + 7);
        buffer.putShort((short)-21555);
        if(version == ResponseField.FrameType.ONE)
        {
            buffer.putShort((short)(totalLength + 2));
        }
        else
        {
            totalLength += 3;
            buffer.putShort((short)totalLength);
            buffer.put((byte)2);
            versionFlag = 0;
        }
        // Same command -120 as buildStreamPacket; the two differ only in their fields.
        Iterator iterator = ViewHelper.writeHeaderAndIterate(buffer, (byte)versionFlag, (byte)-120, tlvList);
        while(iterator.hasNext())
            buffer.put(((ResponseField)iterator.next()).getBytes());
        return buffer.array();
    }

    /**
     * Like buildFlaggedPacket, except the caller chooses the value of field 1 and the sub-field
     * type comes from CommandWriter.toTypeCode(144) rather than a literal.
     */
    public static byte[] buildCodePacket(int code, String frameId, String data1, String data2)
    {
        TlvList tlvList = new TlvList();
        tlvList.add(new ResponseField(1, code, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(2, frameId, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(14, data1, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(15, data2, ResponseField.FrameType.TWO));
        TlvList subTlvList = ViewHelper.addToCollection(tlvList, new ResponseField(248, zeroPayload, ResponseField.FrameType.TWO));
        int versionFlag = 0;
        // The sub-field type is computed on every call by CommandWriter.toTypeCode.
        subTlvList.add(new ResponseField(CommandWriter.toTypeCode(144), 0, ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(249, subTlvList.toByteArray(), ResponseField.FrameType.TWO));
        tlvList.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
        if(tlvList.size() <= 0)
            throw new RuntimeException("TLV ArrayList cannot be null");
        ResponseField.FrameType version = ResponseField.FrameType.TWO;
        Iterator<ResponseField> fieldIterator = tlvList.iterator();
        int totalLength = 0;
        while(fieldIterator.hasNext())
            totalLength += fieldIterator.next().getLength();
        ByteBuffer buffer = ByteBuffer.allocate(version == ResponseField.FrameType.ONE ? totalLength + 6 : totalLength + 7);
        buffer.putShort((short)-21555);
        if(version == ResponseField.FrameType.ONE)
        {
            buffer.putShort((short)(totalLength + 2));
            versionFlag = 1;
        }
        else
        {
            totalLength += 3;
            buffer.putShort((short)totalLength);
            buffer.put((byte)2);
        }
        Iterator iterator = ViewHelper.writeHeaderAndIterate(buffer, (byte)versionFlag, (byte)-3, tlvList);
        while(iterator.hasNext())
            buffer.put(((ResponseField)iterator.next()).getBytes());
        return buffer.array();
    }

    /**
     * Raw layout. allocatePacketBuffer is given 15, the marker, a zero short, then 1, 15 and 1.
     * The body is 1 and 5, then the end byte -2 that every raw builder writes last.
     */
    public static byte[] buildHandshakePacket()
    {
        int packetIndex = 1;
        ByteBuffer buffer = ViewHelper.allocatePacketBuffer(15, (short)-21555, (short)0, (byte)1, (byte)15, (byte)1);
        buffer.put((byte)1).put((byte)5).put((byte)-2);
        // position() after the final put is the number of bytes written from index 0, so only
        // those bytes are copied out. Resetting the position through a Buffer cast binds to the
        // method present on Java 8 as well as later releases, avoiding NoSuchMethodError when
        // built on 9+ and run on 8.
        int packetSize = buffer.position();
        ((Buffer)buffer).position(0);
        byte[] packetBytes = new byte[packetSize];
        buffer.get(packetBytes, 0, packetBytes.length);
        // store the length after the 4-byte header into bytes 2-3, low byte first
        int dataLength = packetSize - 4;
        // packetIndex is 1, so indexes 2 and 3 receive the value. A dataLength of 300 stores 44
        // then 1, and 11 stores 11 then 0; lengths above 65535 would lose their high bits.
        packetBytes[packetIndex + 1] = (byte)(dataLength & 0x00FF);
        packetBytes[packetIndex + 2] = (byte)(dataLength >> 8);
        return packetBytes;
    }

    /**
     * The body is 1, packetId, -79, optionId (1) and a flag byte, then -2. optionFlag true writes
     * optionId, which is 1, and false writes 0. packetId is cast to a byte, so 200 becomes -56,
     * and the command 142 is passed as -114.
     */
    public static byte[] buildOptionPacket(int packetId, boolean optionFlag)
    {
        int packetIndex = 1;
        int optionId = 1;
        ByteBuffer buffer = ViewHelper.allocatePacketBuffer(15, (short)-21555, (short)0, (byte)1, (byte)142, (byte)1);
        buffer.put((byte)1).put((byte)packetId).put((byte)-79).put((byte)optionId);
        if(optionFlag)
            buffer.put((byte)optionId);
        else
            buffer.put((byte)0);
        buffer.put((byte)-2);
        int packetSize = buffer.position();
        ((Buffer)buffer).position(0);
        byte[] packetBytes = new byte[packetSize];
        buffer.get(packetBytes, 0, packetBytes.length);
        // store the length after the 4-byte header into bytes 2-3, low byte first
        int dataLength = packetSize - 4;
        packetBytes[packetIndex + 1] = (byte)(dataLength & 0x00FF);
        packetBytes[packetIndex + 2] = (byte)(dataLength >> 8);
        return packetBytes;
    }

    /**
     * Command 3. The camera id is written with a zero after it. The password follows marker 3 as a
     * one-byte length of length() + 1, its bytes and a zero. Then come -47, 1 and a mode byte
     * chosen by model kind, and finally 68 with the user name.
     */
    public static byte[] buildCameraLoginPacket(CameraData cameraInfo, String userName, int requestId)
    {
        int packetIndex = 1;
        ByteBuffer buffer = ViewHelper.allocatePacketBuffer(1000, (short)-21555, (short)0, (byte)1, (byte)3, (byte)1);
        buffer.put((byte)1).put((byte)requestId).put((byte)2).put((byte)10).put(cameraInfo.camId.getBytes()).put((byte)0).put((byte)3).put((byte)(cameraInfo.password.length() + 1)).put(cameraInfo.password.getBytes()).put((byte)0).put((byte)-47).put((byte)1);
        // NORMAL_AND_MOBILE models send 1 when streamingType is 0 and 0 otherwise, NORMAL models
        // send 0, and any other kind sends 1. getModelKind may be called twice.
        if(FunctionBitsUtil.getModelKind(cameraInfo.model_id) == FunctionBitsUtil.ModelKind.NORMAL_AND_MOBILE)
        {
            if(cameraInfo.streamingType == 0)
                buffer.put((byte)1);
            else
                buffer.put((byte)0);
        } else if(FunctionBitsUtil.getModelKind(cameraInfo.model_id) == FunctionBitsUtil.ModelKind.NORMAL)
            buffer.put((byte)0);
        else
            buffer.put((byte)1);
        // The prefix counts encoded bytes plus the zero, so a five-byte name gets 6; names of 255
        // bytes or more wrap the one-byte prefix.
        buffer.put((byte)68).put((byte)(userName.getBytes().length + 1)).put(userName.getBytes()).put((byte)0).put((byte)-2);
        int packetSize = buffer.position();
        ((Buffer)buffer).position(0);
        byte[] packetBytes = new byte[packetSize];
        buffer.get(packetBytes, 0, packetBytes.length);
        // store the length after the 4-byte header into bytes 2-3, low byte first
        int dataLength = packetSize - 4;
        // The written length excludes the first four bytes: a 40-byte packet stores 36 and 0.
        packetBytes[packetIndex + 1] = (byte)(dataLength & 0x00FF);
        packetBytes[packetIndex + 2] = (byte)(dataLength >> 8);
        return packetBytes;
    }

    /**
     * Command 19 carrying a single id. putFourBytes gets 1, 10, 2, 10, and then come the id, a
     * zero and -2, the same sequence buildListPacket writes for a one-element list.
     */
    public static byte[] buildNamePacket(String frameId)
    {
        int packetIndex = 1;
        ByteBuffer buffer = ViewHelper.allocatePacketBuffer(1000, (short)-21555, (short)0, (byte)1, (byte)19, (byte)1);
        ViewHelper.putFourBytes(buffer, (byte)1, (byte)10, (byte)2, (byte)10);
        buffer.put(frameId.getBytes()).put((byte)0).put((byte)-2);
        int packetSize = buffer.position();
        ((Buffer)buffer).position(0);
        byte[] packetBytes = new byte[packetSize];
        buffer.get(packetBytes, 0, packetBytes.length);
        // store the length after the 4-byte header into bytes 2-3, low byte first
        int dataLength = packetSize - 4;
        packetBytes[packetIndex + 1] = (byte)(dataLength & 0x00FF);
        packetBytes[packetIndex + 2] = (byte)(dataLength >> 8);
        return packetBytes;
    }

    /**
     * Command 43. After 1, packetId, 2 and api_version 10, the id is written with no zero of its
     * own; putFourBytes then gets 0, 3, 1, 0, so the id is followed by a zero as in
     * buildConfigPacket. buildModePacket and buildActionPacket write the same body.
     */
    public static byte[] buildIdPacket(String frameId, int packetId)
    {
        int packetIndex = 1;
        byte api_version = 10;
        ByteBuffer buffer = ViewHelper.allocatePacketBuffer(200, (short)-21555, (short)0, (byte)1, (byte)43, (byte)1);
        buffer.put((byte)1).put((byte)packetId).put((byte)2).put(api_version).put(frameId.getBytes());
        ViewHelper.putFourBytes(buffer, (byte)0, (byte)3, (byte)1, (byte)0);
        buffer.put((byte)-2);
        int packetSize = buffer.position();
        ((Buffer)buffer).position(0);
        byte[] packetBytes = new byte[packetSize];
        buffer.get(packetBytes, 0, packetBytes.length);
        // store the length after the 4-byte header into bytes 2-3, low byte first
        int dataLength = packetSize - 4;
        packetBytes[packetIndex + 1] = (byte)(dataLength & 0x00FF);
        packetBytes[packetIndex + 2] = (byte)(dataLength >> 8);
        return packetBytes;
    }

    /**
     * Command 57. data1 is written with a zero after it, then 20, 1, a byte from data4 (1 for
     * true, 0 for false), -80, and then data2 and data3. The prefixes use String.length() + 1, so
     * a four-character ASCII data2 gets 5.
     */
    public static byte[] buildConfigPacket(String data1, String data2, String data3, int requestId, boolean data4)
    {
        int packetIndex = 1;
        byte api_version = 10;
        ByteBuffer buffer = ViewHelper.allocatePacketBuffer(200, (short)-21555, (short)0, (byte)1, (byte)57, (byte)1);
        buffer.put((byte)1).put((byte)requestId).put((byte)2).put(api_version).put(data1.getBytes()).put((byte)0).put((byte)20).put((byte)1);
        if(data4)
            buffer.put((byte)1);
        else
            buffer.put((byte)0);
        buffer.put((byte)-80);
        // The arguments follow the length, string, zero pattern that data3 uses inline on the next
        // line, with 68 passed last. A null data2 or data3 throws NullPointerException at
        // length().
        ViewHelper.putBytesWithString(buffer, (byte)(data2.length() + 1), data2, (byte)0, (byte)68);
        buffer.put((byte)(data3.length() + 1)).put(data3.getBytes()).put((byte)0).put((byte)-2);
        int packetSize = buffer.position();
        ((Buffer)buffer).position(0);
        byte[] packetBytes = new byte[packetSize];
        buffer.get(packetBytes, 0, packetBytes.length);
        // store the length after the 4-byte header into bytes 2-3, low byte first
        int dataLength = packetSize - 4;
        packetBytes[packetIndex + 1] = (byte)(dataLength & 0x00FF);
        packetBytes[packetIndex + 2] = (byte)(dataLength >> 8);
        return packetBytes;
    }

    /**
     * Uses 126 in the command slot that other raw builders fill with 15, 3 or 19. data1 goes first
     * with a zero after it. Then 14 precedes data3, 15 precedes data4, 109 precedes data5 and 110
     * precedes data6, each as a length, the bytes and a zero.
     */
    public static byte[] buildNetworkInfoPacket(String data1, String data2, String data3, String data4, String data5, String data6)
    {
        int packetIndex = 1;
        int api_version = 126;
        ByteBuffer buffer = ViewHelper.allocatePacketBuffer(1000, (short)-21555, (short)0, (byte)1, (byte)api_version, (byte)1);
        byte api_version2 = 10;
        ViewHelper.putFourBytes(buffer, (byte)1, (byte)0, (byte)2, api_version2);
        buffer.put(data1.getBytes()).put((byte)0).put((byte)14);
        ViewHelper.putBytesWithString(buffer, (byte)(data3.length() + 1), data3, (byte)0, (byte)15);
        ViewHelper.putBytesWithString(buffer, (byte)(data4.length() + 1), data4, (byte)0, (byte)109);
        ViewHelper.putBytesWithString(buffer, (byte)(data5.length() + 1), data5, (byte)0, (byte)110);
        buffer.put((byte)(data6.length() + 1)).put(data6.getBytes()).put((byte)0);
        // data2 is the only optional value: null leaves out the whole 3 block, while the other
        // strings must be non-null.
        if(data2 != null)
            buffer.put((byte)3).put((byte)(data2.length() + 1)).put(data2.getBytes()).put((byte)0);
        CameraInfoManager infoManager = CameraInfoManager.getInstance();
        // The 8 after -35 matches the combined size of gatewayIpBytes and localIpBytes when each
        // returns four bytes; both come from the CameraInfoManager singleton when this line runs.
        buffer.put((byte)-35).put((byte)8).put(infoManager.gatewayIpBytes()).put(infoManager.localIpBytes());
        for(int i = 0; i < infoManager.gatewayIpBytes().length; i++)
        {
            String ipLog = i + " getPublicIpByteArray = " + String.format("0x%x", Byte.valueOf(infoManager.gatewayIpBytes()[i]));
        }
        for(int i = 0; i < infoManager.localIpBytes().length; i++)
        {
            String ipLog = i + " getPrivateIpByteArray = " + String.format("0x%x", Byte.valueOf(infoManager.localIpBytes()[i]));
        }
        buffer.put((byte)-2);
        int packetSize = buffer.position();
        ((Buffer)buffer).position(0);
        byte[] packetBytes = new byte[packetSize];
        buffer.get(packetBytes, 0, packetBytes.length);
        // store the length after the 4-byte header into bytes 2-3, low byte first
        int dataLength = packetSize - 4;
        // The length covers every byte after the first four, including the -2 end byte written
        // just before the copy.
        packetBytes[packetIndex + 1] = (byte)(dataLength & 0x00FF);
        packetBytes[packetIndex + 2] = (byte)(dataLength >> 8);
        return packetBytes;
    }

    /**
     * Command 19. The body is 1, 10, then for each id in iteration order 2, 10, its bytes and a
     * zero, then -2. Each id adds its byte length plus 3, so ids "ab" and "cde" add 5 and 6, and
     * an empty list yields only 1, 10, -2.
     */
    public static byte[] buildListPacket(ArrayList<String> frameIdList)
    {
        int packetIndex = 1;
        ByteBuffer buffer = ViewHelper.allocatePacketBuffer(1000, (short)-21555, (short)0, (byte)1, (byte)19, (byte)1);
        buffer.put((byte)1).put((byte)10);
        for(String frameId : frameIdList)
            buffer.put((byte)2).put((byte)10).put(frameId.getBytes()).put((byte)0);
        buffer.put((byte)-2);
        int packetSize = buffer.position();
        ((Buffer)buffer).position(0);
        byte[] packetBytes = new byte[packetSize];
        buffer.get(packetBytes, 0, packetBytes.length);
        // store the length after the 4-byte header into bytes 2-3, low byte first
        int dataLength = packetSize - 4;
        packetBytes[packetIndex + 1] = (byte)(dataLength & 0x00FF);
        packetBytes[packetIndex + 2] = (byte)(dataLength >> 8);
        return packetBytes;
    }

    /**
     * Command 11 with the same body as buildIdPacket and the same 200 as first argument to
     * allocatePacketBuffer.
     */
    public static byte[] buildModePacket(String frameId, int packetId)
    {
        int packetIndex = 1;
        byte api_version = 10;
        ByteBuffer buffer = ViewHelper.allocatePacketBuffer(200, (short)-21555, (short)0, (byte)1, (byte)11, (byte)1);
        buffer.put((byte)1).put((byte)packetId).put((byte)2).put(api_version).put(frameId.getBytes());
        ViewHelper.putFourBytes(buffer, (byte)0, (byte)3, (byte)1, (byte)0);
        buffer.put((byte)-2);
        int packetSize = buffer.position();
        ((Buffer)buffer).position(0);
        byte[] packetBytes = new byte[packetSize];
        buffer.get(packetBytes, 0, packetBytes.length);
        // store the length after the 4-byte header into bytes 2-3, low byte first
        int dataLength = packetSize - 4;
        packetBytes[packetIndex + 1] = (byte)(dataLength & 0x00FF);
        packetBytes[packetIndex + 2] = (byte)(dataLength >> 8);
        return packetBytes;
    }

    /**
     * Command 9 with the same body as buildIdPacket, but passes 1000 rather than 200 as the first
     * argument to allocatePacketBuffer.
     */
    public static byte[] buildActionPacket(String frameId, int packetId)
    {
        int packetIndex = 1;
        byte api_version = 10;
        ByteBuffer buffer = ViewHelper.allocatePacketBuffer(1000, (short)-21555, (short)0, (byte)1, (byte)9, (byte)1);
        buffer.put((byte)1).put((byte)packetId).put((byte)2).put(api_version).put(frameId.getBytes());
        ViewHelper.putFourBytes(buffer, (byte)0, (byte)3, (byte)1, (byte)0);
        buffer.put((byte)-2);
        int packetSize = buffer.position();
        ((Buffer)buffer).position(0);
        byte[] packetBytes = new byte[packetSize];
        buffer.get(packetBytes, 0, packetBytes.length);
        // store the length after the 4-byte header into bytes 2-3, low byte first
        int dataLength = packetSize - 4;
        // A packet of 25 bytes stores 21 at index 2 and 0 at index 3.
        packetBytes[packetIndex + 1] = (byte)(dataLength & 0x00FF);
        packetBytes[packetIndex + 2] = (byte)(dataLength >> 8);
        return packetBytes;
    }
}
