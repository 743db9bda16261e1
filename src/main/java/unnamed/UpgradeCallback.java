package unnamed;

import com.cydenex.mCamView2.LiveVideoActivity;

/**
 * The live view's answer to the firmware upgrade offer: a refusal stops the reminder for this
 * camera.
 */
public class UpgradeCallback implements UpgradeController.UpgradeListener {
    public final LiveVideoActivity.ConnectTask task;

    public UpgradeCallback(LiveVideoActivity.ConnectTask task) {
        this.task = task;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onCancel() {
        task.activity.viewModel.disableFwRemind(task.activity.cameraData.camId);
    }
}
