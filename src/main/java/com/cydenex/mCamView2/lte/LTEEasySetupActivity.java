package com.cydenex.mCamView2.lte;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cydenex.mCamView2.s2Device.SVQRCodeReaderView;
import com.cydenex.viewmodel.LTEEasySetupActivityViewModel;
import com.prolink2u.mLiveView.R;

import java.io.File;
import java.util.regex.Pattern;

import unnamed.CameraData;
import unnamed.DialogHelper;

/**
 * The LTE camera's easy setup, opened from the add-camera choices (NewUseForItemlAddCamera, once
 * the camera permission is granted) with "CameraData" and "Home". It scans the camera's QR code
 * (its 9-digit ID, then after one separator its password, as the add-camera scanner reads short
 * codes); an ID already in the camera list (LTEEasySetupActivityViewModel) is refused, else the
 * new camera goes back with RESULT_OK as "CameraData".
 */
public class LTEEasySetupActivity extends FragmentActivity {

    public SVQRCodeReaderView qrCodeReaderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lorex_scan_qr_code);
        LTEEasySetupActivityViewModel viewModel = ViewModelProviders.of(this).get(LTEEasySetupActivityViewModel.class);
        Bundle extras = getIntent().getExtras();
        qrCodeReaderView = (SVQRCodeReaderView) findViewById(R.id.qrdecoderview);
        qrCodeReaderView.setOnQRCodeReadListener((text, points) -> {
            String camId = text.length() < 9 ? "" : text.substring(0, 9);
            if (!Pattern.compile("[0-9]{9}").matcher(camId).matches()) {
                DialogHelper.DialogHolder.INSTANCE.showToast(this, R.string.qr_code_error);
                return;
            }
            if (!viewModel.findCameraInfo(camId).isEmpty()) {
                DialogHelper.DialogHolder.INSTANCE.showToast(this, R.string.addcam_camid_already_exists);
                return;
            }
            qrCodeReaderView.setQRDecodingEnabled(false);
            CameraData camera = extras.getInt("Home") == 0 ? new CameraData() : (CameraData) extras.getSerializable("CameraData");
            camera.name = camId;
            camera.camId = camId;
            camera.password = text.length() > 10 ? text.substring(10) : "";
            File path = getFileStreamPath(camId);
            path.mkdir();
            camera.path = path.toString();
            Bundle result = new Bundle();
            result.putSerializable("CameraData", camera);
            setResult(RESULT_OK, new Intent().putExtras(result));
            finish();
        });
    }

    @Override
    public void onResume() {
        qrCodeReaderView.startCamera();
        super.onResume();
    }

    @Override
    public void onPause() {
        qrCodeReaderView.stopCamera();
        super.onPause();
    }
}
