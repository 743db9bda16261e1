/*
 * Shows a camera's admin menu and sends each button to a settings screen, passing the CameraData
 * and the saved admin account and password in the extras. Admin login and Z-wave reset are allowed
 * only when the camera is not locked or the current authority is admin. When modelData says the
 * camera is on the LAN, those two screens open directly. Otherwise SettingsFetchTask sends a UDP
 * query to a local port, checks the reply, and opens the screen only if the camera's reported IP
 * is on the phone's Wi-Fi subnet. Credentials returned under request code 1 are stored in
 * adminCredentials and cameraData, and are handed back to the caller when this screen is left.
 */
package com.cydenex.mCamView2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.BackupRestore.BackupRestoreActivity;
import com.cydenex.mCamView2.ZwaveReset.ZwaveResetActivity;
import com.cydenex.utility.NetworkStateReceiver;
import com.cydenex.viewmodel.OtherSettingsViewModel;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import unnamed.AbusOtherAdminSelectBinding;
import unnamed.CameraData;
import unnamed.CommandWriter;
import unnamed.DataBindingUtil;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.DialogHelper;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingDialog;
import unnamed.SupportModel;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.CameraNetworkInfo;
import unnamed.ZwaveShareData;

public class AbusOtherAdminSelect
    extends FragmentActivity
    implements NetworkStateReceiver.NetworkStateListener {
    /**
     * Its camera_on_lan flag decides whether admin login and Z-wave reset open directly or go
     * through SettingsFetchTask. The task sets the flag from its subnet check, and onNetworkLost
     * clears it.
     */
    public SupportModel modelData;
    public CameraData cameraData;
    /**
     * Starts from the camera_ip extra, or empty if that is absent. It is replaced by the address
     * in the local reply once the camera is found on the same subnet, and is passed to the login
     * screen.
     */
    public String cameraIp;
    /**
     * Index 0 holds the admin account and index 1 the password. They are seeded from cameraData,
     * updated by onActivityResult, and sent both in outgoing extras and in this screen's result.
     */
    public String[] adminCredentials = new String[2];
    /**
     * Set in onCreate from the camera's model id; when true, the status LED button is removed
     * instead of wired up.
     */
    public boolean statusLedHidden;
    /**
     * Set before SettingsFetchTask starts: true from the Z-wave reset button, false from admin
     * login. After a successful subnet check it chooses ZwaveResetActivity over
     * OtherSettingsAdminLogin and is then cleared.
     */
    public boolean zwaveResetPending;
    public AbusOtherAdminSelectBinding binding;
    public OtherSettingsViewModel viewModel;
    /**
     * True when the view model has a sub camera selected; forwarded to the time info and reboot
     * screens.
     */
    public boolean isFromSubcam = false;
    public NetworkStateReceiver networkStateReceiver;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. The direct admin login and the launch after a successful
        // lookup both use it.
        switch (requestCode) {
        case 1:
            // The Z-Wave reset page, started with this code too, returns no data.
            if (RESULT_OK == resultCode && null != cameraData && null != data) {
                String accountText, passwordText, ipCamPasswordText;
                accountText = data.getStringExtra("admin_user");
                passwordText = data.getStringExtra("admin_pw");
                ipCamPasswordText = data.getStringExtra("ipcam_pw");

                // A missing admin_user leaves both credentials unchanged, so a null password is
                // only stored together with an account. The IP camera password is replaced only
                // when it is supplied.
                if (accountText != null) {
                    adminCredentials[0] = accountText;
                    adminCredentials[1] = passwordText;
                    cameraData.save_account = adminCredentials[0];
                    cameraData.save_password = adminCredentials[1];

                    if (ipCamPasswordText != null ) {
                        cameraData.password = ipCamPasswordText;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the three extras under the keys onActivityResult reads (admin_user, admin_pw,
        // ipcam_pw), not the admin_account key used for outgoing requests. This lets the caller
        // pick up any credentials changed here.
        Bundle bundle = new Bundle();
        bundle.putString("admin_user", adminCredentials[0]);
        bundle.putString("admin_pw", adminCredentials[1]);
        bundle.putString("ipcam_pw", cameraData.password);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.abus_other_admin_select);
        ZwaveShareData.instance().setFont(binding.layoutRoot, FontLoader.loadTypeface(getAssets()));

        viewModel = ViewModelProviders.of(this).get(OtherSettingsViewModel.class);

        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.setListener(this);
        // Unregistered in onDestroy. Losing connectivity calls onNetworkLost, which sends the next
        // login or reset tap through the UDP lookup.
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        Intent i = getIntent();
        // The extras are required: a missing bundle or CameraData makes the following lines throw.
        // The SupportModel is read from the key spelled modleData.
        Bundle b = i.getExtras();
        cameraData = (CameraData)b.getSerializable("CameraData");
        modelData = (SupportModel) b.getSerializable("modleData");
        cameraIp = b.getString("camera_ip", "");

        String password = cameraData.password;
        adminCredentials[0] = cameraData.save_account;
        adminCredentials[1] = cameraData.save_password;
        statusLedHidden = FunctionBitsUtil.isLegacyModel(cameraData.model_id);

        if (viewModel.hasSubCameraSelected()) {
            isFromSubcam = true;
        }

        binding.adminLoginButton.setOnClickListener(view -> {
            // On the LAN, the login screen opens at once with the known IP. Off the LAN, the task
            // first looks up the camera's current address. In both branches, a locked camera with
            // a non-admin authority falls through to the not-allowed message.
            if ( modelData.camera_on_lan ) {
                if ( !FunctionBitsUtil.isCameraLocked(cameraData) || DeviceUtils.isAdmin(viewModel.getCurrentAuthority6()) ) {
                    Intent intent = new Intent();

                    intent.setClass(this, OtherSettingsAdminLogin.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CameraData", cameraData);
                    bundle.putSerializable("admin_account", adminCredentials[0]);
                    bundle.putSerializable("admin_pw", adminCredentials[1]);
                    bundle.putString("camera_ip", cameraIp);
                    intent.putExtras(bundle);

                    startActivityForResult(intent, 1);
                    return;
                }
            } else {
                if ( !FunctionBitsUtil.isCameraLocked(cameraData) || DeviceUtils.isAdmin(viewModel.getCurrentAuthority6()) ) {
                    zwaveResetPending = false;
                    new SettingsFetchTask().execute(cameraData.camId);
                    return;
                }
            }

            DialogHelper.DialogHolder.INSTANCE.showMessage(this, R.string.authority_not_allowed);
        });

        if (statusLedHidden) {
            binding.statusLedButton.setVisibility(View.GONE);
        } else {
            binding.statusLedButton.setOnClickListener(view -> {
                Intent intent = new Intent();

                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cameraData);
                bundle.putSerializable("admin_account", adminCredentials[0]);
                bundle.putSerializable("admin_pw", adminCredentials[1]);
                intent.putExtras(bundle);

                intent.setClass(this, SetStatusLED.class);
                startActivity(intent);
            });
        }

        binding.timeInfoButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this, OtherSettingsadminTimeInfo.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", cameraData);
            bundle.putSerializable("admin_account", adminCredentials[0]);
            bundle.putSerializable("admin_pw", adminCredentials[1]);
            bundle.putBoolean("isFromSubcam", isFromSubcam);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        binding.zwaveResetButton.setOnClickListener(view -> {
            // Same gate as admin login with the branches swapped. Off the LAN, the lookup runs
            // with zwaveResetPending set, so the reset screen opens after it. On the LAN, the
            // reset screen starts directly and no result is requested.
            if ( !modelData.camera_on_lan ) {
                if ( !FunctionBitsUtil.isCameraLocked(cameraData) || DeviceUtils.isAdmin(viewModel.getCurrentAuthority6()) ) {
                    zwaveResetPending = true;
                    new SettingsFetchTask().execute(cameraData.camId);
                    return;
                }
            } else {
                if ( !FunctionBitsUtil.isCameraLocked(cameraData) || DeviceUtils.isAdmin(viewModel.getCurrentAuthority6()) ) {
                    Intent intent = new Intent();
                    intent.setClass(this, ZwaveResetActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    return;
                }
            }

            DialogHelper.DialogHolder.INSTANCE.showMessage(this, R.string.authority_not_allowed);
        });

        // Like status LED, time info, upgrade and reboot, this screen opens without the lock or
        // authority check.
        binding.backupRestoreButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this, BackupRestoreActivity.class);
            startActivity(intent);
        });

        binding.upgradeButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this, OtherSettingsUpgrade.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", cameraData);
            bundle.putSerializable("admin_account", adminCredentials[0]);
            bundle.putSerializable("admin_pw", adminCredentials[1]);
            intent.putExtras(bundle);

            startActivity(intent);
        });

        binding.rebootButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this, OtherSettingsReboot.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", cameraData);
            bundle.putSerializable("admin_account", adminCredentials[0]);
            bundle.putSerializable("admin_pw", adminCredentials[1]);
            bundle.putBoolean("isFromSubcam", isFromSubcam);
            intent.putExtras(bundle);

            startActivity(intent);
        });

        // Sends back the same result as onBackPressed, then closes this screen.
        binding.backButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("admin_user", adminCredentials[0]);
            bundle.putString("admin_pw", adminCredentials[1]);
            bundle.putString("ipcam_pw", cameraData.password);

            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void onDestroy() {
        // Paired with registerReceiver in onCreate, so the listener stops before the activity goes
        // away.
        unregisterReceiver(networkStateReceiver);
        super.onDestroy();
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onNetworkLost() {
        // Only clears the flag; a later successful lookup sets it back to true.
        modelData.camera_on_lan = false;
    }

    /**
     * Runs in the background with one string argument, exchanges one UDP request and reply with a
     * local service, and returns the raw reply or null. onPostExecute then validates the reply and
     * either opens login or reset, shows a subnet message, or shows an error that finishes the
     * activity.
     */
    public class SettingsFetchTask
        extends AsyncTask<String, Void, byte[]> {
        public final LoadingDialog progressDialog;
        /**
         * Set when the user backs out of the progress dialog; onPostExecute then ignores the
         * result.
         */
        public boolean cancelled = false;

        SettingsFetchTask() {
            progressDialog = LoadingDialog.create(AbusOtherAdminSelect.this);
        }

        @Override
        public byte[] doInBackground(String... params) {
            byte[] rxBytes = null;
            String logmsg;

            // Callers pass cameraData.camId; it is written as the string field with tag 0x02.
            String camIp = params[0];

            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                // A receive with no reply within 10 seconds throws SocketTimeoutException, which
                // is an InterruptedIOException. The task then returns null and the
                // get-settings-failed dialog appears.
                socket.setSoTimeout(10000);

                // CommandWriter.payload is a static list that writeStringCommand and
                // writeIntCommand append to. It is replaced here so no bytes from an earlier
                // request remain.
                CommandWriter.payload = new ArrayList<>();

                // Nine header bytes: magic 0xAB 0xCD, a two-byte length, version 1, message type
                // 94 and three bytes of 1. The reply is checked for the same magic and version.
                CommandWriter.payload.add(new Byte((byte)0xAB));
                CommandWriter.payload.add(new Byte((byte)0xCD));
                CommandWriter.payload.add(new Byte((byte)0x00)); // payload length will be set later
                CommandWriter.payload.add(new Byte((byte)0x00));
                CommandWriter.payload.add(new Byte((byte)0x01)); // version
                CommandWriter.payload.add(new Byte((byte)94));
                CommandWriter.payload.add(new Byte((byte)1));
                CommandWriter.payload.add(new Byte((byte)1));
                CommandWriter.payload.add(new Byte((byte)1));

                // Fields follow as the id string, the admin account (0x0e) and the password
                // (0x0f), then five int fields, 155 to 159, all set to 0. A 0xFE byte ends the
                // packet.
                CommandWriter.writeStringCommand(0x02, camIp);
                CommandWriter.writeStringCommand(0x0e, adminCredentials[0]);
                CommandWriter.writeStringCommand(0x0f, adminCredentials[1]);
                CommandWriter.writeIntCommand(155, 0);
                CommandWriter.writeIntCommand(156, 0);
                CommandWriter.writeIntCommand(157, 0);
                CommandWriter.writeIntCommand(158, 0);
                CommandWriter.writeIntCommand(159, 0);

                CommandWriter.payload.add(new Byte((byte) 0xFE));

                // The length counts everything after the four-byte prefix, including the
                // terminator: a 40-byte packet stores 36 in byte 3. The cast keeps the low eight
                // bits, and byte 2 stays zero as written.
                byte len = (byte) (CommandWriter.payload.size() - 4);
                int pktLen = CommandWriter.payload.size();
                CommandWriter.payload.set(3, new Byte(len));

                byte[] txBytes = CommandWriter.toByteArray();

                logmsg = "info pkt Len =" + pktLen;

                DatagramPacket packet = null;
                // The request goes to a UDP service on the device itself (loopback, port 6037),
                // not to the camera's address.
                InetAddress address = InetAddress.getByName("127.0.0.1");
                packet = new DatagramPacket(txBytes, pktLen, address, 6037);
                socket.send(packet);

                // Reply buffer of 1514 bytes; receive truncates any longer datagram to this size.
                rxBytes = new byte[1514];
                DatagramPacket ack = new DatagramPacket(rxBytes, rxBytes.length);
                socket.receive(ack);
            } catch (SocketException se) {
                logmsg = "SocketException = " + se.toString();
                rxBytes = null;
            } catch (UnknownHostException uhe) {
                logmsg = "UnknownHostException, uhe = " + uhe.toString();
                rxBytes = null;
            } catch (InterruptedIOException ite) {
                rxBytes = null;
            } catch (IOException ie) {
                logmsg = "IOException, ie = " + ie.toString();
                rxBytes = null;
            } finally {
                // The socket is closed on every path, including a timeout.
                if (socket != null)
                    socket.close();
            }

            return rxBytes;
        }

        @Override
        public void onPostExecute(byte[] rxBytes) {
            String logmsg;
            byte failedReason;

            // If the user cancelled or the dialog was already dismissed, the result is dropped and
            // no dialog or screen opens.
            if (cancelled || !progressDialog.isShowing())
                return;

            progressDialog.dismiss();
            // Null means the socket failed or timed out. The dialog's OK does nothing, so the user
            // stays on this menu, and an exception from show() is swallowed.
            if (rxBytes == null) {
                DialogBuilder.OnButtonClickListener dialogOnClickListener = (dialog, which) -> {};

                DialogBuilder builder = new DialogBuilder(AbusOtherAdminSelect.this);
                builder.setMessage(R.string.get_settings_failed);
                AlertDialog.Builder alertBuilder = builder.alertBuilder;
                if (alertBuilder != null) {
                    alertBuilder.setCancelable(false);
                }
                builder.setPositiveButton(R.string.ok, dialogOnClickListener);
                builder.hideCancelButton();
                builder.setTitle(R.string.error);
                builder.create();

                // Show the builder.
                try {
                    builder.show();
                } catch (Exception e) {
                }
                return;
            }

            // responseCode defaults to 1, so a reply without tag 9 counts as a failure. A
            // failedReason below zero marks a bad header, and zero marks success.
            byte responseCode = 1;
            byte failedOtion = 0;
            // The header must have magic 0xAB 0xCD, version 1 at byte 4 and type 95 at byte 5.
            // Failures give -1, -2 and -3, which all lead to the generic error message.
            if (rxBytes[0] != (byte) 0xAB || rxBytes[1] != (byte) 0xCD) {
                logmsg = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", rxBytes[0], rxBytes[1]);
                failedReason = -1;
            } else if (1 != rxBytes[4]) {
                logmsg = String.format("message format version %d incorrect", rxBytes[4]);
                failedReason = -2;
            } else if (95/*GSS_MSG_GET_CAM_INFO_REP*/ != rxBytes[5]) {
                logmsg = String.format("message type %d isn't GSS_MSG_GET_CAM_INFO_REP(%d)", rxBytes[5], 95/*GSS_MSG_GET_CAM_INFO_REP*/);
                failedReason = -3;
            } else {
                // The declared length is big-endian in bytes 2 and 3, capped at the buffer size:
                // bytes 0x00 0x20 give 32.
                int pktLen = Math.min(((rxBytes[2] & 0xFF) << 8) + (rxBytes[3] & 0xFF), rxBytes.length);
                failedReason = 1;

                // Each entry is type, length, value
                int i = 6;
                // The walk stops at the declared length, or when a type, length and first value
                // byte no longer fit. Only the first value byte of tags 9, 10 and 40 is read.
                // Example: at i = 6, the bytes 9, 1, 0 set responseCode to 0 and move i to 9.
                while (i < pktLen && i + 2 < rxBytes.length) {
                    switch (rxBytes[i]) {
                        case 9:
                            responseCode = rxBytes[i + 2];
                            break;
                        case 10:
                            failedReason = rxBytes[i + 2];
                            break;
                        case 40:
                            failedOtion = rxBytes[i + 2];
                            break;
                        default:
                            break;
                    }
                    // The length byte is read unsigned, so 0xFF skips 255 value bytes, and the
                    // index always advances by at least 2.
                    i += (2 + (rxBytes[i + 1] & 0xFF));
                }
                // A zero response code overrides any tag 10 value and marks success.
                if (responseCode == 0) {
                    logmsg = String.format("Play success! modelID = %d", failedOtion);
                    failedReason = 0;
                } else {
                    logmsg = String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
                }
            }

            // On success, the phone's Wi-Fi address is compared with the camera's current address
            // from CameraNetworkInfo to decide whether they share a subnet.
            if (failedReason == 0) {
                WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wi = wm.getConnectionInfo();
                DhcpInfo di = wm.getDhcpInfo();

                CameraNetworkInfo cameraInfo = new CameraNetworkInfo();
                cameraInfo.Parse(rxBytes);

                String wifiAddr = Formatter.formatIpAddress(wi.getIpAddress());
                String wifiNetmask = Formatter.formatIpAddress(di.netmask);

                boolean isClassC = false;
                boolean isClassB = false;
                boolean isClassA = false;
                if (wifiNetmask.equals("0.0.0.0"))
                    isClassC = true;
                else if (wifiNetmask.equals("255.0.0.0"))
                    isClassB = true;
                else if (wifiNetmask.equals("255.255.0.0"))
                    isClassA = true;
                else
                    isClassC = true;

                // Applies the same lock and authority gate as the buttons before any screen opens.
                if (FunctionBitsUtil.isCameraLocked(cameraData) && !DeviceUtils.isAdmin(viewModel.getCurrentAuthority6())) {
                        DialogHelper.DialogHolder.INSTANCE.showMessage(AbusOtherAdminSelect.this, R.string.authority_not_allowed);
                    return;
                }

                String wifiAddrsArray[] = (new String(wifiAddr)).split("\\.");
                String cameraAddrsArray[] = (new String(cameraInfo.currentIpAddr)).split("\\.");

                String sameNetwork = getResources().getString(R.string.admin_login_check_same_network);
                DialogBuilder.OnButtonClickListener dialogOnClickListener = (dialog, which) -> {
                };

                DialogBuilder builder = new DialogBuilder(AbusOtherAdminSelect.this);
                builder.setMessageText(sameNetwork);
                builder.setPositiveButton(R.string.ok, dialogOnClickListener);
                builder.hideCancelButton();

                // If either address does not split into four octets, the same-network message is
                // shown with the error title and nothing opens.
                if (wifiAddrsArray.length != 4 || cameraAddrsArray.length != 4) {
                    builder.setTitle(R.string.error);
                    builder.create();
                    builder.show();
                    logmsg = String.format("wifi addr = %s", wifiAddr);
                    return;
                }

                if ((isClassC && wifiAddrsArray[0].equals(cameraAddrsArray[0]) && wifiAddrsArray[1].equals(cameraAddrsArray[1]) && wifiAddrsArray[2].equals(cameraAddrsArray[2]))
                    || (isClassA && wifiAddrsArray[0].equals(cameraAddrsArray[0]) && wifiAddrsArray[1].equals(cameraAddrsArray[1]))
                    || (isClassB && wifiAddrsArray[0].equals(cameraAddrsArray[0]))) {
                    modelData.camera_on_lan = true;
                } else {
                    modelData.camera_on_lan = false;
                }

                // On a match, the reported address replaces cameraIp and the chosen screen opens
                // with request code 1, so login results come back through onActivityResult.
                if (modelData.camera_on_lan) {
                    cameraIp = cameraInfo.currentIpAddr;
                    modelData.camera_on_lan = true;
                    Intent intent = new Intent();

                    Class target = OtherSettingsAdminLogin.class;
                    if (zwaveResetPending) {
                        zwaveResetPending = false;
                        target = ZwaveResetActivity.class;
                    }

                    intent.setClass(AbusOtherAdminSelect.this, target);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CameraData", cameraData);
                    bundle.putSerializable("admin_account", adminCredentials[0]);
                    bundle.putSerializable("admin_pw", adminCredentials[1]);
                    bundle.putString("camera_ip", cameraIp);
                    intent.putExtras(bundle);

                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    // No match: camera_on_lan stays false and the same-network message is shown.
                    builder.setTitle(R.string.error);
                    builder.create();
                    builder.show();
                }

                logmsg = String.format("wifi addr = %s", wifiAddr);
            } else {
                String errmsg;
                int errId;
                // Reasons 4 and 5 get specific messages. Every other non-zero value gets the
                // generic one, including the header codes -1 to -3 and the default 1.
                switch (failedReason) {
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
                errmsg = "Faield reason = " + failedReason + ". errId = " + errId;

                // Unlike the null-reply dialog, OK here closes this activity. The dialog is not
                // cancelable, so OK is the only way out.
                DialogBuilder.OnButtonClickListener dialogOnClickListener = (dialog, which) -> finish();

                DialogBuilder builder = new DialogBuilder(AbusOtherAdminSelect.this);
                builder.setMessage(errId);
                AlertDialog.Builder alertBuilder = builder.alertBuilder;
                if (alertBuilder != null) {
                    alertBuilder.setCancelable(false);
                }
                builder.setPositiveButton(R.string.ok, dialogOnClickListener);
                builder.hideCancelButton();
                builder.setTitle(R.string.error);
                builder.create();

                try {
                    builder.show();
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onPreExecute() {
            // The dialog stays up until the result arrives or the user presses back.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(
                new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        boolean consumed = false;
                        // The first back press (not a key repeat) marks the task cancelled and
                        // finishes the activity. The background exchange still runs to its end,
                        // but its result is ignored.
                        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                            cancelled = true;
                            dialog.dismiss();
                            finish();

                            consumed = true;
                        }
                        return consumed;
                    }
                });
            progressDialog.show();
        }
    }
}
