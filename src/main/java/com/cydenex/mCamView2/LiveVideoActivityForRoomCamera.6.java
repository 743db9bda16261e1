package com.cydenex.mCamView2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.NetworkStateReceiver;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Timer;
import unnamed.ActivityCallback;
import unnamed.CameraInfo3;
import unnamed.CameraManager;
import unnamed.FontLoader;
import unnamed.ModelQueryThread;
import unnamed.SettingsData;
import unnamed.TemperatureScale;
import unnamed.VideoPlayer;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;
import unnamed.ZwaveShareData;

public class LiveVideoActivityForRoomCamera extends Activity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener,
        ActivityCallback, ZWaveMessageHub.UpdateListener {
    public static boolean audioReady = false;
    public Button roomButton12;
    public TextView roomLuminanceText4;
    public Button roomSixthButton8;
    public Button roomSecondButton1;
    public TextView roomLuminanceText5;
    public Button roomSixthButton9;
    public Button roomSecondButton2;
    public TextView roomLuminanceText6;
    public Button roomSixthButton10;
    public Button roomSecondButton3;
    public TextView roomLuminanceText7;
    public Button roomSixthButton11;
    public Button roomSecondButton4;
    public TextView roomLuminanceText8;
    public Button roomSixthButton12;
    public Button roomSecondButton5;
    public TextView roomLuminanceText9;
    public Button roomSecondButton6;
    public TextView roomLuminanceText10;
    public Button temperatureButton;
    public Button roomSecondButton7;
    public TextView roomLuminanceText11;
    public Button roomSecondButton8;
    public TextView roomLuminanceText12;
    public Button roomSecondButton9;
    public Button roomScaleButton1;
    public Button roomSecondButton10;
    public Button roomScaleButton2;
    public Button roomSecondButton11;
    public Button roomScaleButton3;
    public Button roomSecondButton12;
    public Button roomScaleButton4;
    public CameraInfo3 cameraInfo;
    public Button roomThirdButton1;
    public Button roomScaleButton5;
    public Button roomThirdButton2;
    public Button roomScaleButton6;
    public Button roomThirdButton3;
    public Button roomScaleButton7;
    public Button roomThirdButton4;
    public Button roomScaleButton8;
    public float currentFps;
    public int jitterStatus;
    public Button roomThirdButton5;
    public Button roomScaleButton9;
    public Button roomThirdButton6;
    public Button roomScaleButton10;
    public RelativeLayout buttonContainer;
    public Button roomThirdButton7;
    public Button roomScaleButton11;
    public int[] multiSwitchData;
    public Button roomThirdButton8;
    public Button roomScaleButton12;
    public int commandType;
    public Button roomThirdButton9;
    public Button roomFourthButton1;
    public Button roomThirdButton10;
    public Button roomFourthButton2;
    public Button roomThirdButton11;
    public Button roomFourthButton3;
    public RelativeLayout pageLayout1;
    public Button roomThirdButton12;
    public Button roomFourthButton4;
    public Typeface typeface;
    public int levelValue;
    public RelativeLayout pageLayout2;
    public TextView roomTemperatureText1;
    public Button roomFourthButton5;
    public View contentView;
    public RelativeLayout pageLayout3;
    public TextView roomTemperatureText2;
    public Button roomFourthButton6;
    public RelativeLayout pageLayout4;
    public TextView roomTemperatureText3;
    public Button roomFourthButton7;
    public NetworkStateReceiver networkReceiver;
    public View rootView;
    public RelativeLayout roomLayout1;
    public TextView roomTemperatureText4;
    public Button roomFourthButton8;
    public RelativeLayout roomLayout2;
    public TextView roomTemperatureText5;
    public Button roomFourthButton9;
    public RelativeLayout roomLayout3;
    public TextView roomTemperatureText6;
    public Button roomFourthButton10;
    public String cameraName;
    public RelativeLayout roomLayout4;
    public TextView roomTemperatureText7;
    public Button roomFourthButton11;
    public int playbackDelay;
    public RelativeLayout roomLayout5;
    public TextView roomTemperatureText8;
    public Button roomFourthButton12;
    public RelativeLayout roomLayout6;
    public TextView roomTemperatureText9;
    public Button roomFifthButton1;
    public RelativeLayout roomLayout7;
    public TextView roomTemperatureText10;
    public Button roomFifthButton2;
    public SeekBar speedSeekBar;
    public ObjectAnimator fadeAnimator;
    public ImageView speakerIcon;
    public RelativeLayout roomLayout8;
    public TextView roomTemperatureText11;
    public Button roomFifthButton3;
    public ImageView microphoneIcon;
    public RelativeLayout roomLayout9;
    public TextView roomTemperatureText12;
    public Button roomFifthButton4;
    public ObjectAnimator buttonAnimator;
    public ImageView leftImage;
    public RelativeLayout roomLayout10;
    public TextView roomHumidityText1;
    public Button roomFifthButton5;
    public ImageView rightImage;
    public RelativeLayout roomLayout11;
    public TextView roomHumidityText2;
    public Button roomFifthButton6;
    public ImageView liveViewImage;
    public RelativeLayout roomLayout12;
    public TextView roomHumidityText3;
    public Button roomFifthButton7;
    public TextView roomHumidityText4;
    public Button roomFifthButton8;
    public Button roomButton1;
    public TextView roomHumidityText5;
    public Button roomFifthButton9;
    public boolean isSeeking;
    public ImageView speakerIconLandscape;
    public Button roomButton2;
    public TextView roomHumidityText6;
    public Button roomFifthButton10;
    public ImageView microphoneIconLandscape;
    public Button roomButton3;
    public TextView roomHumidityText7;
    public Button roomFifthButton11;
    public Button roomButton4;
    public TextView roomHumidityText8;
    public Button roomFifthButton12;
    public ImageView liveViewImageLandscape;
    public Button roomButton5;
    public TextView roomHumidityText9;
    public Button roomSixthButton1;
    public Button roomButton6;
    public TextView roomHumidityText10;
    public Button roomSixthButton2;
    public String temperatureValue;
    public Button roomButton7;
    public TextView roomHumidityText11;
    public Button roomSixthButton3;
    public Button roomButton8;
    public TextView roomHumidityText12;
    public Button roomSixthButton4;
    public int bitrateKbps;
    public Button roomButton9;
    public TextView roomLuminanceText1;
    public Button roomSixthButton5;
    public Button roomButton10;
    public TextView roomLuminanceText2;
    public Button roomSixthButton6;
    public Button roomButton11;
    public TextView roomLuminanceText3;
    public Button roomSixthButton7;
    public boolean initialized = false;
    public int videoWidth;
    public int videoHeight;
    public int frameCount;
    public int brightness;
    public int colorTemp;
    public int displayMode;
    public int lastFrameCount;
    public int selectedModelId;
    public int activeChannel;
    public int currentPage;
    public int controlMode;
    public int tickCount;
    public int titleBarHeight;
    public int resultCode;
    public int nodeCount;
    public int statusCount;
    public int frameRate;
    public int pendingTempRequests;
    public int colorfulIndex;
    public int colorCmdIndex;
    public int colorNodeIndex;
    public int currentTemperature;
    public int temperatureUnitMode;
    public int heatingState;
    public int displayFps;
    public int configuredFps;
    public int defaultRoom;
    public int nodeIndex;
    public int scrollDirection;
    public int scrollFlag;
    public Button pendingButton;
    public boolean layoutPending;
    public float fpsPercent;
    public float startDistance;
    public float touchStartX;
    public float touchStartY;
    public float touchEndX;
    public float touchEndY;
    public boolean isUiHidden;
    public boolean isClosing;
    public boolean periodicRefreshEnabled;
    public boolean isActive;
    public boolean hasChannels;
    public boolean isTemperatureVisible;
    public boolean sdCardInserted;
    public boolean seekAtZero;
    public boolean modelMatched;
    public boolean temperatureSupported;
    public boolean isSpeakerShown;
    public boolean useNewModelList;
    public boolean isMuted;
    public boolean isActiveTemp;
    public int selectedIndex;
    public String firmwareVersion;
    public String latestFirmwareVersion;
    public String deviceName;
    public int imageWidth;
    public int imageHeight;
    public int[] pendingFlags;
    public int audioGain;
    public String[] credentials;
    public int streamingMode;
    public Handler timerHandler;
    public Handler uiHandler;
    public Handler animationHandler;
    public boolean firstLaunch;
    public int[] statusRequest;
    public int[] levelRequest;

    public LiveVideoActivityForRoomCamera() {
        new LinkedList<>();
        videoWidth = 0;
        videoHeight = 0;
        frameCount = 0;
        brightness = 0;
        colorTemp = 0;
        displayMode = 0;
        lastFrameCount = 0;
        selectedModelId = -1;
        activeChannel = -1;
        currentPage = 0;
        controlMode = 0;
        tickCount = 0;
        titleBarHeight = 0;
        resultCode = 0;
        nodeCount = 0;
        statusCount = 0;
        frameRate = 0;
        pendingTempRequests = 0;
        colorfulIndex = 0;
        colorCmdIndex = 0;
        colorNodeIndex = 0;
        // 200 marks "no temperature reading". The status loop blanks the temperature views while
        // it holds.
        currentTemperature = 200;
        // -1 matches neither unit mode, so until it is set every reading is converted for display.
        temperatureUnitMode = -1;
        heatingState = 0;
        displayFps = 0;
        configuredFps = 0;
        defaultRoom = 0;
        nodeIndex = 0;
        scrollDirection = 0;
        scrollFlag = 0;
        pendingButton = null;
        layoutPending = false;
        fpsPercent = 0.0F;
        startDistance = 0.0F;
        touchStartX = 0.0F;
        touchStartY = 0.0F;
        touchEndX = 0.0F;
        touchEndY = 0.0F;
        isUiHidden = false;
        isClosing = false;
        periodicRefreshEnabled = false;
        isActive = false;
        hasChannels = false;
        isTemperatureVisible = true;
        sdCardInserted = false;
        seekAtZero = false;
        modelMatched = false;
        temperatureSupported = false;
        isSpeakerShown = false;
        useNewModelList = true;
        isMuted = false;
        isActiveTemp = false;
        selectedIndex = -1;
        firmwareVersion = null;
        latestFirmwareVersion = null;
        deviceName = null;
        imageWidth = 0;
        imageHeight = 0;
        // Only index 0 is written by the handlers shown here.
        pendingFlags = new int[]{0, 0, 0, 0, 0};
        audioGain = 0;
        credentials = new String[2];
        streamingMode = -1;
        timerHandler = null;
        uiHandler = null;
        animationHandler = null;
        new Timer();
        new SettingsData();
        firstLaunch = true;
        statusRequest = new int[]{0, 213, 0, 4, 0, 0, 0, 0};
        levelRequest = new int[]{0, 214, 0, 5, 0, 0, 0, 1, 61};
        levelRequestAlt = new int[]{0, 215, 0, 5, 0, 0, 0, 1, 103};
        switchQueryRequest = new int[]{0, 216, 0, 4, 0, 0, 0, 0};
        switchSetRequest = new int[]{0, 217, 0, 4, 0, 0, 0, 1};
        sensorQueryRequest = new int[]{0, 218, 0, 4, 0, 0, 0, 0};
        nodeListRequest = new int[]{0, 219, 0, 4, 0, 0, 0, 0};
        colorRequest = new int[]{0, 220, 0, 14, 0, 0, 0, 1, 5, 134, 3, 61, 61, 61, 0, 0, 0, 0};
        selectedNodeId = -1;
        nodeListLoaded = false;
        // These arrays copy the fields as they are now, which are all still null. Assigning the
        // fields later does not update the arrays.
        pageLayouts = new RelativeLayout[]{pageLayout1, pageLayout2, pageLayout3, pageLayout4};
        RelativeLayout[] layouts = {roomLayout1, roomLayout2, roomLayout3, roomLayout4, roomLayout5, roomLayout6,
                roomLayout7, roomLayout8, roomLayout9, roomLayout10, roomLayout11, roomLayout12};
        Button[] buttons = {roomButton1, roomButton2, roomButton3, roomButton4, roomButton5, roomButton6,
                roomButton7, roomButton8, roomButton9, roomButton10, roomButton11, roomButton12};
        Button[] buttons1 = {roomSecondButton1, roomSecondButton2, roomSecondButton3, roomSecondButton4,
                roomSecondButton5, roomSecondButton6, roomSecondButton7, roomSecondButton8, roomSecondButton9,
                roomSecondButton10, roomSecondButton11, roomSecondButton12};
        Button[] buttons2 = {roomThirdButton1, roomThirdButton2, roomThirdButton3, roomThirdButton4,
                roomThirdButton5, roomThirdButton6, roomThirdButton7, roomThirdButton8, roomThirdButton9,
                roomThirdButton10, roomThirdButton11, roomThirdButton12};
        roomTemperatureTexts = new TextView[]{roomTemperatureText1, roomTemperatureText2, roomTemperatureText3,
                roomTemperatureText4, roomTemperatureText5, roomTemperatureText6, roomTemperatureText7,
                roomTemperatureText8, roomTemperatureText9, roomTemperatureText10, roomTemperatureText11,
                roomTemperatureText12};
        roomHumidityTexts = new TextView[]{roomHumidityText1, roomHumidityText2, roomHumidityText3,
                roomHumidityText4, roomHumidityText5, roomHumidityText6, roomHumidityText7, roomHumidityText8,
                roomHumidityText9, roomHumidityText10, roomHumidityText11, roomHumidityText12};
        roomLuminanceTexts = new TextView[]{roomLuminanceText1, roomLuminanceText2, roomLuminanceText3,
                roomLuminanceText4, roomLuminanceText5, roomLuminanceText6, roomLuminanceText7, roomLuminanceText8,
                roomLuminanceText9, roomLuminanceText10, roomLuminanceText11, roomLuminanceText12};
        roomScaleButtons = new TextView[]{roomScaleButton1, roomScaleButton2, roomScaleButton3, roomScaleButton4,
                roomScaleButton5, roomScaleButton6, roomScaleButton7, roomScaleButton8, roomScaleButton9,
                roomScaleButton10, roomScaleButton11, roomScaleButton12};
        Button[] buttons3 = {roomFourthButton1, roomFourthButton2, roomFourthButton3, roomFourthButton4,
                roomFourthButton5, roomFourthButton6, roomFourthButton7, roomFourthButton8, roomFourthButton9,
                roomFourthButton10, roomFourthButton11, roomFourthButton12};
        Button[] buttons4 = {roomFifthButton1, roomFifthButton2, roomFifthButton3, roomFifthButton4,
                roomFifthButton5, roomFifthButton6, roomFifthButton7, roomFifthButton8, roomFifthButton9,
                roomFifthButton10, roomFifthButton11, roomFifthButton12};
        Button[] buttons5 = {roomSixthButton1, roomSixthButton2, roomSixthButton3, roomSixthButton4,
                roomSixthButton5, roomSixthButton6, roomSixthButton7, roomSixthButton8, roomSixthButton9,
                roomSixthButton10, roomSixthButton11, roomSixthButton12};
        // Index 0 holds 0, so index n matches room n. Only rooms 1 to 11 have ids here.
        roomTemperatureTextIds = new int[]{0, com.prolink2u.mLiveView.R.id.Room_temperature_text_1,
                com.prolink2u.mLiveView.R.id.Room_temperature_text_2,
                com.prolink2u.mLiveView.R.id.Room_temperature_text_3,
                com.prolink2u.mLiveView.R.id.Room_temperature_text_4,
                com.prolink2u.mLiveView.R.id.Room_temperature_text_5,
                com.prolink2u.mLiveView.R.id.Room_temperature_text_6,
                com.prolink2u.mLiveView.R.id.Room_temperature_text_7,
                com.prolink2u.mLiveView.R.id.Room_temperature_text_8,
                com.prolink2u.mLiveView.R.id.Room_temperature_text_9,
                com.prolink2u.mLiveView.R.id.Room_temperature_text_10,
                com.prolink2u.mLiveView.R.id.Room_temperature_text_11};
        roomHumidityTextIds = new int[]{0, com.prolink2u.mLiveView.R.id.Room_humidity_text_1,
                com.prolink2u.mLiveView.R.id.Room_humidity_text_2, com.prolink2u.mLiveView.R.id.Room_humidity_text_3,
                com.prolink2u.mLiveView.R.id.Room_humidity_text_4, com.prolink2u.mLiveView.R.id.Room_humidity_text_5,
                com.prolink2u.mLiveView.R.id.Room_humidity_text_6, com.prolink2u.mLiveView.R.id.Room_humidity_text_7,
                com.prolink2u.mLiveView.R.id.Room_humidity_text_8, com.prolink2u.mLiveView.R.id.Room_humidity_text_9,
                com.prolink2u.mLiveView.R.id.Room_humidity_text_10, com.prolink2u.mLiveView.R.id.Room_humidity_text_11};
        roomLuminanceTextIds = new int[]{0, com.prolink2u.mLiveView.R.id.Room_luminance_text_1,
                com.prolink2u.mLiveView.R.id.Room_luminance_text_2, com.prolink2u.mLiveView.R.id.Room_luminance_text_3,
                com.prolink2u.mLiveView.R.id.Room_luminance_text_4, com.prolink2u.mLiveView.R.id.Room_luminance_text_5,
                com.prolink2u.mLiveView.R.id.Room_luminance_text_6, com.prolink2u.mLiveView.R.id.Room_luminance_text_7,
                com.prolink2u.mLiveView.R.id.Room_luminance_text_8, com.prolink2u.mLiveView.R.id.Room_luminance_text_9,
                com.prolink2u.mLiveView.R.id.Room_luminance_text_10,
                com.prolink2u.mLiveView.R.id.Room_luminance_text_11};
        roomTemperatureScaleIds = new int[]{0, com.prolink2u.mLiveView.R.id.Room_temperature_scale_1,
                com.prolink2u.mLiveView.R.id.Room_temperature_scale_2,
                com.prolink2u.mLiveView.R.id.Room_temperature_scale_3,
                com.prolink2u.mLiveView.R.id.Room_temperature_scale_4,
                com.prolink2u.mLiveView.R.id.Room_temperature_scale_5,
                com.prolink2u.mLiveView.R.id.Room_temperature_scale_6,
                com.prolink2u.mLiveView.R.id.Room_temperature_scale_7,
                com.prolink2u.mLiveView.R.id.Room_temperature_scale_8,
                com.prolink2u.mLiveView.R.id.Room_temperature_scale_9,
                com.prolink2u.mLiveView.R.id.Room_temperature_scale_10,
                com.prolink2u.mLiveView.R.id.Room_temperature_scale_11};
        maxTemperatureSetting = 31;
        defaultTemperatureSetting = 20;
        currentRoomIndex = 0;
        selectedRoomIndex = -1;
        roomPageCount = 1;
        seekValue = 5.0;
        cameraDataManager = ZwaveShareData.instance();
        scheduleStartTimes = new String[7];
        scheduleEndTimes = new String[7];
        isEditing = false;
        isFirstLoad = true;
        nodeNames = new HashMap<>();
        nodeStates = new HashMap<>();
        nodeLevels = new HashMap<>();
        buttonAddedTimes = new HashMap<>();
        nodeButtons = new HashMap<>();
        isButtonShowing = false;
        selectedNode = null;
        temperatureText = null;
        temperatureTextLandscape = null;
        celsiusFahrenheitText = null;
        celsiusFahrenheitTextLandscape = null;
        pendingNode = null;
        isPolling = false;
        currentRoomName = null;
        roomNodeMap = new HashMap<>();
        roomNodeList = new ArrayList<>();
        isRefreshing = false;
        // Starts at 2.
        retryCount = 2;
        isEditMode = false;
        isDeleteMode = false;
        editingButton = null;
        isDragging = false;
        isLandscape = false;
        currentDialog = null;
        temperatureShown = false;
        temperatureQueryEnabled = true;
        temperatureQueryPending = false;
        isZooming = false;
        selectedPosition = -1;
        selectedRoomName = null;
        animationStep = 0;
        isAnimating = false;
        buttonAnimatorSet = new AnimatorSet();
        removingButton = null;
        targetButton = null;
        // Message 1 takes the expired button off the container
        removeButtonHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                if (message.what == 1) {
                    LiveVideoActivityForRoomCamera camera = LiveVideoActivityForRoomCamera.this;
                    Button button = camera.removingButton;
                    if (button != null) {
                        camera.buttonContainer.removeView(button);
                    }
                    LiveVideoActivityForRoomCamera.this.buttonAnimator.removeAllListeners();
                    LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                    // Clearing removingButton and isButtonShowing lets the next switch result show
                    // a new button.
                    camera1.removingButton = null;
                    camera1.isButtonShowing = false;
                }
            }
        };
        touchMode = 0;
        zoomScale = 1.0F;
        pinchStartX = 0.0F;
        pinchStartY = 0.0F;
        pinchMoveX = 0.0F;
        pinchMoveY = 0.0F;
        pinchEndX = 0.0F;
        pinchEndY = 0.0F;
        pinchDeltaX = 0.0F;
        pinchDeltaY = 0.0F;
        pinchStartDistance = 0.0F;
        pinchDistance = 0.0F;
        pivotX = 0.0F;
        pivotY = 0.0F;
        pointerCount = 0;
        touchState = 0;
        lastTouchAction = 0;
        translateX = 0.0F;
        translateY = 0.0F;
        receivedByteCount = 0;
        lastStreamingMode = -1;
        // Runs once a second: expires stale buttons, updates fps, connection icon, temperature and speaker views
        statusUpdater = new Runnable() {
            @Override
            public void run() {
                try {
                    for (Button button : LiveVideoActivityForRoomCamera.this.buttonAddedTimes.keySet()) {
                        Long addedTime = LiveVideoActivityForRoomCamera.this.buttonAddedTimes.get(button);
                        // A button expires only when it has been showing for more than 10 seconds
                        // and buttonAnimator exists and is still running. If the animator is
                        // stopped, the entry stays in the map.
                        if (addedTime != null && 10000L < System.currentTimeMillis() - addedTime
                                && LiveVideoActivityForRoomCamera.this.buttonAnimator != null
                                && LiveVideoActivityForRoomCamera.this.buttonAnimator.isRunning()) {
                            // Only a button still attached to the container is handed to
                            // removeButtonHandler. Its map entry is dropped either way.
                            if (LiveVideoActivityForRoomCamera.this.buttonContainer == button.getParent()) {
                                LiveVideoActivityForRoomCamera.this.removingButton = button;
                            }
                            LiveVideoActivityForRoomCamera.this.buttonAddedTimes.remove(button);
                            LiveVideoActivityForRoomCamera.this.isButtonShowing = false;
                        }
                    }
                } catch (ConcurrentModificationException e) {
                    LiveVideoActivityForRoomCamera.this.isButtonShowing = false;
                }
                LiveVideoActivityForRoomCamera camera = LiveVideoActivityForRoomCamera.this;
                // Returning here also skips the postDelayed at the end, so once isClosing is set
                // this runnable stops rescheduling itself.
                if (camera.isClosing) {
                    return;
                }
                camera.tickCount++;
                // Uses the native jitter fps when frames arrived since the last tick. Otherwise it
                // shows half the raw frame count. For example, 30 frames gives 15 fps. Negative
                // native values are clamped to 0 just below.
                camera.displayFps = camera.lastFrameCount > 0 ? NativeGSSc.native_get_jitter_debug_fps() : camera.frameCount / 2;
                LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                if (camera1.displayFps < 0) {
                    camera1.displayFps = 0;
                }
                ((TextView) LiveVideoActivityForRoomCamera.this.findViewById(com.prolink2u.mLiveView.R.id.fps_number))
                        .setText(String.format("%d fps", Integer.valueOf(LiveVideoActivityForRoomCamera.this.displayFps)));
                LiveVideoActivityForRoomCamera camera2 = LiveVideoActivityForRoomCamera.this;
                camera2.liveViewImage = (ImageView) camera2.findViewById(com.prolink2u.mLiveView.R.id.LiveView);
                LiveVideoActivityForRoomCamera camera3 = LiveVideoActivityForRoomCamera.this;
                camera3.liveViewImageLandscape = (ImageView) camera3.findViewById(com.prolink2u.mLiveView.R.id.LiveView_landspace);
                // The camera must be registered in CameraManager, because its index selects the
                // slot in NativeGSSc.fpsValue.
                LiveVideoActivityForRoomCamera.this.currentFps = NativeGSSc.fpsValue[CameraManager.getInstance()
                        .indexOf(LiveVideoActivityForRoomCamera.this.cameraInfo.camId)];
                LiveVideoActivityForRoomCamera camera4 = LiveVideoActivityForRoomCamera.this;
                int fpsSetting = camera4.configuredFps;
                int landscapeIconId = com.prolink2u.mLiveView.R.drawable.icon_connection_status_3;
                connectionIcon: {
                    ImageView landscapeImage;
                    Resources resources;
                    landscapeIcon: {
                        LiveVideoActivityForRoomCamera camera5;
                        // A zero configured fps or a zero measured fps skips the percentage and
                        // shows status 3.
                        if (fpsSetting != 0 && camera4.currentFps != 0.0F) {
                            // Received fps as a percentage of the configured fps, capped at 15
                            int fpsTotal = 15;
                            if (fpsSetting <= 15) {
                                fpsTotal = fpsSetting;
                            }
                            LiveVideoActivityForRoomCamera camera6 = LiveVideoActivityForRoomCamera.this;
                            // Example: configured 30 fps is capped to 15. A received 9 fps gives 9
                            // / 15 * 100 = 60%, which falls to the status 3 icon below.
                            camera6.fpsPercent = camera6.currentFps / fpsTotal * 100.0F;
                            ViewHelper.newBuilder("\u6bcf\u4e00\u79d2\u7684fps : ").append(LiveVideoActivityForRoomCamera.this.currentFps)
                                    .append(" \u8a2d\u5b9a\u7684\u7e3d\u6578FPS : ").append(fpsTotal)
                                    .append(" \u63db\u6210\u767e\u5206\u6bd4\uff1a ")
                                    .append(LiveVideoActivityForRoomCamera.this.fpsPercent).toString();
                            LiveVideoActivityForRoomCamera camera7 = LiveVideoActivityForRoomCamera.this;
                            float percent = camera7.fpsPercent;
                            // Bands: below 25 gives status 5, 25 to 50 gives status 4, 75 to 100
                            // gives status 2, and 100 or more gives status 1. The 50 to 75 band,
                            // and the no-data case, fall through to status 3.
                            if (percent < 25.0F) {
                                ViewHelper.setImageDrawable(camera7, com.prolink2u.mLiveView.R.drawable.icon_connection_status_5_vertical,
                                        camera7.liveViewImage);
                                LiveVideoActivityForRoomCamera camera8 = LiveVideoActivityForRoomCamera.this;
                                landscapeImage = camera8.liveViewImageLandscape;
                                resources = camera8.getResources();
                                landscapeIconId = com.prolink2u.mLiveView.R.drawable.icon_connection_status_5;
                                break landscapeIcon;
                            }
                            if (percent >= 25.0F && percent < 50.0F) {
                                ViewHelper.setImageDrawable(camera7, com.prolink2u.mLiveView.R.drawable.icon_connection_status_4_vertical,
                                        camera7.liveViewImage);
                                LiveVideoActivityForRoomCamera camera8 = LiveVideoActivityForRoomCamera.this;
                                landscapeImage = camera8.liveViewImageLandscape;
                                resources = camera8.getResources();
                                landscapeIconId = com.prolink2u.mLiveView.R.drawable.icon_connection_status_4;
                                break landscapeIcon;
                            }
                            camera5 = LiveVideoActivityForRoomCamera.this;
                            float percent2 = camera5.fpsPercent;
                            if (!(percent2 >= 50.0F) || !(percent2 < 75.0F)) {
                                LiveVideoActivityForRoomCamera camera8 = LiveVideoActivityForRoomCamera.this;
                                float percent3 = camera8.fpsPercent;
                                if (percent3 >= 75.0F && percent3 < 100.0F) {
                                    ViewHelper.setImageDrawable(camera8, com.prolink2u.mLiveView.R.drawable.icon_connection_status_2_vertical,
                                            camera8.liveViewImage);
                                    LiveVideoActivityForRoomCamera camera9 = LiveVideoActivityForRoomCamera.this;
                                    landscapeImage = camera9.liveViewImageLandscape;
                                    resources = camera9.getResources();
                                    landscapeIconId = com.prolink2u.mLiveView.R.drawable.icon_connection_status_2;
                                    break landscapeIcon;
                                }
                                LiveVideoActivityForRoomCamera camera9 = LiveVideoActivityForRoomCamera.this;
                                if (camera9.fpsPercent >= 100.0F) {
                                    ViewHelper.setImageDrawable(camera9, com.prolink2u.mLiveView.R.drawable.icon_connection_status_1_vertical,
                                            camera9.liveViewImage);
                                    LiveVideoActivityForRoomCamera camera10 = LiveVideoActivityForRoomCamera.this;
                                    landscapeImage = camera10.liveViewImageLandscape;
                                    resources = camera10.getResources();
                                    landscapeIconId = com.prolink2u.mLiveView.R.drawable.icon_connection_status_1;
                                    break landscapeIcon;
                                }
                                // Reached only if no band matched, for example when the percent is
                                // NaN. Both icons then keep their previous image.
                                break connectionIcon;
                            }
                        } else {
                            camera5 = LiveVideoActivityForRoomCamera.this;
                        }
                        ViewHelper.setImageDrawable(camera5, com.prolink2u.mLiveView.R.drawable.icon_connection_status_3_vertical, camera5.liveViewImage);
                        LiveVideoActivityForRoomCamera camera6 = LiveVideoActivityForRoomCamera.this;
                        landscapeImage = camera6.liveViewImageLandscape;
                        resources = camera6.getResources();
                    }
                    landscapeImage.setImageDrawable(resources.getDrawable(landscapeIconId));
                }
                LiveVideoActivityForRoomCamera camera5 = LiveVideoActivityForRoomCamera.this;
                if (1 == camera5.streamingMode) {
                    // In streaming mode 1, the byte count is reset every tick. Example: 256,000
                    // bytes >> 7 = 2000, then / 2 = 1000.
                    camera5.bitrateKbps = (camera5.receivedByteCount >> 7) / 2;
                    camera5.receivedByteCount = 0;
                }
                LiveVideoActivityForRoomCamera camera6 = LiveVideoActivityForRoomCamera.this;
                int lastMode = camera6.lastStreamingMode;
                int mode = camera6.streamingMode;
                if (lastMode != mode) {
                    camera6.lastStreamingMode = mode;
                    if (mode != 0 && 1 == mode) {
                        // Runs only on the tick where the mode changes to 1. Here the count is
                        // shifted by 8, so 256,000 bytes gives 1000 directly.
                        camera6.bitrateKbps = camera6.receivedByteCount >> 8;
                        camera6.receivedByteCount = 0;
                    }
                }
                LiveVideoActivityForRoomCamera camera7 = LiveVideoActivityForRoomCamera.this;
                camera7.typeface = FontLoader.loadTypeface(camera7.getAssets());
                LiveVideoActivityForRoomCamera camera8 = LiveVideoActivityForRoomCamera.this;
                camera8.temperatureText = (TextView) camera8.contentView.findViewById(com.prolink2u.mLiveView.R.id.TemperatureSupport_liveVideo);
                LiveVideoActivityForRoomCamera camera9 = LiveVideoActivityForRoomCamera.this;
                camera9.temperatureTextLandscape = (TextView) camera9.findViewById(com.prolink2u.mLiveView.R.id.TemperatureSupport_liveVideo_landspace);
                LiveVideoActivityForRoomCamera camera10 = LiveVideoActivityForRoomCamera.this;
                camera10.celsiusFahrenheitText = (TextView) camera10.contentView.findViewById(com.prolink2u.mLiveView.R.id.Celsius_Fahrenheit);
                LiveVideoActivityForRoomCamera camera11 = LiveVideoActivityForRoomCamera.this;
                camera11.celsiusFahrenheitTextLandscape = (TextView) camera11.findViewById(com.prolink2u.mLiveView.R.id.Celsius_Fahrenheit_landspace);
                LiveVideoActivityForRoomCamera camera12 = LiveVideoActivityForRoomCamera.this;
                int model_id = camera12.cameraInfo.model_id;
                // Only these model ids reach the temperature branch. Every other model has
                // temperatureSupported cleared.
                if (model_id != 131 && model_id != 133 && model_id != 132 && model_id != 141 && model_id != 142
                        && model_id != 111) {
                    camera12.temperatureSupported = false;
                } else {
                    byte functionBits = LiveVideoActivityForRoomCamera.this.cameraInfo.function_bits[1];
                }
                LiveVideoActivityForRoomCamera camera13 = LiveVideoActivityForRoomCamera.this;
                if (camera13.temperatureSupported) {
                    camera13.temperatureText.setTypeface(camera13.typeface);
                    LiveVideoActivityForRoomCamera camera14 = LiveVideoActivityForRoomCamera.this;
                    camera14.temperatureTextLandscape.setTypeface(camera14.typeface);
                    LiveVideoActivityForRoomCamera camera15 = LiveVideoActivityForRoomCamera.this;
                    TextView temperatureView;
                    Resources resources;
                    int colorId;
                    if (camera15.heatingState != 0) {
                        temperatureView = camera15.temperatureText;
                        resources = camera15.getResources();
                        colorId = com.prolink2u.mLiveView.R.color.new_livevedio_temp_red;
                    } else {
                        temperatureView = camera15.temperatureText;
                        resources = camera15.getResources();
                        colorId = com.prolink2u.mLiveView.R.color.new_livevedio_temp_blue;
                    }
                    temperatureView.setTextColor(resources.getColor(colorId));
                    LiveVideoActivityForRoomCamera camera16 = LiveVideoActivityForRoomCamera.this;
                    camera16.temperatureTextLandscape.setTextColor(camera16.getResources().getColor(colorId));
                    LiveVideoActivityForRoomCamera camera17 = LiveVideoActivityForRoomCamera.this;
                    camera17.celsiusFahrenheitText.setTextColor(camera17.getResources().getColor(colorId));
                    LiveVideoActivityForRoomCamera camera18 = LiveVideoActivityForRoomCamera.this;
                    camera18.celsiusFahrenheitTextLandscape.setTextColor(camera18.getResources().getColor(colorId));
                    LiveVideoActivityForRoomCamera camera19 = LiveVideoActivityForRoomCamera.this;
                    // currentTemperature starts at 200, and the code treats that value as "no
                    // reading". It is still formatted here and then blanked further down.
                    camera19.temperatureValue = String.valueOf(camera19.currentTemperature);
                    LiveVideoActivityForRoomCamera.this.temperatureText.setTextSize(100.0F);
                    LiveVideoActivityForRoomCamera.this.temperatureTextLandscape.setTextSize(80.0F);
                    double temperature = Integer.parseInt(LiveVideoActivityForRoomCamera.this.temperatureValue);
                    LiveVideoActivityForRoomCamera camera20 = LiveVideoActivityForRoomCamera.this;
                    TextView unitView;
                    int unitStringId;
                    // The stored value is shown unchanged when the camera's scale matches
                    // temperatureUnitMode: Celsius with mode 0, or Fahrenheit with mode 1.
                    // Otherwise it is converted before display.
                    if (camera20.cameraInfo.temperature_scale_is_Celsius == 1) {
                        if (camera20.temperatureUnitMode == 0) {
                            camera20.temperatureText.setText(camera20.temperatureValue);
                            LiveVideoActivityForRoomCamera camera21 = LiveVideoActivityForRoomCamera.this;
                            camera21.temperatureTextLandscape.setText(camera21.temperatureValue);
                        } else {
                            TextView portraitView = camera20.temperatureText;
                            double converted;
                            if (TemperatureScale.Fahrenheit == TemperatureScale.Celsius) {
                                converted = temperature;
                            } else {
                                // Fahrenheit to Celsius, rounded. For example, 68 gives (68 - 32)
                                // * 5 / 9 = 20.
                                converted = (temperature - 32.0) * 5.0 / 9.0;
                            }
                            int rounded = (int) Math.round(converted);
                            portraitView.setText(new Integer(rounded).toString());
                            TextView landscapeView = LiveVideoActivityForRoomCamera.this.temperatureTextLandscape;
                            if (TemperatureScale.Fahrenheit != TemperatureScale.Celsius) {
                                temperature = (temperature - 32.0) * 5.0 / 9.0;
                            }
                            int roundedLandscape = (int) Math.round(temperature);
                            landscapeView.setText(new Integer(roundedLandscape).toString());
                        }
                        unitView = LiveVideoActivityForRoomCamera.this.celsiusFahrenheitText;
                        unitStringId = com.prolink2u.mLiveView.R.string.c;
                    } else {
                        if (1 == camera20.temperatureUnitMode) {
                            camera20.temperatureText.setText(camera20.temperatureValue);
                            LiveVideoActivityForRoomCamera camera21 = LiveVideoActivityForRoomCamera.this;
                            camera21.temperatureTextLandscape.setText(camera21.temperatureValue);
                        } else {
                            TextView portraitView = camera20.temperatureText;
                            double converted;
                            if (TemperatureScale.Celsius == TemperatureScale.Fahrenheit) {
                                converted = temperature;
                            } else {
                                // Celsius to Fahrenheit, rounded. For example, 21 gives 21 * 9 / 5
                                // + 32 = 69.8, which shows as 70.
                                converted = temperature * 9.0 / 5.0 + 32.0;
                            }
                            int rounded = (int) Math.round(converted);
                            portraitView.setText(new Integer(rounded).toString());
                            TextView landscapeView = LiveVideoActivityForRoomCamera.this.temperatureTextLandscape;
                            if (TemperatureScale.Celsius != TemperatureScale.Fahrenheit) {
                                temperature = temperature * 9.0 / 5.0 + 32.0;
                            }
                            int roundedLandscape = (int) Math.round(temperature);
                            landscapeView.setText(new Integer(roundedLandscape).toString());
                        }
                        unitView = LiveVideoActivityForRoomCamera.this.celsiusFahrenheitText;
                        unitStringId = com.prolink2u.mLiveView.R.string.f;
                    }
                    unitView.setText(unitStringId);
                    LiveVideoActivityForRoomCamera.this.celsiusFahrenheitTextLandscape.setText(unitStringId);
                    // Tapping the temperature toggles the display scale between Celsius and Fahrenheit
                    LiveVideoActivityForRoomCamera.this.temperatureText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LiveVideoActivityForRoomCamera camera = LiveVideoActivityForRoomCamera.this;
                            camera.temperatureValue = String.valueOf(camera.currentTemperature);
                            double temperature = Integer.parseInt(LiveVideoActivityForRoomCamera.this.temperatureValue);
                            LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                            CameraInfo3 info = camera1.cameraInfo;
                            TextView unitView;
                            int unitStringId;
                            if (info.temperature_scale_is_Celsius == 1) {
                                // The flag is flipped before the text is drawn, so the unit label
                                // set below always matches the new scale.
                                info.temperature_scale_is_Celsius = 0;
                                if (camera1.temperatureUnitMode == 0) {
                                    TextView portraitView = camera1.temperatureText;
                                    double converted;
                                    if (TemperatureScale.Celsius == TemperatureScale.Fahrenheit) {
                                        converted = temperature;
                                    } else {
                                        converted = temperature * 9.0 / 5.0 + 32.0;
                                    }
                                    int rounded = (int) Math.round(converted);
                                    portraitView.setText(new Integer(rounded).toString());
                                    TextView landscapeView = LiveVideoActivityForRoomCamera.this.temperatureTextLandscape;
                                    if (TemperatureScale.Celsius != TemperatureScale.Fahrenheit) {
                                        temperature = temperature * 9.0 / 5.0 + 32.0;
                                    }
                                    int roundedLandscape = (int) Math.round(temperature);
                                    landscapeView.setText(new Integer(roundedLandscape).toString());
                                } else {
                                    camera1.temperatureText.setText(camera1.temperatureValue);
                                    LiveVideoActivityForRoomCamera camera2 = LiveVideoActivityForRoomCamera.this;
                                    camera2.temperatureTextLandscape.setText(camera2.temperatureValue);
                                }
                                unitView = LiveVideoActivityForRoomCamera.this.celsiusFahrenheitText;
                                unitStringId = com.prolink2u.mLiveView.R.string.f;
                            } else {
                                info.temperature_scale_is_Celsius = 1;
                                if (1 == camera1.temperatureUnitMode) {
                                    TextView portraitView = camera1.temperatureText;
                                    double converted;
                                    if (TemperatureScale.Fahrenheit == TemperatureScale.Celsius) {
                                        converted = temperature;
                                    } else {
                                        converted = (temperature - 32.0) * 5.0 / 9.0;
                                    }
                                    int rounded = (int) Math.round(converted);
                                    portraitView.setText(new Integer(rounded).toString());
                                    TextView landscapeView = LiveVideoActivityForRoomCamera.this.temperatureTextLandscape;
                                    if (TemperatureScale.Fahrenheit != TemperatureScale.Celsius) {
                                        temperature = (temperature - 32.0) * 5.0 / 9.0;
                                    }
                                    int roundedLandscape = (int) Math.round(temperature);
                                    landscapeView.setText(new Integer(roundedLandscape).toString());
                                } else {
                                    camera1.temperatureText.setText(camera1.temperatureValue);
                                    LiveVideoActivityForRoomCamera camera2 = LiveVideoActivityForRoomCamera.this;
                                    camera2.temperatureTextLandscape.setText(camera2.temperatureValue);
                                }
                                unitView = LiveVideoActivityForRoomCamera.this.celsiusFahrenheitText;
                                unitStringId = com.prolink2u.mLiveView.R.string.c;
                            }
                            unitView.setText(unitStringId);
                            LiveVideoActivityForRoomCamera.this.celsiusFahrenheitTextLandscape.setText(unitStringId);
                            Message message = LiveVideoActivityForRoomCamera.this.uiHandler.obtainMessage();
                            message.what = 0;
                            message.sendToTarget();
                        }
                    });
                    // The landscape listener repeats the portrait one, so a tap in either
                    // orientation toggles the same flag.
                    LiveVideoActivityForRoomCamera.this.temperatureTextLandscape.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LiveVideoActivityForRoomCamera camera = LiveVideoActivityForRoomCamera.this;
                            camera.temperatureValue = String.valueOf(camera.currentTemperature);
                            double temperature = Integer.parseInt(LiveVideoActivityForRoomCamera.this.temperatureValue);
                            LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                            CameraInfo3 info = camera1.cameraInfo;
                            TextView unitView;
                            int unitStringId;
                            if (info.temperature_scale_is_Celsius == 1) {
                                info.temperature_scale_is_Celsius = 0;
                                if (camera1.temperatureUnitMode == 0) {
                                    TextView portraitView = camera1.temperatureText;
                                    double converted;
                                    if (TemperatureScale.Celsius == TemperatureScale.Fahrenheit) {
                                        converted = temperature;
                                    } else {
                                        converted = temperature * 9.0 / 5.0 + 32.0;
                                    }
                                    int rounded = (int) Math.round(converted);
                                    portraitView.setText(new Integer(rounded).toString());
                                    TextView landscapeView = LiveVideoActivityForRoomCamera.this.temperatureTextLandscape;
                                    if (TemperatureScale.Celsius != TemperatureScale.Fahrenheit) {
                                        temperature = temperature * 9.0 / 5.0 + 32.0;
                                    }
                                    int roundedLandscape = (int) Math.round(temperature);
                                    landscapeView.setText(new Integer(roundedLandscape).toString());
                                } else {
                                    camera1.temperatureText.setText(camera1.temperatureValue);
                                    LiveVideoActivityForRoomCamera camera2 = LiveVideoActivityForRoomCamera.this;
                                    camera2.temperatureTextLandscape.setText(camera2.temperatureValue);
                                }
                                unitView = LiveVideoActivityForRoomCamera.this.celsiusFahrenheitText;
                                unitStringId = com.prolink2u.mLiveView.R.string.f;
                            } else {
                                info.temperature_scale_is_Celsius = 1;
                                if (1 == camera1.temperatureUnitMode) {
                                    TextView portraitView = camera1.temperatureText;
                                    double converted;
                                    if (TemperatureScale.Fahrenheit == TemperatureScale.Celsius) {
                                        converted = temperature;
                                    } else {
                                        converted = (temperature - 32.0) * 5.0 / 9.0;
                                    }
                                    int rounded = (int) Math.round(converted);
                                    portraitView.setText(new Integer(rounded).toString());
                                    TextView landscapeView = LiveVideoActivityForRoomCamera.this.temperatureTextLandscape;
                                    if (TemperatureScale.Fahrenheit != TemperatureScale.Celsius) {
                                        temperature = (temperature - 32.0) * 5.0 / 9.0;
                                    }
                                    int roundedLandscape = (int) Math.round(temperature);
                                    landscapeView.setText(new Integer(roundedLandscape).toString());
                                } else {
                                    camera1.temperatureText.setText(camera1.temperatureValue);
                                    LiveVideoActivityForRoomCamera camera2 = LiveVideoActivityForRoomCamera.this;
                                    camera2.temperatureTextLandscape.setText(camera2.temperatureValue);
                                }
                                unitView = LiveVideoActivityForRoomCamera.this.celsiusFahrenheitText;
                                unitStringId = com.prolink2u.mLiveView.R.string.c;
                            }
                            unitView.setText(unitStringId);
                            LiveVideoActivityForRoomCamera.this.celsiusFahrenheitTextLandscape.setText(unitStringId);
                            Message message = LiveVideoActivityForRoomCamera.this.uiHandler.obtainMessage();
                            message.what = 0;
                            message.sendToTarget();
                        }
                    });
                    LiveVideoActivityForRoomCamera camera21 = LiveVideoActivityForRoomCamera.this;
                    // 200 means no temperature reading yet
                    if (camera21.currentTemperature == 200) {
                        camera21.temperatureText.setText("");
                        LiveVideoActivityForRoomCamera.this.temperatureTextLandscape.setText("");
                        LiveVideoActivityForRoomCamera.this.celsiusFahrenheitText.setVisibility(4);
                        LiveVideoActivityForRoomCamera.this.celsiusFahrenheitTextLandscape.setVisibility(4);
                        LiveVideoActivityForRoomCamera.this.temperatureButton.setVisibility(4);
                    }
                    LiveVideoActivityForRoomCamera camera22 = LiveVideoActivityForRoomCamera.this;
                    // Visibility is restored only once per activity, through the temperatureShown
                    // latch, and only after real text has been set.
                    if (!camera22.temperatureShown && !camera22.temperatureText.getText().toString().equalsIgnoreCase("")) {
                        LiveVideoActivityForRoomCamera.this.temperatureText.setVisibility(0);
                        LiveVideoActivityForRoomCamera.this.temperatureTextLandscape.setVisibility(0);
                        LiveVideoActivityForRoomCamera.this.celsiusFahrenheitText.setVisibility(0);
                        LiveVideoActivityForRoomCamera.this.celsiusFahrenheitTextLandscape.setVisibility(0);
                        LiveVideoActivityForRoomCamera.this.temperatureButton.setVisibility(0);
                        LiveVideoActivityForRoomCamera.this.temperatureShown = true;
                    }
                    LiveVideoActivityForRoomCamera camera23 = LiveVideoActivityForRoomCamera.this;
                    // The pending flag is cleared before the task starts, so each request triggers
                    // at most one TemperatureQueryTask.
                    if (camera23.temperatureQueryEnabled && camera23.temperatureQueryPending) {
                        camera23.temperatureQueryPending = false;
                        camera23.new TemperatureQueryTask(null).execute(new String[]{LiveVideoActivityForRoomCamera.this.cameraInfo.camId});
                    }
                } else {
                    camera13.temperatureText.setVisibility(4);
                    LiveVideoActivityForRoomCamera.this.temperatureTextLandscape.setVisibility(4);
                    LiveVideoActivityForRoomCamera.this.temperatureButton.setVisibility(4);
                    LiveVideoActivityForRoomCamera.this.temperatureText.setText(LiveVideoActivityForRoomCamera.this.getString(com.prolink2u.mLiveView.R.string.temperature)
                            + LiveVideoActivityForRoomCamera.this.getString(com.prolink2u.mLiveView.R.string.lvideo_not_supported));
                    LiveVideoActivityForRoomCamera.this.temperatureTextLandscape.setText(LiveVideoActivityForRoomCamera.this.getString(com.prolink2u.mLiveView.R.string.temperature)
                            + LiveVideoActivityForRoomCamera.this.getString(com.prolink2u.mLiveView.R.string.lvideo_not_supported));
                }
                CameraInfo3 checkedInfo = LiveVideoActivityForRoomCamera.this.cameraInfo;
                // While the model id is unknown (0 or less), this starts a new ModelQueryThread on
                // every tick. It copies a non-zero model_id from the shared camera list when the
                // camId matches.
                if (checkedInfo.model_id <= 0) {
                    String camId = checkedInfo.camId;
                    new ModelQueryThread(camId).start();
                    for (int index = 0; index < LiveVideoActivityForRoomCamera.this.cameraDataManager.camDataArrayList.size(); index++) {
                        if (LiveVideoActivityForRoomCamera.this.cameraDataManager.camDataArrayList.get(index).camId
                                .equals(LiveVideoActivityForRoomCamera.this.cameraInfo.camId)) {
                            // model_id from the shared list is converted with Integer.valueOf. A
                            // value that is not a number would throw here.
                            int intValue = Integer.valueOf(LiveVideoActivityForRoomCamera.this.cameraDataManager.camDataArrayList.get(index).model_id);
                            if (intValue != 0) {
                                LiveVideoActivityForRoomCamera.this.cameraInfo.model_id = intValue;
                            }
                        }
                    }
                    ViewHelper.newBuilder("check_modelID =").append(LiveVideoActivityForRoomCamera.this.cameraInfo.model_id).toString();
                }
                LiveVideoActivityForRoomCamera camera14 = LiveVideoActivityForRoomCamera.this;
                speakerCheck: {
                    // The speaker and microphone icons are only ever shown, never hidden.
                    // isSpeakerShown stops the check after the first success.
                    if (!camera14.isSpeakerShown) {
                        CameraInfo3 speakerInfo = camera14.cameraInfo;
                        // support_speaker == 1 shows the icons regardless of model. Otherwise the
                        // model id must be in this list.
                        if (speakerInfo.support_speaker != 1) {
                            int modelId = speakerInfo.model_id;
                            if (modelId != 23 && modelId != 24 && modelId != 131 && modelId != 133
                                    && modelId != 151 && modelId != 152 && modelId != 132 && modelId != 141
                                    && modelId != 142 && modelId != 111 && modelId != 112 && modelId != 110
                                    && modelId != 201 && modelId != 202 && modelId != 210) {
                                break speakerCheck;
                            }
                        }
                        LiveVideoActivityForRoomCamera.this.speakerIcon.setVisibility(0);
                        LiveVideoActivityForRoomCamera.this.speakerIconLandscape.setVisibility(0);
                        LiveVideoActivityForRoomCamera.this.microphoneIcon.setVisibility(0);
                        LiveVideoActivityForRoomCamera.this.microphoneIconLandscape.setVisibility(0);
                        LiveVideoActivityForRoomCamera.this.isSpeakerShown = true;
                    }
                }
                LiveVideoActivityForRoomCamera camera15 = LiveVideoActivityForRoomCamera.this;
                // Runs on every third tick, about every 3 seconds, and only when
                // periodicRefreshEnabled is set.
                if (camera15.periodicRefreshEnabled && camera15.tickCount % 3 == 0) {
                    camera15.refreshStatus();
                }
                LiveVideoActivityForRoomCamera camera16 = LiveVideoActivityForRoomCamera.this;
                // Saving the count here lets the next tick compare against it in the fps choice
                // above.
                camera16.lastFrameCount = camera16.frameCount;
                camera16.jitterStatus = NativeGSSc.native_get_jitter_decode_status();
                LiveVideoActivityForRoomCamera camera17 = LiveVideoActivityForRoomCamera.this;
                // Self-scheduling one-second loop on timerHandler, which must be non-null by the
                // time this first runs.
                camera17.timerHandler.postDelayed(camera17.statusUpdater, 1000L);
            }
        };
        buttonList = new ArrayList<>();
        switchResultHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                Bundle data = message.getData();
                addButton: {
                    LiveVideoActivityForRoomCamera camera;
                    Button button;
                    // what 0 and 5 only drop the pending button. Cases 1 to 4 and 6 send a
                    // SwitchCommandTask and then show pendingButton, if there is one. Other values
                    // do nothing.
                    switch (message.what) {
                        case 0:
                        case 5:
                            LiveVideoActivityForRoomCamera.this.pendingButton = null;
                            break addButton;
                        case 1:
                            {
                                LiveVideoActivityForRoomCamera.this.multiSwitchData = data.getIntArray("multiSwitch");
                                LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                                // pendingFlags[0] is set to 1 before every SwitchCommandTask this
                                // handler starts.
                                camera1.pendingFlags[0] = 1;
                                // Case 1 uses command type 32 and turns the target on. Cases 2 and
                                // 3 use 30 (on), case 4 uses 31 (off), and case 6 uses 33.
                                camera1.commandType = 32;
                                camera1.turnButtonOn(camera1.targetButton);
                                new SwitchCommandTask(null).execute(new String[]{LiveVideoActivityForRoomCamera.this.cameraInfo.camId});
                                camera = LiveVideoActivityForRoomCamera.this;
                                button = camera.pendingButton;
                                if (button != null) {
                                    break;
                                }
                                break addButton;
                            }
                        case 2:
                            // arg1 of -1 means no command. arg2 selects on (1) or off (0). Any
                            // other combination only clears pendingButton.
                            if (message.arg2 == 1 && message.arg1 != -1) {
                                LiveVideoActivityForRoomCamera.this.multiSwitchData = data.getIntArray("multiSwitch");
                                LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                                camera1.pendingFlags[0] = 1;
                                camera1.commandType = 30;
                                camera1.turnButtonOn(camera1.targetButton);
                                new SwitchCommandTask(null).execute(new String[]{LiveVideoActivityForRoomCamera.this.cameraInfo.camId});
                            } else if (message.arg2 == 0 && message.arg1 != -1) {
                                LiveVideoActivityForRoomCamera.this.multiSwitchData = data.getIntArray("multiSwitch");
                                LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                                camera1.pendingFlags[0] = 1;
                                camera1.commandType = 31;
                                camera1.turnButtonOff(camera1.targetButton);
                                new SwitchCommandTask(null).execute(new String[]{LiveVideoActivityForRoomCamera.this.cameraInfo.camId});
                            } else {
                                LiveVideoActivityForRoomCamera.this.pendingButton = null;
                            }
                            camera = LiveVideoActivityForRoomCamera.this;
                            button = camera.pendingButton;
                            if (button != null) {
                                break;
                            }
                            break addButton;
                        case 3:
                            {
                                LiveVideoActivityForRoomCamera.this.multiSwitchData = data.getIntArray("multiSwitch");
                                LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                                camera1.pendingFlags[0] = 1;
                                camera1.commandType = 30;
                                camera1.turnButtonOn(camera1.targetButton);
                                new SwitchCommandTask(null).execute(new String[]{LiveVideoActivityForRoomCamera.this.cameraInfo.camId});
                                camera = LiveVideoActivityForRoomCamera.this;
                                button = camera.pendingButton;
                                if (button != null) {
                                    break;
                                }
                                break addButton;
                            }
                        case 4:
                            {
                                LiveVideoActivityForRoomCamera.this.multiSwitchData = data.getIntArray("multiSwitch");
                                LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                                camera1.pendingFlags[0] = 1;
                                camera1.commandType = 31;
                                camera1.turnButtonOff(camera1.targetButton);
                                new SwitchCommandTask(null).execute(new String[]{LiveVideoActivityForRoomCamera.this.cameraInfo.camId});
                                camera = LiveVideoActivityForRoomCamera.this;
                                button = camera.pendingButton;
                                if (button != null) {
                                    break;
                                }
                                break addButton;
                            }
                        case 6:
                            {
                                // arg1 is the record count, so the array must hold at least arg1 *
                                // 13 ints. Every record gets the same levelValue.
                                LiveVideoActivityForRoomCamera.this.multiSwitchData = data.getIntArray("multiLevel");
                                // Each node record is 13 ints; offset 4 holds the level
                                for (int index = 0; index < message.arg1; index++) {
                                    LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                                    camera1.multiSwitchData[index * 13 + 4] = camera1.levelValue;
                                }
                                LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                                camera1.pendingFlags[0] = 1;
                                camera1.commandType = 33;
                                camera1.new SwitchCommandTask(null).execute(new String[]{LiveVideoActivityForRoomCamera.this.cameraInfo.camId});
                                camera = LiveVideoActivityForRoomCamera.this;
                                button = camera.pendingButton;
                                if (button != null) {
                                    break;
                                }
                                break addButton;
                            }
                        default:
                            break addButton;
                    }
                    // Shown buttons are timestamped so that statusUpdater can expire them after 10
                    // seconds.
                    camera.buttonContainer.addView(button);
                    Long addedTime = System.currentTimeMillis();
                    LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                    camera1.buttonAddedTimes.put(camera1.pendingButton, addedTime);
                    LiveVideoActivityForRoomCamera.this.isButtonShowing = true;
                }
                ViewHelper.newBuilder("case:").append(message.what).toString();
            }
        };
        airConditionerHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Missing bundle entries default to 0. zwaveData must be present, because its
                // node_id is read without a check.
                int setTemperature = message.getData().getInt("newSetTemperature", 0);
                int airStatus = message.getData().getInt("newAirStatus", 0);
                int fanPower = message.getData().getInt("newFanPower", 0);
                ZWaveNode zwaveData = (ZWaveNode) message.getData().getSerializable("zwaveData");
                LiveVideoActivityForRoomCamera camera = LiveVideoActivityForRoomCamera.this;
                Button target = camera.targetButton;
                // A non-zero air status is shown as on, and zero as off, before the values are
                // sent.
                if (airStatus != 0) {
                    camera.turnButtonOn(target);
                } else {
                    camera.turnButtonOff(target);
                }
                // The three values are sent first and the 999 code last, in this fixed order, all
                // to the same node.
                LiveVideoActivityForRoomCamera.this.sendZwaveValue(111, zwaveData.node_id, setTemperature);
                LiveVideoActivityForRoomCamera.this.sendZwaveValue(222, zwaveData.node_id, airStatus);
                LiveVideoActivityForRoomCamera.this.sendZwaveValue(333, zwaveData.node_id, fanPower);
                LiveVideoActivityForRoomCamera.this.sendZwaveValue(999, zwaveData.node_id, 0);
                LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                Button button = camera1.pendingButton;
                if (button != null) {
                    camera1.buttonContainer.addView(button);
                    Long addedTime = System.currentTimeMillis();
                    LiveVideoActivityForRoomCamera camera2 = LiveVideoActivityForRoomCamera.this;
                    camera2.buttonAddedTimes.put(camera2.pendingButton, addedTime);
                    LiveVideoActivityForRoomCamera.this.isButtonShowing = true;
                }
            }
        };
        // Maps the seek bar position (tenths) to a playback delay value
        seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LiveVideoActivityForRoomCamera camera = LiveVideoActivityForRoomCamera.this;
                double progressValue = progress;
                // Progress is in tenths. For example, progress 25 gives 2.5, which truncates to
                // case 2 and a delay of 131000.
                camera.seekValue = progressValue / 10.0;
                double value = camera.seekValue;
                camera.seekAtZero = false;
                int delay;
                switch ((int) value) {
                    case 0:
                        camera.seekAtZero = true;
                        // Progress 0 returns without changing playbackDelay, leaving only
                        // seekAtZero set.
                        if (0.0 == value) {
                            camera.seekAtZero = true;
                            return;
                        }
                        // Only progress 1 to 9 lands here. For example, progress 5 gives 0.5 *
                        // 300000 + 400000 = 550000.
                        delay = (int) (value * 300000.0) + 400000;
                        break;
                    case 1:
                        // Values from 1.0 to 1.9 all set 400000, even though case 0 can give more
                        // (up to 670000 at 0.9).
                        camera.playbackDelay = 400000;
                        return;
                    case 2:
                        // From case 2 to case 14 the delay drops by 10000 per step. Case 15 is
                        // 5000.
                        delay = 131000;
                        break;
                    case 3:
                        delay = 121000;
                        break;
                    case 4:
                        delay = 111000;
                        break;
                    case 5:
                        delay = 101000;
                        break;
                    case 6:
                        delay = 91000;
                        break;
                    case 7:
                        delay = 81000;
                        break;
                    case 8:
                        delay = 71000;
                        break;
                    case 9:
                        delay = 61000;
                        break;
                    case 10:
                        delay = 51000;
                        break;
                    case 11:
                        delay = 41000;
                        break;
                    case 12:
                        delay = 31000;
                        break;
                    case 13:
                        delay = 21000;
                        break;
                    case 14:
                        delay = 11000;
                        break;
                    case 15:
                        delay = 5000;
                        break;
                    // Values of 16 or more leave playbackDelay unchanged.
                    default:
                        return;
                }
                camera.playbackDelay = delay;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // isSeeking is true only while the user is dragging the bar.
                LiveVideoActivityForRoomCamera.this.isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LiveVideoActivityForRoomCamera.this.isSeeking = false;
            }
        };
    }
}
