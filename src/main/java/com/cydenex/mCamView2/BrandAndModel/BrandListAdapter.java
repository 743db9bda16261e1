/*
 * Feeds a single RecyclerView with either brand rows or model rows, chosen by the view model's
 * current selection step each time the list asks. Count, view type and binding all read the step
 * live data again on each call, so after a step change the activity calls notifyDataSetChanged and
 * the list rebuilds with the other holder type.
 */
package com.cydenex.mCamView2.BrandAndModel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.BrandAndModelViewModel;

import unnamed.SelectionStep;
import unnamed.BrandItemBinding;
import unnamed.ModelItemBinding;

public class BrandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public BrandAndModelViewModel viewModel;

  public BrandListAdapter(BrandAndModelViewModel viewModel) {
    this.viewModel = viewModel;
    this.setHasStableIds(false);
  }

  @Override public int getItemCount() {
    // In the brand step the count comes from getModels, whose entries are bound as brand names;
    // any other step counts getModelsForBrand.
    if (SelectionStep.BRAND.ordinal() == viewModel.getStepLiveData().getValue().ordinal()) {
      return viewModel.getModels().size();
    } else {
      return viewModel.getModelsForBrand().size();
    }
  }

  /**
   * The view type is the step's ordinal and is the same for every position, so onCreateViewHolder
   * only has to compare it with the brand ordinal.
   */
  @Override public int getItemViewType(int position) {
    if (SelectionStep.BRAND.ordinal() == viewModel.getStepLiveData().getValue().ordinal()) {
      return SelectionStep.BRAND.ordinal();
    } else {
      return SelectionStep.MODEL.ordinal();
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The holder class, not the current step, picks which list is read, so it matches the view
    // type chosen when the holder was created.
    if (holder instanceof BrandItemViewHolder) {
      BrandItemViewHolder brandItemViewHolder = (BrandItemViewHolder) holder;
      brandItemViewHolder.bind(viewModel, viewModel.getModels().get(position));
    } else {
      ModelItemViewHolder modelItemViewHolder = (ModelItemViewHolder) holder;
      modelItemViewHolder.bind(viewModel, viewModel.getModelsForBrand().get(position));
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    if (viewType == SelectionStep.BRAND.ordinal()) {
      BrandItemBinding binding = BrandItemBinding.inflate(inflater, parent, false);
      return new BrandItemViewHolder(binding);
    } else {
      ModelItemBinding binding = ModelItemBinding.inflate(inflater, parent, false);
      return new ModelItemViewHolder(binding);
    }
  }
}
