package unnamed;

import com.cydenex.mCamView2.LiveVideoActivityForRoomCamera;

/**
 * Keeps the room camera screen's video size once its stream starts (the size it hands back to
 * the caller when it closes).
 */
public class RoomCameraStateListener implements VideoPlayer.StateListener {
    public final LiveVideoActivityForRoomCamera activity;

    public RoomCameraStateListener(LiveVideoActivityForRoomCamera activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
        activity.videoWidth = activity.player.getVideoSize().width;
        activity.videoHeight = activity.player.getVideoSize().height;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onStateChanged() {
    }
}
