package com.cydenex.mCamView2;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;
import java.io.File;
import java.net.DatagramSocket;
import java.util.Date;
import java.util.Timer;
import unnamed.ActivityCallback;
import unnamed.CameraCommand;
import unnamed.CameraInfo2;
import unnamed.CameraInfo3;
import unnamed.CameraManager;
import unnamed.FontLoader;
import unnamed.ImageSaver;
import unnamed.LoadingIndicator;
import unnamed.RecordTimerTask;
import unnamed.VideoPlayer;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;
import unnamed.ZwaveShareData;

/*************************************************
 * LiveVideoActivityForRoomCamera.java
 * <p>
 * Live view of a room camera with temperature charts, two-way audio,
 * recording, snapshots and alarm.
 */
public class LiveVideoActivityForRoomCamera extends Activity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener,
        ActivityCallback, ZWaveMessageHub.UpdateListener {

    public static boolean audioPlaying = false;
    public static AudioTrack audioTrack = null;
    // These are for temperature sensor charting
    public String[] fahrenheitMonthLabels;
    public Double[] celsiusDayValues;
    public Double[] celsiusMonthValues;
    public Double[] fahrenheitDayValues;
    public Double[] fahrenheitMonthValues;
    public Button dayRangeButton;
    public boolean exitOnPause;
    public Button disconnectButtonLandscape;
    public Button temperatureButton;
    public int nowTimeHour;
    public Button backToControlsButton;
    public int celsiusDayLow;
    public int celsiusMonthLow;
    public String openState;
    public int celsiusDayHigh;
    public int celsiusMonthHigh;
    public int celsiusDayStep;
    public CameraInfo3 cameraInfo;
    public int celsiusMonthStep;
    public CameraInfo3 cameraInfo2;
    public int celsiusDayCurrent;
    public Handler recordToggleHandler;
    public int celsiusMonthCurrent;
    public int fahrenheitDayLow;
    public LoadingIndicator loadingDialog;
    public int screenSize;
    public int fahrenheitMonthLow;
    public TextView recordTimerText;
    public int fahrenheitDayHigh;
    public Timer recordTimer;
    public int fahrenheitMonthHigh;
    public int fahrenheitDayStep;
    public int fahrenheitMonthStep;
    public int fahrenheitDayCurrent;
    public ColorPicker colorPicker;
    public int fahrenheitMonthCurrent;
    public ViewPagerListen viewPager;
    public NetworkStateReceiver networkReceiver;
    public View contentView;
    public int cameraIndex2;
    public RelativeLayout controlPanel;
    public ImageView[] dotIndicators;
    public LinearLayout dotLayout;
    public VideoPlayer player;
    public String streamFilePath;
    public CountDownTimer countDownTimer;
    public ImageView snapshotButton;
    public RelativeLayout buttonLayout3;
    public TextView statusText2;
    public SeekBar volumeSeekBar;
    public ProgressDialog progressDialog;
    public ImageView leftArrow;
    public SeekBar landscapeVolumeSeekBar;
    public ProgressDialog rebootProgressDialog;
    public ImageView alarmButton;
    public RelativeLayout portraitVolumeLayout;
    public int currentState;
    public ImageView snapshotImage;
    public RelativeLayout doorLayout;
    public Handler uiHandler2;
    public ImageView imageRight;
    public RelativeLayout iconLayout;
    public Bundle resultBundle;
    public RelativeLayout bottomBar3;
    public Intent resultIntent;
    public ImageView closeTool;
    public RelativeLayout controlBarLayout;
    public Handler handler;
    public ImageView statusIcon;
    public RelativeLayout controlLayout;
    public ImageView micButtonAlt;
    public LineChart temperatureChart;
    public ImageView alarmButtonAlt;
    public TextView chartTitle;
    public int pageIndex2;
    public ImageView backIcon;
    public TextureView videoView;
    public CameraInfo2 cameraInfo3;
    public RelativeLayout buttonLayout;
    public RelativeLayout buttonLayoutLandscape;
    public int pendingState;
    public RelativeLayout controlsLayout2;
    public String[] celsiusDayLabels;
    public RelativeLayout chartLayout;
    public String[] celsiusMonthLabels;
    public String[] fahrenheitDayLabels;
    public boolean isActive = false;
    public int activeNodeId = -1;
    // 1 while a recording is running
    public int cameraIndex3;
    public int cameraId;
    public int refreshCount;
    public int titleBarHeight;
    public int resultCode;
    public int activeChannel;
    public int pendingTempRequests;
    public boolean isActive2;
    public boolean closing2;
    public boolean sdCardInserted;
    public boolean zoomed;
    public String snapshotPathPrefix;
    public int audioBufferSize;
    // State of audio streaming
    public int audioState;
    public int streamMode;
    public double scaleFactor;
    public ZwaveShareData cameraDataManager;
    public String[] timeLabels;
    public String[] blankLabels;
    public boolean isDayView;
    public boolean pendingReload;
    public AlertDialog colorDialog;
    public DatagramSocket udpSocket;
    public boolean recordButtonsLocked;
    public Handler backHandler;
    public boolean fetchingTemperature;
    public boolean closing;
    public SeekBar.OnSeekBarChangeListener seekBarListener;

    /**
     * Copies the four temperature series from cameraInfo3 into boxed arrays for the chart.
     * day_v_null sizes both day series and mom_v_null sizes both month series, so each source
     * array must hold at least that many entries or the loops throw
     * ArrayIndexOutOfBoundsException. A count of zero gives empty arrays.
     */
    public void initTemperatureValues() {

        int day_v_null = cameraInfo3.day_v_null;
        int mon_v_null = cameraInfo3.mom_v_null;

        int i = 0;
        celsiusDayValues = new Double[day_v_null];

        for (i = 0; i < day_v_null; i++) {
            celsiusDayValues[i] = new Double(Double.valueOf(cameraInfo3.c_temp_day_value_array[i]));

        }
        celsiusMonthValues = new Double[mon_v_null];
        for (i = 0; i < mon_v_null; i++) {
            celsiusMonthValues[i] = new Double(Double.valueOf(cameraInfo3.c_temp_value_array[i]));
        }
        fahrenheitDayValues = new Double[day_v_null];
        for (i = 0; i < day_v_null; i++) {
            fahrenheitDayValues[i] = new Double(Double.valueOf(cameraInfo3.f_temp_day_value_array[i]));
        }

        fahrenheitMonthValues = new Double[mon_v_null];
        for (i = 0; i < mon_v_null; i++) {
            fahrenheitMonthValues[i] = new Double(Double.valueOf(cameraInfo3.f_temp_value_array[i]));
        }

    }

    /**
     * Builds the hour labels for the x axis and six evenly spaced value labels for each of the
     * four charts, Celsius and Fahrenheit by day and by month. The results are kept in fields.
     */
    public void buildTemperatureLabels() {
        try {

            String temperatureRangeString = "";

            int i = 0;
            // Load temperature readings

            int day_v_null = cameraInfo3.day_v_null;

            // A full 24-hour day is labelled with 7 entries 4 hours apart. In that case the
            // existing timeLabels array is reused, so it must already hold at least 7 entries. Any
            // other count gets a fresh array with one label per hour.
            if (day_v_null == 24) {
                day_v_null = 7;
            } else {
                timeLabels = new String[cameraInfo3.day_v_null];
            }
            nowTimeHour = Integer.valueOf(cameraInfo3.now_time_v).intValue();

            celsiusDayLabels = new String[6];

            // Each axis is padded by 5 degrees on both sides. Step is the padded span divided by 5
            // with integer division. For example, low 18 and high 26 give 13 to 31, and step 18/5
            // = 3.
            celsiusDayLow = (Integer.valueOf(cameraInfo3.c_day_low_temp).intValue() - 5);
            celsiusDayHigh = (Integer.valueOf(cameraInfo3.c_day_high_temp).intValue() + 5);
            celsiusDayStep = (celsiusDayHigh - celsiusDayLow) / 5;
            celsiusDayCurrent = celsiusDayLow;


            celsiusMonthLow = (Integer.valueOf(cameraInfo3.c_month_low_temp).intValue() - 5);
            celsiusMonthHigh = (Integer.valueOf(cameraInfo3.c_month_high_temp).intValue() + 5);
            celsiusMonthStep = (celsiusMonthHigh - celsiusMonthLow) / 5;
            celsiusMonthCurrent = celsiusMonthLow;


            fahrenheitDayLow = (Integer.valueOf(cameraInfo3.f_day_low_temp).intValue() - 5);
            fahrenheitDayHigh = (Integer.valueOf(cameraInfo3.f_day_high_temp).intValue() + 5);
            fahrenheitDayStep = (fahrenheitDayHigh - fahrenheitDayLow) / 5;
            fahrenheitDayCurrent = fahrenheitDayLow;


            fahrenheitMonthLow = (Integer.valueOf(cameraInfo3.f_month_low_temp).intValue() - 5);
            fahrenheitMonthHigh = (Integer.valueOf(cameraInfo3.f_month_high_temp).intValue() + 5);
            fahrenheitMonthStep = (fahrenheitMonthHigh - fahrenheitMonthLow) / 5;
            fahrenheitMonthCurrent = fahrenheitMonthLow;


            // Hour labels are filled from the last slot backwards, starting at the current hour.
            // Negative hours wrap by adding 24. For example, with 7 slots and the hour at 2, the
            // labels read 2, 22, 18, 14, 10, 6, 2 from the end back to the start.
            for (i = 0; i < day_v_null; i++) {
                if (i == 0)
                    timeLabels[day_v_null - 1] = String.valueOf(nowTimeHour);
                else {
                    if (nowTimeHour < 0)
                        nowTimeHour += 24;
                    timeLabels[day_v_null - 1 - i] = String.valueOf(nowTimeHour);
                }
                if (day_v_null > 6)
                    nowTimeHour -= 4;
                else
                    nowTimeHour -= 1;
            }

            // blankLabels must already hold at least 7 entries.
            for (i = 0; i < 7; i++)
                blankLabels[i] = "";

            // Labels are written from index 5 down to 0, starting at the padded low. Index 0
            // therefore holds the highest value. With low 13 and step 3 the labels are 28, 25, 22,
            // 19, 16, 13. Because of the integer step, the top label can fall short of the padded
            // high.
            for (i = 5; i > -1; i--) {
                if (5 == i)
                    celsiusDayLabels[i] = String.valueOf(celsiusDayCurrent);
                else
                    celsiusDayLabels[i] = String.valueOf(celsiusDayCurrent);
                celsiusDayCurrent += celsiusDayStep;
            }

            temperatureRangeString = String.format("day high temp = %d, day low temp  = %d, day temp_rang = %d",
                    celsiusDayHigh, celsiusDayLow, celsiusDayStep);


            // Create Fahrenheit temperature labels for Chart
            fahrenheitDayLabels = new String[6];
            for (i = 5; i > -1; i--) {
                if (5 == i)
                    fahrenheitDayLabels[i] = String.valueOf(fahrenheitDayCurrent);
                else
                    fahrenheitDayLabels[i] = String.valueOf(fahrenheitDayCurrent);
                fahrenheitDayCurrent += fahrenheitDayStep;
            }


            temperatureRangeString = String.format("fff day high temp = %d, day low temp  = %d, day temp_rang = %d",
                    fahrenheitDayHigh, fahrenheitDayLow, fahrenheitDayStep);


            // Create Celsius temperature labels for Chart
            celsiusMonthLabels = new String[6];
            for (i = 5; i > -1; i--) {
                if (5 == i)
                    celsiusMonthLabels[i] = (String.valueOf(celsiusMonthCurrent));
                else
                    celsiusMonthLabels[i] = String.valueOf(celsiusMonthCurrent);
                celsiusMonthCurrent += celsiusMonthStep;
            }

            temperatureRangeString = String.format("month high temp = %d, month low temp  = %d, month temp_rang = %d",
                    celsiusMonthHigh, celsiusMonthLow, celsiusMonthStep);

            fahrenheitMonthLabels = new String[6];
            for (i = 5; i > -1; i--) {
                if (5 == i)
                    fahrenheitMonthLabels[i] = String.valueOf(fahrenheitMonthCurrent);
                else
                    fahrenheitMonthLabels[i] = String.valueOf(fahrenheitMonthCurrent);

                fahrenheitMonthCurrent += fahrenheitMonthStep;
            }
            temperatureRangeString = String.format("fff month high temp = %d, month low temp  = %d, month temp_rang = %d",
                    fahrenheitMonthHigh, fahrenheitMonthLow, fahrenheitMonthStep);

        }
        catch (NumberFormatException e) {
            e.toString();
        }


    }


    /**
     * Toggles two-way audio with the camera
     */
    public final void toggleAudio() {
        // Check for permissions
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {

            // When permission is missing, only the request is made and audio is not toggled. The
            // user has to press again once permission is granted.
            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECORD_AUDIO);
            final int RECORD_AUDIO_REQUEST = 1;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    RECORD_AUDIO_REQUEST);
        } else {


            // Lock buttons so they can't be pressed immediately
            leftArrow.setClickable(false);
            micButtonAlt.setClickable(false);
            Handler myHandler = new Handler();
            myHandler.postDelayed(new Runnable() {
                public void run() {
                    leftArrow.setClickable(true);
                    micButtonAlt.setClickable(true);
                }
            }, 2000);

            // If microphone currently inactive
            if (1 == streamMode) {
                // The minimum buffer size is for 8 kHz mono 16-bit PCM.
                audioBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);

                // A size above 800 that is not a multiple of 800 is rounded up to the next
                // multiple of 800 and then doubled. For example, 1024 becomes 1600 and then 3200.
                // An exact multiple of 800 is kept unchanged. Anything at or below 800 becomes
                // 1600.
                if (audioBufferSize > 800) {
                    if ((audioBufferSize % 800) > 0) {
                        audioBufferSize = (audioBufferSize - (audioBufferSize % 800) + 800) * 2;
                    }
                } else
                    audioBufferSize = 1600;

                ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_mic_enable, leftArrow);
                audioState = streamMode;

                Toast.makeText(LiveVideoActivityForRoomCamera.this, getString(R.string.lvideo_check_audio), Toast.LENGTH_SHORT).show();
                streamMode = 0;
            }
            // If microphone is active
            else {
                portraitVolumeLayout.setVisibility(View.INVISIBLE);
                doorLayout.setVisibility(View.INVISIBLE);
                ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_mic_disable, leftArrow);
                audioState = streamMode;
                // The speaker volume is stored as scaleFactor times 10, the same scale the volume
                // seek bars use.
                cameraInfo.speaker_volume = (int) (scaleFactor * 10);

                if (cameraDataManager.updateCamera2DB(cameraInfo.camId, cameraInfo)) {
                    File file = getFileStreamPath(cameraInfo.camId);

                    cameraInfo.path = file.toString();


                }
                audioPlaying = false;
                stopRecording();
                streamMode = 1;

                Toast.makeText(LiveVideoActivityForRoomCamera.this, getString(R.string.lvideo_stop_audio), Toast.LENGTH_SHORT).show();
            }

            // A CloseStreamTask is run for this camera after either branch.
            CloseStreamTask closeStreamTask = new CloseStreamTask(null);
            String[] params = {cameraInfo.camId};

            closeStreamTask.execute(params);
        }
    }

    /**
     * Enables the alert beep
     */
    public final void triggerAlarm() {
        ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_alarm_on, alarmButton);

        alarmButtonAlt.setImageDrawable(getResources().getDrawable(R.drawable.icon_alarm_on));


        ProbePacketTask probePacketTask = new ProbePacketTask(null);
        String[] params = {cameraInfo.camId};

        probePacketTask.execute(params);

        // Reset the alarm icons after a delay
        Handler myHandler = new Handler();
        // Both alarm icons return to the off image 3.5 seconds after the probe is sent, whatever
        // the task's result.
        myHandler.postDelayed(new Runnable() {
            public void run() {
                ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_alarm_off, alarmButton);
                ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_alarm_off, alarmButtonAlt);
            }
        }, 3500);
    }


    /**
     * cameraIndex3 acts as the recording flag: 0 when idle and 1 while recording. Every toggle
     * locks the record buttons, and through recordButtonsLocked the back key, for 5 seconds.
     */
    public final void toggleRecording() {
        // If no recording is running
        if (0 == cameraIndex3) {
            // The recording timer ticks every second on its own thread and must be cancelled when
            // recording stops.
            recordTimer = new Timer(); // At this line a new Thread will be created

            recordTimerText.setVisibility(View.VISIBLE);
            recordTimer.schedule(new RecordTimerTask(recordTimerText), 0, 1000);

            captureLocalImage();
            recordButtonsLocked = true;
            // Disable the record buttons
            snapshotImage.setEnabled(false);

            backIcon.setEnabled(false);

            recordToggleHandler = new Handler();
            recordToggleHandler.postDelayed(new Runnable() {
                public void run() {
                    recordButtonsLocked = false;

                    snapshotImage.setEnabled(true);

                    backIcon.setEnabled(true);


                    dayRangeButton.setPressed(false);

                    disconnectButtonLandscape.setPressed(false);
                }
            }, 5000);

            // Set image
            ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_recording_selected, snapshotImage);
            ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_recording_selected, backIcon);

            // Set toggle switch value
            cameraIndex3 = 1;

            // Display message in toaster to user
            Toast.makeText(LiveVideoActivityForRoomCamera.this, getString(R.string.schedule_disable_record),
                    Toast.LENGTH_LONG).show();
        }
        // If recording has already started
        else {

            recordTimerText.setVisibility(View.GONE);
            recordTimer.cancel();

            recordButtonsLocked = true;
            // Disable the record buttons
            snapshotImage.setEnabled(false);
            backIcon.setEnabled(false);
            recordToggleHandler = new Handler();
            recordToggleHandler.postDelayed(new Runnable() {
                public void run() {
                    recordButtonsLocked = false;

                    snapshotImage.setEnabled(true);

                    backIcon.setEnabled(true);


                    dayRangeButton.setPressed(false);

                    disconnectButtonLandscape.setPressed(false);
                }
            }, 5000);

            // Reset image
            ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.ic_recording, snapshotImage);
            ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.ic_recording, backIcon);

            // Set toggle switch value
            cameraIndex3 = 0;

            // Display message in toaster to user
            Toast.makeText(LiveVideoActivityForRoomCamera.this, getString(R.string.schedule_stop_record),
                    Toast.LENGTH_LONG).show();

            // Dialog id 12 is shown after a stop only when FontLoader allows it.
            if (FontLoader.shouldShowDialog(LiveVideoActivityForRoomCamera.this)) {
                onCreateDialog(12).show();
            }
        }

        // A ConfigFetchTask is sent for this camera on every start and stop.
        ConfigFetchTask configFetchTask = new ConfigFetchTask(null);
        String[] params = {cameraInfo.camId};

        configFetchTask.execute(params);
    }

    public final void takeSnapshot() {

        // Snapshots are refused without an SD card.
        if (sdCardInserted == false) {

            Toast.makeText(LiveVideoActivityForRoomCamera.this, getString(R.string.please_insert_an_sd_card),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Obtain file name
        String date = NewHomeListPage.fileDateFormat.format(new Date());

        final String fileName = ViewHelper.appendThreeStrings(new StringBuilder(), snapshotPathPrefix, date, ".png");


        // Save the current frame to the file
        player.saveSnapshot(fileName);

        String sn = ("snapshotFileName = " + fileName);

        Handler myHandler = new Handler();
        // Executed when delay expires
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new ImageSaver(LiveVideoActivityForRoomCamera.this, fileName, null);
            }
        }, 1500);

    }

    // Runs the default back handling of the activity
    public void superBackPressed() {
        super.onBackPressed();
    }


    public void bindClickListeners() {

        dayRangeButton.setOnClickListener(v -> toggleView());


        disconnectButtonLandscape.setOnClickListener(v -> {
            toggleView();
        });

        snapshotButton.setOnClickListener(v -> {

            takeSnapshot();

        });

        statusIcon.setOnClickListener(v -> {

            takeSnapshot();

        });


        closeTool.setOnClickListener(v -> {

            showRoomControls();

        });

        snapshotImage.setOnClickListener(v -> {

            toggleRecording();

        });

        backIcon.setOnClickListener(v -> {
            toggleRecording();


        });


        leftArrow.setOnClickListener(v -> {

            toggleAudio();


        });
        micButtonAlt.setOnClickListener(v -> {

            toggleAudio();


        });

        alarmButton.setOnClickListener(v -> {

            triggerAlarm();


        });
        alarmButtonAlt.setOnClickListener(v -> {

            triggerAlarm();

        });

        // Manage zoom in and zoom out
        this.imageRight.setOnClickListener(v -> {
            // The stored zoomed flag and the argument passed to setZoomed are always opposite.
            if (zoomed == true) {
                imageRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoom_in));
                zoomed = false;
                setZoomed(true);

            } else {
                imageRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoom_out));
                zoomed = true;
                setZoomed(false);

            }

        });

        this.temperatureButton.setOnClickListener(v -> {
            this.viewPager.setScrollble(false);

            // While a temperature fetch is pending, the loading dialog is dismissed and the values
            // are requested again. Otherwise the chart is redrawn from the data already held.
            if (fetchingTemperature == true) {
                try {

                    // Hide the loading dialog
                    if (null != loadingDialog && loadingDialog.isDismissed() == false)
                        loadingDialog.dismiss();


                }
                catch (NullPointerException e) {
                    e.toString();
                } catch (IllegalArgumentException e) {
                    e.toString();
                } catch (WindowManager.BadTokenException e) {
                    e.toString();
                }

                // Fetch temperature values
                new TemperatureRecordTask(null).execute(cameraInfo.camId);

            } else {
                // Refresh chart
                this.temperatureChart.removeAllViews();

                this.chartTitle.setText("");
                int temRange;
                // The chart range constant depends only on whether the day or the month view is
                // selected.
                if (isDayView) {
                    temRange = 431;
                } else {
                    temRange = 663;
                }
                drawTemperatureChart(cameraInfo.temperature_scale_is_Celsius, temRange);

                this.controlsLayout2.setVisibility(View.INVISIBLE);
                this.controlBarLayout.setVisibility(View.INVISIBLE);

                this.chartLayout.setVisibility(View.VISIBLE);

                // A pending reload or outstanding temperature request switches back to the day
                // view.
                if (pendingReload || pendingTempRequests != 0) {
                    isDayView = true;
                    pendingReload = false;
                }
            }
        });

        this.backToControlsButton.setOnClickListener(v -> {
            controlsLayout2.setVisibility(View.VISIBLE);

            this.controlBarLayout.setVisibility(View.VISIBLE);

            this.viewPager.setScrollble(true);
            this.chartLayout.setVisibility(View.INVISIBLE);

        });

        volumeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        landscapeVolumeSeekBar.setOnSeekBarChangeListener(seekBarListener);


    }

    /**
     * Stops streaming, audio and recording, returns the camera data and closes the activity
     */
    @Override
    public void onBackPressed() {
        // Activity teardown.
        this.isActive2 = false;

        exitOnPause = true;

        if (null != this.backHandler) {
            this.backHandler.removeCallbacksAndMessages(null);
        }

        // Ignore the back key while the record buttons are locked
        if (recordButtonsLocked) {
            return;
        }

        // Only allow one execution of the back handling at a time
        if (closing) {
            return;
        }

        if (null != recordToggleHandler) {
            recordToggleHandler.removeCallbacksAndMessages(null);
            recordToggleHandler = null;
        }

        resultCode = 3;

        // Streaming is paused and the camera state is set to 2 before anything is released.
        CameraManager.getInstance().post(new CameraCommand(cameraInfo.camId, CameraManager.Action.PAUSE));

        // Reset the activity active state
        LiveVideoActivityZ.cameraStates[cameraIndex2] = 2;

        // Stop two-way audio if it is active
        if (0 == streamMode) {
            audioState = 0;

            CloseStreamTask closeStreamTask = new CloseStreamTask(null);

            closeStreamTask.execute(cameraInfo.camId);
        }

        // Stop a running recording
        if (1 == cameraIndex3) {
            cameraIndex3 = 0;

            File file = getFileStreamPath(cameraInfo.camId);

            streamFilePath = file.toString();


            ConfigFetchTask configFetchTask = new ConfigFetchTask(null);
            String[] params = {cameraInfo.camId};

            configFetchTask.execute(params);

            this.closing = true;
        }

        // If remember account disabled
        final CameraInfo3 camera = this.cameraInfo2;

        // Stored credentials are blanked unless save_admin is 1. The blanked camera object is the
        // one returned in the result.
        if (1 != camera.save_admin) {
            camera.save_account = "";
            camera.save_password = "";
        }

        // If streaming audio
        if (audioPlaying) {
            stopRecording();
        }


        // Unregister listener before closing activity
        unregisterListener();
        this.isActive2 = false;
        closing2 = true;

        // Send bundled data back
        resultBundle = new Bundle();
        resultIntent = new Intent();
        // The result intent carries cameraInfo2 under the key "zwave_control_Camera" with result
        // code 3.
        resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
        resultIntent.putExtras(resultBundle);
        setResult(resultCode, resultIntent);

        Handler myHandler = new Handler();
        // After 500 ms, pending handler messages are cleared and the shared AudioTrack and UDP
        // socket are released. Errors during release are swallowed so that the activity still
        // closes.
        myHandler.postDelayed(new Runnable() {
            public void run() {
                String previousState = openState;
                if (previousState != null) {
                    previousState.equals("open");
                }

                if (null != handler) {
                    handler.removeCallbacksAndMessages(null);
                }

                try {


                    if (null != audioTrack) {
                        audioTrack.flush();
                        audioTrack.stop();
                        audioTrack.release();
                        audioTrack = null;
                    }

                    if (null != udpSocket && !udpSocket.isClosed())
                        udpSocket.close();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception exception) {
                    exception.toString();
                }
                udpSocket = null;


                if (closing) {

                    dayRangeButton.setEnabled(false);
                    Handler myHandler = new Handler();
                    myHandler.postDelayed(new Runnable() {
                        public void run() {

                            superBackPressed();
                        }
                    }, 500);
                } else {
                    finish();
                }

            }
        }, 500);
    }


    /**
     * Handles clicks on tagged views: a positive tag shows the room controls,
     * otherwise the tag selects the page
     */
    @Override
    public void onClick(View v) {
        // Each clicked view's tag must be an Integer, or the cast fails. A positive tag opens the
        // room controls, and zero or a negative tag is used as the page index.
        int id = (int) v.getTag();

        ViewHelper.concatStringInt("onclick ", id);
        if (id > 0) {
            showRoomControls();
        }
        // Displays the sliding page corresponding to the dot selected
        else {
            viewPager.setCurrentItem(id);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // The player is told about the rotation before the superclass handles the change. Zoom is
        // always reset and paging re-enabled.
        player.onOrientationChange();

        // Let super do processing
        super.onConfigurationChanged(newConfig);

        setZoomed(false);

        viewPager.setScrollble(true);

        if (colorPicker != null) {
            if (colorDialog.isShowing()) {
                colorPicker.refreshLayout();
            }
        }

        // Check which orientation the screen is changing to
        RelativeLayout buttonBar;

        RelativeLayout relativeLayout = null;

        relativeLayout = (RelativeLayout) findViewById(R.id.RelativeLayout1);

        // Switching to landscape mode
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {

            // When isActive2 is false, a turn to landscape is answered by locking the activity to
            // portrait.
            if (false == isActive2) {
                final int height = videoView.getHeight();
                final int width = videoView.getWidth();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            this.doorLayout.setVisibility(View.INVISIBLE);
            this.buttonLayout = (RelativeLayout) findViewById(R.id.buttonlayout);
            this.buttonLayout.setVisibility(View.GONE);
            this.buttonLayoutLandscape.setVisibility(View.INVISIBLE);
            controlBarLayout.setVisibility(View.GONE);
            this.controlsLayout2.setVisibility(View.GONE);
            this.bottomBar3.setVisibility(View.INVISIBLE);
            this.chartLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);

            this.controlLayout.setVisibility(View.GONE);
            this.dotLayout.setVisibility(View.GONE);

            // The volume bars use the scaleFactor times 10 scale. A panel is shown only when
            // audioState is 1. When audioState is not 1 and audio is playing, the volume layouts
            // keep their current visibility.
            if (1 == audioState) {
                this.landscapeVolumeSeekBar.setProgress((int) (scaleFactor * 10));
                this.doorLayout.setVisibility(View.VISIBLE);
                this.portraitVolumeLayout.setVisibility(View.INVISIBLE);

            } else {
                if (!audioPlaying) {

                    this.landscapeVolumeSeekBar.setProgress((int) (scaleFactor * 10));
                    this.doorLayout.setVisibility(View.INVISIBLE);
                    this.portraitVolumeLayout.setVisibility(View.INVISIBLE);
                }
            }
            buttonBar = this.buttonLayout;

        } else {

            if (1 == audioState) {
                this.volumeSeekBar.setProgress((int) (scaleFactor * 10));
                this.portraitVolumeLayout.setVisibility(View.VISIBLE);
                this.doorLayout.setVisibility(View.GONE);

            }
            else {
                if (!audioPlaying) {
                    this.volumeSeekBar.setProgress((int) (scaleFactor * 10));
                    this.portraitVolumeLayout.setVisibility(View.GONE);
                    this.doorLayout.setVisibility(View.GONE);
                }
            }


            buttonBar = (RelativeLayout) findViewById(R.id.buttonlayout);
            this.buttonLayoutLandscape.setVisibility(View.GONE);
            this.controlBarLayout.setVisibility(View.VISIBLE);

            buttonBar.setVisibility(View.VISIBLE);

            controlsLayout2.setVisibility(View.VISIBLE);
            this.bottomBar3.setVisibility(View.GONE);
            this.chartLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);

            this.controlLayout.setVisibility(View.VISIBLE);
            this.dotLayout.setVisibility(View.INVISIBLE);

            this.iconLayout.setVisibility(View.VISIBLE);


        }

        // The height is read from the button bar chosen for the new orientation.
        titleBarHeight = buttonBar.getHeight();

    }


}
