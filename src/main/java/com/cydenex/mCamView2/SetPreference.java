/*
 * Shows four choices and returns the chosen index to the activity that started it. onCreate reads
 * a serialized VideoSettings from the intent extra "VideoSettingsData", checks the button matching
 * its preference value, and wires each button and its surrounding row to onClick. onClick keeps
 * one button checked and records 0 to 3 in preference. The save button puts preference under
 * "PreferenceIndex" in a result intent with RESULT_OK and finishes the activity.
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

import java.util.Map;

import com.prolink2u.mLiveView.R;

import unnamed.FontLoader;
import unnamed.ZwaveShareData;
import unnamed.VideoSettings;

public class SetPreference extends Activity implements OnClickListener{
	public Bundle extras;
	public VideoSettings videoSettings;
	public RadioButton videoMotionButton;
	public RadioButton imageQualityButton;
	public RadioButton bestQualityButton;
	public RadioButton betterQualityButton;
	
	public RelativeLayout videoMotionLayout;
	public RelativeLayout imageQualityLayout;
	public RelativeLayout bestQualityLayout;
	public RelativeLayout betterQualityLayout;
	/**
	 * Value returned on save. It stays -1 until a row or button is tapped, because restoring the
	 * checked button in onCreate does not write it.
	 */
	public int preference = -1;
	/**
	 * Shared instance fetched for each activity; here it is used only to apply the loaded typeface
	 * to the view tree under root.
	 */
	public ZwaveShareData fontManager = ZwaveShareData.instance();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_preference);
		Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
		final ViewGroup root =(ViewGroup) findViewById(R.id.relayout);
		final Typeface fontMap =FontLoader.loadTypeface(getAssets());
		fontManager.setFont(root, fontMap);
		// Extras are null when the starting intent carried none. The restore and listener block
		// below is then skipped, so none of the choices gets a listener.
		extras = getIntent().getExtras();
		
		videoMotionButton = (RadioButton) findViewById(R.id.RadioButton_VideoMotion);
		// setSelected changes the view's selected state, not its checked state. The checked mark
		// comes later, from the restored settings.
		videoMotionButton.setSelected(true);
		imageQualityButton = (RadioButton) findViewById(R.id.RadioButton_ImageQuality);
		imageQualityButton.setSelected(true);
		betterQualityButton = (RadioButton) findViewById(R.id.RadioButton_BetterQuility);
		betterQualityButton.setSelected(true);
		bestQualityButton = (RadioButton) findViewById(R.id.RadioButton_BestQuality);
		bestQualityButton.setSelected(true);
		
		videoMotionLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_VideoMotion);
		 
		imageQualityLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_ImageQuality);
		betterQualityLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_BetteryQuality);
		bestQualityLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_BestQuality);
		
		final Button saveButton=(Button)findViewById(R.id.cancel_videoSettings);
		saveButton.setSelected(true);
		// Tapping this button ends the screen. The current preference, still -1 if nothing was
		// tapped, goes back under "PreferenceIndex" with RESULT_OK.
		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("PreferenceIndex", preference);
				Intent mIntent = new Intent();
				mIntent.putExtras(bundle);
				setResult(Activity.RESULT_OK, mIntent);
				finish();
			}
		});
		if(extras != null){
			videoSettings = (VideoSettings)extras.getSerializable("VideoSettingsData");
			if (videoSettings != null) {
				// Values 0 to 3 map to the four buttons in order, so preference 2 checks
				// betterQualityButton. Any other value leaves all four unchecked.
				switch (videoSettings.preference) {
				case 0:
					videoMotionButton.setChecked(true);
					break;
				case 1:
					imageQualityButton.setChecked(true);
					break;
				case 2:
					betterQualityButton.setChecked(true);
					break;
				case 3:
					bestQualityButton.setChecked(true);
					break;
				}
				// Listeners are attached only when a settings object was deserialized. Without it,
				// taps on the choices do nothing.
				videoMotionButton.setOnClickListener(this);
				imageQualityButton.setOnClickListener(this);
				betterQualityButton.setOnClickListener(this);
				bestQualityButton.setOnClickListener(this);
				
				videoMotionLayout.setOnClickListener(this);
				imageQualityLayout.setOnClickListener(this);
				betterQualityLayout.setOnClickListener(this);
				bestQualityLayout.setOnClickListener(this);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Each button and the row around it share a case, so tapping either has the same effect.
		switch (v.getId()) {
		case R.id.RadioButton_VideoMotion:
		case R.id.RelativeLayout_VideoMotion:
			// Every branch writes all four checked states itself, so after any handled tap exactly
			// one button is checked and preference names it.
			videoMotionButton.setChecked(true);
			imageQualityButton.setChecked(false);
			betterQualityButton.setChecked(false);
			bestQualityButton.setChecked(false);
			preference = 0;
			
			break;
		case R.id.RadioButton_ImageQuality:
		case R.id.RelativeLayout_ImageQuality:
			videoMotionButton.setChecked(false);
			imageQualityButton.setChecked(true);
			betterQualityButton.setChecked(false);
			bestQualityButton.setChecked(false);
			preference = 1;
			
			break;
		case R.id.RadioButton_BetterQuility:
		case R.id.RelativeLayout_BetteryQuality:
			videoMotionButton.setChecked(false);
			imageQualityButton.setChecked(false);
			betterQualityButton.setChecked(true);
			bestQualityButton.setChecked(false);
			preference = 2;
			
			break;
		case R.id.RadioButton_BestQuality:
		case R.id.RelativeLayout_BestQuality:
			videoMotionButton.setChecked(false);
			imageQualityButton.setChecked(false);
			betterQualityButton.setChecked(false);
			bestQualityButton.setChecked(true);
			preference = 3;
			
			break;
		}
	}
}
