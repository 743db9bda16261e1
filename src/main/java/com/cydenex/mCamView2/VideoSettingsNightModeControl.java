/*
 * Reads the camera's IR settings on a worker thread, then fills the controls on the UI thread.
 * Save works the other way round: it reads the controls on the UI thread, sends them on a new
 * thread, and handles the reply back on the UI thread. A failed read or save shows a toast and
 * leaves the page open.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;

import unnamed.CameraData;
import unnamed.DialogHelper;
import unnamed.NightModeData;

/**
 * The night mode (IR) control of the video settings, opened by VideoSettings with the camera
 * ("CameraData"). It reads the camera's IR settings (GSS_MSG_GET_IR_SETTINGS, type 39, reply 40,
 * as NightModeData parses them), shows the mode (auto, manual, schedule: ir_mode 0, 1, 2), the
 * manual IR switch, the schedule's start and end and whether the IR is on now, and saves them
 * (type 41, reply 42, items 0x36 to 0x3B); once saved it goes back with RESULT_OK and the camera.
 */
public class VideoSettingsNightModeControl extends Activity {

    public CameraData cameraData;
    /**
     * The worker thread fills this object through Parse, and the UI thread reads it only after a
     * successful parse.
     */
    public final NightModeData nightMode = new NightModeData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraData = (CameraData) getIntent().getExtras().getSerializable("CameraData");
        setContentView(R.layout.night_mode_control);
        RadioGroup mode = (RadioGroup) findViewById(R.id.night_mode_group);
        ToggleButton irOn = (ToggleButton) findViewById(R.id.night_mode_ir_on);
        TimePicker start = (TimePicker) findViewById(R.id.night_mode_start);
        TimePicker end = (TimePicker) findViewById(R.id.night_mode_end);
        // Indexed by ir_mode: 0 is auto, 1 manual, 2 schedule.
        int[] modes = {R.id.night_mode_auto, R.id.night_mode_manual, R.id.night_mode_schedule};
        new Thread(() -> {
            byte[] reply = new SettingsRequest(39, cameraData.camId, cameraData.save_account, cameraData.save_password).exchange();
            // A null reply or a nonzero Parse result counts as failure. The controls then keep
            // their layout defaults.
            boolean ok = reply != null && nightMode.Parse(reply) == 0;
            runOnUiThread(() -> {
                if (!ok) {
                    DialogHelper.DialogHolder.INSTANCE.showToast(this, R.string.failed);
                    return;
                }
                // Out-of-range modes are clamped. For example, ir_mode 5 checks schedule (index
                // 2), and -1 checks auto.
                mode.check(modes[Math.min(Math.max(nightMode.ir_mode, 0), 2)]);
                // Only status 1 turns the manual switch on; any other value turns it off.
                irOn.setChecked(nightMode.ir_manual_status == 1);
                start.setHour(nightMode.ir_start_hour_time);
                start.setMinute(nightMode.ir_start_min_time);
                end.setHour(nightMode.ir_end_hour_time);
                end.setMinute(nightMode.ir_end_min_time);
                ((TextView) findViewById(R.id.night_mode_status)).setText(
                        nightMode.ir_current_status == 1 ? R.string.night_mode_ir_is_on : R.string.night_mode_ir_is_off);
            });
        }).start();
        findViewById(R.id.night_mode_save).setOnClickListener(v -> {
            // With no button checked, getCheckedRadioButtonId returns -1, which falls through to
            // mode 0 (auto).
            int irMode = mode.getCheckedRadioButtonId() == R.id.night_mode_manual ? 1
                    : mode.getCheckedRadioButtonId() == R.id.night_mode_schedule ? 2 : 0;
            // Each value is sent as one byte, and hours (0–23) and minutes (0–59) fit. The array's
            // order sets the item numbers below.
            byte[] items = {(byte) irMode, (byte) start.getHour(), (byte) start.getMinute(),
                    (byte) end.getHour(), (byte) end.getMinute(), (byte) (irOn.isChecked() ? 1 : 0)};
            new Thread(() -> {
                SettingsRequest request = new SettingsRequest(41, cameraData.camId, cameraData.save_account, cameraData.save_password);
                // Item 0x36+i: mode 0x36, start hour 0x37, start minute 0x38, end hour 0x39, end
                // minute 0x3A, IR switch 0x3B.
                for (int i = 0; i < items.length; i++) request.item(0x36 + i, new byte[]{items[i]});
                boolean ok = SettingsRequest.accepted(request.exchange(), 42);
                runOnUiThread(() -> {
                    if (!ok) {
                        DialogHelper.DialogHolder.INSTANCE.showToast(this, R.string.failed);
                        return;
                    }
                    Bundle result = new Bundle();
                    result.putSerializable("CameraData", cameraData);
                    // The camera is returned under the same "CameraData" key it arrived with.
                    setResult(RESULT_OK, new Intent().putExtras(result));
                    finish();
                });
            }).start();
        });
    }
}
