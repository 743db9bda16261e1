package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.ClearableEditText;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;

import unnamed.UpgradeListenerThread;
import unnamed.UpgradeController;
import unnamed.CameraData;
import unnamed.ProgressDialogHelper;
import unnamed.DialogBuilder;
import unnamed.LogUtils;
import unnamed.FunctionBitsUtil;
import unnamed.DeviceConfig;
import unnamed.ZwaveShareData;
import unnamed.DeviceUtils;

/**
 * State shared between the click handlers, the background task and the polling handler is kept in
 * public fields rather than passed as arguments.
 */
public class OtherSettingsUpgrade extends Activity {
    {
        // Instance initializer: it runs for every new activity object before the constructor body,
        // and the created object is not stored.
        new DeviceConfig();
    }

    public ProgressDialogHelper progressDialog;
    public Bundle bundleInfo;
    public CameraData cameraInfo;
    public ClearableEditText ftpEditText;
    public ClearableEditText unameEditText;
    public ClearableEditText passwordEditText;
    public ClearableEditText filenameEditText;
    public TextView ftp, uname, pw, filename;
    public DialogBuilder dialogBuilder;
    /**
     * Index 0 holds the FTP address, 1 the user name, 2 the password and 3 the file name, in the
     * order UpgradeTask writes them into the request.
     */
    public String[] settings = new String[4];
    /**
     * Index 0 is the admin account and index 1 its password, both taken from the intent extras in
     * doInBackground.
     */
    public String[] userPwStr = new String[2];
    public boolean isActivityFinished = false;
    /**
     * -1 means no status has been decoded since the last upgrade start; parseStatus treats that
     * value specially on the first status report.
     */
    public int upgrade_status = -1;
    /**
     * Besides 0 to 255 from a progress field, -1 is a signal value that makes handler stop polling
     * and show the upgrade warning dialog.
     */
    public int percentage = 0;
    public ZwaveShareData fontInstance = ZwaveShareData.instance();
    /**
     * Created lazily by the upgrade click, so repeated clicks reuse it; the back button and the
     * disconnect dialog close it and set it to null so the next click binds a new one.
     */
    public DatagramSocket socket = null;

    /**
     * Reads a status packet and returns the resulting upgrade_status; for null input or fewer than
     * four bytes nothing changes and the current status is returned as is.
     */
    public int parseStatus(byte[] data) {
        int tlv_length = 0;
        int tag_value = 0;

        if (null == data || data.length < 4) {
            return upgrade_status;
        }

        // Bytes 2 and 3 form a big-endian length; for example 0x00 then 0x2A gives 42, and fields
        // are only read while the offset stays below it.
        tlv_length = ((data[2] & 0xFF) << 8) + (data[3] & 0xFF);
        // Fields start at offset 6 with the tag byte at i; the i + 2 bound keeps data[i + 2]
        // readable, and the next offset comes from LogUtils.sumCodedByte given the byte after the
        // tag, 2 and the current offset.
        for (int i = 6; i < tlv_length && i + 2 < data.length; i = LogUtils.sumCodedByte(data[i + 1], 2, i)) {
            tag_value = (int) data[i];

            switch (tag_value) {

                // Tag 1 is accepted but ignored.
                case 1:
                    break;
                case 30:
                    // On the first report after a start (status still -1) a nonzero value does not
                    // become the status but sets percentage to -1; for example a first value of 2
                    // leaves status -1 and triggers the warning path, while a first value of 0
                    // sets status 0.
                    if (upgrade_status == -1 && (data[i + 2] & 0xFF) > 0) {
                        percentage = -1;
                    }
                    else {
                        upgrade_status = data[i + 2] & 0xFF;
                    }
                    LogUtils.newBuilderFrom("upgrade_status == ").append(upgrade_status).toString();
                    break;

                case 31:
                    // Tag 31 carries the progress value, masked so it reads 0 to 255 instead of a
                    // signed byte.
                    percentage = data[i + 2] & 0xFF;
                    LogUtils.newBuilderFrom("percentage == ").append(percentage).toString();
                    break;
            }
        }

        LogUtils.newBuilderFrom("upgrade status = ").append(upgrade_status).toString();
        return upgrade_status;
    }

    /**
     * Needs setContentView to have run, since every lookup here returns null otherwise.
     */
    public void bindViews() {
        ftpEditText = (ClearableEditText) findViewById(R.id.other_upgrade_Ftp_editText);
        unameEditText = (ClearableEditText) findViewById(R.id.other_upgrade_uname_editText);
        passwordEditText = (ClearableEditText) findViewById(R.id.other_upgrade_pw_editText);
        filenameEditText = (ClearableEditText) findViewById(R.id.other_upgrade_filename_editText);

        ftp = (TextView) findViewById(R.id.other_admin_upgrade_FtP);
        ftp.setSelected(true);
        uname = (TextView) findViewById(R.id.other_admin_upgrade_uname);
        uname.setSelected(true);
        pw = (TextView) findViewById(R.id.other_admin_upgrade_pw);
        pw.setSelected(true);
        filename = (TextView) findViewById(R.id.other_admin_upgrade_filenname);
        filename.setSelected(true);

        Button backBtn = (Button) findViewById(R.id.other_settings_back);
        backBtn.setSelected(true);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard before leaving, using the FTP field's window token.
                imm.hideSoftInputFromWindow(ftpEditText.editText.getWindowToken(), 0);
                // Closing the socket releases local port 6038 so a later visit can bind it again.
                isActivityFinished = true;

                if (null != socket) {
                    socket.close();
                    socket = null;
                }
                finish();
            }
        });

        Button upgradeButton = (Button) findViewById(R.id.admin_upgrade);
        upgradeButton.setSelected(true);
        // Labels longer than six characters are shrunk to 14 sp so they fit the button.
        if (upgradeButton.getText().toString().length() > 6) {
            upgradeButton.setTextSize(14);
        }
        upgradeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ftpEditText.editText.getWindowToken(), 0);

                // cameraInfo is non-null whenever views are bound, because onCreate finishes
                // before bindViews without it.
                if (null != cameraInfo) {
                    // Field values are copied into settings here for validation; onPreExecute
                    // copies them again before the request is built.
                    settings[0] = ftpEditText.getText().toString();
                    settings[1] = unameEditText.getText().toString();
                    settings[2] = passwordEditText.getText().toString();
                    settings[3] = filenameEditText.getText().toString();

                    // Any empty field stops the upgrade with an error dialog; comparing with the
                    // empty string ignoring case is the same as an emptiness check.
                    if (settings[0].equalsIgnoreCase("") || settings[1].equalsIgnoreCase("")
                            || settings[2].equalsIgnoreCase("") || settings[3]
                            .equalsIgnoreCase("")) {

                        DialogBuilder errorDialog = new DialogBuilder(OtherSettingsUpgrade.this);
                        errorDialog.setMessage(R.string.field_cannot_be_null);
                        errorDialog.setCancelable(false);
                        errorDialog.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                        errorDialog.hideCancelButton();
                        errorDialog.setTitle(R.string.error);
                        errorDialog.create();
                        // Whether showing the dialog succeeds or throws, the click returns without
                        // starting an upgrade.
                        try {
                            errorDialog.show();
                            return;
                        }
                        catch (Exception e) {
                            return;
                        }
                    }

                    // Resetting to -1 makes parseStatus treat the next status field as the first
                    // report of this run.
                    upgrade_status = -1;
                    if (null == socket) {
                        try {
                            // The socket is created unbound so that address reuse can be enabled
                            // before bind, which has to come first for it to apply; it then gets a
                            // 40 s receive timeout and a 1 MiB receive buffer.
                            socket = new DatagramSocket(null);
                            socket.setReuseAddress(true);
                            socket.setBroadcast(false);
                            socket.bind(new InetSocketAddress("127.0.0.1", 6038));
                            socket.setSoTimeout(40000);
                            socket.setReceiveBufferSize(1048576);
                        }
                        catch (SocketException e1) {
                            e1.printStackTrace();
                        }
                    }

                    // The listener is started before the request task runs, so it is already
                    // running when the request goes out.
                    UpgradeListenerThread statusListener = new UpgradeListenerThread(OtherSettingsUpgrade.this);
                    statusListener.start();

                    // The camera id becomes args[0] of doInBackground, from which the nine id
                    // bytes of the request are taken.
                    new UpgradeTask().execute(new String[]{cameraInfo.camId});

                    // The progress dialog is built once and reused on later upgrade attempts.
                    if (null == progressDialog) {
                        progressDialog = new ProgressDialogHelper(
                                OtherSettingsUpgrade.this);
                    }
                    progressDialog.show();
                    progressDialog.setProgress(0);
                    // Clearing pending messages before sending message 0 keeps a single polling
                    // chain even when the button is pressed again.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Marks the activity as finishing before the default back handling closes it.
        isActivityFinished = true;
        super.onBackPressed();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call here and in bindViews.
        setContentView(R.layout.other_settings_admin_upgrade);

        Typeface normalTypeface = Typeface.createFromAsset(getAssets(),
                "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup vg = (ViewGroup) findViewById(R.id.relayout);
        // Applies the typeface returned by DeviceUtils to the root layout through the shared
        // ZwaveShareData instance.
        fontInstance.setFont(vg, DeviceUtils.loadTypeface(getAssets()));

        bundleInfo = getIntent().getExtras();
        // Without a CameraData extra the activity finishes and returns before bindViews, leaving
        // all view fields null.
        cameraInfo = (null != bundleInfo) ? (CameraData) bundleInfo.getSerializable("CameraData") : null;
        if ((null == bundleInfo) || (null == cameraInfo)) {
            finish();
            return;
        }

        bindViews();

        View dialogView = LayoutInflater.from(this).inflate(R.layout.fw_upgrade_reboot_layout, null);
        // For cameras with a homeId for which FunctionBitsUtil reports the function as
        // unsupported, the reboot text is replaced with the camera reboot string.
        if ((null != cameraInfo.homeId) && (!FunctionBitsUtil.isFunctionSupported(cameraInfo))) {
            ((TextView) dialogView.findViewById(R.id.rebootText)).setText(R.string.admin_camera_reboot);
        }
        // Prepared once here and shown by handler when the status reaches 4.
        dialogBuilder = new DialogBuilder(OtherSettingsUpgrade.this);
        dialogBuilder.setView(dialogView);
        dialogBuilder.hideCancelButton();
        dialogBuilder.create();

        // Disconnect handler; it is not kept in a field
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message 242 shows a non-cancelable disconnect dialog; its OK button closes the
                // socket and finishes the activity.
                if (msg.what == 242) {
                    isActivityFinished = true;
                    DialogBuilder builder = new DialogBuilder(OtherSettingsUpgrade.this);
                    builder.setMessage(R.string.lvideo_disconnected);
                    // alertBuilder may be null, so cancelability is only set when it exists.
                    if (null != builder.alertBuilder) {
                        builder.alertBuilder.setCancelable(false);
                    }
                    builder.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isActivityFinished = true;
                            if (null != socket) {
                                socket.close();
                                socket = null;
                            }
                            finish();
                        }
                    });
                    builder.hideCancelButton();
                    builder.create();
                    try {
                        builder.show();
                    }
                    catch (Exception e) {
                    }
                }
                super.handleMessage(msg);
            }
        };

    }

    /**
     * Builds and sends one request datagram in the background and always returns null; it has no
     * onPostExecute, so progress comes only through the polling handler.
     */
    public class UpgradeTask
            extends AsyncTask<String, Void, byte[]> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread, so the field texts are read here and doInBackground works
            // only from the settings array.
            settings[0] = ftpEditText.getText().toString();
            settings[1] = unameEditText.getText().toString();
            settings[2] = passwordEditText.getText().toString();
            settings[3] = filenameEditText.getText().toString();
        }

        @Override
        public byte[] doInBackground(String... args) {
            // The admin credentials come from the activity's intent extras under admin_account and
            // admin_pw, stored as serializable strings.
            String admin_name = (String) bundleInfo
                    .getSerializable("admin_account");
            String admin_pw = (String) bundleInfo.getSerializable("admin_pw");
            userPwStr[0] = admin_name;
            userPwStr[1] = admin_pw;

            String phone_id = args[0];

            DatagramSocket dsocket = null;
            try {
                dsocket = new DatagramSocket();
                dsocket.setSoTimeout(150000);
                byte[] phone_id_bytes = EncodingUtils
                        .getAsciiBytes(phone_id);
                byte[] admin_name_bytes = EncodingUtils
                        .getAsciiBytes(userPwStr[0]);
                byte[] admin_pw_bytes = EncodingUtils
                        .getAsciiBytes(userPwStr[1]);
                // A null entry becomes an empty string before ASCII encoding, giving a zero-length
                // value.
                String strFtpText = settings[0];
                if (strFtpText == null)
                    strFtpText = "";
                byte[] ftptext_bytes = EncodingUtils.getAsciiBytes(
                        strFtpText);
                String strUnameText = settings[1];
                if (strUnameText == null)
                    strUnameText = "";
                byte[] unamestr_bytes = EncodingUtils.getAsciiBytes(
                        strUnameText);
                String strPwText = settings[2];
                if (strPwText == null)
                    strPwText = "";
                byte[] pwstr_bytes = EncodingUtils.getAsciiBytes(
                        strPwText);
                byte[] filestr_bytes = EncodingUtils
                        .getAsciiBytes(settings[3]);
                int ftp_length = ftptext_bytes.length;
                int uname_length = unamestr_bytes.length;
                int pw_length = pwstr_bytes.length;
                int file_length = filestr_bytes.length;
                // 52 fixed bytes are a 20-byte header and id block, three bytes before each of the
                // six strings and a 14-byte tail; for example strings of 5, 8, 11, 4, 6 and 10
                // bytes give 44 + 52 = 96 bytes.
                int fw_total_length = 52
                        + admin_name_bytes.length
                        + admin_pw_bytes.length
                        + ftp_length + uname_length + pw_length
                        + file_length;
                byte[] fw_buffer = new byte[fw_total_length];
                // Bytes 0 and 1 are fixed header bytes.
                fw_buffer[0] = -85;
                fw_buffer[1] = -51;
                fw_buffer[2] = (byte) (0 >>> 8);
                fw_buffer[3] = (byte) (0 >>> 0);
                // The length goes into byte 3 alone, as the total minus four cast to a byte, so
                // byte 2 stays zero; in the 96-byte example byte 3 is 92.
                fw_buffer[3] = (byte) (fw_total_length - 4);
                // Bytes 4 and 5 are fixed values 1 and 25, and the first field starts at offset 6,
                // where parseStatus also starts reading.
                fw_buffer[4] = 1;
                fw_buffer[5] = 25;

                // Bytes 6 to 10 are fixed, followed by exactly nine id bytes; the camera id must
                // encode to at least nine ASCII bytes, and any bytes past the ninth are not sent.
                fw_buffer[6] = 1;
                fw_buffer[7] = 1;
                fw_buffer[8] = 0;
                fw_buffer[9] = 2;
                fw_buffer[10] = 10;
                fw_buffer[11] = phone_id_bytes[0];
                fw_buffer[12] = phone_id_bytes[1];
                fw_buffer[13] = phone_id_bytes[2];
                fw_buffer[14] = phone_id_bytes[3];
                fw_buffer[15] = phone_id_bytes[4];
                fw_buffer[16] = phone_id_bytes[5];
                fw_buffer[17] = phone_id_bytes[6];
                fw_buffer[18] = phone_id_bytes[7];
                fw_buffer[19] = phone_id_bytes[8];

                // Each string field is a zero byte, a tag byte, a length byte equal to the
                // string's byte count plus one, then the string bytes; the admin name field uses
                // tag 14 and its text starts at offset 23.
                fw_buffer[20] = 0;
                fw_buffer[21] = 14;
                fw_buffer[22] = (byte) (admin_name_bytes.length + 1);
                for (int i = 0; i < admin_name_bytes.length; i++)
                    fw_buffer[23 + i] = admin_name_bytes[i];
                // Every following field starts right after the previous string, which is why each
                // offset adds all earlier lengths; with a five-byte admin name the zero is at 28,
                // tag 15 at 29, the length at 30 and the password from 31.
                fw_buffer[(23 + admin_name_bytes.length)] = 0;
                fw_buffer[(23 + admin_name_bytes.length + 1)] = 15;
                fw_buffer[(23 + admin_name_bytes.length + 2)] = (byte) (admin_pw_bytes.length + 1);
                for (int i = 0; i < admin_pw_bytes.length; i++) {
                    fw_buffer[(23 + admin_name_bytes.length + 3 + i)] = admin_pw_bytes[i];
                }
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length)] = 0;
                // Tag 26 carries the FTP address.
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 1)] = 26;
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 2)] = (byte) (ftptext_bytes.length + 1);
                for (int i = 0; i < ftptext_bytes.length; i++) {
                    fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + i)] = ftptext_bytes[i];
                }
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length)] = 0;
                // Tag 27 carries the FTP user name.
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 1)] = 27;
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 2)] = (byte) (unamestr_bytes.length + 1);
                for (int i = 0; i < unamestr_bytes.length; i++) {
                    fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + i)] = unamestr_bytes[i];
                }
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + unamestr_bytes.length)] = 0;
                // Tag 28 carries the FTP password.
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + unamestr_bytes.length + 1)] = 28;
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + unamestr_bytes.length + 2)] = (byte) (pwstr_bytes.length + 1);
                for (int i = 0; i < pwstr_bytes.length; i++) {
                    fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + unamestr_bytes.length + 3 + i)] = pwstr_bytes[i];
                }
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + unamestr_bytes.length + 3 + pwstr_bytes.length)] = 0;
                // Tag 29 carries the file name.
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + unamestr_bytes.length + 3 + pwstr_bytes.length + 1)] = 29;
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + unamestr_bytes.length + 3 + pwstr_bytes.length + 2)] = (byte) (filestr_bytes.length + 1);
                for (int i = 0; i < filestr_bytes.length; i++) {
                    fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + unamestr_bytes.length + 3 + pwstr_bytes.length + 3 + i)] = filestr_bytes[i];
                }
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + unamestr_bytes.length + 3 + pwstr_bytes.length + 3 + filestr_bytes.length)] = 0;
                // The 14-byte tail holds tag 30 with length 4, then two more fixed fields of four
                // value bytes each; the value bytes not written keep the array's default zero, and
                // the last write lands on the buffer's final index.
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + unamestr_bytes.length + 3 + pwstr_bytes.length + 3 + filestr_bytes.length + 1)] = 30;
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + unamestr_bytes.length + 3 + pwstr_bytes.length + 3 + filestr_bytes.length + 2)] = (byte) 4;
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + unamestr_bytes.length + 3 + pwstr_bytes.length + 3 + filestr_bytes.length + 6)] = 0;
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + unamestr_bytes.length + 3 + pwstr_bytes.length + 3 + filestr_bytes.length + 7)] = -9;
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + unamestr_bytes.length + 3 + pwstr_bytes.length + 3 + filestr_bytes.length + 8)] = (byte) 4;
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + unamestr_bytes.length + 3 + pwstr_bytes.length + 3 + filestr_bytes.length + 12)] = 0;
                fw_buffer[(23 + admin_name_bytes.length + 3 + admin_pw_bytes.length + 3 + ftptext_bytes.length + 3 + unamestr_bytes.length + 3 + pwstr_bytes.length + 3 + filestr_bytes.length + 13)] = -2;

                InetAddress serverAddr = null;

                // The request goes to the device's local host address on port 6037, while status
                // traffic uses the socket bound to 6038.
                serverAddr = InetAddress.getLocalHost();

                DatagramPacket packet = new DatagramPacket(fw_buffer,
                        fw_buffer.length, serverAddr,
                        6037);
                // The whole request is one datagram of exactly fw_total_length bytes.
                dsocket.send(packet);

            }
            catch (SocketException e) {
                // Every send failure is caught here, so the task ends quietly and the polling
                // dialog keeps running until a status arrives or the user leaves.
                String error = "SocketException = " + e.toString();
            }
            catch (UnknownHostException uhe) {
                String error = "UnknownHostException, uhe = "
                        + uhe.toString();

            }
            catch (InterruptedIOException e) {

            }
            catch (IOException e) {
                String error = "IOException, ie = " + e.toString();
            }
            finally {
                // The send socket is closed on every path, after success or failure.
                if ((dsocket != null) && (!dsocket.isClosed())) {
                    dsocket.close();
                }
            }

            return null;
        }

    }

    /**
     * Created while the activity object is built on the main thread, so each poll runs on the UI
     * thread and can touch the dialogs directly.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Status 0 shows the idle title; every other value, including -1 before any report,
            // shows the upgrade title.
            if (upgrade_status == 0)
                progressDialog.setTitle(OtherSettingsUpgrade.this
                        .getResources().getString(R.string.admin_idle));
            else {
                progressDialog.setTitle(OtherSettingsUpgrade.this
                        .getResources().getString(
                                R.string.admin_upgrade));
            }

            String punctuation;
            String language = getResources().getConfiguration().locale
                    .getLanguage();
            // Japanese locales join the two message parts with a full-width full stop, others with
            // a comma.
            if (language.contains("ja"))
                punctuation = "\u3002";
            else {
                punctuation = ",";
            }

            // Statuses 1, 2 and 3 keep the upgrade title and show downloading, erasing flash and
            // writing flash messages respectively.
            if (1 == upgrade_status) {
                progressDialog
                        .setMessage(OtherSettingsUpgrade.this
                                .getResources()
                                .getString(
                                        R.string.upgrade_in_progress_please_do_not_close)
                                + punctuation
                                + OtherSettingsUpgrade.this
                                .getResources().getString(
                                        R.string.admin_downloading));
            }
            else if (2 == upgrade_status) {
                progressDialog
                        .setMessage(OtherSettingsUpgrade.this
                                .getResources()
                                .getString(
                                        R.string.upgrade_in_progress_please_do_not_close)
                                + punctuation
                                + OtherSettingsUpgrade.this
                                .getResources().getString(
                                        R.string.admin_erasingFlash));
            }
            else if (3 == upgrade_status) {
                progressDialog
                        .setMessage(OtherSettingsUpgrade.this
                                .getResources()
                                .getString(
                                        R.string.upgrade_in_progress_please_do_not_close)
                                + punctuation
                                + OtherSettingsUpgrade.this
                                .getResources().getString(
                                        R.string.admin_writingFlash));
            }
            else if (4 == upgrade_status) {
                // Status 4 is success: the progress dialog is closed, the prepared reboot dialog
                // is shown and the activity finishes 60 seconds later.
                progressDialog.setProgress(100);
                progressDialog.showCancelButton();

                progressDialog.dismiss();
                dialogBuilder.show();
                // The delayed close is posted on a new Handler, so clearing this handler's queue
                // just below does not cancel it.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (dialogBuilder.isShowing()) {
                            dialogBuilder.dismiss();
                        }
                        isActivityFinished = true;
                        finish();
                    }
                }, 60000L);
                // Returning here skips the error and percentage checks, so no further poll is
                // queued after success.
                handler.removeCallbacksAndMessages(null);
                return;
            }
            // Statuses 225, 5 to 10, and 224 are final errors. Pending polls are removed, and the
            // percentage block below does not queue another poll for them.
            if (225 == upgrade_status) {
                progressDialog.setTitle(OtherSettingsUpgrade.this
                        .getResources().getString(
                                R.string.admin_timeout_error));
                progressDialog.showCancelButton();
                handler.removeCallbacksAndMessages(null);
            }
            else if (5 == upgrade_status) {
                progressDialog.setTitle(OtherSettingsUpgrade.this
                        .getResources().getString(
                                R.string.admin_failed));
                progressDialog.showCancelButton();
                handler.removeCallbacksAndMessages(null);
            }
            else if (6 == upgrade_status) {
                progressDialog.setTitle(OtherSettingsUpgrade.this
                        .getResources().getString(
                                R.string.admin_fileError));
                progressDialog.showCancelButton();
                handler.removeCallbacksAndMessages(null);
            }
            else if (7 == upgrade_status) {
                progressDialog.setTitle(OtherSettingsUpgrade.this
                        .getResources().getString(
                                R.string.admin_modelError));
                progressDialog.showCancelButton();
                handler.removeCallbacksAndMessages(null);
            }
            else if (8 == upgrade_status) {
                progressDialog.setTitle(OtherSettingsUpgrade.this
                        .getResources().getString(
                                R.string.admin_flashError));
                progressDialog.showCancelButton();
                handler.removeCallbacksAndMessages(null);
            }
            else if (9 == upgrade_status) {
                progressDialog.setTitle(OtherSettingsUpgrade.this
                        .getResources().getString(
                                R.string.admin_downloadError));
                progressDialog.showCancelButton();
                handler.removeCallbacksAndMessages(null);
            }
            else if (10 == upgrade_status) {
                progressDialog.setTitle(OtherSettingsUpgrade.this
                        .getResources().getString(
                                R.string.admin_memoryError));
                progressDialog.showCancelButton();
                handler.removeCallbacksAndMessages(null);
            }
            else if (224 == upgrade_status) {
                progressDialog.setTitle(OtherSettingsUpgrade.this
                        .getResources().getString(
                                R.string.admin_unknown_error));
                progressDialog.showCancelButton();
                handler.removeCallbacksAndMessages(null);
            }

            // A percentage of -1 comes from parseStatus on a nonzero first report; polling stops
            // and a warning dialog is shown whose OK button finishes the activity.
            if (percentage == -1) {
                isActivityFinished = true;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                progressDialog.dismiss();
                DialogBuilder dlg = new DialogBuilder(
                        OtherSettingsUpgrade.this);
                dlg.setTitle(R.string.warning);
                dlg.setMessage(R.string.admin_upgrade_tip);
                dlg.setPositiveButton(R.string.ok,
                        new DialogBuilder.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                finish();
                            }
                        });
                dlg.hideCancelButton();
                dlg.create();
                dlg.show();
            }
            else {
                // Progress is shown as the raw value from the last progress field.
                progressDialog.setProgress(percentage);
                // Polls again every 800 ms, for as long as no final error status was reached.
                if (!UpgradeController.isFinalError(upgrade_status)) {
                    handler.sendEmptyMessageDelayed(0, 800L);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // The view fields are null when onCreate finished early, so hiding the keyboard is wrapped
        // and any exception is only printed.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ftpEditText.editText.getWindowToken(), 0);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Removing pending polls stops handler from touching the progress dialog after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
