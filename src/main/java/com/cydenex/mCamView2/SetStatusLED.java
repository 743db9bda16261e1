/*
 * Reads one camera's settings record over UDP from the local host and shows its status LED mode as
 * three choices. When the write succeeds it saves the whole record back with only the LED mode
 * replaced. onCreate takes the camera and stored credentials from the intent and starts
 * LoadSettingsTask, whose reply is parsed into a VideoSettings that ticks the matching radio and
 * turns on the row click handlers. onClick records the chosen mode in selectedMode, and any check
 * change after loading reveals the update button. The update button, the Yes of either save
 * prompt, or the OK of the authentication dialog copies selectedMode into settings.ledMode and
 * runs SaveSettingsTask. Both tasks use the same framing: two marker bytes, a two-byte length,
 * version, message type, then type-length-value entries, and the reply is scanned for response
 * code, failure reason and model ID.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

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
import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import unnamed.StatusLedCloseRunnable;
import unnamed.VideoSettings;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

public class SetStatusLED extends Activity implements View.OnClickListener {

	/**
	 * Taken from the "CameraData" intent extra; its camId is sent in every request and its
	 * save_admin value decides whether the stored credentials can be used without asking.
	 */
	public CameraData camera;
	public Bundle extras;
	/**
	 * After a successful load this and settings point to the same object, so the LED mode written
	 * into settings also changes loadedSettings.
	 */
	public VideoSettings loadedSettings = new VideoSettings();
	public VideoSettings settings;
	
	public RadioButton normalRadio;
	public RadioButton alwaysOffRadio;
	public RadioButton conditionalOffRadio;
	
	public RelativeLayout normalLayout;
	public RelativeLayout alwaysOffLayout;
	public RelativeLayout conditionalOffLayout;
	
	/**
	 * LED mode chosen in onClick, 0 normal, 1 always off, 2 conditional off, with -1 until a row
	 * is clicked; it is copied into settings.ledMode just before each save.
	 */
	public int selectedMode = -1;
	
	public Button updateButton;
	public ZwaveShareData cameraDatabase = ZwaveShareData.instance();
	/**
	 * Index 0 holds the user name and index 1 the password, first from the intent extras and later
	 * from the authentication dialog; a save starts only when index 0 is non-null and non-empty.
	 */
	public String[] credentials = new String[2];
	/**
	 * Stays false until the load reply has been applied, so the radio change listeners do not
	 * reveal the update button while setupModeViews ticks the loaded mode.
	 */
	public boolean settingsLoaded = false;
	
	
	/**
	 * Fetches the settings record for one camera ID on a background thread and, on the UI thread,
	 * either fills the mode views or shows an error dialog that closes the screen.
	 */
	public class LoadSettingsTask extends AsyncTask<String, Void, byte[]> {

		public final LoadingDialog progressDialog;
		/**
		 * Set by the back key on the progress dialog; the network call still runs to the end, but
		 * onPostExecute then ignores its result.
		 */
		public boolean cancelled;
		
		public LoadSettingsTask() {
			super();
			this.progressDialog = LoadingDialog.create(SetStatusLED.this);
			this.cancelled = false;
		}

		@Override
		public void onPreExecute() {
			this.progressDialog.setCanceledOnTouchOutside(false);
			this.progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// Only the first back key event counts, so a held key does not call finish
					// again on repeats.
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
						cancelled = true;
						dialog.dismiss();
						SetStatusLED.this.finish();
						return true;
					}
					return false;
				}} );
			this.progressDialog.show();
		}

		@Override
		public byte[] doInBackground(String... args) {
			
			// Only the first nine ASCII characters of this ID are sent, so an ID shorter than nine
			// characters throws ArrayIndexOutOfBoundsException in the copy loop below.
			String cameraID = args[0];
			
			DatagramSocket dsocket = null;
			byte[] buffer = null;
			
			byte[] magicID = new byte[2]; 
			magicID[0] = (byte)0xAB;
			magicID[1] = (byte)0xCD;
			
			// The length counts every byte after the first four: 25 bytes in the packet minus 4
			// gives 21.
			byte[]	messageLength = new byte[2];
			messageLength[0] = 0;
			messageLength[1] = (byte)21;
			
			byte msgFormatVersion = 1;
			byte msgType = 11;

			byte userType = 1;
			byte userData1 = 1;
			byte userData2 = 1;
			
			byte varType1 = 2;
			byte varLength1 = 10;
			byte varValue1[] = EncodingUtils.getAsciiBytes(cameraID);

			byte varType2 = 0;
			byte varLength2 = 3;
			byte varType3 = 1;
			byte varLength3 = 0;
			
			
			// Nine header bytes, then the type, length and nine ID bytes, then four bytes for two
			// empty entries, then the trailing byte: 9 + 11 + 4 + 1 = 25.
			byte[] pkt = new byte[25];
			int index = 0;
			pkt[index++] = magicID[0];
			pkt[index++] = magicID[1];
			pkt[index++] = messageLength[0];
			pkt[index++] = messageLength[1];
			pkt[index++] = msgFormatVersion;
			pkt[index++] = msgType;
			pkt[index++] = userType;
			pkt[index++] = userData1;
			pkt[index++] = userData2;
			pkt[index++] = varType1;
			pkt[index++] = varLength1;
			// the device ID takes exactly 9 bytes
			for( int j=0; j<9; ++ j)
			{
				pkt[index++] = varValue1[j];
			}
			pkt[index++] = varType2;
			pkt[index++] = varLength2;
			pkt[index++] = varType3;
			pkt[index++] = varLength3;
			
			// A fixed value is sent here rather than one computed from the packet contents.
			byte crc = (byte)0xFE;
			pkt[index++] = crc;
			
			String msg ;
			try {
				dsocket = new DatagramSocket();
				// A reply later than 10 seconds raises SocketTimeoutException, which is an
				// InterruptedIOException, so it falls into the branch that leaves buffer null.
				dsocket.setSoTimeout(10000);
				// The request goes to port 6037 on the device itself, not straight to the camera.
				InetAddress serverAddr = InetAddress.getLocalHost();
				DatagramPacket sendPkt = new DatagramPacket(pkt, pkt.length,serverAddr, 6037);
				dsocket.send(sendPkt);
				
				// The whole 1514-byte array is returned, not just the bytes received, so bytes
				// past the reply stay zero and the parser must rely on the length field.
				byte[] receive = new byte[1514];
				DatagramPacket receivePkt = new DatagramPacket(receive, receive.length);
		        dsocket.receive(receivePkt);
		        	buffer = receive;

		        
			} catch (SocketException se) {
				
				msg = "SocketException = " +se.toString();
			} catch (UnknownHostException uhe) {
				msg = "UnknownHostException, uhe = " +uhe.toString();
			} catch (InterruptedIOException iioe) {
				buffer=null;
			} catch (IOException ie) {
				
				msg = "IOException, ie = " +ie.toString();
			}finally {
				if (dsocket != null) {
					dsocket.close();
				}
			}
	        
			
			
			// buffer is set only after receive returns, so any failure in creating the socket,
			// sending or receiving gives null.
			return buffer;
		}

		@Override
		public void onPostExecute(byte [] pkt) {
			// Once the user backed out, the activity is already finishing and no dialog may be
			// shown for it.
			if (this.cancelled) {
				return;
			}
			// All handling sits inside this check, so if the progress dialog is no longer showing,
			// the reply is dropped without any message.
			if (this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
				
				int failedReason = 1;
				int gotModelID = 0;
				int errId = R.string.getsettings_get_video_settings_failed;
				// A null reply means a network error or timeout; the error dialog's OK closes the
				// screen.
				if (pkt == null) {
					// Couldn't get video settings
					DialogBuilder b = new DialogBuilder(SetStatusLED.this);
					b.setMessage(R.string.getsettings_get_video_settings_failed);
					if (b.builder != null) {
						b.builder.setCancelable(false);
					}
					LogUtils.showDialogAndCancel(
							b, 
							R.string.ok,
							new DialogBuilder.DialogClickListener() {

								@Override
								public void onClick(DialogInterface ignored,
										int which) {
									finish();
								}
							},
							R.string.error);
					b.build();
					try {
						b.show();
					} catch (Exception e) {
						// ignored
					}
					return;
				} else {
					// Failure codes below zero come from the checks here: -1 wrong marker, -2
					// wrong version, -3 wrong message type; only a reply that passes all three is
					// scanned.
					if ((pkt[0] == (byte)0xAB) && (pkt[1] == (byte)0xCD)) {
						// A get-settings reply must carry version 1 and message type 12, one more
						// than the request type 11.
						if(pkt[4] !=  1)
						{
							failedReason = -2;
							String.format("message format version %d incorrect", pkt[4]);
						}
						else if (pkt[5] != 12)
						{
							failedReason = -3;
							String.format("message type %d isn't GSS_MSG_PLAY_REP(%d)", pkt[5], 4);
						} 
						else 
						{
							// pkt[2] and pkt[3] are signed, so they are masked to unsigned values
							// before being combined.
							int pktLength = ((pkt[2] & 0xFF) << 8) + (pkt[3] & 0xFF) ;
							
							// Entries start right after the six header bytes; each has its type at
							// index, its length at index + 1 and its first value byte at index +
							// 2.
							int index = 6;
							byte subIE;
							
							// Starts as non-zero, so a reply with no type 9 entry counts as a
							// failure even if its failure reason is 0.
							byte responseCode = 1;
							
							
							// The second bound keeps index + 2 inside the 1514-byte buffer, so a
							// length field larger than the buffer cannot read past it.
							while ( index < pktLength && index + 2 < pkt.length)
							{
								subIE = pkt[  index ];
								switch (subIE)
								{
								case 9:		// response code
									responseCode = pkt[index + 2];
									break; 
								case 10: // failure reason
									failedReason = (int)pkt[index + 2];
									break;
								case 40:	// model ID
									gotModelID = (int) pkt[index + 2];
									break;
								case 1:	// ignored
									break;
								default:
									String.format("unknown variable 0x%x", pkt[index]);
								}
								
								// The next entry's position comes from ViewHelper.sumCodedByte,
								// given this entry's length byte, the two header bytes and the
								// current index.
								index = ViewHelper.sumCodedByte(pkt[index + 1], 2, index);

							}
							
							// Only response code 0 gives success; for any other code failedReason
							// keeps the reported reason or the default 1.
							if (responseCode == 0)
							{
								String.format("Play success! modelID = %d", gotModelID);
		 						failedReason = 0 ;
							} 
							else
							{
								String.format("responseCode = %d, failedReason = %d", responseCode, failedReason );
							}

						}

					} else {
						failedReason = -1;
						String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
					}
					
					// On success the full reply goes to VideoSettings.Parse, which supplies every
					// field that SaveSettingsTask later writes back.
					if (failedReason == 0) {
						loadedSettings = new VideoSettings();
						loadedSettings.Parse(pkt);
						settings = loadedSettings;
						
						// setupModeViews runs before settingsLoaded becomes true, so the
						// programmatic check of the loaded mode does not show the update button.
						setupModeViews();
						settingsLoaded = true;
					} else {
						
						// Reason 4 selects the set-failed message; every other failure, including
						// -1 to -3, keeps the get-failed message.
						if (failedReason == 4) {
							errId = R.string.setsettings_set_video_settings_failed;
						}
						
						ViewHelper.concat("Faield reason = ", failedReason, ". errId = ", errId);
						
						DialogBuilder b = new DialogBuilder(SetStatusLED.this);
						b.setMessage(errId);
						if (b.builder != null) {
							b.builder.setCancelable(false);
						}
						LogUtils.showDialogAndCancel(
								b, 
								R.string.ok,
								new DialogBuilder.DialogClickListener() {

									@Override
									public void onClick(DialogInterface ignored,
											int which) {
										finish();
									}
								},
								R.string.error);
						b.build();
						try {
							b.show();
						} catch (Exception e) {
							// ignored
						}
						return;
					}
				}	
			}
		}
	}

	
	/**
	 * Writes the full settings record with the chosen LED mode and the current credentials; on
	 * success the screen closes, and a login failure (reason 26) leads back to the authentication
	 * dialog.
	 */
	public class SaveSettingsTask extends AsyncTask<String, Void, byte[]> {

		public final LoadingDialog progressDialog;
		public boolean cancelled;
		
		/**
		 * Splits value into four big-endian bytes, most significant first; for 1280 (0x500) it
		 * returns 00 00 05 00, and callers use only the last two.
		 */
		public byte[] intToBytes(int value)
		{
			byte[] v = new byte[4];
			int temp = value;
			
			for (int i = v.length - 1; i > -1; -- i) 
			{
				v[i] = new Integer(temp & 0xFF).byteValue(); 
				temp = temp >> 8;
			}
			return v;
		}
		
		public SaveSettingsTask() {
			super();
			this.progressDialog = LoadingDialog.create(SetStatusLED.this);
			this.cancelled = false;
		}

		@Override
		public void onPreExecute() {
			this.progressDialog.setCanceledOnTouchOutside(false);
			this.progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
						cancelled = true;
						dialog.dismiss();
						SetStatusLED.this.finish();
						return true;
					}
					return false;
				}} );
			this.progressDialog.show();
		}

		@Override
		public byte[] doInBackground(String... args) {
			
			String cameraID = args[0];
			
			DatagramSocket dsocket = null;
			byte[] buffer = null;
			
			byte[] magicID = new byte[2]; 
			magicID[0] = (byte)0xAB;
			magicID[1] = (byte)0xCD;
			
			byte[]	messageLength = new byte[2];
			byte msgFormatVersion = 1;
			byte msgType = 13;

			byte userType = 1;
			byte userData1 = 1;
			byte userData2 = 1;
			
			byte varType1 = 2;
			byte varLength1 = 10;
			// As in the load request, only the first nine characters are copied and the ID must
			// have at least nine.
			byte varValue1[] = EncodingUtils.getAsciiBytes(cameraID);
			
			// user name
			byte varType10 = 14;
			byte varValue10[] = EncodingUtils.getAsciiBytes(credentials[0]);
			// The declared length counts the zero byte written after the text; a 5-character user
			// name gives length 6.
			byte varLength10 = (byte) (varValue10.length + 1);
			
			// password
			byte varType11 = 15;
			byte varValue11[] = EncodingUtils.getAsciiBytes(credentials[1]);
			byte varLength11 = (byte) (varValue11.length + 1);
			
			byte varType3 = 4;
			byte varLength3 = 2;
			// Resolutions are sent in two bytes, so only the low 16 bits of resolutionX and
			// resolutionY reach the packet.
			byte[] varValue3 = intToBytes(settings.resolutionX);
			
			byte varType4 = 5;
			byte varLength4 = 2;
			byte[] varValue4 = intToBytes(settings.resolutionY);
			
			
			byte varType5 = 7;
			byte varLength5 = 1;
			byte varValue5 = settings.frameRate;
			
			byte varType6 = 6;
			byte varLength6 = 1;
			byte varValue6 = (byte)settings.bitrateIndex;
			
			byte varType7 = 19;
			byte varLength7 = 1;
			byte varValue7 = settings.autoSelect;

			byte varType8 = 22;
			byte varLength8 = 1;
			byte varValue8 = settings.indoorMode;
			
			byte varType9 = 23;
			byte varLength9 = 1;
			byte varValue9 = settings.lightFrequency;
			
			byte varType12 = 24;
			byte varLength12 = 1;
			byte varValue12 = settings.ledMode;
			
			byte varType13 = 25;
			byte varLength13 = 1;
			byte varValue13 = settings.brightness;
			
			byte varType14 = 36;
			byte varLength14 = 1;
			byte varValue14 = settings.motionSensitivity;
			
			byte varType15 = 37;
			byte varLength15 = 1;
			byte varValue15 = settings.timeOnVideo;
			
			byte varType16 = 43;
			byte varLength16 = 1;
			byte varValue16 = settings.remoteMotorControllable;
			
			byte varType17 = 52;
			byte varLength17 = 1;
			byte varValue17 = settings.preferenceSupported;
			
			byte varType18 = 53;
			byte varLength18 = 1;
			byte varValue18 = settings.preference;

			byte varType19 = 61;
			byte varLength19 = 1;
			byte varValue19 = settings.imageFlipSupported;
			
			byte varType20 = 62;
			byte varLength20 = 1;
			byte varValue20 = settings.imageFlip;
			
			byte varType21 = 63;
			byte varLength21 = 1;
			byte varValue21 = settings.lowLightSensitivitySupported;
			
			byte varType22 = 64;
			byte varLength22 = 1;
			byte varValue22 = settings.lowLightSensitivity;
			
			byte varType23 = 65;
			byte varLength23 = 1;
			byte varValue23 = settings.videoColor;
			
			byte varType26 = 86;
			byte varLength26 = 1;
			byte varValue26 = settings.sharpnessSupported;
			
			byte varType27 = 87;
			byte varLength27 = 1;
			byte varValue27 = settings.sharpness;
			
			// fixed part plus the variable-length user name and password
			int pktLength = varValue10.length + varValue11.length + 93;
			// 93 is the 9 header bytes, 12 for the ID entry, 3 each for the name and password
			// entry headers and terminators, 8 for the two resolution entries, 57 for the nineteen
			// one-byte entries and 1 trailing byte; a 5-character name and 8-character password
			// give 106 bytes.
			byte[] pkt = new byte[pktLength];
			messageLength[0] = 0;
			// The length counts everything after the first four bytes, 102 in the 106-byte
			// example, and only this low byte is filled while the high byte stays 0.
			messageLength[1] = (byte)(pkt.length - 4);
			int index = 0;
			pkt[index++] = magicID[0];
			pkt[index++] = magicID[1];
			pkt[index++] = messageLength[0];
			pkt[index++] = messageLength[1];
			pkt[index++] = msgFormatVersion;
			pkt[index++] = msgType;
			pkt[index++] = userType;
			pkt[index++] = userData1;
			pkt[index++] = userData2;
			pkt[index++] = varType1;
			pkt[index++] = varLength1;
			// the device ID takes exactly 9 bytes
			for( int j=0; j<9; ++ j) {
				pkt[index++] = varValue1[j];
			}
			// The ID is sent as nine characters plus a zero byte, matching its declared length of
			// 10.
			pkt[index++] = (byte)0x0;
			
			pkt[index++] = varType10;
			pkt[index++] = varLength10;
			for( int j=0; j<varValue10.length; ++ j) {
				pkt[index++] = varValue10[j];
			}	
			pkt[index++] = (byte)0x0;
			
			pkt[index++] = varType11;
			pkt[index++] = varLength11;
			for( int j=0; j<varValue11.length; ++ j) {
				pkt[index++] = varValue11[j];
			}
			pkt[index++] = (byte)0x0;

			pkt[index++] = varType3;
			pkt[index++] = varLength3;
			// Bytes 2 and 3 of intToBytes are the high and low byte of the low 16 bits, so 1280
			// goes out as 05 00.
			pkt[index++] = varValue3[2];
			pkt[index++] = varValue3[3];
			
			pkt[index++] = varType4;
			pkt[index++] = varLength4;
			pkt[index++] = varValue4[2];
			pkt[index++] = varValue4[3];
			
			pkt[index++] = varType5;
			pkt[index++] = varLength5;
			pkt[index++] = varValue5;
			
			pkt[index++] = varType6;
			pkt[index++] = varLength6;
			pkt[index++] = varValue6;
			
			pkt[index++] = varType7;
			pkt[index++] = varLength7;
			pkt[index++] = varValue7;
			
			pkt[index++] = varType8;
			pkt[index++] = varLength8;
			pkt[index++] = varValue8;
			
			pkt[index++] = varType9;
			pkt[index++] = varLength9;
			pkt[index++] = varValue9;
			
			pkt[index++] = varType12;
			pkt[index++] = varLength12;
			pkt[index++] = varValue12;
			
			pkt[index++] = varType13;
			pkt[index++] = varLength13;
			pkt[index++] = varValue13;
			
			pkt[index++] = varType14;
			pkt[index++] = varLength14;
			pkt[index++] = varValue14;
			
			pkt[index++] = varType15;
			pkt[index++] = varLength15;
			pkt[index++] = varValue15;
			
			pkt[index++] = varType16;
			pkt[index++] = varLength16;
			pkt[index++] = varValue16;
			
			pkt[index++] = varType17;
			pkt[index++] = varLength17;
			pkt[index++] = varValue17;
			
			pkt[index++] = varType18;
			pkt[index++] = varLength18;
			pkt[index++] = varValue18;

			pkt[index++] = varType19;
			pkt[index++] = varLength19;
			pkt[index++] = varValue19;
			
			pkt[index++] = varType20;
			pkt[index++] = varLength20;
			pkt[index++] = varValue20;
			
			pkt[index++] = varType21;
			pkt[index++] = varLength21;
			pkt[index++] = varValue21;
			
			pkt[index++] = varType22;
			pkt[index++] = varLength22;
			pkt[index++] = varValue22;
			
			pkt[index++] = varType23;
			pkt[index++] = varLength23;
			pkt[index++] = varValue23;

			pkt[index++] = varType26;
			pkt[index++] = varLength26;
			pkt[index++] = varValue26;
			
			pkt[index++] = varType27;
			pkt[index++] = varLength27;
			pkt[index++] = varValue27;

			byte crc = (byte)0xFE;
			pkt[index++] = crc;
			
			

			String msg ;
			try {
				dsocket = new DatagramSocket();
				// Writing waits up to 20 seconds for a reply, twice the load timeout.
				dsocket.setSoTimeout(20000);
				InetAddress serverAddr = InetAddress.getLocalHost();
				DatagramPacket sendPkt = new DatagramPacket(pkt, pkt.length,serverAddr, 6037);
				dsocket.send(sendPkt);
				
				byte[] receive = new byte[1514];
				DatagramPacket receivePkt = new DatagramPacket(receive, receive.length);
		        dsocket.receive(receivePkt);
		        	buffer = receive;

		        
			} catch (SocketException se) {
				
				msg = "SocketException = " +se.toString();
			} catch (UnknownHostException uhe) {
				msg = "UnknownHostException, uhe = " +uhe.toString();
			} catch (InterruptedIOException iioe) {
				buffer=null;
			} catch (IOException ie) {
				
				msg = "IOException, ie = " +ie.toString();
			}finally {
				if (dsocket != null) {
					dsocket.close();
				}
			}
	        
			
			
			return buffer;
		}

		@Override
		public void onPostExecute(byte [] pkt) {
			// After the user backed out with the back key, no result dialog is shown.
			if (this.cancelled) {
				return;
			}
			int failedReason = 1;
			int gotModelID = 0;
			int errId = R.string.setsettings_set_video_settings_failed;
			
			// The progress dialog is dismissed here only when the request failed; on success it
			// stays up until the close runnable or finish.
			if (pkt == null) {
				if (this.progressDialog.isShowing()) {
					this.progressDialog.dismiss();
				}
				
				DialogBuilder b = new DialogBuilder(SetStatusLED.this);
				b.setMessage(R.string.settings_updated_failed);
				if (b.builder != null) {
					b.builder.setCancelable(false);
				}
				LogUtils.showDialogAndCancel(
						b, 
						R.string.ok,
						new DialogBuilder.DialogClickListener() {

							@Override
							public void onClick(DialogInterface ignored,
									int which) {
								finish();
							}
						},
						R.string.error);
				b.build();
				try {
					b.show();
				} catch (Exception e) {
					// ignored
				}
			} else {
				// The same checks as in the load reply apply, except that a set-settings reply
				// must carry message type 14, one more than the request type 13.
				if ((pkt[0] == (byte)0xAB) && (pkt[1] == (byte)0xCD)) {
					if(pkt[4] !=  1)
					{
						failedReason = -2;
						String.format("message format version %d incorrect", pkt[4]);
					}
					else if (pkt[5] != 14)
					{
						failedReason = -3;
						String.format("message type %d isn't GSS_MSG_PLAY_REP(%d)", pkt[5], 4);
					} 
					else 
					{
						int pktLength = ((pkt[2] & 0xFF) << 8) + ((int) pkt[3] & 0xFF) ;
						
						int index = 6;
						byte subIE;
						
						byte responseCode = 1;
						
						
						while ( index < pktLength && index + 2 < pkt.length)
						{
							subIE = pkt[  index ];
							switch (subIE)
							{
							case 9:		// response code
								responseCode = pkt[index + 2];
								break; 
							case 10: // failure reason
								failedReason = (int)pkt[index + 2];
								break;
							case 40:	// model ID
								gotModelID = (int) pkt[index + 2];
								break;
							case 1:	// ignored
								break;
							default:
								String.format("unknown variable 0x%x", pkt[index]);
							}
							
							index = ViewHelper.sumCodedByte(pkt[index + 1], 2, index);

						}
						
						if (responseCode == 0)
						{
							
							// When save_admin is 1 the camera record is written to the shared
							// database, and its path is updated only if that write reports
							// success.
							if (1 == camera.save_admin) {
								if (cameraDatabase.updateCamera2DB(camera.camId, camera)) {
									camera.path = getFileStreamPath(camera.camId).toString();
								}
							}
							
							String.format("Play success! modelID = %d", gotModelID);
	 						failedReason = 0 ;
						} 
						else
						{
							String.format("responseCode = %d, failedReason = %d", responseCode, failedReason );
						}

					}

				} else {
					failedReason = -1;
					String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
				}
				
				// On success with the progress dialog still showing, StatusLedCloseRunnable runs after 5
				// seconds. If the dialog is already gone, the screen closes at once.
				if (failedReason == 0) {
					if (this.progressDialog.isShowing()) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new StatusLedCloseRunnable(SaveSettingsTask.this), 5000L);
					} else {
						finish();
					}
				} else {
					if (this.progressDialog.isShowing()) {
						this.progressDialog.dismiss();
					}
					
					
					
					// Reasons 4, 5 and 26 pick a specific message; every other reason keeps the
					// set-failed message chosen above.
					if (failedReason == 4) {
						errId = R.string.setsettings_set_video_settings_failed;
					} else if (failedReason == 5) {
						errId = R.string.getsettings_get_video_settings_failed;
					} else if (failedReason == 26) {
						errId = R.string.usernameerror;
					}
					
					ViewHelper.concat("Faield reason = ", failedReason, ". errId = ", errId);
					// For reason 26 the OK button reopens the authentication dialog instead of
					// closing the screen, so the user can try again with other credentials.
					if (failedReason == 26) {
						DialogBuilder b = new DialogBuilder(SetStatusLED.this);
						b.setMessage(errId);
						if (b.builder != null) {
							b.builder.setCancelable(false);
						}
						LogUtils.showDialogAndCancel(
								b, 
								R.string.ok,
								new DialogBuilder.DialogClickListener() {

									@Override
									public void onClick(DialogInterface ignored,
											int which) {
										createAuthDialog(0).show();
									}
								},
								R.string.error);
						b.build();
						try {
							b.show();
						} catch (Exception e) {
							// ignored
						}
					}else {
						DialogBuilder b = new DialogBuilder(SetStatusLED.this);
						b.setMessage(errId);
						if (b.builder != null) {
							b.builder.setCancelable(false);
						}
						LogUtils.showDialogAndCancel(
								b, 
								R.string.ok,
								new DialogBuilder.DialogClickListener() {

									@Override
									public void onClick(DialogInterface ignored,
											int which) {
										finish();
									}
								},
								R.string.error);
						b.build();
						try {
							b.show();
						} catch (Exception e) {
							// ignored
						}
					}
					return;
				}
				
				
			}
			
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The load task is started before the views below are looked up, which works because its
		// onPostExecute runs on the UI thread only after onCreate has returned.
		setContentView(R.layout.set_statusled);

		extras = getIntent().getExtras();
		if(extras != null)
		{
			//get the object's data associated with this activity
			camera = (CameraData)extras.getSerializable("CameraData");
			if (camera != null) {
				// Both values end up in credentials; they are read only when the CameraData extra
				// is present.
				String stored_account = (String)extras.getSerializable("admin_account");
   				String stored_pwd = (String)extras.getSerializable("admin_pw");
				credentials[0] = stored_account;
				credentials[1] = stored_pwd;
				
				new LoadSettingsTask().execute(camera.camId);
			}     
		}
		Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup relayout = (ViewGroup) this.findViewById(R.id.relayout);
		cameraDatabase.setFont(relayout, FontLoader.loadTypeface(this.getAssets()));
		
		extras = getIntent().getExtras();

		normalRadio = (RadioButton) findViewById(R.id.RadioButton_Normal);
		normalRadio.setSelected(true);
		alwaysOffRadio = (RadioButton) findViewById(R.id.RadioButton_AlwaysOff);
		alwaysOffRadio.setSelected(true);
		conditionalOffRadio = (RadioButton) findViewById(R.id.RadioButton_ConditionalOff);
		conditionalOffRadio.setSelected(true);
		
		// Any check change on any of the three radios after loading shows the update button;
		// before loading the flag keeps it hidden.
		normalRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (settingsLoaded) {
					updateButton.setVisibility(View.VISIBLE);
				}
			}
		});
		
		alwaysOffRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (settingsLoaded) {
					updateButton.setVisibility(View.VISIBLE);
				}
			}
		});
		
		conditionalOffRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (settingsLoaded) {
					updateButton.setVisibility(View.VISIBLE);
				}
			}
		});

		normalLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_Normal);
		alwaysOffLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_AlwaysOff);
		conditionalOffLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_ConditionalOff);
		
		updateButton = (Button) findViewById(R.id.update_btn);
		updateButton.setSelected(true);
		// Hidden until the user changes a choice, so its visibility also tells the cancel button
		// and back key whether there are changes to save.
		updateButton.setVisibility(View.INVISIBLE);
		updateButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	
	        	// Stored credentials are used only when save_admin is 1 and a user name is
	        	// present; otherwise the authentication dialog asks for them.
	        	if (1 == camera.save_admin) {
	        		if ((credentials[0] != null) && (!credentials[0].equals(""))) {
	        			settings.ledMode = (byte)selectedMode;
	        			new SaveSettingsTask().execute(camera.camId);
	        			return;
	        		}
	        		
	        	}
	        	createAuthDialog(0).show();
	        	
	        }
	    });
		
		Button cancelButton = (Button)findViewById(R.id.cancel_videoSettings);
		cancelButton.setSelected(true);
		cancelButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	if (updateButton.getVisibility() == View.VISIBLE) {
	        		DialogBuilder b = new DialogBuilder(SetStatusLED.this);
	        		b.setMessage(R.string.do_you_want_save);
	        		// A one-element array lets the Yes listener pass its choice to the dismiss
	        		// listener, which then closes the screen only when Yes was not chosen.
	        		final boolean[] saveChosen = new boolean[1];
	        		b.setPositiveButton(R.string.yes, new DialogBuilder.DialogClickListener() {

	        			public void onClick(DialogInterface dialog, int id) {
	        				saveChosen[0] = true;
	        				if (1 == camera.save_admin) {
	        					if ((credentials[0] != null) && (!credentials[0].equals(""))) {
	        	        			settings.ledMode = (byte)selectedMode;
	        						new SaveSettingsTask().execute(camera.camId);
	        	    				return;
	        	            	}
	        				}
	        				createAuthDialog(0).show();                
	        	        }
	                });              
	        		
	        		
	        		b.setNegativeButton(R.string.no, new DialogBuilder.NegativeClickListener() {

	        			public void onClick(DialogInterface dialog, int id) {
	        				finish();
	        	        }
	                });  
	        		// Dismissing the save prompt closes the screen unless Yes was chosen.
	        		b.setOnDismissListener(new DialogInterface.OnDismissListener() {
						
	        			@Override
	        			public void onDismiss(DialogInterface dialog) {
	        				if (!saveChosen[0]) {
	        					finish();
	        				}
	        			}
	        		});
	        		b.build();
	        		b.show();
	        	} else {

        			finish();
    				
	        	}
	           
	        }
	    });
	}
	
	/**
	 * Builds the login dialog for step 0 and returns null for any other step, so callers that call
	 * show() must pass 0.
	 */
	public final DialogBuilder createAuthDialog(int step) {
		switch (step) {
		case 0: {
			
			LayoutInflater inflater = LayoutInflater.from(this);
			View v = inflater.inflate(R.layout.authentication_dialog, null);
			final EditText usernameEdit = (EditText) v.findViewById(R.id.username_edit);
			final EditText passwordEdit = (EditText) v.findViewById(R.id.password_edit);
			
			
			
			DialogBuilder b = new DialogBuilder(this);
			b.setTitle(R.string.authentication);
		
			b.setView(v);
			b.setCancelable(false);
			b.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener() {
                public void onClick(DialogInterface dialog, int ignored) {
                	// The typed values replace both stored credentials before the check, even if
                	// the save then does not start.
                	credentials[0] = LogUtils.encodeTextBytes(usernameEdit);
                	credentials[1] = LogUtils.encodeTextBytes(passwordEdit);
                	// This path saves without looking at save_admin; with a null camera the OK
                	// button does nothing, and with an empty user name an error dialog reopens
                	// this one.
                	if (camera != null) {
	        			if ((credentials[0] != null) && (!credentials[0].equals(""))) {
	        				settings.ledMode = (byte)selectedMode;
	        				new SaveSettingsTask().execute(camera.camId);
	        				return;
	        			}
	                	DialogBuilder.DialogClickListener pl = new DialogBuilder.DialogClickListener() {
	                        public void onClick(DialogInterface ignored, int which) {
	                        	createAuthDialog(0).show();
	                        }
	                    };
	                	DialogBuilder b = new DialogBuilder(SetStatusLED.this);
	            		b.setMessage(R.string.authnotnull);
	            		if (b.builder != null) {
	            			b.builder.setCancelable(false);
	            		}
	            		b.setPositiveButton(R.string.ok, pl);
	            		b.hideCancelButton();
	            		b.setTitle(R.string.error);
	                    b.build();
	            		try {
	            			b.show();
	            		} catch (Exception e) {
	            			// ignored
	            		}
	        		}
                	
                	
                }
              });
            // Cancel only closes the dialog and leaves the screen open, with the update button
            // still visible.
            b.setNegativeButton(R.string.cancel, new DialogBuilder.NegativeClickListener() {
                public void onClick(DialogInterface dialogInterface, int ignored) {
                }
              });

            b.build();

            return b;   
		}
		// Step values other than 0 give null.
		default:
			return null;
		}
	}
	
	/**
	 * Ticks the radio that matches the loaded LED mode, leaves all three unticked for values
	 * outside 0 to 2, and only then attaches the click handlers, so rows cannot be chosen until a
	 * load has succeeded.
	 */
	public void setupModeViews() {
		
		if (extras != null)	{
			if (loadedSettings != null) {
				switch (loadedSettings.ledMode) {
				case 0: 
					normalRadio.setChecked(true);
					break;
				case 1:
					alwaysOffRadio.setChecked(true);
					break;
				case 2:
					conditionalOffRadio.setChecked(true);
					break;
				}
				
				// The radios and their surrounding rows share one handler, so tapping anywhere on
				// a row picks that mode.
				normalRadio.setOnClickListener(this);
				alwaysOffRadio.setOnClickListener(this);
				conditionalOffRadio.setOnClickListener(this);
				
				normalLayout.setOnClickListener(this);
				alwaysOffLayout.setOnClickListener(this);
				conditionalOffLayout.setOnClickListener(this);
			}
		}
	}

	
	
	

	/**
	 * With unsaved changes the back key asks whether to save; Yes follows the same credential
	 * rules as the update button and No closes the screen.
	 */
	@Override
	public void onBackPressed() {
		if (updateButton != null) {
			if (updateButton.getVisibility() == View.VISIBLE) {
	    		DialogBuilder b = new DialogBuilder(SetStatusLED.this);
	    		b.setMessage(R.string.do_you_want_save);
	    		b.setPositiveButton(R.string.yes, new DialogBuilder.DialogClickListener() {

	    			public void onClick(DialogInterface dialog, int id) {
	    				if (1 == camera.save_admin) {
	    					if ((credentials[0] != null) && (!credentials[0].equals(""))) {
	    						settings.ledMode = (byte)selectedMode;
	    						new SaveSettingsTask().execute(camera.camId);
	    	    				return;
	    	            	}
	    				}
	    				createAuthDialog(0).show();
	            
	                
	                }
	            });

	    		b.setNegativeButton(R.string.no, new DialogBuilder.NegativeClickListener() {

	    			public void onClick(DialogInterface dialog, int id) {
	    				finish();
	                
	                }
	            });

	    		b.build();
	    		b.show();
				// Returning here keeps the default back handling from closing the screen while the
				// prompt is open.
				return;
			}
		}

		super.onBackPressed();
		finish();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	/**
	 * Sets all three radios by hand so that only the tapped one stays checked, and records the
	 * mode number the save tasks send as the LED mode.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RadioButton_Normal:
		case R.id.RelativeLayout_Normal:
			normalRadio.setChecked(true);
			alwaysOffRadio.setChecked(false);
			conditionalOffRadio.setChecked(false);
			selectedMode = 0;
			break;
		case R.id.RadioButton_AlwaysOff:
		case R.id.RelativeLayout_AlwaysOff:
			normalRadio.setChecked(false);	
			alwaysOffRadio.setChecked(true);
			conditionalOffRadio.setChecked(false);
			selectedMode = 1;
			break;
		case R.id.RadioButton_ConditionalOff:
		case R.id.RelativeLayout_ConditionalOff:
			normalRadio.setChecked(false);	
			alwaysOffRadio.setChecked(false);
			conditionalOffRadio.setChecked(true);
			selectedMode = 2;
			break;
		}
	}
}
