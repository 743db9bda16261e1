/*
 * Lets the user pick one bandwidth (bitrate) option from up to twelve radio rows and hands the
 * chosen index back to the calling activity. onCreate reads serialized video or mobile settings
 * and camera data from the intent extras. It pre-checks the radio for the stored bitrate index,
 * then shows or hides rows and their paired views based on the camera's function bits, model id
 * and streaming type. onClick serves every radio button and its surrounding row: it checks one
 * radio, unchecks the others and stores a position in bandwidthIndex, numbered differently in
 * video mode and in the two mobile tables. The button wired in onCreate returns that index under
 * the key BandwidthIndex and closes the screen.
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

import unnamed.FontLoader;
import unnamed.CameraData;
import unnamed.FunctionBitsUtil;
import unnamed.SettingsData;
import unnamed.VideoSettings;
import unnamed.ZwaveShareData;

/**
 * Acts as the single click listener for all radio buttons and row layouts, so onClick must tell
 * them apart by view id.
 */
public class SetBandwidth extends Activity implements OnClickListener {

	/**
	 * Null when the activity starts without extras; then nothing is pre-checked, no visibility is
	 * changed and videoMode stays false.
	 */
	public Bundle extras;

	/**
	 * Read from the VideoSettingsData extra; when it alone is present, the screen runs in video
	 * mode.
	 */
	public VideoSettings videoSettings;
	/**
	 * Read from the MobileSettingsData extra; when it alone is present, the screen runs in mobile
	 * mode.
	 */
	public SettingsData mobileSettings;
	/**
	 * Read from the CameraData extra. Its function_bits, model_id and streamingType drive which
	 * rows are visible and, in mobile mode, which index table onClick uses. It is dereferenced
	 * whenever extras exist, so callers must supply it then.
	 */
	public CameraData cameraData;
	/**
	 * Set in onCreate and read by onClick. It stays false when both settings objects or neither
	 * are supplied, so the mobile visibility rules and mobile click tables apply in those cases
	 * too.
	 */
	public boolean videoMode;

	/**
	 * The value returned to the caller. It stays -1 until the user clicks a row or radio, so
	 * leaving without a click returns -1 rather than the pre-checked stored index. Clicks set 0 to
	 * 9 in video mode and 0 to 11 in mobile mode.
	 */
	public int bandwidthIndex = -1;

	// Radio buttons
	public RadioButton radio64K, radio128K, radio256K, radio512K, radio768K,
			radio1M, radio12M, radio15M, radio2M, radio3M, radio32K, radio192K;

	// Layouts
	public RelativeLayout layout64K, layout128K, layout256K, layout512K,
			layout768K, layout1M, layout12M, layout15M, layout2M, layout3M,
			layout32K, layout192K;

	/**
	 * Shared singleton, used here only to apply the loaded typeface across the layout.
	 */
	public ZwaveShareData settingsStyler = ZwaveShareData.instance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, otherwise every lookup
		// returns null.
		setContentView(R.layout.set_bandwidth);

		Typeface.createFromAsset(getAssets(),
				"fonts/HELVETICANEUELTPRO-TH.ttf");

		// The root view with id relayout is handed to setFont, so the typeface is applied from
		// that root.
		ViewGroup rel = (ViewGroup) findViewById(R.id.relayout);
		settingsStyler.setFont(rel, FontLoader.loadTypeface(getAssets()));

		// Get extras bundle
		extras = getIntent().getExtras();

		// Initialize radio buttons
		radio64K = (RadioButton) findViewById(R.id.RadioButton_64K);
		radio128K = (RadioButton) findViewById(R.id.RadioButton_128K);
		radio256K = (RadioButton) findViewById(R.id.RadioButton_256K);
		radio512K = (RadioButton) findViewById(R.id.RadioButton_512K);
		radio768K = (RadioButton) findViewById(R.id.RadioButton_768K);
		radio1M = (RadioButton) findViewById(R.id.RadioButton_1M);
		radio12M = (RadioButton) findViewById(R.id.RadioButton_12M);
		radio15M = (RadioButton) findViewById(R.id.RadioButton_15M);
		radio2M = (RadioButton) findViewById(R.id.RadioButton_2M);
		radio3M = (RadioButton) findViewById(R.id.RadioButton_3M);
		radio32K = (RadioButton) findViewById(R.id.RadioButton_32K);
		radio192K = (RadioButton) findViewById(R.id.RadioButton_192K);

		// Initialize layouts
		layout64K = (RelativeLayout) findViewById(R.id.RelativeLayout_64K);
		layout128K = (RelativeLayout) findViewById(R.id.RelativeLayout_128K);
		layout256K = (RelativeLayout) findViewById(R.id.RelativeLayout_256K);
		layout512K = (RelativeLayout) findViewById(R.id.RelativeLayout_512K);
		layout768K = (RelativeLayout) findViewById(R.id.RelativeLayout_768K);
		layout1M = (RelativeLayout) findViewById(R.id.RelativeLayout_1M);
		layout12M = (RelativeLayout) findViewById(R.id.RelativeLayout_12M);
		layout15M = (RelativeLayout) findViewById(R.id.RelativeLayout_15M);
		layout2M = (RelativeLayout) findViewById(R.id.RelativeLayout_2M);
		layout3M = (RelativeLayout) findViewById(R.id.RelativeLayout_3M);
		layout32K = (RelativeLayout) findViewById(R.id.RelativeLayout_32K);
		layout192K = (RelativeLayout) findViewById(R.id.RelativeLayout_192K);

		// Initialize buttons
		Button cancel = (Button) findViewById(R.id.cancel_videoSettings);
		// Held as a plain OnClickListener so the same activity instance can be registered on all
		// twenty-four views below.
		OnClickListener eventListener = this;

		cancel.setSelected(true);

		// This handler always reports RESULT_OK with the current bandwidthIndex, so the caller can
		// tell that no choice was made only by the value -1.
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A fresh Bundle carries only the index; the settings objects received in extras
				// are not sent back.
				Bundle b = new Bundle();
				// The value is a position in whichever table was active when the user clicked, not
				// a bitrate. For example, 2 means 256K in video mode but 128K in mobile mode.
				b.putInt("BandwidthIndex", bandwidthIndex);
				Intent i = new Intent();
				i.putExtras(b);
				// setResult is called before finish so that the result is attached when the
				// activity closes.
				setResult(RESULT_OK, i);
				finish();
			}
		});

		// Radio button listeners
		radio64K.setOnClickListener(eventListener);
		// Each radio and its row share this handler, so a tap anywhere on a row selects it;
		// onClick maps both ids of a pair to the same case.
		radio128K.setOnClickListener(eventListener);
		radio256K.setOnClickListener(eventListener);
		radio512K.setOnClickListener(eventListener);
		radio768K.setOnClickListener(eventListener);
		radio1M.setOnClickListener(eventListener);
		radio12M.setOnClickListener(eventListener);
		radio15M.setOnClickListener(eventListener);
		radio2M.setOnClickListener(eventListener);
		radio3M.setOnClickListener(eventListener);
		radio32K.setOnClickListener(eventListener);
		radio192K.setOnClickListener(eventListener);

		// Layout listeners
		layout64K.setOnClickListener(eventListener);
		layout128K.setOnClickListener(eventListener);
		layout256K.setOnClickListener(eventListener);
		layout512K.setOnClickListener(eventListener);
		layout768K.setOnClickListener(eventListener);
		layout1M.setOnClickListener(eventListener);
		layout12M.setOnClickListener(eventListener);
		layout15M.setOnClickListener(eventListener);
		layout2M.setOnClickListener(eventListener);
		layout3M.setOnClickListener(eventListener);
		layout32K.setOnClickListener(eventListener);
		layout192K.setOnClickListener(eventListener);

		// Check if values passed in
		if (extras != null) {

			// getSerializable yields null for a missing key, and the mode tests below rely on that
			// to decide between video and mobile mode.
			videoSettings = (VideoSettings) extras
					.getSerializable("VideoSettingsData");

			mobileSettings = (SettingsData) extras
					.getSerializable("MobileSettingsData");

			cameraData = (CameraData) extras.getSerializable("CameraData");

			// Video settings
			if (videoSettings != null && mobileSettings == null) {
				// Sets radio buttons according to current bitrate index
				switch (videoSettings.bitrateIndex) {
				// Video table: indexes 0 to 9 map to 64K, 128K, 256K, 512K, 768K, 1M, 12M, 15M, 2M
				// and 3M in that order. Any other index leaves every radio unchecked; for example,
				// a stored 6 checks radio12M.
				case 0:
					radio64K.setChecked(true);break;
				case 1:
					radio128K.setChecked(true);break;
				case 2:
					radio256K.setChecked(true);break;
				case 3:
					radio512K.setChecked(true);break;
				case 4:
					radio768K.setChecked(true);break;
				case 5:
					radio1M.setChecked(true);break;
				case 6:
					radio12M.setChecked(true);break;
				case 7:
					radio15M.setChecked(true);break;
				case 8:
					radio2M.setChecked(true);break;
				case 9:
					radio3M.setChecked(true);break;
				}
				// onClick reads this flag to choose the ten-entry video index table.
				videoMode = true;
			}

			// Mobile settings
			if (mobileSettings != null && videoSettings == null) {
				// The low three bits of the first function byte choose the table. For example,
				// 0x0F & 0x07 = 7 selects the twelve-entry table, while 0x0B & 0x07 = 3 selects
				// the six-entry one.
				int firmwareVersion = cameraData.function_bits[0] & 0x07;
				// The stored mobile index is interpreted through one of the two tables below.
				int bitrateIndex = mobileSettings.bitrateIndex;

				// New bitrates
				if (7 == firmwareVersion) {
					// Sets radio buttons according to current bitrate index
					switch (bitrateIndex) {
					// Twelve-entry table: 0 to 11 map to 32K, 64K, 128K, 192K, 256K, 512K, 768K,
					// 1M, 12M, 15M, 2M and 3M. Index 2 therefore checks radio128K here but
					// radio256K in video mode.
					case 0:radio32K.setChecked(true);break;
					case 1:radio64K.setChecked(true);break;
					case 2:radio128K.setChecked(true);break;
					case 3:radio192K.setChecked(true);break;
					case 4:radio256K.setChecked(true);break;
					case 5:radio512K.setChecked(true);break;
					case 6:radio768K.setChecked(true);break;
					case 7:radio1M.setChecked(true);break;
					case 8:radio12M.setChecked(true);break;
					case 9:radio15M.setChecked(true);break;
					case 10:radio2M.setChecked(true);break;
					case 11:radio3M.setChecked(true);break;
					}
				} 
				// Old bitrates
				else 
				{ 
					// Six-entry table: 0 to 5 map to 32K, 64K, 128K, 192K, 256K and 512K in that
					// order. Any other stored index leaves every radio unchecked.
					if (0 == bitrateIndex) {
						radio32K.setChecked(true);
					} else if (1 == bitrateIndex) {
						radio64K.setChecked(true);
					} else if (2 == bitrateIndex) {
						radio128K.setChecked(true);
					} else if (3 == bitrateIndex) {
						radio192K.setChecked(true);
					} else if (4 == bitrateIndex) {
						radio256K.setChecked(true);
					} else if (5 == bitrateIndex) {
						radio512K.setChecked(true);
					}
				}
				// onClick reads this flag and then recomputes the firmware value to pick the
				// mobile table.
				videoMode = false;
			}

			// Views toggled together with rows below: v03 to v07 with 512K to 15M, v08 with 32K,
			// v09 with 192K, v10 with 2M and v11 with 3M.
			View v03 = this.findViewById(R.id.View03);
			View v04 = this.findViewById(R.id.View04);
			View v05 = this.findViewById(R.id.View05);
			View v06 = this.findViewById(R.id.View06);
			View v07 = this.findViewById(R.id.View07);
			View v08 = this.findViewById(R.id.View08);
			View v09 = this.findViewById(R.id.View09);
			View v10 = this.findViewById(R.id.View10);
			View v11 = this.findViewById(R.id.View11);

			/* Set visibility of bitrate buttons */
			if (videoMode) { // Video mode
				// Video mode shows 512K through 15M and hides 32K, 192K, 2M and 3M, matching the
				// ten-entry video table. 64K, 128K and 256K keep their layout default, and the
				// streaming-type check at the end may show 2M and 3M again.
				v03.setVisibility(View.VISIBLE);
				layout512K.setVisibility(View.VISIBLE);
				v04.setVisibility(View.VISIBLE);
				layout768K.setVisibility(View.VISIBLE);
				v05.setVisibility(View.VISIBLE);
				layout1M.setVisibility(View.VISIBLE);
				v06.setVisibility(View.VISIBLE);
				layout12M.setVisibility(View.VISIBLE);
				v07.setVisibility(View.VISIBLE);
				layout15M.setVisibility(View.VISIBLE);

				layout32K.setVisibility(View.GONE);
				v08.setVisibility(View.GONE);
				layout192K.setVisibility(View.GONE);
				v09.setVisibility(View.GONE);
				layout2M.setVisibility(View.GONE);
				v10.setVisibility(View.GONE);
				layout3M.setVisibility(View.GONE);
				v11.setVisibility(View.GONE);
			} else {
				// Uses the same mask as the mobile branch above. This branch is also reached when
				// videoMode is false because neither or both settings objects were supplied.
				int firmwareVersion = cameraData.function_bits[0] & 0x07;
				// New bitrate values
				if (7 == firmwareVersion || 15 == (cameraData.function_bits[0] & 0x0F)) {
					// In the new-table case, models 23 to 26 lose 2M and 3M, the eleven model ids
					// in the next test lose only 3M, and any other model keeps the layout's
					// default visibility.
					if (cameraData.model_id == 26
							|| cameraData.model_id == 25
							|| cameraData.model_id == 24
							|| cameraData.model_id == 23) {

						// The 2M and 3M rows are removed together with their paired views v10 and
						// v11.
						layout2M.setVisibility(View.GONE);
						v10.setVisibility(View.GONE);
						layout3M.setVisibility(View.GONE);
						v11.setVisibility(View.GONE);
					} else if (cameraData.model_id == 132
							|| cameraData.model_id == 131
							|| cameraData.model_id == 133
							|| cameraData.model_id == 135
							|| cameraData.model_id == 136
							|| cameraData.model_id == 151
							|| cameraData.model_id == 152
							|| cameraData.model_id == 111
							|| cameraData.model_id == 112
							|| cameraData.model_id == 121
							|| cameraData.model_id == 110) 
					{ 

						// Only the top row and its paired view are removed here; 2M stays at its
						// default.
						layout3M.setVisibility(View.GONE);
						v11.setVisibility(View.GONE);

					}
				} else { // Old bitrate values
					// Old-table case for models outside both lists: hides 512K through 15M, shows
					// 32K and 192K and hides 2M and 3M. 64K, 128K and 256K keep their layout
					// default.
					if (cameraData.model_id != 26
							&& cameraData.model_id != 25
							&& cameraData.model_id != 24
							&& cameraData.model_id != 23
							&& cameraData.model_id != 132
							&& cameraData.model_id != 131
							&& cameraData.model_id != 133
							&& cameraData.model_id != 135
							&& cameraData.model_id != 136
							&& cameraData.model_id != 151
							&& cameraData.model_id != 152
							&& cameraData.model_id != 111
							&& cameraData.model_id != 112
							&& cameraData.model_id != 121
							&& cameraData.model_id != 110) {
						v03.setVisibility(View.GONE);
						layout512K.setVisibility(View.GONE);
						v04.setVisibility(View.GONE);
						layout768K.setVisibility(View.GONE);
						v05.setVisibility(View.GONE);
						layout1M.setVisibility(View.GONE);
						v06.setVisibility(View.GONE);
						layout12M.setVisibility(View.GONE);
						v07.setVisibility(View.GONE);
						layout15M.setVisibility(View.GONE);

						layout32K.setVisibility(View.VISIBLE);
						v08.setVisibility(View.VISIBLE);
						layout192K.setVisibility(View.VISIBLE);
						v09.setVisibility(View.VISIBLE);

						layout2M.setVisibility(View.GONE);
						v10.setVisibility(View.GONE);
						layout3M.setVisibility(View.GONE);
						v11.setVisibility(View.GONE);

						if (cameraData.model_id == 132
								|| cameraData.model_id == 131
								|| cameraData.model_id == 133
								|| cameraData.model_id == 135
								|| cameraData.model_id == 136
								|| cameraData.model_id == 151
								|| cameraData.model_id == 152
								|| cameraData.model_id == 111
								|| cameraData.model_id == 112
								|| cameraData.model_id == 121
								|| cameraData.model_id == 110) {
							layout2M.setVisibility(View.INVISIBLE);
							v10.setVisibility(View.INVISIBLE);
							layout3M.setVisibility(View.INVISIBLE);
							v11.setVisibility(View.INVISIBLE);
						}
					} else {
					
						// Old-table case for the listed models: 512K and v03 are left untouched,
						// 768K through 15M are hidden, and 32K and 192K are shown.
						v04.setVisibility(View.GONE);
						layout768K.setVisibility(View.GONE);
						v05.setVisibility(View.GONE);
						layout1M.setVisibility(View.GONE);
						v06.setVisibility(View.GONE);
						layout12M.setVisibility(View.GONE);
						v07.setVisibility(View.GONE);
						layout15M.setVisibility(View.GONE);

						layout32K.setVisibility(View.VISIBLE);
						v08.setVisibility(View.VISIBLE);
						layout192K.setVisibility(View.VISIBLE);
						v09.setVisibility(View.VISIBLE);
						
					}
				}
			}
			
			// Runs last in every mode, so it overrides every earlier 2M and 3M choice. With
			// streamingType 1 on a model that getModelKind does not classify as MOBILE, 2M and 3M
			// are shown and 192K is hidden. For example, in video mode with streamingType 0, both
			// rows stay hidden.
			if (cameraData.streamingType == 1 && FunctionBitsUtil.getModelKind(cameraData.model_id) != FunctionBitsUtil.ModelKind.MOBILE)
			{
					// The paired views are made visible with their rows so each row keeps its
					// companion view.
					v11.setVisibility(View.VISIBLE);
					layout3M.setVisibility(View.VISIBLE);
					
					v10.setVisibility(View.VISIBLE);
					layout2M.setVisibility(View.VISIBLE);
					
					v09.setVisibility(View.GONE);
					layout192K.setVisibility(View.GONE);
					
			}
			else
			{
				// Covers models of MOBILE kind and any streamingType other than 1. It removes 2M
				// and 3M even where the branches above left them visible or invisible.
				v11.setVisibility(View.GONE);
				layout3M.setVisibility(View.GONE);
				
				v10.setVisibility(View.GONE);
				layout2M.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Shared handler for every radio and row. The matched case checks one radio, explicitly
	 * unchecks the others so only one appears selected, and records the position in bandwidthIndex
	 * for the return button. An id that matches no case changes nothing.
	 */
	@Override
	public void onClick(View v) {
		if (videoMode) {
			// Video table indexes 0 to 9, in the same order used to pre-check radios in onCreate.
			switch (v.getId()) {
			/* Set video bitrates */
			case R.id.RadioButton_64K:
			// The radio id and its row id fall through to the same case, so either tap has an
			// identical effect.
			case R.id.RelativeLayout_64K:
				radio64K.setChecked(true);
				radio128K.setChecked(false);
				radio256K.setChecked(false);
				radio512K.setChecked(false);
				radio768K.setChecked(false);
				radio1M.setChecked(false);
				radio12M.setChecked(false);
				radio15M.setChecked(false);
				radio2M.setChecked(false);
				radio3M.setChecked(false);
				// Video index 0 is the 64K row, whereas mobile index 0 is the 32K row.
				bandwidthIndex = 0;
				break;
			case R.id.RadioButton_128K:
			case R.id.RelativeLayout_128K:
				radio64K.setChecked(false);
				radio128K.setChecked(true);
				radio256K.setChecked(false);
				radio512K.setChecked(false);
				radio768K.setChecked(false);
				radio1M.setChecked(false);
				radio12M.setChecked(false);
				radio15M.setChecked(false);
				radio2M.setChecked(false);
				radio3M.setChecked(false);
				bandwidthIndex = 1;
				break;
			case R.id.RadioButton_256K:
			case R.id.RelativeLayout_256K:
				radio64K.setChecked(false);
				radio128K.setChecked(false);
				radio256K.setChecked(true);
				radio512K.setChecked(false);
				radio768K.setChecked(false);
				radio1M.setChecked(false);
				radio12M.setChecked(false);
				radio15M.setChecked(false);
				radio2M.setChecked(false);
				radio3M.setChecked(false);
				bandwidthIndex = 2;
				break;
			case R.id.RadioButton_512K:
			case R.id.RelativeLayout_512K:
				radio64K.setChecked(false);
				radio128K.setChecked(false);
				radio256K.setChecked(false);
				radio512K.setChecked(true);
				radio768K.setChecked(false);
				radio1M.setChecked(false);
				radio12M.setChecked(false);
				radio15M.setChecked(false);
				radio2M.setChecked(false);
				radio3M.setChecked(false);
				bandwidthIndex = 3;
				break;
			case R.id.RadioButton_768K:
			case R.id.RelativeLayout_768K:
				radio64K.setChecked(false);
				radio128K.setChecked(false);
				radio256K.setChecked(false);
				radio512K.setChecked(false);
				radio768K.setChecked(true);
				radio1M.setChecked(false);
				radio12M.setChecked(false);
				radio15M.setChecked(false);
				radio2M.setChecked(false);
				radio3M.setChecked(false);
				bandwidthIndex = 4;
				break;
			case R.id.RadioButton_1M:
			case R.id.RelativeLayout_1M:
				radio64K.setChecked(false);
				radio128K.setChecked(false);
				radio256K.setChecked(false);
				radio512K.setChecked(false);
				radio768K.setChecked(false);
				radio1M.setChecked(true);
				radio12M.setChecked(false);
				radio15M.setChecked(false);
				radio2M.setChecked(false);
				radio3M.setChecked(false);
				bandwidthIndex = 5;
				break;
			case R.id.RadioButton_12M:
			case R.id.RelativeLayout_12M:
				radio64K.setChecked(false);
				radio128K.setChecked(false);
				radio256K.setChecked(false);
				radio512K.setChecked(false);
				radio768K.setChecked(false);
				radio1M.setChecked(false);
				radio12M.setChecked(true);
				radio15M.setChecked(false);
				radio2M.setChecked(false);
				radio3M.setChecked(false);
				bandwidthIndex = 6;
				break;
			case R.id.RadioButton_15M:
			case R.id.RelativeLayout_15M:
				radio64K.setChecked(false);
				radio128K.setChecked(false);
				radio256K.setChecked(false);
				radio512K.setChecked(false);
				radio768K.setChecked(false);
				radio1M.setChecked(false);
				radio12M.setChecked(false);
				radio15M.setChecked(true);
				radio2M.setChecked(false);
				radio3M.setChecked(false);
				bandwidthIndex = 7;
				break;
			case R.id.RadioButton_2M:
			case R.id.RelativeLayout_2M:
				// From 2M on, the video cases also uncheck 32K and 192K alongside the ten video
				// radios.
				radio32K.setChecked(false);
				radio64K.setChecked(false);
				radio128K.setChecked(false);
				radio192K.setChecked(false);
				radio256K.setChecked(false);
				radio512K.setChecked(false);
				radio768K.setChecked(false);
				radio1M.setChecked(false);
				radio12M.setChecked(false);
				radio15M.setChecked(false);
				radio2M.setChecked(true);
				radio3M.setChecked(false);
				bandwidthIndex = 8;
				break;
			case R.id.RadioButton_3M:
			case R.id.RelativeLayout_3M:
				radio32K.setChecked(false);
				radio64K.setChecked(false);
				radio128K.setChecked(false);
				radio192K.setChecked(false);
				radio256K.setChecked(false);
				radio512K.setChecked(false);
				radio768K.setChecked(false);
				radio1M.setChecked(false);
				radio12M.setChecked(false);
				radio15M.setChecked(false);
				radio2M.setChecked(false);
				radio3M.setChecked(true);
				bandwidthIndex = 9;
				break;
			}
		} else { // Mobile mode

			// Recomputed on every click from cameraData, so while cameraData is unchanged it picks
			// the same table onCreate used for pre-checking.
			int firmwareVersion = cameraData.function_bits[0] & 0x07;

			int l_id = v.getId();
			// New bitrates
			if (7 == firmwareVersion) {

				// Twelve-entry mobile table: each case unchecks the eleven other radios and stores
				// 0 to 11 in the order 32K, 64K, 128K, 192K, 256K, 512K, 768K, 1M, 12M, 15M, 2M
				// and 3M.
				switch (l_id) {
				/* Set mobile bitrates */
				case R.id.RadioButton_32K:
				case R.id.RelativeLayout_32K:
					radio32K.setChecked(true);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					radio768K.setChecked(false);
					radio1M.setChecked(false);
					radio12M.setChecked(false);
					radio15M.setChecked(false);
					radio2M.setChecked(false);
					radio3M.setChecked(false);
					// Index 0 is the 32K row in both mobile tables.
					bandwidthIndex = 0;
					break;
				case R.id.RadioButton_64K:
				case R.id.RelativeLayout_64K:
					radio32K.setChecked(false);
					radio64K.setChecked(true);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					radio768K.setChecked(false);
					radio1M.setChecked(false);
					radio12M.setChecked(false);
					radio15M.setChecked(false);
					radio2M.setChecked(false);
					radio3M.setChecked(false);
					bandwidthIndex = 1;
					break;
				case R.id.RadioButton_128K:
				case R.id.RelativeLayout_128K:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(true);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					radio768K.setChecked(false);
					radio1M.setChecked(false);
					radio12M.setChecked(false);
					radio15M.setChecked(false);
					radio2M.setChecked(false);
					radio3M.setChecked(false);
					bandwidthIndex = 2;
					break;
				case R.id.RadioButton_192K:
				case R.id.RelativeLayout_192K:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(true);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					radio768K.setChecked(false);
					radio1M.setChecked(false);
					radio12M.setChecked(false);
					radio15M.setChecked(false);
					radio2M.setChecked(false);
					radio3M.setChecked(false);
					bandwidthIndex = 3;
					break;
				case R.id.RadioButton_256K:
				case R.id.RelativeLayout_256K:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(true);
					radio512K.setChecked(false);
					radio768K.setChecked(false);
					radio1M.setChecked(false);
					radio12M.setChecked(false);
					radio15M.setChecked(false);
					radio2M.setChecked(false);
					radio3M.setChecked(false);
					bandwidthIndex = 4;
					break;
				case R.id.RadioButton_512K:
				case R.id.RelativeLayout_512K:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(true);
					radio768K.setChecked(false);
					radio1M.setChecked(false);
					radio12M.setChecked(false);
					radio15M.setChecked(false);
					radio2M.setChecked(false);
					radio3M.setChecked(false);
					bandwidthIndex = 5;
					break;
				case R.id.RadioButton_768K:
				case R.id.RelativeLayout_768K:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					radio768K.setChecked(true);
					radio1M.setChecked(false);
					radio12M.setChecked(false);
					radio15M.setChecked(false);
					radio2M.setChecked(false);
					radio3M.setChecked(false);
					bandwidthIndex = 6;
					break;
				case R.id.RadioButton_1M:
				case R.id.RelativeLayout_1M:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					radio768K.setChecked(false);
					radio1M.setChecked(true);
					radio12M.setChecked(false);
					radio15M.setChecked(false);
					radio2M.setChecked(false);
					radio3M.setChecked(false);
					bandwidthIndex = 7;
					break;
				case R.id.RadioButton_12M:
				case R.id.RelativeLayout_12M:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					radio768K.setChecked(false);
					radio1M.setChecked(false);
					radio12M.setChecked(true);
					radio15M.setChecked(false);
					radio2M.setChecked(false);
					radio3M.setChecked(false);
					bandwidthIndex = 8;
					break;
				case R.id.RadioButton_15M:
				case R.id.RelativeLayout_15M:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					radio768K.setChecked(false);
					radio1M.setChecked(false);
					radio12M.setChecked(false);
					radio15M.setChecked(true);
					radio2M.setChecked(false);
					radio3M.setChecked(false);
					bandwidthIndex = 9;
					break;
				case R.id.RadioButton_2M:
				case R.id.RelativeLayout_2M:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					radio768K.setChecked(false);
					radio1M.setChecked(false);
					radio12M.setChecked(false);
					radio15M.setChecked(false);
					radio2M.setChecked(true);
					radio3M.setChecked(false);
					bandwidthIndex = 10;
					break;
				case R.id.RadioButton_3M:
				case R.id.RelativeLayout_3M:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					radio768K.setChecked(false);
					radio1M.setChecked(false);
					radio12M.setChecked(false);
					radio15M.setChecked(false);
					radio2M.setChecked(false);
					radio3M.setChecked(true);
					bandwidthIndex = 11;
					break;
				}
			} 
			// Old bitrates
			else { 
				// Old mobile table: the first six cases (32K to 512K, indexes 0 to 5) touch only
				// those six radios. The cases from 768K onward clear all twelve radios and store 6
				// to 11 with the same numbering as the new table; for example, a click on the 1M
				// row stores 7 in both tables.
				switch (l_id) {

				case R.id.RadioButton_32K:
				case R.id.RelativeLayout_32K:
					radio32K.setChecked(true);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					bandwidthIndex = 0;
					break;
				case R.id.RadioButton_64K:
				case R.id.RelativeLayout_64K:
					radio32K.setChecked(false);
					radio64K.setChecked(true);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					bandwidthIndex = 1;
					break;
				case R.id.RadioButton_128K:
				case R.id.RelativeLayout_128K:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(true);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					bandwidthIndex = 2;
					break;
				case R.id.RadioButton_192K:
				case R.id.RelativeLayout_192K:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(true);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					bandwidthIndex = 3;
					break;
				case R.id.RadioButton_256K:
				case R.id.RelativeLayout_256K:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(true);
					radio512K.setChecked(false);
					bandwidthIndex = 4;
					break;
				case R.id.RadioButton_512K:
				case R.id.RelativeLayout_512K:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(true);
					bandwidthIndex = 5;
					break;
				case R.id.RadioButton_768K:
				case R.id.RelativeLayout_768K:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					// Cases from here on uncheck all twelve radios, not just the six used by the
					// first cases.
					radio768K.setChecked(true);
					radio1M.setChecked(false);
					radio12M.setChecked(false);
					radio15M.setChecked(false);
					radio2M.setChecked(false);
					radio3M.setChecked(false);
					bandwidthIndex = 6;
					break;
				case R.id.RadioButton_1M:
				case R.id.RelativeLayout_1M:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					radio768K.setChecked(false);
					radio1M.setChecked(true);
					radio12M.setChecked(false);
					radio15M.setChecked(false);
					radio2M.setChecked(false);
					radio3M.setChecked(false);
					bandwidthIndex = 7;
					break;
				case R.id.RadioButton_12M:
				case R.id.RelativeLayout_12M:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					radio768K.setChecked(false);
					radio1M.setChecked(false);
					radio12M.setChecked(true);
					radio15M.setChecked(false);
					radio2M.setChecked(false);
					radio3M.setChecked(false);
					bandwidthIndex = 8;
					break;
				case R.id.RadioButton_15M:
				case R.id.RelativeLayout_15M:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					radio768K.setChecked(false);
					radio1M.setChecked(false);
					radio12M.setChecked(false);
					radio15M.setChecked(true);
					radio2M.setChecked(false);
					radio3M.setChecked(false);
					bandwidthIndex = 9;
					break;
				case R.id.RadioButton_2M:
				case R.id.RelativeLayout_2M:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					radio768K.setChecked(false);
					radio1M.setChecked(false);
					radio12M.setChecked(false);
					radio15M.setChecked(false);
					radio2M.setChecked(true);
					radio3M.setChecked(false);
					bandwidthIndex = 10;
					break;
				case R.id.RadioButton_3M:
				case R.id.RelativeLayout_3M:
					radio32K.setChecked(false);
					radio64K.setChecked(false);
					radio128K.setChecked(false);
					radio192K.setChecked(false);
					radio256K.setChecked(false);
					radio512K.setChecked(false);
					radio768K.setChecked(false);
					radio1M.setChecked(false);
					radio12M.setChecked(false);
					radio15M.setChecked(false);
					radio2M.setChecked(false);
					radio3M.setChecked(true);
					bandwidthIndex = 11;
					break;

				}

			}

		}

	}

	/**
	 * Only defers to the base class; no listeners or fields are released here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
