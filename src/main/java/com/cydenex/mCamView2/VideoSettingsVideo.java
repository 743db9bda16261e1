/*
 * Shows a camera's current video settings, lets the user change them, and sends the whole set to a
 * local UDP service in one request. onCreate reads a CameraData and a VideoSettings object from
 * the intent extras and fills the rows. It points videoSettings, originalSettings and later
 * pendingSettings at that same object, so toggle clicks and sub-screen results all edit one shared
 * instance. Sending runs through SettingsSender, using either the camera's saved account or
 * credentials typed into createAuthDialog. onPostExecute parses the tag-length-value reply, then
 * either publishes the settings to VideoSettings' static fields or shows an error dialog.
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

import unnamed.LogUtils;
import unnamed.DelayedCallback;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import unnamed.VideoSettings;
import unnamed.CameraData;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

/**
 * Settings screen whose rows each open a sub-activity. It makes the Update button visible once a
 * row is opened or a toggle is clicked, and asks whether to save before leaving while that button
 * is visible.
 */
public class VideoSettingsVideo extends Activity implements View.OnClickListener
{
	/**
	 * Static and shared by every instance; onCreate overwrites entries 1, 5 and 10 with localized
	 * text, and the array is indexed directly by brightness values 0 to 10.
	 */
	public static final String[] brightnessLabels = { "", "1", "2", "3", "4", "", "6", "7", "8", "9", "" };
	public static final String[] sharpnessLabels = { "", "1", "2", "3", "4", "", "6", "7", "8", "9", "" };
	/**
	 * Filled in onCreate and indexed by lowLightSensitivity, so only 0, 1 and 2 are valid values;
	 * index 0 is high, 1 normal, 2 very high.
	 */
	public static final String[] sensitivityLabels = new String[3];
	/**
	 * Index 0 is outdoor, 1 and 2 are indoor at 60 and 50 Hz, and 3 and 4 are indoor plus sunlight
	 * at 60 and 50 Hz; the indoorMode and lightFrequency pair picks the entry.
	 */
	public static final String[] placeLabels = new String[5];
	/**
	 * Filled only when the preference sub-screen returns a result; onCreate sets the preference
	 * text from string resources instead.
	 */
	public static final String[] preferenceLabels = new String[4];
	
	public Bundle extras;
	public CameraData cameraData;
	/**
	 * After onCreate all three refer to the same object once pendingSettings is assigned, so a
	 * change made through any one name is seen through the others and is what gets sent.
	 */
	public VideoSettings videoSettings, originalSettings, pendingSettings; 
	public ZwaveShareData cameraDatabase = ZwaveShareData.instance();
	public TextView videoColorText, brightnessText, sharpnessText, lowLightText, placeText, preferenceText;
	public ToggleButton timeDisplayToggle, flipToggle;
	public Button updateButton;
	public int preferenceIndex;
	
	/**
	 * Index 0 holds the username and index 1 the password. Every send path fills both before
	 * SettingsSender is executed, and a successful reply copies them into cameraData.
	 */
	public String[] credentials = new String[2];
	
	/**
	 * Row listeners and initial values are set only when the extras carry a VideoSettingsData
	 * object; without one the rows stay unwired.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_settings_video);
		
		//Load Font package file
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup relayout = (ViewGroup) findViewById(R.id.relayout);
		// Applies the typeface from FontLoader to every view under the root layout through the
		// shared ZwaveShareData helper.
		cameraDatabase.setFont(relayout, FontLoader.loadTypeface(getAssets()));

		TextView titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText(R.string.conmenu_get_video_settings);
		
		videoColorText = (TextView) findViewById(R.id.videocolor_videoSettingsVideo);
		brightnessText = (TextView) findViewById(R.id.brightness_videoSettingsVideo);
		sharpnessText = (TextView) findViewById(R.id.sharpness_videoSettingsVideo);
		lowLightText = (TextView) findViewById(R.id.lowlightsensitivity_videoSettingsVideo);
		placeText = (TextView) findViewById(R.id.place_videoSettingsVideo);
		preferenceText = (TextView) findViewById(R.id.preference_videoSettingsVideo);
		
		timeDisplayToggle = (ToggleButton) findViewById(R.id.timedisplayonvideo_ToggleButton);
		// Stores the toggle state as 1 or 0 in videoSettings, which is the object that will be
		// sent. updateButton is read at click time, after onCreate has assigned it further down.
		timeDisplayToggle.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View view) {
				updateButton.setVisibility(View.VISIBLE);
				timeDisplayToggle.setChecked(timeDisplayToggle.isChecked() ? true : false);
				videoSettings.timeOnVideo = (byte) (timeDisplayToggle.isChecked() ? 1 : 0);
			}
		});
		
		Button cancelButton = (Button) findViewById(R.id.cancel_videoSettings);
		cancelButton.setSelected(true);
		// Cancel leaves at once when nothing was touched. If the Update button is showing, it
		// first asks whether to save and follows the same send path as Update on yes.
		cancelButton.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// pendingSettings is what doInBackground serialises, so it must be set before
				// SettingsSender is executed.
				pendingSettings = originalSettings;
				if (updateButton.getVisibility() == View.VISIBLE)
				{
					DialogBuilder getAuthDialog = new DialogBuilder(VideoSettingsVideo.this);
					getAuthDialog.setMessage(R.string.do_you_want_save);
					// With save_admin equal to 1 and a non-empty saved account, the saved
					// credentials are sent without prompting. Every other case falls through to
					// the login dialog.
					getAuthDialog.setPositiveButton(R.string.yes, (dialog, which) -> {
						if (1 == cameraData.save_admin)
						{
							if (null != cameraData.save_account && !cameraData.save_account.equals(""))
							{
								credentials[0] = cameraData.save_account;
								credentials[1] = cameraData.save_password;
								if (cameraData != null)
								{
									new SettingsSender().execute(cameraData.camId);
								}
								
								return ;
							}
						}
						
						createAuthDialog(0).show();
					});
					getAuthDialog.setNegativeButton(R.string.no, (dialog, which) -> VideoSettingsVideo.this.finish());
					getAuthDialog.setCancelable(false);
					getAuthDialog.build();
					getAuthDialog.show();
				}
				else
					finish();
			}
		});
		// Starts invisible; it becomes visible after a toggle click or after any settings row is
		// opened, and onPostExecute hides it again after a successful save.
		updateButton = (Button) findViewById(R.id.update_videoSettings);
		updateButton.setSelected(true);
		updateButton.setVisibility(View.INVISIBLE);
		updateButton.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Same credential choice as the Cancel prompt: use the saved account if save_admin
				// is 1 and the account is non-empty, otherwise ask for credentials.
				pendingSettings = originalSettings;
				if (1 == cameraData.save_admin)
				{
					if (null != cameraData.save_account && !cameraData.save_account.equals(""))
					{
						credentials[0] = cameraData.save_account;
						credentials[1] = cameraData.save_password;
						if (cameraData != null)
						{
							new SettingsSender().execute(cameraData.camId);
						}
						
						return ;
					}
				}
				
				createAuthDialog(0).show();
			}
		});
		
		
		// Same pattern as the time display toggle, writing imageFlip as 1 or 0.
		flipToggle = (ToggleButton) findViewById(R.id.videoflip_ToggleButton);
		flipToggle.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View view) {
					updateButton.setVisibility(View.VISIBLE);
					flipToggle.setChecked(flipToggle.isChecked() ? true : false);
					videoSettings.imageFlip = (byte) (flipToggle.isChecked() ? 1 : 0);
				}
			});

		extras = getIntent().getExtras();
		
		// Only positions 1, 5 and 10 receive a word label; the other positions keep their plain
		// numbers, for example value 5 shows "5 (" plus the medium string plus ")".
		brightnessLabels[10] = ViewHelper.newBuilder("10 (").append(getString(R.string.bright)).append(")").toString();
		brightnessLabels[5] = ViewHelper.newBuilder("5 (").append(getString(R.string.medium)).append(")").toString();
		brightnessLabels[1] = ViewHelper.newBuilder("1 (").append(getString(R.string.dark)).append(")").toString();
		sharpnessLabels[10] = ViewHelper.newBuilder("10 (").append(getString(R.string.sharp)).append(")").toString();
		sharpnessLabels[5] = ViewHelper.newBuilder("5 (").append(getString(R.string.medium)).append(")").toString();
		sharpnessLabels[1] = ViewHelper.newBuilder("1 (").append(getString(R.string.less_sharp)).append(")").toString();
		// The order here fixes the meaning of each lowLightSensitivity value when it is shown.
		sensitivityLabels[0] = getString(R.string.high);
		sensitivityLabels[1] = getString(R.string.normal);
		sensitivityLabels[2] = getString(R.string.very_high);
		placeLabels[0] = getString(R.string.outdoor);
		placeLabels[1] = getString(R.string.indoor) + " (60 Hz)";
		placeLabels[2] = getString(R.string.indoor) + " (50 Hz)";
		placeLabels[3] = getString(R.string.indoor_plus_sunlight) + " (60 Hz)";
		placeLabels[4] = getString(R.string.indoor_plus_sunlight) + " (50 Hz)";
		
		
		if(null != extras)
		{
			cameraData = (CameraData) extras.getSerializable("CameraData");
			videoSettings = (VideoSettings) extras.getSerializable("VideoSettingsData");
			
			if (null != videoSettings)
			{
				// This is the same reference as videoSettings, not a copy, so onActivityResult
				// writing originalSettings also changes what the sub-screens receive.
				originalSettings = videoSettings;
				preferenceIndex = originalSettings.preference;
				// A preference outside 0 to 3 leaves the text that the layout defines.
				switch (preferenceIndex) {
				case 0:
					preferenceText.setText(R.string.video_motion);
					break;
				case 1:
					preferenceText.setText(R.string.image_quality);
					break;
				case 2:
					preferenceText.setText(R.string.better_quality);
					break;
				case 3:
					preferenceText.setText(R.string.best_quality);
					break;
				default:
					break;
				}
				// videoColor 0 means color; any other value is shown as black and white.
				videoColorText.setText(videoSettings.videoColor == 0 ? R.string.color : R.string.black_and_white);
				// brightness is used directly as an array index, so it must be 0 to 10 to fit the
				// 11-entry table.
				brightnessText.setText(brightnessLabels[videoSettings.brightness]);
				// When the camera reports no sharpness support, the row and its divider line are
				// hidden and the sharpness label lookup is skipped.
				if (videoSettings.sharpnessSupported == 0)
				{
					RelativeLayout RelativeLayout_sharpness = (RelativeLayout) findViewById(R.id.RelativeLayout_sharpness);
					View sharpnessLine = findViewById(R.id.View02);
					if (null != RelativeLayout_sharpness) { RelativeLayout_sharpness.setVisibility(View.GONE); }
					if (null != sharpnessLine) { sharpnessLine.setVisibility(View.GONE); }
				}
				else
				{
					sharpnessText.setText(sharpnessLabels[videoSettings.sharpness]);
				}
				
				if (videoSettings.lowLightSensitivitySupported == 0)
				{
					RelativeLayout RelativeLayout_lowlightsensitivity = (RelativeLayout) findViewById(R.id.RelativeLayout_lowlightsensitivity);
					View lowlightsensitivityLine = findViewById(R.id.View03);
					if (null != RelativeLayout_lowlightsensitivity) { RelativeLayout_lowlightsensitivity.setVisibility(View.GONE); }
					if (null != lowlightsensitivityLine) { lowlightsensitivityLine.setVisibility(View.GONE); }
				}
				else
				{
					lowLightText.setText(sensitivityLabels[videoSettings.lowLightSensitivity]);
				}
				
				// Example: indoorMode 1 with lightFrequency 1 shows placeLabels[2], indoor at 50
				// Hz. Any indoorMode other than 0 or 1 falls to the sunlight entries.
				if(0 == videoSettings.indoorMode)
				{
					placeText.setText(placeLabels[0]);
				}
				else if(1 == videoSettings.indoorMode)
				{
					if(0 == videoSettings.lightFrequency)
					{
						placeText.setText(placeLabels[1]);
					}
					else
					{
						placeText.setText(placeLabels[2]);
					}
				}
				else
				{
					if(0 == videoSettings.lightFrequency)
					{
						placeText.setText(placeLabels[3]);
					}
					else
					{
						placeText.setText(placeLabels[4]);
					}
				}
				
				if(videoSettings.timeOnVideo == 0)
				{
					timeDisplayToggle.setChecked(false);
				}
				else
				{
					timeDisplayToggle.setChecked(true);
				}
				// The flip row and its divider are hidden when imageFlipSupported is 0; otherwise
				// the toggle mirrors imageFlip.
				if(videoSettings.imageFlipSupported == 0)
				{
					RelativeLayout RelativeLayout_videoflip = (RelativeLayout) findViewById(R.id.RelativeLayout_videoflip);
					View videoflipline = findViewById(R.id.View07);
					if (null != RelativeLayout_videoflip) { RelativeLayout_videoflip.setVisibility(View.GONE); }
					if (null != videoflipline) { videoflipline.setVisibility(View.GONE); }
				}
				else
				{
					if(0 == videoSettings.imageFlip)
					{
						flipToggle.setChecked(false);
					}
					else
					{
						flipToggle.setChecked(true);
					}
				}

				
				// Each row registers its arrow image, label and whole layout with this activity's
				// onClick, so a tap on any of the three opens the same sub-screen.
				ImageView next = (ImageView) findViewById(R.id.videocolorBtn);
				next.setOnClickListener(this);
				TextView label = (TextView) findViewById(R.id.videocolor_label_videoSettingsVideo);
				label.setSelected(true);
				label.setOnClickListener(this);
				RelativeLayout relLay = (RelativeLayout) findViewById(R.id.RelativeLayout_videocolor);
				relLay.setOnClickListener(this);
				
				next = (ImageView) findViewById(R.id.brightnessBtn);
				next.setOnClickListener(this);
				label = (TextView) findViewById(R.id.brightness_label_videoSettingsVideo);
				label.setSelected(true);
				label.setOnClickListener(this);
				relLay = (RelativeLayout) findViewById(R.id.RelativeLayout_brightness);
				relLay.setOnClickListener(this);
				
				next = (ImageView) findViewById(R.id.sharpnessBtn);
				next.setOnClickListener(this);
				label = (TextView) findViewById(R.id.sharpness_label_videoSettingsVideo);
				label.setSelected(true);
				label.setOnClickListener(this);
				relLay = (RelativeLayout) findViewById(R.id.RelativeLayout_sharpness);
				relLay.setOnClickListener(this);
				
				next = (ImageView) findViewById(R.id.lowlightsensitivityBtn);
				next.setOnClickListener(this);
				label = (TextView) findViewById(R.id.lowlightsensitivity_label_videoSettingsVideo);
				label.setSelected(true);
				label.setOnClickListener(this);
				relLay = (RelativeLayout) findViewById(R.id.RelativeLayout_lowlightsensitivity);
				relLay.setOnClickListener(this);
				
				next = (ImageView) findViewById(R.id.placeBtn);
				next.setOnClickListener(this);
				label = (TextView) findViewById(R.id.place_label_videoSettingsVideo);
				label.setSelected(true);
				label.setOnClickListener(this);
				relLay = (RelativeLayout) findViewById(R.id.RelativeLayout_place);
				relLay.setOnClickListener(this);
				

                next = (ImageView) findViewById(R.id.preferenceBtn);
                next.setOnClickListener(this);
                label = (TextView) findViewById(R.id.preference_label_videoSettingsVideo);
                label.setSelected(true);
                label.setOnClickListener(this);
                relLay = (RelativeLayout) findViewById(R.id.RelativeLayout_preference);
                relLay.setOnClickListener(this);
			}
		}
	}
	
	/**
	 * Only type 0 builds a dialog, a username and password form; any other type returns null. The
	 * dialog is built but not shown, so callers call show().
	 */
	public final DialogBuilder createAuthDialog(int type)
	{
		switch (type) {
		case 0:
			{
				LayoutInflater factory = LayoutInflater.from(VideoSettingsVideo.this);
				final View textEntryView = factory.inflate(R.layout.authentication_dialog, null);
				final EditText usernameEdit = (EditText) textEntryView.findViewById(R.id.username_edit);
				final EditText passwordEdit = (EditText) textEntryView.findViewById(R.id.password_edit);
					
				DialogBuilder getAuthDialog = new DialogBuilder(this);
				getAuthDialog.setTitle(R.string.authentication);
				getAuthDialog.setView(textEntryView);
				getAuthDialog.setCancelable(false);
				// Reads both fields into credentials and sends only when cameraData exists and the
				// username is non-empty. An empty username shows an error whose OK reopens a fresh
				// form.
				getAuthDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
					credentials[0] = LogUtils.encodeTextBytes(usernameEdit);
					credentials[1] = LogUtils.encodeTextBytes(passwordEdit);
					String usernameTrim = credentials[0];
					
					if (null != cameraData)
					{
						if (null != usernameTrim && !credentials[0].equals(""))
						{
							new SettingsSender().execute(cameraData.camId);
						}
						else
						{
							// Recursion through createAuthDialog(0) means the user keeps being
							// asked until a username is entered or Cancel is pressed.
							DialogBuilder.PositiveListener listener = (dialog1, which1) -> {
								DialogBuilder getAuthDialog12 = createAuthDialog(0);
								getAuthDialog12.show();
							};
							DialogBuilder errorDialog = new DialogBuilder(this);
							errorDialog.setMessage(R.string.authnotnull);
							AlertDialog.Builder builder = errorDialog.builder;
							if (null != builder) { builder.setCancelable(false); }
							errorDialog.setPositiveButton(R.string.ok, listener);
							errorDialog.hideCancelButton();
							errorDialog.setTitle(R.string.error);
							errorDialog.build();
							try
							{
								// Any exception thrown by show() is swallowed so it cannot escape
								// the button callback.
								errorDialog.show();
							}
							catch (Exception e)
							{
							}
						}
					}
				});
				// Cancel only closes the form; the activity stays open with its unsent changes.
				getAuthDialog.setNegativeButton(R.string.cancel, (dialog, which) -> {
				});
				getAuthDialog.build();
				return getAuthDialog;
			}
		default:
			break;
		}
		
		return null;
	}
	
	/**
	 * Static wrapper so lambdas inside SettingsSender can request the form for a given activity.
	 */
	public static DialogBuilder getAuthDialog(VideoSettingsVideo thiz, int i)
	{
		return thiz.createAuthDialog(i);
	}

	/**
	 * Runs one save round trip. onPreExecute shows a loading dialog, doInBackground sends the
	 * request packet and waits for one reply, and onPostExecute interprets that reply on the UI
	 * thread.
	 */
	public class SettingsSender extends AsyncTask<String, Void, byte[]>
	{
		/**
		 * Set when the user backs out of the loading dialog. The network call still finishes, but
		 * onPostExecute then ignores its result.
		 */
		public boolean cancelled = false;
		/**
		 * Created when the task object is constructed, with the activity as context, so
		 * SettingsSender must be constructed from the activity.
		 */
		public final LoadingDialog loadingDialog = LoadingDialog.create(VideoSettingsVideo.this);
		
		@Override
		public void onPreExecute()
		{		
			loadingDialog.setCanceledOnTouchOutside(false);
			// A first Back press (repeat count 0) closes the loading dialog and finishes the whole
			// activity rather than just stopping the save.
			loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
					{
						cancelled = true;
						dialog.dismiss();
						finish();
						return true;
					}
					
					return false;
				}
			});
			loadingDialog.show();
		}
		
		/**
		 * Splits n into four big-endian bytes, filling from the last index. Example: 640 (0x280)
		 * gives {0x00, 0x00, 0x02, 0x80}. Only the last two bytes are put in the packet.
		 */
		public byte[] intToBytes(int n) 
		{
			byte[] b = new byte[4];
	
			for (int i = 3; i > -1; i--) 
			{
				b[i] = new Integer(n & 0xff).byteValue();
				n = n >> 8;                            // drop rightmost 8 bits
			}
	
			return b;
		}
		
		/**
		 * Returns the raw 1514-byte receive buffer, or null on any IOException, including a
		 * receive timeout. The buffer is not trimmed to the number of bytes actually received.
		 */
		@Override
		public byte[] doInBackground(String... camId)
		{
			DatagramSocket socket = null;
			try
			{
				socket = new DatagramSocket();
				// receive blocks for at most 20000 ms; a timeout throws SocketTimeoutException,
				// which the InterruptedIOException catch turns into a null result.
				socket.setSoTimeout(20000);
				
				// The camera ID must have at least 9 ASCII characters, because exactly the first 9
				// bytes are copied into the packet.
				byte[] byte_camId = EncodingUtils.getAsciiBytes(camId[0]);
				byte[] byte_username = EncodingUtils.getAsciiBytes(credentials[0]);
				byte[] byte_password = EncodingUtils.getAsciiBytes(credentials[1]);
				
				byte[] byte_resX = intToBytes(pendingSettings.resolutionX);
				byte[] byte_resY = intToBytes(pendingSettings.resolutionY);
	
				// The 93 fixed bytes are the 6-byte header, the 3-byte field at offset 6, the
				// 11-byte camera ID field, two 3-byte field heads with zero terminators for
				// username and password, two 4-byte resolution fields, 19 three-byte fields and
				// the 0xfe end byte. Example: a 5-byte username and an 8-byte password give 106
				// bytes.
				int pktLen = 93 + byte_username.length + byte_password.length;
				byte[] pkt = new byte[pktLen];
				pkt[0] = (byte) 0xAB;						// magic ID 
				pkt[1] = (byte) 0xCD;
				pkt[2] = (byte) 0x00;						// 2-byte length
				// The length counts everything after the 4-byte header, held in this low byte
				// only; with 106 bytes total it is 102.
				pkt[3] = (byte) (pktLen - 4);
				pkt[4] = (byte) 0x01;						// Version
				pkt[5] = (byte) 0x0D;						// message type
				// From here on, each field is a tag byte, a length byte and the value bytes. This
				// first one is tag 1 with a 1-byte value of 1.
				pkt[6] = (byte) 0x01;
				pkt[7] = (byte) 0x01;
				pkt[8] = (byte) 0x01;
				// Camera ID field: tag 2, length 10 for 9 ID bytes plus the zero written at offset
				// 20.
				pkt[9] = (byte) 0x02;
				pkt[10] = (byte) 10;						// 0xa
				pkt[11] = byte_camId[0];				// cam ID
				pkt[12] = byte_camId[1];
				pkt[13] = byte_camId[2];
				pkt[14] = byte_camId[3];
				pkt[15] = byte_camId[4];
				pkt[16] = byte_camId[5];
				pkt[17] = byte_camId[6];
				pkt[18] = byte_camId[7];
				pkt[19] = byte_camId[8];
				// Ends the camera ID value; the username field's tag 0x0e is the next byte.
				pkt[20] = (byte) 0x00;						// username
				pkt[21] = (byte) 0x0e;
				// The length includes the zero terminator written right after the username bytes,
				// so "admin" gives 6.
				pkt[22] = (byte) (byte_username.length + 1);
				for(int i = 0; i < byte_username.length; i++)
				{
					pkt[23 + i] = byte_username[i];
				}
				pkt[23 + byte_username.length] = (byte) 0x00;
				pkt[24 + byte_username.length] = (byte) 0x0f; // password
				pkt[25 + byte_username.length] = (byte) (byte_password.length + 1);
				for(int i = 0; i < byte_password.length; i++)
				{
					pkt[26 + byte_username.length + i] = byte_password[i];
				}
				// Ends the password value; from here every offset shifts by the combined
				// credential length.
				pkt[26 + byte_username.length + byte_password.length] = (byte) 0x00;
				// Resolution fields use a 2-byte value carrying only the low 16 bits from
				// intToBytes, for example 1280 is sent as 0x05, 0x00.
				pkt[27 + byte_username.length + byte_password.length] = (byte) 0x04; // resolution X
				pkt[28 + byte_username.length + byte_password.length] = (byte) 0x02; 
	
				pkt[29 + byte_username.length + byte_password.length] = byte_resX[2];
				pkt[30 + byte_username.length + byte_password.length] = byte_resX[3];
	
				pkt[31 + byte_username.length + byte_password.length] = (byte) 0x05; // resolution Y
				pkt[32 + byte_username.length + byte_password.length] = (byte) 0x02; 
	
				pkt[33 + byte_username.length + byte_password.length] = byte_resY[2];
				pkt[34 + byte_username.length + byte_password.length] = byte_resY[3];
	
				// From here to offset 91 every field has a 1-byte value, each taken from
				// pendingSettings with its own tag.
				pkt[35 + byte_username.length + byte_password.length] = (byte) 0x07; // Frame rate
				pkt[36 + byte_username.length + byte_password.length] = (byte) 0x01; 
				pkt[37 + byte_username.length + byte_password.length] = pendingSettings.frameRate; // frame rate
				pkt[38 + byte_username.length + byte_password.length] = (byte) 0x06; // Bit rate index
				pkt[39 + byte_username.length + byte_password.length] = (byte) 0x01; 
				pkt[40 + byte_username.length + byte_password.length] = (byte) pendingSettings.bitrateIndex; // bitrate index
				pkt[41 + byte_username.length + byte_password.length] = (byte) 0x13; // Auto select
				pkt[42 + byte_username.length + byte_password.length] = (byte) 0x01; 
				pkt[43 + byte_username.length + byte_password.length] = pendingSettings.autoSelect; // auto select
				pkt[44 + byte_username.length + byte_password.length] = (byte) 0x16; // Indoor mode
				pkt[45 + byte_username.length + byte_password.length] = (byte) 0x01; 
				pkt[46 + byte_username.length + byte_password.length] = pendingSettings.indoorMode; // indoor mode
				pkt[47 + byte_username.length + byte_password.length] = (byte) 0x17; // Light frequency
				pkt[48 + byte_username.length + byte_password.length] = (byte) 0x01; 
				pkt[49 + byte_username.length + byte_password.length] = pendingSettings.lightFrequency; // light frequency
				pkt[50 + byte_username.length + byte_password.length] = (byte) 0x18; // LED mode
				pkt[51 + byte_username.length + byte_password.length] = (byte) 0x01;
				pkt[52 + byte_username.length + byte_password.length] = pendingSettings.ledMode; // led mode
				pkt[53 + byte_username.length + byte_password.length] = (byte) 0x19;// Brightness
				pkt[54 + byte_username.length + byte_password.length] = (byte) 0x01; 
				pkt[55 + byte_username.length + byte_password.length] = pendingSettings.brightness; // brightness
				pkt[56 + byte_username.length + byte_password.length] = (byte) 0x24;// Motion sensitivity
				pkt[57 + byte_username.length + byte_password.length] = (byte) 0x01; 
				pkt[58 + byte_username.length + byte_password.length] = pendingSettings.motionSensitivity; // motion sensitivity
				pkt[59 + byte_username.length + byte_password.length] = (byte) 0x25; // Time on video
				pkt[60 + byte_username.length + byte_password.length] = (byte) 0x01; 
				pkt[61 + byte_username.length + byte_password.length] = pendingSettings.timeOnVideo; // time on video
				pkt[62 + byte_username.length + byte_password.length] = (byte) 0x2b; // Remote motor control
				pkt[63 + byte_username.length + byte_password.length] = (byte) 0x01;
				pkt[64 + byte_username.length + byte_password.length] = pendingSettings.remoteMotorControllable; // remote motor control
				pkt[65 + byte_username.length + byte_password.length] = (byte) 0x34; // Preference supported
				pkt[66 + byte_username.length + byte_password.length] = (byte) 0x01; 
				pkt[67 + byte_username.length + byte_password.length] = pendingSettings.preferenceSupported; // preference supported
				pkt[68 + byte_username.length + byte_password.length] = (byte) 0x35; // Preference
				pkt[69 + byte_username.length + byte_password.length] = (byte) 0x01; 
				pkt[70 + byte_username.length + byte_password.length] = pendingSettings.preference; // preference
				pkt[71 + byte_username.length + byte_password.length] = (byte) 0x3d; // imageFlipSupported
				pkt[72 + byte_username.length + byte_password.length] = (byte) 0x01; 
				pkt[73 + byte_username.length + byte_password.length] = pendingSettings.imageFlipSupported; 
				pkt[74 + byte_username.length + byte_password.length] = (byte) 0x3e; // imageFlip
				pkt[75 + byte_username.length + byte_password.length] = (byte) 0x01; 
				pkt[76 + byte_username.length + byte_password.length] = pendingSettings.imageFlip; 
				pkt[77 + byte_username.length + byte_password.length] = (byte) 0x3f; // lowLightSensitivity supported
				pkt[78 + byte_username.length + byte_password.length] = (byte) 0x01; 
				pkt[79 + byte_username.length + byte_password.length] = pendingSettings.lowLightSensitivitySupported;
				pkt[80 + byte_username.length + byte_password.length] = (byte) 0x40; // lowLightSensitivity
				pkt[81 + byte_username.length + byte_password.length] = (byte) 0x01; 
				pkt[82 + byte_username.length + byte_password.length] = pendingSettings.lowLightSensitivity;
				pkt[83 + byte_username.length + byte_password.length] = (byte) 0x41; //Video color
				pkt[84 + byte_username.length + byte_password.length] = (byte) 0x01;
				pkt[85 + byte_username.length + byte_password.length] = pendingSettings.videoColor; 
                pkt[86+byte_username.length+byte_password.length] = (byte) 0x56; // Sharpness supported
                pkt[87+byte_username.length+byte_password.length] = (byte) 0x01; 
                pkt[88+byte_username.length+byte_password.length] = pendingSettings.sharpnessSupported;
                pkt[89+byte_username.length+byte_password.length] = (byte) 0x57; // Sharpness
                pkt[90+byte_username.length+byte_password.length] = (byte) 0x01; 
                pkt[91+byte_username.length+byte_password.length] = pendingSettings.sharpness;
				// End marker, written into the last byte of the packet.
				pkt[92+byte_username.length+byte_password.length] = (byte) 0xfe; 
		
				// The request goes to the address InetAddress.getLocalHost() returns, on port
				// 6037, and the reply is read back on the same socket.
				InetAddress ia = InetAddress.getLocalHost();
				int port = 6037;
				DatagramPacket dp = new DatagramPacket(pkt, pktLen, ia, port);
				socket.send(dp);
				// A new buffer replaces the request array, so the returned bytes are only the
				// reply.
				pkt = new byte[1514];
				DatagramPacket rcv_dp = new DatagramPacket(pkt, pkt.length);
				socket.receive(rcv_dp);
	
				socket.close();
				return pkt;
			}
			catch (InterruptedIOException ex)
			{
			}
			catch (SocketException se)
			{
				String x = "SocketException = " + se.toString();
			}
			catch (UnknownHostException uhe)
			{
				String x = "UnknownHostException, uhe = " + uhe.toString();
			}
			catch (IOException ie)
			{
				String x = "IOException, ie = " + ie.toString();
			}
			finally
			{
				if (socket != null)
				{
					// close the socket in any case
					socket.close();
				}            
			}
			
			// Reached after any caught exception; onPostExecute treats null as a failed save.
			return null;
		}

		/**
		 * A null body leads to a generic failure dialog. Otherwise the header is checked (magic
		 * bytes, version 1, type 14) and the fields are walked. The screen is left or kept
		 * depending on failedReason, where 0 means success.
		 */
		@Override
		public void onPostExecute(byte[] body)
		{
			if (!cancelled)
			{
				// Read only on the non-null path, and each branch there overwrites it: -1 for bad
				// magic, -2 for a bad version, -3 for a bad type, and otherwise 1, a value from
				// tag 10, or 0.
				byte failedReason = 2;
				DialogBuilder simpleMessage;
				
				if (null == body)
				{
					if(loadingDialog.isShowing())
					{
						loadingDialog.dismiss();
					}
					
					DialogBuilder.PositiveListener listener = (dialog, which) -> finish();
					simpleMessage = new DialogBuilder(VideoSettingsVideo.this);
					simpleMessage.setMessage(R.string.setsettings_set_video_settings_failed);
					AlertDialog.Builder builder = simpleMessage.builder;
					if (null != builder) { builder.setCancelable(false); }
					simpleMessage.setPositiveButton(R.string.ok, listener);
					simpleMessage.hideCancelButton();
					simpleMessage.setTitle(R.string.error);
				}
				else
				{
					// Stays 1, meaning failure, unless the reply carries tag 9; only a tag 9 value
					// of 0 counts as success.
					byte responseCode = 1;
					byte modelID = 0;
					
					if (body[0] == (byte) 0xAB && body[1] == (byte) 0xCD)
					{
						// should be PLAY_REP //
						if(1 != body[4])
						{
							String.format("message format version %d incorrect", body[4]);
							failedReason = -2;
						}
						else if (14 != body[5])
						{
							String.format("message type %d isn't GSS_MSG_PLAY_REP(%d)", body[5], 4);
							failedReason = -3;
						}
						else
						{
							// Both length bytes are masked, as Java bytes are signed. Parsing walks fields of
							// tag, length and value starting at offset 6, reading each value's
							// first byte at var + 2.
							int respLen = (((body[2] & 0xFF) << 8) + (body[3] & 0xFF));
							// Fields start at offset 6, right after the 6-byte header that mirrors
							// the request's.
							int var = 6;
							failedReason = 1;
							
							while(var < respLen)
							{
								byte varLen;
								
								// Tag 9 gives the response code, tag 10 the failure reason and tag
								// 40 the model ID; tag 1 and unknown tags are skipped.
								switch(body[var])
								{
								case 9:
									responseCode = body[var + 2];
									break;
								case 10:
									failedReason = body[var + 2];
									break;
								case 40:
									modelID = body[var + 2];
									break;
								case 1:
									break;
								default:
									{
										String.format("unknown variable 0x%x", body[var]);
									}
									break;
								}
								
								varLen = body[var + 1];
								// The next field offset comes from ViewHelper.sumCodedByte, given
								// the field's length byte, the 2-byte field head and the current
								// offset. A zero-length field must still move var forward or the
								// loop would not end.
								var = ViewHelper.sumCodedByte(varLen, 2, var);
							}
							
							if(0 == responseCode)
							{
								// On success, a saved admin camera is written back to the camera
								// store, and its path is set to this app's file for the camera ID
								// when that write reports success.
								if(1 == cameraData.save_admin)
								{
									if(cameraDatabase.updateCamera2DB(cameraData.camId, cameraData))
									{
										cameraData.path = getFileStreamPath(cameraData.camId).toString();
									}
								}
								String.format("Play success! modelID = %d", modelID);
								failedReason = 0; // a successful response overrides any failedReason
							}
							else
							{
								String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
							}
						}
					}
					else
					{
						String x = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", body[0], body[1]);
						failedReason = -1;
					}
					
					// Success is judged by failedReason alone, so a reply whose tag 10 carries 0
					// also takes this branch even when responseCode is not 0.
					if(0 == failedReason)
					{
						// Publishes the sent settings through the static fields of the mCamView2
						// VideoSettings class, so the screen that opened this one can read them.
						com.cydenex.mCamView2.VideoSettings.cameraSettings = com.cydenex.mCamView2.VideoSettings.pendingSettings = pendingSettings;
						updateButton.setVisibility(View.INVISIBLE);
						// Only with save_admin 1 are the credentials just used stored on
						// cameraData, saved, and returned as RESULT_OK data.
						if(1 == cameraData.save_admin)
						{
							cameraData.save_account = credentials[0];
							cameraData.save_password = credentials[1];
							cameraDatabase.updateCamera2DB(cameraData.camId, cameraData);
							
							Bundle bundle = new Bundle();
							bundle.putSerializable("CameraData", cameraData);
							Intent intent = new Intent();
							intent.putExtras(bundle);
							setResult(Activity.RESULT_OK, intent);
						}
	
						// While the loading dialog is still up, finishing is left to a
						// DelayedCallback posted 5000 ms later with this task; no message dialog
						// is shown in either case.
						if(loadingDialog.isShowing())
						{
							Handler handler = new Handler();
							handler.postDelayed(new DelayedCallback(this), 5000);
							return;
						}
						else
						{
							finish();
							return;
						}
					}
					else
					{
						if(loadingDialog.isShowing()){
							loadingDialog.dismiss();
						}
						
						// Reasons 4 and 5 pick failure texts, and 26 picks the username error; any
						// other reason keeps the generic set-failed text.
						int errId = R.string.setsettings_set_video_settings_failed;
						
						switch(failedReason)
						{
						case 4:
							errId = R.string.setsettings_set_video_settings_failed;
							break;
						case 5:
							errId = R.string.getsettings_get_video_settings_failed;
							break;
						case 26:
							errId = R.string.usernameerror;
							break;
						}
						ViewHelper.concat("Faield reason = ", failedReason, ". errId = ", errId);
						
						DialogBuilder.PositiveListener listener;
						AlertDialog.Builder builder;
						// Reason 26 keeps the screen open and its OK reopens the login form; every
						// other failure's OK finishes the activity.
						if (26 == failedReason)
						{
							listener = (dialog, which) -> {
								DialogBuilder getAuthDialog2 = getAuthDialog(VideoSettingsVideo.this, 0);
								getAuthDialog2.show();
							};
							simpleMessage = new DialogBuilder(VideoSettingsVideo.this);
							simpleMessage.setMessage(errId);
							builder = simpleMessage.builder;
							if (null != builder) { builder.setCancelable(false); }
						}
						else
						{
							listener = (dialog, which) -> finish();
							simpleMessage = new DialogBuilder(VideoSettingsVideo.this);
							simpleMessage.setMessage(errId);
							builder = simpleMessage.builder;
							if (null != builder) { builder.setCancelable(false); }
						}
						LogUtils.setButtonAndTitle(simpleMessage, R.string.ok, listener, R.string.error);
					}
				}
				// Reached only on failure paths, because the success branch returns before this
				// point.
				simpleMessage.build();
				try
				{
					simpleMessage.show();
				}
				catch (Exception e)
				{
				}
			}
		}
	}

	/**
	 * The request codes are the string resource IDs that onClick passes to startActivityForResult.
	 * Each accepted result updates its row's text and writes into originalSettings, which is the
	 * object that will be sent.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		int data;
		int[] data_place;

		switch (requestCode) {
		case R.string.video_color:
			if(Activity.RESULT_OK == resultCode)
			{
				data = intent.getIntExtra("VideoColor", -1);
				if(data > -1)
				{
					videoColorText.setText(data == 0 ? R.string.color : R.string.black_and_white);
					originalSettings.videoColor = (byte) data;
				}
			}
			break;
		case R.string.brightness:
			if(Activity.RESULT_OK == resultCode)
			{
				// The default 0 serves as "no value", so a brightness of 0 is never accepted here.
				// The same holds for sharpness, while color, low light and preference use -1 as
				// their default.
				data = intent.getIntExtra("Brightness", 0);
				if(data > 0)
				{
					brightnessText.setText(brightnessLabels[data]);
					originalSettings.brightness = (byte) data;
				}
			}
			break;
		case R.string.sharpness:
			if(Activity.RESULT_OK == resultCode)
			{
				data = intent.getIntExtra("Sharpness", 0);
				if(data > 0)
				{
					sharpnessText.setText(sharpnessLabels[data]);
                    originalSettings.sharpness = (byte) data;
				}
			}
			break;
		case R.string.low_light_sensitivity:
			if(Activity.RESULT_OK == resultCode)
			{
				data = intent.getIntExtra("LowLightSensitivity", -1);
				if(data > -1)
				{
					lowLightText.setText(sensitivityLabels[data]);
					originalSettings.lowLightSensitivity = (byte) data;
				}
			}
			break;
		case R.string.place:
			if(Activity.RESULT_OK == resultCode)
			{
				data_place = intent.getIntArrayExtra("Place");
				StringBuilder x = ViewHelper.newBuilder("data_place[0] = ").append(data_place[0]);
				x.append(", data_place[1] = ").append(data_place[1]);
				// The array holds indoorMode at index 0 and lightFrequency at index 1, mapped to a
				// label by the same rules as onCreate.
				if(data_place.length > 1)
				{
					if(0 == data_place[0])
					{
						placeText.setText(placeLabels[0]);
					}
					else if(1 == data_place[0])
					{
						if(0 == data_place[1])
						{
							placeText.setText(placeLabels[1]);
						}
						else
						{
							placeText.setText(placeLabels[2]);
						}
					}
					else
					{
						if(0 == data_place[1])
						{
							placeText.setText(placeLabels[3]);
						}
						else
						{
							placeText.setText(placeLabels[4]);
						}
					}
					
					
					originalSettings.indoorMode = (byte)data_place[0];
					originalSettings.lightFrequency = (byte)data_place[1];
				}
			}
			break;
                case R.string.preference:
                    if(Activity.RESULT_OK == resultCode)
                    {
                        data = intent.getIntExtra("PreferenceIndex", -1);
                        if(data > -1)
                        {
                            // preferenceLabels is filled here on first use, so it is empty until
                            // some preference result arrives.
                            preferenceLabels[0] = getString(R.string.video_motion);
                            preferenceLabels[1] = getString(R.string.image_quality);
                            preferenceLabels[2] = getString(R.string.better_quality);
                            preferenceLabels[3] = getString(R.string.best_quality);
                           
                           preferenceText.setText(preferenceLabels[data]);
                            originalSettings.preference = (byte) data;
                        }
                    }
                    break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Asks to save only while unsent changes are flagged by the visible Update button. The
		// prompt's yes path matches Cancel's, and no finishes the activity.
		if ((updateButton != null) && (updateButton.getVisibility() == View.VISIBLE)) {
				DialogBuilder getAuthDialog = new DialogBuilder(this);
				getAuthDialog.setMessage(R.string.do_you_want_save);
				getAuthDialog.setPositiveButton(R.string.yes, (dialog, which) -> {
					pendingSettings = originalSettings;
					if (1 == cameraData.save_admin)
					{
						if (null != cameraData.save_account && !cameraData.save_account.equals(""))
						{
							credentials[0] = cameraData.save_account;
							credentials[1] = cameraData.save_password;
							if (cameraData != null)
							{
								new SettingsSender().execute(cameraData.camId);
							}
							
							return ;
						}
					}
					
					createAuthDialog(0).show();
				});
				getAuthDialog.setNegativeButton(R.string.no, (dialog, which) -> finish());
				// The prompt is handed to LogUtils.setDialogCancelable with false rather than
				// built and shown in this method.
				LogUtils.setDialogCancelable(getAuthDialog, false);
		}
		else {
			// finish() follows the default back handling, so the activity closes either way.
			super.onBackPressed();
			finish();
		
		}
	}

	/**
	 * Maps each settings row to its sub-activity and request code, passing the shared
	 * videoSettings object. A view ID that matches no case leaves requestCode at 0, and nothing is
	 * launched.
	 */
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		Bundle bundle = null;
		int requestCode = 0;
		
		switch (v.getId()) {
		case R.id.videocolorBtn:
		case R.id.videocolor_label_videoSettingsVideo:
		case R.id.RelativeLayout_videocolor:
			// Update becomes visible as soon as a row is opened, even if the sub-screen later
			// returns no change.
			updateButton.setVisibility(View.VISIBLE);

			intent.setClass(this, SetVideoColor.class);
			bundle = new Bundle();
			bundle.putSerializable("VideoSettingsData", videoSettings);
			intent.putExtras(bundle);
			requestCode = R.string.video_color;
			break;
		case R.id.brightnessBtn:
		case R.id.brightness_label_videoSettingsVideo:
		case R.id.RelativeLayout_brightness:
			updateButton.setVisibility(View.VISIBLE);
			intent.setClass(this, SetBrightness.class);
			bundle = new Bundle();
			bundle.putSerializable("VideoSettingsData", videoSettings);
			intent.putExtras(bundle);
			requestCode = R.string.brightness;
			break;
		case R.id.sharpnessBtn:
		case R.id.sharpness_label_videoSettingsVideo:
		case R.id.RelativeLayout_sharpness:
			updateButton.setVisibility(View.VISIBLE);
            intent.setClass(this, SetSharpness.class);
			bundle = new Bundle();
			bundle.putSerializable("VideoSettingsData", videoSettings);
			intent.putExtras(bundle);
			requestCode = R.string.sharpness;
			break;
		case R.id.lowlightsensitivityBtn:
		case R.id.lowlightsensitivity_label_videoSettingsVideo:
		case R.id.RelativeLayout_lowlightsensitivity:
			updateButton.setVisibility(View.VISIBLE);
			intent.setClass(this, SetLowLightSensitivity.class);
			bundle = new Bundle();
			bundle.putSerializable("VideoSettingsData", videoSettings);
			intent.putExtras(bundle);
			requestCode = R.string.low_light_sensitivity;
			break;
		case R.id.placeBtn:
		case R.id.place_label_videoSettingsVideo:
		case R.id.RelativeLayout_place:
			updateButton.setVisibility(View.VISIBLE);
            intent.setClass(this, SetPlace.class);
			bundle = new Bundle();
			bundle.putSerializable("VideoSettingsData", videoSettings);
			intent.putExtras(bundle);
			requestCode = R.string.place;
			break;
            case R.id.preferenceBtn:
            case R.id.preference_label_videoSettingsVideo:
            case R.id.RelativeLayout_preference:
            updateButton.setVisibility(View.VISIBLE);
                intent.setClass(this, SetPreference.class);
                bundle = new Bundle();
                bundle.putSerializable("VideoSettingsData", videoSettings);
                intent.putExtras(bundle);
                requestCode = R.string.preference;
            break;
		}

		if (requestCode != 0)
		{
			// The request code must match a case in onActivityResult or the returned value is
			// ignored.
			startActivityForResult(intent, requestCode);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
