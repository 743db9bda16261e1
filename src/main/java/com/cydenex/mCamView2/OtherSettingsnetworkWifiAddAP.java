/*
 * Collects an SSID and a security choice for a new access point and returns them to the calling
 * activity as result extras. The add button appears once the user touches the SSID field or any
 * security option. Tapping it runs isInputValid, which both validates the SSID and copies the
 * input into the ssid and security fields. On success the activity sets RESULT_OK with those
 * values and finishes. On failure it shows an alert and stays open.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioButton;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.ClearableEditText;

import unnamed.CameraData;
import unnamed.FontLoader;
import unnamed.ZwaveShareData;

public class OtherSettingsnetworkWifiAddAP extends Activity {
	public RadioButton noneRadio, wepRadio, wpaRadio;
	public CameraData cameraData;
	public Bundle extras;
	public ClearableEditText ssidEditText;
	public Button addButton;
	public ZwaveShareData fontManager = ZwaveShareData.instance();
	/**
	 * 0 for none, 1 for WEP, 2 for WPA; written by isInputValid and placed in the result extras.
	 */
	public int security;
	public String ssid;
	
	/**
	 * Reads the SSID and security choice into fields as a side effect, then accepts only an SSID
	 * with at least one non-whitespace character. For example, three spaces trim to length 0 and
	 * fail.
	 */
	public boolean isInputValid() {
	    ssid = ssidEditText.editText.getText().toString();
		// Later checks win, so if several radios are checked the highest code is kept; with none
		// checked, security keeps its previous value, initially 0.
		if (noneRadio.isChecked()) {
			security = 0;
		}
		if (wepRadio.isChecked()) {
			security = 1;
		}
		if (wpaRadio.isChecked()) {
			security = 2;
		}
		if (!(ssid.equalsIgnoreCase("")) && ssid != null && ssid.trim().length() != 0) {
			return true;
		}	
		return false;
	}
    
    /**
     * Hides the keyboard before the normal back handling closes the screen.
     */
    public void onBackPressed() {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(ssidEditText.editText.getWindowToken(), 0);
        super.onBackPressed();
    }
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_settings_network_add_wifi);
		Typeface.createFromAsset(this.getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup root = (ViewGroup) this.findViewById(R.id.relayout);
		fontManager.setFont(root, FontLoader.loadTypeface(getAssets()));
		extras = getIntent().getExtras();
		cameraData =(CameraData) extras.getSerializable("CameraData");
		ssidEditText = (ClearableEditText) this.findViewById(R.id.network_wifi_ssid_et);
		// show the add button once the SSID field is touched
		ssidEditText.editText.setOnClickListener(new Button.OnClickListener() {
    		public void onClick(View v) {
    			addButton.setVisibility(View.VISIBLE);
    		}
    	});
    	InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    	inputMethodManager.hideSoftInputFromWindow(ssidEditText.editText.getWindowToken(), 0);
		noneRadio = (RadioButton) this.findViewById(R.id.network_wifi_none_rb);
		// Picking any security option also reveals the add button.
		noneRadio.setOnClickListener(new RadioButton.OnClickListener() {
    		public void onClick(View v) {
    			addButton.setVisibility(View.VISIBLE);
    		}
    	});
		wepRadio = (RadioButton) this.findViewById(R.id.network_wifi_wep_rb);
		wepRadio.setOnClickListener(new RadioButton.OnClickListener() {
    		public void onClick(View v) {
    			addButton.setVisibility(View.VISIBLE);
    		}
    	});
		wpaRadio = (RadioButton) this.findViewById(R.id.network_wifi_wpa_rb);
		wpaRadio.setOnClickListener(new RadioButton.OnClickListener() {
    		public void onClick(View v) {
    			addButton.setVisibility(View.VISIBLE);
    		}
    	});
		
		Button backButton = (Button) this.findViewById(R.id.other_settings_back);
		backButton.setSelected(true);
		backButton.setOnClickListener(new Button.OnClickListener() {
    		public void onClick(View v) {
    			InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    	    	inputMethodManager.hideSoftInputFromWindow(ssidEditText.editText.getWindowToken(), 0);
    			OtherSettingsnetworkWifiAddAP.this.finish();
    		}
    	});
		
		addButton = (Button) this.findViewById(R.id.network_wifi_add_bt);
		addButton.setSelected(true);
		addButton.setOnClickListener(new Button.OnClickListener() {
    		public void onClick(View v) {
    			if (isInputValid()) {
    				// The result is set only when CameraData was passed; otherwise the activity
    				// still finishes, but the caller receives no SSID or security extras.
    				if (cameraData != null) {
        				Bundle  bundle = new Bundle();
            			bundle.putString("wifiaddAP_ssid", ssid);
            			bundle.putInt("wifiaddAP_security", security);
            
            			Intent mIntent = new Intent();
            			mIntent.putExtras(bundle);
            			setResult(Activity.RESULT_OK, mIntent);  
            		}
    				OtherSettingsnetworkWifiAddAP.this.finish();
    			} else {
    				// An invalid SSID keeps the screen open with an alert whose OK button only
    				// hides the keyboard.
    				AlertDialogiOSLike builder = new AlertDialogiOSLike(OtherSettingsnetworkWifiAddAP.this);
    				builder.setTitle(R.string.ssid_cannot_empty)
    						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
    							public void onClick(DialogInterface dialog, int id) {
    								InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    						    	inputMethodManager.hideSoftInputFromWindow(ssidEditText.editText.getWindowToken(), 0);
    							}
    						}).show();
    			  
    			}
    			
    		}
    	});
	}
       
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
