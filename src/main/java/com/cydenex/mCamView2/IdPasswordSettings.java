/*
 * Shows a form for a camera's name, 9-digit ID and password, plus toggles for streaming type,
 * dynamic icon update and saving the admin account. onCreate fills the form from an optional
 * "CameraData" extra. It also records originalCamId and editingExisting, which the OK handler
 * reads later. On OK the input is checked in a fixed order, the fields are written back into
 * camData, and a per-ID directory may be created under the app's files dir. camData is then
 * returned with RESULT_OK, while Cancel returns RESULT_CANCELED. A result for request code 0 can
 * fill the ID from a "camID" string.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.ClearableEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.FileUtil;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingDialog;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

/**
 * Form for entering or editing a camera's name, 9-digit ID and password; on OK it validates the
 * input and returns the filled CameraData under "CameraData" with RESULT_OK.
 */
public class IdPasswordSettings extends Activity {
	/**
	 * The OK, Cancel and result handlers look these editors up again with findViewById, so the
	 * fields always refer to the same views from the layout.
	 */
	public ClearableEditText cameraNameEditText, camIdEditText, passwordEditText;
	public View separatorView;
	public Intent intent = null;
	public Bundle extras = null;
	/**
	 * The object returned to the caller. It is the incoming "CameraData" extra when one is given,
	 * otherwise a new CameraData, so it is non-null once onCreate finishes.
	 */
	public CameraData camData = null;
	/**
	 * True only when a CameraData with a non-empty name was passed and "Home" is not 1. On OK it
	 * decides whether the per-ID directory is left alone, replaced or created.
	 */
	public boolean editingExisting = false;
	/**
	 * The ID at the time the form opened. On OK it is compared case-insensitively with the new ID
	 * to detect a change.
	 */
	public String originalCamId = null;
	/**
	 * Copied from the incoming data and written back unchanged on OK. It stays -1 when no
	 * CameraData was passed.
	 */
	public int supportSdCard = -1;
	/**
	 * Taken from the incoming data and written back only when the save-admin toggle is checked on
	 * OK.
	 */
	public String savedAccount;
	public String savedPassword;
	public String registerId;
	public String namePatternRegex = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
	public Pattern namePattern = Pattern.compile(namePatternRegex);
	/**
	 * Set just before the watcher's own setText revert, so that revert is not taken as user input.
	 * The next onTextChanged clears it again.
	 */
	public boolean ignoreTextChange;
	/**
	 * previousText and cursorPosition hold the text and caret end captured in beforeTextChanged,
	 * for use in onTextChanged.
	 */
	public String previousText;
	public RelativeLayout dynamicIconUpdateLayout, saveAdminAccountLayout;

	/**
	 * Read from the "Home" extra, and getInt gives 0 when the key is absent. A value of 1 selects
	 * the manual-input title, hides the dynamic icon row and forces editingExisting false.
	 */
	public int homeMode = 0;
	public int cursorPosition = 0;
	/**
	 * A shared singleton whose camDataArrayList is scanned on OK for duplicate names and IDs.
	 */
	public ZwaveShareData dataManager = ZwaveShareData.instance();

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.id_password_settings);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup vg = (ViewGroup) findViewById(R.id.relayout);
		Typeface regTF = FontLoader.loadTypeface(getAssets());
		dataManager.setFont(vg, regTF);
		Camera.CameraInfo info = new Camera.CameraInfo();
		int numberOfCameras = Camera.getNumberOfCameras();
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.getCameraInfo(i, info);
			int facing = info.facing;
		}

		cameraNameEditText = (ClearableEditText) findViewById(R.id.cameraName_editText);
		cameraNameEditText
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View view, boolean hasFocus) {

						// show the keyboard when the name field gets focus
						if (hasFocus)
							getWindow()
									.setSoftInputMode(
											WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

					}
				});
		// Kept final so the OK and Cancel listeners can hide the soft keyboard from each field's
		// window token.
		final InputMethodManager imm = (InputMethodManager) this
				.getSystemService(this.INPUT_METHOD_SERVICE);
		cameraNameEditText.requestFocus();

		intent = getIntent();
		extras = intent.getExtras();

		final ToggleButton connectBySmartPhoneTB = (ToggleButton) findViewById(R.id.sava_admin_account_tb);
		final ToggleButton streaming_toggle_button = (ToggleButton) findViewById(R.id.streamingTypeBtn_idPasswd);
		final ToggleButton dynamic_toggle_button = (ToggleButton) findViewById(R.id.dynamicIconUpdateBtn_idPasswd);
		RelativeLayout cameraNameLayout = (RelativeLayout) findViewById(R.id.cameraName_layout);
		RelativeLayout camIdLayout = (RelativeLayout) findViewById(R.id.camId_idPasswd_layout);
		RelativeLayout passwordLayout = (RelativeLayout) findViewById(R.id.password_idPasswd_layout);
		dynamicIconUpdateLayout = (RelativeLayout) findViewById(R.id.dynamicIconUpdate_idPasswd_layout);
		RelativeLayout streamingType_idPasswd_layout = (RelativeLayout) findViewById(R.id.streamingType_idPasswd_layout);
		saveAdminAccountLayout = (RelativeLayout) findViewById(R.id.sava_admin_account_layout);
		TextView camIdTV = (TextView) findViewById(R.id.camId_idPasswd);
		TextView passwordTV = (TextView) findViewById(R.id.password_idPasswd);
		View v1 = findViewById(R.id.View00);
		View v2 = findViewById(R.id.View01);
		View v2_1 = findViewById(R.id.View02);
		separatorView = findViewById(R.id.View03);
		View v3 = findViewById(R.id.View04);
		View v4 = findViewById(R.id.View05);
		TextView streamingType_idPasswd_textView = (TextView) findViewById(R.id.streamingType_idPasswd);
		streamingType_idPasswd_textView.setSelected(true);
		TextView saveAdmin = (TextView) findViewById(R.id.sava_admin_account);
		saveAdmin.setSelected(true);
		TextView dynamicTV = (TextView) findViewById(R.id.dynamicIconUpdate_idPasswd);
		dynamicTV.setSelected(true);
		// AKA ID
		camIdEditText = (ClearableEditText) findViewById(R.id.camId_editText);
		TextView mTitleTextView = (TextView) findViewById(R.id.textView1);
		// The 9 matches the exact 9-character ID length the OK handler later enforces.
		camIdEditText.setFilters(9);
		camIdEditText.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_SIGNED
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		passwordEditText = (ClearableEditText) findViewById(R.id.password_editText);
		// save admin account
		saveAdminAccountLayout.setVisibility(View.GONE);
		passwordEditText.setTransformationMethod(new PasswordTransformationMethod());

		// With no extras, or no "CameraData" extra, the form starts empty with a fresh CameraData
		// and editingExisting stays false.
		if (extras != null) {
			// getSerializable gives null when the key is missing, which leads to the
			// fresh-CameraData branch below.
			camData = (CameraData) extras.getSerializable("CameraData");
			homeMode = extras.getInt("Home");
			if (camData != null) {

				supportSdCard = camData.support_sdCard;

				savedAccount = camData.save_account;
				savedPassword = camData.save_password;
				cameraNameEditText.setText(camData.name);
				originalCamId = camData.camId;
				camIdEditText.setText(originalCamId);
				// A null stored password shows as an empty field. The OK handler likewise stores
				// "" when the field text is null.
				if (camData.password == null) {
					passwordEditText.setText("");
				} else {
					passwordEditText.setText(camData.password);
				}
				// these models have no streaming type choice
				if (camData.model_id == 101
						|| camData.model_id == 102
						|| camData.model_id == 26
						|| camData.model_id == 25
						|| camData.model_id == 24
						|| camData.model_id == 23
						|| camData.model_id == 132
						|| camData.model_id == 131
						|| camData.model_id == 133
						|| camData.model_id == 135
						|| camData.model_id == 136
						|| camData.model_id == 151
						|| camData.model_id == 152
						|| camData.model_id == 142
						|| camData.model_id == 141
						|| camData.model_id == 111
						|| camData.model_id == 112
						|| camData.model_id == 121
						|| camData.model_id == 110) {
					// This model list is repeated in the OK handler, which forces streamingType 0
					// for the same models. Both lists have to change together.
					streaming_toggle_button.setVisibility(View.GONE);
					streamingType_idPasswd_textView.setVisibility(View.GONE);
				} else {
					// A checked toggle means streamingType 0. OK maps it back the same way:
					// checked gives 0, unchecked gives 1.
					if (camData.streamingType == 0)
						streaming_toggle_button.setChecked(true);
					else
						streaming_toggle_button.setChecked(false);
				}

				// An updateIcon of 1 shows as checked, and any other value shows as unchecked. OK
				// writes 1 or 0.
				if (1 == camData.updateIcon) {
					dynamic_toggle_button.setChecked(true);

				} else {
					dynamic_toggle_button.setChecked(false);
				}
				if (1 == camData.save_admin) {
					connectBySmartPhoneTB.setChecked(true);
				} else {
					connectBySmartPhoneTB.setChecked(false);
				}
				// In Home mode 1 the form is a manual add even though data was passed. The
				// existing ID directory is therefore never treated as the one being edited.
				if (1 == homeMode) {
					mTitleTextView.setText(R.string.manual_input);
					dynamicIconUpdateLayout.setVisibility(View.GONE);
					separatorView.setVisibility(View.GONE);
					editingExisting = false;
				} else {
					// A CameraData with a null or empty name counts as a new entry, so OK creates
					// a directory for its ID.
					if (camData.name == null
							|| camData.name.equalsIgnoreCase("")) {
						editingExisting = false;
					} else {
						editingExisting = true;
					}
					mTitleTextView.setText(R.string.conmenu_edit_camid_password);
					mTitleTextView.setTextSize(14.0f);

				}
			} else {
				mTitleTextView.setText(R.string.manual_input);
				camData = new CameraData();
			}
		} else {
			mTitleTextView.setText(R.string.manual_input);
			camData = new CameraData();
		}

		Button button = (Button) findViewById(R.id.ok_idPasswd);

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The name is rejected when empty or only spaces. For example, "   " trims to
				// length 0 and shows the error.
				if (cameraNameEditText.getText().length() <= 0
						|| cameraNameEditText.getText().trim().length() == 0) {

					// camera name empty or all spaces
					DialogBuilder builder2 = new DialogBuilder(
							IdPasswordSettings.this);
					builder2.setMessage(R.string.cameraName_cannot_be_null);
					builder2.setCancelable(false);
					DialogBuilder.DialogClickListener listener = null;
					builder2.setPositiveButton(R.string.ok, listener);
					builder2.build();
					builder2.setTitle(R.string.error);
					builder2.create();

					try {
						builder2.show();
					} catch (Exception e) {
					}
				} else if (cameraNameEditText.getText().length() > 20) {

					// camera name longer than 20

					DialogBuilder builder2 = new DialogBuilder(
							IdPasswordSettings.this);
					builder2.setMessage(R.string.home_name_max);
					builder2.setCancelable(false);
					DialogBuilder.DialogClickListener listener = null;
					builder2.setPositiveButton(R.string.ok, listener);
					builder2.build();
					builder2.setTitle(R.string.error);
					builder2.create();

					try {
						builder2.show();
					} catch (Exception e) {
					}
				} else {
					// Attached only after the name passes both checks. When one edit grows the
					// text by 2 or more characters, the part from the old caret to the end is
					// checked against namePattern and the text is reverted if it does not match.
					// Example: "Cam" with the caret at 3 plus a pasted "ab" becomes "Camab",
					// substring(3,5) is "ab", the match fails, and the text reverts to "Cam".
					TextWatcher tw = new TextWatcher() {

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
							if (!ignoreTextChange) {
								int length = s.toString().length();
								if (length - previousText.length() >= 2) {
									String addedTest = s.toString().substring(
											cursorPosition, length);
									if (!namePattern.matcher(addedTest)
											.matches()) {
										ignoreTextChange = true;
										cameraNameEditText
												.setText(previousText);
										cameraNameEditText.invalidate();
									}
								}
							} else {
								// The revert's own setText lands here once with the flag set.
								// Clearing it lets the next edit be checked again.
								ignoreTextChange = false;
							}

						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
							if (!ignoreTextChange) {
								cursorPosition = cameraNameEditText
										.getSelectionEnd();
								previousText = s.toString();
							}

						}

						@Override
						public void afterTextChanged(Editable s) {

						}
					};
					ViewHelper.newBuilderFrom("cam name = ")
							.append(cameraNameEditText.getText().toString()).toString();
					cameraNameEditText.addTextWatcher(tw);
					imm.hideSoftInputFromWindow(
							cameraNameEditText.getWindowToken(), 0);

					// The view is looked up again, and its numeric input type and 9-character
					// filter are reapplied before validation.
					camIdEditText = (ClearableEditText) findViewById(R.id.camId_editText);
					camIdEditText.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_SIGNED
							| InputType.TYPE_NUMBER_FLAG_DECIMAL);
					camIdEditText.setFilters(9);
					// Every saved camera is compared in list order, checking the name before the
					// ID for each entry, and the first hit stops OK with an error. Both
					// comparisons ignore case.
					ArrayList<CameraData> dataList = dataManager.camDataArrayList;
					CameraData mCameraInfo = null;
					int mHomeMode = homeMode;
					final int len = dataList.size();
					for (int i = 0; i < len; i++) {
						if (1 == homeMode) {
							mCameraInfo = dataManager.camDataArrayList.get(i);
						} else {
							mCameraInfo = dataList.get(i);
						}
						if (cameraNameEditText.getText().toString()
								.equalsIgnoreCase(mCameraInfo.name)) {

							// Camera Name can not be the same.
							DialogBuilder builder2 = new DialogBuilder(
									IdPasswordSettings.this);
							builder2.setMessage(R.string.camera_name_can_not_be_the_same);
							builder2.setCancelable(false);
							DialogBuilder.DialogClickListener listener = null;
							builder2.setPositiveButton(R.string.ok, listener);
							builder2.build();
							builder2.setTitle(R.string.error);
							builder2.create();

							try {
								builder2.show();
							} catch (Exception e) {
							}
							return;
						} else if (camIdEditText.getText().toString()
								.equalsIgnoreCase(mCameraInfo.camId)) {

							// The error names the saved camera that already owns this ID.
							String errStr = getString(R.string.thisidhasalreadybeenadded)
									+ "\n (" + mCameraInfo.name + ")";

							DialogBuilder builder = new DialogBuilder(
									IdPasswordSettings.this);
							builder.setTitle(R.string.error);
							builder.setMessage(errStr);
							builder.setPositiveButton(R.string.ok,
									new DialogBuilder.DialogClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									});
							builder.create();
							builder.show();
							return;
						}
					}

					// These two all-same-digit IDs are rejected before the length check, with the
					// "does not exist" message.
					if (camIdEditText.getText().toString()
							.equals("000000000")) {

						DialogBuilder builder2 = new DialogBuilder(
								IdPasswordSettings.this);
						builder2.setMessage(R.string.this_camID_does_not_exist);
						builder2.setCancelable(false);
						DialogBuilder.DialogClickListener listener = null;
						builder2.setPositiveButton(R.string.ok, listener);
						builder2.build();
						builder2.setTitle(R.string.error);
						builder2.create();
						try {
							builder2.show();
						} catch (Exception e) {
						}
						return;
					}
					if (camIdEditText.getText().toString().equals("111111111")) {
						// ID 111111111
						DialogBuilder builder2 = new DialogBuilder(
								IdPasswordSettings.this);
						builder2.setMessage(R.string.this_camID_does_not_exist);
						builder2.setCancelable(false);
						DialogBuilder.DialogClickListener listener = null;
						builder2.setPositiveButton(R.string.ok, listener);
						builder2.build();
						builder2.setTitle(R.string.error);
						builder2.create();
						try {
							builder2.show();
						} catch (Exception e) {
						}
						return;
					}

					// The ID must be exactly 9 characters, so 8 or 10 characters show the 9-digit
					// error.
					if (9 != camIdEditText.getText().length()) {
						// ID must be 9 digits long
						DialogBuilder builder2 = new DialogBuilder(
								IdPasswordSettings.this);
						builder2.setMessage(R.string.camId_must_be_9_digits_long_numeric_value);
						builder2.setCancelable(false);
						DialogBuilder.DialogClickListener listener = null;
						builder2.setPositiveButton(R.string.ok, listener);
						builder2.build();
						builder2.setTitle(R.string.error);
						builder2.create();

						try {
							builder2.show();
						} catch (Exception e) {
						}
						return;

					}

					// The last ID check is delegated to FunctionBitsUtil.isValidAddress, and a
					// false result rejects the ID.
					if (FunctionBitsUtil.isValidAddress(camIdEditText.getText()) == false) {
						// ID is not valid
						DialogBuilder builder2 = new DialogBuilder(
								IdPasswordSettings.this);
						builder2.setMessage(R.string.this_camID_does_not_exist);
						builder2.setCancelable(false);
						DialogBuilder.DialogClickListener listener = null;
						builder2.setPositiveButton(R.string.ok, listener);
						builder2.build();
						builder2.setTitle(R.string.error);
						builder2.create();
						try {
							builder2.show();
						} catch (Exception e) {
						}
						return;

					}

					imm.hideSoftInputFromWindow(
							camIdEditText.getWindowToken(), 0);
					passwordEditText = (ClearableEditText) findViewById(R.id.password_editText);
					// An empty password stops OK. Any non-empty text is accepted as is.
					if (passwordEditText.getText().length() <= 0) {
						// password is empty
						DialogBuilder builder2 = new DialogBuilder(
								IdPasswordSettings.this);
						builder2.setMessage(R.string.password_cannot_be_null);
						builder2.setCancelable(false);
						DialogBuilder.DialogClickListener listener = null;
						builder2.setPositiveButton(R.string.ok, listener);
						builder2.build();
						builder2.setTitle(R.string.error);
						builder2.create();

						try {
							builder2.show();
						} catch (Exception e) {
						}
						return;
					}
					imm.hideSoftInputFromWindow(
							passwordEditText.getWindowToken(), 0);
					// From here on nothing can fail. The form is written into the same camData
					// object that is returned in the result.
					camData.name = cameraNameEditText.getText();
					camData.camId = camIdEditText.getText();
					{
						String password = passwordEditText.getText();
						if (password == null) {
							password = "";
						}
						camData.password = password;
					}
					// A non-null SplashScreen.pushToken is copied into camData.registerId. When it
					// is null, the existing registerId is left as it was.
					registerId = SplashScreen.pushToken;
					if (registerId != null) {
						camData.registerId = registerId;
						ViewHelper.newBuilderFrom("id add_ c2dm_registerid ==")
								.append(registerId).toString();

					}
					// these models always use streaming type 0
					if (camData.model_id == 101
							|| camData.model_id == 102
							|| camData.model_id == 26
							|| camData.model_id == 25
							|| camData.model_id == 24
							|| camData.model_id == 23
							|| camData.model_id == 132
							|| camData.model_id == 131
							|| camData.model_id == 133
							|| camData.model_id == 135
							|| camData.model_id == 136
							|| camData.model_id == 151
							|| camData.model_id == 152
							|| camData.model_id == 142
							|| camData.model_id == 141
							|| camData.model_id == 111
							|| camData.model_id == 112
							|| camData.model_id == 121
							|| camData.model_id == 110) {
						// Models in this list always store streamingType 0, regardless of the
						// hidden toggle's state.
						camData.streamingType = 0;
					} else {
						camData.streamingType = streaming_toggle_button
								.isChecked() ? 0 : 1;
					}
					camData.updateIcon = dynamic_toggle_button.isChecked() ? 1
							: 0;

					// The value loaded in onCreate is passed through so it survives the round
					// trip.
					camData.support_sdCard = supportSdCard;

					camData.save_admin = connectBySmartPhoneTB.isChecked() ? 1
							: 0;

					// When save-admin is off, the saved account and password are cleared. When it
					// is on, they are restored from the values captured in onCreate.
					if (camData.save_admin == 1) {
						camData.save_account = savedAccount;
						camData.save_password = savedPassword;
					} else {
						camData.save_admin = 0;
						camData.save_account = null;
						camData.save_password = null;
					}

					// When editing with a changed ID, for example from 123456789 to 987654321,
					// files/123456789 is deleted and files/987654321 is created and stored in
					// path. Editing with the same ID leaves path untouched, and a new entry always
					// gets a directory.
					boolean isCreateSettingsFile = false;
					if (editingExisting) {
						if (!originalCamId.equalsIgnoreCase(camData.camId)) {
							// Delete the old file.
							File file = getFileStreamPath(originalCamId);
							FileUtil.deleteFile(file);
							isCreateSettingsFile = true;
						}
					} else {
						isCreateSettingsFile = true;
					}
					if (isCreateSettingsFile == true) {
						File file = getFileStreamPath(camData.camId);
						camData.path = file.toString();
						// If the directory already exists, mkdir returns false and path is still
						// set.
						file.mkdir();
					}
					// putExtras adds to the incoming intent's extras, so any other keys the caller
					// sent come back with the result.
					extras = new Bundle();
					extras.putSerializable("CameraData", camData);
					String modelIdLog = "cd.model_id = " + camData.model_id;
					intent.putExtras(extras);
					setResult(RESULT_OK, intent);
					finish();

				}
			}
		});
		// Cancel hides the keyboard for all three fields and returns RESULT_CANCELED without
		// touching camData.
		Button cancelButton = (Button) findViewById(R.id.cancel_idPasswd);
		cancelButton.setSelected(true);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cameraNameEditText = (ClearableEditText) findViewById(R.id.cameraName_editText);
				imm.hideSoftInputFromWindow(cameraNameEditText.getWindowToken(),0);
				camIdEditText = (ClearableEditText) findViewById(R.id.camId_editText);
				imm.hideSoftInputFromWindow(camIdEditText.getWindowToken(), 0);
				passwordEditText = (ClearableEditText) findViewById(R.id.password_editText);
				imm.hideSoftInputFromWindow(passwordEditText.getWindowToken(),0);
				setResult(RESULT_CANCELED, intent);
				finish();
			}
		});
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 with data is handled, and resultCode is not checked. The "camID"
		// string is read from the returned extras.
		if (requestCode == 0 && data != null) {
			Bundle buddle = data.getExtras();
			if (buddle != null) {
				String camID = buddle.getString("camID");
				int len = camID.length();
				cameraNameEditText = (ClearableEditText) findViewById(R.id.cameraName_editText);
				camIdEditText = (ClearableEditText) findViewById(R.id.camId_editText);
				camIdEditText.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_SIGNED
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				camIdEditText.setFilters(9);
				// A 9-character ID is put in the ID field and also becomes the name when the name
				// field is empty. Any other length only shows a toast.
				if (len == 9) {
					if (cameraNameEditText.getText().length() <= 0) {
						cameraNameEditText.setText(camID);
					}
					camIdEditText.setText(camID);

				} else {
					Toast.makeText(this,
							R.string.camId_must_be_9_digits_long_numeric_value,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
