/*
 * Decodes a camera response into a response code, a fail reason, a camera id and a fail-code flag,
 * either at once or on a background thread. The single-argument constructor reads fields already
 * split by ResponseParser and also handles types 204, 1 and 221. The two-argument constructor
 * splits the raw frame itself on a new thread, handles only types 9, 10 and 2, and then calls the
 * callback from that thread. In that case the constructor returns before the fields are filled, so
 * callers must wait for onResponse. release drops the callback, the parsed fields and the byte
 * array.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;

public class ResetTimeResponse {

    public int responseCode = 0;
    public int failReason = 0;
    public String cameraId =  "";
    /**
     * Set only when a type 204 field carries at least one byte.
     */
    public boolean hasFailCode = false;
    /**
     * Holds the caller's array itself, not a copy, so release overwrites the caller's bytes.
     */
    public byte[] data;
    public ResponseParser packetList;

    public interface ResponseCallback {
        void onResponse(ResetTimeResponse response);
    }

    public ResponseCallback callback;

    public ResetTimeResponse(byte[] input) {
        data = input;
        packetList = new ResponseParser(data);
        for (ResponseField field : packetList.fields) {

            ByteBuffer responseField = ByteBuffer.wrap(field.data);
            switch (field.type) {
                case 204: // camera fail reason
                    if (responseField.hasRemaining()) {
                        hasFailCode = true;
                        ViewHelper.appendBufferByte(responseField, ViewHelper.newBuilderFrom("CameraFailReasonParseData: fail code = "));
                    }
                    break;
                case 9: // response code
                    if (responseField.hasRemaining()) {
                        // The byte is sign-extended, so a code byte of 0xFF is stored as -1, not
                        // 255.
                        responseCode = (int) responseField.get();
                    }
                    break;
                case 10: // fail reason
                    if (responseField.hasRemaining()) {
                        failReason = (int) responseField.get();
                    }
                    break;
                case 2: // camera id
                    if (responseField.hasRemaining()) {
                        // At most the first 9 bytes of the field are decoded, so a 12-byte field
                        // yields a 9-byte id.
                        byte[] s = new byte[Math.min(9, responseField.remaining())];
                        responseField.get(s, 0, s.length);
                        try {
                            cameraId = new String(s, "UTF-8").intern();
                        } catch (UnsupportedEncodingException e3) {
                            e3.printStackTrace();
                        }
                    }
                    break;
                case 1: // value is read and ignored
                    if (responseField.hasRemaining()) {
                        responseField.get();
                    }
                    break;
                case 221: // the gateway address
                    // Fewer than 4 bytes of address are not passed to CameraInfoManager.
                    if (field.length >= 4) {
                        CameraInfoManager.getInstance().setGatewayAddress(field.data);
                    }
                    // falls through: this type is logged as unknown as well
                default:
                    ViewHelper.newBuilderFrom("unknow type:").append(field.type).toString();
                    break;
            }

        }

        ViewHelper.newBuilderFrom("cameraId:").append(cameraId).append(" ,responseCode:").append(responseCode)
                .append(" ,failReason:").append(failReason).append(" ,hasFailCode:").append(hasFailCode).toString();
    }

    public void release(){
        callback = null;
        if(data != null){
            // The buffer is filled with 1 before the reference is dropped, which also changes the
            // array the caller passed in.
            Arrays.fill(data,(byte)1);
        }
        data = null;
        if(packetList != null){
            packetList.fields.clear();
        }
        packetList = null;
        // Requests a collection, runs pending finalizers, then requests another; the JVM may
        // ignore these requests.
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }

    public ResetTimeResponse(byte[] input, ResponseCallback responseCallback) {
        data = input;
        callback = responseCallback;
        // Parsing runs on a new thread, and the callback runs on that same thread after every
        // field has been written.
        new Thread(() -> {
            ByteBuffer buffer = ByteBuffer.wrap(input);
            // The first two bytes are skipped without being checked.
            buffer.getShort();
            // Masking reads the 16-bit size unsigned: bytes 0xFF 0xFF give 65535, not -1.
            int payloadSize = buffer.getShort() & 0xFFFF;
            // A fifth byte of 0x1 selects FrameType.ONE, and any other value selects TWO.
            ResponseField.FrameType frameType = buffer.get() == (byte) 0x1 ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;

            // The copy length comes from ViewHelper.limitBufferRemaining, given the buffer, the
            // declared payload size and 4; buffer.get throws if that length exceeds what remains.
            byte[] s = new byte[ViewHelper.limitBufferRemaining(buffer, payloadSize, 4)];
            buffer.get(s, 0, s.length);
            // Fields come one at a time from ViewHelper.iterateBytes rather than from
            // ResponseParser, so packetList stays null on this path.
            Iterator<ResponseField> iterator = ViewHelper.iterateBytes(s,frameType);
            while (iterator.hasNext()) {
                ResponseField field = iterator.next();
                ByteBuffer responseField = ByteBuffer.wrap(field.data);
                switch (field.type) {
                    case 9: // response code
                        if (responseField.hasRemaining()) {
                            responseCode = (int) responseField.get();
                        }
                        break;
                    case 10: // fail reason
                        if (responseField.hasRemaining()) {
                            failReason = (int) responseField.get();
                        }
                        break;
                    case 2: // camera id
                        if (responseField.hasRemaining()) {
                            byte[] str = new byte[Math.min(9, responseField.remaining())];
                            responseField.get(str, 0, str.length);
                            try {
                                cameraId = new String(str, "UTF-8").intern();
                                // Here continue moves on to the next field, which has the same
                                // effect as break.
                                continue;
                            } catch (UnsupportedEncodingException e3) {
                                e3.printStackTrace();
                            }
                        }
                        break;
                    default:
                        ViewHelper.newBuilderFrom("unknow type:").append(field.type).toString();
                        break;
                }
            }


            ViewHelper.newBuilderFrom("cameraId:").append(cameraId).append(" ,responseCode:").append(responseCode)
                    .append(" ,failReason:").append(failReason).toString();

            // The callback is read only after parsing, so calling release first clears it and the
            // notification is skipped.
            if (callback != null) {
                callback.onResponse(this);
            }
        }).start();
    }
}
