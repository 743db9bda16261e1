/*
 * Lets the user view and change a camera's wired network settings: DHCP or a static IP address,
 * subnet mask, gateway and two DNS servers. onCreate starts GetWiredNetworkTask, which sends a UDP
 * request to port 6037 on the local host. When the reply comes back, it is parsed into
 * wiredSettings, and setupViews fills and wires the form. Saving goes through applyStaticSettings
 * or applyOriginalSettings. Each of these stores the values as octet fields and starts
 * SetWiredNetworkTask, which packs those fields into a UDP packet. The credentials array is filled
 * only by GetWiredNetworkTask, so a save depends on that fetch having run first.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.KeyBackEditText;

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
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import unnamed.WiredNetworkInfo;
import unnamed.WiredNetworkSetDoneRunnable;
import unnamed.ZwaveShareData;

/**
 * Holds the form widgets and the values parsed from them in public fields, which the inner
 * AsyncTasks read directly.
 */
public class OtherSettingsnetworkWired extends Activity
{
	public RadioButton dhcpRadio; 
	public RadioButton staticRadio;
	public EditText ipAddressEdit;
	public EditText subnetMaskEdit;
	public EditText gatewayEdit;
	public KeyBackEditText dns1Edit;
	public KeyBackEditText dns2Edit;
	public Button updateButton;
	/**
	 * Intent extras from onCreate; GetWiredNetworkTask later reads the admin account and password
	 * from them.
	 */
	public Bundle extras;
	/**
	 * Serializable camera record from the intent; its camId is sent in every request, and a null
	 * value stops saving or finishes the screen.
	 */
	public CameraData cameraData;
	/**
	 * Network mode sent to the camera: the radio handlers set 0 for static and 1 for DHCP, and
	 * setupViews seeds it from the fetched settings.
	 */
	public int dhcpMode;
	/**
	 * Records only the radio choice (its DHCP field); the save paths compare dhcpMode against it.
	 */
	public WiredNetworkInfo pendingSettings = new WiredNetworkInfo();
	/**
	 * Index 0 is the admin account and index 1 the password, filled in
	 * GetWiredNetworkTask.doInBackground and reused by SetWiredNetworkTask.
	 */
	public String[] credentials = new String[2];
	public LinearLayout staticLayout;
	/**
	 * Settings parsed from the fetch reply; setupViews fills the edit boxes from it and finishes
	 * the activity if it is null.
	 */
	public WiredNetworkInfo wiredSettings;
	public String ipAddressText ;
	public String subnetMaskText;
	public String gatewayText;
	public String dns1Text;
	public String dns2Text;
	/**
	 * Parsed octets of the five addresses. SetWiredNetworkTask casts each one to a byte, so they
	 * must be set by applyStaticSettings or applyOriginalSettings before that task runs.
	 */
	public int ipOctet1;
	public int ipOctet2;
	public int ipOctet3;
	public int ipOctet4;
	public int maskOctet1;
	public int maskOctet2;
	public int maskOctet3;
	public int maskOctet4;
	public int gatewayOctet1;
	public int gatewayOctet2;
	public int gatewayOctet3;
	public int gatewayOctet4;
	public int dns1Octet1;
	public int dns1Octet2;
	public int dns1Octet3;
	public int dns1Octet4;
	public int dns2Octet1;
	public int dns2Octet2;
	public int dns2Octet3;
	public int dns2Octet4;
	/**
	 * Shared helper used in onCreate to apply the loaded typeface to the root layout.
	 */
	public ZwaveShareData fontManager = ZwaveShareData.instance();
	/**
	 * Becomes true only after the first fetch has filled the form, so radio clicks before that do
	 * not reveal the update button.
	 */
	public boolean edited = false;
	/**
	 * Set by any failed range check in applyStaticSettings, and cleared again before the range
	 * dialog is shown, so the next attempt starts fresh.
	 */
	public boolean rangeInvalid = false;
	/**
	 * Copy of the fetched settings, taken after setupViews; applyOriginalSettings resends these
	 * addresses rather than the edited text.
	 */
	public WiredNetworkInfo staticSettings = new WiredNetworkInfo();
	/**
	 * Shows a one-button error dialog with the given message resource; any exception from show()
	 * is swallowed, so an error that occurs while the window is unavailable is simply not shown.
	 */
	public final void showErrorDialog(int errMessageId) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(errMessageId);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, null);
        builder.hideCancelButton();
        builder.setTitle(R.string.error);
        builder.create();
        try {
            builder.show();
        }catch(Exception e) {
        }
        
	}
	/**
	 * Validates the five text boxes and, when they pass, starts SetWiredNetworkTask with the
	 * camera id. Each failure path shows a dialog and returns before any packet is sent. Parsed
	 * values are written straight into the octet fields, so a later failure can leave some of them
	 * updated.
	 */
	public void applyStaticSettings(){
		ipAddressText = ipAddressEdit.getText().toString();  
		subnetMaskText = subnetMaskEdit.getText().toString();
		gatewayText = gatewayEdit.getText().toString();
		try {
			// Both DNS boxes must be non-empty; otherwise the dns_value_not_null dialog is shown
			// and nothing is parsed.
			if(dns1Edit.getText().length() < 1 || dns2Edit.getText().length() < 1)
			{
				DialogBuilder builder = new DialogBuilder(this);
				builder.setMessage(R.string.network_dns_value_not_null);
	            builder.setCancelable(false);
	            builder.setPositiveButton(R.string.ok, null);
	            builder.hideCancelButton();
	            builder.setTitle(R.string.error);
	            builder.create();
	            try {
	                builder.show();
	            }catch(Exception e) {
	            }
			    return;
		    }
			dns1Text = dns1Edit.getText().toString();
			dns2Text = dns2Edit.getText().toString();
			
			String[] ipOctets = ipAddressText.split("[\\.-]+"); //get all octets in a string array
			// The IP address needs exactly four parts; the mask, gateway and DNS entries below
			// accept four or more and read only the first four.
			if(4 == ipOctets.length)
			for (int i = 0; i < ipOctets.length; i++) {
					ipOctet1 = Integer.valueOf(ipOctets[0]);
					ipOctet2 = Integer.valueOf(ipOctets[1]);
					ipOctet3 = Integer.valueOf(ipOctets[2]);
					ipOctet4 = Integer.valueOf(ipOctets[3]);
			    
			}else
			{
				DialogBuilder builder = new DialogBuilder(this);
				builder.setMessage(R.string.error);
	            builder.setCancelable(false);
	            builder.setPositiveButton(R.string.ok, null);
	            builder.hideCancelButton();
	            builder.setTitle(R.string.error);
	            builder.create();
	            try {
	                builder.show();
	            }catch(Exception e) {
	            }
				return;
			}
			// Flags the value when any part is above 256 or longer than three characters. For
			// example, "1000" fails on both counts, while "010" passes with value 10.
			if( 256 < ipOctet1 ||  256 < ipOctet2 || 256 < ipOctet3 || 256 < ipOctet4
					|| 3 < ipOctets[0].length() || 3 < ipOctets[1].length() 
					|| 3 < ipOctets[2].length() || 3 < ipOctets[3].length())
					rangeInvalid = true;
			
			//////////////////////////////////////////////////////////////////////////mask
			String[] maskOctets = subnetMaskText.split("[\\.-]+"); //get all octets in a string array
			// Same parse and range check as the IP address, applied to the subnet mask.
			if(maskOctets.length > 3)
			for (int i = 0; i < maskOctets.length; i++) {
				
					maskOctet1 = Integer.valueOf(maskOctets[0]);
					maskOctet2 = Integer.valueOf(maskOctets[1]);
					maskOctet3 = Integer.valueOf(maskOctets[2]);
					maskOctet4 = Integer.valueOf(maskOctets[3]);
			    
			}else
			{
				DialogBuilder builder = new DialogBuilder(this);
				builder.setMessage(R.string.error);
	            builder.setCancelable(false);
	            builder.setPositiveButton(R.string.ok, null);
	            builder.hideCancelButton();
	            builder.setTitle(R.string.error);
	            builder.create();
	            try {
	                builder.show();
	            }catch(Exception e) {
	            }
				return;
			}
			
			if( 256 < maskOctet1 ||  256 < maskOctet2 || 256 < maskOctet3 || 256 < maskOctet4
					|| 3 < maskOctets[0].length() || 3 < maskOctets[1].length() 
					|| 3 < maskOctets[2].length() || 3 < maskOctets[3].length())
					rangeInvalid = true;
			//////////////////////////////////////////////////////////////////////////gateway
			String[] gatewayOctets = gatewayText.split("[\\.-]+"); //get all octets in a string array
			// Same parse and range check, applied to the default gateway.
			if(gatewayOctets.length > 3)
			for (int i = 0; i < gatewayOctets.length; i++) {
				
					gatewayOctet1 = Integer.valueOf(gatewayOctets[0]);
					gatewayOctet2 = Integer.valueOf(gatewayOctets[1]);
					gatewayOctet3 = Integer.valueOf(gatewayOctets[2]);
					gatewayOctet4 = Integer.valueOf(gatewayOctets[3]);
			    
			}else
			{
				DialogBuilder builder = new DialogBuilder(this);
				builder.setMessage(R.string.error);
	            builder.setCancelable(false);
	            builder.setPositiveButton(R.string.ok, null);
	            builder.hideCancelButton();
	            builder.setTitle(R.string.error);
	            builder.create();
	            try {
	                builder.show();
	            }catch(Exception e) {
	            }
				return;
			}
			
			if( 256 < gatewayOctet1 ||  256 < gatewayOctet2 || 256 < gatewayOctet3 || 256 < gatewayOctet4
					|| 3 < gatewayOctets[0].length() || 3 < gatewayOctets[1].length() 
					|| 3 < gatewayOctets[2].length() || 3 < gatewayOctets[3].length())
					rangeInvalid = true;
			//////////////////////////////////////////////////////////////////////////dns1
			String[] dns1Octets = dns1Text.split("[\\.-]+"); //get all octets in a string array
			// Same parse and range check, applied to the primary DNS server.
			if(dns1Octets.length > 3)
			for (int i = 0; i < dns1Octets.length; i++) {
			
					dns1Octet1 = Integer.valueOf(dns1Octets[0]);
					dns1Octet2 = Integer.valueOf(dns1Octets[1]);
					dns1Octet3 = Integer.valueOf(dns1Octets[2]);
					dns1Octet4 = Integer.valueOf(dns1Octets[3]);
			    
			}else
			{
				DialogBuilder builder = new DialogBuilder(this);
				builder.setMessage(R.string.error);
	            builder.setCancelable(false);
	            builder.setPositiveButton(R.string.ok, null);
	            builder.hideCancelButton();
	            builder.setTitle(R.string.error);
	            builder.create();
	            try {
	                builder.show();
	            }catch(Exception e) {
	            }
				return;
			}
			
			if( 256 < dns1Octet1 ||  256 < dns1Octet2 || 256 < dns1Octet3 || 256 < dns1Octet4
					|| 3 < dns1Octets[0].length() || 3 < dns1Octets[1].length() 
					|| 3 < dns1Octets[2].length() || 3 < dns1Octets[3].length())
					rangeInvalid = true;
			//////////////////////////////////////////////////////////////////////////dns2
			String[] dns2Octets = dns2Text.split("[\\.-]+"); //get all octets in a string array
			// For the secondary DNS, the parse and the range check sit together inside this one
			// block.
			if(dns2Octets.length > 3) {
			for (int i = 0; i < dns2Octets.length; i++) {
			
					dns2Octet1 = Integer.valueOf(dns2Octets[0]);
					dns2Octet2 = Integer.valueOf(dns2Octets[1]);
					dns2Octet3 = Integer.valueOf(dns2Octets[2]);
					dns2Octet4 = Integer.valueOf(dns2Octets[3]);
			    
			}
			
			if( 256 < dns2Octet1 ||  256 < dns2Octet2 || 256 < dns2Octet3 || 256 < dns2Octet4
					|| 3 < dns2Octets[0].length() || 3 < dns2Octets[1].length() 
					|| 3 < dns2Octets[2].length() || 3 < dns2Octets[3].length())
					rangeInvalid = true;
			}
			// All five range checks run before this single test, so one dialog covers any
			// out-of-range part.
			if(rangeInvalid)
			{
				rangeInvalid = false;
				DialogBuilder builder = new DialogBuilder(this);
				builder.setMessage(R.string.email_range);
	            builder.setCancelable(false);
	            builder.setPositiveButton(R.string.ok, null);
	            builder.hideCancelButton();
	            builder.setTitle(R.string.error);
	            builder.create();
	            try {
	                builder.show();
	            }catch(Exception e) {
	            }
				return;
			}
			
			// Reached only when every check passed; the send happens off the UI thread.
			SetWiredNetworkTask swnT = new SetWiredNetworkTask();
			swnT.execute(cameraData.camId);
		}
		catch(NumberFormatException e) {
			// Any part that is not a plain decimal number ends here and shows the same range
			// message as an octet that is too large.
			e.toString();
			DialogBuilder builder = new DialogBuilder(this);
			builder.setMessage(R.string.email_range);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, null);
            builder.hideCancelButton();
            builder.setTitle(R.string.error);
            builder.create();
            try {
                builder.show();
            }catch(Exception en) {
            }
			
			return;
		}
	}
	/**
	 * Resends the settings fetched at startup (staticSettings) along with the current dhcpMode,
	 * ignoring the edit boxes. The save handlers use it when the mode is not static. It has no
	 * validation or exception handling: each address must split into at least four numeric parts.
	 */
	public final void applyOriginalSettings(){
		
		ipAddressText = staticSettings.IPaddr;  
		subnetMaskText = staticSettings.netmask;
		gatewayText = staticSettings.gateway;
		dns1Text = staticSettings.DNS1;
		dns2Text = staticSettings.DNS2;
			
			
			// Same dot or hyphen split as applyStaticSettings, so the fetched strings are encoded
			// the same way.
			String[] ipOctets = ipAddressText.split("[\\.-]+"); //get all octets in a string array
			ipOctet1 = Integer.valueOf(ipOctets[0]);
			ipOctet2 = Integer.valueOf(ipOctets[1]);
			ipOctet3 = Integer.valueOf(ipOctets[2]);
			ipOctet4 = Integer.valueOf(ipOctets[3]);
			//////////////////////////////////////////////////////////////////////////mask
			String[] maskOctets = subnetMaskText.split("[\\.-]+"); //get all octets in a string array
			maskOctet1 = Integer.valueOf(maskOctets[0]);
			maskOctet2 = Integer.valueOf(maskOctets[1]);
			maskOctet3 = Integer.valueOf(maskOctets[2]);
			maskOctet4 = Integer.valueOf(maskOctets[3]);
			//////////////////////////////////////////////////////////////////////////gateway
			String[] gatewayOctets = gatewayText.split("[\\.-]+"); //get all octets in a string array
			gatewayOctet1 = Integer.valueOf(gatewayOctets[0]);
			gatewayOctet2 = Integer.valueOf(gatewayOctets[1]);
			gatewayOctet3 = Integer.valueOf(gatewayOctets[2]);
			gatewayOctet4 = Integer.valueOf(gatewayOctets[3]);
			//////////////////////////////////////////////////////////////////////////dns1
			String[] dns1Octets = dns1Text.split("[\\.-]+"); //get all octets in a string array
			dns1Octet1 = Integer.valueOf(dns1Octets[0]);
			dns1Octet2 = Integer.valueOf(dns1Octets[1]);
			dns1Octet3 = Integer.valueOf(dns1Octets[2]);
			dns1Octet4 = Integer.valueOf(dns1Octets[3]);
			//////////////////////////////////////////////////////////////////////////dns2
			String[] dns2Octets = dns2Text.split("[\\.-]+"); //get all octets in a string array
			dns2Octet1 = Integer.valueOf(dns2Octets[0]);
			dns2Octet2 = Integer.valueOf(dns2Octets[1]);
			dns2Octet3 = Integer.valueOf(dns2Octets[2]);
			dns2Octet4 = Integer.valueOf(dns2Octets[3]);
				// Starts the set request once all twenty octet fields have been refreshed.
				SetWiredNetworkTask swnT = new SetWiredNetworkTask();
				swnT.execute(cameraData.camId);
		
	}
	
    //check ip address value of edit text
    public final boolean isValidIpAddress(String value) {
        return Patterns.IP_ADDRESS.matcher(value).matches();
    }
    /**
     * Sends the set-wired-network request on a background thread and shows a loading dialog
     * meanwhile; the result is the raw reply buffer, or null on any network failure.
     */
    public class SetWiredNetworkTask extends AsyncTask <String, Void, byte[]> {
    	/**
    	 * Created in the constructor, which runs on the UI thread, so onPreExecute can show it
    	 * immediately.
    	 */
    	public final LoadingDialog progressDialog;
    	/**
    	 * Set by the Back key handler so onPostExecute ignores a reply that arrives after the user
    	 * left.
    	 */
    	public boolean cancelled;
    	public SetWiredNetworkTask() {
    		progressDialog = LoadingDialog.create(OtherSettingsnetworkWired.this);
    		cancelled = false;
    	}
		/**
		 * Builds one packet from the credentials, camId, dhcpMode and the octet fields, sends it
		 * to port 6037 on the local host, and waits up to 20000 ms for one reply. The exceptions
		 * caught below all return null, which onPostExecute reports as a failed update.
		 */
		@Override
		public byte[] doInBackground(String... params) {
			String camId = params[0];
			DatagramSocket ds = null;
			try {
				ds = new DatagramSocket();
				ds.setSoTimeout(20000);

				// camId must have at least nine ASCII characters, because only indices 0 to 8 are
				// copied into the packet.
				byte[] fakeId = EncodingUtils.getAsciiBytes(camId);
				byte[] userName = EncodingUtils.getAsciiBytes(credentials[0]);
				byte[] passWord = EncodingUtils.getAsciiBytes(credentials[1]);

				// The 64 extra bytes cover the fixed fields. With a 5-byte user name and a 4-byte
				// password, size is 73, offset is 26+5+4 = 35, and the last byte written,
				// offset+37 = 72, is the final slot of the array.
				int size = userName.length + passWord.length + 64;
				byte[] pkt =  new byte[size];

				//header
				pkt[0] = (byte)0xab;

				pkt[1] = (byte)0xcd;
				pkt[2] = 0;
				// Only the low byte of size-4 is stored and pkt[2] is 0, so this length field is
				// correct only while size is at most 259.
				pkt[3] = (byte)(size - 4);
				//msg body
				pkt[4] = 1; //version
				pkt[5] = 0x62;//msg type

				pkt[6] = 1;
				pkt[7] = 1;
				pkt[8] = 1;

				//camId
				pkt[9] = 2;
				// The nine camId bytes fill indices 11 to 19, right before the user-name element
				// at 20.
				pkt[10] = 10;
				pkt[11] = fakeId[0];
				pkt[12] = fakeId[1];
				pkt[13] = fakeId[2];
				pkt[14] = fakeId[3];
				pkt[15] = fakeId[4];
				pkt[16] = fakeId[5];
				pkt[17] = fakeId[6];
				pkt[18] = fakeId[7];
						pkt[19] = fakeId[8];

				//user name
				pkt[20] = 0;
				// The element length byte counts the name plus one, while only the name bytes are
				// copied; the value is not NUL-terminated in the buffer.
				pkt[21] = 14;
				pkt[22] = (byte)(userName.length + 1);

				// Each variable-length element is laid out as a zero byte, a tag, a length byte
				// and the value, and the next element starts straight after the copied bytes.
				System.arraycopy(userName, 0, pkt, 23, userName.length);

				//password
				pkt[23+userName.length] = 0;
				// Same layout as the user name, placed right after it.
				pkt[24+userName.length] = 15;
				pkt[25+userName.length] = (byte)(passWord.length + 1);
				System.arraycopy(passWord, 0, pkt, 26+userName.length, passWord.length);

				// Everything below is written relative to offset, so the fixed network fields
				// follow the two variable-length strings.
				int offset = 26+userName.length + passWord.length;

				//Network mode
				pkt[offset] = 0;
				// Tag 117 carries dhcpMode as a 4-byte value; tags 118 to 122 below each carry
				// four address octets, in the order IP, mask, gateway, DNS1, DNS2.
				pkt[offset+1] = 117;
				pkt[offset+2] = 0x04;
				int i;
				int val = dhcpMode; 
				byte [] b = new byte[4];
				// Writes dhcpMode big-endian: for dhcpMode = 1, b becomes {0, 0, 0, 1}.
				for (i = 3; i > -1 ; i--) {
					Integer bi = new Integer(val & 0xff); 
					b[i] = bi.byteValue();
					val = val >> 8;
				}
				pkt[offset+3] = b[0];
				pkt[offset+4] = b[1];
				pkt[offset+5] = b[2];
				pkt[offset+6] = b[3];

				// The tags from here on are not preceded by the zero byte used before tag 117.
				pkt[offset+7] = 118;
				pkt[offset+8] = 0x04;
				pkt[offset+9] = (byte)ipOctet1;
				pkt[offset+10] = (byte)ipOctet2;
				pkt[offset+11] = (byte)ipOctet3;
				pkt[offset+12] = (byte)ipOctet4;
				pkt[offset+13] = 119;
				pkt[offset+14] = 0x04;
				pkt[offset+15] = (byte)maskOctet1;
				pkt[offset+16] = (byte)maskOctet2;
				pkt[offset+17] = (byte)maskOctet3;
				pkt[offset+18] = (byte)maskOctet4;
				pkt[offset+19] = 120;
				pkt[offset+20] = 0x04;
				pkt[offset+21] = (byte)gatewayOctet1;
				pkt[offset+22] = (byte)gatewayOctet2;
				pkt[offset+23] = (byte)gatewayOctet3;
				pkt[offset+24] = (byte)gatewayOctet4;
				pkt[offset+25] = 121;
				pkt[offset+26] = 0x04;
				pkt[offset+27] = (byte)dns1Octet1;
				pkt[offset+28] = (byte)dns1Octet2;
				pkt[offset+29] = (byte)dns1Octet3;
				pkt[offset+30] = (byte)dns1Octet4;
				pkt[offset+31] = 122;
				pkt[offset+32] = 0x04;
				pkt[offset+33] = (byte)dns2Octet1;
				pkt[offset+34] = (byte)dns2Octet2;
				pkt[offset+35] = (byte)dns2Octet3;
				pkt[offset+36] = (byte)dns2Octet4;


				// The final byte sits at offset+37, which is size-1 for every name and password
				// length.
				pkt[offset+37] = (byte)0xfe;

				// The request goes to this device's own loopback-resolved host rather than to a
				// camera address.
				InetAddress ipa = InetAddress.getLocalHost();
				DatagramPacket dp = new DatagramPacket(pkt, size, ipa, 6037);

				ds.send(dp);

				// The buffer is returned whole regardless of how many bytes arrived; onPostExecute
				// relies on the length field in bytes 2 and 3.
				byte[] receiveData = new byte[1514];
				DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
				ds.receive(receivePacket);
				// The finally block closes the socket again, which covers the exception paths as
				// well.
				ds.close();
				return receiveData;
			} catch (InterruptedIOException iioe) {
				// A receive timeout arrives as an InterruptedIOException subclass and is turned
				// into null here.
				return null;
			}
			catch(UnknownHostException uhe){
				String log = "UnknownHostException, uhe = " + uhe.toString();
				return null;
			}
			catch(SocketException se) {
				String log = "SocketException = " + se.toString();
				return null;
			}
			catch(IOException ie){
				String log = "IOException, ie = " + ie.toString();
				return null;
			} finally {
				// Closes the socket on every path out of the try, including early returns.
				if (ds != null) {
					ds.close();
				}
			}
		}
		
	
		/**
		 * Interprets the set reply. A null result shows the update-failed dialog, whose OK button
		 * finishes the activity. Otherwise errCode ends as 0 on success, -1 for a bad magic value,
		 * -2 for a wrong version, -3 for a wrong message type, or the camera's failure code.
		 */
		@Override
		public void onPostExecute(byte[] resultData) {
			// A Back press during the request has already finished the activity, so no dialog is
			// raised here.
			if (cancelled) {
				return;
			}
			boolean connectToCameraNetFail = (null == resultData); 
			if (connectToCameraNetFail) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				int errId = R.string.settings_updated_failed;
				DialogBuilder builder = new DialogBuilder(OtherSettingsnetworkWired.this);
				builder.setMessage(errId);
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> OtherSettingsnetworkWired.this.finish());
				builder.hideCancelButton();
				builder.setTitle(R.string.error);
				builder.create();
                try {
                    builder.show();
                }catch(Exception e) {
                }
				

				return;
			}

			// Stays -1 when the first two bytes do not match, which leads to the default error
			// message below.
			byte errCode = -1;
			// Bytes are masked with 0xff before the comparison because Java bytes are signed.
			if (0xAB == (resultData[0] & 0xff) && 0xCD == (resultData[1] & 0xff)) {
				int version = resultData[4]; 
				if (1 == version) {
					int msgType = resultData[5]; 
					int realMsgType = 0x63;
					if (realMsgType == msgType) {
						byte responseCode = 1;
						byte modelId = 0;
						errCode = 1;

						// Bytes are signed, so both length bytes are masked.
						int len = ((resultData[2] & 0xFF) << 8) + (resultData[3] & 0xFF);
						// Elements start after the six-byte header and continue while i is below
						// the length from bytes 2 and 3.
						int i = 6;

						// Each element is a tag at i, a length at i+1 and a value from i+2. For
						// example, tag 10 with length 1 and value 4 sets errCode to 4, and i then
						// moves 3 bytes ahead.
						while (i < len) {
							switch (resultData[i]) {
							case 1:
								break;
							case 10:
								errCode = resultData[i+2];
								break;
							case 0x09:
								responseCode = resultData[i+2];
								break;	
							case 0x28:
								modelId = resultData[i+2];
								break;
							default:
								String not = "unknown variable 0x" + Integer.toHexString(resultData[i]);
								break;
							}

							// Skips the value bytes plus the two tag and length bytes.
							int elementLen = resultData[i+1];
							i += elementLen + 2;
						}

						// A zero response code overrides any failure code read from tag 10.
						if (0 == responseCode) {
							String success = "Play success! modelID = " + modelId;
							errCode = 0;
						} else {
							String success = "responseCode = " + responseCode + ", failedReason = " + errCode;
						}
					} else {
						String errorLog = "message type " + msgType + " isn't GSS_MSG_SET_WIRED_NETWORK_INFO_REP(" + 99 + ")";
						errCode = -3;
					}
				} else {
					String errorLog = "message format version " + version + " incorrect";
					errCode = -2;
				}
			} else {
				String magic = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", resultData[0], resultData[1]);
			}

			// On success, if the loading dialog is still up, the next step is posted after 2000 ms
			// to WiredNetworkSetDoneRunnable, which receives this task; otherwise the activity
			// finishes at once.
			if (0 == errCode) {
				if (progressDialog.isShowing()) {
					// Created on the UI thread in onPostExecute, so the runnable runs on the main
					// looper.
					Handler handler = new Handler();
					Runnable r = new WiredNetworkSetDoneRunnable(this);

					handler.postDelayed(r, 2000);
				} else {
					OtherSettingsnetworkWired.this.finish();
				}
				
				return;
			}

			// Reached only on failure; the dialog is closed before the error message is shown.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// Codes 4 and 5 have their own messages; -1, -2, -3 and every other code share the
			// video-settings failure text.
			int errId = -1;
			switch (errCode) {
			case 4:
				errId = R.string.settings_updated_failed;
				break;
			case 5:
				errId = R.string.get_settings_failed;
				break;
			default:
				errId = R.string.setsettings_set_video_settings_failed;
				break;
			}

			String errorLog = "Faield reason = " + errCode + ". errId = " + errId;
			DialogBuilder builder = new DialogBuilder(OtherSettingsnetworkWired.this);
			builder.setMessage(errId);
			builder.setCancelable(false);
			builder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> OtherSettingsnetworkWired.this.finish());
			builder.hideCancelButton();
			builder.setTitle(R.string.error);
			builder.create();
            try {
                builder.show();
            }catch(Exception e) {
            }
			
		}

		/**
		 * Runs on the UI thread before doInBackground; it installs the Back-key handler and shows
		 * the loading dialog.
		 */
		@Override
		public void onPreExecute() {
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Reacts only to the first Back event and not to key repeats. It marks the
					// task cancelled, closes the dialog and finishes the activity; the network
					// request itself keeps running until its timeout.
					if ((KeyEvent.KEYCODE_BACK == keyCode) && (0 == event.getRepeatCount())) {
						cancelled = true;
						dialog.dismiss();
						OtherSettingsnetworkWired.this.finish();
						return true;
					}
					return false;
				}
			});
			progressDialog.show();
			
		}
    	
    }
    /**
     * Fetches the current wired settings in the same packet format as SetWiredNetworkTask. On a
     * reply, it fills wiredSettings and builds the form through setupViews.
     */
    public class GetWiredNetworkTask extends AsyncTask <String, Void, byte[]> {
    	public final LoadingDialog progressDialog;
    	public boolean cancelled;
    	public GetWiredNetworkTask() {
    		progressDialog = LoadingDialog.create(OtherSettingsnetworkWired.this);
    		cancelled = false;
    	}
		/**
		 * Copies the admin credentials from the extras first, so SetWiredNetworkTask can reuse
		 * them later. It then sends a query and waits up to 10000 ms for one reply; a failure
		 * returns null.
		 */
		@Override
		public byte[] doInBackground(String... params) {
			
			
			String  temp = new String();
 
            // The casts assume both extras hold Strings; a missing key leaves null in the array.
            temp =(String) extras.getSerializable("admin_account"); 
            credentials[0] = temp;
            temp =(String) extras.getSerializable("admin_pw"); 
            credentials[1] = temp; 
			
			String camId = params[0];
			DatagramSocket ds = null;
			try {
				ds = new DatagramSocket();
				ds.setSoTimeout(10000);

				byte[] fakeId = EncodingUtils.getAsciiBytes(camId);
				byte[] userName = EncodingUtils.getAsciiBytes(credentials[0]);
				byte[] passWord = EncodingUtils.getAsciiBytes(credentials[1]);

				// The 46 extra bytes cover the fixed fields. With a 5-byte user name and a 4-byte
				// password, size is 55, and offset+19 = 35+19 = 54 is the last slot.
				int size = userName.length + passWord.length + 46;
				byte[] pkt =  new byte[size];

				//header
				pkt[0] = (byte)0xab;

				pkt[1] = (byte)0xcd;
				pkt[2] = 0;
				pkt[3] = (byte)(size - 4);
				//msg body
				pkt[4] = 1; //version
				pkt[5] = 0x60;//msg type

				pkt[6] = 1;
				pkt[7] = 1;
				pkt[8] = 1;

				//camId
				pkt[9] = 2;
				pkt[10] = 10;
				pkt[11] = fakeId[0];
				pkt[12] = fakeId[1];
				pkt[13] = fakeId[2];
				pkt[14] = fakeId[3];
				pkt[15] = fakeId[4];
				pkt[16] = fakeId[5];
				pkt[17] = fakeId[6];
				pkt[18] = fakeId[7];
						pkt[19] = fakeId[8];

				//user name
				pkt[20] = 0;
				pkt[21] = 14;
				pkt[22] = (byte)(userName.length + 1);

				System.arraycopy(userName, 0, pkt, 23, userName.length);

				//password
				pkt[23+userName.length] = 0;
				pkt[24+userName.length] = 15;
				pkt[25+userName.length] = (byte)(passWord.length + 1);
				System.arraycopy(passWord, 0, pkt, 26+userName.length, passWord.length);

				int offset = 26+userName.length + passWord.length;

				pkt[offset] = 0;
				// Asks for tags 118 to 122 and 117, each given a length of 1 and a single zero
				// value byte, so the reply carries the addresses and the mode.
				pkt[offset+1] = 118;
				pkt[offset+2] = 0x01;
				pkt[offset+3] = 0;
				pkt[offset+4] = 119;
				pkt[offset+5] = 0x01;
				pkt[offset+6] = 0;
				pkt[offset+7] = 120;
				pkt[offset+8] = 0x01;
				pkt[offset+9] = 0;
				pkt[offset+10] = 121;
				pkt[offset+11] = 0x01;
				pkt[offset+12] = 0;
				pkt[offset+13] = 122;
				pkt[offset+14] = 0x01;
				pkt[offset+15] = 0;
				pkt[offset+16] = 117;
				pkt[offset+17] = 0x01;
				pkt[offset+18] = 0;
				
				// Closing byte at offset+19, which is always size-1.
				pkt[offset+19] = (byte)0xfe;

				// Sent to the same local host port as the set request.
				InetAddress ipa = InetAddress.getLocalHost();
				DatagramPacket dp = new DatagramPacket(pkt, size, ipa, 6037);

				ds.send(dp);

				byte[] receiveData = new byte[1514];
				DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
				ds.receive(receivePacket);
				ds.close();
				return receiveData;
			} catch (InterruptedIOException iioe) {
				return null;
			}
			catch(UnknownHostException uhe){
				String log = "UnknownHostException, uhe = " + uhe.toString();
				return null;
			}
			catch(SocketException se) {
				String log = "SocketException = " + se.toString();
				return null;
			}
			catch(IOException ie){
				String log = "IOException, ie = " + ie.toString();
				return null;
			} finally {
				if (ds != null) {
					ds.close();
				}
			}
		}
		
	
		/**
		 * Skips everything if the task was cancelled or its dialog is already gone. Otherwise it
		 * shows an error for a null reply, or for a nonzero errCode. Note that for a nonzero code
		 * it still parses the buffer and builds the form behind the dialog.
		 */
		@Override
		public void onPostExecute(byte[] resultData) {
			// A dismissed dialog counts as cancelled here, unlike SetWiredNetworkTask, which
			// checks only the flag.
			if (cancelled || !progressDialog.isShowing()) {
				return;
			}
			// Dismissed before any outcome, so later dialogs are not stacked on the loading view.
			progressDialog.dismiss();
			boolean connectToCameraNetFail = (null == resultData); 
			if (connectToCameraNetFail) {
				
				int errId = R.string.get_settings_failed;
				DialogBuilder builder = new DialogBuilder(OtherSettingsnetworkWired.this);
				builder.setMessage(errId);
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> OtherSettingsnetworkWired.this.finish());
				builder.hideCancelButton();
				builder.setTitle(R.string.error);
				builder.create();
                try {
                    builder.show();
                }catch(Exception e) {
                }
				

				return;
			}

			byte errCode = -1;
			if (0xAB == (resultData[0] & 0xff) && 0xCD == (resultData[1] & 0xff)) {
				int version = resultData[4]; 
				if (1 == version) {
					int msgType = resultData[5]; 
					int realMsgType = 0x61;
					if (realMsgType == msgType) {
						byte responseCode = 1;
						byte modelId = 0;
						errCode = 1;

						// Big-endian body length from bytes 2 and 3, masked because Java bytes are
						// signed.
						int len = ((resultData[2] & 0xFF) << 8) + (resultData[3] & 0xFF);
						int i = 6;

						while (i < len) {
							switch (resultData[i]) {
							case 1:
								break;
							case 10:
								errCode = resultData[i+2];
								break;
							case 0x09:
								responseCode = resultData[i+2];
								break;	
							case 0x28:
								modelId = resultData[i+2];
								break;
							default:
								break;
							}

							int elementLen = resultData[i+1];
							i += elementLen + 2;
						}

						if (0 == responseCode) {
							String success = "Play success! modelID = " + modelId;
							errCode = 0;
						} else {
							String success = "responseCode = " + responseCode + ", failedReason = " + errCode;
						}
					} else {
						String errorLog = "message type " + msgType + " isn't GSS_MSG_GET_WIRED_NETWORK_INFO_REP(" + 97 + ")";
						errCode = -3;
					}
				} else {
					String errorLog = "message format version " + version + " incorrect";
					errCode = -2;
				}
			} else {
				String magic = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", resultData[0], resultData[1]);
			}

			// Only the error dialog is conditional; the parsing and view setup after this block
			// run on every non-null reply.
			if (0 != errCode)
			{

			int errId = -1;
			switch (errCode) {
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

			String errorLog = "Faield reason = " + errCode + ". errId = " + errId;
				DialogBuilder builder = new DialogBuilder(OtherSettingsnetworkWired.this);
				builder.setMessage(errId);
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> OtherSettingsnetworkWired.this.finish());
				builder.hideCancelButton();
				builder.setTitle(R.string.error);
				builder.create();
                try {
                    builder.show();
                }catch(Exception e) {
                }
			}
			// WiredNetworkInfo.Parse receives the raw 1514-byte buffer and reads the address
			// fields from it.
			wiredSettings = new WiredNetworkInfo(); 
			wiredSettings.Parse(resultData);
			
			// Must run after wiredSettings is set, because setupViews reads it for dhcpMode and
			// the text boxes.
			setupViews();
			// Keeps a separate copy for applyOriginalSettings, so later edits in the form do not
			// change what that path resends.
			staticSettings.copy(wiredSettings);
			// Set only after setupViews, so the programmatic setChecked calls inside it do not
			// reveal the update button.
			edited = true;
		}

		@Override
		public void onPreExecute() {
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if ((KeyEvent.KEYCODE_BACK == keyCode) && (0 == event.getRepeatCount())) {
						cancelled = true;
						dialog.dismiss();
						OtherSettingsnetworkWired.this.finish();
						return true;
					}
					return false;
				}
			});
			progressDialog.show();
			
		}
    	
    }

    /**
     * Looks up the form views, installs the touch and click handlers, and fills the boxes from
     * wiredSettings. It must only be called once wiredSettings has been parsed, because it reads
     * wiredSettings.DHCP before any null check.
     */
    public void setupViews(){
        
    	((ScrollView) findViewById(R.id.scrollView1)).setVisibility(View.VISIBLE);
    
    	ipAddressEdit = ((EditText)this.findViewById(R.id.network_IPAddress_editText));
    	
    	subnetMaskEdit = ((EditText)this.findViewById(R.id.network_sub_mask_textView_editText));
    	gatewayEdit = ((EditText)this.findViewById(R.id.network_Default_gateway_editText));
    	dns1Edit = ((KeyBackEditText)this.findViewById(R.id.network_PreDnsServer_editText));
    	dns2Edit = ((KeyBackEditText)this.findViewById(R.id.network_AltemateDnsServer_editText));
    	dhcpRadio = ((RadioButton)this.findViewById(R.id.network_dhcp_radio));
    	staticRadio = ((RadioButton)this.findViewById(R.id.network_static_radio));
    	// Starts from the fetched mode, so saving without touching a radio button resends the
    	// camera's current mode.
    	dhcpMode = wiredSettings.DHCP;
    	
    	
    	staticLayout = ((LinearLayout)this.findViewById(R.id.relativeLayout3));
    	// Touching any address box shows the update button, which marks the form as changed for
    	// the Back handlers. updateButton is assigned further down, but these listeners only run
    	// on later touches, after it is set.
    	ipAddressEdit.setOnTouchListener(new View.OnTouchListener() {
    		    @Override
    		    public boolean onTouch(View v, MotionEvent event) {
    		        updateButton.setVisibility(View.VISIBLE);
    		        return false; // let the edit text handle the touch as well
    		    }
    		});
    	subnetMaskEdit.setOnTouchListener(new View.OnTouchListener() {
  		    @Override
  		    public boolean onTouch(View v, MotionEvent event) {
  		        updateButton.setVisibility(View.VISIBLE);
  		        return false; // let the edit text handle the touch as well
  		    }
  		});
    	gatewayEdit.setOnTouchListener(new View.OnTouchListener() {
  		    @Override
  		    public boolean onTouch(View v, MotionEvent event) {
  		     updateButton.setVisibility(View.VISIBLE);
  		        return false; // let the edit text handle the touch as well
  		    }
  		});
    	dns1Edit.setOnTouchListener(new View.OnTouchListener() {
  		    @Override
  		    public boolean onTouch(View v, MotionEvent event) {
  		        updateButton.setVisibility(View.VISIBLE);
  		        return false; // let the edit text handle the touch as well
  		    }
  		});
    	dns2Edit.setOnTouchListener(new View.OnTouchListener() {
  		    @Override
  		    public boolean onTouch(View v, MotionEvent event) {
  		     updateButton.setVisibility(View.VISIBLE);
  		        return false; // let the edit text handle the touch as well
  		    }
  		});
		
		// The on-screen back button follows the same rules as onBackPressed: it asks to save when
		// the update button is visible and otherwise finishes.
		Button back = ((Button)this.findViewById(R.id.other_settings_back));
		
		back.setSelected(true);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				{
					// A visible update button is the only marker of unsaved changes.
					if(updateButton.getVisibility() == View.VISIBLE)
					{
						DialogBuilder builder = new DialogBuilder(OtherSettingsnetworkWired.this);
						builder.setMessage(R.string.do_you_want_save);
				        // Choosing yes runs the same mode selection and apply step as the update
				        // button, but skips its format checks.
				        builder.setPositiveButton(R.string.yes, (DialogBuilder.DialogClickListener) (dialog, which) -> {
				        	if (cameraData != null) {
								if (dhcpMode == pendingSettings.DHCP) {
									dhcpMode = pendingSettings.DHCP; 
								} else {
									dhcpMode = wiredSettings.DHCP; 
								}

								if (0 == dhcpMode) {
								    applyStaticSettings();
								} else {
									applyOriginalSettings();
								}
				        	}
				        });
				        builder.setNegativeButton(R.string.no, (DialogBuilder.NegativeClickListener) (dialog, which) -> { OtherSettingsnetworkWired.this.finish(); });
				        builder.setCancelable(false);
				        builder.create();
			            builder.show();
					
				        
					}
					else
					{	
						OtherSettingsnetworkWired.this.finish();
					}
				}
			}
		});
		// Hidden at first; a touch on an address box, or a radio click after the fetch, reveals
		// it.
		updateButton = ((Button)this.findViewById(R.id.network_wired_update));
		updateButton.setVisibility(View.INVISIBLE);
		updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The format checks apply only in static mode and cover four boxes; the secondary
				// DNS is checked only by the splitting and range checks in applyStaticSettings.
				if(staticRadio.isChecked()) {
				    if (!isValidIpAddress(ipAddressEdit.getText().toString())) {
				        showErrorDialog(R.string.ip_address_format_error);
				        return;
				    }
				    
				    if (!isValidIpAddress(subnetMaskEdit.getText().toString())) {
				        showErrorDialog(R.string.mask_format_error);
				        return;
				    }
				    
				    if (!isValidIpAddress(gatewayEdit.getText().toString())) {
				        showErrorDialog(R.string.gateway_format_error);
				        return;
				    }
				    
				    if (!isValidIpAddress(dns1Edit.getText().toString())) {
				        showErrorDialog(R.string.dns_format_error);
				        return;
				    }
				}
				
				// Nothing is sent without camera data, because both apply methods read
				// cameraData.camId.
				if (cameraData != null) {
					// The radio handlers always set dhcpMode and pendingSettings.DHCP together, so
					// after a radio click the first branch keeps the chosen mode; the else branch
					// falls back to the fetched mode.
					if (dhcpMode == pendingSettings.DHCP) {
						dhcpMode = pendingSettings.DHCP; 
					} else {
						dhcpMode = wiredSettings.DHCP; 
					}
					if (0 == dhcpMode) {
					    applyStaticSettings();
					} else {
						applyOriginalSettings();
					}
				}
			}
		});
		
		// Selecting DHCP hides and disables the static fields and records mode 1 in both dhcpMode
		// and pendingSettings.
		dhcpRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	staticLayout.setVisibility(View.INVISIBLE);
            	// edited is false until the first fetch completes, so clicks before then do not
            	// mark the form as changed.
            	if(edited)
            		updateButton.setVisibility(View.VISIBLE);
            	if (dhcpRadio.isChecked()) {
            		ipAddressEdit.setEnabled(false);
            		subnetMaskEdit.setEnabled(false);
            		gatewayEdit.setEnabled(false);
            		dns1Edit.setEnabled(false);
            		dns2Edit.setEnabled(false);
                    dhcpMode = 1; 
                    pendingSettings.DHCP = 1;
                }
            }
        });

		 // Selecting static shows and enables the fields and records mode 0 in both places.
		 staticRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	staticLayout.setVisibility(View.VISIBLE);
            	if(edited)
            		updateButton.setVisibility(View.VISIBLE);
            	if (staticRadio.isChecked()) { 
            		ipAddressEdit.setEnabled(true);
            		subnetMaskEdit.setEnabled(true);
            		gatewayEdit.setEnabled(true);
            		dns1Edit.setEnabled(true);
            		dns2Edit.setEnabled(true);
                    dhcpMode = 0; 
                    pendingSettings.DHCP = 0; 
                }
            }
        });


		// White text on every box before the enabled state is set; only the enabled state and the
		// layout visibility differ between the two modes.
		if(wiredSettings != null)
		{
			ipAddressEdit.setText(wiredSettings.IPaddr);
			ipAddressEdit.setTextColor(Color.WHITE);
			subnetMaskEdit.setText(wiredSettings.netmask);
			subnetMaskEdit.setTextColor(Color.WHITE);
			
			gatewayEdit.setText(wiredSettings.gateway);
			gatewayEdit.setTextColor(Color.WHITE);
			dns1Edit.setText(wiredSettings.DNS1);
			dns1Edit.setTextColor(Color.WHITE);
			dns2Edit.setText(wiredSettings.DNS2);
			dns2Edit.setTextColor(Color.WHITE);
			
			// Only 1 is treated as DHCP; every other value selects the static layout.
			if(wiredSettings.DHCP == 1){
				staticLayout.setVisibility(View.INVISIBLE);
				dhcpRadio.setChecked(true);
	    		ipAddressEdit.setEnabled(false);
	    		subnetMaskEdit.setEnabled(false);
	    		gatewayEdit.setEnabled(false);
	    		dns1Edit.setEnabled(false);
	    		dns2Edit.setEnabled(false);
				
			}
			else
			{
				staticLayout.setVisibility(View.VISIBLE);
				staticRadio.setChecked(true);
	    		ipAddressEdit.setEnabled(true);
	    		subnetMaskEdit.setEnabled(true);
	    		gatewayEdit.setEnabled(true);
	    		dns1Edit.setEnabled(true);
	    		dns2Edit.setEnabled(true);
			}
			
		}else
		{
			finish();
		}
    	
	}

	/**
	 * While updateButton is null, the form has not been built yet, so Back behaves normally. After
	 * that, a visible update button prompts to save; yes applies the settings, no finishes.
	 */
	@Override
		public void onBackPressed() {
		
		if ( updateButton!= null ) {
			if(updateButton.getVisibility() == View.VISIBLE)
			{
				        DialogBuilder builder = new DialogBuilder(OtherSettingsnetworkWired.this);
						builder.setMessage(R.string.do_you_want_save);
				        // Same save logic as the on-screen back button; the activity is left open
				        // after yes, and the set task's result then finishes it.
				        builder.setPositiveButton(R.string.yes, (DialogBuilder.DialogClickListener) (dialog, which) -> {
				        	if (cameraData != null) {
								if (dhcpMode == pendingSettings.DHCP) {
									dhcpMode = pendingSettings.DHCP; 
								} else {
									dhcpMode = wiredSettings.DHCP; 
								}

								if (0 == dhcpMode) {
								    applyStaticSettings();
								} else {
									applyOriginalSettings();
								}
				        	}
				        });
				        builder.setNegativeButton(R.string.no, (DialogBuilder.NegativeClickListener) (dialog, which) -> { OtherSettingsnetworkWired.this.finish(); });
				        builder.setCancelable(false);
				        builder.create();
			            builder.show();
			}
			else
			{	
				// finish after super.onBackPressed repeats what the default Back handling already
				// requests.
				super.onBackPressed();
				finish();
			}
		} else {
			super.onBackPressed();
			finish();
		}
	}
	/**
	 * Reads the extras and camera data, sets the layout and font, then starts the fetch; without
	 * extras or camera data the activity finishes instead.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		extras = intent.getExtras();
		// getSerializable is called on extras before the null test below, so the intent must carry
		// extras.
		cameraData = (CameraData) extras.getSerializable("CameraData");
		setContentView(R.layout.other_settings_network_wir);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup v = (ViewGroup) findViewById(R.id.relayout);
		// The font comes from FontLoader and is applied to every view under the root layout.
		fontManager.setFont(v,FontLoader.loadTypeface(getAssets()));

		if(extras != null)
        {
            if(cameraData != null) {
            	// The fetch is the only entry into setupViews, so the form stays unwired until a
            	// reply arrives.
            	GetWiredNetworkTask gwnT = new GetWiredNetworkTask();
				gwnT.execute(cameraData.camId);
            }else
            {
            	finish();
            }
        }else
        {
        	finish();
        }
	}
	/**
	 * Only delegates to the superclass; running tasks are not cancelled here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
