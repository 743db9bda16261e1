/*
 * Edits one camera's record on an Android screen: its name, password, icon source, admin-save and
 * mute switches, with buttons that open the push, mobile, video, other-settings, temperature and
 * geofencing screens. onCreate takes the record from NewHomeControlInfoViewModel, fills the views
 * and reads capability bits to hide rows. The settings screens send edited records back through
 * onActivityResult, which replaces camData and saves it. The save button's visibility is the
 * shared dirty flag: a change shows it, and the back button and back key then ask whether to save.
 * Saving validates name and password, writes the controls into camData, checks for duplicate
 * names, saves and applies the record through the view model, and then finishes after a short
 * delay.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.google.zxing.WriterException;
import com.prolink2u.mLiveView.R;
import com.cydenex.Geofenceing.GeofenceingActivity;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.viewmodel.NewHomeControlInfoViewModel;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.hdodenhof.circleimageview.CircleImageView;
import unnamed.BackClickListener;
import unnamed.Base64Util;
import unnamed.CameraData;
import unnamed.CameraSyncThread;
import unnamed.CameraUnsubscriber;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.ErrorDialog;
import unnamed.FontLoader;
import unnamed.LoadingIndicator;
import unnamed.NetworkStatus;
import unnamed.NewHomeControlInfoBinding;
import unnamed.ViewHelper;
import unnamed.ByteUtils;
import unnamed.ZwaveShareData;
import unnamed.DataBindingUtil;
import android.arch.lifecycle.ViewModelProviders;

public class NewHomeControlInfo extends FragmentActivity {
    /**
     * The object returned by ZwaveShareData.instance(). The save paths and the result handlers
     * read and write its camera list, home_info_map and nodeID_map, and it also supplies the
     * circle-bitmap, font and bitmap-saving helpers used below.
     */
    public ZwaveShareData appData = ZwaveShareData.instance();

    public CircleImageView iconView;
    public TextView camIdText;
    public ClearableEditText nameInput;
    public ClearableEditText passwordInput;

    public Button saveButton;
    public ToggleButton adminToggle;
    public RadioButton galleryRadio;
    public RadioButton defaultIconRadio;

    public RelativeLayout optionalLayout;
    public RelativeLayout extraLayout;
    public View extraView;

    /**
     * Handed to setResult when the back button leaves with no pending changes. After a camera add
     * passes its checks in onActivityResult, it also gets the synced record's bundle before
     * setResult.
     */
    public Intent resultIntent;

    public Bundle extrasBundle;

    /**
     * Circular icon built in onCreate when the camera uses the default icon and no saved bitmap
     * exists. On save with gallery mode off it becomes NewCameraMainPage.savedIcon. It is set back
     * to null in onCreate when updateIcon is not 1, and in that case the save stores null there.
     */
    public Bitmap cameraBitmap;
    /**
     * Selects the duplicate-name rule at save time. With 1, the check walks
     * appData.camDataArrayList and refuses only a changed name that matches. With 0, it walks
     * appData.getCameraListForHome(camId) and refuses any match. Nothing in this class sets it
     * away from 1.
     */
    public int filterMode = 1;
    /**
     * Radius passed to DeviceUtils.blurBitmap when the icon is blurred for privacy mode.
     */
    public int blurRadius = 25;
    public LoadingIndicator loadingHelper;
    /**
     * The camera record being edited. It comes from the view model in onCreate and is replaced by
     * the CameraData a settings screen returns. The click listeners read this field when they run,
     * so they always use the latest record.
     */
    public CameraData camData;

    /**
     * The password as stored when the page opened. After a save writes camData.password, any
     * difference from this value sets NewHomeMainPage.pwErrorHidden and starts CameraUnsubscriber.
     */
    public String originalPassword;
    public String originalName;

    public String namePatternSource =
            "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|" +
                    "@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|" +
                    "[wap.]{4}|" +
                    "[www.]{4}|" +
                    "[blog.]{5}|" +
                    "[bbs.]{4}|" +
                    "[.com]{4}|" +
                    "[.cn]{3}|" +
                    "[.net]{4}|" +
                    "[.org]{4}|" +
                    "[http://]{7}|" +
                    "[ftp://]{6}$";
    /**
     * Compiled once per activity and shared by the three paste-guard watchers that the save paths
     * attach.
     */
    public Pattern namePattern = Pattern.compile(namePatternSource);

    /**
     * Set just before a paste-guard watcher restores previousText with setText. The callbacks that
     * setText fires then skip recording, and onTextChanged clears the flag so the next user edit
     * is checked again.
     */
    public boolean ignoreTextChange = false;
    /**
     * previousText and selectionPosition are captured in beforeTextChanged. onTextChanged compares
     * the new length with previousText and takes the inserted run starting at selectionPosition.
     */
    public String previousText;
    public int selectionPosition=0;
    public NewHomeControlInfoViewModel viewModel;
    public NewHomeControlInfoBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model supplies the camera record, the name and password watchers, saveEvent and
        // the save and apply calls. Every view below is reached through binding, so setContentView
        // must run before any of them is touched.
        viewModel = ViewModelProviders.of(this).get(NewHomeControlInfoViewModel.class);
        binding = (NewHomeControlInfoBinding) DataBindingUtil.setContentView(this,R.layout.new_home_control_info);
        binding.setViewModel(viewModel);
        final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");

        appData.setFont(binding.fontView, FontLoader.loadTypeface(getAssets()));

        // Sets a static flag on the list page as this page opens; nothing in this class sets it
        // back.
        NewHomeListPage.skipNetworkCheck = true;
        cameraBitmap = null;

        loadingHelper = new LoadingIndicator(this,Gravity.CENTER);

        // Every later step dereferences this record straight away, starting with the camId label
        // below, so the view model must return a non-null record.
        camData = viewModel.getCameraInfo4();

        binding.titleText.setText(getResources().getString(R.string.settings));

        camIdText = binding.camIdLabel;
        ViewHelper.appendToText(
                new StringBuilder().append(getResources().getString(R.string.camId_label)).append(" : "),
                this.camData.camId,
                camIdText
        );


        iconView = binding.iconImage;
        // A bitmap already held in NewCameraMainPage.savedIcon takes priority over the files on
        // disk. It is shown as stored, and is replaced by appData.getCircleBitmap's version only
        // when a cropIcon.png exists for this camera.
        if(NewCameraMainPage.savedIcon != null){
            String bitmapPath =
                    ViewHelper.buildString(new StringBuilder(), this.camData.path, "/cropIcon.png");
            File fullFilePath =
                    new File (bitmapPath);


            iconView.setImageBitmap(NewCameraMainPage.savedIcon);

            if(fullFilePath.exists()) {
                iconView.setImageBitmap(appData.getCircleBitmap(NewCameraMainPage.savedIcon));
            }
        }else{
            // With no saved bitmap, default-icon mode (is_use_gallery 0) loads camIcon.jpg, or the
            // bundled default_cam_img when that file is absent. Gallery mode leaves the image the
            // layout gives the view.
            if(this.camData.is_use_gallery == 0){
                String bitmapPath =
                        ViewHelper.buildString(new StringBuilder(), this.camData.path, "/camIcon.jpg");
                File fullFilePath = new File (bitmapPath);

                // The same two decode flags, no dithering and the purgeable hint, are set for
                // every decode in this class.
                BitmapFactory.Options options=new BitmapFactory.Options();
                options.inDither=false;
                options.inPurgeable=true;
                cameraBitmap = (fullFilePath.exists()) ?
                        BitmapFactory.decodeFile(bitmapPath, options) :
                        BitmapFactory.decodeResource(getResources() ,R.drawable.default_cam_img, options);

                int width = cameraBitmap.getWidth();
                int heigth = cameraBitmap.getHeight();
                // The image is scaled, not cropped, to a square whose side is the shorter edge.
                // For example, a 640x480 image becomes 480x480 with its width squeezed. The square
                // is then passed to appData.getCircleBitmap.
                int minLength = (width>heigth)?heigth:width;
                cameraBitmap = Bitmap.createScaledBitmap(cameraBitmap, minLength, minLength, true);
                cameraBitmap = appData.getCircleBitmap(cameraBitmap);

                iconView.setImageBitmap(cameraBitmap);
            }
        }
        // Tapping the icon shows the save button before the crop screen opens, so leaving
        // afterwards prompts to save. Request code 20 routes the crop result to the branch that
        // reloads cropIcon.png.
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveButton.setVisibility(View.VISIBLE);

                final Intent intent = new Intent();
                intent.setClass(NewHomeControlInfo.this, NewHomeCropImage.class);
                startActivityForResult(intent, 20);

                // Runs as soon as startActivityForResult returns, before the crop screen has
                // produced anything; it persists appData.nodeID_map through saveNodeIdMap.
                saveNodeIdMap();
            }
        });

        galleryRadio = binding.galleryOption;
        defaultIconRadio = binding.defaultIconOption;

        // Two blocks set the radios in turn. The second block, keyed on is_use_gallery, overwrites
        // every radio check and the icon's enabled state set by the first. The first block's only
        // lasting effect is clearing cameraBitmap when updateIcon is not 1. For example,
        // updateIcon 1 with is_use_gallery 1 ends with the gallery radio checked and the icon
        // clickable.
        if (1 == this.camData.updateIcon){
            iconView.setEnabled(false);
            defaultIconRadio.setChecked(true);
        } else {
            cameraBitmap = null;
            galleryRadio.setChecked(true);
        }

        if(this.camData.is_use_gallery == 1){
            iconView.setEnabled(true);
            defaultIconRadio.setChecked(false);
            galleryRadio.setChecked(true);
        } else {
            // In default-icon mode the icon is disabled, so tapping it does not open the crop
            // screen.
            iconView.setEnabled(false);
            defaultIconRadio.setChecked(true);
            galleryRadio.setChecked(false);
        }

        // Choosing gallery makes the icon clickable for cropping and picks what to show. If a
        // saved bitmap and a crop file both exist, the file is decoded, made circular, stored back
        // into NewCameraMainPage.savedIcon and shown. If a saved bitmap exists with no file, it
        // stays shown when the camera is already in gallery mode. Every other case shows the
        // change-picture placeholder.
        galleryRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveButton.setVisibility(View.VISIBLE);

                iconView.setEnabled(true);
                BitmapFactory.Options options=new BitmapFactory.Options();
                options.inDither=false;
                options.inPurgeable=true;

                Bitmap resource = null;

                if(NewCameraMainPage.savedIcon != null){
                    String bitmapPath =
                            ViewHelper.buildString(new StringBuilder(), camData.path, "/cropIcon.png");
                    File fullFilePath = new File (bitmapPath);
                    iconView.setImageBitmap(NewCameraMainPage.savedIcon);
                    if(fullFilePath.exists()){
                        resource = BitmapFactory.decodeFile(bitmapPath, options);
                        NewCameraMainPage.savedIcon = appData.getCircleBitmap(resource);
                        iconView.setImageBitmap(NewCameraMainPage.savedIcon);
                        return;
                    } else if(camData.is_use_gallery != 0){
                        return;
                    }

                }

                // resource is always null here, because the only branch that decodes into it
                // returns.
                if(resource == null) {
                    resource = BitmapFactory.decodeResource(getResources(), R.drawable.new_homeedit_change_pic_area, options);
                }

                iconView.setImageBitmap(resource);
            }
        });

        // Choosing the default icon disables the icon click and reloads camIcon.jpg through Glide.
        // The ObjectKey made from the current time gives each load a new cache key, so a file
        // rewritten on disk is read again rather than served from Glide's cache. A missing or
        // undecodable file shows default_cam_img.
        defaultIconRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveButton.setVisibility(View.VISIBLE);
                iconView.setEnabled(false);
                String bitmapPath =
                        ViewHelper.buildString(new StringBuilder(), camData.path, "/camIcon.jpg");
                File fullFilePath = new File (bitmapPath);

                Glide.with(iconView).load(fullFilePath).signature(new ObjectKey(System.currentTimeMillis())).error(R.drawable.default_cam_img).into(iconView);
            }
        });


        adminToggle = binding.adminSwitch;
        // The admin toggle is on only when save_admin is exactly 1; every save path writes it back
        // as 1 or 0.
        if(1 == this.camData.save_admin)
            adminToggle.setChecked(true);
        else
            adminToggle.setChecked(false);

        adminToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveButton.setVisibility(View.VISIBLE);
            }
        });

        RelativeLayout firstLayout = binding.firstLayout;
        RelativeLayout secondLayout = binding.secondLayout;

        // The QR button is hidden, but its listener is still wired. When run, it renders the
        // record through ByteUtils.createQrCode and shows the image in a dialog whose message
        // gives the name and camId. A WriterException is printed, the bitmap stays null and no
        // dialog opens.
        binding.qrButton.setVisibility(View.GONE);
        binding.qrButton.setOnClickListener(v -> {
            CameraData cd = camData;
            Bitmap bitmap = null;
            try {
                bitmap = ByteUtils.createQrCode(cd);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {

                View view = LayoutInflater.from(NewHomeControlInfo.this).inflate(R.layout.trans_gateway_qrcode_layout, null);
                ((ImageView) view.findViewById(R.id.main_img)).setImageBitmap(bitmap);
                String title = ViewHelper.newBuilderFrom(getResources().getString(R.string.gateway_name)).append(": ")
                        .append(cd.name).append("\n")
                        .append(getResources().getString(R.string.gateway)).append(" ").append(getResources().getString(R.string.camId_label)).append(": ")
                        .append(cd.camId).toString();
                DialogBuilder qrDialog = new DialogBuilder(NewHomeControlInfo.this);
                qrDialog.setView(view);
                qrDialog.setTitle(R.string.export_qrcode);
                qrDialog.setMessageText(title);
                qrDialog.setPositiveButton(R.string.ok, null);
                qrDialog.build();
                qrDialog.show();
            }
        });
        secondLayout.setVisibility(View.GONE);
        firstLayout.setVisibility(View.GONE);

        final ToggleButton muteToggle = binding.muteToggle;
        // The mute toggle is inverted relative to mute_status: checked means mute_status 0. Every
        // save path writes checked back as 0 and unchecked as 1.
        if(0 == this.camData.mute_status)
            muteToggle.setChecked(true);
        else
            muteToggle.setChecked(false);

        muteToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveButton.setVisibility(View.VISIBLE);
            }
        });



        optionalLayout = binding.optionalLayoutView;
        binding.pushButton.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {
                String log = ViewHelper.newBuilderFrom("cd.isPrivacy =").append(camData.isPrivacy).toString();

                // Privacy mode blocks the push screen. Any isPrivacy other than 0 or -1, such as
                // 153, shows the privacy_mode toast and stops here.
                if(0 != camData.isPrivacy && -1 != camData.isPrivacy){
                    Toast.makeText(NewHomeControlInfo.this,  R.string.privacy_mode, Toast.LENGTH_SHORT).show();
                    return;
                }

                // A network state of 0 drops the tap without any message. The mobile, video,
                // other-settings and temperature buttons use the same check.
                int nStatus = NetworkStatus.getNetworkState(NewHomeControlInfo.this);
                if(0 == nStatus)
                    return;

                final Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", camData);
                intent.putExtras(bundle);
                intent.setClass(NewHomeControlInfo.this, PushNotification.class);

                String pStr = ViewHelper.newBuilderFrom("push event  ===").append(camData.push_event).toString();

                // Request code 7 brings the edited record back to onActivityResult. There it is
                // saved unless the result carries set_gmail_account 1.
                startActivityForResult(intent, 7);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

            }
        });

        binding.hiddenView.setVisibility(View.GONE);
        binding.cancelButton.setOnClickListener(new BackClickListener(this));
        binding.mobileSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nStatus = NetworkStatus.getNetworkState(NewHomeControlInfo.this);
                if(0 == nStatus)
                    return;

                final Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);

                String str = ViewHelper.newBuilderFrom("selectedCD.streamingType").append(camData.streamingType).toString();

                bundle.putSerializable("CameraData", camData);
                intent.setClass(NewHomeControlInfo.this, MobileSettings.class);
                // The intent gets the bundle twice: once before CameraData is put in, and once
                // after. Intent.putExtras copies the bundle's entries at the moment of the call,
                // so this second call is the one that carries the record. Request code 6 saves the
                // returned record when the result is RESULT_OK.
                intent.putExtras(bundle);
                startActivityForResult(intent, 6);

                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        binding.videoSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nStatus = NetworkStatus.getNetworkState(NewHomeControlInfo.this);
                if(0 == nStatus)
                    return;

                final Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", camData);
                intent.putExtras(bundle);
                intent.setClass(NewHomeControlInfo.this, VideoSettings.class);
                // Request code 5: on RESULT_OK the returned record replaces camData and is saved
                // through the view model.
                startActivityForResult(intent, 5);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

            }
        });

        binding.otherSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nStatus = NetworkStatus.getNetworkState(NewHomeControlInfo.this);
                if(0 == nStatus)
                    return;

                final Intent intent = new Intent();

                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", camData);
                intent.putExtras(bundle);
                intent.setClass(NewHomeControlInfo.this, OtherSettings.class);
                // Request code 4 is handled whatever the resultCode. The returned record is
                // applied through the view model, and its password is put back into the field.
                startActivityForResult(intent, 4);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        Button temperatureBtn = binding.temperatureButton;
        extraLayout = binding.temperatureLayout;
        // The temperature row starts hidden, and nothing in this class shows it again. The
        // function_bits block below only repeats the hiding, and adds extraView, when bit 0 of
        // function_bits[1] is clear.
        extraLayout.setVisibility(View.GONE);

        extraView = binding.extraContent;

        temperatureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nStatus = NetworkStatus.getNetworkState(NewHomeControlInfo.this);
                if(0 == nStatus)
                    return;

                final Intent intent = new Intent();

                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", camData);
                intent.putExtras(bundle);
                intent.setClass(NewHomeControlInfo.this, TemperatureChart.class);
                // This uses plain startActivity, so nothing comes back from the temperature chart
                // and camData is not refreshed.
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }


        });


        // Capability bytes reported for the camera. The format call reads indexes 0 through 6, so
        // a non-null array must hold at least seven entries or this block throws.
        if(null != this.camData.function_bits){
            String f_log = String.format("cd function bits = [%s] [%s] [%s] [%s] [%s] [%s] [%s]",
                    this.camData.function_bits[0],
                    this.camData.function_bits[1],
                    this.camData.function_bits[2],
                    this.camData.function_bits[3],
                    this.camData.function_bits[4],
                    this.camData.function_bits[5],
                    this.camData.function_bits[6]
            );

            // The masks are tested from widest to narrowest, and only the first match applies. For
            // example, function_bits[0] of 0x07 or 0x0F hits the first branch; 0x0B (1011) fails
            // the 0x07 test but matches 0x03; 0x05 falls to the last branch. The first two
            // branches hide optionalLayout only while NewHomeListPage.pendingUsername is non-null;
            // the last hides it regardless.
            if(7 == (this.camData.function_bits[0] & 0x07) ||
                    15 == (this.camData.function_bits[0] & 0x0f)) {
                if(null != NewHomeListPage.pendingUsername){
                    optionalLayout.setVisibility(View.GONE);
                }
            }else if(3 == (this.camData.function_bits[0] & 0x03)){
                if(null != NewHomeListPage.pendingUsername){

                    if(optionalLayout != null){
                        optionalLayout.setVisibility(View.GONE);
                    }
                }

            }else if(1 == (this.camData.function_bits[0] & 0x01)){
                if(optionalLayout != null){
                    optionalLayout.setVisibility(View.GONE);
                }
            }

            if(1 == this.camData.support_sdCard) {
                byte c = this.camData.function_bits[0];
            }

            if(1 != (this.camData.function_bits[1] & 0x01)) {
                if(extraLayout != null){
                    extraLayout.setVisibility(View.GONE);
                    extraView.setVisibility(View.GONE);
                }
            }

            // These capability flags are only raised to 1 from the bits and never lowered, so a
            // flag already 1 on the record stays 1. For example, function_bits[0] of 0x1F has a
            // low nibble of 0x0F and sets support_sd_card_delete; function_bits[1] of 0x04 or 0x06
            // sets support_1280_800.
            if(15 == (this.camData.function_bits[0] & 0x0f))
                this.camData.support_sd_card_delete = 1;

            // support_DropBox follows the entry at index 1 of what ByteUtils.toBits returns for
            // function_bits[1].
            if(ByteUtils.toBits(this.camData.function_bits[1]).get(1)) {
                this.camData.support_DropBox = 1;
            }

            if(4 == (this.camData.function_bits[1] & 4))
                this.camData.support_1280_800 = 1;
        }

        nameInput = binding.nameField;
        TextWatcher nameChangeListener = viewModel.nameWatcher;
        // Name edits go to the view model's nameWatcher. The paste-guard watchers are attached
        // only later, inside the save paths.
        nameInput.addTextChangedListener(nameChangeListener);

        passwordInput = binding.passwordField;
        // The password is masked on the inner editText of the clearable field, and its edits go to
        // the view model's passwordWatcher.
        passwordInput.editText.setTransformationMethod(new PasswordTransformationMethod());
        passwordInput.addTextChangedListener(viewModel.passwordWatcher);

        originalPassword = this.camData.password;
        // The name as stored, for the duplicate check at save time (camData.name takes the field's
        // text before that check).
        originalName = this.camData.name;

        // Save starts hidden and becomes visible on any icon, radio or toggle click, and whenever
        // saveEvent fires. Its visibility is the dirty flag that the back button and the back key
        // test before asking whether to save.
        saveButton = binding.saveBtn;
        saveButton.setVisibility(View.INVISIBLE);
        // The steps run in order. Mute is written first; name and password are validated and
        // written into camData; duplicates are checked; then the remaining fields, the storage
        // path and the icon are set, and only then is the record saved and applied. A return at
        // the duplicate check leaves the earlier writes in camData even though nothing is saved.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                camData.mute_status = muteToggle.isChecked() ? 0 : 1;
                // A name must be non-empty, not only whitespace, and at most 20 characters long.
                // For example, three spaces pass the length test but trim to length 0, so they get
                // cameraName_cannot_be_null.
                if( nameInput.getText().length() > 0 &&
                        nameInput.getText().trim().length() != 0 ){
                    if(nameInput.getText().length() > 20){

                        DialogBuilder alertBuilder = new DialogBuilder(NewHomeControlInfo.this);
                        alertBuilder.setMessage(R.string.home_name_max);
                        alertBuilder.setCancelable(false);
                        alertBuilder.setPositiveButton(R.string.ok, null);
                        alertBuilder.hideCancelButton();
                        alertBuilder.setTitle(R.string.error);
                        alertBuilder.build();
                        try {
                            alertBuilder.show();
                        } catch (Exception ex) {
                        }
                        return;
                    }else{

                        // Restores the previous text when more than one character is inserted at once and it fails namePattern
                        TextWatcher nameChangeNewListener = new TextWatcher() {
                            public void afterTextChanged(Editable editable) {

                            }
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                if(!ignoreTextChange) {
                                    selectionPosition = nameInput.getSelectionEnd();
                                    previousText = s.toString();
                                }
                            }
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if(!ignoreTextChange) {

                                    int currentPosition = s.toString().length();

                                    // Only a growth of two or more characters is checked, so
                                    // single typed characters pass. For example, with previous
                                    // text "cam" and the cursor at 3, pasting "ab!" gives
                                    // "camab!", a growth of 3. The run "ab!" fails namePattern, so
                                    // "cam" is restored. Pasting "abc" instead matches and stays.
                                    if ((currentPosition - previousText.length()) >= 2) {

                                        // The run is read from the recorded cursor end to the end
                                        // of the new text. It equals the inserted characters only
                                        // when the cursor sat at the end.
                                        String inputText = s.toString().substring(selectionPosition, currentPosition);
                                        Matcher matcher = namePattern.matcher(inputText);
                                        if (!matcher.matches()) {
                                            // setText fires this watcher again. With the flag set,
                                            // that pass records nothing, and its onTextChanged
                                            // clears the flag.
                                            ignoreTextChange = true;
                                            nameInput.setText(previousText);
                                            nameInput.invalidate();
                                        }
                                    }

                                }else{
                                    ignoreTextChange = false;
                                }
                            }
                        };


                        // The limits of 1 to 18 characters apply to whatever the field holds,
                        // including a password left as the page loaded it.
                        if(passwordInput.getText().length() <= 0 ){
                            DialogBuilder alertBuilder = new DialogBuilder(NewHomeControlInfo.this);
                            alertBuilder.setMessage(R.string.password_cannot_be_null);
                            alertBuilder.setCancelable(false);
                            alertBuilder.setPositiveButton(R.string.ok, null);
                            alertBuilder.hideCancelButton();
                            alertBuilder.setTitle(R.string.error);
                            alertBuilder.build();
                            try {
                                alertBuilder.show();
                            } catch (Exception ex) {
                            }
                            return;
                        }else {
                            if(passwordInput.getText().length() > 18){
                                DialogBuilder alertBuilder = new DialogBuilder(NewHomeControlInfo.this);
                                alertBuilder.setMessage(R.string.Max_password_length_is_18);
                                alertBuilder.setCancelable(false);
                                alertBuilder.setPositiveButton(R.string.ok, null);
                                alertBuilder.hideCancelButton();
                                alertBuilder.setTitle(R.string.error);
                                alertBuilder.build();
                                try {
                                    alertBuilder.show();
                                } catch (Exception ex) {
                                }
                                return;
                            }
                        }

                        // The paste guard is attached only after validation has passed. Each save
                        // attempt that gets this far adds another one to the field.
                        nameInput.addTextChangedListener(nameChangeNewListener);
                        camData.name = nameInput.getText().toString();
                        // The password is stored as Base64 of the platform-default byte encoding
                        // of the typed text. An untouched field holds the camera's password as it
                        // is kept, and that is kept.
                        if(!passwordInput.getText().equals(camData.password))
                            camData.password = Base64Util.encode(passwordInput.getText().getBytes());

                        // The comparison is made after encoding. An untouched field leaves
                        // camData.password equal to originalPassword, so nothing is unsubscribed;
                        // an edited password differs unless it encodes to exactly the stored
                        // string.
                        if(!camData.password.equals(originalPassword)){
                            NewHomeMainPage.pwErrorHidden = true;
                            // CameraUnsubscriber is started with the updated record before the
                            // duplicate check and the save below run.
                            new CameraUnsubscriber().execute(camData);
                        }

                    }
                }else {
                    DialogBuilder alertBuilder = new DialogBuilder(NewHomeControlInfo.this);
                    alertBuilder.setMessage(R.string.cameraName_cannot_be_null);
                    alertBuilder.setCancelable(false);
                    alertBuilder.setPositiveButton(R.string.ok, null);
                    alertBuilder.hideCancelButton();
                    alertBuilder.setTitle(R.string.error);
                    alertBuilder.build();
                    try {
                        alertBuilder.show();
                    } catch (Exception ex) {
                    }
                    return;
                }

                // With the default filterMode 1, the loop walks appData.camDataArrayList and only
                // the second test applies. For example, originalName "Porch" retyped as "porch"
                // matches originalName case-insensitively and passes. Renaming to "Garage" while a
                // listed camera is named "GARAGE" shows home_name_can_not_be_the_same, empties the
                // field and returns.
                ArrayList<CameraData> pList;
                if(0 == filterMode){
                    pList = appData.getCameraListForHome(camData.camId);
                } else {
                    pList = appData.camDataArrayList;
                }

                CameraData pcd;
                // With filterMode 1, pList and appData.camDataArrayList are the same list, so both
                // ways of taking the count agree.
                int count = (1 == filterMode)? appData.camDataArrayList.size() : pList.size();

                for(int i = 0 ; i < count ; i++) {
                    pcd = (1 == filterMode)? appData.camDataArrayList.get(i) : pList.get(i);

                    if (0 == filterMode) {
                        // In filterMode 0 any name equal to a listed camera's is refused, even
                        // when it is unchanged.
                        if (nameInput.getText().toString().equalsIgnoreCase(pcd.name)) {
                            DialogBuilder alertBuilder = new DialogBuilder(NewHomeControlInfo.this);
                            alertBuilder.setMessage(R.string.camera_name_can_not_be_the_same);
                            alertBuilder.setCancelable(false);
                            alertBuilder.setPositiveButton(R.string.ok, null);
                            alertBuilder.hideCancelButton();
                            alertBuilder.setTitle(R.string.error);
                            alertBuilder.build();
                            try {
                                alertBuilder.show();
                            } catch (Exception ex) {
                            }
                            nameInput.setText("");
                            return;
                        }
                    }
                    // A name changed from the stored one may not be another camera's.
                    if( (!nameInput.getText().toString().equalsIgnoreCase(originalName)) &&
                            nameInput.getText().toString().equalsIgnoreCase(pcd.name)){
                        DialogBuilder alertBuilder = new DialogBuilder(NewHomeControlInfo.this);
                        alertBuilder.setMessage(R.string.home_name_can_not_be_the_same);
                        alertBuilder.setCancelable(false);
                        alertBuilder.setPositiveButton(R.string.ok, null);
                        alertBuilder.hideCancelButton();
                        alertBuilder.setTitle(R.string.error);
                        alertBuilder.build();
                        try {
                            alertBuilder.show();
                        } catch (Exception ex) {
                        }
                        nameInput.setText("");

                        return;
                    }
                }


                // updateIcon becomes 1 exactly when the default-icon radio is checked, and
                // save_admin follows the admin toggle.
                camData.save_admin = (adminToggle.isChecked()) ? 1 : 0;
                camData.updateIcon = (defaultIconRadio.isChecked()) ? 1 : 0;

                // Turning admin saving off wipes the stored account and password from the record.
                if(0 == camData.save_admin){
                    camData.save_password = "";
                    camData.save_account = "";
                }

                if(camData.is_use_gallery != ((galleryRadio.isChecked()) ? 1 : 0)){
                    camData.is_use_gallery = (galleryRadio.isChecked()) ? 1 : 0;
                }

                // In default-icon mode the circular bitmap from onCreate becomes the saved icon.
                // It is null when updateIcon was not 1 at open, or when a saved bitmap already
                // existed, and in those cases null is stored.
                if(camData.is_use_gallery == 0){
                    NewCameraMainPage.savedIcon = cameraBitmap;
                }

                // getFileStreamPath gives a file named after camId in the app's private files
                // directory. mkdir creates it as a directory if it is absent and does nothing if
                // it exists. camData.path is set before saveCamera so the stored record carries
                // it, and the cropIcon.png path below is built from it.
                File saveDir = getFileStreamPath(camData.camId);
                camData.path = saveDir.toString();
                saveDir.mkdir();


                // home_info_map is updated only when saveCamera reports success, keyed by camId as
                // text.
                if(viewModel.saveCamera(camData)){
                    String camId = ViewHelper.newBuilderFrom("").append(camData.camId).toString();
                    appData.home_info_map.put(camId,camData);
                }


                //cropIcon modify begin
                if((NewCameraMainPage.savedIcon != null) && (NewCameraMainPage.cameraIcon != NewCameraMainPage.savedIcon)) {
                    final String iconPath = ViewHelper.buildString(new StringBuilder(), camData.path, "/cropIcon.png");
                    NewCameraMainPage.cameraIcon = NewCameraMainPage.savedIcon;

                    if (1 == camData.is_use_gallery) {
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                appData.saveBitmap(iconPath, NewCameraMainPage.cameraIcon);
                            }
                        };
                        thread.start();
                    }


                    // Blur the icon while privacy is enabled
                    if(153 == camData.isPrivacy && 1 == camData.support_schedule_v2)
                        NewCameraMainPage.cameraIcon = DeviceUtils.blurBitmap(iconView.getContext(), NewCameraMainPage.cameraIcon, blurRadius);
                } else {

                    // When no new icon was picked, gallery mode with no crop file on disk still
                    // blurs the current cameraIcon under the same privacy condition.
                    if(1 == camData.is_use_gallery) {
                        String bitmapPath = ViewHelper.buildString(new StringBuilder(), camData.path, "/cropIcon.png");
                        File fullFilePath = new File(bitmapPath);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inDither = false;
                        options.inPurgeable = true;

                        if (!fullFilePath.exists()) {
                            // Blur the icon while privacy is enabled
                            if(153 == camData.isPrivacy && 1 == camData.support_schedule_v2)
                                NewCameraMainPage.cameraIcon = DeviceUtils.blurBitmap(iconView.getContext(), NewCameraMainPage.cameraIcon, blurRadius);
                        }
                    }
                }//cropIcon modify end

                // The page closes 2 seconds later, but only if the loading indicator is still
                // showing then. If the indicator was dismissed before that, the page stays open.
                loadingHelper.show();
                viewModel.applyCameraInfo(camData);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if(loadingHelper.isShowing()) {
                            loadingHelper.dismiss();
                            finish();
                        }
                    }
                }, 2000  );


            }});


        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With pending changes, the user is asked whether to save. Yes repeats the save
                // flow and closes after 1 second with a fade; No closes without saving. With no
                // pending changes, the page returns RESULT_OK with resultIntent and closes.
                if(saveButton.getVisibility() == View.VISIBLE){
                    new AlertDialogiOSLike(NewHomeControlInfo.this)
                            .setMessage(R.string.do_you_want_save)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Mute is written before validation, so it stays in camData
                                    // even when a check below returns.
                                    camData.mute_status = muteToggle.isChecked() ? 0 : 1;
                                    // Same validation as the save button, but without the unsubscribe
                                    // on password change.
                                    if( nameInput.getText().length() > 0 &&
                                            nameInput.getText().trim().length() != 0 ){
                                        if(nameInput.getText().length() > 20){

                                            DialogBuilder alertBuilder = new DialogBuilder(NewHomeControlInfo.this);
                                            alertBuilder.setMessage(R.string.home_name_max);
                                            alertBuilder.setCancelable(false);
                                            alertBuilder.setPositiveButton(R.string.ok, null);
                                            alertBuilder.hideCancelButton();
                                            alertBuilder.setTitle(R.string.error);
                                            alertBuilder.build();
                                            try {
                                                alertBuilder.show();
                                            } catch (Exception ex) {
                                            }

                                            return;
                                        }else{
                                            TextWatcher nameChangeNewListener = new TextWatcher() {
                                                public void afterTextChanged(Editable editable) {

                                                }

                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                    if (!ignoreTextChange) {
                                                        selectionPosition = nameInput.getSelectionEnd();
                                                        previousText = s.toString();
                                                    }
                                                }

                                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                    if (!ignoreTextChange) {

                                                        int currentPosition = s.toString().length();

                                                        if ((currentPosition - previousText.length()) >= 2) {

                                                            String inputText = s.toString().substring(selectionPosition, currentPosition);
                                                            Matcher matcher = namePattern.matcher(inputText);
                                                            if (!matcher.matches()) {
                                                                ignoreTextChange = true;
                                                                nameInput.setText(previousText);
                                                                nameInput.invalidate();
                                                            }
                                                        }

                                                    } else {
                                                        ignoreTextChange = false;
                                                    }
                                                }
                                            };


                                            // One dialog covers both password errors. The empty
                                            // case is tested first, so an empty field never
                                            // reports the length limit.
                                            if(passwordInput.getText().length() <= 0 || passwordInput.getText().length() > 18){
                                                new ErrorDialog(NewHomeControlInfo.this, getString(R.string.error), getString(passwordInput.getText().length() <= 0
                                                        ? R.string.password_cannot_be_null : R.string.Max_password_length_is_18)).show();
                                                return;
                                            }
                                            nameInput.addTextChangedListener(nameChangeNewListener);
                                            camData.name = nameInput.getText().toString();
                                            if(!passwordInput.getText().equals(camData.password))
                                                camData.password = Base64Util.encode(passwordInput.getText().getBytes());

                                        }
                                    }else {
                                        DialogBuilder alertBuilder = new DialogBuilder(NewHomeControlInfo.this);
                                        alertBuilder.setMessage(R.string.cameraName_cannot_be_null);
                                        alertBuilder.setCancelable(false);
                                        alertBuilder.setPositiveButton(R.string.ok, null);
                                        alertBuilder.hideCancelButton();
                                        alertBuilder.setTitle(R.string.error);
                                        alertBuilder.build();
                                        try {
                                            alertBuilder.show();
                                        } catch (Exception ex) {
                                        }
                                        return;
                                    }

                                    // The duplicate check matches the save button's: under
                                    // filterMode 1 only a changed name that equals a listed
                                    // camera's name is refused, and the field is emptied.
                                    ArrayList<CameraData> pList;
                                    if(0 == filterMode){
                                        pList = appData.getCameraListForHome(camData.camId);
                                    } else {
                                        pList = appData.camDataArrayList;
                                    }

                                    CameraData pcd;
                                    int count = (1 == filterMode)? appData.camDataArrayList.size() : pList.size();

                                    for(int i = 0 ; i < count ; i++) {
                                        pcd = (1 == filterMode)? appData.camDataArrayList.get(i) : pList.get(i);

                                        if (0 == filterMode) {
                                            if (nameInput.getText().toString().equalsIgnoreCase(pcd.name)) {
                                                DialogBuilder alertBuilder = new DialogBuilder(NewHomeControlInfo.this);
                                                alertBuilder.setMessage(R.string.camera_name_can_not_be_the_same);
                                                alertBuilder.setCancelable(false);
                                                alertBuilder.setPositiveButton(R.string.ok, null);
                                                alertBuilder.hideCancelButton();
                                                alertBuilder.setTitle(R.string.error);
                                                alertBuilder.build();
                                                try {
                                                    alertBuilder.show();
                                                } catch (Exception ex) {
                                                }
                                                nameInput.setText("");
                                                return;
                                            }
                                        }
                                        if( (!nameInput.getText().toString().equalsIgnoreCase(originalName)) &&
                                                nameInput.getText().toString().equalsIgnoreCase(pcd.name)){
                                            DialogBuilder alertBuilder = new DialogBuilder(NewHomeControlInfo.this);
                                            alertBuilder.setMessage(R.string.home_name_can_not_be_the_same);
                                            alertBuilder.setCancelable(false);
                                            alertBuilder.setPositiveButton(R.string.ok, null);
                                            alertBuilder.hideCancelButton();
                                            alertBuilder.setTitle(R.string.error);
                                            alertBuilder.build();
                                            try {
                                                alertBuilder.show();
                                            } catch (Exception ex) {
                                            }
                                            nameInput.setText("");

                                            return;
                                        }
                                    }


                                    camData.save_admin = (adminToggle.isChecked()) ? 1 : 0;
                                    camData.updateIcon = (defaultIconRadio.isChecked()) ? 1 : 0;

                                    // As with the save button, the stored account and password are
                                    // cleared when admin saving is off.
                                    if(0 == camData.save_admin){
                                        camData.save_password = "";
                                        camData.save_account = "";
                                    }

                                    if(camData.is_use_gallery != ((galleryRadio.isChecked()) ? 1 : 0)){
                                        camData.is_use_gallery = (galleryRadio.isChecked()) ? 1 : 0;
                                    }

                                    // As on the save button, default-icon mode stores onCreate's
                                    // circular bitmap, or null, as the saved icon.
                                    if(camData.is_use_gallery == 0){
                                        NewCameraMainPage.savedIcon = cameraBitmap;
                                    }

                                    // The private directory named after camId is created and
                                    // recorded as camData.path before the save, so the crop file
                                    // path below points into it.
                                    File saveDir = getFileStreamPath(camData.camId);
                                    camData.path = saveDir.toString();
                                    saveDir.mkdir();


                                    if(viewModel.saveCamera(camData)){
                                        String camId = ViewHelper.newBuilderFrom("").append(camData.camId).toString();
                                        appData.home_info_map.put(camId,camData);
                                    }


                                    //cropIcon modify begin
                                    if((NewCameraMainPage.savedIcon != null) && (NewCameraMainPage.cameraIcon != NewCameraMainPage.savedIcon)) {
                                        final String iconPath = ViewHelper.buildString(new StringBuilder(), camData.path, "/cropIcon.png");
                                        NewCameraMainPage.cameraIcon = NewCameraMainPage.savedIcon;

                                        if (1 == camData.is_use_gallery) {
                                            Thread thread = new Thread() {
                                                @Override
                                                public void run() {
                                                    appData.saveBitmap(iconPath, NewCameraMainPage.cameraIcon);
                                                }
                                            };
                                            thread.start();
                                        }


                                        // Blur the icon while privacy is enabled
                                        if(153 == camData.isPrivacy && 1 == camData.support_schedule_v2)
                                            NewCameraMainPage.cameraIcon = DeviceUtils.blurBitmap(iconView.getContext(), NewCameraMainPage.cameraIcon, blurRadius);
                                    } else {

                                        if(1 == camData.is_use_gallery) {
                                            String bitmapPath = ViewHelper.buildString(new StringBuilder(), camData.path, "/cropIcon.png");
                                            File fullFilePath = new File(bitmapPath);

                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            options.inDither = false;
                                            options.inPurgeable = true;

                                            if (!fullFilePath.exists()) {
                                                // Blur the icon while privacy is enabled
                                                if(153 == camData.isPrivacy && 1 == camData.support_schedule_v2)
                                                    NewCameraMainPage.cameraIcon = DeviceUtils.blurBitmap(iconView.getContext(), NewCameraMainPage.cameraIcon, blurRadius);
                                            }
                                        }
                                    }//cropIcon modify end

                                    loadingHelper.show();

                                    viewModel.applyCameraInfo(camData);

                                    // This uses a 1-second delay rather than the save button's 2
                                    // seconds, and fades out after finish.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            if(loadingHelper.isShowing()) {
                                                loadingHelper.dismiss();
                                                finish();
                                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                            }
                                        }
                                    }, 1000  );


                                }
                            })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    finish();
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }else {
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });


        // When the opener passes needFocusVideoPWEdit true, focus moves from the name to the
        // password field and the soft keyboard is forced visible.
        if(getIntent().getBooleanExtra("needFocusVideoPWEdit",false)){
            nameInput.editText.clearFocus();
            passwordInput.editText.requestFocus();

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        // Each value emitted by saveEvent shows the save button. The observer is bound to this
        // activity's lifecycle.
        viewModel.saveEvent.observe(this, value -> saveButton.setVisibility(View.VISIBLE));

    }

    /**
     * Serializes appData.nodeID_map with DeviceUtils.serialize into one string, stored under
     * ZWAVE_PUSH_SETTING_INFO in the private preferences file of the same name. The cast throws
     * ClassCastException if the map's runtime type is not Serializable. An IOException leaves the
     * key unwritten, and commit then stores no change. commit is synchronous, so it blocks the UI
     * thread when called from the icon click.
     */
    public void saveNodeIdMap(){

        SharedPreferences.Editor my_shared_preferences =
                getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", MODE_PRIVATE).edit();

        try {

            my_shared_preferences.putString("ZWAVE_PUSH_SETTING_INFO", DeviceUtils.serialize((Serializable) appData.nodeID_map));

        } catch (IOException e) {
            String err = e.getMessage();
        }

        my_shared_preferences.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes match the launches in onCreate: 4 other settings, 5 video, 6 mobile, 7
        // push and 20 crop, with 16 adding a camera. Apart from 20, every branch that runs
        // replaces camData with the returned record, so later clicks and saves use it.
        switch (requestCode)
        {
            case 4:

                // There is no resultCode check here. A result without data or extras throws
                // NullPointerException, which is caught and printed.
                try{
                    extrasBundle = data.getExtras();
                    camData = (CameraData)extrasBundle.getSerializable("CameraData");
                    // NewHomeMainPage.currentCamera is pointed at the returned record as well.
                    NewHomeMainPage.currentCamera = camData;
                    viewModel.applyCameraInfo(camData);
                    // The password goes back into the field in the form the page opened with,
                    // the camera's as it comes back; a save encodes it only once it is edited.
                    passwordInput.setText(camData.password);
                }
                catch(NullPointerException ex){

                    ex.printStackTrace();
                }

                break;

            case 5:
                if (Activity.RESULT_OK == resultCode) {
                    camData = (CameraData)data.getExtras().getSerializable("CameraData");

                    viewModel.saveCamera(camData);
                }

                break;
            case 6:
                if (Activity.RESULT_OK == resultCode) {
                    camData = (CameraData)data.getExtras().getSerializable("CameraData");
                    viewModel.saveCamera(camData);
                }

                break;

            case 7:
                if(Activity.RESULT_OK== resultCode){

                    Bundle extras = data.getExtras();
                    camData = (CameraData)extras.getSerializable("CameraData");

                    // Bundle.getInt gives 0 for a missing key, so a result without
                    // set_gmail_account goes on to be saved. When the value is 1, nothing is saved
                    // here, although camData has already been replaced.
                    if(1 == extras.getInt("set_gmail_account")){
                    }else{
                        if(null != camData) {
                            // Before saving, path is reset to this camera's private directory, the
                            // same way the save button sets it.
                            String pathStr = getFileStreamPath(camData.camId).toString();
                            camData.path = pathStr;

                            viewModel.saveCamera(camData);

                            if(viewModel.saveCamera(camData)){
                                String cameraPath = getFileStreamPath(camData.camId).toString();
                                camData.path = cameraPath;
                            }
                        }
                    }
                }

                break;
            // Adds a returned camera. Its homeId is set to its camId, it is appended to
            // appData.camDataArrayList and written with addCamera2DB. On success a
            // CameraSyncThread for that camId starts, and the result is judged 2 seconds later.
            case 16:
                if (Activity.RESULT_OK == resultCode) {

                    Bundle bundle = data.getExtras();
                    camData = (CameraData)bundle.getSerializable("CameraData");
                    if(null != camData) {
                        camData.homeId = camData.camId;
                        loadingHelper.show();
                        appData.camDataArrayList.add(camData);
                        if(appData.addCamera2DB(this, camData)) {

                            new CameraSyncThread(camData.camId).start();

                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    loadingHelper.dismiss();
                                    // Picks the list entry whose camId equals the new record's. If
                                    // several share it, the last match wins; the entry appended
                                    // above always has that camId, so a match is found while it is
                                    // still in the list.
                                    for(int nIndex = 0; nIndex < appData.camDataArrayList.size(); nIndex++){
                                        if(appData.camDataArrayList.get(nIndex).camId.equals(camData.camId)){

                                            camData = new CameraData();
                                            // Switches to the list entry with the same camId,
                                            // because the sync updates that object. The new
                                            // CameraData created just before is thrown away.
                                            camData = appData.camDataArrayList.get(nIndex);

                                            String f_log = String.format("model id = %d", camData.model_id);

                                        }
                                    } // for

                                    // A camera is kept only if model_id is positive and bit 3 of
                                    // function_bits[1] is set. For example, function_bits[1] of
                                    // 0x0C passes because 0x0C & 0x08 is 8, while 0x04 fails, and
                                    // a model_id of 0 fails either way. A failing camera is
                                    // deleted from the database and removed from the list, and an
                                    // error dialog is shown.
                                    if(camData.model_id <= 0 || 8 != (camData.function_bits[1] & 0x08)){
                                        appData.deleteCameraFromDB(camData.camId);
                                        appData.camDataArrayList.remove(camData);

                                        DialogBuilder alertBuilder = new DialogBuilder(NewHomeControlInfo.this);
                                        alertBuilder.setMessage(R.string.this_control_have_problem);
                                        alertBuilder.setCancelable(false);
                                        alertBuilder.setPositiveButton(R.string.ok, null);
                                        alertBuilder.hideCancelButton();
                                        alertBuilder.setTitle(R.string.error);
                                        alertBuilder.build();
                                        try {
                                            alertBuilder.show();
                                        } catch (Exception ex) {
                                        }

                                    } else {

                                        // The synced record goes back in the result bundle through
                                        // resultIntent. onBackPressed then prompts to save if the
                                        // save button is visible, and otherwise finishes.
                                        bundle.putSerializable("CameraData", camData);
                                        resultIntent.putExtras(bundle);
                                        setResult(Activity.RESULT_OK, resultIntent);
                                        onBackPressed();
                                    }

                                }
                            }, 2000  );
                        }

                    } else {
                        Toast.makeText(NewHomeControlInfo.this, "onActivityResult, CameraData is NULL!", Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            // This branch runs for any resultCode, including a cancelled crop. The crop file under
            // camData.path is decoded and shown as is, without the circle used elsewhere.
            // decodeFile returns null for a missing file, which clears the view.
            case 20:
                BitmapFactory.Options options=new BitmapFactory.Options();
                options.inDither=false;
                options.inPurgeable=true;

                String bitmapPath =
                        ViewHelper.buildString(new StringBuilder(), camData.path, "/cropIcon.png");
                Bitmap resource = BitmapFactory.decodeFile(bitmapPath, options);
                iconView.setImageBitmap(resource);
                break;
        }

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onStop(){
        super.onStop();
    }



    /**
     * Request code 1 opens the geofencing screen once the first permission is granted. Unlike the
     * settings screens, it nests the bundle under the bundleData extra instead of at the top level
     * of the intent. A denied or empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {

        switch (requestCode) {

            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    final Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CameraData", camData);
                    intent.putExtra("bundleData", bundle);
                    intent.setClass(NewHomeControlInfo.this, GeofenceingActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                return;
            }
        }
    }


    /**
     * The back key follows the same rule as the back button. With the save button visible it asks
     * Yes or No; otherwise it finishes with a fade and then calls super.onBackPressed.
     */
    @Override
    public void onBackPressed() {

        if(saveButton != null && saveButton.getVisibility() == View.VISIBLE){
            new AlertDialogiOSLike(NewHomeControlInfo.this)
                    .setMessage(R.string.do_you_want_save)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // binding.muteToggle is the same view that onCreate kept in the
                            // muteToggle local.
                            camData.mute_status = binding.muteToggle.isChecked() ? 0 : 1;
                            // The same name and password checks as the save button. This path
                            // leaves out the gallery-mode blur branch for when no new crop exists.
                            if( nameInput.getText().length() > 0 &&
                                    nameInput.getText().trim().length() != 0 ){

                                TextWatcher nameChangeNewListener = new TextWatcher() {
                                    public void afterTextChanged(Editable editable) {

                                    }

                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                        if (!ignoreTextChange) {
                                            selectionPosition = nameInput.getSelectionEnd();
                                            previousText = s.toString();
                                        }
                                    }

                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        if (!ignoreTextChange) {

                                            int currentPosition = s.toString().length();

                                            if ((currentPosition - previousText.length()) >= 2) {

                                                String inputText = s.toString().substring(selectionPosition, currentPosition);
                                                Matcher matcher = namePattern.matcher(inputText);
                                                if (!matcher.matches()) {
                                                    ignoreTextChange = true;
                                                    nameInput.setText(previousText);
                                                    nameInput.invalidate();
                                                }
                                            }

                                        } else {
                                            ignoreTextChange = false;
                                        }
                                    }
                                };


                                // One check covers all three limits and reports them in priority
                                // order: a name over 20 characters first, then an empty password,
                                // then a password over 18. For example, a 25-character name with
                                // an empty password reports home_name_max.
                                if(nameInput.getText().length() > 20 || passwordInput.getText().length() <= 0 || passwordInput.getText().length() > 18){
                                    new ErrorDialog(NewHomeControlInfo.this, getString(R.string.error), getString(nameInput.getText().length() > 20 ? R.string.home_name_max
                                            : passwordInput.getText().length() <= 0 ? R.string.password_cannot_be_null : R.string.Max_password_length_is_18)).show();
                                    return;
                                }
                                nameInput.addTextChangedListener(nameChangeNewListener);
                                camData.name = nameInput.getText().toString();
                                if(!passwordInput.getText().equals(camData.password))
                                    camData.password = Base64Util.encode(passwordInput.getText().getBytes());

                            }else {
                                DialogBuilder alertBuilder = new DialogBuilder(NewHomeControlInfo.this);
                                alertBuilder.setMessage(R.string.cameraName_cannot_be_null);
                                alertBuilder.setCancelable(false);
                                alertBuilder.setPositiveButton(R.string.ok, null);
                                alertBuilder.hideCancelButton();
                                alertBuilder.setTitle(R.string.error);
                                alertBuilder.build();
                                try {
                                    alertBuilder.show();
                                } catch (Exception ex) {
                                }
                                return;
                            }

                            // The duplicate check matches the save button's. Under filterMode 1
                            // only a changed name that equals a listed camera's name is refused,
                            // and the field is emptied.
                            ArrayList<CameraData> pList;
                            if(0 == filterMode){
                                pList = appData.getCameraListForHome(camData.camId);
                            } else {
                                pList = appData.camDataArrayList;
                            }

                            CameraData pcd;
                            int count = (1 == filterMode)? appData.camDataArrayList.size() : pList.size();

                            for(int i = 0 ; i < count ; i++) {
                                pcd = (1 == filterMode)? appData.camDataArrayList.get(i) : pList.get(i);

                                if (0 == filterMode) {
                                    if (nameInput.getText().toString().equalsIgnoreCase(pcd.name)) {
                                        DialogBuilder alertBuilder = new DialogBuilder(NewHomeControlInfo.this);
                                        alertBuilder.setMessage(R.string.camera_name_can_not_be_the_same);
                                        alertBuilder.setCancelable(false);
                                        alertBuilder.setPositiveButton(R.string.ok, null);
                                        alertBuilder.hideCancelButton();
                                        alertBuilder.setTitle(R.string.error);
                                        alertBuilder.build();
                                        try {
                                            alertBuilder.show();
                                        } catch (Exception ex) {
                                        }
                                        nameInput.setText("");
                                        return;
                                    }
                                }
                                if( (!nameInput.getText().toString().equalsIgnoreCase(originalName)) &&
                                        nameInput.getText().toString().equalsIgnoreCase(pcd.name)){
                                    DialogBuilder alertBuilder = new DialogBuilder(NewHomeControlInfo.this);
                                    alertBuilder.setMessage(R.string.home_name_can_not_be_the_same);
                                    alertBuilder.setCancelable(false);
                                    alertBuilder.setPositiveButton(R.string.ok, null);
                                    alertBuilder.hideCancelButton();
                                    alertBuilder.setTitle(R.string.error);
                                    alertBuilder.build();
                                    try {
                                        alertBuilder.show();
                                    } catch (Exception ex) {
                                    }
                                    nameInput.setText("");

                                    return;
                                }
                            }


                            camData.save_admin = (adminToggle.isChecked()) ? 1 : 0;
                            camData.updateIcon = (defaultIconRadio.isChecked()) ? 1 : 0;

                            if(0 == camData.save_admin){
                                camData.save_password = "";
                                camData.save_account = "";
                            }

                            if(camData.is_use_gallery != ((galleryRadio.isChecked()) ? 1 : 0)){
                                camData.is_use_gallery = (galleryRadio.isChecked()) ? 1 : 0;
                            }

                            // As on the save button, default-icon mode stores onCreate's circular
                            // bitmap, which may be null, as the saved icon.
                            if(camData.is_use_gallery == 0){
                                NewCameraMainPage.savedIcon = cameraBitmap;
                            }

                            // The private directory named after camId is created and recorded as
                            // camData.path before the save.
                            File saveDir = getFileStreamPath(camData.camId);
                            camData.path = saveDir.toString();
                            saveDir.mkdir();


                            // home_info_map is updated only when saveCamera reports success, keyed
                            // by camId as text.
                            if(viewModel.saveCamera(camData)){
                                String camId = ViewHelper.newBuilderFrom("").append(camData.camId).toString();
                                appData.home_info_map.put(camId,camData);
                            }


                            //cropIcon modify begin
                            if((NewCameraMainPage.savedIcon != null) && (NewCameraMainPage.cameraIcon != NewCameraMainPage.savedIcon)) {
                                final String iconPath = ViewHelper.buildString(new StringBuilder(), camData.path, "/cropIcon.png");
                                NewCameraMainPage.cameraIcon = NewCameraMainPage.savedIcon;

                                if (1 == camData.is_use_gallery) {
                                    Thread thread = new Thread() {
                                        @Override
                                        public void run() {
                                            appData.saveBitmap(iconPath, NewCameraMainPage.cameraIcon);
                                        }
                                    };
                                    thread.start();
                                }


                                // Blur the icon while privacy is enabled
                                if(153 == camData.isPrivacy && 1 == camData.support_schedule_v2)
                                    NewCameraMainPage.cameraIcon = DeviceUtils.blurBitmap(iconView.getContext(), NewCameraMainPage.cameraIcon, blurRadius);
                            }//cropIcon modify end

                            // The page closes 1 second after the apply call, with a fade, if the
                            // loading indicator is still showing by then.
                            loadingHelper.show();
                            viewModel.applyCameraInfo(camData);

                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if(loadingHelper.isShowing()) {
                                        loadingHelper.dismiss();
                                        finish();
                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                    }
                                }
                            }, 1000  );


                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            finish();
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            super.onBackPressed();
        }
    }


}
