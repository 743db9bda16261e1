package com.cydenex.mCamView2;

import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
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
import unnamed.ByteUtils;
import unnamed.CameraInfo3;
import unnamed.DialogBuilder;
import unnamed.LoadingDialog;
import unnamed.NetworkInfo2;
import unnamed.ViewHelper;

public class OtherSettingsnetwork extends ListActivity implements AbsListView.OnScrollListener {
    public int apCount;
    public int dialogState;
    public ListView listView;
    public String deviceName;
    public int resultCount;
    public int totalCount;
    public int selectedIndex;
    public String infoText;
    public int channel;
    public int wifiEnabled;
    public String ssid;
    public int securityMode;
    public int scrollState;
    public String wepKey;
    public int encryptionType;
    public String passphrase;
    public int keyIndex;
    public String statusText;
    public NetworkInfo2 networkInfo;
    public Bundle extras;
    public CameraInfo3 camInfo;
    public int retryLimit = 50;
    public String[] credentials = new String[2];
    public String[] wifiCredentials = new String[2];
    public int maxRetries;

    /**
     * Reads the camera's Wi-Fi network settings in one UDP request and reply. A progress dialog is
     * shown meanwhile, and a failed read is retried while maxRetries is above zero.
     */
    public class LoadNetworkSettingsTask extends AsyncTask<String, Void, byte[]> {
        public final LoadingDialog progressDialog;
        public boolean cancelled;

        public LoadNetworkSettingsTask() {
            LoadingDialog instance = LoadingDialog.INSTANCE;
            this.progressDialog = LoadingDialog.create(OtherSettingsnetwork.this);
            this.cancelled = false;
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first press of the back key (code 4) cancels. Setting cancelled
                    // makes onPostExecute ignore whatever reply arrives later.
                    if (keyCode != 4 || event.getRepeatCount() != 0) {
                        return false;
                    }
                    LoadNetworkSettingsTask.this.cancelled = true;
                    dialog.dismiss();
                    OtherSettingsnetwork.this.finish();
                    return true;
                }
            });
            try {
                if (!this.progressDialog.isShowing()) {
                    this.progressDialog.show();
                }
            } catch (WindowManager.BadTokenException ex) {
                ex.toString();
            }
        }

        @Override
        public byte[] doInBackground(String... params) {
            byte[] pkt = null;
            // The admin credentials come from the intent extras and are stored in the activity
            // before the request is built.
            String admin_account = (String) OtherSettingsnetwork.this.extras.getSerializable("admin_account");
            String admin_pw = (String) OtherSettingsnetwork.this.extras.getSerializable("admin_pw");
            OtherSettingsnetwork.this.credentials[0] = admin_account;
            OtherSettingsnetwork.this.credentials[1] = admin_pw;
            String camId = params[0];
            DatagramSocket datagramSocket = null;
            try {
                datagramSocket = new DatagramSocket();
                try {
                    // A reply must arrive within 30 seconds. On timeout, receive throws
                    // SocketTimeoutException, which is an InterruptedIOException, so pkt stays
                    // null and onPostExecute takes the failure path.
                    datagramSocket.setSoTimeout(30000);
                    byte[] camIdBytes = EncodingUtils.getAsciiBytes(camId);
                    byte[] usernameBytes = EncodingUtils.getAsciiBytes(OtherSettingsnetwork.this.credentials[0]);
                    byte[] passwordBytes = EncodingUtils.getAsciiBytes(OtherSettingsnetwork.this.credentials[1]);
                    // Fixed bytes: 23 before the username, 3 between username and password, 6
                    // after. Example: a 5-byte username and a 4-byte password give a 41-byte
                    // packet, and byte 3 holds 37.
                    byte[] sendArray = new byte[(usernameBytes.length + passwordBytes.length + 32)];
                    // magic, payload length, format version 1, message type 100
                    sendArray[0] = -85;
                    sendArray[1] = -51;
                    // The length field is big-endian across bytes 2 and 3, but only byte 3 is
                    // written. It holds the true length only while username plus password is at
                    // most 227 bytes. Longer values wrap the cast.
                    sendArray[2] = 0;
                    sendArray[3] = (byte) (sendArray.length - 4);
                    sendArray[4] = 1;
                    sendArray[5] = 100;
                    sendArray[6] = 1;
                    sendArray[7] = 1;
                    sendArray[8] = 1;
                    sendArray[9] = 2;
                    sendArray[10] = 10;
                    // camId must have at least 9 ASCII characters, or this throws
                    // ArrayIndexOutOfBoundsException. Only the first 9 are sent, followed by the
                    // zero at byte 20.
                    sendArray[11] = camIdBytes[0];
                    sendArray[12] = camIdBytes[1];
                    sendArray[13] = camIdBytes[2];
                    sendArray[14] = camIdBytes[3];
                    sendArray[15] = camIdBytes[4];
                    sendArray[16] = camIdBytes[5];
                    sendArray[17] = camIdBytes[6];
                    sendArray[18] = camIdBytes[7];
                    sendArray[19] = camIdBytes[8];
                    sendArray[20] = 0;
                    sendArray[21] = 14;
                    // Each string entry's length byte counts its value plus the terminating zero
                    // written after it.
                    sendArray[22] = (byte) (usernameBytes.length + 1);
                    for (int i = 0; i < usernameBytes.length; i++) {
                        sendArray[23 + i] = usernameBytes[i];
                    }
                    sendArray[usernameBytes.length + 23] = 0;
                    sendArray[usernameBytes.length + 24] = 15;
                    sendArray[usernameBytes.length + 25] = (byte) (passwordBytes.length + 1);
                    for (int i2 = 0; i2 < passwordBytes.length; i2++) {
                        sendArray[usernameBytes.length + 26 + i2] = passwordBytes[i2];
                    }
                    sendArray[(usernameBytes.length + 26) + passwordBytes.length] = 0;
                    sendArray[(usernameBytes.length + 27) + passwordBytes.length] = 90;
                    sendArray[(usernameBytes.length + 28) + passwordBytes.length] = 2;
                    sendArray[(usernameBytes.length + 29) + passwordBytes.length] = 0;
                    sendArray[(usernameBytes.length + 30) + passwordBytes.length] = 0;
                    sendArray[(usernameBytes.length + 31) + passwordBytes.length] = -2;
                    try {
                        DatagramPacket sendPkt = new DatagramPacket(sendArray, sendArray.length, InetAddress.getLocalHost(), 6037);
                        try {
                            datagramSocket.send(sendPkt);
                            // getData returns the whole 1514-byte buffer, not just the received
                            // bytes. The parser relies on the length in the reply header instead.
                            DatagramPacket recvPkt = new DatagramPacket(new byte[1514], 1514);
                            datagramSocket.receive(recvPkt);
                            pkt = recvPkt.getData();
                        } catch (InterruptedIOException e) {
                            // no reply within the timeout
                        } catch (IOException ie) {
                            new StringBuilder().append("IOException, ie = ").append(ie.toString());
                        }
                    } catch (UnknownHostException uhe) {
                        new StringBuilder().append("UnknownHostException, uhe = ").append(uhe.toString());
                    }
                } catch (SocketException se) {
                    new StringBuilder().append("SocketException = ").append(se.toString());
                }
                // Close only runs on the normal path. The Throwable handler below closes the
                // socket before rethrowing.
                datagramSocket.close();
            } catch (SocketException se2) {
                new StringBuilder().append("SocketException = ").append(se2.toString());
            } catch (Throwable th) {
                if (datagramSocket != null) {
                    datagramSocket.close();
                }
                throw th;
            }
            return pkt;
        }

        @Override
        public void onPostExecute(byte[] pkt) {
            byte returnCode;
            DialogBuilder builder;
            // The result is dropped if the user backed out or the dialog was closed some other
            // way.
            if (!this.cancelled && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
                if (pkt == null) {
                    int strId = R.string.get_settings_failed;
                    // Each retry starts a fresh task, which shows its own dialog and spends one
                    // attempt from maxRetries.
                    if (OtherSettingsnetwork.this.maxRetries > 0) {
                        new LoadNetworkSettingsTask().execute(OtherSettingsnetwork.this.camInfo.camId);
                        OtherSettingsnetwork.this.maxRetries--;
                        return;
                    }
                    // The error dialog cannot be cancelled, so the only way out is OK, which
                    // finishes the activity.
                    DialogBuilder.DialogClickListener finishListener = (dialogInterface, which) -> OtherSettingsnetwork.this.finish();
                    builder = ViewHelper.createSettingsDialog(OtherSettingsnetwork.this, strId);
                    if (builder.builder != null) {
                        builder.builder.setCancelable(false);
                    }
                    builder.setPositiveButton(R.string.ok, finishListener);
                    builder.hideCancelButton();
                    builder.setTitle(R.string.error);
                } else {
                    // Header failures yield -1, -2 or -3. None of these match a case in the switch
                    // below, so they get the generic message.
                    if (pkt[0] != -85 || pkt[1] != -51) {
                        new StringBuilder().append("magic id incorrect, pkt[0] = ").append(String.format("0x%x", Byte.valueOf(pkt[0])));
                        new StringBuilder().append(", pkt[1] = ").append(String.format("0x%x", Byte.valueOf(pkt[1])));
                        returnCode = -1;
                    } else if (1 != pkt[4]) {
                        new StringBuilder().append("message format version ").append((int) pkt[4]).append(" incorrect");
                        returnCode = -2;
                    } else if (101 != pkt[5]) {
                        new StringBuilder().append("message type ").append((int) pkt[5]).append(" isn't ").append("GSS_MSG_GET_WIFI_NETWORK_INFO_REP").append("(").append(101).append(")");
                        returnCode = -3;
                    } else {
                        // Example: pkt[2] = 0x01 and pkt[3] = 0x20 give dataLen 288.
                        int dataLen = (ByteUtils.toUnsigned(pkt[2]) << 8) + ByteUtils.toUnsigned(pkt[3]);
                        new StringBuilder().append("dataLen = ").append(dataLen).append(" i = ").append((int) ((byte) 0));
                        // Entries start right after the 6-byte header.
                        int i = 6;
                        // Both default to 1, so a reply without entry 9 counts as a failure.
                        byte responseCode = 1;
                        byte failedReason = 1;
                        byte modelId = 0;
                        // entries are type, length, value
                        while (i < dataLen) {
                            switch (pkt[i]) {
                                case 9:
                                    responseCode = pkt[i + 2];
                                    break;
                                case 10:
                                    failedReason = pkt[i + 2];
                                    break;
                                case 40:
                                    modelId = pkt[i + 2];
                                    break;
                            }
                            // i must move forward every pass, or this loop never ends.
                            i = ViewHelper.sumCodedByte(pkt[i + 1], 2, i);
                        }
                        if (responseCode == 0) {
                            new StringBuilder().append("Play success! modelID = ").append(String.format("%d", Byte.valueOf(modelId)));
                            returnCode = 0;
                        } else {
                            new StringBuilder().append("responseCode = ").append(String.format("%d", Byte.valueOf(responseCode)));
                            new StringBuilder().append(", failedReason = ").append(String.format("%d", Byte.valueOf(failedReason)));
                            // If the reply has a nonzero responseCode but a failedReason of 0,
                            // returnCode becomes 0 and the reply is handled as a success.
                            returnCode = failedReason;
                        }
                    }
                    if (returnCode != 0) {
                        int errId = R.string.getsettings_get_Other_settings_failed;
                        // Only reasons 4, 5 and 8 get their own message; every other code keeps
                        // the generic one.
                        switch (returnCode) {
                            case 4:
                                errId = R.string.settings_updated_failed;
                                break;
                            case 5:
                                errId = R.string.get_settings_failed;
                                break;
                            case 8:
                                errId = R.string.error;
                                break;
                        }
                        ViewHelper.concat("Faield reason = ", returnCode, ". errId = ", errId);
                        if (OtherSettingsnetwork.this.maxRetries > 0) {
                            new LoadNetworkSettingsTask().execute(OtherSettingsnetwork.this.camInfo.camId);
                            OtherSettingsnetwork.this.maxRetries--;
                            return;
                        }
                        DialogBuilder.DialogClickListener finishListener = (dialogInterface, which) -> OtherSettingsnetwork.this.finish();
                        builder = ViewHelper.createSettingsDialog(OtherSettingsnetwork.this, errId);
                        if (builder.builder != null) {
                            builder.builder.setCancelable(false);
                        }
                        builder.setPositiveButton(R.string.ok, finishListener);
                        builder.hideCancelButton();
                        builder.setTitle(R.string.error);
                    } else {
                        // The success path parses the whole packet and returns before the dialog
                        // code below, so no dialog is shown.
                        OtherSettingsnetwork.this.networkInfo = new NetworkInfo2();
                        OtherSettingsnetwork.this.networkInfo.Parse(pkt);
                        OtherSettingsnetwork.this.wifiEnabled = OtherSettingsnetwork.this.networkInfo.wifi_enabled;
                        OtherSettingsnetwork.this.setupScanView();
                        return;
                    }
                }
                // Both failure branches reach this point with builder set. Exceptions from show
                // are ignored, since the activity may already be finishing.
                builder.create();
                try {
                    builder.show();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Reports the number of rows held in count; each item and its ID are simply its position.
     */
    public class CountAdapter extends BaseAdapter {
        public int count = 0;

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
