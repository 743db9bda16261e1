package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.NetworkStateReceiver;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;

import unnamed.ActionDialog;
import unnamed.ActivityRegistry;
import unnamed.BaseAsyncTask;
import unnamed.ByteUtils;
import unnamed.CameraData;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingIndicator;
import unnamed.PacketBuilder;
import unnamed.PlayerController;
import unnamed.VideoPlayer;
import unnamed.ZwaveShareData;
import unnamed.LostExitTimer;
import unnamed.SdCardPlayCallback;
import unnamed.InitRunnable;
import unnamed.StateChangeListener;
import unnamed.SnapshotClickListener;
import unnamed.LiveViewClickListener;
import unnamed.FinishOnClickListener;
import unnamed.DisconnectClickListener;
import unnamed.PlayPauseClickListener;
import unnamed.VideoSeekBarListener;

public class SdCardPlayVideoActivitydb extends Activity implements
        NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener {
    public static String statusLog;
    public static String recordingTag;
    public static String playbackTag;
    public static Activity currentActivity;
    public static int createCount = 0;
    public LoadingIndicator progressDialog;
    public TextureView videoView;
    /**
     * Read from the "playback_status" extra. The value 2 turns on player gestures, and the value
     * is also passed into the start packet.
     */
    public int cameraIndex;
    public TextView startTimeView = null;
    public TextView endTimeView = null;
    public Button disconnectButton;
    public Button liveViewButton;
    public Button backButton;
    /**
     * Set false by stopRemotePlayback and by each teardown path. The handler starts native
     * playback on message 81 and shows the file-error dialog on 84 only while this is false.
     */
    public boolean playing;
    public boolean paused;
    public RelativeLayout landButtonLayout;
    public RelativeLayout buttonLayout;
    public ImageView snapshotButton;
    public ImageView snapshotButton2;
    public ImageView playPauseView;
    public LinearLayout snapshotLayout;
    public String recordingPath;
    /**
     * Looked up again on each orientation change so its visibility can follow the portrait and
     * landscape layouts.
     */
    public ViewPagerListen viewPager;
    public File dbFile;
    public SeekBar progressBar;
    /**
     * Created before any layout work and released in onDestroy. Its listener is an
     * SdCardPlayCallback bound to this activity.
     */
    public PlayerController permissionHelper;
    public Realm realm;
    /**
     * While true, the seek-bar update leaves the progress bar and the end time alone, so a drag is
     * not overwritten; the start time still updates.
     */
    public boolean userSeeking;
    /**
     * The raw playback time from the "get_time_to_play" extra. It is sent as ASCII in the stop
     * packet and passed to the start packet, and its digits make up the title shown on screen.
     */
    public String playbackTime;
    public String snapshotPath = null;
    public DatagramSocket receiveSocket = null;
    public boolean stopping;
    /**
     * Set by StopPlaybackTask before the socket is closed, so the receive loop's condition fails
     * on its next pass.
     */
    public boolean threadStopped = false;
    public Handler messageHandler = null;
    /**
     * Delays the native playback start by 800 ms after message 81.
     */
    public Handler delayHandler;
    public VideoPlayer playerView;
    public boolean storageReady = false;
    public String pushStatus = null;
    /**
     * The temporary database kept in the external storage root. This file and its "-journal"
     * companion are deleted on every teardown path.
     */
    public String tempDbName = "sd_temp.db";
    public String tempJournalName = tempDbName + "-journal";
    public AudioTrack audioTrack = null;
    public ZwaveShareData fontManager = ZwaveShareData.instance();
    public CameraData cameraInfo;
    /**
     * Closed on message 84 and in onBackPressed, and set to null when the activity stops.
     */
    public DatagramSocket commandSocket = null;
    public Bundle resultBundle;
    public Intent resultIntent;
    public boolean returnedResult;
    /**
     * Makes the receive thread handle only the first type-81 packet; later ones are ignored.
     */
    public boolean firstFrameReceived = false;
    /**
     * How long onNetworkRestored waits before showing the disconnect dialog. It is raised to 20000
     * when the network type is "internet".
     */
    public long timeoutMillis = 15000;
    /**
     * Set when a dialog is shown and cleared by that dialog's OK action, so the teardown paths
     * never stack a second dialog on top of one still open.
     */
    public boolean dialogShowing = false;
    /**
     * Set once the loading dialog and loadTimer start in onCreate. Message 84 opens the file-error
     * dialog only after this point.
     */
    public boolean timeoutArmed = false;

    /**
     * Created by message 10 or message 242, whichever comes first. Because both check it for null,
     * at most one of these dialogs is ever built per activity.
     */
    public ActionDialog offlineDialog;

    public boolean pendingFlag = false;
    /**
     * Stays -1 until onCreate reads it from Realm. SendStartTask treats -1 as a reason to send the
     * camera password.
     */
    public int authority = -1;
    public NetworkStateReceiver networkReceiver;

    @Override
    public void onNetworkLost() {
        // Since stopping is cleared right before the test, only playing decides whether the
        // teardown below runs.
        stopping = false;

        if (!stopping && ((playing))) {
            playing = false;
            stopping = true;
            // The close request goes out synchronously on the calling thread. The native finish,
            // the stop and the file deletes run on the thread below, so the callback does not
            // block on them.
            NativeGSSc.native_set_close_op_to_GSSc(1);

            sendCloseCommand();

            Thread thread = new Thread() {
                public void run() {
                    NativeGSSc.native_set_local_finish_status(1);
                    NativeGSSc.native_playback_command(2, 2, 0);

                    stopRemotePlayback();
                    sendStopCommand();

                    new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
                    new File(Environment.getExternalStorageDirectory(), tempJournalName).delete();
                }
            };

            thread.start();
            try {
                // The progress dialog is shown and then dismissed at once by the branch below.
                // Together this makes sure the disconnect dialog is shown only while the activity
                // is not finishing.
                if (isFinishing() == false && progressDialog.isShowing() == false) {
                    progressDialog.show();
                }
            } catch (Exception e) {
            }


            stopping = true;

            if (isFinishing() == false && progressDialog.isShowing() == true) {
                progressDialog.dismiss();
                // Inside this lambda, "this" is still the activity, so LostExitTimer gets the
                // activity with a 500 ms total and a 1000 ms tick.
                DialogBuilder.OnClickListener dialogOnClick = (dialog, which) -> {
                    dialogShowing = false;
                    resultBundle = new Bundle();
                    resultIntent = new Intent();
                    resultBundle.putSerializable("CameraData", cameraInfo);
                    resultIntent.putExtras(resultBundle);
                    setResult(RESULT_OK, resultIntent);
                    System.runFinalization();
                    Runtime.getRuntime().gc();
                    System.gc();

                    LostExitTimer timer = new LostExitTimer(this, 500, 1000);
                    timer.start();
                };

                DialogBuilder dialog = new DialogBuilder(this);

                dialog.setMessage(R.string.null_string);
                if (dialog.builder != null) {
                    dialog.builder.setCancelable(false);
                }
                dialog.setPositiveButton(R.string.ok, dialogOnClick);
                dialog.hideCancelButton();
                dialog.setTitle(R.string.disconnect);
                dialog.create();
                if (!dialogShowing) {
                    try {
                        dialog.show();
                    } catch (Exception ex) {
                    }
                    dialogShowing = true;
                }
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rescales the video before the layout changes below. The main layout is then sized for
        // the new orientation only while playing.
        playerView.scaleToFit(true);
        super.onConfigurationChanged(newConfig);


        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            if (playing) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.setMargins(0, 0, 0, 0);
                View mainLayout = findViewById(R.id.mainLayoutPlayback);
                mainLayout.setLayoutParams(lp);
            }

            // When nothing is playing, the screen is pushed back to portrait, and the
            // portrait-only controls and pager are hidden.
            if (!playing) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            buttonLayout = (RelativeLayout) findViewById(R.id.buttonlayout);
            buttonLayout.setVisibility(View.GONE);
            snapshotLayout.setVisibility(View.INVISIBLE);
            landButtonLayout.setVisibility(View.GONE);

            viewPager = (ViewPagerListen) findViewById(R.id.viewpager);
            viewPager.setVisibility(View.GONE);
        } else {


            buttonLayout = (RelativeLayout) findViewById(R.id.buttonlayout);
            buttonLayout.setVisibility(View.VISIBLE);
            snapshotLayout.setVisibility(View.VISIBLE);

            landButtonLayout.setVisibility(View.GONE);

            viewPager = (ViewPagerListen) findViewById(R.id.viewpager);
            viewPager.setVisibility(View.VISIBLE);

            // In portrait during playback, the video sits below the button bar by using the bar's
            // current height as the top margin.
            if (playing) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                int buttons_height = buttonLayout.getHeight();
                lp.setMargins(0, buttons_height, 0, 0);

                View mainLayout = findViewById(R.id.mainLayoutPlayback);
                mainLayout.setLayoutParams(lp);
            }

        }

        int buttonsHeight = buttonLayout.getHeight();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        permissionHelper = new PlayerController(this);
        permissionHelper.setListener(new SdCardPlayCallback(this)
        );
        // statusBarHeight and logMessage are only assigned here and never change what happens on
        // screen.
        int statusBarHeight = -1;
        String logMessage = " CameraListActivity.statusBarHeight = " + statusBarHeight;

        createCount++;

        super.onCreate(savedInstanceState);
        currentActivity = this;

        Display currentDisplay = getWindowManager().getDefaultDisplay();

        int screenWidth = currentDisplay.getWidth();
        int screenHeight = currentDisplay.getHeight();

        setContentView(R.layout.sd_video);
        viewPager = (ViewPagerListen) findViewById(R.id.viewpager);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");

        ViewGroup content = (ViewGroup) findViewById(R.id.relayout);
        Typeface mFont = FontLoader.loadTypeface(getAssets());
        fontManager.setFont(content, mFont);

        landButtonLayout = (RelativeLayout) findViewById(R.id.landbuttonlayout);
        snapshotLayout = (LinearLayout) findViewById(R.id.snapshotRecordingLayout);

        Bundle bundle = getIntent().getExtras();
        GestureDetector gd = new GestureDetector(new GestureListener());

        cameraInfo = (CameraData) bundle.getSerializable("CameraData");
        cameraIndex = bundle.getInt("playback_status");

        realm = Realm.getDefaultInstance();
        // Reads the authority from the first stored SelectCameraInfo, so at least one such record
        // must exist before this screen opens.
        authority = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().getCurrentAuthority();
        realm.close();
        if (receiveSocket == null) {
            try {
                // The socket is created unbound so that SO_REUSEADDR can be set before binding to
                // the fixed local port 6038. It has a 60 s receive timeout and a 1 MiB receive
                // buffer.
                receiveSocket = new DatagramSocket(null);
                receiveSocket.setReuseAddress(true);
                receiveSocket.setBroadcast(false);
                receiveSocket.bind(new InetSocketAddress("127.0.0.1", 6038));
                receiveSocket.setSoTimeout(60000);
                receiveSocket.setReceiveBufferSize(1048576);
            } catch (SocketException e2) {
                e2.printStackTrace();
            }
        }

        // A non-null push status means the screen was opened from a push notification path, and it
        // makes the live-view button visible.
        pushStatus = (String) getIntent().getExtras().getSerializable("push_status");

        logMessage = "====== model id =" + cameraInfo.model_id + "====== function_version =" + cameraInfo.function_version +
                "====== support_speaker =" + cameraInfo.support_speaker;
        playbackTime = bundle.getString("get_time_to_play");
        logMessage = "get_time_to_play" + playbackTime;

        Configuration config = getResources().getConfiguration();
        // Starting in landscape hides the portrait controls. If nothing is playing yet, portrait
        // orientation is also requested.
        if (Configuration.ORIENTATION_LANDSCAPE == config.orientation) {
            if (!playing) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            landButtonLayout = (RelativeLayout) findViewById(R.id.landbuttonlayout);
            snapshotLayout = (LinearLayout) findViewById(R.id.snapshotRecordingLayout);
            buttonLayout = (RelativeLayout) findViewById(R.id.buttonlayout);

            snapshotLayout.setVisibility(View.INVISIBLE);
            landButtonLayout.setVisibility(View.INVISIBLE);
            buttonLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);

        } else {

            snapshotLayout.setVisibility(View.VISIBLE);
            landButtonLayout.setVisibility(View.INVISIBLE);
        }


        TextView camName = (TextView) findViewById(R.id.camname);
        TextView landCamName = (TextView) findViewById(R.id.landspace_camname);

        // Keep only the digits of the playback time, e.g. 20140925085050
        String tempPlaybackTime = "";
        // Example: "2014-09-25 08:50:50" keeps only its digits and becomes "20140925085050".
        for (int i = 0; i < playbackTime.length(); i++) {
            if (playbackTime.charAt(i) >= '0' && playbackTime.charAt(i) <= '9') {
                System.out.println(playbackTime.charAt(i));
                tempPlaybackTime += String.valueOf(playbackTime.charAt(i));
            }
        }

        String permanentTime = "";

        try {
            // Cuts the 14 digits into "2014/09/25 08:50:50". With fewer than 14 digits a substring
            // throws, and the camera name is shown instead.
            permanentTime = tempPlaybackTime.substring(0, 4) + "/" +
                    tempPlaybackTime.substring(4, 6) + "/" +
                    tempPlaybackTime.substring(6, 8) + " " +
                    tempPlaybackTime.substring(8, 10) + ":" +
                    tempPlaybackTime.substring(10, 12) + ":" +
                    tempPlaybackTime.substring(12, 14);
        } catch (IndexOutOfBoundsException ex) {
            permanentTime = cameraInfo.name;
        }
        landCamName.setText(permanentTime);
        camName.setText(permanentTime);
        camName.setSelected(true);

        // Snapshots go to DCIM/<app name>/<camera name>/ only when external storage is available.
        // Otherwise snapshotPath stays null.
        storageReady = ByteUtils.isSdCardAvailable();
        if (storageReady) {
            snapshotPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + NewHomeListPage.appName + "/" + cameraInfo.name + "/";
            File dir = new File(snapshotPath);
            dir.mkdirs();

        }

        disconnectButton = (Button) findViewById(R.id.disconnect);
        disconnectButton.setOnClickListener(new DisconnectClickListener(this));

        backButton = (Button) findViewById(R.id.landspace_back_bt);
        backButton.setSelected(true);
        backButton.setOnClickListener(new FinishOnClickListener(this));

        liveViewButton = (Button) findViewById(R.id.LiveView);
        liveViewButton.setSelected(true);
        if (pushStatus != null) liveViewButton.setVisibility(View.VISIBLE);
        liveViewButton.setOnClickListener(new LiveViewClickListener(this));

        snapshotButton = (ImageView) findViewById(R.id.snapshot_liveVideo);
        snapshotButton.setOnClickListener(new SnapshotClickListener(this));

        snapshotButton2 = (ImageView) findViewById(R.id.snapshot_liveVideo2);
        snapshotButton2.setOnClickListener(new SnapshotClickListener(this));

        recordingPath = Environment.getExternalStorageDirectory().getPath() + "/" + tempDbName;
        dbFile = new File(Environment.getExternalStorageDirectory(), tempDbName);
        logMessage = " recording path =" + recordingPath + " DB_file = " + dbFile;


        // Runs on the main thread and receives the codes the receive thread posts: 10 (offline),
        // 81 (start accepted), 84 (file error) and 242 (disconnect).
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10:
                        if (!isFinishing() && offlineDialog == null) {
                            // The OK action runs the full teardown, returns the CameraData,
                            // deletes the temporary files and leaves through a LostExitTimer.
                            offlineDialog = new ActionDialog(
                                    SdCardPlayVideoActivitydb.this, -1,
                                    R.string.lvideo_camera_offline, false,
                                    R.string.ok, (dialog, which) -> {

                                dialogShowing = false;

                                NativeGSSc.native_set_close_op_to_GSSc(1);
                                NativeGSSc.native_set_local_finish_status(1);
                                NativeGSSc.native_playback_command(2, 2, 0);
                                stopRemotePlayback();
                                sendCloseCommand();
                                sendStopCommand();

                                returnedResult = true;

                                resultBundle = new Bundle();
                                resultIntent = new Intent();
                                resultBundle.putSerializable("CameraData", cameraInfo);
                                resultIntent.putExtras(resultBundle);
                                setResult(RESULT_OK, resultIntent);

                                new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
                                new File(Environment.getExternalStorageDirectory(), tempJournalName).delete();
                                System.runFinalization();
                                Runtime.getRuntime().gc();
                                System.gc();
                                LostExitTimer timer = new LostExitTimer(SdCardPlayVideoActivitydb.this, 500, 1000);
                                timer.start();

                            });
                            if (!dialogShowing) {
                                offlineDialog.show();
                                dialogShowing = true;
                            }
                        }
                        break;

                    case 81:

                        // Native playback of the temporary file starts 800 ms after the start
                        // reply, and only if playback is not already running.
                        if (!playing) {
                            delayHandler = new Handler();
                            delayHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    NativeGSSc.native_to_gssc_playback_command_for_thread(1, recordingPath);
                                    String logMessage = "Send_playback_Data_to_Gssc: path = " + recordingPath;
                                    NativeGSSc.native_playback_command(2, 1, 0);
                                }
                            }, 800);
                        }
                        break;

                    case 84:
                        // A file-access failure counts only after the load timeout is armed and
                        // while nothing is playing. The command socket is closed at once, and the
                        // rest of the teardown waits for the user's OK.
                        if (!playing && timeoutArmed) {
                            playing = false;
                            if (commandSocket != null && !commandSocket.isClosed()) {
                                commandSocket.close();
                            }

                            DialogBuilder.OnClickListener res_dialogOnClick = (dialog, which) -> {

                                disconnectButton.performClick();
                                dialogShowing = false;
                                NativeGSSc.native_set_close_op_to_GSSc(1);
                                NativeGSSc.native_set_local_finish_status(1);
                                NativeGSSc.native_playback_command(2, 2, 0);

                                stopRemotePlayback();
                                sendCloseCommand();
                                sendStopCommand();

                                returnedResult = true;

                                resultBundle = new Bundle();
                                resultIntent = new Intent();
                                resultBundle.putSerializable("CameraData", cameraInfo);
                                resultIntent.putExtras(resultBundle);
                                setResult(RESULT_OK, resultIntent);

                                new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
                                new File(Environment.getExternalStorageDirectory(), tempJournalName).delete();
                                System.runFinalization();
                                Runtime.getRuntime().gc();
                                System.gc();

                                LostExitTimer fileErrorExitTimer = new LostExitTimer(SdCardPlayVideoActivitydb.this, 500, 1000);
                                fileErrorExitTimer.start();
                            };

                            DialogBuilder fileDialog = new DialogBuilder(SdCardPlayVideoActivitydb.this);
                            fileDialog.setMessage(R.string.file_access_fail);
                            if (fileDialog.builder != null) {
                                fileDialog.builder.setCancelable(false);
                            }
                            fileDialog.setPositiveButton(R.string.ok, res_dialogOnClick);
                            fileDialog.hideCancelButton();
                            fileDialog.create();
                            if (!dialogShowing) {
                                try {
                                    fileDialog.show();
                                } catch (Exception ex) {
                                }
                                dialogShowing = true;
                            }
                        }
                        break;
                    // Unlike message 10, this dialog's OK action skips the close packet and calls
                    // finish() directly instead of using a LostExitTimer.
                    case 242:
                        if (!isFinishing()) {
                            if (offlineDialog == null) {
                                offlineDialog = new ActionDialog(
                                        SdCardPlayVideoActivitydb.this, -1,
                                        R.string.disconnect, false,
                                        R.string.ok, (dialog, which) -> {

                                    dialogShowing = false;

                                    NativeGSSc.native_set_close_op_to_GSSc(1);
                                    NativeGSSc.native_set_local_finish_status(1);
                                    NativeGSSc.native_playback_command(2, 2, 0);

                                    stopRemotePlayback();
                                    sendStopCommand();

                                    returnedResult = true;

                                    resultBundle = new Bundle();
                                    resultIntent = new Intent();
                                    resultBundle.putSerializable("CameraData", cameraInfo);
                                    resultIntent.putExtras(resultBundle);
                                    setResult(RESULT_OK, resultIntent);

                                    new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
                                    new File(Environment.getExternalStorageDirectory(), tempJournalName).delete();
                                    System.runFinalization();
                                    Runtime.getRuntime().gc();
                                    System.gc();
                                    finish();

                                });
                                if (!dialogShowing) {
                                    offlineDialog.show();
                                    dialogShowing = true;
                                }
                            }
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };


        // Hands the temporary database path to the native layer before the receive thread starts,
        // so native output for this session goes to that file.
        NativeGSSc.dropbox_temp_path(recordingPath, recordingPath);
        logMessage = "onCreate: path = " + recordingPath;

        Thread receiverThread6038 = new Thread() {

            public void run() {
                // 1514 bytes is the largest datagram read; anything longer is cut off by receive.
                // The buffer is reused and not cleared, so bytes past the current datagram may be
                // left from an earlier one.
                int buffer_Len = 1514;

                try {
                    receiveSocket.setSoTimeout(60000);
                } catch (SocketException e1) {
                    e1.printStackTrace();
                }

                byte[] buff = new byte[buffer_Len];
                DatagramPacket dp = new DatagramPacket(buff, buff.length);

                while (!threadStopped && !threadStopped) {
                    try {

                        // Blocks for up to the 60 s timeout. A timeout or any other IOException is
                        // swallowed, and the loop checks threadStopped again.
                        receiveSocket.receive(dp);
                        int msg_type;
                        msg_type = ByteUtils.toUnsigned(buff[5]);
                        String.format("6038 thread msg_type = 0x%x",
                                msg_type);
                        Message msg;

                        switch (msg_type) {
                            case 81:
                                if (firstFrameReceived) {
                                } else {

                                    NativeGSSc.native_set_h264(1);

                                    // A response code of 0 means the start was accepted and native
                                    // playback can begin. The code 3 is sent to the handler as the
                                    // offline case, and any other code posts nothing.
                                    int status = parseResponse(buff);

                                    if (status == 0) {
                                        firstFrameReceived = true;
                                        msg = messageHandler.obtainMessage();
                                        msg.what = 81;
                                        msg.sendToTarget();
                                    } else if (status == 3) {
                                        msg = messageHandler.obtainMessage();
                                        msg.what = 10;
                                        msg.sendToTarget();
                                    }
                                }
                                break;

                            case 84:
                                msg = messageHandler.obtainMessage();
                                msg.what = 84;
                                msg.sendToTarget();
                                break;

                            case 242:
                                msg = messageHandler.obtainMessage();
                                msg.what = 242;
                                msg.sendToTarget();

                                break;
                        }
                    } catch (IOException e) {
                    }
                }
            }
        };

        progressBar = (SeekBar) findViewById(R.id.songProgressBar);
        playPauseView = (ImageView) findViewById(R.id.play_pause_imageview);
        playPauseView.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_pause));
        userSeeking = false;
        startTimeView = (TextView) findViewById(R.id.star_time);
        endTimeView = (TextView) findViewById(R.id.end_time);
        playPauseView.setOnClickListener(new PlayPauseClickListener(this));
        // Progress is kept as a percentage, so the bar runs from 0 to 100.
        progressBar.setMax(100);

        progressBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));

        videoView = (TextureView) findViewById(R.id.sdcardPlayerVideoView);
        playerView = new VideoPlayer(this, videoView, false);
        playerView.useBufferedPlayer();

        if (cameraIndex == 2) {
            playerView.enableGestures();
        }


        playerView.setSimpleOnGestureListener(this);
        playerView.setRemotePlaybackSeekbarUpdateListrner((position, duration) -> {
            // A duration of zero or less would make the percentage below divide by zero, so such
            // updates are dropped.
            if (duration <= 0) return;
            // Example: position 30000 ms with duration 120000 ms gives progress 25. The end time
            // reads "02:00" and the start time "00:30".
            int progress = (int) ((position * 100) / duration);
            runOnUiThread(() -> {

                if (!userSeeking) {
                    progressBar.setProgress(progress);

                    long totalSec = duration / 1000;
                    long totalMinutes = totalSec / 60;
                    long totalSeconds = totalSec % 60;
                    endTimeView.setText(String.format("%02d:%02d", totalMinutes, totalSeconds));
                }

                long currentSec = position / 1000;
                long currentMinutes = currentSec / 60;
                long currentSeconds = currentSec % 60;
                startTimeView.setText(String.format("%02d:%02d", currentMinutes, currentSeconds));

            });
        });
        // Registered here and removed again in onStop, after the player is released.
        ActivityRegistry registry = ActivityRegistry.getInstance();
        registry.register(playerView);

        playerView.setOnStateChangeListener(new StateChangeListener(this));

        receiverThread6038.start();

        if (!isFinishing()) {
            progressDialog = new LoadingIndicator(this, Gravity.TOP);
            if (!progressDialog.isShowing()) {

                progressDialog.show();
                // InitRunnable runs 1 s after the loading dialog appears, and the 45 s load
                // timeout starts at the same moment.
                new Handler().postDelayed(new InitRunnable(this), 1000);
                loadTimer.start();
                timeoutArmed = true;
            }
        }
    }

    /**
     * Static entry points that let other classes reach this activity's stop routines and
     * authority.
     */
    public static void callStopRemotePlayback(SdCardPlayVideoActivitydb activity) {
        activity.stopRemotePlayback();
    }

    public static void callOnStopped(SdCardPlayVideoActivitydb activity) {
        activity.onStopped();
    }

    public static int getAuthority(SdCardPlayVideoActivitydb activity) {
        return activity.authority;
    }

    /**
     * Reads the 16-bit length from bytes 2 and 3, then walks fields from offset 6. Each field is a
     * type byte, a length byte and a value, and types 9 and 10 take their code from the first
     * value byte. It returns 1 when neither type is found. Example: a length of 12 with bytes
     * 9,1,0 at offset 6 gives 0, and the walk moves on to offset 9.
     */
    public int parseResponse(byte[] responseBuffer) {
        int rspCode = 1;
        String logMessage;

        // Byte 2 is used signed here, so a value of 0x80 or more makes msg_len negative and the
        // loop below does not run.
        int msg_len = responseBuffer[2] << 8;
        msg_len += ByteUtils.toUnsigned(responseBuffer[3]);
        int idx = 6;
        // Capping the end at length-1 keeps the length byte at idx+1 inside the buffer for every
        // field the loop reads.
        int end = Math.min(msg_len, responseBuffer.length - 1);

        while (idx < end) {
            switch (responseBuffer[idx]) {
                case 9:
                    if (idx + 2 < responseBuffer.length) {
                        rspCode = responseBuffer[idx + 2];
                    }
                    logMessage = " failed GSS_VAR_RESPONSE_CODE = " + rspCode;
                    break;
                case 10:
                    if (idx + 2 < responseBuffer.length) {
                        rspCode = responseBuffer[idx + 2];
                    }
                    logMessage = "GSS_VAR_FAILED_REASON = " + rspCode;
                    break;
                default:
                    String.format("unknown variable 0x%x", responseBuffer[idx]);
            }
            // skip the type byte, the length byte and the value
            idx += (1 + ByteUtils.toUnsigned(responseBuffer[idx + 1]) + 1);
        }
        return rspCode;
    }

    @Override
    public void onNetworkRestored() {
        // Only playing decides whether this runs, since stopping is cleared just before the test.
        // The teardown matches onNetworkLost, but the disconnect dialog waits for timeoutMillis.
        stopping = false;
        if (!stopping && ((playing))) {
            playing = false;
            stopping = true;
            NativeGSSc.native_set_close_op_to_GSSc(1);

            sendCloseCommand();

            Thread thread2 = new Thread() {
                public void run() {
                    NativeGSSc.native_set_local_finish_status(1);
                    NativeGSSc.native_playback_command(2, 2, 0);

                    stopRemotePlayback();
                    sendStopCommand();

                    new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
                    new File(Environment.getExternalStorageDirectory(), tempJournalName).delete();
                }
            };

            thread2.start();
            try {
                if (isFinishing() == false && progressDialog.isShowing() == false) {
                    progressDialog.show();
                }
            } catch (Exception e) {
            }


            stopping = true;
            if (NetworkStateReceiver.networkType.equalsIgnoreCase("internet")) {
                timeoutMillis = 20000;
            }
            CountDownTimer timer = new CountDownTimer(timeoutMillis, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                // The dialog appears only if the progress dialog shown above is still up when the
                // countdown ends, and only if the activity is not finishing.
                public void onFinish() {
                    if (isFinishing() == false && progressDialog.isShowing() == true) {

                        progressDialog.dismiss();

                        DialogBuilder.OnClickListener dialogOnClick = (dialog, which) -> {

                            dialogShowing = false;

                            returnedResult = true;

                            resultBundle = new Bundle();
                            resultIntent = new Intent();
                            resultBundle.putSerializable("CameraData", cameraInfo);
                            resultIntent.putExtras(resultBundle);
                            setResult(RESULT_OK, resultIntent);
                            NativeGSSc.native_set_close_op_to_GSSc(1);
                            NativeGSSc.native_set_local_finish_status(1);
                            NativeGSSc.native_playback_command(2, 2, 0);

                            stopRemotePlayback();
                            sendCloseCommand();
                            sendStopCommand();

                            System.runFinalization();
                            Runtime.getRuntime().gc();
                            System.gc();

                            LostExitTimer timer = new LostExitTimer(SdCardPlayVideoActivitydb.this, 500, 1000);
                            timer.start();
                        };

                        DialogBuilder dialog = new DialogBuilder(SdCardPlayVideoActivitydb.this);
                        dialog.setMessage(R.string.null_string);
                        if (dialog.builder != null) {
                            dialog.builder.setCancelable(false);
                        }
                        dialog.setPositiveButton(R.string.ok, dialogOnClick);
                        dialog.hideCancelButton();
                        dialog.setTitle(R.string.disconnect);
                        dialog.create();
                        if (!dialogShowing) {
                            try {
                                dialog.show();
                            } catch (Exception ex) {
                            }
                            dialogShowing = true;
                        }
                    }
                }
            };
            timer.start();

            String logMessage = "Check network again!!  " + NetworkStateReceiver.networkType;
        }


    }

    @Override
    public boolean onSingleTap(View view, MotionEvent motionEvent) {
        return true;
    }

    @Override
    public boolean onFling(View view, MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onScroll(View view, float x, float y) {
        // In landscape, a scroll shows or hides the landscape button bar. In portrait it does
        // nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            if (landButtonLayout.getVisibility() == View.VISIBLE) {
                landButtonLayout.setVisibility(View.INVISIBLE);
            } else {
                landButtonLayout.setVisibility(View.VISIBLE);
            }


        }

    }


    /**
     * Tells the native layer to stop the playback thread and clears playing. The handler's start
     * path (message 81) checks this flag.
     */
    public final void stopRemotePlayback() {
        NativeGSSc.native_to_gssc_playback_command_for_thread(0, "stop");
        playing = false;
    }


    /**
     * The task reads the activity's fields, not its arguments, so an empty array is passed.
     */
    public final void sendStopCommand() {
        StopPlaybackTask spt = new StopPlaybackTask();
        spt.execute(new CameraData[0]);
    }

    public final void sendCloseCommand() {
        SendCommandTask sct = new SendCommandTask();
        sct.execute(new CameraData[0]);
    }

    public final void onStopped() {
    }


    @Override
    public void onBackPressed() {
        // The same stop steps as the other exit paths, plus releasing the audio track and closing
        // the command socket. The result intent here carries no CameraData.
        NativeGSSc.native_set_local_finish_status(1);
        NativeGSSc.native_playback_command(2, 2, 0);

        stopRemotePlayback();
        sendStopCommand();

        new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
        new File(Environment.getExternalStorageDirectory(), tempJournalName).delete();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            if (audioTrack != null) {
                audioTrack.flush();
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }

            if (commandSocket != null && !commandSocket.isClosed()) {
                commandSocket.close();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        commandSocket = null;

        resultIntent = new Intent();
        setResult(RESULT_OK, resultIntent);

        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        // networkReceiver is unregistered only if it was set; this class never assigns it.
        if (networkReceiver != null) unregisterReceiver(networkReceiver);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Home is handled as a disconnect click, and returning false reports the key as not
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            this.disconnectButton.performClick();

            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // paused becomes true one second after the pause, not at once.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                paused = true;
            }
        }.start();
        super.onPause();
    }

    @Override
    public void onResume() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        float density = dm.density;

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping always ends the screen: the player is released, the load timer cancelled, the
        // stop packet sent, the temporary files deleted and finish() called.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        playerView.release();
        loadTimer.cancel();
        currentActivity = null;
        ActivityRegistry registry = ActivityRegistry.getInstance();
        registry.players.remove(playerView);

        backButton.setPressed(false);
        NativeGSSc.native_set_local_finish_status(1);
        NativeGSSc.native_playback_command(2, 2, 0);

        stopRemotePlayback();
        sendStopCommand();

        resultBundle = new Bundle();
        resultIntent = new Intent();
        resultBundle.putSerializable("CameraData", cameraInfo);
        resultIntent.putExtras(resultBundle);
        this.setResult(RESULT_OK, resultIntent);


        new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
        new File(Environment.getExternalStorageDirectory(), tempJournalName).delete();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        commandSocket = null;
        finish();
    }

    /**
     * Builds and sends the stop packet, then closes the shared socket and shuts the native side
     * down with native_end. native_end runs even when the socket is already null, so only the
     * first stop actually sends a packet.
     */
    public class StopPlaybackTask extends BaseAsyncTask {
        @Override
        public Object doInBackground(Object... cameraInfoList) {
            // Set before the socket is closed so the receive loop stops going round once its
            // current receive returns.
            threadStopped = true;

            byte[] camID = EncodingUtils.getAsciiBytes(cameraInfo.camId);
            byte[] password = EncodingUtils.getAsciiBytes(cameraInfo.password);
            byte[] getPlaybackTime = EncodingUtils.getAsciiBytes(playbackTime);
            int passwordLen = cameraInfo.password.length();


            // Example: a 6-character password and a 14-character time give 48 bytes, and byte 3
            // holds 44. Only byte 3 carries the length, so only its low eight bits are sent.
            int stopPlaybackLength = 28 + passwordLen + getPlaybackTime.length;
            byte[] stopPlaybackBuf = new byte[stopPlaybackLength];

            stopPlaybackBuf[0] = (byte) 0xab;
            stopPlaybackBuf[1] = (byte) 0xcd;
            stopPlaybackBuf[2] = (byte) 0;
            stopPlaybackBuf[3] = (byte) (stopPlaybackLength - 4);
            stopPlaybackBuf[4] = 1;

            stopPlaybackBuf[5] = 82;
            stopPlaybackBuf[6] = 1;
            stopPlaybackBuf[7] = 1;

            stopPlaybackBuf[8] = 0;
            stopPlaybackBuf[9] = 2;
            stopPlaybackBuf[10] = 10;

            // Copies exactly nine ASCII bytes of the camera id, so camId must have at least nine
            // characters. The length byte of 10 before it counts the id plus the zero terminator
            // written after it.
            stopPlaybackBuf[11] = camID[0];
            stopPlaybackBuf[12] = camID[1];
            stopPlaybackBuf[13] = camID[2];
            stopPlaybackBuf[14] = camID[3];
            stopPlaybackBuf[15] = camID[4];
            stopPlaybackBuf[16] = camID[5];
            stopPlaybackBuf[17] = camID[6];
            stopPlaybackBuf[18] = camID[7];
            stopPlaybackBuf[19] = camID[8];

            stopPlaybackBuf[20] = 0;
            stopPlaybackBuf[21] = 3;
            // The password field's length counts the password plus the zero byte that ends it.
            stopPlaybackBuf[22] = (byte) (passwordLen + 1);
            for (int i = 0; i < passwordLen; i++) {
                stopPlaybackBuf[23 + i] = password[i];
            }
            stopPlaybackBuf[23 + passwordLen] = 0;
            stopPlaybackBuf[24 + passwordLen] = 105;
            // The time field also ends with a zero byte, and 0xfe is written as the final byte of
            // the packet.
            stopPlaybackBuf[25 + passwordLen] = (byte) (getPlaybackTime.length + 1);
            for (int i = 0; i < getPlaybackTime.length; i++) {
                stopPlaybackBuf[26 + passwordLen + i] = getPlaybackTime[i];
                String.format("file name = %c", stopPlaybackBuf[26 + passwordLen + i]);
            }
            stopPlaybackBuf[26 + passwordLen + getPlaybackTime.length] = 0;

            stopPlaybackBuf[27 + passwordLen + getPlaybackTime.length] = (byte) 0xfe;
            try {
                InetAddress dsIp = InetAddress.getByName("127.0.0.1");
                DatagramPacket sendPacket = new DatagramPacket(stopPlaybackBuf, stopPlaybackLength,
                        dsIp, 6037);
                if (receiveSocket != null) {
                    // Sends and then closes the socket and sets it to null. Any later send task
                    // finds null and skips sending.
                    receiveSocket.send(sendPacket);
                    receiveSocket.close();
                    receiveSocket = null;
                }
                NativeGSSc.native_end();
            } catch (UnknownHostException uhe) {
                String logMessage = "UnknownHostException, uhe = " + uhe.toString();
            } catch (IOException ie) {
                String logMessage = "IOException, ie = " + ie.toString();
            }
            return null;
        }

    }

    /**
     * Builds the close packet: the same header and id/password fields as the stop packet, but
     * without the time field. Example: a 6-character password gives 31 bytes, and byte 3 holds 27.
     * The socket is left open.
     */
    public class SendCommandTask extends BaseAsyncTask {
        @Override
        public Object doInBackground(Object... cameraInfoList) {
            byte[] camID = EncodingUtils.getAsciiBytes(cameraInfo.camId);
            byte[] password = EncodingUtils.getAsciiBytes(cameraInfo.password);
            int passwordLen = cameraInfo.password.length();
            int commandLen = passwordLen + 25;
            byte[] commandBuf = new byte[commandLen];

            commandBuf[0] = (byte) 0xab;
            commandBuf[1] = (byte) 0xcd;
            commandBuf[2] = (byte) 0;
            commandBuf[3] = (byte) (commandLen - 4);
            commandBuf[4] = 1;

            commandBuf[5] = 56;
            commandBuf[6] = 1;
            commandBuf[7] = 1;

            commandBuf[8] = 0;
            commandBuf[9] = 2;
            commandBuf[10] = 10;

            commandBuf[11] = camID[0];
            commandBuf[12] = camID[1];
            commandBuf[13] = camID[2];
            commandBuf[14] = camID[3];
            commandBuf[15] = camID[4];
            commandBuf[16] = camID[5];
            commandBuf[17] = camID[6];
            commandBuf[18] = camID[7];
            commandBuf[19] = camID[8];

            commandBuf[20] = 0;
            commandBuf[21] = 3;
            commandBuf[22] = (byte) (passwordLen + 1);
            for (int i = 0; i < passwordLen; i++) {
                commandBuf[23 + i] = password[i];
            }
            commandBuf[23 + passwordLen] = 0;

            commandBuf[24 + passwordLen] = (byte) 0xfe;
            try {
                InetAddress dsIp = InetAddress.getByName("127.0.0.1");
                DatagramPacket sendPacket = new DatagramPacket(commandBuf, commandLen,
                        dsIp, 6037);

                if (receiveSocket != null) {
                    receiveSocket.send(sendPacket);
                }
            } catch (UnknownHostException uhe) {
                String logMessage = "UnknownHostException, uhe = " + uhe.toString();
            } catch (IOException ie) {
                String logMessage = "IOException, ie = " + ie.toString();
            }

            return null;
        }

    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

    }

    /**
     * Sends the start request built by PacketBuilder. Its caller must pass a CameraData as the
     * first argument, because that is read here and not the activity's field.
     */
    public class SendStartTask extends BaseAsyncTask {

        @Override
        public Object doInBackground(Object... cameraInfoList) {
            CameraData info = (CameraData) cameraInfoList[0];
            byte[] command = null;
            boolean needPassword = false;

            try {
                NativeGSSc.native_gl_reInit();

                // The plain password is used, not the saved one, when the function bits are
                // unsupported, the authority is admin or unknown (-1), or the camera is not the
                // home device.
                if (!FunctionBitsUtil.isFunctionSupported(info) || DeviceUtils.isAdmin(authority) || authority == -1) {
                    needPassword = true;
                }

                if (!info.camId.equals(info.homeId)) {
                    needPassword = true;
                }
                // A missing saved account is sent as an empty string.
                command = PacketBuilder.buildStartPacket(info.camId, info.save_account == null ? "" : info.save_account, needPassword ? info.password : info.save_password, needPassword, playbackTime, cameraIndex);
                InetAddress dsIp = InetAddress.getByName("127.0.0.1");
                DatagramPacket sendPacket = new DatagramPacket(command, command.length,
                        dsIp, 6037);
                receiveSocket.send(sendPacket);
            } catch (InterruptedIOException iioe) {
            } catch (UnknownHostException uhe) {
                String logMessage = "UnknownHostException, uhe = " + uhe.toString();
            } catch (IOException ie) {
                String logMessage = "IOException, ie = " + ie.toString();
            } catch (NullPointerException npe) {
                String logMessage = "NullPointerException, ie = " + npe.toString();
            } finally {
                if (receiveSocket != null) {
                }
            }
            return null;
        }
    }


    /**
     * Created as a field so it exists before onCreate starts it and onStop cancels it. After 45 s
     * without playback it shows a disconnect dialog whose OK just finishes.
     */
    public CountDownTimer loadTimer = new CountDownTimer(45000, 1000) {
        public void onFinish() {
            if (playing) {
                return;
            }

            // Posted through messageHandler so the dialog is built on the main thread. The handler
            // is created in onCreate before this timer is started.
            messageHandler.post(new Runnable() {

                public void run() {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    DialogBuilder.OnClickListener dialogOnClick = (dialog, which) -> {

                        finish();
                    };

                    DialogBuilder dialog = new DialogBuilder(SdCardPlayVideoActivitydb.this);
                    dialog.setMessage(R.string.null_string);
                    if (dialog.builder != null) {
                        dialog.builder.setCancelable(false);
                    }
                    dialog.setPositiveButton(R.string.ok, dialogOnClick);
                    dialog.hideCancelButton();
                    dialog.setTitle(R.string.disconnect);
                    dialog.create();
                    try {
                        dialog.show();
                    } catch (Exception ex) {
                    }


                }

            });


        }

        public void onTick(long millisUntilFinished) {
        }
    };

    public Long lastSeekPosition = 0L;
}
