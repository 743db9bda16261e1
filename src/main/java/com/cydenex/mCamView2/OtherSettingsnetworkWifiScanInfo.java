/*
 * Shows and edits a camera's Wi-Fi addressing (DHCP or static IP, subnet mask, gateway and two DNS
 * servers) and sends any change as one UDP request. onCreate loads the current values from the
 * launching intent's extras, and initViews fills the form from them. Touching a field or a mode
 * radio reveals the update button, and its visibility also marks unsaved edits for both back
 * handlers. Saving validates the five fields, copies the mode into pendingDhcpFlag and splits the
 * addresses into the octet fields; SendWifiSettingsTask then builds the packet from that shared
 * state off the main thread and decodes the reply on it. Each failed exchange that was not
 * cancelled ends in an error dialog whose OK closes the screen.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.DigitsKeyListener;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;

import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.LoadingDialog;
import unnamed.ViewHelper;
import unnamed.WifiSettingsSuccessRunnable;
import unnamed.ZwaveShareData;

public class OtherSettingsnetworkWifiScanInfo extends Activity {
	/**
	 * Filled in doInBackground from the admin_account and admin_pw extras: index 0 holds the
	 * account and index 1 the password, and both are written into the request.
	 */
	public String[] adminCredentials = new String[2];
	public Button updateButton;
	public TextView ipAddressLabel;
	public TextView subnetMaskLabel;
	public TextView gatewayLabel;
	public EditText ipAddressField;
	public EditText subnetMaskField;
	public EditText gatewayField;
	public EditText preferredDnsField;
	public EditText alternateDnsField;
	public RadioButton dhcpRadio;
	public RadioButton staticRadio;
	
	public LinearLayout staticLayout;
	/**
	 * Mode shown by the form: 1 means DHCP and any other value means static. It is set from the
	 * wifi_dhcp extra and by the radio handlers.
	 */
	public int dhcpFlag;
	
	/**
	 * Mode value written into the request packet. It is copied from dhcpFlag right before each
	 * send, so the task sees the mode as it was at the moment of saving.
	 */
	public int pendingDhcpFlag;
	
	public CameraData camera;
	public Bundle extras;
	
	/**
	 * Values received through the intent, used only to prefill the form in initViews.
	 */
	public String currentIp;
	public String currentSubnetMask;
	public String currentGateway;
	public String currentDns1;
	public String currentDns2;
	
	/**
	 * Raw form text captured by parseInputFields.
	 */
	public String ipText;
	public String subnetMaskText;
	public String gatewayText;
	public String preferredDnsText;
	public String alternateDnsText;
	
	/**
	 * Octets filled by parseInputFields and read by SendWifiSettingsTask. Each is cast to a byte,
	 * which keeps the low 8 bits, so 192 goes on the wire as 0xC0.
	 */
	public int ipByte0;
	public int ipByte1;
	public int ipByte2;
	public int ipByte3;
	
	public int subnetByte0;
	public int subnetByte1;
	public int subnetByte2;
	public int subnetByte3;
	
	public int gatewayByte0;
	public int gatewayByte1;
	public int gatewayByte2;
	public int gatewayByte3;
	
	public int dns1Byte0;
	public int dns1Byte1;
	public int dns1Byte2;
	public int dns1Byte3;
	
	public int dns2Byte0;
	public int dns2Byte1;
	/**
	 * Obtained once in the constructor through ZwaveShareData.instance(), then given the root view
	 * group and the loaded typeface in initViews.
	 */
	public ZwaveShareData fontManager;
	/**
	 * False until onCreate has finished initViews. The touch and radio handlers reveal the update
	 * button only while this is true.
	 */
	public boolean settingsReady;
	public int dns2Byte2;
	public int dns2Byte3;
	
	public OtherSettingsnetworkWifiScanInfo() {
        settingsReady = false;
        fontManager = ZwaveShareData.instance();  
	}
	
	public void parseInputFields() {
		try {
			ipText = ipAddressField.getText().toString();
			subnetMaskText = subnetMaskField.getText().toString();
			gatewayText = gatewayField.getText().toString();
			preferredDnsText = preferredDnsField.getText().toString();
			alternateDnsText = alternateDnsField.getText().toString();
			
	        String[] ipParts = ipText.split("[\\.-]+");
	        
	        for (int i = 0; i < ipParts.length; i++) {
	        	ipByte0 = Integer.valueOf(ipParts[0]);
	        	ipByte1 = Integer.valueOf(ipParts[1]);
	        	ipByte2 = Integer.valueOf(ipParts[2]);
	        	ipByte3 = Integer.valueOf(ipParts[3]);
	        }
	        
	        String[] subnetParts = subnetMaskText.split("[\\.-]+");
	        
	        for (int i = 0; i < subnetParts.length; i++) {
	        	subnetByte0 = Integer.valueOf(subnetParts[0]);
	        	subnetByte1 = Integer.valueOf(subnetParts[1]);
	        	subnetByte2 = Integer.valueOf(subnetParts[2]);
	        	subnetByte3 = Integer.valueOf(subnetParts[3]);
	        }
	        
	        String[] gatewayParts = gatewayText.split("[\\.-]+");
	        
	        for (int i = 0; i < gatewayParts.length; i++) {
	        	gatewayByte0 = Integer.valueOf(gatewayParts[0]);
	        	gatewayByte1 = Integer.valueOf(gatewayParts[1]);
	        	gatewayByte2 = Integer.valueOf(gatewayParts[2]);
	        	gatewayByte3 = Integer.valueOf(gatewayParts[3]);
	        }
	        
	        String[] dns1Parts = preferredDnsText.split("[\\.-]+");
	        
	        for (int i = 0; i < dns1Parts.length; i++) {
	        	dns1Byte0 = Integer.valueOf(dns1Parts[0]);
	        	dns1Byte1 = Integer.valueOf(dns1Parts[1]);
	        	dns1Byte2 = Integer.valueOf(dns1Parts[2]);
	        	dns1Byte3 = Integer.valueOf(dns1Parts[3]);
	        }
	        
	        String[] dns2Parts = alternateDnsText.split("[\\.-]+");
	        
	        for (int i = 0; i < dns2Parts.length; i++) {
	        	dns2Byte0 = Integer.valueOf(dns2Parts[0]);
	        	dns2Byte1 = Integer.valueOf(dns2Parts[1]);
	        	dns2Byte2 = Integer.valueOf(dns2Parts[2]);
	        	dns2Byte3 = Integer.valueOf(dns2Parts[3]);
	        }
		} catch(NumberFormatException nFE) {
			nFE.toString();
			
            // The OK button has no listener attached, so the user stays on the form.
            DialogBuilder dialogBuilder = new DialogBuilder(OtherSettingsnetworkWifiScanInfo.this);
            dialogBuilder.setMessage(R.string.email_range);
			dialogBuilder.setCancelable(false);
			dialogBuilder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
			dialogBuilder.hideCancelButton();
			dialogBuilder.setTitle(R.string.error);
			dialogBuilder.create();
			// Any exception from show() is caught and ignored, so a dialog that cannot be shown
			// does not crash the screen.
			try {
				dialogBuilder.show();
			} catch (Exception e) {
			}
        }
	}
	
	/**
	 * Shows a modal error dialog for the given string resource, with a lone OK that has no
	 * listener, which leaves the form open for correction.
	 */
	public final void showErrorMessage(int msgType) {
		DialogBuilder dialogBuilder = new DialogBuilder(OtherSettingsnetworkWifiScanInfo.this);
        dialogBuilder.setMessage(msgType);
		dialogBuilder.setCancelable(false);
		dialogBuilder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
		dialogBuilder.hideCancelButton();
		dialogBuilder.setTitle(R.string.error);
		dialogBuilder.create();
		try {
			dialogBuilder.show();
		} catch (Exception e) {
		}
	}
	
	/**
	 * True only when the whole string matches Android's dotted IPv4 pattern Patterns.IP_ADDRESS.
	 * An empty string fails.
	 */
	public final boolean isValidIpAddress(final String ipaddress){
		  return Patterns.IP_ADDRESS.matcher(ipaddress).matches();
	}
	
	/**
	 * Checks the fields in form order and reports only the first failure; both DNS fields share
	 * one message. The mode is not consulted, so DHCP mode still needs five valid addresses.
	 */
	private boolean fieldsValid() {
		if (!isValidIpAddress(ipAddressField.getText().toString())) { showErrorMessage(R.string.ip_address_format_error); return false; }
		if (!isValidIpAddress(subnetMaskField.getText().toString())) { showErrorMessage(R.string.mask_format_error); return false; }
		if (!isValidIpAddress(gatewayField.getText().toString())) { showErrorMessage(R.string.gateway_format_error); return false; }
		if (!isValidIpAddress(preferredDnsField.getText().toString()) || !isValidIpAddress(alternateDnsField.getText().toString())) { showErrorMessage(R.string.dns_format_error); return false; }
		return true;
	}
	
	/**
	 * Must run after onCreate has read the extras, because it fills the fields from the current
	 * values and picks the mode from dhcpFlag.
	 */
	public void initViews() {
		 
		setContentView(R.layout.other_settings_network_wir);
		
		// The typeface is loaded from the app assets and applied to the whole layout through
		// fontManager.
		final Typeface latoMultilingualLight = Typeface.createFromAsset( 
                getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		
		ViewGroup rootView = (ViewGroup) findViewById(R.id.relayout);
	    fontManager.setFont(rootView,latoMultilingualLight);
		
		ipAddressField = (EditText)findViewById(R.id.network_IPAddress_editText);
		subnetMaskField = (EditText)findViewById(R.id.network_sub_mask_textView_editText);
		gatewayField = (EditText)findViewById(R.id.network_Default_gateway_editText);
		preferredDnsField = (EditText)findViewById(R.id.network_PreDnsServer_editText);
		alternateDnsField = (EditText)findViewById(R.id.network_AltemateDnsServer_editText);
		dhcpRadio = (RadioButton)findViewById(R.id.network_dhcp_radio);
		staticRadio = (RadioButton)findViewById(R.id.network_static_radio);
		
		// Only the IP and mask fields are limited to digits and dots. The gateway and DNS fields
		// accept any characters, so only validation keeps them numeric.
		ipAddressField.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
		subnetMaskField.setKeyListener(DigitsKeyListener.getInstance("0123456789."));

		ipAddressLabel = (TextView)findViewById(R.id.network_IPAddress_textView);
		ipAddressLabel.setSelected(true);

		subnetMaskLabel = (TextView)findViewById(R.id.network_sub_mask_textView);
		subnetMaskLabel.setSelected(true);
		
		gatewayLabel = (TextView)findViewById(R.id.other_network_Default_gateway);
		gatewayLabel.setSelected(true);
		
		staticLayout = (LinearLayout)findViewById(R.id.relativeLayout3);
		
		 TextView mTextView = (TextView)findViewById(R.id.other_network_following_address);
		 mTextView.setText(R.string.network_wifiSecurity);
		
		Button backButton = (Button) findViewById(R.id.other_settings_back);
		backButton.setSelected(true);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A visible update button stands for unsaved edits, so leaving the screen asks
				// whether to save first.
				if(updateButton.getVisibility() == View.VISIBLE) {
		            DialogBuilder dialogBuilder = new DialogBuilder(OtherSettingsnetworkWifiScanInfo.this);
	                dialogBuilder.setMessage(R.string.do_you_want_save);
	                dialogBuilder.setPositiveButton(R.string.yes, new DialogBuilder.DialogClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialog, int which)
	                    {
	                        if (camera != null) {
								// On a validation failure this returns without finishing, so the
								// user stays on the form behind the error dialog.
								if (!fieldsValid()) return;
								pendingDhcpFlag = dhcpFlag;
								parseInputFields();
					        	
					        	// camId becomes params[0] in doInBackground, and its first nine
					        	// characters go into the packet.
					        	new SendWifiSettingsTask().execute(camera.camId);	
							}
	                    }
	                });
	                dialogBuilder.setNegativeButton(R.string.no, new DialogBuilder.NegativeClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialog, int which)
	                    {
	                    	finish();
	                    }
	                });
	                dialogBuilder.setOnCancelListener(dialog -> {
	                    dialog.dismiss();
	                	finish();
	                });
					dialogBuilder.setCancelable(false);
					dialogBuilder.create();
					dialogBuilder.show();
				} else {
		        	finish();
				}
		    }
		});
			
			updateButton = (Button) findViewById(R.id.network_wired_update);
			
			// Stays hidden until the user touches a field or a mode radio, so leaving an untouched
			// form gives no save prompt.
			updateButton.setVisibility(View.INVISIBLE);
			
			updateButton.setSelected(true);
			
			updateButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String ipString = ipAddressField.getText().toString();
					if (!isValidIpAddress(ipString)) {
						showErrorMessage(R.string.ip_address_format_error);
						return;
					}
					
					String maskString = subnetMaskField.getText().toString();
					if (!isValidIpAddress(maskString)) {
						showErrorMessage(R.string.mask_format_error);
						return;
					}
					
					String gatewayString = gatewayField.getText().toString();
					if (!isValidIpAddress(gatewayString)) {
						showErrorMessage(R.string.gateway_format_error);
						return;
					}
					
					String dns1String = preferredDnsField.getText().toString();
					String dns2String = alternateDnsField.getText().toString();
					if (!isValidIpAddress(dns1String) || !isValidIpAddress(dns2String)) {
						showErrorMessage(R.string.dns_format_error);
						return;
					}
					
					if (camera != null) {
						pendingDhcpFlag = dhcpFlag;
						parseInputFields();
			        	
			        	new SendWifiSettingsTask().execute(camera.camId);	
					}
				}
			});
			
			dhcpRadio.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// DHCP mode hides the static block and disables all five fields. Their text is
					// kept and is still validated and sent on save.
					staticLayout.setVisibility(View.INVISIBLE);
					if (settingsReady) {
						updateButton.setVisibility(View.VISIBLE);
					}
					if(dhcpRadio.isChecked()){
						ipAddressField.setEnabled(false);
						subnetMaskField.setEnabled(false);
						gatewayField.setEnabled(false);
						preferredDnsField.setEnabled(false);
						alternateDnsField.setEnabled(false);
						
						// Both flags are set here, so the form mode and the value to send agree
						// even before a save copies one into the other.
						pendingDhcpFlag = 1;
						dhcpFlag = 1;
					}
				}
			});
			
			staticRadio.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					staticLayout.setVisibility(View.VISIBLE);
					if (settingsReady) {
						updateButton.setVisibility(View.VISIBLE);
					}
					if(staticRadio.isChecked()){
						ipAddressField.setEnabled(true);
						subnetMaskField.setEnabled(true);
						gatewayField.setEnabled(true);
						preferredDnsField.setEnabled(true);
						alternateDnsField.setEnabled(true);
						
						pendingDhcpFlag = 0;
						dhcpFlag = 0;
					}
				}
			});
			
		// Prefills the form from the intent values. A null value leaves the field empty.
		ipAddressField.setText(currentIp);
		subnetMaskField.setText(currentSubnetMask);
		gatewayField.setText(currentGateway);
		preferredDnsField.setText(currentDns1);
		alternateDnsField.setText(currentDns2);
		
		// setChecked does not fire the click listeners, so this block repeats the radio handlers'
		// layout and enable work for the initial mode.
		if(dhcpFlag == 1) {
			staticLayout.setVisibility(View.INVISIBLE);
			dhcpRadio.setChecked(true);  
			ipAddressField.setEnabled(false);
			subnetMaskField.setEnabled(false);
			gatewayField.setEnabled(false);
			preferredDnsField.setEnabled(false);
			alternateDnsField.setEnabled(false);
		} else {
			staticLayout.setVisibility(View.VISIBLE);
			staticRadio.setChecked(true);
			ipAddressField.setEnabled(true);
			subnetMaskField.setEnabled(true);
			gatewayField.setEnabled(true);
			preferredDnsField.setEnabled(true);
			alternateDnsField.setEnabled(true);
		}
		
		// Returning false lets the touch continue to the EditText, so focus and the cursor still
		// work. The listener only marks the form as edited.
		ipAddressField.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (settingsReady) {
					updateButton.setVisibility(View.VISIBLE);
				}
				return false;
			}
		});
		
		subnetMaskField.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (settingsReady) {
					updateButton.setVisibility(View.VISIBLE);
				}
				return false;
			}
		});
		
		gatewayField.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (settingsReady) {
					updateButton.setVisibility(View.VISIBLE);
				}
				return false;
			}
		});
		
		preferredDnsField.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (settingsReady) {
					updateButton.setVisibility(View.VISIBLE);
				}
				return false;
			}
		});
		
		alternateDnsField.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (settingsReady) {
					updateButton.setVisibility(View.VISIBLE);
				}
				return false;
			}
		});
	}
	
    @Override
    public void onBackPressed() {
        // The null check covers a back press that arrives before initViews has created the button.
        if (updateButton != null && updateButton.getVisibility() == View.VISIBLE) {
            DialogBuilder dialogBuilder = new DialogBuilder(OtherSettingsnetworkWifiScanInfo.this);
            dialogBuilder.setMessage(R.string.do_you_want_save);
            dialogBuilder.setPositiveButton(R.string.yes, new DialogBuilder.DialogClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                	if (camera != null) {
						if (!fieldsValid()) return;
						pendingDhcpFlag = dhcpFlag;
						parseInputFields();
			        	
			        	new SendWifiSettingsTask().execute(camera.camId);	
					}
                }
            });
            dialogBuilder.setNegativeButton(R.string.no, new DialogBuilder.NegativeClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                	finish();
                }
            });
            dialogBuilder.setOnCancelListener(dialog -> {
                dialog.dismiss();
            	finish();
            });
			dialogBuilder.setCancelable(false);
			dialogBuilder.create();
			dialogBuilder.show();
        } else {
			super.onBackPressed();
			finish();
        }
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		
		extras = intent.getExtras();
		
		// The CameraData extra is required. Without it the screen closes before any view is built.
		camera = (CameraData) extras.getSerializable("CameraData");
		if (extras != null && camera != null) {
			currentIp = (String) extras.getSerializable("wifi_ip_addr");
			currentSubnetMask = (String) extras.getSerializable("wifi_subnetmast");
			currentGateway = (String) extras.getSerializable("wifi_getway");
			currentDns1 = (String) extras.getSerializable("wifi_dns1");
			currentDns2 = (String) extras.getSerializable("wifi_dns2");
			// getInt yields 0 when wifi_dhcp is absent, which selects static mode.
			dhcpFlag = extras.getInt("wifi_dhcp");
		} else {
			finish();
			return;
		}
		
		initViews();
		// Set only after the views exist, so the edit markers cannot fire during setup.
		settingsReady = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
    /**
     * A background task that sends the Wi-Fi network settings to the camera
     * service over UDP and returns the response packet.<br>
     * <br>
     * This task shows the loading dialog while operations are in progress.
     */
	public class SendWifiSettingsTask extends AsyncTask<String, Void, byte[]>
	{
		/**
		 * Created with the activity as its context when the task is constructed. It is shown in
		 * onPreExecute and dismissed on the failure paths of onPostExecute.
		 */
		public final LoadingDialog progressDialog;

		/**
		 * Set by the back key on the loading dialog. When it is set, onPostExecute ignores the
		 * reply.
		 */
		public boolean cancelled = false;

		public SendWifiSettingsTask()
		{
            progressDialog = LoadingDialog.create(OtherSettingsnetworkWifiScanInfo.this);
		}
		
		/**
		 * Builds the request from the credentials, the camera id, pendingDhcpFlag and the octet
		 * fields. It returns the filled receive buffer, or null when any socket step fails.
		 */
		@Override
		public byte[] doInBackground(String ... params)
		{
			String sid = params[0];
			String sAdminAC = (String) OtherSettingsnetworkWifiScanInfo.this.extras.getSerializable("admin_account");
			String sAdminPW = (String)OtherSettingsnetworkWifiScanInfo.this.extras.getSerializable("admin_pw");
			adminCredentials[0] = sAdminAC;
			adminCredentials[1] = sAdminPW;
			
	    	DatagramSocket socket = null;
	    	byte[] return_pkt = null;
	    	try {
				socket = new DatagramSocket();
				
				// 20 second receive timeout. A peer that never answers ends as an
				// InterruptedIOException, a null result and the failure dialog.
				socket.setSoTimeout(20*1000);
				
				//generate the GSS_MSG_SET_WIFI_NETWORK_INFO_REQ packet
				byte[] sid_byte_array = EncodingUtils.getAsciiBytes(sid);
				byte[] uName_byte_array = EncodingUtils.getAsciiBytes(adminCredentials[0]);
				byte[] passwd_byte_array = EncodingUtils.getAsciiBytes(adminCredentials[1]);
				
				// The packet is 64 fixed bytes plus the account and password bytes. For example,
				// account admin (5 bytes) and password 1234 (4 bytes) give variable_len 9 and
				// pkt_len 73.
				int variable_len = uName_byte_array.length+passwd_byte_array.length;
				int pkt_len = variable_len + 64;
				
				byte[] pkt = new byte[pkt_len];
				
				// header: magic id, packet length, packet format, packet type
				pkt[0] = (byte)0xAB;
				pkt[1] = (byte)0xCD;
				pkt[2] = 0;
				// Only the low length byte is filled. It counts the bytes after the length field:
				// 73 - 4 = 69 in the example.
				pkt[3] = (byte)(pkt_len - 4);
				pkt[4] = 1;
				// Request type 0x66. The reply parser expects type 0x67.
				pkt[5] = 0x66;
				pkt[6] = 1;
				pkt[7] = 1;
				pkt[8] = 1;
				
				// camera id: the first 9 characters, null terminated
				pkt[9] = 2;
				pkt[10] = 10;
				for (int j = 0; j < 9; j++) {
					pkt[11 + j] = sid_byte_array[j];
				}
				pkt[20] = 0;
				
				// admin account, null terminated
				pkt[21] = 0x0E;
				// Lengths include the terminating zero, so admin gives 6. Its bytes occupy 23 to
				// 27, and the zero sits at 28.
				pkt[22] = (byte)(uName_byte_array.length + 1);
				for (int i = 0; i < uName_byte_array.length; i++) {
					pkt[23 + i] = uName_byte_array[i];
				}
				pkt[uName_byte_array.length + 23] = 0;
				
				// admin password, null terminated
				pkt[uName_byte_array.length + 24] = 0x0F;
				pkt[uName_byte_array.length + 25] = (byte)(passwd_byte_array.length + 1);
				for (int i = 0; i < passwd_byte_array.length; i++) {
					pkt[uName_byte_array.length + 26 + i] = passwd_byte_array[i];
				}
				pkt[variable_len + 26] = 0;
				
				// DHCP flag, big endian
				pkt[variable_len + 27] = 0x7D;
				pkt[variable_len + 28] = 4;
				
				int key_index = pendingDhcpFlag;
				byte[] key_byteArray = new byte[4];
				// Fills the four bytes from the end, taking the low byte each time and then
				// shifting right 8 bits. A flag of 1 becomes 00 00 00 01, and 0 becomes four
				// zeros.
				for (int i = 3; i > -1; i--) {
					key_byteArray[i] = new Integer(key_index & 0xFF).byteValue();
					key_index >>= 8;
				}
				
				pkt[variable_len + 29] = key_byteArray[0];
				pkt[variable_len + 30] = key_byteArray[1];
				pkt[variable_len + 31] = key_byteArray[2];
				pkt[variable_len + 32] = key_byteArray[3];

				//IP	
				pkt[variable_len + 33] = 0x7E;
				pkt[variable_len + 34] = 4;
				pkt[variable_len + 35] = (byte)ipByte0;
				pkt[variable_len + 36] = (byte)ipByte1;
				pkt[variable_len + 37] = (byte)ipByte2;
				pkt[variable_len + 38] = (byte)ipByte3;
		
				//subnet mask
				pkt[variable_len + 39] = 0x7F;
				pkt[variable_len + 40] = 4;
				pkt[variable_len + 41] = (byte)subnetByte0;
				pkt[variable_len + 42] = (byte)subnetByte1;
				pkt[variable_len + 43] = (byte)subnetByte2;
				pkt[variable_len + 44] = (byte)subnetByte3;
					
				//GATEWAY
				pkt[variable_len + 45] = (byte)0x80;
				pkt[variable_len + 46] = 4;
				pkt[variable_len + 47] = (byte)gatewayByte0;
				pkt[variable_len + 48] = (byte)gatewayByte1;
				pkt[variable_len + 49] = (byte)gatewayByte2;
				pkt[variable_len + 50] = (byte)gatewayByte3;
					
				//DNS1
				pkt[variable_len + 51] = (byte)0x81;
				pkt[variable_len + 52] = 4;
				pkt[variable_len + 53] = (byte)dns1Byte0;
				pkt[variable_len + 54] = (byte)dns1Byte1;
				pkt[variable_len + 55] = (byte)dns1Byte2;
				pkt[variable_len + 56] = (byte)dns1Byte3;
					
				//DNS2
				pkt[variable_len + 57] = (byte)0x82;
				pkt[variable_len + 58] = 4;
				pkt[variable_len + 59] = (byte)dns2Byte0;
				pkt[variable_len + 60] = (byte)dns2Byte1;
				pkt[variable_len + 61] = (byte)dns2Byte2;
				pkt[variable_len + 62] = (byte)dns2Byte3;
				// End marker in the last slot, index pkt_len - 1, which is 72 in the example.
				pkt[variable_len + 63] = (byte)0xFE;
					
	        		try {			        	
			        	// The request goes to the address returned by getLocalHost on UDP port
			        	// 6037, and the reply is read on the same socket.
			        	InetAddress host = InetAddress.getLocalHost();
						DatagramPacket pktForSend = new DatagramPacket(pkt, pkt.length, host, 6037);
						socket.send(pktForSend);
						// The whole 1514-byte buffer is returned whatever the received length, so
						// the reply parser bounds its walk by the header length.
						byte[] return_packey_for_receive = new byte[1514];		
						DatagramPacket pktForReceive = new DatagramPacket(return_packey_for_receive, 1514);
						socket.receive(pktForReceive);
			        	socket.close();
						return_pkt = return_packey_for_receive;
					}
					catch(InterruptedIOException iioe) {
	        			// This branch also covers the receive timeout, because
	        			// SocketTimeoutException is an InterruptedIOException.
	        			return null;
	        		}
	        		catch(UnknownHostException uhe) {
	        			String uheStr = "UnknownHostException, uhe = " + uhe.toString();
	        			
	        			return null;
	        		}
	        		catch(IOException ie) {
	        			String ieStr = "IOException, ie = " + ie.toString();
	        			
	        			return null;
	        		}
				
			} catch(SocketException se) {
					String seStr = "SocketException = " + se.toString();
					return null;
			} finally {
		    	// Closes the socket on every path, including the early null returns.
		    	if(socket != null) {
					socket.close();
		    	}
			}

			return return_pkt;
		}

		/**
		 * Runs on the UI thread. It turns the reply into retValue: 0 for success, -1 to -3 for a
		 * bad header, and otherwise the camera's failure reason. Then it either schedules the
		 * success step or shows an error.
		 */
		@Override
		public void onPostExecute(byte[] pkt)
		{
	    	// Do initial pkt check
			
			if(this.cancelled){
				// A cancelled task shows nothing, since the back key has already finished the
				// activity.
				return;
			}
			
			// null means the socket could not be opened, or the exchange failed or timed out.
			if(pkt == null){
				if(this.progressDialog.isShowing()){
					this.progressDialog.dismiss();
				}
				DialogBuilder dialogBuilder = new DialogBuilder(OtherSettingsnetworkWifiScanInfo.this);
                dialogBuilder.setMessage(R.string.settings_updated_failed);
				dialogBuilder.setCancelable(false);
                dialogBuilder.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						OtherSettingsnetworkWifiScanInfo.this.finish();
					}
				});
				dialogBuilder.hideCancelButton();
				dialogBuilder.setTitle(R.string.error);
				dialogBuilder.create();
				try {
					dialogBuilder.show();
				} catch (Exception e) {
				}
			} else {
				// The header checks run in order: magic bytes, format version 1, then reply type
				// 0x67. The first mismatch decides retValue.
				byte retValue;
				// These defaults make a reply without a type 9 field count as a failure with
				// reason 1.
				byte responseCode = 1;
				byte failedReason = 1;
				byte modelID = 0;

				// magic id incorrect
				if ((pkt[0] != (byte)0xAB) || (pkt[1] != (byte)0xCD)) {  
					String s = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
					retValue = -1;
				}
				// pkt version mismatch
				else if (pkt[4] != 1) {
					String s = String.format("message format version %d incorrect", pkt[4]);
					retValue = -2;
				}
				// pkt type mismatch
				else if (0x67 != pkt[5]) {
					String s = String.format("message type %d isn't GSS_MSG_SET_WIFI_NETWORK_INFO_REP(%d)", pkt[5], 0x67);
					retValue = -3;
				} else {
					// The declared length is read as two big-endian bytes and capped at the buffer
					// size. For example, 0x00 0x20 gives 32.
					int packLen = Math.min(((pkt[2] & 0xFF) << 8) + (pkt[3] & 0xFF), pkt.length);
					int pos = 6; //skip magic id, packet length, packet format and packet type
					// Each field needs its type and length bytes inside packLen. A value byte is
					// read only when pos + 2 is also inside.
					while (pos + 1 < packLen) {
						int vType = pkt[pos];
						switch (vType) {
							// Type 9 carries the response code, 10 the failure reason and 40 a
							// model id. Type 1 and unknown types are stepped over.
							case 1:
								// known variable, value not used
								break;
							case 9:
								if (pos + 2 < packLen) {
									responseCode = pkt[pos + 2];
								}
								break;
							case 10:
								if (pos + 2 < packLen) {
									failedReason = pkt[pos + 2];
								}
								break;
							case 40:    
								if (pos + 2 < packLen) {
									modelID = pkt[pos + 2];                
								}
								break;
							default:
								String.format("unknown variable 0x%x", pkt[pos]);
								break;
						}
						// advance past type, length and value
						int nextPos = ViewHelper.sumCodedByte(pkt[pos + 1], 2, pos);
						// The walk stops if the next position does not move forward, so a zero or
						// bad length cannot loop forever. Otherwise pos keeps growing until it
						// passes packLen.
						if (nextPos <= pos) {
							break;
						}
						pos = nextPos;
					}
					
					// Response code 0 means success. Any other code returns failedReason, and if
					// that byte is 0 the result then takes the success branch below.
					if (responseCode == 0) {
						String.format("Play success! modelID = %d", modelID);
						retValue = 0;
					} else {
						String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
						retValue = failedReason;
					}
				}
				
				if(retValue == 0){
					// On success the loading dialog stays up, and WifiSettingsSuccessRunnable is
					// posted 2 seconds later on the UI thread. If the dialog is no longer showing,
					// nothing is posted.
					if(this.progressDialog.isShowing())
						new Handler().postDelayed(new WifiSettingsSuccessRunnable(this), 2000);
					
				}else{
					if(this.progressDialog.isShowing()){
						this.progressDialog.dismiss();
					}

					int msgType;
					
					// Reason 5 selects get_settings_failed. Reason 4 and every other value,
					// including the negative header codes, select settings_updated_failed.
					if (retValue == 4) {
						msgType = R.string.settings_updated_failed;
					} else if (retValue == 5) {
						msgType = R.string.get_settings_failed;
					} else {
						msgType = R.string.settings_updated_failed;
					}
					
					String aaa = ViewHelper.concatMixedFour("Faield reason = ", retValue, ". errId = ", msgType);
						
					DialogBuilder dialogBuilder = new DialogBuilder(OtherSettingsnetworkWifiScanInfo.this);
	                dialogBuilder.setMessage(msgType);
					dialogBuilder.setCancelable(false);
					// Here OK closes the screen, unlike the validation dialogs.
					dialogBuilder.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							OtherSettingsnetworkWifiScanInfo.this.finish();
						}
					});
					dialogBuilder.hideCancelButton();
					dialogBuilder.setTitle(R.string.error);
					dialogBuilder.create();
					try {
						dialogBuilder.show();
					} catch (Exception e) {
					}
	                
				}
				
			}
		}

		@Override
		public void onPreExecute()
		{
			// Touching outside cannot dismiss the loading dialog. Only the back key, handled
			// below, can close it.
			this.progressDialog.setCanceledOnTouchOutside(false);
			this.progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
					// Only the first back press, not key repeats, marks the task cancelled and
					// closes the screen. The UDP exchange keeps running, and onPostExecute drops
					// its result.
					if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
						SendWifiSettingsTask.this.cancelled = true;
						arg0.dismiss();
						finish();
						return true;
					} else {
						return false;
					}
				}
			});
			this.progressDialog.show();
		}
	}
}
