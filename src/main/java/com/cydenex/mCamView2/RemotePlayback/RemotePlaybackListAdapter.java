/*
 * Feeds a RecyclerView one row per entry in the shared RemotePlaybackFetcher's dayItems, binding
 * each entry through RemotePlaybackItemHolder together with the calendar view model.
 */
package com.cydenex.mCamView2.RemotePlayback;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.CalendarRemotePlaybackZViewModel;

import unnamed.RemotePlaybackItemBinding;
import unnamed.RemotePlaybackFetcher;

public class RemotePlaybackListAdapter extends RecyclerView.Adapter<RemotePlaybackItemHolder> {
    public RemotePlaybackFetcher playbackManager = RemotePlaybackFetcher.getInstance();
    public CalendarRemotePlaybackZViewModel viewModel;

    public RemotePlaybackListAdapter(CalendarRemotePlaybackZViewModel viewModel) {
        // With stable ids off, RecyclerView matches rows by position only.
        setHasStableIds(false);
        this.viewModel = viewModel;
    }

    @Override
    public RemotePlaybackItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onBindViewHolder(RemotePlaybackItemHolder holder, int position) {
        // dayItems is read live at each bind, so its size must match what the adapter last
        // reported or position can fall outside it.
        holder.bind(playbackManager.dayItems.get(position), viewModel);
    }

    @Override
    public int getItemCount() {
        return playbackManager.dayItems.size();
    }

    public RemotePlaybackItemHolder createHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row view to the parent itself.
        RemotePlaybackItemBinding binding = RemotePlaybackItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RemotePlaybackItemHolder(binding);
    }
}
