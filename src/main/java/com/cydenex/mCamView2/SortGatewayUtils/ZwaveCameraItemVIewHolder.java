/*
 * Binds one camera to a row of a sortable camera list. It collapses rows whose camera id does not
 * match their home id, shows the name, and shows the edit and delete buttons only in the view
 * model's toggle state. Clicks post the camera to one of three LiveData fields on the view model.
 * The holder keeps the camera id and file length of the last image it loaded between binds, so
 * Glide reloads the avatar only when one of them changes. A spin animator on the thumbnail is
 * started by an avatar click and cancelled on the next bind.
 */
package com.cydenex.mCamView2.SortGatewayUtils;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewHomeListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.File;

import unnamed.SortCameraListItemBinding;
import unnamed.ViewHelper;
import unnamed.FunctionBitsUtil;

public class ZwaveCameraItemVIewHolder extends AbstractDraggableItemViewHolder
{
    public SortCameraListItemBinding binding;
    public ObjectAnimator rotationAnimator;
    /**
     * Camera id of the last image loaded into this holder; together with fileSize it decides
     * whether a rebind must reload.
     */
    public String camId = "";
    public String path = "";
    /**
     * Byte length of the image file last loaded, or 0 when the file was missing.
     */
    public long fileSize = 0;

    public ZwaveCameraItemVIewHolder(SortCameraListItemBinding binding)
    {
        super(binding.getRoot());
        this.binding = binding;

        // One full turn from 0 to 360 degrees every 900 ms, repeated without end and restarting
        // from 0 on each pass.
        rotationAnimator = ObjectAnimator.ofFloat(binding.thumbnail, "rotation", 0f, 360f);

        rotationAnimator.setDuration(900);

        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);

        ViewHelper.setLinearInterpolator(rotationAnimator);
    }



    public void bindCamera(CameraInfo camera, NewHomeListPageViewModel viewModel, ZwaveCameraListDragAdapter.ItemAnimationListener itemAnimationListener)
    {
        View itemView = this.binding.getRoot();

        // Assumes the row is attached under a RecyclerView, whose LayoutParams are cast here.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        // only the home's own camera entry is shown
        if ( ! camera.getCamId().equalsIgnoreCase(camera.getHomeId())) {
            // Zero size together with GONE makes the row take no space, even though the adapter
            // still counts it.
            param.height = 0;
            param.width = 0;
            itemView.setVisibility(View.GONE);
        }
        else {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        }

        itemView.setLayoutParams(param);

        // Picks the image file: with is_use_gallery 0 it is camIcon.jpg in the camera's path;
        // otherwise it is the camera id plus "homeImage.png", e.g. path "/p" and id "12" give
        // "/p/12homeImage.png".
        if (camera.getIs_use_gallery() ==0) {
            path = camera.getPath() + "/camIcon.jpg";
        } else {
            path = camera.getPath() + "/" + camera.getCamId() + "homeImage.png";
        }

        // For models with the flag set, a non-empty default camera path replaces the path chosen
        // above and always points to camIcon.jpg.
        if (FunctionBitsUtil.hasModelFlag(camera.getModel_id())) {
            if ( ! viewModel.getDefaultCameraPathForCam(camera.getCamId()).equals("") ) {
                path = viewModel.getDefaultCameraPathForCam(camera.getCamId()) + "/camIcon.jpg";
            }
        }

        // Holders are reused for other rows, so a spin left over from an earlier bind is stopped
        // here.
        if (rotationAnimator.isRunning())
            rotationAnimator.cancel();

        this.binding.nameText.setText(camera.getName());

        // INVISIBLE hides the buttons but keeps their space, so the row layout does not shift when
        // the toggle changes.
        if (viewModel.getToggleState()) {
            this.binding.editButton.setVisibility(View.VISIBLE);
            this.binding.deleteButton.setVisibility(View.VISIBLE);
        }
        else {
            this.binding.editButton.setVisibility(View.INVISIBLE);
            this.binding.deleteButton.setVisibility(View.INVISIBLE);
        }

        // Listeners are set again on each bind so that they capture the camera now shown, not one
        // from an earlier bind.
        this.binding.editButton.setOnClickListener(view -> {
            viewModel.cameraSelectLiveData.setValue(camera);
        });

        this.binding.deleteButton.setOnClickListener(view -> {
            // The delete button posts to cameraUpdateLiveData, while the avatar click below posts
            // to cameraDeleteLiveData.
            viewModel.cameraUpdateLiveData.setValue(camera);
        });

        this.binding.avatar.setOnClickListener(view -> {
            // The host receives the animator and the thumbnail before the spin starts, so it can
            // adjust them first.
            itemAnimationListener.animate(rotationAnimator,this.binding.thumbnail);

            rotationAnimator.start();

            viewModel.cameraDeleteLiveData.setValue(camera);
        });


        String tempCamId = camera.getCamId();

        File file = new File(path);

        StringBuilder mStringBuilder = ViewHelper.newBuilderFrom("loadImage: fileSize:");
        mStringBuilder.append(fileSize);
        mStringBuilder.append(", file.length:");
        mStringBuilder.append(file.length());
        mStringBuilder.append(", camId:");
        mStringBuilder.append(camId);
        mStringBuilder.append(", tempCamId:");
        mStringBuilder.append(tempCamId);
        mStringBuilder.toString();

        if (file.exists()) {
            // reload only when the file or the camera changed
            if (fileSize != file.length()|| !camId.equals(tempCamId)) {
                fileSize = file.length();
                camId = tempCamId;

                // A time-based signature and skipping the memory cache make Glide read the file
                // again instead of reusing an image cached for the same URI; a load failure shows
                // the default drawable.
                Glide.with(this.binding.avatar)
                        .load(Uri.fromFile(file))
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .skipMemoryCache(true)
                        .error(R.drawable.new_home_info2n)
                        .into(this.binding.avatar);
            }
        }
        else {
            // Resetting to 0 means that once the file appears with a nonzero length, the check
            // above triggers a load.
            fileSize = 0;
            camId = tempCamId;

            this.binding.avatar.setImageResource(R.drawable.new_home_info2n);
        }
    }
}
