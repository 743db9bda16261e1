/*
 * Shows a two-way choice between colorButton and blackWhiteButton and returns it to the starting
 * activity. onCreate reads VideoSettings from "VideoSettingsData", checks the button matching its
 * videoColor value, and wires both buttons and both rows to onClick. The save button returns
 * videoColor under "VideoColor" with RESULT_OK and finishes.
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

public class SetVideoColor extends Activity implements OnClickListener{

	public Bundle extras;
	/**
	 * Set to 0 for colorButton or 1 for blackWhiteButton, but stays -1 until a tap; the choice
	 * restored in onCreate is not copied here.
	 */
	public int videoColor = -1;
	public VideoSettings videoSettings;
	public RadioButton colorButton;
	public RadioButton blackWhiteButton;
	
	public RelativeLayout colorLayout;
	public RelativeLayout blackWhiteLayout;
	public ZwaveShareData fontManager = ZwaveShareData.instance();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_videocolor);
		Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
		final ViewGroup root =(ViewGroup) findViewById(R.id.relayout);
		final Typeface fontMap =FontLoader.loadTypeface(getAssets());
		fontManager.setFont(root, fontMap);
		// Null extras skip the restore and listener block below.
		extras = getIntent().getExtras();
		
		colorButton = (RadioButton) findViewById(R.id.RadioButton_Color);
		colorButton.setSelected(true);
		blackWhiteButton = (RadioButton) findViewById(R.id.RadioButton_BlackWhite);
		blackWhiteButton.setSelected(true);
		
		colorLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_Color);
		blackWhiteLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_BlackWhite);
		
		final Button saveButton=(Button)findViewById(R.id.cancel_videoSettings);
		saveButton.setSelected(true);
		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				
				bundle.putInt("VideoColor", videoColor);
				Intent mIntent = new Intent();
				mIntent.putExtras(bundle);
				setResult(Activity.RESULT_OK, mIntent);
				finish();
			}
		});
		if(extras != null){
			videoSettings = (VideoSettings)extras.getSerializable("VideoSettingsData");
			if (videoSettings != null) {
				// 0 checks colorButton and 1 checks blackWhiteButton; any other value leaves both
				// unchecked.
				switch (videoSettings.videoColor) {
				case 0:
					colorButton.setChecked(true);
					break;
				case 1:
					blackWhiteButton.setChecked(true);
					break;
				}
				// Listeners are attached only when the settings object was present; otherwise save
				// returns -1.
				colorButton.setOnClickListener(this);
				blackWhiteButton.setOnClickListener(this);
				
				colorLayout.setOnClickListener(this);
				blackWhiteLayout.setOnClickListener(this);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RadioButton_Color:
		case R.id.RelativeLayout_Color:
			// Both checked states are set together so exactly one stays checked, and a tap on the
			// row or the button runs the same case.
			colorButton.setChecked(true);
			blackWhiteButton.setChecked(false);
			videoColor = 0;
			
			break;
		case R.id.RadioButton_BlackWhite:
		case R.id.RelativeLayout_BlackWhite:
			colorButton.setChecked(false);
			blackWhiteButton.setChecked(true);
			videoColor = 1;
			
			break;
		}
	}
}
