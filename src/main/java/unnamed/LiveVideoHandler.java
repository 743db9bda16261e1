/*
 * Handles messages for a live video screen on its handler's thread. Message 232 counts reconnect
 * attempts and shows the count. Message 242 tears down the audio track and UDP socket, stops any
 * recording, and starts the stream task again. Message 228 and any other code do nothing here, and
 * every message is then passed to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.LiveVideoActivity;

public class LiveVideoHandler extends Handler {
    public final LiveVideoActivity activity;
    public LiveVideoHandler(LiveVideoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 228:
                break;
            case 232:
                activity.durationSeconds++;
                // durationSeconds serves as the reconnect counter shown on screen.
                activity.debugText.setText(String.format("reconnect count = %d", new Object[]{Integer.valueOf(activity.durationSeconds)}));
                break;
            case 242:
                try {
                    // The track is a static field, set to null after release so no later check
                    // reuses a released track.
                    if (LiveVideoActivity.audioTrack != null) {
                        LiveVideoActivity.audioTrack.flush();
                        LiveVideoActivity.audioTrack.stop();
                        LiveVideoActivity.audioTrack.release();
                        LiveVideoActivity.audioTrack = null;
                    }
                    if (activity.udpSocket != null) {
                        if (!activity.udpSocket.isClosed()) {
                            activity.udpSocket.close();
                        }
                        activity.udpSocket = null;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                }
                // These flags are set even when the teardown above threw.
                activity.disconnected = true;
                activity.finishing = true;

                // An active recording is stopped (RecordCommandTask) and the close is delayed.
                if(1 == activity.recordState){
                    activity.recordState = 0;
                    activity.camFilePath = activity.getFileStreamPath(activity.cameraData.camId).toString();

                    activity.new RecordCommandTask().execute(activity.cameraData.camId);
                    activity.closeAfterDelay = true;
                }
                if (LiveVideoActivity.audioActive) {
                    LiveVideoActivity.stopRecording();
                }
                // closeAfterDelay may already be true from before; when set, the stream restarts
                // 500 ms later on the looper of the thread running this handler.
                if (activity.closeAfterDelay) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LiveVideoActivity.startStreamTaskFor(activity);
                        }
                    }, 500L);
                } else {
                    activity.startStreamTask();
                }
                // The disconnect dialog appears only when no connection is pending and the screen
                // is not ready.
                if (!activity.connectPending && !activity.isReady) {
                    activity.showMessageDialog(activity.getResources().getString(R.string.lvideo_disconnected));
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
