/*
 * Lets the user pick a motion sensitivity level from 1 to 10 and returns it to the calling
 * activity. onCreate inflates the layout, applies the loaded typeface, and finds the ten radios
 * and their ten rows. It labels levels 1, 5 and 10 with the high, medium and low strings, then
 * checks the radio matching the incoming VideoSettings.motionSensitivity shifted by 128. Taps on
 * any radio or row reach onClick, which checks only that level and stores its number in
 * sensitivity. The cancel button puts that number under MotionSensitivity, sets RESULT_OK and
 * finishes.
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
import unnamed.StringBuilders;
import unnamed.VideoSettings;

public class SetMotionSensitivity extends Activity implements View.OnClickListener {

	/**
	 * Level of the last tapped row, from 1 to 10. It is 0 until a tap happens, so 0 is what the
	 * result carries when nothing is tapped.
	 */
	public int sensitivity = 0;
	
	/**
	 * Singleton from ZwaveShareData.instance(), used in this activity only to apply the typeface
	 * to the layout.
	 */
	public ZwaveShareData fontManager = ZwaveShareData.instance();

	// Gets requests from other activities
	public Bundle intentExtras;

	// UI modules
	public RelativeLayout motionLayout1, motionLayout2, motionLayout3,
			motionLayout4, motionLayout5, motionLayout6, motionLayout7,
			motionLayout8, motionLayout9, motionLayout10;
	/**
	 * motionRadioN and motionLayoutN together form row N; onClick and the initial check both
	 * depend on that pairing by number.
	 */
	public RadioButton motionRadio1;
	public RadioButton motionRadio2;
	public RadioButton motionRadio3;
	public RadioButton motionRadio4;
	public RadioButton motionRadio5;
	public RadioButton motionRadio6;
	public RadioButton motionRadio7;
	public RadioButton motionRadio8;
	public RadioButton motionRadio9;
	public RadioButton motionRadio10;

	// Data
	public VideoSettings videoSettings;
		
	@Override
	public void onClick(View v) 
	{
		// Radio n and row n share a case and set sensitivity to n. Every case writes all ten
		// radios, clearing the other nine, so exactly one is checked after any tap. Adding a level
		// means adding fields, lookups and listeners, plus one more setChecked line in every case.
		switch (v.getId()) 
		{
			case R.id.RelativeLayout_motionSensitivity_1:
			case R.id.RadioButton_motionSensitivity_1:
			{
				motionRadio1.setChecked(true);
				motionRadio2.setChecked(false);
				motionRadio3.setChecked(false);
				motionRadio4.setChecked(false);
				motionRadio5.setChecked(false);
				motionRadio6.setChecked(false);
				motionRadio7.setChecked(false);
				motionRadio8.setChecked(false);
				motionRadio9.setChecked(false);
				motionRadio10.setChecked(false);
				// The stored level equals the row number with no offset; the 128 shift used when
				// reading the incoming value is not applied to the result.
				sensitivity = 1;
			}
			break;
			case R.id.RelativeLayout_motionSensitivity_2:
			case R.id.RadioButton_motionSensitivity_2:
			{
				motionRadio1.setChecked(false);
				motionRadio2.setChecked(true);
				motionRadio3.setChecked(false);
				motionRadio4.setChecked(false);
				motionRadio5.setChecked(false);
				motionRadio6.setChecked(false);
				motionRadio7.setChecked(false);
				motionRadio8.setChecked(false);
				motionRadio9.setChecked(false);
				motionRadio10.setChecked(false);
				sensitivity = 2;
			}
			break;
			case R.id.RelativeLayout_motionSensitivity_3:
			case R.id.RadioButton_motionSensitivity_3:
			{
				motionRadio1.setChecked(false);
				motionRadio2.setChecked(false);
				motionRadio3.setChecked(true);
				motionRadio4.setChecked(false);
				motionRadio5.setChecked(false);
				motionRadio6.setChecked(false);
				motionRadio7.setChecked(false);
				motionRadio8.setChecked(false);
				motionRadio9.setChecked(false);
				motionRadio10.setChecked(false);
				sensitivity = 3;
			}
			break;
			case R.id.RelativeLayout_motionSensitivity_4:
			case R.id.RadioButton_motionSensitivity_4:
			{
				motionRadio1.setChecked(false);
				motionRadio2.setChecked(false);
				motionRadio3.setChecked(false);
				motionRadio4.setChecked(true);
				motionRadio5.setChecked(false);
				motionRadio6.setChecked(false);
				motionRadio7.setChecked(false);
				motionRadio8.setChecked(false);
				motionRadio9.setChecked(false);
				motionRadio10.setChecked(false);
				sensitivity = 4;
			}
			break;
			case R.id.RelativeLayout_motionSensitivity_5:
			case R.id.RadioButton_motionSensitivity_5:
			{
				motionRadio1.setChecked(false);
				motionRadio2.setChecked(false);
				motionRadio3.setChecked(false);
				motionRadio4.setChecked(false);
				motionRadio5.setChecked(true);
				motionRadio6.setChecked(false);
				motionRadio7.setChecked(false);
				motionRadio8.setChecked(false);
				motionRadio9.setChecked(false);
				motionRadio10.setChecked(false);
				sensitivity = 5;
			}
			break;
			case R.id.RelativeLayout_motionSensitivity_6:
			case R.id.RadioButton_motionSensitivity_6:
			{
				motionRadio1.setChecked(false);
				motionRadio2.setChecked(false);
				motionRadio3.setChecked(false);
				motionRadio4.setChecked(false);
				motionRadio5.setChecked(false);
				motionRadio6.setChecked(true);
				motionRadio7.setChecked(false);
				motionRadio8.setChecked(false);
				motionRadio9.setChecked(false);
				motionRadio10.setChecked(false);
				sensitivity = 6;
			}
			break;
			case R.id.RelativeLayout_motionSensitivity_7:
			case R.id.RadioButton_motionSensitivity_7:
			{
				motionRadio1.setChecked(false);
				motionRadio2.setChecked(false);
				motionRadio3.setChecked(false);
				motionRadio4.setChecked(false);
				motionRadio5.setChecked(false);
				motionRadio6.setChecked(false);
				motionRadio7.setChecked(true);
				motionRadio8.setChecked(false);
				motionRadio9.setChecked(false);
				motionRadio10.setChecked(false);
				sensitivity = 7;
			}
			break;
			case R.id.RelativeLayout_motionSensitivity_8:
			case R.id.RadioButton_motionSensitivity_8:
			{
				motionRadio1.setChecked(false);
				motionRadio2.setChecked(false);
				motionRadio3.setChecked(false);
				motionRadio4.setChecked(false);
				motionRadio5.setChecked(false);
				motionRadio6.setChecked(false);
				motionRadio7.setChecked(false);
				motionRadio8.setChecked(true);
				motionRadio9.setChecked(false);
				motionRadio10.setChecked(false);
				sensitivity = 8;
			}
			break;
			case R.id.RelativeLayout_motionSensitivity_9:
			case R.id.RadioButton_motionSensitivity_9:
			{
				motionRadio1.setChecked(false);
				motionRadio2.setChecked(false);
				motionRadio3.setChecked(false);
				motionRadio4.setChecked(false);
				motionRadio5.setChecked(false);
				motionRadio6.setChecked(false);
				motionRadio7.setChecked(false);
				motionRadio8.setChecked(false);
				motionRadio9.setChecked(true);
				motionRadio10.setChecked(false);
				sensitivity = 9;
			}
			break;
			case R.id.RelativeLayout_motionSensitivity_10:
			case R.id.RadioButton_motionSensitivity_10:
			{
				motionRadio1.setChecked(false);
				motionRadio2.setChecked(false);
				motionRadio3.setChecked(false);
				motionRadio4.setChecked(false);
				motionRadio5.setChecked(false);
				motionRadio6.setChecked(false);
				motionRadio7.setChecked(false);
				motionRadio8.setChecked(false);
				motionRadio9.setChecked(false);
				motionRadio10.setChecked(true);
				sensitivity = 10;
			}
			break;
			default:
			{
			}
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.set_motionsensitivity);		
		Typeface.createFromAsset (getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		
		// This must run after setContentView so that R.id.relayout can be found; the typeface from
		// FontLoader is applied to the views under that root.
		ViewGroup layout = (ViewGroup) findViewById(R.id.relayout);
		fontManager.setFont(layout, FontLoader.loadTypeface(getAssets()));
		
		intentExtras = getIntent().getExtras();

		// Radio buttons
		motionRadio1 = (RadioButton) findViewById(R.id.RadioButton_motionSensitivity_1);
		// These lookups must complete before the labelling and listener code below, which
		// dereferences every one of these fields.
		motionRadio2 = (RadioButton) findViewById(R.id.RadioButton_motionSensitivity_2);
		motionRadio3 = (RadioButton) findViewById(R.id.RadioButton_motionSensitivity_3);
		motionRadio4 = (RadioButton) findViewById(R.id.RadioButton_motionSensitivity_4);
		motionRadio5 = (RadioButton) findViewById(R.id.RadioButton_motionSensitivity_5);
		motionRadio6 = (RadioButton) findViewById(R.id.RadioButton_motionSensitivity_6);
		motionRadio7 = (RadioButton) findViewById(R.id.RadioButton_motionSensitivity_7);
		motionRadio8 = (RadioButton) findViewById(R.id.RadioButton_motionSensitivity_8);
		motionRadio9 = (RadioButton) findViewById(R.id.RadioButton_motionSensitivity_9);
		motionRadio10 = (RadioButton) findViewById(R.id.RadioButton_motionSensitivity_10);

		// Layouts
		motionLayout1 = (RelativeLayout) findViewById(R.id.RelativeLayout_motionSensitivity_1);
		motionLayout2 = (RelativeLayout) findViewById(R.id.RelativeLayout_motionSensitivity_2);
		motionLayout3 = (RelativeLayout) findViewById(R.id.RelativeLayout_motionSensitivity_3);
		motionLayout4 = (RelativeLayout) findViewById(R.id.RelativeLayout_motionSensitivity_4);
		motionLayout5 = (RelativeLayout) findViewById(R.id.RelativeLayout_motionSensitivity_5);
		motionLayout6 = (RelativeLayout) findViewById(R.id.RelativeLayout_motionSensitivity_6);
		motionLayout7 = (RelativeLayout) findViewById(R.id.RelativeLayout_motionSensitivity_7);
		motionLayout8 = (RelativeLayout) findViewById(R.id.RelativeLayout_motionSensitivity_8);
		motionLayout9 = (RelativeLayout) findViewById(R.id.RelativeLayout_motionSensitivity_9);
		motionLayout10 = (RelativeLayout) findViewById(R.id.RelativeLayout_motionSensitivity_10);

		// Only levels 1, 5 and 10 get text built here, for example "5 (" plus the medium string
		// plus ")". The other seven keep whatever text the layout gives them.
		motionRadio1.setText(StringBuilders.create("1 (")
				.append(getString(R.string.high)).append(")").toString());
		motionRadio5.setText(StringBuilders.create("5 (")
				.append(getString(R.string.medium)).append(")").toString());
		motionRadio10.setText(StringBuilders.create("10 (")
				.append(getString(R.string.low)).append(")").toString());

		// Cancel
		Button cancelBtn = (Button) findViewById(R.id.cancel_videoSettings);
		cancelBtn.setSelected(true);
		// Finishes with RESULT_OK and the current sensitivity under MotionSensitivity, whether or
		// not a level was tapped.
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putInt("MotionSensitivity", sensitivity);
				Intent intent = new Intent();
				intent.putExtras(b);
				setResult(RESULT_OK, intent);
				// setResult comes before finish() so that the result is attached when the activity
				// closes.
				finish();
			}
		});

		// Init data
		Bundle intentExtras = this.intentExtras;
		// The local intentExtras just above holds the same value as the field. When there are no
		// extras, all of the setup below is skipped, including the listeners.
		if(intentExtras != null) {
			// The cast throws ClassCastException if the extra under VideoSettingsData is some
			// other Serializable type.
			videoSettings = (VideoSettings)intentExtras.getSerializable("VideoSettingsData");

			// Sanity check
			if(videoSettings != null) 
			{
				// The stored byte value is offset by 128
				switch (videoSettings.motionSensitivity + 128) 
				{
					// Worked example: a stored value of -123 becomes 5 and checks motionRadio5. A
					// stored -128 becomes 0, matches no case, and leaves every radio unchecked.
					case 1:
						motionRadio1.setChecked(true);
					break;
					case 2:
						motionRadio2.setChecked(true);
					break;
					case 3:
						motionRadio3.setChecked(true);
					break;
					case 4:
						motionRadio4.setChecked(true);
					break;
					case 5:
						motionRadio5.setChecked(true);
					break;
					case 6:
						motionRadio6.setChecked(true);
					break;
					case 7:
						motionRadio7.setChecked(true);
					break;
					case 8:
						motionRadio8.setChecked(true);
					break;
					case 9:
						motionRadio9.setChecked(true);
					break;
					case 10:
						motionRadio10.setChecked(true);
					break;
				}

				// Listeners are set only when VideoSettings is present. Without it the list is
				// shown, but no tap changes sensitivity.
				motionRadio1.setOnClickListener(this);
				motionRadio2.setOnClickListener(this);
				motionRadio3.setOnClickListener(this);
				motionRadio4.setOnClickListener(this);
				motionRadio5.setOnClickListener(this);
				motionRadio6.setOnClickListener(this);
				motionRadio7.setOnClickListener(this);
				motionRadio8.setOnClickListener(this);
				motionRadio9.setOnClickListener(this);
				motionRadio10.setOnClickListener(this);

				// Row listeners make a tap anywhere on a row count as a tap on its radio, because
				// onClick matches the row id and the radio id in the same case.
				motionLayout1.setOnClickListener(this);
				motionLayout2.setOnClickListener(this);
				motionLayout3.setOnClickListener(this);
				motionLayout4.setOnClickListener(this);
				motionLayout5.setOnClickListener(this);
				motionLayout6.setOnClickListener(this);
				motionLayout7.setOnClickListener(this);
				motionLayout8.setOnClickListener(this);
				motionLayout9.setOnClickListener(this);
				motionLayout10.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
