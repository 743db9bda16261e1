package com.cydenex.mCamView2;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;
import com.triggertrap.seekarc.SeekArc;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import unnamed.ActivityCallback;
import unnamed.AlertDialogBuilder;
import unnamed.ArcChangeListener;
import unnamed.CameraInfo3;
import unnamed.CameraSession;
import unnamed.DeviceUtils;
import unnamed.FontLoader;
import unnamed.LoadingIndicator;
import unnamed.LogUtils;
import unnamed.TemperatureScale;
import unnamed.ThermostatClickListener;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;

public class LiveVideoActivityForRoomCamera extends Activity implements
		ViewPager.OnPageChangeListener, View.OnClickListener,
		NetworkStateReceiver.NetworkStateListener, CameraSession.ConnectionListener, ActivityCallback, ZWaveMessageHub.UpdateListener {
	public static boolean isAudioRecording =false;
	public ZWaveNode.CmdStatus cmdSource;
	public AlertDialog colorDialog;

	public Button closeButton;
	public SeekBar brightnessBar;
	public int  brightnessValue;
	public static ToggleButton soundToggleButton;

	public TextView hintText;

	public Button actionButton3;
	public ArrayList<ZWaveNode> nodeList;
	public int lastNodeId;
	public int setpointValue;
	public int initialLevel;
	public int scaleUnit;
	public int thermostatNodeId;
	public boolean colorDialogOpen;
	public int colorCmdIndex;
	public int colorfulIndex;
	public ColorPicker colorPicker;
	public int colorNodeIndex;

	public static Activity currentActivity;
    public Button controlButton;
    public int frameRate;
    public int cameraIndex2;
    public CameraInfo3 cameraInfo2;
    public boolean exitFlag;
    public int resultCode;
    public Bundle resultBundle;
    public Intent resultIntent;
    public String[] credentials;
    public Button lastButton;
    public int pollIndex;
    public Button openButton;
    public int retryCount;
    public boolean animating;
    public Button setpointButton;
    public Button modeButton;
    public Button colorButton;
    public CameraInfo3 cameraInfo;
    public int cameraIndex;
    public LoadingIndicator loadingDialog;
    public RelativeLayout buttonContainer;
    public int progressMode;
    public RelativeLayout topLayout;
    public int loginTimeout;
    public View contentView;
    public RelativeLayout bottomLayout;
    public NetworkStateReceiver networkStateReceiver;
    public RelativeLayout controlLayout;
    public TextView titleText;
    public RelativeLayout zwaveLayout;
    public LinearLayout nodeListLayout;
    public CountDownTimer countDownTimer;
    public TextView statusText;
    public SeekBar volumeBar;
    public ObjectAnimator animator;
    public ProgressDialog progressDialog;
    public ProgressDialog rebootProgressDialog;
    public int cameraId;
    public RelativeLayout videoLayout;
    public Handler uiHandler2;
    public boolean closeOnResult;
    public ImageView snapshotImage;
    public ImageView statusIcon;
    public int reconnectCount;
    public boolean useSecondaryCamera = false;
    public int upgradeAction;
    public int selectedPage;
    public int pageCount;
    public boolean resendPending;
    public boolean isActive2;
    public boolean closing2;
    public String enteredPassword;
    public String confirmPassword;
    public int nodeCount;
    public Map<String, TextView> labelViews;
    public Map<Button, Long> buttonTimestamps;

    /*
     Creates the dialogs of this screen by switch statement: passwords, firmware upgrade,
     reboot and the Z-Wave device controls
     */
	@Override
    public Dialog onCreateDialog(int dialogId) {
	    // A loading indicator still on screen is dismissed before any dialog is built, so two
	    // never overlap; the finishing check and the caught exceptions cover a window that has
	    // already gone away.
	    if (loadingDialog != null && loadingDialog.isShowing()) {
	        try {
                if (!(loadingDialog == null || currentActivity.isFinishing())) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            } catch (NullPointerException nullPointerException) {
                nullPointerException.toString();
            } catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.toString();
            } catch (WindowManager.BadTokenException badTokenException) {
                badTokenException.toString();
			}
		}
        // Each id matches a showDialog call in this class; an id with no case gets null, so no
        // dialog is shown.
        switch (dialogId) {

			// Password change dialog: the two fields must match and be non-empty before the camera
			// session is closed and reopened.
			case 1:
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.change_vedio_password_dialog, null);
				final EditText passwordEditText = (EditText) dialogView.findViewById(R.id.set_ipcam_password);
                final EditText securityQuestionEditText = (EditText) dialogView.findViewById(R.id.set_ipcam_password_confirm);

				return new AlertDialogiOSLike(this).setTitle(R.string.authentication).setView(dialogView)
						.setCancelable(false)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
                                enteredPassword = passwordEditText.getText().toString();
                                confirmPassword = securityQuestionEditText.getText().toString();
                                AlertDialogBuilder.OnButtonClickListener retryListener;
                                AlertDialogBuilder alertDialog;
                                AlertDialog.Builder builder;
                                // An empty password shows a warning whose OK button reopens this
                                // dialog, so the user cannot get past it with a blank entry.
                                if(enteredPassword.length()==0){
                                    // These equals calls have no effect on the outcome; only the
                                    // length test decides this branch.
                                    if(!enteredPassword.equals("lorex")){
                                        enteredPassword.equals("ipcam");
                                    }
                                    retryListener = (dialog1, which) -> showDialog(1);
                                    alertDialog = LogUtils.createRoomCameraDialog(LiveVideoActivityForRoomCamera.this,
                                            R.string.admin_video_pw_not_empty);
                                    builder = alertDialog.builder;
                                    if (builder != null) {
                                        builder.setCancelable(false);
                                    }
                                }
                                else if(enteredPassword.equals(confirmPassword) &&
                                        (!enteredPassword.equals("lorex"))
                                        && (!enteredPassword.equals("yescam"))){

                                    new ClosePreviousTask().execute(cameraInfo.camId);


                                    InputMethodManager isManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    isManager.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
                                    return;

                                } else {
                                    // A reserved word gets its own message; any other mismatch
                                    // gets the confirmation error.
                                    int messageId = enteredPassword.equals("lorex")
                                            ? R.string.lorex_please_change_password_to_something_other_tnan
                                            : (enteredPassword.equals("ipcam")
                                            ? R.string.ipcam_please_change_password_to_something_other_tnan
                                            : R.string.admin_login_pwConfirm_error);
                                    retryListener = (dialog1, which) -> showDialog(1);
                                    alertDialog = LogUtils.createRoomCameraDialog(LiveVideoActivityForRoomCamera.this, messageId);
                                    builder = alertDialog.builder;
                                    if (builder != null) {
                                        builder.setCancelable(false);
                                    }
                                }
                                // The warning is shown for both failure paths, and its OK reopens
                                // dialog 1 through retryListener.
                                alertDialog.setPositiveButton(R.string.ok, retryListener);
                                alertDialog.applyStyle();
                                alertDialog.setTitle(R.string.warning);
                                alertDialog.create();
                                // Showing can fail once the window is gone; the failure is
                                // swallowed so the click handler does not crash.
                                try {
                                    alertDialog.show();
                                } catch (Exception ex) {
                                }

                                InputMethodManager isManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                isManager.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);


							}
						}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// Cancel leaves the screen entirely, since the stream cannot go on
								// without a new password.
								LogUtils.runGarbageCollection();
								LiveVideoActivityForRoomCamera.this.finish();
							}
						}).create();
			/** Change Password Dialog End */

			case 2: /* Input authorization password Dialog Start */
				// load the layout
				LayoutInflater inflater2 = LayoutInflater.from(this);
				View dialogView2 = inflater2.inflate(R.layout.authentication_dialog, null);
				final EditText usernameedittext = (EditText) dialogView2.findViewById(R.id.username_edit);
				final EditText passwordedittext = (EditText) dialogView2.findViewById(R.id.password_edit);


				return new AlertDialog.Builder(this).setTitle(R.string.authentication)
						.setView(dialogView2)
						.setCancelable(false)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int whichButton) {

								// Read the entered account and password
                                credentials[0] = LogUtils.encodeTextBytes(usernameedittext);
                                credentials[1] = LogUtils.encodeTextBytes(passwordedittext);
                                // An empty account name shows a warning whose OK reopens dialog 2.
                                if (credentials[0].equals("")) {
                                    AlertDialogBuilder.OnButtonClickListener retryListener = (dialog1, which) -> showDialog(2);
                                    AlertDialogBuilder closeDialog = LogUtils.createRoomCameraDialog(
                                            LiveVideoActivityForRoomCamera.this, R.string.authnotnull);
                                    AlertDialog.Builder builder = closeDialog.builder;
                                    if (builder != null) {
                                        builder.setCancelable(false);
                                    }
                                    closeDialog.setPositiveButton(R.string.ok, retryListener);
                                    closeDialog.applyStyle();
                                    closeDialog.setTitle(R.string.warning);
                                    closeDialog.create();
                                    try {
                                        closeDialog.show();
                                    } catch (Exception ignored) {
                                    }
                                } else {
                                    // With an account given, the status task starts, progress
                                    // dialog 5 is created first so that progressDialog exists
                                    // before its progress is reset below.
                                    CameraStatusTask cameraStatusTask = new CameraStatusTask();
                                    cameraStatusTask.execute(cameraInfo.camId);
                                    showDialog(5);
                                    // The countdown starts from loginTimeout; message 0 on
                                    // uiHandler2 drives it.
                                    cameraId = loginTimeout;
                                    progressDialog.setProgress(0);
                                    uiHandler2.sendEmptyMessage(0);
                                }

								InputMethodManager isManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
								isManager.hideSoftInputFromWindow(usernameedittext.getWindowToken(), 0);

							}
						}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							// Cancel returns result 0 with cameraInfo2 under
							// "zwave_control_Camera", so the caller can tell which camera was
							// left.
							public void onClick(DialogInterface dialog, int whichButton) {
								resultCode = 0;
								startPolling();
								unregisterListener();
								exitFlag = false;
								isActive2 = false;
								closeOnResult = true;
								closing2 = true;
								resultBundle = new Bundle();
								resultIntent = new Intent();
								resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
								resultIntent.putExtras(resultBundle);
								setResult(resultCode, resultIntent);
								LiveVideoActivityForRoomCamera.this.finish();
							}
						}).create();

			/** Enter authorization password Dialog End */

			case 3: /* camera firmware upgrade notice dialog start */
				return new AlertDialog.Builder(this)
						.setIcon(R.drawable.alert_dialog_icon)
						.setCancelable(false)
						.setTitle(
								getString(R.string.lvideo_for_gen_fm_need_upgrade) + " v."
										+ CameraList.cameraEntriesA.get(cameraIndex).firmwareVersion + " "
										+ getString(R.string.lvideo_for_gen_upgrade_msg))
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int whichButton) {
								// Without an admin account the user is asked for one first;
								// otherwise login starts at once with the same steps as dialog 2.
								if (cameraInfo.admin_account == null) {

									/* Input authorization dialog */
									showDialog(2);

								} else {
									/* admin connect */
									CameraStatusTask statusTask = new CameraStatusTask();
									statusTask.execute(cameraInfo.camId);
									// showDialog(5) must run before progressDialog.setProgress,
									// because case 5 is where progressDialog is created.
									showDialog(5);
									cameraId = loginTimeout;
									progressDialog.setProgress(0);

									/* Start the login countdown */
									uiHandler2.sendEmptyMessage(0);
								}
							}
						})
						.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int whichButton) {
								closing2 = false;
								NewHomeListPage.networkCheckEnabled = false;
							}
						}).create();
			// Config upgrade notice; same flow as dialog 3, but it also sets upgradeAction to 1 so
			// the later step knows a config upgrade was chosen.
			case 4: /* camera config upgrade notice dialog start */
				return new AlertDialog.Builder(this)
						.setIcon(R.drawable.alert_dialog_icon)
						.setCancelable(false)
						.setTitle(
								getString(R.string.lvideo_for_gen_config_need_upgrade) + " v."
										+ CameraList.cameraEntriesA.get(cameraIndex).configVersion + " "
										+ getString(R.string.lvideo_for_gen_upgrade_msg))
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int whichButton) {
								if (cameraInfo.admin_account == null) {

									/* Input authorization dialog */
									showDialog(2);

								} else {
									/* admin connect */
									CameraStatusTask statusTask = new CameraStatusTask();
									statusTask.execute(cameraInfo.camId);
									showDialog(5);
									cameraId = loginTimeout;
									progressDialog.setProgress(0);

									/* Start the login countdown */
									uiHandler2.sendEmptyMessage(0);
								}

								// Set on every OK path, including the one that first asks for
								// credentials.
								upgradeAction = 1;
							}
						})
						.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int whichButton) {
								closing2 = false;
								NewHomeListPage.resumeFlag = false;
							}
						}).create();

			// Login and upgrade progress bar, 0 to 100; it replaces progressDialog each time it is
			// built.
			case 5: /* upgrade firmware progress dialog start */

				progressDialog = new ProgressDialog(this);
				// A title is set only in progress mode 0.
				if (progressMode == 0) {
					progressDialog.setTitle(R.string.admin_idle);
				}
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setMax(100);
				progressDialog.setButton(getText(R.string.admin_dismiss),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								// Dismissing gives up the upgrade and closes the screen with the
								// same result as the other cancel paths.
								resultCode = 0;
								unregisterListener();
								startPolling();
								exitFlag = false;
								isActive2 = false;
								closeOnResult = true;
								closing2 = true;
								resultBundle = new Bundle();
								resultIntent = new Intent();
								resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
								resultIntent.putExtras(resultBundle);
								setResult(resultCode, resultIntent);

								LiveVideoActivityForRoomCamera.this.finish();
							}
						});

				return progressDialog;

			// Reboot wait: the screen closes itself after 45000 ms, 45 seconds, whatever the
			// camera reports meanwhile.
			case 6:
				rebootProgressDialog = new ProgressDialog(this);
				rebootProgressDialog.setMessage(getText(R.string.admin_reboot));
				/* Delay exit of upgrading dialog */
				new Handler().postDelayed(new Runnable() {

					public void run() {
						/* dismiss the reboot progress dialog */
						rebootProgressDialog.dismiss();

						/*
						 * Close the live view and return the camera to the caller
						 */
						closeOnResult = true;
						unregisterListener();

						closing2 = true;
						resultCode = 0;
						startPolling();
						exitFlag = false;
						isActive2 = false;
						resultBundle = new Bundle();
						resultIntent = new Intent();
						resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
						resultIntent.putExtras(resultBundle);
						setResult(resultCode, resultIntent);
						LiveVideoActivityForRoomCamera.this.finish();
					}
				}, 45000);

				return rebootProgressDialog;

			// Color control for the node at colorNodeIndex; that index must lie within nodeList or
			// get throws.
			case 7:
                StringBuilder alertDialog = LogUtils.newBuilderFrom("color_node_position = ").append(colorNodeIndex)
                        .append("node count = ");
                LogUtils.appendListSize(nodeList, alertDialog);
                ZWaveNode zWaveNode = nodeList.get(colorNodeIndex);

                View pickerView = LayoutInflater.from(this).inflate(R.layout.act_picker_live, null);
				colorPicker = (ColorPicker)pickerView.findViewById(R.id.colorPicker);

                float[] colorConstants = new float[3];
                // The node's stored RGB is converted to HSV and back so the picker opens on the
                // current color.
                Color.RGBToHSV(zWaveNode.is_Red, zWaveNode.is_Green, zWaveNode.is_Blue, colorConstants);
				String colorHue  = "Hue="+colorConstants[0];
				String colorSaturation = "Saturation="+colorConstants[1];
				String colorValue = "Value="+colorConstants[2];
				int  newColor = Color.HSVToColor(colorConstants);
				colorPicker.setColor(newColor);

				soundToggleButton = (ToggleButton) pickerView.findViewById(R.id.color_select_switch_change_bt);
				// The toggle starts from the shared static on/off state, isAudioRecording.
				if(isAudioRecording)
				{
					soundToggleButton.setChecked(true);
				}
				else
				{
					soundToggleButton.setChecked(false);
				}


                /** Create an alert dialog box */
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                /** Set the color picker view to the alert dialog builder */
                alertDialogBuilder.setView(pickerView);
                /** Set Click listener to the alert dialog builder's "OK" button  */
                alertDialogBuilder.setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

						// Four cases from the toggle and the stored state: colour change while on,
						// turn off, turn on with colour, or nothing.
						if (soundToggleButton.isChecked() && isAudioRecording)
						{
							int pickedColor = colorPicker.getColor();
							// When the picked colour equals the stored one nothing is sent and the
							// dialog stays closed without the pending button being added.
							if( (zWaveNode.is_Red == Color.red(pickedColor)) && (zWaveNode.is_Green == Color.green(pickedColor)) && (zWaveNode.is_Blue == Color.blue(pickedColor)) )
							{
								return;
							}
							else {
                                /** Show a toast for picked color */
                                String colorRGB =
                                        LogUtils.newBuilderFrom("R: ").append(Color.red(pickedColor)).append(" G: ").append(Color.green(pickedColor)).append(" B: ").append(Color.blue(pickedColor))
                                                .toString();

                                sendNodeCommand(4, zWaveNode.node_id,
                                        zWaveNode.cmd_Status_list.get(LiveVideoActivityForRoomCamera.this.colorCmdIndex).cmd_class, Color.red(pickedColor), Color.green(pickedColor), Color.blue(pickedColor));
                                Toast.makeText(LiveVideoActivityForRoomCamera.this, colorRGB, 0).show();
                            }
						}
						else if(!soundToggleButton.isChecked() && isAudioRecording)
						{
							Toast.makeText(LiveVideoActivityForRoomCamera.this, "off", 0).show();
							// Turning off sends command 12 with class 0x26 and marks the colorful
							// entry as off.
							sendNodeCommand(12, zWaveNode.node_id, 0x26, 0, 0, 0);
							zWaveNode.cmd_Status_list.get(LiveVideoActivityForRoomCamera.this.colorfulIndex).cmd_on_off_status = 0;
							isAudioRecording = false;
						}
						else if(soundToggleButton.isChecked() && !isAudioRecording)
						{
							Toast.makeText(LiveVideoActivityForRoomCamera.this, "on", 0).show();
							int pickedColor2 = colorPicker.getColor();
							// Turning on sends one batch of two entries for the same node: the
							// colour class and class 0x26, so colour and power go together.
							ArrayList<Integer> nodeIdList = new ArrayList<Integer>();
							ArrayList<Integer> classIdList = new ArrayList<Integer>();
							nodeIdList.add(new Integer(zWaveNode.node_id));
							classIdList.add(new Integer(zWaveNode.cmd_Status_list.get(LiveVideoActivityForRoomCamera.this.colorCmdIndex).cmd_class));
							nodeIdList.add(new Integer(zWaveNode.node_id));
							classIdList.add(new Integer(0x26));
							sendCommandBatch(23, Color.red(pickedColor2), Color.green(pickedColor2), Color.blue(pickedColor2), nodeIdList, classIdList, true);
							zWaveNode.cmd_Status_list.get(LiveVideoActivityForRoomCamera.this.colorfulIndex).cmd_on_off_status = 1;
							isAudioRecording = true;
						}
						else if(!soundToggleButton.isChecked() && !isAudioRecording)
						{
							// No change with the toggle off and already off, so nothing else
							// happens.
							return;
						}
						// After a command is sent, the color button is put back into the container
						// with its time, so its pending animation can be timed.
						colorDialogOpen = false;
						if (colorButton != null) {
							buttonContainer.addView(colorButton);
							Long tsLong = System.currentTimeMillis();
							buttonTimestamps.put(colorButton, tsLong);
							animating = true;
						}

                    }
                }).setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener(){

                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel drops the pending button, so it is not re-added later.
                        colorDialogOpen = false;
                        colorButton = null;
                    }
                });
                // Create the color picker dialog alert
                colorDialog = alertDialogBuilder.create();

                return colorDialog;
			// Account dialog for the session; with useSecondaryCamera the entered account is saved
			// on cameraInfo2 before authenticating that camera.
			case 8: /* Input authorization account Dialog Start */
				View authDialogView = LayoutInflater.from(this).inflate(R.layout.authentication_dialog, null);
				final EditText accountEditText = (EditText) authDialogView.findViewById(R.id.username_edit);
				final EditText accountPasswordEditText = (EditText) authDialogView.findViewById(R.id.password_edit);

				return new AlertDialogiOSLike(this).setTitle(R.string.authentication).setView(authDialogView)
						.setCancelable(false)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								credentials[0] = LogUtils.encodeTextBytes(accountEditText);
								credentials[1] = LogUtils.encodeTextBytes(accountPasswordEditText);
								// Nothing happens on OK when cameraInfo is null, apart from hiding
								// the keyboard.
								if (cameraInfo != null) {
									if (credentials[0] != null && !credentials[0].equals("")) {
										if (useSecondaryCamera) {
											cameraInfo2.save_account = credentials[0];
											cameraInfo2.save_password = credentials[1];
											new AuthenticationTask().execute(cameraInfo2.camId);
										} else {
											new AuthenticationTask().execute(cameraInfo.camId);
										}
									} else {
										// An empty or null account name shows an error whose OK
										// reopens dialog 8.
										AlertDialogBuilder.OnButtonClickListener retryListener = (dialog1, which) -> showDialog(8);
										AlertDialogBuilder alertDialog = LogUtils.createRoomCameraDialog(
												LiveVideoActivityForRoomCamera.this, R.string.authnotnull);
										AlertDialog.Builder builder = alertDialog.builder;
										if (builder != null) {
											builder.setCancelable(false);
										}
										alertDialog.setPositiveButton(R.string.ok, retryListener);
										alertDialog.applyStyle();
										alertDialog.setTitle(R.string.error);
										alertDialog.create();
										try {
											alertDialog.show();
										} catch (Exception ignored) {
										}
									}
								}

								InputMethodManager isManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
								isManager.hideSoftInputFromWindow(accountEditText.getWindowToken(), 0);
							}
						}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								InputMethodManager isManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
								isManager.hideSoftInputFromWindow(accountEditText.getWindowToken(), 0);
								resultCode = 0;
								startPolling();
								unregisterListener();
								exitFlag = false;
								isActive2 = false;
								closeOnResult = true;
								closing2 = true;
								resultBundle = new Bundle();
								resultIntent = new Intent();
								resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
								resultIntent.putExtras(resultBundle);
								setResult(resultCode, resultIntent);
								LiveVideoActivityForRoomCamera.this.finish();
							}
						}).create();
			// Level dialog for a switch, dimmer or curtain; the slider works in steps of 10 from 0
			// to 100.
			case 9:
                View lightDialogView = LayoutInflater.from(this).inflate(R.layout.zwave_switch_muti_level_dialog, null);
				brightnessBar = (SeekBar) lightDialogView.findViewById(R.id.switch_muti_level_seekbar);
				final TextView valueText = (TextView) lightDialogView.findViewById(R.id.muti_switch_value_txt);
				TextView lightTitle = (TextView) lightDialogView.findViewById(R.id.title_txt);
                setDeviceTypeLabel(cmdSource.sensor_type_value, lightTitle);
				lightTitle.setText((lightTitle.getText().toString()) + " " + getResources().getString(R.string.vsettings_control));
				String data = "support_curtain : " + cmdSource.support_curtain;

				closeButton = (Button) lightDialogView.findViewById(R.id.close_button);
				openButton = (Button) lightDialogView.findViewById(R.id.open_button);

                // Curtains swap the button labels; buzzer and alarm devices keep the layout's
                // labels.
                if (cmdSource.support_curtain == 1) {
                    closeButton.setText(R.string.schedule_open_circuit);
                    openButton.setText(R.string.schedule_close_circuit);
				}
                else if (cmdSource.support_colorful_switch == 1) {
					closeButton.setText(R.string.off);
                    openButton.setText(R.string.on);
                } else if (cmdSource.support_buzzer == 1 || cmdSource.support_alarm == 1) {
				} else {
					closeButton.setText(R.string.schedule_close_circuit);
					openButton.setText(R.string.schedule_open_circuit);
				}

				closeButton.setOnClickListener(new View.OnClickListener() {

					@Override
                    public void onClick(View v) {
						brightnessBar.setProgress(0);
						brightnessValue = 0;
					}
				});

				openButton.setOnClickListener(new View.OnClickListener() {

					@Override
                    public void onClick(View v) {
						brightnessBar.setProgress(100);
						brightnessValue = 100;
					}
				});

                // initialLevel keeps the value before editing, so OK can tell whether anything
                // changed.
                int l = brightnessValue;
				initialLevel = l;

				// Curtains show the inverted level: a stored 30 shows as 70; OK inverts it back.
				if (cmdSource.support_curtain == 1) {
					brightnessBar.setProgress(Math.abs(l - 100));
					brightnessValue = Math.abs(brightnessValue -100);
				}
				else{
					brightnessBar.setProgress(l);
				}

				StringBuilder valueTextBuilder = LogUtils.newBuilderFrom("");
				LogUtils.setTextFromBuilderParts(valueTextBuilder, brightnessValue, " %", valueText);
				brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
						// Progress is rounded down to a multiple of 10 on release: 47 becomes 40.
						seekBar.setProgress((seekBar.getProgress() / 10) * 10);
						brightnessValue = (seekBar.getProgress() / 10)*10;
					}

					@Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						valueText.setText(LogUtils.newBuilderFrom("").append((seekBar.getProgress() / 10) * 10).append(" %").toString());
					}
				});

				return new AlertDialogiOSLike(this).setView(lightDialogView)
						.setCancelable(false)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								if (cmdSource.support_curtain == 1) {
									brightnessValue = Math.abs(brightnessValue - 100);
								}

								// A command is sent only when the level changed; 100 is sent as
								// 99.
								if( (initialLevel != brightnessValue))
								{
									if(100 == brightnessValue)
									{
										brightnessValue = 99;
									}
									// resendPending marks that command 11 uses brightnessValue for
									// the node at lastNodeId.
									resendPending = true;
									sendNodeCommand(11, lastNodeId, cmdSource.cmd_class, 0, 0, 0);
									if (lastButton != null) {
										buttonContainer.addView(lastButton);
										Long tsLong = System.currentTimeMillis();
										buttonTimestamps.put(lastButton, tsLong);
										animating = true;
									}
								}
							}
						}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								lastButton = null;
								animating = false;
							}
						}).setCancelable(false).create();
			// Thermostat dialog; the scale limits shown are 43 to 82 in Fahrenheit, or 6 to 28 in
			// Celsius.
			case 10:
                View tempDialogView = LayoutInflater.from(this).inflate(R.layout.zwave_thermostat_dialog, null);
				final EditText tempEditText = (EditText) tempDialogView.findViewById(R.id.temperature_edit);
				final RelativeLayout seekArcLayout = (RelativeLayout) tempDialogView.findViewById(R.id.seekArcLayout);
				final SeekArc seekArc = (SeekArc) tempDialogView.findViewById(R.id.seekArc);
				final TextView seekArcText = (TextView) tempDialogView.findViewById(R.id.progressText);
				final ImageView thermostatBackground = (ImageView) tempDialogView.findViewById(R.id.thermostatBackground);
				ImageView thermostatOn = (ImageView) tempDialogView.findViewById(R.id.thermostat_on);


				TextView leftDegree = (TextView) tempDialogView.findViewById(R.id.leftDegree);
				TextView rightDegree = (TextView) tempDialogView.findViewById(R.id.rightDegree);
				leftDegree.setText((cameraInfo.temperature_scale_is_Celsius == 0 ? "43" + "\u00B0" + "F" : "6" + "\u00B0" + "C"));
				rightDegree.setText((cameraInfo.temperature_scale_is_Celsius == 0 ? "82" : "28"));

				TextView switchDegree = (TextView) tempDialogView.findViewById(R.id.switchDegree);
				switchDegree.setText((cameraInfo.temperature_scale_is_Celsius == 0 ? "\u00B0" + "F" : "\u00B0" + "C"));

				switchDegree.setOnClickListener(new ThermostatClickListener(this,seekArc,seekArcText,leftDegree,rightDegree, switchDegree));
				final AtomicBoolean fanEnabled = new AtomicBoolean(false);

				final AtomicBoolean hasFan = new AtomicBoolean(false);
				ZWaveNode thermostatNode = null;
				// Looks up the node for thermostatNodeId; with no match it stays null and the fan
				// is treated as on.
				for (ZWaveNode node : nodeList) {
					if (node.node_id == thermostatNodeId) {
						thermostatNode = node;
						break;
					}
				}


				if (thermostatNode != null && thermostatNode.airStatus == 0) {
					fanEnabled.set(false);
				} else {
					fanEnabled.set(true);
				}

				// Check if the node has fan capabilities
				if (DeviceUtils.hasFanControl(thermostatNode)) {
					hasFan.set(true);
                    ImageView thermostatImageView = thermostatOn;
                    thermostatImageView.setVisibility(View.VISIBLE);
					if (fanEnabled.get()) {
                        thermostatImageView.setBackgroundResource(R.drawable.airc_on);
					} else {
                        thermostatImageView.setBackgroundResource(R.drawable.airc_off);
						thermostatBackground.setBackgroundResource(R.drawable.zwave_thermostat_wheel_off);
						seekArc.setVisibility(View.INVISIBLE);
					}
                    thermostatImageView.setOnClickListener(v -> {
                        fanEnabled.set(!fanEnabled.get());
                        int visibility;
                        if (fanEnabled.get()) {
                            thermostatImageView.setBackgroundResource(R.drawable.airc_on);
                            thermostatBackground.setBackgroundResource(R.drawable.zwave_thermostat_wheel);
                            visibility = View.VISIBLE;
                        } else {
                            thermostatImageView.setBackgroundResource(R.drawable.airc_off);
                            thermostatBackground.setBackgroundResource(R.drawable.zwave_thermostat_wheel_off);
                            visibility = View.INVISIBLE;
                        }
                        seekArc.setVisibility(visibility);
                    });
				}

				tempEditText.setVisibility(View.GONE);

				seekArcLayout.setVisibility(View.VISIBLE);
				// A setpoint of -1 means none yet, so the lowest value of the current scale is
				// used.
				if (setpointValue == -1)
					setpointValue = cameraInfo.temperature_scale_is_Celsius == 0 ? 43 : 6;

                String s = String.valueOf(setpointValue);
				int setpointValue2 = setpointValue;
                int min = setpointValue2;
				// Step the arc forward until it shows the stored setpoint
				while (scaleValue(seekArc.getProgress()) != min) {
					LogUtils.addSeekArcProgress(seekArc, 1);
				}
				seekArcText.setText(LogUtils.newBuilderFrom(s).append((cameraInfo.temperature_scale_is_Celsius == 0 ? "\u00B0" + "F" : "\u00B0" + "C")).toString());

				seekArc.setOnSeekArcChangeListener(new ArcChangeListener(this, seekArcText));

				return new AlertDialogiOSLike(this).setView(tempDialogView)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								int progressValue = scaleValueOf(LiveVideoActivityForRoomCamera.this,seekArc.getProgress());

								// Fahrenheit input is sent as Celsius: 77 F gives (77 - 32) * 5 /
								// 9 = 25.
								if (cameraInfo.temperature_scale_is_Celsius == 0) {
                                    double setpointFChar =  progressValue;
									if (TemperatureScale.Fahrenheit != TemperatureScale.Celsius)
									{
										setpointFChar -= 32;
										setpointFChar *= 5.0;
										setpointFChar /= 9.0;
									}
                                    progressValue = (int) Math.round(setpointFChar);
								}
								// Nodes with a fan send command 996 with the fan state; others
								// send 995 with 0.
								if (hasFan.get()) {
									applyLevelCommand(996,
                                            thermostatNodeId,
                                            fanEnabled.get() ? 1 : 0,
                                            LiveVideoActivityForRoomCamera.this.scaleUnit,
                                            progressValue);
								}
								else {
									applyLevelCommand(995, thermostatNodeId, 0, scaleUnit, progressValue);
								}
								if (setpointButton != null) {
									buttonContainer.addView(setpointButton);
                                    Long tsLong = System.currentTimeMillis();
									buttonTimestamps.put(setpointButton, tsLong);
									animating = true;
								}
							}
						}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								animating = false;
							}
						}).setCancelable(false).create();
			// Siren tone dialog: only values 1 to 6 are sent; empty input counts as 0 and gets the
			// range error.
			case 11:

                View sirenDialogView = LayoutInflater.from(this).inflate(R.layout.zwave_thermostat_dialog, null);
				final EditText sirenValueEditText = (EditText) sirenDialogView.findViewById(R.id.temperature_edit);
				TextView sirenTitle = (TextView) sirenDialogView.findViewById(R.id.title_txt);
				TextView sirenMessage = (TextView) sirenDialogView.findViewById(R.id.message_txt);
				sirenTitle.setText("Siren Control");
				sirenMessage.setText("Choose alarm sound");
				sirenValueEditText.setHint("1~6");
				sirenValueEditText.setText("");

				return new AlertDialogiOSLike(this).setView(sirenDialogView).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						int sirenLevel;
						if(sirenValueEditText.getText().length() > 0)
						{
							sirenLevel = LogUtils.parseTextInt(sirenValueEditText);
						}
						else
						{
							sirenLevel = 0;
						}

						if (sirenLevel >= 1 && sirenLevel <= 6) {
							resendPending = true;
							// The tone goes into brightnessValue, which command 11 sends, and is
							// stored as the node's status.
							brightnessValue = sirenLevel;
							sendNodeCommand(11, lastNodeId, cmdSource.cmd_class, 0, 0, 0);
							cmdSource.cmd_on_off_status = brightnessValue;
							if (lastButton != null) {
								buttonContainer.addView(lastButton);
								Long tsLong = System.currentTimeMillis();
								buttonTimestamps.put(lastButton, tsLong);
								animating = true;
							}
						} else {
							AlertDialogBuilder alertDialog = LogUtils.createRoomCameraDialog(LiveVideoActivityForRoomCamera.this, R.string.siren_valueRange);
							AlertDialog.Builder builder = alertDialog.builder;
							if (builder != null) {
								builder.setCancelable(false);
							}
							alertDialog.setPositiveButton(R.string.ok,(dialog1, which) -> {
								animating = false;
                            });
							alertDialog.applyStyle();
							alertDialog.setTitle(R.string.error);
							alertDialog.create();
							try {
								alertDialog.show();
							} catch (Exception e) {
							}
						}
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						lastButton = null;
					}
				}).setCancelable(false).create();

			// Notice about local video, with an option to hide it next time.
			case 12:

                View cautionDialogView = LayoutInflater.from(this).inflate(R.layout.show_video_local_dialog, null);
				final CheckBox dontShow = (CheckBox) cautionDialogView.findViewById(R.id.no_show_dialog);
				TextView txt_caution = (TextView) cautionDialogView.findViewById(R.id.player_1);
				ImageSpan imgPlay = new ImageSpan(this, R.drawable.btn_playback);
				String wordtoSpan = getResources().getString(R.string.show_video_local_dialog);
                // The marker is removed, then the playback icon is spanned over one character at
                // the marker's old place; 17 is SPAN_EXCLUSIVE_INCLUSIVE. A string without the
                // marker gives index -1 and setSpan throws.
                wordtoSpan = wordtoSpan.replaceAll("zzz", "");
                SpannableString s2 = new SpannableString(wordtoSpan);
                // The playback icon takes the place of the "zzz" marker
                int i = getResources().getString(R.string.show_video_local_dialog).indexOf("zzz");
                s2.setSpan(imgPlay, i, i + 1, 17);
				txt_caution.setText(s2);
				return new AlertDialogiOSLike(this).setView(cautionDialogView)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {

								if (dontShow.isChecked()) {
									FontLoader.setNoShowDialog(LiveVideoActivityForRoomCamera.this);
								}
							}
						}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								lastButton = null;
							}
						}).setCancelable(false).create();
		}

		return null;

	}
}
