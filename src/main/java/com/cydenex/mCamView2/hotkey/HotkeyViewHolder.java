/*
 * Holds one draggable hotkey row, filling its data binding with the hotkey and view model,
 * checking the given camera data's function bits, and hiding the icon.
 */
package com.cydenex.mCamView2.hotkey;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

import unnamed.CameraData;
import unnamed.FunctionBitsUtil;
import unnamed.HotkeyItemBinding;

public class HotkeyViewHolder extends AbstractDraggableItemViewHolder {
    public HotkeyItemBinding binding;
    public AnimationDrawable flashAnimation;

    public HotkeyViewHolder(HotkeyItemBinding mbinding) {
        super(mbinding.getRoot());
        binding = mbinding;
        // The cast throws ClassCastException unless the icon's background is an AnimationDrawable.
        flashAnimation = (AnimationDrawable) binding.iconImage.getBackground();
    }

    public void bind(HotkeyInfo hotkey, HouseModeWithHotkeyViewModel model, CameraData curModeInfo) {
        binding.setHotkeyInfo(hotkey);
        binding.setViewModel(model);
        // Applies the binding now, so a recycled row shows the new hotkey before it is drawn.
        binding.executePendingBindings();

        // When the camera data is null, the function bit check is skipped.
        if (curModeInfo != null) {
            FunctionBitsUtil.checkFunctionBits(curModeInfo.function_bits);
        }

        // The icon is hidden on every bind.
        binding.iconImage.setVisibility(View.GONE);
    }
}
