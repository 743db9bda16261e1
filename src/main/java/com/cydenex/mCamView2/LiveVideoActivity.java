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

import unnamed.ActivityCallback;
import unnamed.CameraInfo2;
import unnamed.ChartData;
import unnamed.ChartLineDataSet;
import unnamed.ConnectionHelper;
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
import unnamed.StatusController;
import unnamed.StreamMonitor;
import unnamed.TemperatureFormatter;
import unnamed.TimeAxisFormatter;
import unnamed.UpgradeController;
import unnamed.VideoPlayer;
import unnamed.XAxis;
import unnamed.YAxis;

public class LiveVideoActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, OnClickListener,
        NetworkStateReceiver.NetworkStateListener, ConnectionHelper.ConnectionListener, ActivityCallback {

    /**
     * Non-static inner class: each instance holds its enclosing activity, so entries cannot be
     * created without one and keep that activity reachable while they live.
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
     * Static fields are shared by every instance of this activity and outlive it. Whatever is
     * stored here stays referenced until it is overwritten or cleared.
     */
    public static Activity currentActivity;
    public static String activeName;
    public static int activeIndex;
    /**
     * Nine ascending zoom factors. 1.0 is unscaled, and the list steps by 0.5 up to 4.0, then to
     * 5.5 and 6.0.
     */
    public static final float[] ZOOM_STEPS = {
            1.0F, 1.5F, 2.0F, 2.5F, 3.0F, 3.5F, 4.0F, 5.5F, 6.0F
    };
    /**
     * The microphone recorder, its thread, the UDP socket and the playback track are static, so a
     * new activity instance sees audio state left by an earlier one.
     */
    public static AudioRecord audioRecorder = null;
    public static Thread audioThread = null;
    public static boolean audioActive = false;
    public static DatagramSocket udpSocket = null;
    public static AudioTrack audioTrack = null;
    public int bitrate;
    public Button fullscreenButton;
    public Button presetButton;
    public String cameraAddress;
    public String deviceName;
    public String deviceVersion;
    public SeekBar volumeSeekBar;
    public SeekBar micSeekBar;
    public RelativeLayout controlsLayout;
    public ZwaveShareData cameraDatabase;
    public RelativeLayout iconAndSeekbarLayoutLandscape;
    public ViewPagerListen viewPager;
    public LinearLayout iconLayout;
    public List<View> pageViews;
    public RelativeLayout landscapeControls;
    public ImageView snapshotButton;
    public View rootView;
    public RelativeLayout bottomLayout2;
    public View currentPageView;
    public boolean isLandscape;
    public TextView camNameText;
    public View page1View;
    public AudioManager audioManager;
    public TextView resolutionText;
    public View fourthPageView;
    public TextView dateText;
    public TextView bitrateText;
    public TextView debugText;
    public float currentZoom;
    public ImageView[] dotImages;
    public TextView hintText;
    public int contentWidth;
    public int videoWidth;
    public LinearLayout glViewRightLayout;
    public CameraInfo2 cameraInfo;
    public int contentHeight;
    public int videoHeight;
    public ConnectionHelper connectionHelper;
    public ImageView muteImage;
    public String[] dayLabels;
    public ImageView micImage;
    public String[] monthLabels;
    public int durationSeconds;
    public ImageView snapshotImage;
    public String[] fDayLabels;
    public int fullScreenMode;
    public ImageView ledImage;
    public String[] fMonthLabels;
    public Handler uiHandler2;
    public int liveFlag;
    public ImageView alarmImage;
    public Double[] dayTemps;
    public ImageView motionImage;
    public Double[] monthTemps;
    public ImageView battImage;
    public Double[] fDayTemps;
    public ImageView hintImage;
    public Double[] fMonthTemps;
    public TextView detailText;
    public ImageView panTiltImage;
    public String dayStartTime;
    public Timer recordTimer;
    public NetworkStateReceiver networkStateReceiver;
    public ImageView leftImage;
    public String endDate;
    public LinearLayout bottomLayout;
    public ImageView rightImage;
    public int dayHighTemp;
    public LinearLayout bottomLayout3;
    public Thread streamThread;
    public ImageView liveImage;
    public int dayLowTemp;
    public int screenWidth;
    public List<CameraEntry> cameras;
    public ImageView recordImage;
    public int dayRange;
    public int screenHeight;
    public List<CameraEntry> configList;
    public ImageView zoomInImage;
    public int monthHighTemp;
    public int statusBarHeight;
    public String uid;
    public ImageView zoomOutImage;
    public int monthLowTemp;
    public Handler refreshHandler;
    public String password;
    public boolean isRecording;
    public int monthRange;
    public Runnable refreshTask;
    public String model;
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
    public int bufferIndex;
    public UpgradeController upgradeController;
    public String channelName;
    public String snapshotDir;
    public int upgradeProgress;
    public String camFilePath;
    public Button alarmButton;
    public Button disconnectButtonLandscape;
    public int audioBufferSize;
    public boolean autoStart = false;
    /**
     * Timestamps are queued in arrival order. The oldest sits at the head, so it can be removed
     * first.
     */
    public Queue<Long> frameTimestamps = new LinkedList<>();
    public int packetCount = 0;
    public int currentFrame = 0;
    public int connectionRetries = 0;
    public int retryCount = 0;
    public int bytesPerSecond = 0;
    public int connectionState = 0;
    public int sessionState = 0;
    public int pendingRequest = -1;
    public int selectedChannel = -1;
    public int currentIndex = 0;
    public int errorCount = 0;
    public int gapCount = 0;
    public int recordingState = -1;
    public int bitrateLevel = 0;
    public int micEnabledState = 0;
    public int panTiltState = 0;
    public int defaultVolume = 0;
    /**
     * Volume range ceiling. It starts at 200 while defaultVolume starts at 0.
     */
    public int maxVolume = 200;
    public int lastRecordingState = -1;
    public int sampleCount = 0;
    public int upgradeFlag = 0;
    public int lastSeekPosition = 0;
    public int currentPage = 0;
    public float startX = 0.0F;
    public float startY = 0.0F;
    public float lastX = 0.0F;
    public float lastY = 0.0F;
    public float moveX = 0.0F;
    public float moveY = 0.0F;
    public boolean isMaximized = false;
    public boolean isLocked = false;
    public boolean hasDayData = false;
    public boolean disconnected = false;
    public boolean isPreviewing = false;
    public boolean isLoadFailed = false;
    public boolean isRefreshing = false;
    public boolean isAutoRotate = true;
    public boolean isInitialized = false;
    public boolean isDisplaying = false;
    public boolean isScanning = false;
    public boolean isReady = false;
    public boolean showControls = true;
    public boolean loadFailed = false;
    public int panTiltMode = -1;
    public String adminPassword = null;
    public String dayStartText = null;
    public String endTimeText = null;
    public String confirmPassword = null;
    public int dotIndex = 0;
    public LinearLayout dotLayout = null;
    public String[] timeRange = new String[2];
    public int pendingSeek = -1;
    public Handler progressHandler = null;
    public Handler uiHandler = null;
    public Handler timerHandler = null;
    public SettingsData settingsData;
    public int selectedIndex;
    public String openMode;
    public int selectedDay;
    public int selectedMonth;
    public double selectedTemperature;
    public int chartRange;
    public String[] channelNames;
    public String[] channelIds;
    public boolean isFullscreen;
    public boolean fromCameraList;
    public TextView temperatureText;
    public TextView humidityText;
    public TextView chartDateText;
    public TextView camNameTextLandscape;
    public int sampleIndex;
    public boolean connectPending;
    public boolean isPlaying;
    public DatagramSocket audioSocket;
    public boolean isSpeakerOn;
    public boolean isSnapshotPending;
    public int volumeLevel;
    public boolean isStreaming;
    public int reconnectCount;
    public boolean isPaused;
    public boolean isResumed;
    public boolean hasAudio;
    public boolean isTimerRunning;
    public int recordSeconds;
    public int snapshotCount;
    public boolean isAudioReady;
    public StatusController statusController;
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
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public int lastTouchX;
    public int lastTouchY;
    public boolean isZooming;
    public int zoomLevel;
    public Runnable hideControlsTask;
    public StreamMonitor streamMonitor;

    /**
     * Builds a fresh LiveVideoHandler for this activity and shows the chart helper dialog. Both
     * steps run only when chartHelper exists. The dialog is never shown once the connection is
     * flagged as disconnected or the activity is finishing, because showing a dialog on a
     * finishing activity fails. A NullPointerException raised while showing is caught and dropped,
     * so a view torn down mid-call does not crash the screen.
     */
    public static void scheduleRefresh2(LiveVideoActivity activity) {
        if (activity.chartHelper != null) {
            activity.uiHandler = new LiveVideoHandler(activity);
        }
        if (activity.chartHelper != null) {
            try {
                // Checked inside the try so the finishing test and the show call are covered by
                // the same NullPointerException guard.
                if (!activity.disconnected && !activity.isFinishing()) {
                    activity.chartHelper.show();
                }
            } catch (NullPointerException ex) {
                ex.toString();
            }
        }
    }

    /**
     * SHOW_FORCED opens the soft keyboard even when no text field asked for it. HIDE_IMPLICIT_ONLY
     * means a second call closes it only if it was opened implicitly, so a forced keyboard can
     * stay up after toggling.
     */
    public static void toggleKeyboard(LiveVideoActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Only stops the stream. Views, dialogs and the static audio fields are left as they are.
     */
    public static void minimizeLiveVideo(LiveVideoActivity activity) {
        activity.stopStream();
    }

    // unit 1 selects the Celsius series, otherwise Fahrenheit; range 431 selects the monthly series
    public final void showTemperatureChart(int unit, int range) {
        // Precondition: the chosen temperature array must be non-null with no null elements, or
        // the loop below throws. It must also hold at least one value, because the last entry is
        // highlighted afterwards.
        List<Entry> list = new ArrayList<>();
        Double[] temps;
        if (unit == 1) {
            if (range == 431) {
                temps = monthTemps;
            } else {
                temps = dayTemps;
            }
        } else if (range == 431) {
            temps = fMonthTemps;
        } else {
            temps = fDayTemps;
        }
        // The x value is the array index (0, 1, 2 and so on). TimeAxisFormatter turns these
        // indexes into labels, starting from camera_epoch_time.
        for (int i = 0; i < temps.length; i++) {
            list.add(new Entry(i, temps[i].floatValue()));
        }
        ChartLineDataSet dataSet = new ChartLineDataSet(list, getResources().getString(com.prolink2u.mLiveView.R.string.zwave_device_temperature));
        dataSet.setColor(getResources().getColor(com.prolink2u.mLiveView.R.color.black));
        dataSet.setCircleColor(getResources().getColor(com.prolink2u.mLiveView.R.color.black));
        dataSet.drawFilled = true;
        dataSet.drawValues = false;
        dataSet.fillDrawable = ContextCompat.getDrawable(this, com.prolink2u.mLiveView.R.drawable.fade_blue);
        ChartData<ILineDataSet> chartData = new LineData(dataSet);
        chartData.a(false);
        lineChart.setData(chartData);
        lineChart.getDescription().a_3 = false;
        lineChart.setTouchEnabled(true);
        // Double-tap zoom and vertical scaling are turned off, so users can only zoom and pan
        // along the time axis. The temperature scale stays fixed.
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleYEnabled(false);
        // The monthly series starts zoomed further in (5.0 against 3.0) because it has more points
        // to spread across the screen.
        lineChart.getViewPortHandler().i(range == 431 ? 5.0F : 3.0F);
        lineChart.setBorderColor(getResources().getColor(com.prolink2u.mLiveView.R.color.black));
        lineChart.a(1000);
        // The activity receives value-selection callbacks, so tapping a point is handled here.
        lineChart.setOnChartValueSelectedListener(this);
        TemperatureFormatter temperatureFormatter = new TemperatureFormatter();
        // Only unit 0 gives Fahrenheit labels; any other value gives Celsius. The series choice
        // above works differently, where only unit 1 picks the Celsius arrays.
        temperatureFormatter.setUnit(unit == 0 ? TemperatureFormatter.Unit.FAHRENHEIT : TemperatureFormatter.Unit.CELSIUS);
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.h = getResources().getColor(com.prolink2u.mLiveView.R.color.transparent);
        axisLeft.g = temperatureFormatter;
        axisLeft.f = getResources().getColor(com.prolink2u.mLiveView.R.color.black);
        axisLeft.a(8.0F);
        axisLeft.Q = YAxis.b.OUTSIDE_CHART;
        // Only range 663 gets day labels; every other range, 431 included, gets month labels. A
        // range that is neither 431 nor 663 therefore plots the daily series with month labels.
        TimeAxisFormatter timeFormatter = new TimeAxisFormatter(range == 663 ? TimeAxisFormatter.Period.DAY : TimeAxisFormatter.Period.MONTH, cameraInfo.camera_epoch_time);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.t = false;
        xAxis.g = timeFormatter;
        xAxis.h = getResources().getColor(com.prolink2u.mLiveView.R.color.transparent);
        xAxis.f = getResources().getColor(com.prolink2u.mLiveView.R.color.black);
        xAxis.O = XAxis.a.BOTTOM;
        // The right axis is hidden, so temperatures are read only from the left axis outside the
        // chart.
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.u = false;
        axisRight.f = getResources().getColor(com.prolink2u.mLiveView.R.color.transparent);
        axisRight.t = false;
        Legend legend = lineChart.getLegend();
        legend.f = getResources().getColor(com.prolink2u.mLiveView.R.color.black);
        legend.o = Legend.b.LINE;
        // highlight the most recent entry
        ChartData lineData = lineChart.getLineData();
        // Taking count - 1 assumes a single data set, so the total entry count equals the index
        // past the last point. For example, 24 readings highlight index 23.
        int count = lineData.c();
        Entry entry = ((EntrySet) (ILineDataSet) lineData.a(0)).getEntryForIndex(count - 1);
        Highlight highlight = new Highlight(entry.d(), entry.c(), 0);
        // Highlighting after setData makes the newest reading selected and reported to the
        // listener when the chart opens.
        lineChart.a(highlight, true);
        lineChart.invalidate();
    }
}
