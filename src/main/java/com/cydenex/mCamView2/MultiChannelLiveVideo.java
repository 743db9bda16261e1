package com.cydenex.mCamView2;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.TextureView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydenex.viewmodel.MultiChannelLiveVideoViewModel;
import com.cydenex.viewmodel.models.CameraInfo;
import com.prolink2u.mLiveView.R;

import java.util.ArrayList;

import unnamed.ActivityRegistry;
import unnamed.VideoPlayer;

/**
 * The multi-channel live view that the camera list opens for a group: one player per camera of the
 * selected group (four at most, as the view model's per-channel arrays hold), each connected
 * through MultiChannelLiveVideoViewModel in the name of its folder (as the single live video's play
 * request). Written from the view model and the runnables that call restartStream and set thumb9.
 */
public class MultiChannelLiveVideo extends FragmentActivity {

    public MultiChannelLiveVideoViewModel viewModel;
    public ArrayList<VideoPlayer> players = new ArrayList<>();
    public ImageView thumb9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_channel_live_video);
        thumb9 = findViewById(R.id.thumb9);
        viewModel = ViewModelProviders.of(this).get(MultiChannelLiveVideoViewModel.class);
        ((TextView) findViewById(R.id.titleText)).setText(viewModel.getGroupName());
        int[] videoViews = {R.id.videoView1, R.id.videoView2, R.id.videoView3, R.id.videoView4};
        for (int channel = 0; channel < viewModel.cameraInfos.size() && channel < videoViews.length; channel++) {
            VideoPlayer player = new VideoPlayer(this, (TextureView) findViewById(videoViews[channel]), false);
            player.setLatency(channel); // the channel's buffer: the engine's channel callbacks find the player by it
            ActivityRegistry.getInstance().register(player);
            players.add(player);
            viewModel.addChannelState(player);
        }
        restartStream(this);
    }

    @Override
    protected void onDestroy() {
        ActivityRegistry.getInstance().players.removeAll(players);
        for (VideoPlayer player : players) player.stopPlayback(); // its buffer's and decoder's threads end
        super.onDestroy();
    }

    public static void restartStream(MultiChannelLiveVideo video) {
        ArrayList<String> accounts = new ArrayList<>();
        for (CameraInfo info : video.viewModel.cameraInfos) {
            accounts.add(video.getFileStreamPath(info.getCamId()).toString());
        }
        video.viewModel.connectAllCameras(accounts);
    }
}
