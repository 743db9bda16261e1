/*
 * Shows and edits a camera's video stream settings (bitrate, resolution, frame rate, microphone
 * and automatic adaptation) by trading UDP datagrams with a service on the loopback address at
 * port 6037. On start the activity runs GetSettingsTask, which sends a request for the camera id
 * and, on a good reply, parses it into videoSettings and fills the screen. Picker screens return
 * edits through onActivityResult into pendingSettings. The update button then runs SetSettingsTask
 * with the saved or prompted credentials. Both tasks rebuild the request from these activity
 * fields and read the reply with the same header checks and tag-length-value walk.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import unnamed.DismissAndFinishTask;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import unnamed.VideoSettings;
import unnamed.LogUtils;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

/**
 * Serves as the click listener for the nine bandwidth, resolution and frame-rate views wired in
 * refreshSettingsView; the other buttons use their own anonymous listeners.
 */
public class NormalSettings extends Activity implements View.OnClickListener
{
	/**
	 * Shared singleton; onCreate takes the camera to edit from its cd_for_camList_item field, and
	 * SetSettingsTask writes the camera back through it on success.
	 */
	public ZwaveShareData settingsManager = ZwaveShareData.instance();
	/**
	 * Settings last read from the camera or last edited; stays null until a good GetSettingsTask
	 * reply, and refreshSettingsView draws nothing while it is null.
	 */
	public VideoSettings videoSettings = null;
	/**
	 * Values sent by SetSettingsTask; after a good read it is the same object as videoSettings, so
	 * edits made through either field show in both.
	 */
	public VideoSettings pendingSettings = new VideoSettings();
	/**
	 * Index 0 holds the user name and index 1 the password; both must be set before
	 * SetSettingsTask runs, since its request length is built from them.
	 */
	public String[] credentials = new String[2];
	public TextView bandwidthValue, resolutionValue,
			frameRateValue;
	public Button updateButton;

	public ToggleButton microphoneToggle, autoToggle;

	public TextView enable3gppLabel, bandwidthLabel,
			autoLabel, resolutionLabel, frameRateLabel;
	public RelativeLayout enable3gppLayout;

	/**
	 * Allows one silent retry of the read when no reply arrives at all; the second empty reply
	 * shows the error dialog.
	 */
	public boolean firstAttempt = true;
	/**
	 * Separate budget for replies that arrive but report a failure: one further read is tried
	 * before the error dialog is shown.
	 */
	public int retriesLeft = 1;

	/**
	 * Indexed by bitrateIndex from the camera or the bandwidth picker, so valid indexes run from 0
	 * to 9; for example index 5 shows "1 Mbps".
	 */
	public static final String[] bitrateLabels = new String[] { "64 Kbps",
			"128 Kbps", "256 Kbps", "512 Kbps", "768 Kbps", "1 Mbps",
			"1.2 Mbps", "1.5 Mbps", "2 Mbps", "3 Mbps" };

	public Bundle extras;
	public CameraData cameraData;

	/**
	 * Needs non-null intent extras and a camera in the shared singleton, and finishes at once if
	 * either is missing; the contents of the extras are not read here. Otherwise it starts the
	 * read task and wires the update, cancel and microphone buttons.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.mobile_settings);

		TextView t = (TextView)findViewById(R.id.title_View);
		t.setText(R.string.conmenu_get_stream_settings);

		Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf"); 

		ViewGroup vg = (ViewGroup) findViewById(R.id.relayout);
		settingsManager.setFont(vg, FontLoader.loadTypeface(getAssets()));

		enable3gppLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_enable3GPP);
		enable3gppLabel = (TextView) findViewById(R.id.enable3GPP_label_mobileSettings);
		enable3gppLabel.setSelected(true);
		bandwidthLabel = (TextView) findViewById(R.id.bandwidth_label_mobileSettings);
		bandwidthLabel.setSelected(true);
		autoLabel = (TextView) findViewById(R.id.auto_label_mobileSettings);
		autoLabel.setSelected(true);
		resolutionLabel = (TextView) findViewById(R.id.resolution_label_mobileSettings);
		resolutionLabel.setSelected(true);
		frameRateLabel = (TextView) findViewById(R.id.framerate_label_mobileSettings);
		frameRateLabel.setSelected(true);

		
		// The 3GPP row and the view with id View01 are hidden on every start, whatever the camera
		// reports.
		enable3gppLayout.setVisibility(View.GONE);
		findViewById(R.id.View01).setVisibility(View.GONE);
		
		// get the extras
		extras = getIntent().getExtras();
		if (extras == null) {
			this.finish();
			return;
		} else {
			cameraData = settingsManager.cd_for_camList_item;
			if (cameraData == null) {
				this.finish();
				return;
			}

			// The read starts before the buttons below are wired; its result arrives on the UI
			// thread after onCreate returns, so the listeners are in place by then.
			new GetSettingsTask().execute(cameraData.camId);

			updateButton = (Button) findViewById(R.id.update_mobileSettings);
			updateButton.setSelected(true);
			// Kept hidden until the user changes something, so an unedited screen offers no
			// update.
			updateButton.setVisibility(View.INVISIBLE);
			updateButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Save settings
					if (1 == cameraData.save_admin
							&& null != cameraData.save_account
							&& ! cameraData.save_account.equals("")) {
						// Saved credentials are used only when save_admin is 1 and the account is
						// non-empty; otherwise the auth dialog collects them and starts the same
						// task.
						credentials[0] = cameraData.save_account;
						credentials[1] = cameraData.save_password;
						new SetSettingsTask().execute(cameraData.camId);

					} else {
						createAuthDialog(0).show();
					}

				}
			});

			Button cancel = (Button) findViewById(R.id.cancel_mobileSettings);
			cancel.setSelected(true);
			cancel.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Returns the camera unchanged with RESULT_OK, the same result onBackPressed
					// gives.
					extras = new Bundle();
					Intent i = ViewHelper.putAndCreateIntent(extras,
							"CameraData", cameraData);
					i.putExtras(extras);

					setResult(RESULT_OK, i);
					finish();
				}
			});

			microphoneToggle = (ToggleButton) findViewById(R.id.microphone_ToggleButton);
			microphoneToggle.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					updateButton.setVisibility(View.VISIBLE);
					// The camera encodes the microphone as 1 for off and 2 for on, matching the
					// check in refreshSettingsView.
					if (microphoneToggle.isChecked()) {
						microphoneToggle.setChecked(true);
						pendingSettings.micEnabled = (byte) 2;
					} else {
						microphoneToggle.setChecked(false);
						pendingSettings.micEnabled = (byte) 1;
					}
				}
			});
		}
	}

	/**
	 * Draws videoSettings into the rows and wires the auto toggle and the nine picker views; it
	 * does nothing while videoSettings is null, so the pickers stay inert until a read succeeds.
	 */
	public void refreshSettingsView() {

		if (videoSettings != null) {

			bandwidthValue = (TextView) findViewById(R.id.bandwidth_mobileSettings);
			autoToggle = (ToggleButton) findViewById(R.id.auto_mobile_ToggleButton);
			resolutionValue = (TextView) findViewById(R.id.resolution_value_mobileSettings);
			frameRateValue = (TextView) findViewById(R.id.framerate_value_mobileSettings);

			// Any value other than 1 counts as on, so a value of 2 or of 0 both check the toggle.
			if (videoSettings.micEnabled == (byte) 1) {
				microphoneToggle.setChecked(false);
			} else {
				microphoneToggle.setChecked(true);
			}

			// Throws if bitrateIndex falls outside 0 to 9, the range of bitrateLabels.
			bandwidthValue
					.setText(bitrateLabels[videoSettings.bitrateIndex]);

			// Passing false to setManualControlsVisible shows the resolution and frame-rate rows
			// and true hides them, so the rows appear only when automatic selection is off
			// (autoSelect 0).
			if (videoSettings.autoSelect == 0) {
				autoToggle.setChecked(false);
				setManualControlsVisible(false);
			} else {
				autoToggle.setChecked(true);
				setManualControlsVisible(true);
			}

			// Width and height are joined and a label is added by width alone; for example 320 and
			// 240 give "320 x 240 (QVGA)", while a width of 640 gets no label.
			String resName = Integer.toString(videoSettings.resolutionX) + " x "
					+ Integer.toString(videoSettings.resolutionY);

			if (videoSettings.resolutionX == 160) {
				resName += " (Q2VGA)";
			} else if (videoSettings.resolutionX == 320) {
				resName += " (QVGA)";
			} else if (videoSettings.resolutionX == 480) {
				resName += " (HVGA)";
			}

			resolutionValue.setText(resName);
			// Builds the frame-rate text, for example a rate of 15 gives "15 fps".
			ViewHelper.setTextFromBuilderParts(new StringBuilder(),
					videoSettings.frameRate, " fps", frameRateValue);

			// Changing the toggle records 1 or 0 in pendingSettings and shows the update button;
			// nothing is sent until the update is pressed.
			autoToggle.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					updateButton.setVisibility(View.VISIBLE);
					if (autoToggle.isChecked()) {
						setManualControlsVisible(true);
						pendingSettings.autoSelect = (byte) 1;
					} else {
						setManualControlsVisible(false);
						pendingSettings.autoSelect = (byte) 0;
					}
				}
			});

			((ImageView) findViewById(R.id.bandwidthMobileBtn))
					.setOnClickListener(this);
			((TextView) findViewById(R.id.bandwidth_label_mobileSettings))
					.setOnClickListener(this);
			((RelativeLayout) findViewById(R.id.RelativeLayout_bandwidth_mobile))
					.setOnClickListener(this);
			((ImageView) findViewById(R.id.resolutionMobileBtn))
					.setOnClickListener(this);
			((TextView) findViewById(R.id.resolution_label_mobileSettings))
					.setOnClickListener(this);
			((RelativeLayout) findViewById(R.id.RelativeLayout_resolution_mobile))
					.setOnClickListener(this);
			((ImageView) findViewById(R.id.framerateMobileBtn))
					.setOnClickListener(this);
			((TextView) findViewById(R.id.framerate_label_mobileSettings))
					.setOnClickListener(this);
			((RelativeLayout) findViewById(R.id.RelativeLayout_framerate_mobile))
					.setOnClickListener(this);
		}
	}

	/**
	 * Reads the current settings for one camera id: the progress dialog shows in onPreExecute, the
	 * exchange runs off the UI thread, and onPostExecute either fills the screen or retries and
	 * then reports the error.
	 */
	public class GetSettingsTask extends
			AsyncTask<String, Void, byte[]> {
		/**
		 * Set from the back-key handler so a reply that arrives after the user left is ignored.
		 */
		public boolean cancelled = false;
		public final NormalSettings normalSettings = NormalSettings.this;

		public final LoadingDialog progressDialog;

		public GetSettingsTask() {
			progressDialog = LoadingDialog.create (NormalSettings.this);
		}

		@Override
		public void onPreExecute() {

			progressDialog.setCanceledOnTouchOutside(false);
			// The back key (first press, not a key repeat) dismisses the dialog and closes the
			// whole activity instead of only hiding the dialog.
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(final DialogInterface dialog,
						final int keyCode, final KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& event.getRepeatCount() == 0) {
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

		/**
		 * Sends one fixed 25-byte request and waits for one reply; every IO failure, including the
		 * receive timeout, ends with a null result, which onPostExecute treats as no reply.
		 */
		@Override
		public byte[] doInBackground(String... camId) {
			final String hostname = "127.0.0.1";
			final int port = 6037;
			DatagramSocket s = null;
			InetAddress local;
			DatagramPacket p;
			byte[] result = null;

			try {
				s = new DatagramSocket();
				// A receive timeout throws a SocketTimeoutException, a subclass of
				// InterruptedIOException, after 25000 ms.
				s.setSoTimeout(25000);

				byte[] cmdBytes = new byte[25];
				byte[] camIdByte = EncodingUtils.getAsciiBytes(camId[0]);
				cmdBytes[0] = (byte) 0xab; // magic id
				cmdBytes[1] = (byte) 0xcd; // magic id
				cmdBytes[2] = (byte) 0x00; // length hi
				// The length counts the bytes after the 4-byte header: 25 minus 4 gives 21, which
				// is 0x15.
				cmdBytes[3] = (byte) 0x15; // length lo

				cmdBytes[4] = 0x01; // message format version
				cmdBytes[5] = 0x0b; // message type
				cmdBytes[6] = 0x01; // first var tlv
				cmdBytes[7] = 0x01; // len
				cmdBytes[8] = 0x01; // val
				cmdBytes[9] = 0x02; // second var

				// Exactly the first nine ASCII bytes of the camera id are copied after the length
				// byte 10; a longer id is cut to nine bytes.
				cmdBytes[10] = 0x0a;
				cmdBytes[11] = camIdByte[0];
				cmdBytes[12] = camIdByte[1];
				cmdBytes[13] = camIdByte[2];
				cmdBytes[14] = camIdByte[3];
				cmdBytes[15] = camIdByte[4];
				cmdBytes[16] = camIdByte[5];
				cmdBytes[17] = camIdByte[6];
				cmdBytes[18] = camIdByte[7];
				cmdBytes[19] = camIdByte[8];

				cmdBytes[20] = 0x00;
				cmdBytes[21] = 0x03;
				cmdBytes[22] = 0x01;
				cmdBytes[23] = 0x00;
				cmdBytes[24] = (byte) 0xfe; // magic end

				local = InetAddress.getByName(hostname);
				p = new DatagramPacket(cmdBytes, cmdBytes.length, local, port);

				s.send(p);

				// The whole 1514-byte buffer is returned whatever the reply size; onPostExecute
				// bounds its walk with the length field inside the reply.
				byte[] buf = new byte[1514];
				DatagramPacket p2 = new DatagramPacket(buf, buf.length);
				s.receive(p2);
				s.close();
				result = buf;

			} catch (InterruptedIOException ioe) {
			} catch (UnknownHostException uhe) {
			} catch (SocketException se) {
				// Only the socket exception is passed to the error helper; other failures are
				// dropped silently and still give null.
				ViewHelper.appendError(se, ViewHelper.newBuilder("SocketException = "));
			} catch (IOException ie) {
			} finally {
				if (s != null) {
					s.close();
				}
			}
			// Null on any caught failure, otherwise the filled receive buffer.
			return result;
		}

		/**
		 * Runs only if the user did not cancel and the progress dialog is still up. A null reply
		 * triggers the silent retry; a reply is checked for magic id, version 1 and type 12, then
		 * its fields are walked.
		 */
		@Override
		public void onPostExecute(byte[] pkt) {

			if (!cancelled && progressDialog.isShowing()) {
				progressDialog.dismiss();

				byte responseCode = 1;
				int index = 6;
				int tag;
				byte ret = 0;
				int errId = R.string.getsettings_get_video_settings_failed;

				// The error dialog is built each time but shown only once the single retry guarded
				// by firstAttempt is spent.
				if (pkt == null) {

					DialogBuilder dlg = new DialogBuilder(NormalSettings.this);

					dlg.setTitle(R.string.error);
					dlg.setMessage(R.string.getsettings_get_video_settings_failed);
					dlg.setCancelable(false);
					dlg.hideCancelButton();
					dlg.setPositiveButton(R.string.ok, (dialog, which) -> finish());
					dlg.create();
					if (firstAttempt) {
						firstAttempt = false;
						new GetSettingsTask().execute(cameraData.camId);
					}
					else {
						dlg.show();
					}

				} else {
					// Header checks map to fixed failure codes: -1 for a wrong magic id, -2 for a
					// wrong version and -3 for a wrong message type.
					if ((pkt[0] != (byte) 0xab) || (pkt[1] != (byte) 0xcd)) {
						String.format(
								"magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
								pkt[0], pkt[1]);
						ret = -1;
					} else if (1 != pkt[4]) {
						String.format(
								"message format version %d incorrect",
								pkt[4]);
						ret = -2;
					} else if (12 != pkt[5]) {
						String.format("message type %d isn't GSS_MSG_PLAY_REP(%d)",
								pkt[5], 4);
						ret = -3;
					} else {
						ret = 1;
						int modelId = 0;
						// The packet bytes are signed, so each length byte is masked to 0..255
						// before combining. For example 0x00, 0x90 gives 144.
						int pktLen = ((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff);
						// Walks tag-length-value fields from byte 6, just past the header, version
						// and type bytes, while the index stays below the length field value.
						while (index < pktLen) {
							// Tag 9 gives the response code, tag 10 the failure reason and tag 40
							// the model id; tag 1 and unknown tags are skipped by their length.
							tag = pkt[index];
							switch (tag) {
							case 1:
								break;
							case 9:
								// Each handled tag takes only the first value byte, two bytes past
								// the tag.
								responseCode = pkt[index + 2];
								break;
							case 10:
								ret = pkt[index + 2];
								break;
							case 40:
								modelId = pkt[index + 2];
								break;
							default:
								String.format("unknown variable 0x%x", pkt[index]);
								break;
							}
							// Skips the tag byte, the length byte and the value; for example tag 9
							// with length 1 moves the index from 6 to 9.
							index += 2 + pkt[index + 1];
						}

						// responseCode starts at 1, so a reply with no tag 9 counts as failed and
						// keeps the reason from tag 10, or 1 if that tag is absent too.
						if (responseCode == 0x00) {
							String.format(
									"Play success! modelID = %d", modelId);
							ret = 0;
						} else {
							String
									.format(
											"responseCode = %d, failedReason = %d",
											responseCode, ret);
						}
					}

					// A code of 0 appears only when tag 9 reported success; the header failures
					// keep their negative codes.
					if (ret == 0) {
						videoSettings = new VideoSettings();
						videoSettings.Parse(pkt);
						// From here on both fields name the same object, so picker edits and the
						// values sent share one copy.
						pendingSettings = videoSettings;
						refreshSettingsView();

					} else {
						// A reason of 4 switches the message from the read-failed text to the
						// set-failed text.
						if (ret == 4) {
							errId = R.string.setsettings_set_video_settings_failed;
						}

						ViewHelper.joinMessage("Faield reason = ", ret, ". errId = ", errId);

						DialogBuilder dlg = new DialogBuilder(NormalSettings.this);
						dlg.setMessage(errId);
						AlertDialog.Builder builder = dlg.builder;
						if (builder != null) {
							builder.setCancelable(false);
						}
						dlg
								.setPositiveButton(R.string.ok, (dialog, which) -> finish());
						dlg.hideCancelButton();
						dlg.setTitle(R.string.error);
						dlg.create();
						// The dialog is built first but shown only once the retry budget is used;
						// a retry shows its own progress dialog.
						if (retriesLeft > 0) {
							new GetSettingsTask().execute(cameraData.camId);
							retriesLeft--;
						} else {
							try {
								dlg.show();
							} catch (Exception e) {
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Static wrapper that lets the set task's callbacks open the auth dialog for a given activity.
	 */
	public static DialogBuilder authDialogFor(NormalSettings settings, int dialogType) {
		return settings.createAuthDialog(dialogType);
	}

	/**
	 * Builds, but does not show, a credentials prompt. Only dialogType 0 is handled; any other
	 * value returns null, so callers must pass 0 before calling show.
	 */
	public final DialogBuilder createAuthDialog (int dialogType)
	{
		DialogBuilder authDialog = null;

		switch (dialogType) {

		case 0:
			// The dialog layout is inflated fresh on each call, so each prompt starts with empty
			// fields.
			LayoutInflater authPrompt = LayoutInflater.from (this);
			final View authDialogView = authPrompt.inflate(R.layout.authentication_dialog, null);
			final EditText userNameEdit  = (EditText) authDialogView.findViewById(R.id.username_edit);
			final EditText passwordEdit  = (EditText) authDialogView.findViewById(R.id.password_edit);

			authDialog = new DialogBuilder(NormalSettings.this);
			authDialog.setTitle(R.string.authentication);
			authDialog.setView(authDialogView);
			authDialog.setCancelable(false);
			authDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
				credentials[0] = LogUtils.encodeTextBytes(userNameEdit);
				credentials[1] = LogUtils.encodeTextBytes(passwordEdit);
				if (cameraData != null) {
					// An empty or missing user name shows an error whose OK opens a new prompt, so
					// the set task starts only after a non-empty name is entered.
					if (credentials[0] == null || credentials[0].equals("")) {
						
						// This listener builds a new auth dialog each time it runs; the password
						// may still be empty.
						DialogBuilder.DialogClickListener positiveButtonClickListener = (dialog1, which1) -> createAuthDialog(0).show();
						DialogBuilder errorDialog = new DialogBuilder(NormalSettings.this);
						errorDialog.setMessage(R.string.authnotnull);
						AlertDialog.Builder builder = errorDialog.builder;
						if (builder != null) {
							builder.setCancelable(false);
						}
						errorDialog.setPositiveButton(R.string.ok, positiveButtonClickListener);
						errorDialog.hideCancelButton();
						errorDialog.setTitle(R.string.error);
						errorDialog.create();
						try {
							errorDialog.show();
						} catch (Exception e) {
						}
					}

					else {

						// Credentials were stored just above, before the task reads them in
						// doInBackground.
						new SetSettingsTask().execute(cameraData.camId);
					}

				}

			});
			// Cancelling only closes the prompt; nothing is sent and the pending edits remain.
			authDialog.setNegativeButton(R.string.cancel, (dialog, which) -> {

			});
			authDialog.create();

			break;
		}
		return authDialog;
	}

	/**
	 * Despite its name, true hides the resolution and frame-rate rows with their top borders and
	 * false shows them; each view is null-checked, so a layout missing any of them still works.
	 */
	public final void setManualControlsVisible(boolean isVisible) {
		RelativeLayout resolutionRL = (RelativeLayout) findViewById(R.id.RelativeLayout_resolution_mobile);
		RelativeLayout frameRateRL = (RelativeLayout) findViewById(R.id.RelativeLayout_framerate_mobile);

		View resolutionTopBorder = findViewById(R.id.View03);
		View frameTopBorder = findViewById(R.id.View04);
		if (!isVisible) {
			autoToggle.isChecked();
			if (resolutionRL != null) {
				resolutionRL.setVisibility(View.VISIBLE);
			}

			if (frameRateRL != null) {
				frameRateRL.setVisibility(View.VISIBLE);
			}

			if (resolutionTopBorder != null) {
				resolutionTopBorder.setVisibility(View.VISIBLE);
			}

			if (frameTopBorder != null) {
				frameTopBorder.setVisibility(View.VISIBLE);
			}
		} else {
			// Hide branch, taken when automatic selection is on.
			autoToggle.isChecked();
			if (resolutionRL != null) {
				resolutionRL.setVisibility(View.GONE);
			}

			if (frameRateRL != null) {
				frameRateRL.setVisibility(View.GONE);
			}

			if (resolutionTopBorder != null) {
				resolutionTopBorder.setVisibility(View.GONE);
			}

			if (frameTopBorder != null) {
				frameTopBorder.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Request codes are the string resource ids set in onClick. Each accepted result updates the
	 * row text and pendingSettings, then points videoSettings at pendingSettings so the next
	 * picker opens with the edited values.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i) {
		if (resultCode == RESULT_OK) {
			// The bandwidth picker signals no choice with -1, the default used here; a returned
			// index above 9 would overflow bitrateLabels.
			if (requestCode == R.string.bandwidth) {
				int bandwidthIndex = i.getIntExtra("BandwidthIndex", -1);
				if (bandwidthIndex > -1) {
					bandwidthValue
							.setText(bitrateLabels[bandwidthIndex]);
					pendingSettings.bitrateIndex = bandwidthIndex;
					videoSettings = pendingSettings;
				}
			} else if (requestCode == R.string.resolution) {
				int[] res = i.getIntArrayExtra("Resolution");
				// Expects at least width and height in the array, using the same labels as
				// refreshSettingsView, so 160 gives "(Q2VGA)".
				if (res.length > 0) {
					String newRes = Integer.toString(res[0]) + " x "
							+ Integer.toString(res[1]);

					if (res[0] == 160) {
						newRes += " (Q2VGA)";
					} else if (res[0] == 320) {
						newRes += " (QVGA)";
					} else if (res[0] == 480) {
						newRes += " (HVGA)";
					}

					resolutionValue.setText(newRes);
					pendingSettings.resolutionX = res[0];
					pendingSettings.resolutionY = res[1];
					videoSettings = pendingSettings;
				}
			} else if (requestCode == R.string.frame_rate) {
				int frameRate = i.getIntExtra("FrameRate", 0);
				// A missing or zero frame rate leaves everything unchanged; the rate is stored as
				// a byte.
				if (frameRate > 0) {
					frameRateValue.setText(Integer
							.toString(frameRate)
							+ " fps");
					pendingSettings.frameRate = (byte) frameRate;
					videoSettings = pendingSettings;
				}
			}
		}
	}

	/**
	 * Returns the camera with RESULT_OK, as the cancel button does, before the default back
	 * handling runs.
	 */
	@Override
	public void onBackPressed() {
		extras = new Bundle();
		Intent i = ViewHelper.putAndCreateIntent(extras, "CameraData",
				cameraData);
		i.putExtras(extras);

		setResult(RESULT_OK, i);

		finish();
		super.onBackPressed();
	}

	/**
	 * Sends the edited settings with credentials for one camera id; it shows a progress dialog
	 * like GetSettingsTask, and on success returns the camera to the caller and closes the screen
	 * after a pause.
	 */
	public class SetSettingsTask extends
			AsyncTask<String, Void, byte[]> {
		public boolean cancelled = false;
		public final NormalSettings normalSettings = NormalSettings.this;

		public final LoadingDialog progressDialog;

		public SetSettingsTask() {
			progressDialog = LoadingDialog.create (NormalSettings.this);

		}

		@Override
		public void onPreExecute() {

			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(final DialogInterface dialog,
						final int keyCode, final KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& event.getRepeatCount() == 0) {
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

		@Override
		public byte[] doInBackground(String... camId) {			

			final String hostname = "127.0.0.1";
			final int port = 6037;
			DatagramSocket s = null;
			InetAddress local;
			DatagramPacket p;
			byte[] result = null;

			try {
				s = new DatagramSocket();
				// This exchange waits up to 20000 ms for the reply, 5 seconds less than the read.
				s.setSoTimeout(20000);
				byte[] camIdByte = EncodingUtils.getAsciiBytes(camId[0]);
				byte[] camUserName = EncodingUtils
						.getAsciiBytes(credentials[0]);
				byte[] camPassword = EncodingUtils
						.getAsciiBytes(credentials[1]);
				// The fixed part is 54 bytes: 23 before the name, 4 for the two terminators and
				// the password tag and length, 26 for the eight settings fields and 1 for the end
				// byte; for example a 5-byte name and 4-byte password give 63 bytes.
				int lth = camUserName.length + 54 + camPassword.length;
				byte[] cmdBytes = new byte[lth];
				cmdBytes[0] = (byte) 0xab; // magic id
				cmdBytes[1] = (byte) 0xcd; // magic id
				cmdBytes[2] = (byte) 0x00; // length hi
				// As in the read, the length counts bytes after the 4-byte header, so 63 total
				// bytes gives 59; only this low byte is written.
				cmdBytes[3] = (byte) (lth - 4); // length lo

				cmdBytes[4] = 0x01; // message format version
				cmdBytes[5] = 0x0d; // message type
				cmdBytes[6] = 0x01; // first var tlv
				cmdBytes[7] = 0x01; // len
				cmdBytes[8] = 0x01; // val
				cmdBytes[9] = 0x02; // second var

				cmdBytes[10] = 0x0a;
				cmdBytes[11] = camIdByte[0];
				cmdBytes[12] = camIdByte[1];
				cmdBytes[13] = camIdByte[2];
				cmdBytes[14] = camIdByte[3];
				cmdBytes[15] = camIdByte[4];
				cmdBytes[16] = camIdByte[5];
				cmdBytes[17] = camIdByte[6];
				cmdBytes[18] = camIdByte[7];
				cmdBytes[19] = camIdByte[8];

				cmdBytes[20] = 0x00;
				cmdBytes[21] = 0x0e; // username
				// The length counts the trailing zero byte, so a 5-byte name is sent with length
				// 6.
				cmdBytes[22] = (byte) (1 + camUserName.length);
				int index = 23;
				for (int i = 0; i < camUserName.length; i++) {
					cmdBytes[i + index] = camUserName[i];
				}
				// Zero terminator directly after the name; the password tag follows at 24 plus the
				// name length.
				cmdBytes[camUserName.length + index] = 0x00;

				cmdBytes[camUserName.length + index + 1] = 0x0f; // password
				cmdBytes[camUserName.length + index + 2] = (byte) (1 + camPassword.length);
				for (int i = 0; i < camPassword.length; i++) {
					cmdBytes[i + camUserName.length + index + 3] = camPassword[i];
				}
				// Zero terminator after the password, at 26 plus both lengths.
				cmdBytes[index + camUserName.length + camPassword.length + 3] = 0x00;

				// Moves past the password terminator; for a 5-byte name and 4-byte password the
				// index is now 36.
				index = index + camUserName.length + camPassword.length + 4;

				// Only the low two bytes of the width are sent, high byte first; for example 320
				// becomes 0x01 and 0x40.
				byte[] b = intToBytes(pendingSettings.resolutionX); // resolutionX
				cmdBytes[index] = 0x04; // tlv
				cmdBytes[index + 1] = 0x02; // len
				cmdBytes[index + 2] = b[2]; // value b[2] & b[3]
				cmdBytes[index + 3] = b[3];

				index += 4;
				b = intToBytes(pendingSettings.resolutionY); // resolutionY
				cmdBytes[index] = 0x05; // tlv
				cmdBytes[index + 1] = 0x02; // len
				cmdBytes[index + 2] = b[2]; // value b[2] & b[3]
				cmdBytes[index + 3] = b[3];

				index += 4;
				cmdBytes[index] = 0x07; // frame rate
				cmdBytes[index + 1] = 0x01; // len
				cmdBytes[index + 2] = pendingSettings.frameRate; // value

				index += 3;
				cmdBytes[index] = 0x06; // bitrate index
				cmdBytes[index + 1] = 0x01; // len
				cmdBytes[index + 2] = (byte)pendingSettings.bitrateIndex; // val

				index += 3;
				cmdBytes[index] = 0x12; // Mic enable;
				cmdBytes[index + 1] = 0x01;
				cmdBytes[index + 2] = pendingSettings.micEnabled; // mic
																	// present
																	// and
																	// enable

				index += 3;
				cmdBytes[index] = 0x13; // bandwidth adaptation enable
				cmdBytes[index + 1] = 0x01;
				cmdBytes[index + 2] = pendingSettings.autoSelect; // auto
																	// selected

				index += 3;
				cmdBytes[index] = 0x25; // time on video
				cmdBytes[index + 1] = 0x01;
				cmdBytes[index + 2] = pendingSettings.timeOnVideo;

				index += 3;
				cmdBytes[index] = 0x2b; // remote motor control
				cmdBytes[index + 1] = 0x01;
				cmdBytes[index + 2] = pendingSettings.remoteMotorControllable;

				// The last byte always takes the end marker; with the fields above it lands right
				// after the final value, at 53 plus both lengths.
				cmdBytes[lth - 1] = (byte) 0xfe; // magic end

				local = InetAddress.getByName(hostname);
				p = new DatagramPacket(cmdBytes, cmdBytes.length, local, port);

				s.send(p);

				byte[] buf = new byte[1514];
				DatagramPacket p2 = new DatagramPacket(buf, buf.length);
				s.receive(p2);
				s.close();
				result = buf;

			} catch (InterruptedIOException ioe) {
			} catch (UnknownHostException uhe) {
			} catch (SocketException se) {
			} catch (IOException ie) {
			} finally {
				if (s != null) {
					s.close();
				}
			}
			return result;
		}

		/**
		 * Splits a value into four bytes, most significant first, by taking the low 8 bits and
		 * shifting right 8 times over; for example 320 gives 0, 0, 0x01, 0x40.
		 */
		public byte[] intToBytes(int value) {
			byte[] src = new byte[4];
			for (int i = 3; i > -1; i--) {
				Integer integer = new Integer(value & 0xff);
				src[i] = integer.byteValue();
				value = value >> 8;
			}
			return src;
		}

		/**
		 * Checks and walks the reply the same way as the read, but expects type 14, saves the
		 * camera and credentials on success, and shows a reason-specific error otherwise.
		 */
		@Override
		public void onPostExecute(byte[] pkt) {

			// After a back-key cancel the activity is already finishing, so the result is dropped.
			if (cancelled) {
				return;
			}
			// No reply at all: there is no retry here, and the dialog's OK closes the screen.
			if (pkt == null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				DialogBuilder.DialogClickListener onOk = (dialog, which) -> finish();
				DialogBuilder dlg = new DialogBuilder(NormalSettings.this);
				dlg.setMessage(R.string.setsettings_set_video_settings_failed);
				AlertDialog.Builder builder = dlg.builder;
				if (builder != null) {
					builder.setCancelable(false);
				}
				dlg.setPositiveButton(R.string.ok, onOk);
				dlg.hideCancelButton();
				dlg.setTitle(R.string.error);
				dlg.create();
                try {
                    dlg.show();
                } catch (Exception e) {
                }
			} else {
				String errorMsg;
				byte responseCode = 1;
				int index = 6;
				int tag;
				byte ret = 0;
				int errId = R.string.setsettings_set_video_settings_failed;

				// Failure codes -1, -2 and -3 mean the same as in the read.
				if ((pkt[0] != (byte) 0xab) || (pkt[1] != (byte) 0xcd)) {
					errorMsg = String
							.format(
									"magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
									pkt[0], pkt[1]);
					ret = -1;
				} else if (1 != pkt[4]) {
					errorMsg = String.format(
							"message format version %d incorrect", pkt[4]);
					ret = -2;
				} else if (14 != pkt[5]) { // the reply to set request 13 (46 answers the mobile settings set, 45)
					errorMsg = String
							.format(
									"message type %d isn't GSS_MSG_PLAY_REP(%d)",
									pkt[5], 4);
					ret = -3;
				} else {
					// Bytes are masked to 0 to 255 before combining, as in the read; for example
					// 0x00 and 0x3b give 59.
					int pktLen = ((pkt[2] & 0xFF) << 8) + (pkt[3] & 0xFF);
					ret = 1;
					int modelId = 0;

					while (index < pktLen) {
						tag = pkt[index];
						switch (tag) {
						case 1:
							break;

						case 9:
							responseCode = pkt[index + 2];
							break;

						case 10:
							ret = pkt[index + 2];
							break;

						case 40:
							modelId = pkt[index + 2];
							break;

						default:
							errorMsg = String.format("unknown variable 0x%x",
									pkt[index]);
							break;
						}
						index += 2 + pkt[index + 1];
					}

					// The camera is written back through the shared singleton only for saved-admin
					// cameras, and its path is set only when that write reports success.
					if (responseCode == 0x00) {
						if ((1 == cameraData.save_admin) &&
								settingsManager.updateCamera2DB(cameraData.camId, cameraData)) {
							cameraData.path = getFileStreamPath(
									cameraData.camId).toString();
						}
						errorMsg = String.format(
								"Play success! modelID = %d", modelId);
						ret = 0;
					} else {
						errorMsg = String.format(
								"responseCode = %d, failedReason = %d",
								responseCode, ret);
					}
				}

				// Saved-admin cameras keep the credentials that just worked, so the next update
				// skips the prompt.
				if (ret == 0) {
					if (1 == cameraData.save_admin) {
						cameraData.save_account = credentials[0];
						cameraData.save_password = credentials[1];
					}
					extras = new Bundle();
					Intent i = ViewHelper.putAndCreateIntent(extras,
							"CameraData", cameraData);
					i.putExtras(extras);
					setResult(RESULT_OK, i);
					// On success the progress dialog stays up and DismissAndFinishTask is run with
					// this task after 5000 ms; if the dialog is already gone the screen closes at
					// once.
					if (progressDialog.isShowing()) {
						new Handler().postDelayed(
								new DismissAndFinishTask(this), 5000);
					} else {
						finish();
					}
				} else {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// Reason 5 shows the read-failed text and reason 26 the user-name error; any
					// other reason keeps the set-failed text.
					if (ret == 5) {
						errId = R.string.getsettings_get_video_settings_failed;
					} else if (ret == 26) {
						errId = R.string.usernameerror;
					}
					
					ViewHelper.joinMessage("Faield reason = ", ret, ". errId = ", errId);

					DialogBuilder.DialogClickListener onOk;
					// For a user-name error OK reopens the credentials prompt so the user can try
					// again; for other failures OK closes the screen.
					if (ret == 26) {
						onOk = (dialog, which) -> authDialogFor(NormalSettings.this, 0).show();
					}
					else
					{
						onOk = (dialog, which) -> finish();
					}

					DialogBuilder dlg = new DialogBuilder(
							NormalSettings.this);
					dlg.setMessage(errId);
					AlertDialog.Builder builder = dlg.builder;
					if (builder != null) {
						builder.setCancelable(false);
					}
					LogUtils.showDialogAndCancel(dlg, R.string.ok, onOk, R.string.error);
					dlg.create();
                    try {
                        dlg.show();
                    } catch (Exception e) {
                    }
				}
			}
		}

	}

	/**
	 * Maps each of the three views per setting to one picker screen, shows the update button, and
	 * starts that screen with its string resource id as request code; onActivityResult matches on
	 * the same ids.
	 */
	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		Bundle extras2;
		int requestCode = 0;

		// Any other view returns early, so no screen starts with request code 0.
		switch (v.getId()) {
		case R.id.bandwidthMobileBtn:
		case R.id.RelativeLayout_bandwidth_mobile:
		case R.id.bandwidth_label_mobileSettings:
			updateButton.setVisibility(View.VISIBLE);
			i.setClass(this, SetBandwidth.class);
			extras2 = new Bundle();
			extras2.putSerializable(
					"VideoSettingsData", videoSettings);
			extras2.putSerializable("CameraData", cameraData);
			i.putExtras(extras2);
			requestCode = R.string.bandwidth;
			break;
		case R.id.resolutionMobileBtn:
		case R.id.RelativeLayout_resolution_mobile:
		case R.id.resolution_label_mobileSettings:
			updateButton.setVisibility(View.VISIBLE);
			i.setClass(this, SetResolution.class);
			extras2 = new Bundle();
			extras2.putSerializable("CameraData", cameraData);
			extras2.putSerializable(
					"VideoSettingsData", videoSettings);
			i.putExtras(extras2);
			requestCode = R.string.resolution;
			break;
		case R.id.framerate_label_mobileSettings:
		case R.id.framerateMobileBtn:
		case R.id.RelativeLayout_framerate_mobile:
			updateButton.setVisibility(View.VISIBLE);
			i.setClass(this, SetFrameRate.class);
			extras2 = new Bundle();
			// The frame-rate picker receives only the video settings, not the camera.
			extras2.putSerializable(
					"VideoSettingsData", videoSettings);
			i.putExtras(extras2);
			requestCode = R.string.frame_rate;
			break;
		default:
			return;
		}
		
		// The slide animation pair is applied right after the start so it replaces the default
		// transition.
		startActivityForResult(i, requestCode);
		overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}
}
