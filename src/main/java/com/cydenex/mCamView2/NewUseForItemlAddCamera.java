/*
 * Offers the ways to add a named camera: manual entry, local search, a smart Wi-Fi setup, a QR
 * code scan, and an LTE setup whose row is hidden. Each path starts its screen with request code
 * 0, passing the CameraData and "Home" value this screen received. onActivityResult relays
 * whatever camera that screen returns to this screen's caller with RESULT_OK. Local search first
 * calls refreshWifiInfo and will not start without a Wi-Fi address. The QR and LTE paths need the
 * camera permission, request it with codes 1 and 2, and resume in onRequestPermissionsResult once
 * it is granted.
 */
package com.cydenex.mCamView2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.lte.LTEEasySetupActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

public class NewUseForItemlAddCamera extends Activity{
    /**
     * intent and bundle are rebuilt on every launch and in onActivityResult, so they hold only the
     * last intent and extras built.
     */
    public Intent intent;
    public Bundle bundle;
    public CameraData cameraData;
    public String ssid;
    /**
     * Uppercase two-digit hex form of ipHighByte, filled in by refreshWifiInfo.
     */
    public String ipHighByteHex;
    /**
     * Holds -1 until refreshWifiInfo runs and 0 to 255 afterwards; a value of 0 makes local search
     * show the Wi-Fi error.
     */
    public int ipHighByte = -1;
    /**
     * Read from the "Home" extra, where getInt yields 0 if the key is absent; a value of 1
     * switches the title to add-a-control.
     */
    public int homeType = 0;
    public ZwaveShareData cameraManager = ZwaveShareData.instance();

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_id_password_page_gen);

        //Font style layout.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup group = (ViewGroup) findViewById(R.id.relayout);
        cameraManager.setFont(group, FontLoader.loadTypeface(getAssets()));

        NewHomeListPage.skipNetworkCheck = true;

        // Without extras, cameraData stays null, and that null is what every path forwards.
        bundle = getIntent().getExtras();
        if(bundle != null){
            cameraData = (CameraData)bundle.getSerializable("CameraData");
            homeType = bundle.getInt("Home");
            TextView titleTxt = (TextView) findViewById(R.id.title_txt);
            if (1 == homeType)
            {
                titleTxt.setText(getResources().getString(R.string.add_a_control));
            }
        }


        Button manualBt = (Button) findViewById(R.id.manual_button);
        manualBt.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                intent = new Intent();
                bundle = new Bundle();
                bundle.putSerializable("CameraData", cameraData);
                bundle.putInt("Home", homeType);
                intent.putExtras(bundle);
                intent.setClass(NewUseForItemlAddCamera.this, IdPasswordSettings.class);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        Button localBt = (Button) findViewById(R.id.local_search_button);
        localBt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                refreshWifiInfo();

                // Local search needs both an SSID and a non-zero top address byte.
                if(ssid == null || ipHighByte == 0){
                    DialogBuilder builder = new DialogBuilder(NewUseForItemlAddCamera.this);
                    builder.setMessage(R.string.device_need_to_connect_wifi);
                    builder.setCancelable(false);
                    // The OK handler is empty, so the button only closes the dialog.
                    builder.setPositiveButton(R.string.ok,
                            (dialog, which) -> {

                            }
                    );
                    builder.hideCancelButton();
                    builder.setTitle(R.string.error);
                    builder.create();
                    try
                    {
                        builder.show();
                    } catch (Exception ignored) {
                    }
                    return;
                }else{
                    intent = new Intent();
                    bundle = new Bundle();
                    bundle.putSerializable("CameraData", cameraData);
                    bundle.putInt("Home", homeType);
                    intent.putExtras(bundle);
                    intent.setClass(NewUseForItemlAddCamera.this, LocalSearch.class);
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        });

        Button easyBt = (Button) findViewById(R.id.smart_easy_setup_button);
        easyBt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                intent = new Intent();
                bundle = new Bundle();
                bundle.putSerializable("CameraData", cameraData);
                bundle.putInt("Home", homeType);
                intent.putExtras(bundle);
                intent.setClass(NewUseForItemlAddCamera.this, WifiEasyEasySetup1.class);
                startActivityForResult(intent, 0);

                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        Button scanQrCodeBt = (Button) findViewById(R.id.scan_qr_code_button);
        scanQrCodeBt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (ContextCompat.checkSelfPermission(NewUseForItemlAddCamera.this,
                        Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.shouldShowRequestPermissionRationale(NewUseForItemlAddCamera.this,
                            Manifest.permission.CAMERA);
                    // Request code 1 is how onRequestPermissionsResult maps the answer back to the
                    // QR scanner launch.
                    ActivityCompat.requestPermissions(NewUseForItemlAddCamera.this,
                            new String[] {Manifest.permission.CAMERA},
                            1);
                }
                else
                {
                    intent = new Intent();
                    bundle = new Bundle();
                    bundle.putSerializable("CameraData", cameraData);
                    bundle.putInt("Home", homeType);
                    intent.putExtras(bundle);
                    intent.setClass(NewUseForItemlAddCamera.this, CameraTestActivity.class);
                    // The scanner's result also comes back with request code 0, so it goes through
                    // the same relay in onActivityResult.
                    startActivityForResult(intent, 0);

                }


            }
        });

        Button lteBt = (Button)findViewById(R.id.lte_setup_button);
        RelativeLayout lteLayout = (RelativeLayout)findViewById(R.id.lte_setup_layout);

        // The LTE row is hidden, but its button still gets a listener, so making the layout
        // visible again is enough to enable that path.
        lteLayout.setVisibility(View.GONE);

        lteBt.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(NewUseForItemlAddCamera.this,
                    Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.shouldShowRequestPermissionRationale(NewUseForItemlAddCamera.this,
                        Manifest.permission.CAMERA);
                // Request code 2 maps the permission answer back to the LTE setup launch.
                ActivityCompat.requestPermissions(NewUseForItemlAddCamera.this,
                        new String[] {Manifest.permission.CAMERA},
                        2);
            }
            else
            {
                intent = new Intent();
                bundle = new Bundle();
                bundle.putSerializable("CameraData", cameraData);
                bundle.putInt("Home", homeType);
                intent.putExtras(bundle);
                intent.setClass(NewUseForItemlAddCamera.this, LTEEasySetupActivity.class);
                startActivityForResult(intent, 0);

            }

        });

        Button cancelBt = (Button) findViewById(R.id.cancel_idPasswd);
        cancelBt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish();
            }
        });

        // The notice is marked as seen before it is shown, so it appears only on the first visit.
        if(FontLoader.isFirstSmartWifiUse(this)){
            FontLoader.setSmartWifiUsed(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.smart_wifi_for_first_use);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Each granted case repeats the launch its button would have made; a denial, an empty
        // result array or any other code does nothing.
        switch (requestCode)
        {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    intent = new Intent();
                    bundle = new Bundle();
                    bundle.putSerializable("CameraData", cameraData);
                    bundle.putInt("Home", homeType);
                    intent.putExtras(bundle);
                    intent.setClass(NewUseForItemlAddCamera.this, CameraTestActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    intent = new Intent();
                    bundle = new Bundle();
                    bundle.putSerializable("CameraData", cameraData);
                    bundle.putInt("Home", homeType);
                    intent.putExtras(bundle);
                    intent.setClass(NewUseForItemlAddCamera.this, LTEEasySetupActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the current Wi-Fi connection into ipHighByte, ipHighByteHex and ssid.
     */
    public void refreshWifiInfo(){
        WifiManager wifi     = (WifiManager)getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo    wifiInfo = wifi.getConnectionInfo();

        // Each declared WifiManager method named getWifiApConfiguration is called by reflection
        // with no arguments; reflection failures are printed and the scan continues.
        Method[] methods = wifi.getClass().getDeclaredMethods();
        Method[] declaredMethods = methods;
        int count = methods.length;

        for(int index = 0; index < count; ++index) {
            Method m = declaredMethods[index];
            if(m.getName().equals("getWifiApConfiguration")) {
                try {
                    Object result = m.invoke(wifi, new Object[0]);
                    WifiConfiguration configApConfiguration = (WifiConfiguration)result;
                    // A null configuration is allowed here and yields a null SSID.
                    String str = "get ssid = " + (configApConfiguration != null ? configApConfiguration.SSID : null);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (IllegalAccessException ex) {
                    ex.printStackTrace();
                } catch (InvocationTargetException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Shift binds tighter than &, so this is (ip >> 24) & 255, the top 8 bits as 0 to 255. For
        // example, 0xC801A8C0 >> 24 is -56 after sign extension, and & 255 turns that into 200.
        this.ipHighByte = wifiInfo.getIpAddress() >> 24 & 255;
        // Values below 16 have a single hex digit and get a leading zero, so 10 becomes 0A while
        // 200 stays C8.
        if(this.ipHighByte >= 16) {
            this.ipHighByteHex = Integer.toHexString(this.ipHighByte).toUpperCase();
        } else {
            this.ipHighByteHex = ViewHelper.newBuilderFrom("0").append(Integer.toHexString(this.ipHighByte).toUpperCase()).toString();
        }

        // With a top byte of 0, ssid keeps its previous value, which stays null until a refresh
        // sees a non-zero byte.
        if(this.ipHighByte != 0) {
            // getSSID wraps a named network in double quotes, and they are stripped here.
            this.ssid = wifiInfo.getSSID().replace("\"", "");
        }

    }
    
    /**
     * All five launch paths use request code 0, so any of their results arrives here; only
     * RESULT_OK is handled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(Activity.RESULT_OK == resultCode && requestCode == 0){
            if(data != null) {
                Bundle extras = data.getExtras();

                if (extras != null) {
                    CameraData tempCameraInfo = (CameraData) extras.getSerializable("CameraData");
                    String camId = tempCameraInfo.camId;
                    // A query for the returned camId is sent before the camera is passed back to
                    // the caller.
                    NewHomeListPage.sendCamIdQuery(camId);
                    bundle = new Bundle();
                    intent = new Intent();
                    bundle.putSerializable("CameraData", tempCameraInfo);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }
            }
            // The screen closes on any RESULT_OK for code 0; if no extras came back, setResult is
            // never called and the caller receives RESULT_CANCELED.
            finish();

        }
    }

    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        finish();
        super.onBackPressed();
    }
}
