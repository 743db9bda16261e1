package com.cydenex.mCamView2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.firebase.iid.FirebaseInstanceId;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.PushNotificationViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

import unnamed.ByteUtils;
import unnamed.CameraData;
import unnamed.CommandWriter;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.PushSettingsInfo;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveShareData;

/**
 * Extends FragmentActivity because ViewModelProviders.of(this) in onCreate takes this activity as
 * the owner of the view model.
 */
public class PushNotification extends FragmentActivity {
	/**
	 * Set to 1 when the user accepts the missing-notification warning in onCreate, then returned
	 * to the caller under "set_gmail_account". It is static, so it keeps that value for later
	 * instances of this screen in the same process.
	 */
	public static int gmailSetFlag;
    /**
     * initialPushTrigger holds camera.push_event as loaded; pushTrigger is the working mask the
     * toggles edit and RegisterTokenTask sends as tag 166. Each sensitivity pair holds the value
     * read from the device and the spinner's choice, and RegisterTokenTask compares the two to
     * decide whether SetSettingsTask must run.
     */
    public int  initialPushTrigger, pushTrigger, motionSensitivity, newMotionSensitivity, soundSensitivity, newSoundSensitivity;
    /**
     * higherBound and lowerBound come from the settings reply and are reparsed from the text boxes
     * on save. temperatureType is 0 for Celsius and 1 for Fahrenheit, as the radio buttons set it.
     * cameraNameLength holds the UTF-8 byte count checked against 40. A diCurrent of -1 hides the
     * DI row.
     */
    public int cameraNameLength, higherBound, lowerBound, temperatureType,temperatureAlarm, diCurrent;
	/**
	 * A pirStatus of -1 hides the PIR row in populateUi. pushStatus takes the first value byte of
	 * reply tag 0xe2 in RegisterTokenTask and is copied into camera.push_resend_status.
	 */
	public int pirStatus, currentTemperature, pushStatus;
	/**
	 * Index 0 holds the user name and index 1 the password. They are filled from the camera record
	 * or the authentication dialog and sent as tags 14 and 15 (0x0e and 0x0f) by all three tasks.
	 */
	public String cameraName, credentials[] = new String[2];
	
	public PushNotificationViewModel viewModel;
    public Bundle extras;
    public ZwaveShareData shareData = ZwaveShareData.instance();
    public CameraInfo cameraInfo;
    /**
     * Filled by GetSettingsTask from a successful reply. populateUi and
     * RegisterTokenTask.onPostExecute both read it without a null check, so neither may run before
     * that read has succeeded.
     */
    public PushSettingsInfo settings;
    
    public TextView titleText,nameText,motionText,diText,soundText,soundSensitivityText,tempText,pirText,currentText,unitText,highText,lowText,highScale,lowScale;
	public EditText cameraNameEdit,higherBoundEdit,lowerBoundEdit;
	public ToggleButton sdCardStopToggle,nasStopToggle,sdCardRestartToggle,nasRestartToggle;
	/**
	 * Its visibility doubles as the unsaved-changes flag. populateUi makes it INVISIBLE, any edit
	 * makes it VISIBLE, and both back handlers check it to decide whether to ask about saving.
	 */
	public Button updateButton;
	public RadioButton celsiusButton,fahrenheitButton;
	public ToggleButton onlineToggle,motionToggle,diToggle,soundToggle,pirToggle,tempToggle;

	/**
	 * Let each spinner's first onItemSelected call, which reports the selection set in populateUi,
	 * pass without revealing the update button. Later calls come from the user and do reveal it.
	 */
	public boolean motionSpinnerTouched = false, soundSpinnerTouched = false;
	
	/**
	 * Camera record passed in under "CameraData". The dialogs and tasks change its registerId,
	 * push_event, credentials, push_resend_status and temperature scale flag, and it goes back to
	 * the caller as the activity result.
	 */
	public CameraData camera;
	
	/**
	 * Chooses one of three paths. With no stored registration id and no app-wide token it shows a
	 * warning. With a saved account, a non-empty save_account and a nonzero save_admin it fetches
	 * settings at once. Otherwise it opens the authentication dialog, whose OK button starts the
	 * same fetch.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_notification);        
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        
        ViewGroup rootView = (ViewGroup) findViewById(R.id.linearLayout1);
        // Applies the shared typeface to the whole layout tree under linearLayout1 through the
        // ZwaveShareData singleton.
        shareData.setFont(rootView, FontLoader.loadTypeface(getAssets()));
        extras = getIntent().getExtras();
        
        // Starts at zero. populateUi replaces it with initialPushTrigger only after the toggles
        // have been built and their listeners attached.
        pushTrigger = 0;
        
        viewModel = ViewModelProviders.of(this).get(PushNotificationViewModel.class);

        // The launching intent must carry a CameraData extra. The rest of onCreate dereferences
        // extras and camera without a null check.
        camera = (CameraData) extras.getSerializable("CameraData");
        
        // Looked up by camId. populateUi reads its function bits and model id to decide which
        // storage rows to hide.
        cameraInfo = viewModel.getCameraInfo(camera.camId);
        
        String temp_string = SplashScreen.pushToken;

        // The warning appears only when both the camera's stored registerId and
        // SplashScreen.pushToken are null. If either one is present, the settings path below runs
        // instead.
        if ((camera.registerId == null) && (temp_string == null))
        {
            DialogBuilder m_alertDialog4 = new DialogBuilder(PushNotification.this);
			m_alertDialog4.setTitle(R.string.warning);
			m_alertDialog4.setMessage(R.string.notification_false);
			m_alertDialog4.setCancelable(false);

			// OK sets gmailSetFlag, returns "set_gmail_account" = 1 with RESULT_OK and closes the
			// screen without contacting the camera. The exception is caught and discarded.
			DialogBuilder.DialogClickListener onClick1 = (di, which) -> {
				try {
					PushNotification.gmailSetFlag = 1;
					extras = new Bundle();
					extras.putInt("set_gmail_account", PushNotification.gmailSetFlag);
					Intent returnIntent = new Intent();
					returnIntent.putExtras(extras);
					setResult(RESULT_OK, returnIntent);
					finish();
				} catch (Exception e) {
					e.toString();
				}
			};
			// No closes the screen without calling setResult.
			DialogBuilder.NegativeClickListener onClick2 = (di, i) -> finish();
			m_alertDialog4.setPositiveButton(R.string.ok, onClick1);
			m_alertDialog4.setNegativeButton(R.string.no, onClick2);
			m_alertDialog4.show();
        } else
        {
        	// The camera's saved account and password become the working credentials. The
        	// authentication dialog can overwrite them later.
        	credentials[0] = camera.save_account;
        	credentials[1] = camera.save_password;

            String push_register = camera.registerId;
            // Only an empty, non-null registerId is refilled here. SplashScreen.pushToken is used
            // when it is neither null nor empty; otherwise the Firebase instance token is used. A
            // null registerId is left as it is, and RegisterTokenTask falls back to a token at
            // send time.
            if(push_register != null && push_register.equals(""))
        	{      
                if(!"".equals(SplashScreen.pushToken))
        		{
        			String temp = SplashScreen.pushToken;
        			if(temp != null)
            			camera.registerId = temp;
            		else
            			camera.registerId = FirebaseInstanceId.getInstance().getToken();
        		}
                else
            		camera.registerId = FirebaseInstanceId.getInstance().getToken();
        	}
            // Captured now so that applyPushTriggers and populateUi can restore the toggles and
            // pushTrigger from the camera's stored mask.
            initialPushTrigger = camera.push_event;
            // A stored login is used only when save_account is non-empty and save_admin is
            // nonzero. For example, with save_admin = 0 the dialog is always shown, even if an
            // account is stored.
            if (credentials[0] != null && camera.save_account != null && !camera.save_account.equals("") && camera.save_admin != 0)
            {
                new GetSettingsTask().execute(camera.camId);
            }
            else
            {
                // Forces the soft keyboard open so the user can type at once into the
                // authentication dialog shown next.
                InputMethodManager m_mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                m_mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
                createAuthDialog(0).show();
            }
        }
	}

	/**
	 * Builds the controls from settings and cameraInfo and runs once, after GetSettingsTask
	 * succeeds. Order matters: the toggles are checked through applyPushTriggers before their
	 * listeners are attached, the spinners are given their selection before their listeners, and
	 * pushTrigger is set from initialPushTrigger last. Loading the values therefore neither
	 * reveals the update button nor changes the mask.
	 */
	public void populateUi() {
        ScrollView sl = findViewById(R.id.scrollView1);
        titleText = findViewById(R.id.push_title);
        // Android marquee scrolling runs only on a selected TextView, so each label is selected in
        // case the layout sets marquee ellipsizing.
        titleText.setSelected(true);
        nameText = findViewById(R.id.push_name_txt);
        nameText.setSelected(true);
        motionText = findViewById(R.id.montion_txt);
        motionText.setSelected(true);
        diText = findViewById(R.id.di_txt);
        diText.setSelected(true);
        soundText = findViewById(R.id.sound_txt);
        soundText.setSelected(true);
        soundSensitivityText = findViewById(R.id.sound_sen_txt);
        soundSensitivityText.setSelected(true);
        pirText = findViewById(R.id.pir_txt);
        pirText.setSelected(true);
        tempText = findViewById(R.id.temp_txt);
        tempText.setSelected(true);
        currentText = findViewById(R.id.current_txt);
        currentText.setSelected(true);
        unitText = findViewById(R.id.unit_txt);
        unitText.setSelected(true);
        highText = findViewById(R.id.high_txt);
        highText.setSelected(true);
        lowText = findViewById(R.id.low_txt);
        lowText.setSelected(true);
        highScale = findViewById(R.id.hight_scale);
        lowScale = findViewById(R.id.low_scale);
        // supported falls to 0 when cameraInfo has no function bits or when bit 0, as
        // ByteUtils.toBitSet reports it, of the byte at index 4 is clear. For example, a byte of
        // 0x01 at index 4 keeps supported at 1, and 0x00 clears it.
        int supported = 1;
        int offset = 4;
        byte[] bits = cameraInfo.getFunction_bits();
        if (FunctionBitsUtil.isNullOrEmpty(bits) || !ByteUtils.toBitSet(bits[offset]).get(0)) {
            supported = 0;
        }

        // storage event triggers are hidden when the camera does not report them
        if (supported == 0 || FunctionBitsUtil.isLimitedModel(cameraInfo.getModel_id())) {
            // All six storage rows, three for the SD card and three for NAS, are hidden together.
            // Their toggles still exist and still hold whatever applyPushTriggers set.
            RelativeLayout SdCardTrigger = findViewById(R.id.sdCardTriggerLayout);
            RelativeLayout SdCardStop = findViewById(R.id.sdcardStopLayout);
            RelativeLayout SdCardRestart = findViewById(R.id.sdcardRestartLayout);
            RelativeLayout NasTrigger = findViewById(R.id.nasTriggerLayout);
            RelativeLayout NasStopevt = findViewById(R.id.nasStopLayout);
            RelativeLayout NasRestart = findViewById(R.id.nasRestartLayout);

            SdCardTrigger.setVisibility(View.GONE);
            SdCardStop.setVisibility(View.GONE);
            SdCardRestart.setVisibility(View.GONE);

            NasTrigger.setVisibility(View.GONE);
            NasStopevt.setVisibility(View.GONE);
            NasRestart.setVisibility(View.GONE);
        }

        // Copies every value the screen edits into fields, so the save handlers work on the fields
        // while settings keeps the values as read for RegisterTokenTask's comparison.
        final PushSettingsInfo settingsData = settings;

        soundSensitivity = settingsData.sound_alarm;
        motionSensitivity = settingsData.motion_alarm;
        currentTemperature = settingsData.current_temperature;
        higherBound = settingsData.high_temperature;
        lowerBound = settingsData.low_temperature;
        diCurrent = settingsData.di_current;
        pirStatus = settingsData.pir_startus;
        temperatureType = settingsData.temperature_type;
        temperatureAlarm = settingsData.temperature_alarm;
        cameraName = settingsData.push_camera_name;

        String msg = "sound_alarm = " + soundSensitivity;
        msg = msg + "current_temperature = " + currentTemperature;
        msg = msg + "di_current = " + diCurrent;
        msg = msg + "pir_status = " + pirStatus;
        msg = msg + "push_camera_name = " + cameraName;

        // The on-screen back button follows the same flow as onBackPressed: it asks about saving
        // only when the update button is visible.
        Button push_settings_back = findViewById(R.id.push_settings_back);
        push_settings_back.setSelected(true);

        push_settings_back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (updateButton.getVisibility() == View.VISIBLE) {
                    DialogBuilder alertDialog = new DialogBuilder(PushNotification.this);
					alertDialog.setMessage(R.string.do_you_want_save);
					// Yes runs the full validation chain. Any failed check shows an error and
					// returns, leaving the screen open; passing every check starts
					// RegisterTokenTask.
					DialogBuilder.DialogClickListener onClick = (dialog, which) -> {
                        if(camera != null) {
                            // camera.push_event takes pushTrigger before any check, so it keeps
                            // the new mask even when a check below returns early.
                            camera.push_event = pushTrigger;
                            // The length check uses camera.name, not cameraNameEdit, whose row
                            // populateUi hides.
                            cameraName = camera.name;

                            String msg = "cam name = "+cameraName;

                            if(temperatureType == 0) {
								// A blank box or a lone minus sign is refused before
								// LogUtils.parseInt runs. The same message is used for both
								// bounds.
								if((LogUtils.textEquals(higherBoundEdit, "")) ||
										(LogUtils.textEquals(higherBoundEdit, "-"))) {
									DialogBuilder errorDialog = LogUtils.messageDialog(
											PushNotification.this,
											R.string.C_higherandLowerBoundValueRange,
											false,
											R.string.ok,
											null);
									errorDialog.setTitle(R.string.error);
									errorDialog.create();

									try {
										errorDialog.show();
									}
									catch(Exception e) {}
									return;
								}

								higherBound = LogUtils.parseInt(higherBoundEdit);

								if((LogUtils.textEquals(lowerBoundEdit, "")) ||
										(LogUtils.textEquals(lowerBoundEdit, "-"))) {
									DialogBuilder errorDialog = LogUtils.messageDialog(
											PushNotification.this,
											R.string.C_higherandLowerBoundValueRange,
											false,
											R.string.ok,
											null);
									errorDialog.setTitle(R.string.error);
									errorDialog.create();

									try {
										errorDialog.show();
									}
									catch(Exception e) {}
									return;
								}

								lowerBound = LogUtils.parseInt(lowerBoundEdit);

								// In Celsius both bounds must lie in -40 to 115 inclusive. For
								// example, 115 passes, while 116 or -41 shows the error and
								// returns.
								if(higherBound < -40 || higherBound > 115|| lowerBound < -40 || lowerBound > 115) {
									DialogBuilder errorDialog = LogUtils.messageDialog(
											PushNotification.this,
											R.string.C_higherandLowerBoundValueRange,
											false,
											R.string.ok,
											null);
									errorDialog.setTitle(R.string.error);
									errorDialog.create();

									try {
										errorDialog.show();
									}
									catch(Exception e) {}
									return;
								}
							}
                            else {
                                // The Fahrenheit branch runs the same steps with the F message. It
                                // is taken for any temperatureType other than 0.
                                if(LogUtils.textEquals(higherBoundEdit, "") ||
										LogUtils.textEquals(higherBoundEdit, "-")){
									DialogBuilder m_a_dialog2 = LogUtils.messageDialog(
											PushNotification.this,
											R.string.F_higherandLowerBoundValueRange,
											false,
											R.string.ok,
											null);
									m_a_dialog2.setTitle(R.string.error);
									m_a_dialog2.create();

									try {
										m_a_dialog2.show();
									}
									catch(Exception e) {}
									return;
								}

								higherBound = LogUtils.parseInt(higherBoundEdit);

								if(LogUtils.textEquals(lowerBoundEdit, "") ||
										LogUtils.textEquals(lowerBoundEdit, "-")){
									DialogBuilder m_a_dialog3 = LogUtils.messageDialog(
											PushNotification.this,
											R.string.F_higherandLowerBoundValueRange,
											false,
											R.string.ok,
											null);
									m_a_dialog3.setTitle(R.string.error);
									m_a_dialog3.create();

									try {
										m_a_dialog3.show();
									}
									catch(Exception e) {}
									return;
								}

								lowerBound = LogUtils.parseInt(lowerBoundEdit);

								// In Fahrenheit the range is -40 to 239 inclusive; -40 is the same
								// limit on both scales.
								if(higherBound < -40 || higherBound > 239 || lowerBound < -40 || lowerBound > 239) {
									DialogBuilder m_a_dialog3 = LogUtils.messageDialog(
											PushNotification.this,
											R.string.F_higherandLowerBoundValueRange,
											false,
											R.string.ok,
											null);
									m_a_dialog3.setTitle(R.string.error);
									m_a_dialog3.create();

									try {
										m_a_dialog3.show();
									}
									catch(Exception e) {}
									return;
                                }
                            }

                            try {
								// The limit counts UTF-8 bytes, not characters. An ASCII name of
								// 12 letters is 12 bytes, but 14 characters that each take 3 bytes
								// make 42 bytes and are refused.
								cameraNameLength = cameraName.getBytes("UTF-8").length;
							} catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            }

                            msg = "push_camera_name_len ==" + cameraNameLength;

							// Equal bounds are allowed. For example, high 20 with low 20 passes,
							// while high 10 with low 20 is refused.
							if(higherBound < lowerBound){
								DialogBuilder m_a_dialog3 = LogUtils.messageDialog(
										PushNotification.this,
										R.string.higherBoundValueCannotLessThanLowerBoundValue,
										false,
										R.string.ok,
										null);
								m_a_dialog3.setTitle(R.string.error);
								m_a_dialog3.create();

								try {
									m_a_dialog3.show();
								}
								catch(Exception e) {}
								return;
							}
							// 39 bytes is the longest name accepted; 40 or more shows the error.
							if(cameraNameLength >= 40){
								DialogBuilder m_a_dialog3 = LogUtils.messageDialog(
										PushNotification.this,
										R.string.cameraNameExceedsMaxLength,
										false,
										R.string.ok,
										null);
								m_a_dialog3.setTitle(R.string.error);
								m_a_dialog3.create();

								try {
									m_a_dialog3.show();
								}
								catch(Exception e) {}
								return;
							}
							// Registration starts only while NewHomeListPage.activeTask is null.
							// Otherwise nothing is sent and the screen stays open.
							if(NewHomeListPage.activeTask == null)
							{
								new RegisterTokenTask().execute(camera.camId);
							}
							msg = "push save trigger == "+camera.push_event;
                        }
					};

                    // No returns the camera record with RESULT_OK and closes. It does not copy
                    // pushTrigger into push_event, so toggle changes are dropped.
                    DialogBuilder.NegativeClickListener onClick1 = (dialog, which) -> {
                        extras = new Bundle();
                        Intent returnIntent = LogUtils.intentWith(extras, "CameraData",camera);
                        returnIntent.putExtras(extras);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    };

					alertDialog.setPositiveButton(R.string.yes, onClick);
					alertDialog.setNegativeButton(R.string.no, onClick1);
					alertDialog.setCancelable(false);
					alertDialog.create();
					alertDialog.show();
                }
                else
                {
                    // With no pending edits the camera record is returned as it is and the screen
                    // closes.
                    extras = new Bundle();
                    Intent returnIntent = LogUtils.intentWith(extras, "CameraData",camera);
                    returnIntent.putExtras(extras);
                    setResult(RESULT_OK, returnIntent);
					String msg = "cd.save_account  = "+camera.save_account;
                    finish();
                }
            }
        });
        updateButton = findViewById(R.id.push_update);
        updateButton.setSelected(true);
        // Hidden at first; every edit handler below makes it visible.
        updateButton.setVisibility(View.INVISIBLE);
        // Runs the same bound, order and name checks as the save dialog. Unlike that dialog it
        // does not copy pushTrigger into camera.push_event first; RegisterTokenTask does that only
        // after a successful reply.
        updateButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
        {
    		if(camera != null)
    		{
    			// As in the save dialog, the name checked and later sent as tag 176 is
    			// camera.name.
    			cameraName = camera.name;
    			String msg = "cam name = "+cameraName;
				if(temperatureType == 0) {
					if((LogUtils.textEquals(higherBoundEdit, "")) ||
							(LogUtils.textEquals(higherBoundEdit, "-")))
					{
						DialogBuilder errorDialog = LogUtils.messageDialog(
								PushNotification.this,
								R.string.C_higherandLowerBoundValueRange,
								false,
								R.string.ok,
								null);
						errorDialog.setTitle(R.string.error);
						errorDialog.create();

						try {
							errorDialog.show();
						}
						catch(Exception e) {}
						return;
					}

					higherBound = LogUtils.parseInt(higherBoundEdit);

					if((LogUtils.textEquals(lowerBoundEdit, "")) ||
							(LogUtils.textEquals(lowerBoundEdit, "-")))
					{
						DialogBuilder errorDialog = LogUtils.messageDialog(
								PushNotification.this,
								R.string.C_higherandLowerBoundValueRange,
								false,
								R.string.ok,
								null);
						errorDialog.setTitle(R.string.error);
						errorDialog.create();

						try {
							errorDialog.show();
						}
						catch(Exception e) {}
						return;
					}

					lowerBound = LogUtils.parseInt(lowerBoundEdit);

					if(higherBound < -40 || higherBound > 115|| lowerBound < -40 || lowerBound > 115)
					{
						DialogBuilder errorDialog = LogUtils.messageDialog(
								PushNotification.this,
								R.string.C_higherandLowerBoundValueRange,
								false,
								R.string.ok,
								null);
						errorDialog.setTitle(R.string.error);
						errorDialog.create();

						try {
							errorDialog.show();
						}
						catch(Exception e) {}
						return;
					}
				}
				else
				{
					if((LogUtils.textEquals(higherBoundEdit, "")) ||
							(LogUtils.textEquals(higherBoundEdit, "-")))
					{
						DialogBuilder errorDialog = LogUtils.messageDialog(
								PushNotification.this,
								R.string.F_higherandLowerBoundValueRange,
								false,
								R.string.ok,
								null);
						errorDialog.setTitle(R.string.error);
						errorDialog.create();

						try {
							errorDialog.show();
						}
						catch(Exception e) {}
						return;
					}

					higherBound = LogUtils.parseInt(higherBoundEdit);

					if((LogUtils.textEquals(lowerBoundEdit, "")) ||
							(LogUtils.textEquals(lowerBoundEdit, "-")))
					{
						DialogBuilder errorDialog = LogUtils.messageDialog(
								PushNotification.this,
								R.string.F_higherandLowerBoundValueRange,
								false,
								R.string.ok,
								null);
						errorDialog.setTitle(R.string.error);
						errorDialog.create();

						try {
							errorDialog.show();
						}
						catch(Exception e) {}
						return;
					}

					lowerBound = LogUtils.parseInt(lowerBoundEdit);

					if(higherBound < -40 || higherBound > 239 || lowerBound < -40 || lowerBound > 239)
					{
						DialogBuilder errorDialog = LogUtils.messageDialog(
								PushNotification.this,
								R.string.F_higherandLowerBoundValueRange,
								false,
								R.string.ok,
								null);
						errorDialog.setTitle(R.string.error);
						errorDialog.create();

						try {
							errorDialog.show();
						}
						catch(Exception e) {}
						return;
					}
				}
    			
    			// The getBytes call can only throw for an unknown charset name; UTF-8 is always
    			// present on the Java platform, so the catch does not run in practice.
    			try {
					cameraNameLength = cameraName.getBytes("UTF-8").length;
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
    			
    			msg = "push_camera_name_len ==" + cameraNameLength;
    			
    			if(higherBound < lowerBound){
					DialogBuilder errorDialog = LogUtils.messageDialog(
							PushNotification.this,
							R.string.higherBoundValueCannotLessThanLowerBoundValue,
							false,
							R.string.ok,
							null);
					errorDialog.setTitle(R.string.error);
					errorDialog.create();

					try {
						errorDialog.show();
					}
					catch(Exception e) {}
					return;
				}
    			if(cameraNameLength >= 40){
					DialogBuilder errorDialog = LogUtils.messageDialog(
							PushNotification.this,
							R.string.cameraNameExceedsMaxLength,
							false,
							R.string.ok,
							null);
					errorDialog.setTitle(R.string.error);
					errorDialog.create();

					try {
						errorDialog.show();
					}
					catch(Exception e) {}
					return;
				}
    			// When another task is active the click does nothing visible.
    			if(NewHomeListPage.activeTask == null)
    			{    	    	
		    			new RegisterTokenTask().execute(camera.camId);    			
    			}
    			msg = "push save trigger == "+camera.push_event;
    		}
        }        	
        });
                
        // Shows the current temperature read from the device followed by the unit of the active
        // scale.
        final TextView temp = findViewById(R.id.push_current_temp);       
        final RelativeLayout camNamelayout = findViewById(R.id.cam_name_rl);
        
        
        // The camera-name row is always hidden, so the name cannot be edited here, and each save
        // uses camera.name.
        camNamelayout.setVisibility(View.GONE);
 
        
        celsiusButton = findViewById(R.id.p_c);
        fahrenheitButton = findViewById(R.id.p_f);  

        motionToggle = findViewById(R.id.push_motion_tb);
        
        soundToggle = findViewById(R.id.push_sound_tb);
        
        sdCardStopToggle = findViewById(R.id.sdcardStopBtn);
        sdCardRestartToggle = findViewById(R.id.sdcardRestartBtn);
        
        nasStopToggle = findViewById(R.id.nasStopBtn);
        nasRestartToggle = findViewById(R.id.nasRestartBtn);
        
        onlineToggle = findViewById(R.id.push_online_tb);
        
        diToggle = findViewById(R.id.push_di_tb);

        pirToggle = findViewById(R.id.push_pir_tb);
        tempToggle = findViewById(R.id.push_temp_tb);

        // temperatureType 0 checks Celsius; any other value checks Fahrenheit and uses the F
        // labels.
        if(temperatureType == 0)
        {
        	celsiusButton.setChecked(true);
        	temp.setText(String.valueOf(currentTemperature)+getResources().getString(R.string.c));
        	highScale.setText(getResources().getString(R.string.c));
	        lowScale.setText(getResources().getString(R.string.c));
        }
        else
        {
        	fahrenheitButton.setChecked(true);
        	temp.setText(String.valueOf(currentTemperature)+getResources().getString(R.string.f));
        	highScale.setText(getResources().getString(R.string.f));
	        lowScale.setText(getResources().getString(R.string.f));
        }
        
        // Must run before the listeners below are attached. Its setChecked calls would otherwise
        // reveal the update button and change pushTrigger while it is still zero.
        applyPushTriggers();
 
        // Switching scale changes only temperatureType, the hints and the unit labels. The numbers
        // in the bound boxes are not converted and must fit the new scale's range when saved.
        celsiusButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	updateButton.setVisibility(View.VISIBLE);
            	temperatureType = 0;
            	higherBoundEdit.setHint("-40 ~ 115");
            	lowerBoundEdit.setHint("-40 ~ 115");
            	highScale.setText(getResources().getString(R.string.c));
		        lowScale.setText(getResources().getString(R.string.c));
            }
        });
          
        fahrenheitButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	updateButton.setVisibility(View.VISIBLE);
            	temperatureType = 1;
            	higherBoundEdit.setHint("-40 ~ 239");
            	lowerBoundEdit.setHint("-40 ~ 239");
            	highScale.setText(getResources().getString(R.string.f));
		        lowScale.setText(getResources().getString(R.string.f));
            }
        });
              
        // each toggle switches its own bit in the push trigger mask
        motionToggle.setOnCheckedChangeListener(new OnCheckedChangeListener(){
        	public void onCheckedChanged (CompoundButton buttonView, boolean isChecked)
        	{
        		updateButton.setVisibility(View.VISIBLE);
				pushTrigger = isChecked ? pushTrigger | 0x01
                        : pushTrigger ^ 0x01;
        	}   	
        });

        // The storage toggles own bits 0x20 and 0x40 for the SD card and 0x200 and 0x400 for NAS.
        // applyPushTriggers reads the same bits back.
        sdCardStopToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateButton.setVisibility(View.VISIBLE);
            pushTrigger = isChecked ? pushTrigger | 0x20 : pushTrigger ^ 0x20;
        });

        sdCardRestartToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateButton.setVisibility(View.VISIBLE);
            pushTrigger = isChecked ? pushTrigger | 0x40 : pushTrigger ^ 0x40;
        });

        nasStopToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateButton.setVisibility(View.VISIBLE);
            pushTrigger = isChecked ? pushTrigger | 0x200 : pushTrigger ^ 0x200;
        });

        nasRestartToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateButton.setVisibility(View.VISIBLE);
            pushTrigger = isChecked ? pushTrigger | 0x400 : pushTrigger ^ 0x400;
        });

        // The online toggle drives two bits at once. From 0x0000, checking gives 0x6000; from
        // 0x6000, unchecking gives 0x0000.
        onlineToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateButton.setVisibility(View.VISIBLE);
            pushTrigger = isChecked ? pushTrigger | 0x2000 : pushTrigger ^ 0x2000;
            pushTrigger = isChecked ? pushTrigger | 0x4000 : pushTrigger ^ 0x4000;
        });


        // The DI, sound, PIR and temperature toggles follow the same OR and XOR rule with bits
        // 0x02, 0x04, 0x08 and 0x10.
        diToggle.setOnCheckedChangeListener(new OnCheckedChangeListener(){
        	public void onCheckedChanged (CompoundButton buttonView, boolean isChecked)
        	{
        		updateButton.setVisibility(View.VISIBLE);
				pushTrigger = isChecked ? pushTrigger | 0x02
                        : pushTrigger ^ 0x02;
        	}        
        });

        soundToggle.setOnCheckedChangeListener(new OnCheckedChangeListener(){
        	public void onCheckedChanged (CompoundButton buttonView, boolean isChecked)
        	{
        		updateButton.setVisibility(View.VISIBLE);
				pushTrigger = isChecked ? pushTrigger | 0x04
                        : pushTrigger ^ 0x04;
        	}        
        });

        pirToggle.setOnCheckedChangeListener(new OnCheckedChangeListener(){
        	public void onCheckedChanged (CompoundButton buttonView, boolean isChecked)
        	{
        		updateButton.setVisibility(View.VISIBLE);
				pushTrigger = isChecked ? pushTrigger | 0x08
                        : pushTrigger ^ 0x08;
        	}        
        });

        tempToggle.setOnCheckedChangeListener(new OnCheckedChangeListener(){
        	public void onCheckedChanged (CompoundButton buttonView, boolean isChecked)
        	{
        		updateButton.setVisibility(View.VISIBLE);
				pushTrigger = isChecked ? pushTrigger |  0x10 
                        : pushTrigger ^ 0x10 ;
        	}        
        });

        // Both spinners use the same R.array.sensitivity entries, with the custom item and
        // drop-down layouts.
        Spinner sens_spinner = findViewById(R.id.motion_sp);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.sensitivity, R.layout.room_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        sens_spinner.setAdapter(adapter);
        // Positions are zero-based and values start at 1. For example, motionSensitivity 3 selects
        // position 2, and the first callback then sets newMotionSensitivity back to 3.
        sens_spinner.setSelection(motionSensitivity - 1);

        sens_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The flag is checked before it is set, so the first callback leaves the button
                // hidden and every later one shows it.
                if (motionSpinnerTouched) {
                    updateButton.setVisibility(View.VISIBLE);
                }

                motionSpinnerTouched = true;

                // Maps position p to p + 1. A position outside 0 to 9 leaves newMotionSensitivity
                // unchanged.
                switch (position) {
                    case 0:
                        newMotionSensitivity = 1;
                        break;
                    case 1:
                        newMotionSensitivity = 2;
                        break;
                    case 2:
                        newMotionSensitivity = 3;
                        break;
                    case 3:
                        newMotionSensitivity = 4;
                        break;
                    case 4:
                        newMotionSensitivity = 5;
                        break;
                    case 5:
                        newMotionSensitivity = 6;
                        break;
                    case 6:
                        newMotionSensitivity = 7;
                        break;
                    case 7:
                        newMotionSensitivity = 8;
                        break;
                    case 8:
                        newMotionSensitivity = 9;
                        break;
                    case 9:
                        newMotionSensitivity = 10;
                        break;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Spinner sound_sens_spinner = findViewById(R.id.sound_sp);
        ArrayAdapter<CharSequence> soundAdapter = ArrayAdapter.createFromResource(
                this, R.array.sensitivity, R.layout.room_spinner_item);
        soundAdapter.setDropDownViewResource(R.layout.spinner_layout);
        sound_sens_spinner.setAdapter(soundAdapter);
        // As with motion, soundSensitivity 1 selects position 0, and the first callback sets
        // newSoundSensitivity to 1. This keeps the pair equal when the user changes nothing.
        sound_sens_spinner.setSelection(soundSensitivity - 1);
        
        sound_sens_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView <?> parent, View view, int position, long id) {
                
                if (soundSpinnerTouched) {
                    updateButton.setVisibility(View.VISIBLE);
                }
                soundSpinnerTouched = true;
                switch (position) {
                        
                        case 0:
                            newSoundSensitivity = 1;
                            break;
                        case 1:
                            newSoundSensitivity = 2;
                            break;
                        case 2:
                            newSoundSensitivity = 3;
                            break;
                        case 3:
                            newSoundSensitivity = 4;
                            break;
                        case 4:
                            newSoundSensitivity = 5;
                            break;
                        case 5:
                            newSoundSensitivity = 6;
                            break;
                        case 6:
                            newSoundSensitivity = 7;
                            break;
                        case 7:
                            newSoundSensitivity = 8;
                            break;
                        case 8:
                            newSoundSensitivity = 9;
                            break;
                        case 9:
                            newSoundSensitivity = 10;
                            break;
                        }
            }
            
            public void onNothingSelected(AdapterView <?> parent) {}
        });
        
        cameraNameEdit = findViewById(R.id.push_camera_name);
        // Filled even though its row is hidden; no save path reads it back.
        cameraNameEdit.setText(cameraName);
        
        higherBoundEdit = findViewById(R.id.push_higher_bound);
        // Bounds are shown as whole numbers; the save handlers parse them back with
        // LogUtils.parseInt.
        higherBoundEdit.setText(String.valueOf(higherBound));
        
        lowerBoundEdit = findViewById(R.id.push_lower_bound);
        lowerBoundEdit.setText(String.valueOf(lowerBound));
        
        
        
        // Any touch counts as an edit. Returning false lets the EditText still take focus and
        // place the cursor.
        higherBoundEdit.setOnTouchListener(new OnTouchListener(){
        	 @Override
        	public boolean onTouch(View v, MotionEvent event){
        		 updateButton.setVisibility(View.VISIBLE);
        		 return false;
        	 }
        });
        
        lowerBoundEdit.setOnTouchListener(new OnTouchListener(){
       	 @Override
       	public boolean onTouch(View v, MotionEvent event){
       		 updateButton.setVisibility(View.VISIBLE);
       		 return false;
       	 }
        });
        LinearLayout TEMP_ALARM_LAY = findViewById(R.id.temp_rl);
        // A temperature_alarm of -1 in the reply hides the whole temperature block, including the
        // scale buttons and bound boxes.
        if(-1 == temperatureAlarm){
            
            TEMP_ALARM_LAY.setVisibility(View.GONE);
        }
        
        RelativeLayout pir_status_lay = findViewById(R.id.pir_rl);
        if(-1 == pirStatus)
        {
            pir_status_lay.setVisibility(View.GONE);
        }
        RelativeLayout di_status_lay = findViewById(R.id.di_rl);
        // The DI row is hidden for a -1 reading or a limited model. This check uses
        // camera.model_id, while the storage check above uses cameraInfo's model id.
        if(-1 == diCurrent || FunctionBitsUtil.isLimitedModel(camera.model_id))
        {
            
            di_status_lay.setVisibility(View.GONE);
        }
        
        // Made visible only after all controls are filled.
        sl.setVisibility(View.VISIBLE);
        // Restores the mask from the camera record. Done after every listener is attached so later
        // toggle edits start from the stored value rather than zero.
        pushTrigger = initialPushTrigger;
        msg = "newmontionsen = "+newSoundSensitivity;
    }
    
    /**
     * Only id 0 builds a dialog; any other id returns null. The dialog cannot be cancelled and
     * offers OK and Cancel.
     */
    public final DialogBuilder createAuthDialog(int id)
    {
        DialogBuilder m_auth_dialog = null;
        switch(id)
        {
            case 0:
            {
                View textEntryView = LayoutInflater.from(this).inflate(R.layout.authentication_dialog,null);
                final EditText unEdit = (EditText) textEntryView.findViewById(R.id.username_edit);
                final EditText pwdEdit = (EditText) textEntryView.findViewById(R.id.password_edit);
                m_auth_dialog = new DialogBuilder(this);
                m_auth_dialog.setTitle(R.string.authentication);
                m_auth_dialog.setView(textEntryView);
                m_auth_dialog.setCancelable(false);


                // OK copies both fields into credentials, then starts GetSettingsTask only when
                // the user name is non-empty. An empty password is accepted.
                DialogBuilder.DialogClickListener onClick = (dialog, which) -> {
                    credentials[0] = LogUtils.textOf(unEdit);
                    credentials[1] = LogUtils.textOf(pwdEdit);
                    if (camera != null) {
                        if (credentials[0] != null && !credentials[0].equals("")) {
                            new GetSettingsTask().execute(camera.camId);
                        } else {

                            // After an empty user name, the error's OK opens a fresh
                            // authentication dialog, so the user stays in a loop until a name is
                            // given or Cancel is pressed.
                            DialogBuilder.DialogClickListener onClick1 = (dialog1, which1) -> {
                                createAuthDialog(0).show();
                            };
                            DialogBuilder m_alertDialog2 = new DialogBuilder(PushNotification.this);
                            m_alertDialog2.setMessage(R.string.authnotnull);
                            // The builder can be null, and each such use here checks it before
                            // setting cancelable.
                            if (m_alertDialog2.builder != null) {
                                m_alertDialog2.builder.setCancelable(false);
                            }
                            m_alertDialog2.setPositiveButton(R.string.ok, onClick1);
                            m_alertDialog2.hideCancelButton();
                            m_alertDialog2.setTitle(R.string.error);
                            m_alertDialog2.create();

                            try {
                                m_alertDialog2.show();
                            }
                            catch (Exception e) {
                            }
                        }
                    }
                    // Hides the keyboard that onCreate forced open, on both the success and the
                    // retry path.
                    InputMethodManager m_mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    m_mgr.hideSoftInputFromWindow(unEdit.getWindowToken(), 0);
                };
                // Cancel hides the keyboard and closes the screen without setting a result.
                DialogBuilder.NegativeClickListener onClick1 = (dialog, which) -> {
                    InputMethodManager m_mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    m_mgr.hideSoftInputFromWindow(unEdit.getWindowToken(), 0);
                    finish();
                };
                m_auth_dialog.setPositiveButton(R.string.ok, onClick);
                m_auth_dialog.setNegativeButton(R.string.cancel, onClick1);
                m_auth_dialog.create();
                break;
            }
        }
        return m_auth_dialog;
    }

	// big-endian four byte encoding
	public byte[] intToBytes(int paramInt) {
        byte[] arrayOfByte = new byte[4];
        // Fills from index 3 down to 0, taking the low byte and then shifting right by 8.
        // 0x0102031E gives {0x01, 0x02, 0x03, 0x1E}, and -40 gives {0xFF, 0xFF, 0xFF, 0xD8}
        // because >>= keeps the sign bit.
        for (int i = 3;; i--) {
            if (i <= -1)
                return arrayOfByte;
            // byteValue keeps the low eight bits, which the mask already isolates, as a signed
            // byte.
            arrayOfByte[i] = new Integer(paramInt & 0xFF).byteValue();
            paramInt >>= 8;
        }
    }
	
	/**
	 * Only checks toggles and never unchecks them, so it depends on every toggle starting
	 * unchecked from the layout. populateUi calls it before attaching listeners.
	 */
	public void applyPushTriggers()
	{
        if((initialPushTrigger & 0x01) > 0)
        {
            motionToggle.setChecked(true);
        }
        
        if((initialPushTrigger & 0x02) > 0)
        {
            diToggle.setChecked(true);
        }
        
        if((initialPushTrigger & 0x04) > 0)
        {
            soundToggle.setChecked(true);
        }
        
        if((initialPushTrigger & 0x08) > 0)
        {
            pirToggle.setChecked(true);
        }
        
        if((initialPushTrigger & 0x10) > 0)
        {
            tempToggle.setChecked(true);
        }

        if((initialPushTrigger & 0x20) > 0)
        {
            sdCardStopToggle.setChecked(true);
        }

        if((initialPushTrigger & 0x40) > 0)
        {
            sdCardRestartToggle.setChecked(true);
        }

        if((initialPushTrigger & 0x200) > 0)
        {
            nasStopToggle.setChecked(true);
        }

        if((initialPushTrigger & 0x400) > 0)
        {
            nasRestartToggle.setChecked(true);
        }


        // the online toggle covers both the 0x2000 and 0x4000 bits
        if((initialPushTrigger & 0x6000) > 0)
        {
            onlineToggle.setChecked(true);
        }

	}
	
    /**
     * Mirrors the on-screen back button. With pending edits it asks whether to save and runs the
     * same checks; without them it returns the camera record and lets the default back handling
     * close the screen.
     */
    @Override
    public void onBackPressed(){
    	if(updateButton != null && (updateButton.getVisibility() == View.VISIBLE)){
    		DialogBuilder alertDialog = new DialogBuilder(this);
			alertDialog.setMessage(R.string.do_you_want_save);
			DialogBuilder.DialogClickListener onClick = (dialog, which) -> {
                if(camera != null) {
                    // As in the on-screen flow, push_event takes the new mask before validation.
                    camera.push_event = pushTrigger;
                    cameraName = camera.name;

                    String msg = "cam name = "+cameraName;

                    // The ranges match the other save paths: -40 to 115 in Celsius and -40 to 239
                    // in Fahrenheit.
                    if(temperatureType == 0) {
						if((LogUtils.textEquals(higherBoundEdit, "")) ||
								(LogUtils.textEquals(higherBoundEdit, "-"))) {
							DialogBuilder errorDialog = LogUtils.messageDialog(
									PushNotification.this,
									R.string.C_higherandLowerBoundValueRange,
									false,
									R.string.ok,
									null);
							errorDialog.setTitle(R.string.error);
							errorDialog.create();

							try {
								errorDialog.show();
							}
							catch(Exception e) {}
							return;
						}

						higherBound = LogUtils.parseInt(higherBoundEdit);

						if((LogUtils.textEquals(lowerBoundEdit, "")) ||
								(LogUtils.textEquals(lowerBoundEdit, "-"))) {
							DialogBuilder errorDialog = LogUtils.messageDialog(
									PushNotification.this,
									R.string.C_higherandLowerBoundValueRange,
									false,
									R.string.ok,
									null);
							errorDialog.setTitle(R.string.error);
							errorDialog.create();

							try {
								errorDialog.show();
							}
							catch(Exception e) {}
							return;
						}

						lowerBound = LogUtils.parseInt(lowerBoundEdit);

						if(higherBound < -40 || higherBound > 115|| lowerBound < -40 || lowerBound > 115) {
							DialogBuilder errorDialog = LogUtils.messageDialog(
									PushNotification.this,
									R.string.C_higherandLowerBoundValueRange,
									false,
									R.string.ok,
									null);
							errorDialog.setTitle(R.string.error);
							errorDialog.create();

							try {
								errorDialog.show();
							}
							catch(Exception e) {}
							return;
						}
					}
                    else {
                        if(LogUtils.textEquals(higherBoundEdit, "") ||
								LogUtils.textEquals(higherBoundEdit, "-")){
							DialogBuilder m_a_dialog2 = LogUtils.messageDialog(
									PushNotification.this,
									R.string.F_higherandLowerBoundValueRange,
									false,
									R.string.ok,
									null);
							m_a_dialog2.setTitle(R.string.error);
							m_a_dialog2.create();

							try {
								m_a_dialog2.show();
							}
							catch(Exception e) {}
							return;
						}

						higherBound = LogUtils.parseInt(higherBoundEdit);

						if(LogUtils.textEquals(lowerBoundEdit, "") ||
								LogUtils.textEquals(lowerBoundEdit, "-")){
							DialogBuilder m_a_dialog3 = LogUtils.messageDialog(
									PushNotification.this,
									R.string.F_higherandLowerBoundValueRange,
									false,
									R.string.ok,
									null);
							m_a_dialog3.setTitle(R.string.error);
							m_a_dialog3.create();

							try {
								m_a_dialog3.show();
							}
							catch(Exception e) {}
							return;
						}

						lowerBound = LogUtils.parseInt(lowerBoundEdit);

						if(higherBound < -40 || higherBound > 239 || lowerBound < -40 || lowerBound > 239) {
							DialogBuilder m_a_dialog3 = LogUtils.messageDialog(
									PushNotification.this,
									R.string.F_higherandLowerBoundValueRange,
									false,
									R.string.ok,
									null);
							m_a_dialog3.setTitle(R.string.error);
							m_a_dialog3.create();

							try {
								m_a_dialog3.show();
							}
							catch(Exception e) {}
							return;
                        }
                    }

                    try {
						cameraNameLength = cameraName.getBytes("UTF-8").length;
					} catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }

                    msg = "push_camera_name_len ==" + cameraNameLength;

					if(higherBound < lowerBound){
						DialogBuilder m_a_dialog3 = LogUtils.messageDialog(
								PushNotification.this,
								R.string.higherBoundValueCannotLessThanLowerBoundValue,
								false,
								R.string.ok,
								null);
						m_a_dialog3.setTitle(R.string.error);
						m_a_dialog3.create();

						try {
							m_a_dialog3.show();
						}
						catch(Exception e) {}
						return;
					}
					if(cameraNameLength >= 40){
						DialogBuilder m_a_dialog3 = LogUtils.messageDialog(
								PushNotification.this,
								R.string.cameraNameExceedsMaxLength,
								false,
								R.string.ok,
								null);
						m_a_dialog3.setTitle(R.string.error);
						m_a_dialog3.create();

						try {
							m_a_dialog3.show();
						}
						catch(Exception e) {}
						return;
					}
					// Only one registration runs while NewHomeListPage has no active task;
					// otherwise the answer Yes sends nothing.
					if(NewHomeListPage.activeTask == null)
					{
						new RegisterTokenTask().execute(camera.camId);
					}
					msg = "push save trigger == "+camera.push_event;
                }
			};
            DialogBuilder.NegativeClickListener onClick1 = (dialog, which) -> {
                extras = new Bundle();
                Intent returnIntent = LogUtils.intentWith(extras, "CameraData",camera);
                returnIntent.putExtras(extras);
                setResult(RESULT_OK, returnIntent);
                finish();
            };

			alertDialog.setPositiveButton(R.string.yes, onClick);
			alertDialog.setNegativeButton(R.string.no, onClick1);
			// The confirmation cannot be dismissed without choosing Yes or No.
			LogUtils.setCancelableAndShow(alertDialog, false);
    	}
    	else {
            // The result is set before the default back handling finishes the activity.
            extras = new Bundle();
            Intent returnIntent = LogUtils.intentWith(extras, "CameraData", camera);
            returnIntent.putExtras(extras);
            setResult(RESULT_OK, returnIntent);
            super.onBackPressed();
            finish();
        }
    }


    /**
     * Sends the camera id, credentials, push token, device id, trigger mask and camera name in one
     * message of type 0x88 and reads one reply. On success it updates the camera record and chains
     * to SetSettingsTask when other settings changed.
     */
    public class RegisterTokenTask extends AsyncTask<String, Void, byte[]> {
		/**
		 * The loading dialog belongs to this task. onPostExecute uses its showing state to tell
		 * whether the user has already left.
		 */
		public final LoadingDialog progressDialog = LoadingDialog.create(PushNotification.this);
		public boolean cancelled = false;
		/**
		 * Sent as tag 210 along with the token.
		 */
		public String deviced_id = SplashScreen.deviceId;
		public String login_name="",loginpassword="";
		public String push_trigger = NewHomeListPage.pushMessage;
		
        @Override
        public void onPreExecute() {
        	progressDialog.setCanceledOnTouchOutside(false);
        	progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {  
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {  
                    // Back sets cancelled, dismisses the dialog and closes the screen. The
                    // background send is not stopped; its onPostExecute returns early instead.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    	cancelled = true;
                        dialog.dismiss();    
                        finish();
                        // go back to previous page
                        return true;  
                    } else {  
                        return false;  
                    }
                }    
        	});
        	progressDialog.show();
        }
        @Override
        public byte[] doInBackground(String... params) {
        	
        	 // Token order: camera.registerId, then SplashScreen.pushToken, and, if both are empty
        	 // or null, the Firebase token, checked again just before tag 165 is written.
        	 String push_register = camera.registerId;
        	 
	    		if(push_register == null || push_register.equalsIgnoreCase(""))
	    			push_register = SplashScreen.pushToken;
            String camid = params[0];
	
	        DatagramSocket socket = null;
	
	        String msg;
	
	        try
	        {
	        	socket = new DatagramSocket();        	
	        	// After 35 seconds without a reply, receive throws SocketTimeoutException, an
	        	// InterruptedIOException, which the handler below turns into a resend flag.
	        	socket.setSoTimeout(35*1000);
	        	int payloadLength;
	        	byte[] packet;
	        	
	        	// CommandWriter.payload is static, so it is replaced with a new list for each
	        	// message; the header bytes below must be added first because byte 3 is patched
	        	// later by index.
	        	CommandWriter.payload = new ArrayList<Byte>();
	
	        	//MAGIC_ID
	        	CommandWriter.payload.add((byte)0xab);
	        	CommandWriter.payload.add((byte)0xcd);
	
	        	//length
	        	CommandWriter.payload.add((byte)0x00);
	        	// Two length bytes are reserved here and filled in once the payload is complete.
	        	CommandWriter.payload.add((byte)0x00);
	
	        	//message version 1
	        	CommandWriter.payload.add((byte)0x01);
	
	        	//GSS_MSG_REGISTER_TOKEN_WITH_CAMID  0x88
	            CommandWriter.payload.add((byte)0x88);
	
	            // Tags written in order: 2 camera id, 14 user name, 15 password, 165 token, 210
	            // device id, 166 trigger mask as an int, 176 camera name.
	            CommandWriter.writeStringCommand(2, camid);
	
	            CommandWriter.writeStringCommand(14, credentials[0]);
	            CommandWriter.writeStringCommand(15, credentials[1]);  	        
	        	
	    		if(push_register == null || push_register.equalsIgnoreCase(""))
	    			push_register = FirebaseInstanceId.getInstance().getToken();
	        	         
	            CommandWriter.writeStringCommand(165, push_register);
	            CommandWriter.writeStringCommand(210, deviced_id);
	            CommandWriter.writeIntCommand(166, pushTrigger);
	            CommandWriter.writeStringCommand(176, cameraName);

	            // 0xfe ends the variable list.
	            CommandWriter.payload.add((byte)0xfe);
	
	            payloadLength = CommandWriter.payload.size();
	            // The length counts everything after the four header bytes and goes into byte 3
	            // alone, with byte 2 left at zero; the cast keeps the low eight bits. For example,
	            // a 60-byte payload stores 56.
	            CommandWriter.payload.set(3, (byte)(payloadLength - 4));
	            packet = CommandWriter.toByteArray();
	            msg = "info camid  ="+camid;
	            msg = "info push_register  ="+push_register;
	            msg = "info deviced_ID Len ="+deviced_id;
	            msg = "info push_trigger  ="+pushTrigger;   
	            msg = "info push_camera_name  ="+cameraName;            
	            InetAddress local = InetAddress.getByName("127.0.0.1");        
	            // Sends exactly payloadLength bytes to the local process on port 6037.
	            DatagramPacket sendPacket = new DatagramPacket(packet, payloadLength, local, 6037);
	            socket.send(sendPacket);
	
	              // The full 1514-byte buffer is returned whatever the reply's size; onPostExecute
	              // bounds its parse by the length field and the buffer size.
	              byte[] receiveData = new byte[1514];
	
	              DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
	              socket.receive(receivePacket);
	
	              socket.close();        
	              return receiveData;
	         }
	         catch (SocketException se){
	        	 msg = "SocketException = " + se.toString();
	         } 
	         catch (UnknownHostException uhe){
	        	 msg = "UnknownHostException, uhe = " + uhe.toString();
	         }
	         catch (InterruptedIOException iioe){
	        	 // A timeout marks the camera for resending and sets the result now, so a screen
	        	 // closed by the back key still hands back the flag. Null then leads to the
	        	 // failure dialog.
	        	 camera.push_resend_status = 1;
			        			        	
	    					extras = new Bundle();
	    					extras.putSerializable("CameraData", camera);
	    					Intent returnIntent = new Intent();
	                        returnIntent.putExtras(extras);
	                        setResult(RESULT_OK, returnIntent);
	    					return null;
	         }
	         catch (IOException ie){
	        	 msg = "IOException, ie = " + ie.toString();
	         }
	         finally {
	             if(socket != null) socket.close();
	        }
	
	        // Socket, host and other I/O errors also end in null, which onPostExecute shows as a
	        // failed update.
	        return null;
	
	    }
	
	    @Override
	    public void onPostExecute(byte[] pkt) {
	    	// Returns silently when the user pressed back or the dialog is already gone.
	    	if (cancelled || !progressDialog.isShowing()) return;
	
	    	progressDialog.dismiss();
	
	        String msg;
	        DialogBuilder alertDialog;
	
	       if(pkt == null){
	    	   alertDialog = new DialogBuilder(PushNotification.this);
				alertDialog.setMessage(R.string.settings_updated_failed);
	    	   if(alertDialog.builder != null) alertDialog.builder.setCancelable(false);
				// OK on the failure dialog sets push_resend_status to 1, returns the camera record
				// and closes.
				alertDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
                    camera.push_resend_status = 1;

                    extras = new Bundle();
                    Intent returnIntent = LogUtils.intentWith(extras, "CameraData", camera);
                    returnIntent.putExtras(extras);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                });
				
				alertDialog.hideCancelButton();
				alertDialog.setTitle(R.string.error);
				alertDialog.create();
	  			try{
	  				alertDialog.show();
	  			}
	  			catch(Exception e){}
	           return;   
	       }        
	
	       int failed_reason;
	
	       // Header failures get their own codes: -1 for a wrong magic id, -2 for a version other
	       // than 1, and -3 for the wrong message type. Any of them leads to the failure dialog.
	       if (pkt[0] != (byte)0xab || pkt[1] != (byte)0xcd) {
	           msg = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
	           failed_reason = -1;
	           
	       } else if (pkt[4] != 0x01) {
	           msg = String.format("message format version %d incorrect", pkt[4]);
	           failed_reason = -2;
	       } else if (ByteUtils.toUnsigned(pkt[5]) != 136) {
	           msg = String.format("message type %d isn't GSS_MSG_REGISTER_TOKEN_WITH_CAMID(%d)", pkt[5], 136);
	           failed_reason = -3;
	       } else {
	           // Both length bytes are read unsigned. Replies here are expected to be short.
	           int msg_len = (pkt[2] & 0xFF) * 256 + (pkt[3] & 0xFF);
	           // Variables start right after the six-byte header.
	           int cursor = 6;
	
	           // A reply without tag 9 keeps response_code 1, so it counts as a failure, with
	           // failed_reason 1 unless tag 10 sets it.
	           byte response_code = 1;
	           byte model_id = 0;
	           failed_reason = 1;
	           // each variable is a tag byte, a length byte and the value
	           while (cursor < msg_len && cursor + 2 < pkt.length && pkt[cursor + 1] >= 0) {
	               switch (pkt[cursor]) {
	                   case 1:
	                   break;

	                   case 40: {
	                       // Only the first value byte of each variable is read, whatever its
	                       // declared length.
	                       model_id = pkt[cursor + 2];
	                   }
	                   break;
	
	                  case 9: {
	                       response_code = pkt[cursor + 2];
	                   }
	                   break;
	
	                   case 10: {
	                       failed_reason = pkt[cursor + 2];
	                   }
	                   break;
	
	                   case (byte) 0xe2:
	                   {                	
	                       // The push status byte is stored twice: in pushStatus and in
	                       // camera.push_resend_status, which goes back to the caller.
	                       byte push_ok = pkt[cursor + 2];
	                       pushStatus = push_ok;
	                       camera.push_resend_status = pushStatus;
	                       msg = "push is OK ?"+push_ok;
	                       break;
	                   }
	
	                   default:
	                       msg = String.format("unknown variable 0x%x", pkt[cursor]);
	                       break;
	               }
	
	               // Skips tag, length and value. For example, bytes 09 01 00 at cursor 6 set
	               // response_code to 0 and move the cursor to 9.
	               cursor += pkt[cursor + 1] + 2;
	           }
	
	           // response_code 0 means success and overrides any reason from tag 10.
	           if (response_code == 0) {
	               msg = String.format("Play success! modelID = %d", model_id);
	               failed_reason = 0;
	           } else {
	               msg = String.format("responseCode = %d, failedReason = %d", response_code, failed_reason);
	           }
	       }
	
			if (failed_reason == 0) {
                // Only a confirmed registration commits the mask and the credentials in use to the
                // camera record and sets the result.
                camera.push_event = pushTrigger;
                camera.save_account = credentials[0];
                camera.save_password = credentials[1];
                extras = new Bundle();
                Intent returnIntent = LogUtils.intentWith(extras, "CameraData",camera);
                returnIntent.putExtras(extras);
                setResult(RESULT_OK, returnIntent);

                // When the spinner choices, bounds and scale all match what was read, the screen
                // closes here. Any difference starts SetSettingsTask, which closes it after its
                // own reply.
                if(soundSensitivity == newSoundSensitivity && motionSensitivity == newMotionSensitivity && currentTemperature == settings.current_temperature  && higherBound == settings.high_temperature && lowerBound == settings.low_temperature && temperatureType == settings.temperature_type )
                {
                    finish();
                }
                else
                {
                	new SetSettingsTask().execute(camera.camId);
                }
                return;
			}

	           int errId = R.string.settings_updated_failed;

	
	           msg = "Faield reason = " + failed_reason + ". errId = " + errId;
	           alertDialog = new DialogBuilder(PushNotification.this);
				alertDialog.setMessage(R.string.settings_updated_failed);
				if(alertDialog.builder != null) alertDialog.builder.setCancelable(false);

				// A rejected registration also marks the camera for resending before returning it.
				final DialogBuilder.DialogClickListener onClick = (dialog, id) -> {
                    camera.push_resend_status = 1;
					extras = new Bundle();
                    Intent returnIntent = LogUtils.intentWith(extras, "CameraData", camera);
                    returnIntent.putExtras(extras);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                };

				alertDialog.setPositiveButton(R.string.ok, onClick);
				
				alertDialog.hideCancelButton();
				alertDialog.setTitle(R.string.error);
				alertDialog.create();
	  			try{
	  				alertDialog.show();
	  			}
	  			catch(Exception e){}
	
	    }
    }

    /**
     * Requests the push-alarm settings with message type 0x8a and expects reply type 139 (0x8b).
     * On success it may store the credentials and hands the raw reply to PushSettingsInfo before
     * building the screen.
     */
    public class GetSettingsTask extends AsyncTask<String, Void, byte[]> {
        public final LoadingDialog progressDialog = LoadingDialog.create(PushNotification.this);
        public boolean cancelled = false;

        @Override
        public void onPreExecute() {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        // As in the other tasks, back sets cancelled and closes the screen, and
                        // the reply is then ignored.
                        cancelled = true;
                        dialog.dismiss();
                        finish();
                        // go back to previous page
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            progressDialog.show();
        }
        @Override
        public byte[] doInBackground(String... params) {

            String camId = params[0];

            DatagramSocket socket = null;

            String msg;

            try {
                socket = new DatagramSocket();

                // Times out after 30 seconds, five less than the registration request.
                socket.setSoTimeout(30000);

                byte[] packet;

                // The camera id must give at least nine ASCII bytes; only the first nine are
                // copied below.
                byte[] camid = EncodingUtils.getAsciiBytes(camId);

                byte[] username = EncodingUtils.getAsciiBytes(credentials[0]);
                byte[] password = EncodingUtils.getAsciiBytes(credentials[1]);

                // The fixed part is 58 bytes: header 6, tag 1 with 3 bytes, camera id 12, user
                // name and password headers and terminators 6, ten request triplets 30, and the
                // end marker 1. With a 5-byte user name and 4-byte password, pktlen is 67.
                int pktlen = username.length + password.length + 26 + 32;
                int offset = 6;

                int i;
                packet = new byte[pktlen];
                packet[0] = (byte)0xab;
                packet[1] = (byte)0xcd;
                packet[2] = (byte)0x00;
                // Byte 3 holds pktlen - 4, for example 63 for a 67-byte packet, with byte 2 left
                // at zero.
                packet[3] = (byte)(pktlen - 4);
                packet[4] = (byte)0x01;
                packet[5] = (byte)0x8a;
                // Tag 1, length 1, value 1, written as three bytes.
                packet[offset++] = (byte)0x01;
                packet[offset++] = (byte)0x01;
                packet[offset++] = (byte)0x01;
                // Tag 2 with length 10: nine camera id bytes plus a terminating zero.
                packet[offset++] = (byte)0x02;
                packet[offset++] = (byte)0x0a;
                // camera id: nine bytes followed by a terminating zero
                for (i = 0; i < 9; i++)
                    packet[offset++] = camid[i];

                packet[offset++] = (byte)0x00;
                packet[offset++] = (byte)0x0e;

                // Length is the user name plus its trailing zero byte, so "admin" is sent as 6
                // bytes.
                packet[offset++] = (byte)(username.length + 1);

                for (i = 0; i < username.length; i++)
                    packet[offset++] = username[i];

                packet[offset++] = (byte) 0x00;
                packet[offset++] = (byte) 0x0f;

                // Same layout as the user name: tag 0x0f, then length + 1, the bytes and a zero.
                packet[offset++] = (byte) (password.length + 1);

                for (i = 0; i < password.length; i++)
                    packet[offset++] = password[i];

                packet[offset++] = (byte) 0x00;
                // Each 0x01 0x00 pair after a tag asks for that setting with a one-byte empty
                // value. The reply is parsed by PushSettingsInfo.
                packet[offset++] = (byte) 0x86;
                packet[offset++] = (byte) 0x01;
                packet[offset++] = (byte) 0x00;
                packet[offset++] = (byte) 0x90;
                packet[offset++] = (byte) 0x01;
                packet[offset++] = (byte) 0x00;
                packet[offset++] = (byte) 0xa8;
                packet[offset++] = (byte) 0x01;
                packet[offset++] = (byte) 0x00;
                packet[offset++] = (byte) 0xa9;
                packet[offset++] = (byte) 0x01;
                packet[offset++] = (byte) 0x00;
                packet[offset++] = (byte) 0xaa;
                packet[offset++] = (byte) 0x01;
                packet[offset++] = (byte) 0x00;
                packet[offset++] = (byte) 0xab;
                packet[offset++] = (byte) 0x01;
                packet[offset++] = (byte) 0x00;
                packet[offset++] = (byte) 0xac;
                packet[offset++] = (byte) 0x01;
                packet[offset++] = (byte) 0x00;
                packet[offset++] = (byte) 0xad;
                packet[offset++] = (byte) 0x01;
                packet[offset++] = (byte) 0x00;
                packet[offset++] = (byte) 0xae;
                packet[offset++] = (byte) 0x01;
                packet[offset++] = (byte) 0x00;
                packet[offset++] = (byte) 0xb0;
                packet[offset++] = (byte) 0x01;
                packet[offset++] = (byte) 0x00;
                // The end marker fills the last byte, so offset equals pktlen here.
                packet[offset++] = (byte) 0xfe;

                InetAddress local = InetAddress.getByName("127.0.0.1");
                DatagramPacket sendPacket = new DatagramPacket(packet, pktlen, local, 6037);
                socket.send(sendPacket);

                byte[] receiveData = new byte[1514];

                DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
                socket.receive(receivePacket);

                socket.close();
                return receiveData;
            }
            catch (SocketException se) {
                msg = "SocketException = " + se.toString();
            }
            catch (UnknownHostException uhe) {
                msg = "UnknownHostException, uhe = " + uhe.toString();
            }
            catch (InterruptedIOException iioe) {

                // A timeout sets the resend flag and the result, as in RegisterTokenTask.
                // onPostExecute then shows the get-settings error and closes.
                camera.push_resend_status = 1;
                extras = new Bundle();
                extras.putSerializable("CameraData", camera);
                Intent returnIntent = new Intent();
                returnIntent.putExtras(extras);
                setResult(RESULT_OK, returnIntent);

                return null;
            }
            catch (IOException ie) {
                msg = "IOException, ie = " + ie.toString();
            }
            finally {
                if (socket != null) socket.close();
            }

            return null;

        }

        @Override
        public void onPostExecute(byte[] pkt) {
            if (cancelled || !progressDialog.isShowing()) return;

            progressDialog.dismiss();
            String msg;
            int errId;

            // A missing reply shows get_settings_failed, and OK closes the screen without a new
            // result.
            if(pkt == null){
                DialogBuilder alertDialog = new DialogBuilder(PushNotification.this);
				alertDialog.setMessage(R.string.get_settings_failed);
                if(alertDialog.builder != null) alertDialog.builder.setCancelable(false);

				final DialogBuilder.DialogClickListener onClick = (dialog, id) -> finish();

				alertDialog.setPositiveButton(R.string.ok, onClick);

				alertDialog.hideCancelButton();
				alertDialog.setTitle(R.string.error);
				alertDialog.create();
	  			try{
	  				alertDialog.show();
	  			}
	  			catch(Exception e){}
                return;
            }

            int failed_reason;

            if (pkt[0] != (byte)0xab || pkt[1] != (byte)0xcd) {
                msg = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
                failed_reason = -1;
            } else if (pkt[4] != 0x01) {
                msg = String.format("message format version %d incorrect", pkt[4]);
                failed_reason = -2;
            } else if (ByteUtils.toUnsigned(pkt[5]) != 139) {
                msg = String.format("message type %d isn't GSS_MSG_GET_PUSH_ALARM_SETTINGS_REP(%d)", pkt[5], 139);
                failed_reason = -3;
            } else {
                // Shift form of the same length decode used in the other tasks, read unsigned.
                int msg_len = ((pkt[2] & 0xFF) << 8) + (pkt[3] & 0xFF);
                int cursor = 6;

                byte response_code = 1;
                byte model_id = 0;
                failed_reason = 1;
                // each variable is a tag byte, a length byte and the value
                while (cursor < msg_len && cursor + 2 < pkt.length && pkt[cursor + 1] >= 0) {
                    switch (pkt[cursor]) {
                        case 40:

                            model_id = pkt[cursor + 2];

                            break;

                        case 9:

                            response_code = pkt[cursor + 2];

                            break;

                        case 10:

                            failed_reason = pkt[cursor + 2];

                            break;

                        default:
                            break;
                    }

                    cursor += pkt[cursor + 1] + 2;
                }

                if (response_code == 0) {
                    msg = String.format("Play success! modelID = %d", model_id);
                    failed_reason = 0;
                } else {
                    msg = String.format("responseCode = %d, failedReason = %d", response_code, failed_reason);
                }
            }

            // Reason 4 maps to settings_updated_failed, 8 to the generic error text, and 26 to
            // usernameerror; any other code, including the -1 to -3 header codes, shows
            // get_settings_failed.
            if (failed_reason != 0) {
                DialogBuilder.DialogClickListener onClick;
                DialogBuilder alertDialog;
                switch (failed_reason){

                    case 4:
                        errId = R.string.settings_updated_failed;
                        break;

                    case 8:
                        errId = R.string.error;
                        break;

                    case 26:
                        errId = R.string.usernameerror;
                        break;

                    default:
                        errId = R.string.get_settings_failed;
                        break;
                }
                msg = "Faield reason = " + failed_reason + ". errId = " + errId;

                // a rejected user name or password asks for credentials again
                if (failed_reason == 26) {
                    // For reason 26, OK reopens the authentication dialog so new credentials can
                    // be tried; every other failure closes the screen.
                    onClick = (dialog, id) -> createAuthDialog(0).show();
                } else {
                    onClick = (dialog, id) -> finish();
                }

                alertDialog = new DialogBuilder(PushNotification.this);
                alertDialog.setMessage(errId);
                if(alertDialog.builder != null) alertDialog.builder.setCancelable(false);

                alertDialog.setPositiveButton(R.string.ok, onClick);

                alertDialog.hideCancelButton();
                alertDialog.setTitle(R.string.error);
                alertDialog.create();
                try{
                    alertDialog.show();
                }
                catch(Exception e){}
            }
            else {
                // Only a save_admin of exactly 1 stores the credentials just used in the camera
                // record.
                if(1 == camera.save_admin) {
                    camera.save_account = credentials[0];

                    camera.save_password = credentials[1];
                }

                // settings must be set before populateUi, which reads it right away.
                settings = new PushSettingsInfo();
            	settings.Parse(pkt);
                populateUi();
            }

        }

    }

    

	    /**
	     * Writes the sensitivities, bounds and scale with message type 0x8c and expects reply type
	     * 141 (0x8d). It runs only from RegisterTokenTask's success path and always ends by
	     * closing the screen, directly or through its error dialog.
	     */
	    public class SetSettingsTask extends AsyncTask<String, Void, byte[]> {
			public boolean cancelled = false;
			public final LoadingDialog progressDialog = LoadingDialog.create(PushNotification.this);
			
	        @Override
	        public void onPreExecute() {
	        	progressDialog.setCanceledOnTouchOutside(false);
	        	progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {  
	                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {  
	                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	                    	cancelled = true;
	                        dialog.dismiss();
	                        finish();
	                        // go back to previous page                        

	                        return true;
	                    } else {
	                        return false;
	                    }
	                }
	            });
	        	progressDialog.show();
	        }
	        @Override
	        public byte[] doInBackground(String... params) {
	
	            String camId = params[0];
	
	            DatagramSocket socket = null;
	
	            String msg;
	
	            try {
	            	socket = new DatagramSocket();        	
		        	socket.setSoTimeout(30000);
		        	byte[] packet;
		        	
		        	byte[] camid = EncodingUtils.getAsciiBytes(camId);
	
		            byte[] username = EncodingUtils.getAsciiBytes(credentials[0]);
		            byte[] password = EncodingUtils.getAsciiBytes(credentials[1]);
		            
		            // The fixed part is again 58 bytes: header 6, tag 1 with 3 bytes, camera id
		            // 12, credential headers and terminators 6, five 6-byte int variables 30, and
		            // the end marker 1.
		            int pktlen = username.length+password.length+26+32;
	
		    		int offset = 6;
	
		    		int i;
		            	packet = new byte[pktlen];
		        	packet[0] = (byte)0xab;
		        	packet[1] = (byte)0xcd;
		        	packet[2] = (byte)0x00;
		        	packet[3] = (byte)(pktlen - 4);
		        	packet[4] = (byte)0x01;
		        	// The header and credential layout up to the password's zero byte matches
		        	// GetSettingsTask; only the type byte differs.
		        	packet[5] = (byte)0x8c;     		
		    		packet[offset++] = (byte)0x01;
		    		packet[offset++] = (byte)0x01;
		    		packet[offset++] = (byte)0x01;
		    		packet[offset++] = (byte)0x02;
		    		packet[offset++] = (byte)0x0a;
		            // camera id: nine bytes followed by a terminating zero
		            for (i = 0; i < 9; i++)
		            	packet[offset++] = camid[i];
		
		            packet[offset++] = (byte)0x00;
		            packet[offset++] = (byte)0x0e;
		
		            packet[offset++] = (byte)(username.length + 1);
		 
		            for (i = 0; i < username.length; i++)
		            	packet[offset++] = username[i];
		
		            packet[offset++] = (byte)0x00;
		            packet[offset++] = (byte)0x0f;
		
		            packet[offset++] = (byte)(password.length + 1);
		
		            for (i = 0; i < password.length; i++)
		            	packet[offset++] = password[i];
		        	
			        packet[offset++] = (byte)0x00;
			    	// Each setting is its tag, length 4 and a big-endian int from intToBytes. For
			    	// example, newSoundSensitivity 5 gives a8 04 00 00 00 05.
			    	packet[offset++] = (byte)0xa8;
			    	packet[offset++] = (byte)0x04;
			    	 byte int_array[] = intToBytes(newSoundSensitivity);
			            packet[offset++] = int_array[0];
			            packet[offset++] = int_array[1];
			            packet[offset++] = int_array[2];
			            packet[offset++] = int_array[3];   	
		
			    	// The high bound as a signed int; for example, -10 gives ab 04 ff ff ff f6.
			    	packet[offset++] = (byte)0xab;
			    	packet[offset++] = (byte)0x04;
			    	int_array = intToBytes(higherBound);
		            packet[offset++] = int_array[0];
		            packet[offset++] = int_array[1];
		            packet[offset++] = int_array[2];
		            packet[offset++] = int_array[3]; 
		        	
		        	packet[offset++] = (byte)0xac;
			    	packet[offset++] = (byte)0x04;
			    	int_array = intToBytes(lowerBound);
		            packet[offset++] = int_array[0];
		            packet[offset++] = int_array[1];
		            packet[offset++] = int_array[2];
		            packet[offset++] = int_array[3];         	
		        	
		        	// Temperature type: 0 for Celsius and 1 for Fahrenheit.
		        	packet[offset++] = (byte)0xad;
			    	packet[offset++] = (byte)0x04;
			    	int_array = intToBytes(temperatureType);
		            packet[offset++] = int_array[0];
		            packet[offset++] = int_array[1];
		            packet[offset++] = int_array[2];
		            packet[offset++] = int_array[3];    

		        	// The motion sensitivity goes last, under the same tag 0x86 that
		        	// GetSettingsTask requests.
		        	packet[offset++] = (byte)0x86;
			    	packet[offset++] = (byte)0x04;
			    	
			    	int_array = intToBytes(newMotionSensitivity);
		            packet[offset++] = int_array[0];
		            packet[offset++] = int_array[1];
		            packet[offset++] = int_array[2];
		            packet[offset++] = int_array[3];   	        	    	
		        	// The end marker fills the last byte, so offset equals pktlen.
		        	packet[offset++] = (byte)0xfe;
	
	    	        InetAddress local = InetAddress.getByName("127.0.0.1");
	    	        DatagramPacket sendPacket = new DatagramPacket(packet, pktlen, local, 6037);
	    	        socket.send(sendPacket);
	    	
	    	        byte[] receiveData = new byte[1514];
	    	
	    	        DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
	    	        socket.receive(receivePacket);
	    	
	    	        socket.close();
	    	        return receiveData;
	            }
	            catch (SocketException se){   	
	            	msg = "SocketException = " + se.toString();
	            }
	            catch (UnknownHostException uhe){
	            	msg = "UnknownHostException, uhe = " + uhe.toString();
	            }
	            catch (InterruptedIOException iioe){

	            	// A timeout sets the resend flag and result here, and the null return leads to
	            	// the failure dialog.
	            	camera.push_resend_status = 1;
	   			    extras = new Bundle();	   			    			   
	   			    extras.putSerializable("CameraData",camera);			 
	   	 			Intent returnIntent = new Intent();
	                returnIntent.putExtras(extras);	                
	                setResult(RESULT_OK, returnIntent);	
	                return null;
	            }
	            catch (IOException ie){
	            	msg = "IOException, ie = " + ie.toString();
	            }
	            finally {
	                if(socket != null) socket.close();
	            }
	
	            return null;
	
	        }
	
	        @Override
	        public void onPostExecute(byte[] pkt) {
	        	if (cancelled || !progressDialog.isShowing()) return;
	
	            progressDialog.dismiss();
	            String msg;
	            DialogBuilder alertDialog;
	            DialogBuilder.DialogClickListener onClick;
	
	            // A missing reply builds the same dialog as a failed update. It falls through to
	            // the shared button, title and show steps after the else block.
	            if(pkt == null){
					onClick = (dialog, id) -> {
						camera.push_resend_status = 1;
                        extras = new Bundle();
                        Intent returnIntent = LogUtils.intentWith(extras, "CameraData", camera);
                        returnIntent.putExtras(extras);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    };
	 				alertDialog = new DialogBuilder(PushNotification.this);
	 				alertDialog.setMessage(R.string.settings_updated_failed);
	 				if(alertDialog.builder != null) alertDialog.builder.setCancelable(false);
	            }
	            else {
	            int failed_reason;
	
	            if (pkt[0] != (byte)0xab || pkt[1] != (byte)0xcd) {
	            	msg = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
	                failed_reason = -1;
	            } else if (pkt[4] != 0x01) {
	            	msg = String.format("message format version %d incorrect", pkt[4]);
	                failed_reason = -2;
	            } else if (ByteUtils.toUnsigned(pkt[5]) != 141) {
	            	msg = String.format("message type %d isn't GSS_MSG_SET_PUSH_ALARM_SETTINGS_REP(%d)", pkt[5], 141);
	                failed_reason = -3;
	            } else {
	                int msg_len = ((pkt[2] & 0xFF) << 8) + (pkt[3] & 0xFF);
	
	                int cursor = 6;
	
	                byte response_code = 1;
	                byte model_id = 0;
	                failed_reason = 1;
	                // each variable is a tag byte, a length byte and the value
	                while (cursor < msg_len && cursor + 2 < pkt.length && pkt[cursor + 1] >= 0) {
	                    switch (pkt[cursor]) {
	                        case 1:
	                        break;

	                        case 40:
	
	                            model_id = pkt[cursor + 2];
	
	                        break;
	
	                        case 9:
	
	                            response_code = pkt[cursor + 2];
	
	                        break;
	
	                        case 10:
	
	                            failed_reason = pkt[cursor + 2];
	
	                        break;
	
	                        default:
	                        	msg = String.format("unknown variable 0x%x", pkt[cursor]);
	                                break;
	                    }
	
	                    cursor += pkt[cursor + 1] + 2;
	                }
	
	                if (response_code == 0) {
	                	msg = String.format("Play success! modelID = %d", model_id);
	                	failed_reason = 0;
	                } else {
	                	msg = String.format("responseCode = %d, failedReason = %d", response_code, failed_reason);
	                }
	            }
	
	            // On success the camera's scale flag follows temperatureType: 1 stores 0, and any
	            // other value stores 1. The screen then closes without a new setResult, so the
	            // result set in RegisterTokenTask.onPostExecute is the one delivered.
	            if (failed_reason == 0) {
	                if (1 == temperatureType) {
	                    camera.temperature_scale_is_Celsius = 0;
	                    finish();
	                    return;
	                }
	                camera.temperature_scale_is_Celsius = 1;
	                finish();
	                return;
	            }

	            int errId;
	            // Reason 5 shows get_settings_failed; any other nonzero code shows
	            // settings_updated_failed.
	            switch (failed_reason){
	                case 5:
	                	errId = R.string.get_settings_failed;
	                	break;
	                default:
	                	errId = R.string.settings_updated_failed;
	                	break;
	            }
	            msg = "Faield reason = " + failed_reason + ". errId = " + errId;

				onClick = (dialog, id) -> {
					camera.push_resend_status = 1;
                    extras = new Bundle();
                    Intent returnIntent = LogUtils.intentWith(extras, "CameraData", camera);
                    returnIntent.putExtras(extras);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                };
	
	            alertDialog = new DialogBuilder(PushNotification.this);
	            alertDialog.setMessage(errId);
	            if(alertDialog.builder != null) alertDialog.builder.setCancelable(false);
	            }

				// Both failure branches reach here with onClick and alertDialog set, so a missing
				// reply and a rejected one share the same OK button, title and show.
				LogUtils.setButtonAndTitle(alertDialog, R.string.ok, onClick, R.string.error);
				alertDialog.create();
		  		try{
		  			alertDialog.show();
		  		}
		  		catch(Exception e){}
	
	        }

	    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
