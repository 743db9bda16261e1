/*
 * Shows and edits a camera's PPPoE settings (on or off, user name, password) through a UDP request
 * and reply exchanged with port 6037 on the local host. onCreate takes the CameraData from the
 * Intent extras and starts GetSettingsTask. That task sends a get request, parses the reply into a
 * NetworkSettings and only then calls initViews to bind and fill the radio buttons, text fields
 * and buttons. Edits go into editedSettings and pppoeCredentials. The update button, the on-screen
 * back button and the system back key all check the fields and start SetSettingsTask, which sends
 * those values together with the admin credentials that GetSettingsTask stored. Both tasks block
 * the page with a progress dialog, check the reply header and a response code, and close the page
 * when the OK button of an error dialog is pressed; SetSettingsTask also closes it on success.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.ClearableEditText;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;

import unnamed.LogUtils;
import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import unnamed.NetworkSettings;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

// ============================================================================================================
// 功能說明：「其他設定」「網路」「進階」頁面。
// ============================================================================================================
public class OtherSettingsnetworkAdv extends Activity {

    // ====================================================================================================
    // 變數宣告
    // ====================================================================================================
    public ClearableEditText confirmField;
    public ClearableEditText passwordField;
    public ClearableEditText usernameField;
    /**
     * Admin account and password at index 0 and 1. GetSettingsTask.doInBackground fills them from
     * the extras, and SetSettingsTask encodes them into its request, so a set request relies on a
     * get having run first.
     */
    public String[] adminCredentials = new String[2];
    /**
     * Bound in initViews and hidden at first. Its visibility also serves as the unsaved-edits test
     * in both back handlers, so anything that shows or hides it changes whether leaving asks to
     * save.
     */
    public Button updateButton;
    public TextView usernameLabel;
    public TextView passwordLabel;
    public TextView confirmLabel;
    public CameraData cameraData;
    public Bundle extras;          // 接收傳入的資料 : CameraData, admin_account, admin_pw
    /**
     * Replaced by the parsed reply in GetSettingsTask.onPostExecute. The radio buttons write
     * pppoe_enable here, and SetSettingsTask reads it when encoding the request.
     */
    public NetworkSettings editedSettings = new NetworkSettings();     // 修改後的設定值
    /**
     * After loading this refers to the same object as editedSettings, so radio clicks that change
     * pppoe_enable show up here too. initViews reads it to fill the form.
     */
    public NetworkSettings loadedSettings; // 取回的設定值
    /**
     * Assigned in initViews; the back handlers read its checked state to decide whether to offer
     * saving.
     */
    public RadioButton pppoeOnButton;
    public String confirmPassword;
    /**
     * PPPoE user name and password at index 0 and 1, copied from the text fields just before each
     * SetSettingsTask starts.
     */
    public String[] pppoeCredentials = new String[2];
    public ZwaveShareData fontHelper = ZwaveShareData.instance();
    /**
     * Set true only after initViews has filled the views; the radio-button listeners reveal the
     * update button only while it is true.
     */
    public boolean settingsLoaded = false;  // 判斷取回的設定是否都已 Load 進 UI






    // ====================================================================================================
    // 類別宣告 : 將設定值送到伺服器設定
    // ====================================================================================================
    public class SetSettingsTask extends AsyncTask<String, Void, byte[]> {
        /**
         * Built together with the task object, on the UI thread. The back key on it cancels
         * waiting and closes the page.
         */
        public final LoadingDialog progressDialog = LoadingDialog.newInstance(OtherSettingsnetworkAdv.this);
        /**
         * Written by the dialog's key listener; onPostExecute reads it to drop a reply that
         * arrives after the user has left.
         */
        public boolean cancelled = false;

        /**
         * Encodes a set request from adminCredentials, editedSettings.pppoe_enable and
         * pppoeCredentials, sends it to port 6037 on the local host and waits up to 20 seconds for
         * one reply. params[0] is the camId, and exactly its first nine ASCII bytes go into the
         * packet, so it must be at least nine characters long. Returns the whole 1514-byte receive
         * buffer, or null on any socket error or timeout.
         */
        @Override
        public byte[] doInBackground(String... params) {
            DatagramPacket recvPacket;
            byte[] recvData = new byte[1514];
            String macAddress = params[0];
            DatagramSocket datagramSocket = null;

            try {
                // Create UDP socket.
                datagramSocket = new DatagramSocket();
                // 20,000 ms. A receive timeout throws SocketTimeoutException, which is an
                // InterruptedIOException, so it ends in the first inner handler and a null result.
                datagramSocket.setSoTimeout(20000);

                byte[] macAscii = EncodingUtils.getAsciiBytes(macAddress);
                byte[] usernameAscii = EncodingUtils.getAsciiBytes(adminCredentials[0]);
                byte[] passwordAscii = EncodingUtils.getAsciiBytes(adminCredentials[1]);
                byte[] pppoeUsernameAscii = EncodingUtils.getAsciiBytes(pppoeCredentials[0]);
                byte[] pppoePasswordAscii = EncodingUtils.getAsciiBytes(pppoeCredentials[1]);

                int pppoeUsernameLen = pppoeUsernameAscii.length;
                int pppoePasswordLen = pppoePasswordAscii.length;

                // The 40 fixed bytes are: 6 of header, 3 for the first field, 12 for the camId
                // field, 3 each for the tag, length and terminator of the four strings, 6 for the
                // enable flag, and 1 trailer. Example: admin "admin"/"1234" and PPPoE
                // "user"/"pass" give 5+4+4+4+40 = 57 bytes.
                int byteCount = usernameAscii.length + passwordAscii.length + pppoeUsernameLen + pppoePasswordLen + 40;


                // Create messge packet.
                byte[] sendPacketData = new byte[byteCount];
                // Header: magic 0xAB 0xCD, a two-byte count of the bytes after the first four
                // (byte 2 is written as 0 and byte 3 gets the cast value, 53 in the example
                // above), format version 1, and then the message type.
                sendPacketData[0] = (byte) 0xAB;
                sendPacketData[1] = (byte) 0xCD;
                sendPacketData[2] = 0x00;
                sendPacketData[3] = (byte) (byteCount - 4);
                sendPacketData[4] = 0x01;
                sendPacketData[5] = 0x6a; // GSS_MSG_SET_ADVANCED_NETWORK_INFO_REQ(106)
                // From here on the body is a run of fields, each made of a tag byte, a length byte
                // and that many value bytes. This first field is tag 1 with the single value 1.
                sendPacketData[6] = (byte) 0x01;
                sendPacketData[7] = (byte) 0x01;
                sendPacketData[8] = (byte) 0x01;
                // Tag 2 with length 10: the nine camId bytes followed by a 0 terminator.
                sendPacketData[9] = (byte) 0x02;
                sendPacketData[10] = 10;
                sendPacketData[11] = macAscii[0];
                sendPacketData[12] = macAscii[1];
                sendPacketData[13] = macAscii[2];
                sendPacketData[14] = macAscii[3];
                sendPacketData[15] = macAscii[4];
                sendPacketData[16] = macAscii[5];
                sendPacketData[17] = macAscii[6];
                sendPacketData[18] = macAscii[7];
                sendPacketData[19] = macAscii[8];
                sendPacketData[20] = 0x00;
                // Tag 0x0e holds the admin account. Its length is the byte count plus one for the
                // 0 terminator written right after the bytes.
                sendPacketData[21] = 0x0e;
                sendPacketData[22] = (byte) (1 + usernameAscii.length);
                for(int i = 0 ; i < usernameAscii.length ; i++) sendPacketData[23 + i] = usernameAscii[i];
                sendPacketData[23 + usernameAscii.length] = 0x00;
                // Tag 0x0f holds the admin password, laid out the same way. Every later offset is
                // counted from 26 plus both admin lengths, which is where this password's
                // terminator sits.
                sendPacketData[24 + usernameAscii.length] = 0x0f;
                sendPacketData[25 + usernameAscii.length] = (byte) (1 + passwordAscii.length);
                for(int i = 0 ; i < passwordAscii.length ; i++) sendPacketData[26 + usernameAscii.length + i] = passwordAscii[i];
                sendPacketData[26 + usernameAscii.length + passwordAscii.length] = 0x00;
                // Tag 0x83 with length 4, followed by pppoe_enable as a four-byte value.
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 1] = (byte) 0x83;
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2] = 0x04;
                int pppoe_enable = editedSettings.pppoe_enable;
                byte[] pppoe_enableArray = new byte[4];
                // Fills the array from the last index back, taking the low byte and then shifting
                // right by 8, so the int goes out big-endian: 1 becomes 00 00 00 01.
                for (int i = pppoe_enableArray.length - 1; i > -1; i--) {
                    pppoe_enableArray[i] = new Integer((pppoe_enable & 0xFF)).byteValue();
                    pppoe_enable = pppoe_enable >> 8;
                }
                System.arraycopy(pppoe_enableArray, 0, sendPacketData, 26 + usernameAscii.length + passwordAscii.length + 2 + 1, pppoe_enableArray.length);



                // Tag 0x84 carries the PPPoE user name plus its 0 terminator, so its length is the
                // byte count + 1.
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 1 + pppoe_enableArray.length] = (byte) 0x84;
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 1 + pppoe_enableArray.length + 1] = (byte) (1 + pppoeUsernameLen);
                for(int i = 0 ; i < pppoeUsernameLen ; i++)
                    sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 1 + pppoe_enableArray.length + 1 + 1 + i] = pppoeUsernameAscii[i];
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 1 + pppoe_enableArray.length + 1 + 1 + pppoeUsernameLen] = 0x00;

                // Tag 0x85 carries the PPPoE password. Its bytes start 12 plus the PPPoE user
                // length past the admin-password terminator, so the last one lands just before
                // byteCount - 2.
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 1 + pppoe_enableArray.length + 1 + 1 + pppoeUsernameLen + 1] = (byte) 0x85;
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 1 + pppoe_enableArray.length + 1 + 1 + pppoeUsernameLen + 1 + 1] = (byte) (1 + pppoePasswordLen);
                for(int i = 0 ; i < pppoePasswordLen ; i++)
                    sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 1 + pppoe_enableArray.length + 1 + 1 + pppoeUsernameLen + 1 + 1 + 1 + i] = pppoePasswordAscii[i];
                // The PPPoE password terminator and then the 0xFE trailer fill the final two
                // slots, which the 40 fixed bytes reserve exactly.
                sendPacketData[byteCount - 2] = 0x00;

                sendPacketData[byteCount - 1] = (byte) 0x0FE;

                // Send UDP packet to the local host and receive respond packet.
                recvPacket = new DatagramPacket(
                        sendPacketData,
                        byteCount,
                        InetAddress.getLocalHost(),
                        6037);
                try {
                    datagramSocket.send(recvPacket);

                    // The reply can be up to 1514 bytes. recvData is returned whole, so bytes past
                    // the received length stay zero and the parser stops on the length in the
                    // header.
                    recvPacket = new DatagramPacket(recvData, recvData.length);
                    datagramSocket.receive(recvPacket);
                    datagramSocket.close();
                } catch (InterruptedIOException ix) {
                    datagramSocket.close();
                    return null;
                } catch (IOException ie) {
                    String message = "IOException, ie = " + ie.toString();
                    datagramSocket.close();
                    return null;
                }
            }
            catch (SocketException se) {
                // Thrown by socket creation or setSoTimeout. Send and receive failures are
                // SocketException or other IOException subclasses, and the inner handlers catch
                // them first.
                String message = "SocketException = " + se.toString();
                return null;
            }
            catch (UnknownHostException uhe) {
                // Thrown by InetAddress.getLocalHost when the local host name cannot be resolved
                // to an address.
                String message = "UnknownHostException, uhe = " + uhe.toString();
                return null;
            }
            finally {
                // Runs on every path, including the early null returns and a successful receive.
                if (datagramSocket != null)
                    datagramSocket.close();
            }

            // Reached only after a reply has been received into recvData.
            return recvData;
        }

        /**
         * Runs on the UI thread before the send. The progress dialog cannot be dismissed by
         * touching outside it. The first press of back (repeat count 0) marks the task cancelled,
         * dismisses the dialog and finishes the Activity instead of waiting for the reply.
         */
        @Override
        public void onPreExecute() {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        cancelled = true;
                        dialog.dismiss();
                        finish();
                        return true;
                    }

                    return false;
                }
            });
            progressDialog.show();
        }

        @Override
        public void onPostExecute(byte[] result) {
            // A reply that arrives after back was pressed, or after the dialog is no longer
            // showing, is ignored, so no result dialog appears over a finishing page.
            if (cancelled || !progressDialog.isShowing()) {return;}
            else { progressDialog.dismiss();}

            // null means a timeout or socket error. The failure dialog is not cancelable, and its
            // OK closes the page.
            if (result == null)
            {

                DialogBuilder.DialogClickListener clickLis = (dialog, which) -> finish();
                DialogBuilder rl = new DialogBuilder(OtherSettingsnetworkAdv.this);
                rl.setMessage(R.string.settings_updated_failed);
                rl.setCancelable(false);
                LogUtils.showDialogAndCancel(rl, R.string.ok, clickLis, R.string.error);
                rl.create();
                try {
                    rl.show();
                } catch (Exception e) {}
                return;
            }

            // Result code: 0 for success, -1 for wrong magic, -2 for wrong version, -3 for wrong
            // reply type, and otherwise the failedReason the device reported.
            int playback_rs;
            if ((result[0] != (byte) 0xAB) || (result[1] != (byte) 0xCD))
            {
                String message = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", result[0], result[1]);
                playback_rs = -1;
            }
            else
            {
                int i = 0;
                String message;
                if (1 != result[4]) {
                    message = String.format("message format version %d incorrect", result[4]);
                    playback_rs = -2;
                }
                else if (107 != result[5]) {
                    message = String.format("message type %d isn't GSS_MSG_SET_ADVANCED_NETWORK_INFO_REP(%d)", result[5], 107);
                    playback_rs = -3;
                }
                else {
                    // Big-endian length from bytes 2 and 3. Fields are read from offset 6 while i
                    // is below this length and a value byte still fits in the buffer.
                    int variable_data_len = ((result[2] & 0xFF) << 8) + (result[3] & 0xFF);
                    // Both default to 1, so a reply without tag 9 counts as a failure with reason
                    // 1.
                    int responseCode = 1;
                    int failedReason = 1;
                    int modelID = 0;
                    // Each step skips the tag, the length byte and the value. Example: bytes 09 01
                    // 00 at offset 6 set responseCode to 0 and move i to 9. Each value is read as
                    // a single signed byte.
                    for (i = 6; i < variable_data_len && i + 2 < result.length; i += 2 + (result[i+1] & 0xFF)) {
                        switch (result[i]) {
                            case 40: modelID = result[i+2]; break;
                            case 9:  responseCode = result[i+2]; break;
                            case 10: failedReason = result[i+2]; break;
                            case 1: break;
                            default: message = String.format("unknown variable 0x%x", result[i]); break;
                        }
                    }
                    // 如果成功,則responseCode = 0,否則回傳 failedReason
                    if (0 == responseCode)
                    {
                        playback_rs = 0x00;
                        message = String.format("Play success! modelID = %d", modelID);
                    }
                    else
                    {
                        playback_rs = failedReason;
                        message = String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
                    }
                }
            }

            // Only success closes the page directly; on failure the page stays until the user
            // presses OK on the error dialog.
            if(playback_rs == 0x00) // 成功 : 結束 Activity
            {
                finish();
            }
            else // 失敗 : show alert dialog
            {

                int errId;

                // Reason 5 shows get_settings_failed. Reason 4 and every other code, including the
                // negative header errors, show settings_updated_failed.
                if (playback_rs == 0x04)
                    errId = R.string.settings_updated_failed;
                else if (playback_rs == 0x05)
                    errId = R.string.get_settings_failed;
                else
                    errId = R.string.settings_updated_failed;

                String message = "Faield reason = " + playback_rs + ". errId = " + errId;

                // show alert diaglog on UI
                DialogBuilder.DialogClickListener clickLis = (dialog, which) -> finish();
                DialogBuilder rl = new DialogBuilder(OtherSettingsnetworkAdv.this);
                rl.setMessage(errId);
                rl.setCancelable(false);
                LogUtils.showDialogAndCancel(rl, R.string.ok, clickLis, R.string.error);
                rl.create();
                try {
                    rl.show();
                } catch (Exception e) {}
                return;
            }
        }

    }


    // ====================================================================================================
    // 類別宣告 : 從伺服器取出進階設定值
    // ====================================================================================================
    public class GetSettingsTask extends AsyncTask<String, Void, byte[]> {
        /**
         * Same pattern as in SetSettingsTask: back on this dialog cancels waiting and closes the
         * page.
         */
        public final LoadingDialog progressDialog = LoadingDialog.newInstance(OtherSettingsnetworkAdv.this);
        public boolean cancelled = false;

        /**
         * First copies admin_account and admin_pw from the extras into adminCredentials. It then
         * sends a get request of type 104 with those credentials and the first nine camId bytes,
         * and waits up to 10 seconds for a reply. Returns the 1514-byte buffer, or null on a
         * timeout or socket error.
         */
        @Override
        public byte[] doInBackground(String... params) {
            DatagramPacket recvPacket;
            byte[] recvData = new byte[1514];
            String macAddress = params[0];


            // get admin credentials from the intent extras
            String admin_account = (String) extras.getSerializable("admin_account");
            String admin_pw = (String) extras.getSerializable("admin_pw");
            // Kept for SetSettingsTask, which encodes the same two strings into its request
            // without reading the extras again.
            adminCredentials[0] = admin_account;
            adminCredentials[1] = admin_pw;

            DatagramSocket datagramSocket = null;
            try {
                // Create UDP socket.
                datagramSocket = new DatagramSocket();
                datagramSocket.setSoTimeout(10000);


                byte[] macAscii = EncodingUtils.getAsciiBytes(macAddress);
                byte[] usernameAscii = EncodingUtils.getAsciiBytes(adminCredentials[0]);
                byte[] passwordAscii = EncodingUtils.getAsciiBytes(adminCredentials[1]);

                // The same 40 fixed bytes as the set request, but with empty PPPoE strings. With
                // admin "admin"/"1234" the packet is 49 bytes and byte 3 holds 45.
                int byteCount = usernameAscii.length + passwordAscii.length + 40;

                // Create messge packet.
                byte[] sendPacketData = new byte[byteCount];
                sendPacketData[0] = (byte) 0xAB;
                sendPacketData[1] = (byte) 0xCD;
                sendPacketData[2] = 0x00;
                sendPacketData[3] = (byte) (byteCount - 4);
                sendPacketData[4] = 0x01;
                sendPacketData[5] = 0x68; // GSS_MSG_GET_ADVANCED_NETWORK_INFO_REQ(104)
                sendPacketData[6] = (byte) 0x01;
                sendPacketData[7] = (byte) 0x01;
                sendPacketData[8] = (byte) 0x01;
                sendPacketData[9] = (byte) 0x02;
                sendPacketData[10] = 10;
                sendPacketData[11] = macAscii[0];
                sendPacketData[12] = macAscii[1];
                sendPacketData[13] = macAscii[2];
                sendPacketData[14] = macAscii[3];
                sendPacketData[15] = macAscii[4];
                sendPacketData[16] = macAscii[5];
                sendPacketData[17] = macAscii[6];
                sendPacketData[18] = macAscii[7];
                sendPacketData[19] = macAscii[8];
                sendPacketData[20] = 0x00;
                sendPacketData[21] = 0x0e;
                sendPacketData[22] = (byte) (1 + usernameAscii.length);
                for(int i = 0 ; i < usernameAscii.length ; i++) sendPacketData[23 + i] = usernameAscii[i];
                sendPacketData[23 + usernameAscii.length] = 0x00;
                sendPacketData[24 + usernameAscii.length] = 0x0f;
                sendPacketData[25 + usernameAscii.length] = (byte) (1 + passwordAscii.length);
                for(int i = 0 ; i < passwordAscii.length ; i++) sendPacketData[26 + usernameAscii.length + i] = passwordAscii[i];
                sendPacketData[26 + usernameAscii.length + passwordAscii.length] = 0x00;
                // The PPPoE fields are sent with no content: enable as four zero bytes, then tags
                // 0x84 and 0x85, each with length 1 and only its 0 terminator.
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 1] = (byte) 0x83;
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2] = 0x04;
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 1] = 0x0;
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 2] = 0x0;
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 3] = 0x0;
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 4] = 0x0;
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 4 + 1] = (byte) 0x84;
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 4 + 1 + 1] = (byte) 0x01;
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 4 + 1 + 1 + 1] = (byte) 0x0;
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 4 + 1 + 1 + 1 + 1] = (byte) 0x85;
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 4 + 1 + 1 + 1 + 2] = (byte) 0x01;
                sendPacketData[26 + usernameAscii.length + passwordAscii.length + 2 + 4 + 1 + 1 + 1 + 2 + 1] = (byte) 0x0;
                // The 0xFE trailer lands at byteCount - 1, directly after the 0x85 terminator, so
                // no byte is left unwritten.
                sendPacketData[byteCount - 1] = (byte) 0x0FE;



                // Send UDP packet to the local host and receive respond packet.
                recvPacket = new DatagramPacket(
                        sendPacketData,
                        byteCount,
                        InetAddress.getLocalHost(),
                        6037);
                try {
                    datagramSocket.send(recvPacket);

                    recvPacket = new DatagramPacket(recvData, recvData.length);
                    datagramSocket.receive(recvPacket);
                    datagramSocket.close();
                } catch (InterruptedIOException ix) {
                    if(datagramSocket != null)
                        datagramSocket.close();

                    return null;
                } catch (IOException ie) {
                    String message = "IOException, ie = " + ie.toString();
                    if(datagramSocket != null)
                        datagramSocket.close();

                    return null;
                }

            }
            catch (SocketException se) {
                String message = "SocketException = " + se.toString();
                return null;
            }
            catch (UnknownHostException uhe) {
                String message = "UnknownHostException, uhe = " + uhe.toString();
                return null;
            }
            finally {
                if (datagramSocket != null)
                    datagramSocket.close();
            }

            return recvData;
        }

        @Override
        public void onPreExecute() {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        cancelled = true;
                        dialog.dismiss();
                        finish();
                        return true;
                    }

                    return false;
                }
            });
            progressDialog.show();
        }

        @Override
        public void onPostExecute(byte[] result) {
            // Same cancellation rule as in SetSettingsTask: a reply after back, or after the
            // dialog has gone, is dropped.
            if (cancelled || !progressDialog.isShowing()) {return;}
            else { progressDialog.dismiss();}

            // Without a reply there is nothing to show, so the dialog's OK closes the page.
            if (result == null) {
                DialogBuilder.DialogClickListener clickLis = (dialog, which) -> finish();
                DialogBuilder rl = new DialogBuilder(OtherSettingsnetworkAdv.this);
                rl.setMessage(R.string.get_settings_failed);
                rl.setCancelable(false);
                LogUtils.showDialogAndCancel(rl, R.string.ok, clickLis, R.string.error);
                rl.create();
                try {
                    rl.show();
                } catch (Exception e) {}
                return;
            }


            int playback_rs;
            if ((result[0] != (byte) 0xAB) || (result[1] != (byte) 0xCD))
            {
                String message = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", result[0], result[1]);
                playback_rs = -1;
            }
            else
            {
                int i = 0;
                String message;
                if (1 != result[4]) {
                    message = String.format("message format version %d incorrect", result[4]);
                    playback_rs = -2;
                }
                else if (105 != result[5]) {
                    message = String.format("message type %d isn't GSS_MSG_GET_ADVANCED_NETWORK_INFO_REP(%d)", result[5], 105);
                    playback_rs = -3;
                }
                else {
                    int variable_data_len = ((result[2] & 0xFF) << 8) + (result[3] & 0xFF);
                    int responseCode = 1;
                    int failedReason = 1;
                    int modelID = 0;
                    // Same field walk as in SetSettingsTask. Tags other than 40, 9, 10 and 1 are
                    // skipped by their length byte without any effect.
                    for (i = 6; i < variable_data_len && i + 2 < result.length; i += 2 + (result[i+1] & 0xFF)) {
                        switch (result[i]) {
                            case 40: modelID = result[i+2]; break;
                            case 9:  responseCode = result[i+2]; break;
                            case 10: failedReason = result[i+2]; break;
                            case 1: break;
                            default: break;
                        }
                    }
                    // 如果成功,則responseCode = 0,否則回傳 failedReason
                    if (0 == responseCode)
                    {
                        playback_rs = 0x00;
                        message = String.format("Play success! modelID = %d", modelID);
                    }
                    else
                    {
                        playback_rs = failedReason;
                        message = String.format("responseCode = %d, failedReason = %d", responseCode,  failedReason);
                    }
                }
            }


            // check admin and password. Fail : Show alert dialog.
            if(playback_rs != 0x00) {
                int errId;
                if (playback_rs == 0x04)
                    errId = R.string.settings_updated_failed;
                else if (playback_rs == 0x05)
                    errId = R.string.get_settings_failed;
                else
                    errId = R.string.getsettings_get_Other_settings_failed;

                String message = "Faield reason = " + playback_rs + ". errId = " + errId;


                // show alert diaglog on UI
                DialogBuilder.DialogClickListener clickLis = (dialog, which) -> finish();
                DialogBuilder rl = new DialogBuilder(OtherSettingsnetworkAdv.this);
                rl.setMessage(errId);
                rl.setCancelable(false);
                rl.setPositiveButton(R.string.ok, clickLis);
                rl.hideCancelButton();
                rl.setTitle(R.string.error);
                rl.create();
                try {
                    rl.show();
                } catch (Exception e) {}
            }

            // Reached on failure as well as on success, so the form is built from the buffer even
            // while the error dialog is showing.
            editedSettings = new NetworkSettings() ;
            editedSettings.Parse(result);
            // From here loadedSettings and editedSettings are one object, and edits to
            // pppoe_enable change both.
            loadedSettings = editedSettings;
            initViews();
            // Set after initViews has bound and filled the views. From now on, radio clicks also
            // reveal the update button.
            settingsLoaded = true;
        }





    }


    // ====================================================================================================
    // 初始化頁面
    // ====================================================================================================
    public void initViews() {

        // Called from GetSettingsTask.onPostExecute after parsing; the layout was already set in
        // onCreate, so these lookups find the views.
        pppoeOnButton = (RadioButton) findViewById(R.id.pppoe_on_RB);
        RadioButton pppoeOffButton = (RadioButton) findViewById(R.id.pppoe_off_RB);
        LinearLayout pppoe_linear = (LinearLayout) findViewById(R.id.info_data);

        // Username, password and confirm password fields
        usernameField = (ClearableEditText) findViewById(R.id.network_username_editText);
        passwordField = (ClearableEditText) findViewById(R.id.network_pw_editText);
        confirmField = (ClearableEditText) findViewById(R.id.network_pw_confirm_editText);

        // Touching any of the three fields reveals the update button. Returning false lets the
        // edit text still handle the touch for focus and cursor placement.
        usernameField.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateButton.setVisibility(View.VISIBLE);
                return false;
            }
        });
        passwordField.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateButton.setVisibility(View.VISIBLE);
                return false;
            }
        });
        confirmField.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateButton.setVisibility(View.VISIBLE);
                return false;
            }
        });



        // Marquee on
        usernameLabel = (TextView) findViewById(R.id.network_username);
        usernameLabel.setSelected(true);

        passwordLabel = (TextView) findViewById(R.id.network_pw);
        passwordLabel.setSelected(true);

        confirmLabel = (TextView) findViewById(R.id.other_network_pw_confirm);
        confirmLabel.setSelected(true);

        // back button
        Button back_btn = (Button) findViewById(R.id.other_settings_back);
        back_btn.setSelected(true);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save question appears only when the update button is visible and PPPoE is
                // on. After switching PPPoE off, back closes the page without asking.
                if(updateButton.getVisibility() == View.VISIBLE && pppoeOnButton.isChecked())
                {
                    DialogBuilder rl = new DialogBuilder(OtherSettingsnetworkAdv.this);
                    rl.setMessage(R.string.do_you_want_save);
                    // Yes repeats the update button's checks but always requires all three fields.
                    // On a check failure the page stays open with an error; on valid input
                    // SetSettingsTask closes the page after a successful reply.
                    rl.setPositiveButton(R.string.yes, (dialog, which) -> {
                        if(cameraData!=null){
                            pppoeCredentials[0] = usernameField.getText().toString();
                            pppoeCredentials[1] = passwordField.getText().toString();
                            confirmPassword = confirmField.getText().toString();

                            if ((pppoeCredentials[0].equalsIgnoreCase("")) || (pppoeCredentials[1].equalsIgnoreCase("")) || (confirmPassword.equalsIgnoreCase(""))) {
                                DialogBuilder rl2 = new DialogBuilder(OtherSettingsnetworkAdv.this);
                                rl2.setMessage(R.string.field_cannot_be_null);
                                rl2.setCancelable( false);
                                rl2.setPositiveButton( R.string.ok, null);
                                rl2.hideCancelButton();
                                rl2.setTitle(R.string.error);
                                rl2.create();
                                try {
                                    rl2.show();
                                } catch (Exception e) {}
                            }
                            else if (!(pppoeCredentials[1].equals(confirmPassword))) {
                                DialogBuilder.DialogClickListener clickLis = (dialog2, which2) -> {};
                                DialogBuilder rl2 = new DialogBuilder(OtherSettingsnetworkAdv.this);
                                rl2.setMessage(R.string.admin_login_pwConfirm_error);
                                rl2.setCancelable( false);
                                rl2.setPositiveButton( R.string.ok, clickLis);
                                rl2.hideCancelButton();
                                rl2.setTitle(R.string.error);
                                rl2.create();
                                try {
                                    rl2.show();
                                } catch (Exception e) {}
                            }
                            else {
                                new SetSettingsTask().execute(new String[]{cameraData.camId});
                            }
                        }
                    });

                    // No drops the edits and closes the page without sending anything.
                    rl.setNegativeButton(R.string.no, (dialog, which) -> finish());
                    rl.setCancelable(false);
                    rl.create();
                    rl.show();
                }
                else
                {
                    finish();
                }

            }
        });

        // pppoe update button
        updateButton = (Button) findViewById(R.id.pppoe_update_button);
        updateButton.setSelected(true);
        // Starts hidden and becomes visible on a field touch, or on a radio click once
        // settingsLoaded is true.
        updateButton.setVisibility(View.INVISIBLE);

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraData != null) {
                    pppoeCredentials[0] = usernameField.getText().toString();
                    pppoeCredentials[1] = passwordField.getText().toString();
                    confirmPassword = confirmField.getText().toString();


                    // With PPPoE on, all fields must be filled (the confirmation only while the on
                    // button is checked) and the passwords must match. With PPPoE off, the request
                    // goes out without checks but still carries whatever the fields hold. For any
                    // other pppoe_enable value nothing is sent.
                    if (editedSettings.pppoe_enable == 1) {
                        if ((pppoeCredentials[0].equalsIgnoreCase("")) || (pppoeCredentials[1].equalsIgnoreCase("")) || ((confirmPassword.equalsIgnoreCase("")) && pppoeOnButton.isChecked())) {
                            DialogBuilder rl2 = new DialogBuilder(OtherSettingsnetworkAdv.this);
                            rl2.setMessage(R.string.field_cannot_be_null);
                            rl2.setCancelable( false);
                            rl2.setPositiveButton( R.string.ok, null);
                            rl2.hideCancelButton();
                            rl2.setTitle(R.string.error);
                            rl2.create();
                            try {
                                rl2.show();
                            } catch (Exception e) {}
                        } else if (!(pppoeCredentials[1].equals(confirmPassword))) {
                            DialogBuilder.DialogClickListener clickLis = (dialog, which) -> {};
                            DialogBuilder rl2 = new DialogBuilder(OtherSettingsnetworkAdv.this);
                            rl2.setMessage(R.string.admin_login_pwConfirm_error);
                            rl2.setCancelable( false);
                            rl2.setPositiveButton( R.string.ok, clickLis);
                            rl2.hideCancelButton();
                            rl2.setTitle(R.string.error);
                            rl2.create();
                            try {
                                rl2.show();
                            } catch (Exception e) {}
                        } else {
                            new SetSettingsTask().execute(new String[]{cameraData.camId});



                        }
                    }else if(editedSettings.pppoe_enable ==0){
                        new SetSettingsTask().execute(new String[] {cameraData.camId});
                    }

                }
            }
        });

        // radio button controller
        pppoeOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show the Update button
                if (settingsLoaded)
                    updateButton.setVisibility(View.VISIBLE);
                // Shows the PPPoE block and enables its fields; the 1 written to editedSettings is
                // the value SetSettingsTask encodes.
                pppoe_linear.setVisibility(View.VISIBLE);
                editedSettings.pppoe_enable = 1;
                usernameField.setEnabled(true);
                passwordField.setEnabled(true);
                confirmField.setEnabled(true);
            }
        });
        pppoeOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show the Update button
                if (settingsLoaded)
                    updateButton.setVisibility(View.VISIBLE);
                // INVISIBLE hides the block but keeps its space in the layout. The fields are
                // disabled, and their text is still copied into a later request.
                pppoe_linear.setVisibility(View.INVISIBLE);
                editedSettings.pppoe_enable = 0;
                usernameField.setEnabled(false);
                passwordField.setEnabled(false);
                confirmField.setEnabled(false);


            }
        });


        // Load the config
        if(loadedSettings != null) {
            // Only 0 and 1 set the radio buttons; any other value leaves them as the layout
            // defines them. Case 0 disables the fields but leaves the block's visibility
            // unchanged.
            switch (loadedSettings.pppoe_enable) {
                case 0:
                    pppoeOffButton.setChecked(true);
                    pppoeOnButton.setChecked(false);

                    usernameField.setEnabled(false);
                    passwordField.setEnabled(false);
                    confirmField.setEnabled(false);

                    break;

                case 1:
                    pppoeOffButton.setChecked(false);
                    pppoeOnButton.setChecked(true);


                    pppoe_linear.setVisibility(View.VISIBLE);
                    break;
            }

            usernameField.setText(loadedSettings.pppoe_user);
            passwordField.setText(loadedSettings.pppoe_password);
            // Filling the confirmation with the stored password lets an unchanged form pass the
            // match check.
            confirmField.setText(loadedSettings.pppoe_password);
        }
        else{
            // Without loaded settings the page closes instead of showing an empty form.
            finish();
        }
    }















    // ====================================================================================================
    // onCreate
    // ====================================================================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 取出傳入的資料 : CameraData, admin_account, admin_pw
        Intent intent = getIntent();
        // Needs a CameraData under the key "CameraData". Missing extras or a missing entry close
        // the page before any layout is set, so no task starts.
        extras = intent.getExtras();
        if(extras !=null){
            this.cameraData = (CameraData) extras.getSerializable("CameraData");
        }
        else{
            finish();
            return;
        }

        if(cameraData ==null){
            finish();
            return;
        }

        // 讀取進階網路設定
        setContentView(R.layout.other_settings_network_adv);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup layout = (ViewGroup) findViewById(R.id.relayout);
        AssetManager asset = getAssets();
        // Applies FontLoader's typeface through the shared helper to the root layout before the
        // settings arrive.
        fontHelper.setFont(layout, FontLoader.loadTypeface(asset));
        // The form is wired and filled only when this task's reply returns; until then the
        // progress dialog covers the page.
        new GetSettingsTask().execute(new String[] {this.cameraData.camId});

    }


    // ====================================================================================================
    // onBackPressed
    // ====================================================================================================
    @Override
    public void onBackPressed()
    {
        // updateButton is null until settings have loaded, so pressing back before then just
        // closes the page. Otherwise, with the update button visible and PPPoE on, the user is
        // asked whether to save, using the same checks as the back button in initViews.
        if(this.updateButton!=null && updateButton.getVisibility() == View.VISIBLE && this.pppoeOnButton.isChecked())
        {
            DialogBuilder rl = new DialogBuilder(this);
            rl.setMessage(R.string.do_you_want_save);

            // Yes reads the three fields and starts SetSettingsTask only when all are filled and
            // both passwords match; otherwise an error dialog leaves the page open.
            rl.setPositiveButton( R.string.yes,(dialog, which) -> {
                if(cameraData!=null){
                    pppoeCredentials[0] = usernameField.getText().toString();
                    pppoeCredentials[1] = passwordField.getText().toString();
                    confirmPassword = confirmField.getText().toString();

                    if ((pppoeCredentials[0].equalsIgnoreCase("")) || (pppoeCredentials[1].equalsIgnoreCase("")) || (confirmPassword.equalsIgnoreCase(""))) {
                        DialogBuilder rl2 = new DialogBuilder(OtherSettingsnetworkAdv.this);
                        rl2.setMessage( R.string.field_cannot_be_null);
                        rl2.setCancelable( false);
                        rl2.setPositiveButton( R.string.ok, null);
                        rl2.hideCancelButton();
                        rl2.setTitle( R.string.error);
                        rl2.create();
                        try {
                            rl2.show();
                        } catch (Exception e) {}
                    }
                    else if (!(pppoeCredentials[1].equals(confirmPassword))) {
                        DialogBuilder.DialogClickListener clickLis = (dialog2, which2) -> {};
                        DialogBuilder rl2 = new DialogBuilder(OtherSettingsnetworkAdv.this);
                        rl2.setMessage(R.string.admin_login_pwConfirm_error);
                        rl2.setCancelable( false);
                        rl2.setPositiveButton( R.string.ok, clickLis);
                        rl2.hideCancelButton();
                        rl2.setTitle(R.string.error);
                        rl2.create();
                        try {
                            rl2.show();
                        } catch (Exception e) {}
                    }
                    else {
                        new SetSettingsTask().execute(new String[]{cameraData.camId});
                    }
                }
            });

            // No closes the page and discards the edits.
            rl.setNegativeButton( R.string.no,(dialog, which) -> { finish(); });

            LogUtils.setDialogCancelable(rl, false);

        }
        else
        {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
