package com.cydenex.mCamView2;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;

import unnamed.AbusGatewayArmDialog;
import unnamed.AirControlDialog;
import unnamed.CameraInfo3;
import unnamed.DeviceType;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.FunctionBitsUtil;
import unnamed.MultiChannelDialog;
import unnamed.MultiChannelDialog2;
import unnamed.RoomData;
import unnamed.ActionCommandSet;
import unnamed.SoundSwitchDialog;
import unnamed.ValueInputDialog;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;
import unnamed.ZwaveMessageParser;

public class ZwaveSceneThenSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener{

	//Then Scene
	public RoomData deviceSettings = new RoomData();
	public ZwaveMessageParser allDeviceData = new ZwaveMessageParser();
	public int actionCount = 0;

	public ZwaveSceneThenSeleteViewModel viewModel;
	public ActionCommandSet.CmdStatus currentCmd;
	public ActionCommandSet.CmdStatus pendingInfo;
	public int deviceType;
	public int mode;
	public int multiLevelCount;
	public int cmdParameter;

	public CameraInfo3 settings;
	public ActionCommandSet actionCommandSet;

	/**
	 * Builds the scene-action entry for one command status. Only the first matching support_* flag
	 * counts, so the order of the branches decides the handling. With isAction set, it returns the
	 * dialog to show, or null when a dialog was opened here or nothing may be added. Otherwise it
	 * mostly sets the button icon and text, and returns the dialog built for the sensor types (it
	 * can be null).
	 */
	public DialogBuilder bindButton(final ZWaveNode node,final ActionCommandSet.CmdStatus info,final Button button,final boolean isAction)
	{
		DialogBuilder dialog=null;
		// actionCount is reset on every call, so it never carries over between buttons.
		actionCount=0;
		SpannableString spanStringLive;
		SpannableString spanStringScale;
		int i;
		if(1==info.support_smoke){
			if(isAction)
				return showSirenDialog(info);
			if(1==info.cmd_on_off_status)
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.zwave_smoke_on_info));
			else
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.zwave_smoke_off_info));				
		}
		else if(1==info.support_motion){
			if(isAction)
				return showSirenDialog(info);
			if(1!=info.cmd_on_off_status)
				button.setBackgroundResource(R.drawable.zwave_motion_normal_info);		
			else
				button.setBackgroundResource(R.drawable.zwave_motion_trigger_info);				
		}
		else if(1==info.support_avir_extender) {
			if(isAction) {
				// A false result from isDuplicateCmd stops here, and nothing is added to
				// actionCommandSet.
				if(!isDuplicateCmd(1, info, true))
					return null;
				int existingMode = -1;
				// Only a 0x60 command class carries a previous mode: the first parameter byte,
				// masked to 0..255. Any other class passes -1.
				if(info.cmd_class == 0x60)
					existingMode = info.parameters[0] & 0xFF;
				// The callback appends info and increments num_action together, so the list size
				// and num_action stay in step before finishWithResult.
				new ValueInputDialog(this, info, existingMode, response -> {
					actionCommandSet.action_cmd_Status_list.add(info);
					actionCommandSet.num_action++;
					finishWithResult();
				});
				return null;
			}
		}
		else if(1 == info.support_sound_switch){
			if(isAction){
				if(!isDuplicateCmd(1, info, true))
					return null;
				new SoundSwitchDialog(this, info, response -> {
					actionCommandSet.action_cmd_Status_list.add(info);
					actionCommandSet.num_action++;
					finishWithResult();
				});
				return null;
			}
		}
		else if(1 == info.support_window_door) {
			if (isAction)
				return showSirenDialog(info);
			if (1 == info.cmd_on_off_status)
				button.setBackgroundResource(R.drawable.zwave_window_open_info);
			else
				button.setBackgroundResource(R.drawable.zwave_window_close_info);
		}
		else if(1==info.support_luminance){
			dialog=createPushTemperatureDialog(info);
			button.setBackgroundResource(R.drawable.new_home_lux);
						   
			spanStringLive=new SpannableString(info.live_str);
			spanStringScale =new SpannableString(info.scale_str);				
			spanStringLive.setSpan(new RelativeSizeSpan(3f), 0, spanStringLive.length(), 0);
			button.setPadding(0,0,20,0);
			// A three-character reading gets wider right padding and an extra 0.85 span on top of
			// the 3f span, so it still fits the button.
			if (3==spanStringLive.length()) {
			   button.setPadding(0,0,55,0);                                           
			   spanStringLive.setSpan(new RelativeSizeSpan(0.85f), 0, spanStringLive.length(), 0);
			}						
			spanStringScale.setSpan(new RelativeSizeSpan(2.3f), 0, spanStringScale.length(), 0); 
			// The HTML fragment has no text, so the button shows only the live value.
			// spanStringScale is styled but never appended.
			Spanned scaleStyledText2 = Html.fromHtml("<font face=\"arial\"><big></big>");;
			CharSequence scaleFinal2 = TextUtils.concat(spanStringLive,scaleStyledText2);		 
			button.setText(scaleFinal2);
			button.setTextColor(getResources().getColor(R.color.white));
		}		
		else if(1==info.support_thermostat){
			if(!isDuplicateCmd(1, info, true))
				return null;
			// deviceType 1 cannot pick a thermostat. It gets a single-button notice and no action.
			if(deviceType==1) {
		   		dialog=new DialogBuilder(this);
				dialog.setMessage(R.string.smart_button_no_choose_for_thermostat, (DialogBuilder.ClickListener) null);
				dialog.setSingleButton();
				dialog.showDialog();	   	 	   	
		   }
		   else {
				int existingMode = -1;
				if(info.cmd_class == 0x60)
					existingMode = info.parameters[0] & 0xFF;
				new AirControlDialog(this, settings, actionCommandSet, node, existingMode, this::finishWithResult);
		   }
		   return null;
		}						
		else if(1==info.support_setpoint_thermostat){
			if(deviceType==1) {
		   		dialog=new DialogBuilder(this);
				dialog.setMessage(R.string.smart_button_no_choose_for_thermostat, (DialogBuilder.ClickListener) null);
				dialog.setSingleButton();
				dialog.showDialog();
				return null;
		   }
		   else {
				// dialog is still null at this point, so a duplicate returns null like the other
				// branches.
				if(!isDuplicateCmd(1, info, true))
					return dialog;				
				if(isAction)
					return showThermostatDialog(info);
				double temperature=0;
				// A non-numeric live_str is ignored, and temperature stays 0.
				try {
			    	temperature=Integer.parseInt(info.live_str); 
				}catch(java.lang.NumberFormatException e) {
					   
				}
				if(info.scale_str.equalsIgnoreCase("\u00B0F")) {
					// A reading in °F is converted with proportionalDouble(temperature, 32, 5, 9)
					// and clamped at 0 before display.
					int Temp=(int)ViewHelper.proportionalDouble(temperature, 32, 5, 9);
					if(Temp<0) Temp=0;
					spanStringLive=new SpannableString(ViewHelper.intToString(Temp));	 
					button.setPadding(0,0,20,0);							
					spanStringLive.setSpan(ViewHelper.setButtonGravityAndSize(button, 17, 1.6f), 0, spanStringLive.length(), 0);
					button.setText(spanStringLive);						
				}
				else{
					spanStringLive=new SpannableString(ViewHelper.newBuilderFrom("").append((int)temperature).toString());	 
					button.setPadding(0,0,20,0);							
					spanStringLive.setSpan(ViewHelper.setButtonGravityAndSize(button, 17, 1.6f), 0, spanStringLive.length(), 0);
					button.setText(spanStringLive);						
				}			
				button.setTextColor(getResources().getColor(android.R.color.white));						
				button.setBackgroundResource(R.drawable.thermostat_c);		
		   }			
		}
		else if(1==info.support_temperature){
			dialog=createPushTemperatureDialog(info);
					
			// A null live_str shows 0, but a non-numeric one throws NumberFormatException here.
			double temperature=(info.live_str!=null)?Integer.parseInt(info.live_str):0; 
			// The display scale comes from settings, not the device. A reading is converted only
			// when its own scale differs: °F to °C here, °C to °F below.
			if(1==settings.temperature_scale_is_Celsius) {
				button.setBackgroundResource(R.drawable.new_home_c);
						   
				if(info.scale_str.equalsIgnoreCase("\u00B0F")) {
					spanStringLive=new SpannableString(new Integer((int)ViewHelper.proportionalDouble(temperature, 32, 5, 9)).toString());
					spanStringScale =new SpannableString("\u00B0C");						
				}						
				else {
					spanStringLive=new SpannableString(info.live_str);
					spanStringScale =new SpannableString(info.scale_str);			
				}
			}
			else{
				button.setBackgroundResource(R.drawable.new_home_f);
						   
				if(info.scale_str.equalsIgnoreCase("\u00B0C")) {
					spanStringLive=new SpannableString(new Integer((int)ViewHelper.scaleAddDouble(temperature, 9, 5, 32)).toString());
					spanStringScale =new SpannableString("\u00B0F");						
				}						
				else {
					spanStringLive=new SpannableString(info.live_str);
					spanStringScale =new SpannableString(info.scale_str);			
				}  		
			}
			spanStringLive.setSpan(new RelativeSizeSpan(3f), 0, spanStringLive.length(), 0);
			button.setPadding(0,0,20,0);
			if (3==spanStringLive.length()) {
			   button.setPadding(0,0,55,0);                                           
			   spanStringLive.setSpan(new RelativeSizeSpan(0.85f), 0, spanStringLive.length(), 0);
			}						
			spanStringScale.setSpan(new RelativeSizeSpan(2.3f), 0, spanStringScale.length(), 0); 
				   				
			Spanned scaleStyledText2 = Html.fromHtml("<font face=\"arial\"><big></big>");;
			CharSequence scaleFinal2 = TextUtils.concat(spanStringLive,scaleStyledText2);		 
			button.setText(scaleFinal2);
			button.setTextColor(getResources().getColor(R.color.white));
				   		 						   		
		}
		else if(1==info.support_humidity){
		    dialog=createPushTemperatureDialog(info);
			button.setBackgroundResource(R.drawable.new_home_humidity);
						   
			spanStringLive=new SpannableString(info.live_str);
			spanStringScale =new SpannableString(info.scale_str);				
			spanStringLive.setSpan(new RelativeSizeSpan(3f), 0, spanStringLive.length(), 0);
			button.setPadding(0,0,20,0);
			if (3==spanStringLive.length()) {
			   button.setPadding(0,0,55,0);                                           
			   spanStringLive.setSpan(new RelativeSizeSpan(0.85f), 0, spanStringLive.length(), 0);
			}						
			spanStringScale.setSpan(new RelativeSizeSpan(2.3f), 0, spanStringScale.length(), 0); 
			Spanned scaleStyledText2 = Html.fromHtml("<font face=\"arial\"><big></big>");;
			CharSequence scaleFinal2 = TextUtils.concat(spanStringLive,scaleStyledText2);		 
			button.setText(scaleFinal2);
			button.setTextColor(getResources().getColor(R.color.white));		
		} 		
		else if(1==info.support_battery){
		    dialog=createPushTemperatureDialog(info);
			button.setTextColor(getResources().getColor(R.color.white));										
			spanStringLive=new SpannableString(info.live_str);
			spanStringScale =new SpannableString(info.scale_str);				
			spanStringLive.setSpan(new RelativeSizeSpan(3f), 0, spanStringLive.length(), 0);
			button.setPadding(0,0,20,0);
			if (3==spanStringLive.length()) {
				button.setPadding(0,0,55,0);                                           
				spanStringLive.setSpan(new RelativeSizeSpan(0.85f), 0, spanStringLive.length(), 0);
			}						
			spanStringScale.setSpan(new RelativeSizeSpan(2.3f), 0, spanStringScale.length(), 0); 					 
			Spanned scaleStyledText2 = Html.fromHtml("<font face=\"arial\"><big></big>");;
			CharSequence scaleFinal2 = TextUtils.concat(spanStringLive,scaleStyledText2);	   
			button.setText(scaleFinal2);
			// live_str must parse as an integer, or this throws.
			int percent=Integer.parseInt(info.live_str);								
			if(percent==100) button.setBackgroundResource(R.drawable.zwave_battery_100_info);												
			else if(percent>=75&&percent<100) 	button.setBackgroundResource(R.drawable.zwave_battery_80_info);
			else if(percent>=50&&percent<75) 	button.setBackgroundResource(R.drawable.zwave_battery_40_info);
			else if(percent>=25&&percent<50) 	{
				button.setTextColor(getResources().getColor(R.color.white));							
				button.setBackgroundResource(R.drawable.zwave_battery_20_info);							
			}
			else if(percent<0||percent>=25) 	{
				button.setTextColor(getResources().getColor(R.color.white));							
				button.setBackgroundResource(R.drawable.zwave_battery_0_info);							
				spanStringLive=new SpannableString(getResources().getString(R.string.zwave_power_low));	
												
				spanStringLive.setSpan(new RelativeSizeSpan(2.5f), 0, spanStringLive.length(), 0);
				button.setText(TextUtils.concat(spanStringLive));	     
			}
			else {
				button.setTextColor(getResources().getColor(R.color.white));
				button.setBackgroundResource(R.drawable.zwave_battery_0_info);
			}
			// This runs last, so the final background is always new_home_battery whatever the
			// percentage branch set.
			button.setBackgroundResource(R.drawable.new_home_battery);					
		}
		else if(1==info.support_alarm&&0==info.isControllble){
			if(isAction){
				return showSirenDialog(info);
			}
			if(1!=info.cmd_on_off_status)
				button.setBackgroundResource(R.drawable.buzzer_d);							
			else
				button.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info);							
		}
		else if(1 == info.support_multichannal_switch){
			if(!isDuplicateCmd(1, info, true))
				return null;
			// No more commands are offered once the action list already uses 11 or more slots.
			if(viewModel.countCommandSlots(actionCommandSet.action_cmd_Status_list)>=11)
				return null;
			if(FunctionBitsUtil.hasFunction(settings.function_bits))
			{
				new MultiChannelDialog(this, info.node_id, info, actionCommandSet, true, () -> finishWithResult());
			}
			else
			{
				currentCmd=info;
				mode=node.isMulti;
				multiLevelCount=node.isMultiLevel;
				// cmdParameter takes the third parameter of the node's first 0x60 status. If there
				// is none, it keeps its previous value.
				for(i=0;i<node.cmd_Status_list.size();i++)
					if (node.cmd_Status_list.get(i).cmd_class == 0x60)
					{
						cmdParameter = node.cmd_Status_list.get(i).parameters[2];
						break;
					}
				// The arrays are sized by the node's channel counts and start all false, so the
				// dialog opens with every channel unselected.
				boolean[] multiOnOff =new boolean[mode];
				boolean[] multiOnOff2=new boolean[multiLevelCount];
				boolean[] multiEnable=new boolean[mode];
				boolean[] multiEnable2=new boolean[multiLevelCount];
				for(i=0;i<mode;i++)
				{
					multiOnOff[i]=false;
					multiEnable[i]=false;
				}
				for(i=0;i<multiLevelCount;i++)
				{
					multiOnOff2[i]=false;
					multiEnable2[i]=false;
				}
                MultiChannelDialog2 dialog1=new MultiChannelDialog2(this, R.style.CustomProgressDialog);
                dialog1.setDeviceStatus(node);
				// For deviceType 1, the switch channels are set up first, and one of the calls
				// below then runs as well.
				if(deviceType==1) {
					dialog1.setupSwitchChannels(multiOnOff, 0, true, multiEnable);
				}
				// The larger of the two counts picks the layout. A tie uses the on/off channel
				// layout.
				if(mode>=multiLevelCount)
					dialog1.setupChannelStatesWithNames(multiOnOff, node.isMulti, true, multiEnable, node.multi_channel_name, info.remain_sec);
				else
					dialog1.setupMultiChannels(multiOnOff2, node.isMultiLevel, true, true, multiEnable2, node.multi_channel_name, info.remain_sec);
				dialog1.setHandler(cmdHandler);
				dialog1.showDialog();
			}
		}
		else if(1==info.support_co||1==info.support_co2||1==info.support_heat){
			button.setBackgroundResource(R.drawable.zwave_info_scene_list);		 				 						
		}		 
		else if(1==info.support_water){
			if(isAction){
				return showSirenDialog(info);
			}
			if(1!=info.cmd_on_off_status)
				button.setBackgroundResource(R.drawable.housenoflooding);							
			else
				button.setBackgroundResource(R.drawable.zwave_flooded_info);			
		}
		else if(1==info.support_garage){
			if(isAction){
				return showSirenDialog(info);
			}
			if(info.cmd_on_off_status>0)
				button.setBackgroundResource(R.drawable.garage_door_open_s);							
			else
				button.setBackgroundResource(R.drawable.garage_door_close_s);		
		}
		else if(1==info.support_freeze){
			button.setBackgroundResource(R.drawable.zwave_info_scene_list);		
		} 
		else if(1==info.support_tamper){
			if(isAction){
				return showSirenDialog(info);
			}
			if(1==info.cmd_on_off_status)
				button.setBackgroundResource(R.drawable.zwave_shake_yes_info);							
			else
				button.setBackgroundResource(R.drawable.zwave_shake_no_info);	
		}
		else if(1==info.support_aux){
			button.setBackgroundResource(R.drawable.zwave_info_scene_list);		
		}
		else if(1 == info.support_tilt)
			button.setBackgroundResource(R.drawable.zwave_info_scene_list);
		else if(1 == info.support_glass_break)
			button.setBackgroundResource(R.drawable.zwave_info_scene_list);
		else if(1==info.support_curtain){
			if(isAction){
				return showDimmerDialog(info);
			}
			if(info.cmd_on_off_status>0)
				button.setBackgroundResource(R.drawable.zwave_curtain_on_info);														
			else
				button.setBackgroundResource(R.drawable.zwave_curtain_off_info);		
		}
		else if(1==info.isControllble&&1==info.support_alarm&&1==info.support_buzzer&&1==info.support_multilevel_switch){
			int zwaveSpecial=0;
			int tmpNum;
			int intertmpNum3;
			// All statuses of the matching node are scanned, and a later match overwrites
			// zwaveSpecial. A multilevel value of 0x0a also rewrites info so it is treated as a
			// plain switch from then on.
			for(tmpNum=0;tmpNum<allDeviceData.ZwaveAllInfoDataArray.size();tmpNum++)		
			{
				if(info.node_id==allDeviceData.ZwaveAllInfoDataArray.get(tmpNum).node_id){
					for(intertmpNum3=0;intertmpNum3<allDeviceData.ZwaveAllInfoDataArray.get(tmpNum).cmd_Status_list.size();intertmpNum3++){
							if(allDeviceData.ZwaveAllInfoDataArray.get(tmpNum).cmd_Status_list.get(intertmpNum3).support_access_control==3)
								zwaveSpecial=1;
							else if(allDeviceData.ZwaveAllInfoDataArray.get(tmpNum).cmd_Status_list.get(intertmpNum3).support_multilevel_switch==0x0a){
								zwaveSpecial=0x0a;
								info.support_alarm=-1;
								info.support_buzzer=-1;		
								info.support_switch=1;							
							}
							
					}
							
				}
			}    						
					   
			// zwaveSpecial 1 gives the siren dialog, 0x0a the dimmer and 0 the default siren
			// dialog.
			if(isAction&&zwaveSpecial>0&&zwaveSpecial!=0x0a)
				return createSirenDialog(info);
			else if(isAction&&zwaveSpecial==0x0a)
				return showDimmerDialog(info);
			else if(isAction&&zwaveSpecial==0)
				return showSirenDialog(info);
			if(info.cmd_on_off_status>0){
				button.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info);						 		
			}
			else
				button.setBackgroundResource(R.drawable.buzzer_d);			 				
		}
		else if(1==info.isControllble&&1==info.support_alarm){  
			int zwaveSpecial=0;
			int tmpNum;
			int intertmpNum3;
			for(tmpNum=0;tmpNum<allDeviceData.ZwaveAllInfoDataArray.size();tmpNum++){			
				if(info.node_id==allDeviceData.ZwaveAllInfoDataArray.get(tmpNum).node_id){
					for(intertmpNum3=0;intertmpNum3<allDeviceData.ZwaveAllInfoDataArray.get(tmpNum).cmd_Status_list.size();intertmpNum3++){
						// The last matching status wins. Access control 2 means chime, 1 means
						// siren and 4 means switch, stored as 3.
						if(allDeviceData.ZwaveAllInfoDataArray.get(tmpNum).cmd_Status_list.get(intertmpNum3).support_access_control==2)
							zwaveSpecial=2;				
						else if(allDeviceData.ZwaveAllInfoDataArray.get(tmpNum).cmd_Status_list.get(intertmpNum3).support_access_control==1)					
							zwaveSpecial=1;				
						else if(allDeviceData.ZwaveAllInfoDataArray.get(tmpNum).cmd_Status_list.get(intertmpNum3).support_access_control==4)					
							zwaveSpecial=3;						
					}
					
				}
			}    						
				   
			// Each non-zero zwaveSpecial value picks a dialog in action mode. With none found, the
			// default siren dialog is used.
			if(isAction&&zwaveSpecial==2)  					
				return showChimeDialog(info);
			else if(isAction&&zwaveSpecial==1)
				return createSirenDialog(info);	
			else if(isAction&&zwaveSpecial==3)
				return createSwitchDialog(info);
			else if(isAction&&zwaveSpecial==0) 
				return showSirenDialog(info);														
			if(1!=info.cmd_on_off_status)
				button.setBackgroundResource(R.drawable.buzzer_d);							
			else
				button.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info);							
		}		
		else if(1==info.support_switch){
			if(1!=info.support_multilevel_switch){						
				if(isAction){
					return showSirenDialog(info);
				}
				// A node counts as a wall switch if any of its statuses reports power management.
				boolean hasWallSwitch = false;
				for(i = 0; i < allDeviceData.ZwaveAllInfoDataArray.size(); i++)
				{
					if(info.node_id == allDeviceData.ZwaveAllInfoDataArray.get(i).node_id)
					{
						for(int j = 0; j < allDeviceData.ZwaveAllInfoDataArray.get(i).cmd_Status_list.size(); j++)
						{
							// power management marks a wall switch
							if(allDeviceData.ZwaveAllInfoDataArray.get(i).cmd_Status_list.get(j).support_power_management == 1)
								hasWallSwitch = true;
						}
					}
				}					
					
				// Wall switches use the opposite status-to-icon mapping from power switches:
				// status 1 shows the wall "off" icon.
				if(hasWallSwitch)	
				{
					if(1 == info.cmd_on_off_status)
						button.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
					else
						button.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
				}
				else
				{
					if(1 != info.cmd_on_off_status)
						button.setBackgroundResource(R.drawable.zwave_power_on_scene_list);
					else
						button.setBackgroundResource(R.drawable.zwave_power_off_scene_list);
				}
			}
			else{
				int found=0;
				for(i=0;i<allDeviceData.ZwaveAllInfoDataArray.size();i++)
				{
					if(info.node_id==allDeviceData.ZwaveAllInfoDataArray.get(i).node_id)
					{
						// The ABUS gateway is matched by enum ordinal. The first node with the
						// same id and that type stops the scan.
						if(allDeviceData.ZwaveAllInfoDataArray.get(i).device_type.ordinal()==DeviceType.ABUS_GATEWAY.ordinal())
						{
							found=1;
							break;
						}
					}
				}
				if(found==0)
				{
					if(isAction)
					{
						// The color picker is used only when node data exists for this node.
						// Otherwise the dimmer dialog is used.
						if(DeviceUtils.hasNodeData(info.node_id,allDeviceData))
						{
							// buildColorDialog may return null, so the title is set only on a real
							// dialog.
							dialog = buildColorDialog(info);
							if(dialog!=null)
								dialog.setTitleText(R.string.colorpicker);
						}
						else
						{
							dialog = showDimmerDialog(info);
						}
					}
					else
					{
						if(info.cmd_on_off_status<=0)
							button.setBackgroundResource(R.drawable.zwave_power_on_scene_list);
						else
							button.setBackgroundResource(R.drawable.zwave_power_off_scene_list);
					}
				}
				else
				{
					if(isAction)
					{
						// The arm dialog opens only for a new command. Its callback adds it and
						// finishes, and the method returns null.
						if(isDuplicateCmd(1, info, true)) {
							new AbusGatewayArmDialog(this, info, () -> {
								actionCommandSet.action_cmd_Status_list.add(info);
								actionCommandSet.num_action++;
								finishWithResult();
							});
						}
					}
					else
					{
						// Status 0 is disarm, 1 is arm and 2 is part arm. Any other value shows
						// the disarm icon.
						switch(info.cmd_on_off_status)
						{
							case 0:
								button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_disarm));
								break;
							case 1:
								button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_arm));
								break;
							case 2:
								button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_partarm));
								break;
							default:
								button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_disarm));
								break;
						}				
					}
				}
			}								
		}
		else if(1 == info.support_colorful)					
		{		
			if(isAction){
				return showSirenDialog(info);
			}
			if(info.cmd_on_off_status>0)
				button.setBackgroundResource(R.drawable.zwave_colorful_info);	
			else
				button.setBackgroundResource(R.drawable.zwave_colorful_info_off);	
		}
		else if(1 == info.support_colorful_switch)	
		{
			// colorful switches get no icon here
		}
		else if(1==info.support_switch&&1==info.support_alarm)
		{
			if(isAction){
				return showSirenDialog(info);
			}
			if(1!=info.cmd_on_off_status)
				button.setBackgroundResource(R.drawable.buzzer_d);
			else
				button.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info);
		}
		else if(1 == info.support_door_lock)
		{
			if(isAction){
				return showSirenDialog(info);
			}
			
			if(1 == info.cmd_on_off_status)
				button.setBackgroundResource(R.drawable.zwave_door_open_scene_list);											
			else
				button.setBackgroundResource(R.drawable.zwave_door_close_scene_list);
		}
		else if(1 == info.support_intrusion){
			
			if(isAction){
				return showSirenDialog(info);
			}
			if(1 == info.cmd_on_off_status)
				button.setBackgroundResource(R.drawable.zwave_motion_trigger_info);				
			else
				button.setBackgroundResource(R.drawable.zwave_motion_normal_info);		
		}
		else
		{	
			button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			// Wired door/window detectors get the generic icon plus an on/off label. All other
			// unmatched types get just the generic icon.
			if(1 == info.suppor_wired_door_window_detector)
			{
				button.setTextColor(getResources().getColor(R.color.white));
				if(isAction){
					return showSirenDialog(info);
				}
				if(1 == info.cmd_on_off_status)
				{
					spanStringLive=new SpannableString(getResources().getString(R.string.on));	
															
					spanStringLive.setSpan(new RelativeSizeSpan(2.5f), 0, spanStringLive.length(), 0);
					button.setText(TextUtils.concat(spanStringLive));
				}
				else
				{
					spanStringLive=new SpannableString(getResources().getString(R.string.off));	
															
					spanStringLive.setSpan(new RelativeSizeSpan(2.5f), 0, spanStringLive.length(), 0);
					button.setText(TextUtils.concat(spanStringLive));
				}
			}
		}
		return dialog;
	}
}
