/*
 * RecyclerView adapter that keeps no list of its own: the count and each row are read from
 * viewModel.getItems() at call time. After setItems, the owner has to call notifyDataSetChanged
 * for the rows to redraw.
 */
package com.cydenex.mCamView2.DoorbellUtils;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.DoorBellPlaybackListViewModel;

import unnamed.CalendarEntry;
import unnamed.DoorBellPlaybackItemBinding;

public class DoorBellPlaybackListAdapter extends RecyclerView.Adapter<DoorBellPlaybackItemHolder> {
    public DoorBellPlaybackListViewModel viewModel;

    public DoorBellPlaybackListAdapter(DoorBellPlaybackListViewModel viewModel) {
        this.viewModel = viewModel;
        // Stable ids are off, so a notifyDataSetChanged rebinds every visible row.
        setHasStableIds(false);
    }

    public DoorBellPlaybackItemHolder createHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DoorBellPlaybackItemBinding binding = DoorBellPlaybackItemBinding.inflate(inflater, parent, false);

        return new DoorBellPlaybackItemHolder(binding);
    }

    @Override
    public DoorBellPlaybackItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onBindViewHolder(DoorBellPlaybackItemHolder holder, int position) {

        // Position indexes straight into the view model's current list, which must not shrink
        // between getItemCount and this call.
        CalendarEntry item = viewModel.getItems().get(position);
        holder.bind(item, viewModel);
    }

    @Override
    public int getItemCount() {
        return viewModel.getItems().size();
    }
}
