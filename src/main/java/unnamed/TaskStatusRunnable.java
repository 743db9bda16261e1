package unnamed;

import com.cydenex.mCamView2.ZwaveRoomSettingsPage;

public class TaskStatusRunnable implements Runnable {
    public final ZwaveRoomSettingsPage.CameraSnapshotTask task;

    public TaskStatusRunnable(ZwaveRoomSettingsPage.CameraSnapshotTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // After devices moved into or out of a room (commands 15, 16) the room list is asked for again (command 19).
        task.page.sendExtendedCommand(19, 0, 0, 0, 0, 0, 0, 0, 0);
    }
}
