package com.cydenex.mCamView2;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;
import unnamed.AlertDialogBuilder;
import unnamed.ByteUtils;
import unnamed.LoadingDialog;
import unnamed.LogUtils;

public class OtherSettingsnetwork extends ListActivity implements AbsListView.OnScrollListener {
    public int firstVisibleItem;
    public int visibleItemCount;
    public ListView mListView;
    public String strUsername;
    public int lastLoadedIndex;
    public int dialogState;
    public int securityMode;
    public String strPassword;
    public int totalItemCount;
    public int wifiEnabled;
    public int selectedPosition;
    public String strSsid;
    public int itemIndex;
    public String strSecurity;
    public int listCount;
    public String strEncryption;
    public String strMessage;
    public String[] credentials = new String[2];
    public String[] wifiCredentials = new String[2];

    /**
     * Sends the Wi-Fi network settings to the local service over UDP and reports the reply.
     */
    public class ByteLoadTask extends AsyncTask<String, Void, byte[]> {
        public boolean cancelled;
        public final LoadingDialog loadingDialog;

        /**
         * credentials[0] and credentials[1] must be set before the task runs, because
         * doInBackground reads them.
         */
        public ByteLoadTask() {
            cancelled = false;
            loadingDialog = LoadingDialog.create(OtherSettingsnetwork.this);
        }

        @Override
        public void onPreExecute() {
            DialogInterface.OnKeyListener buttonPressedListener;
            loadingDialog.setCanceledOnTouchOutside(false);
            buttonPressedListener = new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    // Back cancels the request and closes the screen. The cancelled flag makes
                    // onPostExecute ignore any reply that arrives later.
                    if (KeyEvent.KEYCODE_BACK == keyCode && 0 == event.getRepeatCount()) {
                        cancelled = true;
                        dialog.dismiss();
                        finish();
                        return true;
                    }

                    return false;
                }
            };
            loadingDialog.setOnKeyListener(buttonPressedListener);

            try {
                if (!loadingDialog.isShowing()) loadingDialog.show();
            } catch (WindowManager.BadTokenException bte) {
                bte.toString();
            }
        }

        @Override
        public byte[] doInBackground(String... params) {
            DatagramSocket datagramsocket = null;
            int i = 0;
            int ixpwlen;
            byte[] aucRecvBuf;
            try {
                String sID = params[0];
                datagramsocket = new DatagramSocket();
                // receive() blocks for up to 65 seconds. A timeout ends in the
                // InterruptedIOException branch, returns null and shows the failure dialog.
                datagramsocket.setSoTimeout(65000);
                byte[] sIDbytes = EncodingUtils.getAsciiBytes(sID);

                byte[] usr = EncodingUtils.getAsciiBytes(credentials[0]);
                byte[] pw = EncodingUtils.getAsciiBytes(credentials[1]);

                // Exact size of the request: 20 header and ID bytes, 4 plus the username, 3 plus
                // the password, 6 for the scan state and 1 end byte. A 5-character username and
                // 8-character password give 47 bytes.
                byte[] setWifiNetworkInfoPkt = new byte[34 + usr.length + pw.length];
                setWifiNetworkInfoPkt[i++] = (byte) 0xab;
                setWifiNetworkInfoPkt[i++] = (byte) 0xcd;
                setWifiNetworkInfoPkt[i++] = 0;
                // Only the low byte of the length (total minus the 4 header bytes) is sent, with
                // byte 2 fixed at 0. In the example above this is 43.
                setWifiNetworkInfoPkt[i++] = (byte) (setWifiNetworkInfoPkt.length - 4);
                setWifiNetworkInfoPkt[i++] = 0x1;
                setWifiNetworkInfoPkt[i++] = 0x66;
                setWifiNetworkInfoPkt[i++] = 1;
                setWifiNetworkInfoPkt[i++] = 1;
                setWifiNetworkInfoPkt[i++] = 1;
                setWifiNetworkInfoPkt[i++] = 2;
                setWifiNetworkInfoPkt[i++] = 0xa;
                // params[0] must have at least nine ASCII characters, and only the first nine are
                // sent.
                setWifiNetworkInfoPkt[i++] = sIDbytes[0];
                setWifiNetworkInfoPkt[i++] = sIDbytes[1];
                setWifiNetworkInfoPkt[i++] = sIDbytes[2];
                setWifiNetworkInfoPkt[i++] = sIDbytes[3];
                setWifiNetworkInfoPkt[i++] = sIDbytes[4];
                setWifiNetworkInfoPkt[i++] = sIDbytes[5];
                setWifiNetworkInfoPkt[i++] = sIDbytes[6];
                setWifiNetworkInfoPkt[i++] = sIDbytes[7];
                setWifiNetworkInfoPkt[i++] = sIDbytes[8];

                //username
                setWifiNetworkInfoPkt[i++] = 0;
                setWifiNetworkInfoPkt[i++] = (byte) 0xe;
                // Each length is a single byte, so a username or password longer than 254
                // characters would not fit with its terminator.
                setWifiNetworkInfoPkt[i++] = (byte) (usr.length + 1); //plus one due to ending 0

                for (int ixusrlen = 0; ixusrlen < usr.length; ixusrlen++) {
                    setWifiNetworkInfoPkt[i++] = usr[ixusrlen];
                }
                setWifiNetworkInfoPkt[i++] = (0); //followed by null

                setWifiNetworkInfoPkt[i++] = (byte) (0xf);
                setWifiNetworkInfoPkt[i++] = (byte) (pw.length + 1); //plus one due to ending 0

                for (ixpwlen = 0; ixpwlen < pw.length; ixpwlen++) {
                    setWifiNetworkInfoPkt[i++] = pw[ixpwlen];
                }
                setWifiNetworkInfoPkt[i++] = (0); //followed by null

                setWifiNetworkInfoPkt[i++] = 0x5a;
                // This is followed by wifiEnabled as a 4-byte big-endian value. For example, 1 is
                // sent as 00 00 00 01.
                setWifiNetworkInfoPkt[i++] = 4; // value size in bytes

                // scan state as a big-endian int
                byte[] wifibyte = new byte[4];
                int iScanState = wifiEnabled;
                for (int x = 3; x > -1; x--) {
                    wifibyte[x] = Integer.valueOf(iScanState & 0xff).byteValue();
                    iScanState = iScanState >> 8;
                }
                setWifiNetworkInfoPkt[i++] = wifibyte[0];
                setWifiNetworkInfoPkt[i++] = wifibyte[1];
                setWifiNetworkInfoPkt[i++] = wifibyte[2];
                setWifiNetworkInfoPkt[i++] = wifibyte[3];



                setWifiNetworkInfoPkt[i++] = (byte) (0xfe);

                InetAddress inetaddress = InetAddress.getLocalHost();
                DatagramPacket datagrampacket = new DatagramPacket(setWifiNetworkInfoPkt, setWifiNetworkInfoPkt.length, inetaddress, 6037);
                datagramsocket.send(datagrampacket);
                aucRecvBuf = new byte[1514];
                DatagramPacket datagrampacket1 = new DatagramPacket(aucRecvBuf, aucRecvBuf.length);
                datagramsocket.receive(datagrampacket1);
                datagramsocket.close();

                // The whole 1514-byte buffer is returned, not trimmed to the reply size, so the
                // parser relies on the length field in the reply header.
                return aucRecvBuf;

            } catch (SocketException se) {
                return null;
            } catch (InterruptedIOException iioe) {
                return null;
            } catch (UnknownHostException uhe) {
                return null;
            } catch (IOException ie) {
                return null;
            } finally {
                if (null != datagramsocket) datagramsocket.close();
            }
        }

        @Override
        public void onPostExecute(byte[] pkt) {
            if (!cancelled) {
                // If the loading dialog never showed (see the BadTokenException above) or was
                // already dismissed, the reply is dropped without a dialog.
                if (!loadingDialog.isShowing()) return;
                loadingDialog.dismiss();

                AlertDialog.Builder ad;
                AlertDialogBuilder.ButtonClickListener ocl;
                AlertDialogBuilder adb;
                byte failedReason;
                int errId;
                if (null == pkt) {
                    adb = LogUtils.createSettingsDialog(OtherSettingsnetwork.this, com.prolink2u.mLiveView.R.string.settings_updated_failed);
                    ad = adb.builder;
                    if (ad != null) {
                        ad.setCancelable(false);
                    }
                    // The dialog is not cancelable, so the OK button is the only way out and it
                    // always finishes the activity.
                    ocl = (dialog, idx) -> {
                        finish();
                    };

                    LogUtils.showDialogAndCancel(adb, com.prolink2u.mLiveView.R.string.ok, ocl, com.prolink2u.mLiveView.R.string.error);
                    adb.create();
                    try {
                        adb.show();
                    } catch (Exception ex) {
                    }

                    return;
                }

                failedReason = parseFailedReason(pkt);
                // Success leaves the screen open with no dialog. Every other result shows an error
                // dialog whose OK button finishes the activity.
                if (0 == failedReason) return;
                if (4 == failedReason) {
                    errId = com.prolink2u.mLiveView.R.string.settings_updated_failed;
                } else if (5 == failedReason) {
                    errId = com.prolink2u.mLiveView.R.string.get_settings_failed;
                } else {
                    errId = com.prolink2u.mLiveView.R.string.settings_updated_failed;
                }
                LogUtils.concatMixedFour("Faield reason = ", failedReason, ". errId = ", errId);
                ocl = (dialog, idx) -> {
                    finish();
                };

                adb = LogUtils.createSettingsDialog(OtherSettingsnetwork.this, errId);
                ad = adb.builder;
                if (ad != null) {
                    ad.setCancelable(false);
                }
                LogUtils.showDialogAndCancel(adb, com.prolink2u.mLiveView.R.string.ok, ocl, com.prolink2u.mLiveView.R.string.error);
                adb.create();
                try {
                    adb.show();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Reads the failure reason from a reply packet: 0 on success, a negative value for a malformed reply.
     */
    private byte parseFailedReason(byte[] pkt) {
        int messageLength;
        byte modelID = 0;
        // If the reply has no result field, it counts as a failure. With no failed-reason field
        // either, the method returns 1.
        byte responseCode = 1; // 0 -- success
        byte failedReason = 1;
        int i = 6;

        // pkt must hold at least the 6 header bytes. From doInBackground it is always 1514 bytes.
        if ((pkt[0] != (byte) 0xab) || (pkt[1] != (byte) 0xcd)) {
            String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
            return -1;
        } else if (1 != pkt[4]) {
            String.format("message format version %d incorrect", pkt[4]);
            return -2;
        } else if (103 != pkt[5]) {
            String.format("message type %d isn't GSS_MSG_SET_WIFI_NETWORK_INFO_REP(%d)", pkt[5], 103);
            return -3;
        } else {
            // The length is big-endian in bytes 2 and 3. It is compared against absolute buffer
            // positions, starting after the 6 header bytes.
            messageLength = (ByteUtils.toUnsigned(pkt[2]) << 8) + ByteUtils.toUnsigned(pkt[3]);
        }

        for (int parsePos = i; parsePos < messageLength; parsePos = LogUtils.sumCodedByte(pkt[parsePos + 1], 2, parsePos)) {
            // Each field has a tag at parsePos, a size at parsePos + 1 and a value starting at
            // parsePos + 2.
            switch (pkt[parsePos]) {
                case 1: // version
                    break;
                case 40: // model id
                    modelID = pkt[parsePos + 2];
                    break;
                case 9: // result
                    responseCode = pkt[parsePos + 2];
                    break;
                case 10: // failed reason
                    failedReason = pkt[parsePos + 2];
                    break;
                default:
                    String.format("unknown variable 0x%x", pkt[parsePos]);
            }
        }

        // A zero result wins over any failed-reason field in the same reply.
        if (0 == responseCode) {
            String.format("Play success! modelID = %d", modelID);
            failedReason = 0;
        } else {
            String.format("responseCode = %d, failedReason = %d",
                    responseCode, failedReason);
        }

        return failedReason;
    }
}
