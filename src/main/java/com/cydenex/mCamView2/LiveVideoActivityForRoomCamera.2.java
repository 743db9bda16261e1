package com.cydenex.mCamView2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.NetworkStateReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import unnamed.ActionDialog;
import unnamed.ActivityCallback;
import unnamed.ActivityRegistry;
import unnamed.ByteUtils;
import unnamed.CameraInfo3;
import unnamed.CameraManager;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.LoadingIndicator;
import unnamed.RoomCameraStateListener;
import unnamed.RoomData;
import unnamed.VideoPlayer;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;
import unnamed.ZwaveMessageParser;
import unnamed.ZwaveShareData;

public class LiveVideoActivityForRoomCamera extends Activity implements ViewPager.OnPageChangeListener,
		View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.SimpleGestureListener,
		ActivityCallback, ZWaveMessageHub.UpdateListener {

	public static Activity currentActivity; /* indicating resumed state */
	public static String currentCamId;
	public static int sessionCounter;
	public static boolean isRecordingVideo = false;  /* indicating audio recording */
	public GestureDetector gestureDetector;
	public ActionDialog disconnectDialog;
	public Button disconnectButton;
	public Button disconnectButtonLandscape;
	public ImageView panTiltAnimView;
	public Button temperatureButton;
	public Button backToControlsButton;
	public RoomData currentRoom;
	public String pushStatus;
	public CameraInfo3 cameraInfo;
	public CameraInfo3 zwaveControlCamera;
	public ZwaveMessageParser deviceData;
	public LoadingIndicator loadingDialog;
	public int statusValue;
	public TextView recordTimerText;
	public RoomData roomData;
	public ViewPagerListen viewPager;
	public List<View> pageViews;
	public int progressMode;
	public View rootView;
	public int upgradeProgress;
	public NetworkStateReceiver networkReceiver;
	public View firstPageView;
	public int roomIndex;
	public View secondPageView;
	public Button actionButton;
	public LinearLayout glviewLeftLayout;
	public int usedRoomNumber;
	public RelativeLayout roomLayout;
	public LinearLayout glviewRightLayout;
	public String roomName;
	public LinearLayout dotLayout;
	public String titleText;
	public VideoPlayer player;
	public String streamFilePath;
	public CountDownTimer countDownTimer;
	public ImageView snapshotButton;
	public SeekBar volumeSeekBar;
	public ProgressDialog progressDialog;
	public ImageView micButton;
	public SeekBar landscapeVolumeSeekBar;
	public ProgressDialog waitDialog;
	public ImageView alarmButton;
	public RelativeLayout portraitVolumeLayout;
	public ObjectAnimator fadeOutAnimator;
	public int upgradeCount;
	public ImageView recordButton;
	public RelativeLayout landscapeVolumeLayout;
	public Handler upgradeHandler;
	public ImageView zoomInOutLandscape;
	public RelativeLayout iconLayout;
	public Bundle resultBundle;
	public RelativeLayout landscapeControlBarLayout;
	public Intent resultIntent;
	public boolean closeOnResult;
	public ImageView closeTool;
	public RelativeLayout controlBarLayout;
	public TextView statusText;
	public ImageView snapshotButtonLandscape;
	public RelativeLayout mainLayout;
	public ImageView micButtonLandscape;
	public TextView debugText;
	public ImageView alarmButtonLandscape;
	public TextView camNameText;
	public ImageView recordButtonLandscape;
	public TextView camNameTextLandscape;
	public TextureView videoView;
	public boolean playing;
	public RelativeLayout buttonLayout;
	public RelativeLayout buttonLayoutLandscape;
	public int lastPosition;
	public RelativeLayout temperatureInfoLayout;
	public RelativeLayout chartLayout;
	public boolean updatedPanel = false;
	public int activeNodeId = -1;
	public int pendingConfigFetch;
	public int screenWidth;
	public int screenHeight;
	public int sessionId;
	public int selectedIndex;
	public int selectedPosition;
	public int resultCode;
	public int upgradeAction;
	public int touchStartX;
	public int touchStartY;
	public int scrollOffset;
	public int scrollState;
	public boolean keepLandscape;
	public boolean isClosing;
	public boolean debugEnabled;
	public boolean upgradeSynEnabled;
	public boolean isSpeakerShown;
	public String recordingPath;
	public String[] credentials;
	public Handler uiHandler;
	public Handler micHandler;
	public int audioState;
	public int audioActive;
	public ZwaveShareData cameraDataManager;
	public Map<String, TextView> textViewsByKey;
	public boolean reconnecting;
	public boolean reconnectFailed;
	public Handler backHandler;
	public boolean configFetchStarted;
	public AnimatorSet animatorSet;
	public Handler animationHandler;
	public ArrayList<Button> buttonList;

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
		getWindow().setFlags(0x00200000, 0x00200000);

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

		cameraInfo = (CameraInfo3) getIntent().getExtras().getSerializable("room_camera");
		zwaveControlCamera = (CameraInfo3) getIntent().getExtras().getSerializable("zwave_Camera");
		String gasCamData = "zwave_control_Camera.camId = " + zwaveControlCamera.camId
				+ "zwave_control_Camera.password = " + zwaveControlCamera.password
				+ "zwave_control_Camera.admin_account = " + zwaveControlCamera.admin_account;
		String gasCamSaveData = "zwave_control_Camera.save_password = " + zwaveControlCamera.save_password
				+ "zwave_control_Camera.save_account = " + zwaveControlCamera.save_account
				+ "zwave_control_Camera.save_admin = " + zwaveControlCamera.save_admin;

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
		rootView = pageViews.get(0);

		loadingDialog = new LoadingIndicator(this,48);
		temperatureInfoLayout = (RelativeLayout) rootView.findViewById(R.id.temperature_info);
		chartLayout =  (RelativeLayout) rootView.findViewById(R.id.temp_chart);
		portraitVolumeLayout = (RelativeLayout)rootView.findViewById(R.id.seekbarLayout);
		landscapeVolumeLayout = (RelativeLayout)findViewById(R.id.seekbarLayout_landspace) ;
		iconLayout = (RelativeLayout) rootView.findViewById(R.id.icon_layout);
		controlBarLayout = (RelativeLayout) rootView.findViewById(R.id.icon_and_seekbar_layout);
		landscapeControlBarLayout = (RelativeLayout)findViewById(R.id.icon_and_seekbar_layout_landspace);
		volumeSeekBar = (SeekBar) rootView.findViewById(R.id.volumeSeekBar);
		landscapeVolumeSeekBar = (SeekBar) findViewById(R.id.volumeSeekBar_landspace);
		buttonLayoutLandscape = (RelativeLayout)findViewById(R.id.buttonlayout_landspace);

		statusText = (TextView) findViewById(R.id.video_status_info_text);
		videoView = (TextureView) findViewById(R.id.videoView);
		player = new VideoPlayer(this, videoView, true);
		player.setCameraConfig(CameraManager.getInstance().getCameraConfig(
				cameraInfo.camId));
		player.setSimpleOnGestureListener(this);
		player.setOnStateChangeListener(new RoomCameraStateListener(this));
		gestureDetector = new GestureDetector(new FlingGestureListener());

		String[] credentials = this.credentials;
		credentials[0] = zwaveControlCamera.save_account;
		credentials[1] = zwaveControlCamera.save_password;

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

		debugEnabled = ByteUtils.isDebugBuild();
		debugText = (TextView) rootView.findViewById(R.id.debug_txt);
		debugText.setVisibility(View.INVISIBLE);

		// Only debug builds create a per-camera folder under external DCIM for recordings.
		if (debugEnabled) {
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

		micButton = (ImageView) rootView.findViewById(R.id.mic);
		micButtonLandscape = (ImageView) findViewById(R.id.mic_landspace);
		alarmButton = (ImageView) rootView.findViewById(R.id.alarm);
		alarmButtonLandscape = (ImageView) findViewById(R.id.alarm_landspace);
		zoomInOutLandscape = (ImageView)findViewById(R.id.zoom_inout_landspace);

		glviewLeftLayout = (LinearLayout)findViewById(R.id.glview_left_lyout);
		glviewRightLayout = (LinearLayout)findViewById(R.id.glview_right_lyout);

		temperatureButton = (Button) rootView.findViewById(R.id.Temperature_chart_live);
		backToControlsButton = (Button) rootView.findViewById(R.id.temp_chart_leave);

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
							new CameraStatusTask(null)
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
							stopLiveVideo();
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
								resultBundle.putSerializable("zwave_control_Camera", zwaveControlCamera);
								resultIntent.putExtras(resultBundle);
								setResult(resultCode, resultIntent);
								System.runFinalization();
								Runtime.getRuntime().gc();
								System.gc();
								finish();
							};
							DialogBuilder builder2 = ViewHelper.createRoomCameraDialog(LiveVideoActivityForRoomCamera.this, R.string.admin_upgrade_tip);
							AlertDialog.Builder alertBuilder = builder2.alertBuilder;
							// The dialog is made non-cancelable when a builder is present, so the
							// user has to press OK to leave after an upgrade.
							if (alertBuilder != null) {
								alertBuilder.setCancelable(false);
							}
							builder2.setPositiveButton(R.string.ok, doOK);
							builder2.createBuilder();
							builder2.setTitle(R.string.warning);
							builder2.prepare();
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
						new ConfigFetchTask(null).execute(cameraInfo.camId);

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
						stopLiveVideo();
						closeOnResult = true;
						isClosing = true;
						resultBundle = new Bundle();
						resultIntent = new Intent();
						resultBundle.putSerializable("zwave_control_Camera", zwaveControlCamera);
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
		if (CameraManager.getInstance().getState(cameraInfo.camId) == CameraManager.State.PAUSE) {
			loadCameraDelay = 1000;
		}

		backHandler = new Handler();
		backHandler.postDelayed(
				() -> {
					ZWaveMessageHub hub = ZWaveMessageHub.getInstance();
					// The listener is added only if absent, so re-running this callback never
					// registers the activity twice with the hub.
					if (!hub.listeners.contains(this)) {
						hub.listeners.add(this);
					}
					ZWaveMessageHub.getInstance().start();
					new CameraIconLoader(null).execute(cameraInfo);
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
				// Message 1 goes to the animation handler only after the buttons are enabled
				// again.
				animationHandler.sendEmptyMessage(1);

				// A fade-out still running at the end is cancelled so it does not fight the
				// finished animation.
				if ((fadeOutAnimator != null) && (fadeOutAnimator.isRunning())) {
					fadeOutAnimator.cancel();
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
}
