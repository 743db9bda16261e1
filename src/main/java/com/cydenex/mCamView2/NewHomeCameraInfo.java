/*
 * Shows one camera's settings for editing and returns the edited CameraData to the activity that
 * started it, as a serialized "CameraData" extra with RESULT_OK. onCreate fills the name, id and
 * password fields and two toggles from the view model, hides or shows rows based on the camera's
 * function bits, and starts sub-screens for push, streaming, video and other settings. Each result
 * from those screens replaces cameraData in onActivityResult. Touching any field or toggle makes
 * updateButton visible, and that visibility marks unsaved edits. Saving from the system back key,
 * the on-screen back button or updateButton runs the same checks, writes the fields into
 * cameraData, renames its storage entry and finishes.
 */
package com.cydenex.mCamView2;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.zxing.WriterException;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.viewmodel.NewHomeCameraInfoViewModel;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.ByteUtils;
import unnamed.FileUtil;
import unnamed.DeviceUtils;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveShareData;

/**
 * Request codes 4 to 7 belong to the settings screens started from onCreate, and code 16 is the
 * add-camera result handled in onActivityResult.
 */
public class NewHomeCameraInfo extends FragmentActivity {
    /**
     * The admin account and password are copied from cameraData in onCreate. A save writes them
     * back only when saveAdminToggle is checked, and otherwise clears both fields in cameraData.
     */
    public String saveAccount;
    public String savePassword;
    public String allowedNamePattern = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
    /**
     * The watchers call matcher(...).matches(), so the whole added text must fit one alternative.
     * For example, "abc" and "Cam1" pass, while "!!x" fits none and is rejected.
     */
    public Pattern allowedNameMatcher = Pattern.compile(allowedNamePattern);
    /**
     * Set just before a watcher restores previousText. The setText call fires the watcher again,
     * and while this flag is true beforeTextChanged records nothing and onTextChanged only resets
     * the flag, so the restore is not checked again.
     */
    public boolean suppressTextWatcher;
    /**
     * Name field text captured in beforeTextChanged, used both to measure how many characters were
     * added and to undo a rejected paste.
     */
    public String previousText;
    public LoadingDialog loadingDialog;
    public InputMethodManager inputMethodManager;
    public Bundle bundle;
    /**
     * Selection end captured before a change, which is where the pasted text starts.
     */
    public int cursorPosition = 0;
    /**
     * Shared singleton that supplies the camera lists, the database add, update and delete calls,
     * and font setup.
     */
    public ZwaveShareData cameraManager = ZwaveShareData.instance();
    /**
     * camId as loaded in onCreate. A save compares the new camId with it and deletes the old
     * getFileStreamPath entry when they differ.
     */
    public String originalCamId = null;
    /**
     * Starts at 0. With 0, a save checks the name against cameras of the home given by
     * NewHomeMainPage.currentCamera. With 1, the back and update paths loop over camDataArrayList
     * but skip the name test.
     */
    public int cameraListMode = 0;
    /**
     * Camera being edited. Each sub-screen result replaces it, and every result intent this
     * activity sets carries it under "CameraData".
     */
    public CameraData cameraData;
    public ClearableEditText cameraNameEdit;
    public ClearableEditText camIdEdit;
    public ClearableEditText passwordEdit;
    public ToggleButton saveAdminToggle;
    public ToggleButton updateIconToggle;
    /**
     * Receives the extras in the request-16 success path before setResult and finish.
     */
    public Intent resultIntent;
    public RelativeLayout pushLayout;
    public RelativeLayout temperatureLayout;
    public View lineView;
    /**
     * Starts INVISIBLE. It becomes VISIBLE on the first touch of an edit field or click of a
     * toggle, and the back handlers read that as pending edits to ask about.
     */
    public Button updateButton;
    public NewHomeCameraInfoViewModel viewModel;

    public NewHomeCameraInfo() {
    }


    /**
     * A back press with no pending edits returns the current cameraData at once. With pending
     * edits, it asks whether to save first.
     */
    public void onBackPressed() {

        // No visible updateButton means nothing was touched, so the unchanged cameraData goes back
        // with RESULT_OK through the default back handling.
        if (this.updateButton == null || this.updateButton.getVisibility() != View.VISIBLE) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", this.cameraData);
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);
            super.onBackPressed();
            return;
        }



        // The dialog is not cancelable, so it closes only through Yes or No. No finishes without
        // calling setResult on this path.
        new AlertDialogiOSLike(this)
                .setMessage(R.string.do_you_want_save)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        // Only the length is tested here. The numeric input type set in onCreate
                        // limits what can be typed. An 8-character id such as "12345678" is
                        // rejected.
                        if (camIdEdit.getText().length() <= 0 || camIdEdit.getText().length() < 9) {
                            // Each failed check shows an error dialog and returns. The activity
                            // and the typed values stay as they are, so the user can correct and
                            // press back again. An exception from show() is ignored.
                            DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.camId_must_be_9_digits_long_numeric_value, false, R.string.ok, null);
                            chooseDialog.setTitle(R.string.error);
                            chooseDialog.create();
                            try {
                                chooseDialog.show();
                            } catch (Exception ex) {
                                //  do nothing
                            }
                            return;
                        }
                        if (cameraNameEdit.getText().length() <= 0) {
                            DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.cameraName_cannot_be_null, false, R.string.ok, null);
                            chooseDialog.setTitle(R.string.error);
                            chooseDialog.create();
                            try {
                                chooseDialog.show();
                            } catch (Exception ex) {
                                //  do nothing
                            }
                            return;
                        }

                        // Names of 1 to 20 characters pass. "Front door camera 01" is exactly 20
                        // and passes, and one more character fails.
                        if (cameraNameEdit.getText().length() > 20) {
                            DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.cameraNameExceedsMaxLength, false, R.string.ok, null);
                            chooseDialog.setTitle(R.string.error);
                            chooseDialog.create();
                            try {
                                chooseDialog.show();
                            } catch (Exception ex) {
                                //  do nothing
                            }
                            return;
                        }


                        // Guards the name field against pasted text. A change that adds two or
                        // more characters is checked against allowedNameMatcher, and the field
                        // reverts to its earlier text if the check fails. Single typed characters
                        // are never checked.
                        TextWatcher textWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                if (!suppressTextWatcher) {
                                    // The selection end before the edit is the insertion point, so
                                    // pasted text starts at cursorPosition.
                                    cursorPosition = cameraNameEdit.getSelectionEnd();
                                    previousText = s.toString();
                                }
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (!suppressTextWatcher) {
                                    int length = s.toString().length();
                                    // A typed character gives add = 1 and a deletion gives a
                                    // negative value, so neither is checked. A paste or
                                    // multi-character replacement gives 2 or more.
                                    int add = length - previousText.length();

                                    if (add >= 2) {
                                        // The substring runs from the old cursor to the end of the
                                        // text, so any text after the insertion point is checked
                                        // too. With "Cam", the cursor at 1 and "xy" pasted, the
                                        // text becomes "Cxyam" and "xyam" is matched.
                                        String addedText = s.toString().substring(cursorPosition, length);

                                        Matcher allowedNameEdit = allowedNameMatcher.matcher(addedText);

                                        // With previousText "Cam", the cursor at 3 and "!!x"
                                        // pasted, add is 3 and "!!x" fits no alternative, so the
                                        // field goes back to "Cam".
                                        if (!allowedNameEdit.matches()) {
                                            suppressTextWatcher = true;
                                            // setText re-enters this watcher. The flag set just
                                            // above makes that nested call skip the check and
                                            // clear the flag.
                                            cameraNameEdit.setText(previousText);
                                            cameraNameEdit.invalidate();

                                        }
                                    }
                                } else {
                                    // Reached from the nested call caused by the restore. Clearing
                                    // the flag here re-arms checking for the next user edit.
                                    suppressTextWatcher = false;
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable edit) {
                            }
                        };


                        // Passwords must be 1 to 18 characters, checked as two separate rules with
                        // separate messages.
                        if (passwordEdit.getText().length() <= 0) {
                            DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.password_cannot_be_null, false, R.string.ok, null);
                            chooseDialog.setTitle(R.string.error);
                            chooseDialog.create();
                            try {
                                chooseDialog.show();
                            } catch (Exception ex) {
                                //  do nothing
                            }
                            return;
                        }

                        if (passwordEdit.getText().length() > 18) {
                            DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.Max_password_length_is_18, false, R.string.ok, null);
                            chooseDialog.setTitle(R.string.error);
                            chooseDialog.create();
                            try {
                                chooseDialog.show();
                            } catch (Exception ex) {
                                //  do nothing
                            }
                            return;
                        }


                        // The paste guard is attached only once every length check has passed.
                        cameraNameEdit.addTextWatcher(textWatcher);
                        // Hides the keyboard before the remaining checks and the finish.
                        inputMethodManager.hideSoftInputFromWindow(cameraNameEdit.getWindowToken(), 0);

                        // Runs only when the id was changed. Keeping "123456789" skips the lookup.
                        // Changing it to an id that viewModel.hasCamera reports as known shows the
                        // "already exists" error.
                        if (cameraData.camId.equals(camIdEdit.getText()) == false && viewModel.hasCamera(camIdEdit.getText())) {
                            DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.addcam_camid_already_exists, false, R.string.ok, null);
                            chooseDialog.setTitle(R.string.error);
                            chooseDialog.create();
                            try {
                                chooseDialog.show();
                            } catch (Exception ex) {
                                //  do nothing
                            }
                            return;
                        }
                        // The comparison ignores case. A match against the camera's own stored
                        // name is allowed by the second condition. With cameraData.name "Door" and
                        // "Yard" on the same home, "door" passes and "YARD" is rejected.
                        if (cameraListMode == 0) {
                            for (CameraData data : cameraManager.getCameraListForHome(NewHomeMainPage.currentCamera.camId)) {
                                if (cameraNameEdit.getText().toString().equalsIgnoreCase(data.name)
                                        && !cameraNameEdit.getText().toString().equalsIgnoreCase(cameraData.name)) {
                                    DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.camera_name_can_not_be_the_same, false, R.string.ok, null);
                                    chooseDialog.setTitle(R.string.error);
                                    chooseDialog.create();
                                    try {
                                        chooseDialog.show();
                                    } catch (Exception ex) {
                                        //  do nothing
                                    }
                                    // The name field is emptied after the error, and updateButton
                                    // stays visible, so the next back press asks again.
                                    cameraNameEdit.setText("");
                                    return;
                                }
                            }
                        }

                        // From here on cameraData is changed in place, after every check has
                        // passed.
                        cameraData.camId = camIdEdit.getText().toString();
                        cameraData.name = cameraNameEdit.getText().toString();
                        // Like the other two save paths, this one checks above that the new camId
                        // is free and that the name differs from other cameras on the same home.
                        String strTemp = passwordEdit.getText();
                        // Guards against a null field value so that cameraData.password is never
                        // null after a save.
                        if (strTemp == null) {
                            strTemp = "";
                        }
                        cameraData.password = strTemp;

                        // When a push token exists, it overwrites registerId on every save.
                        // Without one, the stored registerId is kept.
                        if (SplashScreen.pushToken != null) {
                            cameraData.registerId = SplashScreen.pushToken;

                            ViewHelper.concatTwoStrings("id add_ c2dm_registerid ==", SplashScreen.pushToken);
                        }
                        // The toggles are stored as 1 or 0, and support_sdCard is forced to 1 on
                        // every save.
                        cameraData.updateIcon = updateIconToggle.isChecked() ? 1 : 0;

                        cameraData.support_sdCard = 1;
                        cameraData.save_admin = saveAdminToggle.isChecked() ? 1 : 0;
                        // When checked, the admin credentials loaded in onCreate are written back
                        // unchanged. When unchecked, both are cleared to null along with the flag.
                        if (cameraData.save_admin == 1) {
                            cameraData.save_account = saveAccount;
                            cameraData.save_password = savePassword;
                        } else {
                            cameraData.save_admin = 0;
                            cameraData.save_account = null;
                            cameraData.save_password = null;
                        }

                        // On an id change, the getFileStreamPath entry named after the old id is
                        // deleted. The entry for the new id is then set up below.
                        if (!originalCamId.equals(cameraData.camId))
                            FileUtil.deleteFile(NewHomeCameraInfo.this.getFileStreamPath(originalCamId));

                        // cameraData.path always follows the current camId. mkdir's return value
                        // is ignored, so a folder that already exists is fine.
                        File camDataFolder = NewHomeCameraInfo.this.getFileStreamPath(cameraData.camId);
                        cameraData.path = camDataFolder.toString();

                        camDataFolder.mkdir();

                        // The caller gets the saved camera under the same "CameraData" key used by
                        // every other result of this activity.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(
                                "CameraData",
                                cameraData);
                        intent.putExtras(bundle);

                        setResult(RESULT_OK, intent);
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    // Leaves without saving. The edited fields are never copied into cameraData,
                    // and no setResult is made on this path.
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }


    /**
     * Wires every view and listener, loads the camera when extras are present, and applies the
     * function-bit rules. updateButton is made INVISIBLE last, so the loading above does not count
     * as an edit.
     */
    public void onCreate(Bundle savedInstState) {
        super.onCreate(savedInstState);
        setContentView(R.layout.new_home_camera_info);

        Typeface tfRegular = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup fontViewGroup = (ViewGroup) this.findViewById(R.id.relayout);

        // Applies the typeface from DeviceUtils to every view under the root layout.
        cameraManager.setFont(fontViewGroup, DeviceUtils.loadTypeface(this.getAssets()));

        // A ViewModel from ViewModelProviders is scoped to this activity and kept across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(NewHomeCameraInfoViewModel.class);
        // Sets a static flag on NewHomeListPage as soon as this screen is created.
        NewHomeListPage.skipNetworkCheck = true;

        this.temperatureLayout = this.findViewById(R.id.temperature_layout);
        this.lineView = this.findViewById(R.id.line);
        this.cameraNameEdit = this.findViewById(R.id.cameraName_editText);
        this.camIdEdit = this.findViewById(R.id.camId_editText);
        this.passwordEdit = this.findViewById(R.id.password_editText);
        // Masks the password as it is shown and typed.
        this.passwordEdit.setTransformationMethod(new PasswordTransformationMethod());



        // Each listener returns false so the edit field still gets the touch for focus and cursor
        // placement. updateButton is only assigned further down, but touches arrive after onCreate
        // has returned.
        this.cameraNameEdit.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateButton.setVisibility(View.VISIBLE);
                return false;
            }
        });
        this.camIdEdit.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateButton.setVisibility(View.VISIBLE);
                return false;
            }
        });
        this.passwordEdit.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateButton.setVisibility(View.VISIBLE);
                return false;
            }
        });
        this.saveAdminToggle = this.findViewById(R.id.sava_admin_account_tb);
        this.updateIconToggle = this.findViewById(R.id.dynamicIconUpdateBtn_idPasswd);

        // Any click on either toggle counts as an edit, even one that flips it back to its loaded
        // state.
        this.saveAdminToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                updateButton.setVisibility(View.VISIBLE);
            }
        });
        this.updateIconToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                updateButton.setVisibility(View.VISIBLE);
            }
        });

        this.inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard on entry. When extras are present, it is hidden again from the
        // name field below.
        this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        RelativeLayout streamingLayout = this.findViewById(R.id.streamingType_idPasswd_layout);
        this.findViewById(R.id.View04);


        // Without launch extras, cameraData stays null, and the feature-bit check later in
        // onCreate is skipped.
        if (this.getIntent().getExtras() != null) {
            // The camera comes from the view model, not from the extras themselves. The extras
            // only decide whether a camera is loaded.
            this.cameraData = viewModel.getCameraInfo3();
            // Recorded before any edit so a later save can detect a renamed id.
            this.originalCamId = this.cameraData.camId;
            this.inputMethodManager.hideSoftInputFromWindow(this.cameraNameEdit.getWindowToken(), 0);
            this.originalCamId = this.cameraData.camId;
            this.cameraNameEdit.setText(this.cameraData.name);
            this.camIdEdit.setText(this.cameraData.camId);
            // A number keyboard for the id field. The 9 passed to setFilters matches the
            // nine-character length the save paths require.
            this.camIdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.camIdEdit.setFilters(9);
            // A null stored password shows as an empty field, which a save will then reject as
            // empty.
            this.passwordEdit.setText(this.cameraData.password == null ? "" : this.cameraData.password);
            // Kept in fields because the admin credentials have no edit field here. A save writes
            // them back only when saveAdminToggle is checked.
            this.saveAccount = this.cameraData.save_account;
            this.savePassword = this.cameraData.save_password;

            // Only the value 1 checks a toggle. Any other value, 0 or otherwise, leaves it
            // unchecked.
            if (1 == this.cameraData.updateIcon) {
                this.updateIconToggle.setChecked(true);
            } else {
                this.updateIconToggle.setChecked(false);
            }

            if (1 == this.cameraData.save_admin) {
                this.saveAdminToggle.setChecked(true);
            } else {
                this.saveAdminToggle.setChecked(false);
            }
        }



        // The export row starts hidden, though its click handler is still attached below.
        View exportLayout = findViewById(R.id.export_qrcode_layout);
        exportLayout.setVisibility(View.GONE);
        findViewById(R.id.export_qrcode_layout).setOnClickListener((view) -> {
            Bitmap exportImg = null;
            try {
                // A WriterException is printed and leaves exportImg null, in which case no dialog
                // appears.
                exportImg = ByteUtils.createQrCode(this.cameraData);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            if (exportImg != null){
                View rootView = LayoutInflater.from(this).inflate(R.layout.trans_gateway_qrcode_layout, null);
                ImageView qrcode = rootView.findViewById(R.id.main_img);
                qrcode.setImageBitmap(exportImg);
                // With name "Door" and id "123456789", the message reads as the camera_name label,
                // ": Door", a new line, the camera and camId labels, then ": 123456789".
                String s1 = getResources().getString(R.string.camera_name);
                String s2 = ":" + " " + this.cameraData.name + "\n";
                String s3 = getResources().getString(R.string.camera_small_letter) + " " + getResources().getString(R.string.camId_label);
                String s4 = ":" + " " + this.cameraData.camId;
                // The dialog shows the inflated layout holding the QR bitmap, plus the text
                // message. OK only closes it.
                DialogBuilder chooseDialog = new DialogBuilder(NewHomeCameraInfo.this);
                chooseDialog.setView(rootView);
                chooseDialog.setTitle(R.string.export_qrcode);
                chooseDialog.setMessage(s1+s2+s3+s4);
                chooseDialog.setPositiveButton(R.string.ok, (DialogBuilder.OnClickListener) null);
                chooseDialog.create();
                chooseDialog.show();
            }
        });

        // The on-screen back button follows the same decision as onBackPressed, but its save
        // checks the id for duplicates before the length checks.
        Button backBtn = (Button) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A visible updateButton means pending edits, so the user is asked whether to save
                // them.
                if (updateButton.getVisibility() == View.VISIBLE) {
                    new AlertDialogiOSLike(NewHomeCameraInfo.this)
                            .setMessage(R.string.do_you_want_save)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {


                                    // The duplicate-id test comes first on this path. A changed id
                                    // that already exists is reported before its length is
                                    // checked.
                                    if (cameraData.camId.equals(camIdEdit.getText()) == false && viewModel.hasCamera(camIdEdit.getText())) {
                                        DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.addcam_camid_already_exists, false, R.string.ok, null);
                                        chooseDialog.setTitle(R.string.error);
                                        chooseDialog.create();
                                        try {
                                            chooseDialog.show();
                                        } catch (Exception ex) {
                                            //  do nothing
                                        }
                                        return;

                                    }


                                    // The paste guard is built only after the length checks pass,
                                    // and it uses the same logic as in onBackPressed.
                                    TextWatcher textWatcher = null;


                                    // Ids shorter than nine characters are rejected. An empty
                                    // field falls under the same message.
                                    if (camIdEdit.getText().length() <= 0 || camIdEdit.getText().length() < 9) {
                                        DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.camId_must_be_9_digits_long_numeric_value, false, R.string.ok, null);
                                        chooseDialog.setTitle(R.string.error);
                                        chooseDialog.create();
                                        try {
                                            chooseDialog.show();
                                        } catch (Exception ex) {
                                            //  do nothing
                                        }
                                        return;
                                    }

                                    if (cameraNameEdit.getText().length() <= 0) {
                                        DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.cameraName_cannot_be_null, false, R.string.ok, null);
                                        chooseDialog.setTitle(R.string.error);
                                        chooseDialog.create();
                                        try {
                                            chooseDialog.show();
                                        } catch (Exception ex) {
                                            //  do nothing
                                        }
                                        return;
                                    }

                                    // The same 20-character upper limit as the other save paths.
                                    if (cameraNameEdit.getText().length() > 20) {
                                        DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.cameraNameExceedsMaxLength, false, R.string.ok, null);
                                        chooseDialog.setTitle(R.string.error);
                                        chooseDialog.create();
                                        try {
                                            chooseDialog.show();
                                        } catch (Exception ex) {
                                            //  do nothing
                                        }
                                        return;
                                    }


                                    // Records the text and cursor before each change. Pastes of
                                    // two or more characters that do not fully match
                                    // allowedNameMatcher are undone, and the suppress flag skips
                                    // the nested change caused by the undo.
                                    textWatcher = new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            if (!suppressTextWatcher) {
                                                cursorPosition = cameraNameEdit.getSelectionEnd();
                                                previousText = s.toString();
                                            }
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            if (!suppressTextWatcher) {
                                                int length = s.toString().length();
                                                int add = length - previousText.length();
                                                if (add >= 2) {
                                                    // Checks from the old cursor to the end of the text,
                                                    // so text after the insertion point is included in
                                                    // the match.
                                                    String addedText = s.toString().substring(cursorPosition, length);
                                                    Matcher allowedNameEdit = allowedNameMatcher.matcher(addedText);

                                                    if (!allowedNameEdit.matches()) {
                                                        suppressTextWatcher = true;
                                                        cameraNameEdit.setText(previousText);
                                                        cameraNameEdit.invalidate();
                                                    }
                                                }
                                            } else {
                                                suppressTextWatcher = false;
                                            }
                                        }

                                        @Override
                                        public void afterTextChanged(Editable edit) {
                                        }
                                    };

                                    // Passwords must be 1 to 18 characters long.
                                    if (passwordEdit.getText().length() <= 0) {
                                        DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.password_cannot_be_null, false, R.string.ok, null);
                                        chooseDialog.setTitle(R.string.error);
                                        chooseDialog.create();
                                        try {
                                            chooseDialog.show();
                                        } catch (Exception ex) {
                                            //  do nothing
                                        }
                                        return;
                                    }

                                    if (passwordEdit.getText().length() > 18) {
                                        DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.Max_password_length_is_18, false, R.string.ok, null);
                                        chooseDialog.setTitle(R.string.error);
                                        chooseDialog.create();
                                        try {
                                            chooseDialog.show();
                                        } catch (Exception ex) {
                                            //  do nothing
                                        }
                                        return;
                                    }


                                    // The paste guard is attached only after every field check has
                                    // passed.
                                    cameraNameEdit.addTextWatcher(textWatcher);
                                    inputMethodManager.hideSoftInputFromWindow(cameraNameEdit.getWindowToken(), 0);


                                    // Mode 0 uses the cameras of the current home, and any other
                                    // mode uses the full shared list.
                                    ArrayList<CameraData> currentCameraList;
                                    if (cameraListMode == 0) {
                                        currentCameraList = cameraManager.getCameraListForHome(NewHomeMainPage.currentCamera.camId);
                                    } else {
                                        currentCameraList = cameraManager.camDataArrayList;
                                    }

                                    // In mode 1 the size and the elements both come from
                                    // camDataArrayList, so index and bound always refer to the
                                    // same list.
                                    int size;
                                    if (1 == cameraListMode) {
                                        size = cameraManager.camDataArrayList.size();
                                    } else {
                                        size = currentCameraList.size();
                                    }
                                    for (int i = 0; i < size; i++) {
                                        CameraData data;
                                        if (1 == cameraListMode) {
                                            data = cameraManager.camDataArrayList.get(i);
                                        } else {
                                            data = currentCameraList.get(i);
                                        }

                                        // The name test applies only in mode 0. In mode 1 the loop
                                        // runs but never rejects. A case-insensitive match against
                                        // this camera's own stored name is allowed.
                                        if ((cameraListMode == 0)
                                                && cameraNameEdit.getText().toString().equalsIgnoreCase(data.name)
                                                && !cameraNameEdit.getText().toString().equalsIgnoreCase(cameraData.name)) {
                                            DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.camera_name_can_not_be_the_same, false, R.string.ok, null);
                                            chooseDialog.setTitle(R.string.error);
                                            chooseDialog.create();
                                            try {
                                                chooseDialog.show();
                                            } catch (Exception ex) {
                                                //  do nothing
                                            }
                                            // The name is cleared after a duplicate is found, and
                                            // the activity stays open.
                                            cameraNameEdit.setText("");
                                            return;
                                        }
                                    }
                                    cameraData.camId = camIdEdit.getText();
                                    cameraData.name = cameraNameEdit.getText();
                                    // A null field value becomes "", so the stored password is
                                    // never null after a save.
                                    String strTemp = passwordEdit.getText();
                                    if (strTemp == null) {
                                        strTemp = "";
                                    }
                                    cameraData.password = strTemp;

                                    // The latest push token, when there is one, replaces
                                    // registerId.
                                    if (SplashScreen.pushToken != null) {
                                        cameraData.registerId = SplashScreen.pushToken;
                                        ViewHelper.concatTwoStrings("id add_ c2dm_registerid ==", SplashScreen.pushToken);
                                    }
                                    cameraData.updateIcon = updateIconToggle.isChecked() ? 1 : 0;

                                    cameraData.support_sdCard = 1;
                                    // Unchecked clears the admin credentials. Checked restores the
                                    // values loaded in onCreate.
                                    cameraData.save_admin = saveAdminToggle.isChecked() ? 1 : 0;
                                    if (cameraData.save_admin == 1) {
                                        cameraData.save_account = saveAccount;
                                        cameraData.save_password = savePassword;
                                    } else {
                                        cameraData.save_admin = 0;
                                        cameraData.save_account = null;
                                        cameraData.save_password = null;
                                    }

                                    // A renamed id drops the storage entry of the old id before
                                    // the entry for the new id is made.
                                    if (!originalCamId.equals(cameraData.camId)) {
                                        FileUtil.deleteFile(getFileStreamPath(originalCamId));
                                    }
                                    // The path is rebuilt from the new camId, and its folder is
                                    // created if missing.
                                    File camDataFolder = NewHomeCameraInfo.this.getFileStreamPath(cameraData.camId);
                                    cameraData.path = camDataFolder.toString();

                                    camDataFolder.mkdir();

                                    Intent intent = new Intent();
                                    // Assigns the shared bundle field rather than a local, then
                                    // returns the saved camera to the caller.
                                    bundle = new Bundle();
                                    bundle.putSerializable(
                                            "CameraData",
                                            cameraData);
                                    intent.putExtras(bundle);
                                    setResult(RESULT_OK, intent);
                                    finish();

                                }
                            })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // No saves nothing and sets no result before finishing.
                                    finish();
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    // Without pending edits, the current cameraData, including any changes from
                    // sub-screens, goes back with RESULT_OK.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CameraData", cameraData);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });


        this.pushLayout = this.findViewById(R.id.push_layout);
        // Opens the push notification settings. Request code 7 sends the result to the push branch
        // of onActivityResult, which also writes the camera to the database.
        Button pushBtn = this.findViewById(R.id.push_bt);
        pushBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cameraData);
                intent.putExtras(bundle);
                intent.setClass(NewHomeCameraInfo.this, PushNotification.class);

                String strTemp = "push event  ===" + cameraData.push_event;

                startActivityForResult(intent, 7);

            }

        });

        // Opens MobileSettings with request code 6. The returned camera simply replaces
        // cameraData.
        Button streamBtn = this.findViewById(R.id.stream_bt);
        streamBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cameraData);
                intent.putExtras(bundle);
                String strTemp = "selectedCD.streamingType" + cameraData.streamingType;

                bundle.putSerializable("CameraData", cameraData);
                intent.setClass(NewHomeCameraInfo.this, MobileSettings.class);
                intent.putExtras(bundle);

                startActivityForResult(intent, 6);

            }

        });

        // Opens VideoSettings with request code 5, handled like codes 6 and 4.
        Button videoBtn = this.findViewById(R.id.video_bt);
        videoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cameraData);
                intent.putExtras(bundle);
                intent.setClass(NewHomeCameraInfo.this, VideoSettings.class);
                startActivityForResult(intent, 5);

            }

        });

        // Opens OtherSettings with request code 4. Its result replaces cameraData.
        Button cameraBtn = this.findViewById(R.id.camera_bt);
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cameraData);
                intent.putExtras(bundle);
                intent.setClass(NewHomeCameraInfo.this, OtherSettings.class);
                startActivityForResult(intent, 4);
            }

        });


        // The button is hidden at once. If shown, it would start TemperatureChart without asking
        // for a result.
        Button temperatureBtn = this.findViewById(R.id.temperature_bt);
        temperatureBtn.setVisibility(View.GONE);
        temperatureBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cameraData);
                intent.putExtras(bundle);
                intent.setClass(NewHomeCameraInfo.this, TemperatureChart.class);
                startActivity(intent);
            }

        });


        // Feature flags are read only when a camera was loaded and has function bits. Otherwise
        // every row keeps its layout visibility.
        if (this.cameraData != null && this.cameraData.function_bits != null) {
            String strTemp = null;
            // The format reads indices 0 to 6, so function_bits needs at least seven entries when
            // it is not null.
            strTemp = String.format(
                    "cd function bits = [%s] [%s] [%s] [%s] [%s] [%s] [%s]",
                    this.cameraData.function_bits[0],
                    this.cameraData.function_bits[1],
                    this.cameraData.function_bits[2],
                    this.cameraData.function_bits[3],
                    this.cameraData.function_bits[4],
                    this.cameraData.function_bits[5],
                    this.cameraData.function_bits[6]);

            // Branches on the low bits of function_bits[0], tested in order. A value of 7 or 15
            // hides the push row only when NewHomeListPage.pendingUsername is set. So does 3. A
            // value of 1 or 5 hides it unconditionally. A value of 2 leaves it visible.
            if ((7 == (this.cameraData.function_bits[0] & 0x7))
                    || (15 == (this.cameraData.function_bits[0] & 0xf))) {
                if (NewHomeListPage.pendingUsername != null) {
                    if (this.pushLayout != null) {
                        this.pushLayout.setVisibility(View.GONE);
                    }
                }

            } else if (3 == (this.cameraData.function_bits[0] & 0x3)) {
                // Reached when the low two bits are set but bit 2 is clear, for example a value of
                // 3 or 11.
                if (NewHomeListPage.pendingUsername != null) {
                    if (this.pushLayout != null) {
                        this.pushLayout.setVisibility(View.GONE);
                    }
                }

            } else if (1 == (this.cameraData.function_bits[0] & 0x1)) {
                // Reached when bit 0 is set but bit 1 is clear, for example 1, 5 or 9. The push
                // row is hidden whatever pendingUsername holds.
                if (this.pushLayout != null) {
                    this.pushLayout.setVisibility(View.GONE);
                }
            }


            if (this.cameraData.support_sdCard == 1) {
                if (1 != (this.cameraData.function_bits[0] & 0x1)) {

                } else {

                }

            }


            // When bit 0 of function_bits[1] is clear, the temperature row and its separator line
            // are removed.
            if (1 != (this.cameraData.function_bits[1] & 0x1)) {
                this.temperatureLayout.setVisibility(View.GONE);
                this.lineView.setVisibility(View.GONE);
            }


            // Only when all four low bits of function_bits[0] are set, as in 15, 31 or 47, is
            // sd-card deletion marked as supported.
            if (15 == (this.cameraData.function_bits[0] & 0xF)) {
                this.cameraData.support_sd_card_delete = 1;
            }

            // DropBox is marked when bit 1 of function_bits[1] is set or when the value shifted
            // right by two equals 1. For example, 2 and 5 both qualify, while 12 does not, since
            // 12 & 2 is 0 and 12 >> 2 is 3.
            if ((2 == (this.cameraData.function_bits[1] & 0x2)) || (1 == (this.cameraData.function_bits[1] >> 2))) {
                this.cameraData.support_DropBox = 1;
            }
            // Bit 2 of function_bits[1] marks 1280x800 support, so 12 qualifies. These flags
            // change only the in-memory cameraData, which travels back with the next result.
            if (4 == (this.cameraData.function_bits[1] & 0x4)) {
                this.cameraData.support_1280_800 = 1;
            }


        }


        // Hidden at the end of setup, so loading values into the fields does not count as an edit.
        this.updateButton = this.findViewById(R.id.update_btn);
        this.updateButton.setVisibility(View.INVISIBLE);


        // Saves directly without asking. It runs the same checks in the same order as the
        // on-screen back button, then returns the camera and finishes.
        this.updateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                TextWatcher textWatcher = null;

                // A changed id that viewModel.hasCamera already knows is rejected first. An
                // unchanged id skips the lookup.
                if (cameraData.camId.equals(camIdEdit.getText()) == false && viewModel.hasCamera(camIdEdit.getText())) {
                    DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.addcam_camid_already_exists, false, R.string.ok, null);
                    chooseDialog.setTitle(R.string.error);
                    chooseDialog.create();
                    try {
                        chooseDialog.show();
                    } catch (Exception ex) {
                        //  do nothing
                    }
                    return;

                }

                // The nine-character minimum follows the duplicate test on this path.
                if (camIdEdit.getText().length() <= 0 || camIdEdit.getText().length() < 9) {
                    DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.camId_must_be_9_digits_long_numeric_value, false, R.string.ok, null);
                    chooseDialog.setTitle(R.string.error);
                    chooseDialog.create();
                    try {
                        chooseDialog.show();
                    } catch (Exception ex) {
                        //  do nothing
                    }
                    return;
                }
                if (cameraNameEdit.getText().length() <= 0) {
                    DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.cameraName_cannot_be_null, false, R.string.ok, null);
                    chooseDialog.setTitle(R.string.error);
                    chooseDialog.create();
                    try {
                        chooseDialog.show();
                    } catch (Exception ex) {
                        //  do nothing
                    }
                    return;
                }

                // Names longer than 20 characters are rejected.
                if (cameraNameEdit.getText().length() > 20) {
                    DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.cameraNameExceedsMaxLength, false, R.string.ok, null);
                    chooseDialog.setTitle(R.string.error);
                    chooseDialog.create();
                    try {
                        chooseDialog.show();
                    } catch (Exception ex) {
                        //  do nothing
                    }
                    return;
                }


                // The same paste guard as the other paths: pastes of two or more characters that
                // do not fully match the name pattern are undone.
                textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        if (!suppressTextWatcher) {
                            cursorPosition = cameraNameEdit.getSelectionEnd();
                            previousText = s.toString();
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!suppressTextWatcher) {
                            int length = s.toString().length();
                            int add = length - previousText.length();
                            if (add >= 2) {
                                // Takes the text from the cursor position recorded in
                                // beforeTextChanged to the end of the field.
                                String addedText = s.toString().substring(cursorPosition, length);
                                Matcher allowedNameEdit = allowedNameMatcher.matcher(addedText);
                                if (!allowedNameEdit.matches()) {
                                    suppressTextWatcher = true;
                                    cameraNameEdit.setText(previousText);
                                    cameraNameEdit.invalidate();
                                }
                            }
                        } else {
                            suppressTextWatcher = false;
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable edit) {
                    }
                };

                // An empty password stops the save.
                if (passwordEdit.getText().length() <= 0) {
                    DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.password_cannot_be_null, false, R.string.ok, null);
                    chooseDialog.setTitle(R.string.error);
                    chooseDialog.create();
                    try {
                        chooseDialog.show();
                    } catch (Exception ex) {
                        //  do nothing
                    }
                    return;
                }

                // Passwords longer than 18 characters stop the save.
                if (passwordEdit.getText().length() > 18) {
                    DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.Max_password_length_is_18, false, R.string.ok, null);
                    chooseDialog.setTitle(R.string.error);
                    chooseDialog.create();
                    try {
                        chooseDialog.show();
                    } catch (Exception ex) {
                        //  do nothing
                    }
                    return;
                }


                // The guard is attached only after all the length checks have passed.
                cameraNameEdit.addTextWatcher(textWatcher);
                inputMethodManager.hideSoftInputFromWindow(cameraNameEdit.getWindowToken(), 0);


                // The list depends on cameraListMode. Only mode 0 is checked for duplicate names
                // below.
                ArrayList<CameraData> currentCameraList;
                if (cameraListMode == 0)
                    currentCameraList = cameraManager.getCameraListForHome(NewHomeMainPage.currentCamera.camId);
                else
                    currentCameraList = cameraManager.camDataArrayList;

                int size2;
                if (1 == cameraListMode)
                    size2 = cameraManager.camDataArrayList.size();
                else
                    size2 = currentCameraList.size();

                // On a duplicate name, the loop stops at the first match. It shows the error,
                // clears the name field and stays on screen.
                for (int i = 0; i < size2; i++) {

                    CameraData camData = null;
                    if (1 == cameraListMode)
                        camData = cameraManager.camDataArrayList.get(i);
                    else
                        camData = currentCameraList.get(i);

                    // A name that matches this camera's own stored name, ignoring case, is not
                    // treated as a duplicate.
                    if ((cameraListMode == 0) && cameraNameEdit.getText().toString().equalsIgnoreCase(camData.name) && !cameraNameEdit.getText().toString().equalsIgnoreCase(cameraData.name)) {
                        DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.camera_name_can_not_be_the_same, false, R.string.ok, null);
                        chooseDialog.setTitle(R.string.error);
                        chooseDialog.create();
                        try {
                            chooseDialog.show();
                        } catch (Exception ex) {
                            //  do nothing
                        }
                        cameraNameEdit.setText("");
                        return;
                    }

                }

                // The checked values are written into cameraData only after every rule has passed.
                cameraData.camId = camIdEdit.getText().toString();
                cameraData.name = cameraNameEdit.getText().toString();
                String strTemp = passwordEdit.getText();
                if (strTemp == null) {
                    strTemp = "";
                }
                cameraData.password = strTemp;

                // The push token, when present, is stored as the camera's registerId.
                if (SplashScreen.pushToken != null) {
                    cameraData.registerId = SplashScreen.pushToken;
                    ViewHelper.concatTwoStrings("id add_ c2dm_registerid ==", SplashScreen.pushToken);
                }
                cameraData.updateIcon = updateIconToggle.isChecked() ? 1 : 0;

                cameraData.support_sdCard = 1;
                // The admin credentials are kept only while the toggle is checked.
                cameraData.save_admin = saveAdminToggle.isChecked() ? 1 : 0;
                if (cameraData.save_admin == 1) {
                    cameraData.save_account = saveAccount;
                    cameraData.save_password = savePassword;
                } else {
                    cameraData.save_admin = 0;
                    cameraData.save_account = null;
                    cameraData.save_password = null;
                }

                // On an id change, the storage entry of the old id is deleted before the entry for
                // the new id is created.
                if (!originalCamId.equals(cameraData.camId))
                    FileUtil.deleteFile(NewHomeCameraInfo.this.getFileStreamPath(originalCamId));

                File camDataFolder = NewHomeCameraInfo.this.getFileStreamPath(cameraData.camId);
                cameraData.path = camDataFolder.toString();

                camDataFolder.mkdir();


                // Returns the saved camera under "CameraData" and closes the screen.
                Intent intent = new Intent();
                bundle = new Bundle();
                bundle.putSerializable(
                        "CameraData",
                        cameraData);
                intent.putExtras(bundle);

                setResult(RESULT_OK, intent);
                finish();


            }

        });


    }

    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Takes the camera returned by a sub-screen or an add flow. A RESULT_OK result must carry an
     * intent with extras, since data.getExtras() is dereferenced without a null test.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {


        switch (requestCode) {
            // From PushNotification. cameraData is replaced, and unless set_gmail_account is 1 the
            // camera is also written to the database.
            case 7: //	from push notification

                if (RESULT_OK == resultCode) {
                    Bundle extras = data.getExtras();
                    this.cameraData = (CameraData) extras.getSerializable("CameraData");

                    // getInt returns 0 for a missing key, so a result without "set_gmail_account"
                    // takes the database update branch.
                    if (extras.getInt("set_gmail_account") == 1) {


                    } else {
                        if (this.cameraData != null) {

                            // The path is refreshed from the camId only when the database update
                            // reports success.
                            if (this.cameraManager.updateCamera2DB(this.cameraData.camId, this.cameraData)) {
                                this.cameraData.path = this.getFileStreamPath(this.cameraData.camId).toString();
                            }

                            String strTemp = ViewHelper.newBuilderFrom("selectedCD.PUSH_EVENT ===").append(this.cameraData.push_event).append(
                                    "selectedCD.PUSH status =").append(this.cameraData.push_resend_status).toString();


                        }
                    }
                }


                break;

            // The streaming, video and other-settings screens all return an updated camera under
            // the same key, and it simply replaces cameraData.
            case 6:
            case 5:
            case 4:
                if (RESULT_OK == resultCode) {
                    this.cameraData = (CameraData) data.getExtras().getSerializable("CameraData");
                }
                break;


            // Adds a newly returned camera. It stores the camera, announces its id over UDP, then
            // two seconds later checks the stored entry, keeping it and finishing or rolling it
            // back.
            case 16:

                if (RESULT_OK == resultCode) {

                    // Kept final because the delayed runnable reuses this bundle for the result.
                    final Bundle bundle = data.getExtras();
                    this.cameraData = (CameraData) bundle.getSerializable("CameraData");
                    String strTemp;

                    if (this.cameraData != null) {

                        // The camera's own id is also used as its homeId.
                        this.cameraData.homeId = this.cameraData.camId;

                        // The loading dialog stays up until the delayed runnable dismisses it.
                        this.loadingDialog = LoadingDialog.newInstance(this);
                        this.loadingDialog.show();

                        // The camera is appended to the shared list before the database add, so it
                        // is in the list whether or not addCamera2DB succeeds.
                        this.cameraManager.camDataArrayList.add(cameraData);

                        DatagramSocket sender = null;

                        // Only a successful database add leads to the announcement and the delayed
                        // check.
                        if (this.cameraManager.addCamera2DB(this, this.cameraData)) {


                            // The packet has room for exactly nine id bytes, so shorter, longer or
                            // null ids skip the announcement but still reach the delayed check.
                            if (this.cameraData.camId != null
                                    && 9 == this.cameraData.camId.length()) {
                                // Announce the new camera id to the local service over UDP
                                byte[] idData = new byte[22];
                                // A 22-byte datagram: indices 0 to 10 and 20 to 21 are fixed
                                // constants, and indices 11 to 19 hold the id bytes.
                                idData[0] = (byte) 0xAB;
                                idData[1] = (byte) 0xCD;
                                idData[2] = 0x00;
                                idData[3] = 0x12;
                                idData[4] = 0x01;
                                idData[5] = 0x13;
                                idData[6] = 0x01;
                                idData[7] = 0x01;
                                idData[8] = 0x01;
                                idData[9] = 0x02;
                                idData[10] = (byte) 0x0a;
                                // getBytes uses the platform default charset. Nine digits give
                                // nine bytes, and arraycopy throws if fewer than nine bytes come
                                // back.
                                System.arraycopy(this.cameraData.camId.getBytes(), 0, idData, 11, 9);
                                idData[20] = 0x00;
                                idData[21] = (byte) 0xFE;

                                try {

                                    // An unbound socket sends one datagram to port 6037 on the
                                    // loopback address.
                                    sender = new DatagramSocket();
                                    InetAddress serverAddr = null;

                                    serverAddr = InetAddress
                                            .getByName("127.0.0.1");

                                    DatagramPacket packet = new DatagramPacket(idData,
                                            idData.length, serverAddr, 6037);

                                    sender.send(packet);

                                } catch (UnknownHostException uhe) {

                                    // Send failures are caught and only turned into a message
                                    // string, so the delayed check runs either way.
                                    strTemp = "UnknownHostException, uhe = " + uhe.toString();

                                } catch (SocketException se) {

                                    strTemp = "SocketException = " + se.toString();

                                } catch (IOException ioe) {

                                    strTemp = "IOException, ie = " + ioe.toString();

                                } finally {
                                    // The socket is closed whether the send succeeded or threw.
                                    if (sender != null) {
                                        sender.close();
                                        sender = null;
                                    }
                                }


                            }
                            // The handler is created on the main thread here, so the runnable runs
                            // there two seconds later and can touch the dialogs and finish the
                            // activity.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {

                                    loadingDialog.dismiss();
                                    // The loop does not stop at a match, so the last list entry
                                    // with the same camId becomes cameraData. Fields filled in on
                                    // the list copy are then the ones checked.
                                    for (int i = 0; i< cameraManager.camDataArrayList.size(); i++){
                                      if(cameraManager.camDataArrayList.get(i).camId.equals(cameraData.camId)){
                                        cameraData = new CameraData();
                                        cameraData = cameraManager.camDataArrayList.get(i);
                                        String strTemp = String.format(
                                          "model id = %d",
                                          cameraData.model_id);
                                      }
                                    }
                                    // The camera is kept only if model_id is positive and bit 3 of
                                    // function_bits[1] is set. For example, model_id 2 with
                                    // function_bits[1] = 9 passes, while function_bits[1] = 5 or
                                    // model_id 0 fails.
                                    if (cameraData.model_id <= 0||8 != (cameraData.function_bits[1] & 0x8))
                                    {
                                      // Rollback: the camera leaves both the database and the
                                      // shared list, an error is shown, and the activity stays
                                      // open with no result set.
                                      cameraManager.deleteCameraFromDB(cameraData.camId);
                                      cameraManager.camDataArrayList.remove(cameraData);
                                      DialogBuilder chooseDialog = LogUtils.createCameraDialog(NewHomeCameraInfo.this, R.string.this_control_have_problem, false, R.string.ok, null);
                                      chooseDialog.setTitle(R.string.error);
                                      chooseDialog.create();
                                      try {
                                        chooseDialog.show();
                                      } catch (Exception ex) {
                                        //  do nothing
                                      }
                                      return;

                                    }

                                    // The checked camera replaces the entry in the extras bundle,
                                    // which is attached to resultIntent and returned with
                                    // RESULT_OK.
                                    bundle.putSerializable("CameraData",
                                            cameraData);

                                    resultIntent.putExtras(bundle);
                                    setResult(RESULT_OK, resultIntent);
                                    finish();

                                }

                            }, 2000);


                        }

                    } else {
                        // A RESULT_OK result without a camera only shows a toast. Nothing is added
                        // and the activity stays open.
                        Toast.makeText(this, "onActivityResult, CameraData is NULL!", Toast.LENGTH_SHORT).show();
                    }

                }

                break;

            default:
                break;


        }

    }
}
