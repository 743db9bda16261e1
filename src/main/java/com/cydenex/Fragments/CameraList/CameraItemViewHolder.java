/*
 * Binds one row of the flat camera list: the data binding gets the camera and view model, and the
 * rest of the row is set by hand from the camera's fields. These are the SD card and NAS recording
 * badges, a refresh spinner, an online dot, the home-alarm button and the thumbnail. Each of these
 * visual checks sets both its on and off look, so a reused row never keeps the previous camera's
 * state. A tap on the alarm button passes the camera to the view model's toggle.
 */
package com.cydenex.Fragments.CameraList;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import unnamed.CameraListRowBinding;
import unnamed.ViewHelper;

public class CameraItemViewHolder extends AbstractDraggableItemViewHolder {
    public CameraListRowBinding binding;

    public CameraItemViewHolder(CameraListRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    public void bind(CameraInfo info, NewCameraListPageViewModel viewModel) {
        binding.setInfo(info);
        binding.setViewModel(viewModel);

        binding.alarmButton.setOnClickListener(view -> {
            viewModel.toggleHomeAlarm(info);
        });

        // An SD card status of 1 shows the on badge with black text; any other value shows the off
        // badge in the not-recording colour.
        if (info.getSdCardStatus() == 1) {
            binding.sdCardStatusText.setBackgroundResource(R.drawable.camera_list_playback_status_on);
            binding.sdCardStatusText.setTextColor(binding.sdCardStatusText.getContext().getResources().getColor(R.color.black));
        } else {
            binding.sdCardStatusText.setBackgroundResource(R.drawable.camera_list_playback_status_off);
            binding.sdCardStatusText.setTextColor(binding.sdCardStatusText.getContext().getResources().getColor(R.color.camera_not_recording_color));
        }

        if (info.getNasStatus() == 1) {
            binding.nasStatusText.setBackgroundResource(R.drawable.camera_list_playback_status_on);
            // The NAS badge gets its colours through the SD card view's context; both views are in
            // the same row, so they resolve the same resources.
            binding.nasStatusText.setTextColor(binding.sdCardStatusText.getContext().getResources().getColor(R.color.black));
        } else {
            binding.nasStatusText.setBackgroundResource(R.drawable.camera_list_playback_status_off);
            binding.nasStatusText.setTextColor(binding.sdCardStatusText.getContext().getResources().getColor(R.color.camera_not_recording_color));
        }

        // The spinner follows the view model's refreshing flag as read here at bind time.
        if (viewModel.getRefreshing().get()) {
            binding.refreshIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.refreshIndicator.setVisibility(View.GONE);
        }

        // A camColor of 1 shows the green online dot; any other value shows the red offline dot.
        if (info.getCamColor() == 1) {
            binding.statusImage.setBackgroundResource(R.drawable.camera_online_green);
        } else {
            binding.statusImage.setBackgroundResource(R.drawable.camera_offline_red);
        }

        // Show home alarm status
        if (info.getHome_alarm_status() == 1) {
            binding.alarmButton.setBackgroundResource(R.drawable.camera_list_playback_status_push_on);
        } else {
            binding.alarmButton.setBackgroundResource(R.drawable.camera_list_playback_status_push_off);
        }

        String localPath;
        // is_use_gallery of 1 selects the cropped cropIcon.png in the camera's folder; any other
        // value selects camIcon.jpg.
        if (info.getIs_use_gallery() != 1) {
            localPath = info.getPath() + "/camIcon.jpg";
        } else {
            localPath = info.getPath() + "/cropIcon.png";
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        // inScaled false skips density scaling, so the bitmap keeps the file's pixel size before
        // the resize below.
        options.inScaled = false;

        if (ViewHelper.fileExists(localPath)) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(localPath, options);
                // Resized to the intrinsic size of the placeholder drawable; a missing drawable or
                // a null decode raises NullPointerException and, like an out-of-memory error,
                // leaves the default image.
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap,
                        binding.cameraImage.getDrawable().getIntrinsicWidth(),
                        binding.cameraImage.getDrawable().getIntrinsicHeight(),
                        true);
                binding.cameraImage.setImageBitmap(newBitmap);
            } catch (OutOfMemoryError | NullPointerException e) {
                binding.cameraImage.setImageResource(R.drawable.default_cam_img);
            }
        } else {
            binding.cameraImage.setImageResource(R.drawable.default_cam_img);
        }
    }
}
