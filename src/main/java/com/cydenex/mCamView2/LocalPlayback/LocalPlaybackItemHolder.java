/*
 * Binds one recording row: its time label, an edit-mode checkbox, a play button and a thumbnail
 * read from <basePath>/<timestamp>.png. Clicks go to the shared CalendarLocalPlaybackViewModel,
 * which in edit mode toggles the row's selection and otherwise receives the file as the selected
 * or play item.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.CalendarLocalPlaybackViewModel;

import java.io.File;

import unnamed.HandlerWrapper;
import unnamed.LocalPlaybackItemBinding;
import unnamed.LogUtils;
import unnamed.RecordManager;

public class LocalPlaybackItemHolder extends RecyclerView.ViewHolder {
    /**
     * Handler whose pending work belongs to the currently bound file.
     */
    public HandlerWrapper handlerHolder;
    public RecordManager.RecordFile fileItem;
    public RecordManager playbackInfo = RecordManager.getInstance();
    public LocalPlaybackItemBinding binding;

    public LocalPlaybackItemHolder(LocalPlaybackItemBinding itemBinding) {
        super(itemBinding.getRoot());
        handlerHolder = new HandlerWrapper();
        binding = itemBinding;
    }

    public void bind(RecordManager.RecordFile recordFile, CalendarLocalPlaybackViewModel calendarLocalPlaybackViewModel) {
        // When a recycled holder gets a different file, every pending callback and message is
        // dropped so none lands on this row; rebinding the same file keeps them.
        if (fileItem != recordFile) {
            handlerHolder.handler.removeCallbacksAndMessages(null);
        }
        fileItem = recordFile;
        binding.timeText.setText(recordFile.timeText);
        // Edit mode shows the checkbox and hides the play button, and outside edit mode the
        // reverse.
        binding.selectCheckBox.setVisibility(calendarLocalPlaybackViewModel.editModeLiveData.getValue() ? View.VISIBLE : View.GONE);
        binding.selectCheckBox.setChecked(calendarLocalPlaybackViewModel.isSelected(recordFile.timestamp));
        binding.playButton.setVisibility(calendarLocalPlaybackViewModel.editModeLiveData.getValue() ? View.GONE : View.VISIBLE);
        binding.playButton.setOnClickListener((view) -> {
            calendarLocalPlaybackViewModel.setPlayItem(recordFile);
        });
        binding.getRoot().setOnClickListener((view) -> {
            if (calendarLocalPlaybackViewModel.editModeLiveData.getValue()) {
                calendarLocalPlaybackViewModel.toggleSelection(recordFile.timestamp);
                // The checkbox is re-read from the view model rather than flipped locally, so it
                // matches the stored selection.
                binding.selectCheckBox.setChecked(calendarLocalPlaybackViewModel.isSelected(recordFile.timestamp));
            } else {
                calendarLocalPlaybackViewModel.setSelectedItem(recordFile);
            }

        });
        // Glide shows sd_icon while loading and when the thumbnail file cannot be read.
        File file = new File(LogUtils.appendLongString(new StringBuilder().append(playbackInfo.basePath).append("/"), fileItem.timestamp, ".png"));
        Glide.with(binding.thumbnailImage).load(Uri.fromFile(file)).
                placeholder(R.drawable.sd_icon).error(R.drawable.sd_icon).into(binding.thumbnailImage);
    }

}
