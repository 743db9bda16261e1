/*
 * Lets the user pick a video resolution for one camera from up to twelve rows and hands the pick
 * back to the caller as a width and height pair. onCreate reads the camera, video settings and
 * mobile settings from the intent extras, relabels some rows by model id, checks the row that
 * matches the stored width and fills the resolution array from it. It then shows or hides rows and
 * plain views by model id, model kind and which settings object arrived. Every radio button and
 * every row sends taps to onClick, which checks one button, clears the other eleven and overwrites
 * the array. The button found as cancel_videoSettings returns that array under "Resolution" and
 * closes the screen.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.prolink2u.mLiveView.R;

import unnamed.CameraData;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.SettingsData;
import unnamed.VideoSettings;
import unnamed.ZwaveShareData;

/**
 * Registered as the click listener for all twenty-four selectable views, so onClick has to handle
 * every button id and every row id used below.
 */
public class SetResolution extends Activity implements OnClickListener {
	
	/**
	 * Read from the CameraData extra. model_id drives the labels, the pre-checked row, which rows
	 * are visible and the height stored for widths 640 and 480. support_1280_800 gates the
	 * 1280x800 row on the mobile path.
	 */
	public CameraData camera;
	/**
	 * The path in onCreate depends on exactly one of videoSettings and mobileSettings being
	 * non-null. If both or neither arrive, neither switch runs and no row is pre-checked.
	 */
	public VideoSettings videoSettings;
	public SettingsData mobileSettings; 
	public Bundle extras;
	/**
	 * Set true on the video-settings path and false on the mobile-settings path. If neither path
	 * ran, it keeps Java's default false, so the later visibility code takes the mobile branch.
	 */
	public boolean useVideoSettings;
	/**
	 * Index 0 is the width and index 1 the height. The array starts as 0,0 and stays that way
	 * until a stored width matches a case in onCreate or a row is tapped. The cancel button
	 * returns it as it is, so an unmatched stored width with no tap returns 0,0.
	 */
	public int resolution[] = new int[2];
	/**
	 * Shared instance whose setFont applies the loaded typeface to the root layout in onCreate.
	 */
	public ZwaveShareData fontManager = ZwaveShareData.instance();
	
	/**
	 * One radio button per size. After the relabelling in onCreate, the text shown can differ from
	 * the field name: radioButton640x480 reads 640 x 400 for some models.
	 */
	public RadioButton radioButton176x120 ;
	public RadioButton radioButton352x240 ;
	public RadioButton radioButton720x480 ;
	public RadioButton radioButton160x120 ;
	public RadioButton radioButton320x240;
	public RadioButton radioButton640x480 ;
	public RadioButton radioButton480x320;
	public RadioButton radioButton1024x768;
	public RadioButton radioButton1280x800;
	public RadioButton radioButton1280x720;
	public RadioButton radioButton640x360;
	public RadioButton radioButton1920x1080;
	
	/**
	 * Each row holds one radio button. onCreate shows and hides the rows, and tapping a row is
	 * handled the same way as tapping its button.
	 */
	public RelativeLayout layout176x120 ;
	public RelativeLayout layout352x240 ;
	public RelativeLayout layout720x480 ;
	public RelativeLayout layout160x120 ;
	public RelativeLayout layout320x240;
	public RelativeLayout layout640x480 ;
	public RelativeLayout layout480x320;
	public RelativeLayout layout1024x768;
	public RelativeLayout layout1280x800;
	public RelativeLayout layout1280x720;
	public RelativeLayout layout640x360;
	public RelativeLayout layout1920x1080;
	
	
	/**
	 * Builds the screen in one pass: look up views, wire the return button, read extras, seed the
	 * pick, set visibility, then register listeners. Later visibility steps overwrite earlier
	 * ones, so keep this order when editing.
	 */
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before the findViewById calls below can find anything.
		setContentView(R.layout.set_resolution);
		
		Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		//load new font and setting
		ViewGroup v = (ViewGroup)findViewById(R.id.relayout);
		// Loads a typeface from the app assets and applies it to the views under the relayout
		// root.
		fontManager.setFont(v, FontLoader.loadTypeface(getAssets()));
		
		//get the extras information
		extras=getIntent().getExtras();
		
		// The ids do not follow one pattern, as RadioButton176x120 and RadioButton_352_240 show.
		// The case labels in onClick must match these exact ids.
		radioButton176x120 			= (RadioButton)	 findViewById(R.id.RadioButton176x120);
		radioButton352x240 			= (RadioButton)	 findViewById(R.id.RadioButton_352_240);
		radioButton720x480 			= (RadioButton)	 findViewById(R.id.RadioButton_720x480);
		radioButton160x120			= (RadioButton)  findViewById(R.id.RadioButton_160x120);
		radioButton320x240 			= (RadioButton)	 findViewById(R.id.RadioButton_320x240);
		radioButton640x480 			= (RadioButton)	 findViewById(R.id.RadioButton_640x480);
		radioButton480x320 			= (RadioButton)	 findViewById(R.id.RadioButton_480x320);
		radioButton1024x768			= (RadioButton)	 findViewById(R.id.RadioButton_1024x768);
		radioButton1280x800		    = (RadioButton)  findViewById(R.id.RadioButton_1280x800);
		radioButton1280x720			= (RadioButton)	 findViewById(R.id.RadioButton_1280x720);
		radioButton640x360 			= (RadioButton)	 findViewById(R.id.RadioButton_640x360);
		radioButton1920x1080		= (RadioButton)  findViewById(R.id.RadioButton_1920x1080);
		
		layout176x120 				= (RelativeLayout) findViewById(R.id.RelativeLayout_176x120);
		layout352x240 				= (RelativeLayout) findViewById(R.id.RelativeLayout_352x240);
		layout720x480 				= (RelativeLayout) findViewById(R.id.RelativeLayout_720x480);
		layout160x120 				= (RelativeLayout) findViewById(R.id.RelativeLayout_160x120);
		layout320x240 				= (RelativeLayout) findViewById(R.id.RelativeLayout_320x240);
		layout640x480 				= (RelativeLayout) findViewById(R.id.RelativeLayout_640x480);
		layout480x320 				= (RelativeLayout) findViewById(R.id.RelativeLayout_480x320);
		layout1024x768				= (RelativeLayout) findViewById(R.id.RelativeLayout_1024x768);
		layout1280x800				= (RelativeLayout) findViewById(R.id.RelativeLayout_1280x800);
		layout1280x720 				= (RelativeLayout) findViewById(R.id.RelativeLayout_1280x720);
		layout640x360 				= (RelativeLayout) findViewById(R.id.RelativeLayout_640x360);
		layout1920x1080 			= (RelativeLayout) findViewById(R.id.RelativeLayout_1920x1080);
	
        // The only place in this class that sets a result. Whatever resolution holds at the moment
        // of the tap becomes that result.
        Button cancel_video_settings = (Button)findViewById(R.id.cancel_videoSettings);
        // Set determined at startup
        cancel_video_settings.setSelected(true);
        cancel_video_settings.setOnClickListener(new OnClickListener() {
        	
			@Override
		
			public void onClick(View v) {  
				// Packs the int pair under the key "Resolution", with the width at index 0 and the
				// height at index 1.
				Bundle bundle = new Bundle();
				
				bundle.putIntArray("Resolution", resolution);
				
				Intent mIntent = new Intent();
				
				mIntent.putExtras(bundle);
			
				// The result code is RESULT_OK, so the current pick is delivered as a normal
				// result.
				setResult(RESULT_OK, mIntent);
			
				finish();
				}
        });	          
		// Without extras nothing below runs, not even listener registration. In that case taps on
		// the rows do nothing and resolution stays 0,0.
		if (extras != null) {
			// The two settings objects choose the path below. camera is read on every path that
			// follows.
			videoSettings = (VideoSettings)extras.getSerializable("VideoSettingsData");
			mobileSettings = (SettingsData)extras.getSerializable("MobileSettingsData");
			camera = (CameraData)extras.getSerializable("CameraData");
					// For these model ids only the labels change. Tapping 640 later still stores a
					// height of 400 or 480 depending on the model list in onClick, and 480x320
					// stores 480 x 360 for the same list as this one.
					if (camera.model_id==132||camera.model_id==131||camera.model_id==133||camera.model_id==135||camera.model_id==136||camera.model_id==151||camera.model_id==152||camera.model_id==142||camera.model_id==141||				
						camera.model_id==111||camera.model_id==112||camera.model_id==121||camera.model_id==110 )
					{				
						radioButton480x320.setText("480 x 360 (HVGA)");
						radioButton640x480.setText("640 x 400 (VGA)");				
					}

					// Portrait models get height-first labels, but the values stored keep the
					// width first. For example, tapping the 1280x720 row stores 1280, 720 whatever
					// its label says.
					if(FunctionBitsUtil.isPortraitModel(camera.model_id))
					{
						radioButton640x360.setText("360 x 640");
						radioButton1280x720.setText("720 x 1280");
						radioButton1920x1080.setText("1080 x 1920");
					}
			
			// Video-settings path: checks the row for the stored width and fills resolution from
			// it. A width with no case here, such as 480, checks nothing and leaves resolution at
			// 0,0.
			if(videoSettings != null && mobileSettings == null){			
			
				switch (videoSettings.resolutionX) {
				
			        case 176: radioButton176x120.setChecked(true);  
			                resolution[0] = 176;
			                 resolution[1] = 120;
			                 break;
			       
			        case 352: radioButton352x240.setChecked(true);  
			                 resolution[0] = 352;
			                 resolution[1] = 240;
			                 break;
			       
			        case 720: radioButton720x480.setChecked(true);  
			                 resolution[0] = 720;
			                 resolution[1] = 480;
			                 break;
			       
			        case 160: radioButton160x120.setChecked(true);  
		                 resolution[0] = 160;
		                 resolution[1] = 120;
		                 break;
   
			        case 320: radioButton320x240.setChecked(true);  
		                 resolution[0] = 320;
		                 resolution[1] = 240;
		                 break;
			       
			        // Worked example: model 133 with stored width 640 first gets height 480,
			        // because 133 is not in the 400 list. The next list then matches, so 640x360
			        // is checked and resolution becomes 640, 360. Model 131 instead ends with
			        // 640x480 checked and 640, 400.
			        case 640: radioButton640x480.setChecked(true);  
			                 resolution[0] = 640;
			                 if(camera.model_id == 132|| camera.model_id== 131|| camera.model_id ==135|| camera.model_id == 151||
			                		 camera.model_id ==142|| camera.model_id ==141||
			        				 camera.model_id==111||camera.model_id==112||camera.model_id==121||camera.model_id==110)
			                 {
			                    resolution[1] = 400;
			                 }
			                 else
		                     {   
			                     resolution[1] = 480;
		                     }    
			                 // This list of model ids decides between 640x360 and the 400/480 choice
			                 // above, so it runs after that choice; for unlisted models that choice
			                 // stays in resolution.
			                 if(camera.model_id==201 || camera.model_id==212 || camera.model_id==213 || camera.model_id==152 || camera.model_id==133||camera.model_id==136||camera.model_id==122||camera.model_id==202||camera.model_id==210||camera.model_id==211)
			                 {
			                	 radioButton640x360.setChecked(true);
			                	 resolution[0]= 640;
			                	 resolution[1]=360;
			                 }
			                 else
			                 {
			                	 radioButton640x480.setChecked(true);
			                	 resolution[0] = 640;
			                 }
			                 break;
   
			        case 1024:radioButton1024x768.setChecked(true);  
			                  resolution[0]	= 1024;
			                  resolution[1]	= 768;
			                  break;
   
			        // 1280x800 is checked first, then kept or replaced by 1280x720 for the models
			        // in the list. For example, model 210 ends with 1280, 720 and model 141 with
			        // 1280, 800.
			        case 1280:radioButton1280x800.setChecked(true);
			                  if(camera.model_id==201|| camera.model_id==212|| camera.model_id==213 ||camera.model_id==152||camera.model_id==133||camera.model_id==136||camera.model_id==122
			                  ||camera.model_id==202||camera.model_id==210||camera.model_id==211)
			                  {
			                	  radioButton1280x720.setChecked(true);		  
			                	  resolution[0]= 1280;
			                	  resolution[1]= 720;
			                  }	  
			                  else
			                  {
			                	  radioButton1280x800.setChecked(true);
			                	  resolution[0]	= 1280;
			                	  resolution[1]	= 800;
			                  }
			                  break;
			        
			        
			        // No portrait check is made here, so the stored values stay 1920, 1080 for
			        // portrait models as well.
			        case 1920: radioButton1920x1080.setChecked(true);
			                   resolution[0] = 1920;
			                   resolution[1] = 1080;
			                   break;
  
				}
				// For non-MOBILE models this row stays visible, because no later step on this path
				// hides it for good. The video branch below hides and then reshows it, and the
				// last block never touches it.
				if (FunctionBitsUtil.getModelKind(camera.model_id) != FunctionBitsUtil.ModelKind.MOBILE)   
					layout1920x1080.setVisibility(View.VISIBLE);
				
				useVideoSettings = true;
			}
			
			// The 1920x1080 row shows on this path too, so a stored 1920 has its case as well.
			if(videoSettings == null && mobileSettings != null ){
				
				// Mobile-settings path. It seeds resolution the same way as the video path but
				// with its own model rules, and a stored width of 480 has a case here.
				switch (mobileSettings.resolutionX) {

		        case 176: radioButton176x120.setChecked(true);
		                  resolution[0]	= 176;
		                  resolution[1]	= 120;                     
		                 
		          	    break;   
		        case 352: radioButton352x240.setChecked(true);  
                          resolution[0]	= 352;
                          resolution[1]	= 240;    
                          break;
                          
		        // Models 23 to 26 have the 160x120 row hidden further down. A stored 160 is
		        // therefore shown and returned as 320x240 for them.
		        case 160:
		                  if (camera.model_id == 26 || camera.model_id == 25 || camera.model_id == 24 || camera.model_id == 23)
		                  {
		                      radioButton320x240.setChecked(true);
		                      resolution[0]	= 320;
		                      resolution[1]	= 240;
		                  }
		                  else
		                  {
		                      radioButton160x120.setChecked(true);
		                      resolution[0]	= 160;
		                      resolution[1]	= 120;
		                  }
		                 	  
		          	    break;       
		        case 320: radioButton320x240.setChecked(true);
                          resolution[0]	= 320;
		                  resolution[1]	= 240;     
		          	    break;             
			        
				// Here the 16:9 list is tested first, and the 400 or 480 split happens only inside
				// the else. The outcome matches the video path: model 152 gets 640, 360 and model
				// 141 gets 640, 400.
				case 640:
					if(camera.model_id == 201|| camera.model_id == 212|| camera.model_id == 213 ||camera.model_id== 152||camera.model_id==133||camera.model_id==136||camera.model_id==122
							||camera.model_id==202||camera.model_id==210||camera.model_id==211)
					{
						radioButton640x360.setChecked(true);
						resolution[0]= 640;
						resolution[1]=360;
					}
					else
					{
						radioButton640x480.setChecked(true);
						resolution[0]= 640;
						if(camera.model_id==132||camera.model_id==131||camera.model_id==135||camera.model_id==151||camera.model_id==142||camera.model_id==141
								||camera.model_id==111||camera.model_id==112||camera.model_id==121||camera.model_id==110)
							resolution[1]= 400;
						else
							resolution[1]= 480;
					}
					break;
					          
		        // Uses the same thirteen ids as the relabelling, so a model whose row reads 480 x
		        // 360 gets height 360. For example, model 110 yields 480, 360 and model 101 yields
		        // 480, 320.
		        case 480: radioButton480x320.setChecked(true);
                          resolution[0]	= 480;
                        
                          if (camera.model_id==132|| camera.model_id== 131|| camera.model_id ==133||camera.model_id==135||
			            				camera.model_id==136||camera.model_id== 151||camera.model_id== 152||camera.model_id==142|| camera.model_id ==141 ||
			            				camera.model_id==111||camera.model_id==112||camera.model_id==121||camera.model_id==110)
		                  {    
		                      resolution[1]	= 360;
		                  }
		                  else
		                  {
		                       resolution[1]	= 320;
		                  }
			    break; 
			    
		        case 1024:radioButton1024x768.setChecked(true);  
                          resolution[0]	= 1024;
                          resolution[1]	= 768;
                   	  
		          	    break;    
			        
		        // Same 16:9 split as the 640 case: model 122 yields 1280, 720 and model 131 yields
		        // 1280, 800.
		        case 1280:
						if(camera.model_id == 201|| camera.model_id == 212|| camera.model_id == 213 ||camera.model_id== 152||camera.model_id==133||camera.model_id==136||camera.model_id==122
								||camera.model_id==202||camera.model_id==210||camera.model_id==211)
						{
							radioButton1280x720.setChecked(true);		  
                            resolution[0]= 1280;
                            resolution[1]= 720;
						}	  
						else
						{	
			             	radioButton1280x800.setChecked(true);
			             	resolution[0]	= 1280;
			             	resolution[1]	= 800;
						}

		          	    break;    		                   		     

		        case 1920: radioButton1920x1080.setChecked(true);
		                  resolution[0]	= 1920;
		                  resolution[1]	= 1080;
		          	    break;
				}
			
				useVideoSettings = false;
			}
		
	
		// Local copy of the path flag. True takes the video branch below; false takes the mobile
		// branch, which also runs when neither settings object arrived.
		boolean valueFlag   = useVideoSettings;  
		// Plain views whose visibility the branches below switch along with the rows.
		View view01			= findViewById(R.id.View01);
		View view02			= findViewById(R.id.View02);
		View view03			= findViewById(R.id.View03);
		View view04			= findViewById(R.id.View04);
		View view05			= findViewById(R.id.View05);
		View view06			= findViewById(R.id.View06);
		View view07			= findViewById(R.id.View07);
		View view08			= findViewById(R.id.View08);
		View view09			= findViewById(R.id.View09);		
		View view10			= findViewById(R.id.View10);
		findViewById(R.id.View11);
		
		// Mobile branch: each group of models hides the rows it does not offer. Rows and views
		// that a group does not mention keep the visibility set in the layout file.
		if(valueFlag != true){ 
            // For models 101 and 102, view02 and the 480x320 row are shown only when
            // specialFeature is 1. Otherwise they keep their layout visibility.
            if(camera.model_id == 102|| camera.model_id == 101 )
            {   
				if (mobileSettings.specialFeature == 1) {
				
					view02.setVisibility(View.VISIBLE);
					layout480x320.setVisibility(View.VISIBLE);
				}
			
				view04.setVisibility(View.GONE);
				view05.setVisibility(View.GONE);
				view06.setVisibility(View.GONE);
				view07.setVisibility(View.GONE);
				view08.setVisibility(View.GONE);	
				layout1024x768.setVisibility(View.GONE);
				layout1280x800.setVisibility(View.GONE);
				layout176x120.setVisibility(View.GONE);
				layout352x240.setVisibility(View.GONE);
								
				layout720x480.setVisibility(View.GONE);
            }
            else if (camera.model_id == 7 || camera.model_id == 10 || camera.model_id == 11 || camera.model_id == 12 )
			{
			  view01.setVisibility(View.GONE);
			  view02.setVisibility(View.GONE);
			  view03.setVisibility(View.GONE);
			  view04.setVisibility(View.GONE);			
			  view05.setVisibility(View.GONE);
			  view08.setVisibility(View.GONE);
			  layout720x480.setVisibility(View.GONE);
			  layout160x120.setVisibility(View.GONE);
			  layout320x240.setVisibility(View.GONE);
			  layout640x480.setVisibility(View.GONE);	
			  layout480x320.setVisibility(View.GONE);	
			  layout1024x768.setVisibility(View.GONE);
			  layout1280x800.setVisibility(View.GONE);				
			}
			
            else if (camera.model_id == 26 || camera.model_id == 25 || camera.model_id == 24 || camera.model_id == 23)
            {
            	view01.setVisibility(View.GONE);  
                view03.setVisibility(View.GONE); 
                view04.setVisibility(View.GONE); 
                view05.setVisibility(View.GONE); 
                view06.setVisibility(View.GONE); 
                view07.setVisibility(View.GONE); 
                view08.setVisibility(View.GONE); 
                  
              layout160x120.setVisibility(View.GONE); 
              layout480x320.setVisibility(View.GONE); 
              layout1024x768.setVisibility(View.GONE); 
              layout1280x800.setVisibility(View.GONE); 
              layout176x120.setVisibility(View.GONE); 
              layout352x240.setVisibility(View.GONE); 
                 
              layout720x480.setVisibility(View.GONE); 
            } 
			else if(camera.model_id > 100){ 
				
			    view01.setVisibility(View.GONE);  
				view06.setVisibility(View.GONE);
				view07.setVisibility(View.GONE);
				
				layout160x120.setVisibility(View.GONE);
				if(1 !=camera.support_1280_800)
				{
					view08.setVisibility(View.GONE);
					layout1280x800.setVisibility(View.GONE);
				}	
				layout176x120.setVisibility(View.GONE);
				layout352x240.setVisibility(View.GONE);
				layout720x480.setVisibility(View.GONE);
			}
			else{	
				
				// The remaining ids of 100 or less keep only 160x120 and 320x240 among the nine
				// non-16:9 rows.
				view02.setVisibility(View.GONE);
				view03.setVisibility(View.GONE);
				view04.setVisibility(View.GONE);	
				view05.setVisibility(View.GONE);	
				view06.setVisibility(View.GONE);
				view07.setVisibility(View.GONE);
				view08.setVisibility(View.GONE);
							
				layout480x320.setVisibility(View.GONE);
				layout640x480.setVisibility(View.GONE);	
				layout1024x768.setVisibility(View.GONE);
				layout1280x800.setVisibility(View.GONE);
				layout176x120.setVisibility(View.GONE);
				layout352x240.setVisibility(View.GONE);
				layout720x480.setVisibility(View.GONE);
			}
			
			String specialFeatureText = "sf = " + (int) mobileSettings.specialFeature;
		}
		else{
			// Video branch: it first forces 480x320 off and 640x480 on, then narrows the rows by
			// videoSettings.modelId. That field is separate from the camera.model_id used
			// everywhere else.
			view02.setVisibility(View.GONE);
			layout480x320.setVisibility(View.GONE);
			
			view03.setVisibility(View.VISIBLE);	
			layout640x480.setVisibility(View.VISIBLE);

			// For models 7, 10, 11 and 12 this also hides the 640x480 row that was just shown. It
			// leaves 176x120, 352x240 and 720x480 as they were.
			if (videoSettings.modelId == 7 || videoSettings.modelId == 10 || videoSettings.modelId == 11 || videoSettings.modelId == 12)
			{ 
				view01.setVisibility(View.GONE);
				view02.setVisibility(View.GONE);
				view03.setVisibility(View.GONE);
				view04.setVisibility(View.GONE);			
				view05.setVisibility(View.GONE);
				layout160x120.setVisibility(View.GONE);
				layout320x240.setVisibility(View.GONE);
				layout640x480.setVisibility(View.GONE);	
				layout480x320.setVisibility(View.GONE);	
				layout1024x768.setVisibility(View.GONE);
				layout1280x800.setVisibility(View.GONE);					
			}
			else
			{
				// Every other model loses 176x120, 352x240 and 720x480.
				view06.setVisibility(View.GONE);
				view07.setVisibility(View.GONE);
				view08.setVisibility(View.GONE);
				layout176x120.setVisibility(View.GONE);
				layout352x240.setVisibility(View.GONE);
				layout720x480.setVisibility(View.GONE);
			}
			
			
			
			
			// Ids over 100 get 1024x768 and 1280x800 shown, and the rest have them hidden. This
			// path does not check support_1280_800.
			if(videoSettings.modelId > 100) {
				
				view04.setVisibility(View.VISIBLE);	
				view05.setVisibility(View.VISIBLE);	
				layout1024x768.setVisibility(View.VISIBLE);
				layout1280x800.setVisibility(View.VISIBLE);
				
			}
			else {
				
				view04.setVisibility(View.GONE);	
				view05.setVisibility(View.GONE);		
				layout1024x768.setVisibility(View.GONE);
				layout1280x800.setVisibility(View.GONE);
				
				
			}
			
			//non-mobile models only offer the 16:9 resolutions
			
			if (FunctionBitsUtil.getModelKind(camera.model_id) != FunctionBitsUtil.ModelKind.MOBILE) {
				
				// Hides all twelve rows and views 01 to 08, then reopens only the three 16:9 rows
				// and views 09 and 10. For these models, the earlier choices on this path
				// therefore have no effect.
				layout176x120.setVisibility(View.GONE);
				layout352x240.setVisibility(View.GONE);
				layout720x480.setVisibility(View.GONE);
				layout160x120.setVisibility(View.GONE);
				layout320x240.setVisibility(View.GONE);
				layout640x480.setVisibility(View.GONE);	
				layout480x320.setVisibility(View.GONE);	
				layout1024x768.setVisibility(View.GONE);
				layout1280x800.setVisibility(View.GONE);
				layout1280x720.setVisibility(View.GONE);
				layout640x360.setVisibility(View.GONE);
				layout1920x1080.setVisibility(View.GONE);

				view01.setVisibility(View.GONE);	
				view02.setVisibility(View.GONE);				
				view03.setVisibility(View.GONE);
				view04.setVisibility(View.GONE);	
				view05.setVisibility(View.GONE);			
				view06.setVisibility(View.GONE);
				view07.setVisibility(View.GONE);
				view08.setVisibility(View.GONE);
				
				view09.setVisibility(View.VISIBLE);
				view10.setVisibility(View.VISIBLE);
				layout1920x1080.setVisibility(View.VISIBLE);
				layout1280x720.setVisibility(View.VISIBLE);
				layout640x360.setVisibility(View.VISIBLE);				
			}			
		}
		
        // Runs last on both paths, so it overrides everything above. The listed ids lose the nine
        // non-16:9 rows and views 01 to 08. All other ids lose 1280x720, 640x360 and views 09 and
        // 10, and the 1920x1080 row is left alone in both cases. For example, non-MOBILE model 141
        // on the video path ends with 1920x1080 as its only visible row.
        if(camera.model_id==201|| camera.model_id==152||camera.model_id==133||camera.model_id==136||camera.model_id==122||
        	camera.model_id==202||camera.model_id==213||camera.model_id==209||camera.model_id==212||camera.model_id==210)
		{
        	layout176x120.setVisibility(View.GONE);
			layout352x240.setVisibility(View.GONE);
			layout720x480.setVisibility(View.GONE);
			layout160x120.setVisibility(View.GONE);
			layout320x240.setVisibility(View.GONE);
			layout640x480.setVisibility(View.GONE);	
			layout480x320.setVisibility(View.GONE);	
			layout1024x768.setVisibility(View.GONE);
			layout1280x800.setVisibility(View.GONE);
		
			view01.setVisibility(View.GONE);	
			view02.setVisibility(View.GONE);				
			view03.setVisibility(View.GONE);
			view04.setVisibility(View.GONE);	
			view05.setVisibility(View.GONE);			
			view06.setVisibility(View.GONE);
			view07.setVisibility(View.GONE);
			view08.setVisibility(View.GONE);
			
		}
		else
		{
			layout1280x720.setVisibility(View.GONE);
			layout640x360.setVisibility(View.GONE);
			view09.setVisibility(View.GONE);
			view10.setVisibility(View.GONE);	
		}
      		
		// Both the button and its row report to this activity, so a tap anywhere on a row selects
		// it.
		radioButton176x120.setOnClickListener(this);
		radioButton352x240.setOnClickListener(this);
		radioButton720x480.setOnClickListener(this);
		radioButton160x120.setOnClickListener(this); 
		radioButton320x240.setOnClickListener(this);
		radioButton640x480.setOnClickListener(this);
		radioButton480x320.setOnClickListener(this);
		radioButton1024x768.setOnClickListener(this);
		radioButton1280x800.setOnClickListener(this);
		radioButton1280x720.setOnClickListener(this);
		radioButton640x360.setOnClickListener(this);
		radioButton1920x1080.setOnClickListener(this);

		layout176x120.setOnClickListener(this);
		layout352x240.setOnClickListener(this);
		layout720x480.setOnClickListener(this);
		layout160x120.setOnClickListener(this);
		layout320x240.setOnClickListener(this);
		layout640x480.setOnClickListener(this);
		layout480x320.setOnClickListener(this);
		layout1024x768.setOnClickListener(this);
		layout1280x800.setOnClickListener(this);
		layout1280x720.setOnClickListener(this);
		layout640x360.setOnClickListener(this);
		layout1920x1080.setOnClickListener(this);
		}
	}

	/**
	 * Shared handler for the twenty-four views registered in onCreate. It changes only which
	 * button is checked and the resolution array, never visibility.
	 */
	@Override
	public void onClick(View v) {
		
		// Each case checks one button, clears the other eleven by hand and then writes both
		// entries of resolution. The stored numbers need not match the field name, as the 640 and
		// 480 cases show.
		switch(v.getId()) {

		case R.id.RadioButton176x120:
		case R.id.RelativeLayout_176x120:
			radioButton176x120.setChecked(true);
			radioButton352x240.setChecked(false);
			radioButton720x480.setChecked(false);
			radioButton160x120.setChecked(false);
			radioButton320x240.setChecked(false);
			radioButton480x320.setChecked(false);
			radioButton640x480.setChecked(false);
			radioButton1024x768.setChecked(false);
			radioButton1280x800.setChecked(false);
			radioButton1280x720.setChecked(false);
			radioButton640x360.setChecked(false);	
			radioButton1920x1080.setChecked(false);
			
			resolution[0] = 176;
			resolution[1] = 120;
			break;
							
		case R.id.RadioButton_352_240:
		case R.id.RelativeLayout_352x240:
		radioButton176x120.setChecked(false);
		radioButton352x240.setChecked(true);
		radioButton720x480.setChecked(false);
		radioButton160x120.setChecked(false);
		radioButton320x240.setChecked(false);
		radioButton480x320.setChecked(false);
		radioButton640x480.setChecked(false);
		radioButton1024x768.setChecked(false);
		radioButton1280x800.setChecked(false);
		radioButton1280x720.setChecked(false);
		radioButton640x360.setChecked(false);
		radioButton1920x1080.setChecked(false);

				
				resolution[0] = 352;
				resolution[1] = 240;
			
				break;						
							
		case R.id.RadioButton_720x480:
		case R.id.RelativeLayout_720x480:
			radioButton176x120.setChecked(false);
			radioButton352x240.setChecked(false);
			radioButton720x480.setChecked(true);
			radioButton160x120.setChecked(false);
			radioButton320x240.setChecked(false);
			radioButton480x320.setChecked(false);
			radioButton640x480.setChecked(false);
			radioButton1024x768.setChecked(false);
			radioButton1280x800.setChecked(false);
			radioButton1280x720.setChecked(false);
			radioButton640x360.setChecked(false);
			radioButton1920x1080.setChecked(false);

					
					resolution[0] = 720;
					resolution[1] = 480;
				
					break;
							
		case R.id.RadioButton_160x120:
		case R.id.RelativeLayout_160x120:
			radioButton176x120.setChecked(false);
			radioButton352x240.setChecked(false);
			radioButton720x480.setChecked(false);
			radioButton160x120.setChecked(true);
			radioButton320x240.setChecked(false);
			radioButton480x320.setChecked(false); 
			radioButton640x480.setChecked(false); 	
			radioButton1024x768.setChecked(false);
			radioButton1280x800.setChecked(false);
			radioButton1280x720.setChecked(false);
			radioButton640x360.setChecked(false);
			radioButton1920x1080.setChecked(false);

						
				resolution[0] = 160;
				resolution[1] = 120;
			
				break;	
								
		case R.id.RadioButton_320x240:
		case R.id.RelativeLayout_320x240:
			radioButton176x120.setChecked(false);
			radioButton352x240.setChecked(false);
			radioButton720x480.setChecked(false);
			radioButton160x120.setChecked(false);
			radioButton320x240.setChecked(true);
			radioButton480x320.setChecked(false);
			radioButton640x480.setChecked(false);	
			radioButton1024x768.setChecked(false);
			radioButton1280x800.setChecked(false);
			radioButton1280x720.setChecked(false);
			radioButton640x360.setChecked(false);
			radioButton1920x1080.setChecked(false);

					resolution[0] = 320;
					resolution[1] = 240;
			
			   break;			
								
		case R.id.RadioButton_640x480:
		case R.id.RelativeLayout_640x480:
			radioButton176x120.setChecked(false);
			radioButton352x240.setChecked(false);
			radioButton720x480.setChecked(false);
			radioButton160x120.setChecked(false);
			radioButton320x240.setChecked(false);
			radioButton480x320.setChecked(false);
			radioButton640x480.setChecked(true);
			radioButton1024x768.setChecked(false);
			radioButton1280x800.setChecked(false);
			radioButton1280x720.setChecked(false);
			radioButton640x360.setChecked(false);
			radioButton1920x1080.setChecked(false);

			
			// Height 400 uses the thirteen-id relabel list. For example, model 131 stores 640, 400
			// and model 101 stores 640, 480.
			resolution[0] = 640;
			if(camera.model_id == 132|| camera.model_id == 131|| camera.model_id ==133|| camera.model_id ==135|| camera.model_id ==136|| camera.model_id ==151
	  				   ||camera.model_id ==152||camera.model_id ==142|| camera.model_id ==141||
					camera.model_id==111||camera.model_id==112||camera.model_id==121||camera.model_id==110)
				resolution[1] = 400;
   
			else
				resolution[1] = 480;			
			break;	
								
			case R.id.RadioButton_480x320:
			case R.id.RelativeLayout_480x320:
			radioButton176x120.setChecked(false);
			radioButton352x240.setChecked(false);
			radioButton720x480.setChecked(false);
			radioButton160x120.setChecked(false);
			radioButton320x240.setChecked(false);
			radioButton480x320.setChecked(true);
			radioButton640x480.setChecked(false);
			radioButton1024x768.setChecked(false);
			radioButton1280x800.setChecked(false);
			radioButton1280x720.setChecked(false);
			radioButton640x360.setChecked(false);
			radioButton1920x1080.setChecked(false);

				
						// The same tap returns 480x360 for the models relabelled "480 x 360" in
						// onCreate and 480x320 for all others.
						resolution[0] = 480;										
		 
					 if(camera.model_id==132||camera.model_id==131||camera.model_id==133||camera.model_id==135||camera.model_id==136||camera.model_id==151||camera.model_id==152||camera.model_id==142||camera.model_id==141||
							camera.model_id==111||camera.model_id==112||camera.model_id==121||camera.model_id==110)
						 resolution[1] = 360;
					 else
					 resolution[1] = 320;	   				
			break;									
				
			case R.id.RadioButton_1024x768:
			case R.id.RelativeLayout_1024x768:
			radioButton176x120.setChecked(false);
			radioButton352x240.setChecked(false);
			radioButton720x480.setChecked(false);
			radioButton160x120.setChecked(false);
			radioButton320x240.setChecked(false);
			radioButton480x320.setChecked(false);
			radioButton640x480.setChecked(false);
			radioButton1024x768.setChecked(true);
			radioButton1280x800.setChecked(false);
			radioButton1280x720.setChecked(false);
			radioButton640x360.setChecked(false);
			radioButton1920x1080.setChecked(false);

				
							resolution[0] = 1024;
							resolution[1] = 768;									
						 break;	
						
		
		
			case R.id.RadioButton_1280x800:
			case R.id.RelativeLayout_1280x800:
			radioButton176x120.setChecked(false);
			radioButton352x240.setChecked(false);
			radioButton720x480.setChecked(false);
			radioButton160x120.setChecked(false);
			radioButton320x240.setChecked(false);
			radioButton480x320.setChecked(false);
			radioButton640x480.setChecked(false);
			radioButton1024x768.setChecked(false);
			radioButton1280x800.setChecked(true);
			radioButton1280x720.setChecked(false);
			radioButton640x360.setChecked(false);
			radioButton1920x1080.setChecked(false);

		                    resolution[0] = 1280;
		                    resolution[1] = 800;									
						break;
					
		
		
			case R.id.RadioButton_1280x720:
			case R.id.RelativeLayout_1280x720:
			radioButton176x120.setChecked(false);
			radioButton352x240.setChecked(false);
			radioButton720x480.setChecked(false);
			radioButton160x120.setChecked(false);
			radioButton320x240.setChecked(false);
			radioButton480x320.setChecked(false);
			radioButton640x480.setChecked(false);
			radioButton1024x768.setChecked(false);
			radioButton1280x800.setChecked(false);
			radioButton1280x720.setChecked(true);
			radioButton640x360.setChecked(false);
			radioButton1920x1080.setChecked(false);

		                    resolution[0] = 1280;
		                    resolution[1] = 720;									
 		               break;
		               
			case R.id.RadioButton_640x360:
			case R.id.RelativeLayout_640x360:
						
			radioButton176x120.setChecked(false);
			radioButton352x240.setChecked(false);
			radioButton720x480.setChecked(false);
			radioButton160x120.setChecked(false);
			radioButton320x240.setChecked(false);
			radioButton480x320.setChecked(false);
			radioButton640x480.setChecked(false);
			radioButton1024x768.setChecked(false);
			radioButton1280x800.setChecked(false);
			radioButton1280x720.setChecked(false);
			radioButton640x360.setChecked(true);
			radioButton1920x1080.setChecked(false);
	                   // Stores 640, 360 for every model. For portrait models only the label
	                   // differs.
	                   resolution[0] = 640;
		               resolution[1] = 360;									
		               break;
			case R.id.RadioButton_1920x1080:
			case R.id.RelativeLayout_1920x1080:
				radioButton176x120.setChecked(false);
				radioButton352x240.setChecked(false);
				radioButton720x480.setChecked(false);
				radioButton160x120.setChecked(false);
				radioButton320x240.setChecked(false);
				radioButton480x320.setChecked(false);
				radioButton640x480.setChecked(false);
				radioButton1024x768.setChecked(false);
				radioButton1280x800.setChecked(false);
				radioButton1280x720.setChecked(false);
				radioButton640x360.setChecked(false);
				radioButton1920x1080.setChecked(true);
			                    resolution[0] = 1920;
			                    resolution[1] = 1080;									
				break;	
		
		// Any other id leaves the checked button and resolution unchanged.
		default:
		  break;
	 }	
	}

	/**
	 * Only calls through to the superclass.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
