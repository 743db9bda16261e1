/*
 * Parses a time-lapse status packet. Parse checks a fixed two-byte header, a format version of 1
 * at byte 6 and a message type of 254 at byte 5. It then scans the payload for the first field
 * tagged 0xf9 and reads recordingStatus, intervalTime and fps from the nested entries inside that
 * field. It returns 0 when those header checks pass, and -1, -2 or -3 for whichever check failed,
 * leaving the fields untouched. The remaining methods combine packet bytes into numbers.
 */
package unnamed;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Iterator;

public class TimeLapseInfo implements Serializable {
    static public final String _TAG = "TimeLapseData";
    static public final long serialVersionUID = 1;

    public int next_value_len = 0;

    public int recordingStatus;
    /**
     * Stays -1 until a parse finds tag 0x6e; fps works the same way with tag 0x6f.
     */
    public int intervalTime=  -1;
    public int fps=  -1;

    public int Parse(byte[] pkt) {

        // pkt must hold at least seven bytes; a shorter array throws
        // ArrayIndexOutOfBoundsException here or at the reads of bytes 5 and 6.
        if (pkt[0] != (byte)0xab || pkt[1] != (byte)0xcd){
            String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
            return -1;
        }

        byte format_version = pkt[6];
        if(1 != format_version){
            String.format("message format version %d incorrect", format_version);
            return -2;
        }

        int type = ByteUtils.toUnsignedInt(pkt[5]);
        if(254 != type){
            String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", pkt[5], 254);
            return -3;
        }

        ByteBuffer bb2 = ByteBuffer.wrap(pkt);
        // skip the magic id
        bb2.getShort();
        // Masking with 0xFFFF reads the length as unsigned, so bytes 0x80 0x00 give 32768 rather
        // than -32768.
        int length = bb2.getShort() & 0xFFFF;
        byte frameTypeByte = bb2.get();
        // A byte of 1 selects FrameType.ONE; any other value selects TWO.
        ResponseField.FrameType frameType = ( (frameTypeByte == 1) ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO );

        int finalLength = LogUtils.limitBufferRemaining(bb2, length, 4);
        // The copy starts at offset 5, right after the frame-type byte.
        byte[] currentBytes = new byte[finalLength];
        bb2.get(currentBytes, 0, currentBytes.length);
        for (Iterator iterator = LogUtils.iterateBytes(currentBytes, frameType); iterator.hasNext();) {
            ResponseField responseField = (ResponseField) iterator.next();
            if(responseField.tag == 0xf9) {
                TlvList tlvList = new TlvList(responseField.value, ResponseField.FrameType.TWO);
                for (ResponseField tlvField : tlvList) {

                    if (tlvField.tag == 0x6d/*109*/) {
                        // Reads a big-endian int (the ByteBuffer default) from the first four
                        // bytes of the value; a shorter value throws BufferUnderflowException.
                        recordingStatus = ByteBuffer.wrap(tlvField.value).getInt();
                    } else if (tlvField.tag == 0x6e/*110*/) {
                        intervalTime = ByteBuffer.wrap(tlvField.value).getInt();
                    } else if (tlvField.tag == 0x6f/*111*/) {
                        fps = ByteBuffer.wrap(tlvField.value).getInt();
                    }
                }
                // Only the first 0xf9 field is used and later ones are ignored; a packet with no
                // such field still returns 0.
                break;
            }
        }

        return 0;
    }

    public int Get6Int(byte[] buf, int offset) {
        return (buf[offset++] << 40) | (buf[offset++] << 32) | (buf[offset++] << 24) | (buf[offset++] << 16) | (buf[offset++] << 8) | buf[offset++];
    }

    public int GetInt(byte[] buf, int offset) {
        return (buf[offset++] << 24) | (buf[offset++] << 16) | (buf[offset++] << 8)  | buf[offset++];
    }


    public int toUnsigned(byte b) {
        // Rebuilds the unsigned value: for (byte)0xF0, b & 0x80 is 128 and b & 0x7f is 112, giving
        // 240.
        return (b & 0x80) + (b & 0x7f);
    }

}
