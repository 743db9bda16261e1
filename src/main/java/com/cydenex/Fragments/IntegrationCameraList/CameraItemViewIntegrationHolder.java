/*
 * Binds one camera row of the integration list. bind hands the camera, view model and integration
 * to the generated binding and wires the push button to toggle that camera's home alarm. It then
 * sets the overlay, status icon, push-button background and thumbnail from the camera's fields.
 * The thumbnail comes from an image file under the camera's path, scaled to the placeholder's
 * size, and the bundled default image is used when that fails.
 */
package com.cydenex.Fragments.IntegrationCameraList;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;

import unnamed.CameraListItemBinding2;
import unnamed.LogUtils;

public class CameraItemViewIntegrationHolder extends AbstractDraggableItemViewHolder {

    public CameraListItemBinding2 binding;

    public CameraItemViewIntegrationHolder(CameraListItemBinding2 itemView) {
        super(itemView.getRoot());
        binding = itemView;
    }

    public void bind(CameraIntegrationInfo integrationInfo, NewCameraListPageViewModel viewModel) {
        final CameraInfo camera = integrationInfo.getCameraInfo();
        binding.setCameraInfo(camera);
        binding.setViewModel(viewModel);
        binding.setCameraIntegrationInfo(integrationInfo);
        binding.pushButton.setOnClickListener(v -> {
            viewModel.toggleHomeAlarm(camera);
        });

        // The overlay follows the view model's refreshing flag as it stands at bind time, so it
        // only changes when the row is bound again.
        if (viewModel.getRefreshing().get()) {
            binding.overlay.setVisibility(View.VISIBLE);
        } else {
            binding.overlay.setVisibility(View.GONE);
        }

        // Only a camColor of exactly 1 shows the online icon; 0 and every other value show the
        // offline icon.
        if(camera.getCamColor() ==1) {
            binding.statusIcon.setBackgroundResource(R.drawable.camera_online_green);
        } else {
            binding.statusIcon.setBackgroundResource(R.drawable.camera_offline_red);
        }

        if(camera.getHome_alarm_status() == 1) {
            binding.pushButton.setBackgroundResource(R.drawable.camera_list_playback_status_push_on);
        } else {
            binding.pushButton.setBackgroundResource(R.drawable.camera_list_playback_status_push_off);
        }

        String path = camera.getPath() + "/camIcon.jpg";

        // A gallery flag of 1 switches to the cropped PNG, e.g. a camera path of /x gives
        // /x/cropIcon.png instead of /x/camIcon.jpg.
        if (camera.getIs_use_gallery() == 1) {
            path = camera.getPath() + "/cropIcon.png";
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        options.inScaled = false;

        if (LogUtils.fileExists(path)) {
            try {
                Bitmap bitMapTemp = BitmapFactory.decodeFile(path, options);
                // The target size is the intrinsic size of the drawable the thumbnail already
                // holds, so the photo takes the placeholder's dimensions; a null drawable throws
                // NullPointerException, which is caught below.
                Bitmap bitMap = Bitmap.createScaledBitmap(bitMapTemp, binding.thumbnail.getDrawable().getIntrinsicWidth(),
                        binding.thumbnail.getDrawable()
                                .getIntrinsicHeight(), true);
                binding.thumbnail.setImageBitmap(bitMap);

                // Returning here skips the default image set at the end.
                return;
            } catch(OutOfMemoryError | NullPointerException ignored) {
            }
        }
        binding.thumbnail.setImageResource(R.drawable.default_cam_img);
    }
}
