/*
 * Binds one parameter row as a tick slider. bind sets up the help button the same way the pill row
 * does, labels one tick per preFixString entry, places the thumb at the position of currentValue
 * in preFixValue, and sets the title from a string resource. When the user releases the thumb, the
 * value at its tick position is sent to viewModel.submitConfiguration, and thumbPosition keeps the
 * last released position.
 */
package com.cydenex.utility.ConfigurationSeries;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveEventListViewModel;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;

import unnamed.AlertDialogBuilder;
import unnamed.DialogBuilder;
import unnamed.ConfigurationRequest;
import unnamed.SliderItemBinding;

public class SliderViewHolder extends RecyclerView.ViewHolder {
    public String tag = "SliderViewHolder";

    public String productName = "";
    public int thumbPosition = 0;
    public SliderItemBinding binding;

    public SliderViewHolder(SliderItemBinding binding, String productName) {
        super(binding.getRoot());
        this.binding = binding;
        this.productName = productName;
    }

    public void bind(final ConfigurationData data, final ZwaveEventListViewModel viewModel) {
        if (data.getHasHelp() == 0)
            binding.helpButton.setVisibility(View.INVISIBLE);
        else {
            binding.helpButton.setVisibility(View.VISIBLE);
            binding.helpButton.setOnClickListener((View v) -> {

                String strId = "abus_help_" + productName.toLowerCase() + "_" + data.getParameter();
                int resId = getStringResourceId(binding.getRoot().getContext(), strId);

                DialogBuilder alertDialogBuilder = new DialogBuilder(binding.getRoot().getContext());

                alertDialogBuilder.setTitle(resId);
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.hideCancelButton();

                alertDialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> { });

                alertDialogBuilder.create();
                if (resId > 0)
                    alertDialogBuilder.show();
            });
        }

        // The tick count equals the number of labels, and the thumb position indexes preFixValue
        // on release, so preFixValue needs an entry for every tick.
        binding.seekBar.customTickTexts(data.getPreFixString());
        binding.seekBar.setTickCount(data.getPreFixString().length);
        // The indicator shows the tick's label instead of a number.
        binding.seekBar.setIndicatorTextFormat("${TICK_TEXT}");

        int[] arry = data.getPreFixValue();
        int val = data.getCurrentValue();
        int valueIndex = -1;
        if(arry != null) {

            // This linear search keeps the first index whose value equals currentValue; valueIndex
            // stays -1 when there is no match or the array is null.
            for(int i = 0,len = arry.length;i < len; i++){
                if(arry[i] == val){
                    valueIndex = i;
                    break;
                }
            }
        }

        // Converts the index to a 0–100 progress value. For example, index 2 of 5 values gives
        // 2*100/4 = 50. If the value is not found, or the array has only one entry, progress is 0.
        int maxIndex = data.getPreFixValue().length - 1;
        int progress = (valueIndex >= 0 && maxIndex > 0) ? valueIndex * 100/maxIndex : 0;
        binding.seekBar.setProgress(progress);

        String strParameter = "abus_config_" + data.getTitleString();
        int resId = getStringResourceId(binding.getRoot().getContext(), strParameter);
        binding.titleText.setText(resId);

        String logMsg = "Parameter = " + data.getParameter() + " Value position = " + valueIndex + " Value count = "+ maxIndex +
                " seekbar setProgres = " + progress +
                " hasHelp = " + data.getHasHelp();

        // Each bind replaces the listener; dragging sends nothing, and only releasing the thumb
        // submits a value.
        binding.seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The thumb position is a tick index from 0 to count-1, used directly in
                // preFixValue. For example, with three ticks and the thumb at the right end, the
                // index is 2 and preFixValue[2] is sent.
                thumbPosition = seekBar.getThumbPosition();
                String logMsg = "thumbPosition: " +  thumbPosition ;

                ConfigurationRequest request = new ConfigurationRequest(data, data.getPreFixValue()[thumbPosition]);
                viewModel.submitConfiguration(request);
            }
        });
    }

    /**
     * Unknown names resolve to R.string.null_string instead of 0, so callers in this class always
     * get a usable string id.
     */
    public final int getStringResourceId(Context context, String strKey) {
        String valueStringByKeyString = "getValueStringByKeyString = " + strKey ;

       int resId = context.getResources().getIdentifier(strKey, "string", context.getPackageName());
        if (resId == 0)
            resId = R.string.null_string;
        return  resId;
    }
}
