package unnamed;

import com.cydenex.mCamView2.ZwaveRoomSettingsPage;

public class TaskRefreshRunnable implements Runnable {
    public final ZwaveRoomSettingsPage.CameraSnapshotTask task;

    public TaskRefreshRunnable(ZwaveRoomSettingsPage.CameraSnapshotTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // After the room's sensors or camera were set (commands 18, 21) the room list is asked for again (command 19).
        task.page.sendExtendedCommand(19, 0, 0, 0, 0, 0, 0, 0, 0);
    }
}
