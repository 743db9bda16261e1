/*
 * Lets the user change a camera's admin account, admin password and video password by exchanging
 * UDP datagrams with a relay at the local host address on port 6037. onCreate reads the camera,
 * the current admin credentials and an optional fixed IP from the intent extras. A background
 * thread then sends a hand-built settings request, and a successful reply is parsed into
 * settingsData, which initViews copies into the form on the UI thread. Touching a form field
 * reveals the update button, and the back handlers treat that as a sign of unsaved edits.
 * validateAndSave checks the input and starts AdminLoginTask, which sends the new values, parses
 * the reply's TLV fields and, when the fail reason is zero, stores the credentials and returns
 * them to the caller with RESULT_OK. Network and reply failures end in an error dialog whose OK
 * closes the screen, while validation errors only show a dialog.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.viewmodel.OtherSettingsAdminLoginViewModel;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.util.EncodingUtils;

import unnamed.CameraData;
import unnamed.CameraInfoManager;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.InputLengthFilter;
import unnamed.LoadingIndicator;
import unnamed.LogUtils;
import unnamed.MaskedPasswordTransformation;
import unnamed.ResetTimeResponse;
import unnamed.ResponseField;
import unnamed.SettingsData2;
import unnamed.TlvList;
import unnamed.TlvPacketBuilder2;
import android.arch.lifecycle.ViewModelProviders;
import android.text.InputType;
import unnamed.ZwaveShareData;

/**
 * Implements OnTouchListener so that touches on the form's editors can reveal the update button
 * (see onTouch).
 */
public class OtherSettingsAdminLogin extends FragmentActivity implements View.OnTouchListener{
    public ClearableEditText adminPwConfirmField;
    public ClearableEditText adminPwField;
    public Button backButton;
    public TextView adminPwConfirmLabel;
    public TextView adminPwLabel;
    public TextView adminUserLabel;
    public TextView videoPwLabel;
    /**
     * Extras of the launching intent, read again by onCreate for the camera IP and the current
     * admin credentials.
     */
    public Bundle intentExtras;
    public CameraData cameraData;
    /**
     * Four octets of the camera's fixed IP, parsed in onCreate and added to the settings request
     * only when has_fixed_ip is true.
     */
    public int[] fixed_ip = new int[4];
    public LoadingIndicator loadingHelper;
    /**
     * Set as soon as camera_ip is anything other than "0", even if the text does not split into
     * four parts.
     */
    public boolean has_fixed_ip = false;
    /**
     * When true, the admin password doubles as the video password: the video password row is
     * hidden, validateAndSave copies the admin password into new_video_pw, and the result bundle
     * reports it as ipcam_pw.
     */
    public boolean isVideoPasswordOnly = false;
    /**
     * One-element holders filled by validateAndSave on the UI thread and read by AdminLoginTask on
     * its worker thread.
     */
    public String[] new_pw = new String[1];
    public String[] new_user_name = new String[1];
    public String[] new_video_pw = new String[1];
    public OtherSettingsAdminLoginViewModel viewModel;
    /**
     * Filled by the background settings read, copied into the form once by initViews, and then set
     * to null.
     */
    public SettingsData2 settingsData = new SettingsData2();
    /**
     * Current credentials that authenticate both requests: index 0 is the account and index 1 the
     * password. They start as the intent extras and are replaced by the new values after a
     * successful save.
     */
    public String[] Admin_data = new String[2];
    public ZwaveShareData fontHelper = ZwaveShareData.instance();
    public ClearableEditText userField;
    public ClearableEditText videoPwField;
    public Button updateButton;
    /**
     * Reads the intent extras, parses the optional fixed IP, shows the loading indicator and
     * starts the settings read on a new thread. The form is only built once that read succeeds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_settings_admin_login);
        viewModel = ViewModelProviders.of(this).get(OtherSettingsAdminLoginViewModel.class);
        this.fontHelper.setFont((ViewGroup) findViewById(R.id.relayout), FontLoader.loadTypeface(getAssets()));
        this.intentExtras = getIntent().getExtras();
        this.cameraData = (CameraData) this.intentExtras.getSerializable("CameraData");
        String _Admin = "";
        String _Pw = "";
        if (this.intentExtras != null) {
            if (this.cameraData != null) {
                String ip_string = intentExtras.getString("camera_ip");
                // A camera_ip of "0" means the request carries no fixed IP.
                if (!ip_string.equalsIgnoreCase("0")) {
                    has_fixed_ip = true;
                    String[] ip_part = ip_string.split("[\\.-]+");
                    if (ip_part.length > 3) {
                        // Each pass assigns the same four octets from the first four parts, so any
                        // parts after the fourth are ignored. A part that is not a number throws
                        // NumberFormatException.
                        for (int i = 0; i < ip_part.length; i++) {
                            fixed_ip[0] = Integer.valueOf(ip_part[0]).intValue();
                            fixed_ip[1] = Integer.valueOf(ip_part[1]).intValue();
                            fixed_ip[2] = Integer.valueOf(ip_part[2]).intValue();
                            fixed_ip[3] = Integer.valueOf(ip_part[3]).intValue();
                            String.format("fixed_ip[%d] = 0x%x", Integer.valueOf(i), Integer.valueOf(fixed_ip[i]));
                        }
                    }
                }
                this.loadingHelper = new LoadingIndicator(this, 17);
                this.loadingHelper.setStyle(0);
                // The current admin account and password are copied into Admin_data inside the
                // worker thread before the request is built.
                _Admin = (String) this.intentExtras.getSerializable("admin_account");
                _Pw = (String) this.intentExtras.getSerializable("admin_pw");
                this.loadingHelper.show();
                final String AdminData = _Admin;
                final String AdminPw = _Pw;

                // Requests the current settings of the camera from the local relay.
                new Thread(() -> {

                    DatagramSocket ds1 = null;
                    // These values are in place before AdminLoginTask can run, because the form
                    // and its update button only appear after this read succeeds.
                    Admin_data[0] = AdminData;
                    Admin_data[1] = AdminPw;
                    byte[] buffer;
                    try {
                        ds1 = new DatagramSocket();
                        // If the relay does not answer within 10 seconds, receive throws
                        // InterruptedIOException. The loading indicator is then dismissed and an
                        // error is shown.
                        ds1.setSoTimeout(10000);
                        // camId needs at least nine characters, because exactly its first nine
                        // ASCII bytes are copied into indices 11 to 19.
                        byte[] UID_ASCII = EncodingUtils.getAsciiBytes(cameraData.camId);
                        byte[] ADMINASCIIData1 = EncodingUtils.getAsciiBytes(Admin_data[0]);
                        byte[] ADMINASCIIData2 = EncodingUtils.getAsciiBytes(Admin_data[1]);
                        // The fixed part takes 37 bytes. For example, account "admin" (5) and
                        // password "1234" (4) give 46 bytes, and a fixed IP adds six more for 52.
                        int size = (ADMINASCIIData1.length + ADMINASCIIData2.length) + 37;
                        if (has_fixed_ip) {
                            buffer = new byte[(size + 6)];
                        } else {
                            buffer = new byte[size];
                        }
                        // buffer[3] holds the count of bytes after the first four, e.g. 46 - 4 =
                        // 42, with only the low eight bits kept by the cast.
                        buffer[0] = (byte) -85;
                        buffer[1] = (byte) -51;
                        buffer[2] = (byte) 0;
                        buffer[3] = (byte) (buffer.length - 4);
                        buffer[4] = (byte) 1;
                        buffer[5] = (byte) 124;
                        buffer[6] = (byte) 1;
                        buffer[7] = (byte) 1;
                        buffer[8] = (byte) 0;
                        buffer[9] = (byte) 2;
                        buffer[10] = (byte) 10;
                        // The nine id bytes are followed by a zero at index 20, which matches the
                        // length byte of 10 at index 10.
                        buffer[11] = UID_ASCII[0];
                        buffer[12] = UID_ASCII[1];
                        buffer[13] = UID_ASCII[2];
                        buffer[14] = UID_ASCII[3];
                        buffer[15] = UID_ASCII[4];
                        buffer[16] = UID_ASCII[5];
                        buffer[17] = UID_ASCII[6];
                        buffer[18] = UID_ASCII[7];
                        buffer[19] = UID_ASCII[8];
                        buffer[20] = (byte) 0;
                        buffer[21] = (byte) 14;
                        // Each string field is written as a length byte equal to its ASCII length
                        // plus one, then the bytes, then a zero. The zero counts toward that
                        // length.
                        buffer[22] = (byte) (ADMINASCIIData1.length + 1);
                        for (int i2 = 0; i2 < ADMINASCIIData1.length; i2++) {
                            buffer[i2 + 23] = ADMINASCIIData1[i2];
                        }
                        buffer[ADMINASCIIData1.length + 23] = (byte) 0;
                        buffer[ADMINASCIIData1.length + 24] = (byte) 15;
                        // The password field starts right after the account's zero byte, so its
                        // offsets shift with the account length.
                        buffer[ADMINASCIIData1.length + 25] = (byte) (ADMINASCIIData2.length + 1);
                        for (int i3 = 0; i3 < ADMINASCIIData2.length; i3++) {
                            buffer[ADMINASCIIData1.length + 26 + i3] = ADMINASCIIData2[i3];
                        }
                        // i2 is the index just past the password's zero byte, e.g. 26 + 5 + 4 =
                        // 35.
                        int i2 = 26 + (ADMINASCIIData1.length + ADMINASCIIData2.length);
                        buffer[i2] = (byte) 0;
                        buffer[i2 + 1] = (byte) 109;
                        buffer[i2 + 2] = (byte) 1;
                        buffer[i2 + 3] = (byte) 0;
                        buffer[i2 + 4] = (byte) 110;
                        buffer[i2 + 5] = (byte) 1;
                        buffer[i2 + 6] = (byte) 0;
                        buffer[i2 + 7] = (byte) 3;
                        buffer[i2 + 8] = (byte) 1;
                        buffer[i2 + 9] = (byte) 0;
                        // With a fixed IP, six bytes (two header bytes and four octets) go before
                        // the closing byte. The byte cast stores an octet such as 192 as -64.
                        if (has_fixed_ip) {
                            buffer[i2 + 10] = (byte) 11;
                            buffer[i2 + 11] = (byte) 4;
                            buffer[i2 + 12] = (byte) fixed_ip[0];
                            buffer[i2 + 13] = (byte) fixed_ip[1];
                            buffer[i2 + 14] = (byte) fixed_ip[2];
                            buffer[i2 + 15] = (byte) fixed_ip[3];
                            buffer[i2 + 16] = (byte) -2;

                            // Both branches leave i2 on the last written index, which equals
                            // buffer.length - 1 (45 or 51 in the example above).
                            i2 = i2 + 10 + 6;
                        } else {
                            buffer[i2 + 10] = (byte) -2;
                            i2 = i2 + 10;
                        }
                        InetAddress serverAddr = InetAddress.getLocalHost();
                        // The reply is read into 256 bytes; DatagramSocket drops anything beyond
                        // the buffer length.
                        DatagramPacket dp = new DatagramPacket(buffer, buffer.length, serverAddr, 6037);
                        ds1.send(dp);
                        byte[] buf = new byte[256];
                        DatagramPacket returnDp = new DatagramPacket(buf, buf.length);
                        ds1.receive(returnDp);
                        // ResetTimeResponse parses the reply, and a responseCode of 0 selects the
                        // success path.
                        ResetTimeResponse rsp = new ResetTimeResponse(buf);

                        Runnable runnableCode;
                        if (rsp.responseCode == 0) {
                            // Parsing happens on the worker thread before the runnable is posted,
                            // so initViews finds settingsData already filled.
                            this.settingsData.Parse(rsp.packetList);
                            runnableCode = () -> {

                                if (OtherSettingsAdminLogin.this.loadingHelper.isShowing()) {
                                    OtherSettingsAdminLogin.this.loadingHelper.dismiss();
                                }
                                // The form views exist only after this call. Until then userField,
                                // updateButton and the other views are null, which onStop and
                                // onBackPressed check.
                                initViews();
                            };
                        } else {
                            runnableCode = () -> {

                                // A failReason of 4 shows settings_updated_failed and 5 shows
                                // get_settings_failed. Any other value keeps the read-failed
                                // message.
                                int errId = R.string.getsettings_get_Other_settings_failed;
                                switch (rsp.failReason) {
                                    case 4:
                                        errId = R.string.settings_updated_failed;
                                        break;
                                    case 5:
                                        errId = R.string.get_settings_failed;
                                        break;
                                }
                                LogUtils.newBuilder("Faield reason = ").append(rsp.failReason).append(". errId = ").append(errId).toString();
                                showLoadFailed(errId);
                            };
                        }

                        // Only posts the runnable; the lines below keep running on the worker
                        // thread at the same time.
                        OtherSettingsAdminLogin.this.runOnUiThread(runnableCode);

                        rsp.release();
                        // Closing here and again in finally is harmless, since closing an already
                        // closed DatagramSocket has no effect.
                        ds1.close();
                        // Hints the runtime to collect and finalize objects; correctness does not
                        // depend on these calls.
                        Runtime.getRuntime().gc();
                        Runtime.getRuntime().runFinalization();
                        Runtime.getRuntime().gc();

                    } catch (InterruptedIOException e) {
                        // Can be called from this worker thread because showLoadFailed posts its
                        // work to the UI thread.
                        showLoadFailed(R.string.getsettings_get_Other_settings_failed);
                    } catch (IOException e2) {
                        showLoadFailed(R.string.getsettings_get_Other_settings_failed);
                    } finally {

                        if (ds1 != null) {
                            ds1.close();
                        }
                    }
                }).start();

            } else {
                // Without a CameraData extra, the screen closes without sending any request.
                finish();
            }
        } else {
            finish();
        }
    }
    /**
     * Sends the new credentials on a worker thread and handles the relay's reply on the UI thread.
     * Only validateAndSave starts it, after every check passes, with the camera id as the single
     * argument.
     */
    public class AdminLoginTask extends AsyncTask<String, Void, byte[]> {
        /**
         * While true, onPostExecute ignores the reply completely.
         */
        public boolean cancelled = false;

        @Override
        public void onPreExecute() {
            // The indicator is shown only if it is not already up, so it never appears twice.
            if (!OtherSettingsAdminLogin.this.loadingHelper.isShowing()) {
                OtherSettingsAdminLogin.this.loadingHelper.show();
            }
        }

        // Sends the new credentials to the local relay and returns the raw reply, or null on failure.
        @Override
        public byte[] doInBackground(String... Uid) {
            java.lang.String camId = Uid[0];
            DatagramSocket ds = null;
            byte[] buffer;
            try {
                ds = new DatagramSocket();
                // Waits up to 20 seconds for the reply. A timeout is caught as
                // InterruptedIOException and the task returns null.
                ds.setSoTimeout(20000);
                String videoPassword = new_video_pw[0];
                if (videoPassword == null) {
                    videoPassword = "";
                }
                // The builder receives the video password (empty if null), the current account and
                // password from Admin_data, the new user name (empty if null) and the new admin
                // password.
                buffer = TlvPacketBuilder2.buildNetworkInfoPacket(camId, videoPassword, Admin_data[0], Admin_data[1], new_user_name[0] == null ? "" : new_user_name[0], new_pw[0]);
                // In video-password-only mode, the packet is rebuilt with the new admin password
                // also in the video password slot, e.g. "abc123" is sent in both places.
                if (isVideoPasswordOnly) {
                    buffer = TlvPacketBuilder2.buildNetworkInfoPacket(camId, new_pw[0], Admin_data[0], Admin_data[1], new_user_name[0] == null ? "" : new_user_name[0], new_pw[0]);
                }

                DatagramPacket dp = new DatagramPacket(buffer, buffer.length, InetAddress.getLocalHost(), 6037);
                ds.send(dp);
                // The whole 1514-byte buffer is returned. Its header length, not the datagram
                // size, decides how much onPostExecute parses.
                byte[] buf = new byte[1514];
                DatagramPacket returnDp = new DatagramPacket(buf, buf.length);
                ds.receive(returnDp);

                ds.close();
                return buf;
            } catch (InterruptedIOException e) {
            } catch (IOException e2)

            {

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("IOException, ie = ");
                stringBuilder.append(e2.toString());
                stringBuilder.toString();

            } finally {

                if (ds != null) {
                    ds.close();
                }
            }

            // A null result tells onPostExecute to show the update-failed dialog.
            return null;

        }

        /**
         * Dismisses the indicator and decodes the reply as a TLV list. Only failReason decides
         * between saving and closing with RESULT_OK or showing an error.
         */
        @Override
        public void onPostExecute(byte[] arg_228D) {
            byte[] rsp = arg_228D;

            if (!this.cancelled) {
                if (OtherSettingsAdminLogin.this.loadingHelper.isShowing()) {
                    OtherSettingsAdminLogin.this.loadingHelper.dismiss();
                }
                // A timed-out or failed send ends in a dialog whose OK closes the screen.
                if (rsp == null) {
                    DialogBuilder.DialogClickListener d1 = (dialog, id) -> OtherSettingsAdminLogin.this.finish();
                    DialogBuilder rl = new DialogBuilder(OtherSettingsAdminLogin.this);
                    rl.setMessage(R.string.settings_updated_failed);
                    rl.setCancelable(false);
                    rl.setPositiveButton(R.string.ok, d1);
                    rl.hideCancelButton();
                    rl.setTitle(R.string.error);
                    rl.create();
                    try {
                        rl.show();
                    } catch (Exception e) {
                    }
                } else {

                    // failReason stays 0 unless the reply carries a type 10 field, so a reply
                    // without one is treated as success.
                    String cameraId = "";
                    byte responseCode = (byte) 0;
                    byte failReason = (byte) 0;
                    boolean hasFailCode = false;
                    ByteBuffer bb = ByteBuffer.wrap(rsp);
                    // Skips the two leading bytes and reads the length as an unsigned 16-bit
                    // value, e.g. 0xFFFE gives 65534 instead of -2.
                    bb.getShort();
                    int len = 65535 & bb.getShort();
                    // A frame byte of 1 selects FrameType.ONE and any other value selects TWO.
                    // TlvList uses this frame type to split the fields.
                    ResponseField.FrameType frameType = bb.get() == (byte) 1 ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
                    // The TLV byte count comes from LogUtils.payloadLength given the declared
                    // length and 4. bb.get throws BufferUnderflowException if that count exceeds
                    // the bytes left in the buffer.
                    int newLen = LogUtils.payloadLength(bb, len, 4);
                    byte[] tlvBytes = new byte[newLen];
                    bb.get(tlvBytes, 0, newLen);
                    ArrayList<ResponseField> tlvList = new TlvList(tlvBytes, frameType);

                    for (ResponseField tlv : tlvList) {
                        ByteBuffer tlvBuffer = ByteBuffer.wrap(tlv.value);
                        switch (tlv.type) {
                            // The one-byte value of type 1 is read but not used.
                            case 1:
                                if (tlvBuffer.hasRemaining()) {
                                    byte tmp = tlvBuffer.get();
                                    break;
                                }
                                break;

                            case 2:
                                if (tlvBuffer.hasRemaining()) {
                                    // Type 2 is read as exactly nine bytes of camera id, and a
                                    // shorter value throws BufferUnderflowException.
                                    byte[] cameraIdData = new byte[9];
                                    tlvBuffer.get(cameraIdData, 0, cameraIdData.length);
                                    try {
                                        cameraId = new String(cameraIdData, "UTF-8").intern();
                                        break;
                                    } catch (UnsupportedEncodingException e2) {
                                        e2.printStackTrace();
                                        break;
                                    }
                                }
                                break;

                            // The response code is only logged below; it does not affect the
                            // outcome.
                            case 9:
                                if (tlvBuffer.hasRemaining()) {
                                    responseCode = tlvBuffer.get();
                                    break;
                                }
                                break;

                            // The fail reason chooses between saving the credentials and showing
                            // an error.
                            case 10:
                                if (tlvBuffer.hasRemaining()) {
                                    failReason = tlvBuffer.get();
                                    break;
                                }
                                break;

                            // The fail code is logged and flagged, but the flag is only logged
                            // too.
                            case 204:
                                if (tlvBuffer.hasRemaining()) {
                                    LogUtils.appendBuffer(tlvBuffer, LogUtils.newBuilder("CameraFailReasonParseData: fail code = "));
                                    hasFailCode = true;
                                    break;
                                }
                                break;

                            case 221:
                                if (tlv.length >= 4) {
                                    // Values of at least four bytes are passed to
                                    // CameraInfoManager.
                                    CameraInfoManager.getInstance().handleData(tlv.value);
                                }
                                // Type 221 is reported as unknown as well.

                            default:
                                LogUtils.newBuilder("unknow type:").append(tlv.type).toString();
                                break;
                        }
                    }

                    // Logs the decoded camera id, response code, fail reason and fail-code flag.
                    LogUtils.appendParts(LogUtils.newBuilderMixedParts("cameraId:", cameraId, " ,responseCode:", responseCode, " ,failReason:"), failReason, " ,hasFailCode:", hasFailCode);


                    // Overwrites the reply buffer with ones once its fields are extracted; nothing
                    // after this reads rsp.
                    Arrays.fill(rsp, (byte) 1);
                    tlvList.clear();
                    Runtime.getRuntime().gc();
                    Runtime.getRuntime().runFinalization();
                    Runtime.getRuntime().gc();

                    // Only failReason decides the outcome here. Note that it is a signed byte, so
                    // values above 127 arrive negative and fall to the default branch.
                    switch (failReason) {
                        case (byte) 0: {
                            // Reads the fields' current text rather than the new_* holders, then
                            // makes it the current credentials for any later request.
                            new_user_name[0] = userField.getText();
                            Admin_data[0] = new_user_name[0] == null ? "" : new_user_name[0];
                            Admin_data[1] = adminPwField.getText();
                            // Updates the shared CameraData object in place before the values are
                            // saved and returned.
                            cameraData.save_account = Admin_data[0];
                            cameraData.save_password = Admin_data[1];

                            // Video-password-only mode saves just the account and password.
                            // Otherwise the video password is also saved, as an empty string if
                            // null.
                            if (isVideoPasswordOnly) {
                                getViewModel(OtherSettingsAdminLogin.this).saveCameraCredentials(cameraData.camId, Admin_data[0], Admin_data[1]);
                            } else {
                                getViewModel(OtherSettingsAdminLogin.this).saveCameraCredentialsWithPassword(cameraData.camId, new_video_pw[0] == null ? "" : new_video_pw[0], Admin_data[0], Admin_data[1]);
                            }

                            Bundle bundle = new Bundle();

                            bundle.putString("admin_user", Admin_data[0]);
                            bundle.putString("admin_pw", Admin_data[1]);
                            String video_pwd = "";
                            // ipcam_pw is the admin password in video-password-only mode, else the
                            // new video password, e.g. "" when new_video_pw[0] is null.
                            bundle.putString("ipcam_pw", isVideoPasswordOnly ? Admin_data[1] : new_video_pw[0] != null ? new_video_pw[0] : video_pwd);

                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            // RESULT_OK replaces the RESULT_CANCELED that onBackPressed may have
                            // set before the save dialog.
                            setResult(Activity.RESULT_OK, intent);
                            finish();

                            break;
                        }
                        default:
                            int errId;
                            // A failReason of 4 and any unlisted reason show
                            // settings_updated_failed, and 5 shows get_settings_failed.
                            switch (failReason) {
                                case 4:
                                    errId = R.string.settings_updated_failed;
                                    break;
                                case 5:
                                    errId = R.string.get_settings_failed;
                                    break;
                                default:
                                    errId = R.string.settings_updated_failed;
                                    break;
                            }
                            LogUtils.concatParts("Faield reason = ", failReason, ". errId = ", errId);
                            // The error dialog's OK closes the screen, so the user must reopen it
                            // to retry.
                            showLoadFailed(errId);


                            break;
                    }
                }

            }

        }
    }

    /**
     * Static accessor for the view model of the given instance, used from inside AdminLoginTask.
     */
    public static OtherSettingsAdminLoginViewModel getViewModel(OtherSettingsAdminLogin login) {
        return login.viewModel;
    }

    // Dismisses the loading indicator and shows the error for a failed or refused settings read
    // or save; OK closes the screen.
    private void showLoadFailed(int errId) {
        // Runs on the UI thread whichever thread calls it. The null check matters because onStop
        // sets loadingHelper to null.
        runOnUiThread(() -> {
            if (loadingHelper != null && loadingHelper.isShowing()) {
                loadingHelper.dismiss();
            }
            DialogBuilder.DialogClickListener d1 = (dialog, id) -> finish();
            DialogBuilder rl = new DialogBuilder(OtherSettingsAdminLogin.this);
            rl.setMessage(errId);
            rl.setCancelable(false);
            rl.setPositiveButton(R.string.ok, d1);
            rl.hideCancelButton();
            rl.setTitle(R.string.error);
            rl.create();
            try {
                rl.show();
            } catch (Exception e) {
            }
        });
    }

    /**
     * Called once, after the settings read succeeds. It binds the views, wires the listeners and
     * fills the form from settingsData, then sets settingsData to null, so a second call would
     * close the screen.
     */
    public void initViews() {
        this.adminUserLabel = (TextView) findViewById(R.id.other_admin_user);
        this.adminUserLabel.setSelected(true);

        this.adminPwLabel = (TextView) findViewById(R.id.other_admin_log_pw);
        this.adminPwLabel.setSelected(true);

        this.adminPwConfirmLabel = (TextView) findViewById(R.id.other_admin_logpwcon);
        this.adminPwConfirmLabel.setSelected(true);

        this.videoPwLabel = (TextView) findViewById(R.id.other_admin_logvideopw);
        this.videoPwLabel.setSelected(true);

        this.userField = (ClearableEditText) findViewById(R.id.admin_user_ediText);
        this.adminPwField = (ClearableEditText) findViewById(R.id.admin_pw_ediText);
        this.adminPwConfirmField = (ClearableEditText) findViewById(R.id.admin_pwconfirm_ediText);
        this.videoPwField = (ClearableEditText) findViewById(R.id.admin_video_pw_ediText);
        this.adminPwField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Every one of these listeners is the activity itself, so touching any of these editors or
        // the password clear button reveals the update button.
        this.userField.editText.setOnTouchListener(this);
        this.adminPwField.editText.setOnTouchListener(this);
        this.adminPwField.clearButton.setOnTouchListener(this);
        this.adminPwConfirmField.editText.setOnTouchListener(this);
        // These calls run after the wrapper's input type was set, giving the inner editors a
        // password variation with suggestions turned off.
        this.adminPwField.editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.adminPwConfirmField.editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        this.videoPwField.editText.setOnTouchListener(this);
        this.backButton = (Button) findViewById(R.id.other_settings_back);
        this.backButton.setSelected(true);

        // The update button's visibility marks unsaved edits: if visible, the user is asked to
        // save, otherwise the screen closes with RESULT_CANCELED.
        this.backButton.setOnClickListener(view -> {
            if (updateButton.getVisibility() == View.VISIBLE) {
                DialogBuilder rl = new DialogBuilder(this);
                rl.setMessage(R.string.do_you_want_save);
                rl.setPositiveButton(R.string.yes, (dialog, id) -> {
                    if (cameraData != null) {
                        validateAndSave();
                    }
                });
                rl.setNegativeButton(R.string.no, (dialog, id) -> finish());
                rl.create();
                rl.show();
            } else {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
        });
        this.updateButton = (Button) findViewById(R.id.admin_update_button);
        // The button stays hidden until onTouch shows it, and stays visible after that.
        this.updateButton.setVisibility(View.INVISIBLE);
        this.updateButton.setOnClickListener(view -> {
            if (cameraData != null) {
                validateAndSave();
            }
        });
        if (this.isVideoPasswordOnly) {
            findViewById(R.id.videoPasswordLayout).setVisibility(View.GONE);
        }

        if (this.settingsData != null) {
            // A missing admin user becomes an empty field, and the video password is filled only
            // when its row is shown.
            this.userField.setText(this.settingsData.admin_user != null ? this.settingsData.admin_user : "");
            this.adminPwField.setText(this.settingsData.adminPw);
            if (!this.isVideoPasswordOnly) {
                ClearableEditText clearableEditText = this.videoPwField;
                String str = this.settingsData.IPCPW;
                if (str == null) {
                    str = "";
                }
                clearableEditText.setText(str);
            }
            this.settingsData = null;
            Runtime.getRuntime().gc();
            // Masks both password editors and caps them at 18 characters. The user and video
            // password fields have no such filter here; validateAndSave checks their lengths
            // instead.
            this.adminPwField.editText.setTransformationMethod(new MaskedPasswordTransformation());
            this.adminPwConfirmField.editText.setTransformationMethod(new MaskedPasswordTransformation());
            this.adminPwField.editText.setFilters(new InputFilter[]{new InputLengthFilter(18)});
            this.adminPwConfirmField.editText.setFilters(new InputFilter[]{new InputLengthFilter(18)});
            Runtime.getRuntime().gc();
            return;
        }
        // Reached only when settingsData is already null, e.g. on a second call.
        finish();
    }

    /**
     * Copies the form into the new_* holders and checks them in a fixed order. The first failure
     * shows a dialog whose OK only dismisses it; if all checks pass, AdminLoginTask is started.
     */
    public final void validateAndSave() {
        if (this.isVideoPasswordOnly) {
            // In video-password-only mode, the admin password is also checked and sent as the
            // video password.
            this.new_video_pw[0] = this.adminPwField.getText();
        } else {
            this.new_video_pw[0] = this.videoPwField.getText();
        }
        this.new_user_name[0] = this.userField.getText();
        this.new_pw[0] = this.adminPwField.getText();
        DialogBuilder rl;
        int errId;
        // The empty checks go in this order: admin password, user name, then video password.
        if (this.new_pw[0].length() == 0) {
            errId = R.string.field_cannot_be_empty;
            rl = new DialogBuilder(this);
            rl.setMessage(errId);
            rl.setCancelable(false);
            rl.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
            rl.hideCancelButton();
            rl.setTitle(R.string.error);
            rl.create();
            try {
                rl.show();
            } catch (Exception e) {
            }
        } else if (this.new_user_name[0].length() == 0) {
            errId = R.string.user_name_null;
            rl = new DialogBuilder(this);
            rl.setMessage(errId);
            rl.setCancelable(false);
            rl.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
            rl.hideCancelButton();
            rl.setTitle(R.string.error);
            rl.create();
            try {
                rl.show();
            } catch (Exception e) {
            }
        } else if (this.new_video_pw[0].length() == 0) {
            errId = R.string.admin_video_pw_not_empty;
            rl = new DialogBuilder(this);
            rl.setMessage(errId);
            rl.setCancelable(false);
            rl.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
            rl.hideCancelButton();
            rl.setTitle(R.string.error);
            rl.create();
            try {
                rl.show();
            } catch (Exception e) {
            }
        } else {
            // getBytes uses Android's default UTF-8 charset, so the counts match only when every
            // character takes one byte, e.g. "pass1" gives 5 = 5, while "pässe" gives 5 characters
            // but 6 bytes and is rejected.
            if (this.new_video_pw[0].getBytes().length == this.new_video_pw[0].length()) {
                // The confirm field must match before the ASCII and length checks on the admin
                // password and user name run.
                if (this.new_pw[0].equals(this.adminPwConfirmField.getText())) {
                    boolean pwMatch = cameraData.save_password.equals(new_pw[0]);
                    if (!pwMatch){
                        pwMatch = new_pw[0].equals(this.adminPwConfirmField.getText());
                    }

                    // The admin password and the user name must also take one byte per character.
                    if ((this.new_pw[0].getBytes().length == this.new_pw[0].length()) && this.new_user_name[0].getBytes().length == this.new_user_name[0].length()) {
                        // The limits are: video password up to 18, user name up to 20, admin
                        // password and confirmation up to 18. For example, a 21-character name
                        // shows the 20-limit message, and a 19-character password with a valid
                        // name shows the 18-limit message.
                        if (this.new_video_pw[0].length() <= 18 && this.new_user_name[0].length() <= 20 && this.new_pw[0].length() <= 18 && this.adminPwConfirmField.getText().length() <= 18) {
                            // The screen stays open until the task's reply either closes it or
                            // shows an error.
                            new AdminLoginTask().execute(new String[]{this.cameraData.camId});
                            return;
                        } else if (this.new_user_name[0].length() > 20) {
                            DialogBuilder.DialogClickListener da = (dialog, id) -> {
                            };
                            rl = new DialogBuilder(this);
                            rl.setMessage(R.string.Max_password_length_is_20);
                            rl.setCancelable(false);
                            rl.setPositiveButton(R.string.ok, da);
                            rl.hideCancelButton();
                            rl.setTitle(R.string.error);
                            rl.create();
                            try {
                                rl.show();
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        } else {
                            DialogBuilder.DialogClickListener da = (dialog, id) -> {
                            };
                            rl = new DialogBuilder(this);
                            rl.setMessage(R.string.Max_password_length_is_18);
                            rl.setCancelable(false);
                            rl.setPositiveButton(R.string.ok, da);
                            rl.hideCancelButton();
                            rl.setTitle(R.string.error);
                            rl.create();
                            try {
                                rl.show();
                                return;
                            }catch (Exception e) {
                                return;
                            }

                        }
                    } else {
                        errId = R.string.admin_password_invalid_entry_only_characters_andP_numbers_are_accepted;
                        rl = new DialogBuilder(this);
                        rl.setMessage(errId);
                        rl.setCancelable(false);
                        rl.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                        rl.hideCancelButton();
                        rl.setTitle(R.string.error);
                        rl.create();
                        try {
                            rl.show();
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    }
                }else {
                    // Shown when the password and its confirmation differ.
                    DialogBuilder.DialogClickListener da = (dialog, id) -> {
                    };
                    rl = new DialogBuilder(this);
                    rl.setMessage(R.string.admin_login_pwConfirm_error);
                    rl.setCancelable(false);
                    rl.setPositiveButton(R.string.ok, da);
                    rl.hideCancelButton();
                    rl.setTitle(R.string.error);
                    rl.create();
                    try {
                        rl.show();
                    }catch (Exception e4) {
                    }
                    return;
                }
            }else {
                // Shown when the video password contains a character that takes more than one
                // byte.
                errId = R.string.video_password_invalid_entry_only_characters_andP_numbers_are_accepted;
                rl = new DialogBuilder(this);
                rl.setMessage(errId);
                rl.setCancelable(false);
                rl.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                rl.hideCancelButton();
                rl.setTitle(R.string.error);
                rl.create();
                try {
                    rl.show();
                    return;
                } catch (Exception e5) {
                    return;
                }
            }
        }
    }

    /**
     * Sets RESULT_CANCELED first. A later successful save replaces it with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_CANCELED, intent);
        // updateButton is null until the settings read succeeds. Without visible edits the screen
        // closes at once; otherwise the user is asked whether to save.
        if (this.updateButton == null || this.updateButton.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
            finish();
            return;
        }
        DialogBuilder rl = new DialogBuilder(this);
        rl.setMessage(R.string.do_you_want_save);
        rl.setPositiveButton(R.string.yes, (dialog, id) -> {
            if (cameraData != null) {
                validateAndSave();
            }
        });
        rl.setNegativeButton(R.string.no, (dialog, id) -> finish());
        rl.create();
        rl.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a collection hint after the activity is destroyed.
        Runtime.getRuntime().gc();
    }

    /**
     * On finish, clears the form text and drops the held credentials, camera data, indicator and
     * click listeners. A stop without finishing keeps everything.
     */
    @Override
    public void onStop() {
        if (isFinishing()) {
            // The fields only exist once the settings were loaded.
            if (this.adminPwField != null) {
                this.adminPwField.setText("");
                this.userField.setText("");
                this.adminPwConfirmField.setText("");
                this.videoPwField.setText("");
            }
            this.settingsData = null;
            this.new_user_name = null;
            this.new_video_pw = null;
            this.Admin_data = null;
            this.new_pw = null;
            this.cameraData = null;
            this.loadingHelper = null;
            // The buttons are null when the settings read never succeeded.
            if (this.backButton != null) {
                this.backButton.setOnClickListener(null);
            }
            if (this.updateButton != null) {
                this.updateButton.setOnClickListener(null);
            }
        }
        super.onStop();
    }

    /**
     * Any touch on a wired view reveals the update button. Returning false lets the editor handle
     * the touch as usual, e.g. focus and cursor placement.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.updateButton != null) {
            this.updateButton.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
