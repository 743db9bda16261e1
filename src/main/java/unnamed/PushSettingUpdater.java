/*
 * Background task that registers a camera's push tokens with a local service and, on a successful
 * reply, records the incoming-call push flag. doInBackground picks a token from registerId, then
 * SplashScreen.pushToken, then Firebase. It builds the frame in the static CommandWriter.payload
 * list, sends it, and returns the raw reply buffer or null. onPostExecute checks the reply's
 * header, version and message type, then walks its type-length-value fields to decide
 * failedReason. doInBackground sets camInfo, which onPostExecute reads afterwards.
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

/**
 * Sends one register-token frame over UDP to local port 6037 and waits for a single reply; success
 * sets flag 0x2 of push_event in ZwaveShareData and Realm.
 */
public class PushSettingUpdater extends AsyncTask<CameraData, Void, byte[]> {

    public ZwaveShareData cameraDb = ZwaveShareData.instance();
    public CameraData camInfo;
    /**
     * Read from SplashScreen.pushToken when the task is constructed, not when it runs.
     */
    public String pushToken = SplashScreen.pushToken;

    @Override
    public byte[] doInBackground(CameraData[] params) {

        // Zero byte used as the placeholder for the length bytes and for byte 5 of the header.
        Byte i = (byte) 0;

        byte buf[] = null;

        // Only the first parameter is used.
        camInfo = params[0];



        if ( !camInfo.camId.equals("001001255") )   // camera id 001001255 gets no push registration
        {
            // registerId falls back to SplashScreen.pushToken when it is null or empty.
            String gcmToken = (params[0].registerId == null || params[0].registerId.equalsIgnoreCase("") ) ? SplashScreen.pushToken: params[0].registerId;


            String source = params[0].camId;
            if( gcmToken != null && gcmToken.equalsIgnoreCase("") ) // still empty: ask FirebaseInstanceId
            {
                gcmToken = FirebaseInstanceId.getInstance().getToken();
            }



            // If no token can be found, nothing is sent and null is returned, which onPostExecute
            // reports as failure reason 1.
            if (gcmToken != null) {
                Integer payloadSize = 0;
                DatagramSocket socket = null;
                String address = "127.0.0.1";
                int port = 6037;

                try {
                    socket = new DatagramSocket();
                    socket.setSoTimeout(30000);  // 30 second timeout
                    // A new list is assigned for each frame, so entries from an earlier frame do
                    // not carry over into this one.
                    CommandWriter.payload = new ArrayList<>();
                    CommandWriter.payload.add((byte) 0xAB);  // frame starter
                    CommandWriter.payload.add((byte) 0xCD);  // frame starter
                    CommandWriter.payload.add(i);            // length, set below
                    CommandWriter.payload.add(i);            // length, set below
                    // Bytes 4 to 6 of the header are 2, 0 and 0x88. The fields appended below
                    // start at byte 7.
                    CommandWriter.payload.add((byte) 2);
                    CommandWriter.payload.add(i);
                    CommandWriter.payload.add((byte) 0x88);

                    CommandWriter.writeWideStringCommand(2, source); // camera id
                    CommandWriter.writeWideStringCommand(14, params[0].save_account); // account/user id
                    CommandWriter.writeWideStringCommand(15, params[0].save_password); // password
                    CommandWriter.writeWideStringCommand(165, gcmToken); // FCM registration token
                    CommandWriter.writeWideStringCommand(210, pushToken ); // Token
                    // Keeps the existing push_event bits and adds 0x2. For example, push_event 1
                    // is sent as 3.
                    CommandWriter.writeIntWithChannel(166, 0x2 | (params[0].push_event)); // push event
                    CommandWriter.writeWideStringCommand(176, params[0].name);
                    CommandWriter.writeBooleanCommand(254, false);

                    payloadSize = CommandWriter.payload.size();

                    // The length is big-endian and excludes the 4-byte magic and length prefix.
                    // For example, a 300-byte frame stores 296 as 0x01 then 0x28.
                    CommandWriter.payload.set(2,(byte)((payloadSize - 4) >> 8 & 0xFF));
                    CommandWriter.payload.set(3,(byte)((payloadSize - 4) & 0xFF));

                    byte[] message = CommandWriter.toByteArray();

                    InetAddress inetAddr = InetAddress.getByName(address);
                    // Sends exactly payloadSize bytes of the frame.
                    DatagramPacket outPacket = new DatagramPacket(message, payloadSize ,inetAddr, port);
                    socket.send(outPacket);

                    // A reply longer than 1024 bytes is truncated to this buffer.
                    byte[] inBuf = new byte[1024];
                    DatagramPacket inPacket;
                    inPacket = new DatagramPacket(inBuf, inBuf.length);
                    // Blocks for up to 30 s. A timeout throws SocketTimeoutException, a subclass
                    // of InterruptedIOException, which is caught below and leaves buf null.
                    socket.receive(inPacket);
                    // getData returns the whole 1024-byte array, not only the received length, so
                    // bytes past the reply are zero.
                    buf = inPacket.getData();
                    socket.close();
                }
                catch (InterruptedIOException iioe) {}
                catch (UnknownHostException uhe) {
                    String s = "UnknownHostException, uhe = " + uhe.toString();
                } catch (SocketException se) {
                    String s = "SocketException = " + se.toString();
                } catch (IOException ie) {
                    String s = "IOException, ie = " + ie.toString();
                } finally {
                    // Closes the socket on every path; closing a DatagramSocket that is already
                    // closed has no effect.
                    if (socket != null)
                        socket.close();
                }
            }
        }


        return buf;
    }

    @Override
    public void onPostExecute(byte[] result) {

        int failedReason = 0;
        if (result == null) {
            // Null covers the excluded camera id, no token, a send or receive error, and a
            // timeout.
            failedReason = 1;
            String format = "設置 SetIncomingCall 失敗 cd.push_event : " + camInfo.push_event;
        } else {
            // Parse magic ID
            if ( (result[0] == (byte)0xAB) && (result[1] == (byte)0xCD) ) {
                // The magic matched. The reason stays 1 unless a later check, a 0x0A field or a
                // zero response code changes it.
                failedReason = 1;
                // Parse message version
                if ( 1 != result[4] ) {
                    String format = String.format("message format version %d incorrect", result[4]);
                    failedReason = -2;
                }
                // Parse message type
                else if (0x88 != ByteUtils.toUnsigned(result[5])) {
                    String format = String.format("message type %d isn't GSS_MSG_REGISTER_TOKEN_WITH_CAMID(%d)", result[5], 0x88);
                    failedReason = -3;
                }
                else {
                    // Parse length
                    int responseCode = 1;
                    int modelID = 0;
                    // Length is read big-endian from bytes 2 and 3. Because result is always 1024
                    // bytes, end is the stored length capped at 1024.
                    int messageLength = (((result[2] & 0xFF) << 8) + (result[3] & 0xFF));
                    int end = Math.min(messageLength, result.length);
                    // Each field is a type byte, a length byte, then the value. Only the first
                    // byte of each value is read.
                    for (int i = 6; i < end; ) {
                        // Stops on a negative length byte, or when the first value byte would lie
                        // at or past the end of the buffer.
                        if (i + 2 >= result.length || result[i + 1] < 0) {
                            break;
                        }
                        switch (result[i]) {
                            // Ignored
                            case 0x01:
                                break;
                            // Response Code
                            case 0x09:
                                responseCode = result[i + 2];
                                break;
                            // Failed Reason
                            case 0x0A:
                                failedReason = result[i + 2];
                                break;
                            // Model ID
                            case 0x28:
                                modelID = result[i + 2];
                                break;
                            case (byte)0xE2:
                                String push_is_OK = ViewHelper.concatStringInt("push is OK ?", result[i + 2]);
                                break;
                            // Unknown
                            default:
                                String format = String.format("unknown variable 0x%x", result[i]);
                                break;
                        }
                        // Accumulate memory pointer
                        i += (2 + (int) result[i + 1]);
                    }
                    // Only response code 0 counts as success, and it clears any reason field that
                    // was read. With no 0x09 field, responseCode stays 1 and the call fails.
                    if (0 == responseCode) {
                        String format = String.format("Play success! modelID = %d", modelID);
                        failedReason = 0;
                    } else {
                        String format = String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
                    }
                }
            } else {
                String format = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", result[0], result[1]);
                failedReason = -1;
            }
        }

        if( failedReason == 0 ) // success
        {

            // Sets the same 0x2 bit that was sent, then writes the camera to ZwaveShareData and to
            // Realm.
            camInfo.push_event |= 2; // incoming call push
            cameraDb.updateCamera2DB(camInfo.camId,camInfo);
            String format = "設置 SetIncomingCall 成功 cd.push_event : " + camInfo.push_event;
            // The default Realm instance is closed after use. executeTransaction runs
            // synchronously and commits at the end, or cancels if the lambda throws.
            Realm realm = Realm.getDefaultInstance();

            realm.executeTransaction( (realmObj) -> {
                // Only the first record with this camId is updated; if there is none, nothing is
                // written to Realm.
                CameraInfo cam = realmObj.where(CameraInfo.class).equalTo("camId",camInfo.camId).findFirst();
                if (cam != null) {
                    cam.setPush_event(camInfo.push_event);
                }

            });

            realm.close();
        }
        else
        {
            String format = "設置 SetIncomingCall 失敗 failedReason : " + failedReason;
        }
    }


}
