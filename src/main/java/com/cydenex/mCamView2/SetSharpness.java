/*
 * Shows ten numbered sharpness choices and returns the picked number to the activity that started
 * it. onCreate finds the ten buttons and their rows and labels buttons 1, 5 and 10 with a number
 * plus a string resource. If the intent carries a VideoSettings under "VideoSettingsData", it
 * checks the button whose number equals the stored sharpness and routes every button and row to
 * onClick. onClick checks the tapped number, clears the rest and stores the number in sharpness.
 * The save button then returns sharpness under "Sharpness" with RESULT_OK and finishes.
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

public class SetSharpness extends Activity implements OnClickListener{

	public Bundle extras;
	/**
	 * Returned on save. It is 0 until a tap sets it to a value from 1 to 10, because the restore
	 * switch in onCreate only checks a button and does not write this field.
	 */
	public int sharpness = 0;
	/**
	 * Deserialized from the intent extra; only its sharpness value is read here.
	 */
	public VideoSettings videoSettings;
	/**
	 * Buttons are numbered 1 to 10, and button n stands for sharpness value n both in the restore
	 * switch and in onClick.
	 */
	public RadioButton sharpnessButton1;
	public RadioButton sharpnessButton2;
	public RadioButton sharpnessButton3;
	public RadioButton sharpnessButton4;
	public RadioButton sharpnessButton5;
	public RadioButton sharpnessButton6;
	public RadioButton sharpnessButton7;
	public RadioButton sharpnessButton8;
	public RadioButton sharpnessButton9;
	public RadioButton sharpnessButton10;
	
	/**
	 * Each row layout pairs with the button of the same number, and both lead to the same onClick
	 * case.
	 */
	public RelativeLayout sharpnessLayout1;
	public RelativeLayout sharpnessLayout2;
	public RelativeLayout sharpnessLayout3;
	public RelativeLayout sharpnessLayout4;
	public RelativeLayout sharpnessLayout5;
	public RelativeLayout sharpnessLayout6;
	public RelativeLayout sharpnessLayout7;
	public RelativeLayout sharpnessLayout8;
	public RelativeLayout sharpnessLayout9;
	public RelativeLayout sharpnessLayout10;
	public ZwaveShareData fontManager = ZwaveShareData.instance();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_sharpness);
		Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
		final ViewGroup root =(ViewGroup) findViewById(R.id.relayout);
		final Typeface fontMap =FontLoader.loadTypeface(getAssets());
		fontManager.setFont(root, fontMap);
		// Null extras skip the restore and listener block below, leaving every choice without a
		// listener.
		extras = getIntent().getExtras();
		sharpnessButton1 = (RadioButton) findViewById(R.id.RadioButton_sharpness_1);
		sharpnessButton2 = (RadioButton) findViewById(R.id.RadioButton_sharpness_2);
		sharpnessButton3 = (RadioButton) findViewById(R.id.RadioButton_sharpness_3);
		sharpnessButton4 = (RadioButton) findViewById(R.id.RadioButton_sharpness_4);
		sharpnessButton5 = (RadioButton) findViewById(R.id.RadioButton_sharpness_5);
		sharpnessButton6 = (RadioButton) findViewById(R.id.RadioButton_sharpness_6);
		sharpnessButton7 = (RadioButton) findViewById(R.id.RadioButton_sharpness_7);
		sharpnessButton8 = (RadioButton) findViewById(R.id.RadioButton_sharpness_8);
		sharpnessButton9 = (RadioButton) findViewById(R.id.RadioButton_sharpness_9);
		sharpnessButton10 = (RadioButton) findViewById(R.id.RadioButton_sharpness_10);
		
		sharpnessLayout1 = (RelativeLayout) findViewById(R.id.RelativeLayout_sharpness_1);
		sharpnessLayout2 = (RelativeLayout) findViewById(R.id.RelativeLayout_sharpness_2);
		sharpnessLayout3 = (RelativeLayout) findViewById(R.id.RelativeLayout_sharpness_3);
		sharpnessLayout4 = (RelativeLayout) findViewById(R.id.RelativeLayout_sharpness_4);
		sharpnessLayout5 = (RelativeLayout) findViewById(R.id.RelativeLayout_sharpness_5);
		sharpnessLayout6 = (RelativeLayout) findViewById(R.id.RelativeLayout_sharpness_6);
		sharpnessLayout7 = (RelativeLayout) findViewById(R.id.RelativeLayout_sharpness_7);
		sharpnessLayout8 = (RelativeLayout) findViewById(R.id.RelativeLayout_sharpness_8);
		sharpnessLayout9 = (RelativeLayout) findViewById(R.id.RelativeLayout_sharpness_9);
		sharpnessLayout10 = (RelativeLayout) findViewById(R.id.RelativeLayout_sharpness_10);
		
		// Only buttons 1, 5 and 10 get a label here; the other seven keep the text set by the
		// layout.
		StringBuilder sb = new StringBuilder();
		// Each label is the number, a space, then the resource string in parentheses; for button 5
		// it becomes "5 (" plus the medium string plus ")".
		sb.append("1").append(" (").append(getString(R.string.less_sharp)).append(")");
		sharpnessButton1.setText(sb.toString());
		// A new builder for each label keeps the previous label's text out of the next one.
		sb = new StringBuilder();
		sb.append("5").append(" (").append(getString(R.string.medium)).append(")");
		sharpnessButton5.setText(sb.toString());
		sb = new StringBuilder();
		sb.append("10").append(" (").append(getString(R.string.sharp)).append(")");
		sharpnessButton10.setText(sb.toString());
		
		// The button found under the cancel_videoSettings id is the only place a result is set. It
		// sends the current sharpness with RESULT_OK and closes the screen.
		final Button saveButton=(Button)findViewById(R.id.cancel_videoSettings);
		saveButton.setSelected(true);
		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				
				bundle.putInt("Sharpness", sharpness);
				Intent mIntent = new Intent();
				mIntent.putExtras(bundle);
				setResult(Activity.RESULT_OK, mIntent);
				finish();
			}
		});
		if(extras != null){
			videoSettings = (VideoSettings)extras.getSerializable("VideoSettingsData");
			if (videoSettings != null) {
				// Values 1 to 10 check the button with the same number. A stored 0, a negative
				// value or anything above 10 falls to default and leaves all ten unchecked.
				switch (videoSettings.sharpness) {
				case 1:
					sharpnessButton1.setChecked(true);
					break;
				case 2:
					sharpnessButton2.setChecked(true);
					break;
				case 3:
					sharpnessButton3.setChecked(true);
					break;
				case 4:
					sharpnessButton4.setChecked(true);
					break;
				case 5:
					sharpnessButton5.setChecked(true);
					break;
				case 6:
					sharpnessButton6.setChecked(true);
					break;
				case 7:
					sharpnessButton7.setChecked(true);
					break;
				case 8:
					sharpnessButton8.setChecked(true);
					break;
				case 9:
					sharpnessButton9.setChecked(true);
					break;
				case 10:
					sharpnessButton10.setChecked(true);
					break;
				default:
					break;
				}
				// Buttons and rows get listeners only when a settings object was deserialized.
				// Otherwise taps do nothing and save returns 0.
				sharpnessButton1.setOnClickListener(this);
				sharpnessButton2.setOnClickListener(this);
				sharpnessButton3.setOnClickListener(this);
				sharpnessButton4.setOnClickListener(this);
				sharpnessButton5.setOnClickListener(this);
				sharpnessButton6.setOnClickListener(this);
				sharpnessButton7.setOnClickListener(this);
				sharpnessButton8.setOnClickListener(this);
				sharpnessButton9.setOnClickListener(this);
				sharpnessButton10.setOnClickListener(this);
				
				sharpnessLayout1.setOnClickListener(this);
				sharpnessLayout2.setOnClickListener(this);
				sharpnessLayout3.setOnClickListener(this);
				sharpnessLayout4.setOnClickListener(this);
				sharpnessLayout5.setOnClickListener(this);
				sharpnessLayout6.setOnClickListener(this);
				sharpnessLayout7.setOnClickListener(this);
				sharpnessLayout8.setOnClickListener(this);
				sharpnessLayout9.setOnClickListener(this);
				sharpnessLayout10.setOnClickListener(this);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		// Adds nothing to the base class teardown; no listeners or resources are released here.
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// A tap on button n or row n lands in case n. For example, tapping row 7 checks button 7,
		// unchecks the other nine and sets sharpness to 7.
		switch (v.getId()) {
		case R.id.RadioButton_sharpness_1:
		case R.id.RelativeLayout_sharpness_1:
			// Each case sets all ten checked states itself instead of reading the previous choice,
			// so exactly one button ends up checked whatever was checked before.
			sharpnessButton1.setChecked(true);
			sharpnessButton2.setChecked(false);
			sharpnessButton3.setChecked(false);
			sharpnessButton4.setChecked(false);
			sharpnessButton5.setChecked(false);
			sharpnessButton6.setChecked(false);
			sharpnessButton7.setChecked(false);
			sharpnessButton8.setChecked(false);
			sharpnessButton9.setChecked(false);
			sharpnessButton10.setChecked(false);
			sharpness = 1;
			
			break;
		case R.id.RadioButton_sharpness_2:
		case R.id.RelativeLayout_sharpness_2:
			sharpnessButton1.setChecked(false);
			sharpnessButton2.setChecked(true);
			sharpnessButton3.setChecked(false);
			sharpnessButton4.setChecked(false);
			sharpnessButton5.setChecked(false);
			sharpnessButton6.setChecked(false);
			sharpnessButton7.setChecked(false);
			sharpnessButton8.setChecked(false);
			sharpnessButton9.setChecked(false);
			sharpnessButton10.setChecked(false);
			sharpness = 2;
			
			break;
		case R.id.RadioButton_sharpness_3:
		case R.id.RelativeLayout_sharpness_3:
			sharpnessButton1.setChecked(false);
			sharpnessButton2.setChecked(false);
			sharpnessButton3.setChecked(true);
			sharpnessButton4.setChecked(false);
			sharpnessButton5.setChecked(false);
			sharpnessButton6.setChecked(false);
			sharpnessButton7.setChecked(false);
			sharpnessButton8.setChecked(false);
			sharpnessButton9.setChecked(false);
			sharpnessButton10.setChecked(false);
			sharpness = 3;
			
			break;
		case R.id.RadioButton_sharpness_4:
		case R.id.RelativeLayout_sharpness_4:
			sharpnessButton1.setChecked(false);
			sharpnessButton2.setChecked(false);
			sharpnessButton3.setChecked(false);
			sharpnessButton4.setChecked(true);
			sharpnessButton5.setChecked(false);
			sharpnessButton6.setChecked(false);
			sharpnessButton7.setChecked(false);
			sharpnessButton8.setChecked(false);
			sharpnessButton9.setChecked(false);
			sharpnessButton10.setChecked(false);
			sharpness = 4;
			
			break;
		case R.id.RadioButton_sharpness_5:
		case R.id.RelativeLayout_sharpness_5:
			sharpnessButton1.setChecked(false);
			sharpnessButton2.setChecked(false);
			sharpnessButton3.setChecked(false);
			sharpnessButton4.setChecked(false);
			sharpnessButton5.setChecked(true);
			sharpnessButton6.setChecked(false);
			sharpnessButton7.setChecked(false);
			sharpnessButton8.setChecked(false);
			sharpnessButton9.setChecked(false);
			sharpnessButton10.setChecked(false);
			sharpness = 5;
			
			break;
		case R.id.RadioButton_sharpness_6:
		case R.id.RelativeLayout_sharpness_6:
			sharpnessButton1.setChecked(false);
			sharpnessButton2.setChecked(false);
			sharpnessButton3.setChecked(false);
			sharpnessButton4.setChecked(false);
			sharpnessButton5.setChecked(false);
			sharpnessButton6.setChecked(true);
			sharpnessButton7.setChecked(false);
			sharpnessButton8.setChecked(false);
			sharpnessButton9.setChecked(false);
			sharpnessButton10.setChecked(false);
			sharpness = 6;
			
			break;
		case R.id.RadioButton_sharpness_7:
		case R.id.RelativeLayout_sharpness_7:
			sharpnessButton1.setChecked(false);
			sharpnessButton2.setChecked(false);
			sharpnessButton3.setChecked(false);
			sharpnessButton4.setChecked(false);
			sharpnessButton5.setChecked(false);
			sharpnessButton6.setChecked(false);
			sharpnessButton7.setChecked(true);
			sharpnessButton8.setChecked(false);
			sharpnessButton9.setChecked(false);
			sharpnessButton10.setChecked(false);
			sharpness = 7;
			
			break;
		case R.id.RadioButton_sharpness_8:
		case R.id.RelativeLayout_sharpness_8:
			sharpnessButton1.setChecked(false);
			sharpnessButton2.setChecked(false);
			sharpnessButton3.setChecked(false);
			sharpnessButton4.setChecked(false);
			sharpnessButton5.setChecked(false);
			sharpnessButton6.setChecked(false);
			sharpnessButton7.setChecked(false);
			sharpnessButton8.setChecked(true);
			sharpnessButton9.setChecked(false);
			sharpnessButton10.setChecked(false);
			sharpness = 8;
			
			break;
		case R.id.RadioButton_sharpness_9:
		case R.id.RelativeLayout_sharpness_9:
			sharpnessButton1.setChecked(false);
			sharpnessButton2.setChecked(false);
			sharpnessButton3.setChecked(false);
			sharpnessButton4.setChecked(false);
			sharpnessButton5.setChecked(false);
			sharpnessButton6.setChecked(false);
			sharpnessButton7.setChecked(false);
			sharpnessButton8.setChecked(false);
			sharpnessButton9.setChecked(true);
			sharpnessButton10.setChecked(false);
			sharpness = 9;
			
			break;
		case R.id.RadioButton_sharpness_10:
		case R.id.RelativeLayout_sharpness_10:
			sharpnessButton1.setChecked(false);
			sharpnessButton2.setChecked(false);
			sharpnessButton3.setChecked(false);
			sharpnessButton4.setChecked(false);
			sharpnessButton5.setChecked(false);
			sharpnessButton6.setChecked(false);
			sharpnessButton7.setChecked(false);
			sharpnessButton8.setChecked(false);
			sharpnessButton9.setChecked(false);
			sharpnessButton10.setChecked(true);
			// Highest value, matching button 10, whose label carries the sharp string.
			sharpness = 10;
			
			break;
		}
	}
}
