/*
 * Lets the user view and change a sensor's sound and motion sensitivity and its temperature alarm
 * bounds through a UDP request/reply exchange with a service on the loopback address, port 6037.
 * onCreate either starts GetSettingsTask at once with saved credentials or first collects them
 * through the authentication dialog. The fetch reply is parsed into a PushSettingsInfo, and
 * initViews builds the screen from it. Edits reveal the update button, which both back paths treat
 * as the unsaved-changes flag. Saving validates the bounds and runs SetSettingsTask, which
 * finishes the activity on success; both tasks share credentials and cameraData.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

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
import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import unnamed.PushSettingsInfo;
import unnamed.LogUtils;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

/**
 * Activity that owns the settings state. Both tasks and every listener read and write the public
 * fields below directly, so changing a field's meaning affects the request encoding, the
 * validation and the screen at once.
 */
public class NewHomeSensor extends Activity{
    public CameraData cameraData;
    /**
     * Index 0 holds the account name and index 1 the password. Both tasks encode them into every
     * request, so they must be non-null before a task runs; onCreate or the authentication dialog
     * fills them.
     */
    public String[] credentials = new String[2];
    /**
     * Copied into cameraData.push_event before every save attempt. initViews resets it from
     * initialPushEvent.
     */
    public int pushEvent;
    /**
     * soundAlarm and motionAlarm are 1-based levels read from the fetched settings and used only
     * to preselect the spinners. The temperature fields hold the bounds that SetSettingsTask sends
     * once the edit boxes are parsed.
     */
    public int soundAlarm, motionAlarm, currentTemperature, highTemperature, lowTemperature;
    /**
     * The values actually sent in the set request. The spinner listeners fill them with position +
     * 1, so they stay 0 until a spinner first reports a selection.
     */
    public int soundSensitivity, motionSensitivity;
    /**
     * temperatureType 0 means Celsius and anything else Fahrenheit, as both the radio buttons and
     * the validation treat it. A temperatureAlarm of -1 hides the temperature section.
     */
    public int temperatureType, temperatureAlarm, initialPushEvent;
    public TextView motionText,soundText, currentText, unitText,highText,lowText ,highScaleText,lowScaleText;
    public EditText higherBoundEdit, lowerBoundEdit;
    public RadioButton celsiusButton, fahrenheitButton;
    public Bundle extras;
    public PushSettingsInfo sensorSettings;
    /**
     * Used only in initViews to apply the loaded typeface to the root layout's views.
     */
    public ZwaveShareData fontManager = ZwaveShareData.instance();
    /**
     * Starts invisible. It becomes visible on any edit, so its visibility is the "unsaved changes"
     * test used by the back button and onBackPressed.
     */
    public Button updateButton ;
    /**
     * Static, so it stays set across instances. It becomes 1 only when the user accepts the
     * notification warning in onCreate, and it is returned to the caller as "set_gmail_account".
     */
    public static int gmailAccountSet;
    /**
     * Each flag swallows the first onItemSelected callback of its spinner, the one for the preset
     * selection, so only later user choices reveal the update button.
     */
    public boolean motionChanged = false, soundChanged = false;
    /**
     * Becomes true only after initViews has run from a fetched reply. It gates the radio buttons
     * so they reveal the update button only once real settings are on screen.
     */
    public boolean settingsLoaded = false;
    /**
     * Fetches the current sensor settings. It shows a blocking progress dialog, sends one request
     * datagram on a worker thread, and on the UI thread either builds the screen or shows an error
     * dialog.
     */
    public class GetSettingsTask extends AsyncTask<String, Void, byte[]> {
        public final LoadingDialog progressDialog =
                LoadingDialog.newInstance(NewHomeSensor.this);
        /**
         * Set by the back key handler. onPostExecute then ignores any reply, because the activity
         * is already finishing.
         */
        public boolean cancelled = false;

        @Override
        public void onPreExecute() {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                        KeyEvent event) {
                    // Only the first back key press (repeat count 0) cancels, so a held key does
                    // not act twice. The key is consumed so the dialog's default cancel does not
                    // also run.
                    if ((keyCode == KeyEvent.KEYCODE_BACK)
                            && (event.getRepeatCount() == 0)) {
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
        public byte[] doInBackground(final String... arg0) {
            // The camera id must encode to at least 9 ASCII bytes, because the loop below copies
            // exactly 9 of them. A shorter id throws ArrayIndexOutOfBoundsException, which none of
            // the catch clauses handle.
            String camid = arg0[0];
            // Receive buffer of 1514 bytes. A larger reply datagram is cut to this size, and bytes
            // past a shorter reply stay zero.
            byte[] buff = new byte[1514];
            DatagramSocket ds = null;
            try{
                ds = new DatagramSocket();
                // The receive below waits at most 30000 ms. A timeout surfaces as the
                // InterruptedIOException caught further down.
                ds.setSoTimeout(30000);
                byte[] uid = EncodingUtils.getAsciiBytes(camid);
                byte[] username = EncodingUtils.getAsciiBytes(credentials[0]);
                byte[] password = EncodingUtils.getAsciiBytes(credentials[1]);
                // 58 fixed bytes plus both credentials. With a 5-byte user name and an 8-byte
                // password the array is 71 bytes: header and fixed fields through index 22, the
                // credential fields up to index 39, then 27 request bytes and the end marker at
                // index 70.
                byte[] result = new byte[58+username.length+password.length];
                // Two magic bytes open every message. onPostExecute checks for the same pair at
                // the start of the reply.
                result[0] = (byte) 0xAB;
                result[1] = (byte) 0xCD;
                result[2] = 0;
                // Byte 2 is written as 0, so the length after the 4-byte header must fit in byte
                // 3. For the 71-byte example this is 67, and the value stays correct only while
                // the credentials together are at most 201 bytes.
                result[3] = (byte)(result.length - 4);
                result[4] = 1; //format version
                result[5] = (byte)0x8A; //message type

                // From here each variable is an id byte, a length byte and that many value bytes.
                result[6] = 1; //var id
                result[7] = 1; //length
                result[8] = 1;

                result[9] = 2; //var id
                result[10] = 10; //length
                // Copies 9 id bytes, and index 20 then holds a NUL, which makes up the declared
                // length of 10.
                for(int i=0; i<9; i++){
                    result[11+i] = uid[i];
                }
                result[20] = (byte)0x00;
                result[21] = 0x0E; //var id
                // The declared length counts the trailing NUL written after the name, so an empty
                // name still sends length 1.
                result[22] = (byte)(username.length+1);
                for(int i=0; i<username.length; i++)
                    result[23+i] = username[i];
                result[23+username.length] = (byte)0x00;

                // The password field follows the name's NUL. For a 5-byte name the id lands at
                // index 29 and the length at 30, the password starts at 31, and the 8-byte
                // password's NUL is at index 39.
                result[23+username.length+1] = 0x0F; //var id
                result[23+username.length+2] = (byte)(password.length+1);
                for(int i=0; i<password.length; i++)
                    result[23+username.length+3+i] = password[i];
                result[23+username.length+3+password.length] = (byte)0x00;

                // requested variables: var id, length 1, empty value
                result[27+username.length+password.length] = (byte)0x86;
                result[28+username.length+password.length] = 1;
                result[29+username.length+password.length] = 0;
                result[30+username.length+password.length] = (byte)0x90;
                result[31+username.length+password.length] = 1;
                result[32+username.length+password.length] = 0;
                result[33+username.length+password.length] = (byte)0xA8;
                result[34+username.length+password.length] = 1;
                result[35+username.length+password.length] = 0;
                result[36+username.length+password.length] = (byte)0xA9;
                result[37+username.length+password.length] = 1;
                result[38+username.length+password.length] = 0;
                result[39+username.length+password.length] = (byte)0xAA;
                result[40+username.length+password.length] = 1;
                result[41+username.length+password.length] = 0;
                result[42+username.length+password.length] = (byte)0xAB;
                result[43+username.length+password.length] = 1;
                result[44+username.length+password.length] = 0;
                result[45+username.length+password.length] = (byte)0xAC;
                result[46+username.length+password.length] = 1;
                result[47+username.length+password.length] = 0;
                result[48+username.length+password.length] = (byte)0xAD;
                result[49+username.length+password.length] = 1;
                result[50+username.length+password.length] = 0;
                result[51+username.length+password.length] = (byte)0xAE;
                result[52+username.length+password.length] = 1;
                result[53+username.length+password.length] = 0;
                result[54+username.length+password.length] = (byte)0xB0;
                result[55+username.length+password.length] = 1;
                result[56+username.length+password.length] = 0;

                // Nine three-byte requests fill indexes 27+u+p through 56+u+p, so the end marker
                // takes the last slot, 57+u+p, and the array has no spare bytes.
                result[57+username.length+password.length] = (byte)0xFE; //payload end

                // A numeric literal, so no name lookup takes place; the request always goes to the
                // local device.
                InetAddress address = InetAddress.getByName("127.0.0.1");
                DatagramPacket packet = new DatagramPacket(result, result.length, address, 6037);
                ds.send(packet);
                packet = new DatagramPacket(buff, buff.length);
                // Blocks for one datagram only. Any later datagrams are ignored, and the sender
                // address is not checked.
                ds.receive(packet);
                ds.close();
                // Returns the whole fixed-size buffer, not the received length. The parser depends
                // on the reply's own length field to know where the data ends.
                return buff;
            }catch(InterruptedIOException iioe){
                cameraData.push_resend_status = 1;
                extras = new Bundle();
                extras.putSerializable("CameraData", cameraData);
                Intent i = new Intent();
                i.putExtras(extras);
                setResult(Activity.RESULT_OK, i);
            }catch(UnknownHostException uhe){
                String message = "UnknownHostException, uhe = " + uhe.toString();
            }catch(SocketException se){
                String message = "SocketException = " + se.toString();
            }catch(IOException ie){
                String message = "IOException, ie = " + ie.toString();
            }finally{
                if(ds != null)
                    ds.close();
            }
            // Reached only after an exception. The null tells onPostExecute to show the
            // get_settings_failed dialog.
            return null;
        }
        @Override
        public void onPostExecute(byte[] pkt) {
            // A cancelled task, or one whose dialog is already gone, drops the reply without
            // touching the screen.
            if(!cancelled && progressDialog.isShowing()){
                progressDialog.dismiss();
                if(null != pkt){
                    // responseCode and failedReason start at 1, so a reply that lacks either
                    // variable counts as a failure with reason 1. Reason 1 maps to no message and
                    // shows no dialog.
                    byte responseCode = 1;
                    byte failedReason = 1;
                    byte modelId = 0;
                    // The checks go from outer to inner: magic bytes, then version, then message
                    // type. Each failure stores a distinct negative local reason (-1, -2, -3).
                    if((byte)0xAB == pkt[0] && (byte)0xCD == pkt[1]){
                        // The length is the header size field, counted after the 4-byte header.
                        // The variable scan below uses it as an upper offset.
                        int length = ((pkt[2] & 0xFF) << 8) + (pkt[3] & 0xFF);
                        if(0x01 == pkt[4]){
                            // The expected reply type 139 (0x8B) is one more than the request type
                            // 0x8A sent above.
                            if(139 == ByteUtils.toUnsignedInt(pkt[5])){
                                // Scanning starts right after the 6 header bytes and stops at the
                                // length read from the header.
                                int i=6;
                                while(i<length){
                                    // The byte is sign-extended, so any id of 0x80 or above
                                    // becomes negative and matches no case. Only the first value
                                    // byte, at i+2, is read for each handled id.
                                    switch((int)pkt[i]){
                                    case 0x09:
                                        responseCode = pkt[i+2];
                                        break;
                                    case 0x0a:
                                        failedReason = pkt[i+2];
                                        break;
                                    case 0x28:
                                        modelId = pkt[i+2];
                                        break;
                                    case 0x01:
                                        break;
                                    }
                                    // The next variable's offset comes from ViewHelper.nextOffset,
                                    // which is given the current variable's length byte, the
                                    // 2-byte id and length prefix, and the current offset.
                                    i = ViewHelper.nextOffset(pkt[i+1], 2, i);
                                }
                                // Credentials are written back into cameraData only on success and
                                // only when save_admin is 1. Clearing failedReason suppresses any
                                // error dialog.
                                if(0 == responseCode){
                                    if(1 == cameraData.save_admin){
                                        cameraData.save_account = credentials[0];
                                        cameraData.save_password = credentials[1];
                                    }
                                    String.format("Play success! modelID = %d", modelId);
                                    failedReason = 0;
                                }
                                else{
                                    String.format("responseCode = %d, failedReason = %d"
                                            , responseCode, failedReason);
                                }
                            }
                            else{
                                String.format("message type %d isn't GSS_MSG_GET_PUSH_ALARM_SETTINGS_REP(%d)"
                                        , pkt[5], 139);
                                // The local reasons -1 to -3 fall to the default branch below, so
                                // they get errId -1 and no dialog, but the reply is still parsed
                                // and shown.
                                failedReason = -3;
                            }
                        }
                        else {
                            String.format("message format version %d incorrect", pkt[4]);
                            failedReason = -2;
                        }
                    }
                    else {
                        String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
                        failedReason = -1;
                    }
                    if(0 != failedReason){
                        int errId;
                        // Only device reasons 4, 5, 8 and 26 have a message. Any other value
                        // leaves errId at -1, which shows no dialog.
                        switch(failedReason){
                        case 4:
                            errId = R.string.settings_updated_failed;
                            break;
                        case 5:
                            errId = R.string.get_settings_failed;
                            break;
                        case 8:
                            errId = R.string.error;
                            break;
                        case 26:
                            errId = R.string.usernameerror;
                            break;
                        default:
                            errId = -1;
                            break;
                        }
                        String.format("Faield reason = %d. errId = %d", failedReason, errId);
                        DialogBuilder alert;

                        // wrong account or password: ask for the credentials again
                        if(failedReason == 26) {
                                // Reason 26 gets a dialog whose OK opens the authentication dialog
                                // again. A new login there starts a fresh GetSettingsTask.
                                alert = new DialogBuilder(
                                        NewHomeSensor.this);
                                alert.setMessage(errId);

                                AlertDialog.Builder builder = alert.builder;
                                if (builder != null) {
                                    builder.setCancelable(false);
                                }
                                LogUtils.setButtonAndTitle(alert, R.string.ok,
                                        new DialogBuilder.DialogClickListener() {

                                            @Override
                                            public void onClick(
                                                    final DialogInterface dialog,
                                                    final int which) {
                                                createAuthDialog(NewHomeSensor.this, 0).show();
                                            }
                                        }, R.string.error);
                                alert.create();
                                // show failures are swallowed so the task can still go on to parse
                                // the reply and build the screen.
                                try {
                                    alert.show();
                                } catch (Exception e) {
                                }
                            }
                        else if(-1 != errId){
                            // Every other mapped reason shows a non-cancelable error whose OK
                            // closes the activity.
                            alert = new DialogBuilder(
                                    NewHomeSensor.this);
                            alert.setMessage(errId);

                            AlertDialog.Builder builder = alert.builder;
                            if (builder != null) {
                                builder.setCancelable(false);
                            }
                            LogUtils.setButtonAndTitle(alert, R.string.ok,
                                    new DialogBuilder.DialogClickListener() {

                                        @Override
                                        public void onClick(
                                                final DialogInterface dialog,
                                                final int which) {
                                            finish();
                                        }
                                    }, R.string.error);
                            alert.create();
                            try {
                                alert.show();
                            } catch (Exception e) {
                            }
                        }
                    }
                    // The reply is parsed into PushSettingsInfo and the screen is built even
                    // when a failure dialog was just shown. initViews reads every field from
                    // sensorSettings, so this must run before it.
                    sensorSettings = new PushSettingsInfo();
                    sensorSettings.Parse(pkt);

                    initViews();
                    settingsLoaded = true;
                }
                else{
                    // A null packet means an exception or a timeout, so there is nothing to parse.
                    // The only way out is OK, which finishes the activity.
                    NewHomeSensor context = NewHomeSensor.this;
                    DialogBuilder.DialogClickListener retryListener =
                            new DialogBuilder.DialogClickListener() {

                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            finish();
                        }
                    };
                    DialogBuilder alert = new DialogBuilder(context);
                    alert.setMessage(R.string.get_settings_failed);

                    AlertDialog.Builder builder = alert.builder;
                    if (builder != null) {
                        builder.setCancelable(false);
                    }

                    alert.setPositiveButton(R.string.ok, retryListener);
                    // hideCancelButton leaves OK as the only button, and with cancelable false the
                    // user cannot dismiss the dialog any other way.
                    alert.hideCancelButton();
                    alert.setTitle(R.string.error);
                    alert.create();
                    try {
                        alert.show();
                    } catch (final Exception e) {
                    }

                }
            }
        }
    }
    /**
     * Sends the edited settings. It is started only after the bound checks in one of the three
     * save paths pass. It reads soundSensitivity, highTemperature, lowTemperature, temperatureType
     * and motionSensitivity at the moment doInBackground runs.
     */
    public class SetSettingsTask extends AsyncTask<String, Void, byte[]> {

        public final LoadingDialog progressDialog =
                LoadingDialog.newInstance(NewHomeSensor.this);
        /**
         * Set when back is pressed during the save. The reply is then ignored, and any update may
         * still take effect on the device.
         */
        public boolean cancelled = false;

        @Override
        public void onPreExecute() {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                        KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)
                            && (event.getRepeatCount() == 0)) {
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
        public byte[] doInBackground(final String... arg0) {
            // Same preconditions as the fetch: the camera id must give at least 9 ASCII bytes, and
            // both credentials must be non-null.
            String camid = arg0[0];
            byte[] buff = new byte[1514];
            DatagramSocket ds = null;
            try{
                ds = new DatagramSocket();
                ds.setSoTimeout(30000);
                byte[] uid = EncodingUtils.getAsciiBytes(camid);
                byte[] username = EncodingUtils.getAsciiBytes(credentials[0]);
                byte[] password = EncodingUtils.getAsciiBytes(credentials[1]);
                // Same layout size as the fetch: five 6-byte variables take 30 bytes, exactly as
                // many as the nine 3-byte requests did.
                byte[] result = new byte[58+username.length+password.length];
                result[0] = (byte) 0xAB;
                result[1] = (byte) 0xCD;
                result[2] = 0;
                result[3] = (byte)(result.length - 4);
                result[4] = 1; //format version
                // Request type 0x8C. The reply must carry type 141 (0x8D), checked in
                // onPostExecute.
                result[5] = (byte)0x8C; //message type

                result[6] = 1; //var id
                result[7] = 1; //length
                result[8] = 1;

                result[9] = 2; //var id
                result[10] = 10; //length
                for(int i=0; i<9; i++){
                    result[11+i] = uid[i];
                }
                result[20] = (byte)0x00;
                result[21] = 0x0E; //var id
                result[22] = (byte)(username.length+1);
                for(int i=0; i<username.length; i++)
                    result[23+i] = username[i];
                result[23+username.length] = (byte)0x00;

                result[23+username.length+1] = 0x0F; //var id
                result[23+username.length+2] = (byte)(password.length+1);
                for(int i=0; i<password.length; i++)
                    result[23+username.length+3+i] = password[i];
                result[23+username.length+3+password.length] = (byte)0x00;


                // Each setting travels as a 4-byte big-endian int from toBytes. A sound
                // sensitivity of 7 is sent as A8 04 00 00 00 07.
                result[27+username.length+password.length] = (byte)0xA8; //var id
                result[28+username.length+password.length] = (byte)0x04; //length
                byte[] sound_sensitivity = toBytes(soundSensitivity);
                result[29+username.length+password.length] = sound_sensitivity[0];
                result[30+username.length+password.length] = sound_sensitivity[1];
                result[31+username.length+password.length] = sound_sensitivity[2];
                result[32+username.length+password.length] = sound_sensitivity[3];

                result[33+username.length+password.length] = (byte)0xAB; //var id
                result[34+username.length+password.length] = (byte)0x04; //length
                // Negative bounds keep their sign in two's complement, so -40 is sent as FF FF FF
                // D8.
                byte[] higher_bound = toBytes(highTemperature);
                result[35+username.length+password.length] = higher_bound[0];
                result[36+username.length+password.length] = higher_bound[1];
                result[37+username.length+password.length] = higher_bound[2];
                result[38+username.length+password.length] = higher_bound[3];

                result[39+username.length+password.length] = (byte)0xAC; //var id
                result[40+username.length+password.length] = (byte)0x04; //length
                byte[] lower_bound = toBytes(lowTemperature);
                result[41+username.length+password.length] = lower_bound[0];
                result[42+username.length+password.length] = lower_bound[1];
                result[43+username.length+password.length] = lower_bound[2];
                result[44+username.length+password.length] = lower_bound[3];

                result[45+username.length+password.length] = (byte)0xAD; //var id
                result[46+username.length+password.length] = (byte)0x04; //length
                // Sends 0 for Celsius and 1 for Fahrenheit, as set by the radio buttons or by the
                // fetched settings.
                byte[] temperature_type = toBytes(temperatureType);
                result[47+username.length+password.length] = temperature_type[0];
                result[48+username.length+password.length] = temperature_type[1];
                result[49+username.length+password.length] = temperature_type[2];
                result[50+username.length+password.length] = temperature_type[3];

                result[51+username.length+password.length] = (byte)0x86; //var id
                result[52+username.length+password.length] = (byte)0x04; //length
                byte[] motion_sensitivity = toBytes(motionSensitivity);
                result[53+username.length+password.length] = motion_sensitivity[0];
                result[54+username.length+password.length] = motion_sensitivity[1];
                result[55+username.length+password.length] = motion_sensitivity[2];
                result[56+username.length+password.length] = motion_sensitivity[3];

                // The five variables fill indexes 27+u+p through 56+u+p, leaving the marker in the
                // final slot.
                result[57+username.length+password.length] = (byte)0xFE; //payload end

                InetAddress address = InetAddress.getByName("127.0.0.1");
                DatagramPacket packet = new DatagramPacket(result, result.length, address, 6037);
                ds.send(packet);
                packet = new DatagramPacket(buff, buff.length);
                ds.receive(packet);
                ds.close();
                return buff;
            }catch(InterruptedIOException iioe){
                cameraData.push_resend_status = 1;
                extras = new Bundle();
                extras.putSerializable("CameraData", cameraData);
                Intent i = new Intent();
                i.putExtras(extras);
                setResult(Activity.RESULT_OK, i);
            }catch(UnknownHostException uhe){
                String message = "UnknownHostException, uhe = " + uhe.toString();
            }catch(SocketException se){
                String message = "SocketException = " + se.toString();
            }catch(IOException ie){
                String message = "IOException, ie = " + ie.toString();
            }finally{
                if(ds != null)
                    ds.close();
            }
            return null;
        }
        @Override
        public void onPostExecute(byte[] pkt) {
            // Same guard as the fetch: a cancelled task leaves the screen alone.
            if(!cancelled && progressDialog.isShowing()){
                progressDialog.dismiss();
                // The activity is finished once a successful reply arrives. On failure the
                // dialog's OK handler sets the result and closes it.
                if(null != pkt){
                    byte responseCode = 1;
                    byte failedReason = 1;
                    byte modelId = 0;
                    if((byte)0xAB == pkt[0] && (byte)0xCD == pkt[1]){
                        int length = ((pkt[2] & 0xFF) << 8) + (pkt[3] & 0xFF);
                        if(0x01 == pkt[4]){
                            // The expected reply type 141 is one more than the request type 0x8C.
                            if(141 == ByteUtils.toUnsignedInt(pkt[5])){
                                int i=6;
                                while(i<length){
                                    switch((int)pkt[i]){
                                    case 0x09:
                                        responseCode = pkt[i+2];
                                        break;
                                    case 0x0a:
                                        failedReason = pkt[i+2];
                                        break;
                                    case 0x28:
                                        modelId = pkt[i+2];
                                        break;
                                    case 0x01:
                                        break;
                                    // Unknown ids are only stepped over, which also covers the
                                    // negative values that ids of 0x80 and above give after the
                                    // cast.
                                    default:
                                        String.format("unknown variable 0x%x", pkt[i]);
                                    }
                                    i = ViewHelper.nextOffset(pkt[i+1], 2, i);
                                }
                                if(0 == responseCode){
                                    String.format("Play success! modelID = %d", modelId);
                                    failedReason = 0;
                                }
                                else{
                                    String.format("responseCode = %d, failedReason = %d"
                                            , responseCode, failedReason);
                                }
                            }
                            else{
                                String.format("message type %d isn't GSS_MSG_SET_sensor_ALARM_SETTINGS_REP(%d)"
                                        , pkt[5], 141);
                                failedReason = -3;
                            }
                        }
                        else {
                            String.format("message format version %d incorrect", pkt[4]);
                            failedReason = -2;
                        }
                    }
                    else {
                        String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
                        failedReason = -1;
                    }
                    if(0 != failedReason){
                        int errId;
                        // Unlike the fetch, the default here always gives a message, so every
                        // failure, including the local -1 to -3, shows a dialog.
                        switch(failedReason){
                        case 4:
                            errId = R.string.settings_updated_failed;
                            break;
                        case 5:
                            errId = R.string.get_settings_failed;
                            break;
                        default:
                            errId = R.string.setsettings_set_video_settings_failed;
                            break;
                        }

                        String errMsg ="Faield reason = "+ String.valueOf(failedReason) + ". errId = "+String.valueOf(errId);

                        // On any failure, OK marks cameraData with push_resend_status = 1, returns
                        // it as the RESULT_OK extra "CameraData", and closes the activity.
                        DialogBuilder.DialogClickListener retryListener =
                                new DialogBuilder.DialogClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                cameraData.push_resend_status = 1;
                                extras = new Bundle();
                                Intent retryIntent = ViewHelper.putSerializableIntent(extras, "CameraData", cameraData);
                                retryIntent.putExtras(extras);
                                setResult(Activity.RESULT_OK, retryIntent);
                                finish();
                            }
                        };

                        DialogBuilder alert = new DialogBuilder(NewHomeSensor.this);
                        alert.setMessage(errId);

                        AlertDialog.Builder builder = alert.builder;
                        if (builder != null) {
                            builder.setCancelable(false);
                        }

                        LogUtils.setButtonAndTitle(alert, R.string.ok, retryListener, R.string.error);
                        alert.create();
                        try {
                            alert.show();
                        } catch (final Exception e) {
                        }
                    } else {
                        // Success closes the activity without setting a result in this method.
                        finish();
                    }
                }else{
                    
                    // Null means the send or receive threw. The dialog's OK returns cameraData
                    // marked with push_resend_status = 1, just as a failed reply does.
                    NewHomeSensor context = NewHomeSensor.this;
                    DialogBuilder.DialogClickListener retryListener =
                            new DialogBuilder.DialogClickListener() {

                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            cameraData.push_resend_status = 1;
                            extras = new Bundle();
                            Intent retryIntent = ViewHelper.putSerializableIntent(extras, "CameraData", cameraData);
                            retryIntent.putExtras(extras);
                            setResult(Activity.RESULT_OK, retryIntent);
                            finish();
                        }
                    };
                    
                    DialogBuilder alert = new DialogBuilder(context);
                    alert.setMessage(R.string.settings_updated_failed);

                    AlertDialog.Builder builder = alert.builder;
                    if (builder != null) {
                        builder.setCancelable(false);
                    }
                    
                    LogUtils.setButtonAndTitle(alert, R.string.ok, retryListener, R.string.error);
                    alert.create();
                    try {
                        alert.show();
                    } catch (final Exception e) {
                    }

                }
            }
        }
    }
    /**
     * Static entry point used from the failure dialog's listener. It only forwards to
     * buildAuthDialog on the given activity.
     */
    public static DialogBuilder createAuthDialog(NewHomeSensor sensor, int id){
        return sensor.buildAuthDialog(id);
    }
    /**
     * Builds the login dialog for id 0 and returns null for any other id, so callers that call
     * show on the result must pass 0. The dialog is created but not shown; each caller shows it.
     */
    public final DialogBuilder buildAuthDialog(int id){
       switch(id){
       case 0:
           LayoutInflater inflater = LayoutInflater.from(this);
           View dlgView = inflater.inflate(
                   R.layout.authentication_dialog, null);
           final EditText et_username = (EditText) dlgView.findViewById(R.id.username_edit);
           final EditText et_password = (EditText) dlgView.findViewById(R.id.password_edit);

           DialogBuilder alert = new DialogBuilder(this);
           alert.setTitle(R.string.authentication);

           alert.setView(dlgView);
           alert.setCancelable(false);
           alert.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener() {

               @Override
               public void onClick(final DialogInterface dialog,
                       final int which) {
                   // The credentials are overwritten before being checked, so an empty entry
                   // replaces any saved value.
                   credentials[0] = LogUtils.encodeTextBytes(et_username);
                   credentials[1] = LogUtils.encodeTextBytes(et_password);
                   
                   if(null != cameraData){
                       // A non-empty name starts a new fetch, and the password may be empty. An
                       // empty name shows the authnotnull error, whose OK rebuilds this dialog,
                       // repeating until a name is given. Nothing at all happens if cameraData is
                       // null.
                       if(null != credentials[0] && !credentials[0].equals("")){
                           new GetSettingsTask().execute(cameraData.camId);
                       }
                       else{
                           DialogBuilder.DialogClickListener retryListener =
                                   new DialogBuilder.DialogClickListener() {

                               @Override
                               public void onClick(final DialogInterface dialog, final int which) {
                                   buildAuthDialog(0).show();
                               }
                           };
                           DialogBuilder errorAlert = new DialogBuilder(NewHomeSensor.this);
                           errorAlert.setMessage(R.string.authnotnull);
                           AlertDialog.Builder builder = errorAlert.builder;
                           if (builder != null) {
                               builder.setCancelable(false);
                           }
                           errorAlert.setPositiveButton(R.string.ok, retryListener);
                           errorAlert.hideCancelButton();
                           errorAlert.setTitle(R.string.error);
                           errorAlert.create();
                           try {
                               errorAlert.show();
                           } catch (Exception e) {
                           }
                       }
                   }
                  // Hides the keyboard, which onCreate forced open before this dialog was shown.
                  InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                  imm.hideSoftInputFromWindow(et_username.getWindowToken(), 0);
               }
           });
           // Cancel leaves the screen, because no settings can be shown without credentials.
           alert.setNegativeButton(R.string.cancel, new DialogBuilder.NegativeClickListener() {

               @Override
               public void onClick(final DialogInterface dialog,
                       final int which) {
                  InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                  imm.hideSoftInputFromWindow(et_username.getWindowToken(), 0);
                   finish();
               }
           });

          alert.hideCancelButton();
          
           alert.create();
          return alert;
       };
       return null;
   }

    /**
     * Must run on the UI thread after setContentView and after sensorSettings has been parsed,
     * because it reads every sensor value from sensorSettings. It also wires every listener, so
     * calling it again re-reads the values and re-attaches the listeners.
     */
    public void initViews(){
    	
    	// Applies the loaded typeface to the views under linearLayout1.
    	ViewGroup elementsToLoadFont = (ViewGroup)super.findViewById(R.id.linearLayout1);
	       Typeface loadSpecifiedFont = FontLoader.loadTypeface(this.getAssets());
	       this.fontManager.setFont(elementsToLoadFont, loadSpecifiedFont);
	       
    	 this.motionText = (TextView)findViewById(R.id.montion_txt);
    	 this.motionText.setSelected(true);
         this.soundText=(TextView)findViewById(R.id.sound_sen_txt);
         this.soundText.setSelected(true);
         this.currentText=(TextView)findViewById(R.id.current_txt);
         this.currentText.setSelected(true);
         this.unitText=(TextView)findViewById(R.id.unit_txt);
         this.unitText.setSelected(true);
         this.highText=(TextView)findViewById(R.id.high_txt);
         this.highText.setSelected(true);
         this.lowText=(TextView)findViewById(R.id.low_txt);
         this.lowText.setSelected(true);
         this.highScaleText=(TextView)findViewById(R.id.hight_scale);
         this.lowScaleText=(TextView)findViewById(R.id.low_scale);
         // The values are copied once from sensorSettings. After this point the screen and the
         // save paths use only the activity fields.
         this.soundAlarm = sensorSettings.sound_alarm ;

         this.motionAlarm = sensorSettings.motion_alarm;
         this.currentTemperature = sensorSettings.current_temperature;
         this.highTemperature = sensorSettings.high_temperature;
         this.lowTemperature = sensorSettings.low_temperature;        
         this.temperatureType = sensorSettings.temperature_type;
         this.temperatureAlarm = sensorSettings.temperature_alarm;
         
 		StringBuilder sb = new StringBuilder();
 		sb.append("motion_alarm = ").append(motionAlarm).append("sound_alarm = ").append(soundAlarm).append("current_temperature = ").append(currentTemperature).toString();
          
         Button back = (Button) findViewById(R.id.back_bt);
         back.setSelected(true);
         // With unsaved changes (the update button visible), back asks whether to save. Yes runs
         // the same checks as the update button and then saves. No, or an unchanged screen, just
         // finishes.
         back.setOnClickListener(new View.OnClickListener(){
               
               @Override
               public void onClick(View v) {
                   if(updateButton.getVisibility() == View.VISIBLE) {
                      DialogBuilder alert = new DialogBuilder(NewHomeSensor.this);
                      alert.setMessage(R.string.do_you_want_save);
                         alert.setPositiveButton(R.string.yes, new DialogBuilder.DialogClickListener() {
                               
                               @Override
                               public void onClick(DialogInterface dialog, final int which) {
                                   if(null != cameraData){
                                    // push_event is copied before validation, so it is already set
                                    // in cameraData even when a check then rejects the input.
                                    cameraData.push_event = pushEvent;
                               		// The bounds are parsed from the edit boxes only here, at save
                               		// time. Each check shows a dialog and returns, leaving the
                               		// screen open for correction.
                               		if(temperatureType == 0){
                               			//high temperature setting
                               			if(ViewHelper.textEquals(higherBoundEdit, "")) {
                               				DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.C_higherandLowerBoundValueRange,false,R.string.ok,null);
                               	            alert.setTitle(R.string.error);
                               	            alert.create();
                               	            try {
                               					alert.show();
                               				} catch (Exception e) {
                               				}
                               				return ;
                               			}
                               			highTemperature = ViewHelper.parseTextInt(higherBoundEdit);
                               			//low temperature setting
                               			if(ViewHelper.textEquals(lowerBoundEdit,"")) {
                               				DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.C_higherandLowerBoundValueRange,false,R.string.ok,null);
                               	            alert.setTitle(R.string.error);
                               	            alert.create();
                               	            try {
                               					alert.show();
                               				} catch (Exception e) {
                               				}
                               				return ;
                               			}
                               			lowTemperature = ViewHelper.parseTextInt(lowerBoundEdit);
                               			// Celsius range is -40 to 115. 30/10 passes, while 120 or
                               			// -41 in either box is rejected.
                               			if(  highTemperature<-40||
                                           		 	highTemperature>115||
                                           		 	lowTemperature<-40||
                                           		 	lowTemperature>115
                                           	 ){
                                           	 	DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.C_higherandLowerBoundValueRange,false,R.string.ok,null);
                                                alert.setTitle(R.string.error);
                                                alert.create();
                                                try {
               									alert.show();
    				                   			} catch (Exception e) {
    				                   			}
    				                   			return ;
                                           	 }
                               		}else{
                               			//high temperature setting
                            			if(ViewHelper.textEquals(higherBoundEdit, "")) {
                            				DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.F_higherandLowerBoundValueRange,false,R.string.ok,null);
                            	            alert.setTitle(R.string.error);
                            	            alert.create();
                            	            try {
                            					alert.show();
                            				} catch (Exception e) {
                            				}
                            				return ;
                            			}
                            			highTemperature = ViewHelper.parseTextInt(higherBoundEdit);
                            			//low temperature setting
                            			if(ViewHelper.textEquals(lowerBoundEdit,"")) {
                            				DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.F_higherandLowerBoundValueRange,false,R.string.ok,null);
                            	            alert.setTitle(R.string.error);
                            	            alert.create();
                            	            try {
                            					alert.show();
                            				} catch (Exception e) {
                            				}
                            				return ;
                            			}
                            			lowTemperature = ViewHelper.parseTextInt(lowerBoundEdit);
                            			// Fahrenheit range is -40 to 239, the same span as the
                            			// Celsius range since 115 °C is 239 °F and -40 is equal on
                            			// both scales.
                            			if(  highTemperature<-40||
                                        		 highTemperature>239||
                                        		 lowTemperature<-40||
                                        		 lowTemperature>239
                                        	){
                                        			DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.F_higherandLowerBoundValueRange,false,R.string.ok,null);
                                    	            alert.setTitle(R.string.error);
                                    	            alert.create();
                                    	            try {
                                    					alert.show();
                                    				} catch (Exception e) {
                                    				}
                                    				return ;
                                        	 }
                               		}
                               		//highTemperature< lowTemperature validate
                         	   if(highTemperature< lowTemperature) {
                       			
                   				// Equal bounds are allowed. High 10 with low 30 is rejected, while
                   				// 30 and 10 goes on to the save.
                   				DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.higherBoundValueCannotLessThanLowerBoundValue,false,R.string.ok,null);
                   	            alert.setTitle(R.string.error);
                   	            alert.create();
                   	            try {
                   					alert.show();
                   				} catch (Exception e) {
                   				}
                   				return ;
                   				
                   			 }

                               		// Runs only after every check has passed. The task then reads
                               		// the fields that were just parsed.
                               		new SetSettingsTask().execute(cameraData.camId);
                                   StringBuilder sb = new StringBuilder();
                                      sb.append("push save trigger == ");
                                      sb.append(cameraData.push_event).toString();
                                   } 
                               }
                               
                               });
                         alert.setNegativeButton(R.string.no, new DialogBuilder.NegativeClickListener() {
                               
                               @Override
                               public void onClick(DialogInterface dialog,
                                     int whichButton) {
                                  finish();
                                  
                                   }
                               
                               });
                         
                       alert.setCancelable(false);
                       alert.create();
                         alert.show();
                     }else finish();
               }
               
            });
         // Invisible until some edit reveals it. Reveals happen in the radio, spinner and touch
         // listeners.
         updateButton = (Button) findViewById(R.id.update_bt);
         updateButton.setSelected(true);
         updateButton.setVisibility(View.INVISIBLE);
         updateButton.setOnClickListener(new View.OnClickListener(){
               
               @Override
               public void onClick(View v) {
                   // Same checks as the back-button and onBackPressed save paths; a change to a
                   // rule must be made in all three.
                   if(null != cameraData){
                    cameraData.push_event = pushEvent;
               		if(temperatureType == 0){
               			//high temperature setting
               			if(ViewHelper.textEquals(higherBoundEdit, "")) {
               				DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.C_higherandLowerBoundValueRange,false,R.string.ok,null);
               	            alert.setTitle(R.string.error);
               	            alert.create();
               	            try {
               					alert.show();
               				} catch (Exception e) {
               				}
               				return ;
               			}
               			// Empty text was rejected just above. What parseTextInt returns for other
               			// non-numeric text depends on ViewHelper.
               			highTemperature = ViewHelper.parseTextInt(higherBoundEdit);
               			//low temperature setting
               			if(ViewHelper.textEquals(lowerBoundEdit,"")) {
               				DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.C_higherandLowerBoundValueRange,false,R.string.ok,null);
               	            alert.setTitle(R.string.error);
               	            alert.create();
               	            try {
               					alert.show();
               				} catch (Exception e) {
               				}
               				return ;
               			}
               			lowTemperature = ViewHelper.parseTextInt(lowerBoundEdit);
               			if(  highTemperature<-40||
                           		 	highTemperature>115||
                           		 	lowTemperature<-40||
                           		 	lowTemperature>115
                           	 ){
                           	 	DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.C_higherandLowerBoundValueRange,false,R.string.ok,null);
                                alert.setTitle(R.string.error);
                                alert.create();
                                try {
  									alert.show();
   				                   			} catch (Exception e) {
   				                   			}
   				                   			return ;
                           	 }
               		}else{
               			//high temperature setting
            			if(ViewHelper.textEquals(higherBoundEdit, "")) {
            				DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.F_higherandLowerBoundValueRange,false,R.string.ok,null);
            	            alert.setTitle(R.string.error);
            	            alert.create();
            	            try {
            					alert.show();
            				} catch (Exception e) {
            				}
            				return ;
            			}
            			highTemperature = ViewHelper.parseTextInt(higherBoundEdit);
            			//low temperature setting
            			if(ViewHelper.textEquals(lowerBoundEdit,"")) {
            				DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.F_higherandLowerBoundValueRange,false,R.string.ok,null);
            	            alert.setTitle(R.string.error);
            	            alert.create();
            	            try {
            					alert.show();
            				} catch (Exception e) {
            				}
            				return ;
            			}
            			lowTemperature = ViewHelper.parseTextInt(lowerBoundEdit);
            			if(  highTemperature<-40||
                        		 highTemperature>239||
                        		 lowTemperature<-40||
                        		 lowTemperature>239
                        	){
                        			DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.F_higherandLowerBoundValueRange,false,R.string.ok,null);
                    	            alert.setTitle(R.string.error);
                    	            alert.create();
                    	            try {
                    					alert.show();
                    				} catch (Exception e) {
                    				}
                    				return ;
                        	 }
               		}
               		//highTemperature< lowTemperature validate
         	   if(highTemperature< lowTemperature) {
       			
   				DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.higherBoundValueCannotLessThanLowerBoundValue,false,R.string.ok,null);
   	            alert.setTitle(R.string.error);
   	            alert.create();
   	            try {
   					alert.show();
   				} catch (Exception e) {
   				}
   				return ;
   				
   			 }

           		// Starts the save only after the checks pass. On success SetSettingsTask closes
           		// the activity.
           		new SetSettingsTask().execute(cameraData.camId);
                   StringBuilder sb = new StringBuilder();
                      sb.append("push save trigger == ");
                      sb.append(cameraData.push_event).toString() ;
                   }
                   }
                 });
         
         // Selecting Celsius only relabels the screen and switches the hints to the Celsius range.
         // The numbers already in the boxes are not converted.
         celsiusButton = (RadioButton) findViewById(R.id.p_c);
         celsiusButton.setOnClickListener(new View.OnClickListener(){
               
               @Override
               public void onClick(View v) {
            	  // Without settingsLoaded a click would reveal the update button before settings
            	  // exist. The field is still set true after initViews returns.
            	  if (settingsLoaded){
            		  updateButton.setVisibility(View.VISIBLE);
            	  }
            	  
                   temperatureType = 0;
                   higherBoundEdit.setHint("-40 ~ 115");
                   lowerBoundEdit.setHint("-40 ~ 115");
                   
                  highScaleText.setText(NewHomeSensor.this.getResources().getString(R.string.c));
                  lowScaleText.setText(NewHomeSensor.this.getResources().getString(R.string.c)); 
               }
            });
         fahrenheitButton = (RadioButton) findViewById(R.id.p_f);
         // Switches to Fahrenheit labels and the -40 to 239 hint without converting the bound
         // values.
         fahrenheitButton.setOnClickListener(new View.OnClickListener(){
               
               @Override
               public void onClick(View v) {
                   if (settingsLoaded){
                	   updateButton.setVisibility(View.VISIBLE);
               	  }
                   temperatureType = 1;
                   higherBoundEdit.setHint("-40 ~ 239");
                   lowerBoundEdit.setHint("-40 ~ 239");               
                    highScaleText.setText(NewHomeSensor.this.getResources().getString(R.string.f));
                    lowScaleText.setText(NewHomeSensor.this.getResources().getString(R.string.f));
               }
            });
       
      Spinner soundSp = (Spinner)findViewById(R.id.sound_sp);
      ArrayAdapter<CharSequence>adapter=ArrayAdapter.createFromResource(this, R.array.sensitivity,
              R.layout.room_spinner_item);
      adapter.setDropDownViewResource(R.layout.spinner_layout);
      soundSp.setAdapter(adapter);
      // Stored levels are 1-based, while spinner positions are 0-based. A level of 3 preselects
      // position 2.
      soundSp.setSelection(soundAlarm-1);
      soundSp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position,
	                                     long id) {
            // The first callback, for the preset selection, only sets the flag. Later selections
            // reveal the update button.
            if(soundChanged) 	updateButton.setVisibility(View.VISIBLE);
 	       soundChanged = true;
            // Position p always gives sensitivity p + 1, so position 0 gives 1 and position 9
            // gives 10. Positions beyond 9 leave the previous value.
            switch (position) {
 	       case 0: soundSensitivity = 1;
               break;
            case 1: soundSensitivity = 2;
               break;
            case 2: soundSensitivity = 3;
            break;
            case 3: soundSensitivity = 4;
            break;
            case 4: soundSensitivity = 5;
            break;
            case 5: soundSensitivity = 6;
            break;
            case 6: soundSensitivity = 7;
            break;
            case 7: soundSensitivity = 8;
            break;
            case 8: soundSensitivity = 9;
            break;
            case 9: soundSensitivity = 10;
            break;
            default:
               break;
            }
         }
         
         @Override
         public void onNothingSelected(AdapterView<?> parent) {
             //Do nothing.	
         }

      });  
      
         Spinner motionSp = (Spinner)findViewById(R.id.motion_sp);
         ArrayAdapter<CharSequence>adapter2=ArrayAdapter.createFromResource(this, R.array.sensitivity,
                 R.layout.room_spinner_item);
         adapter2.setDropDownViewResource(R.layout.spinner_layout);
         motionSp.setAdapter(adapter2);
         
         // Preselects the motion level the same way as the sound spinner: level n shows position n
         // - 1.
         motionSp.setSelection(motionAlarm-1);
         motionSp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                      long id) {
                 // Same first-callback guard as the sound spinner, using its own flag.
                 if(motionChanged) updateButton.setVisibility(View.VISIBLE);
                 motionChanged = true;
               switch (position) {
         	   case 0: motionSensitivity = 1;
               break;
            case 1: motionSensitivity = 2;
               break;
            case 2: motionSensitivity = 3;
            break;
            case 3: motionSensitivity = 4;
            break;
            case 4: motionSensitivity = 5;
            break;
            case 5: motionSensitivity = 6;
            break;
            case 6: motionSensitivity = 7;
            break;
            case 7: motionSensitivity = 8;
            break;
            case 8: motionSensitivity = 9;
            break;
            case 9: motionSensitivity = 10;
            break;
               default:
                  break;
               }           
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //Do nothing.
            }
    
         });  

         TextView currentTempText = (TextView) findViewById(R.id.sensor_current_temp);
        
          // Both bounds are shown as plain integers in the current unit. Only the save paths read
          // them back.
          higherBoundEdit = (EditText) findViewById(R.id.sensor_higher_bound);           higherBoundEdit.setText(String.valueOf(highTemperature));
         lowerBoundEdit = (EditText) findViewById(R.id.sensor_lower_bound);
         lowerBoundEdit.setText(String.valueOf(lowTemperature));
         // Touching a box counts as a change even if the text stays the same. Returning false lets
         // the box still take focus and handle the touch.
         higherBoundEdit.setOnTouchListener(new View.OnTouchListener(){
             @Override
               public boolean onTouch(View v, MotionEvent event) {
                   updateButton.setVisibility(View.VISIBLE);
                   return false;
             }
       });
         lowerBoundEdit.setOnTouchListener(new View.OnTouchListener(){
             @Override
               public boolean onTouch(View v, MotionEvent event) {
                   updateButton.setVisibility(View.VISIBLE);
                   return false;
             }
       });
         
         LinearLayout temperatureLy = (LinearLayout) findViewById(R.id.temp_rl);
        
         // an alarm value of -1 means the sensor has no temperature support
         temperatureLy.setVisibility(-1 == temperatureAlarm ? View.GONE : View.VISIBLE);
         
         // A temperatureType of 0 checks Celsius, and any other value checks Fahrenheit and labels
         // the current reading in that unit. setChecked does not fire the click listeners, so this
         // does not reveal the update button.
         if(0 == temperatureType){
             celsiusButton.setChecked(true);
             currentTempText.setText(String.valueOf(currentTemperature)+NewHomeSensor.this.getResources().getString(R.string.c));
             highScaleText.setText(NewHomeSensor.this.getResources().getString(R.string.c));
             lowScaleText.setText(NewHomeSensor.this.getResources().getString(R.string.c));
         }
         else{
             fahrenheitButton.setChecked(true);
             currentTempText.setText(String.valueOf(currentTemperature)+getResources().getString(R.string.f));
             highScaleText.setText(NewHomeSensor.this.getResources().getString(R.string.f));
             lowScaleText.setText(NewHomeSensor.this.getResources().getString(R.string.f));
         	}
         // pushEvent is reset on every rebuild from initialPushEvent, and the save paths copy it
         // into cameraData.
         pushEvent = initialPushEvent;
 		StringBuilder sb2 = new StringBuilder();
 		sb2.append("newmontionsen = ").append(soundSensitivity).toString();
          }
          
         /**
          * Encodes value as 4 big-endian bytes, most significant first, for the set request.
          */
         public byte[] toBytes(int value)
        {
          byte[] result = new byte[4];
          // Fills the array from index 3 down to 0 with the low byte, shifting right by 8 each
          // time. For 300 the bytes are 00 00 01 2C; the shift keeps the sign, so negative numbers
          // fill with FF.
          for(int i=3;i>-1;i--)
          {
              Integer h=new Integer(0xff&value);
               result[i]=h.byteValue();
               value>>=8;
          }
          return result;
        }    
    /**
     * Back with a visible update button offers to save, with the same checks as the other two save
     * paths. Otherwise the activity simply closes.
     */
    @Override
    public void onBackPressed() {
       if (updateButton != null && updateButton.getVisibility() == View.VISIBLE) {
          DialogBuilder alert = new DialogBuilder(this);
          alert.setMessage(R.string.do_you_want_save);
             alert.setPositiveButton(R.string.yes, new DialogBuilder.DialogClickListener() {
                   
                   @Override
                   public void onClick(DialogInterface dialog, final int which) {
                       if(null != cameraData){
                        cameraData.push_event = pushEvent;
                   		if(temperatureType == 0){
                   			//high temperature setting
                   			if(ViewHelper.textEquals(higherBoundEdit, "")) {
                   				DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.C_higherandLowerBoundValueRange,false,R.string.ok,null);
                   	            alert.setTitle(R.string.error);
                   	            alert.create();
                   	            try {
                   					alert.show();
                   				} catch (Exception e) {
                   				}
                   				return ;
                   			}
                   			highTemperature = ViewHelper.parseTextInt(higherBoundEdit);
                   			//low temperature setting
                   			if(ViewHelper.textEquals(lowerBoundEdit,"")) {
                   				DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.C_higherandLowerBoundValueRange,false,R.string.ok,null);
                   	            alert.setTitle(R.string.error);
                   	            alert.create();
                   	            try {
                   					alert.show();
                   				} catch (Exception e) {
                   				}
                   				return ;
                   			}
                   			lowTemperature = ViewHelper.parseTextInt(lowerBoundEdit);
                   			if(  highTemperature<-40||
                               		 	highTemperature>115||
                               		 	lowTemperature<-40||
                               		 	lowTemperature>115
                               	 ){
                               	 	DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.C_higherandLowerBoundValueRange,false,R.string.ok,null);
                                    alert.setTitle(R.string.error);
                                    alert.create();
                                    try {
      									alert.show();
       				                   			} catch (Exception e) {
       				                   			}
       				                   			return ;
                               	 }
                   		}else{
                   			//high temperature setting
                			if(ViewHelper.textEquals(higherBoundEdit, "")) {
                				DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.F_higherandLowerBoundValueRange,false,R.string.ok,null);
                	            alert.setTitle(R.string.error);
                	            alert.create();
                	            try {
                					alert.show();
                				} catch (Exception e) {
                				}
                				return ;
                			}
                			highTemperature = ViewHelper.parseTextInt(higherBoundEdit);
                			//low temperature setting
                			if(ViewHelper.textEquals(lowerBoundEdit,"")) {
                				DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.F_higherandLowerBoundValueRange,false,R.string.ok,null);
                	            alert.setTitle(R.string.error);
                	            alert.create();
                	            try {
                					alert.show();
                				} catch (Exception e) {
                				}
                				return ;
                			}
                			lowTemperature = ViewHelper.parseTextInt(lowerBoundEdit);
                			if(  highTemperature<-40||
                            		 highTemperature>239||
                            		 lowTemperature<-40||
                            		 lowTemperature>239
                            	){
                            			DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.F_higherandLowerBoundValueRange,false,R.string.ok,null);
                        	            alert.setTitle(R.string.error);
                        	            alert.create();
                        	            try {
                        					alert.show();
                        				} catch (Exception e) {
                        				}
                        				return ;
                            	 }
                   		}
                   		//highTemperature< lowTemperature validate
             	   if(highTemperature< lowTemperature) {
           			
       				DialogBuilder alert = LogUtils.createSensorDialog(NewHomeSensor.this, R.string.higherBoundValueCannotLessThanLowerBoundValue,false,R.string.ok,null);
       	            alert.setTitle(R.string.error);
       	            alert.create();
       	            try {
       					alert.show();
       				} catch (Exception e) {
       				}
       				return ;
       				
       			 }

                   		new SetSettingsTask().execute(cameraData.camId);
                       StringBuilder sb = new StringBuilder();
                          sb.append("push save trigger == ");
                          sb.append(cameraData.push_event).toString();
                       } 
                   }
                   
                   });
             alert.setNegativeButton(R.string.no, new DialogBuilder.NegativeClickListener() {
                   
                   @Override
                   public void onClick(DialogInterface dialog,
                         int whichButton) {
                      finish();
                      
                   }
                   
               });
             
            // Whether the prompt is created and shown here depends on
            // LogUtils.setDialogCancelable; this path does not call create or show itself.
            LogUtils.setDialogCancelable(alert, false);
            
       } else {
          // super.onBackPressed already finishes by default, and the explicit finish follows it.
          super.onBackPressed();
          finish();
       }
    }
    
   
    /**
     * Entry point. It needs extras containing a CameraData. It chooses between fetching at once,
     * asking for credentials, or warning that push notifications are unavailable.
     */
    @Override
     public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.new_home_sensor);
      // Sets a static flag on NewHomeListPage.
      NewHomeListPage.isFromSubcam = true;
      Intent intent = getIntent();
      extras = intent.getExtras();
      
   	 // Starts at 0; initViews later sets it from initialPushEvent.
   	 pushEvent = 0 ;

      // The caller must pass a CameraData under "CameraData". Without it, the registerId read
      // below throws.
      cameraData = (CameraData) extras.getSerializable("CameraData");
      extras.getBoolean("isFromSubcam",true);
           
      // The push registration token kept statically by SplashScreen, used when the camera has no
      // registerId of its own.
      String uid = SplashScreen.pushToken;
      String registerId = cameraData.registerId;
      DialogBuilder alert;
        
      // Settings are reachable when the camera has a registerId or a push token exists. Otherwise
      // only the warning dialog is offered.
      if((registerId != null && !registerId.equals("")) || uid != null) {
             credentials[0] = cameraData.save_account; 
             credentials[1] =cameraData.save_password; 
             
             // A missing or empty registerId is filled from the push registration id.
             if(cameraData.registerId == null || cameraData.registerId.equals("")){
            	 cameraData.registerId = uid;
             }
              // credentials[0] was just copied from save_account, so this comes down to
              // save_account being non-null and non-empty. The fetch then starts without any
              // dialog, and the return skips the show at the end.
              if ((credentials[0] != null
                      || cameraData.save_admin != 1) && cameraData.save_account != null && !cameraData.save_account.equals("") ){
            	  new GetSettingsTask().execute(cameraData.camId);
            	  return;
              }
              // Forces the keyboard open for the login dialog. Its OK and Cancel handlers hide it
              // again.
              InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
              im.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY); 
              alert = buildAuthDialog(0);
      }else{

    	  // Warning path, taken when there is neither a registerId nor a push token. OK returns
    	  // set_gmail_account = 1 to the caller, and No just closes.
    	  alert = new DialogBuilder(this);
          alert.setTitle(R.string.warning);
         
           	  alert.setMessage(R.string.notification_false);

          alert.setCancelable(false);

          alert.setPositiveButton(R.string.ok,
                new DialogBuilder.DialogClickListener() {

                   @Override
                   public void onClick(final DialogInterface dialog,
                         final int which) {
                      try {

                      // Sets the static flag before packing it into the result, so other code
                      // reading gmailAccountSet also sees 1.
                      gmailAccountSet = 1;
                      
                      extras = new Bundle();
                      extras.putInt("set_gmail_account", gmailAccountSet);
                      Intent i = new Intent();
                      i.putExtras(extras);
                      setResult(Activity.RESULT_OK, i);
                      finish();
                         
                     } catch (Exception ex) {
                          ex.toString();
                     }
                   }
                });
          alert.setNegativeButton(R.string.no, new DialogBuilder.NegativeClickListener() {

             @Override
             public void onClick(final DialogInterface dialog,
                   final int whichButton) {
                finish(); 
             }
          });
          alert.create();
      }
      // Shows whichever dialog was built: the login dialog or the warning. The direct-fetch path
      // returned earlier and never reaches this line.
      alert.show();
  }
  /**
   * Adds nothing to the default teardown. A task still running can call back into this activity
   * after it is destroyed.
   */
  @Override
  public void onDestroy() {    
     super.onDestroy();
  }
}
