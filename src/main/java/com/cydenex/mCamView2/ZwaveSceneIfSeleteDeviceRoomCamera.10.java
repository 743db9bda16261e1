package com.cydenex.mCamView2;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager.BadTokenException;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveSceneIfSeleteViewModel;

import unnamed.ActionCommandSet;
import unnamed.CameraInfo3;
import unnamed.CircleSelectListener;
import unnamed.DeviceType;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.FunctionBitsUtils;
import unnamed.LogUtils;
import unnamed.RoomData;
import unnamed.SwipeSelectListener;
import unnamed.ZWaveNode;
import unnamed.ZwaveMessageParser;

public class ZwaveSceneIfSeleteDeviceRoomCamera extends FragmentActivity implements OnTouchListener
{
	public CameraInfo3 deviceInfo;
	public ActionCommandSet sceneData;
	public ZwaveSceneIfSeleteViewModel viewModel;
	public RoomData sceneState = new RoomData();
	public ZwaveMessageParser allInfoData = new ZwaveMessageParser();
	public DisplayMetrics displayMetrics;
	public Button actionButton;
	public Button primaryButton;
	public RelativeLayout cameraLayout;
	public TextView titleView;
	public LinearLayout popupLayout;
	public PopupWindow popupWindow;

	/**
	 * Maps the button type 0..3 to action id 1..4 (type 2 gets id 3). Any other type leaves the
	 * button untouched, with no background and no listener.
	 */
	public Button styleSceneButton2 (Button button, int type)
	{
		switch (type) {
		case 0:
			button.setBackgroundResource(R.drawable.motion_scene_bt);
			button.setOnClickListener(new ActionClickListener(1, button, null, 0, null, null, 0));
			break;

		case 1:
			button.setBackgroundResource(R.drawable.sound_scene_bt);
			button.setOnClickListener(new ActionClickListener(2, button, null, 0, null, null, 0));
			break;

		case 2:
			button.setBackgroundResource(R.drawable.pir_scene_bt);
			button.setOnClickListener(new ActionClickListener(3, button, null, 0, null, null, 0));
			break;

		case 3:
			button.setBackgroundResource(R.drawable.temp_scene_bt);
			button.setOnClickListener(new ActionClickListener(4, button, null, 0, null, null, 0));
			break;

		}
		return button;
	}
	/**
	 * Returns null, with no dialog built, when isDuplicateEvent(1, cmd, true) is false, so callers
	 * must check before showing. The event is stored only from the OK button.
	 */
	public DialogBuilder bindSceneDevice (final ActionCommandSet.ActionCommand cmd)
	{
		boolean isMatch = true;
		DialogBuilder dialogBuilder = null;
		isMatch = isDuplicateEvent(1, cmd, true);
		if(!isMatch)
			return dialogBuilder;
		// One-element array so the anonymous listeners below can change the chosen event. A plain
		// local would have to be final.
		final int[] event = {0};
		View buttonView = LayoutInflater.from(this).inflate(R.layout.scene_shape_layout, null);
		RelativeLayout trigger_after_layout = (RelativeLayout) buttonView.findViewById(R.id.trigger_after_layout);
		trigger_after_layout.setVisibility(RelativeLayout.VISIBLE);
		final EditText trigger_after_edit_text = (EditText) buttonView.findViewById(R.id.trigger_after_edit_text);
		LogUtils.setEditTextFromBuilder(LogUtils.newBuilderFrom(""), cmd.remain_sec, trigger_after_edit_text);

		// Masking with 0xff reads the byte as unsigned, so 0x80..0xff give 128..255 rather than
		// negatives. Only 1..6 preselect a shape below; other values leave every shape unselected.
		event[0] = cmd.parameters[2]&0xff;

		Button cb_0 = (Button) buttonView.findViewById(R.id.square);
		Button cb_1 = (Button) buttonView.findViewById(R.id.circle);
		Button cb_2 = (Button) buttonView.findViewById(R.id.cross);
		Button cb_3 = (Button) buttonView.findViewById(R.id.triangle);
		Button cb_4 = (Button) buttonView.findViewById(R.id.minus);
		Button cb_5 = (Button) buttonView.findViewById(R.id.plus);

		// The cross button is handled by CircleSelectListener, which shares the same event array
		// and buttons. The preselect switch below treats the cross as event 3.
		cb_2.setOnClickListener(new CircleSelectListener(event, cb_2, cb_3, cb_1, cb_0, cb_4, cb_5));
		cb_3.setOnClickListener(new OnClickListener()
		{
			public void onClick (View v)
			{
				event[0] = 4;
				cb_2.setBackgroundResource(R.drawable.circle_not_select);
				cb_3.setBackgroundResource(R.drawable.circle_selected);
				cb_1.setBackgroundResource(R.drawable.circle_not_select);
				cb_0.setBackgroundResource(R.drawable.circle_not_select);
				cb_4.setBackgroundResource(R.drawable.circle_not_select);
				cb_5.setBackgroundResource(R.drawable.circle_not_select);
			}
		});
		cb_1.setOnClickListener(new OnClickListener()
		{
			public void onClick (View v)
			{
				event[0] = 2;
				cb_2.setBackgroundResource(R.drawable.circle_not_select);
				cb_3.setBackgroundResource(R.drawable.circle_not_select);
				cb_1.setBackgroundResource(R.drawable.circle_selected);
				cb_0.setBackgroundResource(R.drawable.circle_not_select);
				cb_4.setBackgroundResource(R.drawable.circle_not_select);
				cb_5.setBackgroundResource(R.drawable.circle_not_select);
			}
		});
		cb_0.setOnClickListener(new OnClickListener()
		{
			public void onClick (View v)
			{
				event[0] = 1;
				cb_2.setBackgroundResource(R.drawable.circle_not_select);
				cb_3.setBackgroundResource(R.drawable.circle_not_select);
				cb_1.setBackgroundResource(R.drawable.circle_not_select);
				cb_0.setBackgroundResource(R.drawable.circle_selected);
				cb_4.setBackgroundResource(R.drawable.circle_not_select);
				cb_5.setBackgroundResource(R.drawable.circle_not_select);
			}
		});
		cb_4.setOnClickListener(new OnClickListener()
		{
			public void onClick (View v)
			{
				event[0] = 5;
				cb_2.setBackgroundResource(R.drawable.circle_not_select);
				cb_3.setBackgroundResource(R.drawable.circle_not_select);
				cb_1.setBackgroundResource(R.drawable.circle_not_select);
				cb_0.setBackgroundResource(R.drawable.circle_not_select);
				cb_4.setBackgroundResource(R.drawable.circle_selected);
				cb_5.setBackgroundResource(R.drawable.circle_not_select);
			}
		});
		cb_5.setOnClickListener(new OnClickListener()
		{
			public void onClick (View v)
			{
				event[0] = 6;
				cb_2.setBackgroundResource(R.drawable.circle_not_select);
				cb_3.setBackgroundResource(R.drawable.circle_not_select);
				cb_1.setBackgroundResource(R.drawable.circle_not_select);
				cb_0.setBackgroundResource(R.drawable.circle_not_select);
				cb_4.setBackgroundResource(R.drawable.circle_not_select);
				cb_5.setBackgroundResource(R.drawable.circle_selected);
			}
		});

		// Shape to event id: square 1, circle 2, cross 3, triangle 4, minus 5, plus 6. The click
		// handlers above must keep the same numbers.
		switch (event[0])
		{
			case 1:
				cb_0.setBackgroundResource(R.drawable.circle_selected);
			break;

			case 2:
				cb_1.setBackgroundResource(R.drawable.circle_selected);
			break;

			case 3:
				cb_2.setBackgroundResource(R.drawable.circle_selected);
			break;

			case 4:
				cb_3.setBackgroundResource(R.drawable.circle_selected);
			break;

			case 5:
				cb_4.setBackgroundResource(R.drawable.circle_selected);
			break;

			case 6:
				cb_5.setBackgroundResource(R.drawable.circle_selected);
			break;
		}
		CheckBox check_box = (CheckBox) buttonView.findViewById(R.id.checkBox);
		// The delay field stays locked until the checkbox is ticked. Unticking resets it to "0",
		// so an unticked box always means no delay.
		trigger_after_edit_text.setEnabled(false);
		check_box.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			public void onCheckedChanged (CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
					trigger_after_edit_text.setEnabled(true);
				else {
					trigger_after_edit_text.setText("0");
					trigger_after_edit_text.setEnabled(false);
				}
			}
		});
		dialogBuilder = new DialogBuilder(this);
		dialogBuilder.setMessage(R.string.zwave_specific_remote_control);
		dialogBuilder.setView(buttonView);
		dialogBuilder.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener()
		{
			
			public void onClick (DialogInterface arg0, int arg1)
			{
				DialogBuilder tempBuilder;
				// An empty field shows a message and returns, and nothing is stored.
				String det_str = trigger_after_edit_text.getText().toString();
				if (det_str == null || det_str.equalsIgnoreCase(""))
				{
					tempBuilder = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
					
					tempBuilder.setMessage(R.string.trigger_after_value_can_not_be_empty);
					tempBuilder.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener()
					{
						
						public void onClick (DialogInterface dialog, int which)
						{
							
						}
					});
					tempBuilder.create();
					tempBuilder.show();
					return;
				}
				else
				{
					// Up to 3600 seconds is accepted and 3600 itself passes. Larger values show a
					// limit message and nothing is stored.
					if (3600 < Integer.parseInt(det_str))
					{
						tempBuilder = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
						
						tempBuilder.setMessage(R.string.trigger_after_value_over_than_limit_value);
						tempBuilder.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener()
						{
							public void onClick (DialogInterface dialog, int which)
							{
								
							}
						});
						tempBuilder.create();
						tempBuilder.show();
						return;
					}
				}
				// The check is repeated at confirm time because other events may have been added
				// to sceneData while the dialog was open.
				if (isDuplicateEvent(1, cmd, true))
				{
					// The event id is at most 6 here, so the byte cast keeps its value.
					// parameters[2] is read back with &0xff when the dialog is built again.
					cmd.parameters[2] = (byte) event[0];
					cmd.remain_sec = Integer.parseInt(det_str);
					cmd.live_str = String.valueOf(event[0]);
					cmd.compare = 0;
					cmd.isControllble = 0;
					// Adding to the list and incrementing num_event go together so the count
					// matches the list size.
					sceneData.event_cmd_Status_list.add(cmd);
					sceneData.num_event++;
					// refreshScene pushes sceneData to the view model and closes this activity.
					refreshScene();
				}
			}
		});

		dialogBuilder.setNegativeButton(R.string.cancel, new DialogBuilder.NegativeClickListener()
		{
			
			public void onClick (DialogInterface arg0, int arg1)
			{
			}
		});
		
		// Not cancelable, so the dialog closes only through OK or Cancel.
		dialogBuilder.setCancelable(false);
		dialogBuilder.prepare();

		return dialogBuilder;
	}
	
	public final void setDoorLockIcon2(ZWaveNode.ZCmdStatus cmdStatus, Button button)
	{
		// cases are the ordinals of the door lock event type
		switch(cmdStatus.doorLockEventType.ordinal())
		{
		case 0:
		case 5:
			button.setBackgroundResource(R.drawable.zwave_locked_manually_s);
			break;
		case 1:
		case 6:
			button.setBackgroundResource(R.drawable.zwave_unlocked_by_button_s);
			break;
		case 2:
		case 7:
			button.setBackgroundResource(R.drawable.zwave_unlocked_by_app_s);
			break;
		case 3:
		case 4:
			button.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin_s);
			break;
		case 8:
			button.setBackgroundResource(R.drawable.zwave_relocked_automatically_s);
			break;
		case 9:
			button.setBackgroundResource(R.drawable.zwave_unlocked_by_card_s);
			break;
		case 10:
			button.setBackgroundResource(R.drawable.zwave_unlocked_by_fingerprint_s);
			break;
		case 11:
			button.setBackgroundResource(R.drawable.zwave_door_low_battery_s);
			break;
		case 12:
			button.setBackgroundResource(R.drawable.zwave_door_break_in_alarm_s);
			break;
		default:
			break;
		}
	}

	/**
	 * The text is set before the per-class switch, which may then override the padding, the text
	 * or the text color for its class.
	 */
	public final void setRemoteButtonIcon(DeviceType deviceType, byte[] live_str_data, int command_class, int lovel,Button button, boolean displayIndex)
	{
		SpannableString span;
		// ABUS gateways use only the level to pick an alarm icon and return early, so no padding
		// or text is set for them.
		if(deviceType.ordinal() == DeviceType.ABUS_GATEWAY.ordinal())
		{
			switch(lovel){
			case 1:
				button.setBackgroundResource(R.drawable.abus_gateway_alarm_event_on);
				break;
			case 2:
				button.setBackgroundResource(R.drawable.abus_gateway_alarm_event_tamper);
				break;
			case 3:
				button.setBackgroundResource(R.drawable.abus_gateway_alarm_event_panic);
				break;
			case 4:
				button.setBackgroundResource(R.drawable.abus_gateway_alarm_event_24h);
				break;
			default:
				button.setBackgroundResource(R.drawable.abus_gateway_alarm_event_idle);
				break;
			}
			return;
		}


	   if (command_class != 2) {
		button.setPadding(0, 30, 0, 0);
		if(displayIndex){
			span = new SpannableString(DeviceUtils.getIndexText(lovel, this.getResources()));
		}else{
			span = new SpannableString(String.valueOf(lovel));
		}
		// A level of 0 shows no text for these classes.
		if (lovel == 0)
			span = new SpannableString("");
	   } else {
		button.setPadding(0, 25, 0, 0);
		// levels 0..2 show no number, higher levels are shown one lower
		int shown;
		// Levels 0, 1 and 2 map to 0. Higher levels are shown one lower, so 3 shows "2" and 5
		// shows "4". Negative levels also subtract one, for example -1 gives -2, and then show
		// nothing because shown is 0 or less.
		if (lovel > 2 || lovel < 0)
			shown = lovel - 1;
		else
			shown = 0;
		span = new SpannableString(String.valueOf(shown));

		if (shown <= 0)
			span = new SpannableString("");
	   }
		span.setSpan(LogUtils.setButtonGravityAndSize(button, Gravity.CENTER, 2.0F), 0, span.length(), 0);
		button.setText(span);
		button.setTextColor(this.getResources().getColor(android.R.color.white));
		switch (command_class) {
		case 1:
			button.setBackgroundResource(R.drawable.sceneremote_s);
		break;

		case 2:
			// Replaces the top padding of 25 set above with bottom padding of 165 for this class.
			button.setPadding(0, 0, 0, 165);
			switch (lovel)
			{
				case 1:
					button.setBackgroundResource(R.drawable.sceneremote_button_release_s);
				break;

				case 2:
					button.setBackgroundResource(R.drawable.sceneremote_button_held_down_s);
				break;

				default:
					button.setBackgroundResource(R.drawable.sceneremote_button_s);
				break;
			}
		break;

		case 3:
			switch (lovel)
			{
				case 1:
					button.setBackgroundResource(R.drawable.sceneremote_swipe_up_s);
				break;

				case 2:
					button.setBackgroundResource(R.drawable.sceneremote_swipe_down_s);
				break;

				case 3:
					button.setBackgroundResource(R.drawable.sceneremote_swipe_l_s);
				break;

				case 4:
					button.setBackgroundResource(R.drawable.sceneremote_swipe_r_s);
				break;

				case 5:
					button.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_s);
				break;

				case 6:
					button.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_s);
				break;
				// A level outside 0..6 keeps the previous background, while the text is still
				// cleared.
				case 0:
					button.setBackgroundResource(R.drawable.sceneremote_swipe_d4_s);
				break;
			}
			button.setText("");
		break;

		case 4:
			button.setPadding(0, 0, 0, 0);
			// The keypad icon drops all padding and uses dark blue text instead of the white set
			// above.
			button.setTextColor(this.getResources().getColor(android.R.color.holo_blue_dark));
			button.setBackgroundResource(R.drawable.sceneremote_keypad_s);
		break;

		case 9:
			switch (lovel)
			{
				case 1:
					button.setBackgroundResource(R.drawable.zwave_ness_status_fire_s);
				break;

				case 2:
					button.setBackgroundResource(R.drawable.zwave_ness_status_panic_s);
				break;

				case 3:
					button.setBackgroundResource(R.drawable.zwave_ness_status_medical_s);
				break;

				case 4:
					button.setBackgroundResource(R.drawable.zwave_ness_status_duress_s);
				break;

				default:
					button.setBackgroundResource(R.drawable.zwave_ness_status_default_s);
				break;
			}
			button.setText("");
		break;

		case 10:
		case 11:
			// Classes 10 and 11 read live_str_data[1], so the array must hold at least two bytes
			// here. Class 13 reads the same byte.
			if (live_str_data[1] == 1)
				button.setBackgroundResource(R.drawable.sceneremote_s_up);
			else if (live_str_data[1] == 2)
				button.setBackgroundResource(R.drawable.sceneremote_s_down);
			else
				button.setBackgroundResource(R.drawable.sceneremote_s);
		break;

		case 13:
			if (live_str_data[1] == 0x03)
				button.setText(lovel + "x2");
			button.setBackgroundResource(R.drawable.sceneremote_s);
		break;

		default:
			button.setBackgroundResource(R.drawable.sceneremote_s);
		break;
	   }
	}

	/**
	 * Same flow as bindSceneDevice but with swipe gestures. Returns null when isDuplicateEvent(1,
	 * cmd, true) is false.
	 */
	public DialogBuilder bindBinaryDevice(final ActionCommandSet.ActionCommand cmd)
	{
		boolean isMatch = true;
		DialogBuilder dialogBuilder = null;
		isMatch = isDuplicateEvent(1, cmd, true);
		if(!isMatch)
			return dialogBuilder;
		final int[] event = {0};
		View buttonView = LayoutInflater.from(this).inflate(R.layout.scene_swipe_layout, null);
		RelativeLayout trigger_after_layout = (RelativeLayout) buttonView.findViewById(R.id.trigger_after_layout);
		trigger_after_layout.setVisibility(RelativeLayout.VISIBLE);
		final EditText trigger_after_edit_text = (EditText) buttonView.findViewById(R.id.trigger_after_edit_text);
		LogUtils.setEditTextFromBuilder(LogUtils.newBuilderFrom(""), cmd.remain_sec, trigger_after_edit_text);

		event[0] = cmd.parameters[2]&0xff;
		
		Button cb_0 = (Button) buttonView.findViewById(R.id.swipe_r);
		Button cb_1 = (Button) buttonView.findViewById(R.id.swipe_l);
		Button cb_2 = (Button) buttonView.findViewById(R.id.swipe_up);
		Button cb_3 = (Button) buttonView.findViewById(R.id.swipe_down);
		Button cb_4 = (Button) buttonView.findViewById(R.id.swipe_cr);
		Button cb_5 = (Button) buttonView.findViewById(R.id.swipe_cl);

		// The up swipe is handled by SwipeSelectListener on the shared event array. The preselect
		// switch below treats up as event 1.
		cb_2.setOnClickListener(new SwipeSelectListener(event, cb_2, cb_3, cb_1, cb_0, cb_4, cb_5));
		cb_3.setOnClickListener(new OnClickListener()
		{
			
			public void onClick (View v)
			{
				event[0] = 2;
				cb_2.setBackgroundResource(R.drawable.sceneremote_swipe_up_noselect);
				cb_3.setBackgroundResource(R.drawable.sceneremote_swipe_down_s_select);
				cb_1.setBackgroundResource(R.drawable.sceneremote_swipe_l_noselect);
				cb_0.setBackgroundResource(R.drawable.sceneremote_swipe_r_noselect);
				cb_4.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_noselect);
				cb_5.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_noselect);
			}
		});

		cb_1.setOnClickListener(new OnClickListener()
		{
			
			public void onClick (View v)
			{
				event[0] = 3;
				cb_2.setBackgroundResource(R.drawable.sceneremote_swipe_up_noselect);
				cb_3.setBackgroundResource(R.drawable.sceneremote_swipe_down_noselect);
				cb_1.setBackgroundResource(R.drawable.sceneremote_swipe_l_s_select);
				cb_0.setBackgroundResource(R.drawable.sceneremote_swipe_r_noselect);
				cb_4.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_noselect);
				cb_5.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_noselect);
			}
		});

		cb_0.setOnClickListener(new OnClickListener()
		{
			
			public void onClick (View v)
			{
				event[0] = 4;
				cb_2.setBackgroundResource(R.drawable.sceneremote_swipe_up_noselect);
				cb_3.setBackgroundResource(R.drawable.sceneremote_swipe_down_noselect);
				cb_1.setBackgroundResource(R.drawable.sceneremote_swipe_l_noselect);
				cb_0.setBackgroundResource(R.drawable.sceneremote_swipe_r_s_select);
				cb_4.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_noselect);
				cb_5.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_noselect);
			}
		});
		cb_4.setOnClickListener(new OnClickListener()
		{
			
			public void onClick (View v)
			{
				event[0] = 5;
				cb_2.setBackgroundResource(R.drawable.sceneremote_swipe_up_noselect);
				cb_3.setBackgroundResource(R.drawable.sceneremote_swipe_down_noselect);
				cb_1.setBackgroundResource(R.drawable.sceneremote_swipe_l_noselect);
				cb_0.setBackgroundResource(R.drawable.sceneremote_swipe_r_noselect);
				cb_4.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_s_select);
				cb_5.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_noselect);
			}
		});
		cb_5.setOnClickListener(new OnClickListener()
		{
			
			public void onClick (View v)
			{
				event[0] = 6;
				cb_2.setBackgroundResource(R.drawable.sceneremote_swipe_up_noselect);
				cb_3.setBackgroundResource(R.drawable.sceneremote_swipe_down_noselect);
				cb_1.setBackgroundResource(R.drawable.sceneremote_swipe_l_noselect);
				cb_0.setBackgroundResource(R.drawable.sceneremote_swipe_r_noselect);
				cb_4.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_noselect);
				cb_5.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_s_select);
			}
		});
		// Gesture to event id: up 1, down 2, left 3, right 4, clockwise circle 5, counterclockwise
		// circle 6. The click handlers above use the same numbers.
		switch (event[0])
		{
			case 1:
				cb_2.setBackgroundResource(R.drawable.sceneremote_swipe_up_s_select);
			break;
	
			case 2:
				cb_3.setBackgroundResource(R.drawable.sceneremote_swipe_down_s_select);
			break;
	
			case 3:
				cb_1.setBackgroundResource(R.drawable.sceneremote_swipe_l_s_select);
			break;
	
			case 4:
				cb_0.setBackgroundResource(R.drawable.sceneremote_swipe_r_s_select);
			break;
	
			case 5:
				cb_4.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_s_select);
			break;
	
			case 6:
				cb_5.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_s_select);
			break;
		}
		CheckBox check_box = (CheckBox) buttonView.findViewById(R.id.checkBox);
		trigger_after_edit_text.setEnabled(false);
		check_box.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			
			public void onCheckedChanged (CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
					trigger_after_edit_text.setEnabled(true);
				else {
					trigger_after_edit_text.setText("0");
					trigger_after_edit_text.setEnabled(false);
				}
			}
		});
		dialogBuilder = new DialogBuilder(this);
		dialogBuilder.setMessage(R.string.zwave_specific_remote_control);
		dialogBuilder.setView(buttonView);
		dialogBuilder.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener()
		{
			
			public void onClick (DialogInterface dialog, int which)
			{
				DialogBuilder tempBuilder;
				String det_str = trigger_after_edit_text.getText().toString();
				if (det_str == null || det_str.equalsIgnoreCase(""))
				{
					tempBuilder = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
					
					tempBuilder.setMessage(R.string.trigger_after_value_can_not_be_empty);
					// showDialogNow sets the OK button and shows the message in one call. The
					// stored values stay unchanged after the return.
					LogUtils.showDialogNow(tempBuilder, R.string.ok, new DialogBuilder.DialogClickListener()
					{
						
						public void onClick (DialogInterface dialog, int which)
						{
							
						}
					});
					return;
				}
				else {
					if (3600 < Integer.parseInt(det_str)) {
						
						tempBuilder = new DialogBuilder(ZwaveSceneIfSeleteDeviceRoomCamera.this);
						
						tempBuilder.setMessage(R.string.trigger_after_value_over_than_limit_value);
						LogUtils.showDialogNow(tempBuilder, R.string.ok, new DialogBuilder.DialogClickListener()
						{
							public void onClick (DialogInterface dialog, int which)
							{
								
							}
						});
						return;
					}
				}
				// Checked again at confirm time, as in bindSceneDevice, before the command is
				// appended.
				if (isDuplicateEvent(1, cmd, true))
				{
					cmd.parameters[2] = (byte) event[0];
					cmd.remain_sec = Integer.parseInt(det_str);
					cmd.live_str = String.valueOf(event[0]);
					cmd.compare = 0;
					cmd.isControllble = 0;
					sceneData.event_cmd_Status_list.add(cmd);
					sceneData.num_event++;
					refreshScene();
				}
			}
		});
		
		dialogBuilder.setNegativeButton(R.string.cancel, new DialogBuilder.NegativeClickListener()
		{
			
			public void onClick (DialogInterface arg0, int arg1)
			{
			}
		});
		dialogBuilder.setCancelable(false);
		dialogBuilder.prepare();

		return dialogBuilder;
	}

	public final void hideHintLayout()
	{
		// deviceInfo must be set before this is called, since its model_id is read with no null
		// check.
		if(FunctionBitsUtils.shouldHideHint(this.deviceInfo.model_id)){
			if(cameraLayout != null)
				cameraLayout.setVisibility(RelativeLayout.INVISIBLE);
		}
	}

	/**
	 * Sends the edited sceneData to the view model, sets the result to RESULT_OK (-1) with an
	 * empty intent, and closes the activity.
	 */
	public void refreshScene ()
	{
		Intent intent = new Intent();
		ZwaveSceneIfSeleteViewModel viewModel;
		viewModel = this.viewModel;
		viewModel.updateActionSet(sceneData);
		setResult(-1, intent);
		if(popupWindow != null){
			if(popupWindow.isShowing()){
				// Errors from dismissing the popup are caught and ignored, so the activity still
				// finishes even if the popup's window is already gone.
				try{
					if(popupLayout != null){
						popupLayout.setVisibility(LinearLayout.GONE);
					}
					popupWindow.dismiss();
				}catch(NullPointerException npe){
					npe.toString();
				}catch(IllegalArgumentException iae){
					iae.toString();
				}catch(BadTokenException bte){
					bte.toString();
				}
			}
		}
		// finish runs 300 ms later on the current thread's looper, giving the popup dismissal time
		// to complete first.
		new Handler().postDelayed(new Runnable()
		{
			public void run ()
			{
				finish();
			}
		}, 300L);
		return;
	}
}
