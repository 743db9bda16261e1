/*
 * Click listener for a camera name or its forward arrow in the camera list: it packs the camera
 * into a Bundle and starts LiveVideoActivity with it through the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenex.mCamView2.LiveVideoActivity;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

/**
 * Opens the live view of the camera whose name (or forward arrow) was tapped in the camera list.
 */
public class CameraNameClickListener implements View.OnClickListener {
    public CameraData camera;
    public Context context;
    /**
     * Stored with the camera and context; onClick does not read it.
     */
    public NewHomeMainPageViewModel viewModel;

    public CameraNameClickListener(CameraData camera, Context context, NewHomeMainPageViewModel viewModel) {
        this.camera = camera;
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Placed under the key CameraData, which the live view reads; CameraData is Serializable,
        // so the whole object goes into the extras.
        bundle.putSerializable("CameraData", camera);
        // The flag 1 tells the live view that it was opened from the camera list.
        bundle.putInt("from_camera_list", 1);
        intent.putExtras(bundle);
        intent.setClass(context, LiveVideoActivity.class);
        context.startActivity(intent);
    }
}
