package com.cydenex.mCamView2;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.LogUtils;
import unnamed.CameraInfo3;
import unnamed.DeviceType;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.HoldReleaseClickListener;
import unnamed.NumberRangeFilter;
import unnamed.ActionCommandSet;
import unnamed.SceneSupportType;
import unnamed.ScaleSelectListener;
import unnamed.TemperatureClickListener;
import unnamed.TriggerAfterCheckListener;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;
import unnamed.ZwaveMessageParser;

/**
 * Activity that builds the "if" (trigger) side of a Z-Wave scene. It keeps the node list, the
 * scene being edited and the hold/release state read by the scene-controller dialog.
 */
public class ZwaveSceneIfSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener {
    public CameraInfo3 deviceInfo;
    public ActionCommandSet sceneData;
    public Button deviceButton;
    public Button roomButton;
    public Button cameraButton;
    public Button sceneButton;
    /**
     * Node list searched by node_id both when the dialog is built and again when OK is pressed, so
     * both passes see the same capability flags.
     */
    public ZwaveMessageParser allInfoData = new ZwaveMessageParser();
    /**
     * Set while the dialog is built to the matched support_scene_control case (2, 3, 4, 5, 6, 7,
     * 10, 11, 12, 13, or the raw value for the ABUS gateway). It stays 0 when no case matched, and
     * only then is the node's supported-scene count used as the range.
     */
    public int listState = 0;
    /**
     * holdPressed and isLoading together encode the chosen key action for press-mode controllers.
     * holdPressed true with isLoading false means hold, and holdPressed false with isLoading true
     * means release. Both false means neither was chosen.
     */
    public AtomicBoolean holdPressed = new AtomicBoolean(false);
    public AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * Builds, but does not show, the dialog that sets one sensor or scene-controller condition for
     * the scene. It returns null without building anything when isDuplicateEvent rejects the
     * event. On OK it writes the input into sensorCmdStatus, appends it to
     * sceneData.event_cmd_Status_list, bumps num_event and refreshes.
     */
    public DialogBuilder bindSensorDevice(final ActionCommandSet.CmdStatus sensorCmdStatus) {

        // Checked once here, before any view is inflated, and again on OK after remain_sec has
        // been replaced by the typed value. The second check sees the edited delay.
        if( false == isDuplicateEvent(1, sensorCmdStatus, true) ) {
            return null;
        }

        // Reset because listState is a field and may still hold the case from an earlier dialog.
        // The range fallback further down runs only while it is 0.
        listState = 0;

        final View item = LayoutInflater.from(this).inflate(R.layout.zwave_push_temperature_dialog, null);
        final EditText edit       = (EditText) item.findViewById(R.id.temp_edit);
        final TextView showTextM       = (TextView) item.findViewById(R.id.textView);

        // Caps the field at 3 characters by default. Every branch below except temperature
        // replaces this array with a range filter, so the length cap then no longer applies.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});


        // set Spinner
        Spinner spinner = (Spinner) item.findViewById(R.id.zwave_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        spinner.setAdapter(adapter);

        //trigger_after_layout;
        RelativeLayout triggerLayout = (RelativeLayout)item.findViewById(R.id.trigger_after_layout);
        triggerLayout.setVisibility(View.VISIBLE);
        final EditText triggerAfterView = (EditText)item.findViewById(R.id.trigger_after_edit_text);

        // Seeds the delay field with the event's current remain_sec. The field starts disabled,
        // and TriggerAfterCheckListener on repeatCb controls it after that.
        String remain = ViewHelper.newBuilderFrom("").append(sensorCmdStatus.remain_sec).toString();
        triggerAfterView.setText(remain);
        triggerAfterView.setEnabled(false);


        TextView temp =  (TextView) item.findViewById(R.id.temperature_scale_tb);

        TextView valueHint = item.findViewById(R.id.for_scene_remote_control);

        final CheckBox repeatCb = item.findViewById(R.id.checkBox);
        final CheckBox keydownCb = item.findViewById(R.id.doubleClickBox);
        final TextView keydownText = item.findViewById(R.id.doubleClickText);
        final EditText pressTimesView = item.findViewById(R.id.timesEditText);

        repeatCb.setOnCheckedChangeListener(new TriggerAfterCheckListener(this,triggerAfterView));

        // These branches are tested in a fixed order and only the first match runs. A node flagged
        // for both temperature and luminance, for example, gets only the temperature setup.
        if(1 == sensorCmdStatus.support_temperature) {
            int rsId = R.drawable.dialogue_f;
            // The Fahrenheit image is the default. The Celsius one is used only when the camera's
            // scale flag is exactly 1.
            if(1 == deviceInfo.temperature_scale_is_Celsius) {
                rsId = R.drawable.dialogue_c;
            }

            temp.setBackgroundResource(rsId);

            View.OnClickListener temperatureClikcListener = new TemperatureClickListener(this, edit, temp);

            temp.setOnClickListener(temperatureClikcListener);

        }else if(1 == sensorCmdStatus.support_multilevel_sensor) {

            edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "1000")});

            temp.setText("");
        }else if(1 == sensorCmdStatus.support_luminance) {

            if(sensorCmdStatus.scale_str.equalsIgnoreCase("%")) {
                edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "100")});
                temp.setText("%");
            }else {
                edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "999")});
                temp.setText("LUX");
            }
        }else if(1 <= sensorCmdStatus.support_scene_control) {

            triggerLayout.setVisibility(View.GONE);
            edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "255")});
            temp.setText("");
            spinner.setVisibility(View.GONE);
            // Only the first node whose node_id matches is configured, because the break at the
            // end of the loop body runs after it.
            for(int mm=0; mm< allInfoData.ZwaveAllInfoDataArray.size(); mm++) {
                if(allInfoData.ZwaveAllInfoDataArray.get(mm).node_id != sensorCmdStatus.node_id) {
                    continue;
                }

                // The CH8 flag takes priority and skips the per-command-class scan, so listState
                // stays 0. That means the supported-count fallback below can still replace the 1~8
                // range.
                if(allInfoData.ZwaveAllInfoDataArray.get(mm).isSceneControllerSupportCH8 == 1) {
                    edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "8")});
                    edit.setHint("1~8");
                }else {
                    // Every command class on the node is visited and no break is taken. When
                    // several entries match, the last one leaves its filter, hint and listState,
                    // while views made visible by earlier entries stay visible.
                    for(ZWaveNode.CmdStatus remoteCtrl:allInfoData.ZwaveAllInfoDataArray.get(mm).cmd_Status_list) {
                        // Variant 2 is the only one with the hold/release buttons. The scene field
                        // is limited to 1..5 and is labelled as a press count ("times").
                        if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 2) {
                            //1 ~ 5
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "5")});
                            edit.setHint("1~5");
                            temp.setTextColor(getResources().getColor(R.color.black));
                            temp.setText("times");

                            RelativeLayout hitLayout = item.findViewById(R.id.hitBtnLayout);
                            hitLayout.setVisibility(View.VISIBLE);
                            // Cleared each time the dialog is built, so a hold or release chosen
                            // in an earlier dialog cannot leak into this one.
                            holdPressed.set(false);
                            isLoading.set(false);

                            ImageButton holdBtn = item.findViewById(R.id.holdBtn);
                            ImageButton releaseBtn = item.findViewById(R.id.releaseBtn);
                            CheckBox checkBox = item.findViewById(R.id.pressedClickBox);
                            // Ticking the press-count box cancels any hold or release choice and
                            // disables both buttons, so only one kind of action can be chosen.
                            // Unticking re-enables the buttons but does not restore a choice.
                            checkBox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
                                if(isChecked){
                                    isLoading.set(false);
                                    holdPressed.set(false);
                                    releaseBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                                    holdBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));

                                    releaseBtn.setEnabled(false);
                                    holdBtn.setEnabled(false);
                                }else {
                                    holdBtn.setEnabled(true);
                                    releaseBtn.setEnabled(true);
                                }
                            }));
                            HoldReleaseClickListener clickListener = new HoldReleaseClickListener(this,checkBox,holdBtn,releaseBtn,edit);
                            holdBtn.setOnClickListener(clickListener);
                            // Release toggles. The first tap selects it (isLoading false to true,
                            // holdPressed cleared) and locks the scene field. A second tap undoes
                            // that. It also unticks the press-count box.
                            releaseBtn.setOnClickListener((view) -> {
                                checkBox.setChecked(false);
                                if(isLoading.compareAndSet(false,true)){
                                    releaseBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle_select));
                                    holdPressed.set(false);
                                    holdBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                                    edit.setEnabled(false);
                                } else if (isLoading.compareAndSet(true,false)){
                                    releaseBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                                    edit.setEnabled(true);
                                }
                            });
                            listState = 2;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 3) {
                            //1 ~ 6
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "6")});
                            edit.setHint("1~6");
                            listState = 3;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 4) {
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "255")});
                            listState = 4;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 5) {
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "2")});
                            edit.setHint("1~2");
                            listState = 5;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 6) {
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "6")});
                            edit.setHint("1~6");
                            listState = 6;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 7) {
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "6")});
                            edit.setHint("1~6");
                            listState = 7;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 8) {
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "8")});
                            edit.setHint("1~8");
                            // Variant 8 shows the double-click box but leaves listState as it was.
                            // If no other entry set it, the supported-count fallback can still
                            // override the 1~8 range.
                            item.findViewById(R.id.doubleclickLayout).setVisibility(View.VISIBLE);
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 10) {
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "4")});
                            edit.setHint("1~4");
                            keydownText.setText(R.string.long_pressed);
                            item.findViewById(R.id.doubleclickLayout).setVisibility(View.VISIBLE);
                            listState = 10;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 11){
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "2")});
                            edit.setHint("1~2");
                            keydownText.setText(R.string.long_pressed);
                            item.findViewById(R.id.doubleclickLayout).setVisibility(View.VISIBLE);
                            listState = 11;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 13) {
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "8")});
                            edit.setHint("1~8");
                            item.findViewById(R.id.doubleclickLayout).setVisibility(View.VISIBLE);
                            listState = 13;
                        }else if(remoteCtrl.cmd_class == 0x5b && remoteCtrl.support_scene_control == 12) {
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("2", "5")});
                            edit.setHint("2~5");
                            listState = 12;
                        }else if(remoteCtrl.cmd_class == 0x5b && allInfoData.ZwaveAllInfoDataArray.get(mm).device_type.ordinal() == DeviceType.ABUS_GATEWAY.ordinal()) {
                            // ABUS
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "4")});
                            edit.setHint("1~4");
                            listState = remoteCtrl.support_scene_control;
                        }else {
                            if(remoteCtrl.cmd_class == 0x5b){
                                if( DeviceUtils.supportsSevenScenes(allInfoData.ZwaveAllInfoDataArray.get(mm).manufacturerId) ) {
                                    edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "7")});
                                    edit.setHint("1~7");
                                }
                                else {
                                    edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "255")});
                                }
                            }
                            else if(remoteCtrl.cmd_class == 0x94){
                                edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "8")});
                                edit.setHint("1~8");
                            }
                        }


                    }

                    // Fallback when no variant claimed the dialog. The range comes from the node's
                    // supported-scene count, where -1 or less means unknown and leaves the earlier
                    // filter in place. For example, counts 4 gives filter 1..4 and hint "1~4".
                    if(listState == 0) {
                        if(allInfoData.ZwaveAllInfoDataArray.get(mm).supportSupportedCounts>-1){
                            int counts = allInfoData.ZwaveAllInfoDataArray.get(mm).supportSupportedCounts;
                            edit.setFilters(new InputFilter[]{new NumberRangeFilter("1", String.valueOf(counts))});
                            if(counts>1){
                                edit.setHint("1~" + counts);
                            }else {
                                edit.setHint("1");
                            }

                            if(allInfoData.ZwaveAllInfoDataArray.get(mm).sceneSupportType == SceneSupportType.HAS_IDENTICAL){
                                        int actions = allInfoData.ZwaveAllInfoDataArray.get(mm).sceneSupportActions;
                                        // Bit 0x02 or 0x04 of the action mask means the key
                                        // supports hold or release. Only then are the key click
                                        // listeners wired.
                                        boolean hasHold = (actions & 0x02) > 0 || (actions & 0x04)>0;
                                        if(hasHold){
                                            setupKeyClickListeners(item);
                                        }
                                        // derive the allowed press-count range from the supported key attributes
                                        int minKeyPressedTimes = 0;
                                        int maxKeyPressedTimes = 0;

                                        if((actions & 0x01)==0x01) {
                                            minKeyPressedTimes = 1;
                                            maxKeyPressedTimes = 1;
                                        }
                                        if((actions & 0x08)== 0x08){
                                            if(minKeyPressedTimes == 0) {
                                                minKeyPressedTimes = 2;
                                            } else{
                                                maxKeyPressedTimes =2;
                                            }
                                        }
                                        if((actions & 0x010)==0x10 ){
                                            if(minKeyPressedTimes == 0) {
                                                minKeyPressedTimes = 3;
                                            }else{
                                                maxKeyPressedTimes = 3;
                                            }
                                        }
                                        if((actions & 0x020)==0x20){
                                            if(minKeyPressedTimes == 0 ){
                                                minKeyPressedTimes = 4;
                                            }else {
                                                maxKeyPressedTimes = 4;
                                            }
                                        }
                                        if( (actions & 0x040 ) == 0x40) {
                                            if(minKeyPressedTimes == 0){
                                                minKeyPressedTimes = 5;
                                            }else {
                                                maxKeyPressedTimes = 5;
                                            }
                                        }

                                        ViewHelper.concatMixedFour("minKeyPressedTimes:",minKeyPressedTimes,",maxKeyPressedTimes:",maxKeyPressedTimes);

                                        // The press-count row appears only when a real range
                                        // exists. With a single bit, the minimum and maximum
                                        // differ (e.g. 2 and 0) and the row still appears with an
                                        // inverted range. With no bits set, both are 0 and the row
                                        // stays hidden.
                                        if(minKeyPressedTimes != maxKeyPressedTimes){
                                            item.findViewById(R.id.pressedTimesLayout).setVisibility(View.VISIBLE);
                                            pressTimesView.setHint(minKeyPressedTimes + "~" + maxKeyPressedTimes);
                                            pressTimesView.setFilters(new InputFilter[]{new NumberRangeFilter(String.valueOf(minKeyPressedTimes), String.valueOf(maxKeyPressedTimes))});
                                        }
                                }
                        }
                    }
                }

                break;
            }

        }else if(1 == sensorCmdStatus.support_power_meter) {

            // Reads byte 1 for the meter scale, using its low 3 bits. Command class 0x60 (multi
            // channel) carries the wrapped command further in, so the scale comes from byte 5
            // instead. The array must be long enough for that index.
            int firstByte = sensorCmdStatus.parameters[1];
            int scaleBit = sensorCmdStatus.parameters[1] & 7;

            if(sensorCmdStatus.cmd_class == 0x60) {
                scaleBit = sensorCmdStatus.parameters[5] & 7;
            }

            // Scale values 3 and 5..7 fall to the default range of 0..127, like 0 and 1.
            switch(scaleBit) {

                case 0x00:
                    edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "127")});
                    break;

                case 0x01:
                    edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "127")});
                    break;

                case 0x02:
                    edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "32767")});
                    break;

                case 0x04:
                    edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "20000000")});
                    break;

                default:
                    edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "127")});
                    break;
            }

            temp.setText(sensorCmdStatus.scale_str);
        }else {
            edit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "100")});
            temp.setText("%");
        }

        spinner.setOnItemSelectedListener(new ScaleSelectListener(this,sensorCmdStatus));

        String msgTitle = "";
        String msgContent = "";

        // Switch nodes use a fixed title. For all others the first matching flag below picks the
        // title, and only scene control (exactly 1) also changes the message text.
        if(1 == sensorCmdStatus.support_switch) {
            msgTitle = getResources().getString(R.string.zwave_device_switch);
            msgContent = getResources().getString(R.string.set_trigger_push_notification);
        }else {
            msgTitle = getResources().getString(R.string.zwave_device_sensor);
            msgContent = getResources().getString(R.string.set_trigger_push_notification);

            if(1 == sensorCmdStatus.support_scene_control) {
                msgTitle = getResources().getString(R.string.zwave_specific_remote_control);
                msgContent = getResources().getString(R.string.set_remote_control_push_notification);
            }else if(1 == sensorCmdStatus.support_tamper) {
                msgTitle = getResources().getString(R.string.zwave_device_tamper);
            }else if(1 == sensorCmdStatus.support_battery) {
                msgTitle = getResources().getString(R.string.zwave_device_battery);
            }else if(1 == sensorCmdStatus.support_temperature) {
                msgTitle = getResources().getString(R.string.zwave_device_temperature);
            }else if(1 == sensorCmdStatus.support_humidity) {
                msgTitle = getResources().getString(R.string.zwave_device_humidity);
            }else if(1 == sensorCmdStatus.support_luminance) {
                msgTitle = getResources().getString(R.string.zwave_device_luminance);
            }else if(1 == sensorCmdStatus.support_power_meter) {
                msgTitle = getResources().getString(R.string.zwave_device_power_meter);
            }else if(1 == sensorCmdStatus.support_window_door) {
                msgTitle = getResources().getString(R.string.zwave_device_door_window);
            }else if(1 == sensorCmdStatus.support_smoke) {
                msgTitle = getResources().getString(R.string.zwave_device_smoke);
            }else if(1 == sensorCmdStatus.support_motion) {
                msgTitle = getResources().getString(R.string.zwave_device_motion);
            }else if(1 == sensorCmdStatus.support_water) {
                msgTitle = getResources().getString(R.string.zwave_device_water);
            }else if(1 == sensorCmdStatus.support_panic) {
                msgTitle = getResources().getString(R.string.zwave_device_panic);
            }
        }

        // Only plain scene control (value 1) shows the scene message view. Every other type,
        // including the higher scene-control variants, shows the push-notification text instead.
        if(sensorCmdStatus.support_scene_control == 1){
            item.findViewById(R.id.sceneMessage).setVisibility(View.VISIBLE);
        }else {
            showTextM.setVisibility(View.VISIBLE);
        }
        showTextM.setText(msgContent);


        final DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(msgTitle);
        dialog.setView(item);
        final EditText triggerView  = triggerAfterView;
        final CheckBox doubleclickView = keydownCb;
        final  EditText  pressedTimes = pressTimesView;
        dialog.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                InputMethodManager inputManager = (InputMethodManager) item.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                String timeStr = triggerView.getText().toString();
                // An empty value is rejected only when isBusy() is false. When it is true, the
                // empty field passes and parsing below falls back to 0. For example, hold or
                // release with no scene number is still accepted.
                if(edit.getText().toString().equalsIgnoreCase("") && !isBusy()) {
                    String msgString = getResources().getString(R.string.sensor_value_can_not_be_empty);

                    if(sensorCmdStatus.support_scene_control >=1) {
                        msgString = getResources().getString(R.string.scene_number_can_not_be_empty);
                    }

                    DialogBuilder alert = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
                    alert.setTitle(msgString);
                    alert.setPositiveButton(R.string.ok,new DialogBuilder.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alert.prepare();
                    alert.create();
                    alert.show();
                }
                else if( timeStr.equalsIgnoreCase("")) {
                    DialogBuilder alert = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
                    alert.setMessage(R.string.trigger_after_value_can_not_be_empty);
                    LogUtils.showDialogNow(alert, R.string.ok, new DialogBuilder.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                } else if(3600 < Integer.parseInt(timeStr)) {
                    DialogBuilder alert = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
                    alert.setMessage(R.string.trigger_after_value_over_than_limit_value);
                    LogUtils.showDialogNow(alert, R.string.ok, new DialogBuilder.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                } else {
                    // remain_sec is written before the duplicate check, so a rejected event still
                    // keeps the new delay on sensorCmdStatus.
                    sensorCmdStatus.remain_sec =Integer.parseInt(triggerView.getText().toString());

                    if(false == isDuplicateEvent(1, sensorCmdStatus, true)) {
                        return;
                    }

                    // An unparseable value is stored as 0 rather than aborting. This is the path
                    // taken when isBusy() let an empty field through.
                    try{
                        sensorCmdStatus.dialog_setting_input_value = Integer.parseInt(edit.getText().toString());
                    }
                    catch(NumberFormatException e) {
                        sensorCmdStatus.dialog_setting_input_value = 0;
                        e.printStackTrace();
                    }

                    sensorCmdStatus.temperature_scale_is_Celsius = deviceInfo.temperature_scale_is_Celsius;

                    // Cleared for every event. Only the non-scene branch regenerates it, through
                    // parse_Parameters.
                    sensorCmdStatus.parse_str = "";

                    if(sensorCmdStatus.cmd_class == 0x5b) {

                        for(ZWaveNode zwaveNode : allInfoData.ZwaveAllInfoDataArray) {

                            if(zwaveNode.node_id != sensorCmdStatus.node_id) {
                                continue;
                            }

                            for(ZWaveNode.CmdStatus remoteCtrl : zwaveNode.cmd_Status_list) {

                                if(remoteCtrl.cmd_class != 0x5b) {
                                    continue;
                                }

                                // Variant 2 encodes the key action in byte 1. Hold gives 0x82
                                // (130) and release gives 0x81 (129). A press count n gives 0x80
                                // when n is 1, and otherwise 0x80 + n + 1, so n = 3 gives 0x84.
                                if(remoteCtrl.support_scene_control == 2) {

                                    if(holdPressed.get() && !isLoading.get()){
                                        sensorCmdStatus.dialog_setting_input_value = 130;
                                        sensorCmdStatus.parameters[1] = (byte)0x82;
                                    }else if(!holdPressed.get() && isLoading.get()){
                                        sensorCmdStatus.dialog_setting_input_value = 129;
                                        sensorCmdStatus.parameters[1] = (byte)0x81;
                                    }else if(sensorCmdStatus.dialog_setting_input_value == 1) {
                                        sensorCmdStatus.parameters[1] = (byte)0x80;
                                    }
                                    else {
                                        int setInLiveValue = sensorCmdStatus.dialog_setting_input_value + 0x80;

                                        sensorCmdStatus.parameters[1] = (byte)(setInLiveValue+ 1);
                                    }
                                }
                                else if(remoteCtrl.support_scene_control == 8) {
                                    // Double-click is sent as 0x03 in byte 1 and a single press as
                                    // 0x00. Byte 2 carries the scene number, masked to one byte.
                                    if(doubleclickView.isChecked()) {
                                        sensorCmdStatus.parameters[1] = (byte)(0x03);
                                    }
                                    else {
                                        sensorCmdStatus.parameters[1] = (byte)(0x00);
                                    }

                                    sensorCmdStatus.parameters[2] = (byte)(sensorCmdStatus.dialog_setting_input_value & 0xff);
                                }
                                else if(remoteCtrl.support_scene_control == 12) {
                                    // The press count maps to a key attribute: 1 gives 0x00, and
                                    // 2..5 give 0x03..0x06. Other values leave byte 1 unchanged.
                                    // Byte 2 is always 1 for this variant.
                                    switch(sensorCmdStatus.dialog_setting_input_value) {
                                        case 1 :
                                            sensorCmdStatus.parameters[1] = 0x00;
                                            break;
                                        case 2 :
                                            sensorCmdStatus.parameters[1] = 0x03;
                                            break;
                                        case 3 :
                                            sensorCmdStatus.parameters[1] = 0x04;
                                            break;
                                        case 4 :
                                            sensorCmdStatus.parameters[1] = 0x05;
                                            break;
                                        case 5 :
                                            sensorCmdStatus.parameters[1] = 0x06;
                                            break;
                                        default:
                                            break;
                                    }

									sensorCmdStatus.parameters[2] = (byte)0x01;

                                }
                                else if(remoteCtrl.support_scene_control == 10 || remoteCtrl.support_scene_control == 11) {
                                    // For variants 10 and 11 the box is labelled "long pressed",
                                    // and a tick sends 0x02 in byte 1.
                                    if(doubleclickView.isChecked()) {
                                        sensorCmdStatus.parameters[1] = (byte)(0x02);
                                    }
                                    else {
                                        sensorCmdStatus.parameters[1] = (byte)(0x00);
                                    }

                                    sensorCmdStatus.parameters[2] = (byte)(sensorCmdStatus.dialog_setting_input_value & 0xff);
                                }
                                else if(remoteCtrl.support_scene_control == 13) {
                                    if(doubleclickView.isChecked()) {
                                        sensorCmdStatus.parameters[1] = (byte)(0x03);
                                    }
                                    else {
                                        sensorCmdStatus.parameters[1] = (byte)(0x00);
                                    }

                                    sensorCmdStatus.parameters[2] = (byte)(sensorCmdStatus.dialog_setting_input_value & 0xff);
                                }
                                else {
                                    //OTHERs
                                   if(item.findViewById(R.id.pressedTimesLayout).getVisibility() == View.VISIBLE || item.findViewById(R.id.keyHoldLayout).getVisibility() == View.VISIBLE){

                                       // When isBusy() is true, the hold or release choice sets
                                       // byte 1: 2 for hold, 1 for release. If neither is chosen,
                                       // byte 1 keeps its previous value.
                                       if(isBusy()){
                                           if(holdPressed.get() && !isLoading.get()){
                                              sensorCmdStatus.parameters[1] = 2;
                                          }else if(!holdPressed.get() && isLoading.get()){
                                              sensorCmdStatus.parameters[1] = 1;
                                          }

                                       }else {
                                           if(item.findViewById(R.id.pressedTimesLayout).getVisibility() == View.VISIBLE) {
                                               CheckBox checkBox1 = item.findViewById(R.id.pressedClickBox);
                                               // The press-count box must be ticked. Otherwise the
                                               // user is asked to choose an action and nothing is
                                               // saved. Counts 1..5 map to 0, 3, 4, 5 and 6, and
                                               // any other count leaves byte 1 unchanged.
                                               if(checkBox1.isChecked()){
                                                   try{
                                                       int times = Integer.parseInt(pressedTimes.getText().toString());
                                                       switch (times) {
                                                           case 1: {
                                                               sensorCmdStatus.parameters[1] = 0;
                                                               break;
                                                           }
                                                           case 2: {
                                                               sensorCmdStatus.parameters[1] = 3;
                                                               break;
                                                           }
                                                           case 3: {
                                                               sensorCmdStatus.parameters[1] = 4;
                                                               break;
                                                           }
                                                           case 4: {
                                                               sensorCmdStatus.parameters[1] = 5;
                                                               break;
                                                           }
                                                           case 5: {
                                                               sensorCmdStatus.parameters[1] = 6;
                                                               break;
                                                           }
                                                       }
                                                   }catch (NumberFormatException  e){
                                                       e.printStackTrace();
                                                       DialogBuilder builder1 = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
                                                       builder1.setMessage(R.string.field_cannot_be_empty);
                                                       builder1.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                                                       builder1.prepare();
                                                       builder1.create();
                                                       builder1.show();
                                                       return;
                                                   }
                                               } else {
                                                   DialogBuilder builder1 = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
                                                   builder1.setMessage(R.string.please_choose_an_action);
                                                   builder1.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                                                   builder1.prepare();
                                                   builder1.create();
                                                   builder1.show();
                                                   return;
                                               }
                                           }
                                       }
                                   }else {
                                       sensorCmdStatus.parameters[1] = 0;
                                   }

                                    sensorCmdStatus.parameters[2] = (byte)(sensorCmdStatus.dialog_setting_input_value & 0xff);
                                }


                                // Only the first 0x5b entry on the matching node is encoded,
                                // because of the break below. If the node has no 0x5b entry, these
                                // fields are not set and only byte-level defaults remain.
                                sensorCmdStatus.live_str = String.valueOf(sensorCmdStatus.dialog_setting_input_value);
                                sensorCmdStatus.compare = 0;
                                sensorCmdStatus.isControllble = 0;

                                break;
                            }
                        }
                    }

                    else {
                        sensorCmdStatus.parse_Parameters(sensorCmdStatus.generic, sensorCmdStatus.specific, sensorCmdStatus.device_support_type, sensorCmdStatus.routing_sensor_binary, true, true);
                    }

                    // The edited sensorCmdStatus object itself is appended, not a copy, and the
                    // counter is kept in step with the list by hand.
                    sceneData.event_cmd_Status_list.add(sensorCmdStatus);
                    sceneData.num_event ++;

                    refreshScene();
                }
            }
        });
        dialog.setNegativeButton(R.string.cancel,new DialogBuilder.NegativeClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager inputManager = (InputMethodManager)item.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(edit.getWindowToken(),0);
            }
        });
        // Not cancelable, so the dialog closes only through OK or Cancel. Both buttons hide the
        // soft keyboard first.
        dialog.setCancelable(false);
        dialog.create();

        return dialog;
    }

}
