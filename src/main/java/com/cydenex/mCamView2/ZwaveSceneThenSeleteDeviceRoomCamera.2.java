package com.cydenex.mCamView2;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;
import unnamed.DeviceUtils;
import unnamed.CameraInfo3;
import unnamed.ZWaveNode;
import unnamed.ZwaveMessageParser;
import unnamed.ZwaveCommandType;
import unnamed.RoomData;
import unnamed.ViewHelper;
import unnamed.ByteUtils;
import unnamed.ActionCommandSet;
import unnamed.FunctionBitsUtil;
import unnamed.DeviceType;

/**
 * Screen for picking what a scene does: room, group, camera or single-device action buttons, shown
 * in a bottom popup. It listens for touches on its views.
 */
public class ZwaveSceneThenSeleteDeviceRoomCamera extends FragmentActivity
		implements View.OnTouchListener {

	public ZwaveSceneThenSeleteViewModel viewModel;

	public RoomData roomData = new RoomData();
	public RoomData deviceSettings = new RoomData();
	
	public LinearLayout container;
	public ZwaveMessageParser allDeviceData = new ZwaveMessageParser();

	public CameraInfo3 settings;

	public PopupWindow popupWindow;
	
	public int menuHeight;
	public RelativeLayout rootLayout;
	public TextView firstText;
	public Button deviceButton2;
	public Typeface typeface;
	public boolean abusGatewayEnabled = false;
	public ActionCommandSet sceneData;


	/**
	 * Builds and shows the popup for one kind of target. 1 means single Z-Wave devices, 2 means
	 * rooms, 3 means camera actions and 4 means groups. Any other value shows an empty popup. A
	 * button that isDuplicateCmd reports as not yet used gets the "_s" or selected look and a
	 * visible select marker.
	 */
	public void showSceneSelectPopup(final int stateInFlag) {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popup_window_scene, null);
		
		container = (LinearLayout) layout.findViewById(R.id.pop_linear);

		BitmapDrawable btnDraw = (BitmapDrawable) deviceButton2.getBackground();
		// The popup height is the current menuHeight minus the button bitmap width, the label
		// height and 40 px. For example, 1200 - 120 - 60 - 40 gives 980. It is computed from
		// menuHeight as it stands when this method is called.
		menuHeight = menuHeight - btnDraw.getBitmap().getWidth()
				- firstText.getHeight()-40;

		popupWindow = new PopupWindow(layout, LayoutParams.FILL_PARENT,
				menuHeight);
		popupWindow.setContentView(layout);
		popupWindow.update();
		popupWindow.setAnimationStyle(R.style.popwindow);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(findViewById(R.id.zwave_device_button),
				Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

		// With flag 4, roomData is replaced by the view model's group data, but the group buttons
		// below are built from deviceSettings.
		if (stateInFlag == 4) {
			roomData = viewModel.getGroupRoomData();

			// group
		}
		// Only the next assignment depends on this test. The branch on stateInFlag != 1 runs for
		// every flag.
		if (stateInFlag == 2)
			roomData.ZwaveRoomAllInfoDataArray = viewModel.getCameraRooms();

			if (stateInFlag != 1) {
				
				// for all rooms
				if (stateInFlag== 2) {
					// An empty list returns early. This also keeps the do-while below, which
					// always runs once, from seeing zero rooms.
					if (roomData.ZwaveRoomAllInfoDataArray.size() <= 0)
						return;

					HorizontalScrollView hs1 = new HorizontalScrollView(this);
					FrameLayout.LayoutParams hssample = new FrameLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					hs1.setLayoutParams(hssample);
					int linCount = 0;
					int roomCount = roomData.ZwaveRoomAllInfoDataArray.size();
					String cString = "ROOM COUNT = " + roomCount;
					LinearLayout linearStruct = new LinearLayout(this);
					// Each pass covers up to three list indices: 0-2, then 3-4 and so on. With 7
					// rooms, linCount goes 0, 3, 6. Every button still lands in the same
					// linearStruct, so the rooms form one scrolling row.
					do {
						LayoutParams attr = new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						attr.topMargin = 50;
						linearStruct.setOrientation(LinearLayout.HORIZONTAL);
						linearStruct.setGravity(Gravity.CENTER);
						linearStruct.setLayoutParams(attr);

						for (int j = linCount; j < linCount + 3; j++) {

							if (j >= roomCount)
								break;
							// now show trigger button
							RoomData roomData2 = roomData.ZwaveRoomAllInfoDataArray
									.get(j);
							
							// Room id 0 never gets a button.
							if (roomData2.room_id == 0)continue;
							
							// now check whether we have controll able nodes
							if (!viewModel.hasControllableRoomNode(roomData2.room_id)) {
								continue;
							}

							LinearLayout newLinear = new LinearLayout(this);
							LayoutParams newattr = new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT, 1.0f);
							newattr.leftMargin = 40;

							newLinear.setOrientation(LinearLayout.VERTICAL);
							newLinear.setGravity(Gravity.CENTER_HORIZONTAL);
							newLinear.setLayoutParams(newattr);
							View selectView = LayoutInflater.from(this).inflate(
									R.layout.scene_if_select_layout, null);
							Button selectButton = (Button) selectView
									.findViewById(R.id.scene_node_button);
							TextView lableText = (TextView) selectView
									.findViewById(R.id.scene_node_name_text);
							ImageView colorImageView = (ImageView) selectView
									.findViewById(R.id.zwave_color_image);
							ImageView maskimage_other = (ImageView) selectView
									.findViewById(R.id.zwave_icon_mask);
							
							ActionCommandSet.CmdStatus cmdstatus = sceneData.createCmdStatusObj();
							cmdstatus.room_id = roomData2.room_id;
							ZwaveCommandType.SWITCH.ordinal();
							// Kind 0 checks a room or group command against those already in the
							// scene. If the room is already used, the unselected look is shown and
							// the marker is hidden.
							if (isDuplicateCmd(0,cmdstatus,false)) {
								selectView.findViewById(R.id.zwave_select_view)
										.setVisibility(View.GONE);
								if (stateInFlag == 4) {
									selectButton
											.setBackgroundResource(R.drawable.zwave_group_trigger_scene_list);
								} else {
									selectButton
											.setBackgroundResource(R.drawable.zwave_room_trigger_scene_list);
								}				
									
							} else {
								if (stateInFlag == 4) {
									selectButton
											.setBackgroundResource(R.drawable.zwave_group_trigger_scene_list_s);
								} else {
									selectButton
											.setBackgroundResource(R.drawable.zwave_room_trigger_scene_list_s);
								}
								selectView.findViewById(R.id.zwave_select_view)
										.setVisibility(View.VISIBLE);
							}
							DeviceClickListener quicktouch = new DeviceClickListener(
									0, selectButton, roomData2, 0, null, null,0);
							// Flag 2 never reaches this, so select() is not called for room
							// buttons.
							if (stateInFlag == 4)
								quicktouch.select();
							

							selectButton.setOnClickListener(quicktouch);
							lableText.setText(roomData2.room_name);
							lableText.setGravity(Gravity.CENTER);
							lableText.setBackgroundResource(R.drawable.test_empty);
							lableText.setFocusable(true);
							lableText.setSingleLine();
							lableText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
							lableText.setMarqueeRepeatLimit(-1);
							lableText.setSelected(true);
							lableText.setFocusableInTouchMode(true);
							lableText.setHorizontalScrollBarEnabled(true);
							lableText.setTextColor(getResources().getColor(
									R.color.white));
							lableText.setTypeface(typeface);
							newLinear.addView(selectView);
							linearStruct.addView(newLinear);

						}
						linCount += 3;

					} while (linCount < roomCount);
					hs1.addView(linearStruct);
					container.addView(hs1);
				}

				// camera actions
				else if (stateInFlag == 3) {
					HorizontalScrollView hs1 = new HorizontalScrollView(this);
					HorizontalScrollView hs2 = new HorizontalScrollView(this);
					HorizontalScrollView hs3 = new HorizontalScrollView(this);
					FrameLayout.LayoutParams hssample = new FrameLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					hs1.setLayoutParams(hssample);
					hs2.setLayoutParams(hssample);
					hs3.setLayoutParams(hssample);

					LayoutParams attr = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					attr.topMargin = 60;

					LinearLayout structOne = new LinearLayout(this);
					structOne.setOrientation(LinearLayout.HORIZONTAL);
					structOne.setGravity(Gravity.CENTER);
					structOne.setLayoutParams(attr);

					LinearLayout structTwo = new LinearLayout(this);
					structTwo.setOrientation(LinearLayout.HORIZONTAL);
					structTwo.setGravity(Gravity.CENTER);
					structTwo.setLayoutParams(attr);

					LinearLayout structThree = new LinearLayout(this);
					structThree.setOrientation(LinearLayout.HORIZONTAL);
					structThree.setGravity(Gravity.CENTER);
					structThree.setLayoutParams(attr);

					// camera values offered depend on the camera's functions and model
					int[] actions = {1, 2, 4, 8};
					// The action list is decided by a chain of checks, and the last matching check
					// wins. Keep this order when adding cases. For example, model 151 with bit 0
					// of function_bits[3] and mode support ends up with 8 values: 1, 2, 4, 8, 32,
					// 16, 17, 18. A model matched by usesReducedActionList gets 4, 8, 16, 17, 18
					// whatever came before.
					if (FunctionBitsUtil.supportsModeActions(settings)) {
						actions = new int[]{1, 2, 4, 8, 16, 17, 18};
					}
					if (ByteUtils.toBitSet(settings.function_bits[3]).get(0)) {
						int modelId = settings.model_id;
						if (modelId == 151 || modelId == 152) {
							actions = new int[]{1, 2, 4, 8, 32};
						}
					}
					if (ByteUtils.toBitSet(settings.function_bits[3]).get(0)
							&& FunctionBitsUtil.supportsModeActions(settings)) {
						int modelId = settings.model_id;
						if (modelId == 151 || modelId == 152) {
							actions = new int[]{1, 2, 4, 8, 32, 16, 17, 18};
						}
					}
					if (FunctionBitsUtil.usesShortActionList(settings.model_id)) {
						actions = new int[]{8, 16, 17, 18};
					}
					if (FunctionBitsUtil.usesReducedActionList(settings.model_id)) {
						actions = new int[]{4, 8, 16, 17, 18};
					}

					for (int i = 0; i < actions.length; i++) {
						LinearLayout newLinear = new LinearLayout(this);
						LayoutParams newattr = new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, 1.0f);
						newattr.leftMargin = 40;
						newLinear.setOrientation(LinearLayout.VERTICAL);
						newLinear.setGravity(Gravity.CENTER_HORIZONTAL);
						newLinear.setLayoutParams(newattr);
						View selectView = LayoutInflater.from(this).inflate(
								R.layout.scene_if_select_layout, null);
						Button selectButton = (Button) selectView
								.findViewById(R.id.scene_node_button);
						TextView lableText = (TextView) selectView
								.findViewById(R.id.scene_node_name_text);
						ImageView colorImageView = (ImageView) selectView
								.findViewById(R.id.zwave_color_image);
						ImageView maskimage_other = (ImageView) selectView
								.findViewById(R.id.zwave_icon_mask);

						ActionCommandSet.CmdStatus cmdstatus = sceneData.createCmdStatusObj();
						cmdstatus.camera_value = actions[i];
						// The UI values 16, 17 and 18 map to cmd_class 153 with camera_value 64.
						// They become cmd 1, 4 and 2 respectively. Other values keep camera_value
						// equal to the action itself.
						if (cmdstatus.camera_value >= 16 && cmdstatus.camera_value <= 18) {
							// values 16 to 18 are sent as command class 153 with their own command
							cmdstatus.cmd_class = 153;
							cmdstatus.camera_value = 64;
							switch (actions[i]) {
							case 16:
								cmdstatus.cmd = 1;
								break;
							case 17:
								cmdstatus.cmd = 4;
								break;
							case 18:
								cmdstatus.cmd = 2;
								break;
							default:
								break;
							}
						} else {
							ZwaveCommandType.SWITCH.ordinal();
						}

						// Kind 2 compares camera commands. The marker stays hidden for class-153
						// actions even when they are not yet in the scene; only the button look
						// changes.
						if (!isDuplicateCmd(2, cmdstatus, false)) {
							if (cmdstatus.cmd_class != 153) {
								selectView.findViewById(R.id.zwave_select_view)
										.setVisibility(View.VISIBLE);
							}
							setCameraActionButtonSelected(selectButton, actions[i]);
						} else {
							selectView.findViewById(R.id.zwave_select_view)
									.setVisibility(View.GONE);
							setCameraActionButton(selectButton, actions[i]);
						}
						setCameraActionLabel(lableText, actions[i]);
						lableText.setGravity(Gravity.CENTER);
						lableText.setBackgroundResource(R.drawable.test_empty);
						lableText.setFocusable(true);
						lableText.setSingleLine();
						lableText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
						lableText.setMarqueeRepeatLimit(-1);
						lableText.setSelected(true);
						lableText.setFocusableInTouchMode(true);
						lableText.setHorizontalScrollBarEnabled(true);
						lableText.setTextColor(getResources().getColor(
								R.color.white));
						lableText.setTypeface(typeface);
						newLinear.addView(selectView);
						// three buttons per row
						if (i < 3) {
							structOne.addView(newLinear);
						} else if (i < 6) {
							structTwo.addView(newLinear);
						} else {
							structThree.addView(newLinear);
						}
					}
					hs1.addView(structOne);
					hs2.addView(structTwo);
					hs3.addView(structThree);
					container.addView(hs1);
					container.addView(hs2);
					container.addView(hs3);
				}
				
			// also update the same for group
				else if (stateInFlag == 4) {
					// Groups come from deviceSettings. An empty list returns before any button is
					// built, and the popup stays empty.
					if (deviceSettings.ZwaveRoomAllInfoDataArray.size() <= 0)
						return;

					HorizontalScrollView hs1 = new HorizontalScrollView(this);
					FrameLayout.LayoutParams hssample = new FrameLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					hs1.setLayoutParams(hssample);
					int linCount = 0;
					int roomCount = deviceSettings.ZwaveRoomAllInfoDataArray.size();
					String cString = "GROUP COUNT = " + roomCount;
					LinearLayout linearStruct = new LinearLayout(this);
					do {
						LayoutParams attr = new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						attr.topMargin = 20;
						linearStruct.setOrientation(LinearLayout.HORIZONTAL);
						linearStruct.setGravity(Gravity.CENTER);
						linearStruct.setLayoutParams(attr);

						for (int j = linCount; j < linCount + 3; j++) {

							if (j >= roomCount)
								break;
							// now show trigger button
							RoomData roomData2 = deviceSettings.ZwaveRoomAllInfoDataArray
									.get(j);
							// As with rooms, group id 0 and groups without a controllable node are
							// skipped.
							if (roomData2.room_id != 0 && viewModel.hasControllableGroupNode(roomData2.room_id))
							{
								
							
							LinearLayout newLinear = new LinearLayout(this);
							LayoutParams newattr = new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT, 1.0f);
							newattr.leftMargin = 40;

							newLinear.setOrientation(LinearLayout.VERTICAL);
							newLinear.setGravity(Gravity.CENTER_HORIZONTAL);
							newLinear.setLayoutParams(newattr);
							View selectView = LayoutInflater.from(this).inflate(
									R.layout.scene_if_select_layout, null);
							Button selectButton = (Button) selectView
									.findViewById(R.id.scene_node_button);
							TextView lableText = (TextView) selectView
									.findViewById(R.id.scene_node_name_text);
							ImageView colorImageView = (ImageView) selectView
									.findViewById(R.id.zwave_color_image);
							ImageView maskimage_other = (ImageView) selectView
									.findViewById(R.id.zwave_icon_mask);
							
							ActionCommandSet.CmdStatus cmdstatus = sceneData.createCmdStatusObj();
							cmdstatus.room_id = roomData2.room_id;
							if (!isDuplicateCmd(0,cmdstatus,false)) {
								selectButton
											.setBackgroundResource(R.drawable.zwave_group_trigger_scene_list_s);
								selectView.findViewById(R.id.zwave_select_view)
										.setVisibility(View.VISIBLE);
									
							} else {
								
									selectButton
											.setBackgroundResource(R.drawable.zwave_group_trigger_scene_list);
								
								selectView.findViewById(R.id.zwave_select_view)
										.setVisibility(View.GONE);
							}
							ZwaveCommandType.SWITCH.ordinal();
							// Listener kind 7 marks group buttons, while rooms use kind 0.
							// select() always runs here because this branch is only reached with
							// flag 4.
							DeviceClickListener quicktouch = new DeviceClickListener(
									7, selectButton, roomData2, 0, null, null,0);
							if (stateInFlag == 4)
								{
								quicktouch.select();
								
								}
							

							selectButton.setOnClickListener(quicktouch);
							lableText.setText(roomData2.room_name);
							lableText.setGravity(Gravity.CENTER);
							lableText.setBackgroundResource(R.drawable.test_empty);
							lableText.setFocusable(true);
							lableText.setSingleLine();
							lableText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
							lableText.setMarqueeRepeatLimit(-1);
							lableText.setSelected(true);
							lableText.setFocusableInTouchMode(true);
							lableText.setHorizontalScrollBarEnabled(true);
							lableText.setTextColor(getResources().getColor(
									R.color.white));
							lableText.setTypeface(typeface);
							newLinear.addView(selectView);
							linearStruct.addView(newLinear);
							}

						}
						linCount += 3;

					} while (linCount < roomCount);
					hs1.addView(linearStruct);
					container.addView(hs1);
				}
			}
			else
			{
				// for single devices
				if (allDeviceData.ZwaveAllInfoDataArray.size() <= 0)
					return;
				
				HorizontalScrollView hs1 = new HorizontalScrollView(this);
				HorizontalScrollView hs2 = new HorizontalScrollView(this);
				FrameLayout.LayoutParams hssample = new FrameLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			hs1.setLayoutParams(hssample);
				hs2.setLayoutParams(hssample);
				
				LinearLayout structOne = new LinearLayout(this);
				structOne.setOrientation(LinearLayout.HORIZONTAL);
				structOne.setGravity(Gravity.CENTER);
				
				LinearLayout structTwo = new LinearLayout(this);
				structTwo.setOrientation(LinearLayout.HORIZONTAL);
				structTwo.setGravity(Gravity.CENTER);
				
				for (int i = 0; i < allDeviceData.ZwaveAllInfoDataArray.size(); i++) {
					
					LayoutParams layoutParams = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					
					if (i == 0)
						layoutParams.topMargin = 20;
					
					structOne.setLayoutParams(layoutParams);
					structTwo.setLayoutParams(layoutParams);
					
					ZWaveNode zData = allDeviceData.ZwaveAllInfoDataArray
							.get(i);
					ViewHelper.newBuilder("zData.name = ").append(zData.node_name).toString();
					
					for (int j = 0; j < zData.cmd_Status_list.size(); j++) {
						ViewHelper.newBuilder("zData.cmd_Status_list.get(i).cmdClass =")
								.append(zData.cmd_Status_list.get(j).cmd_class).toString();
					
						// command classes that can be offered as scene actions
						if (zData.cmd_Status_list.get(j).cmd_class == 37
								|| zData.cmd_Status_list.get(j).cmd_class == 38
								|| zData.cmd_Status_list.get(j).cmd_class == 98
								|| zData.cmd_Status_list.get(j).cmd_class == 67
								|| zData.cmd_Status_list.get(j).cmd_class == 64
								|| zData.cmd_Status_list.get(j).cmd_class == 96
								|| zData.cmd_Status_list.get(j).cmd_class == 68
								|| zData.cmd_Status_list.get(j).cmd_class == 121
								|| zData.cmd_Status_list.get(j).cmd_class == 102
								|| zData.cmd_Status_list.get(j).cmd_class == 114 && DeviceUtils.supportsAllControls(zData.manufacturerId)) {

							// skipped for multichannel switches of these manufacturers
							if ((zData.cmd_Status_list.get(j).support_multichannal_switch==1)
									&& ((DeviceUtils.skipsMultiChannelSwitch(zData.manufacturerId)) ))
								continue;

							// Class 96 entries whose third parameter, read unsigned, is 113 get no
							// button.
							if ( ((zData.cmd_Status_list.get(j).cmd_class == 96) && ((zData.cmd_Status_list.get(j).parameters[2]&0xff) == 113)))
								continue;
							// On an ABUS gateway, class 38 entries appear only when
							// abusGatewayEnabled is true. The nested ifs without braces bind to
							// the single continue.
							if (zData.device_type == DeviceType.ABUS_GATEWAY)
								if (zData.cmd_Status_list.get(j).cmd_class == 38) 
							if (!abusGatewayEnabled) continue;
								
							// Class 96 entries that report a power meter are left out.
							if ( ((zData.cmd_Status_list.get(j).support_power_meter==1)) && zData.cmd_Status_list.get(j).cmd_class == 96)
								continue;

							LinearLayout newLinear = new LinearLayout(this);
							LayoutParams newattr = new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT, 1.0f);
							newLinear.setOrientation(LinearLayout.VERTICAL);
							newLinear.setGravity(Gravity.CENTER_HORIZONTAL);
							newattr.leftMargin = 40;
							newLinear.setLayoutParams(newattr);
							View selectView = LayoutInflater.from(this)
									.inflate(R.layout.scene_if_select_layout,
											null);
							Button selectButton = (Button) selectView
									.findViewById(R.id.scene_node_button);
							TextView lableText = (TextView) selectView
									.findViewById(R.id.scene_node_name_text);
							ImageView colorImageView = (ImageView) selectView
									.findViewById(R.id.zwave_color_image);
							ImageView maskimage_other = (ImageView) selectView
									.findViewById(R.id.zwave_icon_mask);

							// The command is built from this entry, and node_id is set before the
							// thermostat lookup, which takes it as its key.
							ActionCommandSet.CmdStatus currentCmd = fillCmdStatus(null, zData.cmd_Status_list.get(j),zData.support_other_type);
							currentCmd.node_id = zData.node_id;
							applyThermostatSupport(currentCmd.node_id,currentCmd);

							if (DeviceUtils.supportsAllControls(zData.manufacturerId))
								{
								
								markControllable(currentCmd);
								}
							// On a ZMote, an entry whose third parameter is 67 is treated as a
							// thermostat without setpoint. Any other entry is marked controllable.
							if (zData.device_type == DeviceType.CONFIO_ZMOTE) {
									if ((zData.cmd_Status_list.get(j).parameters[2] & 0xff) == 67)
										{
										currentCmd.support_setpoint_thermostat = -1;
										currentCmd.support_thermostat = 1;
										}else
									markControllable(currentCmd);
								}

							// Hidden commands are filtered here, after the command object is built
							// but before anything is added to the row.
							if (!DeviceUtils.isHiddenCommand(zData,j)) {
								// Kind 1 compares device commands. bindButton gives the
								// not-yet-used look and bindButton2 the used one.
								if (!isDuplicateCmd(1,currentCmd,false)) {
									selectView
											.findViewById(R.id.zwave_select_view)
											.setVisibility(View.VISIBLE);
									bindButton(j,selectButton,
											colorImageView, zData,
											currentCmd);
								} else{ 
									selectView
											.findViewById(R.id.zwave_select_view)
											.setVisibility(View.GONE);
								    bindButton2(j,selectButton,
											colorImageView, zData,
											currentCmd);
									}
								ZwaveCommandType.SWITCH
										.ordinal();
									
								String labelName = zData.node_name;
								// ZMote labels add the channel from parameters[0] read as
								// unsigned. A stored channel name is shown only when it differs
								// from the bare number. For example, channel 2 named "Kitchen"
								// gives "Name#2(Kitchen)", while a name equal to "2" gives
								// "Name#2".
								if (zData.device_type == DeviceType.CONFIO_ZMOTE
										&& zData.multi_channel_name.get((currentCmd.parameters[0] & 0xff)) != null
										&& !zData.multi_channel_name.get((currentCmd.parameters[0] & 0xff))
											.equals(String.valueOf(currentCmd.parameters[0] & 0xff))) 
									labelName += "#" + (currentCmd.parameters[0] & 0xff) + "(" + zData.multi_channel_name.get((currentCmd.parameters[0] & 0xff)) + ")";
								 else if (zData.device_type == DeviceType.CONFIO_ZMOTE) {
									labelName += "#" + (currentCmd.parameters[0] & 0xff);
								}
								lableText.setText(labelName);
								lableText.setGravity(Gravity.CENTER);
								lableText
										.setBackgroundResource(R.drawable.test_empty);
								lableText.setFocusable(true);
								lableText.setSingleLine();
								lableText
										.setEllipsize(TextUtils.TruncateAt.MARQUEE);
								lableText.setMarqueeRepeatLimit(-1);
								lableText.setSelected(true);
								lableText.setFocusableInTouchMode(true);
								lableText.setHorizontalScrollBarEnabled(true);
								lableText.setTextColor(getResources()
										.getColor(R.color.white));
								lableText.setTypeface(typeface);
								newLinear.addView(selectView);
								// All device buttons go into structOne, so every node's actions
								// share one horizontally scrolling row.
								structOne.addView(newLinear);

						}

					} 
					}// for j
				
		
		} // for i
				
				
			hs1.addView(structOne);
			container.addView(hs1);
		
		}
	}

}
