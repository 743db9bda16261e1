/*
 * Renders one camera row inside an expanded group: name, status dot, home-alarm button and
 * thumbnail, with the border chosen by whether the row is the group's last camera. The holder
 * keeps the group it was created for and compares the bound position with that group's camera
 * count, so it must be bound with positions from the same group's list. Tapping the alarm button
 * asks the view model to toggle that camera's home alarm.
 */
package com.cydenex.Fragments.CameraGroupList.IntegrationGroupitem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraInfo;

import unnamed.CameraGroupDetailItemBinding2;
import unnamed.ViewHelper;

public class IntegrationGroupDetailItemViewHolder extends AbstractDraggableItemViewHolder {
    public CameraGroupDetailItemBinding2 binding;
    public CameraGroupInfo groupInfo;

    public IntegrationGroupDetailItemViewHolder(CameraGroupInfo groupInfo, CameraGroupDetailItemBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.groupInfo = groupInfo;
        int size = groupInfo.getCameraInfos().size();
    }

    public void bind(CameraInfo camerainfo, NewCameraListPageViewModel viewModel, int position) {
        binding.setViewModel(viewModel);
        binding.setCameraInfo(camerainfo);

        binding.nameText1.setText(camerainfo.getName());
        // The last row gets the closing border: with 3 cameras, position 2 takes the end drawable
        // and positions 0 and 1 take the plain one.
        if (position == groupInfo.getCameraInfos().size() - 1) {
            binding.sessionBorder.setBackgroundResource(R.drawable.camera_group_session_border_end);
        } else {
            binding.sessionBorder.setBackgroundResource(R.drawable.camera_group_session_border);
        }
        // A camColor of 1 shows the camera as online; every other value, including 0, shows it as
        // offline.
        if (camerainfo.getCamColor() == 1) {
            binding.statusIcon.setBackgroundResource(R.drawable.camera_online_green);
        } else {
            binding.statusIcon.setBackgroundResource(R.drawable.camera_offline_red);
        }

        binding.moreButton1.setOnClickListener(view -> {
            viewModel.toggleHomeAlarm(camerainfo);
        });

        // Show home alarm status
        if (camerainfo.getHome_alarm_status() == 1) {
            binding.moreButton1.setBackgroundResource(R.drawable.camera_list_playback_status_push_on);
        } else {
            binding.moreButton1.setBackgroundResource(R.drawable.camera_list_playback_status_push_off);
        }

        String localPath;
        // Cameras whose is_use_gallery is not 1 read camIcon.jpg from their folder; a value of 1
        // reads cropIcon.png instead.
        if (camerainfo.getIs_use_gallery() != 1) {
            localPath = camerainfo.getPath() + "/camIcon.jpg";
        } else {
            localPath = camerainfo.getPath() + "/cropIcon.png";
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        // inScaled false skips density scaling, so the decoded bitmap keeps the file's own pixel
        // size until it is resized below.
        options.inScaled = false;

        if (ViewHelper.fileExists(localPath)) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(localPath, options);
                // The image is scaled to the intrinsic size of the avatar's current drawable; a
                // decode that returns null or an avatar with no drawable raises
                // NullPointerException, which, like running out of memory, falls back to the
                // default image.
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap,
                        binding.avatarImage.getDrawable().getIntrinsicWidth(),
                        binding.avatarImage.getDrawable().getIntrinsicHeight(),
                        true);
                binding.avatarImage.setImageBitmap(newBitmap);
            } catch (OutOfMemoryError | NullPointerException e) {
                binding.avatarImage.setImageResource(R.drawable.default_cam_img);
            }
        } else {
            binding.avatarImage.setImageResource(R.drawable.default_cam_img);
        }
    }
}
