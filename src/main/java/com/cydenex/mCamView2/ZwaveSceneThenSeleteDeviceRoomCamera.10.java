package com.cydenex.mCamView2;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;
import java.util.Iterator;
import unnamed.CameraInfo3;
import unnamed.DialogBuilder;
import unnamed.LogUtils;
import unnamed.ByteUtils;
import unnamed.OperatorSelectedListener;
import unnamed.ActionCommandSet;
import unnamed.ZwaveMessageParser;

public class ZwaveSceneThenSeleteDeviceRoomCamera extends FragmentActivity  implements View.OnTouchListener{
	
	public ZwaveSceneThenSeleteViewModel viewModel;

    public CameraInfo3 settings;
	
	public int deviceType;
	
	public int multiLevelCount;
	
	public ActionCommandSet sceneData;
	
	public int count;
	
	public CmdStatus currentCmd;
	
	public LinearLayout container;
	
	public ZwaveMessageParser allDeviceData = new ZwaveMessageParser();
	
	public int cmdParameter;
	
	public int mode;
	
	// Duration unit: 0 = seconds, 1 = minutes, 2 = hours
	public int actionCount = 0;

    /**
     * Builds the siren action dialog, or returns null when isDuplicateCmd rejects the command up
     * front; the check runs again on OK before the command is stored.
     */
    public DialogBuilder createSirenDialog(final CmdStatus cmd) {
        boolean duplicateCheck = isDuplicateCmd(1, cmd, true);
        if (!duplicateCheck) {
            return null;
        }
        
        View dialogView = LayoutInflater.from(this).inflate(
				R.layout.zwave_thermostat_dialog, null);
        
        final EditText alarmValue = (EditText) dialogView.findViewById(R.id.temperature_edit);
        final TextView titleTextView = (TextView)dialogView.findViewById(R.id.title_txt);
        final TextView messageTextView = (TextView)dialogView.findViewById(R.id.message_txt);
        
        final RelativeLayout mDurationLayout = (RelativeLayout) dialogView.findViewById(R.id.duration_layout);
        final CheckBox mDurationCheckbox = (CheckBox) dialogView.findViewById(R.id.duration_checkbox);
        final EditText mTriggerDurationText = (EditText) dialogView.findViewById(R.id.trigger_duration_edit_text);
        final TextView mTimeTextview = (TextView) dialogView.findViewById(R.id.duration_textview_time);
    	
    	RelativeLayout mToggleFunctionLayout = (RelativeLayout) dialogView.findViewById(R.id.toggleFunctionLayout);
        final CheckBox mToggleStatusCheckBox = (CheckBox) dialogView.findViewById(R.id.toggleStatusCheckBox);
        // Bit 0 of the fourth function byte gates the whole duration feature; the same bit is read
        // again on OK so remain_sec is only touched when the layout was shown.
        if(ByteUtils.toBitSet(settings.function_bits[3]).get(0)){
        	mDurationLayout.setVisibility(View.VISIBLE);
        	mTriggerDurationText.setText("");
        	mTimeTextview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mDurationCheckbox.isChecked()){
						// Each tap cycles the unit seconds, minutes, hours, seconds, and clears
						// the entered number so a value typed for one unit is not read under
						// another.
						switch (actionCount) {
						case 0:
							actionCount = 1;
							mTimeTextview.setText(R.string.admin_date_umins);
							break;
						case 1:
							actionCount = 2;
							mTimeTextview.setText(R.string.admin_date_uhours);
							break;
						case 2:
							actionCount = 0;
							mTimeTextview.setText(R.string.admin_date_usecs);
							break;
						default:
							break;
						}
						mTriggerDurationText.setText("");
					}
				}
			});
        	mDurationCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						mTriggerDurationText.setEnabled(true);
						mToggleStatusCheckBox.setChecked(false);
					}else{
						mTriggerDurationText.setEnabled(false);
					}
				}
			});
        } else {
        	mDurationLayout.setVisibility(View.GONE);
        }
		titleTextView.setText(R.string.siren_control);
		messageTextView.setText(R.string.choose_alarm_sound);
	    alarmValue.setHint("0"+"~"+6);
	    alarmValue.setText("");
        DialogBuilder builder = new DialogBuilder(this);
        builder.setView(dialogView);
        
    	
	    
        builder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> {
        	String delayTimeValue = mTriggerDurationText.getText().toString();
            int temp =0;
        	// An empty field counts as sound 0; anything outside 0..6 shows a range alert and
        	// keeps the dialog's choice unsaved.
        	if(alarmValue.getText().length() > 0){
            	temp = LogUtils.parseTextInt(alarmValue);
            }else{
            	temp = 0;
            }
            if(temp < 0 || temp > 6){
            	DialogBuilder alertBuilder = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.scene_siren_valueRange);
            	alertBuilder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog3, which3) -> {
				});
            	alertBuilder.prepare();
            	alertBuilder.build();
                alertBuilder.show();
            	return;
            }
            boolean isOk = isDuplicateCmd(1, cmd, true);
            if (isOk) {
                try {
                    // The value is parsed a second time for dialog_setting_input_value; empty text
                    // lands in the catch and becomes 0, matching temp.
                    cmd.dialog_setting_input_value = Integer.parseInt(alarmValue.getText().toString());
                } catch (NumberFormatException ex) {
                    cmd.dialog_setting_input_value = 0;
                }
                // parse_str is cleared before parse_Parameters so the description is rebuilt from
                // the new parameters rather than appended to the old one.
                cmd.parse_str = "";
                cmd.parameters[0] = (byte)temp;
                cmd.parse_Parameters(cmd.generic, cmd.specific, 
                		cmd.device_support_type, cmd.routing_sensor_binary,false,false);
                byte bits = this.settings.function_bits[3];
                
                if(ByteUtils.toBitSet(bits).get(0)){							
					if(mDurationCheckbox.isChecked()){
						if(delayTimeValue == null || delayTimeValue.equals("")){
	    	            	DialogBuilder alertBuilder = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_cannot_be_empty);
	    	            	LogUtils.showDialogNow(alertBuilder, R.string.ok, (DialogBuilder.DialogClickListener) (dialog6, which3) -> {
							});
	    	                
	    	            	return;
	    				}
						
						// The duration text is parsed without a catch, so input that is not a
						// plain integer throws here instead of showing a range dialog.
						int delayTime = Integer.valueOf(delayTimeValue);
	    				if(delayTime == 0)
	    					delayTime = 0;
	    				// A duration of 0 leaves remain_sec at whatever the command already held,
	    				// so no range check or encoding is applied.
	    				if(delayTime > 0){
	    					switch (actionCount) {
	    					case 0:								
                                // Seconds are stored as the raw count, limited to 1..120 so they
                                // never overlap the minute range that starts at 129.
                                if(delayTime <= 120){
                                	cmd.remain_sec = delayTime;
                                }else{
                                	DialogBuilder alertBuilder = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_sec_set_range);
        	    	            	LogUtils.showDialogNow(alertBuilder, R.string.ok, (DialogBuilder.DialogClickListener) (dialog5, which3) -> {
        							});
        	    	                
        	    	            	return;
                                }
								break;
							case 1:
								if(delayTime <= 60){
									// Minutes are stored with bit 7 set: 128 + minutes, so 5
									// minutes becomes 133 and the 1..60 range maps to 129..188.
									delayTime = 128 + delayTime;
									cmd.remain_sec = delayTime;
	                            }else{	                                	
	                            	DialogBuilder alertBuilder = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_min_set_range);
	    	    	            	LogUtils.showDialogNow(alertBuilder, R.string.ok, (DialogBuilder.DialogClickListener) (dialog4, which3) -> {
					            	});
	    	    	                
	    	    	            	return;
	                            }
								break;
							case 2:
								if(delayTime <= 60){
									    // Hours are stored as 192 + hours, so 2 hours becomes 194
									    // and 1..60 maps to 193..252; values at or below 120 are
									    // plain seconds.
									    delayTime = 192+delayTime;
									    cmd.remain_sec = delayTime;
	                            }else{	                                	
	                            	DialogBuilder alertBuilder = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_hour_set_range);
	    	    	            	LogUtils.showDialogNow(alertBuilder, R.string.ok, (DialogBuilder.DialogClickListener) (dialog3, which3) -> {
					            	});
	    	    	                
	    	    	            	return;
	                            }	
								break;								
							default:
								break;
							}
						}
					}else{
						if(mToggleStatusCheckBox.isChecked()){
							// Without a duration, 255 marks the toggle-status option and 0 means
							// no duration; a checked duration box clears the toggle box, so these
							// never both apply.
							cmd.remain_sec = 255;
						}else{
							cmd.remain_sec = 0;
						}
					}
				}            
                // The command is appended and num_action bumped together, so the count stays equal
                // to the list size; the activity then finishes.
                this.sceneData.action_cmd_Status_list.add(cmd);
                this.sceneData.num_action++;
                finishWithResult();
            }
        });
        builder.setNegativeButton(R.string.cancel, (DialogBuilder.CancelClickListener) (dialog, which) -> {
        });
        builder.setCancelable(false);
		builder.build();
		return builder;
    }

    /**
     * Saves sceneData through the view model, updating when editing and adding otherwise, then
     * closes with RESULT_OK and an empty intent.
     */
    public void finishWithResult() {
        Intent data = new Intent();
        if (viewModel.isEditMode()) {
        viewModel.updateScene(sceneData);
        } else {
        viewModel.addScene(sceneData);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * True when any action targets node 1 with room 255.
     */
    public final boolean hasControllerAction() {
        Iterator<CmdStatus> iterator = sceneData.action_cmd_Status_list.iterator();

        while (iterator.hasNext()) {
            CmdStatus status = iterator.next();
            if (status.node_id == 1 && status.room_id == 255) {
                return true;
            }
        }
        return false;
    }
    

	/**
	 * Builds the on/off action dialog; returns null when isDuplicateCmd rejects the command, and
	 * repeats that check on OK.
	 */
	public DialogBuilder createSwitchDialog(final CmdStatus cmd) {
		
	    boolean duplicateCheck = isDuplicateCmd(1, cmd, true);
	    if (!duplicateCheck) {
	        return null;
	    }

		LayoutInflater factory = LayoutInflater.from(this);
		final View dialogView = factory.inflate(
				R.layout.zwave_switch_condition_push, null);
		
		TextView titleView = (TextView) dialogView.findViewById(R.id.textView);
		titleView.setText(R.string.scene_action);
		
		final RelativeLayout mDurationLayout = (RelativeLayout) dialogView.findViewById(R.id.duration_layout);
		final CheckBox mDurationCheckbox = (CheckBox) dialogView.findViewById(R.id.duration_checkbox);
        final EditText mTriggerDurationText = (EditText) dialogView.findViewById(R.id.trigger_duration_edit_text);
        final TextView mTimeTextview = (TextView) dialogView.findViewById(R.id.duration_textview_time);
        
		RelativeLayout mToggleFunctionLayout = (RelativeLayout) dialogView.findViewById(R.id.toggleFunctionLayout);
        final CheckBox mToggleStatusCheckBox = (CheckBox) dialogView.findViewById(R.id.toggleStatusCheckBox);
        if(ByteUtils.toBitSet(settings.function_bits[3]).get(0)){	
        	mDurationLayout.setVisibility(View.VISIBLE);
        	mTriggerDurationText.setText("");
        	mTimeTextview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mDurationCheckbox.isChecked()){
						switch (actionCount) {
						case 0:
							actionCount = 1;
							mTimeTextview.setText(R.string.admin_date_umins);
							break;
						case 1:
							actionCount = 2;
							mTimeTextview.setText(R.string.admin_date_uhours);
							break;
						case 2:
							actionCount = 0;
							mTimeTextview.setText(R.string.admin_date_usecs);
							break;
						default:
							break;
						}
						mTriggerDurationText.setText("");
					}
				}
			});
        	mDurationCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						mTriggerDurationText.setEnabled(true);
						mToggleStatusCheckBox.setChecked(false);
					}else{
						mTriggerDurationText.setEnabled(false);
					}
				}
			});
        } else {
        	mDurationLayout.setVisibility(View.GONE);
        }
        
        
		// The title names the device kind: actuators are checked first with door lock, siren, then
		// barrier taking priority, otherwise the first matching sensor flag wins.
		String deviceType = "";
		if((1 == cmd.support_switch) || (1 == cmd.support_door_lock) ||
		        (1 == cmd.support_alarm ) || (1 == cmd.support_buzzer) ||
		        (1 == cmd.support_multichannal_switch) || (1 == cmd.support_garage)){
			deviceType = getResources().getString(R.string.zwave_device_switch);
			if(1 == cmd.support_door_lock){				
				deviceType = getResources().getString(R.string.zwave_device_door_lock);				
			} else if((1 == cmd.support_alarm) || (1 == cmd.support_buzzer)){				
				deviceType = getResources().getString(R.string.zwave_device_siren);				
			} else if (1 == cmd.support_garage) {
				deviceType = getResources().getString(R.string.zwave_device_barrier);	
			}
		}else{
			deviceType = getResources().getString(R.string.zwave_device_sensor);
			if(1 == cmd.support_tamper){				
				deviceType = getResources().getString(R.string.zwave_device_tamper);				
			} else if(1 == cmd.support_battery){				
				deviceType = getResources().getString(R.string.zwave_device_battery);				
			} else if(1 == cmd.support_temperature){				
				deviceType = getResources().getString(R.string.zwave_device_temperature);				
			}else if(1 == cmd.support_humidity){				
				deviceType = getResources().getString(R.string.zwave_device_humidity);				
			}else if(1 == cmd.support_luminance){				
				deviceType = getResources().getString(R.string.zwave_device_luminance);				
			}else if(1 == cmd.support_power_meter){				
				deviceType = getResources().getString(R.string.zwave_device_power_meter);				
			}else if(1 == cmd.support_window_door){				
				deviceType = getResources().getString(R.string.zwave_device_door_window);				
			}else if(1 == cmd.support_smoke){
				deviceType = getResources().getString(R.string.zwave_device_smoke);
			}else if(1 == cmd.support_motion){				
				deviceType = getResources().getString(R.string.zwave_device_motion);				
			}else if(1 == cmd.support_water){				
				deviceType = getResources().getString(R.string.zwave_device_water);				
			}else if(1 == cmd.support_panic){				
				deviceType = getResources().getString(R.string.zwave_device_panic);				
			}
		}
    	final RadioButton switch_on_radio = (RadioButton) dialogView.findViewById(R.id.switch_on_radio);
    	final RadioButton switch_off_radio = (RadioButton) dialogView.findViewById(R.id.switch_off_radio);
        // For door locks "on" reads as unlock and "off" as lock, and on OK the lock radio maps to
        // 0xff, the reverse of other devices.
        if (1 == cmd.support_door_lock) {
        	switch_on_radio.setText(R.string.unlock);
        	switch_off_radio.setText(R.string.lock);
        }
    	// deviceType 1 hides both radios, so neither is checked and the value written is 0.
    	if (this.deviceType == 1) {
			switch_on_radio.setVisibility(View.GONE);
			switch_off_radio.setVisibility(View.GONE);
			titleView.setText(R.string.synchronize);
		}
    	
    	DialogBuilder builder = new DialogBuilder(this);
		
		builder.setTitle(deviceType);
		builder.setView(dialogView);
		builder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> {
			String value = mTriggerDurationText.getText().toString();
			int temp = 0; 
			boolean checked;
			if(1 == cmd.support_door_lock){
				checked = switch_off_radio.isChecked();						
				temp = checked ? 0xff : 0;  
			}else{
				checked = switch_on_radio.isChecked();
				temp = checked ? 0xff : 0;
			}
			// The byte written depends on the command class; a class not listed keeps its existing
			// parameters.
			switch (cmd.cmd_class) {
			case 37:
			case 48:
				cmd.parameters[0] = (byte)temp;
				break;
			case 38:
			    // Class 38 takes a level, so "on" is sent as 99 instead of 0xff.
			    if(checked)
			        temp = 99;		
			    cmd.parameters[0] = (byte)temp;
			    cmd.parameters[0] = (byte)temp;
			    break;
            // Class 51 is sent as a class-38 command 3 of length 3, so after this the stored
            // command no longer shows its original class.
            case 51:
                cmd.parameters[0] = (byte)temp;
                cmd.cmdLen = 3;
                cmd.cmd_class = 38;
                cmd.cmd = 3;
                break;

			case 98:
			    cmd.parameters[0] = (byte)temp;
			    break;
			case 102:
			    // Checking switch_on_radio as well makes "on" map to 0xff here even for door
			    // locks, where checked tracks the lock radio.
			    if(switch_on_radio.isChecked() || checked){
			        cmd.parameters[0] = (byte)0xff;  
			    }else{
                    cmd.parameters[0] = 0x00;   
			    }
                break;
            case 113:
                // For class 113 the event byte at index 4 chooses which byte is set: 5 writes 1 or
                // 0 into index 5, 6 writes 0x16 or 0x17, 7 writes 0xff or 0 into index 3.
                switch(cmd.parameters[4]){
                case 5:
                    if(checked){
                        cmd.parameters[5] = 0x01;
                    }else{
                        cmd.parameters[5] = 0x00;
                    }
                    break;
                case 6:
                    if(checked){
                        cmd.parameters[5] = 0x16;
                    }else{
                        cmd.parameters[5] = 0x17;
                    }
                    break;
                case 7:
                    if(checked){
                        cmd.parameters[3] = (byte)0xff;
                    }else{
                        cmd.parameters[3] = 0x00;
                    }
                    break;

                }
                break;
            // Class 156 keeps its value in the third parameter byte, not the first.
            case 156:
                cmd.parameters[2] = (byte)temp;
                break;
			}
			boolean isOk = isDuplicateCmd(1, cmd, true);
			if(isOk)
			{				
			    cmd.parse_str = "";		    	
			    cmd.parse_Parameters(cmd.generic, cmd.specific, 
			    		cmd.device_support_type, cmd.routing_sensor_binary,false,false);
			    byte bits = this.settings.function_bits[3];
	            
                if(ByteUtils.toBitSet(bits).get(0)){							
					if(mDurationCheckbox.isChecked()){
						if(value == null || value.equals("")){
	    	            	DialogBuilder alertBuilder = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_cannot_be_empty);
	    	            	LogUtils.showDialogNow(alertBuilder, R.string.ok, (DialogBuilder.DialogClickListener) (dialog6, which3) -> {
							});
	    	                
	    	            	return;
	    				}
						
						int delayTime = Integer.valueOf(value);
	    				if(delayTime == 0)
	    					delayTime = 0;
	    				if(delayTime > 0){
	    					switch (actionCount) {
	    					case 0:								
                                if(delayTime <= 120){
                                	cmd.remain_sec = delayTime;
                                }else{
                                	DialogBuilder alertBuilder = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_sec_set_range);
        	    	            	LogUtils.showDialogNow(alertBuilder, R.string.ok, (DialogBuilder.DialogClickListener) (dialog5, which3) -> {
        							});
        	    	                
        	    	            	return;
                                }
								break;
							case 1:
								if(delayTime <= 60){
									delayTime = 128+delayTime;
									cmd.remain_sec = delayTime;
	                            }else{	                                	
	                            	DialogBuilder alertBuilder = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_min_set_range);
	    	    	            	LogUtils.showDialogNow(alertBuilder, R.string.ok, (DialogBuilder.DialogClickListener) (dialog4, which3) -> {
					            	});
	    	    	                
	    	    	            	return;
	                            }
								break;
							case 2:
								if(delayTime <= 60){
									    delayTime = 192+delayTime;
									    cmd.remain_sec = delayTime;
	                            }else{	                                	
	                            	DialogBuilder alertBuilder = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_hour_set_range);
	    	    	            	LogUtils.showDialogNow(alertBuilder, R.string.ok, (DialogBuilder.DialogClickListener) (dialog3, which3) -> {
					            	});
	    	    	                
	    	    	            	return;
	                            }	
								break;								
							default:
								break;
							}
						}
					}else{
						if(mToggleStatusCheckBox.isChecked()){
							cmd.remain_sec = 255;
						}else{
							cmd.remain_sec = 0;
						}
					}
				}            
			    this.sceneData.action_cmd_Status_list.add(cmd);
			    this.sceneData.num_action++;
			    finishWithResult();
			}
		});
		builder.setNegativeButton(R.string.cancel, (DialogBuilder.CancelClickListener) (dialog, which) -> {
		});
		builder.setCancelable(false);
		builder.build();
		return builder;
	}
	
	
    /**
     * Builds the push-notification threshold dialog; the operator spinner reports its choice
     * through OperatorSelectedListener on the same cmd.
     */
    public DialogBuilder createPushTemperatureDialog(final CmdStatus cmd) {
        boolean duplicateCheck = isDuplicateCmd(1, cmd, true);
        if (!duplicateCheck) {
            return null;
        }

        LayoutInflater factory = LayoutInflater.from(this);
        View dialogView = factory.inflate(
                R.layout.zwave_push_temperature_dialog, null);
        final EditText tempEdit = (EditText) dialogView.findViewById(R.id.temp_edit);
        
        // Four characters at most keep the threshold short; the field still needs a number for the
        // parse on OK.
        tempEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        final Spinner mSpinner = (Spinner) dialogView.findViewById(R.id.zwave_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);
        
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(new OperatorSelectedListener(this, cmd));
        
        String deviceType = "";
        if(1 == cmd.support_switch){
            deviceType = getResources().getString(R.string.zwave_device_switch);
        }else{
            deviceType = getResources().getString(R.string.zwave_device_sensor);
        }
    	DialogBuilder builder = new DialogBuilder(this);
		
		builder.setTitle(deviceType);
		builder.setMessage(R.string.set_action_push_notification);
		builder.setView(dialogView);
		builder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> {
		    String condvalue = tempEdit.getText().toString();
	        // An empty threshold shows an alert and leaves the dialog's value unsaved.
	        if(condvalue == null || condvalue.equalsIgnoreCase("")){
	            DialogBuilder alertBuilder = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.sensor_value_can_not_be_empty);
            	alertBuilder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog1, which1) -> {
				});
            	alertBuilder.prepare();
            	alertBuilder.build();
                alertBuilder.show();
            	return;
	        }
			boolean isOk = isDuplicateCmd(1, cmd, true);
			if(isOk)
			{
			    // Parsed without a catch, so text that is not an integer throws here.
			    cmd.dialog_setting_input_value = Integer.parseInt(tempEdit.getText().toString());
		    	// The temperature scale is copied from the camera settings before parsing so the
		    	// threshold is read in the unit the camera uses.
		    	cmd.temperature_scale_is_Celsius = this.settings.temperature_scale_is_Celsius;
			    cmd.parse_str = "";		    	
			    cmd.parse_Parameters(cmd.generic, cmd.specific, 
	                		cmd.device_support_type, cmd.routing_sensor_binary, true,true);
			    this.sceneData.action_cmd_Status_list.add(cmd);
			    this.sceneData.num_action++;
			    finishWithResult();
			}
		});
		builder.setNegativeButton(R.string.cancel, (DialogBuilder.CancelClickListener) (dialog, which) -> {
		});
		builder.setCancelable(false);
		builder.build();
		return builder;
    }
}
