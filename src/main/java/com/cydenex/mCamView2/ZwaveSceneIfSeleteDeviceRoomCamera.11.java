package com.cydenex.mCamView2;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveSceneIfSeleteViewModel;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionCommandSet;
import unnamed.AlertDialogBuilder;
import unnamed.DialogBuilder;
import unnamed.CameraInfo2;
import unnamed.DeviceInfo2;
import unnamed.LogUtils;
import unnamed.ZwaveDeviceData;
import unnamed.RoomData;

/**
 * Dialog host for choosing a scene trigger from a Z-Wave device. It builds one dialog per device
 * kind, writes the chosen state into the command's parameter bytes, and appends the command to
 * sceneData.
 */
public class ZwaveSceneIfSeleteDeviceRoomCamera extends FragmentActivity implements
		View.OnTouchListener {

	public SeekBar dimmerSeekBar;
	public int dimmerLevel;
	public int selectedChannel;
	public ZwaveSceneIfSeleteViewModel viewModel;
	public ActionCommandSet.CmdStatus currentCmdStatus;
	public RoomData currentRoom;
	public CameraInfo2 deviceInfo;
	public ActionCommandSet sceneData;
	public int availableHeight;
	public Button primaryButton;
	public Button btnSecond;
	public PopupWindow popupWindow;
	public DialogBuilder alertDialog;
	public Button actionButton;

	public RoomData sceneState = new RoomData();

	// device list
	public ZwaveDeviceData allInfoData = new ZwaveDeviceData();

	/**
	 * These two flags feed isBusy(). holdPressed and isLoading are only read in this code; other
	 * code sets them.
	 */
	public AtomicBoolean holdPressed = new AtomicBoolean(false);
	public AtomicBoolean isLoading = new AtomicBoolean(false);

	/**
	 * Builds the on/off trigger dialog. It returns null without showing anything when
	 * isDuplicateEvent rejects the command, so callers must null-check the result. The builder is
	 * created but not shown.
	 */
	public DialogBuilder bindDefaultDevice(final ActionCommandSet.CmdStatus cmdStatus) {
		if(!isDuplicateEvent(1, cmdStatus, true)){
			return null;
		}else{
			LayoutInflater inflater = LayoutInflater.from(this);
			final View view = inflater.inflate(R.layout.zwave_switch_condition_push, null);

			TextView textView = (TextView)view.findViewById(R.id.textView);
			textView.setText(getResources().getString(R.string.set_trigger_push_notification));


			final RadioButton button1 = (RadioButton) view.findViewById(R.id.switch_on_radio);
			final RadioButton button2 = (RadioButton) view.findViewById(R.id.switch_off_radio);

				// Only the radio labels change here. The radios keep their ids, so the OK handler
				// still reads button1 as the first choice and button2 as the second.
				if(1== cmdStatus.support_window_door){
					button1.setText(getString(R.string.schedule_open_circuit));
					button2.setText(getString(R.string.schedule_close_circuit));
				}else if(1== cmdStatus.support_curtain){
					button1.setText(getString(R.string.schedule_open_circuit));
					button2.setText(getString(R.string.close));
				}else if(1== cmdStatus.support_door_lock){
					button1.setText(R.string.unlock);
					button2.setText(R.string.lock);
				}else if(1== cmdStatus.support_remote_control){
					button1.setText(R.string.click);
					button2.setText(R.string.held);
				}else if(1== cmdStatus.support_multichannal_switch 
		    				&& DeviceUtils.isSealedLabelManufacturer(viewModel.findDeviceByNodeId(cmdStatus.node_id).manufacturerId)){
		    			button1.setText(R.string.unsealed);
					button2.setText(R.string.sealed);
		    			}
			RelativeLayout trigger_after_layout = (RelativeLayout)view.findViewById(R.id.trigger_after_layout);
			trigger_after_layout.setVisibility(View.VISIBLE);
			final EditText triggerEdit = (EditText)view.findViewById(R.id.trigger_after_edit_text);
			// Pre-fills the delay with the command's current remain_sec. The field starts disabled
			// and is only enabled by the checkbox.
			LogUtils.setTextFromBuilder(LogUtils.newBuilderFrom(""), cmdStatus.remain_sec, triggerEdit);

			String type = "";
			// The switch-like group is tested first. A device flagged both as a switch and as a
			// sensor is titled as a switch.
			if(1== cmdStatus.support_switch
					|| 1== cmdStatus.support_door_lock
					|| 1== cmdStatus.support_alarm
					|| 1== cmdStatus.support_buzzer
					|| 1== cmdStatus.support_multichannal_switch
					|| 1== cmdStatus.support_garage){
				type = getResources().getString(R.string.zwave_device_switch);
				if(1== cmdStatus.support_door_lock){
					type = getResources().getString(R.string.zwave_device_door_lock);
				}else if(1== cmdStatus.support_alarm || 1== cmdStatus.support_buzzer){
					type =  getResources().getString(R.string.zwave_device_siren);
				}else if(1== cmdStatus.support_garage){
					type =  getResources().getString(R.string.zwave_device_barrier);
				}
			}else if(1== cmdStatus.support_remote_control){
				type = getResources().getString(R.string.scene_activation);
			}else {
				type = getResources().getString(R.string.zwave_device_sensor);
				if(1== cmdStatus.support_tamper){
					type =  getResources().getString(R.string.zwave_device_tamper);
				}else if(1== cmdStatus.support_battery){
					type =  getResources().getString(R.string.zwave_device_battery);
				}else if(1== cmdStatus.support_temperature){
					type =  getResources().getString(R.string.zwave_device_temperature);
				}else if(1== cmdStatus.support_humidity){
					type =  getResources().getString(R.string.zwave_device_humidity);
				}else if(1== cmdStatus.support_luminance){
					type =  getResources().getString(R.string.zwave_device_luminance);
				}else if(1== cmdStatus.support_power_meter){
					type =  getResources().getString(R.string.zwave_device_power_meter);
				}else if(1== cmdStatus.support_window_door){
					type =  getResources().getString(R.string.zwave_device_door_window);
				}else if(1== cmdStatus.support_smoke){
					type =  getResources().getString(R.string.zwave_device_smoke);
				}else if(1== cmdStatus.support_motion){
					type =  getResources().getString(R.string.zwave_device_motion);
				}else if(1== cmdStatus.support_water){
					type =  getResources().getString(R.string.zwave_device_water);
				}else if(1== cmdStatus.support_panic){
					type =  getResources().getString(R.string.zwave_device_panic);
				}else if(1== cmdStatus.support_intrusion){
					type =  getResources().getString(R.string.zwave_device_intrusion);
				}else if(1== cmdStatus.support_co){
					type =  getResources().getString(R.string.zwave_device_co);
				}else if(1== cmdStatus.support_tilt_detection){
					type =  getResources().getString(R.string.zwave_device_tilt);
				}else if(1== cmdStatus.support_general_purpose){
					// only the first device with this node id is checked
					for(DeviceInfo2 itemData : allInfoData.ZwaveAllInfoDataArray){
						if(itemData.node_id == cmdStatus.node_id){
							for(DeviceInfo2.CommandStatus cmdStatusTemp : itemData.cmd_Status_list){
								// This tests cmdStatus.cmd_class, not the inner entry's class.
								// Only a 0x30 command with a mold-detection entry gets the mold
								// title; otherwise the generic sensor title is kept.
								if(cmdStatus.cmd_class == 0x30
										&& cmdStatusTemp.support_mold_detection > 0){
									type =  getResources().getString(R.string.zwave_device_mold_detector);
									break;
								}
							}
							break;
						}
					}
				}else if(1== cmdStatus.support_inactive_alarm){
					type =  getResources().getString(R.string.zwave_device_inactive_alarm);
				}
			}

			
			final CheckBox checkBox =(CheckBox)view.findViewById(R.id.checkBox);
			triggerEdit.setEnabled(false);
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
				triggerEdit.setEnabled(isChecked);
				// Unchecking resets the delay to "0" so that a disabled field is still parsed as a
				// valid number on OK.
				if(!isChecked){
					triggerEdit.setText("0");
				}
		
			}
		});
		
		
		
				DialogBuilder builder = new DialogBuilder(this);
				builder.setTitle(type);
				builder.setView(view);

				builder.setPositiveButton(R.string.ok, (DialogBuilder.OnPositiveClickListener) (dialogInterface, i) -> {
					View view12 = view;
					InputMethodManager imm = (InputMethodManager) view12.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(triggerEdit.getWindowToken(), 0);

					String trigger = triggerEdit.getText().toString();
					// An empty delay is rejected and the dialog input is left unchanged.
					// Integer.parseInt below still throws on any non-numeric or out-of-int-range
					// text.
					if (trigger == null || trigger.equalsIgnoreCase("")) {
						DialogBuilder builder_error = new DialogBuilder(
								ZwaveSceneIfSeleteDeviceRoomCamera.this);
						builder_error.setMessage(R.string.trigger_after_value_can_not_be_empty);
						builder_error.setPositiveButton(R.string.ok, (DialogBuilder.OnPositiveClickListener) (dialogInterface1, i1) -> {});
						builder_error.build();
						builder_error.show();
						return;
					}
					// The delay must be at most 3600. For example, "3600" passes and "3601" shows
					// the limit message. Negative values are not rejected here.
					if (3600 < Integer.parseInt(trigger)) {
						DialogBuilder builder_error = new DialogBuilder(
								ZwaveSceneIfSeleteDeviceRoomCamera.this);
						builder_error
								.setMessage(R.string.trigger_after_value_over_than_limit_value);
						builder_error.setPositiveButton(R.string.ok, (DialogBuilder.OnPositiveClickListener) (dialogInterface12, i12) -> {});
						builder_error.build();
						builder_error.show();
						return;
					}
					cmdStatus.remain_sec = Integer.parseInt(triggerEdit.getText()
							.toString());

					// a door lock reads the "off" radio, every other device the "on" radio
					int value = 0xFF;
					boolean checked;
					if (1 == cmdStatus.support_door_lock) {
						checked = button2.isChecked();
					} else {
						checked = button1.isChecked();
					}
					if (!checked) {
						value = 0;
					}

					switch (cmdStatus.cmd_class) {
						case 0x25:
							cmdStatus.parameters[0] = (byte) value;
							break;
						// The on value becomes 99 rather than 0xFF for this class. Off stays 0.
						case 0x26:
							if (checked) {
								value = 99;
							}
							cmdStatus.parameters[0] = (byte) value;
							break;
						case 0x2b:
							if (button1.isChecked()) {
								cmdStatus.parameters[0] = 0x01;
							} else {
								cmdStatus.parameters[0] = 0x02;
							}
							break;
						case 0x30:
							if (button1.isChecked()) {
								cmdStatus.parameters[0] = (byte) 0xFF;
							} else {
								cmdStatus.parameters[0] = 0x00;
							}
							break;
						// This case rewrites the command itself into class 0x26, cmd 0x03, length
						// 3. The stored event therefore no longer carries class 0x33.
						case 0x33:
							if (checked) {
								value = 99;
							} else {
								value = 0;
							}

							cmdStatus.parameters[0] = (byte) value;
							cmdStatus.cmdLen = 3;
							cmdStatus.cmd_class = 0x26;
							cmdStatus.cmd = 0x03;
							break;
						// In this branch checked also turns true when button1 is selected,
						// regardless of device type. Which byte is written depends on
						// parameters[2] and, for 0x71, on parameters[8].
						case 0x60:
							if (button1.isChecked()) {
								checked = true;
							}
							// For 0x71 the event type sits at parameters[8] and the state byte at
							// [7] or [9]. Event types not listed leave the parameters untouched.
							if (cmdStatus.parameters[2] == 0x71) {
								switch (cmdStatus.parameters[8]) {
									case 0x01:
									case 0x02:
									case 0x05:
										if (checked) {
											cmdStatus.parameters[7] = (byte) 0xFF;
										} else {
											cmdStatus.parameters[7] = 0x00;
										}
										break;
									case 0x06:
										if (checked) {
											cmdStatus.parameters[9] = 0x16;
										} else {
											cmdStatus.parameters[9] = 0x17;
										}
										break;
									case 0x07:
									case 0x12:
										if (checked) {
											cmdStatus.parameters[7] = (byte) 0xFF;
										} else {
											cmdStatus.parameters[7] = 0x00;
										}
										break;
								}
							} else {
								// A non-0x71 inner class is addressed to selectedChannel. Byte 4
								// is 0x63 (99) for inner class 0x26 and 0xFF for the others when
								// on, and 0 when off.
								if (checked) {
									cmdStatus.parameters[0] = (byte) selectedChannel;
									cmdStatus.parameters[1] = 0x00;
									cmdStatus.parameters[3] = 0x03;
									if (cmdStatus.parameters[2] == 0x26) {
										cmdStatus.parameters[4] = (byte) 0x63;
									} else {
										cmdStatus.parameters[4] = (byte) 0xFF;
									}
								} else {
									cmdStatus.parameters[0] = (byte) selectedChannel;
									cmdStatus.parameters[1] = 0x00;
									cmdStatus.parameters[3] = 0x03;
									cmdStatus.parameters[4] = 0x00;
								}
							}
							break;
						case 0x62:
							cmdStatus.parameters[0] = (byte) value;
							break;
						case 0x66:
							if (button1.isChecked() || checked) {
								cmdStatus.parameters[0] = (byte) 0xFF;
							} else {
								cmdStatus.parameters[0] = 0x00;
							}
							break;
						case 0x71:
							// The same event handling as the 0x71 case above, but without the 0x60
							// wrapper, so every index is four lower: type at [4], state at [3] or
							// [5].
							switch (cmdStatus.parameters[4]) {
								case 0x01:
								case 0x02:
								case 0x05:
									if (checked) {
										cmdStatus.parameters[3] = (byte) 0xFF;
									} else {
										cmdStatus.parameters[3] = 0x00;
									}
									break;
								case 0x06:
									if (checked) {
										cmdStatus.parameters[5] = 0x16;
									} else {
										cmdStatus.parameters[5] = 0x17;
									}
									break;
								case 0x07:
								case 0x12:
									if (checked) {
										cmdStatus.parameters[3] = (byte) 0xFF;
									} else {
										cmdStatus.parameters[3] = 0x00;
									}
									break;
							}
							break;
						case 0x9c:
							cmdStatus.parameters[2] = (byte) value;
							break;
						case 0xFE:
							if (button1.isChecked()) {
								cmdStatus.parameters[0] = (byte) 0xFF;
							} else {
								cmdStatus.parameters[0] = 0x00;
							}
							break;
					}
					// Encapsulated 0x60 commands skip both the duplicate check and
					// parse_Parameters. Their parse_str keeps whatever it held before.
					if (cmdStatus.cmd_class != 0x60) {
						if (!isDuplicateEvent(1, cmdStatus, true)) {
							return;
						}
						cmdStatus.parse_str = "";
						cmdStatus.parse_Parameters(cmdStatus.generic,
								cmdStatus.specific, cmdStatus.device_support_type,
								cmdStatus.routing_sensor_binary, false, false);
					}	
					// The command object itself is appended, not a copy. Later edits to cmdStatus
					// also change the stored event.
					sceneData.event_cmd_Status_list.add(cmdStatus);
					sceneData.num_event++;
					refreshScene();
		        		}
				);
				builder.setNegativeButton(R.string.cancel, (DialogBuilder.OnNegativeClickListener) (dialogInterface, i) -> {
					View view1 = view;
					InputMethodManager imm = (InputMethodManager) view1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(triggerEdit.getWindowToken(), 0);
				});
				builder.setCancelable(false);
				builder.create();

				return builder;
			}
	}

	/**
	 * True while either a hold press or a load is in progress.
	 */
	public final boolean isBusy() {
		return holdPressed.get() || isLoading.get();
	}

	/**
	 * Builds the level trigger dialog for dimmers and curtains. Like bindDefaultDevice, it returns
	 * null when the duplicate check fails and does not show the dialog.
	 */
	public DialogBuilder bindAlternateDevice(final ActionCommandSet.CmdStatus cmdStatus) {
		if(!isDuplicateEvent(1, cmdStatus, true)){
			return null;
		}else{
			LayoutInflater inflater = LayoutInflater.from(this);
			final View view = inflater.inflate(R.layout.zwave_switch_muti_level_dialog, null);

			TextView textView = (TextView)view.findViewById(R.id.textView);
			Spinner zwaveSpinner = (Spinner) view.findViewById(R.id.zwave_spinner);

			ArrayAdapter<CharSequence> info_adapter = ArrayAdapter.createFromResource(this,
					R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);

			info_adapter.setDropDownViewResource(R.layout.spinner_layout);
			zwaveSpinner.setAdapter(info_adapter);
			zwaveSpinner.setVisibility(View.VISIBLE);

			zwaveSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Spinner position 0 stores compare = -1, and every other position stores 1.
					cmdStatus.compare = position == 0 ? -1 : 1;

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

		// Kept in a field so the open and close buttons can move this dialog's seek bar.
		this.dimmerSeekBar  = (SeekBar)view.findViewById(R.id.switch_muti_level_seekbar);
		final TextView value_txt = (TextView)view.findViewById(R.id.muti_switch_value_txt);
		final TextView titile_txt= (TextView)view.findViewById(R.id.title_txt);
		final RelativeLayout trigger_after_layout = (RelativeLayout)view.findViewById(R.id.trigger_after_layout);
		trigger_after_layout.setVisibility(View.VISIBLE);
		final EditText triggerEdit = (EditText)view.findViewById(R.id.trigger_after_edit_text);
		triggerEdit.setText(LogUtils.newBuilderFrom("").append(cmdStatus.remain_sec).toString());


		final CheckBox checkBox = (CheckBox)view.findViewById(R.id.checkBox);
		final RelativeLayout dimming_time_layout = (RelativeLayout)view.findViewById(R.id.dimming_time_layout);
		final EditText dimming_time_edit_text = (EditText)view.findViewById(R.id.dimming_time_edit_text);
		triggerEdit.setEnabled(false);

		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				triggerEdit.setEnabled(isChecked);
				if(!isChecked){
					triggerEdit.setText("0");
				}

			}
		});
			titile_txt.setText(titile_txt.getText().toString() + " " + getResources().getString(R.string.vsettings_control));
			
			final Button open_button =  (Button) view.findViewById(R.id.open_button);
			open_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					dimmerSeekBar.setProgress(100);
					// The button sets progress 100 but stores 99. This matches the 99 cap applied
					// when OK is pressed.
					dimmerLevel = 99;
				}
			});
			final Button close_button =  (Button) view.findViewById(R.id.close_button);
			close_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dimmerSeekBar.setProgress(0);
					dimmerLevel = 0;
				}
			});
			

			if(1== cmdStatus.support_curtain ){
				open_button.setText(R.string.schedule_close_circuit);
				close_button.setText(R.string.schedule_open_circuit);				
			}else{
				open_button.setText(R.string.on);
				close_button.setText(R.string.off);
			}

		
			// For a curtain, the stored level is inverted for display. For example, a stored 30
			// shows as 70, and a stored 0 becomes 100, which is then shown as "100 %".
			if(1== cmdStatus.support_curtain){
				dimmerSeekBar.setProgress(Math.abs(dimmerLevel-100));
				dimmerLevel = Math.abs(dimmerLevel-100);
				if(dimmerLevel == 99 ){
					value_txt.setText("100 %");
					dimmerSeekBar.setProgress(100);
				}else{
					LogUtils.setTextFromBuilderParts(new StringBuilder().append(""), dimmerLevel, " %", value_txt);
				}	
			}else{
				if(dimmerLevel == 99 ){
					dimmerSeekBar.setProgress(100);
					value_txt.setText("100 %");
				}else{
					dimmerSeekBar.setProgress(dimmerLevel);
					LogUtils.setTextFromBuilderParts(new StringBuilder().append(""), dimmerLevel, " %", value_txt);
				}	
			}
			dimmerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				// curtain positions snap to steps of 10
				public int toStep(int progress) {
					if (progress == 0)
						return 0;
					else
						return (((int) ((progress / 10.0F) + 0.5)) * 10);
				}

				@Override
				public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
					if(1== cmdStatus.support_curtain ){
						value_txt.setText(LogUtils.newBuilderFrom("").append(toStep(progress)).append(" %").toString());
						// setProgress calls onProgressChanged again. This settles once the
						// progress is already a multiple of ten.
						dimmerSeekBar.setProgress(toStep(progress));
					}else{
						value_txt.setText(s.getProgress() + " %");
					}

				}
				
				@Override
				public void onStartTrackingTouch(SeekBar s) {
					
				}
				@Override
				public void onStopTrackingTouch(SeekBar s) {
					dimmerLevel = (int)s.getProgress();
					if(1== cmdStatus.support_curtain){
						int progress = s.getProgress();
						// Releasing the bar truncates instead of rounding. For example, 47 becomes
						// 40, even though the label showed 50 while dragging.
						progress = progress / 10;
						progress = progress * 10;
						dimmerLevel = (int)progress;
					}					
					s.setProgress(dimmerLevel);
				}
			});

			// dialog title by device type
			String type = "";
			if(1== cmdStatus.support_curtain ){
				type = getResources().getString(R.string.zwave_device_curtain);
			}else{
				type = getResources().getString(R.string.dimmer_control);
			}
		// Only the trigger-condition part of the shared layout is shown. The control buttons and
		// title are hidden here.
		view.findViewById(R.id.triggerCondition).setVisibility(View.VISIBLE);
		view.findViewById(R.id.controlLayout).setVisibility(View.GONE);
		titile_txt.setVisibility(View.GONE);
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle(type);
		builder.setView(view);

		builder.setPositiveButton(R.string.ok, (DialogBuilder.OnPositiveClickListener) (dialogInterface, i) -> {
			View view1 = view;
			InputMethodManager imm = (InputMethodManager) view1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(triggerEdit.getWindowToken(), 0);

			String trigger = triggerEdit.getText().toString();
			if (trigger == null || trigger.equalsIgnoreCase("")) {
				DialogBuilder builder_error = new DialogBuilder(
						ZwaveSceneIfSeleteDeviceRoomCamera.this);
				builder_error.setMessage(R.string.trigger_after_value_can_not_be_empty);
				builder_error.setPositiveButton(R.string.ok, (DialogBuilder.OnPositiveClickListener) (dialogInterface1, i1) -> {});
				builder_error.create();
				builder_error.show();
				return;
			}
			if (3600 < Integer.parseInt(trigger)) {
				DialogBuilder builder_error = new DialogBuilder(
						ZwaveSceneIfSeleteDeviceRoomCamera.this);
				builder_error
						.setMessage(R.string.trigger_after_value_over_than_limit_value);
				builder_error.setPositiveButton(R.string.ok, (DialogBuilder.OnPositiveClickListener) (dialogInterface12, i12) -> {});
				builder_error.create();
				builder_error.show();
				return;
			}
			cmdStatus.remain_sec = Integer.parseInt(triggerEdit.getText()
					.toString());

			if (1 == cmdStatus.support_curtain) {
				// curtain level is stored inverted
				if (dimmerLevel == 99)
					dimmerLevel = 100;
				// Converts the display value back to the stored value. For example, 70 becomes 30,
				// and a displayed 99 is first raised to 100 so that it maps to 0.
				dimmerLevel = Math.abs(dimmerLevel - 100);
			}
			// A level of 100 is sent as 99, so the byte written never exceeds 99.
			if (100 == dimmerLevel) {
				dimmerLevel = 99;
			}
			if (cmdStatus.cmd_class == 0x60) {
				cmdStatus.parameters[0] = (byte) selectedChannel;
				cmdStatus.parameters[1] = 0x00;
				cmdStatus.parameters[3] = 0x03;
				// Only an inner class of 0x26 gets the level byte. Other inner classes keep their
				// previous parameters[4].
				if (cmdStatus.parameters[2] == 0x26) {
					if (dimmerLevel >= 100) {
						cmdStatus.parameters[4] = (byte) 0x63;
					} else {
						cmdStatus.parameters[4] = (byte) dimmerLevel;
					}
				}

			} else {
				if (!isDuplicateEvent(1, cmdStatus, true)) {
					return;
				}
				cmdStatus.dialog_setting_input_value = dimmerLevel;
				cmdStatus.parse_str = "";
				// dimmerLevel is at most 99 here, so the byte cast does not wrap for levels from
				// the seek bar.
				cmdStatus.parameters[0] = (byte) dimmerLevel;
				cmdStatus.parse_Parameters(cmdStatus.generic,
						cmdStatus.specific, cmdStatus.device_support_type,
						cmdStatus.routing_sensor_binary, false, false);
			}
			sceneData.event_cmd_Status_list.add(cmdStatus);
			sceneData.num_event++;
			refreshScene();
		});
		builder.setNegativeButton(R.string.cancel, (DialogBuilder.OnNegativeClickListener) (dialogInterface, i) -> {});
		builder.setCancelable(false);
		builder.create();
		return builder;
			}
	}

	@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			switch (requestCode) {
			case 1: 
				
				alertDialog = buildCameraFeatureDialog(currentCmdStatus, currentRoom);
				alertDialog.show();
				break;
			default: break;
			}
		}
		
	}
