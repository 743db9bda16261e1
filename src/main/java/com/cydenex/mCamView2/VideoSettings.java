/*
 * Shows and edits one camera's video settings. It reads a CameraData object from the launching
 * intent and closes at once if there is none. It fetches the current settings by sending a UDP
 * request to port 6037 on the local host and reading a tag-length-value reply. Night-mode and
 * pan/tilt rows are shown or hidden according to the model id. Saving sends a second UDP packet
 * that carries the credentials and every pending setting value. The static cameraSettings and
 * pendingSettings objects, the credentials array and the update button's visibility are the state
 * shared by the screen and its two background tasks. A fetch has to succeed before the pan/tilt
 * toggle or a save is used, because both read pendingSettings.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;

import unnamed.LogUtils;
import unnamed.DialogBuilder;
import unnamed.CameraData;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;
import unnamed.LoadingDialog;
import unnamed.FontLoader;
import unnamed.DismissRunnable;

/**
 * Acts as the click listener for the two sub-menu rows, video and night mode. Each row opens a
 * sub-screen with request code 5, and onActivityResult takes the CameraData that sub-screen
 * returns.
 */
public class VideoSettings extends Activity implements View.OnClickListener
{
	/**
	 * Holds the settings the camera last confirmed. A successful fetch replaces it with a freshly
	 * parsed object, and a successful save replaces it with pendingSettings. The video sub-screen
	 * receives this object in its extras.
	 */
	public static unnamed.VideoSettings cameraSettings;
	/**
	 * Set to the very same object as cameraSettings after a fetch, so any edit made through it
	 * also shows in cameraSettings. It stays null until the first successful fetch, and
	 * SaveSettingsTask reads every value it sends from here.
	 */
	public static unnamed.VideoSettings pendingSettings;
	public Bundle extras;
	public CameraData cameraData;
	public ToggleButton pantiltToggle;
	public Button updateButton;
	/**
	 * Index 0 holds the username and index 1 the password. Both must be filled before a
	 * SaveSettingsTask is executed, because its doInBackground reads them on the worker thread.
	 */
	public String[] credentials = new String[2];
	public ZwaveShareData cameraDb = ZwaveShareData.instance();
	/**
	 * Each activity instance allows only one extra fetch after a reply that arrives but fails its
	 * checks; the field is decremented when that retry starts.
	 */
	public int retryCount = 1;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_settings);
        
        TextView labelView = (TextView) findViewById(R.id.titleView);
        labelView.setText(R.string.conmenu_get_video_settings);
        
		Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup parent = (ViewGroup) findViewById(R.id.relayout);
		Typeface font = FontLoader.loadTypeface(getAssets());
		cameraDb.setFont(parent, font);
	
	    pantiltToggle = (ToggleButton) findViewById(R.id.pantiltcontrol_ToggleButton);
		extras = getIntent().getExtras();
		// If the extras or the CameraData entry are missing, the activity finishes and returns
		// before any listener is set up. The rest of onCreate can therefore use cameraData without
		// a null check.
		if (null != extras) {
			// The fetch runs in the background, and its onPostExecute is posted to the main
			// thread. It cannot run until onCreate returns, so updateButton and pantiltToggle are
			// assigned by the time the reply is handled.
			cameraData = (CameraData) extras.getSerializable("CameraData");
			if (null != cameraData) {
				// fetch the current video settings
				new GetSettingsTask().execute(cameraData.camId);
			} else {
				finish();
				return;
			}
		} else {
			finish();
			return;
		}
		
		//------------ Cancel 按鈕回上頁 ----------//
		Button cancelBtn = (Button) findViewById(R.id.cancel_videoSettings);
		cancelBtn.setSelected(true);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
												
				// A visible update button means there are unsaved changes. The button is made
				// visible by the pan/tilt toggle and hidden again after a successful save.
				if (updateButton.getVisibility() == View.VISIBLE)
				{
					final DialogBuilder dialog = new DialogBuilder(VideoSettings.this);
					dialog.setMessage(R.string.do_you_want_save);
					dialog.setPositiveButton(R.string.yes, (d, w) -> {
						// Stored credentials are reused only when save_admin is 1 and save_account
						// is non-empty. In every other case the user is asked for them, and the
						// auth dialog's OK button starts the save. This same rule is repeated in
						// the update button and in onBackPressed.
						if(1 == cameraData.save_admin){
							if (cameraData.save_account!=null && !cameraData.save_account.equals("")){
								credentials[0] = cameraData.save_account;
								credentials[1] = cameraData.save_password;
								if (cameraData != null) {
									new SaveSettingsTask().execute(cameraData.camId);
								};
							}else{
								// credential is null, creating credential first
								createAuthDialog(0).show();	 										
							}
						}else
						{
							// credential is null, creating credential first
							createAuthDialog(0).show();	
						}
												
					});
					// Leaves without saving, but still returns the current cameraData. That object
					// can carry the night-mode flag set below or values returned by a sub-screen.
					dialog.setNegativeButton(R.string.no, (d, w) -> {
						Bundle temp = new Bundle();
						temp.putSerializable("CameraData", cameraData);
						Intent data = new Intent();
						data.putExtras(temp);
						setResult(RESULT_OK, data);
						finish();			
					});
					dialog.setCancelable(false);
					dialog.create();
					dialog.show();

				}
				else
				{
					Bundle temp = new Bundle();
					temp.putSerializable("CameraData", cameraData);
					Intent data = new Intent();
					data.putExtras(temp);
					setResult(RESULT_OK, data);
					finish();
					
				}
			}
		});	
		
		// Get GUI 來確認是否 Enable nightMode
		RelativeLayout Layout_nighMode = (RelativeLayout) findViewById(R.id.relativeLayout5); // 取得這個物件設定會顯示或不顯示
		View view_View01 = findViewById(R.id.View01);
		
		// Night mode stays available either when the camera reports support or when the model is
		// in this list. For a listed model the flag is forced to 1. For example, model 131 with
		// support_night_mode 0 keeps the row and gets the flag set to 1, while model 5 with flag 0
		// has the row and its divider hidden.
		if (1 != cameraData.support_night_mode)
		{
			// models that get night mode even when the camera does not report it
			if (14 != cameraData.model_id
					&& 13 != cameraData.model_id
					&& 4 != cameraData.model_id
					&& 3 != cameraData.model_id
					&& 23 != cameraData.model_id
					&& 24 != cameraData.model_id
	
					&& 131 != cameraData.model_id
					&& 133 != cameraData.model_id
					&& 151 != cameraData.model_id
					&& 152 != cameraData.model_id
					&& 132 != cameraData.model_id
					&& 141 != cameraData.model_id
					&& 142 != cameraData.model_id
					&& 111 != cameraData.model_id
					&& 112 != cameraData.model_id
					&& 121 != cameraData.model_id
	
				&& 121 != cameraData.model_id
				&& 110 != cameraData.model_id
				&& 201 != cameraData.model_id
				&& 122 != cameraData.model_id
				&& 202 != cameraData.model_id
				&& 210 != cameraData.model_id
				&& 209 != cameraData.model_id
				&& 212 != cameraData.model_id
				&& 213 != cameraData.model_id
				&& 62 != cameraData.model_id
				)
			{
				Layout_nighMode.setVisibility(View.GONE);
				if (null != view_View01)
					view_View01.setVisibility(View.GONE);
			} else
				cameraData.support_night_mode = 1;
		}
		// --------------- for click to jump to the sub-menu
		//------------ Video settings 按鈕 ----------//
				
		TextView vidBtn = (TextView) findViewById(R.id.video_videoSettings);
		vidBtn.setSelected(true);
		vidBtn.setOnClickListener(this);
		TextView NightModeControl = (TextView) findViewById(R.id.control_nightMode);
		NightModeControl.setSelected(true);
		NightModeControl.setOnClickListener(this);
		
		// The pan/tilt row and its divider stay visible only for the models listed below, and only
		// those models get a toggle listener. For example, model 7 keeps the row, while model 3
		// hides it.
		RelativeLayout pantiltcontrol = (RelativeLayout) findViewById(R.id.RelativeLayout_pantiltcontrol);		
		View view001 = findViewById(R.id.view0001);

		// models with pan/tilt control
		if (6 != cameraData.model_id && 5 != cameraData.model_id
				&& 7 != cameraData.model_id && 26 != cameraData.model_id
				&& 25 != cameraData.model_id && 131 != cameraData.model_id 
				&& 133 != cameraData.model_id 
				&& 135 != cameraData.model_id && 136 != cameraData.model_id
				&& 132 != cameraData.model_id && 151 != cameraData.model_id
				&& 152 != cameraData.model_id)
		{
			pantiltcontrol.setVisibility(View.GONE);
			view001.setVisibility(View.GONE);
		}
		else
		{												
			pantiltToggle.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Showing the update button marks the change as unsaved. The toggle's checked
					// state is copied into pendingSettings as 1 or 0, which needs a finished fetch
					// because pendingSettings is null until then.
					updateButton.setVisibility(Button.VISIBLE);
					boolean isChecked = pantiltToggle.isChecked();
					if(!isChecked){					
						pantiltToggle.setChecked(false);
						isChecked = false;
					}else{							
						pantiltToggle.setChecked(true);
						isChecked = true;
						
					}	
					VideoSettings.pendingSettings.remoteMotorControllable =(byte) (isChecked ? 1 : 0);	
					
				}			
			});
		}
		//------------ update video settings -------/
		updateButton = (Button) findViewById(R.id.update_videoSettings);
		updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The camera id is sent together with either the stored admin credentials or the
				// ones typed into the auth dialog. The save always starts from the values held in
				// pendingSettings.
				if(1 == cameraData.save_admin){
					if (cameraData.save_account!=null && !cameraData.save_account.equals("")){
						credentials[0] = cameraData.save_account;
						credentials[1] = cameraData.save_password;
						if (cameraData != null) {
							new SaveSettingsTask().execute(cameraData.camId);
						};
					}else{
						// credential is null, creating credential first
						createAuthDialog(0).show();	 										
					}
				}else
				{
					// credential is null, creating credential first
					createAuthDialog(0).show();	
				}
				
			}
		});
		// end click area. 
		
    }
    
    /**
     * Static entry point used by SaveSettingsTask when the camera reports status 26. It reopens
     * the credential prompt on the given activity.
     */
    public static DialogBuilder showAuthDialog(VideoSettings settings, int exceptionType) {
    	
    	return settings.createAuthDialog(exceptionType);
    }
    
	/**
	 * Builds the credential prompt and returns it already created but not yet shown; the caller
	 * shows it. Only type 0 produces a dialog.
	 */
	public final DialogBuilder createAuthDialog(final int exceptionType) {
		switch (exceptionType) {
		case 0:
			View v = LayoutInflater.from(VideoSettings.this).inflate(R.layout.authentication_dialog, null);
			final EditText username = (EditText) v.findViewById(R.id.username_edit);
    		final EditText passwordView = (EditText) v.findViewById(R.id.password_edit);
    		
    		// On OK, both typed fields are converted into the credentials array. A non-empty
    		// username starts the save with them. An empty username shows an error whose OK button
    		// builds and shows a fresh prompt, so the user is asked again until a username is
    		// given.
    		DialogBuilder.DialogClickListener listener = (dialog, id) -> {
			    credentials[0] = LogUtils.encodeTextBytes(username);
			    credentials[1] = LogUtils.encodeTextBytes(passwordView);

			    if (cameraData != null) {
                    if (credentials[0] != null && !credentials[0].equals("")) {
					    new SaveSettingsTask().execute(cameraData.camId);
				    } else { //if credential is null
                        DialogBuilder.DialogClickListener listener1 = (dialog1, id1) -> {
                            final DialogBuilder dialog1a = createAuthDialog(0);
                            dialog1a.show();
                        };
                        DialogBuilder error = new DialogBuilder(VideoSettings.this);
                        error.setMessage(R.string.authnotnull);
                        AlertDialog.Builder builder = error.builder;
                        if (builder != null)
                            builder.setCancelable(false);
                        error.setPositiveButton(R.string.ok, listener1);
                        error.hideCancelButton();
                        error.setTitle(R.string.error);
                        error.create();
                        // Any exception thrown while showing the error dialog is swallowed, so the
                        // activity keeps running even if the dialog cannot be shown.
                        try {
                            error.show();
                        } catch (Exception e) {}
                    }
                }
            };
    		
    		DialogBuilder.NegativeClickListener negativeListener = (dialog, which) -> {
			    //Do Nothing.
            };
    		DialogBuilder dialog = new DialogBuilder(VideoSettings.this);
    		dialog.setTitle(R.string.authentication);
    		dialog.setView(v);
    		dialog.setCancelable(false);
    		dialog.setPositiveButton(R.string.ok, listener);  				
    		dialog.setNegativeButton(R.string.cancel, negativeListener);
    		dialog.create();
    		return dialog;

		}
		// Every exceptionType other than 0 returns null. Each caller here calls show() on the
		// result directly, so they all pass 0.
		return null;
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// Only results from the two sub-screens opened with request code 5, and only RESULT_OK,
    	// replace cameraData. Any other result keeps the current object.
    	if (requestCode == 5 && RESULT_OK == resultCode)
    	{
    		Bundle nightMode = data.getExtras();
    		cameraData = (CameraData) nightMode.getSerializable("CameraData");

    	}
    }
    
    @Override
    public void onBackPressed()
    {
    	// updateButton is null only when onCreate finished early, and in that case back goes
    	// straight to the else branch. A visible button triggers the same save prompt as the
    	// cancel button.
    	if (updateButton != null && updateButton.getVisibility() == View.VISIBLE)
		{
			final DialogBuilder dialog = new DialogBuilder(VideoSettings.this);
			dialog.setMessage(R.string.do_you_want_save);
			dialog.setPositiveButton(R.string.yes, (d, w) -> {
				if(1 == cameraData.save_admin){
					if (cameraData.save_account!=null && !cameraData.save_account.equals("")){
						credentials[0] = cameraData.save_account;
						credentials[1] = cameraData.save_password;
						if (cameraData != null) {
							new SaveSettingsTask().execute(cameraData.camId);
						};
					}else{
						// credential is null, creating credential first
						createAuthDialog(0).show();	 										
					}
				}else
				{
					// credential is null, creating credential first
					createAuthDialog(0).show();	
				}
							
			});
			// In this prompt, No finishes directly without calling setResult.
			dialog.setNegativeButton(R.string.no, (d, w) -> finish());
			LogUtils.setDialogCancelable(dialog, false);
			return;
		
		}
		else{		
			Bundle temp = new Bundle();
			temp.putSerializable("CameraData", cameraData);
			Intent data = new Intent();		
			data.putExtras(temp);		
			setResult(RESULT_OK, data);
			finish();
			
		}
		// The superclass call runs only when no save prompt is shown; with the prompt up, the
		// method returns first so the activity stays open until the user answers.
		super.onBackPressed();
    }
    
    @Override
	public void onClick(View v) {
		// Both rows pass the current cameraData to their sub-screen, and the video row also passes
		// cameraSettings. Any other view id returns without starting an activity.
		Intent intent = new Intent();
		Bundle temp = new Bundle();
		int id = v.getId();
			switch (id){
			case R.id.video_videoSettings:
		          ViewHelper.newBuilderFrom("vsd model id = ") .append(VideoSettings.cameraSettings.modelId) .toString();
				  intent.setClass(VideoSettings.this, VideoSettingsVideo.class);
				  temp.putSerializable("CameraData", cameraData);
				  temp.putSerializable("VideoSettingsData", VideoSettings.cameraSettings);
				  break;
			case R.id.control_nightMode:
		          intent.setClass(VideoSettings.this, VideoSettingsNightModeControl.class);
				  temp.putSerializable("CameraData", cameraData);
				  break;
			default:
				  return;
			}
			intent.putExtras(temp);
			// Request code 5 is the only code that onActivityResult accepts.
			startActivityForResult(intent, 5);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			
	}
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {   	
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

//------------ 抓 settings status ----------//	/
	public class GetSettingsTask extends AsyncTask<String, Void, byte[]>
	{
		public final LoadingDialog progressDialog;
		/**
		 * Set when the user backs out of the loading dialog. After that, onPostExecute ignores the
		 * reply, because the activity is already finishing.
		 */
		public boolean cancelled;

		public GetSettingsTask()
		{
			progressDialog = LoadingDialog.create(VideoSettings.this);
			cancelled = false;
		}

		@Override
		public void onPreExecute()
		{
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
	            @Override
	            public boolean onKey(DialogInterface dialog, int keyCode,
	                    KeyEvent event) {
	                // Checking for a repeat count of 0 makes a held back key act only once. Every
	                // other key falls through to the dialog's normal handling.
	                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	                	cancelled = true;
	        			dialog.dismiss();
	        			VideoSettings.this.finish();
	                    return true; // Pretend we processed it
	                }
	                return false; // Any other keys are still processed as normal
	            }
	        });

			progressDialog.show();
		}

		@Override
		public byte[] doInBackground(String... params)
		{
			// Returns the raw reply buffer, or null on a timeout, a socket error or an I/O error.
			String camId = params[0];
			DatagramSocket client = null;
			try
			{
				client = new DatagramSocket();
				// Waits at most 20000 ms for a reply. SocketTimeoutException is a subclass of
				// InterruptedIOException, so a timeout is caught below and returns null.
				client.setSoTimeout(20000);
				byte[] camIdBytes = EncodingUtils.getAsciiBytes(camId);
		    	// The request is a fixed byte sequence with the first nine ASCII bytes of camId
		    	// placed after its header. The camId therefore has to encode to at least nine
		    	// bytes.
		    	byte[] incompletePkt = new byte[] {(byte) 0xAB, (byte) 0xCD, (byte) 0x00, (byte) 0x15,
		    			(byte) 0x01, (byte) 0x0b, (byte) 0x01, (byte) 0x01, (byte) 0x01, (byte) 0x02,
		    			(byte) 0x0a, camIdBytes[0], camIdBytes[1], camIdBytes[2], camIdBytes[3], camIdBytes[4],
		    			camIdBytes[5], camIdBytes[6], camIdBytes[7], camIdBytes[8], (byte) 0x00,
		    			(byte) 0x03, (byte) 0x01, (byte) 0x00, (byte) 0xFE};				
				InetAddress address = null;
				try {
					// The request goes to InetAddress.getLocalHost() on port 6037, and the reply
					// is read from the same socket.
					address = InetAddress.getLocalHost();
					DatagramPacket pkt = new DatagramPacket(incompletePkt, incompletePkt.length, address, 6037);
					client.send(pkt);
					// getData returns the whole 1514-byte buffer, not just the bytes received. The
					// parser therefore depends on the length held in the header, not on the array
					// length.
					byte[] recMsg = new byte [1514];
					DatagramPacket recPkt = new DatagramPacket(recMsg, recMsg.length);
					client.receive(recPkt);
					client.close();
					return recPkt.getData();
				} catch (UnknownHostException uhe) {
                    String s = "UnknownHostException, uhe = " + uhe.toString();
				} catch (InterruptedIOException ioe) {
                    // Timeout Exception
					client.close();
					return null;
				} catch (IOException ie) {
                    String s = "IOException, ie = " + ie.toString();
				}	
			}
			catch (SocketException e) {
                String s = "SocketException = " + e.toString();
			} finally {
				if (client!=null)
					client.close();
			}
			return null;
		}

		@Override
		public void onPostExecute(byte[] pkt)
		{
			// The reply is handled only if the user did not cancel and the loading dialog is still
			// up. Otherwise the activity is already finishing.
			if (!cancelled && progressDialog.isShowing())
			{
				progressDialog.dismiss();
				
				DialogBuilder dialog;
				
				int errId = R.string.getsettings_get_video_settings_failed;
				// A null reply, caused by a timeout or an error, gets an error dialog whose OK
				// button finishes the activity. The dialog is shown by the try block at the end.
				if (pkt == null)
				{
					VideoSettings thiz = VideoSettings.this;
					dialog = new DialogBuilder(thiz);
					dialog.setMessage(R.string.getsettings_get_video_settings_failed);
					AlertDialog.Builder builder = dialog.builder;
					if (builder != null)
						builder.setCancelable(false);
					dialog.setPositiveButton(R.string.ok, (d, w) -> {
					    VideoSettings.this.finish();
				    });
					dialog.hideCancelButton();
					dialog.setTitle(R.string.error);
					dialog.create();
				}
				else
				{
					// Attaches the same click listener to both rows again once a reply has
					// arrived.
					TextView vidBtn = (TextView) findViewById(R.id.video_videoSettings);					
					vidBtn.setOnClickListener(VideoSettings.this);
					TextView nightMode = (TextView) findViewById(R.id.control_nightMode);
					nightMode.setOnClickListener(VideoSettings.this);
					// so far so good
					// status holds the failed reason; 0 means success
					byte status;
					// The reply is checked in order: first the magic bytes 0xAB 0xCD, then version
					// byte 1 at index 4, then message type 12 at index 5. Failing one of these
					// checks sets status to -1, -2 or -3 respectively.
					if (pkt[0] == (byte) 0xAB && pkt[1] == (byte) 0xCD)
					{
						if (1 == pkt[4])
						{						
							if (12 == pkt[5]) // status message
							{								
								// Length from header bytes 2-3, read as unsigned bytes. Example:
								// 0x00 0x40 gives 64, and 0x00 0x82 gives 130.
								int dataLen = (((pkt[2] & 0xFF) << 8) + (pkt[3] & 0xFF));
								byte responseCode = 1;		
								status = 1;
								byte modelId = 0;
	
								// The payload is walked as entries that start at index 6, each
								// with a tag at ii, a length at ii+1 and a value at ii+2. The next
								// index comes from ViewHelper.sum over that length byte, and the
								// walk stops once the index reaches the header length.
								for (int ii=6; ii<dataLen; ii = ViewHelper.sum(pkt[ii+1], 2, ii))
								{
									switch (pkt[ii])
									{
									case 1:
										break;
									case 40:	// model id
										modelId = pkt[ii+2];
										break;
									case 9:		// response code
										responseCode = pkt[ii+2];
										break;
									case 10:	// failed reason
										status = pkt[ii+2];
										break;
									default:
										String.format("unknown variable 0x%x", pkt[ii]);
									}
								}
								
								// A response code of 0 forces status to 0 even when a
								// failed-reason entry was also present. With no response code
								// entry the default of 1 counts as a failure.
								if (0 == responseCode)	// success
								{
									String.format("Play success! modelID = %d", modelId);
									status = 0;
								}
								else
									String.format("responseCode = %d, failedReason = %d", responseCode, status);
							}
							else
							{
								String.format("message type %d isn't GSS_MSG_PLAY_REP(%d)", pkt[5], 4);
								status = -3;
							}
						}
						else
						{
                            String.format("message format version %d incorrect", pkt[4]);
                            status = -2;
                        }
					}
					else
					{
						String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
						status = -1;
					}

					if (status == 0)
					{
						// Parse fills a new settings object from the reply. pendingSettings then
						// points to that same object, so the toggle and the save both work on it.
						VideoSettings.cameraSettings = new unnamed.VideoSettings();
						VideoSettings.cameraSettings.Parse(pkt);
						VideoSettings.pendingSettings = VideoSettings.cameraSettings;
						// Mirrors the camera's remoteMotorControllable value, 0 or not 0, onto the
						// pan/tilt toggle and returns without showing a dialog.
						if (VideoSettings.cameraSettings.remoteMotorControllable==0){
							pantiltToggle.setChecked(false);
							return;
						}
						pantiltToggle.setChecked(true);
						return;
					}
						
					// Failed reason 4 selects the set-failed message. Any other failure keeps the
					// get-failed message.
					if (status == 4){
						errId = R.string.setsettings_set_video_settings_failed;
					}
					ViewHelper.concatMixedFour("Faield reason = ", status, ". errId = ", errId);
					dialog = new DialogBuilder(VideoSettings.this);
					dialog.setMessage(errId);
					AlertDialog.Builder builder = dialog.builder;
					if (builder != null)
						builder.setCancelable(false);
					dialog.setPositiveButton(R.string.ok, (d, w) -> {
						VideoSettings.this.finish();
					});
					dialog.hideCancelButton();
					dialog.setTitle(R.string.error);
					dialog.create();
					// The first failing reply starts one more fetch, and the error dialog built
					// above is left unshown. For example, with retryCount at 1 the first failure
					// starts a retry and lowers the count to 0, and a second failure shows the
					// dialog.
					if (retryCount > 0) // Retry Get Camera Setting
					{
						new GetSettingsTask().execute(cameraData.camId);		
						retryCount --;
						return;
					}					
				}
				
				// Reached for the null-reply dialog and for the error dialog after retries are
				// used up; exceptions from show() are swallowed.
				try {
					dialog.show();
	            } catch (Exception e) {}
			}
		}
	}
	//------------  ----------//

	
	//------------ save setting 資料   ----------//
	public class SaveSettingsTask extends AsyncTask<String, Void, byte[]>
	{
		/**
		 * Works like the flag in GetSettingsTask, but onPostExecute here checks only this flag and
		 * not whether the dialog is still showing.
		 */
		public boolean cancelled = false;
		public final LoadingDialog progressDialog;

		public SaveSettingsTask()
		{
			progressDialog = LoadingDialog.create(VideoSettings.this);
		}

		@Override
		public void onPreExecute()
		{
		    progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
	            @Override
	            public boolean onKey(DialogInterface dialog, int keyCode,
	                    KeyEvent event) {
	                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	                	cancelled = true;
	        			dialog.dismiss();
	        			VideoSettings.this.finish();
	                    return true; // Pretend we processed it
	                }
	                return false; // Any other keys are still processed as normal
	            }
	        });
			progressDialog.show();
		}

		@Override
		public byte[] doInBackground(String... params)
		{
			String camId = params[0];
			DatagramSocket client = null;
			try
			{
				byte[] incompletePkt = null;
				client = new DatagramSocket();
				client.setSoTimeout(20000);
				byte[] temp;
				byte[] camIdBytes = EncodingUtils.getAsciiBytes(camId);
				// The credentials are read here, on the worker thread, so they must already be
				// stored before execute is called.
				byte[] username = EncodingUtils.getAsciiBytes(credentials[0]);
				byte[] password = EncodingUtils.getAsciiBytes(credentials[1]);
				// The packet consists of 93 fixed bytes plus both credential strings. For example,
				// username "admin" and password "1234" give credLen 9 and pktLen 102.
				int credLen = username.length + password.length;
				int pktLen = credLen + 93;

				incompletePkt = new byte[pktLen];
				incompletePkt[0] = (byte) 0xAB;
				incompletePkt[1] = (byte) 0xCD;
				incompletePkt[2] = (byte) 0x00;
				// Byte 2 is always 0, so the length field holds only the low byte of pktLen - 4.
				// It matches the packet only while credLen is at most 166. In the example above it
				// holds 98.
				incompletePkt[3] = (byte) (pktLen - 4);
				incompletePkt[4] = (byte) 0x01;
				incompletePkt[5] = (byte) 0x0d;
				incompletePkt[6] = (byte) 0x01;
				incompletePkt[7] = (byte) 0x01;
				incompletePkt[8] = (byte) 0x01;
				incompletePkt[9] = (byte) 0x02;
				incompletePkt[10] = (byte) 0x0a;
				incompletePkt[11] = camIdBytes[0];
				incompletePkt[12] = camIdBytes[1];
				incompletePkt[13] = camIdBytes[2];
				incompletePkt[14] = camIdBytes[3];
				incompletePkt[15] = camIdBytes[4];
				incompletePkt[16] = camIdBytes[5];
				incompletePkt[17] = camIdBytes[6];
				incompletePkt[18] = camIdBytes[7];
				incompletePkt[19] = camIdBytes[8];
				incompletePkt[20] = (byte) 0x00;
				incompletePkt[21] = (byte) 0x0e;
				// The length written for the username counts its trailing zero byte, so "admin" is
				// stored with length 6. The password field below is written the same way.
				incompletePkt[22] = (byte) (username.length+1);
				
				// username
				for (int i=0; i < username.length; i++)
					incompletePkt[23 + i] = username[i];
				
				// The username's zero byte lands at 23 + username length, followed by tag 0x0f and
				// the password length. With "admin" and "1234" these are at indexes 28, 29 and 30,
				// the password fills 31 to 34, and its zero byte is at 35.
				incompletePkt[23 + username.length] = (byte) 0x00;
				incompletePkt[23 + username.length + 1] = (byte) 0x0f;						// password
				incompletePkt[23 + username.length + 2] = (byte) (password.length+1);
				
				for (int i=0; i < password.length; i++)
					incompletePkt[23 + username.length + 3 + i] = password[i];
				
				incompletePkt[23 + username.length + 3 + password.length] = (byte) 0x00;
				// Only the low 16 bits of each resolution are sent, as two big-endian bytes. The X
				// field starts at credLen + 27, which is index 36 in the example, and the Y field
				// starts at credLen + 31.
				temp = intToBytes(pendingSettings.resolutionX);
				incompletePkt[24 + username.length + 3 + password.length] = (byte) 0x04;	// x
				incompletePkt[24 + username.length + 3 + 1 + password.length] = (byte) 0x02;
				incompletePkt[24 + username.length + 3 + 2 + password.length] = temp[2];
				incompletePkt[24 + username.length + 3 + 3 + password.length] = temp[3];
				temp = intToBytes(pendingSettings.resolutionY);
				incompletePkt[28 + username.length + 3 + password.length] = (byte) 0x05;	// y
				incompletePkt[28 + username.length + 3 + 1 + password.length] = (byte) 0x02;
				incompletePkt[28 + username.length + 3 + 2 + password.length] = temp[2];
				incompletePkt[28 + username.length + 3 + 3 + password.length] = temp[3];
				// From here on, each setting is a triple made of a tag, a length of 1 and a
				// one-byte value from pendingSettings, at fixed offsets counted from credLen.
				incompletePkt[credLen + 35] = (byte) 0x07;	// frame rate
				incompletePkt[credLen + 36] = (byte) 0x01;
				incompletePkt[credLen + 37] = pendingSettings.frameRate;
				incompletePkt[credLen + 38] = (byte) 0x06;	// bitrate
				incompletePkt[credLen + 39] = (byte) 0x01;
				incompletePkt[credLen + 40] = (byte) pendingSettings.bitrateIndex;
				incompletePkt[credLen + 41] = (byte) 0x13;	// auto select resolution
				incompletePkt[credLen + 42] = (byte) 0x01;
				incompletePkt[credLen + 43] = pendingSettings.autoSelect;
				incompletePkt[credLen + 44] = (byte) 0x16;	// indoor/outdoor mode 
				incompletePkt[credLen + 45] = (byte) 0x01;
				incompletePkt[credLen + 46] = pendingSettings.indoorMode;
				incompletePkt[credLen + 47] = (byte) 0x17;	// power line light frequency 
				incompletePkt[credLen + 48] = (byte) 0x01;
				incompletePkt[credLen + 49] = pendingSettings.lightFrequency;
				incompletePkt[credLen + 50] = (byte) 0x18;	// ledMode
				incompletePkt[credLen + 51] = (byte) 0x01;
				incompletePkt[credLen + 52] = pendingSettings.ledMode;
				incompletePkt[credLen + 53] = (byte) 0x19;	// brightness
				incompletePkt[credLen + 54] = (byte) 0x01;
				incompletePkt[credLen + 55] = pendingSettings.brightness;
				incompletePkt[credLen + 56] = (byte) 0x24;	// Motion sensitive
				incompletePkt[credLen + 57] = (byte) 0x01;
				incompletePkt[credLen + 58] = pendingSettings.motionSensitivity;
				incompletePkt[credLen + 59] = (byte) 0x25;	// time on video
				incompletePkt[credLen + 60] = (byte) 0x01;
				incompletePkt[credLen + 61] = pendingSettings.timeOnVideo;
				incompletePkt[credLen + 62] = (byte) 0x2b;	// Pantilt control
				incompletePkt[credLen + 63] = (byte) 0x01;
				incompletePkt[credLen + 64] = pendingSettings.remoteMotorControllable;
				incompletePkt[credLen + 65] = (byte) 0x34;	// motorPreferenceSupported
				incompletePkt[credLen + 66] = (byte) 0x01;
				incompletePkt[credLen + 67] = pendingSettings.preferenceSupported;
				incompletePkt[credLen + 68] = (byte) 0x35;	// preference
				incompletePkt[credLen + 69] = (byte) 0x01;
				incompletePkt[credLen + 70] = pendingSettings.preference;
				incompletePkt[credLen + 71] = (byte) 0x3d;	// imageFlipSupported
				incompletePkt[credLen + 72] = (byte) 0x01;
				incompletePkt[credLen + 73] = pendingSettings.imageFlipSupported;
				incompletePkt[credLen + 74] = (byte) 0x3e;	// imageFlip
				incompletePkt[credLen + 75] = (byte) 0x01;
				incompletePkt[credLen + 76] = pendingSettings.imageFlip;
				incompletePkt[credLen + 77] = (byte) 0x3f;	// lowLightSensitivitySupported
				incompletePkt[credLen + 78] = (byte) 0x01;
				incompletePkt[credLen + 79] = pendingSettings.lowLightSensitivitySupported;
				incompletePkt[credLen + 80] = (byte) 0x40;	// lowLightSensitivity
				incompletePkt[credLen + 81] = (byte) 0x01;
				incompletePkt[credLen + 82] = pendingSettings.lowLightSensitivity;
				incompletePkt[credLen + 83] = (byte) 0x41;	// videoColor
				incompletePkt[credLen + 84] = (byte) 0x01;
				incompletePkt[credLen + 85] = pendingSettings.videoColor;
				incompletePkt[credLen + 86] = (byte) 0x56;	// sharpnessSupported
				incompletePkt[credLen + 87] = (byte) 0x01;
				incompletePkt[credLen + 88] = pendingSettings.sharpnessSupported;
				incompletePkt[credLen + 89] = (byte) 0x57;	// sharpness
				incompletePkt[credLen + 90] = (byte) 0x01;
				incompletePkt[credLen + 91] = pendingSettings.sharpness;
				// The closing byte sits at credLen + 92, which is pktLen - 1, so every index of
				// the array is written exactly once.
				incompletePkt[credLen + 92] = (byte) 0xfe;	// finished
				InetAddress address = null;
				try {
					// Sending, the 20000 ms timeout and the full 1514-byte reply buffer all behave
					// exactly as in GetSettingsTask.
					address = InetAddress.getLocalHost();
					DatagramPacket pkt = new DatagramPacket(incompletePkt, incompletePkt.length, address, 6037);
					client.send(pkt);
					byte[] recMsg = new byte [1514];
					DatagramPacket recPkt = new DatagramPacket(recMsg, recMsg.length);
					client.receive(recPkt);
					client.close();
					return recPkt.getData();
				} catch (UnknownHostException uhe) {
                    String s = "UnknownHostException, uhe = " + uhe.toString();
				} catch (InterruptedIOException ioe) {
                    // Timeout Exception
					client.close();
					return null;
				} catch (IOException ie) {
                    String s = "IOException, ie = " + ie.toString();
				}	
			}
			catch (SocketException e) {
                String s = "SocketException = " + e.toString();
			} finally {
				if (client!=null)
					client.close();
			}
			return null;
		}
		/**
		 * Splits value into four big-endian bytes by masking the low byte and shifting right eight
		 * bits per step. For example, 1280 gives {0, 0, 5, 0}, so the resolution field is sent as
		 * 5 and 0.
		 */
		public byte[] intToBytes(int value){
			byte tmp[] = new byte[4];
			
			Integer v = value;

			for (int i = tmp.length - 1; i > -1; i--) {
				int x = v & 0xFF;
				tmp[i] = ((Integer) x).byteValue();
				v = v >> 8;
			}
			return tmp;
		}
		@Override
		public void onPostExecute(byte[] pkt)
		{
			if (!cancelled)
			{
				DialogBuilder dialog;

				int errId = R.string.setsettings_set_video_settings_failed;
				// After a null reply, the loading dialog is closed and an error dialog is built
				// whose OK button finishes the activity. The shared create and show calls at the
				// end display it.
				if (pkt == null)
				{
					if (progressDialog.isShowing())
					{
						progressDialog.dismiss();
					}

					final VideoSettings thiz = VideoSettings.this;
					DialogBuilder.DialogClickListener buttonListener = (d, w) -> {
					    VideoSettings.this.finish();
				    };

				    dialog = new DialogBuilder(thiz);
					dialog.setMessage(R.string.setsettings_set_video_settings_failed);
					AlertDialog.Builder builder = dialog.builder;
					if (builder != null)
						builder.setCancelable(false);
					dialog.setPositiveButton(R.string.ok, buttonListener);
					dialog.hideCancelButton();
					dialog.setTitle(R.string.error);
				}
				else
				{
					// so far so good
					// status holds the failed reason; 0 means success
					byte status;
					// Uses the same checks and the same entry walk as the fetch, but the expected
					// message type here is 14.
					if (pkt[0] == (byte) 0xAB && pkt[1] == (byte) 0xCD)
					{
						if (1 == pkt[4])
						{
							if (14 == pkt[5]) // status message
							{
								int dataLen = (((pkt[2] & 0xFF) << 8) + (pkt[3] & 0xFF));
								byte responseCode = 1;
								status = 1;
								byte modelId = 0;
								for (int ii=6; ii<dataLen; ii = ViewHelper.sum(pkt[ii+1], 2, ii))
								{
									switch (pkt[ii])
									{
									case 1:
										break;
									case 40:	// model id
										modelId = pkt[ii+2];
										break;
									case 9:		// response code
										responseCode = pkt[ii+2];
										break;
									case 10:	// failed reason
										status = pkt[ii+2];
										break;
									default:
										String.format("unknown variable 0x%x", pkt[ii]);
									}
								}
								if (0 == responseCode)	// success
								{
									// The database is updated only when save_admin is 1, because
									// the && stops otherwise. cameraData.path is set to this
									// camera id's file stream path only when that update returns
									// true.
									if (1 == cameraData.save_admin && cameraDb.updateCamera2DB(cameraData.camId, cameraData))
									{
										cameraData.path = getFileStreamPath(cameraData.camId).toString();
									}
									String.format("Play success! modelID = %d", modelId);
									status = 0;
								}
								else
									String.format("responseCode = %d, failedReason = %d", responseCode, status);
							}
							else
							{
								String.format("message type %d isn't GSS_MSG_PLAY_REP(%d)", pkt[5], 4);
								status = -3;
							}
						}
						else
						{
                            String.format("message format version %d incorrect", pkt[4]);
                            status = -2;
                        }
					}
					else
					{
						String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
						status = -1;
					}
							
					if (0 == status)
					{
						// The sent values now become the confirmed settings. Hiding the update
						// button clears the unsaved flag, so neither back nor cancel asks to save
						// again.
						VideoSettings.cameraSettings = VideoSettings.pendingSettings;
						updateButton.setVisibility(Button.INVISIBLE);
						
						// For admin-saved cameras, the credentials that just worked are stored
						// into cameraData and written to the database again. The updated object is
						// also set as the activity result.
						if(1 == cameraData.save_admin){
							cameraData.save_account = credentials[0];
							cameraData.save_password = credentials[1];
							cameraDb.updateCamera2DB(cameraData.camId, cameraData);
							Bundle temp = new Bundle();
							temp.putSerializable("CameraData", cameraData);
							Intent data = new Intent();		
							data.putExtras(temp);		
							setResult(RESULT_OK, data);
						}

						// progress dialog still shown: hand this task to a delayed runnable
						if (progressDialog.isShowing())
						{
						    new Handler().postDelayed(new DismissRunnable(this),
									5000L);
						}

						// On success no result dialog is shown, and the activity stays open.
						return;
					}
					else
					{
						// Every failing reply closes the loading dialog right away before its
						// error message is built.
						if (progressDialog.isShowing())
						{
							progressDialog.dismiss();
						}

						// Failed reason 5 uses the get-failed text and 26 uses the username-error
						// text. Reason 4 and every other reason use the set-failed text.
						if (4 == status)
						{
							errId = R.string.setsettings_set_video_settings_failed;
						} 
						else if (5 == status)
						{
							errId = R.string.getsettings_get_video_settings_failed;
						}
						else if (26 == status)
						{
							errId = R.string.usernameerror;
						}							
						ViewHelper.concatMixedFour("Faield reason = ", status, ". errId = ", errId);
						DialogBuilder.DialogClickListener buttonListener;
						// For every reason except 26, the OK button finishes the activity. For 26
						// it reopens the credential prompt, so the user can try the save again
						// with new credentials.
						if (26 != status)
						{
						    buttonListener = (d, w) -> VideoSettings.this.finish();
							dialog = new DialogBuilder(VideoSettings.this);
							dialog.setMessage(errId);
							AlertDialog.Builder builder = dialog.builder;
							if (builder != null)
								builder.setCancelable(false);
						}
						else
						{
						    buttonListener =
							        (d, w) -> showAuthDialog(VideoSettings.this, 0).show();

							dialog = new DialogBuilder(VideoSettings.this);
							dialog.setMessage(errId);
							AlertDialog.Builder builder = dialog.builder;
							if (builder != null)
								builder.setCancelable(false);
						}

					    LogUtils.showDialogAndCancel(dialog,
								R.string.ok,
								buttonListener,
								R.string.error);
					}
				}
				
				// Both the null-reply dialog and the error dialog are created and shown here, and
				// any exception from show() is swallowed.
				dialog.create();
				try {
					dialog.show();
	            } catch (Exception e) {}
			}
		}
	}
}
