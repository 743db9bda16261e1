/*
 * Feeds the configuration list from the shared view model and keeps no copy of its own, so the
 * count, the ids and each bind read viewModel.getConfigurationData() again on every call.
 * getItemViewType maps each entry's Style to an ItemViewType ordinal, onCreateViewHolder turns
 * that ordinal into a slider or pill-button holder, and onBindViewHolder hands the entry and the
 * view model to whichever holder it gets. productName goes to every holder, which uses it to build
 * help resource names.
 */
package com.cydenex.utility.ConfigurationSeries;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.ZwaveEventListViewModel;

import unnamed.PillButtonItemBinding;
import unnamed.SliderItemBinding;

public class ConfigurationSettingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ZwaveEventListViewModel viewModel;
    public String productName;

    public ConfigurationSettingListAdapter(ZwaveEventListViewModel viewModel, String productName) {
        this.viewModel = viewModel;
        this.productName = productName;
        // Stable ids require getItemId to be unique per row; the ids come from the parameter
        // number, so two entries with the same parameter would share an id.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return viewModel.getConfigurationData().size();
    }

    @Override
    public long getItemId(int position) {
        return Integer.valueOf(viewModel.getConfigurationData().get(position).getParameter());
    }

    @Override
    public int getItemViewType(int position) {
        // The match ignores case, so "slider" and "SLIDER" both select the slider row.
        if (viewModel.getConfigurationData().get(position).getStyle().equalsIgnoreCase("Slider"))
            return ItemViewType.Slider.ordinal();
        else if (viewModel.getConfigurationData().get(position).getStyle().equalsIgnoreCase("Pill Button"))
            return ItemViewType.Pill_Button.ordinal();
        else
            return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is chosen by its class here rather than by view type, and the two must agree
        // with onCreateViewHolder.
        if (holder instanceof SliderViewHolder)
            ((SliderViewHolder) holder).bind(viewModel.getConfigurationData().get(position), viewModel);
        else
            ((PillButtonViewHolder) holder).bind(viewModel.getConfigurationData().get(position), viewModel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ItemViewType.Slider.ordinal())
            return new SliderViewHolder(SliderItemBinding.inflate(inflater, parent, false), productName);
        else if (viewType == ItemViewType.Pill_Button.ordinal())
            return new PillButtonViewHolder(PillButtonItemBinding.inflate(inflater, parent, false), productName);
        return null;
    }

    /**
     * The ordinals serve as view-type numbers; both sides call ordinal(), so reordering the
     * constants stays consistent.
     */
    public enum ItemViewType {
        Slider,
        Pill_Button
    }


}
