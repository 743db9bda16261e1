/*
 * Asks the user to confirm a device reboot and, on OK, sends a reboot request over UDP and reports
 * the reply. onCreate needs a CameraData extra and finishes otherwise. The confirmation's OK sets
 * rebootRequested and starts RebootTask with the camera ID, while Cancel or any other dismissal
 * closes the screen. RebootTask.doInBackground builds a binary message of a 10-byte header and
 * type-length attributes carrying the camera ID and the admin account and password taken from the
 * extras. It sends the message to port 6037 on the local host and waits up to 20 seconds for one
 * datagram. onPostExecute checks the reply's header and type, reads its attributes and shows a
 * success or error dialog whose OK finishes the activity.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewGroup;

import com.prolink2u.mLiveView.R;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;

import unnamed.LogUtils;
import unnamed.DialogBuilder;
import unnamed.ByteUtils;
import unnamed.CameraData;
import unnamed.FontLoader;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

public class OtherSettingsReboot extends Activity {
    public Bundle extras;
    public CameraData cameraData;

    /**
     * Filled by doInBackground: index 0 holds the admin account, index 1 the admin password.
     */
    public String[] credentials = new String[2];

    /**
     * Read by the confirmation dialog's dismiss listener so that closing the dialog after OK does
     * not end the activity while the task runs.
     */
    private boolean rebootRequested = false;

    public ZwaveShareData fontHelper = ZwaveShareData.instance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup chartView = (ViewGroup) findViewById(R.id.relayout);
        fontHelper.setFont(chartView, FontLoader.loadTypeface(getAssets()));

        extras = this.getIntent().getExtras();

        if (extras != null) {
            cameraData = (CameraData) extras.getSerializable("CameraData");
            boolean isFromSubcam = extras.getBoolean("isFromSubcam", true);
            if (cameraData != null) {
                DialogBuilder b = new DialogBuilder(OtherSettingsReboot.this);
                b.setMessage(R.string.admin_reboot_msg);
                b.setCancelable(false);//為返回建無法取消
                b.setPositiveButton(R.string.ok, (dialog, which) -> {
                    try {
                        if (cameraData != null) {
                            // Set before the task starts so that it is already true when the
                            // dialog's dismissal reaches the listener.
                            rebootRequested = true;
                            new RebootTask().execute(cameraData.camId);
                        }

                    } catch (Exception e) {
                        e.toString();
                    }
                });

                b.setNegativeButton(R.string.cancel, (dialog, which) -> finish());

                // A dismissal closes the activity unless OK started the reboot task; that task's
                // result dialog uses this activity as its context and finishes it.
                b.setOnDismissListener(dialog -> {
                    dialog.dismiss();
                    if (!rebootRequested)
                        finish();
                });

                b.create();
                b.show();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Takes the camera ID and returns the raw reply buffer, or null when sending or receiving
     * failed.
     */
    public class RebootTask extends AsyncTask<String, Void, byte[]> {
        public boolean cancelled = false;

        @Override
        public void onPreExecute() {}

        @Override
        public byte[] doInBackground(String... cameraId) {
            byte[] ret = null;
            DatagramSocket sock = null;
            int port = 6037;
            InetAddress serverAddr = null;

            // The admin credentials come from the intent extras, not from CameraData.
            String admin_account = (String) extras.getSerializable("admin_account");
            String admin_pw = (String) extras.getSerializable("admin_pw");
            credentials[0] = admin_account;
            credentials[1] = admin_pw;

            String camID = cameraId[0];
            try {
                // Create a socket
                sock = new DatagramSocket();
                // Set some timeout options to the socket

                sock.setSoTimeout(20000);
                // Prepare the packet for sending
                byte[] camID_byteArray = EncodingUtils.getAsciiBytes(camID);
                // Account and password are sent as ASCII bytes, each followed by a terminating 0
                // below.
                byte[] account_byteArray = EncodingUtils.getAsciiBytes(credentials[0]);
                byte[] password_byteArray = EncodingUtils.getAsciiBytes(credentials[1]);
                byte[] pkt = null;
                // Fixed part is 34 bytes: 10 header, 11 camera ID attribute, 3 around each of
                // account and password (type, length, terminating 0), 6 for the 0x6F attribute and
                // 1 end marker; e.g. a 5-byte account and 4-byte password give 43.
                pkt = new byte[34 + account_byteArray.length + password_byteArray.length];

                //magic id
                pkt[0] = (byte) 0xab;
                // Replies are checked for these same two leading bytes.
                pkt[1] = (byte) 0xcd;

                // length
                pkt[2] = 0x00;
                // Counts the bytes after the first four, held in one byte with pkt[2] as zero high
                // byte; the 43-byte example stores 39.
                pkt[3] = (byte) (pkt.length-4);

                // message format version
                pkt[4] = 0x01;

                // message type
                pkt[5] = (byte) 0x84;

                // Bytes 6 to 9 are fixed values that finish the 10-byte header; attributes start
                // at offset 10.
                pkt[6] = 0x01;
                pkt[7] = 0x01;
                pkt[8] = 0x01;
                pkt[9] = 0x02;

                // message attributes
                int tag_offset = 10;
                int type_val = 0;
                int len_val = 0;

                // 0x0A camera id
                type_val = 10;
                // The camera ID attribute has a type byte, then the nine ID bytes directly with no
                // length byte, then a 0; it needs an ID of at least nine ASCII characters, and
                // only the first nine are sent.
                len_val = 9;
                pkt[tag_offset + 0] = (byte) type_val;
                pkt[tag_offset + 1] = camID_byteArray[0];
                pkt[tag_offset + 2] = camID_byteArray[1];
                pkt[tag_offset + 3] = camID_byteArray[2];
                pkt[tag_offset + 4] = camID_byteArray[3];
                pkt[tag_offset + 5] = camID_byteArray[4];
                pkt[tag_offset + 6] = camID_byteArray[5];
                pkt[tag_offset + 7] = camID_byteArray[6];
                pkt[tag_offset + 8] = camID_byteArray[7];
                pkt[tag_offset + 9] = camID_byteArray[8];
                pkt[tag_offset + 10] = 0;
                // Advances by 11, from 10 to 21.
                tag_offset = tag_offset + (2 + len_val);

                // 0x0E gss_account
                type_val = 14;
                // The length includes the terminating 0; e.g. a 5-byte account gives length 6, an
                // 8-byte attribute, and moves the offset from 21 to 29.
                len_val = 1 + account_byteArray.length;
                pkt[tag_offset + 0] = (byte) type_val;
                pkt[tag_offset + 1] = (byte) len_val;
                for (int i = 0; i < account_byteArray.length; i++) {
                    pkt[tag_offset + 2 + i] = account_byteArray[i];
                }
                pkt[tag_offset + 2 + account_byteArray.length] = 0; // terminating 0
                tag_offset = tag_offset + (2 + len_val);

                // 0x0F gss_password
                type_val = 15;
                // Same layout as the account; a 4-byte password moves the offset from 29 to 36.
                len_val = 1 + password_byteArray.length;
                pkt[tag_offset + 0] = (byte) type_val;
                pkt[tag_offset + 1] = (byte) len_val;
                for (int i = 0; i < password_byteArray.length; i++) {
                    pkt[tag_offset + 2 + i] = password_byteArray[i];
                }
                pkt[tag_offset + 2 + password_byteArray.length] = 0; // terminating 0
                tag_offset = tag_offset + (2 + len_val);

                // 0x6F, 4 bytes
                type_val = 111;
                // This attribute carries four zero bytes.
                len_val = 4;
                pkt[tag_offset + 0] = (byte) type_val;
                pkt[tag_offset + 1] = (byte) len_val;
                pkt[tag_offset + 2] = (byte) 0;
                pkt[tag_offset + 3] = 0;
                pkt[tag_offset + 4] = 0;
                pkt[tag_offset + 5] = 0;
                // The offset is now 33 plus the account and password lengths, the last index of
                // pkt, where the end marker goes.
                tag_offset = tag_offset + (2 + len_val);

                // End of message
                pkt[tag_offset] = (byte) 0xFE;

                // The request goes to the local host on port 6037, not to an address taken from
                // CameraData.
                serverAddr = InetAddress.getLocalHost();
                DatagramPacket p = new DatagramPacket(pkt, pkt.length, serverAddr, port);

                // send data
                sock.send(p);

                // Receive data from server
                int buf_len = 1514;
                // The buffer holds up to 1514 bytes of reply.
                byte buf[] = new byte[buf_len];
                p = new DatagramPacket(buf, buf.length);

                // Blocks for at most the 20-second timeout; a timeout throws
                // SocketTimeoutException, an InterruptedIOException, which is caught below and
                // leaves ret null.
                sock.receive(p);
                // getData returns the whole 1514-byte buffer, not just the bytes received, so
                // parsing relies on the length field inside the reply.
                ret = p.getData();
                sock.close();

            } catch (SocketException se) {
                String err_msg = "SocketException = " + se.toString();
            } catch (InterruptedIOException sink) {
                //do nothing
            } catch (UnknownHostException uhe) {
                String err_msg = "UnknownHostException, uhe = " + uhe.toString();
            } catch (IOException ie) {
                String err_msg = "IOException, ie = " + ie.toString();
            } finally {
                // Runs after the close above as well; closing a closed DatagramSocket has no
                // effect.
                if (sock != null)
                    sock.close();
            }

            // Null after any caught failure, which onPostExecute reports as an update failure.
            return ret;
        }

        @Override
        public void onPostExecute(byte[] result) {
            // A cancelled task shows nothing.
            if (cancelled)
                return;
            // A null result means no reply: the error dialog's OK finishes the activity.
            if (result==null) { // no response
                DialogBuilder b = new DialogBuilder(OtherSettingsReboot.this);
                b.setMessage(R.string.settings_updated_failed);
                AlertDialog.Builder dialogBuilder = b.alertDialogBuilder;
                if (dialogBuilder != null) {
                    dialogBuilder.setCancelable(false);//為返回建無法取消
                }
                LogUtils.showDialogAndCancel(b, R.string.ok, (dialog, which) -> finish(), R.string.error);
                b.create();
                try{
                    b.show();
                }catch (Exception ignore){}
                return;
            }

            // Client-side codes set below are -1 for a wrong magic id, -2 for a wrong format
            // version and -3 for a wrong message type.
            int retval = -1;	// 0 means sucess; other positive values means failed (camera reject), negative values means client error.
            boolean format_check_ok = false;
            boolean type_check_ok = false;

            byte[] payload = result;
            byte pkt[] = payload;

            int result_failed_reason = 0;

            // Byte 4 is checked only when the magic bytes match, so a wrong version and a wrong
            // magic get different codes.
            if (pkt[0] == (byte) 0xAB && pkt[1] == (byte) 0xCD) {
                if (0x01 == pkt[4]) {
                    format_check_ok = true;
                } else {
                    String err_msg = String.format("message format version %d incorrect", pkt[4]);
                    retval = -2;
                }
            } else {
                String err_msg = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
                retval = -1;
            }

            // The reply must have type 0x85, the request having been sent as 0x84.
            int msg_type_get_status_rep = 0x85;
            if (format_check_ok) {
                if (msg_type_get_status_rep == ByteUtils.toUnsigned(pkt[5])) {
                    type_check_ok = true;
                } else {

                    String err_msg = String.format("message type %d isn't GSS_MSG_REBOOT_DEVICE_REP(%d)", pkt[5],msg_type_get_status_rep);
                    retval = -3;
                }
            }

            // Both default to 1, so a reply without a response code attribute counts as a failure
            // with reason 1 and gets the generic error message.
            byte responseCode = 1;
            byte modelID = 0;
            result_failed_reason = 1;
            if (type_check_ok) {
                // Both length bytes are masked, as Java bytes are signed.
                int total_pkt_len = ((pkt[2] & 0xFF) << 8) + (pkt[3] & 0xFF);
                // Reply attributes start at offset 6, right after the type byte, unlike the
                // request's at 10.
                int tag_offset = 6;
                byte gss_tag = 0;

                while (tag_offset < total_pkt_len) {
                    gss_tag = pkt[tag_offset];

                    // Each known attribute's value is the byte after its type and length bytes;
                    // only that first value byte is read, and other types are skipped.
                    switch (gss_tag) {
                        case 0x28:	// model ID
                            modelID = pkt[tag_offset + 2];
                            break;
                        case 0x09:	// response code
                            responseCode = pkt[tag_offset + 2];
                            break;
                        case 0x0A:	// failed reason
                            result_failed_reason = pkt[tag_offset + 2];
                            break;
                    }
                    tag_offset = ViewHelper.nextTagOffset(pkt[tag_offset + 1], 2, tag_offset);
                }

                // Only a response code of 0 counts as success, whatever the failed reason says.
                if (0x00 == responseCode) {
                    retval = 0;
                    //Success!
                    String reboot_info = String.format("Play success! modelID = %d", modelID);
                } else {
                    // The camera's failed reason becomes retval; e.g. reason 4 later selects the
                    // settings-updated-failed message.
                    retval = result_failed_reason;
                    String err_msg = String.format("responseCode = %d, failedReason = %d", responseCode, result_failed_reason);
                }
            }

            // Show result
            if (retval == 0) {
                // On success the dialog has no cancel button and cannot be dismissed with back, so
                // its OK is the only way out and it finishes the activity.
                DialogBuilder b = new DialogBuilder(OtherSettingsReboot.this);
                b.setMessage(R.string.admin_date_changingTimezoneWillHaveTheDeviceRestartForApplyingTheChange);
                AlertDialog.Builder dialogBuilder = b.alertDialogBuilder;
                if (dialogBuilder != null) {
                    dialogBuilder.setCancelable(false);//為返回建無法取消
                }
                b.setPositiveButton(R.string.ok, (dialog, which) -> finish());
                b.hideCancelButton();
                b.setTitle(R.string.warning);
                b.create();
                try{
                    b.show();
                }catch (Exception ignore){}

            } else {
                int errId;
                // Only camera reasons 4 and 5 have their own messages; any other reason and every
                // negative client code fall to the generic failure text.
                switch (retval) {
                    case 4:
                        errId = R.string.settings_updated_failed;
                        break;
                    case 5:
                        errId = R.string.get_settings_failed;
                        break;
                    default:
                        errId = R.string.getsettings_get_Other_settings_failed;
                        break;
                }

                ViewHelper.buildMessage("Faield reason = ", retval, ". errId = ", errId);

                DialogBuilder b = new DialogBuilder(OtherSettingsReboot.this);
                b.setMessage(errId);
                AlertDialog.Builder dialogBuilder = b.alertDialogBuilder;
                if (dialogBuilder != null) {
                    dialogBuilder.setCancelable(false);//為返回建無法取消
                }

                LogUtils.showDialogAndCancel(b, R.string.ok, (dialog, which) -> finish(), R.string.error);
                b.create();
                try{
                    b.show();
                }catch (Exception ignore){}
            }
        }

    }
}
