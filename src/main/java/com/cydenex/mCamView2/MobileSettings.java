/*
 * Lets the user view and change the settings of one camera's mobile stream (streamingType 0) or
 * normal stream (any other value), working through a UDP service on this device. onCreate takes
 * the CameraData from the launching intent, picks the stream from the model kind and the stored
 * streamingType, and starts a read task. Each read task sends one request, decodes the
 * tag-length-value reply, fills mobileSettings or videoSettings, and redraws the shared rows
 * through loadMobileSettingsUi or loadVideoSettingsUi. Toggles and the bandwidth, resolution and
 * frame-rate sub-screens write into mobileSettingsEdit or pendingVideoSettings and make
 * updateButton visible, which marks unsaved changes. Saving sends the stored or typed login in
 * credentials with those edited values. After a successful save the updated CameraData goes back
 * to the caller as the activity result.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.GetMobileSettingsErrorListener;
import unnamed.GetVideoSettingsErrorListener;
import unnamed.LoadingDialog;
import unnamed.SaveMobileSettingsRunnable;
import unnamed.SaveVideoSettingsRunnable;
import unnamed.SettingsData;
import unnamed.VideoSettings;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

public class MobileSettings extends Activity implements View.OnClickListener
{
    /**
     * Labels for the mobile stream's bitrate, looked up directly with the settings' bitrateIndex,
     * so a mobile bitrateIndex must lie in 0 to 11; index 3, for example, shows "192 Kbps".
     */
    public static final String[] BITRATE_LABELS_MOBILE = new String[]{"32 Kbps", "64 Kbps", "128 Kbps", "192 Kbps", "256 Kbps", "512Kbps", "768Kbps", "1Mbps", "1.2Mbps", "1.5Mbps", "2Mbps", "3Mbps"};
    /**
     * Labels for the normal stream's bitrate, looked up the same way with
     * VideoSettings.bitrateIndex, so valid indexes run 0 to 9; index 5 shows "1 Mbps".
     */
    public static final String[] BITRATE_LABELS_VIDEO = new String[]{"64 Kbps", "128 Kbps", "256 Kbps", "512 Kbps", "768 Kbps", "1 Mbps", "1.2 Mbps", "1.5 Mbps", "2 Mbps", "3 Mbps"};
    
    /**
     * Last mobile-stream settings read from the camera service. It stays null until
     * GetMobileSettingsTask succeeds, and the mobile radio tests that null to choose between a new
     * read and a plain redraw.
     */
    public SettingsData mobileSettings;
    /**
     * Mobile-stream values that SaveMobileSettingsTask builds its packet from. After a successful
     * read it is set to the very object in mobileSettings, so a change made through either field
     * is seen through both.
     */
    public SettingsData mobileSettingsEdit = new SettingsData();
    /**
     * Normal-stream counterpart of mobileSettings; null until GetVideoSettingsTask succeeds, which
     * the normal radio checks before it starts a read.
     */
    public VideoSettings videoSettings;
    /**
     * Value views found again by each load method; onActivityResult writes through them, so a load
     * method must have run before any sub-screen result arrives.
     */
    public TextView bandwidthText, resolutionText, frameRateText;
    public TextView enable3gppLabel, bandwidthLabel, autoLabel, resolutionLabel, frameRateLabel;
    /**
     * autoSelectToggle is found only inside the load methods, and both setAdvancedOptionsVisible
     * and setResolutionRowsVisible read it, so those two depend on a load method having run first.
     */
    public ToggleButton enable3gppToggle, autoSelectToggle, microphoneToggle;    
    /**
     * Hidden at start and made visible by every edit; its visibility is the unsaved-changes flag
     * that the cancel button and onBackPressed test before asking whether to save.
     */
    public Button updateButton;
    public CameraData cameraData;
    /**
     * Extras of the launching intent at first; later replaced by a fresh bundle each time a result
     * carrying CameraData is set.
     */
    public Bundle savedExtras;
    public RadioButton streamingNormalRadio, streamingMobileRadio;
    /**
     * Slot 0 holds the account and slot 1 the password, filled either from the login saved in
     * CameraData or from the authentication dialog. Both save tasks read them on their worker
     * thread, so they must be set before execute is called.
     */
    public String[] credentials = new String[2];
    public ZwaveShareData cameraDatabase = ZwaveShareData.instance();   
    /**
     * One retry shared by both read tasks: the first reply that decodes to a failure starts one
     * more read, and after that the error dialog is shown. Nothing resets it, so this happens at
     * most once per activity.
     */
    public int retryCount = 1;
    /**
     * Normal-stream values that SaveVideoSettingsTask builds its packet from; after a successful
     * read it is the same object as videoSettings.
     */
    public VideoSettings pendingVideoSettings = new VideoSettings();
    /**
     * Lets GetVideoSettingsTask send its read once more when no reply arrives at all;
     * GetMobileSettingsTask does not use it.
     */
    public boolean firstAttempt = true;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_settings);   
        
        // The title text set here is measured further down to decide whether the title and update
        // button need smaller text.
        final TextView title_View = (TextView) findViewById(R.id.title_View);                      	
        title_View.setText(R.string.conmenu_get_stream_settings);

        //set font
        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup relayout = (ViewGroup) findViewById(R.id.relayout);
        // Applies the typeface from FontLoader to the views under the root group through the
        // shared ZwaveShareData instance.
        cameraDatabase.setFont(relayout, FontLoader.loadTypeface(getAssets()));
        
        enable3gppLabel = (TextView) findViewById(R.id.enable3GPP_label_mobileSettings);
        enable3gppLabel.setSelected(true);
        bandwidthLabel = (TextView) findViewById(R.id.bandwidth_label_mobileSettings);
        bandwidthLabel.setSelected(true);
        autoLabel= (TextView) findViewById(R.id.auto_label_mobileSettings);
        autoLabel.setSelected(true);
        resolutionLabel = (TextView) findViewById(R.id.resolution_label_mobileSettings);
        resolutionLabel.setSelected(true);
        frameRateLabel = (TextView) findViewById(R.id.framerate_label_mobileSettings);
        frameRateLabel.setSelected(true);
        
        RelativeLayout streamingLayout = (RelativeLayout) findViewById(R.id.streaming_type_layout);
        
        
        streamingNormalRadio = (RadioButton) findViewById(R.id.streaming_type_normal);
        streamingMobileRadio = (RadioButton) findViewById(R.id.streaming_type_mobile);
        
        // Without extras, or without a CameraData in them, the activity finishes at once and none
        // of the listeners below are set; updateButton then stays null, which is why onBackPressed
        // checks it.
        savedExtras = getIntent().getExtras();        
        if (savedExtras != null) {
        	cameraData = (CameraData)savedExtras.getSerializable("CameraData");
        	if(cameraData != null) {
        		// The model kind decides which streams exist. A model with both keeps its stored
        		// streamingType, checks the matching radio and reads only that stream; the other
        		// stream is read the first time its radio is pressed.
        		if(FunctionBitsUtil.getModelKind(cameraData.model_id) == FunctionBitsUtil.ModelKind.NORMAL_AND_MOBILE) {
        			// streaming type 0 is mobile, 1 is normal
        			if(cameraData.streamingType == 0) {
        				streamingNormalRadio.setChecked(false);
        				streamingMobileRadio.setChecked(true);
        				new GetMobileSettingsTask().execute(cameraData.camId);
        			} else {
        				streamingNormalRadio.setChecked(true);
        				streamingMobileRadio.setChecked(false);
        				new GetVideoSettingsTask().execute(cameraData.camId);        				
        			}
        			
        		} else if(FunctionBitsUtil.getModelKind(cameraData.model_id) == FunctionBitsUtil.ModelKind.NORMAL) {
        		    cameraData.streamingType = 1; // a normal model has the normal stream alone: the rows, results and save route on 1 to it
        		    new GetVideoSettingsTask().execute(cameraData.camId);
        		} else {
        		    cameraData.streamingType = 0; // a mobile model has the mobile stream alone: the rows, results and save route on 0 to it
	        	    new GetMobileSettingsTask().execute(cameraData.camId);
        		}
        	    
        	    // Choosing the normal stream counts as a change and sets streamingType to 1, which
        	    // later routes the save to SaveVideoSettingsTask. The settings are read from the
        	    // camera only once; later switches redraw from the cached videoSettings.
        	    streamingNormalRadio.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					updateButton.setVisibility(Button.VISIBLE);
					streamingMobileRadio.setChecked(false);
	        		cameraData.streamingType = 1;
	        		
	        		if(videoSettings == null) {
	        			new GetVideoSettingsTask().execute(cameraData.camId);
	        		} else {
	        			loadVideoSettingsUi();
	        		}
				}
        		
        	    });
        	    
        	    // Choosing the mobile stream mirrors the normal radio: streamingType 0 routes
        	    // saving to SaveMobileSettingsTask, and a read starts only while mobileSettings is
        	    // still null.
        	    streamingMobileRadio.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					updateButton.setVisibility(Button.VISIBLE);
					streamingNormalRadio.setChecked(false);
	        		cameraData.streamingType = 0;
	        		
	        		if(mobileSettings == null) {
	        			new GetMobileSettingsTask().execute(cameraData.camId);
	        		} else {
	        			loadMobileSettingsUi();
	        		}
        		}
        		
        	    });
        	    
		        // updateButton is found after the radio listeners are created; that works because
		        // those listeners only run on a click, after onCreate has returned.
		        updateButton = (Button) findViewById(R.id.update_mobileSettings);
		        updateButton.setSelected(true);
		        updateButton.setVisibility(Button.INVISIBLE);
		        
		        // Titles longer than 15 characters shrink the title to 14 and the update button
		        // text to 12 so both fit; shorter titles keep the layout's sizes.
		        if(((String) title_View.getText()).length() > 15){
		        	title_View.setTextSize(14);
	        		updateButton.setTextSize(12);
		        }
		        updateButton.setOnClickListener(new View.OnClickListener(){
		        	public void onClick(View v) {
		        		// The stored login is reused only when save_admin is 1 and save_account is
		        		// non-null and non-empty; in any other case the authentication dialog asks
		        		// for it, and its OK starts the same save.
		        		if(1 == cameraData.save_admin && cameraData.save_account != null && !cameraData.save_account.equals("")) {
		        			credentials[0] = cameraData.save_account;
		        			credentials[1] = cameraData.save_password;
		            		if(cameraData != null) {
		            			// streamingType 0 sends the mobile save, any other value the
		            			// normal-stream save.
		            			if(cameraData.streamingType == 0) {
		            				new MobileSettings.SaveMobileSettingsTask().execute(cameraData.camId);
		            			} else {
		            				new MobileSettings.SaveVideoSettingsTask().execute(cameraData.camId);
		            			}
		            		}        			
		        		}
		        		else {
		    				buildAuthDialog(0).show();
		    			}	        		
		        	}
		        });
		        
		        Button cancelButton = (Button) findViewById(R.id.cancel_mobileSettings);
		        cancelButton.setSelected(true);
		        cancelButton.setOnClickListener(new View.OnClickListener(){
		        	
		        	public void onClick(View v) {
		        		// The result is set before anything else, so the caller gets the current
		        		// CameraData, including any changed streamingType, however the question
		        		// below is answered.
		        		savedExtras = new Bundle();
		        		Intent data = ViewHelper.putSerializableIntent(savedExtras, "CameraData", cameraData); 
		        		data.putExtras(savedExtras);
		        		MobileSettings.this.setResult(RESULT_OK, data); 
		        		// With unsaved changes the user must answer: yes runs the same login check
		        		// and save as the update button, no finishes. The dialog is not
		        		// cancelable, so one of the two answers is required.
		        		if(updateButton.getVisibility() == Button.VISIBLE) {
		    				new AlertDialogiOSLike(MobileSettings.this) 
		    		        .setMessage(R.string.do_you_want_save) 
		    		        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() { 
		    		                public void onClick(DialogInterface dialog, int which) { 
		    		                	if(1 == cameraData.save_admin && cameraData.save_account != null && !cameraData.save_account.equals("")) {
		    		                		credentials[0] = cameraData.save_account;
		    		            			credentials[1] = cameraData.save_password;
		    		                		if(cameraData != null) {
		    			            			if(cameraData.streamingType == 0) {
		    			            				new MobileSettings.SaveMobileSettingsTask().execute(cameraData.camId);
		    			            			} else {
		    			            				new MobileSettings.SaveVideoSettingsTask().execute(cameraData.camId);
		    			            			}
		    			            		}
		    		                	}
		    		                	else {
		    		                		buildAuthDialog(0).show();
		    		                	}
		    		                } 
		    		         }) 
		    		         .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() { 
		    		                 public void onClick(DialogInterface dialog, int which) { 
		    		                	 finish();
		    		                 } 
		    		         }) 
		    		         .setCancelable(false) 
		    		         .create().show();
		    			} else {
		    				// No unsaved changes: the activity finishes with the result already
		    				// set above.
		    				finish();
		    			}
		        		
		        	}
		        });
		
		        // Add microphone button listener
		        microphoneToggle = (ToggleButton) findViewById(R.id.microphone_ToggleButton);
		        // Only the model ids listed here get a microphone click listener. For any other
		        // model the toggle still shows the value read by a load method, but a click
		        // changes neither settings object.
		        boolean hasMicrophone = false;
		        switch (cameraData.model_id) {
		        case 5:
		        case 6:
		        case 23:
		        case 24:
		        case 25:
		        case 26:
		        case 210:
		        case 212:
		        case 213:
		        case 101:
		        case 102:
		        case 121:
		        case 122:
		        case 135:
		        case 136:
		        case 141:
		        case 142:
		        case 151:
		        case 152:
		        case 201:
		        case 202:
		        case 110:
		        case 111:
		        case 112:
		        case 131:
		        case 132:
		        case 133:
		            hasMicrophone = true;
		            break;
		        default:
		            hasMicrophone = false;
		        }
		
		        
		        if (hasMicrophone) {
		            microphoneToggle.setOnClickListener(new View.OnClickListener() {
		                public void onClick(View v) {
		                	// The two streams code the microphone differently: the mobile value is
		                	// 0 for off and 1 for on, the normal value 1 for off and 2 for on.
		                	// Both objects are updated, so whichever save runs carries the choice;
		                	// loadVideoSettingsUi reads it back by testing bit 2.
		                	updateButton.setVisibility(Button.VISIBLE);
		                    if (!microphoneToggle.isChecked()) {
		                        microphoneToggle.setChecked(false);
		                        mobileSettingsEdit.micEnabled = 0;
		                        pendingVideoSettings.micEnabled = 1;
		                    } else {
		                        microphoneToggle.setChecked(true);
		                        mobileSettingsEdit.micEnabled = 1;
		                        pendingVideoSettings.micEnabled = 2;
		                    }
		                }
		            });
		        }
		        
		        // For the model ids listed here the whole 3GPP row is removed from the layout, so
		        // its toggle cannot be reached.
		        boolean hideTGPPSettings = false;
		        
		        if(cameraData.model_id == 26 || cameraData.model_id == 26 || cameraData.model_id == 25
		        		|| cameraData.model_id == 24 || cameraData.model_id == 23 || cameraData.model_id == 132
		        		|| cameraData.model_id == 131 || cameraData.model_id == 133 || cameraData.model_id == 135
		        		|| cameraData.model_id == 136 || cameraData.model_id == 151 || cameraData.model_id == 152
		        		|| cameraData.model_id == 142 || cameraData.model_id == 141 || cameraData.model_id == 111
		        		|| cameraData.model_id == 112 || cameraData.model_id == 121 || cameraData.model_id == 110
		        		|| cameraData.model_id == 201 || cameraData.model_id == 122 || cameraData.model_id == 202) {
		        	hideTGPPSettings = true;
		        }
		        
		        if(hideTGPPSettings == true) {
		        	RelativeLayout rl_enable3GPP = (RelativeLayout) findViewById(R.id.RelativeLayout_enable3GPP);
		        	rl_enable3GPP.setVisibility(RelativeLayout.GONE);
		        }
        	}
        	else {
        		// CameraData does not exist
        		finish();
        	}
        }
        else {
        	// extras do not exist
        	finish();
        }
    }

    /**
     * Builds but does not show the login dialog; only type 0 is handled, and any other type
     * returns null, so callers pass 0 and call show on the result. OK copies both fields into
     * credentials and starts the save that matches streamingType. An empty account instead shows
     * an error whose OK opens a fresh login dialog, and Cancel leaves the screen and credentials
     * as they were.
     */
    public final DialogBuilder buildAuthDialog(int type) {
    	LayoutInflater factory = LayoutInflater.from(this);
		View dialogLayout = null;
		switch(type) 
		{
		case 0:
		{
			dialogLayout = factory.inflate(R.layout.authentication_dialog, null);
			final EditText username = (EditText)dialogLayout.findViewById(R.id.username_edit);
			final EditText password = (EditText)dialogLayout.findViewById(R.id.password_edit);
			
			DialogBuilder.DialogClickListener onClickOK = new DialogBuilder.DialogClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				     credentials[0] = LogUtils.encodeTextBytes(username);
				     credentials[1] = LogUtils.encodeTextBytes(password);
				     if(cameraData != null) {
				    	 // The account must be non-null and non-empty before a save starts; the
				    	 // password is not checked.
				    	 if(credentials[0] != null && !credentials[0].equals("")) {
				    		 if(cameraData.streamingType == 0) {
				    			 new MobileSettings.SaveMobileSettingsTask().execute(cameraData.camId);
				    		 } else {
				    			 new MobileSettings.SaveVideoSettingsTask().execute(cameraData.camId);
				    		 }
				    	 }
				    	 else {
				    		 DialogBuilder.DialogClickListener onClickOK = new DialogBuilder.DialogClickListener(){
				    			 @Override
				    			 public void onClick(
				    					 DialogInterface paramDialogInterface,
				    					 int paramInt) {

				    				 buildAuthDialog(0).show();
				    			 }

				    		 };
				    		 DialogBuilder builder = new DialogBuilder(MobileSettings.this);
				    		 builder.setMessage(R.string.authnotnull);
				    		 AlertDialog.Builder alertBuilder = builder.alertBuilder;
				    		 // alertBuilder may be null, so cancelability is only set when it
				    		 // exists; the error has an OK button alone.
				    		 if (alertBuilder != null) {
				    			 alertBuilder.setCancelable(false);
				    		 }
				    		 builder.setPositiveButton(R.string.ok, onClickOK);
				    		 builder.hideCancelButton();
				    		 builder.setTitle(R.string.error);
				    		 builder.create();
				    		 // Any exception thrown by show is swallowed, so in that case the
				    		 // error simply does not appear.
				    		 try {
				    			 builder.show();
				    		 }
				    		 catch (Exception e) {
				    		 }
				    	 }
				     }
				}
				
			};
			
			DialogBuilder.NegativeClickListener onClickCancel = new DialogBuilder.NegativeClickListener() {

				@Override
				public void onClick(DialogInterface paramDialogInterface,
						int paramInt) {
				}
				
			};
			
			DialogBuilder authDialog = new DialogBuilder(this);			
			authDialog.setTitle(R.string.authentication);
			authDialog.setView(dialogLayout);
			authDialog.setCancelable(false);
			authDialog.setPositiveButton(R.string.ok, onClickOK);
			authDialog.setNegativeButton(R.string.cancel, onClickCancel);
			
			authDialog.create();
			return authDialog;
		}
		}
        
		return null;
    }
    
    /**
     * Reads the mobile-stream settings for one camera id. onPreExecute shows a loading dialog,
     * doInBackground sends one UDP request and waits for one reply, and onPostExecute checks the
     * reply, then fills mobileSettings and the screen, retries once, or reports the error.
     */
    public class GetMobileSettingsTask extends AsyncTask<String, Void, byte[]>
    {
        /**
         * The loading dialog is created with each task, so a retry task brings its own dialog.
         */
        public final LoadingDialog progressDialog = LoadingDialog.create(MobileSettings.this);
        /**
         * Set when back is pressed over the loading dialog; onPostExecute then does nothing,
         * because the activity is already finishing.
         */
        public boolean cancelled = false;
        
        @Override
        public byte[] doInBackground(String... ip)
        {
                // Stays null on any socket, timeout or I/O failure, and null is what onPostExecute
                // treats as no reply.
                byte[] response = null;
                DatagramSocket udpSocket = null;
                
                try
                {
                        udpSocket = new DatagramSocket();
                        // 25000 ms receive timeout. A timeout raises SocketTimeoutException, a
                        // kind of InterruptedIOException, which is caught below so the task
                        // returns null.
                        udpSocket.setSoTimeout(25000);
                        
                        // ip[0] is the camera id, and its first nine ASCII bytes are copied into
                        // the request; an id shorter than nine characters throws
                        // ArrayIndexOutOfBoundsException, which the IOException catches below do
                        // not cover.
                        byte[] camIP = EncodingUtils.getAsciiBytes(ip[0]);
                        
                        // Fixed 25-byte request. The length bytes 0x00 0x15 give 21, the array
                        // size minus the four bytes of magic id and length. The reply is expected
                        // with type 44, one more than the 0x2B sent here.
                        byte[] packet = new byte[]
                        		{
                        			// magic id
                        			(byte)0xAB, (byte)0xCD,
                        			// length
                        			0, 0x15,
                        			// message format version, message type
                        			(byte)0x01,  0x2B, 
                        			(byte)0x01, (byte)0x01, (byte)0x00, (byte)0x02,
                        			// camera id
                        			10, camIP[0], camIP[1], camIP[2], camIP[3], camIP[4], camIP[5], camIP[6], camIP[7], camIP[8],
                        			0x00, 0x03, 
                        			0x01, 0x00,
                        			// end of packet
                        			(byte)0xFE
                        		};
                        
                        // The request goes to UDP port 6037 on this device's own host address
                        // rather than straight to the camera.
                        InetAddress server = InetAddress.getLocalHost();
                        DatagramPacket sendPkt = new DatagramPacket(packet, packet.length, server, 6037);
                        udpSocket.send(sendPkt);
                        
                        // The reply buffer holds 1514 bytes, and the whole buffer is returned, not
                        // only the received length, so bytes past the datagram stay zero.
                        int packetSize = 1514;
                        byte[] rspPkt = new byte[packetSize];
                        DatagramPacket rsp = new DatagramPacket(rspPkt, packetSize);
                        udpSocket.receive(rsp);
                        response = rspPkt;
                }
                catch (SocketException exception)
                {
                        String errStr = "SocketException = " + exception.toString();
                }
                catch (InterruptedIOException iioe)
                {
                }
                catch (UnknownHostException uhe)
                {
                        String errStr = "UnknownHostException, uhe = " + uhe.toString();
                }
                catch (IOException ie)
                {
                        String errStr = "IOException, ie = " + ie.toString();
                }
                finally{
                        // The socket is closed on every path, including after a timeout or a
                        // failed send.
                        if(null != udpSocket){
                                udpSocket.close();
                        }
                }
                return response;
        }        
                
        @Override
        public void onPostExecute(byte[] response)
        {
                if (cancelled)
                {
                        return;
                }
                
                // The reply is handled only while this task's loading dialog is still up; if the
                // dialog was closed some other way the reply is dropped with no message.
                if (progressDialog.isShowing())
                {
                        progressDialog.dismiss();
                        int errId = R.string.getsettings_get_video_settings_failed;
                        
                        // No reply at all: the error dialog's OK goes to
                        // GetMobileSettingsErrorListener. Unlike the normal-stream read, this case
                        // has no retry.
                        if (response == null)
                        {
                        	AlertDialogiOSLike dialogBuilder = new AlertDialogiOSLike(MobileSettings.this);
                        	dialogBuilder.setMessage(R.string.getsettings_get_video_settings_failed);
                        	dialogBuilder.setCancelable(false);
                        	dialogBuilder.setPositiveButton(R.string.ok, new GetMobileSettingsErrorListener(this));
                        	android.support.v7.app.AlertDialog dialog = dialogBuilder.create();
                        	dialog.setTitle(R.string.error);
                        	dialog.show();
                        }
                        else
                        {
                            ((TextView) MobileSettings.this.findViewById(R.id.enable3GPP_ToggleButton)).setOnClickListener(MobileSettings.this);
                            TextView bandwidthLabelView = (TextView) MobileSettings.this.findViewById(R.id.bandwidth_label_mobileSettings);
                            TextView autoLabelView = (TextView) MobileSettings.this.findViewById(R.id.auto_label_mobileSettings);
                            TextView resolutionLabelView = (TextView) MobileSettings.this.findViewById(R.id.resolution_label_mobileSettings);
                            TextView frameRateLabelView = (TextView) MobileSettings.this.findViewById(R.id.framerate_label_mobileSettings);
                            
                            byte rc1;
                            // Header checks in order: magic bytes at 0 and 1, version 1 at index
                            // 4, reply type 44 at index 5. The first mismatch sets rc1 to -1, -2
                            // or -3 and the body is not read.
                            if (response[0] != (byte)0xab || response[1] != (byte)0xcd)
                            {
                                String errStr = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", response[0], response[1]);
                                rc1 = -1; //incorrect magic id
                            }
                            else if (1 != response[4])
                            {
                                String errStr = String.format("message format version %d incorrect", response[4]);
                                rc1 = -2;
                            }
                            else if (44 != response[5])
                            {
                                String errStr = String.format("message type %d isn't GSS_MSG_PLAY_REP(%d)", response[5], 4);
                                rc1 = -3;
                            }
                            else
                            {
                                // Length from bytes 2 and 3 as an unsigned big-endian number;
                                // masking with 0xff keeps a byte such as 0x80 from counting as
                                // negative.
                                int packetLen = (response[2] & 0xff) << 8;
                                packetLen += response[3] & 0xff;
                                // rc1 and responseCode both start at 1, so a reply without a 0x09
                                // record whose value is 0 never counts as success.
                                rc1 = 1;
                                byte modelID = 0;
                                byte responseCode = 1;
                                // each variable is tag, length and value
                                for(int offset = 6; offset < packetLen; offset += response[offset + 1] + 2)
                                {
                                    switch(response[offset])
                                    {
                                    case (byte)0x01:
                                    {
                                        break;
                                    }
                                    case (byte)0x09:
                                    {
                                        // Only the first value byte of each known record is read,
                                        // whatever its length byte says.
                                        responseCode = response[offset + 2];
                                        break;
                                    }
                                    case (byte)0x28:
                                    {
                                        modelID = response[offset + 2];
                                        break;
                                    }
                                    case (byte)0x0a:
                                    {
                                        // A 0x0a record carries the reason code kept in rc1, which
                                        // picks the error message further down.
                                        rc1 = response[offset + 2];
                                        break;
                                    }
                                    default:
                                    {
                                        String errStr = String.format("unknown variable 0x%x", response[offset]);
                                        break;
                                    }
                                    } // switch
                                }
                                // responseCode 0 overrides any reason from a 0x0a record and sets
                                // rc1 to 0; otherwise rc1 keeps the reason, or 1 if none was sent.
                                if(responseCode != 0) {
                                	String errStr = String.format("responseCode = %d, failedReason = %d", responseCode, rc1);
                                }
                                else {
                                	String errStr = String.format("Play success! modelID = %d", modelID);
                                	rc1 = 0;
                                }
                            }
                            if (rc1 == 0)
                            {
                                // Parse reads the values from the whole reply buffer.
                                // mobileSettingsEdit then refers to the same object, so later
                                // edits go straight into mobileSettings.
                                mobileSettings = new SettingsData();
                                mobileSettings.Parse(response);
                                mobileSettingsEdit = mobileSettings;
                                loadMobileSettingsUi();
                            } else {                            
                                // Reason 4 picks the set-failed text; any other reason keeps the
                                // get-failed text chosen above.
                                if(rc1 == 4) {
                                	errId = R.string.setsettings_set_video_settings_failed;
                                }
                                String errStr = String.format("Faield reason = %d. errId = %d", rc1, errId);
                                
                                // The error's OK closes the whole activity.
                                DialogBuilder.DialogClickListener onClickOK = new DialogBuilder.DialogClickListener(){

									@Override
										public void onClick(
												DialogInterface paramDialogInterface,
												int paramInt) {
										MobileSettings.this.finish();
									}
                        		
                            	};
                            	
                            	DialogBuilder builder = new DialogBuilder(MobileSettings.this);
                            	builder.setMessage(errId);
                            	AlertDialog.Builder alertBuilder = builder.alertBuilder;
                            	if (alertBuilder != null) {
                            		alertBuilder.setCancelable(false);
                            	}
                            	builder.setPositiveButton(R.string.ok, onClickOK);
                            	builder.hideCancelButton();
                            	builder.setTitle(R.string.error);
                            	builder.create();
                            	
                            	// The first decode failure in this activity starts one more read
                            	// instead of showing the error, and the dialog built above is
                            	// dropped. The count is shared with GetVideoSettingsTask, so at
                            	// most one such retry happens across both reads.
                            	if(retryCount > 0) {
                            		new GetMobileSettingsTask().execute(cameraData.camId);
                            		retryCount--;
                            	}
                            	else {
                            		try {
                            			builder.show();
                            		}
                            		catch (Exception e) {
                            		}
                            	}
                            }
                        }
                }
        }
        
        @Override
        public void onPreExecute(){
                // Outside touches cannot close the loading dialog. Only a first back press, repeat
                // count 0, does, and it also marks the task cancelled and finishes the activity;
                // other keys are passed on.
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
                        public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event)
                        {
                                if (keyCode == KeyEvent.KEYCODE_BACK
                                        && event.getRepeatCount() == 0)
                                {
                                        cancelled = true;
                                        dlg.dismiss();
                                        MobileSettings.this.finish();
                                        return true;
                                }
                                return false;
                        }
                });
                progressDialog.show();
        }
}    
    
/**
 * Same exchange as GetMobileSettingsTask for the normal stream, with its own request bytes and
 * reply type 12, filling videoSettings and pendingVideoSettings and drawing them with
 * loadVideoSettingsUi.
 */
public class GetVideoSettingsTask extends AsyncTask<String, Void, byte[]>
{
    public final LoadingDialog progressDialog = LoadingDialog.create(MobileSettings.this);
    public boolean cancelled = false;
    
    @Override
    public byte[] doInBackground(String... ip)
    {
            byte[] response = null;
            DatagramSocket udpSocket = null;
            
            try
            {
                    udpSocket = new DatagramSocket();
                    // Same 25000 ms receive timeout as the mobile read; a timeout ends with a null
                    // result.
                    udpSocket.setSoTimeout(25000);
                    
                    byte[] camIP = EncodingUtils.getAsciiBytes(ip[0]);
                    
                    // Same 25-byte layout as the mobile read with 0x0B as the type and a different
                    // byte at index 8; the reply type checked below is 12, one more than 0x0B.
                    byte[] packet = new byte[]
                    		{
                            (byte)0xAB, (byte)0xCD,
                            0x00, 0x15, 
                            (byte)0x01, 0x0B, 
                            0x01, 0x01, 0x01, 0x02,
                            10, camIP[0], camIP[1], camIP[2], camIP[3], camIP[4], camIP[5], camIP[6], camIP[7], camIP[8],
                            0x00, 0x03, 
                            0x01, 0x00,
                            (byte)0xFE
                    };
                    
                    InetAddress server = InetAddress.getLocalHost();
                    DatagramPacket sendPkt = new DatagramPacket(packet, packet.length, server, 6037);
                    udpSocket.send(sendPkt);
                    
                    int packetSize = 1514;
                    byte[] rspPkt = new byte[packetSize];
                    DatagramPacket rsp = new DatagramPacket(rspPkt, packetSize);
                    udpSocket.receive(rsp);
                    response = rspPkt;
            }
            catch (SocketException exception)
            {
                    String errStr = "SocketException = " + exception.toString();
            }
            catch (InterruptedIOException iioe)
            {
            }
            catch (UnknownHostException uhe)
            {
                    String errStr = "UnknownHostException, uhe = " + uhe.toString();
            }
            catch (IOException ie)
            {
                    String errStr = "IOException, ie = " + ie.toString();
            }
            finally{
                    if(null != udpSocket){
                            udpSocket.close();
                    }
            }
            return response;
    }        
            
    @Override
    public void onPostExecute(byte[] response)
    {
            if (cancelled)
            {
                    return;
            }
            
            if (progressDialog.isShowing())
            {                
                    progressDialog.dismiss();
                    int errId = R.string.getsettings_get_video_settings_failed;
                    
                    if (response == null)
                    {
                    	AlertDialogiOSLike dialogBuilder = new AlertDialogiOSLike(MobileSettings.this);
                    	dialogBuilder.setMessage(R.string.getsettings_get_video_settings_failed);
                    	dialogBuilder.setCancelable(false);
                    	dialogBuilder.setPositiveButton(R.string.ok, new GetVideoSettingsErrorListener(this));
                    	// No reply: the first time, the read is sent again with nothing shown; the
                    	// next time, the error appears with GetVideoSettingsErrorListener on OK.
                    	// firstAttempt is never set back, so this silent retry happens once per
                    	// activity.
                    	if(firstAttempt == true) {
                    		firstAttempt = false;
                    		new GetVideoSettingsTask().execute(cameraData.camId);
                    	}
                    	else {
                    		android.support.v7.app.AlertDialog dialog = dialogBuilder.create();
                    		dialog.setTitle(R.string.error);
                    		dialog.show();
                    	}
                    }
                    else
                    {
                        byte rc1;
                        if (response[0] != (byte)0xab || response[1] != (byte)0xcd)
                        {
                            String errStr = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", response[0], response[1]);
                            rc1 = -1; //incorrect magic id
                        }
                        else if (1 != response[4])
                        {
                            String errStr = String.format("message format version %d incorrect", response[4]);
                            rc1 = -2;
                        }
                        else if (12 != response[5])
                        {
                            String errStr = String.format("message type %d isn't GSS_MSG_PLAY_REP(%d)", response[5], 4);
                            rc1 = -3;
                        }
                        else
                        {
                            int packetLen = (response[2] & 0xff) << 8;
                            packetLen += response[3] & 0xff;
                            rc1 = 1;
                            byte modelID = 0;
                            byte responseCode = 1;
                            // each variable is tag, length and value
                            for(int offset = 6; offset < packetLen; offset += response[offset + 1] + 2)
                            {
                                switch(response[offset])
                                {
                                case (byte)0x01:
                                {
                                    break;
                                }
                                case (byte)0x09:
                                {
                                    responseCode = response[offset + 2];
                                    break;
                                }
                                case (byte)0x28:
                                {
                                    modelID = response[offset + 2];
                                    break;
                                }
                                case (byte)0x0a:
                                {
                                    rc1 = response[offset + 2];
                                    break;
                                }
                                default:
                                {
                                    String errStr = String.format("unknown variable 0x%x", response[offset]);
                                    break;
                                }
                                } // switch
                            }
                            if(responseCode != 0) {
                            	String errStr = String.format("responseCode = %d, failedReason = %d", responseCode, rc1);
                            }
                            else {
                            	String errStr = String.format("Play success! modelID = %d", modelID);
                            	rc1 = 0;
                            }
                        }
                        if (rc1 == 0)
                        {
                            // Parse fills videoSettings from the whole reply buffer, and
                            // pendingVideoSettings then refers to the same object, so edits go
                            // straight into videoSettings.
                            videoSettings = new VideoSettings();
                            videoSettings.Parse(response);       
                            pendingVideoSettings = videoSettings;
                            loadVideoSettingsUi();
                        }
                        else
                        {
                        	// Reason 4 picks the set-failed text; every other reason keeps the
                        	// get-failed text.
                        	if(rc1 == 4) {
                        		errId = R.string.setsettings_set_video_settings_failed;
                        	}
                            String errStr = String.format("Faield reason = %d. errId = %d", rc1, errId);
                            
                            DialogBuilder.DialogClickListener onClickOK = new DialogBuilder.DialogClickListener(){

								@Override
									public void onClick(
											DialogInterface paramDialogInterface,
											int paramInt) {
									MobileSettings.this.finish();
								}
                    		
                        	};
                        	
                        	DialogBuilder builder = new DialogBuilder(MobileSettings.this);
                        	builder.setMessage(errId);
                        	AlertDialog.Builder alertBuilder = builder.alertBuilder;
                        	if (alertBuilder != null) {
                        		alertBuilder.setCancelable(false);
                        	}
                        	builder.setPositiveButton(R.string.ok, onClickOK);
                        	builder.hideCancelButton();
                        	builder.setTitle(R.string.error);
                        	builder.create();
                            
                            // Shares retryCount with the mobile read, so a decode failure here is
                            // retried only if neither read has used the retry yet.
                            if(retryCount > 0) {
                            	new GetVideoSettingsTask().execute(cameraData.camId);
                            	retryCount--;
                            }
                            else {
                            	try {
                            		builder.show();
                                }
                                catch (Exception e) {
                                }
                            }
                        }
                }
            }
    }
    
    @Override
    public void onPreExecute(){
            // Same back-key handling as the mobile read: a first back press cancels the task and
            // finishes the activity.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
                    public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event)
                    {
                            if (keyCode == KeyEvent.KEYCODE_BACK
                                    && event.getRepeatCount() == 0)
                            {
                                    cancelled = true;
                                    dlg.dismiss();
                                    MobileSettings.this.finish();
                                    return true;
                            }
                            return false;
                    }
            });
            progressDialog.show();
    }
}    
    
/**
 * Sends the login with the edited normal-stream values in pendingVideoSettings and reads the
 * service's answer. On success it stores the camera, keeps the working login in CameraData and
 * returns CameraData as the activity result; on failure it shows a message chosen by the reason
 * code.
 */
public class SaveVideoSettingsTask extends AsyncTask<String, Void, byte[]>
{
    public final LoadingDialog progressDialog = LoadingDialog.create(MobileSettings.this);
    public boolean cancelled = false;
    
    @Override
    public byte[] doInBackground(String... ip)
    {
            byte[] response = null;
            DatagramSocket udpSocket = null;
            
            try
            {
                    udpSocket = new DatagramSocket();
                    // 20000 ms receive timeout, shorter than the reads; a timeout ends with a null
                    // result and the save-failed message.
                    udpSocket.setSoTimeout(20000);
                    
                    byte[] camIP = EncodingUtils.getAsciiBytes(ip[0]);
                    byte[] accountData = EncodingUtils.getAsciiBytes(credentials[0]);
                    byte[] passwordData = EncodingUtils.getAsciiBytes(credentials[1]);
                    // Size is 54 plus the account and password bytes. With account admin and
                    // password 1234 it is 63 bytes: length byte 59, account at 23 to 27 with its
                    // zero at 28, password tag at 29, length 5 at 30, password at 31 to 34 with
                    // its zero at 35, setting records from 36 to 61 and 0xfe at 62.
                    byte[] packet = new byte[54 + accountData.length + passwordData.length];
                    
                    packet[0] = (byte)0xAB;
                    packet[1] = (byte)0xCD;
                    packet[2] = 0x00;
                    // Length byte is the size minus the four header bytes; index 2 is fixed at 0
                    // and the cast keeps only the low eight bits of the count.
                    packet[3] = (byte)(packet.length - 4);
                    packet[4] = (byte)0x01;
                    packet[5] = (byte)0x0D;
                    packet[6] = (byte)0x01; packet[7] = (byte)0x01; packet[8] = (byte)0x01; packet[9] = (byte)0x02;
                    packet[10] = (byte)10; packet[11] = camIP[0]; packet[12] = camIP[1]; packet[13] = camIP[2]; packet[14] = camIP[3]; packet[15] = camIP[4]; packet[16] = camIP[5];
                    packet[17] = camIP[6]; packet[18] = camIP[7]; packet[19] = camIP[8];
                    
                    // Account record: tag 0x0e at index 21, then a length that counts the zero
                    // terminator, the ASCII bytes and the 0 itself.
                    packet[20] = 0x00; packet[21] = 0x0e; packet[22] = (byte)(accountData.length+1); // length includes null terminator
                    for(int i = 0; i < accountData.length; i++) {
                    	packet[23 + i] = accountData[i];
                    }
                    packet[23 + accountData.length] = 0;
                    
                    // The password record follows the account's terminator directly, with tag 0x0f
                    // and the same length rule.
                    packet[24 + accountData.length] = 0x0f; packet[25 + accountData.length] = (byte)(passwordData.length+1);
                    for(int i = 0; i < passwordData.length; i++) {
                    	packet[26 + accountData.length + i] = passwordData[i];
                    }   
                    packet[26 + accountData.length + passwordData.length] = 0;
                    
                    // intToBytes gives big-endian bytes and only the low two go out, so a width of
                    // 640 (0x0280) is sent as 0x02 0x80 and values above 65535 lose their high
                    // bits.
                    byte[] value1 = intToBytes(pendingVideoSettings.resolutionX);
                    packet[27 + accountData.length + passwordData.length] = 0x04; //resolution x
                    packet[28 + accountData.length + passwordData.length] = 0x02; 
                    packet[29 + accountData.length + passwordData.length] = value1[2];
                    packet[30 + accountData.length + passwordData.length] = value1[3];
                    
                    value1 = intToBytes(pendingVideoSettings.resolutionY);
                    packet[31 + accountData.length + passwordData.length] = 0x05; //resolution y
                    packet[32 + accountData.length + passwordData.length] = 0x02; 
                    packet[33 + accountData.length + passwordData.length] = value1[2];
                    packet[34 + accountData.length + passwordData.length] = value1[3];
                    
                    // Each remaining setting is a record of tag, length 1 and a one-byte value;
                    // bitrateIndex is cast down to a byte.
                    packet[35 + accountData.length + passwordData.length] = 0x07; //framerate
                    packet[36 + accountData.length + passwordData.length] = 0x01;
                    packet[37 + accountData.length + passwordData.length] = pendingVideoSettings.frameRate;
                    packet[38 + accountData.length + passwordData.length] = 0x06; //bitrate
                    packet[39 + accountData.length + passwordData.length] = 0x01; 
                    packet[40 + accountData.length + passwordData.length] = (byte)pendingVideoSettings.bitrateIndex;
                    
                    packet[41 + accountData.length + passwordData.length] = 0x12; // mic
                    packet[42 + accountData.length + passwordData.length] = 0x01; 
                    packet[43 + accountData.length + passwordData.length] = pendingVideoSettings.micEnabled;
                    packet[44 + accountData.length + passwordData.length] = 0x13; // autoselect
                    packet[45 + accountData.length + passwordData.length] = 0x01; 
                    packet[46 + accountData.length + passwordData.length] = pendingVideoSettings.autoSelect;
                    
                    // The normal-stream packet ends with timeOnVideo and remoteMotorControllable,
                    // which the mobile packet does not send.
                    packet[47 + accountData.length + passwordData.length] = 0x25; // timeOnVideo
                    packet[48 + accountData.length + passwordData.length] = 0x01; 
                    packet[49 + accountData.length + passwordData.length] = pendingVideoSettings.timeOnVideo;
                    
                    packet[50 + accountData.length + passwordData.length] = (byte)0x2b; // remoteMotorControllable
                    packet[51 + accountData.length + passwordData.length] = 0x01; 
                    packet[52 + accountData.length + passwordData.length] = pendingVideoSettings.remoteMotorControllable;
                    // The end marker lands exactly on the last index, 53 plus the account and
                    // password lengths.
                    packet[53 + accountData.length + passwordData.length] = (byte)0xfe;
                    
                    InetAddress server = InetAddress.getLocalHost();
                    DatagramPacket sendPkt = new DatagramPacket(packet, packet.length, server, 6037);
                    udpSocket.send(sendPkt);
                    
                    int packetSize = 1514;
                    byte[] rspPkt = new byte[packetSize];
                    DatagramPacket rsp = new DatagramPacket(rspPkt, packetSize);
                    udpSocket.receive(rsp);
                    response = rspPkt;
            }
            catch (SocketException exception)
            {
                    String errStr = "SocketException = " + exception.toString();
            }
            catch (InterruptedIOException iioe)
            {
            }
            catch (UnknownHostException uhe)
            {
                    String errStr = "UnknownHostException, uhe = " + uhe.toString();
            }
            catch (IOException ie)
            {
                    String errStr = "IOException, ie = " + ie.toString();
            }
            finally{
                    if(null != udpSocket){
                            udpSocket.close();
                    }
            }
            return response;
    }
    
    /**
     * Splits num into four bytes, most significant first, by storing the low eight bits and
     * shifting right by eight, four times from the end of the array; 640 gives 0, 0, 2 and -128,
     * the signed form of 0x80.
     */
    public byte[] intToBytes(int num)
    {
      byte[] b = new byte[4];
      int i = b.length-1;
      while(i > -1) {
	      b[i] = new Integer(num & 0xff).byteValue();
	      num = num >> 8;
	      i--;
        }
      return b;
    }
    
    @Override
    public void onPostExecute(byte[] response)
    {
            if (cancelled)
            {
                    return;
            }
            
            DialogBuilder builder;
            // No reply: dismiss the loading dialog and build an error whose OK finishes the
            // activity; the shared tail at the end of this method creates and shows it.
            if (response == null)
            {
            	if (progressDialog.isShowing())
            	{
            		progressDialog.dismiss();
            	}
            	
            	DialogBuilder.DialogClickListener onClickOK = new DialogBuilder.DialogClickListener(){

            		@Override
						public void onClick(DialogInterface paramDialogInterface,
								int paramInt) {
            				MobileSettings.this.finish();
						}
            		
            	};
            	
            	builder = new DialogBuilder(MobileSettings.this);
            	builder.setMessage(R.string.setsettings_set_video_settings_failed);
            	AlertDialog.Builder alertBuilder = builder.alertBuilder;
            	if (alertBuilder != null) {
            		alertBuilder.setCancelable(false);
            	}
            	builder.setPositiveButton(R.string.ok, onClickOK);
            	builder.hideCancelButton();
            	builder.setTitle(R.string.error);
            }
            else
            {
                byte rc1;
                if (response[0] != (byte)0xab || response[1] != (byte)0xcd)
                {
                    String errStr = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", response[0], response[1]);
                    rc1 = -1; //incorrect magic id
                }
                else if (1 != response[4])
                {
                    String errStr = String.format("message format version %d incorrect", response[4]);
                    rc1 = -2;
                }
                else if (14 != response[5])
                {
                    String errStr = String.format("message type %d isn't GSS_MSG_SET_SETTINGS_REP(%d)", response[5], 14);
                    rc1 = -3;
                }
                else
                {
                    int packetLen = response[2] << 8;
                    packetLen += response[3] & 0xFF;
                    rc1 = 1;
                    byte modelID = 0;
                    byte responseCode = 1;
                    // each variable is tag, length and value
                    for(int offset = 6; offset < packetLen; offset += response[offset + 1] + 2)
                    {
                        switch(response[offset])
                        {
                        case (byte)0x01:
                        {
                            break;
                        }
                        case (byte)0x09:
                        {
                            responseCode = response[offset + 2];
                            break;
                        }
                        case (byte)0x28:
                        {
                            modelID = response[offset + 2];
                            break;
                        }
                        case (byte)0x0a:
                        {
                            rc1 = response[offset + 2];
                            break;
                        }
                        default:
                        {
                            String errStr = String.format("unknown variable 0x%x", response[offset]);
                            break;
                        }
                        } // switch
                    }
                    if(responseCode != 0) {
                    	String errStr = String.format("responseCode = %d, failedReason = %d", responseCode, rc1);
                    }
                    else {
                    	// On success with save_admin 1 the camera record is written through
                    	// updateCamera2DB, and only when that returns true is path set to the app
                    	// file named by camId.
                    	if(1 == cameraData.save_admin && cameraDatabase.updateCamera2DB(cameraData.camId,cameraData)) {
                    		cameraData.path = getFileStreamPath(cameraData.camId).toString();
                    	}
                    	String errStr = String.format("Play success! modelID = %d", modelID);
                    	rc1 = 0;
                    }
                }
                if (rc1 == 0)
                {
                	// The login that just worked is kept in CameraData, so the next save for a
                	// save_admin camera passes the stored-login check and skips the dialog.
                	if(1 == cameraData.save_admin) {
                		cameraData.save_account = credentials[0];
                		cameraData.save_password = credentials[1];
                	}
                	
                	// The result is set before the delayed step so the caller receives the updated
                	// login and path.
                	savedExtras = new Bundle();
            		Intent data = ViewHelper.putSerializableIntent(savedExtras, "CameraData", cameraData); 
            		data.putExtras(savedExtras);
            		MobileSettings.this.setResult(RESULT_OK, data); 
                	// While the loading dialog still shows, which this success path does not
                	// dismiss, SaveVideoSettingsRunnable gets this task and runs 5000 ms later on
                	// the main thread's handler; if the dialog is already gone the activity
                	// finishes at once. The return skips the shared dialog tail.
                	if(progressDialog.isShowing()) {                        		
                		final Handler handler = new Handler();
                		handler.postDelayed(new SaveVideoSettingsRunnable(this), 5000);
                	}
                	else {
                		MobileSettings.this.finish();
                	}
                	return;
                }
                
                if (progressDialog.isShowing())
                {
                	progressDialog.dismiss();
                }
                
                int errId;
                // Reason codes map to messages: 4 is set failed, 5 get failed, 26 wrong login, and
                // any other code set failed.
                if(rc1 == 4) {
                	errId = R.string.setsettings_set_video_settings_failed;
                } else if(rc1 == 5) {
                	errId = R.string.getsettings_get_video_settings_failed;
                } else if(rc1 == 26) {
                	errId = R.string.usernameerror;
                } else {
                	errId = R.string.setsettings_set_video_settings_failed;
                }
                String errStr = String.format("Faield reason = %d. errId = %d", rc1, errId);
              	
                DialogBuilder.DialogClickListener onClickOK;
                // For reason 26, OK reopens the login dialog so the user can try other
                // credentials; for any other failure OK closes the activity.
                if(rc1 == 26) {
                	// Username and password failed
                	onClickOK = new DialogBuilder.DialogClickListener(){

						@Override
							public void onClick(
									DialogInterface paramDialogInterface,
									int paramInt) {
							
							buildAuthDialog(0).show();
						}
                		
                	};
                } else {
                    onClickOK = new DialogBuilder.DialogClickListener(){

						@Override
							public void onClick(
									DialogInterface paramDialogInterface,
									int paramInt) {
							MobileSettings.this.finish();
						}
            		
                	};
                }
                
                builder = new DialogBuilder(MobileSettings.this);
                builder.setMessage(errId);
                AlertDialog.Builder alertBuilder = builder.alertBuilder;
                if (alertBuilder != null) {
                	alertBuilder.setCancelable(false);
                }
                // Hands the builder, OK text, listener and error title to
                // LogUtils.showDialogAndCancel; the builder is then created and shown by the tail
                // below.
                LogUtils.showDialogAndCancel(builder, R.string.ok, onClickOK, R.string.error);
            }
            // Shared tail for both failure branches; an exception from show is swallowed and the
            // message does not appear.
            builder.create();
            try {
            	builder.show();
            }
            catch (Exception e) {
            }
    }
    
    @Override
    public void onPreExecute(){
            // Same back-key handling as the reads: a first back press cancels this task and
            // finishes the activity, so no answer is shown.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
                    public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event)
                    {
                            if (keyCode == KeyEvent.KEYCODE_BACK
                                    && event.getRepeatCount() == 0)
                            {
                                    cancelled = true;
                                    dlg.dismiss();
                                    MobileSettings.this.finish();
                                    return true;
                            }
                            return false;
                    }
            });
            progressDialog.show();
    }
}    

/**
 * Mobile counterpart of SaveVideoSettingsTask: the packet is built from mobileSettingsEdit, the
 * reply must carry type 46, and a successful save with the loading dialog still up hands off to
 * SaveMobileSettingsRunnable after 5000 ms.
 */
public class SaveMobileSettingsTask extends AsyncTask<String, Void, byte[]>
{
    public final LoadingDialog progressDialog = LoadingDialog.create(MobileSettings.this);
    public boolean cancelled = false;
    
    @Override
    public byte[] doInBackground(String... ip)
    {
            byte[] response = null;
            DatagramSocket udpSocket = null;
            
            try
            {
                    udpSocket = new DatagramSocket();
                    udpSocket.setSoTimeout(20000);
                    
                    byte[] camIP = EncodingUtils.getAsciiBytes(ip[0]);
                    byte[] accountData = EncodingUtils.getAsciiBytes(credentials[0]);
                    byte[] passwordData = EncodingUtils.getAsciiBytes(credentials[1]);
                    // Size is 51 plus the account and password bytes; with admin and 1234 it is 60
                    // bytes, the length byte is 56 and 0xfe sits at index 59.
                    byte[] packet = new byte[50 + accountData.length + passwordData.length +1];
                    
                    packet[0] = (byte)0xAB;
                    packet[1] = (byte)0xCD;
                    packet[2] = 0x00;
                    packet[3] = (byte)(packet.length - 4);
                    packet[4] = (byte)0x01;
                    // Type 0x2D; the reply checked below must carry 46, one more.
                    packet[5] = (byte)0x2D;
                    packet[6] = (byte)0x01; packet[7] = (byte)0x01; packet[8] = (byte)0x01; packet[9] = (byte)0x02;
                    packet[10] = (byte)10; packet[11] = camIP[0]; packet[12] = camIP[1]; packet[13] = camIP[2]; packet[14] = camIP[3]; packet[15] = camIP[4]; packet[16] = camIP[5];
                    packet[17] = camIP[6]; packet[18] = camIP[7]; packet[19] = camIP[8];
                    
                    packet[20] = 0x00; packet[21] = 0x0e; packet[22] = (byte)(accountData.length+1); // length includes null terminator
                    for(int i = 0; i < accountData.length; i++) {
                    	packet[23 + i] = accountData[i];
                    }
                    packet[23 + accountData.length] = 0;
                    
                    packet[24 + accountData.length] = 0x0f; packet[25 + accountData.length] = (byte)(passwordData.length+1);
                    for(int i = 0; i < passwordData.length; i++) {
                    	packet[26 + accountData.length + i] = passwordData[i];
                    }   
                    packet[26 + accountData.length + passwordData.length] = 0;
                    
                    // Only the low two bytes of each resolution value are sent, as in the
                    // normal-stream save.
                    byte[] value = intToBytes(mobileSettingsEdit.resolutionX);
                    packet[27 + accountData.length + passwordData.length] = 0x04; //resolution x
                    packet[28 + accountData.length + passwordData.length] = 0x02; 
                    packet[29 + accountData.length + passwordData.length] = value[2];
                    packet[30 + accountData.length + passwordData.length] = value[3];
                    
                    value = intToBytes(mobileSettingsEdit.resolutionY);
                    packet[31 + accountData.length + passwordData.length] = 0x05; //resolution y
                    packet[32 + accountData.length + passwordData.length] = 0x02; 
                    packet[33 + accountData.length + passwordData.length] = value[2];
                    packet[34 + accountData.length + passwordData.length] = value[3];
                    
                    packet[35 + accountData.length + passwordData.length] = 0x07; //frame rate
                    packet[36 + accountData.length + passwordData.length] = 0x01; 
                    packet[37 + accountData.length + passwordData.length] = mobileSettingsEdit.frameRate;
                    
                    packet[38 + accountData.length + passwordData.length] = 0x06; //bitrate
                    packet[39 + accountData.length + passwordData.length] = 0x01; 
                    packet[40 + accountData.length + passwordData.length] = (byte)mobileSettingsEdit.bitrateIndex;
                    
                    packet[41 + accountData.length + passwordData.length] = 0x12; // mic
                    packet[42 + accountData.length + passwordData.length] = 0x01; 
                    packet[43 + accountData.length + passwordData.length] = mobileSettingsEdit.micEnabled;
                    
                    packet[44 + accountData.length + passwordData.length] = 0x13; // auto select
                    packet[45 + accountData.length + passwordData.length] = 0x01; 
                    packet[46 + accountData.length + passwordData.length] = mobileSettingsEdit.autoSelect;
                    
                    // Mobile-only record: tag 0x42 carries tgpp_disable where the normal-stream
                    // packet sends timeOnVideo and remoteMotorControllable.
                    packet[47 + accountData.length + passwordData.length] = 0x42; //tgpp
                    packet[48 + accountData.length + passwordData.length] = 0x01; 
                    packet[49 + accountData.length + passwordData.length] = mobileSettingsEdit.tgpp_disable;
                    // The end marker lands on the last index, 50 plus the account and password
                    // lengths.
                    packet[50 + accountData.length + passwordData.length] = (byte)0xfe;
                    
                    InetAddress server = InetAddress.getLocalHost();
                    DatagramPacket sendPkt = new DatagramPacket(packet, packet.length, server, 6037);
                    udpSocket.send(sendPkt);

                    int packetSize = 1514;
                    byte[] rspPkt = new byte[packetSize];
                    DatagramPacket rsp = new DatagramPacket(rspPkt, packetSize);
                    udpSocket.receive(rsp);
                    response = rspPkt;
            }
            catch (SocketException exception)
            {
                    String errStr = "SocketException = " + exception.toString();
            }
            catch (InterruptedIOException iioe)
            {
            }
            catch (UnknownHostException uhe)
            {
                    String errStr = "UnknownHostException, uhe = " + uhe.toString();
            }
            catch (IOException ie)
            {
                    String errStr = "IOException, ie = " + ie.toString();
            }
            finally{
                    if(null != udpSocket){
                            udpSocket.close();
                    }
            }
            return response;
    }    
    
    
    
    /**
     * Same big-endian split as in SaveVideoSettingsTask; only the last two bytes are used by the
     * packet.
     */
    public byte[] intToBytes(int num)
    {
      byte[] b = new byte[4];
      int i = b.length-1;
      while(i > -1) {
	      b[i] = new Integer(num & 0xff).byteValue();
	      num = num >> 8;
	      i--;
        }
      return b;
    }
    
    @Override
    public void onPostExecute(byte[] response)
    {
            if (cancelled)
            {
                    return;
            }
            
            DialogBuilder builder;
            if (response == null)
            {
            	if (progressDialog.isShowing())
            	{
            		progressDialog.dismiss();
            	}
            	
            	DialogBuilder.DialogClickListener onClickOK = new DialogBuilder.DialogClickListener(){

            		@Override
						public void onClick(DialogInterface paramDialogInterface,
								int paramInt) {
            				MobileSettings.this.finish();
						}
            		
            	};
            	
            	builder = new DialogBuilder(MobileSettings.this);
            	builder.setMessage(R.string.setsettings_set_video_settings_failed);
            	AlertDialog.Builder alertBuilder = builder.alertBuilder;
            	if (alertBuilder != null) {
            		alertBuilder.setCancelable(false);
            	}
            	builder.setPositiveButton(R.string.ok, onClickOK);
            	builder.hideCancelButton();
            	builder.setTitle(R.string.error);
            }
            else
            {
                byte rc1;
                if (response[0] != (byte)0xab || response[1] != (byte)0xcd)
                {
                    String errStr = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", response[0], response[1]);
                    rc1 = -1; //incorrect magic id
                }
                else if (1 != response[4])
                {
                    String errStr = String.format("message format version %d incorrect", response[4]);
                    rc1 = -2;
                }
                else if (46 != response[5])
                {
                    String errStr = String.format("message type %d isn't GSS_MSG_PLAY_REP(%d)", response[5], 4);
                    rc1 = -3;
                }
                else
                {
                    int packetLen = response[2] << 8;
                    packetLen += response[3] & 0xFF;
                    rc1 = 1;
                    byte modelID = 0;
                    byte responseCode = 1;
                    // each variable is tag, length and value
                    for(int offset = 6; offset < packetLen; offset += response[offset + 1] + 2)
                    {
                        switch(response[offset])
                        {
                        case (byte)0x01:
                        {
                            break;
                        }
                        case (byte)0x09:
                        {
                            responseCode = response[offset + 2];
                            break;
                        }
                        case (byte)0x28:
                        {
                            modelID = response[offset + 2];
                            break;
                        }
                        case (byte)0x0a:
                        {
                            rc1 = response[offset + 2];
                            break;
                        }
                        default:
                        {
                            String errStr = String.format("unknown variable 0x%x", response[offset]);
                            break;
                        }
                        } // switch
                    }
                    if(responseCode != 0) {
                    	String errStr = String.format("responseCode = %d, failedReason = %d", responseCode, rc1);
                    }
                    else {
                    	// As in the normal-stream save, the camera is stored and path set only
                    	// when save_admin is 1 and updateCamera2DB returns true.
                    	if(1 == cameraData.save_admin && cameraDatabase.updateCamera2DB(cameraData.camId,cameraData)) {
                    		cameraData.path = getFileStreamPath(cameraData.camId).toString();
                    	}
                    	String errStr = String.format("Play success! modelID = %d", modelID);
                    	rc1 = 0;
                    }
                }
                if (rc1 == 0)
                {
                	if(1 == cameraData.save_admin) {
                		cameraData.save_account = credentials[0];
                		cameraData.save_password = credentials[1];
                	}
                	
                	savedExtras = new Bundle();
            		Intent data = ViewHelper.putSerializableIntent(savedExtras, "CameraData", cameraData); 
            		data.putExtras(savedExtras);
            		MobileSettings.this.setResult(RESULT_OK, data); 
                	// Same five-second hand-off as the normal-stream save, with the loading dialog
                	// left showing until SaveMobileSettingsRunnable runs.
                	if(progressDialog.isShowing()) {                        		
                		final Handler handler = new Handler();
                		handler.postDelayed(new SaveMobileSettingsRunnable(this), 5000);
                	}
                	else {
                		MobileSettings.this.finish();
                	}
                	return;
                }
                
                if (progressDialog.isShowing())
                {
                	progressDialog.dismiss();
                }
                
                int errId;
                // Same reason-to-message mapping as the normal-stream save, with 26 sending the
                // user back to the login dialog.
                if(rc1 == 4) {
                	errId = R.string.setsettings_set_video_settings_failed;
                } else if(rc1 == 5) {
                	errId = R.string.getsettings_get_video_settings_failed;
                } else if(rc1 == 26) {
                	errId = R.string.usernameerror;
                } else {
                	errId = R.string.setsettings_set_video_settings_failed;
                }
                String errStr = String.format("Faield reason = %d. errId = %d", rc1, errId);
              	
                DialogBuilder.DialogClickListener onClickOK;
                if(rc1 == 26) {
                	// Username and password failed
                	onClickOK = new DialogBuilder.DialogClickListener(){

						@Override
							public void onClick(
									DialogInterface paramDialogInterface,
									int paramInt) {
							
							buildAuthDialog(0).show();
						}
                		
                	};
                } else {
                    onClickOK = new DialogBuilder.DialogClickListener(){

						@Override
							public void onClick(
									DialogInterface paramDialogInterface,
									int paramInt) {
							MobileSettings.this.finish();
						}
            		
                	};
                }
                
                builder = new DialogBuilder(MobileSettings.this);
                builder.setMessage(errId);
                AlertDialog.Builder alertBuilder = builder.alertBuilder;
                if (alertBuilder != null) {
                	alertBuilder.setCancelable(false);
                }
                LogUtils.showDialogAndCancel(builder, R.string.ok, onClickOK, R.string.error);
            }
            builder.create();
            try {
            	builder.show();
            }
            catch (Exception e) {
            }
    }
    
    @Override
    public void onPreExecute(){
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
                    public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event)
                    {
                            if (keyCode == KeyEvent.KEYCODE_BACK
                                    && event.getRepeatCount() == 0)
                            {
                                    cancelled = true;
                                    dlg.dismiss();
                                    MobileSettings.this.finish();
                                    return true;
                            }
                            return false;
                    }
            });
            progressDialog.show();
    }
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

    /**
     * Routes the image button, the label and the whole row of the bandwidth, resolution and
     * frame-rate settings to this activity's onClick, which tells them apart by id. Only the load
     * methods call it, after a successful read, so these rows ignore taps before then; calling it
     * again replaces each listener rather than adding one.
     */
    public final void bindClickListeners()
    {
        ImageView bandwidthButton = (ImageView) findViewById(R.id.bandwidthMobileBtn);
        bandwidthButton.setOnClickListener(this);
        
        TextView bandwidthLabel = (TextView)findViewById(R.id.bandwidth_label_mobileSettings);
        bandwidthLabel.setOnClickListener(this);
        
        RelativeLayout bandWidthRL = (RelativeLayout) findViewById(R.id.RelativeLayout_bandwidth_mobile);
        bandWidthRL.setOnClickListener(this);
        
        ImageView resolutionButton = (ImageView) findViewById(R.id.resolutionMobileBtn);
        resolutionButton.setOnClickListener(this);

        TextView resolution_lable = (TextView)findViewById(R.id.resolution_label_mobileSettings);
        resolution_lable.setOnClickListener(this);        
        
        RelativeLayout resolutionRL = (RelativeLayout) findViewById(R.id.RelativeLayout_resolution_mobile);
        resolutionRL.setOnClickListener(this);
        
        ImageView framerateButton = (ImageView) findViewById(R.id.framerateMobileBtn);        
        framerateButton.setOnClickListener(this);
        
        TextView framerateLabel = (TextView)findViewById(R.id.framerate_label_mobileSettings);
        framerateLabel.setOnClickListener(this);        
        
        RelativeLayout framerateRL = (RelativeLayout) findViewById(R.id.RelativeLayout_framerate_mobile);
        framerateRL.setOnClickListener(this);                
    }

    /**
     * Shows or hides the bandwidth and auto-select rows with dividers View01 and View02, following
     * the 3GPP toggle. For the model ids listed below, showing only removes View01 and returns,
     * leaving the rows as they are. The resolution rows are touched only while auto-select is off:
     * shown with the advanced rows, hidden with them.
     */
    public final void setAdvancedOptionsVisible(boolean bVisible)
    {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayout_bandwidth_mobile);
        RelativeLayout autoRl = (RelativeLayout) findViewById(R.id.RelativeLayout_auto_mobile);
        final View view1 = findViewById(R.id.View01);
        final View view2 = findViewById(R.id.View02);
        
        if (bVisible) {
            if(cameraData.model_id == 26 || cameraData.model_id == 25 || cameraData.model_id == 24 || cameraData.model_id == 23
            		|| cameraData.model_id == 132 || cameraData.model_id == 131 || cameraData.model_id == 133
            		|| cameraData.model_id == 135 || cameraData.model_id == 136 || cameraData.model_id == 151
            		|| cameraData.model_id == 152 || cameraData.model_id == 142 || cameraData.model_id == 141
            		|| cameraData.model_id == 111 || cameraData.model_id == 112 || cameraData.model_id == 121
            		|| cameraData.model_id == 110) {
                view1.setVisibility(View.GONE);
                return;
            }
            else {
	            if (rl != null) rl.setVisibility(View.VISIBLE);
	            if (autoRl != null) autoRl.setVisibility(View.VISIBLE);
	            if (view1 != null) view1.setVisibility(View.VISIBLE);
	            if (view2 != null) view2.setVisibility(View.VISIBLE);
	            if (autoSelectToggle.isChecked() == true) return;
	            // setResolutionRowsVisible takes the auto-selected state, so false here shows the
	            // resolution and frame-rate rows and true in the branch below hides them.
	            setResolutionRowsVisible(false);
            }
        } else {
        	if (rl != null) rl.setVisibility(View.GONE);
            if (autoRl != null) autoRl.setVisibility(View.GONE);
            if (view1 != null) view1.setVisibility(View.GONE);
            if (view2 != null) view2.setVisibility(View.GONE);
            if (autoSelectToggle.isChecked() == true) return;            
            setResolutionRowsVisible(true);
        }
    }
    
    /**
     * Fills the rows from mobileSettings and attaches the 3GPP and auto-select listeners; it does
     * nothing until a read has succeeded.
     */
    public void loadMobileSettingsUi()
    {
        final ScrollView sv = (ScrollView) findViewById(R.id.scroll);
        
        if (mobileSettings != null)
        {
            enable3gppToggle = (ToggleButton) findViewById(R.id.enable3GPP_ToggleButton);
            bandwidthText =  (TextView) findViewById(R.id.bandwidth_mobileSettings);
            autoSelectToggle = (ToggleButton) findViewById(R.id.auto_mobile_ToggleButton);
            resolutionText = (TextView) findViewById(R.id.resolution_value_mobileSettings);
            frameRateText = (TextView) findViewById(R.id.framerate_value_mobileSettings);
            
            // The microphone toggle is set from the mobile value only while the mobile stream is
            // selected, 0 meaning off.
            if(cameraData.streamingType == 0) {
	            if(mobileSettings.micEnabled == 0) {
	            	microphoneToggle.setChecked(false);
	            }
	            else{
	            	microphoneToggle.setChecked(true);
	            }
            }
            
            // tgpp_disable 1 turns the 3GPP toggle off and hides the advanced rows; any other
            // value turns it on and shows them.
            if (mobileSettings.tgpp_disable == 1)
            {
                enable3gppToggle.setChecked(false);
                // setAdvancedOptionsVisible reads the auto toggle before it is set from autoSelect
                // below, and the setResolutionRowsVisible call after that decides the final state
                // of the resolution rows.
                setAdvancedOptionsVisible(false);
            }
            else
            {
                enable3gppToggle.setChecked(true);
                setAdvancedOptionsVisible(true);
            }
            
            // bitrateIndex is used directly as an index, so it must lie within the mobile label
            // table.
            bandwidthText.setText(BITRATE_LABELS_MOBILE[mobileSettings.bitrateIndex]);

            if (mobileSettings.autoSelect == 0)
            {
                autoSelectToggle.setChecked(false);
                setResolutionRowsVisible(false);
            }
            else
            {
                autoSelectToggle.setChecked(true);
                setResolutionRowsVisible(true);
            }
            
            // Width and height become the text, with a suffix picked by width alone: 320 and 240
            // read "320 x 240 (QVGA)", and widths other than 160, 320 and 480 get no suffix.
            String resolutionDesc = mobileSettings.resolutionX + " x "  + mobileSettings.resolutionY;
            if (mobileSettings.resolutionX == 160)
            {
                resolutionDesc += " (Q2VGA)";
            }
            else if (mobileSettings.resolutionX == 320)
            {
                resolutionDesc += " (QVGA)";
            }
            else if (mobileSettings.resolutionX == 480)
            {
                resolutionDesc += " (HVGA)";
            }
            resolutionText.setText(resolutionDesc);
            
            ViewHelper.setTextFromBuilderParts(new StringBuilder (), mobileSettings.frameRate, " fps", frameRateText);
            
            // The toggle writes the inverse into tgpp_disable: 0 when switched on, 1 when switched
            // off, and counts as an unsaved change.
            enable3gppToggle.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                	updateButton.setVisibility(Button.VISIBLE);
                    if (enable3gppToggle.isChecked())
                    {
                        setAdvancedOptionsVisible(true);
                        mobileSettingsEdit.tgpp_disable = 0;
                    }
                    else
                    {
                        setAdvancedOptionsVisible(false);
                        mobileSettingsEdit.tgpp_disable = 1;
                    }
                }
            });
            
            // Auto-select writes 1 or 0 into mobileSettingsEdit.autoSelect and hides the
            // resolution rows while it is on.
            autoSelectToggle.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                	updateButton.setVisibility(Button.VISIBLE);
                    if (autoSelectToggle.isChecked())
                    {
                        setResolutionRowsVisible(true);
                        mobileSettingsEdit.autoSelect = 1;
                    }
                    else
                    {
                        setResolutionRowsVisible(false);
                        mobileSettingsEdit.autoSelect = 0;
                    }
                }
            });
            
            // The scroll view is made visible only after a successful mobile read;
            // loadVideoSettingsUi leaves it as it is.
            sv.setVisibility(ScrollView.VISIBLE);
            bindClickListeners();
        }
    }

    // Hides the resolution and frame rate rows while auto select is on
    public final void setResolutionRowsVisible(boolean autoSelected)
    {
        RelativeLayout rl1 = (RelativeLayout) findViewById(R.id.RelativeLayout_resolution_mobile);
        RelativeLayout rl2 = (RelativeLayout) findViewById(R.id.RelativeLayout_framerate_mobile);

        final View view1 = findViewById(R.id.View03);
        final View view2 = findViewById(R.id.View04);
        
        autoSelectToggle.isChecked();
        if (!autoSelected) {
        	if (rl1 != null) rl1.setVisibility(View.VISIBLE);
            if (rl2 != null) rl2.setVisibility(View.VISIBLE);
            if (view1 != null) view1.setVisibility(View.VISIBLE);
            if (view2 != null) view2.setVisibility(View.VISIBLE);
        }
        else {
        	if (rl1 != null) rl1.setVisibility(View.GONE);
            if (rl2 != null) rl2.setVisibility(View.GONE);
            if (view1 != null) view1.setVisibility(View.GONE);
            if (view2 != null) view2.setVisibility(View.GONE);
        }
    }
    
    /**
     * Fills the shared rows from videoSettings. Unlike the mobile version it leaves the 3GPP
     * toggle alone, reads the microphone by bit, may swap the resolution order, and writes
     * auto-select edits into pendingVideoSettings.
     */
    public void loadVideoSettingsUi()
    {
        if (videoSettings != null)
        {
            bandwidthText =  (TextView) findViewById(R.id.bandwidth_mobileSettings);
            autoSelectToggle = (ToggleButton) findViewById(R.id.auto_mobile_ToggleButton);
            resolutionText = (TextView) findViewById(R.id.resolution_value_mobileSettings);
            frameRateText = (TextView) findViewById(R.id.framerate_value_mobileSettings);
            
            // Bit 2 of micEnabled decides: values 2 or 3 show the microphone as on, 0 or 1 as off.
            if((videoSettings.micEnabled & 2) > 0) microphoneToggle.setChecked(true);
            else microphoneToggle.setChecked(false);
            
            // bitrateIndex must lie within the normal-stream label table of ten entries.
            bandwidthText.setText(BITRATE_LABELS_VIDEO[videoSettings.bitrateIndex]);

            if (videoSettings.autoSelect == 0)
            {
                autoSelectToggle.setChecked(false);
                setResolutionRowsVisible(false);
            }
            else
            {
                autoSelectToggle.setChecked(true);
                setResolutionRowsVisible(true);
            }
            
            String resolutionDesc = "";
            // Rotated models show height first, but the suffix still depends on resolutionX, so X
            // 320 and Y 240 read "240 x 320 (QVGA)".
            if(FunctionBitsUtil.isRotated(cameraData.model_id)) {
            	resolutionDesc = videoSettings.resolutionY +" x "+ videoSettings.resolutionX; 
            }
            else {
            	resolutionDesc = videoSettings.resolutionX +" x "+ videoSettings.resolutionY;
            }
            
            if (videoSettings.resolutionX == 160)
            {
                resolutionDesc += " (Q2VGA)";
            }
            else if (videoSettings.resolutionX == 320)
            {
                resolutionDesc += " (QVGA)";
            }
            else if (videoSettings.resolutionX == 480)
            {
                resolutionDesc += " (HVGA)";
            }
            resolutionText.setText(resolutionDesc);
            
            ViewHelper.setTextFromBuilderParts(new StringBuilder(), videoSettings.frameRate, " fps", frameRateText);
            
            // Auto-select writes 1 or 0 into pendingVideoSettings.autoSelect, counts as a change,
            // and hides the resolution rows while it is on.
            autoSelectToggle.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                	updateButton.setVisibility(Button.VISIBLE);
                    if (autoSelectToggle.isChecked())
                    {
                        setResolutionRowsVisible(true);
                        pendingVideoSettings.autoSelect = 1;
                    }
                    else
                    {
                        setResolutionRowsVisible(false);
                        pendingVideoSettings.autoSelect = 0;
                    }
                }
            });
            bindClickListeners();
        }
    }

    /**
     * The request codes are the string resource ids that onClick passes to startActivityForResult.
     * Each result goes into the edit object of the current stream, and the stored settings are
     * then pointed at that object, so the next sub-screen opens with the edited value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        int[] resolution;
        
        switch (requestCode)
        {
        case R.string.bandwidth:
            if (resultCode == RESULT_OK)
            {
                // A missing extra yields -1 and is ignored; any other index must fit the label
                // table of the current stream.
                int bandwidthIndex = data.getIntExtra("BandwidthIndex", -1);
                if (bandwidthIndex > -1)
                {
                	if(cameraData.streamingType == 0) {
	                    mobileSettingsEdit.bitrateIndex = bandwidthIndex;
	                	mobileSettings = mobileSettingsEdit;
	                    bandwidthText.setText(BITRATE_LABELS_MOBILE[bandwidthIndex]);
	                }
                    else {
                    	pendingVideoSettings.bitrateIndex = bandwidthIndex;
                    	videoSettings = pendingVideoSettings;
                    	bandwidthText.setText(BITRATE_LABELS_VIDEO[bandwidthIndex]);
                    }
                }
            }
            break;
            
        case R.string.resolution:
            if (resultCode == RESULT_OK)
            {
                // The array must hold width then height; an empty array is ignored, and the label
                // gets the same width-based suffix as the load methods.
                resolution = data.getIntArrayExtra("Resolution");
                if (resolution.length > 0)
                {
                    String resolutionText2 =  resolution[0] + " x " + resolution[1];

                    if (resolution[0] == 160)
                    {
                    	resolutionText2 += " (Q2VGA)";
                    }
                    else if (resolution[0] == 320)
                    {
                    	resolutionText2 += " (QVGA)";
                    }
                    else if (resolution[0] == 480)
                    {
                    	resolutionText2 += " (HVGA)";
                    }                	
                    resolutionText.setText(resolutionText2);
                    
                    if(cameraData.streamingType == 0) {                
	                    mobileSettingsEdit.resolutionX = resolution[0];
	                    mobileSettingsEdit.resolutionY= resolution[1];
	                	mobileSettings = mobileSettingsEdit;
                    }
                    else {
                    	pendingVideoSettings.resolutionX = resolution[0];
	                    pendingVideoSettings.resolutionY= resolution[1];
	                	videoSettings = pendingVideoSettings;
                    }
                }
            }
            break;
            
        case R.string.frame_rate:
            if (resultCode == RESULT_OK)
            {
                int frameRate = 0;
                
                // A missing extra yields 0 and is ignored. The cast to byte keeps rates up to 127
                // unchanged, so 15 is stored as 15 and shown as "15 fps".
                frameRate = data.getIntExtra("FrameRate", 0);
                if (frameRate > 0)
                {
                	frameRateText.setText(frameRate + " fps");
                	
                	if(cameraData.streamingType == 0) { 
                		mobileSettingsEdit.frameRate = (byte)frameRate;
	                	mobileSettings = mobileSettingsEdit;
                	}
                	else {
                		pendingVideoSettings.frameRate = (byte)frameRate;
	                	videoSettings = pendingVideoSettings;
                	}
                }
            }
            break;
            
        default:
            ;
        }
    }

    /**
     * Each of the three row groups counts as a change as soon as it is opened, then starts its
     * sub-screen with the current stream's settings under "MobileSettingsData" or
     * "VideoSettingsData".
     */
    @Override
    public void onClick(View v)
    {
        Intent intent;
        Bundle bundle;
        
        switch (v.getId())
        {
        case R.id.bandwidth_label_mobileSettings:
        case R.id.bandwidthMobileBtn:
        case R.id.RelativeLayout_bandwidth_mobile:
            updateButton.setVisibility(Button.VISIBLE);
            intent = new Intent();
            intent.setClass(this, SetBandwidth.class);
            bundle = new Bundle();
            
            if(cameraData.streamingType == 0)
            	bundle.putSerializable("MobileSettingsData", mobileSettings);
            else
            	bundle.putSerializable("VideoSettingsData", videoSettings);
            bundle.putSerializable("CameraData", cameraData);
            
            intent.putExtras(bundle);
            startActivityForResult(intent, R.string.bandwidth);
            // Only the bandwidth screen opens with the slide-left transition.
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            break;
        case R.id.resolution_label_mobileSettings:    
        case R.id.resolutionMobileBtn:
        case R.id.RelativeLayout_resolution_mobile:
            updateButton.setVisibility(Button.VISIBLE);
            intent = new Intent();
            intent.setClass(this, SetResolution.class);            
            bundle = new Bundle();
            if(cameraData.streamingType == 0)
            	bundle.putSerializable("MobileSettingsData", mobileSettings);
            else
            	bundle.putSerializable("VideoSettingsData", videoSettings);
            bundle.putSerializable("CameraData", cameraData);
            
            intent.putExtras(bundle);
            startActivityForResult(intent, R.string.resolution);
            break;
        case R.id.framerate_label_mobileSettings:    
        case R.id.framerateMobileBtn:
        case R.id.RelativeLayout_framerate_mobile:        	
            updateButton.setVisibility(Button.VISIBLE);
            intent = new Intent();
            intent.setClass(this, SetFrameRate.class);            
            bundle = new Bundle();
            if(cameraData.streamingType == 0)
            	bundle.putSerializable("MobileSettingsData", mobileSettings);
            else
            	bundle.putSerializable("VideoSettingsData", videoSettings);
            // Unlike the other two sub-screens, the frame-rate screen gets no CameraData in its
            // bundle.
            intent.putExtras(bundle);
            startActivityForResult(intent, R.string.frame_rate);
            break;
        }
    }

    @Override
    public void onBackPressed() 
	{
		// Same flow as the cancel button, with the result set first; updateButton is checked for
		// null because onCreate never finds it when CameraData is missing.
		savedExtras = new Bundle();
		Intent data = ViewHelper.putSerializableIntent(savedExtras, "CameraData", cameraData); 
		data.putExtras(savedExtras);
		MobileSettings.this.setResult(RESULT_OK, data); 
		if(updateButton != null && updateButton.getVisibility() == Button.VISIBLE) {
			new AlertDialogiOSLike(MobileSettings.this) 
	        .setMessage(R.string.do_you_want_save) 
	        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() { 
	                public void onClick(DialogInterface dialog, int which) 
	                { 
	                	if(1 == cameraData.save_admin && cameraData.save_account != null && !cameraData.save_account.equals("")) {
	                		credentials[0] = cameraData.save_account;
	            			credentials[1] = cameraData.save_password;
	                		if(cameraData != null) {
		            			if(cameraData.streamingType == 0) {
		            				new MobileSettings.SaveMobileSettingsTask().execute(cameraData.camId);
		            			} else {
		            				new MobileSettings.SaveVideoSettingsTask().execute(cameraData.camId);
		            			}
		            		}
	                	}
	                	else {
	                		buildAuthDialog(0).show();
	                	}
	                } 
	         }) 
	         .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() { 
	                 public void onClick(DialogInterface dialog, int which) { 
	                	 finish();
	                 } 
	         }) 
	         .setCancelable(false) 
	         .create().show();
		} else {
			// No unsaved changes: the default back handling runs, followed by an explicit finish.
			super.onBackPressed();  
			finish(); 
		}		
	} 
}
