package com.cydenex.mCamView2;

import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.prolink2u.mLiveView.R;

import java.util.ArrayList;

import unnamed.CameraInfo3;
import unnamed.ActionCommandSet;
import unnamed.DeviceType;
import unnamed.DeviceUtils;
import unnamed.LogUtils;

public class ZwaveSceneIfSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener {
	public CameraInfo3 cameraInfo;
	public ActionCommandSet sceneData;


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
		// The gateway branch sets only the background; text, padding and color are left unchanged.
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
			case 2:
				button.setPadding(0, 25, 0, 0);
				// Maps the value for display: 0 becomes 1, 1 and 2 become 0 (blank), and higher
				// values drop by one, e.g. 5 shows "4".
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
				if (useResourceString) {
					s = new SpannableString(DeviceUtils.getValueText(value, this.getResources()));
				} else {
					s = new SpannableString(String.valueOf(value));
				}
				if (value == 0) {
					s = new SpannableString("");
				}
				break;
			}

			// The span covers the whole text; for an empty string it spans 0 to 0.
			s.setSpan(LogUtils.setButtonGravityAndSize(button, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 2.0f), 0, s.length(), 0);
			button.setText(s);
			button.setTextColor(this.getResources().getColor(android.R.color.white));

			switch (command_type) {
			case 1:
				resource = R.drawable.sceneremote;
				break;
			case 2:
				// Replaces the top padding of 25 set above with bottom padding of 165 for this
				// command type.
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
				// A swipe value of 0 has its own image; values outside 0 to 6 leave resource at
				// -1.
				case 0:
					resource = R.drawable.sceneremote_swipe_d4;
					break;
				default:
					break;
				}

				// Swipe and status types show only the image, so the text set above is cleared.
				button.setText("");
				break;
			case 4:
				button.setPadding(0, 0, 0, 0);
				// Keypad text is black and overrides the white set above.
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
				// Types 10, 11 and 13 read command_class[1], so command_class must hold at least 2
				// bytes.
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
					// Replaces the text set above with the value followed by "x2", only when
					// command_class[1] is 3.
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
	public boolean isDuplicateEvent(int type, ActionCommandSet.ActionCommand aCmdStatus2, boolean msg) {
		// Returns on the first match, so at most one error dialog is shown, and only when msg is
		// true.
		ArrayList<ActionCommandSet.ActionCommand> temp_list = sceneData.event_cmd_Status_list;

		switch (type) {
		case 2: // camera
			for (ActionCommandSet.ActionCommand aCmdStatus : temp_list) {
				if (aCmdStatus2.camera_value == aCmdStatus.camera_value) {
					if (msg) {
						showSceneErrorDialog(32).show();
					}
					return false;
				}
			}
			break;
		case 0: // room
			for (ActionCommandSet.ActionCommand aCmdStatus : temp_list) {
				// A null compare string on the new event never matches, so it is never reported as
				// a duplicate.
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
			for (ActionCommandSet.ActionCommand aCmdStatus : temp_list) {
				// A candidate matches only on the same node, class, command and command length;
				// the class checks below can still let it through.
				if ((aCmdStatus2.node_id == aCmdStatus.node_id) &&
						(aCmdStatus2.cmd_class == aCmdStatus.cmd_class && aCmdStatus2.cmd == aCmdStatus.cmd && aCmdStatus2.cmdLen == aCmdStatus.cmdLen) ) {
					// Multi-channel entries count as distinct when parameters[0] differs, or when
					// both have parameters[2] equal to 0x32 and parameters[5] differs; parameters
					// must hold at least 6 bytes here.
					if ((aCmdStatus2.cmd_class == 0x60) && //COMMAND_CLASS_MULTI_CHANNEL
							((aCmdStatus2.parameters[0] != aCmdStatus.parameters[0]) ||
									((aCmdStatus2.parameters[2] == aCmdStatus.parameters[2]) && (aCmdStatus.parameters[2] == 0x32) &&
									(aCmdStatus2.parameters[5] != aCmdStatus.parameters[5])))) {
						continue;
					}
					// For 0x71, entries are distinct when both parameters[4] and parameters[5]
					// differ, or when both have parameters[4] equal to 7 and parameters[5]
					// differs.
					if ((aCmdStatus2.cmd_class == 0x71) &&
							(((aCmdStatus2.parameters[4] != aCmdStatus.parameters[4]) && (aCmdStatus2.parameters[5] != aCmdStatus.parameters[5])) ||
							((aCmdStatus2.parameters[4] == 7) && (aCmdStatus.parameters[4] == 7) && (aCmdStatus2.parameters[5] != aCmdStatus.parameters[5])) ) ) {
						continue;
					}
					// For 0x31, a different parameters[0] makes the entry distinct.
					if ((aCmdStatus2.cmd_class == 0x31) &&
							(aCmdStatus2.parameters[0] != aCmdStatus.parameters[0]) ) {
						continue;
					}
					// For 0x9C and 0x32, only parameters[1] separates otherwise equal entries.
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
}
