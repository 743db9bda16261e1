/*
 * Holds one model row: it shows the model name and the image the view model resolves for that
 * name, and a tap on the row sets the model on the view model, which the activity's model observer
 * turns into an add or remove flow.
 */
package com.cydenex.mCamView2.BrandAndModel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydenex.viewmodel.BrandAndModelViewModel;

import unnamed.ZwaveShareData;
import unnamed.ModelItemBinding;
import unnamed.FontLoader;

public class ModelItemViewHolder extends RecyclerView.ViewHolder {

  public ModelItemBinding binding;

  public ModelItemViewHolder(ModelItemBinding binding) {
    super(binding.root);
    this.binding = binding;
    // Applies the loaded typeface to the whole item layout through the shared ZwaveShareData
    // helper and not to a single text view.
    ZwaveShareData.instance().setFont(binding.itemLayout,
        FontLoader.loadTypeface(binding.root.getResources().getAssets()));
  }

  public void bind(BrandAndModelViewModel viewModel, String modelName) {
    binding.nameText.setText(modelName);
    binding.modelImage.setImageResource(viewModel.getDrawableId(binding.modelImage.getContext(), modelName));
    if (viewModel.getBrandLiveData().getValue().equals("DEXEL")) {
      binding.modelImage.setVisibility(View.VISIBLE);
    } else {
      binding.modelImage.setVisibility(View.VISIBLE);
    }
    binding.itemLayout.setOnClickListener(v -> viewModel.setModel(modelName));
  }
}
