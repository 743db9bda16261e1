/*
 * Shows a camera's VideoSettings, received as a serialized extra, lets the user edit it, and hands
 * the same object back as the activity result. onCreate fills the static label tables first and
 * then shows the pan/tilt state, LED mode and motion sensitivity from them, so that order matters.
 * Taps on the LED or sensitivity rows open SetStatusLED or SetMotionSensitivity for a result.
 * onActivityResult writes the chosen index both to the screen and into videoSettings. The cancel
 * button and the back key both return the current object with RESULT_OK under the key
 * VideoSettingsControl.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;

import unnamed.CameraData;
import unnamed.FontLoader;
import unnamed.VideoSettings;
import unnamed.ZwaveShareData;

public class VideoSettingsControl extends Activity implements View.OnClickListener {
	
	public Bundle extras;
	/**
	 * Working copy that every handler edits and returns; it refers to the same object as
	 * videoSettingsData once onCreate reads the extras, and stays null if no VideoSettingsData
	 * extra was passed.
	 */
	public VideoSettings videoSettings;
	public VideoSettings videoSettingsData;
	public CameraData cameraData;

	public TextView panTiltLabel;
	public TextView statusLedLabel;
	public TextView motionSensitivityLabel;
	public TextView statusLedValue;
	public TextView motionSensitivityValue;
	
	public ToggleButton panTiltToggle;
	
	/**
	 * Indexed by motionSensitivity + 128, so slots 1 to 10 match stored values -127 to -118.
	 * onCreate overwrites slots 1, 5 and 10 with localized text; slot 0 stays empty. Being static,
	 * the filled strings are shared by every instance.
	 */
	public static final String [] motionSensitivityLabels = {"","","2","3","4","","6","7","8","9","",};
	/**
	 * Indexed by ledMode 0 to 2 and filled from string resources in onCreate, which must happen
	 * before any value is shown.
	 */
	public static final String [] ledModeLabels = new String[3];	

	
	public ZwaveShareData fontManager = ZwaveShareData.instance();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_settings_control);
		
		Typeface.createFromAsset(this.getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup root=(ViewGroup)findViewById(R.id.relayout);
		fontManager.setFont(root, FontLoader.loadTypeface(this.getAssets()));
		
		//Display Text View
		panTiltLabel = (TextView) findViewById(R.id.pantiltcontrol_label_videoSettingsControl); 
		panTiltLabel.setSelected(true);
		statusLedLabel = (TextView) findViewById(R.id.statusled_label_videoSettingsControl);  
		statusLedLabel.setSelected(true);
		motionSensitivityLabel = (TextView) findViewById(R.id.motionsensitivity_label_videoSettingsControl); 
		motionSensitivityLabel.setSelected(true);
		statusLedValue = (TextView) findViewById(R.id.statusled_videoSettingsControl);
		motionSensitivityValue = (TextView) findViewById(R.id.motionsensitivity_videoSettingsControl);
		
		//Pan Tilt Toggle Button
		panTiltToggle = (ToggleButton) findViewById(R.id.pantiltcontrol_ToggleButton); 
			
		//Pan Tilt Layout Visibility
		View view =  findViewById(R.id.View01);
		
		extras = getIntent().getExtras();
        cameraData = (CameraData) extras.getSerializable("CameraData");	
        RelativeLayout panTiltView = (RelativeLayout) findViewById(R.id.RelativeLayout_pantiltcontrol);
        
	      // Only the listed model ids get a working pan/tilt toggle; for any other model the
	      // toggle row and the View01 divider are set to GONE and no listener is attached.
	      if (6 == cameraData.model_id ||
	    		  5 == cameraData.model_id ||
	    		  7 == cameraData.model_id ||
	    		  26 == cameraData.model_id ||
	    		  25 == cameraData.model_id ||
	    		  131 == cameraData.model_id ||
	    		  133 == cameraData.model_id ||
	    		  135 == cameraData.model_id ||
	    		  136 == cameraData.model_id ||
	    		  132 == cameraData.model_id ||	  
	    		  151 == cameraData.model_id ||
	    		  152 == cameraData.model_id)
	      {
		        //Set On Action
		        panTiltToggle.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// The toggle has already flipped its checked state when onClick runs, so
						// this copies the new state into its text and into remoteMotorControllable
						// as 0 or 1.
						if (!panTiltToggle.isChecked()){
							panTiltToggle.setChecked(false);
							panTiltToggle.setText(R.string.off);
							videoSettings.remoteMotorControllable = 0;
						}else{
							panTiltToggle.setChecked(true);
							panTiltToggle.setText(R.string.on);
							videoSettings.remoteMotorControllable = 1;
						}		
					}
			    });
	    }else{
	        panTiltView.setVisibility(View.GONE); 
	        view.setVisibility(View.GONE);
	    }	
				      
		
		 String low = getString(R.string.low);    //Low
		 // Builds labels such as "10 (Low)", which put the numeric level next to the word for the
		 // three named levels.
		 low = "10 (" + low + ")";
		 String medium = getString(R.string.medium); //Medium
		 medium = "5 (" + medium + ")";
		 String high = getString(R.string.high); //High
		 high = "1 (" + high + ")";
		
		 motionSensitivityLabels[10] = low;
		 motionSensitivityLabels[5] = medium;
		 motionSensitivityLabels[1] = high;
	
		
		 ledModeLabels[0] = getString(R.string.normal);    //Normal
		 ledModeLabels[1] = getString(R.string.alway_turn_off); //Always Turned Off
		 ledModeLabels[2] = getString(R.string.turn_off_after_network_connected);  //Turns Off After Network Connected
		
		final Button cancelBtn = (Button) findViewById(R.id.cancel_videoSettings);
        cancelBtn.setSelected(true);
        cancelBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				 
				 // Cancel keeps the edits: like the back key, it returns the current videoSettings
				 // with RESULT_OK.
				 Bundle extras = new Bundle(); 
				 extras.putSerializable("VideoSettingsControl", videoSettings);
			     Intent returnIntent = new Intent();
			     returnIntent.putExtras(extras);
			     setResult(Activity.RESULT_OK, returnIntent);
			     finish();  
			}
        });
    
        
        //Read the video settings passed with the intent extras
        if (extras != null) {
        	// Without this extra the working copy stays unset and none of the row click listeners
        	// below are attached.
        	videoSettingsData = (VideoSettings) extras.getSerializable("VideoSettingsData");
        	if (videoSettingsData != null){          	
             	videoSettings = videoSettingsData;

			
	           	// Only 0 counts as off; any other value shows the toggle as on.
	           	if (videoSettings.remoteMotorControllable == 0){
		           	panTiltToggle.setChecked(false);
		            panTiltToggle.setText(R.string.off);
	           	}else{
	           		panTiltToggle.setChecked(true);
    	            panTiltToggle.setText(R.string.on);		           		
	           	}
	      
            	statusLedValue.setText(ledModeLabels[videoSettings.ledMode]);
            	// Sensitivity is stored as a signed byte offset by -128. For example, a stored
            	// -118 reads slot 10, "10 (Low)", and -123 reads slot 5, the Medium label.
            	motionSensitivityValue.setText(motionSensitivityLabels[videoSettings.motionSensitivity + 128]);

            	// The icon, the label and the whole row each route to onClick, so a tap anywhere
            	// on the row opens the picker; the sensitivity row below is wired the same way.
            	final ImageView statusLedImgBtn = (ImageView) findViewById(R.id.statusledBtn);
            	statusLedImgBtn.setOnClickListener(this);
            	// This local shadows the statusLedValue field and holds the label view; the field
            	// still refers to the value view that onActivityResult updates.
            	final TextView statusLedValue = (TextView) findViewById(R.id.statusled_label_videoSettingsControl);
            	statusLedValue.setOnClickListener(this);
            	final RelativeLayout statusLedView = (RelativeLayout) findViewById(R.id.RelativeLayout_statusled);
            	statusLedView.setOnClickListener(this);
            	
            	final ImageView motionSensitivittyImgBtn = (ImageView) findViewById(R.id.motionsensitivityBtn);
            	motionSensitivittyImgBtn.setOnClickListener(this);
            	final TextView pmotionSensitivittyValue = (TextView) findViewById(R.id.motionsensitivity_label_videoSettingsControl);
            	pmotionSensitivittyValue.setOnClickListener(this);
            	final RelativeLayout motionSensitivittyView = (RelativeLayout) findViewById(R.id.RelativeLayout_motionsensitivity);
            	motionSensitivittyView.setOnClickListener(this);            	
            }
        }
	}
	
	@Override
	public void onDestroy() {
		 super.onDestroy();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig); 		
	}

    @Override     
    public boolean onKeyDown(int keyCode,  KeyEvent event) {
    	//Override back button
    	if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
    		
			 // Only the first back-key event is handled here: it returns the settings as cancel
			 // does and consumes the key. Repeats from a held key fall through to the default
			 // handling.
			 Bundle extras = new Bundle(); 
			 extras.putSerializable("VideoSettingsControl", videoSettings);
		     Intent returnIntent = new Intent();
		     returnIntent.putExtras(extras);
		     setResult(Activity.RESULT_OK, returnIntent);
		     finish();  
		     return true;
    	}  	
    	return super.onKeyDown(keyCode, event);   
    }	
    
	@Override
	public void onClick(View v) {
    	// String resource ids serve as request codes, and onActivityResult switches on the same
    	// ids to tell the two pickers apart.
    	Intent intent = new Intent();       	
		switch(v.getId()) {
			case R.id.statusledBtn:
			case R.id.RelativeLayout_statusled:			
			case R.id.statusled_label_videoSettingsControl:
		        Bundle extras = new Bundle();                 
		        extras.putSerializable("VideoSettingsData", videoSettings);          	
		        intent.putExtras(extras);
		        intent.setClass(this, SetStatusLED.class);
		        startActivityForResult(intent, R.string.status_led_control);
	            break;

			case R.id.motionsensitivityBtn:
			case R.id.RelativeLayout_motionsensitivity:		
			case R.id.motionsensitivity_label_videoSettingsControl:
		        Bundle extras1 = new Bundle();                 
		        extras1.putSerializable("VideoSettingsData", videoSettings);          	
		        intent.putExtras(extras1);
		        intent.setClass(this, SetMotionSensitivity.class);
		        startActivityForResult(intent, R.string.motion_sensitivity);
	            break;	            
		}
	}	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
	
		    case R.string.status_led_control:
		   if (resultCode == Activity.RESULT_OK){
		            // A missing StatusLED extra defaults to -1 and is ignored. An index such as 1
		            // shows the Always Turned Off label and is stored as ledMode 1.
		            int ledIndex = data.getIntExtra("StatusLED", -1);
		            if (ledIndex > -1){
		            	statusLedValue.setText(ledModeLabels[ledIndex]);
		            	videoSettings.ledMode = (byte) ledIndex;
		            }		          
		        }
	            break;
	            
		    case R.string.motion_sensitivity:
			   if (resultCode == Activity.RESULT_OK){
			            // The default of 0 means no change, since slot 0 has no label. A returned
			            // 10 shows "10 (Low)" and stores 10 - 128 = -118, which reverses the
			            // offset used in onCreate.
			            int motionIndex = data.getIntExtra("MotionSensitivity", 0);
			            if (motionIndex > 0){
			            	motionSensitivityValue.setText(motionSensitivityLabels[motionIndex]);
			            	videoSettings.motionSensitivity = (byte) (motionIndex - 128);
			            }		          
			        }
		            break;	            
		            
		}
	}	
}
