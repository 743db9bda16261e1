/*
 * Fills one camera row inside an expanded group with a name, a border, a status icon and a
 * thumbnail. The holder keeps the group it was created for, so that binding can compare the row
 * position with the group's camera count and give the last row its own border. The thumbnail is
 * read from the camera's folder and scaled to the avatar's current drawable size. A default camera
 * image is shown when the file is absent, decoding yields null, or decoding throws
 * OutOfMemoryError or NullPointerException.
 */
package com.cydenex.Fragments.CameraGroupList.GroupItem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraInfo;

import unnamed.CameraGroupDetailItemBinding;
import unnamed.ViewHelper;

public class CameraGroupDetailItemViewHolder extends AbstractDraggableItemViewHolder {

    public CameraGroupDetailItemBinding binding;
    /**
     * Group whose camera list feeds these rows; only its size is read here, to spot the last row.
     */
    public CameraGroupInfo groupInfo;

    public CameraGroupDetailItemViewHolder(CameraGroupInfo groupInfo,
                                           CameraGroupDetailItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.groupInfo = groupInfo;
        groupInfo.getCameraInfos().size();
    }

    public void bindCameraInfo(CameraInfo cameraInfo,
                               NewCameraListPageViewModel viewModel,
                               int position) {
        binding.setViewModel(viewModel);

        binding.detailText.setText(cameraInfo.getName());

        // The last row gets the closing border; with three cameras, position 2 takes the end
        // drawable and positions 0 and 1 the plain one.
        if (position == groupInfo.getCameraInfos().size() - 1) {
            binding.borderView.setBackgroundResource(R.drawable.camera_group_session_border_end);
        } else {
            binding.borderView.setBackgroundResource(R.drawable.camera_group_session_border);
        }


        // Only a colour code of exactly 1 shows the online icon; any other value, 0 included,
        // shows the offline icon.
        if (cameraInfo.getCamColor() == 1) {
            binding.statusIcon.setBackgroundResource(R.drawable.camera_online_green);
        } else {
            binding.statusIcon.setBackgroundResource(R.drawable.camera_offline_red);
        }

        binding.borderView.setOnClickListener(view -> {
        });

        String imagePath = cameraInfo.getPath() + "/camIcon.jpg";

        // A gallery flag of 1 switches the source to the cropped PNG in the same folder; any other
        // value keeps the JPEG.
        if (cameraInfo.getIs_use_gallery() == 1) {
            imagePath = cameraInfo.getPath() + "/cropIcon.png";
        }

        // Density scaling is off so the decoded size matches the file before the explicit resize
        // below.
        BitmapFactory.Options bo = new BitmapFactory.Options();
        bo.inDither = false;
        bo.inPurgeable = true;
        bo.inScaled = false;

        if (ViewHelper.fileExists(imagePath)) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bo);

                if (bitmap != null) {
                    // The target size is the intrinsic size of whatever drawable the avatar holds
                    // now; if it holds none, getDrawable() is null and the resulting
                    // NullPointerException lands in the catch.
                    bitmap = Bitmap.createScaledBitmap(bitmap,
                            binding.avatar.getDrawable().getIntrinsicWidth(),
                            binding.avatar.getDrawable().getIntrinsicHeight(),
                            true);
                    binding.avatar.setImageBitmap(bitmap);
                } else {
                    binding.avatar.setImageResource(R.drawable.default_cam_img);
                }
            } catch (OutOfMemoryError | NullPointerException e) {
                binding.avatar.setImageResource(R.drawable.default_cam_img);
            }
        } else {
            binding.avatar.setImageResource(R.drawable.default_cam_img);
        }
    }
}
