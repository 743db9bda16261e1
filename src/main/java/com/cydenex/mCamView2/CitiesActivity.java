package com.cydenex.mCamView2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prolink2u.mLiveView.R;

import unnamed.CameraData;
import unnamed.DeviceTimeInfo;
import unnamed.DialogHelper;

/**
 * The time zone (city) choice of the camera's date and time settings, opened by
 * OtherSettingsadminTimeInfo with the camera, its time info ("osadtd") and the admin account and
 * password. The chosen zone (its code is the list index plus one) is sent to the camera as a set
 * date and time request (type 130, item 112); once the camera accepts it (reply 131, response code
 * 0) the screen goes back with RESULT_OK, and the camera restarts to apply it.
 */
public class CitiesActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        CameraData camera = (CameraData) extras.getSerializable("CameraData");
        DeviceTimeInfo timeInfo = (DeviceTimeInfo) extras.getSerializable("osadtd");
        String account = (String) extras.getSerializable("admin_account");
        String password = (String) extras.getSerializable("admin_pw");
        setContentView(R.layout.cities_list);
        ListView list = (ListView) findViewById(R.id.cities_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                OtherSettingsadminTimeInfo.timezoneNames));
        list.setItemChecked(timeInfo.time_zone - 1, true);
        list.setOnItemClickListener((parent, view, position, id) -> new Thread(() -> {
            byte[] reply = new SettingsRequest(130, camera.camId, account, password)
                    .item(112, new byte[]{0, 0, 0, (byte) (position + 1)})
                    .item(113, new byte[]{0, 0, 0, (byte) timeInfo.daylight}).exchange();
            boolean ok = SettingsRequest.accepted(reply, 131);
            runOnUiThread(() -> {
                if (ok) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    DialogHelper.DialogHolder.INSTANCE.showToast(this, R.string.failed);
                }
            });
        }).start());
    }
}
