package unnamed;

import com.cydenex.mCamView2.LiveVideoActivityForRoomCamera;

/**
 * Wraps the activity's refreshCamera call so it can run wherever a Runnable is accepted.
 */
public class RoomCameraRefreshTask implements Runnable {

    public final LiveVideoActivityForRoomCamera camera;

    public RoomCameraRefreshTask(LiveVideoActivityForRoomCamera camera) {
        this.camera = camera;
    }

    @Override
    public void run() {
        camera.refreshCamera();
    }
}
