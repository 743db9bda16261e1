package com.cydenex.mCamView2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioRecord;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import unnamed.ActivityCallback;
import unnamed.ByteUtils;
import unnamed.CameraInfo3;
import unnamed.CameraManager;
import unnamed.DataPoint;
import unnamed.RoomData;
import unnamed.VideoPlayer;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;

public class LiveVideoActivityForRoomCamera extends Activity implements ViewPager.OnPageChangeListener,
		View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener,
		ActivityCallback, ZWaveMessageHub.UpdateListener {
	public static AudioRecord audioRecorder = null;
	public static Thread audioRecordThread = null;
	public static boolean audioPlaying = false;
	public static boolean IS_PRESSED = false;
	public static boolean IS_PRESSED2 = false;

	public CameraInfo3 cameraInfo;
	public CameraInfo3 cameraConfig;
	public ArrayList<ZWaveNode> nodeList;
	public int[] commandBuffer;
	public int[] commandTemplateX;
	public int[] commandTemplateY;
	public int[] commandTemplateZ;
	public Button leaveButton;
	public NetworkStateReceiver networkReceiver;
	public int cameraIndex;
	public RelativeLayout controlPanel;
	public int pageIndex;
	public RelativeLayout bottomLayout;
	public TextView labelText;
	public Button controlButton;
	public String cameraName;
	public String currentCamId;
	public RelativeLayout doorLayout;
	public TextView labelTemperature;
	public SeekBar volumeSeekBar;
	public ObjectAnimator fadeAnimator;
	public ImageView snapshotImage;
	public RelativeLayout topLayout;
	public TextView descriptionText;
	public Button optionButton;
	public RelativeLayout panelLayout;
	public ImageView imageRight;
	public TextView statusText;
	public ImageView imageLeft;
	public int currentState;
	public ImageView iconImage;
	public Button modeButton;
	public TextView statusText2;
	public int frameRate;
	public boolean isActive = false;
	public int selectedIndex;
	public int brightness;
	public int modelId;
	public int activeChannel;
	public int controlMode;
	public int chartRange;
	public boolean hasChannels;
	public int nodeCount;
	public int[] commandFlags;
	public String[] credentials;
	public double scaleFactor;
	public Map<String, TextView> textViewsByKey;
	public Map<String, ImageView> iconMap;
	public AnimatorSet animatorSet;
	public Button activeButton;

	public static void stopRecording() {
		AudioRecord recorder = LiveVideoActivityForRoomCamera.audioRecorder;
		if (recorder != null) {
			audioPlaying = false;
			recorder.stop();
			LiveVideoActivityForRoomCamera.audioRecorder.release();
			LiveVideoActivityForRoomCamera.audioRecorder = null;
			audioRecordThread = null;
		}
	}

	public static int callScaleValue(LiveVideoActivityForRoomCamera camera, int value) {
		return camera.scaleValue(value);
	}

	// Formats a Unix timestamp in seconds using the default time zone
	public static String formatTimestamp(long seconds) {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		format.setTimeZone(TimeZone.getDefault());
		return format.format(new Date(seconds * 1000L));
	}

	public static void callUpdateViews(LiveVideoActivityForRoomCamera camera) {
		camera.updateViews();
	}

	public static void callRefreshViews(LiveVideoActivityForRoomCamera camera) {
		camera.refreshViews();
	}

	public static boolean setPressed(boolean pressed) {
		LiveVideoActivityForRoomCamera.IS_PRESSED = pressed;
		return pressed;
	}

	public static void callReloadData(LiveVideoActivityForRoomCamera camera) {
		camera.reloadData();
	}

	public static boolean returnFlag(boolean flag) {
		return flag;
	}

	public static void callResetViews(LiveVideoActivityForRoomCamera camera) {
		camera.resetViews();
	}

	public static boolean setPressed2(boolean pressed) {
		LiveVideoActivityForRoomCamera.IS_PRESSED2 = pressed;
		return pressed;
	}

	public static void callShowControls(LiveVideoActivityForRoomCamera camera) {
		camera.showControls();
	}

	public static TextView getStatusText(LiveVideoActivityForRoomCamera camera) {
		return camera.statusText;
	}

	public final float pointerDistance(DataPoint pointerinfo) {
		float x = 0, y = 0;
		try {
			// With exactly two pointers this is the distance between them; with any other count it
			// is the first pointer's distance from the origin.
			if (2 == pointerinfo.getPointerCount()) {
				x = pointerinfo.getX(0) - pointerinfo.getX(1);
				y = pointerinfo.getY(0) - pointerinfo.getY(1);
			} else {
				x = pointerinfo.getX(0);
				y = pointerinfo.getY(0);
			}
		} catch (ClassCastException e) {
		}
		float distance = (float) Math.sqrt(y * y + x * x);
		return distance;
	}

	public final int scaleValue(int albumValue) {

		int minScale = 0, maxScale = 0;
		if (cameraInfo.temperature_scale_is_Celsius == 0) {
			minScale = 0x2b; // temperature low limit 43
			maxScale = 0x52; // temperature high limit 82
		} else if (cameraInfo.temperature_scale_is_Celsius == 1) {
			minScale = 0x06; // temperature low limit 6
			maxScale = 0x1c; // temperature high limit 28
		}
		// Maps a 0 to 100 percentage onto the scale's range, e.g. 50 in Fahrenheit gives round(0.5
		// * 39) + 43 = 63 (round(19.5) is 20). A scale flag other than 0 or 1 leaves both limits
		// 0, so the result is always 0.
		float scaledVal = Math.round(albumValue / 100.0f * (maxScale - minScale)) + minScale;
		return (int) scaledVal;
	}

	public int matchCamIdFromMacs(List mac_addr) {
		String camid01 = "00:1b:c7:";
		int temp01 = 0;
		// A leading "*" entry matches every camera; an empty list throws here.
		if (mac_addr.get(0).equals("*")) {
			temp01 = 1;
		} else {
			for (int i = 0; i < mac_addr.size(); i++) {
				// Strips the fixed prefix, then turns each remaining hex byte into a three-digit
				// decimal with 1 added, e.g. "0a:00:ff" gives "011001256". Entries with fewer than
				// three bytes throw.
				String camid02 = mac_addr.get(i).toString().replaceAll(camid01, "");
				String[] split_camid_bytes = camid02.split(":");
				int byte1 = Integer.parseInt(split_camid_bytes[0], 16);
				int byte2 = Integer.parseInt(split_camid_bytes[1], 16);
				int byte3 = Integer.parseInt(split_camid_bytes[2], 16);
				String mac_convert_to_camid = String.format("%03d", (byte1 + 1)) + String.format("%03d", (byte2 + 1))
						+ String.format("%03d", (byte3 + 1));

				if (cameraInfo.camId.equals(mac_convert_to_camid)) {
					temp01 = 1;
				}
				String printResult = "mac_convert_to_camid = " + mac_convert_to_camid;
			}
		}
		return temp01;
	}

	public int parseDisconnectedChannel(byte[] alert_body) {
		// Reads a big-endian length from bytes 2 and 3; bytes are signed, so a value of 0x80 or
		// more in byte 2 gives a negative length and the loop body never runs. Bodies shorter than
		// 4 bytes give length 0 and return 0.
		int cam_alert8_type = alert_body.length >= 4 ? (alert_body[2] << 8) + alert_body[3] : 0;
		byte temp01 = 0;
		int index = 6;
		// Walks key/length/value records starting at offset 6; the index + 2 bound keeps the value
		// byte read inside the array even when the declared length overstates it.
		while (index < cam_alert8_type && index + 2 < alert_body.length) {
			byte alert8_key = alert_body[index];
			switch (alert8_key) {
			case 0x01:
				temp01 = alert_body[index + 2];
				ViewHelper.concat("Disconnection camera channel number = ", temp01);
				break;
			default:
				String decoded = String.format("unknown variable 0x%x", alert_body[index]);
				break;
			}
			// Advances past the current record using its length byte, so a record's length byte
			// decides where the next key is read.
			index = ViewHelper.sumCodedByte(alert_body[index + 1], 2, index);
		}
		return temp01;
	}

	public int parseMotorControl(byte[] ctl2_body, int mode) {
		int temp01 = -1, temp_model_id = -1, temp_moving_speed = 0;

		// Reset before parsing so a body without a key-72 record leaves the state at -1.
		currentState = -1;
		int cam_ctl2_type = ctl2_body.length >= 4 ? (ctl2_body[2] << 8) + ctl2_body[3] : 0;
		// Same record walk as the alert parser: key at i, length at i + 1, first value byte at i +
		// 2, stopping at the declared length or the array end.
		for (int i = 6; i < cam_ctl2_type && i + 2 < ctl2_body.length; i = ViewHelper.sumCodedByte(ctl2_body[i + 1], 2, i)) {
			switch (ctl2_body[i]) {
			case 0x01:
				break;
			case 43:
				temp01 = ctl2_body[i + 2];
				break;
			case 40:
				temp_model_id = ByteUtils.toInt(ctl2_body[i + 2]);
				break;
			case 42:
				temp_moving_speed = ctl2_body[i + 2];
				break;
			case 72:
				currentState = ctl2_body[i + 2];
				break;
			default:
				String decoded = String.format("unknown variable 0x%x", ctl2_body[i]);
				break;
			}
		}
		// The model id is taken from the first message that carries one; later messages never
		// replace a positive value.
		if (modelId <= 0)
			modelId = temp_model_id;
		// In mode 87 the parse only seeds activeChannel from a 1-based channel number, e.g. 3
		// becomes index 2, and always returns 0.
		if (87 == mode) {
			hasChannels = false;
			if (activeChannel < 0 && temp01 > 0) {
				activeChannel = temp01 - 1;
				controlMode = getControlMode();
			}
			return 0;
		}
		String printResult = String.format(
				"isMotorControllable Parse done. controllable = %d, model_id = %d, moving_speed = %d",
				temp01, temp_model_id, temp_moving_speed);
		if (temp_model_id > 0) {
			controlMode = getControlMode();
			// In control mode 2 a non-positive state forces the result to 0, even when the body
			// reported a controllable value.
			if (2 == controlMode) {
				if (currentState <= 0)
					temp01 = 0;
			}
		}
		// activeChannel is set once; a negative value marks it unset, and -1 results never fill
		// it.
		if (activeChannel < 0 && temp01 >= 0)
			activeChannel = temp01;
		return temp01;
	}

	public TextView setDeviceTypeLabel(int deviceType, TextView labelView) {
		labelView.setText("");
		int resId = R.string.zwave_device_color_bulb;
		switch (deviceType) {
		case 2:
		case 4:
			break;
		case 1:
		case 7:
			resId = R.string.dimmer_control;
			labelView.setText(getResources().getString(resId));
			return labelView;
		case 3:
			resId = R.string.zwave_device_siren;
			break;
		case 0:
			resId = R.string.zwave_device_curtain;
			break;
		case 5:
			resId = R.string.zwave_device_door_lock;
			break;
		case 100:
			resId = R.string.zwave_device_smoke;
			break;
		case 101:
			resId = R.string.zwave_device_motion;
			break;
		case 102:
			resId = R.string.zwave_device_door_window;
			break;
		case 103:
			resId = R.string.zwave_device_luminance;
			break;
		case 104:
			resId = R.string.zwave_device_temperature;
			break;
		case 105:
			resId = R.string.zwave_device_humidity;
			break;
		case 106:
			resId = R.string.zwave_device_co;
			break;
		case 107:
			resId = R.string.zwave_device_co2;
			break;
		case 108:
			resId = R.string.zwave_device_heat;
			break;
		case 109:
			resId = R.string.zwave_device_water;
			break;
		case 110:
			resId = R.string.zwave_device_freeze;
			break;
		case 111:
			resId = R.string.zwave_device_tamper;
			break;
		case 112:
			resId = R.string.zwave_device_aux;
			break;
		case 113:
			resId = R.string.zwave_device_tilt;
			break;
		case 114:
			resId = R.string.zwave_device_glass_break;
			break;
		case 115:
			resId = R.string.zwave_device_battery;
			break;
		case 116:
			resId = R.string.zwave_device_power_meter;
			break;
		case 117:
			resId = R.string.zwave_device_intrusion;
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
			return labelView;
		case 6:
		default:
			return labelView;
		}
		labelView.setText(getResources().getString(resId));
		return labelView;
	}

	public String formatSensorSummary(RoomData room) {
		double temperatureValue = -1, luminanceValue = -1, humidityValue = -1;
		String temperatureScale = "null", humidityScale = "null", luminanceScale = "null";

		for (int i = 0; i < nodeCount; i++) {
			ZWaveNode node = nodeList.get(i);
			if (room.temp_node_id == node.node_id) {
				temperatureValue = node.temperature_str;
				temperatureScale = node.temperature_scale;
			}
			if (room.humi_node_id == node.node_id) {
				humidityValue = node.humidity_str;
				humidityScale = node.humidity_scale;
			}
			if (room.lux_node_id == node.node_id) {
				luminanceValue = node.luminance_str;
				luminanceScale = node.luminance_scale;
			}
		}
		return String.valueOf(temperatureValue) + "," + temperatureScale + ","
				+ String.valueOf((int) humidityValue) + "," + humidityScale + ","
				+ String.valueOf((int) luminanceValue) + "," + luminanceScale;
	}

	// Sends a local control packet for the given channel and command over UDP
	public void sendUdpCommand(final int channelId, final int commandType) {
		new Thread() {
			@Override
			public void run() {
				DatagramSocket socket = null;
				try {
					socket = new DatagramSocket();
					// The fifth byte is the camera's position in the CameraManager list, cast to a
					// byte, so -1 for an unknown camera becomes 0xff.
					byte[] buffer = { -85, -51, 0, 12, 1, 32, 1, 1,
							(byte) CameraManager.getInstance().indexOf(cameraInfo.camId), 41, 1, (byte) channelId, 42, 1,
							(byte) commandType, -2 };
					InetAddress address = InetAddress.getByName("127.0.0.1");
					// The packet goes to the loopback address, so only a listener in this device
					// on port 6037 receives it.
					DatagramPacket response = new DatagramPacket(buffer, buffer.length, address, 6037);
					socket.send(response);
					socket.close();
					socket = null;
				} catch (SocketException e) {
					String printResult = "SocketException = " + e.toString();
				} catch (UnknownHostException e) {
					String printResult = "UnknownHostException, uhe = " + e.toString();
				} catch (IOException e) {
					String printResult = "IOException, ie = " + e.toString();
				} finally {
					// Closes the socket when send or address lookup threw before the normal close;
					// the normal path nulls it so it is not closed twice.
					if (null != socket) {
						socket.close();
						socket = null;
					}
				}
			}
		}.start();
	}

	public void updateChannelValue(int messageType, int channelNumber, int newValue) {
		int[] ZensysPTZbtnX = { 0, 202, 0, 7, 101, 5, 67, 1, 2, 1, 21 };
		int[] ZensysPTZbtnY = { 0, 202, 0, 5, 101, 3, 64, 1, 1 };
		int[] ZensysPTZbtnZ = { 0, 202, 0, 5, 101, 3, 68, 1, 2 };

		switch (messageType) {
		case 111:
			// The templates are fresh local arrays each call, so the patched values do not leak
			// into later calls.
			commandTemplateX = ZensysPTZbtnX;
			commandFlags[0] = 1;
			commandTemplateX[4] = channelNumber;
			commandTemplateX[10] = newValue;
			String printResult = " 111 setValue= " + newValue;
			break;
		case 222:
			// Message 222 fills commandTemplateZ from the Y template and 333 fills
			// commandTemplateY from the Z template; 999 concatenates in X, Y, Z field order, so
			// changing this pairing changes the packet layout.
			commandTemplateZ = ZensysPTZbtnY;
			commandFlags[0] = 1;
			commandTemplateZ[4] = channelNumber;
			commandTemplateZ[8] = newValue;
			printResult = " 222 setValue= " + newValue;
			break;
		case 333:
			commandTemplateY = ZensysPTZbtnZ;
			commandFlags[0] = 1;
			commandTemplateY[4] = channelNumber;
			commandTemplateY[8] = newValue;
			printResult = " 333 setValue= " + newValue;
			break;
		case 999:
			// All three templates must have been set by earlier 111, 222 and 333 messages before
			// 999, or this throws on a null field.
			commandBuffer = new int[commandTemplateX.length + commandTemplateY.length + commandTemplateZ.length];
			for (int i = 0; i < commandBuffer.length; i++) {
				if (i < commandTemplateX.length) {
					commandBuffer[i] = commandTemplateX[i];
				} else if (i < (commandTemplateX.length + commandTemplateY.length)) {
					commandBuffer[i] = commandTemplateY[i - commandTemplateX.length];
				} else {
					commandBuffer[i] = commandTemplateZ[i - commandTemplateX.length - commandTemplateY.length];
				}
			}
			// When the value in commandTemplateZ is 0, only that single template is sent instead
			// of the combined buffer.
			if (commandTemplateZ[8] == 0) {
				commandBuffer = commandTemplateZ;
			}
			// Without stored credentials the account dialog is shown instead of sending, and the
			// assembled buffer is kept for later.
			if (credentials[0] != null && !credentials[0].equals(""))
				new ZWaveControlTask().execute(new String[] { cameraConfig.camId });
			else {
				InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				Dialog enterAccountDialog = onCreateDialog(8);
				enterAccountDialog.show();
			}
			break;
		default:
			break;
		}
	}

	public void applyLevelCommand(int commandId, int channelNumber, int octetCount, int unitType,
			int thresholdValue) {
		int highByte, lowByte;
		int[] ZensysPTZbtnA = { 0, 0xca, 0, 0x08, 0xe2, 0x06, 0x43, 0x01, 0x01, 0x2a, 0x02, 0xa8 };
		int[] ZensysPTZbtnB = { 0, 0xca, 0, 0x08, 0xe2, 0x06, 0x43, 0x01, 0x01, 0x2a, 0x02, 0xa8, 0, 0xca,
				0, 0x05, 0x65, 0x03, 0x40, 0x01, 0x01 };
		int[] ZensysPTZbtnC = { 0, 202, 0, 5, 101, 3, 64, 1, 0 };

		switch (commandId) {
		case 995:
			updateButtonState(activeButton);
			commandBuffer = ZensysPTZbtnA;
			commandFlags[0] = 1;
			commandBuffer[4] = channelNumber;
			if (unitType == 0) {
				commandBuffer[9] = (byte) 34;
				// The threshold is sent in tenths, split into two bytes by hex digits. Below 26
				// the tenths value is under 0x100, e.g. 25 gives 250 = 0xfa, so high is 0 and low
				// is 0xfa. From 26 up it needs three hex digits, e.g. 30 gives 300 = 0x12c, high
				// 0x1 and low 0x2c.
				int tempHex = thresholdValue * 10;
				if (thresholdValue < 26) {
					highByte = (int) Integer.parseInt("0", 16);
					lowByte = (int) Integer.parseInt(Integer.toHexString(tempHex).substring(0, 2), 16);
				} else {
					highByte = (int) Integer.parseInt(Integer.toHexString(tempHex).substring(0, 1), 16);
					lowByte = (int) Integer.parseInt(Integer.toHexString(tempHex).substring(1, 3), 16);
				}
			} else {
				// For the other unit the threshold is converted from Celsius to Fahrenheit and
				// rounded before scaling, e.g. 20 gives 68, then 680 = 0x2a8, high 0x2 and low
				// 0xa8. The three-digit split assumes 256 to 4095 tenths.
				double tempF = thresholdValue * 1.8 + 32.0;
				int tempHex = (int) Math.round(tempF) * 10;
				highByte = (int) Integer.parseInt(Integer.toHexString(tempHex).substring(0, 1), 16);
				lowByte = (int) Integer.parseInt(Integer.toHexString(tempHex).substring(1, 3), 16);
			}
			commandBuffer[10] = highByte;
			commandBuffer[11] = lowByte;
			break;
		case 996:
			// An octet count of 0 sends only the short template; otherwise the longer one also
			// carries the threshold and puts the channel and octet count in its second part.
			if (octetCount == 0) {
				commandBuffer = ZensysPTZbtnC;
				commandFlags[0] = 1;
				commandBuffer[4] = channelNumber;
			} else {
				commandBuffer = ZensysPTZbtnB;
				commandFlags[0] = 1;
				commandBuffer[4] = channelNumber;

				if (unitType == 0) {
					commandBuffer[9] = (byte) 34;
					int tempHex = thresholdValue * 10;
					if (thresholdValue < 26) {
						highByte = (int) Integer.parseInt("0", 16);
						lowByte = (int) Integer.parseInt(Integer.toHexString(tempHex).substring(0, 2), 16);
					} else {
						highByte = (int) Integer.parseInt(Integer.toHexString(tempHex).substring(0, 1), 16);
						lowByte = (int) Integer.parseInt(Integer.toHexString(tempHex).substring(1, 3), 16);
					}
				} else {
					double tempF = thresholdValue * 1.8 + 32;
					int tempHex = (int) Math.round(tempF) * 10;
					highByte = (int) Integer.parseInt(Integer.toHexString(tempHex).substring(0, 1), 16);
					lowByte = (int) Integer.parseInt(Integer.toHexString(tempHex).substring(1, 3), 16);
				}
				commandBuffer[10] = highByte;
				commandBuffer[11] = lowByte;
				commandBuffer[16] = channelNumber;
				commandBuffer[20] = octetCount;
			}
			break;
		default:
			break;
		}
		// This check reads the saved account on cameraConfig, not the credentials array used by
		// the 999 path.
		if (cameraConfig.save_account == null || cameraConfig.save_account.equals("")) {
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			Dialog enterAccountDialog = onCreateDialog(8);
			enterAccountDialog.show();
		} else
			new ZWaveControlTask().execute(new String[] { cameraConfig.camId });
	}

}
