package unnamed;

import android.os.AsyncTask;

import com.cydenex.GSSc.NativeGSSc;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;

public class SetPatrolNameTask extends AsyncTask<String, Void, byte[]> {
    public CameraData cameraInfo;
    /**
     * Holds eight header ints followed by the encoded name bytes and a trailing 0, and is sent as
     * command 249.
     */
    public int[] payload;
    public Callback listener = null;
    public DatagramSocket socket = null;
    public String[] credentials = new String[2];
    /**
     * Sent as command 1 with a count of 1.
     */
    public int[] idPair = {0, 0};
    /**
     * Sent as command 248 with all five values.
     */
    public int[] settings = {1, 0, 0, 0, 0};

    public SetPatrolNameTask(CameraData contentGSS, int numType, String number, Callback faceNameCallback) {
        this.cameraInfo = contentGSS;
        this.listener = faceNameCallback;
        byte[] long2pa = NativeGSSc.native_encode_UTF8_To_ourCodec(number, number.getBytes().length);
        // The encoded name must be shorter than 22 bytes. Otherwise the task is cancelled and the
        // constructor returns.
        if (long2pa == null || long2pa.length >= 22) {
            cancel(true);
            PatrolNameCallback controlCallback = (PatrolNameCallback) this.listener;
            PatrolNameController.dispatchEvent(controlCallback.controller, PatrolNameResult.TYPE_SET_FAIL_NAME_ERROR);
            return;
        }
        // Index 3 holds the name length plus the trailing zero plus 4, and the last entry holds
        // the number type; a 5-byte name gives 10 there and a 14-int payload.
        int[] headerPart = {0, 123, 0, long2pa.length + 1 + 4, 0, 0, 0, numType};
        // The extra last element stays 0 and ends the name.
        int[] numPart = new int[long2pa.length + 1];
        for (int i = 0; i < long2pa.length; i++) {
            // Masking keeps each value in 0 to 255 instead of a negative int.
            numPart[i] = long2pa[i] & 0xff;
        }
        int[] idPair2 = new int[headerPart.length + numPart.length];
        System.arraycopy(headerPart, 0, idPair2, 0, headerPart.length);
        System.arraycopy(numPart, 0, idPair2, headerPart.length, numPart.length);
        this.payload = idPair2;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public byte[] doInBackground(String... strings) {
        // The account and password come from the camera data and are sent as commands 14 and 15.
        this.credentials[0] = this.cameraInfo.save_account;
        this.credentials[1] = this.cameraInfo.save_password;
        String cameraId = this.cameraInfo.camId;
        // Replaces the shared static list, which CommandWriter's helpers then append to while the
        // request is built.
        CommandWriter.payload = new ArrayList<>();
        try {
            this.socket = new DatagramSocket();
            // A reply not received within 43 seconds makes receive throw SocketTimeoutException,
            // an InterruptedIOException, so the task returns null.
            this.socket.setSoTimeout(43000);
            CommandWriter.payload.add((byte) -85);
            CommandWriter.payload.add((byte) -51);
            // Bytes 2 and 3 are placeholders for the length, patched once every command has been
            // added.
            CommandWriter.payload.add((byte) 0);
            CommandWriter.payload.add((byte) 0);
            CommandWriter.payload.add((byte) 2);
            CommandWriter.writeShortCommand(253);
            CommandWriter.writeIntArrayCommand(1, this.idPair, 1);
            CommandWriter.writeWideStringCommand(2, cameraId);
            CommandWriter.writeWideStringCommand(14, this.credentials[0]);
            CommandWriter.writeWideStringCommand(15, this.credentials[1]);
            CommandWriter.writeIntArrayCommand(248, this.settings, this.settings.length);
            CommandWriter.writeIntArrayCommand(249, this.payload, this.payload.length);
            CommandWriter.payload.add((byte) -2);
            int payloadSize = CommandWriter.payload.size();
            // The length excludes the two leading marker bytes and the two length bytes, so a
            // 60-byte request stores 56 as 0x00, 0x38.
            int messageLength = payloadSize - 4;
            CommandWriter.payload.set(2, (byte) (messageLength >> 8));
            CommandWriter.payload.set(3, (byte) (messageLength & 255));
            byte[] bArr = CommandWriter.toByteArray();
            String str = "info camid  =" + cameraId;
            InetAddress byName = InetAddress.getByName("127.0.0.1");
            // Only payloadSize bytes of the array are sent.
            DatagramPacket datagramPacket = new DatagramPacket(bArr, payloadSize, byName, 6037);
            try {
                this.socket.send(datagramPacket);
                // The whole 1 MiB buffer is returned rather than just the received bytes, so
                // onPostExecute relies on the length stored inside the reply.
                byte[] receiveData = new byte[1048576];
                DatagramPacket datagramPacket2 = new DatagramPacket(receiveData, receiveData.length);
                this.socket.setReceiveBufferSize(1048576);
                this.socket.receive(datagramPacket2);
                this.socket.close();
                this.socket = null;
                return receiveData;
            } catch (InterruptedIOException e2) {
                // Every failure yields null, which onPostExecute reports through onFailure.
                return null;
            } catch (IOException ie) {
                String str3 = "IOException, ie = " + ie.toString();
                return null;
            } catch (NullPointerException ne) {
                String str5 = "NULL_Exception, ie = " + ne.toString();
                return null;
            } catch (ArrayIndexOutOfBoundsException aiooe) {
                String str4 = "ArrayIndexOutOfBoundsException, ie = " + aiooe.toString();
                return null;
            }
        } catch (UnknownHostException e1) {
            String str2 = "UnknownHostException, uhe = " + e1.toString();
            return null;
        } catch (SocketException e4) {
            String str6 = "SocketException = " + e4.toString();
            return null;
        }
    }

    @Override
    public void onPostExecute(byte[] result) {
        if (result == null) {
            ((PatrolNameCallback) this.listener).onFailure();
            return;
        }
        byte failedReason = 0;
        // The reply must start with the same two marker bytes the request used.
        if (result[0] != -85 || result[1] != -51) {
            String str = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(result[0]), Byte.valueOf(result[1]));
            // Negative codes mark header errors and end in the final onFailure branch.
            failedReason = -1;
        } else if (1 != result[6]) {
            String str2 = String.format("message format version %d incorrect", Byte.valueOf(result[6]));
            failedReason = -2;
        } else if (254 != ByteUtils.toUnsignedInt(result[5])) {
            String str3 = String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", Byte.valueOf(result[5]), 254);
            failedReason = -3;
        } else {
            int recv_TransparentMessageId = 0;
            byte roseItemFailCode = 1;
            // Both codes default to 1, so a reply with no type 9 field counts as failed.
            byte responseCode = 1;
            int offset = 6;
            // The message size is read big-endian from bytes 2 and 3, so 0x01 0x20 gives 288.
            int msg_size = (ByteUtils.toUnsignedInt(result[2]) << 8) + ByteUtils.toUnsignedInt(result[3]);
            // Each field is a type byte, a size byte and then the value, which starts at offset3.
            while (offset < msg_size) {
                byte type = result[offset];
                int offset2 = offset + 1;
                byte size2 = result[offset2];
                int offset3 = offset2 + 1;
                switch (type) {
                    case 9:
                        responseCode = result[offset3];
                        break;
                    case 10:
                        roseItemFailCode = result[offset3];
                        break;
                    case 102:
                        // Reads a 16-bit big-endian id, so bytes 0x00 0x05 give 5.
                        recv_TransparentMessageId = (ByteUtils.toUnsignedInt(result[offset3]) << 8) + ByteUtils.toUnsignedInt(result[offset3 + 1]);
                        break;
                    case -7:
                        // Masking reads the size byte unsigned, so a size of 0x90 copies 144
                        // bytes.
                        byte[] discoveredModCameras = Arrays.copyOfRange(result, offset3, (size2 & 255) + offset3);
                        int idx = 0;
                        // Walks records with 4-byte headers and stops when fewer than 4 bytes
                        // remain.
                        while (idx + 3 < discoveredModCameras.length) {
                            byte modelID = discoveredModCameras[idx];
                            byte PType = discoveredModCameras[idx + 1];
                            int PTypeNumber = ByteUtils.toUnsignedInt(discoveredModCameras[idx + 2]) << 8;
                            int byteLens = PTypeNumber + 4;
                            idx = ViewHelper.nextOffset(discoveredModCameras[idx + 3], byteLens, idx);
                        }
                        break;
                }
                // ViewHelper.nextOffset steps past the field using its size byte and the 2-byte
                // type-and-size header.
                offset = ViewHelper.nextOffset(size2, 2, offset);
            }
            // Any nonzero message id overrides both codes and counts as success.
            if (recv_TransparentMessageId != 0) {
                responseCode = 0;
                roseItemFailCode = 0;
            }
            if (responseCode == 0) {
                String str10 = String.format("Play success! modelID = %d", (byte) 0);
                failedReason = 0;
            } else {
                String str11 = String.format("responseCode = %d, failedReason = %d", Byte.valueOf(responseCode), Byte.valueOf(roseItemFailCode));
                // The fail code becomes the result, so a response code of 1 with a fail code of 26
                // leads to the admin-error branch.
                failedReason = roseItemFailCode;
            }
        }
        // Passes the result code to ViewHelper.concatStringInt with its label before the outcome
        // is chosen.
        ViewHelper.concatStringInt("SetPatrolNameTask failedReason = ", failedReason);
        if (failedReason == 0) {
            ((PatrolNameCallback) this.listener).controller.reloadCameraInfo();
        } else if (failedReason == 26 || failedReason == 4) {
            PatrolNameCallback controlCallback = (PatrolNameCallback) this.listener;
            // For fail codes 26 and 4, the values captured in the callback are kept as the
            // controller's pending index and name before the admin error event is dispatched.
            controlCallback.controller.pendingIndex = ((PatrolNameCallback) this.listener).capturedA;
            ((PatrolNameCallback) this.listener).controller.pendingName = ((PatrolNameCallback) this.listener).capturedB;
            PatrolNameCallback controlCallback2 = (PatrolNameCallback) this.listener;
            PatrolNameController.dispatchEvent(controlCallback2.controller, PatrolNameResult.TYPE_SET_FAIL_ADMIN_ERROR);
        } else {
            ((PatrolNameCallback) this.listener).onFailure();
        }
    }

    /**
     * Only onFailure is declared, and every other result path goes through the PatrolNameCallback
     * cast.
     */
    public interface Callback {
        void onFailure();
    }
}
