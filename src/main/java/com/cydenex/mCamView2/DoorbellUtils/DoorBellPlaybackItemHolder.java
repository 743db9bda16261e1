/*
 * Binds one CalendarEntry into a recording row: file name, trigger icon, and a thumbnail loaded
 * from a URL built from the entry's play path. A row click publishes the entry through the view
 * model's itemLiveData, which the hosting activity observes to start playback.
 */
package com.cydenex.mCamView2.DoorbellUtils;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.DoorBellPlaybackListViewModel;

import unnamed.CalendarEntry;
import unnamed.DoorBellPlaybackItemBinding;
import unnamed.ViewHelper;

public class DoorBellPlaybackItemHolder extends RecyclerView.ViewHolder {
    public DoorBellPlaybackItemBinding binding;

    public DoorBellPlaybackItemHolder(DoorBellPlaybackItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(CalendarEntry info, DoorBellPlaybackListViewModel viewModel) {
        binding.fileNameText.setText(info.file_name);
        binding.itemClickView.setOnClickListener(v -> {
            // setValue must run on the main thread, which holds here because click listeners run
            // there.
            viewModel.itemLiveData.setValue(info);
        });
        // Each trigger type picks its icon; answercall shares the ring icon, and any other type
        // sets no background. A null triggerType would throw here.
        if (info.triggerType.equals("pir")) {
            binding.triggerIcon.setBackgroundResource(R.drawable.doorbell_pir);
        } else if (info.triggerType.equals("live")) {
            binding.triggerIcon.setBackgroundResource(R.drawable.doorbell_live);
        } else if (info.triggerType.equals("ring") || info.triggerType.equals("answercall")) {
            binding.triggerIcon.setBackgroundResource(R.drawable.doorbell_ring);
        }
        // Thumbnail of the recording.
        String SERVER_IP_ADDRESS = "https://recordings.example/doorbell";
        String imageServerAddress = "/images/1.jpg";
        // URL is the base address, then the entry's file_name_for_play, then the fixed image
        // suffix, joined with no separator added.
        String url = ViewHelper.newBuilderThreeStrings(ViewHelper.newBuilderFrom(SERVER_IP_ADDRESS), info.file_name_for_play, imageServerAddress);
        String testViewUrl = ViewHelper.concatTwoStrings("url = ", url);
        // Glide ties the request to the image view, scales it to 300 by 300 pixels and
        // center-crops it.
        Glide.with(binding.thumbnailImage)
                .load(url)
                .override(300, 300)
                .centerCrop()
                .into(binding.thumbnailImage);
    }

}
