/*
 * Binds one camera to a list row: it shows the camera's name, shows or hides the select and edit
 * buttons according to the view model's toggle state, and reports select, edit and delete taps by
 * setting the tapped camera on one of three LiveData fields in the view model.
 */
package com.cydenex.mCamView2.AbusUtils;

import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.viewmodel.NewHomeListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import unnamed.AbusCameraListItemBinding;

public class AbusCameraItemVIewHolder extends AbstractDraggableItemViewHolder{
	/**
	 * Set once in the constructor; bind reads its child views on every rebind of the recycled row.
	 */
	public AbusCameraListItemBinding binding;

	public AbusCameraItemVIewHolder(AbusCameraListItemBinding binding)
	{
		super(binding.getRoot());
		binding.getRoot().getContext();
		this.binding = binding;
	}

	public void bind(CameraInfo camera, NewHomeListPageViewModel viewModel){
		binding.nameText.setText(camera.getName());

		// INVISIBLE keeps the hidden buttons' space, so the row layout does not shift when the
		// toggle flips.
		if(viewModel.getToggleState())
		{
			binding.selectButton.setVisibility(View.VISIBLE);
			binding.editButton.setVisibility(View.VISIBLE);
		}
		else
		{
			binding.selectButton.setVisibility(View.INVISIBLE);
			binding.editButton.setVisibility(View.INVISIBLE);
		}

		// Each bind replaces the previous listeners, so a recycled row reports the camera it
		// currently shows.
		binding.selectButton.setOnClickListener( v -> viewModel.cameraSelectLiveData.setValue(camera));

		binding.editButton.setOnClickListener( v -> viewModel.cameraUpdateLiveData.setValue(camera));

		binding.deleteButton.setOnClickListener( v -> viewModel.cameraDeleteLiveData.setValue(camera));
	}
}
