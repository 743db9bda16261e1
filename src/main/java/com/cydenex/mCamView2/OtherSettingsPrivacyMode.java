/*
 * Shows and changes a camera's privacy mode switch, loading and saving it with
 * OtherSettingsPrivacyModeViewModel's getPrivacyModeStatus and setPrivacyModeStatus. onCreate
 * finishes immediately unless the intent extras carry a CameraData entry. It then shows a loading
 * dialog, starts the read and observes the loaded value, the save success and the two error
 * LiveData. The loaded value fills originalChecked and the toggle, and a save success closes the
 * activity. A load or save error shows a dialog with only OK, which finishes. Toggle changes go to
 * currentChecked, which Save, the back button and the system back key compare with originalChecked
 * before saving, asking or closing.
 */
package com.cydenex.mCamView2;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.OtherSettingsPrivacyModeViewModel;

import unnamed.LogUtils;
import unnamed.DialogBuilder;
import unnamed.CameraData;
import unnamed.DataBindingUtil;
import unnamed.LoadingDialog;
import unnamed.PrivacyModeSettingBinding;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModelProviders;

public class OtherSettingsPrivacyMode extends FragmentActivity {
    public String tag = "OtherSettingsPrivacyMode";
    public PrivacyModeSettingBinding binding;

    public OtherSettingsPrivacyModeViewModel viewModel;
    public CameraData cameraData;
    public Bundle extras;
    public LoadingDialog progressDialog;
    // value currently selected on the toggle
    public boolean currentChecked;
    // value last loaded from the camera
    public boolean originalChecked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is kept per activity by ViewModelProviders, so it outlives a
        // configuration change.
        viewModel = ViewModelProviders.of(this).get(OtherSettingsPrivacyModeViewModel.class);

        binding = (PrivacyModeSettingBinding) DataBindingUtil.setContentView(this, R.layout.other_settings_privacy_setting);

        extras = this.getIntent().getExtras();

        if (extras != null) {
            cameraData = (CameraData) extras.getSerializable("CameraData");
            progressDialog = LoadingDialog.create(this);

            if (cameraData != null) {
                // Every outcome observer below dismisses this dialog; nothing else does.
                progressDialog.show();
                viewModel.getPrivacyModeStatus(cameraData.camId,
                        cameraData.save_account, cameraData.save_password);

                // Observers added after the request still get a result posted before they attach,
                // since LiveData delivers its last value to a newly active observer.
                viewModel.privacyModeEnabled.observe(this, aBoolean -> {
                    // originalChecked must change before setChecked fires the listener; e.g.
                    // loading true sets both to true and Save stays hidden.
                    originalChecked = aBoolean;
                    binding.privacyToggle.setChecked(aBoolean ? true : false);
                    progressDialog.dismiss();
                });
                // Reached after setPrivacyModeStatus succeeds, whether started by Save or by Yes
                // in confirmSave.
                viewModel.setSuccess.observe(this, aVoid -> {
                    progressDialog.dismiss();
                    finish();
                });

                // A failed read leaves no trustworthy baseline, so the only button on this
                // non-cancelable dialog closes the screen.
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
                    // Exceptions from show are swallowed, as the activity may be finishing when
                    // the error arrives.
                    try {
                        builder.show();
                    } catch (Exception ignore) {}
                });

                // A failed write reports the update error and closes on OK; the change is not
                // retried.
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

                binding.privacyToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    currentChecked = isChecked;
                    // Save appears only while the toggle differs from the value loaded from the
                    // camera.
                    binding.saveButton.setVisibility(currentChecked != originalChecked ? View.VISIBLE : View.INVISIBLE);
                });

                binding.saveButton.setOnClickListener(view -> {
                    // Unchanged values close at once; a change waits for setSuccess or setError to
                    // end the screen.
                    if (currentChecked != originalChecked) {
                        viewModel.setPrivacyModeStatus(cameraData.camId,
                                cameraData.save_account, cameraData.save_password, currentChecked);
                    } else {
                        finish();
                    }
                });

                binding.backButton.setOnClickListener(view -> {
                    // Unsaved changes trigger the confirmation instead of closing.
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
        // The system back key uses the same unsaved-change check as the on-screen back button.
        if (currentChecked != originalChecked) {
            confirmSave();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Yes writes currentChecked and relies on the result observers to close; No drops the change
     * and finishes.
     */
    public final void confirmSave() {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setMessage(R.string.do_you_want_save);
        builder.setPositiveButton(R.string.yes, (dialog, which) ->
                viewModel.setPrivacyModeStatus(cameraData.camId,
                        cameraData.save_account, cameraData.save_password, currentChecked));
        builder.setNegativeButton(R.string.no, (dialog, which) -> finish());
        LogUtils.setDialogCancelable(builder, false);
    }
}
