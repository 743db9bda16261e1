/*
 * Renders one row of a reorderable hotkey action list, either as a configured action or as an "add
 * action" entry. bindHotkeyInfo asks the model whether the row is visible, builds an
 * ActionCommandSet from the HotkeyActionInfo, and then picks the button background, any overlay
 * text, a colour mask, the delay button and the title. Those choices come from the action's room
 * id, node id, camera value and first command status. bindAddAction reuses the same binding for
 * the add entry by hiding the action views and showing addActionView. Each bind sets the
 * visibility of the shared views, so a recycled row does not keep the other mode's layout, and
 * clicks go back to the model.
 */
package com.cydenex.mCamView2.hotkey;

import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;

import java.nio.ByteBuffer;

import unnamed.DeviceType;
import unnamed.DeviceUtils;
import unnamed.FontLoader;
import unnamed.HotkeyItemViewBinding;
import unnamed.LogUtils;
import unnamed.ActionCommandSet;
import unnamed.ZWaveNode;
import unnamed.ZwaveCommandType;

/**
 * Row holder for one hotkey action. It extends AbstractDraggableItemViewHolder so the list can
 * drag rows, and all view access goes through the stored binding rather than through findViewById
 * lookups.
 */
public class HotkeyItemViewHolder extends AbstractDraggableItemViewHolder {
    /**
     * Set once in the constructor and read by every bind call. It must therefore be non-null
     * before bindHotkeyInfo or bindAddAction runs.
     */
    public HotkeyItemViewBinding binding ;
    /**
     * Hands the binding's root view to the draggable base holder, keeps the binding, then loads
     * the typeface from the row's assets and applies it once to the container's subtree.
     */
    public HotkeyItemViewHolder(HotkeyItemViewBinding itemView) {
        super(itemView.rootView);
        this.binding=itemView;
        // The bind methods change only text, colours, backgrounds and visibility and never reapply
        // the typeface. The font set here therefore stays on the row across every rebind of a
        // recycled holder.
        Typeface face = FontLoader.loadTypeface(itemView.rootView.getResources().getAssets());
        applyTypeface(binding.container, face);



    }

    /**
     * Binds one action, or a null placeholder, into the row. The order is: visibility and size
     * from model.isDuplicateAction, then the button background and text from a long branch chain,
     * then the colour mask, the delay button, the title, and finally the click listeners.
     */
    public void bindHotkeyInfo(final HotkeyActionInfo info,
                               final ZwaveHotkeyMainPageModel model){
        // These two views are reset first because a recycled holder may last have been bound by
        // bindAddAction, which hides btnHotkey.
        binding.btnHotkey.setVisibility(View.VISIBLE);
        binding.ivRemove.setVisibility(View.GONE);
        RecyclerView.LayoutParams params =	(RecyclerView.LayoutParams)(this.binding.container
                .getLayoutParams());
        // isDuplicateAction is asked before the null check on info, so the model receives info
        // exactly as given, including null.
        if(model.isDuplicateAction(info)){
            // A zero width and height together with GONE collapse a duplicate row so it takes no
            // space in the list. The else branch restores wrap-content height and full width,
            // because this holder may have been collapsed by an earlier bind. setLayoutParams
            // after the if/else applies whichever size was chosen.
            params.height = 0;
            params.width = 0;
            this.binding.container.setVisibility(View.GONE);
        }
        else{
            params.height =RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width =RecyclerView.LayoutParams.MATCH_PARENT;
            this.binding.container.setVisibility(View.VISIBLE);
        }
        this.binding.container.setLayoutParams(params);
        // With a null action the button is hidden and no background is chosen. The later steps
        // then hide the mask and the delay button and set an empty title.
        if(info==null){
            binding.btnHotkey.setVisibility(View.GONE);
        }else{
            // The command set is built from the action's fields plus several fixed arguments. Only
            // the device branch reads its action_cmd_Status_list, but it is built before the
            // branching so that list is ready when that branch runs.
            ActionCommandSet mSceneConfig = new ActionCommandSet();
            mSceneConfig.create_event_action_obj(info
                            .getRoom_id(),
                    info.getNode_id(), 0,
                    info.getCamera_value(),
                    info.getRemain_sec(), 0, 0, info
                            .getCmdLen(), info.getCmd_class(),info.getCmd(),info.getParameters(), 1);
            // Text is cleared up front because only the patrol, setpoint, wall controller, scene
            // control, CH4 and dimmer branches write text. Without this, a recycled row could show
            // an earlier action's text over a new icon.
            this.binding.btnHotkey.setText("");

            // A room target is a positive room id with node id 0. It is tested first, so such an
            // action never reaches the camera or device branches even if its camera value is
            // positive. hasRoomTarget then chooses between the room and the group drawables.
            if(info.getRoom_id()>0&&info.getNode_id()==0){
                if(model.hasRoomTarget(info)){
                    // The on/off byte depends on the command class: class 0x8f reads
                    // parameters[18], any other class reads parameters[0], and zero selects the
                    // close drawable. For example, class 0x8f with parameters[18] equal to 0 on a
                    // room target gives zwave_scene_room_close_s. The parameters array must be
                    // long enough for the index that is read.
                    if(info.getCmd_class()==0x8f?info.getParameters()[18]==0:info.getParameters()[0]==0){
                        this.binding.btnHotkey.setBackgroundResource(R.drawable.zwave_scene_room_close_s);
                    }else{
                        this.binding.btnHotkey.setBackgroundResource(R.drawable.zwave_scene_room_open_s);
                    }
                }
                else{
                    if(info.getCmd_class()==0x8f?info.getParameters()[18]==0:info.getParameters()[0]==0){
                        this.binding.btnHotkey.setBackgroundResource(R.drawable.zwave_scene_group_close_s);
                    }else{
                        this.binding.btnHotkey.setBackgroundResource(R.drawable.zwave_scene_group_open_s);
                    }
                }
            }else if(info.getCamera_value()>0){
                if (1 == info.getCamera_value()) {
                    this.binding.btnHotkey.setBackgroundResource(R.drawable.zwave_camera_sd_enable_scene_list);
                } else if (2 == info.getCamera_value()) {
                    this.binding.btnHotkey.setBackgroundResource(R.drawable.zwave_camera_nas_enable_scene_list);
                } else if (4 == info.getCamera_value()) {
                    this.binding.btnHotkey.setBackgroundResource(R.drawable.zwave_camera_email_enable_scene_list);
                } else if (8 == info.getCamera_value()) {
                    this.binding.btnHotkey.setBackgroundResource(R.drawable.zwave_camera_alarm_enable_scene_list);
                } else if (16 == info.getCamera_value()) {
                    this.binding.btnHotkey.setBackgroundResource(R.drawable.zwave_camera_push_enable_scene_list);
                } else if (32 == info.getCamera_value()) {
                    // The patrol text is getCmdLen()+1 followed by a space, so a cmdLen of 2 shows
                    // "3 ". It is drawn in white at the bottom right, with 5 px of right padding
                    // and 10 px of bottom padding, over the patrol background.
                    SpannableString mString = new SpannableString(String.format("%d", info
                            .getCmdLen() + 1));
                    SpannableString sString = new SpannableString("");
                    this.binding.btnHotkey.setPadding(0, 0, 5, 10);
                    this.binding.btnHotkey.setTextColor(this.binding.btnHotkey.getResources().getColor(R.color.white));
                    this.binding.btnHotkey.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    RelativeSizeSpan relativeSizeSpanShort = new RelativeSizeSpan(1f);
                    sString.setSpan(LogUtils.applyRelativeSizeSpan(mString, relativeSizeSpanShort, 0, 0, 0.5f), 0, sString.length(), 0);
                    this.binding.btnHotkey.setText(TextUtils.concat(mString.toString() + " ", LogUtils.fromHtmlConcat("<font face=\"arial\">", sString)));
                    this.binding.btnHotkey.setBackgroundResource(R.drawable.zwave_camera_patrol_enable_scene_list);
                } else if (64 == info.getCamera_value()) {
                    // Commands 1, 4 and 2 pick the home, away and sleep drawables. Any other
                    // command sets no background here, and the title code below marks the same
                    // case as not found.
                    if (1 == info.getCmd()) {
                        this.binding.btnHotkey.setBackgroundResource(R.drawable.when_modehome_s);

                    } else if (4 == info.getCmd()) {
                        this.binding.btnHotkey.setBackgroundResource(R.drawable.when_modeaway_s);

                    } else if (2 == info.getCmd()) {
                        this.binding.btnHotkey.setBackgroundResource(R.drawable.when_modesleep_s);
                    }

                }
            }else if(!(0xff==info.getRoom_id()&&1==info.getNode_id())){
                // Only the first command status decides the icon. An empty list sets no background
                // at all for this action.
                if(mSceneConfig.action_cmd_Status_list.size()>0){
                    // The setpoint override just below checks nodeInfo for null before it reads
                    // manufacturerId.
                    ZWaveNode nodeInfo = model.getNodeInfo(info
                            .getNode_id());
                    ActionCommandSet.CmdStatus cmdStatus = mSceneConfig.action_cmd_Status_list.get(0);
                    // For classes 0x43 or 0x40, when DeviceUtils.needsSetpointThermostat accepts
                    // the node's manufacturer id, the flags on the status object are rewritten.
                    // support_setpoint_thermostat becomes 1 and support_thermostat becomes -1, so
                    // the chain below takes the setpoint branch and can never reach the plain
                    // thermostat branch. The change is made on the object in place, so it has to
                    // come before the chain.
                    if((cmdStatus.cmd_class==0x43||cmdStatus.cmd_class==0x40)&&nodeInfo!=null&&
                            DeviceUtils.needsSetpointThermostat((nodeInfo.manufacturerId))){
                        cmdStatus.support_setpoint_thermostat =1;
                        cmdStatus.support_thermostat =-1;
                    }
                    // This applies to class 0x25 with both switch flags set on the gateway device
                    // type. Clearing support_multilevel_switch sends the switch branch below down
                    // its non-multilevel path. There, the same device type with class 37 (the same
                    // value as 0x25) selects the gateway SOS drawable instead of the arm/disarm
                    // icons, unless an earlier flag in the chain matches first.
                    if(cmdStatus.cmd_class==0x25&&
                            cmdStatus.support_multilevel_switch ==1&&
                            cmdStatus.support_switch ==1&&
                            nodeInfo.device_type.ordinal()==DeviceType.ABUS_GATEWAY.ordinal()
                            ){
                        cmdStatus.support_multilevel_switch =-1;

                    }


                    // The chain tests the support flags in a fixed order and the first match wins.
                    // A status with both support_smoke and support_motion set therefore shows the
                    // smoke icon. Most flags are compared with 1, so values such as 2 or -1 count
                    // as not supported.
                    if(1==cmdStatus.support_smoke){
                        if(1==cmdStatus.cmd_on_off_status){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_smoke_on_info_s);
                        }else{
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_smoke_off_info_s);
                        }
                    }else if(1==cmdStatus.support_motion){
                        if(1==cmdStatus.cmd_on_off_status){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_motion_trigger_info_s);
                        }else{
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_motion_normal_info_s);
                        }
                    }else if(1==cmdStatus.support_window_door){
                        if(1==cmdStatus.cmd_on_off_status){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_window_open_info_s);
                        }else{
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_window_close_info_s);
                        }
                    }else if(1==cmdStatus.support_avir_extender){
                        binding.btnHotkey.setBackgroundResource(R.drawable.avir_extender_s);
                    }else if(1==cmdStatus.support_sound_switch){
                        binding.btnHotkey
                                .setBackgroundResource(R.drawable.zwave_sound_switch_s);
                    }else if(1==cmdStatus.support_garage){
                        if(1==cmdStatus.cmd_on_off_status){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.garage_door_open_s);
                        }else{
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.garage_door_close_s);
                        }
                    }else if(1==cmdStatus.support_setpoint_thermostat){
                        // A live string that does not parse as a number is caught and leaves
                        // showValue at 0, so the button then shows 0.
                        double showValue = 0;
                        try {
                            showValue = Double.parseDouble((cmdStatus.live_str));
                        } catch (NumberFormatException nfe) {
                        }
                        SpannableString mStringValue;
                        this.binding.btnHotkey
                                .setBackgroundResource(R.drawable.thermostat_c_s);
                        // The scale string is compared with "°F" ignoring case. On a match, the
                        // value goes through LogUtils.roundProportional with 32, 5 and 9 and is
                        // cast to int. Otherwise Math.round gives the nearest whole number, so
                        // "21.6" and "21.5" both show 22, and "-0.5" shows 0.
                        if(cmdStatus.scale_str.equalsIgnoreCase("\u00b0F")){
                            int value = (int) LogUtils.roundProportional(showValue, 32d, 5d,9d);
                            mStringValue = new SpannableString(new Integer(value).toString());

                        }
                        else{
                            mStringValue = new SpannableString(new Long(Math.round(showValue)).toString());

                        }
                        // Right padding of 20 and a centred span sized 1.6 from
                        // LogUtils.setButtonGravityAndSize place the number on the thermostat
                        // background. The text colour is then set to white.
                        this.binding.btnHotkey.setPadding(0, 0, 20, 0);
                        mStringValue.setSpan(LogUtils.setButtonGravityAndSize(this.binding.btnHotkey,
                                Gravity.CENTER,
                                1.6f),
                                0,
                                mStringValue.length(), 0);
                        this.binding.btnHotkey.setText(mStringValue);
                        this.binding.btnHotkey.setTextColor(this.binding.btnHotkey.getContext().
                                getResources().getColor(android.R.color.white));

                    }else if(1==cmdStatus.support_wall_controller){
                        this.binding.btnHotkey
                                .setBackgroundResource(R.drawable.smart_color_button_n_s);
                        // The status number itself is the label: LogUtils.concatPrefixInt joins it
                        // to an empty prefix. It is drawn centred at size 2.3 with no padding and
                        // in deep sky blue.
                        int cmd_on_off_status = cmdStatus.cmd_on_off_status;
                        String prefix = "";
                        SpannableString mStringValue = new SpannableString(LogUtils.concatPrefixInt(prefix,cmd_on_off_status));


                        this.binding.btnHotkey.setPadding(0, 0, 0, 0);
                        mStringValue.setSpan(LogUtils.setButtonGravityAndSize(this.binding.btnHotkey,
                                Gravity.CENTER,
                                2.3f),
                                0,
                                mStringValue.length(), 0);
                        this.binding.btnHotkey.setText(mStringValue);
                        this.binding.btnHotkey.setTextColor(this.binding.btnHotkey.getContext().
                                getResources().getColor(R.color.deepskyblue));

                    }else if(1==cmdStatus.support_remote_control){
                        // Only status 1 and status 2 have their own remote drawables. Every other
                        // value, including 0 and negative values, shows the idle remote.
                        if(cmdStatus.cmd_on_off_status ==1){
                            this.binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_remote_1_s);
                        }else if(cmdStatus.cmd_on_off_status ==2){
                            this.binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_remote_2_s);
                        }else{
                            this.binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_remote_idle_s);
                        }
                    }else if(1==cmdStatus.support_panic){
                        this.binding.btnHotkey
                                .setBackgroundResource(R.drawable.panic_on_s);
                    }else if(1==cmdStatus.support_scene_control){
                        // The live string is shown centred at double size, and the top padding of
                        // 30 pushes it down. The HTML fragment joined after it contains only tags
                        // and no text characters.
                        this.binding.btnHotkey.setBackgroundResource(R.drawable.sceneremote_s);
                        SpannableString mStringValue = new SpannableString(cmdStatus.live_str);
                        this.binding.btnHotkey.setPadding(0, 30, 0, 0);
                        mStringValue.setSpan(LogUtils.setButtonGravityAndSize(this.binding.btnHotkey,
                                Gravity.CENTER,
                                2f),
                                0,
                                mStringValue.length(), 0);
                        this.binding.btnHotkey.setText(TextUtils.concat(mStringValue,
                                Html.fromHtml(
                                        "<font face=\"arial\"><big></big>")));
                        this.binding.btnHotkey.setTextColor(this.binding.btnHotkey.getContext().
                                getResources().getColor(android.R.color.white));
                    }else if(1==cmdStatus.support_ch4){
                        String mComment = "";
                        // The compare value picks a prefix: -1 or 255 gives the big_than string, 1
                        // gives small_than, and any other value gives no prefix. For example,
                        // compare 255 with live_str "500" shows the big_than text followed by 500,
                        // both at double size.
                        if (-1 == cmdStatus.compare || 255 == cmdStatus.compare) {
                            mComment = this.binding.btnHotkey.getContext().getResources().getString(R.string.big_than);
                        } else if (1 == cmdStatus.compare) {
                            mComment = this.binding.btnHotkey.getContext().getResources().getString(R.string.small_than);
                        }
                        this.binding.btnHotkey.setBackgroundResource(R.drawable.mol_s);
                        // The prefix and the live string together form the large label. The scale
                        // string span built just after is not added to the button text.
                        SpannableString sString =new SpannableString(LogUtils.newBuilderFrom(mComment).append(cmdStatus.live_str).toString());
                        SpannableString sStringCH4 = new SpannableString(cmdStatus.scale_str);
                        RelativeSizeSpan relativeSizeSpanLong = new RelativeSizeSpan(2f);
                        sString.setSpan(relativeSizeSpanLong, 0, sString.length(), 0);
                        this.binding.btnHotkey.setPadding(0, 10, 90, 0);
                        // When prefix plus value is exactly three characters, such as an empty
                        // prefix with "800", the padding 55 replaces the 90 set just above. An
                        // extra 0.85 span is also stacked on the 2x span; RelativeSizeSpan scales
                        // multiply, so the text ends up about 1.7 times the base size.
                        if (3 == sString.length()) {
                            this.binding.btnHotkey.setPadding(0, 0, 55, 0);
                            sString.setSpan(new RelativeSizeSpan(0.85f), 0, sString.length(), 0);
                        }
                        relativeSizeSpanLong = new RelativeSizeSpan(2.3f);
                        sStringCH4.setSpan(relativeSizeSpanLong, 0, sStringCH4.length(), 0);
                        this.binding.btnHotkey.setText(TextUtils.concat(sString,
                                Html.fromHtml(
                                        "<font face=\"arial\"><big></big>")));
                        this.binding.btnHotkey.setTextColor(this.binding.btnHotkey.getContext().
                                getResources().getColor(R.color.white));
                    }else if(1==cmdStatus.support_alarm&&1==cmdStatus.isControllble){
                        // Any positive status shows the alarm-on drawable. Zero or a negative
                        // value shows the buzzer drawable.
                        if(cmdStatus.cmd_on_off_status >0){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
                        }else{
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.buzzer_d_s);
                        }
                    }else if(1==cmdStatus.support_co){
                        binding.btnHotkey
                                .setBackgroundResource(R.drawable.co_off);
                    }else if(1==cmdStatus.support_co2){
                        binding.btnHotkey
                                .setBackgroundResource(R.drawable.scene_co_off);
                    }else if(1==cmdStatus.support_heat){
                        binding.btnHotkey
                                .setBackgroundResource(R.drawable.zwave_info_scene_list);
                    }else if(1==cmdStatus.support_water){
                        if(1==cmdStatus.cmd_on_off_status){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_flooded_info_s);
                        }else{
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.housenoflooding_s);
                        }
                    }else if(1==cmdStatus.support_freeze){
                        binding.btnHotkey
                                .setBackgroundResource(R.drawable.zwave_info_scene_list);
                    }else if(1==cmdStatus.support_tamper){
                        if(1==cmdStatus.cmd_on_off_status){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.tamper_on_s);
                        }else{
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.tamper_off_s);
                        }
                    }else if((1==cmdStatus.support_aux||1==cmdStatus.support_tilt)||1==cmdStatus.support_glass_break){
                        binding.btnHotkey
                                .setBackgroundResource(R.drawable.zwave_info_scene_list);
                    }else if(1==cmdStatus.support_curtain){
                        // Curtain level bands: above 90 shows fully open, 31 to 90 shows the 50
                        // drawable, and 0 or -1 shows closed. Anything else, which is 1 to 30 or a
                        // negative value other than -1, shows the 25 drawable. For example, 50
                        // gives off50 and 20 gives off25.
                        if(cmdStatus.cmd_on_off_status>90){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_curtain_on_info_s);
                        }else if(cmdStatus.cmd_on_off_status<=90&&cmdStatus.cmd_on_off_status>30){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_curtain_off50_info_s);
                        }else{
                            if(0==cmdStatus.cmd_on_off_status||-1==cmdStatus.cmd_on_off_status){
                                binding.btnHotkey
                                        .setBackgroundResource(R.drawable.zwave_curtain_off_info_s);
                            }else{
                                binding.btnHotkey
                                        .setBackgroundResource(R.drawable.zwave_curtain_off25_info_s);
                            }
                        }
                    }else if(1==cmdStatus.isControllble
                            &&1==cmdStatus.support_alarm
                            &&1==cmdStatus.support_buzzer
                            &&1==cmdStatus.support_multilevel_switch){
                        if(cmdStatus.cmd_on_off_status >0){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
                        }else{
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.buzzer_d_s);
                        }
                    }else if(1==cmdStatus.isControllble
                            &&1==cmdStatus.support_alarm){
                        if(cmdStatus.cmd_on_off_status >0){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
                        }else{
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.buzzer_d_s);
                        }
                    }else if(cmdStatus.support_multichannal_switch>0){
                        // This branch covers three cases. Class 0x8f switch actions use the
                        // DeviceUtils helpers to choose wall or dimmer art and on or off. Command
                        // 153 parses the parameters. Every other action reads the raw bytes at
                        // positions 3 and 4.
                        if(cmdStatus.cmd_class==0x8f && DeviceUtils.isSwitchAction(cmdStatus.parameters)){
                            boolean channelOnOff = DeviceUtils.isWallSwitch(cmdStatus.parameters);
                            if(DeviceUtils.isSwitchOn(cmdStatus.parameters)){
                                if(channelOnOff){
                                    this.binding.btnHotkey
                                            .setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
                                }else{
                                    this.binding.btnHotkey
                                            .setBackgroundResource(R.drawable.zwave_dimmer_info_on_s);
                                }
                            }else{
                                if(channelOnOff){
                                    this.binding.btnHotkey
                                            .setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                                }else{
                                    this.binding.btnHotkey
                                            .setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
                                }
                            }
                        }else if(cmdStatus.cmd==153){
                            // parameters: switch type, item count, then two bytes per item (the second one is the on/off value)
                            boolean dimmerOn = false;
                            // ByteBuffer.get reads in order from index 0, and & 0xff turns each
                            // signed byte into 0 to 255. The loop skips the first byte of each
                            // pair and stops at the first non-zero second byte. For example,
                            // {38,2,1,0,2,50} gives type 38 and count 2; the first pair's value is
                            // 0 and the second's is 50, so dimmerOn is set. An array shorter than
                            // 2 plus twice the count makes get() throw BufferUnderflowException.
                            ByteBuffer bb = ByteBuffer.wrap(cmdStatus.parameters);
                            int switch_type=  bb.get() & 0xff;
                            int swtich_item_number = bb.get() & 0xff;
                            DeviceUtils.updateNode(nodeInfo);
                            for(int i=0;i<swtich_item_number;i++){
                                bb.get();
                                if((bb.get() & 0xff)>0){
                                    dimmerOn = true;
                                    break;
                                }
                            }
                            if(dimmerOn){
                                // Switch type 38 selects the dimmer drawables. Any other type
                                // selects the wall switch drawables.
                                if(switch_type==38){
                                    this.binding.btnHotkey
                                            .setBackgroundResource(R.drawable.zwave_dimmer_info_on_s);
                                }else{
                                    this.binding.btnHotkey
                                            .setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
                                }

                            }else{
                                if(switch_type==38){
                                    this.binding.btnHotkey
                                            .setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
                                }else{
                                    this.binding.btnHotkey
                                            .setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                                }
                            }
                        }else if((cmdStatus.parameters[3]==3?
                                (cmdStatus.parameters[4]&0xff)==0xff
                                :(cmdStatus.cmd_on_off_status>0
                                || cmdStatus.cmd_multi_status>0||((cmdStatus.parameters[4]&0xff)==0xff)||((cmdStatus.parameters[4]&0xff)==0x63)))){
                            this.binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
                        }else{
                            this.binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                        }
                    }else if(cmdStatus.support_switch ==1){
                        // In the non-multilevel path, wall switches, garage and the gateway class
                        // 37 case are tried before the power/wall fallback. In every path, the
                        // colour check after this if/else can still replace the background.
                        if(1!=cmdStatus.support_multilevel_switch){
                            if(1==cmdStatus.support_wall_switch){
                                int index = 0;
                                // support_other_type is read from nodeInfo, not from the entry at
                                // i. The loop therefore leaves index at the last position (size-1)
                                // when that flag is 1 and at 0 otherwise. For example, flag 1 with
                                // three entries gives index 2 and the wall drawables. A flag not
                                // set to 1, or a list of at most one entry, gives the valve
                                // drawables.
                                for(int i=0;i<nodeInfo.cmd_Status_list.size();i++){
                                    if(nodeInfo.support_other_type==1){
                                        index = i;
                                    }
                                }
                                if(index<=0){
                                    binding.btnHotkey.setBackgroundResource(cmdStatus.cmd_on_off_status>0?R.drawable.water_valve_on_s:R.drawable.water_valve_off_s);
                                }else if(cmdStatus.cmd_on_off_status<=0){
                                    binding.btnHotkey
                                            .setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                                }else{
                                    binding.btnHotkey
                                            .setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
                                }
                            }else if(cmdStatus.support_garage==1){
                                // A garage status within the switch branch uses the basic-set
                                // drawables: on for any positive status, off otherwise.
                                if(cmdStatus.cmd_on_off_status>0){
                                    binding.btnHotkey
                                            .setBackgroundResource(R.drawable.basicset_on_s);
                                }else{
                                    binding.btnHotkey
                                            .setBackgroundResource(R.drawable.basicset_off_s);
                                }

                            }else if(nodeInfo.device_type.ordinal()==DeviceType.ABUS_GATEWAY.ordinal()&&
                                    cmdStatus.cmd_class==37){

                                // The gateway device type with class 37 always shows the SOS
                                // drawable, whatever its status.
                                binding.btnHotkey
                                        .setBackgroundResource(R.drawable.abus_gateway_icon_sos);
                            }else{
                                // index becomes the last position in nodeInfo's status list whose
                                // support_power_management is 1. It is computed only when this
                                // status's node_id equals nodeInfo.node_id. An index of 0 (no
                                // match, a match only at position 0, or different node ids) gives
                                // the power drawables, and a positive index gives the wall
                                // drawables.
                                int index = 0;
                                if(cmdStatus.node_id==nodeInfo.node_id){
                                    for(int nodeCount=0;nodeCount<nodeInfo.cmd_Status_list.size();nodeCount++){
                                        if(1==nodeInfo.cmd_Status_list.get(nodeCount).support_power_management){
                                            index = nodeCount;
                                        }
                                    }
                                }
                                if(index<=0){
                                    if(cmdStatus.cmd_on_off_status>0){
                                        binding.btnHotkey
                                                .setBackgroundResource(R.drawable.zwave_power_on_scene_list_s);
                                    }else{
                                        binding.btnHotkey
                                                .setBackgroundResource(R.drawable.zwave_power_off_scene_list_s);
                                    }
                                }else{
                                    if(cmdStatus.cmd_on_off_status>0){
                                        binding.btnHotkey
                                                .setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
                                    }else{
                                        binding.btnHotkey
                                                .setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                                    }
                                }
                            }
                        }else if(nodeInfo.device_type.ordinal()==DeviceType.ABUS_GATEWAY.ordinal()){
                            // Status 1 shows armed and 2 shows partly armed. Every other value,
                            // including 0 handled by the outer else, shows disarmed.
                            if(cmdStatus.cmd_on_off_status!=0){
                                if(cmdStatus.cmd_on_off_status==1){
                                    binding.btnHotkey
                                            .setBackgroundResource(R.drawable.abus_gateway_icon_arm);
                                }else if(cmdStatus.cmd_on_off_status==2){
                                    binding.btnHotkey
                                            .setBackgroundResource(R.drawable.abus_gateway_icon_partarm);
                                }else{
                                    binding.btnHotkey
                                            .setBackgroundResource(R.drawable.abus_gateway_icon_disarm);
                                }
                            }else{
                                binding.btnHotkey
                                        .setBackgroundResource(R.drawable.abus_gateway_icon_disarm);
                            }
                        }else{
                            // ispowerSwitch is true only when nodeInfo.basic is 3 and at least one
                            // entry has a positive support_multilevel_switch. The basic test does
                            // not depend on i, so any other basic value leaves the flag false.
                            boolean ispowerSwitch = false;
                            for(int i=0;i<nodeInfo.cmd_Status_list.size();i++){
                                if(nodeInfo.basic==3&&nodeInfo.cmd_Status_list.get(i)
                                        .support_multilevel_switch>0){
                                    ispowerSwitch = true;
                                    break;
                                }
                            }
                            if(ispowerSwitch){
                                if(cmdStatus.cmd_on_off_status<=0){
                                    binding.btnHotkey
                                            .setBackgroundResource(R.drawable.zwave_power_off_scene_list_s);
                                }else{
                                    binding.btnHotkey
                                            .setBackgroundResource(R.drawable.zwave_power_on_scene_list_s);
                                }
                            }else{
                                // The dimmer path sets an on/off background and then writes the
                                // level as a percentage. The level number is followed by a "%"
                                // sign at half size, at the bottom right in the dimmer text
                                // colour.
                                if(cmdStatus.cmd_on_off_status>0){
                                    binding.btnHotkey
                                            .setBackgroundResource(R.drawable.zwave_dimmer_info_on_s);
                                }else{
                                    binding.btnHotkey
                                            .setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
                                }
                                int currentIndex = cmdStatus.cmd_on_off_status;
                                // 99 is shown as 100, so a status of 99 reads "100%". Other values
                                // are printed as they are, so 50 reads "50%" and 0 reads "0%".
                                if(currentIndex==99){
                                    currentIndex = 100;
                                }
                                SpannableString mStringValue = new SpannableString(String.format("%d", currentIndex));
                                SpannableString mStringUnit = new SpannableString("%");
                                binding.btnHotkey.setPadding(0, 0, 5, 10);
                                RelativeSizeSpan relativeSizeSpanLong = LogUtils.setButtonGravityAndSize(this.binding.btnHotkey,
                                        Gravity.BOTTOM | Gravity.RIGHT,
                                        1.0f);
                                mStringUnit.setSpan(LogUtils.applyRelativeSizeSpan(mStringValue, relativeSizeSpanLong, 0, 0, 0.5f), 0, mStringUnit.length(), 0);
                                binding.btnHotkey.setText(TextUtils.concat(mStringValue,
                                        LogUtils.fromHtmlConcat(
                                                "<font face=\"arial\">",
                                                mStringUnit)));
                                binding.btnHotkey.setTextColor(binding.btnHotkey.getContext().getResources().getColor(R.color.dimmer_text));
                            }
                        }
                        // Whatever switch path ran above, if any entry in nodeInfo's list supports
                        // colour, the background is replaced. The empty colour-bulb drawable is
                        // used only for a positive status with class 0x8f; everything else gets
                        // the colour-off drawable. Text written by the dimmer path stays.
                        boolean isColorful = false;
                        for(int i=0;i<nodeInfo.cmd_Status_list.size();i++){
                            if(1==nodeInfo.cmd_Status_list.get(i).support_colorful){
                                isColorful = true;
                            }
                        }
                        if(isColorful){
                            if(cmdStatus.cmd_on_off_status>0&&cmdStatus.cmd_class==0x8f){
                                binding.btnHotkey
                                        .setBackgroundResource(R.drawable.device_icon_empty_for_colorbulb);
                            }else{
                                binding.btnHotkey
                                        .setBackgroundResource(R.drawable.zwave_colorful_info_off_s);
                            }
                        }
                    }else if(1==cmdStatus.support_colorful){
                        // Only a status at or below 0 sets the colour-off drawable. A positive
                        // status sets nothing here and keeps the row's current background, while
                        // the colour mask step below may still draw over it.
                        if(cmdStatus.cmd_on_off_status<=0){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_colorful_info_off_s);
                        }
                    }else if(1==cmdStatus.support_colorful_switch){
                        // the current background is kept
                    }else if(1==cmdStatus.support_switch&&cmdStatus.support_alarm==0){
                        if(cmdStatus.cmd_on_off_status>0){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
                        }else{
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.buzzer_d_s);
                        }
                    }else if(1==cmdStatus.support_wall_switch){
                        // This uses the same index rule as the wall switch case inside the switch
                        // branch. The node-wide support_other_type flag with more than one entry
                        // selects wall drawables, and anything else selects valve drawables.
                        int index = 0;
                        for(int i=0;i<nodeInfo.cmd_Status_list.size();i++){
                            if(nodeInfo.support_other_type==1){
                                index = i;
                            }
                        }
                        if(index<=0){
                            binding.btnHotkey.setBackgroundResource(cmdStatus.cmd_on_off_status>0?R.drawable.water_valve_on_s:R.drawable.water_valve_off_s);
                        }else{
                            if(cmdStatus.cmd_on_off_status<=0){
                                binding.btnHotkey
                                        .setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                            }else{
                                binding.btnHotkey
                                        .setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
                            }

                        }
                    }else if(1==cmdStatus.support_thermostat){
                        // Class 0x60 reads parameters[4] and any other class reads parameters[0];
                        // zero shows the air conditioner off drawable. For example, class 0x60
                        // with parameters[4] equal to 0 is off, even if parameters[0] is non-zero.
                        if(cmdStatus.cmd_class==0x60?cmdStatus.parameters[4]==0:cmdStatus.parameters[0]==0){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.airconditioner_s_off);
                        }else{
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.airconditioner_s);
                        }
                    }else if(1==cmdStatus.support_door_lock){
                        // Only a status of exactly 1 shows the closed door drawable. Every other
                        // value, including 0 and 255, shows the open door.
                        if(1==cmdStatus.cmd_on_off_status ){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_door_close_scene_list_s);
                        }else{
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_door_open_scene_list_s);
                        }
                    }else if(1==cmdStatus.support_intrusion){
                        if(1==cmdStatus.cmd_on_off_status){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_motion_trigger_info_s);
                        }else{
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_motion_normal_info_s);
                        }
                    }else if(1==cmdStatus.routing_sensor_binary){
                        if(1==cmdStatus.cmd_on_off_status){
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_window_open_info_s);

                        }else{
                            binding.btnHotkey
                                    .setBackgroundResource(R.drawable.zwave_window_close_info_s);
                        }
                    }else{
                        // index becomes the last position whose entry has the wired door/window
                        // flag set and no water flag. Only a positive index sets the sensor
                        // drawables, so a match only at position 0, or no match, sets no
                        // background.
                        int index = 0;
                        for(int i=0;i<nodeInfo.cmd_Status_list.size();i++){
                            if(nodeInfo.cmd_Status_list.get(i).suppor_wired_door_window_detector==1
                                    &&nodeInfo.cmd_Status_list.get(i).support_water!=1){
                                index = i;
                            }
                        }
                        if(index>0){
                            if(1==cmdStatus.cmd_on_off_status){
                                binding.btnHotkey
                                        .setBackgroundResource(R.drawable.sensorc_on_s);
                            }else{
                                binding.btnHotkey
                                        .setBackgroundResource(R.drawable.sensorc_off_s);
                            }
                        }
                    }
                }
            }else{
                this.binding.btnHotkey.setBackgroundResource(R.drawable.zwave_scene_sequencer_choose_icon);
            }
        }


        // The colour mask is shown only for single-device actions, which excludes room targets and
        // camera actions, with class 0x8f. The parameters must also not be judged colour-off,
        // white or a switch action by DeviceUtils. Every other case, including a null action,
        // hides the mask.
        if(info!=null
                &&(!(info.getRoom_id()>0&&info.getNode_id()==0))
                &&!(info.getCamera_value()>0)
                &&info.getCmd_class()==0x8f
                &&!DeviceUtils.isColorOff(info.getParameters())
                &&!DeviceUtils.isWhiteColor(info.getParameters())
                &&!DeviceUtils.isSwitchAction(info.getParameters())){

            // LightingColorFilter multiplies each pixel's RGB by the first colour and adds the
            // second. Color.BLACK gives a zero multiplier, so every pixel's RGB becomes
            // DeviceUtils.toColor of the parameters while its alpha stays. The mask shape is
            // therefore filled with the action's colour over the colour-off background. mutate()
            // must come before setColorFilter so the filter stays on this drawable and is not
            // shared with other rows using the same resource.
            Drawable drawable = this.binding.ivColorMask.getResources().getDrawable(R.drawable.zwave_colorful_info_s_mask);
            this.binding.ivColorMask.setBackgroundResource(R.drawable.zwave_colorful_info_off_s);
            LightingColorFilter lightingColorFilter = new LightingColorFilter(Color.BLACK,DeviceUtils.toColor(info.getParameters()));
            drawable.mutate();
            drawable.setColorFilter(lightingColorFilter);
            this.binding.ivColorMask.setImageDrawable(drawable);
            this.binding.ivColorMask.setVisibility(View.VISIBLE);
        }else{
            this.binding.ivColorMask.setVisibility(View.GONE);

		}
        // The delay button is hidden for a null action, or for a non-room-target action whose
        // camera value is exactly 0x40 (64). The `> 0` test is implied by that equality. Room
        // targets and all other camera values, such as 32, show it.
        if(info==null||!(info.getRoom_id()>0&&info.getNode_id()==0)&&
                info.getCamera_value()>0&&info.getCamera_value()==0x40){
            this.binding.btnDelay.setVisibility(View.GONE);
        }else{

            this.binding.btnDelay.setVisibility(View.VISIBLE);

		}
        // name starts null and is set in every found case, but the model lookups may still return
        // null. nameFound turns false only for an unknown camera value or an unknown house mode
        // command.
        String name = null;
        boolean nameFound = true;
        if(info==null){
            name = "";
        }else{
            if(info.getRoom_id()>0&&info.getNode_id()==0){
                name = model.getRoomOrGroupName(info.getRoom_id());

            }else if(info.getCamera_value()>0){

                // Camera titles use the same single-bit equality tests as the icon branch, so
                // combined values such as 3 end up as not found.
                if (1 == info.getCamera_value()) {
                    name = this.binding.txtTitle.getResources().getString(R.string.schedule_sdCard);
                } else if (2 == info.getCamera_value()) {
                    name = this.binding.txtTitle.getResources().getString(R.string.schedule_nas_cloud);
                } else if (4 == info.getCamera_value()) {
                    name = this.binding.txtTitle.getResources().getString(R.string.email);
                } else if (8 == info.getCamera_value()) {
                    name = this.binding.txtTitle.getResources().getString(R.string.speaker);
                } else if (16 == info.getCamera_value()) {
                    name = this.binding.txtTitle.getResources().getString(R.string.zwave_push);
                } else if (32 == info.getCamera_value()) {
                    name = this.binding.txtTitle.getResources().getString(R.string.patrol);
                } else if (64 == info.getCamera_value()) {
                    if (1 == info.getCmd()) {
                        name = this.binding.txtTitle.getResources().getString(R.string.show_house_mode_home);
                    } else if (4 == info.getCmd()) {
                        name = this.binding.txtTitle.getResources().getString(R.string.show_house_mode_away);
                    } else if (2 == info.getCmd()) {
                        name = this.binding.txtTitle.getResources().getString(R.string.show_house_mode_sleep);
                    } else {
                        nameFound = false;
                    }
                } else {
                    nameFound = false;
                }
            }else if(0xff==info.getRoom_id()&&1==info.getNode_id()){

                name = this.binding.txtTitle.getResources().getString(R.string.sequencer);
            }else{
                // Any action that is not a room target, not a camera action and not the sequencer
                // pair is named by its node id through the model.
                name = model.getNodeName(info.getNode_id());
            }
        }
        // unknown camera actions leave the title untouched
        if(nameFound){
            this.binding.txtTitle.setText(name);
        }
        // Both listeners are replaced on every bind, so they capture this bind's info and model. A
        // recycled row therefore never acts on its previous action. A tap passes info, even when
        // null, to setSelectedAction.
        binding.btnHotkey.setOnClickListener(v -> model.setSelectedAction(info));
        binding.btnHotkey.setOnLongClickListener(v -> handleLongClick(model, info, v));
        if(info!=null&&0x40!=info.getCamera_value()){
            ImageView removeView = binding.ivRemove;
            ZwaveCommandType.SWITCH.ordinal();
        }
        // The add-action view is hidden here because bindAddAction, which may have bound this
        // holder last, makes it visible.
        this.binding.addActionView.setVisibility(View.GONE);
    }


    /**
     * Records the long-pressed action as the model's pending action and returns true. That tells
     * Android the long press is consumed, so no ordinary click is delivered after it.
     */
    public static boolean handleLongClick(
            ZwaveHotkeyMainPageModel model,
            HotkeyActionInfo info, View view){
        model.setPendingAction(info);
        return true;
    }

    /**
     * Walks the children of parent and gives every TextView the face, descending recursively only
     * into ViewGroups that are not TextViews. Button and EditText both extend TextView, so the
     * TextView test alone already catches them. A parent with no children is left unchanged.
     */
    public final void applyTypeface(ViewGroup parent, Typeface face){
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);

            if (child instanceof EditText ||
                    child instanceof TextView ||
                    child instanceof Button) {
                ((TextView) child).setTypeface(face);
            }
            else if (child instanceof ViewGroup) {
                applyTypeface((ViewGroup) child, face);
            }
        }
    }

    /**
     * Turns the row into the add-action entry. It restores full size in case this holder was
     * collapsed as a duplicate, clears the title, hides the mask, delay, hotkey and remove views,
     * and shows addActionView, whose click calls model.dismiss().
     */
    public void bindAddAction(final ZwaveHotkeyMainPageModel model) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.container.getLayoutParams();
        params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        params.width = RecyclerView.LayoutParams.MATCH_PARENT;
        binding.container.setLayoutParams(params);
        binding.container.setVisibility(View.VISIBLE);
        binding.txtTitle.setText("");
        binding.ivColorMask.setVisibility(View.GONE);
        binding.btnDelay.setVisibility(View.GONE);
        binding.btnHotkey.setVisibility(View.GONE);
        binding.ivRemove.setVisibility(View.GONE);
        // The listener is replaced on each call and captures the current model. It is set before
        // the view is made visible.
        binding.addActionView.setOnClickListener((clickedView) -> model.dismiss());

        binding.addActionView.setVisibility(View.VISIBLE);
    }
}
