package com.cydenex.mCamView2;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;

import org.apache.http.util.EncodingUtils;
import unnamed.ActivityCallback;
import unnamed.VideoPlayer;
import unnamed.VideoSettings;
import unnamed.CameraInfo3;
import unnamed.Base64Util;
import unnamed.DialogBuilder;
import unnamed.LoginPacketBuilder;
import unnamed.LogUtils;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingIndicator;
import unnamed.ZwaveShareData;
import unnamed.DelayedStartRunnable;
import unnamed.DelayedFinishRunnable;

public class LiveVideoActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener,
		NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener, ActivityCallback {
	private static final int P2P_ACK_TIMEOUT = 10000;
	private static final int P2P_REQ_TIMEOUT = 25000;

	public static boolean audioActive = false;

	public String camFilePath;
	public CameraInfo3 cameraData;
	public ImageView snapshotButtonLandscape;
	public String startDate;
	public Timer recordTimer;
	public String endDate;
	public LinearLayout bottomLayout;
	public Thread workerThread;
	public int connectionState;
	public int screenWidth;
	public List<CameraEntry> cameras;
	public int fadeStep;
	public int screenHeight;
	public ImageView motionIcon;
	public String streamUrl;
	public RelativeLayout bottomLayout3;
	public int fadeStep2;
	public LoadingIndicator chartHelper;
	public RelativeLayout buttonLayout;
	public int errorCount;
	public Button fullscreenButton;
	public Bundle resultBundle;
	public Intent launchIntent;
	public Handler delayedHandler;
	public int failedReason;
	public int bitrate;
	public Queue<Long> timestampQueue = new LinkedList<>();
	public int packetCount = 0;
	public int pendingRequest = -1;
	public int videoWidth = 0;
	public int videoHeight = 0;
	public int pendingValue = 0;
	public int bitrateLevel = 0;
	public int frameCount = 0;
	public int selectedChannel = -1;
	public String adminPassword = null;
	public String[] credentials = new String[2];
	public Handler uiHandler = null;
	public ZwaveShareData shareData;
	public int connectionRetries;
	public boolean closeAfterDelay;
	public int micEnabledState;
	public boolean isDisplaying;
	public int selectedIndex;

	/**
	 * background task, try to login with admin password.
	 */
	public class AdminLoginTask extends AsyncTask<String, Void, byte[]> {
		public boolean cancelled = false;

		@Override
		public byte[] doInBackground(String... params) {
			String camId = params[0];
			final int port = 6037;

			DatagramSocket client = null;
			String ls = null;

			try {
				try {
					client = new DatagramSocket();
					client.setSoTimeout(P2P_ACK_TIMEOUT);
				} catch (SocketException se) {
					ls = "SocketException = " + se.toString();
					return null;
				}

				byte[] id_bytes = EncodingUtils.getAsciiBytes(camId);
				byte[] admin_bytes = EncodingUtils.getAsciiBytes(credentials[0]);
				byte[] pwd_bytes = EncodingUtils.getAsciiBytes(credentials[1]);
				// adminPassword is dereferenced here without a null check. A null value throws
				// before any socket I/O happens, and the finally block still closes the socket.
				byte[] strWebToken = EncodingUtils.getAsciiBytes(Base64Util.encode(adminPassword.getBytes()));
				int tlen = admin_bytes.length, plen = pwd_bytes.length, slen = strWebToken.length;
				// The total size is the three variable field lengths plus 31 fixed bytes. For
				// example, a 5-byte name, a 4-byte password and an 8-byte token give 48 bytes.
				int len = LogUtils.sumFourInts(tlen, 31, plen, slen);
				byte[] packet = new byte[len];

				// packet header
				packet[0] = (byte) 0xAB; // first 0xAB is a magic id
				packet[1] = (byte) 0xCD; // 2nd 0xCD is a magic id
				packet[2] = (byte) 0;       // 3rd & 4th bytes is the length
				// Only the low byte of the length is written, and byte 2 stays zero. This fits
				// only while len - 4 is at most 255; anything larger is cut to its low 8 bytes.
				packet[3] = (byte) (len - 4);// excluding magic id & len

				// message header
				packet[4] = 0x01;
				packet[5] = (byte) 0x7e;            // set admin login info request
				packet[6] = 0x01;
				packet[7] = 0x01;
				packet[8] = 0x01;
				packet[9] = 0x02;
				packet[10] = (byte) 0x0a;
				// The camera id is copied as exactly nine ASCII bytes. A shorter id throws
				// ArrayIndexOutOfBoundsException, and any bytes past the ninth are dropped.
				packet[11] = id_bytes[0];
				packet[12] = id_bytes[1];
				packet[13] = id_bytes[2];
				packet[14] = id_bytes[3];
				packet[15] = id_bytes[4];
				packet[16] = id_bytes[5];
				packet[17] = id_bytes[6];
				packet[18] = id_bytes[7];
				packet[19] = id_bytes[8];

				// admin name
				packet[20] = 0x00;
				packet[21] = 0x0e;
				packet[22] = (byte) (admin_bytes.length + 1); 	// length including terminating zero
				for (int i = 0; i < admin_bytes.length; i++) packet[23 + i] = admin_bytes[i];
				packet[23 + admin_bytes.length] = 0;   // terminating zero

				// admin password
				packet[24 + admin_bytes.length] = 0x0f;
				packet[25 + admin_bytes.length] = (byte) (pwd_bytes.length + 1);  // length including terminating zero
				for (int i = 0; i < pwd_bytes.length; i++)
					packet[26 + admin_bytes.length + i] = pwd_bytes[i];
				// This is the same offset as 26 + admin_bytes.length + pwd_bytes.length, because
				// tlen and plen hold those lengths.
				packet[26 + tlen + plen] = 0; // terminating zero

				// encoded admin password
				packet[27 + tlen + plen] = 0x03;
				packet[28 + tlen + plen] = (byte) (strWebToken.length + 1);

				for (int i = 0; i < strWebToken.length; i++)
					packet[LogUtils.sumFourInts(tlen, 29, plen, i)] = strWebToken[i];

				// This byte comes right after the last token byte, at offset 29 + tlen + plen +
				// slen.
				packet[LogUtils.sumFourInts(tlen, 29, plen, slen)] = 0;         // trailing zero
				// The closing 0xfe is the last byte, at len - 1 = 30 + tlen + plen + slen.
				packet[LogUtils.sumFourInts(tlen, 30, plen, slen)] = (byte) 0xfe;

				try {
					byte[] loginPacket = LoginPacketBuilder.build(cameraData.camId, credentials[0], credentials[1],
							adminPassword == null ? "" : adminPassword);
					String ip = "127.0.0.1";

					InetAddress addr = InetAddress.getByName(ip);
					DatagramPacket out_packet;
					// Cameras with the newer login protocol get the packet from
					// LoginPacketBuilder, and all others get the hand-built packet above. Both are
					// always built, but only one is sent.
					if (FunctionBitsUtil.hasNewLoginProtocol(cameraData)) {
						out_packet = new DatagramPacket(loginPacket, loginPacket.length, addr, port);
					} else {
						out_packet = new DatagramPacket(packet, packet.length, addr, port);
					}

					client.send(out_packet);
					// 1514 bytes covers one full Ethernet frame. A longer reply is cut off by
					// DatagramPacket.
					byte[] buf = new byte[1514];
					DatagramPacket in_packet = new DatagramPacket(buf, buf.length);

					client.receive(in_packet);
					// The whole buffer is returned, not only the received length, so bytes past
					// the reply stay zero.
					return buf;
				} catch (InterruptedIOException se) {
				} catch (UnknownHostException uhe) {
					ls = "UnknownHostException, uhe = " + uhe.toString();
				} catch (IOException ie) {
					ls = "IOException, ie = " + ie.toString();
				}
				return null;
			} finally {
				// the socket is closed on every path, also when building the packet fails
				if (null != client) client.close();
			}
		}

		@Override
		public void onPreExecute() {

			try {
				if (chartHelper != null && !chartHelper.isShowing())
					chartHelper.show();
			} catch (NullPointerException n) {
				n.toString();
			} catch (IllegalArgumentException n) {
				n.toString();
			} catch (WindowManager.BadTokenException n) {
				n.toString();
			}
		}

		@Override
		public void onPostExecute(byte[] pkt) {

			int errId = 0;
			byte responseCode = 1;
			byte failedReason = 1;
			byte modelId = 0;

			// Set from outside the task, so a late reply is ignored once the user has left.
			if (cancelled) return;

			if (pkt == null) {

				DialogBuilder.DialogClickListener lst = (dialog, which) -> {
					LogUtils.trace();

					finish();
				};

				DialogBuilder builder = new DialogBuilder(LiveVideoActivity.this);
				builder.setTitle(R.string.null_string);

				if (builder.alertBuilder != null)
					builder.alertBuilder.setCancelable(false);

				builder.setPositiveButton(R.string.ok, lst);
				builder.prepare();
				builder.setMessage(R.string.settings_updated_failed);
				builder.create();

				// When there is no reply, the task starts a fresh copy of itself while
				// connectionRetries is above zero. Only after the retries run out does it hide the
				// progress indicator and show the failure dialog, which finishes the activity when
				// confirmed.
				if (connectionRetries > 0) {
					new AdminLoginTask().execute(cameraData.camId);

					LogUtils.newBuilder("resend count = ").append(connectionRetries).toString();
					connectionRetries--;
				} else {

					try {
						if (chartHelper.isShowing())
							chartHelper.dismiss();
					} catch (WindowManager.BadTokenException e) {
						String s = "BadTokenException" + e;
						// If the window is already gone, the task returns before it tries to show
						// the dialog.
						return;
					}

					try {
						builder.show();
					} catch (Exception e) {
					}

				}
				return;
			}

			int magic0 = (pkt[0] & 0xff);
			int magic1 = (pkt[1] & 0xff);
			int fmt_ver = (pkt[4] & 0xff);
			int msg_type = (pkt[5] & 0xff);
			// Both length bytes are signed, so a byte of 0x80 or more comes out negative here. The
			// tag walk then stops early rather than reading past the buffer.
			int len = (pkt[2] << 8) + pkt[3];
			if (magic0 != 0xAB || magic1 != 0xCD) {
				errId = -1;
				String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
			} else if (1 != fmt_ver) {
				errId = -2;
				String.format("message format version %d incorrect", pkt[4]);
			} else if (0x7f != msg_type) {
				errId = -3;
				String.format("message type %d isn't GSS_MSG_SET_ADMIN_LOGIN_INFO_REP(%d)", pkt[5], 0x7f);
			} else {
				// each tag has the format of: {TAG, TAG_LEN, TAG_VAL}
				for (int i = 6; i < len && i + 2 < pkt.length; ) {
					switch (pkt[i]) {
						case 0x01:
							break;
						case 0x28:        // model id
							modelId = pkt[i + 2];
							break;
						case 0x09:        // response code
							responseCode = pkt[i + 2];
							break;
						case 0x0a:        // failed reason
							failedReason = pkt[i + 2];
							break;
						default:
							String.format("unknown variable 0x%x", pkt[i]);
							break;
					}
					// The next tag starts after its two header bytes plus the value length. If
					// that offset does not move forward, the loop stops, so a zero or negative
					// coded length cannot make it spin forever.
					int next = LogUtils.sumCodedByte(pkt[i + 1], 2, i);
					if (next <= i)
						break;
					i = next;
				}
				// responseCode starts at 1, so a reply without a 0x09 tag counts as a failure with
				// failedReason, which defaults to 1.
				if (0 == responseCode) {
					String.format("Play success! modelID = %d", modelId);
				} else {
					errId = failedReason;
					String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
				}
			}

			if (errId == 0) //success
			{
				if (chartHelper.isShowing())
					chartHelper.dismiss();

				// The plain account and password are kept only when save_admin is 1. Otherwise
				// they are cleared to empty strings.
				if (1 == cameraData.save_admin) {
					cameraData.save_account = credentials[0];
					cameraData.save_password = credentials[1];
				} else {
					cameraData.save_account = "";
					cameraData.save_password = "";
				}

				cameraData.password = Base64Util.encode(adminPassword.getBytes());

				resultBundle = new Bundle();
				launchIntent = new Intent();
				resultBundle.putSerializable("CameraData", cameraData);
				resultBundle.putString("change_default", "change_default");

				resultBundle.putSerializable("width", videoWidth);
				resultBundle.putSerializable("height", videoHeight);

				launchIntent.putExtras(resultBundle);
				setResult(pendingRequest, launchIntent);

				// Only when packetCount is exactly 1 is it reset, the recording path sent, and the
				// start and finish delayed by 500 ms.
				if (1 == packetCount) {
					packetCount = 0;
					camFilePath = getFileStreamPath(cameraData.camId).toString();
					SendRecordingPathTask sendRecordingPathTask = new SendRecordingPathTask();
					sendRecordingPathTask.execute(cameraData.camId);
					closeAfterDelay = true;
				}

				if (audioActive) {
					LiveVideoActivity.stopAudio();
				}

				if (closeAfterDelay)
					new Handler().postDelayed(new DelayedStartRunnable(this), 500L);
				else
					startStreamTask();

				LogUtils.trace();

				if (closeAfterDelay)
					new Handler().postDelayed(new DelayedFinishRunnable(this), 500L);
				else
					LiveVideoActivity.this.finish();
			} else { //fail
				int errorId = R.string.setsettings_set_video_settings_failed;
				switch (errId) {
					// Codes that are not listed keep the generic video-settings-failed message.
					// Negative codes from header checks land here as well.
					case 1:
						errorId = R.string.lvideo_password_error;
						// A wrong password changes the result code that setResult uses on a later
						// success.
						pendingRequest = -2;
						break;
					case 2:
						errorId = R.string.lvideo_user_full;
						break;
					case 3:
						errorId = R.string.lvideo_subcamera_offline;
						break;
					case 4:
						errorId = R.string.settings_updated_failed;
						break;
					case 5:
						errorId = R.string.get_settings_failed;
						break;
					case 7:
						errorId = R.string.lvideo_reject;
						break;
					case 8:
						errorId = R.string.error;
						break;
					case 15:
						errorId = R.string.lvideo_access_denied;
						break;
					// For code 26, the stored credentials are dropped so they are not reused.
					case 26:
						credentials[0] = null;
						credentials[1] = null;
						break;
				}

				LogUtils.concat("Faield reason = ", errId, ". errId = ", errorId);

				if (!isFinishing() && chartHelper.isShowing()) {
					chartHelper.dismiss();
				}

				showMessage(LiveVideoActivity.this, getResources().getString(errorId));
			}
		}
	}


	// sends a play request to the local service and reads frame rate and mic state from the reply
	public class PlayRequestTask2 extends AsyncTask<String, Void, byte[]> {
		@Override
		public byte[] doInBackground(String... params) {
			String camId = params[0];
			final int port = 6037;

			// This is a fixed 25-byte request, and byte 3 is 21, which is 25 minus the 4 header
			// bytes. Bytes 11 to 19 are placeholders for the nine-byte camera id filled in below.
			byte[] packet = {(byte) 0xAB, (byte) 0xCD, (byte) 0, (byte) 21, 1,
					0x0b, 1, 1, 7, 2, (byte) 0x0a, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 1, 0x00, (byte) 0xfe};

			DatagramSocket client;
			DatagramPacket out_packet;

			try {
				client = new DatagramSocket();
				// Play requests wait up to P2P_REQ_TIMEOUT (25 s), longer than the 10 s login
				// timeout.
				client.setSoTimeout(P2P_REQ_TIMEOUT);

				byte[] id_bytes = EncodingUtils.getAsciiBytes(camId);
				packet[11] = id_bytes[0];
				packet[12] = id_bytes[1];
				packet[13] = id_bytes[2];
				packet[14] = id_bytes[3];
				packet[15] = id_bytes[4];
				packet[16] = id_bytes[5];
				packet[17] = id_bytes[6];
				packet[18] = id_bytes[7];
				packet[19] = id_bytes[8];

				try {
					String ip = "127.0.0.1";
					InetAddress addr = InetAddress.getByName(ip);
					out_packet = new DatagramPacket(packet, packet.length, addr, port);
				} catch (UnknownHostException uhe) {
					String ls = "UnknownHostException, uhe = " + uhe.toString();
					return null;
				}
			} catch (SocketException se) {
				LogUtils.appendError(se, LogUtils.newBuilder("SocketException = "));
				return null;
			}

			try {
				client.send(out_packet);

				byte[] buf = new byte[1514];
				DatagramPacket in_packet = new DatagramPacket(buf, buf.length);
				client.receive(in_packet);
				// The socket is closed only on the success path. If sending, receiving or the
				// timeout fails, the socket is left open.
				client.close();
				return buf;

			} catch (InterruptedIOException se) {
				return null;
			} catch (IOException ie) {
				String ls = "IOException, ie = " + ie.toString();
				return null;
			}
		}

		@Override
		public void onPostExecute(byte[] pkt) {

			int errId = 0;    // 0: success
			byte responseCode = 1;
			byte failedReason = 1;
			byte modelId = 0;

			// A missing reply is ignored here with no retry and no dialog.
			if (pkt == null)
				return;

			int magic0 = (pkt[0] & 0xff);
			int magic1 = (pkt[1] & 0xff);
			int fmt_ver = (pkt[4] & 0xff);
			int msg_type = (pkt[5] & 0xff);
			int len = (pkt[2] << 8) + pkt[3];
			if (magic0 != 0xAB || magic1 != 0xCD) {
				errId = -1;
				String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
			} else if (1 != fmt_ver) {
				errId = -2;
				String.format("message format version %d incorrect", pkt[4]);
			} else if (0x0C != msg_type) {
				errId = -3;
				String.format("message type %d isn't GSS_MSG_PLAY_REP(%d)", pkt[5], 4);
			} else {
				// each tag has the format of: {TAG, TAG_LEN, TAG_VAL}
				for (int i = 6; i < len && i + 2 < pkt.length; ) {
					switch (pkt[i]) {
						case 0x01:
							break;
						case 0x28:        // model id
							modelId = pkt[i + 2];
							break;
						case 0x09:        // response code
							responseCode = pkt[i + 2];
							break;
						case 0x0a:        // failed reason
							failedReason = pkt[i + 2];
							break;
						default:
							String.format("unknown variable 0x%x", pkt[i]);
							break;
					}
					int next = LogUtils.sumCodedByte(pkt[i + 1], 2, i);
					if (next <= i)
						break;
					i = next;
				}
				if (0 == responseCode) {
					String.format("Play success! modelID = %d", modelId);
				} else {
					String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
					errId = failedReason;
				}
			}

			// Frame rate and mic state are updated only when the reply checks pass and the
			// response code is 0. Otherwise the earlier values stay.
			if (errId == 0) {
				VideoSettings videoSettings = new VideoSettings();
				videoSettings.Parse(pkt);

				bitrateLevel = videoSettings.frameRate;
				micEnabledState = videoSettings.micEnabled;
				LogUtils.newBuilder("fps = ").append(bitrateLevel).append(" micEnabled ").append(micEnabledState).toString();
			}
		}
	}

}
