/*
 * Binds one camera row of the home list. A row is shown full size only when its camId equals its
 * homeId ignoring case; every other row collapses to zero size and is hidden. The icon comes
 * either from camIcon.jpg in a camera folder or from ZwaveShareData's gallery path map. Special
 * models that share a home with other cameras take the home's default camera picture. Tapping the
 * icon posts the camera to the view model's delete LiveData.
 */
package com.cydenex.mCamView2;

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

import unnamed.CameraListItemBinding;
import unnamed.LogUtils;
import unnamed.FunctionBitsUtil;
import unnamed.ZwaveShareData;

public class IngelecCameraListHolder extends AbstractDraggableItemViewHolder {
    public ZwaveShareData dataManager = ZwaveShareData.instance();
    public CameraListItemBinding binding;

    public IngelecCameraListHolder(CameraListItemBinding binding ) {

        super(binding.getRoot() );
        binding.getRoot().getContext();
        this.binding = binding;
    }

    public void bind(CameraInfo camera, NewHomeListPageViewModel listPageViewModel) {

        View itemView = this.binding.getRoot();
        RecyclerView.LayoutParams lp = ( RecyclerView.LayoutParams )itemView.getLayoutParams();
        // Example: camId "A1" with homeId "a1" is shown, while a second camera in that home with
        // camId "B2" is collapsed.
        if( !camera.getCamId().equalsIgnoreCase( camera.getHomeId() ) ) {
            // Holders are recycled, so both branches set width, height and visibility to undo
            // whatever the previous binding left behind.
            lp.height = 0;
            lp.width  = 0;
            itemView.setVisibility( View.GONE );
        }
        else {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility( View.VISIBLE );
        }
        itemView.setLayoutParams(lp);

        // is_use_gallery 0 selects the camera folder's camIcon.jpg; any other value selects the
        // gallery path map.
        if( camera.getIs_use_gallery() == 0 )
        {
            String iconPath = null;
            iconPath = camera.getPath() + "/camIcon.jpg";
            if( FunctionBitsUtil.isSpecialModel( camera.getModel_id() ) ) {
                if(  listPageViewModel.hasOtherCamerasInHome(camera.getCamId()))
                {
                    iconPath = listPageViewModel.getHomeDefaultCameraPath(camera.getCamId()) + "/camIcon.jpg";
                }
            }
            // A missing file shows the default home drawable instead of loading.
            if( !LogUtils.fileExists(iconPath ) )
            {
                this.binding.cameraIcon.setImageResource(R.drawable.new_home_info1n);
            }
            else
            {
                Glide.with( this.binding.cameraIcon)
                     .load( new File( iconPath ) )
                     .placeholder( R.drawable.new_home_info1n)
                     .signature( new ObjectKey( System.currentTimeMillis() ) )
                     .into( this.binding.cameraIcon);
            }
        }
        else
        {
            String picPath = null;
            try {
                // A null map leaves picPath null, which shows the default drawable below.
                if( this.dataManager.home_info_image_path_map != null  )
                {
                    if( FunctionBitsUtil.isSpecialModel( camera.getModel_id() ) )
                    {
                        if(listPageViewModel.hasOtherCamerasInHome(camera.getCamId()))
                        {
                            picPath = dataManager.home_info_image_path_map.get(listPageViewModel.getDefaultCameraId(camera.getCamId()));
                        }
                        else{
                            picPath = dataManager.home_info_image_path_map.get(camera.getCamId());
                        }
                    }
                    else
                    {
                        picPath = dataManager.home_info_image_path_map.get(camera.getCamId());
                    }
                }
            } catch (NullPointerException e) {
                picPath = null;
            }

            if(picPath == null) {

                this.binding.cameraIcon.setImageResource(R.drawable.new_home_info1n);
            }
            else{
                File f = new File( picPath );

                // If the mapped file does not exist, the icon is left as it was.
                if(f.exists()) {
                    Glide.with(this.binding.cameraIcon)
                         .load(f)
                         .placeholder(R.drawable.new_home_info1n)
                         .signature( new ObjectKey( System.currentTimeMillis() ) )
                         .into(this.binding.cameraIcon);

                }

            }
        }
        // The listener runs on the main thread as a click callback, where LiveData.setValue may be
        // called.
        this.binding.cameraIcon.setOnClickListener((v) -> listPageViewModel.cameraDeleteLiveData.setValue(camera));
    }

}
