package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;

import java.io.IOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.apache.http.util.EncodingUtils;

import unnamed.FontLoader;
import unnamed.RecordingDatabase;
import unnamed.ZwaveShareData;

public class LocalPlayVideoActivityConvert2AVI extends Activity {	
    /**
     * Gates rendering and progress in onDrawFrame; set true after the path datagram, false on
     * pause or when the convert command is sent.
     */
    public boolean playing = false;
    public boolean atEnd = false;
    public GLSurfaceView surfaceView = null;
    public VideoRenderer renderer = null;

    public String filesDir;

    public boolean paused;
    public int glState;

    /**
     * Whole second of the first key frame's PTS, subtracted in buildTimeline so frame times count
     * from playTimeEpoch.
     */
    public long firstSecond = 0;

    public AudioTrack audioTrack = null;

    public SeekBar progressBar;
    public boolean seeking;
    
	/**
	 * True until onCreate meets the first key frame row; it decides which rows enter frames.
	 */
	public boolean awaitingFirstKeyFrame = true; 

  public static int createCount;
  public boolean stopRequested; 
    
	public String title;
	public ImageView playPauseView;
	public String camId;
	public long playTimeEpoch;
	public Bundle extras;
	public Intent intent;
	/**
	 * One entry per seek bar step, so a progress value indexes this list; the data blob is not
	 * loaded.
	 */
	public static ArrayList<FrameEntry> frames;
	public long totalTimeEpoch;	
	/**
	 * Parallel to frames with one extra slot: "no" marks a frame in the same second as an earlier
	 * one, and null marks slots after buildTimeline stopped.
	 */
	public String[] startLabels;
	public String[] endLabels;
	public int maxProgress = 0;
	public static String dbFileName;
	public TextView playDateView = null;
	public TextView startTimeView = null;
	public TextView endTimeView = null;
	public String playDate;
	public Button disconnectButton;	
	
	public final String[] tableNames = { "Recording" }; 
	/**
	 * Column order matches the cursor indexes 0 to 6 read in onCreate.
	 */
	public final String[][] columnNames = { 
		{				
		"ID",
		"IsVideo",
		"PtsTimeMs",
		"data",
		"isKeyFrame",
		"DataLen",
		"FrameNo", } }; 
	public final String[][] columnTypes = { 
		{
		"INTEGER PRIMARY KEY",
		"INTEGER",
		"INTEGER",
		"Blob",
		"INTEGER",
		"INTEGER",
		"INTEGER",} }; 
	public static RecordingDatabase database = null;

	static {
		(new String[1][])[0] = new String[]{"ID", "IsVideo", "PtsTimeMs", "data", "isKeyFrame", "DataLen", "FrameNo"};
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		createCount++;		
		filesDir = getFilesDir().toString();
		intent = getIntent();
		extras = intent.getExtras();
		// Without extras, camId stays null and playTimeEpoch 0, so the path built below becomes
		// "/null/0_Recording.db".
		if(extras != null)
		{			
			camId = extras.getString("selete_camid");
			String camname = extras.getString("selete_name");			
			playTimeEpoch = extras.getLong("play_time_epoch");
			// The extra one lets the last labelled second show "00:00" remaining; see the trace in
			// buildTimeline.
			totalTimeEpoch = extras.getLong("total_time_epoch") + 1;	
			(new StringBuilder()).append("selete_camid =").append(camId).append("play_time_epoch =").append(playTimeEpoch).toString();
			String totalLog = "total_time_epoch =" + totalTimeEpoch;		
		}
		// Relative to filesDir: "/<camId>/<playTimeEpoch>_Recording.db".
		dbFileName = (new StringBuilder()).append("/").append(camId).append("/").append(String.valueOf(playTimeEpoch)).append("_Recording.db").toString();
		database = new RecordingDatabase(LocalPlayVideoActivityConvert2AVI.this, filesDir + dbFileName, 1, tableNames, columnNames, columnTypes);		
		if (database != null)
		{
			frames = new ArrayList<FrameEntry>() ;
			String[] columns = {"*"};
			String group = null;
			String filter = null;
			String order = null;
			// Every row and column; the data blob at index 3 is never read.
			Cursor cursor = database.queryRecordings(columns, null, null, group, filter, order);
			"lenka-initCamList db count =".concat(String.valueOf(cursor.getCount())).toString();
			while(cursor.moveToNext())
			{
				FrameEntry mframe = new FrameEntry();
				mframe.ID = cursor.getInt(0);
				mframe.isVideo = cursor.getInt(1);
				mframe.PtsTimeMs = cursor.getLong(2);				
				mframe.isKeyFrame = cursor.getInt(4); 
				mframe.DataLen = cursor.getInt(5);
				mframe.FrameNo = cursor.getInt(6);											
				// frames before the first key frame are skipped
				if(mframe.isKeyFrame ==1 && awaitingFirstKeyFrame)
				{
					firstSecond = mframe.PtsTimeMs / 1000;
					frames.add(mframe);
					awaitingFirstKeyFrame = false;
				}
				else if(!awaitingFirstKeyFrame && mframe.isVideo == 1)
				{
					frames.add(mframe);
				}
			}			
			// Must be set before buildTimeline, which sizes its label arrays from it.
			frameCount = frames.size();
			"isVideo_count = ".concat(String.valueOf(frameCount));			
			buildTimeline();
			// Closed once the metadata is loaded; the exit handlers close
			// SeleteForePlaybackFunction.database, a different field.
			database.close();
		}   		        
		
		 WindowManager w = getWindowManager();
		 Display d = w.getDefaultDisplay();
		 // Used by the first updateLayout call until onSurfaceChanged passes the real surface
		 // size.
		 screenWidth = d.getWidth();
		 screenHeight = d.getHeight();
		  
		setContentView(R.layout.local_playback_convert_to_avi);

		String fontPath = "fonts/HELVETICANEUELTPRO-TH.ttf";
		   	  
		Typeface.createFromAsset(getAssets(), fontPath);
		ViewGroup decor = (ViewGroup) LocalPlayVideoActivityConvert2AVI.this.findViewById(R.id.relayout);
		// fontManager is a field initializer, so it is already set when onCreate runs.
		fontManager.setFont(decor, FontLoader.loadTypeface(getAssets()));
		
		progressBar = (SeekBar) findViewById(R.id.songProgressBar);	
		
		// Background render thread
		renderer = new VideoRenderer();
		surfaceView = (GLSurfaceView)findViewById(R.id.myCustomSurface);
		// Starts the GL thread that calls VideoRenderer's callbacks, which read playing from this
		// activity.
		surfaceView.setRenderer(renderer);		

		playDateView = (TextView)findViewById(R.id.play_date);
		startTimeView = (TextView)findViewById(R.id.star_time); 
		endTimeView = (TextView)findViewById(R.id.end_time);
		setTitle(title);
		
		super.onCreate(savedInstanceState);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
	   	sdf.setTimeZone(TimeZone.getDefault());
	   	// playTimeEpoch is in seconds; Date expects milliseconds.
	   	playDate = sdf.format(new Date(playTimeEpoch*1000));
	   	playDateView.setText(playDate);		   
	   	TextView cam_name = (TextView)findViewById(R.id.camname);
	   	cam_name.setText(camId);

		// send the null-terminated recording path to the local player over UDP
		byte[] savename=EncodingUtils.getAsciiBytes(filesDir + "/" + camId + "/" + (String.valueOf(playTimeEpoch)+"_Recording.db")); 	
		// ASCII bytes plus a trailing zero, e.g. a 40-byte path becomes a 41-byte datagram.
		int msg_len = savename.length;
		byte[] msg1 = new byte[msg_len+1];

		for (int j=0; j<msg_len; j++){
			msg1[j]  = savename[j];
			String.format("j = %d , [%c ]", j, msg1[j]);
			}
		msg1[msg_len] = 0x0;
								
		DatagramSocket socket = null;
		
	    try {
	    	socket = new DatagramSocket();

	    }
		catch (SocketException se)
		{
			"SocketException = ".concat(se.toString()).toString();
		}

	    // If no socket could be made, nothing is sent and playing stays false, so no frame is
	    // rendered.
	    if (socket != null)
	    {
	    	InetAddress local = null;			
			try {
				local = InetAddress.getByName("127.0.0.1");
			} catch (UnknownHostException uhe) {
				"UnknownHostException, uhe = ".concat(uhe.toString()).toString();
				}			
		    		    
		    DatagramPacket p = new DatagramPacket(msg1, msg1.length, local, 7000);			
	        
			try {
				socket.send(p);
			} catch (IOException ie) {
				"IOException, ie = ".concat(ie.toString()).toString();
			}								
			// Set after the send attempt, whether or not it threw.
			playing = true;
	    }				
		
		disconnectButton = (Button)findViewById(R.id.disconnect);
		disconnectButton.setSelected(true);
		disconnectButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				disconnectButton.setPressed(true);	
				// finish() leads to onDestroy, which sends the convert command and closes that
				// database again.
				stopRequested = true;
				sendConvert2AviCommand();
				
				SeleteForePlaybackFunction.database.close();
				finish();
			}
		});
		playPauseView = (ImageView)findViewById(R.id.play_pause_imageview);
		playPauseView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				// Pausing clears playing, so onDrawFrame neither renders nor advances the bar
				// until resumed.
				if(!paused){
					playPauseView.setImageDrawable(getResources().getDrawable(R.drawable.icon_play));
					playing = false;
					paused = true;								
					if(audioTrack!=null)
						audioTrack.pause();
					
					}
				else{
					playPauseView.setImageDrawable(getResources().getDrawable(R.drawable.icon_pause));
					playing = true;
					paused = false;
					if(audioTrack!=null)
						audioTrack.play();
					
				}
			}

		});
		// buildTimeline has already set maxProgress at this point.
		progressBar.setMax(maxProgress);		
		progressBar.setOnSeekBarChangeListener
            (new SeekBar.OnSeekBarChangeListener() 
        	{
        	        public int lastProgress;
        	        public String startTime;
        	        public String endTime;

        	        // Remember where the seek started
        	        @Override
        	        public void onStartTrackingTouch(SeekBar seekBar) 
        	        {   
        	        	lastProgress = seekBar.getProgress(); 
        	            seeking = true;
        	        }

        	        // Find the key frame to resume from and send its frame number to the local player
        	        @Override
        	        public void onStopTrackingTouch(SeekBar seekBar) 
        	        { 
        	        	// An unchanged position skips the search, but the previous keyFrameNo is
        	        	// still sent below.
        	        	int progress = seekBar.getProgress();
         	        	if(lastProgress!=progress){        	        		
        	        		if(progress >=lastProgress){
        	        			boolean firstFindKeyFrame = false;
        	        			// Forward scan starting one frame before progress, keeping the
        	        			// first key frame found. With progress 30 and key frames at 25 and
        	        			// 40, it checks 29, 30, … and picks index 40. If none is found
        	        			// before maxProgress, keyFrameNo keeps its old value.
        	        			for(int k=progress;k<maxProgress;k++){
        	        				currentKeyFrame = frames.get(k-1).isKeyFrame;        	        				
        	        				if(currentKeyFrame ==1 && firstFindKeyFrame == false){
        	        					keyFrameNo = frames.get(k-1).FrameNo;
        	        					firstFindKeyFrame = true;
        	        					}            	        			
        	        			}		
        	        		} else{
        	        			boolean firstFindKeyFrame = false;
        	        			// Backward scan from progress down to 0, keeping the nearest key
        	        			// frame at or before the new position.
        	        			for(int k=progress;k>=0;k--){
        	        				currentKeyFrame = frames.get(k).isKeyFrame;
        	        				if(currentKeyFrame ==1 && firstFindKeyFrame == false){
        	        					keyFrameNo = frames.get(k).FrameNo;
        	        					"-----keyframeNO = ".concat(String.valueOf(keyFrameNo));
        	        					firstFindKeyFrame = true;
        	        					}
        	        			}		        	        			
        	        		}    
        	        	}
               	        seeking = false;
               	        
               	        int msg_length = 0; 
               	        // Sent as decimal ASCII with a trailing zero, e.g. frame 120 becomes
               	        // '1','2','0',0.
               	        byte key_array[] = EncodingUtils.getAsciiBytes((String.valueOf(keyFrameNo)));
               	        msg_length = key_array.length;

               	        byte[] msg1 = new byte[msg_length+1];
               	        
               	        for (int i=0, j=0; i<msg_length; i++, j++){
               	        	msg1[j]  = key_array[i];
               	        	String.format("msg[%d] = key_array[%d] = %d ", j, i, msg1[j]);
               	        	}
               	        msg1[msg_length] = 0x0;               	          
               	        
               	        DatagramSocket socket = null;   
               	        
               	        try {
               	        	socket = new DatagramSocket();
               	    	    }
               			catch (SocketException se)
               			{
               				"SocketException = ".concat(se.toString()).toString();
               				}
               	        
               	        if (socket != null)
               	        {
               	        	InetAddress local = null;			
               				try {
               					local = InetAddress.getByName("127.0.0.1");
               					} catch (UnknownHostException uhe) {
               						"UnknownHostException, uhe = ".concat(uhe.toString()).toString();
               					}		               	        	
               	        	
               	        	DatagramPacket p = new DatagramPacket(msg1, msg1.length, local, 7000);
               	        	
               				try {
               					socket.send(p);
               				} catch (IOException ie) {
               					"IOException, ie = ".concat(ie.toString()).toString();
               				}             				           	        	               	            
               	        	// A seek resumes rendering; paused and the play/pause icon are left as
               	        	// they were.
               	        	playing = true;
               	    	   }
        	            }
        	        

        	        @Override
        	        public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) 
        	        {          	        	
          	        	 // progress never exceeds maxProgress, which is at most frameCount + 1, so
          	        	 // these indexes stay within the arrays.
          	        	 if(progress<maxProgress){
               	    	 	atEnd = false;
               	    	 	if(startLabels[progress]!=null){
               	    	 		// A "no" slot keeps the last shown times; if none were stored yet,
               	    	 		// they are read back from the text views.
               	    	 		if(startLabels[progress].equals("no")==false){
               	    	 			startTime = startLabels[progress];        	    	 		
               	    	 			endTime = endLabels[progress];
               	    	 		} else if(startTime == null){
               	    	 			startTime = startTimeView.getText().toString();
               	    	 			endTime = endTimeView.getText().toString();
               	    	 		}
               	    	 		startTimeView.setText(startTime);
               	    	 		endTimeView.setText("-" + endTime);
               	    	 	}else{
               	    	 		// A null slot lies past the last labelled second, so the end time
               	    	 		// is shown with zero remaining.
               	    	 		startTimeView.setText(endLabels[0]);
               		    		endTimeView.setText("-00:00");
               	    	 		atEnd = true;
               	    	 	}               	    	 		               
               	    	 }
               	    	 if(progress==maxProgress){
               	    		startTimeView.setText(endLabels[0]);
               		    	endTimeView.setText("-00:00");
               	    		atEnd = true;
               	    	 }              	    	 
        	        }
        	 });
	}
       
    
    public class VideoRenderer implements GLSurfaceView.Renderer {
        public boolean needsLayout = true;

        @Override
        public void onDrawFrame(GL10 gl) {
            // The bar moves only when the native call returns a positive value, one step per
            // rendered frame.
            if (playing && NativeGSSc.native_gl_local_playback_render() > 0) {

                // resume paused audio and advance the progress bar
                if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED)
              	  audioTrack.play();
                progressBar.incrementProgressBy(1);
                              
                // Layout is recomputed once, on the first frame rendered.
                if (needsLayout) {
                    needsLayout = false;
                    updateLayout(screenWidth, screenHeight);
                }
                
            }     
        }
        
        public final void updateLayout(int width, int height) {
        	
            screenWidth = width;
            screenHeight = height;
            
            // Example: width 1280 with an x shift of 80 gives centerX 40, viewWidth 1200 and
            // scaleX 240.
            float x_shift = NativeGSSc.native_get_x_shift();
            centerX = x_shift / 2.0f;
            yShift = NativeGSSc.native_get_y_shift();
            viewWidth = (float) width - x_shift;
            viewHeight = (float) height - yShift;
            scaleX = viewWidth / 5.0f;           
            scaleY = viewHeight / 5.0f;          
        }

        @Override
        public void onSurfaceChanged(GL10 g, int width, int height) {        	
        	
			// Native playback mode is set before resizing, and the layout follows the new surface
			// size.
			NativeGSSc.native_gl_set_local_playback(1);
            NativeGSSc.native_gl_resize(width, height);       	
            updateLayout(width, height);
        }

        @Override
        public void onSurfaceCreated(GL10 g, EGLConfig config) {

            NativeGSSc.native_gl_create();

            NativeGSSc.native_gl_reInit();            
            // Runs on every new GL context, e.g. after the surface is recreated.
            glState = 0;
        }
    }  
    
	// Stops playback and tells the local player to convert the recording to AVI
	public final void sendConvert2AviCommand() {
	   // Cleared first so the render loop stops before the player is told to convert; the datagram
	   // is "convert2avi" plus a zero, 12 bytes.
	   playing = false;
	   String cmd = null;
	   cmd = "convert2avi";
	    
		byte[] msg = EncodingUtils.getAsciiBytes(cmd);
		int msg_len = msg.length;
		byte[] msg1 = new byte[msg_len+1];

		for (int j=0; j<msg_len; j++){
			msg1[j]  = msg[j];
			String.format("j = %d , [%c ]", j, msg1[j]);
			}
		msg1[msg_len] = 0x0;
								
		DatagramSocket socket = null;
		
	    try {
	    	socket = new DatagramSocket();
	    	}
		catch (SocketException se)
		{
			"SocketException = ".concat(se.toString()).toString();
		}

	    if (socket != null)
	    {
	    	InetAddress local = null;			
			try {
				local = InetAddress.getByName("127.0.0.1");
			} catch (UnknownHostException uhe) {
				"UnknownHostException, uhe = ".concat(uhe.toString()).toString();
		    	}				    			        
		    DatagramPacket p = new DatagramPacket(msg1, msg1.length, local, 7000);			        
			try {
				socket.send(p);
			} catch (IOException ie) {
				"IOException, ie = ".concat(ie.toString()).toString();
					}		        			   	    	
	    	}				
	}
  
	// Builds the elapsed/remaining time labels for each frame; "no" marks frames within the same second
	public void buildTimeline(){
		// The extra slot stays null and acts as the end marker in onProgressChanged.
		startLabels = new String[frameCount+1];
		endLabels = new String[frameCount+1];
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
	   	sdf.setTimeZone(TimeZone.getDefault());
		String compareStr = "";
		String starttime ="";
		String endtime = "";
		long playtime = 1;
		for(int i=0;i<frameCount;i++){
			// Frame time in epoch seconds: PTS seconds minus firstSecond, plus playTimeEpoch.
			long timeMillis = frames.get(i).PtsTimeMs / 1000 + playTimeEpoch - firstSecond;   	
			String thisTimeStr2 = sdf.format(new Date(timeMillis*1000));
			// A label is made only when the HH:mm:ss string changes, so one label covers each
			// second of video.
			if(compareStr.equals(thisTimeStr2)==false){				
				SimpleDateFormat sdf2 = new SimpleDateFormat("mm:ss");
				sdf2.setTimeZone(TimeZone.getDefault());				
				starttime = sdf2.format(new Date(playtime*1000));
				playtime++;
				SimpleDateFormat sdf3 = new SimpleDateFormat("mm:ss");
				sdf3.setTimeZone(TimeZone.getDefault());
				// Trace with total_time_epoch 10 (totalTimeEpoch 11): the first new second gives
				// start "00:01" and remaining 11-2 = "00:09", and the tenth gives start "00:10"
				// and remaining "00:00".
				endtime = sdf3.format(new Date((totalTimeEpoch-playtime)*1000));
				compareStr = thisTimeStr2;
				startLabels[i] = starttime;
				endLabels[i] = endtime;
				if(endtime.equals("00:00")){
					// The bar stops at the frame whose remaining time reaches zero; later slots
					// stay null.
					maxProgress = i;
					return;				
				}							
			}
			else{
				startLabels[i] = "no";
				endLabels[i] = "no";
			}			
			(new StringBuilder()).append("progress start time -----").append(startLabels[i]).append("progress start time -----").append(endLabels[i]).toString();
			"progress i time -----".concat(String.valueOf(i)).toString();
		}
		if(maxProgress ==0){
			// If zero was never reached, the bar spans every frame plus the null end slot.
			maxProgress = startLabels.length;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back sends the convert command, then onDestroy sends it again as the activity is torn
		// down.
		sendConvert2AviCommand();
		SeleteForePlaybackFunction.database.close();
		super.onBackPressed();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
        super.onConfigurationChanged(newConfig);
	}

    public int frameCount = 0;
    public int currentKeyFrame = 0;
    /**
     * Persists between seeks and starts at 0 until a key frame is found.
     */
    public int keyFrameNo = 0;
	public int screenWidth = 0;
	public int screenHeight = 0;
	public float viewWidth = 0f;
    public float viewHeight = 0f;
    public float centerX = 0f;
    public float yShift = 0f;
    public float scaleX;
    public float scaleY;
    
	public ZwaveShareData fontManager = ZwaveShareData.instance();
    
	@Override
	public void onDestroy() {
			sendConvert2AviCommand();
		SeleteForePlaybackFunction.database.close();
		super.onDestroy();
	}
    
    /**
     * Metadata for one database row; PtsTimeMs is a boxed Long that is unboxed in the arithmetic.
     */
    public class FrameEntry implements Serializable{
		public static final long serialVersionUID = 1L;
		public int ID;
		public int isVideo;
		public Long PtsTimeMs;		
		public int isKeyFrame;
		public int FrameNo;
		public int DataLen;		
	}
    
    @Override
    public void onPause() {
        // GLSurfaceView must be told of pause and resume so its render thread stops and restarts
        // with the activity.
        surfaceView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        surfaceView.onResume();
        super.onResume();
    }
}
