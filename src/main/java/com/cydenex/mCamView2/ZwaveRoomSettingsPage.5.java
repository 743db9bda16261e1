package com.cydenex.mCamView2;

import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import java.util.ArrayList;
import java.util.Arrays;
import unnamed.ByteUtils;
import unnamed.CameraInfo3;
import unnamed.DialogBuilder;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;

/**
 * Activity for the Z-Wave room settings page. It decodes device report packets into a ZWaveNode
 * and builds thermostat command buffers, which are then sent by SendCommandTask or held until
 * credentials are entered.
 */
public class ZwaveRoomSettingsPage extends FragmentActivity implements AbsListView.OnScrollListener, ZWaveMessageHub.UpdateListener {
	public int[] commandBuffer;
	public boolean commandPending;
	public int[] commandState;
	public int[] currentCommand;
	public int cmdClass;
	public int commandType;
	public int cmdSecurity2;
	public int cmdReserved;
	public byte[] cmdParams;
	public int genericType;
	public int cameraMode;
	public LinearLayout bottomLayout;
	public int cameraFlag;
	public boolean dirty;
	public int[] setpointCommand;
	public TextView label;
	public int[] fanCommand;
	public int pageMode;
	public int[] modeCommand;
	public int camIndex;
	public boolean isGroupMode;
	public ColorPicker colorPicker;
	public CameraInfo3 camera;
	public ZWaveNode deviceStatus;
	public boolean isWaitingProgressButton;
	public String[] credentials;
	public int[] channelMap;
	public int[] baseState;
	public boolean isLoading;
	public boolean isLoading2;
	public ImageView iconView;
	public boolean isBusy;
	public int cmdStatusFlag;
	public int lastChannel;
	public int lastNodeField;
	public int lastSwitch;
	public ArrayList<Integer> pendingNodeIds;

	public static ArrayList getDeviceIds(ZwaveRoomSettingsPage page) {
		return page.pendingNodeIds;
	}

	public static DialogBuilder createDialogFor(ZwaveRoomSettingsPage page, int whichDialog) {
		return page.createDialog(whichDialog);
	}

	public static int convertValueFor(ZwaveRoomSettingsPage page, int value) {
		return page.convertValue(value);
	}

	/**
	 * Rounds to the nearest multiple of ten by truncating value + 0.5. For example, 24 gives 2.9,
	 * which becomes 2, so 20, and 25 gives 3.0, so 30.
	 */
	public int roundToTen(int temp) {
		if (temp == 0) {
			return 0;
		}
		double value = temp / 10.0f;
		return (int) (value + 0.5) * 10;
	}

	/**
	 * Returns -1 for a null, too short or wrong-magic buffer, -2 for a wrong version and -3 for a
	 * wrong message type. Otherwise it returns 0, even when no 211-byte device record was found.
	 */
	public int parseMessage(byte[] buf) {
		final int HEADER_MSG_LEN = 6;
		final byte MSG_ID1 = (byte) 0xAB;
		final byte MSG_ID2 = (byte) 0xCD;

		final int MSG_HEADER_VERSION = 1;
		final int GSS_MSG_TRANSPARENT_REP = 0xFE;

		final byte DATA_TYPE_TAG = 0x66;
		final byte OVERFLOW_IMPACT_TYPE_TAG = (byte) 0xF9;

		// The buffer must be longer than the 6-byte header, because the version byte is read at
		// index 6.
		if (buf == null || buf.length <= HEADER_MSG_LEN) {
			return -1;
		}

		// check ID1 and ID2
		if (buf[0] != MSG_ID1 || buf[1] != MSG_ID2) {
			String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(buf[0]), Byte.valueOf(buf[1]));
			return -1;
		}

		int index = HEADER_MSG_LEN;

		// check msg version
		if (MSG_HEADER_VERSION != buf[HEADER_MSG_LEN]) {
			String.format("message format version %d incorrect", Byte.valueOf(buf[HEADER_MSG_LEN]));
			return -2;
		}

		// check msg type
		if (GSS_MSG_TRANSPARENT_REP != ByteUtils.toUnsigned(buf[HEADER_MSG_LEN - 1])) {
			String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", Byte.valueOf(buf[HEADER_MSG_LEN - 1]),
					Integer.valueOf(GSS_MSG_TRANSPARENT_REP));
			return -3;
		}

		// message header processed, handle message data
		int dataLenHigh = ByteUtils.toUnsigned(buf[2]) << 8;
		int data_len = Math.min(ByteUtils.toUnsigned(buf[3]) + dataLenHigh, buf.length);
		// Each element is a tag at index with a one-byte length at index + 1. The step expression
		// uses that byte to move to the next tag.
		for (; index < data_len; index = ViewHelper.sumUnsigned(buf[index + 1], 2, index)) {
			// The length byte at index + 1 is read by the step expression, so it must exist.
			if (index + 1 >= buf.length) {
				break;
			}
			byte tag = buf[index];
			if (tag != OVERFLOW_IMPACT_TYPE_TAG) {
				if (tag == DATA_TYPE_TAG && index + 3 < buf.length) {
					int next_value_len_high = ByteUtils.toUnsigned(buf[index + 2]) << 8;
					ViewHelper.concat("next_value_len", ByteUtils.toUnsigned(buf[index + 3]) + next_value_len_high);
				}
			} else {
				// The record length is big-endian at index + 2 and index + 3. The record body
				// starts at sub_index.
				int lenIndex = index + 2;
				// The header fields run up to num_cmds at sub_index + 34, which is lenIndex + 35.
				// Stop unless that byte lies inside the buffer.
				if (lenIndex + 1 + 34 >= buf.length) {
					break;
				}
				int recordLenHigh = ByteUtils.toUnsigned(buf[lenIndex]) << 8;
				int sub_index = lenIndex + 1;
				// a device report record is 211 bytes long
				if (ByteUtils.toUnsigned(buf[sub_index]) + recordLenHigh == 211) {
					isBusy = true;
					commandPending = true;
					deviceStatus = new ZWaveNode();
					byte headerByte = buf[sub_index + 6];
					deviceStatus.capability = ByteUtils.toUnsigned(buf[sub_index + 7]);
					deviceStatus.security = ByteUtils.toUnsigned(buf[sub_index + 8]);
					deviceStatus.reserved = ByteUtils.toUnsigned(buf[sub_index + 9]);
					deviceStatus.basic = ByteUtils.toUnsigned(buf[sub_index + 10]);
					deviceStatus.generic = genericType = ByteUtils.toUnsigned(buf[sub_index + 11]);
					deviceStatus.specific = cameraMode = ByteUtils.toUnsigned(buf[sub_index + 12]);
					deviceStatus.node_id = ByteUtils.toUnsigned(buf[sub_index + 13]);
					// The node name is the 20 raw bytes from sub_index + 14 to sub_index + 33,
					// decoded with the platform default charset.
					int node_name_index = sub_index + 14;
					byte firstNameByte = buf[node_name_index];
					int num_cmds_index;
					deviceStatus.node_name = new String(Arrays.copyOfRange(buf, node_name_index, num_cmds_index = sub_index + 34));
					deviceStatus.num_cmds = cameraFlag = ByteUtils.toUnsigned(buf[num_cmds_index]);
					// This must run before the next three lines, because it sets lastChannel,
					// lastNodeField and lastSwitch for this node's generic and specific types.
					setSupportFlags(genericType, cameraMode);

					deviceStatus.support_notification_type = lastChannel;
					deviceStatus.support_switch_type = lastNodeField;
					deviceStatus.support_sensor_type = lastSwitch;

					if (cameraFlag > 0) {
						// each command status entry takes 28 bytes
						for (int i = 0; i < cameraFlag; i++) {
							// Stop when the entry's 25 parameter bytes would reach past the
							// buffer. Any remaining num_cmds entries are dropped.
							if (sub_index + 63 > buf.length) {
								break;
							}
							cmdClass = ByteUtils.toUnsigned(buf[sub_index + 35]);
							cmdSecurity2 = ByteUtils.toUnsigned(buf[sub_index + 36]);
							cmdReserved = ByteUtils.toUnsigned(buf[sub_index + 37]);
							int params_index = sub_index + 38;
							byte firstParamByte = buf[params_index];
							cmdParams = Arrays.copyOfRange(buf, params_index, sub_index + 63);
							deviceStatus.create_CmdStatus_obj(cmdClass, cmdSecurity2, cmdReserved, cmdParams,
									deviceStatus.generic, deviceStatus.specific, deviceStatus.support_notification_type, cmdStatusFlag);
							sub_index += 28;
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Sets a localized label for the given type. Codes 8 to 20 and any unlisted code leave the
	 * view empty.
	 */
	public TextView setDeviceTypeText(int genericType, TextView typeView) {
		typeView.setText("");

		switch (genericType) {
			case 0:
				typeView.setText(getResources().getString(R.string.zwave_device_curtain));
				break;
			case 1:
			case 6:
				typeView.setText(getResources().getString(R.string.zwave_device_switch));
				break;
			case 2:
			case 4:
				typeView.setText(getResources().getString(R.string.zwave_device_color_bulb));
				break;
			case 3:
				typeView.setText(getResources().getString(R.string.zwave_device_siren));
				break;
			case 5:
				typeView.setText(getResources().getString(R.string.zwave_device_door_lock));
				break;
			case 7:
				typeView.setText(getResources().getString(R.string.dimmer_control));
				break;
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				break;
			case 100:
				typeView.setText(getResources().getString(R.string.zwave_device_smoke));
				break;
			case 101:
				typeView.setText(getResources().getString(R.string.zwave_device_motion));
				break;
			case 102:
				typeView.setText(getResources().getString(R.string.zwave_device_door_window));
				break;
			case 103:
				typeView.setText(getResources().getString(R.string.zwave_device_luminance));
				break;
			case 104:
				typeView.setText(getResources().getString(R.string.zwave_device_temperature));
				break;
			case 105:
				typeView.setText(getResources().getString(R.string.zwave_device_humidity));
				break;
			case 106:
				typeView.setText(getResources().getString(R.string.zwave_device_co));
				break;
			case 107:
				typeView.setText(getResources().getString(R.string.zwave_device_co2));
				break;
			case 108:
				typeView.setText(getResources().getString(R.string.zwave_device_heat));
				break;
			case 109:
				typeView.setText(getResources().getString(R.string.zwave_device_water));
				break;
			case 110:
				typeView.setText(getResources().getString(R.string.zwave_device_freeze));
				break;
			case 111:
				typeView.setText(getResources().getString(R.string.zwave_device_tamper));
				break;
			case 112:
				typeView.setText(getResources().getString(R.string.zwave_device_aux));
				break;
			case 113:
				typeView.setText(getResources().getString(R.string.zwave_device_tilt));
				break;
			case 114:
				typeView.setText(getResources().getString(R.string.zwave_device_glass_break));
				break;
			case 115:
				typeView.setText(getResources().getString(R.string.zwave_device_battery));
				break;
			case 116:
				typeView.setText(getResources().getString(R.string.zwave_device_power_meter));
				break;
			case 117:
				typeView.setText(getResources().getString(R.string.zwave_device_intrusion));
				break;
			case 118:
				typeView.setText(getResources().getString(R.string.zwave_device_door_window));
				break;
			case 119:
				typeView.setText(getResources().getString(R.string.zwave_device_panic));
				break;
			case 120:
				typeView.setText(getResources().getString(R.string.zwave_device_thermostat));
				break;
			case 121:
			case 122:
				typeView.setText(getResources().getString(R.string.zwave_device_remote_control));
				break;
			case 123:
				typeView.setText(getResources().getString(R.string.zwave_device_barrier));
				break;
			case 124:
				typeView.setText(getResources().getString(R.string.zwave_specific_wall_controller));
				break;
			case 125:
				typeView.setText(getResources().getString(R.string.zwave_device_air_condition));
				break;
			case 126:
				typeView.setText(getResources().getString(R.string.zwave_device_water));
				break;
		}

		return typeView;
	}

	/**
	 * Resets all four flags to -1 and then enables some of them by generic type. Only generic 0x20
	 * with specific 0x01 sets cmdStatusFlag.
	 */
	public void setSupportFlags(int generic, int specific) {
		/* Default(-1) is NOT support for each role.
		 * Otherwise support.
		 */
		cmdStatusFlag = -1;
		lastChannel = -1;
		lastNodeField = -1;
		lastSwitch = -1;
		switch (generic) {
			case 0x07:
				lastSwitch = 1;
				lastChannel = 1;
				break;
			case 0x10:
			case 0x11:
			case 0x12:
			case 0x13:
				lastNodeField = 1;
				break;
			case 0x20:
				lastSwitch = 1;
				if (specific == 0x01) {
					cmdStatusFlag = 1;
				}
				break;
			case 0x21:
				lastSwitch = 1;
				break;
			case 0xA1:
				lastSwitch = 1;
				break;
		}
	}

	/**
	 * Type 111 stores the setpoint command, 222 stores the mode command and 333 stores the fan
	 * command. Type 999 joins and sends them. Any other type does nothing. In every template,
	 * index 4 holds the node id.
	 */
	public void prepareCommand(int type, int nodeId, int value) {
		int[] setpoint = {0, 202, 0, 7, 101, 5, 67, 1, 2, 1, 21};
		int[] mode = {0, 202, 0, 5, 101, 3, 64, 1, 1};
		int[] fan = {0, 202, 0, 5, 101, 3, 68, 1, 2};
		StringBuilder builder;
		String prefix;
		if (type != 111) {
			if (type == 222) {
				modeCommand = mode;
				commandState = baseState;
				modeCommand[4] = nodeId;
				modeCommand[8] = value;
				ViewHelper.concat(" 222 setValue= ", value);
				// For mode values 1, 2 and 8, the same value is also written into byte 8 of the
				// stored setpoint command. This needs an earlier type 111 call.
				if (value != 1 && value != 2 && value != 8) {
					return;
				}
				setpointCommand[8] = value;
				return;
			}
			if (type != 333) {
				if (type != 999) {
					return;
				}
				// join the setpoint, fan and mode commands into one buffer
				int total = setpointCommand.length + fanCommand.length + modeCommand.length;
				commandBuffer = new int[total];
				commandState = baseState;
				for (int i = 0; i < total; i++) {
					if (i < setpointCommand.length) {
						commandBuffer[i] = setpointCommand[i];
					} else if (i < setpointCommand.length + fanCommand.length) {
						commandBuffer[i] = fanCommand[i - setpointCommand.length];
					} else {
						commandBuffer[i] = modeCommand[i - setpointCommand.length - fanCommand.length];
					}
				}
				currentCommand = commandBuffer;
				// A mode value of 0 sends only the mode command, without the setpoint and fan
				// parts.
				if (modeCommand[8] == 0) {
					currentCommand = modeCommand;
				}
				commandType = type;
				// With stored credentials the command is sent at once. Otherwise the keyboard is
				// opened and dialog 3 is shown, and currentCommand stays set for later.
				if (credentials[0] != null && !credentials[0].equals("")) {
					new SendCommandTask(null).execute(new String[]{camera.camId});
					return;
				}
				((InputMethodManager) getSystemService("input_method")).toggleSoftInput(2, 1);
				Long.valueOf(0L);
				createDialog(3).show();
				return;
			}
			fanCommand = fan;
			commandState = baseState;
			fanCommand[4] = nodeId;
			fanCommand[8] = value;
			builder = new StringBuilder();
			prefix = " 333 setValue= ";
		} else {
			setpointCommand = setpoint;
			commandState = baseState;
			setpointCommand[4] = nodeId;
			setpointCommand[10] = value;
			builder = new StringBuilder();
			prefix = " 111 setValue= ";
		}
		builder.append(prefix).append(value).toString();
	}

	/**
	 * Type 995 sends only a setpoint command. Type 996 sends an off-mode command when mode is 0,
	 * or a setpoint command followed by a mode command. Other types keep the previous
	 * commandBuffer.
	 */
	public void sendThermostatCommand(int type, int nodeId, int mode, int unit, int temperature) {
		int[] setpoint = {0, 202, 0, 8, 226, 6, 67, 1, 1, 42, 2, 168};
		int[] setpointAndMode = {0, 202, 0, 8, 226, 6, 67, 1, 1, 42, 2, 168, 0, 202, 0, 5, 101, 3, 64, 1, 1};
		int[] modeOff = {0, 202, 0, 5, 101, 3, 64, 1, 0};
		String highHex = "0";
		if (type != 995) {
			if (type == 996) {
				if (mode == 0) {
					commandBuffer = modeOff;
					// This writes into the existing commandState, so commandState must already be
					// non-null.
					commandState[0] = 1;
					commandBuffer[4] = nodeId;
				} else {
					commandBuffer = setpointAndMode;
					commandState[0] = 1;
					commandBuffer[4] = nodeId;
					String hex;
					String lowHex;
					// unit 0 is Celsius, otherwise the value is sent in Fahrenheit
					if (unit == 0) {
						commandBuffer[9] = 34;
						// Below 26 the tenths value must have exactly two hex digits, meaning 2 to
						// 25 °C. From 26 up it needs three digits. For example, 26 gives 260 =
						// 0x104, so high is 1 and low is 0x04.
						if (temperature < 26) {
							lowHex = Integer.toHexString(temperature * 10).substring(0, 2);
						} else {
							int scaled = temperature * 10;
							highHex = Integer.toHexString(scaled).substring(0, 1);
							hex = Integer.toHexString(scaled);
							lowHex = hex.substring(1, 3);
						}
					} else {
						// The input is converted from Celsius to whole Fahrenheit, then to tenths.
						// For example, 20 gives 68, then 680 = 0x2a8, so high is 2 and low is
						// 0xa8. The result must have three hex digits.
						double celsius = temperature;
						int scaled = (int) Math.round(celsius * 1.8 + 32.0) * 10;
						highHex = Integer.toHexString(scaled).substring(0, 1);
						hex = Integer.toHexString(scaled);
						lowHex = hex.substring(1, 3);
					}
					int high = Integer.parseInt(highHex, 16);
					int low = Integer.parseInt(lowHex, 16);
					commandBuffer[10] = high;
					commandBuffer[11] = low;
					// Bytes 16 and 20 are the node id and mode of the mode command appended after
					// the 12-value setpoint.
					commandBuffer[16] = nodeId;
					commandBuffer[20] = mode;
				}
			}
		} else {
			commandBuffer = setpoint;
			commandState = baseState;
			commandBuffer[4] = nodeId;
			String hex;
			String lowHex;
			// This uses the same tenths encoding and digit ranges as the type 996 branch.
			if (unit == 0) {
				commandBuffer[9] = 34;
				if (temperature < 26) {
					lowHex = Integer.toHexString(temperature * 10).substring(0, 2);
				} else {
					int scaled = temperature * 10;
					highHex = Integer.toHexString(scaled).substring(0, 1);
					hex = Integer.toHexString(scaled);
					lowHex = hex.substring(1, 3);
				}
			} else {
				double celsius = temperature;
				int scaled = (int) Math.round(celsius * 1.8 + 32.0) * 10;
				highHex = Integer.toHexString(scaled).substring(0, 1);
				hex = Integer.toHexString(scaled);
				lowHex = hex.substring(1, 3);
			}
			int high = Integer.parseInt(highHex, 16);
			int low = Integer.parseInt(lowHex, 16);
			commandBuffer[10] = high;
			commandBuffer[11] = low;
		}
		currentCommand = commandBuffer;
		commandType = type;
		if (credentials[0] != null && !credentials[0].equals("")) {
			startPulseAnimation(iconView);
			new SendCommandTask(null).execute(new String[]{camera.camId});
		} else {
			((InputMethodManager) getSystemService("input_method")).toggleSoftInput(2, 1);
			Long.valueOf(0L);
			createDialog(3).show();
		}
	}
}
