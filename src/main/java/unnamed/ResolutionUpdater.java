/*
 * Video player listener for LiveVideoActivity that acts only on start. It records the portrait
 * view size, marks the activity connected, frees the screen orientation and copies the video
 * dimensions. If the loading wheel is showing, it closes it and posts the resolution label update
 * to the UI thread.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.LiveVideoActivity;

//作用：控制分辨率的加载
public class ResolutionUpdater implements VideoPlayer.StateListener {
    public final LiveVideoActivity activity;
    public ResolutionUpdater(LiveVideoActivity lv){
        this.activity=lv;
    }

    @Override
    public void onStateChanged() {

    }

    @Override
    public void onStarted() {
        if(Configuration.ORIENTATION_PORTRAIT == activity.getResources().getConfiguration().orientation)
        {
            // Taken only in portrait, so these fields keep the portrait view size after rotation;
            // the height goes into errorCount and the width into bufferCount.
            activity.errorCount = activity.videoView.getHeight();//记录竖屏时视图的尺寸
            activity.bufferCount = activity.videoView.getWidth();
        }
        activity.connected = true;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);//自动方向
        activity.videoWidth = activity.videoPlayer.getVideoSize().width;
        activity.videoHeight = activity.videoPlayer.getVideoSize().height;
        // The label is refreshed only once per showing of the loading wheel, because it is closed before
        // the UI update is posted.
        if (activity.chartHelper.isShowing()) {
            activity.chartHelper.dismiss();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This also changes the stored activity.videoHeight, so a 1920 x 1088 stream
                    // is labelled and kept as 1920 x 1080.
                    if (activity.videoHeight == 1088) {
                        activity.videoHeight = 1080;
                    }
                    TextView resolutionText = activity.resolutionText;
                    // The builder holds the text up to " x "; the height is passed separately to
                    // be added to the label.
                    LogUtils.setViewTextFromBuilder(new StringBuilder(activity.getString(R.string.resolution) + " : " + activity.videoWidth + " x "), activity.videoHeight, resolutionText);
                }
            });
        }
    }

    @Override
    public void onError() {

    }
}
