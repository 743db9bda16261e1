package com.cydenex.mCamView2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.NetworkStateReceiver;
import com.cydenex.viewmodel.LiveVideoActivityViewModel;

import java.io.File;
import java.net.DatagramSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.TimeZone;
import java.util.Timer;
import unnamed.ad;
import unnamed.StreamSubscriptions;
import unnamed.ImageSaver;
import unnamed.de_2;
import unnamed.CameraInfo2;
import unnamed.VideoPlayer;
import unnamed.PresetModel;
import unnamed.ActivityRegistry;
import unnamed.CameraInfo3;
import unnamed.PresetPanel;
import unnamed.TextTimerTask;
import unnamed.ResolutionUpdater;
import unnamed.AuthDialogBuilder;
import unnamed.PlayerController;
import unnamed.DialogBuilder;
import unnamed.LiveVideoErrorListener;
import unnamed.PlayerCallback;
import unnamed.PresetSelectListener;
import unnamed.PatrolClickListener;
import unnamed.ViewHelper;
import unnamed.LeaveClickListener;
import unnamed.ByteUtils;
import unnamed.y;
import unnamed.LoadingIndicator;
import unnamed.ZwaveShareData;
import unnamed.FontLoader;

/**
 * This is the Live Video activity, which starts the connection to the camera
 * and displays the video.
 */
public class LiveVideoActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener, de_2 {

	public static Activity currentActivity;
	public static String activeName;
	public static int activeIndex;
	public static boolean audioActive = false;
	public static AudioTrack audioTrack = null;
	public Button temperatureChartButton;
	public Button chartLeaveButton;
	public String titleText;
	public String camFilePath;
	public SeekBar volumeSeekBar;
	public SeekBar volumeSeekBarLandscape;
	public RelativeLayout seekbarLayout;
	public CameraInfo3 cameraData;
	public RelativeLayout seekbarLayoutLandscape;
	public ViewPagerListen viewPager;
	public LinearLayout iconLayout;
	public List<View> pageViews;
	public RelativeLayout iconAndSeekbarLayoutLandscape;
	public ImageView panTiltAnimView;
	public View rootView;
	public RelativeLayout iconAndSeekbarLayout;
	public boolean seekBarTracking;
	public TextView bitrateText;
	public View page1View;
	public AudioManager audioManager;
	public View page2View;
	public TextView debugText;
	public TextView camNameText;
	public TextView camNameTextLandscape;
	public int streamVolume;
	public LinearLayout dotLayout;
	public CameraInfo2 cameraTimeInfo;
	public int defaultVolume;
	public VideoPlayer videoPlayer;
	public ImageView snapshotButton;
	public ImageView micButton;
	public int zoomMode;
	public ImageView muteButton;
	public int upgradeStage;
	public ImageView recordButton;
	public Handler recordHandler;
	public int upgradeProgress;
	public ImageView zoomButton;
	public ImageView sdPlaybackButton;
	public ImageView alarmButton;
	public TextView recordTimerText;
	public ImageView snapshotButtonLandscape;
	public Timer recordTimer;
	public NetworkStateReceiver networkReceiver;
	public ImageView micButtonLandscape;
	public LinearLayout glViewLeftLayout;
	public ImageView muteButtonLandscape;
	public LinearLayout glViewRightLayout;
	public Thread workerThread;
	public ImageView recordButtonLandscape;
	public int decodeWidth;
	public int rgb565PicSize;
	public List<ListEntry> entries;
	public int decodeHeight;
	public int pictureHeight;
	public List<ListEntry> pendingEntries;
	public ImageView sdPlaybackButtonLandscape;
	public String streamUrl;
	public ImageView alarmButtonLandscape;
	public Handler statsHandler;
	public boolean finishing;
	public Runnable statsTask;
	public RelativeLayout buttonLayout;
	public int decodeRate;
	public RelativeLayout buttonLayoutLandscape;
	public TextureView videoView;
	public ProgressDialog progressDialog;
	public RelativeLayout temperatureInfoLayout;
	public RelativeLayout patrolPanel;
	public LoadingIndicator loadingIndicator;
	public RelativeLayout temperatureChartLayout;
	public Button patrolButton;
	public ProgressDialog connectDialog;
	public boolean patrolSupported;
	public ProgressDialog loadingDialog;
	public LineChart lineChart;
	public int upgradePercent;
	public TextView chartValueText;
	public Handler upgradeHandler;
	public LiveVideoActivityViewModel viewModel;
	public Bundle resultBundle;
	public GestureDetector gestureDetector;
	public Intent resultIntent;
	public boolean zoomChanged;
	public Handler delayedHandler;
	public boolean recordPending;
	public int statusCode;
	public PlayerController playerController;
	public Button disconnectButton;
	public Button disconnectButtonLandscape;
	public int micGain;
	public Queue<Long> timeQueue = new LinkedList<>();
	public int recordState = 0;
	public int screenWidth = 0;
	public int screenHeight = 0;
	public int instanceId = 0;
	public int lastIndex = 0;
	public int resultCode = -1;
	public int videoWidth = 0;
	public int videoHeight = 0;
	public int upgradeFlag = 0;
	public int selectedIndex = -1;
	public int retryCount = 0;
	public int frameCount = 0;
	public int chartMode = 0;
	public boolean connected = false;
	public boolean disconnected = false;
	public boolean hasSdCard = false;
	public boolean volumeZero = false;
	public boolean upgradeRetry = false;
	public boolean temperatureSupported = false;
	public boolean zoomedOut = true;
	public String snapshotDir = null;
	public String openMode = null;
	public String[] credentials = new String[2];
	public Handler disconnectHandler = null;
	public Handler connectionHandler = null;
	public ZwaveShareData cameraDatabase;
	public int audioBufferSize;
	public int micState;
	public int micNextState;
	public double volumeLevel;
	public boolean dailyChart;
	public boolean resetChartMode;
	public boolean connectPending;
	public boolean isReady;
	public DatagramSocket udpSocket;
	public boolean recordSwitching;
	public int muteState;
	public boolean muted;
	public int fromCameraList;
	public boolean temperatureNeedsLoad;
	public boolean closeAfterDelay;
	public int statsMode;
	public int networkConnection;
	public boolean statsRunning;
	public StreamSubscriptions subscriptions;

	/** Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured.
	 * Otherwise, it is null. You must always call <code>super.onCreate()</code> to the superclass. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		final Bundle extras = getIntent().getExtras();

		// extras must be non-null whenever a push camera id is set. Otherwise this dereference
		// throws.
		if (MessageReceivedActivity.pushCamId != null) {
			openMode = (String)extras.getSerializable("push_status");
		}
		viewModel = y.a(this).a(LiveVideoActivityViewModel.class);

		createSocket();

		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		defaultVolume = streamVolume;

		startReceiverThread();

		lastIndex = -1;
		// Each new instance gets an increasing id from a static counter shared by all instances.
		instanceId = ++activeIndex;

		NewHomeListPage.skipNetworkCheck = true;
		// Several fields are initialized before super.onCreate. None of those steps touch the
		// window or views, which are set up only after this call.
		super.onCreate(savedInstanceState);
		currentActivity = this;

		// protect screen from dimming and turning off
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// show over the lock screen and turn the screen on
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON, WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		setContentView(R.layout.live_video);

		// The activity is kept in portrait until a connection exists, because the landscape layout
		// hides the controls used before streaming.
		if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation && !connected)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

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

		loadingIndicator = new LoadingIndicator(LiveVideoActivity.this,48);
		if (!disconnected && !disconnected) {
			try {
				if (loadingIndicator != null && !loadingIndicator.isShowing() && !isFinishing() && loadingIndicator != null && !isFinishing() && !disconnected) {
					loadingIndicator.show();
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception err) {
				err.printStackTrace();
			}
		}
		// If openMode is set but is not "open", cameraData stays null and the path lookup below
		// throws.
		if (openMode != null) {
			if (openMode.equals("open")) {
				cameraData = (CameraInfo3) extras.getSerializable("CameraData");
				int isSd_push2_live = extras.getInt("isSdPush2Live");
			}
		} else {
			 // Without a push open mode, the camera comes from the shared list selection and falls
			 // back to the intent extra. The extra is then written back, so later screens see the
			 // same object.
			 cameraData = cameraDatabase.cd_for_camList_item;

			if ( cameraData == null) {
				 cameraData = (CameraInfo3) extras.getSerializable("CameraData");
				 cameraDatabase.cd_for_camList_item =  cameraData;
			}
		}
		/* pass the file path to the native layer */

		camFilePath = this.getFileStreamPath( cameraData.camId).toString();
		// The native layer gets a per-camera file path under the app's private files directory,
		// keyed by camId.
		NativeGSSc.native_live_temp_path(camFilePath, cameraData.camId);

		connectionHandler = new Handler(){
			@Override
			public void handleMessage (Message msg) {

				switch(msg.what)
				{
					// Message 0 forces the mic off: the icon is disabled, capture is stopped if it
					// is running, and the next click is set to start again.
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

					// Message 1 turns the mic on only if the user had already requested it
					// (micState 1). Otherwise the icon is reset to disabled.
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

								// A speaker_volume of -1 means no value has been saved yet, so the
								// slider starts at its midpoint of 50.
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

					// Message 2 comes from the polling thread once the native layer reports state
					// 1. The connect task is started one second later on the main looper.
					case 2:
					{
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								LiveVideoActivity.scheduleRefresh(LiveVideoActivity.this);
								new ConnectTask(null).execute(cameraData);
							}
						}, 1000);
					}
					break;
				}

				super.handleMessage(msg);
			}

		};


		new Thread(new Runnable() {
			@Override
			public void run() {
				// Polls the native layer every 120 ms until it reports a nonzero connection state.
				// Only state 1 triggers a reconnect through message 2. Any other nonzero state
				// ends the loop without one.
				while (networkConnection == 0) {
					try {
						//Set to sleep for 120 milliseconds
						Thread.sleep(120);
						// networkConnection is written here on a background thread and read in the
						// loop condition without synchronization.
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

		setupViews();

		fromCameraList = extras.getInt("from_camera_list");
		connectDialog = new ProgressDialog(this);
		connectDialog.setCanceledOnTouchOutside(true);

		temperatureInfoLayout = (RelativeLayout) rootView.findViewById(R.id.temperature_info);
		temperatureChartLayout = (RelativeLayout) rootView.findViewById(R.id.temp_chart);
		seekbarLayout = (RelativeLayout) findViewById(R.id.seekbarLayout);

		seekbarLayoutLandscape = (RelativeLayout) findViewById(R.id.seekbarLayout_landspace);

		iconLayout = (LinearLayout) findViewById(R.id.icon_layout);
		iconAndSeekbarLayout = (RelativeLayout) findViewById(R.id.icon_and_seekbar_layout);
		iconAndSeekbarLayoutLandscape = (RelativeLayout) findViewById(R.id.icon_and_seekbar_layout_landspace);
		volumeSeekBar = (SeekBar) findViewById(R.id.volumeSeekBar);
		volumeSeekBarLandscape = (SeekBar) findViewById(R.id.volumeSeekBar_landspace);
		buttonLayoutLandscape = (RelativeLayout) findViewById(R.id.buttonlayout_landspace);

		patrolButton = (Button) rootView.findViewById(R.id.live_partol);

		// Only these model ids show the patrol button and set patrolSupported. The same list, with
		// duplicates, also controls the pan/tilt hint animation further down.
		if (cameraData.model_id == 151 || cameraData.model_id == 152 || cameraData.model_id == 6 || cameraData.model_id == 5 ||
				cameraData.model_id == 26 || cameraData.model_id == 25||cameraData.model_id == 131|| cameraData.model_id ==133
				|| cameraData.model_id == 135|| cameraData.model_id == 136||cameraData.model_id==132|| cameraData.model_id == 12|| cameraData.model_id ==  10||  cameraData.model_id ==  7
				|| cameraData.model_id == 11){
			patrolButton.setVisibility(View.VISIBLE);
			patrolSupported = true;

		}

		patrolPanel = (RelativeLayout) rootView.findViewById(R.id.patrol_panel);
		// Bit 4 of function byte 3 selects the editable patrol panel layout in place of the fixed
		// include. The same bit is passed to PresetPanel.
		if (ByteUtils.toBitSet( cameraData.function_bits[3]).get(4)) {
			patrolPanel.removeView(rootView.findViewById(R.id.patrol_include));
			View include = LayoutInflater.from(this).inflate(R.layout.patrol_panel_edit, null);
			patrolPanel.addView(include);
		}

		PresetModel model = new PresetModel( cameraData);
		PresetPanel panel = new PresetPanel(rootView, model, ByteUtils.toBitSet( cameraData.function_bits[3]).get(4));
		panel.setOnFixedPresetClickListener((preset_id, current_text, h) ->  handlePresetClick(panel, preset_id, current_text, h));

		model.selectListener = new PresetSelectListener(this);
		patrolButton.setOnClickListener(new PatrolClickListener(this, model, panel));
		Button leaveButton = (Button) rootView.findViewById(R.id.patrol_panel_leave);
		leaveButton.setOnClickListener(new LeaveClickListener(this));
		videoView = (TextureView) findViewById(R.id.liveVideoView);
		videoPlayer = new VideoPlayer(this, videoView, true);
		videoPlayer.start();
		ActivityRegistry.getInstance().register(videoPlayer);
		videoPlayer.setSimpleOnGestureListener(this);
		videoPlayer.setOnStateChangeListener(new ResolutionUpdater(this));
		playerController = new PlayerController(this);
		playerController.setCallback(new PlayerCallback(this));
		gestureDetector = new GestureDetector(new FlingListener());

		// The original account and password are kept here because the exit paths may overwrite or
		// blank them on cameraData.
		credentials[0] =  cameraData.save_account;
		credentials[1] =  cameraData.save_password;
		activeName = cameraData.camId;

		titleText = String.format("%s / %s",  cameraData.name, activeName);

		this.setTitle(titleText);

		seekbarLayout = (RelativeLayout) findViewById(R.id.seekbarLayout);
		RelativeLayout RelativeLayout1 = (RelativeLayout) findViewById(R.id.RelativeLayout1);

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


		hasSdCard = ByteUtils.checkSdCard();
		debugText = (TextView) rootView.findViewById(R.id.debug_txt);
		debugText.setVisibility(View.INVISIBLE);

		if(hasSdCard){
			// Snapshots go to <external storage>/DCIM/<appName>/<camera name>/. The directory is
			// created up front so that later saves do not fail on a missing folder.
			snapshotDir = ViewHelper.appendTwoStringsBuild(new StringBuilder().append(Environment.getExternalStorageDirectory()
					.getPath()).append("/DCIM/").append(NewHomeListPage.appName).append("/"), cameraData.name, "/");
			new File(snapshotDir).mkdirs();
		}
		disconnectButton = (Button) findViewById(R.id.disconnect);
		disconnectButtonLandscape = (Button) findViewById(R.id.disconnect_landspace);
		disconnectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				uploadCameraIcon();
				connected = false;
				// While a record start or stop is settling, recordSwitching is true for 5 s, and
				// the disconnect click does nothing beyond clearing connected and uploading the
				// icon.
				if(recordSwitching == false) {
					// closeAfterDelay set means a delayed close is already scheduled, so a second
					// click must not start another one.
					if(closeAfterDelay)
						return;

					if(recordHandler != null) {
						recordHandler.removeCallbacksAndMessages(null);
						recordHandler = null;
					}
					if(micNextState == 0){
						micState = 0;
						new TalkCommandTask(null).execute(cameraData.camId);
					}
					// An active recording is stopped first. The 500 ms delays below give that
					// record command time to reach the camera before the session closes and the
					// activity finishes.
					if (1 == recordState) {
						recordState = 0;
						camFilePath = LiveVideoActivity.this.getFileStreamPath(cameraData.camId).toString();
						new RecordCommandTask(null).execute(cameraData.camId);
						closeAfterDelay = true;
					}

					// Saved credentials are kept only for admin saves. Otherwise they are blanked
					// before cameraData is returned to the caller.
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

					// The result carries the frame geometry and the camera object back to the
					// activity that started this one.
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
								closeLiveSessionOf(LiveVideoActivity.this);
							}}, 500);
					else
						closeLiveSession();

					if(openMode!=null)
						openMode.equals("open");

					if (null != delayedHandler)
						delayedHandler.removeCallbacksAndMessages(null);

					ViewHelper.runGarbageCollection();

					// Playback audio and the UDP socket are torn down here. Failures are swallowed
					// so the activity still finishes.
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
						new TalkCommandTask(null).execute(cameraData.camId);
					}
					if (1 == recordState) {
						recordState = 0;
						camFilePath = LiveVideoActivity.this.getFileStreamPath(cameraData.camId).toString();
						new RecordCommandTask(null).execute(cameraData.camId);
						closeAfterDelay = true;
					}

					if (1 == cameraData.save_admin) {
						cameraData.save_account = credentials[0];
						cameraData.save_password = credentials[1];
					} else {
						cameraData.save_account = "";
						cameraData.save_password = "";
					}

					// Keeps the landscape button visibly pressed during the possibly delayed
					// close.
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
								closeLiveSessionOf(LiveVideoActivity.this);
							}}, 500);
					else
						closeLiveSession();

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
		snapshotButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!hasSdCard) {
					Toast.makeText(LiveVideoActivity.this, getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
				} else {
					// The file name is the current local time. Two snapshots within the same
					// second share a name.
					CharSequence currentTime1 = DateFormat.format("yyyy-MM-dd_kk:mm:ss", Calendar.getInstance().getTime());
					final String snapshotFilePath = snapshotDir + currentTime1 + ".png";
					videoPlayer.saveSnapshot(snapshotFilePath);
					// ImageSaver is created 1.5 s later, giving saveSnapshot time to write the
					// file first.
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
					CharSequence currentTime1 = DateFormat.format("yyyy-MM-dd_kk:mm:ss", Calendar.getInstance().getTime());
					final String snapshotFilePath = snapshotDir + currentTime1 + ".png";
					videoPlayer.saveSnapshot(snapshotFilePath);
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

		recordButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final int sdk = Build.VERSION.SDK_INT;

				// recordState 0 means idle. This branch starts recording and shows a
				// once-per-second elapsed-time label.
				if(recordState == 0){ //start

					recordTimer = new Timer();
					recordTimerText.setVisibility(View.VISIBLE);
					recordTimer.schedule(new TextTimerTask(recordTimerText), 0, 1000);
					takeSnapshot();
					// Both record buttons and both SD playback buttons are disabled for 5 s so
					// that toggles cannot overlap. The same flag also blocks the exit paths.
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
				// The same command is sent for start and stop. The camera is expected to toggle to
				// match recordState.
				new RecordCommandTask(null).execute(cameraData.camId);


			}
		});

		recordButtonLandscape.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if(recordState == 0){ //start

					recordTimer = new Timer();
					recordTimerText.setVisibility(View.VISIBLE);
					recordTimer.schedule(new TextTimerTask(recordTimerText), 0, 1000);
					takeSnapshot();
					// The landscape variant also sets recordPending and leaves the SD playback
					// buttons enabled, unlike the portrait variant.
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
				new RecordCommandTask(null).execute(cameraData.camId);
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

		sdPlaybackButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// While recordSwitching is true the cleanup is skipped, but the navigation and
				// finish below still run.
				if(!recordSwitching) {

					if(micNextState == 0){
						micState = 0;
						new TalkCommandTask(null).execute(cameraData.camId);
					}
					if (1 == recordState) {
						recordState = 0;
						camFilePath = LiveVideoActivity.this.getFileStreamPath(cameraData.camId).toString();
						new RecordCommandTask(null).execute(cameraData.camId);
						closeAfterDelay = true;
					}

					// Unlike the disconnect path, non-admin credentials are not blanked here.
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
								closeLiveSessionOf(LiveVideoActivity.this);
							}}, 500);
					else
						closeLiveSession();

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

				// When opened from the camera list, the camera main page is started after 1.1 s
				// with the SD playback flag. Otherwise the flag is returned as a result to the
				// caller.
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
						new TalkCommandTask(null).execute(cameraData.camId);
					}
					if (1 == recordState) {
						recordState = 0;
						camFilePath = LiveVideoActivity.this.getFileStreamPath(cameraData.camId).toString();
						new RecordCommandTask(null).execute(cameraData.camId);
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
								closeLiveSessionOf(LiveVideoActivity.this);
							}}, 500);
					else
						closeLiveSession();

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

		// The mute and SD playback controls are hidden unconditionally at setup, but their
		// listeners are still attached.
		muteButton.setVisibility(View.GONE);
		muteButtonLandscape.setVisibility(View.GONE);
		sdPlaybackButton.setVisibility(View.GONE);
		sdPlaybackButtonLandscape.setVisibility(View.GONE);

		alarmButton.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				alarmButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_alarm_on));
				// The alarm icon reverts to off after 3.5 s whatever the outcome of the alarm
				// command.
				new AlarmTask(null).execute(cameraData.camId);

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
				new AlarmTask(null).execute(cameraData.camId);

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

		// Applies the start-up music stream volume, which is unchanged from the value read in this
		// same method.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0);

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

					// Both the portrait and landscape mic buttons are locked for 2 seconds so that
					// a second tap cannot send an overlapping talk command.
					micButton.setClickable(false);
					micButtonLandscape.setClickable(false);

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							micButton.setClickable(true);
							micButtonLandscape.setClickable(true);
						}
					}, 2000);

					// micNextState is the action the next click takes: 1 starts talking and 0
					// stops it. The value is flipped in each branch, so the same button toggles.
					if (1 == micNextState) {

						audioBufferSize = AudioRecord.getMinBufferSize(8000,
								AudioFormat.CHANNEL_CONFIGURATION_MONO,
								AudioFormat.ENCODING_PCM_16BIT);

						// round the buffer up to a multiple of 800 bytes and double it
						if (audioBufferSize > 800) {
							// getMinBufferSize for 8 kHz mono 16-bit PCM can return an error code
							// of zero or below, which falls into the else branch and gives the
							// 1600-byte default.
							int cal = audioBufferSize % 800;
							// A size that is already an exact multiple of 800 (and above 800) is
							// kept as is and is not doubled, so the two paths are not symmetric.
							if (cal > 0) {
								// Rounds up to the next multiple of 800 and doubles it. For
								// example, a minimum of 1024 leaves a remainder of 224, so the
								// size becomes (1024 - 224 + 800) * 2 = 3200.
								audioBufferSize = ((audioBufferSize - cal + 800)) * 2;
							}
						} else {
							// A minimum of 800 or less, including zero or a negative error value,
							// always becomes 1600 bytes.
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

						// This stores the inverse of the seekbar scaling (level * 10 equals
						// progress), so the value can be restored through setProgress the next
						// time the mic opens.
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

					// The talk command is sent in both branches. The camera side is expected to
					// follow micState, which was just updated.
					new TalkCommandTask(null).execute(cameraData.camId);
				}
			}
		});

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

					new TalkCommandTask(null).execute(cameraData.camId);
				}
			}
		});

		muteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				muteButton.setClickable(false);
				muteButtonLandscape.setClickable(false);

				if (muteState == 0) {
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.live_mute_ad_disable, muteButton);
					ViewHelper.setLiveVideoImage(LiveVideoActivity.this,R.drawable.live_mute_ad_disable, muteButtonLandscape);
					// Muting sets streamVolume to 0. Unmuting sets it to the stream maximum.
					// defaultVolume only falls back to half the maximum when it was 0.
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


				// The 300 ms lock absorbs double taps on either mute button.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						muteButton.setClickable(true);
						muteButtonLandscape.setClickable(true);
					}
				}, 300);
			}
		});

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


		zoomButton = (ImageView) findViewById(R.id.zoom_inout_landspace);
		glViewLeftLayout = (LinearLayout) findViewById(R.id.glview_left_lyout);
		glViewRightLayout = (LinearLayout) findViewById(R.id.glview_right_lyout);

		// These model ids have no zoom control.
		if (cameraData.model_id == 201 ||cameraData.model_id == 122
				|| cameraData.model_id == 202|| cameraData.model_id == 210)
			zoomButton.setVisibility(View.GONE);

		zoomButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// zoomedOut toggles, and zoomMode is the inverse flag. zoomChanged signals that a
				// change is waiting to be handled.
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
		temperatureChartButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setScrollble(false);

				// If temperature data has not been loaded, it is fetched with a spinner and the
				// daily view. Otherwise the cached chart is redrawn.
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
					new TemperatureTask(null).execute(cameraData.camId);

				} else {
					lineChart.removeAllViews();
					chartValueText.setText("");
					if (dailyChart) {
						// The second argument differs between the daily and monthly charts. Its
						// meaning lies inside setupChart.
						setupChart(cameraData.temperature_scale_is_Celsius, 663);
					} else {
						setupChart(cameraData.temperature_scale_is_Celsius, 431);
					}

					temperatureInfoLayout.setVisibility(View.INVISIBLE);
					iconAndSeekbarLayout.setVisibility(View.INVISIBLE);
					temperatureChartLayout.setVisibility(View.VISIBLE);


					if (!resetChartMode && 0 == chartMode) {
					} else {
						dailyChart = true;
						resetChartMode = false;
					}
				}
			}
		});

		chartLeaveButton = (Button) rootView.findViewById(R.id.temp_chart_leave);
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

		volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar p1, int p2, boolean p3) {
				// Seekbar progress is scaled by ten. For example, progress 57 gives volumeLevel
				// 5.7, and the switch on its integer part picks the case-5 gain of 101000.
				volumeLevel = p2 / 10.0;
				volumeZero = false;
				// Each integer step of volumeLevel chooses a fixed micGain. Values of 16 and above
				// match no case, so micGain keeps its previous value.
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
					// Progress 0 to 9 lands here. At exactly 0 only volumeZero is set. From 1 to 9
					// volumeZero is still left true, and micGain is set to 400000 + 300000 *
					// level. For example, progress 5 gives 0.5 and a gain of 550000.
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

		upgradeHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// Upgrade status is handled only while the percentage is below 100. Each stage
				// code maps to a dialog title. Codes 5 to 10 are failures and make the dialog
				// cancelable.
				if (upgradePercent < 100) {
					String commaStr;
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
					// Stage 4 finishes unless a retry was requested. A retry resets the counters
					// and starts the upgrade again from stage 1.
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
						new UpgradeTask(null).execute(cameraData.camId);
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

					// A progress of -1 with upgradeFlag 1 stops polling and forces the user to
					// close the screen. Any other progress value is shown and polled again in 800
					// ms.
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
							builder.applyStyle();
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

		disconnectHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 242 is the disconnect notice. It is ignored while a connect is pending or the
				// stream is ready.
				if (msg.what == 242) {
					if (!connectPending && !isReady) {
						if (1 == recordState ) {
							recordState = 0;
							camFilePath = LiveVideoActivity.this.getFileStreamPath(cameraData.camId).toString();
							new RecordCommandTask(null).execute(cameraData.camId);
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

		statsTask = new Runnable() {
			@Override
			public void run() {
				// statsMode picks the label: 0 shows audio off, 1 shows the audio bitrate only for
				// streamingType 0, and 2 always shows both. The task reposts itself every second
				// until onStop removes it.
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

		statsHandler.postDelayed(statsTask, 1000);
	}

	@Override
	public void onStop() {
		// Teardown order: subscriptions and stats polling stop before the stream and player are
		// released. Then the player is dropped from the registry it joined in onCreate.
		subscriptions.clear();
		statsHandler.removeCallbacks(statsTask);
		stopStream();
		videoPlayer.release();

		ActivityRegistry registry = ActivityRegistry.getInstance();
		registry.players.remove(videoPlayer);

		currentActivity = null;
		super.onStop();
	}

	public final void showPasswordDialog(int msgId) {
		// A static reference is read once into a local so that the null check and pause act on the
		// same track.
		AudioTrack track = audioTrack;
		if (track != null) {
			track.pause();
		}

		DialogBuilder.DialogClickListener listener = (dialog, which) -> {

			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			// If saved credentials exist, the dialog with id 1 is shown. Otherwise a fresh
			// credential prompt is built.
			if (cameraData.save_account != null && cameraData.save_password != null) {
				showDialog(1);
			} else {
				AuthDialogBuilder accountDialogBuilder = new AuthDialogBuilder(this, new LiveVideoErrorListener(this));
				accountDialogBuilder.create();
				accountDialogBuilder.show();
			}
		};

		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(msgId);
		AlertDialog.Builder b = builder.alertBuilder;
		if (null != b)
			b.setCancelable(false);

		builder.setPositiveButton(R.string.ok, listener);
		builder.applyStyle();
		builder.setTitle(R.string.lvideo_for_gen_change_pw_title);
		builder.create();
		try {
			builder.show();
		} catch (Exception e) {
		}
	}


	@Override
	public void a(Entry e, ad h) {
		// Maps a chart x index back to wall time by counting whole hours back from the camera's
		// epoch time. The daily chart's last index is 23 and the monthly one's is 719 (30 days of
		// 24 hours). For example, on the daily chart x = 20 gives camera_epoch_time - 3 * 3600.
		long timestamp = cameraTimeInfo.camera_epoch_time - (dailyChart ? 23 - (int) e.d() : 719 - (int) e.d())* 3600;
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:00");
		// The camera epoch is formatted in UTC so the label shows the hour exactly as the offset
		// arithmetic produced it, without the phone's local zone shifting it.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		// timestamp is in seconds, and Date expects milliseconds, so it is multiplied by 1000L.
		// The long literal keeps the product from overflowing int.
		Date d = new Date(timestamp * 1000L);
		String valueText = ViewHelper.newBuilderAppendPair(sdf.format(d), "  ")
				.append(e.c()).append(cameraData.temperature_scale_is_Celsius == 1 ? "\u00b0C" : "\u00b0F").toString();
		chartValueText.setText(valueText);
	}
}
