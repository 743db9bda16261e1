/*
 * Shows and edits a camera's 3G dongle connection settings by trading UDP request packets with a
 * service on the local host at port 6037. onCreate takes the camera and admin credentials from the
 * intent and starts GetSettingsTask, whose reply is parsed into a Network3GSettings that then
 * drives initViews to build the form. The update button starts SetSettingsTask, which reads the
 * edited fields and the toggle and spinner state, encodes them as tagged fields and reports any
 * failure in a dialog. Both tasks share the adminCredentials array, which only the get task fills,
 * so a set request must follow a completed get. Every error dialog closes the activity when its OK
 * button is pressed.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.ByteUtils;
import unnamed.ZwaveShareData;
import unnamed.Network3GSettings;

public class OtherSettingsnetwork3G extends Activity {
	public TextView dialText,apnText,usernameText,passwordText,pinText,usePPPoEText,configureText;
	public EditText dialEdit,apnEdit,usernameEdit,passwordEdit,pinEdit;
	/**
	 * Parsed from the get reply; initViews reads every displayed value from it.
	 */
	public Network3GSettings settings;
	/**
	 * Deserialized from the intent extras; its camId is sent in both requests.
	 */
	public CameraData cameraData;
	/**
	 * Index 0 holds the admin account and index 1 the admin password, both copied from the intent
	 * by GetSettingsTask and read again by SetSettingsTask.
	 */
	public String[] adminCredentials = new String[2];
	public Bundle extras;
	/**
	 * connectionMode is 0 when the toggle is checked and the auto layout shows, and 1 when it is
	 * unchecked and the manual fields show; it starts at -1 until initViews or the toggle listener
	 * sets it. ispIndex is the spinner position sent with a set request.
	 */
	public int connectionMode = -1,ispCount,ispIndex;
	/**
	 * Filled by readInputs from the edit fields just before a set request is encoded.
	 */
	public String dialNumber,apn,username,password,pin;
	public ZwaveShareData fontUtil = ZwaveShareData.instance();

	/**
	 * SetSettingsTask calls this at the start of doInBackground, so the packet carries what the
	 * form held when the update began.
	 */
	public void readInputs() {
		apn = apnEdit.getText().toString();
		dialNumber = dialEdit.getText().toString();
		username = usernameEdit.getText().toString();
		password = passwordEdit.getText().toString();
		pin = pinEdit.getText().toString();
	}

	/**
	 * Builds the form from settings, which GetSettingsTask.onPostExecute must already have parsed.
	 * The text fields are pre-filled from it, and the toggle and spinner restore the stored mode
	 * and ISP choice.
	 */
	public void initViews() {
		setContentView(R.layout.other_settings_network_3gsetting);
		Typeface font = Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup layout = (ViewGroup)findViewById(R.id.relayout);
		// The font loaded from the app assets is applied through fontUtil to the root layout.
		fontUtil.setFont(layout,font);

		dialEdit = (EditText)findViewById(R.id.other_3g_dial_editText);
		apnEdit = (EditText)findViewById(R.id.other_3g_apn_editText);
		usernameEdit = (EditText)findViewById(R.id.other_3g_username_editText);
		passwordEdit = (EditText)findViewById(R.id.other_3g_password_editText);
		pinEdit = (EditText)findViewById(R.id.other_3g_pin_editText);
		
		usePPPoEText = (TextView)findViewById(R.id.network_UsePPPoE);
		usePPPoEText.setSelected(true);
		configureText = (TextView)findViewById(R.id.configure);
		configureText.setSelected(true);
		
		dialText = (TextView)findViewById(R.id.other_3g_dial_txt);
		dialText.setSelected(true);
		apnText = (TextView)findViewById(R.id.other_3g_apn_txt);
		apnText.setSelected(true);
		usernameText = (TextView)findViewById(R.id.other_3g_username_txt);
		usernameText.setSelected(true);
		passwordText = (TextView)findViewById(R.id.other_3g_password_txt);
		passwordText.setSelected(true);
		pinText = (TextView)findViewById(R.id.other_3g_pin);
		pinText.setSelected(true);

		// settings is dereferenced here, so it must be non-null before initViews runs.
		dialEdit.setText(settings.O3gATD);
		apnEdit.setText(settings.O3gApn);
		usernameEdit.setText(settings.O3gUser);
		passwordEdit.setText(settings.O3gPW);
		pinEdit.setText(settings.O3gPIN);
		
		Button button = (Button)findViewById(R.id.other_settings_back);
		button.setSelected(true);
		button.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				finish();
			}
		});
		((Button)findViewById(R.id.other_3g_update_button)).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// A set request needs the camera id; without cameraData the click does nothing.
				if (OtherSettingsnetwork3G.this.cameraData != null) {
					new SetSettingsTask().execute(new String[]{OtherSettingsnetwork3G.this.cameraData.camId});
				}
			}
		});
		RelativeLayout manualLayout = (RelativeLayout)findViewById(R.id.manual_relativeLayout);
		RelativeLayout autoLayout = (RelativeLayout)findViewById(R.id.auto_relativeLayout);
		ToggleButton toggleButton = (ToggleButton)findViewById(R.id.other_3g_settings_status_toggleButton);
		// The listener is attached before setChecked below. That way the initial state also sets
		// connectionMode whenever setChecked changes the toggle. The manual branch below sets
		// connectionMode directly, since setChecked(false) on an unchecked toggle fires nothing.
		toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the auto layout and sends mode 0; unchecked shows the manual
				// fields and sends mode 1.
				if (isChecked) {
					manualLayout.setVisibility(View.GONE);
					autoLayout.setVisibility(View.VISIBLE);
					connectionMode = 0;
				} else {
					manualLayout.setVisibility(View.VISIBLE);
					autoLayout.setVisibility(View.GONE);
					connectionMode = 1;
				}
			}
		});
		// Without parsed settings the activity closes instead of showing the form.
		if (settings != null) {
			// A nonzero O3g_manual_configure selects manual mode with the toggle off; zero selects
			// auto mode with the toggle on.
			if (settings.O3g_manual_configure != 0) {
				toggleButton.setChecked(false);
				connectionMode = 1;
				autoLayout.setVisibility(View.GONE);
			} else {
				toggleButton.setChecked(true);
				manualLayout.setVisibility(View.GONE);
			}
			// The stored ISP index seeds both ispIndex and the spinner selection, so an untouched
			// spinner sends the same index back.
			ispIndex = settings.O3g_isp_select;
			((TextView)findViewById(R.id.other_3g_usb_info)).setText(settings.O3gInfo);
			ispCount = settings.mArrayList.size();
			LogUtils.newBuilder("O3g_isp_array_size ").append(ispCount).toString();
			Spinner spinner = (Spinner)findViewById(R.id.isp_spinner);
			// ArrayAdapter shows each entry of mArrayList by its toString text.
			ArrayAdapter dataAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,settings.mArrayList);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(dataAdapter);
			spinner.setSelection(ispIndex);
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Any pick replaces ispIndex, which SetSettingsTask encodes under tag -71.
					OtherSettingsnetwork3G.this.ispIndex = position;
				}

				public void onNothingSelected(AdapterView<?> parent) {
					// With nothing selected, ispIndex falls back to the index the camera reported.
					ispIndex = settings.O3g_isp_select;
				}
			});
			new StringBuilder("O3g_isp_select_number = ").append(ispIndex).toString();
			// Returning here skips the finish call that handles missing settings.
			return;
		}
		finish();
	}

	/**
	 * Requires intent extras holding a serializable CameraData under "CameraData". The extras are
	 * also kept for the admin account and password that GetSettingsTask reads later. Without
	 * either, the activity closes at once.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras();
		cameraData = extras != null ? (CameraData)extras.getSerializable("CameraData") : null;
		if (extras != null) {
			if (cameraData != null) {
				// The form is not built here; initViews runs only after the get reply arrives.
				new GetSettingsTask().execute(new String[]{cameraData.camId});
				return;
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Fetches the current 3G settings: shows a loading dialog, sends one request and waits for one
	 * reply off the main thread, then checks the reply and builds the form.
	 */
	public class GetSettingsTask extends AsyncTask<String, Void, byte[]> {
		public final LoadingDialog dialog = LoadingDialog.newInstance(OtherSettingsnetwork3G.this);
		/**
		 * Set when the user backs out of the loading dialog; onPostExecute then ignores the
		 * result, because the activity is already closing.
		 */
		public boolean cancelled = false;

		private GetSettingsTask() {}
		/**
		 * The loading dialog ignores outside touches, so only the back key can abort. That flags
		 * the task and closes the activity, but the background receive keeps waiting until a reply
		 * or the timeout.
		 */
		public void onPreExecute() {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
				public boolean onKey(DialogInterface dia, int keyCode, KeyEvent event) {
					// Only the first back press counts, not auto-repeats; other keys pass through
					// to the dialog.
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
						cancelled = true;
						dia.dismiss();
						OtherSettingsnetwork3G.this.finish();
						return true;
					}
					return false;
				}
			});
			dialog.show();
		}

		public byte[] doInBackground(String... params) {
			int offset = 0;
			// The credentials come from the intent extras; storing them in adminCredentials lets
			// SetSettingsTask reuse them without reading the extras again.
			String cameraId = extras.getString("admin_account");
			String password = extras.getString("admin_pw");
			OtherSettingsnetwork3G.this.adminCredentials[0] = cameraId;
			OtherSettingsnetwork3G.this.adminCredentials[1] = password;

			byte[] recv = null;
			String cameraId0 = params[0];
			DatagramSocket dsocket = null;

			try {
				dsocket = new DatagramSocket();
				// A reply must arrive within 10 seconds. Otherwise receive throws
				// SocketTimeoutException, which is caught as InterruptedIOException, and the task
				// returns null.
				dsocket.setSoTimeout(10000);
				byte[] gsscamid = EncodingUtils.getAsciiBytes(cameraId0);
				byte[] admin_account = EncodingUtils.getAsciiBytes(OtherSettingsnetwork3G.this.adminCredentials[0]);
				byte[] admin_pw = EncodingUtils.getAsciiBytes(OtherSettingsnetwork3G.this.adminCredentials[1]);

				// Fixed bytes plus the two credential strings. For account "admin" and password
				// "1234" the size is 5 + 4 + 61 = 70 bytes, and the final -2 byte lands at index
				// 69, the last slot.
				int packetLen = admin_account.length + admin_pw.length + 61;
				byte[] packetToSend = new byte[packetLen];
				packetToSend[0] = -85;
				packetToSend[1] = -51;
				packetToSend[2] = 0;
				// Byte 3 holds the length after the 4-byte header (70 - 4 = 66 in the example);
				// byte 2 stays 0, and the cast keeps only the low 8 bits.
				packetToSend[3] = (byte)(packetLen - 4);
				// Byte 4 is the format version and byte 5 the message type, the same slots
				// onPostExecute checks in the reply.
				packetToSend[4] = 1;
				packetToSend[5] = -106;
				packetToSend[6] = 1;
				packetToSend[7] = 1;
				packetToSend[8] = 1;
				packetToSend[9] = 2;
				packetToSend[10] = 10;
				// The camera id must be at least nine ASCII bytes long and only the first nine are
				// sent. A shorter id throws ArrayIndexOutOfBoundsException, which none of the
				// IOException handlers catch.
				packetToSend[11] = gsscamid[0];
				packetToSend[12] = gsscamid[1];
				packetToSend[13] = gsscamid[2];
				packetToSend[14] = gsscamid[3];
				packetToSend[15] = gsscamid[4];
				packetToSend[16] = gsscamid[5];
				packetToSend[17] = gsscamid[6];
				packetToSend[18] = gsscamid[7];
				packetToSend[19] = gsscamid[8];
				packetToSend[20] = 0;
				// Each string field is a tag byte, a length byte counting the string plus one, the
				// string bytes and a 0 terminator; tag 14 carries the account.
				packetToSend[21] = 14;
				packetToSend[22] = (byte)(admin_account.length + 1);
				// Each pass copies one account byte. Once the account is used up, the else branch
				// writes the remaining fields, sends and returns, so the loop ends only by return
				// or exception.
				while (true) {
					int admin_pw_index = offset;
					if (admin_pw_index < admin_account.length) {
						packetToSend[admin_pw_index + 23] = admin_account[admin_pw_index];
						offset = admin_pw_index + 1;
					} else {
						packetToSend[admin_account.length + 23] = 0;
						// Tag 15 carries the admin password in the same length-plus-one form.
						packetToSend[admin_account.length + 24] = 15;
						packetToSend[admin_account.length + 25] = (byte)(admin_pw.length + 1);
						// The update reads admin_pw_index, which the body sets to offset, so
						// offset steps by one per password byte.
						for (offset = 0; offset < admin_pw.length; offset = admin_pw_index + 1) {
							packetToSend[(admin_account.length + 26) + offset] = admin_pw[offset];
							admin_pw_index = offset;
						}
						packetToSend[(admin_account.length + admin_pw.length) + 26] = 0;
						// Tags -72 and -71 get length 4, and their four value bytes stay 0 from
						// array creation. Tags -70 through -64 each get length 1 and a single 0
						// byte, the form of an empty string. The packet ends with -2.
						packetToSend[(admin_account.length + admin_pw.length) + 27] = -72;
						packetToSend[(admin_account.length + admin_pw.length) + 28] = 4;
						packetToSend[(admin_account.length + admin_pw.length) + 32] = 0;
						packetToSend[(admin_account.length + admin_pw.length) + 33] = -71;
						packetToSend[(admin_account.length + admin_pw.length) + 34] = 4;
						packetToSend[(admin_account.length + admin_pw.length) + 38] = 0;
						packetToSend[(admin_account.length + admin_pw.length) + 39] = -70;
						packetToSend[(admin_account.length + admin_pw.length) + 40] = 1;
						packetToSend[(admin_account.length + admin_pw.length) + 41] = 0;
						packetToSend[(admin_account.length + admin_pw.length) + 42] = -69;
						packetToSend[(admin_account.length + admin_pw.length) + 43] = 1;
						packetToSend[(admin_account.length + admin_pw.length) + 44] = 0;
						packetToSend[(admin_account.length + admin_pw.length) + 45] = -68;
						packetToSend[(admin_account.length + admin_pw.length) + 46] = 1;
						packetToSend[(admin_account.length + admin_pw.length) + 47] = 0;
						packetToSend[(admin_account.length + admin_pw.length) + 48] = -67;
						packetToSend[(admin_account.length + admin_pw.length) + 49] = 1;
						packetToSend[(admin_account.length + admin_pw.length) + 50] = 0;
						packetToSend[(admin_account.length + admin_pw.length) + 51] = -66;
						packetToSend[(admin_account.length + admin_pw.length) + 52] = 1;
						packetToSend[(admin_account.length + admin_pw.length) + 53] = 0;
						packetToSend[(admin_account.length + admin_pw.length) + 54] = -65;
						packetToSend[(admin_account.length + admin_pw.length) + 55] = 1;
						packetToSend[(admin_account.length + admin_pw.length) + 56] = 0;
						packetToSend[(admin_account.length + admin_pw.length) + 57] = -64;
						packetToSend[(admin_account.length + admin_pw.length) + 58] = 1;
						packetToSend[(admin_account.length + admin_pw.length) + 59] = 0;
						packetToSend[(admin_account.length + admin_pw.length) + 60] = -2;
						// The request goes to UDP port 6037 on the local host, and one reply of up
						// to 1514 bytes is read into recv; bytes past the datagram's length stay
						// 0.
						InetAddress address = InetAddress.getLocalHost();
						dsocket.send(new DatagramPacket(packetToSend, packetToSend.length, address, 6037));
						recv = new byte[1514];
						DatagramPacket dpacket = new DatagramPacket(recv, recv.length);
						dsocket.receive(dpacket);
						dsocket.close();
						return recv;
					}
				}
			} catch (InterruptedIOException e) {
				// Every failure path returns null, which onPostExecute turns into the
				// settings_updated_failed dialog.
				if (dsocket != null) {
					dsocket.close();
				}
				return null;
			} catch (UnknownHostException e3) {
				String.format("UnknownHostException, uhe = %s", new Object[]{e3.toString()});
				if (dsocket != null) {
					dsocket.close();
				}
				return null;
			} catch (SocketException e4) {
				String.format("SocketException = %s", new Object[]{e4.toString()});
				if (dsocket != null) {
					dsocket.close();
				}
				return null;
			} catch (IOException e2) {
				String.format("IOException, ie = %s", new Object[]{e2.toString()});
				if (dsocket != null) {
					dsocket.close();
				}
				return null;
			} finally {
				// Runs on every exit, even after the explicit close calls; closing a
				// DatagramSocket that is already closed has no effect.
				if (dsocket != null) {
					dsocket.close();
				}
			}
		}

		/**
		 * Runs on the main thread. Results are dropped if the user backed out or the loading
		 * dialog is no longer showing.
		 */
		public void onPostExecute(byte[] pkt) {
			byte result;
			if (!this.cancelled && this.dialog.isShowing()) {
				this.dialog.dismiss();
				// A null reply from a timeout or socket error shows a non-cancelable error dialog
				// whose OK closes the activity.
				if (pkt == null) {
					DialogBuilder.ClickListener listener = (dia, which) -> OtherSettingsnetwork3G.this.finish();
					DialogBuilder builder = new DialogBuilder(OtherSettingsnetwork3G.this);
					builder.setMessage(R.string.settings_updated_failed);
					AlertDialog.Builder alertBuilder = builder.alertBuilder;
					if (alertBuilder != null) {
						alertBuilder.setCancelable(false);
					}
					builder.setPositiveButton(R.string.ok, listener);
					builder.hideCancelButton();
					builder.setTitle(R.string.error);
					builder.create();
					// Any exception from show is swallowed, leaving no dialog on screen.
					try {
						builder.show();
					} catch (Exception ee) {
					}
				} else {
					// The reply is checked in order: magic bytes (else -1), format version 1 (else
					// -2), then type 151 (else -3). Each negative result falls to the default
					// message below.
					if (pkt[0] == -85 && pkt[1] == -51) {
						if (1 != pkt[4]) {
							result = -2;
							String.format("message format version %d incorrect", new Object[]{Byte.valueOf(pkt[4])});
						} else if (151 != ByteUtils.toUnsigned(pkt[5])) {
							result =  -3;
							String.format("message type %d isn't GSS_MSG_GET_3G_DONGLE_SETTINGS_REP(%d)", new Object[]{Byte.valueOf(pkt[5]), Integer.valueOf(151)});
						} else {
							// dataLen is big-endian from bytes 2 and 3, so 0x00 and 0x2A give 42;
							// fields are scanned from index 6 while the index stays below it.
							int dataLen = (ByteUtils.toUnsigned(pkt[2]) << 8) + ByteUtils.toUnsigned(pkt[3]);
							LogUtils.concatMixedTwo(" dataLen = ", dataLen);

							// Both start at 1, so a reply lacking tag 9 counts as a failure, and
							// one lacking tag 10 reports reason 1.
							byte responseCode=1;
							result = 1;
							byte modelId = 0;
							// Each field is a tag, a length byte and a value. The next index comes
							// from LogUtils.sumCodedByte, given the length byte at i+1, then 2 and
							// i. Only the first value byte of tags 9, 10 and 40 is read.
							for (int i = 6; i < dataLen; i = LogUtils.sumCodedByte(pkt[i + 1], 2, i)) {
								switch (ByteUtils.toUnsigned(pkt[i])) {
								case 1:
									break;
								case 9:
									responseCode = (byte)ByteUtils.toUnsigned(pkt[i + 2]);
									break;
								case 10:
									result = (byte)ByteUtils.toUnsigned(pkt[i + 2]);
									break;
								case 40:
									modelId = (byte)ByteUtils.toUnsigned(pkt[i + 2]);
									break;
								default:
								}
							}
							// A zero responseCode means success and overrides any reason from tag
							// 10; otherwise result keeps that reason.
							if (responseCode == 0) {
								String.format("Play success! modelID = %d", new Object[]{Byte.valueOf(modelId)});
								result = 0;
							} else {
								String.format("responseCode = %d, failedReason = %d", new Object[]{Byte.valueOf(responseCode), Byte.valueOf(result)});
							}
						}
					} else {
						result= -1;
						String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[]{Byte.valueOf(pkt[0]), Byte.valueOf(pkt[1])});
					}
					// Known reasons map to specific messages. Any other value, including -1 to -3,
					// gets the generic other-settings failure text.
					if (result != 0) {
						int errId;
						switch (result) {
						case 1:
							errId = R.string.lvideo_password_error;
							break;
						case 2:
							errId = R.string.lvideo_user_full;
							break;
						case 3:
							errId = R.string.lvideo_camera_offline;
							break;
						case 4:
							errId = R.string.settings_updated_failed;
							break;
						case 5:
							errId = R.string.get_settings_failed;
							break;
						case 7:
							errId = R.string.lvideo_reject;
							break;
						case 8:
							errId = R.string.error;
							break;
						case 15:
							errId = R.string.lvideo_access_denied;
							break;
						default:
							errId = R.string.getsettings_get_Other_settings_failed;
							break;
						}
						LogUtils.concatMixedFour("Faield reason = ", result, ". errId = ", errId);
						DialogBuilder.ClickListener listener3 = (dia, which) -> OtherSettingsnetwork3G.this.finish();
						DialogBuilder builder = new DialogBuilder(OtherSettingsnetwork3G.this);
						builder.setMessage(errId);
						AlertDialog.Builder alertBuilder = builder.alertBuilder;
						if (alertBuilder != null) {
							alertBuilder.setCancelable(false);
						}
						builder.setPositiveButton(R.string.ok, listener3);
						builder.hideCancelButton();
						builder.setTitle(R.string.error);
						builder.create();
						try {
							builder.show();
						} catch (Exception ee) {
						}
					}
					// The settings are parsed and shown even after an error dialog.
					OtherSettingsnetwork3G.this.settings = new Network3GSettings();
					OtherSettingsnetwork3G.this.settings.Parse(pkt);
					OtherSettingsnetwork3G.this.initViews();
				}
			}
		}
	}

	/**
	 * Sends the edited form as a set request and reports only failures; on success the loading
	 * dialog closes and the form stays open.
	 */
	public class SetSettingsTask extends AsyncTask<String, Void, byte[]> {
		public final LoadingDialog dialog = LoadingDialog.newInstance(OtherSettingsnetwork3G.this);
		public boolean cancelled = false;

		private SetSettingsTask() {}

		/**
		 * Same back-key abort as the get task.
		 */
		public void onPreExecute() {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
				public boolean onKey(DialogInterface dia, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
						cancelled = true;
						dia.dismiss();
						OtherSettingsnetwork3G.this.finish();
						return true;
					}
					return false;
				}
			});
			dialog.show();
		}

		public byte[] doInBackground(String... params) {
			byte[] recv = null;
			OtherSettingsnetwork3G.this.readInputs();
			String cameraId = params[0];
			DatagramSocket dsocket = null;

			try {
				dsocket = new DatagramSocket();
				// The reply may take up to 20 seconds, twice the get timeout.
				dsocket.setSoTimeout(20000);
				byte[] videook = EncodingUtils.getAsciiBytes(cameraId);
				// adminCredentials was filled by GetSettingsTask; the update button gets its
				// listener only in initViews, after that task finished.
				byte[] admin_account = EncodingUtils.getAsciiBytes(OtherSettingsnetwork3G.this.adminCredentials[0]);
				byte[] admin_pw = EncodingUtils.getAsciiBytes(OtherSettingsnetwork3G.this.adminCredentials[1]);
				byte[] dial = EncodingUtils.getAsciiBytes(OtherSettingsnetwork3G.this.dialNumber);
				byte[] apn = EncodingUtils.getAsciiBytes(OtherSettingsnetwork3G.this.apn);
				byte[] username = EncodingUtils.getAsciiBytes(OtherSettingsnetwork3G.this.username);
				byte[] password = EncodingUtils.getAsciiBytes(OtherSettingsnetwork3G.this.password);
				byte[] pin = EncodingUtils.getAsciiBytes(OtherSettingsnetwork3G.this.pin);

				// With account "admin" (5), password "1234" (4), dial "*99#" (4), APN "internet"
				// (8) and an empty username, password and PIN, the size is 5+4+4+8+0+0+0+55 = 76
				// bytes. Byte 3 becomes 72, and the -2 end marker sits at index 75.
				int packetLen = ((((((admin_account.length + admin_pw.length) + dial.length) + apn.length) + username.length) + password.length) + pin.length) + 55;
				byte[] packetToSend = new byte[packetLen];
				packetToSend[0] = -85;
				packetToSend[1] = -51;
				packetToSend[2] = 0;
				packetToSend[3] = (byte)(packetLen - 4);
				packetToSend[4] = 1;
				// Byte 5 is the message type; the reply is checked for type 153.
				packetToSend[5] = -104;
				packetToSend[6] = 1;
				packetToSend[7] = 1;
				packetToSend[8] = 1;
				packetToSend[9] = 2;
				packetToSend[10] = 10;
				// As in the get request, the camera id must supply at least nine bytes.
				packetToSend[11] = videook[0];
				packetToSend[12] = videook[1];
				packetToSend[13] = videook[2];
				packetToSend[14] = videook[3];
				packetToSend[15] = videook[4];
				packetToSend[16] = videook[5];
				packetToSend[17] = videook[6];
				packetToSend[18] = videook[7];
				packetToSend[19] = videook[8];
				int offset = 0;
				packetToSend[20] = 0;
				packetToSend[21] = 14;
				// Up to here the header matches the get request byte for byte, except the length
				// at byte 3 and the type at byte 5.
				packetToSend[22] = (byte)(admin_account.length + 1);
				while (true) {
					int username_i = offset;
					if (username_i >= admin_account.length) {
						break;
					}
					packetToSend[username_i + 23] = admin_account[username_i];
					offset = username_i + 1;
				}
				offset = 0;
				packetToSend[23 + admin_account.length] = 0;
				packetToSend[24 + admin_account.length] = 15;
				packetToSend[25 + admin_account.length] = (byte)(admin_pw.length + 1);
				while (true) {
					int admin_pw_index = offset;
					if (admin_pw_index >= admin_pw.length) {
						break;
					}
					// (21 + a) + 5 equals 26 + a, the same password start as in the get request.
					packetToSend[((21 + admin_account.length) + 5) + admin_pw_index] = admin_pw[admin_pw_index];
					offset = admin_pw_index + 1;
				}
				offset = 0;
				packetToSend[((21 + admin_account.length) + 5) + admin_pw.length] = 0;
				packetToSend[((22 + admin_account.length) + 5) + admin_pw.length] = -72;
				// Tag 0xB8 carries connectionMode as 4 big-endian bytes, as set by initViews or
				// the toggle listener.
				packetToSend[((23 + admin_account.length) + 5) + admin_pw.length] = 4;
				byte[] jcc_connectionMode = intToBytes(OtherSettingsnetwork3G.this.connectionMode);
				packetToSend[((24 + admin_account.length) + 5) + admin_pw.length] = jcc_connectionMode[0];
				packetToSend[((25 + admin_account.length) + 5) + admin_pw.length] = jcc_connectionMode[1];
				packetToSend[((26 + admin_account.length) + 5) + admin_pw.length] = jcc_connectionMode[2];
				packetToSend[((27 + admin_account.length) + 5) + admin_pw.length] = jcc_connectionMode[3];
				// Tag -71 carries ispIndex as 4 big-endian bytes, so spinner position 2 becomes 0,
				// 0, 0, 2.
				packetToSend[((28 + admin_account.length) + 5) + admin_pw.length] = -71;
				packetToSend[((29 + admin_account.length) + 5) + admin_pw.length] = 4;
				byte[] jcc_isp = intToBytes(OtherSettingsnetwork3G.this.ispIndex);
				packetToSend[((30 + admin_account.length) + 5) + admin_pw.length] = jcc_isp[0];
				packetToSend[((31 + admin_account.length) + 5) + admin_pw.length] = jcc_isp[1];
				packetToSend[((32 + admin_account.length) + 5) + admin_pw.length] = jcc_isp[2];
				packetToSend[((33 + admin_account.length) + 5) + admin_pw.length] = jcc_isp[3];
				// From here every string field uses the tag, length+1, bytes, 0 form, in the order
				// dial (-69), APN (-70), username (-67), password (-66) and PIN (-68).
				packetToSend[((34 + admin_account.length) + 5) + admin_pw.length] = -69;
				packetToSend[((35 + admin_account.length) + 5) + admin_pw.length] = (byte)(dial.length + 1);
				// The dial loop copies one byte per pass; when the dial bytes run out, the else
				// branch writes all later fields, sends and returns.
				while (true) {
					int username_i = offset;
					if (username_i < dial.length) {
						packetToSend[((36 + admin_account.length) + 5) + admin_pw.length + username_i] = dial[username_i];
						offset = username_i + 1;
					} else {
						offset = 0;
						packetToSend[(((36 + admin_account.length) + 5) + admin_pw.length) + dial.length] = 0;
						packetToSend[(((37 + admin_account.length) + 5) + admin_pw.length) + dial.length] = -70;
						packetToSend[(((38 + admin_account.length) + 5) + admin_pw.length) + dial.length] = (byte)(apn.length + 1);
						while (true) {
							int apn_index_i = offset;
							if (apn_index_i >= apn.length) {
								break;
							}
							packetToSend[((((39 + admin_account.length) + 5) + admin_pw.length) + dial.length) + apn_index_i] = apn[apn_index_i];
							offset = apn_index_i + 1;
						}
						offset = 0;
						packetToSend[((((39 + admin_account.length) + 5) + admin_pw.length) + dial.length) + apn.length] = 0;
						packetToSend[((((40 + admin_account.length) + 5) + admin_pw.length) + dial.length) + apn.length] = -67;
						packetToSend[((((41 + admin_account.length) + 5) + admin_pw.length) + dial.length) + apn.length] = (byte)(username.length + 1);
						while (true) {
							int admin_pw_index = offset;
							if (admin_pw_index >= username.length) {
								break;
							}
							packetToSend[(((((42 + admin_account.length) + 5) + admin_pw.length) + dial.length) + apn.length) + admin_pw_index] = username[admin_pw_index];
							offset = admin_pw_index + 1;
						}
						offset = 0;
						packetToSend[(((((42 + admin_account.length) + 5) + admin_pw.length) + dial.length) + apn.length) + username.length] = 0;
						packetToSend[(((((43 + admin_account.length) + 5) + admin_pw.length) + dial.length) + apn.length) + username.length] = -66;
						packetToSend[(((((44 + admin_account.length) + 5) + admin_pw.length) + dial.length) + apn.length) + username.length] = (byte)(password.length + 1);
						while (true) {
							// Reuses the username_i declared by the enclosing dial loop as the
							// password index.
							username_i = offset;
							if (username_i >= password.length) {
								break;
							}
							packetToSend[((((((45 + admin_account.length) + 5) + admin_pw.length) + dial.length) + apn.length) + username.length) + username_i] = password[username_i];
							offset = username_i + 1;
						}
						offset = 0;
						packetToSend[((((((45 + admin_account.length) + 5) + admin_pw.length) + dial.length) + apn.length) + username.length) + password.length] = 0;
						packetToSend[((((((46 + admin_account.length) + 5) + admin_pw.length) + dial.length) + apn.length) + username.length) + password.length] = -68;
						packetToSend[((((((47 + admin_account.length) + 5) + admin_pw.length) + dial.length) + apn.length) + username.length) + password.length] = (byte)(pin.length + 1);
						while (true) {
							int password_index_i = offset;
							if (password_index_i >= pin.length) {
								break;
							}
							packetToSend[(((((((48 + admin_account.length) + 5) + admin_pw.length) + dial.length) + apn.length) + username.length) + password.length) + password_index_i] = pin[password_index_i];
							offset = password_index_i + 1;
						}
						// The PIN terminator and the -2 end marker fill the last two slots,
						// packetLen - 2 and packetLen - 1.
						packetToSend[(((((((48 + admin_account.length) + 5) + admin_pw.length) + dial.length) + apn.length) + username.length) + password.length) + pin.length] = 0;
						packetToSend[(((((((49 + admin_account.length) + 5) + admin_pw.length) + dial.length) + apn.length) + username.length) + password.length) + pin.length] = -2;
						// Sent to the same local UDP port 6037 as the get request, and one reply
						// of up to 1514 bytes is awaited.
						InetAddress address = InetAddress.getLocalHost();
						dsocket.send(new DatagramPacket(packetToSend, packetToSend.length, address, 6037));
						recv = new byte[1514];
						DatagramPacket dpacket = new DatagramPacket(recv, recv.length);
						dsocket.receive(dpacket);
						dsocket.close();
						return recv;
					}
				}
			} catch (InterruptedIOException e) {
				// Timeouts and socket errors all end as null, shown as settings_updated_failed.
				if (dsocket != null) {
					dsocket.close();
				}
				return null;
			} catch (UnknownHostException e3) {
				String.format("UnknownHostException, uhe = %s", new Object[]{e3.toString()});
				if (dsocket != null) {
					dsocket.close();
				}
				return null;
			} catch (SocketException e4) {
				String.format("SocketException = %s", new Object[]{e4.toString()});
				if (dsocket != null) {
					dsocket.close();
				}
				return null;
			} catch (IOException e2) {
				String.format("IOException, ie = %s", new Object[]{e2.toString()});
				if (dsocket != null) {
					dsocket.close();
				}
				return null;
			} finally {
								if (dsocket != null) {
									dsocket.close();
								}
							}
		}

		/**
		 * Applies the same checks as the get reply but expects type 153. On success nothing is
		 * shown beyond closing the loading dialog, and settings is not re-parsed.
		 */
		public void onPostExecute(byte[] pkt) {
			byte result;
			if (!this.cancelled && this.dialog.isShowing()) {
				this.dialog.dismiss();
				if (pkt == null) {
					DialogBuilder.ClickListener listener = (dia, which) -> OtherSettingsnetwork3G.this.finish();
					DialogBuilder builder = new DialogBuilder(OtherSettingsnetwork3G.this);
					builder.setMessage(R.string.settings_updated_failed);
					AlertDialog.Builder alertBuilder = builder.alertBuilder;
					if (alertBuilder != null) {
						alertBuilder.setCancelable(false);
					}
					builder.setPositiveButton(R.string.ok, listener);
					builder.hideCancelButton();
					builder.setTitle(R.string.error);
					builder.create();
					try {
						builder.show();
					} catch (Exception ee) {
					}
				} else {
					if (pkt[0] == -85 && pkt[1] == -51) {
						if (1 != pkt[4]) {
							result = -2;
							String.format("message format version %d incorrect", new Object[]{Byte.valueOf(pkt[4])});
						} else if (153 != ByteUtils.toUnsigned(pkt[5])) {
							result = -3;
							String.format("message type %d isn't GSS_MSG_SET_3G_DONGLE_SETTINGS_REP(%d)", new Object[]{Byte.valueOf(pkt[5]), Integer.valueOf(153)});
						} else {
							int dataLen = (ByteUtils.toUnsigned(pkt[2]) << 8) + ByteUtils.toUnsigned(pkt[3]);
							byte responseCode = 1;
							result = 1;
							byte modelId = 0;
							int i = 6;
							while (true) {
								if (i >= dataLen) {
									break;
								}
								switch (ByteUtils.toUnsigned(pkt[i])) {
								case 1:
									break;
								case 9:
									responseCode = (byte)ByteUtils.toUnsigned(pkt[i + 2]);
									break;
								case 10:
									result = (byte)ByteUtils.toUnsigned(pkt[i + 2]);
									break;
								case 40:
									modelId = (byte)ByteUtils.toUnsigned(pkt[i + 2]);
									break;
								default:
								}
								// The step is computed after the switch, matching the for-loop
								// update in the get reply parser.
								i = LogUtils.sumCodedByte(pkt[i + 1], 2, i);
							}
							if (responseCode == 0) {
								String.format("Play success! modelID = %d", new Object[]{Byte.valueOf(modelId)});
								result = 0;
							} else {
								String.format("responseCode = %d, failedReason = %d", new Object[]{Byte.valueOf(responseCode), Byte.valueOf(result)});
							}
						}
					} else {
						result = -1;
						String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[]{Byte.valueOf(pkt[0]), Byte.valueOf(pkt[1])});
					}
					// Only failures show a dialog; its OK closes the activity and discards the
					// form.
					if (result != 0) {
						int errId;
						switch (result) {
						case 1:
							errId = R.string.lvideo_password_error;
							break;
						case 2:
							errId = R.string.lvideo_user_full;
							break;
						case 3:
							errId = R.string.lvideo_camera_offline;
							break;
						case 4:
							errId = R.string.settings_updated_failed;
							break;
						case 5:
							errId = R.string.get_settings_failed;
							break;
						case 7:
							errId = R.string.lvideo_reject;
							break;
						case 8:
							errId = R.string.error;
							break;
						case 15:
							errId = R.string.lvideo_access_denied;
							break;
						default:
							// Unlike the get reply, unknown reasons fall back to
							// settings_updated_failed.
							errId = R.string.settings_updated_failed;
							break;
						}
						LogUtils.concatMixedFour("Faield reason = ", result, ". errId = ", errId);
						DialogBuilder.ClickListener listener2 = (dia, which) -> OtherSettingsnetwork3G.this.finish();
						DialogBuilder builder = new DialogBuilder(OtherSettingsnetwork3G.this);
						builder.setMessage(errId);
						AlertDialog.Builder alertBuilder = builder.alertBuilder;
						if (alertBuilder != null) {
							alertBuilder.setCancelable(false);
						}
						builder.setPositiveButton(R.string.ok, listener2);
						builder.hideCancelButton();
						builder.setTitle(R.string.error);
						builder.create();
						try {
							builder.show();
						} catch (Exception ee) {
						}
					}
				}
			}
		}

		/**
		 * Big-endian: the loop fills index 3 down to 0 from the low byte, shifting 8 bits each
		 * pass. 258 gives 0, 0, 1, 2, and -1 gives four -1 bytes, because the arithmetic shift
		 * keeps the sign.
		 */
		public byte[] intToBytes(int number) {
			byte[] bRes = new byte[4];
			for (int i = 3; i > -1; i--) {
				bRes[i] = new Integer(number & 255).byteValue();
				number >>= 8;
			}
			return bRes;
		}
	}
}
