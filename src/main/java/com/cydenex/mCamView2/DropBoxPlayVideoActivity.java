package com.cydenex.mCamView2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.svplayer.SVDropboxPlaybackPlayer;

import unnamed.DropBoxAccount;
import unnamed.DropBoxSeekListener;
import unnamed.DropboxActivityCallback;
import unnamed.DropboxConfig;
import unnamed.PlayerController;

/**
 * Plays one recording of the Dropbox account ("play_file_string", the Dropbox path of its .crf;
 * "DropBoxData", the account) while it downloads, with a seek bar and the played and total time.
 */
public class DropBoxPlayVideoActivity extends FragmentActivity {
    /** The player screen shown now, so a push message can close it. */
    public static Activity foregroundActivity;

    public DropBoxAccount dropBoxData;
    public String playFilePath;
    public SVDropboxPlaybackPlayer player;
    public SeekBar progressBar;
    public TextView startTimeView;
    public TextView endTimeView;
    public Button disconnectButton;
    public PlayerController controller;
    /** True while the seek bar is dragged. */
    public boolean pendingSeek = false;
    /** The end of the recording when the drag began. */
    public Long savedPosition = 0L;

    /** Recent apps pause the recording. */
    public static void resetState(DropBoxPlayVideoActivity activity) {
        activity.player.pause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        foregroundActivity = this;
        setContentView(R.layout.dropbox_play_video);
        Bundle extras = getIntent().getExtras();
        playFilePath = extras.getString("play_file_string");
        dropBoxData = (DropBoxAccount) extras.getSerializable("DropBoxData");

        controller = new PlayerController(this);
        controller.setListener(new DropboxActivityCallback(this));

        player = findViewById(R.id.dropbox_player);
        progressBar = findViewById(R.id.dropbox_seek_bar);
        startTimeView = findViewById(R.id.start_time_text);
        endTimeView = findViewById(R.id.end_time_text);
        disconnectButton = findViewById(R.id.disconnect_button);

        progressBar.setMax(100);
        progressBar.setOnSeekBarChangeListener(new DropBoxSeekListener(this));
        disconnectButton.setOnClickListener(v -> finish());
        player.setSeekBarProgressUpdateListener((position, duration) -> runOnUiThread(() -> {
            if (!pendingSeek) {
                savedPosition = player.getEndPts();
                progressBar.setProgress((int) (100L * position / duration));
                endTimeView.setText(String.format("%02d:%02d", duration / 1000 / 60, duration / 1000 % 60));
            }
            startTimeView.setText(String.format("%02d:%02d", position / 1000 / 60, position / 1000 % 60));
        }));
        player.downloadFile(dropBoxData, new DropboxConfig.FileItem(playFilePath));
    }

    @Override
    public void onDestroy() {
        player.stopPlayback();
        controller.release();
        if (foregroundActivity == this) {
            foregroundActivity = null;
        }
        super.onDestroy();
    }
}
