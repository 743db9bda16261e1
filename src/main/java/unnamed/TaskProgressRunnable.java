package unnamed;

import com.cydenex.mCamView2.ZwaveRoomSettingsPage;

public class TaskProgressRunnable implements Runnable {
    public final ZwaveRoomSettingsPage.CameraSnapshotTask task;

    public TaskProgressRunnable(ZwaveRoomSettingsPage.CameraSnapshotTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // After a room was added, renamed or deleted (commands 13, 14, 17) the room list is asked for again (command 19); its answer closes the progress dialog.
        task.page.sendExtendedCommand(19, 0, 0, 0, 0, 0, 0, 0, 0);
    }
}
