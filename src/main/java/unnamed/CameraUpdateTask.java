/*
 * Registers a push token for one camera over UDP and records the outcome. doInBackground builds a
 * tagged packet with CommandWriter, sends it to local port 6037 and waits up to ten seconds for
 * one reply datagram. onPostExecute checks the reply header, walks its tags and decides success.
 * On success it sets bit 8 of push_event and saves the camera through the repository and Realm. It
 * then calls the callback with the result.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class CameraUpdateTask extends AsyncTask<CameraData, Void, byte[]> {

    /**
     * Read from SplashScreen when the task is constructed and sent in the packet as tag 210.
     */
    public String pushKey = SplashScreen.deviceId;
    public ResultCallback callback;
    public CameraData camInfo;

    public ZwaveShareData repository;

    public CameraUpdateTask() {
        this.repository = ZwaveShareData.instance();
    }

    @Override
    public byte[] doInBackground(CameraData... params) {

        // Only the first argument is used. It is kept in camInfo because onPostExecute needs it
        // after the background work ends.
        this.camInfo = params[0];
        DatagramSocket localSocket = null;
        DatagramPacket rxPkt;
        byte[] rxMsg = null;

        // This camera ID is skipped without sending anything. The null result makes onPostExecute
        // report failure.
        if (camInfo.camId.equals("001001255"))
            return null;

        String pushToken;
        // Token order: the camera's own registerId if non-empty, otherwise SplashScreen.pushToken,
        // and if that is empty, FirebaseInstanceId. A null token sends nothing and returns null.
        if (params[0].registerId == null || params[0].registerId.equalsIgnoreCase("")) {
            pushToken = SplashScreen.pushToken;
        } else {
            pushToken = params[0].registerId;
        }

        String camID = params[0].camId;

        if (pushToken != null && pushToken.equalsIgnoreCase(""))
            pushToken = FirebaseInstanceId.getInstance().getToken();

        if (pushToken == null)
            return null;

        try {
            // The 10000 ms timeout bounds the receive below. If socket creation fails, the task
            // returns null and onPostExecute reports failure.
            localSocket = new DatagramSocket();
            localSocket.setSoTimeout(10000);
        } catch (SocketException se) {
            String message = "SocketException = " + se.toString();
            if (localSocket != null) {
                localSocket.close();
            }
            return null;
        }

        try {
            // The payload is a static list shared through CommandWriter, so it is replaced with a
            // fresh list before each build. The writer calls below append to it in order.
            CommandWriter.payload = new ArrayList<>();
            // Header layout: two magic bytes 0xAB 0xCD, two length bytes patched in later, version
            // 2, type 0, then the 0x88 message code.
            byte PktMagic1 = (byte) 0xAB;
            byte PktMagic2 = (byte) 0xCD;
            CommandWriter.payload.add(PktMagic1);
            CommandWriter.payload.add(PktMagic2);
            byte payload_len_HiByte = (byte) 0;
            CommandWriter.payload.add(payload_len_HiByte);
            byte payload_len_LoByte = (byte) 0;
            CommandWriter.payload.add(payload_len_LoByte);

            byte Msg_format_version = (byte) 2;
            CommandWriter.payload.add(Msg_format_version);

            byte Msg_type = (byte) 0;
            CommandWriter.payload.add(Msg_type);

            byte GSS_MSG_REGISTER_TOKEN_WITH_CAMID = (byte) 0x88;
            CommandWriter.payload.add(GSS_MSG_REGISTER_TOKEN_WITH_CAMID);

            String CamID = camID;
            // Each write adds one tagged field identified by the numeric tag passed in.
            CommandWriter.writeWideStringCommand(2, CamID);

            String userName = params[0].save_account;
            CommandWriter.writeWideStringCommand(14, userName);

            String AuthPassword = params[0].save_password;
            CommandWriter.writeWideStringCommand(15, AuthPassword);

            String PushToken = pushToken;
            CommandWriter.writeWideStringCommand(165, PushToken);

            String push_key = pushKey;
            CommandWriter.writeWideStringCommand(210, push_key);

            // Bit 8 is the same flag onPostExecute sets on success. For example, push_event 3 is
            // sent as 3 | 256 = 259.
            CommandWriter.writeIntWithChannel(166, params[0].push_event | (1 << 8));
            CommandWriter.writeBooleanCommand(258, true);

            String App_user_name = params[0].name;
            CommandWriter.writeWideStringCommand(176, App_user_name);

            boolean push_reboot = false;
            CommandWriter.writeBooleanCommand(254, push_reboot);

            // The length field counts every byte after the magic and length bytes. For example, a
            // list of 120 bytes gives 116, stored as hi 0x00 and lo 0x74.
            int payload_len = CommandWriter.payload.size();
            payload_len -= 4;
            CommandWriter.payload.set(2, (byte) (payload_len >> 8));   //payload_len_HiByte
            CommandWriter.payload.set(3, (byte) (payload_len & 0xFF)); //payload_len_LoByte

            byte[] txbuf = CommandWriter.toByteArray();

            String ipStr = "127.0.0.1";
            InetAddress rcunit_ia;

            try {
                rcunit_ia = InetAddress.getByName(ipStr);
                DatagramPacket txpkt;
                // payload_len + 4 equals the whole buffer, so every built byte is sent.
                txpkt = new DatagramPacket(txbuf, payload_len + 4, rcunit_ia, 6037);

                localSocket.send(txpkt);

                // The whole 1024-byte buffer is returned, whatever the reply length. The length
                // field in the reply decides how far it is parsed.
                byte[] recvbuf = new byte[1024];
                rxPkt = new DatagramPacket(recvbuf, recvbuf.length);
                // When no reply arrives within 10 s, a SocketTimeoutException (an
                // InterruptedIOException) is caught silently. rxMsg stays null and the result
                // counts as a failure.
                localSocket.receive(rxPkt);
                rxMsg = recvbuf;
            } catch (UnknownHostException uhe) {
                String message = "UnknownHostException, uhe = " + uhe.toString();
            } catch (InterruptedIOException ie) {
            } catch (IOException ie) {
                String message = "IOException, ie = " + ie.toString();
            }
        } finally {
            // Reached after a socket was created, whether or not the send and receive succeeded.
            localSocket.close();
        }

        return rxMsg;
    }

    @Override
    public void onPostExecute(byte[] result) {

        int index = 0;
        byte modelID = 0;
        byte errCode;

        // A null result covers the skipped camera, a missing token, a socket error, a send failure
        // and a timeout. All of these report false.
        if (result == null) {
            LogUtils.newBuilderFrom("rxMsg = null 設置 house mode push 失敗 cd.push_event : ").append(camInfo.push_event)
                    .append(" came id  =")
                    .append(camInfo.camId)
                    .toString();

            if (callback != null)
                callback.onResult(false);

            return;
        }

        // Reply checks in order: magic bytes (-1), format version 1 (-2), then message code 136
        // (-3). Any nonzero errCode ends in the failure branch.
        if (result[index] != (byte) 0xAB
                || result[index + 1] != (byte) 0xCD) {
            String errorStr = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
                    result[index], result[index + 1]);

            errCode = -1;
        } else if (1 != result[index + 4]) {
            String errorStr = String.format("message format version %d incorrect",
                    result[index + 4]);

            errCode = -2;
        } else if (136 != ByteUtils.toUnsigned(result[index + 5])) {
            String errorStr = String.format("message type %d isn't GSS_MSG_REGISTER_TOKEN_WITH_CAMID(%d)",
                    result[index + 5], 136);

            errCode = -3;
        } else {
            // Big-endian length from bytes 2 and 3. For example, 0x00 and 0x1A give 26, so tags
            // are read from offset 6 up to offset 30.
            int payload_len = (((result[index + 2] & 0xFF) << 8) + (result[index + 3] & 0xFF));

            // Tag 9 carries the registration result and tag 10 a failure reason. Tag 40 carries a
            // model ID. Unknown tags are ignored.
            byte regi_errno = 1; // failed if registered error code not receive
            errCode = 1;

            // walk the tag list: tag byte, length byte, then the value
            for (index = 6; index < payload_len + 4; index = LogUtils.nextTagOffset(result[index + 1], 2, index)) {
                switch (result[index]) {
                    case -30:
                        LogUtils.joinValue("push is OK ?", result[index + 2]);
                        break;
                    case 1:
                        break;
                    case 40:
                        modelID = result[index + 2];
                        break;
                    case 9:
                        regi_errno = result[index + 2];
                        break;
                    case 10:
                        errCode = result[index + 2];
                        break;
                    default:
                        String errorStr = String.format("unknown variable 0x%x", result[index]);
                        break;
                }
            }

            // Success depends only on a received tag 9 equal to 0. That success overrides any
            // reason sent in tag 10.
            if (regi_errno == 0) {
                String errorStr = String.format("Play success! modelID = %d", modelID);

                errCode = 0;
            } else {
                String errorStr = String.format("responseCode = %d, failedReason = %d", regi_errno, errCode);
            }
        }

        if (errCode == 0) {
            // The flag is set only after a confirmed reply, then saved both through the repository
            // and in Realm.
            camInfo.push_event |= (1 << 8);

            LogUtils.newBuilderFrom("設置 house mode push 成功 cd.push_event : ").append(camInfo.push_event)
                    .append(" came id  =")
                    .append(camInfo.camId)
                    .toString();

            repository.updateCamera2DB(camInfo.camId, camInfo);

            Realm realmInstance = Realm.getDefaultInstance();
            // The transaction runs synchronously on the calling thread, and the instance is closed
            // right after. If no CameraInfo matches camId, nothing is written to Realm.
            realmInstance.executeTransaction(realm -> {
                CameraInfo profile = realm.where(CameraInfo.class)
                        .equalTo("camId", camInfo.camId)
                        .findFirst();

                if (profile != null)
                    profile.setPush_event(camInfo.push_event);
            });
            realmInstance.close();
        } else
            LogUtils.newBuilderWith("設置 house mode push 失敗 failedReason : ", errCode, " came id  =")
                    .append(camInfo.camId)
                    .toString();

        // Each onPostExecute that gets past the null check reaches this call exactly once, with
        // true only when errCode is 0.
        if (callback != null)
            callback.onResult(errCode == 0);

    }

    /**
     * Receives the outcome of one task run on the thread that runs onPostExecute.
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }
}
