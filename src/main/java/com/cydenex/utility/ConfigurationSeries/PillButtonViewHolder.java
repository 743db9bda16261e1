/*
 * Binds one parameter row with one or two choices. bind sets the button labels from preFixString,
 * shows the help button only when hasHelp is nonzero, hides the second button when there is one
 * value, and checks a button from currentValue and defaultValue. Each click wraps the matching
 * preFixValue entry in a ConfigurationRequest and passes it to viewModel.submitConfiguration. The
 * title text comes from a string resource named after titleString.
 */
package com.cydenex.utility.ConfigurationSeries;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveEventListViewModel;

import unnamed.AlertDialogBuilder;
import unnamed.DialogBuilder;
import unnamed.ConfigurationRequest;
import unnamed.PillButtonItemBinding;

/**
 * Row for a parameter with one or two choices, shown as toggle buttons firstOptionButton and
 * secondOptionButton. preFixString and preFixValue must have at least as many entries as the
 * choices shown.
 */
public class PillButtonViewHolder extends RecyclerView.ViewHolder {
    public String tag = "PillButtonViewHolder";

    public String productName = "";
    public PillButtonItemBinding binding;

    public PillButtonViewHolder(PillButtonItemBinding binding, String productName) {
        super(binding.getRoot());

        this.binding = binding;
        this.productName = productName;
    }

    public void bind(final ConfigurationData value, final ZwaveEventListViewModel viewModel) {
        String logMsg = "Parameter = " + value.getParameter() + " hasHelp = " + value.getHasHelp();

        // Off and on texts are the same label, so the text does not change with the checked state.
        binding.firstOptionButton.setTextOff(value.getPreFixString()[0]);
        binding.firstOptionButton.setTextOn(value.getPreFixString()[0]);

        // INVISIBLE keeps the button's space in the layout, so rows with and without help line up.
        if (value.getHasHelp() == 0)
            binding.helpButton.setVisibility(View.INVISIBLE);
        else {
            binding.helpButton.setVisibility(View.VISIBLE);
            binding.helpButton.setOnClickListener((View v) -> {
                // For example, productName "Sensor" and parameter 5 give the resource name
                // "abus_help_sensor_5".
                String strId = "abus_help_" + productName.toLowerCase() + "_" + value.getParameter();
                int resId = getStringResourceId(binding.getRoot().getContext(), strId);

                DialogBuilder alertDialogBuilder = new DialogBuilder(binding.getRoot().getContext());

                alertDialogBuilder.setTitle(resId);
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.hideCancelButton();

                alertDialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> { });

                alertDialogBuilder.create();
                // getIdentifier returns 0 when no resource has that name, so the dialog is shown
                // only when help text exists.
                if (resId > 0)
                    alertDialogBuilder.show();
            });
        }

        // With a single value, the second button is removed and the first is always shown as
        // checked.
        if (value.getPreFixValue().length == 1) {
            binding.secondOptionButton.setVisibility(View.GONE);
            binding.firstOptionButton.setChecked(true);
        } else {
            binding.secondOptionButton.setVisibility(View.VISIBLE);
            binding.secondOptionButton.setTextOff(value.getPreFixString()[1]);
            binding.secondOptionButton.setTextOn(value.getPreFixString()[1]);
            binding.secondOptionButton.setOnClickListener((View v) -> {
                ConfigurationRequest request = new ConfigurationRequest(value, value.getPreFixValue()[1]);
                viewModel.submitConfiguration(request);
            });

            // && binds tighter than ||, so the first button is checked when currentValue is 0, or
            // when it is neither 0 nor 1 and defaultValue is 0. For example, current 1 checks the
            // second button, current 5 with default 0 checks the first, and current 5 with default
            // 1 checks the second. The test uses the raw numbers 0 and 1, not preFixValue entries.
            if (value.getCurrentValue() == 0
                    || value.getCurrentValue() != 1 && value.getDefaultValue() == 0) {
                binding.firstOptionButton.setChecked(true);
                binding.secondOptionButton.setChecked(false);
            } else {
                binding.firstOptionButton.setChecked(false);
                binding.secondOptionButton.setChecked(true);
            }
        }

        // Each bind replaces the listener, so a recycled row sends preFixValue[0] of the entry it
        // now shows.
        binding.firstOptionButton.setOnClickListener((View v) -> {
            ConfigurationRequest request = new ConfigurationRequest(value, value.getPreFixValue()[0]);
            viewModel.submitConfiguration(request);
        });

        // For example, titleString "mode" looks up the string resource "abus_config_mode".
        String strParameter = "abus_config_" + value.getTitleString();
        int resId = getStringResourceId(binding.getRoot().getContext(), strParameter);
        binding.titleText.setText(resId);
    }

    /**
     * Looks up a string resource of the app's package by name; the result is 0 when none has that
     * name.
     */
    public final int getStringResourceId(Context context, String strKey) {
        String valueStringByKeyString = "getValueStringByKeyString = " + strKey ;
        return context.getResources().getIdentifier(strKey, "string", context.getPackageName());
    }
}
