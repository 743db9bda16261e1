package com.cydenex.mCamView2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.TextureView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.NetworkStateReceiver;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import unnamed.ActivityCallback;
import unnamed.ByteUtils;
import unnamed.CameraInfo2;
import unnamed.CameraInfo3;
import unnamed.FunctionBitsUtils;
import unnamed.LoadingDialog2;
import unnamed.LogUtils;
import unnamed.ZwaveShareData;
import unnamed.VideoPlayer;

public class LiveVideoActivity extends FragmentActivity implements
ViewPager.OnPageChangeListener, View.OnClickListener,  NetworkStateReceiver.NetworkStateListener,VideoPlayer.ConnectionListener,ActivityCallback   {
	
	public static boolean audioActive = false;
	public static DatagramSocket udpSocket2 = null;
	public static  AudioTrack audioTrack = null;

	public Double dayHighValues[];
	public Double maxTemps[];
	public Double avgTemps[]; 
	public Double fMonthHighValues[]; 

	public int fDayRange, fDayHighTemp, fDayYCursor ,fMonthHighTemp,fMonthRange; 
	
	public int brightness;
	public int contrast;
	public int sampleCount, dayRange2, dayHighTemp, dayYCursor ,columnCount,lastIndex2,columnIndex,mode,gridColumns;
	public int connectionState;

	public int retryCount;

	public int videoWidth=0;

	public int videoHeight=0;

	/** 指示目前在第幾頁 */
	public int currentPage = 0;

	public String openMode =null;
	public String[] channelNames;
	public int currentFrame,fadeStep;

	public String streamUrl;         

	public boolean isPreviewing;

	public boolean isEnabled;

	public LinearLayout iconLayout;
	public ImageView snapshotButton;
	public ImageView snapshotButtonLandscape;
	public ImageView alarmButtonLandscape;
	public ImageView ledIcon;
	public ImageView motionIcon;
	public RelativeLayout buttonLayout;
	
	public Button fullscreenButton;

	public TextureView videoView;
	public RelativeLayout controlsLayout;
	public RelativeLayout landscapeControls;

	public SeekBar brightnessSeekBar;
	public SeekBar contrastSeekBar;
         
	public RelativeLayout bottomBar;
	public RelativeLayout bottomControls;

	public RelativeLayout bottomLayout2;
	public RelativeLayout bottomLayout3;
	
	public RelativeLayout iconAndSeekbarLayoutLandscape;
	
	public DatagramSocket udpSocket;

	public VideoPlayer controller;

	public ProgressDialog progressDialog;
	public ProgressDialog connectDialog;
	public ProgressDialog loadingDialog;

	public boolean closeAfterDelay;

	public View rootView;

	public boolean disconnected = false;
	public int failedReason = 0;
	public boolean connected = false;

	public int packetCount = 0;

	public int bitrate;
   
	public LoadingDialog2 chartHelper;
	public String[] dayXLabelsBuffer,dayYLabels,fDayYLabels,monthYLabels,fMonthYLabels ; 
	
	public CameraInfo3 cameraData;
	public CameraInfo2 cameraTimeInfo;
	public List<CameraEntry> cameras;
	public String camFilePath ;
	
	public ZwaveShareData cameraDatabase;

	public Handler mainHandler;      
	public Handler updateHandler;
	public Handler uiHandler = null;
    public int channelIndex;

	public String[] credentials = new String[2];
	
	public int buttonSizePx = 0;
	
	public RelativeLayout controlBar;
     
    public ImageView[] dotImages;
    
    public int liveFlag, pendingRequest =- 1;
    
    public boolean isAutoRotate = true;
    
    public double frameRate;
	
	public String deviceName;

	public Handler delayedHandler;
	
	public int bufferIndex;
	
	public boolean hasDayData = false;
	
    public LinearLayout connectionInfoLayout = null;
    
    public String deviceVersion;
    
    public Queue<Long> timestampQueue = new LinkedList<>();

    public Bundle resultBundle;
    
    public Intent launchIntent;
    
    public int fullScreenMode;
    
    public String channelName;
    
    public    LinearLayout dotLayout;
    public ViewPagerListen viewPager; 
    public List<View> pageViews; 
    
    
    public void loadTempArrays()
    {
        int day_v_null = cameraTimeInfo.day_v_null;
        int m_v_null = cameraTimeInfo.mom_v_null;
        
        // The day arrays take day_v_null entries and the month arrays mom_v_null; the source
        // arrays must be at least that long, and each entry must parse as a double.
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

    public void buildChartLabels()
    {
      try{
	  int day_v_null = cameraTimeInfo.day_v_null;
	  if(day_v_null == 24)
	  {
		  // A 24-value day is shown with 7 hour labels; when it is 24, channelNames is not
		  // reallocated here and must already hold at least 7 entries.
		  day_v_null = 7;
	  }
	  else
	  {
		  // Any other sample count gets one label per sample, so the label array is sized to
		  // day_v_null.
		  channelNames = new String[cameraTimeInfo.day_v_null];
	  }
	  
	  // now_time_v must parse as an integer; a bad value, like any bad temperature below, throws
	  // NumberFormatException, which ends label building early with fields half updated.
	  bufferIndex = Integer.valueOf(cameraTimeInfo.now_time_v);

    dayYLabels = new String[6]; 
    // axis ranges are the low/high temperatures widened by 5 on each side
    mode      = Integer.valueOf(cameraTimeInfo.c_day_low_temp ) - 5;
    dayHighTemp = Integer.valueOf(cameraTimeInfo.c_day_high_temp ) + 5;
    // Integer division sets the gap between the six axis labels; e.g. low 18, high 30 gives
    // 13..35, step (35-13)/5 = 4, labels 13,17,21,25,29,33, so the top label can fall short of the
    // widened high.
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

                  channelNames[day_v_null-1] = String.valueOf(bufferIndex);
              }else{

                      // Only the value about to be written is wrapped into 0..23, and only once; a
                      // cursor that has gone negative by more than 24 would still print a negative
                      // hour.
                      if(bufferIndex < 0) {
                              bufferIndex = bufferIndex + 24;
                      }
                      channelNames[day_v_null-1 - i ] = String.valueOf(bufferIndex);
              }
              
              // Each label step is 4 hours when more than 6 labels are filled, 1 hour otherwise;
              // because day_v_null 24 is cut to 7 above, the 24-sample day gets 7 labels 4 hours
              // apart, e.g. now_time_v 20 gives 20,16,12,8,4,0,-4→20 read right to left.
              if(day_v_null > 6) bufferIndex = bufferIndex - 4; else  bufferIndex = bufferIndex - 1 ; 
      }

    // dayXLabelsBuffer is never allocated here and must already hold at least 7 entries.
    for(int i =0; i <7; i++){

    	  dayXLabelsBuffer[i] =  "" ;
    }
    
    // Filled from index 5 down while the cursor rises, so index 5 holds the lowest value and index
    // 0 the highest.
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

	public void finishAfterBack() {

		super.onBackPressed();

	}
	
	public void setupDots()
	{
		// One dot per page; pageViews must be non-empty because dot 0 is switched on at the end.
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
			// The tag holds the page index that onClick reads back to switch pages.
			dotImages[i].setTag(i);

		}

		// 設定目前頁面位置
		currentPage = 0;

		dotImages[0].setBackground(getResources().getDrawable(R.drawable.dot_on));
	}
	
	public final void createSocket() {
		// The shared static socket is reset on every call, so a previous socket is dropped without
		// being closed and the null check below always passes.
		udpSocket2 = null;
		if(udpSocket2 == null){
			try {
				udpSocket2 = new DatagramSocket();
			} catch (SocketException e1) {
				// udpSocket2 is still null when the first constructor fails, so this cleanup never
				// runs and the retry simply tries once more.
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
	
	
	public void stopStream() {

		// Ignored while a delayed close is already pending, so a second call cannot queue another
		// finish or resend the record commands.
		if(isEnabled  ||  closeAfterDelay){
			return;
		}
		
		if(mainHandler != null) {
	
			// Pending main-thread work is dropped before teardown so it cannot touch released
			// audio or sockets.
			mainHandler.removeCallbacksAndMessages(null);
		    mainHandler = null;
		}

		if(liveFlag == 0){
		    channelIndex=0;
			new SendRecordCommandTask().execute(cameraData.camId);
		}

		if(1 == packetCount){
			packetCount=0;

			// Stream-file path for this camera, set before the upload task starts.
			camFilePath = this.getFileStreamPath(cameraData.camId)
					.toString();
			new SendRecordingPathTask().execute(cameraData.camId);
			// Marks that an upload is in flight, which delays finish by 500 ms below.
			closeAfterDelay=true;
		}

		// Credentials are kept in the returned camera data only when save_admin is 1; otherwise
		// they are blanked.
		if(1 == cameraData.save_admin){
			cameraData.save_account = credentials[0];
			cameraData.save_password = credentials[1];
		}else{
			cameraData.save_account = "";
			cameraData.save_password = "";
		}

		if(audioActive)
			stopRecording();
		
		// Stops the receiver thread loop, which checks this flag at most every 100 ms because of
		// its socket timeout.
		disconnected = true;

		resultBundle = new Bundle();
		
		launchIntent = new Intent();
		
		resultBundle.putInt("rgb565_pic_size", retryCount);  
		resultBundle.putSerializable("CameraData", cameraData);
		resultBundle.putSerializable("width", videoWidth); 
		resultBundle.putSerializable("height", videoHeight); 

		launchIntent.putExtras(resultBundle);
		// The result carries the camera data and last video size back to the caller; it must be
		// set before finish.
		setResult(pendingRequest,launchIntent);

		startStreamTask();

		if(openMode != null){

			openMode.equals("open");

		}
		
		if(delayedHandler != null)delayedHandler.removeCallbacksAndMessages(null);
		
		LogUtils.runGarbageCollection();
	
		try{

			// The shared static AudioTrack is flushed, stopped and released, then nulled so no
			// later use touches a released track.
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
					// Created unbound so address reuse can be turned on before binding to port
					// 6038; setting it after bind would have no effect.
					s = new DatagramSocket(null);
					
				    s.setReuseAddress(true);
				    s.setBroadcast(false);
				    s.bind(new InetSocketAddress(6038));
					
					// Buffer sized to a full Ethernet frame; the same buffer is reused for every
					// packet, so each handler must finish with it before the next receive.
					byte message[] = new byte[1514];
					int msg_type;
					DatagramPacket p = new DatagramPacket(message, message.length);
					// The short timeout lets the loop wake regularly to see the disconnected flag;
					// timeouts are caught and ignored.
					s.setSoTimeout(100);

					while(!disconnected){
						try{ 

							s.receive(p);
						    // The message type is the unsigned byte at offset 5 of each packet, so
						    // packets shorter than 6 bytes read stale data.
						    msg_type =ByteUtils.toUnsigned(message[5]);
							String.format("msg_type = 0x%x",msg_type);

							switch (msg_type) {
							case 26:
								parseUpgradeStatus(message);
								break;
							case 27:
								parseUpgradeStatus(message);
								break;
							case 0xe4:
								// UI-bound types are only forwarded by their code to uiHandler, so
								// view updates happen on its thread rather than this one.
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

							case 0xf2:
								parseChannelNumber(message);
								// The channel number is always parsed, but the UI is told only
								// when not previewing.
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
					// The socket is closed on every exit path so port 6038 is freed for the next
					// receiver thread.
					if(s != null) s.close();
					s=null;
				}
			}
		};
		udpThread.start();
	}

	/* locks the snapshot buttons briefly and saves the current frame to the camera folder */
	public void takeSnapshot() {
		// Both orientations' buttons are locked for 500 ms to block repeated snapshots.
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
		controller.takeSnapshot(imgPath);
	}

	@Override  
	public void onActivityResult(int reqCode, int resultCode, Intent data) {

		if (reqCode == 2) {
			LogUtils.logValue(" onActivityResult resultCode = ", resultCode);
			// Only request code 2 with result 0 and data restarts streaming: the GL state,
			// receiver thread and send socket are rebuilt first.
			if (resultCode == 0 && data != null) {

				NativeGSSc.native_gl_reInit_for_resume();
				cameraData = (CameraInfo3) data.getExtras().getSerializable("zwave_control_Camera"); 

				 // Old timestamps are cleared and disconnected reset before the new receiver
				 // thread starts, since the thread exits at once while the flag is true.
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
			    // Refresh and reconnect wait one second after the receiver thread starts.
			    handler.postDelayed(new Runnable() {
			      @Override
			      public void run() {
			    		LiveVideoActivity.scheduleRefresh(LiveVideoActivity.this);
          			    new ConnectTask().execute(cameraData);
			      }
			    }, 1000);

			}
			
		}
		
        super.onActivityResult(reqCode, resultCode, data);
		
	}

	@Override
	public void onBackPressed() {
		// Runs before the early-return check, so the icon upload and connected=false happen even
		// when a close is already pending.
		uploadCameraIcon();
		connected = false;

		if(isEnabled  ||  closeAfterDelay){
			return;
		}
		
		if(mainHandler != null) {
	
			mainHandler.removeCallbacksAndMessages(null);
		    mainHandler = null;
		}

		if(liveFlag == 0){
		    channelIndex=0;
			new SendRecordCommandTask().execute(cameraData.camId);
		}

		if(1 == packetCount){
			packetCount=0;

			camFilePath = this.getFileStreamPath(cameraData.camId)
					.toString();
			new SendRecordingPathTask().execute(cameraData.camId);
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
			  // With an upload pending, the back action is finished after 500 ms through
			  // finishAfterBack, which skips this override and its teardown.
			  handler.postDelayed(new Runnable() { public void run() { finishAfterBack(); } }, 500);
		  }
		  else
			  super.onBackPressed(); 
	}

	@Override
	public void onClick(View v) {

		// Only views tagged with an Integer, such as the page dots, may use this listener, or the
		// cast fails.
		int position = (Integer) v.getTag();
		setCurrentPage(position);
		setDotIndicator(position);
		currentPage = position;

	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	    viewPager.setScrollble(true);

		controller.updateLayout();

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

			// Landscape while not connected is pushed back to portrait.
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

			if(channelIndex == 1){
				
				// Seek bar progress is frameRate in tenths; e.g. 2.5 maps to 25.
				contrastSeekBar.setProgress((int)(frameRate*10));

				landscapeControls.setVisibility(View.VISIBLE);
				controlsLayout.setVisibility(View.INVISIBLE);
				
			}else{
				if(!audioActive) {
					
					contrastSeekBar.setProgress((int)(frameRate*10));
					landscapeControls.setVisibility(View.INVISIBLE);
					controlsLayout.setVisibility(View.INVISIBLE);

				}
			}

			currentButtonLayout = buttonLayout;

		} else {
			
			fullScreenMode = 1;
			NativeGSSc.native_set_live_full_screen(fullScreenMode);
			 
			if(channelIndex == 1){
				
				brightnessSeekBar.setProgress((int)(frameRate*10));
	
				controlsLayout.setVisibility(View.VISIBLE);
				landscapeControls.setVisibility(View.GONE);
				
			}else{
				if(!audioActive){		
					brightnessSeekBar.setProgress((int)(frameRate*10));
	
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
				if(hasDayData == true || FunctionBitsUtils.supportsMultiplePages(cameraData.model_id) )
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

		// Read right after visibility changes, so the height may still reflect the layout before
		// this change.
		buttonSizePx = currentButtonLayout.getHeight();
  
	}


}
