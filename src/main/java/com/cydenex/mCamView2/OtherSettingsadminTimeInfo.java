/*
 * Fetches a camera's date and time settings from a service on the local host over UDP and shows
 * them: time zone, current device time and system uptime. onCreate checks the intent extras and
 * starts GetSettingsTask. The task sends a request and parses the reply's header and TLV entries.
 * On success it stores a DeviceTimeInfo in timeInfo and calls loadTimeInfo, which fills the views
 * and wires the buttons; on any failure a dialog closes the screen. From the filled screen the
 * user can open CitiesActivity to change the time zone, or push the phone's clock to the device on
 * a background thread.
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
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Calendar;

import org.apache.http.util.EncodingUtils;

import unnamed.LogUtils;
import unnamed.CameraData;
import unnamed.DeviceTimeInfo;
import unnamed.DialogBuilder;
import unnamed.DialogHelper;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingDialog;
import unnamed.LoadingIndicator;
import unnamed.ResetTimeResponse;
import unnamed.ZwaveShareData;
import unnamed.TlvPacketBuilder2;
import unnamed.ByteUtils;
import unnamed.ViewHelper;

public class OtherSettingsadminTimeInfo extends Activity implements View.OnClickListener {

	/**
	 * Kept after onCreate because GetSettingsTask.doInBackground reads the admin account and
	 * password from it later, on the worker thread.
	 */
	public Bundle extras;
	public CameraData cameraInfo;
	public ScrollView scrollView;
	/**
	 * Slot 0 holds the admin account and slot 1 the password, both taken from the extras in
	 * doInBackground. The same pair is forwarded to CitiesActivity when the time zone screen is
	 * opened.
	 */
	public String[] adminCredentials = new String[2];

	/**
	 * Stays null until a reply passes every check in onPostExecute; loadTimeInfo finishes the
	 * activity if it is still null.
	 */
	public DeviceTimeInfo timeInfo;

	public ZwaveShareData fontManager;

	/**
	 * Shown while a time sync request is in flight and dismissed in that request thread's finally
	 * block.
	 */
	public LoadingIndicator loadingIndicator;
	// The order matters because the index plus one is the device time zone code used in
	// loadTimeInfo (and set by CitiesActivity).
	public static final String[] timezoneNames = {"(GMT-12:00) Kwajalein", "(GMT-11:00) Midway Island, Samoa", "(GMT-10:00) Hawaii", "(GMT-09:00) Alaska", "(GMT-08:00) Pacific Time (USA & Canada)", "(GMT-07:00) Arizona", "(GMT-07:00) Mountain Time (USA & Canada)", "(GMT-06:00) Mexico", "(GMT-06:00) Central Time (USA & Canada)", "(GMT-05:00) Indiana East, Colombia, Panama", "(GMT-05:00) Eastern Time (USA & Canada)", "(GMT-04:30) Caracas", "(GMT-04:00) Bolivia, Venezuela", "(GMT-04:00) Atlantic Time (Canada), Brazil West", "(GMT-03:00) Guyana", "(GMT-03:00) Brazil East, Greenland", "(GMT-02:00) Mid-Atlantic", "(GMT-01:00) Azores", "(GMT) Gambia, Liberia, Morocco", "(GMT) England", "(GMT+01:00) Tunisia", "(GMT+01:00) France, Germany, Italy", "(GMT+02:00) South Africa", "(GMT+02:00) Greece, Ukraine, Romania, Turkey", "(GMT+03:00) Iraq, Jordan, Kuwait", "(GMT+03:00) Moscow, St. Petersburg, Volgograd", "(GMT+03:30) Tehran", "(GMT+04:00) Armenia", "(GMT+04:00) Baku", "(GMT+05:00) Pakistan, Russia", "(GMT+05:00) Ekaterinburg", "(GMT+05:30) Kolkata, Mumbai, New Delhi", "(GMT+05:45) Kathmandu", "(GMT+06:00) Bangladesh, Russia", "(GMT+06:00) Almaty, Novosibirsk", "(GMT+06:30) Yangon (Rangoon)", "(GMT+07:00) Thailand, Russia", "(GMT+07:00) Krasnoyarsk", "(GMT+08:00) China, Hong Kong, Australia Western", "(GMT+08:00) Singapore, Taiwan, Russia", "(GMT+08:00) Irkutsk, Ulaan Bataar", "(GMT+09:00) Japan, Korea", "(GMT+09:00) Yakutsk", "(GMT+09:30) Central Australia", "(GMT+09:30) Adelaide", "(GMT+10:00) Guam, Russia", "(GMT+10:00) Australia", "(GMT+11:00) Solomon Islands", "(GMT+12:00) Fiji", "(GMT+12:00) New Zealand", "(GMT+13:00) Nukualofa"};

	public OtherSettingsadminTimeInfo() {
		new DeviceTimeInfo();
		fontManager = ZwaveShareData.instance();
	}

	/**
	 * Both time zone launchers in loadTimeInfo pass this string resource id as the request code,
	 * so RESULT_OK from CitiesActivity closes this screen too. Other request codes or results
	 * leave it open.
	 */
	public void onActivityResult(int requested, int result, Intent intent) {
		if ( (requested == R.string.admin_date_changingTimezoneWillHaveTheDeviceRestartForApplyingTheChange) && (result == RESULT_OK)) {
			finish();
		}	
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The activity needs both the extras and the CameraData inside them; if either is missing
		// it finishes before any layout is set.
		extras = getIntent().getExtras(); 
		this.loadingIndicator = new LoadingIndicator(this, Gravity.CENTER);

		if( null == extras) {
			finish();
			return;
		}
		cameraInfo = (CameraData) extras.getSerializable("CameraData");
		extras.getBoolean("isFromSubcam", true);
		if( null == cameraInfo ) {
			finish();
			return;
		}

		setContentView(R.layout.other_settings_admin_time_info);
		Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");

		ViewGroup relayout = (ViewGroup)findViewById(R.id.relayout);
		fontManager.setFont(relayout, FontLoader.loadTypeface(getAssets()));

		scrollView = (ScrollView)findViewById(R.id.scrollView1);
		// Hidden until loadTimeInfo has data, so an empty form is never shown while the request
		// runs.
		scrollView.setVisibility(View.INVISIBLE);
		
		(new GetSettingsTask()).execute(cameraInfo.camId);
	}

	public void onClick(View view) {
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Runs one get-settings round trip: onPreExecute shows a modal progress dialog, doInBackground
	 * sends the request and waits for one datagram, and onPostExecute validates it on the UI
	 * thread. A null result means no usable reply arrived.
	 */
	public class GetSettingsTask extends AsyncTask<String, Void, byte[]> {

		public final LoadingDialog progressDialog = LoadingDialog.create(OtherSettingsadminTimeInfo.this);
		/**
		 * Set by the back key handler; onPostExecute then skips all UI work, because the activity
		 * is already finishing.
		 */
		public boolean cancelled = false;

		@Override
		public byte[] doInBackground(String... params) {

			String account = (String) extras.getSerializable("admin_account");
			String pw = (String) extras.getSerializable("admin_pw");
			adminCredentials[0] = account;
			adminCredentials[1] = pw;

			String camId = params[0];

			byte[] result = null;
			DatagramSocket datagramSocket = null;
			try {
				DatagramPacket dp;
				datagramSocket = new DatagramSocket();
				// receive blocks for at most 10 seconds. On timeout the InterruptedIOException
				// catch leaves result null, and the failure dialog follows.
				datagramSocket.setSoTimeout(10000);
				// camIdBytes must hold at least 9 bytes, because exactly the first nine are copied
				// into pkt[11..19]; a shorter id throws an index exception here.
				final byte[] camIdBytes = EncodingUtils.getAsciiBytes(camId);
				final byte[] accountBytes = EncodingUtils.getAsciiBytes(OtherSettingsadminTimeInfo.this.adminCredentials[0]);
				final byte[] pwdBytes = EncodingUtils.getAsciiBytes(OtherSettingsadminTimeInfo.this.adminCredentials[1]);
				int credentialsLength = accountBytes.length + pwdBytes.length;
				// Fixed bytes plus both credentials. With a 5-byte account and a 4-byte password
				// the packet is 52 bytes: the account sits at 23..27 with a 0 at 28, the password
				// at 31..34 with a 0 at 35, and the last byte lands at 42+9 = 51.
				byte[] pkt = new byte[(43 + accountBytes.length) + pwdBytes.length];
				pkt[0] = (byte) -85;
				pkt[1] = (byte) -51;
				pkt[2] = (byte) 0;
				// Length of everything after the first 4 bytes, the same rule the reply parser
				// uses for msg_len. Here it fits in a single byte.
				pkt[3] = (byte) (pkt.length - 4);
				pkt[4] = (byte) 1;
				pkt[5] = (byte) -128;
				pkt[6] = (byte) 1;
				pkt[7] = (byte) 1;
				pkt[8] = (byte) 1;
				pkt[9] = (byte) 2;
				pkt[10] = (byte) 10;
				pkt[11] = camIdBytes[0];
				pkt[12] = camIdBytes[1];
				pkt[13] = camIdBytes[2];
				pkt[14] = camIdBytes[3];
				pkt[15] = camIdBytes[4];
				pkt[16] = camIdBytes[5];
				pkt[17] = camIdBytes[6];
				pkt[18] = camIdBytes[7];
				pkt[19] = camIdBytes[8];
				pkt[20] = (byte) 0;
				pkt[21] = (byte) 14;
				// Length byte counts the credential plus its trailing 0, so "admin" writes 6.
				pkt[22] = (byte) (accountBytes.length + 1);
				for (int i = 0; i < accountBytes.length; i++) {
					pkt[23 + i] = accountBytes[i];
				}
				pkt[accountBytes.length + 23] = (byte) 0;
				pkt[accountBytes.length + 24] = (byte) 15;
				pkt[accountBytes.length + 25] = (byte) (pwdBytes.length + 1);
				for (int i2 = 0; i2 < pwdBytes.length; i2++) {
					pkt[(accountBytes.length + 26) + i2] = pwdBytes[i2];
				}
				pkt[(accountBytes.length + 26) + pwdBytes.length] = (byte) 0;
				// Trailing entries start right after the password's terminator, at 27 plus the
				// combined credential length.
				pkt[27 + credentialsLength] = (byte) 112;
				pkt[28 + credentialsLength] = (byte) 1;
				pkt[29 + credentialsLength] = (byte) 0;
				pkt[30 + credentialsLength] = (byte) 113;
				pkt[31 + credentialsLength] = (byte) 1;
				pkt[32 + credentialsLength] = (byte) 0;
				pkt[33 + credentialsLength] = (byte) 114;
				pkt[34 + credentialsLength] = (byte) 1;
				pkt[35 + credentialsLength] = (byte) 0;
				pkt[36 + credentialsLength] = (byte) 116;
				pkt[37 + credentialsLength] = (byte) 1;
				pkt[38 + credentialsLength] = (byte) 0;
				pkt[39 + credentialsLength] = (byte) 115;
				pkt[40 + credentialsLength] = (byte) 1;
				pkt[41 + credentialsLength] = (byte) 0;
				pkt[42 + credentialsLength] = (byte) -2;
				try {
					// Request and reply both go through a service on this device's own host at UDP
					// port 6037, not to the camera directly.
					dp = new DatagramPacket(pkt, pkt.length, InetAddress.getLocalHost(), 6037);
				} catch (UnknownHostException uhe) {
					String message = "UnknownHostException, uhe = " + uhe.toString();
					return result;
				}

				datagramSocket.send(dp);

				// 1514 bytes is the largest reply accepted; a longer datagram is cut to this size
				// by receive.
				byte[] buf = new byte[1514];
				DatagramPacket returndp = new DatagramPacket(buf,1514);

				datagramSocket.receive(returndp);

				// The whole buffer is returned, not only the received length, so the parser bounds
				// itself by the message length field instead.
				result = buf;
			} catch (java.io.InterruptedIOException iioe) {
			} catch (SocketException e2) {
				String message = "SocketException = " + e2.toString();
			} catch (IOException e) {
				String message = "IOException, ie = " + e.toString();
			} finally {
				if (datagramSocket != null) {
					datagramSocket.close();
				}
			}
			return result;
		}

		@Override
		public void onPostExecute(byte[] result) {

			// The dialog is dismissed only when the user has not cancelled. If it was cancelled or
			// is no longer showing, nothing is displayed on a finishing activity.
			if(!cancelled && progressDialog.isShowing()) {
				progressDialog.dismiss();
			} else {
				return;
			}

			String messageResult;
			DialogBuilder builder;
			DialogBuilder.DialogClickListener responseClickListener;

			int returnCode = 0;

			// No reply (timeout, socket error, unknown host): a non-cancelable error dialog whose
			// OK button finishes the activity.
			if (result == null) {
				builder = new DialogBuilder(OtherSettingsadminTimeInfo.this);
				builder.setMessage(R.string.get_settings_failed);
				if (null != builder.alertDialogBuilder) {
					builder.alertDialogBuilder.setCancelable(false);
				}
				responseClickListener = new DialogBuilder.DialogClickListener() {  
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				};

				LogUtils.showDialogAndCancel(builder, R.string.ok, responseClickListener, R.string.error);
				builder.create();
				
				try {
					builder.show();
				} catch (Exception e) {
				}

				return;
				
			} else {
				returnCode = 0;
				// Checked in order: magic bytes, version byte 1, then message type. The first
				// mismatch sets a negative returnCode, which later falls to the generic failure
				// message.
				if (!((result[0] == (byte)-85) && (result[1] == (byte)-51))) {
					messageResult = "magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x";
					Object[] objArr = new Object[2];
					objArr[0] = Byte.valueOf(result[0]);
					objArr[1] = Byte.valueOf(result[1]);
					String.format(messageResult, objArr);
					returnCode = -1;
				} else if (1 != result[4]) {
					messageResult = "message format version %d incorrect";
					Object[] objArr = new Object[1];
					objArr[0] = Byte.valueOf(result[4]);
					String.format(messageResult, objArr);
					returnCode = -2;
				} else if (129 != ByteUtils.toUnsigned(result[5])) {
					messageResult = "message type %d isn't GSS_MSG_GET_DATE_TIME_INFO_REP(%d)";
					Object[] objArr = new Object[2];
					objArr[0] = Byte.valueOf(result[5]);
					objArr[1] = Integer.valueOf(129);
					String.format(messageResult, objArr);
					returnCode = -3;
				} else {
					byte responseCode = 1;
					byte failedReason = 1;
					byte modelID = 0;
					// Message length as sent by the device, read as two unsigned bytes. It counts
					// everything after the first 4 header bytes.
					int msg_len = ((result[2] & 0xFF) << 8) + (result[3] & 0xFF);
					// Entries are read only inside the declared message and at least 2 bytes
					// before the buffer end, so offset+1 and offset+2 stay readable for most
					// entries. A declared msg_len of 20 gives a limit of 24.
					int tlvLimit = Math.min(msg_len + 4, result.length - 2);
					// TLV entries: tag, length, value
					for (int offset = 6; offset < tlvLimit; ) {
						switch (result[offset]) {
						case (byte)9:
							responseCode = result[offset + 2];
							break;
						case (byte)10:
							failedReason = result[offset + 2];
							break;
						case (byte)40:
							modelID = result[offset + 2];
							break;
						default:
							break;
						}
						int nextOffset = ViewHelper.sum(result[offset + 1], 2, offset);
						// A next offset that does not move forward ends the scan, so a malformed
						// length byte cannot loop forever.
						if (nextOffset <= offset) {
							break;
						}
						offset = nextOffset;
					}
					if (responseCode == 0) {
						messageResult = "Play success! modelID = %d";
						Object[] objArr = new Object[1];
						objArr[0] = Byte.valueOf(modelID);
						String.format(messageResult, objArr);
					} else {
						messageResult = "responseCode = %d, failedReason = %d";
						Object[] objArr = new Object[2];
						objArr[0] = Byte.valueOf(responseCode);
						objArr[1] = Byte.valueOf(failedReason);
						String.format(messageResult, objArr);
						// The device's failure reason becomes the return code, and it picks the
						// error message below.
						returnCode = failedReason;
					}
				}
				// Only a fully valid reply is handed to DeviceTimeInfo.Parse, and then the screen
				// is filled.
				if (returnCode == 0) {
					timeInfo = new DeviceTimeInfo();
					timeInfo.Parse(result);

					loadTimeInfo();

					return;
				} else {
					int reason;
					// Reason 4 and reason 5 get their own messages. Everything else, including the
					// negative header codes -1 to -3, gets the generic message.
					switch (returnCode) {
					case 4:
						reason = R.string.settings_updated_failed;
						break;
					case 5:
						reason = R.string.get_settings_failed;
						break;
					default:
						reason = R.string.getsettings_get_Other_settings_failed;
						break;
					}

					ViewHelper.concat("Faield reason = ", returnCode, ". errId = ", reason);

					builder = new DialogBuilder(OtherSettingsadminTimeInfo.this);
					builder.setMessage(reason);
					if (null != builder.alertDialogBuilder) {
						builder.alertDialogBuilder.setCancelable(false);
					}
					responseClickListener = new DialogBuilder.DialogClickListener() {  
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					};

					LogUtils.showDialogAndCancel(builder, R.string.ok, responseClickListener, R.string.error);
					builder.create();
					
					try {
						builder.show();
					} catch (Exception e) {
					}
				}
			}
		}

		@Override
		public void onPreExecute() {
			// The dialog can't be dismissed by touching outside it, so the back key is the only
			// way to abandon the request.
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Repeated key events from a held button are ignored. The first press marks
					// the task cancelled and closes the screen, but the socket keeps waiting until
					// its timeout.
					if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0) {
						cancelled = true;
						dialog.dismiss();

						finish();
						return true;
					}
					return false;
				}
			});
			progressDialog.show();
		}
	};

	/**
	 * Called on the UI thread from onPostExecute once timeInfo is set. It makes the form visible
	 * and wires its listeners before it checks timeInfo for null.
	 */
	public void loadTimeInfo() {

		scrollView.setVisibility(View.VISIBLE);
		TextView timezoneTextView = (TextView)findViewById(R.id.other_admin_time_info);
		TextView currntTimeTextView = (TextView)findViewById(R.id.admin_current_time_info);
		TextView systemUptimeViewDays = (TextView)findViewById(R.id.admin_system_up_time_days);
		TextView systemUptimeViewHours = (TextView)findViewById(R.id.admin_system_up_time_hours);
		TextView systemUptimeViewMins = (TextView)findViewById(R.id.admin_system_up_time_mins);
		TextView systemUptimeViewSecs = (TextView)findViewById(R.id.admin_system_up_time_secs);
		
		ImageView forwardArrow = (ImageView)findViewById(R.id.admin_forwardArrow);

		// Opens CitiesActivity with the camera, the parsed time info and the admin credentials.
		forwardArrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(OtherSettingsadminTimeInfo.this, CitiesActivity.class);
				Bundle bdl = new Bundle();
				bdl.putSerializable("CameraData", cameraInfo);
				bdl.putSerializable("osadtd", timeInfo);
				bdl.putSerializable("admin_account", adminCredentials[0]);
				bdl.putSerializable("admin_pw", adminCredentials[1]);
				i.putExtras(bdl);

				startActivityForResult(i, R.string.admin_date_changingTimezoneWillHaveTheDeviceRestartForApplyingTheChange);  
			}
		});
		
		timezoneTextView.setTextColor(Color.WHITE);
		timezoneTextView.setSelected(true);
		
		TextView timezoneTitleTextView = (TextView)findViewById(R.id.timezone);
		timezoneTitleTextView.setSelected(true);
		TextView currentTimeTitleTextView = (TextView)findViewById(R.id.current_time);
		currentTimeTitleTextView.setSelected(true);
		TextView systemTimeTitleTextView = (TextView)findViewById(R.id.system_time);
		systemTimeTitleTextView.setSelected(true);

		CameraData camera = cameraInfo;
		boolean isSyncTime = false;
		// The sync button is revealed only when function_bits is non-empty and bit 4 of byte 5, as
		// ByteUtils.toBits reports it, is set.
		byte[] function_bits = camera.function_bits;
		if (!FunctionBitsUtil.isEmpty(function_bits)) {
			if (ByteUtils.toBits(function_bits[5]).get(4)) {
				isSyncTime = true;
			}
		}

		if (isSyncTime) {
			findViewById(R.id.synchronizeTime).setVisibility(View.VISIBLE);
		}

		
		// Sends the phone's current local time to the device. The network call runs on its own
		// thread because Android forbids network I/O on the main thread.
		findViewById(R.id.synchronizeTime).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (loadingIndicator != null && !loadingIndicator.isShowing()) {
					loadingIndicator.show();
				}
				
				// The timestamp is formatted on the UI thread at click time, so it records the
				// moment of the tap, not the moment of sending.
				CharSequence dateStr = DateFormat.format("yyyy/MM/dd/kk/mm/ss", Calendar.getInstance().getTime());
				// This request uses the credentials saved on CameraData, not the admin pair stored
				// in adminCredentials.
				byte[] pkt = TlvPacketBuilder2.buildTimestampPacket(cameraInfo.camId, cameraInfo.save_account, cameraInfo.save_password, dateStr.toString());

				new Thread(() -> {
					DatagramPacket dp;
					DatagramSocket datagramSocket = null;
					try {
						datagramSocket = new DatagramSocket();
						dp = new DatagramPacket(pkt, pkt.length, InetAddress.getLocalHost(), 6037);
						datagramSocket.send(dp);

						byte[] result = new byte[1024];
						DatagramPacket temp = new DatagramPacket(result, result.length);
						// Timeout is set before receive, so the thread waits at most 20 seconds
						// for the reply.
						datagramSocket.setSoTimeout(20000);
						datagramSocket.receive(temp);
						
						final ResetTimeResponse resetTimeResponse = new ResetTimeResponse(result);

						String message = "resetTime responseCode = " + resetTimeResponse.responseCode;
						// Toasts must be shown from the main thread, so the result is posted to
						// the main looper.
						new Handler(Looper.getMainLooper()).post(() -> {
									if (resetTimeResponse.responseCode == 0) {
										DialogHelper.DialogHolder.INSTANCE.showToast(OtherSettingsadminTimeInfo.this, R.string.success);
									} else {
										DialogHelper.DialogHolder.INSTANCE.showToast(OtherSettingsadminTimeInfo.this, R.string.failed);
									}
								});
					} catch (SocketException e) {
						e.printStackTrace();
					} catch (UnknownHostException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (datagramSocket != null) {
							datagramSocket.close();
						}
						if (loadingIndicator != null && loadingIndicator.isShowing()) {
							loadingIndicator.dismiss();
						}
					}
				}).start();
			}
		});
		
		Button backToAdmView = (Button)findViewById(R.id.other_settings_back);
		backToAdmView.setSelected(true);
		backToAdmView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		DeviceTimeInfo time = timeInfo;
		if (time != null) {
			int system_up_time = time.system_up_time;
			// Uptime is in seconds. For 90061: day = 1, hr = (90061-86400)/3600 = 1, min = 1501 %
			// 60 = 1, sec = 90061 % 60 = 1.
			int day = system_up_time / 86400;
			int hr = (system_up_time - (day * 86400)) / 3600;
			int min = (system_up_time / 60) % 60;
			int sec = system_up_time % 60;
			if (day == 0 || hr == 0 || min == 0 || sec == 0) {
				systemUptimeViewDays.setText(String.valueOf(0));
				systemUptimeViewHours.setText(String.valueOf(0));
				systemUptimeViewMins.setText(String.valueOf(0));
				systemUptimeViewSecs.setText(String.valueOf(0));
			}
			systemUptimeViewDays.setText(String.valueOf(day));
			systemUptimeViewHours.setText(String.valueOf(hr));
			systemUptimeViewMins.setText(String.valueOf(min));
			systemUptimeViewSecs.setText(String.valueOf(sec));

			// The device time arrives as dash-separated fields. At least six are needed for the
			// indexes below, and each one-digit field is padded with a leading zero.
			String[] arr = time.currrent_time.split("-");

			for (int i = 0; i < arr.length; i ++) {
				if (arr[i].length() < 2) {
					arr[i] = ViewHelper.newBuilderFrom("0").append(arr[i]).toString();
				}
			}

			// The first field is a two-digit year, so "20" is prefixed to it. The result reads
			// year/month/day hour:minute:second.
			StringBuilder sb = ViewHelper.newBuilderFrom("20").append(arr[0]);
			sb.append("/");
			sb.append(arr[1]);
			sb.append("/");
			sb.append(arr[2]);
			sb.append(" ");
			sb.append(arr[3]);
			sb.append(":");
			sb.append(arr[4]);
			sb.append(":");
			sb.append(arr[5]);
			currntTimeTextView.setText(sb.toString().toString());

			// Tapping the shown time zone value opens the same picker, with the same request code
			// as the forward arrow.
			View timezoneValueView = findViewById(R.id.admin_timezone_value);
			timezoneValueView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent();
					i.setClass(OtherSettingsadminTimeInfo.this, CitiesActivity.class);
					Bundle bdl = new Bundle();
					bdl.putSerializable("CameraData", cameraInfo);
					bdl.putSerializable("osadtd", timeInfo);
					bdl.putSerializable("admin_account", adminCredentials[0]);
					bdl.putSerializable("admin_pw", adminCredentials[1]);
					i.putExtras(bdl);

					startActivityForResult(i, R.string.admin_date_changingTimezoneWillHaveTheDeviceRestartForApplyingTheChange);
					
				}
			});
		} else {
			// Without parsed time info nothing can be shown, so the screen closes.
			finish();
			return;
		}
		
		// A device zone code n shows timezoneNames[n-1]. For example, code 20 shows "(GMT)
		// England". Any code outside 1..51 leaves the text view unchanged.
		switch (timeInfo.time_zone) {
		case 1:
			timezoneTextView.setText(timezoneNames[0]);
			break;
		case 2:
			timezoneTextView.setText(timezoneNames[1]);
			break;
		case 3:
			timezoneTextView.setText(timezoneNames[2]);
			break;
		case 4:
			timezoneTextView.setText(timezoneNames[3]);
			break;
		case 5:
			timezoneTextView.setText(timezoneNames[4]);
			break;
		case 6:
			timezoneTextView.setText(timezoneNames[5]);
			break;
		case 7:
			timezoneTextView.setText(timezoneNames[6]);
			break;
		case 8:
			timezoneTextView.setText(timezoneNames[7]);
			break;
		case 9:
			timezoneTextView.setText(timezoneNames[8]);
			break;
		case 10:
			timezoneTextView.setText(timezoneNames[9]);
			break;
		case 11:
			timezoneTextView.setText(timezoneNames[10]);
			break;
		case 12:
			timezoneTextView.setText(timezoneNames[11]);
			break;
		case 13:
			timezoneTextView.setText(timezoneNames[12]);
			break;
		case 14:
			timezoneTextView.setText(timezoneNames[13]);
			break;
		case 15:
			timezoneTextView.setText(timezoneNames[14]);
			break;
		case 16:
			timezoneTextView.setText(timezoneNames[15]);
			break;
		case 17:
			timezoneTextView.setText(timezoneNames[16]);
			break;
		case 18:
			timezoneTextView.setText(timezoneNames[17]);
			break;
		case 19:
			timezoneTextView.setText(timezoneNames[18]);
			break;
		case 20:
			timezoneTextView.setText(timezoneNames[19]);
			break;
		case 21:
			timezoneTextView.setText(timezoneNames[20]);
			break;
		case 22:
			timezoneTextView.setText(timezoneNames[21]);
			break;
		case 23:
			timezoneTextView.setText(timezoneNames[22]);
			break;
		case 24:
			timezoneTextView.setText(timezoneNames[23]);
			break;
		case 25:
			timezoneTextView.setText(timezoneNames[24]);
			break;
		case 26:
			timezoneTextView.setText(timezoneNames[25]);
			break;
		case 27:
			timezoneTextView.setText(timezoneNames[26]);
			break;
		case 28:
			timezoneTextView.setText(timezoneNames[27]);
			break;
		case 29:
			timezoneTextView.setText(timezoneNames[28]);
			break;
		case 30:
			timezoneTextView.setText(timezoneNames[29]);
			break;
		case 31:
			timezoneTextView.setText(timezoneNames[30]);
			break;
		case 32:
			timezoneTextView.setText(timezoneNames[31]);
			break;
		case 33:
			timezoneTextView.setText(timezoneNames[32]);
			break;
		case 34:
			timezoneTextView.setText(timezoneNames[33]);
			break;
		case 35:
			timezoneTextView.setText(timezoneNames[34]);
			break;
		case 36:
			timezoneTextView.setText(timezoneNames[35]);
			break;
		case 37:
			timezoneTextView.setText(timezoneNames[36]);
			break;
		case 38:
			timezoneTextView.setText(timezoneNames[37]);
			break;
		case 39:
			timezoneTextView.setText(timezoneNames[38]);
			break;
		case 40:
			timezoneTextView.setText(timezoneNames[39]);
			break;
		case 41:
			timezoneTextView.setText(timezoneNames[40]);
			break;
		case 42:
			timezoneTextView.setText(timezoneNames[41]);
			break;
		case 43:
			timezoneTextView.setText(timezoneNames[42]);
			break;
		case 44:
			timezoneTextView.setText(timezoneNames[43]);
			break;
		case 45:
			timezoneTextView.setText(timezoneNames[44]);
			break;
		case 46:
			timezoneTextView.setText(timezoneNames[45]);
			break;
		case 47:
			timezoneTextView.setText(timezoneNames[46]);
			break;
		case 48:
			timezoneTextView.setText(timezoneNames[47]);
			break;
		case 49:
			timezoneTextView.setText(timezoneNames[48]);
			break;
		case 50:
			timezoneTextView.setText(timezoneNames[49]);
			break;
		case 51:
			timezoneTextView.setText(timezoneNames[50]);
			break;
		}
	}
}
