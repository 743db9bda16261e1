/*
 * Shows and edits a camera's digital input and output settings: the normal state of the input and
 * of the output, what triggers the output alarm, and the alarm duration. On creation GetDiDoTask
 * sends a UDP request to port 6037 on the local host, waits for one reply, checks its header and
 * type-length-value fields, then parses the reply into deviceSettings and builds the views from
 * it. Edits only reveal the SET button; pressing it, or answering yes to the save prompt on
 * leaving, runs SetDiDoTask, which reads the views back into deviceSettings and sends them.
 * SetDiDoTask reuses the account and password that GetDiDoTask stored, so the get task must run
 * first. A successful set closes the activity, and every failure dialog closes it from its OK
 * button.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.ClearableEditText;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;

import unnamed.LogUtils;
import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.DiDoSettings;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

public class OtherSettingsscheduleDIDO extends Activity
{
	/**
	 * Holds the values SetDiDoTask encodes. GetDiDoTask replaces it with a fresh object parsed
	 * from the reply, and readSettingsFromViews overwrites its fields from the controls just
	 * before sending.
	 */
	public DiDoSettings deviceSettings = new DiDoSettings();
	/**
	 * Refers to the same object as deviceSettings once a reply has been parsed; setupViews fills
	 * the controls from it and closes the activity while it is still null.
	 */
	public DiDoSettings currentSettings;
	public Bundle intentExtras;
    public CameraData cameraInfo;
    /**
     * Index 0 holds the admin account and index 1 the password; GetDiDoTask copies them from the
     * intent extras and SetDiDoTask reads them again when it builds its packet.
     */
    public String[] adminCredentials = new String[2];
    public TextView digiInputView;
    public TextView norStatus1View;
    public TextView currStatus1View;
    public TextView digiOutputView;
    public TextView norStatus2View;
    public TextView currStatus2View;
    public TextView doAlarmView;
    public TextView doAlarmDurationView;
    public ClearableEditText alarmDurationEdit;
    /**
     * Its visibility doubles as the unsaved-changes flag: it starts invisible, any edit after the
     * read makes it visible, and both back paths ask to save only while it is visible.
     */
    public Button updateButton;
    
    /**
     * In this file it is used only to apply a typeface to the layout tree in setupViews.
     */
    public ZwaveShareData fontManager = ZwaveShareData.instance();
    /**
     * Becomes true only after the views have been built from a read reply; until then the change
     * listeners leave the SET button hidden.
     */
    public boolean settingsChanged = false;

    
    /**
     * Copies the current control state into deviceSettings so that SetDiDoTask encodes what is on
     * screen; it is called at the start of that task's background work. The controls are looked up
     * by the same ids setupViews uses.
     */
    public void readSettingsFromViews(){
    	ToggleButton diNormalBtn = (ToggleButton)findViewById(R.id.other_settings_di_normal_status);
    	ToggleButton doNormalBtn = (ToggleButton)findViewById(R.id.other_settings_do_normal_status);
    	RadioButton scheduleRadioBtn = (RadioButton)findViewById(R.id.other_schedule_schedule_radioButton);
    	RadioButton activeRadioBtn = (RadioButton)findViewById(R.id.othe_schedule_active_radioButton);
    	RadioButton normalRadioBtn = (RadioButton)findViewById(R.id.other_schedule_normal_radioButton);
    	alarmDurationEdit = (ClearableEditText)findViewById(R.id.other_schedule_do_alarm_duration_editText);
    	
    	CheckBox motionCheckBox = (CheckBox)findViewById(R.id.do_motion_cb);
    	CheckBox diCheckBox = (CheckBox)findViewById(R.id.do_di_cb);
    	
    	
    	// An empty or non-integer duration field keeps the duration already held in deviceSettings.
    	int alarmDuration;
    	try {
    		alarmDuration = Integer.valueOf(alarmDurationEdit.getText().toString());
    	} catch (NumberFormatException e) {
    		alarmDuration = deviceSettings.do_alarm_duration;
    	}
    	deviceSettings.do_alarm_duration = alarmDuration;
        
        // A checked toggle stores 0 and an unchecked one stores 1, the same mapping setupViews
        // uses when it sets the toggles from the reply.
        if(diNormalBtn.isChecked())
        	deviceSettings.di_normal = 0;
        else
        	deviceSettings.di_normal = 1;

        currentSettings = deviceSettings;
        
        if(doNormalBtn.isChecked())
        	deviceSettings.do_normal = 0;
        else
        	deviceSettings.do_normal = 1;
                
        currentSettings = deviceSettings;
        
        // The trigger checks run in a fixed order, so a later match overwrites an earlier one: a
        // radio button gives 4, 8 or 0, a checked motion box then gives 1, a checked DI box gives
        // 2, and both boxes end at 3. With motion and DI both checked the value goes 1, then 2,
        // then 3. If nothing is checked, the trigger read from the camera is kept.
        if(scheduleRadioBtn.isChecked())
        	deviceSettings.do_alarm_trigger = 4;
                
        if(activeRadioBtn.isChecked())
        	deviceSettings.do_alarm_trigger = 8;
                
        if(normalRadioBtn.isChecked())
        	deviceSettings.do_alarm_trigger = 0;
                
        if(motionCheckBox.isChecked())
        	deviceSettings.do_alarm_trigger = 1;
                
        if(diCheckBox.isChecked())
        	deviceSettings.do_alarm_trigger = 2;
                
        if(diCheckBox.isChecked() && motionCheckBox.isChecked())
        	deviceSettings.do_alarm_trigger = 3;
    }
    
    /**
     * Inflates the layout, wires every listener and fills the controls from currentSettings. It is
     * called from GetDiDoTask only after a reply arrives, so updateButton and the other view
     * fields are null until then.
     */
    public void setupViews(){
    	setContentView(R.layout.other_settings_schedule_didosettings);
    	Typeface font = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
	    // Hands the root layout and a typeface loaded from the assets to fontManager.
	    ViewGroup mRoot = (ViewGroup)findViewById(R.id.relayout);
	    fontManager.setFont( mRoot , FontLoader.loadTypeface(this.getAssets()));
	    
        digiInputView = (TextView)findViewById(R.id.other_schedule_digi_input);
        digiInputView.setSelected(true);
        norStatus1View = (TextView)findViewById(R.id.other_schedule_nor_status1);
        norStatus1View.setSelected(true);
        currStatus1View = (TextView)findViewById(R.id.other_schedule_curr_status1);
        currStatus1View.setSelected(true);
        digiOutputView = (TextView)findViewById(R.id.other_schedule_digi_output);
        digiOutputView.setSelected(true);
        norStatus2View = (TextView)findViewById(R.id.other_schedule_nor_status2);
        norStatus2View.setSelected(true);
        currStatus2View = (TextView)findViewById(R.id.other_schedule_curr_status2);
        currStatus2View.setSelected(true);
        doAlarmView = (TextView)findViewById(R.id.other_schedule_do_alarm);
        doAlarmView.setSelected(true);
        doAlarmDurationView = (TextView)findViewById(R.id.other_schedule_do_alarm_duration);
        doAlarmDurationView.setSelected(true);

        
        //Asks whether to save when the SET button is shown (settings were changed)
	    OnClickListener back_listener = new OnClickListener(){			
			@Override
			public void onClick(View v) {
				if( updateButton.getVisibility() == View.VISIBLE )
				{
					// Yes starts SetDiDoTask, which closes the activity only after a successful
					// reply or an error dialog; No closes at once without sending anything.
					DialogBuilder dialog = new DialogBuilder( OtherSettingsscheduleDIDO.this );
					dialog.setMessage( R.string.do_you_want_save );
					dialog.setPositiveButton( R.string.yes, (DialogBuilder.DialogClickListener) (dialog1, which) -> {
						if( cameraInfo!=null )
							new SetDiDoTask().execute( cameraInfo.camId ); 
					});
					dialog.setNegativeButton( R.string.no, (DialogBuilder.NegativeClickListener) (dialog1, which) -> {
						finish(); 
					});
					dialog .setCancelable( false );
					dialog.create();
					dialog.show();
				}
				else
					finish();
			}			
		};
		Button backBtn = (Button)findViewById(R.id.other_settings_back);
		backBtn.setSelected(true);
        backBtn.setOnClickListener(back_listener);
        
        updateButton = (Button)findViewById(R.id.dido_update_button);
        updateButton.setSelected(true);       
        
        // Hidden until the first edit, so leaving without edits skips the save prompt.
        updateButton.setVisibility(View.INVISIBLE);
        
        OnClickListener det_listener = new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Sends the current control state under the camera id; the activity closes only
				// after the reply has been handled.
				if(cameraInfo!=null)
					new SetDiDoTask().execute(cameraInfo.camId);
			}
		};
	        updateButton.setOnClickListener(det_listener);
        
        // These controls are looked up again here and in readSettingsFromViews instead of being
        // kept in fields, so both places must use the same ids.
        ToggleButton diNormalBtn = (ToggleButton)findViewById(R.id.other_settings_di_normal_status);
        ToggleButton doNormalBtn = (ToggleButton)findViewById(R.id.other_settings_do_normal_status);
        TextView diStatusText = (TextView)findViewById(R.id.other_schedule_normal1);
        TextView doStatusText = (TextView)findViewById(R.id.other_schedule_normal2);
        RadioButton scheduleRadioBtn = (RadioButton)findViewById(R.id.other_schedule_schedule_radioButton);
        scheduleRadioBtn.setSelected(true);
        RadioButton activeRadioBtn = (RadioButton)findViewById(R.id.othe_schedule_active_radioButton);
        activeRadioBtn.setSelected(true);
        RadioButton normalRadioBtn = (RadioButton)findViewById(R.id.other_schedule_normal_radioButton);
        normalRadioBtn.setSelected(true);
        ClearableEditText durationEdit = (ClearableEditText)findViewById(R.id.other_schedule_do_alarm_duration_editText);
        
        final CheckBox motionCheckBox = (CheckBox)findViewById(R.id.do_motion_cb);
        motionCheckBox.setSelected(true);
        final CheckBox diCheckBox = (CheckBox)findViewById(R.id.do_di_cb);
        diCheckBox.setSelected(true);

        //Any change shows the SET button once the settings were read
        diNormalBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				if(settingsChanged){
					updateButton.setVisibility(View.VISIBLE);
				}
			}
		});
        
        doNormalBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				if(settingsChanged){
					updateButton.setVisibility(View.VISIBLE);
				}
			}
		});
	            
        motionCheckBox.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				if(settingsChanged){
					updateButton.setVisibility(View.VISIBLE);
				}
				
				//Checking a trigger clears the radio buttons; with no trigger left, Normal is selected
				if(motionCheckBox.isChecked())
				{
					// Calling setChecked does not fire an OnClickListener, so clearing the radio
					// buttons here does not run their click handlers in turn.
					scheduleRadioBtn.setChecked(false);
	                activeRadioBtn.setChecked(false);
	                normalRadioBtn.setChecked(false);	                
				}
				else
				{
					// Normal is selected only when the DI box is unchecked too, so unchecking
					// motion while DI stays checked leaves all radio buttons clear.
					if(true != diCheckBox.isChecked())
					{
						normalRadioBtn.setChecked(true);
					}
				}
			}
		});
        
        diCheckBox.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				if(settingsChanged){
					updateButton.setVisibility(View.VISIBLE);
				}
				
				//Checking a trigger clears the radio buttons; with no trigger left, Normal is selected
				if(diCheckBox.isChecked())
				{
					scheduleRadioBtn.setChecked(false);
	                activeRadioBtn.setChecked(false);
	                normalRadioBtn.setChecked(false);
				}
				else
				{
					if(true != motionCheckBox.isChecked())
					{
						normalRadioBtn.setChecked(true);
					}
				}
			}
		});
        
        scheduleRadioBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				if(settingsChanged){
					updateButton.setVisibility(View.VISIBLE);
				}
				
				//All the other options are unchecked
				if(scheduleRadioBtn.isChecked())
				{
					// Clearing both boxes keeps readSettingsFromViews from overwriting the
					// schedule value 4 with 1, 2 or 3, because the box checks run after the radio
					// checks there.
					diCheckBox.setChecked(false);
	                activeRadioBtn.setChecked(false);
	                normalRadioBtn.setChecked(false);
	                motionCheckBox.setChecked(false);
				}
			}
		});
        
        activeRadioBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				if(settingsChanged){
					updateButton.setVisibility(View.VISIBLE);
				}
				
				//All the other options are unchecked
				if(activeRadioBtn.isChecked())
				{
					// Clearing both boxes keeps readSettingsFromViews from replacing the
					// always-active value 8 with a box-based trigger.
					diCheckBox.setChecked(false);
	                scheduleRadioBtn.setChecked(false);
	                normalRadioBtn.setChecked(false);
	                motionCheckBox.setChecked(false);
				}
			}
		});
        
        normalRadioBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				if(settingsChanged){
					updateButton.setVisibility(View.VISIBLE);
				}
				
				//All the other options are unchecked
				if(normalRadioBtn.isChecked())
				{
					// Clearing both boxes lets the Normal value 0 survive readSettingsFromViews.
					diCheckBox.setChecked(false);
	                scheduleRadioBtn.setChecked(false);
	                activeRadioBtn.setChecked(false);
	                motionCheckBox.setChecked(false);
				}
			}
		});

	    // di_current and do_current only feed the two status labels; they are never written back
	    // or sent by SetDiDoTask.
	    if(currentSettings != null){
	    	// The duration is shown as a plain decimal number, the same form readSettingsFromViews
	    	// parses back.
	    	durationEdit.setText(String.valueOf(currentSettings.do_alarm_duration));
	    	if(currentSettings.di_normal == 0)
	    		diNormalBtn.setChecked(true); 
	    	else
	    		diNormalBtn.setChecked(false);
	
	    	if(currentSettings.do_normal == 0)
	    		doNormalBtn.setChecked(true); 
	    	else 
	    		doNormalBtn.setChecked(false);

	    	if(currentSettings.di_current == 0)
	    		diStatusText.setText(R.string.schedule_normal); 
	    	else
	    		diStatusText.setText(R.string.schedule_active);
	
	    	if(currentSettings.do_current == 0)
	    		doStatusText.setText(R.string.schedule_normal); 
	    	else 
	    		doStatusText.setText(R.string.schedule_active);
	    	
            // A trigger value not listed here leaves every option unchecked; readSettingsFromViews
            // then keeps that value, because no check matches.
            switch(currentSettings.do_alarm_trigger)
            {
            case 0: normalRadioBtn.setChecked(true); break;   //DO Alarm Trigger 	0->Normal.
            case 1: motionCheckBox.setChecked(true); break;  //DO Alarm Trigger 	1->Motion.
            case 2: diCheckBox.setChecked(true); break;  //DO Alarm Trigger 	2-> DI
            case 3: { //DO Alarm Trigger 	3-> Motion + DI
            	motionCheckBox.setChecked(true);
            	diCheckBox.setChecked(true);
            }
            break; 
            case 4: scheduleRadioBtn.setChecked(true); break;  //DO Alarm Trigger 	4-> Schedule
            case 8: activeRadioBtn.setChecked(true); break;  //DO Alarm Trigger 	8-> Always active
            default: break;
            }
	    }
	    else
	    	finish();
    }
    
    
    @Override
    public void onBackPressed() {
	    // updateButton is null until setupViews has run, so pressing back while the first read is
	    // still pending falls through to the default handling.
	    if (updateButton!=null && updateButton.getVisibility()==View.VISIBLE )
		{
	    	DialogBuilder dialog = new DialogBuilder( this );
			dialog.setMessage( R.string.do_you_want_save );
			dialog.setPositiveButton( R.string.yes, (DialogBuilder.DialogClickListener) (dialog1, which) -> {
				if( cameraInfo!=null )
					new SetDiDoTask().execute( cameraInfo.camId );	
			});
			dialog.setNegativeButton( R.string.no, (DialogBuilder.NegativeClickListener) (dialog1, which) -> finish());
			// Hands the prompt to LogUtils.setDialogCancelable with false, where the back button
			// in setupViews shows its dialog directly.
			LogUtils.setDialogCancelable( dialog, false );		
		}
		else
		{
			super.onBackPressed();
			finish();
		}
    }
    
    
    /**
     * Needs a CameraData under the "CameraData" extra. Without it the activity closes at once.
     * Otherwise the settings are fetched, and the views are built only when the reply arrives.
     */
    @Override
    public void onCreate(Bundle data)
    {
    	
        super.onCreate(data);    

        // The extras also carry "admin_account" and "admin_pw", which GetDiDoTask reads later from
        // this stored bundle.
        intentExtras = getIntent().getExtras(); 
        if(intentExtras != null){    
            cameraInfo = (CameraData)intentExtras.getSerializable("CameraData");
			if(cameraInfo != null)
				new GetDiDoTask().execute(cameraInfo.camId);
			else
				finish();
        }
        else
        	finish();
    }
    
    @Override
    public void onDestroy(){
    	super.onDestroy();
    }
    
    /**
     * Fetches the current settings: it builds a request listing the wanted fields, sends it over
     * UDP to the local host and returns the raw reply buffer, or null on a timeout or socket
     * error. onPostExecute checks the reply, reports failures and builds the views.
     */
    public class GetDiDoTask extends AsyncTask <String, Void, byte[]>
    {
    	/**
    	 * Set when the user backs out of the loading dialog; onPostExecute then ignores the
    	 * result.
    	 */
    	public boolean cancelled = false;
    	public final LoadingDialog loadingDialog = LoadingDialog.create( OtherSettingsscheduleDIDO.this );
    	
    	@Override
    	public void onPreExecute(){
            
        	loadingDialog.setCanceledOnTouchOutside(false);  
        	// Only the first Back press counts, since repeats are ignored; it marks the task
        	// cancelled, dismisses the dialog and closes the activity while the request may still
        	// be in flight.
        	loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {  
                @Override  
                public boolean onKey(DialogInterface dialog, int keyCode,  
                        KeyEvent event) {  
                    if (keyCode == KeyEvent.KEYCODE_BACK  
                            && event.getRepeatCount() == 0) {
                    	cancelled = true;
                    	dialog.dismiss();
                    	finish();
                        return true;  
                    }  
                    return false;  
                }  
            });
        	loadingDialog.show();
        }
    	
    	@Override
    	public byte[] doInBackground( String... args)
    	{

            // The credentials are read on the worker thread and kept in adminCredentials, where
            // SetDiDoTask picks them up later.
            String adminAccount = (String) intentExtras.getSerializable("admin_account");
            String adminPassword = (String) intentExtras.getSerializable("admin_pw");
            adminCredentials[0] = adminAccount;
            adminCredentials[1] = adminPassword;

    		DatagramSocket socket = null;
    		
    		try{
        		socket = new DatagramSocket();	
        		// receive waits at most 10 seconds; a timeout arrives as a SocketTimeoutException,
        		// a subclass of InterruptedIOException, and the method returns null.
        		socket.setSoTimeout(10000);
        		
        		String camId = args[0];
        		
                int magicId = 0xABCD;    
                byte pktVer = 1;
                byte msgType = 112;
                byte msgId = 0;
        		byte[] idAcsii = EncodingUtils.getAsciiBytes(camId);
        		byte[] UserNameAsc = EncodingUtils.getAsciiBytes(adminCredentials[0]);
        		byte[] PasswordAsc = EncodingUtils.getAsciiBytes(adminCredentials[1]);
        		
            	// The 64 counts every fixed byte: 4 header bytes, version and type, 3 flag bytes,
            	// 12 for the id area, 3 per credential for its type, length and terminator, six
            	// 6-byte request fields and the end marker. A 5-character account and an
            	// 8-character password give 64 + 13 = 77 bytes.
            	int totSize = UserNameAsc.length + PasswordAsc.length + 64;
            	
              	byte[] pktArray = new byte[totSize];
                               		
              	int idx = 0;
              	
              	//GSS_SHARED_HEADER Field
                pktArray[idx++] = (byte)(magicId >> 8 & 0xff);
                pktArray[idx++] = (byte)(magicId >> 0 & 0xff);
                // msgId is 0, so this byte is always 0. The length goes into the next byte alone,
                // so totSize - 4 above 255 wraps; for a 77-byte packet it writes 73.
                pktArray[idx++] = (byte)((msgId >> 8) & 0xff);
                pktArray[idx++] = (byte)(totSize - 4); //message len;
                            
                //Message Field               
                pktArray[idx++] = pktVer;
                pktArray[idx++] = msgType;
                
              	pktArray[idx++] = 0x01;
              	pktArray[idx++] = 0x01;
              	pktArray[idx++] = 0x01;
              	
                //Next area camId Id
              	pktArray[idx++] = 0x02;    
              	pktArray[idx++] = 0x0a;
              	pktArray[idx++] = idAcsii[0];
              	pktArray[idx++] = idAcsii[1];
              	pktArray[idx++] = idAcsii[2];
              	pktArray[idx++] = idAcsii[3];
              	pktArray[idx++] = idAcsii[4];
              	pktArray[idx++] = idAcsii[5];
              	pktArray[idx++] = idAcsii[6];
              	pktArray[idx++] = idAcsii[7];
              	pktArray[idx++] = idAcsii[8];
              	pktArray[idx++] = 0x00;
              	
              	//Next Area User Name
              	pktArray[idx++] = 0x0E;
              	// The length byte counts the terminator as well, so a 5-character account writes
              	// 6.
              	pktArray[idx++] = (byte)(UserNameAsc.length + 1);
              	int i = 0;
              	while(i<UserNameAsc.length)
              		pktArray[idx++] = UserNameAsc[i++];
              	pktArray[idx++] = 0x00;
              	              	
              	//Next Area Password
              	pktArray[idx++] = 0x0F;
              	pktArray[idx++] = (byte)(PasswordAsc.length + 1);
              	i = 0;
              	while(i<PasswordAsc.length)
              		pktArray[idx++] = PasswordAsc[i++];
              	pktArray[idx++] = 0x00;
              	
              	//Requested fields: type, 4 byte length, empty value
              	pktArray[idx++] = (byte)0x90; 
              	pktArray[idx++] = 0x04;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;

              	//DI NORMAL STATUS
              	pktArray[idx++] = (byte)0x8F; 
              	pktArray[idx++] = 0x04; //4 byte length
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;

               	//DO ALARM TRIGGER
              	pktArray[idx++] = (byte)0x93; 
              	pktArray[idx++] = 0x04;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;

              	pktArray[idx++] = (byte)0x92; 
              	pktArray[idx++] = 0x04;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;

               	//DO NORMAL STATUS
              	pktArray[idx++] = (byte)0x91; 
              	pktArray[idx++] = 0x04;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;

               	//DO ALARM DURATION
              	pktArray[idx++] = (byte)0x94; 
              	pktArray[idx++] = 0x04;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;
              	pktArray[idx++] = 0x00;

              	// The end marker fills the last slot, so idx equals totSize here when the
              	// credential lengths match the size computed above.
              	pktArray[idx++] = (byte)0xFE; //end of packet
                               
                // The request goes to the local host, not to a camera address; SetDiDoTask uses
                // the same port.
                InetAddress ipaddress = InetAddress.getLocalHost();
                DatagramPacket sentPacket = new DatagramPacket(pktArray, pktArray.length, ipaddress, 6037);
                socket.send(sentPacket); 
                  
                // The whole 1514-byte buffer is returned, whatever the size of the reply; bytes
                // past the received data stay zero.
                byte[] recvArray = new byte[1514] ;
                
                DatagramPacket recvPack = new DatagramPacket(recvArray, 1514);
                
                socket.receive(recvPack);

                return recvArray;
    		}
    		catch (InterruptedIOException iioe) {
    			//timed out waiting for the reply
    		}
            catch (UnknownHostException uhe) {
    			String uhe_tag = "UnknownHostException, uhe = " + uhe.toString();
            } 
            catch (SocketException e) {
            	String tag = "SocketException = "+ e.toString();
            }
    		catch(IOException ie){
    			String ie_tag = "IOException, ie = " + ie.toString();
        	}
    		finally{
    			// Runs on every path, including the successful return.
    			if( socket != null) socket.close();
    		}
		                
            // Reached only after a caught exception; onPostExecute treats null as a failed read.
            return null;		
    	}
    	
        @Override
        public void onPostExecute(byte[] result)
        {          
        	// Does nothing once the user has cancelled, because the activity is already finishing.
        	if(cancelled == false && loadingDialog.isShowing() ){
                
                loadingDialog.dismiss();
            
                if(result != null)
                {
                    //Check the reply header, then read the reply fields
                    int failedReason;
                    
                    // failedReason records the outcome: -1 for a wrong magic value, -2 for a wrong
                    // version byte, -3 for a wrong message type, otherwise the reply's
                    // failed-reason field, 1 when the reply has none, and 0 when the response code
                    // is 0.
                    if(result[0] == (byte)0xAB && result[1] == (byte)0xCD) 
                    {
                        if(1 != result[4])
                        {
                        	String tag = String.format("message format version %d incorrect", result[4]);
                        	failedReason = -2;
                        }
                        else if(113 != result[5])
                        {
                        	String tag = String.format("message type %d isn't GSS_MSG_GET_DI_DO_INFO_REP(%d)", result[5], 113);
                        	failedReason = -3;
                        }
                        else
                        {
                            // The reply length is read as a 16-bit big-endian value from bytes 2
                            // and 3, unlike the single length byte the request writes.
                            int messageLenth = ((result[2] & 0xFF) << 8) + (result[3] & 0xFF);
                            
                            int responseCode = 1;	
                            failedReason = 1;	
                            int modelID = 0;
                            
                            //Each field is type, length, value
                            int idx = 6;
                        	// Each pass reads the type at idx and only the first value byte at idx
                        	// + 2. The next offset comes from ViewHelper.sumCodedByte with the
                        	// length byte, and the loop stops when that offset does not move
                        	// forward or when idx + 2 would pass the end of the buffer.
                        	while(idx < messageLenth && idx + 2 < result.length)
                        	{
                        		switch(result[idx])
                                {
             	            	case 40:  //model id
                                	modelID = result[idx + 2];	            		
             	            		break;
                                case 9: //response code
                        			responseCode = result[idx + 2];
                        			break;
                                case 10: //failed reason
                        			failedReason = result[idx + 2];
                        			break;
                              	default:
             	            		break;
                                }
                        		
                        		int nextIdx = ViewHelper.sumCodedByte(result[idx + 1], 2, idx);
                        		if(nextIdx <= idx)
                        			break;
                        		idx = nextIdx;
                        	}
                        	
                        	// A response code of 0 overrides any failed reason read earlier, and
                        	// any other code keeps it.
                        	if(responseCode == 0)
                        	{
                            	String tag = String.format("Play success! modelID = %d", (byte)modelID);
                            	failedReason = 0;
                        	}
                        	else
                        	{
                            	String tag = String.format("responseCode = %d, failedReason = %d", (byte)responseCode, (byte)failedReason);
                        	}
                        }
                    }
                    else
                    {
                    	String tag = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", result[0], result[1]);
                    	failedReason = -1;
                    }
                    
                	// After the error dialog the code still falls through to parsing the reply and
                	// building the views below; the dialog's OK button then closes the activity.
                	if(failedReason != 0 ) 
                    {	
                		int errId = R.string.error;                		
                		
                		// 4 maps to settings_updated_failed and 5 to get_settings_failed; every
                		// other value, including -1 to -3 and the default 1, maps to the generic
                		// read-failure text.
                		switch(failedReason)
                		{
                		case 4:
                			errId = R.string.settings_updated_failed;
                			break;
                		case 5:
                			errId = R.string.get_settings_failed;
                			 break;
                		default:
                			errId = R.string.getsettings_get_Other_settings_failed;
                			 break;
                		 }                		
                		 ViewHelper.concat("Faield reason = ", failedReason, ". errId = ", errId);
                		 	    	    
                		DialogBuilder.DialogClickListener back_listener = (DialogBuilder.DialogClickListener) (dialog, which) -> finish();

                		DialogBuilder dialog_mg = new DialogBuilder(OtherSettingsscheduleDIDO.this);
                		dialog_mg.setMessage(errId);
                		AlertDialog.Builder builder = dialog_mg.builder;
                		if (builder != null) builder.setCancelable(false);
                		dialog_mg.setPositiveButton(R.string.ok, back_listener);
                		dialog_mg.hideCancelButton();
                		dialog_mg.setTitle(R.string.error);
                		dialog_mg.create();
                		// Any exception thrown while showing the dialog is swallowed, and the code
                		// below still runs.
                		try{dialog_mg.show();}catch(Exception e ){}   
                    }

                	// A fresh settings object is parsed from the raw buffer and the views are
                	// built from it; only then is settingsChanged set, so setting the controls
                	// during setup never reveals the SET button.
                	deviceSettings = new DiDoSettings();
    	        	deviceSettings.Parse(result);
    	        	currentSettings = deviceSettings;
    	        	setupViews();
        	        settingsChanged = true; //settings were read from the camera
                }  
                else
                {
        	        // A null result means no reply was received or the socket failed; the user can
        	        // only acknowledge it, and the activity closes.
        	        DialogBuilder.DialogClickListener back_listener = (DialogBuilder.DialogClickListener) (dialog, which) -> finish();

                    DialogBuilder dialog_mg = new DialogBuilder( OtherSettingsscheduleDIDO.this );
        			dialog_mg.setMessage(R.string.get_settings_failed);
        			AlertDialog.Builder builder = dialog_mg.builder;
        			if (builder != null) builder.setCancelable(false);
        			dialog_mg.setPositiveButton(R.string.ok, back_listener);
        			dialog_mg.hideCancelButton();
        			dialog_mg.setTitle(R.string.error);
        			dialog_mg.create();
        			try{dialog_mg.show();}catch(Exception e ){}          		
                }   
            }
        }
    }

    
    /**
     * Sends the edited settings: it reads the controls into deviceSettings, encodes four writable
     * values after the same header, id and credential areas as the get request, and waits for the
     * set reply. onPostExecute closes the activity on success and otherwise shows an error whose
     * OK closes it.
     */
    public class SetDiDoTask extends AsyncTask <String, Void, byte[]>
    {
    	public boolean cancelled = false;
    	public final LoadingDialog loadingDialog = LoadingDialog.create( OtherSettingsscheduleDIDO.this );

    	@Override
    	public void onPreExecute(){
        
        	loadingDialog.setCanceledOnTouchOutside(false);  
        	loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {  
                @Override  
                public boolean onKey(DialogInterface dialog, int keyCode,  
                        KeyEvent event) {  
                    if (keyCode == KeyEvent.KEYCODE_BACK  
                            && event.getRepeatCount() == 0) {
                    	cancelled = true;
                    	dialog.dismiss();
                    	finish();
                        return true;  
                    }  
                    return false;  
                }  
            }); 
        	loadingDialog.show();
        }
    	
		@Override
		public byte[] doInBackground( String... args)
        {  
 			// Runs before the packet is built, so the values sent are the ones shown when the task
 			// started.
 			readSettingsFromViews();
            
 			DatagramSocket socket = null;
            try 
            {
                //Create a socket
                socket = new DatagramSocket();
                // Waits up to 20 seconds for the reply, twice the read timeout.
                socket.setSoTimeout(20000);

                String camId = args[0];
                int magicId = 0xABCD;    
                
                byte pktVer = 1;
                byte msgType = 114;
                byte msgId = 0;
               
                String session_id = camId;
        		byte[] idAcsii = EncodingUtils.getAsciiBytes(session_id);
        		// Uses the credentials stored by GetDiDoTask; if that task never reached its
        		// background work, both entries are still null.
        		byte[] UserNameAsc = EncodingUtils.getAsciiBytes(adminCredentials[0]);
        		byte[] PasswordAsc = EncodingUtils.getAsciiBytes(adminCredentials[1]);
        		
            	// The 52 is the get total minus two 6-byte fields: the same header, id and
            	// credential overhead, then four value fields and the end marker. A 5-character
            	// account and an 8-character password give 52 + 13 = 65 bytes.
            	int totSize = UserNameAsc.length + PasswordAsc.length + 52;
            	
              	byte[] pktArray = new byte[totSize];

                int idx = 0;
              	
              	//GSS_SHARED_HEADER Field
                pktArray[idx++] = (byte)(magicId >> 8 & 0xff);
                pktArray[idx++] = (byte)(magicId >> 0 & 0xff);
                pktArray[idx++] = (byte)((msgId >> 8) & 0xff);
                pktArray[idx++] = (byte)(totSize - 4); //message len;
                            
                //Message Field               
                pktArray[idx++] = pktVer;
                pktArray[idx++] = msgType;
                
              	pktArray[idx++] = 0x01;
              	pktArray[idx++] = 0x01;
              	pktArray[idx++] = 0x01;
              	
                //Next area camId Id
              	pktArray[idx++] = 0x02;    
              	pktArray[idx++] = 0x0a;
              	pktArray[idx++] = idAcsii[0];
              	pktArray[idx++] = idAcsii[1];
              	pktArray[idx++] = idAcsii[2];
              	pktArray[idx++] = idAcsii[3];
              	pktArray[idx++] = idAcsii[4];
              	pktArray[idx++] = idAcsii[5];
              	pktArray[idx++] = idAcsii[6];
              	pktArray[idx++] = idAcsii[7];
              	pktArray[idx++] = idAcsii[8];
              	pktArray[idx++] = 0x00;
              	
              	//Next Area User Name
              	pktArray[idx++] = 0x0E;
              	pktArray[idx++] = (byte)(UserNameAsc.length + 1);
              	int i = 0;
              	while(i<UserNameAsc.length)
              		pktArray[idx++] = UserNameAsc[i++];
              	pktArray[idx++] = 0x00;
              	              	
              	//Next Area Password
              	pktArray[idx++] = 0x0F;
              	pktArray[idx++] = (byte)(PasswordAsc.length + 1);
              	i = 0;
              	while(i<PasswordAsc.length)
              		pktArray[idx++] = PasswordAsc[i++];
              	pktArray[idx++] = 0x00;
              	
              	byte[] byte_data;
              	// Each value is encoded big-endian by intToBytes and sent after its type byte and
              	// a length of 4; the order of the four fields differs from the order in the get
              	// request.
              	byte_data = intToBytes(deviceSettings.di_normal);    	              	
              	pktArray[idx++] = (byte)0x8F; //DI NORMAL STATUS
              	pktArray[idx++] = 0x04; //4 byte length for int type
              	pktArray[idx++] = byte_data[0];
              	pktArray[idx++] = byte_data[1];
              	pktArray[idx++] = byte_data[2];
              	pktArray[idx++] = byte_data[3];

              	byte_data = intToBytes(deviceSettings.do_normal);    	              	
              	pktArray[idx++] = (byte)0x91; //DO NORMAL STATUS
              	pktArray[idx++] = 0x04; //4 byte length for int type
              	pktArray[idx++] =byte_data[0];
              	pktArray[idx++] = byte_data[1];
              	pktArray[idx++] = byte_data[2];
              	pktArray[idx++] = byte_data[3];
              	
              	// Carries 0, 1, 2, 3, 4 or 8 as chosen in readSettingsFromViews, or the value read
              	// from the camera when no option is checked.
              	byte_data = intToBytes(deviceSettings.do_alarm_trigger);    	              	
              	pktArray[idx++] = (byte)0x93; //DO ALARM TRIGGER
              	pktArray[idx++] = 0x04; //4 byte length
              	pktArray[idx++] = byte_data[0];
              	pktArray[idx++] = byte_data[1];
              	pktArray[idx++] = byte_data[2];
              	pktArray[idx++] = byte_data[3];
              	
              	// The duration is whatever readSettingsFromViews parsed, or the previous value
              	// when the field was empty or not a number.
              	byte_data = intToBytes(deviceSettings.do_alarm_duration);    	              	
              	pktArray[idx++] = (byte)0x94; //DO ALARM DURATION
              	pktArray[idx++] = 0x04; //4 byte length
              	pktArray[idx++] = byte_data[0];
              	pktArray[idx++] = byte_data[1];
              	pktArray[idx++] = byte_data[2];
              	pktArray[idx++] = byte_data[3];
              	
              	pktArray[idx++] = (byte)0xFE; //end of packet
                                                   
                //send the requestpacket to the local host
                InetAddress ipaddress = InetAddress.getLocalHost();
                
                // Sent to the same local-host port as the get request.
                DatagramPacket dataGramPacket = new DatagramPacket(pktArray, pktArray.length, ipaddress, 6037);
                
                socket.send(dataGramPacket);
                
                //Get the reply from the loopback of UDP T server.
                                
                byte[] recvArray = new byte[1514] ;               
                DatagramPacket recvPack = new DatagramPacket(recvArray, 1514);                
                socket.receive(recvPack);
                               
                // The full 1514-byte buffer is returned; only its header and fields are read by
                // onPostExecute.
                return recvArray;
              
            }

            catch (InterruptedIOException iioe) {
    			//timed out waiting for the reply
            }
            catch (UnknownHostException uhe) {
    			String uhe_tag = "UnknownHostException, uhe = " + uhe.toString();
            } 
            catch (SocketException e) {
            	String tag = "SocketException = "+ e.toString();
            }
    		catch(IOException ie){
    			String ie_tag = "IOException, ie = " + ie.toString();
        	}
            finally
            {
        		if( socket != null) socket.close();
            }       
               
            // Reached only after a caught exception; onPostExecute shows a set-failure message for
            // null.
            return null;
	    }
		
		/**
		 * Splits an int into four bytes, most significant first: each round stores the low byte in
		 * the next slot from the end and shifts right by eight bits. For 300 the result is 0x00
		 * 0x00 0x01 0x2C, and for -1 all four bytes are 0xFF, because the arithmetic shift keeps
		 * the sign.
		 */
		public byte[] intToBytes( int myInteger ){
			byte[] byteRepresentation = new byte[4];
			for( int i = 3; i  > -1; i-- ){
				byteRepresentation[i] = new Integer(myInteger & 0xFF).byteValue();
				myInteger >>= 8;
			}
			return byteRepresentation;
		}  
		
        @Override
        public void onPostExecute(byte[] result)
        {           	        
        	// Does nothing once the user has cancelled through the loading dialog.
        	if(cancelled == false && loadingDialog.isShowing() ){
                
                loadingDialog.dismiss();
	            if(result != null)
	            {               
	            	//Check the reply header, then read the reply fields
	            	int failedReason;

	        		// The same header checks as the read reply, but the expected message type is
	        		// 115, so failedReason again ends at -1, -2, -3, the reply's failed reason, 1,
	        		// or 0.
	        		if(result[0] == (byte)0xAB && result[1] == (byte)0xCD) 
	               	{
		               	if(1 != result[4])
		               	{
		               		String tag = String.format("message format version %d incorrect", result[4]);
		               		failedReason = -2;
		               	}
		               	else if(115 != result[5])
		               	{
		               		String tag = String.format("message type %d isn't GSS_MSG_SET_DI_DO_INFO_REP(%d)", result[5], 115);
		               		failedReason = -3;
		               	}
		               	else
		               	{
			               	int messageLenth = ((result[2] & 0xFF) << 8) + (result[3] & 0xFF);
			               	
			               	int responseCode = 1;	
			               	failedReason = 1;	
			               	int modelID = 0;

			               	//Each field is type, length, value
			               	int idx = 6;
		               		while(idx < messageLenth && idx + 2 < result.length)
		               		{
		               			// Type 1 is skipped without effect; any other unknown type only
		               			// builds a tag string and is skipped by the offset step below.
		               			switch(result[idx])
		               			{
		               				case 1:
		               					break;
	            	            	case 40: //model id
		               					modelID = result[idx + 2];	            		
	            	            		break;
		               				case 9: //response code
	        	               			responseCode = result[idx + 2];
	        	               			break;
		               				case 10: //failed reason
			               				failedReason = result[idx + 2];
		               					break;
		               				default:
	    	        	            	String tag = String.format("unknown variable 0x%x", result[idx]);
	    	        	            	break;
		               			}

		               			// As in the read reply, the loop stops when the computed offset
		               			// does not move forward.
		               			int nextIdx = ViewHelper.sumCodedByte(result[idx + 1], 2, idx);
		               			if(nextIdx <= idx)
		               				break;
		               			idx = nextIdx;
		               		}	               		
		               		
		               		if(responseCode == 0)
		            	       {	            		   
		            		   String tag = String.format("Play success! modelID = %d", (byte)modelID);	            			
		            			failedReason = 0;
		            		   }
		            	       else
		            	       {	            		   
		            	   		String tag = String.format("responseCode = %d, failedReason = %d", (byte)responseCode, (byte)failedReason);	            			
		                       }
		               	}
	            	}
	        		else
	        		{
	        			String tag = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", result[0], result[1]);
	        			failedReason = -1;
	        		}
	
	               	// On success the activity closes at once, without a confirmation message.
	               	if(0 == failedReason)
	               	{
	        	        finish();
	               	}
	               	else if(0 != failedReason)
	               	{
	               		int errId = R.string.error;                		
        		
		               	// Only 5 gets its own text; every other failure, including the header
		               	// errors, reports that the update failed.
		               	switch(failedReason)
		               	{
		               		case 5:
		               			errId = R.string.get_settings_failed;
		               			 break;
		               		default:
		               			errId = R.string.settings_updated_failed;
		               			 break;
		                }                		
		               	ViewHelper.concat("Faield reason = ", failedReason, ". errId = ", errId);
		
		               	DialogBuilder.DialogClickListener back_listener = (DialogBuilder.DialogClickListener) (dialog, which) -> finish();   
		
		               	DialogBuilder dialog_mg = new DialogBuilder(OtherSettingsscheduleDIDO.this);
		            	dialog_mg.setMessage(errId);
		            	AlertDialog.Builder builder = dialog_mg.builder;
		            	if (builder != null) builder.setCancelable(false);
		            	// LogUtils.showDialogAndCancel receives the OK text, its listener and the
		            	// title, where GetDiDoTask calls the separate setters.
		            	LogUtils.showDialogAndCancel(dialog_mg, R.string.ok, back_listener, R.string.error);
		            	dialog_mg.create();
		            	try{dialog_mg.show();}catch(Exception e ){}   
	               	}  
	            }  
	            else  
	            {  
               	    // A null result means the set request got no reply or the socket failed; the
               	    // message shown differs from the one used for a failed read.
               	    DialogBuilder.DialogClickListener back_listener = (DialogBuilder.DialogClickListener) (dialog, which) -> finish();            	    

        			DialogBuilder dialog_mg = new DialogBuilder( OtherSettingsscheduleDIDO.this );
					dialog_mg.setMessage(R.string.setsettings_set_video_settings_failed);
					AlertDialog.Builder builder = dialog_mg.builder;
					if (builder != null) builder.setCancelable(false);
					LogUtils.showDialogAndCancel( dialog_mg, R.string.ok, back_listener, R.string.error);
					dialog_mg.create();
					try{dialog_mg.show();}catch(Exception e ){}          	
	            }   
            }    
        }
    }
}
