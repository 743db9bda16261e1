/*
 * Shows SMTP server, port, user and password fields filled from the launching intent's extras,
 * lets the user switch with a toggle between the preset mode and user-defined settings, and hands
 * the values back as the activity result. onCreate copies the extras into the fields server, port,
 * user, password and smtpUseUser, then writes them into the edit boxes; readInputs copies the edit
 * boxes back into the same fields. The back key and the cancel button both call readInputs and
 * then return the same five keys with RESULT_OK, so leaving the screen either way reports the
 * current edits. useUserResult carries the toggle's mode and is what the caller receives.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;

import unnamed.CameraData;
import unnamed.FontLoader;
import unnamed.ZwaveShareData;

public class OtherSettingsSMTP extends Activity {
	public ZwaveShareData fontHelper = ZwaveShareData.instance();
	public Bundle extras;
	public CameraData cameraData;
	public EditText serverEdit;
	public EditText portEdit;
	public EditText userEdit;
	public EditText pwEdit;
	
	public TextView useDefaultLabel;
	public TextView ftpLabel;
	public TextView unameLabel;
	public TextView pwLabel;
	public TextView filenameLabel;
	
	public String server;
	public int port;
	/**
	 * Mode as received: 0 starts with the toggle on and the user-defined block hidden, -1 hides
	 * the toggle row, any other value starts with the toggle off.
	 */
	public int smtpUseUser;
	/**
	 * Mode sent back; starts equal to smtpUseUser and becomes 0 or 1 only when the user flips the
	 * toggle, so an untouched -1 is returned as -1.
	 */
	public int useUserResult;
	public String user;
	public String password;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// The values are read before the result is built, so back returns the edited fields, not
		// the originals. A blank or non-numeric port keeps the port value held before.
		readInputs();
		
	    Bundle b = new Bundle();
	    b.putString("smtp_server", server);
	    b.putInt("smtp_port", port);
	    b.putInt("smtpUseUser_return", useUserResult);
	    b.putString("smtp_user", user);
	    b.putString("smtp_pw", password);
	 	
	 	Intent mIntent = new Intent();
	 	mIntent.putExtras(b);
	 	setResult(RESULT_OK, mIntent);
	 	super.onBackPressed();
	}
	
	public void readInputs() {
		server = serverEdit.getText().toString();
		// parseInt rejects empty or non-numeric text; the port already held is then kept.
		try {
			port = Integer.parseInt(portEdit.getText().toString());
		} catch (NumberFormatException e) {
			// keep the current port value
		}
		user = userEdit.getText().toString();
		password = pwEdit.getText().toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras(); 	
		cameraData = (CameraData)extras.getSerializable("CameraData");
		
		setContentView(R.layout.other_settings_schedule_smtp);
		Typeface typeFace=Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
		    
	    ViewGroup mContainer = (ViewGroup) findViewById(R.id.relayout);	
		fontHelper.setFont(mContainer, FontLoader.loadTypeface(getAssets()));
        
		final LinearLayout defined_smtp = (LinearLayout) findViewById(R.id.defined_smtp);
		
		final RelativeLayout auto_serverrelativeLayout = (RelativeLayout) findViewById(R.id.auto_serverrelativeLayout);
		final ToggleButton smtp_serverTGBT = (ToggleButton) findViewById(R.id.smtp_serverTGBT);
		
		useDefaultLabel = (TextView) findViewById(R.id.use_default_ui);
		useDefaultLabel.setSelected(true);
		
		ftpLabel = (TextView) findViewById(R.id.other_admin_upgrade_FtP);		
		ftpLabel.setSelected(true);		
		unameLabel = (TextView) findViewById(R.id.other_admin_upgrade_uname);
		unameLabel.setSelected(true);		
		pwLabel = (TextView) findViewById(R.id.other_admin_upgrade_pw);		
		pwLabel.setSelected(true);		
		filenameLabel = (TextView) findViewById(R.id.other_admin_upgrade_filenname);
		filenameLabel.setSelected(true);
		
		// Each value is read with getSerializable and cast, so the keys are expected to hold a
		// String or an Integer that unboxes into port and the mode.
		server = (String) extras.getSerializable("smtpServer");
		user = (String) extras.getSerializable("smtpUser");
		password = (String) extras.getSerializable("smtpPw");
		port = (Integer) extras.getSerializable("smtpPort");
		smtpUseUser = (Integer) extras.getSerializable("smtp_use_user");
		useUserResult = smtpUseUser;
		
		
		// The edit boxes are looked up only inside this branch, and readInputs dereferences them,
		// so back and cancel depend on cameraData having been present here.
		if(extras != null) {
			if(cameraData != null) {
				//Set ALL data
				serverEdit = (EditText) findViewById(R.id.other_schedule_smtp_server_editText);
				portEdit = (EditText) findViewById(R.id.other_schedule_smtp_port_editText);
				userEdit = (EditText) findViewById(R.id.other_schedule_smtp_user_editText);
				pwEdit = (EditText) findViewById(R.id.other_schedule_smtp_pw_editText);
			
				serverEdit.setText(server);
				portEdit.setText(String.valueOf(port));
				userEdit.setText(user);
				pwEdit.setText(password);
				
				//Setup default mode
				if(smtpUseUser == 0) {
					defined_smtp.setVisibility(View.GONE);
					smtp_serverTGBT.setChecked(true);
				} else if (smtpUseUser == -1) {
					auto_serverrelativeLayout.setVisibility(View.GONE);
				} else {
					smtp_serverTGBT.setChecked(false);
				}
				
				//Default mode listener
				smtp_serverTGBT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
						if(isChecked) {
							defined_smtp.setVisibility(View.GONE);
							useUserResult = 0;										
						} else {
							defined_smtp.setVisibility(View.VISIBLE);
							useUserResult = 1;
							
						}

					}
				});
				
				Button cancel = (Button) findViewById(R.id.cancel);
				cancel.setSelected(true);
				// Cancel returns the same RESULT_OK payload as back, edits included, then
				// finishes.
				cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						readInputs();
						
                	    Bundle b = new Bundle();
                	    b.putString("smtp_server", server);
                	    b.putInt("smtp_port", port);
                	    b.putInt("smtpUseUser_return", useUserResult);
                	    b.putString("smtp_user", user);
                	    b.putString("smtp_pw", password);
                	 	
                	 	Intent mIntent = new Intent();
                	 	mIntent.putExtras(b);
                	 	setResult(RESULT_OK, mIntent);
                	 	finish(); 
					}
				});
				
				Button ok = (Button) findViewById(R.id.smtp_ok);
				// The OK button is hidden, so results leave only through back or cancel.
				ok.setVisibility(View.INVISIBLE);
				
			}
		} else {
			finish();	
		}
	}
	
}
