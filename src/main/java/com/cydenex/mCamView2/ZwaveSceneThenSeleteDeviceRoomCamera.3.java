package com.cydenex.mCamView2;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import java.util.ArrayList;
import unnamed.DeviceUtils;
import unnamed.RoomClickListener;
import unnamed.CameraInfo3;
import unnamed.ColorScenePanel;
import unnamed.ZWaveNode;
import unnamed.DialogBuilder;
import unnamed.ZwaveMessageParser;
import unnamed.RoomData;
import unnamed.ByteUtils;
import unnamed.ActionCommandSet;
import unnamed.FunctionBitsUtil;

public class ZwaveSceneThenSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener {

	public RoomData roomData = new RoomData();
	public RoomData deviceSettings = new RoomData();
	public ZwaveMessageParser allDeviceData = new ZwaveMessageParser();

	public Button actionButton;
	public TextView cameraLabel;

	public int mode;
	public ActionCommandSet sceneConfig;
	public CmdStatus baseCmdStatus;
	public CmdStatus currentCmd;
	public DialogBuilder dialog;

	public int displayMode = -1;
	public CameraInfo3 settings;

	public int actionCount = 0;

	public DialogBuilder buildColorDialog(CmdStatus cmd) {
		// For node commands isDuplicateCmd returns true when the command may be added, so a false
		// result means a clash; the clash dialog has already been shown and no colour dialog is
		// built.
		if (!isDuplicateCmd(1, cmd, true)) {
			return null;
		}
		ColorScenePanel colorPanel = new ColorScenePanel(this, settings, allDeviceData, roomData, null, new ColorScenePanel.SceneCallback() {
			@Override
			public void onSceneColorSet(int color, int duration, int mySwitch, int level, int remain_sec) {
				CmdStatus timecmd = sceneConfig.createCmdStatusObj();
				timecmd.cmd_class = 0x8f;
				timecmd.cmd = 0x01;
				timecmd.cmdLen = 21;
				timecmd.node_id = cmd.node_id;
				timecmd.parameters = new byte[25];

				boolean needsFudge = false;
				// If no node matches cmd.node_id, needsFudge stays false and the non-multilevel
				// layout uses 2 as its first byte.
				for (ZWaveNode node : allDeviceData.ZwaveAllInfoDataArray) {
					if (node.node_id == cmd.node_id) {
						needsFudge = DeviceUtils.needsColorFudge(node.manufacturerId);
						break;
					}
				}

				// The fixed 14-byte colour block has the duration at index 5, and the switch, red,
				// green and blue values at the odd indexes 7, 9, 11 and 13 that are filled in
				// next.
				byte[] colorpart = {
						0x0D, 0x33, 0x05, 0x05,
						0x00, (byte) duration,
						0x01, 0x00,
						0x02, 0x00,
						0x03, 0x00,
						0x04, 0x00,
				};
				colorpart[7]  = (byte) mySwitch;
				colorpart[9]  = (byte) Color.red(color);
				colorpart[11] = (byte) Color.green(color);
				colorpart[13] = (byte) Color.blue(color);

				// a level of 100 is sent as 99
				int onOffLevel = level != 100 ? level : 99;

				if (DeviceUtils.hasMultilevelSwitch(cmd.node_id, allDeviceData)) {
					byte[] multilevel = {0x02, 0x03, 0x26, 0x01, 0x00,};
					multilevel[4] = (byte) onOffLevel;

					System.arraycopy(multilevel, 0, timecmd.parameters, 0, 5);
					System.arraycopy(colorpart, 0, timecmd.parameters, 5, 14);

				} else {
					// Without a multilevel switch the first byte is 1 or 2 depending on
					// needsFudge, the colour block fills offsets 1-14, and a 4-byte level block
					// fills offsets 15-18.
					timecmd.parameters[0] = (byte) (needsFudge ? 1 : 2);

					System.arraycopy(colorpart, 0, timecmd.parameters, 1, 14);

					byte[] multilevel = {0x03, 0x26, 0x01, 0x00,  };
					multilevel[3] = (byte) onOffLevel;
					System.arraycopy(multilevel, 0, timecmd.parameters, 15, 4);
				}

				timecmd.remain_sec = remain_sec;
				timecmd.support_switch = 1;
				timecmd.support_multilevel_switch = 1;
				timecmd.support_colorful = 1;
				timecmd.node_name = cmd.node_name;
				timecmd.cmd_on_off_status = onOffLevel;
				// Each completed colour choice appends one action and increments num_action
				// together, so the list and the count stay in step before the activity finishes.
				sceneConfig.action_cmd_Status_list.add(timecmd);
				sceneConfig.num_action++;
				finishWithResult();
			}
		});
		colorPanel.nodeId = cmd.node_id;

		// The timing option is enabled only when bit 0 of function_bits[3] is set, the same bit
		// that shows the duration controls in the room dialog.
		if (ByteUtils.toBits(settings.function_bits[3]).get(0)) {
			colorPanel.timingEnabled = true;
		}

		colorPanel.dataCache = sceneConfig;
		int nodeId = cmd.node_id;
		boolean hasWW = false;
		// The white channel counts as present when either is_WarmWhite or is_CoolWhite is 0 or
		// greater; a negative value on both means the node has no white channel.
		for (ZWaveNode node : allDeviceData.ZwaveAllInfoDataArray) {
			if (node.node_id == nodeId && (node.is_WarmWhite >= 0 || node.is_CoolWhite >= 0)) {
				hasWW = true;
				break;
			}
		}

		colorPanel.hasWhiteChannel = hasWW;
		return colorPanel.buildSceneDialog();
	}

	/**
	 * Returns true when cmd may be added and false when it clashes with an existing action. Type 0
	 * compares rooms, 1 compares nodes and 2 compares cameras; any other type is always accepted.
	 */
	public boolean isDuplicateCmd(int type, CmdStatus cmd, boolean showDialog) {
		if (type == 1 || type == 0) {
			// For room and node commands, hasControllerAction() short-circuits every duplicate
			// check and accepts the command.
			if (hasControllerAction()) {
				return true;
			}
		}
		switch (type) {
			case 0: // room
			{
				for (CmdStatus scmd : sceneConfig.action_cmd_Status_list) {
					if (cmd.room_id == scmd.room_id) {
						if (showDialog) {
							showSceneDialog(32);
						}
						return false;
					}
				}
				break;
			}

			case 1: // node
				ArrayList<CmdStatus> existingCmds = sceneConfig.action_cmd_Status_list;
				int size = existingCmds.size();
				// The first rule that matches any existing action decides the result, so the order
				// of the checks inside this loop matters.
				for (int i = 0; i < size; i ++) {
					CmdStatus scmd = existingCmds.get(i);
					if (cmd.node_id == scmd.node_id &&
							cmd.cmd_class == scmd.cmd_class && cmd.cmdLen == scmd.cmdLen
							&& cmd.parse_str.equalsIgnoreCase(scmd.parse_str)) {
						// don't alllow 2 lock/unlock commands
						boolean isLockDuplicate = false;
						// A matching lock command is accepted only for lock toggle nodes, and only
						// when no existing action has parameters[1] equal to this command's
						// parameters[0]; otherwise it is rejected.
						if (cmd.cmd_class == 0x60) {
							// lock/unlock pairs are only checked for lock toggle nodes
							if (isLockToggleNode(cmd.node_id)) {
								isLockDuplicate = true;
								for (CmdStatus action : sceneConfig.action_cmd_Status_list) {
									if (cmd.parameters[0] == action.parameters[1]) {
										isLockDuplicate = false;
										break;
									}
								}
							}
						}

						if (showDialog && !isLockDuplicate) {
							showSceneDialog(32);
						}

						return isLockDuplicate;
					}

					// don't allow created colour scene twice
					if (cmd.node_id == scmd.node_id && scmd.cmd_class == 0x8f) {
						// An existing colour action on the same node blocks the new command unless
						// DeviceUtils.allowsRepeatColorCmd accepts that action's parameters.
						if (DeviceUtils.allowsRepeatColorCmd(scmd.parameters)) {
							return true;
						} else {
							if (showDialog) {
								showSceneDialog(32);
							}
							return false;
						}
					}

					// non-coloured zwave already in
					if (cmd.node_id == scmd.node_id && scmd.cmd_class == 0x71) {
						if (showDialog) {
							showSceneDialog(32);
						}
						return false;
					}

					// dont allow air con twice
					if (cmd.node_id == scmd.node_id && scmd.cmd_class == 0x40) {
						// A class 0x40 action on the same node blocks the new command only if the
						// node reports thermostat support; otherwise the loop moves on to the next
						// action.
						boolean mCheckAircon = false;
						int nodeId = cmd.node_id;
						for (ZWaveNode node : allDeviceData.ZwaveAllInfoDataArray) {
							if (node.node_id == nodeId) {
								for (ZWaveNode.CmdStatus cmdStatus : node.cmd_Status_list) {
									if (cmdStatus.support_thermostat > 0) {
										mCheckAircon = true;
										String message = "checkisAircon nodeId:" + nodeId + " is Aircon";
										break;
									}
								}
								break;
							}
						}

						if (mCheckAircon) {
							if (showDialog) {
								showSceneDialog(32);
							}
							return false;
						}
					}

					// repeated 0x60/0x99 entry for the same node
					if (FunctionBitsUtil.hasColorSceneFeature(settings.function_bits)
							&& cmd.node_id == scmd.node_id
							&& scmd.cmd_class == 0x60 && scmd.cmd == 0x99 && cmd.parameters[2] == scmd.parameters[0]) {

						if (showDialog) {
							showSceneDialog(32);
						}
						return false;

					}

					if (cmd.cmd_class == 0x60 && cmd.node_id == scmd.node_id && isLockToggleNode(cmd.node_id)) {
						// lock and unlock may each be added once
						boolean isLockDuplicate = true;
						for (CmdStatus action : sceneConfig.action_cmd_Status_list) {
							if (cmd.parameters[0] == action.parameters[1]) {
								isLockDuplicate = false;
								break;
							}
						}

						if (showDialog && !isLockDuplicate) {
							showSceneDialog(32);
						}

						return isLockDuplicate;
					}

				}
				break;

			case 2: { // camera
				for (CmdStatus scmd : sceneConfig.action_cmd_Status_list) {
					if (cmd.camera_value == scmd.camera_value) {
						if (showDialog) {
							if (scmd.cmd_class == 0x99) {
								showSceneDialog(35);
							} else {
								showSceneDialog(32);
							}
						}

						// preset entries only clash on the same command
						if (cmd.cmd_class == 0x99) {
							if (cmd.cmd == scmd.cmd) {
								return false;
							}

							return true;
						}

						return false;
					}
				}
				break;
			}

		}

		return true;
	}

	public DialogBuilder showRoomControlDialog(RoomData roomItem, final Button btn, boolean isGroup) {
		CmdStatus newcmd = sceneConfig.createCmdStatusObj();
		newcmd.room_id = roomItem.room_id;
		// Only room_id is set at this point, so the room check compares nothing but the room.
		if (!isDuplicateCmd(0, newcmd, true)) {
			return null;
		}
		LayoutInflater inflater = LayoutInflater.from(this);

		View dialogRoomCommand = inflater.inflate(R.layout.zwave_scene_room_control_setting_dialog,
				null);

		final RadioButton powerOnRB;

		powerOnRB = (RadioButton)dialogRoomCommand.findViewById(R.id.power_on_radio_btn);

		RelativeLayout triggerDurationLayout = (RelativeLayout) dialogRoomCommand
				.findViewById(R.id.duration_layout);
		final CheckBox checkDurationCheckBox = (CheckBox) dialogRoomCommand
				.findViewById(R.id.duration_checkbox);
		final EditText durationPerUsedSecondsEditText = (EditText) dialogRoomCommand
				.findViewById(R.id.trigger_duration_edit_text);
		final TextView changeTime = (TextView) dialogRoomCommand.findViewById(R.id.duration_textview_time);

		int roomId = newcmd.room_id;

		final RelativeLayout colorPanel = (RelativeLayout) dialogRoomCommand.findViewById(R.id.colorPicker_layout);
		ImageView coloricon = (ImageView) dialogRoomCommand
				.findViewById(R.id.colorPicker);
		if (DeviceUtils.roomHasColorDevice(roomId, roomData, allDeviceData)) {
			colorPanel.setVisibility(View.VISIBLE);
		}
		coloricon.setOnClickListener(new RoomClickListener(this, roomId, isGroup));

		final RelativeLayout  toggleFunctionLayout = (RelativeLayout) dialogRoomCommand.findViewById(R.id.toggleFunctionLayout);
		final CheckBox toggleStatusCheckBox = (CheckBox) dialogRoomCommand.findViewById(R.id.toggleStatusCheckBox);

		/** -- Off Time Duration ------------------------------------------ */
		if (ByteUtils.toBits(settings.function_bits[3]).get(0)) {
			byte[] function_bits = settings.function_bits;

			triggerDurationLayout.setVisibility(View.VISIBLE);

			durationPerUsedSecondsEditText.setText("");

			// While the duration box is checked, each tap cycles the unit from seconds to minutes
			// to hours and back to seconds, and clears the typed value so it is not read in the
			// wrong unit.
			changeTime.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (checkDurationCheckBox.isChecked()) {
						switch (actionCount) {
							case 0:
								actionCount = 1;
								changeTime.setText(R.string.admin_date_umins);
								break;
							case 1:
								actionCount = 2;
								changeTime.setText(R.string.admin_date_uhours);
								break;
							case 2:
								actionCount = 0;
								changeTime.setText(R.string.admin_date_usecs);
								break;
							default:
								break;
						}
						durationPerUsedSecondsEditText.setText("");
					}
				}
			});

			checkDurationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				public void onCheckedChanged(	CompoundButton buttonView,
				                              	boolean isChecked)
				{
					// Setting a duration unticks the toggle option, so the two cannot both be
					// selected.
					if(isChecked){
						durationPerUsedSecondsEditText.setEnabled(true);
						toggleStatusCheckBox.setChecked(false);
					}else{
						durationPerUsedSecondsEditText.setEnabled(false);
					}
				}
			});

		}else{
			triggerDurationLayout.setVisibility(View.GONE);
		}

		String target = isGroup? getResources().getString(R.string.group):getResources().getString(R.string.zwave_room);
		String msg = (isGroup ? getResources().getString(R.string.zwave_all_group_switch):getResources().getString(R.string.zwave_all_room_switch));
		DialogBuilder dialog = new DialogBuilder(this);
		dialog.setTitle(target);
		dialog.setMessage(msg);
		dialog.setView(dialogRoomCommand);
		dialog.setPositiveButton(R.string.ok, (dialog1, which) -> confirmRoomControl(durationPerUsedSecondsEditText, powerOnRB,
				newcmd, roomItem, checkDurationCheckBox, toggleStatusCheckBox, btn, dialog1, which));
		dialog.setNegativeButton(R.string.cancel, (dialog12, which) -> {
		});
		dialog.setCancelable(false);
		dialog.create();
		// The built dialog is stored in a field so that dialogHandler can show it later.
		this.dialog = dialog;
		return this.dialog;
	}


	public Handler dialogHandler;

	public ZwaveSceneThenSeleteDeviceRoomCamera() {
		// air conditioner settings: mode, and fan power and temperature when not off
		new Handler() {
			@Override
			public void handleMessage(Message message) {
				super.handleMessage(message);
				int newSetTemperature = message.getData().getInt("newSetTemperature", 0);
				int newAirStatus = message.getData().getInt("newAirStatus", 0);
				int newFanPower = message.getData().getInt("newFanPower", 0);
				ZWaveNode zwaveData = (ZWaveNode) message.getData().getSerializable("zwaveData");
				String temperatureText = "airHandler newSetTemperature = " + newSetTemperature;
				String airStatusText = "airHandler newAirStatus = " + newAirStatus;
				String fanPowerText = "airHandler newFanPower = " + newFanPower;

				// Mode off (0) adds only the mode action. Any other mode also adds a fan action
				// and a temperature action, and all of them are copied from currentCmd, which must
				// not be null.
				CmdStatus modeCmd = sceneConfig.createCmdStatusObj();
				CmdStatus baseCmd = currentCmd;
				modeCmd.generic = baseCmd.generic;
				modeCmd.specific = baseCmd.specific;
				modeCmd.node_id = baseCmd.node_id;
				modeCmd.node_name = baseCmd.node_name;
				modeCmd.cmdLen = 3;
				modeCmd.cmd_class = 64;
				modeCmd.cmd = baseCmd.cmd;
				modeCmd.support_thermostat = 1;
				modeCmd.parameters = new byte[25];
				modeCmd.parameters[0] = (byte) newAirStatus;
				sceneConfig.action_cmd_Status_list.add(modeCmd);
				ActionCommandSet config = sceneConfig;
				config.num_action++;
				config.airStatus = newAirStatus;
				if (newAirStatus != 0) {
					CmdStatus fanCmd = config.createCmdStatusObj();
					CmdStatus fanBase = currentCmd;
					fanCmd.generic = fanBase.generic;
					fanCmd.specific = fanBase.specific;
					fanCmd.node_id = fanBase.node_id;
					fanCmd.node_name = fanBase.node_name;
					fanCmd.cmdLen = 3;
					fanCmd.cmd_class = 68;
					fanCmd.support_thermostat = 1;
					fanCmd.cmd = fanBase.cmd;
					fanCmd.parameters = new byte[25];
					fanCmd.parameters[0] = (byte) newFanPower;
					sceneConfig.action_cmd_Status_list.add(fanCmd);
					ActionCommandSet fanConfig = sceneConfig;
					fanConfig.num_action++;
					fanConfig.fanPower = newFanPower;

					CmdStatus temperatureCmd = fanConfig.createCmdStatusObj();
					CmdStatus temperatureBase = currentCmd;
					temperatureCmd.generic = temperatureBase.generic;
					temperatureCmd.specific = temperatureBase.specific;
					temperatureCmd.node_id = temperatureBase.node_id;
					temperatureCmd.node_name = temperatureBase.node_name;
					temperatureCmd.cmdLen = 5;
					temperatureCmd.cmd_class = 67;
					temperatureCmd.support_thermostat = 1;
					temperatureCmd.cmd = temperatureBase.cmd;
					temperatureCmd.parameters = new byte[25];
					byte[] parameters = temperatureCmd.parameters;
					// The temperature payload is 2, 1, then the temperature, which is why cmdLen
					// is 5.
					parameters[0] = 2;
					parameters[1] = 1;
					parameters[2] = (byte) newSetTemperature;
					sceneConfig.action_cmd_Status_list.add(temperatureCmd);
					ActionCommandSet temperatureConfig = sceneConfig;
					temperatureConfig.num_action++;
					temperatureConfig.temperature_str_Thermostat = String.valueOf(newSetTemperature);
				}
				finishWithResult();
			}
		};
		dialogHandler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				super.handleMessage(message);
				// dialog must have been assigned, for example by showRoomControlDialog, before a
				// message reaches this handler.
				dialog.show();
			}
		};
	}

	public static int scaleTemperatureOf(ZwaveSceneThenSeleteDeviceRoomCamera camera, int value) {
		return camera.scaleTemperature(value);
	}

}
