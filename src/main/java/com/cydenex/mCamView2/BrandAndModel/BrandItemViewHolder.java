/*
 * Holds one brand row: its icon text gets the loaded typeface, and tapping the name sets that
 * brand on the view model, which the activity's brand observer then acts on.
 */
package com.cydenex.mCamView2.BrandAndModel;

import android.support.v7.widget.RecyclerView;

import com.cydenex.viewmodel.BrandAndModelViewModel;

import unnamed.BrandItemBinding;
import unnamed.FontLoader;

public class BrandItemViewHolder extends RecyclerView.ViewHolder {

  public BrandItemBinding binding;
  public BrandItemViewHolder(BrandItemBinding binding) {
    super(binding.root);
    this.binding = binding;
    binding.iconText.setTypeface(
        FontLoader.loadTypeface(binding.root.getResources().getAssets()));
  }

  public void bind(BrandAndModelViewModel viewModel, String brand) {
    binding.nameText.setText(brand);
    binding.nameText.setOnClickListener(v -> viewModel.setBrand(brand));
  }
}
