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
import unnamed.LogUtils;
import unnamed.ActionCommandSet;
import unnamed.ZWaveNode;
import unnamed.RoomData;

public class ZwaveSceneIfSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener {
    public RoomData sceneState = new RoomData();
    public boolean dimmerActive = false;
    public TextView titleView;
    public CameraInfo3 deviceInfo;

    /**
     * Renders the status for one command entry, node.cmd_Status_list[row], onto btn_info and
     * returns the same button. The row must be a valid index, or get(row) throws before anything
     * is drawn. This also resets dimmerActive, so a dimmer flag from an earlier row never carries
     * over.
     */
    public Button buildSceneButton(int row, Button btn_info, ImageView img_info, ZWaveNode node, ActionCommandSet.ActionCommand actionCommand) {
        dimmerActive = false;
        int lastPosition;
        boolean inclusionNode2 = node.alarm_switch;

        // The click listener is attached before any drawing. Every branch below, including the
        // ones that skip ahead with continue, leaves the button clickable with this row's entry
        // and wall-switch flag.
        btn_info.setOnClickListener(new ActionClickListener(5, btn_info, null,
                node.node_id, node.node_name, node.cmd_Status_list.get(row), actionCommand.support_wall_switch));
        lastPosition = row;
        int imgFfs_Id = 0;

        // This loop always runs exactly once, for i == row. Inside it, continue means "the branch
        // already set the background or text itself, so skip the shared setBackgroundResource at
        // the end".
        for (int i = lastPosition; i < lastPosition + 1; i++) {
            // The checks run in order and the first match wins, so an entry with several support_*
            // flags set gets the earliest branch's icon. Moving a branch changes which icon such
            // entries show.
            if (node.cmd_Status_list.get(i).support_abus_gateway == 1 &&
                    node.cmd_Status_list.get(i).cmd_class == 0x26) {
                // The unmatched cases go to the disarm icon along with 0, so any status outside 1
                // and 2 is shown as disarmed.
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
                if (DeviceUtils.isNessD16(node.manufacturerId)) {
                    // This device family gets its own icon, whether or not it is a zone, before
                    // the parameters[2] test. So parameters is not read for it.
                    if (!DeviceUtils.isNessD16Zone(node.manufacturerId))
                        imgFfs_Id = R.drawable.zwave_ness_d16_s;
                    else
                        imgFfs_Id = R.drawable.zwave_ness_d16_zone_s;
                } else {
                    // parameters[2] is masked with 0xFF to compare it as an unsigned byte against
                    // 0x26, the same class value checked against cmd_class above. It needs at
                    // least three parameter bytes.
                    if ((node.cmd_Status_list.get(i).parameters[2] & 0xFF) == 0x26) {//dimmer off icon
                        imgFfs_Id = R.drawable.zwave_dimmer_info_off_s;
                    } else {
                        // The background is set here and the shared one at the end is skipped.
                        // That way the helper's changes to the node are not overwritten by an
                        // image id of 0.
                        btn_info.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                        DeviceUtils.handleMultichannelSwitch(node);
                        continue;
                    }
                }
//multichannel end

            } else if (1 == node.cmd_Status_list.get(i).support_inactive_alarm) {
                // The icon polarity is inverted compared with mold and tilt: a non-zero status
                // picks the "off" inactive icon.
                imgFfs_Id = node.cmd_Status_list.get(i).cmd_on_off_status != 0 ? R.drawable.zwave_ness_inactive_off_s : R.drawable.zwave_ness_inactive_on_s;

            } else if (1 == node.cmd_Status_list.get(i).support_mold_detection) {
                imgFfs_Id = node.cmd_Status_list.get(i).cmd_on_off_status != 0 ? R.drawable.zwave_mold_on_info_s : R.drawable.zwave_mold_off_info_s;

            } else if (1 == node.cmd_Status_list.get(i).support_tilt_detection) {
                imgFfs_Id = node.cmd_Status_list.get(i).cmd_on_off_status != 0 ? R.drawable.zwave_tilt_on_info_s : R.drawable.zwave_tilt_off_info_s;

            } else if (1 == node.cmd_Status_list.get(i).support_door_lock_security) {
                // The door-lock helper draws the button itself, so the shared background step is
                // skipped.
                setDoorLockIcon2(node.cmd_Status_list.get(i), btn_info);
                continue;

            } else if (1 == node.cmd_Status_list.get(i).support_smoke) {
                imgFfs_Id = 1 == node.cmd_Status_list.get(i).cmd_on_off_status ? R.drawable.zwave_smoke_on_info_s : R.drawable.zwave_smoke_off_info_s;

            } else if (1 == node.cmd_Status_list.get(i).support_motion) {
                imgFfs_Id = R.drawable.zwave_motion_normal_info_s;
            } else if (1 == node.cmd_Status_list.get(i).support_window_door) {
                // Only a status of exactly 1 counts as open. Any other value, including 2 or
                // negative values, shows closed.
                imgFfs_Id =
                        1 != node.cmd_Status_list.get(i).cmd_on_off_status ? R.drawable.zwave_window_close_info_s : R.drawable.zwave_window_open_info_s;

            } else if (1 == node.cmd_Status_list.get(i).support_luminance) {//LIVE_STR

                // live_str is truncated toward zero for display, not rounded. For example, 12.9
                // lux shows as 12.
                SpannableString value = new SpannableString(String.valueOf((int) node.cmd_Status_list.get(i).live_str));
                SpannableString units = new SpannableString(node.cmd_Status_list.get(i).scale_str);

                value.setSpan(new RelativeSizeSpan(3f), 0, value.length(), 0);
                btn_info.setBackgroundResource(node.cmd_Status_list.get(i).scale_str.equalsIgnoreCase("%") ?
                        R.drawable.new_home_lux_s : R.drawable.new_home_lux_t_s);
                btn_info.setPadding(0, 0, 20, 0);
                // Three-digit values get extra right padding and a span that shrinks the 3x text
                // to about 0.85 of that size, so a value like "100" still fits the icon.
                if (3 == value.length()) {
                    btn_info.setPadding(0, 0, 55, 0);
                    value.setSpan(new RelativeSizeSpan(0.85f), 0, value.length(), 0);
                }

                units.setSpan(new RelativeSizeSpan(2.3f), 0, units.length(), 0);

                // Only the value is put into the text. The unit is conveyed by the background
                // drawable chosen above.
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
                // Values of four or more digits get a smaller unit span (1.0 instead of 2.0) to
                // keep the combined text inside the round icon.
                units.setSpan(LogUtils.setSpanAndNewSize(value, tmp_show_string.length() >= 4 ? new
                        RelativeSizeSpan(1.0f) : new RelativeSizeSpan(2.0f), 0, 0, 0.3f), 0, units
                        .length(), 0);

                btn_info.setPadding(0, 0, 20, 10);
                btn_info.setGravity(Gravity.CENTER);
                CharSequence finalText = TextUtils.concat(value, LogUtils.htmlWithPrefix("<font face=\"arial\">", units));
                btn_info.setText(finalText);
                btn_info.setTextColor(getResources().getColor(R.color.white));
                imgFfs_Id = R.drawable.round_s;
            } else if (1 == node.cmd_Status_list.get(i).support_temperature) {//LIVE_STR
                double live_str=node.cmd_Status_list.get(i).live_str;
                SpannableString value;
                SpannableString units;
                // The camera's Celsius setting decides the shown unit. The sensor's own scale_str
                // is converted only when it is the other unit. Otherwise the value is rounded and
                // shown with its own unit.
                if (1 == deviceInfo.temperature_scale_is_Celsius) {
                    btn_info.setBackgroundResource(R.drawable.new_home_c_s);
                    if (node.cmd_Status_list.get(i).scale_str.equalsIgnoreCase("°F")) {
                        // Per its arguments, this computes (live - 32) * 5 / 9 and truncates the
                        // result. For example, 68°F gives 20°C and 33.8°F gives 0°C.
                        value = new SpannableString(new Integer((int) LogUtils.subtractMultiplyDivide(live_str,32,5.0,9.0)).toString());
                        units = new SpannableString("°C");
                    } else {
                        // Math.round rounds half up, so 21.5 shows as 22. The F-to-C path above
                        // truncates instead.
                        value = new SpannableString(String.valueOf(Math.round(live_str)));
                        units = new SpannableString(node.cmd_Status_list.get(i).scale_str);
                    }
                } else {
                    btn_info.setBackgroundResource(R.drawable.new_home_f_s);//c to F
                    if (node.cmd_Status_list.get(i).scale_str.equalsIgnoreCase("°C")) {
                        // Per its arguments, this computes live * 9 / 5 + 32 and truncates the
                        // result. For example, 20°C gives 68°F and 21.7°C gives 71°F.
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

                // Battery bands: exactly 100 uses the full icon, 75–99 the 80 icon, 50–74 the 40
                // icon, 25–49 the 20 icon, and 0–24 the empty icon. Values above 100 or below 0
                // fall to the last branch, which replaces the number with the low-power text.
                int battery_Value = (int) node.cmd_Status_list.get(i).live_str;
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
                // The shared step at the end overwrites the battery band background set above with
                // this icon, because this branch does not continue.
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
                units.setSpan(LogUtils.setSpanAndNewSize(value, tmp_show_string.length() >= 4 ? new
                        RelativeSizeSpan(1.0f) : new RelativeSizeSpan(2.0f), 0, 0, 0.3f), 0, units
                        .length(), 0);

                btn_info.setPadding(0, 0, 20, 10);
                btn_info.setGravity(Gravity.CENTER);
                CharSequence finalText = TextUtils.concat(value, LogUtils.htmlWithPrefix("<font face=\"arial\">", units));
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
                if (1 == node.cmd_Status_list.get(i).support_multilevel_switch) {
                    // dimmerActive is consulted only further down in this same branch, in the
                    // non-wall-switch path.
                    dimmerActive = true;
                }
                int colorful_Count = node.cmd_Status_list.size();
                int color_flag = -1;
                // The colour icon is used if any entry on the node is colourful, not only the
                // current row.
                for (int j = 0; j < colorful_Count; j++) {
                    if (node.cmd_Status_list.get(j).support_colorful > 0)
                        color_flag = 1;
                }
                if (color_flag > 0) {
                    // When the entry is off, the colour drawn is black regardless of the node's
                    // stored RGB.
                    int color = node.cmd_Status_list.get(i).cmd_on_off_status > 0 ? Color.rgb
                            (node.is_Red, node.is_Green, node.is_Blue) : Color.BLACK;
                    setColorfulInfoIcon(btn_info, img_info, color, true);
                    continue;
                } else {
                    if (1 == actionCommand.support_wall_switch) {
                        // With the wall-switch flag set, nodes whose support_other_type is not 1
                        // are drawn with the valve icons.
                        if (node.support_other_type != 1) {
                            if (0 < node.cmd_Status_list.get(i).cmd_on_off_status) {
                                imgFfs_Id = R.drawable.water_valve_on_s;
                            } else {
                                imgFfs_Id = R.drawable.water_valve_off_s;
                            }
                        } else {
                            // When cmd_class is 0x26 on such a node, the level is drawn as a
                            // percentage instead of an on/off icon.
                            if (node.cmd_Status_list.get(i).cmd_class == 0x26) {
                                btn_info.setBackgroundResource(node.cmd_Status_list.get(i).cmd_on_off_status > 0 ?
                                        R.drawable.zwave_dimmer_info_on_s :
                                        R.drawable.zwave_dimmer_info_off_s);
                                // A level of 99 is written back to the node as 100, so the text
                                // reads "100%". This changes the stored status, not just the
                                // display.
                                if (node.cmd_Status_list.get(i).cmd_on_off_status == 99) {
                                    node.cmd_Status_list.get(i).cmd_on_off_status = 100;
                                }
                                SpannableString value = new SpannableString(String.format
                                        ("%d", node.cmd_Status_list.get(i).cmd_on_off_status));
                                SpannableString units = new SpannableString("%");
                                btn_info.setPadding(0, 0, 5, 10);
                                units.setSpan(LogUtils.setSpanAndNewSize(value, LogUtils.setGravityAndNewSize(btn_info,
                                        85, 1.0f), 0, 0, 0.5f), 0, units.length(), 0);
                                CharSequence finalText = TextUtils.concat(value, LogUtils.htmlWithPrefix("<font face=\"arial\">", units));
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
                        // A multilevel switch is shown as a dimmer percentage unless node.basic is
                        // 3, which falls through to the on/off icons below.
                        if (dimmerActive && node.basic != 3) {
                            btn_info.setBackgroundResource(node.cmd_Status_list.get(i).cmd_on_off_status > 0 ? R.drawable.zwave_dimmer_info_on_s : R.drawable.zwave_dimmer_info_off_s);
                            // As in the wall-switch path, 99 is stored back as 100 before being
                            // formatted.
                            if (node.cmd_Status_list.get(i).cmd_on_off_status == 99) {
                                node.cmd_Status_list.get(i).cmd_on_off_status = 100;
                            }
                            SpannableString value = new SpannableString(String.format("%d", node.cmd_Status_list.get(i).cmd_on_off_status));
                            SpannableString units = new SpannableString("%");
                            btn_info.setPadding(0, 0, 5, 10);
                            units.setSpan(LogUtils.setSpanAndNewSize(value, LogUtils.setGravityAndNewSize(btn_info,
                                    85, 1.0f), 0, 0, 0.5f), 0, units.length(), 0);
                            CharSequence finalText = TextUtils.concat(value, LogUtils.htmlWithPrefix("<font face=\"arial\">", units));
                            btn_info.setText(finalText);
                            btn_info.setTextColor(getResources().getColor(R.color.dimmer_text));
                            continue;
                        } else {

                            // The basic-set check looks at the whole status list, not only the
                            // current entry.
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
                if (1 == node.cmd_Status_list.get(i).support_wall_controller) {
                    btn_info.setBackgroundResource(R.drawable.smart_color_button_n_s);
                    // The raw status integer is shown as the button text over the wall-controller
                    // background.
                    int threshold = node.cmd_Status_list.get(i).cmd_on_off_status;
                    SpannableString value = new SpannableString(LogUtils.concat("", threshold));
                    btn_info.setPadding(0, 0, 0, 0);
                    value.setSpan(LogUtils.setGravityAndNewSize(btn_info, 17, 2.3f), 0, value
                            .length(), 0);
                    btn_info.setText(value);
                    btn_info.setTextColor(getResources().getColor(R.color
                            .deepskyblue));
                    continue;
                } else if (node.cmd_Status_list.get(i).support_scene_control > 0) {
                    boolean isphilips = DeviceUtils.isPhilips(node.manufacturerId);
                    // The remote-button helper draws the button from the device type, parameters
                    // and live value, so the shared background is skipped.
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
                        // live_str is a numeric field, so this read by itself does not throw
                        // NumberFormatException. The default of 0 stays only if the assignment is
                        // skipped.
                        live_str = node.cmd_Status_list.get(i).live_str;
                    } catch (NumberFormatException e) {
                    }
                    SpannableString value;
                    if (node.cmd_Status_list.get(i).scale_str.equalsIgnoreCase("°F")) {
                        // Fahrenheit setpoints are converted to Celsius and truncated. Anything
                        // below 0°C is clamped to 0, so 20°F shows 0 rather than -6.
                        int int_val = (int) LogUtils.subtractMultiplyDivide(live_str, 32, 5, 9);
                        if (int_val < 0) {
                            int_val = 0;
                        }
                        String tmp_show_string = LogUtils.intToString(int_val);
                        value = new SpannableString(tmp_show_string);
                    } else {
                        // Non-Fahrenheit setpoints are rounded half up. For example, 22.5 shows
                        // 23.
                        long long_val = Math.round(live_str);
                        value = new SpannableString(String.valueOf(long_val));
                    }
                    btn_info.setPadding(0, 0, 20, 0);
                    value.setSpan(LogUtils.setGravityAndNewSize(btn_info, 17, 1.6f), 0, value.length(),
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
                    // The background is chosen by unit text in this order: "kWh", then "Water"
                    // (both substring matches), then exact "V", "A" and "kVAh". Anything else uses
                    // the generic power icon. Because "kWh" is tested first, a unit containing
                    // both strings uses the kWh icon.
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

                    SpannableString value = new SpannableString(DeviceUtils.formatValue(power_Meter));
                    SpannableString units = new SpannableString(node.cmd_Status_list.get(i).scale_str);

                    // The length is measured on the default double string, not on the formatted
                    // value. Any double such as 0.0 already has three characters, so this branch
                    // is taken for all values.
                    if (String.valueOf(power_Meter).length() >= 3) {
                        btn_info.setPadding(0, 0, 30, 0);
                        units.setSpan(LogUtils.setSpanAndNewSize(value, new RelativeSizeSpan(2f), 0, 0, 1f), 0,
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
                    // Status 1 and 2 pick the button-specific remote icons. Every other value
                    // shows idle.
                    imgFfs_Id = node.cmd_Status_list.get(i).cmd_on_off_status == 1 ? R.drawable
                            .zwave_remote_1_s : node.cmd_Status_list.get(i)
                            .cmd_on_off_status == 2 ? R.drawable.zwave_remote_2_s : R.drawable
                            .zwave_remote_idle_s;
                } else if (1 == node.cmd_Status_list.get(i).support_intrusion) {

                    // The vibration check uses the entry's parameters to switch between vibration
                    // and motion icon sets for the same status.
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
                    // This fallback icon keeps the shared background step below from ever
                    // receiving an id of 0 on this path.
                    imgFfs_Id =R.drawable.zwave_info_scene_list;
                }
            }
            // This is the shared step for branches that only chose an image id. It replaces any
            // background set earlier in the same branch.
            btn_info.setBackgroundResource(imgFfs_Id);
        }
        return btn_info;
    }
}
