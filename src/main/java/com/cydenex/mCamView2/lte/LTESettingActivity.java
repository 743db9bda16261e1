package com.cydenex.mCamView2.lte;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cydenex.viewmodel.LTESettingActivityViewModel;
import com.prolink2u.mLiveView.R;

import unnamed.DataBindingUtil;
import unnamed.DialogBuilder;
import unnamed.LteSettingBinding;
import unnamed.StatusInfo;

/**
 * The LTE camera's mobile network settings: reads them (PIN, APN, user, password, signal and SIM
 * state) into the bound fields, reads them again on the refresh button, and sends the edited ones
 * with the update button; a sent change closes the screen.
 */
public class LTESettingActivity extends FragmentActivity {
    public LteSettingBinding binding;
    public LTESettingActivityViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ltesetting);
        viewModel = ViewModelProviders.of(this).get(LTESettingActivityViewModel.class);
        binding.setViewModel(viewModel);
        viewModel.getRefreshTrigger().observe(this, v -> viewModel.fetchLteData());
        viewModel.getErrorEvent().observe(this, v -> showError(R.string.get_settings_failed));
        viewModel.getFailureEvent().observe(this, v -> showError(R.string.settings_updated_failed));
        viewModel.getSuccessEvent().observe(this, v -> finish());
        findViewById(R.id.network_wired_update).setOnClickListener(v -> viewModel.doRestore(new StatusInfo(binding.ssidView.getText().toString(),
                binding.passwordView.getText().toString(), binding.ipAddressView.getText().toString(), binding.gatewayView.getText().toString())));
        viewModel.fetchLteData();
    }

    public final void showError(int messageId) {
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(R.string.error);
        dialog.setMessage(messageId);
        dialog.setPositiveButton(R.string.ok, (d, which) -> { });
        dialog.create();
        dialog.show();
    }
}
