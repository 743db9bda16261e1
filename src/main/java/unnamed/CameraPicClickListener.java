/*
 * Click listener for a camera picture in the camera list: it packs the tapped camera into a Bundle
 * under CameraData and starts NewHomeCameraInfo through the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenex.mCamView2.NewHomeCameraInfo;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

/**
 * Opens the settings page of the camera whose picture was tapped in the camera list.
 */
public class CameraPicClickListener implements View.OnClickListener {
    public CameraData camera;
    public Context context;
    /**
     * Kept together with the camera and the context; onClick reads only the other two.
     */
    public NewHomeMainPageViewModel viewModel;

    public CameraPicClickListener(CameraData camera, Context context, NewHomeMainPageViewModel viewModel) {
        this.camera = camera;
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Same key as the live view listener uses, but no from_camera_list flag is added, so the
        // settings page gets only the camera.
        bundle.putSerializable("CameraData", camera);
        intent.putExtras(bundle);
        intent.setClass(context, NewHomeCameraInfo.class);
        context.startActivity(intent);
    }
}
