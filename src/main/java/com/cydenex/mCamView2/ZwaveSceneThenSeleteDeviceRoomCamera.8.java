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
import unnamed.CameraInfo3;
import unnamed.DeviceUtils;
import unnamed.ActionCommandSet;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;

public class ZwaveSceneThenSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener {
    public CameraInfo3 settings;

    public PopupWindow popupWindow;

    public boolean dimmed = false;
    public int displayMode = -1;


    /**
     * Styles button b for command-status entry i of node zwd and returns the same button.
     * Precondition: i must be a valid index into zwd.cmd_Status_list, and settings must be set
     * before any temperature or setpoint entry reaches this method. The method may change zwd's
     * data: it can set support_colorful on entry i and rewrite a level of 99 to 100.
     */
    public Button bindButton2(int i, Button b, ImageView iv, ZWaveNode zwd, ActionCommandSet.CmdStatus zwcmd) {
        boolean isAlrmSwitch = zwd.alarm_switch;
        // dimmed is a field, so it is cleared on every call. Without this, a dimmer seen in an
        // earlier call would make a plain switch render as a dimmer.
        dimmed = false;
        // The listener gets entry i itself, so state changes made below (such as 99 becoming 100)
        // are visible to the click handler as well.
        b.setOnClickListener(new DeviceClickListener(5, b, null, zwd.node_id, zwd.node_name, 
                zwd.cmd_Status_list.get(i), zwcmd.support_wall_switch, zwd));
        // This loop runs exactly once, with x == i. It only scopes the branch chain to the single
        // entry. The branches are tested in order and the first match wins, so moving a branch
        // changes which icon a multi-capability entry gets.
        for (int x = i; (x < i + 1); x++) {
            if ((1 == zwd.cmd_Status_list.get(x).support_abus_gateway) && (0x26 == zwd.cmd_Status_list.get(x).cmd_class)) {
                b.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_disarm));
            }
            else if ((1 == zwd.cmd_Status_list.get(x).support_abus_gateway) && (0x25 == zwd.cmd_Status_list.get(x).cmd_class)) {
                b.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_sos));
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_smoke) {
                b.setBackgroundDrawable(getResources().getDrawable(R.drawable.zwave_smoke_on_info));
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_motion) {
                b.setBackgroundResource(R.drawable.zwave_motion_normal_info);
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_window_door) {
                b.setBackgroundResource(R.drawable.zwave_window_close_info);
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_avir_extender) {
                b.setBackgroundResource(R.drawable.avir_extender);
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_sound_switch) {
                b.setBackgroundResource(R.drawable.zwave_sound_switch);
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_luminance) {
                b.setBackgroundResource(R.drawable.zwave_info_info);
                // live_str is numeric and is truncated toward zero for display. For example, 23.7
                // shows "23" and -0.4 shows "0".
                SpannableString ss = new SpannableString(String.valueOf((int)zwd.cmd_Status_list.get(x).live_str));
                SpannableString ss1 = new SpannableString(zwd.cmd_Status_list.get(x).scale_str);
                ss.setSpan(new RelativeSizeSpan(3.0f), 0, ss.length(), 0);
                b.setPadding(0, 0, 20, 0);
                // Three-character values such as "100" or "-12" get wider right padding (55
                // instead of 20). A 0.85 span is also layered over the same range so they still
                // fit the icon.
                if ((3 == ss.length())) {
                    b.setPadding(0, 0, 55, 0);
                    ss.setSpan(new RelativeSizeSpan(0.85f), 0, ss.length(), 0);
                }
                ss1.setSpan(new RelativeSizeSpan(2.3f), 0,ss1.length(), 0);
                CharSequence ssb = TextUtils.concat(ss,	Html.fromHtml("<font face=\"arial\"><big></big>"));
                b.setText(ssb);	
                b.setTextColor(getResources().getColor(R.color.white));
            }	
            else if (1 == zwd.cmd_Status_list.get(x).support_temperature) {
                double temperature = zwd.cmd_Status_list.get(x).live_str;
                // Display scale comes from settings. The value is converted only when the sensor's
                // own scale_str is the opposite unit. The match ignores case, and scale_str must
                // not be null.
                if (1 == settings.temperature_scale_is_Celsius) {// Celsius display
                    b.setBackgroundResource(R.drawable.new_home_c);
                    if (zwd.cmd_Status_list.get(x).scale_str.equalsIgnoreCase("°F")) {
                        // The sensor reports Fahrenheit but the display is Celsius. The value is
                        // converted and a "°C" label is prepared.
                        Integer temp = new Integer((int)ViewHelper.proportionalDouble(temperature, 32.0,5.0,9.0));
                        SpannableString ss = new SpannableString(temp.toString());
                        SpannableString ss1 = new SpannableString("°C");
                        ss.setSpan(new RelativeSizeSpan(3.0f), 0, ss.length(), 0);
                        b.setPadding(0, 0, 20, 0);
                        if ((3 == ss.length())) {
                            b.setPadding(0, 0, 55, 0);
                            ss.setSpan(new RelativeSizeSpan(0.85f), 0, ss.length(), 0);
                        }
                        ss1.setSpan(new RelativeSizeSpan(2.3f), 0,ss1.length(), 0);
                        CharSequence ssb = TextUtils.concat(ss,	Html.fromHtml("<font face=\"arial\"><big></big>"));
                        b.setText(ssb);	
                    }
                    else {	
                        SpannableString ss = new SpannableString(String.valueOf((int)zwd.cmd_Status_list.get(x).live_str));
                        SpannableString ss1 = new SpannableString(zwd.cmd_Status_list.get(x).scale_str);
                        ss.setSpan(new RelativeSizeSpan(3.0f), 0, ss.length(), 0);
                        b.setPadding(0, 0, 20, 0);
                        if ((3 == ss.length())) {
                            b.setPadding(0, 0, 55, 0);
                            ss.setSpan(new RelativeSizeSpan(0.85f), 0, ss.length(), 0);
                        }
                        ss1.setSpan(new RelativeSizeSpan(2.3f), 0,ss1.length(), 0);
                        CharSequence ssb = TextUtils.concat(ss,	Html.fromHtml("<font face=\"arial\"><big></big>"));
                        b.setText(ssb);	
                    }						
                }
                else {// Fahrenheit display
                    b.setBackgroundResource(R.drawable.new_home_f);
                    if (zwd.cmd_Status_list.get(x).scale_str.equalsIgnoreCase("°C")) {
                        // The sensor reports Celsius but the display is Fahrenheit. The value is
                        // converted with the factors 9, 5 and 32.
                        Integer itemp = new Integer((int)ViewHelper.scaleAddDouble(temperature,9.0,5.0,32.0));
                        SpannableString ss = new SpannableString(itemp.toString());
                        SpannableString ss1 = new SpannableString("°F");
                        ss.setSpan(new RelativeSizeSpan(3.0f), 0, ss.length(), 0);
                        b.setPadding(0, 0, 20, 0);
                        if ((3 == ss.length())) {
                            b.setPadding(0, 0, 55, 0);
                            ss.setSpan(new RelativeSizeSpan(0.85f), 0, ss.length(), 0);
                        }
                        ss1.setSpan(new RelativeSizeSpan(2.3f), 0,ss1.length(), 0);
                        CharSequence ssb = TextUtils.concat(ss,	Html.fromHtml("<font face=\"arial\"><big></big>"));
                        b.setText(ssb);
                    }
                    else {
                        SpannableString ss = new SpannableString(String.valueOf((int)zwd.cmd_Status_list.get(x).live_str));
                        SpannableString ss1 = new SpannableString(zwd.cmd_Status_list.get(x).scale_str);
                        ss.setSpan(new RelativeSizeSpan(3.0f), 0, ss.length(), 0);
                        b.setPadding(0, 0, 20, 0);
                        if ((3 == ss.length())) {
                            b.setPadding(0, 0, 55, 0);
                            ss.setSpan(new RelativeSizeSpan(0.85f), 0, ss.length(), 0);
                        }
                        ss1.setSpan(new RelativeSizeSpan(2.3f), 0,ss1.length(), 0);
                        CharSequence ssb = TextUtils.concat(ss,	Html.fromHtml("<font face=\"arial\"><big></big>"));
                        b.setText(ssb);	
                    }
                }	
                b.setTextColor(getResources().getColor(R.color.white));
            }	
            else if (1 == zwd.cmd_Status_list.get(x).support_humidity) {
                b.setBackgroundResource(R.drawable.new_home_humidity);
                SpannableString ss = new SpannableString(String.valueOf((int)zwd.cmd_Status_list.get(x).live_str));
                SpannableString ss1 = new SpannableString(zwd.cmd_Status_list.get(x).scale_str);
                ss.setSpan(new RelativeSizeSpan(3.0f), 0, ss.length(), 0);
                b.setPadding(0, 0, 20, 0);
                if ((3 == ss.length())) {
                    b.setPadding(0, 0, 55, 0);
                    ss.setSpan(new RelativeSizeSpan(0.85f), 0, ss.length(), 0);
                }
                ss1.setSpan(new RelativeSizeSpan(2.3f), 0,ss1.length(), 0);
                CharSequence ssb = TextUtils.concat(ss,	Html.fromHtml("<font face=\"arial\"><big></big>"));
                b.setText(ssb);	
                b.setTextColor(getResources().getColor(R.color.white));
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_battery) {
                b.setTextColor(getResources().getColor(R.color.white));
                SpannableString ss = new SpannableString(String.valueOf((int)zwd.cmd_Status_list.get(x).live_str));
                SpannableString ss1 = new SpannableString(zwd.cmd_Status_list.get(x).scale_str);
                ss.setSpan(new RelativeSizeSpan(3.0f), 0, ss.length(), 0);
                b.setPadding(0, 0, 20, 0);
                if ((3 == ss.length())) {
                    b.setPadding(0, 0, 55, 0);
                    ss.setSpan(new RelativeSizeSpan(0.85f), 0, ss.length(), 0);
                }
                ss1.setSpan(new RelativeSizeSpan(2.3f), 0,ss1.length(), 0);
                CharSequence ssb = TextUtils.concat(ss,	Html.fromHtml("<font face=\"arial\"><big></big>"));
                b.setText(ssb);	

                // Battery bands are 100, [75,100), [50,75), [25,50) and [0,25). Anything outside
                // 0..100, such as a negative value or 120, falls to the last branch. That branch
                // replaces the numeric text with the low-power string.
                if (100 == (int)zwd.cmd_Status_list.get(x).live_str) {
                    b.setBackgroundResource(R.drawable.zwave_battery_100_info);
                }
                else if ((int)zwd.cmd_Status_list.get(x).live_str >= 75 && (int)zwd.cmd_Status_list.get(x).live_str < 100) {
                    b.setBackgroundResource(R.drawable.zwave_battery_80_info);
                }
                else if ((int)zwd.cmd_Status_list.get(x).live_str >= 50 && (int)zwd.cmd_Status_list.get(x).live_str < 75) {
                    b.setBackgroundResource(R.drawable.zwave_battery_40_info);
                }
                else if ((int)zwd.cmd_Status_list.get(x).live_str >= 25 && (int)zwd.cmd_Status_list.get(x).live_str < 50) {
                    b.setTextColor(getResources().getColor(R.color.white));
                    b.setBackgroundResource(R.drawable.zwave_battery_20_info);
                }
                else if ((int)zwd.cmd_Status_list.get(x).live_str >= 0 && (int)zwd.cmd_Status_list.get(x).live_str < 25) {
                    b.setTextColor(getResources().getColor(R.color.white));
                    b.setBackgroundResource(R.drawable.zwave_battery_0_info);
                }
                else {	
                    b.setTextColor(getResources().getColor(R.color.white));
                    b.setBackgroundResource(R.drawable.zwave_battery_0_info);
                    SpannableString ss_water = new SpannableString(getResources().getString(R.string.zwave_power_low));
                    ss_water.setSpan(new RelativeSizeSpan(2.5f), 0, ss_water.length(), 0);
                    CharSequence ssb_water = TextUtils.concat(ss_water);
                    b.setText(ssb_water);
                }
                b.setBackgroundResource(R.drawable.new_home_battery);
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_alarm && 0 == zwd.cmd_Status_list.get(x).isControllble) {
                // Only status exactly 1 selects the alarm-off drawable; any other value shows the
                // buzzer icon.
                if (1 == zwd.cmd_Status_list.get(x).cmd_on_off_status) {
                    b.setBackgroundResource(R.drawable.zwave_alarm_off);
                }
                else {
                    b.setBackgroundResource(R.drawable.buzzer_d);
                }
            }

            else if (1 == zwd.cmd_Status_list.get(x).support_garage) {
                // Garage doors and curtains treat any positive status as open or on. Water and
                // tamper sensors require status exactly 1.
                if (zwd.cmd_Status_list.get(x).cmd_on_off_status > 0) {
                    b.setBackgroundResource(R.drawable.garage_door_open);
                }	
                else {
                    b.setBackgroundResource(R.drawable.garage_door_close);
                }	
            }		
            else if (1 == zwd.cmd_Status_list.get(x).support_co || 1 == zwd.cmd_Status_list.get(x).support_co2 || 1 == zwd.cmd_Status_list.get(x).support_heat) {
                b.setBackgroundResource(R.drawable.zwave_info_scene_list);	
            }	
            else if (1 == zwd.cmd_Status_list.get(x).support_water) {
                if (1 == zwd.cmd_Status_list.get(x).cmd_on_off_status) {
                    b.setBackgroundResource(R.drawable.zwave_flooded_info);
                }
                else {
                    b.setBackgroundResource(R.drawable.housenoflooding);
                }
            }	
            else if (1 == zwd.cmd_Status_list.get(x).support_freeze) {
                b.setBackgroundResource(R.drawable.zwave_info_scene_list);
            }	
            else if (1 == zwd.cmd_Status_list.get(x).support_tamper) {
                if (1 == zwd.cmd_Status_list.get(x).cmd_on_off_status) {
                    b.setBackgroundResource(R.drawable.zwave_shake_yes_info);
                }	
                else {
                    b.setBackgroundResource(R.drawable.zwave_shake_no_info);
                }						
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_aux || 1 == zwd.cmd_Status_list.get(x).support_tilt || 1 == zwd.cmd_Status_list.get(x).support_glass_break) {
                b.setBackgroundResource(R.drawable.zwave_info_scene_list);
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_curtain) {
                if (zwd.cmd_Status_list.get(x).cmd_on_off_status > 0) {
                    b.setBackgroundResource(R.drawable.zwave_curtain_on_info);
                }
                else {
                    b.setBackgroundResource(R.drawable.zwave_curtain_off_info);
                }
            }	
            else if (1 == zwd.cmd_Status_list.get(x).isControllble && 1 == zwd.cmd_Status_list.get(x).support_alarm) {
                b.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info);
            }
            else if ((isAlrmSwitch) && (1 == zwd.cmd_Status_list.get(x).support_switch)) {
                b.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info);
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_switch) {
                int colorful = -1;
                int count = zwd.cmd_Status_list.size();
                // If any entry of the node supports colour, entry x is marked colourful too. This
                // writes into the shared node data, so later renders of x also take the colour
                // path.
                for (int y = 0; (y < count); y++) {
                    if (0 < zwd.cmd_Status_list.get(y).support_colorful) {
                        zwd.cmd_Status_list.get(x).support_colorful = 1;
                        colorful = 1;
                    }					 
                }
                ZWaveNode.CmdStatus c = zwd.cmd_Status_list.get(x);
                if (colorful > 0 ) {
                    // Opaque black as an ARGB int (0xFF000000) is used while the light is off. The
                    // node's RGB is used only when status is positive.
                    int color = -16777216;
                    if (0 < c.cmd_on_off_status) {
                        color = Color.rgb(zwd.is_Red, zwd.is_Green, zwd.is_Blue);
                    }
                    styleInfoView(b, iv, color, false);
                }
                else {
                    // Entries with a multilevel switch set dimmed, which selects the percentage
                    // dimmer display below.
                    if (1 == c.support_multilevel_switch) {
                        dimmed = true;
                    }	
                    // The plain single-channel path applies only when the node is not an "other
                    // type", the entry is not a wall switch, and zwcmd is not a multichannel
                    // switch.
                    if (1 != zwd.support_other_type && 0 >= zwd.cmd_Status_list.get(x).support_wall_switch
                            && 0 >= zwcmd.support_multichannal_switch) {
                        // A dimmer whose basic value is 3 skips the percentage display and is
                        // styled by the following branches instead.
                        if (dimmed && 3 != zwd.basic) {
                            b.setBackgroundResource(zwd.cmd_Status_list.get(x).cmd_on_off_status > 0 ?  
                                    R.drawable.zwave_dimmer_info_on : R.drawable.zwave_dimmer_info_off);
                            // A level of 99 is stored back as 100 so the label reads "100%". This
                            // mutates the node entry, not just the text.
                            if(99 == zwd.cmd_Status_list.get(x).cmd_on_off_status){
                                zwd.cmd_Status_list.get(x).cmd_on_off_status = 100;
                            }
                            SpannableString ss = new SpannableString(String.format("%d",(int)zwd.cmd_Status_list.get(x).cmd_on_off_status));
                            SpannableString ss1 = new SpannableString("%");
                            // The percent sign is drawn at half the size of the number, anchored
                            // bottom-right.
                            b.setPadding(0, 0, 5, 10);//left, top, right, bottom.
                            ss1.setSpan(ViewHelper.applyRelativeSizeSpan(ss,
                                            ViewHelper.setButtonGravityAndSize(b, Gravity.BOTTOM | Gravity.RIGHT, 1.0f), 0, 0, 0.5f),
                                    0, ss1.length(), 0);	
                            CharSequence ssb = TextUtils.concat(ss,
                                    ViewHelper.fromHtmlConcat("<font face=\"arial\">", ss1));
                            b.setText(ssb);				   
                            b.setTextColor(getResources().getColor(R.color.dimmer_text));
                        }	
                        else if (DeviceUtils.isBasicSetOnly(zwd.cmd_Status_list)) {
                            b.setBackgroundResource(zwd.cmd_Status_list.get(x).cmd_on_off_status > 0 ? 
                                    R.drawable.basicset_on : R.drawable.basicset_off);
                        }
                        else if (1 == zwd.cmd_Status_list.get(x).support_power_management) {
                            b.setBackgroundResource(zwd.cmd_Status_list.get(x).cmd_on_off_status > 0 ? 
                                    R.drawable.zwave_wall_on_scene_list : R.drawable.zwave_wall_off_scene_list);							
                        }
                        else {
                            b.setBackgroundResource(zwd.cmd_Status_list.get(x).cmd_on_off_status > 0 ? 
                                    R.drawable.zwave_info_icon_switch_power_plug_on : R.drawable.zwave_info_icon_switch_power_plug_off);
                        }
                    }	
                    else if (1 == zwd.cmd_Status_list.get(x).support_multichannal_switch) {
                        // flag becomes 1 as soon as any channel is on; the icon then shows the on
                        // state.
                        int flag = 0;
                        // For multichannel entries, cmd_on_off_status is used as the channel
                        // count. multi_level_status or multi_status must hold at least that many
                        // items. A count of 0 or less leaves flag at 0.
                        for (int en=0; en < zwd.cmd_Status_list.get(x).cmd_on_off_status; en++) {
                            // The level array is used when isMulti >= isMultiLevel, and a channel
                            // counts as on when its level is above 0. Otherwise the boolean array
                            // is read.
                            boolean isOn  = zwd.isMulti >= zwd.isMultiLevel ? 0 < zwd.multi_level_status[en] : zwd.multi_status[en];
                            if (isOn) {	flag = 1;	break;	}
                        }						
                        // Devices matched by isNessDevice get the fixed icon unless
                        // keepsDefaultIcon says otherwise. In that case the background is left as
                        // it was.
                        if (DeviceUtils.isNessDevice(zwd.manufacturerId)) {
                            if (!DeviceUtils.keepsDefaultIcon(zwd.manufacturerId)) {
                                b.setBackgroundResource(R.drawable.zwave_ness_d16);
                            }
                        }
                        else {
                            // parameters needs at least three items. The byte is masked to 0..255
                            // before comparing, so a signed byte such as -1 compares as 255.
                            if (0x26 == (0xff & zwd.cmd_Status_list.get(x).parameters[2])) {
                                b.setBackgroundResource(1 == flag ? R.drawable.zwave_dimmer_info_on : R.drawable.zwave_dimmer_info_off);
                            }							
                            else {
                                b.setBackgroundResource(1 == flag ? R.drawable.zwave_wall_on_scene_list : R.drawable.zwave_wall_off_scene_list);
                            }
                        }
                    }	
                    else if (0x26 == zwd.cmd_Status_list.get(x).cmd_class) {
                        b.setBackgroundResource(zwd.cmd_Status_list.get(x).cmd_on_off_status > 0 ? 
                                R.drawable.zwave_dimmer_info_on : R.drawable.zwave_dimmer_info_off);
                        if(99 == zwd.cmd_Status_list.get(x).cmd_on_off_status){
                            zwd.cmd_Status_list.get(x).cmd_on_off_status = 100;
                        }
                        SpannableString ss = new SpannableString(String.format("%d",(int)zwd.cmd_Status_list.get(x).cmd_on_off_status));
                        SpannableString ss1 = new SpannableString("%");
                        b.setPadding(0, 0, 5, 10);//left, top, right, bottom.
                        ss1.setSpan(ViewHelper.applyRelativeSizeSpan(ss,
                                        ViewHelper.setButtonGravityAndSize(b, Gravity.BOTTOM | Gravity.RIGHT, 1.0f), 0, 0, 0.5f),
                                0, ss1.length(), 0);	
                        CharSequence ssb = TextUtils.concat(ss,
                                ViewHelper.fromHtmlConcat("<font face=\"arial\">", ss1));
                        b.setText(ssb);				   
                        b.setTextColor(getResources().getColor(R.color.dimmer_text));
                    }
                    else if (zwd.support_other_type == 1) {
                        b.setBackgroundResource(zwd.cmd_Status_list.get(x).cmd_on_off_status > 0 ? 
                                R.drawable.zwave_wall_on_scene_list : R.drawable.zwave_wall_off_scene_list);
                    }
                    else {
                        b.setBackgroundResource(zwd.cmd_Status_list.get(x).cmd_on_off_status > 0 ? 
                                R.drawable.water_valve_on : R.drawable.water_valve_off);
                    }
                }	
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_colorful) {
                b.setBackgroundResource(zwd.cmd_Status_list.get(x).cmd_on_off_status > 0 ? 
                        R.drawable.zwave_colorful_info : R.drawable.zwave_colorful_info_off);
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_colorful_switch) {
                // colorful switches keep their current background
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_switch && 1 == zwd.cmd_Status_list.get(x).support_alarm) {
                b.setBackgroundResource(zwd.cmd_Status_list.get(x).cmd_on_off_status > 0 ? 
                        R.drawable.zwave_info_icon_buzzer_open : R.drawable.buzzer_d);
            }
            else if (zwd.cmd_Status_list.get(x).support_wall_controller == 1) {
                b.setBackgroundResource(R.drawable.zwave_wall_controller);	
                // For wall controllers, cmd_on_off_status is shown directly as a number, centred
                // at 2.3 times size, with no padding.
                int text = zwd.cmd_Status_list.get(x).cmd_on_off_status;
                SpannableString ss = new SpannableString( ViewHelper.concatPrefixInt("", text));
                b.setPadding(0, 0, 0, 0);
                ss.setSpan(ViewHelper.setButtonGravityAndSize(b, Gravity.CENTER, 2.3f), 0, ss.length(), 0);
                b.setText(ss);
                b.setTextColor(getResources().getColor(R.color.deepskyblue));
            }
            else if (zwd.cmd_Status_list.get(x).support_scene_control == 1) {
                b.setBackgroundResource(R.drawable.sceneremote);	
                // The scene number comes from live_str, truncated to an int.
                SpannableString ss = new SpannableString(String.valueOf((int)zwd.cmd_Status_list.get(x).live_str));
                b.setPadding(0, 30, 0, 0);
                ss.setSpan(ViewHelper.setButtonGravityAndSize(b, Gravity.CENTER, 2.0f), 0, ss.length(), 0);
                b.setText(ss);
                b.setTextColor(getResources().getColor(android.R.color.white));
            }  
            else if (zwd.cmd_Status_list.get(x).support_ch4 == 1) {
                b.setBackgroundResource(R.drawable.mol);
                SpannableString ss = new SpannableString(String.valueOf((int)zwd.cmd_Status_list.get(x).live_str));
                SpannableString ss1 = new SpannableString(zwd.cmd_Status_list.get(x).scale_str);
                ss.setSpan(new RelativeSizeSpan(2.0f), 0, ss.length(), 0);
                // Default padding for this icon is (0,10,90,0). Three-character values replace it
                // with (0,0,55,0), which drops the top offset.
                b.setPadding(0, 10, 90, 0);
                if ((3 == ss.length())) {
                    b.setPadding(0, 0, 55, 0);
                    ss.setSpan(new RelativeSizeSpan(0.85f), 0, ss.length(), 0);
                }
                ss1.setSpan(new RelativeSizeSpan(2.3f), 0,ss1.length(), 0);
                CharSequence ssb = TextUtils.concat(ss,	Html.fromHtml("<font face=\"arial\"><big></big>"));
                b.setText(ssb);	
                b.setTextColor(getResources().getColor(R.color.white));
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_panic) {
                b.setBackgroundResource(R.drawable.panic_off);
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_thermostat) {
                // The icon depends on the node-level airStatus, not on the entry's status: 0 means
                // off and any other value means on.
                b.setBackgroundResource(0 == zwd.airStatus ? R.drawable.airconditioner_off : R.drawable.airconditioner); 
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_setpoint_thermostat) {
                double temperature = 0;
                try {
                    temperature = zwd.cmd_Status_list.get(x).live_str;
                } catch (NumberFormatException e) {}	
                // Setpoint thermostats follow the same scale rules as temperature sensors, but a
                // converted value below 0 is clamped to 0.
                if (1 == settings.temperature_scale_is_Celsius) {// Celsius display
                    b.setBackgroundResource(R.drawable.thermostat_c); 			
                    if (zwd.cmd_Status_list.get(x).scale_str.equalsIgnoreCase("°F")) {
                        int f = (int)ViewHelper.proportionalDouble(temperature, 32.0,5.0,9.0);
                        // A negative converted value shows as 0. For example, a converted -3
                        // displays "0".
                        if (0 > f) {
                            f = 0;
                        }
                        SpannableString sp = new SpannableString(ViewHelper.intToString(f));
                        b.setPadding(0, 0, 20, 0);
                        sp.setSpan(ViewHelper.setButtonGravityAndSize(b, Gravity.CENTER, 1.6f), 0, sp.length(), 0);
                        b.setText(sp);
                        b.setTextColor(getResources().getColor(android.R.color.white));
                    }
                    else {
                        SpannableString sp = new SpannableString(ViewHelper.newBuilderFrom("").append((int)temperature).toString());
                        b.setPadding(0, 0, 20, 0);
                        sp.setSpan(ViewHelper.setButtonGravityAndSize(b, Gravity.CENTER, 1.6f), 0,sp.length(), 0);
                        b.setText(sp);
                        b.setTextColor(getResources().getColor(android.R.color.white));
                    }						
                }
                else {// Fahrenheit display
                    if (zwd.cmd_Status_list.get(x).scale_str.equalsIgnoreCase("°C")) {
                        int c = (int)ViewHelper.scaleAddDouble(temperature,9.0,5.0,32.0);
                        if (0 > c) {
                            c = 0;
                        }
                        SpannableString sp = new SpannableString(ViewHelper.intToString(c));
                        b.setPadding(0, 0, 20, 0);
                        sp.setSpan(ViewHelper.setButtonGravityAndSize(b, Gravity.CENTER, 1.6f), 0, sp.length(), 0);
                        b.setText(sp);	
                        b.setTextColor(getResources().getColor(android.R.color.white));
                    }
                    else {
                        SpannableString sp = new SpannableString(String.valueOf((int)zwd.cmd_Status_list.get(x).live_str));
                        b.setPadding(0, 0, 20, 0);
                        sp.setSpan(ViewHelper.setButtonGravityAndSize(b, Gravity.CENTER, 1.6f), 0, sp.length(), 0);
                        b.setText(sp);
                        b.setTextColor(getResources().getColor(android.R.color.white));
                    }
                    // The background is set after the text here. In the Celsius path it is set
                    // before the text.
                    b.setBackgroundResource(R.drawable.thermostat_f); 
                }
            }
            else {
                // For door locks, status exactly 1 shows the closed icon; any other value shows
                // open.
                if (1 == zwd.cmd_Status_list.get(x).support_door_lock) {	
                    b.setBackgroundResource(	1 == zwd.cmd_Status_list.get(x).cmd_on_off_status ?
                            R.drawable.zwave_door_close_scene_list : R.drawable.zwave_door_open_scene_list);
                }
                else if (1 == zwd.cmd_Status_list.get(x).support_intrusion) {
                    b.setBackgroundResource(R.drawable.zwave_motion_trigger_info); 
                }
                else {
                    // Entries matching no capability get the generic info icon.
                    b.setBackgroundResource(R.drawable.zwave_info_scene_list);
                }
            }
		
            // In display mode 1, all text set above is replaced with On or Off in white. On is
            // shown only when status is exactly 1, so a dimmer at level 50 reads Off.
            if (1 == displayMode) {
                b.setTextColor(getResources().getColor(R.color.white));
                CharSequence ssb = null;
                if (1 == zwd.cmd_Status_list.get(x).cmd_on_off_status) {
                    SpannableString ss_water = new SpannableString(getResources().getString(R.string.on));
                    ss_water.setSpan(new RelativeSizeSpan(2.5f), 0, ss_water.length(), 0);
                    ssb = TextUtils.concat(ss_water);
                }
                else {
                    SpannableString ss_water = new SpannableString(getResources().getString(R.string.off));
                    ss_water.setSpan(new RelativeSizeSpan(2.5f), 0, ss_water.length(), 0);
                    ssb = TextUtils.concat(ss_water);
                }
                b.setText(ssb);
            }
        }
        // The returned button is the same instance that was passed in.
        return b;
    }

}
