/*
 * Lets the user choose the place setting (outdoor, indoor, or indoor with sunlight) and the light
 * frequency (60 Hz or 50 Hz), and returns both as a two-int array. onCreate copies the incoming
 * VideoSettings into placeSettings, checks the matching radios, and shows or hides the frequency
 * rows through setFrequencyOptionsVisible. onClick updates the tapped group of radios and rewrites
 * both array slots from the current radio states. The cancel button returns the array under Place
 * with RESULT_OK.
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

public class SetPlace extends Activity implements View.OnClickListener 
{
	/**
	 * Slot 0 is the place code (0 outdoor, 1 indoor, 2 indoor with sunlight). Slot 1 is the
	 * frequency code, which onClick writes as 0 for 60 Hz and 1 for 50 Hz. Both slots stay 0 when
	 * no VideoSettings arrives.
	 */
	public int[] placeSettings = new int[2];
	
	public ZwaveShareData fontManager = ZwaveShareData.instance();

	// Gets requests from other activities
	public Bundle intentExtras;

	// UI modules
	public RelativeLayout outdoorLayout;
	public RelativeLayout indoorLayout;
	public RelativeLayout indoorSunlightLayout;
	public RelativeLayout hz60Layout;
	public RelativeLayout hz50Layout;
	/**
	 * These two dividers are hidden and shown together with the frequency rows by
	 * setFrequencyOptionsVisible.
	 */
	public View indoorSunlightDivider;
	public View hz60Divider;

	public RadioButton outdoorRadio;
	public RadioButton indoorRadio;
	public RadioButton hz60Radio;
	public RadioButton hz50Radio;

	public RadioButton indoorSunlightRadio;

	// Data
	public VideoSettings videoSettings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.set_place);
		Typeface.createFromAsset (getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		
		ViewGroup layout = (ViewGroup) findViewById(R.id.relayout);
		fontManager.setFont(layout, FontLoader.loadTypeface(getAssets()));

		intentExtras = getIntent().getExtras();

		outdoorRadio = (RadioButton) findViewById(R.id.RadioButton_outdoor);
		outdoorRadio.setSelected(true);

		indoorRadio = (RadioButton) findViewById(R.id.RadioButton_indoor);
		indoorRadio.setSelected(true);

		indoorSunlightRadio = (RadioButton) findViewById(R.id.RadioButton_indoorSunlight);
		indoorSunlightRadio.setSelected(true);

		hz60Radio = (RadioButton) findViewById(R.id.RadioButton_60hz);
		hz60Radio.setSelected(true);

		hz50Radio = (RadioButton) findViewById(R.id.RadioButton_50hz);
		hz50Radio.setSelected(true);

		outdoorLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_outdoor);
		indoorLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_indoor);
		indoorSunlightLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_indoorSunlight);
		hz60Layout = (RelativeLayout) findViewById(R.id.RelativeLayout_60hz);
		hz50Layout = (RelativeLayout) findViewById(R.id.RelativeLayout_50hz);

		indoorSunlightDivider = findViewById(R.id.View_indoorSunlight);
		hz60Divider = findViewById(R.id.View_60hz);

		// Cancel
		Button cancelBtn = (Button) findViewById(R.id.cancel_videoSettings);
		cancelBtn.setSelected(true);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				// The array is put in the bundle as it stands, holding whatever the initial load
				// or the last tap wrote.
				b.putIntArray("Place", placeSettings);
				
				Intent intent = new Intent();
				intent.putExtras(b);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		// Init data
		Bundle intentExtras = this.intentExtras;
		// Without extras or a non-null VideoSettings, no listeners are attached and the returned
		// array stays {0, 0}.
		if(intentExtras != null)
		{
			videoSettings = (VideoSettings)intentExtras.getSerializable("VideoSettingsData");

			// Sanity check
			if(videoSettings != null)
			{
				// Place - For all three values: Outdoor, Indoor, Indoor with Sunlight
				placeSettings[0] = videoSettings.indoorMode;
				// Frequencies - For both values: 60Hz, 50Hz
				placeSettings[1] = videoSettings.lightFrequency;
				
				// 0 = outdoor, 1 = indoor, 2 = indoor with sunlight
				switch (videoSettings.indoorMode) 
				{
					// Outdoor hides the frequency rows but still checks the radio matching the
					// incoming lightFrequency. Index 1 still keeps the incoming lightFrequency.
					case 0:
					{
						outdoorRadio.setChecked(true);
						hz60Radio.setChecked(videoSettings.lightFrequency == 0);
						hz50Radio.setChecked(videoSettings.lightFrequency != 0);
						setFrequencyOptionsVisible(false);
					}
					break;
					case 1:
					{
						indoorRadio.setChecked(true);
											
						// Any nonzero lightFrequency checks 50 Hz. For example, lightFrequency 2
						// checks hz50Radio, yet placeSettings[1] keeps 2 until a tap rewrites it
						// to 0 or 1.
						if(videoSettings.lightFrequency != 0)
						{
							hz60Radio.setChecked(false);
							hz50Radio.setChecked(true);
						}
						else
						{
							hz60Radio.setChecked(true);
							hz50Radio.setChecked(false);
						}
						
						setFrequencyOptionsVisible(true);
					}
					break;
					case 2:
					{
						indoorSunlightRadio.setChecked(true);
						
						if(videoSettings.lightFrequency != 0)
						{
							hz60Radio.setChecked(false);
							hz50Radio.setChecked(true);
						}
						else
						{
							hz60Radio.setChecked(true);
							hz50Radio.setChecked(false);
						}
						
						setFrequencyOptionsVisible(true);
					}
					break;
				}

				// An indoorMode outside 0 to 2 checks no place radio and leaves the frequency rows
				// as the layout declares them.
				outdoorRadio.setOnClickListener(this);
				indoorRadio.setOnClickListener(this);
				indoorSunlightRadio.setOnClickListener(this);

				hz60Radio.setOnClickListener(this);
				hz50Radio.setOnClickListener(this);

				outdoorLayout.setOnClickListener(this);
				indoorLayout.setOnClickListener(this);
				indoorSunlightLayout.setOnClickListener(this);
				hz60Layout.setOnClickListener(this);
				hz50Layout.setOnClickListener(this);
			}
		}
	}

	/**
	 * Uses GONE rather than INVISIBLE, so the hidden views take up no space. Both dividers are
	 * switched together with the two frequency rows; the hz50 radios keep their checked state
	 * either way.
	 */
	public final void setFrequencyOptionsVisible(boolean isVisible)
	{
		int visible = View.GONE;

		if(isVisible)
		{
			visible = View.VISIBLE;
		}

		indoorSunlightDivider.setVisibility(visible);
		hz60Layout.setVisibility(visible);
		hz60Divider.setVisibility(visible);
		hz50Layout.setVisibility(visible);
	}

	@Override
	public void onClick(View v) {
		// Every branch writes both slots of placeSettings: one from the tapped radio, and the
		// other read back from the checked states of the radios. This keeps the array in line with
		// the screen after any tap.
		switch (v.getId()) {
		case R.id.RelativeLayout_outdoor:
		case R.id.RadioButton_outdoor: {
			outdoorRadio.setChecked(true);
			indoorRadio.setChecked(false);
			indoorSunlightRadio.setChecked(false);

			setFrequencyOptionsVisible(false);
			
			placeSettings[0] = 0;
			
			// If neither frequency radio has been checked yet, this records 1 (50 Hz).
			if(hz60Radio.isChecked() == true)
			{
				placeSettings[1] = 0;
			}
			else
			{
				placeSettings[1] = 1;
			}
		}
			break;
		case R.id.RelativeLayout_indoor:
		case R.id.RadioButton_indoor: {
			outdoorRadio.setChecked(false);
			indoorRadio.setChecked(true);
			indoorSunlightRadio.setChecked(false);

			// Only visibility changes here, so whichever frequency radio was checked before the
			// rows were hidden is still checked when they reappear.
			setFrequencyOptionsVisible(true);
			
			placeSettings[0] = 1;
			
			if(hz60Radio.isChecked() == true)
			{
				placeSettings[1] = 0;
			}
			else
			{
				placeSettings[1] = 1;
			}
		}
			break;
		case R.id.RelativeLayout_indoorSunlight:
		case R.id.RadioButton_indoorSunlight: {
			outdoorRadio.setChecked(false);
			indoorRadio.setChecked(false);
			indoorSunlightRadio.setChecked(true);

			setFrequencyOptionsVisible(true);
			
			placeSettings[0] = 2;
			
			if(hz60Radio.isChecked() == true)
			{
				placeSettings[1] = 0;
			}
			else
			{
				placeSettings[1] = 1;
			}
		}
			break;
		case R.id.RelativeLayout_60hz:
		case R.id.RadioButton_60hz: {
			hz60Radio.setChecked(true);
			hz50Radio.setChecked(false);
			
			// Slot 1 is set directly, and slot 0 below is re-derived from the place radios. When
			// neither outdoor nor indoor is checked, the fallback writes 2, even if indoor with
			// sunlight is unchecked too.
			placeSettings[1] = 0;
			
			// Update place values
			if(outdoorRadio.isChecked() == true)
			{
				placeSettings[0] = 0;
			}
			else if(indoorRadio.isChecked() == true)
			{
				placeSettings[0] = 1;
			}
			else // Indoor with sunlight
			{
				placeSettings[0] = 2;
			}
		}
			break;
		case R.id.RelativeLayout_50hz:
		case R.id.RadioButton_50hz: {
			hz60Radio.setChecked(false);
			hz50Radio.setChecked(true);
			
			// Mirrors the 60 Hz case, with 1 written to slot 1.
			placeSettings[1] = 1;
			
			// Update place values
			if(outdoorRadio.isChecked() == true)
			{
				placeSettings[0] = 0;
			}
			else if(indoorRadio.isChecked() == true)
			{
				placeSettings[0] = 1;
			}
			else // Indoor with sunlight
			{
				placeSettings[0] = 2;
			}
		}
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
