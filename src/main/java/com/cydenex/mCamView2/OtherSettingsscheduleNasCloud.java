/*
 * Loads the camera's NAS and Dropbox recording settings into a form and saves the edited form
 * back. On create, a background thread sends request(0); if the reply has type 254 and nasData
 * parses it, the views are filled on the UI thread. The save button copies the views into nasData
 * and runs SaveCloudTask, which sends request(1) off the UI thread. Both requests go through
 * SettingsRequest with the same admin credentials. nasData is the one record shared by the read,
 * the form and the write, so any field the form does not show keeps its last value.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import unnamed.CameraData;
import unnamed.CommandWriter;
import unnamed.DialogHelper;
import unnamed.DropboxNasData;
import unnamed.FinishActivityTask;
import unnamed.LoadingDialog;

/**
 * The NAS and cloud (Dropbox) recording settings, opened from the settings list and the hotkey
 * actions with "CameraData" (and the admin account and password from the settings list). It reads
 * the camera's settings as DropboxNasData parses them: a transparent request (type 253) whose
 * nested items (tags CommandWriter.toTypeCode(229 to 241), NAS sizes 113 and 114) are asked with
 * operation 0 and set with operation 1. Saved (SaveCloudTask), it finishes (FinishActivityTask);
 * with Dropbox chosen and no Dropbox token on the camera, the Dropbox accounts screen opens.
 */
public class OtherSettingsscheduleNasCloud extends Activity {

    public CameraData cameraData;
    public String account;
    public String password;
    public DropboxNasData nasData = new DropboxNasData();
    public LoadingDialog progressDialog;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The caller must pass extras holding CameraData; the admin account and password are
        // optional and fall back to the camera's saved ones.
        cameraData = (CameraData) extras.getSerializable("CameraData");
        account = extras.containsKey("admin_account") ? (String) extras.getSerializable("admin_account") : cameraData.save_account;
        password = extras.containsKey("admin_pw") ? (String) extras.getSerializable("admin_pw") : cameraData.save_password;
        setContentView(R.layout.other_settings_schedule_nas_cloud);
        progressDialog = LoadingDialog.create(this);
        progressDialog.show();
        // The exchange can block for up to 10 seconds, so it runs on its own thread, and only the
        // view updates go back through runOnUiThread.
        new Thread(() -> {
            byte[] reply = request(0);
            // The && keeps Parse from ever seeing a null or refused reply; 254 is the reply type
            // of the type 253 request.
            boolean ok = SettingsRequest.accepted(reply, 254) && nasData.Parse(reply) == 0;
            runOnUiThread(() -> {
                progressDialog.dismiss();
                if (!ok) {
                    DialogHelper.DialogHolder.INSTANCE.showToast(this, R.string.failed);
                    return;
                }
                ((RadioGroup) findViewById(R.id.nas_cloud_select)).check(nasData.cloud_select == 1 ? R.id.nas_cloud_dropbox : R.id.nas_cloud_nas);
                ((ToggleButton) findViewById(R.id.nas_cloud_recording)).setChecked(nasData.cloud_recording_option == 1);
                ((EditText) findViewById(R.id.nas_cloud_keep_days)).setText(String.valueOf(nasData.cloud_keep_days));
                ((EditText) findViewById(R.id.nas_ip)).setText(nasData.nas_ip_addr);
                ((EditText) findViewById(R.id.nas_server)).setText(nasData.nas_server_name);
                ((EditText) findViewById(R.id.nas_folder)).setText(nasData.nas_shared_folder);
                ((EditText) findViewById(R.id.nas_account)).setText(nasData.nas_access_account);
                ((EditText) findViewById(R.id.nas_password)).setText(nasData.nas_access_password);
                ((TextView) findViewById(R.id.nas_space)).setText(nasData.nas_available_size + " / " + nasData.nas_total_size);
            });
        }).start();
        // The form overwrites only the fields it shows, so values such as the Dropbox token stay
        // as the read left them.
        findViewById(R.id.nas_cloud_save).setOnClickListener(v -> {
            nasData.cloud_select = ((RadioGroup) findViewById(R.id.nas_cloud_select)).getCheckedRadioButtonId() == R.id.nas_cloud_dropbox ? 1 : 0;
            nasData.cloud_recording_option = ((ToggleButton) findViewById(R.id.nas_cloud_recording)).isChecked() ? 1 : 0;
            // Prefixing "0" turns an empty field into 0 and leaves digits unchanged: for example,
            // "30" becomes "030", which parses as 30.
            nasData.cloud_keep_days = Integer.parseInt("0" + ((EditText) findViewById(R.id.nas_cloud_keep_days)).getText().toString().trim());
            nasData.nas_ip_addr = ((EditText) findViewById(R.id.nas_ip)).getText().toString().trim();
            nasData.nas_server_name = ((EditText) findViewById(R.id.nas_server)).getText().toString();
            nasData.nas_shared_folder = ((EditText) findViewById(R.id.nas_folder)).getText().toString();
            nasData.nas_access_account = ((EditText) findViewById(R.id.nas_account)).getText().toString();
            nasData.nas_access_password = ((EditText) findViewById(R.id.nas_password)).getText().toString();
            // The dialog shown here is dismissed by SaveCloudTask.onPostExecute when the save
            // fails.
            progressDialog.show();
            new SaveCloudTask().execute();
        });
    }

    /** The transparent request: operation 0 asks for the settings, 1 sets them from nasData. */
    public byte[] request(int operation) {
        ByteArrayOutputStream nested = new ByteArrayOutputStream();
        // These are tag and value pairs, and each value goes out as four big-endian bytes, so 30
        // keep days becomes 00 00 00 1E.
        int[] numbers = {229, nasData.cloud_select, 230, nasData.cloud_recording_option, 231, nasData.cloud_keep_days};
        for (int i = 0; i < numbers.length; i += 2) {
            nested(nested, CommandWriter.toTypeCode(numbers[i]), new byte[]{(byte) (numbers[i + 1] >> 24), (byte) (numbers[i + 1] >> 16), (byte) (numbers[i + 1] >> 8), (byte) numbers[i + 1]});
        }
        byte[] ip = new byte[4];
        try {
            ip = InetAddress.getByName(nasData.nas_ip_addr == null || operation == 0 ? "0.0.0.0" : nasData.nas_ip_addr).getAddress();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        nested(nested, CommandWriter.toTypeCode(235), ip);
        String[] texts = {nasData.nas_server_name, nasData.nas_shared_folder, nasData.nas_access_account, nasData.nas_access_password};
        for (int i = 0; i < texts.length; i++) {
            // Tags 236 to 239 carry the server, folder, account and password in that order as
            // NUL-terminated UTF-8; a null field is sent as the terminator alone.
            nested(nested, CommandWriter.toTypeCode(236 + i), ((texts[i] == null ? "" : texts[i]) + "\0").getBytes(StandardCharsets.UTF_8));
        }
        // Only a read adds tag 240 with one zero byte and the raw, unconverted tags 113 and 114
        // with four zero bytes each.
        if (operation == 0) {
            nested(nested, CommandWriter.toTypeCode(240), new byte[]{0});
            nested(nested, 113, new byte[4]);
            nested(nested, 114, new byte[4]);
        }
        // Item 248 holds the operation in its first byte and item 249 holds the whole nested
        // block.
        return new SettingsRequest(253, cameraData.camId, account, password)
                .item(248, new byte[]{(byte) operation, 0, 0, 0, 0})
                .item(249, nested.toByteArray()).exchange();
    }

    static void nested(ByteArrayOutputStream out, int tag, byte[] value) {
        // Each nested item is a 2-byte big-endian tag, a 2-byte big-endian length and then the
        // value; for example, tag 113 with four bytes starts 00 71 00 04.
        out.write(new byte[]{(byte) (tag >> 8), (byte) tag, (byte) (value.length >> 8), (byte) value.length}, 0, 4);
        out.write(value, 0, value.length);
    }

    /** Whether the camera records to Dropbox with a linked account; if not, the accounts screen opens to link one. */
    public boolean isDropboxLinked() {
        // Linked means a non-empty Dropbox token from the last read. The accounts screen opens
        // only when Dropbox is the chosen target and no token is present.
        boolean linked = nasData.dropbox_token != null && !nasData.dropbox_token.isEmpty();
        if (nasData.cloud_select == 1 && !linked) {
            startActivity(new Intent(this, DropBoxStart.class).putExtra("CameraData", cameraData));
        }
        return linked;
    }

    public class SaveCloudTask extends AsyncTask<Void, Void, Boolean> {
        public final OtherSettingsscheduleNasCloud activity = OtherSettingsscheduleNasCloud.this;

        @Override
        public Boolean doInBackground(Void... params) {
            byte[] reply = request(1);
            // Success needs a reply of type 254 whose response code is 0; a null reply from
            // request(1) counts as a failure.
            return reply != null && SettingsRequest.accepted(reply, 254);
        }

        @Override
        public void onPostExecute(Boolean saved) {
            // Only on failure is the dialog dismissed here and a toast shown, which leaves the
            // form open to save again.
            if (saved) {
                handler.post(new FinishActivityTask(this));
            } else {
                progressDialog.dismiss();
                DialogHelper.DialogHolder.INSTANCE.showToast(activity, R.string.failed);
            }
        }
    }
}
