/*
 * Binds one recorded file to a list row: its time label, an edit-mode selection box and its cached
 * thumbnail. A tap toggles the selection in edit mode, or otherwise makes the file the view
 * model's selected item. While the thumbnail file is missing, the holder retries loading every
 * second on its own handler.
 */
package com.cydenex.mCamView2.RemotePlayback;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.CalendarRemotePlaybackZViewModel;

import java.io.File;

import unnamed.FontLoader;
import unnamed.HandlerWrapper;
import unnamed.RemotePlaybackFetcher;
import unnamed.RemotePlaybackItemBinding;

public class RemotePlaybackItemHolder extends RecyclerView.ViewHolder {
    public RemotePlaybackItemBinding binding;
    public RemotePlaybackFetcher.PlaybackItem item;
    public RemotePlaybackFetcher playbackData = RemotePlaybackFetcher.getInstance();

    public HandlerWrapper delayHandler;

    public RemotePlaybackItemHolder(RemotePlaybackItemBinding binding) {
        super(binding.root);
        this.binding = binding;
        delayHandler = new HandlerWrapper();
    }

    public void bind(RemotePlaybackFetcher.PlaybackItem item, CalendarRemotePlaybackZViewModel viewModel) {
        // A recycled holder bound to a different item drops the pending thumbnail retry, so the
        // old item's retry does not keep running.
        if(this.item != item)
            delayHandler.handler.removeCallbacksAndMessages(null);
        this.item = item;

        //Update view
        binding.timeLabel.setText(item.timeText);

        binding.selectBox.setVisibility(viewModel.editModeLiveData.getValue()? View.VISIBLE : View.GONE);
        binding.selectBox.setChecked(viewModel.isSelected(item.timestamp));
        binding.badge.setVisibility(View.GONE);

        // The listener uses this bind's item and view model, so a rebind replaces it.
        binding.root.setOnClickListener(v -> {
            if(viewModel.editModeLiveData.getValue()){
                viewModel.toggleSelection(item.timestamp);
                binding.selectBox.setChecked(viewModel.isSelected(item.timestamp));
            }else{
                viewModel.setSelectedItem(item);
            }
        });

        //Update Thumbnail
        loadThumbnail();
    }

    /**
     * Loads at once, showing the sd icon as placeholder or error. If the file is missing, it also
     * retries after one second, unless FontLoader reports the context's activity as unsupported.
     */
    public final void loadThumbnail() {
        File file = new File(playbackData.iconDir + item.timestamp + ".jpg");
        if(!file.exists()){
            delayHandler.postDelayed(() -> {
                if(!FontLoader.isUnsupported((Activity) binding.thumbnail.getContext())) {
                    loadThumbnail();
                }
            }, 1000);
        }
        Uri picUri = Uri.fromFile(file);
        Glide.with(binding.thumbnail).load(picUri).placeholder(R.drawable.sd_icon).error(R.drawable.sd_icon).into(binding.thumbnail);
    }
}
