/*
 * Handles the live-view button on one of two SD playback screens, chosen by the constructor used,
 * so only one of the two activity fields is non-null. On the SD card screen it stops playback,
 * sends the close and stop commands, ends the native session and opens LiveVideoActivity with the
 * camera data and isSdPush2Live set to 1. On the push screen it tears down the player, native
 * state and temporary database files. If the button reports pressed and pushStatus is set, it
 * waits 2 seconds, saves the selected camera and opens live view with push status "open".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.mCamView2.LiveVideoActivity;
import com.cydenex.mCamView2.PushSdCardPlayVideoActivitydb;
import com.cydenex.mCamView2.SdCardPlayVideoActivitydb;

import java.io.File;

/**
 * 結束 SD 卡影片播放，延遲後切換到即時影像
 */
public class LiveViewClickListener implements View.OnClickListener {
    public final PushSdCardPlayVideoActivitydb activity;
    public final SdCardPlayVideoActivitydb sdActivity;

    public LiveViewClickListener(PushSdCardPlayVideoActivitydb activity) {
        this.activity = activity;
        this.sdActivity = null;
    }

    public LiveViewClickListener(SdCardPlayVideoActivitydb activity) {
        this.activity = null;
        this.sdActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The early return keeps the push-screen path, which reads the null activity field, from
        // running.
        if (sdActivity != null) {
            // The SD card player stops the recording and opens the live view of the same camera.
            SdCardPlayVideoActivitydb.callStopRemotePlayback(sdActivity);
            sdActivity.sendCloseCommand();
            sdActivity.sendStopCommand();
            NativeGSSc.native_end();
            Intent intent = new Intent();
            Bundle extras = new Bundle();
            extras.putSerializable("CameraData", sdActivity.cameraInfo);
            extras.putInt("isSdPush2Live", 1);
            intent.setClass(sdActivity, LiveVideoActivity.class);
            intent.putExtras(extras);
            sdActivity.startActivity(intent);
            sdActivity.finish();
            return;
        }
        activity.disconnected = true;
        activity.remotePlayer.stopPlayback();
        ActivityRegistry.getInstance().players.remove(activity.remotePlayer);
        activity.stopPlayback();
        activity.sendDisconnectCommand();
        // 設定 退出 視訊播放流程
        NativeGSSc.native_set_local_finish_status(1);
        // 送出 影片播放的命令
        NativeGSSc.native_playback_command(2, 2, 0);
        activity.stopRequested = true;
        activity.finishing = true;
        // Disabling clicks stops a second tap from repeating the teardown while the delayed switch
        // is pending.
        activity.liveViewButton.setClickable(false);
        // 結束 native 流程
        NativeGSSc.native_end();
        // Drops any pending messages so none run against the finishing activity.
        if (activity.messageHandler != null) activity.messageHandler.removeCallbacksAndMessages(null);
        // Deletes the temporary database and its journal from the external storage root; the
        // delete results are ignored.
        File tempDb = new File(Environment.getExternalStorageDirectory(), activity.tempDbName);
        tempDb.delete();
        File tempDbJournal = new File(Environment.getExternalStorageDirectory(), activity.tempDbJournalName);
        tempDbJournal.delete();
        // The pressed state is cleared before the delayed task is scheduled and set again at the
        // end of onClick.
        if (activity.liveViewButton.isPressed() && activity.pushStatus != null) {
            activity.liveViewButton.setPressed(false);
            activity.delayHandler = new Handler();
            activity.delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String saveCameraId = activity.cameraInfo.camId;
                    // Saves the current camera id inside a Realm transaction before leaving the
                    // screen.
                    activity.realm.executeTransaction(r -> activity.saveSelectedCamera(saveCameraId, r));
                    activity.finishing = true;
                    Intent intent = new Intent();
                    Bundle extras = new Bundle();
                    extras.putSerializable("push_status", "open");
                    CameraData cameraInfo = activity.cameraInfo;
                    // Changes the activity's own cameraInfo object, so muting is cleared on the
                    // instance passed to live view.
                    cameraInfo.mute_status = 0;
                    extras.putSerializable("CameraData", cameraInfo);
                    extras.putInt("isSdPush2Live", 1);
                    intent.setClass(activity, LiveVideoActivity.class);
                    intent.putExtras(extras);
                    activity.startActivity(intent);
                    // Clears any remaining callbacks on the handler after the live view has
                    // started.
                    if (activity.delayHandler != null) activity.delayHandler.removeCallbacksAndMessages(null);
                    LogUtils.runGarbageCollection();
                    activity.finish();
                }
            }, 2000);
        }
        activity.liveViewButton.setPressed(true);
    }
}
