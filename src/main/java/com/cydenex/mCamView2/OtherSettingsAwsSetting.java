/*
 * Lets the user view and change one on/off camera setting through
 * OtherSettingsAwsSettingViewModel's getAwsRecordStatus and setAwsRecordStatus. onCreate needs a
 * CameraData extra and finishes at once if the extras or that entry are missing. Otherwise it
 * shows a loading dialog, requests the current value and observes four LiveData. The loaded value
 * becomes originalChecked and the toggle state. A save success closes the screen, and either error
 * shows a non-cancelable dialog whose OK closes it. The toggle keeps currentChecked, and the Save
 * button, the on-screen back button and the system back key each compare it with originalChecked
 * to choose between saving, asking through confirmSave, or just closing.
 */
package com.cydenex.mCamView2;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.OtherSettingsAwsSettingViewModel;

import unnamed.LogUtils;
import unnamed.DialogBuilder;
import unnamed.AwsSettingBinding;
import unnamed.CameraData;
import unnamed.DataBindingUtil;
import unnamed.LoadingDialog;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveShareData;

public class OtherSettingsAwsSetting extends FragmentActivity {
    public String tag;
    public AwsSettingBinding binding;

    public OtherSettingsAwsSettingViewModel viewModel;
    public CameraData cameraData;
    public Bundle extras;
    public LoadingDialog progressDialog;
    // value currently selected on the toggle
    public boolean currentChecked;
    // value last loaded from the camera
    public boolean originalChecked;

    public OtherSettingsAwsSetting() {
        ZwaveShareData.instance();
        tag = "OtherSettingsAwsSetting";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProviders scopes the view model to this activity, so a rotation reuses it and
        // its LiveData instead of issuing a fresh request object.
        viewModel = ViewModelProviders.of(this).get(OtherSettingsAwsSettingViewModel.class);

        binding = (AwsSettingBinding) DataBindingUtil.setContentView(this, R.layout.other_settings_aws_setting);

        extras = this.getIntent().getExtras();

        if (extras != null) {
            cameraData = (CameraData) extras.getSerializable("CameraData");
            progressDialog = LoadingDialog.create(this);

            if (cameraData != null) {
                // The loading dialog is closed only by one of the observers below, so every result
                // path must dismiss it.
                progressDialog.show();
                viewModel.getAwsRecordStatus(cameraData.camId,
                        cameraData.save_account, cameraData.save_password);

                // Registering observers after the request started still catches a fast reply,
                // because LiveData hands its latest value to each new active observer.
                viewModel.awsRecordEnabled.observe(this, aBoolean -> {
                    // The baseline is set before setChecked so that the toggle listener sees equal
                    // values and keeps Save hidden; e.g. a loaded true flips the toggle, the
                    // listener sets currentChecked true, and true != true is false.
                    originalChecked = aBoolean;
                    binding.awsToggle.setChecked(aBoolean ? true : false);
                    progressDialog.dismiss();
                });
                // Fires after setAwsRecordStatus succeeds, from either the Save button or the Yes
                // of confirmSave.
                viewModel.setSuccess.observe(this, aVoid -> {
                    progressDialog.dismiss();
                    finish();
                });

                // Loading failed: the dialog can't be cancelled, and its only button closes the
                // activity, so the user never edits a value that was not loaded.
                viewModel.getError.observe(this, aVoid -> {
                    progressDialog.dismiss();
                    DialogBuilder builder = new DialogBuilder(this);
                    builder.setMessage(R.string.get_settings_failed);
                    AlertDialog.Builder dialogBuilder = builder.alertDialogBuilder;
                    if (dialogBuilder != null) {
                        dialogBuilder.setCancelable(false);
                    }
                    builder.setPositiveButton(R.string.ok, (dialog, which) -> finish());
                    builder.hideCancelButton();
                    builder.setTitle(R.string.error);
                    builder.create();
                    // show is guarded because the window may already be gone when the error
                    // arrives.
                    try {
                        builder.show();
                    } catch (Exception ignore) {}
                });

                // Saving failed: same dialog as a load failure but with the update-failed message;
                // OK closes the activity without retrying.
                viewModel.setError.observe(this, aVoid -> {
                    progressDialog.dismiss();
                    DialogBuilder builder = new DialogBuilder(this);
                    builder.setMessage(R.string.settings_updated_failed);
                    AlertDialog.Builder dialogBuilder = builder.alertDialogBuilder;
                    if (dialogBuilder != null) {
                        dialogBuilder.setCancelable(false);
                    }
                    builder.setPositiveButton(R.string.ok, (dialog, which) -> finish());
                    builder.hideCancelButton();
                    builder.setTitle(R.string.error);
                    builder.create();
                    try {
                        builder.show();
                    } catch (Exception ignore) {}
                });

                binding.awsToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        currentChecked = isChecked;
                        // Save is visible only while the toggle differs from the loaded value.
                        binding.saveButton.setVisibility(currentChecked != originalChecked ? View.VISIBLE : View.INVISIBLE);
                    }
                });

                binding.saveButton.setOnClickListener(view -> {
                    // A click with nothing changed just closes; otherwise the screen stays open
                    // until setSuccess or setError reports back.
                    if (currentChecked != originalChecked) {
                        viewModel.setAwsRecordStatus(cameraData.camId,
                                cameraData.save_account, cameraData.save_password, currentChecked);
                    } else {
                        finish();
                    }
                });

                binding.backButton.setOnClickListener(view -> {
                    // With unsaved changes the back button asks first instead of closing.
                    if (currentChecked != originalChecked) {
                        confirmSave();
                    } else {
                        finish();
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the on-screen back button.
        if (currentChecked != originalChecked) {
            confirmSave();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Yes saves the current toggle value and leaves closing to the setSuccess or setError
     * observer; No discards the change and finishes.
     */
    public final void confirmSave() {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setMessage(R.string.do_you_want_save);
        builder.setPositiveButton(R.string.yes, (dialog, which) ->
                viewModel.setAwsRecordStatus(cameraData.camId,
                        cameraData.save_account, cameraData.save_password, currentChecked));
        builder.setNegativeButton(R.string.no, (dialog, which) -> finish());
        LogUtils.setDialogCancelable(builder, false);
    }
}
