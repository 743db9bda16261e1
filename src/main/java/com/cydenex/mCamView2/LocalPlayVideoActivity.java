/*
 * Plays back a locally stored camera recording kept as a database of video frames. onCreate reads
 * the camera id, start time and optional file override from the intent extras, picks the portrait
 * doorbell layout or the normal one, and builds the recording path. When that file exists,
 * onCreate creates the VideoPlayer and registers this activity as the TextureView listener. Once
 * the surface is available, onSurfaceTextureAvailable checks the file for a video key frame, loads
 * it into the player, derives the codec type from that frame and configures decoding. A missing or
 * key-frame-less file instead shows a dialog that closes the activity, and the player is released
 * on surface destruction or in onStop.
 */
package com.cydenex.mCamView2;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import unnamed.SeekProgressListener;
import unnamed.SeekBarChangeListener;
import unnamed.VideoPlayer;
import unnamed.PlayPauseClickListener;
import unnamed.DisconnectClickListener;
import unnamed.RecordingDatabase;
import unnamed.DialogBuilder;
import unnamed.ViewHelper;
import unnamed.FunctionBitsUtil;
import unnamed.ZwaveShareData;
import unnamed.FontLoader;

public class LocalPlayVideoActivity extends FragmentActivity implements TextureView.SurfaceTextureListener, VideoPlayer.ConnectionListener {
	
	/**
	 * Path of the recording database being played. It is static, so every instance shares it, and
	 * each onCreate overwrites it before the surface callback opens it.
	 */
	public static String PlayBack_FILE_NAME;
	
	/**
	 * Static, so it counts onCreate calls across all instances of the activity.
	 */
	public static int createCount;
	public Intent intent;
	public Bundle intentExtras;
	public String cameraId;
	public long playTimeEpoch;
	public String title;
	public String playDateText;
	public RelativeLayout buttonLayout;
	public RelativeLayout controlLayout;
	public ViewPagerListen viewPager;
	
	public boolean isInitialized = false;
	public TextureView surfaceView = null;
	/**
	 * When this is 1 and customFilePath is non-empty, customFilePath replaces the default
	 * per-camera recording path.
	 */
	public int convertFlag = 0;
	/**
	 * Passed unchanged to player.loadLocalVideo; -1 is kept when the extras do not carry a value.
	 */
	public int startId = -1;
	public int endId = -1;
	public String customFilePath = null;

	public VideoPlayer player;
	public TextView startTimeText =null;
	public TextView endTimeText = null;

	public Button disconnectButton;
	public ImageView playPauseImage;
	public SeekBar progressBar;

	public ZwaveShareData fontManager = ZwaveShareData.instance();
	
	/**
	 * Set in onCreate from the camera's model id. It selects the portrait doorbell layout, the
	 * decoder size, and whether a portrait scroll toggles the controls.
	 */
	public boolean isDoorbell=false;
	public boolean isStopped=false;
	public boolean isSeeking;
    
    @Override
    public void onCreate(Bundle savedInstanceState){
    	
    	createCount++;
    	intent = getIntent();
        intentExtras = intent.getExtras();
        if (null!=intentExtras){
        	cameraId = intentExtras.getString("selete_camid");
        	intentExtras.getString("selete_name");
            playTimeEpoch = intentExtras.getLong("play_time_epoch");
            intentExtras.getLong("total_time_epoch");
            convertFlag = intentExtras.getInt("is_convert", 0);
            customFilePath = intentExtras.getString("file_path", "");
            startId = intentExtras.getInt("startId", -1);
            endId = intentExtras.getInt("endId", -1);
        }
        
        //VVVVVV DOORBELL VVVVVV
        String fCamId=cameraId;
        // The Realm instance is opened only for this lookup and is closed as soon as the model id
        // has been read.
        Realm realm= Realm.getDefaultInstance();
        CameraInfo booth=ViewHelper.findFirstByField(realm, CameraInfo.class, "camId", fCamId);
        isDoorbell=FunctionBitsUtil.isSpecialCode(booth.getModel_id());
        realm.close();
        if(isDoorbell){
        	// Doorbell playback is locked to portrait before its layout is inflated.
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        	setContentView(R.layout.local_playback_live_video_doorbell);
        }
        else{
        	setContentView(R.layout.local_playback_live_video);        	
        }
        
        viewPager = (ViewPagerListen) findViewById(R.id.viewpager);
        // The value 2 is Configuration.ORIENTATION_LANDSCAPE. buttonLayout is looked up only on
        // this path, so it stays null when the activity starts in portrait.
        if (2 == getResources().getConfiguration().orientation) {
        	// hide button layout and view pager
        	buttonLayout = (RelativeLayout) findViewById(R.id.buttonlayout);
        	buttonLayout.setVisibility(View.GONE);
        	viewPager.setVisibility(View.GONE);
        }
        controlLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
        
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");   
        ViewGroup vg = (ViewGroup) findViewById(R.id.relayout);
        fontManager.setFont(vg, FontLoader.loadTypeface(getAssets()));
        
        progressBar = (SeekBar) findViewById(R.id.songProgressBar);
        progressBar.setProgress(0);
        TextView playDateTextView = (TextView) findViewById(R.id.play_date);
        startTimeText = (TextView) findViewById(R.id.star_time);
        endTimeText = (TextView) findViewById(R.id.end_time);
        setTitle(title);
        super.onCreate(savedInstanceState);
        
        //顯示回放的日期時間
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
        sdf.setTimeZone(TimeZone.getDefault());
        // playTimeEpoch holds seconds, so it is multiplied by 1000 to give the milliseconds that
        // Date expects.
        playDateText = sdf.format(new Date(playTimeEpoch * 1000));
        TextView playTime = (TextView) findViewById(R.id.camname);
        playTime.setTextSize(14);
        playTime.setText(playDateText);
        // The default recording path is per camera and per start time, in the app's files folder
        // (where live video records), for example files/<camId>/<epoch>_Recording.db.
        PlayBack_FILE_NAME = getFileStreamPath(cameraId) + "/" + String.valueOf(playTimeEpoch)+ "_Recording.db";
        ViewHelper.newBuilderFrom("onCreate: PlayBack_FILE_NAME = ").append(PlayBack_FILE_NAME).toString();
        if (convertFlag == 1) {
        	// An empty path counts as no override, so the default path is kept.
        	if ((customFilePath != null) && (!customFilePath.equals(""))) {
        		PlayBack_FILE_NAME = customFilePath;
        	}
        }
        
        // A missing file skips all player setup. The dialog cannot be dismissed, and its only
        // button removes the recording's entry through hasRecordingAt before closing the activity.
        if (!new File(PlayBack_FILE_NAME).exists()) {
        	new AlertDialogiOSLike(this).setMessage(R.string.local_file_not_exist)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							hasRecordingAt(cameraId, playTimeEpoch);
							finish();
						}
					}).setCancelable(false).create().show();
        	
        } else {
        	surfaceView = (TextureView) findViewById(R.id.myCustomSurface);
        	// The player is created before the surface listener is registered at the end, because
        	// the surface callbacks use it.
        	player = new VideoPlayer(this, surfaceView, false);
        	player.setSimpleOnGestureListener(this);
        	disconnectButton = (Button) findViewById(R.id.disconnect);
        	disconnectButton.setOnClickListener( new DisconnectClickListener(this));
        	playPauseImage = (ImageView) findViewById(R.id.play_pause_imageview);
        	playPauseImage.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_pause));
        	playPauseImage.setOnClickListener(new PlayPauseClickListener(this));
	        
        	surfaceView.setSurfaceTextureListener(this);
        }
    }

	@Override
    public boolean onSingleTap(View v, MotionEvent event) {
        // Consumes every single tap without acting on it.
        return true;
    }

    @Override
    public boolean onFling(View v, MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        // Returning false leaves flings unhandled.
        return false;
    }

	@Override
    public void onScroll(View v, float x, float y) {
        // In landscape a scroll toggles only the playback controls. In portrait only the doorbell
        // layout reacts, showing or hiding the controls and the disconnect button together; other
        // layouts ignore the scroll.
        if (getResources().getConfiguration().orientation == 
                Configuration.ORIENTATION_LANDSCAPE) {
            if (controlLayout.getVisibility() == View.VISIBLE) {
                 //Button visible.  Make it gone.
                 controlLayout.setVisibility(View.GONE);
            } else {
                 //Button gone.  Make it visible.
                 controlLayout.setVisibility(View.VISIBLE);
            }
        } else {
	        if(isDoorbell){
	            if (controlLayout.getVisibility() == View.VISIBLE) {
	            	controlLayout.setVisibility(View.GONE);
	            	disconnectButton.setVisibility(View.GONE);
	            }else{
	            	controlLayout.setVisibility(View.VISIBLE);
	            	disconnectButton.setVisibility(View.VISIBLE);
	            }
	        }
        }
    }
	
	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// The player is released as soon as its surface is destroyed. Returning false means
		// TextureView does not release the SurfaceTexture on its own.
		player.release();
		return false;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		// First pass: the file counts as playable only if at least one row is a video key frame,
		// with IsVideo and isKeyFrame both 1. An empty table or rows with no video key frame leave
		// videoExist false, which leads to the damaged-file dialog.
		boolean videoExist = false;
        //檢查videoExist
		if(new File(PlayBack_FILE_NAME).exists() && ViewHelper.fileExists(PlayBack_FILE_NAME)){
			String[][] columnNames = {{"ID", "IsVideo", "PtsTimeMs", "Data", "isKeyFrame", "DataLen", "FrameNo"}};
			String[][] columnTypes = {{"INTEGER PRIMARY KEY", "INTEGER", "INTEGER", "Blob", "INTEGER", "INTEGER", "INTEGER"}};
			String[] tableNames = {"Recording", "ESFrame"};
			RecordingDatabase database = new RecordingDatabase(this, PlayBack_FILE_NAME, 1, tableNames, columnNames, columnTypes);
			String title = tableNames[0];
	        Cursor cursor = database.queryRecordings(new String[] {"*"}, null, null, null, null, null);
	        videoExist=false;
	        while(cursor.moveToNext()){
	        	// Column indices follow the order declared in columnNames: 1 is IsVideo, 3 is Data
	        	// and 4 is isKeyFrame.
	        	int IsVideo=cursor.getInt(1);
	        	int isKeyFrame=cursor.getInt(4);
	            if(IsVideo==1&&isKeyFrame==1) {			                	
	            videoExist=true;
	            break;
	            }
	        }
	        database.close();			
		}
        if (videoExist) {
    		player.loadLocalVideo(PlayBack_FILE_NAME, startId, endId);
    		
    		// showEndTime reads the duration as milliseconds. The seek bar's range is fixed at 0
    		// to 100 whatever the recording length.
    		long totalTime = player.getDuration();
    		showEndTime(totalTime);
            progressBar.setMax(100);
    		
    		player.setOnSeekBarProgressUpdateListener(new SeekProgressListener(this));
    		progressBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
    		
        	String mimeType = null;
            if (ViewHelper.fileExists(PlayBack_FILE_NAME)) {
            	String[][] columnNames = {{"ID", "IsVideo", "PtsTimeMs", "Data", "isKeyFrame", "DataLen", "FrameNo"}};
            	String[][] columnTypes = {{"INTEGER PRIMARY KEY", "INTEGER", "INTEGER", "Blob", "INTEGER", "INTEGER", "INTEGER"}};
            	String[] tableNames = {"Recording", "ESFrame"};
            	RecordingDatabase database = new RecordingDatabase(this, PlayBack_FILE_NAME, 1, tableNames, columnNames, columnTypes);
            
            	String title = tableNames[0];
            	Cursor cursor = database.queryRecordings(new String[] {"*"}, null, null, null, null, null);
            	// Second pass: reads the Data blob of the first video key frame to choose the
            	// decoder type.
            	while(cursor.moveToNext()){
            		byte[] x=cursor.getBlob(3);
            		int IsVideo=cursor.getInt(1);
            		int isKeyFrame=cursor.getInt(4);
                	if(IsVideo==1&&isKeyFrame==1) {			                	
		            	// A payload that begins with the 00 00 00 01 start code is treated as
		            	// H.264 Annex B (video/avc); any other start is taken as video/mp4v-es.
		            	// The check reads four bytes, so the blob must be at least that long.
		            	if(x[0]==0&&x[1]==0&&x[2]==0&&x[3]==1){
		        			mimeType = "video/avc";
		            	}else{
		            		mimeType = "video/mp4v-es";
		            	}
		            	break;
                	}
            	}
            	database.close();
            }
            
        	// The decoder size defaults to 1280x800. Doorbells replace it with the portrait size
        	// 1080x1920 before the color format is set.
        	MediaFormat format = MediaFormat.createVideoFormat(mimeType, 1280, 800);
        	if(isDoorbell) format = MediaFormat.createVideoFormat(mimeType, 1080, 1920);
        	format.setInteger(MediaFormat.KEY_COLOR_FORMAT, 
    				MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            try {
				player.configureCodec(mimeType, format);
				player.encodeVideoFrame(3, 8000, 4, 2, 1);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			
			// Reached when the file is missing at this point or has no video key frame; the OK
			// button closes the activity.
			DialogBuilder builder=new DialogBuilder(this);
			builder.setTitle(R.string.error);
			builder.setMessage(R.string.file_is_damaged);
			builder.setPositiveButton(R.string.ok, (dialog, which) ->{
                finish();
			});
			builder.create();
			builder.show();
		}
	}
	
	public void showEndTime(long plBackLength) {
		// Integer division drops the leftover milliseconds. For example, 125000 ms gives 125 s,
		// shown as 02:05. Minutes are not capped at 59, so 3725000 ms shows 62:05.
		long totalSec = plBackLength/1000;		
		endTimeText.setText(String.format("%02d:%02d", totalSec / 60, totalSec % 60));
	}
	
	/**
	 * Deletes the matching row for this camera and start time from the first table of
	 * SeleteForePlaybackFunction's database. It returns true when at least one row was removed.
	 */
	public final boolean hasRecordingAt(String CamID, long STtime) {
		boolean exist = false;
		int length = 0;
		// The first key is characters 2 to 8 of the camera id, so AB1234567XY gives 1234567, and
		// the id must be at least 9 characters long. The second key is the whole id.
		String strRef[] = new String[] { CamID.substring(2, 9), String.valueOf(STtime) };
		String strRef2[] = new String[] { CamID.substring(0), String.valueOf(STtime) };
	
		try {
			length = SeleteForePlaybackFunction.database.delete(SeleteForePlaybackFunction.tableNames[0], 
			"CamId = ? AND StartTime = ?", strRef);
		} catch (SQLException e) {
			e.toString();
			length = -1;
		}
	
		// An SQLException maps to -1 and returns false at once. Zero deleted rows trigger a retry
		// with the full camera id.
		if (1 <= length) {
			exist = true;
	
		} 
		else if (length < 0) {
			return false;
		} 
		else {
			try {
				length = SeleteForePlaybackFunction.database.delete(SeleteForePlaybackFunction.tableNames[0], 
					"CamId = ? AND StartTime = ?", strRef2);
			} catch (NullPointerException e) {
				// If the retry throws NullPointerException, length keeps its 0 and the method
				// returns false.
				e.toString();
			}
	
			if (1 <= length) {
				exist = true;
			}
		}
	
		return exist;
	}
	
//VVVVVVV Activity Section VVVVVVV
	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Landscape hides the button bar, the view pager and the controls; any other orientation
		// shows all three.
		int visibility=View.VISIBLE;
		if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
			visibility=View.GONE;
		}
		// Looked up again here because onCreate assigns buttonLayout only when the activity starts
		// in landscape.
		buttonLayout = (RelativeLayout) findViewById(R.id.buttonlayout);
		buttonLayout.setVisibility(visibility);		
		
        viewPager = (ViewPagerListen) findViewById(R.id.viewpager);
        viewPager.setVisibility(visibility);
        controlLayout.setVisibility(visibility);
        	
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float density = dm.density;
		super.onResume();
	}
	
	@Override
	public void onStop() {
		// player is null when onCreate found no file, hence the check. Finishing here means the
		// activity does not survive leaving the screen.
		if(player!=null) player.release();
		finish();
		super.onStop();
	}
}
