/*
 * Wraps an inflated scene-if row as a draggable RecyclerView holder, keeping only its root view
 * and not the binding.
 */
package com.cydenex.mCamView2.AbusUtils;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import unnamed.AbusSceneIfItemBinding;

public class AbusSceneIfVIewHolder extends AbstractDraggableItemViewHolder {

	public AbusSceneIfVIewHolder(AbusSceneIfItemBinding binding)
	{
		super(binding.getRoot());

		binding.getRoot().getContext();
	}
}
