package com.cydenex.mCamView2;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.NetworkStateReceiver;
import java.net.DatagramSocket;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import unnamed.ActivityCallback;
import unnamed.CameraInfo3;
import unnamed.CameraSyncThread;
import unnamed.ConnectionMonitor;
import unnamed.DisplayMode;
import unnamed.FontLoader;
import unnamed.LiveVideoHelper;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

public class LiveVideoActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
		NetworkStateReceiver.NetworkStateListener, ConnectionMonitor.ConnectionListener, ActivityCallback {

	public int bytesPerSecond;
	public Button presetButton;
	public String cameraAddress;
	public CameraInfo3 cameraData;
	public View rootView;
	public TextView dateText;
	public TextView resolutionText;  //  Resolution text View
	public float currentZoom;
	public int jitterDecodeStatus;
	public ImageView liveImageView;
	public Thread workerThread;
	public int mode;
	public ImageView alarmIcon;
	public List<CameraEntry> configList;
	public int pageSize;
	public int connectCount;
	public String streamUrl;
	public RelativeLayout bottomLayout3;
	public int searchTimes;
	public RelativeLayout bottomLayout2;
	public RelativeLayout buttonLayout;
	public int oldSeekPosition;
	public Button captureButton;
	public Typeface fontFace;
	public Button fullscreenButton;
	public Queue<Long> timestampQueue = new LinkedList<>();
	public int bufferCount = 0;
	public int bufferSize = 0;
	/**
	 * -1 means no pan/tilt mode has been reported yet. 1 is treated as enabled.
	 */
	public int panTiltMode = -1;
	public int panTiltState = 0;
	public int gapCount = 0;
	public int videoWidth = 0;
	public int videoHeight = 0;
	/**
	 * Holds the temperature reading. 200 is the default, and the refresh task treats it as no
	 * reading and hides the display.
	 */
	public int maxVolume = 200;
	/**
	 * -1 means the unit of the raw temperature is not known yet. 0 is read as Celsius and 1 as
	 * Fahrenheit.
	 */
	public int lastIndex = -1;
	public int dayHighTemp = 0;
	public int fps = 0;
	public int bitrateLevel = 0;
	public float signalPercent = 0.0f;
	public boolean isTouching = false;
	public boolean isPlaying = false;
	public boolean disconnected = false;
	public boolean isDisplaying = false;
	public boolean hasDayData = false;
	/**
	 * -1 forces the first tick to see a state change against lastRecordingState. 1 means
	 * recording.
	 */
	public int recordingState = -1;
	public Handler delayHandler = null;
	public Handler uiHandler = null;

	{
		new Timer();
	}

	public ZwaveShareData cameraDatabase = ZwaveShareData.instance();
	public int audioBufferSize = 0;
	public String lastError = "";
	public int channelIndex = -1;
	public int liveFlag = 1;
	public double frameRate = 5;
	public int durationSeconds = 0;
	public String[] dayXLabels = new String[7];
	public String[] dayXLabelsBuffer = new String[7];
	public boolean dataReady = false;
	public boolean isActive = true;

	public TextView cameraNameText = null;
	public TextView previewText = null;
	public TextView elapsedText = null;
	public TextView remainingText = null;

	// Socket相關
	public int connectionRetries = 2;
	public boolean connectPending = false;
	public boolean isReady = false;
	public DatagramSocket udpSocket = null;

	public boolean isPreviewing = false;
	public boolean isRecording = false;
	public int pendingIndex = -1;
	public boolean controllable = false;
	public int previousIndex = -1;
	/**
	 * Despite its name, this is a one-shot flag marking that the temperature views have already
	 * been revealed.
	 */
	public boolean sequenceNumber = false;
	/**
	 * Together with loadFailed, this allows the refresh task to retry the temperature fetch.
	 */
	public boolean autoStart = true;
	public boolean loadFailed = false;
	public boolean closeAfterDelay = false;
	public int micEnabledState = 1;
	public int frameIndex = 0;
	public boolean isEnabled = false;
	public DisplayMode displayMode = DisplayMode.getInstance();
	public int fadeStep = 0;
	public float pinchSpacing = 1;

	public float downX = 0;
	public float downY = 0;
	public float moveX = 0;
	public float moveY = 0;
	public float deltaX = 0;
	public float deltaY = 0;
	public float absDeltaX = 0;
	public float absDeltaY = 0;
	public int gestureCountX = 0;
	public int contentWidth = 0;

	public int gestureState = 0;

	public float centerX = 0;
	public float centerY = 0;
	public float accelerationX = 0;
	public float accelerationY = 0;
	public int byteCounter = 0;
	public int maxHeight = 0;
	public boolean isScanning = false;
	public int lastRecordingState = -1;

	// Display refresh task (1 sec)
	public Runnable delayedTask = new Runnable() {

		// Runs once per second on delayHandler's thread and reposts itself at the end. An early
		// return here ends the loop until something posts delayedTask again.
		@Override
		public void run() {
			if (disconnected)
				return;
			
			gapCount++;
			// bufferSize holds the previous tick's bufferCount, so the native jitter fps is used
			// only once frames have been buffered. Otherwise half the raw buffer count is shown.
			if (bufferSize > 0) {
				fps = NativeGSSc.native_get_jitter_debug_fps();
			} else {
				fps = bufferCount / 2;
			}
			// Keeps a negative native result from showing as a negative rate.
			if (fps < 0)
				fps = 0;
			
			TextView latency = (TextView) findViewById(R.id.fps_number);
			latency.setText(String.format("%d fps", fps));
			liveImageView = (ImageView) findViewById(R.id.LiveView);
			alarmIcon = (ImageView) findViewById(R.id.LiveView_landspace);
			// Read fresh every tick. A zero here, or a zero bitrateLevel, falls back to the
			// status-3 icon and skips the division below.
			currentZoom=NativeGSSc.fpsValue[0];

			if(bitrateLevel==0 || currentZoom==0 ){
				ViewHelper.setLiveVideoImage(LiveVideoActivity.this, R.drawable.icon_connection_status_3_vertical, liveImageView);
				alarmIcon.setImageDrawable( getResources().getDrawable(R.drawable.icon_connection_status_3));
			}else{
				// Expected frame rate is capped at 15
				int level = bitrateLevel;
				if(level>15){
					level=15;
				}
				// Both operands are floats, so this is a real ratio. For example, currentZoom 6
				// with bitrateLevel 20 gives level 15, then 6 / 15 * 100 = 40, which picks the
				// status-4 icon. Values of 100 or more all map to status 1.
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

			// While recording, the count is scaled down by 128 and halved. For example, 25600
			// counted bytes gives (25600 >> 7) / 2 = 100, and the counter restarts each tick.
			if(1 == recordingState) {
				bytesPerSecond = (byteCounter >> 7) / 2;
				byteCounter = 0;
			}

            // Runs only on the tick where recordingState changes. If the new state is 1, the block
            // above has already zeroed byteCounter, so this shift yields 0 on that tick.
            if( lastRecordingState != recordingState) {
                lastRecordingState = recordingState;

				if( 1 == recordingState ) {
					bytesPerSecond = (byteCounter) >> 8;
					byteCounter = 0;
				}
			}

			fontFace = FontLoader.loadTypeface(getAssets());
			// Because isPlaying is set afterwards, the resolution label is written only once, on
			// the first tick that reports frames.
			if (!isPlaying && fps > 0) {
				// A 1088-line stream is labelled as 1080. 1088 is the 16-aligned coded height of a
				// 1080 picture.
				if (videoHeight == 1088) {
					videoHeight = 1080;
				}
				ViewHelper.setViewTextFromBuilder(new StringBuilder().append
						(getString(R.string.resolution)).append(" : ").append(videoWidth).append(" x "),videoHeight,  resolutionText);
				isPlaying = true;
			}

			// These views are looked up again and their listeners reattached every tick. Each
			// setOnClickListener call replaces the previous listener, so they do not pile up.
			cameraNameText = (TextView) rootView.findViewById(R.id.TemperatureSupport_liveVideo);
			previewText = (TextView) findViewById(R.id.TemperatureSupport_liveVideo_landspace);
			elapsedText = (TextView) rootView.findViewById(R.id.Celsius_Fahrenheit);
			remainingText = (TextView) findViewById(R.id.Celsius_Fahrenheit_landspace);

			// Every temperature tap toggles temperature_scale_is_Celsius. The raw value is
			// converted only when lastIndex says it is in the other unit, and is shown unchanged
			// otherwise. A what=0 message then goes to uiHandler.
			elapsedText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The reading is kept in maxVolume and round-tripped through a String. It must
					// stay an int for parseInt to succeed.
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
			// presetButton are hidden and hold a not-supported message instead.
			if(hasDayData) {
				cameraNameText.setTypeface(fontFace);
				previewText.setTypeface(fontFace);

				int textColor;
				// A nonzero dayHighTemp colours the reading red, and zero colours it blue. The
				// unit labels use the same colour.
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

				if(cameraData.temperature_scale_is_Celsius==1) {
					// lastIndex 0 means the raw value is already Celsius, and lastIndex 1 means it
					// is already Fahrenheit. Only the other case goes through the helper
					// conversion.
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
					// Emptying the text here also stops the reveal block below, which needs
					// non-empty text.
					cameraNameText.setText("");
					previewText.setText("");
					elapsedText.setVisibility(View.INVISIBLE);
					remainingText.setVisibility(View.INVISIBLE);
					presetButton.setVisibility(View.INVISIBLE);
				}
				// 有flag過的代表還在更新溫度  先隱藏溫度顯  等有溫度出來後才顯示
				if(!sequenceNumber&&!cameraNameText.getText().toString().equalsIgnoreCase("")) {
					cameraNameText.setVisibility(View.VISIBLE);
					previewText.setVisibility(View.VISIBLE);
					elapsedText.setVisibility(View.VISIBLE);
					remainingText.setVisibility(View.VISIBLE);
					presetButton.setVisibility(View.VISIBLE);
					sequenceNumber=true;
					bottomLayout2.setVisibility(View.VISIBLE);
				}

				// 沒拿到溫度時, 再次嘗試拿取
				if( autoStart && loadFailed ) {
					// The flag is cleared before the task starts, so only one retry is in flight
					// until something sets loadFailed again.
					loadFailed = false;
					GetTemperatureTask getTemperatureTask = new GetTemperatureTask();                                                  // Create a new AsyncTask
					getTemperatureTask.execute(cameraData.camId);
				}
			}
			else {
				cameraNameText.setVisibility(View.INVISIBLE);
				previewText.setVisibility(View.INVISIBLE);
				presetButton.setVisibility(View.INVISIBLE);

				cameraNameText.setText(getString(R.string.temperature) + getString(R.string.lvideo_not_supported));
				previewText.setText(getString(R.string.temperature) + getString(R.string.lvideo_not_supported));
			}

			// While the model id is unknown, every tick starts a new CameraSyncThread and also
			// copies any nonzero model_id from the shared camera list. A result from the thread
			// can only be picked up on a later tick through that list.
			if(cameraData.model_id<=0){
				String checkID=cameraData.camId;
				CameraSyncThread cameraSyncThread =new CameraSyncThread(checkID);
				cameraSyncThread.start();
				for(int i=0;i<cameraDatabase.camDataArrayList.size();i++){
					if(cameraDatabase.camDataArrayList.get(i).camId.equals(cameraData.camId)){
						// model_id is passed through Integer.valueOf, so the stored value must
						// parse as an int.
						int getModelID= Integer.valueOf(cameraDatabase.camDataArrayList.get(i).model_id);

						if(getModelID!=0){
							cameraData.model_id=getModelID;
						}

					}
				}
				ViewHelper.newStringBuilder("check_modelID =").append(cameraData.model_id).toString();
			}

			// A touch produces a single-tick hint. Both flags are cleared so the hint is not
			// repeated, and dateText shows the control or zoom state only when panTiltState is 1
			// or 2.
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

			if (isDisplaying) {
				sendVersionQuery();
			}

			// From here until the next tick, fps holds the jitter buffer status divided by 3. The
			// top of the next run recomputes it before it is displayed.
			bufferSize = bufferCount;
			fps = NativeGSSc.native_get_jitter_debug_buffer_status() / 3;
			jitterDecodeStatus = NativeGSSc.native_get_jitter_decode_status();

			// Loop Flow
			delayHandler.postDelayed(delayedTask, 1000);
		}
	};

	public LiveVideoHelper liveVideoHelper = new LiveVideoHelper();


	/**
	 * One configuration entry in configList. kind tells the entries apart.
	 */
	public class CameraEntry {
		public String alias;
		public String address;
		public String date;
		public String path;
		public String path2;
		public int kind;
	}

}
