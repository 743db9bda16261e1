/*
 * Confirms, then resets the gateway's Z-Wave network through the view model. The view model's
 * state observer drives what the page shows. RESETTING keeps a loading dialog up, and every other
 * state dismisses it. SUCESS and FAIL each show a result dialog, and only OK after SUCESS ends the
 * page with RESULT_OK.
 */
package com.cydenex.mCamView2.ZwaveReset;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cydenex.viewmodel.ZwaveResetActivityViewModel;
import com.prolink2u.mLiveView.R;

import unnamed.DataBindingUtil;
import unnamed.DialogBuilder;
import unnamed.LoadingDialog;
import unnamed.ZwaveResetBinding;

/**
 * Resets the selected gateway's Z-Wave network (opened from the gateway's admin settings): the
 * action button asks for confirmation, then the view model sends the reset request; its state
 * drives the wait indicator and the result dialog, and a successful reset closes the page.
 */
public class ZwaveResetActivity extends FragmentActivity {
    public ZwaveResetBinding binding;
    public ZwaveResetActivityViewModel viewModel;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zwave_reset);
        viewModel = ViewModelProviders.of(this).get(ZwaveResetActivityViewModel.class);
        loadingDialog = LoadingDialog.create(this);
        binding.actionButton.setText(R.string.othersetting_zwave_reset);
        binding.actionButton.setOnClickListener(v -> {
            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle(R.string.othersetting_zwave_reset);
            builder.setMessage(R.string.zwave_reset_confirm);
            // Only OK sends the reset; Cancel merely closes the dialog.
            builder.setPositiveButton(R.string.ok, (dialog, which) -> viewModel.sendResetCommand());
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            });
            builder.create();
            builder.show();
        });
        viewModel.getState().observe(this, state -> {
            if (state == ZwaveResetActivityViewModel.ResetState.RESETTING) {
                loadingDialog.show();
                // Returning here keeps the result dialog from appearing while the reset is still
                // running.
                return;
            }
            // dismiss is called only when the dialog is showing; any state other than RESETTING
            // takes this path.
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
            if (state == ZwaveResetActivityViewModel.ResetState.SUCESS || state == ZwaveResetActivityViewModel.ResetState.FAIL) {
                boolean done = state == ZwaveResetActivityViewModel.ResetState.SUCESS;
                DialogBuilder builder = new DialogBuilder(this);
                builder.setMessage(done ? R.string.zwave_reset_done : R.string.zwave_operation_failed);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (done) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                // Not cancelable, so the result must be acknowledged with OK, the only path that
                // closes the page after a successful reset.
                builder.setCancelable(false);
                builder.create();
                builder.show();
            }
        });
    }
}
