/*
 * On click, asks the user to confirm deleting one camera; on confirmation it removes the camera
 * through the view model and, when both a pending username and the camera's registerId are set,
 * starts a CameraRequestTask for it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.AlertDialogiOSLike;
import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

public class DeleteCameraClickListener implements View.OnClickListener {


    public CameraData camera;
    public Context context;
    public NewHomeMainPageViewModel viewModel;

    public DeleteCameraClickListener(CameraData camera,Context context,NewHomeMainPageViewModel viewModel){
        this.camera = camera;
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View v) {
        AlertDialogiOSLike builder = new AlertDialogiOSLike(this.context);
        builder.setMessage(R.string.delcam_are_you_sure_you_want_to_delete_qm);
        // Back press and outside touches do not close it, so only a button ends the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try{
                            // Removal runs first; if it throws, the catch below also skips the
                            // task and nothing is reported.
                            viewModel.removeCamera(camera.camId);
                            if((NewHomeListPage.pendingUsername!=null) && (camera.registerId!=null)) {
                                new CameraRequestTask().execute(camera);
                            }
                        }catch (Exception e){

                        }


                    }
                });
        // A null listener makes this button simply dismiss the dialog.
        builder.setNegativeButton(R.string.no,null);
        AlertDialog alert = builder.create();
        // Set on the built dialog, showing the camera's name and id.
        alert.setTitle(camera.name + " / " + camera.camId);
        alert.show();
    }
}
