package com.cydenex.mCamView2;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.prolink2u.mLiveView.R;

import unnamed.DeviceUtils;
import unnamed.CameraInfo3;
import unnamed.AbusDeviceSceneDialog;
import unnamed.AbusGatewaySceneDialog;
import unnamed.AbusGatewayArmDialog;
import unnamed.ZWaveNode;
import unnamed.DialogBuilder;
import unnamed.NotificationEventDialog;
import unnamed.ZwaveMessageParser;
import unnamed.RoomData;
import unnamed.ViewHelper;
import unnamed.ActionCommandSet;
import unnamed.DeviceType;

public class ZwaveSceneIfSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener {
	public CameraInfo3 deviceInfo;
	// 1: smart button (wall controller) mode
	public int sceneMode = 0;
	public ZwaveMessageParser allInfoData = new ZwaveMessageParser();
	public int currentPage = 0;
	public PopupWindow popupWindow;
	public int dialogMode;
	public Button btnSecond;
	public Button primaryButton;
	public Button anchorButton;
	public int selectedChannel;
	public ActionCommandSet sceneData;
	public RoomData sceneState = new RoomData();

	/**
	 * Chooses the UI for one device channel when it is picked for a scene condition. With
	 * isNewDevice true it usually returns the dialog that configures the event, or adds the event
	 * directly; with false it only sets the button's icon or text from cmd_on_off_status. The
	 * first matching support flag wins, so the order of the branches is the rule: a status with
	 * several flags set is handled only by the earliest branch that matches. Returns null whenever
	 * no dialog is left for the caller to show.
	 */
	public DialogBuilder bindDeviceButton(ActionCommandSet.CmdStatus deviceStatus, Button button, boolean isNewDevice) {
		// In smart button mode only wall controller channels may be chosen; every other device
		// gets an explanatory dialog and nothing is bound.
		if ((this.sceneMode == 1) && (deviceStatus.support_wall_controller != 1)) {
			DialogBuilder builder = new DialogBuilder(this);
			builder.setMessage(R.string.smart_button_no_choose_for_others_device);
			builder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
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

						// Mold is shown only when the same node has a channel with mold detection
						// and this status carries command class 0x30; otherwise the branch ends
						// with the button untouched.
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
			if(isNewDevice)
			{
				// The event is added only after the dialog's confirm callback runs, and only if
				// isDuplicateEvent allowed it first; cancelling the dialog leaves sceneData
				// unchanged.
				if(isDuplicateEvent(1,deviceStatus,true)){
					new NotificationEventDialog(this, deviceStatus, () -> {
						this.sceneData.event_cmd_Status_list.add(deviceStatus);
						// num_event is kept in step with event_cmd_Status_list by hand; every add
						// below increments it the same way, and refreshScene then redraws from
						// both.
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
			// A null sensor dialog ends the branch before the button is touched, so the icon and
			// text are only changed when binding succeeded.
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
			// A three-character reading, for example "100", gets more right padding (55 instead of
			// 20) and a smaller span so it fits the button.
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
		
			// Readings of four or more characters, for example "1013", use a 1x span instead of 2x
			// to keep the value inside the button.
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
			boolean isBinaryDev=false;
			boolean isActiveScene=false;
			boolean isAbusGateway = false;
			boolean isAbusDevice = false;
			// Scans the first node with this id for its first channel of command class 0x5b; the
			// manufacturer and device type found there decide which scene dialog follows. A node
			// without such a channel leaves all four flags false and falls to bindSensorDevice.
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
								// Active scene is decided only for manufacturers not matched by
								// isBinaryManufacturer; the binary case takes precedence below.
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
				sceneDialog = bindActiveSceneDevice(deviceStatus);
			}
			else if (isAbusGateway) {				
				if(isDuplicateEvent(1,deviceStatus,true)){
					 new AbusGatewaySceneDialog(this, deviceStatus, () -> {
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
					 new AbusDeviceSceneDialog(this, deviceStatus, () -> {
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
			// live_str must hold a plain integer; anything else, including an empty string, throws
			// NumberFormatException here after the text has already been set.
			int value = Integer.parseInt(deviceStatus.live_str);
			// Levels: 100, 75 to 99, 50 to 74, 25 to 49 and 0 to 24 pick the matching icon; values
			// above 100 or below 0 get the low icon and the low power text replaces the number.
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
			// On page 1 a wall controller may not be picked, and outside smart button mode it may
			// not be picked while dialogMode is set; both cases only show a notice.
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
			if (isNewDevice) {

				// A new wall controller event is rewritten in place into a fixed three-byte
				// command before the duplicate check, so that check compares against this command
				// and not the one the device came with.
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
			// The displayed text is the numeric cmd_on_off_status, centred at 2.3x in the button.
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
			if (isNewDevice) {
				// A new panic event is given a nine-byte command with only parameters[3] set here;
				// the other parameter bytes keep whatever the status already held.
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
			// Unlike the other node lookups, this loop does not stop at the first matching node or
			// channel, so the last channel seen sets channelType; a later access control channel
			// can overwrite an earlier siren marker, and the reverse.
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
							// Rewrites the caller's status in place, so later branches and the
							// bound dialog see alarm and buzzer as 0xff and switch as 1 instead of
							// the values the branch was chosen on.
							deviceStatus.support_alarm = (byte)0xff;
							deviceStatus.support_buzzer = (byte)0xff;
							deviceStatus.support_switch = (byte)0x01;
							channelType = 10;
						}			
					}
				}
			}
			if (isNewDevice) {
				// Priority among channels: the siren marker (10) picks the alternate dialog, any
				// other match (1) the default one, and no match at all falls through to the siren
				// dialog.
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
				// The button tag must hold an Integer; a null tag throws on unboxing and any other
				// type throws ClassCastException. Only the low byte of the channel goes into
				// parameters[0].
				selectedChannel = (int)button.getTag();
				deviceStatus.parameters[0]=(byte)selectedChannel;
				// Which dialog is used depends on parameters[2] as it stands after parameters[0]
				// was overwritten with the channel.
				if (deviceStatus.parameters[2] == 0x26) {
					return bindAlternateDevice(deviceStatus);
				}else {
					return bindDefaultDevice(deviceStatus);
				}

			}
		}
		else if(1 == deviceStatus.support_switch){
			if(1 == deviceStatus.support_multilevel_switch)
			{				
				boolean isAbusGateway = false;				
				for(int i =0; i< allInfoData.ZwaveAllInfoDataArray.size();i++)
				{
					// Only the node's device type is checked here, not any channel, and the first
					// gateway node with this id ends the search.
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
							 new AbusGatewayArmDialog(this, deviceStatus, () -> {
			                        this.sceneData.event_cmd_Status_list.add(deviceStatus);
			                        this.sceneData.num_event++;
			                        this.refreshScene();
			                    });
						}						
					}else {
						// States 0, 1 and 2 map to disarm, arm and part arm; any other value is
						// shown as disarm.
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
						// Zero or negative status counts as off; any positive value as on.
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
					boolean havePowerManagementChannel =false;
					// Every node with this id and every channel is checked; one power management
					// channel anywhere is enough to use the wall switch icons.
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
			// Fallback for statuses no flag above matched: a node is handled only if one of its
			// channels is a wired door or window detector that is not also a water sensor. Without
			// such a channel nothing is bound or drawn.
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
		// Branches that only update the button, or whose device is not new, end here with no
		// dialog.
		return null;
	}

	
}
