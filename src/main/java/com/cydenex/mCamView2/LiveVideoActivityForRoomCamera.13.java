package com.cydenex.mCamView2;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.NetworkStateReceiver;
import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import unnamed.ActivityCallback;
import unnamed.AudioEncoder;
import unnamed.CameraCommand;
import unnamed.CameraInfo2;
import unnamed.CameraManager;
import unnamed.CameraUnsubscriber;
import unnamed.DeviceUtils;
import unnamed.LogUtils;
import unnamed.UpdateNotifier;
import unnamed.VideoPlayer;
import unnamed.WrapMotionEvent;
import unnamed.RoomData;

public class LiveVideoActivityForRoomCamera extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener, ActivityCallback, UpdateNotifier.UpdateListener
{
    public static final float [] ZOOM_SCALES = {1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f, 5.5f, 6.0f};
    public static AudioRecord audioRecord = null;
    public static Thread audioRecordThread = null;
    public static boolean audioPlaying = false;
    public static boolean pollingActive = false;
    public static AudioTrack audioTrack = null;
    public GestureDetector gestureDetector;
    public Button dayRangeButton;
    public boolean exitOnPause;
    public Button disconnectButtonLandscape;
    public String openState;
    public CameraInfo2 cameraInfo;
    public long touchDownTime;
    public CameraInfo2 cameraInfo2;
    public RelativeLayout leftPanel;
    public RelativeLayout bottomPanel;
    public int chartRange;
    public RelativeLayout titleLayout;
    public RelativeLayout subtitleLayout;
    public ArrayList<RoomData> roomInfoList;
    public ViewPagerListen viewPager;
    public Typeface typeface;
    public List<View> pageViews;
    public NetworkStateReceiver networkReceiver;
    public int cameraIndex;
    public RelativeLayout overlayLayout;
    public String cameraName;
    public ImageView[] dotIndicators;
    public RelativeLayout buttonLayoutLandscape;
    public TextView nameText;
    public Button settingsButton;
    public int audioGain;
    public String dayStartTime;
    public int frameCount;
    public LinearLayout bottomBarLayout;
    public VideoPlayer player;
    public String streamFilePath;
    public ImageView snapshotButton;
    public RelativeLayout bottomLayout;
    public TextView descriptionText;
    public Button buttonExtra;
    public ImageView snapshotImage;
    public ImageView leftArrow;
    public ImageView backIcon;
    public Bundle result_bundle;
    public RelativeLayout headerLayout;
    public Intent result_intent;
    public ImageView closeTool;
    public TextView titleText3;
    public Handler handler;
    public ImageView statusIcon;
    public int cameraIndex3;
    public int zoomLevel;
    public int pageIndex;
    public ImageView alarmButton;
    public Button actionButton3;
    public TextView statusText2;
    public Button toolButton;
    public RelativeLayout controlPanel;
    public int mode;
    public boolean isActive = false;
    public int colorTemp;
    public int brightness;
    public int activeChannel;
    public int modelId;
    public int props;
    public int backCounter;
    public int selectedIndex;
    public int titleBarHeight;
    public int resultCode;
    public int zoomMode;
    public float renderedWidth;
    public float xShift;
    public float closeMinX;
    public float closeMinY;
    public boolean isActive2;
    public boolean closing2;
    public boolean touchConsumed;
    public boolean zoomingIn;
    public boolean skipScale;
    public boolean audioPaused;
    public int currentPage;
    public Handler uiHandler;
    public boolean layoutPending;
    public int defaultRoom;
    public boolean roomsLoaded;
    public RelativeLayout [] layoutArray;
    public TextView [] tempViews;
    public TextView [] humidityViews;
    public TextView [] nameViews;
    public TextView [] statusViews;
    public int[] tempIds;
    public int[] humidityIds;
    public int[] luminanceTextIds;
    public int[] statusIds;
    public int audioBufferSize;
    public int audioState;
    public int audioActive;
    public DatagramSocket udpSocket;
    public Handler backHandler;
    public int touchMode;
    public float startDistance;
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public float startX;
    public float startY;
    public float moveX;
    public float moveY;
    public float deltaX;
    public float deltaY;
    public float absDeltaX;
    public float absDeltaY;
    public int moveDirection;
    public int zoomDirection;
    public int moveFlag;
    public Runnable fpsRunnable;
    public ArrayList<Button> buttonList;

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
	        this.setCurrentDot(position);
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
    	if(this.dayRangeButton.isClickable())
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
	        this.uiHandler.removeCallbacks(this.fpsRunnable);
	        // Removing the callback first keeps repeated resumes from queuing more than one
	        // pending fpsRunnable.
	        this.uiHandler.postDelayed(this.fpsRunnable, 1000L);
	    }
	    // The title bar is taken as 70 dp. At density 2.0 that is 140 px, which is the bound used
	    // to ignore drags in onTouchEvent.
	    this.titleBarHeight = (int) (this.getResources().getDisplayMetrics().density * 70.0f);
	    super.onResume();
    }

    // one finger pans the rendered image, two fingers zoom it
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WrapMotionEvent wrapped = WrapMotionEvent.wrap(event);
        // Action codes: 0 down, 1 up, 2 move, 3 cancel, 5 second pointer down, 6 pointer up.
        switch (wrapped.getAction() & 0xff) {
            case 0: {
                this.touchDownTime = System.currentTimeMillis();
                this.startX = wrapped.getX();
                this.startY = wrapped.getY();
                float downPosX = this.downX = this.startX;
                this.downY = this.startY;
                this.touchMode = 1;
                String.format("ACTION_DOWN-- e1 = (%f, %f), onFling()", Float.valueOf(downPosX), Float.valueOf(this.startY));
                break;
            }
            case 1: {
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
                            this.headerLayout.setVisibility(4);
                            this.controlPanel.setVisibility(4);
                        } else {
                            this.headerLayout.setVisibility(0);
                            this.controlPanel.setVisibility(0);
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
            case 2: {
                float distance = 0.0f;
                try {
                    distance = this.fingerSpacing(wrapped);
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
                            this.sendZoomCommand(this.zoomDirection);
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
                        this.sendZoomCommand(this.zoomDirection);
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
            case 3: {
                String.format("ACTION_CANCEL-- e1 = (%f, %f), onFling()", Float.valueOf(this.startX), Float.valueOf(this.startY));
                break;
            }
            case 5: {
                try {
                    this.startDistance = this.fingerSpacing(wrapped);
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
            case 6: {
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
        // fails. Child index i assumes bottomBarLayout held no views before this call.
        this.dotIndicators = new ImageView[this.pageViews.size()];
        int i = 0;
        while (i < this.dotIndicators.length) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.dot);
            imageView.setLayoutParams(lp);
            this.bottomBarLayout.addView(imageView);
            this.dotIndicators[i] = (ImageView) this.bottomBarLayout.getChildAt(i);
            this.dotIndicators[i].setSelected(false);
            this.dotIndicators[i].setOnClickListener(this);
            // The tag holds the page index for the click handler.
            this.dotIndicators[i].setTag(Integer.valueOf(i));
            ++i;
        }
        this.currentPage = 0;
        this.dotIndicators[this.currentPage].setSelected(true);
    }

   
    public final void startPolling()
    {
    	new FirmwareFetchTask().execute(new String[0]);
    }
    
    public void captureLocalImage() {
        // Both capture controls are disabled for 500 ms so that repeated taps cannot start
        // overlapping captures.
        this.snapshotButton.setClickable(false);
        this.statusIcon.setClickable(false);
        new Handler().postDelayed((Runnable) new Runnable(){

            @Override
            public void run() {
                LiveVideoActivityForRoomCamera.this.snapshotButton.setClickable(true);
                LiveVideoActivityForRoomCamera.this.statusIcon.setClickable(true);
            }
        }, 500);
        String localImagePath = LogUtils.appendTwoStringsBuild(new StringBuilder(), this.cameraInfo.path, "/loacl_image.png");
        this.player.captureImage(localImagePath);
    }

    public void updateCamIcon() {
        // The icon is captured only when updateIcon is 1 and the activity is still active.
        if (1 == this.cameraInfo.updateIcon) {
            if (this.isActive2) {
                String iconPath2 = LogUtils.appendTwoStringsBuild(new StringBuilder(), this.cameraInfo.path, "/camIcon.jpg");
                if (this.player != null) {
                    this.player.captureIcon(iconPath2);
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

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(-2, -2); 
	    params1.addRule(9);
	    params1.addRule(6);
	    back.setLayoutParams(params1);
	    back2.setLayoutParams(params1);
	    back3.setLayoutParams(params1);
	    params1 = new RelativeLayout.LayoutParams(-2, -2);
	    
	    Button tool = new Button(this);
	    Button tool2 = new Button(this);
	    Button tool3 = new Button(this);
	   
	    tool.setBackgroundResource(R.drawable.button_room_tool);
	    tool2.setBackgroundResource(R.drawable.button_room_tool);
	    tool3.setBackgroundResource(R.drawable.button_room_tool);
	  
	    params1.addRule(11);
	    params1.addRule(6);
	    tool.setLayoutParams(params1);
	    tool2.setLayoutParams(params1);  
	    tool3.setLayoutParams(params1);  
	   
	    // The pager is locked on page 1 while the room controls are shown. Only tool is given a
	    // listener that returns to page 0.
	    this.viewPager.setCurrentItem(1);
	    this.viewPager.setScrollble(false);
	    this.bottomBarLayout.setVisibility(4);
	    this.titleText3.setText((CharSequence) this.cameraName);
	    // The layouts are filled at most once, the first time the controls are shown after
	    // layoutPending is set.
	    if (this.layoutPending) {
	        this.populateLayouts(this.titleLayout, this.subtitleLayout);
	        this.layoutPending = false;
	    }
	    this.layoutArray[1].setVisibility(8);
	    this.leftPanel.setVisibility(View.VISIBLE);
	    this.bottomPanel.setVisibility(0);
	    back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
            	LiveVideoActivityForRoomCamera.handleRoomBack(LiveVideoActivityForRoomCamera.this);
            }
        });
        tool.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) 
            {
                LiveVideoActivityForRoomCamera.this.viewPager.setCurrentItem(0);
                LiveVideoActivityForRoomCamera.this.layoutArray[1].setVisibility(0);
                LiveVideoActivityForRoomCamera.this.leftPanel.setVisibility(8);
                LiveVideoActivityForRoomCamera.this.bottomPanel.setVisibility(8);
                LiveVideoActivityForRoomCamera.this.bottomBarLayout.setVisibility(4);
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
            LiveVideoActivityForRoomCamera.audioRecord = new AudioRecord(1, 8000, 2, 2, this.audioBufferSize);
            LiveVideoActivityForRoomCamera.audioRecord.startRecording();     
            LiveVideoActivityForRoomCamera.audioPlaying = true;
            LiveVideoActivityForRoomCamera.audioRecordThread = new Thread((Runnable) new Runnable(){

                @Override
                public void run() {
        			LiveVideoActivityForRoomCamera.runAudioStream(LiveVideoActivityForRoomCamera.this);	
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
        LiveVideoActivityZ.cameraStatus[this.cameraIndex] = 0;
        CameraManager.getInstance().post(new CameraCommand(this.cameraInfo.camId, CameraManager.Mode.NORMAL));
        if (this.uiHandler != null) 
        {
            this.uiHandler.removeCallbacks(this.fpsRunnable);
        }
        new CameraUnsubscriber().execute(new CameraInfo2[] {this.cameraInfo});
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
            String value = this.getRoomInfo(room);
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
            this.tempViews[i] = (TextView) view1.findViewById(this.tempIds[i]);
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
            this.humidityViews[i] = (TextView) view1.findViewById(this.humidityIds[i]);
            if (this.humidityViews[i] != null) {
                this.humidityViews[i].setText((CharSequence) humidity);
                this.humidityViews[i].setTypeface(this.typeface);
            }
            this.nameViews[i] = (TextView) view1.findViewById(this.luminanceTextIds[i]);
            if (this.nameViews[i] != null) {
                this.nameViews[i].setText((CharSequence) luminance);
                this.nameViews[i].setTypeface(this.typeface);
            }
            this.statusViews[i] = (TextView) view1.findViewById(this.statusIds[i]);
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
        packetBuffer[8] = (byte) CameraManager.getInstance().getChannelId(this.cameraInfo.camId);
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
            // A new socket is opened for every packet, and only the last one is closed after the
            // loop.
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

}
