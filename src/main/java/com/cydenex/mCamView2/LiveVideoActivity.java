/*
 * Shows live video from one camera reached through a local relay service over UDP on 127.0.0.1.
 * onCreate creates the shared socket, starts a receiver thread on port 6038 and a thread that
 * polls the native network status; once that status is 1, ConnectTask sends the play request, and
 * its reply decides which controls appear and which settings request runs next. Requests are
 * framed packets (0xAB 0xCD, a length, version, type, tag/length/value items, 0xFE) sent to port
 * 6037 from AsyncTasks. The receiver parses incoming messages into fields such as maxVolume,
 * lastIndex and panTiltMode, and the one-second delayedTask turns those fields into signal icons,
 * resolution and temperature text. Every leave path stops talk-back and recording, writes the
 * result bundle, and closes audio and the socket, waiting 500 ms before finishing when a recording
 * stop was just sent.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.cydenex.utility.NetworkStateReceiver;
import com.cydenex.viewmodel.LiveVideoActivityViewModel;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import unnamed.OnChartValueSelectedListener;
import unnamed.TemperatureData;
import unnamed.ChartData;
import unnamed.ChartLineDataSet;
import unnamed.EntrySet;
import unnamed.Highlight;
import unnamed.ILineDataSet;
import unnamed.Legend;
import unnamed.LineData;
import unnamed.LiveVideoHandler;
import unnamed.LoadingDialog2;
import unnamed.PlayerController;
import unnamed.SettingsData;
import unnamed.ZwaveShareData;
import unnamed.TemperatureFormatter;
import unnamed.TimeAxisFormatter;
import unnamed.UpgradeController;
import unnamed.VideoPlayer;
import unnamed.XAxis;
import unnamed.YAxis;
import android.Manifest;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;
import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ImageSaver;
import unnamed.PatrolNameController;
import unnamed.ActivityRegistry;
import unnamed.CameraData;
import unnamed.PatrolPresenterView;
import unnamed.RecordTimerTask;
import unnamed.ResolutionUpdater;
import unnamed.AuthDialogBuilder;
import unnamed.DialogBuilder;
import unnamed.LiveVideoErrorListener;
import unnamed.PlayerCallback;
import unnamed.PresetSelectListener;
import unnamed.LiveVideoClickListener;
import unnamed.ViewHelper;
import unnamed.ShowControlsClickListener;
import unnamed.ByteUtils;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.LoadingIndicator;
import unnamed.FontLoader;
import unnamed.CameraSyncThread;
import unnamed.DisplayMode;
import android.view.MotionEvent;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import unnamed.DataPoint;
import unnamed.LogUtils;
import java.io.InterruptedIOException;
import java.net.InetSocketAddress;
import java.net.SocketException;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.media.MediaRecorder;
import unnamed.AudioEncoder;
import unnamed.CameraUnsubscriber;
import android.os.AsyncTask;
import org.apache.http.util.EncodingUtils;
import unnamed.VideoSettings;
import unnamed.Base64Util;
import unnamed.LoginPacketBuilder;
import unnamed.FunctionBitsUtil;
import unnamed.DelayedStartRunnable;
import unnamed.FinishActivityRunnable;
import unnamed.DayOrHourClickListener;
import unnamed.CommandWriter;
import unnamed.ErrorDialog;
import unnamed.ErrorDialogCallback;
import unnamed.FunctionBitsUtil.ModelKind;
import unnamed.UpgradeCallback;

/**
 * Implements the page-change, click, network-state, player-connection and chart-selection
 * callbacks itself, so the ViewPager, the dot images, NetworkStateReceiver, VideoPlayer and the
 * LineChart all call back into this one object. Most state is kept in public fields. Inner tasks,
 * the receiver thread and helper classes that are handed this object read and write those fields
 * directly.
 */
public class LiveVideoActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, OnClickListener,
        NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener, OnChartValueSelectedListener {
    /**
     * Set to the live instance in onCreate and cleared in onStop. onNetworkLost reads it to check
     * isFinishing before it releases audio.
     */
    public static Activity currentActivity;
    /**
     * Camera id of the most recently created instance; onCreate also uses it in the window title
     * as name / id.
     */
    public static String activeName;
    /**
     * Counts created instances. Each onCreate pre-increments it into instanceId, and ConnectTask
     * drops any reply whose instanceId no longer equals it, so a connect started by an older
     * screen cannot drive a newer one.
     */
    public static int activeIndex;
    /**
     * Scale factors for the nine zoom steps, indexed by loopCount from 0 to 8. A pinch moves
     * loopCount one step and passes the factor to native_gl_scale. Panning divides the finger
     * distance by the same factor, so at step 2 (2.0) a 60-pixel drag moves the picture by 30.
     */
    public static final float[] ZOOM_STEPS = {
            1.0F, 1.5F, 2.0F, 2.5F, 3.0F, 3.5F, 4.0F, 5.5F, 6.0F
    };
    /**
     * Talk-back state, kept static so that the static stopRecording can reach it: the recorder,
     * the thread running sendAudioLoop, and the flag that loop polls to keep going.
     */
    public static AudioRecord audioRecorder = null;
    public static Thread audioThread = null;
    public static boolean audioActive = false;
    /**
     * Socket used for the pan/tilt, zoom and version-query packets. createSocket makes it the same
     * object as udpSocket2, and the leave paths close it and set it to null.
     */
    public static DatagramSocket udpSocket = null;
    /**
     * Playback track that is flushed, stopped and released on disconnect, on network loss and when
     * leaving. onCreateDialog also drops this reference for every dialog except the recording
     * hint.
     */
    public static AudioTrack audioTrack = null;
    /**
     * Value of item 0x48 in the last motor-status message, or -1 when the message lacks it. For a
     * controller type 2 camera, a value of zero or less makes parseMotorStatus report the camera
     * as not controllable.
     */
    public int bitrate;
    public Button fullscreenButton;
    /**
     * Holds the reported temperature (maxVolume) as text. delayedTask and the unit-toggle
     * listeners either show it as is or parse it back to convert it.
     */
    public String cameraAddress;
    public String deviceName;
    public String deviceVersion;
    public SeekBar volumeSeekBar;
    public SeekBar micSeekBar;
    public RelativeLayout controlsLayout;
    /**
     * Shared camera store. It holds the camera passed between screens (cd_for_camList_item) and
     * the list that is searched for a model id when this camera has none.
     */
    public ZwaveShareData cameraDatabase = ZwaveShareData.instance();
    public RelativeLayout iconAndSeekbarLayoutLandscape;
    public ViewPagerListen viewPager;
    public LinearLayout iconLayout;
    public List<View> pageViews;
    public RelativeLayout landscapeControls;
    public ImageView snapshotButton;
    public View rootView;
    public RelativeLayout bottomLayout2;
    /**
     * Second ViewPager page, set in setupViews. Its text views show the bitrate, the pan/tilt
     * state and the resolution.
     */
    public View currentPageView;
    public boolean isLandscape;
    public TextView camNameText;
    public View page1View;
    public AudioManager audioManager;
    public TextView resolutionText;
    public TextView dateText;
    public TextView bitrateText;
    public TextView debugText;
    /**
     * Measured frame rate, read each second from the native fpsValue[0] and compared with the
     * camera's configured frame rate to pick the signal icon.
     */
    public float currentZoom;
    public ImageView[] dotImages;
    public TextView hintText;
    public int contentWidth = 0;
    public int videoWidth = 0;
    public LinearLayout glViewRightLayout;
    public int contentHeight;
    public int videoHeight = 0;
    public ImageView muteImage;
    public String[] dayLabels;
    public ImageView micImage;
    public String[] monthLabels;
    public int durationSeconds = 0;
    public ImageView snapshotImage;
    public String[] fDayLabels;
    /**
     * Value passed to native_set_live_full_screen; both orientation branches of
     * onConfigurationChanged set it to 1.
     */
    public int fullScreenMode;
    public ImageView ledImage;
    public String[] fMonthLabels;
    public Handler uiHandler2;
    public int liveFlag = 1;
    public ImageView alarmImage;
    public ImageView motionImage;
    public ImageView battImage;
    public ImageView hintImage;
    public TextView detailText;
    public ImageView panTiltImage;
    public String dayStartTime;
    public Timer recordTimer;
    public NetworkStateReceiver networkStateReceiver;
    public String endDate;
    public LinearLayout bottomLayout;
    public ImageView rightImage;
    /**
     * Upper bound of the day axis in Celsius (the reported high plus 5) once buildChartLabels has
     * run. delayedTask also colours the temperature red while this is nonzero and blue while it is
     * zero.
     */
    public int dayHighTemp = 0;
    public RelativeLayout bottomLayout3; // the temperature chart, shown in place of the two bars below
    public Thread streamThread;
    public ImageView liveImage;
    public int dayLowTemp;
    public int screenWidth = 0;
    public List<CameraEntry> cameras;
    public ImageView recordImage;
    public String dayRange;
    public int screenHeight = 0;
    public List<CameraEntry> configList;
    public ImageView zoomInImage;
    public int monthHighTemp;
    public int statusBarHeight;
    public String uid;
    public ImageView zoomOutImage;
    public int monthLowTemp;
    public Handler refreshHandler;
    public String password;
    public static boolean isRecording = false;
    public int monthRange;
    public Runnable refreshTask;
    /**
     * Model id reported by the camera, -1 until a play reply or a motor-status message supplies
     * one. getControllerType switches on it, and parseMotorStatus fills it only while it is zero
     * or less.
     */
    public int model = -1;
    public RelativeLayout buttonLayout;
    public int fDayHighTemp;
    public String tunnelName;
    public RelativeLayout controlBar;
    public int fDayLowTemp;
    public TextureView videoView;
    public ProgressDialog loadingDialog;
    public RelativeLayout bottomBar;
    public int fDayRange;
    public RelativeLayout chartLayout;
    /**
     * Progress wheel, also held as loadingIndicator. onCreate shows it, scheduleRefresh2 shows it
     * again before each connect, and the connect, login and temperature results dismiss it.
     */
    public LoadingDialog2 chartHelper;
    public RelativeLayout bottomControls;
    public int fMonthHighTemp;
    public Button chartCloseButton;
    public ProgressDialog progressDialog;
    public int fMonthLowTemp;
    public boolean isChartVisible;
    public ProgressDialog connectDialog;
    public int fMonthRange;
    public LineChart lineChart;
    public int sampleRate;
    public int dayYCursor;
    public TextView chartTitleText;
    public Handler messageHandler;
    public int monthYCursor;
    public LiveVideoActivityViewModel viewModel;
    public Bundle resultBundle;
    public GestureDetector gestureDetector;
    public int fDayYCursor;
    public Intent intent;
    public boolean isMuted;
    public VideoPlayer controller;
    public int fMonthYCursor;
    public PlayerController playerController;
    public Handler statsHandler;
    public boolean isTalking;
    public int selectedHour;
    public Typeface fontFace;
    public boolean isLoading;
    /**
     * Hour cursor that buildChartLabels uses while it writes the hour labels backwards from
     * now_time_v.
     */
    public int bufferIndex;
    public UpgradeController upgradeController;
    public String channelName;
    public String snapshotDir = null;
    public int upgradeProgress;
    public String camFilePath;
    public ImageView alarmButton;
    public Button disconnectButtonLandscape;
    public int audioBufferSize = 0;
    public boolean autoStart = false;
    public Queue<Long> frameTimestamps = new LinkedList<>();
    public int packetCount = 0;
    public int currentFrame = 0;
    public int connectionRetries = 0;
    public int retryCount = 0;
    public int bytesPerSecond = 0;
    /**
     * Lower bound of the month axis in Celsius (the reported month low minus 5), set by
     * buildChartLabels.
     */
    public int connectionState = 0;
    public int sessionState = 0;
    /**
     * Result code passed to setResult when leaving. It is 1 after a successful play reply and a
     * negative value naming the failure otherwise: -2 wrong password, -4 user limit, -3 sub-camera
     * offline, -5, -6 access denied, -1 anything else. It is -1 before any reply.
     */
    public int pendingRequest = -1;
    public int selectedChannel = -1;
    public int currentIndex = 0;
    public int errorCount = 0;
    public int gapCount = 0;
    /**
     * Set by ConnectTask from the streaming type, a model list and speaker support. While it
     * equals 1, delayedTask derives bytesPerSecond from byteCounter, and it tracks changes to this
     * value in lastRecordingState.
     */
    public int recordingState = -1;
    /**
     * Camera frame rate taken from the settings reply (VideoSettings or SettingsData). delayedTask
     * caps it at 15 and uses it as the expected rate; 0 means unknown.
     */
    public int bitrateLevel = 0;
    public int micEnabledState = 0;
    /**
     * Controller type from getControllerType: 0 for none, 1 and 2 for the two kinds. delayedTask
     * words the pan/tilt line as control for 1 and as zoom for 2, and both fling handlers do
     * nothing while it is 0.
     */
    public int panTiltState = 0;
    public int defaultVolume = 0;
    /**
     * Temperature value from option 0xAA (-86) in parseOptions. delayedTask treats the initial 200
     * as no reading: it blanks the temperature texts and hides the chart button.
     */
    public int maxVolume = 200;
    public int lastRecordingState = -1;
    public int sampleCount = 0;
    /**
     * Set to 1 by the upgrade prompts and by UpgradeRequestTask. It chooses which file path the
     * upgrade request carries, and when upgradeProgress is -1 it makes upgradeHandler show the
     * final warning and finish.
     */
    public int upgradeFlag = 0;
    public int lastSeekPosition = 0;
    /**
     * Index of the page whose dot is lit. setDotIndicator compares against it, and its callers
     * update it afterwards.
     */
    public int currentPage = 0;
    public float startX = 0.0F;
    public float startY = 0.0F;
    public float lastX = 0.0F;
    public float lastY = 0.0F;
    public float moveX = 0.0F;
    public float moveY = 0.0F;
    /**
     * True while the video is being panned or pinch-zoomed, or after a tap hid the controls. While
     * it is true, onTouchEvent consumes every event instead of passing it to gestureDetector.
     * ACTION_UP clears it only when loopCount is back at 0.
     */
    public boolean isMaximized = false;
    /**
     * While this is true, sendAudioLoop still reads microphone data but neither encodes nor sends
     * it.
     */
    public boolean isLocked = false;
    /**
     * Set by the receiver thread when an options message (0x9a) arrives. It gates the whole
     * temperature display in delayedTask and the page dots in onConfigurationChanged.
     */
    public boolean hasDayData = false;
    /**
     * Once true, both the receiver thread's loop and delayedTask stop. The leave paths, stopStream
     * and onDestroy set it; onActivityResult clears it before it restarts the receiver.
     */
    public boolean disconnected = false;
    /**
     * Set by UpgradeRequestTask. While it is true, the receiver stops forwarding message 0xf2 to
     * uiHandler.
     */
    public boolean isPreviewing = false;
    public boolean isLoadFailed = false;
    /**
     * When true, ConnectTask treats the camera like the multi-page models and shows page 0 with
     * its dots.
     */
    public boolean isRefreshing = false;
    public boolean isAutoRotate = true;
    public boolean isInitialized = false;
    public boolean isDisplaying = false;
    /**
     * While this is true, ConnectTask discards its result and only marks the screen as finished.
     */
    public boolean isScanning = false;
    /**
     * Set once a network loss has been handled, so that disconnectHandler does not show a second
     * disconnect dialog.
     */
    public boolean isReady = false;
    public boolean showControls = true;
    /**
     * Set when a temperature request fails. On its next pass, if autoStart is also set,
     * delayedTask clears this flag and sends a new GetTemperatureTask.
     */
    public boolean loadFailed = false;
    /**
     * Pan/tilt enable state from motor-status messages: -1 until the first one arrives, then 1 for
     * enabled and 0 for disabled. parseMotorStatus sets it only while it is still negative, and
     * both fling handlers ignore swipes while it is 0.
     */
    public int panTiltMode = -1;
    /**
     * New admin password typed into dialog 1. AdminLoginTask sends it, and on success it is stored
     * Base64-encoded in cameraData.password.
     */
    public String adminPassword = null;
    public String dayStartText = null;
    public String endTimeText = null;
    public String confirmPassword = null;
    public int dotIndex = 0;
    public LinearLayout dotLayout = null;
    public String[] timeRange = new String[2];
    /**
     * Model id that ConnectTask copies into cameraData.model_id when the stored record has none.
     */
    public int pendingSeek = -1;
    public Handler progressHandler = null;
    public Handler uiHandler = null;
    public Handler timerHandler = null;
    public SettingsData settingsData;
    /**
     * Index of the entry in cameras or configList that the upgrade dialogs offer and that
     * UpgradeRequestTask sends.
     */
    public int selectedIndex = -1;
    /**
     * The push_status extra, read only when a push message's camera id is pending. The value open
     * makes onCreate take CameraData from the extras instead of the shared store.
     */
    public String openMode = null;
    public int selectedDay;
    public int selectedMonth;
    public double selectedTemperature;
    public int chartRange;
    public String[] channelIds;
    public boolean isFullscreen;
    /**
     * The from_camera_list extra. Above 0, the SD playback buttons start NewCameraMainPage after
     * 1.1 s instead of returning a result.
     */
    public int fromCameraList;
    public TextView temperatureText;
    public TextView humidityText;
    public TextView chartDateText;
    public TextView camNameTextLandscape;
    public int sampleIndex;
    public boolean connectPending = false;
    /**
     * Set once frames arrive, so delayedTask writes the resolution text only on the first pass
     * that sees a positive frame rate.
     */
    public boolean isPlaying = false;
    /**
     * Audio socket that is closed and cleared when the network or the stream is lost.
     */
    public DatagramSocket audioSocket;
    public boolean isSpeakerOn;
    public boolean isSnapshotPending;
    public double volumeLevel = 5; // the talk volume (the volume bars in tenths), at their midpoint until one is moved
    public boolean isStreaming;
    public int reconnectCount;
    /**
     * Chooses the kind of upgrade. True offers and sends the configList entry (a config upgrade);
     * false offers and sends the cameras entry (a firmware upgrade).
     */
    public boolean isPaused = false;
    public boolean isResumed;
    public boolean hasAudio;
    public boolean isTimerRunning;
    public int recordSeconds;
    public int snapshotCount;
    public boolean isAudioReady;
    public int touchMode;
    public float pinchStartDistance;
    public float pinchDistance;
    public float zoomScale;
    public float zoomCenterX;
    public float zoomCenterY;
    public float translateX;
    public float translateY;
    public float maxTranslateX;
    public float maxTranslateY;
    public int viewWidth;
    public int viewHeight;
    public int zoomIndex;
    public float downX = 0;
    public float downY = 0;
    public float upX;
    public float upY;
    public int lastTouchX;
    public int lastTouchY;
    public boolean isZooming;
    public int zoomLevel;
    public Runnable hideControlsTask;
    public Button temperatureChartButton;
    public Button chartLeaveButton;
    public String titleText;
    public SeekBar volumeSeekBarLandscape;
    public RelativeLayout seekbarLayout;
    public CameraData cameraData;
    public RelativeLayout seekbarLayoutLandscape;
    public ImageView panTiltAnimView;
    public RelativeLayout iconAndSeekbarLayout;
    public boolean seekBarTracking;
    public View page2View;
    public int streamVolume;
    public TemperatureData cameraTimeInfo;
    public VideoPlayer videoPlayer;
    public ImageView micButton;
    /**
     * 0 while the zoom controls are shown and 1 while they are hidden; the zoom button toggles it
     * together with zoomedOut.
     */
    public int zoomMode;
    public ImageView muteButton;
    /**
     * Upgrade stage read by upgradeHandler: 1 downloading, 2 erasing, 3 writing, 4 finished, 5 to
     * 10 the error titles, and -31 closes the progress dialog.
     */
    public int upgradeStage;
    public ImageView recordButton;
    /**
     * Handler that re-enables the record and playback buttons 5 s after a record toggle. Leaving
     * removes its callbacks so they do not run after the screen has closed.
     */
    public Handler recordHandler;
    public ImageView zoomButton;
    public ImageView sdPlaybackButton;
    public TextView recordTimerText;
    public ImageView snapshotButtonLandscape;
    public NetworkStateReceiver networkReceiver;
    public ImageView micButtonLandscape;
    public LinearLayout glViewLeftLayout;
    public ImageView muteButtonLandscape;
    public Thread workerThread;
    public ImageView recordButtonLandscape;
    public int decodeWidth;
    /**
     * Sent back to the caller as rgb565_pic_size by the disconnect buttons.
     */
    public int rgb565PicSize;
    public List<Entry> entries;
    public int decodeHeight;
    public int pictureHeight;
    public ImageView sdPlaybackButtonLandscape;
    public String streamUrl;
    public ImageView alarmButtonLandscape;
    public boolean finishing;
    public Runnable statsTask;
    public int decodeRate;
    public RelativeLayout buttonLayoutLandscape;
    public RelativeLayout temperatureInfoLayout;
    public RelativeLayout patrolPanel;
    public LoadingIndicator loadingIndicator;
    public RelativeLayout temperatureChartLayout;
    public Button patrolButton;
    public boolean patrolSupported;
    /**
     * upgradeHandler acts only while this is below 100.
     */
    public int upgradePercent;
    public Handler upgradeHandler;
    public Intent resultIntent;
    public boolean zoomChanged;
    public Handler delayedHandler;
    /**
     * True during the 5-second lock that follows a press of the landscape record button.
     */
    public boolean recordPending;
    public int statusCode;
    public Button disconnectButton;
    /**
     * Gain value that the volume bars choose from the talk volume level.
     */
    public int micGain;
    public Queue<Long> timeQueue = new LinkedList<>();
    /**
     * Recording state: 0 idle, 1 recording. The record buttons flip it and RecordCommandTask sends
     * its low byte. Every leave path that finds it at 1 resets it, sends the stop and sets
     * closeAfterDelay.
     */
    public int recordState = 0;
    /**
     * This instance's number, taken from activeIndex; ConnectTask compares the two.
     */
    public int instanceId = 0;
    /**
     * Unit of the temperature the camera reports, from option 0xAD (-83). 0 means the value is in
     * Celsius and 1 means Fahrenheit, which is why delayedTask shows the raw value only when the
     * display unit matches. onCreate sets it to -1 before any option arrives.
     */
    public int lastIndex = 0;
    /**
     * Result code that the disconnect and SD playback buttons pass to setResult.
     */
    public int resultCode = -1;
    public int frameCount = 0;
    public int chartMode = 0;
    /**
     * Cleared by the leave paths and by a network loss. uploadCameraIcon requires it to be true,
     * and while it is false onCreate and onConfigurationChanged force portrait.
     */
    public boolean connected = false;
    /**
     * Whether external storage is available; both the snapshot folder and the snapshots need it.
     */
    public boolean hasSdCard = false;
    public boolean volumeZero = false;
    /**
     * When set, a finished upgrade (stage 4) restarts from stage 1 instead of ending with the
     * reboot dialog.
     */
    public boolean upgradeRetry = false;
    public boolean temperatureSupported = false;
    /**
     * True while the zoom controls are hidden; the zoom button toggles it.
     */
    public boolean zoomedOut = true;
    /**
     * Account [0] and password [1] sent with the login, alarm, capability and upgrade requests.
     * They are copied from the saved login in onCreate, replaced by the authentication dialogs,
     * and written back to cameraData on leaving when save_admin is 1.
     */
    public String[] credentials = new String[2];
    /**
     * Handles message 242 by stopping an active recording and talk-back and showing the disconnect
     * dialog. It does nothing while a connect is pending or after the loss has already been
     * handled.
     */
    public Handler disconnectHandler = null;
    /**
     * Main-thread handler for two kinds of message: the mic result (what 0 or 1, the response code
     * from parseStatusMessage) and what 2 from the network-poll thread, which starts the connect.
     */
    public Handler connectionHandler = null;
    /**
     * Talk state that TalkCommandTask sends: 1 talking, 0 off.
     */
    public int micState;
    /**
     * State the next mic press asks for. 1 means talk is off and a press turns it on; 0 means talk
     * is on. The leave paths test it for 0 to decide whether to send the talk-off command.
     */
    public int micNextState = 1;
    /**
     * True shows the day series (range code 663); false shows the month series (431).
     */
    public boolean dailyChart;
    public boolean resetChartMode;
    /**
     * True for 5 s after a record toggle. Meanwhile the disconnect buttons ignore presses and the
     * SD playback buttons skip their cleanup.
     */
    public boolean recordSwitching;
    public int muteState;
    public boolean muted;
    /**
     * True until a temperature reply has been parsed. While it is set the chart button loads data;
     * afterwards the button only redraws the chart.
     */
    public boolean temperatureNeedsLoad = true;
    /**
     * Set when a recording stop has just been sent. finish then waits 500 ms so the stop can go
     * out first, and stopStream and onBackPressed return at once while it is set.
     * minimizeLiveVideo clears it before it runs stopStream.
     */
    public boolean closeAfterDelay = false;
    /**
     * Chooses the bitrate text format: 0 shows video only with audio off, 1 shows audio only for
     * streaming type 0, and 2 shows both video and audio.
     */
    public int statsMode;
    /**
     * Native network status polled by the thread started in onCreate; that thread keeps looping
     * while the value is 0.
     */
    public int networkConnection;
    public boolean statsRunning;
    public CompositeDisposable subscriptions = new CompositeDisposable();
    public int jitterDecodeStatus;
    public ImageView liveImageView;
    /**
     * Lower bound of the day axis in Celsius (the reported day low minus 5), set by
     * buildChartLabels.
     */
    public int mode;
    public ImageView alarmIcon;
    /**
     * Value of option 0xAF (-81), set by parseOptions.
     */
    public int pageSize = 0;
    public int connectCount;
    public int searchTimes;
    public int oldSeekPosition;
    public Button captureButton;
    public Queue<Long> timestampQueue = new LinkedList<>();
    /**
     * Counter that delayedTask copies into bufferSize at the end of each pass. Halved, it is the
     * displayed rate whenever bufferSize is 0.
     */
    public int bufferCount = 0;
    public int bufferSize = 0;
    public int fps = 0;
    public float signalPercent = 0.0f;
    /**
     * Set when a play reply shows a pan/tilt controller. delayedTask then writes the pan/tilt text
     * once and clears the flag.
     */
    public boolean isTouching = false;
    /**
     * Runs delayedTask on the main thread. onResume restarts the loop and startStreamTask stops
     * it.
     */
    public Handler delayHandler = new Handler();
    /**
     * Password string that triggered showPasswordDialog. Dialog 1 refuses to send a new password
     * equal to it.
     */
    public String lastError = "";
    public int channelIndex = -1;
    public double frameRate = 5;
    /**
     * Hour labels for the day chart; there are seven of them when the day has 24 values.
     */
    public String[] dayXLabels = new String[7];
    public String[] dayXLabelsBuffer = new String[7];
    public boolean dataReady = false;
    public boolean isActive = true;
    /**
     * Temperature views that delayedTask looks up on each pass: the large portrait text, the
     * landscape text, and the portrait and landscape unit labels. Tapping a unit label also
     * toggles the unit.
     */
    public TextView cameraNameText = null;
    public TextView previewText = null;
    public TextView elapsedText = null;
    public TextView remainingText = null;
    public int pendingIndex = -1;
    public boolean controllable = false;
    public int previousIndex = -1;
    /**
     * Set once the temperature views have been made visible after the first reading, so
     * delayedTask does that only once.
     */
    public boolean sequenceNumber = false;
    public int frameIndex = 0;
    public boolean isEnabled = false;
    public DisplayMode displayMode = DisplayMode.getInstance();
    public int fadeStep = 0;
    /**
     * Finger spacing at the last zoom step. A pinch must move 30 pixels beyond it before the next
     * step is taken.
     */
    public float pinchSpacing = 1;
    /**
     * Drag deltas shared by onTouchEvent and onFling; absDeltaX and absDeltaY hold their
     * magnitudes.
     */
    public float deltaX = 0;
    public float deltaY = 0;
    public float absDeltaX = 0;
    public float absDeltaY = 0;
    public int gestureCountX = 0;
    public int gestureState = 0;
    public float centerX = 0;
    public float centerY = 0;
    public float accelerationX = 0;
    public float accelerationY = 0;
    /**
     * Byte count that delayedTask converts into bytesPerSecond and then resets.
     */
    public int byteCounter = 0;
    /**
     * Number of connect attempts that got no reply. ConnectTask retries once and then shows the
     * failure.
     */
    public int maxHeight = 0;
    // Display refresh task (1 sec)
    public Runnable delayedTask = new Runnable() {

		// Each pass refreshes the signal icons, the resolution and the temperature texts from
		// fields the receiver thread and the tasks have filled, then reposts itself after 1 s. The
		// loop ends only when disconnected is set or startStreamTask removes it.
		@Override
		public void run() {
			// Returning here without reposting ends the loop; only onResume starts it again.
			if (disconnected)
				return;
			
			gapCount++;
			// If the previous pass saw buffered frames, the native jitter rate is shown; otherwise
			// half of the frame counter is shown.
			if (bufferSize > 0) {
				fps = NativeGSSc.native_get_jitter_debug_fps();
			} else {
				fps = bufferCount / 2;
			}
			if (fps < 0)
				fps = 0;
			
			TextView latency = (TextView) findViewById(R.id.fps_number);
			latency.setText(String.format("%d fps", fps));
			liveImageView = (ImageView) findViewById(R.id.LiveView);
			alarmIcon = (ImageView) findViewById(R.id.LiveView_landspace);
			currentZoom=NativeGSSc.fpsValue[0];

			// With no camera rate or no measured rate, the middle icon (status 3) is shown in both
			// orientations.
			if(bitrateLevel==0 || currentZoom==0 ){
				ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_connection_status_3_vertical, liveImageView);
				alarmIcon.setImageDrawable( getResources().getDrawable(R.drawable.icon_connection_status_3));
			}else{
				// Expected frame rate is capped at 15
				int level = bitrateLevel;
				if(level>15){
					level=15;
				}
				// The measured rate as a percentage of the expected rate, sorted into quarters.
				// For example, 6 fps measured against a camera rate of 20 (capped to 15) gives 40
				// % and icon 4; 15 of 15 gives 100 % and icon 1.
				signalPercent=currentZoom/level*100;
				if(signalPercent<25){
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_connection_status_5_vertical, liveImageView);
					alarmIcon.setImageDrawable( getResources().getDrawable(R.drawable.icon_connection_status_5));
				}else if(signalPercent>=25 && signalPercent<50){
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_connection_status_4_vertical, liveImageView);
					alarmIcon.setImageDrawable( getResources().getDrawable(R.drawable.icon_connection_status_4));
				}else if(signalPercent>=50 && signalPercent<75){
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_connection_status_3_vertical, liveImageView);
					alarmIcon.setImageDrawable( getResources().getDrawable(R.drawable.icon_connection_status_3));
				}else if(signalPercent>=75 && signalPercent<100){
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_connection_status_2_vertical, liveImageView);
					alarmIcon.setImageDrawable( getResources().getDrawable(R.drawable.icon_connection_status_2));
				}else if(signalPercent>=100) {
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_connection_status_1_vertical, liveImageView);
					alarmIcon.setImageDrawable( getResources().getDrawable(R.drawable.icon_connection_status_1));
				}
			}

			// (count >> 7) / 2 is count / 256; for example 5120 bytes become 20. The counter
			// restarts on each such pass.
			if(1 == recordingState) {
				bytesPerSecond = (byteCounter >> 7) / 2;
				byteCounter = 0;
			}

            // When recordingState changes, the value is computed once more with a plain shift by
            // 8, which is the same division by 256.
            if( lastRecordingState != recordingState) {
                lastRecordingState = recordingState;

				if( 1 == recordingState ) {
					bytesPerSecond = (byteCounter) >> 8;
					byteCounter = 0;
				}
			}

			fontFace = FontLoader.loadTypeface(getAssets());
			// Runs once, on the first pass that sees frames. 1088 is 1080 rounded up to a multiple
			// of 16, so it is shown as 1080.
			if (!isPlaying && fps > 0) {
				if (videoHeight == 1088) {
					videoHeight = 1080;
				}
				ViewHelper.setViewTextFromBuilder(new StringBuilder().append
						(getString(R.string.resolution)).append(" : ").append(videoWidth).append(" x "),videoHeight,  resolutionText);
				isPlaying = true;
			}

			// The views are looked up again on every pass. The portrait ones are on page 1
			// (rootView); the landscape ones are in the activity layout.
			cameraNameText = (TextView) rootView.findViewById(R.id.TemperatureSupport_liveVideo);
			previewText = (TextView) findViewById(R.id.TemperatureSupport_liveVideo_landspace);
			elapsedText = (TextView) rootView.findViewById(R.id.Celsius_Fahrenheit);
			remainingText = (TextView) findViewById(R.id.Celsius_Fahrenheit_landspace);

			// Tapping a unit label flips temperature_scale_is_Celsius and rewrites both
			// temperature texts. The raw value is shown when it is already in the new unit
			// (lastIndex 0 for Celsius, 1 for Fahrenheit); otherwise it is converted, so Celsius
			// 25 becomes 77 and Fahrenheit 77 becomes 25. The listener is replaced on every pass.
			elapsedText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The text is rebuilt from the current reading before converting, so repeated
					// taps never convert an already converted value.
					cameraAddress = String.valueOf(maxVolume);
					double doubleString2 = Integer.parseInt(cameraAddress);

					if(cameraData.temperature_scale_is_Celsius==1) {
						cameraData.temperature_scale_is_Celsius=0;
						if( lastIndex == 0) {
							int converted = (int)ViewHelper.scaleAddDouble(doubleString2, 9, 5, 32);
							cameraNameText.setText(new Integer(converted).toString());
							previewText.setText(new Integer(converted).toString());
						} else{
							cameraNameText.setText(cameraAddress);
							previewText.setText(cameraAddress);
						}
						elapsedText.setText(R.string.f);
						remainingText.setText(R.string.f);
					}else{
						cameraData.temperature_scale_is_Celsius=1;
						if( 1 == lastIndex ){
							int converted = (int)ViewHelper.proportionalDouble(doubleString2, 32, 5, 9);
							cameraNameText.setText(new Integer(converted).toString());
							previewText.setText(new Integer(converted).toString());
						} else {
							cameraNameText.setText(cameraAddress);
							previewText.setText(cameraAddress);
						}
						elapsedText.setText(R.string.c);
						remainingText.setText(R.string.c);
					}
					// Sends message 0 to uiHandler after the unit changes.
					Message message = uiHandler.obtainMessage();
					message.what = 0;
					message.sendToTarget();
				}

			});
			// Same unit toggle for the landscape unit label.
			remainingText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cameraAddress = String.valueOf(maxVolume);
					double doubleString2 = Integer.parseInt(cameraAddress);

					if(cameraData.temperature_scale_is_Celsius==1) {
						cameraData.temperature_scale_is_Celsius=0;
						if( lastIndex == 0) {
							int converted = (int)ViewHelper.scaleAddDouble(doubleString2, 9, 5, 32);
							cameraNameText.setText(new Integer(converted).toString());
							previewText.setText(new Integer(converted).toString());
						} else{
							cameraNameText.setText(cameraAddress);
							previewText.setText(cameraAddress);
						}
						elapsedText.setText(R.string.f);
						remainingText.setText(R.string.f);
					}else{
						cameraData.temperature_scale_is_Celsius=1;
						if( 1 == lastIndex ){
							int converted = (int)ViewHelper.proportionalDouble(doubleString2, 32, 5, 9);
							cameraNameText.setText(new Integer(converted).toString());
							previewText.setText(new Integer(converted).toString());
						} else {
							cameraNameText.setText(cameraAddress);
							previewText.setText(cameraAddress);
						}
						elapsedText.setText(R.string.c);
						remainingText.setText(R.string.c);
					}
					Message message = uiHandler.obtainMessage();
					message.what = 0;
					message.sendToTarget();
				}

			});
			// hasDayData gates the whole temperature display. Without it, the texts and
			// temperatureChartButton are hidden and hold a not-supported message instead.
			if(hasDayData) {
				cameraNameText.setTypeface(fontFace);
				previewText.setTypeface(fontFace);

				int textColor;
				// The colour follows dayHighTemp, red while it is nonzero and blue while it is
				// zero, and all four temperature views share it.
				if (dayHighTemp != 0) {
					textColor = R.color.new_livevedio_temp_red;
					cameraNameText.setTextColor(getResources().getColor(textColor));
				} else {
					textColor = R.color.new_livevedio_temp_blue;
					cameraNameText.setTextColor(getResources().getColor(textColor));
				}
				previewText.setTextColor(getResources().getColor(textColor));

				elapsedText.setTextColor(getResources().getColor(textColor));
				remainingText.setTextColor(getResources().getColor(textColor));
				cameraAddress = String.valueOf(maxVolume);
				cameraNameText.setTextSize(100);
				previewText.setTextSize(80);
				double doubleString = Integer.parseInt(cameraAddress);

				// The display unit in cameraData decides whether to convert. The value is shown
				// raw when the camera's unit (lastIndex) matches and converted otherwise, so a
				// lastIndex of -1 (no option received yet) is converted for either display unit.
				if(cameraData.temperature_scale_is_Celsius==1) {
					if( lastIndex == 0){
						cameraNameText.setText(cameraAddress);
						previewText.setText(cameraAddress);
					}else {
						// 攝氏
						int converted = (int)(ViewHelper.proportionalDouble(doubleString, 32, 5, 9));
						cameraNameText.setText(new Integer(converted).toString());
						previewText.setText(ViewHelper.intToString(converted));
					}
					elapsedText.setVisibility(View.VISIBLE);
					remainingText.setVisibility(View.VISIBLE);
					elapsedText.setText(R.string.c);
					remainingText.setText(R.string.c);
				}else{
					if( 1 == lastIndex ){
						cameraNameText.setText(cameraAddress);
						previewText.setText(cameraAddress);
					}else {
						// 華氏
						int converted = (int)ViewHelper.scaleAddDouble(doubleString, 9, 5, 32);
						cameraNameText.setText(new Integer(converted).toString());
						previewText.setText(ViewHelper.intToString(converted));

					}

					elapsedText.setVisibility(View.VISIBLE);
					remainingText.setVisibility(View.VISIBLE);
					elapsedText.setText(R.string.f);
					remainingText.setText(R.string.f);
				}
				// Tapping the temperature itself flips the unit exactly as the unit labels do.
				cameraNameText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						cameraAddress = String.valueOf(maxVolume);
						double doubleString2 = Integer.parseInt(cameraAddress);

						if(cameraData.temperature_scale_is_Celsius==1) {
							cameraData.temperature_scale_is_Celsius=0;
							if( lastIndex == 0) {
								int converted = (int)ViewHelper.scaleAddDouble(doubleString2, 9, 5, 32);
								cameraNameText.setText(new Integer(converted).toString());
								previewText.setText(new Integer(converted).toString());
							} else{
								cameraNameText.setText(cameraAddress);
								previewText.setText(cameraAddress);
							}
							elapsedText.setText(R.string.f);
							remainingText.setText(R.string.f);
						}else{
							cameraData.temperature_scale_is_Celsius=1;
							if( 1 == lastIndex ){
								int converted = (int)ViewHelper.proportionalDouble(doubleString2, 32, 5, 9);
								cameraNameText.setText(new Integer(converted).toString());
								previewText.setText(new Integer(converted).toString());
							} else {
								cameraNameText.setText(cameraAddress);
								previewText.setText(cameraAddress);
							}
							elapsedText.setText(R.string.c);
							remainingText.setText(R.string.c);
						}
						Message message = uiHandler.obtainMessage();
						message.what = 0;
						message.sendToTarget();
					}

				});
				// Same toggle for the landscape temperature text.
				previewText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						cameraAddress = String.valueOf(maxVolume);
						double doubleString2 = Integer.parseInt(cameraAddress);

						if(cameraData.temperature_scale_is_Celsius==1) {
							cameraData.temperature_scale_is_Celsius=0;
							if( lastIndex == 0) {
								int converted = (int)ViewHelper.scaleAddDouble(doubleString2, 9, 5, 32);
								cameraNameText.setText(new Integer(converted).toString());
								previewText.setText(new Integer(converted).toString());
							} else{
								cameraNameText.setText(cameraAddress);
								previewText.setText(cameraAddress);
							}
							elapsedText.setText(R.string.f);
							remainingText.setText(R.string.f);
						}else{
							cameraData.temperature_scale_is_Celsius=1;
							if( 1 == lastIndex ){
								int converted = (int)ViewHelper.proportionalDouble(doubleString2, 32, 5, 9);
								cameraNameText.setText(new Integer(converted).toString());
								previewText.setText(new Integer(converted).toString());
							} else {
								cameraNameText.setText(cameraAddress);
								previewText.setText(cameraAddress);
							}
							elapsedText.setText(R.string.c);
							remainingText.setText(R.string.c);
						}
						Message message = uiHandler.obtainMessage();
						message.what = 0;
						message.sendToTarget();
					}

				});

				// 200度是常態, 無意義 Hide.
				if(maxVolume==200){
					cameraNameText.setText("");
					previewText.setText("");
					elapsedText.setVisibility(View.INVISIBLE);
					remainingText.setVisibility(View.INVISIBLE);
					temperatureChartButton.setVisibility(View.INVISIBLE);
				}
				// 有flag過的代表還在更新溫度  先隱藏溫度顯  等有溫度出來後才顯示
				if(!sequenceNumber&&!cameraNameText.getText().toString().equalsIgnoreCase("")) {
					cameraNameText.setVisibility(View.VISIBLE);
					previewText.setVisibility(View.VISIBLE);
					elapsedText.setVisibility(View.VISIBLE);
					remainingText.setVisibility(View.VISIBLE);
					temperatureChartButton.setVisibility(View.VISIBLE);
					sequenceNumber=true;
					bottomLayout2.setVisibility(View.VISIBLE);
				}

				// 沒拿到溫度時, 再次嘗試拿取
				if( autoStart && loadFailed ) {
					loadFailed = false;
					GetTemperatureTask getTemperatureTask = new GetTemperatureTask();                                                  // Create a new AsyncTask
					getTemperatureTask.execute(cameraData.camId);
				}
			}
			else {
				cameraNameText.setVisibility(View.INVISIBLE);
				previewText.setVisibility(View.INVISIBLE);
				temperatureChartButton.setVisibility(View.INVISIBLE);

				cameraNameText.setText(getString(R.string.temperature) + getString(R.string.lvideo_not_supported));
				previewText.setText(getString(R.string.temperature) + getString(R.string.lvideo_not_supported));
			}

			// While the model id is unknown, every pass starts a CameraSyncThread for this camera
			// and copies any nonzero model id found for the same camera id in the shared list.
			if(cameraData.model_id<=0){
				String checkID=cameraData.camId;
				CameraSyncThread cameraSyncThread =new CameraSyncThread(checkID);
				cameraSyncThread.start();
				for(int i=0;i<cameraDatabase.camDataArrayList.size();i++){
					if(cameraDatabase.camDataArrayList.get(i).camId.equals(cameraData.camId)){
						int getModelID= Integer.valueOf(cameraDatabase.camDataArrayList.get(i).model_id);

						if(getModelID!=0){
							cameraData.model_id=getModelID;
						}

					}
				}
				ViewHelper.newStringBuilder("check_modelID =").append(cameraData.model_id).toString();
			}

			// One-shot step after a play reply has reported a pan/tilt controller. It writes
			// whether control (type 1) or zoom (type 2) is enabled and clears isDisplaying.
			if (isTouching) {
				isTouching = false;
				isDisplaying = false;

				// Pan tilt 姿態資訊提示 Display
				if (1 == panTiltState) {
					if (1 == panTiltMode) {
						dateText.setText(getString(R.string.pan_tilt_control) + " : "	+ getString(R.string.pan_tilt_enable));
					} else {
						dateText.setText(getString(R.string.pan_tilt_control) + " : "	+ getString(R.string.pan_tilt_disable));
					}
				} else if (2 == panTiltState) {
					if (1 == panTiltMode) {
						dateText.setText(getString(R.string.pan_tilt_zoom) + " : "	+ getString(R.string.pan_tilt_enable));
					} else {
						dateText.setText(getString(R.string.pan_tilt_zoom) + " : "	+ getString(R.string.pan_tilt_disable));
					}
				}
			}

			// While the controls are hidden by a tap (isDisplaying), a version query is sent on
			// every pass.
			if (isDisplaying) {
				sendVersionQuery();
			}

			// This pass's counter decides, on the next pass, which frame-rate source is shown.
			bufferSize = bufferCount;
			fps = NativeGSSc.native_get_jitter_debug_buffer_status() / 3;
			jitterDecodeStatus = NativeGSSc.native_get_jitter_decode_status();

			// Loop Flow
			delayHandler.postDelayed(delayedTask, 1000);
		}
	};
    public int upgradeStatus;
    public int percentage;
    public ImageView hintIcon;
    public String audioStreamUrl;
    public List<CameraEntry> cameraMaps;
    public int controlMode;
    public List<CameraEntry> configCameraMaps;
    public int distributer;
    public int upgradeResponseCode;
    public boolean disconnecting = false;
    public int loopCount = 0;
    public int frameSize = 0;
    public int readIndex = 0;
    public int upgradeStatusSN = -1;
    public int moveDirection;
    public int moveSpeed;
    public float horizontalLength;
    public float verticalLength;
    public static DatagramSocket udpSocket2 = null;
    public Double[] dayHighValues;
    public Double[] maxTemps;
    public Double[] avgTemps;
    public Double[] fMonthHighValues;
    public int brightness;
    public int contrast;
    public int dayRange2;
    public int columnCount;
    public int lastIndex2;
    public int columnIndex;
    public int gridColumns;
    public ImageView ledIcon;
    public ImageView motionIcon;
    public SeekBar brightnessSeekBar;
    public SeekBar contrastSeekBar;
    public int failedReason = 0;
    public String[] dayYLabels;
    public String[] fDayYLabels;
    public String[] monthYLabels;
    public String[] fMonthYLabels;
    public Handler mainHandler;
    public Handler updateHandler;
    public int buttonSizePx = 0;
    public LinearLayout connectionInfoLayout = null;
    public Intent launchIntent;
    public ProgressDialog upgradeDialog;
    public int currentPage2;
    public int extraState = 0;
    public int encodeMode;
    public int titleBarHeight = 0;
    public int lastSpeed = 0;
    public float renderedWidth = 0.0F;
    public float xShift = 0.0F;
    public float minDeltaX = 0.0F;
    public float minDeltaY = 0.0F;
    public boolean zoomedIn = true;
    public int state;
    public float originX;
    public float targetX;
    public float targetY;
    public int gestureCode;
    public int zoomCommand;
    public int panActive;
    private static final int P2P_ACK_TIMEOUT = 10000;
    private static final int P2P_REQ_TIMEOUT = 25000;
    public String startDate;
    public int fadeStep2;
    public int pendingValue = 0;
    public ZwaveShareData shareData;
    public String monthStartText;
    public boolean isFullScreen;
    public int micStatus;
    public RelativeLayout topLayout;
    public int pageCount;
    public boolean isBusy = false;
    public String statusText;
    public int orientationState;
    public String cameraName;
    public int height;
    public int width;
    public boolean isScanning2;
    public int rotationState = 0;
    public float touchX = 0.0F;
    public float touchY = 0.0F;
    public boolean modelReady = false;
    public int audioLevel;
    public String camName;
    public RelativeLayout topPanel;
    public int firstIndex;
    public int startChannel;


    /**
     * Upgrade offer entry. alias is the firmware version shown in dialog 3, kind is the version
     * number shown for a config entry, path is the config version in dialogs 4 and 7, and address,
     * path2 and date are the file locations that UpgradeRequestTask sends.
     */
    public class CameraEntry {
        public String alias;
        public String address;
        public String date;
        public String path;
        public String path2;
        public int kind;
    }


    /**
     * Runs before each connect. It replaces uiHandler with a new LiveVideoHandler and shows the
     * wheel unless the screen is leaving. Both steps need chartHelper, which onDestroy clears, and
     * a NullPointerException while showing is ignored.
     */
    public static void scheduleRefresh2(LiveVideoActivity activity) {
        if (activity.chartHelper != null) {
            activity.uiHandler = new LiveVideoHandler(activity);
        }
        if (activity.chartHelper != null) {
            try {
                if (!activity.disconnected && !activity.isFinishing()) {
                    activity.chartHelper.show();
                }
            } catch (NullPointerException ex) {
                ex.toString();
            }
        }
    }


    /**
     * Toggles the soft keyboard so that it reappears when a password dialog is shown again.
     */
    public static void toggleKeyboard(LiveVideoActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    /**
     * Delayed second half of a leave that had to stop a recording. closeAfterDelay must be cleared
     * first, because stopStream returns at once while it is set.
     */
    public static void minimizeLiveVideo(LiveVideoActivity activity) {
        activity.closeAfterDelay = false;
        activity.stopStream();
    }


    // unit 1 selects the Celsius series, otherwise Fahrenheit; range 431 selects the monthly series
    public final void showTemperatureChart(int unit, int range) {
        List<Entry> list = new ArrayList<>();
        // Series chosen by unit and range: Celsius month uses maxTemps, Celsius day dayHighValues,
        // Fahrenheit month fMonthHighValues and Fahrenheit day avgTemps. loadTempArrays fills all
        // four and must run first. Each point's x is its index in the series.
        Double[] temps;
        if (unit == 1) {
            if (range == 431) {
                temps = maxTemps;
            } else {
                temps = dayHighValues;
            }
        } else if (range == 431) {
            temps = fMonthHighValues;
        } else {
            temps = avgTemps;
        }
        for (int i = 0; i < temps.length; i++) {
            list.add(new Entry(i, temps[i].floatValue()));
        }
        ChartLineDataSet dataSet = new ChartLineDataSet(list, getResources().getString(com.prolink2u.mLiveView.R.string.zwave_device_temperature));
        dataSet.setColor(getResources().getColor(com.prolink2u.mLiveView.R.color.black));
        dataSet.setCircleColor(getResources().getColor(com.prolink2u.mLiveView.R.color.black));
        dataSet.drawFilled = true;
        dataSet.setDrawValues(false);
        dataSet.fillDrawable = ContextCompat.getDrawable(this, com.prolink2u.mLiveView.R.drawable.fade_blue);
        ChartData<ILineDataSet> chartData = new LineData(dataSet);
        chartData.setDrawValues(false);
        lineChart.setData(chartData);
        lineChart.getDescription().enabled = false;
        lineChart.setTouchEnabled(true);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleYEnabled(false);
        // Month data (range 431) has more points, so the chart starts zoomed in further
        // horizontally, at 5x instead of 3x.
        lineChart.getViewPortHandler().setMinimumScaleX(range == 431 ? 5.0F : 3.0F);
        lineChart.setBorderColor(getResources().getColor(com.prolink2u.mLiveView.R.color.black));
        lineChart.animateX(1000);
        lineChart.setOnChartValueSelectedListener(this);
        TemperatureFormatter temperatureFormatter = new TemperatureFormatter();
        // Any unit other than 0 labels the axis in Celsius.
        temperatureFormatter.setUnit(unit == 0 ? TemperatureFormatter.Unit.FAHRENHEIT : TemperatureFormatter.Unit.CELSIUS);
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.gridColor = getResources().getColor(com.prolink2u.mLiveView.R.color.transparent);
        axisLeft.valueFormatter = temperatureFormatter;
        axisLeft.textColor = getResources().getColor(com.prolink2u.mLiveView.R.color.black);
        axisLeft.setTextSize(8.0F);
        axisLeft.labelPosition = YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        // Only range 663 is labelled by day. Anything else, including 431, is labelled by month,
        // counting back from the camera's epoch time.
        TimeAxisFormatter timeFormatter = new TimeAxisFormatter(range == 663 ? TimeAxisFormatter.Period.DAY : TimeAxisFormatter.Period.MONTH, cameraTimeInfo.camera_epoch_time);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.drawGridLines = false;
        xAxis.valueFormatter = timeFormatter;
        xAxis.gridColor = getResources().getColor(com.prolink2u.mLiveView.R.color.transparent);
        xAxis.textColor = getResources().getColor(com.prolink2u.mLiveView.R.color.black);
        xAxis.position = XAxis.XAxisPosition.BOTTOM;
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.drawAxisLine = false;
        // The right axis is drawn in the transparent colour, so only the left axis shows values.
        axisRight.textColor = getResources().getColor(com.prolink2u.mLiveView.R.color.transparent);
        axisRight.drawGridLines = false;
        Legend legend = lineChart.getLegend();
        legend.textColor = getResources().getColor(com.prolink2u.mLiveView.R.color.black);
        legend.form = Legend.LegendForm.LINE;
        // highlight the most recent entry
        ChartData lineData = lineChart.getLineData();
        // Highlights the last point, so the series must not be empty. The true argument asks the
        // chart to notify its listener, so onValueSelected fills detailText for that point.
        int count = lineData.getEntryCount();
        Entry entry = ((EntrySet) (ILineDataSet) lineData.getDataSetByIndex(0)).getEntryForIndex(count - 1);
        Highlight highlight = new Highlight(entry.getX(), entry.getY(), 0);
        lineChart.highlightValue(highlight, true);
        lineChart.invalidate();
    }


	/** Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured.
	 * Otherwise, it is null. You must always call <code>super.onCreate()</code> to the superclass. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The extras carry CameraData and from_camera_list; push launches also carry push_status.
		final Bundle extras = getIntent().getExtras();

		if (MessageReceivedActivity.pushCamId != null) {
			openMode = (String)extras.getSerializable("push_status");
		}
		viewModel = ViewModelProviders.of(this).get(LiveVideoActivityViewModel.class);

		// The socket is created first because the receiver, the pan/tilt commands and every
		// request task use udpSocket or udpSocket2.
		createSocket();

		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// The current music volume, kept as defaultVolume for the mute logic.
		streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		defaultVolume = streamVolume;

		// The receiver thread starts before the layout exists. The messages it forwards go to
		// uiHandler, which scheduleRefresh2 creates before the connect.
		startReceiverThread();

		// No temperature unit has been reported yet.
		lastIndex = -1;
		// Claims the newest instance number; ConnectTask later compares it with activeIndex.
		instanceId = ++activeIndex;

		NewHomeListPage.skipNetworkCheck = true;
		super.onCreate(savedInstanceState);
		currentActivity = this;

		// protect screen from dimming and turning off
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// show over the lock screen and turn the screen on
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON, WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		// Screen size at start, read from the default display.
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		setContentView(R.layout.live_video);

		// Landscape is allowed only once connected; until then portrait is forced.
		if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation && !connected)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Network changes reach onNetworkLost and onNetworkRestored through this receiver. A
		// registration failure is ignored, and onDestroy unregisters the receiver when it exists.
		try{
			networkReceiver = new NetworkStateReceiver();
			networkReceiver.setListener(this);
			registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}catch (Exception ex){

		}
		streamUrl = null;
		workerThread = new Thread() {
			@Override
			public void run() {
				String url = LiveVideoActivity.this.streamUrl;
			}
		};
		workerThread.start();

		ViewGroup mainLayout = (ViewGroup) findViewById(R.id.relayout);
		Typeface fbLightFontTypeFace = FontLoader.loadTypeface(getAssets());
		cameraDatabase.setFont(mainLayout, fbLightFontTypeFace);
		dotLayout = (LinearLayout) findViewById(R.id.dotLayout);

		getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(this);
		// Only page 1 (temperature and patrol) is added here. setupViews adds page 2 later, and
		// rootView keeps referring to page 1.
		page1View = inflater.inflate(R.layout.layout1, null);// for ViewPager
		page2View = inflater.inflate(R.layout.layout2, null);// for ViewPager
		pageViews = new ArrayList<View>();// for ViewPager
		pageViews.add(page1View);
		viewPager = (ViewPagerListen) findViewById(R.id.viewpager);// for ViewPager
		viewPager.setAdapter(new ScreenPagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(this);// for ViewPager
		viewPager.setCurrentItem(0);// for ViewPager
		viewPager.getAdapter().notifyDataSetChanged();
		rootView = pageViews.get(0);

		loadingIndicator = chartHelper = new LoadingDialog2(LiveVideoActivity.this,48); // the wheel the connect result dismisses
		if (!disconnected && !disconnected) {
			try {
				// The wheel is shown only when it is not already showing and the screen is not
				// finishing; window errors are printed and ignored.
				if (loadingIndicator != null && !loadingIndicator.isShowing() && !isFinishing() && loadingIndicator != null && !isFinishing() && !disconnected) {
					loadingIndicator.show();
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception err) {
				err.printStackTrace();
			}
		}
		// Source of CameraData: a push launch with open takes it from the extras. Otherwise it is
		// the shared store's current item, falling back to the extras and saving the result in the
		// store.
		if (openMode != null) {
			if (openMode.equals("open")) {
				cameraData = (CameraData) extras.getSerializable("CameraData");
				int isSd_push2_live = extras.getInt("isSdPush2Live");
			}
		} else {
			 cameraData = cameraDatabase.cd_for_camList_item;

			if ( cameraData == null) {
				 cameraData = (CameraData) extras.getSerializable("CameraData");
				 cameraDatabase.cd_for_camList_item =  cameraData;
			}
		}
		/* pass the file path to the native layer */

		camFilePath = this.getFileStreamPath( cameraData.camId).toString();
		NativeGSSc.native_live_temp_path(camFilePath, cameraData.camId);

		// Runs on the main thread, so the poll thread and the receiver thread (through
		// parseStatusMessage) can cause view changes by posting to it.
		connectionHandler = new Handler(){
			@Override
			public void handleMessage (Message msg) {

				switch(msg.what)
				{
					// 0: the camera turned talk off or refused it. The mic icons go back to
					// disabled and any active recorder is stopped.
					case 0:
					{
						ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_mic_disable, micButton);
						ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_mic_disable, micButtonLandscape);
						if (audioActive) {
							stopRecording();
							micNextState = 1;
							seekbarLayout.setVisibility(View.INVISIBLE);
							seekbarLayoutLandscape.setVisibility(View.INVISIBLE);
							micState = 0;
						}
					}
					break;

					// 1: the camera accepted talk. If the user still wants it (micState 1), the
					// volume bar for the current orientation appears and recording starts.
					case 1:
					{
						if( 1 == micState) {
							ViewHelper.setLiveVideoImage(LiveVideoActivity.this,R.drawable.icon_mic_enable, micButton);
							ViewHelper.setLiveVideoImage(LiveVideoActivity.this,R.drawable.icon_mic_enable, micButtonLandscape);

							if(!audioActive){
								if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
									seekbarLayout.setVisibility(View.INVISIBLE);
									seekbarLayoutLandscape.setVisibility(View.VISIBLE);
								} else {
									seekbarLayout.setVisibility(View.VISIBLE);
									seekbarLayoutLandscape.setVisibility(View.INVISIBLE);
								}

								int mTemp = cameraData.speaker_volume;

								// A speaker_volume of -1 means none was saved, so both bars start
								// at the midpoint, 50.
								if (mTemp == -1) {
									volumeSeekBar.setProgress(50);
									volumeSeekBarLandscape.setProgress(50);
								} else {
									volumeSeekBar.setProgress(mTemp);
									volumeSeekBarLandscape.setProgress(cameraData.speaker_volume);
								}
								startAudioRecording();
							}
						}else {
							ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_mic_disable, micButton);
							ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_mic_disable, micButtonLandscape);
						}
					}
					break;

					// 2: the native network is up. After 1 s the wheel is shown again and
					// ConnectTask sends the play request.
					case 2:
					{
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								LiveVideoActivity.scheduleRefresh2(LiveVideoActivity.this);
								new ConnectTask().execute(cameraData);
							}
						}, 1000);
					}
					break;
				}

				super.handleMessage(msg);
			}

		};


		// Polls every 120 ms until the native network status leaves 0. Only status 1 starts the
		// connect; any other nonzero value just ends the poll.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (networkConnection == 0) {
					try {
						//Set to sleep for 120 milliseconds
						Thread.sleep(120);
						networkConnection = NativeGSSc.native_get_network_connection();
						String connectionInfo = "network_connecntion = " + networkConnection;
						if (1 == networkConnection) {
							Message message = connectionHandler.obtainMessage();
							message.what = 2;
							message.sendToTarget();
						}
					}catch (InterruptedException e) {
						e.toString();
					}catch (NullPointerException e) {
						e.toString();
					}
				}
			}
		}).start();

		// Adds page 2 and its views; the text views used by delayedTask and statsTask come from
		// that page.
		setupViews();

		fromCameraList = extras.getInt("from_camera_list");
		connectDialog = new ProgressDialog(this);
		connectDialog.setCanceledOnTouchOutside(true);

		// Several views are stored under more than one field name, and other methods read
		// whichever name they use.
		temperatureInfoLayout = bottomLayout2 = (RelativeLayout) rootView.findViewById(R.id.temperature_info);
		temperatureChartLayout = bottomLayout3 = (RelativeLayout) rootView.findViewById(R.id.temp_chart);
		seekbarLayout = bottomControls = controlsLayout = (RelativeLayout) findViewById(R.id.seekbarLayout); // the bottom seek bar layout, read as bottomControls when the video is made large, as controlsLayout when the phone turns

		seekbarLayoutLandscape = landscapeControls = (RelativeLayout) findViewById(R.id.seekbarLayout_landspace); // read as landscapeControls when the phone turns

		iconLayout = (LinearLayout) findViewById(R.id.icon_layout);
		iconAndSeekbarLayout = bottomBar = (RelativeLayout) findViewById(R.id.icon_and_seekbar_layout);
		iconAndSeekbarLayoutLandscape = (RelativeLayout) findViewById(R.id.icon_and_seekbar_layout_landspace);
		volumeSeekBar = brightnessSeekBar = (SeekBar) findViewById(R.id.volumeSeekBar); // the volume bars, read as brightnessSeekBar and contrastSeekBar when the phone turns
		volumeSeekBarLandscape = contrastSeekBar = (SeekBar) findViewById(R.id.volumeSeekBar_landspace);
		buttonLayoutLandscape = (RelativeLayout) findViewById(R.id.buttonlayout_landspace);

		patrolButton = (Button) rootView.findViewById(R.id.live_partol);

		// These model ids are exactly the ones getControllerType reports as pan/tilt types 1 and
		// 2, so every pan/tilt camera gets the patrol button.
		if (cameraData.model_id == 151 || cameraData.model_id == 152 || cameraData.model_id == 6 || cameraData.model_id == 5 ||
				cameraData.model_id == 26 || cameraData.model_id == 25||cameraData.model_id == 131|| cameraData.model_id ==133
				|| cameraData.model_id == 135|| cameraData.model_id == 136||cameraData.model_id==132|| cameraData.model_id == 12|| cameraData.model_id ==  10||  cameraData.model_id ==  7
				|| cameraData.model_id == 11){
			patrolButton.setVisibility(View.VISIBLE);
			patrolSupported = true;

		}

		controlBar = patrolPanel = (RelativeLayout) rootView.findViewById(R.id.patrol_panel); // the bar the patrol button shows
		// Bit 4 of function byte 3 swaps in the editable patrol layout, and the presenter is given
		// the same bit.
		if (ByteUtils.toBitSet( cameraData.function_bits[3]).get(4)) {
			patrolPanel.removeView(rootView.findViewById(R.id.patrol_include));
			View include = LayoutInflater.from(this).inflate(R.layout.patrol_panel_edit, null);
			patrolPanel.addView(include);
		}

		PatrolNameController model = new PatrolNameController( cameraData);
		PatrolPresenterView panel = new PatrolPresenterView(rootView, model, ByteUtils.toBitSet( cameraData.function_bits[3]).get(4));
		// Tapping a fixed preset moves the camera to it through handlePresetClick.
		panel.setOnFixedPresetClickListener((preset_id, current_text, h) ->  handlePresetClick(panel, preset_id, current_text, h));

		model.callback = new PresetSelectListener(this);
		patrolButton.setOnClickListener(new LiveVideoClickListener(this, model, panel));
		Button leaveButton = (Button) rootView.findViewById(R.id.patrol_panel_leave);
		leaveButton.setOnClickListener(new ShowControlsClickListener(this));
		videoView = (TextureView) findViewById(R.id.liveVideoView);
		// The player draws into the TextureView, and the registry holds it until onStop removes
		// and releases it. The gesture callbacks onFling, onScroll and onSingleTap come back to
		// this activity.
		videoPlayer = new VideoPlayer(this, videoView, true);
		videoPlayer.play();
		ActivityRegistry.getInstance().register(videoPlayer);
		videoPlayer.setSimpleOnGestureListener(this);
		videoPlayer.setOnStateChangeListener(new ResolutionUpdater(this));
		playerController = new PlayerController(this);
		playerController.setCallback(new PlayerCallback(this));
		// A separate detector for swipes on the activity's own touch events; FlingListener turns
		// them into pan/tilt moves.
		gestureDetector = new GestureDetector(new FlingListener());

		// Saved login for this camera. Requests use it, and it is written back on leaving.
		credentials[0] =  cameraData.save_account;
		credentials[1] =  cameraData.save_password;
		activeName = cameraData.camId;

		titleText = String.format("%s / %s",  cameraData.name, activeName);

		this.setTitle(titleText);

		seekbarLayout = (RelativeLayout) findViewById(R.id.seekbarLayout);
		RelativeLayout RelativeLayout1 = (RelativeLayout) findViewById(R.id.RelativeLayout1);

		// Already landscape at creation: every portrait panel and the pager are hidden, and the
		// landscape talk bar is shown only if talk is on.
		if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
			if (!connected)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			iconLayout = (LinearLayout) findViewById(R.id.icon_layout);
			buttonLayout = (RelativeLayout) findViewById(R.id.buttonlayout);

			iconLayout.setVisibility(View.INVISIBLE);
			buttonLayout.setVisibility(View.GONE);
			seekbarLayout.setVisibility(View.INVISIBLE);
			seekbarLayoutLandscape.setVisibility(View.INVISIBLE);
			seekbarLayoutLandscape.setVisibility(View.INVISIBLE);

			buttonLayout = (RelativeLayout) findViewById(R.id.buttonlayout);
			buttonLayout.setVisibility(View.GONE);
			buttonLayoutLandscape.setVisibility(View.INVISIBLE);
			iconAndSeekbarLayout.setVisibility(View.GONE);
			temperatureInfoLayout.setVisibility(View.GONE);
			iconAndSeekbarLayoutLandscape.setVisibility(View.INVISIBLE);
			temperatureChartLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			dotLayout.setVisibility(View.INVISIBLE);
			if (micState == 1){
				seekbarLayoutLandscape.setVisibility(View.VISIBLE);
				seekbarLayout.setVisibility(View.INVISIBLE);
			}else if (!audioActive) {
				seekbarLayoutLandscape.setVisibility(View.INVISIBLE);
				seekbarLayout.setVisibility(View.INVISIBLE);
			}

		} else {
			dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
			if (1 == cameraData.support_temperature)
				dotLayout.setVisibility(View.VISIBLE);

			iconLayout.setVisibility(View.VISIBLE);

		}


		if (1 == cameraData.support_temperature)
			temperatureSupported = true;

		camNameText  = (TextView) findViewById(R.id.camname);
		camNameText.setSelected(true);
		camNameText.setText(cameraData.name);
		camNameTextLandscape = (TextView) findViewById(R.id.camname_landspace);
		camNameTextLandscape.setSelected(true);
		camNameTextLandscape.setText(cameraData.name);


		// Snapshots go to DCIM/<app name>/<camera name>/ on external storage; the folder is
		// created here when storage is present.
		hasSdCard = ByteUtils.checkSdCard();
		debugText = (TextView) rootView.findViewById(R.id.debug_txt);
		debugText.setVisibility(View.INVISIBLE);

		if(hasSdCard){
			snapshotDir = ViewHelper.appendTwoStringsBuild(new StringBuilder().append(Environment.getExternalStorageDirectory()
					.getPath()).append("/DCIM/").append(NewHomeListPage.appName).append("/"), cameraData.name, "/");
			new File(snapshotDir).mkdirs();
		}
		captureButton = disconnectButton = (Button) findViewById(R.id.disconnect); // the button onPause checks
		disconnectButtonLandscape = (Button) findViewById(R.id.disconnect_landspace);
		// Disconnect. The icon is uploaded first because uploadCameraIcon requires connected,
		// which is cleared immediately after.
		disconnectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				uploadCameraIcon();
				connected = false;
				// Ignored while a record toggle is settling. A second press during a delayed close
				// is also ignored.
				if(recordSwitching == false) {
					if(closeAfterDelay)
						return;

					if(recordHandler != null) {
						recordHandler.removeCallbacksAndMessages(null);
						recordHandler = null;
					}
					// micNextState 0 means talk is on, so the talk-off command is sent.
					if(micNextState == 0){
						micState = 0;
						new TalkCommandTask().execute(cameraData.camId);
					}
					// An active recording is stopped, and the close is delayed so the stop packet
					// goes out first.
					if (1 == recordState) {
						recordState = 0;
						camFilePath = LiveVideoActivity.this.getFileStreamPath(cameraData.camId).toString();
						new RecordCommandTask().execute(cameraData.camId);
						closeAfterDelay = true;
					}

					// Only cameras set to remember the admin login keep the credentials.
					if (1 == cameraData.save_admin) {
						cameraData.save_account = credentials[0];
						cameraData.save_password = credentials[1];
					} else {
						cameraData.save_account = "";
						cameraData.save_password = "";
					}

					if (audioActive)
						stopRecording();

					finishing = true;
					disconnected = true;
					resultBundle = new Bundle();
					resultIntent = new Intent();

					// Result for the caller: the camera record and the last video size shown.
					resultBundle.putInt("rgb565_pic_size", rgb565PicSize);
					resultBundle.putSerializable("CameraData", cameraData);
					resultBundle.putSerializable("width", videoWidth);
					resultBundle.putSerializable("height", videoHeight);

					resultIntent.putExtras(resultBundle);
					setResult(resultCode, resultIntent);

					// With a delay, minimizeLiveVideo later clears closeAfterDelay and runs
					// stopStream; without one, stopStream runs now.
					if(closeAfterDelay)
						new Handler().postDelayed(new Runnable(){
							@Override
							public void run(){
								minimizeLiveVideo(LiveVideoActivity.this);
							}}, 500);
					else
						stopStream();

					if(openMode!=null)
						openMode.equals("open");

					if (null != delayedHandler)
						delayedHandler.removeCallbacksAndMessages(null);

					ViewHelper.runGarbageCollection();

					// The static playback track and socket are released here too, whether or not
					// stopStream has already done it.
					try {
						if (audioTrack != null) {
							audioTrack.flush();
							audioTrack.stop();
							audioTrack.release();
							audioTrack = null;
						}


						if (udpSocket != null) {
							if (!udpSocket.isClosed()) {
								udpSocket.close();
							}
						}

					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (Exception e) {
					}

					udpSocket = null;
					if(closeAfterDelay)
						new Handler().postDelayed(new Runnable(){
							@Override
							public void run(){
								finish();
							}}, 500);
					else
						finish();
				}
			}
		});

		// Same leave sequence as the portrait button, with the button also marked as pressed.
		disconnectButtonLandscape.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				uploadCameraIcon();
				connected = false;

				if(recordSwitching == false) {
					if(closeAfterDelay)
						return;

					if(recordHandler != null){
						recordHandler.removeCallbacksAndMessages(null);
						recordHandler = null;

					}
					if(micNextState == 0){
						micState = 0;
						new TalkCommandTask().execute(cameraData.camId);
					}
					if (1 == recordState) {
						recordState = 0;
						camFilePath = LiveVideoActivity.this.getFileStreamPath(cameraData.camId).toString();
						new RecordCommandTask().execute(cameraData.camId);
						closeAfterDelay = true;
					}

					if (1 == cameraData.save_admin) {
						cameraData.save_account = credentials[0];
						cameraData.save_password = credentials[1];
					} else {
						cameraData.save_account = "";
						cameraData.save_password = "";
					}

					disconnectButtonLandscape.setPressed(true);

					if (audioActive)
						stopRecording();

					finishing = true;
					disconnected = true;
					resultBundle = new Bundle();
					resultIntent = new Intent();

					resultBundle.putInt("rgb565_pic_size", rgb565PicSize);
					resultBundle.putSerializable("CameraData", cameraData);
					resultBundle.putSerializable("width", videoWidth);
					resultBundle.putSerializable("height", videoHeight);

					resultIntent.putExtras(resultBundle);
					setResult(resultCode, resultIntent);

					if(closeAfterDelay)
						new Handler().postDelayed(new Runnable(){
							@Override
							public void run(){
								minimizeLiveVideo(LiveVideoActivity.this);
							}}, 500);
					else
						stopStream();

					if(openMode!=null)
						openMode.equals("open");

					if (null != delayedHandler)
						delayedHandler.removeCallbacksAndMessages(null);

					ViewHelper.runGarbageCollection();

					try {
						if (audioTrack != null) {
							audioTrack.flush();
							audioTrack.stop();
							audioTrack.release();
							audioTrack = null;
						}

						if (udpSocket != null) {
							if (!udpSocket.isClosed()) {
								udpSocket.close();
							}
						}

					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (Exception e) {
					}

					udpSocket = null;

					if(closeAfterDelay)
						new Handler().postDelayed(new Runnable(){
							@Override
							public void run(){
								finish();
							}}, 500);
					else
						finish();
				}
			}
		});

		snapshotButton = (ImageView) findViewById(R.id.snapshot_liveVideo);
		snapshotButtonLandscape =(ImageView) findViewById(R.id.snapshot_liveVideo_landspace);
		// The snapshot is named by local time (yyyy-MM-dd_kk:mm:ss.png) in the camera folder.
		// ImageSaver runs on the saved path 1.5 s later.
		snapshotButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!hasSdCard) {
					Toast.makeText(LiveVideoActivity.this, getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
				} else {
					CharSequence currentTime1 = android.text.format.DateFormat.format("yyyy-MM-dd_kk:mm:ss", Calendar.getInstance().getTime());
					final String snapshotFilePath = snapshotDir + currentTime1 + ".png";
					videoPlayer.savePngSnapshot(snapshotFilePath);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							new ImageSaver(LiveVideoActivity.this, snapshotFilePath, null);
						}
					}, 1500);
				}
			}
		});

		snapshotButtonLandscape.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!hasSdCard) {
					Toast.makeText(LiveVideoActivity.this, getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
				} else {
					CharSequence currentTime1 = android.text.format.DateFormat.format("yyyy-MM-dd_kk:mm:ss", Calendar.getInstance().getTime());
					final String snapshotFilePath = snapshotDir + currentTime1 + ".png";
					videoPlayer.savePngSnapshot(snapshotFilePath);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							new ImageSaver(LiveVideoActivity.this, snapshotFilePath, null);
						}
					}, 1500);
				}
			}
		});

		recordButton = (ImageView) findViewById(R.id.recording_normal);
		recordButtonLandscape = (ImageView) findViewById(R.id.recording_normal_landspace);
		recordTimerText = (TextView) findViewById(R.id.showtimer);

		// Start records: a ticking timer text, a snapshot and recordState 1. Stop: the timer is
		// cancelled, recordState becomes 0, and the playback hint dialog appears unless it was
		// turned off. Both directions lock the record and playback buttons for 5 s, then
		// RecordCommandTask sends the new state.
		recordButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final int sdk = Build.VERSION.SDK_INT;

				if(recordState == 0){ //start

					recordTimer = new Timer();
					recordTimerText.setVisibility(View.VISIBLE);
					recordTimer.schedule(new RecordTimerTask(recordTimerText), 0, 1000);
					takeSnapshot();
					recordSwitching = true;
					recordButton.setEnabled(false);
					recordButtonLandscape.setEnabled(false);
					sdPlaybackButton.setEnabled(false);
					sdPlaybackButtonLandscape.setEnabled(false);

					recordHandler = new Handler();
					recordHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							recordSwitching = false;
							recordButton.setEnabled(true);
							recordButtonLandscape.setEnabled(true);
							sdPlaybackButton.setEnabled(true);
							sdPlaybackButtonLandscape.setEnabled(true);
						}
					}, 5000);

					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_recording_selected, recordButton);
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_recording_selected, recordButtonLandscape);
					recordState = 1;
					Toast.makeText(LiveVideoActivity.this, getString(R.string.schedule_disable_record), Toast.LENGTH_LONG).show();

				} else { //stop

					recordTimerText.setVisibility(View.GONE);
					recordTimer.cancel();
					recordSwitching = true;		//set this so we don't repeat clicking
					recordButton.setEnabled(false);
					recordButtonLandscape.setEnabled(false);
					sdPlaybackButton.setEnabled(false);
					sdPlaybackButtonLandscape.setEnabled(false);

					recordHandler = new Handler();
					recordHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							recordSwitching = false;
							recordButton.setEnabled(true);
							recordButtonLandscape.setEnabled(true);
							sdPlaybackButton.setEnabled(true);
							sdPlaybackButtonLandscape.setEnabled(true);
						}
					}, 5000);	//enable and disable

					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.ic_recording, recordButton);
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.ic_recording, recordButtonLandscape);
					recordState = 0;
					Toast.makeText(LiveVideoActivity.this, getString(R.string.schedule_stop_record), Toast.LENGTH_LONG).show();

					if (FontLoader.shouldShowDialog(LiveVideoActivity.this))
						onCreateDialog(12).show();

				}
				new RecordCommandTask().execute(cameraData.camId);


			}
		});

		// Landscape record button. Same toggle, but it also tracks recordPending and leaves the
		// playback buttons enabled.
		recordButtonLandscape.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if(recordState == 0){ //start

					recordTimer = new Timer();
					recordTimerText.setVisibility(View.VISIBLE);
					recordTimer.schedule(new RecordTimerTask(recordTimerText), 0, 1000);
					takeSnapshot();
					recordPending = true;
					recordSwitching = true;
					recordButton.setEnabled(false);
					recordButtonLandscape.setEnabled(false);

					recordHandler = new Handler();
					recordHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							recordSwitching = false;
							recordButton.setEnabled(true);
							recordButtonLandscape.setEnabled(true);
							recordPending = false;
						}
					}, 5000);	//enable and disable

					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_recording_selected, recordButton);
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_recording_selected, recordButtonLandscape);
					recordState = 1;
					Toast.makeText(LiveVideoActivity.this, getString(R.string.schedule_disable_record), Toast.LENGTH_LONG).show();

				} else { //stop

					recordTimerText.setVisibility(View.GONE);
					recordTimer.cancel();
					recordPending = false;
					recordSwitching = true;		//set this so we don't repeat clicking
					recordButton.setEnabled(false);
					recordButtonLandscape.setEnabled(false);

					recordHandler = new Handler();
					recordHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							recordSwitching = false;
							recordButton.setEnabled(true);
							recordButtonLandscape.setEnabled(true);
							recordPending = false;
						}
					}, 5000);	//enable and disable

					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.ic_recording, recordButton);
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.ic_recording, recordButtonLandscape);
					recordState = 0;
					Toast.makeText(LiveVideoActivity.this, getString(R.string.schedule_stop_record), Toast.LENGTH_LONG).show();

					if (FontLoader.shouldShowDialog(LiveVideoActivity.this))
						onCreateDialog(12).show();

				}
				new RecordCommandTask().execute(cameraData.camId);
			}

		});

		micButton = (ImageView) findViewById(R.id.mic);
		micButtonLandscape = (ImageView) findViewById(R.id.mic_landspace);
		muteButton = (ImageView) findViewById(R.id.mute);
		muteButtonLandscape = (ImageView) findViewById(R.id.mute_landspace);
		alarmButton = (ImageView) findViewById(R.id.alarm);
		alarmButtonLandscape = (ImageView) findViewById(R.id.alarm_landspace);
		sdPlaybackButton = (ImageView) findViewById(R.id.goto_sd_playback);
		sdPlaybackButtonLandscape = (ImageView) findViewById(R.id.goto_sd_playback_landspace);

		// SD playback leaves live view like disconnect. It then either opens the camera page with
		// show_sd_playback after 1.1 s (when launched from the camera list) or returns that flag
		// as the result.
		sdPlaybackButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// While a record toggle is settling, the cleanup is skipped but the screen still
				// closes.
				if(!recordSwitching) {

					if(micNextState == 0){
						micState = 0;
						new TalkCommandTask().execute(cameraData.camId);
					}
					if (1 == recordState) {
						recordState = 0;
						camFilePath = LiveVideoActivity.this.getFileStreamPath(cameraData.camId).toString();
						new RecordCommandTask().execute(cameraData.camId);
						closeAfterDelay = true;
					}

					if (1 == cameraData.save_admin) {
						cameraData.save_account = credentials[0];
						cameraData.save_password = credentials[1];
					}
					if (audioActive)
						stopRecording();

					finishing = true;
					disconnected = true;

					if(closeAfterDelay)
						new Handler().postDelayed(new Runnable(){
							@Override
							public void run(){
								minimizeLiveVideo(LiveVideoActivity.this);
							}}, 500);
					else
						stopStream();

					if(openMode!=null)
						openMode.equals("open");

					if (null != delayedHandler)
						delayedHandler.removeCallbacksAndMessages(null);

					ViewHelper.runGarbageCollection();

					try {
						if (audioTrack != null) {
							audioTrack.flush();
							audioTrack.stop();
							audioTrack.release();
							audioTrack = null;
						}

						if (udpSocket != null) {
							if (!udpSocket.isClosed()) {
								udpSocket.close();
							}
						}

					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (Exception e) {
					}

					udpSocket = null;

				}
				final Intent intent = new Intent();
				final Bundle bundle = new Bundle();

				if (0 < fromCameraList) {	//from camera list

						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								cameraDatabase.cd_for_camList_item =  cameraData;
								bundle.putSerializable("CameraData", cameraData);
								bundle.putInt("show_sd_playback", 1);
								intent.putExtras(bundle);
								intent.setClass(LiveVideoActivity.this, NewCameraMainPage.class);
								startActivity(intent);
							}
						}, 1100);

				} else {
					bundle.putSerializable("CameraData", cameraData);
					bundle.putSerializable("width", videoWidth);
					bundle.putSerializable("height", videoHeight);
					bundle.putInt("show_sd_playback", 1);
					intent.putExtras(bundle);
					setResult(resultCode, intent);
				}

				if(closeAfterDelay)
					new Handler().postDelayed(new Runnable(){
						@Override
						public void run(){
							finish();
						}}, 500);
				else
					finish();
			}
		});

		sdPlaybackButtonLandscape.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(!recordSwitching) {
					if(micNextState == 0){
						micState = 0;
						new TalkCommandTask().execute(cameraData.camId);
					}
					if (1 == recordState) {
						recordState = 0;
						camFilePath = LiveVideoActivity.this.getFileStreamPath(cameraData.camId).toString();
						new RecordCommandTask().execute(cameraData.camId);
						closeAfterDelay = true;
					}

					if (1 == cameraData.save_admin){
						cameraData.save_account = credentials[0];
						cameraData.save_password = credentials[1];
					}
					if (audioActive)
						stopRecording();

					finishing = true;
					disconnected = true;

					if(closeAfterDelay)
						new Handler().postDelayed(new Runnable(){
							@Override
							public void run(){
								minimizeLiveVideo(LiveVideoActivity.this);
							}}, 500);
					else
						stopStream();

					if(openMode!=null)
						openMode.equals("open");

					if (null != delayedHandler)
						delayedHandler.removeCallbacksAndMessages(null);

					ViewHelper.runGarbageCollection();

					try {
						if (audioTrack != null) {
							audioTrack.flush();
							audioTrack.stop();
							audioTrack.release();
							audioTrack = null;
						}

						if (udpSocket != null) {
							if (!udpSocket.isClosed()) {
								udpSocket.close();
							}
						}

					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (Exception e) {
					}

					udpSocket = null;
				}
				final Intent intent = new Intent();
				final Bundle bundle = new Bundle();

				if (0 < fromCameraList) {	//from camera list


						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								cameraDatabase.cd_for_camList_item =  cameraData;
								bundle.putSerializable("CameraData", cameraData);
								bundle.putInt("show_sd_playback", 1);
								intent.putExtras(bundle);
								intent.setClass(LiveVideoActivity.this, NewCameraMainPage.class);
								startActivity(intent);
							}
						}, 1100);


				} else {
					bundle.putSerializable("CameraData", cameraData);
					bundle.putSerializable("width", videoWidth);
					bundle.putSerializable("height", videoHeight);
					bundle.putInt("show_sd_playback", 1);
					intent.putExtras(bundle);
					setResult(resultCode, intent);
				}

				if(closeAfterDelay)
					new Handler().postDelayed(new Runnable(){
						@Override
						public void run(){
							finish();
						}}, 500);
				else
					finish();
			}
		});

		// The mute and playback buttons start hidden.
		muteButton.setVisibility(View.GONE);
		muteButtonLandscape.setVisibility(View.GONE);
		sdPlaybackButton.setVisibility(View.GONE);
		sdPlaybackButtonLandscape.setVisibility(View.GONE);

		// Alarm: the icon turns on, the alarm request is sent, and the icon turns off again after
		// 3.5 s.
		alarmButton.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				alarmButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_alarm_on));
				new AlarmTask().execute(cameraData.camId);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_alarm_off, alarmButton);
					}
				}, 3500);        //turn off
			}
		});

		alarmButtonLandscape.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				alarmButtonLandscape.setImageDrawable(getResources().getDrawable(R.drawable.icon_alarm_on));
				new AlarmTask().execute(cameraData.camId);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_alarm_off, alarmButtonLandscape);

					}
				}, 3500);        //turn off
			}
		});
		// Initialize the state of the mute button
		if (0 == cameraData.mute_status) {
			muted = false;
			muteState = 0;
			muteButton.setImageDrawable(getResources().getDrawable(R.drawable.live_mute_ad_enable));
			ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.live_mute_ad_enable, muteButtonLandscape);
		} else {
			streamVolume = defaultVolume;
			muted = true;
			muteState = 1;
			muteButton.setImageDrawable(getResources().getDrawable(R.drawable.live_mute_ad_disable));
			ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.live_mute_ad_disable, muteButtonLandscape);
		}

		// streamVolume equals the startup volume in both branches above, so this leaves the music
		// volume as it was.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0);

		// Pan/tilt models show a hint animation for 3.8 s.
		if (cameraData.model_id == 151 || cameraData.model_id == 152 || cameraData.model_id == 6 || cameraData.model_id == 5 ||
				cameraData.model_id == 26 || cameraData.model_id == 25||cameraData.model_id == 131|| cameraData.model_id ==133
				|| cameraData.model_id == 135|| cameraData.model_id == 136||cameraData.model_id==151||cameraData.model_id==
				152||cameraData.model_id==132|| cameraData.model_id == 12|| cameraData.model_id ==  10||  cameraData.model_id ==  7
				|| cameraData.model_id == 11){
			panTiltAnimView = (ImageView) findViewById(R.id.anim_pan_tilt);
			panTiltAnimView.setVisibility(View.VISIBLE);
			panTiltAnimView.setBackgroundResource(R.drawable.anim_pan_tilt);
			final AnimationDrawable animation = (AnimationDrawable) panTiltAnimView.getBackground();
			animation.start();

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					animation.stop();
					panTiltAnimView.setVisibility(View.INVISIBLE);
				}
			}, 3800);
		}


		ViewHelper.newBuilderFrom("support speaker  ====").append(cameraData.support_speaker).toString();

		// Mic press. If RECORD_AUDIO is missing it is requested with request code 1. Otherwise
		// both mic buttons lock for 2 s and talk is toggled. Turning talk on only sends the
		// request; recording starts when the camera's answer reaches connectionHandler as what 1.
		micButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ContextCompat.checkSelfPermission(LiveVideoActivity.this, Manifest.permission.RECORD_AUDIO)
						!= PackageManager.PERMISSION_GRANTED) {

					ActivityCompat.shouldShowRequestPermissionRationale(LiveVideoActivity.this, Manifest.permission.RECORD_AUDIO);

					ActivityCompat.requestPermissions(LiveVideoActivity.this,
							new String[]{Manifest.permission.RECORD_AUDIO},
							1);
				} else {

					micButton.setClickable(false);
					micButtonLandscape.setClickable(false);

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							micButton.setClickable(true);
							micButtonLandscape.setClickable(true);
						}
					}, 2000);

					if (1 == micNextState) {

						audioBufferSize = AudioRecord.getMinBufferSize(8000,
								AudioFormat.CHANNEL_CONFIGURATION_MONO,
								AudioFormat.ENCODING_PCM_16BIT);

						// round the buffer up to a multiple of 800 bytes and double it
						if (audioBufferSize > 800) {
							// For example, a minimum of 1000 leaves a remainder of 200, giving
							// (1000 - 200 + 800) * 2 = 3200. An exact multiple above 800, such as
							// 1600, is kept and not doubled, and any minimum up to 800 gives 1600.
							int cal = audioBufferSize % 800;
							if (cal > 0) {
								audioBufferSize = ((audioBufferSize - cal + 800)) * 2;
							}
						} else {
							audioBufferSize = (800) * 2;
						}

						ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_mic_enable, micButton);
						micState = micNextState;
						Toast.makeText(LiveVideoActivity.this, getString(R.string.lvideo_check_audio),
								Toast.LENGTH_SHORT).show();
						micNextState = 0;
					} else {

						seekbarLayout.setVisibility(View.INVISIBLE);
						seekbarLayoutLandscape.setVisibility(View.INVISIBLE);
						ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_mic_disable, micButton);
						micState = micNextState;

						// Turning talk off saves the bar position as speaker_volume (level 5.0
						// becomes 50) and updates the store.
						cameraData.speaker_volume = (int)(volumeLevel * 10);

						if (cameraDatabase.updateCamera2DB(cameraData.camId, cameraData)) {
							cameraData.path = LiveVideoActivity.this.getFileStreamPath(cameraData.camId).toString();
						}

						audioActive = false;
						stopRecording();
						micNextState = 1;
						Toast.makeText(LiveVideoActivity.this, getString(R.string.lvideo_stop_audio),
								Toast.LENGTH_SHORT).show();
					}

					// The new micState is sent to the camera in both cases.
					new TalkCommandTask().execute(cameraData.camId);
				}
			}
		});

		// Landscape mic button, with the same logic.
		micButtonLandscape.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ContextCompat.checkSelfPermission(LiveVideoActivity.this, Manifest.permission.RECORD_AUDIO)
						!= PackageManager.PERMISSION_GRANTED) {

					ActivityCompat.shouldShowRequestPermissionRationale(LiveVideoActivity.this, Manifest.permission.RECORD_AUDIO);

					ActivityCompat.requestPermissions(LiveVideoActivity.this,
							new String[]{Manifest.permission.RECORD_AUDIO},
							1);
				} else {

					micButton.setClickable(false);
					micButtonLandscape.setClickable(false);

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							micButton.setClickable(true);
							micButtonLandscape.setClickable(true);
						}
					}, 2000);
					if (1 == micNextState) {

						audioBufferSize = AudioRecord.getMinBufferSize(8000,
								AudioFormat.CHANNEL_CONFIGURATION_MONO,
								AudioFormat.ENCODING_PCM_16BIT);

						// round the buffer up to a multiple of 800 bytes and double it
						if (audioBufferSize > 800) {
							int cal = audioBufferSize % 800;
							if (cal > 0) {
								audioBufferSize = ((audioBufferSize - cal + 800)) * 2;
							}
						} else {
							audioBufferSize = (800) * 2;
						}

						ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_mic_enable, micButton);
						micState = micNextState;
						Toast.makeText(LiveVideoActivity.this, getString(R.string.lvideo_check_audio),
								Toast.LENGTH_SHORT).show();
						micNextState = 0;
					} else {

						seekbarLayout.setVisibility(View.INVISIBLE);
						seekbarLayoutLandscape.setVisibility(View.INVISIBLE);
						ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_mic_disable, micButton);
						micState = micNextState;

						cameraData.speaker_volume = (int)(volumeLevel * 10);

						if (cameraDatabase.updateCamera2DB(cameraData.camId, cameraData)) {
							cameraData.path = LiveVideoActivity.this.getFileStreamPath(cameraData.camId).toString();
						}

						audioActive = false;
						stopRecording();
						micNextState = 1;
						Toast.makeText(LiveVideoActivity.this, getString(R.string.lvideo_stop_audio),
								Toast.LENGTH_SHORT).show();
					}

					new TalkCommandTask().execute(cameraData.camId);
				}
			}
		});

		// Mute sets streamVolume to 0. Unmute uses the maximum stream volume, and first sets
		// defaultVolume to half the maximum if it was 0. The track volume follows, and both
		// buttons lock for 300 ms.
		muteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				muteButton.setClickable(false);
				muteButtonLandscape.setClickable(false);

				if (muteState == 0) {
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.live_mute_ad_disable, muteButton);
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this,R.drawable.live_mute_ad_disable, muteButtonLandscape);
					streamVolume = 0;
					muted = true;
					cameraData.mute_status = 1;

					muteState = 1;
					Toast.makeText(LiveVideoActivity.this, getString(R.string.lvideo_for_lorex_mute_on),
							Toast.LENGTH_SHORT).show();
				} else {
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this,R.drawable.live_mute_ad_enable, muteButton);
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.live_mute_ad_enable, muteButtonLandscape);

					if (0 == defaultVolume)
						defaultVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)/2;

					streamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					muted = false;
					cameraData.mute_status = 0;

					muteState = 0;
					Toast.makeText(LiveVideoActivity.this, getString(R.string.lvideo_for_lorex_mute_off),
							Toast.LENGTH_SHORT).show();
				}

				if (null != audioTrack)
					audioTrack.setVolume(muted ? (float) 0 : (float) streamVolume);


				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						muteButton.setClickable(true);
						muteButtonLandscape.setClickable(true);
					}
				}, 300);
			}
		});

		// Landscape mute button, with the same logic.
		muteButtonLandscape.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				muteButton.setClickable(false);
				muteButtonLandscape.setClickable(false);
				if (muteState == 0) {
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.live_mute_ad_disable, muteButton);
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this,R.drawable.live_mute_ad_disable, muteButtonLandscape);

					streamVolume = 0;
					muted = true;
					cameraData.mute_status = 1;

					muteState = 1;
					Toast.makeText(LiveVideoActivity.this, getString(R.string.lvideo_for_lorex_mute_on),
							Toast.LENGTH_SHORT).show();
				} else {
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this,R.drawable.live_mute_ad_enable, muteButton);
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.live_mute_ad_enable, muteButtonLandscape);

					if (0 == defaultVolume)
						defaultVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)/2;

					streamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					muted = false;
					cameraData.mute_status = 0;

					muteState = 0;
					Toast.makeText(LiveVideoActivity.this, getString(R.string.lvideo_for_lorex_mute_off),
							Toast.LENGTH_SHORT).show();
				}

				if (null != audioTrack)
					audioTrack.setVolume(muted ? (float) 0 : (float) streamVolume);


				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						muteButton.setClickable(true);
						muteButtonLandscape.setClickable(true);
					}
				}, 300);
			}
		});


		zoomButton = hintIcon = (ImageView) findViewById(R.id.zoom_inout_landspace); // read as hintIcon and bottomLayout when the zoom controls show or hide
		glViewLeftLayout = bottomLayout = (LinearLayout) findViewById(R.id.glview_left_lyout);
		glViewRightLayout = (LinearLayout) findViewById(R.id.glview_right_lyout);

		// These models have no zoom button.
		if (cameraData.model_id == 201 ||cameraData.model_id == 122
				|| cameraData.model_id == 202|| cameraData.model_id == 210)
			zoomButton.setVisibility(View.GONE);

		// Each press shows or hides the zoom controls and marks zoomChanged.
		zoomButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (zoomedOut) {
					zoomMode = 0;
					zoomedOut = false;
					setZoomControlsVisible(true);
				} else {
					zoomMode = 1;
					zoomedOut = true;
					setZoomControlsVisible(false);
				}
				zoomChanged = true;
			}
		});

		temperatureChartButton = (Button) rootView.findViewById(R.id.Temperature_chart_live);
		// The first press loads temperature data: the wheel shows, and autoStart makes
		// GetTemperatureTask open the chart when the reply arrives. Later presses redraw the day
		// or month series and show the chart in place of the temperature bar. Paging is locked
		// either way.
		temperatureChartButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setScrollble(false);

				if (temperatureNeedsLoad) {
					try {
						if (null != loadingIndicator && !loadingIndicator.isShowing()){
							loadingIndicator.show();}

					} catch (NullPointerException e) {
						e.toString();
					}catch (IllegalArgumentException e) {
						e.toString();
					}catch (WindowManager.BadTokenException e) {
						e.toString();
					}

					dailyChart = true;
					autoStart = true;
					new GetTemperatureTask().execute(cameraData.camId);

				} else {
					lineChart.removeAllViews();
					detailText.setText("");
					if (dailyChart) {
						showTemperatureChart(cameraData.temperature_scale_is_Celsius, 663);
					} else {
						showTemperatureChart(cameraData.temperature_scale_is_Celsius, 431);
					}

					temperatureInfoLayout.setVisibility(View.INVISIBLE);
					iconAndSeekbarLayout.setVisibility(View.INVISIBLE);
					temperatureChartLayout.setVisibility(View.VISIBLE);


					// dailyChart is reset to true unless resetChartMode is clear and chartMode is
					// 0.
					if (!resetChartMode && 0 == chartMode) {
					} else {
						dailyChart = true;
						resetChartMode = false;
					}
				}
			}
		});

		chartLeaveButton = (Button) rootView.findViewById(R.id.temp_chart_leave);
		// Leaving the chart restores the temperature bar and paging and hides the patrol panel.
		chartLeaveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				temperatureInfoLayout.setVisibility(View.VISIBLE);
				iconAndSeekbarLayout.setVisibility(View.VISIBLE);
				temperatureChartLayout.setVisibility(View.INVISIBLE);
				viewPager.setScrollble(true);
				patrolPanel.setVisibility(View.GONE);
			}
		});

		String supTp = "support speaker  ====" + cameraData.support_speaker;

		// Talk volume bar. The level is progress / 10, and its whole part picks micGain; progress
		// 37 gives 3.7 and 121000. Levels 1 to 15 map to fixed values, and a level above 15 leaves
		// micGain unchanged. Any progress below 10 sets volumeZero and, if nonzero, a gain of
		// 400000 + 300000 * level, so progress 5 gives 550000.
		volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar p1, int p2, boolean p3) {
				volumeLevel = p2 / 10.0;
				volumeZero = false;
				switch ((int) volumeLevel) {
					case 1:
						micGain = 400000;
						break;
					case 2:
						micGain = 131000;
						break;
					case 3:
						micGain = 121000;
						break;
					case 4:
						micGain = 111000;
						break;
					case 5:
						micGain = 101000;
						break;
					case 6:
						micGain = 91000;
						break;
					case 7:
						micGain = 81000;
						break;
					case 8:
						micGain = 71000;
						break;
					case 9:
						micGain = 61000;
						break;
					case 10:
						micGain = 51000;
						break;
					case 11:
						micGain = 41000;
						break;
					case 12:
						micGain = 31000;
						break;
					case 13:
						micGain = 21000;
						break;
					case 14:
						micGain = 11000;
						break;
					case 15:
						micGain = 5000;
						break;
					case 0:
						volumeZero = true;
						if (0 == volumeLevel) {
							volumeZero = true;
						} else
							micGain = 400000 + (int) (300000 * volumeLevel);
						break;
				}

			}


			@Override
			public void onStartTrackingTouch(SeekBar p1) {
				seekBarTracking = true;
			}

			@Override
			public void onStopTrackingTouch(SeekBar p1) {
				seekBarTracking = false;
			}
		});

		// Landscape volume bar, with the same mapping.
		volumeSeekBarLandscape.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar p1, int p2, boolean p3) {

				volumeLevel = p2 / 10.0;
				volumeZero = false;
				switch ((int) volumeLevel) {
					case 1:
						micGain = 400000;
						break;
					case 2:
						micGain = 131000;
						break;
					case 3:
						micGain = 121000;
						break;
					case 4:
						micGain = 111000;
						break;
					case 5:
						micGain = 101000;
						break;
					case 6:
						micGain = 91000;
						break;
					case 7:
						micGain = 81000;
						break;
					case 8:
						micGain = 71000;
						break;
					case 9:
						micGain = 61000;
						break;
					case 10:
						micGain = 51000;
						break;
					case 11:
						micGain = 41000;
						break;
					case 12:
						micGain = 31000;
						break;
					case 13:
						micGain = 21000;
						break;
					case 14:
						micGain = 11000;
						break;
					case 15:
						micGain = 5000;
						break;
					case 0:
						volumeZero = true;
						if (0 == volumeLevel) {
							volumeZero = true;
						} else
							micGain = 400000 + (int) (300000 * volumeLevel);
						break;
				}

			}


			@Override
			public void onStartTrackingTouch(SeekBar p1) {
				seekBarTracking = true;
			}

			@Override
			public void onStopTrackingTouch(SeekBar p1) {
				seekBarTracking = false;
			}
		});

		// Polls upgrade progress on the main thread; the dialog 5 instance must already be in
		// progressDialog before the first message. Titles follow upgradeStage. A progress of -1
		// with upgradeFlag 1 ends in a warning that finishes the screen. Any other progress value
		// is shown and polled again after 800 ms.
		upgradeHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (upgradePercent < 100) {
					String commaStr;
					// In Japanese the ideographic full stop is the separator for stages 2 and 3.
					if (getResources().getConfiguration().locale.getLanguage().contains("ja"))
						commaStr = "。";
					else
						commaStr = ",";

					if (1 == upgradeStage) {
						progressDialog.setTitle(getResources().getString(R.string.upgrade_in_progress_please_do_not_close)
								+ "," + getResources().getString(R.string.admin_downloading));

					}
					if (2 == upgradeStage) {
						progressDialog.setTitle(getResources().getString(R.string.upgrade_in_progress_please_do_not_close)
								+ commaStr + getResources().getString(R.string.admin_erasingFlash));
					}
					if (3 == upgradeStage) {
						progressDialog.setTitle(getResources().getString(R.string.upgrade_in_progress_please_do_not_close)
								+ commaStr + getResources().getString(R.string.admin_writingFlash));
					}
					// Stage 4 ends the upgrade with the reboot dialog (6), or restarts it from
					// stage 1 when upgradeRetry is set.
					if (4 == upgradeStage) {
						if (!upgradeRetry) {
							progressDialog.setProgress(100);
							int upFlag = upgradeProgress;
							progressDialog.dismiss();
							showDialog(6);
							NewHomeListPage.resumeFlag = false;
							NewHomeListPage.networkCheckEnabled = false;
							return;
						}

						upgradeRetry = false;
						upgradePercent = 0;
						upgradeStage = 1;
						upgradeFlag = 0;
						new UpgradeRequestTask().execute(cameraData.camId);
					}
					if (-31 == upgradeStage) {
						progressDialog.dismiss();
					}

					if (5 == upgradeStage) {
						progressDialog.setTitle(R.string.admin_failed);
						progressDialog.setCancelable(true);
					}
					if (6 == upgradeStage) {
						progressDialog.setTitle(R.string.admin_fileError);
						progressDialog.setCancelable(true);
					}
					if (7 == upgradeStage) {
						progressDialog.setTitle(R.string.admin_modelError);
						progressDialog.setCancelable(true);
					}
					if (8 == upgradeStage) {
						progressDialog.setTitle(R.string.admin_flashError);
						progressDialog.setCancelable(true);
					}
					if (9 == upgradeStage) {
						progressDialog.setTitle(R.string.admin_downloadError);
						progressDialog.setCancelable(true);
					}
					if (10 == upgradeStage) {
						progressDialog.setTitle(R.string.admin_memoryError);
						progressDialog.setCancelable(true);
					}

					if (upgradeProgress == -1) {
						if(upgradeFlag == 1){

							finishing = true;
							disconnected = true;
							progressDialog.dismiss();
							DialogBuilder.DialogClickListener listener = (dialog, which) -> {
								ViewHelper.runGarbageCollection();
								finish();
							};
							DialogBuilder builder = new DialogBuilder(LiveVideoActivity.this);
							builder.setMessage(R.string.admin_upgrade_tip);
							AlertDialog.Builder b = builder.alertBuilder;
							if (null != b)
								b.setCancelable(false);

							builder.setPositiveButton(R.string.ok, listener);
							builder.hideCancelButton();
							builder.setTitle(R.string.warning);
							builder.create();
							try {
								builder.show();
							} catch (Exception e) {
							}
						}
					}else {

						progressDialog.setProgress(upgradeProgress);
						upgradeHandler.sendEmptyMessageDelayed(0, 800);
					}
				}
			}
		};

		// The upgrade dialogs post to this alias.
		uiHandler2 = upgradeHandler;

		disconnectHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 242) {
					if (!connectPending && !isReady) {
						if (1 == recordState ) {
							recordState = 0;
							camFilePath = LiveVideoActivity.this.getFileStreamPath(cameraData.camId).toString();
							new RecordCommandTask().execute(cameraData.camId);
							closeAfterDelay = true;
						}
						if (audioActive)
							stopRecording();

						showMessageDialog(getResources().getString(R.string.lvideo_disconnected));
					}
				}

				super.handleMessage(msg);
			}
		};

		// statistics stuff
		statsHandler = new Handler(Looper.getMainLooper());

		// Rewrites the bitrate text every second on the main looper from the player's video and
		// audio rates, for example video / audio : 512 kbps / off.
		statsTask = new Runnable() {
			@Override
			public void run() {
				if (0 == statsMode) {
					bitrateText.setText(String.format("%s / %s : %d kbps / %s",
							getString(R.string.video),
							getString(R.string.audio),
							videoPlayer.videoBitrate,
							getString(R.string.off)));
				} else if (1 == statsMode) {

					if (cameraData.streamingType == 0) {
						bitrateText.setText(String.format("%s / %s : %d kbps / %d kbps",
								getString(R.string.video),
								getString(R.string.audio),
								videoPlayer.videoBitrate,
								videoPlayer.audioBitrate));
					} else {
						bitrateText.setText(String.format("%s / %s : %d kbps / %s",
								getString(R.string.video),
								getString(R.string.audio),
								videoPlayer.videoBitrate,
								getString(R.string.off)));
					}
				}
				else if (2 == statsMode) {
					bitrateText.setText(String.format("%s / %s : %d kbps / %d kbps",
							getString(R.string.video),
							getString(R.string.audio),
							videoPlayer.videoBitrate,
							videoPlayer.audioBitrate));
				}
				statsHandler.postDelayed(statsTask, 1000);
			}
		};

		// Starts the first run of the stats loop.
		statsHandler.postDelayed(statsTask, 1000);
	}


	/**
	 * Leaving the foreground ends the session. stopStream runs first (and may finish the
	 * activity), then the player is released and removed from the registry.
	 */
	@Override
	public void onStop() {
		subscriptions.clear();
		statsHandler.removeCallbacks(statsTask);
		stopStream();
		videoPlayer.release();

		ActivityRegistry registry = ActivityRegistry.getInstance();
		registry.players.remove(videoPlayer);

		currentActivity = null;
		super.onStop();
	}


	/**
	 * Shown when the camera's password matches the literal that ConnectTask checks. It pauses
	 * audio, and OK leads to the new-password dialog (1) when a saved login exists, or to the
	 * account dialog first otherwise.
	 */
	public final void showPasswordDialog(int msgId) {
		AudioTrack track = audioTrack;
		if (track != null) {
			track.pause();
		}

		DialogBuilder.DialogClickListener listener = (dialog, which) -> {

			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			if (cameraData.save_account != null && cameraData.save_password != null) {
				showDialog(1);
			} else {
				AuthDialogBuilder accountDialogBuilder = new AuthDialogBuilder(this, new LiveVideoErrorListener(this));
				accountDialogBuilder.show();
			}
		};

		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(msgId);
		AlertDialog.Builder b = builder.alertBuilder;
		if (null != b)
			b.setCancelable(false);

		builder.setPositiveButton(R.string.ok, listener);
		builder.hideCancelButton();
		builder.setTitle(R.string.lvideo_for_gen_change_pw_title);
		builder.create();
		try {
			builder.show();
		} catch (Exception e) {
		}
	}



	/**
	 * x is the point index. The newest point (23 for the day series, 719 for the month series) is
	 * at camera_epoch_time, and each step back is one hour earlier, so day x 20 is 3 h before it.
	 * The time is formatted in UTC.
	 */
	@Override
	public void onValueSelected(Entry e, Highlight h) {
		long timestamp = cameraTimeInfo.camera_epoch_time - (dailyChart ? 23 - (int) e.getX() : 719 - (int) e.getX())* 3600;
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:00");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date d = new Date(timestamp * 1000L);
		String valueText = ViewHelper.newBuilderAppendPair(sdf.format(d), "  ")
				.append(e.getY()).append(cameraData.temperature_scale_is_Celsius == 1 ? "\u00b0C" : "\u00b0F").toString();
		detailText.setText(valueText);
	}


	{
		new Timer();
	}


	/**
	 * Converts epoch seconds to a local yyyy-MM-dd HH:mm string.
	 */
	public static String formatTime(long time) {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		formatter.setTimeZone(TimeZone.getDefault());
		return formatter.format(new Date(time*1000));
	}


	public static void showMessageDialogFor(LiveVideoActivity activity, String message) {
		activity.showMessageDialog(message);
	}


	public static void sendAudioLoopFor(LiveVideoActivity activity) {
		activity.sendAudioLoop();
	}


	/**
	 * Leaves live view through stopStream.
	 */
	public static void releaseResourcesFor(LiveVideoActivity activity) {
		activity.stopStream();
	}


	public static void startStreamTaskFor(LiveVideoActivity activity) {
		activity.startStreamTask();
	}


	/**
	 * Static so that connectionHandler and the leave paths can stop talk-back without an instance.
	 * Clearing audioActive first ends sendAudioLoop's loop; the thread is only dropped, not
	 * joined.
	 */
	public static void stopRecording() {
		AudioRecord record = audioRecorder;
		if (record != null) {
			isRecording = false;
			audioActive = false;
			try {
				record.stop();
				audioRecorder.release();
				audioRecorder = null;
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			audioThread = null;
		}
	}


	// distance between two touch points, or from the origin for a single point
	public final float spacing(DataPoint event) {
		// For example, points (0,0) and (3,4) are 5 apart. A ClassCastException from the wrapper
		// leaves both deltas at 0.
		float dy = 0.0F;
		float dx = 0.0F;
		try {
			if (2 == event.getPointerCount()) {
				dx = event.getXIndexed(0) - event.getXIndexed(1);
				dy = event.getYIndexed(0) - event.getYIndexed(1);
			} else {
				dx = event.getXIndexed(0);
				dy = event.getYIndexed(0);
			}
		} catch (ClassCastException e) {
		}
		return (float) Math.sqrt(dy * dy + dx * dx);
	}


	/**
	 * Uncancelable dialog whose OK finishes the activity; nothing is shown once the activity is
	 * finishing.
	 */
	public final void showMessageDialog(String message) {
		DialogBuilder dialogBuilder = new DialogBuilder(this);
		dialogBuilder.setMessage(message);
		dialogBuilder.setUncancelable();
		dialogBuilder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> finish());
		if(!isFinishing()) {
			dialogBuilder.create();
			dialogBuilder.show();
		}
	}


	/**
	 * Returns the byte as a value from 0 to 255. For -1 the sign-extended int gives 128 from bit 7
	 * plus 127 from the low bits, 255 in total.
	 */
	public int unsignedByteValue(byte b) {
		int byteVal = 0;
		int valueB = b;
		byteVal = valueB & 0x80;
		byteVal += valueB & 0x7f;
		return byteVal;
	}


	// declared message length, or 0 when the buffer cannot hold a full header
	private static int messageLength(byte[] data) {
		if (data.length < 6)
			return 0;
		// Length is bytes 2 and 3 as an unsigned 16-bit value; for example 0x00, 0x0C gives 12.
		return ((data[2] & 0xff) << 8) + (data[3] & 0xff);
	}


	// Messages are: two magic bytes, a 16-bit length, version, type, then TLV fields from offset 6.
	public int parseChannelNumber(byte[] data){
		int msgLen = messageLength(data);
		byte channelNumber = 0;
		int jumpCount = 0;
		// Walks the items as tag, length, value. The next offset is LogUtils.sumCodedByte of the
		// length byte, 2 and the current offset, and an offset that does not advance stops the
		// walk. Tag 1 carries the channel number; the last one seen is returned, or 0 if there is
		// none.
		for(int index=6; index<msgLen && index+2<data.length;){
			jumpCount = LogUtils.sumCodedByte(data[index+1], 2, index);
			switch(data[index]){
				case 1:
					channelNumber = data[index+2];

					LogUtils.concatStringInt("Disconnection camera channel number = ", channelNumber);
					break;
				default:
					String.format("unknown variable 0x%x", data[index] );
					break;
			}
			if (jumpCount <= index)
				break;
			index = jumpCount;
		}

		return channelNumber;
	}


	/**
	 * Lights the dot at pos and dims the one at currentPage. Out-of-range or unchanged positions
	 * are ignored, and callers set currentPage afterwards.
	 */
	public void setDotIndicator(int pos) {
		if(pos<0 || pos>pageViews.size()-1 || currentPage==pos)
			return;

		dotImages[pos].setBackground(getResources().getDrawable(R.drawable.dot_on));
		dotImages[currentPage].setBackground(getResources().getDrawable(R.drawable.dot_off));
	}


	/**
	 * Selects a page only when pos is within the pager.
	 */
	public void setCurrentPage(int pos) {
		LogUtils.concatStringInt("setCurrentPage position = ", pos);
		if(pos<0 || pos>=pageViews.size()) {
			return;
		}

		viewPager.setCurrentItem(pos);
		viewPager.getAdapter().notifyDataSetChanged();
		return;
	}


	/**
	 * Network lost while connected: dismisses the wheel, shows the disconnect dialog (whose OK
	 * finishes), sets isReady so disconnectHandler stays quiet, and releases the audio track and
	 * socket.
	 */
	@Override
	public void onNetworkLost() {
		// disconnecting is reset first, so only connected decides. Clearing connected makes a
		// second loss do nothing.
		disconnecting = false;
		if (!disconnecting && connected) {
		   connected = false;
		   disconnecting = true;
			if (chartHelper.isShowing()) {
				chartHelper.dismiss();
			}
		   showMessageDialog(getResources().getString(R.string.disconnect));
		   if (!currentActivity.isFinishing())  {
             isReady = true;
             try {
                 if(audioTrack != null) {
                     audioTrack.flush();
                     audioTrack.stop();
                     audioTrack.release();
                     audioTrack = null;
                 }
                if (audioSocket != null) {
                     if (!(audioSocket.isClosed()))
                        audioSocket.close();
                     audioSocket = null;
                }
             } catch (IllegalStateException e) {
                  e.printStackTrace();
             } catch (Exception ignored) {
             }
         }
		   LogUtils.newBuilderFrom("Check network again!!  ").append(NetworkStateReceiver.networkType).toString();
		}
	}


	/**
	 * Same handling when the player reports the stream lost, with a null check on currentActivity
	 * as well.
	 */
	public void onStreamDisconnected() {
		disconnecting = false;
		if (!disconnecting && connected) {
			connected = false;
			disconnecting = true;
			if (chartHelper.isShowing()) {
				chartHelper.dismiss();
			}
			showMessageDialog(getResources().getString(R.string.disconnect));
			Activity activity = currentActivity;
			if (activity != null && !activity.isFinishing()) {
				isReady = true;
				try {
					if(audioTrack != null) {
						audioTrack.flush();
						audioTrack.stop();
						audioTrack.release();
						audioTrack = null;
					}
					if (audioSocket != null) {
						if (!(audioSocket.isClosed()))
							audioSocket.close();
						audioSocket = null;
					}
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (Exception ignored) {
				}
			}
		}
	}


	@Override
	public void onNetworkRestored() {
	}


	public void onAuxEvent(CameraData camera, int pid, int cmd, int status) {
	}


	/** No chart point selected: the value shown stays. */
	@Override
	public void onNothingSelected() {
	}


	/** A preset's position was tapped in the fixed patrol panel: the camera goes to that preset. */
	public void handlePresetClick(PatrolPresenterView panel, int index, int x, int y) {
		((PatrolNameController) panel.presenter).startPtzMove(index);
	}


	@Override
	public boolean onFling(View source, MotionEvent event, MotionEvent event1, float velocityX, float velocityY) {
		// horizontal fling: 8 right, 9 left; vertical fling: 6 down, 7 up

		float x1 = event.getX();
		// Swipe on the video view, acted on only when a pan/tilt controller is present and
		// enabled. The larger axis picks the direction; its length, measured in quarters of
		// frameSize (horizontal) or readIndex (vertical), picks the speed. With frameSize 800, a
		// swipe under 200 px is speed 0, under 400 px speed 1, otherwise 2.
		float y1 = event.getY();
		float x2 = event1.getX();
		float y2 = event1.getY();
		if (panTiltState != 0 && panTiltMode != 0) {
			try {
				String.format("onFling()-- e1 = (%f, %f); e2 = (%f, %f)", x1, y1, x2, y2);
				deltaX = x2-x1;
				deltaY = y2-y1;
				absDeltaX = Math.abs(deltaX);
				absDeltaY = Math.abs(deltaY);
				String scrollLog = "scroll:x_delta_abs = " + absDeltaX + "  y_delta_abs = " + absDeltaY;
				moveDirection = 5;
				moveSpeed = 1;
				if(absDeltaX >= absDeltaY) {
					if(0.0f<deltaX)
						moveDirection = 8;
					else
						moveDirection = 9;

					horizontalLength = frameSize/4;
					if(absDeltaX < horizontalLength) {
						moveSpeed = 0;
					} else if(absDeltaX < 2*horizontalLength){
						moveSpeed = 1;
					} else
						moveSpeed = 2;
				} else {
					if(0.0f<deltaY)
						moveDirection = 6;
					else
						moveDirection = 7;

					verticalLength = readIndex/4;
					if(absDeltaY < verticalLength) {
						moveSpeed = 0;
					} else if(absDeltaY < 2*verticalLength){
						moveSpeed = 1;
					} else
						moveSpeed = 2;
				}

				sendMoveCommand(moveDirection, moveSpeed);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}


	// parse status message
	public int parseStatusMessage(byte[] data) {
		int index = 6;

		byte responseCode = -1;
		int msgLen = messageLength(data);
		int jumpCount = 0;

		// Tag -79 (0xB1) carries the camera's talk response, which is forwarded to
		// connectionHandler as what: 0 turns the mic off and 1 lets recording start. Returns that
		// code, or -1 if it is absent.
		for(index=6; index<msgLen && index+2<data.length; ) {
			jumpCount = LogUtils.sumCodedByte(data[index+1], 2, index);
			switch(data[index]) {
				case -79:
					responseCode = data[index+2];
					Message message = connectionHandler.obtainMessage();
					message.what = responseCode;
					message.sendToTarget();
					break;
				default:
					String.format("unknown variable 0x%x", data[index] );
					break;
			}

			if (jumpCount <= index)
				break;
			index = jumpCount;

		}

		return responseCode;
	}


	/**
	 * In landscape, a scroll toggles the bottom controls and the landscape icon bar.
	 */
	@Override
	public void onScroll(View v, float x, float y) {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (bottomControls.getVisibility() == View.VISIBLE)
				bottomControls.setVisibility(View.INVISIBLE);
			else
				bottomControls.setVisibility(View.VISIBLE);

			if (iconAndSeekbarLayoutLandscape.getVisibility() == View.VISIBLE)
				iconAndSeekbarLayoutLandscape.setVisibility(View.INVISIBLE);
			else
				iconAndSeekbarLayoutLandscape.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * In portrait, a tap toggles between full video (all panels and the pager gone, isDisplaying
	 * and isMaximized set) and the normal layout; paging stays off for models without multi-view.
	 * Landscape taps are consumed here and handled in onTouchEvent.
	 */
	@Override
	public boolean onSingleTap(View v, MotionEvent e) {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			return true;

		viewPager.setScrollble(true);

		if (!isDisplaying) {
			buttonLayout = (RelativeLayout)findViewById(R.id.buttonlayout);
			buttonLayout.setVisibility(View.GONE);
			bottomControls.setVisibility(View.GONE); // bottom seekbar layout
			bottomBar.setVisibility(View.GONE);
			bottomLayout2.setVisibility(View.GONE);
			iconAndSeekbarLayoutLandscape.setVisibility(View.GONE);
			bottomLayout3.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			dotLayout.setVisibility(View.GONE);
			isMaximized = true;
			isDisplaying = true;
		} else {
			buttonLayout.setVisibility(View.VISIBLE);
			bottomControls.setVisibility(View.INVISIBLE); // bottom seekbar layout
			bottomBar.setVisibility(View.VISIBLE);
			bottomLayout2.setVisibility(View.VISIBLE);
			iconAndSeekbarLayoutLandscape.setVisibility(View.INVISIBLE);
			viewPager.setVisibility(View.VISIBLE);
			if(FunctionBitsUtil.supportsMultiView(cameraData.model_id)) {
				dotLayout.setVisibility(View.VISIBLE);

			} else {
				viewPager.setScrollble(false);

			}

			controlBar.setVisibility(View.GONE);
			isDisplaying = false;
			videoPlayer.resetGestures();
		}
		return false;
	}


	/**
	 * Options message. Tag -83 (0xAD) sets lastIndex (the temperature unit), -86 (0xAA) sets
	 * maxVolume (the temperature) and -81 (0xAF) sets pageSize; each value is one signed byte.
	 * Returns the offset where the walk stopped.
	 */
	public int parseOptions(byte[] data){
		int msgLen = messageLength(data);
		int index = 6, jumpCount = 0;
		while(index<msgLen && index+2<data.length) {
			jumpCount = LogUtils.sumCodedByte(data[index+1], 2, index);
			switch(data[index]) {
				case -83:
					lastIndex = data[index+2];
					break;
				case -86:
					maxVolume = data[index+2];
					break;
				case -81:
					pageSize = data[index+2];
					break;
				case 1:
					break;
				default:
					String.format("unknown variable 0x%x", data[index] );
					break;
			}
			if (jumpCount <= index)
				break;
			index = jumpCount;
		}

		return index;
	}


	/**
	 * Checks the play reply. It returns -1 for a short buffer or wrong magic (-85, -51 are 0xAB,
	 * 0xCD), -2 for a version other than 1, and 0 without parsing for types 8, 6 and 10. Any type
	 * other than 4 returns -3. For type 4 it returns 0 when tag 9 is 0, and otherwise tag 10's
	 * reason (1 if missing).
	 */
	public int parsePlayResponse(byte[] data) {
		int cur_index = 0;

			int index = 6;
			byte responseCode = 1;
			byte failedReason = 1;

			if(data.length < 6) {
				return -1;
			}

			if(data[0] != -85 || data[1] != -51) {
				String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", data[0], data[1]);
				return -1;
			}

			if(1 != (int)(data[4])) {
				String.format("message format version %d incorrect", data[4]);
				return -2;
			}

			byte cameraModel = -1;
			if(4 != (int)(data[5])) {
				if( 8 == (int)(data[5]) || 6 == (int)(data[5]) ||
						6 == (int)(data[5]) || 10 == (int)(data[5])){
					return 0;
				} else {

					String.format("message type 0x%x isn't GSS_MSG_PLAY_REP(0x%x)", data[5], 4);

					return -3;
				}
			} else
				cur_index = 6;


			int msgLen = messageLength(data);

			int jumpCount = 0;
			for(index=cur_index; index<msgLen && index+2<data.length; ) {
				jumpCount = LogUtils.sumCodedByte(data[index+1], 2, index);
				switch(data[index]) {
					case 1:
						break;
					case 9:
						responseCode = data[index+2];
						break;
					case 10:
						failedReason = data[index+2];
						break;
					case 40:
						cameraModel = data[index+2];
						break;
					case -59:	// config version
						// The config version is the sum of four unsigned bytes; for example 1, 2,
						// 3, 4 gives 10.
						if (index+5 < data.length)
							cameraData.config_version = unsignedByteValue(data[index+2]) + unsignedByteValue(data[index+3])
									+ unsignedByteValue(data[index+4]) + unsignedByteValue(data[index+5]);
						break;
					case -60:	// firmware version
						// The firmware version is the last two value bytes read big-endian; for
						// example 0x01, 0x2C gives 300.
						if (index+5 < data.length)
							cameraData.firmware_version = (unsignedByteValue(data[index+4]) << 8) + unsignedByteValue(data[index+5]);
						break;
					case -58:	// zero-terminated client model name
						// Copies bytes until a zero or the end of the buffer; the first character
						// restarts the string.
						for(int i=0; index+2+i<data.length && data[index+2+i]!=0; i++) {
							if (i == 0) {
								try{
									cameraData.clientModelID=String.format("%c", data[index+2]);
								} catch (Exception e) {
									cameraData.clientModelID = "";
								}
							} else {
								cameraData.clientModelID = cameraData.clientModelID + (char) data[index+2+i];
							}
						}
						break;
					default:
						String.format("unknown variable 0x%x", data[index] );
						break;
				}

				if (jumpCount <= index)
					break;
				index = jumpCount;

			}

			if(responseCode == 0){ /* success */
				// A positive model id replaces model, and a pan/tilt controller arms the one-shot
				// pan/tilt text in delayedTask.
				if(cameraModel > 0){
					model = cameraModel;
					if(getControllerType()>0) {	// camera has a pan/tilt controller
						isTouching = true;
					}
				}

				String.format("Play success! model_id = %d", model);
				return 0;
			} else {
				String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
				return (int)failedReason;
			}

	}



	/**
	 * Shows or hides both zoom bars and switches the zoom button image.
	 */
	public void setZoomControlsVisible(boolean visible) {
		if (visible) {
			bottomLayout.setVisibility(View.VISIBLE);
			glViewRightLayout.setVisibility(View.VISIBLE);
			hintIcon.setBackground(getResources().getDrawable(R.drawable.zoom_in));
		} else {
			bottomLayout.setVisibility(View.GONE);
			glViewRightLayout.setVisibility(View.GONE);
			hintIcon.setBackground(getResources().getDrawable(R.drawable.zoom_out));
		}
	}


	/**
	 * Big-endian, so 258 becomes {0, 0, 1, 2}. Callers send only index 3, the low byte.
	 */
	public byte[] intToBytes(int intValue) {
		byte[] bytes = new byte[4];
		for(int i=bytes.length-1;i>-1;i--) {
			bytes[i] = new Integer(intValue & 0xFF).byteValue();
			intValue >>= 8;
		}
		return bytes;
	}


	// -1: model unknown, 0: no pan/tilt controller, 1 and 2: the two controller types
	public int getControllerType() {
		if(this.model==-1)
			return -1;
		// In decimal, type 1 is 5, 6, 25, 26, 131, 132, 133, 135, 136, 151 and 152, and type 2 is
		// 7, 10, 11 and 12. Together they form the patrol list in onCreate.
		switch(this.model) {
		case 0x05:
		case 0x06:
		case 0x19:
		case 0x1a:
		case 0x83:
		case 0x84:
		case 0x85:
		case 0x87:
		case 0x88:
		case 0x97:
		case 0x98:
			return 1;
		case 0x07:
		case 0x0A:
		case 0x0B:
		case 0x0C:
			return 2;
		default:
			return 0;
		}
	}


	/**
	 * Sends a pan/tilt move on its own thread, because network sends may not run on the main
	 * thread. It is a 16-byte message (length 12 = 16 - 4, type 32) to the local service on 6037,
	 * with tag 41 carrying the direction (6 to 9) and tag 42 the speed (0 to 2).
	 */
	public void sendMoveCommand(final int direction, final int speed) {
		Thread writeThread = new Thread() {
			@Override
			public void run() {
				byte[] pkt = {-85, -51, 0, (byte) 12, 1, 32, 1, 1, 0, 41, 1, (byte)direction, 42, 1, (byte)speed, -2};

				DatagramPacket dp = null;
				InetAddress serverAddr = null;
				try {
					serverAddr = InetAddress.getByName("127.0.0.1");
					int port = 6037;
					dp = new DatagramPacket(pkt, pkt.length, serverAddr, port);
					try {
						udpSocket.send(dp);
					} catch (IOException ie) {
						String msg;
						msg = "IOException, ie = " + ie.toString();
					}

				} catch (UnknownHostException e) {
					LogUtils.appendThrowable(e, LogUtils.newBuilderFrom("UnknownHostException, uhe = "));
				}
			}
		};

		writeThread.start();
	}


	/**
	 * Ten-byte message of type 86 (length 6), sent on the calling thread through udpSocket. The
	 * receiver passes message type 87 to parseMotorStatus, which handles that type separately.
	 */
	public void sendVersionQuery() {
		byte[] pkt = {-85, -51, 0, (byte) 6, 1, 86, 1, 1, 0, -2};

		DatagramPacket dp = null;
		InetAddress serverAddr = null;
		try {
			serverAddr = InetAddress.getByName("127.0.0.1");
			int port = 6037;
			dp = new DatagramPacket(pkt, pkt.length, serverAddr, port);
			try {
				udpSocket.send(dp);
			} catch (IOException ie) {
				String msg;
				msg = "IOException, ie = " + ie.toString();
			}

		} catch (UnknownHostException e) {
			LogUtils.appendThrowable(e, LogUtils.newBuilderFrom("UnknownHostException, uhe = "));
		}
	}


	/** Sends a command packet carrying the given value to the local service. */
	public void sendCommand(final int commandValue) {
		Thread writeThread = new Thread() {
			@Override
			public void run() {
				// Type 33, with tag 50 set to 9 and tag 82 carrying the value. Pinching with
				// lastSpeed 1 sends 1 to widen and 0 to narrow.
				byte[] pkt = {-85, -51, 0, (byte) 12, 1, 33, 1, 1, 0, 50, 1, 9, 82, 1, (byte)commandValue, -2};

				DatagramPacket dp = null;
				InetAddress serverAddr = null;
				try {
					serverAddr = InetAddress.getByName("127.0.0.1");
					int port = 6037;
					dp = new DatagramPacket(pkt, pkt.length, serverAddr, port);
					try {
						udpSocket.send(dp);
					} catch (IOException ie) {
						String msg;
						msg = "IOException, ie = " + ie.toString();
					}

				} catch (UnknownHostException e) {
					LogUtils.appendThrowable(e, LogUtils.newBuilderFrom("UnknownHostException, uhe = "));
				}
			}
		};
		writeThread.start();
	}


	/**
	 * Reads tags 43 (controllable), 40 (model, unsigned), 42 (speed) and 0x48 (bitrate); model is
	 * filled only while unknown. For message 87 the enable state is taken once as controllable -
	 * 1. For other messages, a type 2 controller without bitrate is reported as not controllable,
	 * the enable state is taken once as is, and the controllable value is returned (-1 if absent).
	 */
	public int parseMotorStatus(byte[] data, int F_type) {
		int modelId = -1;
		bitrate = -1;
		int msgLen = messageLength(data);
		byte cameraControllable = -1;
		byte moving_speed = 0;
		for(int index=6; index<msgLen && index+2<data.length; ) {
			int jumpCount = LogUtils.sumCodedByte(data[index+1], 2, index);
			switch(data[index]) {
			case 1:
				break;
			case 43:
				cameraControllable = data[index+2];
				break;
			case 40:
				modelId = ByteUtils.unsignedValue(data[index+2]);
				break;
			case 42:
				moving_speed = data[index+2];
				break;
			case 0x48:
				bitrate = data[index+2];
				break;
			default:
				String.format("unknown variable 0x%x", data[index] );
				break;
			}
			if (jumpCount <= index)
				break;
			index = jumpCount;
		}

		if (model <= 0) {
			model = modelId;
		}

		if (87 == F_type) {
			if (panTiltMode < 0 && cameraControllable > 0) {
				panTiltMode  = cameraControllable - 1;
				panTiltState = getControllerType();
				controllable = true;
			}
			return 0;
		}

		String.format("isMotorControllable Parse done. controllable = %d, model_id = %d, moving_speed = %d", cameraControllable, modelId, moving_speed);

		if (modelId > 0) {
			panTiltState = getControllerType();
			if (2 == panTiltState) {
				if (bitrate <= 0)
					cameraControllable = 0;
				controllable = true;
			}
		}

		if (panTiltMode < 0 && cameraControllable >= 0) {
			panTiltMode = cameraControllable;
			controllable = true;
		}

		return cameraControllable;
	}


	/**
	 * Parses upgrade status from messages 26 and 27: tag 30 is the status, 10 the failed reason
	 * (kept in upgradeStatusSN), 31 the percentage and 9 the response code. The first status seen
	 * while upgradeStatusSN is -1 collapses any nonzero value to 5 and sets upgradeStatusSN to 1.
	 * Later statuses set percentage to -1 and keep the raw value.
	 */
	public int parseUpgradeStatus(byte[] data) {
		int msgLen, i;

		upgradeStatus = 0;
		msgLen = messageLength(data);

		i = 6;

		while (i < msgLen && i+2 < data.length) {
			int jumpCount = LogUtils.sumCodedByte(data[i+1], 2, i);

			switch(data[i]) {
			case 30:
				if (-1 == upgradeStatusSN) {
					upgradeStatus = data[i+2];
					if(upgradeStatus != 0)
						upgradeStatus = 5;
					upgradeStatusSN = 1;
				} else {
					percentage = -1;
					upgradeStatus = data[i+2];
				}
				LogUtils.newBuilderFrom("upgrade_status == ").append(upgradeStatus).toString();
				break;
			case 10:
				upgradeStatusSN = data[i+2];
				LogUtils.newBuilderFrom("upgrade_failedReason == ").append(upgradeStatusSN).toString();

				break;
			case 31:
				percentage = data[i+2];
                LogUtils.newBuilderFrom("percentage == ").append(percentage).toString();

				break;
			case 9:
				upgradeResponseCode = data[i+2];
				LogUtils.newBuilderFrom("upgrade_responseCode == ").append(upgradeResponseCode).toString();

				break;
			default:
				break;
			}
			if (jumpCount <= i)
				break;
			i = jumpCount;
		}

		LogUtils.newBuilderFrom("upgrade status = ").append(upgradeStatus).toString();
		return upgradeStatus;
	}
 
    
    
    /**
     * Copies the four temperature series into Double arrays sized by the day and month counts:
     * Celsius day into dayHighValues, Celsius month into maxTemps, Fahrenheit day into avgTemps
     * and Fahrenheit month into fMonthHighValues. showTemperatureChart reads them.
     */
    public void loadTempArrays()
    {
        int day_v_null = cameraTimeInfo.day_v_null;
        int m_v_null = cameraTimeInfo.mom_v_null;
        
        dayHighValues = new Double[day_v_null];

        for (int i = 0; i < day_v_null; i++) {
                dayHighValues[i] = new Double(Double.valueOf(cameraTimeInfo.c_temp_day_value_array[i]).doubleValue());
        }

        maxTemps = new Double[m_v_null];
        for (int i = 0; i < m_v_null; i++) {
                maxTemps[i] = new Double(Double.valueOf(cameraTimeInfo.c_temp_value_array[i]).doubleValue());
        }
        
        avgTemps = new Double[day_v_null];

        for (int i = 0; i < day_v_null; i++) {
                avgTemps[i] = new Double(Double.valueOf(cameraTimeInfo.f_temp_day_value_array[i]).doubleValue());
        }

        fMonthHighValues = new Double[m_v_null];
        for (int i = 0; i < m_v_null; i++) {
        	fMonthHighValues[i] = new Double(Double.valueOf(cameraTimeInfo.f_temp_value_array[i]).doubleValue());
        }
    }


    /**
     * Builds axis labels from cameraTimeInfo. For each series the range runs from low - 5 to high
     * + 5 in five steps: a day from 18 to 30 gives 13 to 35, step 4, and labels 13, 17, 21, 25,
     * 29, 33 written from index 5 downwards, so index 5 holds the lowest. A non-numeric value
     * aborts everything after it.
     */
    public void buildChartLabels()
    {
      try{
	  int day_v_null = cameraTimeInfo.day_v_null;
	  if(day_v_null == 24)
	  {
		  // A 24-value day is shown with 7 hour labels; when it is 24, dayXLabels is not
		  // reallocated here and must already hold at least 7 entries.
		  day_v_null = 7;
	  }
	  else
	  {
		  dayXLabels = new String[cameraTimeInfo.day_v_null];
	  }
	  
	  // Hour label example: a 24-value day with now_time_v 14 fills indexes 6 to 0 with 14, 10, 6,
	  // 2, 22, 18, 14, adding 24 below 0. More than 6 labels step back 4 hours each; 6 or fewer
	  // step back 1 hour.
	  bufferIndex = Integer.valueOf(cameraTimeInfo.now_time_v);

    dayYLabels = new String[6]; 
    // axis ranges are the low/high temperatures widened by 5 on each side
    mode      = Integer.valueOf(cameraTimeInfo.c_day_low_temp ) - 5;
    dayHighTemp = Integer.valueOf(cameraTimeInfo.c_day_high_temp ) + 5;
    dayRange2     = (dayHighTemp -mode ) / 5;
    dayYCursor = mode;
    
    connectionState = Integer.valueOf(cameraTimeInfo.c_month_low_temp ) -5;
    gridColumns = Integer.valueOf(cameraTimeInfo.c_month_high_temp ) +5;
    sampleCount   = (gridColumns - connectionState ) / 5;
    columnCount = connectionState;
    
    lastIndex2= Integer.valueOf(cameraTimeInfo.f_day_low_temp ) -5;
    fDayHighTemp = Integer.valueOf(cameraTimeInfo.f_day_high_temp ) +5;
    fDayRange     = (fDayHighTemp -lastIndex2 ) / 5 ;
    fDayYCursor = lastIndex2;
    
    columnIndex = Integer.valueOf(cameraTimeInfo.f_month_low_temp ) -5;
    fMonthHighTemp = Integer.valueOf(cameraTimeInfo.f_month_high_temp ) +5;
    fMonthRange     = (fMonthHighTemp -columnIndex ) / 5 ;
    currentFrame = columnIndex;

    // hour labels, filled backwards from the current hour
    for(int i =0; i < day_v_null; i++){

              if(i == 0) {

                  dayXLabels[day_v_null-1] = String.valueOf(bufferIndex);
              }else{

                      if(bufferIndex < 0) {
                              bufferIndex = bufferIndex + 24;
                      }
                      dayXLabels[day_v_null-1 - i ] = String.valueOf(bufferIndex);
              }
              
              if(day_v_null > 6) bufferIndex = bufferIndex - 4; else  bufferIndex = bufferIndex - 1 ; 
      }

    // The spare labels are cleared to empty strings.
    for(int i =0; i <7; i++){

    	  dayXLabelsBuffer[i] =  "" ;
    }
    
    for(int i =5; i > -1; i--){
    	if(5 == i ) 	
    	{
    		dayYLabels[i] = String.valueOf(dayYCursor);
    		
            String.format("day_y_array[ %s ]= %s ", i , dayYLabels[i]);
    	}  
    	else
    	{
    		dayYLabels[i] = String.valueOf(dayYCursor);
    	            	
            String.format("day_y_array[ %s ]= %s ", i , dayYLabels[i]);
		}

      dayYCursor = dayYCursor + dayRange2;
  }
    String.format("day high temp = %d, day low temp  = %d, day temp_rang = %d",			dayHighTemp, mode ,dayRange2);
    
    fDayYLabels = new String[6]; 
    
    for(int i =5; i > -1; i--){
    	if(5 == i ) 	
    	{
    		fDayYLabels[i] = String.valueOf(fDayYCursor);
    		
            String.format("f_day_y_array[ %s ]= %s ", i , fDayYLabels[i]);
    	}  
    	else
    	{
    		fDayYLabels[i] = String.valueOf(fDayYCursor);
    	            	
            String.format("f_day_y_array[ %s ]= %s ", i , fDayYLabels[i]);
		}

      fDayYCursor = fDayYCursor + fDayRange;
  }
    String.format("fff day high temp = %d, day low temp  = %d, day temp_rang = %d",			fDayHighTemp, lastIndex2 ,fDayRange );
    
    monthYLabels = new String[6]; 
    
    for(int i =5; i > -1; i--){
    	if(5 == i ) 	
    	{
    		monthYLabels[i] = String.valueOf(columnCount);
    		
            String.format("month_y_array[ %s ]= %s ", i , monthYLabels[i]);
    	}  
    	else
    	{
    		monthYLabels[i] = String.valueOf(columnCount);
    	            	
            String.format("month_y_array[ %s ]= %s ", i , monthYLabels[i]);
		}

      columnCount = columnCount + sampleCount;
  }
    String.format("month high temp = %d, month low temp  = %d, month temp_rang = %d",			gridColumns, connectionState , sampleCount );
    
    fMonthYLabels = new String[6]; 
    
    for(int i =5; i > -1; i--){
    	if(5 == i ) 	
    	{
    		fMonthYLabels[i] = String.valueOf(currentFrame);
    		
            String.format("f_month_y_array[ %s ]= %s ", i , fMonthYLabels[i]);
    	}  
    	else
    	{
    		fMonthYLabels[i] = String.valueOf(currentFrame);
    	            	
            String.format("f_month_y_array[ %s ]= %s ", i , fMonthYLabels[i]);
		}

      currentFrame = currentFrame + fMonthRange;
  }
    
    String.format("fff month high temp = %d, month low temp  = %d, month temp_rang = %d",			fMonthHighTemp, columnIndex , fMonthRange );
      }catch(NumberFormatException ex){
    	  ex.toString();
		}
    }


	/**
	 * Called after the 500 ms delay so the platform's back handling runs without repeating this
	 * class's onBackPressed cleanup.
	 */
	public void finishAfterBack() {

		super.onBackPressed();

	}

	
	/**
	 * Creates one dot per page, tagged with its index so onClick can select that page; the first
	 * dot is lit.
	 */
	public void setupDots()
	{
		dotImages = new ImageView[pageViews.size()];
		for (int i = 0; i < dotImages.length; i++) 
		{
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
	    	LinearLayout.LayoutParams.WRAP_CONTENT);

			ImageView imgView = new ImageView(this); 

			imgView.setBackground(getResources().getDrawable(R.drawable.dot));
			imgView.setLayoutParams(lp1);
			dotLayout.addView(imgView);

			// every dot starts as dot_off
			dotImages[i] = (ImageView) dotLayout.getChildAt(i);
			dotImages[i].setBackground(getResources().getDrawable(R.drawable.dot_off));
			dotImages[i].setOnClickListener(this);
			dotImages[i].setTag(i);

		}

		// 設定目前頁面位置
		currentPage = 0;

		dotImages[0].setBackground(getResources().getDrawable(R.drawable.dot_on));
	}

	
	/**
	 * udpSocket and udpSocket2 become one socket. If creating it fails, a second attempt fills
	 * udpSocket2 only.
	 */
	public final void createSocket() {
		udpSocket2 = null;
		if(udpSocket2 == null){
			try {
				udpSocket = udpSocket2 = new DatagramSocket(); // the pan/tilt commands go out on it as udpSocket
			} catch (SocketException e1) {
				if(udpSocket2 != null){
					if(udpSocket2.isConnected()){
						udpSocket2.disconnect();       
					}
					if(!udpSocket2.isClosed()){
						udpSocket2.close();     
					}   
				}		     	    	       
				try {  
					udpSocket2 = new DatagramSocket();
				} catch (SocketException e2) {

					e2.printStackTrace();
				}
			}
		}
	}

	
	
	/**
	 * Ends the session and finishes, returning at once while isEnabled or a delayed close is
	 * pending. Otherwise it stops talk and recording, writes the credentials back, marks the
	 * screen disconnected and sets the result with pendingRequest. It then stops the refresh loop
	 * and unsubscribes (startStreamTask), releases audio and the socket, and finishes now or 500
	 * ms later.
	 */
	public void stopStream() {

		if(isEnabled  ||  closeAfterDelay){
			return;
		}
		
		if(mainHandler != null) {
	
			mainHandler.removeCallbacksAndMessages(null);
		    mainHandler = null;
		}

		if(micNextState == 0){
		    micState=0;
			new TalkCommandTask().execute(cameraData.camId);
		}

		if(1 == recordState){
			recordState=0;

			camFilePath = this.getFileStreamPath(cameraData.camId)
					.toString();
			new RecordCommandTask().execute(cameraData.camId);
			closeAfterDelay=true;
		}

		if(1 == cameraData.save_admin){
			cameraData.save_account = credentials[0];
			cameraData.save_password = credentials[1];
		}else{
			cameraData.save_account = "";
			cameraData.save_password = "";
		}

		if(audioActive)
			stopRecording();
		
		disconnected = true;

		resultBundle = new Bundle();
		
		launchIntent = new Intent();
		
		resultBundle.putInt("rgb565_pic_size", retryCount);  
		resultBundle.putSerializable("CameraData", cameraData);
		resultBundle.putSerializable("width", videoWidth); 
		resultBundle.putSerializable("height", videoHeight); 

		launchIntent.putExtras(resultBundle);
		setResult(pendingRequest,launchIntent);

		startStreamTask();

		if(openMode != null){

			openMode.equals("open");

		}
		
		if(delayedHandler != null)delayedHandler.removeCallbacksAndMessages(null);
		
		LogUtils.runGarbageCollection();
	
		try{

			if(audioTrack != null){
				audioTrack.flush();
				audioTrack.stop();
				audioTrack.release();
				audioTrack = null;
			}
			
			if (udpSocket != null) {
				
				if(!udpSocket.isClosed()) {
					udpSocket.close();
					
				}
			}

		}catch(IllegalStateException ex){
			ex.printStackTrace();
		}catch(Exception ex){

		}  
		
		udpSocket = null;

		  // let the pending recording upload run before closing
		  if(closeAfterDelay)
		  {
			  final Handler handler = new Handler();
			  handler.postDelayed(new Runnable() { public void run() { finish(); } }, 500);
		  }
		  else
			  finish(); 
	
	}
 
	
	public void startReceiverThread() {
		
		Thread udpThread = new Thread() { 
			@Override
			public void run() { 
				DatagramSocket s = null;
			
				try {
					s = new DatagramSocket(null);
					
				    s.setReuseAddress(true);
				    s.setBroadcast(false);
				    s.bind(new InetSocketAddress("127.0.0.1", 6038));
					
					// A single 1514-byte buffer is reused for every datagram.
					byte message[] = new byte[1514];
					int msg_type;
					DatagramPacket p = new DatagramPacket(message, message.length);
					s.setSoTimeout(100);

					while(!disconnected){
						try{ 

							s.receive(p);
						    msg_type =ByteUtils.toUnsigned(message[5]);
							String.format("msg_type = 0x%x",msg_type);

							switch (msg_type) {
							case 26:
								parseUpgradeStatus(message);
								break;
							case 27:
								parseUpgradeStatus(message);
								break;
							// Types 0xe0, 0xe1, 0xe2, 0xe4 and 0xe8 are passed to uiHandler with
							// the type as what.
							case 0xe4:
								Message msg3 = uiHandler.obtainMessage();
								msg3.what = msg_type;
								msg3.sendToTarget();
								break;
							case 0xe2:
								Message msg2 = uiHandler.obtainMessage();
								msg2.what = msg_type;
								msg2.sendToTarget();
								
								break;
							case 0xe0:
								Message msg = uiHandler.obtainMessage();
								msg.what = msg_type;
								msg.sendToTarget();
								
								break;
							case 0xe1:
								Message msg1 = uiHandler.obtainMessage();
								msg1.what = msg_type;
								msg1.sendToTarget();
								
								break;
							// When options arrive, parseOptions fills the temperature fields and
							// the temperature display is enabled.
							case 0x9a:
								parseOptions(message);
								hasDayData = true;
								break;
							case 0x8f:
								parseStatusMessage(message);
								break;
							case 0x1f:
							case 0x3e:
							case 0x57:
								parseMotorStatus(message,msg_type);
								break;

							// 0xf2 is forwarded only while no upgrade request is running
							// (isPreviewing).
							case 0xf2:
								parseChannelNumber(message);
								if(!isPreviewing){										
									Message msg4 = uiHandler.obtainMessage();
			 						msg4.what = msg_type;
									msg4.sendToTarget();
								}

								break;
							case 0xe8:

								Message msg5 = uiHandler.obtainMessage();
								msg5.what = msg_type;
								msg5.sendToTarget();
								break;
							default:
								break;
							}

						}catch ( InterruptedIOException ee) {

						}
					}

				} catch (Exception e) {
					String text = "S: Error: " + e;

				} finally {
					if(s != null) s.close();
					s=null;
				}
			}
		};
		udpThread.start();
	}


	/* locks the snapshot buttons briefly and saves the current frame to the camera folder */
	public void takeSnapshot() {
		snapshotButton.setClickable(false);
		snapshotButtonLandscape.setClickable(false);

		Handler buttonLocker = new Handler();                   

		buttonLocker.postDelayed(new Runnable() {
			@Override       
			public void run() {
				snapshotButton.setClickable(true); 
				snapshotButtonLandscape.setClickable(true);
				
			}       
		}, 500); 
		
		String imgPath = LogUtils.appendTwoStringsBuild(new StringBuilder(),cameraData.path, "/loacl_image.png");
		videoPlayer.takeSnapshot(imgPath);
	}


	/**
	 * Request 2 returning canceled with data resumes live view with the returned camera. The GL
	 * view is reinitialised, and disconnected is cleared before the receiver restarts, since its
	 * loop exits while the flag is set. udpSocket2 is recreated if it is gone, and the connect is
	 * sent after 1 s.
	 */
	@Override  
	public void onActivityResult(int reqCode, int resultCode, Intent data) {

		if (reqCode == 2) {
			LogUtils.logValue(" onActivityResult resultCode = ", resultCode);
			if (resultCode == Activity.RESULT_CANCELED && data != null) {

				NativeGSSc.native_gl_reInit_for_resume();
				cameraData = (CameraData) data.getExtras().getSerializable("zwave_control_Camera"); 

				 timestampQueue.clear();
				 disconnected = false;
				 startReceiverThread();
				 
				 if(udpSocket2 == null){
					 try {
							udpSocket2 = new DatagramSocket();
						} catch (SocketException e1) {
							e1.printStackTrace();
						}
				 }

                Handler handler = new Handler();
			    handler.postDelayed(new Runnable() {
			      @Override
			      public void run() {
			    		LiveVideoActivity.scheduleRefresh2(LiveVideoActivity.this);
          			    new ConnectTask().execute(cameraData);
			      }
			    }, 1000);

			}
			
		}
		
        super.onActivityResult(reqCode, resultCode, data);
		
	}


	/**
	 * Back button: the same cleanup as stopStream, with the icon uploaded first while connected is
	 * still true. A delayed close ends through finishAfterBack.
	 */
	@Override
	public void onBackPressed() {
		uploadCameraIcon();
		connected = false;

		if(isEnabled  ||  closeAfterDelay){
			return;
		}
		
		if(mainHandler != null) {
	
			mainHandler.removeCallbacksAndMessages(null);
		    mainHandler = null;
		}

		if(micNextState == 0){
		    micState=0;
			new TalkCommandTask().execute(cameraData.camId);
		}

		if(1 == recordState){
			recordState=0;

			camFilePath = this.getFileStreamPath(cameraData.camId)
					.toString();
			new RecordCommandTask().execute(cameraData.camId);
			closeAfterDelay=true;
		}

		if(1 == cameraData.save_admin){
			cameraData.save_account = credentials[0];
			cameraData.save_password = credentials[1];
		}else{
			cameraData.save_account = "";
			cameraData.save_password = "";
		}

		if(audioActive)
			stopRecording();
		
		disconnected = true;

		resultBundle = new Bundle();
		
		launchIntent = new Intent();
		
		resultBundle.putInt("rgb565_pic_size", retryCount);  
		resultBundle.putSerializable("CameraData", cameraData);
		resultBundle.putSerializable("width", videoWidth); 
		resultBundle.putSerializable("height", videoHeight); 

		launchIntent.putExtras(resultBundle);
		setResult(pendingRequest,launchIntent);

		startStreamTask();

		if(openMode != null){

			openMode.equals("open");

		}
		
		if(delayedHandler != null)delayedHandler.removeCallbacksAndMessages(null);
		
		LogUtils.runGarbageCollection();
	
		try{

			if(audioTrack != null){
				audioTrack.flush();
				audioTrack.stop();
				audioTrack.release();
				audioTrack = null;
			}
			
			if (udpSocket != null) {
				
				if(!udpSocket.isClosed()) {
					udpSocket.close();
					
				}
			}

		}catch(IllegalStateException ex){
			ex.printStackTrace();
		}catch(Exception ex){

		}  
		
		udpSocket = null;

		  if(closeAfterDelay)
		  {
			  final Handler handler = new Handler();
			  handler.postDelayed(new Runnable() { public void run() { finishAfterBack(); } }, 500);
		  }
		  else
			  super.onBackPressed(); 
	}


	/**
	 * Only the dots use this listener; each dot's tag is its page index.
	 */
	@Override
	public void onClick(View v) {

		int position = (Integer) v.getTag();
		setCurrentPage(position);
		setDotIndicator(position);
		currentPage = position;

	}

	
	/**
	 * Rotation hides the zoom bars and the keyboard and scales the video to fit. Landscape hides
	 * the portrait panels (and forces portrait back while unconnected); portrait restores them.
	 * When micState is 1, the talk bar for the new orientation shows with its position set from
	 * volumeLevel. buttonSizePx takes the height of the button layout, which FlingListener uses as
	 * its top limit.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	    viewPager.setScrollble(true);

		videoPlayer.scaleToFit(true);

		super.onConfigurationChanged(newConfig);
		
		if(connectionInfoLayout == null) {
			connectionInfoLayout = (LinearLayout) findViewById(R.id.connectionInfoLayout);
		}

		setZoomControlsVisible(false);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
		
		RelativeLayout containerLayout = (RelativeLayout) findViewById(R.id.RelativeLayout1);

		RelativeLayout currentButtonLayout;
		
		if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {

			if(!connected)
			{
				
				int videoHeight = videoView.getHeight();
				int videoWidth = videoView.getWidth();

				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			}	
	
			landscapeControls.setVisibility(View.INVISIBLE);
			buttonLayout = (RelativeLayout) findViewById(R.id.buttonlayout);
			buttonLayout.setVisibility(View.GONE);        
			bottomControls.setVisibility(View.INVISIBLE);
			bottomBar.setVisibility(View.GONE);
			bottomLayout2.setVisibility(View.GONE);
			iconAndSeekbarLayoutLandscape.setVisibility(View.INVISIBLE);
			bottomLayout3.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			dotLayout.setVisibility(View.GONE);
			
			if (isAutoRotate == false) {
				
				fullScreenMode = 1;
				NativeGSSc.native_set_live_full_screen(fullScreenMode);
				
				isAutoRotate = true;
			}	

			if(micState == 1){
				
				// Seek bar progress is volumeLevel in tenths; e.g. 2.5 maps to 25.
				contrastSeekBar.setProgress((int)(volumeLevel*10));

				landscapeControls.setVisibility(View.VISIBLE);
				controlsLayout.setVisibility(View.INVISIBLE);
				
			}else{
				if(!audioActive) {
					
					contrastSeekBar.setProgress((int)(volumeLevel*10));
					landscapeControls.setVisibility(View.INVISIBLE);
					controlsLayout.setVisibility(View.INVISIBLE);

				}
			}

			currentButtonLayout = buttonLayout;

		} else {
			
			fullScreenMode = 1;
			NativeGSSc.native_set_live_full_screen(fullScreenMode);
			 
			if(micState == 1){
				
				brightnessSeekBar.setProgress((int)(volumeLevel*10));
	
				controlsLayout.setVisibility(View.VISIBLE);
				landscapeControls.setVisibility(View.GONE);
				
			}else{
				if(!audioActive){		
					brightnessSeekBar.setProgress((int)(volumeLevel*10));
	
					controlsLayout.setVisibility(View.GONE);
					landscapeControls.setVisibility(View.GONE);
				}
			}

				currentButtonLayout = (RelativeLayout) findViewById(R.id.buttonlayout);
				
			    dotLayout = (LinearLayout) findViewById(R.id.dotLayout);

				currentButtonLayout.setVisibility(View.VISIBLE);				
				iconLayout.setVisibility(View.VISIBLE);        
				bottomBar.setVisibility(View.VISIBLE);
				bottomControls.setVisibility(View.GONE);
				bottomLayout2.setVisibility(View.VISIBLE);
				iconAndSeekbarLayoutLandscape.setVisibility(View.GONE);
				bottomLayout3.setVisibility(View.GONE);
				viewPager.setVisibility(View.VISIBLE);
				controlBar.setVisibility(View.GONE);
				
				// without day data and without paging support, stay locked on the second page
				if(hasDayData == true || FunctionBitsUtil.supportsMultiplePages(cameraData.model_id) )
				{
					dotLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					viewPager.setCurrentItem(1);
					viewPager.getAdapter().notifyDataSetChanged();
					dotLayout.setVisibility(View.GONE);
					viewPager.setScrollble(false);
				}			
		}

		buttonSizePx = currentButtonLayout.getHeight();
  
	}


    /**
     * Managed dialogs by id: 1 new admin password, 2 login before an upgrade, 3 firmware upgrade
     * offer, 4 and 7 config upgrade offers, 5 upgrade progress, 6 reboot wait, 8 login for the
     * capability query, 12 recording hint. The wheel is dismissed first.
     */
    @Override
    public Dialog onCreateDialog(int id)
    {
        if(chartHelper != null && chartHelper.isShowing())
            chartHelper.dismiss();

        // Every dialog except the recording hint drops the playback track reference.
        if(id != 12)
            audioTrack = null;

        switch (id) {
        case 1:
            LayoutInflater factory = LayoutInflater.from(this);
            final View passwordEntryView = factory.inflate(R.layout.set_password_dialog, null);
            final EditText passwordEdit = (EditText) passwordEntryView.findViewById(R.id.set_ipcam_password);
            final EditText passwordEditConfirm = (EditText) passwordEntryView.findViewById(R.id.set_ipcam_password_confirm);
            return new AlertDialogiOSLike(this).setView(passwordEntryView).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                    // The password is trimmed and the confirmation is not. An empty password or
                    // one over 18 characters is refused. A match that differs from lastError
                    // starts AdminLoginTask. Otherwise (a mismatch, or the rejected password
                    // again) a fixed default password gets its own warning and anything else gets
                    // the mismatch message; every warning reopens this dialog.
                    adminPassword = passwordEdit.getText().toString().trim();
                    confirmPassword = passwordEditConfirm.getText().toString();
                    DialogBuilder dialogBuilder;
                    if(adminPassword.length() == 0) {
                        DialogBuilder.ButtonListener _onClickListener = (_dialog, _which) -> {
                            toggleKeyboard(LiveVideoActivity.this);
                            showDialog(1);
                        };
                        dialogBuilder = new DialogBuilder(LiveVideoActivity.this);
                        dialogBuilder.setMessage(R.string.admin_video_pw_not_empty);
                        AlertDialog.Builder builder = dialogBuilder.builder;
                        if(builder != null)
                            builder.setCancelable(false);
                        dialogBuilder.setButton(R.string.ok, _onClickListener);
                        dialogBuilder.create();
                        dialogBuilder.setTitle(R.string.warning);
                    }
                    else if(adminPassword.length() > 18 || confirmPassword.length() > 18) {
                        DialogBuilder.ButtonListener _onClickListener = (_dialog, _which) -> {
                            toggleKeyboard(LiveVideoActivity.this);
                            showDialog(1);
                        };
                        dialogBuilder = new DialogBuilder(LiveVideoActivity.this);
                        dialogBuilder.setMessage(R.string.admin_video_pw_too_long);
                        AlertDialog.Builder builder = dialogBuilder.builder;
                        if(builder != null)
                            builder.setCancelable(false);
                        dialogBuilder.setButton(R.string.ok, _onClickListener);
                        dialogBuilder.create();
                        dialogBuilder.setTitle(R.string.warning);
                    }
                    else {
                        if(adminPassword.equals(confirmPassword) && !adminPassword.equals(lastError)) {
                            new AdminLoginTask().execute(new String[]{ cameraData.camId });
                            ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                                    passwordEdit.getWindowToken(), 0);
                            return;
                        }
                        if(adminPassword.equals("ipcam")) {
                            DialogBuilder.ButtonListener _onClickListener = (_dialog, _which) -> {
                                toggleKeyboard(LiveVideoActivity.this);
                                showDialog(1);
                            };
                            dialogBuilder = new DialogBuilder(LiveVideoActivity.this);
                            dialogBuilder.setMessage(R.string.gen_please_change_password_to_something_other_tnan);
                            AlertDialog.Builder builder = dialogBuilder.builder;
                            if(builder != null)
                                builder.setCancelable(false);
                            dialogBuilder.setButton(R.string.ok, _onClickListener);
                            dialogBuilder.create();
                            dialogBuilder.setTitle(R.string.warning);
                        }
                        else {
                            adminPassword.equals("lorex");
                            DialogBuilder.ButtonListener _onClickListener = (_dialog, _which) -> {
                                toggleKeyboard(LiveVideoActivity.this);
                                showDialog(1);
                            };
                            dialogBuilder = new DialogBuilder(LiveVideoActivity.this);
                            dialogBuilder.setMessage(R.string.admin_login_pwConfirm_error);
                            AlertDialog.Builder builder = dialogBuilder.builder;
                            if(builder != null)
                                builder.setCancelable(false);
                            dialogBuilder.setButton(R.string.ok, _onClickListener);
                            dialogBuilder.create();
                            dialogBuilder.setTitle(R.string.warning);
                        }

                    }

                    dialogBuilder.hideCancelButton();
                    try {
                        dialogBuilder.show();
                    } catch (Exception e) {}

                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            passwordEdit.getWindowToken(), 0);
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                // Cancel leaves live view.
                public void onClick(DialogInterface dialog, int whichButton)
                {
                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            passwordEdit.getWindowToken(), 0);
                    System.runFinalization();
                    Runtime.getRuntime().gc();
                    System.gc();
                    finish();
                }
            }).create();

        case 2:
            factory = LayoutInflater.from(this);
            final View dialogView = factory.inflate(R.layout.authentication_dialog, null);
            final EditText usernameEdit = (EditText) dialogView.findViewById(R.id.username_edit);
            final EditText passEdit = (EditText) dialogView.findViewById(R.id.password_edit);
            return new AlertDialogiOSLike(this).setTitle(R.string.authentication).setView(dialogView).setCancelable(false).setPositiveButton(
                    R.string.ok , (_dialog, _which) -> {
                        // An account is required before the upgrade request goes out. The progress
                        // dialog then opens and upgradeHandler starts polling.
                        credentials[0] = usernameEdit.getText().toString();
                        credentials[1] = passEdit.getText().toString();

                        if(!credentials[0].equals("")){
                            new UpgradeRequestTask().execute(new String[]{ cameraData.camId });
                            showDialog(5);
                            currentIndex = upgradeProgress;
                            progressDialog.setProgress(0);
                            uiHandler2.sendEmptyMessage(0);
                        }
                        else {
                            DialogBuilder.ButtonListener _onClickListener = (_dialog1, _which1) -> showDialog(2);
                            DialogBuilder dialogBuilder = new DialogBuilder(this);
                            dialogBuilder.setMessage(R.string.authnotnull);
                            AlertDialog.Builder builder = dialogBuilder.builder;
                            if(builder != null)
                                builder.setCancelable(false);
                            dialogBuilder.setButton(R.string.ok, _onClickListener);
                            dialogBuilder.create();
                            dialogBuilder.setTitle(R.string.warning);
                            dialogBuilder.hideCancelButton();
                            try {
                                dialogBuilder.show();
                            } catch (Exception e) {}
                        }

                        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                                usernameEdit.getWindowToken(), 0);
                    }
            ).setNegativeButton(R.string.cancel, (_dialog, _which) -> {
                System.runFinalization();
                Runtime.getRuntime().gc();
                System.gc();
                finish();
            }).create();

        case 3:
            String prompt = "";
            // Firmware offer text: the version comes from configList's kind when isPaused is true,
            // otherwise from cameras' alias.
            if(isPaused) {
                prompt = getResources().getString(R.string.lvideo_for_gen_fm_need_upgrade) + " v.0" + configList.get(
                        selectedIndex).kind + " " + getResources().getString(R.string.lvideo_for_gen_upgrade_msg);
                int kind = configList.get(selectedIndex).kind;
            }
            else {
                prompt = getResources().getString(R.string.lvideo_for_gen_fm_need_upgrade) + " v." + cameras.get(
                        selectedIndex).alias + " " + getResources().getString(R.string.lvideo_for_gen_upgrade_msg);
                Integer.valueOf(cameras.get(selectedIndex).alias).intValue();
            }
            TextView text = new TextView(this);
            text.setText(prompt);
            text.setTextColor(Color.BLACK);
            text.setTextSize(20);
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            return new AlertDialogiOSLike(this).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.firmware_upgrade).setMessage(
                    prompt).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton)
                {
                    // Without an admin account the login dialog (2) comes first; otherwise the
                    // upgrade starts and is polled.
                    if(cameraData.admin_account == null) {
                        showDialog(2);
                    }
                    else {
                        new UpgradeRequestTask().execute(new String[]{ cameraData.camId });

                        showDialog(5);
                        currentIndex = upgradeProgress;
                        progressDialog.setProgress(0);
                        uiHandler2.sendEmptyMessage(0);
                    }
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton)
                {
                    // Declining keeps the live session.
                    finishing = false;
                    disconnected = false;
                    NewHomeListPage.networkCheckEnabled = false;
                }
            }).create();

        case 4:
            return new AlertDialogiOSLike(this).setIcon(R.drawable.alert_dialog_icon).setCancelable(false).setTitle(
                    getString(R.string.lvideo_for_gen_config_need_upgrade) + " v." + cameras.get(selectedIndex).path +
                            " " + getString(R.string.lvideo_for_gen_upgrade_msg)).setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int whichButton)
                                        {
                                            if(cameraData.admin_account == null) {
                                                showDialog(2);
                                            }
                                            else {
                                                new UpgradeRequestTask().execute(new String[]{ cameraData.camId });
                                                showDialog(5);
                                                currentIndex = upgradeProgress;
                                                progressDialog.setProgress(0);
                                                uiHandler2.sendEmptyMessage(0);
                                            }
                                            upgradeFlag = 1;
                                        }
                                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int whichButton)
                                        {
                                            disconnected = false;
                                            NewHomeListPage.resumeFlag = false;
                                        }
                                    }).create();

        case 5:
            progressDialog = new ProgressDialog(this, android.support.design.R.style.Theme_AppCompat_Light_Dialog_Alert);
            progressDialog.setCancelable(false);
            progressDialog.setTitle(R.string.upgrade_in_progress_please_do_not_close);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            return progressDialog;

        case 6:
            // Reboot wait: the screen closes 45 s after this dialog is created.
            upgradeDialog = new ProgressDialog(LiveVideoActivity.this, android.support.design.R.style.Theme_AppCompat_Light_Dialog_Alert);
            upgradeDialog.setCancelable(false);
            upgradeDialog.setMessage(getString(R.string.admin_reboot));

            new Handler().postDelayed(new Runnable() {

                public void run()
                {
                    upgradeDialog.dismiss();
                    finishing = true;
                    disconnected = true;
                    ViewHelper.runGarbageCollection();
                    finish();
                }
            }, 45000);
            return upgradeDialog;

        case 7:
            return new AlertDialogiOSLike(this).setIcon(R.drawable.alert_dialog_icon).setCancelable(false).setTitle(
                    getString(R.string.lvideo_for_gen_config_need_upgrade) + " v." + configList.get(selectedIndex).path +
                            " " + getString(R.string.lvideo_for_gen_upgrade_msg)).setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int whichButton)
                                        {
                                            if(cameraData.admin_account == null) {
                                                showDialog(2);
                                            }
                                            else {
                                                new UpgradeRequestTask().execute(new String[]{ cameraData.camId });
                                                showDialog(5);
                                                currentIndex = upgradeProgress;
                                                progressDialog.setProgress(0);
                                                uiHandler2.sendEmptyMessage(0);
                                            }
                                            upgradeFlag = 1;
                                        }
                                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int whichButton)
                                        {
                                            disconnected = false;
                                            NewHomeListPage.resumeFlag = false;
                                        }
                                    }).create();

        case 8:

            factory = LayoutInflater.from(this);
            final View dialogView2 = factory.inflate(R.layout.authentication_dialog, null);
            final EditText usernameEdit2 = (EditText) dialogView2.findViewById(R.id.username_edit);
            final EditText passEdit2 = (EditText) dialogView2.findViewById(R.id.password_edit);
            return new AlertDialogiOSLike(this).setTitle(R.string.authentication).setView(
                    dialogView2).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Unlike dialog 2, the text is passed through
                            // LogUtils.encodeTextBytes, which may return null. The null check
                            // below covers that case.
                            credentials[0] = LogUtils.encodeTextBytes(usernameEdit2);
                            credentials[1] = LogUtils.encodeTextBytes(passEdit2);

                            if(cameraData != null) {
                                // An empty account shows an error message, and its OK reopens this
                                // dialog.
                                if(credentials[0] != null && !credentials[0].equals("")){
                                    new CapabilityQueryTask().execute(new String[]{ cameraData.camId });
                                }
                                else {
                                    DialogBuilder.ButtonListener _onClickListener = (_dialog, _which) -> showDialog(8);
                                    DialogBuilder dialogBuilder = new DialogBuilder(LiveVideoActivity.this);
                                    dialogBuilder.setMessage(R.string.authnotnull);
                                    AlertDialog.Builder builder = dialogBuilder.builder;
                                    if(builder != null)
                                        builder.setCancelable(false);
                                    dialogBuilder.setButton(R.string.ok, _onClickListener);
                                    dialogBuilder.create();
                                    dialogBuilder.setTitle(R.string.error);
                                    dialogBuilder.hideCancelButton();
                                    try {
                                        dialogBuilder.show();
                                    } catch (Exception e) {}
                                }
                            }
                            ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(usernameEdit2.getWindowToken(), 0);
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(usernameEdit2.getWindowToken(), 0);
                        }
                    }).create();

        case 12:
            // Recording hint with a checkbox that stops it from being shown again.
            LayoutInflater factory2 = LayoutInflater.from(this);
            final View dialogView3 = factory2.inflate(R.layout.show_video_local_dialog, null);
            final CheckBox checkBox = (CheckBox) dialogView3.findViewById(R.id.no_show_dialog);
            TextView mTextView = (TextView) dialogView3.findViewById(R.id.player_1);
            new ImageSpan(this, R.drawable.btn_playback);
            SpannableString spanString = new SpannableString(getResources().getString(R.string.mcamview2_show_video_local_dialog));
            mTextView.setText(spanString);

            return new AlertDialogiOSLike(this).setView(dialogView3).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface btn, int whichButton)
                {
                    if(checkBox.isChecked())
                        FontLoader.setNoShowDialog(LiveVideoActivity.this);
                }
            }).setCancelable(false).create();

        default:
            break;
        }

        return null;
    }


    /**
     * Releases the controller, stops the receiver and the refresh loop through disconnected,
     * unregisters the network receiver, clears uiHandler's messages and closes udpSocket2.
     */
    @Override
    public void onDestroy()
    {
        if(playerController != null)
            playerController.release();

        disconnected = true;
        if (networkReceiver != null)
            this.unregisterReceiver(networkReceiver);
        if (uiHandler != null)
            uiHandler.removeCallbacksAndMessages(null);

        if(chartHelper != null) {
            if(!chartHelper.isShowing())
                chartHelper.dismiss();
            chartHelper = null;
        }

        if(udpSocket2 != null) {
            if(udpSocket2.isConnected())
                udpSocket2.disconnect();
            if(!udpSocket2.isClosed())
                udpSocket2.close();
            udpSocket2 = null;
        }
        super.onDestroy();
    }



    /**
     * Menu is swallowed. Home and power upload the icon and then leave live view through
     * stopStream.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        }
        else if(keyCode == KeyEvent.KEYCODE_HOME || (keyCode == KeyEvent.KEYCODE_POWER)) {
            uploadCameraIcon();
            stopStream();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPageScrolled(int i, float v, int i2) {}

    @Override
    public void onPageScrollStateChanged(int i) {}


    /**
     * A pager swipe moves the lit dot and records the page.
     */
    @Override
    public void onPageSelected(int i) 
    {
        String message = "onpageselected = " + i;
        setDotIndicator(i);
        currentPage = i;

    }

    /**
     * A landscape orientation request still in force is turned back into portrait when pausing.
     */
    @Override
    public void onPause()
    {
        if(!captureButton.isClickable()) {
            disconnectButtonLandscape.isClickable();
        }
        if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onPause();
    }


    /**
     * Restarts the one-second refresh, removing any pending run first so that only one loop
     * exists. buttonSizePx becomes 70 dp, for example 140 px at density 2.
     */
    @Override
    public void onResume()
    {
        delayHandler.removeCallbacks(delayedTask);
        delayHandler.postDelayed(delayedTask, 1000);
        buttonSizePx = (int) (70   * getResources().getDisplayMetrics().density);
        super.onResume();
    }


    /**
     * Custom touch handling for panning and pinch-zooming the native GL view. state is 1 after one
     * finger goes down, 2 during a pinch and 0 after a lift. While isMaximized is true every event
     * is consumed here; otherwise gestureDetector gets the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        DataPoint touchEvent = DataPoint.wrap(motionEvent);

        switch (touchEvent.getAction() & 0xff) {

            //Touch screen pressed
            case MotionEvent.ACTION_DOWN:
                long timestamp = System.currentTimeMillis();
                originX = touchEvent.getX();
                downY = touchEvent.getY();
                float originX2 = originX;
                state = 1;
                String touchSummary1 = String.format("ACTION_DOWN-- e1 = (%f, %f), onFling()",
                        originX2, downY);
                break;
            //Gesture is completed and finger is lifted off the screen
            case MotionEvent.ACTION_UP:

                // Lifting the finger at zoom step 0 ends maximized mode.
                if (true == isMaximized && loopCount <= 0) {
                    isMaximized = false;
                }
                state = 0;
                upX = touchEvent.getX();
                upY = touchEvent.getY();

                String touchSummary2 = String.format("ACTION_UP-- e1 = (%f, %f); e3 = (%f, %f), onFling()",
                        originX, downY, upX, upY);

                // a tap without real movement toggles the landscape controls
                if (upX - originX <= 10.0F
                        && upX - originX >= -10.0F
                        && upY - downY <= 10.0F
                        && upY - downY >= -10.0F) {
                    int config = getResources().getConfiguration().orientation;
                    if (Configuration.ORIENTATION_LANDSCAPE == config) {
                        int visible = bottomControls.getVisibility();
                        if (View.INVISIBLE == visible || View.GONE == visible) {
                            iconAndSeekbarLayoutLandscape.setVisibility(View.VISIBLE);
                            bottomControls.setVisibility(View.VISIBLE);
                        } else {
                            iconAndSeekbarLayoutLandscape.setVisibility(View.INVISIBLE);
                            bottomControls.setVisibility(View.INVISIBLE);
                        }
                    }


                    ViewHelper.newBuilderFrom("not change event  x = ").append(Float.toString(upX - originX)).append(
                            "  y =").append(Float.toString(upY - downY)).toString();
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                state = 0;
                String touchSummary3 = String.format("ACTION_POINTER_UP-- e1 = (%f, %f), onFling()",
                        originX, downY);
                break;


            // gesture is in progress
            case MotionEvent.ACTION_MOVE:
                float touchSpacing = 0;
                try {
                    touchSpacing = spacing(touchEvent);
                } catch (ClassCastException e) {
                }
                //Finger is still moving across the screen
                if (1 == state && true == isMaximized) {
                    // A one-finger drag while maximized pans the picture. Touches that start in
                    // the title bar or outside the rendered picture (xShift to xShift +
                    // renderedWidth) are ignored, as are moves smaller than minDeltaX and
                    // minDeltaY.
                    String touchSummary = ViewHelper.newBuilderFrom("titleBarHeight = ").append(titleBarHeight).toString();
                    if (downY < titleBarHeight) {
                        String touchSummary5 = String.format("e1_y %f < titleBarHeight %d, ignore!",
                                downY,
                                Integer.valueOf(titleBarHeight));
                        return false;
                    } else if (originX < xShift) {
                        String touchSummary6 = String.format("e1_x %f < x_shift %f, ignore",
                                originX, xShift);
                        return false;
                    } else if (originX > renderedWidth + xShift) {
                        String touchSummary7 = String.format("e1_x %f > x_shift %f + rendered_width %f, ignore",
                                originX,
                                xShift,
                                renderedWidth);
                        return false;
                    }


                    // check for a movement gesture
                    float minDistance;

                    targetX = touchEvent.getX();
                    targetY = touchEvent.getY();
                    deltaX = targetX - originX;
                    deltaY = targetY - downY;
                    absDeltaX = Math.abs(deltaX);
                    absDeltaY = Math.abs(deltaY);
                    if (absDeltaX < minDeltaX && absDeltaY < minDeltaY) {
                        // excluding a small gesture
                        return false;
                    }

                    gestureCode = 5;
                    panActive = 1;

                    // The distance is divided by the zoom factor and negated for rightward and
                    // downward drags, so 60 px to the right at step 2 moves -30. The origin then
                    // follows the finger, so each move is incremental.
                    if (absDeltaX >= absDeltaY) {
                        // left or right gesture move
                        minDistance = absDeltaX / ZOOM_STEPS[loopCount];
                        if (0 < deltaX) {
                            // finger moves towards right
                            gestureCode = 8;
                            minDistance*=-1;
                        } else {
                            // finger moves towards left
                            gestureCode = 9;
                        }
                        NativeGSSc.native_gl_move(minDistance, 0);

                    } else {
                        // up or down gesture move
                        minDistance = absDeltaY / ZOOM_STEPS[loopCount];
                        if (0 < deltaY) {
                            gestureCode = 6; // finger moves down
                            minDistance*=-1;
                        } else {
                            gestureCode = 7; // finger moves up
                        }
                        NativeGSSc.native_gl_move(0, minDistance);
                    }
                    originX = targetX;
                    downY = targetY;

                } else {
                    //User is doing a pinch gesture to zoom in or out
                    if (2 == state) {
                        // enlarge or narrow
                        if (touchSpacing >= pinchSpacing) {
                            // zoom in
                            if (1 != lastSpeed) {
                                // Each 30-pixel change in finger spacing steps the zoom by one,
                                // kept within 0 to 8. With lastSpeed 1 the camera gets a zoom
                                // command instead.
                                float horizontalSize = touchSpacing - pinchSpacing;
                                if (30f < horizontalSize) { // threshold
                                    loopCount++;
                                    zoomedIn = true;
                                    isInitialized = false;
                                    if (loopCount > 8) {
                                        loopCount = 8;
                                    }
                                    isMaximized = true;
                                    pinchSpacing = touchSpacing;
                                }
                            } else {
                                zoomCommand = 1;
                                sendCommand(zoomCommand);
                            }


                        } else {
                            // zoom out
                            if (1 != lastSpeed) {
                                float horizontalSize = pinchSpacing - touchSpacing;
                                if (30f < horizontalSize) { // threshold
                                    loopCount--;
                                    isInitialized = false;
                                    // The first zoom-out after zooming in sets isInitialized, so
                                    // that step does not reach native_gl_scale.
                                    if (true == zoomedIn) {
                                        isInitialized = true;
                                    }
                                    zoomedIn = false;
                                    if (loopCount < 0) {
                                        loopCount = 0;
                                    }
                                    pinchSpacing = touchSpacing;
                                }
                            } else {
                                zoomCommand = 0;
                                sendCommand(zoomCommand);
                            }
                        }

                        // Applies the new factor; for example, a 40-pixel widening from step 0
                        // moves to step 1 and scale 1.5.
                        if (false == isInitialized) {
                            NativeGSSc.native_gl_scale(ZOOM_STEPS[loopCount]);
                        }
                    } else {
                        targetX = touchEvent.getX();
                        targetY = touchEvent.getY();
                    }
                }

                String touchSummary = String.format("ACTION_MOVE-- e1 = (%f, %f); e2 = (%f, %f), onFling()",
                        originX, downY, targetX, targetY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //The system has detected another finger, remember its spacing
                // as preparation for a zoom
                try {
                    // Two fingers more than 10 px apart start a pinch.
                    pinchSpacing = spacing(touchEvent);
                } catch (ClassCastException e) {
                }
                if (pinchSpacing > 10f) {
                    state = 2;  // enlarge or narrow
                    isMaximized = true;
                }

                String touchSummary4 = String.format("ACTION_POINTER_DOWN-- e1 = (%f, %f), onFling()",
                        originX, downY);
                break;
            default:
                break;
        }

        // pass the event to the gesture detector unless panning or zooming
        if(!isMaximized){
            if (gestureDetector.onTouchEvent(motionEvent)) {
                return true;
            }
            return false;

        }
        return true;
    }



    /**
     * Uploads the camera icon from the camera's path when the camera's flag
     * asks for it and the connection is up.
     */
    public void uploadCameraIcon() {
        if (1 == cameraData.updateIcon && connected) {
            String camIconUrl = ViewHelper.appendTwoStringsBuild(new StringBuilder(), cameraData.path, "/camIcon.jpg");
            videoPlayer.saveJpegSnapshot(camIconUrl);
        }
    }


    /**
     * Adds page 2 and binds its text views. setupDots must run after this so that it sees both
     * pages.
     */
    public void setupViews() {

        pageViews.add(page2View);
        currentPageView = pageViews.get(1);
        viewPager.getAdapter().notifyDataSetChanged();

        bitrateText = (TextView) currentPageView.findViewById(com.prolink2u.mLiveView.R.id.videoFps_liveVideo);
        dateText = (TextView) currentPageView.findViewById(com.prolink2u.mLiveView.R.id.panTiltSupport_liveVideo);
        resolutionText = (TextView) currentPageView.findViewById(com.prolink2u.mLiveView.R.id.resolution_liveVideo);
        resolutionText.setText(this.getString(com.prolink2u.mLiveView.R.string.resolution)+" : ");

        fontFace = FontLoader.loadTypeface(getAssets());

        setupDots();
    }


    /**
     * Records 8 kHz mono 16-bit audio using the buffer size the mic button computed, then sets
     * audioActive and starts sendAudioLoop on its own thread. Errors are ignored.
     */
    public final void startAudioRecording() {
        try {
            audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, audioBufferSize);
            audioRecorder.startRecording();
            audioActive = true;
            audioThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    LiveVideoActivity.sendAudioLoopFor(LiveVideoActivity.this);
                }
            }, "AudioRecorder Thread");
            audioThread.start();
        } catch (Exception e) {
        }
    }


    /**
     * Stops the refresh loop and sends the unsubscribe request for this camera.
     */
    public final void startStreamTask() {
        Handler delayHandler = this.delayHandler;
        if (null != delayHandler) {
            delayHandler.removeCallbacks(delayedTask);
        }
        new CameraUnsubscriber().execute(cameraData);
    }


    public final void doNothing() {}


    /**
     * Talk-back loop. It reads 1600 bytes (800 samples, 100 ms at 8 kHz), encodes them into 800
     * bytes at offset 11, and sends 814-byte packets to the local service until audioActive is
     * cleared. The length bytes 0x03 0x2A are 810, which is 814 - 4.
     */
    public final void sendAudioLoop() {
        byte[] recordBuffer = new byte[1600]; // raw PCM samples
        byte[] OPUSBuffer = new byte[800]; // encoded audio frame
        byte[] sendBuffer = new byte[814];  // 11-byte header, 800-byte payload, 3-byte trailer

        // fixed packet header and trailer
        sendBuffer[0] = (byte) 0xAB;
        sendBuffer[1] = (byte) 0xCD;
        sendBuffer[2] = (byte) 0x03;
        sendBuffer[3] = (byte) 0x2A;
        sendBuffer[4] = (byte) 0x01;
        sendBuffer[5] = (byte) 0x90;
        sendBuffer[6] = (byte) 0x01;
        sendBuffer[7] = (byte) 0x01;
        sendBuffer[8] = (byte) 0x00;
        sendBuffer[9] = (byte) 0xB2;
        sendBuffer[10] = (byte) 0x20;
        sendBuffer[811] = (byte) 0xFE;
        sendBuffer[812] = (byte) 0x00;
        sendBuffer[813] = (byte) 0x00;


        InetAddress address;
        try {
            address = InetAddress.getByName("127.0.0.1");
        } catch (UnknownHostException uhe) {
            ViewHelper.appendUnknownHost(uhe, ViewHelper.newBuilderFrom("UnknownHostException, uhe = "));
            address = null;
        }

        while (audioActive) {
            // read returns -3 (AudioRecord.ERROR_INVALID_OPERATION) when the recorder cannot be
            // read; that buffer is then not sent.
            int recordOK = audioRecorder.read(recordBuffer, 0, 1600);
            if (recordOK != -3) { // skip failed reads

                if(false==isLocked) {
                    // Encoding and sending use udpSocket2; a send error is logged and the loop
                    // continues.
                    AudioEncoder.encode(recordBuffer, 0, OPUSBuffer, 0, 1600, encodeMode);
                    System.arraycopy(OPUSBuffer, 0, sendBuffer, 11, 800);

                    DatagramPacket packet = new DatagramPacket(sendBuffer, 814, address, 6037);

                    try {
                        udpSocket2.send(packet);
                    } catch (NullPointerException n) {
                        ViewHelper.newBuilderFrom("NullPointerException, n = ").append(n.toString()).toString();
                    } catch (IOException ie) {
                        ViewHelper.newBuilderFrom("IOException, ie = ").append(ie.toString()).toString();
                    }
                }
            }
        }
    }


	/**
	 * background task, try to login with admin password.
	 */
	public class AdminLoginTask extends AsyncTask<String, Void, byte[]> {
		public boolean cancelled = false;
		public final LiveVideoActivity activity = LiveVideoActivity.this;

		/**
		 * Sends the new-password login to the local service and returns the reply, or null after a
		 * 10 s timeout or an error. The legacy packet is always built, but it is sent only when
		 * the camera lacks the new login protocol; otherwise LoginPacketBuilder's packet is sent.
		 */
		@Override
		public byte[] doInBackground(String... params) {
			String camId = params[0];
			final int port = 6037;

			DatagramSocket client = null;
			String ls = null;

			try {
				try {
					client = new DatagramSocket();
					client.setSoTimeout(P2P_ACK_TIMEOUT);
				} catch (SocketException se) {
					ls = "SocketException = " + se.toString();
					return null;
				}

				// Exactly the first nine ASCII characters of the camera id are copied, so the id
				// must have at least nine.
				byte[] id_bytes = EncodingUtils.getAsciiBytes(camId);
				byte[] admin_bytes = EncodingUtils.getAsciiBytes(credentials[0]);
				byte[] pwd_bytes = EncodingUtils.getAsciiBytes(credentials[1]);
				byte[] strWebToken = EncodingUtils.getAsciiBytes(Base64Util.encode(adminPassword.getBytes()));
				int tlen = admin_bytes.length, plen = pwd_bytes.length, slen = strWebToken.length;
				// The indices below assume the array holds the 31 fixed bytes plus the three
				// strings. packet[2] is 0, so only the low byte carries the length.
				int len = LogUtils.sumFourInts(tlen, 31, plen, slen);
				byte[] packet = new byte[len];

				// packet header
				packet[0] = (byte) 0xAB; // first 0xAB is a magic id
				packet[1] = (byte) 0xCD; // 2nd 0xCD is a magic id
				packet[2] = (byte) 0;       // 3rd & 4th bytes is the length
				packet[3] = (byte) (len - 4);// excluding magic id & len

				// message header
				packet[4] = 0x01;
				packet[5] = (byte) 0x7e;            // set admin login info request
				packet[6] = 0x01;
				packet[7] = 0x01;
				packet[8] = 0x01;
				packet[9] = 0x02;
				packet[10] = (byte) 0x0a;
				packet[11] = id_bytes[0];
				packet[12] = id_bytes[1];
				packet[13] = id_bytes[2];
				packet[14] = id_bytes[3];
				packet[15] = id_bytes[4];
				packet[16] = id_bytes[5];
				packet[17] = id_bytes[6];
				packet[18] = id_bytes[7];
				packet[19] = id_bytes[8];

				// admin name
				packet[20] = 0x00;
				packet[21] = 0x0e;
				packet[22] = (byte) (admin_bytes.length + 1); 	// length including terminating zero
				for (int i = 0; i < admin_bytes.length; i++) packet[23 + i] = admin_bytes[i];
				packet[23 + admin_bytes.length] = 0;   // terminating zero

				// admin password
				packet[24 + admin_bytes.length] = 0x0f;
				packet[25 + admin_bytes.length] = (byte) (pwd_bytes.length + 1);  // length including terminating zero
				for (int i = 0; i < pwd_bytes.length; i++)
					packet[26 + admin_bytes.length + i] = pwd_bytes[i];
				packet[26 + tlen + plen] = 0; // terminating zero

				// encoded admin password
				packet[27 + tlen + plen] = 0x03;
				packet[28 + tlen + plen] = (byte) (strWebToken.length + 1);

				for (int i = 0; i < strWebToken.length; i++)
					packet[LogUtils.sumFourInts(tlen, 29, plen, i)] = strWebToken[i];

				packet[LogUtils.sumFourInts(tlen, 29, plen, slen)] = 0;         // trailing zero
				packet[LogUtils.sumFourInts(tlen, 30, plen, slen)] = (byte) 0xfe;

				try {
					byte[] loginPacket = LoginPacketBuilder.build(cameraData.camId, credentials[0], credentials[1],
							adminPassword == null ? "" : adminPassword);
					String ip = "127.0.0.1";

					InetAddress addr = InetAddress.getByName(ip);
					DatagramPacket out_packet;
					if (FunctionBitsUtil.hasNewLoginProtocol(cameraData)) {
						out_packet = new DatagramPacket(loginPacket, loginPacket.length, addr, port);
					} else {
						out_packet = new DatagramPacket(packet, packet.length, addr, port);
					}

					client.send(out_packet);
					byte[] buf = new byte[1514];
					DatagramPacket in_packet = new DatagramPacket(buf, buf.length);

					client.receive(in_packet);
					return buf;
				} catch (InterruptedIOException se) {
				} catch (UnknownHostException uhe) {
					ls = "UnknownHostException, uhe = " + uhe.toString();
				} catch (IOException ie) {
					ls = "IOException, ie = " + ie.toString();
				}
				return null;
			} finally {
				// the socket is closed on every path, also when building the packet fails
				if (null != client) client.close();
			}
		}

		@Override
		public void onPreExecute() {

			try {
				if (chartHelper != null && !chartHelper.isShowing())
					chartHelper.show();
			} catch (NullPointerException n) {
				n.toString();
			} catch (IllegalArgumentException n) {
				n.toString();
			} catch (WindowManager.BadTokenException n) {
				n.toString();
			}
		}

		/**
		 * A null reply is retried while connectionRetries is above 0; after that a failure dialog
		 * appears whose OK finishes. A reply of type 0x7f succeeds when tag 9 is 0; otherwise tag
		 * 10's reason applies.
		 */
		@Override
		public void onPostExecute(byte[] pkt) {

			int errId = 0;
			byte responseCode = 1;
			byte failedReason = 1;
			byte modelId = 0;

			if (cancelled) return;

			if (pkt == null) {

				DialogBuilder.DialogClickListener lst = (dialog, which) -> {
					LogUtils.runGarbageCollection();

					finish();
				};

				DialogBuilder builder = new DialogBuilder(LiveVideoActivity.this);
				builder.setTitle(R.string.null_string);

				if (builder.alertBuilder != null)
					builder.alertBuilder.setCancelable(false);

				builder.setPositiveButton(R.string.ok, lst);
				builder.hideCancelButton();
				builder.setMessage(R.string.settings_updated_failed);
				builder.create();

				if (connectionRetries > 0) {
					new AdminLoginTask().execute(cameraData.camId);

					LogUtils.newBuilder("resend count = ").append(connectionRetries).toString();
					connectionRetries--;
				} else {

					try {
						if (chartHelper.isShowing())
							chartHelper.dismiss();
					} catch (WindowManager.BadTokenException e) {
						String s = "BadTokenException" + e;
						return;
					}

					try {
						builder.show();
					} catch (Exception e) {
					}

				}
				return;
			}

			int magic0 = (pkt[0] & 0xff);
			int magic1 = (pkt[1] & 0xff);
			int fmt_ver = (pkt[4] & 0xff);
			int msg_type = (pkt[5] & 0xff);
			// Both length bytes are masked, as Java bytes are signed.
			int len = ((pkt[2] & 0xFF) << 8) + (pkt[3] & 0xFF);
			if (magic0 != 0xAB || magic1 != 0xCD) {
				errId = -1;
				String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
			} else if (1 != fmt_ver) {
				errId = -2;
				String.format("message format version %d incorrect", pkt[4]);
			} else if (0x7f != msg_type) {
				errId = -3;
				String.format("message type %d isn't GSS_MSG_SET_ADMIN_LOGIN_INFO_REP(%d)", pkt[5], 0x7f);
			} else {
				// each tag has the format of: {TAG, TAG_LEN, TAG_VAL}
				for (int i = 6; i < len && i + 2 < pkt.length; ) {
					switch (pkt[i]) {
						case 0x01:
							break;
						case 0x28:        // model id
							modelId = pkt[i + 2];
							break;
						case 0x09:        // response code
							responseCode = pkt[i + 2];
							break;
						case 0x0a:        // failed reason
							failedReason = pkt[i + 2];
							break;
						default:
							String.format("unknown variable 0x%x", pkt[i]);
							break;
					}
					int next = LogUtils.sumCodedByte(pkt[i + 1], 2, i);
					if (next <= i)
						break;
					i = next;
				}
				if (0 == responseCode) {
					String.format("Play success! modelID = %d", modelId);
				} else {
					errId = failedReason;
					String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
				}
			}

			// On success the credentials are kept according to save_admin, the new password is
			// stored Base64-encoded, and the result is tagged change_default. The stream is then
			// stopped and the screen closed, 500 ms later if a recording stop was sent.
			if (errId == 0) //success
			{
				if (chartHelper.isShowing())
					chartHelper.dismiss();

				if (1 == cameraData.save_admin) {
					cameraData.save_account = credentials[0];
					cameraData.save_password = credentials[1];
				} else {
					cameraData.save_account = "";
					cameraData.save_password = "";
				}

				cameraData.password = Base64Util.encode(adminPassword.getBytes());

				resultBundle = new Bundle();
				launchIntent = new Intent();
				resultBundle.putSerializable("CameraData", cameraData);
				resultBundle.putString("change_default", "change_default");

				resultBundle.putSerializable("width", videoWidth);
				resultBundle.putSerializable("height", videoHeight);

				launchIntent.putExtras(resultBundle);
				setResult(pendingRequest, launchIntent);

				// An active recording is stopped first, and the start and finish are delayed by
				// 500 ms.
				if (1 == recordState) {
					recordState = 0;
					camFilePath = getFileStreamPath(cameraData.camId).toString();
					new RecordCommandTask().execute(cameraData.camId);
					closeAfterDelay = true;
				}

				if (audioActive) {
					LiveVideoActivity.stopRecording();
				}

				if (closeAfterDelay)
					new Handler().postDelayed(LiveVideoActivity.this::startStreamTask, 500L);
				else
					startStreamTask();

				LogUtils.runGarbageCollection();

				if (closeAfterDelay)
					new Handler().postDelayed(new FinishActivityRunnable(this), 500L);
				else
					LiveVideoActivity.this.finish();
			} else { //fail
				// Maps failure codes to messages. Code 1 also sets pendingRequest to -2, and code
				// 26 clears the typed credentials. The dialog's OK finishes.
				int errorId = R.string.setsettings_set_video_settings_failed;
				switch (errId) {
					case 1:
						errorId = R.string.lvideo_password_error;
						pendingRequest = -2;
						break;
					case 2:
						errorId = R.string.lvideo_user_full;
						break;
					case 3:
						errorId = R.string.lvideo_subcamera_offline;
						break;
					case 4:
						errorId = R.string.settings_updated_failed;
						break;
					case 5:
						errorId = R.string.get_settings_failed;
						break;
					case 7:
						errorId = R.string.lvideo_reject;
						break;
					case 8:
						errorId = R.string.error;
						break;
					case 15:
						errorId = R.string.lvideo_access_denied;
						break;
					case 26:
						credentials[0] = null;
						credentials[1] = null;
						break;
				}

				LogUtils.concat("Faield reason = ", errId, ". errId = ", errorId);

				if (!isFinishing() && chartHelper.isShowing()) {
					chartHelper.dismiss();
				}

				showMessageDialogFor(LiveVideoActivity.this, getResources().getString(errorId));
			}
		}
	}



	// sends a play request to the local service and reads frame rate and mic state from the reply
	public class PlayRequestTask2 extends AsyncTask<String, Void, byte[]> {
		@Override
		public byte[] doInBackground(String... params) {
			String camId = params[0];
			final int port = 6037;

			// A 25-byte request of type 0x0b (length 21 = 25 - 4) with the nine-byte camera id at
			// indexes 11 to 19; the reply is awaited for up to 25 s.
			byte[] packet = {(byte) 0xAB, (byte) 0xCD, (byte) 0, (byte) 21, 1,
					0x0b, 1, 1, 7, 2, (byte) 0x0a, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 1, 0x00, (byte) 0xfe};

			DatagramSocket client;
			DatagramPacket out_packet;

			try {
				client = new DatagramSocket();
				client.setSoTimeout(P2P_REQ_TIMEOUT);

				byte[] id_bytes = EncodingUtils.getAsciiBytes(camId);
				packet[11] = id_bytes[0];
				packet[12] = id_bytes[1];
				packet[13] = id_bytes[2];
				packet[14] = id_bytes[3];
				packet[15] = id_bytes[4];
				packet[16] = id_bytes[5];
				packet[17] = id_bytes[6];
				packet[18] = id_bytes[7];
				packet[19] = id_bytes[8];

				try {
					String ip = "127.0.0.1";
					InetAddress addr = InetAddress.getByName(ip);
					out_packet = new DatagramPacket(packet, packet.length, addr, port);
				} catch (UnknownHostException uhe) {
					String ls = "UnknownHostException, uhe = " + uhe.toString();
					return null;
				}
			} catch (SocketException se) {
				LogUtils.appendError(se, LogUtils.newBuilder("SocketException = "));
				return null;
			}

			try {
				client.send(out_packet);

				byte[] buf = new byte[1514];
				DatagramPacket in_packet = new DatagramPacket(buf, buf.length);
				client.receive(in_packet);
				client.close();
				return buf;

			} catch (InterruptedIOException se) {
				return null;
			} catch (IOException ie) {
				String ls = "IOException, ie = " + ie.toString();
				return null;
			}
		}

		/**
		 * Accepts a reply of type 0x0C. On success, VideoSettings supplies the frame rate that
		 * delayedTask compares against and the mic state.
		 */
		@Override
		public void onPostExecute(byte[] pkt) {

			int errId = 0;    // 0: success
			byte responseCode = 1;
			byte failedReason = 1;
			byte modelId = 0;

			if (pkt == null)
				return;

			int magic0 = (pkt[0] & 0xff);
			int magic1 = (pkt[1] & 0xff);
			int fmt_ver = (pkt[4] & 0xff);
			int msg_type = (pkt[5] & 0xff);
			int len = ((pkt[2] & 0xFF) << 8) + (pkt[3] & 0xFF);
			if (magic0 != 0xAB || magic1 != 0xCD) {
				errId = -1;
				String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
			} else if (1 != fmt_ver) {
				errId = -2;
				String.format("message format version %d incorrect", pkt[4]);
			} else if (0x0C != msg_type) {
				errId = -3;
				String.format("message type %d isn't GSS_MSG_PLAY_REP(%d)", pkt[5], 4);
			} else {
				// each tag has the format of: {TAG, TAG_LEN, TAG_VAL}
				for (int i = 6; i < len && i + 2 < pkt.length; ) {
					switch (pkt[i]) {
						case 0x01:
							break;
						case 0x28:        // model id
							modelId = pkt[i + 2];
							break;
						case 0x09:        // response code
							responseCode = pkt[i + 2];
							break;
						case 0x0a:        // failed reason
							failedReason = pkt[i + 2];
							break;
						default:
							String.format("unknown variable 0x%x", pkt[i]);
							break;
					}
					int next = LogUtils.sumCodedByte(pkt[i + 1], 2, i);
					if (next <= i)
						break;
					i = next;
				}
				if (0 == responseCode) {
					String.format("Play success! modelID = %d", modelId);
				} else {
					String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
					errId = failedReason;
				}
			}

			if (errId == 0) {
				VideoSettings videoSettings = new VideoSettings();
				videoSettings.Parse(pkt);

				bitrateLevel = videoSettings.frameRate;
				micEnabledState = videoSettings.micEnabled;
				LogUtils.newBuilder("fps = ").append(bitrateLevel).append(" micEnabled ").append(micEnabledState).toString();
			}
		}
	}


    /**
     * Asks the local relay for the 3GPP settings of the camera with the given UID and
     * reads the frame rate and microphone state from the reply.
     */
    public class GetSettingsTask extends AsyncTask<String, Void, byte[]> {

        public GetSettingsTask() {

        }

        /**
         * Uses the shared udpSocket2 with a 10 s timeout. Sends a 25-byte type 43 request carrying
         * the camera id and returns the raw reply, or null.
         */
        @Override
        public byte[] doInBackground(String... strArr) {
            String uid = strArr[0];
            try {
                udpSocket2.setSoTimeout(10000);
                byte[] asciiBytes = EncodingUtils.getAsciiBytes(uid);
                byte[] bArr = {-85, -51, 0, 21, 1, 43, 1, 1, 7, 2, 10, asciiBytes[0], asciiBytes[1], asciiBytes[2],
                        asciiBytes[3], asciiBytes[4], asciiBytes[5], asciiBytes[6], asciiBytes[7], asciiBytes[8],
                        0, 3, 1, 0, -2};
                DatagramPacket datagramPacket = new DatagramPacket(bArr, 25, InetAddress.getByName("127.0.0.1"), 6037);
                try {
                    udpSocket2.send(datagramPacket);
                    byte[] bArr2 = new byte[1514];
                    DatagramPacket datagramPacket2 = new DatagramPacket(bArr2, 1514);
                    udpSocket2.receive(datagramPacket2);
                    return bArr2;
                } catch (InterruptedIOException unused) {
                    return null;
                } catch (IOException e) {
                    new StringBuilder("IOException, ie = ").append(e.toString()).toString();
                    return null;
                }
            } catch (UnknownHostException e2) {
                new StringBuilder("UnknownHostException, uhe = ").append(e2.toString()).toString();
                return null;
            } catch (NullPointerException e3) {
                LogUtils.newBuilderFrom("NullPointerException, e = ").append(e3.toString()).toString();
                return null;
            } catch (SocketException e4) {
                LogUtils.appendSocketException(e4, LogUtils.newBuilderFrom("SocketException = "));
                return null;
            }
        }

        /**
         * A type 44 reply is checked for tag 9; a type 4 reply passes with no check. On success,
         * SettingsData sets bitrateLevel and micEnabledState.
         */
        @Override
        public void onPostExecute(byte[] bArr) {
            byte[] bArr2 = bArr;
            if (bArr2 != null) {
                byte result = 0;
                if (bArr2[0] == -85 && bArr2[1] == -51) {
                    if (1 != bArr2[4]) {
                        String.format("message format version %d incorrect", Byte.valueOf(bArr2[4]));
                        result = -2;
                    } else if (44 != bArr2[5]) {
                        if (4 != bArr2[5]) {
                            String.format("message type %d isn't GSS_MSG_GET_3GPP_SETTINGS_REP(%d)",
                                    Byte.valueOf(bArr2[5]), Integer.valueOf(44));
                            result = -3;
                        }
                    } else {
                        int length = ((bArr2[2] & 0xFF) << 8) + (bArr2[3] & 0xFF);
                        byte responseCode = 1;
                        byte reason = 1;
                        byte modelId = 0;
                        // variables are laid out as type, length, value
                        for (int i = 6; i < length; i = LogUtils.sum(bArr2[i + 1], 2, i)) {
                            byte type = bArr2[i];
                            if (type != 1) {
                                if (type == 40) {
                                    modelId = bArr2[i + 2];
                                } else if (type == 9) {
                                    responseCode = bArr2[i + 2];
                                } else if (type == 10) {
                                    reason = bArr2[i + 2];
                                } else {
                                    String.format("unknown variable 0x%x", Byte.valueOf(bArr2[i]));
                                }
                            }
                        }
                        if (responseCode == 0) {
                            String.format("Play success! modelID = %d", Byte.valueOf(modelId));
                        } else {
                            String.format("responseCode = %d, failedReason = %d", Byte.valueOf(responseCode),
                                    Byte.valueOf(reason));
                            result = reason;
                        }
                    }
                } else {
                    String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(bArr2[0]),
                            Byte.valueOf(bArr2[1]));
                    result = -1;
                }
                if (result == 0) {
                    LiveVideoActivity.this.settingsData = new SettingsData();
                    LiveVideoActivity.this.settingsData.Parse(bArr2);
                    LiveVideoActivity.this.bitrateLevel = LiveVideoActivity.this.settingsData.frameRate;
                    LiveVideoActivity.this.micEnabledState = LiveVideoActivity.this.settingsData.micEnabled;
                    LogUtils.newBuilderFrom("!!!sibo sibo fps = ").append(LiveVideoActivity.this.bitrateLevel).append("micEnabled ").append(LiveVideoActivity.this.micEnabledState).toString();
                    LiveVideoActivity.this.settingsData = new SettingsData();
                    LiveVideoActivity.this.settingsData.Parse(bArr2);
                    LiveVideoActivity.this.bitrateLevel = LiveVideoActivity.this.settingsData.frameRate;
                    LogUtils.newBuilderFrom("sibo sibo fps = ").append(LiveVideoActivity.this.bitrateLevel).toString();
                }
            }
        }
    }


    /**
     * Asks the local relay for the temperature records of the camera with the given UID
     * and sets up the day and month chart ranges from the reply.
     */
    public class GetTemperatureTask extends AsyncTask<String, Void, byte[]> {
        public LiveVideoActivity activity = LiveVideoActivity.this;

        public GetTemperatureTask() {

        }

        /**
         * Sends a type -98 (0x9e) request on udpSocket2 with a 10 s timeout; onPostExecute
         * requires the reply type to be 159 (0x9f).
         */
        @Override
        public byte[] doInBackground(String... strArr) {
            String uid = strArr[0];
            try {
                udpSocket2.setSoTimeout(10000);
                byte[] asciiBytes = EncodingUtils.getAsciiBytes(uid);
                byte[] bArr = {-85, -51, 0, 21, 1, -98, 1, 1, 13, 2, 10, asciiBytes[0], asciiBytes[1], asciiBytes[2],
                        asciiBytes[3], asciiBytes[4], asciiBytes[5], asciiBytes[6], asciiBytes[7], asciiBytes[8],
                        0, -28, 1, 0, -2};
                DatagramPacket datagramPacket = new DatagramPacket(bArr, 25, InetAddress.getByName("127.0.0.1"), 6037);
                try {
                    udpSocket2.send(datagramPacket);
                    byte[] bArr2 = new byte[1514];
                    DatagramPacket datagramPacket2 = new DatagramPacket(bArr2, 1514);
                    udpSocket2.receive(datagramPacket2);
                    return bArr2;
                } catch (InterruptedIOException unused) {
                    return null;
                } catch (IOException e) {
                    new StringBuilder("IOException, ie = ").append(e.toString()).toString();
                    return null;
                }
            } catch (UnknownHostException e2) {
                new StringBuilder("UnknownHostException, uhe = ").append(e2.toString()).toString();
                return null;
            } catch (NullPointerException e3) {
                new StringBuilder("SocketException = ").append(e3.toString()).toString();
                return null;
            } catch (SocketException e4) {
                new StringBuilder("SocketException = ").append(e4.toString()).toString();
                return null;
            }
        }

        /**
         * The failure code b starts at -1 (no reply or a bad reply). It ends as tag 10's reason,
         * or as 0 when tag 9 is 0. It is saved in failedReason, and the wheel is dismissed.
         */
        @Override
        public void onPostExecute(byte[] bArr) {
            byte[] bArr2 = bArr;
            byte b = -1;

            if (bArr2 != null) {
                if (bArr2[0] == -85 && bArr2[1] == -51) {
                    if (1 != bArr2[4]) {
                        String.format("message format version %d incorrect", Byte.valueOf(bArr2[4]));
                        b = -2;
                    } else if (159 != ByteUtils.toUnsignedInt(bArr2[5])) {
                        String.format("message type %d isn't GSS_MSG_GET_TEMPERATURE_RECORDS_REP(%d)",
                                Byte.valueOf(bArr2[5]), Integer.valueOf(159));
                        b = -3;
                    } else {
                        int c2 = (ByteUtils.toUnsignedInt(bArr2[2]) << 8) + ByteUtils.toUnsignedInt(bArr2[3]);
                        byte b3 = 1;
                        b = 1;
                        byte b4 = 0;

                        // variables are laid out as type, length, value
                        for (int i = 6; i < c2; i = LogUtils.sum(bArr2[i + 1], 2, i)) {
                            byte type = bArr2[i];
                            if (type != 1) {
                                if (type == 40) {
                                    b4 = bArr2[i + 2];
                                } else if (type == 9) {
                                    b3 = bArr2[i + 2];
                                } else if (type == 10) {
                                    b = bArr2[i + 2];
                                }
                            }
                        }
                        if (b3 == 0) {
                            String.format("Play success! modelID = %d", Byte.valueOf(b4));
                            b = 0;
                        } else {
                            String.format("responseCode = %d, failedReason = %d", Byte.valueOf(b3), Byte.valueOf(b));
                        }
                    }
                } else {
                    String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(bArr2[0]), Byte.valueOf(bArr2[1]));
                }
            }
            LogUtils.concatStringInt("failedReason : ", b);
            LiveVideoActivity.this.failedReason = b;

            try {
                if (LiveVideoActivity.this.chartHelper != null && LiveVideoActivity.this.chartHelper.isShowing()) {

                    LiveVideoActivity.this.chartHelper.dismiss();
                }
            } catch (NullPointerException e) {
                e.toString();
            } catch (IllegalArgumentException e2) {
                e2.toString();
            } catch (WindowManager.BadTokenException e3) {
                e3.toString();
            }

            // Codes 0 and 10 are parsed. A single day value ends the screen after an
            // insufficient-data dialog. Otherwise the day and month start times are computed,
            // labels and series are built, and the day chart is drawn, and shown at once when
            // autoStart is set.
            if (b == 0 || b == 10) {
                LiveVideoActivity.this.cameraTimeInfo = new TemperatureData();
                LiveVideoActivity.this.cameraTimeInfo.Parse(bArr2);
                String dayLog = "temp_data.day_v_null = " + LiveVideoActivity.this.cameraTimeInfo.day_v_null;
                if (LiveVideoActivity.this.cameraTimeInfo.day_v_null == 1) {
                    DialogBuilder.DialogClickListener dialogClickListener = (dialog, i) -> LiveVideoActivity.this.finish();
                    DialogBuilder dialogBuilder = new DialogBuilder(LiveVideoActivity.this);
                    dialogBuilder.setMessage(R.string.insuffient_data_temperature);
                    if (dialogBuilder.builder != null) {
                        dialogBuilder.builder.setCancelable(false);
                    }
                    dialogBuilder.setPositiveButton(R.string.ok, dialogClickListener);
                    dialogBuilder.hideCancelButton();
                    dialogBuilder.setTitle(R.string.error);
                    dialogBuilder.create();
                    try {
                        dialogBuilder.show();
                    } catch (Exception unused) {
                    }
                } else {
                    LiveVideoActivity.this.loadFailed = false;
                    LiveVideoActivity.this.temperatureNeedsLoad = false;

                    LiveVideoActivity.this.endTimeText = formatTime(LiveVideoActivity.this.cameraTimeInfo.now_epoch_time);
                    // Start of the day range: with 0 values it is 23 h back. Otherwise each whole
                    // 24 values counts 82800 s (23 h), plus 1 h per leftover value, so 24 values
                    // give now - 82800. The month range follows the same rule, or uses 30 days
                    // (2592000 s) for 0 values.
                    if (LiveVideoActivity.this.cameraTimeInfo.day_v_null == 0) {
                        LiveVideoActivity.this.dayStartText = formatTime(LiveVideoActivity.this.cameraTimeInfo.now_epoch_time - 82800L);
                    } else {
                        LiveVideoActivity.this.dayStartText = formatTime(LiveVideoActivity.this.cameraTimeInfo.now_epoch_time - (((long) Math.floor(LiveVideoActivity.this.cameraTimeInfo.day_v_null / 24)) * 82800L) - ((LiveVideoActivity.this.cameraTimeInfo.day_v_null % 24) * 3600));
                        LogUtils.newBuilderFrom(" day time ").append(LiveVideoActivity.this.dayStartText).toString();
                    }

                    LogUtils.newBuilderFrom("temp_data.mom_v_null = ").append(LiveVideoActivity.this.cameraTimeInfo.mom_v_null).toString();
                    if (LiveVideoActivity.this.cameraTimeInfo.mom_v_null == 0) {
                        LiveVideoActivity.this.monthStartText = formatTime(LiveVideoActivity.this.cameraTimeInfo.now_epoch_time - 2592000L);
                    } else {
                        LiveVideoActivity.this.monthStartText = formatTime(LiveVideoActivity.this.cameraTimeInfo.now_epoch_time - (((long) Math.floor(LiveVideoActivity.this.cameraTimeInfo.mom_v_null / 24)) * 82800L) - ((LiveVideoActivity.this.cameraTimeInfo.mom_v_null % 24) * 3600));
                    }

                    LiveVideoActivity.this.dayRange = LiveVideoActivity.this.dayStartText + "~" + LiveVideoActivity.this.endTimeText;
                    LiveVideoActivity.this.endDate = LiveVideoActivity.this.monthStartText + "~" + LiveVideoActivity.this.endTimeText;
                    ImageView imageView = (ImageView) LiveVideoActivity.this.rootView.findViewById(R.id.day_or_hour_live);
                    imageView.setSelected(true);
                    imageView.setOnClickListener(new DayOrHourClickListener(this, imageView));

                    LiveVideoActivity.this.buildChartLabels();
                    LiveVideoActivity.this.loadTempArrays();
                    LiveVideoActivity.this.detailText = (TextView) LiveVideoActivity.this.findViewById(R.id.valueDisplayText);
                    LiveVideoActivity.this.lineChart = (LineChart) LiveVideoActivity.this.findViewById(R.id.lineChart);

                    LiveVideoActivity.this.showTemperatureChart(LiveVideoActivity.this.cameraData.temperature_scale_is_Celsius, 663);
                    if (LiveVideoActivity.this.autoStart) {
                        LiveVideoActivity.this.autoStart = false;

                        LiveVideoActivity.this.bottomLayout2.setVisibility(View.INVISIBLE);
                        LiveVideoActivity.this.bottomBar.setVisibility(View.INVISIBLE);
                        LiveVideoActivity.this.bottomLayout3.setVisibility(View.VISIBLE);
                        if (LiveVideoActivity.this.isActive || LiveVideoActivity.this.failedReason != 0) {
                            LiveVideoActivity.this.dataReady = true;
                            LiveVideoActivity.this.isActive = false;

                        }
                    }
                }
            } else {
                // Any other code sets loadFailed, so delayedTask retries while autoStart is set.
                LiveVideoActivity.this.loadFailed = true;
                LogUtils.concatTwoPairs("Failed reason = ", b, ", errId = ",
                        b != 4
                        ? b != 5
                        ? b != 26 ? R.string.getsettings_get_Other_settings_failed
                        : R.string.usernameerror
                        : R.string.get_settings_failed
                        : R.string.settings_updated_failed);
            }
        }
    }


	// Messages to the local service on UDP port 6037 start with the magic bytes 0xAB 0xCD and a
	// two-byte length, and end with 0xFE.
	public class CapabilityQueryTask extends AsyncTask<String, Void, byte[]> {
		
        /**
         * Builds a type 0x58 request in the static CommandWriter.payload list: tag 2 is the given
         * name, 14 and 15 are the typed credentials, then 0xFE, with the low length byte patched
         * afterwards. It is sent on udpSocket2 with a 10 s timeout, and the reply, or null, is
         * returned.
         */
        @Override
        public byte[] doInBackground(String... arg0) {
        	byte[] recvData = null;
        	String username = arg0[0];
        	try {
				udpSocket2.setSoTimeout(10000);
				
				CommandWriter.payload = new ArrayList<Byte>();
				
				CommandWriter.payload.add((byte)0xAB);
		    		CommandWriter.payload.add((byte)0xCD);
		    		CommandWriter.payload.add((byte)0x00);
		    		CommandWriter.payload.add((byte)0x00); //payload length
		    		
		    		CommandWriter.payload.add((byte)0x01);
		    		CommandWriter.payload.add((byte)0x58);
		    		CommandWriter.payload.add((byte)0x01);
		    		CommandWriter.payload.add((byte)0x01);
		    		
		    		CommandWriter.payload.add((byte)0x0D);	//request id
		    		
		    		CommandWriter.writeStringCommand(2, username); //user name
		    		CommandWriter.writeStringCommand(14, credentials[0]); //base pw
		    		CommandWriter.writeStringCommand(15, credentials[1]); //pon pw
		    		CommandWriter.payload.add((byte)0xFE);
		    		int payloadLength = CommandWriter.payload.size();
		    		CommandWriter.payload.set(3, (byte)(payloadLength-4));
		    		byte[] content = CommandWriter.toByteArray();
	        	
	            InetAddress host;
				try {
					host = InetAddress.getByName("127.0.0.1"); //本機網址
					DatagramPacket dp2 = new DatagramPacket(content, payloadLength, host, 6037);
	    			try {
						udpSocket2.send(dp2);
						
		        		byte[] recvBuf = new byte[1514];
		    			DatagramPacket recvPacket = new DatagramPacket(recvBuf, 1514);
		    			udpSocket2.receive(recvPacket);
		    			recvData = recvPacket.getData();
	    			} catch (InterruptedIOException e) {
	    				return recvData;
	    			} catch (IOException ex)
	    			{
	    				String ie = "IOException, ie = " + ex.toString();
	    				return recvData;
	    			}
				} catch (UnknownHostException uhe) {
					String uhst = "UnknownHostException, uhe = " + uhe.toString();
				}
			} catch (SocketException e) {
				String event = "SocketException = " + e.toString();
			}
			return recvData;
        }
		
		/**
		 * A type 89 reply whose tag 9 is 0 saves the typed login. Failures show a message, and
		 * reason 26 reopens the login dialog (8). The walk stops two bytes before the end of the
		 * buffer, so reading a value never goes past it.
		 */
		@Override
        public void onPostExecute(final byte[] result) {
			byte[] retPayload = result;
			byte failedReason = 0;
			if (null == retPayload)
				return;
			if ((retPayload[0] != (byte) 0xAB) || (retPayload[1] != (byte) 0xCD)) {
				String tmp = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", retPayload[0], retPayload[1]);
				failedReason = -1;	
			} else if (1 != retPayload[4]) {
				String tmp = String.format("message format version %d incorrect", retPayload[4]);
				failedReason = -2;
			} else if (89 != ByteUtils.toUnsignedInt(retPayload[5])) {
				String tmp = String.format("message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)", retPayload[5], 89);
				failedReason = -3;
			} else{
				byte responseId = 0;
				byte adminResponseCode = 1;
				byte failedReasonRep = 1;
		    	int parsePos;
		    	int parseStartPos = 6;
		    	int parseLength = (ByteUtils.toUnsignedInt(retPayload[2])<<8) + ByteUtils.toUnsignedInt(retPayload[3]);
		    	parseLength = Math.min(parseLength, retPayload.length - 2);
		    	for (parsePos = parseStartPos; parsePos < parseLength; parsePos = ViewHelper.sumCodedByte(retPayload[parsePos + 1], 2, parsePos)) {
		    		switch(retPayload[parsePos]) {
			    		case 40:
			    			responseId = retPayload[parsePos + 2];
			    			break;
			    		case 9:
			    			adminResponseCode = retPayload[parsePos+2];
			    			break;
			    		case 10:
			    			failedReasonRep = retPayload[parsePos+2];
			    			break;
		    		}
		    	}
				if (adminResponseCode == 0) {
					String tmp = String.format("Play success! modelID = %d", responseId);
				} else{
					String tmp = String.format("admin responseCode = %d, failedReason = %d", adminResponseCode, failedReasonRep);
					failedReason = failedReasonRep;
				}
			}
			if (failedReason == 0){
				cameraData.save_account = credentials[0];
            	cameraData.save_password = credentials[1];
			} else{
				int errId = R.string.getsettings_get_Other_settings_failed;
				switch (failedReason){
					case 4:
						errId = R.string.settings_updated_failed;
						break;
					case 5:
		        		errId = R.string.get_settings_failed;
						break;
					case 26:
						errId = R.string.usernameerror;
						break;
					default:
						break;
				}
				
				String tmp = "Faield reason = " + failedReason + ". errId = " + errId;
				DialogBuilder.OnButtonClickListener listener;
				if (failedReason == 26){
		            listener = (dialog, button) -> showDialog(8);
				}
				else{
		            listener = (dialog, button) -> {
		            };
				}
				DialogBuilder dialogBuilder = new DialogBuilder(LiveVideoActivity.this);
				dialogBuilder.setMessage(errId);
				AlertDialog.Builder alertBuilder = dialogBuilder.builder;
				if (alertBuilder != null) {
					alertBuilder.setCancelable(false);
				}
				dialogBuilder.setPositiveButton(R.string.ok, listener);
				dialogBuilder.hideCancelButton();
				dialogBuilder.setTitle(R.string.error);
				dialogBuilder.create();
				try {
					dialogBuilder.show();
				} catch (Exception e) {
					// ignored
				}
			}
        }
    }

	
	public class PlayRequestTask extends AsyncTask<String, Void, byte[]> {
		
        /**
         * Sends a 28-byte request of type 0x94 (length 24) with the camera id and tag 0xB7 holding
         * 1 as four big-endian bytes. The socket is created if missing and given a 20 s timeout.
         * Nothing is received, so recvData stays null and the result is always null.
         */
        @Override
        public byte[] doInBackground(String... arg0) {
        	byte[] recvData = null;
        	String modelID = arg0[0];
        	try {
				if (udpSocket2 == null)
					udpSocket2 = new DatagramSocket();
				udpSocket2.setSoTimeout(20000);
				byte[] tmpBytes = EncodingUtils.getAsciiBytes(modelID);
            	byte[] content = new byte[28];
            	content[0] = (byte)0xAB; //fixed - 0xAB
            	content[1] = (byte)0xCD; //fixed - 0xCD
            	content[2] = (byte)0x00; //length upper byte
            	content[3] = (byte)0x18; //length lower byte
            	
            	content[4] = (byte)0x01;
            	content[5] = (byte)0x94;
            	content[6] = (byte)0x01;
            	content[7] = (byte)0x01;
            	
            	content[8] = (byte)0x0D;
            	
            	content[9] = (byte)0x02;
            	content[10] = (byte)0x0a; //model id length
            	content[11] = tmpBytes[0]; //modelID content
            	content[12] = tmpBytes[1];
            	content[13] = tmpBytes[2];
            	content[14] = tmpBytes[3];
            	content[15] = tmpBytes[4];
            	content[16] = tmpBytes[5];
            	content[17] = tmpBytes[6];
            	content[18] = tmpBytes[7];
            	content[19] = tmpBytes[8];
            	content[20] = (byte)0x00;
            	
        		content[21] = (byte)0xB7;
        		content[22] = (byte)0x04;
        		byte[] subIDArray = intToBytes(1);
        		content[23] = subIDArray[0];
        		content[24] = subIDArray[1];
        		content[25] = subIDArray[2];
        		content[26] = subIDArray[3];
            	
            	content[27] = (byte)0xFE;
            	int payloadLengthWithoutMagicBits = 24;
            	
	            InetAddress host;
				try {
					host = InetAddress.getByName("127.0.0.1"); //本機網址
					DatagramPacket dp2 = new DatagramPacket(content, payloadLengthWithoutMagicBits + 4, host, 6037);
	    			try {
						udpSocket2.send(dp2);
	    			} catch (InterruptedIOException e) {
	    				return recvData;
	    			} catch (IOException ex)
	    			{
	    				String ie = "IOException, ie = " + ex.toString();
	    				return recvData;
	    			}
				} catch (UnknownHostException uhe) {
					String uhst = "UnknownHostException, uhe = " + uhe.toString();
				}
			} catch (SocketException e) {
				String event = "SocketException = " + e.toString();
			}
			return recvData;
        }
    }

	
	public class UpgradeRequestTask extends AsyncTask<String, Void, byte[]> {
		
        /**
         * Sends the upgrade request (type 0x19) on udpSocket2 with a 150 s timeout; the receiver
         * passes types 26 and 27 to parseUpgradeStatus. A firmware upgrade (isPaused false) sends
         * tags 26 to 29: device, channel, URL and file path, where the path is path2 when isBusy
         * or upgradeFlag is 1 and address otherwise. A config upgrade sends tag 246 (path2 or
         * date) and tag 247 set to 1. The result is null.
         */
        @Override
        public byte[] doInBackground(String... arg0) {
        	byte[] recvData = null;
        	String modelID = arg0[0];
        	isPreviewing = true;
        	try {
				udpSocket2.setSoTimeout(150000);
				CommandWriter.payload = new ArrayList<Byte>();
				CommandWriter.payload.add((byte)0xAB);
	    		CommandWriter.payload.add((byte)0xCD);
	    		CommandWriter.payload.add((byte)0x00); //length upper byte
	    		CommandWriter.payload.add((byte)0x00); //length lower byte
	    		
	    		CommandWriter.payload.add((byte)0x01); //content version
	    		CommandWriter.payload.add((byte)0x19);
	    		
	    		CommandWriter.writeIntCommand(1, 0); //request id
	    		CommandWriter.writeStringCommand(2, modelID);
	    		CommandWriter.writeStringCommand(14, credentials[0]);
	    		CommandWriter.writeStringCommand(15, credentials[1]);
	    		String checkString = "upgrade_syn funtion =" + isBusy;
	    		if (!isPaused) {
	    			String path = null;
	    			if (isBusy) {
	    				path = cameras.get(selectedIndex).path2;
	    				upgradeFlag = 1;
	    			} else {
	    				path = upgradeFlag == 0 ? cameras.get(selectedIndex).address : cameras.get(selectedIndex).path2;
	    			}
	    			CommandWriter.writeStringCommand(26, deviceName);
	    			CommandWriter.writeStringCommand(27, channelName);
	    			CommandWriter.writeStringCommand(28, streamUrl);
	    			CommandWriter.writeStringCommand(29, path);
	    			CommandWriter.writeIntCommand(247, 0);
	    			
	    		} else {	    			
	    			if (upgradeFlag == 1) {
	    				CommandWriter.writeStringCommand(246, configList.get(selectedIndex).path2);
	    			} else {
	    				CommandWriter.writeStringCommand(246, configList.get(selectedIndex).date);
	    			}
	    			CommandWriter.writeCharCommand(247, (char)1);
	    			String usedUrl = "used url = " + configList.get(selectedIndex).date;
	    		}
	    		CommandWriter.writeIntCommand(30, 0);
	    		if (isBusy) {
	    			CommandWriter.writeIntCommandIfOne(32, 1, 1);
	    		}
	    		
	    		CommandWriter.payload.add((byte)0xFE);
	    		int payloadLength = CommandWriter.payload.size();
	    		CommandWriter.payload.set(3, (byte)(payloadLength-4));
	    		byte[] content1 = CommandWriter.toByteArray();
	        	
	            InetAddress host;
				try {
					host = InetAddress.getByName("127.0.0.1"); //本機網址
					DatagramPacket dp2 = new DatagramPacket(content1, payloadLength, host, 6037);
	    			try {
						udpSocket2.send(dp2);
	    			} catch (InterruptedIOException e) {
	    	        	return recvData;
	    			} catch (IOException ex)
	    			{
	    				String ie = "IOException, ie = " + ex.toString();
	    				return recvData;
	    			}
				} catch (UnknownHostException uhe) {
					String uhst = "UnknownHostException, uhe = " + uhe.toString();
				}
			} catch (SocketException e) {
				String event = "SocketException = " + e.toString();
			}
			return recvData;
        }
    }


    public class ConnectTask extends AsyncTask<CameraData, String, byte[]> {
        public final LiveVideoActivity activity = LiveVideoActivity.this;

        public ConnectTask() {}

        @Override
        public void onPreExecute() {

        }

        /**
         * Play request. It starts the native callbacks and builds a type 0x03 message with tag 2
         * the camera id, tag 3 the password, 0xD1 the streaming flag and 0x44 the recording path.
         * It then waits up to 60 s on udpSocket2 for the reply; any error returns null.
         */
        @Override
        public byte[] doInBackground(CameraData... params) {
            byte[] sendBuffer = null;
            byte[] receiveBuffer = null;
            NativeGSSc.native_start_callback();

            CameraData cameraParam = params[0];
            DatagramPacket packet;
            InetAddress dest_addr;
            DatagramPacket packet_out;

            try {
                udpSocket2.setSoTimeout(60000);

                CommandWriter.payload = new ArrayList<>();
                CommandWriter.payload.add((byte) 0xAB);
                CommandWriter.payload.add((byte) 0xCD);
                CommandWriter.payload.add((byte) 0x00); //package_size
                CommandWriter.payload.add((byte) 0x00); //package_size
                CommandWriter.payload.add((byte) 0x01); //MSG_TYPE
                CommandWriter.payload.add((byte) 0x03); //MSG_CMD
                CommandWriter.payload.add((byte) 0x01); //MSG_SUB_CMD

                CommandWriter.payload.add((byte) 0x01); //MSG_FLAG
                CommandWriter.payload.add((byte) 0x00); //MSG_ERR

                CommandWriter.writeStringCommand(2, cameraParam.camId);
                CommandWriter.writeStringCommand(3, cameraParam.password);

                CommandWriter.payload.add((byte) 0xD1); // command is 0xd1 - Play command
                CommandWriter.payload.add((byte) 0x01);
                // The flag is 1 for mixed models only on streaming type 0, always 1 for other
                // models that are not NORMAL, and 0 for NORMAL models.
                if (ModelKind.NORMAL_AND_MOBILE == FunctionBitsUtil.getModelKind(cameraParam.model_id)) {
                    if (0 == cameraParam.streamingType) {
                        CommandWriter.payload.add((byte) 0x01);
                    } else {
                        CommandWriter.payload.add((byte) 0x00);
                    }
                } else if (ModelKind.NORMAL != FunctionBitsUtil.getModelKind(cameraParam.model_id)) {
                    CommandWriter.payload.add((byte) 0x01);
                } else {
                    CommandWriter.payload.add((byte) 0x00);
                }


                camFilePath = getFileStreamPath(cameraParam.camId).toString();
                CommandWriter.writeStringCommand(0x44, camFilePath);

                CommandWriter.payload.add((byte) 0xFE);

                // the package size excludes the 4 header bytes and is stored little-endian
                int packet_size = CommandWriter.payload.size();
                CommandWriter.payload.set(2, (byte) ((packet_size - 4) & 0xFF));
                CommandWriter.payload.set(3, (byte) ((packet_size - 4) >> 8));
                sendBuffer = CommandWriter.toByteArray();

                String ipAddr = "127.0.0.1";
                dest_addr = InetAddress.getByName(ipAddr);


                packet = new DatagramPacket(sendBuffer, packet_size, dest_addr, 6037);
                packet_out = packet;
                udpSocket2.send(packet_out);


                // wait for the response
                receiveBuffer = new byte[1514];
                DatagramPacket packet_in = new DatagramPacket(receiveBuffer, 1514);
                udpSocket2.receive(packet_in);

            } catch (SocketException e) {
                String logMsg = "SocketException = " + e.toString();
                return null;
            } catch (UnknownHostException uhe) {
                String logMsg = "UnknownHostException, uhe = " + uhe.toString();
                return null;
            } catch (IOException ie) {
                String logMsg = "IOException, ie = " + ie.toString();
                return null;
            } catch (NullPointerException ne) {
                String logMsg = "NullException = " + ne.toString();
                return null;
            }

            return receiveBuffer;
        }

        @Override
        public void onPostExecute(byte[] result) {

            if (instanceId != activeIndex || isScanning) {
                // stale result: only mark the activity as finished
                finishing = true;
                disconnected = true;

                return;
            }

            int errId = R.string.lvideo_connection_failed;

            // With no reply, one retry is made with a fresh socket; a second failure shows the
            // failure dialog and resets the counter.
            if (result == null) {
                maxHeight++;
                if (maxHeight < 2) {
                    createSocket();
                    ConnectTask task = new ConnectTask();
                    task.execute(cameraData);
                } else {
                    maxHeight = 0;
                    String str = getResources().getString(R.string.lvideo_connection_failed);
                    showMessageDialog(str);
                }
            } else {

                // On success the controls are set up by model id. The alarm is hidden for some
                // models, the mic is shown with speaker support or for listed models, and in
                // portrait the listed multi-page models show page 0 with dots while others lock on
                // page 1. Rotation is then unlocked and the settings request for the model kind
                // starts.
                int replyStatus = parsePlayResponse(result);

                if (0 == replyStatus) {
                    String modelLog = "MODELID == " + pendingSeek;

                    if (cameraData.model_id <= 0) {
                        cameraData.model_id = pendingSeek;
                    }

                    if (135 == cameraData.model_id || 136 == cameraData.model_id || 25 == cameraData.model_id || 121 == cameraData.model_id || 122 == cameraData.model_id || 213 == cameraData.model_id || 212 == cameraData.model_id) {
                        // these models have no alarm
                        alarmButton.setVisibility(View.INVISIBLE);
                        alarmButtonLandscape.setVisibility(View.INVISIBLE);
                    } else {
                        alarmButton.setVisibility(View.VISIBLE);
                        alarmButtonLandscape.setVisibility(View.VISIBLE);
                    }

                    if (1 == cameraData.support_speaker || 23 == cameraData.model_id || 24 == cameraData.model_id || 131 == cameraData.model_id || 133 == cameraData.model_id || 151 == cameraData.model_id || 152 == cameraData.model_id || 132 == cameraData.model_id || 141 == cameraData.model_id || 142 == cameraData.model_id || 111 == cameraData.model_id || 112 == cameraData.model_id || 110 == cameraData.model_id || 201 == cameraData.model_id || 202 == cameraData.model_id || 210 == cameraData.model_id) {
                        micButton.setVisibility(View.VISIBLE);
                        micButtonLandscape.setVisibility(View.VISIBLE);
                    } else {
                        micButton.setVisibility(View.INVISIBLE);
                        micButtonLandscape.setVisibility(View.INVISIBLE);
                    }
                    if (cameraData.model_id == 131 || cameraData.model_id == 133 || cameraData.model_id == 151 || cameraData.model_id == 152 || cameraData.model_id == 132 || cameraData.model_id == 141 || cameraData.model_id == 142 || cameraData.model_id == 111 || isRefreshing) {
                        modelReady = true;
                        // 2 is Configuration.ORIENTATION_LANDSCAPE.
                        if (2 != getResources().getConfiguration().orientation) {
                            dotLayout.setVisibility(2 != getResources().getConfiguration().orientation ? View.VISIBLE : View.GONE);
                            viewPager.setCurrentItem(0);
                            viewPager.getAdapter().notifyDataSetChanged();
                        }

                    } else {
                        viewPager.setCurrentItem(1);
                        viewPager.getAdapter().notifyDataSetChanged();
                        viewPager.setScrollble(false);
                        dotLayout.setVisibility(View.GONE);
                    }

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                    // Starts at 0 for streaming type 1 and at -1 otherwise; the listed models and
                    // speaker support force 0.
                    recordingState = 1 == cameraData.streamingType ? 0 : -1;
                    recordingState = (101 == cameraData.model_id || 102 == cameraData.model_id || 26 == cameraData.model_id || 25 == cameraData.model_id || 24 == cameraData.model_id || 23 == cameraData.model_id || 132 == cameraData.model_id || 131 == cameraData.model_id || 133 == cameraData.model_id || 135 == cameraData.model_id || 136 == cameraData.model_id || 151 == cameraData.model_id || 152 == cameraData.model_id || 142 == cameraData.model_id || 141 == cameraData.model_id || 111 == cameraData.model_id || 112 == cameraData.model_id || 121 == cameraData.model_id || 110 == cameraData.model_id) ? 0 : recordingState;
                    recordingState = (1 == cameraData.support_speaker) ? 0 : recordingState;

                    String typeLog = "Streaming type === " + cameraData.streamingType;

                    // Runs on the thread pool, so the request does not wait behind other tasks on
                    // the default serial executor.
                    if (ModelKind.NORMAL_AND_MOBILE == FunctionBitsUtil.getModelKind(cameraData.model_id)) {
                        if (0 == cameraData.streamingType) {
                            new GetSettingsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cameraData.camId);
                        } else {
                            new PlayRequestTask2().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cameraData.camId);
                        }
                    } else if (ModelKind.NORMAL == FunctionBitsUtil.getModelKind(cameraData.model_id)) {
                        new PlayRequestTask2().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cameraData.camId);
                    } else {
                        new GetSettingsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cameraData.camId);
                    }

                    pendingRequest = 1;

                    if (FunctionBitsUtil.isFunctionBitSet(cameraData.function_bits)) {
                        isScanning2 = true;
                    }
                    // A camera whose password equals a particular literal gets the change-password
                    // dialog, and that string becomes lastError. Otherwise a firmware check may
                    // start an UpgradeController.
                    String password = cameraData.password;

                    if (password == null) password = "";
                    if (password.equals("lorex")) {

                    } else if (password.equals("ipcam")) {

                    } else if (password.equals("ipcam")) {

                    } else if (password.equals("ipcam")) {

                    }
                    if (password.equals("prolink")) {
                        showPasswordDialog(R.string.lvideo_for_gen_change_pw_prolink);
                        lastError = "prolink";
                    } else if (displayMode.checkVersion(cameraData.clientModelID, String.valueOf(cameraData.firmware_version))) {
                        if (viewModel.isFwUpgradeNeeded(cameraData.camId)) {
                            upgradeController = new UpgradeController(LiveVideoActivity.this, cameraData.camId, new UpgradeCallback(this));
                        }
                    }
                } else {

                    // Maps failure codes to result codes and messages. Code 1 (wrong password)
                    // shows ErrorDialog instead of the generic dialog.
                    switch (replyStatus) {
                        case 1:
                            pendingRequest = -2;
                            errId = R.string.lvideo_password_error;
                            break;
                        case 2:
                            pendingRequest = -4;
                            errId = R.string.lvideo_user_full;
                            break;
                        case 3:
                            pendingRequest = -3;
                            errId = R.string.lvideo_subcamera_offline;
                            break;
                        case 7:
                            pendingRequest = -5;
                            break;
                        case 15:
                        case 27:
                            pendingRequest = -6;
                            errId = R.string.lvideo_access_denied;
                            break;
                        default:
                            pendingRequest = -1;
                            errId = R.string.lvideo_connection_failed;
                            break;
                    }
                    String logMsg = "Faield reason = " + replyStatus + ". errId = " + errId;

                    if (null != chartHelper && true == chartHelper.isShowing()) {
                        chartHelper.dismiss();
                    }
                    if (1 == replyStatus) {
                        if (chartHelper != null && chartHelper.isShowing()) {
                            chartHelper.dismiss();
                        }

                        if (isFinishing()) {
                            return;
                        }

                        ErrorDialog errorDialog = new ErrorDialog(LiveVideoActivity.this, new ErrorDialogCallback(this));

                        try {
                            errorDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }

                    String str = getResources().getString(errId);
                    showMessageDialog(str);
                }
            }


        }
    }


    /**
     * Swipe detector for the activity's own touch events that sends pan/tilt moves like onFling.
     * Its limits come from buttonSizePx, touchX (used as rendered height), touchY (used as x
     * shift) and renderedWidth, and its speed from thirds of the rendered size.
     */
    public class FlingListener extends GestureDetector.SimpleOnGestureListener {
        public float e1_x = 0;
        public float e1_y = 0;
        public float e2_x = 0;
        public float e2_y = 0;
        public float distance_x = 0;
        public float distance_y = 0;
        public float absDistance_x = 0;
        public float absDistance_y = 0;
        public int index_j = 0;
        public int index_i = 0;
        public float rendered_width_div3 = 0;
        public float rendered_height_div3 = 0;

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocity_x, float velocity_y) {

            if (panTiltState == 0 || panTiltMode == 0)
                return false;
            try {
                e1_x = event1.getX();
                e1_y = event1.getY();
                String str = "titleBarHeight = " + buttonSizePx;
                if (e1_y < buttonSizePx) {
                    String.format("touch failed! e1_y %f < titleBarHeight %d, ignore!", e1_y, buttonSizePx);
                    return false;
                }

                if (e1_y > buttonSizePx + touchX) {
                    String.format("touch failed! e1_y %f > titleBarHeight %d + rendered_height %f, ignore!", e1_y, buttonSizePx, touchX);
                    return false;
                }

                if (e1_x < touchY) {
                    String.format("touch failed! e1_x %f < x_shift %f, ignore", e1_x, touchY);
                    return false;
                }

                if (e1_x > touchY + renderedWidth) {
                    String.format("touch failed! e1_x %f > x_shift %f + rendered_width %f, ignore", e1_x, touchY, renderedWidth);
                    return false;
                }

                e2_x = event2.getX();
                e2_y = event2.getY();

                String.format("onFling()-- e1 = (%f, %f); e2 = (%f, %f)", e1_x, e1_y, e2_x, e2_y);

                distance_x = e2_x - e1_x;
                distance_y = e2_y - e1_y; //这个有时是正数，有时是负数

                absDistance_x = Math.abs(distance_x);
                absDistance_y = Math.abs(distance_y);

                if (absDistance_x < minDeltaX && absDistance_y < minDeltaY) return false;

                index_j = 5;
                index_i = 1; //middle rate

                // direction follows the dominant axis; rate 0..2 from the swipe length in thirds of the rendered size
                if (absDistance_x >= absDistance_y) {

                    index_j = 0 < distance_x ? 8 : 9;

                    // With renderedWidth 900, a swipe under 300 px is rate 0, under 600 px rate 1,
                    // otherwise 2.
                    rendered_width_div3 = renderedWidth / 3;
                    index_i = absDistance_x < rendered_width_div3 ? 0 : (absDistance_x < rendered_width_div3 * 2 ? 1 : 2);

                } else {

                    index_j = 0 < distance_y ? 6 : 7;

                    rendered_height_div3 = touchX / 3;
                    index_i = absDistance_y < rendered_height_div3 ? 0 : (absDistance_y < rendered_height_div3 * 2 ? 1 : 2);
                }

                sendMoveCommand(index_j, index_i);

            } catch (Exception e) {

            }
            return false;
        }
    }


    /**
     * Starts (recordState 1) or stops (0) the recording of the given camera: sends the state, the
     * camera name and the recording path to the local service.
     */
    public class RecordCommandTask extends AsyncTask<String, Void, byte[]> {
        public RecordCommandTask() {}

        /**
         * Built by hand from 31 fixed bytes plus the name and path, after setting a 300 ms timeout
         * on udpSocket2. Send errors are ignored, and the result is always null.
         */
        @Override
        public byte[] doInBackground(String... params) {
            LogUtils.newBuilder("Recording_path = ").append(LiveVideoActivity.this.camFilePath).toString();
            byte[] pathBytes = EncodingUtils.getAsciiBytes(LiveVideoActivity.this.camFilePath);
            byte[] nameBytes = EncodingUtils.getAsciiBytes(LiveVideoActivity.this.cameraData.name);
            String cameraId = params[0];
            int pathLength = pathBytes.length;
            int nameLength = nameBytes.length;
            try {
                byte[] idBytes = EncodingUtils.getAsciiBytes(cameraId);
                LiveVideoActivity.udpSocket2.setSoTimeout(300);
                int total = pathLength + 31 + nameLength;
                byte[] bs = new byte[total];
                // header and payload length
                bs[0] = -85;
                bs[1] = -51;
                bs[2] = 0;
                // Only the low byte of total - 4 is written.
                bs[3] = (byte) (total - 4);
                bs[4] = 1;
                bs[5] = 57;
                bs[6] = 1;
                bs[7] = 1;
                bs[8] = 0;
                bs[9] = 2;
                // 9-byte camera id
                bs[10] = 10;
                bs[11] = idBytes[0];
                bs[12] = idBytes[1];
                bs[13] = idBytes[2];
                bs[14] = idBytes[3];
                bs[15] = idBytes[4];
                bs[16] = idBytes[5];
                bs[17] = idBytes[6];
                bs[18] = idBytes[7];
                bs[19] = idBytes[8];
                bs[20] = 0;
                bs[21] = 20;
                bs[22] = 1;
                bs[23] = LiveVideoActivity.this.intToBytes(LiveVideoActivity.this.recordState)[3];
                // zero-terminated camera name
                bs[24] = -80;
                bs[25] = (byte) (nameBytes.length + 1);
                for (int i = 0; i < nameBytes.length; i++) {
                    bs[i + 26] = nameBytes[i];
                }
                bs[nameLength + 26] = 0;
                // zero-terminated recording path
                bs[nameLength + 27] = 68;
                bs[nameLength + 28] = (byte) (pathBytes.length + 1);
                for (int i = 0; i < pathBytes.length; i++) {
                    bs[nameLength + 29 + i] = pathBytes[i];
                }
                bs[pathLength + 29 + nameLength] = 0;
                bs[pathLength + 30 + nameLength] = -2;
                InetAddress host = InetAddress.getByName("127.0.0.1");
                DatagramPacket packet = new DatagramPacket(bs, total, host, 6037);
                try {
                    LiveVideoActivity.udpSocket2.send(packet);
                } catch (InterruptedIOException e) {
                    // send timed out
                } catch (IOException e) {
                    String message = "IOException, ie = " + e.toString();
                }
            } catch (UnknownHostException e) {
                String message = "UnknownHostException, uhe = " + e.toString();
            } catch (SocketException e) {
                String message = "SocketException = " + e.toString();
            } catch (NullPointerException e) {
                String message = "NullPointerException = " + e.toString();
            }
            return null;
        }
    }


    /**
     * Sounds the camera's alarm once: the alarm play request (message 0x94, item 0xB7 = 1) that
     * the speaker alarm settings send for a test, with the saved account and password.
     */
    public class AlarmTask extends AsyncTask<String, Void, byte[]> {
        @Override
        public byte[] doInBackground(String... params) {
            DatagramSocket socket = null;
            try {
                // -21555 is 0xABCD as a signed short, the two magic bytes. The length at index 3
                // is patched once the size is known (packet length minus 4). The task uses its own
                // socket and closes it in finally.
                java.nio.ByteBuffer buffer = ViewHelper.allocatePacketBuffer(200, (short) -21555, (short) 0, (byte) 1, (byte) 0x94, (byte) 1);
                buffer.put((byte) 1).put((byte) 2).put((byte) 10).put(EncodingUtils.getAsciiBytes(params[0])).put((byte) 0).put((byte) 14);
                ViewHelper.putBytesWithString(buffer, (byte) (credentials[0].length() + 1), credentials[0], (byte) 0, (byte) 15);
                ViewHelper.putBytesWithString(buffer, (byte) (credentials[1].length() + 1), credentials[1], (byte) 0, (byte) 0xB7);
                buffer.put((byte) 4).putInt(1).put((byte) -2);
                byte[] packet = java.util.Arrays.copyOf(buffer.array(), buffer.position());
                packet[3] = (byte) (packet.length - 4);
                socket = new DatagramSocket();
                socket.send(new DatagramPacket(packet, packet.length, InetAddress.getByName("127.0.0.1"), 6037));
            } catch (IOException e) {
                LogUtils.appendExceptionMessage(e, LogUtils.newBuilder("AlarmTask: "));
            } finally {
                if (socket != null) socket.close();
            }
            return null;
        }
    }


    /**
     * Turns talking to the camera on (micState 1) or off (0); the camera's answer (message 0x8f)
     * reaches connectionHandler through parseStatusMessage.
     */
    public class TalkCommandTask extends AsyncTask<String, Void, byte[]> {
        public TalkCommandTask() {}

        @Override
        public byte[] doInBackground(String... params) {
            try {
                // 300 ms timeout on the shared socket. Nothing is received here; the answer
                // arrives through the receiver thread.
                LiveVideoActivity.udpSocket2.setSoTimeout(300);
                // Fixed 13-byte message with the same framing as the recording-path packet: the
                // length byte 9 equals 13 - 4, and the last byte is the same end marker. Only the
                // selected element of intToBytes(micState) is sent.
                byte[] bs = {-85, -51, 0, 9, 1, -114, 1, 1, 0, -79, 1,
                        LiveVideoActivity.this.intToBytes(LiveVideoActivity.this.micState)[3], -2};
                InetAddress host = InetAddress.getByName("127.0.0.1");
                DatagramPacket packet = new DatagramPacket(bs, 13, host, 6037);
                try {
                    LiveVideoActivity.udpSocket2.send(packet);
                } catch (InterruptedIOException e) {
                    // send timed out
                } catch (IOException e) {
                    String message = "IOException, ie = " + e.toString();
                }
            } catch (UnknownHostException e) {
                String message = "UnknownHostException, uhe = " + e.toString();
            } catch (SocketException e) {
                String message = "SocketException = " + e.toString();
            } catch (NullPointerException e) {
                String message = "NullPointerException = " + e.toString();
            }
            return null;
        }
    }
}
