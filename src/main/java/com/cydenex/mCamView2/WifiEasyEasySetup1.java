/*
 * Reads the phone's current Wi-Fi network and a password the user types, packs them into one
 * string and starts WifiEasyEasySetup3 with it, together with the CameraData and Home values this
 * screen received. Pressing Next runs loadWifiInfo, which fills ssid, ipFirstOctet and ipHex;
 * above API 26 this happens only after location permission is granted. If no SSID or a zero top IP
 * byte is found, an error dialog is shown; otherwise the password dialog from createPasswordDialog
 * opens, and its OK handler reads those fields. When WifiEasyEasySetup3 returns data, the camera
 * is handed back to this screen's caller with RESULT_OK.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

import unnamed.CameraData;
import io.reactivex.functions.Consumer;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import unnamed.PermissionRequester;
import unnamed.PermissionResult;
import unnamed.ZwaveShareData;

public class WifiEasyEasySetup1 extends FragmentActivity {
	public CameraData cameraData;
	public Bundle extras;
	public Intent returnIntent;
	/**
	 * Two uppercase hex digits of the top IP byte, set by loadWifiInfo; both characters go into
	 * the payload.
	 */
	public String ipHex;
	/**
	 * Stored with its quotes removed and set only when a configured network matches the current
	 * network id. It is never reset, so a value from an earlier call remains.
	 */
	public String ssid;
	/**
	 * Assigned by createPasswordDialog, so a later loadWifiInfo also refreshes the SSID shown in
	 * the open dialog.
	 */
	public TextView ssidLabel;
	/**
	 * Holds the top eight bits of WifiInfo.getIpAddress(), 0 to 255, once loadWifiInfo has run; a
	 * value of 0 blocks setup.
	 */
	public int ipFirstOctet = -1;
	public boolean inputReady;
	public char[] randomChar;
	
	public ZwaveShareData fontManager = ZwaveShareData.instance();
	
	/**
	 * Value of the Home extra, 0 when absent, passed on unchanged to WifiEasyEasySetup3.
	 */
	public int homeSource = 0;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.wifi_easy_setup_all);
	        
			Typeface.createFromAsset(this.getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
			ViewGroup root=(ViewGroup)findViewById(R.id.relayout);
			fontManager.setFont(root, FontLoader.loadTypeface(this.getAssets()));
	        
	         returnIntent = getIntent();
	         extras = returnIntent.getExtras();
	         if(extras != null){	        
	             cameraData = (CameraData) extras.getSerializable("CameraData");
	             homeSource = extras.getInt("Home");
	         }
	         
	         // Set on every creation, before Next is pressed and whether or not setup completes.
	         NewHomeListPage.skipNetworkCheck = true ;
	         //Layout
	         ImageView img1 = (ImageView) findViewById(R.id.img1);
	         ImageView img2 = (ImageView) findViewById(R.id.img2);
	         ImageView img3 = (ImageView) findViewById(R.id.img3);
	         ImageView img4 = (ImageView) findViewById(R.id.img4);
	         ImageView img5 = (ImageView) findViewById(R.id.img5);
	         PermissionRequester permissionRequester = new PermissionRequester(this);
	         
	         final Button NextBtn = (Button) findViewById(R.id.next);
	         NextBtn.setOnClickListener(new View.OnClickListener() {

	 			public void onClick(View v) {
	 			    // Above API 26 the Wi-Fi details are read only after ACCESS_COARSE_LOCATION is
	 			    // granted; older versions take the same path directly in the else branch.
	 			    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
	 			    	permissionRequester.request("android.permission.ACCESS_COARSE_LOCATION").subscribe((Consumer<PermissionResult>) result -> {
	 			            if (result.granted) {
	 			            	loadWifiInfo();

	 			            	// Either no SSID was resolved or the top IP byte is 0, so the user
	 			            	// gets a non-cancelable error and stays on this screen to try
	 			            	// again.
	 			            	if (ssid == null || ipFirstOctet == 0){
	 								DialogBuilder dialog1 = new DialogBuilder(WifiEasyEasySetup1.this);
	 								dialog1.setMessage(R.string.device_need_to_connect_wifi);
	 								AlertDialog.Builder builder = dialog1.builder;
	 								if (builder != null) {
	 									builder.setCancelable(false);
	 								}
	 								dialog1.setPositiveButton(R.string.ok, (d1, which) -> {
	 								});
	 								dialog1.hideCancelButton();
	 								dialog1.setTitle(R.string.error);
	 								dialog1.show();
	 								try {
	 									dialog1.showNow();
	 								} catch (Exception e) {
	 								}
	 			            	}else{
	 	 			        		// Forces the soft keyboard open before the password dialog
	 	 			        		// appears; that dialog's OK, cancel and dismiss handlers hide
	 	 			        		// it again.
	 	 			        		inputReady = true;
	 	 			             	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
	 	 			             	imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	 	 			            	WifiEasyEasySetup1.this.createPasswordDialog(0).showNow();
	 			            	}
	 			            } else {
	 			            	DialogBuilder dialog;
	 							// If a rationale should be shown, the warning's buttons do nothing
	 							// and Next can be pressed again. Otherwise the dialog either leads
	 							// to the app settings or closes this screen.
	 							if (result.shouldShowRationale) {
	 								dialog = new DialogBuilder(WifiEasyEasySetup1.this);
	 								dialog.setTitle(R.string.warning);
	 								dialog.setMessage(R.string.permission_msg);
	 								dialog.setPositiveButton(R.string.ok, (d, which) -> {
	 										
	 								});
	 								dialog.setNegativeButton(R.string.cancel, (d, which) -> {

	 								});
	 								dialog.setOnDismissListener(d -> {

	 								});
	 							} else {
	 								dialog = new DialogBuilder(WifiEasyEasySetup1.this);
	 								dialog.setTitle(R.string.warning);
	 								dialog.setMessage(R.string.permission_msg);
	 								dialog.setPositiveButton(R.string.ok, (d, which) -> {
	 									// A second warning whose OK opens this app's system
	 									// details page in a new task and finishes this activity.
	 									DialogBuilder dialog2 = new DialogBuilder(WifiEasyEasySetup1.this);
	 									dialog2.setTitle(R.string.warning);
	 									dialog2.setMessage(R.string.permission_intent_msg_location);
	 									dialog2.setPositiveButton(R.string.ok, (d1, which1) -> {
	 										Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
	 	                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 	                                    startActivity(intent);
	 	                                    WifiEasyEasySetup1.this.finish();
	 									});
	 									dialog2.hideCancelButton();
	 									dialog2.show();
	 									dialog2.showNow();
	 								});
	 								// Cancelling or dismissing this warning finishes the activity.
	 								dialog.setNegativeButton(R.string.cancel, (dialog1, which) -> {
	 										WifiEasyEasySetup1.this.finish();
	 								});
	 								dialog.setOnDismissListener(d -> {
	 									WifiEasyEasySetup1.this.finish();
	 								});
	 							}
							dialog.show();
						    dialog.showNow();
	 			            }
	 			    	});
	 				} else {
	 		        	loadWifiInfo();
	 		        
		 				if (ssid == null || ipFirstOctet == 0){
		 					DialogBuilder dialog3 = new DialogBuilder(WifiEasyEasySetup1.this);
		 					dialog3.setMessage(R.string.device_need_to_connect_wifi);
		 					AlertDialog.Builder builder = dialog3.builder;
		 					if (builder != null) {
		 						builder.setCancelable(false);
		 					}
		 					dialog3.setPositiveButton(R.string.ok, (d1, which) -> {
		 						});
		 					dialog3.hideCancelButton();
		 					dialog3.setTitle(R.string.error);
							dialog3.show();
							try {
								dialog3.showNow();
							} catch (Exception e) {
		 					}
		 				}else {
	 						inputReady = true;
	 			             InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
	 			             imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);		        	
	 			            WifiEasyEasySetup1.this.createPasswordDialog(0).showNow();
	 				}
	 			}

	 		}
	 	});
	         
	 		final Button BackBtn = (Button) findViewById(R.id.Btn_back);
	 		BackBtn.setOnClickListener(new View.OnClickListener() {

	 			public void onClick(View v) {
	 				WifiEasyEasySetup1.this.finish();
	 			}
	 		});
	        
	    }

	    /**
	     * Fills ipFirstOctet, ipHex and ssid from the current connection and mirrors ssid into the
	     * dialog label if one exists; callers then test ssid and ipFirstOctet.
	     */
	    public void loadWifiInfo(){
	        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE); 
	        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
	        

	        
	        // Looks up getWifiApConfiguration by name and invokes it; reflection errors of the
	        // three caught kinds are printed and the scan goes on.
	        for (Method method : wifiManager.getClass().getDeclaredMethods()) {
	            if (method.getName().equals("getWifiApConfiguration"))
	            {
	                try {
	                    WifiConfiguration conf = (WifiConfiguration) method.invoke(wifiManager);
	                    String message = "get ssid = " + conf.SSID;
	                } catch (IllegalArgumentException e) {
	                    e.printStackTrace();
	                } catch (IllegalAccessException e) {
	                    e.printStackTrace();
	                } catch (InvocationTargetException e) {
	                    e.printStackTrace();
	                }
	            }
	        }
 
	        // A top byte of 0x0A gives ipFirstOctet 10 and ipHex "0A", and 200 gives "C8". The
	        // zero padding keeps ipHex at two characters for values 0 to 15.
	        ipFirstOctet = (wifiInfo.getIpAddress()>>24)&0xFF;
	        ipHex =  ipFirstOctet >= 0x10 ? Integer.toHexString(ipFirstOctet).toUpperCase() : "0" + Integer.toHexString(ipFirstOctet).toUpperCase();
	         
	        // With a zero top byte the configured-network lookup is skipped and ssid keeps
	        // whatever it held before.
	        if (ipFirstOctet != 0){
	        	int networkId = wifiInfo.getNetworkId();
	        	for (WifiConfiguration conf : wifiManager.getConfiguredNetworks()) {
	        		if(conf.networkId == networkId){
	        			// A configured SSID stored as "Home" with quotes becomes Home.
	        			ssid = conf.SSID.replace("\"", "");
	        			break;
	        		}
	        	}
	        }
	             
	        if (ssidLabel != null){
	        	ssidLabel.setText(ssid);
	        }
	    }    
	    
	    public final DialogBuilder createPasswordDialog(int resId){
	    	
	    	 // Only resId 0 builds a dialog; any other value returns null, and both callers pass 0
	    	 // before chaining showNow.
	    	 if (resId != 0) {
	    		 return null;
	    	 }
    		 final String message = getResources().getString(R.string.key_in_wifi_password);
	             View passwordLayout = LayoutInflater.from(this).inflate(R.layout.wifi_info_dialog, null);
	             ssidLabel = (TextView) passwordLayout.findViewById(R.id.SSID);
	             final EditText passwordEdit = (EditText) passwordLayout.findViewById(R.id.password_edit);
	             final CheckBox showPasswordCheck = (CheckBox) passwordLayout.findViewById(R.id.show_pw_checkBox);
	             ssidLabel.setText(ssid);
	             // When checked, clearing the transformation method shows the password as plain
	             // text; when unchecked, a PasswordTransformationMethod masks it again.
	             showPasswordCheck.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						if (showPasswordCheck.isChecked()){
							if (passwordEdit.getText().toString() == null){
								return;
							}
							passwordEdit.setTransformationMethod(null);
						}else{
							if (passwordEdit.getText().toString() == null){
								return;
							}
							passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
						}	
					}    	 
	             });
	           
	             DialogBuilder dialog = new DialogBuilder(this); 
	             dialog.setCancelable(false);
	             dialog.setMessage(message);
	             dialog.setView(passwordLayout);
		         dialog.setPositiveButton(R.string.ok, (d, which) -> {
                      // nextInt(93) + 33 gives a character code from 33 to 125, a printable
                      // non-space character; for example, 107 becomes 'k'.
                      int randomNum = (new Random().nextInt(93)+33)%127;
                      randomNum =  randomNum < 0x21 ? (33 + randomNum) : randomNum;
                      randomChar = Character.toChars(randomNum);
                      char[] check = ipHex.toCharArray();
                      String.format("random_char[0] = %c", randomChar[0]);
                      String password = passwordEdit.getText().toString();
                      // The payload is the random character, the two hex digits, the SSID, the
                      // literal &!^~ and the password. For example, 'k', "0A", Home and pw give
                      // k0AHome&!^~pw.
                      String payload = String.format("%c%c%c%s&!^~%s",
                              randomChar[0],
                              check[0],
                              check[1],
                              ssid,
                              password);
                      Intent intent = new Intent();
                      Bundle extras = new Bundle();             
                      extras.putString("SSID_wifi", payload); // 自定payload
                      extras.putSerializable("CameraData", cameraData);
                      extras.putInt("Home", homeSource);
                      intent.putExtras(extras);
                      // Started with request code 0, which is the only code onActivityResult
                      // handles.
                      intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                      intent.setClass(WifiEasyEasySetup1.this, WifiEasyEasySetup3.class);
                      startActivityForResult(intent, 0);
                      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                      imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(),0);
                      });
		         
		         dialog.setNegativeButton(R.string.cancel, (d, which) -> {
		        	 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		             imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(),0);
		         });
		        
		         dialog.setOnDismissListener(d -> {
	                 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	                 imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
	                 d.dismiss();
	             });
		        
	             dialog.show();
	    	 
	     return dialog;
	    }

	    @Override    
	    public void onBackPressed() {
	    	super.onBackPressed();
	    }	
	    
	    @Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			switch(requestCode) {
			    case 0:
					   if(requestCode == 0) {
                       if (data != null) {
                           CameraData camData = (CameraData) data.getExtras().getSerializable("CameraData");
                           NewHomeListPage.sendCamIdQuery(camData.camId);
                           camData.camColor = 1;

		                    extras = new Bundle();                 
		            		extras.putSerializable("CameraData", camData);              	
		                    returnIntent.putExtras(extras);
		            		setResult(Activity.RESULT_OK, returnIntent);                 
		            		finish();	
                           }
                       }
		            break;
			        
		    }
	    }

	    
	    @Override    
	    public void onDestroy() {    
	    	super.onDestroy();  
	    }
	    
	    @Override
	    public void onPause() {    
	    	super.onPause();
	    }

}
