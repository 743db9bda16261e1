package com.cydenex.mCamView2;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import unnamed.CameraInfo3;

public class ZwaveSceneThenSeleteDeviceRoomCamera extends FragmentActivity   implements View.OnTouchListener{

	
	public CameraInfo3 settings;
	public PopupWindow popupWindow;																	// Pop up window control variable
	
	// Label the button with the right scene
	  public TextView setSceneLabel(TextView addNewSceneLabel, int action){
	  	String type = null;
	  	switch (action){
	  	case (1) :
	  			type = getResources().getString(R.string.schedule_sdCard);
	  			break;
	  			
	  	case (2) :
	  			type = getResources().getString(R.string.schedule_nas_cloud);
	  			break;
	  			
	  	case (4) :
	  			type = getResources().getString(R.string.email);
	  			break;
	  			
	  	case (8) :
	  			type = getResources().getString(R.string.speaker);
	  			break;
	  			
	  	case (0x10) : 
	  			type =  	getResources().getString(R.string.show_house_mode_home);	
	  			break;
	  			
	  	case (0x12) : 
	  			type =  	getResources().getString(R.string.show_house_mode_sleep);	
	  			break;
	  			
	  	case (0x11) : 
	  			type =  	getResources().getString(R.string.show_house_mode_away);	
	  			break;
	  			
	  	case (32):
	  			type =  	getResources().getString(R.string.patrol);	
	  			break;

	  	default:
	  			// Unknown actions leave the existing label text as it was rather than clearing it.
	  			return addNewSceneLabel;
	  	 }  		
	  	addNewSceneLabel.setText(type);		
	  	
	  	return addNewSceneLabel;	       
	  }  
	  
	  // Set the background and click listener of the button for the given action
	  public Button bindSceneButton(Button addNewSceneButton, int action){
		  	SceneClickListener sceneListener;
		  	switch (action){
		  	case (0x01) :
	  				addNewSceneButton.setBackgroundResource(R.drawable.zwave_camera_sd_disable_scene_list);	 
	  				sceneListener = new SceneClickListener(0x01, addNewSceneButton, null, 0, null, null, 0);
		  			break;
		  		
		  			
		  	case (0x02) :
	  				addNewSceneButton.setBackgroundResource(R.drawable.zwave_camera_nas_disable_scene_list);		 
	  				sceneListener = new SceneClickListener(0x02, addNewSceneButton, null, 0, null, null, 0);
	  				break;
	  			
	  				
	  		case (0x04) :
	  				addNewSceneButton.setBackgroundResource(R.drawable.zwave_camera_email_disable_scene_list);
	  				// Action 0x04 is passed on as code 0x03, so listener codes are not the action
	  				// values themselves; keep this mapping if either side changes.
	  				sceneListener = new SceneClickListener(0x03, addNewSceneButton, null, 0, null, null, 0);
		  			break;
	  			
	  				
	  		case (0x08) :		  				
	  				addNewSceneButton.setBackgroundResource(R.drawable.zwave_camera_alarm_disable_scene_list);
	  				// Action 0x08 becomes listener code 0x04.
	  				sceneListener = new SceneClickListener(0x04, addNewSceneButton, null, 0, null, null, 0);
	  				break;
	  				
	  			
	  			case (0x20) :							  				
			  			addNewSceneButton.setBackgroundResource(R.drawable.zwave_camera_patrol_disable_scene_list);
						// Action 0x20 becomes listener code 0x23.
						sceneListener = new SceneClickListener(0x23, addNewSceneButton, null, 0, null, null, 0);
			  			break;
			  			
		  		case (0x10) : 
		  				addNewSceneButton.setBackgroundResource(R.drawable.when_modehome);
		  				sceneListener = new SceneClickListener(0x10, addNewSceneButton, null, 0, null, null, 0);
			  			break;
			  			
		  		case (0x12) : 
		  				addNewSceneButton.setBackgroundResource(R.drawable.when_modesleep);
		  				// Action 0x12 becomes listener code 0x11, while 0x11 below becomes 0x12;
		  				// the two mode codes cross over here, unlike in setSceneLabel.
		  				sceneListener = new SceneClickListener(0x11, addNewSceneButton, null, 0, null, null, 0);
			  			break;
			  			
		  		case (0x11) : 
		  				addNewSceneButton.setBackgroundResource(R.drawable.when_modeaway);
		  				sceneListener = new SceneClickListener(0x12, addNewSceneButton, null, 0, null, null, 0);
			  			break;	

		  		default:
		  				// Unknown actions return the button unchanged, with no background and no
		  				// click listener set.
		  				return addNewSceneButton;
		  	 }
		  	addNewSceneButton.setOnClickListener(sceneListener);
		  	
		  	return addNewSceneButton;	       
		  }  
	  
}
