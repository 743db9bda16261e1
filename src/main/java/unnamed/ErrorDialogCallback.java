package unnamed;

import com.cydenex.mCamView2.LiveVideoActivity;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.RealmResults;

/**
 * The live view's wrong-password dialog: a new password is saved for the camera (in Realm, where the
 * camera list reads its cameras, and in the camera database) and the screen closes (the camera is
 * opened again with it); cancel just closes.
 */
public class ErrorDialogCallback implements ErrorDialog.ErrorListener {
    public final LiveVideoActivity.ConnectTask task;

    public ErrorDialogCallback(LiveVideoActivity.ConnectTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm(String password) {
        LiveVideoActivity activity = task.activity;
        activity.cameraData.password = Base64Util.bytesToString(password.getBytes());
        activity.cameraDatabase.updateCamera2DB(activity.cameraData.camId, activity.cameraData);
        activity.viewModel.realm.executeTransaction(realm -> {
            RealmResults<CameraInfo> cameras = ViewHelper.findAllByField(realm, CameraInfo.class, "camId", activity.cameraData.camId);
            if (cameras.size() > 0) {
                cameras.first().setPassword(activity.cameraData.password);
            }
        });
        activity.finish();
    }

    @Override
    public void onCancel() {
        task.activity.finish();
    }
}
