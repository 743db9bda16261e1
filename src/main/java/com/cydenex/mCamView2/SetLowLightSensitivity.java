/*
 * Shows a three-choice picker for low-light sensitivity and returns the choice to the calling
 * activity. onCreate inflates the layout and applies the typeface from FontLoader to the root
 * view. It then finds the three radios and their rows and checks the radio that matches
 * lowLightSensitivity in the VideoSettings passed in the extras. Taps on a radio or its row reach
 * onClick, which keeps one radio checked and stores its code in sensitivity. The cancel button
 * returns that field under LowLightSensitivity with RESULT_OK and closes the screen.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.prolink2u.mLiveView.R;

import unnamed.FontLoader;
import unnamed.ZwaveShareData;
import unnamed.VideoSettings;

public class SetLowLightSensitivity extends Activity implements View.OnClickListener {
	
	/**
	 * Code of the last tapped row: 2 for very high, 0 for high, 1 for normal. It stays -1 until a
	 * row is tapped, so -1 is what the result carries if nothing is tapped, whatever the incoming
	 * setting was.
	 */
	public int sensitivity = -1;
		
	public ZwaveShareData fontManager = ZwaveShareData.instance();

	// Gets requests from other activities
	public Bundle intentExtras;

	// UI modules
	public RelativeLayout veryHighLayout, highLayout, normalLayout;
	public RadioButton normalRadio;
	public RadioButton highRadio;
	public RadioButton veryHighRadio;
	// Data
	public VideoSettings videoSettings;
		
	@Override
	public void onClick(View v) {
		// A radio and its row share a case, so tapping anywhere on a row acts like tapping its
		// radio. Each case unchecks the other two radios by hand, so only one stays checked.
		switch (v.getId()) 
		{	
			case R.id.RelativeLayout_veryHigh:
			case R.id.RadioButton_veryHigh:
			{
				veryHighRadio.setChecked(true);
				highRadio.setChecked(false);
				normalRadio.setChecked(false);
				sensitivity = 2;
			}
			break;
			case R.id.RelativeLayout_high:
			case R.id.RadioButton_high:
			{
				veryHighRadio.setChecked(false);
				highRadio.setChecked(true);
				normalRadio.setChecked(false);
				sensitivity = 0;
			}
			break;
			case R.id.RelativeLayout_normal:
			case R.id.RadioButton_normal:
			{
				veryHighRadio.setChecked(false);
				highRadio.setChecked(false);
				normalRadio.setChecked(true);
				sensitivity = 1;
			}
			break;
			default:
			{
			}
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.set_lowlightsensitivity);		
		Typeface.createFromAsset (getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		
		ViewGroup layout = (ViewGroup) findViewById(R.id.relayout);
		fontManager.setFont(layout, FontLoader.loadTypeface(getAssets()));
		intentExtras = getIntent().getExtras();
		
		veryHighRadio = (RadioButton)findViewById(R.id.RadioButton_veryHigh);
		veryHighRadio.setSelected(true);
		
		highRadio = (RadioButton)findViewById(R.id.RadioButton_high);
		highRadio.setSelected(true);
		
		normalRadio = (RadioButton)findViewById(R.id.RadioButton_normal);
		normalRadio.setSelected(true);
		
		veryHighLayout = (RelativeLayout)findViewById(R.id.RelativeLayout_veryHigh);
		highLayout = (RelativeLayout)findViewById(R.id.RelativeLayout_high);
		normalLayout = (RelativeLayout)findViewById(R.id.RelativeLayout_normal);
		
		// Cancel
		Button cancelBtn = (Button)findViewById(R.id.cancel_videoSettings);	
		cancelBtn.setSelected(true);
		cancelBtn.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				Bundle b = new Bundle();
				b.putInt("LowLightSensitivity", sensitivity);
				Intent intent = new Intent();
				intent.putExtras(b);	
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		// Init data
		Bundle intentExtras = this.intentExtras;
		if(intentExtras != null) 
		{
			videoSettings = (VideoSettings)intentExtras.getSerializable("VideoSettingsData");
			
			// Sanity check
			if(videoSettings != null) 
			{
				// 0 = high, 1 = normal, 2 = very high
				switch (videoSettings.lowLightSensitivity) 
				{
					// An incoming value other than 0, 1 or 2 matches no case and leaves all three
					// radios unchecked.
					case 0:
						highRadio.setChecked(true);
					break;
					case 1:
						normalRadio.setChecked(true);
					break;
					case 2:
						veryHighRadio.setChecked(true);
					break;
				}

				// Listeners are attached only when the extras hold a non-null VideoSettings.
				// Without it the rows are shown, but taps never change sensitivity.
				veryHighRadio.setOnClickListener(this);
				highRadio.setOnClickListener(this);
				normalRadio.setOnClickListener(this);
				
				veryHighLayout.setOnClickListener(this);
				highLayout.setOnClickListener(this);
				normalLayout.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
