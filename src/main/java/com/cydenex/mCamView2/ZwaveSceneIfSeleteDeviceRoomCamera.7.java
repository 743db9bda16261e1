package com.cydenex.mCamView2;

import android.content.Context;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import unnamed.CameraInfo3;
import unnamed.ZWaveNode;
import unnamed.ZWaveNode.CmdStatus;
import unnamed.AlertDialogBuilder;
import unnamed.DialogBuilder;
import unnamed.ZwaveMessageParser;
import unnamed.RoomSensorConfirmListener;
import unnamed.RoomData;
import unnamed.LogUtils;
import unnamed.NumberRangeFilter;
import unnamed.ActionCommandSet;

public class ZwaveSceneIfSeleteDeviceRoomCamera extends FragmentActivity implements OnTouchListener {

	public CameraInfo3 deviceInfo;
	public ZwaveMessageParser allInfoData = new ZwaveMessageParser();
	public ActionCommandSet sceneData;
	public TextView titleView;
	public DialogBuilder alertDialog;
	public PopupWindow popupWindow;
	public RelativeLayout deviceLayout;
	public RelativeLayout bottomLayout;
	public TextView firstText;

	public RoomData currentRoom;

	public ActionCommandSet.CmdStatus currentCmdStatus;

	public RoomData sceneState = new RoomData();
	
	public int celsiusTemp = -1;
	public int fahrenheitTemp = -1;
	
	public Button actionButton ;
	public Button primaryButton;
	
	public AtomicBoolean holdPressed = new AtomicBoolean(false);
	public AtomicBoolean isLoading = new AtomicBoolean(false);

	public DialogBuilder buildCameraFeatureDialog(final ActionCommandSet.CmdStatus triggerCmdStatus, final RoomData room)
	{
		// The dialog is built only when isDuplicateEvent(2, ...) passes. Otherwise the method
		// returns null and callers must handle that.
		if (isDuplicateEvent(2, triggerCmdStatus, true))
		{
			LayoutInflater factory;
			View textEntryView;
			{
				factory = LayoutInflater.from(this);
				textEntryView = factory.inflate(R.layout.zwave_scene_camera_feature_dialog, null);
			}

			final EditText trigger_after_edit_text = (EditText) textEntryView.findViewById(R.id.trigger_after_edit_text);
			// The delay field starts disabled and shows the command's current remain_sec; the
			// checkbox enables it, and unchecking resets it to 0 so a hidden delay is never kept.
			trigger_after_edit_text.setText("" + triggerCmdStatus.remain_sec);

			TextView change_parameter_text = (TextView) textEntryView.findViewById(R.id.change_parameter_text);
			change_parameter_text.setText(getString(R.string.change_settings));

			final CheckBox checkBox = (CheckBox) textEntryView.findViewById(R.id.checkBox);
			
			trigger_after_edit_text.setEnabled(false);

			checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() 
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
				{
					if (isChecked) 
					{
						trigger_after_edit_text.setEnabled(true);
					}
					else
					{
						trigger_after_edit_text.setText("" + 0);
						trigger_after_edit_text.setEnabled(false);
					}
				}
			});
			
			change_parameter_text.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Only camera_value 1, 4 and 0x10 can open the settings screen. For 8 the link
					// is also hidden below, and other values just ignore the tap.
					if(triggerCmdStatus.camera_value == 1 ||triggerCmdStatus.camera_value == 4||triggerCmdStatus.camera_value == 0x10 ){
						
						// Restores the views hidden while the popup is shown before dismissing it,
						// so the screen is not left with parts missing.
						if (null!=popupWindow && popupWindow.isShowing())
						{	
							deviceLayout.setVisibility(RelativeLayout.VISIBLE);
							bottomLayout.setVisibility(RelativeLayout.VISIBLE);
							firstText.setVisibility(TextView.VISIBLE);
							titleView.setVisibility(TextView.VISIBLE);
							popupWindow.dismiss();
						}
						
						alertDialog.b();
						
						// The command and room are stored in fields so the result of the settings
						// activity (request code 1) can be tied back to this trigger.
						currentCmdStatus = triggerCmdStatus;
						currentRoom = room;
						
						Intent intent = new Intent();
						intent.setClass(ZwaveSceneIfSeleteDeviceRoomCamera.this, NewHomeSensor.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("CameraData", deviceInfo);

						//建立顯示裝置清單是來自一般裝置
						bundle.putBoolean("isFromSubcam", false);
						intent.putExtras(bundle);
					    startActivityForResult(intent,1);
					    
					}
				}
			});

			if(8 == triggerCmdStatus.camera_value){
				change_parameter_text.setVisibility(change_parameter_text.INVISIBLE);
			}
			// The default message applies to any camera_value without its own case, including 8.
			String message = this.getResources().getString(R.string.set_trigger_push_notification);

			switch(triggerCmdStatus.camera_value){
			case  0x1:
				message =  this.getResources().getString(R.string.motion_detectio);
				break;
			case  0x4:
				message =  this.getResources().getString(R.string.sound_detectio);
				break;
			case  0x10:
				message =  this.getResources().getString(R.string.temperature_detectio);
				break;
			}

			DialogBuilder builder = new DialogBuilder(this);
			builder.b(this.getResources().getString(R.string.zwave_room_for_name) + " " + this.getResources().getString(R.string.zwave_device_sensor));
			builder.a(message);
			builder.d(textEntryView);
			builder.a(R.string.ok, (DialogBuilder.ButtonClickListener) (dialog, which) -> {
                final View lambda_textEntryView = textEntryView;
                final EditText lambda_trigger_after_edit_text = trigger_after_edit_text;
                InputMethodManager inputManger = (InputMethodManager) lambda_textEntryView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManger.hideSoftInputFromWindow(lambda_trigger_after_edit_text.getWindowToken(), 0);

                String trigger_after_sec_string = lambda_trigger_after_edit_text.getText().toString();
                final DialogBuilder dialogBuilder;
                // An empty delay is rejected with a message and the dialog's own data stays
                // untouched.
                if(trigger_after_sec_string == null || trigger_after_sec_string.equalsIgnoreCase(""))
                {
                    dialogBuilder = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
                    dialogBuilder.c(R.string.trigger_after_value_can_not_be_empty);
                    dialogBuilder.a(R.string.ok, (DialogBuilder.ButtonClickListener) (di, which1) -> {
                    });
                    dialogBuilder.a();
                    return;
                }
                else if(3600 < Integer.parseInt(trigger_after_sec_string))
                {
                    dialogBuilder = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
                    dialogBuilder.c(R.string.trigger_after_value_over_than_limit_value);
                    dialogBuilder.a(R.string.ok, (DialogBuilder.ButtonClickListener) (di, which1) -> {
                    });
                    dialogBuilder.a();
                    return;
                }
                else
                {
                    triggerCmdStatus.remain_sec = Integer.parseInt(lambda_trigger_after_edit_text.getText().toString());
                    // The duplicate check runs again on confirm because remain_sec has just
                    // changed and another matching event may have been added while the dialog was
                    // open.
                    if (isDuplicateEvent(2, triggerCmdStatus, true))
                    {
                        // Camera events are always recorded with node_id 1 before joining the
                        // scene's event list; num_event is kept in step with the list size.
                        triggerCmdStatus.node_id = 1;
                        sceneData.event_cmd_Status_list.add(triggerCmdStatus);
                        sceneData.num_event++;
                        refreshScene();
                    }
                }
            });
			builder.a(R.string.cancel, (DialogBuilder.NegativeListener) (dialog, which) -> {
                final View lambda_textEntryView = textEntryView;
                final EditText lambda_trigger_after_edit_text = trigger_after_edit_text;
                InputMethodManager inputManger = (InputMethodManager) lambda_textEntryView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManger.hideSoftInputFromWindow(lambda_trigger_after_edit_text.getWindowToken(), 0);
                return;
            });
			// Called with false, presumably to stop outside taps from dismissing the dialog, so
			// only OK or Cancel closes it.
			builder.a(false);
			builder.a();
			return builder;
		}
		return null;
	}

	public DialogBuilder buildRoomSensorDialog(final ActionCommandSet.CmdStatus triggerCmdStatus, final RoomData room, Button pressedBtn)
	{
		if (isDuplicateEvent(0, triggerCmdStatus, true))
		{
			LayoutInflater factory;
			View textEntryView;
			{
				factory = LayoutInflater.from(this);
				textEntryView = factory.inflate(R.layout.zwave_scene_room_sensor_setting_dialog, null);
			}

			final EditText temp_edit_text = (EditText) textEntryView.findViewById(R.id.temp_edit);
			// The initial filter allows 0 to 189. Selecting a radio button replaces it, because
			// each setFilters call overwrites the previous filters rather than adding to them.
			temp_edit_text.setFilters(new InputFilter[]{new NumberRangeFilter("0","189")});

			final Spinner condition_spinner = (Spinner) textEntryView.findViewById(R.id.zwave_spinner);

			final ArrayAdapter<CharSequence> unti_adapter = ArrayAdapter.createFromResource(
					this, R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);
            unti_adapter.setDropDownViewResource(R.layout.spinner_layout);
            
			condition_spinner.setAdapter(unti_adapter);
			
			final EditText trigger_after_edit_text = (EditText) textEntryView.findViewById(R.id.trigger_after_edit_text);
			trigger_after_edit_text.setText("" + triggerCmdStatus.remain_sec);

			final RadioButton temperature = (RadioButton) textEntryView.findViewById(R.id.temperature_radio_btn);
			
			final RadioButton humidity = (RadioButton) textEntryView.findViewById(R.id.humidity_radio_btn);
			
			final RadioButton luminance = (RadioButton) textEntryView.findViewById(R.id.luminance_radio_btn);

			final CheckBox checkBox = (CheckBox) textEntryView.findViewById(R.id.checkBox);
			trigger_after_edit_text.setEnabled(false);


			checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() 
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
				{
					if (isChecked)
					{
						trigger_after_edit_text.setEnabled(true);
					}
					else
					{
						trigger_after_edit_text.setText("" + 0);
						trigger_after_edit_text.setEnabled(false);
					}
				}
			});
			
			// A measurement type with no sensor node (node id 0) in the room cannot be chosen.
			if(0 == room.temp_node_id){
				temperature.setEnabled(false);
			}
			if(0 == room.humi_node_id){
				humidity.setEnabled(false);
			}
			if(0 == room.lux_node_id){
				luminance.setEnabled(false);
			}

			final TextView temperatureUnti = (TextView) textEntryView.findViewById(R.id.temperature_scale_tb);
			if(1 == this.deviceInfo.temperature_scale_is_Celsius){
				temperatureUnti.setBackgroundResource(R.drawable.dialogue_c);
			}else {
				temperatureUnti.setBackgroundResource(R.drawable.dialogue_f);
			}

			temperatureUnti.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					String temp_str = temp_edit_text.getText().toString();
					if (temp_str.length() > 0)
					{
						double temp = Double.parseDouble(temp_str);
						if(1 == deviceInfo.temperature_scale_is_Celsius){
							deviceInfo.temperature_scale_is_Celsius = 0;
							temperatureUnti.setBackgroundResource(R.drawable.dialogue_f);
							// celsiusTemp caches the last Celsius value so that toggling C→F→C
							// with an untouched field restores the exact entered number instead of
							// compounding rounding; it is recomputed only when the field no longer
							// matches the cache.
							if (celsiusTemp != temp)
							{
								celsiusTemp = (int)Math.round(temp);
								// Fahrenheit is rounded, e.g. 25 °C gives 25*1.8+32 = 77 °F and 26
								// °C gives 78.8, shown as 79.
								fahrenheitTemp = (int)Math.round((temp*1.8 + 32));
							}
							// Negative results are clamped to 0 because the field's filters accept
							// only non-negative values; -20 °C would otherwise become -4 °F.
							if (fahrenheitTemp < 0)
								fahrenheitTemp = 0;
							temp_edit_text.setText("" +fahrenheitTemp );
						}
						else
						{
							deviceInfo.temperature_scale_is_Celsius = 1;
							temperatureUnti.setBackgroundResource(R.drawable.dialogue_c);

							if (fahrenheitTemp != temp)
							{
								fahrenheitTemp = (int)Math.round(temp);
								// Unlike the Fahrenheit branch, this truncates toward zero rather
								// than rounding, e.g. 79 °F gives (79-32)*5/9 = 26.11, shown as
								// 26, while 78 °F gives 25.55, shown as 25.
								celsiusTemp = (int)((temp-32) * 5 / 9);
							}
							// Anything below 32 °F gives a negative Celsius value, which is
							// clamped to 0 to stay within the field's range.
							if (celsiusTemp < 0)
								celsiusTemp = 0;
							temp_edit_text.setText("" + celsiusTemp);
						}
					}
					else
					{
						if(1 == deviceInfo.temperature_scale_is_Celsius){
							deviceInfo.temperature_scale_is_Celsius = 0;
							temperatureUnti.setBackgroundResource(R.drawable.dialogue_f);
						}else{
							deviceInfo.temperature_scale_is_Celsius = 1;
							temperatureUnti.setBackgroundResource(R.drawable.dialogue_c);
						}
					}
				}
			});
			
			temperature.setOnCheckedChangeListener(new OnCheckedChangeListener() 
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
				{
					if (isChecked) 
					{
						temperatureUnti.setEnabled(true);
						if(1 == deviceInfo.temperature_scale_is_Celsius){
							temperatureUnti.setBackgroundResource(R.drawable.dialogue_c);
						}else{
							temperatureUnti.setBackgroundResource(R.drawable.dialogue_f);
						}

						// For temperature only a three-character length limit is left in place,
						// replacing the initial 0 to 189 range.
						temp_edit_text.setFilters(new InputFilter[]{new LengthFilter(3)});
						temperatureUnti.setText("");
					}
				}
			});

			humidity.setOnCheckedChangeListener(new OnCheckedChangeListener() 
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
				{
					if (isChecked) 
					{
						temperatureUnti.setEnabled(false);
						temperatureUnti.setBackgroundResource(R.color.transparent);
				    	// This length filter is overwritten right away by the range filter on the
				    	// next line, so only the 0 to 100 range applies.
				    	temp_edit_text.setFilters(new InputFilter[]{new LengthFilter(3)});
                        temp_edit_text.setFilters(new InputFilter[]{new NumberRangeFilter("0", "100")});
						temperatureUnti.setText("%");
					}
				}
			});

			luminance.setOnCheckedChangeListener(new OnCheckedChangeListener() 
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
				{
					if (isChecked) 
					{
						temperatureUnti.setEnabled(false);
						temperatureUnti.setBackgroundResource(R.color.transparent);
						String strUnit = "";
				    	// The lux unit comes from the first command of class 49 that supports
				    	// luminance on the room's lux node. If none is found the unit stays empty
				    	// and the LUX range of 0 to 999 is used.
				    	for(ZWaveNode node:allInfoData.ZwaveAllInfoDataArray){
				    		if(node.node_id == room.lux_node_id){
				    			for(ZWaveNode.CmdStatus cmdStatus:node.cmd_Status_list){
				        			if((49 == cmdStatus.cmd_class)&&(cmdStatus.support_luminance == 1)){
				        				strUnit = cmdStatus.scale_str;
				        				break;
				        			}
				        		}
				    			break;
				    		}
				    	}
				    	// A percentage lux sensor is limited to 0 to 100, and any other unit to 0
				    	// to 999.
				    	if(strUnit.equalsIgnoreCase("%")){
				    		temp_edit_text.setFilters(new InputFilter[]{new LengthFilter(3)});
	                        temp_edit_text.setFilters(new InputFilter[]{new NumberRangeFilter("0", "100")});
	                        temperatureUnti.setText("%");
                        }else {
                        	temp_edit_text.setFilters(new InputFilter[]{new LengthFilter(3)});
	                        temp_edit_text.setFilters(new InputFilter[]{new NumberRangeFilter("0", "999")});
	                        temperatureUnti.setText("LUX");
                        }
					}
				}
			});
			
			// init value
			if (255 == triggerCmdStatus.compare || -1 == triggerCmdStatus.compare)
				condition_spinner.setSelection(0);
			else
				condition_spinner.setSelection(1);
			
			if(1 == triggerCmdStatus.support_temperature)
			{
				// The stored trigger value is kept in the scale named by scale_str, so it is
				// converted into the scale the dialog currently shows before being placed in the
				// field.
				String str = "0";
				double tempfff = 0;
				// With no live_str the field falls back to 0 in the displayed scale.
				if (triggerCmdStatus.live_str != null)
				{
					tempfff = Double.parseDouble(triggerCmdStatus.live_str);
				}
				// dialog 要反向解析
				if (1 == deviceInfo.temperature_scale_is_Celsius)
				{
					temperatureUnti.setBackgroundResource(R.drawable.dialogue_c);
					// A value that is not in Fahrenheit is taken as already Celsius and shown
					// rounded as it is.
					if (!(triggerCmdStatus.scale_str.equalsIgnoreCase("\u00b0F")))
						str = String.valueOf(Math.round(tempfff));
					else
					{
						double tmp_celsius = LogUtils.b(tempfff, 32, 5, 9);
						// The cast drops the fraction, so 50 °F (10.0) and 51 °F (10.55) both
						// display as 10.
						tmp_celsius = (int)tmp_celsius;
						if (tmp_celsius < 0)
							tmp_celsius = 0;
						str = (int)tmp_celsius + "";
					}
				}
				else
				{
					temperatureUnti.setBackgroundResource(R.drawable.dialogue_f);
					if (!(triggerCmdStatus.scale_str.equalsIgnoreCase("\u00b0C")))
						str = String.valueOf(Math.round(tempfff));
					else
					{
						// Rounded before the cast, e.g. 21.5 °C gives 70.7, shown as 71 °F.
						double tmp_fahrenheit = Math.round(tempfff * 1.8 + 32);
						tmp_fahrenheit = (int)tmp_fahrenheit;
						if (tmp_fahrenheit < 0)
							tmp_fahrenheit = 0;
						str = (int)tmp_fahrenheit + "";
					}
				}
				temp_edit_text.setText(str);
			}
			else
				temp_edit_text.setText(triggerCmdStatus.live_str);


			condition_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
					// Position 0 stores compare = -1 and any other position stores 1. On opening,
					// a stored value of 255 or -1 selects position 0, so both encodings mean the
					// first choice.
					triggerCmdStatus.compare = (0==pos)?-1:1;
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			});

			DialogBuilder builder = new DialogBuilder(this);
			builder.b(this.getResources().getString(R.string.zwave_room) + " " + this.getResources().getString(R.string.zwave_device_sensor));
			builder.a(this.getResources().getString(R.string.set_trigger_push_notification));
			builder.d(textEntryView);
			// Validation and saving on OK are handled by RoomSensorConfirmListener, which gets
			// every input view it needs.
			builder.a(R.string.ok, new RoomSensorConfirmListener(this, textEntryView, temp_edit_text ,trigger_after_edit_text, temperature, triggerCmdStatus, room, humidity, luminance, pressedBtn)
			);
			builder.a(R.string.cancel, (DialogBuilder.NegativeListener) (arg0, arg1) -> {
                InputMethodManager inputManger = (InputMethodManager) textEntryView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManger.hideSoftInputFromWindow(temp_edit_text.getWindowToken(), 0);
                inputManger.hideSoftInputFromWindow(trigger_after_edit_text.getWindowToken(), 0);
            });
			builder.a(false);
			builder.a();

			return builder;
		}
		return null;
	}

	/**
	 * Fills the scene command from the node's command status, creating a new one when local is
	 * null. Parameters are copied into a new array so later edits do not change the node's data.
	 * The parsing step must run after all fields are set because it reads generic, specific and
	 * the support types.
	 */
	public ActionCommandSet.CmdStatus copyCmdStatus(ActionCommandSet.CmdStatus local, CmdStatus cmdStatus, int connect_wall_switch)
	{
		if (local == null)
			local = sceneData.createCmdStatusObj();
        local.support_wall_switch = connect_wall_switch;
        
		local.device_support_type = cmdStatus.device_support_type;
        local.routing_sensor_binary = cmdStatus.routing_sensor_binary;
		local.generic = cmdStatus.generic;
		local.specific = cmdStatus.specific;
		local.cmd_on_off_status = cmdStatus.cmd_on_off_status;
		local.cmdLen = cmdStatus.cmdLen;
		local.cmd_class = cmdStatus.cmd_class;
		local.cmd = cmdStatus.cmd;
		local.parameters = Arrays.copyOfRange(cmdStatus.parameters, 0, cmdStatus.parameters.length);
		local.parse_Parameters(local.generic, local.specific, local.device_support_type, local.routing_sensor_binary, false, false);
		return local;
	}
	
	/**
	 * 設置時間選項的事件監聽器
	 */
	public final void setupKeyClickListeners(final View view) {
	    // Both flags are reset first so that state from an earlier dialog does not carry over. The
	    // three checkboxes act as mutually exclusive choices: holdPressed follows the hold box and
	    // isLoading follows the release box.
	    holdPressed.set(false);
	    isLoading.set(false);
	    // 獲取對應的CheckBox和EditText
	    CheckBox pressedClickBox = view.findViewById(R.id.pressedClickBox);
	    CheckBox keyHoldClickBox = view.findViewById(R.id.keyHoldClickBox);
	    CheckBox keyReleaseClickBox = view.findViewById(R.id.keyReleaseClickBox);
	    EditText timesEditText = view.findViewById(R.id.timesEditText);
	    View keyHoldLayout = view.findViewById(R.id.keyHoldLayout);
	    View keyReleaseLayout = view.findViewById(R.id.keyReleaseLayout);
	  	keyHoldLayout.setVisibility(View.VISIBLE);
	  	keyReleaseLayout.setVisibility(View.VISIBLE);
	  	
	    // 設置按下時長回應按住CheckBox的事件監聽
	    keyHoldClickBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
	        if (isChecked) {
	            // 取消選取按下時長回應全部和按下時長回應釋放
	            keyReleaseClickBox.setChecked(false);
	            pressedClickBox.setChecked(false);
	            holdPressed.set(true);
	        } 
	        else 
	        {
	        		holdPressed.set(false);
	        }
	    });
	    // 設置按下時長回應釋放CheckBox的事件監聽
	    keyReleaseClickBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
	        if (isChecked) {
	            keyHoldClickBox.setChecked(false);
	            pressedClickBox.setChecked(false);
	            isLoading.set(true);
	        }
	        else 
	        {
	        		isLoading.set(false);
	        }
	    });
	    // 設置按下時長回應全部CheckBox的事件監聽
	    pressedClickBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
	        if (isChecked) {
	            // 取消選取按下時長回應按住和按下時長回應釋放
	        	isLoading.set(false);
	        	holdPressed.set(false);
	            keyHoldClickBox.setChecked(false);
	            keyReleaseClickBox.setChecked(false);
	            timesEditText.setEnabled(true);
	        } 
	        else 
	        {
	            // 清空EditText的內容並禁用
	            timesEditText.setText("");
	            timesEditText.setEnabled(false);
	        }
	    });
	}
	public final void setColorfulInfoIcon(Button actionColorBtn, ImageView infoColorIcon, int target_color, boolean isOn)
	{
		infoColorIcon.setVisibility(ImageView.VISIBLE);
		Drawable shapeDrawable;
		if (isOn)
		{
			infoColorIcon.setBackground(getResources().getDrawable(R.drawable.zwave_colorful_info_off_s));
			shapeDrawable = getResources().getDrawable(R.drawable.zwave_colorful_info_s_mask);
		}
		else
		{
			infoColorIcon.setBackground(getResources().getDrawable(R.drawable.zwave_colorful_info_off));
			shapeDrawable = getResources().getDrawable(R.drawable.zwave_colorful_info_mask);
		}
		actionColorBtn.setBackgroundResource(R.drawable.device_icon_empty_for_colorbulb);
		// Multiplying by black removes the mask's own colour, and adding target_color tints every
		// pixel with that colour.
		LightingColorFilter greenColorFilter = new LightingColorFilter(0xFF000000, target_color);
		// mutate() keeps the colour filter from affecting other users of the same cached drawable.
		shapeDrawable.mutate();
		shapeDrawable.setColorFilter(greenColorFilter);
		infoColorIcon.setImageDrawable(shapeDrawable);
	}
	public void toggleCircleSelection(CheckBox targetBoard, ImageButton targetCircle, ImageButton otherCircle, EditText targetEdit, View targetFilter) 
	{
	        // 取消選取同邊內的其他時間設定選項
		targetBoard.setChecked(false);
	    // 循環選取和取消選取時間設定選項
		if (holdPressed.compareAndSet(false, true))
		{
			targetCircle.setBackground(getResources().getDrawable(R.drawable.scene_control_circle_select));
			isLoading.set(false);
			otherCircle.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
			targetEdit.setEnabled(false);
		}
		else if (holdPressed.compareAndSet(true, false))
		{
			targetCircle.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
			targetEdit.setEnabled(true);
		}
	}
	public final void setDoorLockIcon(CmdStatus cmdStatus, Button sceneButton)
	{
		// The icon is picked by the enum's ordinal, so reordering the doorLockEventType constants
		// changes which icon is shown. Ordinals 0/5, 1/6 and 2/7 share icons, and ordinals outside
		// 0 to 12 leave the background unchanged.
		switch (cmdStatus.doorLockEventType.ordinal())
		{
	        case 0:
	        case 5:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_locked_manually);
	            break;
	        case 1:
	        case 6:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_unlocked_by_button);
	            break;
	        case 2:
	        case 7:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_unlocked_by_app);
	            break;
	        case 3:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin);
	            break;
	        case 4:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin_s);
	            break;
	        case 8:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_relocked_automatically);
	            break;
	        case 9:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_unlocked_by_card);
	            break;
	        case 10:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_unlocked_by_fingerprint);
	            break;
	        case 11:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_door_low_battery);
	            break;
	        case 12:
	        	sceneButton.setBackgroundResource(R.drawable.zwave_door_break_in_alarm);
	            break;
		}
	}
}
