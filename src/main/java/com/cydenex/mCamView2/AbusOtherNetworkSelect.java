/*
 * Shows a camera's network settings menu. Two buttons open the wired and advanced network screens,
 * each receiving this screen's CameraData plus the saved admin account and password under
 * admin_account and admin_pw. Back simply finishes.
 */
package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.prolink2u.mLiveView.R;

import unnamed.AbusOtherNetworkSelectBinding;
import unnamed.CameraData;
import unnamed.DataBindingUtil;
import unnamed.FontLoader;
import unnamed.ZwaveShareData;

public class AbusOtherNetworkSelect
extends FragmentActivity {
    public CameraData cameraData;
    public String[] adminCredentials = new String[2];
    public AbusOtherNetworkSelectBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.abus_other_network_select);
        ZwaveShareData.instance().setFont(binding.layoutRoot, FontLoader.loadTypeface(getAssets()));

        // The extras must carry CameraData. The credentials are copied from its saved account and
        // password once, here. No result is requested from the opened screens, and none is
        // returned to the caller.
        Intent i = getIntent();
        Bundle b = i.getExtras();
        cameraData = (CameraData)b.getSerializable("CameraData");
        adminCredentials[0] = cameraData.save_account;
        adminCredentials[1] = cameraData.save_password;

        binding.wiredButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this, OtherSettingsnetworkWired.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", cameraData);
            bundle.putSerializable("admin_account", adminCredentials[0]);
            bundle.putSerializable("admin_pw", adminCredentials[1]);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        binding.advancedButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, OtherSettingsnetworkAdv.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", cameraData);
            bundle.putSerializable("admin_account", adminCredentials[0]);
            bundle.putSerializable("admin_pw", adminCredentials[1]);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        binding.backButton.setOnClickListener(v -> finish());
    }
}
