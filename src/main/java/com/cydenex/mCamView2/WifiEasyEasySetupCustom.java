/*
 * Walks the user through putting a camera onto the phone's current Wi-Fi network, using a
 * seven-page pager: password entry, WPS and scan instructions, a QR code page, then connecting,
 * failure and help pages. onCreate reads the SSID and one IP byte through updateWifiInfo, on newer
 * Android only after a location-permission request, then builds the pages and wires buttons that
 * jump between page indexes. The scan step encodes a random tag, that IP byte in hex, the SSID and
 * the password into a QR code, and starts a QrCodeListener plus a 100-second timeout.
 * messageHandler accepts a reply carrying the same tag and calls onCameraScanned, which leads to
 * the naming dialog from createCameraDialog. That dialog saves the camera and polls for its
 * details; fields such as timeoutHandler, qrCodeData and cameraData carry state between these
 * steps, so the scan page must run before the dialog.
 */
package com.cydenex.mCamView2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.WifiEasyEasySetupCustomViewModel;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Random;

import unnamed.PermissionResult;
import unnamed.LoadingCancelListener;
import unnamed.QrCodeListener;
import unnamed.CameraCheckHandler;
import unnamed.PermissionRequester;
import io.reactivex.functions.Consumer;
import unnamed.CameraData;
import com.google.zxing.common.BitMatrix;
import unnamed.QrCodePackage;
import unnamed.DialogBuilder;
import com.google.zxing.BarcodeFormat;
import unnamed.LogUtils;
import unnamed.LoadingDialog;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.EncodeHintType;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveShareData;

public class WifiEasyEasySetupCustom extends FragmentActivity implements ViewPager.OnPageChangeListener {

    /**
     * Bits 24–31 of the Wi-Fi IP int, set by updateWifiInfo; -1 until then, and 0 is treated as
     * "not connected to Wi-Fi" by the onCreate checks.
     */
    public int firstOctet = -1;
    public QrCodePackage qrCodeData;
    public View unconnectView;
    public View connectingView;
    public View wpsView;
    public View keyInView;
    public View scanView;
    public View qrCodeView;
    public View helpView;
    public TextView titleText;
    public Button backButton;
    /**
     * One-character array holding the random tag for the current scan round; a listener reply is
     * accepted only if its ID matches random_char[0].
     */
    public char random_char[];
    /**
     * First character of the QR string, which is the same tag as random_char[0]; it is handed to
     * each new QrCodeListener.
     */
    public String qrPrefix;
    public ViewPagerListen pager;
    public Bundle bundle;
    public Intent intent;
    public CameraData cameraData;
    /**
     * Shared singleton whose camDataArrayList is read for duplicate names, extended with the new
     * camera and polled by the check thread.
     */
    public ZwaveShareData cameraManager = ZwaveShareData.instance();
    /**
     * Read from the "Home" extra; value 1 makes onCameraScanned build a fresh CameraData instead
     * of using the one passed in the intent.
     */
    public int homeMode = 0;
    public String ssid;
    public View wpsLayout,scanLayout, qrCodeLayout, connectingLayout, helpLayout,unconnectLayout;
    public TextView ssidText;
    public View keyInLayout;
    public String ipHex;
    public List<View> pages;
    public QrCodeListener listenThread;
    /**
     * Created on each scan start, with a 100-second timeout posted on it; the back handler, the
     * naming dialog buttons and the scan success path all cancel that timeout through this field.
     */
    public Handler timeoutHandler;
    /**
     * Loop condition of the camera-check thread started in createCameraDialog; that loop ends only
     * when this becomes false.
     */
    public boolean running = true;
    /**
     * Number of one-second polling rounds the check thread makes before it reports a final result;
     * the cancel button resets it to 20.
     */
    public int retryCount = 20;
    public WifiEasyEasySetupCustomViewModel viewModel;
    /**
     * Read from the "Model" extra; values 151, 201 and 209 pick alternate images, and 209 also
     * picks alternate texts and help layout.
     */
    public int cameraModel;
    /**
     * Starts as the QR-reply handler built in onCreate and is replaced by a CameraCheckHandler
     * once the naming dialog is confirmed, so later messages go to the check handler.
     */
    public Handler messageHandler;
    public Message message;
    public LoadingDialog loadingDialog;
    /**
     * Set true once a scan round has ended by success, by the "no" button or by going back; the
     * timeout runnable checks it so it does not move to the failure page after the round has
     * already ended.
     */
    public boolean scanAborted = false;

    /**
     * Encodes text as a QR code at a requested 500×500 and shows it in the QRImage view of the QR
     * page, so qrCodeView must already be inflated; on a WriterException the trace is printed and
     * the image is left unchanged.
     */
    public final void generateQrCode(String text){
        BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
        MultiFormatWriter writer = new MultiFormatWriter();
        Bitmap bmp;

        try{
            // The UTF-8 hint lets SSIDs and passwords with non-ASCII characters be encoded into
            // the code.
            EnumMap<EncodeHintType, Object> hintsMap = new EnumMap<>(EncodeHintType.class);
            hintsMap.put(EncodeHintType.CHARACTER_SET, "utf-8");

            BitMatrix bitMatrix = writer.encode(text, barcodeFormat, 500, 500, hintsMap);
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                // Pixels are stored row by row, so with w = 500 the module at x = 3, y = 2 lands
                // at index 2 × 500 + 3 = 1003.
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ?
                            Color.BLACK : Color.WHITE;
                }
            }
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bmp.setPixels(pixels, 0, w, 0, 0, w, h);
            ImageView qrImage = (ImageView) qrCodeView.findViewById(R.id.QRImage);
            qrImage.setImageBitmap(bmp);

        } catch (WriterException e){
            e.printStackTrace();
        }

    }

    /**
     * Ends the current listener by closing its client socket, and its server socket when one
     * exists; an IOException is printed and otherwise ignored.
     */
    public void stopListening(){
        if(listenThread != null){
            try {
                listenThread.running = true;
                listenThread.clientSocket.close();
                if(listenThread.serverSocket != null)
                    listenThread.serverSocket.close();
            }catch(IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Inflates the seven pages, reads the Wi-Fi state, and attaches every button handler and
     * animation; the page order built here fixes the indexes that every setCurrentItem call relies
     * on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wifi_easy_setup_custom);

        // The ViewModel is scoped to this activity; onCameraScanned uses it to add cameras and
        // look up their names.
        viewModel = ViewModelProviders.of(this).get(WifiEasyEasySetupCustomViewModel.class);

        intent = getIntent();
        bundle =  intent.getExtras();

        // Without extras, cameraData stays null and homeMode and cameraModel stay 0, so the
        // default images and texts are used.
        if (bundle != null){
            cameraData = (CameraData) bundle.getSerializable("CameraData");
            homeMode = bundle.getInt("Home");
            cameraModel = bundle.getInt("Model");
        }

        NewHomeListPage.skipNetworkCheck = true;

        loadingDialog = LoadingDialog.create(this);

        getLayoutInflater();
        LayoutInflater qrLayoutInflater = LayoutInflater.from(this);

        keyInLayout = qrLayoutInflater.inflate(R.layout.wifi_set_keyin,null);
        wpsLayout = qrLayoutInflater.inflate(R.layout.wifi_set_wps, null);
        scanLayout = qrLayoutInflater.inflate(R.layout.wifi_set_scan, null);
        qrCodeLayout = qrLayoutInflater.inflate(R.layout.wifi_set_qrcode, null);
        connectingLayout = qrLayoutInflater.inflate(R.layout.wifi_set_connecting, null);
        unconnectLayout = qrLayoutInflater.inflate(R.layout.wifi_set_unconnect,null);
        // The help layout is the only page whose layout file differs by model; the other pages
        // only get texts replaced below.
        helpLayout = qrLayoutInflater.inflate((cameraModel == 209
                ?R.layout.wifi_set_help_d1w:R.layout.wifi_set_help), null);

        // For model value 209, texts are swapped on six pages and two unconnect-page views are
        // hidden; everything is looked up by ID in the freshly inflated layouts.
        if(cameraModel == 209){
            TextView tv = (TextView)keyInLayout.findViewById(R.id.textView2);
            tv.setText(R.string.add_gateway_wifi_keyin_d1w_msg);

            tv = (TextView)wpsLayout.findViewById(R.id.press_wps_btn_text);
            tv.setText(R.string.new_add_gateway_wps_d1w_msg);

            tv = (TextView)scanLayout.findViewById(R.id.scan_text);
            tv.setText(R.string.new_add_gateway_scan_d1w_msg);

            tv = (TextView)qrCodeLayout.findViewById(R.id.scan_qrcode_text);
            tv.setText(R.string.new_add_gateway_wifi_qrcode_d1w_msg);

            tv = (TextView)qrCodeLayout.findViewById(R.id.camera_beep_text);
            tv.setText(R.string.gateway_beep_sound_d1w);

            tv = (TextView)connectingLayout.findViewById(R.id.connect_camera_text);
            tv.setText(R.string.new_add_gateway_wifi_connecting_d1w_msg);

            tv = (TextView)unconnectLayout.findViewById(R.id.unable_connect_text);
            tv.setVisibility(View.GONE);

            tv = (TextView)unconnectLayout.findViewById(R.id.reset_gateway_text);
            tv.setText(R.string.new_add_gateway_wifi_connecting_d1w_msg2);

            tv = (TextView)unconnectLayout.findViewById(R.id.try_again_title);
            tv.setVisibility(View.INVISIBLE);

            tv = (TextView)helpLayout.findViewById(R.id.guide_text);
            tv.setText(R.string.new_add_gateway_wifi_help_d1w_msg1);
        }

        pages = new ArrayList<>();
        pages.add(keyInLayout);
        pages.add(wpsLayout);
        pages.add(scanLayout);
        pages.add(qrCodeLayout);
        pages.add(connectingLayout);
        pages.add(unconnectLayout);
        pages.add(helpLayout);

        // Page indexes: 0 key-in, 1 WPS, 2 scan instructions, 3 QR code, 4 connecting, 5 unable to
        // connect, 6 help.
        keyInView = pages.get(0);
        wpsView = pages.get(1);
        scanView = pages.get(2);
        qrCodeView = pages.get(3);
        connectingView = pages.get(4);
        unconnectView = pages.get(5);
        helpView = pages.get(6);

        pager = (ViewPagerListen) findViewById(R.id.viewpager);
        pager.setOnPageChangeListener(this);
        pager.setAdapter(new ScreenPagerAdapter(pages));
        pager.setCurrentItem(0);
        pager.setScrollble(false);

        PermissionRequester rxPermissions = new PermissionRequester(this);

        // Above API 26, the network details are read only after coarse location is granted, so
        // ssid and firstOctet are filled in asynchronously inside the callback rather than before
        // the code below runs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            rxPermissions
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe((Consumer<PermissionResult>) result -> {
                        // When granted, the Wi-Fi state is read and the same "must be on Wi-Fi"
                        // check as the older-version path is applied.
                        if (result.granted) {
                            updateWifiInfo();

                            // A null SSID means no configured network matched the connected one,
                            // and a zero byte means no IP; either way the only way out of the
                            // non-cancelable dialog is OK, which finishes the activity.
                            if (ssid == null || firstOctet == 0) {
                                DialogBuilder.PositiveListener listener = (dialog, which) -> finish();

                                DialogBuilder builder = new DialogBuilder(this);
                                builder.setMessage(R.string.device_need_to_connect_wifi);
                                AlertDialog.Builder alertBuilder = builder.builder;
                                if (alertBuilder != null) {
                                    alertBuilder.setCancelable(false);
                                }
                                builder.setPositiveButton(R.string.ok, listener);
                                builder.hideCancelButton();
                                builder.setTitle(R.string.error);
                                builder.create();
                                // Any exception from show is swallowed, so a failure to display
                                // leaves the activity open.
                                try {
                                    builder.show();
                                } catch (Exception e) { }
                            }

                        } else if (result.shouldShowRationale) {
                            // Denied but still askable: a warning whose OK or cancel both finish
                            // the activity.
                            DialogBuilder dialog1 = new DialogBuilder(WifiEasyEasySetupCustom.this);
                            dialog1.setTitle(R.string.warning);
                            dialog1.setMessage(R.string.permission_msg);
                            dialog1.setPositiveButton(R.string.ok, (dialog, which) -> finish());
                            dialog1.setOnCancelListener(dialog -> finish());

                            dialog1.create();
                            dialog1.show();
                        } else {
                            // Denied with no rationale shown: OK opens a second dialog whose OK
                            // sends the user to this app's system settings page and finishes;
                            // cancel finishes immediately.
                            DialogBuilder dialog2 = new DialogBuilder(WifiEasyEasySetupCustom.this);
                            dialog2.setTitle(R.string.warning);
                            dialog2.setMessage(R.string.permission_msg);
                            dialog2.setPositiveButton(R.string.ok, (dialog, which) -> {
                                DialogBuilder dialog21 = new DialogBuilder(WifiEasyEasySetupCustom.this);
                                dialog21.setTitle(R.string.warning);
                                dialog21.setMessage(R.string.permission_intent_msg_location);
                                dialog21.setPositiveButton(R.string.ok, (dialog2obj, which2) -> {
                                    Intent intentObj = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", getPackageName(), null));
                                    intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intentObj);
                                    finish();
                                });
                                dialog21.hideCancelButton();
                                dialog21.create();
                                dialog21.show();
                            });
                            dialog2.setNegativeButton(R.string.cancel, (dialog, which) -> finish());
                            dialog2.setOnCancelListener(dialog -> finish());
                            dialog2.create();
                            dialog2.show();
                        }
                    });
        } else {
            updateWifiInfo(); //will asign value to firtOctet & ssid

            // Same check as in the granted callback: a missing SSID or a zero IP byte blocks the
            // flow until the user finishes the activity.
            if (ssid == null || firstOctet == 0) {
                DialogBuilder.PositiveListener listener = (dialog, which) -> finish();

                DialogBuilder builder = new DialogBuilder(this);
                builder.setMessage(R.string.device_need_to_connect_wifi);
                AlertDialog.Builder alertBuilder = builder.builder;
                if (alertBuilder != null) {
                    alertBuilder.setCancelable(false);
                }
                builder.setPositiveButton(R.string.ok, listener);
                builder.hideCancelButton();
                builder.setTitle(R.string.error);
                builder.create();
                try {
                    builder.show();
                } catch (Exception e) { }
            }
        }

        // Top bar
        titleText = (TextView) findViewById(R.id.keyin_title);
        // The top-bar back button and the hardware back key both go through goToPreviousPage.
        backButton = (Button) findViewById(R.id.Btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WifiEasyEasySetupCustom.onBackClicked(WifiEasyEasySetupCustom.this);
            }
        });

        // key in layout elements
        ssidText = (TextView) keyInView.findViewById(R.id.SSID);
        final EditText passwordEdit = (EditText) keyInView.findViewById(R.id.password_edit);
        final CheckBox showPwCheckBox = (CheckBox) keyInView.findViewById(R.id.show_pw_checkBox);
        // Shows the SSID read above; on the permission path this may still be null here, and
        // updateWifiInfo sets the text again once it runs.
        ssidText.setText(ssid);

        // Handles replies from QrCodeListener; a successful match stops the listener before moving
        // on to the naming flow.
        messageHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {

                switch(msg.what){
                    // Message 155 carries a QrCodePackage under "qrCodeRead".
                    case 155:
                        Bundle b = msg.getData();
                        qrCodeData = (QrCodePackage)b.getSerializable("qrCodeRead");
                        String qrCodeId = qrCodeData.getQrCodeID();
                        String.format("qrCodeID = %s",qrCodeId);
                        // The reply ID must equal the one-character tag of the current round, so
                        // replies tagged with any other character are ignored.
                        if(qrCodeId.equals(String.format("%c",random_char[0]))){
                            String.format("get qr code string = %s", qrCodeData.getCamID());
                            String action = String.format("get qr code string = %s", qrCodeData.getCamID());
                            // The listener is stopped before onCameraScanned, so no second reply
                            // for the same round reaches the handler.
                            stopListening();
                            onCameraScanned(qrCodeData);
                        }

                        break;
                    default:
                        break;
                }

                super.handleMessage(msg);
            }
        };


        // show password check box
        showPwCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A null transformation shows the password as plain text, and a
                // PasswordTransformationMethod masks it again.
                if (showPwCheckBox.isChecked()) {

                    if (passwordEdit.getText().toString() == null) {
                        return;
                    }

                    passwordEdit.setTransformationMethod(null);
                } else {

                    if (passwordEdit.getText().toString() == null) {
                        return;
                    }

                    passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
                }
            }
        });

        // cancel button
        Button cancelBtn = (Button) keyInView.findViewById(R.id.keyin_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // continue button
        Button continueBtn = (Button) keyInView.findViewById(R.id.keyin_submit);
        continueBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Clearing focus before leaving the key-in page lets the keyboard be hidden;
                // onPageSelected then hides it for any page other than 0.
                passwordEdit.clearFocus();

                pager.setCurrentItem(1);
            }
        });

        // wps continue button
        Button wpsContinueBtn = (Button) wpsView.findViewById(R.id.wps_continue);
        wpsContinueBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                pager.setCurrentItem(2);
            }
        });

        // scan continue button
        Button scanContinueBtn = (Button) scanView.findViewById(R.id.scan_continue);
        scanContinueBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Resets the flag so the timeout of this new round can still fire.
                scanAborted = false;
                pager.setCurrentItem(3);

                //generate a random number between 33 and 125
                int ranInt = (new Random().nextInt(93) + 33) % 127;
                if(ranInt < 33) ranInt += 33;
                // nextInt(93) returns 0 to 92, so ranInt is 33 to 125, all printable ASCII; for
                // example 0 gives 33, which is '!', and 92 gives 125, which is '}'.
                random_char = Character.toChars(ranInt);

                // Relies on updateWifiInfo having set ipHex, which is always two characters, so
                // hex[0] and hex[1] exist.
                char[] hex = ipHex.toCharArray();

                String.format("random_char[0] = %c", random_char[0]);

                String pwText = passwordEdit.getText().toString();

                // Layout is tag, two hex digits, SSID, the literal "&!^~", then the password. With
                // tag 'A', IP byte 0x05, SSID "Home" and password "pw1", the string is
                // "A05Home&!^~pw1".
                String qrStr = String.format("%c%c%c%s&!^~%s",
                        random_char[0],
                        hex[0],
                        hex[1],
                        ssid,
                        pwText);
                // Takes just the tag character, which the listener is given to match against.
                qrPrefix = qrStr.substring(0, 1);

                generateQrCode(qrStr);

                // If neither success, "no" nor back has set scanAborted within 100 seconds, the
                // listener is stopped and the failure page (5) is shown.
                timeoutHandler = new Handler();
                timeoutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        //A timout message.
                        if(!scanAborted){
                            stopListening();
                            pager.setCurrentItem(5);
                            scanAborted = true;
                        }
                    }
                }, 100000);

                // A new listener is created on every scan start and posts its replies to
                // messageHandler.
                listenThread = new QrCodeListener(messageHandler, qrPrefix);
                listenThread.start();
            }
        });

        // qrcode_no button
        Button qrcodeNo = (Button) qrCodeView.findViewById(R.id.qrcode_no);
        qrcodeNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Marks the round as ended so the pending timeout does nothing, then returns to
                // the WPS page (1) rather than the scan page.
                scanAborted = true;
                stopListening();
                pager.setCurrentItem(1);
            }
        });

        // qrcode_yes button
        Button qrcodeYes = (Button) qrCodeView.findViewById(R.id.qrcode_yes);
        qrcodeYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Moves to the connecting page only; the listener and the timeout keep running.
                pager.setCurrentItem(4);
            }
        });

        // qrcode help button
        TextView qrcodeHelp = (TextView) qrCodeView.findViewById(R.id.qrcode_help);
        qrcodeHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Both help links go to page 6, and back from page 6 always returns to page 3.
                pager.setCurrentItem(6);
            }
        });

        // connecting help button
        TextView connectingHelp = (TextView) connectingView.findViewById(R.id.connecting_help);
        connectingHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pager.setCurrentItem(6);
            }
        });
        // try again
        TextView tryAgain = (TextView) unconnectView.findViewById(R.id.try_again);
        tryAgain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Hands the original launch intent back with result code 666 and ends the
                // activity.
                setResult(666, intent);
                finish();
            }
        });

        //Help page
        if(cameraModel == 209){
            // The help images differ by layout: the 209 layout has four animated images, and the
            // other layout has two.
            ImageView gwDuringStartup = (ImageView) helpView.findViewById(R.id.help_d1_image1);
            ImageView gwNoInternet = (ImageView) helpView.findViewById(R.id.help_d1_image2);
            ImageView gwScanningQRCode = (ImageView) helpView.findViewById(R.id.help_d1_image3);
            ImageView gwConnectingWifi = (ImageView) helpView.findViewById(R.id.help_d1_image4);

            startFrameAnimation(gwDuringStartup, R.drawable.anim_help_duringstartup);
            startFrameAnimation(gwNoInternet, R.drawable.anim_help_nointernet);
            startFrameAnimation(gwScanningQRCode, R.drawable.anim_help_scanningqrcode);
            startFrameAnimation(gwConnectingWifi, R.drawable.anim_help_connectingwifi);
        }else{
            ImageView scanningImg = (ImageView) helpView.findViewById(R.id.help_scanning);
            ImageView connectingImg = (ImageView) helpView.findViewById(R.id.help_connecting);

            startFrameAnimation(scanningImg, R.drawable.anim_help_scanning);
            startFrameAnimation(connectingImg, R.drawable.anim_help_connecting);
        }
        // The waiting animation on the connecting page runs for every model.
        ImageView connectingwaiting = (ImageView) connectingView.findViewById(R.id.connecting_waiting);
        startFrameAnimation(connectingwaiting , R.drawable.anim_connecting_waiting);

        //set animation
        ImageView wpsImg = (ImageView) wpsView.findViewById(R.id.wps_img);
        ImageView scanImg = (ImageView) scanView.findViewById(R.id.scan_img);
        ImageView connectingImg = (ImageView) connectingView.findViewById(R.id.connecting_img);
        ImageView unconnectImg = (ImageView) unconnectView.findViewById(R.id.unconnect_img);

        // Only models 151, 201 and 209 get model-specific images; any other value keeps the images
        // from the layouts.
        switch(cameraModel){
            case 151:
                startFrameAnimation(wpsImg, R.drawable.anim_wps_731);
                scanImg.setImageResource(R.drawable.new_add_scan_731);
                connectingImg.setImageResource(R.drawable.new_add_connecting_731);
                unconnectImg.setImageResource(R.drawable.new_add_unconnect_731);
                break;
            case 201:
                startFrameAnimation(wpsImg, R.drawable.anim_wps_722);
                scanImg.setImageResource(R.drawable.new_add_scan_722);
                connectingImg.setImageResource(R.drawable.new_add_connecting_722);
                unconnectImg.setImageResource(R.drawable.new_add_unconnect_722);
                break;
            case 209:
                startFrameAnimation(wpsImg, R.drawable.anim_wps_d1w);
                startFrameAnimation(scanImg, R.drawable.anim_howtoscan_d1w);
                connectingImg.setImageResource(R.drawable.new_add_connecting_d1w);
                startFrameAnimation(connectingImg, R.drawable.anim_add_connecting_d1w);
                unconnectImg.setImageResource(R.drawable.new_add_unconnect_d1w);
                break;
            default:
                break;
        }

    }

    /**
     * Called on the UI thread when a matching QR reply arrives; qrCodeData has already been stored
     * by the handler, and createCameraDialog reads it.
     */
    public void onCameraScanned(QrCodePackage cd){
        DialogBuilder dialog;
        // Setting this first keeps the scan timeout from switching to the failure page while the
        // dialogs are open.
        scanAborted = true;
        // With homeMode 1 a new record is built from the scanned ID. Otherwise the CameraData
        // passed in through the intent is used. The two branches open the naming dialog on
        // opposite results of addCamera.
        if(1 == homeMode){
            cameraData = new CameraData();
            cameraData.camId = cd.getCamID();
            if(viewModel.addCamera(cameraData)){
                // The soft keyboard is forced up so the naming field in the dialog can be typed
                // into straight away.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                DialogBuilder dlg = createCameraDialog(1);
                dlg.show();
            }else{
                // The message combines the "already added" text with the stored name for this ID
                // in parentheses.
                String alreadyExisted = getString(R.string.thisidhasalreadybeenadded) + "\n (" + viewModel.getCameraName(cameraData.camId) + ")";
                DialogBuilder.PositiveListener listener = (dialog2, which)-> {
                    bundle = new Bundle();
                    intent = new Intent();
                    bundle.putSerializable("CameraData", cameraData);

                    intent.putExtras(bundle);
                    // Result 881 returns the CameraData, under "CameraData", to the launching
                    // screen.
                    setResult(881, intent);
                    finish();
                };

                dialog = new DialogBuilder(this);
                dialog.setMessage(alreadyExisted);
                // The dialog is made non-cancelable, so OK, which finishes with result 881, is the
                // only way out.
                AlertDialog.Builder alertBuilder = dialog.builder;
                if (alertBuilder != null) {
                    alertBuilder.setCancelable(false);
                }
                dialog.hideCancelButton();
                dialog.setPositiveButton(R.string.ok, listener);
                dialog.setTitle(R.string.error);
                dialog.create();
                try {
                    dialog.show();
                } catch (Exception e) { }
            }
        } else {
            if(!viewModel.addCamera(cameraData)){
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                DialogBuilder dlg = createCameraDialog(1);
                dlg.show();
            }else{
                String alreadyExisted = getString(R.string.thisidhasalreadybeenadded) + "\n (" + viewModel.getCameraName(cameraData.camId) + ")";
                DialogBuilder.PositiveListener listener = (dialog2, which)-> {
                    bundle = new Bundle();
                    intent = new Intent();
                    bundle.putSerializable("CameraData", cameraData);
                    intent.putExtras(bundle);
                    setResult(881, intent);
                    finish();
                };

                dialog = new DialogBuilder(this);
                dialog.setMessage(alreadyExisted);
                AlertDialog.Builder alertBuilder = dialog.builder;
                if (alertBuilder != null) {
                    alertBuilder.setCancelable(false);
                }
                dialog.hideCancelButton();
                dialog.setPositiveButton(R.string.ok, listener);
                dialog.setTitle(R.string.error);
                dialog.create();
                try {
                    dialog.show();
                } catch (Exception e) { }
            }
        }
    }

    /**
     * Static entry point used by the top-bar back button; it has the same effect as the hardware
     * back key.
     */
    public static void onBackClicked(WifiEasyEasySetupCustom custom) {
        custom.goToPreviousPage();
    }

    /**
     * Builds the camera-naming dialog for id 1 and returns null for any other id. Each error path
     * inside rebuilds the dialog from scratch, so the typed name is not kept.
     */
    public final DialogBuilder createCameraDialog(int id) {
        DialogBuilder builder;

        switch (id) {
            case 1:
                LayoutInflater factory = LayoutInflater.from(this);
                final View textEntryView = factory.inflate(R.layout.wifi_info_add_camera_dialog, null);
                TextView idText = (TextView) textEntryView.findViewById(R.id.id_txt);
                TextView pwText = (TextView) textEntryView.findViewById(R.id.pw_txt);
                EditText nameEdit = (EditText) textEntryView.findViewById(R.id.camera_name_edit);

                // ID and password come from the QR reply that led here, so qrCodeData must be set
                // before this is called.
                String id_txt = qrCodeData.getCamID();
                String pw_txt = qrCodeData.getCamPassword();
                idText.setText(id_txt);
                pwText.setText(pw_txt);
                String title = getString(R.string.camera_found);

                builder = new DialogBuilder(this);
                builder.setTitle(title);
                builder.setView(textEntryView);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.ok, (dialog, which) ->{
                    String camera_name = nameEdit.getText().toString();
                    // camera name can not be null
                    if(nameEdit.getText().length() <= 0 || nameEdit.getText().toString().trim().length() == 0) {
                        // Empty or whitespace-only names, such as "   ", show an error whose OK
                        // reopens a new naming dialog with the keyboard forced up.
                        DialogBuilder dialog2 = new DialogBuilder(this);
                        dialog2.setTitle(R.string.cameraName_cannot_be_null);
                        dialog2.setCancelable(false);
                        dialog2.setPositiveButton(R.string.ok, (dialog21, which2) -> {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            DialogBuilder dlg = createCameraDialog(1);
                            dlg.show();
                        });
                        dialog2.create();
                        dialog2.show();
                        return;
                    }
                    // camera name length less than 20

                    if(nameEdit.getText().length() > 20) {
                        // The limit counts raw characters, including spaces: 20 characters pass,
                        // while 21 show an error and reopen the dialog.
                        DialogBuilder dialog3 = new DialogBuilder(this);
                        dialog3.setTitle(R.string.cameraNameExceedsMaxLength);
                        dialog3.setCancelable(false);
                        dialog3.setPositiveButton(R.string.ok, (dialog31, which1) -> {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            DialogBuilder dlg = createCameraDialog(1);
                            dlg.show();
                        });
                        dialog3.create();
                        dialog3.show();
                        return;
                    }

                    // camera name cannot be the same

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the list check, since every later path either
                    // shows a dialog or starts the loading dialog.
                    imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                    // Both branches of the homeMode check read the same shared camDataArrayList.
                    List<CameraData> allCameraList = cameraManager.camDataArrayList;
                    int list_size = 0;
                    if( 1 == homeMode ) {
                        list_size = cameraManager.camDataArrayList.size();
                    } else {
                        list_size = allCameraList.size();
                    }
                    //all camera data list

                    for(int j=0; j<list_size; j++){
                        CameraData cameraInList;
                        if (1 == homeMode) {
                            cameraInList = cameraManager.camDataArrayList.get(j);
                        } else {
                            cameraInList = allCameraList.get(j);
                        }
                        // Names are compared ignoring case, so "Door" and "door" count as
                        // duplicates; the error's OK button has no listener, and the camera is not
                        // saved.
                        if(nameEdit.getText().toString().equalsIgnoreCase(cameraInList.name)){
                            DialogBuilder dialog4 = new DialogBuilder(this);
                            dialog4.setMessage(R.string.camera_name_can_not_be_the_same);
                            dialog4.setCancelable(false);
                            dialog4.setPositiveButton(R.string.ok, null);
                            dialog4.hideCancelButton();
                            dialog4.setTitle(R.string.error);
                            dialog4.create();
                            try {
                                dialog4.show();
                            } catch (Exception e) { }

                            return;
                        }
                    }

                    // The new record starts empty and is filled from the dialog's ID and password
                    // texts plus the QR function bits.
                    cameraData = new CameraData();
                    // set camera data values
                    String camera_pwd = pwText.getText().toString();
                    cameraData.name = camera_name;
                    cameraData.camId = id_txt;

                    if(camera_pwd == null) {
                        camera_pwd = "";
                    }

                    cameraData.password = camera_pwd;
                    cameraData.save_admin = 1;
                    cameraData.streamingType = 0;
                    cameraData.updateIcon = 1;
                    // function_bits comes from the QR reply; the check thread later tests bit
                    // value 8 of element 1.
                    cameraData.function_bits = qrCodeData.getFunctionBit();

                    File f;

                    //get app internal sotrage path
                    f = getFileStreamPath(cameraData.camId);
                    // getFileStreamPath gives a path in the app's private files directory named
                    // after the camera ID, and mkdir creates a directory there; its result is not
                    // checked.
                    cameraData.path = f.toString();
                    f.mkdir();

                    CameraData newCam = cameraData;
                    if(newCam != null) {

                        newCam.homeId = newCam.camId;
                        newCam.streamingType = 0;
                        newCam.updateIcon = 1;
                        newCam.is_use_gallery = 0;

                        // The record is added to the shared list before the check thread starts,
                        // so the thread can find it by camId.
                        cameraManager.camDataArrayList.add(newCam);

                        try {
                            // The loading dialog is shown only if it is not already visible; null,
                            // argument and bad-token exceptions from showing it are swallowed.
                            if ( null != loadingDialog && !loadingDialog.isShowing() ) {
                                loadingDialog.show();

                                loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
                            }
                        } catch (NullPointerException e) {
                            e.toString();
                        } catch (IllegalArgumentException e) {
                            e.toString();
                        } catch (WindowManager.BadTokenException e) {
                            e.toString();
                        }

                        message = new Message();

                        // The handler field is swapped here, so the check thread's messages go to
                        // the CameraCheckHandler and not to the QR handler.
                        messageHandler = new CameraCheckHandler(this);

                        // Background poll: each pass looks up the camera in the shared list,
                        // sleeps one second, sends an ID query and uses up one retry, so 20
                        // retries take about 20 seconds.
                        new Thread(() -> {
                            while(running) {
                                try {
                                    if (retryCount > 0) {
                                        for (int i = 0; i < cameraManager.camDataArrayList.size(); i++) {
                                            if (cameraManager.camDataArrayList.get(i).camId.equals(cameraData.camId)) {

                                                String.format("model id = %d, cd.function_bits[1]= %d", cameraData.model_id, cameraData.function_bits[1]);
                                                // Tests bit value 8 of function_bits[1]: 12 & 8 = 8
                                                // matches, while 4 & 8 = 0 does not. On a match,
                                                // cameraData is repointed at the list entry and what
                                                // 0 is sent.
                                                if (8 == (cameraData.function_bits[1] & 8)) {
                                                    cameraData = new CameraData();
                                                    cameraData = cameraManager.camDataArrayList.get(i);
                                                    String.format("cd model id = %d", cameraData.model_id);
                                                    message = messageHandler.obtainMessage();
                                                    message.what = 0;
                                                    message.sendToTarget();
                                                }
                                                // Stops scanning the list at the first entry with
                                                // the same ID, whether or not the bit test matched.
                                                break;
                                            }
                                        }
                                        // Sleep, query and decrement run on every pass while
                                        // retries remain, even after a what 0 message was sent.
                                        Thread.sleep(1000);
                                        NewHomeListPage.sendCamIdQuery(cameraData.camId);
                                        retryCount--;
                                    } else {
                                        // Once retries run out, each pass of the loop sends what 1
                                        // when function_bits[1] is positive, otherwise what 2, for
                                        // as long as running stays true.
                                        if (cameraData.function_bits[1] > 0) {
                                            message = messageHandler.obtainMessage();
                                            message.what = 1;
                                            message.sendToTarget();
                                        } else {
                                            message = messageHandler.obtainMessage();
                                            message.what = 2;
                                            message.sendToTarget();
                                        }
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }

                    // Cancels the 100-second scan timeout; this runs on every OK press, including
                    // those that stopped at a validation error.
                    timeoutHandler.removeCallbacksAndMessages(null);
                });
                // Cancel undoes the add: it removes the ID from the database, the shared list and
                // the ViewModel, then finishes the activity.
                builder.setNegativeButton(R.string.cancel, (dialog, which) ->{

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                    // timer task stop run
                    timeoutHandler.removeCallbacksAndMessages(null);
                    // Resets the polling budget in case a check loop is started again.
                    retryCount = 20;
                    cameraManager.deleteCameraFromDB(cameraData.camId);
                    cameraManager.camDataArrayList.remove(cameraData);
                    viewModel.deleteCamera(cameraData.camId);
                    finish();
                });

                builder.create();

                return builder;
            default: break;
        }
        return null;
    }

    //Frame animation
    public void startFrameAnimation(final ImageView imageView, int rid) {
        // The resource must be an animation-list drawable, because the cast to AnimationDrawable
        // fails for any other drawable type.
        imageView.setImageResource(rid);
        AnimationDrawable drawable = (AnimationDrawable)imageView.getDrawable() ;
        drawable.start() ;
    }

    /**
     * Fills firstOctet, ipHex and ssid from the current Wi-Fi connection. Both onCreate paths read
     * these fields right after calling it.
     */
    public void updateWifiInfo(){

        final WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final WifiInfo info = wifi.getConnectionInfo();

        // Looks up getWifiApConfiguration among WifiManager's declared methods by name and invokes
        // it reflectively; reflection errors are printed and otherwise ignored.
        Method[] wmMethods = wifi.getClass().getDeclaredMethods();

            for(Method method: wmMethods){
                if(method.getName().equals("getWifiApConfiguration")){

                    try {
                        String s;
                    WifiConfiguration wifiConfig = (WifiConfiguration)method.invoke(wifi);
                    s = String.format("get ssid = %s", wifiConfig.SSID);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }

        int ipAddress = info.getIpAddress();
        // Shifts the IP int right by 24 and masks it to one byte, giving 0 to 255; getIpAddress
        // returns 0 when there is no Wi-Fi address.
        firstOctet = (ipAddress >>24) & 0x000000FF;
        // Pads to two uppercase hex digits: 5 becomes "05" and 200 becomes "C8".
        ipHex = (firstOctet >= 16)? Integer.toHexString(firstOctet).toUpperCase():
                ("0" + Integer.toHexString(firstOctet).toUpperCase());

        // The SSID is looked up only when there is an address; otherwise ssid keeps its previous
        // value, which is null on first use.
        if(firstOctet != 0) {

            int networkId = info.getNetworkId();
            List<WifiConfiguration> list = wifi.getConfiguredNetworks();
            // Matches the connected network to its saved configuration by networkId; if nothing
            // matches, ssid is not changed.
            for (WifiConfiguration config : list) {
                if (config.networkId == networkId) {
                    ssid = config.SSID;
                    // WifiConfiguration.SSID wraps UTF-8 names in double quotes, so "\"Home\""
                    // becomes "Home" before it is shown and put into the QR string.
                    ssid = ssid.replace("\"", "");
                    break;
                }
            }
        }
            // When called from onCreate, ssidText is not yet assigned on the older-version path,
            // so the text is set later there; in the permission callback the view may already
            // exist and is updated here.
            if ( null != ssidText ) {
            ssidText.setText(ssid);
        }

    }

    /**
     * Back navigation: on page 0 it finishes the activity, otherwise it moves one page back, with
     * help (6) always returning to the QR page (3).
     */
    public final void goToPreviousPage() {

        if(pager.getCurrentItem() != 0) {

            // Leaving the QR page ends the scan round: it stops the listener, cancels the timeout
            // and marks the round as ended.
            if(pager.getCurrentItem() == 3){
                stopListening();
                timeoutHandler.removeCallbacksAndMessages(null);
                scanAborted = true;
            }

            // from the help page, return to the QR code page
            if(pager.getCurrentItem() == 6){
                // For example, back from page 5 goes to 4, from 4 to 3, and from 6 straight to 3.
                pager.setCurrentItem(3);
            }else{
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        } else {
            finish();
        }

    }

    /**
     * Handles only request code 0: it takes the returned CameraData, sends an ID query for it,
     * sets camColor to 1 and finishes with RESULT_OK, reusing the launch intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        CameraData cd;
        if(requestCode == 0) {

            switch (requestCode) {
                case 0:
                    if(data != null) {
                        cd = (CameraData) data.getExtras().getSerializable("CameraData");
                        NewHomeListPage.sendCamIdQuery(cd.camId);
                        cd.camColor = 1;
                        bundle = new Bundle();
                        bundle.putSerializable("CameraData", cd);

                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Routes the hardware back key through the same page logic as the top-bar button instead of
     * closing the activity at once.
     */
    @Override
    public void onBackPressed() {

        goToPreviousPage();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Updates the title and back-button visibility for each page index, and hides the keyboard
     * whenever a page other than key-in is shown.
     */
    @Override
    public void onPageSelected(int pageId) {
        LogUtils.concatStringInt("onPageSelected = ", pageId);
        switch(pageId) {
            case 0:
                titleText.setText(getResources().getString(R.string.new_add_cam_wifi_title));
                backButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                titleText.setText(getResources().getString(R.string.wps_button));
                // For model value 209, the WPS page gets its own title, and its second text line
                // is made visible.
                if (cameraModel == 209) {
                    titleText.setText(getResources().getString(R.string.wps_button_d1w));
                    TextView tv = (TextView)wpsLayout.findViewById(R.id.press_wps_btn_text2);
                    tv.setVisibility(View.VISIBLE);
                }
                backButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleText.setText(getResources().getString(R.string.new_add_wifi_scan_title));
                backButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                titleText.setText(getResources().getString(R.string.new_add_wifi_qrcode_title));
                backButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                titleText.setText(getResources().getString(R.string.new_add_wifi_connecting_title));
                backButton.setVisibility(View.VISIBLE);

                break;
            case 5:
                titleText.setText(getResources().getString(R.string.new_add_wifi_unconnect_title));
                // The back button is hidden on the failure page, which leaves "try again" (result
                // 666) or the hardware back key as the ways out.
                backButton.setVisibility(View.GONE);

                break;
            case 6:
                titleText.setText(getResources().getString(R.string.new_add_wifi_help_title));
                backButton.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }

        // The password field's window token is used because it is the field that raises the
        // keyboard on page 0.
        if(pageId != 0){
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View passwordEdit = keyInView.findViewById(R.id.password_edit);
            imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
