package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prolink2u.mLiveView.R;

import unnamed.CameraData;
import unnamed.FontLoader;
import unnamed.ZwaveShareData;

/**
 * Chooser for how to add a camera from the gateway lists (Abus, Ingelec, the sort list): manual
 * (IdPasswordSettingsCustom) or Wi-Fi easy setup (WifiEasyEasySetupCustom). Both paths use
 * request code 0; an OK result is passed back to the caller along with the returned camera, and
 * the Wi-Fi setup's try again (666) opens it once more.
 */
public class NewUseForItemlAddCameraCustomSelect extends Activity{
    public Intent intent;
    public Bundle bundle;
    public CameraData cameraData;
    /**
     * The gateway lists give no camera and no "Home": a gateway is added as a new home (1), the
     * mode in which WifiEasyEasySetupCustom builds the new record from the scanned ID.
     */
    public int homeType = 1;
    public ZwaveShareData cameraManager = ZwaveShareData.instance();

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_camera_custom_select);

        ViewGroup group = (ViewGroup) findViewById(R.id.relayout);
        cameraManager.setFont(group, FontLoader.loadTypeface(getAssets()));

        NewHomeListPage.skipNetworkCheck = true;

        bundle = getIntent().getExtras();
        if(bundle != null){
            cameraData = (CameraData)bundle.getSerializable("CameraData");
            homeType = bundle.getInt("Home", homeType);
        }

        Button manualBt = (Button) findViewById(R.id.manual_button);
        manualBt.setOnClickListener(v -> open(IdPasswordSettingsCustom.class));

        Button easyBt = (Button) findViewById(R.id.smart_easy_setup_button);
        easyBt.setOnClickListener(v -> open(WifiEasyEasySetupCustom.class));

        Button cancelBt = (Button) findViewById(R.id.cancel_idPasswd);
        cancelBt.setOnClickListener(v -> finish());
    }

    public void open(Class<?> screen){
        intent = new Intent();
        bundle = new Bundle();
        bundle.putSerializable("CameraData", cameraData);
        bundle.putInt("Home", homeType);
        intent.putExtras(bundle);
        intent.setClass(NewUseForItemlAddCameraCustomSelect.this, screen);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(requestCode != 0){
            return;
        }
        // 666 is the Wi-Fi setup's try again: the setup starts over.
        if(666 == resultCode){
            open(WifiEasyEasySetupCustom.class);
            return;
        }
        // -1 is RESULT_OK. The activity finishes on any OK result, but passes a result back only
        // when a camera was returned.
        if(Activity.RESULT_OK == resultCode){
            if(data != null && data.getExtras() != null) {
                CameraData tempCameraInfo = (CameraData) data.getExtras().getSerializable("CameraData");
                NewHomeListPage.sendCamIdQuery(tempCameraInfo.camId);
                bundle = new Bundle();
                intent = new Intent();
                bundle.putSerializable("CameraData", tempCameraInfo);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }
}
