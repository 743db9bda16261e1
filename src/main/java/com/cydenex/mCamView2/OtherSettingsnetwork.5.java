package com.cydenex.mCamView2;

import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;

import com.prolink2u.mLiveView.R;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;

import unnamed.ByteConverter;
import unnamed.CameraInfo3;
import unnamed.CommonUtils;
import unnamed.DialogBuilder;
import unnamed.LoadingDialog;
import unnamed.NetworkInfo2;
import unnamed.PostLoadRunnable;

/**
 * Holds the Wi-Fi settings read from the camera. retryCount limits how many times a failed fetch
 * is restarted.
 */
public class OtherSettingsnetwork extends ListActivity implements AbsListView.OnScrollListener {
    public int responseCode;
    public int securityMode;
    public int wpaEnabled;
    public int wifiEnabled;
    public int connectStep;
    public int dialogState;
    public int errorCode;
    public String errorText;
    public String infoText;
    public int channelCount;
    public int totalCount;
    public int rowCount;
    public int lastLoadedIndex;
    public int itemIndex;
    public String cameraId;
    public String hostName;
    public String adminAccount;
    public String adminPassword;
    public String deviceName;
    public NetworkInfo2 networkInfo;
    public Bundle extras;
    public CameraInfo3 camInfo;
    public int dataLength;
    public String selectedSsid;
    public ListView listView;
    public int retryLimit = 50;
    public String[] credentials = new String[2];
    public String[] wifiCredentials = new String[2];
    public int retryCount;
    public boolean restartAfterSave;

    /**
     * Fetches the camera's Wi-Fi settings over UDP. doInBackground returns the raw reply or null,
     * and onPostExecute parses it, retries or reports an error.
     */
    public class ScanWifiTask extends AsyncTask<String, Void, byte[]> {
        public boolean cancelled;
        public LoadingDialog progressDialog;

        public ScanWifiTask() {
            LoadingDialog instance = LoadingDialog.instance;
            progressDialog = LoadingDialog.create(OtherSettingsnetwork.this);
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first press of the back key (code 4) cancels. Repeated key events
                    // are not consumed.
                    if (keyCode != 4 || event.getRepeatCount() != 0) {
                        return false;
                    }
                    ScanWifiTask.this.cancelled = true;
                    dialog.dismiss();
                    OtherSettingsnetwork.this.finish();
                    return true;
                }
            });
            // show() can throw BadTokenException once the activity's window is gone. The task then
            // runs without a visible dialog.
            try {
                if (!this.progressDialog.isShowing()) {
                    this.progressDialog.show();
                }
            } catch (WindowManager.BadTokenException e) {
                e.toString();
            }
        }

        @Override
        public byte[] doInBackground(String... params) {
            // The credentials are stored in the outer fields and then read back from them when the
            // packet is built.
            String account = (String) OtherSettingsnetwork.this.extras.getSerializable("admin_account");
            String password = (String) OtherSettingsnetwork.this.extras.getSerializable("admin_pw");
            String[] credentials = OtherSettingsnetwork.this.credentials;
            credentials[0] = account;
            credentials[1] = password;
            String camId = params[0];
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                // A receive that waits past 30 seconds throws SocketTimeoutException, which is
                // caught as InterruptedIOException and yields null.
                socket.setSoTimeout(30000);
                byte[] camIdBytes = EncodingUtils.getAsciiBytes(camId);
                byte[] accountBytes = EncodingUtils.getAsciiBytes(OtherSettingsnetwork.this.credentials[0]);
                byte[] passwordBytes = EncodingUtils.getAsciiBytes(OtherSettingsnetwork.this.credentials[1]);
                int credentialsLength = accountBytes.length + passwordBytes.length;
                // The request is the two credential strings plus 80 fixed bytes. For example,
                // account "admin" (5) and password "1234" (4) give credentialsLength 9,
                // packetLength 89 and a length byte of 85.
                int packetLength = credentialsLength + 80;
                byte[] request = new byte[packetLength];
                // header: magic id, payload length, format version and message type
                request[0] = -85;
                request[1] = -51;
                request[2] = 0;
                // Only the low byte of the length is written and request[2] stays 0. The payload
                // must therefore stay under 256 bytes, which means credentialsLength must be at
                // most 179. Longer credentials wrap the length byte.
                request[3] = (byte) (packetLength - 4);
                // Items are id, length, value. Here item 1 has length 1 and value 1. Item 2 (at 9)
                // has length 10, which covers the 9 camId bytes and the 0 at request[20].
                request[4] = 1;
                request[5] = 100;
                request[6] = 1;
                request[7] = 1;
                request[8] = 1;
                request[9] = 2;
                request[10] = 10;
                // camId must be at least 9 ASCII characters, or this throws
                // ArrayIndexOutOfBoundsException. Only the first 9 characters are sent.
                request[11] = camIdBytes[0];
                request[12] = camIdBytes[1];
                request[13] = camIdBytes[2];
                request[14] = camIdBytes[3];
                request[15] = camIdBytes[4];
                request[16] = camIdBytes[5];
                request[17] = camIdBytes[6];
                request[18] = camIdBytes[7];
                request[19] = camIdBytes[8];
                request[20] = 0;
                request[21] = 14;
                // Each string's length byte counts its trailing 0. Each string is preceded by its
                // id (14 for the account, 15 for the password).
                request[22] = (byte) (accountBytes.length + 1);
                for (int k = 0; k < accountBytes.length; k++) {
                    request[k + 23] = accountBytes[k];
                }
                request[accountBytes.length + 23] = 0;
                request[accountBytes.length + 24] = 15;
                request[accountBytes.length + 25] = (byte) (passwordBytes.length + 1);
                for (int k = 0; k < passwordBytes.length; k++) {
                    request[accountBytes.length + 26 + k] = passwordBytes[k];
                }
                // requested items, each as id followed by an empty two-byte value
                request[credentialsLength + 26] = 0;
                request[credentialsLength + 27] = 123;
                request[credentialsLength + 28] = 2;
                request[credentialsLength + 29] = 0;
                request[credentialsLength + 30] = 0;
                request[credentialsLength + 31] = 91;
                request[credentialsLength + 32] = 2;
                request[credentialsLength + 33] = 0;
                request[credentialsLength + 34] = 0;
                request[credentialsLength + 35] = 92;
                request[credentialsLength + 36] = 2;
                request[credentialsLength + 37] = 0;
                request[credentialsLength + 38] = 0;
                request[credentialsLength + 39] = 93;
                request[credentialsLength + 40] = 2;
                request[credentialsLength + 41] = 0;
                request[credentialsLength + 42] = 0;
                request[credentialsLength + 43] = 94;
                request[credentialsLength + 44] = 2;
                request[credentialsLength + 45] = 0;
                request[credentialsLength + 46] = 0;
                request[credentialsLength + 47] = 95;
                request[credentialsLength + 48] = 2;
                request[credentialsLength + 49] = 0;
                request[credentialsLength + 50] = 0;
                request[credentialsLength + 51] = 96;
                request[credentialsLength + 52] = 2;
                request[credentialsLength + 53] = 0;
                request[credentialsLength + 54] = 0;
                request[credentialsLength + 55] = 125;
                request[credentialsLength + 56] = 2;
                request[credentialsLength + 57] = 0;
                request[credentialsLength + 58] = 0;
                request[credentialsLength + 59] = 126;
                request[credentialsLength + 60] = 2;
                request[credentialsLength + 61] = 0;
                request[credentialsLength + 62] = 0;
                request[credentialsLength + 63] = 127;
                request[credentialsLength + 64] = 2;
                request[credentialsLength + 65] = 0;
                request[credentialsLength + 66] = 0;
                request[credentialsLength + 67] = -128;
                request[credentialsLength + 68] = 2;
                request[credentialsLength + 69] = 0;
                request[credentialsLength + 70] = 0;
                request[credentialsLength + 71] = -127;
                request[credentialsLength + 72] = 2;
                request[credentialsLength + 73] = 0;
                request[credentialsLength + 74] = 0;
                request[credentialsLength + 75] = -126;
                request[credentialsLength + 76] = 2;
                request[credentialsLength + 77] = 0;
                request[credentialsLength + 78] = 0;
                request[credentialsLength + 79] = -2;
                // The request goes to port 6037 on the loopback address, so it only gets an answer
                // if a process on this device is listening there.
                InetAddress address = InetAddress.getLocalHost();
                DatagramPacket packet = new DatagramPacket(request, packetLength, address, 6037);
                try {
                    socket.send(packet);
                    // Replies longer than 1514 bytes are truncated. The whole buffer is returned,
                    // so parsing relies on the length field rather than the received size.
                    byte[] response = new byte[1514];
                    socket.receive(new DatagramPacket(response, 1514));
                    socket.close();
                    return response;
                } catch (InterruptedIOException e) {
                    // timed out or interrupted
                } catch (IOException e) {
                    String message = "IOException, ie = " + e.toString();
                }
            } catch (SocketException e) {
                String message = "SocketException = " + e.toString();
            } catch (UnknownHostException e) {
                String message = "UnknownHostException, uhe = " + e.toString();
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(byte[] pkt) {
            int errorId;
            DialogBuilder dialog;
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            if (pkt == null) {
                // A failed attempt starts a fresh task without showing an error until retryCount
                // reaches 0. The count is only decremented here and is never reset.
                if (OtherSettingsnetwork.this.retryCount > 0) {
                    OtherSettingsnetwork.this.new ScanWifiTask().execute(new String[]{OtherSettingsnetwork.this.camInfo.camId});
                    OtherSettingsnetwork.this.retryCount--;
                    return;
                }
                // The dialog cannot be cancelled, so OK is the only way out and it finishes the
                // activity.
                DialogBuilder.ClickListener finishListener = (di, which) -> OtherSettingsnetwork.this.finish();
                dialog = CommonUtils.createSettingsDialog(OtherSettingsnetwork.this, R.string.get_settings_failed);
                if (dialog.builder != null) {
                    dialog.builder.setCancelable(false);
                }
                CommonUtils.showDialogAndCancel(dialog, R.string.ok, finishListener, R.string.error);
                dialog.build();
                // Exceptions from show(), such as those raised after the activity has finished,
                // are ignored.
                try {
                    dialog.show();
                } catch (Exception e) {
                }
                return;
            }
            byte failedReason;
            if (pkt[0] == -85 && pkt[1] == -51) {
                int msgFormatVer = pkt[4];
                if (1 != msgFormatVer) {
                    String.format("message format version %d incorrect", new Object[]{Byte.valueOf(pkt[4])});
                    // Negative reasons mark local parse failures: -1 is a bad magic, -2 a bad
                    // version and -3 a wrong message type. All of them fall through to the default
                    // error text.
                    failedReason = -2;
                } else {
                    int msgType = pkt[5];
                    if (101 != msgType) {
                        String.format("message type %d isn't GSS_MSG_GET_WIFI_NETWORK_INFO_REP(%d)", new Object[]{Byte.valueOf(pkt[5]), Integer.valueOf(101)});
                        failedReason = -3;
                    } else {
                        // The reply length is a big-endian unsigned 16-bit value from bytes 2 and
                        // 3. For example, 0x01 and 0x2C give 300.
                        int msgDataLength = ByteConverter.convertToUnsignedInt(pkt[3]) + (ByteConverter.convertToUnsignedInt(pkt[2]) << 8);
                        String.format("dataLen = %d i = %d ", new Object[]{Integer.valueOf(msgDataLength), Integer.valueOf(0)});
                        // If the reply never reports item 10, the failure reason stays 1. A
                        // response code of 0 overrides any reported reason.
                        byte responseCode = 1;
                        failedReason = 1;
                        byte modeId = 0;
                        int i = 6;
                        // walk the items of the reply: id, length, value
                        while (i < msgDataLength) {
                            switch (pkt[i]) {
                                case 1:
                                    break;
                                case 9:
                                    responseCode = pkt[i + 2];
                                    break;
                                case 10:
                                    failedReason = pkt[i + 2];
                                    break;
                                case 40:
                                    modeId = pkt[i + 2];
                                    break;
                            }
                            i = CommonUtils.sumCodedByte(pkt[i + 1], 2, i);
                        }
                        if (responseCode == 0) {
                            String.format("Play success! modelID = %d", new Object[]{Byte.valueOf(modeId)});
                            failedReason = 0;
                        } else {
                            String.format("responseCode = %d, failedReason = %d", new Object[]{Byte.valueOf(responseCode), Byte.valueOf(failedReason)});
                        }
                    }
                }
            } else {
                String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[]{Byte.valueOf(pkt[0]), Byte.valueOf(pkt[1])});
                failedReason = -1;
            }
            if (failedReason == 0) {
                OtherSettingsnetwork.this.networkInfo = new NetworkInfo2();
                OtherSettingsnetwork.this.networkInfo.Parse(pkt);
                OtherSettingsnetwork.this.refreshWifiState();
                OtherSettingsnetwork.this.wifiCredentials[0] = OtherSettingsnetwork.this.networkInfo.wifi_ssid;
                OtherSettingsnetwork.this.securityMode = OtherSettingsnetwork.this.networkInfo.wifi_sercurity_mode;
                OtherSettingsnetwork.this.selectedSsid = OtherSettingsnetwork.this.wifiCredentials[0];
                // Mode 0 is treated as open with an empty key and mode 2 as WPA. Other modes leave
                // the key from the previous fetch.
                switch (OtherSettingsnetwork.this.securityMode) {
                    case 0:
                        OtherSettingsnetwork.this.wifiCredentials[0] = OtherSettingsnetwork.this.selectedSsid;
                        OtherSettingsnetwork.this.wifiCredentials[1] = "";
                        break;
                    case 1:
                        OtherSettingsnetwork.this.wifiCredentials[1] = OtherSettingsnetwork.this.networkInfo.wifi_wep_key;
                        // WEP keys are accepted only at 5, 10, 13 or 26 characters, the ASCII and
                        // hex forms of 64- and 128-bit keys. Any other length shows an error and
                        // leaves connectStep unchanged.
                        if (OtherSettingsnetwork.this.wifiCredentials[1].length() == 5) {
                            OtherSettingsnetwork.this.connectStep = 63;
                            break;
                        } else if (OtherSettingsnetwork.this.wifiCredentials[1].length() == 10) {
                            OtherSettingsnetwork.this.connectStep = 64;
                            break;
                        } else if (OtherSettingsnetwork.this.wifiCredentials[1].length() == 13) {
                            OtherSettingsnetwork.this.connectStep = 127;
                            break;
                        } else if (OtherSettingsnetwork.this.wifiCredentials[1].length() != 26) {
                            DialogBuilder.ClickListener ignoreListener = (di, which) -> {};
                            DialogBuilder dialog2 = CommonUtils.createSettingsDialog(OtherSettingsnetwork.this, R.string.network_wifi_encrypt_error);
                            if (dialog2.builder != null) {
                                dialog2.builder.setCancelable(false);
                            }
                            dialog2.setPositiveButton(R.string.ok, ignoreListener);
                            dialog2.addCancelButton();
                            dialog2.setTitle(R.string.error);
                            dialog2.build();
                            try {
                                dialog2.show();
                            } catch (Exception e2) {
                            }
                            break;
                        } else {
                            OtherSettingsnetwork.this.connectStep = 128;
                            break;
                        }
                    case 2:
                        OtherSettingsnetwork.this.wifiCredentials[1] = OtherSettingsnetwork.this.networkInfo.wifi_wpa_key;
                        OtherSettingsnetwork.this.wpaEnabled = 1;
                        break;
                }
                // Both branches return here. The delayed post only happens when restartAfterSave
                // is set.
                if (OtherSettingsnetwork.this.restartAfterSave) {
                    new Handler().postDelayed(new PostLoadRunnable(this), 100);
                    return;
                }
                return;
            }
            switch (failedReason) {
                case 4:
                    errorId = R.string.settings_updated_failed;
                    break;
                case 5:
                    errorId = R.string.get_settings_failed;
                    break;
                case 8:
                    errorId = R.string.error;
                    break;
                default:
                    errorId = R.string.getsettings_get_Other_settings_failed;
            }
            CommonUtils.concatMixedFour("Faield reason = ", failedReason, ". errId = ", errorId);
            // A device-reported failure is retried the same way as a missing reply. The error text
            // is chosen first, so the final dialog reflects the last attempt.
            if (OtherSettingsnetwork.this.retryCount > 0) {
                OtherSettingsnetwork.this.new ScanWifiTask().execute(new String[]{OtherSettingsnetwork.this.camInfo.camId});
                OtherSettingsnetwork.this.retryCount--;
                return;
            }
            DialogBuilder.ClickListener finishListener = (di, which) -> OtherSettingsnetwork.this.finish();
            dialog = CommonUtils.createSettingsDialog(OtherSettingsnetwork.this, errorId);
            if (dialog.builder != null) {
                dialog.builder.setCancelable(false);
            }
            CommonUtils.showDialogAndCancel(dialog, R.string.ok, finishListener, R.string.error);
            dialog.build();
            try {
                dialog.show();
            } catch (Exception e3) {
            }
        }
    }
}
