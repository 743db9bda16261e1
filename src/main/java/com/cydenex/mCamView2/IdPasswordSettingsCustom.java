/*
 * Collects a camera's name, nine-digit ID, password and admin account, either blank or prefilled
 * from a CameraData passed in the launching intent. It registers the camera and waits for the
 * camera to answer before returning the record to the caller. onCreate fills the form and installs
 * the QR, OK and Cancel handlers. The QR path goes through a permission check to
 * CameraTestActivity, whose result refills the form. On OK the input is validated, the record is
 * added through the view model and the shared list, and a background thread polls that list, then
 * posts to a Handler that checks the admin account, retries, or rolls the addition back.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.ClearableTransparentEditText;
import com.cydenex.viewmodel.IdPasswordSettingsCustomViewModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.regex.Pattern;

import unnamed.CameraAdminCountTask;
import unnamed.CameraData;
import unnamed.CameraInfoManager;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.FileUtil;
import unnamed.FunctionBitsUtil;
import unnamed.InputLengthFilter;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.MaskedPasswordTransformation;
import unnamed.NetworkStatus;
import unnamed.ResponseField;
import unnamed.ResponseParser;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.PackageManager;
import android.text.InputType;
import unnamed.ZwaveShareData;

/**
 * Activity whose fields are shared by the UI thread, the polling thread, the Handler and the
 * admin-count callback. They carry the record being added (cameraData), the polling budget
 * (isPolling, pollCount) and the retry budget (adminCheckRetries) between those steps.
 */
public class IdPasswordSettingsCustom extends FragmentActivity {
    /**
     * Obtained in onCreate through ViewModelProviders. addCamera's boolean result decides whether
     * polling starts or the "already exists" dialog appears. deleteCamera, keyed by camId, undoes
     * the addition on every rollback path.
     */
    public IdPasswordSettingsCustomViewModel viewModel;
    /**
     * Its text becomes cameraData.save_account. The OK handler refuses to save while this field is
     * empty and shows the authnotnull dialog instead.
     */
    public ClearableTransparentEditText adminEditText;
    /**
     * Holds the launching intent after onCreate, or the intent sent to CameraTestActivity once the
     * QR path has run. On a successful check it carries the final CameraData back through
     * setResult(RESULT_OK).
     */
    public Intent resultIntent;
    /**
     * Extras of the launching intent, which may be null, or the bundle built when
     * CameraTestActivity is started. onActivityResult reads "Home" from it, so the value restored
     * there is the one that was sent out, not one returned.
     */
    public Bundle cameraBundle;
    /**
     * The record being edited or added. The polling thread swaps it for the matching instance from
     * shareData.camDataArrayList, and all later reads, including the rollback deletes, use that
     * instance.
     */
    public CameraData cameraData;
    /**
     * Copied from SplashScreen.pushToken when the camera is saved. It is written into cameraData
     * only when that token is not null.
     */
    public String registerId;
    public ClearableTransparentEditText cameraNameEditText;
    public ClearableTransparentEditText camIdEditText;
    public ClearableTransparentEditText passwordEditText;
    /**
     * Snapshot of the camera name taken in beforeTextChanged. The watcher restores it when a
     * rejected insertion is reverted.
     */
    public String textBeforeChange;
    /**
     * Set just before the watcher's own setText restore, so the callbacks fired by that restore
     * neither take a new snapshot nor test the restored text. The next onTextChanged clears it
     * again.
     */
    public boolean isRestoringText;
    /**
     * Hidden together with its divider when home is 1, so the dynamic icon option is not offered
     * in that mode. The toggle is still read at save time.
     */
    public RelativeLayout dynamicIconUpdateLayout;
    public RelativeLayout saveAdminAccountLayout;
    public View dynamicIconUpdateDivider;
    /**
     * Created once in onCreate and shown while the poll and admin check run. Its cancel listener
     * rolls the addition back. onStop sets the field to null when the activity is finishing.
     */
    public LoadingDialog loadingDialog;
    /**
     * Created anew on every OK press that reaches the add step. It receives what codes 0, 1 and 2
     * from the polling thread, and code 0 again for each admin-check retry.
     */
    public Handler handler;
    public Message message;
    /**
     * True only when the screen opened with a CameraData that has a non-empty name and home is not
     * 1. It decides whether the camera's old storage file is kept or deleted when the ID changes.
     */
    public boolean isEditing = false;
    /**
     * camId as loaded from the intent or from CameraTestActivity. At save time it is compared
     * case-insensitively with the entered ID to decide whether storage must be moved.
     */
    public String originalCamId = null;
    /**
     * -1 until a CameraData is loaded. At save time it is copied back unchanged into
     * cameraData.support_sdCard, so this form never alters that value.
     */
    public int supportSdCard = -1;
    public String camNameRegex = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
    /**
     * Compiled once per activity instance from camNameRegex, so changing the string after
     * construction has no effect on the check.
     */
    public Pattern camNamePattern = Pattern.compile(camNameRegex);
    /**
     * Cursor end captured before a name edit. onTextChanged uses it as the start of the substring
     * treated as the insertion.
     */
    public int selectionEnd = 0;
    /**
     * Singleton whose camDataArrayList is read and changed by the UI thread, the polling thread
     * and the rollback paths. It also supplies setFont for the layout.
     */
    public ZwaveShareData shareData = ZwaveShareData.instance();
    /**
     * Read from the "Home" extra, with Bundle.getInt giving 0 when it is absent. A value of 1
     * forces manual-input mode even when a CameraData was passed.
     */
    public int home = 0;
    /**
     * Loop condition of the polling thread. It is set true on each OK press and cleared on
     * success, on dialog cancel, and in the what 1 and what 2 handlers.
     */
    public boolean isPolling = true;
    /**
     * Number of one-second poll rounds left before the camera counts as not having reported. Each
     * rollback resets it to 5 for the next attempt.
     */
    public int pollCount = 5;
    /**
     * Admin-check attempts left, reset to 5 when the camera is found. Example of plain failures:
     * checks run at 5, 4, 3, 2 and 1. The error dialog shows only on the check made at 1; the
     * value then drops to 0, which stops retries and rolls back. Fail codes 13 to 17 set it to 0
     * at once, so the value ends at -1 and rolls back on the first failure.
     */
    public int adminCheckRetries = 5;

    /**
     * starts camera test for this device
     */
    public void startCameraTest() {
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.cameraNameEditText.editText.getWindowToken(), 0);
        // Without CAMERA permission, request code 1 is sent and nothing else happens here.
        // onRequestPermissionsResult repeats the launch below once permission is granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA");
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 1);
        } else {
            // A fresh intent and bundle replace the launch ones, carrying the current cameraData
            // and home. From here on, cameraBundle and resultIntent refer to these new objects.
            this.resultIntent = new Intent();
            this.cameraBundle = new Bundle();
            this.cameraBundle.putSerializable("CameraData", this.cameraData);
            this.cameraBundle.putInt("Home", this.home);
            this.resultIntent.putExtras(this.cameraBundle);
            this.resultIntent.setClass(this, CameraTestActivity.class);
            // Request code 995 is the one onActivityResult treats as the return from
            // CameraTestActivity.
            startActivityForResult(this.resultIntent, 995);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refills the form from the CameraData sent back, much as onCreate does, except that the
        // password field takes save_password, not password. The streaming, icon and admin toggles
        // are not updated here.
        if (requestCode == 995) {
            Bundle cameraExtras = null;
            if (!(data == null || (cameraExtras = data.getExtras()) == null)) {
                this.cameraData = (CameraData) cameraExtras.getSerializable("CameraData");
                // Reads "Home" from the bundle built in startCameraTest, not from the returned
                // extras. home therefore keeps the value it had before the test.
                this.home = this.cameraBundle.getInt("Home");
                this.supportSdCard = this.cameraData.support_sdCard;
                String admin = this.cameraData.save_account;
                String password = this.cameraData.save_password;
                // Resetting originalCamId means a later save compares the entered ID against the
                // returned one when deciding whether to move storage.
                this.originalCamId = this.cameraData.camId;
                this.cameraNameEditText.setText(this.cameraData.name);
                this.camIdEditText.setText(this.originalCamId);
                ClearableTransparentEditText clearableTransparentEditText = this.passwordEditText;
                String str = this.cameraData.save_password;
                // A null save_password becomes an empty string before it is written into the
                // field.
                if (str == null) {
                    str = "";
                }
                clearableTransparentEditText.setText(str);
                // The admin field is overwritten only when save_account is non-empty. Otherwise
                // whatever the user typed earlier stays.
                if (!(this.cameraData.save_account == null || this.cameraData.save_account.equals(""))) {
                    ClearableTransparentEditText clearableTransparentEditText2 = this.adminEditText;
                    String str2 = this.cameraData.save_account;
                    if (str2 == null) {
                        str2 = "";
                    }
                    clearableTransparentEditText2.setText(str2);
                }
            }
            ((InputMethodManager) getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        // Request code 0 delivers an ID string under the extra "camID". The views are looked up
        // again and the camId field gets its numeric input type and setFilters(9) before the ID is
        // used.
        if (requestCode == 0 && data != null && data.getExtras() != null) {
            String camID = data.getExtras().getString("camID");
            int camIdLength = camID.length();
            this.cameraNameEditText = (ClearableTransparentEditText) findViewById(R.id.cameraName_editText);
            this.camIdEditText = (ClearableTransparentEditText) findViewById(R.id.camId_editText);
            this.camIdEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.camIdEditText.setFilters(9);
            // Only an ID of exactly nine characters is accepted. Example: "123456789" fills the ID
            // field and also the name field when that is empty. "12345" leaves both fields
            // unchanged and shows the nine-digit toast.
            if (camIdLength == 9) {
                if (this.cameraNameEditText.getText().length() <= 0) {
                    this.cameraNameEditText.setText(camID);
                }
                this.camIdEditText.setText(camID);
                return;
            }
            Toast.makeText(this, R.string.camId_must_be_9_digits_long_numeric_value, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.id_password_settings_custom);
        // Loads the font from assets and applies it, through shareData.setFont, to the view tree
        // under faceLayout.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup vg = (ViewGroup) findViewById(R.id.faceLayout);
        this.shareData.setFont(vg, typeFace);
        this.loadingDialog = LoadingDialog.create(this);
        this.viewModel = ViewModelProviders.of(this).get(IdPasswordSettingsCustomViewModel.class);
        // ADJUST_PAN pans the window rather than resizing it when the keyboard opens. The keyboard
        // is then forced open so the focused name field can be typed into at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        Camera.CameraInfo localCameraInfo = new Camera.CameraInfo();
        int cam_count = Camera.getNumberOfCameras();
        for (int i = 0; i < cam_count; i++) {
            Camera.getCameraInfo(i, localCameraInfo);
            int facing = localCameraInfo.facing;
        }
        this.cameraNameEditText = (ClearableTransparentEditText) findViewById(R.id.cameraName_editText);
        this.resultIntent = getIntent();
        this.cameraBundle = this.resultIntent.getExtras();
        final ToggleButton saveAdminAccount = (ToggleButton) findViewById(R.id.sava_admin_account_tb);
        final ToggleButton streamingType_idPasswd = (ToggleButton) findViewById(R.id.streamingTypeBtn_idPasswd);
        final ToggleButton dynamicIconUpdate_idPasswd = (ToggleButton) findViewById(R.id.dynamicIconUpdateBtn_idPasswd);
        RelativeLayout cameraName_layout = (RelativeLayout) findViewById(R.id.cameraName_layout);
        RelativeLayout camId_idPasswd_layout = (RelativeLayout) findViewById(R.id.camId_idPasswd_layout);
        RelativeLayout password_idPasswd_layout = (RelativeLayout) findViewById(R.id.password_idPasswd_layout);
        this.dynamicIconUpdateLayout = (RelativeLayout) findViewById(R.id.dynamicIconUpdate_idPasswd_layout);
        RelativeLayout streamingType_idPasswd_layout = (RelativeLayout) findViewById(R.id.streamingType_idPasswd_layout);
        this.saveAdminAccountLayout = (RelativeLayout) findViewById(R.id.sava_admin_account_layout);
        View v1View01 = findViewById(R.id.View00);
        View passwordView = findViewById(R.id.View01);
        View dynamicView = findViewById(R.id.View02);
        this.dynamicIconUpdateDivider = findViewById(R.id.View03);
        View streamingView = findViewById(R.id.View04);
        View saveView = findViewById(R.id.View05);
        TextView streamingType_tv = (TextView) findViewById(R.id.streamingType_idPasswd);
        streamingType_tv.setSelected(true);
        TextView save_admin_account_tv = (TextView) findViewById(R.id.sava_admin_account);
        save_admin_account_tv.setSelected(true);
        TextView dynamicIconUpdate_tv = (TextView) findViewById(R.id.dynamicIconUpdate_idPasswd);
        dynamicIconUpdate_tv.setSelected(true);
        this.camIdEditText = (ClearableTransparentEditText) findViewById(R.id.camId_editText);
        final TextView textView1 = (TextView) findViewById(R.id.textView1);
        // The 9 given to setFilters matches the exact length the OK handler requires of the camera
        // ID.
        this.camIdEditText.setFilters(9);
        this.camIdEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.passwordEditText = (ClearableTransparentEditText) findViewById(R.id.password_editText);
        this.adminEditText = (ClearableTransparentEditText) findViewById(R.id.admin_editText);
        // The admin-saving row is hidden, yet its toggle's state, set from save_admin below, still
        // decides at save time whether the admin account and password are stored.
        this.saveAdminAccountLayout.setVisibility(View.GONE);
        this.cameraNameEditText.editText.requestFocus();
        // The password field uses a password input type without suggestions, a masking
        // transformation and an InputLengthFilter built with 18.
        this.passwordEditText.editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.passwordEditText.editText.setTransformationMethod(new MaskedPasswordTransformation());
        this.passwordEditText.editText.setFilters(new InputFilter[]{new InputLengthFilter(18)});
        Bundle bundle = this.cameraBundle;
        // With no extras, or no CameraData inside them, the screen runs in manual-input mode with
        // an empty CameraData and isEditing false.
        if (bundle == null) {
            textView1.setText(R.string.manual_input);
            this.cameraData = new CameraData();
        } else {
            // Reads the record under "CameraData". A bundle without it falls to manual input
            // through the null check below.
            this.cameraData = (CameraData) bundle.getSerializable("CameraData");
            this.home = this.cameraBundle.getInt("Home");
            if (this.cameraData == null) {
                textView1.setText(R.string.manual_input);
                this.cameraData = new CameraData();
            } else {
                this.supportSdCard = this.cameraData.support_sdCard;
                String admin = this.cameraData.save_account;
                String password = this.cameraData.save_password;
                this.cameraNameEditText.setText(this.cameraData.name);
                this.originalCamId = this.cameraData.camId;
                this.camIdEditText.setText(this.originalCamId);
                // Edit mode shows cameraData.password in the password field, while
                // onActivityResult uses save_password.
                this.passwordEditText.setText(this.cameraData.password);
                // For the model IDs listed here, the streaming toggle and its label are hidden.
                // Otherwise the toggle is checked when streamingType is 0. The save step maps
                // checked back to 0 and unchecked to 1, and its own list also includes 210.
                if (this.cameraData.model_id == 101 || this.cameraData.model_id == 102 || this.cameraData.model_id == 26 || this.cameraData.model_id == 26 || this.cameraData.model_id == 25 || this.cameraData.model_id == 24 || this.cameraData.model_id == 23 || this.cameraData.model_id == 132 || this.cameraData.model_id == 131 || this.cameraData.model_id == 133 || this.cameraData.model_id == 135 || this.cameraData.model_id == 136 || this.cameraData.model_id == 151 || this.cameraData.model_id == 152 || this.cameraData.model_id == 142 || this.cameraData.model_id == 141 || this.cameraData.model_id == 111 || this.cameraData.model_id == 112 || this.cameraData.model_id == 121 || this.cameraData.model_id == 110) {
                    streamingType_idPasswd.setVisibility(View.GONE);
                    streamingType_tv.setVisibility(View.GONE);
                } else {
                    boolean z2 = false;
                    if (this.cameraData.streamingType == 0) {
                        z2 = true;
                    }
                    streamingType_idPasswd.setChecked(z2);
                }
                // Only the value 1 checks the toggle; 0 or any other value leaves it unchecked.
                // save_admin below follows the same rule.
                if (1 == this.cameraData.updateIcon) {
                    dynamicIconUpdate_idPasswd.setChecked(true);
                } else {
                    dynamicIconUpdate_idPasswd.setChecked(false);
                }
                if (1 == this.cameraData.save_admin) {
                    saveAdminAccount.setChecked(true);
                } else {
                    saveAdminAccount.setChecked(false);
                }
                // With home 1, the title reads manual input, the icon-update row and divider are
                // hidden, and isEditing stays false even though fields were prefilled.
                if (1 == this.home) {
                    textView1.setText(R.string.manual_input);
                    this.dynamicIconUpdateLayout.setVisibility(View.GONE);
                    this.dynamicIconUpdateDivider.setVisibility(View.GONE);
                    this.isEditing = false;
                } else {
                    // Edit mode needs a non-null, non-empty name. The title then switches to the
                    // edit text at 14sp.
                    this.isEditing = (this.cameraData.name == null || this.cameraData.name.equalsIgnoreCase("")) ? false : true;
                    textView1.setText(R.string.conmenu_edit_camid_password);
                    textView1.setTextSize(14.0f);
                }
            }
        }
        Button QRCodeButton = (Button) findViewById(R.id.qrcode_bt);
        QRCodeButton.setOnClickListener(v -> startCameraTest());
        Button ok_button = (Button) findViewById(R.id.ok_idPasswd);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 0 from NetworkStatus ends the press silently, without a dialog.
                if (NetworkStatus.getNetworkState(IdPasswordSettingsCustom.this) == 0) {
                    return;
                }
                // Re-arms the poll loop, since a previous attempt may have cleared isPolling.
                IdPasswordSettingsCustom.this.isPolling = true;
                // Rejects an empty name and one made only of whitespace. Example: "   " has length
                // 3 but trims to 0, so the error dialog shows.
                if (IdPasswordSettingsCustom.this.cameraNameEditText.getText().length() <= 0 || IdPasswordSettingsCustom.this.cameraNameEditText.getText().trim().length() == 0) {
                    DialogBuilder builder = new DialogBuilder(IdPasswordSettingsCustom.this);
                    builder.setMessage(R.string.cameraName_cannot_be_null);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                    builder.hideCancelButton();
                    builder.setTitle(R.string.error);
                    builder.create();
                    try {
                        builder.show();
                    } catch (Exception e) {
                    }
                } else if (IdPasswordSettingsCustom.this.cameraNameEditText.getText().length() > 20) {
                    DialogBuilder home_name_length_builder = new DialogBuilder(IdPasswordSettingsCustom.this);
                    home_name_length_builder.setMessage(R.string.home_name_max);
                    home_name_length_builder.setCancelable(false);
                    home_name_length_builder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                    home_name_length_builder.hideCancelButton();
                    home_name_length_builder.setTitle(R.string.error);
                    home_name_length_builder.create();
                    try {
                        home_name_length_builder.show();
                    } catch (Exception e2) {
                    }
                } else {
                    // Reverts a multi-character insertion (e.g. a paste) that does not match the allowed name pattern
                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void afterTextChanged(Editable s) {
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            // Takes the snapshot only for user edits. Changes caused by the
                            // restore itself are skipped.
                            if (!IdPasswordSettingsCustom.this.isRestoringText) {
                                IdPasswordSettingsCustom.this.selectionEnd = IdPasswordSettingsCustom.this.cameraNameEditText.getSelectionEnd();
                                IdPasswordSettingsCustom.this.textBeforeChange = s.toString();
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (!IdPasswordSettingsCustom.this.isRestoringText) {
                                String str = s.toString();
                                int i = str.length();
                                // Only edits that grow the text by two or more characters are
                                // checked, so single typed characters always pass. Example: "ab"
                                // with the cursor at 2, pasting "x y" gives "abx y". The substring
                                // from 2 to 5 is "x y", which fails the pattern, so the text
                                // reverts to "ab". The substring runs to the end of the text, so
                                // any text after the cursor is included in the test.
                                if (i - IdPasswordSettingsCustom.this.textBeforeChange.length() >= 2) {
                                    String inserted = s.toString().substring(IdPasswordSettingsCustom.this.selectionEnd, i);
                                    if (!IdPasswordSettingsCustom.this.camNamePattern.matcher(inserted).matches()) {
                                        // The flag is raised before setText so the callbacks that
                                        // setText triggers treat the change as the restore.
                                        IdPasswordSettingsCustom.this.isRestoringText = true;
                                        IdPasswordSettingsCustom.this.cameraNameEditText.setText(IdPasswordSettingsCustom.this.textBeforeChange);
                                        IdPasswordSettingsCustom.this.cameraNameEditText.invalidate();
                                    }
                                }
                            } else {
                                // The onTextChanged fired by the restore lands here and lowers the
                                // flag, so the next user edit is checked again.
                                IdPasswordSettingsCustom.this.isRestoringText = false;
                            }
                        }
                    };
                    LogUtils.newBuilderFrom("cam name = ").append(IdPasswordSettingsCustom.this.cameraNameEditText.getText().toString()).toString();
                    IdPasswordSettingsCustom.this.cameraNameEditText.editText.addTextChangedListener(textWatcher);
                    // The camId view is looked up again and given the same numeric input type and
                    // setFilters(9) as in onCreate before its text is read.
                    IdPasswordSettingsCustom.this.camIdEditText = (ClearableTransparentEditText) IdPasswordSettingsCustom.this.findViewById(R.id.camId_editText);
                    IdPasswordSettingsCustom.this.camIdEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    IdPasswordSettingsCustom.this.camIdEditText.setFilters(9);
                    // Compares the entered name, ignoring case, with every name in the shared
                    // camera list. Example: "garage" is rejected when "Garage" is already listed,
                    // and the press ends there.
                    ArrayList<CameraData> newArray = IdPasswordSettingsCustom.this.shareData.camDataArrayList;
                    int count = newArray.size();
                    for (int i = 0; i < count; i++) {
                        CameraData cameraInfo3 = newArray.get(i);
                        if (IdPasswordSettingsCustom.this.cameraNameEditText.getText().toString().equalsIgnoreCase(cameraInfo3.name)) {
                            DialogBuilder builder2 = new DialogBuilder(IdPasswordSettingsCustom.this);
                            builder2.setMessage(R.string.camera_name_can_not_be_the_same);
                            builder2.setCancelable(false);
                            builder2.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                            builder2.hideCancelButton();
                            builder2.setTitle(R.string.error);
                            builder2.create();
                            try {
                                builder2.show();
                            } catch (Exception e3) {
                            }
                            return;
                        }
                    }
                    // These two all-same IDs get the "does not exist" message before the length
                    // check runs.
                    if (IdPasswordSettingsCustom.this.camIdEditText.getText().toString().equals("000000000") || IdPasswordSettingsCustom.this.camIdEditText.getText().toString().equals("111111111")) {
                        DialogBuilder alertBuilder = new DialogBuilder(IdPasswordSettingsCustom.this);
                        alertBuilder.setMessage(R.string.this_camID_does_not_exist);
                        alertBuilder.setCancelable(false);
                        alertBuilder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                        alertBuilder.hideCancelButton();
                        alertBuilder.setTitle(R.string.error);
                        alertBuilder.create();
                        try {
                            alertBuilder.show();
                        } catch (Exception e4) {
                        }
                    } else if (9 != IdPasswordSettingsCustom.this.camIdEditText.getText().length()) {
                        DialogBuilder idPasswordBuilder = new DialogBuilder(IdPasswordSettingsCustom.this);
                        idPasswordBuilder.setMessage(R.string.camId_must_be_9_digits_long_numeric_value);
                        idPasswordBuilder.setCancelable(false);
                        idPasswordBuilder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                        idPasswordBuilder.hideCancelButton();
                        idPasswordBuilder.setTitle(R.string.error);
                        idPasswordBuilder.create();
                        try {
                            idPasswordBuilder.show();
                        } catch (Exception e5) {
                        }
                    } else if (!FunctionBitsUtil.isValidAddress(IdPasswordSettingsCustom.this.camIdEditText.getText())) {
                        DialogBuilder idPasswordBuilder2 = new DialogBuilder(IdPasswordSettingsCustom.this);
                        idPasswordBuilder2.setMessage(R.string.this_camID_does_not_exist);
                        idPasswordBuilder2.setCancelable(false);
                        idPasswordBuilder2.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                        idPasswordBuilder2.hideCancelButton();
                        idPasswordBuilder2.setTitle(R.string.error);
                        idPasswordBuilder2.create();
                        try {
                            idPasswordBuilder2.show();
                        } catch (Exception e6) {
                        }
                    } else {
                        // Name and camId are written into cameraData only after every check above
                        // has passed.
                        IdPasswordSettingsCustom.this.cameraData.name = IdPasswordSettingsCustom.this.cameraNameEditText.getText();
                        IdPasswordSettingsCustom.this.cameraData.camId = IdPasswordSettingsCustom.this.camIdEditText.getText();
                        // An empty admin field skips this whole block and reaches the authnotnull
                        // dialog further down. A non-empty one ends the press at the return after
                        // the add flow.
                        if (!IdPasswordSettingsCustom.this.adminEditText.getText().equals("")) {
                            CameraData c = IdPasswordSettingsCustom.this.cameraData;
                            String text = IdPasswordSettingsCustom.this.adminEditText.getText();
                            if (text == null) {
                                text = "";
                            }
                            c.save_account = text;
                            IdPasswordSettingsCustom.this.cameraData.save_password = IdPasswordSettingsCustom.this.passwordEditText.getText();
                            // The registerId already in cameraData is kept when the push token is
                            // null.
                            IdPasswordSettingsCustom.this.registerId = SplashScreen.pushToken;
                            if (IdPasswordSettingsCustom.this.registerId != null) {
                                IdPasswordSettingsCustom.this.cameraData.registerId = IdPasswordSettingsCustom.this.registerId;
                                LogUtils.newBuilderFrom("id add_ c2dm_registerid ==").append(IdPasswordSettingsCustom.this.registerId).toString();
                            }
                            // The listed models, which include 210 here, always save streamingType
                            // 0. For other models a checked toggle saves 0 and an unchecked one
                            // saves 1.
                            if (IdPasswordSettingsCustom.this.cameraData.model_id == 101 || IdPasswordSettingsCustom.this.cameraData.model_id == 102 || IdPasswordSettingsCustom.this.cameraData.model_id == 26 || IdPasswordSettingsCustom.this.cameraData.model_id == 26 || IdPasswordSettingsCustom.this.cameraData.model_id == 25 || IdPasswordSettingsCustom.this.cameraData.model_id == 24 || IdPasswordSettingsCustom.this.cameraData.model_id == 23 || IdPasswordSettingsCustom.this.cameraData.model_id == 132 || IdPasswordSettingsCustom.this.cameraData.model_id == 131 || IdPasswordSettingsCustom.this.cameraData.model_id == 133 || IdPasswordSettingsCustom.this.cameraData.model_id == 135 || IdPasswordSettingsCustom.this.cameraData.model_id == 136 || IdPasswordSettingsCustom.this.cameraData.model_id == 151 || IdPasswordSettingsCustom.this.cameraData.model_id == 152 || IdPasswordSettingsCustom.this.cameraData.model_id == 142 || IdPasswordSettingsCustom.this.cameraData.model_id == 141 || IdPasswordSettingsCustom.this.cameraData.model_id == 111 || IdPasswordSettingsCustom.this.cameraData.model_id == 112 || IdPasswordSettingsCustom.this.cameraData.model_id == 121 || IdPasswordSettingsCustom.this.cameraData.model_id == 110 || IdPasswordSettingsCustom.this.cameraData.model_id == 210) {
                                IdPasswordSettingsCustom.this.cameraData.streamingType = 0;
                            } else {
                                CameraData cameraInfo32 = IdPasswordSettingsCustom.this.cameraData;
                                int i2 = 1;
                                if (streamingType_idPasswd.isChecked()) {
                                    i2 = 0;
                                }
                                cameraInfo32.streamingType = i2;
                            }
                            IdPasswordSettingsCustom.this.cameraData.updateIcon = dynamicIconUpdate_idPasswd.isChecked() ? 1 : 0;
                            IdPasswordSettingsCustom.this.cameraData.support_sdCard = IdPasswordSettingsCustom.this.supportSdCard;
                            IdPasswordSettingsCustom.this.cameraData.save_admin = saveAdminAccount.isChecked() ? 1 : 0;
                            // With the toggle off, the admin account and password are cleared from
                            // the record. The admin text was still required above to get this far.
                            if (IdPasswordSettingsCustom.this.cameraData.save_admin != 1) {
                                IdPasswordSettingsCustom.this.cameraData.save_admin = 0;
                                IdPasswordSettingsCustom.this.cameraData.save_account = null;
                                IdPasswordSettingsCustom.this.cameraData.save_password = null;
                            }
                            // Starts at 1, so new cameras always get a storage file. When editing
                            // with an unchanged ID (case-insensitive), the existing one and its
                            // path are kept. Example: editing "123456789" to "987654321" deletes
                            // the file named 123456789, creates 987654321 and points path at it.
                            int shouldRecreateDirectory = 1;
                            if (IdPasswordSettingsCustom.this.isEditing) {
                                if (IdPasswordSettingsCustom.this.originalCamId.equalsIgnoreCase(IdPasswordSettingsCustom.this.cameraData.camId)) {
                                    shouldRecreateDirectory = 0;
                                } else {
                                    FileUtil.deleteFile(IdPasswordSettingsCustom.this.getFileStreamPath(IdPasswordSettingsCustom.this.originalCamId));
                                }
                            }
                            if (shouldRecreateDirectory != 0) {
                                // getFileStreamPath resolves the camId to a File in the app's
                                // private files directory. That path is stored in cameraData.path
                                // before mkdir is called.
                                File newCameraDirectory = IdPasswordSettingsCustom.this.getFileStreamPath(IdPasswordSettingsCustom.this.cameraData.camId);
                                IdPasswordSettingsCustom.this.cameraData.path = newCameraDirectory.toString();
                                newCameraDirectory.mkdir();
                            }
                            // The streaming type and icon update chosen above are kept.
                            // function_bits is reset to 7 zero bytes until the camera reports its
                            // own bits.
                            CameraData newCamInfo = IdPasswordSettingsCustom.this.cameraData;
                            if (newCamInfo != null) {
                                // homeId is set to the camera's own ID, and gallery use starts
                                // off.
                                newCamInfo.homeId = newCamInfo.camId;
                                newCamInfo.is_use_gallery = 0;
                                newCamInfo.function_bits = new byte[7];
                                // On success the same object is appended to the shared list, which
                                // is where the poll thread looks for it. A false result dismisses
                                // any loading dialog and shows the "already exists" message
                                // instead.
                                if (IdPasswordSettingsCustom.this.viewModel.addCamera(newCamInfo)) {
                                    IdPasswordSettingsCustom.this.shareData.camDataArrayList.add(IdPasswordSettingsCustom.this.cameraData);
                                    try {
                                        // The cancel listener is attached only when this call
                                        // shows the dialog.
                                        if (IdPasswordSettingsCustom.this.loadingDialog != null && !IdPasswordSettingsCustom.this.loadingDialog.isShowing()) {
                                            IdPasswordSettingsCustom.this.loadingDialog.show();
                                            IdPasswordSettingsCustom.this.loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {
                                                    if (IdPasswordSettingsCustom.this.loadingDialog.isShowing()) {
                                                        IdPasswordSettingsCustom.this.loadingDialog.dismiss();
                                                    }
                                                    IdPasswordSettingsCustom.this.isPolling = false;
                                                    IdPasswordSettingsCustom.this.pollCount = 5;
                                                    IdPasswordSettingsCustom.this.viewModel.deleteCamera(IdPasswordSettingsCustom.this.cameraData.camId);
                                                    IdPasswordSettingsCustom.this.shareData.camDataArrayList.remove(IdPasswordSettingsCustom.this.cameraData);
                                                    IdPasswordSettingsCustom.this.finish();
                                                }
                                            });
                                        }
                                    } catch (NullPointerException e) {
                                        // Failures while showing the dialog are swallowed, and the
                                        // polling below still starts.
                                        e.toString();
                                    } catch (IllegalArgumentException e2) {
                                        e2.toString();
                                    } catch (WindowManager.BadTokenException e7) {
                                        e7.toString();
                                    }
                                    IdPasswordSettingsCustom.this.message = new Message();
                                    // 0: camera answered, check the admin account; 1: control problem; 2: camera offline
                                    IdPasswordSettingsCustom.this.handler = new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            // Constructed inside the click handler on the UI
                                            // thread, so messages from the poll thread and the
                                            // retries below are processed there one at a time, in
                                            // order.
                                            switch (msg.what) {
                                                case 0:
                                                    final CameraData newCameraInfo3 = IdPasswordSettingsCustom.this.cameraData;
                                                    String clientModelID = newCameraInfo3.clientModelID;
                                                    // Runs one admin-count check for the record.
                                                    // onResult parses the reply with ResponseParser into
                                                    // typed fields and reads only the leading bytes of
                                                    // each field's value.
                                                    new CameraAdminCountTask(newCameraInfo3, 0, new CameraAdminCountTask.AdminCountCallback() {
                                                        @Override
                                                        public void onResult(byte[] data) {
                                                            String cameraId = "";
                                                            byte responseCode = 0;
                                                            byte failCode = 0;
                                                            boolean isFailCode = false;
                                                            for (ResponseField responseField : new ResponseParser(data).fields) {
                                                                ByteBuffer tmpByteBuffer = ByteBuffer.wrap(responseField.value);
                                                                switch (responseField.type) {
                                                                    case 1:
                                                                        if (tmpByteBuffer.hasRemaining()) {
                                                                            tmpByteBuffer.get();
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        if (tmpByteBuffer.hasRemaining()) {
                                                                            // Reads exactly nine bytes, the camId length,
                                                                            // decoded as UTF-8. The result is used only in the
                                                                            // log line below.
                                                                            byte[] camIdByteArray = new byte[9];
                                                                            tmpByteBuffer.get(camIdByteArray, 0, camIdByteArray.length);
                                                                            try {
                                                                                cameraId = new String(camIdByteArray, "UTF-8").intern();
                                                                            } catch (UnsupportedEncodingException e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                        break;
                                                                    case 9:
                                                                        if (tmpByteBuffer.hasRemaining()) {
                                                                            // responseCode keeps its starting 0 when no type 9
                                                                            // field arrives, and the check below treats 0 as
                                                                            // success.
                                                                            responseCode = tmpByteBuffer.get();
                                                                        }
                                                                        break;
                                                                    case 10:
                                                                        if (tmpByteBuffer.hasRemaining()) {
                                                                            failCode = tmpByteBuffer.get();
                                                                        }
                                                                        break;
                                                                    // A type 204 field only logs its bytes and raises
                                                                    // isFailCode. The reason itself comes from the type
                                                                    // 10 field.
                                                                    case 204:
                                                                        if (tmpByteBuffer.hasRemaining()) {
                                                                            LogUtils.appendBufferByte(tmpByteBuffer, LogUtils.newBuilderFrom("CameraFailReasonParseData: fail code = "));
                                                                            isFailCode = true;
                                                                        }
                                                                        break;
                                                                    case 221:
                                                                        if (responseField.length >= 4) {
                                                                            CameraInfoManager cim = CameraInfoManager.getInstance();
                                                                            // Fields of type 221 with at least four bytes are
                                                                            // passed whole to CameraInfoManager.
                                                                            cim.handleData(responseField.value);
                                                                        }
                                                                    default:
                                                                        LogUtils.newBuilderFrom("unknow type:").append(responseField.type).toString();
                                                                        break;
                                                                }
                                                            }
                                                            LogUtils.appendIntStringBool(LogUtils.newBuilderMixedParts("cameraId:", cameraId, " ,responseCode:", responseCode, " ,failReason:"), failCode, " ,hasFailCode:", isFailCode);
                                                            // Success dismisses the dialog, packs the final
                                                            // record under "CameraData" into resultIntent,
                                                            // returns RESULT_OK and finishes.
                                                            if (responseCode == 0) {
                                                                if (IdPasswordSettingsCustom.this.loadingDialog.isShowing()) {
                                                                    IdPasswordSettingsCustom.this.loadingDialog.dismiss();
                                                                }
                                                                // In manual-input mode no bundle came with the
                                                                // launch, so one is created here before the record
                                                                // is stored in it.
                                                                if (IdPasswordSettingsCustom.this.cameraBundle == null) {
                                                                    IdPasswordSettingsCustom.this.cameraBundle = new Bundle();
                                                                }
                                                                IdPasswordSettingsCustom.this.cameraBundle.putSerializable("CameraData", IdPasswordSettingsCustom.this.cameraData);
                                                                IdPasswordSettingsCustom.this.resultIntent.putExtras(IdPasswordSettingsCustom.this.cameraBundle);
                                                                IdPasswordSettingsCustom.this.setResult(Activity.RESULT_OK, IdPasswordSettingsCustom.this.resultIntent);
                                                                IdPasswordSettingsCustom.this.finish();
                                                            } else {
                                                                LogUtils.newBuilderFrom("onPostExecute checkCameraAdminCount:").append(IdPasswordSettingsCustom.this.adminCheckRetries).toString();
                                                                if (isFailCode) {
                                                                    boolean isSpecialError = false;
                                                                    // Fail codes 13 to 17 set the retries to 0 and show
                                                                    // the username error at once. The decrement below
                                                                    // then makes the value negative, which forces the
                                                                    // rollback with no retry.
                                                                    switch (failCode) {
                                                                        case 13:
                                                                        case 14:
                                                                        case 15:
                                                                        case 16:
                                                                        case 17:
                                                                            isSpecialError = true;
                                                                            IdPasswordSettingsCustom.this.adminCheckRetries = 0;
                                                                            break;
                                                                    }
                                                                    if (isSpecialError) {
                                                                        DialogBuilder alertBuilder = new DialogBuilder(IdPasswordSettingsCustom.this);
                                                                        alertBuilder.setMessage(R.string.usernameerror);
                                                                        alertBuilder.setCancelable(false);
                                                                        alertBuilder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                                                                        alertBuilder.hideCancelButton();
                                                                        alertBuilder.setTitle(R.string.error);
                                                                        alertBuilder.create();
                                                                        try {
                                                                            alertBuilder.show();
                                                                        } catch (Exception e2) {
                                                                        }
                                                                    } else if (IdPasswordSettingsCustom.this.adminCheckRetries == 1) {
                                                                        DialogBuilder alertBuilder2 = new DialogBuilder(IdPasswordSettingsCustom.this);
                                                                        alertBuilder2.setTitle(R.string.error);
                                                                        alertBuilder2.setMessageText(DeviceUtils.getErrorMessage(IdPasswordSettingsCustom.this.getResources(), failCode));
                                                                        alertBuilder2.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                                                                        alertBuilder2.hideCancelButton();
                                                                        alertBuilder2.create();
                                                                        alertBuilder2.show();
                                                                    }
                                                                } else if (IdPasswordSettingsCustom.this.adminCheckRetries == 1) {
                                                                    DialogBuilder alertBuilder3 = new DialogBuilder(IdPasswordSettingsCustom.this);
                                                                    if (failCode != 26) {
                                                                        alertBuilder3.setMessage(R.string.lvideo_camera_offline);
                                                                    } else {
                                                                        alertBuilder3.setMessage(R.string.usernameerror);
                                                                    }
                                                                    alertBuilder3.setCancelable(false);
                                                                    alertBuilder3.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                                                                    alertBuilder3.hideCancelButton();
                                                                    alertBuilder3.setTitle(R.string.error);
                                                                    alertBuilder3.create();
                                                                    try {
                                                                        alertBuilder3.show();
                                                                    } catch (Exception e4) {
                                                                    }
                                                                }
                                                                // Each failure uses up one attempt. Sending what 0
                                                                // again starts a fresh CameraAdminCountTask for the
                                                                // same record.
                                                                IdPasswordSettingsCustom.this.adminCheckRetries--;
                                                                if (IdPasswordSettingsCustom.this.adminCheckRetries > 0) {
                                                                    IdPasswordSettingsCustom.this.handler.sendEmptyMessage(0);
                                                                } else {
                                                                    // Out of attempts, the addition is rolled back but
                                                                    // the activity stays open, so the user can correct
                                                                    // the form and press OK again.
                                                                    if (IdPasswordSettingsCustom.this.loadingDialog.isShowing()) {
                                                                        IdPasswordSettingsCustom.this.loadingDialog.dismiss();
                                                                    }
                                                                    IdPasswordSettingsCustom.this.pollCount = 5;
                                                                    IdPasswordSettingsCustom.this.viewModel.deleteCamera(IdPasswordSettingsCustom.this.cameraData.camId);
                                                                    IdPasswordSettingsCustom.this.shareData.camDataArrayList.remove(IdPasswordSettingsCustom.this.cameraData);
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onStart() {
                                                        }
                                                    }).execute(new String[0]);
                                                    break;
                                                // Code 1 (the camera reported bits, but not bit 3)
                                                // and code 2 (nothing reported) both act only while
                                                // the loading dialog is showing. They stop polling,
                                                // roll back the addition and show their own message.
                                                // Once the dialog is gone, further messages of
                                                // either code do nothing.
                                                case 1:
                                                    try {
                                                        if (IdPasswordSettingsCustom.this.loadingDialog != null && IdPasswordSettingsCustom.this.loadingDialog.isShowing()) {
                                                            IdPasswordSettingsCustom.this.loadingDialog.dismiss();
                                                            IdPasswordSettingsCustom.this.isPolling = false;
                                                            IdPasswordSettingsCustom.this.pollCount = 5;
                                                            IdPasswordSettingsCustom.this.viewModel.deleteCamera(IdPasswordSettingsCustom.this.cameraData.camId);
                                                            IdPasswordSettingsCustom.this.shareData.camDataArrayList.remove(IdPasswordSettingsCustom.this.cameraData);
                                                            DialogBuilder alertbuilder = new DialogBuilder(IdPasswordSettingsCustom.this);
                                                            alertbuilder.setMessage(R.string.this_control_have_problem);
                                                            alertbuilder.setCancelable(false);
                                                            alertbuilder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                                                            alertbuilder.hideCancelButton();
                                                            alertbuilder.setTitle(R.string.error);
                                                            alertbuilder.create();
                                                            try {
                                                                alertbuilder.show();
                                                            } catch (Exception e5) {
                                                            }
                                                        }
                                                    } catch (NullPointerException e6) {
                                                        e6.toString();
                                                    } catch (IllegalArgumentException e7) {
                                                        e7.toString();
                                                    } catch (WindowManager.BadTokenException e8) {
                                                        e8.toString();
                                                    }
                                                    break;
                                                case 2:
                                                    try {
                                                        if (IdPasswordSettingsCustom.this.loadingDialog != null && IdPasswordSettingsCustom.this.loadingDialog.isShowing()) {
                                                            IdPasswordSettingsCustom.this.loadingDialog.dismiss();
                                                            IdPasswordSettingsCustom.this.isPolling = false;
                                                            IdPasswordSettingsCustom.this.pollCount = 5;
                                                            IdPasswordSettingsCustom.this.viewModel.deleteCamera(IdPasswordSettingsCustom.this.cameraData.camId);
                                                            IdPasswordSettingsCustom.this.shareData.camDataArrayList.remove(IdPasswordSettingsCustom.this.cameraData);
                                                            DialogBuilder alertbuilder2 = new DialogBuilder(IdPasswordSettingsCustom.this);
                                                            alertbuilder2.setMessage(R.string.lvideo_camera_offline);
                                                            alertbuilder2.setCancelable(false);
                                                            alertbuilder2.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                                                            alertbuilder2.hideCancelButton();
                                                            alertbuilder2.setTitle(R.string.error);
                                                            alertbuilder2.create();
                                                            try {
                                                                alertbuilder2.show();
                                                            } catch (Exception e9) {
                                                            }
                                                        }
                                                    } catch (NullPointerException e10) {
                                                        e10.toString();
                                                    } catch (IllegalArgumentException e11) {
                                                        e11.toString();
                                                    } catch (WindowManager.BadTokenException e12) {
                                                        e12.toString();
                                                    }
                                                    break;
                                            }
                                            super.handleMessage(msg);
                                        }
                                    };
                                    // Polls the camera list until the new camera reports in or the attempts run out
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Each round scans the shared list for the entered
                                            // camId. A match only counts once bit 3 (value 8) of
                                            // function_bits[1] is set. Example: 0x0C & 8 is 8, so
                                            // the camera is ready; 0x04 & 8 is 0, so polling
                                            // continues.
                                            while (IdPasswordSettingsCustom.this.isPolling) {
                                                try {
                                                    if (IdPasswordSettingsCustom.this.pollCount > 0) {
                                                        for (int i = 0; i < IdPasswordSettingsCustom.this.shareData.camDataArrayList.size(); i++) {
                                                            if (IdPasswordSettingsCustom.this.shareData.camDataArrayList.get(i).camId.equals(IdPasswordSettingsCustom.this.cameraData.camId)) {
                                                                String.format("model id = %d, cd.function_bits[1]= %d", Integer.valueOf(IdPasswordSettingsCustom.this.cameraData.model_id), Byte.valueOf(IdPasswordSettingsCustom.this.cameraData.function_bits[1]));
                                                                if (8 == (IdPasswordSettingsCustom.this.cameraData.function_bits[1] & 8)) {
                                                                    IdPasswordSettingsCustom.this.cameraData = new CameraData();
                                                                    // The instance from the shared list replaces the
                                                                    // local copy, so later reads of cameraData
                                                                    // (model_id, function_bits, the delete on failure)
                                                                    // see whatever the list holds for this camId. The
                                                                    // new CameraData() on the line before is
                                                                    // overwritten at once.
                                                                    IdPasswordSettingsCustom.this.cameraData = IdPasswordSettingsCustom.this.shareData.camDataArrayList.get(i);
                                                                    String.format("cd model id = %d", Integer.valueOf(IdPasswordSettingsCustom.this.cameraData.model_id));
                                                                    // The retry budget is reset before the first admin
                                                                    // check is posted as what 0.
                                                                    IdPasswordSettingsCustom.this.adminCheckRetries = 5;
                                                                    IdPasswordSettingsCustom.this.message = IdPasswordSettingsCustom.this.handler.obtainMessage();
                                                                    IdPasswordSettingsCustom.this.message.what = 0;
                                                                    IdPasswordSettingsCustom.this.message.sendToTarget();
                                                                    // Clearing isPolling ends the loop only after this
                                                                    // round completes. The sleep, one more query and the
                                                                    // pollCount decrement below still run.
                                                                    IdPasswordSettingsCustom.this.isPolling = false;
                                                                }
                                                                break;
                                                            }
                                                        }
                                                        // Rounds are one second apart, and each sends a
                                                        // fresh ID query through NewHomeListPage. Example:
                                                        // with pollCount 5, five queries go out over about
                                                        // five seconds before the budget is spent.
                                                        Thread.sleep(1000);
                                                        NewHomeListPage.sendCamIdQuery(IdPasswordSettingsCustom.this.cameraData.camId);
                                                        IdPasswordSettingsCustom.this.pollCount--;
                                                    } else if (IdPasswordSettingsCustom.this.cameraData.function_bits[1] > 0) {
                                                        IdPasswordSettingsCustom.this.message = IdPasswordSettingsCustom.this.handler.obtainMessage();
                                                        IdPasswordSettingsCustom.this.message.what = 1;
                                                        IdPasswordSettingsCustom.this.message.sendToTarget();
                                                    } else {
                                                        IdPasswordSettingsCustom.this.message = IdPasswordSettingsCustom.this.handler.obtainMessage();
                                                        IdPasswordSettingsCustom.this.message.what = 2;
                                                        IdPasswordSettingsCustom.this.message.sendToTarget();
                                                    }
                                                } catch (InterruptedException e) {
                                                    // An interrupted sleep is only printed, and the loop
                                                    // goes on while isPolling is true.
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }).start();
                                } else {
                                    try {
                                        if (IdPasswordSettingsCustom.this.loadingDialog != null && IdPasswordSettingsCustom.this.loadingDialog.isShowing()) {
                                            IdPasswordSettingsCustom.this.loadingDialog.dismiss();
                                        }
                                    } catch (NullPointerException e) {
                                        e.toString();
                                    } catch (IllegalArgumentException e2) {
                                        e2.toString();
                                    } catch (WindowManager.BadTokenException e7) {
                                        e7.toString();
                                    }
                                    DialogBuilder existsBuilder = new DialogBuilder(IdPasswordSettingsCustom.this);
                                    existsBuilder.setMessage(R.string.addcam_camid_already_exists);
                                    existsBuilder.setCancelable(false);
                                    existsBuilder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                                    existsBuilder.hideCancelButton();
                                    existsBuilder.setTitle(R.string.error);
                                    existsBuilder.create();
                                    try {
                                        existsBuilder.show();
                                    } catch (Exception e8) {
                                    }
                                }
                            }
                            return;
                        }
                        // Shown when the admin field is empty. The no-op listener only closes the
                        // dialog, and cancelable is set directly on the underlying
                        // AlertDialog.Builder when it exists.
                        DialogBuilder.DialogClickListener listener2 = (dialog, which) -> {
                        };
                        DialogBuilder alertBuilder2 = new DialogBuilder(IdPasswordSettingsCustom.this);
                        alertBuilder2.setMessage(R.string.authnotnull);
                        AlertDialog.Builder dialogBuilder = alertBuilder2.builder;
                        if (dialogBuilder != null) {
                            dialogBuilder.setCancelable(false);
                        }
                        alertBuilder2.setPositiveButton(R.string.ok, listener2);
                        alertBuilder2.hideCancelButton();
                        alertBuilder2.setTitle(R.string.error);
                        alertBuilder2.create();
                        try {
                            alertBuilder2.show();
                        } catch (Exception e2) {
                        }
                    }
                }
            }
        });
        Button cancel_button = (Button) findViewById(R.id.cancel_idPasswd);
        cancel_button.setSelected(true);
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard from all three input fields, then returns RESULT_CANCELED
                // with whichever intent resultIntent currently holds. Nothing is added or deleted
                // on this path.
                IdPasswordSettingsCustom.this.cameraNameEditText = (ClearableTransparentEditText) IdPasswordSettingsCustom.this.findViewById(R.id.cameraName_editText);
                imm.hideSoftInputFromWindow(IdPasswordSettingsCustom.this.cameraNameEditText.getWindowToken(), 0);
                IdPasswordSettingsCustom.this.camIdEditText = (ClearableTransparentEditText) IdPasswordSettingsCustom.this.findViewById(R.id.camId_editText);
                imm.hideSoftInputFromWindow(IdPasswordSettingsCustom.this.camIdEditText.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(IdPasswordSettingsCustom.this.passwordEditText.getWindowToken(), 0);
                IdPasswordSettingsCustom.this.setResult(Activity.RESULT_CANCELED, IdPasswordSettingsCustom.this.resultIntent);
                IdPasswordSettingsCustom.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != 1) {
            return;
        }
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.cameraNameEditText.editText.getWindowToken(), 0);
        this.resultIntent = new Intent();
        this.cameraBundle = new Bundle();
        this.cameraBundle.putSerializable("CameraData", this.cameraData);
        this.cameraBundle.putInt("Home", this.home);
        this.resultIntent.putExtras(this.cameraBundle);
        this.resultIntent.setClass(this, CameraTestActivity.class);
        startActivityForResult(this.resultIntent, 995);
    }

    @Override
    public void onStop() {
        // Only when the activity is finishing are the four fields emptied and the loading dialog
        // reference dropped. A stop without finishing keeps the form as it was.
        if (isFinishing()) {
            this.cameraNameEditText.editText.setText("");
            this.camIdEditText.editText.setText("");
            this.passwordEditText.editText.setText("");
            this.adminEditText.editText.setText("");
            this.loadingDialog = null;
            System.gc();
        }
        super.onStop();
    }
}
