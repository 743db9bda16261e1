/*
 * Feeds RecordManager's current playlist into a RecyclerView of LocalPlaybackItemHolder rows, each
 * bound with the shared calendar view model. Count and items are read from currentPlaylist on
 * every call, so the adapter must be notified whenever that list changes.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.CalendarLocalPlaybackViewModel;

import unnamed.LocalPlaybackItemBinding;
import unnamed.RecordManager;

public class LocalPlaybackListAdapter extends RecyclerView.Adapter {

    public RecordManager playbackInfo = RecordManager.getInstance();
    public CalendarLocalPlaybackViewModel viewModel;
    public LocalPlaybackListAdapter(CalendarLocalPlaybackViewModel calendarLocalPlaybackViewModel) {
        // Without stable ids, RecyclerView tells rows apart by position alone.
        this.setHasStableIds(false);
        viewModel=calendarLocalPlaybackViewModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    public LocalPlaybackItemHolder createHolder(ViewGroup parent) {
        return new LocalPlaybackItemHolder(LocalPlaybackItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createHolder is the only factory and it builds only
        // LocalPlaybackItemHolder.
        onBindViewHolder((LocalPlaybackItemHolder) holder, position);
    }

    public void onBindViewHolder(LocalPlaybackItemHolder holder, int position) {
        holder.bind(playbackInfo.currentPlaylist.get(position), viewModel);
        
    }

    @Override
    public int getItemCount() {
        return playbackInfo.currentPlaylist.size();
    }
    
    
}
