package com.cydenex.mCamView2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.github.mikephil.charting.charts.LineChart;
import com.cydenex.utility.NetworkStateReceiver;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import unnamed.ActionDialog;
import unnamed.OnChartValueSelectedListener;
import unnamed.DialogBuilder;
import unnamed.LoadingIndicator;
import unnamed.RoomData;
import unnamed.SettingsData;
import unnamed.VideoPlayer;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;
import unnamed.ZwaveMessageParser;
import unnamed.ZwaveShareData;
import unnamed.LiveDataParser;
import android.animation.Animator;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import java.io.File;
import unnamed.ActivityRegistry;
import unnamed.ByteUtils;
import unnamed.RoomCameraStateListener;
import unnamed.CameraData;
import unnamed.CameraManager;
import unnamed.FontLoader;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;
import com.triggertrap.seekarc.SeekArc;
import java.util.concurrent.atomic.AtomicBoolean;
import unnamed.DeviceUtils;
import unnamed.LogUtils;
import unnamed.TemperatureScale;
import android.support.v4.content.ContextCompat;
import com.github.mikephil.charting.data.Entry;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import unnamed.TemperatureData;
import unnamed.ChartData;
import unnamed.ChartLineDataSet;
import unnamed.EntrySet;
import unnamed.Highlight;
import unnamed.ILineDataSet;
import unnamed.LineData;
import unnamed.Legend;
import unnamed.TemperatureFormatter;
import unnamed.TimeAxisFormatter;
import unnamed.XAxis;
import unnamed.YAxis;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.content.res.Resources;
import java.util.ConcurrentModificationException;
import java.util.LinkedList;
import unnamed.CameraSyncThread;
import android.content.Context;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import unnamed.DataPoint;
import unnamed.ToggleIconClickListener;
import android.animation.ValueAnimator;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import unnamed.CameraCommand;
import android.widget.RelativeLayout.LayoutParams;
import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.support.v4.app.ActivityCompat;
import unnamed.ImageSaver;
import unnamed.RecordTimerTask;
import unnamed.AudioEncoder;
import unnamed.CameraUnsubscriber;
import android.os.AsyncTask;
import android.text.Spanned;
import java.io.InterruptedIOException;
import org.apache.http.util.EncodingUtils;
import unnamed.AirConditionerDialog2;
import unnamed.AirConditionerDialog3;
import unnamed.ColorScenePanel;
import unnamed.DeviceType;
import unnamed.MultiChannelDialog2;
import unnamed.SeekBarDialog;
import unnamed.CommandWriter;
import unnamed.Base64Util;
import unnamed.FunctionBitsUtil;
import unnamed.LoginPacketBuilder;

public class LiveVideoActivityForRoomCamera extends Activity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, NetworkStateReceiver.NetworkStateListener,
        VideoPlayer.ConnectionListener, OnChartValueSelectedListener, ZWaveMessageHub.UpdateListener {
    /**
     * Static references are shared by every instance of this activity. The network handlers read
     * currentActivity to decide whether the dialog may be shown.
     */
    public static Activity currentActivity;
    public static String currentCamId;
    public static int activeCameraIndex;
    public static ToggleButton toggleButton;
    /**
     * Zoom steps in ascending order, with 1.0 as no zoom. The steps go up by 0.5, except that the
     * last two are 5.5 and 6.0.
     */
    public static final float[] ZOOM_SCALES = {
        1.0f,
        1.5f,
        2.0f,
        2.5f,
        3.0f,
        3.5f,
        4.0f,
        5.5f,
        6.0f
    };
    public static boolean recordingFlag = false;
    public static AudioRecord audioRecord = null;
    public static Thread recordThread = null;
    public static boolean audioPlaying = false;
    public static boolean audioFlag = false;
    public static Map<Button, Integer> buttonStates = new HashMap<>();
    public static boolean talkFlag = false;
    public static boolean listenFlag = false;
    public static AudioTrack audioTrack = null;
    public Button deviceButton12;
    public TextView deviceLabel28;
    public Button actionButton44;
    public String[] textArray7;
    public Button deviceButton13;
    public TextView deviceLabel29;
    public Button actionButton45;
    public Double[] dataSeries1;
    public boolean stateFlag17;
    public Button deviceButton14;
    public TextView deviceLabel30;
    public Button actionButton46;
    public Double[] dataSeries2;
    public GestureDetector gestureDetector;
    public Button deviceButton15;
    public TextView deviceLabel31;
    public Button actionButton47;
    public Double[] dataSeries3;
    public int stateValue37;
    public Button deviceButton16;
    public TextView deviceLabel32;
    public Button actionButton48;
    public Double[] dataSeries4;
    public boolean stateFlag18;
    public Button deviceButton17;
    public TextView deviceLabel33;
    public String textState8;
    public Button toolButton1;
    public ActionDialog actionDialog;
    public Button deviceButton18;
    public TextView deviceLabel34;
    public String textState9;
    public Button toolButton2;
    public ActionDialog secondActionDialog;
    public Button deviceButton19;
    public TextView deviceLabel35;
    public int stateValue52;
    public Button toolButton3;
    public int stateValue43;
    public Button deviceButton20;
    public TextView deviceLabel36;
    public int stateValue53;
    public Button extraButton1;
    public LiveDataParser pendingUpdate;
    public Button deviceButton21;
    public Button actionButton1;
    public int stateValue54;
    public Button extraButton2;
    public String openState;
    public Button deviceButton22;
    public Button actionButton2;
    public int stateValue55;
    public Button deviceButton23;
    public Button actionButton3;
    public int stateValue56;
    public Button deviceButton24;
    public Button actionButton4;
    public int stateValue57;
    public CameraData cameraInfo;
    public Button deviceButton25;
    public Button actionButton5;
    public int stateValue58;
    public long timeValue2;
    public CameraData previousCameraInfo;
    public Button deviceButton26;
    public Button actionButton6;
    public RelativeLayout scrollLayout1;
    public int stateValue59;
    public Handler taskHandler6;
    public ArrayList<ZWaveNode> nodes;
    public Button deviceButton27;
    public Button actionButton7;
    public RelativeLayout scrollLayout2;
    public int stateValue60;
    public int stateValue26;
    public ZwaveMessageParser messageParser;
    public Button deviceButton28;
    public Button actionButton8;
    public HorizontalScrollView horizontalScroll1;
    public int stateValue61;
    public LoadingIndicator loadingDialog;
    public float floatState22;
    public int stateValue27;
    public RoomData roomData;
    public Button deviceButton29;
    public Button actionButton9;
    public HorizontalScrollView horizontalScroll2;
    public int stateValue62;
    public TextView statusText;
    public Button deviceButton30;
    public Button actionButton10;
    public RelativeLayout containerLayout1;
    public int stateValue63;
    public Timer timer;
    public Button deviceButton31;
    public Button actionButton11;
    public RelativeLayout containerLayout2;
    public int stateValue64;
    public int stateValue70;
    public int[] valueTable1;
    public Button deviceButton32;
    public Button actionButton12;
    public RelativeLayout containerLayout3;
    public int stateValue65;
    public int stateValue71;
    public int stateValue45;
    public Button deviceButton33;
    public Button actionButton13;
    public RelativeLayout containerLayout4;
    public int stateValue66;
    public int stateValue40;
    public ArrayList<LiveDataParser> pendingReports = new ArrayList<>();
    public Button deviceButton34;
    public Button actionButton14;
    public int stateValue67;
    public ColorPicker colorPicker;
    public LiveDataParser lastUpdate;
    public Button deviceButton35;
    public Button actionButton15;
    public int stateValue68;
    public int[] valueTable15;
    public DeviceType lastNodeType;
    public ViewPagerListen viewPager;
    public RelativeLayout panelLayout1;
    public Button deviceButton36;
    public Button actionButton16;
    public Typeface typeface;
    public int[] valueTable16;
    public int stateValue34;
    public List<View> pageViews;
    public RelativeLayout panelLayout2;
    public TextView deviceLabel1;
    public Button actionButton17;
    public int stateValue48;
    public boolean stateFlag23;
    public int[] valueTable17;
    public DeviceType currentNodeType;
    public SeekBar seekBar;
    public View pageView1;
    public RelativeLayout panelLayout3;
    public TextView deviceLabel2;
    public Button actionButton18;
    public int stateValue49;
    public ZWaveNode selectedNode;
    public int stateValue35;
    public View pageView2;
    public RelativeLayout panelLayout4;
    public TextView deviceLabel3;
    public Button actionButton19;
    public LinearLayout listLayout1;
    public NetworkStateReceiver networkReceiver;
    public View pageView3;
    public RelativeLayout panelLayout5;
    public TextView deviceLabel4;
    public Button actionButton20;
    public LinearLayout listLayout2;
    public int stateValue74;
    public int stateValue1;
    public View pageView4;
    public RelativeLayout panelLayout6;
    public TextView deviceLabel5;
    public Button actionButton21;
    public LinearLayout listLayout3;
    public LinearLayout barLayout1;
    public int stateValue2;
    public String textState2;
    public RelativeLayout panelLayout7;
    public TextView deviceLabel6;
    public Button actionButton22;
    public String textState10;
    public LinearLayout barLayout2;
    public String textState1;
    public String textState3;
    public ImageView[] dotIndicators;
    public RelativeLayout panelLayout8;
    public TextView deviceLabel7;
    public Button actionButton23;
    public int stateValue51;
    public String textState11;
    public int stateValue75;
    public LinearLayout dotLayout;
    public RelativeLayout panelLayout9;
    public TextView deviceLabel8;
    public Button actionButton24;
    public String textState7;
    public String textState12;
    public int stateValue76;
    public VideoPlayer player;
    public RelativeLayout panelLayout10;
    public TextView deviceLabel9;
    public Button actionButton25;
    public String streamFilePath;
    public CountDownTimer countDownTimer;
    public ImageView iconView1;
    public RelativeLayout panelLayout11;
    public TextView deviceLabel10;
    public Button actionButton26;
    public SeekBar volumeSeekBar;
    public ObjectAnimator scaleXAnimator;
    public ProgressDialog progressDialog;
    public ImageView iconView2;
    public RelativeLayout panelLayout12;
    public TextView deviceLabel11;
    public Button actionButton27;
    public SeekBar landscapeVolumeSeekBar;
    public ObjectAnimator scaleYAnimator;
    public ProgressDialog rebootProgressDialog;
    public ImageView iconView3;
    public RelativeLayout panelLayout13;
    public TextView deviceLabel12;
    public Button actionButton28;
    public RelativeLayout settingsLayout1;
    public int stateValue3;
    public ImageView iconView4;
    public RelativeLayout panelLayout14;
    public TextView deviceLabel13;
    public Button actionButton29;
    public RelativeLayout settingsLayout2;
    public Handler taskHandler1;
    public ImageView iconView5;
    public RelativeLayout panelLayout15;
    public TextView deviceLabel14;
    public Button actionButton30;
    public RelativeLayout settingsLayout3;
    public Bundle resultBundle;
    public ImageView iconView6;
    public RelativeLayout panelLayout16;
    public TextView deviceLabel15;
    public Button actionButton31;
    public RelativeLayout settingsLayout4;
    public boolean stateFlag26;
    public Intent resultIntent;
    public boolean stateFlag3;
    public ImageView iconView7;
    public TextView panelTitle;
    public TextView deviceLabel16;
    public Button actionButton32;
    public RelativeLayout settingsLayout5;
    public long timeValue1;
    public TextView chartTitle;
    public Handler handler;
    public ImageView iconView8;
    public Button deviceButton1;
    public TextView deviceLabel17;
    public Button actionButton33;
    public boolean stateFlag21;
    public RelativeLayout chartLayout;
    public ImageView iconView9;
    public Button deviceButton2;
    public TextView deviceLabel18;
    public Button actionButton34;
    public TextView infoText1;
    public LineChart lineChart;
    public ImageView iconView10;
    public Button deviceButton3;
    public TextView deviceLabel19;
    public Button actionButton35;
    public TextView infoText2;
    public TextView chartLabel;
    public int stateValue5;
    public ImageView iconView11;
    public Button deviceButton4;
    public TextView deviceLabel20;
    public Button actionButton36;
    public TextView infoText3;
    public ImageView iconView12;
    public Button deviceButton5;
    public TextView deviceLabel21;
    public Button actionButton37;
    public TextureView videoView;
    public boolean stateFlag9;
    public Button deviceButton6;
    public TextView deviceLabel22;
    public Button actionButton38;
    public SettingsData settingsData;
    public String textState13;
    public RelativeLayout overlayLayout1;
    public Button deviceButton7;
    public TextView deviceLabel23;
    public Button actionButton39;
    public RelativeLayout overlayLayout2;
    public Button deviceButton8;
    public TextView deviceLabel24;
    public Button actionButton40;
    public int stateValue10;
    public RelativeLayout overlayLayout3;
    public Button deviceButton9;
    public TextView deviceLabel25;
    public Button actionButton41;
    public String[] textArray4;
    public RelativeLayout overlayLayout4;
    public Button deviceButton10;
    public TextView deviceLabel26;
    public Button actionButton42;
    public String[] textArray5;
    public Button deviceButton11;
    public TextView deviceLabel27;
    public Button actionButton43;
    public String[] textArray6;
    public boolean handlingDisconnect = false;
    public boolean stateFlag1 = false;
    /**
     * -1 means no item is selected yet.
     */
    public int selectedIndex = -1;
    public int pendingConfigFetch;
    public int stateValue4;
    public int stateValue6;
    public int stateValue7;
    public int stateValue8;
    public int stateValue9;
    public int stateValue11;
    public int stateValue12;
    public int stateValue13;
    public int stateValue14;
    public int stateValue15;
    public int stateValue16;
    public int resultCode;
    public int videoWidth;
    public int videoHeight;
    public int stateValue17;
    public int stateValue18;
    public int stateValue19;
    public int stateValue20;
    public int stateValue21;
    public int stateValue22;
    public int stateValue23;
    public int stateValue24;
    public int stateValue25;
    public int stateValue28;
    public int stateValue29;
    public int stateValue30;
    public int stateValue31;
    public int stateValue32;
    public int stateValue33;
    public Button selectedButton;
    public boolean stateFlag2;
    public float floatState1;
    public float floatState2;
    public float floatState3;
    public float floatState4;
    public float floatState5;
    public float floatState6;
    public boolean isPlaying;
    public boolean closing2;
    public boolean stateFlag4;
    public boolean stateFlag5;
    public boolean stateFlag6;
    public boolean stateFlag7;
    public boolean stateFlag8;
    public boolean stateFlag10;
    public boolean stateFlag11;
    public boolean stateFlag12;
    public boolean stateFlag13;
    public boolean stateFlag14;
    public boolean stateFlag15;
    public boolean stateFlag16;
    public int stateValue36;
    public String textState4;
    public String textState5;
    public String textState6;
    public int stateValue38;
    public int stateValue39;
    public int[] valueTable2;
    public int stateValue41;
    public String[] textArray1;
    public int stateValue42;
    public Handler taskHandler2;
    public Handler taskHandler3;
    public Handler taskHandler4;
    public boolean stateFlag19;
    public int[] valueTable3;
    public int[] valueTable4;
    public int[] valueTable5;
    public int[] valueTable6;
    public int[] valueTable7;
    public int[] valueTable8;
    public int[] valueTable9;
    public int[] valueTable10;
    public int stateValue44;
    public boolean stateFlag20;
    public RelativeLayout[] sensorLayouts;
    public TextView[] sensorTexts1;
    public TextView[] sensorTexts2;
    public TextView[] sensorTexts3;
    public TextView[] sensorTexts4;
    public int[] valueTable11;
    public int[] valueTable12;
    public int[] valueTable13;
    public int[] valueTable14;
    public int stateValue46;
    public int stateValue47;
    public int stateValue50;
    public int audioState;
    public int streamState;
    public double audioLevel;
    public ZwaveShareData shareData;
    public String[] textArray2;
    public String[] textArray3;
    public boolean stateFlag22;
    public boolean stateFlag24;
    public Map<String, Button> buttonMap;
    public Map<String, Button> controlButtonMap;
    public boolean stateFlag25;
    public Button popupButton1;
    public TextView popupText1;
    public TextView popupText2;
    public TextView popupText3;
    public TextView popupText4;
    public Button popupButton2;
    public boolean stateFlag27;
    public AlertDialog alertDialog;
    public Map<String, Integer> nameIndexMap;
    public ArrayList<RoomData> rooms;
    public boolean stateFlag28;
    public int stateValue69;
    public boolean stateFlag29;
    public boolean reconnectFailed;
    public DatagramSocket udpSocket;
    public boolean stateFlag30;
    public boolean recordButtonsLocked;
    public Handler taskHandler5;
    public boolean stateFlag31;
    public boolean stateFlag32;
    public boolean stateFlag33;
    public boolean closing;
    public int stateValue72;
    public Button extraButton3;
    public int stateValue73;
    public boolean stateFlag34;
    public Button chartButton1;
    public Button chartButton2;
    public Handler taskHandler7;
    public int stateValue77;
    public float floatState7;
    public float floatState8;
    public float floatState9;
    public float floatState10;
    public float floatState11;
    public float floatState12;
    public float floatState13;
    public float floatState14;
    public float floatState15;
    public float floatState16;
    public float floatState17;
    public float floatState18;
    public float floatState19;
    public int stateValue78;
    public int stateValue79;
    public int stateValue80;
    public float floatState20;
    public float floatState21;
    public int stateValue81;
    public int stateValue82;
    public Runnable pendingTask;
    public ArrayList<Button> buttonList;
    public Handler taskHandler8;
    public Handler taskHandler9;
    public SeekBar.OnSeekBarChangeListener seekBarListener;
    public static int sessionCounter;
    public static boolean isRecordingVideo = false;
    public ActionDialog disconnectDialog;
    public Button disconnectButton;
    public Button disconnectButtonLandscape;
    public ImageView panTiltAnimView;
    public Button temperatureButton;
    public Button backToControlsButton;
    public RoomData currentRoom;
    public String pushStatus;
    public ZwaveMessageParser deviceData;
    public int statusValue;
    public TextView recordTimerText;
    public int progressMode;
    public View rootView;
    public int upgradeProgress;
    public View firstPageView;
    public int roomIndex;
    public View secondPageView;
    public Button actionButton;
    public LinearLayout glviewLeftLayout;
    public int usedRoomNumber;
    public RelativeLayout roomLayout;
    public LinearLayout glviewRightLayout;
    public String roomName;
    public String titleText;
    public ImageView snapshotButton;
    public ImageView micButton;
    public ProgressDialog waitDialog;
    public ImageView alarmButton;
    public RelativeLayout portraitVolumeLayout;
    public int upgradeCount;
    public ImageView recordButton;
    public RelativeLayout landscapeVolumeLayout;
    public Handler upgradeHandler;
    public ImageView zoomInOutLandscape;
    public RelativeLayout iconLayout;
    public RelativeLayout landscapeControlBarLayout;
    public boolean closeOnResult;
    public ImageView closeTool;
    public RelativeLayout controlBarLayout;
    public ImageView snapshotButtonLandscape;
    public RelativeLayout mainLayout;
    public ImageView micButtonLandscape;
    public TextView debugText;
    public ImageView alarmButtonLandscape;
    public TextView camNameText;
    public ImageView recordButtonLandscape;
    public TextView camNameTextLandscape;
    public boolean playing;
    public RelativeLayout buttonLayout;
    public RelativeLayout buttonLayoutLandscape;
    public int lastPosition;
    public RelativeLayout temperatureInfoLayout;
    public boolean updatedPanel = false;
    public int activeNodeId = -1;
    public int screenWidth;
    public int screenHeight;
    public int sessionId;
    public int selectedPosition;
    public int upgradeAction;
    public float touchStartX;
    public float touchStartY;
    public int scrollOffset;
    public int scrollState;
    public boolean keepLandscape;
    public boolean isClosing;
    public boolean upgradeSynEnabled;
    public boolean isSpeakerShown;
    public String recordingPath;
    public String[] credentials;
    public Handler uiHandler;
    public Handler micHandler;
    public int audioActive;
    public ZwaveShareData cameraDataManager;
    public Map<String, TextView> textViewsByKey;
    public boolean reconnecting;
    public Handler backHandler;
    public boolean configFetchStarted;
    public Handler animationHandler;
    public static boolean isAudioRecording = false;
    public ZWaveNode.CmdStatus cmdSource;
    public AlertDialog colorDialog;
    public Button closeButton;
    public SeekBar brightnessBar;
    public int brightnessValue;
    public static ToggleButton soundToggleButton;
    public TextView hintText;
    public ArrayList<ZWaveNode> nodeList;
    public int lastNodeId;
    public int setpointValue;
    public int initialLevel;
    public int scaleUnit;
    public int thermostatNodeId;
    public boolean colorDialogOpen;
    public int colorCmdIndex;
    public int colorfulIndex;
    public int colorNodeIndex;
    public Button controlButton;
    public int frameRate;
    public int cameraIndex2;
    public CameraData cameraInfo2;
    public boolean exitFlag;
    public Button lastButton;
    public int pollIndex;
    public Button openButton;
    public int retryCount;
    public boolean animating;
    public Button setpointButton;
    public Button modeButton;
    public Button colorButton;
    public int cameraIndex;
    public RelativeLayout buttonContainer;
    public RelativeLayout topLayout;
    public int loginTimeout;
    public View contentView;
    public NetworkStateReceiver networkStateReceiver;
    public RelativeLayout controlLayout;
    public RelativeLayout zwaveLayout;
    public LinearLayout nodeListLayout;
    public SeekBar volumeBar;
    public ObjectAnimator animator;
    public int cameraId;
    public RelativeLayout videoLayout;
    public int reconnectCount;
    public boolean useSecondaryCamera = false;
    public int selectedPage;
    public int pageCount;
    public boolean resendPending;
    public boolean isActive2;
    public String enteredPassword;
    public String confirmPassword;
    public int nodeCount;
    public Map<String, TextView> labelViews;
    public Double[] celsiusDayValues;
    public Double[] celsiusMonthValues;
    public Double[] fahrenheitDayValues;
    public Double[] fahrenheitMonthValues;
    public LineChart temperatureChart;
    public TemperatureData temperatureData;
    public int playerType;
    public boolean paused = false;
    public int pageIndex;
    public boolean isDayView;
    public ImageView iconRight;
    public RelativeLayout centerLayout;
    public TextView descriptionText;
    public TextView countText;
    public RelativeLayout headerLayout;
    public int pagePosition;
    public Button okButton;
    public ObjectAnimator fadeAnimator;
    public static boolean colorfulOn = false;
    public boolean isFirstLoad = false;
    public static Map<Button, Integer> buttonImageTypes = new HashMap<>();
    public static boolean basicSwitch = false;
    public int currentState;
    public static boolean isPlaybackActive = false;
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
    public Button roomThirdButton7;
    public Button roomScaleButton11;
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
    public int levelValue;
    public RelativeLayout pageLayout2;
    public TextView roomTemperatureText1;
    public Button roomFourthButton5;
    public RelativeLayout pageLayout3;
    public TextView roomTemperatureText2;
    public Button roomFourthButton6;
    public RelativeLayout pageLayout4;
    public TextView roomTemperatureText3;
    public Button roomFourthButton7;
    public RelativeLayout roomLayout1;
    public TextView roomTemperatureText4;
    public Button roomFourthButton8;
    public RelativeLayout roomLayout2;
    public TextView roomTemperatureText5;
    public Button roomFourthButton9;
    public RelativeLayout roomLayout3;
    public TextView roomTemperatureText6;
    public Button roomFourthButton10;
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
    public ImageView speakerIcon;
    public RelativeLayout roomLayout8;
    public TextView roomTemperatureText11;
    public Button roomFifthButton3;
    public ImageView microphoneIcon;
    public RelativeLayout roomLayout9;
    public TextView roomTemperatureText12;
    public Button roomFifthButton4;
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
    public int statusCount;
    public int pendingTempRequests;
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
    public float touchEndX;
    public float touchEndY;
    public boolean isUiHidden;
    public boolean periodicRefreshEnabled;
    public boolean isActive = false;
    public boolean hasChannels;
    public boolean isTemperatureVisible;
    public boolean sdCardInserted;
    public boolean seekAtZero;
    public boolean modelMatched;
    public boolean temperatureSupported;
    public boolean useNewModelList;
    public boolean isMuted;
    public boolean isActiveTemp;
    public int firmwareVersion;
    public int latestFirmwareVersion;
    public String deviceName;
    public int imageWidth;
    public int imageHeight;
    public int audioGain;
    public int streamingMode;
    public boolean firstLaunch;
    public int[] statusRequest;
    public int[] levelRequest;
    public static AudioRecord audioRecorder = null;
    public static Thread audioRecordThread = null;
    public static boolean IS_PRESSED = false;
    public static boolean IS_PRESSED2 = false;
    public int[] commandTemplateX;
    public int[] commandTemplateY;
    public int[] commandTemplateZ;
    public Button leaveButton;
    public RelativeLayout controlPanel;
    public TextView labelText;
    public RelativeLayout doorLayout;
    public TextView labelTemperature;
    public Button optionButton;
    public RelativeLayout panelLayout;
    public ImageView imageLeft;
    public ImageView iconImage;
    public TextView statusText2;
    public int modelId;
    public int chartRange;
    public double scaleFactor;
    public Map<String, ImageView> iconMap;
    public Button activeButton;
    public int savedLevel;
    public int savedMode;
    public ImageView imageView;
    public RelativeLayout bottomBar3;
    public boolean resend_flag;
    // [0] == 1: the command needs a saved account before it is sent
    public int[] zoomInCommand;
    public int[] zoomOutCommand;
    public int[] focusNearCommand;
    public int[] focusFarCommand;
    public int[] panLeftCommand;
    public int[] panRightCommand;
    public int[] tiltUpCommand;
    public int[] tiltDownCommand;
    public Typeface tf;
    public ArrayList<RoomData> roomInfoList;
    public ObjectAnimator colorAnim;
    public int m_color_index;
    public int m_nodeindex;
    public int m_colorfulbtn_index;
    public int nodeNum;
    public int rowIndex;
    public ImageView ivSnapshot;
    public ImageView ivBack;
    public Intent mintent;
    public Button switchButton;
    public ImageView colorfulContolBtn;
    public SeekBar sb;
    public TextView txtDescription;
    public TextView txtTitle;
    public boolean exitOnPause;
    public RelativeLayout leftPanel;
    public RelativeLayout bottomPanel;
    public HorizontalScrollView upScroll;
    public LiveDataParser fallbackReport;
    public HorizontalScrollView downScroll;
    public RelativeLayout titleLayout;
    public RelativeLayout subtitleLayout;
    public View overlayView;
    public RelativeLayout controlsLayout;
    public RelativeLayout overlayLayout;
    public Button playButton;
    public ImageView dummyImage;
    public RelativeLayout topPanel;
    public TextView titleText3;
    public RelativeLayout controlsLayout2;
    public int cameraIndex3;
    public int extraCount;
    public int pageIndex2;
    public int viewWidth;
    public int viewHeight;
    public int controlIndex;
    public int pendingState;
    public boolean gestureActive;
    public Handler messageHandler;
    public boolean roomsLoaded;
    public RelativeLayout[] layoutArray;
    public int currentCamIndex;
    public boolean probing;
    public float deltaX;
    public float deltaY;
    public float absDeltaX;
    public float absDeltaY;
    public int direction;
    public int flingLevel;
    public float thresholdX;
    public float thresholdY;
    public int upgradeResponseCode;
    public RelativeLayout controlContainer;
    public RelativeLayout sensorContainer;
    public String infoText;
    public ImageView previewImage;
    public Button buttonS4;
    public int upgradeFailedReason;
    public int controlOffsetX;
    public int sensorOffsetX;
    // These are for temperature sensor charting
    public String[] fahrenheitMonthLabels;
    public int nowTimeHour;
    public int celsiusDayLow;
    public int celsiusMonthLow;
    public int celsiusDayHigh;
    public int celsiusMonthHigh;
    public int celsiusDayStep;
    public int celsiusMonthStep;
    public int celsiusDayCurrent;
    public Handler recordToggleHandler;
    public int celsiusMonthCurrent;
    public int fahrenheitDayLow;
    public int screenSize;
    public int fahrenheitMonthLow;
    public int fahrenheitDayHigh;
    public Timer recordTimer;
    public int fahrenheitMonthHigh;
    public int fahrenheitDayStep;
    public int fahrenheitMonthStep;
    public int fahrenheitDayCurrent;
    public int fahrenheitMonthCurrent;
    public RelativeLayout buttonLayout3;
    public String[] celsiusDayLabels;
    public String[] celsiusMonthLabels;
    public String[] fahrenheitDayLabels;
    public int refreshCount;
    public boolean zoomed;
    public int audioBufferSize;
    public int streamMode = 1;
    public String[] timeLabels;
    public String[] blankLabels;
    public boolean pendingReload;
    public boolean fetchingTemperature;
    public static boolean pollingActive = false;
    public long touchDownTime;
    public TextView nameText;
    public Button settingsButton;
    public String dayStartTime;
    public Button buttonExtra;
    public Bundle result_bundle;
    public Intent result_intent;
    public int zoomLevel;
    public Button toolButton;
    public int mode;
    public int props;
    public int backCounter;
    public int zoomMode;
    public float renderedWidth;
    public float xShift;
    public float closeMinX;
    public float closeMinY;
    public boolean touchConsumed;
    public boolean zoomingIn;
    public boolean skipScale;
    public boolean audioPaused;
    public TextView[] tempViews;
    public TextView[] humidityViews;
    public TextView[] nameViews;
    public TextView[] statusViews;
    public int touchMode;
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public float startX;
    public float startY;
    public float moveX;
    public float moveY;
    public int moveDirection;
    public int zoomDirection;
    public int moveFlag;
    public String dayTimeRange;
    public SettingsData streamInfo;
    public String monthTimeRange;
    public SettingsData previousStreamInfo;
    public int retryTimes;
    public boolean dataLoaded;
    public LinearLayout bottomBar;
    public LinearLayout controlBar;
    public LinearLayout chartBar;
    public int stateCode;
    public RelativeLayout bottomPanel2;
    public String currentCamId2;
    public String monthStartTime;
    public ZWaveNode.CmdStatus mediaCallback;
    public Button leaveBtn;
    public TextView timeText;
    public RelativeLayout rightLayout;
    public int pendingRefresh;
    public TextView titleDuration;
    public String notification;
    public int productCode;
    public SeekBar seekbar1;
    public RelativeLayout firstRowLayout;
    public TextView firstRowText;
    public Button firstRowButton;
    public RelativeLayout secondRowLayout;
    public TextView secondRowText;
    public Button secondRowButton;
    public RelativeLayout thirdRowLayout;
    public TextView thirdRowText;
    public int channelIndex;
    public RelativeLayout fourthRowLayout;
    public TextView fourthRowText;
    public Button fourthRowButton;
    public RelativeLayout fifthRowLayout;
    public TextView fifthRowText;
    public Button fifthRowButton;
    public RelativeLayout sixthRowLayout;
    public TextView sixthRowText;
    public Button sixthRowButton;
    public int retryBudget;
    public int audioState2;
    public int resendCount;
    public int[] channelIds;
    public Button buttonLeft;
    public TextView zWaveStatus1;
    public Button buttonRight;
    public NetworkStateReceiver networkstatereceiver;
    public int use_channel_number;
    public TextView zWaveStatus2;
    public int channelCount;
    public Button buttonUp;
    public LinearLayout buttonKeyLayout;
    public VideoPlayer mPlayer;
    public Button buttonDown;
    public ObjectAnimator mAnimator_hide;
    public Button buttonStop;
    public int currentTab;
    public int[] flags;
    public double mScale;
    public Map<String, TextView> mTextViews;
    public Map<String, ImageView> mImages;
    public boolean mbPlaying;
    public static int currentCameraIndex;
    public ZWaveNode.CmdStatus nodeInfo;
    public int lastCameraIndex;
    public String clientModelPrefix;
    public String listModelPrefix;
    public VideoPlayer videoPlayer;
    public SeekBar seekVolume;
    public boolean connectionClosed;
    public Button fullscreenButton;
    public int selectedChannel;
    public int configVersion;
    public int upgradeThreshold;
    public boolean playbackStopped;
    public boolean dualStreamDisabled;
    /**
     * Each device button maps to the image type that updateDeviceButton uses to draw it.
     */
    public static Map<Button, Integer> buttonIndexMap = new HashMap<Button, Integer>();
    public static boolean isAudioReady = false;
    public RoomData roomNodes;
    public RelativeLayout zoomPanel;
    public ObjectAnimator alphaAnimator;
    public RelativeLayout leftLayout;
    public boolean ptzActive;
    public long animationStart;
    public ImageView thumbView;
    public ImageView logoView;
    public RelativeLayout layoutRoot;
    public int colorThreshold1;
    public int colorThreshold2;
    public Button blinkButton;
    public boolean blinkPaused;
    /**
     * Keys are node ids as text, matching the keys removed in the report handler.
     */
    public Map<String, Integer> blinkingNodes;
    public boolean blinkEnabled;
    public View panelView;
    public Button leftButton;
    public String cameraTitle;
    public String savedPath;
    public ImageView cameraIcon;
    public ImageView rightArrow;
    public TextView promptText;
    public Button rightButton;
    public RelativeLayout layoutSparse;
    public int configValue;
    public float rendered_width;
    public float rendered_height;
    public float x_shift;
    public float min_delta_x;
    public float min_delta_y;
    public int controlValue;
    public double zoomRatio;


    @Override
    public void onNetworkRestored() {
        handlingDisconnect = false;
        // The guard effectively depends on isPlaying alone, since handlingDisconnect is cleared on
        // the line above. Clearing isPlaying first means a second disconnect callback arriving
        // before the dialog closes finds it false and shows no second dialog.
        if (!handlingDisconnect && isPlaying) {
            isPlaying = false;
            final LiveVideoActivityForRoomCamera liveViewActivityRef = LiveVideoActivityForRoomCamera.this;
            DialogBuilder alertBuilder;
            handlingDisconnect = true;

            // Dismissing can throw if the window is already gone or detached. Each of those
            // exceptions is caught so the disconnect dialog is still built and shown. isFinishing
            // is also checked to skip the dismiss during teardown.
            try {
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            } catch (NullPointerException nulls) {
                nulls.toString();
            } catch (IllegalArgumentException ile) {
                ile.toString();
            } catch (WindowManager.BadTokenException bte) {
                bte.toString();
            }

            DialogBuilder.DialogClickListener handle_error_listener = (dialog, which) -> {
                // While recordButtonsLocked is true, pressing OK does nothing. The dialog is not
                // cancelable, so it stays on screen until a later press finds the lock released.
                if (recordButtonsLocked) {
                    return;
                }
                // The stream-close task runs only when streamState is 0. audioState is reset
                // beforehand so audio is marked off before the close starts.
                if (streamState == 0) {
                    audioState = 0;
                    liveViewActivityRef.new CloseStreamTask().execute(cameraInfo.camId);
                }
                // pendingConfigFetch works as a one-shot flag. It is reset to 0 before the task
                // starts, so a repeated press cannot start a second ConfigFetchTask. Setting
                // closing here switches the exit below to the delayed path.
                if (1 == pendingConfigFetch) {
                    pendingConfigFetch = 0;
                    streamFilePath = getFileStreamPath(cameraInfo.camId).toString();
                    liveViewActivityRef.new ConfigFetchTask().execute(cameraInfo.camId);
                    closing = true;
                }

                disconnectButton.setPressed(true);

                // Talk-back recording is stopped before the listeners are unregistered, so no
                // audio capture outlives the screen.
                if (audioPlaying) {
                    stopRecording();
                }
                unregisterListener();
                closing2 = true;
                // The result carries the camera plus the last video size, so the caller can
                // restore its view. Width and height are boxed as Integer because they go in as
                // Serializable extras under the keys "width" and "height".
                resultBundle = new Bundle();
                resultIntent = new Intent();
                resultBundle.putSerializable("CameraData", cameraInfo);
                resultBundle.putSerializable("width", Integer.valueOf(videoWidth));
                resultBundle.putSerializable("height", Integer.valueOf(videoHeight));
                resultIntent.putExtras(resultBundle);
                setResult(resultCode, resultIntent);

                // The order of the two branches matters. When closing, the result task and the
                // finish task are each posted 500 ms ahead. When not closing, the camera is
                // refreshed and the activity finishes at once. setResult has already run above, so
                // the caller gets the bundle either way.
                if (closing) {
                    new Handler().postDelayed(liveViewActivityRef::refreshCamera, 500L);
                }
                else {
                    refreshCamera();
                }
                if (openState != null) {
                    openState.equals("open");
                }
                // Pending callbacks on the shared handler are dropped before finishing. Without
                // this, queued work could run against an activity that is being torn down.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                ViewHelper.runGarbageCollection();
                // disconnectButton is disabled before the 500 ms delayed finish. This keeps it from
                // being pressed during the gap. It was already shown pressed above as visual
                // feedback.
                if (closing) {
                    disconnectButton.setEnabled(false);
                    new Handler().postDelayed(liveViewActivityRef::finish, 500L);
                }
                else {
                    finish();
                }
            };
            alertBuilder = LogUtils.createActivityDialog(liveViewActivityRef, com.prolink2u.mLiveView.R.string.error);
            // builder may be null, so it is checked before cancelability is set. Non-cancelable
            // forces the user through the OK handler, which is the only path that closes the
            // stream and finishes.
            if (alertBuilder.builder != null) {
                alertBuilder.builder.setCancelable(false);
            }
            alertBuilder.setPositiveButton(com.prolink2u.mLiveView.R.string.ok, handle_error_listener);
            alertBuilder.hideCancelButton();
            alertBuilder.setMessage(com.prolink2u.mLiveView.R.string.disconnect);
            alertBuilder.create();

            // The check uses the static currentActivity, not this instance, so it must have been
            // set before any network callback arrives. reconnectFailed is set only when a show is
            // attempted.
            if (!currentActivity.isFinishing()) {
                reconnectFailed = true;
                try {
                    alertBuilder.show();
                } catch (Exception e) {
                }
            }
            ViewHelper.newStringBuilder("Check network again!!  ").append(NetworkStateReceiver.networkType).toString();
        }
    }


    @Override
    public void onNetworkLost() {
        handlingDisconnect = false;
        // Same gating as onNetworkRestored. isPlaying is cleared before any dialog work, so
        // only the first error while playing builds a dialog; later calls return at once until
        // playback sets isPlaying again.
        if (!handlingDisconnect && isPlaying) {
            isPlaying = false;
            final LiveVideoActivityForRoomCamera liveViewActivityRef = LiveVideoActivityForRoomCamera.this;
            DialogBuilder alertBuilder;
            handlingDisconnect = true;

            // The loading indicator is dismissed first, so it does not sit on top of the error
            // dialog. Window-state exceptions thrown by dismiss are caught so the dialog still
            // gets built.
            try {
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            } catch (NullPointerException nulls) {
                nulls.toString();
            } catch (IllegalArgumentException ile) {
                ile.toString();
            } catch (WindowManager.BadTokenException bte) {
                bte.toString();
            }


            DialogBuilder.DialogClickListener error_listener = (dialog, which) -> {
                // While recordButtonsLocked is true, pressing OK does nothing. Because the dialog
                // cannot be cancelled, the user must press OK again after the lock is released.
                if (recordButtonsLocked) {
                    return;
                }
                // When streamState is 0, audio is marked off and the camera stream is closed
                // asynchronously, keyed by cameraInfo.camId. cameraInfo must be non-null here.
                if (streamState == 0) {
                    audioState = 0;
                    liveViewActivityRef.new CloseStreamTask().execute(cameraInfo.camId);
                }
                // This is a one-shot config fetch: the flag is cleared before the task runs. It
                // also forces closing, so the result and finish are deferred by 500 ms, which
                // gives the task time to start.
                if (1 == pendingConfigFetch) {
                    pendingConfigFetch = 0;
                    streamFilePath = getFileStreamPath(cameraInfo.camId).toString();
                    liveViewActivityRef.new ConfigFetchTask().execute(cameraInfo.camId);
                    closing = true;
                }

                disconnectButton.setPressed(true);

                // Any active recording is stopped before teardown.
                if (audioPlaying) {
                    stopRecording();
                }
                unregisterListener();
                closing2 = true;
                // The bundle keys "CameraData", "width" and "height" must match whatever the
                // caller reads back in onActivityResult.
                resultBundle = new Bundle();
                resultIntent = new Intent();
                resultBundle.putSerializable("CameraData", cameraInfo);
                resultBundle.putSerializable("width", Integer.valueOf(videoWidth));
                resultBundle.putSerializable("height", Integer.valueOf(videoHeight));
                resultIntent.putExtras(resultBundle);
                setResult(resultCode, resultIntent);

                // This path posts the delayed refreshCamera and finish, as
                // the disconnect handler does. It mirrors the disconnect flow step
                // for step.
                if (closing) {
                    new Handler().postDelayed(liveViewActivityRef::refreshCamera, 500L);
                }
                else {
                    refreshCamera();
                }
                if (openState != null) {
                    openState.equals("open");
                }
                // Queued callbacks on handler are cleared so that none of them run after finish.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                ViewHelper.runGarbageCollection();
                // The button is disabled during the 500 ms window before the delayed finish runs, so
                // it cannot fire again.
                if (closing) {
                    disconnectButton.setEnabled(false);
                    new Handler().postDelayed(liveViewActivityRef::finish, 500L);
                }
                else {
                    finish();
                }
            };
            // This dialog uses the null_string title where the disconnect dialog uses
            // R.string.error. The message text is the same disconnect string.
            alertBuilder = LogUtils.createActivityDialog(liveViewActivityRef, com.prolink2u.mLiveView.R.string.null_string);
            // The dialog is made non-cancelable so that back or outside taps cannot skip the
            // cleanup in error_listener.
            if (alertBuilder.builder != null) {
                alertBuilder.builder.setCancelable(false);
            }
            alertBuilder.setPositiveButton(com.prolink2u.mLiveView.R.string.ok, error_listener);
            alertBuilder.hideCancelButton();
            alertBuilder.setMessage(com.prolink2u.mLiveView.R.string.disconnect);
            alertBuilder.create();
            // The dialog is shown only while currentActivity is not finishing. Any exception from
            // show, such as a stale window token, is swallowed, and reconnectFailed stays true
            // even if that happens.
            if (!currentActivity.isFinishing()) {
                reconnectFailed = true;
                try {
                    alertBuilder.show();
                } catch (Exception e) {
                }
            }
        }
    }


	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		if (MessageReceivedActivity.pushCamId != null)
			pushStatus = (String) getIntent().getExtras().getSerializable("push_status");
		AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		selectedPosition = -1;
		// Each new instance takes the next value of the shared counter, so sessionId tells this
		// activity apart from earlier ones opened in the same process.
		sessionId = ++sessionCounter;

		NewHomeListPage.skipNetworkCheck = true;

		currentActivity = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON, WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		setContentView(R.layout.live_videoz);
		// When opened in landscape, the screen is forced to portrait unless keepLandscape is set.
		if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
			if (!keepLandscape)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// register network receiver to monitor network state changes
		try {
			networkReceiver = new NetworkStateReceiver();
			networkReceiver.setListener(this);
			registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		} catch (Exception e) {}

		ViewGroup generalUi = (ViewGroup) findViewById(R.id.relayout);
		cameraDataManager.setFont(generalUi, FontLoader.loadTypeface(getAssets()));

		dotLayout = (LinearLayout) findViewById(R.id.dotLayout);

		cameraInfo = (CameraData) getIntent().getExtras().getSerializable("room_camera");
		cameraInfo2 = (CameraData) getIntent().getExtras().getSerializable("zwave_Camera");
		String gasCamData = "zwave_control_Camera.camId = " + cameraInfo2.camId
				+ "zwave_control_Camera.password = " + cameraInfo2.password
				+ "zwave_control_Camera.admin_account = " + cameraInfo2.admin_account;
		String gasCamSaveData = "zwave_control_Camera.save_password = " + cameraInfo2.save_password
				+ "zwave_control_Camera.save_account = " + cameraInfo2.save_account
				+ "zwave_control_Camera.save_admin = " + cameraInfo2.save_admin;

		// Live-use Z-Wave data takes priority; the shared device data is the fallback when none is
		// set.
		if (cameraDataManager.zData_for_live_use == null)
			deviceData = cameraDataManager.deviceData;
		else
			deviceData = cameraDataManager.zData_for_live_use;

		roomData = cameraDataManager.roomData;
		roomIndex = getIntent().getExtras().getInt("used_room_number");
		usedRoomNumber = roomIndex;

		RoomData room;
		// An index equal to the list size is treated as out of range and falls back to the first
		// room; any other index must be a valid position in the list.
		if (roomData.ZwaveRoomAllInfoDataArray.size() == roomIndex) {
			room = roomData.ZwaveRoomAllInfoDataArray.get(0);
			roomName = room.room_name;
			currentRoom = room;
		} else {
			room = roomData.ZwaveRoomAllInfoDataArray.get(roomIndex);
			roomName = room.room_name;
			currentRoom = roomData.ZwaveRoomAllInfoDataArray.get(roomIndex);
		}
		int roomId = currentRoom.room_id;

		// Indexes of 11 and above are shifted down by 10, so 11 becomes 1 and 15 becomes 5;
		// usedRoomNumber keeps the unshifted value read from the intent.
		if (roomIndex >= 11) {
			roomIndex = roomIndex - 10;
		}

		LayoutInflater mLi = getLayoutInflater();

		LayoutInflater inflater = LayoutInflater.from(this);
		firstPageView = inflater.inflate(R.layout.layout1z, null);
		secondPageView = inflater.inflate(R.layout.layout2z, null);
		inflater.inflate(R.layout.layout3z, null);
		inflater.inflate(R.layout.layout4z, null);

		pageViews = new ArrayList<>();
		mainLayout = (RelativeLayout) findViewById(R.id.room_inside_main_layout);

		viewPager = (ViewPagerListen) findViewById(R.id.viewpager);
		// The adapter is given the list before the first page is added, so notifyDataSetChanged is
		// needed for the pager to see that page.
		ScreenPagerAdapter adapter = new ScreenPagerAdapter(pageViews);
		viewPager.setAdapter(adapter);
		pageViews.add(firstPageView);
		viewPager.getAdapter().notifyDataSetChanged();
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(this);
		buildDeviceViews();
		showRoomControls();
		// rootView is the first page, and the portrait controls below are looked up inside it
		// rather than in the activity layout.
		contentView = rootView = pageViews.get(0); // the first page, read as contentView by the status updater

		loadingDialog = new LoadingIndicator(this,48);
		temperatureInfoLayout = controlsLayout2 = (RelativeLayout) rootView.findViewById(R.id.temperature_info); // read as controlsLayout2 when a tap or the chart hides or shows it
		chartLayout =  (RelativeLayout) rootView.findViewById(R.id.temp_chart);
		portraitVolumeLayout = (RelativeLayout)rootView.findViewById(R.id.seekbarLayout);
		doorLayout = landscapeVolumeLayout = (RelativeLayout)findViewById(R.id.seekbarLayout_landspace) ; // the mic's toggle hides it as doorLayout
		iconLayout = (RelativeLayout) rootView.findViewById(R.id.icon_layout);
		controlBarLayout = (RelativeLayout) rootView.findViewById(R.id.icon_and_seekbar_layout);
		landscapeControlBarLayout = bottomBar3 = (RelativeLayout)findViewById(R.id.icon_and_seekbar_layout_landspace); // read as bottomBar3 when a tap or a swipe hides or shows it
		volumeSeekBar = (SeekBar) rootView.findViewById(R.id.volumeSeekBar);
		landscapeVolumeSeekBar = (SeekBar) findViewById(R.id.volumeSeekBar_landspace);
		buttonLayoutLandscape = (RelativeLayout)findViewById(R.id.buttonlayout_landspace);

		statusText = (TextView) findViewById(R.id.video_status_info_text);
		videoView = (TextureView) findViewById(R.id.videoView);
		player = new VideoPlayer(this, videoView, true);
		if (!CameraManager.getInstance().containsCamera(cameraInfo.camId)) CameraManager.getInstance().addCamera(new CameraCommand(cameraInfo.camId, CameraManager.PlayState.NORMAL), (channel, evicted) -> { });
		player.setSessionId(CameraManager.getInstance().getChannel(
				cameraInfo.camId));
		player.setSimpleOnGestureListener(this);
		player.setOnStateChangeListener(new RoomCameraStateListener(this));
		gestureDetector = new GestureDetector(new FlingGestureListener());

		String[] credentials = this.credentials;
		credentials[0] = cameraInfo2.save_account;
		credentials[1] = cameraInfo2.save_password;

		String roomSettingInfo = "CamID = " + cameraInfo.camId + "model_id = " + cameraInfo.model_id
				+ "password = " + cameraInfo.password + "cd.save_account = " + this.credentials[0]
				+ "cd.save_password = " + this.credentials[1];

		currentCamId = cameraInfo.camId;

		titleText = String.format("%s / %s", cameraInfo.name, currentCamId);
		setTitle(titleText);

		portraitVolumeLayout = (RelativeLayout)rootView.findViewById(R.id.seekbarLayout);
		RelativeLayout controlVideoResize = (RelativeLayout)findViewById(R.id.RelativeLayout1);

		// In landscape, every portrait control, the pager and the page dots are hidden; a volume
		// bar appears only when audioState is 1.
		if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {

			if (!keepLandscape) {
				int videoPlayerWidth = videoView.getHeight();
				int videoPlayerHeight = videoView.getWidth();
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

			iconLayout = (RelativeLayout) rootView.findViewById(R.id.icon_layout);
			buttonLayout = (RelativeLayout)findViewById(R.id.buttonlayout);
			iconLayout.setVisibility(View.INVISIBLE);
			buttonLayout.setVisibility(View.GONE);
			portraitVolumeLayout.setVisibility(View.INVISIBLE);
			landscapeVolumeLayout.setVisibility(View.INVISIBLE);
			landscapeVolumeLayout.setVisibility(View.INVISIBLE);
			buttonLayout = (RelativeLayout)findViewById(R.id.buttonlayout);
			buttonLayout.setVisibility(View.GONE);
			buttonLayoutLandscape.setVisibility(View.INVISIBLE);
			controlBarLayout.setVisibility(View.GONE);
			temperatureInfoLayout.setVisibility(View.GONE);
			landscapeControlBarLayout.setVisibility(View.INVISIBLE);
			chartLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			dotLayout.setVisibility(View.GONE);

			if(1 == audioState) {
				landscapeVolumeLayout.setVisibility(View.VISIBLE);
				portraitVolumeLayout.setVisibility(View.INVISIBLE);
			}
			else if(false == isRecordingVideo){
				landscapeVolumeLayout.setVisibility(View.INVISIBLE);
				portraitVolumeLayout.setVisibility(View.INVISIBLE);
			}
		}
		else{
			iconLayout.setVisibility(View.VISIBLE);
		}

		camNameText = (TextView) findViewById(R.id.camname);
		camNameText.setSelected(true);
		camNameText.setText(cameraInfo.name);

		camNameTextLandscape = (TextView) findViewById(R.id.camname_landspace);
		camNameTextLandscape.setSelected(true);
		camNameTextLandscape.setText(cameraInfo.name);

		sdCardInserted = ByteUtils.isSdCardMounted();
		debugText = (TextView) rootView.findViewById(R.id.debug_txt);
		debugText.setVisibility(View.INVISIBLE);

		// With external storage mounted, a per-camera folder is made under DCIM for recordings.
		if (sdCardInserted) {
			recordingPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/"
					+ NewHomeListPage.appName + "/" + cameraInfo.name + "/";
			new File(recordingPath).mkdirs();
		}

		disconnectButton = (Button) findViewById(R.id.disconnect);
		disconnectButtonLandscape = (Button) findViewById(R.id.disconnect_landspace);

		snapshotButton = (ImageView) rootView.findViewById(R.id.snapshot_liveVideo);
		snapshotButtonLandscape = (ImageView) findViewById(R.id.snapshot_liveVideo_landspace);

		closeTool = (ImageView) rootView.findViewById(R.id.close_tool);
		closeTool.setVisibility(View.VISIBLE);

		recordButton = (ImageView) rootView.findViewById(R.id.recording_normal);
		recordButtonLandscape = (ImageView) findViewById(R.id.recording_normal_landspace);
		recordTimerText = (TextView) findViewById(R.id.showtimer);

		microphoneIcon = micButton = (ImageView) rootView.findViewById(R.id.mic); // the status updater shows these four under the icon names
		microphoneIconLandscape = micButtonLandscape = (ImageView) findViewById(R.id.mic_landspace);
		speakerIcon = alarmButton = (ImageView) rootView.findViewById(R.id.alarm);
		speakerIconLandscape = alarmButtonLandscape = (ImageView) findViewById(R.id.alarm_landspace);
		zoomInOutLandscape = (ImageView)findViewById(R.id.zoom_inout_landspace);

		glviewLeftLayout = (LinearLayout)findViewById(R.id.glview_left_lyout);
		glviewRightLayout = (LinearLayout)findViewById(R.id.glview_right_lyout);

		temperatureButton = (Button) rootView.findViewById(R.id.Temperature_chart_live);
		backToControlsButton = (Button) rootView.findViewById(R.id.temp_chart_leave);
		bindClickListeners(); // the buttons found above take their taps

		int model_id = this.cameraInfo.model_id;
		// For these model ids a pan-tilt hint animation plays, and it is hidden again after 10
		// seconds.
		if (model_id == 151 || model_id == 152 || model_id == 6 || model_id ==  5
				|| model_id == 26 || model_id == 25 ||  model_id == 131 || model_id == 133
				|| model_id == 136 || model_id == 135 ||model_id == 151 || model_id == 152
				|| model_id == 132 || model_id == 12 || model_id == 10 || model_id == 7
				|| model_id == 11) {
			panTiltAnimView = (ImageView) findViewById(R.id.anim_pan_tilt);
			panTiltAnimView.setVisibility(View.VISIBLE);
			panTiltAnimView.setBackgroundResource(R.drawable.anim_pan_tilt);
			final AnimationDrawable animDrawable = (AnimationDrawable) panTiltAnimView.getBackground();
			animDrawable.start();

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					animDrawable.stop();
					panTiltAnimView.setVisibility(View.INVISIBLE);
				}
			}, 10000);
		}

		String supportSpeaker  ="support speaker  ====" + this.cameraInfo.support_speaker;
		// The mic and alarm buttons appear when the camera reports speaker support or its model id
		// is in this list; isSpeakerShown records which of the two cases applied.
		if (cameraInfo.support_speaker == 1 || model_id == 23 || model_id == 24
				|| model_id == 131 || model_id == 133 || model_id == 151 || model_id == 152
				|| model_id == 151 || model_id == 152 || model_id == 132 || model_id == 141
				|| model_id == 142 || model_id == 111 || model_id == 112 || model_id == 110
				|| model_id == 151 || model_id == 152 || model_id == 201 || model_id == 202
				|| model_id == 210){

			micButton.setVisibility(View.VISIBLE);
			micButtonLandscape.setVisibility(View.VISIBLE);
			alarmButton.setVisibility(View.VISIBLE);
			alarmButtonLandscape.setVisibility(View.VISIBLE);
			isSpeakerShown = true;
		}
		else{
			micButton.setVisibility(View.INVISIBLE);
			micButtonLandscape.setVisibility(View.INVISIBLE);
			alarmButton.setVisibility(View.INVISIBLE);
			alarmButtonLandscape.setVisibility(View.INVISIBLE);
			isSpeakerShown = false;
		}

		String supportSpeaker2  ="support speaker  ====" + this.cameraInfo.support_speaker;

		upgradeHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// Progress ticks only while upgradeCount is below 100; once it reaches 100 every
				// message is ignored and no further tick is scheduled.
				if (upgradeCount < 100) {
					// A Japanese locale joins the two title parts with an ideographic full stop;
					// every other locale uses a comma.
					String strExtra = "\u3002";
					if (!getResources().getConfiguration().locale.getLanguage().contains("ja")) {
						strExtra = ",";
					}
					if (1 == progressMode) {
						progressDialog.setTitle(getResources().getString(R.string.upgrade_in_progress_please_do_not_close) + strExtra
								+ getResources().getString(R.string.admin_downloading));
					}
					if (2 == progressMode) {
						progressDialog.setTitle(getResources().getString(R.string.upgrade_in_progress_please_do_not_close) + strExtra
								+ getResources().getString(R.string.admin_erasingFlash));
					}
					if (3 == progressMode) {
						progressDialog.setTitle(getResources().getString(R.string.upgrade_in_progress_please_do_not_close) + strExtra
								+ getResources().getString(R.string.admin_writingFlash));
					}
					// Mode 4 ends a pass. If a second pass is enabled, the counters are reset to
					// mode 1 and a status task starts it; otherwise the dialog is closed at 100
					// and the handler returns without scheduling another tick.
					if (4 == progressMode) {
						// a second upgrade pass runs once before the upgrade is reported as done
						if (upgradeSynEnabled) {
							upgradeSynEnabled = false;
							upgradeCount = 0;
							progressMode = 1;
							upgradeAction = 0;
							new CameraStatusTask()
									.execute(cameraInfo.camId);
						} else {
							progressDialog.setProgress(100);
							progressDialog.dismiss();
							showDialog(6);

							NewHomeListPage.resumeFlag = false;
							NewHomeListPage.networkCheckEnabled = false;
							return;
						}
					}
					if (-31 == progressMode) {
						progressDialog.dismiss();
					}
					if (5 == progressMode) {
						progressDialog.setTitle( R.string.admin_failed);
					}
					if (6 == progressMode) {
						progressDialog.setTitle(R.string.admin_fileError);
					}
					if (7 == progressMode) {
						progressDialog.setTitle(R.string.admin_modelError);
					}
					if (8 == progressMode) {
						progressDialog.setTitle(R.string.admin_flashError);
					}
					if (9 == progressMode) {
						progressDialog.setTitle(R.string.admin_downloadError);
					}
					if (10 == progressMode) {
						progressDialog.setTitle(R.string.admin_memoryError);
					}
					// A progress of -1 stops the polling loop; only upgradeAction 1 then stops the
					// stream and asks the user to close the screen.
					if (-1 == upgradeProgress) {
						if (upgradeAction == 1) {
							closeOnResult = true;
							isClosing = true;
							refreshCamera();
							progressDialog.dismiss();
							// Confirming returns result code 0 with the Z-Wave control camera in
							// the extras, so the caller gets the camera back whichever way the
							// screen closes.
							DialogBuilder.DialogClickListener doOK = (dialog, which) -> {
								resultCode = 0;
								playing = false;
								keepLandscape = false;
								closeOnResult = true;
								isClosing = true;
								resultBundle = new Bundle();
								resultIntent = new Intent();
								resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
								resultIntent.putExtras(resultBundle);
								setResult(resultCode, resultIntent);
								System.runFinalization();
								Runtime.getRuntime().gc();
								System.gc();
								finish();
							};
							DialogBuilder builder2 = LogUtils.createRoomCameraDialog(LiveVideoActivityForRoomCamera.this, R.string.admin_upgrade_tip);
							AlertDialog.Builder alertBuilder = builder2.alertBuilder;
							// The dialog is made non-cancelable when a builder is present, so the
							// user has to press OK to leave after an upgrade.
							if (alertBuilder != null) {
								alertBuilder.setCancelable(false);
							}
							builder2.setPositiveButton(R.string.ok, doOK);
							builder2.hideCancelButton();
							builder2.setTitle(R.string.warning);
							builder2.hideCancelButton();
							// A failure to show the dialog is swallowed, so the handler still
							// returns normally.
							try {
								builder2.show();
							}catch (Exception ex){

							}
						}
					} else {
						// Any other progress value is shown and the handler polls itself again
						// after 800 ms, so the loop keeps running until mode 4 finishes or
						// progress reports -1.
						progressDialog.setProgress(upgradeProgress);
						upgradeHandler.sendEmptyMessageDelayed(0, 800);
					}
				}
			}
		};

		micHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Message 0 turns the mic icon off and, if audio recording is active, stops it and
				// hides both volume bars.
				switch (msg.what) {
					case 0:
						ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_mic_disable, micButton);
						ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_mic_disable, micButtonLandscape);
						if (isRecordingVideo) {
							stopRecording();
							audioActive = 1;
							portraitVolumeLayout.setVisibility(View.INVISIBLE);
							landscapeVolumeLayout.setVisibility(View.INVISIBLE);
							audioState = 0;
						}
						break;
					case 1:
						// Message 1 enables the mic only when audioState is 1; starting again
						// while recording is already running is skipped, so recording is never
						// started twice.
						if(1 == audioState){
							ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_mic_enable, micButton);
							ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_mic_enable, micButtonLandscape);
							if(false == isRecordingVideo){
								// Orientation value 2 is landscape, so only the volume bar for the
								// current orientation is shown.
								if(2 == getResources().getConfiguration().orientation){
									portraitVolumeLayout.setVisibility(View.INVISIBLE);
									landscapeVolumeLayout.setVisibility(View.VISIBLE);
								}
								else{
									portraitVolumeLayout.setVisibility(View.VISIBLE);
									landscapeVolumeLayout.setVisibility(View.INVISIBLE);
								}
								// A speaker volume of -1 means none is stored, and both seek bars
								// start at the midpoint 50.
								if(cameraInfo.speaker_volume == -1){
									volumeSeekBar.setProgress(50);
									landscapeVolumeSeekBar.setProgress(50);
								}
								else{
									volumeSeekBar.setProgress(cameraInfo.speaker_volume);
									landscapeVolumeSeekBar.setProgress(cameraInfo.speaker_volume);
								}

								startAudioRecording();
							}
						}
						else{
							ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_mic_disable, micButton);
							ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_mic_disable, micButtonLandscape);
						}

						break;
				}
				super.handleMessage(msg);
			}
		};

		uiHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Message 242 reports a lost connection; it is ignored while a reconnect is in
				// progress or has already failed, so only one disconnect dialog is raised.
				if (msg.what == 242 && !reconnecting && !reconnectFailed) {
					// A pending config fetch runs once on disconnect and the flag is cleared, so a
					// repeated message does not start it again.
					if (1 == pendingConfigFetch) {
						pendingConfigFetch = 0;
						streamFilePath = getFileStreamPath(cameraInfo.camId).toString();
						new ConfigFetchTask().execute(cameraInfo.camId);

						configFetchStarted = true;
					}
					if (isRecordingVideo) {
						stopRecording();
					}
					disconnectDialog = new ActionDialog(LiveVideoActivityForRoomCamera.this, -1,
							R.string.lvideo_disconnected, false, R.string.ok, (dialog, which) -> {
						// The result code is 1 only when activeNodeId is 0; otherwise the caller
						// receives 0.
						if (activeNodeId == 0) {
							resultCode = 1;
						} else {
							resultCode = 0;
						}
						refreshCamera();
						closeOnResult = true;
						isClosing = true;
						resultBundle = new Bundle();
						resultIntent = new Intent();
						resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
						resultIntent.putExtras(resultBundle);
						setResult(resultCode, resultIntent);
						// When a config fetch was started, finishing waits 200 ms to give that
						// task time to run before the activity goes away.
						if(configFetchStarted){
							new Handler().postDelayed(new Runnable() {
								public void run() {
									finish();
								}
							}, 200);
						}
						else{
							finish();
						}
					});
					disconnectDialog.show();
				}
				super.handleMessage(msg);
			}
		};
		// The temp path is the app-private file named after the camera id, and it is handed to the
		// native layer before any stream is loaded.
		streamFilePath = getFileStreamPath(cameraInfo.camId).toString();
		NativeGSSc.native_live_temp_path(streamFilePath, cameraInfo.camId);

		// The loading dialog is shown only while the activity is still live, because showing a
		// dialog on a finishing window can throw the exceptions caught below.
		if (loadingDialog != null && !isClosing && !this.isFinishing()) {
			try {
				if ((loadingDialog != null) && !loadingDialog.isShowing() && !currentActivity.isFinishing() && !isFinishing() && !isClosing) {
					loadingDialog.show();
					// The timer runs for at most 60 seconds with one-second ticks; if loading has
					// not finished by then, the status reads offline.
					countDownTimer = new CountDownTimer(60000L, 1000L) {
						public boolean cancelled;

						@Override
						public void onFinish() {
							// The cancelled flag stops the offline text from showing a second time
							// once a tick has already ended the wait early.
							if ((currentActivity != null) && (!currentActivity.isFinishing()) && !this.cancelled) {
								if (loadingDialog.isShowing()) {
									loadingDialog.dismiss();
								}
								statusText.setText(R.string.lvideo_status_offline);
								statusText.setVisibility(View.VISIBLE);
							}
						}

						@Override
						public void onTick(long paramAnonymousLong) {
							// Once the loading dialog has been dismissed elsewhere, the next tick
							// marks the timer cancelled and calls onFinish itself.
							if ((currentActivity != null) && (!currentActivity.isFinishing())) {
								if (!loadingDialog.isShowing()) {
									this.cancelled = true;
									onFinish();
								}
							}
						}
					};
					countDownTimer.start();
				}
			} catch (final NullPointerException e) {
				e.toString();
			} catch (IllegalArgumentException e) {
				e.toString();
			} catch (final WindowManager.BadTokenException e) {
				e.toString();
			}
		}

		// Loading starts after 500 ms, or after 1000 ms if the camera is paused, to give it more
		// time to resume.
		int loadCameraDelay = 500;
		if (CameraManager.getInstance().getStateOf(cameraInfo.camId) == CameraManager.PlayState.PAUSE) {
			loadCameraDelay = 1000;
		}

		backHandler = new Handler();
		backHandler.postDelayed(
				() -> {
					ZWaveMessageHub hub = ZWaveMessageHub.getInstance();
					// The listener is added only if absent, so re-running this callback never
					// registers the activity twice with the hub.
					if (!hub.updateListeners.contains(this)) {
						hub.updateListeners.add(this);
					}
					ZWaveMessageHub.getInstance().start2();
					new CameraIconLoader().execute(cameraInfo);
				},
				loadCameraDelay);

		// Buttons are disabled for the length of the animation and enabled again when it ends, so
		// the user cannot trigger navigation in the middle of a transition.
		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				StringBuilder append = ViewHelper.newBuilderFrom("onAnimationStart: leaveBtnArray.size() = ");
				ViewHelper.appendListSize(buttonList, append);
				if(buttonList.size() != 0){
					for (Button b : buttonList) {
						b.setEnabled(false);
					}
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				StringBuilder append = ViewHelper.newBuilderFrom("onAnimationStart: leaveBtnArray.size() = ");
				ViewHelper.appendListSize(buttonList, append);
				if(buttonList.size() != 0){
					for (Button b : buttonList) {
						b.setEnabled(true);
					}
				}
				// Message 1 goes to removeButtonHandler, which takes the button a report released
				// off the container, only after the buttons are enabled again.
				removeButtonHandler.sendEmptyMessage(1);

				// A fade-out still running at the end is cancelled so it does not fight the
				// finished animation.
				if ((fadeAnimator != null) && (fadeAnimator.isRunning())) {
					fadeAnimator.cancel();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});

		// The player is registered last, once its listeners and camera config are set.
		ActivityRegistry.getInstance().register(player);
	}


    /*
     Creates the dialogs of this screen by switch statement: passwords, firmware upgrade,
     reboot and the Z-Wave device controls
     */
	@Override
    public Dialog onCreateDialog(int dialogId) {
	    // A loading indicator still on screen is dismissed before any dialog is built, so two
	    // never overlap; the finishing check and the caught exceptions cover a window that has
	    // already gone away.
	    if (loadingDialog != null && loadingDialog.isShowing()) {
	        try {
                if (!(loadingDialog == null || currentActivity.isFinishing())) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            } catch (NullPointerException nullPointerException) {
                nullPointerException.toString();
            } catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.toString();
            } catch (WindowManager.BadTokenException badTokenException) {
                badTokenException.toString();
			}
		}
        // Each id matches a showDialog call in this class; an id with no case gets null, so no
        // dialog is shown.
        switch (dialogId) {

			// Password change dialog: the two fields must match and be non-empty before the camera
			// session is closed and reopened.
			case 1:
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.change_vedio_password_dialog, null);
				final EditText passwordEditText = (EditText) dialogView.findViewById(R.id.set_ipcam_password);
                final EditText securityQuestionEditText = (EditText) dialogView.findViewById(R.id.set_ipcam_password_confirm);

				return new AlertDialogiOSLike(this).setTitle(R.string.authentication).setView(dialogView)
						.setCancelable(false)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
                                enteredPassword = passwordEditText.getText().toString();
                                confirmPassword = securityQuestionEditText.getText().toString();
                                DialogBuilder.OnButtonClickListener retryListener;
                                DialogBuilder alertDialog;
                                AlertDialog.Builder builder;
                                // An empty password shows a warning whose OK button reopens this
                                // dialog, so the user cannot get past it with a blank entry.
                                if(enteredPassword.length()==0){
                                    // These equals calls have no effect on the outcome; only the
                                    // length test decides this branch.
                                    if(!enteredPassword.equals("lorex")){
                                        enteredPassword.equals("ipcam");
                                    }
                                    retryListener = (dialog1, which) -> showDialog(1);
                                    alertDialog = LogUtils.createRoomCameraDialog(LiveVideoActivityForRoomCamera.this,
                                            R.string.admin_video_pw_not_empty);
                                    builder = alertDialog.builder;
                                    if (builder != null) {
                                        builder.setCancelable(false);
                                    }
                                }
                                else if(enteredPassword.equals(confirmPassword) &&
                                        (!enteredPassword.equals("lorex"))
                                        && (!enteredPassword.equals("yescam"))){

                                    new ClosePreviousTask().execute(cameraInfo.camId);


                                    InputMethodManager isManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    isManager.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
                                    return;

                                } else {
                                    // A reserved word gets its own message; any other mismatch
                                    // gets the confirmation error.
                                    int messageId = enteredPassword.equals("lorex")
                                            ? R.string.lorex_please_change_password_to_something_other_tnan
                                            : (enteredPassword.equals("ipcam")
                                            ? R.string.ipcam_please_change_password_to_something_other_tnan
                                            : R.string.admin_login_pwConfirm_error);
                                    retryListener = (dialog1, which) -> showDialog(1);
                                    alertDialog = LogUtils.createRoomCameraDialog(LiveVideoActivityForRoomCamera.this, messageId);
                                    builder = alertDialog.builder;
                                    if (builder != null) {
                                        builder.setCancelable(false);
                                    }
                                }
                                // The warning is shown for both failure paths, and its OK reopens
                                // dialog 1 through retryListener.
                                alertDialog.setPositiveButton(R.string.ok, retryListener);
                                alertDialog.hideCancelButton();
                                alertDialog.setTitle(R.string.warning);
                                alertDialog.create();
                                // Showing can fail once the window is gone; the failure is
                                // swallowed so the click handler does not crash.
                                try {
                                    alertDialog.show();
                                } catch (Exception ex) {
                                }

                                InputMethodManager isManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                isManager.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);


							}
						}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// Cancel leaves the screen entirely, since the stream cannot go on
								// without a new password.
								LogUtils.runGarbageCollection();
								LiveVideoActivityForRoomCamera.this.finish();
							}
						}).create();
			/** Change Password Dialog End */

			case 2: /* Input authorization password Dialog Start */
				// load the layout
				LayoutInflater inflater2 = LayoutInflater.from(this);
				View dialogView2 = inflater2.inflate(R.layout.authentication_dialog, null);
				final EditText usernameedittext = (EditText) dialogView2.findViewById(R.id.username_edit);
				final EditText passwordedittext = (EditText) dialogView2.findViewById(R.id.password_edit);


				return new AlertDialog.Builder(this).setTitle(R.string.authentication)
						.setView(dialogView2)
						.setCancelable(false)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int whichButton) {

								// Read the entered account and password
                                credentials[0] = LogUtils.encodeTextBytes(usernameedittext);
                                credentials[1] = LogUtils.encodeTextBytes(passwordedittext);
                                // An empty account name shows a warning whose OK reopens dialog 2.
                                if (credentials[0].equals("")) {
                                    DialogBuilder.OnButtonClickListener retryListener = (dialog1, which) -> showDialog(2);
                                    DialogBuilder closeDialog = LogUtils.createRoomCameraDialog(
                                            LiveVideoActivityForRoomCamera.this, R.string.authnotnull);
                                    AlertDialog.Builder builder = closeDialog.builder;
                                    if (builder != null) {
                                        builder.setCancelable(false);
                                    }
                                    closeDialog.setPositiveButton(R.string.ok, retryListener);
                                    closeDialog.hideCancelButton();
                                    closeDialog.setTitle(R.string.warning);
                                    closeDialog.create();
                                    try {
                                        closeDialog.show();
                                    } catch (Exception ignored) {
                                    }
                                } else {
                                    // With an account given, the status task starts, progress
                                    // dialog 5 is created first so that progressDialog exists
                                    // before its progress is reset below.
                                    CameraStatusTask cameraStatusTask = new CameraStatusTask();
                                    cameraStatusTask.execute(cameraInfo.camId);
                                    showDialog(5);
                                    // The countdown starts from loginTimeout; message 0 on
                                    // upgradeHandler drives it.
                                    cameraId = loginTimeout;
                                    progressDialog.setProgress(0);
                                    upgradeHandler.sendEmptyMessage(0);
                                }

								InputMethodManager isManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
								isManager.hideSoftInputFromWindow(usernameedittext.getWindowToken(), 0);

							}
						}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							// Cancel returns result 0 with cameraInfo2 under
							// "zwave_control_Camera", so the caller can tell which camera was
							// left.
							public void onClick(DialogInterface dialog, int whichButton) {
								resultCode = 0;
								startPolling();
								unregisterListener();
								exitFlag = false;
								isActive2 = false;
								closeOnResult = true;
								closing2 = true;
								resultBundle = new Bundle();
								resultIntent = new Intent();
								resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
								resultIntent.putExtras(resultBundle);
								setResult(resultCode, resultIntent);
								LiveVideoActivityForRoomCamera.this.finish();
							}
						}).create();

			/** Enter authorization password Dialog End */

			case 3: /* camera firmware upgrade notice dialog start */
				return new AlertDialog.Builder(this)
						.setIcon(R.drawable.alert_dialog_icon)
						.setCancelable(false)
						.setTitle(
								getString(R.string.lvideo_for_gen_fm_need_upgrade) + " v."
										+ CameraList.cameraEntriesA.get(cameraIndex).cameraId + " "
										+ getString(R.string.lvideo_for_gen_upgrade_msg))
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int whichButton) {
								// Without an admin account the user is asked for one first;
								// otherwise login starts at once with the same steps as dialog 2.
								if (cameraInfo.admin_account == null) {

									/* Input authorization dialog */
									showDialog(2);

								} else {
									/* admin connect */
									CameraStatusTask statusTask = new CameraStatusTask();
									statusTask.execute(cameraInfo.camId);
									// showDialog(5) must run before progressDialog.setProgress,
									// because case 5 is where progressDialog is created.
									showDialog(5);
									cameraId = loginTimeout;
									progressDialog.setProgress(0);

									/* Start the login countdown */
									upgradeHandler.sendEmptyMessage(0);
								}
							}
						})
						.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int whichButton) {
								closing2 = false;
								NewHomeListPage.networkCheckEnabled = false;
							}
						}).create();
			// Config upgrade notice; same flow as dialog 3, but it also sets upgradeAction to 1 so
			// the later step knows a config upgrade was chosen.
			case 4: /* camera config upgrade notice dialog start */
				return new AlertDialog.Builder(this)
						.setIcon(R.drawable.alert_dialog_icon)
						.setCancelable(false)
						.setTitle(
								getString(R.string.lvideo_for_gen_config_need_upgrade) + " v."
										+ CameraList.cameraEntriesA.get(cameraIndex).filePath + " "
										+ getString(R.string.lvideo_for_gen_upgrade_msg))
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int whichButton) {
								if (cameraInfo.admin_account == null) {

									/* Input authorization dialog */
									showDialog(2);

								} else {
									/* admin connect */
									CameraStatusTask statusTask = new CameraStatusTask();
									statusTask.execute(cameraInfo.camId);
									showDialog(5);
									cameraId = loginTimeout;
									progressDialog.setProgress(0);

									/* Start the login countdown */
									upgradeHandler.sendEmptyMessage(0);
								}

								// Set on every OK path, including the one that first asks for
								// credentials.
								upgradeAction = 1;
							}
						})
						.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int whichButton) {
								closing2 = false;
								NewHomeListPage.resumeFlag = false;
							}
						}).create();

			// Login and upgrade progress bar, 0 to 100; it replaces progressDialog each time it is
			// built.
			case 5: /* upgrade firmware progress dialog start */

				progressDialog = new ProgressDialog(this);
				// A title is set only in progress mode 0.
				if (progressMode == 0) {
					progressDialog.setTitle(R.string.admin_idle);
				}
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setMax(100);
				progressDialog.setButton(getText(R.string.admin_dismiss),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								// Dismissing gives up the upgrade and closes the screen with the
								// same result as the other cancel paths.
								resultCode = 0;
								unregisterListener();
								startPolling();
								exitFlag = false;
								isActive2 = false;
								closeOnResult = true;
								closing2 = true;
								resultBundle = new Bundle();
								resultIntent = new Intent();
								resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
								resultIntent.putExtras(resultBundle);
								setResult(resultCode, resultIntent);

								LiveVideoActivityForRoomCamera.this.finish();
							}
						});

				return progressDialog;

			// Reboot wait: the screen closes itself after 45000 ms, 45 seconds, whatever the
			// camera reports meanwhile.
			case 6:
				rebootProgressDialog = new ProgressDialog(this);
				rebootProgressDialog.setMessage(getText(R.string.admin_reboot));
				/* Delay exit of upgrading dialog */
				new Handler().postDelayed(new Runnable() {

					public void run() {
						/* dismiss the reboot progress dialog */
						rebootProgressDialog.dismiss();

						/*
						 * Close the live view and return the camera to the caller
						 */
						closeOnResult = true;
						unregisterListener();

						closing2 = true;
						resultCode = 0;
						startPolling();
						exitFlag = false;
						isActive2 = false;
						resultBundle = new Bundle();
						resultIntent = new Intent();
						resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
						resultIntent.putExtras(resultBundle);
						setResult(resultCode, resultIntent);
						LiveVideoActivityForRoomCamera.this.finish();
					}
				}, 45000);

				return rebootProgressDialog;

			// Color control for the node at colorNodeIndex; that index must lie within nodeList or
			// get throws.
			case 7:
                StringBuilder alertDialog = LogUtils.newBuilderFrom("color_node_position = ").append(colorNodeIndex)
                        .append("node count = ");
                LogUtils.appendListSize(nodeList, alertDialog);
                ZWaveNode zWaveNode = nodeList.get(colorNodeIndex);

                View pickerView = LayoutInflater.from(this).inflate(R.layout.act_picker_live, null);
				colorPicker = (ColorPicker)pickerView.findViewById(R.id.colorPicker);

                float[] colorConstants = new float[3];
                // The node's stored RGB is converted to HSV and back so the picker opens on the
                // current color.
                Color.RGBToHSV(zWaveNode.is_Red, zWaveNode.is_Green, zWaveNode.is_Blue, colorConstants);
				String colorHue  = "Hue="+colorConstants[0];
				String colorSaturation = "Saturation="+colorConstants[1];
				String colorValue = "Value="+colorConstants[2];
				int  newColor = Color.HSVToColor(colorConstants);
				colorPicker.setColor(newColor);

				soundToggleButton = (ToggleButton) pickerView.findViewById(R.id.color_select_switch_change_bt);
				// The toggle starts from the shared static on/off state, isAudioRecording.
				if(isAudioRecording)
				{
					soundToggleButton.setChecked(true);
				}
				else
				{
					soundToggleButton.setChecked(false);
				}


                /** Create an alert dialog box */
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                /** Set the color picker view to the alert dialog builder */
                alertDialogBuilder.setView(pickerView);
                /** Set Click listener to the alert dialog builder's "OK" button  */
                alertDialogBuilder.setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

						// Four cases from the toggle and the stored state: colour change while on,
						// turn off, turn on with colour, or nothing.
						if (soundToggleButton.isChecked() && isAudioRecording)
						{
							int pickedColor = colorPicker.getColor();
							// When the picked colour equals the stored one nothing is sent and the
							// dialog stays closed without the pending button being added.
							if( (zWaveNode.is_Red == Color.red(pickedColor)) && (zWaveNode.is_Green == Color.green(pickedColor)) && (zWaveNode.is_Blue == Color.blue(pickedColor)) )
							{
								return;
							}
							else {
                                /** Show a toast for picked color */
                                String colorRGB =
                                        LogUtils.newBuilderFrom("R: ").append(Color.red(pickedColor)).append(" G: ").append(Color.green(pickedColor)).append(" B: ").append(Color.blue(pickedColor))
                                                .toString();

                                sendNodeCommand(4, zWaveNode.node_id,
                                        zWaveNode.cmd_Status_list.get(LiveVideoActivityForRoomCamera.this.colorCmdIndex).cmd_class, Color.red(pickedColor), Color.green(pickedColor), Color.blue(pickedColor));
                                Toast.makeText(LiveVideoActivityForRoomCamera.this, colorRGB, Toast.LENGTH_SHORT).show();
                            }
						}
						else if(!soundToggleButton.isChecked() && isAudioRecording)
						{
							Toast.makeText(LiveVideoActivityForRoomCamera.this, "off", Toast.LENGTH_SHORT).show();
							// Turning off sends command 12 with class 0x26 and marks the colorful
							// entry as off.
							sendNodeCommand(12, zWaveNode.node_id, 0x26, 0, 0, 0);
							zWaveNode.cmd_Status_list.get(LiveVideoActivityForRoomCamera.this.colorfulIndex).cmd_on_off_status = 0;
							isAudioRecording = false;
						}
						else if(soundToggleButton.isChecked() && !isAudioRecording)
						{
							Toast.makeText(LiveVideoActivityForRoomCamera.this, "on", Toast.LENGTH_SHORT).show();
							int pickedColor2 = colorPicker.getColor();
							// Turning on sends one batch of two entries for the same node: the
							// colour class and class 0x26, so colour and power go together.
							ArrayList<Integer> nodeIdList = new ArrayList<Integer>();
							ArrayList<Integer> classIdList = new ArrayList<Integer>();
							nodeIdList.add(new Integer(zWaveNode.node_id));
							classIdList.add(new Integer(zWaveNode.cmd_Status_list.get(LiveVideoActivityForRoomCamera.this.colorCmdIndex).cmd_class));
							nodeIdList.add(new Integer(zWaveNode.node_id));
							classIdList.add(new Integer(0x26));
							sendMultiNodeCommand(23, Color.red(pickedColor2), Color.green(pickedColor2), Color.blue(pickedColor2), nodeIdList, classIdList, true);
							zWaveNode.cmd_Status_list.get(LiveVideoActivityForRoomCamera.this.colorfulIndex).cmd_on_off_status = 1;
							isAudioRecording = true;
						}
						else if(!soundToggleButton.isChecked() && !isAudioRecording)
						{
							// No change with the toggle off and already off, so nothing else
							// happens.
							return;
						}
						// After a command is sent, the color button is put back into the container
						// with its time, so its pending animation can be timed.
						colorDialogOpen = false;
						if (colorButton != null) {
							buttonContainer.addView(colorButton);
							Long tsLong = System.currentTimeMillis();
							buttonAddedTimes.put(colorButton, tsLong);
							animating = true;
						}

                    }
                }).setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener(){

                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel drops the pending button, so it is not re-added later.
                        colorDialogOpen = false;
                        colorButton = null;
                    }
                });
                // Create the color picker dialog alert
                colorDialog = alertDialogBuilder.create();

                return colorDialog;
			// Account dialog for the session; with useSecondaryCamera the entered account is saved
			// on cameraInfo2 before authenticating that camera.
			case 8: /* Input authorization account Dialog Start */
				View authDialogView = LayoutInflater.from(this).inflate(R.layout.authentication_dialog, null);
				final EditText accountEditText = (EditText) authDialogView.findViewById(R.id.username_edit);
				final EditText accountPasswordEditText = (EditText) authDialogView.findViewById(R.id.password_edit);

				return new AlertDialogiOSLike(this).setTitle(R.string.authentication).setView(authDialogView)
						.setCancelable(false)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								credentials[0] = LogUtils.encodeTextBytes(accountEditText);
								credentials[1] = LogUtils.encodeTextBytes(accountPasswordEditText);
								// Nothing happens on OK when cameraInfo is null, apart from hiding
								// the keyboard.
								if (cameraInfo != null) {
									if (credentials[0] != null && !credentials[0].equals("")) {
										if (useSecondaryCamera) {
											cameraInfo2.save_account = credentials[0];
											cameraInfo2.save_password = credentials[1];
											new ZWaveControlTask().execute(cameraInfo2.camId);
										} else {
											new ZWaveControlTask().execute(cameraInfo.camId);
										}
									} else {
										// An empty or null account name shows an error whose OK
										// reopens dialog 8.
										DialogBuilder.OnButtonClickListener retryListener = (dialog1, which) -> showDialog(8);
										DialogBuilder alertDialog = LogUtils.createRoomCameraDialog(
												LiveVideoActivityForRoomCamera.this, R.string.authnotnull);
										AlertDialog.Builder builder = alertDialog.builder;
										if (builder != null) {
											builder.setCancelable(false);
										}
										alertDialog.setPositiveButton(R.string.ok, retryListener);
										alertDialog.hideCancelButton();
										alertDialog.setTitle(R.string.error);
										alertDialog.create();
										try {
											alertDialog.show();
										} catch (Exception ignored) {
										}
									}
								}

								InputMethodManager isManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
								isManager.hideSoftInputFromWindow(accountEditText.getWindowToken(), 0);
							}
						}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								InputMethodManager isManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
								isManager.hideSoftInputFromWindow(accountEditText.getWindowToken(), 0);
								resultCode = 0;
								startPolling();
								unregisterListener();
								exitFlag = false;
								isActive2 = false;
								closeOnResult = true;
								closing2 = true;
								resultBundle = new Bundle();
								resultIntent = new Intent();
								resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
								resultIntent.putExtras(resultBundle);
								setResult(resultCode, resultIntent);
								LiveVideoActivityForRoomCamera.this.finish();
							}
						}).create();
			// Level dialog for a switch, dimmer or curtain; the slider works in steps of 10 from 0
			// to 100.
			case 9:
                View lightDialogView = LayoutInflater.from(this).inflate(R.layout.zwave_switch_muti_level_dialog, null);
				brightnessBar = (SeekBar) lightDialogView.findViewById(R.id.switch_muti_level_seekbar);
				final TextView valueText = (TextView) lightDialogView.findViewById(R.id.muti_switch_value_txt);
				TextView lightTitle = (TextView) lightDialogView.findViewById(R.id.title_txt);
                setDeviceTypeLabel(cmdSource.sensor_type_value, lightTitle);
				lightTitle.setText((lightTitle.getText().toString()) + " " + getResources().getString(R.string.vsettings_control));
				String data = "support_curtain : " + cmdSource.support_curtain;

				closeButton = (Button) lightDialogView.findViewById(R.id.close_button);
				openButton = (Button) lightDialogView.findViewById(R.id.open_button);

                // Curtains swap the button labels; buzzer and alarm devices keep the layout's
                // labels.
                if (cmdSource.support_curtain == 1) {
                    closeButton.setText(R.string.schedule_open_circuit);
                    openButton.setText(R.string.schedule_close_circuit);
				}
                else if (cmdSource.support_colorful_switch == 1) {
					closeButton.setText(R.string.off);
                    openButton.setText(R.string.on);
                } else if (cmdSource.support_buzzer == 1 || cmdSource.support_alarm == 1) {
				} else {
					closeButton.setText(R.string.schedule_close_circuit);
					openButton.setText(R.string.schedule_open_circuit);
				}

				closeButton.setOnClickListener(new View.OnClickListener() {

					@Override
                    public void onClick(View v) {
						brightnessBar.setProgress(0);
						brightnessValue = 0;
					}
				});

				openButton.setOnClickListener(new View.OnClickListener() {

					@Override
                    public void onClick(View v) {
						brightnessBar.setProgress(100);
						brightnessValue = 100;
					}
				});

                // initialLevel keeps the value before editing, so OK can tell whether anything
                // changed.
                int l = brightnessValue;
				initialLevel = l;

				// Curtains show the inverted level: a stored 30 shows as 70; OK inverts it back.
				if (cmdSource.support_curtain == 1) {
					brightnessBar.setProgress(Math.abs(l - 100));
					brightnessValue = Math.abs(brightnessValue -100);
				}
				else{
					brightnessBar.setProgress(l);
				}

				StringBuilder valueTextBuilder = LogUtils.newBuilderFrom("");
				LogUtils.setTextFromBuilderParts(valueTextBuilder, brightnessValue, " %", valueText);
				brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
						// Progress is rounded down to a multiple of 10 on release: 47 becomes 40.
						seekBar.setProgress((seekBar.getProgress() / 10) * 10);
						brightnessValue = (seekBar.getProgress() / 10)*10;
					}

					@Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						valueText.setText(LogUtils.newBuilderFrom("").append((seekBar.getProgress() / 10) * 10).append(" %").toString());
					}
				});

				return new AlertDialogiOSLike(this).setView(lightDialogView)
						.setCancelable(false)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								if (cmdSource.support_curtain == 1) {
									brightnessValue = Math.abs(brightnessValue - 100);
								}

								// A command is sent only when the level changed; 100 is sent as
								// 99.
								if( (initialLevel != brightnessValue))
								{
									if(100 == brightnessValue)
									{
										brightnessValue = 99;
									}
									// resendPending marks that command 11 uses brightnessValue for
									// the node at lastNodeId.
									resendPending = true;
									sendNodeCommand(11, lastNodeId, cmdSource.cmd_class, 0, 0, 0);
									if (lastButton != null) {
										buttonContainer.addView(lastButton);
										Long tsLong = System.currentTimeMillis();
										buttonAddedTimes.put(lastButton, tsLong);
										animating = true;
									}
								}
							}
						}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								lastButton = null;
								animating = false;
							}
						}).setCancelable(false).create();
			// Thermostat dialog; the scale limits shown are 43 to 82 in Fahrenheit, or 6 to 28 in
			// Celsius.
			case 10:
                View tempDialogView = LayoutInflater.from(this).inflate(R.layout.zwave_thermostat_dialog, null);
				final EditText tempEditText = (EditText) tempDialogView.findViewById(R.id.temperature_edit);
				final RelativeLayout seekArcLayout = (RelativeLayout) tempDialogView.findViewById(R.id.seekArcLayout);
				final SeekArc seekArc = (SeekArc) tempDialogView.findViewById(R.id.seekArc);
				final TextView seekArcText = (TextView) tempDialogView.findViewById(R.id.progressText);
				final ImageView thermostatBackground = (ImageView) tempDialogView.findViewById(R.id.thermostatBackground);
				ImageView thermostatOn = (ImageView) tempDialogView.findViewById(R.id.thermostat_on);


				TextView leftDegree = (TextView) tempDialogView.findViewById(R.id.leftDegree);
				TextView rightDegree = (TextView) tempDialogView.findViewById(R.id.rightDegree);
				leftDegree.setText((cameraInfo.temperature_scale_is_Celsius == 0 ? "43" + "\u00B0" + "F" : "6" + "\u00B0" + "C"));
				rightDegree.setText((cameraInfo.temperature_scale_is_Celsius == 0 ? "82" : "28"));

				TextView switchDegree = (TextView) tempDialogView.findViewById(R.id.switchDegree);
				switchDegree.setText((cameraInfo.temperature_scale_is_Celsius == 0 ? "\u00B0" + "F" : "\u00B0" + "C"));

				switchDegree.setOnClickListener(v -> {
					// Flipping the unit changes the camera's scale flag; the arc stays put and is
					// read again in the new scale.
					cameraInfo.temperature_scale_is_Celsius = cameraInfo.temperature_scale_is_Celsius == 0 ? 1 : 0;
					seekArcText.setText(scaleValue(seekArc.getProgress()) + (cameraInfo.temperature_scale_is_Celsius == 0 ? "\u00B0" + "F" : "\u00B0" + "C"));
					leftDegree.setText((cameraInfo.temperature_scale_is_Celsius == 0 ? "43" + "\u00B0" + "F" : "6" + "\u00B0" + "C"));
					rightDegree.setText((cameraInfo.temperature_scale_is_Celsius == 0 ? "82" : "28"));
					switchDegree.setText((cameraInfo.temperature_scale_is_Celsius == 0 ? "\u00B0" + "F" : "\u00B0" + "C"));
				});
				final AtomicBoolean fanEnabled = new AtomicBoolean(false);

				final AtomicBoolean hasFan = new AtomicBoolean(false);
				ZWaveNode thermostatNode = null;
				// Looks up the node for thermostatNodeId; with no match it stays null and the fan
				// is treated as on.
				for (ZWaveNode node : nodeList) {
					if (node.node_id == thermostatNodeId) {
						thermostatNode = node;
						break;
					}
				}


				if (thermostatNode != null && thermostatNode.airStatus == 0) {
					fanEnabled.set(false);
				} else {
					fanEnabled.set(true);
				}

				// Check if the node has fan capabilities
				if (DeviceUtils.isAirConditioner(thermostatNode)) {
					hasFan.set(true);
                    ImageView thermostatImageView = thermostatOn;
                    thermostatImageView.setVisibility(View.VISIBLE);
					if (fanEnabled.get()) {
                        thermostatImageView.setBackgroundResource(R.drawable.airc_on);
					} else {
                        thermostatImageView.setBackgroundResource(R.drawable.airc_off);
						thermostatBackground.setBackgroundResource(R.drawable.zwave_thermostat_wheel_off);
						seekArc.setVisibility(View.INVISIBLE);
					}
                    thermostatImageView.setOnClickListener(v -> {
                        fanEnabled.set(!fanEnabled.get());
                        int visibility;
                        if (fanEnabled.get()) {
                            thermostatImageView.setBackgroundResource(R.drawable.airc_on);
                            thermostatBackground.setBackgroundResource(R.drawable.zwave_thermostat_wheel);
                            visibility = View.VISIBLE;
                        } else {
                            thermostatImageView.setBackgroundResource(R.drawable.airc_off);
                            thermostatBackground.setBackgroundResource(R.drawable.zwave_thermostat_wheel_off);
                            visibility = View.INVISIBLE;
                        }
                        seekArc.setVisibility(visibility);
                    });
				}

				tempEditText.setVisibility(View.GONE);

				seekArcLayout.setVisibility(View.VISIBLE);
				// A setpoint of -1 means none yet, so the lowest value of the current scale is
				// used. One reported in the other unit (scaleUnit 0 is °C) is converted to the
				// current scale.
				if (setpointValue == -1)
					setpointValue = cameraInfo.temperature_scale_is_Celsius == 0 ? 43 : 6;
				else if (scaleUnit == cameraInfo.temperature_scale_is_Celsius)
					setpointValue = (int) Math.round(scaleUnit == 0 ? LogUtils.multiplyDivideAdd(setpointValue, 9.0, 5.0, 32.0) : LogUtils.subtractMultiplyDivide(setpointValue, 32.0, 5.0, 9.0));

                String s = String.valueOf(setpointValue);
				int setpointValue2 = setpointValue;
                int min = setpointValue2;
				// Step the arc forward until it shows the stored setpoint; one outside the scale
				// leaves it at the nearer end (100 is the arc's end).
				while (scaleValue(seekArc.getProgress()) < min && seekArc.getProgress() < 100) {
					LogUtils.addSeekArcProgress(seekArc, 1);
				}
				seekArcText.setText(LogUtils.newBuilderFrom(s).append((cameraInfo.temperature_scale_is_Celsius == 0 ? "\u00B0" + "F" : "\u00B0" + "C")).toString());

				seekArc.setOnSeekArcChangeListener((arc, progress, fromUser) -> seekArcText.setText(scaleValue(arc.getProgress())
						+ (cameraInfo.temperature_scale_is_Celsius == 0 ? "\u00B0" + "F" : "\u00B0" + "C")));

				return new AlertDialogiOSLike(this).setView(tempDialogView)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								int progressValue = scaleValue(seekArc.getProgress());

								// Fahrenheit input is sent as Celsius: 77 F gives (77 - 32) * 5 /
								// 9 = 25.
								if (cameraInfo.temperature_scale_is_Celsius == 0) {
                                    double setpointFChar =  progressValue;
									if (TemperatureScale.Fahrenheit != TemperatureScale.Celsius)
									{
										setpointFChar -= 32;
										setpointFChar *= 5.0;
										setpointFChar /= 9.0;
									}
                                    progressValue = (int) Math.round(setpointFChar);
								}
								// Nodes with a fan send command 996 with the fan state; others
								// send 995 with 0.
								if (hasFan.get()) {
									applyLevelCommand(996,
                                            thermostatNodeId,
                                            fanEnabled.get() ? 1 : 0,
                                            LiveVideoActivityForRoomCamera.this.scaleUnit,
                                            progressValue);
								}
								else {
									applyLevelCommand(995, thermostatNodeId, 0, scaleUnit, progressValue);
								}
								if (setpointButton != null) {
									buttonContainer.addView(setpointButton);
                                    Long tsLong = System.currentTimeMillis();
									buttonAddedTimes.put(setpointButton, tsLong);
									animating = true;
								}
							}
						}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								animating = false;
							}
						}).setCancelable(false).create();
			// Siren tone dialog: only values 1 to 6 are sent; empty input counts as 0 and gets the
			// range error.
			case 11:

                View sirenDialogView = LayoutInflater.from(this).inflate(R.layout.zwave_thermostat_dialog, null);
				final EditText sirenValueEditText = (EditText) sirenDialogView.findViewById(R.id.temperature_edit);
				TextView sirenTitle = (TextView) sirenDialogView.findViewById(R.id.title_txt);
				TextView sirenMessage = (TextView) sirenDialogView.findViewById(R.id.message_txt);
				sirenTitle.setText("Siren Control");
				sirenMessage.setText("Choose alarm sound");
				sirenValueEditText.setHint("1~6");
				sirenValueEditText.setText("");

				return new AlertDialogiOSLike(this).setView(sirenDialogView).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						int sirenLevel;
						if(sirenValueEditText.getText().length() > 0)
						{
							sirenLevel = LogUtils.parseTextInt(sirenValueEditText);
						}
						else
						{
							sirenLevel = 0;
						}

						if (sirenLevel >= 1 && sirenLevel <= 6) {
							resendPending = true;
							// The tone goes into brightnessValue, which command 11 sends, and is
							// stored as the node's status.
							brightnessValue = sirenLevel;
							sendNodeCommand(11, lastNodeId, cmdSource.cmd_class, 0, 0, 0);
							cmdSource.cmd_on_off_status = brightnessValue;
							if (lastButton != null) {
								buttonContainer.addView(lastButton);
								Long tsLong = System.currentTimeMillis();
								buttonAddedTimes.put(lastButton, tsLong);
								animating = true;
							}
						} else {
							DialogBuilder alertDialog = LogUtils.createRoomCameraDialog(LiveVideoActivityForRoomCamera.this, R.string.siren_valueRange);
							AlertDialog.Builder builder = alertDialog.builder;
							if (builder != null) {
								builder.setCancelable(false);
							}
							alertDialog.setPositiveButton(R.string.ok,(dialog1, which) -> {
								animating = false;
                            });
							alertDialog.hideCancelButton();
							alertDialog.setTitle(R.string.error);
							alertDialog.create();
							try {
								alertDialog.show();
							} catch (Exception e) {
							}
						}
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						lastButton = null;
					}
				}).setCancelable(false).create();

			// Notice about local video, with an option to hide it next time.
			case 12:

                View cautionDialogView = LayoutInflater.from(this).inflate(R.layout.show_video_local_dialog, null);
				final CheckBox dontShow = (CheckBox) cautionDialogView.findViewById(R.id.no_show_dialog);
				TextView txt_caution = (TextView) cautionDialogView.findViewById(R.id.player_1);
				ImageSpan imgPlay = new ImageSpan(this, R.drawable.btn_playback);
				String wordtoSpan = getResources().getString(R.string.show_video_local_dialog);
                // The marker is removed, then the playback icon is spanned over one character at
                // the marker's old place; 17 is SPAN_EXCLUSIVE_INCLUSIVE. A string without the
                // marker gives index -1 and is shown without the icon.
                wordtoSpan = wordtoSpan.replaceAll("zzz", "");
                SpannableString s2 = new SpannableString(wordtoSpan);
                // The playback icon takes the place of the "zzz" marker
                int i = getResources().getString(R.string.show_video_local_dialog).indexOf("zzz");
                if (i >= 0) s2.setSpan(imgPlay, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				txt_caution.setText(s2);
				return new AlertDialogiOSLike(this).setView(cautionDialogView)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {

								if (dontShow.isChecked()) {
									FontLoader.setNoShowDialog(LiveVideoActivityForRoomCamera.this);
								}
							}
						}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								lastButton = null;
							}
						}).setCancelable(false).create();
		}

		return null;

	}


    @Override
    public void onStop()
    {
        // countDownTimer and player are dereferenced without checks, so both must be set before
        // the activity can stop.
        countDownTimer.cancel();
        if(fadeAnimator != null && fadeAnimator.isRunning())
        {
            fadeAnimator.cancel();
        }
        player.stopPlayback();
        // Removing the player here keeps the shared registry from holding a stopped player after
        // this screen leaves view.
        ActivityRegistry.getInstance().players.remove(player);
        // Clearing the static reference keeps it from pointing at an activity that is no longer
        // visible.
        currentActivity = null;
        super.onStop();
    }


    public final void unregisterListener()
    {
        ZWaveMessageHub.getInstance().updateListeners.remove(this);
    }


    // chartRange 431 shows the long (monthly) range, 663 the daily one
    public final void drawTemperatureChart(int displayUnit, int chartRange)
    {
        List<Entry> entries = new ArrayList<Entry>();
        Double[] tempValues;
        // turn your data into Entry objects
        // If CELSIUS
        if (displayUnit == 1)
        {
            if (chartRange == 431)
            {
                tempValues = celsiusMonthValues;
            }
            else
            {
                tempValues = celsiusDayValues;
            }
        }
        // If FAHRENHEIT
        else
        {
            if (chartRange == 431)
            {
                tempValues = fahrenheitMonthValues;
            }
            else
            {
                tempValues = fahrenheitDayValues;
            }
        }

        // Each value's array index becomes its x position, so x runs from 0 to length-1 with the
        // newest reading last. Every element must be non-null, or floatValue throws.
        for (int i = 0; i < tempValues.length; i++)
        {
            entries.add(new Entry(i, tempValues[i].floatValue()));
        }
        ChartLineDataSet chartDataSet = new ChartLineDataSet(entries, getResources().getString(R.string.zwave_device_temperature));

        chartDataSet.setColor(getResources().getColor(R.color.black));
        chartDataSet.setCircleColor(getResources().getColor(R.color.black));

        chartDataSet.drawFilled = true;
        chartDataSet.drawValues = false;
        chartDataSet.fillDrawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);


        ChartData<ILineDataSet> data = new LineData(chartDataSet);
        data.setDrawValues(false);
        temperatureChart.setData(data);
        temperatureChart.getDescription().enabled = false;
        temperatureChart.setTouchEnabled(true);

        temperatureChart.setDoubleTapToZoomEnabled(false);

        temperatureChart.setScaleYEnabled(false);

        temperatureChart.getViewPortHandler().setMinimumScaleX(chartRange == 431 ? 5.0F : 3.0F);

        temperatureChart.setBorderColor(getResources().getColor(R.color.black));
        temperatureChart.animateX(1000);
        temperatureChart.setOnChartValueSelectedListener(this);

        TemperatureFormatter valueFormatter = new TemperatureFormatter();
        // displayUnit 1 chooses the Celsius arrays above, and any other value chooses Fahrenheit.
        valueFormatter.setUnit(displayUnit == 0 ? TemperatureFormatter.Unit.FAHRENHEIT : TemperatureFormatter.Unit.CELSIUS);

        YAxis yAxisLeft = temperatureChart.getAxisLeft();
        yAxisLeft.gridColor = getResources().getColor(R.color.transparent);
        yAxisLeft.valueFormatter = valueFormatter;
        yAxisLeft.textColor = getResources().getColor(R.color.black);
        yAxisLeft.setTextSize(8f);
        yAxisLeft.labelPosition = YAxis.YAxisLabelPosition.OUTSIDE_CHART;

        TimeAxisFormatter timeAxisFormatter = new TimeAxisFormatter(chartRange == 663 ? TimeAxisFormatter.Period.DAY : TimeAxisFormatter.Period.MONTH, temperatureData.camera_epoch_time);

        XAxis xAxis = temperatureChart.getXAxis();
        xAxis.drawGridLines = false;
        xAxis.valueFormatter = timeAxisFormatter;
        xAxis.gridColor = getResources().getColor(R.color.transparent);
        xAxis.textColor = getResources().getColor(R.color.black);
        xAxis.position = XAxis.XAxisPosition.BOTTOM;

        YAxis yAxisRight = temperatureChart.getAxisRight();
        yAxisRight.drawAxisLine = false;

        yAxisRight.textColor = getResources().getColor(R.color.transparent);
        yAxisRight.drawGridLines = false;

        Legend legend = temperatureChart.getLegend();
        legend.textColor = getResources().getColor(R.color.black);
        legend.form = Legend.LegendForm.LINE;

        // get the latest value and set that
        ChartData mLineData = temperatureChart.getLineData();
        int totalXValues = mLineData.getEntryCount();
        EntrySet set = (EntrySet) mLineData.getDataSetByIndex(0);
        // The selected array must hold at least one value; with an empty array this asks for entry
        // -1.
        Entry latestEntry = set.getEntryForIndex(totalXValues-1);
        Highlight h = new Highlight(latestEntry.getX(), latestEntry.getY(), 0);
        // Selecting the newest entry on draw also triggers the listener below, so the title shows
        // the latest reading at once.
        temperatureChart.highlightValue(h, true);
        temperatureChart.invalidate();
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // x counts up toward the newest point, so this turns it into hours back from the camera
        // time. The day view has 24 hourly points and the month view has 720. For example, x=20 in
        // day view gives index 3, which is 3 hours before camera_epoch_time. isDayView must match
        // the range that was last drawn.
        int index = (isDayView ? 23 - (int) e.getX() : 719 - (int) e.getX());
        // At most 719 * 3600 = 2,588,400 seconds, which fits in an int before it is widened to
        // long.
        long timestamp = temperatureData.camera_epoch_time - (index * 3600);

        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd HH:00");         // the format of your date
        // Formatting in UTC makes the label independent of the device time zone. The hour is taken
        // as it is in camera_epoch_time.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));                       // give a timezone reference for formatting
        // The camera time is in seconds, and Date expects milliseconds.
        String dateString = formatter.format(new Date(timestamp * 1000L));

        String labelTxt = LogUtils.newBuilderAppendPair(dateString, "  ")
                .append( e.getY() )
                .append(cameraInfo.temperature_scale_is_Celsius == 1 ? "\u00B0C" : "\u00B0F")
                .toString();

        chartTitle.setText(labelTxt);
    }


    // Chooses the icon, text and colour of a device button from the device type, status and value.
    public void updateDeviceButton(int type, int liv, double liv_string, String zwaveValidUnit, Button bt, CameraData cInfo, ZWaveNode.CmdStatus cmdStatus)
    {
        int ImagePadding_Left, ImagePadding_Top;
        ImagePadding_Left = 0;
        ImagePadding_Top = 0;

        // Records which device type each button last showed. The map is static and keyed by the
        // Button, so it outlives this activity instance and holds every button passed in until
        // entries are removed elsewhere.
        buttonIndexMap.put(bt, type);

        String s = "type = " + type + ", live_string = " +
                liv_string + ", status = " + liv;

        // Each case picks the background from liv (an integer status) or liv_string (a numeric
        // reading). A case that tests only liv == 0 and liv > 0 leaves the previous background in
        // place for negative values.
        switch (type) {
            case 1:
                // The order of the checks is the priority. A node with generic 0x40 and specific
                // 0x07 gets the basic-set icon even when it also reports wall-switch or
                // power-management support, and wall-switch support wins over power management.
                if (cmdStatus.generic == 0x40 && cmdStatus.specific == 0x07) {
                    if (liv > 0) {
                        bt.setBackgroundResource
                                (R.drawable.basicset_on_live);
                    } else if (liv == 0) {
                        bt.setBackgroundResource
                                (R.drawable.basicset_off_live);
                    }
                } else if (cmdStatus.support_wall_switch == 1) {
                    if (liv > 0)
                        bt.setBackgroundResource(R.drawable.water_valve_on_live);
                    else
                        bt.setBackgroundResource(R.drawable.water_valve_off_live);
                } else if (cmdStatus.support_power_management == 1) {
                    if (liv > 0)
                        bt.setBackgroundResource(R.drawable.zwave_wall_on);
                    else
                        bt.setBackgroundResource(R.drawable.zwave_wall_off);
                } else {
                    if (liv > 0)
                        bt.setBackgroundResource(R.drawable.zwave_switch_on);
                    else
                        bt.setBackgroundResource(R.drawable.zwave_switch_off);
                }
                break;

            case 0:
                // Curtain level bands: above 90 is fully on, 31 to 90 is half, 0 or -1 is off.
                // Anything else, such as 1 to 30 or a negative value other than -1, falls to the
                // quarter icon.
                if (liv > 90) {    // ON
                    bt.setBackgroundResource(R.drawable.zwave_curtain_on);
                } else if (liv > 30 && liv <= 90) { // 50%
                    bt.setBackgroundResource(R.drawable.zwave_curtain_off50);
                } else if (liv == 0 || liv == -1) { // OFF
                    bt.setBackgroundResource(R.drawable.zwave_curtain_off);
                } else { // 25%
                    bt.setBackgroundResource(R.drawable.zwave_curtain_off25);
                }
                break;
            case 5:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.zwave_locked);
                else
                    bt.setBackgroundResource(R.drawable.zwave_unlocked);
                break;
            case 6:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.zwave_wall_on);
                else
                    bt.setBackgroundResource(R.drawable.zwave_wall_off);
                break;
            case 3:
                if (liv > 0)
                    bt.setBackgroundResource(R.drawable.zwave_alarm_on);
                else if (liv == 0)
                    bt.setBackgroundResource(R.drawable.live_buzzer_d);
                break;

            case 101:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.zwave_motion_trigger);
                else
                    bt.setBackgroundResource(R.drawable.zwave_motion_normal);
                break;
            case 2:
                String level = "status : " + liv;

                // This case can set colorfulOn to true but never sets it to false. Only case 4
                // clears it, so once a dimmer has been on, the sound toggle stays checked until a
                // type 4 button reports off.
                if (liv > 0) {
                    bt.setBackgroundResource(R.drawable.zwave_dimmer_live_on);
                    colorfulOn = true;
                    // Level 99 is treated as the top level, so it is displayed as "100". Only the
                    // text changes; liv is a local parameter.
                    if (liv == 99) {   // show the top level as 100%
                        liv = 100;
                    }
                } else {
                    bt.setBackgroundResource(R.drawable.zwave_dimmer_live_off);
                }

                String zwave_percent = String.format("%d",liv);

                SpannableString s1 = new SpannableString(zwave_percent);

                SpannableString s2 = new SpannableString("%");
                // The padding is set before the gravity and size helper runs, which keeps the
                // percent text anchored to the bottom-right corner.
                bt.setPadding(0, 0, 20, 50); //Left,Top,Right,Bottom

                RelativeSizeSpan button_font_size = ViewHelper.setButtonGravityAndSize(bt, Gravity.RIGHT | Gravity.BOTTOM, 1F);
                float button_font_scale = .5F;
                // The "%" sign is scaled to half the size of the number through the helper.
                s2.setSpan(ViewHelper.applyRelativeSizeSpan(s1, button_font_size, ImagePadding_Left, ImagePadding_Top, button_font_scale), 0, s2.length(), 0);

                CharSequence cs = TextUtils.concat(s1, ViewHelper.fromHtmlConcat("<font face=\"arial\">", s2));
                bt.setText(cs);
                bt.setTextColor(getResources().getColor(R.color.dimmer_text));

                break;

            case 4:
                if (liv > 0) {
                    colorfulOn = true;
                    bt.setBackgroundResource(R.drawable.zwave_colorful_on);
                } else {
                    colorfulOn = false;
                    bt.setBackgroundResource(R.drawable.zwave_colorful_off);
                }
                break;

            case 7:
                // basicSwitch is a one-shot static flag. It makes only the next type 7 button draw
                // as a plain switch and is then cleared. Every later type 7 button draws as a
                // dimmer unless something sets the flag again.
                if (basicSwitch) {
                    if (liv > 0) {
                        bt.setBackgroundResource(R.drawable.zwave_switch_on);
                    } else if (liv == 0) {
                        bt.setBackgroundResource(R.drawable.zwave_switch_off);
                    }
                    basicSwitch = false;
                } else {
                    if (liv > 0) {
                        bt.setBackgroundResource(R.drawable.zwave_dimmer_live_on);
                        colorfulOn = true;
                        if (liv == 99) {   // show the top level as 100%
                            liv = 100;
                        }
                    } else if (liv == 0) {
                        bt.setBackgroundResource(R.drawable.zwave_dimmer_live_off);
                    }

                    String zwave_percent1 = String.format("%d",liv);

                    SpannableString s3 = new SpannableString(zwave_percent1);

                    SpannableString s4 = new SpannableString("%");
                    bt.setPadding(0, 0, 20, 50); //Left,Top,Right,Bottom

                    RelativeSizeSpan button_font_size1 = ViewHelper.setButtonGravityAndSize(bt, Gravity.RIGHT | Gravity.BOTTOM, 1F);
                    float button_font_scale1 = .5F;
                    s4.setSpan(ViewHelper.applyRelativeSizeSpan(s3, button_font_size1, ImagePadding_Left, ImagePadding_Top, button_font_scale1), 0, s4.length(), 0);

                    CharSequence cs1 = TextUtils.concat(s3, ViewHelper.fromHtmlConcat("<font face=\"arial\">", s4));
                    bt.setText(cs1);
                    bt.setTextColor(getResources().getColor(R.color.dimmer_text));
                }
                break;

            case 104:
                int temp;

                // This case reads the scale from the field cameraInfo2, not from the cInfo
                // parameter. cameraInfo2 must be set before a type 104 button is drawn.
                if (1 == cameraInfo2.temperature_scale_is_Celsius) {
                    bt.setBackgroundResource(R.drawable.new_home_c_live);
                    // Whether the value is converted or shown raw depends only on the comparison
                    // of the TemperatureScale constants in each ternary. The unit string just
                    // selects which comparison runs. The result is rounded to the nearest whole
                    // degree, so 21.5 shows as 22.
                    if (zwaveValidUnit.equalsIgnoreCase("\u00b0F"))
                        temp = (int) Math.round(TemperatureScale.Fahrenheit == TemperatureScale.Celsius
                                ? liv_string : ViewHelper.toCelsius(liv_string, 32.0, 5.0, 9.0));
                    else
                        temp = (int) Math.round(TemperatureScale.Celsius == TemperatureScale.Celsius
                                ? liv_string : ViewHelper.toCelsius(liv_string, 32.0, 5.0, 9.0));

                    // s1 is reused from the declaration in case 2. Java switch cases share one
                    // scope, so later cases assign it without declaring it again.
                    s1 = new SpannableString(new Integer(temp).toString());
                } else {
                    bt.setBackgroundResource(R.drawable.new_home_f_live);
                    if (zwaveValidUnit.equalsIgnoreCase("\u00b0C"))
                        temp = (int) Math.round(TemperatureScale.Celsius == TemperatureScale.Fahrenheit
                                ? liv_string : ViewHelper.toFahrenheit(liv_string, 9.0, 5.0, 32.0));
                    else
                        temp = (int) Math.round(TemperatureScale.Fahrenheit == TemperatureScale.Fahrenheit
                                ? liv_string : ViewHelper.toFahrenheit(liv_string, 9.0, 5.0, 32.0));

                    s1 = new SpannableString(new Integer(temp).toString());
                }

                // The temperature is drawn at three times the base text size. The appended HTML
                // adds no visible text.
                s1.setSpan(new RelativeSizeSpan(3f), 0, s1.length(), 0);

                bt.setText(TextUtils.concat(s1, Html.fromHtml("<font face=\"arial\">" + "<big>" + "</big>")));
                bt.setTextColor(getResources().getColor(R.color.zwave_new_live_numbers));
                bt.setPadding(0, 15, 30, 0); //Left,Top,Right,Bottom
                break;
            case 103:
                // Casting the reading to int truncates it toward zero, so 12.9 lux shows as "12"
                // and -0.5 shows as "0".
                s1 = new SpannableString(String.valueOf((int)liv_string));
                s2 = new SpannableString(zwaveValidUnit);
              // Readings of 1000 or more get a smaller 2x span and wider right padding so four or
              // more digits fit on the button. Readings of 10 or less get narrower padding to keep
              // one or two digits roughly centred.
              if (liv_string >= 1000)
                {
                    RelativeSizeSpan button_font_size2 = new RelativeSizeSpan(2f);
                    s2.setSpan(ViewHelper.applyRelativeSizeSpan(s1, button_font_size2, 0, 0, 1f), 0, s2.length(), 0);
                    bt.setPadding(0, 15, 50, 0); //Left,Top,Right,Bottom
                }
                else
                {
                    RelativeSizeSpan button_font_size3 = new RelativeSizeSpan(3f);
                    s2.setSpan(ViewHelper.applyRelativeSizeSpan(s1, button_font_size3, 0, 0, 2.8f), 0, s2.length(), 0);
                    bt.setPadding(0, 15, 30, 0); //Left,Top,Right,Bottom
                    if (liv_string <= 10)
                    {
                        bt.setPadding(0, 15, 15, 0); //Left,Top,Right,Bottom
                    }
                }

                bt.setText(TextUtils.concat(s1, Html.fromHtml("<font face=\"arial\">" + "<big>" + "</big>")));
                bt.setTextColor(getResources().getColor(R.color.zwave_new_live_numbers));
                bt.setBackgroundResource(R.drawable.new_home_lux_t_live);
                break;
            case 105:
                // The unit span is built on s2, but only s1 is put on the button, so the unit text
                // is not displayed.
                s1 = new SpannableString(String.valueOf((int)liv_string));
                s2 = new SpannableString(zwaveValidUnit);
                s2.setSpan(ViewHelper.applyRelativeSizeSpan(s1, new RelativeSizeSpan(3f), 0, 0, 2.8f), 0, s2.length(), 0);
                cs = TextUtils.concat(s1, Html.fromHtml("<font face=\"arial\">" + "<big>" + "</big>"));

                String s55;
                s55 = "s1 : " + s1 + " s2 : " + s2;

                bt.setText(cs);
                bt.setTextColor(getResources().getColor(R.color.zwave_new_live_numbers));
                bt.setBackgroundResource(R.drawable.zwave_humidity);
                bt.setPadding(0, 15, 30, 0); //Left,Top,Right,Bottom
                break;

            case 116:
                s1 = new SpannableString(DeviceUtils.formatValue(liv_string));

                s2 = new SpannableString(zwaveValidUnit);

                String level_overwrite = "parse_str = " + cmdStatus.parse_str + "scale_str = " +
                        cmdStatus.scale_str;

                // Background priority for meters: water first, then kWh (matched by the localized
                // name or by substring), then volts, amperes and kVAh by exact scale string, then
                // a generic power icon. parse_str and scale_str must be non-null here.
                if (cmdStatus.parse_str.equals(getResources().getString(R.string.zwave_device_water_meter))
                     || cmdStatus.parse_str.contains("Water"))
                    bt.setBackgroundResource(R.drawable.water_m3_live);
                else if (cmdStatus.parse_str.equals(getResources().getString(R.string.zwave_device_kwh))
                         || cmdStatus.parse_str.contains("kwh") || cmdStatus.scale_str.contains("kWh"))
                    bt.setBackgroundResource(R.drawable.new_home_power_kwh_live);
                else if(cmdStatus.scale_str.equals("V"))
                    bt.setBackgroundResource(R.drawable.new_home_volt_live);
                else if(cmdStatus.scale_str.equals("A"))
                    bt.setBackgroundResource(R.drawable.new_home_ampere_live);
                else if(cmdStatus.scale_str.equals("kVAh"))
                    bt.setBackgroundResource(R.drawable.zwave_live_power_kvah);
                else
                    bt.setBackgroundResource(R.drawable.new_home_power_live);

                // Here the size break is at 100, not 1000 as in case 103, and readings of 9 or
                // less get the narrow padding.
                if (liv_string >= 100)
                {
                    RelativeSizeSpan button_font_size2 = new RelativeSizeSpan(2f);
                    s2.setSpan(ViewHelper.applyRelativeSizeSpan(s1, button_font_size2, 0, 0, 1f), 0, s2.length(), 0);
                    bt.setPadding(0, 15, 50, 0); //Left,Top,Right,Bottom
                }
                else
                {
                    RelativeSizeSpan button_font_size3 = new RelativeSizeSpan(3f);
                    s2.setSpan(ViewHelper.applyRelativeSizeSpan(s1, button_font_size3, 0, 0, 2.3f), 0, s2.length(), 0);
                    bt.setPadding(0, 15, 30, 0); //Left,Top,Right,Bottom
                    if (liv_string <= 9)
                    {
                        bt.setPadding(0, 15, 15, 0); //Left,Top,Right,Bottom
                    }
                }

                CharSequence cs0 = TextUtils.concat(s1, Html.fromHtml("<font face=\"arial\">" + "<big>" + "</big>"));

                bt.setText(cs0);
                bt.setTextColor(getResources().getColor(R.color.zwave_new_live_numbers));

                break;

            case 100:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.zwave_smoke_on);
                else
                    bt.setBackgroundResource(R.drawable.zwave_smoke_off);
                break;

            case 102:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.zwave_window_open);
                else if ( liv == 0)
                    bt.setBackgroundResource(R.drawable.zwave_window_close);
                break;

            case 118:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.sensorc_on_live);
                else if (liv == 0)
                    bt.setBackgroundResource(R.drawable.sensorc_off_live);
                break;

            case 108:
            case 110:
            case 112:
            case 113:
            case 114:
                bt.setBackgroundResource(R.drawable.zwave_info);
                break;

            case 107:
                bt.setBackgroundResource(R.drawable.zwave_info);
                // falls through to the CO alarm icons
            case 106:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.live_co_on);
                else if ( liv == 0)
                    bt.setBackgroundResource(R.drawable.live_co_off);

                break;

            case 109:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.zwave_flooded);
                else if ( liv == 0)
                    bt.setBackgroundResource(R.drawable.live_housenonflooding);

                break;

            case 122:
                int button_sel;
                // By default the button number comes from the truncated reading.
                button_sel =  ((int)liv_string);

                // For scene-control type 8, the button comes from parameters[2] instead, read as
                // unsigned with & 0xFF, so byte 0xFF gives 255. When parameters[1] is 0x03 and
                // parameters[2] is non-zero, 8 is added to mark a double press. For example,
                // parameters[2] = 2 gives 10, which is later shown as "2x2". The array needs at
                // least three bytes.
                if ( cmdStatus.support_scene_control == 8)
                {
                    byte[] scene_params = cmdStatus.parameters;
                    if (( scene_params[1] == (byte)0x03 ) && ( scene_params[2] != (byte)0x00 ))
                    {
                        button_sel =  (scene_params[2] & 0x00FF) + 0x08;
                    }
                    else
                    {
                        button_sel =  ((int)cmdStatus.parameters[2] & 0x00FF);
                    }
                }

                byte[] parameters = cmdStatus.parameters;
                int scene_control = cmdStatus.support_scene_control;
                bt.setPadding(0, 75, 0, 0); //Left,Top,Right,Bottom

                // A button number of 0 is shown as empty text rather than "0".
                if ( scene_control != 2 )
                {
                    s1 = new SpannableString(String.valueOf(button_sel));
                    if (( button_sel == 0 ))
                    {
                        s1 = new SpannableString("");
                    }
                    s1.setSpan(ViewHelper.setButtonGravityAndSize(bt, Gravity.CENTER, 2f), 0, s1.length(), 0);
                    bt.setText(s1);
                }
                else
                {
                    int shown_sel;
                    // Type 2 remotes shift the displayed number: 0 shows as 1, 1 and 2 show
                    // nothing, and n shows as n-1, so 5 shows as "4". The unshifted button_sel
                    // still drives the background below, where 1 means released and 2 means held
                    // down.
                    if ( button_sel == 0 ) {
                        shown_sel = 1;
                    } else if (( button_sel >= 0x01 ) && ( button_sel <= 0x02 ))
                    {
                        shown_sel = 0;
                    }
                    else
                    {
                        shown_sel = button_sel - 1;
                    }
                    s1 = new SpannableString(String.valueOf(shown_sel));
                    if (( shown_sel == 0 ))
                    {
                        s1 = new SpannableString("");
                    }
                    s1.setSpan(ViewHelper.setButtonGravityAndSize(bt, Gravity.CENTER, 2f), 0, s1.length(), 0);
                    bt.setText(s1);
                }

                bt.setTextColor(getResources().getColor(R.color.white));

                // This runs after the text above, so for type 2 it overrides the padding and the
                // white text colour.
                if ( scene_control == 2 )
                {
                    bt.setPadding(0, 0, 0, 165); //Left,Top,Right,Bottom
                    bt.setTextColor(getResources().getColor(android.R.color.black));
                    if ( button_sel == 1 )
                    {
                        bt.setBackgroundResource(R.drawable.sceneremote_live_button_release);
                    }
                    else if ( button_sel == 2 )
                    {
                        bt.setBackgroundResource(R.drawable.sceneremote_live_button_held_down);
                    }
                    else
                    {
                        bt.setBackgroundResource(R.drawable.sceneremote_live_button);
                    }
                }
                else if ( scene_control == 3 )
                {
                    // Swipe codes 0 to 6 each map to an icon. Any other value keeps the previous
                    // background, and the number text is cleared.
                    switch (button_sel) {
                        case 0:
                            bt.setBackgroundResource(R.drawable.sceneremote_live_swipe_d4);
                            break;
                        case 1:
                            bt.setBackgroundResource(R.drawable.sceneremote_live_swipe_up);
                            break;
                        case 2:
                            bt.setBackgroundResource(R.drawable.sceneremote_live_swipe_down);
                            break;
                        case 3:
                            bt.setBackgroundResource(R.drawable.sceneremote_live_swipe_l);
                            break;
                        case 4:
                            bt.setBackgroundResource(R.drawable.sceneremote_live_swipe_r);
                            break;
                        case 5:
                            bt.setBackgroundResource(R.drawable.sceneremote_live_swipe_circle_r);
                            break;
                        case 6:
                            bt.setBackgroundResource(R.drawable.sceneremote_live_swipe_circle_l);
                            break;
                        default:
                            break;
                    }
                    bt.setText("");
                }
                else if ( scene_control == 4 )
                {
                    bt.setPadding(0, 0, 0, 0); //Left,Top,Right,Bottom
                    bt.setTextColor(getResources().getColor(android.R.color.black));
                    bt.setBackgroundResource(R.drawable.sceneremote_live_keypad);
                }
                else if ( scene_control == 13 )
                {
                    // For type 13, parameters[1] == 0x03 appends "x2" to the number computed by
                    // the default path.
                    if ( parameters[1] == (byte)0x03 )
                    {
                        bt.setText(button_sel + "x2");
                    }
                    bt.setBackgroundResource(R.drawable.sceneremote);
                }
                else if ( scene_control == 8 )
                {
                    // This reverses the +8 offset added earlier. button_sel 10 is shown as "2x2".
                    if ( button_sel > 0x08 )
                    {
                        bt.setText(button_sel - 0x08 + "x2");
                    }
                    bt.setBackgroundResource(R.drawable.sceneremote_live);
                }
                else if ( scene_control == 9 )
                {
                    if ( button_sel == 1 )
                    {
                        bt.setBackgroundResource(R.drawable.zwave_ness_status_fire_live);
                    }
                    else if ( button_sel == 2 )
                    {
                        bt.setBackgroundResource(R.drawable.zwave_ness_status_panic_live);
                    }
                    else if ( button_sel == 3 )
                    {
                        bt.setBackgroundResource(R.drawable.zwave_ness_status_medical_live);
                    }
                    else if ( button_sel == 4 )
                    {
                        bt.setBackgroundResource(R.drawable.zwave_ness_status_duress_live);
                    }
                    else
                    {
                        bt.setBackgroundResource(R.drawable.zwave_ness_status_default_live);
                    }
                    bt.setText("");
                }
                else if (( scene_control == 10 ) || ( scene_control == 11 ))
                {
                    // Types 10 and 11 show only the up or down direction from parameters[1], with
                    // no text.
                    if ( parameters[1] == (byte)0x01 )
                        bt.setBackgroundResource(R.drawable.sceneremote_live_up);
                    else if ( parameters[1] == (byte)0x02 )
                        bt.setBackgroundResource(R.drawable.sceneremote_live_down);
                    else
                        bt.setBackgroundResource(R.drawable.sceneremote_live);
                }
                else
                {
                    // For all other scene types, parameters[1] values 0x03 to 0x06 label the
                    // pressed button (parameters[2], read unsigned) with a press count from x2 to
                    // x5. A zero button number leaves the text as set above.
                    if ( parameters[1] == (byte)0x01 )
                        bt.setBackgroundResource(R.drawable.sceneremote_live_up);
                    else if ( parameters[1] == (byte)0x02 )
                        bt.setBackgroundResource(R.drawable.sceneremote_live_down);
                    else {
                        if (( parameters[2] != (byte)0x00 )) {
                            int click_sel =  ((int)parameters[2] & 0x00FF);
                            if (parameters[1] == (byte)0x03) {
                                bt.setText(String.valueOf(click_sel) + "x2");
                            } else if (parameters[1] == (byte)0x04) {
                                bt.setText(String.valueOf(click_sel) + "x3");
                            } else if (parameters[1] == (byte)0x05) {
                                bt.setText(String.valueOf(click_sel) + "x4");
                            } else if (parameters[1] == (byte)0x06) {
                                bt.setText(String.valueOf(click_sel) + "x5");
                            }
                        }
                        bt.setBackgroundResource(R.drawable.sceneremote_live);
                    }
                }
                break;

            case 115:
                int meter_int = (int)liv_string;
                bt.setTextColor(getResources().getColor(R.color.zwave_new_live_numbers));

                // Every battery band sets the same colour, so the level changes only the number
                // shown, never its colour.
                if (( meter_int == 100 ) || ( meter_int >= 75 ) && ( meter_int < 100 ))
                {
                    // keeps the colour set above
                }
                else if (( meter_int >= 50 ) && ( meter_int < 75 ))
                {
                    // keeps the colour set above
                }
                else if (( meter_int >= 25 ) && ( meter_int < 50 ))
                {
                    bt.setTextColor(getResources().getColor(R.color.zwave_new_live_numbers));
                }
                else if (( meter_int >= 0 ) && ( meter_int < 25 ))
                {
                   bt.setTextColor(getResources().getColor(R.color.zwave_new_live_numbers));
                }

                s1 = new SpannableString(String.valueOf(meter_int));
                s2 = new SpannableString(zwaveValidUnit);
                // As in case 105, only s1 is placed on the button, so the unit span does not
                // appear.
                s2.setSpan(ViewHelper.applyRelativeSizeSpan(s1, new RelativeSizeSpan(3f), 0, 0, 2.8f), 0, s2.length(), 0);
                bt.setText(TextUtils.concat(s1, Html.fromHtml("<font face=\"arial\">" + "<big>" + "</big>")));
                bt.setBackgroundResource(R.drawable.new_home_battery_live);
                bt.setPadding(0, 15, 30, 0); //Left,Top,Right,Bottom
                break;

            case 117:
                boolean zwaveVibration_On = DeviceUtils.isVibration(
                        cmdStatus.parameters);

                // The same liv value picks vibration or motion icons depending on what
                // DeviceUtils.isVibration reports for the parameters.
                if (1 == liv) {
                    if (zwaveVibration_On)
                        bt.setBackgroundResource(R.drawable.zwave_live_vibration_on);
                    else
                        bt.setBackgroundResource(R.drawable.zwave_motion_trigger);
                }
                else {
                    if (zwaveVibration_On)
                        bt.setBackgroundResource(R.drawable.zwave_live_vibration_off);
                    else
                        bt.setBackgroundResource(R.drawable.zwave_motion_normal);
                }
                break;

            case 111:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.tamper_on_live);
                else
                    bt.setBackgroundResource(R.drawable.tamper_off_live);
                break;

            case 119:
                if (liv == 1)
                    bt.setBackgroundResource(R.drawable.panic_on_live);
                else
                    bt.setBackgroundResource(R.drawable.panic_off_live);
                break;

            case 120:
                // Unlike case 104, this case uses the cInfo parameter and truncates instead of
                // rounding: 21.9 shows as "21".
                if (1 == cInfo.temperature_scale_is_Celsius) {
                    bt.setBackgroundResource(R.drawable.thermostat_c_live);
                    if (zwaveValidUnit.equalsIgnoreCase("\u00b0F"))
                        s1 = new SpannableString(new Integer((int) ViewHelper.convertToCelsius(liv_string, 32.0, 5.0, 9.0)).toString());
                    else
                        s1 = new SpannableString(String.valueOf((int)liv_string));
                } else {
                    bt.setBackgroundResource(R.drawable.thermostat_f_live);
                    if (zwaveValidUnit.equalsIgnoreCase("\u00b0C"))
                        s1 = new SpannableString(new Integer((int) ViewHelper.convertToFahrenheit(liv_string, 9.0, 5.0, 32.0)).toString());
                    else
                        s1 = new SpannableString(String.valueOf((int)liv_string));
                }

                String temp2 = "scale : " + zwaveValidUnit + "cd : " +
                        cInfo.temperature_scale_is_Celsius;

                bt.setPadding(0, 20, 20, 0); //Left,Top,Right,Bottom
                s1.setSpan(ViewHelper.setButtonGravityAndSize(bt, Gravity.CENTER, 1.6F), 0, s1.length(), 0);
                bt.setText(s1);
                bt.setTextColor(getResources().getColor(android.R.color.white));
                break;

            case 121:
                if (liv == 1)
                    bt.setBackgroundResource(R.drawable.zwave_remote_live_1);
                else if (liv == 2)
                    bt.setBackgroundResource(R.drawable.zwave_remote_live_2);
                else
                    bt.setBackgroundResource(R.drawable.zwave_remote_live_idle);
                break;

            case 123:
                if (liv == 1)
                    bt.setBackgroundResource(R.drawable.garage_door_open_live);
                else
                    bt.setBackgroundResource(R.drawable.garage_door_close_live);
                break;

            case 124:
                s1 = new SpannableString(String.valueOf((int)liv_string));
                bt.setPadding(0, 25, 0, 0); //Left,Top,Right,Bottom
                s1.setSpan(ViewHelper.setButtonGravityAndSize(bt, Gravity.CENTER, 2.3F), 0, s1.length(), 0);
                String colorLabel = "s1=" + s1;
                bt.setText(s1);
                bt.setTextColor(getResources().getColor(R.color.deepskyblue));
                bt.setBackgroundResource(R.drawable.smart_color_button_live);
                break;

            case 125:
                s1 = new SpannableString("");
                s2 = new SpannableString("");
                bt.setText(s1);
                bt.setText(s2);
                // selectedNode must be non-null. An airStatus of zero or less counts as off.
                if (selectedNode.airStatus <= 0)
                    bt.setBackgroundResource(R.drawable.airconditioner_live_off);
                else
                    bt.setBackgroundResource(R.drawable.airconditioner_live);
                break;

            case 126:
                s1 = new SpannableString(String.valueOf((int)liv_string));
                bt.setPadding(0, 10, 90, 0); //Left,Top,Right,Bottom
                s1.setSpan(new RelativeSizeSpan(2f), 0, s1.length(), 0);
                bt.setText(s1);
                bt.setBackgroundResource(R.drawable.mol_live);
                break;

            case 127:
                // isPlaybackActive is a static one-shot flag. Only the first type 127 or 1271
                // button drawn after it is set shows as on, and that call clears it.
                if (isPlaybackActive) {
                    bt.setBackgroundResource(R.drawable.zwave_wall_on);
                    isPlaybackActive = false;
                } else {
                    bt.setBackgroundResource(R.drawable.zwave_wall_off);
                }
                break;

            case 128:
                s1 = new SpannableString(String.valueOf((int)liv_string) + " ");
                s2 = new SpannableString(zwaveValidUnit);
                bt.setPadding(20, 10, 0, 0); //Left,Top,Right,Bottom
                RelativeSizeSpan value_span;
                float unit_scale;
                // s1 carries a trailing space, so a length over 4 means four or more digits ("1234
                // " has length 5). Those get a 1.5x value span and a 0.3 unit scale instead of 2x
                // and 0.5.
                if (s1.length() > 4) {
                    value_span = new RelativeSizeSpan(1.5f);
                    unit_scale = 0.3f;
                } else {
                    value_span = new RelativeSizeSpan(2f);
                    unit_scale = 0.5f;
                }
                s2.setSpan(ViewHelper.applyRelativeSizeSpan(s1, value_span, 0, 0, unit_scale), 0, s2.length(), 0);
                bt.setText(TextUtils.concat(s1, ViewHelper.fromHtmlConcat("<font face=\"arial\">", s2)));
                bt.setBackgroundResource(R.drawable.zwave_info);
                bt.setTextColor(getResources().getColor(R.color.zwave_new_live_numbers));
                break;

            case 133:
                if (liv != 0)
                    bt.setBackgroundResource(R.drawable.zwave_mold_on_live);
                else
                    bt.setBackgroundResource(R.drawable.zwave_mold_off_live);
                break;

            case 134:
                // The icon is chosen by the enum's ordinal position. Reordering or inserting
                // constants in the door-lock event type changes which icon each event gets.
                // Ordinals above 12 keep the old background.
                switch (cmdStatus.doorLockEventType.ordinal()) {
                    case 0:
                    case 5:
                        bt.setBackgroundResource(R.drawable.zwave_locked_manually_live);
                        break;
                    case 1:
                    case 6:
                        bt.setBackgroundResource(R.drawable.zwave_unlocked_by_button_live);
                        break;
                    case 2:
                    case 7:
                        bt.setBackgroundResource(R.drawable.zwave_unlocked_by_app_live);
                        break;
                    case 3:
                    case 4:
                        bt.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin_live);
                        break;
                    case 8:
                        bt.setBackgroundResource(R.drawable.zwave_relocked_automatically_live);
                        break;
                    case 9:
                        bt.setBackgroundResource(R.drawable.zwave_unlocked_by_card_live);
                        break;
                    case 10:
                        bt.setBackgroundResource(R.drawable.zwave_unlocked_by_fingerprint_live);
                        break;
                    case 11:
                        bt.setBackgroundResource(R.drawable.zwave_door_low_battery_live);
                        break;
                    case 12:
                        bt.setBackgroundResource(R.drawable.zwave_door_break_in_alarm_live);
                        break;
                    default:
                        break;
                }
                break;

            case 135:
                if (liv != 0)
                    bt.setBackgroundResource(R.drawable.zwave_tilt_on_live);
                else
                    bt.setBackgroundResource(R.drawable.zwave_tilt_off_live);
                break;

            case 136:
                // The mapping is inverted: a non-zero liv shows the "inactive off" icon and zero
                // shows "inactive on".
                if (liv != 0)
                    bt.setBackgroundResource(R.drawable.zwave_ness_inactive_off_live);
                else
                    bt.setBackgroundResource(R.drawable.zwave_ness_inactive_on_live);
                break;

            case 137:
                bt.setBackgroundResource(R.drawable.zwave_ness_d16_zone_live);
                break;

            case 138:
                bt.setBackgroundResource(R.drawable.zwave_ness_d16_live);
                break;

            case 1271:
                if (isPlaybackActive) {
                    bt.setBackgroundResource(R.drawable.zwave_dimmer_live_on);
                    isPlaybackActive = false;
                } else {
                    bt.setBackgroundResource(R.drawable.zwave_dimmer_live_off);
                }
                break;

            default:
                break;
        }

        // The sound toggle always mirrors colorfulOn after any button update, whatever the type.
        // Because soundToggleButton is static, this affects whichever toggle was last assigned,
        // even if it belongs to another instance.
        ToggleButton toggle = soundToggleButton;
        if (toggle != null) {
            if (colorfulOn)
                toggle.setChecked(true);
            else
                toggle.setChecked(false);
        }
    }


    public TextView temperatureText;
    public TextView temperatureTextLandscape;
    public int receivedByteCount;
    public double seekValue;
    public HashMap<Button, Long> buttonAddedTimes;
    public TextView celsiusFahrenheitText;
    public TextView celsiusFahrenheitTextLandscape;
    public boolean temperatureQueryPending;
    public int lastStreamingMode;
    public boolean isButtonShowing;
    public boolean temperatureShown;
    public boolean temperatureQueryEnabled;
    public Runnable statusUpdater;
    public int[] levelRequestAlt;
    public int[] switchQueryRequest;
    public int[] switchSetRequest;
    public int[] sensorQueryRequest;
    public int[] nodeListRequest;
    public int[] colorRequest;
    public int selectedNodeId;
    public boolean nodeListLoaded;
    public RelativeLayout[] pageLayouts;
    public TextView[] roomTemperatureTexts;
    public TextView[] roomHumidityTexts;
    public TextView[] roomLuminanceTexts;
    public TextView[] roomScaleButtons;
    public int[] roomTemperatureTextIds;
    public int[] roomHumidityTextIds;
    public int[] roomLuminanceTextIds;
    public int[] roomTemperatureScaleIds;
    public int maxTemperatureSetting;
    public int defaultTemperatureSetting;
    public int currentRoomIndex;
    public int selectedRoomIndex;
    public int roomPageCount;
    public String[] scheduleStartTimes;
    public String[] scheduleEndTimes;
    public boolean isEditing;
    public boolean isPolling;
    public HashMap roomNodeMap;
    public ArrayList roomNodeList;
    public boolean isRefreshing;
    public boolean isEditMode;
    public boolean isDeleteMode;
    public boolean isDragging;
    public boolean isLandscape;
    public boolean isZooming;
    public int animationStep;
    public boolean isAnimating;
    public AnimatorSet animatorSet;
    public Handler removeButtonHandler;
    public float zoomScale;
    public float pinchStartX;
    public float pinchStartY;
    public float pinchMoveX;
    public float pinchMoveY;
    public float pinchEndX;
    public float pinchEndY;
    public float pinchDeltaX;
    public float pinchDeltaY;
    public float pinchStartDistance;
    public float pinchDistance;
    public float pivotX;
    public float pivotY;
    public int pointerCount;
    public int touchState;
    public int lastTouchAction;
    public float translateX;
    public float translateY;
    public Handler switchResultHandler;
    public Handler airConditionerHandler;
    public Button targetButton;
    public Button removingButton;
    public Object pendingNode;
    public String currentRoomName;
    public Button editingButton;
    public Dialog currentDialog;
    public String selectedRoomName;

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
        firmwareVersion = 0;
        latestFirmwareVersion = 0;
        deviceName = null;
        imageWidth = 0;
        imageHeight = 0;
        // Only index 0 is written by the handlers shown here.
        flags = new int[]{0, 0, 0, 0, 0};
        audioGain = 0;
        credentials = new String[2];
        streamingMode = -1;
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
        layoutArray = pageLayouts = new RelativeLayout[]{pageLayout1, pageLayout2, pageLayout3, pageLayout4}; // addPage fills the room page under layoutArray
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
        tempViews = roomTemperatureTexts = new TextView[]{roomTemperatureText1, roomTemperatureText2, roomTemperatureText3,
                roomTemperatureText4, roomTemperatureText5, roomTemperatureText6, roomTemperatureText7,
                roomTemperatureText8, roomTemperatureText9, roomTemperatureText10, roomTemperatureText11,
                roomTemperatureText12};
        humidityViews = roomHumidityTexts = new TextView[]{roomHumidityText1, roomHumidityText2, roomHumidityText3,
                roomHumidityText4, roomHumidityText5, roomHumidityText6, roomHumidityText7, roomHumidityText8,
                roomHumidityText9, roomHumidityText10, roomHumidityText11, roomHumidityText12};
        nameViews = roomLuminanceTexts = new TextView[]{roomLuminanceText1, roomLuminanceText2, roomLuminanceText3,
                roomLuminanceText4, roomLuminanceText5, roomLuminanceText6, roomLuminanceText7, roomLuminanceText8,
                roomLuminanceText9, roomLuminanceText10, roomLuminanceText11, roomLuminanceText12};
        statusViews = roomScaleButtons = new TextView[]{roomScaleButton1, roomScaleButton2, roomScaleButton3, roomScaleButton4,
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
        buttonMap = new HashMap<>();
        textViewsByKey = new HashMap<>();
        controlButtonMap = new HashMap<>();
        buttonAddedTimes = new HashMap<>();
        iconMap = new HashMap<>();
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
        animatorSet = new AnimatorSet();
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
                    LiveVideoActivityForRoomCamera.this.scaleXAnimator.removeAllListeners();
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
                        // and scaleXAnimator exists and is still running. If the animator is
                        // stopped, the entry stays in the map.
                        if (addedTime != null && 10000L < System.currentTimeMillis() - addedTime
                                && LiveVideoActivityForRoomCamera.this.scaleXAnimator != null
                                && LiveVideoActivityForRoomCamera.this.scaleXAnimator.isRunning()) {
                            // Only a button still attached to the container is handed to
                            // removeButtonHandler. Its map entry is dropped either way.
                            if (LiveVideoActivityForRoomCamera.this.buttonContainer == button.getParent()) {
                                LiveVideoActivityForRoomCamera.this.removingButton = button;
                                LiveVideoActivityForRoomCamera.this.removeButtonHandler.sendEmptyMessage(1);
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
                        .getChannel(LiveVideoActivityForRoomCamera.this.cameraInfo.camId)];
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
                            CameraData info = camera1.cameraInfo;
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
                            CameraData info = camera1.cameraInfo;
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
                        LiveVideoActivityForRoomCamera.this.celsiusFahrenheitText.setVisibility(View.INVISIBLE);
                        LiveVideoActivityForRoomCamera.this.celsiusFahrenheitTextLandscape.setVisibility(View.INVISIBLE);
                        LiveVideoActivityForRoomCamera.this.temperatureButton.setVisibility(View.INVISIBLE);
                    }
                    LiveVideoActivityForRoomCamera camera22 = LiveVideoActivityForRoomCamera.this;
                    // Visibility is restored only once per activity, through the temperatureShown
                    // latch, and only after real text has been set.
                    if (!camera22.temperatureShown && !camera22.temperatureText.getText().toString().equalsIgnoreCase("")) {
                        LiveVideoActivityForRoomCamera.this.temperatureText.setVisibility(View.VISIBLE);
                        LiveVideoActivityForRoomCamera.this.temperatureTextLandscape.setVisibility(View.VISIBLE);
                        LiveVideoActivityForRoomCamera.this.celsiusFahrenheitText.setVisibility(View.VISIBLE);
                        LiveVideoActivityForRoomCamera.this.celsiusFahrenheitTextLandscape.setVisibility(View.VISIBLE);
                        LiveVideoActivityForRoomCamera.this.temperatureButton.setVisibility(View.VISIBLE);
                        LiveVideoActivityForRoomCamera.this.temperatureShown = true;
                    }
                    LiveVideoActivityForRoomCamera camera23 = LiveVideoActivityForRoomCamera.this;
                    // The pending flag is cleared before the task starts, so each request triggers
                    // at most one TemperatureRecordTask.
                    if (camera23.temperatureQueryEnabled && camera23.temperatureQueryPending) {
                        camera23.temperatureQueryPending = false;
                        camera23.new TemperatureRecordTask().execute(new String[]{LiveVideoActivityForRoomCamera.this.cameraInfo.camId});
                    }
                } else {
                    camera13.temperatureText.setVisibility(View.INVISIBLE);
                    LiveVideoActivityForRoomCamera.this.temperatureTextLandscape.setVisibility(View.INVISIBLE);
                    LiveVideoActivityForRoomCamera.this.temperatureButton.setVisibility(View.INVISIBLE);
                    LiveVideoActivityForRoomCamera.this.temperatureText.setText(LiveVideoActivityForRoomCamera.this.getString(com.prolink2u.mLiveView.R.string.temperature)
                            + LiveVideoActivityForRoomCamera.this.getString(com.prolink2u.mLiveView.R.string.lvideo_not_supported));
                    LiveVideoActivityForRoomCamera.this.temperatureTextLandscape.setText(LiveVideoActivityForRoomCamera.this.getString(com.prolink2u.mLiveView.R.string.temperature)
                            + LiveVideoActivityForRoomCamera.this.getString(com.prolink2u.mLiveView.R.string.lvideo_not_supported));
                }
                CameraData checkedInfo = LiveVideoActivityForRoomCamera.this.cameraInfo;
                // While the model id is unknown (0 or less), this starts a new CameraSyncThread on
                // every tick. It copies a non-zero model_id from the shared camera list when the
                // camId matches.
                if (checkedInfo.model_id <= 0) {
                    String camId = checkedInfo.camId;
                    new CameraSyncThread(camId).start();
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
                        CameraData speakerInfo = camera14.cameraInfo;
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
                        LiveVideoActivityForRoomCamera.this.speakerIcon.setVisibility(View.VISIBLE);
                        LiveVideoActivityForRoomCamera.this.speakerIconLandscape.setVisibility(View.VISIBLE);
                        LiveVideoActivityForRoomCamera.this.microphoneIcon.setVisibility(View.VISIBLE);
                        LiveVideoActivityForRoomCamera.this.microphoneIconLandscape.setVisibility(View.VISIBLE);
                        LiveVideoActivityForRoomCamera.this.isSpeakerShown = true;
                    }
                }
                LiveVideoActivityForRoomCamera camera15 = LiveVideoActivityForRoomCamera.this;
                // Runs on every third tick, about every 3 seconds, and only when
                // periodicRefreshEnabled is set.
                if (camera15.periodicRefreshEnabled && camera15.tickCount % 3 == 0) {
                    camera15.sendWakeupPacket();
                }
                LiveVideoActivityForRoomCamera camera16 = LiveVideoActivityForRoomCamera.this;
                // Saving the count here lets the next tick compare against it in the fps choice
                // above.
                camera16.lastFrameCount = camera16.frameCount;
                camera16.jitterStatus = NativeGSSc.native_get_jitter_decode_status();
                LiveVideoActivityForRoomCamera camera17 = LiveVideoActivityForRoomCamera.this;
                // Self-scheduling one-second loop on uiHandler, which must be non-null by the
                // time this first runs.
                camera17.uiHandler.postDelayed(camera17.statusUpdater, 1000L);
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
                    // ZWaveControlTask and then show pendingButton, if there is one. Other values
                    // do nothing.
                    switch (message.what) {
                        case 0:
                        case 5:
                            LiveVideoActivityForRoomCamera.this.pendingButton = null;
                            break addButton;
                        case 1:
                            {
                                LiveVideoActivityForRoomCamera.this.channelIds = data.getIntArray("multiSwitch");
                                LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                                // flags[0] is set to 1 before every ZWaveControlTask this
                                // handler starts.
                                camera1.flags[0] = 1;
                                // Case 1 uses command type 32 and turns the target on. Cases 2 and
                                // 3 use 30 (on), case 4 uses 31 (off), and case 6 uses 33.
                                camera1.commandType = 32;
                                camera1.animateLeaveButton(camera1.targetButton);
                                new ZWaveControlTask().execute(new String[]{LiveVideoActivityForRoomCamera.this.cameraInfo.camId});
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
                                LiveVideoActivityForRoomCamera.this.channelIds = data.getIntArray("multiSwitch");
                                LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                                camera1.flags[0] = 1;
                                camera1.commandType = 30;
                                camera1.animateLeaveButton(camera1.targetButton);
                                new ZWaveControlTask().execute(new String[]{LiveVideoActivityForRoomCamera.this.cameraInfo.camId});
                            } else if (message.arg2 == 0 && message.arg1 != -1) {
                                LiveVideoActivityForRoomCamera.this.channelIds = data.getIntArray("multiSwitch");
                                LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                                camera1.flags[0] = 1;
                                camera1.commandType = 31;
                                camera1.controlLeavesAnimation(camera1.targetButton);
                                new ZWaveControlTask().execute(new String[]{LiveVideoActivityForRoomCamera.this.cameraInfo.camId});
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
                                LiveVideoActivityForRoomCamera.this.channelIds = data.getIntArray("multiSwitch");
                                LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                                camera1.flags[0] = 1;
                                camera1.commandType = 30;
                                camera1.animateLeaveButton(camera1.targetButton);
                                new ZWaveControlTask().execute(new String[]{LiveVideoActivityForRoomCamera.this.cameraInfo.camId});
                                camera = LiveVideoActivityForRoomCamera.this;
                                button = camera.pendingButton;
                                if (button != null) {
                                    break;
                                }
                                break addButton;
                            }
                        case 4:
                            {
                                LiveVideoActivityForRoomCamera.this.channelIds = data.getIntArray("multiSwitch");
                                LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                                camera1.flags[0] = 1;
                                camera1.commandType = 31;
                                camera1.controlLeavesAnimation(camera1.targetButton);
                                new ZWaveControlTask().execute(new String[]{LiveVideoActivityForRoomCamera.this.cameraInfo.camId});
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
                                LiveVideoActivityForRoomCamera.this.channelIds = data.getIntArray("multiLevel");
                                // Each node record is 13 ints; offset 4 holds the level
                                for (int index = 0; index < message.arg1; index++) {
                                    LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                                    camera1.channelIds[index * 13 + 4] = camera1.levelValue;
                                }
                                LiveVideoActivityForRoomCamera camera1 = LiveVideoActivityForRoomCamera.this;
                                camera1.flags[0] = 1;
                                camera1.commandType = 33;
                                camera1.new ZWaveControlTask().execute(new String[]{LiveVideoActivityForRoomCamera.this.cameraInfo.camId});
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
                    camera.animateLeaveButton(target);
                } else {
                    camera.controlLeavesAnimation(target);
                }
                // The three values are sent first and the 999 code last, in this fixed order, all
                // to the same node.
                LiveVideoActivityForRoomCamera.this.updateChannelValue(111, zwaveData.node_id, setTemperature);
                LiveVideoActivityForRoomCamera.this.updateChannelValue(222, zwaveData.node_id, airStatus);
                LiveVideoActivityForRoomCamera.this.updateChannelValue(333, zwaveData.node_id, fanPower);
                LiveVideoActivityForRoomCamera.this.updateChannelValue(999, zwaveData.node_id, 0);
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


	public static void stopRecording() {
		AudioRecord recorder = LiveVideoActivityForRoomCamera.audioRecord;
		if (recorder != null) {
			audioPlaying = false;
			recorder.stop();
			LiveVideoActivityForRoomCamera.audioRecord.release();
			LiveVideoActivityForRoomCamera.audioRecord = null;
			audioRecordThread = null;
		}
	}


	public static int callScaleValue(LiveVideoActivityForRoomCamera camera, int value) {
		return camera.scaleValue(value);
	}


	// Formats a Unix timestamp in seconds using the default time zone
	public static String formatTimestamp(long seconds) {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		format.setTimeZone(TimeZone.getDefault());
		return format.format(new Date(seconds * 1000L));
	}


	public static boolean setPressed(boolean pressed) {
		LiveVideoActivityForRoomCamera.IS_PRESSED = pressed;
		return pressed;
	}


	public static boolean returnFlag(boolean flag) {
		return flag;
	}


	public static boolean setPressed2(boolean pressed) {
		LiveVideoActivityForRoomCamera.IS_PRESSED2 = pressed;
		return pressed;
	}


	public static TextView getStatusText(LiveVideoActivityForRoomCamera camera) {
		return camera.statusText;
	}


	public final float pointerDistance(DataPoint pointerinfo) {
		float x = 0, y = 0;
		try {
			// With exactly two pointers this is the distance between them; with any other count it
			// is the first pointer's distance from the origin.
			if (2 == pointerinfo.getPointerCount()) {
				x = pointerinfo.getXIndexed(0) - pointerinfo.getXIndexed(1);
				y = pointerinfo.getYIndexed(0) - pointerinfo.getYIndexed(1);
			} else {
				x = pointerinfo.getXIndexed(0);
				y = pointerinfo.getYIndexed(0);
			}
		} catch (ClassCastException e) {
		}
		return (float) Math.sqrt(y * y + x * x);
	}


	public final int scaleValue(int albumValue) {

		int minScale = 0, maxScale = 0;
		if (cameraInfo.temperature_scale_is_Celsius == 0) {
			minScale = 0x2b; // temperature low limit 43
			maxScale = 0x52; // temperature high limit 82
		} else if (cameraInfo.temperature_scale_is_Celsius == 1) {
			minScale = 0x06; // temperature low limit 6
			maxScale = 0x1c; // temperature high limit 28
		}
		// Maps a 0 to 100 percentage onto the scale's range, e.g. 50 in Fahrenheit gives round(0.5
		// * 39) + 43 = 63 (round(19.5) is 20). A scale flag other than 0 or 1 leaves both limits
		// 0, so the result is always 0.
		float scaledVal = Math.round(albumValue / 100.0f * (maxScale - minScale)) + minScale;
		return (int) scaledVal;
	}


	public int matchCamIdFromMacs(List mac_addr) {
		String camid01 = "00:1b:c7:";
		int temp01 = 0;
		// A leading "*" entry matches every camera; an empty list throws here.
		if (mac_addr.get(0).equals("*")) {
			temp01 = 1;
		} else {
			for (int i = 0; i < mac_addr.size(); i++) {
				// Strips the fixed prefix, then turns each remaining hex byte into a three-digit
				// decimal with 1 added, e.g. "0a:00:ff" gives "011001256". Entries with fewer than
				// three bytes throw.
				String camid02 = mac_addr.get(i).toString().replaceAll(camid01, "");
				String[] split_camid_bytes = camid02.split(":");
				int byte1 = Integer.parseInt(split_camid_bytes[0], 16);
				int byte2 = Integer.parseInt(split_camid_bytes[1], 16);
				int byte3 = Integer.parseInt(split_camid_bytes[2], 16);
				String mac_convert_to_camid = String.format("%03d", (byte1 + 1)) + String.format("%03d", (byte2 + 1))
						+ String.format("%03d", (byte3 + 1));

				if (cameraInfo.camId.equals(mac_convert_to_camid)) {
					temp01 = 1;
				}
				String printResult = "mac_convert_to_camid = " + mac_convert_to_camid;
			}
		}
		return temp01;
	}


	public int parseDisconnectedChannel(byte[] alert_body) {
		// Reads an unsigned big-endian length from bytes 2 and 3. Bodies shorter than 4 bytes give
		// length 0 and return 0.
		int cam_alert8_type = alert_body.length >= 4 ? ((alert_body[2] & 0xff) << 8) + (alert_body[3] & 0xff) : 0;
		byte temp01 = 0;
		int index = 6;
		// Walks key/length/value records starting at offset 6; the index + 2 bound keeps the value
		// byte read inside the array even when the declared length overstates it.
		while (index < cam_alert8_type && index + 2 < alert_body.length) {
			byte alert8_key = alert_body[index];
			switch (alert8_key) {
			case 0x01:
				temp01 = alert_body[index + 2];
				ViewHelper.concat("Disconnection camera channel number = ", temp01);
				break;
			default:
				String decoded = String.format("unknown variable 0x%x", alert_body[index]);
				break;
			}
			// Advances past the current record using its length byte, so a record's length byte
			// decides where the next key is read.
			index = ViewHelper.sumCodedByte(alert_body[index + 1], 2, index);
		}
		return temp01;
	}


	public int parseMotorControl(byte[] ctl2_body, int mode) {
		int temp01 = -1, temp_model_id = -1, temp_moving_speed = 0;

		// Reset before parsing so a body without a key-72 record leaves the state at -1.
		currentState = -1;
		int cam_ctl2_type = ctl2_body.length >= 4 ? (ctl2_body[2] << 8) + ctl2_body[3] : 0;
		// Same record walk as the alert parser: key at i, length at i + 1, first value byte at i +
		// 2, stopping at the declared length or the array end.
		for (int i = 6; i < cam_ctl2_type && i + 2 < ctl2_body.length; i = ViewHelper.sumCodedByte(ctl2_body[i + 1], 2, i)) {
			switch (ctl2_body[i]) {
			case 0x01:
				break;
			case 43:
				temp01 = ctl2_body[i + 2];
				break;
			case 40:
				temp_model_id = ByteUtils.toInt(ctl2_body[i + 2]);
				break;
			case 42:
				temp_moving_speed = ctl2_body[i + 2];
				break;
			case 72:
				currentState = ctl2_body[i + 2];
				break;
			default:
				String decoded = String.format("unknown variable 0x%x", ctl2_body[i]);
				break;
			}
		}
		// The model id is taken from the first message that carries one; later messages never
		// replace a positive value.
		if (modelId <= 0)
			modelId = temp_model_id;
		// In mode 87 the parse only seeds activeChannel from a 1-based channel number, e.g. 3
		// becomes index 2, and always returns 0.
		if (87 == mode) {
			hasChannels = false;
			if (activeChannel < 0 && temp01 > 0) {
				activeChannel = temp01 - 1;
				controlMode = getModelCategory();
			}
			return 0;
		}
		String printResult = String.format(
				"isMotorControllable Parse done. controllable = %d, model_id = %d, moving_speed = %d",
				temp01, temp_model_id, temp_moving_speed);
		if (temp_model_id > 0) {
			controlMode = getModelCategory();
			// In control mode 2 a non-positive state forces the result to 0, even when the body
			// reported a controllable value.
			if (2 == controlMode) {
				if (currentState <= 0)
					temp01 = 0;
			}
		}
		// activeChannel is set once; a negative value marks it unset, and -1 results never fill
		// it.
		if (activeChannel < 0 && temp01 >= 0)
			activeChannel = temp01;
		return temp01;
	}


	public TextView setDeviceTypeLabel(int deviceType, TextView labelView) {
		labelView.setText("");
		int resId = R.string.zwave_device_color_bulb;
		switch (deviceType) {
		case 2:
		case 4:
			break;
		case 1:
		case 7:
			resId = R.string.dimmer_control;
			labelView.setText(getResources().getString(resId));
			return labelView;
		case 3:
			resId = R.string.zwave_device_siren;
			break;
		case 0:
			resId = R.string.zwave_device_curtain;
			break;
		case 5:
			resId = R.string.zwave_device_door_lock;
			break;
		case 100:
			resId = R.string.zwave_device_smoke;
			break;
		case 101:
			resId = R.string.zwave_device_motion;
			break;
		case 102:
			resId = R.string.zwave_device_door_window;
			break;
		case 103:
			resId = R.string.zwave_device_luminance;
			break;
		case 104:
			resId = R.string.zwave_device_temperature;
			break;
		case 105:
			resId = R.string.zwave_device_humidity;
			break;
		case 106:
			resId = R.string.zwave_device_co;
			break;
		case 107:
			resId = R.string.zwave_device_co2;
			break;
		case 108:
			resId = R.string.zwave_device_heat;
			break;
		case 109:
			resId = R.string.zwave_device_water;
			break;
		case 110:
			resId = R.string.zwave_device_freeze;
			break;
		case 111:
			resId = R.string.zwave_device_tamper;
			break;
		case 112:
			resId = R.string.zwave_device_aux;
			break;
		case 113:
			resId = R.string.zwave_device_tilt;
			break;
		case 114:
			resId = R.string.zwave_device_glass_break;
			break;
		case 115:
			resId = R.string.zwave_device_battery;
			break;
		case 116:
			resId = R.string.zwave_device_power_meter;
			break;
		case 117:
			resId = R.string.zwave_device_intrusion;
			break;
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
			return labelView;
		case 6:
		default:
			return labelView;
		}
		labelView.setText(getResources().getString(resId));
		return labelView;
	}


	public String formatSensorSummary(RoomData room) {
		double temperatureValue = -1, luminanceValue = -1, humidityValue = -1;
		String temperatureScale = "null", humidityScale = "null", luminanceScale = "null";

		for (int i = 0; i < nodeCount; i++) {
			ZWaveNode node = nodeList.get(i);
			if (room.temp_node_id == node.node_id) {
				temperatureValue = node.temperature_str;
				temperatureScale = node.temperature_scale;
			}
			if (room.humi_node_id == node.node_id) {
				humidityValue = node.humidity_str;
				humidityScale = node.humidity_scale;
			}
			if (room.lux_node_id == node.node_id) {
				luminanceValue = node.luminance_str;
				luminanceScale = node.luminance_scale;
			}
		}
		return String.valueOf(temperatureValue) + "," + temperatureScale + ","
				+ String.valueOf((int) humidityValue) + "," + humidityScale + ","
				+ String.valueOf((int) luminanceValue) + "," + luminanceScale;
	}


	// Sends a local control packet for the given channel and command over UDP
	public void sendUdpCommand(final int channelId, final int commandType) {
		new Thread() {
			@Override
			public void run() {
				DatagramSocket socket = null;
				try {
					socket = new DatagramSocket();
					// The fifth byte is the camera's position in the CameraManager list, cast to a
					// byte, so -1 for an unknown camera becomes 0xff.
					byte[] buffer = { -85, -51, 0, 12, 1, 32, 1, 1,
							(byte) CameraManager.getInstance().getChannel(cameraInfo.camId), 41, 1, (byte) channelId, 42, 1,
							(byte) commandType, -2 };
					InetAddress address = InetAddress.getByName("127.0.0.1");
					// The packet goes to the loopback address, so only a listener in this device
					// on port 6037 receives it.
					DatagramPacket response = new DatagramPacket(buffer, buffer.length, address, 6037);
					socket.send(response);
					socket.close();
					socket = null;
				} catch (SocketException e) {
					String printResult = "SocketException = " + e.toString();
				} catch (UnknownHostException e) {
					String printResult = "UnknownHostException, uhe = " + e.toString();
				} catch (IOException e) {
					String printResult = "IOException, ie = " + e.toString();
				} finally {
					// Closes the socket when send or address lookup threw before the normal close;
					// the normal path nulls it so it is not closed twice.
					if (null != socket) {
						socket.close();
						socket = null;
					}
				}
			}
		}.start();
	}


	public void updateChannelValue(int messageType, int channelNumber, int newValue) {
		int[] ZensysPTZbtnX = { 0, 202, 0, 7, 101, 5, 67, 1, 2, 1, 21 };
		int[] ZensysPTZbtnY = { 0, 202, 0, 5, 101, 3, 64, 1, 1 };
		int[] ZensysPTZbtnZ = { 0, 202, 0, 5, 101, 3, 68, 1, 2 };

		switch (messageType) {
		case 111:
			// The templates are fresh local arrays each call, so the patched values do not leak
			// into later calls.
			commandTemplateX = ZensysPTZbtnX;
			flags[0] = 1;
			commandTemplateX[4] = channelNumber;
			commandTemplateX[10] = newValue;
			String printResult = " 111 setValue= " + newValue;
			break;
		case 222:
			// Message 222 fills commandTemplateZ from the Y template and 333 fills
			// commandTemplateY from the Z template; 999 concatenates in X, Y, Z field order, so
			// changing this pairing changes the packet layout.
			commandTemplateZ = ZensysPTZbtnY;
			flags[0] = 1;
			commandTemplateZ[4] = channelNumber;
			commandTemplateZ[8] = newValue;
			printResult = " 222 setValue= " + newValue;
			break;
		case 333:
			commandTemplateY = ZensysPTZbtnZ;
			flags[0] = 1;
			commandTemplateY[4] = channelNumber;
			commandTemplateY[8] = newValue;
			printResult = " 333 setValue= " + newValue;
			break;
		case 999:
			// All three templates must have been set by earlier 111, 222 and 333 messages before
			// 999, or this throws on a null field.
			channelIds = new int[commandTemplateX.length + commandTemplateY.length + commandTemplateZ.length];
			for (int i = 0; i < channelIds.length; i++) {
				if (i < commandTemplateX.length) {
					channelIds[i] = commandTemplateX[i];
				} else if (i < (commandTemplateX.length + commandTemplateY.length)) {
					channelIds[i] = commandTemplateY[i - commandTemplateX.length];
				} else {
					channelIds[i] = commandTemplateZ[i - commandTemplateX.length - commandTemplateY.length];
				}
			}
			// When the value in commandTemplateZ is 0, only that single template is sent instead
			// of the combined buffer.
			if (commandTemplateZ[8] == 0) {
				channelIds = commandTemplateZ;
			}
			// Without stored credentials the account dialog is shown instead of sending, and the
			// assembled buffer is kept for later.
			if (credentials[0] != null && !credentials[0].equals(""))
				new ZWaveControlTask().execute(new String[] { cameraInfo2.camId });
			else {
				InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				Dialog enterAccountDialog = onCreateDialog(8);
				enterAccountDialog.show();
			}
			break;
		default:
			break;
		}
	}


	public void applyLevelCommand(int commandId, int channelNumber, int octetCount, int unitType,
			int thresholdValue) {
		int highByte, lowByte;
		int[] ZensysPTZbtnA = { 0, 0xca, 0, 0x08, 0xe2, 0x06, 0x43, 0x01, 0x01, 0x2a, 0x02, 0xa8 };
		int[] ZensysPTZbtnB = { 0, 0xca, 0, 0x08, 0xe2, 0x06, 0x43, 0x01, 0x01, 0x2a, 0x02, 0xa8, 0, 0xca,
				0, 0x05, 0x65, 0x03, 0x40, 0x01, 0x01 };
		int[] ZensysPTZbtnC = { 0, 202, 0, 5, 101, 3, 64, 1, 0 };

		switch (commandId) {
		case 995:
			animateLeaveButton(activeButton);
			channelIds = ZensysPTZbtnA;
			flags[0] = 1;
			channelIds[4] = channelNumber;
			if (unitType == 0) {
				channelIds[9] = (byte) 34;
				// The threshold is sent in tenths, split into two bytes by hex digits. Below 26
				// the tenths value is under 0x100, e.g. 25 gives 250 = 0xfa, so high is 0 and low
				// is 0xfa. From 26 up it needs three hex digits, e.g. 30 gives 300 = 0x12c, high
				// 0x1 and low 0x2c.
				int tempHex = thresholdValue * 10;
				if (thresholdValue < 26) {
					highByte = Integer.parseInt("0", 16);
					lowByte = Integer.parseInt(Integer.toHexString(tempHex).substring(0, 2), 16);
				} else {
					highByte = Integer.parseInt(Integer.toHexString(tempHex).substring(0, 1), 16);
					lowByte = Integer.parseInt(Integer.toHexString(tempHex).substring(1, 3), 16);
				}
			} else {
				// For the other unit the threshold is converted from Celsius to Fahrenheit and
				// rounded before scaling, e.g. 20 gives 68, then 680 = 0x2a8, high 0x2 and low
				// 0xa8. The three-digit split assumes 256 to 4095 tenths.
				double tempF = thresholdValue * 1.8 + 32.0;
				int tempHex = (int) Math.round(tempF) * 10;
				highByte = Integer.parseInt(Integer.toHexString(tempHex).substring(0, 1), 16);
				lowByte = Integer.parseInt(Integer.toHexString(tempHex).substring(1, 3), 16);
			}
			channelIds[10] = highByte;
			channelIds[11] = lowByte;
			break;
		case 996:
			// An octet count of 0 sends only the short template; otherwise the longer one also
			// carries the threshold and puts the channel and octet count in its second part.
			if (octetCount == 0) {
				channelIds = ZensysPTZbtnC;
				flags[0] = 1;
				channelIds[4] = channelNumber;
			} else {
				channelIds = ZensysPTZbtnB;
				flags[0] = 1;
				channelIds[4] = channelNumber;

				if (unitType == 0) {
					channelIds[9] = (byte) 34;
					int tempHex = thresholdValue * 10;
					if (thresholdValue < 26) {
						highByte = Integer.parseInt("0", 16);
						lowByte = Integer.parseInt(Integer.toHexString(tempHex).substring(0, 2), 16);
					} else {
						highByte = Integer.parseInt(Integer.toHexString(tempHex).substring(0, 1), 16);
						lowByte = Integer.parseInt(Integer.toHexString(tempHex).substring(1, 3), 16);
					}
				} else {
					double tempF = thresholdValue * 1.8 + 32;
					int tempHex = (int) Math.round(tempF) * 10;
					highByte = Integer.parseInt(Integer.toHexString(tempHex).substring(0, 1), 16);
					lowByte = Integer.parseInt(Integer.toHexString(tempHex).substring(1, 3), 16);
				}
				channelIds[10] = highByte;
				channelIds[11] = lowByte;
				channelIds[16] = channelNumber;
				channelIds[20] = octetCount;
			}
			break;
		default:
			break;
		}
		// This check reads the saved account on cameraInfo2, not the credentials array used by
		// the 999 path.
		if (cameraInfo2.save_account == null || cameraInfo2.save_account.equals("")) {
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			Dialog enterAccountDialog = onCreateDialog(8);
			enterAccountDialog.show();
		} else
			new ZWaveControlTask().execute(new String[] { cameraInfo2.camId });
	}


	@Override
	public void onScroll(View view, float dX, float dY) {
		// In landscape a tap shows or hides the control bars
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			if (buttonLayoutLandscape.getVisibility() == View.VISIBLE) {
				buttonLayoutLandscape.setVisibility(View.INVISIBLE);
			} else {
				buttonLayoutLandscape.setVisibility(View.VISIBLE);
			}
			if (bottomBar3.getVisibility() == View.VISIBLE) {
				bottomBar3.setVisibility(View.INVISIBLE);

			} else {
				bottomBar3.setVisibility(View.VISIBLE);
			}
		}
	}


	public void sendNodeCommand(int cmdType, int cmd, int nativeclass, int msg, int time_msg, int msg2) {
		// Fresh arrays are built on every call, so writing node ids into these templates never
		// carries over between calls.
		int[] pollCommand = { 0, 207, 0, 4, 0, 0, 0, 0 };

		int[] switchCommand = { 0, 202, 0, 5, 6, 3, 38, 1, 99 };

		int[] playCommand = { 0, 202, 0, 5, 6, 3, 38, 1, 0 };

		int[] multilevelCommand = { 0, 202, 0, 15, 14, 13, 51, 5, 10, 2, 53, 3, 15, 4, 53, 0, 0, 1, 0 };

		int[] motionOnCommand = { 0, 202, 0, 9, 23, 7, 96, 13, 0, 1, 37, 1, 255 };

		int[] motionOffCommand = { 0, 202, 0, 9, 23, 7, 96, 13, 0, 0, 37, 1, 0 };

		int[] motionOnOffCommand = { 0, 202, 0, 9, 23, 7, 96, 13, 0, 1, 37, 1, 255, 0, 202, 0, 9, 23, 7, 96, 13, 0, 0, 37, 1, 0 };

		switch (cmdType) {
			case 12:
				channelIds = playCommand;
				flags[0] = 1;
				channelIds[4] = cmd;
				channelIds[6] = nativeclass;

				if (98 == nativeclass) {
					animateLeaveButton(activeButton);
				} else {
					controlLeavesAnimation(activeButton);
				}
				break;
			// command is left unchanged, so the previous array is sent again.
			case 13:
				flags[0] = 1;
				break;
			case 14:
				// These command arrays are shared fields, so the level written into slot 7 stays
				// for later sends of the same array.
				channelIds = zoomInCommand;

				channelIds[7] = savedLevel;
				flags[0] = 1;
				break;
			case 15:
				channelIds = zoomOutCommand;

				flags[0] = 1;
				break;
			case 16:
				channelIds = focusNearCommand;

				flags[0] = 1;
				break;

			case 17:
				channelIds = focusFarCommand;

				channelIds[7] = savedMode;
				flags[0] = 1;
				break;
			case 18:
				channelIds = panLeftCommand;

				// Pan commands, like polling, skip the saved-account check and are sent at once.
				flags[0] = 0;
				break;
			case 19:
				channelIds = panRightCommand;

				flags[0] = 0;
				break;
			case 20:
				channelIds = tiltUpCommand;

				flags[0] = 1;
				break;
			case 21:
				channelIds = tiltDownCommand;

				flags[0] = 1;
				break;

			case 11:
				channelIds = switchCommand;
				flags[0] = 1;

				channelIds[4] = cmd;
				channelIds[6] = nativeclass;
				LogUtils.concat("node_class : ", nativeclass);
				if (98 == nativeclass || 102 == nativeclass) {
					channelIds[8] = 255;
					controlLeavesAnimation(activeButton);
				} else if (37 == nativeclass) {
					animateLeaveButton(activeButton);
					channelIds[8] = 255;
				} else if (38 == nativeclass) {
					// A brightness of 0 shows the leaving animation even though the sent level may
					// be 99.
					if (brightnessValue == 0) {
						controlLeavesAnimation(activeButton);
					} else {
						animateLeaveButton(activeButton);
					}
					// resendPending sends the stored brightness once and then clears, so later plain
					// sends go back to 99.
					if (resendPending) {
						channelIds[8] = brightnessValue;
						resendPending = false;
					} else {
						channelIds[8] = 99;

					}
				}

				break;

			case 30:
				// Slot 4 carries the node id and slot 9 the on/off byte for the 0x60 block.
				channelIds = motionOnCommand;
				channelIds[4] = lastNodeId;
				channelIds[9] = msg;
				flags[0] = 1;
				animateLeaveButton(activeButton);
				break;
			case 31:
				channelIds = motionOffCommand;
				channelIds[4] = lastNodeId;
				channelIds[9] = msg;
				flags[0] = 1;
				controlLeavesAnimation(activeButton);
				break;

			case 32:
				// The on and off frames share one array; slots 17 and 22 are the second frame's
				// node id and its byte at the same offset as slot 9 in the first.
				channelIds = motionOnOffCommand;
				channelIds[4] = lastNodeId;
				channelIds[9] = msg;
				channelIds[17] = lastNodeId;
				channelIds[22] = time_msg;

				flags[0] = 1;
				animateLeaveButton(activeButton);

				break;
			case 4:
				channelIds = multilevelCommand;

				flags[0] = 1;

				channelIds[4] = cmd;
				channelIds[6] = nativeclass;
				channelIds[8] = 5;
				channelIds[10] = msg;

				channelIds[12] = time_msg;
				channelIds[14] = msg2;
				animateLeaveButton(activeButton);

				break;
			case 5:
				channelIds = pollCommand;
				flags[0] = 0;
				break;
		}

		// Any cmdType not listed keeps the flag and command from the last call.
		if (1 == flags[0]) {
			String save_account = cameraInfo.save_account;
			if (save_account != null && !save_account.equals("")) {
				// The task reads the command field, so command must be set before execute.
				new ZWaveControlTask().execute(new String[] { cameraInfo.camId });
			} else {
				// No saved account: ask for sign-in first
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				showDialog(8);
			}
		} else {
			new ZWaveControlTask().execute(new String[] { cameraInfo.camId });
		}
	}



	public void sendMultiNodeCommand(int cmdType, int cmd, int msg, int time_msg, ArrayList list, ArrayList classList, boolean isOn) {
		isFirstLoad = true;

		int singleCommand[] = { 0, 202, 0, 5, 6, 3, 38, 1, 99 };

		switch (cmdType) {

			case 22:

				flags[0] = 1;
				// list and classList are read at matching indexes, so classList must be at least
				// as long as list.
				if (1 < list.size()) {

					int size = list.size();

					// Split the nodes into binary switches (37) and multilevel switches (38)
					ArrayList<Object> lightList = new ArrayList<>();
					ArrayList<Object> barList = new ArrayList<>();

					for (int n = 0; n < size; n++) {
						// Nodes whose class is neither 37 nor 38 are dropped and add nothing to
						// the command length.
						if (37 == ((Integer) classList.get(n)).intValue()) {
							lightList.add(list.get(n));
						} else if (38 == ((Integer) classList.get(n)).intValue()) {
							barList.add(list.get(n));
						}

					}

					int lightCount = lightList.size();
					int lightBarCount = barList.size();
					int cmdLength;
					int lightValue = 255;
					int barValue;

					if (lightCount > 0) {
						// Each block is 9 fixed ints plus one per node id; for example 3 binary
						// nodes and 2 multilevel nodes give 12+11=23 ints.
						cmdLength = lightCount + 9;
						if (!isOn) {
							lightValue = 0;
						}
					} else {
						cmdLength = 0;
						lightValue = 0;
					}

					if (lightBarCount > 0) {
						cmdLength += lightBarCount + 9;
						if (isOn) {
							barValue = 99;
						} else {
							barValue = 0;
						}
					} else {
						barValue = 0;
					}

					channelIds = new int[(cmdLength)];

					// One block per switch type: 0xCA for a single node, 0xDD for several
					if (1 == lightCount && 1 == lightBarCount) {
						// Here exactly one binary and one multilevel node are present, so both
						// blocks use 0xCA; the array is (1+9)+(1+9)=20 ints long.
						int point = 0, n = 0;

						channelIds[1] = 0xca;
						channelIds[3] = 0x05 + lightCount;
						channelIds[4] = lightCount;
						for (n = 0, point = 5; n < lightCount; n++) {

							channelIds[point] = (Integer) lightList.get(n);
							point++;
						}
						channelIds[point] = 0x03;
						channelIds[++point] = 0x25;
						channelIds[++point] = 0x01;
						channelIds[++point] = lightValue;

						point += 2;
						channelIds[point] = 0xca;
						point += 2;
						channelIds[point] = 0x05 + lightBarCount;
						// In the single-plus-single branch the second block's class byte lands one
						// slot past the end of the 0x25 block's value, so its length byte sits two
						// slots further on, matching the layout in the else branch below.
						channelIds[++point] = lightBarCount;
						for (n = 0, ++point; n < lightBarCount; n++) {

							channelIds[point] = (Integer) barList.get(n);
							point++;
						}
						channelIds[point] = 0x03;
						channelIds[++point] = 0x26;
						channelIds[++point] = 0x01;
						channelIds[++point] = barValue;

					} else {
						int point = 0, n = 0;

						if (0 < lightCount) {
							if (1 == lightCount) {
								channelIds[1] = 0xca;
							} else {
								channelIds[1] = 0xdd;
							}

							channelIds[3] = 0x05 + lightCount;
							channelIds[4] = lightCount;
							for (n = 0, point = 5; n < lightCount; n++) {

								channelIds[point] = (Integer) lightList.get(n);
								point++;
							}
							channelIds[point] = 0x03;
							channelIds[++point] = 0x25;
							channelIds[++point] = 0x01;
							channelIds[++point] = lightValue;

							// Leaves point one past the binary block's value byte, so the
							// multilevel block's marker follows after one more zero slot.
							point = point + 1;
						}

						if (0 < lightBarCount) {

							// With no binary block, point is still 0 here, so the multilevel
							// marker goes into slot 1 just as the binary one would.
							point = point + 1;
							if (1 == lightBarCount) {
								channelIds[point] = 0xca;
							} else {
								channelIds[point] = 0xdd;
							}
							point += 2;
							channelIds[point] = 0x05 + lightBarCount;
							channelIds[++point] = lightBarCount;
							for (n = 0, ++point; n < lightBarCount; n++) {

								channelIds[point] = (Integer) barList.get(n);
								point++;
							}
							channelIds[point] = 0x03;
							channelIds[++point] = 0x26;
							channelIds[++point] = 0x01;
							channelIds[++point] = barValue;

						}
					}
				} else {
					// With one node or none, list.get(0) throws when the list is empty.
					channelIds = singleCommand;
					channelIds[4] = (Integer) list.get(0);
					channelIds[6] = (Integer) classList.get(0);
					// When isOn is false slot 8 keeps the 99 from the template, so off is not sent
					// as 0 on this path.
					if (isOn) {
						if (37 == ((Integer) classList.get(0)).intValue()) {
							channelIds[8] = 255;
						} else if (38 == ((Integer) classList.get(0)).intValue()) {
							channelIds[8] = 99;
						}
					}
				}

				break;
			case 23:

				flags[0] = 1;

				// Two commands back to back: the first 19 ints are the multilevel layout, the rest
				// a single-node set; slots 4, 6, 10, 12 and 14 belong to list entry 0 and slots 23
				// and 25 to list entry 1.
				int pairCommand[] = { 0, 202, 0, 15, 14, 13, 51, 5, 10, 2, 53, 3, 15, 4, 53, 0, 0, 1, 0, 0, 202, 0, 5, 59, 3, 38, 1, 99 };
				channelIds = pairCommand;
				// list and classList must each hold at least two Integer entries here, or get(1)
				// throws.
				channelIds[4] = (Integer) list.get(0);
				channelIds[6] = (Integer) classList.get(0);

				channelIds[10] = cmd;
				channelIds[12] = msg;
				channelIds[14] = time_msg;

				channelIds[23] = (Integer) list.get(1);
				channelIds[25] = (Integer) classList.get(1);

				animateLeaveButton(activeButton);
				break;

		}
		// With flag 0 the command is sent without asking for an account.
		if (1 == flags[0]) {
			String save_account = cameraInfo.save_account;
			if (save_account != null && !save_account.equals("")) {
				new ZWaveControlTask().execute(new String[] { cameraInfo.camId });
			} else {
				// No saved account: ask for sign-in first
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				showDialog(8);
			}

		} else {
			new ZWaveControlTask().execute(new String[] { cameraInfo.camId });
		}
	}


	public final void controlLeavesAnimation(final Button activeBtn) {
        activeBtn.setVisibility(View.VISIBLE);
        // Only scaleX has its own listener; the alpha and scaleY animations run through
        // animatorSet, whose 900 ms duration applies to both.
        fadeAnimator = ObjectAnimator.ofFloat(activeBtn, "alpha", .80F, 0.0f);
        LogUtils.setLinearInterpolator(fadeAnimator);
        fadeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        fadeAnimator.setRepeatMode(ValueAnimator.RESTART);


        scaleYAnimator = ObjectAnimator.ofFloat(activeBtn, "scaleY", 1.4f, 0.5f);
        LogUtils.setLinearInterpolator(scaleYAnimator);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);


        scaleXAnimator = ObjectAnimator.ofFloat(activeBtn, "scaleX", 1.4f, 0.5f);
        LogUtils.setLinearInterpolator(scaleXAnimator);
        scaleXAnimator.setDuration(900);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);


        animatorSet.setDuration(900);
        animatorSet.play(fadeAnimator).with(scaleYAnimator);

        // Always true here since scaleXAnimator was just made; it drops any listener left on it.
        if(scaleXAnimator != null) {
            scaleXAnimator.removeAllListeners();
        }
        activeBtn.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animatorSet.start();
        // scaleX is started before its listener is attached, so onAnimationStart may not run for
        // this start and the buttons may stay enabled.
        scaleXAnimator.start();
        scaleXAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

                StringBuilder builder = LogUtils.startBuilder("onAnimationStart: leaveBtnArray.size() = ");
                LogUtils.appendSize(buttonList, builder);
                if (buttonList.size() != 0) {
					for (Button button : buttonList) {
						button.setEnabled(false);
					}
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // The built strings are not passed on to any logger in this code.
                LogUtils.startBuilder("setAnim = ").append(animatorSet.isRunning()).toString();
                String waitLog = "is_wait_progress_btn = " + animating;

                // Stop the pulse after its first round
                if(!animating) {

                    animating = true;
                    activeBtn.setLayerType(View.LAYER_TYPE_NONE, null);
                    animatorSet.cancel();
                }

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                StringBuilder builder = LogUtils.startBuilder("onAnimationStart: leaveBtnArray.size() = ");
                LogUtils.appendSize(buttonList, builder);
                if (buttonList.size() != 0) {
                    for (Button but : buttonList) {
                        but.setEnabled(true);
                    }
                }
                // This hides the current activeButton field, which may differ from activeBtn if
                // another command ran in the meantime.
                activeButton.setVisibility(View.GONE);
                scaleXAnimator.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }
        });
    }


    public void populateLayouts(RelativeLayout buttonContainer, RelativeLayout zoneContainer)
    {
        buttonContainer.removeAllViews();
        zoneContainer.removeAllViews();
        DisplayMetrics metrics;
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Picks the room by retryCount, except that when retryCount equals defaultRoom the first
        // room (index 0) is used instead; a retryCount out of range of roomInfoList throws.
        int containerRetry=retryCount;

        if (defaultRoom==containerRetry)
            containerRetry=0;

        RoomData roomInfo=roomInfoList.get(containerRetry);

        this.buttonContainer=buttonContainer;
        int tmpzvaledis=25;
        int tmpleft=36;
        // For each node id in the room, scans the first nodeNum entries of nodeList for a match;
        // nodeNum must not exceed nodeList.size().
        for (int i=0;i<roomInfo.num_nodes;i++)
        {
            for (int j=0;j<nodeNum;j++)
            {
                ZWaveNode zInfoData=nodeList.get(j);
                if (roomInfo.room_node_id[i]==zInfoData.node_id)
                {
                    ArrayList<ZWaveNode.CmdStatus> array=zInfoData.cmd_Status_list;
                    int size=array.size();
                    // keeps its value from one command entry to the next
                    int buttonType=0;
                    for (int k=0;k<size;k++)
                    {
                        Button btnTxtNote=new Button(this);
                        TextView valueTV = new TextView(this);
                        int brand = array.get(k).support_thermostat;
                        // class 114 entries are shown only with the extender flag
                        if ( array.get(k).cmd_class ==  114
                                && array.get(k).support_avir_extender != 1 )
                            continue;
                        // isControllble 0 or -1 marks a read-only entry, laid out in zoneContainer
                        // with advancing tmpzvaledis; any other value is a control, laid out in
                        // buttonContainer with advancing tmpleft.
                        if (array.get(k).isControllble==0 || -1==array.get(k).isControllble )
                        {
                            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.leftMargin=tmpzvaledis;
                            layoutParams.rightMargin=30;
                            valueTV.setSingleLine();
                            valueTV.setEllipsize(TextUtils.TruncateAt.END);
                            valueTV.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                            valueTV.setTextColor(getResources().getColor(R.color.black));
                            valueTV.setTypeface(tf);
                            valueTV.setLayoutParams(layoutParams);

                            // valueTV and btnTxtNote share this LayoutParams object, so this top
                            // margin of 50 also applies to the label set above.
                            layoutParams.topMargin=50;

                            btnTxtNote.setGravity(Gravity.CENTER);
                            btnTxtNote.setPadding(0,25,0,0);
                            btnTxtNote.setLayoutParams(layoutParams);


                            // The first set flag in this chain decides the type, so the order of
                            // the checks is a priority order when an entry reports more than one
                            // capability.
                            if (1 == array.get(k).support_smoke)
                            {
                                buttonType = 100;
                            }
                            else
                            if (1 == array.get(k).support_motion)
                            {
                                buttonType = 101;
                            }
                            else if (1 == array.get(k).support_window_door)
                            {
                                buttonType = 102;
                            }
                            else if (1 == array.get(k).support_luminance)
                            {
                                buttonType = 103;
                            }
                            else if (1 == array.get(k).support_temperature)
                            {
                                btnTxtNote.setOnClickListener(new CommandClickListener(array.get(k), btnTxtNote, zInfoData.node_id,btnTxtNote));
                                buttonType = 104;
                            }
                            else if (1 == array.get(k).support_humidity )
                            {
                                buttonType = 105;
                            }
                            else if (1 == array.get(k).support_co)
                            {
                                buttonType = 106;
                            }
                            else if (1 == array.get(k).support_co2)
                            {
                                buttonType = 107;
                            }
                            else if (1 == array.get(k).support_heat)
                            {
                                buttonType = 108;
                            }
                            else if (1 == array.get(k).support_water)
                            {
                                buttonType = 109;
                            }
                            else if (1 == array.get(k).support_freeze)
                            {
                                buttonType = 110;
                            }
                            else if (1 == array.get(k).support_tamper)
                            {
                                buttonType = 111;
                            }
                            else if (1 == array.get(k).support_aux)
                            {
                                buttonType = 112;
                            }
                            else if (1 == array.get(k).support_tilt)
                            {
                                buttonType = 113;
                            }
                            else if (1 == array.get(k).support_glass_break)
                            {
                                buttonType = 114;
                            }
                            else if (1 == array.get(k).support_battery )
                            {
                                // battery entries are not shown here
                                buttonType = 115;
                                continue;
                            }
                            else if (1 == array.get(k).support_power_meter)
                            {
                                buttonType = 116;
                            }
                            else if (1 == array.get(k).support_intrusion)
                            {
                                buttonType = 117;
                            }
                            else if (1 == array.get(k).suppor_wired_door_window_detector)
                            {
                                buttonType = 118;
                            }
                            else if (1 == array.get(k).support_panic)
                            {
                                buttonType = 119;
                            }
                            else if ( 1 == array.get(k).support_setpoint_thermostat )
                            {
                                buttonType = 120;
                            }
                            else if (1 == array.get(k).support_remote_control)
                            {
                                buttonType = 121;
                            }
                            else if (1 <= array.get(k).support_scene_control)
                            {
                                buttonType = 122;
                            }
                            else if (1 == array.get(k).support_garage)
                            {
                                buttonType = 123;
                            }
                            else if (1 == array.get(k).support_wall_controller)
                            {
                                buttonType = 124;
                            }
                            else if (1 == array.get(k).support_thermostat)
                            {
                                btnTxtNote.setOnClickListener(new CommandClickListener(array.get(k), btnTxtNote, zInfoData.node_id,btnTxtNote));
                                buttonType = 125;
                            }
                            else if (1 == array.get(k).support_ch4)
                            {
                                buttonType = 126;
                            }
                            else if (1 == array.get(k).support_multichannal_switch)
                            {
                                buttonType = 127;
                                if(DeviceUtils.isPanelManufacturer(zInfoData.manufacturerId)){
                                    if(DeviceUtils.isZonePanelManufacturer(zInfoData.manufacturerId)){
                                        buttonType = 137;
                                    }else{
                                        buttonType = 138;
                                    }
                                }
                            }
                            else if (1 == array.get(k).support_multilevel_sensor)
                            {
                                buttonType = 128;
                            }
                            else if (1 == array.get(k).support_mold_detection)
                            {
                                buttonType = 133;
                            }
                            else if (1 == array.get(k).support_door_lock_security)
                            {
                                buttonType = 134;
                            }
                            else if (1 == array.get(k).support_tilt_detection)
                            {
                                buttonType = 135;
                            }
                            else if (1 == array.get(k).support_inactive_alarm)
                            {
                                buttonType = 136;
                            }
                            else
                            {
                                continue;
                            }

                            updateDeviceButton(buttonType, array.get(k).cmd_on_off_status, array.get(k).live_str, array.get(k).scale_str, btnTxtNote, cameraInfo, array.get(k));


                            // The key is node id, command class, button type and scale text joined
                            // as strings with no separator, so different parts can join to the
                            // same key and a later put replaces the earlier view.
                            String key0=""+zInfoData.node_id+array.get(k).cmd_class+buttonType+array.get(k).scale_str;
                            LogUtils.joinBuilder("x2 son camera show key put image = ",key0," parameters.length : ").append(array.get(k).parameters.length).toString();

                            // For class 96 entries whose parameters[2] is 113 or 50, the channel
                            // from parameters[0] (read unsigned through & 0xff) is added so each
                            // channel gets its own key; parameters must hold at least three
                            // values.
                            if (array.get(k).cmd_class==96&&(array.get(k).parameters[2]==113||array.get(k).parameters[2]==50)){
                                key0=LogUtils.appendInt(array.get(k).parameters[0]&0xff,LogUtils.builder(key0));
                            }

                            buttonMap.put(key0,btnTxtNote);
                            textViewsByKey.put(key0,valueTV);

                            if (array.get(k).cmd_class==96&&(array.get(k).parameters[2]==113||array.get(k).parameters[2]==50)){
                                // Uses "name#channel" when the channel has no stored name, else
                                // "name#channel(channel name)".
                                if (zInfoData.multi_channel_name.get(array.get(k).parameters[0])==null){
                                    LogUtils.appendAndSetText(new StringBuilder().append(zInfoData.node_name).append("#"),array.get(k).parameters[0],"\n",valueTV);
                                }else{
                                    StringBuilder builder=new StringBuilder();
                                    builder.append(zInfoData.node_name);
                                    builder.append("#");
                                    builder.append(array.get(k).parameters[0]);
                                    builder.append("(");
                                    builder.append(zInfoData.multi_channel_name.get(array.get(k).parameters[0]));
                                    LogUtils.finishText(builder,")\n",valueTV);
                                }
                            }else{
                                StringBuilder builder=new StringBuilder();
                                builder.append(zInfoData.node_name);
                                LogUtils.finishText(builder,"\n",valueTV);
                            }

                            zoneContainer.addView(btnTxtNote);
                            zoneContainer.addView(valueTV);

                            // Step between read-only entries, by screen size: 465 above 1080x1920
                            // in either orientation, 215 at or below 600x1024, else 355.
                            if ((width>1080&&height>1920)||(width>1920&&height>1080))
                            {
                                tmpzvaledis+=465;
                            }
                            else if (width<=600&&height<=1024)
                            {
                                tmpzvaledis+=215;
                            }
                            else
                            {
                                tmpzvaledis+=355;
                            }

                            continue;
                        }
                        else
                        {
                            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.leftMargin=tmpleft;
                            layoutParams.topMargin=50;
                            valueTV.setSingleLine();
                            valueTV.setEllipsize(TextUtils.TruncateAt.END);
                            valueTV.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                            valueTV.setText(zInfoData.node_name+"\n");
                            valueTV.setTextColor(getResources().getColor(R.color.black));
                            valueTV.setTypeface(tf);
                            valueTV.setLayoutParams(layoutParams);

                            btnTxtNote.setGravity(Gravity.CENTER);
                            // The label keeps top 50 only until here; the shared params then move
                            // both label and button to 110, or 125 on screens above 1100x2000 in
                            // either orientation.
                            layoutParams.topMargin=110;
                            if ((width>1100&&height>2000)||(width>2000&&height>1100))
                            {
                                layoutParams.topMargin=125;
                            }
                            btnTxtNote.setLayoutParams(layoutParams);

                            if (1 == array.get(k).support_curtain)
                            {
                                buttonType=0;
                            }
                            else if (1 == array.get(k).support_garage)
                            {
                                buttonType=123;
                            }
                            else if (1 == array.get(k).support_switch && array.get(k).support_multichannal_switch!=1)
                            {
                                // k indexes array, which is this same cmd_Status_list, so get(k)
                                // below refers to the current entry.
                                int zSize=zInfoData.cmd_Status_list.size();
                                LogUtils.builder("Command Class : ").append(array.get(k).cmd_class).append(" generic : ").append(zInfoData.cmd_Status_list.get(k).generic).append(" specific : ").append(zInfoData.cmd_Status_list.get(k).specific).toString();

                                buttonType=1;

                                // Scans every entry of the node, not just the current one; the
                                // last entry with a colorful or multilevel flag decides between 2
                                // and 7, and basicSwitch is set from zInfoData.basic each time a
                                // multilevel entry is seen.
                                for (int i2=0;i2<zSize;i2++)
                                {
                                    if (zInfoData.cmd_Status_list.get(i2).support_colorful>0)
                                    {
                                        buttonType=2;
                                    }
                                    else if (zInfoData.cmd_Status_list.get(i2).support_multilevel_switch>0)
                                    {
                                        if (zInfoData.basic==3)
                                            basicSwitch=true;
                                        else
                                            basicSwitch=false;
                                        buttonType=7;
                                    }
                                }
                                // An other-type node always ends as type 6, whatever the scan
                                // chose.
                                if (1 == zInfoData.support_other_type) {
                                    buttonType = 6;
                                } else if (zInfoData.cmd_Status_list.get(k).generic == 64) {
                                    int specific = zInfoData.cmd_Status_list.get(k).specific;
                                }
                            }
                            else if (1 == array.get(k).support_multichannal_switch)
                            {
                                buttonType=127;
                                if(array.get(k).cmd_class == 96){
                                    if(DeviceUtils.usesSplitChannels(zInfoData.manufacturerId)){
                                        // isPlaybackActive is a static flag shared with the whole
                                        // class; it is cleared here and set when any channel is on
                                        // (binary) or any level is above 0 (multilevel).
                                        isPlaybackActive=false;
                                        if(array.get(k).parameters[2]==37){
                                            boolean openOrClose = false;
                                            for(int n=0;n<zInfoData.multi_status.length;n++){
                                                if(zInfoData.multi_status[n]){
                                                    openOrClose=true;
                                                    break;
                                                }
                                            }
                                            if(openOrClose){
                                                isPlaybackActive= true;
                                            }
                                        }else{
                                            buttonType = 1271;
                                            // This scan starts at index 3 and takes its length
                                            // from multi_status while reading multi_level_status,
                                            // so multi_level_status must be at least as long as
                                            // multi_status.
                                            for(int n=3;n<zInfoData.multi_status.length;n++){
                                                if(zInfoData.multi_level_status[n]>0){
                                                    isPlaybackActive= true;
                                                    break;
                                                }
                                            }
                                        }
                                    }else{
                                        // When the binary channel count isMulti is at least
                                        // isMultiLevel, the node is treated as binary switches;
                                        // otherwise it gets type 1271 and its levels are checked.
                                        if(zInfoData.isMulti>=zInfoData.isMultiLevel) {
                                            boolean openOrClose = false;
                                            for (int n = 0; n < zInfoData.isMulti; n++) {
                                                if (zInfoData.multi_status[n]) {
                                                    openOrClose = true;
                                                    break;
                                                }
                                            }
                                            if (openOrClose) {
                                                isPlaybackActive = true;
                                            }
                                        }else{
                                            buttonType = 1271;
                                            for(int n=0;n<zInfoData.multi_status.length;n++){
                                                if(zInfoData.multi_level_status[n]>0){
                                                    isPlaybackActive= true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                                // Switch-panel vendors replace the type chosen above with 137 for
                                // a primary panel or 138 otherwise.
                                if(DeviceUtils.isPanelManufacturer(zInfoData.manufacturerId)){
                                    if(DeviceUtils.isZonePanelManufacturer(zInfoData.manufacturerId)){
                                        buttonType = 137;
                                    }else{
                                        buttonType = 138;
                                    }
                                }
                            }
                            else if ( 1 == array.get(k).support_colorful_switch)
                            {
                                // The colorful switch entry takes no visible slot: tmpleft is
                                // stepped back by the same size step used to advance it below, so
                                // after the later advance the next control lands where this one
                                // would have been.
                                btnTxtNote.setVisibility(View.GONE);
                                valueTV.setVisibility(View.GONE);
                                m_colorfulbtn_index=k;
                                if ((width>1100&&height>2000)||(width>2000&&height>1100))
                                {
                                    // This check uses the 1100x2000 limits while the read-only
                                    // branch uses 1080x1920, so the two columns change step size
                                    // at different screen sizes.
                                    tmpleft-=465;
                                }
                                else if (width<=600&&height<=1024)
                                {
                                    tmpleft-=215;
                                }
                                else
                                {
                                    tmpleft-=355;
                                }

                                // The shared params also move btnTxtNote, btnControlRight and
                                // imvColor, which use the same object.
                                layoutParams.leftMargin=tmpleft;

                                valueTV.setLayoutParams(layoutParams);


                                buttonType=2;

                            }
                            else if ( 1 == array.get(k).support_setpoint_thermostat )
                            {
                                buttonType = 120;
                            }
                            else if (1 == array.get(k).support_thermostat )
                            {
                                selectedNode=zInfoData;
                                buttonType = 125;
                            }
                            else if (1 == array.get(k).support_alarm)
                            {
                                buttonType = 3;
                            }
                            else if (1 == array.get(k).support_colorful)
                            {
                                // The entry's on/off status is replaced by the node's colorful
                                // power status before the button is drawn.
                                array.get(k).cmd_on_off_status=zInfoData.colorful_power_on_off_status;
                                LogUtils.builder("zAllInfoData.colorful_power_on_off_status : ").append(zInfoData.colorful_power_on_off_status).toString();
                                if(zInfoData.colorful_power_on_off_status > 0) {
                                    colorfulOn=true;
                                    btnTxtNote.setBackgroundResource(R.drawable.zwave_colorful_on);
                                }else{
                                    colorfulOn=false;
                                    btnTxtNote.setBackgroundResource(R.drawable.zwave_colorful_off);
                                }
                                // Saves which room node and entry hold the colorful control;
                                // m_nodeindex is the index within the room's node list, not within
                                // nodeList.
                                m_nodeindex=i;
                                m_color_index=k;
                                buttonType=4;
                            }
                            else if (1 == array.get(k).support_door_lock)
                            {
                                buttonType=5;
                            }

                            // btnControlRight and imvColor share the same LayoutParams, so they
                            // sit on top of btnTxtNote.
                            Button btnControlRight=new Button(this);
                            btnControlRight.setGravity(Gravity.CENTER);
                            btnControlRight.setLayoutParams(layoutParams);

                            btnControlRight.setBackgroundResource(R.drawable.zwave_contro_right_glow_live);

                            ImageView imvColor=new ImageView(this);
                            imvColor.setLayoutParams(layoutParams);

                            imvColor.setBackgroundResource(R.drawable.zwave_colorful_off);

                            // Multilevel entries of nodes with class 51 (hasCmdClass51) or
                            // DeviceUtils.usesSplitChannels reports, and class 37 entries of
                            // hidden nodes, get no view, no map key and no tmpleft step.
                            if (!((array.get(k).support_multilevel_switch>0&&hasCmdClass51(zInfoData))||(array.get(k).support_multilevel_switch>0&&DeviceUtils.usesSplitChannels(zInfoData.manufacturerId))||(array.get(k).cmd_class == 37&&DeviceUtils.usesSplitChannels(zInfoData.manufacturerId)))){
                                updateDeviceButton(buttonType, array.get(k).cmd_on_off_status, array.get(k).live_str, array.get(k).scale_str, btnTxtNote, cameraInfo, array.get(k));
                                buttonContainer.addView(btnTxtNote);
                                // When the colorful light is on, the mask drawable is tinted to
                                // the node's RGB; mutate() keeps the tint from changing other
                                // users of the same drawable resource.
                                if (buttonType==4&&array.get(k).cmd_on_off_status>0)
                                {
                                    btnTxtNote.setBackgroundResource(R.drawable.zwave_colorful_empty_live);
                                    Drawable drawable=getResources().getDrawable(R.drawable.zwave_colorful_on_mask);
                                    LightingColorFilter filter=new LightingColorFilter(Color.BLACK,Color.rgb(zInfoData.is_Red,zInfoData.is_Green,zInfoData.is_Blue));
                                    drawable.mutate();
                                    drawable.setColorFilter(filter);
                                    imvColor.setImageDrawable(drawable);
                                }
                                else
                                {
                                    imvColor.setVisibility(View.GONE);
                                }
                                buttonContainer.addView(imvColor);
                                buttonContainer.addView(valueTV);


                                // Controls always use "0" in place of the button type, so keys
                                // here never match the read-only keys built from a type of 100 or
                                // more.
                                String key=""+zInfoData.node_id+array.get(k).cmd_class+"0"+array.get(k).scale_str;
                                // Class 96 entries for parameters[2] of 37 or 38 add that value to
                                // the key to tell them apart.
                                if (array.get(k).cmd_class==96&&(array.get(k).parameters[2]==37||array.get(k).parameters[2]==38)){
                                    key=key+array.get(k).parameters[2];
                                }
                                LogUtils.join("x1 son camera show key put image = ",key);
                                buttonMap.put(key,btnTxtNote);
                                textViewsByKey.put(key,valueTV);
                                controlButtonMap.put(key,btnControlRight);
                                iconMap.put(key,imvColor);


                                // The listener is given btnControlRight, which is placed in
                                // controlButtonMap but never added to a container here.
                                btnTxtNote.setOnClickListener(new CommandClickListener(array.get(k), btnTxtNote, zInfoData.node_id,btnControlRight));


                                if ((width>1100&&height>2000)||(width>2000&&height>1100))
                                {
                                    tmpleft+=465;
                                }
                                else if (width<=600&&height<=1024)
                                {
                                    tmpleft+=215;
                                }
                                else
                                {
                                    tmpleft+=355;
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Each call toggles the stored temperature scale between Celsius (1) and Fahrenheit (0) before
     * redrawing the labels.
     */
    public void updateTemperatureDisplay(SeekArc sA,TextView txtExactBalancing,TextView txtCurrentTemp,TextView txtLow,TextView txtHigh,View line)
    {
        cameraInfo.temperature_scale_is_Celsius = cameraInfo.temperature_scale_is_Celsius == 0 ? 1 : 0;
        // The value comes from scaleValue of the arc progress and is shown with the new unit.
        int ec = scaleValue(sA.getProgress());
        String str = cameraInfo.temperature_scale_is_Celsius == 0 ? "°F" : "°C";
        txtExactBalancing.setText(String.valueOf(ec) + str);

        // The fixed range labels follow the scale: 43 and 82 for Fahrenheit, 6 and 28 for Celsius.
        if(cameraInfo.temperature_scale_is_Celsius == 0)
        {
            txtCurrentTemp.setText("43°F");
            txtLow.setText("82");
            txtHigh.setText("°F");
        }else {
            txtCurrentTemp.setText("6°C");
            txtLow.setText("28");
            txtHigh.setText("°C");
        }
    }


  @Override
  public void onUpdate(ZWaveMessageHub.EventType paramEventType, byte[] paramArrayOfByte,
                       ZWaveMessageHub.StateChange paramStateChange) {
    // Byte 5 holds the message type, so anything shorter than six bytes is dropped before it is
    // read.
    if (paramArrayOfByte == null || paramArrayOfByte.length < 6) {
      return;
    }
    int i = ByteUtils.toUnsigned(paramArrayOfByte[5]);
    LogUtils.concatStringInt("run: msg_type = ", i);
    // Types that return here are handled entirely on this thread; only types that reach the bottom
    // of the switch are also posted to messageHandler, with the type as Message.what.
    switch (i) {
      case 26:
      case 27:
        parseUpgradeStatus(paramArrayOfByte);
        return;
      case 31:
      case 62:
      case 87:
        parseMotorControl(paramArrayOfByte, i);
        return;
      case 143:
        parseTimerPacket(paramArrayOfByte);
        return;
      case 154:
        parseStatusVariables(paramArrayOfByte);
        return;
      case 228:
        // Each type-228 report becomes a new object that is kept in pendingReports and also stored
        // in fallbackReport, so the UI thread can read the latest one.
        fallbackReport = new LiveDataParser();
        fallbackReport.Parse(paramArrayOfByte);
        pendingReports.add(fallbackReport);
        break;
      case 242:
        // The node is set back to NORMAL mode before the index is range-checked, so the command is
        // posted even when the index is out of range.
        activeNodeId = parseDisconnectedChannel(paramArrayOfByte);
        CameraManager.getInstance().updateCamera(new CameraCommand(cameraInfo.camId, CameraManager.PlayState.NORMAL));
        if (activeNodeId < 0 || activeNodeId >= LiveVideoActivityZ.cameraStates.length) {
          return;
        }
        LiveVideoActivityZ.cameraStates[activeNodeId] = 0;
        // The message is posted only for the node this screen shows or for node 0, and never while
        // probing.
        if ((activeNodeId != cameraIndex2) && (activeNodeId != 0) || probing) {
          return;
        }
        break;
      case 224:
      case 225:
      case 226:
        break;
      default:
        return;
    }
    Message message = messageHandler.obtainMessage();
    message.what = i;
    message.sendToTarget();
  }


  public void setZoomPanelVisible(boolean paramBoolean) {
    if (paramBoolean) {
      glviewLeftLayout.setVisibility(View.VISIBLE);
      glviewRightLayout.setVisibility(View.VISIBLE);
      zoomInOutLandscape.setBackground(getResources().getDrawable(com.prolink2u.mLiveView.R.drawable.zoom_in));
    } else {
      glviewLeftLayout.setVisibility(View.GONE);
      glviewRightLayout.setVisibility(View.GONE);
      zoomInOutLandscape.setBackground(getResources().getDrawable(com.prolink2u.mLiveView.R.drawable.zoom_out));
    }
  }


  @Override
  public boolean onSingleTap(View paramView, MotionEvent paramMotionEvent) {
    // Orientation 2 is landscape. There the touch is consumed and the overlay is not toggled.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      return true;
    }
    viewPager.setScrollble(true);
    // Each tap toggles the overlay; the first hide looks up buttonLayout, and the show branch
    // relies on that lookup having run.
    if (!isUiHidden) {
      buttonLayout = ((RelativeLayout) findViewById(com.prolink2u.mLiveView.R.id.buttonlayout));
      buttonLayout.setVisibility(View.GONE);
      buttonLayoutLandscape.setVisibility(View.GONE);
      controlBarLayout.setVisibility(View.GONE);
      controlsLayout2.setVisibility(View.GONE);
      bottomBar3.setVisibility(View.GONE);
      chartLayout.setVisibility(View.GONE);
      viewPager.setVisibility(View.GONE);
      dotLayout.setVisibility(View.GONE);
      gestureActive = true;
      isUiHidden = true;
      return false;
    }
    buttonLayout.setVisibility(View.VISIBLE);
    buttonLayoutLandscape.setVisibility(View.INVISIBLE);
    controlBarLayout.setVisibility(View.VISIBLE);
    controlsLayout2.setVisibility(View.VISIBLE);
    bottomBar3.setVisibility(View.INVISIBLE);
    viewPager.setVisibility(View.VISIBLE);
    dotLayout.setVisibility(View.VISIBLE);
    isUiHidden = false;

    player.resetGestures();
    return false;
  }


  @Override
  public boolean onFling(View paramView, MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2,
                         float paramFloat1, float paramFloat2) {
    float x0 = paramMotionEvent1.getX();
    float y0 = paramMotionEvent1.getY();
    float x = paramMotionEvent2.getX();
    float y = paramMotionEvent2.getY();
    if (controlMode != 0) {
      int index = controlIndex;
    }
    try {
      String.format("onFling()-- e1 = (%f, %f); e2 = (%f, %f)",
          Float.valueOf(x0), Float.valueOf(y0), Float.valueOf(x), Float.valueOf(y));

      // If both deltas are equal, the fling counts as horizontal.
      deltaX = (x - x0);
      deltaY = (y - y0);
      absDeltaX = Math.abs(deltaX);
      absDeltaY = Math.abs(deltaY);
      // Direction 5 is always overwritten below, so only 6 to 9 are sent.
      direction = 5;
      flingLevel = 1;
      if (absDeltaX >= absDeltaY) {
        // horizontal fling: 8 = positive x, 9 = negative x
        if (0.0F < deltaX) {
          direction = 8;
        } else {
          direction = 9;
        }
        // The threshold is a quarter of the view size, using integer division. With viewWidth 800
        // it is 200: a 150 px move gives level 0, 300 gives level 1, and 500 gives level 2.
        thresholdX = viewWidth / 4;
        if (absDeltaX < thresholdX) {
          flingLevel = 0;
        } else if (absDeltaX < 2.0F * thresholdX) {
          flingLevel = 1;
        } else {
          flingLevel = 2;
        }
      } else {
        // vertical fling: 6 = positive y, 7 = negative y
        if (0.0F < deltaY) {
          direction = 6;
        } else {
          direction = 7;
        }
        thresholdY = viewHeight / 4;
        if (absDeltaY < thresholdY) {
          flingLevel = 0;
        } else if (absDeltaY < 2.0F * thresholdY) {
          flingLevel = 1;
        } else {
          flingLevel = 2;
        }
      }
      // Any exception from building or sending is printed, and the gesture is still not consumed.
      sendUdpCommand(direction, flingLevel);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }


  /**
   * True when any command status of the node has class 51; a node with an empty list returns
   * false.
   */
  public final boolean hasCmdClass51(ZWaveNode paramZWaveDevice) {
    for (ZWaveNode.CmdStatus status : paramZWaveDevice.cmd_Status_list) {
      if (status.cmd_class == 51) {
        return true;
      }
    }
    return false;
  }


  public int parseTimerPacket(byte[] paramArrayOfByte) {
    // Bytes 2 and 3 are the declared length, read unsigned; packetLength caps it from above.
    int length = packetLength(paramArrayOfByte, ((paramArrayOfByte[2] & 0xff) << 8) + (paramArrayOfByte[3] & 0xff));
    byte state = -1;
    // Entries are type/length/value starting at offset 6, and sumCodedByte advances i past the
    // current entry.
    for (int i = 6; i < length; i = LogUtils.sumCodedByte(paramArrayOfByte[(i + 1)], 2, i)) {
      if (paramArrayOfByte[i] != -79) {
        String.format("unknown variable 0x%x", Byte.valueOf(paramArrayOfByte[i]));
      } else {
        // Each 0xB1 entry posts its value to uiHandler. The return value is the last one
        // posted, or -1 if none was found.
        state = paramArrayOfByte[(i + 2)];
        Message message = uiHandler.obtainMessage();
        message.what = state;
        message.sendToTarget();
      }
    }
    return state;
  }


  // Sends a single command packet to the local service on port 6037.
  public void sendZwaveCommand(int value) {
    new Thread() {
      @Override
      public void run() {
        DatagramSocket socket = null;
        try {
          socket = new DatagramSocket();
          // Fixed 16-byte frame using the same magic bytes as the responses, with the node index
          // and value truncated to one byte each; byte 3 (12) is the declared length field.
          byte[] arrayOfByte = {-85, -51, 0, (byte) 12, 1, 33, 1, 1,
              (byte) CameraManager.getInstance().getChannel(cameraInfo.camId), 50, 1,
              9, 82, 1, (byte) value, -2};
          InetAddress localInetAddress = InetAddress.getByName("127.0.0.1");
          // The length 16 must match the array literal above.
          DatagramPacket packet = new DatagramPacket(arrayOfByte, 16, localInetAddress, 6037);
          try {
            socket.send(packet);
            socket.close();
            socket = null;
          } catch (IOException e) {
            String str = "IOException, ie = " + e.toString();
          }
        } catch (UnknownHostException e) {
          String str = "UnknownHostException, uhe = " + e.toString();
        } catch (SocketException e) {
          String str = "SocketException = " + e.toString();
        } finally {
          // Closes the socket when send failed; after a successful send it is already null.
          if (socket != null) {
            socket.close();
          }
        }
      }
    }.start();
  }


  /**
   * Pulses the button with fade and scale animators that repeat forever. The set and scaleX are
   * both given 900 ms; fade and scaleY take the set's duration.
   */
  public final void animateLeaveButton(final Button paramButton) {
    paramButton.setVisibility(View.VISIBLE);
    fadeAnimator = ObjectAnimator.ofFloat(paramButton, "alpha", new float[]{0.0F, 0.5F});
    LogUtils.setLinearInterpolator(fadeAnimator);
    fadeAnimator.setRepeatCount(ValueAnimator.INFINITE);
    fadeAnimator.setRepeatMode(ValueAnimator.RESTART);

    scaleYAnimator = ObjectAnimator.ofFloat(paramButton, "scaleY", new float[]{0.5F, 1.4F});
    LogUtils.setLinearInterpolator(scaleYAnimator);
    scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
    scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);

    scaleXAnimator = ObjectAnimator.ofFloat(paramButton, "scaleX", new float[]{0.5F, 1.4F});
    LogUtils.setLinearInterpolator(scaleXAnimator);
    scaleXAnimator.setDuration(900L);
    scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
    scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);

    animatorSet.setDuration(900L);
    animatorSet.play(fadeAnimator).with(scaleYAnimator);
    // Any listener left from an earlier call is removed before a new one is added, so a repeated
    // call does not stack callbacks.
    ObjectAnimator previousAnimator = scaleXAnimator;
    if (previousAnimator != null) {
      previousAnimator.removeAllListeners();
    }
    paramButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    animatorSet.start();
    scaleXAnimator.start();
    scaleXAnimator.addListener(new Animator.AnimatorListener() {

      @Override
      public void onAnimationEnd(Animator arg0) {
        if (buttonList.size() != 0) {
          for (Button listItem : buttonList) {
            listItem.setEnabled(true);
          }
        }
        // Hides activeButton, which may differ from the button that was animated.
        activeButton.setVisibility(View.GONE);
        scaleXAnimator.removeAllListeners();
      }

      @Override
      public void onAnimationStart(Animator arg0) {
        StringBuilder builder = LogUtils.newBuilderFrom("onAnimationStart: leaveBtnArray.size() = ");
        LogUtils.appendSize(buttonList, builder);
        // Other buttons are disabled for the length of the pulse and re-enabled in onAnimationEnd.
        if (buttonList.size() != 0) {
          for (Button listItem : buttonList) {
            listItem.setEnabled(false);
          }
        }
      }

      @Override
      public void onAnimationCancel(Animator arg0) {
      }

      @Override
      public void onAnimationRepeat(Animator arg0) {
        LogUtils.newBuilderFrom("setAnim = ").append(animatorSet.isRunning()).toString();
        String str = "is_wait_progress_btn = " + animating;
        // The animating flag makes the set stop at its first repeat only once, and the hardware
        // layer is released at that point. scaleX keeps repeating.
        if (!animating) {
          animating = true;
          paramButton.setLayerType(View.LAYER_TYPE_NONE, null);
          animatorSet.cancel();
        }
      }
    });
  }


  /**
   * Groups modelId into 1 or 2 for the listed ids, -1 when unset, and 0 for any other id.
   */
  public int getModelCategory() {
    switch (modelId) {
      case -1:
        return -1;
      case 5:
      case 6:
      case 25:
      case 26:
      case 131:
      case 132:
      case 133:
      case 135:
      case 136:
      case 151:
      case 152:
        return 1;
      case 7:
      case 10:
      case 11:
      case 12:
        return 2;
      default:
        return 0;
    }
  }


  public int parseStatusVariables(byte[] paramArrayOfByte) {
    // This uses the same entry walk as parseTimerPacket; each known type overwrites its field, so
    // the last occurrence wins.
    int i = packetLength(paramArrayOfByte, ((paramArrayOfByte[2] & 0xFF) << 8) + (paramArrayOfByte[3] & 0xFF));
    int j;
    for (j = 6; j < i; j = LogUtils.sumCodedByte(paramArrayOfByte[(j + 1)], 2, j)) {
      switch (paramArrayOfByte[j]) {
        case 1:
          break;
        case -81:
          pendingState = paramArrayOfByte[(j + 2)];
          break;
        case -83:
          temperatureUnitMode = paramArrayOfByte[(j + 2)];
          break;
        case -86:
          currentTemperature = paramArrayOfByte[(j + 2)];
          break;
        default:
          String.format("unknown variable 0x%x", Byte.valueOf(paramArrayOfByte[j]));
          break;
      }
    }
    // Returns the offset where the walk stopped, not a status code.
    return j;
  }


  public void selectPage(int paramInt) {
    // Ignores indexes outside pageViews and the page already selected. currentPage itself is not
    // updated here.
    if ((paramInt < 0) || (paramInt > -1 + pageViews.size()) ||
        (currentPage == paramInt)) {
      return;
    }
    dotIndicators[paramInt].setSelected(true);
    dotIndicators[currentPage].setSelected(false);
  }


  /**
   * Return codes: -1 for a short packet or wrong magic bytes, -2 for a wrong format version, 0 for
   * a non-play message (type other than 4) or success, otherwise the failure reason byte.
   */
  public int parsePlayResponse(byte[] paramArrayOfByte) {
    if (paramArrayOfByte.length < 6) {
      return -1;
    }
    if ((paramArrayOfByte[0] != -85) || (paramArrayOfByte[1] != -51)) {
      String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(paramArrayOfByte[0]),
          Byte.valueOf(paramArrayOfByte[1]));
      return -1;
    }
    if (1 != paramArrayOfByte[4]) {
      String.format("message format version %d incorrect", Byte.valueOf(paramArrayOfByte[4]));
      return -2;
    }
    if (4 != paramArrayOfByte[5]) {
      return 0;
    }
    int j = packetLength(paramArrayOfByte, ((paramArrayOfByte[2] & 0xFF) << 8) + (paramArrayOfByte[3] & 0xFF));
    // Result and reason default to 1, so a packet without entry 9 counts as a failure with reason
    // 1.
    byte byterescode = 1;
    byte bytereason = 1;
    byte bytemod = -1;
    for (int i = 6; i < j; i = LogUtils.sumCodedByte(paramArrayOfByte[(i + 1)], 2, i)) {
      switch (paramArrayOfByte[i]) {
        case 1:
          break;
        case 40:
          bytemod = paramArrayOfByte[(i + 2)];
          break;
        case 9:
          byterescode = paramArrayOfByte[(i + 2)];
          break;
        case 10:
          bytereason = paramArrayOfByte[(i + 2)];
          break;
        default:
          String.format("unknown variable 0x%x", Byte.valueOf(paramArrayOfByte[i]));
          break;
      }
    }

    if (byterescode == 0) {
      // Only a positive model byte replaces modelId; a model in category 1 or 2 sets hasChannels,
      // and a later response never clears it.
      if (bytemod > 0) {
        modelId = bytemod;
        if (getModelCategory() > 0) {
          hasChannels = true;
        }
      }
      String.format("Play success! model_id = %d", Integer.valueOf(modelId));
      return 0;
    }
    String.format("responseCode = %d, failedReason = %d", Byte.valueOf(byterescode), Byte.valueOf(bytereason));
    return bytereason;
  }


  public final void closeAndFinish() {
    stopRecording();
    exitOnPause = true;
    isActive2 = false;
    resultCode = 0;
    CameraManager.getInstance().updateCamera(new CameraCommand(cameraInfo.camId, CameraManager.PlayState.PAUSE));
    // Marks this camera's slot with state 2 before any session tasks start.
    LiveVideoActivityZ.cameraStates[cameraIndex2] = 2;
    if (audioActive == 0) {
      audioState = 0;
      new CloseStreamTask().execute(new String[]{cameraInfo.camId});
    }
    if (1 == cameraIndex3) {
      cameraIndex3 = 0;
      streamFilePath = (getFileStreamPath(cameraInfo.camId).toString());
      new ConfigFetchTask().execute(new String[]{cameraInfo.camId});
    }
    CameraData savedInfo = cameraInfo2;
    // Stored account and password are cleared unless save_admin is 1.
    if (1 != savedInfo.save_admin) {
      savedInfo.save_account = "";
      savedInfo.save_password = "";
    }
    stopRecording();
    unregisterListener();
    isActive2 = false;
    closing2 = true;
    resultBundle = new Bundle();
    resultIntent = new Intent();
    resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
    resultIntent.putExtras(resultBundle);
    startPolling();
    try {
      // audioTrack is static and shared, so it is released and set to null to stop another screen
      // from reusing a released track.
      if (audioTrack != null) {
        audioTrack.flush();
        audioTrack.stop();
        audioTrack.release();
        audioTrack = null;
      }
      if ((udpSocket != null) && (!udpSocket.isClosed())) {
        udpSocket.close();
      }
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    udpSocket = null;
    setResult(resultCode, resultIntent);
    // finish() is delayed by 800 ms, after the async session tasks and the result have been
    // started or set; pending handler messages are cleared first.
    new Handler()
        .postDelayed(new Runnable() {
          @Override
          public void run() {
            String str = openState;
            if (str != null) {
              str.equals("open");
            }
            Handler pendingHandler = handler;
            if (pendingHandler != null) {
              pendingHandler.removeCallbacksAndMessages(null);
            }
            finish();
          }
        }, 800L);
  }


  public void addPage(int paramInt) {
    pageViews.add(secondPageView);
    viewPager.getAdapter().notifyDataSetChanged();

    typeface = FontLoader.loadTypeface(getAssets());
    // The room page views are only built once there is more than one page, and then always from
    // page 1.
    if (1 < paramInt) {
      overlayView = pageViews.get(1);
      layoutArray[1] = ((RelativeLayout) overlayView.findViewById(com.prolink2u.mLiveView.R.id.Zwave_room_page_1));
      leftPanel = ((RelativeLayout) overlayView.findViewById(com.prolink2u.mLiveView.R.id.zwave_relative_up_1));
      bottomPanel = ((RelativeLayout) overlayView.findViewById(com.prolink2u.mLiveView.R.id.zwave_relative_down_1));
      titleText3 = ((TextView) overlayView.findViewById(com.prolink2u.mLiveView.R.id.zwave_roomname_inside_1));
      upScroll = new HorizontalScrollView(this);
      downScroll = new HorizontalScrollView(this);
      titleLayout = new RelativeLayout(this);
      subtitleLayout = new RelativeLayout(this);
      upScroll.addView(titleLayout);
      downScroll.addView(subtitleLayout);
      leftPanel.addView(upScroll);
      bottomPanel.addView(downScroll);
      layoutArray[1].setVisibility(View.VISIBLE);
      leftPanel.setVisibility(View.VISIBLE);
      bottomPanel.setVisibility(View.VISIBLE);
      initDots();
      roomsLoaded = true;
    }
  }


  public int parseModelResponse(byte[] paramArrayOfByte) {
    // This response is read with the version at offset 6 rather than 4, so seven bytes is the
    // minimum.
    if (paramArrayOfByte.length < 7) {
      return -1;
    }
    if ((paramArrayOfByte[0] != -85) || (paramArrayOfByte[1] != -51)) {
      String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(paramArrayOfByte[0]),
          Byte.valueOf(paramArrayOfByte[1]));
      return -1;
    }
    int i = 6;
    if (1 != paramArrayOfByte[6]) {
      String.format("message format version %d incorrect", Byte.valueOf(paramArrayOfByte[6]));
      return -2;
    }
    // Unlike the other parsers, the length bytes are read unsigned here.
    int k = packetLength(paramArrayOfByte,
        (ByteUtils.toUnsigned(paramArrayOfByte[2]) << 8) + ByteUtils.toUnsigned(paramArrayOfByte[3]));
    byte byteres = 1;
    byte byterescode = 1;
    // The walk starts at offset 6, the same byte checked as the version, so that byte is also read
    // as the first entry type.
    for (; i < k; i = LogUtils.sumCodedByte(paramArrayOfByte[(i + 1)], 2, i)) {
      switch (paramArrayOfByte[i]) {
        case 9:
          byteres = paramArrayOfByte[(i + 2)];
          break;
        case 10:
          byterescode = paramArrayOfByte[(i + 2)];
          break;
      }
    }
    if (byteres == 0) {
      String.format("Play success! modelID = %d", Byte.valueOf((byte) 0));
      return 0;
    }
    String.format("responseCode = %d, failedReason = %d", Byte.valueOf(byteres), Byte.valueOf(byterescode));
    return byterescode;
  }


  @Override
  public void onNothingSelected() {
  }


  // Limits a declared packet length so that every type, length and value byte lies inside the packet.
  private static int packetLength(byte[] packet, int declared) {
    // Caps the declared length at two bytes short of the buffer, because the parse loops read type
    // (i), length (i+1) and value (i+2). For example, declared 20 with a 16-byte packet gives 14,
    // so i+2 stays at most 15.
    return Math.min(declared, packet.length - 2);
  }


  // Big-endian encoding of an int into four bytes.
  public byte[] intToBytes(int paramInt) {
    byte[] result = new byte[4];
    for (int i = 3; i > -1; i--) {
      result[i] = new Integer(paramInt & 0xFF).byteValue();
      paramInt >>= 8;
    }
    return result;
  }


    public int parseUpgradeStatus(byte[] upgradePackage) {
        // The result is 0 unless a type 30 entry is found. A null or short buffer returns 0 and
        // leaves the other fields unchanged.
        progressMode = 0;
        // total length is carried in bytes 2-3; entries (type, length, value) start at offset 6
        if (upgradePackage == null || upgradePackage.length < 4) {
            return progressMode;
        }
        // Both length bytes are masked, as Java bytes are signed.
        int packageEnd = ((upgradePackage[2] & 0xFF) << 8) + (upgradePackage[3] & 0xFF);
        int packageValue;
        // Each entry is laid out as type, length and value, so the next offset is the length byte
        // plus 2 plus the current offset. For an entry at 6 with length 1, the next entry starts
        // at 9.
        for (int offsetIndex = 6; offsetIndex < packageEnd && offsetIndex + 2 < upgradePackage.length; offsetIndex = ViewHelper.sum(upgradePackage[offsetIndex + 1], 2, offsetIndex)) {
            packageValue = (int) upgradePackage[offsetIndex];
            switch (packageValue) {
                case 9:
                    upgradeResponseCode = upgradePackage[offsetIndex + 2];
                    // The built strings are thrown away. These calls only build text and change no
                    // state.
                    ViewHelper.builder("upgrade_responseCode == ").append(upgradeResponseCode).toString();
                    break;

                case 10:
                    upgradeFailedReason = upgradePackage[offsetIndex + 2];
                    ViewHelper.builder("upgrade_failedReason == ").append(upgradeFailedReason).toString();
                    break;

                case 30:
                    // Only the first status entry seen while upgradeFailedReason is -1 takes this
                    // branch. Any nonzero status is turned into 5, and upgradeFailedReason is then
                    // set to 1 so later status entries take the else branch.
                    if(-1 == upgradeFailedReason) {
                        progressMode = upgradePackage[offsetIndex + 2];
                        if(progressMode != 0)
                            progressMode = 5;
                        upgradeFailedReason = 1;
                    }else {
                        // On the else path the stored percentage is reset to -1 before the status
                        // is read. A status entry without a later percentage entry therefore
                        // leaves loginTimeout at -1.
                        loginTimeout = -1;
                        progressMode = upgradePackage[offsetIndex + 2];
                    }
                    ViewHelper.builder("upgrade_status == ").append(progressMode).toString();
                    break;
                case 31:
                    loginTimeout = upgradePackage[offsetIndex + 2];
                    ViewHelper.builder("percentage == ").append(loginTimeout).toString();
                    break;


            }
            // A zero or negative length byte would make the next offset land on or before the
            // current one and loop forever. This check stops the walk when the offset fails to
            // move forward.
            if (ViewHelper.sum(upgradePackage[offsetIndex + 1], 2, offsetIndex) <= offsetIndex) {
                break;
            }
        }
        ViewHelper.builder("upgrade status = ").append(progressMode).toString();
        return progressMode;
    }

    /**
     * The datagram goes to the loopback address on port 6037, so only a process on the same device
     * receives it. Sending runs on a new thread because network I/O on the main thread is not
     * allowed on Android.
     */
    public void sendWakeupPacket() {
        Thread sendThread = new Thread() {
            public void run() {
                DatagramSocket wakeupSocket = null;
                try {
                    wakeupSocket = new DatagramSocket();
                    byte[] wakeupBuffer = {
                            (byte) 0xAB,
                            (byte) 0xCD,
                            (byte) 0x00,
                            (byte) 0x06,
                            (byte) 0x01,
                            (byte) 0x56,
                            (byte) 0x01,
                            (byte) 0x01,
                            (byte) CameraManager.getInstance().getChannel(cameraInfo.camId),
                            (byte) 0xFE
                    };
                    try {
                        InetAddress wakeupAddr = InetAddress.getByName("127.0.0.1");
                        DatagramPacket por = new DatagramPacket(wakeupBuffer, wakeupBuffer.length, wakeupAddr, 6037);
                        wakeupSocket.send(por);
                        wakeupSocket.close();
                        // The socket is cleared after a successful close so the finally block does
                        // not close it a second time. On an exception, finally closes it instead.
                        wakeupSocket = null;
                    } catch (UnknownHostException uhe) {
                        String uh = "UnknownHostException, uhe = " + uhe.toString();
                    } catch (IOException ie) {
                        String ih = "IOException, ie = " + ie.toString();
                    }
                } catch (SocketException se) {
                    String sh = "SocketException = " + se.toString();
                } finally {
                    if (wakeupSocket != null) {
                        wakeupSocket.close();
                    }
                }
            }
        };
        sendThread.start();
    }


    /**
     * Views are appended to sensorContainer and controlContainer at the running offsets
     * sensorOffsetX and controlOffsetX. Calling this twice without resetting those fields places
     * the second set of views after the first.
     */
    public void buildDeviceViews() {

        roomInfoList = roomData.ZwaveRoomAllInfoDataArray;
        defaultRoom = roomInfoList.size();
        ViewHelper.builder("Set Room size = ").append(defaultRoom).toString();

        nodeList = deviceData.ZwaveAllInfoDataArray;
        nodeCount = nodeList.size();
        ViewHelper.builder("zData_get.cmd_count_sensor =").append(deviceData.cmd_count_sensor).toString();
        addPage(defaultRoom);

        final int controlXGap = 85;
        int HandleXGap = 85;

        typeface = FontLoader.loadTypeface(getAssets());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;


        // The loop runs up to deviceData.node_count while reading from nodeList. If node_count is
        // larger than the list size, get throws IndexOutOfBoundsException.
        for (int i = 0; i < deviceData.node_count; ++i) {

            ZWaveNode node = nodeList.get(i);

            boolean buttonOrSnone = node.alarm_switch;
            int IdCount = node.cmd_Status_list.size();
            int typeOfHandle = 0;
            for (int j = 0; j < IdCount; ++j) {

                Button handleButton = new Button(this);
                TextView handleText = new TextView(this);
                int control_offset_Y = 50;
                // An isControllble value of 0 or -1 marks a read-only sensor entry. Every other
                // value is laid out as a control button in controlContainer.
                if (0 == node.cmd_Status_list.get(j).isControllble || -1 == node.cmd_Status_list.get(j).isControllble) {//Sensor Button

                    LayoutParams layout_sensor = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layout_sensor.leftMargin = sensorOffsetX;
                    // The vertical constant is assigned to rightMargin here, so sensor views get
                    // no top offset. Control views below use it as topMargin instead.
                    layout_sensor.rightMargin = control_offset_Y;
                    handleText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    handleText.setTextColor(getResources().getColor(R.color.black));
                    handleText.setSingleLine();
                    handleText.setTypeface(typeface);
                    handleText.setLayoutParams(layout_sensor);
                    handleButton.setGravity(Gravity.CENTER);
                    int top_button = 25;
                    handleButton.setPadding(0, top_button, 0, 0);
                    // The button and its label share one LayoutParams object, so both sit at the
                    // same left margin and overlap. The label's top gravity keeps the text above
                    // the button's top padding.
                    handleButton.setLayoutParams(layout_sensor);
                    boolean isSensor = false;
                    // The branches are checked in order and only the first matching support flag
                    // picks the type. A command that supports several features is shown as the
                    // earliest one in this chain.
                    if (1 == node.cmd_Status_list.get(j).support_smoke) {
                        isSensor = true;
                        typeOfHandle = 100;
                    } else if (1 == node.cmd_Status_list.get(j).support_motion) {
                        isSensor = true;
                        typeOfHandle = 101;
                    } else if (1 == node.cmd_Status_list.get(j).support_window_door) {
                        isSensor = true;
                        typeOfHandle = 102;
                    } else if (1 == node.cmd_Status_list.get(j).support_luminance) {
                        isSensor = true;
                        typeOfHandle = 103;
                    } else if (1 == node.cmd_Status_list.get(j).support_temperature) {
                        isSensor = true;
                        typeOfHandle = 104;
                        handleButton.setOnClickListener(new CommandClickListener(node.cmd_Status_list.get(j), handleButton, node.node_id, (handleButton)));
                    } else if (1 == node.cmd_Status_list.get(j).support_humidity) {
                        isSensor = true;
                        typeOfHandle = 105;
                    } else if (1 == node.cmd_Status_list.get(j).support_co) {
                        isSensor = true;
                        typeOfHandle = 106;
                    } else if (1 == node.cmd_Status_list.get(j).support_co2) {
                        isSensor = true;
                        typeOfHandle = 107;
                    } else if (1 == node.cmd_Status_list.get(j).support_heat) {
                        isSensor = true;
                        typeOfHandle = 108;
                    } else if (1 == node.cmd_Status_list.get(j).support_water) {
                        isSensor = true;
                        typeOfHandle = 109;
                    } else if (1 == node.cmd_Status_list.get(j).support_freeze) {
                        isSensor = true;
                        typeOfHandle = 110;
                    } else if (1 == node.cmd_Status_list.get(j).support_tamper) {
                        isSensor = true;
                        typeOfHandle = 111;
                    } else if (1 == node.cmd_Status_list.get(j).support_aux) {
                        isSensor = true;
                        typeOfHandle = 112;
                    } else if (1 == node.cmd_Status_list.get(j).support_tilt) {
                        isSensor = true;
                        typeOfHandle = 113;
                    } else if (1 == node.cmd_Status_list.get(j).support_glass_break) {
                        isSensor = true;
                        typeOfHandle = 114;
                    } else if (1 == node.cmd_Status_list.get(j).support_battery) {
                        // battery entries are not shown as sensor buttons
                        typeOfHandle = 115;
                    } else if (1 == node.cmd_Status_list.get(j).support_power_meter) {
                        isSensor = true;
                        typeOfHandle = 116;
                    } else if (1 == node.cmd_Status_list.get(j).support_intrusion) {
                        isSensor = true;
                        typeOfHandle = 117;
                    } else if (1 == node.cmd_Status_list.get(j).suppor_wired_door_window_detector) {
                        isSensor = true;
                        typeOfHandle = 118;
                    } else if (1 == node.cmd_Status_list.get(j).support_panic) {
                        isSensor = true;
                        typeOfHandle = 119;
                    } else if (1 == node.cmd_Status_list.get(j).support_setpoint_thermostat) {
                        isSensor = true;
                        typeOfHandle = 120;
                    } else if (1 == node.cmd_Status_list.get(j).support_remote_control) {
                        isSensor = true;
                        typeOfHandle = 121;
                    } else if (1 <= node.cmd_Status_list.get(j).support_scene_control) {
                        isSensor = true;
                        typeOfHandle = 122;
                    } else if (1 == node.cmd_Status_list.get(j).support_garage) {
                        isSensor = true;
                        typeOfHandle = 123;
                    } else if (1 == node.cmd_Status_list.get(j).support_wall_controller) {
                        isSensor = true;
                        typeOfHandle = 124;
                    } else if (1 == node.cmd_Status_list.get(j).support_thermostat) {
                        isSensor = true;
                        selectedNode = node;
                        typeOfHandle = 125;
                    } else if (1 == node.cmd_Status_list.get(j).support_ch4) {
                        isSensor = true;
                        typeOfHandle = 126;
                    } else if (1 == node.cmd_Status_list.get(j).support_multichannal_switch) {
                        isSensor = true;
                        // Multichannel switches from listed manufacturers get 137 or 138 depending
                        // on isZonePanelManufacturer. All other manufacturers get 127. The same
                        // mapping is repeated in the control branch.
                        if (DeviceUtils.isPanelManufacturer(node.manufacturerId)) {
                            if (DeviceUtils.isZonePanelManufacturer(node.manufacturerId))
                                typeOfHandle = 137;
                            else
                                typeOfHandle = 138;
                        } else
                            typeOfHandle = 127;
                    } else if (1 == node.cmd_Status_list.get(j).support_multilevel_sensor) {
                        isSensor = true;
                        typeOfHandle = 128;
                    } else if (1 == node.cmd_Status_list.get(j).support_mold_detection) {
                        isSensor = true;
                        typeOfHandle = 133;
                    } else if (1 == node.cmd_Status_list.get(j).support_door_lock_security) {
                        isSensor = true;
                        typeOfHandle = 134;
                    } else if (1 == node.cmd_Status_list.get(j).support_tilt_detection) {
                        isSensor = true;
                        typeOfHandle = 135;
                    } else if (1 == node.cmd_Status_list.get(j).support_inactive_alarm) {
                        isSensor = true;
                        typeOfHandle = 136;
                    }
                    if (sensorContainer != null && isSensor) {

                        updateDeviceButton(typeOfHandle, node.cmd_Status_list.get(j).cmd_on_off_status, node.cmd_Status_list.get(j).live_str, node.cmd_Status_list.get(j).scale_str, handleButton, this.cameraInfo, node.cmd_Status_list.get(j));
                        // The key joins node id, command class, handle type and scale as text with
                        // no separators. For example, node 1 with class 23 and node 12 with class
                        // 3 give the same prefix "123". A later entry with an equal key replaces
                        // the earlier one in the maps.
                        String button_node_id = "" + node.node_id + node.cmd_Status_list.get(j).cmd_class + typeOfHandle + node.cmd_Status_list.get(j).scale_str;
                        // For command class 96 (0x60) with parameter byte 2 equal to 0x71 or 0x32,
                        // the channel number in parameter byte 0 is appended as 0-255 so each
                        // channel gets its own key. This reads parameters[2] and needs at least 3
                        // parameter bytes.
                        if ((96 == node.cmd_Status_list.get(j).cmd_class) && ((node.cmd_Status_list.get(j).parameters[2] == (byte) 0x71) || node.cmd_Status_list.get(j).parameters[2] == 0x32)) {
                            button_node_id += (((int) node.cmd_Status_list.get(j).parameters[0]) & 0xFF);
                        }
                        ViewHelper.concat("dev 4 key = ", button_node_id);
                        buttonMap.put(button_node_id, handleButton);
                        textViewsByKey.put(button_node_id, handleText);
                        if ((96 == node.cmd_Status_list.get(j).cmd_class) && ((node.cmd_Status_list.get(j).parameters[2] == (byte) 0x71) || node.cmd_Status_list.get(j).parameters[2] == 0x32)) {
                            // The null check boxes the byte into the map key, the same as
                            // Byte.valueOf below. A channel with no stored name is labelled
                            // "name#channel".
                            if (node.multi_channel_name.get(node.cmd_Status_list.get(j).parameters[0]) == null) {
                                ViewHelper.setTextWithNumber(new StringBuilder().append(node.node_name).append("#"),
                                        node.cmd_Status_list.get(j).parameters[0],
                                        "\n", handleText);
                            } else {
                                ViewHelper.setTextWithSuffix(new StringBuilder().append(node.node_name).append("#")
                                                .append(node.cmd_Status_list.get(j).parameters[0]).append("(")
                                                .append(node.multi_channel_name.get(Byte.valueOf(node.cmd_Status_list.get(j).parameters[0]))),
                                        ")\n", handleText);
                            }
                        } else
                            ViewHelper.setTextWithSuffix(new StringBuilder().append(node.node_name), "\n", handleText);
                        sensorContainer.addView(handleButton);
                        sensorContainer.addView(handleText);
                        // The step between views depends on screen size. Screens up to 600x1024
                        // step 85+130=215 px, screens larger than 1080x1920 in either orientation
                        // step 85+380=465 px, and all others step 85+265=350 px.
                        if (screenWidth <= 600 && screenHeight <= 1024)
                        {
                            sensorOffsetX = sensorOffsetX + HandleXGap + 130;
                        } else if ((screenWidth > 1080 && screenHeight > 1920) || (screenWidth > 1920 && screenHeight > 1080))
                        {
                            sensorOffsetX = sensorOffsetX + HandleXGap + 380;
                        } else {
                            sensorOffsetX = sensorOffsetX + HandleXGap + 265;
                        }
                    }

                } else {//Control Button

                    LayoutParams layout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layout.leftMargin = controlOffsetX;
                    layout.topMargin = control_offset_Y;
                    handleText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    handleText.setText(node.node_name + "\n");
                    handleText.setSingleLine();
                    handleText.setTextColor(getResources().getColor(R.color.black));
                    handleText.setTypeface(typeface);
                    handleText.setLayoutParams(layout);
                    handleButton.setGravity(Gravity.CENTER);
                    handleButton.setLayoutParams(layout);
                    if (1 == node.cmd_Status_list.get(j).support_curtain) {
                        typeOfHandle = 0;
                    } else if (1 == node.cmd_Status_list.get(j).support_garage) {
                        typeOfHandle = 123;
                    } else if (1 == node.cmd_Status_list.get(j).support_switch)
                    {
                        // A node-wide support_other_type of 1 overrides the per-command multilevel
                        // check, so such switches always get type 6.
                        if (1 == node.support_other_type)
                        {
                            typeOfHandle = 6;
                        } else if (1 == node.cmd_Status_list.get(j).support_multilevel_switch) {
                            // basic 0x03 sets the static basicSwitch. The flag is shared by every
                            // instance and is overwritten by whichever node is built last.
                            if (nodeList.get(i).basic == 0x03) {
                                basicSwitch = true;
                            } else {
                                basicSwitch = false;
                            }
                            typeOfHandle = 7;
                        } else {
                            if (node.cmd_Status_list.get(j).cmd_class == 37 && nodeList.get(i).generic == 64) {
                                int specific = nodeList.get(i).specific;
                            }
                            typeOfHandle = 1;
                        }
                    } else if (node.cmd_Status_list.get(j).support_multichannal_switch == 1) {
                        {
                            // audioReady is a static flag set to true when any channel is on or
                            // above level 0. Nothing here sets it back to false.
                            for (int k = 0; k < nodeList.size(); k++) {
                                if (nodeList.get(k).node_id == node.node_id && 0x60 == node.cmd_Status_list.get(j).cmd_class) {
                                    for (int m = 0; m < nodeList.get(k).multi_status.length; m++) {
                                        if (nodeList.get(k).multi_status[m] || nodeList.get(k).multi_level_status[m] > 0) {
                                            audioReady = true;
                                            break;
                                        }
                                    }
                                    // basicSwitch is true when the node has more multilevel
                                    // channels than binary ones, as given by the isMulti and
                                    // isMultiLevel counts.
                                    basicSwitch = nodeList.get(k).isMulti < nodeList.get(k).isMultiLevel;
                                    break;
                                }
                            }
                        }

                        if (DeviceUtils.isPanelManufacturer(node.manufacturerId)) {
                            if (DeviceUtils.isZonePanelManufacturer(node.manufacturerId))
                                typeOfHandle = 137;
                            else
                                typeOfHandle = 138;
                        } else
                            typeOfHandle = 127;
                    } else if (1 == node.cmd_Status_list.get(j).support_setpoint_thermostat) {
                        typeOfHandle = 120;
                    } else if (1 == node.cmd_Status_list.get(j).support_thermostat) {
                        selectedNode = node;
                        typeOfHandle = 125;
                    } else if (1 == node.cmd_Status_list.get(j).support_colorful_switch) {
                        // Visibility 8 is View.GONE. The colorful switch entry takes no space of
                        // its own.
                        handleButton.setVisibility(View.GONE);
                        handleText.setVisibility(View.GONE);
                        colorfulIndex = j;
                        // step back so the hidden entry does not take a slot
                        if ((screenWidth > 1080 && screenHeight > 1920) || (screenWidth > 1920 && screenHeight > 1080))
                        {
                            controlOffsetX = controlOffsetX - controlXGap - 380;
                        } else if (screenWidth <= 600 && screenHeight <= 1024)
                        {
                            controlOffsetX = controlOffsetX - controlXGap - 130;
                        } else {
                            controlOffsetX = controlOffsetX - controlXGap - 265;
                        }
                        layout.leftMargin = controlOffsetX;
                        handleText.setLayoutParams(layout);
                        typeOfHandle = 2;
                    } else if (1 == node.cmd_Status_list.get(j).support_alarm) {
                        typeOfHandle = 3;
                    } else if (1 == node.cmd_Status_list.get(j).support_colorful) {
                        int colorfulResource;
                        // colorfulOn is static and reflects only the most recently built colorful
                        // node. colorNodeIndex and colorCmdIndex remember where that node's
                        // command sits in nodeList.
                        if (1 == node.colorful_power_on_off_status) {
                            colorfulOn = true;
                            colorfulResource = R.drawable.zwave_colorful_on;
                        } else {
                            colorfulOn = false;
                            colorfulResource = R.drawable.zwave_colorful_off;
                        }
                        handleButton.setBackgroundResource(colorfulResource);
                        colorNodeIndex = i;
                        colorCmdIndex = j;
                        typeOfHandle = 4;
                    } else if (1 == node.cmd_Status_list.get(j).support_door_lock) {
                        typeOfHandle = 5;
                    } else if (1 == node.cmd_Status_list.get(j).support_thermostat) {
                        selectedNode = node;
                        typeOfHandle = 125;
                    }
                    // Multilevel entries that have their own panel are skipped entirely. They get
                    // no view, no key and no offset advance.
                    if (node.cmd_Status_list.get(j).support_multilevel_switch > 0 && hasCmdClass51(node)) {
                        continue;
                    } else {
                        Button multilevelButton = new Button(this);
                        multilevelButton.setGravity(Gravity.CENTER);
                        multilevelButton.setLayoutParams(layout);
                        multilevelButton.setBackgroundResource(R.drawable.zwave_contro_right_glow_live);
                        ImageView cameraView = new ImageView(this);
                        cameraView.setLayoutParams(layout);
                        cameraView.setBackgroundResource(R.drawable.zwave_colorful_off);

                        if (controlContainer != null) {
                            updateDeviceButton(typeOfHandle, node.cmd_Status_list.get(j).cmd_on_off_status, node.cmd_Status_list.get(j).live_str, node.cmd_Status_list.get(j).scale_str, handleButton, this.cameraInfo, node.cmd_Status_list.get(j));
                            controlContainer.addView(handleButton);

                            if (typeOfHandle == 4 && node.cmd_Status_list.get(j).cmd_on_off_status > 0) {
                                handleButton.setBackgroundResource(R.drawable.zwave_colorful_empty_live);
                                Resources res = getResources();
                                Drawable icon = res.getDrawable(R.drawable.zwave_colorful_on_mask);
                                // A multiply of 0xff000000 removes the mask's own color, and the
                                // add term paints it in the node's RGB. Using black for the add
                                // term when off gives a black mask.
                                LightingColorFilter filter = new LightingColorFilter(0xff000000,
                                        Color.rgb(node.is_Red, node.is_Green, node.is_Blue));
                                // mutate gives this view its own drawable state, so the color
                                // filter does not tint other users of the same resource.
                                icon.mutate();
                                icon.setColorFilter(filter);
                                cameraView.setImageDrawable(icon);
                            } else if (typeOfHandle == 4) {
                                handleButton.setBackgroundResource(R.drawable.zwave_colorful_empty_live);
                                Resources res = getResources();
                                Drawable icon = res.getDrawable(R.drawable.zwave_colorful_on_mask);
                                LightingColorFilter filter = new LightingColorFilter(0xff000000, 0xff000000);
                                icon.mutate();
                                icon.setColorFilter(filter);
                                cameraView.setImageDrawable(icon);
                            } else {
                                cameraView.setVisibility(View.GONE);
                            }

                            controlContainer.addView(cameraView);

                            controlContainer.addView(handleText);
                            // Control keys use a fixed "0" where sensor keys put the handle type,
                            // so lookups for controls must build the same form.
                            String button_node_id = "" + node.node_id + node.cmd_Status_list.get(j).cmd_class + "0" + node.cmd_Status_list.get(j).scale_str;
                            ViewHelper.concat("dev 5 key = ", button_node_id);
                            buttonMap.put(button_node_id, handleButton);
                            textViewsByKey.put(button_node_id, handleText);
                            controlButtonMap.put(button_node_id, multilevelButton);
                            iconMap.put(button_node_id, cameraView);
                        }
                        // The listener is attached even when controlContainer is null, and the
                        // offset still advances, so positions stay the same whether or not the
                        // container exists.
                        handleButton.setOnClickListener(new CommandClickListener(node.cmd_Status_list.get(j), handleButton, node.node_id, multilevelButton));

                        {
                            if (screenWidth <= 600 && screenHeight <= 1024)
                            {
                                controlOffsetX = controlOffsetX + controlXGap + 130;
                            } else if ((screenWidth > 1080 && screenHeight > 1920) || (screenWidth > 1920 && screenHeight > 1080))
                            {
                                controlOffsetX = controlOffsetX + controlXGap + 380;
                            } else {
                                controlOffsetX = controlOffsetX + controlXGap + 265;
                            }
                        }
                    }
                }//else   one node end
            }//Id_status_cnt

        }//node_cnt

    }


    /**
     * Copies the four temperature series from temperatureData into boxed arrays for the chart.
     * day_v_null sizes both day series and mom_v_null sizes both month series, so each source
     * array must hold at least that many entries or the loops throw
     * ArrayIndexOutOfBoundsException. A count of zero gives empty arrays.
     */
    public void initTemperatureValues() {

        int day_v_null = temperatureData.day_v_null;
        int mon_v_null = temperatureData.mom_v_null;

        int i = 0;
        celsiusDayValues = new Double[day_v_null];

        for (i = 0; i < day_v_null; i++) {
            celsiusDayValues[i] = new Double(Double.valueOf(temperatureData.c_temp_day_value_array[i]));

        }
        celsiusMonthValues = new Double[mon_v_null];
        for (i = 0; i < mon_v_null; i++) {
            celsiusMonthValues[i] = new Double(Double.valueOf(temperatureData.c_temp_value_array[i]));
        }
        fahrenheitDayValues = new Double[day_v_null];
        for (i = 0; i < day_v_null; i++) {
            fahrenheitDayValues[i] = new Double(Double.valueOf(temperatureData.f_temp_day_value_array[i]));
        }

        fahrenheitMonthValues = new Double[mon_v_null];
        for (i = 0; i < mon_v_null; i++) {
            fahrenheitMonthValues[i] = new Double(Double.valueOf(temperatureData.f_temp_value_array[i]));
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

            int day_v_null = temperatureData.day_v_null;

            // A full 24-hour day is labelled with 7 entries 4 hours apart. In that case the
            // existing timeLabels array is reused, so it must already hold at least 7 entries. Any
            // other count gets a fresh array with one label per hour.
            if (day_v_null == 24) {
                day_v_null = 7;
            } else {
                timeLabels = new String[temperatureData.day_v_null];
            }
            nowTimeHour = Integer.valueOf(temperatureData.now_time_v).intValue();

            celsiusDayLabels = new String[6];

            // Each axis is padded by 5 degrees on both sides. Step is the padded span divided by 5
            // with integer division. For example, low 18 and high 26 give 13 to 31, and step 18/5
            // = 3.
            celsiusDayLow = (Integer.valueOf(temperatureData.c_day_low_temp).intValue() - 5);
            celsiusDayHigh = (Integer.valueOf(temperatureData.c_day_high_temp).intValue() + 5);
            celsiusDayStep = (celsiusDayHigh - celsiusDayLow) / 5;
            celsiusDayCurrent = celsiusDayLow;


            celsiusMonthLow = (Integer.valueOf(temperatureData.c_month_low_temp).intValue() - 5);
            celsiusMonthHigh = (Integer.valueOf(temperatureData.c_month_high_temp).intValue() + 5);
            celsiusMonthStep = (celsiusMonthHigh - celsiusMonthLow) / 5;
            celsiusMonthCurrent = celsiusMonthLow;


            fahrenheitDayLow = (Integer.valueOf(temperatureData.f_day_low_temp).intValue() - 5);
            fahrenheitDayHigh = (Integer.valueOf(temperatureData.f_day_high_temp).intValue() + 5);
            fahrenheitDayStep = (fahrenheitDayHigh - fahrenheitDayLow) / 5;
            fahrenheitDayCurrent = fahrenheitDayLow;


            fahrenheitMonthLow = (Integer.valueOf(temperatureData.f_month_low_temp).intValue() - 5);
            fahrenheitMonthHigh = (Integer.valueOf(temperatureData.f_month_high_temp).intValue() + 5);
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
            micButton.setClickable(false);
            micButtonLandscape.setClickable(false);
            Handler myHandler = new Handler();
            myHandler.postDelayed(new Runnable() {
                public void run() {
                    micButton.setClickable(true);
                    micButtonLandscape.setClickable(true);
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

                ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_mic_enable, micButton);
                audioState = streamMode;

                Toast.makeText(LiveVideoActivityForRoomCamera.this, getString(R.string.lvideo_check_audio), Toast.LENGTH_SHORT).show();
                streamMode = 0;
            }
            // If microphone is active
            else {
                portraitVolumeLayout.setVisibility(View.INVISIBLE);
                doorLayout.setVisibility(View.INVISIBLE);
                ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_mic_disable, micButton);
                audioState = streamMode;
                // The speaker volume is stored as seekValue times 10, the same scale the volume
                // seek bars use.
                cameraInfo.speaker_volume = (int) (seekValue * 10);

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
            CloseStreamTask closeStreamTask = new CloseStreamTask();
            String[] params = {cameraInfo.camId};

            closeStreamTask.execute(params);
        }
    }


    /**
     * Enables the alert beep
     */
    public final void triggerAlarm() {
        ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_alarm_on, alarmButton);

        alarmButtonLandscape.setImageDrawable(getResources().getDrawable(R.drawable.icon_alarm_on));


        ProbePacketTask probePacketTask = new ProbePacketTask();
        String[] params = {cameraInfo.camId};

        probePacketTask.execute(params);

        // Reset the alarm icons after a delay
        Handler myHandler = new Handler();
        // Both alarm icons return to the off image 3.5 seconds after the probe is sent, whatever
        // the task's result.
        myHandler.postDelayed(new Runnable() {
            public void run() {
                ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_alarm_off, alarmButton);
                ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_alarm_off, alarmButtonLandscape);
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
            recordButton.setEnabled(false);

            recordButtonLandscape.setEnabled(false);

            recordToggleHandler = new Handler();
            recordToggleHandler.postDelayed(new Runnable() {
                public void run() {
                    recordButtonsLocked = false;

                    recordButton.setEnabled(true);

                    recordButtonLandscape.setEnabled(true);


                    disconnectButton.setPressed(false);

                    disconnectButtonLandscape.setPressed(false);
                }
            }, 5000);

            // Set image
            ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_recording_selected, recordButton);
            ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.icon_recording_selected, recordButtonLandscape);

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
            recordButton.setEnabled(false);
            recordButtonLandscape.setEnabled(false);
            recordToggleHandler = new Handler();
            recordToggleHandler.postDelayed(new Runnable() {
                public void run() {
                    recordButtonsLocked = false;

                    recordButton.setEnabled(true);

                    recordButtonLandscape.setEnabled(true);


                    disconnectButton.setPressed(false);

                    disconnectButtonLandscape.setPressed(false);
                }
            }, 5000);

            // Reset image
            ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.ic_recording, recordButton);
            ViewHelper.setRoomCameraImage(LiveVideoActivityForRoomCamera.this, R.drawable.ic_recording, recordButtonLandscape);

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
        ConfigFetchTask configFetchTask = new ConfigFetchTask();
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

        final String fileName = ViewHelper.appendThreeStrings(new StringBuilder(), recordingPath, date, ".png");


        // Save the current frame to the file
        player.takeSnapshot(fileName);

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

        disconnectButton.setOnClickListener(v -> onBackPressed());


        disconnectButtonLandscape.setOnClickListener(v -> {
            onBackPressed();
        });

        snapshotButton.setOnClickListener(v -> {

            takeSnapshot();

        });

        snapshotButtonLandscape.setOnClickListener(v -> {

            takeSnapshot();

        });


        closeTool.setOnClickListener(v -> {

            showRoomControls();

        });

        recordButton.setOnClickListener(v -> {

            toggleRecording();

        });

        recordButtonLandscape.setOnClickListener(v -> {
            toggleRecording();


        });


        micButton.setOnClickListener(v -> {

            toggleAudio();


        });
        micButtonLandscape.setOnClickListener(v -> {

            toggleAudio();


        });

        alarmButton.setOnClickListener(v -> {

            triggerAlarm();


        });
        alarmButtonLandscape.setOnClickListener(v -> {

            triggerAlarm();

        });

        // Manage zoom in and zoom out
        this.zoomInOutLandscape.setOnClickListener(v -> {
            // The stored zoomed flag and the argument passed to setZoomPanelVisible are always opposite.
            if (zoomed == true) {
                zoomInOutLandscape.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoom_in));
                zoomed = false;
                setZoomPanelVisible(true);

            } else {
                zoomInOutLandscape.setBackgroundDrawable(getResources().getDrawable(R.drawable.zoom_out));
                zoomed = true;
                setZoomPanelVisible(false);

            }

        });

        this.temperatureButton.setOnClickListener(v -> {
            this.viewPager.setScrollble(false);

            // While a temperature fetch is pending, the loading dialog is dismissed and the values
            // are requested again. Otherwise the chart is redrawn from the data already held.
            if (fetchingTemperature == true) {
                try {

                    // Hide the loading dialog
                    if (null != loadingDialog && loadingDialog.isShowing())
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
                new TemperatureRecordTask().execute(cameraInfo.camId);

            } else {
                // Refresh chart
                this.temperatureChart.removeAllViews();

                this.chartTitle.setText("");
                int temRange;
                // The chart range constant depends only on whether the day or the month view is
                // selected.
                if (isDayView) {
                    temRange = 663;
                } else {
                    temRange = 431;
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
        CameraManager.getInstance().updateCamera(new CameraCommand(cameraInfo.camId, CameraManager.PlayState.PAUSE));

        // Reset the activity active state
        LiveVideoActivityZ.cameraStates[cameraIndex2] = 2;

        // Stop two-way audio if it is active
        if (0 == streamMode) {
            audioState = 0;

            CloseStreamTask closeStreamTask = new CloseStreamTask();

            closeStreamTask.execute(cameraInfo.camId);
        }

        // Stop a running recording
        if (1 == cameraIndex3) {
            cameraIndex3 = 0;

            File file = getFileStreamPath(cameraInfo.camId);

            streamFilePath = file.toString();


            ConfigFetchTask configFetchTask = new ConfigFetchTask();
            String[] params = {cameraInfo.camId};

            configFetchTask.execute(params);

            this.closing = true;
        }

        // If remember account disabled
        final CameraData camera = this.cameraInfo2;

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

                    disconnectButton.setEnabled(false);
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
        player.scaleToFit(true);

        // Let super do processing
        super.onConfigurationChanged(newConfig);

        setZoomPanelVisible(false);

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

            // The volume bars use the seekValue times 10 scale. A panel is shown only when
            // audioState is 1. When audioState is not 1 and audio is playing, the volume layouts
            // keep their current visibility.
            if (1 == audioState) {
                this.landscapeVolumeSeekBar.setProgress((int) (seekValue * 10));
                this.doorLayout.setVisibility(View.VISIBLE);
                this.portraitVolumeLayout.setVisibility(View.INVISIBLE);

            } else {
                if (!audioPlaying) {

                    this.landscapeVolumeSeekBar.setProgress((int) (seekValue * 10));
                    this.doorLayout.setVisibility(View.INVISIBLE);
                    this.portraitVolumeLayout.setVisibility(View.INVISIBLE);
                }
            }
            buttonBar = this.buttonLayout;

        } else {

            if (1 == audioState) {
                this.volumeSeekBar.setProgress((int) (seekValue * 10));
                this.portraitVolumeLayout.setVisibility(View.VISIBLE);
                this.doorLayout.setVisibility(View.GONE);

            }
            else {
                if (!audioPlaying) {
                    this.volumeSeekBar.setProgress((int) (seekValue * 10));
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


    @Override
    public void onDestroy()
    {
    	unregisterListener();
    	closing2 = true;
    	
    	if(networkReceiver!=null)unregisterReceiver(networkReceiver);
		if(backHandler!=null)backHandler.removeCallbacksAndMessages(null);
		
		// The result code is always 0. setResult must come before super.onDestroy so the caller
		// gets the bundled cameraInfo2.
		this.resultCode=0;  
		if(0==audioActive)
		{
		  audioState = 0;  
	      new CloseStreamTask().execute(this.cameraInfo.camId);  
		}
		if(1==this.cameraIndex3)
		{
			this.cameraIndex3=0;
		    File sf = this.getFileStreamPath(this.cameraInfo.camId);
		    this.streamFilePath = sf.toString(); 
		    new ConfigFetchTask().execute(this.cameraInfo.camId);
		}
		// Stored credentials are cleared unless save_admin is exactly 1, so the returned object
		// carries them only in that case.
		int estupid = this.cameraInfo2.save_admin;
		if(1!=estupid)
		{
		  this.cameraInfo2.save_account="";
		  this.cameraInfo2.save_password="";
		}
	    stopRecording();
		this.isActive2=false;
		this.result_bundle = new  Bundle();
  	    this.result_intent = new Intent();
  	    this.result_bundle.putSerializable("zwave_control_Camera", this.cameraInfo2);         
  	    this.result_intent.putExtras(this.result_bundle); 	
  	    
        // Polling is started at most once per set flag, and the flag is cleared afterwards.
        if (LiveVideoActivityForRoomCamera.pollingActive) {
            this.startPolling();
        }
        LiveVideoActivityForRoomCamera.pollingActive = false;

	    try {
	        // The track is flushed and stopped before release. It is a static field, so it is set
	        // to null for any later instance.
	        if (LiveVideoActivityForRoomCamera.audioTrack != null) {
	            LiveVideoActivityForRoomCamera.audioTrack.flush();
	            LiveVideoActivityForRoomCamera.audioTrack.stop();
	            LiveVideoActivityForRoomCamera.audioTrack.release();
	            LiveVideoActivityForRoomCamera.audioTrack = null;
	        }
	        if (this.udpSocket != null && !this.udpSocket.isClosed()) {
	            this.udpSocket.close();
	        }
	    }
	    catch (IllegalStateException ex) {
	        ex.printStackTrace();
	    }
	    catch (Exception ex2) {
	        ex2.printStackTrace();
	    }
	    // The socket is set to null even when close threw.
	    this.udpSocket = null;
	    
	    if (this.openState != null && this.openState.equals("open"));
	    if (this.handler != null) {
	        this.handler.removeCallbacksAndMessages(null);
	    }

	    
	    this.setResult(this.resultCode, this.result_intent);
	    super.onDestroy();
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
	        // Any page past 0 switches straight to the room controls. On page 0 the pager is set
	        // to the page it is already on.
	        this.selectPage(position);
	        this.currentPage = position;
	        if (this.currentPage > 0) {
	            this.showRoomControls();
	            return;
	        }
	        this.viewPager.setCurrentItem(this.currentPage);
    }


     
    @Override
    public void onPause() 
    {
    	if(this.disconnectButton.isClickable())
    	{
    	}
    	else
    	{
    		if(this.disconnectButtonLandscape.isClickable())
    		{
    		}
    	}
	    // Unless exitOnPause is set, leaving the screen runs the back-press path.
	    if(!this.exitOnPause)
	    {
	    	this.onBackPressed();
	    }
	    super.onPause();
    }


    @Override
    public void onResume() 
    {	
	    if (this.uiHandler != null) {
	        this.uiHandler.removeCallbacks(this.statusUpdater);
	        // Removing the callback first keeps repeated resumes from queuing more than one
	        // pending statusUpdater.
	        this.uiHandler.postDelayed(this.statusUpdater, 1000L);
	    }
	    // The title bar is taken as 70 dp. At density 2.0 that is 140 px, which is the bound used
	    // to ignore drags in onTouchEvent.
	    this.titleBarHeight = (int) (this.getResources().getDisplayMetrics().density * 70.0f);
	    super.onResume();
    }


    // one finger pans the rendered image, two fingers zoom it
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DataPoint wrapped = DataPoint.wrap(event);
        // Action codes: 0 down, 1 up, 2 move, 3 cancel, 5 second pointer down, 6 pointer up.
        switch (wrapped.getAction() & 0xff) {
            case MotionEvent.ACTION_DOWN: {
                this.touchDownTime = System.currentTimeMillis();
                this.startX = wrapped.getX();
                this.startY = wrapped.getY();
                float downPosX = this.downX = this.startX;
                this.downY = this.startY;
                this.touchMode = 1;
                String.format("ACTION_DOWN-- e1 = (%f, %f), onFling()", Float.valueOf(downPosX), Float.valueOf(this.startY));
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Orientation 2 is landscape. Only there does a tap hide or show the header and
                // the control panel.
                if (2 == this.getResources().getConfiguration().orientation) {
                    this.upX = wrapped.getX();
                    this.upY = wrapped.getY();
                    System.currentTimeMillis();
                    // a short tap toggles the overlay bars
                    if (40.0f > Math.abs(this.downX - this.upX) && 40.0f > Math.abs(this.downY - this.upY)) {
                        // Visibility 4 is INVISIBLE, 8 is GONE and 0 is VISIBLE. If the panel is
                        // hidden either way, the tap shows both bars.
                        if (4 != this.controlPanel.getVisibility() && 8 != this.controlPanel.getVisibility()) {
                            this.headerLayout.setVisibility(View.INVISIBLE);
                            this.controlPanel.setVisibility(View.INVISIBLE);
                        } else {
                            this.headerLayout.setVisibility(View.VISIBLE);
                            this.controlPanel.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Once a pinch has returned to zoom level 0, the next gesture goes back to the
                // GestureDetector.
                if (true == this.touchConsumed && this.zoomLevel <= 0) {
                    this.touchConsumed = false;
                }
                this.touchMode = 0;
                String.format("ACTION_UP-- e1 = (%f, %f); e2 = (%f, %f), onFling()", Float.valueOf(this.startX),
                        Float.valueOf(this.startY), Float.valueOf(this.moveX), Float.valueOf(this.moveY));
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float distance = 0.0f;
                try {
                    distance = this.pointerDistance(wrapped);
                } catch (ClassCastException e) {
                }
                // Panning needs one finger and an earlier zoom, because touchConsumed is set only
                // by a pinch.
                if (1 == this.touchMode && true == this.touchConsumed) {
                    LogUtils.newBuilderFrom("titleBarHeight = ").append(this.titleBarHeight).toString();
                    float touchY = this.startY;
                    // A drag that starts in the title bar, or outside the horizontal span of the
                    // rendered video, is not handled.
                    if (touchY < this.titleBarHeight) {
                        String.format("e1_y %f < titleBarHeight %d, ignore!", Float.valueOf(touchY), Integer.valueOf(this.titleBarHeight));
                        return false;
                    }
                    float touchX = this.startX;
                    float shift = this.xShift;
                    if (touchX < shift) {
                        String.format("e1_x %f < x_shift %f, ignore", Float.valueOf(touchX), Float.valueOf(this.xShift));
                        return false;
                    }
                    if (touchX > this.renderedWidth + shift) {
                        String.format("e1_x %f > x_shift %f + rendered_width %f, ignore", Float.valueOf(touchX),
                                Float.valueOf(this.xShift), Float.valueOf(this.renderedWidth));
                        return false;
                    }
                    this.moveX = wrapped.getX();
                    this.moveY = wrapped.getY();
                    this.deltaX = this.moveX - this.startX;
                    this.deltaY = this.moveY - this.startY;
                    this.absDeltaX = Math.abs(this.deltaX);
                    this.absDeltaY = Math.abs(this.deltaY);
                    // Moves smaller than closeMinX and closeMinY are dropped without moving the
                    // start point, so small moves add up until they cross the threshold.
                    if (this.absDeltaX < this.closeMinX && this.absDeltaY < this.closeMinY) {
                        return false;
                    }
                    this.moveDirection = 5;
                    this.moveFlag = 1;
                    float horizontal = this.absDeltaX;
                    float vertical = this.absDeltaY;
                    // Only the dominant axis is moved. The step is divided by the current scale so
                    // the image follows the finger: 60 px at level 2 (scale 2.0) gives a step of
                    // 30.
                    if (horizontal >= vertical) {
                        float step = horizontal / ZOOM_SCALES[this.zoomLevel];
                        if (0.0f < this.deltaX) {
                            this.moveDirection = 8;
                            step = -step;
                        } else {
                            this.moveDirection = 9;
                        }
                        NativeGSSc.native_gl_move(step, 0.0f);
                    } else {
                        float step = vertical / ZOOM_SCALES[this.zoomLevel];
                        if (0.0f < this.deltaY) {
                            this.moveDirection = 6;
                            NativeGSSc.native_gl_move(0.0f, -step);
                        } else {
                            this.moveDirection = 7;
                            NativeGSSc.native_gl_move(0.0f, step);
                        }
                    }
                    // Resetting the start point makes each move relative to the last handled
                    // event, not to the first touch.
                    this.startX = this.moveX;
                    this.startY = this.moveY;
                } else if (2 == this.touchMode) {
                    float lastDistance = this.startDistance;
                    if (distance >= lastDistance) {
                        // When zoomMode is 1, a pinch sends a zoom command to the camera instead
                        // of scaling locally. The command is sent on every move event, with no 30
                        // px threshold.
                        if (1 != this.zoomMode) {
                            // The fingers must spread more than 30 px beyond the last step point
                            // to change one level. startDistance then moves to the new spacing, so
                            // each further 30 px gives another level.
                            if (30.0f < distance - lastDistance) {
                                this.zoomLevel++;
                                this.zoomingIn = true;
                                this.skipScale = false;
                                // zoomLevel is clamped to 0..8, the index range of the nine
                                // ZOOM_SCALES entries.
                                if (this.zoomLevel > 8) {
                                    this.zoomLevel = 8;
                                }
                                this.touchConsumed = true;
                                this.startDistance = distance;
                            }
                        } else {
                            this.zoomDirection = 1;
                            this.sendZwaveCommand(this.zoomDirection);
                        }
                    } else if (1 != this.zoomMode) {
                        if (30.0f < lastDistance - distance) {
                            this.zoomLevel--;
                            this.skipScale = false;
                            // The first pinch-in step right after zooming in lowers the level
                            // without calling native scale. The rendered scale then stays one
                            // level above zoomLevel until the next scale call.
                            if (true == this.zoomingIn) {
                                this.skipScale = true;
                            }
                            this.zoomingIn = false;
                            if (this.zoomLevel < 0) {
                                this.zoomLevel = 0;
                            }
                            this.startDistance = distance;
                        }
                    } else {
                        this.zoomDirection = 0;
                        this.sendZwaveCommand(this.zoomDirection);
                    }
                    if (!this.skipScale) {
                        NativeGSSc.native_gl_scale(ZOOM_SCALES[this.zoomLevel]);
                    }
                } else {
                    this.moveX = wrapped.getX();
                    this.moveY = wrapped.getY();
                }
                String.format("ACTION_MOVE-- e1 = (%f, %f); e2 = (%f, %f), onFling()", Float.valueOf(this.startX),
                        Float.valueOf(this.startY), Float.valueOf(this.moveX), Float.valueOf(this.moveY));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                String.format("ACTION_CANCEL-- e1 = (%f, %f), onFling()", Float.valueOf(this.startX), Float.valueOf(this.startY));
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                try {
                    this.startDistance = this.pointerDistance(wrapped);
                } catch (ClassCastException e) {
                }
                // A second finger closer than 10 px, or a failed spacing read that leaves 0, does
                // not start a pinch.
                if (this.startDistance > 10.0f) {
                    this.touchMode = 2;
                    this.touchConsumed = true;
                }
                String.format("ACTION_POINTER_DOWN-- e1 = (%f, %f), onFling()", Float.valueOf(this.startX),
                        Float.valueOf(this.startY));
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                this.touchMode = 0;
                String.format("ACTION_POINTER_UP-- e1 = (%f, %f), onFling()", Float.valueOf(this.startX), Float.valueOf(this.startY));
                break;
            }
            default:
                break;
        }
        // While a pinch or zoomed pan owns the gesture, the GestureDetector never sees these
        // events.
        if (!this.touchConsumed) {
            if (this.gestureDetector.onTouchEvent(event)) {
                return true;
            }
            return false;
        }
        return true;
    }

    
    public void initDots() {
        // There is one dot per page, and pageViews must not be empty or the selection of dot 0
        // fails. Child index i assumes dotLayout held no views before this call.
        this.dotIndicators = new ImageView[this.pageViews.size()];
        int i = 0;
        while (i < this.dotIndicators.length) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.dot);
            imageView.setLayoutParams(lp);
            this.dotLayout.addView(imageView);
            this.dotIndicators[i] = (ImageView) this.dotLayout.getChildAt(i);
            this.dotIndicators[i].setSelected(false);
            this.dotIndicators[i].setOnClickListener(this);
            // The tag holds the page index for the click handler.
            this.dotIndicators[i].setTag(Integer.valueOf(i));
            ++i;
        }
        this.currentPage = 0;
        this.dotIndicators[this.currentPage].setSelected(true);
    }


   
    // Offers the firmware upgrade (dialog 3) when the listed firmware is newer than the camera's,
    // otherwise the config upgrade (dialog 4) when the listed config version is newer.
    public void offerUpgrade() {
        if (firmwareVersion < latestFirmwareVersion) {
            showDialog(3);
        } else if (configVersion < upgradeThreshold) {
            showDialog(4);
        }
    }


    public final void startPolling()
    {
    	new FirmwareFetchTask().execute(new String[0]);
    }

    
    public void captureLocalImage() {
        // Both capture controls are disabled for 500 ms so that repeated taps cannot start
        // overlapping captures.
        this.snapshotButton.setClickable(false);
        this.snapshotButtonLandscape.setClickable(false);
        new Handler().postDelayed((Runnable) new Runnable(){

            @Override
            public void run() {
                LiveVideoActivityForRoomCamera.this.snapshotButton.setClickable(true);
                LiveVideoActivityForRoomCamera.this.snapshotButtonLandscape.setClickable(true);
            }
        }, 500);
        String localImagePath = LogUtils.appendTwoStringsBuild(new StringBuilder(), this.cameraInfo.path, "/loacl_image.png");
        this.player.savePngSnapshot(localImagePath);
    }


    public void updateCamIcon() {
        // The icon is captured only when updateIcon is 1 and the activity is still active.
        if (1 == this.cameraInfo.updateIcon) {
            if (this.isActive2) {
                String iconPath2 = LogUtils.appendTwoStringsBuild(new StringBuilder(), this.cameraInfo.path, "/camIcon.jpg");
                if (this.player != null) {
                    this.player.saveJpegSnapshot(iconPath2);
                }
            }
        }
    }

    
    public void showRoomControls() 
    {
	    this.viewPager.setClickable(false);
	    this.viewPager.setFocusable(false);
	    
	    Button back = new Button(this);
	    Button back2 = new Button(this);
	    Button back3 = new Button(this);
	    
	    back.setBackgroundResource(R.drawable.button_room_back);
	    back2.setBackgroundResource(R.drawable.button_room_back);
	    back3.setBackgroundResource(R.drawable.button_room_back);

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
	    params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	    params1.addRule(RelativeLayout.ALIGN_TOP);
	    back.setLayoutParams(params1);
	    back2.setLayoutParams(params1);
	    back3.setLayoutParams(params1);
	    params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    
	    Button tool = new Button(this);
	    Button tool2 = new Button(this);
	    Button tool3 = new Button(this);
	   
	    tool.setBackgroundResource(R.drawable.button_room_tool);
	    tool2.setBackgroundResource(R.drawable.button_room_tool);
	    tool3.setBackgroundResource(R.drawable.button_room_tool);
	  
	    params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    params1.addRule(RelativeLayout.ALIGN_TOP);
	    tool.setLayoutParams(params1);
	    tool2.setLayoutParams(params1);  
	    tool3.setLayoutParams(params1);  
	   
	    // The pager is locked on page 1 while the room controls are shown. Only tool is given a
	    // listener that returns to page 0.
	    this.viewPager.setCurrentItem(1);
	    this.viewPager.setScrollble(false);
	    this.dotLayout.setVisibility(View.INVISIBLE);
	    this.titleText3.setText((CharSequence) this.roomName);
	    // The layouts are filled at most once, the first time the controls are shown after
	    // layoutPending is set.
	    if (this.layoutPending) {
	        this.populateLayouts(this.titleLayout, this.subtitleLayout);
	        this.layoutPending = false;
	    }
	    this.layoutArray[1].setVisibility(View.GONE);
	    this.leftPanel.setVisibility(View.VISIBLE);
	    this.bottomPanel.setVisibility(View.VISIBLE);
	    back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
            	LiveVideoActivityForRoomCamera.this.closeAndFinish();
            }
        });
        tool.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) 
            {
                LiveVideoActivityForRoomCamera.this.viewPager.setCurrentItem(0);
                LiveVideoActivityForRoomCamera.this.layoutArray[1].setVisibility(View.VISIBLE);
                LiveVideoActivityForRoomCamera.this.leftPanel.setVisibility(View.GONE);
                LiveVideoActivityForRoomCamera.this.bottomPanel.setVisibility(View.GONE);
                LiveVideoActivityForRoomCamera.this.dotLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Each call adds new back and tool buttons to leftPanel, in addition to any left from
        // earlier calls.
        this.buttonList.add(back);
        this.leftPanel.addView((View)back);
        this.leftPanel.addView((View)tool);
    }

      
    public final void startAudioRecording() {
        try {
            // The arguments give 8000 Hz 16-bit PCM, which matches the 1600-byte reads in
            // streamAudioToLocal. Any failure here is swallowed, so audioPlaying stays false and
            // no thread starts.
            LiveVideoActivityForRoomCamera.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, this.audioBufferSize);
            LiveVideoActivityForRoomCamera.audioRecord.startRecording();     
            LiveVideoActivityForRoomCamera.audioPlaying = true;
            LiveVideoActivityForRoomCamera.audioRecordThread = new Thread((Runnable) new Runnable(){

                @Override
                public void run() {
        			LiveVideoActivityForRoomCamera.this.streamAudioToLocal();	
                }
            }, "AudioRecorder Thread");
            LiveVideoActivityForRoomCamera.audioRecordThread.start();
        }
        catch (Exception ex) {
        }
    }

     
    public final void refreshCamera() 
    {
        // The status is reset and the camera is returned to NORMAL mode before unsubscribing. FPS
        // updates stop here but restart in onResume.
        LiveVideoActivityZ.cameraStates[this.cameraIndex] = 0;
        CameraManager.getInstance().updateCamera(new CameraCommand(this.cameraInfo.camId, CameraManager.PlayState.NORMAL));
        if (this.uiHandler != null) 
        {
            this.uiHandler.removeCallbacks(this.statusUpdater);
        }
        new CameraUnsubscriber().execute(new CameraData[] {this.cameraInfo});
    }

    
    public void updateRoomInfo() {
        if (!this.roomsLoaded) {
            return;
        }
        int roomCount = this.roomInfoList.size();
        int i = 1;
     
        // Rooms are numbered from 1. The default room reads entry 0 of roomInfoList, and every
        // other room reads its own index, so the list needs roomCount + 1 entries.
        while (i <= roomCount) {
            View view1 = null;
			int n2 = i == this.defaultRoom ? 0 : i;
            RoomData room = this.roomInfoList.get(n2);
            // Rooms 1 to 4 are on page 1, rooms 5 to 8 on page 2 and rooms 9 and up on page 3. If
            // that page does not exist, the method stops and later rooms are left as they were.
            if (i != 0 && 4 >= i && this.pageViews.size() >= 2) {
                view1 = this.pageViews.get(1);
            } else if (4 < i && i <= 8 && this.pageViews.size() >= 3) {
                view1 = this.pageViews.get(2);
            } else if (8 < i && this.pageViews.size() >= 4) {
                view1 = this.pageViews.get(3);
            }
            String value = this.formatSensorSummary(room);
            // The info string is read as value,unit pairs: temperature at 0 and 1, humidity at 2
            // and 3, luminance at 4 and 5. Any field containing "-1" is shown as empty.
            String[] arrRoomInfo = value.split(",");
            if (view1 == null) {
                return;
            }
            String luminance = "";
            String temperature;
            String tempUnit;
            if (arrRoomInfo[0].contains("-1")) {
                temperature = "";
                tempUnit = "";
            } else {
                temperature = arrRoomInfo[0];
                tempUnit = arrRoomInfo[1];
            }
            String humidity;
            if (arrRoomInfo[2].contains("-1")) {
                humidity = "";
            } else {
                humidity = arrRoomInfo[2];
                String humidityUnit = arrRoomInfo[3];
            }
            if (!arrRoomInfo[4].contains("-1")) {
                luminance = arrRoomInfo[4];
                String luminanceUnit = arrRoomInfo[5];
            }
            this.typeface = DeviceUtils.loadTypeface(this.getAssets());
            // The view arrays and id arrays are indexed by room number, so each one needs at least
            // roomCount + 1 slots.
            this.tempViews[i] = (TextView) view1.findViewById(this.roomTemperatureTextIds[i]);
            if (this.tempViews[i] != null) {
                // The converted temperature is cut to an int by the cast, not rounded. An empty
                // temperature would fail to parse here.
                if (tempUnit.equals("\u00b0F") && 1 == this.cameraInfo.temperature_scale_is_Celsius) {
                    double fahrenheit = Double.parseDouble(temperature);
                    temperature = new Integer((int) LogUtils.proportionalDouble(fahrenheit, 32.0, 5.0, 9.0)).toString();
                    tempUnit = "\u00b0C";
                }
                // This branch changes the number only. tempUnit is not updated, and the unit is
                // shown by the status background drawable.
                if (tempUnit.equals("\u00b0C") && 0 == this.cameraInfo.temperature_scale_is_Celsius) {
                    double celsius = Double.parseDouble(temperature);
                    temperature = new Integer((int) LogUtils.scaleAddDouble(celsius, 9.0, 5.0, 32.0)).toString();
                }
                this.tempViews[i].setText((CharSequence) temperature);
                this.tempViews[i].setTypeface(this.typeface);
            }
            this.humidityViews[i] = (TextView) view1.findViewById(this.roomHumidityTextIds[i]);
            if (this.humidityViews[i] != null) {
                this.humidityViews[i].setText((CharSequence) humidity);
                this.humidityViews[i].setTypeface(this.typeface);
            }
            this.nameViews[i] = (TextView) view1.findViewById(this.roomLuminanceTextIds[i]);
            if (this.nameViews[i] != null) {
                this.nameViews[i].setText((CharSequence) luminance);
                this.nameViews[i].setTypeface(this.typeface);
            }
            this.statusViews[i] = (TextView) view1.findViewById(this.roomTemperatureScaleIds[i]);
            if (this.statusViews[i] != null) {
                if (1 == this.cameraInfo.temperature_scale_is_Celsius) {
                    this.statusViews[i].setBackground(this.getResources().getDrawable(R.drawable.zwave_room_temperature_c_scale));
                } else {
                    this.statusViews[i].setBackground(this.getResources().getDrawable(R.drawable.zwave_room_temperature_f_scale));
                }
            }
            ++i;
        }
    }

        
    public final void streamAudioToLocal() {
        // 1600 bytes of 16-bit PCM at 8000 Hz is 800 samples, or 100 ms per read. The encoder
        // fills exactly the 800 bytes that are copied into the packet.
        byte[] pcmBuffer = new byte[1600];
        byte[] encodedBuffer = new byte[800];
        byte[] packetBuffer = new byte[813];
        // packet header; encoded audio follows at offset 11
        packetBuffer[0] = -85;
        packetBuffer[1] = -51;
        packetBuffer[2] = 0;
        // The header occupies bytes 0 to 10, the 800 encoded bytes go at offset 11, and the last
        // byte, 812, ends the packet, for 813 bytes in all. The cast keeps only the low byte of
        // 809, which is 41.
        packetBuffer[3] = (byte) 809;
        packetBuffer[4] = 1;
        packetBuffer[5] = -112;
        packetBuffer[6] = 1;
        packetBuffer[7] = 1;
        // The channel id is read once, so the header keeps the value from when streaming started.
        packetBuffer[8] = (byte) CameraManager.getInstance().getChannel(this.cameraInfo.camId);
        packetBuffer[9] = -78;
        packetBuffer[10] = 0;
        packetBuffer[812] = -2;
        InetAddress inetAddr = null;
        DatagramSocket datagramSocket;
        try 
        {
            datagramSocket = new DatagramSocket();
        }
        catch (SocketException e) 
        {
            LogUtils.appendExceptionBuild(e, LogUtils.newBuilderFrom("SocketException = "));
            datagramSocket = null;
        }
        if (datagramSocket == null) 
        {
        	return;
        }
        try 
        {
            inetAddr = InetAddress.getByName("127.0.0.1");
        }
        catch (UnknownHostException e) 
        {
            LogUtils.appendExceptionBuild(e, LogUtils.newBuilderFrom("UnknownHostException, uhe = "));
        }
        // The loop runs until another thread clears audioPlaying. A paused session still reads
        // from the recorder but sends nothing.
        while (LiveVideoActivityForRoomCamera.audioPlaying) 
        {
        int n = LiveVideoActivityForRoomCamera.audioRecord.read(pcmBuffer, 0, 1600);
        // -3 is AudioRecord.ERROR_INVALID_OPERATION. Reads that return it are skipped without
        // encoding.
        if (-3 != n && !LiveVideoActivityForRoomCamera.this.audioPaused) 
        {
          AudioEncoder.encode(pcmBuffer, 0, encodedBuffer, 0, 1600, LiveVideoActivityForRoomCamera.this.audioGain);
          try 
          {
            // A new socket is opened for every packet; the one before it is closed first, and the
            // last one after the loop.
            datagramSocket.close();
            datagramSocket = new DatagramSocket();
          }
          catch (SocketException e) 
          {
            e.printStackTrace();
          }
          System.arraycopy(encodedBuffer, 0, packetBuffer, 11, 800);
          // The packet goes to port 6037 on the loopback address. If the name lookup failed,
          // inetAddr is still null here.
          DatagramPacket datagramPacket = new DatagramPacket(packetBuffer, 813, inetAddr, 6037);
          try 
          {
            datagramSocket.send(datagramPacket);
          }
          catch (IOException e) 
          {
            String string2 = LogUtils.newBuilderFrom("IOException, ie = ").append(e.toString()).toString();
          }
        }
        }
        if (datagramSocket != null) 
        {
        	datagramSocket.close();
        }
    }


    /**
     * Sends one request to the local service and parses the reply into stream settings. A null
     * result, from a timeout or an I/O error, leaves the fields unchanged.
     */
    public class CameraInfoTask extends AsyncTask<String, Void, byte[]> {
        private CameraInfoTask() {
        }

        @Override
        protected byte[] doInBackground(String... args) {
            String password = args[0];
            DatagramSocket datagramSocket;
            DatagramPacket datagramPacket;
            try {
                datagramSocket = new DatagramSocket();
                // After 10 s with no reply, `receive` throws SocketTimeoutException. That is an
                // InterruptedIOException, so the task returns null.
                datagramSocket.setSoTimeout(10000);
                // The argument must encode to at least nine ASCII bytes, because indexes 0..8 are
                // copied into the request. A shorter string throws ArrayIndexOutOfBoundsException.
                byte[] asciiBytes = EncodingUtils.getAsciiBytes(password);

                // Request to the local service on port 6037, carrying the mapped camera id and the first nine ASCII bytes of the argument.
                byte[] request = new byte[]{(byte) -85, (byte) -51, (byte) 0, (byte) 21, (byte) 1, (byte) 43, (byte) 1, (byte) 1, (byte) CameraManager.getInstance().getChannel(cameraInfo.camId), (byte) 2, (byte) 10, asciiBytes[0], asciiBytes[1], asciiBytes[2], asciiBytes[3], asciiBytes[4], asciiBytes[5], asciiBytes[6], asciiBytes[7], asciiBytes[8], (byte) 0, (byte) 3, (byte) 1, (byte) 0, (byte) -2};
                try {
                    // 25 is the full length of the request array. The packet goes to the loopback
                    // address, so the peer is a process on this device.
                    datagramPacket = new DatagramPacket(request, 25, InetAddress.getByName("127.0.0.1"), 6037);
                } catch (UnknownHostException uhe) {
                    new StringBuilder().append("UnknownHostException, uhe = ").append(uhe.toString());
                    return null;
                }
            } catch (SocketException se) {
                ViewHelper.appendError(se, ViewHelper.stringBuilder("SocketException = "));
                return null;
            }
            try {
                datagramSocket.send(datagramPacket);
                // 1514 bytes is the largest reply kept. Any longer datagram is silently truncated
                // to this size.
                byte[] response = new byte[1514];
                datagramSocket.receive(new DatagramPacket(response, 1514));
                datagramSocket.close();
                return response;
            } catch (InterruptedIOException e) {
                return null;
            } catch (IOException ioe) {
                new StringBuilder().append("IOException, ie = ").append(ioe.toString());
                return null;
            }
        }

        @Override
        public void onPostExecute(byte[] response) {
            // Result codes: 0 is success, -1 is a bad magic number, -2 a wrong format version, -3
            // a wrong message type. Any other value is the failedReason from the reply.
            byte result = 0;
            if (response != null) {
                // The reply must start with the same two magic bytes, 0xAB 0xCD, that every
                // request starts with.
                if (response[0] == -85 && response[1] == -51) {
                    if (1 != response[4]) {
                        // The formatted strings in these branches are built and discarded. Only
                        // the assignments to `result` have any effect.
                        String.format("message format version %d incorrect", new Object[]{Byte.valueOf(response[4])});
                        result = -2;
                    } else if (44 != response[5]) {
                        String.format("message type %d isn't GSS_MSG_PLAY_REP(%d)", new Object[]{Byte.valueOf(response[5]), Integer.valueOf(4)});
                        result = -3;
                    } else {
                        byte responseCode = 1;
                        byte failedReason = 1;
                        // The two length bytes form a big-endian 16-bit value, read as unsigned
                        // bytes.
                        int length = ((response[2] & 0xFF) << 8) + (response[3] & 0xFF);
                        byte modelId = 0;
                        int offset = 6;
                        // Entries from offset 6 up to the header length are read as
                        // type/length/value: the type is at offset, the length at offset + 1 and
                        // the value at offset + 2. The helper combines the length byte, the two
                        // header bytes and the current offset to get where the next entry starts.
                        while (offset < length) {
                            int next = ViewHelper.sumCodedByte(response[offset + 1], 2, offset);
                            switch (response[offset]) {
                                case 1:
                                    break;
                                case 9:
                                    responseCode = response[offset + 2];
                                    break;
                                case 10:
                                    failedReason = response[offset + 2];
                                    break;
                                case 40:
                                    modelId = response[offset + 2];
                                    break;
                                default:
                                    String.format("unknown variable 0x%x", new Object[]{Byte.valueOf(response[offset])});
                                    break;
                            }
                            offset = next;
                        }
                        // A success code of 0 leaves `result` at 0. Otherwise failedReason becomes
                        // the result, and its default is 1 when the reply has no type-10 entry.
                        if (responseCode == 0) {
                            String.format("Play success! modelID = %d", new Object[]{Byte.valueOf(modelId)});
                        } else {
                            String.format("responseCode = %d, failedReason = %d", new Object[]{Byte.valueOf(responseCode), Byte.valueOf(failedReason)});
                            result = failedReason;
                        }
                    }
                } else {
                    String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[]{Byte.valueOf(response[0]), Byte.valueOf(response[1])});
                    result = -1;
                }
                // The reply is parsed twice. `previousStreamInfo` and `frameRate` both end up
                // holding values from the second parse.
                if (result == 0) {
                    streamInfo = new SettingsData();
                    streamInfo.Parse(response);
                    frameRate = streamInfo.frameRate;
                    ViewHelper.stringBuilder("!!!dana dana fps = ").append(frameRate).toString();
                    previousStreamInfo = streamInfo;
                    streamInfo = new SettingsData();
                    streamInfo.Parse(response);
                    frameRate = streamInfo.frameRate;
                    ViewHelper.stringBuilder("dana dana fps = ").append(frameRate).toString();
                    previousStreamInfo = streamInfo;
                }
            }
        }
    }


    /**
     * Requests temperature records from the local service. On success it fills the time ranges and
     * the chart; on any failure it sets `temperatureQueryPending`.
     */
    public class TemperatureRecordTask extends AsyncTask<String, Void, byte[]> {
        public final LiveVideoActivityForRoomCamera owner = LiveVideoActivityForRoomCamera.this;

        private TemperatureRecordTask() {
        }

        @Override
        protected byte[] doInBackground(String... args) {
            String password = args[0];
            DatagramSocket datagramSocket = null;
            try {
                datagramSocket = new DatagramSocket();
                DatagramPacket datagramPacket;
                try {
                    datagramSocket.setSoTimeout(10000);
                    byte[] asciiBytes = EncodingUtils.getAsciiBytes(password);
                    // Temperature records request to the local service on port 6037.
                    byte[] request = new byte[]{(byte) -85, (byte) -51, (byte) 0, (byte) 21, (byte) 1, (byte) -98, (byte) 1, (byte) 1, (byte) 13, (byte) 2, (byte) 10, asciiBytes[0], asciiBytes[1], asciiBytes[2], asciiBytes[3], asciiBytes[4], asciiBytes[5], asciiBytes[6], asciiBytes[7], asciiBytes[8], (byte) 0, (byte) -28, (byte) 1, (byte) 0, (byte) -2};
                    datagramPacket = new DatagramPacket(request, 25, InetAddress.getByName("127.0.0.1"), 6037);
                } catch (UnknownHostException uhe) {
                    new StringBuilder().append("UnknownHostException, uhe = ").append(uhe.toString());
                    datagramSocket.close();
                    return null;
                }
                try {
                    datagramSocket.send(datagramPacket);
                    byte[] response = new byte[1514];
                    datagramSocket.receive(new DatagramPacket(response, 1514));
                    datagramSocket.close();
                    return response;
                } catch (InterruptedIOException e) {
                    datagramSocket.close();
                    return null;
                } catch (IOException ioe) {
                    new StringBuilder().append("IOException, ie = ").append(ioe.toString());
                    datagramSocket.close();
                    return null;
                }
            } catch (SocketException se) {
                new StringBuilder().append("SocketException = ").append(se.toString());
                if (datagramSocket != null) {
                    datagramSocket.close();
                }
                return null;
            } catch (Throwable th) {
                if (datagramSocket != null) {
                    datagramSocket.close();
                }
                throw th;
            }
        }

        @Override
        public void onPostExecute(byte[] response) {
            if (response != null) {
                byte result;
                if (response[0] == -85 && response[1] == -51) {
                    if (1 != response[4]) {
                        String.format("message format version %d incorrect", new Object[]{Byte.valueOf(response[4])});
                        result = -2;
                    } else if (159 != ByteUtils.toUnsigned(response[5])) {
                        String.format("message type %d isn't GSS_MSG_GET_TEMPERATURE_RECORDS_REP(%d)", new Object[]{Byte.valueOf(response[5]), Integer.valueOf(159)});
                        result = -3;
                    } else {
                        // The length bytes are widened as unsigned, so a byte of 0x80 or above
                        // adds 128..255 instead of a negative amount. For example, 0x01, 0x90
                        // gives 256 + 144 = 400.
                        int length = (ByteUtils.toUnsigned(response[2]) << 8) + ByteUtils.toUnsigned(response[3]);
                        byte responseCode = 1;
                        // Defaults to 1, so a reply without a type-10 entry and without success
                        // still counts as a failure.
                        result = 1;
                        byte modelId = 0;
                        int offset = 6;
                        // Same entry walk as the play reply. Unknown types are skipped without
                        // logging, and the loop relies on the helper moving `offset` forward on
                        // every entry.
                        while (offset < length) {
                            int next = ViewHelper.sumCodedByte(response[offset + 1], 2, offset);
                            switch (response[offset]) {
                                case 1:
                                    break;
                                case 9:
                                    responseCode = response[offset + 2];
                                    break;
                                case 10:
                                    result = response[offset + 2];
                                    break;
                                case 40:
                                    modelId = response[offset + 2];
                                    break;
                            }
                            offset = next;
                        }
                        // Only a success code of 0 makes the overall result 0. Otherwise `result`
                        // keeps the reason from the type-10 entry.
                        if (responseCode == 0) {
                            String.format("Play success! modelID = %d", new Object[]{Byte.valueOf(modelId)});
                            result = 0;
                        } else {
                            String.format("responseCode = %d, failedReason = %d", new Object[]{Byte.valueOf(responseCode), Byte.valueOf(result)});
                        }
                    }
                } else {
                    String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[]{Byte.valueOf(response[0]), Byte.valueOf(response[1])});
                    result = -1;
                }
                // Holds the status code of the last request, with 0 meaning success. A later check
                // treats any nonzero value like a pending reload.
                pendingTempRequests = result;
                try {
                    LoadingIndicator indicator = loadingDialog;
                    // The dialog is dismissed only while it is showing and the activity is not
                    // finishing. The catches cover a window that was already detached.
                    if (indicator != null && indicator.isShowing() && !isFinishing()) {
                        loadingDialog.dismiss();
                    }
                } catch (NullPointerException npe) {
                    npe.toString();
                } catch (IllegalArgumentException iae) {
                    iae.toString();
                } catch (WindowManager.BadTokenException e) {
                    e.toString();
                }
                if (result == 0) {
                    temperatureData = new TemperatureData();
                    temperatureData.Parse(response);
                    new StringBuilder().append("temp_data.day_v_null = ").append(temperatureData.day_v_null);
                    // When `day_v_null` is 1, a non-cancelable error dialog is shown instead of
                    // the chart. Its OK button ends the activity.
                    if (temperatureData.day_v_null == 1) {
                        DialogBuilder.ClickListener okListener = (dialog, which) -> {
                            resultCode = 0;
                            startPolling();
                            unregisterListener();
                            exitFlag = false;
                            isActive2 = false;
                            closeOnResult = true;
                            closing2 = true;
                            resultBundle = new Bundle();
                            resultIntent = new Intent();
                            // The camera object goes back to the caller under the key
                            // "zwave_control_Camera", with result code 0.
                            resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
                            resultIntent.putExtras(resultBundle);
                            setResult(resultCode, resultIntent);
                            finish();
                        };
                        DialogBuilder dialogBuilder = LogUtils.createRoomCameraDialog(LiveVideoActivityForRoomCamera.this, R.string.insuffient_data_temperature);
                        AlertDialog.Builder builder = dialogBuilder.builder;
                        if (builder != null) {
                            builder.setCancelable(false);
                        }
                        dialogBuilder.setPositiveButton(R.string.ok, okListener);
                        dialogBuilder.hideCancelButton();
                        dialogBuilder.setTitle(R.string.error);
                        dialogBuilder.create();
                        // `show` can throw if the activity window is gone. That failure is
                        // ignored, and no chart is drawn.
                        try {
                            dialogBuilder.show();
                        } catch (Exception e) {
                            // Failure to show the dialog is ignored.
                        }
                    } else {
                        temperatureQueryPending = false;
                        currentCamId2 = formatTimestamp(temperatureData.now_epoch_time);
                        if (temperatureData.day_v_null == 0) {
                            // 82800 s is 23 h, so with no `day_v_null` offset the day range starts
                            // 23 hours before `now_epoch_time`.
                            dayStartTime = formatTimestamp(temperatureData.now_epoch_time - 82800);
                        } else {
                            // `day_v_null / 24` is already integer division, so the floor changes
                            // nothing. For example, 30 gives floor = 1 and j = 6, so the start is
                            // now − 82800 − 21600 seconds.
                            long floor = (long) Math.floor(temperatureData.day_v_null / 24);
                            long j = (long) (temperatureData.day_v_null % 24);
                            dayStartTime = formatTimestamp((temperatureData.now_epoch_time - (82800 * floor)) - (j * 3600));
                            ViewHelper.stringBuilder(" day time ").append(dayStartTime).toString();
                        }
                        ViewHelper.stringBuilder("temp_data.mom_v_null = ").append(temperatureData.mom_v_null).toString();
                        if (temperatureData.mom_v_null == 0) {
                            // 2592000 s is 30 days. This is the default month range when
                            // `mom_v_null` is 0.
                            monthStartTime = formatTimestamp(temperatureData.now_epoch_time - 2592000);
                        } else {
                            // Same split as the day range. Each full 24 counts as 82800 s, and the
                            // remainder counts as hours.
                            long floor2 = (long) Math.floor(temperatureData.mom_v_null / 24);
                            monthStartTime = formatTimestamp((temperatureData.now_epoch_time - (82800 * floor2)) - ((long) (temperatureData.mom_v_null % 24) * 3600));
                        }
                        // Both ranges use the form "start~now", sharing the same end timestamp.
                        dayTimeRange = dayStartTime + "~" + currentCamId2;
                        monthTimeRange = monthStartTime + "~" + currentCamId2;
                        dataLoaded = true;
                        ImageView dayOrHourLiveButton = (ImageView) rootView.findViewById(R.id.day_or_hour_live);
                        dayOrHourLiveButton.setSelected(true);
                        dayOrHourLiveButton.setOnClickListener(new ToggleIconClickListener(this, dayOrHourLiveButton));
                        buildTemperatureLabels();
                        initTemperatureValues();
                        chartTitle = (TextView) findViewById(R.id.valueDisplayText);
                        temperatureChart = (LineChart) findViewById(R.id.lineChart);
                        drawTemperatureChart(cameraInfo.temperature_scale_is_Celsius, 663);
                        // 4 is View.INVISIBLE and 0 is View.VISIBLE. The bars are hidden while the
                        // chart layout is shown.
                        controlBar.setVisibility(View.INVISIBLE);
                        chartBar.setVisibility(View.INVISIBLE);
                        bottomBar.setVisibility(View.INVISIBLE);
                        // The chart layout is switched in only when a temperature fetch was
                        // requested. The flag is cleared so this happens once per request.
                        if (fetchingTemperature) {
                            fetchingTemperature = false;
                            controlsLayout2.setVisibility(View.INVISIBLE);
                            controlBarLayout.setVisibility(View.INVISIBLE);
                            chartLayout.setVisibility(View.VISIBLE);
                            // Switches to the day view if a reload was pending or the last request
                            // did not succeed, and clears the pending flag.
                            if (pendingReload || pendingTempRequests != 0) {
                                isDayView = true;
                                pendingReload = false;
                            }
                        }
                    }
                } else {
                    // Any nonzero result, including bad magic, version or type, marks the model
                    // for rechecking.
                    temperatureQueryPending = true;
                }
            }
        }
    }


    /**
     * Handles a tap on a device command button. Branches are tried in order, thermostat first,
     * then setpoint, then temperature, so a command with several support flags takes the first one
     * that matches.
     */
    public class CommandClickListener implements View.OnClickListener {
        public ZWaveNode.CmdStatus cmdInfo;
        public Button stateButton;
        public int nodeId;
        public Button button;

        public CommandClickListener(ZWaveNode.CmdStatus cmdInfo,
                                    Button statusTxt, int nodeId, Button startButton) {
            this.cmdInfo = cmdInfo;
            this.stateButton = statusTxt;
            this.nodeId = nodeId;
            this.button = startButton;
        }

        @Override
        public void onClick(View view) {
            String.format("node id = %d, cmd class = %d, cmd on off status = %d",
                    nodeId, cmdInfo.cmd_class, cmdInfo.cmd_on_off_status);

            activeButton = button;

            // The matching node is looked up by id. If no node matches, selectedNode keeps its
            // earlier value.
            if (cmdInfo.support_thermostat == 1) {
                lastButton = button;
                for (ZWaveNode device : nodeList) {
                    if (device.node_id == nodeId) {
                        selectedNode = device;
                        break;
                    }
                }
                Dialog sliderDialog;
                // DARKIN_AC devices get AirConditionerDialog2, with an optional state reset, the
                // node data and airConditionerHandler. Every other thermostat gets AirConditionerDialog3.
                if (selectedNode.device_type.ordinal() == DeviceType.DARKIN_AC.ordinal()) {
                    sliderDialog = new AirConditionerDialog2(LiveVideoActivityForRoomCamera.this, cameraInfo2,
                            com.prolink2u.mLiveView.R.style.CustomProgressDialog);
                    if (DeviceUtils.isAlternateAircon(selectedNode.manufacturerId)) {
                        ((AirConditionerDialog2) sliderDialog).onStateReset();
                    }
                    ((AirConditionerDialog2) sliderDialog).setZwaveData(selectedNode);
                    ((AirConditionerDialog2) sliderDialog).setHandler(airConditionerHandler);
                } else {
                    sliderDialog = new AirConditionerDialog3(LiveVideoActivityForRoomCamera.this, cameraInfo2,
                            com.prolink2u.mLiveView.R.style.CustomProgressDialog);
                    ((AirConditionerDialog3) sliderDialog).bindDevice(selectedNode);
                }
                sliderDialog.show();
                return;
            }

            if (cmdInfo.support_setpoint_thermostat == 1) {
                thermostatNodeId = nodeId;
                setpointButton = button;
                // The live value is truncated, not rounded, to an int for the setpoint dialog.
                setpointValue = (int) cmdInfo.live_str;
                // scaleUnit is 0 only when the scale text is exactly "°C" (case-sensitive);
                // anything else counts as 1.
                if (cmdInfo.scale_str.equals("\u00b0C")) {
                    scaleUnit = 0;
                } else {
                    scaleUnit = 1;
                }
                onCreateDialog(10).show();
                return;
            }

            if (1 == cmdInfo.support_temperature) {
                double temp = cmdInfo.live_str;
                SpannableString temperature;
                // Each tap flips the shared display scale on cameraInfo2, so the button alternates
                // between °F and °C. The stored reading is only converted when its own unit
                // differs from the target; otherwise it is just rounded.
                if (1 == cameraInfo2.temperature_scale_is_Celsius) {
                    stateButton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.new_home_f_live);
                    cameraInfo2.temperature_scale_is_Celsius = 0;
                    if (cmdInfo.scale_str.equalsIgnoreCase("\u00b0C")) {
                        Double svalue = TemperatureScale.Celsius == TemperatureScale.Fahrenheit ? temp :
                                LogUtils.multiplyDivideAdd(temp, 9.0, 5.0, 32.0);
                        temperature = new SpannableString(
                                new Integer((int) Math.round(svalue)).toString());
                    } else {
                        // The reading is already in the target unit, so it is only rounded to the
                        // nearest whole degree.
                        temperature = new SpannableString(
                                String.valueOf(Math.round(temp)));
                    }
                } else {
                    cameraInfo2.temperature_scale_is_Celsius = 1;
                    stateButton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.new_home_c_live);
                    if (cmdInfo.scale_str.equalsIgnoreCase("\u00b0F")) {
                        Double svalue = TemperatureScale.Fahrenheit == TemperatureScale.Celsius ? temp :
                                LogUtils.subtractMultiplyDivide(temp, 32.0, 5.0, 9.0);
                        temperature = new SpannableString(
                                new Integer((int) Math.round(svalue)).toString());
                    } else {
                        temperature = new SpannableString(
                                String.valueOf(Math.round(temp)));
                    }
                }
                // Scales the whole number to three times the normal text size so the reading
                // dominates the button; the span must cover 0 to length or part of the digits
                // would stay small.
                temperature.setSpan(new RelativeSizeSpan(3f), 0, temperature.length(), 0); // set size
                stateButton.setText(TextUtils.concat(temperature, Html.fromHtml("<font face=\"arial\"><big>")));
                // The room info is refreshed only for cameras that support zwave.
                if (cameraInfo.support_zwave == 1) {
                    updateRoomInfo();
                }
                // Message 0 goes to messageHandler after the scale flip so other views can follow
                // the new unit.
                Message msg = messageHandler.obtainMessage();
                msg.what = 0;
                msg.sendToTarget();
                return;
            }

            // While a previous command is still marked as in flight, further taps are ignored, so
            // one button cannot queue duplicate commands. The thermostat, setpoint and temperature
            // branches above return first and are not blocked by this.
            if (animating) {
                return;
            }

            int cmdClass = cmdInfo.cmd_class;
            // set when a command was sent and the button should show its busy state
            boolean started = false;

            if (38 == cmdClass) {
                lastButton = button;
                brightnessValue = cmdInfo.cmd_on_off_status;
                cmdSource = cmdInfo;
                lastNodeId = nodeId;
                // A stored level of 99 is shown as 100 so a fully-on device puts the 0..100 slider
                // at its end.
                if (brightnessValue == 99) {
                    brightnessValue = 100;
                }
                if (brightnessBar != null) {
                    brightnessBar.setProgress(brightnessValue);
                }
                // If any command of this node supports colour, the tapped command is flagged for
                // the colour switch so later dialogs treat the node as colourful.
                for (int i = 0; i < nodeList.size(); i++) {
                    if (lastNodeId == nodeList.get(i).node_id) {
                        for (int j = 0; j < nodeList.get(i).cmd_Status_list.size(); j++) {
                            if (1 == nodeList.get(i).cmd_Status_list.get(j).support_colorful) {
                                cmdSource.support_colorful_switch = 1;
                            }
                        }
                        break;
                    }
                }
                if (1 == cmdInfo.support_system && 1 == cmdInfo.support_buzzer && 1 == cmdInfo.support_alarm
                        && 1 == cmdInfo.support_access_control) {
                    // The local status is set right after sending, before any reply, so the next
                    // tap sends the opposite command: 0 becomes 99 and anything else becomes 0.
                    if (cmdInfo.cmd_on_off_status == 0) {
                        sendNodeCommand(11, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                        cmdInfo.cmd_on_off_status = 99;
                    } else {
                        sendNodeCommand(12, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                        cmdInfo.cmd_on_off_status = 0;
                    }
                } else if (1 == cmdInfo.support_buzzer && 1 == cmdInfo.support_alarm && 1 == cmdInfo.support_multilevel_switch) {
                    LogUtils.builder("cmd_on_off_status : ").append(cmdInfo.cmd_on_off_status).toString();
                    // A non-zero status sends command 12 at once, while zero opens dialog 11
                    // instead of sending anything.
                    if (cmdInfo.cmd_on_off_status != 0) {
                        sendNodeCommand(12, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                        cmdInfo.cmd_on_off_status = 0;
                    } else {
                        onCreateDialog(11).show();
                    }
                } else {
                    ZWaveNode node = null;
                    // This loop has no break, so with duplicate node ids the last match wins.
                    // Without any match the generic dialog 9 is shown.
                    for (ZWaveNode device : nodeList) {
                        if (device.node_id == nodeId) {
                            node = device;
                        }
                    }
                    if (node != null) {
                        new SeekBarDialog(LiveVideoActivityForRoomCamera.this, node, cameraInfo2).showDialog();
                    } else {
                        onCreateDialog(9).show();
                    }
                }
            } else {
                if (1 == cmdInfo.support_alarm && 1 == cmdInfo.isControllble && cmdInfo.support_multilevel_switch != 1) {
                    int command;
                    // The local status is flipped between 1 and 0 before sending, and the command
                    // follows the new value: 0 gives 12, 1 gives 11.
                    if (1 == cmdInfo.cmd_on_off_status) {
                        cmdInfo.cmd_on_off_status = 0;
                        command = 12;
                    } else {
                        cmdInfo.cmd_on_off_status = 1;
                        command = 11;
                    }
                    sendNodeCommand(command, nodeId, cmdClass, 0, 0, 0);
                } else if (1 == cmdInfo.support_garage) {
                    LogUtils.builder("status : ").append(cmdInfo.cmd_on_off_status)
                            .append(" cmd class : ").append(cmdInfo.cmd_class).toString();
                    // Only status 1 or 0 sends a command; any other value sends nothing. The local
                    // status is not changed here and stays until the device reports back.
                    if (cmdInfo.cmd_on_off_status == 1) {
                        sendNodeCommand(12, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                    } else if (cmdInfo.cmd_on_off_status == 0) {
                        sendNodeCommand(11, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                    }
                } else if (1 == cmdInfo.support_switch && 1 != cmdInfo.support_multichannal_switch) {
                    if (cmdInfo.cmd_on_off_status == 1) {
                        cmdInfo.cmd_on_off_status = 0;
                        sendNodeCommand(12, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                    } else {
                        cmdInfo.cmd_on_off_status = 1;
                        sendNodeCommand(11, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                    }
                } else if (1 == cmdInfo.support_switch && 1 == cmdInfo.support_multichannal_switch) {
                    lastButton = button;
                    brightnessValue = cmdInfo.cmd_on_off_status;
                    cmdSource = cmdInfo;
                    lastNodeId = nodeId;
                    // nodeIndex keeps its old value when no node matches, so the dialog would then
                    // read another node's data. When several match, the last one wins.
                    for (int i = 0; i < nodeList.size(); i++)
                        if (nodeId == nodeList.get(i).node_id)
                            nodeIndex = i;
                    MultiChannelDialog2 dialog = new MultiChannelDialog2(nodeId, cmdInfo.parameters[2], cmdInfo.parameters[3], rootView.getContext());
                    dialog.setDeviceStatus(nodeList.get(nodeIndex));
                    // For these manufacturers the channel kind comes from parameters[2]. For the
                    // rest, whichever of isMulti and isMultiLevel is larger decides, and a tie
                    // picks switch channels.
                    if (DeviceUtils.hasTypedChannels(nodeList.get(nodeIndex).manufacturerId)) {
                        if (cmdInfo.parameters[2] == 0x25) {
                            dialog.setupSwitchChannels(nodeList.get(nodeIndex).multi_status, nodeList.get(nodeIndex).isMulti, false, nodeList.get(nodeIndex).multi_channel_name);
                        } else {
                            dialog.setupLevelChannels(nodeList.get(nodeIndex).multi_level_status, nodeList.get(nodeIndex).isMultiLevel, false, nodeList.get(nodeIndex).multi_channel_name);
                        }
                    } else {
                        if (nodeList.get(nodeIndex).isMulti >= nodeList.get(nodeIndex).isMultiLevel) {
                            dialog.setupSwitchChannels(nodeList.get(nodeIndex).multi_status, nodeList.get(nodeIndex).isMulti, false, nodeList.get(nodeIndex).multi_channel_name);
                        } else {
                            dialog.setupLevelChannels(nodeList.get(nodeIndex).multi_level_status, nodeList.get(nodeIndex).isMultiLevel, false, nodeList.get(nodeIndex).multi_channel_name);
                        }
                    }
                    // Results from the channel dialog come back through switchResultHandler. The method
                    // returns here, so the button is never marked busy.
                    dialog.setHandler(switchResultHandler);
                    dialog.showDialog();
                    return;
                } else if (1 == cmdInfo.support_colorful) {
                    colorButton = button;
                    colorDialogOpen = true;
                    // colorNodeIndex and isAudioRecording come from the last node whose id
                    // matches. With no match, the previous colorNodeIndex is used for the panel.
                    for (int i = 0; i < nodeList.size(); i++) {
                        if (nodeId == nodeList.get(i).node_id) {
                            colorNodeIndex = i;
                            LogUtils.append(LogUtils.builder("node_id : "), nodeId,
                                    "colorful_power_on_off_status : ")
                                    .append(nodeList.get(i).colorful_power_on_off_status).toString();
                            if (nodeList.get(i).colorful_power_on_off_status > 0) {
                                isAudioRecording = true;
                            } else {
                                isAudioRecording = false;
                            }
                        }
                    }
                    mediaCallback = cmdInfo;
                    ZWaveNode deviceInfo = nodeList.get(colorNodeIndex);
                    ColorScenePanel.ColorCallback callback = new ColorScenePanel.ColorCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                    ColorScenePanel panel = new ColorScenePanel(LiveVideoActivityForRoomCamera.this, cameraInfo2,
                            deviceInfo.node_id, deviceInfo, callback);
                    panel.buildDeviceDialog();
                    panel.dismissDialog();
                    return;
                } else if (1 == cmdInfo.support_door_lock && 1 == cmdInfo.isControllble) {
                    if (cmdInfo.cmd_on_off_status == 1) {
                        cmdInfo.cmd_on_off_status = 0;
                        sendNodeCommand(12, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                    } else {
                        cmdInfo.cmd_on_off_status = 1;
                        sendNodeCommand(11, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                    }
                } else if (1 == cmdInfo.support_buzzer && 1 != cmdInfo.support_multilevel_switch) {
                    // A status of zero or below turns the buzzer on (1, command 11); any positive
                    // value turns it off (0, command 12).
                    if (cmdInfo.cmd_on_off_status <= 0) {
                        cmdInfo.cmd_on_off_status = 1;
                        sendNodeCommand(11, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                    } else {
                        cmdInfo.cmd_on_off_status = 0;
                        sendNodeCommand(12, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                    }
                }
                // Every path through the else block reaches here, even when no branch matched and
                // nothing was sent. The button is then marked busy anyway.
                started = true;
            }

            if (started) {
                // The busy button is added to buttonContainer, and its start time is recorded in
                // buttonAddedTimes. animating blocks further taps until it is cleared.
                buttonContainer.addView(button);
                Long time = System.currentTimeMillis();
                buttonAddedTimes.put(button, time);
                animating = true;
            }
        }
    }


    public class PlayRequestTask extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... params) {

            // 1514 bytes is the receive buffer; a longer reply is cut to this size by the datagram
            // receive.
            byte[] pkt = new byte[1514];

            String ip = params[0];

            DatagramSocket socket = null;

            try {
                socket = new DatagramSocket();

                // receive() blocks for at most 10 seconds and then throws InterruptedIOException,
                // which ends the task with a null result.
                socket.setSoTimeout(10000); //10 seconds;

                //Build the request message.
                CommandWriter.payload = new ArrayList<>();
                //magic id
                CommandWriter.payload.add((byte) 0xAB);
                CommandWriter.payload.add((byte) 0xCD);
                // msg length(upper Byte)
                CommandWriter.payload.add((byte) 0x00);
                // msg length( lower Byte)
                CommandWriter.payload.add((byte) 0x00);

                //message format version number
                CommandWriter.payload.add((byte) 0x01);

                //message type
                CommandWriter.payload.add((byte) 0x58);

                CommandWriter.payload.add((byte) 0x01);

                CommandWriter.payload.add((byte) 0x01);

                CommandWriter.payload.add((byte) 0x0d);

                CommandWriter.writeStringCommand(0x02, ip);
                if (isActive) {
                    //account
                    CommandWriter.writeStringCommand(0x0e, cameraInfo2.save_account);

                    //password
                    CommandWriter.writeStringCommand(0x0f, cameraInfo2.save_password);
                }
                else {
                    //account
                    CommandWriter.writeStringCommand(0x0e, credentials[0]);

                    //password
                    CommandWriter.writeStringCommand(0x0f, credentials[1]);
                }

                // The stored account is used for one request only; any later request falls back to
                // the credentials array unless isActive is set again.
                isActive = false;

                //Appending the end tag
                CommandWriter.payload.add((byte) 0xFE);

                int pktLen = CommandWriter.payload.size();

                // Bytes 2 and 3 are a big-endian length excluding the 4-byte header, so pktLen - 4
                // goes in the lower byte and the upper byte stays 0x00. Only the low 8 bits are
                // stored, so a message longer than 259 bytes would truncate the length.
                CommandWriter.payload.set(3, (byte) (pktLen - 4));

                //Converting the array list containing the command message to byte array.
                byte[] message = CommandWriter.toByteArray();

                //Sending the request and waiting for the reply.
                InetAddress host = InetAddress.getByName("127.0.0.1");
                // The request goes to port 6037 on the loopback address, not to the ip parameter,
                // which travels only as field 0x02 of the message.
                DatagramPacket send_pkt = new DatagramPacket(message, pktLen, host, 6037);
                socket.send(send_pkt);

                DatagramPacket recv_pkt = new DatagramPacket(pkt, pkt.length);
                socket.receive(recv_pkt);

                //Closing the UDP socket connection
                socket.close();

                // The whole buffer is returned regardless of how many bytes arrived; parsing
                // relies on the length in bytes 2 and 3.
                return pkt;
            } catch (SocketException ex) {
                String msg = "SocketException = " + ex.toString();
            } catch (UnknownHostException uhe) {
                String msg = "UnknownHostException, uhe = " + uhe.toString();
            } catch (InterruptedIOException iie) {
                // no reply within the timeout
            } catch (IOException ie) {
                String msg = "IOException, ie = " + ie.toString();
            } finally {
                // Closes the socket on every failure path; close() after the earlier close on
                // success has no further effect.
                if (socket != null)
                    socket.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(byte[] pkt) {

            // This message is shown unless failedReason matches one of the specific cases below.
            int errId = R.string.getsettings_get_Other_settings_failed;
            byte failedReason;

            // A null result from a send or receive failure shows no dialog at all.
            if (pkt != null) {

                if ((pkt[0] != (byte) 0xAB) || (pkt[1] != (byte) 0xCD)) {
                    String msg = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
                            pkt[0], pkt[1]);

                    failedReason = -1;

                } else {
                    //Format version
                    if (1 != pkt[4]) {
                        String msg = String.format("message format version %d incorrect", pkt[4]);
                        failedReason = -2;
                    }
                    else if (89 != ByteUtils.toUnsigned(pkt[5])) {
                        String msg = String.format(
                                "message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)",
                                pkt[5], 89);
                        failedReason = -3;
                    }
                    else {
                        // Declared length, for example 0x00 0x2A gives 42; bytes from index 6 up
                        // to that length are read as fields.
                        int respLen = (ByteUtils.toUnsigned(pkt[2]) << 8) + ByteUtils.toUnsigned(pkt[3]);

                        // responseCode starts at 1 so a reply without tag 9 counts as a failure.
                        byte responseCode = 1, modelID = 0;
                        failedReason = 1;

                        int idx = 6;

                        //Iterate through the different data fields (tag, length, value)

                        while (idx < respLen && idx + 2 < pkt.length) {
                            int dataId = pkt[idx];

                            switch (dataId) {
                                case 9:
                                    responseCode = pkt[idx + 2];
                                    break;
                                case 40:
                                    modelID = pkt[idx + 2];
                                    break;
                                case 10:
                                    failedReason = pkt[idx + 2];
                                    break;
                            }
                            int nextIdx = ViewHelper.nextIndex(pkt[idx + 1], 2, idx);
                            // If the next index does not move forward, for example on a zero or
                            // negative length byte, the walk stops instead of looping forever on
                            // the same field.
                            if (nextIdx <= idx) {
                                break;
                            }
                            idx = nextIdx;
                        }

                        if (0 == responseCode) {
                            String msgString = String.format("Play success! modelID = %d", modelID);
                            // Any failedReason reported in tag 10 is overridden once responseCode
                            // is 0.
                            failedReason = 0;
                        }
                        else {
                            String msgString = String.format("admin responseCode = %d, failedReason = %d", responseCode, failedReason);
                        }
                    }
                }

                if (failedReason == 0) {
                    new ZWaveControlTask().execute(cameraInfo2.camId);
                } else {
                    switch (failedReason) {
                        case 4:
                            errId = R.string.settings_updated_failed;
                            break;
                        case 5:
                            errId = R.string.get_settings_failed;
                            break;
                        case 26:
                            errId = R.string.usernameerror;
                            break;
                    }

                    ViewHelper.concat("Faield reason = ", failedReason, ". errId = ", errId);

                    // pop dialog to suggest user
                    DialogBuilder.ButtonListener listener;
                    // Only reason 26 opens dialog 8 after OK; every other reason just closes the
                    // dialog.
                    if (failedReason == 26) {
                        listener = (dialog, which) -> LiveVideoActivityForRoomCamera.this.showDialog(8);
                    }
                    else {
                        listener = (dialog, which) -> {};
                    }

                    DialogBuilder dialogBuilder = LogUtils.createRoomCameraDialog(LiveVideoActivityForRoomCamera.this, errId);
                    AlertDialog.Builder builder = dialogBuilder.builder;
                    if (builder != null) {
                        // The builder may be null, in which case the dialog keeps its default
                        // cancelable behaviour.
                        builder.setCancelable(false);
                    }
                    dialogBuilder.setPositiveButton(R.string.ok, listener);
                    dialogBuilder.hideCancelButton();
                    dialogBuilder.setTitle(R.string.error);
                    dialogBuilder.build();
                    // show() can throw if the activity is no longer running when the task
                    // finishes.
                    try {
                        dialogBuilder.show();
                    } catch (Exception e) {
                        // failures to show the dialog are ignored
                    }
                }
            }
        }
    }


    public class CameraStatusTask extends AsyncTask<String, Void, byte[]> {

        @Override
        public byte [] doInBackground(String... params) {
            probing = true;
			final String oid = params[0];
			int u = 0;
			int i = 0;
			int serverUdpPort = 6037;
			DatagramSocket clientSocket = null;
			DatagramPacket message = null;
			byte [] accessCode = null;
			byte [] accessPwd = null;
			byte [] secret = null;
			byte [] serialNo = null;
			byte [] account = null;
			byte [] accountPwd = null;
			byte [] deviceUID = null;

			try
			{
				clientSocket = new DatagramSocket();
				clientSocket.setSoTimeout(150000);

				serialNo = EncodingUtils.getAsciiBytes(oid);
				accessCode = EncodingUtils.getAsciiBytes(credentials[0]);
				accessPwd = EncodingUtils.getAsciiBytes(credentials[1]);
				account = EncodingUtils.getAsciiBytes(CameraList.defaultAccount);
				accountPwd = EncodingUtils.getAsciiBytes(CameraList.defaultPassword);
				deviceUID = EncodingUtils.getAsciiBytes(CameraList.defaultDeviceKey);

				String syncState = "upgrade_syn funtion =" + upgradeSynEnabled;
				if (upgradeSynEnabled)
				{
					// Setting upgradeAction to 1 here sticks. Later calls with upgradeSynEnabled
					// false still take the cameraPassword (upgrade secret) branch until something resets
					// upgradeAction to 0.
					secret = EncodingUtils.getAsciiBytes(CameraList.cameraEntriesA.get(cameraIndex).cameraPassword);
					upgradeAction = 1;
				}
				else
				{
					if(upgradeAction==0)
					{
						secret = EncodingUtils.getAsciiBytes(CameraList.cameraEntriesA.get(cameraIndex).serverAddress);
					}
					else
					{
						secret = EncodingUtils.getAsciiBytes(CameraList.cameraEntriesA.get(cameraIndex).cameraPassword);
					}
				}

				// fixed header, serial and TLV headers take 46 bytes, the upgrade info 6 more
				int sendDataLen = accessCode.length + accessPwd.length + account.length + accountPwd.length + deviceUID.length + secret.length;
				if (upgradeSynEnabled)
				{
					sendDataLen += 52;
				}
				else
				{
					sendDataLen += 46;
				}
				byte[] sendData = new byte[sendDataLen];

				sendData[u++] = (byte)0xab;// magic code
				sendData[u++] = (byte)0xcd;
				sendData[u++] = 0x00;
				// This byte holds the payload length after the four-byte magic and length prefix,
				// so it must equal sendDataLen minus 4. Only the low eight bits are kept, so a
				// total above 259 bytes wraps. For example, if all six strings are 8 bytes,
				// sendDataLen is 48 + 46 = 94 and this byte is 90.
				sendData[u++] = (byte)(sendDataLen - 4); // length without magic code and length field
				sendData[u++] = (byte)0x01;
				sendData[u++] = (byte)0x19; // message type
				sendData[u++] = (byte)0x01;
				sendData[u++] = (byte)0x01;
				sendData[u++] = (byte)productCode; // product code

				sendData[u++] = 0x02; // tlv serial no
				// The declared length is 10 (nine serial bytes plus one), matching the +1
				// convention of the other TLVs. oid must have at least nine ASCII characters; only
				// the first nine are sent. A shorter oid throws an index exception, which no catch
				// here handles.
				sendData[u++] = (byte)10;

				sendData[u++] = serialNo[0];
				sendData[u++] = serialNo[1];
				sendData[u++] = serialNo[2];
				sendData[u++] = serialNo[3];
				sendData[u++] = serialNo[4];
				sendData[u++] = serialNo[5];
				sendData[u++] = serialNo[6];
				sendData[u++] = serialNo[7];
				sendData[u++] = serialNo[8];

				sendData[u++] = (byte)0x00; // tlv access code
				sendData[u++] = (byte)0x0e;
				// Each string TLV declares its data length plus one, although only the data bytes
				// follow. The receiver must read it the same way.
				sendData[u++] = (byte)(accessCode.length + 1);// length

				for(i=0; i < accessCode.length; i++)
				{
					sendData[u++] = accessCode[i];
				}

				sendData[u++] = (byte)0x00; // tlv access password
				sendData[u++] = (byte)0x0f;
				sendData[u++] = (byte)(accessPwd.length + 1);// length

				for(i=0; i < accessPwd.length; i++)
				{
					sendData[u++] = accessPwd[i];
				}

				sendData[u++] = (byte)0x00; // tlv account
				sendData[u++] = (byte)0x1a;
				sendData[u++] = (byte)(account.length + 1);// length

				for(i=0; i < account.length; i++)
				{
					sendData[u++] = account[i];
				}

				sendData[u++] = (byte)0x00; // tlv device password
				sendData[u++] = (byte)0x1b;
				sendData[u++] = (byte)(accountPwd.length + 1);// length

				for(i=0; i < accountPwd.length; i++)
				{
					sendData[u++] = accountPwd[i];
				}

				sendData[u++] = (byte)0x00; // tlv deviceUID
				sendData[u++] = (byte)0x1c;
				sendData[u++] = (byte)(deviceUID.length + 1);// length
				for(i=0; i < deviceUID.length; i++)
				{
					sendData[u++] = deviceUID[i];
				}

				sendData[u++] = (byte)0x00; // tlv secret
				sendData[u++] = (byte)0x1d;
				sendData[u++] = (byte)(secret.length + 1);// length

				for(i=0; i < secret.length; i++)
				{
					sendData[u++] = secret[i];
				}

				sendData[u++] = (byte)0x00; // tlv function
				sendData[u++] = (byte)0x1e;
				sendData[u++] = (byte)0x04;// length

				// The function value is always four zero bytes.
				sendData[u++] = (byte)0x00;
				sendData[u++] = (byte)0x00;
				sendData[u++] = (byte)0x00;
				sendData[u++] = (byte)0x00;

				if (upgradeSynEnabled)
				{
					sendData[u++] = (byte)0x20;
					sendData[u++] = (byte)0x04;

					// the value 1 as four bytes, low byte first
					byte [] addr = intToBytes(1);
					sendData[u++] = addr[3];
					sendData[u++] = addr[2];
					sendData[u++] = addr[1];
					sendData[u++] = addr[0];

					sendData[u++] = (byte)0xfe; // end flag
				}
				else
				{
					sendData[u++] = (byte)0xfe; // end flag
				}

				try
				{
					// The datagram goes to the loopback port 6037. The camera protocol is handled
					// by a local process, not sent to the camera directly.
					InetAddress IPAddr = InetAddress.getByName("127.0.0.1");
					message = new DatagramPacket(sendData, sendDataLen, IPAddr, serverUdpPort);
				}
				catch (UnknownHostException uhe)
				{
					String tmp = uhe.toString();
					return null;
				}

				try
				{
					// The socket is closed and nulled right after send, so the finally block
					// closes it only when send failed. Nothing is received, so the timeout set
					// above never fires here.
					clientSocket.send(message);
					clientSocket.close();
					clientSocket = null;
				}
				catch(InterruptedIOException iioe)
				{
				}
				catch(IOException ie)
				{
					String tmp = ie.toString();
				}
			}
			catch (SocketException se)
			{
				String tmp = se.toString();
			}
			finally
			{
				if (clientSocket != null)
				{
					clientSocket.close();
				}
			}
			// Every path returns null. The task only sends and never yields a reply.
			return null;

        }

    }


    /**
     * Sends a fixed 28-byte message of type 0x94 that carries the serial number and the local
     * address. The product code is fixed at 13, not taken from productCode.
     */
    public class ProbePacketTask extends AsyncTask<String, Void, byte[]> {

        @Override
        public byte[] doInBackground(String... params) {

            final String oid = params[0];
			int serverUdpPort = 6037;
			DatagramSocket clientSocket = null;
			DatagramPacket message = null;
			byte[] serialNo = null;
		    String IP_SENTTO = "127.0.0.1";
			try
			{
				clientSocket = new DatagramSocket();
				clientSocket.setSoTimeout(20000);

				serialNo = EncodingUtils.getAsciiBytes(oid);
				// The layout is a 9-byte header, then the serial TLV (11 bytes), then the IP TLV
				// (3 + 4), then the end flag: 9 + 11 + 7 + 1 = 28. The length byte is therefore 28
				// - 4 = 24.
				byte[] sendData = new byte[28];
				sendData[0] = (byte)0xab;// magic code
				sendData[1] = (byte)0xcd;

				sendData[2] = 0x00;
				sendData[3] = (byte)24;  // length without magic code and length field
				sendData[4] = (byte)0x01;
				sendData[5] = (byte)0x94; // message type

				sendData[6] = (byte)0x01;
				sendData[7] = (byte)0x01;
				sendData[8] = (byte)13; // product code

				sendData[9] = (byte)0x02; // tlv serial no
				sendData[10] = (byte)10;
				// oid must have at least nine characters. A shorter one throws an index exception,
				// which is swallowed by the NullPointerException catch only if it is a null oid;
				// an index exception is not caught.
				sendData[11] = serialNo[0];
				sendData[12] = serialNo[1];
				sendData[13] = serialNo[2];
				sendData[14] = serialNo[3];
				sendData[15] = serialNo[4];
				sendData[16] = serialNo[5];
				sendData[17] = serialNo[6];
				sendData[18] = serialNo[7];
				sendData[19] = serialNo[8];

				sendData[20] = 0x00; // tlv local ip
				sendData[21] = (byte)0xb7;
				sendData[22] = (byte)4;     // length 4 ip

				// The value 1 as four bytes, written high byte first (addr[0] first).
				byte [] addr = intToBytes(1);
				sendData[23] = addr[0];
				sendData[24] = addr[1];
				sendData[25] = addr[2];
				sendData[26] = addr[3];
				sendData[27] = (byte)0xfe; // end flag
				try
				{
					InetAddress IPAddr = InetAddress.getByName(IP_SENTTO);
					message = new DatagramPacket(sendData, sendData.length, IPAddr, serverUdpPort);
				}
				catch (UnknownHostException uhe)
				{
					String tmp = uhe.toString();
					return null;
				}

				try
				{
					clientSocket.send(message);
					clientSocket.close();
					clientSocket = null;
				}
				catch(InterruptedIOException iioe)
				{
				}
				catch(IOException ie)
				{
					String tmp = ie.toString();
				}
			}
			catch (SocketException se)
			{
				String tmp = se.toString();
			}
			catch (NullPointerException npe)
			{
				String tmp = npe.toString();
			}
			finally
			{
				if (clientSocket != null)
				{
					clientSocket.close();
				}
			}

            return null;
        }

    }


    // Sends the admin login packet over UDP and handles the reply
    public class ClosePreviousTask extends AsyncTask<String, Void, byte[]> {

        public boolean cancelled = false;

        public ClosePreviousTask() {}

        @Override
        public byte[] doInBackground(String... cameraId) {
            String ANDROID_ID = cameraId[0];
            DatagramSocket udpSocket1 = null;
            try {
                udpSocket1 = new DatagramSocket();
                udpSocket1.setSoTimeout(10000);

                byte[] menuLabel = EncodingUtils.getAsciiBytes(ANDROID_ID);
                byte[] buf1 = EncodingUtils.getAsciiBytes("");
                byte[] buf2 = EncodingUtils.getAsciiBytes("");
                // admin password
                byte[] pwdBuf = EncodingUtils.getAsciiBytes(Base64Util.encode(enteredPassword.getBytes()));

                byte GSS_MAGIC_ID = (byte) 0xab;
                byte GSS_MSG_GET_ADMIN_LOGIN_INFO_REQ = (byte) 0xcd;
                byte GSS_MSG_VERSION = 0x01;

                byte GSS_VAR_ADMIN_ACCOUNT = 0x0e;
                byte GSS_VAR_ADMIN_PASSWD = 0x0f;
                byte GSS_VAR_END = (byte) 0xfe;

                byte mDeviceTypeSmallGinaMultiSensor = (byte) 0x7e;
                byte mSensor = (byte) 0x01;

                // header, camera id, then length-prefixed fields and the end marker
                byte[] pkt = new byte[ViewHelper.sumFourInts(buf1.length, 31, buf2.length, pwdBuf.length)];

                pkt[0] = GSS_MAGIC_ID;
                pkt[1] = GSS_MSG_GET_ADMIN_LOGIN_INFO_REQ;
                pkt[2] = 0; // total msg size
                // Only the low byte of the length is written and pkt[2] stays 0, so the size field
                // is exact only while the packet is under 260 bytes; a longer encoded password
                // would wrap it.
                pkt[3] = (byte) (pkt.length - 4);
                pkt[4] = GSS_MSG_VERSION;
                pkt[5] = mDeviceTypeSmallGinaMultiSensor;
                pkt[6] = mSensor;
                // msg data
                pkt[7] = 1;
                pkt[8] = 1;
                pkt[9] = 2;
                pkt[10] = 10;
                // Exactly nine bytes of the id are copied, so an id shorter than nine ASCII
                // characters throws ArrayIndexOutOfBoundsException; that is not one of the caught
                // exceptions and fails the task.
                pkt[11] = menuLabel[0];
                pkt[12] = menuLabel[1];
                pkt[13] = menuLabel[2];
                pkt[14] = menuLabel[3];
                pkt[15] = menuLabel[4];
                pkt[16] = menuLabel[5];
                pkt[17] = menuLabel[6];
                pkt[18] = menuLabel[7];
                pkt[19] = menuLabel[8];

                pkt[20] = 0;
                pkt[21] = GSS_VAR_ADMIN_ACCOUNT;
                // Each field length counts the trailing zero byte written after its payload, so an
                // empty account is encoded as length 1 followed by a single 0.
                pkt[22] = (byte) (buf1.length + 1);
                for (int i = 0; i < buf1.length; i++)
                    pkt[23 + i] = buf1[i];
                pkt[23 + buf1.length] = 0;

                pkt[24 + buf1.length] = GSS_VAR_ADMIN_PASSWD;
                pkt[25 + buf1.length] = (byte) (buf2.length + 1);
                for (int i = 0; i < buf2.length; i++)
                    pkt[26 + buf1.length + i] = buf2[i];
                pkt[26 + buf1.length + buf2.length] = 0;

                pkt[27 + buf1.length + buf2.length] = 3;
                pkt[28 + buf1.length + buf2.length] = (byte) (pwdBuf.length + 1);
                for (int i = 0; i < pwdBuf.length; i++)
                    pkt[ViewHelper.sumFourInts(buf1.length, 29, buf2.length, i)] = pwdBuf[i];
                pkt[ViewHelper.sumFourInts(buf1.length, 29, buf2.length, pwdBuf.length)] = 0;

                pkt[ViewHelper.sumFourInts(buf1.length, 30, buf2.length, pwdBuf.length)] = GSS_VAR_END;

                // A null enteredPassword already failed in the Base64 step above, so the null
                // check here only covers later changes to that order.
                String str = LiveVideoActivityForRoomCamera.this.cameraInfo.camId;
                String str2 = LiveVideoActivityForRoomCamera.this.cameraInfo.save_account;
                String str3 = LiveVideoActivityForRoomCamera.this.cameraInfo.save_password;
                String str4 = LiveVideoActivityForRoomCamera.this.enteredPassword;
                if (str4 == null) {
                    str4 = "";
                }
                byte[] bArr = LoginPacketBuilder.build(str, str2, str3, str4);

                InetAddress serverAddr = InetAddress.getByName("127.0.0.1");
                DatagramPacket dgram;

                // Only one of the two built packets is sent; the account-login form from
                // LoginPacketBuilder wins when the camera's function bits ask for it, and the
                // hand-built packet is used otherwise.
                if (FunctionBitsUtil.hasNewLoginProtocol(LiveVideoActivityForRoomCamera.this.cameraInfo)) {
                    dgram = new DatagramPacket(bArr, bArr.length, serverAddr, 6037); // LOCAL port = 6037
                }
                else {
                    dgram = new DatagramPacket(pkt, pkt.length, serverAddr, 6037); // LOCAL port = 6037
                }

                udpSocket1.send(dgram);
                // Receiving data from CAM
                byte[] replyPacket = new byte[1514];

                // The receive blocks for at most the 10 second timeout set above; a timeout ends
                // as InterruptedIOException and the method returns null like every other network
                // failure.
                udpSocket1.receive(new DatagramPacket(replyPacket, replyPacket.length));
                udpSocket1.close();
                // The full 1514-byte buffer is returned whatever the reply length, so the parser
                // must bound itself by the size field inside the packet and not by the array
                // length.
                return replyPacket;
            }
            catch (SocketException ie) {
                String str = "SocketException = " + ie.toString();
                return null;
            }
            catch (UnknownHostException uhe) {
                String str2 = "UnknownHostException, uhe = " + uhe.toString();
                return null;
            }
            catch (InterruptedIOException he) {
                return null;
            }
            catch (IOException ie) {
                String str3 = "IOException, ie = " + ie.toString();
                return null;
            }
            finally {
                // Closing again after the close in the try is harmless, and this close also covers
                // every early return from the catches.
                if (udpSocket1 != null) {
                    udpSocket1.close();
                }
            }
        }

        @Override
        public void onPostExecute(byte[] pkt) {
            // A cancelled task drops its result so a late reply cannot touch an activity that has
            // moved on.
            if (cancelled) {
                return;
            }
            if (pkt == null) {
                // Retry if resendCount > 0
                DialogBuilder.DialogClickListener failHandler = (dialog, which) -> {
                    ViewHelper.runGarbageCollection();
                    LiveVideoActivityForRoomCamera.this.finish();
                };
                DialogBuilder dlg = LogUtils.createRoomCameraDialog(LiveVideoActivityForRoomCamera.this, R.string.null_string);
                if (dlg.builder != null) {
                    dlg.builder.setCancelable(false);
                }
                dlg.setPositiveButton(R.string.ok, failHandler);
                dlg.hideCancelButton();
                dlg.setMessage(R.string.settings_updated_failed);
                dlg.create();
                // While retries remain, the prepared failure dialog is thrown away and a new task
                // is started; each failure uses up one count, so with resendCount 2 there are
                // three sends before the dialog shows.
                if (resendCount > 0) {
                    new ClosePreviousTask().execute(LiveVideoActivityForRoomCamera.this.cameraInfo.camId);
                    String str3 = "resend count = " + resendCount;
                    resendCount--;
                    return;
                }
                try {
                    // The dialog shows only after the loading indicator was really dismissed; if
                    // the indicator is missing, hidden, or the activity is finishing, the failure
                    // goes silent.
                    if (loadingDialog == null || !loadingDialog.isShowing() || isFinishing()) {
                        return;
                    }
                    loadingDialog.dismiss();
                } catch (NullPointerException ne) {
                    ne.toString();
                    return;
                } catch (IllegalArgumentException iae) {
                    iae.toString();
                    return;
                } catch (WindowManager.BadTokenException bte) {
                    bte.toString();
                    return;
                }
                try {
                    dlg.show();
                } catch (Exception e) {
                    // the dialog cannot be shown any more
                }
                return;
            }

            byte failedReason;
            // Parsing the responded packet
            if (pkt[0] == -85 && pkt[1] == -51) {
                if (1 != pkt[4]) {
                    String.format("message format version %d incorrect", pkt[4]);
                    failedReason = -2;
                }
                else if (127 != pkt[5]) {
                    String.format("message type %d isn't GSS_MSG_SET_ADMIN_LOGIN_INFO_REP(%d)", pkt[5], 127);
                    failedReason = -3;
                }
                else {
                    int startOfReason = 6;
                    failedReason = 1;
                    // The size is read from unsigned bytes; for example pkt[2]=0 and pkt[3]=0x90
                    // gives 144.
                    int msgSize = ((pkt[2] & 0xFF) << 8) + (pkt[3] & 0xFF);
                    byte responseCode = 1;
                    byte modelId = 0;
                    // Each variable is type, length, value; the next offset comes from the length
                    // byte plus the two header bytes, and only the first value byte is read for
                    // the known types.
                    while (startOfReason < msgSize) {
                        switch (pkt[startOfReason]) {
                            case 9:
                                // A responseCode of 0 is the only success and overrides any reason
                                // read earlier; any other value keeps the reason from type 10,
                                // which defaults to 1 and so to the password error.
                                responseCode = pkt[startOfReason + 2];
                                break;
                            case 40:
                                modelId = pkt[startOfReason + 2];
                                break;
                            case 1:
                                break;
                            case 10:
                                failedReason = pkt[startOfReason + 2];
                                break;
                            default:
                                String.format("unknown variable 0x%x", pkt[startOfReason]);
                                break;
                        }
                        startOfReason = ViewHelper.sumCodedByte(pkt[startOfReason + 1], 2, startOfReason);
                    }
                    if (responseCode == 0) {
                        String.format("Play success! modelID = %d", modelId);
                        failedReason = 0;
                    }
                    else {
                        String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
                    }
                }
            }
            else {
                String str8 = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
                        pkt[0], pkt[1]);
                failedReason = -1;
            }
            int errId;

            ViewHelper.concatStringInt("failedReason == ", failedReason);
            // 0 is success; negative values are local parse failures and reach the generic message
            // in the last else.
            if (failedReason == 0) {
                try {
                    if ((loadingDialog != null) && (loadingDialog.isShowing()) && (!isFinishing())) {
                        loadingDialog.dismiss();
                    }
                } catch (NullPointerException ne) {
                    ne.toString();
                } catch (IllegalArgumentException iae) {
                    iae.toString();
                } catch (WindowManager.BadTokenException bte) {
                    bte.toString();
                }
                // The stored password is saved in the Base64 form, the same encoding that was
                // sent.
                cameraInfo.password = Base64Util.encode(enteredPassword.getBytes());
                String str10 = ViewHelper.newBuilderFrom("cd.password =").append(cameraInfo.password).toString();
                // The password is correct
                CameraManager.getInstance().updateCamera(new CameraCommand(cameraInfo.camId, CameraManager.PlayState.PAUSE));
                int[] iArr = LiveVideoActivityZ.cameraStates;
                // This marks the camera's slot in the shared state table of LiveVideoActivityZ,
                // indexed by cameraIndex2, which must be inside that array.
                iArr[cameraIndex2] = 2;
                if (audioActive == 0) {
                    audioState = 0;
                    new CloseStreamTask().execute(LiveVideoActivityForRoomCamera.this.cameraInfo.camId);
                }
                if (1 == cameraIndex3) {
                    cameraIndex3 = 0;
                    streamFilePath = LiveVideoActivityForRoomCamera.this.getFileStreamPath(LiveVideoActivityForRoomCamera.this.cameraInfo.camId).toString();
                    new ConfigFetchTask().execute(LiveVideoActivityForRoomCamera.this.cameraInfo.camId);

                }
                // Saved admin credentials are cleared unless the user chose to keep them.
                if (1 != LiveVideoActivityForRoomCamera.this.cameraInfo2.save_admin) {
                    LiveVideoActivityForRoomCamera.this.cameraInfo2.save_account = "";
                    LiveVideoActivityForRoomCamera.this.cameraInfo2.save_password = "";
                }
                stopRecording();
                unregisterListener();
                exitFlag = false;
                isActive2 = false;
                closeOnResult = true;
                closing2 = true;
                startPolling();

                // The static audio track is released and set to null so no other instance reuses a
                // stopped track; the socket is cleared for the same reason.
                try {
                    if (LiveVideoActivityForRoomCamera.audioTrack != null) {
                        LiveVideoActivityForRoomCamera.audioTrack.flush();
                        LiveVideoActivityForRoomCamera.audioTrack.stop();
                        LiveVideoActivityForRoomCamera.audioTrack.release();
                        LiveVideoActivityForRoomCamera.audioTrack = null;
                    }
                    if (udpSocket != null && !udpSocket.isClosed()) {
                        udpSocket.close();
                    }
                } catch (IllegalStateException ie) {
                    ie.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                udpSocket = null;

                // The activity finishes 800 ms later on the main thread, after the result below
                // has been set.
                new Handler().postDelayed(LiveVideoActivityForRoomCamera.this::finish, 800L);
                resultBundle = new Bundle();
                resultIntent = new Intent();

                // pass the results back
                resultBundle.putSerializable("CameraData", cameraInfo);
                // pass the room camera results back
                resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
                resultBundle.putString("change_default", "change_default");

                resultBundle.putSerializable("width", videoWidth);
                resultBundle.putSerializable("height", videoHeight);

                resultIntent.putExtras(resultBundle);

                // Result code 1 together with the extras tells the caller that the login succeeded
                // and carries the camera data and video size.
                int resultCode2 = 1;
                resultCode = resultCode2;
                setResult(resultCode, resultIntent);
                return;
            }
            else if (failedReason == 1) {
                errId = R.string.lvideo_password_error;
            }
            else if (failedReason == 2) {
                errId = R.string.lvideo_user_full;
            }
            else if (failedReason == 3) {
                errId = R.string.lvideo_subcamera_offline;
            }
            else if (failedReason == 4) {
                errId = R.string.settings_updated_failed;
            }
            else if (failedReason == 5) {
                errId = R.string.get_settings_failed;
            }
            else if (failedReason == 7) {
                errId = R.string.lvideo_reject;
            }
            else if (failedReason == 8) {
                errId = R.string.error;
            }
            else if (failedReason == 15) {
                errId = R.string.lvideo_access_denied;
            }
            else {
                errId = R.string.setsettings_set_video_settings_failed;
            }

            ViewHelper.concatMixedFour("Faield reason1 = ", failedReason, ". errId = ", errId);

            DialogBuilder.DialogClickListener failHandler2 = (dialog, which) -> {
                LiveVideoActivityForRoomCamera.this.refreshCamera();
                LiveVideoActivityForRoomCamera.this.closeOnResult = true;
                LiveVideoActivityForRoomCamera.this.closing2 = true;
                ViewHelper.runGarbageCollection();
                LiveVideoActivityForRoomCamera.this.finish();
            };
            DialogBuilder dlg2 = LogUtils.createRoomCameraDialog(LiveVideoActivityForRoomCamera.this, R.string.null_string);
            if (dlg2.builder != null) {
                dlg2.builder.setCancelable(false);
            }
            dlg2.setPositiveButton(R.string.ok, failHandler2);
            dlg2.hideCancelButton();
            // errId always holds a resource id here, so this check never skips the message.
            if (-1 != errId) {
                dlg2.setMessage(errId);
            }
            dlg2.create();

            // Same retry rule as the no-reply path: the error dialog is only shown once the
            // retries are used up.
            if (resendCount > 0) {
                new ClosePreviousTask().execute(LiveVideoActivityForRoomCamera.this.cameraInfo.camId);
                String str17 = "resend count = " + resendCount;
                resendCount--;
                return;
            }
            try {
                if (loadingDialog == null || !loadingDialog.isShowing() || isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
            } catch (NullPointerException ne) {
                ne.toString();
                return;
            } catch (IllegalArgumentException iae) {
                iae.toString();
                return;
            } catch (WindowManager.BadTokenException bte) {
                bte.toString();
                return;
            }
            try {
                dlg2.show();
            } catch (Exception e) {
                // the dialog cannot be shown any more
            }
        }

    @Override
    public void onPreExecute() {
      // These exceptions are swallowed so that showing the loading dialog on a window that is
      // closing does not crash the activity.
      if (loadingDialog != null) {
        try {
          if (!loadingDialog.isShowing()) {
            loadingDialog.show();
          }
        } catch (NullPointerException ne) {
          ne.toString();
        } catch (IllegalArgumentException ie) {
          ie.toString();
        } catch (WindowManager.BadTokenException be) {
          be.toString();
        }
      }
    }
    }



  public class CameraIconLoader extends AsyncTask<CameraData, String, byte[]> {
    public final LiveVideoActivityForRoomCamera activity = LiveVideoActivityForRoomCamera.this;

    public boolean m_cancel = false;

    @Override
    public byte[] doInBackground(CameraData... cameras) {

      Byte saved_p = 0x00;
      CameraData cam = cameras[0];
      final int localport_storm = 6037;
      final int netrec_udpsocket_timeout = 60 * 1000;
      DatagramSocket ds = null;
      try {
        ds = new DatagramSocket();
        ds.setSoTimeout(netrec_udpsocket_timeout);

        // CommandWriter.payload is a static list, and ZWaveControlTask builds into the same list.
        // Two tasks running on different threads would interleave their bytes, so only one request
        // may be built at a time.
        CommandWriter.payload = new ArrayList<>();
        InetAddress ipAddress_storm = null;
        DatagramPacket dp = null;

        // message header: magic 0xAB 0xCD, two length bytes filled in below, format version
        CommandWriter.payload.add(Byte.valueOf((byte) -85));
        CommandWriter.payload.add(Byte.valueOf((byte) -51));
        CommandWriter.payload.add(saved_p);
        CommandWriter.payload.add(saved_p);
        CommandWriter.payload.add(Byte.valueOf((byte) 1));

        String logInfo = "doInBackground: LiveVideoActivityZ.room_index[use_channel_number] = " + LiveVideoActivityZ.room_index[use_channel_number];
        String logInfo1 = "doInBackground: use_channel_number = " + use_channel_number;
        String logInfof = "roomCheck: CamId = " + cam.camId;

        // controller: resume a paused camera, otherwise play
        if (CameraManager.getInstance().getStateOf(cam.camId) == CameraManager.PlayState.PAUSE) {
          String sssName = "sub controller: " + cam.camId + " resume";
          CommandWriter.payload.add((byte) 7);
        } else {
          String sssName = "sub controller: " + cam.camId + " play";
          CommandWriter.payload.add((byte) 3);
        }

        String sName = "sub channel: " + CameraManager.getInstance().getChannel(cam.camId);
        CommandWriter.payload.add(Byte.valueOf((byte) 1));
        CommandWriter.payload.add(Byte.valueOf((byte) 1));
        CommandWriter.payload.add(Byte.valueOf((byte) CameraManager.getInstance().getChannel(cam.camId)));
        CommandWriter.writeStringCommand(2, cam.camId);
        CommandWriter.writeStringCommand(3, cam.password);
        CommandWriter.payload.add(Byte.valueOf((byte) -47));
        CommandWriter.payload.add(Byte.valueOf((byte) 1));
        // stream selection depends on the camera model
        FunctionBitsUtil.ModelKind model_java = FunctionBitsUtil.getModelKind(cam.model_id);
        // For NORMAL_AND_MOBILE models the flag is 1 only when streamingType is 0. Other
        // non-NORMAL models always send 1, and NORMAL models send 0.
        if (model_java == FunctionBitsUtil.ModelKind.NORMAL_AND_MOBILE) {
          if (cam.streamingType == 0) {
            CommandWriter.payload.add(Byte.valueOf((byte) 1));
          } else {
            CommandWriter.payload.add(saved_p);
          }

        } else if (FunctionBitsUtil.getModelKind(cam.model_id) != FunctionBitsUtil.ModelKind.NORMAL) {
          CommandWriter.payload.add(Byte.valueOf((byte) 1));
        } else {
          CommandWriter.payload.add(saved_p);
        }
        // The stream path comes from the camera id, so every camera gets its own file in the app's
        // private files directory. The full path is sent to the service as field 68.
        streamFilePath = LiveVideoActivityForRoomCamera.this.getFileStreamPath(cam.camId).toString();
        CommandWriter.writeStringCommand(68, streamFilePath);

        CommandWriter.payload.add(Byte.valueOf((byte) -2));

        // This size must be read after the closing 0xFE byte is appended, because both the length
        // field and the datagram length depend on it.
        int len_loc = CommandWriter.payload.size();
        int body_cnt = len_loc - 4;

        // Low byte of the body length goes into slot 2 and the high byte into slot 3. The body
        // count excludes the two magic bytes and the two length bytes, so a 40-byte payload stores
        // 36 as 0x24, 0x00. ZWaveControlTask writes the same field in the opposite byte order.
        CommandWriter.payload.set(2, (byte) (body_cnt & 0xff));
        CommandWriter.payload.set(3, (byte) (body_cnt >> 8));

        byte[] byte_pkt = CommandWriter.toByteArray();

        try {
          ipAddress_storm = InetAddress.getByName("127.0.0.1");
          // Only the first len_loc bytes of the packed array are sent to the local service on port
          // 6037.
          dp = new DatagramPacket(byte_pkt, len_loc, ipAddress_storm, localport_storm);

          ds.send(dp);

          // A reply longer than 1514 bytes is cut off by the datagram receive. The whole buffer is
          // returned whatever size the reply had, so callers cannot tell how many bytes are valid.
          byte[] small_buf = new byte[1514];

          DatagramPacket smallDp = new DatagramPacket(small_buf, 1514);
          ds.receive(smallDp);
          ds.close();
          // This returns before the finally block runs, and finally then closes the socket a
          // second time.
          return small_buf;

        } catch (InterruptedIOException iie) {
          // A receive timeout, after 60 seconds here, falls through to the final return null. The
          // caller gets the same result as for any other failure.
          if (!ds.isClosed()) {
            ds.close();
            ds = null;
          }
        } catch (UnknownHostException uhe) {
          String ss = "UnknownHostException, uhe = " + uhe.toString();
        } catch (IOException ie) {
          String ss = "IOException, ie = " + ie.toString();
        }

      } catch (SocketException se) {
        String ss = "SocketException = " + se.toString();

      } catch (NullPointerException npe) {
        String ss = "NullException = " + npe.toString();
      } finally {
        if (ds != null) {
          ds.close();
        }
      }

      return null;
    }

    public boolean isCancelled = false;

    @Override
        public void onPostExecute(byte[] result) {
            int errId = R.string.lvideo_connection_failed;
            // A result counts only if it is still for the camera on screen and the loader was not
            // cancelled. Otherwise playback stops and the flags are set so later callbacks treat
            // the connection as closed.
            if (brightness != currentCameraIndex || isCancelled) {
                // The result belongs to a camera that is no longer shown
                refreshCamera();
                connectionClosed = true;
                playbackStopped = true;
                LoadingIndicator indicator = loadingDialog;
                return;
            }
            // A null result means the connection attempt produced no data. The offline status is
            // applied only when no disconnect dialog exists yet, so repeated failures do not stack
            // dialogs.
            if (null == result) {
                if (disconnectDialog == null) {
                    disconnectDialog = new ActionDialog(LiveVideoActivityForRoomCamera.this, R.string.error, R.string.lvideo_connection_failed, false, R.string.ok, new DialogBuilder.ButtonClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (loadingDialog.isShowing() && !LiveVideoActivityForRoomCamera.this.isFinishing()) {
                                LiveVideoActivityForRoomCamera.this.loadingDialog.dismiss();
                            }
                            statusText.setText(R.string.lvideo_status_offline);
                            statusText.setVisibility(View.VISIBLE);
                        }
                    });
                    // The activity may have begun finishing while the dialog was built. In that
                    // case no views are touched.
                    if (isFinishing() || disconnectDialog == null) {
                        return;
                    }
                    if (loadingDialog.isShowing() && !LiveVideoActivityForRoomCamera.this.isFinishing()) {
                        loadingDialog.dismiss();
                    }
                    statusText.setText(R.string.lvideo_status_offline);
                    statusText.setVisibility(View.VISIBLE);
                }
                return;
            }
            // 0 is success. 1, 2, 3, 7, 15 and 27 map to specific error messages below, and any
            // other value gets the generic connection-failed text.
            int ret = parsePlayResponse(result);

            if (ret == 0) {
                ViewHelper.stringBuilder("MODELID == ").append(modelId).toString();

                // Model ids are reconciled both ways. A missing (<= 0) camera model id takes the
                // activity's modelId, and a positive one overwrites modelId.
                if (cameraInfo.model_id <= 0) {
                    cameraInfo.model_id = modelId;
                }
                if (cameraInfo.model_id > 0) {
                    modelId = cameraInfo.model_id;
                }
                if (channelCount > 0) {
                    hasChannels = true;
                }
                // These models, or any camera reporting support_speaker == 1, get the
                // audio-related controls shown. All others have them hidden but still laid out
                // (INVISIBLE, not GONE).
                if (cameraInfo.support_speaker == 1 || cameraInfo.model_id == 23 || cameraInfo.model_id == 24 || cameraInfo.model_id == 131 || cameraInfo.model_id == 133 || cameraInfo.model_id == 151 || cameraInfo.model_id == 152 || cameraInfo.model_id == 132 || modelId == 141 || cameraInfo.model_id == 142 || cameraInfo.model_id == 111 || cameraInfo.model_id == 112 || cameraInfo.model_id == 110 || cameraInfo.model_id == 201 || cameraInfo.model_id == 202|| cameraInfo.model_id == 210) {
                    LiveVideoActivityForRoomCamera.this.micButton.setVisibility(View.VISIBLE);
                    micButtonLandscape.setVisibility(View.VISIBLE);
                    alarmButton.setVisibility(View.VISIBLE);
                    alarmButtonLandscape.setVisibility(View.VISIBLE);
                } else {
                    LiveVideoActivityForRoomCamera.this.micButton.setVisibility(View.INVISIBLE);
                    micButtonLandscape.setVisibility(View.INVISIBLE);
                    alarmButton.setVisibility(View.INVISIBLE);
                    alarmButtonLandscape.setVisibility(View.INVISIBLE);
                }
                if (cameraInfo.model_id == 131 || cameraInfo.model_id == 133 || cameraInfo.model_id == 132 || modelId == 141 || cameraInfo.model_id == 142 || cameraInfo.model_id == 111) {
                    byte functionBit = cameraInfo.function_bits[1];
                } else {
                    dualStreamDisabled = false;
                }
                LiveVideoActivityForRoomCamera.this.setRequestedOrientation(-1);
                // streamingType 1 keeps mode 0 as reported. For the listed models, or any
                // speaker-capable camera, the type is forced to 0. Everything else gets mode -1.
                if (1 == cameraInfo.streamingType) {
                    streamingMode = 0;
                } else if (cameraInfo.model_id == 101 || cameraInfo.model_id == 102 || cameraInfo.model_id == 26 || cameraInfo.model_id == 26 || cameraInfo.model_id == 25 || cameraInfo.model_id == 24 || cameraInfo.model_id == 23 || cameraInfo.model_id == 132 || cameraInfo.model_id == 131 || cameraInfo.model_id == 133 || cameraInfo.model_id == 135 || cameraInfo.model_id == 136 || cameraInfo.model_id == 151 || cameraInfo.model_id == 152 || cameraInfo.model_id == 142 || cameraInfo.model_id == 141 || cameraInfo.model_id == 111 || cameraInfo.model_id == 112 || cameraInfo.model_id == 121 || cameraInfo.model_id == 110 || cameraInfo.model_id == 201 || cameraInfo.model_id == 202 || cameraInfo.model_id == 210) {
                    streamingMode = 0;
                    cameraInfo.streamingType = 0;
                }  else if (cameraInfo.support_speaker == 1) {
                    streamingMode = 0;
                    cameraInfo.streamingType = 0;
                } else {
                    streamingMode = -1;
                }
                new CameraInfoTask().execute(new String[]{cameraInfo.camId});
                ViewHelper.stringBuilder("Streaming type === ").append(cameraInfo.streamingType).toString();

                // From firmware 30605 upward, the newer model list (cameraEntries) is consulted
                // instead of cameraEntriesA.
                if (cameraInfo.firmware_version >= 30605) {
                    useNewModelList = true;
                }
                firmwareVersion = Integer.valueOf(cameraInfo.firmware_version).intValue();
                ViewHelper.stringBuilder("sssss cd_firmware =").append(firmwareVersion).toString();

                configVersion = Integer.valueOf(cameraInfo.config_version).intValue();
                if (!useNewModelList && CameraList.cameraEntriesA != null) {
                    // Older firmware: look the camera up in the model list by model id
                    int christ = CameraList.cameraEntriesA.size();
                    for (int i = 0; i < christ; i++) {
                        if (CameraList.cameraEntriesA.get(i).cameraType == cameraInfo.model_id) {
                            cameraIndex = i;
                        }
                    }
                    // The list's cameraId and filePath are parsed as integers: the latest firmware
                    // version and the upgrade threshold.
                    if (christ != 0 && CameraList.cameraEntriesA.get(cameraIndex).cameraId != null) {
                        latestFirmwareVersion = Integer.valueOf(CameraList.cameraEntriesA.get(cameraIndex).cameraId).intValue();
                        upgradeThreshold = Integer.valueOf(CameraList.cameraEntriesA.get(cameraIndex).filePath).intValue();
                        ViewHelper.stringBuilder("sssss cd_clientModelID =").append(cameraInfo.clientModelID).toString();

                        // An upgrade is offered when the camera has no auto-upgrade record (0) or
                        // its recorded version is older than the latest listed one.
                        if (cameraInfo.action_auto_upgrade == 0 || cameraInfo.action_auto_upgrade < latestFirmwareVersion) {
                            if (cameraInfo.clientModelID != null) {
                                // The prefix is the first two characters of the client model id,
                                // or one character if the id is shorter than two.
                                if (cameraInfo.clientModelID.length() < 2) {
                                    clientModelPrefix = cameraInfo.clientModelID.substring(0, 1);
                                } else {
                                    clientModelPrefix = cameraInfo.clientModelID.substring(0, 2);
                                }
                                listModelPrefix = CameraList.cameraEntriesA.get(cameraIndex).cameraName;
                                ViewHelper.stringBuilder("sssss cd_clientModelID =").append(clientModelPrefix)
                                        .append("cd.clientModelID +").append(listModelPrefix).toString();

                                // The upgrade prompt is scheduled only when the client model
                                // prefix equals the list entry's name.
                                if (clientModelPrefix.equals(listModelPrefix)) {
                                    // The upgrade runnable fires after 2 s. The fps runnable is
                                    // removed before re-posting so only one copy is pending, and
                                    // it runs after 1 s.
                                    handler = new Handler();
                                    handler.postDelayed(LiveVideoActivityForRoomCamera.this::offerUpgrade, 2000);
                                    uiHandler.removeCallbacks(LiveVideoActivityForRoomCamera.this.statusUpdater);
                                    uiHandler.postDelayed(LiveVideoActivityForRoomCamera.this.statusUpdater, 1000);
                                }
                            }
                        }
                    }
                } else if (useNewModelList && CameraList.cameraEntries != null) {
                    // Newer firmware: match by client model prefix and check the upgradable versions
                    int fwDotCount = 0;
                    // Every entry is visited. When several share the prefix, the last one sets
                    // latestFirmwareVersion and cameraIndex, though modelMatched stays true once
                    // any entry sets it.
                    for (int i = 0; i < CameraList.cameraEntries.size(); i++) {
                        if (cameraInfo.clientModelID != null) {
                            if (cameraInfo.clientModelID.length() < 2) {
                                clientModelPrefix = cameraInfo.clientModelID.substring(0, 1);
                            } else {
                                clientModelPrefix = cameraInfo.clientModelID.substring(0, 2);
                            }
                            listModelPrefix = CameraList.cameraEntries.get(i).deviceName;
                            if (clientModelPrefix.equals(listModelPrefix)) {
                                latestFirmwareVersion = CameraList.cameraEntries.get(i).homeIdValue;
                                cameraIndex = i;
                                // The version checks run only when the listed version is newer
                                // than the camera's current firmware.
                                if (latestFirmwareVersion > firmwareVersion) {
                                    if (CameraList.cameraEntries.get(i).supportedCodes != null) {
                                        fwDotCount = CameraList.cameraEntries.get(i).supportedCodes.size();
                                    }
                                    int deviceNatType;
                                    // With no event names, deviceNatType defaults to 1, which is
                                    // the only value that lets a match through below.
                                    if (CameraList.cameraEntries.get(i).eventNames != null && CameraList.cameraEntries.get(i).eventNames.size() > 0) {
                                        deviceNatType = matchCamIdFromMacs(CameraList.cameraEntries.get(i).eventNames);
                                    } else {
                                        deviceNatType = 1;
                                    }
                                    // A code of 0 matches any firmware. A nonzero code must equal
                                    // the current firmware; the first nonzero code that differs
                                    // ends the scan without a match. Every path requires
                                    // deviceNatType == 1.
                                    for (int j = 0; j < fwDotCount; j++) {
                                        if (CameraList.cameraEntries.get(i).supportedCodes.get(j).intValue() == 0) {
                                            if (1 != deviceNatType) {
                                                continue;
                                            }
                                        } else {
                                            if (1 != deviceNatType) {
                                                continue;
                                            }
                                            if (firmwareVersion != CameraList.cameraEntries.get(i).supportedCodes.get(j).intValue()) {
                                                break;
                                            }
                                        }
                                        modelMatched = true;
                                        break;
                                    }
                                    // An entry listing no source versions accepts any older
                                    // firmware, provided deviceNatType is 1.
                                    if (fwDotCount == 0 && 1 == deviceNatType) {
                                        modelMatched = true;
                                    }
                                }
                            }
                        }
                    }
                    // The same auto-upgrade condition as the legacy path applies, but only after a
                    // matching entry was found in the loop above.
                    if (modelMatched && (cameraInfo.action_auto_upgrade == 0 || cameraInfo.action_auto_upgrade < latestFirmwareVersion)) {
                        handler = new Handler();
                        // The newer list's upgrade goes the synchronized way (the entry's cameraPassword as secret, upgradeAction 1).
                        handler.postDelayed(() -> {
                            upgradeSynEnabled = true;
                            showDialog(3);
                        }, 2000);
                        uiHandler.removeCallbacks(LiveVideoActivityForRoomCamera.this.statusUpdater);
                        uiHandler.postDelayed(LiveVideoActivityForRoomCamera.this.statusUpdater, 1000);
                    }
                }
                // This pass over cameraEntriesA runs whichever list was used above. It recomputes
                // cameraIndex and the version fields, and can schedule a second upgrade runnable
                // on a new Handler.
                if (CameraList.cameraEntriesA != null) {
                    int entryCount = CameraList.cameraEntriesA.size();
                    for (int i = 0; i < entryCount; i++) {
                        if (CameraList.cameraEntriesA.get(i).cameraType == cameraInfo.model_id) {
                            cameraIndex = i;
                        }
                    }
                    if (entryCount != 0 && CameraList.cameraEntriesA.get(cameraIndex).cameraId != null) {
                        // Firmware, latest, config and threshold values are re-read here, so they
                        // reflect cameraEntriesA even after the newer-list path ran.
                        firmwareVersion = Integer.valueOf(cameraInfo.firmware_version).intValue();
                        latestFirmwareVersion = Integer.valueOf(CameraList.cameraEntriesA.get(cameraIndex).cameraId).intValue();
                        configVersion = Integer.valueOf(cameraInfo.config_version).intValue();
                        upgradeThreshold = Integer.valueOf(CameraList.cameraEntriesA.get(cameraIndex).filePath).intValue();
                        ViewHelper.stringBuilder("sssss cd_clientModelID =").append(cameraInfo.clientModelID).toString();
                        if (cameraInfo.clientModelID != null) {
                            if (cameraInfo.clientModelID.length() < 2) {
                                clientModelPrefix = cameraInfo.clientModelID.substring(0, 1);
                            } else {
                                clientModelPrefix = cameraInfo.clientModelID.substring(0, 2);
                            }
                            listModelPrefix = CameraList.cameraEntriesA.get(cameraIndex).cameraName;
                            ViewHelper.stringBuilder("sssss cd_clientModelID =").append(clientModelPrefix)
                                    .append("cd.clientModelID +").append(listModelPrefix).toString();
                            if (clientModelPrefix.equals(listModelPrefix)) {
                                handler = new Handler();
                                handler.postDelayed(LiveVideoActivityForRoomCamera.this::offerUpgrade, 2000L);
                                uiHandler.removeCallbacks(LiveVideoActivityForRoomCamera.this.statusUpdater);
                                uiHandler.postDelayed(LiveVideoActivityForRoomCamera.this.statusUpdater, 1000L);
                            }
                        }
                    }
                }
            } else {
                // On any failure code, the shared static AudioTrack is flushed, stopped and
                // released, then cleared so the next connection creates a fresh one. Exceptions
                // from a track in the wrong state are only logged.
                try {
                    if (audioTrack != null) {
                        audioTrack.flush();
                        audioTrack.stop();
                        audioTrack.release();
                        audioTrack = null;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }


                // Error mapping: 1 gives -2 (password), 2 gives -4 (user full), 3 gives -3
                // (sub-camera offline), 7 gives -5 (rejected), 15 or 27 give -6 (access denied),
                // and anything else gives -1 with the generic message.
                if (ret != 1) {
                    if (ret != 2) {
                        if (ret != 3) {
                            switch (ret) {
                                case 7:
                                    resultCode = -5;
                                    errId = R.string.lvideo_reject;
                                    break;
                                case 15:
                                case 27:
                                    resultCode = -6;
                                    errId = R.string.lvideo_access_denied;
                                    break;
                                default:
                                    resultCode = -1;
                                    break;
                            }
                        } else {
                            resultCode = -3;
                            errId = R.string.lvideo_subcamera_offline;
                        }
                    } else {
                        resultCode = -4;
                        errId = R.string.lvideo_user_full;
                    }
                } else {
                    resultCode = -2;
                    errId = R.string.lvideo_password_error;
                }
                ViewHelper.concat("Faield reason0 = ", ret, ". errId = ", errId);
                // The loading indicator is dismissed only while the activity is alive, because
                // dismissing it on a finishing activity's window can fail.
                if (loadingDialog.isShowing() && !LiveVideoActivityForRoomCamera.this.isFinishing()) {
                    loadingDialog.dismiss();
                }
                statusText.setText(errId);
                statusText.setVisibility(View.VISIBLE);

                // Unlike the null-result path, this replaces any existing disconnect dialog.
                // Pressing OK switches the status to offline.
                disconnectDialog = new ActionDialog(LiveVideoActivityForRoomCamera.this, errId, R.string.null_string, false, R.string.ok, new DialogBuilder.ButtonClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (loadingDialog.isShowing() && !LiveVideoActivityForRoomCamera.this.isFinishing()) {
                            loadingDialog.dismiss();
                        }
                        statusText.setText(R.string.lvideo_status_offline);
                        statusText.setVisibility(View.VISIBLE);
                    }
                });

                return;
            }
        }

    @Override
        public void onPreExecute() {
            NativeGSSc.native_start_callback();
            // A Handler built without a Looper binds to the thread that runs onPreExecute, which
            // is the thread that called execute. Every branch below touches views, so execute must
            // be called from the UI thread.
            messageHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 0:
                            // refresh the temperature readings of the devices in the room
                            for (int i = 0; i < roomNodes.num_nodes; i++) {
                                for (int j = 0; j < nodeCount; j++) {
                                    ZWaveNode node = nodeList.get(j);
                                    if (roomNodes.room_node_id[i] == node.node_id) {
                                        ArrayList<ZWaveNode.CmdStatus> s = node.cmd_Status_list;
                                        int statusCount = s.size();
                                        if (roomNodes.room_node_id[i] == node.node_id) {
                                            for (int statusCount_i = 0; statusCount_i < statusCount; statusCount_i++) {
                                                if (1 == s.get(statusCount_i).support_temperature) {
                                                    // The button key is node id, command class, the
                                                    // literal 104 and the scale, all joined as text. For
                                                    // example, node 5, class 49 and scale "°C" give
                                                    // "549104°C". It must match the key the temperature
                                                    // buttons were registered under.
                                                    String key_B = "" + node.node_id + s.get(statusCount_i).cmd_class + 104 + s.get(statusCount_i).scale_str;
                                                    String keyInfo = "dana 1 key = " + key_B;
                                                    Button button_B = buttonMap.get(key_B);
                                                    TextView view_B = textViewsByKey.get(key_B);
                                                    Integer image_type_B = buttonIndexMap.get(button_B);
                                                    // Nodes without a registered button, or without an
                                                    // image type for that button, are skipped and not
                                                    // drawn.
                                                    if (button_B != null && image_type_B != null) {
                                                        updateDeviceButton(image_type_B.intValue(), s.get(statusCount_i).cmd_on_off_status,
                                                                s.get(statusCount_i).live_str, s.get(statusCount_i).scale_str, button_B, cameraInfo, s.get(statusCount_i));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case 228:
                            // a device reported a new status
                            LiveDataParser updateData = fallbackReport;
                            if (pendingReports.size() > 0) {
                                updateData = pendingReports.get(0);
                                pendingReports.remove(0);
                            }

                            String key;
                            if (updateData != null && updateData.zd_live != null) {
                                if (updateData.zd_live.isControllble == 0) {
                                    // A sensor is keyed by its sensor type value, and a
                                    // controllable device by the fixed "0". For example,
                                    // controllable node 7 with class 37 and scale "" gives "7370".
                                    key = "" + updateData.zd_live.node_id + updateData.zd_live.cmd_class + updateData.zd_live.sensor_type_value + updateData.zd_live.scale_str;
                                } else {
                                    key = "" + updateData.zd_live.node_id + updateData.zd_live.cmd_class + "0" + updateData.zd_live.scale_str;
                                }

                                if (96 == updateData.zd_live.cmd_class) {
                                    // [0] end point, [2] command class of the end point
                                    if ((updateData.zd_live.parameters[2] == 0x71) || (updateData.zd_live.parameters[2] == 0x32)) {
                                        // For multi-channel reports of notification or meter
                                        // class, the end point is added as an unsigned value from
                                        // 0 to 255. Each end point therefore gets its own button.
                                        key = key + (0xFF & updateData.zd_live.parameters[0]);
                                    }
                                }

                                // Multilevel (0x26) end points and binary switch (0x25) reports
                                // get their command class added to the key. The decimal form is
                                // used, so 0x25 adds "37".
                                if ((96 == updateData.zd_live.cmd_class && 0x26 == updateData.zd_live.parameters[2]) || 0x25 == updateData.zd_live.parameters[2]) {
                                    key = key + (0xFF & updateData.zd_live.parameters[2]);
                                }

                                if (0x40 == updateData.zd_live.cmd_class || 0x44 == updateData.zd_live.cmd_class) {
                                    // Thermostat mode (0x40) and fan (0x44) reports are routed to
                                    // the setpoint button of class 0x43. That class joins in as
                                    // decimal "67", so node 3 gives "3670°C".
                                    key = "" + updateData.zd_live.node_id + 0x43 + "0°C";
                                }
                                String keyInfo = "key value = " + key;
                            } else {
                                // A report with no live data and no report at all both end
                                // handling here. A report that has an object but no live data goes
                                // on with an empty key.
                                if (updateData == null) {
                                    return;
                                }
                                key = "";
                            }

                            // Without a node list there is no state to update and no button index
                            // to resolve, so the whole report is dropped.
                            if (nodeList == null || nodeList.size() == 0) {
                                return;
                            }

                            Button button = buttonMap.get(key);
                            TextView view = textViewsByKey.get(key);
                            Button live_button = controlButtonMap.get(key);
                            if (button == null) {
                                if (0x40 == updateData.zd_live.cmd_class || 0x44 == updateData.zd_live.cmd_class) {
                                    // Buttons may have been registered in Fahrenheit. When the
                                    // Celsius key finds nothing, the thermostat lookup is retried
                                    // with "°F".
                                    key = "" + updateData.zd_live.node_id + 0x43 + "0°F";
                                }
                                button = buttonMap.get(key);
                                view = textViewsByKey.get(key);
                                live_button = controlButtonMap.get(key);
                            }

                            // node and status entry whose button gets updated
                            int nodeIndex = 0;
                            int statusIndex = 0;
                            // Sensor type values above 0x63 (99) are value reports and take this
                            // branch. Other reports take the on/off branch only when
                            // cmd_on_off_status is zero or more.
                            if (0x63 < updateData.zd_live.sensor_type_value) {
                                for (int nodeCtr = 0; nodeCtr < nodeCount; nodeCtr++) {
                                    if (updateData.zd_live.node_id == nodeList.get(nodeCtr).node_id) {
                                        statusCount = nodeList.get(nodeCtr).cmd_Status_list.size();
                                        if (127 == updateData.zd_live.sensor_type_value && 1 == updateData.zd_live.support_multichannal_switch && 1 == updateData.zd_live.isControllble) {
                                            // For multi-channel switch reports, cmd_on_off_status
                                            // carries the channel number counted from 1. Channel 1
                                            // maps to index 0, and the index is bounds-checked
                                            // against both the stored arrays and the reported
                                            // arrays.
                                            int channel = updateData.zd_live.cmd_on_off_status - 1;
                                            if (channel >= 0 && nodeList.get(nodeCtr).multi_status != null && updateData.zd_live.multi_status != null
                                                    && channel < nodeList.get(nodeCtr).multi_status.length && channel < updateData.zd_live.multi_status.length) {
                                                nodeList.get(nodeCtr).multi_status[channel] = updateData.zd_live.multi_status[channel];
                                            }
                                            if (channel >= 0 && nodeList.get(nodeCtr).multi_level_status != null && updateData.zd_live.multi_level_status != null
                                                    && channel < nodeList.get(nodeCtr).multi_level_status.length && channel < updateData.zd_live.multi_level_status.length) {
                                                nodeList.get(nodeCtr).multi_level_status[channel] = updateData.zd_live.multi_level_status[channel];
                                            }
                                        }
                                        // For a thermostat, only the field that belongs to the
                                        // reporting class is copied. That node also becomes the
                                        // selected node.
                                        if (125 == updateData.zd_live.sensor_type_value && 1 == updateData.zd_live.support_thermostat) {
                                            if (68 == updateData.zd_live.cmd_class) {
                                                nodeList.get(nodeCtr).fanPower = updateData.zd_live.fanPower;
                                                selectedNode = nodeList.get(nodeCtr);
                                            }
                                            if (64 == updateData.zd_live.cmd_class) {
                                                nodeList.get(nodeCtr).airStatus = updateData.zd_live.airStatus;
                                                selectedNode = nodeList.get(nodeCtr);
                                            }
                                            if (67 == updateData.zd_live.cmd_class) {
                                                nodeList.get(nodeCtr).temperature_str_Thermostat = updateData.zd_live.live_str;
                                                selectedNode = nodeList.get(nodeCtr);
                                            }
                                        }
                                        if (122 == updateData.zd_live.sensor_type_value && 1 == updateData.zd_live.support_scene_control) {
                                            for (ZWaveNode.CmdStatus live_cmd2 : nodeList.get(nodeCtr).cmd_Status_list) {
                                                if (91 == live_cmd2.cmd_class && live_cmd2.cmd == 0x03 && updateData.zd_live.cmd == 0x03) {
                                                    if (8 == live_cmd2.support_scene_control) {
                                                        live_cmd2.parameters = updateData.zd_live.parameters;
                                                        // When scene parameter 1 is 3 and parameter 2 is not
                                                        // zero, the scene number is shifted up by 8. For
                                                        // example, parameter 2 set to 2 shows as 10.
                                                        // Otherwise parameter 2 is shown as it is.
                                                        if (0x03 == live_cmd2.parameters[1] && live_cmd2.parameters[2] != 0x00) {
                                                            updateData.zd_live.live_str = 0x08 + (updateData.zd_live.parameters[2] & 0xff);
                                                        } else {
                                                            updateData.zd_live.live_str = (updateData.zd_live.parameters[2] & 0xff);
                                                        }
                                                    } else {
                                                        live_cmd2.parameters = updateData.zd_live.parameters;
                                                        updateData.zd_live.live_str = (updateData.zd_live.parameters[2] & 0xff);
                                                    }
                                                    // Only the first matching scene status entry takes
                                                    // the report.
                                                    break;
                                                }
                                            }
                                        }

                                        if (134 == updateData.zd_live.sensor_type_value && 1 == updateData.zd_live.support_notification_v4) {
                                            for (ZWaveNode nodeObj : nodeList) {
                                                if (updateData.zd_live.node_id == nodeObj.node_id) {
                                                    // Door lock events are parsed only for manufacturers
                                                    // that DeviceUtils accepts, and only for 4-byte
                                                    // notification frames on both sides.
                                                    if (DeviceUtils.supportsDoorLockEvents(nodeObj.manufacturerId)) {
                                                        for (ZWaveNode.CmdStatus live_cmd2 : nodeObj.cmd_Status_list) {
                                                            if (113 == live_cmd2.cmd_class && 4 == live_cmd2.cmdLen) {
                                                                if (4 == updateData.zd_live.cmdLen) {
                                                                    live_cmd2.parameters = updateData.zd_live.parameters;
                                                                    live_cmd2.doorLockEventType = DeviceUtils.parseDoorLockEventType(live_cmd2.parameters);
                                                                    String eventInfo = "cmdStatus.doorLockEventType: " + live_cmd2.doorLockEventType.toString();
                                                                }
                                                            }
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        if (136 == updateData.zd_live.sensor_type_value && 1 == updateData.zd_live.support_inactive_alarm) {
                                            for (ZWaveNode nodeObj : nodeList) {
                                                if (updateData.zd_live.node_id == nodeObj.node_id) {
                                                    for (ZWaveNode.CmdStatus live_cmd2 : nodeObj.cmd_Status_list) {
                                                        // Only entries of class 254 with command 3, and only
                                                        // when the report is also command 3, take the new
                                                        // parameters and state.
                                                        if (254 == live_cmd2.cmd_class && 3 == live_cmd2.cmd && 3 == updateData.zd_live.cmd) {
                                                            live_cmd2.parameters = updateData.zd_live.parameters;
                                                            live_cmd2.cmd_on_off_status = updateData.zd_live.cmd_on_off_status;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        // Status entries are matched on both command class and
                                        // sensor type. When several entries match, the last one
                                        // decides the indices passed on to the button.
                                        for (int statusCount_i = 0; statusCount_i < statusCount; statusCount_i++) {
                                            if ((updateData.zd_live.cmd_class == nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).cmd_class) &&
                                                    (updateData.zd_live.sensor_type_value == nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).sensor_type_value)) {
                                                nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).live_str = updateData.zd_live.live_str;
                                                nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).scale_str = updateData.zd_live.scale_str;
                                                if (updateData.zd_live.cmd_class == 0x32) {
                                                    // For meter reports, the indices move only when the
                                                    // scales agree, so a kWh entry does not drive a W
                                                    // button.
                                                    if (updateData.zd_live.scale_str.equals(nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).scale_str)) {
                                                        nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).live_str = updateData.zd_live.live_str;
                                                        nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).scale_str = updateData.zd_live.scale_str;
                                                        nodeIndex = nodeCtr;
                                                        statusIndex = statusCount_i;
                                                    }
                                                } else if (updateData.zd_live.cmd_class == 0x60) {
                                                    // For multi-channel notifications, the entry whose
                                                    // end point byte (parameter 0) equals the report's
                                                    // takes the new on/off state.
                                                    if (updateData.zd_live.parameters[2] == 0x71) {
                                                        if (updateData.zd_live.parameters[0] == nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).parameters[0]) {
                                                            nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).cmd_on_off_status = updateData.zd_live.cmd_on_off_status;
                                                            nodeIndex = nodeCtr;
                                                            statusIndex = statusCount_i;
                                                        }
                                                    } else {
                                                        nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).live_str = updateData.zd_live.live_str;
                                                        nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).scale_str = updateData.zd_live.scale_str;
                                                        nodeIndex = nodeCtr;
                                                        statusIndex = statusCount_i;
                                                    }
                                                } else {
                                                    nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).live_str = updateData.zd_live.live_str;
                                                    nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).scale_str = updateData.zd_live.scale_str;
                                                    nodeIndex = nodeCtr;
                                                    statusIndex = statusCount_i;
                                                }

                                                // Luminance, temperature and humidity (103, 104,
                                                // 105) are also copied onto the node fields that the
                                                // room summary reads.
                                                if (updateData.zd_live.sensor_type_value == 103) {
                                                    nodeList.get(nodeCtr).luminance_str = updateData.zd_live.live_str;
                                                    nodeList.get(nodeCtr).luminance_scale = updateData.zd_live.scale_str;
                                                }
                                                else if (updateData.zd_live.sensor_type_value == 104) {
                                                    nodeList.get(nodeCtr).temperature_str = updateData.zd_live.live_str;
                                                    nodeList.get(nodeCtr).temperature_scale = updateData.zd_live.scale_str;
                                                }
                                                else if (updateData.zd_live.sensor_type_value == 105) {
                                                    nodeList.get(nodeCtr).humidity_str = updateData.zd_live.live_str;
                                                    nodeList.get(nodeCtr).humidity_scale = updateData.zd_live.scale_str;
                                                }
                                                else if (updateData.zd_live.cmd_class == 0x5B && 2 == nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).support_scene_control) {
                                                    // For a central scene with support value 2, only the
                                                    // low three bits of parameter 1 are kept. For
                                                    // example, 0x0B gives 3.
                                                    nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).live_str = ( updateData.zd_live.parameters[1] & 0x07 );
                                                    updateData.zd_live.live_str = ( updateData.zd_live.parameters[1] & 0x07 );
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (-1 < updateData.zd_live.cmd_on_off_status) {
                                for (int nodeCtr = 0; nodeCtr < nodeCount; nodeCtr++) {
                                    if (updateData.zd_live.node_id == nodeList.get(nodeCtr).node_id) {
                                        statusCount = nodeList.get(nodeCtr).cmd_Status_list.size();
                                        boolean isColorUpdated = false;
                                        String colorKey = null;
                                        for (int statusCount_i = 0; statusCount_i < statusCount; statusCount_i++) {
                                            if (1 == nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).support_colorful) {
                                                isColorUpdated = true;
                                                // The colour button key is the node id followed by
                                                // 510, which is the decimal form of 0x01FE. For
                                                // example, node 4 gives "4510".
                                                colorKey = "" + updateData.zd_live.node_id + 0x01FE;
                                            }
                                            if (isColorUpdated) {
                                                // Once any status entry of the node reports colour
                                                // support, a multilevel report sets the shared on
                                                // flag. It also marks the report as colourful, so
                                                // the colour block further down runs.
                                                if (updateData.zd_live.cmd_class == 0x26) {
                                                    if (updateData.zd_live.cmd_on_off_status > 0) {
                                                        isAudioRecording = true;
                                                    } else {
                                                        isAudioRecording = false;
                                                    }
                                                    updateData.zd_live.support_colorful = 1;
                                                    if(colorKey != null) {
                                                        Button cbutton = buttonMap.get(colorKey);
                                                        ImageView cIcon = iconMap.get(colorKey);
                                                        if (cbutton != null) {
                                                            cbutton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.zwave_colorful_empty_live);
                                                        }
                                                        if(cIcon != null){
                                                            // When the light is on, the mask is tinted with the
                                                            // node's stored RGB. When it is off, it is tinted
                                                            // black.
                                                            if(isAudioRecording) {
                                                                cbutton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.zwave_colorful_empty_live);

                                                                Drawable drawable = getResources().getDrawable(com.prolink2u.mLiveView.R.drawable.zwave_colorful_on_mask);
                                                                LightingColorFilter lf = new LightingColorFilter(0xFF000000, Color.rgb(nodeList.get(nodeCtr).is_Red, nodeList.get(nodeCtr).is_Green, nodeList.get(nodeCtr).is_Blue));
                                                                // mutate keeps the tint from spreading to other
                                                                // users of the same cached drawable.
                                                                drawable.mutate();
                                                                drawable.setColorFilter(lf);
                                                                cIcon.setImageDrawable(drawable);
                                                                cIcon.setVisibility(View.VISIBLE);
                                                            }
                                                            else {
                                                                cbutton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.zwave_colorful_empty_live);
                                                                Drawable drawable = getResources().getDrawable(com.prolink2u.mLiveView.R.drawable.zwave_colorful_on_mask);
                                                                LightingColorFilter lf = new LightingColorFilter(0xFF000000, 0xFF000000);
                                                                drawable.mutate();
                                                                drawable.setColorFilter(lf);
                                                                cIcon.setImageDrawable(drawable);
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // The on/off state is copied to every status entry of
                                            // the same class. The indices point at the last one.
                                            if (updateData.zd_live.cmd_class == nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).cmd_class) {
                                                nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).cmd_on_off_status = updateData.zd_live.cmd_on_off_status;
                                                nodeList.get(nodeCtr).colorful_power_on_off_status = updateData.zd_live.colorful_power_on_off_status;
                                                nodeIndex = nodeCtr;
                                                statusIndex = statusCount_i;
                                            }
                                        }
                                        // Only the first node with the reported id is updated.
                                        break;
                                    }
                                }
                            }

                            if (updateData.zd_live.support_colorful == 1) {
                                String colorKey2 = "" + updateData.zd_live.node_id + 0x01FE;
                                for (int i = 0; i < nodeCount; i++) {
                                    if (updateData.zd_live.node_id == nodeList.get(i).node_id) {
                                        // Every colour channel the report carries is taken. The
                                        // other channels keep the values they had.
                                        if (updateData.zd_live.is_Red != -1) {
                                            nodeList.get(i).is_Red = updateData.zd_live.is_Red;
                                        }
                                        if (updateData.zd_live.is_Green != -1) {
                                            nodeList.get(i).is_Green = updateData.zd_live.is_Green;
                                        }
                                        if (updateData.zd_live.is_Blue != -1) {
                                            nodeList.get(i).is_Blue = updateData.zd_live.is_Blue;
                                        }
                                        boolean hasColor = false;
                                        for (int c = 0; c < nodeList.get(i).cmd_Status_list.size(); c++) {
                                            if (1 == nodeList.get(i).cmd_Status_list.get(c).support_colorful) {
                                                hasColor = true;
                                            } else if (0x26 == nodeList.get(i).cmd_Status_list.get(c).cmd_class)
                                            {
                                                // The on state is read again from the node's own
                                                // multilevel entry, so the redraw reflects what is
                                                // stored and not only this report.
                                                isAudioRecording = nodeList.get(i).cmd_Status_list.get(c).cmd_on_off_status > 0;
                                            }
                                        }
                                        if (hasColor && isAudioRecording) {
                                            ImageView cIcon = iconMap.get(colorKey2);
                                            if (cIcon != null) {
                                                Drawable drawable = getResources().getDrawable(com.prolink2u.mLiveView.R.drawable.zwave_colorful_on_mask);
                                                LightingColorFilter lf = new LightingColorFilter(0xFF000000, Color.rgb(nodeList.get(i).is_Red, nodeList.get(i).is_Green, nodeList.get(i).is_Blue));
                                                drawable.mutate();
                                                drawable.setColorFilter(lf);
                                                cIcon.setImageDrawable(drawable);
                                            }
                                        }
                                        break;
                                    }
                                }
                            }

                            String color_tmp = "R : " + updateData.zd_live.is_Red + " G : " + updateData.zd_live.is_Green + " B : " + updateData.zd_live.is_Blue + "sensor_type_value : " + updateData.zd_live.sensor_type_value +
                                    "cmd_on_off_status : " + updateData.zd_live.cmd_on_off_status + "live_str : " + updateData.zd_live.live_str;
                            color_tmp = "cmd_class : " + updateData.zd_live.cmd_class;
                            if (null != nodeList) {
                                for (int statusCount_i = 0; statusCount_i < nodeList.size(); statusCount_i++) {
                                    if (nodeList.get(statusCount_i).node_id == updateData.zd_live.node_id) {
                                        // A multilevel report from a node whose basic type is 3
                                        // sets basicSwitch for the next type 7 button.
                                        if (3 == nodeList.get(statusCount_i).basic && 0x26 == updateData.zd_live.cmd_class) {
                                            basicSwitch = true;
                                            break;
                                        }
                                    }
                                }
                                for (int statusCount_i = 0; statusCount_i < nodeList.size(); statusCount_i++) {
                                    if ((nodeList.get(statusCount_i).node_id == updateData.zd_live.node_id) ) {
                                        // A binary switch report from a node with generic type
                                        // 0x40 and specific type 0x07 calls returnFlag(true).
                                        if (0x25 == updateData.zd_live.cmd_class && 0x40 == nodeList.get(statusCount_i).generic && 0x07 == nodeList.get(statusCount_i).specific)
                                        {
                                            returnFlag( true );
                                            break;
                                        }
                                    }
                                }
                                // a multi-channel switch with any channel on sets isPlaybackActive
                                if (127 == updateData.zd_live.sensor_type_value && 1 == updateData.zd_live.support_multichannal_switch && 1 == updateData.zd_live.isControllble) {
                                    // The flag is cleared first, so only a report that finds a channel
                                    // on turns it back on.
                                    isPlaybackActive = false;
                                    for (int statusCount_i = 0; statusCount_i < nodeList.size(); statusCount_i++) {
                                        if ((nodeList.get(statusCount_i).node_id == updateData.zd_live.node_id)  ) {
                                            boolean channelOn = false;
                                            if (DeviceUtils.usesSplitChannels(nodeList.get(statusCount_i).manufacturerId)) {
                                                if (0x25 == updateData.zd_live.parameters[2]) {
                                                    for (int i_times = 0; i_times < nodeList.get(statusCount_i).isMulti; i_times++) {
                                                        if (nodeList.get(statusCount_i).multi_status[i_times]) {
                                                            channelOn = true;
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    // the level scan of these devices starts at the fourth channel
                                                    for (int i_times = 3; i_times < nodeList.get(statusCount_i).multi_level_status.length; i_times++) {
                                                        if (nodeList.get(statusCount_i).multi_level_status[i_times] > 0) {
                                                            channelOn = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else if (nodeList.get(statusCount_i).isMulti > nodeList.get(statusCount_i).isMultiLevel) {
                                                for (int i_times = 0; i_times < nodeList.get(statusCount_i).isMulti; i_times++) {
                                                    if (nodeList.get(statusCount_i).multi_status[i_times]) {
                                                        channelOn = true;
                                                        break;
                                                    }
                                                }
                                            } else {
                                                for (int i_times = 0; i_times < nodeList.get(statusCount_i).isMultiLevel; i_times++) {
                                                    if (nodeList.get(statusCount_i).multi_level_status[i_times] > 0) {
                                                        channelOn = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (channelOn) {
                                                isPlaybackActive = true;
                                            }
                                            break;
                                        }
                                    }
                                }
                            }

                            if (null != button) {
                                // Each registered button must have an image type, because intValue
                                // is called on it without a check.
                                Integer image_type = buttonIndexMap.get(button);
                                color_tmp = "image_type : " + image_type.intValue();
                                if (0x63 < updateData.zd_live.sensor_type_value) {
                                    updateDeviceButton(image_type.intValue(), updateData.zd_live.cmd_on_off_status, updateData.zd_live.live_str, updateData.zd_live.scale_str, button, cameraInfo, nodeList.get(nodeIndex).cmd_Status_list.get(statusIndex));

                                    if(live_button != null) {
                                        // While the press animation of this button is running, the
                                        // report ends it. The press timestamp is dropped, and the
                                        // button is kept for refocus when it sits in the button
                                        // container.
                                        if ((scaleXAnimator != null && scaleXAnimator.isRunning())) {
                                            if (buttonContainer == live_button.getParent()) {
                                                removingButton = live_button;
                                            }
                                            buttonAddedTimes.remove(live_button);
                                            animating = false;
                                        }
                                    }

                                } else if (-1 < updateData.zd_live.cmd_on_off_status) {
                                    // curtain case for toggle and on/off button
                                    if( ( 0x26 == updateData.zd_live.cmd_class) && ( cmdSource != null ) &&
                                    		( 1 == cmdSource.support_curtain ) ) {
                                    	if( !( brightnessValue != updateData.zd_live.cmd_on_off_status && brightnessValue == updateData.zd_live.cmd_on_off_status ) ) {
                                    		if( (scaleXAnimator != null && scaleXAnimator.isRunning()) ) {
                                    			if(buttonContainer == live_button.getParent()){
                                    				removingButton = live_button;
                                    			}
                                    			buttonAddedTimes.remove(live_button);
                                    			animating = false;
                                    		}
                                    	}
                                    }
                                    else{ // not a multi-level curtain
                                        if (scaleXAnimator != null && scaleXAnimator.isRunning()) {
                                            if (buttonContainer == live_button.getParent()) {
                                                removingButton = live_button;
                                            }
                                            buttonAddedTimes.remove(live_button);
                                            animating = false;
                                        }
                                    }
                                    // The button is drawn with the matched status entry. It is
                                    // drawn after the animation state is cleared, so it is not
                                    // left in a pressed look.
                                    updateDeviceButton(image_type.intValue(), updateData.zd_live.cmd_on_off_status, updateData.zd_live.live_str, updateData.zd_live.scale_str, button, cameraInfo, nodeList.get(nodeIndex).cmd_Status_list.get(statusIndex));
                                }
                            }

                            // The room summary is refreshed after the node list has taken the
                            // report.
                            updateRoomInfo();
                            // Colour (0x33) and multilevel reports end a running animation on the
                            // colour button and release that button.
                            if (0x33 == updateData.zd_live.cmd_class || 0x26 == updateData.zd_live.cmd_class) {
                                if( colorButton != null ) {
                                	if( ( scaleXAnimator != null && scaleXAnimator.isRunning() ) ) {
                                		if(buttonContainer == colorButton.getParent()){
                                            removingButton = colorButton;
                                        }
                                        buttonAddedTimes.remove(colorButton);
                                        animating = false;
                                        colorButton = null;
                                    }
                                }

                                // The same rule as above applies, checked again for every node
                                // with this id.
                                if( updateData.zd_live.is_Red != -1 || updateData.zd_live.is_Green != -1 || updateData.zd_live.is_Blue != -1 ) {
                                    for (int statusCount_i = 0; statusCount_i < nodeList.size(); statusCount_i++) {
                                        if ((updateData.zd_live.node_id == nodeList.get(statusCount_i).node_id)
                                                ) {
                                            if(updateData.zd_live.is_Red != -1) {
                                                nodeList.get(statusCount_i).is_Red = updateData.zd_live.is_Red;
                                            }
                                            if(updateData.zd_live.is_Green != -1) {
                                                nodeList.get(statusCount_i).is_Green = updateData.zd_live.is_Green;
                                            }
                                            if(updateData.zd_live.is_Blue != -1) {
                                                nodeList.get(statusCount_i).is_Blue = updateData.zd_live.is_Blue;
                                            }
                                        }
                                    }
                                }
                                if( soundToggleButton != null && 0x26 == updateData.zd_live.cmd_class ) {
                                    if( lastButton != null ) {
                                        // When brightness is 0, the last pressed button is
                                        // released only once the light reports off. At any other
                                        // brightness, any report releases it.
                                        if( 0 == brightnessValue ) {
                                            if( 0 == updateData.zd_live.colorful_power_on_off_status) {
                                                if( scaleXAnimator != null && scaleXAnimator.isRunning() ) {
                                                    if(buttonContainer == lastButton.getParent()){
                                                        removingButton = lastButton;
                                                    }
                                                    buttonAddedTimes.remove(lastButton);
                                                    animating = false;
                                                }
                                                lastButton = null;
                                            }
                                        } else {
                                            if( scaleXAnimator != null && scaleXAnimator.isRunning() ) {
                                                if (buttonContainer == lastButton.getParent()) {
                                                    removingButton = lastButton;
                                                }
                                                buttonAddedTimes.remove(lastButton);
                                                animating = false;
                                            }
                                            lastButton = null;
                                        }
                                    }

                                    int size = nodeList.size();
                                    int nodeList_i2 = 0;
                                    while (nodeList_i2 < size) {
                                        ZWaveNode zWaveNode = nodeList.get(nodeList_i2);
                                        if (zWaveNode.node_id == updateData.zd_live.node_id) {
                                            zWaveNode.colorful_power_on_off_status = updateData.zd_live.colorful_power_on_off_status;
                                            break;
                                        }
                                        nodeList_i2++;
                                    }

                                    // The toggle follows the reported power state, where any value
                                    // above 0 counts as on.
                                    if( updateData.zd_live.colorful_power_on_off_status > 0 ) {
                                        soundToggleButton.setChecked( true );
                                    }else {
                                        soundToggleButton.setChecked( false );
                                    }
                                }
                            }
                            if (null != blinkButton ) {
                                if (!blinkPaused) {
                                    if (blinkingNodes.size() > 0) {
                                        // A node stops blinking when it reports off (0). With
                                        // blinking enabled, a report of 0x63, 0x64 or 0xFF also
                                        // stops it.
                                        if (blinkEnabled && (0x63 == updateData.zd_live.colorful_power_on_off_status ||
                                                0x64 == updateData.zd_live.colorful_power_on_off_status ||
                                                0xFF == updateData.zd_live.colorful_power_on_off_status)) {
                                            blinkingNodes.remove("" + updateData.zd_live.node_id);
                                        } else if (updateData.zd_live.colorful_power_on_off_status == 0) {
                                            blinkingNodes.remove("" + updateData.zd_live.node_id);
                                        }
                                    }
                                    // The blink animation stops only after every node has left the
                                    // blinking set.
                                    if (blinkingNodes.size() == 0) {
                                        animationStart = 0;
                                        ptzActive = false;
                                        // This cast requires the blink button's background to be
                                        // an AnimationDrawable.
                                        AnimationDrawable ptzFrames = (AnimationDrawable) blinkButton.getBackground();
                                        if (ptzFrames.isRunning()) {
                                            ptzFrames.stop();
                                            blinkButton.setVisibility(View.GONE);
                                            blinkButton = null;
                                        }
                                    }
                                }
                            }
                            String statusInfo = "node id = " + updateData.zd_live.node_id + ", cmdClass = " + updateData.zd_live.cmd_class + ", on_off_status = " + updateData.zd_live.colorful_power_on_off_status + ", door_lock_status = " + updateData.zd_live.cmd_on_off_status;
                            break;
                        case 242:
                            // the stream got disconnected
                            closing2 = true;
                            closeOnResult = true;
                            try {
                                // The audio track is flushed, stopped and released in that order,
                                // then set to null so no other code writes to a released track.
                                if (audioTrack != null) {
                                    audioTrack.flush();
                                    audioTrack.stop();
                                    audioTrack.release();
                                    audioTrack = null;
                                }
                            } catch (IllegalStateException ise) {
                                ise.printStackTrace();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            try {
                                // The dialog is dismissed only while the activity is alive. Window
                                // errors from a dead token are caught and ignored.
                                if (loadingDialog != null && !isFinishing()) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            } catch (NullPointerException e) {
                                e.toString();
                            } catch (IllegalArgumentException e) {
                                e.toString();
                            } catch (WindowManager.BadTokenException e) {
                                e.toString();
                            }
                            // Playback is stopped before the controls are reset, so no frame is
                            // drawn onto reset views.
                            player.stopPlayback();
                            player.resetGestures();
                            // The offline state and the disconnect dialog appear only when no
                            // reconnect is running and none has failed.
                            if (!reconnecting && !reconnectFailed) {
                                if (loadingDialog.isShowing() && !isFinishing()) {
                                    loadingDialog.dismiss();
                                }
                                getStatusText(LiveVideoActivityForRoomCamera.this).setText( com.prolink2u.mLiveView.R.string.lvideo_status_offline);
                                getStatusText(LiveVideoActivityForRoomCamera.this).setVisibility( View.VISIBLE );
                                disconnectDialog = new ActionDialog(LiveVideoActivityForRoomCamera.this,
                                        com.prolink2u.mLiveView.R.string.error, com.prolink2u.mLiveView.R.string.lvideo_disconnected, false,
                                        com.prolink2u.mLiveView.R.string.ok, (dialog, which) -> {
                                    if (loadingDialog.isShowing() && !isFinishing()) {
                                        loadingDialog.dismiss();
                                    }
                                    statusText.setText( com.prolink2u.mLiveView.R.string.lvideo_status_offline);
                                    statusText.setVisibility( View.VISIBLE );
                                });
                            }
                            break;
                    }
                    // Every message is passed on to the base Handler after the switch, including
                    // the ones that return early.
                    super.handleMessage(msg);
                }
            };
        }
  }



  public class ZWaveControlTask extends AsyncTask<String, Void, byte[]> {

    @Override
    public byte[] doInBackground(final String... args) {
      String cmdid = "";
      Byte saved_p = 0x00;
      final String camId = args[0];
      final int localport_storm = 6037;
      String sName = "zwave control camer = " + camId;
      // This replaces the shared static payload list that CameraIconLoader also uses. It must
      // happen before any header byte is added, so that no bytes from an earlier request are left
      // in the list.
      CommandWriter.payload = new ArrayList<>();

      final int netrec_udpsocket_timeout = 1000 * 5;
      DatagramSocket ds = null;
      try {
        ds = new DatagramSocket();
        ds.setSoTimeout(netrec_udpsocket_timeout);

        // message header: magic 0xAB 0xCD, two length bytes filled in below, format version
        CommandWriter.payload.add(Byte.valueOf((byte) -85));
        CommandWriter.payload.add(Byte.valueOf((byte) -51));

        CommandWriter.payload.add(saved_p);
        CommandWriter.payload.add(saved_p);

        CommandWriter.payload.add(Byte.valueOf((byte) 2));
        CommandWriter.writeShortCommand(253);
        CommandWriter.writeIntWithChannel(1, 13);
        CommandWriter.writeWideStringCommand(2, camId);
        // Only when flags[0] is 1 are the saved account and password sent. Otherwise fields 14 and
        // 15 are sent as empty strings.
        if (1 == flags[0]) {
          CommandWriter.writeWideStringCommand(14, cameraInfo2.save_account);
          cmdid = cameraInfo2.save_password;
        } else {
          CommandWriter.writeWideStringCommand(14, "");
        }
        CommandWriter.writeWideStringCommand(15, cmdid);
        // Both arrays are sent with their full lengths. They must be non-null before this task
        // runs, because a null array throws here and that exception is not caught.
        CommandWriter.writeIntArrayCommand(248, flags, flags.length);
        CommandWriter.writeIntArrayCommand(249, channelIds, channelIds.length);

        CommandWriter.payload.add(Byte.valueOf((byte) -2));

        int len_loc = CommandWriter.payload.size();
        int body_cnt = len_loc - 4;

        // Here the body length is written high byte first, the order that onPostExecute uses when
        // it reads pkt[2] and pkt[3]. A 300-byte payload gives a body of 296, stored as 0x01,
        // 0x28.
        CommandWriter.payload.set(2, (byte) (body_cnt >> 8));
        CommandWriter.payload.set(3, (byte) (body_cnt & 0xff));

        byte[] byte_pkt = CommandWriter.toByteArray();
        String slogInfo = "info camid  =" + camId;

        InetAddress ipAddress_storm = null;
        DatagramPacket dp = null;
        try {
          ipAddress_storm = InetAddress.getByName("127.0.0.1");
          dp = new DatagramPacket(byte_pkt, len_loc, ipAddress_storm, localport_storm);
          ds.send(dp);
          // A 1 MiB buffer is set aside for the reply, and the socket receive buffer is raised to
          // match before receive is called.
          byte[] small_buf = new byte[1024 * 1024];

          DatagramPacket smallDp = new DatagramPacket(small_buf, small_buf.length);
          ds.setReceiveBufferSize(1024 * 1024);
          ds.receive(smallDp);
          ds.close();
          return small_buf;
        } catch (InterruptedIOException iie) {
          return null;
        } catch (UnknownHostException uhe) {
          String ss = "UnknownHostException, uhe = " + uhe.toString();
        } catch (IOException ie) {
          String ss = "IOException, ie = " + ie.toString();
        } catch (NullPointerException npe) {
          String ss = "NULL_Exception, ie = " + npe.toString();
        }
      } catch (SocketException se) {
        String ss = "SocketException = " + se.toString();
      } finally {
        if (ds != null) {
          ds.close();
        }
      }
      return null;
    }

    @Override
    public void onPostExecute(final byte[] pkt) {
      if (pkt != null) {
        byte failed_reason;
        if (pkt[0] == (byte) 0xAB && pkt[1] == (byte) 0xCD) {
          int count = 6;
          // Byte 6 must be format version 1 and byte 5 must be message type 254. The reason codes
          // -1, -2 and -3 mark a bad magic, a bad version and a bad type.
          if (1 != pkt[6]) {
            String.format("message format version %d incorrect", Byte.valueOf(pkt[6]));
            failed_reason = -2;
          } else if (254 != ByteUtils.toUnsigned(pkt[5])) {
            String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", Byte.valueOf(pkt[5]), Integer.valueOf(254));
            failed_reason = -3;
          } else {
            int value_len = ByteUtils.toUnsigned(pkt[2]) << 8;
            value_len += ByteUtils.toUnsigned(pkt[3]);
            int next_value_len = 0;
            byte return_code = 1;
            failed_reason = 1;

            // walk the type/length/value entries that follow the header
            while (count < value_len) {
              byte value_type = pkt[count];
              switch (value_type) {

                case (byte) 0x09:
                  return_code = pkt[count + 2];
                  break;
                case (byte) 0x0a:
                  failed_reason = pkt[count + 2];
                  break;

                case (byte) 0x66:
                  next_value_len = ByteUtils.toUnsigned(pkt[count + 2]) << 8;
                  next_value_len += ByteUtils.toUnsigned(pkt[count + 3]);
                  String s = ViewHelper.concatStringInt("next_value_len", next_value_len);
                  break;

                default:

                  break;
              } // end of switch

              count = ViewHelper.nextOffset(pkt[count + 1], 2, count);
            } // while

            // A non-zero length from entry 0x66 counts as success even if entry 0x09 or 0x0a
            // reported a failure.
            if (next_value_len != 0) {
              return_code = 0;
              failed_reason = 0;
            }
            if (return_code == 0) {
              String.format("Play success! modelID = %d", Byte.valueOf((byte) 0));
              failed_reason = 0;
            } else {
              String.format("responseCode = %d, failedReason = %d", Byte.valueOf(return_code), Byte.valueOf(failed_reason));
            }
          }
        } else {
          String stringInfo = "magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x";
          stringInfo = String.format(stringInfo, Byte.valueOf(pkt[0]), Byte.valueOf(pkt[1]));
          failed_reason = -1;
        }
        if (failed_reason != 0) {
          int error_id;
          // Reason 26 picks the user-name error text, and every other non-zero reason picks the
          // generic settings failure text.
          if (failed_reason != 26) {
            error_id = com.prolink2u.mLiveView.R.string.setsettings_set_video_settings_failed;
          } else {
            error_id = com.prolink2u.mLiveView.R.string.usernameerror;
          }
          String HintTest = ViewHelper.joinMessage("Faield reason = ", failed_reason, ". errId = ", error_id);

          // get error id by real status
          int id = ZWaveMessageHub.getInstance().parseStatusCode(pkt);
          // The message shown depends on the status code (0x0A) of pkt, not on failed_reason. Ids outside 1 to 5
          // and 26 show nothing.
          switch (id) {
            case 1:
              Toast.makeText(LiveVideoActivityForRoomCamera.this, com.prolink2u.mLiveView.R.string.zwave_exceeded_the_maximum_number_of_node, Toast.LENGTH_SHORT).show();
              break;
            case 2:
              Toast.makeText(LiveVideoActivityForRoomCamera.this, com.prolink2u.mLiveView.R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
              break;
            case 3:
              Toast.makeText(LiveVideoActivityForRoomCamera.this, com.prolink2u.mLiveView.R.string.zwave_time_out, Toast.LENGTH_SHORT).show();
              break;
            case 4:
              Toast.makeText(LiveVideoActivityForRoomCamera.this, com.prolink2u.mLiveView.R.string.zwave_not_exist, Toast.LENGTH_SHORT).show();
              break;
            case 5:
              Toast.makeText(LiveVideoActivityForRoomCamera.this, com.prolink2u.mLiveView.R.string.zwave_comfilicted_processing, Toast.LENGTH_SHORT).show();
              break;
            case 26:
              DialogBuilder bui = LogUtils.createRoomCameraDialog(LiveVideoActivityForRoomCamera.this, error_id);
              AlertDialog.Builder builder = bui.builder;
              if (builder != null) {
                builder.setCancelable(false);
              }

              // Choosing OK clears the saved account, so the next request sends an empty account
              // name. The dialog cannot be dismissed any other way.
              bui.setPositiveButton(com.prolink2u.mLiveView.R.string.ok, (dialog, which) -> cameraInfo2.save_account = null);
              bui.hideCancelButton();
              bui.setTitle(com.prolink2u.mLiveView.R.string.error);
              bui.create();

              // show() is wrapped because the activity may already be gone by the time this
              // callback runs.
              try {
                bui.show();
              } catch (Exception e) {
              }
              break;
          }


          if (failed_reason != 0) {
            try {
              // Removing entries while looping over keySet() can throw
              // ConcurrentModificationException. In that case the catch clears animating and stops
              // the loop.
              for (Button button : buttonAddedTimes.keySet()) {
                Long lTime = buttonAddedTimes.get(button);
                if (lTime != null) {
                  // A button is dropped only while scaleXAnimator is running. If it belongs to
                  // buttonContainer, it is also kept as the pending focus target.
                  if (null != scaleXAnimator
                      && scaleXAnimator.isRunning()) {
                    if (buttonContainer == button.getParent()) {
                      removingButton = button;
                    }
                    buttonAddedTimes.remove(button);
                    animating = false;
                  }
                }
              }
            } catch (ConcurrentModificationException cme) {
              animating = false;
            }
          }
        }
      }
    }
  }


    // Sends a pause request and a stop command to the local camera service, then ends the native session.
    public class CloseStreamTask extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... udp_command_ascii) {
            // A PAUSE is posted through CameraManager before the raw stop packet is sent, and the
            // channel's status is set to 2.
            CameraManager.getInstance().updateCamera(new CameraCommand(cameraInfo.camId, CameraManager.PlayState.PAUSE));
            LiveVideoActivityZ.cameraStates[cameraIndex3] = 2;
            LogUtils.append(ViewHelper.newBuilder("doInBackground: use_channel_number = "), cameraIndex3,
                    "roomCheck: CamId = ").append(cameraInfo.camId).toString();

            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                byte[] camIdAscii = EncodingUtils.getAsciiBytes(cameraInfo.camId);
                // The fixed 25-byte pause/stop packet has 21 as its length byte, which is 25 minus
                // the 4-byte header. The packet holds exactly the first nine ASCII bytes of camId.
                // A shorter id throws before the send, and the catch clauses below do not catch
                // that exception.
                byte[] data = {-85, -51, 0, (byte) 21, 1, 5, 1, 1,
                        (byte) CameraManager.getInstance().getChannel(cameraInfo.camId), 2, 10,
                        camIdAscii[0], camIdAscii[1], camIdAscii[2], camIdAscii[3],
                        camIdAscii[4], camIdAscii[5], camIdAscii[6], camIdAscii[7],
                        camIdAscii[8], 0, 3, 1, 0, -2};
                InetAddress address = InetAddress.getByName("127.0.0.1");
                DatagramPacket packet = new DatagramPacket(data, 25, address, 6037);
                socket.send(packet);
                socket.close();
                socket = null;
                // The native session ends only after the stop packet has been sent. If creating
                // the socket or sending fails, the exception skips native_end.
                NativeGSSc.native_end();
            } catch (SocketException se) {
                String message = "SocketException = " + se.toString();
            } catch (UnknownHostException uhe) {
                String message = "UnknownHostException, uhe = " + uhe.toString();
            } catch (IOException ioe) {
                String message = "IOException, ie = " + ioe.toString();
            } finally {
                // The socket is still open here only if an exception left it unclosed, because the
                // success path has already closed it and set it to null.
                if (socket != null) {
                    socket.close();
                }
            }
            return null;
        }
    }


    public class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

        public float e1_x = 0;
        public float e1_y = 0;
        public float e2_x = 0;
        public float e2_y = 0;
        public float delta_x = 0;
        public float delta_y = 0;
        public float abs_delta_x = 0;
        public float abs_delta_y = 0;
        public int udp_code = 0;
        public int udp_speed = 0;

        public float width_3   = 0;
        public float height_3  = 0;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                float velocityX, float velocityY) {
            // Flings are ignored until the video size is known. This stops swipes from being
            // mapped onto a frame that has not been laid out yet.
            if (videoHeight != 0 && videoWidth != 0) {
                try {
                    e1_x = e1.getX();
                    e1_y = e1.getY();

                    String heightText = "titleBarHeight = " + titleBarHeight;
                    // Swipes that start on the title bar or to either side of the rendered video
                    // area do not count as camera control.
                    if(e1_y < titleBarHeight) {
                        String.format("e1_y %f < titleBarHeight %d, ignore!", e1_y, titleBarHeight);
                        return false;
                    }
                    if(e1_x < x_shift) {
                        String.format("e1_x %f < x_shift %f, ignore", e1_x, x_shift);
                        return false;
                    }
                    if(e1_x > rendered_width + x_shift) {
                        String.format("e1_x %f > x_shift %f + rendered_width %f, ignore", e1_x, x_shift, rendered_width);
                        return false;
                    }

                    e2_x = e2.getX();
                    e2_y = e2.getY();
                    String.format("onFling()-- e1 = (%f, %f); e2 = (%f, %f)", e1_x, e1_y, e2_x, e2_y);

                    delta_x = e2_x - e1_x;
                    delta_y = e2_y - e1_y;
                    abs_delta_x = Math.abs(delta_x);
                    abs_delta_y = Math.abs(delta_y);

                    // A swipe counts only if it passes the minimum distance on at least one axis.
                    // Otherwise no packet is sent.
                    if((abs_delta_x >= min_delta_x) || (abs_delta_y >= min_delta_y)) {
                        udp_code = 5;
                        udp_speed = 1;
                        // The dominant axis picks the command. Right gives 8 and left gives 9,
                        // while down gives 6 and up gives 7. On a tie, the horizontal axis wins.
                        if(abs_delta_x >= abs_delta_y) {
                            if(0 < delta_x) {
                                udp_code = 8;
                            } else {
                                udp_code = 9;
                            }

                            // Speed 0, 1 or 2 by the swipe's share of the rendered width
                            width_3 = rendered_width/3f;
                            // For example, with a rendered width of 900, swipes shorter than 300
                            // get speed 0, swipes shorter than 600 get speed 1, and longer swipes
                            // get speed 2.
                            if(abs_delta_x < width_3) {
                                udp_speed = 0;
                            } else
                            if(abs_delta_x < width_3 * 2f) {
                                udp_speed = 1;
                            } else {
                                udp_speed = 2;
                            }
                        } else {
                            if(0 < delta_y) {
                                udp_code = 6;
                            } else {
                                udp_code = 7;
                            }

                            // The vertical speed uses the same thirds, measured against the
                            // rendered height.
                            height_3 = rendered_height/3f;
                            if(abs_delta_y < height_3) {
                                udp_speed = 0;
                            } else
                            if(abs_delta_y < height_3 * 2f) {
                                udp_speed = 1;
                            } else {
                                udp_speed = 2;
                            }
                        }
                        sendUdpCommand(udp_code, udp_speed);
                    }
                } catch (Exception e) {
                }
            }
            // This always returns false, so the fling is never reported as consumed.
            return false;
        }
    }


    // Sends the given command id with the camera's name and the stream file path to the local camera service.
    public class ConfigFetchTask extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... udp_command_ascii) {
            byte[] localPath = EncodingUtils.getAsciiBytes(streamFilePath);
            byte[] file_name_ascii = EncodingUtils.getAsciiBytes(cameraInfo.name);
            String command = udp_command_ascii[0];
            int pathLength = localPath.length;
            int nameLength = file_name_ascii.length;

            DatagramSocket socket = null;
            try {
                byte[] command_ascii = EncodingUtils.getAsciiBytes(command);
                socket = new DatagramSocket();
                // The 300 ms timeout affects only receives, and these tasks only send. An
                // InterruptedIOException is dropped without any handling.
                socket.setSoTimeout(300);

                int udp_command_length = pathLength + 31 + nameLength;
                // Packet length is the fixed 31 bytes plus the name and path lengths. For example,
                // a 4-byte name and a 10-byte path give 45 bytes.
                byte[] data = new byte[udp_command_length];
                data[0] = -85;
                data[1] = -51;
                data[2] = 0;
                // This length byte counts every byte after the first four. It holds the true count
                // only while the total stays under 260, because larger counts wrap on the byte
                // cast.
                data[3] = (byte) (udp_command_length - 4);
                data[4] = 1;
                data[5] = 57;
                data[6] = 1;
                data[7] = 1;
                data[8] = (byte) CameraManager.getInstance().getChannel(cameraInfo.camId);
                data[9] = 2;
                data[10] = 10;
                // Only the first nine ASCII bytes of the command are copied. A command shorter
                // than nine characters throws before the send, and the catch clauses below do not
                // catch that exception.
                data[11] = command_ascii[0];
                data[12] = command_ascii[1];
                data[13] = command_ascii[2];
                data[14] = command_ascii[3];
                data[15] = command_ascii[4];
                data[16] = command_ascii[5];
                data[17] = command_ascii[6];
                data[18] = command_ascii[7];
                data[19] = command_ascii[8];
                data[20] = 0;
                data[21] = 20;
                data[22] = 1;
                // intToBytes(...)[3] takes a single byte of the value. If that index is the
                // low-order byte, values above 255 or below 0 lose their upper bits.
                data[23] = intToBytes(cameraIndex3)[3];
                data[24] = -80;
                // Each string field's length byte counts its trailing 0 terminator, so a 4-byte
                // name is sent as length 5.
                data[25] = (byte) (file_name_ascii.length + 1);
                for (int s = 0; s < file_name_ascii.length; s++) {
                    data[s + 26] = file_name_ascii[s];
                }
                // The name's terminator goes right after the copied name bytes. The path field
                // starts three bytes later, after this 0, the field tag 68 and the path length
                // byte.
                data[nameLength + 26] = 0;
                data[nameLength + 27] = 68;
                data[nameLength + 28] = (byte) (localPath.length + 1);
                for (int s = 0; s < localPath.length; s++) {
                    data[nameLength + 29 + s] = localPath[s];
                }
                data[pathLength + 29 + nameLength] = 0;
                // The closing -2 byte sits at the last index, udp_command_length - 1. Every other
                // offset is computed so that this lands on the final byte.
                data[pathLength + 30 + nameLength] = -2;

                InetAddress address = InetAddress.getByName("127.0.0.1");
                DatagramPacket packet = new DatagramPacket(data, udp_command_length, address, 6037);
                socket.send(packet);
                socket.close();
                socket = null;
            } catch (SocketException se) {
                String message = "SocketException = " + se.toString();
            } catch (UnknownHostException uhe) {
                String message = "UnknownHostException, uhe = " + uhe.toString();
            } catch (InterruptedIOException iq) {
            } catch (IOException ioe) {
                String message = "IOException, ie = " + ioe.toString();
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
            return null;
        }
    }


    // Sends command -114 with the current control value to the local camera service.
    public class FirmwareFetchTask extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... udp_command_ascii) {
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                socket.setSoTimeout(300);
                // The length byte 9 is the 13-byte packet minus its 4-byte header. The packet is
                // sent with a length of exactly 13.
                byte[] data = {-85, -51, 0, (byte) 9, 1, -114, 1, 1,
                        (byte) CameraManager.getInstance().getChannel(cameraInfo.camId), -79,
                        1,
                        intToBytes(controlValue)[3],
                        -2};
                InetAddress address = InetAddress.getByName("127.0.0.1");
                DatagramPacket packet = new DatagramPacket(data, 13, address, 6037);
                socket.send(packet);
                socket.close();
                socket = null;
            } catch (SocketException se) {
                String message = "SocketException = " + se.toString();
            } catch (UnknownHostException uhe) {
                String message = "UnknownHostException, uhe = " + uhe.toString();
            } catch (InterruptedIOException iq) {
            } catch (IOException ioe) {
                String message = "IOException, ie = " + ioe.toString();
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
            return null;
        }
    }
}
