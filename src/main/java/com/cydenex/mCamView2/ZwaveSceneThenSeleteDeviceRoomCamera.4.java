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
import android.widget.PopupWindow;

import com.prolink2u.mLiveView.R;
import unnamed.DeviceUtils;
import unnamed.CameraInfo2;
import unnamed.DeviceInfo2;
import unnamed.LogUtils;
import unnamed.ActionCommandSet;

/**
 * Activity that renders one Z-Wave device command entry as a scene-list button; it listens for
 * touches on its views.
 */
public class ZwaveSceneThenSeleteDeviceRoomCamera extends FragmentActivity
		implements View.OnTouchListener {

	/**
	 * When 1, every button's text is replaced with the on or off label after its icon is chosen;
	 * any other value keeps the sensor or level text.
	 */
	public int displayMode = -1;
	public PopupWindow popupWindow;

    /**
     * Supplies the user's temperature unit; it must be set before bindButton meets a temperature
     * or setpoint entry, or those branches throw.
     */
    public CameraInfo2 settings;

	/**
	 * Reset on every bindButton call and set only when a switch entry also supports multilevel, so
	 * it reflects the most recent button bound.
	 */
	public boolean dimmed = false;

	/**
	 * Binds the command entry at index of extraNodeState to btn, setting click handling,
	 * background and text, and returns the same button. The first matching capability in the chain
	 * wins, so the order of the checks decides the icon when an entry reports several
	 * capabilities.
	 */
	public Button bindButton(int index ,Button btn, ImageView imageView ,DeviceInfo2 extraNodeState, ActionCommandSet.CmdStatus cas ) {
		boolean alarm_switch = extraNodeState.alarm_switch;
		dimmed = false;

		// The click listener is attached before styling, so a button gets it even if a later
		// branch throws.
		btn.setOnClickListener(new SceneClickListener(
				5,
				btn,
				null,
				extraNodeState.node_id,
				extraNodeState.node_name,
				extraNodeState.cmd_Status_list.get(index),
				cas.support_wall_switch,
                extraNodeState));

		// Runs exactly once, with i equal to index; index must lie within cmd_Status_list.
		for(int i =index;i<index+1;i++)
		{
			// Gateway entries are checked first, so a gateway entry that also reports a sensor
			// capability still gets a gateway icon.
			if (extraNodeState.cmd_Status_list.get(i).support_abus_gateway == 1
					&& extraNodeState.cmd_Status_list.get(i).cmd_class == 38) {	
				btn.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.abus_gateway_icon_disarm));
				
			} else if (extraNodeState.cmd_Status_list.get(i).support_abus_gateway == 1
					&& extraNodeState.cmd_Status_list.get(i).cmd_class == 37) {
				
				btn.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.abus_gateway_icon_sos));
			}
			else if (1 == extraNodeState.cmd_Status_list.get(i).support_smoke) {
				btn.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.zwave_smoke_on_info_s));
			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_motion) {

				btn.setBackgroundResource(R.drawable.zwave_motion_normal_info_s);

			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_window_door) {

				btn.setBackgroundResource(R.drawable.zwave_window_close_info_s);

			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_avir_extender) {
				btn.setBackgroundResource(R.drawable.avir_extender_s);

			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_sound_switch) {

				btn.setBackgroundResource(R.drawable.zwave_sound_switch_s);

			}  else if (1 == extraNodeState.cmd_Status_list.get(i).support_luminance) {
				// Only the number reaches the button; text1 is built and sized but never
				// concatenated, and the appended HTML holds no characters.
				SpannableString text0 = new SpannableString(
						String.valueOf((int) extraNodeState.cmd_Status_list.get(i).live_str));
				SpannableString text1 = new SpannableString(
						extraNodeState.cmd_Status_list.get(i).scale_str);

				text0.setSpan(new RelativeSizeSpan(3f), 0, text0.length(), 0);

				// A one-character unit gets one lux background and a longer unit the other.
				if (1 == extraNodeState.cmd_Status_list.get(i).scale_str.length()) {
					btn.setBackgroundResource(R.drawable.new_home_lux_s);
				} else {
					btn.setBackgroundResource(R.drawable.new_home_lux_t_s);
				}
				btn.setPadding(0, 0, 20, 0);
				// A three-digit value gets wider right padding and slightly smaller digits so it
				// fits; for example 120 is drawn at 3 times 0.85 of the base size.
				if (3 == text0.length()) {
					btn.setPadding(0, 0, 55, 0);
					text0.setSpan(new RelativeSizeSpan(0.85f), 0,
							text0.length(), 0);
				}
				// make the font bigger
				text1.setSpan(new RelativeSizeSpan(2.3f), 0, text1.length(), 0);
				CharSequence styledTextCS3 = TextUtils.concat(text0, Html
						.fromHtml("<font face=\"arial\"><big>"
								+ "" + "</big>"));

				btn.setText(styledTextCS3);
				btn.setTextColor(getResources().getColor(R.color.white));
			}

			else if (1 == extraNodeState.cmd_Status_list.get(i).support_temperature) {

				double t = 0;
				SpannableString text0;
				SpannableString text1;


				// The reading is converted only when its unit differs from the user's chosen
				// scale; otherwise the value and its own unit are shown as they are.
				t = extraNodeState.cmd_Status_list.get(i).live_str;
				if (1 == settings.temperature_scale_is_Celsius) {
					btn.setBackgroundResource(R.drawable.new_home_c_s);
					if (extraNodeState.cmd_Status_list.get(i).scale_str
							.equalsIgnoreCase("°F")) {
						// Fahrenheit to Celsius through the helper with offset 32 and ratio 5/9;
						// for example 212 becomes (212 - 32) * 5 / 9 = 100. The cast to int
						// truncates the result.
						text0 = new SpannableString(new Integer(
								(int) LogUtils.proportionalDouble(
										t, 32.0, 5.0, 9.0)).toString());
						text1 = new SpannableString("°C");
					} else {
						text0 = new SpannableString(String
								.valueOf(extraNodeState.cmd_Status_list
										.get(i).live_str));
						text1 = new SpannableString(
								extraNodeState.cmd_Status_list.get(i).scale_str);
					}

				} else {
					btn.setBackgroundResource(R.drawable.new_home_f);
					if (extraNodeState.cmd_Status_list.get(i).scale_str
							.equalsIgnoreCase("°C")) {
						// Celsius to Fahrenheit through the helper with ratio 9/5 and offset 32;
						// for example 100 becomes 100 * 9 / 5 + 32 = 212.
						text0 = new SpannableString(
								new Integer((int) LogUtils.scaleAddDouble(
										t, 9.0, 5.0, 32.0)).toString());
						text1 = new SpannableString("°F");

					} else {
						text0 = new SpannableString(String
								.valueOf(extraNodeState.cmd_Status_list
										.get(i).live_str));
						text1 = new SpannableString(
								extraNodeState.cmd_Status_list.get(i).scale_str);
					}

				}

				text0.setSpan(new RelativeSizeSpan(3f), 0, text0.length(), 0);
				btn.setPadding(0, 0, 20, 0);
				if (3 == text0.length()) {
					btn.setPadding(0, 0, 55, 0);
					text0.setSpan(new RelativeSizeSpan(0.85f), 0,
							text0.length(), 0);
				}
				// make the font bigger
				text1.setSpan(new RelativeSizeSpan(2.3f), 0, text1.length(), 0);
				CharSequence styledTextCS3 = TextUtils
						.concat(
								text0,
								Html.fromHtml("<font face=\"arial\"><big>"
										+ "" + "</big>"));

				btn.setText(styledTextCS3);
				btn.setTextColor(getResources().getColor(R.color.white));

			}  else if (1 == extraNodeState.cmd_Status_list.get(i).support_humidity) {
				btn.setBackgroundResource(R.drawable.new_home_humidity_s);
				SpannableString text0 = new SpannableString(
						String.valueOf((int)extraNodeState.cmd_Status_list
								.get(i).live_str));
				SpannableString text1 = new SpannableString(
						extraNodeState.cmd_Status_list.get(i).scale_str);
				text0.setSpan(new RelativeSizeSpan(3f), 0, text0.length(), 0);
				btn.setPadding(0, 0, 20, 0);
				if (3 == text0.length()) {
					btn.setPadding(0, 0, 55, 0);
					text0.setSpan(new RelativeSizeSpan(0.85f), 0,
							text0.length(), 0);
				}
				// make the font bigger
				text1.setSpan(new RelativeSizeSpan(2.3f), 0, text1.length(), 0);
				CharSequence styledTextCS3 = TextUtils
						.concat(
								text0,
								Html.fromHtml("<font face=\"arial\"><big>"
										+ "" + "</big>"));

				btn.setText(styledTextCS3);
				btn.setTextColor(getResources().getColor(R.color.white));

			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_battery) {
				btn.setTextColor(getResources().getColor(R.color.white));
				SpannableString text0 = new SpannableString(String
						.valueOf((int) extraNodeState.cmd_Status_list
								.get(i).live_str));
				SpannableString text1 = new SpannableString(extraNodeState.cmd_Status_list
						.get(i).scale_str);
				
				text0.setSpan(new RelativeSizeSpan(3f), 0, text0.length(), 0);
				btn.setPadding(0, 0, 20, 0);
				if (3 == text0.length()) {
					btn.setPadding(0, 0, 55, 0);
					text0.setSpan(new RelativeSizeSpan(0.85f), 0,
							text0.length(), 0);
				}
				text1.setSpan(new RelativeSizeSpan(2.3f), 0, text1.length(), 0);
				CharSequence styledTextCS3 = TextUtils
						.concat(
								text0,
								Html.fromHtml("<font face=\"arial\"><big>"
										+ "" + "</big>"));

				btn.setText(styledTextCS3);

				// Picks the battery background by level band: 100, 75 to 99, 50 to 74, then 25 to
				// 49.
				int iButton = (int) extraNodeState.cmd_Status_list
						.get(i).live_str;
				if (100 == iButton) {
					btn.setBackgroundResource(R.drawable.zwave_battery_100_info);
				} else if (iButton >= 75 && iButton < 100) {
					btn.setBackgroundResource(R.drawable.zwave_battery_80_info);
				} else if (iButton >= 50 && iButton < 75) {
					btn.setBackgroundResource(R.drawable.zwave_battery_40_info);
				} else if (iButton >= 25 && iButton < 50) {
					btn.setTextColor(getResources().getColor(R.color.white));
					btn.setBackgroundResource(R.drawable.zwave_battery_20_info);

				} else if (iButton < 0 || iButton >= 25) {
					btn.setTextColor(getResources().getColor(R.color.white));
					btn.setBackgroundResource(R.drawable.zwave_battery_0_info);

					SpannableString zwave_power_low = new SpannableString(
							getResources().getString(R.string.zwave_power_low));
					// make the font bigger
					zwave_power_low.setSpan(new RelativeSizeSpan(2.5f), 0,
							zwave_power_low.length(), 0);

					CharSequence styledTextCS2 = TextUtils
							.concat(zwave_power_low);
					btn.setText(styledTextCS2);

				} else {
					btn.setTextColor(getResources().getColor(R.color.white));
					btn.setBackgroundResource(R.drawable.zwave_battery_0_info);
				}

                // This always runs last and replaces whichever level background was chosen above.
                btn.setBackgroundResource(R.drawable.new_home_battery_s);

			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_alarm && 0 == extraNodeState.cmd_Status_list.get(i).isControllble) {

				if (1 != extraNodeState.cmd_Status_list.get(i).cmd_on_off_status) {
					btn.setBackgroundResource(R.drawable.buzzer_d_s);
				} else {
					btn.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
				}

			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_co || 1 == extraNodeState.cmd_Status_list.get(i).support_co2|| 1 == extraNodeState.cmd_Status_list.get(i).support_heat) {
				btn.setBackgroundResource(R.drawable.zwave_info_scene_list);

			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_water) {
				if (1 == extraNodeState.cmd_Status_list.get(i).cmd_on_off_status) {// if leak
					btn.setBackgroundResource(R.drawable.zwave_flooded_info_s);
				}
				else{	
					btn.setBackgroundResource(R.drawable.housenoflooding_s);
				}
			}else if (1 == extraNodeState.cmd_Status_list.get(i).support_freeze) {
				
				btn.setBackgroundResource(R.drawable.zwave_info_scene_list);

			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_tamper) {
			
				if (1 == extraNodeState.cmd_Status_list.get(i).cmd_on_off_status) {
					btn.setBackgroundResource(R.drawable.zwave_shake_yes_info_s);
				} else {
					btn.setBackgroundResource(R.drawable.zwave_shake_no_info_s);
				}

			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_aux || 1 == extraNodeState.cmd_Status_list.get(i).support_tilt
					|| 1 == extraNodeState.cmd_Status_list.get(i).support_glass_break) {
				
				btn.setBackgroundResource(R.drawable.zwave_info_scene_list);

			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_curtain) {
				
				// Any positive status counts as open, so partial positions show the open curtain
				// icon.
				if (extraNodeState.cmd_Status_list.get(i).cmd_on_off_status > 0) {
					btn.setBackgroundResource(R.drawable.zwave_curtain_on_info_s);
				} else {
					btn.setBackgroundResource(R.drawable.zwave_curtain_off_info_s);
				}
			} else if (1 == extraNodeState.cmd_Status_list.get(i).isControllble && 1 == extraNodeState.cmd_Status_list.get(i).support_alarm) {

				if (1 == extraNodeState.cmd_Status_list.get(i).cmd_on_off_status) {
					btn.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
				} else {
					btn.setBackgroundResource(R.drawable.buzzer_d_s);
				}

			} else if (alarm_switch && 1 == extraNodeState.cmd_Status_list.get(i).support_switch ) {
				
				if (1 != extraNodeState.cmd_Status_list.get(i).cmd_on_off_status) {
					btn.setBackgroundResource(R.drawable.buzzer_d_s);
				} else {
					btn.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
				} 

			}  else if (1 == extraNodeState.cmd_Status_list.get(i).support_switch) {
				// Any colorful entry anywhere in this node's list turns every switch entry of the
				// node into a colour-swatch button; the current entry is also marked colorful.
				int colorful_count = -1;
				for(int j=0;j<extraNodeState.cmd_Status_list.size();j++)  {	
					if(extraNodeState.cmd_Status_list.get(j).support_colorful > 0 )	{	
						extraNodeState.cmd_Status_list.get(i).support_colorful = 1;
						colorful_count = 1;		
					}		
				}
				
				if(colorful_count > 0){	

					// The swatch takes the node's RGB colour while on and black while off.
					setButtonBackgroundColor(btn, imageView, (extraNodeState.cmd_Status_list.get(i).cmd_on_off_status > 0)? Color.rgb(extraNodeState.is_Red, extraNodeState.is_Green, extraNodeState.is_Blue): Color.BLACK, true);

			}
				else {				
					if (1 == extraNodeState.cmd_Status_list.get(i).support_multilevel_switch) {
							
						dimmed = true;
					}
	

					if (1 == extraNodeState.support_other_type || extraNodeState.cmd_Status_list.get(i).support_wall_switch > 0 
							|| extraNodeState.cmd_Status_list.get(i).support_multichannal_switch > 0){
						
						// Multichannel switches show on when any of the first cmd_on_off_status
						// channels is on; here the status acts as a channel count, so it must not
						// exceed the length of the status arrays.
						if (1 == extraNodeState.cmd_Status_list.get(i).support_multichannal_switch)  {
							
							int windValue = 0;
							for (int j = 0; j < extraNodeState.cmd_Status_list.get(i).cmd_on_off_status; j++)     {

								boolean flag;	    	   	
								
								// Reads the level array when isMulti is at least isMultiLevel and
								// the boolean array otherwise.
								if (extraNodeState.isMulti >= extraNodeState.isMultiLevel) {		    	 			    	

									flag = (extraNodeState.multi_level_status[j] > 0) ? true: false;
									
								}
								else {		    	 	

									flag =extraNodeState.multi_status[j];
									
								}
									
								if (flag) {					
									windValue = 1; //ON
									break;
								}
							}	
							
							// Known manufacturers that are not custom get a fixed icon; a known
							// custom manufacturer leaves the background unchanged.
							if (DeviceUtils.isKnownManufacturer(extraNodeState.manufacturerId)) {
								
								if (!DeviceUtils.isCustomManufacturer(extraNodeState.manufacturerId)) {
									btn.setBackgroundResource(R.drawable.zwave_ness_d16_s);
								}
								
							}
							else {
							
								// The third parameter byte is read unsigned; the entry must carry
								// at least three parameters. A value of 38 selects dimmer icons,
								// anything else selects wall switch icons.
								if (38 == (extraNodeState.cmd_Status_list.get(i).parameters[2]&0xFF)) {
									
									btn.setBackgroundResource((1 == windValue) ? R.drawable.zwave_dimmer_info_on_s
																		: R.drawable.zwave_dimmer_info_off_s);
								}
								else {
									btn.setBackgroundResource((1 == windValue) ? R.drawable.zwave_wall_on_scene_list_s
																		: R.drawable.zwave_wall_off_scene_list_s);
								}
							}
							
						} 
						else if (1 != extraNodeState.support_other_type) {

							btn.setBackgroundResource((extraNodeState.cmd_Status_list.get(i).cmd_on_off_status > 0) ? R.drawable.water_valve_on_s
									: R.drawable.water_valve_off_s);

						}
						else {
							
							if ( 38 == extraNodeState.cmd_Status_list.get(i).cmd_class) {

								btn.setBackgroundResource((extraNodeState.cmd_Status_list.get(i).cmd_on_off_status > 0) ? R.drawable.zwave_dimmer_info_on_s
										: R.drawable.zwave_dimmer_info_off_s);
								
								// A level of 99 is stored back as 100, so the entry itself changes
								// and the dimmer shows 100% rather than 99%.
								if (99 == extraNodeState.cmd_Status_list.get(i).cmd_on_off_status) {
									extraNodeState.cmd_Status_list.get(i).cmd_on_off_status = 100;   
								}
								SpannableString text0 = new SpannableString(String.format("%d", extraNodeState.cmd_Status_list.get(i).cmd_on_off_status));
								SpannableString text1 = new SpannableString("%");

								// The level and its percent sign are placed at the bottom right,
								// with the sign at half the size of the number.
								btn.setPadding(0, 0, 5, 10);

								RelativeSizeSpan size2 = LogUtils.setButtonGravityAndSize(btn, Gravity.BOTTOM| Gravity.RIGHT, 1f);
								text1.setSpan(LogUtils.applyRelativeSizeSpan(text0,size2, 0, 0, 0.5f), 0, text1.length(), 0);

								CharSequence s = TextUtils.concat(text0, LogUtils.fromHtmlConcat("<font face=\"arial\">", text1));
								btn.setText(s); 
								btn.setTextColor(getResources().getColor(R.color.dimmer_text));
								
							}
							else {
								btn.setBackgroundResource((extraNodeState.cmd_Status_list.get(i).cmd_on_off_status > 0) ? R.drawable.zwave_wall_on_scene_list_s
										: R.drawable.zwave_wall_off_scene_list_s);
							}
						}
					}
					
					else if (dimmed && extraNodeState.basic != 0x3) {
						btn.setBackgroundResource((extraNodeState.cmd_Status_list.get(i).cmd_on_off_status > 0) ? R.drawable.zwave_dimmer_info_on_s
								: R.drawable.zwave_dimmer_info_off_s);
						
						if (99 == extraNodeState.cmd_Status_list.get(i).cmd_on_off_status) {
							extraNodeState.cmd_Status_list.get(i).cmd_on_off_status = 100;   
						}
						SpannableString text0 = new SpannableString(String.format("%d", extraNodeState.cmd_Status_list.get(i).cmd_on_off_status));
						SpannableString text1 = new SpannableString("%");

						btn.setPadding(0, 0, 5, 10);

						RelativeSizeSpan size2 = LogUtils.setButtonGravityAndSize(btn, Gravity.BOTTOM| Gravity.RIGHT, 1f);
						text1.setSpan(LogUtils.applyRelativeSizeSpan(text0,size2, 0, 0, 0.5f), 0, text1.length(), 0);

						CharSequence s = TextUtils.concat(text0, LogUtils.fromHtmlConcat("<font face=\"arial\">", text1));
						btn.setText(s); 
						btn.setTextColor(getResources().getColor(R.color.dimmer_text));				
					}
					else if (DeviceUtils.hasBasicSetClass(extraNodeState.cmd_Status_list)) {	
						btn.setBackgroundResource((extraNodeState.cmd_Status_list.get(i).cmd_on_off_status > 0) ? R.drawable.basicset_on_s
								: R.drawable.basicset_off_s);
					}
					else {
						if (1 == extraNodeState.cmd_Status_list.get(i).support_power_management) {
							// Both results are the same drawable, so power-managed switches show
							// the same icon whatever their status.
							btn.setBackgroundResource((1 != extraNodeState.cmd_Status_list.get(i).cmd_on_off_status) ? R.drawable.zwave_wall_on_scene_list_s
																	: R.drawable.zwave_wall_on_scene_list_s);
						}
						else {
							// Only a status of exactly 1 counts as on here, unlike the other
							// switch branches that treat any positive value as on.
							btn.setBackgroundResource((1 == extraNodeState.cmd_Status_list.get(i).cmd_on_off_status) ? R.drawable.zwave_power_on_scene_list_s
																	: R.drawable.zwave_power_off_scene_list_s);
						}
					}
                }

			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_colorful) {
				btn.setBackgroundResource((extraNodeState.cmd_Status_list.get(i).cmd_on_off_status > 0) ? R.drawable.zwave_colorful_info_s
						: R.drawable.zwave_colorful_info_off_s);
			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_colorful_switch) {
				// colorful switches keep their current background
			}else if (1 == extraNodeState.cmd_Status_list.get(i).support_switch && 1 == extraNodeState.cmd_Status_list.get(i).support_alarm) {

				if (1 != extraNodeState.cmd_Status_list.get(i).cmd_on_off_status) {
					btn.setBackgroundResource(R.drawable.buzzer_d_s);
				} else {
					btn.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
				} 

			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_wall_controller) {
				btn.setBackgroundResource(R.drawable.zwave_wall_controller);
				// A wall controller shows its status number as centred text at 2.3 times the base
				// size.
				int iButton = extraNodeState.cmd_Status_list.get(i).cmd_on_off_status;
				SpannableString text0 = new SpannableString(LogUtils.concatPrefixInt("", iButton));
			
			    btn.setPadding(0, 0, 0, 0);

			    RelativeSizeSpan size3 = LogUtils.setButtonGravityAndSize(btn, Gravity.CENTER, 2.3f);
				text0.setSpan(size3, 0, text0.length(), 0);

				btn.setText(text0);
				
				btn.setTextColor(getResources().getColor(R.color.deepskyblue));	

				
			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_scene_control) {
				btn.setBackgroundResource(R.drawable.sceneremote);
				SpannableString text0 = new SpannableString(
						String.valueOf((int)extraNodeState.cmd_Status_list
								.get(i).live_str));

				btn.setPadding(0, 30, 0, 0);
				RelativeSizeSpan size4 = LogUtils.setButtonGravityAndSize(btn, Gravity.CENTER, 2f);
				text0.setSpan(size4, 0, text0.length(), 0);

				btn.setText(text0);
				btn.setTextColor(getResources().getColor(
						android.R.color.white));

			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_ch4) {
				btn.setBackgroundResource(R.drawable.mol);
				SpannableString text0 = new SpannableString(
						String.valueOf((int)extraNodeState.cmd_Status_list
								.get(i).live_str));
				SpannableString text1 = new SpannableString(
						extraNodeState.cmd_Status_list.get(i).scale_str);
				text0.setSpan(new RelativeSizeSpan(2f), 0, text0.length(), 0);
				// This padding is replaced when the value has three digits.
				btn.setPadding(0, 10, 90, 0);
				if (3 == text0.length()) {
					btn.setPadding(0, 0, 55, 0);
					text0.setSpan(new RelativeSizeSpan(0.85f), 0,
							text0.length(), 0);
				}
				// make the font bigger
				text1.setSpan(new RelativeSizeSpan(2.3f), 0, text1.length(), 0);
				CharSequence styledTextCS3 = TextUtils
						.concat(
								text0,
								Html.fromHtml("<font face=\"arial\"><big>"
										+ "" + "</big>"));

				btn.setText(styledTextCS3);
				btn.setTextColor(getResources().getColor(R.color.white));
			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_panic) {
				btn.setBackgroundResource(R.drawable.panic_off);
			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_thermostat)  {
				// Thermostat state comes from the node-wide airStatus, not from this entry.
				btn.setBackgroundResource((extraNodeState.airStatus > 0 )? R.drawable.airconditioner_s: R.drawable.airconditioner_s_off);

			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_garage) {
				btn.setBackgroundResource((extraNodeState.cmd_Status_list.get(i).cmd_on_off_status > 0) ? R.drawable.garage_door_open_s
						: R.drawable.garage_door_close_s);
			}else if (1 == extraNodeState.cmd_Status_list.get(i).support_setpoint_thermostat) {

				double t = 0;
				SpannableString text0;

				// Only a plain field is read here, so the catch has nothing to handle and t stays
				// the field value.
				try {
					t = extraNodeState.cmd_Status_list.get(i).live_str;
				} catch (NumberFormatException e) {
				}

				if (1 == settings.temperature_scale_is_Celsius) {
					if (extraNodeState.cmd_Status_list.get(i).scale_str
							.equalsIgnoreCase("°F")) {
						int converted = (int) LogUtils.proportionalDouble(t, 32.0, 5.0, 9.0);
						// negative readings are shown as 0
						if (converted < 0) {
							converted = 0;
						}
						text0 = new SpannableString(LogUtils.intToString(converted));

						btn.setPadding(0, 0, 20, 0);
						RelativeSizeSpan size6 = LogUtils.setButtonGravityAndSize(btn, Gravity.CENTER, 1.6f);
						
						text0.setSpan(size6, 0,text0.length(), 0);
						btn.setText(text0);
					}
					else {
						// The Celsius reading is truncated to an int for display.
						text0 = new SpannableString(LogUtils.newBuilderFrom("").append((int)t).toString());

						btn.setPadding(0, 0, 20, 0);
						RelativeSizeSpan size6 = LogUtils.setButtonGravityAndSize(btn, Gravity.CENTER, 1.6f);
						
						text0.setSpan(size6, 0,text0.length(), 0);
						btn.setText(text0);
					}

					btn.setTextColor(getResources().getColor(
							android.R.color.white));
					btn.setBackgroundResource(R.drawable.thermostat_c_s);
				}
				else {
					if (extraNodeState.cmd_Status_list.get(i).scale_str
							.equalsIgnoreCase("°C")) {
						int converted = (int) LogUtils.scaleAddDouble(t, 9.0, 5.0, 32.0);
						// negative readings are shown as 0
						if (converted < 0) {
							converted = 0;
						}
						text0 = new SpannableString(LogUtils.intToString(converted));

						btn.setPadding(0, 0, 20, 0);
						RelativeSizeSpan size6 = LogUtils.setButtonGravityAndSize(btn, Gravity.CENTER, 1.6f);
						
						text0.setSpan(size6, 0,text0.length(), 0);
						btn.setText(text0);
					}
					else {
						text0 = new SpannableString(String.valueOf((int)extraNodeState.cmd_Status_list
								.get(i).live_str));

						btn.setPadding(0, 0, 20, 0);
						RelativeSizeSpan size6 = LogUtils.setButtonGravityAndSize(btn, Gravity.CENTER, 1.6f);
						
						text0.setSpan(size6, 0,text0.length(), 0);
						btn.setText(text0);
					}

					btn.setTextColor(getResources().getColor(
							android.R.color.white));	
					btn.setBackgroundResource(R.drawable.thermostat_f_s);
				}

			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_door_lock) {
				btn.setBackgroundResource((extraNodeState.cmd_Status_list.get(i).cmd_on_off_status > 0) ? R.drawable.zwave_door_open_scene_list_s
						: R.drawable.zwave_door_close_scene_list_s);
			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_intrusion) {
				btn.setBackgroundResource(R.drawable.zwave_motion_trigger_info_s);
			}else {
				btn.setBackgroundResource(R.drawable.zwave_info_scene_list);
			}

			// Overrides any text set above, using a status of exactly 1 as on; the backgrounds
			// stay as chosen.
			if (1 == displayMode) {
				btn.setTextColor(getResources().getColor(R.color.white));
				SpannableString striklableString;
				if (1 == extraNodeState.cmd_Status_list.get(i).cmd_on_off_status) {
					striklableString = new SpannableString(getResources()
							.getString(R.string.on));
					// make the font bigger
					striklableString
							.setSpan(new RelativeSizeSpan(2.5f), 0,
									striklableString.length(), 0);
					CharSequence styledTextCS = TextUtils
							.concat(striklableString);
					btn.setText(styledTextCS);
				} else {
					striklableString = new SpannableString(getResources()
							.getString(R.string.off));
					// make the font bigger
					striklableString
							.setSpan(new RelativeSizeSpan(2.5f), 0,
									striklableString.length(), 0);
					CharSequence styledTextCS = TextUtils
							.concat(striklableString);
					btn.setText(styledTextCS);
				}
			}
		}
		
		
		
		// Returns the button that was passed in, now styled.
		return btn;
	}
}
