/*
 * Plays back a recording from a camera's SD card through a native playback library and coordinates
 * with that library over loopback UDP. onCreate builds the UI and starts a listener thread that
 * binds port 6038. It then shows a wait dialog and, after three seconds, starts the native
 * callback and runs SendPlaybackTask, which sends the request packet to port 6037. Replies are
 * sorted by their type byte and posted to messageHandler, which either starts native playback of
 * the temporary database path or shows an error or disconnect dialog. Most exit paths share one
 * teardown: native stop calls, stop and disconnect packets, a result intent, deletion of the
 * temporary files and finish(); touch input pans and pinch-zooms the native view.
 */
package com.cydenex.mCamView2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.NetworkStateReceiver;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.Calendar;

import org.apache.http.util.EncodingUtils;

import unnamed.ImageSaver;
import unnamed.VideoPlayer;
import unnamed.ActionDialog;
import unnamed.ActivityRegistry;
import unnamed.CameraData;
import unnamed.PlayerController;
import unnamed.PushSdPlayPauseListener;
import unnamed.DialogBuilder;
import unnamed.PushSdSeekBarListener;
import unnamed.LiveViewClickListener;
import unnamed.ActivityListener;
import unnamed.PlayerStateListener;
import unnamed.ViewHelper;
import unnamed.LoadingDialog;
import unnamed.ByteUtils;
import unnamed.ZwaveShareData;
import unnamed.DeviceUtils;

public class PushSdCardPlayVideoActivitydb extends Activity implements NetworkStateReceiver.NetworkStateListener,VideoPlayer.ConnectionListener {
	/**
	 * True from the delayed native playback start in messageHandler until stopPlayback or a
	 * network callback clears it; it gates the network callbacks and the 0x51 and 0x54 handling.
	 */
	public boolean playbackStarted = false;
	/**
	 * Set by the teardown paths and by the listener thread when its loop ends.
	 */
	public boolean finishing = false;
	public boolean sdCardInserted = false;
	public PlayerController lifecycleHelper;
	public TextureView videoView;
	public android.view.GestureDetector gestureDetector;
	public float touchStartX = 0, touchStartY = 0, lastTouchX = 0, lastTouchY = 0;
	public float deltaX = 0, deltaY = 0, absDeltaX = 0, absDeltaY = 0;
	public float firstTouchX = 0;
	/**
	 * Touch mode: 1 after a single-finger down, 2 during a pinch that began with fingers more than
	 * 10 px apart, and 0 after any finger lifts.
	 */
	public int touchState = 0;
	/**
	 * While true, onTouchEvent consumes events itself instead of passing them to gestureDetector.
	 * A pinch sets it, and a finger up clears it only when zoomIndex is back at 0.
	 */
	public boolean gestureActive = false;
	/**
	 * Size of the drawn video and its horizontal offset. Together with titleBarHeight they bound
	 * the area where pans and flings may start.
	 */
	public float rendered_width = 0, rendered_height = 0;
	public float x_shift = 0;
	public int titleBarHeight = 0;
	/**
	 * Minimum movement on each axis; a drag below both thresholds is ignored.
	 */
	public float minMoveX = 0, minMoveY = 0;
	// pinch related
	public boolean zoomingIn = true, scaleSuppressed = false;
	/**
	 * Index into playbackSpeeds, kept in 0..8. A zoomLocked value of 1 freezes it.
	 */
	public int zoomIndex = 0, zoomLocked = 0;
	/**
	 * Finger spacing at the last zoom step. A change of more than 30 px from it moves zoomIndex by
	 * one.
	 */
	public float lastPinchDistance = 1;
	/**
	 * Used as zoom factors: the entry at zoomIndex is passed to native_gl_scale and divides pan
	 * distances. There are nine entries, which is why the index is clamped to 0..8.
	 */
	public static final float[] playbackSpeeds = { 1f, 1.5f, 2f, 2.5f, 3f, 3.5f, 4f, 5.5f, 6f };

	/**
	 * Set in onCreate and cleared in onDestroy.
	 */
	public static Activity activeInstance;
	public boolean stopping = false;
	public boolean isConnectionClpsed = false;
	public NetworkStateReceiver networkReceiver;
	public boolean disconnected = false;

	public Long lastTouchUpTime = 0L;
	public long touchDownTime;

	public Handler delayHandler;
	public LoadingDialog waitDialog;
	public String snapshotDir = null, recordingPath;

	/**
	 * Temporary database and its journal under the external storage root. Both are deleted in
	 * onCreate before playback starts, on the teardown paths and again in onDestroy; recordingPath
	 * points at the first.
	 */
	public String tempDbName = "sd_temp.db";
	public String tempDbJournalName = "sd_temp.db-journal";

	public int displayWidth, displayHeight;

	public SeekBar progressBar;
	public ImageView playPauseImage;
	/**
	 * While the user drags the seek bar, the player's position callback leaves the bar and the end
	 * time alone.
	 */
	public boolean seekBarTracking;
	public TextView startTimeText = null;
	public TextView endTimeText = null;

	public Button disconnectButton, landBackButton, liveViewButton;
	public LinearLayout snapshotLayout;
	public RelativeLayout buttonLayout;
	public RelativeLayout	landButtonLayout;

	public ViewPagerListen viewPager;
	public String timeToPlay;
	public Handler messageHandler = null;
	public boolean pauseExpired;
	public ActionDialog disconnectDialog;
	public Intent resultIntent;
	public Bundle playbackBundle;
	public CameraData cameraInfo;
	public Realm realm;
	public VideoPlayer remotePlayer;
	/**
	 * Loopback UDP socket bound by the listener thread. All outgoing commands go through it;
	 * sendDisconnectCommand closes it and sets it to null, after which every later send is
	 * skipped.
	 */
	public DatagramSocket commandSocket = null;
	/**
	 * Checked by the listener loop; onBackPressed sets it.
	 */
	public boolean stopRequested = false;
	/**
	 * Makes repeated 0x51 success replies start playback at most once.
	 */
	public boolean playbackScheduled = false;
	/**
	 * Copies of the last playback request's time, camera id and password, written by
	 * SendPlaybackTask.
	 */
	public static String playbackTime;
	public static String playbackCamId;
	public static String playbackPassword;
	/**
	 * Counts onCreate calls across all instances.
	 */
	public static int createCount;
	/**
	 * Optional "push_status" extra; when it is present the live view button is made visible.
	 */
	public String pushStatus = null;
	public ZwaveShareData fontHelper = ZwaveShareData.instance();

	/**
	 * Builds the playback request packet from the camera data, sends it to loopback port 6037 and
	 * returns null. Layout: a fixed 9-byte header whose fourth byte is the total length minus 4,
	 * then tag, length and value records (0x02 camera id, 0x03 password, 0x69 time string, 0x6a
	 * one byte), with each string value null-terminated, and a final 0xFE.
	 */
	public class SendPlaybackTask extends AsyncTask<CameraData, String, byte[]> {

		@Override
		public byte[] doInBackground(CameraData... camera_info) {
			CameraData mCameraInfo;
			mCameraInfo = camera_info[0];
			try {
				final byte[] cam_id_str = EncodingUtils.getAsciiBytes(mCameraInfo.camId);
				byte[] password_str = EncodingUtils.getAsciiBytes(mCameraInfo.password);
				// timeToPlay is read from the intent in onCreate before this task is started.
				byte[] time_str = EncodingUtils.getAsciiBytes(timeToPlay);
				PushSdCardPlayVideoActivitydb.playbackTime = timeToPlay;
				PushSdCardPlayVideoActivitydb.playbackCamId = mCameraInfo.camId;
				PushSdCardPlayVideoActivitydb.playbackPassword = mCameraInfo.password;

				int password_length = mCameraInfo.password.length();
				int time_length = time_str.length;
				// The size is 31 plus the two string lengths: 9 header bytes, 12 for the camera id
				// record, 3 plus the password, 3 plus the time string, and 4 closing bytes. For an
				// 8-character password and a 14-character time string that is 53.
				byte[] msg_buf = new byte[time_length + password_length + 31];

				int idx = 0;
				msg_buf[idx++] = (byte) 0xAB;
				msg_buf[idx++] = (byte) 0xCD;
				msg_buf[idx++] = 0;
				// Only the low 8 bits of the length fit here, and the byte before it is fixed at
				// 0. In the example above this byte is 49; a packet longer than 259 bytes would
				// wrap.
				msg_buf[idx++] = (byte) (msg_buf.length - 4);
				msg_buf[idx++] = (byte) 0x01;
				msg_buf[idx++] = (byte) 0x50;
				msg_buf[idx++] = (byte) 1;
				msg_buf[idx++] = (byte) 1;
				msg_buf[idx++] = (byte) 0;
				/* camera id */
				msg_buf[idx++] = (byte) 0x02;
				// Record length 10 is the nine id bytes plus the terminator. The id needs at least
				// nine ASCII characters or the indexing throws, and characters past the ninth are
				// not sent.
				msg_buf[idx++] = (byte) 10;
				msg_buf[idx++] = cam_id_str[0];
				msg_buf[idx++] = cam_id_str[1];
				msg_buf[idx++] = cam_id_str[2];
				msg_buf[idx++] = cam_id_str[3];
				msg_buf[idx++] = cam_id_str[4];
				msg_buf[idx++] = cam_id_str[5];
				msg_buf[idx++] = cam_id_str[6];
				msg_buf[idx++] = cam_id_str[7];
				msg_buf[idx++] = cam_id_str[8];
				msg_buf[idx++] = 0; /*null terminator*/
				/* password */
				msg_buf[idx++] = (byte) 0x03;
				// The length counts the terminator. The password length comes from
				// String.length(), which equals the byte count for ASCII text.
				msg_buf[idx++] = (byte) (password_length + 1);
				for (int i = 0; i < password_length; i++)
					msg_buf[idx++] = password_str[i];
				msg_buf[idx++] = 0;
				msg_buf[idx++] = (byte) 0x69; // file name
				msg_buf[idx++] = (byte) (time_length + 1);
				for (int i = 0; i < time_length; i++) {
					msg_buf[idx] = time_str[i];
					String file_name = String.format("file name = %c", msg_buf[idx]);
					idx++;
				}
				msg_buf[idx++] = 0;
				// Closing record 0x6a with length 1 and value 0, followed by the 0xFE byte that
				// every command here ends with.
				msg_buf[idx++] = (byte) 0x6a;
				msg_buf[idx++] = (byte) 0x01;
				msg_buf[idx++] = (byte) 0;
				msg_buf[idx++] = (byte) 0xFE;

				InetAddress cpp_cmd_listen_ip;
				DatagramPacket cmd_packet;
				try {
					cpp_cmd_listen_ip = InetAddress.getByName("127.0.0.1");
					cmd_packet = new DatagramPacket(msg_buf, msg_buf.length, cpp_cmd_listen_ip, 6037);

					// The listener thread started in onCreate creates the socket, and this task
					// runs after a 3-second countdown. If the socket is not bound by then, the
					// request is skipped without any report.
					if (null != commandSocket) {
						commandSocket.send(cmd_packet);
					}
				} catch (UnknownHostException uhe) {
					String msg = "UnknownHostException, uhe = " + uhe.toString();
				} catch (InterruptedIOException ie) {
				} catch (IOException ie) {
					String msg = "IOException, ie = " + ie.toString();
				}

			} finally {
				if (null != commandSocket) {

				}
			}

			return null;
		}
	}
	/**
	 * Tells the native layer to stop playback for its thread and clears playbackStarted.
	 */
	public final void stopPlayback() {
		NativeGSSc.native_to_gssc_playback_command_for_thread(0, "stop");
		playbackStarted = false;
	}
	/**
	 * On a new thread, sends the disconnect packet (type byte 0x52), then closes the command
	 * socket, sets it to null and calls native_end. Closing the socket also makes a blocked
	 * receive in the listener thread fail, which ends that loop.
	 */
	public final void sendDisconnectCommand() {
		new Thread() {
			@Override
			public void run() {
				final byte[] cam_id_str = EncodingUtils.getAsciiBytes(cameraInfo.camId);
				byte[] password_str = EncodingUtils.getAsciiBytes(cameraInfo.password);
				byte[] time_str = EncodingUtils.getAsciiBytes(timeToPlay);
				int password_length = cameraInfo.password.length();
				int time_length = time_str.length;
				// Same layout as the playback request minus the closing 0x6a record, hence 28 plus
				// the string lengths.
				byte[] msg_buf = new byte[time_length + password_length + 28];

				int buf_offset = 0;
				msg_buf[buf_offset++] = (byte) 0xAB;
				msg_buf[buf_offset++] = (byte) 0xCD;
				msg_buf[buf_offset++] = 0;
				msg_buf[buf_offset++] = (byte) (msg_buf.length - 4);
				msg_buf[buf_offset++] = (byte) (0x01);
				msg_buf[buf_offset++] = (byte) 0x52;
				msg_buf[buf_offset++] = (byte) 0x01;
				msg_buf[buf_offset++] = (byte) 0x01;
				msg_buf[buf_offset++] = (byte) 0;

				/* camera id */
				msg_buf[buf_offset++] = (byte) 0x02;
				msg_buf[buf_offset++] = (byte) 10;
				msg_buf[buf_offset++] = cam_id_str[0];
				msg_buf[buf_offset++] = cam_id_str[1];
				msg_buf[buf_offset++] = cam_id_str[2];
				msg_buf[buf_offset++] = cam_id_str[3];
				msg_buf[buf_offset++] = cam_id_str[4];
				msg_buf[buf_offset++] = cam_id_str[5];
				msg_buf[buf_offset++] = cam_id_str[6];
				msg_buf[buf_offset++] = cam_id_str[7];
				msg_buf[buf_offset++] = cam_id_str[8];
				msg_buf[buf_offset++] = 0; /*null terminator*/

				/* password */
				msg_buf[buf_offset++] = (byte) 0x03;
				msg_buf[buf_offset++] = (byte) (password_length + 1);
				for (int i = 0; i < password_length; ++i)
					msg_buf[buf_offset++] = password_str[i];
				msg_buf[buf_offset++] = 0; /*null terminator*/

				msg_buf[buf_offset++] = (byte) 0x69; // file name
				msg_buf[buf_offset++] = (byte) (time_length + 1);
				for (int i = 0; i < time_length; i++) {
					msg_buf[buf_offset] = time_str[i];
					String file_name = String.format("file name = %c", msg_buf[buf_offset]);
					buf_offset++;
				}
				msg_buf[buf_offset++] = 0;
				msg_buf[buf_offset++] = (byte) 0xFE;

				InetAddress cpp_cmd_listen_ip;
				DatagramPacket cmd_packet;
				try {
					cpp_cmd_listen_ip = InetAddress.getByName("127.0.0.1");
					cmd_packet = new DatagramPacket(msg_buf, msg_buf.length, cpp_cmd_listen_ip, 6037);
				} catch (UnknownHostException uhe) {
					ViewHelper.appendError(uhe, ViewHelper.newBuilderFrom("UnknownHostException, uhe = "));
					return;
				}
				try {
					// Runs only while the socket still exists, so a later disconnect from another
					// path sends nothing and does not call native_end again.
					if (null != commandSocket) {
						commandSocket.send(cmd_packet);
						commandSocket.close();
						commandSocket.disconnect();
						commandSocket = null;
						NativeGSSc.native_end();
					}
				} catch (NullPointerException ie) {
					String msg = "NullPointerException, ie = " + ie.toString();
				} catch (IOException ie) {
					String msg = "IOException, ie = " + ie.toString();
				}
			}
		}.start();
	}
	/**
	 * On a new thread, sends the stop packet (type byte 0x38): header, camera id and password
	 * records and 0xFE, which is 25 bytes plus the password length. The socket is left open.
	 */
	public final void sendStopCommand() {
		new Thread() {
			@Override
			public void run() {
				final byte[] cam_id_str = EncodingUtils.getAsciiBytes(cameraInfo.camId);
				byte[] password_str = EncodingUtils.getAsciiBytes(cameraInfo.password);
				int password_length = cameraInfo.password.length();
				byte[] msg_buf = new byte[password_length + 25];

				int buf_offset = 0;
				msg_buf[buf_offset++] = (byte) 0xAB;
				msg_buf[buf_offset++] = (byte) 0xCD;
				msg_buf[buf_offset++] = 0;
				msg_buf[buf_offset++] = (byte) (msg_buf.length - 4);
				msg_buf[buf_offset++] = (byte) (0x01);
				msg_buf[buf_offset++] = (byte) 0x38;
				msg_buf[buf_offset++] = (byte) 0x01;
				msg_buf[buf_offset++] = (byte) 0x01;
				msg_buf[buf_offset++] = (byte) 0;

				/* camera id */
				msg_buf[buf_offset++] = (byte) 0x02;
				msg_buf[buf_offset++] = (byte) 10;
				msg_buf[buf_offset++] = cam_id_str[0];
				msg_buf[buf_offset++] = cam_id_str[1];
				msg_buf[buf_offset++] = cam_id_str[2];
				msg_buf[buf_offset++] = cam_id_str[3];
				msg_buf[buf_offset++] = cam_id_str[4];
				msg_buf[buf_offset++] = cam_id_str[5];
				msg_buf[buf_offset++] = cam_id_str[6];
				msg_buf[buf_offset++] = cam_id_str[7];
				msg_buf[buf_offset++] = cam_id_str[8];
				msg_buf[buf_offset++] = 0; /*null terminator*/

				/* password */
				msg_buf[buf_offset++] = (byte) 0x03;
				msg_buf[buf_offset++] = (byte) (password_length + 1);
				for (int i = 0; i < password_length; ++i)
					msg_buf[buf_offset++] = password_str[i];
				msg_buf[buf_offset++] = 0; /*null terminator*/
				msg_buf[buf_offset++] = (byte) 0xFE;

				InetAddress cpp_cmd_listen_ip;
				DatagramPacket cmd_packet;
				try {
					cpp_cmd_listen_ip = InetAddress.getByName("127.0.0.1");
					cmd_packet = new DatagramPacket(msg_buf, msg_buf.length, cpp_cmd_listen_ip, 6037);
				} catch (UnknownHostException uhe) {
					ViewHelper.appendError(uhe, ViewHelper.newBuilderFrom("UnknownHostException, uhe = "));
					return;
				}
				try {
					if (null != commandSocket) {
						commandSocket.send(cmd_packet);
					}
				} catch (IOException ie) {
					String msg = "IOException, ie = " + ie.toString();
				}
			}
		}.start();
	}
	public final void refreshPlayState() {}

	/** Reads the status value (key 9) from a reply packet; 1 when none is found. */
	public int parseStatusCode(byte[] msgBuf) {
		// With fewer than 4 bytes there is no length field, so the default status 1, which is not
		// success, is returned.
		if (msgBuf == null || msgBuf.length < 4) {
			return 1;
		}
		// Bytes 2 and 3 give a big-endian length, capped at the buffer size. The listener passes
		// its whole 1514-byte receive buffer, so this field, not the packet's received length,
		// bounds the scan.
		int length = Math.min(((msgBuf[2] & 0xFF) << 8) + (msgBuf[3] & 0xFF), msgBuf.length);
		byte statusCode = 1;
		// Records start at offset 6 as tag, length, value. The loop also stops before a tag whose
		// value byte would lie past the buffer.
		int index = 6;
		while (index < length && index + 2 < msgBuf.length) {
			if (msgBuf[index] != 9) {
				String.format("unknown variable 0x%x", msgBuf[index]);
			} else {
				// Only the first value byte is read, and if tag 9 appears more than once the last
				// one wins. Example: bytes 9, 1, 0 at offsets 6 to 8 give status 0, which the
				// listener treats as success. The byte is sign-extended, so values of 0x80 and
				// above come back negative.
				statusCode = msgBuf[index + 2];
			}
			// The next offset comes from ViewHelper.advanceIndex using the record's length byte. A
			// result that does not move forward ends the loop, so a bad length cannot make it
			// spin.
			int next = ViewHelper.advanceIndex(msgBuf[index + 1], 2, index);
			if (next <= index) {
				break;
			}
			index = next;
		}

		return statusCode;
	}

	/**
	 * Acts only while playbackStarted is true, because stopping is cleared on the line before the
	 * check. It marks playback stopped and sends the stop packet. A worker thread then runs the
	 * native stop, stopPlayback, the disconnect packet and the deletion of the temporary files,
	 * off the UI thread.
	 */
	@Override
	public void onNetworkLost() {
		stopping = false;
		if(!stopping)if(playbackStarted){
			playbackStarted = false;
		stopping = true;
		NativeGSSc.native_set_close_op_to_GSSc(1);
		sendStopCommand();
		new Thread() {
			@Override
			public void run() {
				NativeGSSc.native_playback_command(2,2,0);
				stopPlayback();
					sendDisconnectCommand();
				new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
				new File(Environment.getExternalStorageDirectory(), tempDbJournalName).delete();				}
		}.start();
		// Any exception thrown while showing the wait dialog is dropped.
		try {
			if (!isFinishing()) {
				if (!waitDialog.isShowing()) {
					waitDialog.show();
				}
			}
		} catch (Exception ignore) {
		}
		stopping = true;
		// After 8 seconds, if the wait dialog is still up, it is replaced by a non-cancelable
		// disconnect dialog. If the dialog was dismissed in the meantime, for example by onPause,
		// nothing more happens.
		new CountDownTimer(8000, 1000) {

			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				if (!isFinishing()) {
					if (waitDialog.isShowing()) {
						waitDialog.dismiss();
						// OK returns the camera data to the caller with RESULT_OK and finishes. It
						// does not delete the temporary files itself; the worker thread above and
						// onDestroy do that.
						DialogBuilder.DialogClickListener confirmListener = (dialog, which) -> {
							finishing = true;
							playbackBundle = new Bundle();
							resultIntent = new Intent();
							playbackBundle.putSerializable("CameraData", cameraInfo);
							resultIntent.putExtras(playbackBundle);
							setResult(RESULT_OK, resultIntent);
							System.runFinalization();
							Runtime.getRuntime().gc();
							System.gc();
							finish();
						};

						DialogBuilder confirmDialog = new DialogBuilder(PushSdCardPlayVideoActivitydb.this);
						confirmDialog.setMessage(R.string.null_string);
						AlertDialog.Builder builder = confirmDialog.builder;
						if (builder != null) {
							builder.setCancelable(false);
						}
						confirmDialog.setPositiveButton(R.string.ok, confirmListener);
						confirmDialog.hideCancelButton();
						confirmDialog.setTitle(R.string.disconnect);
						confirmDialog.create();

						try {
							confirmDialog.show();
						} catch (Exception ignore) {
						}
					}
				}
			}
		}.start();
		String msgStr = "Check network again!!  "+NetworkStateReceiver.networkType;
	}

}

	/**
	 * Same teardown as onNetworkLost, also gated on playbackStarted, but without the 8-second
	 * countdown. The wait dialog shown just above is checked right away and, if it is showing,
	 * swapped for the disconnect dialog.
	 */
	@Override
	public void onNetworkRestored() {
		stopping = false;
		if(!stopping)if(playbackStarted){
			playbackStarted = false;
			stopping = true;
		NativeGSSc.native_set_close_op_to_GSSc(1);
		sendStopCommand();
		new Thread() {
			@Override
			public void run() {
				NativeGSSc.native_playback_command(2,2,0);
				stopPlayback();
					sendDisconnectCommand();
				new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
				new File(Environment.getExternalStorageDirectory(), tempDbJournalName).delete();				}
		}.start();
		try {
			if (!isFinishing()) {
				if (!waitDialog.isShowing()) {
					waitDialog.show();
				}
			}
		} catch (Exception ignore) {
		}
			stopping = true;
			if(waitDialog.isShowing()){
				waitDialog.dismiss();
					DialogBuilder.DialogClickListener confirmListener = (dialog, which) -> {
						finishing = true;
						playbackBundle = new Bundle();
						resultIntent = new Intent();
						playbackBundle.putSerializable("CameraData", cameraInfo);
						resultIntent.putExtras(playbackBundle);
						setResult(RESULT_OK, resultIntent);
						System.runFinalization();
						Runtime.getRuntime().gc();
						System.gc();
						finish();
					};

					DialogBuilder confirmDialog = new DialogBuilder(PushSdCardPlayVideoActivitydb.this);
					confirmDialog.setMessage(R.string.null_string);
					AlertDialog.Builder builder = confirmDialog.builder;
					if (builder != null) {
						builder.setCancelable(false);
					}
					confirmDialog.setPositiveButton(R.string.ok, confirmListener);
					confirmDialog.hideCancelButton();
					confirmDialog.setTitle(R.string.disconnect);
					confirmDialog.create();

					try {
						confirmDialog.show();
					} catch (Exception ignored) {
					}

			}
	}

}

	/**
	 * In landscape, each scroll toggles the landscape button bar between visible and invisible; in
	 * portrait it does nothing.
	 */
	@Override
	public void onScroll(View view, float x, float y) {
		final android.content.res.Configuration screenConfig = getResources().getConfiguration();
		if(screenConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			landButtonLayout.setVisibility(landButtonLayout.getVisibility()==View.VISIBLE?View.INVISIBLE:View.VISIBLE);
	}

	/**
	 * Adds a SelectCameraInfo linked to camId's CameraInfo only when none exists yet. The lookup
	 * uses the realm argument, while the query and createObject use this activity's realm, which
	 * must be in a write transaction for createObject to succeed.
	 */
	public void saveSelectedCamera(final String camId, Realm realm) {
		RealmResults<SelectCameraInfo> results = this.realm.where(SelectCameraInfo.class).findAll();

		if(results.size()==0)
		{
			CameraInfo cameraInfo = ViewHelper.findFirstByField(realm, CameraInfo.class, "camId", camId);
			SelectCameraInfo selectCameraInfo = this.realm.createObject(SelectCameraInfo.class);
			selectCameraInfo.setCameraInfo(cameraInfo);
		}

	}

	/**
	 * Reports every single tap as handled without acting on it.
	 */
	@Override
	public boolean onSingleTap(View view, MotionEvent event) {
		return true;
	}

	@Override
	public boolean onFling(View v, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	/**
	 * With two pointers it returns the distance between them; with any other count it returns the
	 * first pointer's distance from the view origin. Example: pointers at (10, 20) and (13, 24)
	 * give 5.
	 */
	public final float getPinchSpacing(MotionEvent point) {
		float x = 0;
		float y = 0;
		try {
			int pointerCount = point.getPointerCount();
			if (pointerCount == 2) {
				x = point.getX(0) - point.getX(1);
				y = point.getY(0) - point.getY(1);
			} else {
				x = point.getX(0);
				y = point.getY(0);
			}
		} catch (ClassCastException ce) {

		}
		return (float) (Math.sqrt(x * x + y * y));
	}
	/**
	 * Checks whether a fling starts inside the rendered video area and is long enough. Every path
	 * returns false, so this listener never reports a fling as handled.
	 */
	public class FlingGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {
		public float downX=0,downY=0,upX=0,upY=0;
		public float deltaX=0, deltaY=0, absDeltaX=0, absDeltaY=0;

		public float minSwipeX=0, minSwipeY=0;
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				downX = e1.getX();
				downY = e1.getY();

				String.format("titleBarHeight = %d", titleBarHeight);
				// Vertical bound: the start must lie between titleBarHeight and titleBarHeight
				// plus rendered_height.
				if (downY < titleBarHeight) {
					String.format("e1_y %f < titleBarHeight %d, ignore!", downY, titleBarHeight);
					return false;
				} else if (downY > titleBarHeight + rendered_height) {
					String.format("e1_y %f > titleBarHeight %d + rendered_height %f, ignore!", downY, titleBarHeight, rendered_height);
					return false;
				}

				// Horizontal bound: the start must lie between x_shift and x_shift plus
				// rendered_width.
				if (downX < x_shift) {
					String.format("e1_x %f < x_shift %f, ignore", downX, x_shift);
					return false;
				} else if (downX > x_shift + rendered_width) {
					String.format("e1_x %f > x_shift %f + rendered_width %f, ignore", downX, x_shift, rendered_width);
					return false;
				}
				upX = e2.getX();
				upY = e2.getY();

				String.format("onFling()-- e1 = (%f, %f); e2 = (%f, %f)", downX, downY, upX, upY);
				deltaX = upX - downX;
				deltaY = upY - downY;
				absDeltaX = Math.abs(deltaX);
				absDeltaY = Math.abs(deltaY);

				if (absDeltaX < minMoveX && absDeltaY < minMoveY) {
					return false;
				}

				// The larger axis must move at least a third of the rendered size on that axis;
				// for a 900 px wide video, a horizontal fling needs 300 px.
				if (absDeltaX >= absDeltaY) {
					minSwipeX = rendered_width / 3;
					if (absDeltaX < minSwipeX)
						return false;
				} else {
					minSwipeY = rendered_height / 3;
					if (absDeltaY < minSwipeY)
						return false;
				}
			} catch (Exception me) {
			}
			return false;
		}
	}
	/**
	 * Unless disconnected is set, clicks the disconnect button, which runs the full teardown and
	 * finish(). It then releases the player and removes it from the registry it joined in
	 * onCreate.
	 */
	@Override
	public void onStop(){
		if(!disconnected)
		   disconnectButton.performClick();
			remotePlayer.release();
			ActivityRegistry registry = ActivityRegistry.getInstance();
			registry.players.remove(remotePlayer);
			super.onStop();
	}
	/**
	 * Shows a non-cancelable dialog with the schedule_sd_card_file_finish message, whose OK runs
	 * the full teardown. Nothing is shown once the activity is finishing.
	 */
	public final void showFinishDialog(){
		// Teardown order: native close and finish flags, native stop, stopPlayback, then the stop
		// and disconnect packets on their own threads, then the result intent with the camera
		// data, deletion of the temporary files and finish(). The packet threads may still be
		// running after finish() returns.
		DialogBuilder.DialogClickListener confirmListener = (dialog, which) -> {
			NativeGSSc.native_set_close_op_to_GSSc(1);
			NativeGSSc.native_set_local_finish_status(1);
			NativeGSSc.native_playback_command(2,2,0);
			stopPlayback();

			sendStopCommand();
			sendDisconnectCommand();
			finishing = true;
			playbackBundle = new Bundle();
			resultIntent = new Intent();
			playbackBundle.putSerializable("CameraData", cameraInfo);
			resultIntent.putExtras(playbackBundle);
			setResult(RESULT_OK, resultIntent);

			new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
			new File(Environment.getExternalStorageDirectory(), tempDbJournalName).delete();

			System.runFinalization();
			Runtime.getRuntime().gc();
			System.gc();
			finish();};



		DialogBuilder confirmDialog = new DialogBuilder(this);
		confirmDialog.setMessage(R.string.schedule_sd_card_file_finish);
		AlertDialog.Builder builder = confirmDialog.builder;
		if (builder != null) {
			builder.setCancelable(false);
		}
		confirmDialog.setPositiveButton(R.string.ok, confirmListener);
		confirmDialog.hideCancelButton();
		confirmDialog.create();
		if (!isFinishing()) {
			try {
				confirmDialog.show();
			} catch (Exception ignore) {
			}
		}
	}
	/**
	 * Reads three extras: CameraData, push_status and get_time_to_play. The order of steps matters
	 * further down, because the listener thread must bind the socket before SendPlaybackTask sends
	 * through it; the 3-second countdown at the end comes first.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		lifecycleHelper = new PlayerController(this);
		lifecycleHelper.setListener(new ActivityListener(this));		titleBarHeight = -1;
		// Incremented before super.onCreate, so every creation, including recreation, is counted.
		createCount++;
		super.onCreate(savedInstanceState);
		activeInstance = this;
		// Removes any temporary database left from an earlier session before the native layer is
		// given the same path.
		new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
		new File(Environment.getExternalStorageDirectory(), tempDbJournalName).delete();

		Display display = getWindowManager().getDefaultDisplay();
		display.getWidth();
		display.getHeight();
		setContentView(R.layout.sd_video);
		realm = Realm.getDefaultInstance();
		viewPager = (ViewPagerListen) findViewById(R.id.viewpager);
		Typeface myTypeface = Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup viewGroup = (ViewGroup) findViewById(R.id.relayout);
        Typeface roboto = DeviceUtils.loadTypeface(getAssets());
        fontHelper.setFont(viewGroup,roboto);

		try {
			networkReceiver = new NetworkStateReceiver();
			networkReceiver.setListener(this);
			// Any failure while creating or registering the connectivity receiver is ignored.
			this.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		} catch(Exception e){
		}
		landButtonLayout = (RelativeLayout) findViewById(R.id.landbuttonlayout);
		snapshotLayout = (LinearLayout) findViewById(R.id.snapshotRecordingLayout);
		progressBar = (SeekBar) findViewById(R.id.songProgressBar);
		playPauseImage = (ImageView)findViewById(R.id.play_pause_imageview);
		playPauseImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_pause));
		seekBarTracking = false;
		startTimeText = (TextView) findViewById(R.id.star_time);
		endTimeText = (TextView) findViewById(R.id.end_time);
		playPauseImage.setOnClickListener(new PushSdPlayPauseListener(this));
		// Progress is kept as a percentage from 0 to 100.
		progressBar.setMax(100);
		progressBar.setOnSeekBarChangeListener(new PushSdSeekBarListener(this));
		videoView = (TextureView) this.findViewById(R.id.sdcardPlayerVideoView);
		remotePlayer = new VideoPlayer(this, videoView, false);
		remotePlayer.useBufferedPlayer();
		remotePlayer.setSimpleOnGestureListener(this);
		// Progress is position times 100 divided by duration, computed in long; for example 30000
		// of 120000 gives 25. The times are divided by 1000 and shown as mm:ss, here 00:30 of
		// 02:00. A non-positive duration is skipped, which avoids dividing by zero, and the UI
		// updates are posted with runOnUiThread.
		remotePlayer.setRemotePlaybackSeekbarUpdateListrner((position, duration)->{
			if(duration <= 0)
				return;
			final int progress = (int) (100L * position / duration);
			runOnUiThread(()->{
				// While the user drags the bar, only the start time keeps updating.
				if(!seekBarTracking){
					progressBar.setProgress(progress);
					final long runtime = duration / 1000;
					endTimeText.setText(String.format("%02d:%02d", runtime/60,runtime%60));

				}
				final long curtime = position / 1000;
				startTimeText.setText(String.format("%02d:%02d", curtime/60,curtime%60));
			});
		});
		ActivityRegistry.getInstance().register(remotePlayer);
		remotePlayer.setOnStateChangeListener(new PlayerStateListener(this));
		gestureDetector = new android.view.GestureDetector(new FlingGestureListener());
		cameraInfo = (CameraData) getIntent().getExtras().getSerializable("CameraData");
		pushStatus = ( String)getIntent().getExtras().getSerializable("push_status");
		timeToPlay = getIntent().getExtras().getString("get_time_to_play");

		ViewHelper.newBuilderFrom("get_time_to_play").append(timeToPlay).toString();
		Configuration screenConfig = getResources().getConfiguration();
		// Landscape shows only the landscape button bar and hides the portrait bar, the snapshot
		// row and the pager; portrait shows the snapshot row and hides the landscape bar.
		// onConfigurationChanged applies the same split on rotation.
		if (Configuration.ORIENTATION_LANDSCAPE == screenConfig.orientation) {
			landButtonLayout = (RelativeLayout) findViewById(R.id.landbuttonlayout);

			snapshotLayout = (LinearLayout) findViewById(R.id.snapshotRecordingLayout);
			buttonLayout = (RelativeLayout) findViewById(R.id.buttonlayout);
			snapshotLayout.setVisibility(View.INVISIBLE);
			landButtonLayout.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
		}else{
			snapshotLayout.setVisibility(View.VISIBLE);
			landButtonLayout.setVisibility(View.INVISIBLE);
		}
		TextView camera_name = (TextView) findViewById(R.id.camname);
		TextView landspace_camname = (TextView)findViewById(R.id.landspace_camname);
		//Display actual time
		String time = "";
		// Keeps only the digits of the time string.
		for (int i = 0; i < timeToPlay.length(); i++) {
			if (timeToPlay.charAt(i) >= '0' && timeToPlay.charAt(i) <= '9') {
				System.out.println(timeToPlay.charAt(i));
				time=time+String.valueOf(timeToPlay.charAt(i));
			}
		}
		try {
			// The first 14 digits are formatted as year/month/day hour:minute:second text; for
			// example, digits 12345678901234 become 1234/56/78 90:12:34. With fewer than 14
			// digits, substring throws and the camera name is shown instead.
			String name = time.substring(0, 4) + "/" + time.substring(4, 6) + "/" + time.substring(6, 8) + " " + time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14) ;
			landspace_camname.setText(name);
			camera_name.setText(name);
		}catch (IndexOutOfBoundsException e){
			landspace_camname.setText(cameraInfo.name);
			camera_name.setText(cameraInfo.name);
		}

		camera_name.setSelected(true);
		sdCardInserted = ByteUtils.isSdCardMounted();
		if (sdCardInserted) {
			// The snapshot folder is built only when an SD card is mounted. Otherwise snapshotDir
			// stays null and the snapshot buttons show a toast instead.
			snapshotDir = ViewHelper.appendAndBuild(new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()).append("/DCIM/").append(NewHomeListPage.appName).append("/"), cameraInfo.name, "/");
			File file = new File(snapshotDir);
			file.mkdirs();
		}

		// Replaced further down by a second dialog with a back-key handler when the activity is
		// not finishing.
		waitDialog = LoadingDialog.create(this);

		disconnectButton = (Button) findViewById(R.id.disconnect);
		// Full teardown, with the same steps as the OK handler in showFinishDialog. onStop and the
		// HOME key trigger it through performClick.
		disconnectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NativeGSSc.native_set_close_op_to_GSSc(1);
				NativeGSSc.native_set_local_finish_status(1);
				NativeGSSc.native_playback_command(2,2,0);
				stopPlayback();
				sendStopCommand();
				sendDisconnectCommand();
				finishing = true;
				playbackBundle = new Bundle();
				resultIntent = new Intent();
				playbackBundle.putSerializable("CameraData", cameraInfo);
				resultIntent.putExtras(playbackBundle);
				setResult(RESULT_OK, resultIntent);

				new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
				new File(Environment.getExternalStorageDirectory(), tempDbJournalName).delete();

				System.runFinalization();
				Runtime.getRuntime().gc();
				System.gc();
				finish();
			}
		});


		// Landscape back button; runs the same teardown as the disconnect button.
		landBackButton = (Button)findViewById(R.id.landspace_back_bt);
		landBackButton.setSelected(true);
		landBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NativeGSSc.native_set_close_op_to_GSSc(1);
				NativeGSSc.native_set_local_finish_status(1);
				NativeGSSc.native_playback_command(2,2,0);
				stopPlayback();
				sendStopCommand();
				sendDisconnectCommand();
				finishing = true;
				playbackBundle = new Bundle();
				resultIntent = new Intent();
				playbackBundle.putSerializable("CameraData", cameraInfo);
				resultIntent.putExtras(playbackBundle);
				setResult(RESULT_OK, resultIntent);

				new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
				new File(Environment.getExternalStorageDirectory(), tempDbJournalName).delete();

				System.runFinalization();
				Runtime.getRuntime().gc();
				System.gc();
				finish();
			}
		});

		liveViewButton = (Button) findViewById(R.id.LiveView);
		liveViewButton.setSelected(true);
		// The live view button becomes visible only when push_status was supplied; otherwise it
		// keeps the visibility set in the layout.
		if(pushStatus != null){
			liveViewButton.setVisibility(View.VISIBLE);
		}
		liveViewButton.setOnClickListener(new LiveViewClickListener(this));

		ImageView snapshot1 = (ImageView)findViewById(R.id.snapshot_liveVideo);
		// Asks the player to write a PNG named after the current time into snapshotDir, then hands
		// the path to ImageSaver 1500 ms later.
		snapshot1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!sdCardInserted) {
					Toast.makeText(PushSdCardPlayVideoActivitydb.this, getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
				} else {
					CharSequence DATEFORMAT_8 = "yyyy-MM-dd_kk:mm:ss";
					CharSequence mDate = DateFormat.format(DATEFORMAT_8, Calendar.getInstance().getTime());
					final String path = snapshotDir + mDate + ".png";
					remotePlayer.takeSnapshot(path);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							new ImageSaver(PushSdCardPlayVideoActivitydb.this, path, null);
						}
					}, 1500);
				}
			}
		});
		// Identical handler on a second snapshot view.
		ImageView snapshot2 = (ImageView)findViewById(R.id.snapshot_liveVideo2);
		snapshot2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!sdCardInserted) {
					Toast.makeText(PushSdCardPlayVideoActivitydb.this, getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
				} else {
					CharSequence DATEFORMAT_8 = "yyyy-MM-dd_kk:mm:ss";
					CharSequence mDate = DateFormat.format(DATEFORMAT_8, Calendar.getInstance().getTime());
					final String path = snapshotDir + mDate + ".png";
					remotePlayer.takeSnapshot(path);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							new ImageSaver(PushSdCardPlayVideoActivitydb.this, path, null);
						}
					}, 1500);
				}
			}
		});
		// Path of the temporary database on external storage. It is passed to the native layer
		// below and used as the playback source once a success reply arrives.
		recordingPath = Environment.getExternalStorageDirectory().getPath()+"/"+tempDbName;
		String recordingFile = tempDbName;
		File recordingFileDB = new File(Environment.getExternalStorageDirectory(),recordingFile);
		ViewHelper.newBuilderFrom(" recording path ===").append(recordingPath).toString();
		// Created on the UI thread, so it handles there the type codes posted by the listener
		// thread. Only 0x51, 0x54 and 0xF2 are acted on.
		messageHandler = new Handler() {
			@Override
			public void handleMessage(Message mesg) {
				switch (mesg.what) {
					case 0x51:
						// status ok: start the playback once, after a short delay
						if (!playbackStarted && !playbackScheduled) {
							playbackScheduled = true;
							delayHandler = new Handler();
							delayHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									// After 800 ms the native layer is told to play from
									// recordingPath, and playbackStarted is set before the second
									// native command.
									NativeGSSc.native_to_gssc_playback_command_for_thread(1, recordingPath);
									String msg ="Send_playback_Data_to_Gssc: path = "+ recordingPath;
									playbackStarted = true;
									NativeGSSc.native_playback_command(2,1,0);
								}
							}, 800);
						}
						break;

					case 0x54:
						// Shown only before playback has started; its OK runs the full teardown.
						if(!isFinishing() && !playbackStarted){

							DialogBuilder.DialogClickListener checkFileListener = (dialog, which) -> {
								NativeGSSc.native_set_close_op_to_GSSc(1);
								NativeGSSc.native_set_local_finish_status(1);
								NativeGSSc.native_playback_command(2,2,0);
								stopPlayback();
								sendStopCommand();
								sendDisconnectCommand();
								finishing = true;
								playbackBundle = new Bundle();
								resultIntent = new Intent();
								playbackBundle.putSerializable("CameraData", cameraInfo);
								resultIntent.putExtras(playbackBundle);
								setResult(RESULT_OK, resultIntent);

								new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
								new File(Environment.getExternalStorageDirectory(), tempDbJournalName).delete();

								System.runFinalization();
								Runtime.getRuntime().gc();
								System.gc();
								finish();} ;


							DialogBuilder checkFileDialog = new DialogBuilder(PushSdCardPlayVideoActivitydb.this);
							checkFileDialog.setMessage(R.string.file_access_fail);
							AlertDialog.Builder builder = checkFileDialog.builder;
							if (builder != null) {
								builder.setCancelable(false);
							}
							checkFileDialog.setPositiveButton(R.string.ok, checkFileListener);
							checkFileDialog.hideCancelButton();
							checkFileDialog.create();

							try {
								checkFileDialog.show();
							} catch (Exception ignore) {
							}
							// The flag stays false here, so a repeated 0x54 can show another
							// dialog.
							playbackStarted = false;
						}
						break;

					// Raised both for an 0xF2 reply and for a 0x51 reply with a non-zero status.
					// OK runs the teardown without setting the local finish status.
					case 0xF2:
					    if(!isFinishing()){
							disconnectDialog = new ActionDialog(
									PushSdCardPlayVideoActivitydb.this, -1, R.string.disconnect, false,
									R.string.ok, (dialog, which) -> {
							NativeGSSc.native_set_close_op_to_GSSc(1);
							NativeGSSc.native_playback_command(2,2,0);
										stopPlayback();
										sendStopCommand();
										sendDisconnectCommand();
										finishing = true;
										playbackBundle = new Bundle();
										resultIntent = new Intent();
										playbackBundle.putSerializable("CameraData", cameraInfo);
										resultIntent.putExtras(playbackBundle);
										setResult(RESULT_OK, resultIntent);

										new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
										new File(Environment.getExternalStorageDirectory(), tempDbJournalName).delete();

										System.runFinalization();
										Runtime.getRuntime().gc();
										System.gc();
										finish();
									});
							disconnectDialog.show();
						}
						break;

					default:
						break;
				}
				super.handleMessage(mesg);
			}

		};


		// listens for replies on the command port and forwards them to messageHandler
		new Thread() {
			@Override
			public void run() {
				// The listener thread creates commandSocket and forwards each reply's type to
				// messageHandler until stopRequested is set or the socket fails.
				commandSocket = null;

				try {
					byte[] cmd_buf;
					DatagramPacket cmd_packet;
					int msg_type;

					if (null == commandSocket) {
						// Created unbound, so SO_REUSEADDR can be set before binding to loopback
						// port 6038.
						commandSocket = new DatagramSocket(null);
						commandSocket.setReuseAddress(true);
						commandSocket.setBroadcast(false);
						commandSocket.bind(new InetSocketAddress("127.0.0.1", 6038));
					}

					// One 1514-byte buffer is reused for every packet and is not cleared between
					// receives.
					cmd_buf = new byte[1514];
					cmd_packet = new DatagramPacket(cmd_buf, cmd_buf.length);
					String cmd_identifier = ("buf len" + cmd_buf.length);
					// A receive waits up to 60 seconds. The timeout is an InterruptedIOException
					// caught inside the loop, so stopRequested is rechecked at least that often.
					commandSocket.setSoTimeout(60000);
					while (!stopRequested) {
						try {
							if (stopRequested)
								break;
							commandSocket.receive(cmd_packet);

							// The type is the sixth byte, the same offset at which the outgoing
							// commands here place their type.
							msg_type = ByteUtils.toUnsigned(cmd_buf[5]);
							String msg_title = String.format("6038 thread msg_type = 0x%x", msg_type);
							Message cmd = null;
							switch (msg_type) {
								case 0x51:
									int status_code;
									// native_set_h264(1) is called for every 0x51 reply, before
									// the status is checked.
									NativeGSSc.native_set_h264(1);
									status_code = parseStatusCode(cmd_buf);
									// Only status 0 counts as success. The default 1 that
									// parseStatusCode returns for a short reply, or one without
									// tag 9, goes to the failure path.
									if (0 == status_code) {
										cmd = messageHandler.obtainMessage();
										cmd.what = 0x51;
									} else {
										// A failed status dismisses the wait dialog and is then
										// reported to the handler as 0xF2.
										if(waitDialog.isShowing()){
											waitDialog.dismiss();
										}
										cmd = messageHandler.obtainMessage();
										cmd.what = 0xF2;
									}
									cmd.sendToTarget();
									break;
								case 0x54:
									cmd = messageHandler.obtainMessage();
									cmd.what = 0x54;
									cmd.sendToTarget();
									break;
								case 0xF2:
									cmd = messageHandler.obtainMessage();
									cmd.what = 0xF2;
									cmd.sendToTarget();
									break;
								default:
									break;
							}
						} catch (InterruptedIOException iioe) {
						}
					}
				} catch (Exception e) {
					String msg = "S: Error: " + e;
				}
				// Once the loop ends, through a stop request or a socket error such as the close
				// in sendDisconnectCommand, finishing is set.
				if (!finishing) {
					finishing = true;
				}
			}
		}.start();

		// Gives the native layer the temporary database path as both of its path arguments.
		NativeGSSc.dropbox_temp_path(recordingPath, recordingPath);
		String recordingPathStr ="onCreate: path = "+ recordingPath;

		if (!isFinishing()) {
			waitDialog = LoadingDialog.create(this);
			waitDialog.setCanceledOnTouchOutside(false);
			waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Key code 4 is KEYCODE_BACK. A first press, with no repeat, closes the dialog
					// and runs onBackPressed's teardown.
					if (4 == keyCode && event.getRepeatCount() == 0) {
						dialog.dismiss();
						onBackPressed();
						return true;
					}
					return false;
				}
			});

			// The dialog was just created, so this branch normally runs: after 3 seconds the
			// native callback is started and the playback request is sent. If the activity is
			// already finishing, no request is ever sent.
			if (!waitDialog.isShowing()) {
				waitDialog.show();

				new CountDownTimer(3000, 1000) {

					public void onTick(long millisUntilFinished) {

					}

					public void onFinish() {

						NativeGSSc.native_start_callback();
						new SendPlaybackTask().execute(cameraInfo);
					}
				}.start();
			}
		}


	}

	/**
	 * Teardown for the back key. Unlike the button paths, it also sets stopRequested and lets
	 * super.onBackPressed finish the activity without setting a result.
	 */
	@Override
	public void onBackPressed() {
		NativeGSSc.native_set_close_op_to_GSSc(1);
		stopPlayback();
		sendStopCommand();
		sendDisconnectCommand();
		NativeGSSc.native_set_local_finish_status(1);
		NativeGSSc.native_playback_command(2,2,0);
		// Ends the listener loop at its next wake-up, which comes from the socket close in
		// sendDisconnectCommand or from the 60-second timeout.
		stopRequested = true;
		finishing = true;

		new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
		new File(Environment.getExternalStorageDirectory(), tempDbJournalName).delete();

		super.onBackPressed();
	}
	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig)
	{
		// scaleToFit is requested before the layouts are switched.
		remotePlayer.scaleToFit(true);
		super.onConfigurationChanged(newConfig);
		if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
			buttonLayout = (RelativeLayout) findViewById(R.id.buttonlayout);
			buttonLayout.setVisibility(View.GONE);
			snapshotLayout.setVisibility(View.INVISIBLE);
			landButtonLayout.setVisibility(View.VISIBLE);
			viewPager = (ViewPagerListen) findViewById(R.id.viewpager);
			viewPager.setVisibility(View.GONE);
		} else {
			buttonLayout = (RelativeLayout) findViewById(R.id.buttonlayout);
			buttonLayout.setVisibility(View.VISIBLE);
			snapshotLayout.setVisibility(View.VISIBLE);
			landButtonLayout.setVisibility(View.INVISIBLE);
			viewPager = (ViewPagerListen) findViewById(R.id.viewpager);
			viewPager.setVisibility(View.VISIBLE);

		}
	}
	@Override
	public void onDestroy() {
		// Closes the Realm instance obtained in onCreate, then deletes the temporary files once
		// more.
		realm.close();
		if(lifecycleHelper!=null)
		lifecycleHelper.release();
		File myFile = new File(Environment.getExternalStorageDirectory(),tempDbName);
		myFile.delete();
		myFile = new File(Environment.getExternalStorageDirectory(),tempDbJournalName);
		myFile.delete();
		if(networkReceiver!= null)this.unregisterReceiver(networkReceiver);
		activeInstance = null;
		super.onDestroy();
	}

	/**
	 * HOME runs the disconnect button's teardown and returns false; other keys get the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch ( keyCode ) {
			case KeyEvent.KEYCODE_HOME:
				disconnectButton.performClick();
				break;
			default:
				return super.onKeyDown(keyCode, event);
		}
		return false;
	}
	@Override
	public void onPause() {
		if (waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		// pauseExpired becomes true one second after each pause; this class never resets it.
		new CountDownTimer(1000, 1000) {

			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				pauseExpired= true;
			}
		}.start();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		final MotionEvent point = MotionEvent.obtain(e);
		switch (point.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				touchDownTime = System.currentTimeMillis();
				touchStartX = point.getX();
				touchStartY = point.getY();
				firstTouchX = touchStartX;
				// A press within 190 by 80 px of the top-left corner runs the full teardown and
				// finishes at once, before any pan or pinch logic.
				if (touchStartX < 190f && touchStartY < 80f) {
					disconnectButton.isClickable();
					NativeGSSc.native_set_close_op_to_GSSc(1);
					NativeGSSc.native_playback_command(2,2,0);
					stopPlayback();
					sendStopCommand();
					sendDisconnectCommand();
					finishing = true;
					playbackBundle = new Bundle();
					resultIntent = new Intent();
					playbackBundle.putSerializable("CameraData", cameraInfo);
					resultIntent.putExtras(playbackBundle);
					setResult(RESULT_OK, resultIntent);
					new File(Environment.getExternalStorageDirectory(), tempDbName).delete();
					new File(Environment.getExternalStorageDirectory(), tempDbJournalName).delete();
					System.runFinalization();
					Runtime.getRuntime().gc();
					System.gc();
					finish();
				}
				touchState = 1;

				String format = String.format("ACTION_DOWN-- e1 = (%f, %f), onFling()", touchStartX, touchStartY);
				break;

			case MotionEvent.ACTION_MOVE: {
				float currentPinchDistance = 0;
				try {
					// Spacing is measured on every move but is only used in pinch mode.
					currentPinchDistance = getPinchSpacing(point);
				} catch (ClassCastException ce) {
				}

				// Single-finger pan. It runs only while gestureActive is true, which a pinch sets
				// and a finger up keeps while zoomed in, and only if the touch started inside the
				// rendered video area.
				if (1 == touchState && true == gestureActive) {

					String.format("titleBarHeight = %d", titleBarHeight);
					if (touchStartY < titleBarHeight) {
						String.format("e1_y %f < titleBarHeight %d, ignore!", touchStartY, titleBarHeight);
						return false;
					} else if (touchStartY > titleBarHeight + rendered_height) {
						String.format("e1_y %f > titleBarHeight %d + rendered_height %f, ignore!", touchStartY, titleBarHeight, rendered_height);
						return false;
					}

					if (touchStartX < x_shift) {
						String.format("e1_x %f < x_shift %f, ignore", touchStartX, x_shift);
						return false;
					} else if (touchStartX > x_shift + rendered_width) {
						String.format("e1_x %f > x_shift %f + rendered_width %f, ignore", touchStartX, x_shift, rendered_width);
						return false;
					}

					lastTouchX = point.getX();
					lastTouchY = point.getY();
					deltaX = lastTouchX - touchStartX;
					deltaY = lastTouchY - touchStartY;
					absDeltaX = Math.abs(deltaX);
					absDeltaY = Math.abs(deltaY);

					if (absDeltaX < minMoveX && absDeltaY < minMoveY) {
						return false;
					}

					// Only the dominant axis moves, in the opposite direction, by the drag
					// distance divided by the current zoom factor. Example: at zoomIndex 2 (factor
					// 2), a 40 px drag to the right calls native_gl_move(-20, 0).
					if (absDeltaX >= absDeltaY) {
						float d = absDeltaX / playbackSpeeds[zoomIndex];
						NativeGSSc.native_gl_move((0.0f < deltaX ? -1 * d : d), 0.0f);
					} else {
						float d = absDeltaY / playbackSpeeds[zoomIndex];
						if (0.0f < deltaY)
							NativeGSSc.native_gl_move(0.0f, -1 * d);
						else
							NativeGSSc.native_gl_move(0.0f, d);
					}
					// The start point follows the finger, so each move applies only the distance
					// since the previous event. It also stops ACTION_UP from treating the touch as
					// a tap.
					touchStartX = lastTouchX;
					touchStartY = lastTouchY;
				} else if (2 == touchState) {
					if (currentPinchDistance >= lastPinchDistance) {
						// Spreading the fingers more than 30 px past the last step zooms in one
						// step, clamped at index 8. Smaller changes leave the stored spacing
						// alone, so they can add up.
						if (1 != zoomLocked && (currentPinchDistance - lastPinchDistance) > 30) {
							zoomIndex++;
							zoomingIn = true;
							scaleSuppressed = false;
							if (zoomIndex > 8) {
								zoomIndex = 8;
							}
							gestureActive = true;
							lastPinchDistance = currentPinchDistance;
						}
					} else {
						// Pinching in by more than 30 px zooms out one step, clamped at 0. The
						// first zoom-out step after zooming in sets scaleSuppressed, so that move
						// sends no scale; the next step clears it.
						if (1 != zoomLocked && (lastPinchDistance - currentPinchDistance) > 30) {
							zoomIndex--;
							scaleSuppressed = false;
							if (true == zoomingIn) {
								scaleSuppressed = true;
							}
							zoomingIn = false;
							if (zoomIndex < 0) {
								zoomIndex = 0;
							}
							lastPinchDistance = currentPinchDistance;
						}
					}
					// Sent on every pinch move, even one without a step, unless suppressed.
					// Example: spacing 100 then 140 from index 0 gives zoomIndex 1 and a scale of
					// 1.5.
					if (!scaleSuppressed) {
						NativeGSSc.native_gl_scale(playbackSpeeds[zoomIndex]);
					}
				} else {
					// Outside pan and pinch modes, moves are only recorded.
					lastTouchX = point.getX();
					lastTouchY = point.getY();
				}
				format = String.format("ACTION_MOVE-- e1 = (%f, %f); e2 = (%f, %f), onFling()", touchStartX, touchStartY, lastTouchX, lastTouchY);
				break;
			}

			case MotionEvent.ACTION_UP:
				final android.content.res.Configuration screenConfig = getResources().getConfiguration();
				if(screenConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
					long pressDuration = System.currentTimeMillis() - touchDownTime;
					// In landscape, a tap shorter than 200 ms with no pan since the down event
					// toggles the landscape button bar.
					if ( (pressDuration < 200) && (touchStartX == firstTouchX)) {
						format = String.format("pressDuration = %d", pressDuration);
					if(landButtonLayout.getVisibility()==View.VISIBLE)
						landButtonLayout.setVisibility(View.INVISIBLE);
					else
						landButtonLayout.setVisibility(View.VISIBLE);
				}}
				// Gestures stay active while zoomed in, so single-finger drags keep panning. At
				// zoom index 0, events go back to gestureDetector.
				if (true == gestureActive) {
					if (zoomIndex <= 0)
						gestureActive = false;
				}
				touchState = 0;
				format = String.format("ACTION_UP-- e1 = (%f, %f); e2 = (%f, %f), onFling()", touchStartX, touchStartY, lastTouchX, lastTouchY);
				break;
			case MotionEvent.ACTION_CANCEL:
				format = String.format("ACTION_CANCEL-- e1 = (%f, %f), onFling()", touchStartX, touchStartY);
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				try {
					lastPinchDistance = getPinchSpacing(point);
				} catch (ClassCastException ce) {
				}
				// Fingers 10 px apart or less do not start pinch mode.
				if (lastPinchDistance > 10) {
					touchState = 2;
					gestureActive = true;

				}
				format = String.format("ACTION_POINTER_DOWN-- e1 = (%f, %f), onFling()", touchStartX, touchStartY);
				break;

			case MotionEvent.ACTION_POINTER_UP:
				// Lifting one finger ends pinch mode; the remaining finger's moves are only
				// recorded until the next down.
				touchState = 0;
				format = String.format("ACTION_POINTER_UP-- e1 = (%f, %f), onFling()", touchStartX, touchStartY);
				break;
		}
		// Events go to gestureDetector only while no gesture is active. Otherwise every event is
		// reported as consumed.
		if (!gestureActive) {
			if (gestureDetector.onTouchEvent(e)) {
				return true;
			}
		} else
			return true;
		return false;
	}
}
