/*
 * Lets the user switch a camera between home (1), sleep (2) and away (4) modes, and returns the
 * chosen mode to the caller. onCreate reads the account, password, camera id, current mode and
 * layout coordinates from the launching intent. It then marks the current mode's button and slides
 * a mode picture toward that mode's row. Tapping a different mode runs SendModeTask, which sends
 * one UDP request to port 6037 on the loopback address and parses the reply. Success schedules a
 * ModeUpdateRunnable after 1.5 s; failure resets the button and shows an error dialog.
 */
package com.cydenex.mCamView2;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dd.CircularProgressButton;
import com.prolink2u.mLiveView.R;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import unnamed.ByteUtils;
import unnamed.CommandWriter;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.LoadingDialog;
import unnamed.ModeUpdateRunnable;
import unnamed.StateIcon;

public class HouseModeActivity extends Activity {

	public String account;
	public String password;
	public String cameraId;
	/**
	 * Mode code shown on entry, one of 1 (home), 2 (sleep) or 4 (away) as the switch statements
	 * use them; finishWithResult returns this value.
	 */
	public int mode;
	/**
	 * Mode code of the last tapped button, set before SendModeTask runs; its callbacks read it to
	 * pick which progress button to spin or reset.
	 */
	public int selectedMode;
	public LoadingDialog progressDialog;
	public CircularProgressButton homeButton;
	public CircularProgressButton sleepButton;
	public CircularProgressButton awayButton;
	public ImageView modeImage;
	public ObjectAnimator slideAnimator;
	public RelativeLayout backgroundLayout;
	/**
	 * Margins and size, in pixels, of the mode picture added in onCreate; homeY, awayY and sleepY
	 * are the rows its slide ends at.
	 */
	public int positionX;
	public int positionY;
	public int width;
	public int height;
	public int homeY;
	public int awayY;
	public int sleepY;
	public StateIcon homeModeIcon;
	public StateIcon awayModeIcon;
	public StateIcon sleepModeIcon;

	/**
	 * Sends the chosen mode and reports the outcome; execute takes the mode code as its single
	 * argument, and onPreExecute and onPostExecute run on the UI thread around doInBackground.
	 */
	public class SendModeTask extends AsyncTask<Integer, Void, byte[]> {

		@Override
		public void onPostExecute(byte[] result) {
			// A null result means the socket could not be opened, the send failed, or no reply
			// came before the timeout.
			if (null == result) {
				HouseModeActivity.dismissProgressDialog(HouseModeActivity.this);
				HouseModeActivity.resetProgressButton(HouseModeActivity.this, selectedMode);
				HouseModeActivity.showErrorDialog(HouseModeActivity.this, R.string.settings_updated_failed);
				return;
			} else {
				// ret stays 0 only on success, and -1, -2 and -3 mark a bad magic, version or
				// message type. responseCode and failedReason start at 1, so a reply with no 0x09,
				// 0x0a or 0x66 entry fails with ret 1.
				byte ret = 0;
				byte responseCode = 1;
				byte failedReason = 1;
				if (result[0] == (byte) 0xAB && result[1] == (byte) 0xCD) {
					if (1 != result[6]) {
						String
								.format("message format version %d incorrect",
										result[6]);
						ret = -2;
					} else {
						if (254 != ByteUtils.toUnsigned(result[5])) {
							String
									.format(
											"message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)",
											result[5], 0xfe);
							ret = -3;
						} else {
							// Declared length from big-endian bytes 2 and 3, so 0x00 0x1C gives
							// 28; the walk below stops there or at the end of the buffer.
							int msg_size = (ByteUtils.toUnsigned(result[2]) << 8)
									+ ByteUtils.toUnsigned(result[3]);
							// The walk starts at offset 6, and each step skips the id and length
							// bytes plus entry_len value bytes, so an entry at 10 with length 2
							// moves the cursor to 14.
							int act_size = 6;
							int act_id = 0;
							// each entry: id byte, length byte, then the value
							while (act_size < msg_size && act_size + 1 < result.length) {
								int entry_len = ByteUtils.toUnsigned(result[act_size + 1]);
								switch (result[act_size]) {
									case 0x09:
										if (act_size + 2 < result.length) {
											responseCode = result[act_size + 2];
										}
										break;
									case 0x0a:
										if (act_size + 2 < result.length) {
											failedReason = result[act_size + 2];
										}
										break;
									// A two-byte big-endian id, so 0x01 0x02 gives 258; any
									// nonzero id forces both codes to 0 below, and the reply
									// counts as success.
									case 0x66:
										if (act_size + 3 < result.length) {
											act_id = (ByteUtils
													.toUnsigned(result[act_size + 2]) << 8)
													+ ByteUtils
															.toUnsigned(result[act_size + 3]);
										}
										break;
								}
								act_size += (2 + entry_len);
							}
							if (0 != act_id) {
								responseCode = 0;
								failedReason = 0;
							}
							if (responseCode == 0) {
								String.format("Play success!");
							} else {
								String.format("responseCode = %d, failedReason = %d",
										responseCode, failedReason);
								// ret takes the device's failure reason, or the response code when
								// the reason is zero, so it is nonzero here.
								ret = (failedReason != 0) ? failedReason : responseCode;
							}
						}
					}
				} else {
					String
							.format(
									"magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
									result[0], result[1]);
					ret = -1;
				}
				// On success the progress dialog stays up, and ModeUpdateRunnable receives this
				// activity after a 1500 ms delay.
				if (ret == 0) {
					Handler handler = new Handler();
					Runnable r = new ModeUpdateRunnable(HouseModeActivity.this);

					handler.postDelayed(r, 1500);
				} else {
					// Undoes onPreExecute: the dialog is hidden, the root layout takes clicks
					// again and the tapped button's progress returns to 0.
					HouseModeActivity.dismissProgressDialog(HouseModeActivity.this);
					HouseModeActivity.resetProgressButton(HouseModeActivity.this, selectedMode);
					HouseModeActivity.showErrorDialog(HouseModeActivity.this, R.string.settings_updated_failed);
					String log = "selete_show_dialog_type NewHomeMainPage : "
							+ selectedMode + ", failreason = " + ret;
				}
			}
		}

		@Override
		public void onPreExecute() {
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
			// Progress 50 on a button switched to indeterminate mode in onCreate shows it
			// spinning; codes other than 1, 2 and 4 touch no button.
			switch (selectedMode) {
				case 1:
					homeButton.setProgress(50);
					break;
				case 4:
					awayButton.setProgress(50);
					break;
				case 2:
					sleepButton.setProgress(50);
					break;
			}
			// The root layout stops taking clicks until resetProgressButton restores it.
			View v = findViewById(R.id.house_mode_relative_layout);
			v.setClickable(false);
		}

		@Override
		protected byte[] doInBackground(Integer... setting) {
			DatagramSocket socket = null;
			try {
				socket = new DatagramSocket();
			} catch (SocketException e) {
				String log = "SocketException = " + e.toString();
				return (byte[]) null;
			}
			try {
				// 5000 * 8 + 3000 = 43000 ms, the longest receive waits before an
				// InterruptedIOException ends the task with null.
				socket.setSoTimeout(5000 * 8 + 3000);

				int[] sub_cmd_1 = new int[2];
				sub_cmd_1[0] = 0x00;
				sub_cmd_1[1] = 0x00;

				int[] sub_cmd_2 = new int[] { 1, 0, 0, 0, 0 };

				int[] cmd_buffer = new int[8];
				cmd_buffer[0] = 0x00;
				cmd_buffer[1] = 0xf1;
				cmd_buffer[2] = 0x00;
				cmd_buffer[3] = 0x04;
				cmd_buffer[4] = 0x00;
				cmd_buffer[5] = 0x00;
				cmd_buffer[6] = 0x00;
				// Only the last of the eight values varies between requests: it carries the mode
				// code, for example 4 for away.
				cmd_buffer[7] = setting[0];

				// CommandWriter.payload is static state, reset here for each request; the write
				// calls append to it in this order and toByteArray reads it back.
				CommandWriter.payload = new ArrayList<Byte>();
				CommandWriter.payload.add(Byte.valueOf(((byte) 0xAB)));
				CommandWriter.payload.add(Byte.valueOf(((byte) 0xCD)));
				// Bytes 2 and 3 hold the length; they start as zero and are filled in once the
				// whole message is built.
				CommandWriter.payload.add(Byte.valueOf(((byte) 0x00)));
				CommandWriter.payload.add(Byte.valueOf(((byte) 0x00)));
				CommandWriter.payload.add(Byte.valueOf(((byte) 0x02)));
				CommandWriter.writeShortCommand(0xfd);
				CommandWriter.writeIntArrayCommand(0x01, sub_cmd_1, 1);
				CommandWriter.writeWideStringCommand(0x02, cameraId);
				CommandWriter.writeWideStringCommand(0x0e, account);
				CommandWriter.writeWideStringCommand(0x0f, password);
				CommandWriter.writeIntArrayCommand(0xf8, sub_cmd_2,
						sub_cmd_2.length);
				CommandWriter.writeIntArrayCommand(0xf9, cmd_buffer,
						cmd_buffer.length);
				// The closing 0xFE must be appended before size is taken so that the length counts
				// it.
				CommandWriter.payload.add(Byte.valueOf(((byte) 0xFE)));
				// For example, a 120-byte message stores 116 as 0x00 then 0x74.
				int size = CommandWriter.payload.size();
				// the message length (without the 4 header bytes) goes into bytes 2 and 3
				CommandWriter.payload.set(2, Byte
						.valueOf((byte) ((size - 4) >>> 8)));
				CommandWriter.payload
						.set(3, Byte.valueOf((byte) ((size - 4) & 0xFF)));
				byte[] data = CommandWriter.toByteArray();
				try {
					DatagramPacket localDatagramPacket = new DatagramPacket(
							data, size, InetAddress.getByName("127.0.0.1"),
							6037);
					socket.send(localDatagramPacket);

					// The reply lands in a fresh 1 MB buffer, and the whole buffer is returned, so
					// the parser's bounds checks run against 1048576 bytes rather than the packet
					// length.
					data = new byte[1024 * 1024];
					DatagramPacket packet = new DatagramPacket(data,
							data.length);
					socket.setReceiveBufferSize(1024 * 1024);
					socket.receive(packet);
					byte[] arrayOfByte1 = data;
					socket.close();

					return arrayOfByte1;
				} catch (InterruptedIOException ioe) {
					// no reply in time
				} catch (UnknownHostException e) {
					String log = "UnknownHostException, uhe = "
							+ e.toString();
				} catch (IOException ioe) {
					String log = "IOException, ie = " + ioe.toString();
				}
			} catch (SocketException se) {
				String log = "SocketException = " + se.toString();
			} finally {
				// The finally block closes the socket on every path, including after the
				// successful return.
				socket.close();
			}
			return null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_mode);

		LoadingDialog loadingdialog = null;
		// The dialog is created before any task can run, so onPreExecute and dismissProgressDialog
		// find it, and it is made non-cancelable.
		progressDialog = LoadingDialog.create(HouseModeActivity.this);
		progressDialog.setCancelable(false);

		// Icons are loaded before setModeButtonSelected below, which reads them; any exception
		// here is only printed.
		try {
			homeModeIcon = DeviceUtils.getModeIcon(1);
			View image = findViewById(R.id.choose_home_mode_btn);
			image.setBackgroundResource(homeModeIcon.getIconResIDWithState(false));


			sleepModeIcon = DeviceUtils.getModeIcon(2);
			image = findViewById(R.id.choose_sleep_mode_btn);
			image.setBackgroundResource(sleepModeIcon.getIconResIDWithState(false));

			awayModeIcon = DeviceUtils.getModeIcon(4);
			image = findViewById(R.id.choose_away_mode_btn);
			image.setBackgroundResource(awayModeIcon.getIconResIDWithState(false));
		} catch (Exception e) {
			e.printStackTrace();
		}

		Bundle bundle = getIntent().getExtras();
		account = bundle.getString("Account");
		password = bundle.getString("Password");
		cameraId = bundle.getString("CameraID");
		mode = bundle.getInt("Mode");
		positionX = bundle.getInt("PositionX");
		positionY = bundle.getInt("PositionY");
		width = bundle.getInt("Width");
		height = bundle.getInt("Height");
		homeY = bundle.getInt("HomeY");
		awayY = bundle.getInt("AwayY");
		sleepY = bundle.getInt("SleepY");
		// Highlights the button of the mode passed in; an unknown code leaves all three buttons
		// unselected.
		setModeButtonSelected(mode);
		RelativeLayout.LayoutParams params;

		homeButton = (CircularProgressButton) findViewById(R.id.circular_progress_home_btn);
		homeButton.setProgress(0); //以百分比设置进度
		homeButton.setIndeterminateProgressMode(true); // 不确定进度条模式
		sleepButton = (CircularProgressButton) findViewById(R.id.circular_progress_sleep_btn);
		sleepButton.setProgress(0); //以百分比设置进度
		sleepButton.setIndeterminateProgressMode(true); // 不确定进度条模式
		awayButton = (CircularProgressButton) findViewById(R.id.circular_progress_away_btn);
		awayButton.setProgress(0); //以百分比设置进度
		awayButton.setIndeterminateProgressMode(true); // 不确定进度条模式

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = false;
		opts.inPurgeable = true;
		opts.inJustDecodeBounds = false;
		opts.inPreferredConfig = null;
		opts.inInputShareable = true;
		// inSampleSize 4 decodes the image at a quarter of its width and height, one sixteenth of
		// the pixels.
		opts.inSampleSize = 4;

		Bitmap mapBackground = BitmapFactory.decodeFile("/sdcard/background/background.jpg",opts);

		BitmapDrawable drawableBackground = new BitmapDrawable(mapBackground);
		findViewById(R.id.house_mode_relative_layout).setBackground(drawableBackground);

		backgroundLayout = (RelativeLayout) findViewById(R.id.house_mode_background);

		modeImage = new ImageView(this);

		if (mode == 1) {
			modeImage.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.modehome));

		} else if (mode == 4) {
			modeImage.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.modeaway));
		} else if (mode == 2) {
			modeImage.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.modesleep));
		}

		params = new RelativeLayout.LayoutParams(width, height);
		String positionLog = "positionX = " + positionX + " , positionY = "
				+ positionY + "width = " + width + " , height = " + height;
		params.setMargins(positionX, positionY, 0, 0);

		backgroundLayout.addView(modeImage, params);
		// The four keyframes 0, 0, 0, d split the 1000 ms into three equal parts, so the picture
		// holds still for two of them and then moves by d. For example, homeY 400 and positionY
		// 250 give d = 150; away adds 5 pixels and sleep adds 10.
		if (mode == 1) {
			slideAnimator = ObjectAnimator.ofFloat(modeImage,
					"translationY", 0, 0, 0, homeY - positionY);
		} else if (mode == 4) {
			slideAnimator = ObjectAnimator.ofFloat(modeImage,
					"translationY", 0, 0, 0, awayY - positionY + 5);
		} else if (mode == 2) {
			slideAnimator = ObjectAnimator.ofFloat(modeImage,
					"translationY", 0, 0, 0, sleepY - positionY + 10);
		}

		// With a mode code other than 1, 2 or 4, no animator is made and the picture has no image.
		if (slideAnimator != null) {
			slideAnimator.setDuration(1000);
			slideAnimator.start();
		}

	}

	/**
	 * These static helpers take the activity explicitly so SendModeTask's callbacks can call them;
	 * this one does nothing when the dialog is missing or already hidden.
	 */
	public static void dismissProgressDialog(HouseModeActivity self) {
		if (null != self.progressDialog && self.progressDialog.isShowing()) {
			self.progressDialog.dismiss();
		}
	}

	/**
	 * Shows a non-cancelable message with a single OK button whose listener does nothing.
	 */
	public static void showErrorDialog(HouseModeActivity self, int message) {
		String msg = self.getString(message);
		DialogBuilder.DialogClickListener mOnClickListenerDoUpdate = (dialog,
				id) -> {
		};
		DialogBuilder builder = new DialogBuilder(self);
		builder.setMessage(msg);
		AlertDialog.Builder alertBuilder = builder.alertBuilder;
		if (alertBuilder != null) {
			alertBuilder.setCancelable(false);
		}
		builder.setPositiveButton(R.string.ok, mOnClickListenerDoUpdate);
		builder.hideCancelButton();
		builder.create();
		// An exception from show is dropped so the failure path in onPostExecute still completes.
		try {
			builder.show();
		} catch (Exception e) {
			// ignored
		}
	}

	/**
	 * Reverses onPreExecute for selectMode: the root layout takes clicks again and that button's
	 * progress returns to 0.
	 */
	public static void resetProgressButton(HouseModeActivity self,
			int selectMode) {
		View v = self.findViewById(R.id.house_mode_relative_layout);
		v.setClickable(true);
		switch (selectMode) {
			case 1:
				self.homeButton.setProgress(0);
				break;
			case 4:
				self.awayButton.setProgress(0);
				break;
			case 2:
				self.sleepButton.setProgress(0);
				break;
		}
	}

	/**
	 * Returns mode, the value read at start, under the key houseMode with RESULT_OK; selectedMode
	 * is not included.
	 */
	public void finishWithResult() {
		Intent data = new Intent();
		Bundle result = new Bundle();
		result.putInt("houseMode", mode);
		data.putExtras(result);
		this.setResult(RESULT_OK, data);
		this.finish();
	}

	/**
	 * Maps a mode code to its button view and icon and shows the unselected state; codes other
	 * than 1, 2 and 4 return without changing anything.
	 */
	public final void setModeButtonUnselected(int selectedMode) {
		View selectBtnImageView;
		StateIcon clientIconObj;
		switch (selectedMode) {
			case 1:
				selectBtnImageView = findViewById(R.id.choose_home_mode_btn);
				clientIconObj = homeModeIcon;
				break;
			case 2:
				selectBtnImageView = findViewById(R.id.choose_sleep_mode_btn);
				clientIconObj = sleepModeIcon;
				break;
			case 4:
				selectBtnImageView = findViewById(R.id.choose_away_mode_btn);
				clientIconObj = awayModeIcon;
				break;
			default:
				String.format("資訊錯誤！無此舊狀態資料 = %d", selectedMode);
				return;
		}
		selectBtnImageView
				.setBackgroundResource(clientIconObj.getIconResIDWithState(false));
	}

	/**
	 * Uses the same mapping as setModeButtonUnselected but shows the selected icon state.
	 */
	public final void setModeButtonSelected(int selectedMode) {
		View selectBtnImageView;
		StateIcon clientIconObj;
		switch (selectedMode) {
			case 1:
				selectBtnImageView = findViewById(R.id.choose_home_mode_btn);
				clientIconObj = homeModeIcon;
				break;
			case 2:
				selectBtnImageView = findViewById(R.id.choose_sleep_mode_btn);
				clientIconObj = sleepModeIcon;
				break;
			case 4:
				selectBtnImageView = findViewById(R.id.choose_away_mode_btn);
				clientIconObj = awayModeIcon;
				break;
			default:
				String.format("資訊錯誤！無此新狀態資料 = %d", selectedMode);
				return;
		}
		selectBtnImageView.setBackgroundResource(clientIconObj.getIconResIDWithState(true));
	}

	/**
	 * A tap on the mode already in effect sends nothing and closes with that mode; otherwise a new
	 * task is needed each time, because an AsyncTask can execute only once.
	 */
	public void clickAwayMode(View view) {
		selectedMode = 4;
		if(selectedMode != mode) {
			new SendModeTask().execute(selectedMode);
		} else {
			finishWithResult();
		}
	}

	public void clickHomeMode(View view) {
		selectedMode = 1;
		if(selectedMode != mode) {
			new SendModeTask().execute(selectedMode);
		} else {
			finishWithResult();
		}
	}

	public void clickSleepMode(View view) {
		selectedMode = 2;
		if(selectedMode != mode) {
			new SendModeTask().execute(selectedMode);
		} else {
			finishWithResult();
		}
	}

	/**
	 * Back closes the screen the same way as tapping the current mode, returning the unchanged
	 * mode.
	 */
	@Override
	public void onBackPressed() {
		finishWithResult();
	}
}
