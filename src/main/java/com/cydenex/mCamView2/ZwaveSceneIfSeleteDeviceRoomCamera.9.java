package com.cydenex.mCamView2;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import unnamed.CameraInfo3;
import unnamed.DeviceUtils;
import unnamed.RoomData;
import unnamed.ActionCommandSet;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;

// Screen for picking a device of a room as a scene condition. Builds the icon,
// label and colour of a scene button for a given command status of a device.
public class ZwaveSceneIfSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener {

    public RoomData sceneState = new RoomData();
    public CameraInfo3 deviceInfo;
    public boolean dimmerActive=false;
    public TextView titleView;

    /**
     * Styles cmdButton for the single entry at buttonIndex of candidate.cmd_Status_list and
     * returns the same button. buttonIndex must be a valid index into that list, or get() throws.
     * Also resets dimmerActive, which the switch branch sets again for this entry.
     */
    public Button bindCmdStatusButton(int buttonIndex, Button cmdButton, ImageView iconView, ZWaveNode candidate, ActionCommandSet.CmdStatus previousStatus) {
        
        ImageView icon=iconView;
        Button Button=cmdButton;
        boolean alarmSwitch=candidate.alarm_switch;
        dimmerActive=false;
        // The click listener is bound before any styling, so it is attached even when a branch
        // below ends early with continue. It carries the status entry at buttonIndex and the wall
        // switch flag of previousStatus.
        Button.setOnClickListener(new ActionClickListener(5, Button, null, 
        		candidate.node_id, candidate.node_name, 
        		candidate.cmd_Status_list.get(buttonIndex), previousStatus.support_wall_switch));
        // This loop runs exactly once, with i equal to buttonIndex. The continue in the gateway
        // branch therefore skips all further styling and goes straight to the return.
        for (int i = buttonIndex;i < buttonIndex + 1; ++i) {
    	
        	//*** abus gateway
        	if(candidate.cmd_Status_list.get(i).support_abus_gateway==1&&candidate.cmd_Status_list.get(i).cmd_class==38)
        	{
        		int value=candidate.cmd_Status_list.get(i).cmd_on_off_status;
				// Status 0 and any value outside 0 to 2 both give the disarm icon. Only 1 and 2
				// pick a different drawable.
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
        		// Panel manufacturers take precedence over the parameters test below, so
        		// parameters is never read for them.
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
					// Only in this branch is the candidate handed to handleMultichannelSwitch. The
					// dimmer and panel cases above are not.
					DeviceUtils.handleMultichannelSwitch(candidate);
				}
			}
			else if (1 == candidate.cmd_Status_list.get(i).support_inactive_alarm)
			{
				// Any nonzero status shows the inactive off icon, and zero shows the on icon. This
				// is the reverse of the mold and tilt branches below.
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
					
					// Only a status of exactly 1 shows smoke, and any other value shows the idle
					// icon. Contrast this with the nonzero tests used for mold and tilt.
					if (1 == candidate.cmd_Status_list.get(i).cmd_on_off_status)
						Button.setBackgroundResource(R.drawable.zwave_smoke_on_info);
					else
						Button.setBackgroundResource(R.drawable.zwave_smoke_off_info);
			} else 	if (1 == candidate.cmd_Status_list.get(i).support_motion) {
				Button.setBackgroundResource(R.drawable.zwave_motion_normal_info);
            } else 	if (1 == candidate.cmd_Status_list.get(i).support_window_door) {
				// Any status other than 1, including values above 1, shows the window as closed.
				if (1 != candidate.cmd_Status_list.get(i).cmd_on_off_status) {
					Button.setBackgroundResource(R.drawable.zwave_window_close_info);
				} else {
					Button.setBackgroundResource(R.drawable.zwave_window_open_info);
				}
			} else if (1 == candidate.cmd_Status_list.get(i).support_luminance)  {
					CharSequence buttonText = null;

					// The reading is cast to int, so the fraction is dropped. For example, 12.9
					// shows as 12.
					SpannableString Value =new SpannableString(String.valueOf( (int)candidate.cmd_Status_list.get(i).live_str ));
					SpannableString Scale =new SpannableString(candidate.cmd_Status_list.get(i).scale_str);

					// A scale of percent gets the percent style background, and any other unit
					// gets the other one. The match ignores case.
					if(candidate.cmd_Status_list.get(i).scale_str.equalsIgnoreCase("%")){
						Button.setBackgroundResource(R.drawable.new_home_lux);
					}else{
						Button.setBackgroundResource(R.drawable.luxt);
					}

					Value.setSpan(new RelativeSizeSpan((float) 3.0), 0, Value.length(), 0);
					Button.setPadding(0, 0, 20, 0);
					// Text exactly three characters long is shrunk, and the right padding grows
					// from 20 to 55, so that it fits the icon. Longer text keeps the full size.
					if(3==Value.length()){
						Button.setPadding(0, 0, 55, 0);
						Value.setSpan(new RelativeSizeSpan((float) 0.85), 0, Value.length(), 0);
					}

					// Scale gets a span but is never added to buttonText below. Only the number,
					// plus an empty HTML fragment, is shown.
					Scale.setSpan(new RelativeSizeSpan((float) 2.3), 0, Scale.length(), 0);
					buttonText = TextUtils.concat(Value,Html.fromHtml("<font face=\"arial\"><big></big>"));

					Button.setText(buttonText);
	            	Button.setTextColor(getResources().getColor(R.color.white));
            } else if (1 == candidate.cmd_Status_list.get(i).support_temperature) {
            	// The reading is converted to the unit the camera is set to show, and the
            	// background is picked to match that unit, not the unit the device reports.
            	double temperatureValue = candidate.cmd_Status_list.get(i).live_str;

				SpannableString Value;
				SpannableString Scale;
				
				if(1==deviceInfo.temperature_scale_is_Celsius){
					Button.setBackgroundResource(R.drawable.new_home_c);	
					if(candidate.cmd_Status_list.get(i).scale_str.equalsIgnoreCase("\u00b0F")){
						// A Fahrenheit reading is converted to Celsius and then cast to int. A
						// scale already in Celsius is rounded with Math.round instead, so the two
						// paths can round differently.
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
						// A Celsius reading is converted to Fahrenheit. Any scale other than
						// Celsius is passed through unchanged and shown under the Fahrenheit
						// background.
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

					// With four or more digits, the unit is sized at 1.0 instead of 2.0, so that
					// long values still fit on the round button.
					if(mvalue.length()>=4){
						Scale.setSpan(ViewHelper.applyRelativeSizeSpan(Value, new RelativeSizeSpan((float) 1.0), 0, 0, 0.3f),0, Scale.length(),0);
					}else{
						Scale.setSpan(ViewHelper.applyRelativeSizeSpan(Value, new RelativeSizeSpan((float) 2.0), 0, 0, 0.3f), 0, Scale.length(), 0);
					}
					Button.setPadding(0, 0, 20, 10);
					Button.setGravity(Gravity.CENTER);
					// Unlike the luminance and humidity branches, this branch does show the unit,
					// with a leading space, after the value.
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
				// The reading is truncated to int before the thresholds below are applied. For
				// example, 99.9 counts as 99 and falls in the 75 to 99 band.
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
				 // This runs after every battery band and replaces whichever background the band
				 // chose. The low power text set above stays on the button.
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
					// This scans every entry of the node, not just entry i. If any entry supports
					// colour, entry i is marked colourful too, and this change is written back
					// into the shared list.
					for(int j = 0; j < candidate.cmd_Status_list.size(); j++){
						if (candidate.cmd_Status_list.get(j).support_colorful > 0)
						{
							candidate.cmd_Status_list.get(i).support_colorful=1;
							has_rgb=true;
						}
					}
					if(has_rgb)
					{
						int colorful;
						// An entry that is on shows the node's stored RGB colour, and an entry
						// that is off shows black.
						if (candidate.cmd_Status_list.get(i).cmd_on_off_status > 0)
							colorful = Color.rgb(candidate.is_Red, candidate.is_Green, candidate.is_Blue);
						else
							colorful = Color.BLACK;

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
									// A dimmer level of 99 is written back into the list as 100,
									// so the button reads 100 percent. This changes the
									// candidate's data for later readers as well.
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
						
						
					}else if(DeviceUtils.isBasicSetDevice(candidate.cmd_Status_list)){ 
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
	            	 	// The wall controller shows its raw status number in the middle of the
	            	 	// button. No units are added.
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
						boolean isPhillipsScene = DeviceUtils.isPhillipsManufacturer(candidate.manufacturerId);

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
		              	// live_str is read as a number, so this assignment never throws
		              	// NumberFormatException. The catch block never runs.
		              	try{
		              		value_d=candidate.cmd_Status_list.get(i).live_str;
		              	}catch (NumberFormatException exception){
		              		value_d=0;
		              	}
		            	SpannableString Value;
		            	
		            	if(candidate.cmd_Status_list.get(i).scale_str.equalsIgnoreCase("\u00b0F")){
		            		// A Fahrenheit reading is converted to Celsius. The result is clamped
		            		// so it never drops below 0, while a Celsius reading keeps negative
		            		// values.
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
											
						// The unit text picks the icon. kWh and Water are matched as substrings,
						// while V, A and kVAh must match exactly. Any other unit falls back to the
						// generic power icon.
						Button.setBackgroundResource( 
							candidate.cmd_Status_list.get(i).scale_str.contains("kWh") ?  R.drawable.new_home_power_kwh:
							( candidate.cmd_Status_list.get(i).scale_str.contains("Water") ?   R.drawable.new_home_water_m3 : 
	               			( candidate.cmd_Status_list.get(i).scale_str.equals("V") ?   R.drawable.new_home_volt : 
	          				( candidate.cmd_Status_list.get(i).scale_str.equals("A") ?   R.drawable.new_home_ampere: 
	          				( candidate.cmd_Status_list.get(i).scale_str.equals("kVAh") ?   R.drawable.zwave_power_kvah_info : R.drawable.new_home_power) ) ) ) );
	          			
						double defaultPower=candidate.cmd_Status_list.get(i).live_str;
						
						SpannableString Value =new SpannableString(DeviceUtils.formatPowerValue(defaultPower));
		            	SpannableString Scale =new SpannableString(candidate.cmd_Status_list.get(i).scale_str);
		        		// This tests the length of the double's full string, and even 0.0 is three
		        		// characters long. So only odd strings such as NaN, or shorter ones, take
		        		// the else path, and almost every reading ends up in the first branch.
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
						boolean isShake = DeviceUtils.isShakeSensor(candidate.cmd_Status_list.get(i).parameters);

						// A status of exactly 1 counts as triggered. The parameters decide whether
						// a vibration icon or a motion icon is shown.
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
						// Any entry that no flag above matches gets this generic scene info icon.
						Button.setBackgroundResource(R.drawable.zwave_info_scene_list);
					}
		}	
                           		
        return Button;
    }

}
