/*
 * Lets the user pick the trigger side of a scene: a device command, a room sensor threshold or a
 * camera event. onCreate loads the camera data, device list, room list and scene from
 * ZwaveSceneIfSeleteViewModel, and initViews wires three buttons that open showPopupWindow with
 * type 1, 2 or 3. Popup buttons carry an ActionClickListener that routes to bindDeviceButton,
 * buildRoomSensorDialog or buildCameraFeatureDialog, which pick a dialog per device kind. Most
 * confirm paths validate the delay, write the choice into the command's bytes, pass
 * isDuplicateEvent, append to sceneData.event_cmd_Status_list and call refreshScene, which saves
 * and finishes.
 */
package com.cydenex.mCamView2;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.InputFilter.LengthFilter;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.BadTokenException;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.cydenex.viewmodel.ZwaveSceneIfSeleteViewModel;
import com.prolink2u.mLiveView.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import unnamed.AlarmStatusDialog;
import unnamed.GatewayArmDialog;
import unnamed.AlarmControlDialog;
import unnamed.ActionCommandSet;
import unnamed.AlertDialogBuilder;
import unnamed.ByteUtils;
import unnamed.CameraData;
import unnamed.CircleSelectListener;
import unnamed.DeviceType;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.HoldReleaseClickListener;
import unnamed.LogUtils;
import unnamed.DoorLockEventDialog;
import unnamed.NumberRangeFilter;
import unnamed.RoomData;
import unnamed.RoomSensorConfirmListener;
import unnamed.ScaleSelectListener;
import unnamed.SceneSupportType;
import unnamed.SwipeSelectListener;
import unnamed.TemperatureClickListener;
import unnamed.TriggerAfterCheckListener;
import unnamed.ViewHelper;
import unnamed.ZWaveNode.CmdStatus;
import unnamed.ZWaveNode;
import unnamed.ZwaveCommandType;
import unnamed.ZwaveDeviceData;
import unnamed.ZwaveMessageParser;
import unnamed.ZwaveShareData;
import android.arch.lifecycle.ViewModelProviders;

/**
 * Dialog host for choosing a scene trigger from a Z-Wave device. It builds one dialog per device
 * kind, writes the chosen state into the command's parameter bytes, and appends the command to
 * sceneData.
 * Activity that builds the "if" (trigger) side of a Z-Wave scene. It keeps the node list, the
 * scene being edited and the hold/release state read by the scene-controller dialog.
 * Screen for picking a device of a room as a scene condition. Builds the icon,
 * label and colour of a scene button for a given command status of a device.
 */
public
class ZwaveSceneIfSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener {
	/**
	 * Obtained in onCreate through ViewModelProviders, so it outlives configuration changes of the
	 * activity. It supplies the camera record, the node list, the room list and the scene being
	 * edited, answers the hasMatchingCmdParams and getDeviceInfo lookups made while buttons and
	 * dialogs are built, and receives the edited scene through saveScene in refreshScene.
	 */
	public ZwaveSceneIfSeleteViewModel viewModel;
	public RelativeLayout deviceLayout;
	public LinearLayout popupLayout;
	public PopupWindow popupWindow;
	public Button anchorButton;
	public Button primaryButton;
	public LinearLayout popupContainer;
	public int availableHeight;
	/**
	 * Number of events the scene already held when onCreate ran. bindDeviceButton refuses a wall
	 * controller when this is above zero and sceneMode is not 1, so a wall controller can only be
	 * the first event of a scene or join a scene whose existing events already include a wall
	 * controller.
	 */
	public int dialogMode;
	public DisplayMetrics displayMetrics;
	public ScrollView scrollView;
	public Button actionButton;
	/**
	 * Camera record from the view model, shared by every dialog. Its temperature_scale_is_Celsius
	 * flag decides which unit temperature dialogs show and which range saveTriggerSettings checks,
	 * and the room dialog's unit badge flips that flag in place. Its model_id hides the camera
	 * area and two camera events for some models, and bit 0 of function_bits[3] enables named
	 * channels in the device popup.
	 */
	public CameraData deviceInfo;
	/**
	 * Room paired with currentCmdStatus while NewHomeSensor is open; onActivityResult passes both
	 * back to buildCameraFeatureDialog so the same dialog can be rebuilt on return.
	 */
	public RoomData currentRoom;
	public TextView titleView;
	/**
	 * Only its ZwaveRoomAllInfoDataArray is used here: onCreate fills it with the room list and
	 * the room popup reads it.
	 */
	public RoomData sceneState = new RoomData();
	// device list
	public ZwaveMessageParser allInfoData = new ZwaveMessageParser();
	public TextView firstText;
	/**
	 * Cleared at the start of buildSceneButton and bindCmdStatusButton and set when the command
	 * being drawn is a switch that also supports multilevel switching. Later in the same call it
	 * selects the dimmer percentage artwork over the plain on/off artwork, unless the node's basic
	 * value is 3.
	 */
	public boolean dimmerActive = false;
	public Animation animation;
	public Typeface typeface;
	/**
	 * Channel number of the button that opened a multichannel switch dialog, read from the button
	 * tag in bindDeviceButton. bindDefaultDevice and bindAlternateDevice write it into
	 * parameters[0] when they encode a class 0x60 command, so it must be set before either
	 * dialog's OK runs; otherwise the last channel picked in this activity is used.
	 */
	public int selectedChannel;
	/**
	 * Level chosen in bindAlternateDevice, 0 to 100 on the slider. As a field it survives between
	 * dialogs, so a new level dialog starts from whatever the previous one left. On OK a curtain
	 * level is inverted and any 100 is stored as 99: a curtain slider at 30 becomes 70, a dimmer
	 * slider at 100 becomes 99.
	 */
	public int dimmerLevel;
	public SeekBar seekBar;
	/**
	 * Scene being edited, from the view model. Its event_cmd_Status_list is both what
	 * isDuplicateEvent searches and what every successful dialog appends to, with num_event
	 * incremented alongside; its createCmdStatusObj supplies every new command, and its action
	 * list is read once in onCreate.
	 */
	public ActionCommandSet sceneData;
	public ZwaveShareData fontManager = ZwaveShareData.instance();
	/**
	 * Last temperature pair used by the room dialog's unit badge, -1 until first set. Keeping both
	 * lets a round trip return the typed number: 25 °C becomes 77 °F, and toggling back finds 77
	 * equal to fahrenheitTemp, so the stored 25 is shown instead of a recomputed value.
	 */
	public int celsiusTemp = -1;
	public int fahrenheitTemp = -1;
	public Button btnSecond;
	public RelativeLayout cameraLayout;
	public RelativeLayout bottomLayout;
	/**
	 * Dialog most recently built from a popup click or from onActivityResult. The camera dialog's
	 * change-settings link dismisses it before starting NewHomeSensor, so at that moment it must
	 * still refer to the camera dialog being shown.
	 */
	public DialogBuilder alertDialog;
	/**
	 * Set to 1 in onCreate when one of the scene's actions supports a setpoint thermostat;
	 * bindDeviceButton then refuses any wall controller as a trigger before checking anything else
	 * about it.
	 */
	public int currentPage = 0;
	// 1: smart button (wall controller) mode
	public int sceneMode = 0;
	public TextView chooseOneText;
	public TextView thirdText;
	/**
	 * Scene controller profile found by bindSensorDevice, reset to 0 at each call. Most recognised
	 * class 0x5b profiles set it to their support_scene_control value; when it is still 0 after
	 * the scan, the node's supportSupportedCounts and key attributes define the allowed scene
	 * numbers and press options instead.
	 */
	public int listState = 0;
	/**
	 * holdPressed and isLoading together encode the chosen key action for press-mode controllers.
	 * holdPressed true with isLoading false means hold, and holdPressed false with isLoading true
	 * means release. Both false means neither was chosen.
	 * These two flags feed isBusy(). holdPressed and isLoading are only read in this code; other
	 * code sets them.
	 */
	public AtomicBoolean holdPressed = new AtomicBoolean(false);
	public AtomicBoolean isLoading = new AtomicBoolean(false);
	/**
	 * Camera command saved before NewHomeSensor starts; while it is null onActivityResult does
	 * nothing for request code 1.
	 */
	public ActionCommandSet.CmdStatus currentCmdStatus;
	/**
	 * Confirms the room sensor dialog; its parameters are the same views, in the same order, that
	 * buildRoomSensorDialog hands to RoomSensorConfirmListener. Checks run in order: sensor value
	 * present, delay present, delay at most 3600 seconds, then the temperature range; each failure
	 * shows a message and stores nothing. On success the command takes the room's node for the
	 * checked sensor kind, copies that node's matching sensor bytes, is rendered by
	 * parse_Parameters and is appended unless the room already has an equal event.
	 */
	public void saveTriggerSettings(View view, EditText editTextScene, EditText editTextTimeInput, RadioButton tempRadio,
									 ActionCommandSet.CmdStatus cmd, RoomData room, RadioButton humRadio, RadioButton illumRadio, Button nodeButton, DialogInterface dialogInterface, int i) {
		// Both input fields release the soft keyboard before any message dialog can open on top of
		// this one.
		InputMethodManager inputMgr = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
		inputMgr.hideSoftInputFromWindow(editTextScene.getWindowToken(), 0);
		inputMgr.hideSoftInputFromWindow(editTextTimeInput.getWindowToken(), 0);
		DialogBuilder trigger_Method;
		String second = editTextTimeInput.getText().toString();
		String main = editTextScene.getText().toString();
		// The value field is checked before the delay field, so when both are empty only the
		// sensor-value message appears and the user fixes them one at a time.
		if (main == null || main.equalsIgnoreCase("")) {
			trigger_Method = new DialogBuilder(this);
			trigger_Method.setMessage(R.string.sensor_value_can_not_be_empty);
			trigger_Method.setPositiveButton(R.string.ok, (dialog, which) -> {
			});
			trigger_Method.build();
			trigger_Method.show();
		} else if (second == null || second.equalsIgnoreCase("")) {
			trigger_Method = new DialogBuilder(this);
			trigger_Method.setMessage(R.string.trigger_after_value_can_not_be_empty);
			trigger_Method.setPositiveButton(R.string.ok, (dialog, which) -> {
			});
			trigger_Method.build();
			trigger_Method.show();
		} else if (3600 < Integer.parseInt(second)) {
			trigger_Method = new DialogBuilder(this);
			trigger_Method.setMessage(R.string.trigger_after_value_over_than_limit_value);
			trigger_Method.setPositiveButton(R.string.ok, (dialog, which) -> {
			});
			trigger_Method.build();
			trigger_Method.show();
		} else {
			int dialog_settingInput_values = Integer.parseInt(editTextScene.getText().toString());
			boolean NeedShowDialog = false;
			boolean isCelsius = false;
			String str_message = null;
			// The unit flag is read at confirm time, so a unit toggle made inside this dialog
			// already applies to the range check below.
			if (deviceInfo.temperature_scale_is_Celsius == 1) {
				isCelsius = true;
			}
			if (tempRadio.isChecked()) {
				if (isCelsius) {
					// Only the temperature radio is range-checked here: 0 to 115 when the app is
					// in Celsius, 32 to 239 in Fahrenheit. For example 120 fails under Celsius but
					// passes under Fahrenheit. Humidity and luminance rely on the
					// NumberRangeFilter their radio listener installed on the field.
					if (dialog_settingInput_values < 0 || dialog_settingInput_values > 115) {
						str_message = getResources().getString(R.string.C_higherandLowerBoundValueRange_scene);
						NeedShowDialog = true;
					}
				} else {
					if (dialog_settingInput_values < 32 || dialog_settingInput_values > 239) {
						str_message = getResources().getString(R.string.F_higherandLowerBoundValueRange_scene);
						NeedShowDialog = true;
					}
				}
			}

			// A range failure only shows the warning; the command is left untouched and the room
			// dialog's fields keep what the user typed.
			if (NeedShowDialog) {
				String warning = getResources().getString(R.string.warning);
				AlertDialogBuilder alertDialogClass = new AlertDialogBuilder(this, warning, str_message);
				alertDialogClass.listener = (whichButton) -> {
				};

				alertDialogClass.show();
			} else {
				cmd.remain_sec = Integer.parseInt(editTextTimeInput.getText().toString());

				// The radios are tested as temperature, then humidity, and anything else falls to
				// luminance, so with no radio checked the room's lux node is used.
				int nodeID = 0;
				if(tempRadio.isChecked())
				{
					nodeID = room.temp_node_id;
				}
				else if(humRadio.isChecked())
				{
					nodeID = room.humi_node_id;
				}
				else
				{
					nodeID = room.lux_node_id;
				}
				cmd.node_id = nodeID;

				// Finds the first node whose id matches and then the first of its commands whose
				// sensor flag matches the checked radio, copying that command's class, bytes and
				// type data into cmd through copyCmdStatus. node_id is not part of the copy, so
				// the chosen id survives. The outer break stops at the first node with that id
				// even when none of its commands matched, leaving cmd's bytes unchanged.
				ArrayList<ZWaveNode> classList = allInfoData.ZwaveAllInfoDataArray;
				int max = classList.size();
				for (int j = 0; j < max; j++) {

					ZWaveNode zData = classList.get(j);
					if (cmd.node_id == zData.node_id) {
						ArrayList<ZWaveNode.CmdStatus> cmdList = zData.cmd_Status_list;
						int maxCmd = cmdList.size();
						for (int k = 0; k < maxCmd; k++) {
							ZWaveNode.CmdStatus find = cmdList.get(k);

							if (( 1 == find.support_temperature && tempRadio.isChecked())
									|| ( 1 == find.support_humidity && humRadio.isChecked())
									|| (1 == find.support_luminance && illumRadio.isChecked())
											) {
								copyCmdStatus(cmd, find, 0);

								break;

							}
						}
						break;
					}
				}
				// The threshold and current unit are assigned after the copy, so nothing in the
				// copy step can replace them before parse_Parameters renders the event.
				cmd.dialog_setting_input_value = Integer.parseInt(editTextScene.getText().toString());
				cmd.temperature_scale_is_Celsius = deviceInfo.temperature_scale_is_Celsius;
				cmd.parse_str="";

				cmd.parse_Parameters(cmd.generic, cmd.specific, cmd.device_support_type, cmd.routing_sensor_binary, true, true); //Should reassign  parse_str

				// The type 0 check compares room_id and the case-insensitive sensor_compare_string
				// against every stored event and shows error 32 on a match. node_id is reset to 0
				// only after the check, so room events are stored with node 0, while camera events
				// are stored with node 1.
				if (isDuplicateEvent(0, cmd, true)) {
					cmd.node_id = 0;
					nodeButton.setBackgroundResource(R.drawable.zwave_room_trigger_scene_list);
					sceneData.event_cmd_Status_list.add(cmd);
					sceneData.num_event++;
					refreshScene();
				}

			}
		}
	}
	/**
	 * Builds and shows the bottom popup for one trigger source: type 1 lists device commands, 2
	 * lists rooms, 3 lists the four camera events. Every call creates a new PopupWindow and
	 * content view, so buttons are rebuilt from the current scene and reflect events already
	 * chosen. The popup is shown before the switch fills popupContainer; views added afterwards
	 * still appear because the container belongs to the shown content view.
	 */
	@SuppressLint("InflateParams")
	public void showPopupWindow(int type) {
		LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.popup_window_scene, null);
        popupContainer = (LinearLayout) view.findViewById(R.id.pop_linear);
        // The cast expects the device button's background to be a BitmapDrawable; any other
        // drawable type throws ClassCastException before the popup is built.
        BitmapDrawable bd = (BitmapDrawable) primaryButton.getBackground();

		String log2 = "Scroll height is " + availableHeight +"" +
				"bd height is "+ bd.getBitmap().getWidth()
					;
        log2 = "Scroll height is " + firstText.getHeight();
        // Takes the scroll view's current height and subtracts the button bitmap width, the label
        // height and a 40 px margin, so every call starts from the same base height.
        availableHeight = scrollView.getHeight() - bd.getBitmap().getWidth() - firstText.getHeight() - 40;
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT,availableHeight);
		// Set content view
		popupWindow.setContentView(view);                                 //Set popupWindow display content
		// Set animation style
		popupWindow.setAnimationStyle(R.style.popwindow);

		popupWindow.update();
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Every type is first shown anchored to the device button at bottom-right; the room and
		// camera cases call showAtLocation again with their own anchor before adding content.
		popupWindow.showAtLocation((View) findViewById(R.id.zwave_device_button), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		switch(type)
		{

			case 1:
				// With an empty node list the type 1 popup is shown with no buttons at all.
				if(allInfoData.ZwaveAllInfoDataArray.size() > 0) {
					// Two rows are built: linearLayout inside scrollView1 takes controllable
					// commands, linearLayout2 inside scrollView2 takes sensor commands, each
					// scrolling horizontally on its own.
					HorizontalScrollView scrollView1 = new HorizontalScrollView(this);
					HorizontalScrollView scrollView2 = new HorizontalScrollView(this);
					FrameLayout.LayoutParams params_scrollView = new FrameLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
					scrollView1.setLayoutParams(params_scrollView);
					scrollView2.setLayoutParams(params_scrollView);

					LinearLayout linearLayout = new LinearLayout(this);
					LinearLayout linearLayout2 = new LinearLayout(this);
					// Every command of every node is considered, so one node can produce several
					// buttons: one per listed command class and, for class 96, one per channel.
					for(int i = 0 ; i < allInfoData.ZwaveAllInfoDataArray.size() ; i++){
						LinearLayout.LayoutParams params_linearLayout = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
						if(i == 0)
						params_linearLayout.topMargin = 20;
						linearLayout.setOrientation(LinearLayout.HORIZONTAL);
						linearLayout.setGravity(Gravity.CENTER);
						linearLayout.setLayoutParams(params_linearLayout);

						linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
						linearLayout2.setGravity(Gravity.CENTER);
						linearLayout2.setLayoutParams(params_linearLayout);

						ZWaveNode zData = allInfoData.ZwaveAllInfoDataArray.get(i);
						String log = "zData.name = " + zData.node_name ;
						for(int j=0;j < zData.cmd_Status_list.size(); j++){
							log = "zData.cmd_Status_list.get(i).cmdClass =" + zData.cmd_Status_list.get(j).cmd_class;

							// Only these command class numbers produce a button; every other
							// command of the node is skipped.
							if((zData.cmd_Status_list.get(j).cmd_class == 32)
									|| (zData.cmd_Status_list.get(j).cmd_class == 37)
									|| (zData.cmd_Status_list.get(j).cmd_class == 38)
									|| (zData.cmd_Status_list.get(j).cmd_class == 48)
									|| (zData.cmd_Status_list.get(j).cmd_class == 49)
									|| (zData.cmd_Status_list.get(j).cmd_class == 113)
									|| (zData.cmd_Status_list.get(j).cmd_class == 98)
									|| (zData.cmd_Status_list.get(j).cmd_class == 50)
									|| (zData.cmd_Status_list.get(j).cmd_class == 91)
									|| (zData.cmd_Status_list.get(j).cmd_class == 102)
									|| (zData.cmd_Status_list.get(j).cmd_class == 156)
									|| (zData.cmd_Status_list.get(j).cmd_class == 96)
									|| (zData.cmd_Status_list.get(j).cmd_class == 43)
									|| (zData.cmd_Status_list.get(j).cmd_class == 148)
                                    || (zData.cmd_Status_list.get(j).cmd_class == 254)

									){

								// Two exclusions apply before any button is made: class 37 on the
								// gateway device type and class 96 on one remote device type never
								// get a button.
								if(zData.device_type.ordinal() == DeviceType.ABUS_GATEWAY.ordinal() && zData.cmd_Status_list.get(j).cmd_class == 37)
								{
									continue;
								}
								if(zData.device_type.ordinal() == DeviceType.CONFIO_ZMOTE.ordinal() && zData.cmd_Status_list.get(j).cmd_class == 96)
								{
									continue;
								}
								else
								{

									boolean consider_multiChannel_feature = false;

										// For class 96 on a node that reports extra channels,
										// channel 0 is skipped unless parameters[2] is 0x71, so
										// the channel loop starts at 1. For example a class 96
										// command with parameters[2] 37 on a node with isMulti 2
										// and isMultiLevel 0 gives a bound of 3 and buttons for
										// channels 1 and 2 only.
										if ((zData.isMulti > 0 || zData.isMultiLevel > 0 ) && (zData.cmd_Status_list.get(j).cmd_class == 96)) {
											
											if (zData.cmd_Status_list.get(j).parameters[2] != 0x71) {
												consider_multiChannel_feature = true;
											}
											
										}

									int channel = 1 + zData.isMulti + zData.isMultiLevel;
									int start_Idx = 0;
									if (consider_multiChannel_feature){
										start_Idx = 1;
									}

									
									// DeviceUtils.isHiddenCommand decides per node and command
									// index whether the command is left out of the popup entirely.
									boolean NoNeedToShow = DeviceUtils.isHiddenCommand(zData, j);
									if (!NoNeedToShow)
									{
										// Any class other than 96 is cut back to a single pass
										// with k 0, so only class 96 commands fan out into one
										// button per channel.
										if(zData.cmd_Status_list.get(j).cmd_class != 96)
                                        {
											channel =1;
                                        }
										for (int k = start_Idx; k < channel; k++) {

											LinearLayout linearLayout3 = new LinearLayout(this);
											LinearLayout.LayoutParams params_linearLayout3 = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, 1);
											linearLayout3.setOrientation(LinearLayout.VERTICAL);
											linearLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
											params_linearLayout3.leftMargin = 40;
											linearLayout3.setLayoutParams(params_linearLayout3);

											View buttonLayoutView = LayoutInflater.from(this).inflate(R.layout.scene_if_select_layout, null);
											Button sceneNodeButton = (Button) buttonLayoutView.findViewById(R.id.scene_node_button);
											TextView sceneNodeButtonText = (TextView) buttonLayoutView.findViewById(R.id.scene_node_name_text);

											ImageView zData_colorImage = (ImageView) buttonLayoutView.findViewById(R.id.zwave_color_image);
											ImageView imageMask = (ImageView) buttonLayoutView.findViewById(R.id.zwave_icon_mask);

											// The channel index is stored as the button tag only
											// for nodes with extra channels; bindDeviceButton
											// reads it back with an int cast when a multichannel
											// switch button is clicked.
											if( zData.isMulti > 0 || zData.isMultiLevel > 0) {
												sceneNodeButton.setTag(k);
											}//end of if( zData.isMulti > 0)
                                            // For manufacturers flagged by usesSplitChannels, a
                                            // class 96 command whose parameters[2] is 37 shows
                                            // channels 0 to 3, and any other value shows channels
                                            // 4 and up. With k 5 and parameters[2] 37 the button
                                            // is skipped; with k 2 and parameters[2] 38 it is
                                            // skipped too.
                                            if(zData.cmd_Status_list.get(j).cmd_class == 96 && DeviceUtils.usesSplitChannels(zData.manufacturerId)) {

                                                if (zData.cmd_Status_list.get(j).parameters[2] == 37)
                                                {
                                                    if (k > 3)
                                                    {
                                                        continue;
                                                    }
                                                }
                                                else
                                                {
                                                    if (k < 4)
                                                    {
                                                        continue;
                                                    }
                                                }
                                             }

											// Each button gets its own copy of the node command
											// for the duplicate check and icon choice; the click
											// listener makes a separate copy of its own. The
											// node's support_other_type becomes the copy's
											// support_wall_switch, and any failure while copying
											// simply skips the button.
											ActionCommandSet.CmdStatus cmd;
                                            try {
                                                cmd = copyCmdStatus(null, zData.cmd_Status_list.get(j), zData.support_other_type);
                                                cmd.node_id = zData.node_id;
                                            }catch (Exception e){
                                                e.printStackTrace();
												continue;
                                            }
                                            // For a multichannel switch the copy is pointed at
                                            // channel k in parameters[0] before the duplicate
                                            // check, so each channel is compared with the scene
                                            // separately. Channels for which the view model finds
                                            // no command with this node, channel and unsigned
                                            // parameters[2] are dropped.
                                            if( (zData.isMulti > 0 || zData.isMultiLevel > 0) && cmd.support_multichannal_switch == 1) {
                                                cmd.parameters[0] = (byte) k;

                                                if (!viewModel.hasMatchingCmdParams(zData.node_id, k, cmd.parameters[2] & 0xFF)) {
                                                    continue;

                                                }
                                            }

                                            // isDuplicateEvent returns false when the scene
                                            // already holds an equal event, so the first branch
                                            // draws chosen commands with buildSceneButton and
                                            // shows the selection overlay, and the second draws
                                            // free commands with bindCmdStatusButton and hides it.
                                            // msg is false, so building the popup never opens
                                            // error 32.
                                            if (!isDuplicateEvent(1, cmd, false)) {
                                                buildSceneButton(j, sceneNodeButton, zData_colorImage, zData, cmd);

                                                buttonLayoutView.findViewById(R.id.zwave_select_view).setVisibility(View.VISIBLE);
                                            } else {
                                                bindCmdStatusButton(j, sceneNodeButton, zData_colorImage, zData, cmd);

                                                buttonLayoutView.findViewById(R.id.zwave_select_view).setVisibility(View.GONE);
                                            }//end

											// Labels default to the node name. Class 96 buttons
											// append #channel, using k or, for channel 0, the
											// unsigned parameters[0]; when bit 0 of
											// deviceInfo.function_bits[3] is set and a stored
											// channel name differs from the bare number, it
											// follows in brackets. For example node Plug with
											// channel 2 named Lamp gives Plug#2(Lamp), and a
											// channel named 2 gives Plug#2.
											String deviceName = zData.node_name;
											// Use the suggested multi-channel name

											if( zData.cmd_Status_list.get(j).cmd_class == 96 ) {

												if(k>0) {
													if (ByteUtils.toBitSet(deviceInfo.function_bits[3]).get(0)) {
														if(NoNeedToShow)											{
															deviceName = zData.node_name;
														}
														else
														{
														if(zData.multi_channel_name.get(k) != null && !zData.multi_channel_name.get(k).equals(String.valueOf(k)))
														{
															deviceName = zData.node_name + "#" + k + "(" + zData.multi_channel_name.get(k) + ")";
														}
														else
														{
															deviceName = zData.node_name + "#" + k ;
														}
														}
													} else {
														deviceName = zData.node_name + "#" + k;
													}
												}
												else
												{

													int temp_channel = zData.cmd_Status_list.get(j).parameters[0] & 0xFF;
													if(ByteUtils.toBitSet(deviceInfo.function_bits[3]).get(0)) {
														if(zData.multi_channel_name.get(temp_channel) != null && !zData.multi_channel_name.get(temp_channel).equals(new String(String.valueOf(temp_channel))))
														{
															deviceName = zData.node_name + "#" + temp_channel + "(" + zData.multi_channel_name.get(temp_channel) + ")";
														}
														else
														{
															deviceName = zData.node_name + "#" + temp_channel ;
														}
													}
													else
													{
														deviceName = zData.node_name + "#" + temp_channel;
													}
												}

											}

											sceneNodeButtonText.setText(deviceName);
											sceneNodeButtonText.setGravity(Gravity.CENTER);
											sceneNodeButtonText.setBackgroundResource(R.drawable.test_empty);
											sceneNodeButtonText.setFocusable(true);
											sceneNodeButtonText.setSingleLine();
											sceneNodeButtonText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
											sceneNodeButtonText.setMarqueeRepeatLimit(-1);
											sceneNodeButtonText.setSelected(true);
											sceneNodeButtonText.setFocusableInTouchMode(true);
											sceneNodeButtonText.setHorizontalScrollBarEnabled(true);
											sceneNodeButtonText.setTextColor(getResources().getColor(R.color.white));
											sceneNodeButtonText.setTypeface(typeface);

											linearLayout3.addView(buttonLayoutView);
											// Controllable commands go to the first row with a
											// rectangular overlay. Otherwise a button goes to the
											// sensor row with a circular overlay when its class is
											// not 96, or is 96 with parameters[2] 0x71, or its
											// parameters[0] equals k; any other class 96 channel
											// button is built but added to neither row.
											if(zData.cmd_Status_list.get(j).isControllble == 1)
											{
												int selectionImage = ZwaveCommandType.SWITCH.ordinal();
												buttonLayoutView.findViewById(R.id.zwave_select_view).setBackgroundResource(R.drawable.rectangle_select_scene);
												linearLayout.addView(linearLayout3);
											}
											else if((zData.cmd_Status_list.get(j).cmd_class == 96 && zData.cmd_Status_list.get(j).parameters[2] == 0x71) || ( zData.cmd_Status_list.get(j).parameters[0] == k ) || zData.cmd_Status_list.get(j).cmd_class != 96) // Is sensor if it is not controllble
											{
												int selectionImage = ZwaveCommandType.SENSOR.ordinal();
												buttonLayoutView.findViewById(R.id.zwave_select_view).setBackgroundResource(R.drawable.circle_select_scene);

												linearLayout2.addView(linearLayout3);
											}

										}
									}
								}
							}

						}

					}
					scrollView1.addView(linearLayout);
					scrollView2.addView(linearLayout2);
					// The scroll to the start of the sensor row is posted with a 100 ms delay, so
					// it runs after this method has returned and the rows are attached.
					Handler handler = new Handler();
					final HorizontalScrollView scrollview = scrollView2;

					Runnable run = new Runnable()
					{
						@Override public void run()
						{
							scrollview.scrollTo(0, 0);
						}
					};
					handler.postDelayed(run, 100);

					popupContainer.addView(scrollView1);
					popupContainer.addView(scrollView2);
				}
				break;
			case 2: // Rooms info
				popupWindow.showAtLocation((View) findViewById(R.id.zwave_device_button), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
				// Rooms are visited three indexes at a time, but every button is added to the same
				// linearLayout, so all rooms end up in one horizontal row inside one scroller.
				if(sceneState.ZwaveRoomAllInfoDataArray.size() > 0) {
					int size = sceneState.ZwaveRoomAllInfoDataArray.size();
					HorizontalScrollView scrollView1 = new HorizontalScrollView(this);
					FrameLayout.LayoutParams params_scrollView = new FrameLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
					scrollView1.setLayoutParams(params_scrollView);

					LinearLayout linearLayout = new LinearLayout(this);
					for(int i=0 ; i< size ; i+=3) {
						LinearLayout.LayoutParams params_linearLayout = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
						params_linearLayout.topMargin = 50;
						linearLayout.setOrientation(LinearLayout.HORIZONTAL);
						linearLayout.setGravity(Gravity.CENTER);
						linearLayout.setLayoutParams(params_linearLayout);

						for(int j=i; j<i+3; j++) {
							if (j < size) {

								RoomData roomData = sceneState.ZwaveRoomAllInfoDataArray.get(j);
								// Rooms with id 0, and rooms that have no temperature, humidity or
								// luminance node, get no button.
								if(roomData.room_id == 0)
									continue;
								if (roomData.temp_node_id == 0 && roomData.humi_node_id == 0 && roomData.lux_node_id == 0 ) {
									continue;
								}

								LinearLayout linearLayout3 = new LinearLayout(this);
								LinearLayout.LayoutParams params_linearLayout3 = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, 1);
								params_linearLayout3.leftMargin = 40;
								linearLayout3.setOrientation(LinearLayout.VERTICAL);
								linearLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
								linearLayout3.setLayoutParams(params_linearLayout3);

								View buttonLayoutView = LayoutInflater.from(this).inflate(R.layout.scene_if_select_layout, null);
								Button sceneNodeButton = (Button) buttonLayoutView.findViewById(R.id.scene_node_button);
								TextView sceneNodeButtonText = (TextView) buttonLayoutView.findViewById(R.id.scene_node_name_text);
								ImageView imageMask = (ImageView) buttonLayoutView.findViewById(R.id.zwave_icon_mask);

								int selectionImage = ZwaveCommandType.SWITCH.ordinal();
								sceneNodeButton.setBackgroundResource(R.drawable.zwave_room_trigger_scene_list);

								// Listener type 0 opens the room sensor dialog for this room; no
								// node id, name or command is passed for rooms.
								sceneNodeButton.setOnClickListener(new ActionClickListener(0,sceneNodeButton,roomData,0, null,null,0));

								sceneNodeButtonText.setText(roomData.room_name);
								sceneNodeButtonText.setGravity(Gravity.CENTER);
								sceneNodeButtonText.setBackgroundResource(R.drawable.test_empty);
								sceneNodeButtonText.setFocusable(true);
								sceneNodeButtonText.setSingleLine();
								sceneNodeButtonText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
								sceneNodeButtonText.setMarqueeRepeatLimit(-1);
								sceneNodeButtonText.setSelected(true);
								sceneNodeButtonText.setFocusableInTouchMode(true);
								sceneNodeButtonText.setHorizontalScrollBarEnabled(true);
								sceneNodeButtonText.setTextColor(getResources().getColor(R.color.white));
								sceneNodeButtonText.setTypeface(typeface);

								linearLayout3.addView(buttonLayoutView);

								linearLayout.addView(linearLayout3);
							}
						}
					}// End of row for loop
					
					scrollView1.addView(linearLayout);
					popupContainer.addView(scrollView1);
				}
				break;
			case 3: // Camera events
				// Camera events are anchored to the camera button rather than the device button.
				popupWindow.showAtLocation(anchorButton, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
				HorizontalScrollView scrollView1 = new HorizontalScrollView(this);
				HorizontalScrollView scrollView2 = new HorizontalScrollView(this);
				FrameLayout.LayoutParams params_scrollView = new FrameLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
				scrollView1.setLayoutParams(params_scrollView);
				scrollView2.setLayoutParams(params_scrollView);

				LinearLayout.LayoutParams params_linearLayout = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
				params_linearLayout.topMargin = 60;
				LinearLayout linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout.setGravity(Gravity.CENTER);
				linearLayout.setLayoutParams(params_linearLayout);

				LinearLayout linearLayout2 = new LinearLayout(this);
				linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout2.setGravity(Gravity.CENTER);
				linearLayout2.setLayoutParams(params_linearLayout);

				// Camera event values in display order; index i matches the same index in
				// styleSceneButton, styleSceneButton2 and setSceneLabel: 0 motion with value 1, 1
				// sound with 4, 2 PIR with 8, 3 temperature with 16. Indexes 0 to 2 go to the
				// first row and index 3 to the second.
				int[] count = new int[] {1,4,8,16};
				for(int i=0;i<4;i++){
					LinearLayout linearLayout3 = new LinearLayout(this);
					LinearLayout.LayoutParams params_linearLayout3 = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, 1);
					params_linearLayout3.leftMargin = 40;
					linearLayout3.setOrientation(LinearLayout.VERTICAL);
					linearLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
					linearLayout3.setLayoutParams(params_linearLayout3);

					View buttonLayoutView = LayoutInflater.from(this).inflate(R.layout.scene_if_select_layout,null);
					Button sceneNodeButton = (Button) buttonLayoutView.findViewById(R.id.scene_node_button);
					TextView sceneNodeButtonText = (TextView) buttonLayoutView.findViewById(R.id.scene_node_name_text);
					ImageView zData_colorImage = (ImageView) buttonLayoutView.findViewById(R.id.zwave_color_image);
					ImageView imageMask = (ImageView) buttonLayoutView.findViewById(R.id.zwave_icon_mask);

					// A throwaway command holding only camera_value is enough, since the type 2
					// check compares nothing else. A true result means the event is free: the
					// overlay is hidden and the unselected artwork with its listener is used.
					ActionCommandSet.CmdStatus cmd = sceneData.createCmdStatusObj();
					cmd.camera_value = count[i];
					if(isDuplicateEvent(2,cmd ,false )){
						buttonLayoutView.findViewById(R.id.zwave_select_view).setVisibility(View.GONE);
						styleSceneButton(sceneNodeButton,i);
					}else{
						buttonLayoutView.findViewById(R.id.zwave_select_view).setVisibility(View.VISIBLE);
						styleSceneButton2(sceneNodeButton,i);
					}
					int selectionImage = ZwaveCommandType.SWITCH.ordinal();
					setSceneLabel(sceneNodeButtonText, i);
					sceneNodeButtonText.setGravity(Gravity.CENTER);
					sceneNodeButtonText.setBackgroundResource(R.drawable.test_empty);
					sceneNodeButtonText.setFocusable(true);
					sceneNodeButtonText.setSingleLine();
					sceneNodeButtonText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
					sceneNodeButtonText.setMarqueeRepeatLimit(-1);
					sceneNodeButtonText.setSelected(true);
					sceneNodeButtonText.setFocusableInTouchMode(true);
					sceneNodeButtonText.setHorizontalScrollBarEnabled(true);
					sceneNodeButtonText.setTextColor(getResources().getColor(R.color.white));
					sceneNodeButtonText.setTypeface(typeface);

					linearLayout3.addView(buttonLayoutView);
					if(i<3) {
						linearLayout.addView(linearLayout3);
					}
					else
					{
						linearLayout2.addView(linearLayout3);
					}
					// These models only show the first two camera events
					if(  (deviceInfo.model_id == 151 || deviceInfo.model_id == 152 || deviceInfo.model_id == 201) && i > 1)
					{
						linearLayout3.setVisibility(View.GONE);
						linearLayout2.setVisibility(View.GONE);

					}

				}
				scrollView1.addView(linearLayout);
				scrollView2.addView(linearLayout2);

				popupContainer.addView(scrollView1);
				popupContainer.addView(scrollView2);
				break;
		}
	}
    public Button deviceButton;
    public Button roomButton;
    public Button cameraButton;
    public Button sceneButton;
    /**
     * Builds the value dialog for sensors, meters and scene controllers and returns it created but
     * unshown, or null after error 32 when an equal event exists. Input range, unit label and
     * optional rows are set per sensor kind. The OK handler repeats the delay and duplicate
     * checks, turns the typed number and chosen options into the command's bytes and appends it.
     * Scene controllers share holdPressed and isLoading with setupKeyClickListeners,
     * HoldReleaseClickListener and isBusy.
     */
    public DialogBuilder bindSensorDevice(final ActionCommandSet.CmdStatus sensorCmdStatus) {

        if( false == isDuplicateEvent(1, sensorCmdStatus, true) ) {
            return null;
        }

        listState = 0;

        final View item = LayoutInflater.from(this).inflate(R.layout.zwave_push_temperature_dialog, null);
        final EditText edit       = (EditText) item.findViewById(R.id.temp_edit);
        final TextView showTextM       = (TextView) item.findViewById(R.id.textView);

        // Three characters is the default limit; most branches below install a NumberRangeFilter
        // instead, and since setFilters replaces the whole array this length limit then no longer
        // applies.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        // set Spinner
        Spinner spinner = (Spinner) item.findViewById(R.id.zwave_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        spinner.setAdapter(adapter);

        //trigger_after_layout;
        RelativeLayout triggerLayout = (RelativeLayout)item.findViewById(R.id.trigger_after_layout);
        triggerLayout.setVisibility(View.VISIBLE);
        final EditText triggerAfterView = (EditText)item.findViewById(R.id.trigger_after_edit_text);

        // The delay is prefilled from remain_sec and locked; enabling it is left to
        // TriggerAfterCheckListener on the repeat checkbox.
        String remain = ViewHelper.newBuilderFrom("").append(sensorCmdStatus.remain_sec).toString();
        triggerAfterView.setText(remain);
        triggerAfterView.setEnabled(false);

        TextView temp =  (TextView) item.findViewById(R.id.temperature_scale_tb);

        TextView valueHint = item.findViewById(R.id.for_scene_remote_control);

        final CheckBox repeatCb = item.findViewById(R.id.checkBox);
        final CheckBox keydownCb = item.findViewById(R.id.doubleClickBox);
        final TextView keydownText = item.findViewById(R.id.doubleClickText);
        final EditText pressTimesView = item.findViewById(R.id.timesEditText);

        repeatCb.setOnCheckedChangeListener(new TriggerAfterCheckListener(this,triggerAfterView));

        // Branches are tried in order, so a command with several flags gets the first matching
        // setup: temperature, multilevel sensor, luminance, scene control, power meter, then a 0
        // to 100 percent default.
        if(1 == sensorCmdStatus.support_temperature) {
            int rsId = R.drawable.dialogue_f;
            if(1 == deviceInfo.temperature_scale_is_Celsius) {
                rsId = R.drawable.dialogue_c;
            }

            // The unit badge starts in the app's current scale; taps on it are handled by
            // TemperatureClickListener with the value field.
            temp.setBackgroundResource(rsId);

            View.OnClickListener temperatureClikcListener = new TemperatureClickListener(this, edit, temp);

            temp.setOnClickListener(temperatureClikcListener);

        }else if(1 == sensorCmdStatus.support_multilevel_sensor) {

            edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "1000")});

            temp.setText("");
        }else if(1 == sensorCmdStatus.support_luminance) {

            // A percent scale allows 0 to 100; any other scale is labelled LUX and allows 0 to
            // 999.
            if(sensorCmdStatus.scale_str.equalsIgnoreCase("%")) {
                edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "100")});
                temp.setText("%");
            }else {
                edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "999")});
                temp.setText("LUX");
            }
        }else if(1 <= sensorCmdStatus.support_scene_control) {

            triggerLayout.setVisibility(View.GONE);
            edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "255")});
            temp.setText("");
            spinner.setVisibility(View.GONE);
            // Nodes are scanned for the command's id and the loop breaks after the first match, so
            // only that node configures the field.
            for(int mm=0; mm< allInfoData.ZwaveAllInfoDataArray.size(); mm++) {
                if(allInfoData.ZwaveAllInfoDataArray.get(mm).node_id != sensorCmdStatus.node_id) {
                    continue;
                }

                // A node flagged isSceneControllerSupportCH8 skips the profile scan and allows
                // scenes 1 to 8.
                if(allInfoData.ZwaveAllInfoDataArray.get(mm).isSceneControllerSupportCH8 == 1) {
                    edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "8")});
                    edit.setHint("1~8");
                }else {
                    // Every command of the node is scanned, and each class 0x5b or 0x94 match
                    // overwrites the filter and hint set by an earlier one, so the last matching
                    // command decides the final range.
                    for(ZWaveNode.CmdStatus remoteCtrl:allInfoData.ZwaveAllInfoDataArray.get(mm).cmd_Status_list) {
                        // Profile 2 allows 1 to 5 presses and shows the hold and release buttons;
                        // both flags are cleared first so a choice left from an earlier dialog
                        // does not carry over.
                        if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 2) {
                            //1 ~ 5
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "5")});
                            edit.setHint("1~5");
                            temp.setTextColor(getResources().getColor(R.color.black));
                            temp.setText("times");

                            RelativeLayout hitLayout = item.findViewById(R.id.hitBtnLayout);
                            hitLayout.setVisibility(View.VISIBLE);
                            holdPressed.set(false);
                            isLoading.set(false);

                            ImageButton holdBtn = item.findViewById(R.id.holdBtn);
                            ImageButton releaseBtn = item.findViewById(R.id.releaseBtn);
                            CheckBox checkBox = item.findViewById(R.id.pressedClickBox);
                            // Ticking the press box cancels any hold or release choice, resets
                            // both buttons and disables them; unticking re-enables them without
                            // choosing either.
                            checkBox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
                                if(isChecked){
                                    isLoading.set(false);
                                    holdPressed.set(false);
                                    releaseBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                                    holdBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));

                                    releaseBtn.setEnabled(false);
                                    holdBtn.setEnabled(false);
                                }else {
                                    holdBtn.setEnabled(true);
                                    releaseBtn.setEnabled(true);
                                }
                            }));
                            HoldReleaseClickListener clickListener = new HoldReleaseClickListener(this,checkBox,holdBtn,releaseBtn,edit);
                            holdBtn.setOnClickListener(clickListener);
                            // Release toggles: the first tap sets isLoading, clears holdPressed
                            // and locks the number field; a second tap clears isLoading and
                            // unlocks it. It also unticks the press box, whose listener then
                            // re-enables both buttons if the box had been ticked.
                            releaseBtn.setOnClickListener((view) -> {
                                checkBox.setChecked(false);
                                if(isLoading.compareAndSet(false,true)){
                                    releaseBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle_select));
                                    holdPressed.set(false);
                                    holdBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                                    edit.setEnabled(false);
                                } else if (isLoading.compareAndSet(true,false)){
                                    releaseBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                                    edit.setEnabled(true);
                                }
                            });
                            listState = 2;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 3) {
                            //1 ~ 6
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "6")});
                            edit.setHint("1~6");
                            listState = 3;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 4) {
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "255")});
                            listState = 4;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 5) {
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "2")});
                            edit.setHint("1~2");
                            listState = 5;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 6) {
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "6")});
                            edit.setHint("1~6");
                            listState = 6;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 7) {
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "6")});
                            edit.setHint("1~6");
                            listState = 7;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 8) {
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "8")});
                            edit.setHint("1~8");
                            item.findViewById(R.id.doubleclickLayout).setVisibility(View.VISIBLE);
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 10) {
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "4")});
                            edit.setHint("1~4");
                            keydownText.setText(R.string.long_pressed);
                            item.findViewById(R.id.doubleclickLayout).setVisibility(View.VISIBLE);
                            listState = 10;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 11){
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "2")});
                            edit.setHint("1~2");
                            keydownText.setText(R.string.long_pressed);
                            item.findViewById(R.id.doubleclickLayout).setVisibility(View.VISIBLE);
                            listState = 11;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 13) {
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "8")});
                            edit.setHint("1~8");
                            item.findViewById(R.id.doubleclickLayout).setVisibility(View.VISIBLE);
                            listState = 13;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 12) {
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("2", "5")});
                            edit.setHint("2~5");
                            listState = 12;
                        }else if(remoteCtrl.cmd_class == 0x5b && allInfoData.ZwaveAllInfoDataArray.get(mm).device_type.ordinal() == DeviceType.ABUS_GATEWAY.ordinal()) {
                            // ABUS
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "4")});
                            edit.setHint("1~4");
                            // The gateway device type allows scenes 1 to 4 and keeps its own
                            // support_scene_control value as listState.
                            listState = remoteCtrl.support_scene_control;
                        }else {
                            // Any other class 0x5b command allows 1 to 7 for manufacturers flagged
                            // by supportsSevenScenes and 0 to 255 otherwise; a class 0x94 command
                            // allows 1 to 8. listState is left as it was in this branch.
                            if(remoteCtrl.cmd_class == 0x5b){
                                if( DeviceUtils.supportsSevenScenes(allInfoData.ZwaveAllInfoDataArray.get(mm).manufacturerId) ) {
                                    edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "7")});
                                    edit.setHint("1~7");
                                }
                                else {
                                    edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "255")});
                                }
                            }
                            else if(remoteCtrl.cmd_class == 0x94){
                                edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "8")});
                                edit.setHint("1~8");
                            }
                        }

                    }

                    // When no profile set listState, the node's supportSupportedCounts, if it is
                    // not -1, limits the scene number to 1 through counts. For counts 3 the hint
                    // is 1~3; for counts 1 it is just 1.
                    if(listState == 0) {
                        if(allInfoData.ZwaveAllInfoDataArray.get(mm).supportSupportedCounts>-1){
                            int counts = allInfoData.ZwaveAllInfoDataArray.get(mm).supportSupportedCounts;
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", String.valueOf(counts))});
                            if(counts>1){
                                edit.setHint("1~" + counts);
                            }else {
                                edit.setHint("1");
                            }

                            // For nodes whose scenes share identical key attributes,
                            // sceneSupportActions is a bit mask. Either 0x02 or 0x04 adds the hold
                            // and release rows through setupKeyClickListeners, and bits 0x01,
                            // 0x08, 0x10, 0x20 and 0x40 are read as one to five presses.
                            if(allInfoData.ZwaveAllInfoDataArray.get(mm).sceneSupportType == SceneSupportType.HAS_IDENTICAL){
                                        int actions = allInfoData.ZwaveAllInfoDataArray.get(mm).sceneSupportActions;
                                        boolean hasHold = (actions & 0x02) > 0 || (actions & 0x04)>0;
                                        if(hasHold){
                                            setupKeyClickListeners(item);
                                        }
                                        // derive the allowed press-count range from the supported key attributes
                                        int minKeyPressedTimes = 0;
                                        int maxKeyPressedTimes = 0;

                                        // The lowest set press bit becomes the minimum and each
                                        // later set bit raises the maximum. Actions 0x19 (bits
                                        // 0x01, 0x08, 0x10) give 1 and 3, so the press-count row
                                        // appears with hint 1~3 and a 1 to 3 filter; with only
                                        // 0x01 both are 1 and the row stays hidden.
                                        if((actions & 0x01)==0x01) {
                                            minKeyPressedTimes = 1;
                                            maxKeyPressedTimes = 1;
                                        }
                                        if((actions & 0x08)== 0x08){
                                            if(minKeyPressedTimes == 0) {
                                                minKeyPressedTimes = 2;
                                            } else{
                                                maxKeyPressedTimes =2;
                                            }
                                        }
                                        if((actions & 0x010)==0x10 ){
                                            if(minKeyPressedTimes == 0) {
                                                minKeyPressedTimes = 3;
                                            }else{
                                                maxKeyPressedTimes = 3;
                                            }
                                        }
                                        if((actions & 0x020)==0x20){
                                            if(minKeyPressedTimes == 0 ){
                                                minKeyPressedTimes = 4;
                                            }else {
                                                maxKeyPressedTimes = 4;
                                            }
                                        }
                                        if( (actions & 0x040 ) == 0x40) {
                                            if(minKeyPressedTimes == 0){
                                                minKeyPressedTimes = 5;
                                            }else {
                                                maxKeyPressedTimes = 5;
                                            }
                                        }

                                        ViewHelper.concatMixedFour("minKeyPressedTimes:",minKeyPressedTimes,",maxKeyPressedTimes:",maxKeyPressedTimes);

                                        if(minKeyPressedTimes != maxKeyPressedTimes){
                                            item.findViewById(R.id.pressedTimesLayout).setVisibility(View.VISIBLE);
                                            pressTimesView.setHint(minKeyPressedTimes + "~" + maxKeyPressedTimes);
                                            pressTimesView.setFilters(new InputFilter[]{new NumberRangeFilter(String.valueOf(minKeyPressedTimes), String.valueOf(maxKeyPressedTimes))});
                                        }
                                }
                        }
                    }
                }

                break;
            }

        }else if(1 == sensorCmdStatus.support_power_meter) {

            // The meter scale comes from the low three bits of parameters[1], or of parameters[5]
            // for a class 0x60 command. Scale 2 allows 0 to 32767, scale 4 allows 0 to 20000000,
            // and 0, 1 or any other value allow 0 to 127; for example parameters[1] 0x12 gives
            // scale 2.
            int firstByte = sensorCmdStatus.parameters[1];
            int scaleBit = sensorCmdStatus.parameters[1] & 7;

            if(sensorCmdStatus.cmd_class == 0x60) {
                scaleBit = sensorCmdStatus.parameters[5] & 7;
            }

            switch(scaleBit) {

                case 0x00:
                    edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "127")});
                    break;

                case 0x01:
                    edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "127")});
                    break;

                case 0x02:
                    edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "32767")});
                    break;

                case 0x04:
                    edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "20000000")});
                    break;

                default:
                    edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "127")});
                    break;
            }

            temp.setText(sensorCmdStatus.scale_str);
        }else {
            edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "100")});
            temp.setText("%");
        }

        // The comparison spinner hands every selection to ScaleSelectListener together with this
        // command.
        spinner.setOnItemSelectedListener(new ScaleSelectListener(this,sensorCmdStatus));

        // The title names the device kind: a switch, or for other commands the first matching
        // sensor flag from scene control down to panic; the scene-control case also swaps the
        // message text for the remote-control one.
        String msgTitle = "";
        String msgContent = "";

        if(1 == sensorCmdStatus.support_switch) {
            msgTitle = getResources().getString(R.string.zwave_device_switch);
            msgContent = getResources().getString(R.string.set_trigger_push_notification);
        }else {
            msgTitle = getResources().getString(R.string.zwave_device_sensor);
            msgContent = getResources().getString(R.string.set_trigger_push_notification);

            if(1 == sensorCmdStatus.support_scene_control) {
                msgTitle = getResources().getString(R.string.zwave_specific_remote_control);
                msgContent = getResources().getString(R.string.set_remote_control_push_notification);
            }else if(1 == sensorCmdStatus.support_tamper) {
                msgTitle = getResources().getString(R.string.zwave_device_tamper);
            }else if(1 == sensorCmdStatus.support_battery) {
                msgTitle = getResources().getString(R.string.zwave_device_battery);
            }else if(1 == sensorCmdStatus.support_temperature) {
                msgTitle = getResources().getString(R.string.zwave_device_temperature);
            }else if(1 == sensorCmdStatus.support_humidity) {
                msgTitle = getResources().getString(R.string.zwave_device_humidity);
            }else if(1 == sensorCmdStatus.support_luminance) {
                msgTitle = getResources().getString(R.string.zwave_device_luminance);
            }else if(1 == sensorCmdStatus.support_power_meter) {
                msgTitle = getResources().getString(R.string.zwave_device_power_meter);
            }else if(1 == sensorCmdStatus.support_window_door) {
                msgTitle = getResources().getString(R.string.zwave_device_door_window);
            }else if(1 == sensorCmdStatus.support_smoke) {
                msgTitle = getResources().getString(R.string.zwave_device_smoke);
            }else if(1 == sensorCmdStatus.support_motion) {
                msgTitle = getResources().getString(R.string.zwave_device_motion);
            }else if(1 == sensorCmdStatus.support_water) {
                msgTitle = getResources().getString(R.string.zwave_device_water);
            }else if(1 == sensorCmdStatus.support_panic) {
                msgTitle = getResources().getString(R.string.zwave_device_panic);
            }
        }

        // Profile 1 scene controllers show the sceneMessage view; every other command shows the
        // general message line.
        if(sensorCmdStatus.support_scene_control == 1){
            item.findViewById(R.id.sceneMessage).setVisibility(View.VISIBLE);
        }else {
            showTextM.setVisibility(View.VISIBLE);
        }
        showTextM.setText(msgContent);

        final DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(msgTitle);
        dialog.setView(item);
        final EditText triggerView  = triggerAfterView;
        final CheckBox doubleclickView = keydownCb;
        final  EditText  pressedTimes = pressTimesView;
        // OK handler. The empty-value check is skipped while a hold or release is chosen, because
        // those choices lock the number field; the delay must be present and at most 3600 seconds.
        // The duplicate check is repeated at confirm time before anything on the command is
        // changed.
        dialog.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                InputMethodManager inputManager = (InputMethodManager) item.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                String timeStr = triggerView.getText().toString();
                if(edit.getText().toString().equalsIgnoreCase("") && !isBusy()) {
                    String msgString = getResources().getString(R.string.sensor_value_can_not_be_empty);

                    if(sensorCmdStatus.support_scene_control >=1) {
                        msgString = getResources().getString(R.string.scene_number_can_not_be_empty);
                    }

                    DialogBuilder alert = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
                    alert.setTitle(msgString);
                    alert.setPositiveButton(R.string.ok,new DialogBuilder.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alert.hideCancelButton();
                    alert.create();
                    alert.show();
                }
                else if( timeStr.equalsIgnoreCase("")) {
                    DialogBuilder alert = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
                    alert.setMessage(R.string.trigger_after_value_can_not_be_empty);
                    LogUtils.showDialogNow(alert, R.string.ok, new DialogBuilder.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                } else if(3600 < Integer.parseInt(timeStr)) {
                    DialogBuilder alert = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
                    alert.setMessage(R.string.trigger_after_value_over_than_limit_value);
                    LogUtils.showDialogNow(alert, R.string.ok, new DialogBuilder.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                } else {
                    sensorCmdStatus.remain_sec =Integer.parseInt(triggerView.getText().toString());

                    if(false == isDuplicateEvent(1, sensorCmdStatus, true)) {
                        return;
                    }

                    // An empty or unparsable number, which happens when hold or release was
                    // chosen, becomes 0 instead of failing.
                    try{
                        sensorCmdStatus.dialog_setting_input_value = Integer.parseInt(edit.getText().toString());
                    }
                    catch(NumberFormatException e) {
                        sensorCmdStatus.dialog_setting_input_value = 0;
                        e.printStackTrace();
                    }

                    sensorCmdStatus.temperature_scale_is_Celsius = deviceInfo.temperature_scale_is_Celsius;

                    sensorCmdStatus.parse_str = "";

                    // Scene controller commands are encoded by hand, using the first class 0x5b
                    // command of the node with the same id to pick the profile; every other
                    // command is rendered by parse_Parameters instead.
                    if(sensorCmdStatus.cmd_class == 0x5b) {

                        for(ZWaveNode zwaveNode : allInfoData.ZwaveAllInfoDataArray) {

                            if(zwaveNode.node_id != sensorCmdStatus.node_id) {
                                continue;
                            }

                            for(ZWaveNode.CmdStatus remoteCtrl : zwaveNode.cmd_Status_list) {

                                if(remoteCtrl.cmd_class != 0x5b) {
                                    continue;
                                }

                                // Profile 2 encodes the action in parameters[1]: hold gives 0x82
                                // and value 130, release gives 0x81 and value 129, one press gives
                                // 0x80, and n presses give 0x80 + n + 1, so three presses give
                                // 0x84.
                                if(remoteCtrl.support_scene_control == 2) {

                                    if(holdPressed.get() && !isLoading.get()){
                                        sensorCmdStatus.dialog_setting_input_value = 130;
                                        sensorCmdStatus.parameters[1] = (byte)0x82;
                                    }else if(!holdPressed.get() && isLoading.get()){
                                        sensorCmdStatus.dialog_setting_input_value = 129;
                                        sensorCmdStatus.parameters[1] = (byte)0x81;
                                    }else if(sensorCmdStatus.dialog_setting_input_value == 1) {
                                        sensorCmdStatus.parameters[1] = (byte)0x80;
                                    }
                                    else {
                                        int setInLiveValue = sensorCmdStatus.dialog_setting_input_value + 0x80;

                                        sensorCmdStatus.parameters[1] = (byte)(setInLiveValue+ 1);
                                    }
                                }
                                else if(remoteCtrl.support_scene_control == 8) {
                                    // Profile 8 stores the double-click box as 3, or 0 when
                                    // unticked, in parameters[1] and the scene number in
                                    // parameters[2].
                                    if(doubleclickView.isChecked()) {
                                        sensorCmdStatus.parameters[1] = (byte)(0x03);
                                    }
                                    else {
                                        sensorCmdStatus.parameters[1] = (byte)(0x00);
                                    }

                                    sensorCmdStatus.parameters[2] = (byte)(sensorCmdStatus.dialog_setting_input_value & 0xff);
                                }
                                else if(remoteCtrl.support_scene_control == 12) {
                                    // Profile 12 maps a press count of 1 to 5 onto parameters[1]
                                    // values 0, 3, 4, 5 and 6, so three presses give 4, and always
                                    // writes 1 into parameters[2]; any other count leaves
                                    // parameters[1] as it was.
                                    switch(sensorCmdStatus.dialog_setting_input_value) {
                                        case 1 :
                                            sensorCmdStatus.parameters[1] = 0x00;
                                            break;
                                        case 2 :
                                            sensorCmdStatus.parameters[1] = 0x03;
                                            break;
                                        case 3 :
                                            sensorCmdStatus.parameters[1] = 0x04;
                                            break;
                                        case 4 :
                                            sensorCmdStatus.parameters[1] = 0x05;
                                            break;
                                        case 5 :
                                            sensorCmdStatus.parameters[1] = 0x06;
                                            break;
                                        default:
                                            break;
                                    }

									sensorCmdStatus.parameters[2] = (byte)0x01;

                                }
                                else if(remoteCtrl.support_scene_control == 10 || remoteCtrl.support_scene_control == 11) {
                                    // Profiles 10 and 11 store 2 for a ticked long-press box and
                                    // profile 13 stores 3 for double click; unticked is 0 in both
                                    // cases.
                                    if(doubleclickView.isChecked()) {
                                        sensorCmdStatus.parameters[1] = (byte)(0x02);
                                    }
                                    else {
                                        sensorCmdStatus.parameters[1] = (byte)(0x00);
                                    }

                                    sensorCmdStatus.parameters[2] = (byte)(sensorCmdStatus.dialog_setting_input_value & 0xff);
                                }
                                else if(remoteCtrl.support_scene_control == 13) {
                                    if(doubleclickView.isChecked()) {
                                        sensorCmdStatus.parameters[1] = (byte)(0x03);
                                    }
                                    else {
                                        sensorCmdStatus.parameters[1] = (byte)(0x00);
                                    }

                                    sensorCmdStatus.parameters[2] = (byte)(sensorCmdStatus.dialog_setting_input_value & 0xff);
                                }
                                else {
                                    //OTHERs
                                   if(item.findViewById(R.id.pressedTimesLayout).getVisibility() == View.VISIBLE || item.findViewById(R.id.keyHoldLayout).getVisibility() == View.VISIBLE){

                                       // Other controllers: when the press-count or hold rows are
                                       // visible, a chosen hold writes 2 and a release writes 1.
                                       // Otherwise, with the press row visible, the press box must
                                       // be ticked and the count maps like profile 12 (1 to 0, 2
                                       // to 3, up to 5 to 6); an unticked box or unparsable count
                                       // shows a message and returns before anything is appended.
                                       // With neither row visible parameters[1] is 0.
                                       if(isBusy()){
                                           if(holdPressed.get() && !isLoading.get()){
                                              sensorCmdStatus.parameters[1] = 2;
                                          }else if(!holdPressed.get() && isLoading.get()){
                                              sensorCmdStatus.parameters[1] = 1;
                                          }

                                       }else {
                                           if(item.findViewById(R.id.pressedTimesLayout).getVisibility() == View.VISIBLE) {
                                               CheckBox checkBox1 = item.findViewById(R.id.pressedClickBox);
                                               if(checkBox1.isChecked()){
                                                   try{
                                                       int times = Integer.parseInt(pressedTimes.getText().toString());
                                                       switch (times) {
                                                           case 1: {
                                                               sensorCmdStatus.parameters[1] = 0;
                                                               break;
                                                           }
                                                           case 2: {
                                                               sensorCmdStatus.parameters[1] = 3;
                                                               break;
                                                           }
                                                           case 3: {
                                                               sensorCmdStatus.parameters[1] = 4;
                                                               break;
                                                           }
                                                           case 4: {
                                                               sensorCmdStatus.parameters[1] = 5;
                                                               break;
                                                           }
                                                           case 5: {
                                                               sensorCmdStatus.parameters[1] = 6;
                                                               break;
                                                           }
                                                       }
                                                   }catch (NumberFormatException  e){
                                                       e.printStackTrace();
                                                       DialogBuilder builder1 = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
                                                       builder1.setMessage(R.string.field_cannot_be_empty);
                                                       builder1.setPositiveButton(R.string.ok, null);
                                                       builder1.hideCancelButton();
                                                       builder1.create();
                                                       builder1.show();
                                                       return;
                                                   }
                                               } else {
                                                   DialogBuilder builder1 = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
                                                   builder1.setMessage(R.string.please_choose_an_action);
                                                   builder1.setPositiveButton(R.string.ok, null);
                                                   builder1.hideCancelButton();
                                                   builder1.create();
                                                   builder1.show();
                                                   return;
                                               }
                                           }
                                       }
                                   }else {
                                       sensorCmdStatus.parameters[1] = 0;
                                   }

                                    // The scene number goes into parameters[2] masked to one byte.
                                    sensorCmdStatus.parameters[2] = (byte)(sensorCmdStatus.dialog_setting_input_value & 0xff);
                                }

                                // Scene events are stored as non-controllable with no comparison,
                                // and live_str holds the scene number as text; the break keeps the
                                // encoding of the first class 0x5b command only.
                                sensorCmdStatus.live_str = String.valueOf(sensorCmdStatus.dialog_setting_input_value);
                                sensorCmdStatus.compare = 0;
                                sensorCmdStatus.isControllble = 0;

                                break;
                            }
                        }
                    }

                    else {
                        sensorCmdStatus.parse_Parameters(sensorCmdStatus.generic, sensorCmdStatus.specific, sensorCmdStatus.device_support_type, sensorCmdStatus.routing_sensor_binary, true, true);
                    }

                    // Appending is followed by refreshScene, which saves the scene and closes the
                    // activity shortly after.
                    sceneData.event_cmd_Status_list.add(sensorCmdStatus);
                    sceneData.num_event ++;

                    refreshScene();
                }
            }
        });
        dialog.setNegativeButton(R.string.cancel,new DialogBuilder.NegativeClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager inputManager = (InputMethodManager)item.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(edit.getWindowToken(),0);
            }
        });
        // Created but not shown; ActionClickListener shows whatever bindDeviceButton returns.
        dialog.setCancelable(false);
        dialog.create();

        return dialog;
    }
	public int selectedIndex = 0;
	/**
	 * Finds the layout views and wires the device, room and camera buttons. Each button toggles:
	 * while a popup is showing a press closes it and restores the views its opening step hid;
	 * otherwise it hides the other sources and opens its popup type. The camera area is hidden for
	 * models flagged by FunctionBitsUtil.isCameraUnsupported.
	 */
	public void initViews() {
		displayMetrics = new DisplayMetrics();
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.touch_view);
		
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenW = displayMetrics.widthPixels;
		int screenH = displayMetrics.heightPixels;
		
		firstText = (TextView)findViewById(R.id.first_txt);
		primaryButton = (Button)findViewById(R.id.zwave_device_button);
		btnSecond = (Button)findViewById(R.id.zwave_room_button);
		anchorButton = (Button)findViewById(R.id.zwave_camera_button);
		deviceLayout = (RelativeLayout)findViewById(R.id.relativeLayout_device);
		bottomLayout = (RelativeLayout)findViewById(R.id.relativeLayout5);
		cameraLayout =(RelativeLayout)findViewById(R.id.relativeLayout_camera);
		
		// cameraLayout is null-checked because the layout may not contain it; INVISIBLE keeps its
		// space in the layout.
		if (FunctionBitsUtil.isCameraUnsupported(deviceInfo.model_id) && cameraLayout != null) {
			cameraLayout.setVisibility(View.INVISIBLE);
		}
		primaryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectedIndex = scrollView.getHeight();

				// Both the dismiss and the open step are posted with zero delay, so they run on
				// the main thread after this click handler returns rather than inside it.
				if (popupWindow != null && popupWindow.isShowing()) {
					final Handler handler = new Handler();
					final Runnable r = new Runnable() {
						public void run() {
							popupWindow.dismiss();
							btnSecond.setVisibility(View.VISIBLE);					
							anchorButton.setVisibility(View.VISIBLE);
							titleView.setVisibility(View.VISIBLE);
							
							thirdText.setVisibility(View.VISIBLE);
							
							hideHintLayout();								
						}
					};
					handler.postDelayed(r, 0);
				} else {
					btnSecond.setVisibility(View.INVISIBLE);			
					anchorButton.setVisibility(View.INVISIBLE);
					titleView.setVisibility(View.INVISIBLE);
					thirdText.setVisibility(View.INVISIBLE);
					hideHintLayout();
					
					final Handler handler = new Handler();
					final Runnable r = new Runnable() {
						public void run() {
							showPopupWindow(1);
						}
					};
					handler.postDelayed(r, 0);
					
				}
			
			}
		});
		
		// The room button hides the device area and label with GONE rather than INVISIBLE, and
		// restores them when a press on the same button closes the popup.
		btnSecond.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectedIndex = scrollView.getHeight();
				
				if (popupWindow != null && popupWindow.isShowing() ) {
					deviceLayout.setVisibility(View.VISIBLE);					
					anchorButton.setVisibility(View.VISIBLE);
					firstText.setVisibility(View.VISIBLE);
					thirdText.setVisibility(View.VISIBLE);
					
					popupWindow.dismiss();
					hideHintLayout();
					
				} else {
					deviceLayout.setAnimation(animation);
					deviceLayout.setVisibility(View.GONE);					
					anchorButton.setVisibility(View.INVISIBLE);
					firstText.setVisibility(View.GONE);
					thirdText.setVisibility(View.INVISIBLE);
					hideHintLayout();
				
					final Handler handler = new Handler();
					final Runnable r = new Runnable() {
						public void run() {
							showPopupWindow(2);
						}
					};
					handler.postDelayed(r, 0);
				}
			}
		});
		
		// The camera button dismisses directly without posting, and toggles the device area,
		// bottom area, label and title together.
		anchorButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectedIndex = scrollView.getHeight();
				if (popupWindow != null && popupWindow.isShowing() ) {
					deviceLayout.setVisibility(View.VISIBLE);
					bottomLayout.setVisibility(View.VISIBLE);
					firstText.setVisibility(View.VISIBLE);
					titleView.setVisibility(View.VISIBLE);
					popupWindow.dismiss();
					
				} else {
					deviceLayout.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.GONE);
					firstText.setVisibility(View.GONE);
					titleView.setVisibility(View.GONE);
					
					final Handler handler = new Handler();
					final Runnable r = new Runnable() {
						public void run() {
							showPopupWindow(3);
						}
					};
					handler.postDelayed(r, 0);
				}
			}
		});
		
	}
	/**
	 * Static route to showSceneErrorDialog; the result is null for codes other than 32, 33 and 34,
	 * so callers that show it must pass one of those.
	 */
	public static DialogBuilder createDialog(ZwaveSceneIfSeleteDeviceRoomCamera camera, int index) {
		return camera.showSceneErrorDialog(index);
	}
	/**
	 * Marks the first circle as selected (state 3) and all the others as not selected.
	 */
	public static void selectFirstCircle(int[] sceneState, Button btnUp, Button btnDown, Button btnRight, Button btnLeft, Button btnCircleRight, Button btnCircleLeft, View v) {
		// The choice is written into a one-element array so code holding the same array can read
		// it after the call.
		sceneState[0] = 3;
		btnUp.setBackgroundResource(R.drawable.circle_selected);
		btnDown.setBackgroundResource(R.drawable.circle_not_select);
		btnRight.setBackgroundResource(R.drawable.circle_not_select);
		btnLeft.setBackgroundResource(R.drawable.circle_not_select);
		btnCircleRight.setBackgroundResource(R.drawable.circle_not_select);
		btnCircleLeft.setBackgroundResource(R.drawable.circle_not_select);
	}
	/**
	 * Marks the swipe-up gesture as selected (state 1) and all the other gestures as not selected.
	 */
	public static void selectSwipeUp(int[] sceneState, Button btnUp, Button btnDown, Button btnRight, Button btnLeft, Button btnCircleRight, Button btnCircleLeft, View v) {
		sceneState[0] = 1;
		btnUp.setBackgroundResource(R.drawable.sceneremote_swipe_up_s_select);
		btnDown.setBackgroundResource(R.drawable.sceneremote_swipe_down_noselect);
		btnRight.setBackgroundResource(R.drawable.sceneremote_swipe_l_noselect);
		btnLeft.setBackgroundResource(R.drawable.sceneremote_swipe_r_noselect);
		btnCircleRight.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_noselect);
		btnCircleLeft.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_noselect);
		
	}
    /**
     * Styles a popup button for a command that is already an event of the scene, using the
     * selected (_s) artwork. The loop runs once, for index row; branches that fully style the
     * button end with continue to skip the closing setBackgroundResource, every other branch only
     * chooses imgFfs_Id. Branch order decides the icon when a command carries several support
     * flags, and some branches write back into the node's command.
     */
    public Button buildSceneButton(int row, Button btn_info, ImageView img_info, ZWaveNode node, ActionCommandSet.CmdStatus actionCommand) {
        dimmerActive = false;
        int lastPosition;
        boolean inclusionNode2 = node.alarm_switch;

        // A click routes through bindDeviceButton with the listener's own copy of the node
        // command, not actionCommand.
        btn_info.setOnClickListener(new ActionClickListener(5, btn_info, null,
                node.node_id, node.node_name, node.cmd_Status_list.get(row), actionCommand.support_wall_switch));
        lastPosition = row;
        int imgFfs_Id = 0;

        for (int i = lastPosition; i < lastPosition + 1; i++) {
            // Gateway command of class 0x26: status 1 shows armed, 2 part armed, and 0 or any
            // other value disarmed.
            if (node.cmd_Status_list.get(i).support_abus_gateway == 1 &&
                    node.cmd_Status_list.get(i).cmd_class == 0x26) {
                switch (node.cmd_Status_list.get(i).cmd_on_off_status) {
                    case 0:
                    default:
                        imgFfs_Id = R.drawable.abus_gateway_icon_disarm; //Disable (System Off)
                        break;
                    case 1:
                        imgFfs_Id = R.drawable.abus_gateway_icon_arm; //(System On)
                        break;
                    case 2:
                        imgFfs_Id = R.drawable.abus_gateway_icon_partarm;// (System Part Arm)
                        break;
                }
            } else if (node.cmd_Status_list.get(i).support_multichannal_switch == 1) {
                //multichannel switch off start
                if (DeviceUtils.isPanelManufacturer(node.manufacturerId)) {
                    // Panel manufacturers get the panel icon, with a zone variant when
                    // isZonePanelManufacturer is true. Other multichannel switches get the dimmer
                    // icon when the unsigned parameters[2] is 0x26, and otherwise the wall switch
                    // background, after which DeviceUtils.handleMultichannelSwitch runs on the
                    // node.
                    if (!DeviceUtils.isZonePanelManufacturer(node.manufacturerId))
                        imgFfs_Id = R.drawable.zwave_ness_d16_s;
                    else
                        imgFfs_Id = R.drawable.zwave_ness_d16_zone_s;
                } else {
                    if ((node.cmd_Status_list.get(i).parameters[2] & 0xFF) == 0x26) {//dimmer off icon
                        imgFfs_Id = R.drawable.zwave_dimmer_info_off_s;
                    } else {
                        btn_info.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                        DeviceUtils.handleMultichannelSwitch(node);
                        continue;
                    }
                }
//multichannel end

            } else if (1 == node.cmd_Status_list.get(i).support_inactive_alarm) {
                imgFfs_Id = node.cmd_Status_list.get(i).cmd_on_off_status != 0 ? R.drawable.zwave_ness_inactive_off_s : R.drawable.zwave_ness_inactive_on_s;

            } else if (1 == node.cmd_Status_list.get(i).support_mold_detection) {
                imgFfs_Id = node.cmd_Status_list.get(i).cmd_on_off_status != 0 ? R.drawable.zwave_mold_on_info_s : R.drawable.zwave_mold_off_info_s;

            } else if (1 == node.cmd_Status_list.get(i).support_tilt_detection) {
                imgFfs_Id = node.cmd_Status_list.get(i).cmd_on_off_status != 0 ? R.drawable.zwave_tilt_on_info_s : R.drawable.zwave_tilt_off_info_s;

            } else if (1 == node.cmd_Status_list.get(i).support_door_lock_security) {
                setDoorLockIcon2(node.cmd_Status_list.get(i), btn_info);
                continue;

            } else if (1 == node.cmd_Status_list.get(i).support_smoke) {
                imgFfs_Id = 1 == node.cmd_Status_list.get(i).cmd_on_off_status ? R.drawable.zwave_smoke_on_info_s : R.drawable.zwave_smoke_off_info_s;

            } else if (1 == node.cmd_Status_list.get(i).support_motion) {
                imgFfs_Id = R.drawable.zwave_motion_normal_info_s;
            } else if (1 == node.cmd_Status_list.get(i).support_window_door) {
                imgFfs_Id =
                        1 != node.cmd_Status_list.get(i).cmd_on_off_status ? R.drawable.zwave_window_close_info_s : R.drawable.zwave_window_open_info_s;

            } else if (1 == node.cmd_Status_list.get(i).support_luminance) {//LIVE_STR

                // On the node's command live_str is numeric and is truncated to an int here; on
                // ActionCommandSet commands the same field is text, as bindDeviceButton's sensor
                // branches show.
                SpannableString value = new SpannableString(String.valueOf((int) node.cmd_Status_list.get(i).live_str));
                SpannableString units = new SpannableString(node.cmd_Status_list.get(i).scale_str);

                // Values are drawn at three times the text size; a three-character value is scaled
                // again by 0.85 and gets 55 px right padding instead of 20.
                value.setSpan(new RelativeSizeSpan(3f), 0, value.length(), 0);
                btn_info.setBackgroundResource(node.cmd_Status_list.get(i).scale_str.equalsIgnoreCase("%") ?
                        R.drawable.new_home_lux_s : R.drawable.new_home_lux_t_s);
                btn_info.setPadding(0, 0, 20, 0);
                if (3 == value.length()) {
                    btn_info.setPadding(0, 0, 55, 0);
                    value.setSpan(new RelativeSizeSpan(0.85f), 0, value.length(), 0);
                }

                units.setSpan(new RelativeSizeSpan(2.3f), 0, units.length(), 0);

                CharSequence finalText = TextUtils.concat(value, Html.fromHtml("<font face=\"arial\">" +
                        "<big></big>"));
                btn_info.setText(finalText);
                btn_info.setTextColor(getResources().getColor(R.color.white));
                continue;
            } else if (1 == node.cmd_Status_list.get(i).support_multilevel_sensor) {
                String tmp_show_string = String.valueOf((int) node.cmd_Status_list.get(i).live_str);
                String tmp_show_unit = LogUtils.newBuilder(" ").append(node.cmd_Status_list.get(i).scale_str)
                        .toString();
                SpannableString value = new SpannableString(tmp_show_string);
                SpannableString units = new SpannableString(tmp_show_unit);
                // Values of four or more digits get relative size 1.0 and shorter ones 2.0, passed
                // through LogUtils.applyRelativeSizeSpan together with the value span.
                units.setSpan(LogUtils.applyRelativeSizeSpan(value, tmp_show_string.length() >= 4 ? new
                        RelativeSizeSpan(1.0f) : new RelativeSizeSpan(2.0f), 0, 0, 0.3f), 0, units
                        .length(), 0);

                btn_info.setPadding(0, 0, 20, 10);
                btn_info.setGravity(Gravity.CENTER);
                CharSequence finalText = TextUtils.concat(value, LogUtils.fromHtmlConcat("<font face=\"arial\">", units));
                btn_info.setText(finalText);
                btn_info.setTextColor(getResources().getColor(R.color.white));
                imgFfs_Id = R.drawable.round_s;
            } else if (1 == node.cmd_Status_list.get(i).support_temperature) {//LIVE_STR
                double live_str=node.cmd_Status_list.get(i).live_str;
                SpannableString value;
                SpannableString units;
                // The reading is shown in the app's scale: a °F reading under a Celsius setting
                // goes through LogUtils.subtractMultiplyDivide(value, 32, 5, 9) and is labelled
                // °C, a °C reading under Fahrenheit goes through multiplyDivideAdd(value, 9, 5,
                // 32) and is labelled °F; otherwise the rounded reading keeps its own unit.
                if (1 == deviceInfo.temperature_scale_is_Celsius) {
                    btn_info.setBackgroundResource(R.drawable.new_home_c_s);
                    if (node.cmd_Status_list.get(i).scale_str.equalsIgnoreCase("°F")) {
                        value = new SpannableString(new Integer((int) LogUtils.subtractMultiplyDivide(live_str,32,5.0,9.0)).toString());
                        units = new SpannableString("°C");
                    } else {
                        value = new SpannableString(String.valueOf(Math.round(live_str)));
                        units = new SpannableString(node.cmd_Status_list.get(i).scale_str);
                    }
                } else {
                    btn_info.setBackgroundResource(R.drawable.new_home_f_s);//c to F
                    if (node.cmd_Status_list.get(i).scale_str.equalsIgnoreCase("°C")) {
                        value = new SpannableString(new Integer((int) LogUtils.multiplyDivideAdd(live_str,9,5.0,32)).toString());
                        units = new SpannableString("°F");
                    } else {
                        value = new SpannableString(String.valueOf(Math.round(live_str)));
                        units = new SpannableString(node.cmd_Status_list.get(i).scale_str);
                    }
                }
                value.setSpan(new RelativeSizeSpan(3f), 0, value.length(), 0);
                btn_info.setPadding(0, 0, 20, 0);
                if (3 == value.length()) {
                    btn_info.setPadding(0, 0, 55, 0);
                    value.setSpan(new RelativeSizeSpan(0.85f), 0, value.length(), 0);
                }
                units.setSpan(new RelativeSizeSpan(2.3f), 0, units.length(), 0);

                CharSequence finalText = TextUtils.concat(value, Html.fromHtml("<font face=\"arial\">" +
                        "<big></big>"));
                btn_info.setText(finalText);
                btn_info.setTextColor(getResources().getColor(R.color.white));
                continue;
            } else if (1 == node.cmd_Status_list.get(i).support_humidity) {  //LIVE_STR
                btn_info.setBackgroundResource(R.drawable.new_home_humidity_s);

                SpannableString value = new SpannableString(String.valueOf((int)
                        node.cmd_Status_list.get(i).live_str));
                SpannableString units = new SpannableString(node.cmd_Status_list.get(i).scale_str);

                value.setSpan(new RelativeSizeSpan(3f), 0, value.length(), 0);
                btn_info.setPadding(0, 0, 20, 0);
                if (3 == value.length()) {
                    btn_info.setPadding(0, 0, 55, 0);
                    value.setSpan(new RelativeSizeSpan(0.85f), 0, value.length(), 0);
                }
                units.setSpan(new RelativeSizeSpan(2.3f), 0, units.length(), 0);

                CharSequence finalText = TextUtils.concat(value, Html.fromHtml("<font face=\"arial\">" +
                        "<big></big>"));
                btn_info.setText(finalText);
                btn_info.setTextColor(getResources().getColor(R.color.white));
                continue;
            } else if (1 == node.cmd_Status_list.get(i).support_battery) {
                btn_info.setTextColor(getResources().getColor(R.color.white));

                SpannableString value = new SpannableString(String.valueOf
                        ((int) node.cmd_Status_list.get(i).live_str));
                SpannableString units = new SpannableString(node.cmd_Status_list.get(i).scale_str);

                value.setSpan(new RelativeSizeSpan(3f), 0, value.length(), 0);

                btn_info.setPadding(0, 0, 20, 0);
                if (3 == value.length()) {
                    btn_info.setPadding(0, 0, 55, 0);
                    value.setSpan(new RelativeSizeSpan(0.85f), 0, value.length(), 0);
                }

                units.setSpan(new RelativeSizeSpan(2.3f), 0, units.length(), 0);

                CharSequence finalText = TextUtils.concat(value, Html.fromHtml("<font face=\"arial\">" +
                        "<big></big>"));
                btn_info.setText(finalText);

                int battery_Value = (int) node.cmd_Status_list.get(i).live_str;
                // Battery buckets: exactly 100, 75 to 99, 50 to 74, 25 to 49 and 0 to 24 each pick
                // a gauge background, so 60 picks the 40 gauge; a negative value or one above 100
                // shows the low-power text instead of the number.
                if (battery_Value == 100) {
                    btn_info.setBackgroundResource(R.drawable.zwave_battery_100_info);
                } else if (battery_Value >= 75 && battery_Value < 100) {
                    btn_info.setBackgroundResource(R.drawable.zwave_battery_80_info);
                } else if (battery_Value >= 50 && battery_Value < 75) {
                    btn_info.setBackgroundResource(R.drawable.zwave_battery_40_info);
                } else if (battery_Value >= 25 && battery_Value < 50) {
                    btn_info.setTextColor(getResources().getColor(R.color.white));
                    btn_info.setBackgroundResource(R.drawable.zwave_battery_20_info);
                } else if (battery_Value >= 0 && battery_Value < 25) {
                    btn_info.setTextColor(getResources().getColor(R.color.white));
                    btn_info.setBackgroundResource(R.drawable.zwave_battery_0_info);
                } else {
                    btn_info.setTextColor(getResources().getColor(R.color.white));
                    btn_info.setBackgroundResource(R.drawable.zwave_battery_0_info);
                    SpannableString value_1 = new SpannableString(getResources().getString(R.string.zwave_power_low));
                    value_1.setSpan(new RelativeSizeSpan(2.5f), 0, value_1.length(), 0);
                    CharSequence finalText_1 = TextUtils.concat(value_1);
                    btn_info.setText(finalText_1);
                }
                imgFfs_Id = R.drawable.new_home_battery_s;
            } else if ((1 == node.cmd_Status_list.get(i).support_alarm || 1 == node
                    .cmd_Status_list.get(i).support_buzzer) && 0 == node.cmd_Status_list.get(i).isControllble) {
                if (0 < node.cmd_Status_list.get(i).cmd_on_off_status) {
                    imgFfs_Id = R.drawable.zwave_alarm_sensor_on_info_s;
                } else {
                    imgFfs_Id = R.drawable.buzzer_d_s;
                }
            } else if (1 == node.cmd_Status_list.get(i).support_co) {
                if (node.cmd_Status_list.get(i).cmd_on_off_status > 0) {
                    imgFfs_Id = R.drawable.co_on_s;
                } else {
                    imgFfs_Id = R.drawable.co_off_s;
                }
            } else if (1 == node.cmd_Status_list.get(i).support_co2) {
                imgFfs_Id = R.drawable.co_off;
            } else if (1 == node.cmd_Status_list.get(i).support_multilevel_sensor) {
                String tmp_show_string = String.valueOf((int) node.cmd_Status_list.get(i).live_str);
                String tmp_show_unit = LogUtils.newBuilder(" ").append(node.cmd_Status_list.get(i).scale_str)
                        .toString();
                SpannableString value = new SpannableString(tmp_show_string);
                SpannableString units = new SpannableString(tmp_show_unit);
                units.setSpan(LogUtils.applyRelativeSizeSpan(value, tmp_show_string.length() >= 4 ? new
                        RelativeSizeSpan(1.0f) : new RelativeSizeSpan(2.0f), 0, 0, 0.3f), 0, units
                        .length(), 0);

                btn_info.setPadding(0, 0, 20, 10);
                btn_info.setGravity(Gravity.CENTER);
                CharSequence finalText = TextUtils.concat(value, LogUtils.fromHtmlConcat("<font face=\"arial\">", units));
                btn_info.setText(finalText);
                btn_info.setTextColor(getResources().getColor(R.color.white));
                imgFfs_Id = R.drawable.round_1;
            } else if (1 == node.cmd_Status_list.get(i).support_heat) {
                btn_info.setBackgroundResource(R.drawable.zwave_info_scene_list);
                continue;
            } else if (1 == node.cmd_Status_list.get(i).support_water) {
                imgFfs_Id = 1 == node.cmd_Status_list.get(i).cmd_on_off_status ? R.drawable
                        .zwave_flooded_info_s : R.drawable.housenoflooding_s;
            } else if (1 == node.cmd_Status_list.get(i).support_freeze) {
                btn_info.setBackgroundResource(R.drawable.zwave_info_scene_list);
                continue;
            } else if (1 == node.cmd_Status_list.get(i).support_tamper) {
                if (1 != node.cmd_Status_list.get(i).cmd_on_off_status) {
                    imgFfs_Id = R.drawable.tamper_off_s;
                } else {
                    imgFfs_Id = R.drawable.tamper_on_s;
                }
            } else if (1 == node.cmd_Status_list.get(i).support_tamper) {
                if (1 != node.cmd_Status_list.get(i).cmd_on_off_status) {
                    imgFfs_Id = R.drawable.tamper_off_s;
                } else {
                    imgFfs_Id = R.drawable.tamper_on_s;
                }
            } else if (1 == node.cmd_Status_list.get(i).support_aux || 1 == node.cmd_Status_list
                    .get(i).support_tilt || 1 == node.cmd_Status_list.get(i)
                    .support_glass_break) {
                btn_info.setBackgroundResource(R.drawable.zwave_info_scene_list);
                continue;
            } else if (1 == node.cmd_Status_list.get(i).support_curtain) {
                imgFfs_Id = node.cmd_Status_list.get(i).cmd_on_off_status > 0 ? R.drawable
                        .zwave_curtain_on_info_s : R.drawable.zwave_curtain_off_info_s;
            } else if (1 == node.cmd_Status_list.get(i).isControllble && (1 == node.cmd_Status_list.get(i).support_alarm
                    || 1 == node.cmd_Status_list.get(i).support_buzzer)
                    || inclusionNode2 && 1 == node.cmd_Status_list.get(i).support_switch) {
                // controllable alarm/buzzer, or a switch on an alarm node
                imgFfs_Id = R.drawable.zwave_alarm_sensor_on_info_s;
            } else if (1 == node.cmd_Status_list.get(i).support_switch) { //off power icon start
                // Switch commands: if any command of the node has support_colorful above 0 the
                // button becomes a colour swatch in the node's RGB, black when off. Otherwise
                // wall-switch copies show valve icons unless support_other_type is 1, in which
                // case class 0x26 shows a dimmer percentage; plain switches show a percentage when
                // dimmerActive and basic is not 3, else basic-set, wall or power icons.
                if (1 == node.cmd_Status_list.get(i).support_multilevel_switch) {
                    dimmerActive = true;
                }
                int colorful_Count = node.cmd_Status_list.size();
                int color_flag = -1;
                for (int j = 0; j < colorful_Count; j++) {
                    if (node.cmd_Status_list.get(j).support_colorful > 0)
                        color_flag = 1;
                }
                if (color_flag > 0) {
                    int color = node.cmd_Status_list.get(i).cmd_on_off_status > 0 ? Color.rgb
                            (node.is_Red, node.is_Green, node.is_Blue) : Color.BLACK;
                    setColorfulInfoIcon(btn_info, img_info, color, true);
                    continue;
                } else {
                    if (1 == actionCommand.support_wall_switch) {
                        if (node.support_other_type != 1) {
                            if (0 < node.cmd_Status_list.get(i).cmd_on_off_status) {
                                imgFfs_Id = R.drawable.water_valve_on_s;
                            } else {
                                imgFfs_Id = R.drawable.water_valve_off_s;
                            }
                        } else {
                            if (node.cmd_Status_list.get(i).cmd_class == 0x26) {
                                btn_info.setBackgroundResource(node.cmd_Status_list.get(i).cmd_on_off_status > 0 ?
                                        R.drawable.zwave_dimmer_info_on_s :
                                        R.drawable.zwave_dimmer_info_off_s);
                                // A status of 99 is written back into the node as 100 before
                                // formatting, so the label reads 100% and later draws of the node
                                // see 100 too.
                                if (node.cmd_Status_list.get(i).cmd_on_off_status == 99) {
                                    node.cmd_Status_list.get(i).cmd_on_off_status = 100;
                                }
                                SpannableString value = new SpannableString(String.format
                                        ("%d", node.cmd_Status_list.get(i).cmd_on_off_status));
                                SpannableString units = new SpannableString("%");
                                btn_info.setPadding(0, 0, 5, 10);
                                units.setSpan(LogUtils.applyRelativeSizeSpan(value, LogUtils.setButtonGravityAndSize(btn_info,
                                        85, 1.0f), 0, 0, 0.5f), 0, units.length(), 0);
                                CharSequence finalText = TextUtils.concat(value, LogUtils.fromHtmlConcat("<font face=\"arial\">", units));
                                btn_info.setText(finalText);
                                btn_info.setTextColor(getResources().getColor(R.color
                                        .dimmer_text));
                                continue;
                            } else if (node.cmd_Status_list.get(i).cmd_on_off_status > 0) {
                                imgFfs_Id = R.drawable.zwave_wall_on_scene_list_s;
                            } else {
                                imgFfs_Id = R.drawable.zwave_wall_off_scene_list_s;
                            }
                        }
                    } else {
                        if (dimmerActive && node.basic != 3) {
                            btn_info.setBackgroundResource(node.cmd_Status_list.get(i).cmd_on_off_status > 0 ? R.drawable.zwave_dimmer_info_on_s : R.drawable.zwave_dimmer_info_off_s);
                            if (node.cmd_Status_list.get(i).cmd_on_off_status == 99) {
                                node.cmd_Status_list.get(i).cmd_on_off_status = 100;
                            }
                            SpannableString value = new SpannableString(String.format("%d", node.cmd_Status_list.get(i).cmd_on_off_status));
                            SpannableString units = new SpannableString("%");
                            btn_info.setPadding(0, 0, 5, 10);
                            units.setSpan(LogUtils.applyRelativeSizeSpan(value, LogUtils.setButtonGravityAndSize(btn_info,
                                    85, 1.0f), 0, 0, 0.5f), 0, units.length(), 0);
                            CharSequence finalText = TextUtils.concat(value, LogUtils.fromHtmlConcat("<font face=\"arial\">", units));
                            btn_info.setText(finalText);
                            btn_info.setTextColor(getResources().getColor(R.color.dimmer_text));
                            continue;
                        } else {

                            if (DeviceUtils.isBasicSet(node.cmd_Status_list)) {
                                imgFfs_Id = node.cmd_Status_list.get(i).cmd_on_off_status > 0 ? R
                                        .drawable.basicset_on_s : R
                                        .drawable.basicset_off_s;

                            } else {
                                if (node.cmd_Status_list.get(i).support_power_management == 1) {
                                    if (node.cmd_Status_list.get(i).cmd_on_off_status > 0) {
                                        imgFfs_Id = R.drawable.zwave_wall_on_scene_list_s;
                                    } else {
                                        imgFfs_Id = R.drawable.zwave_wall_off_scene_list_s;
                                    }
                                } else {
                                    imgFfs_Id = node.cmd_Status_list.get(i).cmd_on_off_status > 0 ? R.drawable.zwave_power_on_scene_list_s : R.drawable.zwave_power_off_scene_list_s;
                                }
                            }
                        }
                    }
                }
            } else {
                // Commands without a switch flag: wall controllers show their status number in
                // blue, scene controllers go to setRemoteButtonIcon with the node's device type,
                // parameter bytes, profile and numeric live_str, and the remaining flags pick
                // fixed icons or a value badge.
                if (1 == node.cmd_Status_list.get(i).support_wall_controller) {
                    btn_info.setBackgroundResource(R.drawable.smart_color_button_n_s);
                    int threshold = node.cmd_Status_list.get(i).cmd_on_off_status;
                    SpannableString value = new SpannableString(ViewHelper.concat("", threshold));
                    btn_info.setPadding(0, 0, 0, 0);
                    value.setSpan(LogUtils.setButtonGravityAndSize(btn_info, 17, 2.3f), 0, value
                            .length(), 0);
                    btn_info.setText(value);
                    btn_info.setTextColor(getResources().getColor(R.color
                            .deepskyblue));
                    continue;
                } else if (node.cmd_Status_list.get(i).support_scene_control > 0) {
                    boolean isphilips = DeviceUtils.isPhilips(node.manufacturerId);
                    setRemoteButtonIcon(node.device_type, node.cmd_Status_list.get(i).parameters, node.cmd_Status_list.get(i).support_scene_control, (int) node.cmd_Status_list.get(i).live_str, btn_info, isphilips);
                    continue;
                } else if (1 == actionCommand.support_ch4) {

                    btn_info.setBackgroundResource(R.drawable.mol_s);

                    SpannableString value = new SpannableString(String.valueOf
                            ((int) node.cmd_Status_list.get(i).live_str));
                    SpannableString units = new SpannableString(node.cmd_Status_list.get(i).scale_str);

                    value.setSpan(new RelativeSizeSpan(2f), 0, value.length(), 0);
                    btn_info.setPadding(0, 10, 90, 0);
                    if (3 == value.length()) {
                        btn_info.setPadding(0, 0, 55, 0);
                        value.setSpan(new RelativeSizeSpan(0.85f), 0, value.length(), 0);
                    }

                    units.setSpan(new RelativeSizeSpan(2.3f), 0, units.length(), 0);
                    CharSequence finalText = TextUtils.concat(value, Html.fromHtml("<font face=\"arial\">" +
                            "<big></big>"));

                    btn_info.setText(finalText);
                    btn_info.setTextColor(getResources().getColor(R.color.white));
                    continue;
                } else if (1 == node.cmd_Status_list.get(i).support_panic) {
                    imgFfs_Id = node.cmd_Status_list.get(i).cmd_on_off_status > 0 ? R.drawable
                            .panic_on_s : R.drawable.panic_off_s;
                } else if (1 == node.cmd_Status_list.get(i).support_thermostat) {
                    imgFfs_Id = R.drawable.airconditioner;
                } else if (1 == node.cmd_Status_list.get(i).support_garage) {
                    imgFfs_Id = node.cmd_Status_list.get(i).cmd_on_off_status > 0 ? R
                            .drawable
                            .garage_door_open_s : R.drawable.garage_door_close_s;
                } else if (1 == node.cmd_Status_list.get(i).support_setpoint_thermostat) {
                    double live_str = 0;
                    try {
                        live_str = node.cmd_Status_list.get(i).live_str;
                    } catch (NumberFormatException e) {
                    }
                    SpannableString value;
                    if (node.cmd_Status_list.get(i).scale_str.equalsIgnoreCase("°F")) {
                        // A °F setpoint is converted with the same helper as the temperature
                        // branch and clamped at 0; any other scale shows the rounded value
                        // unchanged, whatever the app's unit setting.
                        int int_val = (int) LogUtils.subtractMultiplyDivide(live_str, 32, 5, 9);
                        if (int_val < 0) {
                            int_val = 0;
                        }
                        String tmp_show_string = LogUtils.intToString(int_val);
                        value = new SpannableString(tmp_show_string);
                    } else {
                        long long_val = Math.round(live_str);
                        value = new SpannableString(String.valueOf(long_val));
                    }
                    btn_info.setPadding(0, 0, 20, 0);
                    value.setSpan(LogUtils.setButtonGravityAndSize(btn_info, 17, 1.6f), 0, value.length(),
                            0);
                    btn_info.setText(value);
                    btn_info.setTextColor(this.getResources().getColor(android.R.color
                            .white));
                    imgFfs_Id = R.drawable.thermostat_c;
                } else if (1 == node.cmd_Status_list.get(i).support_colorful) {
                    imgFfs_Id = node.cmd_Status_list.get(i).cmd_on_off_status > 0 ? R
                            .drawable.zwave_colorful_info_s : R.drawable.zwave_colorful_info_off_s;
                } else if (1 == node.cmd_Status_list.get(i).support_colorful_switch) {
                    //스위치 무시
                    continue;
                } else if (1 == node.cmd_Status_list.get(i).support_switch && (1 == node
                        .cmd_Status_list.get(i).support_alarm || 1
                        == node.cmd_Status_list.get(i).support_buzzer)) {
                    imgFfs_Id = R.drawable.zwave_scene_list_sensor_alarm_on;
                } else if (1 == node.cmd_Status_list.get(i).support_power_meter) {
                    // Meter background by unit text, tested in order: contains kWh, contains
                    // Water, exactly V, exactly A, exactly kVAh, else the generic power icon. kVAh
                    // does not contain kWh, so it still reaches its own icon.
                    btn_info.setBackgroundResource(node.cmd_Status_list.get(i).scale_str.contains
                            ("kWh") ? R.drawable.new_home_power_kwh_s : node
                            .cmd_Status_list.get(i).scale_str.contains("Water") ? R.drawable
                            .new_home_water_m3 : node
                            .cmd_Status_list.get(i).scale_str.equals("V") ? R.drawable
                            .new_home_volt_s : node
                            .cmd_Status_list.get(i).scale_str.equals("A") ? R.drawable
                            .new_home_ampere_s : node
                            .cmd_Status_list.get(i).scale_str.equals("kVAh") ? R.drawable
                            .zwave_power_kvah_info_s : R.drawable
                            .new_home_power_s);

                    CharSequence finalText = null;
                    double power_Meter = node.cmd_Status_list.get(i).live_str;

                    // DeviceUtils.formatValue produces the shown reading text from the numeric
                    // value.
                    SpannableString value = new SpannableString(DeviceUtils.formatValue(power_Meter));
                    SpannableString units = new SpannableString(node.cmd_Status_list.get(i).scale_str);

                    if (String.valueOf(power_Meter).length() >= 3) {
                        btn_info.setPadding(0, 0, 30, 0);
                        units.setSpan(LogUtils.applyRelativeSizeSpan(value, new RelativeSizeSpan(2f), 0, 0, 1f), 0,
                                units.length(), 0);
                    } else {
                        value.setSpan(new RelativeSizeSpan(3f), 0, value.length(), 0);
                        btn_info.setPadding(0, 0, 20, 0);
                        if (3 == value.length()) {
                            btn_info.setPadding(0, 0, 55, 0);
                            value.setSpan(new RelativeSizeSpan(0.85f), 0, value.length(), 0);
                        }
                        units.setSpan(new RelativeSizeSpan(2.3f), 0, units.length(), 0);
                    }
                    finalText = TextUtils.concat(value, Html.fromHtml("<font face=\"arial\">" +
                            "<big></big>"));
                    btn_info.setText(finalText);
                    btn_info.setTextColor(getResources().getColor(R.color.white));
                    continue;
                } else if (1 == node.cmd_Status_list.get(i).support_door_lock) {
                    imgFfs_Id = R.drawable.zwave_door_open_scene_list_s;
                } else if (1 == node.cmd_Status_list.get(i).support_remote_control) {
                    imgFfs_Id = node.cmd_Status_list.get(i).cmd_on_off_status == 1 ? R.drawable
                            .zwave_remote_1_s : node.cmd_Status_list.get(i)
                            .cmd_on_off_status == 2 ? R.drawable.zwave_remote_2_s : R.drawable
                            .zwave_remote_idle_s;
                } else if (1 == node.cmd_Status_list.get(i).support_intrusion) {

                    // DeviceUtils.isVibration reads the parameter bytes to choose vibration
                    // artwork over motion artwork; status 1 selects the triggered variant.
                    boolean isVibration = DeviceUtils.isVibration(node.cmd_Status_list.get(i).parameters);
                    if (node.cmd_Status_list.get(i).cmd_on_off_status == 1) {
                        imgFfs_Id = isVibration ? R.drawable.zwave_vibration_on_select : R
                                .drawable.zwave_motion_trigger_info_s;
                    } else {
                        imgFfs_Id = isVibration ? R.drawable.zwave_vibration_off_select : R
                                .drawable.zwave_motion_normal_info_s;
                    }
                } else if (1 == node.cmd_Status_list.get(i).routing_sensor_binary) {
                    imgFfs_Id =
                            1 != node.cmd_Status_list.get(i).cmd_on_off_status ? R
                                    .drawable.zwave_window_close_info_s : R.drawable
                                    .zwave_window_open_info_s;
                } else if (1 == node.cmd_Status_list.get(i).suppor_wired_door_window_detector) {
                    imgFfs_Id = 1 == node.cmd_Status_list.get(i).cmd_on_off_status ? R
                            .drawable.sensorc_on_s : R.drawable.sensorc_off_s;
                } else {
                    imgFfs_Id =R.drawable.zwave_info_scene_list;
                }
            }
            btn_info.setBackgroundResource(imgFfs_Id);
        }
        return btn_info;
    }
    /**
     * Draws a camera event that is not yet in the scene with its unselected artwork and attaches
     * the listener type for index 0 to 3 (types 1 to 4). Any other index returns the button
     * untouched and without a listener.
     */
    public Button styleSceneButton(Button button, int sensorType) {
        View.OnClickListener listener;

        switch (sensorType) {
            case 3:
                button.setBackgroundResource(R.drawable.temp_scene_bt_unselete);
                listener = new ActionClickListener(4, button, null, 0, null, null, 0);
                break;

            case 0:
                button.setBackgroundResource(R.drawable.motion_scene_bt_unselete);
                listener = new ActionClickListener(1, button, null, 0, null, null, 0);
                break;

            case 2:
                button.setBackgroundResource(R.drawable.pir_scene_bt_unselete);
                listener = new ActionClickListener(3, button, null, 0, null, null, 0);
                break;

            case 1:
                button.setBackgroundResource(R.drawable.sound_scene_bt_unselete);
                listener = new ActionClickListener(2, button, null, 0, null, null, 0);
                break;

            default:
                return button;
        }

        button.setOnClickListener(listener);
        return button;
    }
    /**
     * Writes the camera event name for index 0 to 3; any other index leaves the label as it was.
     */
    public TextView setSceneLabel(TextView label, int sensorType) {
        switch (sensorType) {
            case 0:
                label.setText(getResources().getString(R.string.motion));
                break;
            case 1:
                label.setText(getResources().getString(R.string.sound_sensor));
                break;
            case 2:
                label.setText(getResources().getString(R.string.pir));
                break;
            case 3:
                label.setText(getResources().getString(R.string.temperature));
                break;
        }
        return label;
    }
    /**
     * Builds, but does not show, the error for a selection problem: 32 for an event already in the
     * scene, 33 for a room without sensors, 34 for a room without switches. Any other code returns
     * null.
     */
    public final DialogBuilder showSceneErrorDialog(int errorCode) {
        DialogBuilder builder = null;

        switch (errorCode) {
            case 32:
                builder = new DialogBuilder(this);
                builder.setTitle(getResources().getString(R.string.scene_selete_failed));
                builder.setMessage(getResources().getString(R.string.scene_item_repeated_selection));
                builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {});
                break;

            case 33:
                builder = new DialogBuilder(this);
                builder.setTitle(getResources().getString(R.string.scene_selete_failed));
                builder.setMessage(getResources().getString(R.string.scene_room_selete_nosensor));
                builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {});
                break;

            case 34:
                builder = new DialogBuilder(this);
                builder.setTitle(getResources().getString(R.string.scene_selete_failed));
                builder.setMessage(getResources().getString(R.string.scene_room_selete_noswitch));
                builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {});
                break;

            default:
                return null;
        }

        builder.create();
        return builder;
    }
    /**
     * Sound-number dialog, used by bindDeviceButton for controllable sirens with alarm, buzzer and
     * multilevel switch flags whose node has neither an access control nor a 0x0a multilevel
     * command. The number 1 to 6 goes into parameters[0] and dialog_setting_input_value. Returns
     * null after error 32 when the event already exists.
     */
    public DialogBuilder createSirenDialog(ActionCommandSet.CmdStatus command) {
        if (!isDuplicateEvent(1, command, true)) {
            return null;
        }

        View dialogView = LayoutInflater.from(this).inflate(R.layout.zwave_thermostat_dialog, null);
        EditText inputField = (EditText) dialogView.findViewById(R.id.temperature_edit);
        TextView titleText = (TextView) dialogView.findViewById(R.id.title_txt);
        TextView messageText = (TextView) dialogView.findViewById(R.id.message_txt);

        titleText.setText(R.string.siren_control);
        messageText.setText(R.string.choose_alarm_sound);
        inputField.setHint("1~6");
        inputField.setText("");

        DialogBuilder builder = new DialogBuilder(this);
        builder.setView(dialogView);

        // The range is checked on OK because the field only carries a 1~6 hint and no filter; an
        // empty field leaves value at 0 and therefore also gets the range message.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            int value = 0;
            if (inputField.getText().length() > 0) {
                value = LogUtils.parseTextInt(inputField);
            }

            // Alarm sound must be between 1 and 6
            if (value < 1 || value > 6) {
                DialogBuilder errorBuilder = new DialogBuilder(this);
                errorBuilder.setMessage(R.string.scene_siren_valueRange);
                errorBuilder.setPositiveButton(R.string.ok, (d, w) -> {});
                errorBuilder.hideCancelButton();
                errorBuilder.show();
                return;
            }

            if (isDuplicateEvent(1, command, true)) {
                command.dialog_setting_input_value = Integer.parseInt(inputField.getText().toString());
                command.parse_str = "";
                command.parameters[0] = (byte) value;
                // Rendered with both flags false, as copyCmdStatus does for fresh copies, before
                // the command is appended.
                command.parse_Parameters(command.generic, command.specific,
                        command.device_support_type, command.routing_sensor_binary, false, false);

                sceneData.event_cmd_Status_list.add(command);
                sceneData.num_event++;
                refreshScene();
            }
        });

        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {});
        builder.setCancelable(false);
        builder.create();
        return builder;
    }
	/**
	 * Routes a clicked device command to its dialog. With isNewDevice true most branches return an
	 * unshown dialog for ActionClickListener to show, while some open their own dialog or append a
	 * fixed event and return null; with false a branch only restyles the button for the command's
	 * current status. Branches are tested in order and the first matching support flag wins; smart
	 * button mode is checked first and blocks every device that is not a wall controller.
	 */
	public DialogBuilder bindDeviceButton(ActionCommandSet.CmdStatus deviceStatus, Button button, boolean isNewDevice) {
		if ((this.sceneMode == 1) && (deviceStatus.support_wall_controller != 1)) {
			DialogBuilder builder = new DialogBuilder(this);
			builder.setMessage(R.string.smart_button_no_choose_for_others_device);
			builder.setPositiveButton(R.string.ok, null);
			builder.create();
			builder.show();
			return null;
		} 
		else if (1 == deviceStatus.support_smoke) {
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}else {
				if (1 == deviceStatus.cmd_on_off_status) {
					button.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.zwave_smoke_on_info));
				}else {
					button.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.zwave_smoke_off_info));
				}
				
			}
		}		
		else if (1 == deviceStatus.support_general_purpose) {
			// Existing general-purpose commands of class 0x30 show mold icons when the first node
			// with the same id has a command with mold detection; otherwise the button keeps its
			// artwork.
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}
			for(int i =0; i< allInfoData.ZwaveAllInfoDataArray.size();i++)
			{
				if(deviceStatus.node_id == allInfoData.ZwaveAllInfoDataArray.get(i).node_id)
				{
					ZWaveNode device =  allInfoData.ZwaveAllInfoDataArray.get(i);
					for(int n = 0; n < device.cmd_Status_list.size(); n++)
					{
						ZWaveNode.CmdStatus statusInfo=  device.cmd_Status_list.get(n);

						if(deviceStatus.cmd_class == 0x30 && statusInfo.support_mold_detection>0)
						{
							
							if(deviceStatus.cmd_on_off_status!= 0)
							{
								button.setBackgroundResource(R.drawable.zwave_mold_on_info);
							}
							else{
								button.setBackgroundResource(R.drawable.zwave_mold_off_info);
							}
							return null;
						}
					}
					// only the first node with this id is checked
					break;
				}
			}		
	

		}
		else if (deviceStatus.cmd_class == 0xfe && deviceStatus.support_inactive_alarm > 0) {
			// Inactive-alarm commands of class 0xfe only get the on/off dialog when new; existing
			// ones are not restyled.
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}
		} 

		else if (1 == deviceStatus.support_tilt_detection) {
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}
			if(deviceStatus.cmd_on_off_status!= 0)
			{
				button.setBackgroundResource(R.drawable.zwave_tilt_on_info);
			}
			else{
				button.setBackgroundResource(R.drawable.zwave_tilt_off_info);
			}	
		}
		else if (1 == deviceStatus.support_notification_v4) {
			// Notification commands open DoorLockEventDialog, whose callback appends and
			// refreshes; this method returns null either way, and on a duplicate only error 32
			// appears.
			if(isNewDevice)
			{
				if(isDuplicateEvent(1,deviceStatus,true)){
					new DoorLockEventDialog(this, deviceStatus, () -> {
						this.sceneData.event_cmd_Status_list.add(deviceStatus);
						this.sceneData.num_event++;
						this.refreshScene();
					});
				}             
			}
		}  
		else if (1 == deviceStatus.support_motion) {
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}else {
				if (1 == deviceStatus.cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.zwave_motion_trigger_info);
				}else {
					button.setBackgroundResource(R.drawable.zwave_motion_normal_info);
				}
			}
		}  //1 == deviceStatus.support_motion
		else if (1 == deviceStatus.support_window_door) {
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}else {
				if (1 == deviceStatus.cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.zwave_window_open_info);
				}else {
					button.setBackgroundResource(R.drawable.zwave_window_close_info);
				}
			}
		} // 1 == deviceStatus.support_window_door
		else if (1 == deviceStatus.support_luminance) {
			// Sensor branches build the dialog first and return null on a duplicate, so the button
			// is only restyled when a dialog will be shown. live_str is text on this command type
			// and is used directly.
			DialogBuilder sensorDialog = this.bindSensorDevice(deviceStatus);
			if (sensorDialog== null) {
				return null;
			}
			SpannableString s = new SpannableString(deviceStatus.live_str);
			SpannableString sunit = new SpannableString(deviceStatus.scale_str);
			s.setSpan(new RelativeSizeSpan(3f), 0,s.length(), 0);
			if (deviceStatus.scale_str.equalsIgnoreCase("%")) {
				button.setBackgroundResource(R.drawable.new_home_lux);
			}else {
				button.setBackgroundResource(R.drawable.luxt);
			}
			button.setPadding(0, 0, 20, 0);
			if ( 3 == s.length()) {
				button.setPadding(0, 0, 55, 0);
				s.setSpan(new RelativeSizeSpan(0.85f), 0,s.length(), 0);
			}
			sunit.setSpan(new RelativeSizeSpan(2.3f), 0,sunit.length(), 0);
			button.setText(TextUtils.concat(s, Html.fromHtml("<font face=\"arial\"><big>"+"</big>")));
			return sensorDialog;
		} // 1 == deviceStatus.support_luminance
		else if (1 == deviceStatus.support_multilevel_sensor) {
			DialogBuilder sensorDialog = this.bindSensorDevice(deviceStatus);
			if (sensorDialog== null) {
				return null;
			}
			String val = deviceStatus.live_str;
			String unit = ViewHelper.newStringBuilder(" ").append(deviceStatus.scale_str).toString();
			SpannableString s = new SpannableString(val);
			SpannableString sunit = new SpannableString(unit);
		
			sunit.setSpan(ViewHelper.applyRelativeSizeSpan(s,
					val.length() >= 4 ?  new RelativeSizeSpan(1f) :new RelativeSizeSpan(2f),
					0, 0, 0.3f), 0,sunit.length(), 0);
			
			button.setPadding(0, 0, 20, 10);
			button.setGravity(Gravity.CENTER);
			button.setText(TextUtils.concat(s, ViewHelper.fromHtmlConcat("<font face=\"arial\">", sunit)));
			button.setBackgroundResource(R.drawable.round_1);
			return sensorDialog;
		}// 1 == deviceStatus.support_multilevel_sensor
		else if (1 == deviceStatus.support_temperature) {
			DialogBuilder sensorDialog = this.bindSensorDevice(deviceStatus);
			if (sensorDialog== null) {
				return null;
			}
			return sensorDialog;
		}// 1 == deviceStatus.support_temperature
		else if (deviceStatus.support_scene_control > 0) {
			// Scene controllers: the first node with the command's id is read once, stopping at
			// its first class 0x5b command. That node chooses the dialog in order: swipe dialog
			// for manufacturers flagged by isBinaryManufacturer, shape dialog for profile 3, the
			// gateway dialog for the gateway device type, the sensor dialog when the other
			// manufacturer check is false, and AlarmStatusDialog otherwise.
			boolean isBinaryDev=false;
			boolean isActiveScene=false;
			boolean isAbusGateway = false;
			boolean isAbusDevice = false;
			for(int i =0; i< allInfoData.ZwaveAllInfoDataArray.size();i++)
			{
				if(deviceStatus.node_id == allInfoData.ZwaveAllInfoDataArray.get(i).node_id)
				{
					ZWaveNode device =  allInfoData.ZwaveAllInfoDataArray.get(i);
					for(int n = 0; n < device.cmd_Status_list.size(); n++)
					{
						ZWaveNode.CmdStatus statusInfo=  device.cmd_Status_list.get(n);
						if(statusInfo.cmd_class == 0x5b)
						{
							if (DeviceUtils.isBinaryManufacturer(device.manufacturerId)) {
								isBinaryDev = true;
							}
							else {
								isActiveScene = statusInfo.support_scene_control == 3;
							}
							isAbusGateway = (device.device_type.ordinal() == DeviceType.ABUS_GATEWAY.ordinal()?true:false);
							isAbusDevice = DeviceUtils.isAbusManufacturer(device.manufacturerId);
							break;
						}
					}
					// only the first node with this id is checked
					break;
				}
			}	

			DialogBuilder sceneDialog;
			if(isBinaryDev)
			{
				sceneDialog = bindBinaryDevice(deviceStatus);
			}
			else if(isActiveScene)
			{
				sceneDialog = bindSceneDevice(deviceStatus);
			}
			else if (isAbusGateway) {				
				if(isDuplicateEvent(1,deviceStatus,true)){
					 new AlarmControlDialog(this, deviceStatus, () -> {
	                        this.sceneData.event_cmd_Status_list.add(deviceStatus);
	                        this.sceneData.num_event++;
	                        this.refreshScene();
	                    });
				}	
				
				return null;
			}
			else if (isAbusDevice == false) {
				sceneDialog = bindSensorDevice(deviceStatus);
			}
			else {
				if(isDuplicateEvent(1,deviceStatus,true)){
					 new AlarmStatusDialog(this, deviceStatus, () -> {
	                        this.sceneData.event_cmd_Status_list.add(deviceStatus);
	                        this.sceneData.num_event++;
	                        this.refreshScene();
	                    });
				}				
				return null;
			}
			
			if (sceneDialog== null) {
				return null;
			}
			return sceneDialog;
		}// deviceStatus.support_scene_control
		else if (1 == deviceStatus.support_ch4) {
			DialogBuilder sensorDialog = this.bindSensorDevice(deviceStatus);
			if (sensorDialog== null) {
				return null;
			}
			if (deviceStatus.cmd_on_off_status!= 0) {
				button.setBackgroundResource(R.drawable.mol);
			}else {
				button.setBackgroundResource(R.drawable.mol);
			}
			return sensorDialog;
		}// deviceStatus.support_ch4
		else if (1 == deviceStatus.support_humidity) {
			DialogBuilder sensorDialog = this.bindSensorDevice(deviceStatus);
			if (sensorDialog== null) {
				return null;
			}
			button.setBackgroundResource(R.drawable.new_home_humidity);
			SpannableString s = new SpannableString(deviceStatus.live_str);
			SpannableString sunit = new SpannableString(deviceStatus.scale_str);
			s.setSpan(new RelativeSizeSpan(3f), 0,s.length(), 0);
			button.setPadding(0, 0, 20, 0);
			if ( 3 == s.length()) {
				button.setPadding(0, 0, 55, 0);
				s.setSpan(new RelativeSizeSpan(0.85f), 0,s.length(), 0);
			}
			sunit.setSpan(new RelativeSizeSpan(2.3f), 0,sunit.length(), 0);
			button.setText(TextUtils.concat(s, Html.fromHtml("<font face=\"arial\"><big>"+"</big>")));
			return sensorDialog;
		}// deviceStatus.support_humidity
		else if (1 == deviceStatus.support_battery) {
			DialogBuilder sensorDialog = this.bindSensorDevice(deviceStatus);
			button.setTextColor(getResources().getColor(R.color.white));
			SpannableString s = new SpannableString(deviceStatus.live_str);
			SpannableString sunit = new SpannableString(deviceStatus.scale_str);
			s.setSpan(new RelativeSizeSpan(3f), 0,s.length(), 0);
			button.setPadding(0, 0, 20, 0);
			if ( 3 == s.length()) {
				button.setPadding(0, 0, 55, 0);
				s.setSpan(new RelativeSizeSpan(0.85f), 0,s.length(), 0);
			}
			sunit.setSpan(new RelativeSizeSpan(2.3f), 0,sunit.length(), 0);

			button.setText(TextUtils.concat(s, Html.fromHtml("<font face=\"arial\"><big>"+"</big>")));
			// The battery text is parsed as a whole number; text such as 55.5 throws
			// NumberFormatException.
			int value = Integer.parseInt(deviceStatus.live_str);
			if(value == 100)//100
				button.setBackgroundResource(R.drawable.zwave_battery_100_info);
			else if(value>=75&&value<100)//80
				button.setBackgroundResource(R.drawable.zwave_battery_80_info);
			else if(value>=50&&value<75)//40
				button.setBackgroundResource(R.drawable.zwave_battery_40_info);
			else if(value>=25&&value<50)//20
				button.setBackgroundResource(R.drawable.zwave_battery_20_info);
			else if(value>=0&&value<25)//low
				button.setBackgroundResource(R.drawable.zwave_battery_0_info);
			else{
				button.setBackgroundResource(R.drawable.zwave_battery_0_info);
				SpannableString alwaysLow =new SpannableString(this.getResources().getString(R.string.zwave_power_low));
				alwaysLow.setSpan(new RelativeSizeSpan(2.5f), 0,alwaysLow.length(), 0);
				button.setText(TextUtils.concat(alwaysLow));
			}
			button.setBackgroundResource(R.drawable.new_home_battery);
			return sensorDialog;
		}// deviceStatus.support_battery
		else if ((1 == deviceStatus.support_alarm || 1 == deviceStatus.support_buzzer) && deviceStatus.isControllble == 0) {
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}else {
				if (1 == deviceStatus.cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
				}else {
					button.setBackgroundResource(R.drawable.scene_buzzer_d);  
				}

			}
		}//(1 == deviceStatus.support_alarm || 1 == deviceStatus.support_buzzer) && deviceStatus.isControllble == 0
		else if (1 == deviceStatus.support_co) {
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}
		}
		else if (1 == deviceStatus.support_co2) {
			button.setBackgroundResource(R.drawable.co_off);
		}//1 == deviceStatus.support_co2
		else if(1 == deviceStatus.support_heat){
			button.setBackgroundResource(R.drawable.zwave_info_scene_list);
		}	
		else if ((1 == deviceStatus.support_water)) {
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}else {
				if (1 == deviceStatus.cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.zwave_flooded_info);
				}else {
					button.setBackgroundResource(R.drawable.housenoflooding);
				}

			}
		}//1 == deviceStatus.support_water
		else if (1 ==deviceStatus.support_freeze) {
			button.setBackgroundResource(R.drawable.zwave_info_scene_list);
		}//1 ==deviceStatus.support_freeze
		else if(1 == deviceStatus.support_wall_controller)
		{
			// Wall controllers are refused when the scene's actions include a setpoint thermostat,
			// or when the scene already has events and is not in smart button mode; both refusals
			// return null.
			if(currentPage == 1)
			{
				DialogBuilder builder = new DialogBuilder(this);
	            builder.setPositiveButton(R.string.thermostat_no_choose_for_smart_button, (DialogBuilder.DialogClickListener)null);
				builder.create();
				builder.show();
				return null;
			}
			if(dialogMode > 0 && sceneMode != 1)
			{
				DialogBuilder builder = new DialogBuilder(this);
	            builder.setPositiveButton(R.string.others_device_no_choose_for_smart_button, (DialogBuilder.DialogClickListener)null);
				builder.create();
				builder.show();
				return null;
			}
			// A new wall controller needs no dialog: it is stored as a fixed command of length 3
			// with class 0x20, command 0x01 and parameters[0] 0x63, after which the button shows
			// the status number.
			if (isNewDevice) {

				deviceStatus.cmdLen=3;
				deviceStatus.cmd_class= (byte) 0x20;
				deviceStatus.cmd= (byte) 0x01;
				deviceStatus.parameters[0]= (byte)0x63;
				if(isDuplicateEvent(1,deviceStatus,true)){
					sceneData.event_cmd_Status_list.add(deviceStatus);
					sceneData.num_event++;
					refreshScene();
				}				
			}
			button.setBackgroundResource(R.drawable.smart_color_button_n_s);
			int  disp_val = deviceStatus.cmd_on_off_status;
			String disp_val_in_str = "";
			disp_val_in_str = ViewHelper.concatPrefixInt(disp_val_in_str, disp_val);

			SpannableString s = new SpannableString(disp_val_in_str);
			button.setPadding(0, 0, 0, 0);
			s.setSpan(ViewHelper.setButtonGravityAndSize(button,Gravity.CENTER,2.3f), 0,s.length(), 0);
			button.setText(s);
			button.setTextColor(this.getResources().getColor(R.color.deepskyblue));
			return null;
		}
		else if (1 == deviceStatus.support_panic) {
			// Panic commands are also stored without a dialog, as a length 9 command of class
			// 0x71, command 0x05 with parameters[3] 0xff.
			if (isNewDevice) {
				deviceStatus.cmdLen=9;
				deviceStatus.cmd_class= (byte) 0x71;
				deviceStatus.cmd= (byte) 0x05;
				deviceStatus.parameters[3]= (byte)0xff;
				if(isDuplicateEvent(1,deviceStatus,true)){
					sceneData.event_cmd_Status_list.add(deviceStatus);
					sceneData.num_event++;
					refreshScene();
				}	
			}
			button.setBackgroundResource(R.drawable.panic_on_s);
		}
		else if(1 == deviceStatus.support_garage) {
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}else {
				if (1 == deviceStatus.cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.garage_door_open_s);
				}else {
					button.setBackgroundResource(R.drawable.garage_door_close_s);
				}

			}
			
		}
		else if(1 == deviceStatus.support_tamper)
		{
			
			if(isNewDevice){
				return bindDefaultDevice(deviceStatus);
			}
			else{
				if (1 == deviceStatus.cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.tamper_on);
				}else {
					button.setBackgroundResource(R.drawable.tamper_off);
				}
			}
		}
		else if ((1 == deviceStatus.support_aux)||(1 == deviceStatus.support_tilt)||(1 == deviceStatus.support_glass_break)) {
			button.setBackgroundResource(R.drawable.zwave_info_scene_list);
		}
		else if(1 == deviceStatus.support_curtain) {
			if (isNewDevice) {
				return bindAlternateDevice(deviceStatus);
			}else {
				if(deviceStatus.cmd_on_off_status>0)
				{
					button.setBackgroundResource(R.drawable.zwave_curtain_on_info);
				}
				else
				{
					button.setBackgroundResource(R.drawable.zwave_curtain_off_info);
				}
			}
		}
		else if(1 == deviceStatus.isControllble&&(1 == deviceStatus.support_alarm||1 == deviceStatus.support_buzzer)&&1 != deviceStatus.support_multilevel_switch)
		{
			// Controllable sirens without multilevel support use the on/off dialog; existing ones
			// show the alarm-on or buzzer artwork by status.
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}else {
				if(1 == deviceStatus.cmd_on_off_status)
				{
					button.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
				}
				else
				{
					button.setBackgroundResource(R.drawable.buzzer_d);
				}
			}
		}
		else if(1 == deviceStatus.isControllble&&1 == deviceStatus.support_alarm&&1 == deviceStatus.support_buzzer&&1 == deviceStatus.support_multilevel_switch)
		{
			// 0: no matching channel, 1: access control channel, 10: siren channel
			int channelType = 0;
			for(int i =0; i< allInfoData.ZwaveAllInfoDataArray.size();i++)
			{
				if(deviceStatus.node_id == allInfoData.ZwaveAllInfoDataArray.get(i).node_id)
				{
					ZWaveNode device =  allInfoData.ZwaveAllInfoDataArray.get(i);
					for(int n = 0; n < device.cmd_Status_list.size(); n++)
					{
						ZWaveNode.CmdStatus statusInfo=  device.cmd_Status_list.get(n);
						if(statusInfo.support_access_control == 1)
						{
							channelType = 1;
						}
						else if(statusInfo.support_multilevel_switch == 0x0a)
						{
							// A 0x0a multilevel command on the node turns the clicked command into
							// a switch with alarm and buzzer flags of 0xff. The loop visits every
							// node and command without stopping, so the last matching command sets
							// channelType.
							deviceStatus.support_alarm = (byte)0xff;
							deviceStatus.support_buzzer = (byte)0xff;
							deviceStatus.support_switch = (byte)0x01;
							channelType = 10;
						}			
					}
				}
			}
			// New sirens: channel type 10 opens the level dialog, 1 the on/off dialog, and 0 the
			// sound-number dialog.
			if (isNewDevice) {
				if (channelType == 10) {
					return bindAlternateDevice(deviceStatus);
				}
				else if (channelType > 0) {
					return bindDefaultDevice(deviceStatus);
				}
				return createSirenDialog(deviceStatus);
			}
			if(deviceStatus.cmd_on_off_status>0)
			{
				button.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
			}
			else{
				button.setBackgroundResource(R.drawable.buzzer_d);
			}
		}
		else if(1 == deviceStatus.support_multichannal_switch) {
			if (isNewDevice) {
				// The int cast relies on showPopupWindow having tagged the button with its
				// channel, which it does only for nodes with extra channels. The channel goes into
				// selectedChannel and parameters[0]; parameters[2] 0x26 opens the level dialog,
				// anything else the on/off dialog.
				selectedChannel = (int)button.getTag();
				deviceStatus.parameters[0]=(byte)selectedChannel;
				if (deviceStatus.parameters[2] == 0x26) {
					return bindAlternateDevice(deviceStatus);
				}else {
					return bindDefaultDevice(deviceStatus);
				}

			}
		}
		else if(1 == deviceStatus.support_switch){
			// Multilevel switches on the gateway device type open GatewayArmDialog, which appends
			// through its callback, and existing ones show armed, part armed or disarmed for
			// status 1, 2 or anything else; other multilevel switches use the level dialog.
			if(1 == deviceStatus.support_multilevel_switch)
			{				
				boolean isAbusGateway = false;				
				for(int i =0; i< allInfoData.ZwaveAllInfoDataArray.size();i++)
				{
					if(deviceStatus.node_id == allInfoData.ZwaveAllInfoDataArray.get(i).node_id
							&& allInfoData.ZwaveAllInfoDataArray.get(i).device_type.ordinal() == DeviceType.ABUS_GATEWAY.ordinal())
					{
						isAbusGateway = true;
						break;
					}
				}
				if (isAbusGateway) {
					if (isNewDevice) {
						if(isDuplicateEvent(1,deviceStatus,true)){
							 new GatewayArmDialog(this, deviceStatus, () -> {
			                        this.sceneData.event_cmd_Status_list.add(deviceStatus);
			                        this.sceneData.num_event++;
			                        this.refreshScene();
			                    });
						}						
					}else {
						if (deviceStatus.cmd_on_off_status == 0) {
							button.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.abus_gateway_icon_disarm));
						}else if (deviceStatus.cmd_on_off_status == 1) {
							button.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.abus_gateway_icon_arm));
						}else if (deviceStatus.cmd_on_off_status == 2) {
							button.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.abus_gateway_icon_partarm));
						}else {
							button.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.abus_gateway_icon_disarm));
						}
					}
					return null;
				}else {
					if (isNewDevice) {
						return bindAlternateDevice(deviceStatus);
					}else {
						if(deviceStatus.cmd_on_off_status<=0)
							button.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_off);
						else
							button.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_on);
					}
				}					
			}
			else{
				if (isNewDevice) {
					return bindDefaultDevice(deviceStatus);
				}else {
					// Existing binary switches use wall artwork when any command of the node
					// supports power management, and plug artwork otherwise.
					boolean havePowerManagementChannel =false;
					for(int i =0; i< allInfoData.ZwaveAllInfoDataArray.size();i++)
					{
						if(deviceStatus.node_id == allInfoData.ZwaveAllInfoDataArray.get(i).node_id)
						{
							ZWaveNode device =  allInfoData.ZwaveAllInfoDataArray.get(i);
							for(int n = 0; n < device.cmd_Status_list.size(); n++)
							{
								ZWaveNode.CmdStatus statusInfo=  device.cmd_Status_list.get(n);
								if(statusInfo.support_power_management == 1)
								{
									havePowerManagementChannel = true;										
								}
							}
						}
					}
					if(havePowerManagementChannel)
					{
						if(deviceStatus.cmd_on_off_status>0){
							button.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
						}
						else
						{
							button.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
						}
					}
					else{
						if(deviceStatus.cmd_on_off_status<=0)
							button.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_off);
						else
							button.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_on);
					}
				}	
			}

		}//1 == deviceStatus.support_switch
		else if(1 == deviceStatus.support_colorful){
			if (isNewDevice) {
				return bindAlternateDevice(deviceStatus);
			}else {
				if(deviceStatus.cmd_on_off_status > 0)
					button.setBackgroundResource(R.drawable.zwave_colorful_info);
				else
					button.setBackgroundResource(R.drawable.zwave_colorful_info_off);
			}
		}//1 == deviceStatus.support_colorful
		else if(1 == deviceStatus.support_colorful_switch){
			// Colourful switch commands return null without a dialog or restyle, so clicking them
			// does nothing.
			return null;
		}//1 == deviceStatus.support_colorful_switch
		else if (1 == deviceStatus.support_switch&&(1 == deviceStatus.support_alarm || 1 == deviceStatus.support_buzzer)) {
			//buzzer
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}else {
				if (1 == deviceStatus.cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
				}else {
					button.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_off);
				}

			}
		}//1 == deviceStatus.support_switch&&(1 == deviceStatus.support_alarm || 1 == deviceStatus.support_buzzer)
		else if(1 == deviceStatus.support_power_meter){
			// New power meters use the value dialog, which limits the threshold by meter scale.
			if (isNewDevice) {
				return bindSensorDevice(deviceStatus);
			}
		}//1 == deviceStatus.support_power_meter
		else if(1 == deviceStatus.support_remote_control)
		{
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}
		}//1 == deviceStatus.support_remote_control
		else if(1 == deviceStatus.support_door_lock){
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}
			else{
				if (1 == deviceStatus.cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.zwave_door_close_scene_list);
				}else {
					button.setBackgroundResource(R.drawable.zwave_door_open_scene_list);
				}
			}
		}//1 == deviceStatus.support_door_lock	
		else if(1 == deviceStatus.support_intrusion){
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}
			else{
				if (1 == deviceStatus.cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.zwave_vibration_on);
				}else {
					button.setBackgroundResource(R.drawable.zwave_vibration_off);
				}
			}
		}//1 == deviceStatus.support_intrusion
		else if(1 == deviceStatus.routing_sensor_binary){
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}else {
				if (1 == deviceStatus.cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.zwave_window_open_info);
				}else {
					button.setBackgroundResource(R.drawable.zwave_window_close_info);
				}
			}
		}//1 == deviceStatus.routing_sensor_binary
		else{
			// Fallback: only nodes with a wired door/window detector that is not also a water
			// sensor are handled; for anything else the method returns null and the click has no
			// effect.
			boolean haveWiredDetectorChannel =false;
			for(int i =0; i< allInfoData.ZwaveAllInfoDataArray.size();i++)
			{
				if(deviceStatus.node_id == allInfoData.ZwaveAllInfoDataArray.get(i).node_id)
				{
					ZWaveNode device =  allInfoData.ZwaveAllInfoDataArray.get(i);
					for(int n = 0; n < device.cmd_Status_list.size(); n++)
					{
						ZWaveNode.CmdStatus statusInfo=  device.cmd_Status_list.get(n);
						if(statusInfo.suppor_wired_door_window_detector==1 && statusInfo.support_water!=1  )
						{
							haveWiredDetectorChannel = true;
						}
					}
				}
			}
			if(!haveWiredDetectorChannel)
			{
				return null;
			}
			if (isNewDevice) {
				return bindDefaultDevice(deviceStatus);
			}else {
				if (1 == deviceStatus.cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.sensorc_on_scene);
				}else {
					button.setBackgroundResource(R.drawable.sensorc_off_scene);
				}
			}

		}
		return null;
	}
	/**
	 * Camera event dialog: asks only for a delay and, for motion, sound and temperature, offers a
	 * change-settings link to NewHomeSensor. Returns null after error 32 when the scene already
	 * has the same camera_value; the type 2 check is repeated on OK before the command is stored
	 * with node_id 1.
	 */
	public DialogBuilder buildCameraFeatureDialog(final ActionCommandSet.CmdStatus triggerCmdStatus, final RoomData room)
	{
		if (isDuplicateEvent(2, triggerCmdStatus, true))
		{
			LayoutInflater factory;
			View textEntryView;
			{
				factory = LayoutInflater.from(this);
				textEntryView = factory.inflate(R.layout.zwave_scene_camera_feature_dialog, null);
			}

			final EditText trigger_after_edit_text = (EditText) textEntryView.findViewById(R.id.trigger_after_edit_text);
			trigger_after_edit_text.setText("" + triggerCmdStatus.remain_sec);

			TextView change_parameter_text = (TextView) textEntryView.findViewById(R.id.change_parameter_text);
			change_parameter_text.setText(getString(R.string.change_settings));

			final CheckBox checkBox = (CheckBox) textEntryView.findViewById(R.id.checkBox);
			
			trigger_after_edit_text.setEnabled(false);

			// The delay field is locked until the box is ticked, and unticking resets it to 0.
			checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() 
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
				{
					if (isChecked) 
					{
						trigger_after_edit_text.setEnabled(true);
					}
					else
					{
						trigger_after_edit_text.setText("" + 0);
						trigger_after_edit_text.setEnabled(false);
					}
				}
			});
			
			change_parameter_text.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Only values 1, 4 and 0x10 open the settings screen; the PIR event (8) does
					// nothing here and its link is hidden below. The popup and this dialog close
					// first, and the command and room are kept so onActivityResult with request
					// code 1 can rebuild the same dialog on return.
					if(triggerCmdStatus.camera_value == 1 ||triggerCmdStatus.camera_value == 4||triggerCmdStatus.camera_value == 0x10 ){
						
						if (null!=popupWindow && popupWindow.isShowing())
						{	
							deviceLayout.setVisibility(RelativeLayout.VISIBLE);
							bottomLayout.setVisibility(RelativeLayout.VISIBLE);
							firstText.setVisibility(TextView.VISIBLE);
							titleView.setVisibility(TextView.VISIBLE);
							popupWindow.dismiss();
						}
						
						alertDialog.dismiss();
						
						currentCmdStatus = triggerCmdStatus;
						currentRoom = room;
						
						Intent intent = new Intent();
						intent.setClass(ZwaveSceneIfSeleteDeviceRoomCamera.this, NewHomeSensor.class);
						Bundle bundle = new Bundle();
						// The camera record is passed as a Serializable extra.
						bundle.putSerializable("CameraData", deviceInfo);

						//建立顯示裝置清單是來自一般裝置
						bundle.putBoolean("isFromSubcam", false);
						intent.putExtras(bundle);
					    startActivityForResult(intent,1);
					    
					}
				}
			});

			if(8 == triggerCmdStatus.camera_value){
				change_parameter_text.setVisibility(change_parameter_text.INVISIBLE);
			}
			String message = this.getResources().getString(R.string.set_trigger_push_notification);

			// Motion, sound and temperature replace the default message; the PIR event keeps the
			// general push-notification text.
			switch(triggerCmdStatus.camera_value){
			case  0x1:
				message =  this.getResources().getString(R.string.motion_detectio);
				break;
			case  0x4:
				message =  this.getResources().getString(R.string.sound_detectio);
				break;
			case  0x10:
				message =  this.getResources().getString(R.string.temperature_detectio);
				break;
			}

			DialogBuilder builder = new DialogBuilder(this);
			builder.setTitle(this.getResources().getString(R.string.zwave_room_for_name) + " " + this.getResources().getString(R.string.zwave_device_sensor));
			builder.setMessage(message);
			builder.setView(textEntryView);
			builder.setPositiveButton(R.string.ok, (DialogBuilder.PositiveClickListener) (dialog, which) -> {
                final View lambda_textEntryView = textEntryView;
                final EditText lambda_trigger_after_edit_text = trigger_after_edit_text;
                InputMethodManager inputManger = (InputMethodManager) lambda_textEntryView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManger.hideSoftInputFromWindow(lambda_trigger_after_edit_text.getWindowToken(), 0);

                String trigger_after_sec_string = lambda_trigger_after_edit_text.getText().toString();
                final DialogBuilder dialogBuilder;
                // An empty delay, or one above 3600, makes the handler return without storing the
                // event.
                if(trigger_after_sec_string == null || trigger_after_sec_string.equalsIgnoreCase(""))
                {
                    dialogBuilder = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
                    dialogBuilder.setTitle(R.string.trigger_after_value_can_not_be_empty);
                    dialogBuilder.setPositiveButton(R.string.ok, (DialogBuilder.PositiveClickListener) (di, which1) -> {
                    });
                    dialogBuilder.create();
                    return;
                }
                else if(3600 < Integer.parseInt(trigger_after_sec_string))
                {
                    dialogBuilder = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
                    dialogBuilder.setTitle(R.string.trigger_after_value_over_than_limit_value);
                    dialogBuilder.setPositiveButton(R.string.ok, (DialogBuilder.PositiveClickListener) (di, which1) -> {
                    });
                    dialogBuilder.create();
                    return;
                }
                else
                {
                    triggerCmdStatus.remain_sec = Integer.parseInt(lambda_trigger_after_edit_text.getText().toString());
                    if (isDuplicateEvent(2, triggerCmdStatus, true))
                    {
                        triggerCmdStatus.node_id = 1;
                        sceneData.event_cmd_Status_list.add(triggerCmdStatus);
                        sceneData.num_event++;
                        refreshScene();
                    }
                }
            });
			builder.setNegativeButton(R.string.cancel, (DialogBuilder.NegativeListener) (dialog, which) -> {
                final View lambda_textEntryView = textEntryView;
                final EditText lambda_trigger_after_edit_text = trigger_after_edit_text;
                InputMethodManager inputManger = (InputMethodManager) lambda_textEntryView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManger.hideSoftInputFromWindow(lambda_trigger_after_edit_text.getWindowToken(), 0);
                return;
            });
			builder.setCancelable(false);
			builder.create();
			return builder;
		}
		return null;
	}
	/**
	 * Room sensor dialog: the user picks temperature, humidity or luminance, a comparison and a
	 * threshold, plus an optional delay; saving goes through RoomSensorConfirmListener. Radios for
	 * kinds the room lacks are disabled, and temperature values follow the app's Celsius setting,
	 * which the unit badge toggles for the whole screen. Returns null after error 32 on a
	 * duplicate.
	 */
	public DialogBuilder buildRoomSensorDialog(final ActionCommandSet.CmdStatus triggerCmdStatus, final RoomData room, Button pressedBtn)
	{
		// Room events are compared by room_id and sensor_compare_string; saveTriggerSettings runs
		// the same type 0 check again once the command is filled.
		if (isDuplicateEvent(0, triggerCmdStatus, true))
		{
			LayoutInflater factory;
			View textEntryView;
			{
				factory = LayoutInflater.from(this);
				textEntryView = factory.inflate(R.layout.zwave_scene_room_sensor_setting_dialog, null);
			}

			final EditText temp_edit_text = (EditText) textEntryView.findViewById(R.id.temp_edit);
			// A 0 to 189 limit applies until a radio is chosen; each radio's listener then
			// installs its own filter.
			temp_edit_text.setFilters(new InputFilter[]{new NumberRangeFilter("0","189")});

			final Spinner condition_spinner = (Spinner) textEntryView.findViewById(R.id.zwave_spinner);

			final ArrayAdapter<CharSequence> unti_adapter = ArrayAdapter.createFromResource(
					this, R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);
            unti_adapter.setDropDownViewResource(R.layout.spinner_layout);
            
			condition_spinner.setAdapter(unti_adapter);
			
			final EditText trigger_after_edit_text = (EditText) textEntryView.findViewById(R.id.trigger_after_edit_text);
			trigger_after_edit_text.setText("" + triggerCmdStatus.remain_sec);

			final RadioButton temperature = (RadioButton) textEntryView.findViewById(R.id.temperature_radio_btn);
			
			final RadioButton humidity = (RadioButton) textEntryView.findViewById(R.id.humidity_radio_btn);
			
			final RadioButton luminance = (RadioButton) textEntryView.findViewById(R.id.luminance_radio_btn);

			final CheckBox checkBox = (CheckBox) textEntryView.findViewById(R.id.checkBox);
			trigger_after_edit_text.setEnabled(false);

			checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() 
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
				{
					if (isChecked)
					{
						trigger_after_edit_text.setEnabled(true);
					}
					else
					{
						trigger_after_edit_text.setText("" + 0);
						trigger_after_edit_text.setEnabled(false);
					}
				}
			});
			
			// A room without a node for a sensor kind cannot select that kind.
			if(0 == room.temp_node_id){
				temperature.setEnabled(false);
			}
			if(0 == room.humi_node_id){
				humidity.setEnabled(false);
			}
			if(0 == room.lux_node_id){
				luminance.setEnabled(false);
			}

			final TextView temperatureUnti = (TextView) textEntryView.findViewById(R.id.temperature_scale_tb);
			if(1 == this.deviceInfo.temperature_scale_is_Celsius){
				temperatureUnti.setBackgroundResource(R.drawable.dialogue_c);
			}else {
				temperatureUnti.setBackgroundResource(R.drawable.dialogue_f);
			}

			// The badge flips deviceInfo.temperature_scale_is_Celsius itself, so the choice
			// carries over to other dialogs and to the range check on save. With a value typed,
			// Celsius to Fahrenheit is round(t × 1.8 + 32) and back is (t − 32) × 5 / 9 truncated,
			// so 25 becomes 77 and 77 becomes 25; results below 0 show 0. With the field empty
			// only the unit flips.
			temperatureUnti.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					String temp_str = temp_edit_text.getText().toString();
					if (temp_str.length() > 0)
					{
						double temp = Double.parseDouble(temp_str);
						if(1 == deviceInfo.temperature_scale_is_Celsius){
							deviceInfo.temperature_scale_is_Celsius = 0;
							temperatureUnti.setBackgroundResource(R.drawable.dialogue_f);
							if (celsiusTemp != temp)
							{
								celsiusTemp = (int)Math.round(temp);
								fahrenheitTemp = (int)Math.round((temp*1.8 + 32));
							}
							if (fahrenheitTemp < 0)
								fahrenheitTemp = 0;
							temp_edit_text.setText("" +fahrenheitTemp );
						}
						else
						{
							deviceInfo.temperature_scale_is_Celsius = 1;
							temperatureUnti.setBackgroundResource(R.drawable.dialogue_c);

							if (fahrenheitTemp != temp)
							{
								fahrenheitTemp = (int)Math.round(temp);
								celsiusTemp = (int)((temp-32) * 5 / 9);
							}
							if (celsiusTemp < 0)
								celsiusTemp = 0;
							temp_edit_text.setText("" + celsiusTemp);
						}
					}
					else
					{
						if(1 == deviceInfo.temperature_scale_is_Celsius){
							deviceInfo.temperature_scale_is_Celsius = 0;
							temperatureUnti.setBackgroundResource(R.drawable.dialogue_f);
						}else{
							deviceInfo.temperature_scale_is_Celsius = 1;
							temperatureUnti.setBackgroundResource(R.drawable.dialogue_c);
						}
					}
				}
			});
			
			temperature.setOnCheckedChangeListener(new OnCheckedChangeListener() 
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
				{
					if (isChecked) 
					{
						temperatureUnti.setEnabled(true);
						if(1 == deviceInfo.temperature_scale_is_Celsius){
							temperatureUnti.setBackgroundResource(R.drawable.dialogue_c);
						}else{
							temperatureUnti.setBackgroundResource(R.drawable.dialogue_f);
						}

						// Choosing temperature re-enables the badge, restores its artwork for the
						// current unit and replaces the range filter with a plain three-character
						// limit.
						temp_edit_text.setFilters(new InputFilter[]{new LengthFilter(3)});
						temperatureUnti.setText("");
					}
				}
			});

			humidity.setOnCheckedChangeListener(new OnCheckedChangeListener() 
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
				{
					if (isChecked) 
					{
						temperatureUnti.setEnabled(false);
						temperatureUnti.setBackgroundResource(R.color.transparent);
				    	temp_edit_text.setFilters(new InputFilter[]{new LengthFilter(3)});
                        temp_edit_text.setFilters(new InputFilter[]{new NumberRangeFilter("0", "100")});
						temperatureUnti.setText("%");
					}
				}
			});

			luminance.setOnCheckedChangeListener(new OnCheckedChangeListener() 
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
				{
					if (isChecked) 
					{
						temperatureUnti.setEnabled(false);
						temperatureUnti.setBackgroundResource(R.color.transparent);
						String strUnit = "";
				    	// The luminance unit comes from the room's lux node: the first command of
				    	// class 49 with luminance support supplies scale_str. A percent scale
				    	// allows 0 to 100, anything else 0 to 999 labelled LUX.
				    	for(ZWaveNode node:allInfoData.ZwaveAllInfoDataArray){
				    		if(node.node_id == room.lux_node_id){
				    			for(ZWaveNode.CmdStatus cmdStatus:node.cmd_Status_list){
				        			if((49 == cmdStatus.cmd_class)&&(cmdStatus.support_luminance == 1)){
				        				strUnit = cmdStatus.scale_str;
				        				break;
				        			}
				        		}
				    			break;
				    		}
				    	}
				    	if(strUnit.equalsIgnoreCase("%")){
				    		temp_edit_text.setFilters(new InputFilter[]{new LengthFilter(3)});
	                        temp_edit_text.setFilters(new InputFilter[]{new NumberRangeFilter("0", "100")});
	                        temperatureUnti.setText("%");
                        }else {
                        	temp_edit_text.setFilters(new InputFilter[]{new LengthFilter(3)});
	                        temp_edit_text.setFilters(new InputFilter[]{new NumberRangeFilter("0", "999")});
	                        temperatureUnti.setText("LUX");
                        }
					}
				}
			});
			
			// init value
			if (255 == triggerCmdStatus.compare || -1 == triggerCmdStatus.compare)
				condition_spinner.setSelection(0);
			else
				condition_spinner.setSelection(1);
			
			// Temperature thresholds are shown in the app's scale: a °F value under Celsius goes
			// through LogUtils.proportionalDouble(t, 32, 5, 9) and is truncated, a °C value under
			// Fahrenheit becomes round(t × 1.8 + 32), so 20 shows 68; negatives show 0. live_str
			// is text here and is parsed as a double when present.
			if(1 == triggerCmdStatus.support_temperature)
			{
				String str = "0";
				double tempfff = 0;
				if (triggerCmdStatus.live_str != null)
				{
					tempfff = Double.parseDouble(triggerCmdStatus.live_str);
				}
				// dialog 要反向解析
				if (1 == deviceInfo.temperature_scale_is_Celsius)
				{
					temperatureUnti.setBackgroundResource(R.drawable.dialogue_c);
					if (!(triggerCmdStatus.scale_str.equalsIgnoreCase("\u00b0F")))
						str = String.valueOf(Math.round(tempfff));
					else
					{
						double tmp_celsius = LogUtils.proportionalDouble(tempfff, 32, 5, 9);
						tmp_celsius = (int)tmp_celsius;
						if (tmp_celsius < 0)
							tmp_celsius = 0;
						str = (int)tmp_celsius + "";
					}
				}
				else
				{
					temperatureUnti.setBackgroundResource(R.drawable.dialogue_f);
					if (!(triggerCmdStatus.scale_str.equalsIgnoreCase("\u00b0C")))
						str = String.valueOf(Math.round(tempfff));
					else
					{
						double tmp_fahrenheit = Math.round(tempfff * 1.8 + 32);
						tmp_fahrenheit = (int)tmp_fahrenheit;
						if (tmp_fahrenheit < 0)
							tmp_fahrenheit = 0;
						str = (int)tmp_fahrenheit + "";
					}
				}
				temp_edit_text.setText(str);
			}
			else
				temp_edit_text.setText(triggerCmdStatus.live_str);

			// The spinner starts on the first entry when compare is 255 or -1 and on the second
			// otherwise; this listener then stores -1 for position 0 and 1 for any other.
			condition_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
					triggerCmdStatus.compare = (0==pos)?-1:1;
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			});

			DialogBuilder builder = new DialogBuilder(this);
			builder.setTitle(this.getResources().getString(R.string.zwave_room) + " " + this.getResources().getString(R.string.zwave_device_sensor));
			builder.setMessage(this.getResources().getString(R.string.set_trigger_push_notification));
			builder.setView(textEntryView);
			// RoomSensorConfirmListener receives every view and object it needs to read the choice
			// and save the event on OK.
			builder.setPositiveButton(R.string.ok, new RoomSensorConfirmListener(this, textEntryView, temp_edit_text ,trigger_after_edit_text, temperature, triggerCmdStatus, room, humidity, luminance, pressedBtn)
			);
			builder.setNegativeButton(R.string.cancel, (DialogBuilder.NegativeListener) (arg0, arg1) -> {
                InputMethodManager inputManger = (InputMethodManager) textEntryView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManger.hideSoftInputFromWindow(temp_edit_text.getWindowToken(), 0);
                inputManger.hideSoftInputFromWindow(trigger_after_edit_text.getWindowToken(), 0);
            });
			builder.setCancelable(false);
			builder.create();

			return builder;
		}
		return null;
	}
	/**
	 * Copies a node command into a scene command: type data, status, class, command and length.
	 * With null a new command comes from sceneData.createCmdStatusObj; connect_wall_switch always
	 * overwrites support_wall_switch. node_id and node_name are not copied, so callers set them.
	 */
	public ActionCommandSet.CmdStatus copyCmdStatus(ActionCommandSet.CmdStatus local, CmdStatus cmdStatus, int connect_wall_switch)
	{
		if (local == null)
			local = sceneData.createCmdStatusObj();
        local.support_wall_switch = connect_wall_switch;
        
		local.device_support_type = cmdStatus.device_support_type;
        local.routing_sensor_binary = cmdStatus.routing_sensor_binary;
		local.generic = cmdStatus.generic;
		local.specific = cmdStatus.specific;
		local.cmd_on_off_status = cmdStatus.cmd_on_off_status;
		local.cmdLen = cmdStatus.cmdLen;
		local.cmd_class = cmdStatus.cmd_class;
		local.cmd = cmdStatus.cmd;
		// copyOfRange over the full length gives the scene command its own byte array, so channel
		// or level bytes written by the dialogs do not change the node's bytes used by other
		// buttons.
		local.parameters = Arrays.copyOfRange(cmdStatus.parameters, 0, cmdStatus.parameters.length);
		// Rendered with both flags false, the same call createSirenDialog, bindDefaultDevice and
		// bindAlternateDevice make after changing bytes.
		local.parse_Parameters(local.generic, local.specific, local.device_support_type, local.routing_sensor_binary, false, false);
		return local;
	}
	
	/**
	 * 設置時間選項的事件監聽器
	 */
	public final void setupKeyClickListeners(final View view) {
	    // Both flags start cleared so a new dialog has no action chosen, then the hold and release
	    // rows are shown. The three boxes behave like radio buttons: hold sets holdPressed,
	    // release sets isLoading, and the press box clears both and unlocks the press-count field,
	    // which is emptied and locked again when the press box is unticked.
	    holdPressed.set(false);
	    isLoading.set(false);
	    // 獲取對應的CheckBox和EditText
	    CheckBox pressedClickBox = view.findViewById(R.id.pressedClickBox);
	    CheckBox keyHoldClickBox = view.findViewById(R.id.keyHoldClickBox);
	    CheckBox keyReleaseClickBox = view.findViewById(R.id.keyReleaseClickBox);
	    EditText timesEditText = view.findViewById(R.id.timesEditText);
	    View keyHoldLayout = view.findViewById(R.id.keyHoldLayout);
	    View keyReleaseLayout = view.findViewById(R.id.keyReleaseLayout);
	  	keyHoldLayout.setVisibility(View.VISIBLE);
	  	keyReleaseLayout.setVisibility(View.VISIBLE);
	  	
	    // 設置按下時長回應按住CheckBox的事件監聽
	    keyHoldClickBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
	        if (isChecked) {
	            // 取消選取按下時長回應全部和按下時長回應釋放
	            keyReleaseClickBox.setChecked(false);
	            pressedClickBox.setChecked(false);
	            holdPressed.set(true);
	        } 
	        else 
	        {
	        		holdPressed.set(false);
	        }
	    });
	    // 設置按下時長回應釋放CheckBox的事件監聽
	    keyReleaseClickBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
	        if (isChecked) {
	            keyHoldClickBox.setChecked(false);
	            pressedClickBox.setChecked(false);
	            isLoading.set(true);
	        }
	        else 
	        {
	        		isLoading.set(false);
	        }
	    });
	    // 設置按下時長回應全部CheckBox的事件監聽
	    pressedClickBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
	        if (isChecked) {
	            // 取消選取按下時長回應按住和按下時長回應釋放
	        	isLoading.set(false);
	        	holdPressed.set(false);
	            keyHoldClickBox.setChecked(false);
	            keyReleaseClickBox.setChecked(false);
	            timesEditText.setEnabled(true);
	        } 
	        else 
	        {
	            // 清空EditText的內容並禁用
	            timesEditText.setText("");
	            timesEditText.setEnabled(false);
	        }
	    });
	}
	/**
	 * Shows the colour icon beside the button: the base artwork goes into the ImageView background
	 * and a tinted mask into its image, while the button itself gets an empty background. isOn
	 * picks the _s artwork.
	 */
	public final void setColorfulInfoIcon(Button actionColorBtn, ImageView infoColorIcon, int target_color, boolean isOn)
	{
		infoColorIcon.setVisibility(ImageView.VISIBLE);
		Drawable shapeDrawable;
		if (isOn)
		{
			infoColorIcon.setBackground(getResources().getDrawable(R.drawable.zwave_colorful_info_off_s));
			shapeDrawable = getResources().getDrawable(R.drawable.zwave_colorful_info_s_mask);
		}
		else
		{
			infoColorIcon.setBackground(getResources().getDrawable(R.drawable.zwave_colorful_info_off));
			shapeDrawable = getResources().getDrawable(R.drawable.zwave_colorful_info_mask);
		}
		actionColorBtn.setBackgroundResource(R.drawable.device_icon_empty_for_colorbulb);
		// A multiply of 0xFF000000 zeroes every RGB channel and the add term then supplies
		// target_color, so the mask's visible pixels become exactly that colour while their alpha
		// is kept. mutate() gives this drawable its own state, so the filter does not tint other
		// users of the same resource.
		LightingColorFilter greenColorFilter = new LightingColorFilter(0xFF000000, target_color);
		shapeDrawable.mutate();
		shapeDrawable.setColorFilter(greenColorFilter);
		infoColorIcon.setImageDrawable(shapeDrawable);
	}
	/**
	 * Toggles a hold choice on the round buttons: the press box is unticked, then the first call
	 * sets holdPressed, clears isLoading, highlights targetCircle, resets otherCircle and locks
	 * targetEdit; the next call clears holdPressed, resets targetCircle and unlocks the field.
	 */
	public void toggleCircleSelection(CheckBox targetBoard, ImageButton targetCircle, ImageButton otherCircle, EditText targetEdit, View targetFilter) 
	{
	        // 取消選取同邊內的其他時間設定選項
		targetBoard.setChecked(false);
	    // 循環選取和取消選取時間設定選項
		if (holdPressed.compareAndSet(false, true))
		{
			targetCircle.setBackground(getResources().getDrawable(R.drawable.scene_control_circle_select));
			isLoading.set(false);
			otherCircle.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
			targetEdit.setEnabled(false);
		}
		else if (holdPressed.compareAndSet(true, false))
		{
			targetCircle.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
			targetEdit.setEnabled(true);
		}
	}
	/**
	 * Unselected door lock artwork by event type ordinal: 0 and 5, 1 and 6, 2 and 7 share icons, 3
	 * and 4 have separate PIN icons, and 8 to 12 have one icon each; any other ordinal keeps the
	 * current background.
	 */
	public final void setDoorLockIcon(CmdStatus cmdStatus, Button sceneButton)
	{
		switch (cmdStatus.doorLockEventType.ordinal())
		{
	        case 0:
	        case 5:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_locked_manually);
	            break;
	        case 1:
	        case 6:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_unlocked_by_button);
	            break;
	        case 2:
	        case 7:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_unlocked_by_app);
	            break;
	        case 3:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin);
	            break;
	        case 4:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin_s);
	            break;
	        case 8:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_relocked_automatically);
	            break;
	        case 9:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_unlocked_by_card);
	            break;
	        case 10:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_unlocked_by_fingerprint);
	            break;
	        case 11:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_door_low_battery);
	            break;
	        case 12:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_door_break_in_alarm);
	            break;
		}
	}
	public CameraData cameraInfo;
	/**
	 * Setup scene button image depending on mode and command type
	 * @param mode device type
	 * @param command_class command bytes; index 1 selects the variant for some command types
	 * @param command_type type of the scene command
	 * @param value to check for resource
	 * @param button button to style
	 * @param useResourceString show the value as resource text instead of a number
	 */
	public final void styleButton(DeviceType mode, byte[] command_class, int command_type, int value, Button button, boolean useResourceString) {
		int resource = -1;
		if (mode.ordinal() == DeviceType.ABUS_GATEWAY.ordinal()) {
			switch (value) {
			case 1:
				resource = R.drawable.abus_gateway_alarm_event_on;
				break;
			case 2:
				resource = R.drawable.abus_gateway_alarm_event_tamper;
				break;
			case 3:
				resource = R.drawable.abus_gateway_alarm_event_panic;
				break;
			case 4:
				resource = R.drawable.abus_gateway_alarm_event_24h;
				break;
			default:
				resource = R.drawable.abus_gateway_alarm_event_idle;
				break;
			}
			
		} else {
			SpannableString s;
			int val = 0;
			switch (command_type) {
			// Type 2 maps the level to the number shown: 0 shows 1, 1 and 2 show nothing, and
			// higher levels show one less, so 5 shows 4.
			case 2:
				button.setPadding(0, 25, 0, 0);
				if (value == 0) {
					val = 1;
				} else if (value >= 1 && value <= 2) {
					val = 0;
				} else {
					val = value - 1;
				}
				s = new SpannableString(String.valueOf(val));
				if (val <= 0) {
					s = new SpannableString("");
				}
				break;
			default:
				button.setPadding(0, 30, 0, 0);
				// Other types show the level itself, or its DeviceUtils.getIndexText label when
				// useResourceString is set; level 0 shows nothing.
				if (useResourceString) {
					s = new SpannableString(DeviceUtils.getIndexText(value, this.getResources()));
				} else {
					s = new SpannableString(String.valueOf(value));
				}
				if (value == 0) {
					s = new SpannableString("");
				}
				break;
			}

			s.setSpan(LogUtils.setButtonGravityAndSize(button, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 2.0f), 0, s.length(), 0);
			button.setText(s);
			button.setTextColor(this.getResources().getColor(android.R.color.white));

			// Types 2, 3 and 9 choose artwork by level: release or held for 1 and 2, swipe
			// directions for 0 to 6, and alarm kinds for 1 to 4, with types 3 and 9 clearing the
			// text. Types 10 and 11 read parameter byte 1 for up or down, type 13 shows the level
			// with x2 when that byte is 3, and type 4 is a keypad with black text.
			switch (command_type) {
			case 1:
				resource = R.drawable.sceneremote;
				break;
			case 2:
				button.setPadding(0, 0, 0, 165);
				if (value == 1) {
					resource = R.drawable.sceneremote_button_release;
				} else if (value == 2) {
					resource = R.drawable.sceneremote_button_held_down;
				} else {
					resource = R.drawable.sceneremote_button;
				}
				break;
			case 3:
				switch (value) {
				case 1:
					resource = R.drawable.sceneremote_swipe_up;
					break;
				case 2:
					resource = R.drawable.sceneremote_swipe_down;
					break;
				case 3:
					resource = R.drawable.sceneremote_swipe_l;
					break;
				case 4:
					resource = R.drawable.sceneremote_swipe_r;
					break;
				case 5:
					resource = R.drawable.sceneremote_swipe_circle_r;
					break;
				case 6:
					resource = R.drawable.sceneremote_swipe_circle_l;
					break;
				case 0:
					resource = R.drawable.sceneremote_swipe_d4;
					break;
				default:
					break;
				}

				button.setText("");
				break;
			case 4:
				button.setPadding(0, 0, 0, 0);
				button.setTextColor(this.getResources().getColor(android.R.color.black));
				resource = R.drawable.sceneremote_keypad;
				break;
			case 9:
				switch (value) {
				case 1: /* fire alarm */
					resource = R.drawable.zwave_ness_status_fire;
					break;
				case 2:
					resource = R.drawable.zwave_ness_status_panic;
					break;
				case 3:
					resource = R.drawable.zwave_ness_status_medical;
					break;
				case 4:
					resource = R.drawable.zwave_ness_status_duress;
					break;
				default:
					resource = R.drawable.zwave_ness_status_default;
					break;
				}
				button.setText("");
				break;
			case 10:
			case 11:
				if (command_class[1] == 1) {
					resource = R.drawable.sceneremote_up;
				} else if (command_class[1] == 2) {
					resource = R.drawable.sceneremote_down;
				} else {
					resource = R.drawable.sceneremote; //default
				}
				break;
			case 13:
				if (command_class[1] == 3) {
					button.setText(value + "x2");
				}
				resource = R.drawable.sceneremote; //default
				break;
			default:
				resource = R.drawable.sceneremote; //default
				break;
			}
		}
		// an unknown swipe value keeps the current background
		if (resource != -1) {
			button.setBackgroundResource(resource);
		}
	}
	

	/**
	 * @return false if an equal event is already in the scene's event list
	 */
	public boolean isDuplicateEvent(int type, ActionCommandSet.CmdStatus aCmdStatus2, boolean msg) {
		// Returns true when the command may be added. Camera events clash on equal camera_value,
		// room events on equal room_id plus case-insensitive sensor_compare_string, device events
		// on equal node, class, command and length unless one of the byte exceptions below
		// separates them. With msg true a clash shows error 32.
		ArrayList<ActionCommandSet.CmdStatus> temp_list = sceneData.event_cmd_Status_list;

		switch (type) {
		case 2: // camera
			for (ActionCommandSet.CmdStatus aCmdStatus : temp_list) {
				if (aCmdStatus2.camera_value == aCmdStatus.camera_value) {
					if (msg) {
						showSceneErrorDialog(32).show();
					}
					return false;
				}
			}
			break;
		case 0: // room
			for (ActionCommandSet.CmdStatus aCmdStatus : temp_list) {
				if ((aCmdStatus2.room_id == aCmdStatus.room_id) &&
						aCmdStatus2.sensor_compare_string != null && aCmdStatus2.sensor_compare_string.equalsIgnoreCase(aCmdStatus.sensor_compare_string)) {
					if (msg) {
						showSceneErrorDialog(32).show();
					}
					return false;
				}
			}
			break;
		case 1: // device
			for (ActionCommandSet.CmdStatus aCmdStatus : temp_list) {
				if ((aCmdStatus2.node_id == aCmdStatus.node_id) &&
						(aCmdStatus2.cmd_class == aCmdStatus.cmd_class && aCmdStatus2.cmd == aCmdStatus.cmd && aCmdStatus2.cmdLen == aCmdStatus.cmdLen) ) {
					// Multi-channel commands differ when they address another channel in
					// parameters[0], or when both carry parameters[2] 0x32 with different
					// parameters[5]; for example channel 1 and channel 2 of the same node are two
					// separate events.
					if ((aCmdStatus2.cmd_class == 0x60) && //COMMAND_CLASS_MULTI_CHANNEL
							((aCmdStatus2.parameters[0] != aCmdStatus.parameters[0]) ||
									((aCmdStatus2.parameters[2] == aCmdStatus.parameters[2]) && (aCmdStatus.parameters[2] == 0x32) &&
									(aCmdStatus2.parameters[5] != aCmdStatus.parameters[5])))) {
						continue;
					}
					// Class 0x71 commands differ when both parameters[4] and parameters[5] differ,
					// or when both have parameters[4] equal to 7 and parameters[5] differs.
					if ((aCmdStatus2.cmd_class == 0x71) &&
							(((aCmdStatus2.parameters[4] != aCmdStatus.parameters[4]) && (aCmdStatus2.parameters[5] != aCmdStatus.parameters[5])) ||
							((aCmdStatus2.parameters[4] == 7) && (aCmdStatus.parameters[4] == 7) && (aCmdStatus2.parameters[5] != aCmdStatus.parameters[5])) ) ) {
						continue;
					}
					// Class 0x31 commands differ by parameters[0]; classes 0x9C and 0x32 differ by
					// parameters[1].
					if ((aCmdStatus2.cmd_class == 0x31) &&
							(aCmdStatus2.parameters[0] != aCmdStatus.parameters[0]) ) {
						continue;
					}
					if ( ((aCmdStatus2.cmd_class == 0x9C) || (aCmdStatus2.cmd_class == 0x32)) ) {
						if (aCmdStatus2.parameters[1] != aCmdStatus.parameters[1])
							continue;
					}

					if (msg) {
						showSceneErrorDialog(32).show();
					}
					return false;
				}
			}
			break;
		}
		return true;
	}
    /**
     * Counterpart of buildSceneButton for commands not yet in the scene: the same order of support
     * flags with the unselected artwork, styleButton for scene controllers and setDoorLockIcon for
     * door locks. It writes back into the node too: a dimmer status of 99 becomes 100, and when
     * any command of the node is colourful the drawn switch command gets support_colorful 1.
     */
    public Button bindCmdStatusButton(int buttonIndex, Button cmdButton, ImageView iconView, ZWaveNode candidate, ActionCommandSet.CmdStatus previousStatus) {
        
        ImageView icon=iconView;
        Button Button=cmdButton;
        boolean alarmSwitch=candidate.alarm_switch;
        dimmerActive=false;
        Button.setOnClickListener(new ActionClickListener(5, Button, null, 
        		candidate.node_id, candidate.node_name, 
        		candidate.cmd_Status_list.get(buttonIndex), previousStatus.support_wall_switch));
        // Runs once, for buttonIndex only; every branch sets the background itself, so no closing
        // call follows the chain.
        for (int i = buttonIndex;i < buttonIndex + 1; ++i) {
    	
        	//*** abus gateway
        	if(candidate.cmd_Status_list.get(i).support_abus_gateway==1&&candidate.cmd_Status_list.get(i).cmd_class==38)
        	{
        		int value=candidate.cmd_Status_list.get(i).cmd_on_off_status;
				switch(value)
				{
					case 0:
						Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_disarm));
						break;
					case 1:
						Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_arm));
						break;
					case 2:
						Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_partarm));
						break;
					default:
						Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_disarm));
						break;
				}
        		continue;
        	}
        	// multichannel switch
        	if (candidate.cmd_Status_list.get(i).support_multichannal_switch == 1) {
        		if(DeviceUtils.isPanelManufacturer(candidate.manufacturerId))
				{
					if (DeviceUtils.isZonePanelManufacturer(candidate.manufacturerId))
						Button.setBackgroundResource(R.drawable.zwave_ness_d16_zone);
					else
						Button.setBackgroundResource(R.drawable.zwave_ness_d16);
				}
				else if ((candidate.cmd_Status_list.get(i).parameters[2] & 0xff) == 38)
					Button.setBackgroundResource(R.drawable.zwave_dimmer_info_off);
				else {
					Button.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
					DeviceUtils.handleMultichannelSwitch(candidate);
				}
			}
			else if (1 == candidate.cmd_Status_list.get(i).support_inactive_alarm)
			{
				if (0 != candidate.cmd_Status_list.get(i).cmd_on_off_status)
					Button.setBackgroundResource(R.drawable.zwave_ness_inactive_off);
				else
					Button.setBackgroundResource(R.drawable.zwave_ness_inactive_on);
			}
			else if (1 == candidate.cmd_Status_list.get(i).support_mold_detection)
			{
				if (0 != candidate.cmd_Status_list.get(i).cmd_on_off_status)
					Button.setBackgroundResource(R.drawable.zwave_mold_on_info);
				else
					Button.setBackgroundResource(R.drawable.zwave_mold_off_info);
			}
			else if (1 == candidate.cmd_Status_list.get(i).support_tilt_detection)
			{
				if (0 != candidate.cmd_Status_list.get(i).cmd_on_off_status)
					Button.setBackgroundResource(R.drawable.zwave_tilt_on_info);
				else
					Button.setBackgroundResource(R.drawable.zwave_tilt_off_info);
			}
			else if (1 == candidate.cmd_Status_list.get(i).support_door_lock_security)
			{
				setDoorLockIcon(candidate.cmd_Status_list.get(i), Button);
			}
			else if (1 == candidate.cmd_Status_list.get(i).support_smoke)
				{
					
					if (1 == candidate.cmd_Status_list.get(i).cmd_on_off_status)
						Button.setBackgroundResource(R.drawable.zwave_smoke_on_info);
					else
						Button.setBackgroundResource(R.drawable.zwave_smoke_off_info);
			} else 	if (1 == candidate.cmd_Status_list.get(i).support_motion) {
				Button.setBackgroundResource(R.drawable.zwave_motion_normal_info);
            } else 	if (1 == candidate.cmd_Status_list.get(i).support_window_door) {
				if (1 != candidate.cmd_Status_list.get(i).cmd_on_off_status) {
					Button.setBackgroundResource(R.drawable.zwave_window_close_info);
				} else {
					Button.setBackgroundResource(R.drawable.zwave_window_open_info);
				}
			} else if (1 == candidate.cmd_Status_list.get(i).support_luminance)  {
					CharSequence buttonText = null;

					SpannableString Value =new SpannableString(String.valueOf( (int)candidate.cmd_Status_list.get(i).live_str ));
					SpannableString Scale =new SpannableString(candidate.cmd_Status_list.get(i).scale_str);

					if(candidate.cmd_Status_list.get(i).scale_str.equalsIgnoreCase("%")){
						Button.setBackgroundResource(R.drawable.new_home_lux);
					}else{
						Button.setBackgroundResource(R.drawable.luxt);
					}

					Value.setSpan(new RelativeSizeSpan((float) 3.0), 0, Value.length(), 0);
					Button.setPadding(0, 0, 20, 0);
					if(3==Value.length()){
						Button.setPadding(0, 0, 55, 0);
						Value.setSpan(new RelativeSizeSpan((float) 0.85), 0, Value.length(), 0);
					}

					Scale.setSpan(new RelativeSizeSpan((float) 2.3), 0, Scale.length(), 0);
					buttonText = TextUtils.concat(Value,Html.fromHtml("<font face=\"arial\"><big></big>"));

					Button.setText(buttonText);
	            	Button.setTextColor(getResources().getColor(R.color.white));
            } else if (1 == candidate.cmd_Status_list.get(i).support_temperature) {
            	double temperatureValue = candidate.cmd_Status_list.get(i).live_str;

				SpannableString Value;
				SpannableString Scale;
				
				if(1==deviceInfo.temperature_scale_is_Celsius){
					Button.setBackgroundResource(R.drawable.new_home_c);	
					if(candidate.cmd_Status_list.get(i).scale_str.equalsIgnoreCase("\u00b0F")){
						temperatureValue=ViewHelper.roundProportional(temperatureValue,32,5,9);
						Value = new SpannableString(new Integer((int)temperatureValue).toString());
						Scale =new SpannableString("\u00b0C");
					}else{
						Value =new SpannableString(String.valueOf( Math.round(temperatureValue) ));
						Scale =new SpannableString(candidate.cmd_Status_list.get(i).scale_str);
					}
					
				}
				else{
					Button.setBackgroundResource(R.drawable.new_home_f);
					if(candidate.cmd_Status_list.get(i).scale_str.equalsIgnoreCase("\u00b0C")){
						temperatureValue=ViewHelper.roundScaled(temperatureValue,9,5,32);
						Value = new SpannableString(new Integer((int)temperatureValue).toString());
						Scale =new SpannableString("\u00b0F");
					}else{
						Value =new SpannableString(String.valueOf( Math.round(temperatureValue) ));
						Scale =new SpannableString(candidate.cmd_Status_list.get(i).scale_str);
					}
					
				}
				
				CharSequence buttonText = null;
					
				Value.setSpan(new RelativeSizeSpan((float) 3.0), 0, Value.length(), 0);
				Button.setPadding(0, 0, 20, 0);
				if(3==Value.length()){
					Button.setPadding(0, 0, 55, 0);
					Value.setSpan(new RelativeSizeSpan((float) 0.85), 0, Value.length(), 0);
				}
				Scale.setSpan(new RelativeSizeSpan((float) 2.3), 0, Scale.length(), 0);
				buttonText = TextUtils.concat(Value,Html.fromHtml("<font face=\"arial\"><big></big>"));

				Button.setText(buttonText);
            	Button.setTextColor(getResources().getColor(R.color.white));
			} else if (1 == candidate.cmd_Status_list.get(i).support_multilevel_sensor) {
					String mvalue=String.valueOf((int) candidate.cmd_Status_list.get(i).live_str);
					String mtemp= ViewHelper.newBuilderFrom(" ").append(candidate.cmd_Status_list.get(i).scale_str).toString();

					SpannableString Value =new SpannableString(mvalue);
					SpannableString Scale =new SpannableString(mtemp);

					if(mvalue.length()>=4){
						Scale.setSpan(ViewHelper.applyRelativeSizeSpan(Value, new RelativeSizeSpan((float) 1.0), 0, 0, 0.3f),0, Scale.length(),0);
					}else{
						Scale.setSpan(ViewHelper.applyRelativeSizeSpan(Value, new RelativeSizeSpan((float) 2.0), 0, 0, 0.3f), 0, Scale.length(), 0);
					}
					Button.setPadding(0, 0, 20, 10);
					Button.setGravity(Gravity.CENTER);
					CharSequence buttonText = TextUtils.concat(Value,ViewHelper.fromHtmlConcat("<font face=\"arial\">", Scale));
					Button.setText(buttonText);
            	Button.setTextColor(getResources().getColor(R.color.white));
					Button.setBackgroundResource(R.drawable.round_1);
					
			} else if (1 == candidate.cmd_Status_list.get(i).support_humidity) {
					Button.setBackgroundResource(R.drawable.new_home_humidity);
					CharSequence buttonText = null;
					SpannableString Value =new SpannableString(String.valueOf( (int)candidate.cmd_Status_list.get(i).live_str ));
					SpannableString Scale =new SpannableString(candidate.cmd_Status_list.get(i).scale_str);

					Value.setSpan(new RelativeSizeSpan((float) 3.0), 0, Value.length(), 0);
					Button.setPadding(0, 0, 20, 0);
					if(3==Value.length()){
						Button.setPadding(0, 0, 55, 0);
						Value.setSpan(new RelativeSizeSpan((float) 0.85), 0, Value.length(), 0);
					}
					Scale.setSpan(new RelativeSizeSpan((float) 2.3), 0, Scale.length(), 0);
					buttonText = TextUtils.concat(Value,Html.fromHtml("<font face=\"arial\"><big></big>"));

				Button.setText(buttonText);
            	Button.setTextColor(getResources().getColor(R.color.white));
            } else if (1==candidate.cmd_Status_list.get(i).support_battery) {
            	Button.setTextColor(getResources().getColor(R.color.white));
				
            	CharSequence buttonText = null;
				SpannableString Value =new SpannableString(String.valueOf( (int)candidate.cmd_Status_list.get(i).live_str ));
				SpannableString Scale =new SpannableString(candidate.cmd_Status_list.get(i).scale_str);

				Value.setSpan(new RelativeSizeSpan((float) 3.0), 0, Value.length(), 0);
				Button.setPadding(0, 0, 20, 0);
				if(3==Value.length()){
					Button.setPadding(0, 0, 55, 0);
					Value.setSpan(new RelativeSizeSpan((float) 0.85), 0, Value.length(), 0);
				}
				Scale.setSpan(new RelativeSizeSpan((float) 2.3), 0, Scale.length(), 0);
				buttonText = TextUtils.concat(Value,Html.fromHtml("<font face=\"arial\"><big></big>"));

				Button.setText(buttonText);
				int batteryPowerValue=(int)candidate.cmd_Status_list.get(i).live_str;
				
			
				if (batteryPowerValue == 100) {
					Button.setBackgroundResource(R.drawable.zwave_battery_100_info);
					
				} else if (batteryPowerValue >= 75 && batteryPowerValue < 100) {
					Button.setBackgroundResource(R.drawable.zwave_battery_80_info);
				} else if (batteryPowerValue >= 50 && batteryPowerValue < 75) {
					Button.setBackgroundResource(R.drawable.zwave_battery_40_info);
				} else if (batteryPowerValue >= 25 && batteryPowerValue < 50) {
					Button.setTextColor(getResources().getColor(R.color.white));
					Button.setBackgroundResource(R.drawable.zwave_battery_20_info);
				} else if (batteryPowerValue < 0 || batteryPowerValue >= 25) {
					Button.setTextColor(getResources().getColor(R.color.white));
					Button.setBackgroundResource(R.drawable.zwave_battery_0_info);
					
					CharSequence buttonText2 = null;
					SpannableString Value2 =new SpannableString(getResources().getString(R.string.zwave_power_low));
					Value2.setSpan(new RelativeSizeSpan((float) 2.5), 0, Value2.length(), 0);
					buttonText2 = TextUtils.concat(Value2);
					Button.setText(buttonText2);
					 
				}else{
                	Button.setTextColor(getResources().getColor(R.color.white));
					Button.setBackgroundResource(R.drawable.zwave_battery_0_info);
				}
				 Button.setBackgroundResource(R.drawable.new_home_battery);
            } else if ((1 == candidate.cmd_Status_list.get(i).support_alarm || 1 == candidate.cmd_Status_list.get(i).support_buzzer) && 0 == candidate.cmd_Status_list.get(i).isControllble) { // stand-alone alarm or buzzer
                    if (1 == candidate.cmd_Status_list.get(i).cmd_on_off_status) {
                    	 Button.setBackgroundResource(R.drawable.zwave_info_icon_buzzer_open);
                    } else {
                    	 Button.setBackgroundResource(R.drawable.zwave_info_icon_buzzer_idle);
                   }
			} else if (1 == candidate.cmd_Status_list.get(i).support_co) {
				if (1 == candidate.cmd_Status_list.get(i).cmd_on_off_status) {
					Button.setBackgroundResource(R.drawable.co_on);
				} else{
					Button.setBackgroundResource(R.drawable.co_off);
				}
			} else if (1 == candidate.cmd_Status_list.get(i).support_co2) {
					Button.setBackgroundResource(R.drawable.co_off);
				} else if (1 == candidate.cmd_Status_list.get(i).support_heat) {
					Button.setBackgroundResource(R.drawable.zwave_info_scene_list);
				} else if (1 == candidate.cmd_Status_list.get(i).support_water) {
					if (1 == candidate.cmd_Status_list.get(i).cmd_on_off_status) {
						Button.setBackgroundResource(R.drawable.zwave_flooded_info);
					} else{
						Button.setBackgroundResource(R.drawable.housenoflooding);
					}
				} else if (1 == candidate.cmd_Status_list.get(i).support_freeze) {
					Button.setBackgroundResource(R.drawable.zwave_info_scene_list);
				} else if (1 == candidate.cmd_Status_list.get(i).support_tamper) {
					if (1 == candidate.cmd_Status_list.get(i).cmd_on_off_status) {
						Button.setBackgroundResource(R.drawable.tamper_on);
					} else{
						Button.setBackgroundResource(R.drawable.tamper_off);
					}
				} else if (1 == candidate.cmd_Status_list.get(i).support_aux || 1 == candidate.cmd_Status_list.get(i).support_tilt || 1 == candidate.cmd_Status_list.get(i).support_glass_break) {
					Button.setBackgroundResource(R.drawable.zwave_info_scene_list);
				} else if (1 == candidate.cmd_Status_list.get(i).support_curtain) {
					if (1 == candidate.cmd_Status_list.get(i).cmd_on_off_status) {
						Button.setBackgroundResource(R.drawable.zwave_curtain_on_info);
					} else {
						Button.setBackgroundResource(R.drawable.zwave_curtain_off_info);
					}
				} else if (1 == candidate.cmd_Status_list.get(i).support_co2) {
					Button.setBackgroundResource(R.drawable.co_off);
				} else if (1 == candidate.cmd_Status_list.get(i).isControllble && (1 == candidate.cmd_Status_list.get(i).support_alarm || 1 == candidate.cmd_Status_list.get(i).support_buzzer)) { // controllable siren
					if (1 == candidate.cmd_Status_list.get(i).cmd_on_off_status) {
						Button.setBackgroundResource(R.drawable.zwave_info_icon_buzzer_open);
					} else {
						Button.setBackgroundResource(R.drawable.buzzer_d);
					}

				} else if (alarmSwitch && (1 == candidate.cmd_Status_list.get(i).support_switch)) {
					Button.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
				} else if (1 == candidate.cmd_Status_list.get(i).support_switch) {

                	if(1==candidate.cmd_Status_list.get(i).support_multilevel_switch)
                		dimmerActive=true;
					//check rgb led if enable or disable
					boolean has_rgb=false;
					for(int j = 0; j < candidate.cmd_Status_list.size(); j++){
						if (candidate.cmd_Status_list.get(j).support_colorful > 0)
						{
							// The flag is set on the node's own command, so later draws of this
							// node treat it as colourful as well.
							candidate.cmd_Status_list.get(i).support_colorful=1;
							has_rgb=true;
						}
					}
					if(has_rgb)
					{
						int colorful;
						if (candidate.cmd_Status_list.get(i).cmd_on_off_status > 0)
							colorful = Color.rgb(candidate.is_Red, candidate.is_Green, candidate.is_Blue);
						else
							colorful = Color.BLACK;

						// isOn false selects the unselected artwork; the colour passed in is black
						// when the switch is off.
						setColorfulInfoIcon(Button, icon, colorful, false);
					}
					 else if (1 == previousStatus.support_wall_switch) {
	                        if (1 != candidate.support_other_type) {
	                            if (0 < candidate.cmd_Status_list.get(i).cmd_on_off_status) {
	                                Button.setBackgroundResource(R.drawable.water_valve_on);
	                            } else {
	                                Button.setBackgroundResource(R.drawable.water_valve_off);
	                            }
	                        } else {
	                        	
								if(candidate.cmd_Status_list.get(i).cmd_class==38){
									Button.setBackgroundResource(candidate.cmd_Status_list.get(i).cmd_on_off_status > 0 ? R.drawable.zwave_dimmer_info_on : R.drawable.zwave_dimmer_info_off);
						        	
									int value=candidate.cmd_Status_list.get(i).cmd_on_off_status;
									if(value==99)
										candidate.cmd_Status_list.get(i).cmd_on_off_status=100;
									
									
					            	SpannableString Value =new SpannableString(String.format("%d", candidate.cmd_Status_list.get(i).cmd_on_off_status));
					        		SpannableString Scale =new SpannableString("%");
					        		
					        		Button.setPadding(0, 0, 5, 10);
									RelativeSizeSpan level=ViewHelper.setButtonGravityAndSize(Button,Gravity.BOTTOM|Gravity.RIGHT,1.0f);
					        		Scale.setSpan(	ViewHelper.applyRelativeSizeSpan(Value, level,0,0,0.5f), 0, Scale.length(), 0);
					            	CharSequence buttonText = TextUtils.concat(Value,ViewHelper.fromHtmlConcat("<font face=\"arial\">", Scale));
					            	Button.setText(buttonText);
					            	Button.setTextColor(getResources().getColor(R.color.dimmer_text));
									
								}else if(candidate.cmd_Status_list.get(i).cmd_on_off_status>0){
									Button.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
								}else{
									Button.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
								}
							}
					}else if(dimmerActive&&candidate.basic!=3){
						Button.setBackgroundResource(candidate.cmd_Status_list.get(i).cmd_on_off_status > 0 ? R.drawable.zwave_dimmer_info_on : R.drawable.zwave_dimmer_info_off);
			        	
						int value=candidate.cmd_Status_list.get(i).cmd_on_off_status;
						if(value==99)
							candidate.cmd_Status_list.get(i).cmd_on_off_status=100;
						
						
		            	SpannableString Value =new SpannableString(String.format("%d", candidate.cmd_Status_list.get(i).cmd_on_off_status));
		        		SpannableString Scale =new SpannableString("%");
		        		
		        		Button.setPadding(0, 0, 5, 10);
						RelativeSizeSpan level=ViewHelper.setButtonGravityAndSize(Button,Gravity.BOTTOM|Gravity.RIGHT,1.0f);
		        		Scale.setSpan(	ViewHelper.applyRelativeSizeSpan(Value, level,0,0,0.5f), 0, Scale.length(), 0);
		            	CharSequence buttonText = TextUtils.concat(Value,ViewHelper.fromHtmlConcat("<font face=\"arial\">", Scale));
		            	Button.setText(buttonText);
		            	Button.setTextColor(getResources().getColor(R.color.dimmer_text));
						
						
					}else if(DeviceUtils.isBasicSet(candidate.cmd_Status_list)){ 
						if(candidate.cmd_Status_list.get(i).cmd_on_off_status>0){
							Button.setBackgroundResource(R.drawable.basicset_on);
						}
						else{
							Button.setBackgroundResource(R.drawable.basicset_off);
						}  
					}else if(1==candidate.cmd_Status_list.get(i).support_power_management){			 	
					 	
					 	if(candidate.cmd_Status_list.get(i).cmd_on_off_status>0){
							Button.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
						}else{
							Button.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
						}
					 	
					}
					else {
						if (candidate.cmd_Status_list.get(i).cmd_on_off_status > 0) {
							Button.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_on);							
						} else {
							Button.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_off);
						}
					}
                }						
					else if (1 == candidate.cmd_Status_list.get(i).support_colorful) {
						if (candidate.cmd_Status_list.get(i).cmd_on_off_status > 0) {
							  Button.setBackgroundResource(R.drawable.zwave_colorful_info);
						} else {
							Button.setBackgroundResource(R.drawable.zwave_colorful_info_off);
						}

					}else if (1 == candidate.cmd_Status_list.get(i).support_colorful_switch) {
						if(candidate.cmd_Status_list.get(i).cmd_on_off_status>0)
							Button.setBackgroundResource(R.drawable.zwave_colorful_info);
						else
							Button.setBackgroundResource(R.drawable.zwave_colorful_info_off);
 
					}
					else if (1 == candidate.cmd_Status_list.get(i).support_switch && (1 == candidate.cmd_Status_list.get(i).support_alarm || 1 == candidate.cmd_Status_list.get(i).support_buzzer)) {
						Button.setBackgroundResource(R.drawable.zwave_alarm_sensor_off_info);
					} else if(1 == candidate.cmd_Status_list.get(i).support_wall_controller){
						Button.setBackgroundResource(R.drawable.zwave_wall_controller);

	            		int value=candidate.cmd_Status_list.get(i).cmd_on_off_status;
	            	 	SpannableString Value =new SpannableString(ViewHelper.concatPrefixInt("", value));

						Button.setPadding(0, 0, 0, 0);
						int gravtiy=Gravity.CENTER;
						int gravtiy1=Gravity.CENTER;
						int Gravity2=(gravtiy1|gravtiy);
						Value.setSpan(ViewHelper.setButtonGravityAndSize(Button,Gravity2,2.3f),0,Value.length(),0);
					
						Button.setText(Value);
						Button.setTextColor(getResources().getColor(R.color.deepskyblue));

					}
					else if (candidate.cmd_Status_list.get(i).support_scene_control > 0)
					{
						boolean isPhillipsScene = DeviceUtils.isPhilips(candidate.manufacturerId);

						styleButton(candidate.device_type, candidate.cmd_Status_list.get(i).parameters,
								candidate.cmd_Status_list.get(i).support_scene_control, (int) candidate.cmd_Status_list.get(i).live_str, Button, isPhillipsScene);
					}
					else if(1==candidate.cmd_Status_list.get(i).support_ch4){
						Button.setBackgroundResource(R.drawable.mol);
						
						CharSequence buttonText = null;
						SpannableString Value =new SpannableString(String.valueOf( (int)candidate.cmd_Status_list.get(i).live_str ));
						SpannableString Scale =new SpannableString(candidate.cmd_Status_list.get(i).scale_str);

						Value.setSpan(new RelativeSizeSpan((float) 2.0), 0, Value.length(), 0);
						Button.setPadding(0, 10, 90, 0);
						if(3==Value.length()){
							Button.setPadding(0, 0, 55, 0);
							Value.setSpan(new RelativeSizeSpan((float) 0.85), 0, Value.length(), 0);
						}
						Scale.setSpan(new RelativeSizeSpan((float) 2.3), 0, Scale.length(), 0);
						buttonText = TextUtils.concat(Value,Html.fromHtml("<font face=\"arial\"><big></big>"));

						Button.setText(buttonText);
						Button.setTextColor(getResources().getColor(R.color.white));
					}else if(1==candidate.cmd_Status_list.get(i).support_panic){
						Button.setBackgroundResource(candidate.cmd_Status_list.get(i).cmd_on_off_status > 0 ? R.drawable.panic_on : R.drawable.panic_off);
					}else if(1==candidate.cmd_Status_list.get(i).support_thermostat){
						Button.setBackgroundResource(R.drawable.airconditioner);
					}else if(1==candidate.cmd_Status_list.get(i).support_garage){
						Button.setBackgroundResource(candidate.cmd_Status_list.get(i).cmd_on_off_status > 0 ? R.drawable.garage_door_open : R.drawable.garage_door_close);
					}else if(1==candidate.cmd_Status_list.get(i).support_setpoint_thermostat){
						double value_d=0;
		              	int value=0;
		              	try{
		              		value_d=candidate.cmd_Status_list.get(i).live_str;
		              	}catch (NumberFormatException exception){
		              		value_d=0;
		              	}
		            	SpannableString Value;
		            	
		            	if(candidate.cmd_Status_list.get(i).scale_str.equalsIgnoreCase("\u00b0F")){
		            		value=(int) ViewHelper.roundProportional(value_d,32,5,9);
		            		if(value<0)
		            			value=0;
		            		Value = new SpannableString(ViewHelper.intToString(value));
		            	}else{
		            		Value = new SpannableString(String.valueOf( Math.round(value_d)));
		            	}
						
						
						Button.setPadding(0, 0, 20, 0);
						Value.setSpan( ViewHelper.setButtonGravityAndSize(Button ,Gravity.CENTER,1.6f), 0, Value.length(), 0);
		            	Button.setText(Value);
		            	Button.setTextColor(getResources().getColor(android.R.color.white));

						Button.setBackgroundResource(R.drawable.thermostat_c);
					}else if(1==candidate.cmd_Status_list.get(i).support_power_meter){
											
						Button.setBackgroundResource( 
							candidate.cmd_Status_list.get(i).scale_str.contains("kWh") ?  R.drawable.new_home_power_kwh:
							( candidate.cmd_Status_list.get(i).scale_str.contains("Water") ?   R.drawable.new_home_water_m3 : 
	               			( candidate.cmd_Status_list.get(i).scale_str.equals("V") ?   R.drawable.new_home_volt : 
	          				( candidate.cmd_Status_list.get(i).scale_str.equals("A") ?   R.drawable.new_home_ampere: 
	          				( candidate.cmd_Status_list.get(i).scale_str.equals("kVAh") ?   R.drawable.zwave_power_kvah_info : R.drawable.new_home_power) ) ) ) );
	          			
						double defaultPower=candidate.cmd_Status_list.get(i).live_str;
						
						SpannableString Value =new SpannableString(DeviceUtils.formatValue(defaultPower));
		            	SpannableString Scale =new SpannableString(candidate.cmd_Status_list.get(i).scale_str);
		        		if((String.valueOf(defaultPower)).length()>=3)
		        		{
		        			Button.setPadding(0, 0, 30, 0);
		        			Scale.setSpan(	ViewHelper.applyRelativeSizeSpan(Value, new RelativeSizeSpan((float) 2), 0,0, 1.0f), 0, Scale.length(), 0);
		        		}
		        		else
		        		{
							Value.setSpan(new RelativeSizeSpan((float) 3.0), 0, Value.length(), 0);
							Button.setPadding(0, 0, 20, 0);
							if(3==Value.length()){
								Button.setPadding(0, 0, 55, 0);
			    				Value.setSpan(new RelativeSizeSpan((float) 0.85), 0, Value.length(), 0);
			    			}
			    			Scale.setSpan(new RelativeSizeSpan((float) 2.3), 0, Scale.length(), 0);
		        		}
		        		CharSequence buttonText = TextUtils.concat(Value,Html.fromHtml("<font face=\"arial\"><big></big>"));
		            	Button.setText(buttonText);
		            	Button.setTextColor(getResources().getColor(R.color.white));
		            	
					} else if (1 == candidate.cmd_Status_list.get(i).support_door_lock) {
						Button.setBackgroundResource(R.drawable.zwave_door_open_scene_list);
					} else if (1 == candidate.cmd_Status_list.get(i).support_remote_control) {
						if (candidate.cmd_Status_list.get(i).cmd_on_off_status == 1) {
							Button.setBackgroundResource(R.drawable.zwave_remote_1);

						} else if (candidate.cmd_Status_list.get(i).cmd_on_off_status == 2) {
							Button.setBackgroundResource(R.drawable.zwave_remote_2);
						} else {
							Button.setBackgroundResource(R.drawable.zwave_remote_idle);
						}
					}
					else if(1 == candidate.cmd_Status_list.get(i).support_intrusion)
					{
						boolean isShake = DeviceUtils.isVibration(candidate.cmd_Status_list.get(i).parameters);

						if (candidate.cmd_Status_list.get(i).cmd_on_off_status == 1)
							Button.setBackgroundResource(isShake ? R.drawable.zwave_vibration_on : R.drawable.zwave_motion_trigger_info);
						else
							Button.setBackgroundResource(isShake ? R.drawable.zwave_vibration_off : R.drawable.zwave_motion_normal_info);
					}
					else if(1 == candidate.cmd_Status_list.get(i).suppor_wired_door_window_detector){
							if(1 == candidate.cmd_Status_list.get(i).cmd_on_off_status)
								Button.setBackgroundResource(R.drawable.sensorc_on_scene);
							else
								Button.setBackgroundResource(R.drawable.sensorc_off_scene);

					} else if (1 == candidate.cmd_Status_list.get(i).routing_sensor_binary) {
						if(1 == candidate.cmd_Status_list.get(i).cmd_on_off_status)
							Button.setBackgroundResource(R.drawable.zwave_window_open_info);
						else
							Button.setBackgroundResource(R.drawable.sensorc_off);
					} else {
						Button.setBackgroundResource(R.drawable.zwave_info_scene_list);
					}
		}	
                           		
        return Button;
    }
	/**
	 * Draws a camera event already in the scene with its selected artwork; index 0 to 3 gets
	 * listener types 1 to 4 as in styleSceneButton, and any other index is returned unchanged.
	 */
	public Button styleSceneButton2 (Button button, int type)
	{
		switch (type) {
		case 0:
			button.setBackgroundResource(R.drawable.motion_scene_bt);
			button.setOnClickListener(new ActionClickListener(1, button, null, 0, null, null, 0));
			break;

		case 1:
			button.setBackgroundResource(R.drawable.sound_scene_bt);
			button.setOnClickListener(new ActionClickListener(2, button, null, 0, null, null, 0));
			break;

		case 2:
			button.setBackgroundResource(R.drawable.pir_scene_bt);
			button.setOnClickListener(new ActionClickListener(3, button, null, 0, null, null, 0));
			break;

		case 3:
			button.setBackgroundResource(R.drawable.temp_scene_bt);
			button.setOnClickListener(new ActionClickListener(4, button, null, 0, null, null, 0));
			break;

		}
		return button;
	}
	/**
	 * Six-shape scene controller dialog; the start switch pairs values with shapes: square 1,
	 * circle 2, cross 3, triangle 4, minus 5, plus 6. The choice sits in a one-element array so
	 * the anonymous listeners can change it; it starts from the unsigned parameters[2]. OK
	 * validates the delay, writes the shape into parameters[2] and live_str, and appends. Returns
	 * null after error 32 on a duplicate.
	 */
	public DialogBuilder bindSceneDevice (final ActionCommandSet.CmdStatus cmd)
	{
		boolean isMatch = true;
		DialogBuilder dialogBuilder = null;
		isMatch = isDuplicateEvent(1, cmd, true);
		if(!isMatch)
			return dialogBuilder;
		final int[] event = {0};
		View buttonView = LayoutInflater.from(this).inflate(R.layout.scene_shape_layout, null);
		RelativeLayout trigger_after_layout = (RelativeLayout) buttonView.findViewById(R.id.trigger_after_layout);
		trigger_after_layout.setVisibility(RelativeLayout.VISIBLE);
		final EditText trigger_after_edit_text = (EditText) buttonView.findViewById(R.id.trigger_after_edit_text);
		LogUtils.setEditTextFromBuilder(LogUtils.newBuilderFrom(""), cmd.remain_sec, trigger_after_edit_text);

		event[0] = cmd.parameters[2]&0xff;

		Button cb_0 = (Button) buttonView.findViewById(R.id.square);
		Button cb_1 = (Button) buttonView.findViewById(R.id.circle);
		Button cb_2 = (Button) buttonView.findViewById(R.id.cross);
		Button cb_3 = (Button) buttonView.findViewById(R.id.triangle);
		Button cb_4 = (Button) buttonView.findViewById(R.id.minus);
		Button cb_5 = (Button) buttonView.findViewById(R.id.plus);

		// The cross uses CircleSelectListener with the same array and buttons; the other five set
		// their value inline.
		cb_2.setOnClickListener(new CircleSelectListener(event, cb_2, cb_3, cb_1, cb_0, cb_4, cb_5));
		cb_3.setOnClickListener(new OnClickListener()
		{
			public void onClick (View v)
			{
				event[0] = 4;
				cb_2.setBackgroundResource(R.drawable.circle_not_select);
				cb_3.setBackgroundResource(R.drawable.circle_selected);
				cb_1.setBackgroundResource(R.drawable.circle_not_select);
				cb_0.setBackgroundResource(R.drawable.circle_not_select);
				cb_4.setBackgroundResource(R.drawable.circle_not_select);
				cb_5.setBackgroundResource(R.drawable.circle_not_select);
			}
		});
		cb_1.setOnClickListener(new OnClickListener()
		{
			public void onClick (View v)
			{
				event[0] = 2;
				cb_2.setBackgroundResource(R.drawable.circle_not_select);
				cb_3.setBackgroundResource(R.drawable.circle_not_select);
				cb_1.setBackgroundResource(R.drawable.circle_selected);
				cb_0.setBackgroundResource(R.drawable.circle_not_select);
				cb_4.setBackgroundResource(R.drawable.circle_not_select);
				cb_5.setBackgroundResource(R.drawable.circle_not_select);
			}
		});
		cb_0.setOnClickListener(new OnClickListener()
		{
			public void onClick (View v)
			{
				event[0] = 1;
				cb_2.setBackgroundResource(R.drawable.circle_not_select);
				cb_3.setBackgroundResource(R.drawable.circle_not_select);
				cb_1.setBackgroundResource(R.drawable.circle_not_select);
				cb_0.setBackgroundResource(R.drawable.circle_selected);
				cb_4.setBackgroundResource(R.drawable.circle_not_select);
				cb_5.setBackgroundResource(R.drawable.circle_not_select);
			}
		});
		cb_4.setOnClickListener(new OnClickListener()
		{
			public void onClick (View v)
			{
				event[0] = 5;
				cb_2.setBackgroundResource(R.drawable.circle_not_select);
				cb_3.setBackgroundResource(R.drawable.circle_not_select);
				cb_1.setBackgroundResource(R.drawable.circle_not_select);
				cb_0.setBackgroundResource(R.drawable.circle_not_select);
				cb_4.setBackgroundResource(R.drawable.circle_selected);
				cb_5.setBackgroundResource(R.drawable.circle_not_select);
			}
		});
		cb_5.setOnClickListener(new OnClickListener()
		{
			public void onClick (View v)
			{
				event[0] = 6;
				cb_2.setBackgroundResource(R.drawable.circle_not_select);
				cb_3.setBackgroundResource(R.drawable.circle_not_select);
				cb_1.setBackgroundResource(R.drawable.circle_not_select);
				cb_0.setBackgroundResource(R.drawable.circle_not_select);
				cb_4.setBackgroundResource(R.drawable.circle_not_select);
				cb_5.setBackgroundResource(R.drawable.circle_selected);
			}
		});

		// A starting value outside 1 to 6 highlights nothing, and if the user then picks nothing
		// that value is stored unchanged.
		switch (event[0])
		{
			case 1:
				cb_0.setBackgroundResource(R.drawable.circle_selected);
			break;

			case 2:
				cb_1.setBackgroundResource(R.drawable.circle_selected);
			break;

			case 3:
				cb_2.setBackgroundResource(R.drawable.circle_selected);
			break;

			case 4:
				cb_3.setBackgroundResource(R.drawable.circle_selected);
			break;

			case 5:
				cb_4.setBackgroundResource(R.drawable.circle_selected);
			break;

			case 6:
				cb_5.setBackgroundResource(R.drawable.circle_selected);
			break;
		}
		CheckBox check_box = (CheckBox) buttonView.findViewById(R.id.checkBox);
		trigger_after_edit_text.setEnabled(false);
		check_box.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			public void onCheckedChanged (CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
					trigger_after_edit_text.setEnabled(true);
				else {
					trigger_after_edit_text.setText("0");
					trigger_after_edit_text.setEnabled(false);
				}
			}
		});
		dialogBuilder = new DialogBuilder(this);
		dialogBuilder.setMessage(R.string.zwave_specific_remote_control);
		dialogBuilder.setView(buttonView);
		// Same delay rules as the other dialogs: an empty delay or one above 3600 seconds shows a
		// message and stores nothing; the duplicate check is repeated before the shape is written.
		dialogBuilder.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener()
		{
			
			public void onClick (DialogInterface arg0, int arg1)
			{
				DialogBuilder tempBuilder;
				String det_str = trigger_after_edit_text.getText().toString();
				if (det_str == null || det_str.equalsIgnoreCase(""))
				{
					tempBuilder = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
					
					tempBuilder.setMessage(R.string.trigger_after_value_can_not_be_empty);
					tempBuilder.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener()
					{
						
						public void onClick (DialogInterface dialog, int which)
						{
							
						}
					});
					tempBuilder.create();
					tempBuilder.show();
					return;
				}
				else
				{
					if (3600 < Integer.parseInt(det_str))
					{
						tempBuilder = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
						
						tempBuilder.setMessage(R.string.trigger_after_value_over_than_limit_value);
						tempBuilder.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener()
						{
							public void onClick (DialogInterface dialog, int which)
							{
								
							}
						});
						tempBuilder.create();
						tempBuilder.show();
						return;
					}
				}
				if (isDuplicateEvent(1, cmd, true))
				{
					cmd.parameters[2] = (byte) event[0];
					cmd.remain_sec = Integer.parseInt(det_str);
					cmd.live_str = String.valueOf(event[0]);
					cmd.compare = 0;
					cmd.isControllble = 0;
					sceneData.event_cmd_Status_list.add(cmd);
					sceneData.num_event++;
					refreshScene();
				}
			}
		});

		dialogBuilder.setNegativeButton(R.string.cancel, new DialogBuilder.NegativeClickListener()
		{
			
			public void onClick (DialogInterface arg0, int arg1)
			{
			}
		});
		
		dialogBuilder.setCancelable(false);
		dialogBuilder.hideCancelButton();

		return dialogBuilder;
	}
	
	/**
	 * Selected-artwork door lock icons; unlike setDoorLockIcon, ordinals 3 and 4 share one PIN
	 * icon.
	 */
	public final void setDoorLockIcon2(ZWaveNode.CmdStatus cmdStatus, Button button)
	{
		// cases are the ordinals of the door lock event type
		switch(cmdStatus.doorLockEventType.ordinal())
		{
		case 0:
		case 5:
			button.setBackgroundResource(R.drawable.zwave_locked_manually_s);
			break;
		case 1:
		case 6:
			button.setBackgroundResource(R.drawable.zwave_unlocked_by_button_s);
			break;
		case 2:
		case 7:
			button.setBackgroundResource(R.drawable.zwave_unlocked_by_app_s);
			break;
		case 3:
		case 4:
			button.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin_s);
			break;
		case 8:
			button.setBackgroundResource(R.drawable.zwave_relocked_automatically_s);
			break;
		case 9:
			button.setBackgroundResource(R.drawable.zwave_unlocked_by_card_s);
			break;
		case 10:
			button.setBackgroundResource(R.drawable.zwave_unlocked_by_fingerprint_s);
			break;
		case 11:
			button.setBackgroundResource(R.drawable.zwave_door_low_battery_s);
			break;
		case 12:
			button.setBackgroundResource(R.drawable.zwave_door_break_in_alarm_s);
			break;
		default:
			break;
		}
	}
	/**
	 * Selected-artwork counterpart of styleButton. The gateway device type shows alarm events 1 to
	 * 4 and idle otherwise, then returns early. Type 2 shows the level minus one and hides levels
	 * 0 to 2, other types show the level or its index text with 0 blank, and a swipe level outside
	 * 0 to 6 keeps the current background.
	 */
	public final void setRemoteButtonIcon(DeviceType deviceType, byte[] live_str_data, int command_class, int lovel,Button button, boolean displayIndex)
	{
		SpannableString span;
		if(deviceType.ordinal() == DeviceType.ABUS_GATEWAY.ordinal())
		{
			switch(lovel){
			case 1:
				button.setBackgroundResource(R.drawable.abus_gateway_alarm_event_on);
				break;
			case 2:
				button.setBackgroundResource(R.drawable.abus_gateway_alarm_event_tamper);
				break;
			case 3:
				button.setBackgroundResource(R.drawable.abus_gateway_alarm_event_panic);
				break;
			case 4:
				button.setBackgroundResource(R.drawable.abus_gateway_alarm_event_24h);
				break;
			default:
				button.setBackgroundResource(R.drawable.abus_gateway_alarm_event_idle);
				break;
			}
			return;
		}

	   if (command_class != 2) {
		button.setPadding(0, 30, 0, 0);
		if(displayIndex){
			span = new SpannableString(DeviceUtils.getIndexText(lovel, this.getResources()));
		}else{
			span = new SpannableString(String.valueOf(lovel));
		}
		if (lovel == 0)
			span = new SpannableString("");
	   } else {
		button.setPadding(0, 25, 0, 0);
		// levels 0..2 show no number, higher levels are shown one lower
		int shown;
		// For example level 4 shows 3, while levels 1 and 2 leave the text empty.
		if (lovel > 2 || lovel < 0)
			shown = lovel - 1;
		else
			shown = 0;
		span = new SpannableString(String.valueOf(shown));

		if (shown <= 0)
			span = new SpannableString("");
	   }
		span.setSpan(LogUtils.setButtonGravityAndSize(button, Gravity.CENTER, 2.0F), 0, span.length(), 0);
		button.setText(span);
		button.setTextColor(this.getResources().getColor(android.R.color.white));
		switch (command_class) {
		case 1:
			button.setBackgroundResource(R.drawable.sceneremote_s);
		break;

		case 2:
			button.setPadding(0, 0, 0, 165);
			switch (lovel)
			{
				case 1:
					button.setBackgroundResource(R.drawable.sceneremote_button_release_s);
				break;

				case 2:
					button.setBackgroundResource(R.drawable.sceneremote_button_held_down_s);
				break;

				default:
					button.setBackgroundResource(R.drawable.sceneremote_button_s);
				break;
			}
		break;

		case 3:
			switch (lovel)
			{
				case 1:
					button.setBackgroundResource(R.drawable.sceneremote_swipe_up_s);
				break;

				case 2:
					button.setBackgroundResource(R.drawable.sceneremote_swipe_down_s);
				break;

				case 3:
					button.setBackgroundResource(R.drawable.sceneremote_swipe_l_s);
				break;

				case 4:
					button.setBackgroundResource(R.drawable.sceneremote_swipe_r_s);
				break;

				case 5:
					button.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_s);
				break;

				case 6:
					button.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_s);
				break;
				case 0:
					button.setBackgroundResource(R.drawable.sceneremote_swipe_d4_s);
				break;
			}
			button.setText("");
		break;

		case 4:
			button.setPadding(0, 0, 0, 0);
			button.setTextColor(this.getResources().getColor(android.R.color.holo_blue_dark));
			button.setBackgroundResource(R.drawable.sceneremote_keypad_s);
		break;

		case 9:
			switch (lovel)
			{
				case 1:
					button.setBackgroundResource(R.drawable.zwave_ness_status_fire_s);
				break;

				case 2:
					button.setBackgroundResource(R.drawable.zwave_ness_status_panic_s);
				break;

				case 3:
					button.setBackgroundResource(R.drawable.zwave_ness_status_medical_s);
				break;

				case 4:
					button.setBackgroundResource(R.drawable.zwave_ness_status_duress_s);
				break;

				default:
					button.setBackgroundResource(R.drawable.zwave_ness_status_default_s);
				break;
			}
			button.setText("");
		break;

		case 10:
		case 11:
			if (live_str_data[1] == 1)
				button.setBackgroundResource(R.drawable.sceneremote_s_up);
			else if (live_str_data[1] == 2)
				button.setBackgroundResource(R.drawable.sceneremote_s_down);
			else
				button.setBackgroundResource(R.drawable.sceneremote_s);
		break;

		case 13:
			if (live_str_data[1] == 0x03)
				button.setText(lovel + "x2");
			button.setBackgroundResource(R.drawable.sceneremote_s);
		break;

		default:
			button.setBackgroundResource(R.drawable.sceneremote_s);
		break;
	   }
	}
	/**
	 * Swipe scene controller dialog, with the same flow as bindSceneDevice; the start switch pairs
	 * gestures with values: up 1, down 2, left 3, right 4, circle right 5, circle left 6. Returns
	 * null after error 32 on a duplicate.
	 */
	public DialogBuilder bindBinaryDevice(final ActionCommandSet.CmdStatus cmd)
	{
		boolean isMatch = true;
		DialogBuilder dialogBuilder = null;
		isMatch = isDuplicateEvent(1, cmd, true);
		if(!isMatch)
			return dialogBuilder;
		final int[] event = {0};
		View buttonView = LayoutInflater.from(this).inflate(R.layout.scene_swipe_layout, null);
		RelativeLayout trigger_after_layout = (RelativeLayout) buttonView.findViewById(R.id.trigger_after_layout);
		trigger_after_layout.setVisibility(RelativeLayout.VISIBLE);
		final EditText trigger_after_edit_text = (EditText) buttonView.findViewById(R.id.trigger_after_edit_text);
		LogUtils.setEditTextFromBuilder(LogUtils.newBuilderFrom(""), cmd.remain_sec, trigger_after_edit_text);

		event[0] = cmd.parameters[2]&0xff;
		
		Button cb_0 = (Button) buttonView.findViewById(R.id.swipe_r);
		Button cb_1 = (Button) buttonView.findViewById(R.id.swipe_l);
		Button cb_2 = (Button) buttonView.findViewById(R.id.swipe_up);
		Button cb_3 = (Button) buttonView.findViewById(R.id.swipe_down);
		Button cb_4 = (Button) buttonView.findViewById(R.id.swipe_cr);
		Button cb_5 = (Button) buttonView.findViewById(R.id.swipe_cl);

		// The up gesture uses SwipeSelectListener with the same array and buttons; the other five
		// set their value inline.
		cb_2.setOnClickListener(new SwipeSelectListener(event, cb_2, cb_3, cb_1, cb_0, cb_4, cb_5));
		cb_3.setOnClickListener(new OnClickListener()
		{
			
			public void onClick (View v)
			{
				event[0] = 2;
				cb_2.setBackgroundResource(R.drawable.sceneremote_swipe_up_noselect);
				cb_3.setBackgroundResource(R.drawable.sceneremote_swipe_down_s_select);
				cb_1.setBackgroundResource(R.drawable.sceneremote_swipe_l_noselect);
				cb_0.setBackgroundResource(R.drawable.sceneremote_swipe_r_noselect);
				cb_4.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_noselect);
				cb_5.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_noselect);
			}
		});

		cb_1.setOnClickListener(new OnClickListener()
		{
			
			public void onClick (View v)
			{
				event[0] = 3;
				cb_2.setBackgroundResource(R.drawable.sceneremote_swipe_up_noselect);
				cb_3.setBackgroundResource(R.drawable.sceneremote_swipe_down_noselect);
				cb_1.setBackgroundResource(R.drawable.sceneremote_swipe_l_s_select);
				cb_0.setBackgroundResource(R.drawable.sceneremote_swipe_r_noselect);
				cb_4.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_noselect);
				cb_5.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_noselect);
			}
		});

		cb_0.setOnClickListener(new OnClickListener()
		{
			
			public void onClick (View v)
			{
				event[0] = 4;
				cb_2.setBackgroundResource(R.drawable.sceneremote_swipe_up_noselect);
				cb_3.setBackgroundResource(R.drawable.sceneremote_swipe_down_noselect);
				cb_1.setBackgroundResource(R.drawable.sceneremote_swipe_l_noselect);
				cb_0.setBackgroundResource(R.drawable.sceneremote_swipe_r_s_select);
				cb_4.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_noselect);
				cb_5.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_noselect);
			}
		});
		cb_4.setOnClickListener(new OnClickListener()
		{
			
			public void onClick (View v)
			{
				event[0] = 5;
				cb_2.setBackgroundResource(R.drawable.sceneremote_swipe_up_noselect);
				cb_3.setBackgroundResource(R.drawable.sceneremote_swipe_down_noselect);
				cb_1.setBackgroundResource(R.drawable.sceneremote_swipe_l_noselect);
				cb_0.setBackgroundResource(R.drawable.sceneremote_swipe_r_noselect);
				cb_4.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_s_select);
				cb_5.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_noselect);
			}
		});
		cb_5.setOnClickListener(new OnClickListener()
		{
			
			public void onClick (View v)
			{
				event[0] = 6;
				cb_2.setBackgroundResource(R.drawable.sceneremote_swipe_up_noselect);
				cb_3.setBackgroundResource(R.drawable.sceneremote_swipe_down_noselect);
				cb_1.setBackgroundResource(R.drawable.sceneremote_swipe_l_noselect);
				cb_0.setBackgroundResource(R.drawable.sceneremote_swipe_r_noselect);
				cb_4.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_noselect);
				cb_5.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_s_select);
			}
		});
		switch (event[0])
		{
			case 1:
				cb_2.setBackgroundResource(R.drawable.sceneremote_swipe_up_s_select);
			break;
	
			case 2:
				cb_3.setBackgroundResource(R.drawable.sceneremote_swipe_down_s_select);
			break;
	
			case 3:
				cb_1.setBackgroundResource(R.drawable.sceneremote_swipe_l_s_select);
			break;
	
			case 4:
				cb_0.setBackgroundResource(R.drawable.sceneremote_swipe_r_s_select);
			break;
	
			case 5:
				cb_4.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_s_select);
			break;
	
			case 6:
				cb_5.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_s_select);
			break;
		}
		CheckBox check_box = (CheckBox) buttonView.findViewById(R.id.checkBox);
		trigger_after_edit_text.setEnabled(false);
		check_box.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			
			public void onCheckedChanged (CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
					trigger_after_edit_text.setEnabled(true);
				else {
					trigger_after_edit_text.setText("0");
					trigger_after_edit_text.setEnabled(false);
				}
			}
		});
		dialogBuilder = new DialogBuilder(this);
		dialogBuilder.setMessage(R.string.zwave_specific_remote_control);
		dialogBuilder.setView(buttonView);
		dialogBuilder.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener()
		{
			
			public void onClick (DialogInterface dialog, int which)
			{
				DialogBuilder tempBuilder;
				String det_str = trigger_after_edit_text.getText().toString();
				if (det_str == null || det_str.equalsIgnoreCase(""))
				{
					tempBuilder = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
					
					tempBuilder.setMessage(R.string.trigger_after_value_can_not_be_empty);
					LogUtils.showDialogNow(tempBuilder, R.string.ok, new DialogBuilder.DialogClickListener()
					{
						
						public void onClick (DialogInterface dialog, int which)
						{
							
						}
					});
					return;
				}
				else {
					if (3600 < Integer.parseInt(det_str)) {
						
						tempBuilder = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
						
						tempBuilder.setMessage(R.string.trigger_after_value_over_than_limit_value);
						LogUtils.showDialogNow(tempBuilder, R.string.ok, new DialogBuilder.DialogClickListener()
						{
							public void onClick (DialogInterface dialog, int which)
							{
								
							}
						});
						return;
					}
				}
				// The event is appended only if the duplicate check still passes; the delay text
				// has already been checked for presence and the 3600 limit.
				if (isDuplicateEvent(1, cmd, true))
				{
					cmd.parameters[2] = (byte) event[0];
					cmd.remain_sec = Integer.parseInt(det_str);
					cmd.live_str = String.valueOf(event[0]);
					cmd.compare = 0;
					cmd.isControllble = 0;
					sceneData.event_cmd_Status_list.add(cmd);
					sceneData.num_event++;
					refreshScene();
				}
			}
		});
		
		dialogBuilder.setNegativeButton(R.string.cancel, new DialogBuilder.NegativeClickListener()
		{
			
			public void onClick (DialogInterface arg0, int arg1)
			{
			}
		});
		dialogBuilder.setCancelable(false);
		dialogBuilder.hideCancelButton();

		return dialogBuilder;
	}
	/**
	 * Hides the camera area for models flagged by FunctionBitsUtil.shouldHideHint; initViews calls
	 * it when the device or room popup opens or closes.
	 */
	public final void hideHintLayout()
	{
		if(FunctionBitsUtil.shouldHideHint(this.deviceInfo.model_id)){
			if(cameraLayout != null)
				cameraLayout.setVisibility(RelativeLayout.INVISIBLE);
		}
	}
	/**
	 * Final step of every stored event: saves the scene through the view model, sets RESULT_OK,
	 * closes the popup and finishes the activity 300 ms later, so each visit ends after one event
	 * has been added.
	 */
	public void refreshScene ()
	{
		Intent intent = new Intent();
		ZwaveSceneIfSeleteViewModel viewModel;
		viewModel = this.viewModel;
		viewModel.saveScene(sceneData);
		setResult(Activity.RESULT_OK, intent);
		if(popupWindow != null){
			if(popupWindow.isShowing()){
				// The three listed exceptions are swallowed, so a failing dismiss never stops the
				// scheduled finish.
				try{
					if(popupLayout != null){
						popupLayout.setVisibility(LinearLayout.GONE);
					}
					popupWindow.dismiss();
				}catch(NullPointerException npe){
					npe.toString();
				}catch(IllegalArgumentException iae){
					iae.toString();
				}catch(BadTokenException bte){
					bte.toString();
				}
			}
		}
		new Handler().postDelayed(new Runnable()
		{
			public void run ()
			{
				finish();
			}
		}, 300L);
		return;
	}
	public SeekBar dimmerSeekBar;
	/**
	 * On/off trigger dialog for binary devices. Radio labels and title follow the device kind, and
	 * OK turns the chosen radio into the command's bytes per command class before appending.
	 * Returns null after error 32 on a duplicate.
	 */
	public DialogBuilder bindDefaultDevice(final ActionCommandSet.CmdStatus cmdStatus) {
		if(!isDuplicateEvent(1, cmdStatus, true)){
			return null;
		}else{
			LayoutInflater inflater = LayoutInflater.from(this);
			final View view = inflater.inflate(R.layout.zwave_switch_condition_push, null);

			TextView textView = (TextView)view.findViewById(R.id.textView);
			textView.setText(getResources().getString(R.string.set_trigger_push_notification));

			final RadioButton button1 = (RadioButton) view.findViewById(R.id.switch_on_radio);
			final RadioButton button2 = (RadioButton) view.findViewById(R.id.switch_off_radio);

				// Label pairs: open and close for door/window sensors and curtains, unlock and
				// lock for door locks, click and held for remote controls, unsealed and sealed for
				// multichannel switches of manufacturers flagged by isSealedLabelManufacturer;
				// others keep the layout's labels.
				if(1== cmdStatus.support_window_door){
					button1.setText(getString(R.string.schedule_open_circuit));
					button2.setText(getString(R.string.schedule_close_circuit));
				}else if(1== cmdStatus.support_curtain){
					button1.setText(getString(R.string.schedule_open_circuit));
					button2.setText(getString(R.string.close));
				}else if(1== cmdStatus.support_door_lock){
					button1.setText(R.string.unlock);
					button2.setText(R.string.lock);
				}else if(1== cmdStatus.support_remote_control){
					button1.setText(R.string.click);
					button2.setText(R.string.held);
				}else if(1== cmdStatus.support_multichannal_switch 
		    				&& DeviceUtils.isSealedLabelManufacturer(viewModel.getDeviceInfo(cmdStatus.node_id).manufacturerId)){
		    			button1.setText(R.string.unsealed);
					button2.setText(R.string.sealed);
		    			}
			RelativeLayout trigger_after_layout = (RelativeLayout)view.findViewById(R.id.trigger_after_layout);
			trigger_after_layout.setVisibility(View.VISIBLE);
			final EditText triggerEdit = (EditText)view.findViewById(R.id.trigger_after_edit_text);
			LogUtils.setEditTextFromBuilder(LogUtils.newBuilderFrom(""), cmdStatus.remain_sec, triggerEdit);

			String type = "";
			// Switch-like kinds share the switch title, narrowed to door lock, siren or barrier;
			// remote controls get scene activation; everything else is a sensor whose title comes
			// from the first matching flag.
			if(1== cmdStatus.support_switch
					|| 1== cmdStatus.support_door_lock
					|| 1== cmdStatus.support_alarm
					|| 1== cmdStatus.support_buzzer
					|| 1== cmdStatus.support_multichannal_switch
					|| 1== cmdStatus.support_garage){
				type = getResources().getString(R.string.zwave_device_switch);
				if(1== cmdStatus.support_door_lock){
					type = getResources().getString(R.string.zwave_device_door_lock);
				}else if(1== cmdStatus.support_alarm || 1== cmdStatus.support_buzzer){
					type =  getResources().getString(R.string.zwave_device_siren);
				}else if(1== cmdStatus.support_garage){
					type =  getResources().getString(R.string.zwave_device_barrier);
				}
			}else if(1== cmdStatus.support_remote_control){
				type = getResources().getString(R.string.scene_activation);
			}else {
				type = getResources().getString(R.string.zwave_device_sensor);
				if(1== cmdStatus.support_tamper){
					type =  getResources().getString(R.string.zwave_device_tamper);
				}else if(1== cmdStatus.support_battery){
					type =  getResources().getString(R.string.zwave_device_battery);
				}else if(1== cmdStatus.support_temperature){
					type =  getResources().getString(R.string.zwave_device_temperature);
				}else if(1== cmdStatus.support_humidity){
					type =  getResources().getString(R.string.zwave_device_humidity);
				}else if(1== cmdStatus.support_luminance){
					type =  getResources().getString(R.string.zwave_device_luminance);
				}else if(1== cmdStatus.support_power_meter){
					type =  getResources().getString(R.string.zwave_device_power_meter);
				}else if(1== cmdStatus.support_window_door){
					type =  getResources().getString(R.string.zwave_device_door_window);
				}else if(1== cmdStatus.support_smoke){
					type =  getResources().getString(R.string.zwave_device_smoke);
				}else if(1== cmdStatus.support_motion){
					type =  getResources().getString(R.string.zwave_device_motion);
				}else if(1== cmdStatus.support_water){
					type =  getResources().getString(R.string.zwave_device_water);
				}else if(1== cmdStatus.support_panic){
					type =  getResources().getString(R.string.zwave_device_panic);
				}else if(1== cmdStatus.support_intrusion){
					type =  getResources().getString(R.string.zwave_device_intrusion);
				}else if(1== cmdStatus.support_co){
					type =  getResources().getString(R.string.zwave_device_co);
				}else if(1== cmdStatus.support_tilt_detection){
					type =  getResources().getString(R.string.zwave_device_tilt);
				}else if(1== cmdStatus.support_general_purpose){
					// only the first device with this node id is checked
					for(ZWaveNode itemData : allInfoData.ZwaveAllInfoDataArray){
						if(itemData.node_id == cmdStatus.node_id){
							for(ZWaveNode.CmdStatus cmdStatusTemp : itemData.cmd_Status_list){
								if(cmdStatus.cmd_class == 0x30
										&& cmdStatusTemp.support_mold_detection > 0){
									type =  getResources().getString(R.string.zwave_device_mold_detector);
									break;
								}
							}
							break;
						}
					}
				}else if(1== cmdStatus.support_inactive_alarm){
					type =  getResources().getString(R.string.zwave_device_inactive_alarm);
				}
			}

			
			final CheckBox checkBox =(CheckBox)view.findViewById(R.id.checkBox);
			triggerEdit.setEnabled(false);
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
				triggerEdit.setEnabled(isChecked);
				if(!isChecked){
					triggerEdit.setText("0");
				}
		
			}
		});
		
		
		
				DialogBuilder builder = new DialogBuilder(this);
				builder.setTitle(type);
				builder.setView(view);

				builder.setPositiveButton(R.string.ok, (DialogBuilder.OnPositiveClickListener) (dialogInterface, i) -> {
					View view12 = view;
					InputMethodManager imm = (InputMethodManager) view12.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(triggerEdit.getWindowToken(), 0);

					String trigger = triggerEdit.getText().toString();
					if (trigger == null || trigger.equalsIgnoreCase("")) {
						DialogBuilder builder_error = new DialogBuilder(
								ZwaveSceneIfSeleteDeviceRoomCamera.this);
						builder_error.setMessage(R.string.trigger_after_value_can_not_be_empty);
						builder_error.setPositiveButton(R.string.ok, (DialogBuilder.OnPositiveClickListener) (dialogInterface1, i1) -> {});
						builder_error.build();
						builder_error.show();
						return;
					}
					if (3600 < Integer.parseInt(trigger)) {
						DialogBuilder builder_error = new DialogBuilder(
								ZwaveSceneIfSeleteDeviceRoomCamera.this);
						builder_error
								.setMessage(R.string.trigger_after_value_over_than_limit_value);
						builder_error.setPositiveButton(R.string.ok, (DialogBuilder.OnPositiveClickListener) (dialogInterface12, i12) -> {});
						builder_error.build();
						builder_error.show();
						return;
					}
					cmdStatus.remain_sec = Integer.parseInt(triggerEdit.getText()
							.toString());

					// a door lock reads the "off" radio, every other device the "on" radio
					int value = 0xFF;
					boolean checked;
					// checked is the radio that maps to 0xFF: button2 for door locks, button1 for
					// everything else; unchecked gives 0. For a door lock, picking the second
					// radio therefore stores 0xFF.
					if (1 == cmdStatus.support_door_lock) {
						checked = button2.isChecked();
					} else {
						checked = button1.isChecked();
					}
					if (!checked) {
						value = 0;
					}

					// Per class: 0x25 and 0x62 store value in parameters[0] and 0x9c in
					// parameters[2]; 0x26 stores 99 or 0; 0x2b stores 1 or 2; 0x30, 0x66 and 0xFE
					// store 0xFF or 0; 0x33 is rewritten to class 0x26, command 0x03, length 3
					// with 99 or 0. Other classes keep their bytes.
					switch (cmdStatus.cmd_class) {
						case 0x25:
							cmdStatus.parameters[0] = (byte) value;
							break;
						case 0x26:
							if (checked) {
								value = 99;
							}
							cmdStatus.parameters[0] = (byte) value;
							break;
						case 0x2b:
							if (button1.isChecked()) {
								cmdStatus.parameters[0] = 0x01;
							} else {
								cmdStatus.parameters[0] = 0x02;
							}
							break;
						case 0x30:
							if (button1.isChecked()) {
								cmdStatus.parameters[0] = (byte) 0xFF;
							} else {
								cmdStatus.parameters[0] = 0x00;
							}
							break;
						case 0x33:
							if (checked) {
								value = 99;
							} else {
								value = 0;
							}

							cmdStatus.parameters[0] = (byte) value;
							cmdStatus.cmdLen = 3;
							cmdStatus.cmd_class = 0x26;
							cmdStatus.cmd = 0x03;
							break;
						// Class 0x60: with parameters[2] 0x71 the state goes into parameters[7] as
						// 0xFF or 0 (parameters[8] 1, 2, 5, 7 or 0x12) or into parameters[9] as
						// 0x16 or 0x17 (parameters[8] 6). Otherwise selectedChannel goes to
						// parameters[0], parameters[1] becomes 0, parameters[3] 3, and
						// parameters[4] 0x63 when parameters[2] is 0x26, 0xFF for other values, or
						// 0 when off.
						case 0x60:
							if (button1.isChecked()) {
								checked = true;
							}
							if (cmdStatus.parameters[2] == 0x71) {
								switch (cmdStatus.parameters[8]) {
									case 0x01:
									case 0x02:
									case 0x05:
										if (checked) {
											cmdStatus.parameters[7] = (byte) 0xFF;
										} else {
											cmdStatus.parameters[7] = 0x00;
										}
										break;
									case 0x06:
										if (checked) {
											cmdStatus.parameters[9] = 0x16;
										} else {
											cmdStatus.parameters[9] = 0x17;
										}
										break;
									case 0x07:
									case 0x12:
										if (checked) {
											cmdStatus.parameters[7] = (byte) 0xFF;
										} else {
											cmdStatus.parameters[7] = 0x00;
										}
										break;
								}
							} else {
								if (checked) {
									cmdStatus.parameters[0] = (byte) selectedChannel;
									cmdStatus.parameters[1] = 0x00;
									cmdStatus.parameters[3] = 0x03;
									if (cmdStatus.parameters[2] == 0x26) {
										cmdStatus.parameters[4] = (byte) 0x63;
									} else {
										cmdStatus.parameters[4] = (byte) 0xFF;
									}
								} else {
									cmdStatus.parameters[0] = (byte) selectedChannel;
									cmdStatus.parameters[1] = 0x00;
									cmdStatus.parameters[3] = 0x03;
									cmdStatus.parameters[4] = 0x00;
								}
							}
							break;
						case 0x62:
							cmdStatus.parameters[0] = (byte) value;
							break;
						case 0x66:
							if (button1.isChecked() || checked) {
								cmdStatus.parameters[0] = (byte) 0xFF;
							} else {
								cmdStatus.parameters[0] = 0x00;
							}
							break;
						// Class 0x71 follows the same rules as the 0x71 case inside class 0x60,
						// four bytes earlier: the selector is parameters[4] and the state goes
						// into parameters[3] or parameters[5].
						case 0x71:
							switch (cmdStatus.parameters[4]) {
								case 0x01:
								case 0x02:
								case 0x05:
									if (checked) {
										cmdStatus.parameters[3] = (byte) 0xFF;
									} else {
										cmdStatus.parameters[3] = 0x00;
									}
									break;
								case 0x06:
									if (checked) {
										cmdStatus.parameters[5] = 0x16;
									} else {
										cmdStatus.parameters[5] = 0x17;
									}
									break;
								case 0x07:
								case 0x12:
									if (checked) {
										cmdStatus.parameters[3] = (byte) 0xFF;
									} else {
										cmdStatus.parameters[3] = 0x00;
									}
									break;
							}
							break;
						case 0x9c:
							cmdStatus.parameters[2] = (byte) value;
							break;
						case 0xFE:
							if (button1.isChecked()) {
								cmdStatus.parameters[0] = (byte) 0xFF;
							} else {
								cmdStatus.parameters[0] = 0x00;
							}
							break;
					}
					// Class 0x60 commands are appended without the second duplicate check or
					// parse_Parameters; every other class is checked again and re-rendered first.
					if (cmdStatus.cmd_class != 0x60) {
						if (!isDuplicateEvent(1, cmdStatus, true)) {
							return;
						}
						cmdStatus.parse_str = "";
						cmdStatus.parse_Parameters(cmdStatus.generic,
								cmdStatus.specific, cmdStatus.device_support_type,
								cmdStatus.routing_sensor_binary, false, false);
					}	
					sceneData.event_cmd_Status_list.add(cmdStatus);
					sceneData.num_event++;
					refreshScene();
		        		}
				);
				builder.setNegativeButton(R.string.cancel, (DialogBuilder.OnNegativeClickListener) (dialogInterface, i) -> {
					View view1 = view;
					InputMethodManager imm = (InputMethodManager) view1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(triggerEdit.getWindowToken(), 0);
				});
				builder.setCancelable(false);
				builder.create();

				return builder;
			}
	}
	/**
	 * True while either a hold or a release is chosen; bindSensorDevice then accepts an empty
	 * scene number and encodes the action instead.
	 */
	public final boolean isBusy() {
		return holdPressed.get() || isLoading.get();
	}
	/**
	 * Level dialog for dimmers, curtains and level-controlled channels. The slider starts at
	 * dimmerLevel, on and off buttons jump to the ends, the spinner sets compare to -1 or 1, and
	 * OK converts the level and appends. Returns null after error 32 on a duplicate.
	 */
	public DialogBuilder bindAlternateDevice(final ActionCommandSet.CmdStatus cmdStatus) {
		if(!isDuplicateEvent(1, cmdStatus, true)){
			return null;
		}else{
			LayoutInflater inflater = LayoutInflater.from(this);
			final View view = inflater.inflate(R.layout.zwave_switch_muti_level_dialog, null);

			TextView textView = (TextView)view.findViewById(R.id.textView);
			Spinner zwaveSpinner = (Spinner) view.findViewById(R.id.zwave_spinner);

			ArrayAdapter<CharSequence> info_adapter = ArrayAdapter.createFromResource(this,
					R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);

			info_adapter.setDropDownViewResource(R.layout.spinner_layout);
			zwaveSpinner.setAdapter(info_adapter);
			zwaveSpinner.setVisibility(View.VISIBLE);

			zwaveSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					cmdStatus.compare = position == 0 ? -1 : 1;

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

		this.dimmerSeekBar  = (SeekBar)view.findViewById(R.id.switch_muti_level_seekbar);
		final TextView value_txt = (TextView)view.findViewById(R.id.muti_switch_value_txt);
		final TextView titile_txt= (TextView)view.findViewById(R.id.title_txt);
		final RelativeLayout trigger_after_layout = (RelativeLayout)view.findViewById(R.id.trigger_after_layout);
		trigger_after_layout.setVisibility(View.VISIBLE);
		final EditText triggerEdit = (EditText)view.findViewById(R.id.trigger_after_edit_text);
		triggerEdit.setText(LogUtils.newBuilderFrom("").append(cmdStatus.remain_sec).toString());

		final CheckBox checkBox = (CheckBox)view.findViewById(R.id.checkBox);
		final RelativeLayout dimming_time_layout = (RelativeLayout)view.findViewById(R.id.dimming_time_layout);
		final EditText dimming_time_edit_text = (EditText)view.findViewById(R.id.dimming_time_edit_text);
		triggerEdit.setEnabled(false);

		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				triggerEdit.setEnabled(isChecked);
				if(!isChecked){
					triggerEdit.setText("0");
				}

			}
		});
			titile_txt.setText(titile_txt.getText().toString() + " " + getResources().getString(R.string.vsettings_control));
			
			final Button open_button =  (Button) view.findViewById(R.id.open_button);
			open_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Full on shows 100 on the slider but stores 99 in dimmerLevel; setting
					// progress in code does not reach onStopTrackingTouch, so the 99 stays.
					dimmerSeekBar.setProgress(100);
					dimmerLevel = 99;
				}
			});
			final Button close_button =  (Button) view.findViewById(R.id.close_button);
			close_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dimmerSeekBar.setProgress(0);
					dimmerLevel = 0;
				}
			});
			

			if(1== cmdStatus.support_curtain ){
				open_button.setText(R.string.schedule_close_circuit);
				close_button.setText(R.string.schedule_open_circuit);				
			}else{
				open_button.setText(R.string.on);
				close_button.setText(R.string.off);
			}

		
			// Curtains display 100 minus the stored level, and dimmerLevel takes that displayed
			// value: 70 shows 30%, and 1 becomes 99, which is shown as 100%.
			if(1== cmdStatus.support_curtain){
				dimmerSeekBar.setProgress(Math.abs(dimmerLevel-100));
				dimmerLevel = Math.abs(dimmerLevel-100);
				if(dimmerLevel == 99 ){
					value_txt.setText("100 %");
					dimmerSeekBar.setProgress(100);
				}else{
					LogUtils.setTextFromBuilderParts(new StringBuilder().append(""), dimmerLevel, " %", value_txt);
				}	
			}else{
				if(dimmerLevel == 99 ){
					dimmerSeekBar.setProgress(100);
					value_txt.setText("100 %");
				}else{
					dimmerSeekBar.setProgress(dimmerLevel);
					LogUtils.setTextFromBuilderParts(new StringBuilder().append(""), dimmerLevel, " %", value_txt);
				}	
			}
			dimmerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				// curtain positions snap to steps of 10
				public int toStep(int progress) {
					// Rounds half up to the nearest ten: 44 gives 40, 45 gives 50, and 0 stays 0.
					if (progress == 0)
						return 0;
					else
						return (((int) ((progress / 10.0F) + 0.5)) * 10);
				}

				@Override
				public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
					// For curtains the label and slider snap on every move; the snapped value maps
					// to itself, so setProgress does not keep re-entering this callback with new
					// values.
					if(1== cmdStatus.support_curtain ){
						value_txt.setText(LogUtils.newBuilderFrom("").append(toStep(progress)).append(" %").toString());
						dimmerSeekBar.setProgress(toStep(progress));
					}else{
						value_txt.setText(s.getProgress() + " %");
					}

				}
				
				@Override
				public void onStartTrackingTouch(SeekBar s) {
					
				}
				@Override
				public void onStopTrackingTouch(SeekBar s) {
					// dimmerLevel only changes when a drag ends; curtain values are cut to a
					// multiple of ten, which the snapping above has already produced.
					dimmerLevel = s.getProgress();
					if(1== cmdStatus.support_curtain){
						int progress = s.getProgress();
						progress = progress / 10;
						progress = progress * 10;
						dimmerLevel = progress;
					}					
					s.setProgress(dimmerLevel);
				}
			});

			// dialog title by device type
			String type = "";
			if(1== cmdStatus.support_curtain ){
				type = getResources().getString(R.string.zwave_device_curtain);
			}else{
				type = getResources().getString(R.string.dimmer_control);
			}
		view.findViewById(R.id.triggerCondition).setVisibility(View.VISIBLE);
		view.findViewById(R.id.controlLayout).setVisibility(View.GONE);
		titile_txt.setVisibility(View.GONE);
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle(type);
		builder.setView(view);

		builder.setPositiveButton(R.string.ok, (DialogBuilder.OnPositiveClickListener) (dialogInterface, i) -> {
			View view1 = view;
			InputMethodManager imm = (InputMethodManager) view1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(triggerEdit.getWindowToken(), 0);

			String trigger = triggerEdit.getText().toString();
			if (trigger == null || trigger.equalsIgnoreCase("")) {
				DialogBuilder builder_error = new DialogBuilder(
						ZwaveSceneIfSeleteDeviceRoomCamera.this);
				builder_error.setMessage(R.string.trigger_after_value_can_not_be_empty);
				builder_error.setPositiveButton(R.string.ok, (DialogBuilder.OnPositiveClickListener) (dialogInterface1, i1) -> {});
				builder_error.create();
				builder_error.show();
				return;
			}
			if (3600 < Integer.parseInt(trigger)) {
				DialogBuilder builder_error = new DialogBuilder(
						ZwaveSceneIfSeleteDeviceRoomCamera.this);
				builder_error
						.setMessage(R.string.trigger_after_value_over_than_limit_value);
				builder_error.setPositiveButton(R.string.ok, (DialogBuilder.OnPositiveClickListener) (dialogInterface12, i12) -> {});
				builder_error.create();
				builder_error.show();
				return;
			}
			cmdStatus.remain_sec = Integer.parseInt(triggerEdit.getText()
					.toString());

			// Curtain levels are inverted back before storing, with 99 first treated as 100: a
			// slider at 30 stores 70, and a slider at 100 stores 0. Any remaining 100 is then
			// stored as 99.
			if (1 == cmdStatus.support_curtain) {
				// curtain level is stored inverted
				if (dimmerLevel == 99)
					dimmerLevel = 100;
				dimmerLevel = Math.abs(dimmerLevel - 100);
			}
			if (100 == dimmerLevel) {
				dimmerLevel = 99;
			}
			// Class 0x60 writes the channel header from selectedChannel and, when parameters[2] is
			// 0x26, the level into parameters[4], then appends without a second duplicate check.
			// Other classes are checked again, take the level in parameters[0] and
			// dialog_setting_input_value, and are re-rendered.
			if (cmdStatus.cmd_class == 0x60) {
				cmdStatus.parameters[0] = (byte) selectedChannel;
				cmdStatus.parameters[1] = 0x00;
				cmdStatus.parameters[3] = 0x03;
				if (cmdStatus.parameters[2] == 0x26) {
					if (dimmerLevel >= 100) {
						cmdStatus.parameters[4] = (byte) 0x63;
					} else {
						cmdStatus.parameters[4] = (byte) dimmerLevel;
					}
				}

			} else {
				if (!isDuplicateEvent(1, cmdStatus, true)) {
					return;
				}
				cmdStatus.dialog_setting_input_value = dimmerLevel;
				cmdStatus.parse_str = "";
				cmdStatus.parameters[0] = (byte) dimmerLevel;
				cmdStatus.parse_Parameters(cmdStatus.generic,
						cmdStatus.specific, cmdStatus.device_support_type,
						cmdStatus.routing_sensor_binary, false, false);
			}
			sceneData.event_cmd_Status_list.add(cmdStatus);
			sceneData.num_event++;
			refreshScene();
		});
		builder.setNegativeButton(R.string.cancel, (DialogBuilder.OnNegativeClickListener) (dialogInterface, i) -> {});
		builder.setCancelable(false);
		builder.create();
		return builder;
			}
	}
	/**
	 * Return from NewHomeSensor (request code 1): the result code is ignored and the camera dialog
	 * is rebuilt for the saved command and room, so the camera event can still be stored after
	 * changing settings.
	 */
	@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			switch (requestCode) {
			case 1: 
				
				if (currentCmdStatus == null) {
					break;
				}
				alertDialog = buildCameraFeatureDialog(currentCmdStatus, currentRoom);
				if (alertDialog != null) {
					alertDialog.show();
				}
				break;
			default: break;
			}
		}
    public ZwaveShareData dataManager = ZwaveShareData.instance();
    /**
     * Loads the typeface before super.onCreate, takes all data from the view model, derives
     * currentPage, dialogMode and sceneMode from the scene, and only then calls initViews, which
     * needs deviceInfo and the lists to be in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        typeface = FontLoader.loadTypeface(getAssets());
        super.onCreate(savedInstanceState);
        NewHomeListPage.skipNetworkCheck = true;

        setContentView(R.layout.zwave_scene_if_selete_device_room_camera);

        viewModel = ViewModelProviders.of(this).get(ZwaveSceneIfSeleteViewModel.class);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup layout = (ViewGroup) findViewById(R.id.relayout);
        dataManager.setFont(layout, FontLoader.loadTypeface(getAssets()));
        TextView title = (TextView) findViewById(R.id.title_txt);
        title.setTypeface(font, Typeface.BOLD);
        // Titles shorter than five characters use size 38, longer ones 24.
        title.setTextSize((float) (title.getText().length() < 5 ? 38 : 24));
        scrollView = (ScrollView) findViewById(R.id.scrollView1);
        chooseOneText = (TextView) findViewById(R.id.choose_one);
        chooseOneText.setTypeface(typeface);
        titleView = (TextView) findViewById(R.id.textView2);
        titleView.setTypeface(typeface);
        thirdText = (TextView) findViewById(R.id.textView3);
        thirdText.setTypeface(typeface);
        ScrollView scrollView2 = (ScrollView) findViewById(R.id.scrollView1);
        firstText = (TextView) findViewById(R.id.first_txt);
        firstText.setTypeface(typeface);
        getIntent().getExtras();
        // deviceInfo must be set before initViews, which reads its model_id to hide the camera
        // area.
        deviceInfo = viewModel.getCameraSceneData();
        // The node list from the view model replaces the parser's array, so every lookup by
        // node_id in this activity searches that list.
        allInfoData.ZwaveAllInfoDataArray = viewModel.getDeviceList();
        sceneState.ZwaveRoomAllInfoDataArray = viewModel.getRoomList();
        sceneData = viewModel.getSceneData();
        //device list definitions
        for (int pageIndex = 0; pageIndex < sceneData.action_cmd_Status_list.size() - 1; pageIndex++) {
            // Every action except the last one is checked; any setpoint thermostat among them sets
            // currentPage to 1.
            if (sceneData.action_cmd_Status_list.get(pageIndex).support_setpoint_thermostat == 1) {
                currentPage = 1;

            }
        }
        dialogMode = sceneData.event_cmd_Status_list.size();
        for (int i = 0; i < sceneData.event_cmd_Status_list.size(); i++) {
            if (sceneData.event_cmd_Status_list.get(i).support_wall_controller == 1) {
                sceneMode = 1;
            }

        }
        //header text definitions
        TextView headerTitle = (TextView) findViewById(R.id.title_textView);
        headerTitle.setTypeface(typeface);
        headerTitle.setText(sceneData.sceneName);
        Button btnBack = (Button) findViewById(R.id.zwave_back);
        btnBack.setSelected(true);
        // Back finishes after 300 ms without setting a result.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);
            }
        });
        initViews();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onStop() {
        // A popup that is still showing is dismissed when the activity stops, so it is not left
        // attached to a window that is no longer visible.
        if (popupWindow != null) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
        }

        super.onStop();
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            firstText.setText(getResources().getString(R.string.zwave_device));
            primaryButton.setVisibility(View.VISIBLE);
            actionButton = (Button) findViewById(R.id.a_zwave_device_button);
            actionButton.setBackground(getResources().getDrawable(R.drawable.zwave_scene_device));
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
        return true;
    }
    /**
     * Click handler shared by all popup buttons. actionType 5 opens the device dialog, 1 to 4 open
     * the camera dialog for camera values 1, 4, 8 and 16, and 0 opens the room dialog; the dialog
     * returned is kept in alertDialog and shown when not null.
     */
    public class ActionClickListener implements View.OnClickListener {
        public int actionType;
        public Button button;
        public ZWaveNode.CmdStatus sensorInfo;
        public ActionCommandSet.CmdStatus cmdStatus;
        public int nodeId = 0;
        public RoomData roomInfo;
        public String nodeName;

        public ActionClickListener(int type, Button temp, RoomData room, int node_id, String node_name, ZWaveNode.CmdStatus sensorInfo, int num) {
            actionType = type;
            button = temp;
            nodeId = node_id;
            this.sensorInfo = sensorInfo;
            nodeName = node_name;
            roomInfo = room;
            // Device buttons copy the node command once here, so repeated clicks on the same
            // button reuse, and further edit, that one command object.
            if (sensorInfo != null) {
                cmdStatus = copyCmdStatus(null, sensorInfo, num);
            }
        }

        @Override
        public void onClick(View v) {
            switch (actionType) {
                case 5: // device
                    // Node id and name are stamped on each click, and an alarm flag of 1 on the
                    // node command is copied over before routing.
                    cmdStatus.node_id = nodeId;
                    cmdStatus.node_name = nodeName;
                    if (sensorInfo.support_alarm == 1) {
                        cmdStatus.support_alarm = 1;
                    }
                    alertDialog = bindDeviceButton(cmdStatus, button, true);
                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                    break;
                case 4: // camera feature
                    // Camera and room buttons build a fresh command on every click, so a cancelled
                    // dialog leaves nothing behind.
                    ActionCommandSet.CmdStatus cmdStatus = sceneData.createCmdStatusObj();
                    cmdStatus.camera_value = 16;
                    alertDialog = buildCameraFeatureDialog(cmdStatus, roomInfo);
                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                    break;
                case 3: // camera feature
                    cmdStatus = sceneData.createCmdStatusObj();
                    cmdStatus.camera_value = 8;
                    alertDialog = buildCameraFeatureDialog(cmdStatus, roomInfo);
                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                    break;
                case 2: // camera feature
                    cmdStatus = sceneData.createCmdStatusObj();
                    cmdStatus.camera_value = 4;
                    alertDialog = buildCameraFeatureDialog(cmdStatus, roomInfo);
                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                    break;
                case 1: // camera feature
                    cmdStatus = sceneData.createCmdStatusObj();
                    cmdStatus.camera_value = 1;
                    alertDialog = buildCameraFeatureDialog(cmdStatus, roomInfo);
                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                    break;
                case 0: // Room
                    // A room without any sensor node shows error 33; otherwise a new command
                    // carrying the room_id opens the room sensor dialog.
                    if (roomInfo.temp_node_id == 0 && roomInfo.humi_node_id == 0 && roomInfo.lux_node_id == 0) {
                        DialogBuilder noSensorDialog = createDialog(ZwaveSceneIfSeleteDeviceRoomCamera.this, 33);
                        noSensorDialog.show();
                    } else {
                        cmdStatus = sceneData.createCmdStatusObj();
                        cmdStatus.room_id = roomInfo.room_id;
                        alertDialog = buildRoomSensorDialog(cmdStatus, roomInfo, button);
                        if (alertDialog != null) {
                            alertDialog.show();
                        }
                    }
                    break;
            }
        }

    }
}
