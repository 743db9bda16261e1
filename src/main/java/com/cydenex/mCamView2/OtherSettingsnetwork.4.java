package com.cydenex.mCamView2;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;
import unnamed.DialogBuilder;
import unnamed.LogUtils;
import unnamed.LoadingDialog;
import unnamed.ByteUtils;

public class OtherSettingsnetwork extends ListActivity implements AbsListView.OnScrollListener {
	public int channelCount;
	public int dataLength;
	public ListView listView;
	public String adminAccount;
	public int dialogState;
	public int errorCode;
	public int networkCount;
	public String cameraId;
	public int itemIndex;
	public int wifiEnabled;
	public String deviceName;
	public int lastLoadedIndex;
	public String selectedSsid;
	public int securityMode;
	public String errorText;
	public int connectStep;
	public String labelText;
	public int responseCode;
	public int wpaEnabled;
	public String hostName;
	public int totalCount;
	public String infoText;
	public TextView selectedApText;
	public String connectedSsid = "";
	public String[] credentials = new String[2];
	public String[] wifiCredentials = new String[2];
	public EntryAdapter adapter;

	/**
	 * Sends the chosen Wi-Fi settings as one UDP request and shows the outcome; a null result
	 * means no valid reply arrived.
	 */
	public class SaveWifiSettingsTask extends AsyncTask<String, Void, byte[]> {
		public boolean cancelled;
		public LoadingDialog progressDialog;

		public SaveWifiSettingsTask() {
			this.progressDialog = LoadingDialog.create(OtherSettingsnetwork.this);
		}

		@Override
		public byte[] doInBackground(String... arg0) {
			String string = arg0[0];
			byte[] bytes = null;
			DatagramSocket datagramSocket = null;
			try {
				datagramSocket = new DatagramSocket();
				// Waits up to 155 s for the reply; a timeout or other socket error leaves the
				// result null, which shows the failure dialog.
				datagramSocket.setSoTimeout(155000);
				// Exactly the first 9 characters are copied into the packet, so the id must have
				// at least 9 characters.
				byte[] idBytes = EncodingUtils.getAsciiBytes(string);
				byte[] userBytes = EncodingUtils.getAsciiBytes(credentials[0]);
				byte[] passBytes = EncodingUtils.getAsciiBytes(credentials[1]);
				// With no Wi-Fi credentials, the SSID and password become empty strings, so each
				// field carries only its terminating 0.
				if (wifiCredentials[0] == null) {
					wifiCredentials[0] = "";
					wifiCredentials[1] = "";
				}
				byte[] ssidBytes = EncodingUtils.getAsciiBytes(wifiCredentials[0]);
				byte[] wifiPassBytes = EncodingUtils.getAsciiBytes(wifiCredentials[1]);
				// Running sums of the variable-length fields, used as offsets below
				int credentialsLength = userBytes.length + passBytes.length;
				int ssidEnd = ssidBytes.length + credentialsLength;
				int totalLength = wifiPassBytes.length + ssidEnd;
				// Fixed overhead is 43 bytes without security and 52 with it (one extra 4-byte
				// field and the password field). Example: user 5, pass 4, SSID 4, Wi-Fi password 8
				// characters, mode 2 gives 21 + 52 = 73 bytes.
				int packetLength;
				if (securityMode == 0) {
					packetLength = totalLength + 43;
				} else {
					packetLength = totalLength + 52;
				}
				byte[] packet = new byte[packetLength];
				// Header: magic bytes, big-endian body length (total minus 4), version 1, message
				// type 102. Fields then follow from offset 6 as tag, length, value.
				packet[0] = -85;
				packet[1] = -51;
				packet[2] = 0;
				// The high length byte is always 0, so the whole packet must stay within 259
				// bytes.
				packet[3] = (byte) (packetLength - 4);
				packet[4] = 1;
				packet[5] = 102;
				packet[6] = 1;
				packet[7] = 1;
				packet[8] = 1;
				packet[9] = 2;
				packet[10] = 10;
				packet[11] = idBytes[0];
				packet[12] = idBytes[1];
				packet[13] = idBytes[2];
				packet[14] = idBytes[3];
				packet[15] = idBytes[4];
				packet[16] = idBytes[5];
				packet[17] = idBytes[6];
				packet[18] = idBytes[7];
				packet[19] = idBytes[8];
				packet[20] = 0;
				packet[21] = 14;
				// String lengths count a trailing 0, so each string must stay under 255 bytes to
				// fit the length byte.
				packet[22] = (byte) (userBytes.length + 1);
				for (int k = 0; k < userBytes.length; k++) {
					packet[k + 23] = userBytes[k];
				}
				packet[userBytes.length + 23] = 0;
				packet[userBytes.length + 24] = 15;
				packet[userBytes.length + 25] = (byte) (passBytes.length + 1);
				for (int k = 0; k < passBytes.length; k++) {
					packet[userBytes.length + 26 + k] = passBytes[k];
				}
				packet[credentialsLength + 26] = 0;
				packet[credentialsLength + 27] = 90;
				packet[credentialsLength + 28] = 4;
				// Integer fields are 4 bytes, big-endian.
				byte[] radioBytes = intToBytes(wifiEnabled);
				packet[credentialsLength + 29] = radioBytes[0];
				packet[credentialsLength + 30] = radioBytes[1];
				packet[credentialsLength + 31] = radioBytes[2];
				packet[credentialsLength + 32] = radioBytes[3];
				packet[credentialsLength + 33] = 91;
				packet[credentialsLength + 34] = (byte) (ssidBytes.length + 1);
				for (int k = 0; k < ssidBytes.length; k++) {
					packet[credentialsLength + 35 + k] = ssidBytes[k];
					String.format("wifi ssid [%d] =  %s", Integer.valueOf(k), Byte.valueOf(ssidBytes[k]));
				}
				packet[ssidEnd + 35] = 0;
				packet[ssidEnd + 36] = 92;
				packet[ssidEnd + 37] = 4;
				byte[] securityBytes = intToBytes(securityMode);
				packet[ssidEnd + 38] = securityBytes[0];
				packet[ssidEnd + 39] = securityBytes[1];
				packet[ssidEnd + 40] = securityBytes[2];
				packet[ssidEnd + 41] = securityBytes[3];
				int mode = securityMode;
				if (mode == 1) {
					packet[ssidEnd + 42] = 93;
					packet[ssidEnd + 43] = 4;
					byte[] stepBytes = intToBytes(connectStep);
					packet[ssidEnd + 44] = stepBytes[0];
					packet[ssidEnd + 45] = stepBytes[1];
					packet[ssidEnd + 46] = stepBytes[2];
					packet[ssidEnd + 47] = stepBytes[3];
					packet[ssidEnd + 48] = 94;
					packet[ssidEnd + 49] = (byte) (wifiPassBytes.length + 1);
					for (int k = 0; k < wifiPassBytes.length; k++) {
						packet[ssidEnd + 50 + k] = wifiPassBytes[k];
						String.format("wifi pw [%d] =  %c", Integer.valueOf(k), Byte.valueOf(wifiPassBytes[k]));
					}
					packet[totalLength + 50] = 0;
				} else if (mode == 2) {
					packet[ssidEnd + 42] = 95;
					packet[ssidEnd + 43] = 4;
					byte[] wpaBytes = intToBytes(wpaEnabled);
					packet[ssidEnd + 44] = wpaBytes[0];
					packet[ssidEnd + 45] = wpaBytes[1];
					packet[ssidEnd + 46] = wpaBytes[2];
					packet[ssidEnd + 47] = wpaBytes[3];
					packet[ssidEnd + 48] = 96;
					packet[ssidEnd + 49] = (byte) (wifiPassBytes.length + 1);
					for (int k = 0; k < wifiPassBytes.length; k++) {
						packet[ssidEnd + 50 + k] = wifiPassBytes[k];
						String.format("wifi pw [%d] =  %c", Integer.valueOf(k), Byte.valueOf(wifiPassBytes[k]));
					}
					packet[totalLength + 50] = 0;
				}
				// The end marker -2 always lands in the last byte of the packet.
				if (securityMode == 0) {
					packet[totalLength + 42] = -2;
				} else {
					packet[totalLength + 51] = -2;
				}

				try {
					InetAddress addr = InetAddress.getLocalHost();
					datagramSocket.send(new DatagramPacket(packet, packetLength, addr, 6037));

					// The whole 1514-byte buffer is returned, so the parser bounds itself by the
					// length in the reply header.
					byte[] buf = new byte[1514];
					DatagramPacket dp = new DatagramPacket(buf, 1514);
					datagramSocket.receive(dp);
					datagramSocket.close();
					bytes = buf;

				} catch (UnknownHostException uhe) {
					String message = "UnknownHostException, uhe = " + uhe.toString();
				} catch (IOException ie) {
					String message = "IOException, ie = " + ie.toString();
				} finally {
					if (datagramSocket != null)
						datagramSocket.close();
				}
			}
			catch(SocketException socketException)
			{
				String message = "SocketException = " + socketException.toString();
			}
			finally
			{
				if(datagramSocket != null) {
					datagramSocket.close();
				}

			}

			return bytes;
		}

		@Override
		public void onPostExecute(byte[] pkt) {
			boolean closePopup = true;
			DialogBuilder dialogBuilder = null;
			AlertDialog.Builder alertBuilder;
			if (this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}
			if (pkt == null) {
				dialogBuilder = LogUtils.createSettingsDialog(OtherSettingsnetwork.this, com.prolink2u.mLiveView.R.string.settings_updated_failed);
				alertBuilder = dialogBuilder.builder;
				if (alertBuilder != null) {
					alertBuilder.setCancelable(false);
				}
			} else {
				byte err;
				if (pkt[0] == -85 && pkt[1] == -51) {
					if (1 != pkt[4]) {
						err = -2;
						String.format("message format version %d incorrect", new Object[] { Byte.valueOf(pkt[4]) });
					} else if (103 != pkt[5]) {
						err = -3;
						String.format("message type %d isn\'t GSS_MSG_SET_WIFI_NETWORK_INFO_REP(%d)", new Object[] { Byte.valueOf(pkt[5]), Integer.valueOf(103) });
					} else {
						byte responseCode = 1;
						byte failedReason = 1;
						// Capping at length minus 2 keeps reads of pkt[index + 2] inside the
						// buffer.
						int messageEnd = Math.min((ByteUtils.toUnsigned(pkt[2]) << 8) + ByteUtils.toUnsigned(pkt[3]), pkt.length - 2);
						// Walks the reply fields from offset 6; each step moves past one field
						// using its length byte.
						for (int index = 6; index >= 0 && index < messageEnd; index = LogUtils.sumCodedByte(pkt[index + 1], 2, index)) {
							switch (pkt[index]) {
								case 1:
									break;
								case 9:
									responseCode = pkt[index + 2];
									break;
								case 10:
									failedReason = pkt[index + 2];
									break;
								default:
									String.format("unknown variable 0x%x", new Object[] { Byte.valueOf(pkt[index]) });
									break;
							}
						}
						// A response code of 0 means success. Otherwise the failed reason becomes
						// the error, which is 1 when the reply carries no reason field.
						if (responseCode == 0) {
							err = 0;
						} else {
							err = failedReason;
							String.format("responseCode = %d, failedReason = %d", new Object[] { Byte.valueOf(responseCode), Byte.valueOf(failedReason) });
						}
					}
				} else {
					err = -1;
					String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[] { Byte.valueOf(pkt[0]), Byte.valueOf(pkt[1]) });
				}
				// On success the list is refreshed and no dialog is shown. Negative errors mean a
				// bad magic (-1), version (-2) or message type (-3).
				if (err == 0) {
					OtherSettingsnetwork.this.selectedApText.setText(OtherSettingsnetwork.this.selectedSsid);
					OtherSettingsnetwork.this.connectedSsid = OtherSettingsnetwork.this.selectedSsid;
					OtherSettingsnetwork.this.adapter.notifyDataSetChanged();
					closePopup = false;
				} else {
					int errId;
					switch (err) {
						case 4:
							errId = com.prolink2u.mLiveView.R.string.settings_updated_failed;
							break;
						case 5:
							errId = com.prolink2u.mLiveView.R.string.get_settings_failed;
							break;
						case 8:
							errId = com.prolink2u.mLiveView.R.string.error;
							break;
						default:
							errId = com.prolink2u.mLiveView.R.string.setsettings_set_video_settings_failed;
							break;
					}
					LogUtils.concatMixedFour("Faield reason = ", err, ". errId = ", errId);
					dialogBuilder = LogUtils.createSettingsDialog(OtherSettingsnetwork.this, errId);
					alertBuilder = dialogBuilder.builder;
					if (alertBuilder != null) {
						alertBuilder.setCancelable(false);
					}
				}
			}
			// Every failure dialog finishes the activity when OK is pressed.
			if (closePopup)
			{
				LogUtils.showDialogAndCancel(dialogBuilder, com.prolink2u.mLiveView.R.string.ok,
						(dialog, which) -> OtherSettingsnetwork.this.finish(), com.prolink2u.mLiveView.R.string.error);
				dialogBuilder.create();
				try {
					dialogBuilder.show();
				} catch (Exception e) {
				}
			}
		}

		/**
		 * Big-endian, e.g. 258 becomes {0, 0, 1, 2}.
		 */
		public byte[] intToBytes(int integer) {
			byte[] bytes = new byte[4];
			for (int i = bytes.length - 1; -1 < i; i--) {
				bytes[i] = new Integer(integer & 255).byteValue();
				integer >>= 8;
			}
			return bytes;
		}

		@Override
		public void onPreExecute() {
			this.progressDialog.setCanceledOnTouchOutside(false);
			this.progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Only the first press of Back (key code 4) is handled; repeats are passed on.
					if (keyCode != 4 || event.getRepeatCount() != 0) {
						return false;
					}
					SaveWifiSettingsTask.this.cancelled = true;
					dialog.dismiss();
					OtherSettingsnetwork.this.finish();
					return true;
				}
			});
			// show() can throw if the activity window is already gone.
			try {
				if (!this.progressDialog.isShowing()) {
					this.progressDialog.show();
				}
			} catch (WindowManager.BadTokenException badToken) {
				badToken.toString();
			}
		}
	}
}
