/*
 * Lets the user pick the action half of a scene or hotkey and saves it. onCreate loads camera
 * settings, nodes, rooms, groups and the selected scene or hotkey into sceneData. setupViews wires
 * four category buttons, each opening showSceneSelectPopup with device, room, camera or group
 * candidates, plus a sequencer button. Each candidate button carries a DeviceClickListener, whose
 * actionType either adds a camera item at once or opens a dialog through bindButton and the dialog
 * builders. Each adding path checks isDuplicateCmd, appends to action_cmd_Status_list, raises
 * num_action and ends in finishWithResult, which saves through the view model and closes the page.
 */
package com.cydenex.mCamView2;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;
import com.prolink2u.mLiveView.R;
import com.triggertrap.seekarc.SeekArc;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import unnamed.GatewayArmDialog;
import unnamed.ActionCommandSet;
import unnamed.ActionCommandSet.CmdStatus;
import unnamed.AirControlDialog;
import unnamed.AlertDialogBuilder;
import unnamed.ByteUtils;
import unnamed.CameraData;
import unnamed.ColorScenePanel;
import unnamed.DeviceButtonRunnable;
import unnamed.DeviceType;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.DialogHelper;
import unnamed.DurationCheckedChangeListener;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.LogUtils;
import unnamed.MultiChannelDialog2;
import unnamed.MultiChannelDialog;
import unnamed.NumberRangeFilter;
import unnamed.OperatorSelectedListener;
import unnamed.RoomClickListener;
import unnamed.RoomData;
import unnamed.SeekArcTemperatureListener;
import unnamed.SequencerDialog;
import unnamed.SoundSwitchDialog;
import unnamed.TemperatureScale;
import unnamed.ValueInputDialog;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;
import unnamed.ZwaveCommandType;
import unnamed.ZwaveDeviceData;
import unnamed.ZwaveMessageParser;
import unnamed.ZwaveShareData;

public
class ZwaveSceneThenSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener
{
 
    /**
     * Number of multilevel channels of the node whose multi channel dialog is open. bindButton
     * sets it from node.isMultiLevel together with mode, and it sizes the multilevel channel
     * arrays handed to MultiChannelDialog2.
     */
    public int multiLevelCount;
    public Button nextButton;
    public Typeface typeface;
    public TextView deviceLabel;
    public TextView roomLabel;
    public TextView cameraLabel;
    public TextView sequencerLabel;
    public TextView chooseOneText;
    /**
     * Handed unchanged to SequencerDialog when the sequencer button is pressed.
     */
    public ActionCommandSet.CmdStatus pendingInfo;
    public DialogBuilder currentDialog;
    /**
     * Source of every list this page shows and the target finishWithResult saves into. It is
     * fetched in onCreate before anything reads settings or the scene, so methods that use it
     * depend on onCreate having run.
     */
    public ZwaveSceneThenSeleteViewModel viewModel;
    /**
     * Camera settings from the view model. Bit 0 of function_bits[3] turns on the duration and
     * toggle controls in the action dialogs. temperature_scale_is_Celsius (0 shows °F, 1 shows °C)
     * is flipped in place by the thermostat dialog, so every later reading in this page sees the
     * new scale.
     */
    public CameraData settings;
    /**
     * The scene or hotkey being edited. After onCreate, sceneConfig and actionCommandSet refer to
     * this same object, so an item added under any of the three names lands in one list and one
     * num_action.
     */
    public ActionCommandSet sceneData;
    /**
     * Template node command for the items cmdHandler builds. bindButton stores it before showing
     * MultiChannelDialog2, and the handler reads it later when that dialog reports the user's
     * choice.
     */
    public ActionCommandSet.CmdStatus currentCmd;
    public int displayOrientation;
    /**
     * 1 when any trigger event of the scene comes from a wall controller, set in onCreate. Then
     * thermostats are refused, the switch dialog hides its on and off choices, the dimmer dialog
     * hides its slider, and the multi channel dialog gets switch channels.
     */
    public int deviceType;
    /**
     * parameters[2] of the node's first class 0x60 entry. bindButton stores it for multi channel
     * nodes, and cmdHandler writes it into parameters[2] of the items it builds for what 1 to 4.
     */
    public int cmdParameter;
    public ActionCommandSet.CmdStatus selectedCmd;
    public int clickType;
    public DisplayMetrics dm;
    public Button deviceButton;
    public Button deviceButton2;
    public Button cameraButton;
    public Button actionButton;
    public Button downButton;
    public PopupWindow pwSpinner;
    public LinearLayout spinnerLayout;
    public ScrollView scrollViewSpinner;
    public RelativeLayout rootLayout;
    public TextView levelSpinner;
    public SeekBar levelSeekBar;
    /**
     * Height for the next popup. Each category button resets it to the scroll view's height just
     * before showSceneSelectPopup, which then subtracts from it; without that reset the
     * subtractions would pile up from one popup to the next.
     */
    public int menuHeight;
    /**
     * Room list; its ZwaveRoomAllInfoDataArray fills the room popup and the room colour check.
     * Opening the group popup replaces this object with the group data, so later readers of
     * roomData see groups.
     */
    public RoomData roomData = new RoomData();
    /**
     * Group list from getGroupRoomData, walked by the group popup.
     */
    public RoomData deviceSettings = new RoomData();
    /**
     * All nodes, filled in onCreate. The device popup, the colour checks, the air conditioner
     * check in isDuplicateCmd and several node lookups scan ZwaveAllInfoDataArray by node_id.
     */
    public ZwaveMessageParser allDeviceData = new ZwaveMessageParser();
    public boolean spinnerShown = false;
    /**
     * When 1, bindButton and bindButton2 replace the button text with ON or OFF from
     * cmd_on_off_status; -1 leaves the text they set.
     */
    public int displayMode = -1;
    public ZwaveShareData zwaveInfo = ZwaveShareData.instance();
    /**
     * Unit of the duration field shared by all action dialogs: 0 seconds, 1 minutes, 2 hours.
     * Tapping the unit text cycles it 0, 1, 2, 0, and each OK handler reads it when it encodes
     * remain_sec. bindButton with a node resets it to 0 before a device dialog opens; the room
     * dialog keeps whatever value it has.
     */
    public int actionCount = 0;
    public boolean dialogShown = false;
    public boolean resultSent = false;
    
    // Turns a device command message into scene action items
    public Handler cmdHandler = new Handler(){
    
    	@Override
            public void handleMessage(Message msg)
            {
    			// Each message adds items built from currentCmd, with 25 zeroed parameter bytes
    			// and remain_sec from the bundle's remainSec, 0 when absent. msg.what picks the
    			// shape: 1 to 4 set cmd_on_off_status and put cmdParameter in parameters[2]; 6 to
    			// 9 set cmd_multi_status and put 38 there. parameters[1] comes from msg.arg1 or
    			// msg.arg2, and parameters[4] is 0 for off and -1 (0xFF) or 99 for on.
    			super.handleMessage(msg);    
    			ActionCommandSet.CmdStatus cmdStatus = sceneData.createCmdStatusObj();
    			Bundle bundle = msg.getData();
    			
    			int remainSec = bundle.getInt("remainSec", 0);
    			cmdStatus.generic = currentCmd.generic;
    			cmdStatus.specific = currentCmd.specific;
    			cmdStatus.node_id = currentCmd.node_id;
    			cmdStatus.node_name = currentCmd.node_name;
    			cmdStatus.cmdLen = 7;
    			cmdStatus.cmd_class = currentCmd.cmd_class;
    			cmdStatus.cmd = currentCmd.cmd;
    			cmdStatus.support_multichannal_switch = 1;
    			cmdStatus.support_switch = 1;
    			cmdStatus.parameters = new byte[25];
    			cmdStatus.remain_sec = remainSec;

                ActionCommandSet.CmdStatus cmdStatus2;
    			    
    			// Worked case: what 2, arg2 1, arg1 3 gives one item with cmd_on_off_status 1 and
    			// parameters starting 0, 3, cmdParameter, 1, -1. A what not listed, or an arg2
    			// other than 0 or 1 in cases 2 and 7, adds nothing and leaves the page open.
    			switch (msg.what) {

    			// Cases 1 and 6 add two items in one go: an off item carrying arg2 and an on item
    			// carrying arg1. Both finish and return here, so the single add after the switch
    			// does not run for them.
    			case 1:
    				cmdStatus.cmd_on_off_status = 0;
    				cmdStatus.parameters[0] = 0;
                	cmdStatus.parameters[1] = (byte)msg.arg2;
                	cmdStatus.parameters[2] = (byte)cmdParameter;
                	cmdStatus.parameters[3] = 1;
                	cmdStatus.parameters[4] = 0;   
                	sceneData.action_cmd_Status_list.add(cmdStatus);
                	sceneData.num_action++;
    				
                	cmdStatus2 = sceneData.createCmdStatusObj();
                	cmdStatus2.generic = currentCmd.generic;
                	cmdStatus2.specific = currentCmd.specific;
                	cmdStatus2.node_id = currentCmd.node_id;
      
                	cmdStatus2.cmdLen = 7;
                	cmdStatus2.cmd_class = currentCmd.cmd_class;
                	cmdStatus2.cmd = currentCmd.cmd;
                	cmdStatus2.support_multichannal_switch = 1;
                	cmdStatus2.support_switch = 1;
                	cmdStatus2.cmd_on_off_status = 1;
                    cmdStatus2.parameters = new byte[25];
                    cmdStatus2.parameters[0] = 0;
                    cmdStatus2.parameters[1] = (byte)msg.arg1;
                    cmdStatus2.parameters[2] = (byte)cmdParameter;
                    cmdStatus2.parameters[3] = 1;
                    cmdStatus2.parameters[4] = -1;
                    cmdStatus2.remain_sec = remainSec;
                    sceneData.action_cmd_Status_list.add(cmdStatus2);
                	sceneData.num_action++;
                	finishWithResult();
                	return;
    			
    			case 2:
    				// arg2 chooses off (0) or on (1) for the value carried in arg1.
    				switch (msg.arg2) {
        			case 0:
        				cmdStatus.cmd_on_off_status = 0;
        				
           				cmdStatus.parameters[0] = 0;
        	        	cmdStatus.parameters[1] = (byte)msg.arg1;
        	        	cmdStatus.parameters[2] = (byte)cmdParameter;
        	        	cmdStatus.parameters[3] = 1;
        	        	cmdStatus.parameters[4] = 0;             			
    					break;
        			case 1:
        				cmdStatus.cmd_on_off_status = 1;
        				                		
                		cmdStatus.parameters[0] = 0;
                		cmdStatus.parameters[1] = (byte)msg.arg1;
                		cmdStatus.parameters[2] = (byte)cmdParameter;
                		cmdStatus.parameters[3] = 1;
                		cmdStatus.parameters[4] = -1; 
    					break;
    				default:
    					return;
    				}
    				break;
    			    
    			// 3 and 4 are the fixed on and off forms of case 2; 8 and 9 below are the same
    			// pair for the multilevel shape of case 7.
    			case 3:
    				cmdStatus.cmd_on_off_status = 1;
    				cmdStatus.parameters[0] = 0;
                	cmdStatus.parameters[1] = (byte)msg.arg1;
                	cmdStatus.parameters[2] = (byte)cmdParameter;
                	cmdStatus.parameters[3] = 1;
                	cmdStatus.parameters[4] = -1;     				
    				break;
    				
    			case 4:
    				cmdStatus.cmd_on_off_status = 0;
    				cmdStatus.parameters[0] = 0;
                	cmdStatus.parameters[1] = (byte)msg.arg1;
                	cmdStatus.parameters[2] = (byte)cmdParameter;
                	cmdStatus.parameters[3] = 1;
                	cmdStatus.parameters[4] = 0;             				
    				break;
    			    			    			    
    			case 6:
                    cmdStatus.cmd_multi_status = 0;
                   
                    cmdStatus.parameters[0] = 0;
                    cmdStatus.parameters[1] = (byte)msg.arg2;
                    cmdStatus.parameters[2] = 38;
                    cmdStatus.parameters[3] = 1;
                    cmdStatus.parameters[4] = 0;   
                    sceneData.action_cmd_Status_list.add(cmdStatus);
                    sceneData.num_action++;
    				
                    cmdStatus2 = sceneData.createCmdStatusObj();
                    cmdStatus2.generic = currentCmd.generic;
                    cmdStatus2.specific = currentCmd.specific;
                    cmdStatus2.node_id = currentCmd.node_id;
                    cmdStatus2.cmdLen = 7;
                    cmdStatus2.cmd_class = currentCmd.cmd_class;
                    cmdStatus2.cmd = currentCmd.cmd;
                    cmdStatus2.support_multichannal_switch = 1;
                    cmdStatus2.support_switch = 1;
                    cmdStatus2.cmd_multi_status = 1;
                    cmdStatus2.parameters = new byte[25];
                    cmdStatus2.parameters[0] = 0;
                    cmdStatus2.parameters[1] = (byte)msg.arg1;
                    cmdStatus2.parameters[2] = (byte)38;
                    cmdStatus2.parameters[3] = 1;
                    cmdStatus2.parameters[4] = 99;   
                    cmdStatus2.remain_sec = remainSec;
                    sceneData.action_cmd_Status_list.add(cmdStatus2);
                    sceneData.num_action++;
                    finishWithResult();
    				return;
    				
    			case 7:							
                    switch (msg.arg2) {
        			case 0:
        				// An arg1 of -1 is ignored, leaving the scene unchanged and the page open.
        				if(msg.arg1==-1)
        					return;
    						
        				cmdStatus.cmd_multi_status = 0;						
        				cmdStatus.parameters[0] = 0;
                		cmdStatus.parameters[1] = (byte)msg.arg1;
                		cmdStatus.parameters[2] = 38;
                		cmdStatus.parameters[3] = 1;
                		cmdStatus.parameters[4] = 0;
        				
    					break;
        			case 1:
        				if(msg.arg1==-1)
        					return;
    					
            			cmdStatus.cmd_multi_status = 1; 
                		cmdStatus.parameters[0] = 0;
                		cmdStatus.parameters[1] = (byte)msg.arg1;
                		cmdStatus.parameters[2] = 38;
                		cmdStatus.parameters[3] = 1;
                		cmdStatus.parameters[4] = 99;        				
    					break;

    				default:
    					return;
    				}
    				break;
    				
    			case 8:
                	cmdStatus.cmd_multi_status = 1;							
                		
                	cmdStatus.parameters[0] = 0;
                	cmdStatus.parameters[1] = (byte)msg.arg1;
                	cmdStatus.parameters[2] = (byte)38;
                	cmdStatus.parameters[3] = 1;
                	cmdStatus.parameters[4] = 99;                     				
    				break;
    				
    			case 9:
    				cmdStatus.cmd_multi_status = 0;							
                		
                	cmdStatus.parameters[0] = 0;
                	cmdStatus.parameters[1] = (byte)msg.arg1;
                	cmdStatus.parameters[2] = 38;
                	cmdStatus.parameters[3] = 1;
                	cmdStatus.parameters[4] = 0;                     				
    				break;
    				
    			default:
    				return;
    			}
    			
                // num_action goes up once for this one item, as the paired cases count one per
                // item; the counter and the list size stay in step.
                sceneData.action_cmd_Status_list.add(cmdStatus);
                sceneData.num_action++;
    			finishWithResult();
    			
            }	
    };
    public Handler deviceHandler;
    /**
     * Builds and shows the setpoint dialog for one thermostat entry and returns it, or null when
     * the entry clashes with the scene. The arc works in percent and scaleTemperature turns its
     * progress into degrees of the current scale, so the labels, the stored value and the initial
     * arc position all go through that one mapping.
     */
    public DialogBuilder showThermostatDialog(ActionCommandSet.CmdStatus cmdStatus)
    {
    	if(!isDuplicateCmd(1, cmdStatus, true))
    		return null;
    	final View dialogLayout = LayoutInflater.from(this).inflate(R.layout.zwave_thermostat_dialog,null);
    	final EditText editText = (EditText)dialogLayout.findViewById(R.id.temperature_edit);  	
    	final TextView title_txt=(TextView)dialogLayout.findViewById(R.id.title_txt); 
    	final TextView message_txt=(TextView)dialogLayout.findViewById(R.id.message_txt);
    	
    	// The text field is hidden further down, but it still accepts at most four characters.
    	InputFilter[] FilterArray = new InputFilter[1]; 
    	FilterArray[0] = new InputFilter.LengthFilter(4); //max char limit
    	editText.setFilters(FilterArray);

    	final RelativeLayout seekArcLayout = (RelativeLayout)dialogLayout.findViewById(R.id.seekArcLayout); 
    	
    	final SeekArc mSeekArc = (SeekArc)dialogLayout.findViewById(R.id.seekArc);
        final TextView mSeekArcProgress = (TextView)dialogLayout.findViewById(R.id.progressText);
        final TextView leftDegree = (TextView)dialogLayout.findViewById(R.id.leftDegree);
        final TextView rightDegree = (TextView)dialogLayout.findViewById(R.id.rightDegree);
        final ImageView thermostatBackground =(ImageView)dialogLayout.findViewById(R.id.thermostatBackground);
        final ImageView thermostatOn =(ImageView)dialogLayout.findViewById(R.id.thermostat_on);
        // The end labels match scaleTemperature: 0 percent is 43°F or 6°C and 100 percent is 82°F
        // or 28°C.
        leftDegree.setText(settings.temperature_scale_is_Celsius==0 ?"43°F" :"6°C");
        rightDegree.setText(settings.temperature_scale_is_Celsius==0 ?"82":"28");

        final TextView switchDegree =(TextView)dialogLayout.findViewById(R.id.switchDegree);
        switchDegree.setText(settings.temperature_scale_is_Celsius==0 ?	"°F" :	"°C");
        // Tapping the unit flips settings.temperature_scale_is_Celsius itself, not a copy, so the
        // change reaches every later dialog and button. The arc keeps its percent and only the
        // shown degrees are recomputed. Example: progress 50 shows 17°C, and after the flip 63°F.
        switchDegree.setOnClickListener(v->
        {
        	settings.temperature_scale_is_Celsius = settings.temperature_scale_is_Celsius == 0 ? 1 : 0;
        	int temperature_scaled=scaleTemperature(mSeekArc.getProgress()); 
			String degree=(settings.temperature_scale_is_Celsius !=0  ? "°C":"°F");
			mSeekArcProgress.setText(String.valueOf(temperature_scaled)+degree);
        	leftDegree.setText(settings.temperature_scale_is_Celsius==0 ?"43°F" :"6°C");
        	rightDegree.setText(settings.temperature_scale_is_Celsius==0 ?"82":"28");
        	switchDegree.setText(settings.temperature_scale_is_Celsius!=0  ? 	"°C" :	"°F");
        });
        
        // The air state comes from the node record; with no record, or any airStatus other than 0,
        // the air is treated as on.
        final ZWaveNode nodeSettings = viewModel.getDeviceData(cmdStatus.node_id);
        final AtomicBoolean airStatus = new AtomicBoolean(false);
        final AtomicBoolean isAirDone = new AtomicBoolean(false);
       
        if(nodeSettings!=null && nodeSettings.airStatus==0){
        	airStatus.set(false);
        }else airStatus.set(true);
        
        // Only nodes with an air switch get the on/off toggle. isAirDone remembers that, and on OK
        // such nodes store a second item holding the switch state. With air off the wheel shows
        // its off image and the arc is hidden.
        if(nodeSettings!=null && DeviceUtils.hasAirSwitch(nodeSettings)){
        	isAirDone.set(true);
        	thermostatOn.setVisibility(View.VISIBLE);
	     	if(airStatus.get())
	        	thermostatOn.setBackgroundResource(R.drawable.airc_on);
	        else{
	        	thermostatOn.setBackgroundResource(R.drawable.airc_off);
	        	thermostatBackground.setBackgroundResource(R.drawable.zwave_thermostat_wheel_off);
	        	mSeekArc.setVisibility(View.INVISIBLE);
	        }
	        
	        // Toggling only flips airStatus and the images; nothing is stored until OK.
	        thermostatOn.setOnClickListener(view->{
	        	airStatus.set(!airStatus.get());
	        	if(airStatus.get())
	        	{
	        		thermostatOn.setBackgroundResource(R.drawable.airc_on);
	        		thermostatBackground.setBackgroundResource(R.drawable.zwave_thermostat_wheel);
	        		mSeekArc.setVisibility(View.VISIBLE);
	        	}
	        	else
	        	{
	        		thermostatOn.setBackgroundResource(R.drawable.airc_off);
	        		thermostatBackground.setBackgroundResource(R.drawable.zwave_thermostat_wheel_off);
	        		mSeekArc.setVisibility(View.INVISIBLE);
	        	}
	
	        });
        }
        
        editText.setVisibility(View.GONE);
        seekArcLayout.setVisibility(View.VISIBLE);
	    
        // A decimal live_str is rounded; a blank or non-numeric string counts as 0.
        int val = 0;
        try {
        	val = (int)Math.round(Double.parseDouble(cmdStatus.live_str));
        } catch (NumberFormatException e) {
        }
        int cal_val = 0;
        // Convert the stored value to the scale currently selected
        if(1 == settings.temperature_scale_is_Celsius )
		{
	       	// A reading whose scale_str has no F is taken as Celsius and only rounded. Otherwise
	       	// it is converted through ViewHelper, clamped at 0 and relabelled °C, which changes
	       	// scale_str of the entry the caller passed in.
	       	if(!cmdStatus.scale_str.contains("F"))
				cal_val = Math.round(val);
	       	else
	       	{
	       		cal_val = (int)Math.round(TemperatureScale.Fahrenheit==TemperatureScale.Celsius?
	       				val:
	       					ViewHelper.subtractMultiplyDivide(val, 32.0, 5.0, 9.0));
	       		if(cal_val <0)
	       			cal_val = 0;
	       		cmdStatus.scale_str = "°C";
	       	}
		}
	    else
		{   
	       	// Mirror of the Celsius case: a reading without C in scale_str is used as it is; a
	       	// Celsius reading is converted, clamped at 0 and relabelled °F.
	       	if(!cmdStatus.scale_str.contains("C"))
	       		cal_val = Math.round(val);
	       	else
	       	{
	       		cal_val = (int)Math.round(TemperatureScale.Celsius==TemperatureScale.Fahrenheit?
	       				val: ViewHelper.multiplyDivideAdd(val, 9.0, 5.0, 32.0));
	       		if(cal_val <0)
	       			cal_val = 0;
	       		cmdStatus.scale_str = "°F";	
	       	}	
		}
        
        String scale = (settings.temperature_scale_is_Celsius==0 ?"°F" :"°C");
        mSeekArcProgress.setText(ViewHelper.concat(String.valueOf(cal_val), scale).toString());
        
        // Step the arc until it shows the current temperature
        while(true)
		{
			// The arc is stepped one percent at a time from its current progress until the scaled
			// value reaches cal_val; an arc already at or above it stays put. The second break
			// ends the loop when a step no longer moves the arc, so a setpoint above the range
			// stops at the top. Example in Celsius: cal_val 20 stops at 62 percent, since 61 gives
			// 19 and 62 gives 20.
			int prog = scaleTemperature(mSeekArc.getProgress());
			if(prog>=cal_val) break;
			int before = mSeekArc.getProgress();
			LogUtils.addSeekArcProgress(mSeekArc, 1);
			if(mSeekArc.getProgress()==before) break;
		}
        
        mSeekArc.setOnSeekArcChangeListener(new SeekArcTemperatureListener(this, mSeekArcProgress));

		DialogBuilder dialogBuilder =  new DialogBuilder(this);
		dialogBuilder.setView(dialogLayout);
		dialogBuilder.setPositiveButton(R.string.ok, (DialogBuilder.OnPositiveClickListener) (dialog, which) -> {
    			// scal is the temperature the arc shows at OK time, in the scale selected then.
    			// The clash check runs again against the list as it stands when OK is pressed.
    			final int scal = scaleTemperature(mSeekArc.getProgress());

    			if (!isDuplicateCmd(1,cmdStatus, true))
    				return;
    	       	cmdStatus.dialog_setting_input_value = scal;
                cmdStatus.temperature_scale_is_Celsius=settings.temperature_scale_is_Celsius;
                cmdStatus.parse_str = "";
                // With an air switch two items are stored: the setpoint and a class 64, cmd 3 item
                // whose parameters[0] is 1 for air on and 0 for off. num_action rises once inside
                // this branch and once after it, so in both branches the count grows by the number
                // of items added.
                if(isAirDone.get()){
                	cmdStatus.parse_Parameters(cmdStatus.generic, cmdStatus.specific, cmdStatus.device_support_type, cmdStatus.routing_sensor_binary, true, true);                	
                	cmdStatus.scale_str = settings.temperature_scale_is_Celsius==1 ? "°C":"°F";
    			    // live_str and scale_str are rewritten to the chosen value, so the stored item
    			    // reads back in the scale it was set in.
    			    cmdStatus.live_str = String.valueOf(scaleTemperature(mSeekArc.getProgress()));
    			    sceneData.action_cmd_Status_list.add(cmdStatus);
    			    sceneData.num_action++;

    			    // Extra action item carrying the air conditioner on/off state
    			    ActionCommandSet.CmdStatus cmdStatus2 = sceneData.createCmdStatusObj();
    			    cmdStatus2.generic = cmdStatus.generic;
    	            cmdStatus2.specific = cmdStatus.specific;
    	            cmdStatus2.node_id = cmdStatus.node_id;
    	            cmdStatus2.node_name = cmdStatus.node_name;
    	            cmdStatus2.cmdLen = 3;
    	            cmdStatus2.cmd_class = 64;
    	            cmdStatus2.support_setpoint_thermostat =1;
    	            cmdStatus2.cmd = 3;
    	            cmdStatus2.parameters = new byte[25];
    	            cmdStatus2.parameters[0] = airStatus.get() ? (byte) 1: (byte)0;
    	            sceneData.action_cmd_Status_list.add(cmdStatus2);

                }else{
                	cmdStatus.parse_Parameters(cmdStatus.generic, cmdStatus.specific, cmdStatus.device_support_type, cmdStatus.routing_sensor_binary, true, true);
                	cmdStatus.scale_str = settings.temperature_scale_is_Celsius==1 ? "°C":"°F";
    			    cmdStatus.live_str = String.valueOf(scaleTemperature(mSeekArc.getProgress()));
    			    sceneData.action_cmd_Status_list.add(cmdStatus);
                }
			    sceneData.num_action++;
    			finishWithResult();
    		
    		}       
	    );    	
		// Cancel does nothing; with setCancelable(false) the dialog can only be left through its
		// buttons.
		dialogBuilder.setNegativeButton(R.string.cancel, (DialogBuilder.OnNegativeClickListener) (dialog, which ) -> { 
				}  	    
	     ); 
		dialogBuilder.setCancelable(false); 
		dialogBuilder.show();
		
    	return dialogBuilder;
    
    }
	
	public LinearLayout container;
	public PopupWindow popupWindow;
	public TextView firstText;
	/**
	 * When false, class 38 entries of ABUS gateway nodes are left out of the device list.
	 */
	public boolean abusGatewayEnabled = false;
	/**
	 * Opens the bottom popup for one category and fills it: stateInFlag 1 lists device commands, 2
	 * rooms, 3 camera actions, 4 groups. Each candidate gets a button whose look shows whether it
	 * is already in the scene, tested with isDuplicateCmd without any message, and a click
	 * listener that adds or opens the action.
	 */
	public void showSceneSelectPopup(final int stateInFlag) {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popup_window_scene, null);
		
		container = (LinearLayout) layout.findViewById(R.id.pop_linear);

		// The popup height is the space left after the device button's image width, the first
		// label and a 40 pixel margin. Example: a scroll view 1200 high, an image 200 wide and a
		// label 60 high leave 900. The device button's background is read as a BitmapDrawable.
		BitmapDrawable btnDraw = (BitmapDrawable) deviceButton2.getBackground();
		menuHeight = menuHeight - btnDraw.getBitmap().getWidth()
				- firstText.getHeight()-40;

		popupWindow = new PopupWindow(layout, LayoutParams.FILL_PARENT,
				menuHeight);
		popupWindow.setContentView(layout);
		popupWindow.update();
		popupWindow.setAnimationStyle(R.style.popwindow);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The popup is shown before its contents are built, so an early return for an empty list
		// below leaves it open and empty.
		popupWindow.showAtLocation((View) findViewById(R.id.zwave_device_button),
				Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

		// For groups the roomData field itself is replaced with the group data, which later
		// readers of roomData then see.
		if (stateInFlag == 4) {
			roomData = viewModel.getGroupRoomData();

			// group
		}
		// Rooms are reloaded from the view model each time the room popup opens. Only the next
		// statement belongs to this if; the stateInFlag test after it runs for every category.
		if (stateInFlag == 2)
			roomData.ZwaveRoomAllInfoDataArray = viewModel.getCameraRooms();

			if (stateInFlag != 1) {
				
				// for all rooms
				if (stateInFlag== 2) {
					// No rooms: return with the popup already showing and empty.
					if (roomData.ZwaveRoomAllInfoDataArray.size() <= 0)
						return;

					HorizontalScrollView hs1 = new HorizontalScrollView(this);
					FrameLayout.LayoutParams hssample = new FrameLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					hs1.setLayoutParams(hssample);
					// The loop walks the rooms three indices at a time, but every button goes into
					// the one linearStruct, so all rooms end up in a single horizontal row inside
					// hs1. Rooms with id 0 and rooms without a controllable node get no button.
					int linCount = 0;
					int roomCount = roomData.ZwaveRoomAllInfoDataArray.size();
					String cString = "ROOM COUNT = " + roomCount;
					LinearLayout linearStruct = new LinearLayout(this);
					do {
						LayoutParams attr = new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						attr.topMargin = 50;
						linearStruct.setOrientation(LinearLayout.HORIZONTAL);
						linearStruct.setGravity(Gravity.CENTER);
						linearStruct.setLayoutParams(attr);

						for (int j = linCount; j < linCount + 3; j++) {

							if (j >= roomCount)
								break;
							// now show trigger button
							RoomData roomData2 = roomData.ZwaveRoomAllInfoDataArray
									.get(j);
							
							if (roomData2.room_id == 0)continue;
							
							// now check whether we have controll able nodes
							if (!viewModel.hasControllableRoomNode(roomData2.room_id)) {
								continue;
							}

							LinearLayout newLinear = new LinearLayout(this);
							LayoutParams newattr = new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT, 1.0f);
							newattr.leftMargin = 40;

							newLinear.setOrientation(LinearLayout.VERTICAL);
							newLinear.setGravity(Gravity.CENTER_HORIZONTAL);
							newLinear.setLayoutParams(newattr);
							View selectView = LayoutInflater.from(this).inflate(
									R.layout.scene_if_select_layout, null);
							Button selectButton = (Button) selectView
									.findViewById(R.id.scene_node_button);
							TextView lableText = (TextView) selectView
									.findViewById(R.id.scene_node_name_text);
							ImageView colorImageView = (ImageView) selectView
									.findViewById(R.id.zwave_color_image);
							ImageView maskimage_other = (ImageView) selectView
									.findViewById(R.id.zwave_icon_mask);
							
							ActionCommandSet.CmdStatus cmdstatus = sceneData.createCmdStatusObj();
							cmdstatus.room_id = roomData2.room_id;
							ZwaveCommandType.SWITCH.ordinal();
							// True means the room is not yet in the scene: the selection mark is
							// hidden and the plain icon used. False means it is already there: the
							// _s icon and the mark are shown. showDialog is false, so building the
							// list never pops a message.
							if (isDuplicateCmd(0,cmdstatus,false)) {
								selectView.findViewById(R.id.zwave_select_view)
										.setVisibility(View.GONE);
								if (stateInFlag == 4) {
									selectButton
											.setBackgroundResource(R.drawable.zwave_group_trigger_scene_list);
								} else {
									selectButton
											.setBackgroundResource(R.drawable.zwave_room_trigger_scene_list);
								}				
									
							} else {
								if (stateInFlag == 4) {
									selectButton
											.setBackgroundResource(R.drawable.zwave_group_trigger_scene_list_s);
								} else {
									selectButton
											.setBackgroundResource(R.drawable.zwave_room_trigger_scene_list_s);
								}
								selectView.findViewById(R.id.zwave_select_view)
										.setVisibility(View.VISIBLE);
							}
							// Type 0 opens the room control dialog for this room on click;
							// selected stays false here, so the dialog is titled as a room.
							DeviceClickListener quicktouch = new DeviceClickListener(
									0, selectButton, roomData2, 0, null, null,0);
							if (stateInFlag == 4)
								quicktouch.select();
							

							selectButton.setOnClickListener(quicktouch);
							lableText.setText(roomData2.room_name);
							lableText.setGravity(Gravity.CENTER);
							lableText.setBackgroundResource(R.drawable.test_empty);
							lableText.setFocusable(true);
							lableText.setSingleLine();
							lableText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
							lableText.setMarqueeRepeatLimit(-1);
							lableText.setSelected(true);
							lableText.setFocusableInTouchMode(true);
							lableText.setHorizontalScrollBarEnabled(true);
							lableText.setTextColor(getResources().getColor(
									R.color.white));
							lableText.setTypeface(typeface);
							newLinear.addView(selectView);
							linearStruct.addView(newLinear);

						}
						linCount += 3;

					} while (linCount < roomCount);
					hs1.addView(linearStruct);
					container.addView(hs1);
				}

				// camera actions
				else if (stateInFlag == 3) {
					HorizontalScrollView hs1 = new HorizontalScrollView(this);
					HorizontalScrollView hs2 = new HorizontalScrollView(this);
					HorizontalScrollView hs3 = new HorizontalScrollView(this);
					FrameLayout.LayoutParams hssample = new FrameLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					hs1.setLayoutParams(hssample);
					hs2.setLayoutParams(hssample);
					hs3.setLayoutParams(hssample);

					LayoutParams attr = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					attr.topMargin = 60;

					LinearLayout structOne = new LinearLayout(this);
					structOne.setOrientation(LinearLayout.HORIZONTAL);
					structOne.setGravity(Gravity.CENTER);
					structOne.setLayoutParams(attr);

					LinearLayout structTwo = new LinearLayout(this);
					structTwo.setOrientation(LinearLayout.HORIZONTAL);
					structTwo.setGravity(Gravity.CENTER);
					structTwo.setLayoutParams(attr);

					LinearLayout structThree = new LinearLayout(this);
					structThree.setOrientation(LinearLayout.HORIZONTAL);
					structThree.setGravity(Gravity.CENTER);
					structThree.setLayoutParams(attr);

					// camera values offered depend on the camera's functions and model
					int[] actions = {1, 2, 4, 8};
					// The action list is chosen by successive tests, each later match replacing
					// the earlier list, so the two model tests at the end win over the function
					// bit tests. Example: model 151 with bit 0 of function_bits[3] set and mode
					// actions supported gets 1, 2, 4, 8, 32, 16, 17, 18, unless the model also
					// matches usesShortActionList or usesReducedActionList.
					if (FunctionBitsUtil.supportsModeActions(settings)) {
						actions = new int[]{1, 2, 4, 8, 16, 17, 18};
					}
					if (ByteUtils.toBitSet(settings.function_bits[3]).get(0)) {
						int modelId = settings.model_id;
						if (modelId == 151 || modelId == 152) {
							actions = new int[]{1, 2, 4, 8, 32};
						}
					}
					if (ByteUtils.toBitSet(settings.function_bits[3]).get(0)
							&& FunctionBitsUtil.supportsModeActions(settings)) {
						int modelId = settings.model_id;
						if (modelId == 151 || modelId == 152) {
							actions = new int[]{1, 2, 4, 8, 32, 16, 17, 18};
						}
					}
					if (FunctionBitsUtil.usesShortActionList(settings.model_id)) {
						actions = new int[]{8, 16, 17, 18};
					}
					if (FunctionBitsUtil.usesReducedActionList(settings.model_id)) {
						actions = new int[]{4, 8, 16, 17, 18};
					}

					for (int i = 0; i < actions.length; i++) {
						LinearLayout newLinear = new LinearLayout(this);
						LayoutParams newattr = new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, 1.0f);
						newattr.leftMargin = 40;
						newLinear.setOrientation(LinearLayout.VERTICAL);
						newLinear.setGravity(Gravity.CENTER_HORIZONTAL);
						newLinear.setLayoutParams(newattr);
						View selectView = LayoutInflater.from(this).inflate(
								R.layout.scene_if_select_layout, null);
						Button selectButton = (Button) selectView
								.findViewById(R.id.scene_node_button);
						TextView lableText = (TextView) selectView
								.findViewById(R.id.scene_node_name_text);
						ImageView colorImageView = (ImageView) selectView
								.findViewById(R.id.zwave_color_image);
						ImageView maskimage_other = (ImageView) selectView
								.findViewById(R.id.zwave_icon_mask);

						ActionCommandSet.CmdStatus cmdstatus = sceneData.createCmdStatusObj();
						// Values 16, 17 and 18 become house mode entries that all share
						// camera_value 64 and differ only by cmd (16 gives 1, 17 gives 4, 18 gives
						// 2). These are the cmd values the click listeners store, so the duplicate
						// test compares like with like.
						cmdstatus.camera_value = actions[i];
						if (cmdstatus.camera_value >= 16 && cmdstatus.camera_value <= 18) {
							// values 16 to 18 are sent as command class 153 with their own command
							cmdstatus.cmd_class = 153;
							cmdstatus.camera_value = 64;
							switch (actions[i]) {
							case 16:
								cmdstatus.cmd = 1;
								break;
							case 17:
								cmdstatus.cmd = 4;
								break;
							case 18:
								cmdstatus.cmd = 2;
								break;
							default:
								break;
							}
						} else {
							ZwaveCommandType.SWITCH.ordinal();
						}

						// bindModeButton attaches the click listener; the icon it sets is replaced
						// just below by the state icon.
						bindModeButton(selectButton, actions[i]);
						// False means the action is already in the scene: the icon from
						// setCameraActionButtonSelected is used and the selection mark shown,
						// except for house modes. True gives the disabled icon and hides the mark.
						if (!isDuplicateCmd(2, cmdstatus, false)) {
							if (cmdstatus.cmd_class != 153) {
								selectView.findViewById(R.id.zwave_select_view)
										.setVisibility(View.VISIBLE);
							}
							setCameraActionButtonSelected(selectButton, actions[i]);
						} else {
							selectView.findViewById(R.id.zwave_select_view)
									.setVisibility(View.GONE);
							setCameraActionButton(selectButton, actions[i]);
						}
						setCameraActionLabel(lableText, actions[i]);
						lableText.setGravity(Gravity.CENTER);
						lableText.setBackgroundResource(R.drawable.test_empty);
						lableText.setFocusable(true);
						lableText.setSingleLine();
						lableText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
						lableText.setMarqueeRepeatLimit(-1);
						lableText.setSelected(true);
						lableText.setFocusableInTouchMode(true);
						lableText.setHorizontalScrollBarEnabled(true);
						lableText.setTextColor(getResources().getColor(
								R.color.white));
						lableText.setTypeface(typeface);
						// Entries 0 to 2 go in the first row, 3 to 5 in the second and the rest in
						// the third; eight actions give rows of three, three and two.
						newLinear.addView(selectView);
						// three buttons per row
						if (i < 3) {
							structOne.addView(newLinear);
						} else if (i < 6) {
							structTwo.addView(newLinear);
						} else {
							structThree.addView(newLinear);
						}
					}
					hs1.addView(structOne);
					hs2.addView(structTwo);
					hs3.addView(structThree);
					container.addView(hs1);
					container.addView(hs2);
					container.addView(hs3);
				}
				
			// also update the same for group
				else if (stateInFlag == 4) {
					// Groups come from deviceSettings, not from roomData; an empty list returns
					// with the popup showing and empty.
					if (deviceSettings.ZwaveRoomAllInfoDataArray.size() <= 0)
						return;

					HorizontalScrollView hs1 = new HorizontalScrollView(this);
					FrameLayout.LayoutParams hssample = new FrameLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					hs1.setLayoutParams(hssample);
					int linCount = 0;
					int roomCount = deviceSettings.ZwaveRoomAllInfoDataArray.size();
					String cString = "GROUP COUNT = " + roomCount;
					LinearLayout linearStruct = new LinearLayout(this);
					do {
						LayoutParams attr = new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						attr.topMargin = 20;
						linearStruct.setOrientation(LinearLayout.HORIZONTAL);
						linearStruct.setGravity(Gravity.CENTER);
						linearStruct.setLayoutParams(attr);

						for (int j = linCount; j < linCount + 3; j++) {

							if (j >= roomCount)
								break;
							// now show trigger button
							RoomData roomData2 = deviceSettings.ZwaveRoomAllInfoDataArray
									.get(j);
							// Only groups with a non-zero id and a controllable node get a button;
							// as with rooms, all buttons share linearStruct.
							if (roomData2.room_id != 0 && viewModel.hasControllableGroupNode(roomData2.room_id))
							{
								
							
							LinearLayout newLinear = new LinearLayout(this);
							LayoutParams newattr = new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT, 1.0f);
							newattr.leftMargin = 40;

							newLinear.setOrientation(LinearLayout.VERTICAL);
							newLinear.setGravity(Gravity.CENTER_HORIZONTAL);
							newLinear.setLayoutParams(newattr);
							View selectView = LayoutInflater.from(this).inflate(
									R.layout.scene_if_select_layout, null);
							Button selectButton = (Button) selectView
									.findViewById(R.id.scene_node_button);
							TextView lableText = (TextView) selectView
									.findViewById(R.id.scene_node_name_text);
							ImageView colorImageView = (ImageView) selectView
									.findViewById(R.id.zwave_color_image);
							ImageView maskimage_other = (ImageView) selectView
									.findViewById(R.id.zwave_icon_mask);
							
							ActionCommandSet.CmdStatus cmdstatus = sceneData.createCmdStatusObj();
							cmdstatus.room_id = roomData2.room_id;
							// Same marking rule as rooms: a group already in the scene shows the
							// _s icon and the mark.
							if (!isDuplicateCmd(0,cmdstatus,false)) {
								selectButton
											.setBackgroundResource(R.drawable.zwave_group_trigger_scene_list_s);
								selectView.findViewById(R.id.zwave_select_view)
										.setVisibility(View.VISIBLE);
									
							} else {
								
									selectButton
											.setBackgroundResource(R.drawable.zwave_group_trigger_scene_list);
								
								selectView.findViewById(R.id.zwave_select_view)
										.setVisibility(View.GONE);
							}
							ZwaveCommandType.SWITCH.ordinal();
							// Type 7 checks the group for controllable nodes on click, and
							// select() makes the dialog treat it as a group.
							DeviceClickListener quicktouch = new DeviceClickListener(
									7, selectButton, roomData2, 0, null, null,0);
							if (stateInFlag == 4)
								{
								quicktouch.select();
								
								}
							

							selectButton.setOnClickListener(quicktouch);
							lableText.setText(roomData2.room_name);
							lableText.setGravity(Gravity.CENTER);
							lableText.setBackgroundResource(R.drawable.test_empty);
							lableText.setFocusable(true);
							lableText.setSingleLine();
							lableText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
							lableText.setMarqueeRepeatLimit(-1);
							lableText.setSelected(true);
							lableText.setFocusableInTouchMode(true);
							lableText.setHorizontalScrollBarEnabled(true);
							lableText.setTextColor(getResources().getColor(
									R.color.white));
							lableText.setTypeface(typeface);
							newLinear.addView(selectView);
							linearStruct.addView(newLinear);
							}

						}
						linCount += 3;

					} while (linCount < roomCount);
					hs1.addView(linearStruct);
					container.addView(hs1);
				}
			}
			else
			{
				// for single devices
				if (allDeviceData.ZwaveAllInfoDataArray.size() <= 0)
					return;
				
				// Every offered command becomes one button in structOne, shown as a single
				// horizontal row in hs1.
				HorizontalScrollView hs1 = new HorizontalScrollView(this);
				HorizontalScrollView hs2 = new HorizontalScrollView(this);
				FrameLayout.LayoutParams hssample = new FrameLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			hs1.setLayoutParams(hssample);
				hs2.setLayoutParams(hssample);
				
				LinearLayout structOne = new LinearLayout(this);
				structOne.setOrientation(LinearLayout.HORIZONTAL);
				structOne.setGravity(Gravity.CENTER);
				
				LinearLayout structTwo = new LinearLayout(this);
				structTwo.setOrientation(LinearLayout.HORIZONTAL);
				structTwo.setGravity(Gravity.CENTER);
				
				for (int i = 0; i < allDeviceData.ZwaveAllInfoDataArray.size(); i++) {
					
					LayoutParams layoutParams = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					
					if (i == 0)
						layoutParams.topMargin = 20;
					
					structOne.setLayoutParams(layoutParams);
					structTwo.setLayoutParams(layoutParams);
					
					ZWaveNode zData = allDeviceData.ZwaveAllInfoDataArray
							.get(i);
					ViewHelper.newBuilder("zData.name = ").append(zData.node_name).toString();
					
					// The filter below offers entries of classes 37, 38, 98, 67, 64, 96, 68, 121
					// and 102 for any node, and class 114 only when
					// DeviceUtils.supportsAllControls accepts the manufacturer, since && binds
					// tighter than || and applies to that last test alone.
					for (int j = 0; j < zData.cmd_Status_list.size(); j++) {
						ViewHelper.newBuilder("zData.cmd_Status_list.get(i).cmdClass =")
								.append(zData.cmd_Status_list.get(j).cmd_class).toString();
					
						// command classes that can be offered as scene actions
						if (zData.cmd_Status_list.get(j).cmd_class == 37
								|| zData.cmd_Status_list.get(j).cmd_class == 38
								|| zData.cmd_Status_list.get(j).cmd_class == 98
								|| zData.cmd_Status_list.get(j).cmd_class == 67
								|| zData.cmd_Status_list.get(j).cmd_class == 64
								|| zData.cmd_Status_list.get(j).cmd_class == 96
								|| zData.cmd_Status_list.get(j).cmd_class == 68
								|| zData.cmd_Status_list.get(j).cmd_class == 121
								|| zData.cmd_Status_list.get(j).cmd_class == 102
								|| zData.cmd_Status_list.get(j).cmd_class == 114 && DeviceUtils.supportsAllControls(zData.manufacturerId)) {

							// skipped for multichannel switches of these manufacturers
							if ((zData.cmd_Status_list.get(j).support_multichannal_switch==1)
									&& ((DeviceUtils.skipsMultiChannelSwitch(zData.manufacturerId)) ))
								continue;

							// Class 96 entries whose parameters[2] is 113 are not offered.
							if ( ((zData.cmd_Status_list.get(j).cmd_class == 96) && ((zData.cmd_Status_list.get(j).parameters[2]&0xff) == 113)))
								continue;
							// Without braces these ifs nest: for an ABUS gateway node a class 38
							// entry is skipped unless abusGatewayEnabled is set, and the node's
							// other classes pass.
							if (zData.device_type == DeviceType.ABUS_GATEWAY)
								if (zData.cmd_Status_list.get(j).cmd_class == 38) 
							if (!abusGatewayEnabled) continue;
								
							// Class 96 entries of power meters are not offered either.
							if ( ((zData.cmd_Status_list.get(j).support_power_meter==1)) && zData.cmd_Status_list.get(j).cmd_class == 96)
								continue;

							LinearLayout newLinear = new LinearLayout(this);
							LayoutParams newattr = new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT, 1.0f);
							newLinear.setOrientation(LinearLayout.VERTICAL);
							newLinear.setGravity(Gravity.CENTER_HORIZONTAL);
							newattr.leftMargin = 40;
							newLinear.setLayoutParams(newattr);
							View selectView = LayoutInflater.from(this)
									.inflate(R.layout.scene_if_select_layout,
											null);
							Button selectButton = (Button) selectView
									.findViewById(R.id.scene_node_button);
							TextView lableText = (TextView) selectView
									.findViewById(R.id.scene_node_name_text);
							ImageView colorImageView = (ImageView) selectView
									.findViewById(R.id.zwave_color_image);
							ImageView maskimage_other = (ImageView) selectView
									.findViewById(R.id.zwave_icon_mask);

							// This local currentCmd shadows the field of the same name, which
							// keeps its value. The action copy gets the node id and the thermostat
							// flags from applyThermostatSupport.
							ActionCommandSet.CmdStatus currentCmd = fillCmdStatus(null, zData.cmd_Status_list.get(j),zData.support_other_type);
							currentCmd.node_id = zData.node_id;
							applyThermostatSupport(currentCmd.node_id,currentCmd);

							// markControllable sets isControllble and support_avir_extender, so
							// bindButton later routes these entries to its value input dialog.
							if (DeviceUtils.supportsAllControls(zData.manufacturerId))
								{
								
								markControllable(currentCmd);
								}
							// For a CONFIO_ZMOTE node, an entry whose parameters[2] is 67 becomes
							// a setpoint thermostat; its other entries are marked controllable.
							if (zData.device_type == DeviceType.CONFIO_ZMOTE) {
									if ((zData.cmd_Status_list.get(j).parameters[2] & 0xff) == 67)
										{
										currentCmd.support_setpoint_thermostat = -1;
										currentCmd.support_thermostat = 1;
										}else
									markControllable(currentCmd);
								}

							// Hidden commands get no button. For the rest, false from the
							// duplicate test means already in the scene, so the mark shows and
							// bindButton paints the _s icon; true uses bindButton2 and the plain
							// icon. Both attach the type 5 click listener.
							if (!DeviceUtils.isHiddenCommand(zData,j)) {
								if (!isDuplicateCmd(1,currentCmd,false)) {
									selectView
											.findViewById(R.id.zwave_select_view)
											.setVisibility(View.VISIBLE);
									bindButton(j,selectButton,
											colorImageView, zData,
											currentCmd);
								} else{ 
									selectView
											.findViewById(R.id.zwave_select_view)
											.setVisibility(View.GONE);
								    bindButton2(j,selectButton,
											colorImageView, zData,
											currentCmd);
									}
								ZwaveCommandType.SWITCH
										.ordinal();
									
								// CONFIO_ZMOTE labels add the endpoint from parameters[0], plus
								// its channel name when that name is not just the number. Example:
								// node Lamp, endpoint 2 named Hall gives Lamp#2(Hall); a channel
								// named 2 gives Lamp#2.
								String labelName = zData.node_name;
								if (zData.device_type == DeviceType.CONFIO_ZMOTE
										&& zData.multi_channel_name.get((currentCmd.parameters[0] & 0xff)) != null
										&& !zData.multi_channel_name.get((currentCmd.parameters[0] & 0xff))
											.equals(String.valueOf(currentCmd.parameters[0] & 0xff))) 
									labelName += "#" + (currentCmd.parameters[0] & 0xff) + "(" + zData.multi_channel_name.get((currentCmd.parameters[0] & 0xff)) + ")";
								 else if (zData.device_type == DeviceType.CONFIO_ZMOTE) {
									labelName += "#" + (currentCmd.parameters[0] & 0xff);
								}
								lableText.setText(labelName);
								lableText.setGravity(Gravity.CENTER);
								lableText
										.setBackgroundResource(R.drawable.test_empty);
								lableText.setFocusable(true);
								lableText.setSingleLine();
								lableText
										.setEllipsize(TextUtils.TruncateAt.MARQUEE);
								lableText.setMarqueeRepeatLimit(-1);
								lableText.setSelected(true);
								lableText.setFocusableInTouchMode(true);
								lableText.setHorizontalScrollBarEnabled(true);
								lableText.setTextColor(getResources()
										.getColor(R.color.white));
								lableText.setTypeface(typeface);
								newLinear.addView(selectView);
								structOne.addView(newLinear);

						}

					} 
					}// for j
				
		
		} // for i
				
				
			hs1.addView(structOne);
			container.addView(hs1);
		
		}
	}
	/**
	 * Number of binary channels of the node in the multi channel dialog, from node.isMulti.
	 */
	public int mode;
	/**
	 * Same object as sceneData once onCreate has run.
	 */
	public ActionCommandSet sceneConfig;
	public CmdStatus baseCmdStatus;
	/**
	 * Last room dialog built by showRoomControlDialog; dialogHandler shows it.
	 */
	public DialogBuilder dialog;
	/**
	 * Builds the colour dialog for a colour light, or returns null when the node already has a
	 * clashing action. Nothing is stored until the panel's callback, which adds one class 0x8f
	 * item; isDuplicateCmd later treats that item as the node's colour scene.
	 */
	public DialogBuilder buildColorDialog(CmdStatus cmd) {
		if (!isDuplicateCmd(1, cmd, true)) {
			return null;
		}
		ColorScenePanel colorPanel = new ColorScenePanel(this, settings, allDeviceData, roomData, null, new ColorScenePanel.SceneCallback() {
			@Override
			public void onSceneColorSet(int color, int duration, int mySwitch, int level, int remain_sec) {
				// The item has class 0x8f, cmd 1 and length 21, and its parameters pack a colour
				// part and a level part for the node.
				CmdStatus timecmd = sceneConfig.createCmdStatusObj();
				timecmd.cmd_class = 0x8f;
				timecmd.cmd = 0x01;
				timecmd.cmdLen = 21;
				timecmd.node_id = cmd.node_id;
				timecmd.parameters = new byte[25];

				boolean needsFudge = false;
				// needsFudge comes from the first node with this id and sets the leading byte of
				// the layout used without a multilevel switch.
				for (ZWaveNode node : allDeviceData.ZwaveAllInfoDataArray) {
					if (node.node_id == cmd.node_id) {
						needsFudge = DeviceUtils.needsColorFudge(node.manufacturerId);
						break;
					}
				}

				// Only these slots of the fixed colour part change: index 5 takes the duration, 7
				// the switch value, 9, 11 and 13 red, green and blue. Example: pure red gives 255
				// (stored as byte -1), 0 and 0.
				byte[] colorpart = {
						0x0D, 0x33, 0x05, 0x05,
						0x00, (byte) duration,
						0x01, 0x00,
						0x02, 0x00,
						0x03, 0x00,
						0x04, 0x00,
				};
				colorpart[7]  = (byte) mySwitch;
				colorpart[9]  = (byte) Color.red(color);
				colorpart[11] = (byte) Color.green(color);
				colorpart[13] = (byte) Color.blue(color);

				// a level of 100 is sent as 99
				int onOffLevel = level != 100 ? level : 99;

				// Both layouts fill bytes 0 to 18. With a multilevel switch the five byte level
				// part comes first, at 0 to 4, and the colour part follows at 5 to 18. Without
				// one, byte 0 is 1 or 2 by needsFudge, the colour part takes 1 to 14 and a four
				// byte level part takes 15 to 18.
				if (DeviceUtils.hasMultilevelSwitch(cmd.node_id, allDeviceData)) {
					byte[] multilevel = {0x02, 0x03, 0x26, 0x01, 0x00,};
					multilevel[4] = (byte) onOffLevel;

					System.arraycopy(multilevel, 0, timecmd.parameters, 0, 5);
					System.arraycopy(colorpart, 0, timecmd.parameters, 5, 14);

				} else {
					timecmd.parameters[0] = (byte) (needsFudge ? 1 : 2);

					System.arraycopy(colorpart, 0, timecmd.parameters, 1, 14);

					byte[] multilevel = {0x03, 0x26, 0x01, 0x00,  };
					multilevel[3] = (byte) onOffLevel;
					System.arraycopy(multilevel, 0, timecmd.parameters, 15, 4);
				}

				timecmd.remain_sec = remain_sec;
				timecmd.support_switch = 1;
				timecmd.support_multilevel_switch = 1;
				timecmd.support_colorful = 1;
				timecmd.node_name = cmd.node_name;
				// cmd_on_off_status carries the level as sent, so a level of 100 is stored as 99.
				timecmd.cmd_on_off_status = onOffLevel;
				sceneConfig.action_cmd_Status_list.add(timecmd);
				sceneConfig.num_action++;
				finishWithResult();
			}
		});
		colorPanel.node_id = cmd.node_id;

		// The duration control appears only when bit 0 of function_bits[3] is set.
		if (ByteUtils.toBits(settings.function_bits[3]).get(0)) {
			colorPanel.bShowDuration = true;
		}

		colorPanel.sceneActionData = sceneConfig;
		int nodeId = cmd.node_id;
		boolean hasWW = false;
		// Warm or cool white values of 0 or more on the node tell the panel it has a white
		// channel.
		for (ZWaveNode node : allDeviceData.ZwaveAllInfoDataArray) {
			if (node.node_id == nodeId && (node.is_WarmWhite >= 0 || node.is_CoolWhite >= 0)) {
				hasWW = true;
				break;
			}
		}

		colorPanel.hasWhiteDevice = hasWW;
		return colorPanel.buildSceneDialog();
	}
	/**
	 * Returns true when cmd may be added to the scene and false when it clashes with an item
	 * already there; true means no clash. type 0 compares rooms, 1 node commands and 2 camera
	 * actions. With showDialog set, most clashes also show the repeated selection message, id 32,
	 * or 35 for house modes.
	 */
	public boolean isDuplicateCmd(int type, CmdStatus cmd, boolean showDialog) {
		if (type == 1 || type == 0) {
			// Once the scene holds a sequencer item (node 1, room 255), rooms and node commands
			// are always allowed, so none of the checks below run for them.
			if (hasControllerAction()) {
				return true;
			}
		}
		switch (type) {
			case 0: // room
			{
				// A room clashes with any item that has the same room_id.
				for (CmdStatus scmd : sceneConfig.action_cmd_Status_list) {
					if (cmd.room_id == scmd.room_id) {
						if (showDialog) {
							showSceneDialog(32);
						}
						return false;
					}
				}
				break;
			}

			case 1: // node
				ArrayList<CmdStatus> existingCmds = sceneConfig.action_cmd_Status_list;
				int size = existingCmds.size();
				// Each existing item is tested in list order and the first rule that matches
				// decides. An item that matches no rule lets the loop go on, and a cmd that meets
				// no rule at all is allowed.
				for (int i = 0; i < size; i ++) {
					CmdStatus scmd = existingCmds.get(i);
					// Same node, class, length and parse_str (ignoring case) is a repeat. For
					// class 0x60 on a lock toggle node it is still allowed while no item's
					// parameters[1] equals cmd.parameters[0]. Example: an item with parameters[1]
					// 1 blocks a cmd whose parameters[0] is 1 but not one whose parameters[0] is
					// 2.
					if (cmd.node_id == scmd.node_id &&
							cmd.cmd_class == scmd.cmd_class && cmd.cmdLen == scmd.cmdLen
							&& cmd.parse_str.equalsIgnoreCase(scmd.parse_str)) {
						// don't alllow 2 lock/unlock commands
						boolean isLockDuplicate = false;
						if (cmd.cmd_class == 0x60) {
							// lock/unlock pairs are only checked for lock toggle nodes
							if (isLockToggleNode(cmd.node_id)) {
								isLockDuplicate = true;
								for (CmdStatus action : sceneConfig.action_cmd_Status_list) {
									if (cmd.parameters[0] == action.parameters[1]) {
										isLockDuplicate = false;
										break;
									}
								}
							}
						}

						if (showDialog && !isLockDuplicate) {
							showSceneDialog(32);
						}

						return isLockDuplicate;
					}

					// don't allow created colour scene twice
					if (cmd.node_id == scmd.node_id && scmd.cmd_class == 0x8f) {
						if (DeviceUtils.allowsRepeatColorCmd(scmd.parameters)) {
							return true;
						} else {
							if (showDialog) {
								showSceneDialog(32);
							}
							return false;
						}
					}

					// non-coloured zwave already in
					if (cmd.node_id == scmd.node_id && scmd.cmd_class == 0x71) {
						if (showDialog) {
							showSceneDialog(32);
						}
						return false;
					}

					// dont allow air con twice
					if (cmd.node_id == scmd.node_id && scmd.cmd_class == 0x40) {
						boolean mCheckAircon = false;
						int nodeId = cmd.node_id;
						for (ZWaveNode node : allDeviceData.ZwaveAllInfoDataArray) {
							if (node.node_id == nodeId) {
								for (ZWaveNode.CmdStatus cmdStatus : node.cmd_Status_list) {
									if (cmdStatus.support_thermostat > 0) {
										mCheckAircon = true;
										String message = "checkisAircon nodeId:" + nodeId + " is Aircon";
										break;
									}
								}
								break;
							}
						}

						if (mCheckAircon) {
							if (showDialog) {
								showSceneDialog(32);
							}
							return false;
						}
					}

					// repeated 0x60/0x99 entry for the same node
					if (FunctionBitsUtil.hasColorSceneFeature(settings.function_bits)
							&& cmd.node_id == scmd.node_id
							&& scmd.cmd_class == 0x60 && scmd.cmd == 0x99 && cmd.parameters[2] == scmd.parameters[0]) {

						if (showDialog) {
							showSceneDialog(32);
						}
						return false;

					}

					// Reached for a class 0x60 cmd on a lock toggle node that meets any item of
					// the same node, whatever that item's class. It is allowed only while no item
					// anywhere in the scene has parameters[1] equal to cmd.parameters[0].
					if (cmd.cmd_class == 0x60 && cmd.node_id == scmd.node_id && isLockToggleNode(cmd.node_id)) {
						// lock and unlock may each be added once
						boolean isLockDuplicate = true;
						for (CmdStatus action : sceneConfig.action_cmd_Status_list) {
							if (cmd.parameters[0] == action.parameters[1]) {
								isLockDuplicate = false;
								break;
							}
						}

						if (showDialog && !isLockDuplicate) {
							showSceneDialog(32);
						}

						return isLockDuplicate;
					}

				}
				break;

			case 2: { // camera
				for (CmdStatus scmd : sceneConfig.action_cmd_Status_list) {
					// Camera actions clash on equal camera_value. House modes all use 64, so for
					// them (class 0x99, which is 153) only an equal cmd counts as a clash and a
					// different house mode is allowed.
					if (cmd.camera_value == scmd.camera_value) {
						if (showDialog) {
							if (scmd.cmd_class == 0x99) {
								showSceneDialog(35);
							} else {
								showSceneDialog(32);
							}
						}

						// preset entries only clash on the same command
						if (cmd.cmd_class == 0x99) {
							if (cmd.cmd == scmd.cmd) {
								return false;
							}

							return true;
						}

						return false;
					}
				}
				break;
			}

		}

		return true;
	}
	/**
	 * Builds the on/off dialog for a room or group and returns it unshown, or null when the room
	 * already has an item; the caller shows it. It is also kept in the dialog field, which
	 * dialogHandler shows. OK hands the controls to confirmRoomControl.
	 */
	public DialogBuilder showRoomControlDialog(RoomData roomItem, final Button btn, boolean isGroup) {
		CmdStatus newcmd = sceneConfig.createCmdStatusObj();
		newcmd.room_id = roomItem.room_id;
		if (!isDuplicateCmd(0, newcmd, true)) {
			return null;
		}
		LayoutInflater inflater = LayoutInflater.from(this);

		View dialogRoomCommand = inflater.inflate(R.layout.zwave_scene_room_control_setting_dialog,
				null);

		final RadioButton powerOnRB;

		powerOnRB = (RadioButton)dialogRoomCommand.findViewById(R.id.power_on_radio_btn);

		RelativeLayout triggerDurationLayout = (RelativeLayout) dialogRoomCommand
				.findViewById(R.id.duration_layout);
		final CheckBox checkDurationCheckBox = (CheckBox) dialogRoomCommand
				.findViewById(R.id.duration_checkbox);
		final EditText durationPerUsedSecondsEditText = (EditText) dialogRoomCommand
				.findViewById(R.id.trigger_duration_edit_text);
		final TextView changeTime = (TextView) dialogRoomCommand.findViewById(R.id.duration_textview_time);

		int roomId = newcmd.room_id;

		final RelativeLayout colorPanel = (RelativeLayout) dialogRoomCommand.findViewById(R.id.colorPicker_layout);
		ImageView coloricon = (ImageView) dialogRoomCommand
				.findViewById(R.id.colorPicker);
		// The colour picker row appears only when the room has a colour device; its icon opens
		// RoomClickListener with the room id and isGroup.
		if (DeviceUtils.roomHasColorDevice(roomId, roomData, allDeviceData)) {
			colorPanel.setVisibility(View.VISIBLE);
		}
		coloricon.setOnClickListener(new RoomClickListener(this, roomId, isGroup));

		final RelativeLayout  toggleFunctionLayout = (RelativeLayout) dialogRoomCommand.findViewById(R.id.toggleFunctionLayout);
		final CheckBox toggleStatusCheckBox = (CheckBox) dialogRoomCommand.findViewById(R.id.toggleStatusCheckBox);

		/** -- Off Time Duration ------------------------------------------ */
		if (ByteUtils.toBits(settings.function_bits[3]).get(0)) {
			byte[] function_bits = settings.function_bits;

			triggerDurationLayout.setVisibility(View.VISIBLE);

			durationPerUsedSecondsEditText.setText("");

			// Tapping the unit text while the duration box is checked cycles actionCount from
			// seconds to minutes to hours and back, and clears the number so a value typed for one
			// unit is not read in another.
			changeTime.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (checkDurationCheckBox.isChecked()) {
						switch (actionCount) {
							case 0:
								actionCount = 1;
								changeTime.setText(R.string.admin_date_umins);
								break;
							case 1:
								actionCount = 2;
								changeTime.setText(R.string.admin_date_uhours);
								break;
							case 2:
								actionCount = 0;
								changeTime.setText(R.string.admin_date_usecs);
								break;
							default:
								break;
						}
						durationPerUsedSecondsEditText.setText("");
					}
				}
			});

			// Checking the duration enables its field and unchecks toggle, so at most one of the
			// two is on when OK reads them.
			checkDurationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				public void onCheckedChanged(	CompoundButton buttonView,
				                              	boolean isChecked)
				{
					if(isChecked){
						durationPerUsedSecondsEditText.setEnabled(true);
						toggleStatusCheckBox.setChecked(false);
					}else{
						durationPerUsedSecondsEditText.setEnabled(false);
					}
				}
			});

		}else{
			triggerDurationLayout.setVisibility(View.GONE);
		}

		// Title and message name a group or a room according to isGroup.
		String target = isGroup? getResources().getString(R.string.group):getResources().getString(R.string.zwave_room);
		String msg = (isGroup ? getResources().getString(R.string.zwave_all_group_switch):getResources().getString(R.string.zwave_all_room_switch));
		DialogBuilder dialog = new DialogBuilder(this);
		dialog.setTitle(target);
		dialog.setMessage(msg);
		dialog.setView(dialogRoomCommand);
		dialog.setPositiveButton(R.string.ok, (dialog1, which) -> confirmRoomControl(durationPerUsedSecondsEditText, powerOnRB,
				newcmd, roomItem, checkDurationCheckBox, toggleStatusCheckBox, btn, dialog1, which));
		dialog.setNegativeButton(R.string.cancel, (dialog12, which) -> {
		});
		dialog.setCancelable(false);
		dialog.create();
		this.dialog = dialog;
		return this.dialog;
	}
	public Handler dialogHandler;
	public ZwaveSceneThenSeleteDeviceRoomCamera() {
		// air conditioner settings: mode, and fan power and temperature when not off
		new Handler() {
			@Override
			public void handleMessage(Message message) {
				super.handleMessage(message);
				int newSetTemperature = message.getData().getInt("newSetTemperature", 0);
				int newAirStatus = message.getData().getInt("newAirStatus", 0);
				int newFanPower = message.getData().getInt("newFanPower", 0);
				ZWaveNode zwaveData = (ZWaveNode) message.getData().getSerializable("zwaveData");
				String temperatureText = "airHandler newSetTemperature = " + newSetTemperature;
				String airStatusText = "airHandler newAirStatus = " + newAirStatus;
				String fanPowerText = "airHandler newFanPower = " + newFanPower;

				CmdStatus modeCmd = sceneConfig.createCmdStatusObj();
				CmdStatus baseCmd = currentCmd;
				modeCmd.generic = baseCmd.generic;
				modeCmd.specific = baseCmd.specific;
				modeCmd.node_id = baseCmd.node_id;
				modeCmd.node_name = baseCmd.node_name;
				modeCmd.cmdLen = 3;
				modeCmd.cmd_class = 64;
				modeCmd.cmd = baseCmd.cmd;
				modeCmd.support_thermostat = 1;
				modeCmd.parameters = new byte[25];
				modeCmd.parameters[0] = (byte) newAirStatus;
				sceneConfig.action_cmd_Status_list.add(modeCmd);
				ActionCommandSet config = sceneConfig;
				config.num_action++;
				config.airStatus = newAirStatus;
				if (newAirStatus != 0) {
					CmdStatus fanCmd = config.createCmdStatusObj();
					CmdStatus fanBase = currentCmd;
					fanCmd.generic = fanBase.generic;
					fanCmd.specific = fanBase.specific;
					fanCmd.node_id = fanBase.node_id;
					fanCmd.node_name = fanBase.node_name;
					fanCmd.cmdLen = 3;
					fanCmd.cmd_class = 68;
					fanCmd.support_thermostat = 1;
					fanCmd.cmd = fanBase.cmd;
					fanCmd.parameters = new byte[25];
					fanCmd.parameters[0] = (byte) newFanPower;
					sceneConfig.action_cmd_Status_list.add(fanCmd);
					ActionCommandSet fanConfig = sceneConfig;
					fanConfig.num_action++;
					fanConfig.fanPower = newFanPower;

					CmdStatus temperatureCmd = fanConfig.createCmdStatusObj();
					CmdStatus temperatureBase = currentCmd;
					temperatureCmd.generic = temperatureBase.generic;
					temperatureCmd.specific = temperatureBase.specific;
					temperatureCmd.node_id = temperatureBase.node_id;
					temperatureCmd.node_name = temperatureBase.node_name;
					temperatureCmd.cmdLen = 5;
					temperatureCmd.cmd_class = 67;
					temperatureCmd.support_thermostat = 1;
					temperatureCmd.cmd = temperatureBase.cmd;
					temperatureCmd.parameters = new byte[25];
					byte[] parameters = temperatureCmd.parameters;
					parameters[0] = 2;
					parameters[1] = 1;
					parameters[2] = (byte) newSetTemperature;
					sceneConfig.action_cmd_Status_list.add(temperatureCmd);
					ActionCommandSet temperatureConfig = sceneConfig;
					temperatureConfig.num_action++;
					temperatureConfig.temperature_str_Thermostat = String.valueOf(newSetTemperature);
				}
				finishWithResult();
			}
		};
		// Shows the builder held in the dialog field whenever any message arrives;
		// showRoomControlDialog is what fills that field.
		dialogHandler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				super.handleMessage(message);
				dialog.show();
			}
		};
	}
	/**
	 * Static form of scaleTemperature for callers outside the page; the result depends on that
	 * page's current scale.
	 */
	public static int scaleTemperatureOf(ZwaveSceneThenSeleteDeviceRoomCamera camera, int value) {
		return camera.scaleTemperature(value);
	}
	/**
	 * Set by bindButton and bindButton2 while styling a switch: true when the entry has a
	 * multilevel switch, which selects the dimmer look. Each call resets it first.
	 */
	public boolean dimmed = false;
	/**
	 * Styles a device button for an entry already in the scene, using the _s icon set, and
	 * attaches the type 5 listener that opens the action dialog. The entry's support flags are
	 * tested in a fixed order and the first match picks the icon and text, so an entry with
	 * several flags shows the earliest one.
	 */
	public Button bindButton(int index ,Button btn, ImageView imageView ,ZWaveNode extraNodeState, ActionCommandSet.CmdStatus cas ) {
		boolean alarm_switch = extraNodeState.alarm_switch;
		dimmed = false;

		// The listener copies the entry with fillCmdStatus, adjusts the thermostat flags and marks
		// it controllable when DeviceUtils.isSupportedManufacturer accepts the node's
		// manufacturer.
		btn.setOnClickListener(new DeviceClickListener(
				5,
				btn,
				null,
				extraNodeState.node_id,
				extraNodeState.node_name,
				extraNodeState.cmd_Status_list.get(index),
				cas.support_wall_switch,
                extraNodeState));

		// The loop runs exactly once, for the entry at index.
		for(int i =index;i<index+1;i++)
		{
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
				// Sensor readings show live_str as a large integer, cut rather than rounded, so
				// 23.7 shows 23; three digit values get more right padding and a smaller span so
				// they fit.
				SpannableString text0 = new SpannableString(
						String.valueOf((int) extraNodeState.cmd_Status_list.get(i).live_str));
				SpannableString text1 = new SpannableString(
						extraNodeState.cmd_Status_list.get(i).scale_str);

				text0.setSpan(new RelativeSizeSpan(3f), 0, text0.length(), 0);

				if (1 == extraNodeState.cmd_Status_list.get(i).scale_str.length()) {
					btn.setBackgroundResource(R.drawable.new_home_lux_s);
				} else {
					btn.setBackgroundResource(R.drawable.new_home_lux_t_s);
				}
				btn.setPadding(0, 0, 20, 0);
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

				t = extraNodeState.cmd_Status_list.get(i).live_str;
				// Temperatures follow the page's scale: a reading in the other scale is converted
				// through LogUtils and cut to an integer, and the background image shows which
				// scale is in use.
				if (1 == settings.temperature_scale_is_Celsius) {
					btn.setBackgroundResource(R.drawable.new_home_c_s);
					if (extraNodeState.cmd_Status_list.get(i).scale_str
							.equalsIgnoreCase("°F")) {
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
				// If any entry of the node is colourful, this switch entry is marked colourful
				// too, which changes the node data, and the button shows the node's RGB colour
				// when on and black when off. Example: status 1 with is_Red 255, is_Green 128,
				// is_Blue 0 paints the mask orange.
				int colorful_count = -1;
				for(int j=0;j<extraNodeState.cmd_Status_list.size();j++)  {	
					if(extraNodeState.cmd_Status_list.get(j).support_colorful > 0 )	{	
						extraNodeState.cmd_Status_list.get(i).support_colorful = 1;
						colorful_count = 1;		
					}		
				}
				
				if(colorful_count > 0){	

					setButtonBackgroundColor(btn, imageView, (extraNodeState.cmd_Status_list.get(i).cmd_on_off_status > 0)? Color.rgb(extraNodeState.is_Red, extraNodeState.is_Green, extraNodeState.is_Blue): Color.BLACK, true);

			}
				else {				
					if (1 == extraNodeState.cmd_Status_list.get(i).support_multilevel_switch) {
							
						dimmed = true;
					}
	

					// Other-type nodes, wall switches and multi channel switches take this branch;
					// plain multilevel switches fall to the dimmer branch below and the rest to
					// the basic set or power icons.
					if (1 == extraNodeState.support_other_type || extraNodeState.cmd_Status_list.get(i).support_wall_switch > 0 
							|| extraNodeState.cmd_Status_list.get(i).support_multichannal_switch > 0){
						
						if (1 == extraNodeState.cmd_Status_list.get(i).support_multichannal_switch)  {
							
							// A multi channel switch counts as on when any of its first
							// cmd_on_off_status channels is on, read from multi_level_status when
							// isMulti is at least isMultiLevel and from multi_status otherwise.
							// Example: status 3 with levels 0, 40, 0 gives on.
							int windValue = 0;
							for (int j = 0; j < extraNodeState.cmd_Status_list.get(i).cmd_on_off_status; j++)     {

								boolean flag;	    	   	
								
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
							
							// Known manufacturers get their own icon, unless
							// DeviceUtils.isCustomManufacturer also holds, in which case the
							// background is left as it was.
							if (DeviceUtils.isKnownManufacturer(extraNodeState.manufacturerId)) {
								
								if (!DeviceUtils.isCustomManufacturer(extraNodeState.manufacturerId)) {
									btn.setBackgroundResource(R.drawable.zwave_ness_d16_s);
								}
								
							}
							else {
							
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
								
								// A level of 99 is shown as 100 and written back into the node
								// entry, so the entry reads 100 afterwards.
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
							else {
								btn.setBackgroundResource((extraNodeState.cmd_Status_list.get(i).cmd_on_off_status > 0) ? R.drawable.zwave_wall_on_scene_list_s
										: R.drawable.zwave_wall_off_scene_list_s);
							}
						}
					}
					
					else if (dimmed && extraNodeState.basic != 0x3) {
						// dimmed with basic other than 3 takes the dimmer look; basic 3 falls
						// through to the basic set or power icons.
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
					else if (DeviceUtils.isBasicSet(extraNodeState.cmd_Status_list)) {	
						btn.setBackgroundResource((extraNodeState.cmd_Status_list.get(i).cmd_on_off_status > 0) ? R.drawable.basicset_on_s
								: R.drawable.basicset_off_s);
					}
					else {
						if (1 == extraNodeState.cmd_Status_list.get(i).support_power_management) {
							btn.setBackgroundResource((1 != extraNodeState.cmd_Status_list.get(i).cmd_on_off_status) ? R.drawable.zwave_wall_on_scene_list_s
																	: R.drawable.zwave_wall_on_scene_list_s);
						}
						else {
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
				btn.setBackgroundResource((extraNodeState.airStatus > 0 )? R.drawable.airconditioner_s: R.drawable.airconditioner_s_off);

			} else if (1 == extraNodeState.cmd_Status_list.get(i).support_garage) {
				btn.setBackgroundResource((extraNodeState.cmd_Status_list.get(i).cmd_on_off_status > 0) ? R.drawable.garage_door_open_s
						: R.drawable.garage_door_close_s);
			}else if (1 == extraNodeState.cmd_Status_list.get(i).support_setpoint_thermostat) {

				double t = 0;
				SpannableString text0;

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

			// displayMode 1 replaces any text set above with ON or OFF from cmd_on_off_status; the
			// icon stays.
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
		
		
		
		return btn;
	}
																	// Pop up window control variable
	
	// Label the button with the right scene
	  public TextView setSceneLabel(TextView addNewSceneLabel, int action){
	  	// Codes 0x10, 0x11 and 0x12 are the house modes home, away and sleep; any other code
	  	// leaves the label unchanged.
	  	String type = null;
	  	switch (action){
	  	case (1) :
	  			type = getResources().getString(R.string.schedule_sdCard);
	  			break;
	  			
	  	case (2) :
	  			type = getResources().getString(R.string.schedule_nas_cloud);
	  			break;
	  			
	  	case (4) :
	  			type = getResources().getString(R.string.email);
	  			break;
	  			
	  	case (8) :
	  			type = getResources().getString(R.string.speaker);
	  			break;
	  			
	  	case (0x10) : 
	  			type =  	getResources().getString(R.string.show_house_mode_home);	
	  			break;
	  			
	  	case (0x12) : 
	  			type =  	getResources().getString(R.string.show_house_mode_sleep);	
	  			break;
	  			
	  	case (0x11) : 
	  			type =  	getResources().getString(R.string.show_house_mode_away);	
	  			break;
	  			
	  	case (32):
	  			type =  	getResources().getString(R.string.patrol);	
	  			break;

	  	default:
	  			return addNewSceneLabel;
	  	 }  		
	  	addNewSceneLabel.setText(type);		
	  	
	  	return addNewSceneLabel;	       
	  }
  
	  
	  // Set the background and click listener of the button for the given action
	  public Button bindSceneButton(Button addNewSceneButton, int action){
		  	// The listener type differs from the action code for some entries: 0x04 uses type 3,
		  	// 0x08 type 4, 0x20 type 0x23 (patrol), 0x11 type 0x12 and 0x12 type 0x11; the
		  	// listener turns its type back into the stored camera value and cmd. An unknown code
		  	// returns the button untouched.
		  	DeviceClickListener sceneListener;
		  	switch (action){
		  	case (0x01) :
	  				addNewSceneButton.setBackgroundResource(R.drawable.zwave_camera_sd_disable_scene_list);	 
	  				sceneListener = new DeviceClickListener(0x01, addNewSceneButton, null, 0, null, null, 0);
		  			break;
		  		
		  			
		  	case (0x02) :
	  				addNewSceneButton.setBackgroundResource(R.drawable.zwave_camera_nas_disable_scene_list);		 
	  				sceneListener = new DeviceClickListener(0x02, addNewSceneButton, null, 0, null, null, 0);
	  				break;
	  			
	  				
	  		case (0x04) :
	  				addNewSceneButton.setBackgroundResource(R.drawable.zwave_camera_email_disable_scene_list);
	  				sceneListener = new DeviceClickListener(0x03, addNewSceneButton, null, 0, null, null, 0);
		  			break;
	  			
	  				
	  		case (0x08) :		  				
	  				addNewSceneButton.setBackgroundResource(R.drawable.zwave_camera_alarm_disable_scene_list);
	  				sceneListener = new DeviceClickListener(0x04, addNewSceneButton, null, 0, null, null, 0);
	  				break;
	  				
	  			
	  			case (0x20) :							  				
			  			addNewSceneButton.setBackgroundResource(R.drawable.zwave_camera_patrol_disable_scene_list);
						sceneListener = new DeviceClickListener(0x23, addNewSceneButton, null, 0, null, null, 0);
			  			break;
			  			
		  		case (0x10) : 
		  				addNewSceneButton.setBackgroundResource(R.drawable.when_modehome);
		  				sceneListener = new DeviceClickListener(0x10, addNewSceneButton, null, 0, null, null, 0);
			  			break;
			  			
		  		case (0x12) : 
		  				addNewSceneButton.setBackgroundResource(R.drawable.when_modesleep);
		  				sceneListener = new DeviceClickListener(0x11, addNewSceneButton, null, 0, null, null, 0);
			  			break;
			  			
		  		case (0x11) : 
		  				addNewSceneButton.setBackgroundResource(R.drawable.when_modeaway);
		  				sceneListener = new DeviceClickListener(0x12, addNewSceneButton, null, 0, null, null, 0);
			  			break;	

		  		default:
		  				return addNewSceneButton;
		  	 }
		  	addNewSceneButton.setOnClickListener(sceneListener);
		  	
		  	return addNewSceneButton;	       
		  }
	public ActionCommandSet actionCommandSet;
	/**
	 * Central dispatch for a device entry. With isAction false it only paints the button. With
	 * isAction true, from a type 5 click, it returns the dialog that configures the action, or
	 * null when a dialog was shown here, a helper dialog runs by itself, or the entry clashes.
	 * Flags are tested in order and the first match decides.
	 */
	public DialogBuilder bindButton(final ZWaveNode node,final ActionCommandSet.CmdStatus info,final Button button,final boolean isAction)
	{
		DialogBuilder dialog=null;
		// Every dialog opened from here starts with its duration unit in seconds.
		actionCount=0;
		SpannableString spanStringLive;
		SpannableString spanStringScale;
		int i;
		if(1==info.support_smoke){
			if(isAction)
				return createSwitchDialog(info);
			if(1==info.cmd_on_off_status)
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.zwave_smoke_on_info));
			else
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.zwave_smoke_off_info));				
		}
		else if(1==info.support_motion){
			if(isAction)
				return createSwitchDialog(info);
			if(1!=info.cmd_on_off_status)
				button.setBackgroundResource(R.drawable.zwave_motion_normal_info);		
			else
				button.setBackgroundResource(R.drawable.zwave_motion_trigger_info);				
		}
		else if(1==info.support_avir_extender) {
			// Avir extender entries, which include those marked by markControllable, open
			// ValueInputDialog; existingMode is parameters[0] for class 0x60 entries and -1
			// otherwise. Its callback appends the entry and finishes.
			if(isAction) {
				if(!isDuplicateCmd(1, info, true))
					return null;
				int existingMode = -1;
				if(info.cmd_class == 0x60)
					existingMode = info.parameters[0] & 0xFF;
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
				return createSwitchDialog(info);
			if (1 == info.cmd_on_off_status)
				button.setBackgroundResource(R.drawable.zwave_window_open_info);
			else
				button.setBackgroundResource(R.drawable.zwave_window_close_info);
		}
		else if(1==info.support_luminance){
			// Luminance, temperature, humidity and battery entries build the push notification
			// dialog and restyle the button whether or not isAction is set.
			dialog=createPushTemperatureDialog(info);
			button.setBackgroundResource(R.drawable.new_home_lux);
						   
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
		else if(1==info.support_thermostat){
			// Thermostats check for a clash first. With wall controller events (deviceType 1) a
			// message says they cannot be chosen; otherwise AirControlDialog takes over and calls
			// finishWithResult itself.
			if(!isDuplicateCmd(1, info, true))
				return null;
			if(deviceType==1) {
		   		dialog=new DialogBuilder(this);
				dialog.setMessageRes(R.string.smart_button_no_choose_for_thermostat);
				dialog.hideCancelButton();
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
			// Setpoint thermostats are refused for wall controller events, checked for clashes,
			// then given the thermostat dialog for an action. Without isAction the button shows
			// live_str as an integer, converted when scale_str is °F; a live_str that is not an
			// integer counts as 0.
			if(deviceType==1) {
		   		dialog=new DialogBuilder(this);
				dialog.setMessageRes(R.string.smart_button_no_choose_for_thermostat);
				dialog.hideCancelButton();
				dialog.showDialog();
				return null;
		   }
		   else {
				if(!isDuplicateCmd(1, info, true))
					return dialog;				
				if(isAction)
					return showThermostatDialog(info);
				double temperature=0;
				try {
			    	temperature=Integer.parseInt(info.live_str); 
				}catch(java.lang.NumberFormatException e) {
					   
				}
				if(info.scale_str.equalsIgnoreCase("\u00B0F")) {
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
					
			// Here live_str is expected to be null or a number; null counts as 0.
			double temperature=(info.live_str!=null)?Double.parseDouble(info.live_str):0; 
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
			button.setBackgroundResource(R.drawable.new_home_battery);					
		}
		else if(1==info.support_alarm&&0==info.isControllble){
			if(isAction){
				return createSwitchDialog(info);
			}
			if(1!=info.cmd_on_off_status)
				button.setBackgroundResource(R.drawable.buzzer_d);							
			else
				button.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info);							
		}
		else if(1 == info.support_multichannal_switch){
			if(!isDuplicateCmd(1, info, true))
				return null;
			// A multi channel action is refused, without a message, once countCommandSlots reports
			// 11 or more slots in use.
			if(viewModel.countCommandSlots(actionCommandSet.action_cmd_Status_list)>=11)
				return null;
			// With FunctionBitsUtil.hasFunction, MultiChannelDialog adds the action itself.
			// Otherwise currentCmd, mode, multiLevelCount and cmdParameter are set for cmdHandler,
			// and MultiChannelDialog2 reports the user's choice to it.
			if(FunctionBitsUtil.hasFunction(settings.function_bits))
			{
				new MultiChannelDialog(this, info.node_id, info, actionCommandSet, true, () -> finishWithResult());
			}
			else
			{
				currentCmd=info;
				mode=node.isMulti;
				multiLevelCount=node.isMultiLevel;
				for(i=0;i<node.cmd_Status_list.size();i++)
					if (node.cmd_Status_list.get(i).cmd_class == 0x60)
					{
						cmdParameter = node.cmd_Status_list.get(i).parameters[2];
						break;
					}
				// All channels start off and disabled; the node's isMulti and isMultiLevel size
				// the arrays.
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
				if(deviceType==1) {
					dialog1.setupSwitchChannels(multiOnOff, 0, true, node.multi_channel_name);
				}
				// mode at least multiLevelCount shows binary channels, otherwise multilevel
				// channels, with the node's channel names and the entry's remain_sec.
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
				return createSwitchDialog(info);
			}
			if(1!=info.cmd_on_off_status)
				button.setBackgroundResource(R.drawable.housenoflooding);							
			else
				button.setBackgroundResource(R.drawable.zwave_flooded_info);			
		}
		else if(1==info.support_garage){
			if(isAction){
				return createSwitchDialog(info);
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
				return createSwitchDialog(info);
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
			// Scans the node's entries: access control 3 selects the siren dialog, and a
			// multilevel value of 0x0a selects the dimmer and rewrites info into a plain switch.
			// Later entries overwrite earlier ones, so the last match wins; with neither, the
			// default siren dialog opens.
			int zwaveSpecial=0;
			int tmpNum;
			int intertmpNum3;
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
			// dialog (its alarm sounds).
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
			// Here access control 2 selects the chime dialog, 1 the siren dialog and 4 the switch
			// dialog; with none of them the default siren dialog opens. The last matching entry
			// wins.
			int zwaveSpecial=0;
			int tmpNum;
			int intertmpNum3;
			for(tmpNum=0;tmpNum<allDeviceData.ZwaveAllInfoDataArray.size();tmpNum++){			
				if(info.node_id==allDeviceData.ZwaveAllInfoDataArray.get(tmpNum).node_id){
					for(intertmpNum3=0;intertmpNum3<allDeviceData.ZwaveAllInfoDataArray.get(tmpNum).cmd_Status_list.size();intertmpNum3++){
						if(allDeviceData.ZwaveAllInfoDataArray.get(tmpNum).cmd_Status_list.get(intertmpNum3).support_access_control==2)
							zwaveSpecial=2;				
						else if(allDeviceData.ZwaveAllInfoDataArray.get(tmpNum).cmd_Status_list.get(intertmpNum3).support_access_control==1)					
							zwaveSpecial=1;				
						else if(allDeviceData.ZwaveAllInfoDataArray.get(tmpNum).cmd_Status_list.get(intertmpNum3).support_access_control==4)					
							zwaveSpecial=3;						
					}
					
				}
			}    						
				   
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
			// Binary switches open the switch dialog. For the icon, a node with any power
			// management entry is treated as a wall switch.
			if(1!=info.support_multilevel_switch){						
				if(isAction){
					return createSwitchDialog(info);
				}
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
				// Multilevel switches: an ABUS gateway node gets the arm dialog, which adds the
				// entry after a clash check; other nodes get the colour dialog when
				// DeviceUtils.hasNodeData knows the node and the dimmer dialog otherwise. Without
				// isAction a gateway button shows its state 0, 1 or 2.
				int found=0;
				for(i=0;i<allDeviceData.ZwaveAllInfoDataArray.size();i++)
				{
					if(info.node_id==allDeviceData.ZwaveAllInfoDataArray.get(i).node_id)
					{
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
						if(DeviceUtils.hasNodeData(info.node_id,allDeviceData))
						{
							dialog = buildColorDialog(info);
							if(dialog!=null)
								dialog.setTitleRes(R.string.colorpicker);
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
						if(isDuplicateCmd(1, info, true)) {
							new GatewayArmDialog(this, info, () -> {
								actionCommandSet.action_cmd_Status_list.add(info);
								actionCommandSet.num_action++;
								finishWithResult();
							});
						}
					}
					else
					{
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
				return createSwitchDialog(info);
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
				return createSwitchDialog(info);
			}
			if(1!=info.cmd_on_off_status)
				button.setBackgroundResource(R.drawable.buzzer_d);
			else
				button.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info);
		}
		else if(1 == info.support_door_lock)
		{
			if(isAction){
				return createSwitchDialog(info);
			}
			
			if(1 == info.cmd_on_off_status)
				button.setBackgroundResource(R.drawable.zwave_door_open_scene_list);											
			else
				button.setBackgroundResource(R.drawable.zwave_door_close_scene_list);
		}
		else if(1 == info.support_intrusion){
			
			if(isAction){
				return createSwitchDialog(info);
			}
			if(1 == info.cmd_on_off_status)
				button.setBackgroundResource(R.drawable.zwave_motion_trigger_info);				
			else
				button.setBackgroundResource(R.drawable.zwave_motion_normal_info);		
		}
		else
		{	
			// Entries with no known flag get the generic icon; wired door and window detectors
			// also get ON or OFF text and the switch dialog.
			button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			if(1 == info.suppor_wired_door_window_detector)
			{
				button.setTextColor(getResources().getColor(R.color.white));
				if(isAction){
					return createSwitchDialog(info);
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
    /**
     * Copies the fields a node entry needs for an action into cmd, creating one from sceneData
     * when cmd is null. The parameter array is copied, so later edits to the action do not reach
     * the node entry, and parse_Parameters then runs on the copied values.
     */
    public ActionCommandSet.CmdStatus copyDeviceStatus(ActionCommandSet.CmdStatus cmd,ZWaveNode.CmdStatus device,int support_wall_switch)
    {
        if (cmd == null) {
            cmd = sceneData.createCmdStatusObj();
        }

        cmd.support_wall_switch =  support_wall_switch;
        cmd.device_support_type = device.device_support_type;
        cmd.routing_sensor_binary = device.routing_sensor_binary;
        cmd.generic = device.generic;
        cmd.specific = device.specific;
        cmd.cmd_on_off_status = device.cmd_on_off_status;
        cmd.cmdLen = device.cmdLen;
        cmd.cmd_class = device.cmd_class;
        cmd.cmd = device.cmd;

        cmd.parameters = Arrays.copyOfRange(device.parameters,0, device.parameters.length);

        cmd.parse_Parameters(cmd.generic,cmd.specific,cmd.device_support_type,cmd.routing_sensor_binary,false,false);
        return cmd;
    }
    /**
     * For a class 0x43 entry of a node the view model has parameters for, the flags are set so
     * bindButton skips its thermostat branch, which needs support_thermostat 1, and takes the
     * setpoint branch.
     */
    public final void applyThermostatSupport(int nodeId, ActionCommandSet.CmdStatus cmd) {
        if (cmd.cmd_class == 0x43 && viewModel.hasNodeParameters(nodeId)) {
            cmd.support_setpoint_thermostat = 1;
            cmd.support_thermostat = -1;
        }
    }
    /**
     * Shows a colour light's state: the info view gets the off image plus a mask tinted with
     * color. A LightingColorFilter with a black multiplier and color as the added part replaces
     * each pixel's colour with color and keeps its alpha; mutate keeps the tint from reaching
     * other users of the same resource drawable.
     */
    public final void styleInfoView(Button infoBtn, ImageView infoView, int color, boolean selected) {
        Drawable infoViewDrawable;
        infoView.setVisibility(View.VISIBLE);
        if (selected) {
            infoView.setBackground(getResources().getDrawable(R.drawable.zwave_colorful_info_off_s));
            infoViewDrawable = getResources().getDrawable(R.drawable.zwave_colorful_info_s_mask);
        } else {
            infoView.setBackground(getResources().getDrawable(R.drawable.zwave_colorful_info_off));
            infoViewDrawable = getResources().getDrawable(R.drawable.zwave_colorful_info_mask);
        }
        infoBtn.setBackgroundResource(R.drawable.device_icon_empty_for_colorbulb);
        LightingColorFilter filter = new LightingColorFilter (0xFF000000, color);
        infoViewDrawable.mutate();
        infoViewDrawable.setColorFilter(filter);
        infoView.setImageDrawable(infoViewDrawable);
    }
    public void setDurationTime(EditText durationView, RadioButton open_close_check, ActionCommandSet.CmdStatus cmd,
            RoomData room, CheckBox minute_check, CheckBox forever_check, Button drive_type,
            DialogInterface dialog, int which) {
        String valueString = durationView.getText().toString();
        int action_value = open_close_check.isChecked()?255:0;
        cmd.cmdLen =3;
        cmd.cmd_class =0x25;
        cmd.cmd =0x1;
        cmd.parameters = new byte[25];
        cmd.parameters[0] = (byte)action_value; // on/open = 255, off/close = 0

        if ( isDuplicateCmd(0,cmd,true))
        {
            if ( ByteUtils.toBits(settings.function_bits[3]).get(0) )
            {
                if (minute_check.isChecked()) {
                    if (valueString == null || valueString.equals("")) {
                        DialogBuilder builder = LogUtils.createActivityDialog(this, R.string.duration_cannot_be_empty);
                        DialogBuilder.DialogClickListener listener = (alog, which1) -> {
                        };
                        LogUtils.showDialogNow(builder, R.string.ok, listener);
                        return;
                    }
                    // Seconds 1 to 120 are stored as typed, minutes 1 to 60 with 0x80 added and
                    // hours 1 to 60 with 0xC0 added. Example: 5 minutes gives 133 and 2 hours
                    // gives 194. Zero or a negative value leaves remain_sec unchanged, and an out
                    // of range value shows a message and stores nothing.
                    int valueInt = Integer.valueOf(valueString);

                    if (valueInt != 0 && valueInt > 0) {
                        // check range
                        switch (actionCount) {
                            case 0: {
                                // sec, 1~120
                                if (valueInt > 120) {
                                    DialogBuilder builder = LogUtils.createActivityDialog(this, R.string.duration_sec_set_range);
                                    DialogBuilder.DialogClickListener listener = (alog, which1) -> {
                                    };
                                    LogUtils.showDialogNow(builder, R.string.ok, listener);
                                    return;
                                }
                                cmd.remain_sec = valueInt;
                                break;
                            }
                            case 1: {
                                // min, 1~60
                                if (valueInt > 60) {
                                    DialogBuilder builder = LogUtils.createActivityDialog(this, R.string.duration_min_set_range);
                                    DialogBuilder.DialogClickListener listener = (alog, which1) -> {
                                    };
                                    LogUtils.showDialogNow(builder, R.string.ok, listener);
                                    return;
                                }
                                valueInt += 0x80;
                                cmd.remain_sec = valueInt;
                                break;
                            }
                            case 2: {
                                //  hour, 1~60
                                if (valueInt > 60) {
                                    DialogBuilder builder = LogUtils.createActivityDialog(this, R.string.duration_hour_set_range);
                                    DialogBuilder.DialogClickListener listener = (alog, which1) -> {
                                    };
                                    LogUtils.showDialogNow(builder, R.string.ok, listener);
                                    return;
                                }
                                valueInt += 0xc0;
                                cmd.remain_sec = valueInt;
                                break;
                            }
                        }
                    }
                }
                else if (forever_check.isChecked()) {
                    // Forever stores 0xFF; with neither box checked 0 is stored.
                    cmd.remain_sec = 0xff;
                } else {
                    cmd.remain_sec = 0;
                }
            }
            else
            {
                drive_type.setBackgroundResource((cmd.parameters[0]==0x0)?R.drawable.zwave_scene_room_close:R.drawable.zwave_scene_room_open);
            }
            sceneData.action_cmd_Status_list.add(cmd);
            sceneData.num_action++;
            finishWithResult();
        }
    }
    /**
     * The first node with this id decides; an unknown id gives false.
     */
    public final boolean isConfioZmote(int node_id) {
        for (ZWaveNode node : allDeviceData.ZwaveAllInfoDataArray) {
            if (node.node_id == node_id)
                return node.device_type == DeviceType.CONFIO_ZMOTE;
        }
        return false;
    }
    /** Maps a 0-100 percentage onto the setpoint temperature range of the current scale
     * @param actual the percentage
     * @return the temperature
     */
    public final int scaleTemperature(int actual) {
        // Fahrenheit maps 0 to 100 onto 43 to 82, Celsius onto 6 to 28; any other scale value
        // leaves base and range at 0, so the result is 0. Example: 50 gives 6 + round(11) = 17 in
        // Celsius and 43 + round(19.5) = 63 in Fahrenheit.
        int base = 0;
        int range = 0;

        if (settings.temperature_scale_is_Celsius == 0) {
            base = 43;
            range = 82 - base;
        } else if (settings.temperature_scale_is_Celsius == 1) {
            base = 6;
            range = 28 - base;
        }
        float scaled = (float) base + Math.round(((float)actual / 100.0f) * range);
        return (int)scaled;
    }
    /**
     * Styles a device button for an entry not yet in the scene with the plain icon set and
     * attaches the same type 5 listener as bindButton. Flags are tested in a fixed order and the
     * first match wins; like bindButton it can write 100 over a stored level of 99 and mark the
     * entry colourful.
     */
    public Button bindButton2(int i, Button b, ImageView iv, ZWaveNode zwd, ActionCommandSet.CmdStatus zwcmd) {
        boolean isAlrmSwitch = zwd.alarm_switch;
        dimmed = false;
        b.setOnClickListener(new DeviceClickListener(5, b, null, zwd.node_id, zwd.node_name, 
                zwd.cmd_Status_list.get(i), zwcmd.support_wall_switch, zwd));
        // The loop runs exactly once, for entry i.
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
            else if (1 == zwd.cmd_Status_list.get(x).support_temperature) {
                double temperature = zwd.cmd_Status_list.get(x).live_str;
                if (1 == settings.temperature_scale_is_Celsius) {// Celsius display
                    b.setBackgroundResource(R.drawable.new_home_c);
                    if (zwd.cmd_Status_list.get(x).scale_str.equalsIgnoreCase("°F")) {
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
                if (1 == zwd.cmd_Status_list.get(x).cmd_on_off_status) {
                    b.setBackgroundResource(R.drawable.zwave_alarm_off);
                }
                else {
                    b.setBackgroundResource(R.drawable.buzzer_d);
                }
            }

            else if (1 == zwd.cmd_Status_list.get(x).support_garage) {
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
                // Any colourful entry on the node marks this entry colourful and paints the info
                // view with the node's RGB when on, and black (-16777216, that is 0xFF000000) when
                // off.
                int colorful = -1;
                int count = zwd.cmd_Status_list.size();
                for (int y = 0; (y < count); y++) {
                    if (0 < zwd.cmd_Status_list.get(y).support_colorful) {
                        zwd.cmd_Status_list.get(x).support_colorful = 1;
                        colorful = 1;
                    }					 
                }
                ZWaveNode.CmdStatus c = zwd.cmd_Status_list.get(x);
                if (colorful > 0 ) {
                    int color = -16777216;
                    if (0 < c.cmd_on_off_status) {
                        color = Color.rgb(zwd.is_Red, zwd.is_Green, zwd.is_Blue);
                    }
                    styleInfoView(b, iv, color, false);
                }
                else {
                    if (1 == c.support_multilevel_switch) {
                        dimmed = true;
                    }	
                    // Plain switches (not other type, not a wall switch, and the action not multi
                    // channel) pick the dimmer, basic set, wall or plug icon; the tests after this
                    // one handle multi channel, class 0x26, other type and the rest.
                    if (1 != zwd.support_other_type && 0 >= zwd.cmd_Status_list.get(x).support_wall_switch
                            && 0 >= zwcmd.support_multichannal_switch) {
                        if (dimmed && 3 != zwd.basic) {
                            b.setBackgroundResource(zwd.cmd_Status_list.get(x).cmd_on_off_status > 0 ?  
                                    R.drawable.zwave_dimmer_info_on : R.drawable.zwave_dimmer_info_off);
                            if(99 == zwd.cmd_Status_list.get(x).cmd_on_off_status){
                                zwd.cmd_Status_list.get(x).cmd_on_off_status = 100;
                            }
                            SpannableString ss = new SpannableString(String.format("%d",zwd.cmd_Status_list.get(x).cmd_on_off_status));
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
                        else if (DeviceUtils.isBasicSet(zwd.cmd_Status_list)) {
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
                        // Same channel rule as bindButton: on when any of the first
                        // cmd_on_off_status channels is on.
                        int flag = 0;
                        for (int en=0; en < zwd.cmd_Status_list.get(x).cmd_on_off_status; en++) {
                            boolean isOn  = zwd.isMulti >= zwd.isMultiLevel ? 0 < zwd.multi_level_status[en] : zwd.multi_status[en];
                            if (isOn) {	flag = 1;	break;	}
                        }						
                        if (DeviceUtils.isNessDevice(zwd.manufacturerId)) {
                            if (!DeviceUtils.keepsDefaultIcon(zwd.manufacturerId)) {
                                b.setBackgroundResource(R.drawable.zwave_ness_d16);
                            }
                        }
                        else {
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
                        SpannableString ss = new SpannableString(String.format("%d",zwd.cmd_Status_list.get(x).cmd_on_off_status));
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
                int text = zwd.cmd_Status_list.get(x).cmd_on_off_status;
                SpannableString ss = new SpannableString( ViewHelper.concatPrefixInt("", text));
                b.setPadding(0, 0, 0, 0);
                ss.setSpan(ViewHelper.setButtonGravityAndSize(b, Gravity.CENTER, 2.3f), 0, ss.length(), 0);
                b.setText(ss);
                b.setTextColor(getResources().getColor(R.color.deepskyblue));
            }
            else if (zwd.cmd_Status_list.get(x).support_scene_control == 1) {
                b.setBackgroundResource(R.drawable.sceneremote);	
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
                // An airStatus of 0 shows the off image; any other value the on image.
                b.setBackgroundResource(0 == zwd.airStatus ? R.drawable.airconditioner_off : R.drawable.airconditioner); 
            }
            else if (1 == zwd.cmd_Status_list.get(x).support_setpoint_thermostat) {
                double temperature = 0;
                try {
                    temperature = zwd.cmd_Status_list.get(x).live_str;
                } catch (NumberFormatException e) {}	
                if (1 == settings.temperature_scale_is_Celsius) {// Celsius display
                    b.setBackgroundResource(R.drawable.thermostat_c); 			
                    if (zwd.cmd_Status_list.get(x).scale_str.equalsIgnoreCase("°F")) {
                        int f = (int)ViewHelper.proportionalDouble(temperature, 32.0,5.0,9.0);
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
                    b.setBackgroundResource(R.drawable.thermostat_f); 
                }
            }
            else {
                if (1 == zwd.cmd_Status_list.get(x).support_door_lock) {	
                    b.setBackgroundResource(	1 == zwd.cmd_Status_list.get(x).cmd_on_off_status ?
                            R.drawable.zwave_door_close_scene_list : R.drawable.zwave_door_open_scene_list);
                }
                else if (1 == zwd.cmd_Status_list.get(x).support_intrusion) {
                    b.setBackgroundResource(R.drawable.zwave_motion_trigger_info); 
                }
                else {
                    b.setBackgroundResource(R.drawable.zwave_info_scene_list);
                }
            }
		
            // displayMode 1 replaces the text set above with ON or OFF.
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
        return b;
    }
    /**
     * Dimmer level shared by every showDimmerDialog; 99 stands for full, and it keeps its value
     * from one dialog to the next.
     */
    public int count;
    /**
     * Sets the enabled icon and listener for a camera action. House modes cross over: 17 (away)
     * uses listener 18 and 18 (sleep) uses listener 17, because the listener type picks cmd 4 or
     * 2, matching the cmd the popup set for the duplicate test. Unknown modes return the button
     * untouched.
     */
    public Button bindModeButton(final Button button, final int mode) {

        DeviceClickListener sceneClickListener;
        switch (mode) {
            case 16:
                button.setBackgroundResource(R.drawable.when_modehome_s);
                sceneClickListener = new DeviceClickListener(16, button, null, 0,null,null,0);
                break;
            case 17:
                button.setBackgroundResource(R.drawable.when_modeaway_s);
                sceneClickListener = new DeviceClickListener(18, button, null, 0,null,null,0);
                break;
            case 18:
                button.setBackgroundResource(R.drawable.when_modesleep_s);
                sceneClickListener = new DeviceClickListener(17, button, null, 0,null,null,0);
                break;
            case 8:
                button.setBackgroundResource(R.drawable.zwave_camera_alarm_enable_scene_list);
                sceneClickListener = new DeviceClickListener(4, button, null, 0,null,null,0);
                break;
            case 4:
                button.setBackgroundResource(R.drawable.zwave_camera_email_enable_scene_list);
                sceneClickListener = new DeviceClickListener(3, button, null, 0,null,null,0);
                break;
            case 2:
                button.setBackgroundResource(R.drawable.zwave_camera_nas_enable_scene_list);
                sceneClickListener = new DeviceClickListener(2, button, null, 0,null,null,0);
                break;
            case 1:
                button.setBackgroundResource(R.drawable.zwave_camera_sd_enable_scene_list);
                sceneClickListener = new DeviceClickListener(1, button, null, 0,null,null,0);
                break;
            case 32:
                button.setBackgroundResource(R.drawable.zwave_camera_patrol_enable_scene_list);
                sceneClickListener = new DeviceClickListener(35, button, null, 0,null,null,0);
                break;

            default:
                return button;
        }
        button.setOnClickListener(sceneClickListener);
        return button;
    }
    /**
     * Also sets support_avir_extender, which sends the action to ValueInputDialog in bindButton's
     * order of tests.
     */
    public final void markControllable(CmdStatus cmdStatus) {
        cmdStatus.isControllble = 1;
        cmdStatus.support_avir_extender = 1;
    }
    /**
     * Shows the message for an id and returns null, since the dialog is shown here: 0 and 5 ask
     * about the scene condition, 32 is a repeated selection, 33 a room with no sensor, 34 a room
     * with no switch, 35 a repeated house mode. Other ids show nothing.
     */
    public DialogBuilder showSceneDialog(int dialogId) {
        DialogBuilder mDialog = null;

        switch (dialogId) {
            case 0:
            case 5:
                mDialog = new DialogBuilder(this);

                mDialog.setTitle(getResources()
                        .getString(R.string.zwave_device));
                mDialog.setMessage(getResources()
                        .getString(R.string.scene_condition));
                mDialog.setPositiveButton(
                        getResources().getString(R.string.ok),
                        (dialog, which) -> {});
                mDialog.setNegativeButton(
                        getResources().getString(R.string.cancel),
                        (dialog, which) -> {
                        });

                break;

            case 32:
                mDialog = new DialogBuilder(this);
                mDialog.setTitle(getResources()
                        .getString(R.string.scene_selete_failed));
                mDialog.setMessage(getResources()
                        .getString(R.string.scene_item_repeated_selection));
                mDialog.setPositiveButton(
                        getResources().getString(R.string.ok),
                        (dialog, which) -> {
                        });
                break;

            case 33:
                mDialog = new DialogBuilder(this);
                mDialog.setTitle(getResources()
                        .getString(R.string.scene_selete_failed));
                mDialog.setMessage(getResources()
                        .getString(R.string.scene_room_selete_nosensor));
                mDialog.setPositiveButton(
                        getResources().getString(R.string.ok),
                        (dialog, which) -> {
                        });
                break;
            case 34:
                mDialog = new DialogBuilder(this);
                mDialog.setTitle(getResources()
                        .getString(R.string.scene_selete_failed));
                mDialog.setMessage(getResources()
                        .getString(R.string.scene_room_selete_noswitch));
                mDialog.setPositiveButton(
                        getResources().getString(R.string.ok),
                        (dialog, which) -> {
                        });
                break;
            case 35:
                mDialog = new DialogBuilder(this);
                mDialog.setTitle(getResources()
                        .getString(R.string.scene_selete_failed));
                mDialog.setMessage(getResources()
                        .getString(R.string.scene_housemode_repeated_selection));
                mDialog.setPositiveButton(
                        getResources().getString(R.string.ok),
                        (dialog, which) -> {
                        });
                break;

            default:
        }
        if (mDialog != null) {
            mDialog.create();
            mDialog.show();
        }
        return null;
    }
    /**
     * Door chime action with a sound from 1 to 4. The dialog is returned unshown, or null on a
     * clash. On OK the value is range checked, the clash check repeats, and the entry becomes a
     * class 0x71, cmd 5, length 8 item with status 0xFF.
     */
    public DialogBuilder showChimeDialog(CmdStatus cmdStatus) {
        if (!isDuplicateCmd(1, cmdStatus, true)) {
            return null;
        }

        View dialogview = LayoutInflater.from(this).inflate(R.layout.zwave_thermostat_dialog, null);
        final EditText temperatureEdit = (EditText) dialogview.findViewById(R.id.temperature_edit);

        TextView titleTxt = (TextView) dialogview.findViewById(R.id.title_txt);
        TextView messageText = (TextView) dialogview.findViewById(R.id.message_txt);

        RelativeLayout durationLayout = (RelativeLayout) dialogview.findViewById(R.id.duration_layout);
        final CheckBox dutationCheckBox = (CheckBox) dialogview.findViewById(R.id.duration_checkbox);
        final EditText triggerDutationText = (EditText) dialogview.findViewById(R.id.trigger_duration_edit_text);
        final TextView durationTime = (TextView) dialogview.findViewById(R.id.duration_textview_time);

        durationLayout.setVisibility(View.GONE);

        titleTxt.setText(R.string.abus_doorchime_control);
        messageText.setText(R.string.abus_doorchime_choose_sound);

        // The filter keeps typing within 1 to 4; OK checks the range again because an empty field
        // counts as 0.
        temperatureEdit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "4")});
        temperatureEdit.setHint("1~4");
        temperatureEdit.setText("");

        DialogBuilder mDialog = new DialogBuilder(this);
        mDialog.setView(dialogview);

        mDialog.setPositiveButton(R.string.ok, (dialog, whichButton) -> {
            String triggerDutation = triggerDutationText.getText().toString();

            int tmpTemperature = 0;
            if (temperatureEdit.getText().length() > 0) {
                tmpTemperature = ViewHelper.parseTextInt(temperatureEdit);
            }
            if ((tmpTemperature < 1 || tmpTemperature > 4)) {
                DialogBuilder modeDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.scene_abus_siren_valueRange);
                modeDialog.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                });
                modeDialog.hideCancelButton();
                modeDialog.create();
                modeDialog.show();
                return;
            }

            if (!isDuplicateCmd(1, cmdStatus, true)) {
                return;
            }
            // Bytes 0 to 5 are set from this table, then bytes 4 and 5 are replaced by the chosen
            // sound. Example: sound 2 gives 0, 0, 0, 0, 6, 0x16. cmdStatus.parameters must already
            // hold at least six bytes.
            int cmdDialogData[] = {0, 0, 0, 0, 1, 2};
            cmdStatus.dialog_setting_input_value = Integer.parseInt(temperatureEdit.getText().toString());
            if (cmdStatus.dialog_setting_input_value >= 1 && cmdStatus.dialog_setting_input_value <= 6) {

                cmdStatus.parse_str = "";
                cmdStatus.cmd_class = 0x71;
                cmdStatus.cmd = 0x05;
                cmdStatus.cmdLen = 8;
                cmdStatus.cmd_on_off_status = 0xFF;
                for (int i = 0; i < cmdDialogData.length; i++) {
                    cmdStatus.parameters[i] = (byte) (cmdDialogData[i] & 0xFF);
                }
            }
            switch (cmdStatus.dialog_setting_input_value) {

                case 1:
                    cmdStatus.parameters[4] = 1;
                    cmdStatus.parameters[5] = 1;
                    break;
                case 2:
                    cmdStatus.parameters[4] = 6;
                    cmdStatus.parameters[5] = 0x16;
                    break;
                case 3:
                    cmdStatus.parameters[4] = 7;
                    cmdStatus.parameters[5] = 1;
                    break;
                case 4:
                    cmdStatus.parameters[4] = 10;
                    cmdStatus.parameters[5] = 1;
                    break;
                case 0:
                    //disable
                    cmdStatus.cmd_class = 0x25;
                    cmdStatus.cmd = 0x03;
                    cmdStatus.cmdLen = 3;
                    cmdStatus.parameters = new byte[25];
                    cmdStatus.parameters[0] = 0;
                    cmdStatus.cmd_on_off_status = 0;

                    break;

            }

            RelativeLayout toggleLayout = (RelativeLayout) dialogview
                    .findViewById(R.id.toggleFunctionLayout);
            final CheckBox toggleChk = (CheckBox) dialogview
                    .findViewById(R.id.toggleStatusCheckBox);
            dutationCheckBox.setOnCheckedChangeListener(new DurationCheckedChangeListener(this, triggerDutationText, toggleChk));

            // The duration or toggle option is read only when bit 0 of function_bits[3] is set;
            // the command is stored and the screen closed either way.
            if (ByteUtils.toBitSet(settings.function_bits[3]).get(0)) {
                byte[] function_bits = settings.function_bits;
                if (dutationCheckBox.isChecked()) {
                    if (triggerDutation == null || triggerDutation.equals("")) {
                        DialogBuilder dutationDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_cannot_be_empty);
                        dutationDialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                        });
                        dutationDialog.create();
                        dutationDialog.show();
                        return;
                    }
                    int dutation = Integer.valueOf(triggerDutation);
                    if (dutation > 0) {
                        // minutes are sent with 0x80 added, hours with 0xC0 added
                        switch (actionCount) {
                            case 0:
                                if (dutation > 120) {
                                    DialogBuilder dutationSetDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_sec_set_range);
                                    dutationSetDialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                                    });
                                    dutationSetDialog.hideCancelButton();
                                    dutationSetDialog.create();
                                    dutationSetDialog.show();
                                    return;
                                }
                                cmdStatus.remain_sec = dutation;
                                break;
                            case 1:
                                if (dutation > 60) {
                                    DialogBuilder minSetDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_min_set_range);
                                    minSetDialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                                    });
                                    minSetDialog.hideCancelButton();
                                    minSetDialog.create();
                                    minSetDialog.show();
                                    return;
                                }
                                dutation = dutation + 0x80;
                                cmdStatus.remain_sec = dutation;
                                break;
                            case 2:
                                if (dutation > 60) {
                                    DialogBuilder hourSetDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_hour_set_range);
                                    hourSetDialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                                    });
                                    hourSetDialog.hideCancelButton();
                                    hourSetDialog.create();
                                    hourSetDialog.show();
                                    return;
                                }
                                dutation = dutation + 0xc0;
                                cmdStatus.remain_sec = dutation;
                        }
                    }
                } else {
                    if (toggleChk.isChecked()) {
                        cmdStatus.remain_sec = 255;
                    } else {
                        cmdStatus.remain_sec = 0;
                    }
                }
            }

            sceneData.action_cmd_Status_list.add(cmdStatus);
            sceneData.num_action++;
            finishWithResult();

        });
        mDialog.setNegativeButton(R.string.cancel, (dialog, whichButton) -> {
        });

        mDialog.setCancelable(false);
        mDialog.create();

        return mDialog;
    }
    /**
     * Siren action with sounds 0 to 6. Values 1 to 6 turn the entry into a class 0x71, cmd 5 item
     * as in the chime dialog; 0 keeps the class and writes 0 into parameters[0] and the status.
     * The dialog is returned unshown, or null on a clash.
     */
    public DialogBuilder showSirenDialog(CmdStatus cmdStatus) {
        if (!isDuplicateCmd(1, cmdStatus, true)) {
            return null;
        }

        View dialogview = LayoutInflater.from(this).inflate(R.layout.zwave_thermostat_dialog, null);
        final EditText temperatureEdit = (EditText) dialogview.findViewById(R.id.temperature_edit);

        TextView titleTxt = (TextView) dialogview.findViewById(R.id.title_txt);
        TextView messageText = (TextView) dialogview.findViewById(R.id.message_txt);

        RelativeLayout durationLayout = (RelativeLayout) dialogview.findViewById(R.id.duration_layout);
        final CheckBox durationCheckBox = (CheckBox) dialogview.findViewById(R.id.duration_checkbox);
        final EditText triggerDutationText = (EditText) dialogview.findViewById(R.id.trigger_duration_edit_text);
        final TextView durationTime = (TextView) dialogview.findViewById(R.id.duration_textview_time);

        RelativeLayout toggleLayout = (RelativeLayout) dialogview
                .findViewById(R.id.toggleFunctionLayout);
        final CheckBox toggleChk = (CheckBox) dialogview
                .findViewById(R.id.toggleStatusCheckBox);

        // The duration controls are shown only when bit 0 of function_bits[3] is set. The OK
        // handler tests the same bit before reading them.
        if (ByteUtils.toBitSet(settings.function_bits[3]).get(0)) {
            byte[] function_bits = settings.function_bits;
            durationLayout.setVisibility(View.VISIBLE);
            triggerDutationText.setText("");
            durationTime.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (durationCheckBox.isChecked()) {
                        switch (actionCount) {
                            case 0:
                                actionCount = 1;
                                durationTime.setText(R.string.admin_date_umins);
                                break;
                            case 1:
                                actionCount = 2;
                                durationTime.setText(R.string.admin_date_uhours);
                                break;
                            case 2:
                                actionCount = 0;
                                durationTime.setText(R.string.admin_date_usecs);
                                break;
                        }
                        triggerDutationText.setText("");
                    }

                }
            });
            durationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {
                        triggerDutationText.setEnabled(true);
                        toggleChk.setChecked(false);
                    } else {
                        triggerDutationText.setEnabled(false);
                    }
                }
            });

        } else {
            durationLayout.setVisibility(View.GONE);
        }

        titleTxt.setText(R.string.siren_control);
        messageText.setText(R.string.choose_alarm_sound);

        temperatureEdit.setHint("0~6");
        temperatureEdit.setText("");

        DialogBuilder mDialog = new DialogBuilder(this);
        mDialog.setView(dialogview);

        mDialog.setPositiveButton(R.string.ok, (dialog, whichButton) -> {
            String triggerDutation = triggerDutationText.getText().toString();
            int tmpTemperature = 0;
            if (temperatureEdit.getText().length() > 0) {
                tmpTemperature = ViewHelper.parseTextInt(temperatureEdit);
            }
            // There is no input filter here, so the range is checked only on OK; an empty field
            // counts as 0, which selects off.
            if ((tmpTemperature < 0 || tmpTemperature > 6)) {
                DialogBuilder modeDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.scene_philio_siren_valueRange);
                modeDialog.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                });
                modeDialog.hideCancelButton();
                modeDialog.create();
                modeDialog.show();
                return;
            }

            if (!isDuplicateCmd(1, cmdStatus, true)) {
                return;
            }
            int cmdDialogData[] = {0, 0, 0, 0, 1, 2};
            cmdStatus.dialog_setting_input_value = Integer.parseInt(temperatureEdit.getText().toString());
            if (cmdStatus.dialog_setting_input_value >= 1 && cmdStatus.dialog_setting_input_value <= 6) {

                cmdStatus.parse_str = "";
                cmdStatus.cmd_class = 0x71;
                cmdStatus.cmd = 0x05;
                cmdStatus.cmdLen = 8;
                cmdStatus.cmd_on_off_status = 0xFF;
                for (int i = 0; i < cmdDialogData.length; i++) {
                    cmdStatus.parameters[i] = (byte) (cmdDialogData[i] & 0xFF);
                }
            }
            switch (cmdStatus.dialog_setting_input_value) {

                case 1:
                    cmdStatus.parameters[4] = 1;
                    cmdStatus.parameters[5] = 1;
                    break;
                case 2:
                    cmdStatus.parameters[4] = 6;
                    cmdStatus.parameters[5] = 0x16;
                    break;
                case 3:
                    cmdStatus.parameters[4] = 7;
                    cmdStatus.parameters[5] = 1;
                    break;
                case 4:
                    cmdStatus.parameters[4] = 10;
                    cmdStatus.parameters[5] = 1;
                    break;
                // Sounds 5 and 6 share byte 4 with sound 4 and differ only in byte 5.
                case 5:
                    cmdStatus.parameters[4] = 10;
                    cmdStatus.parameters[5] = 2;
                    break;
                case 6:
                    cmdStatus.parameters[4] = 10;
                    cmdStatus.parameters[5] = 3;
                    break;
                case 0:
                    //disable
                    cmdStatus.parameters[0] = 0;
                    cmdStatus.cmd_on_off_status = 0;

                    break;

            }

            if (ByteUtils.toBitSet(settings.function_bits[3]).get(0)) {
                byte[] function_bits = settings.function_bits;
                if (durationCheckBox.isChecked()) {
                    if (triggerDutation == null || triggerDutation.equals("")) {
                        DialogBuilder dutationDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_cannot_be_empty);
                        dutationDialog.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                        });
                        dutationDialog.create();
                        dutationDialog.show();
                        return;
                    }
                    int dutation = Integer.valueOf(triggerDutation);
                    if (dutation > 0) {
                        // minutes are sent with 0x80 added, hours with 0xC0 added
                        switch (actionCount) {
                            case 0:
                                if (dutation > 120) {
                                    DialogBuilder dutationSetDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_sec_set_range);
                                    dutationSetDialog.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                                    });
                                    dutationSetDialog.hideCancelButton();
                                    dutationSetDialog.create();
                                    dutationSetDialog.show();
                                    return;
                                }
                                cmdStatus.remain_sec = dutation;
                                break;
                            case 1:
                                if (dutation > 60) {
                                    DialogBuilder minSetDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_min_set_range);
                                    minSetDialog.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                                    });
                                    minSetDialog.hideCancelButton();
                                    minSetDialog.create();
                                    minSetDialog.show();
                                    return;
                                }
                                dutation = dutation + 0x80;
                                cmdStatus.remain_sec = dutation;
                                break;
                            case 2:
                                if (dutation > 60) {
                                    DialogBuilder hourSetDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_hour_set_range);
                                    hourSetDialog.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                                    });
                                    hourSetDialog.hideCancelButton();
                                    hourSetDialog.create();
                                    hourSetDialog.show();
                                    return;
                                }
                                dutation = dutation + 0xc0;
                                cmdStatus.remain_sec = dutation;
                        }
                    }
                } else {
                    if (toggleChk.isChecked()) {
                        cmdStatus.remain_sec = 255;
                    } else {
                        cmdStatus.remain_sec = 0;
                    }
                }
            }

            // The action is appended and the count raised together before the screen closes
            // with the result, on gateways with or without action durations.
            sceneData.action_cmd_Status_list.add(cmdStatus);
            sceneData.num_action++;
            finishWithResult();

        });
        mDialog.setNegativeButton(R.string.cancel, (dialog, whichButton) -> {
        });

        mDialog.setCancelable(false);
        mDialog.create();
        return mDialog;
    }
    /**
     * Siren action whose sound number 0 to 6 goes straight into parameters[0] before
     * parse_Parameters runs; an empty field counts as 0. Duration and toggle follow the same rules
     * as the other dialogs, and the dialog is returned unshown, or null on a clash.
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
		titleTextView.setText(R.string.siren_control);
		messageTextView.setText(R.string.choose_alarm_sound);
	    alarmValue.setHint("0"+"~"+6);
	    alarmValue.setText("");
        DialogBuilder builder = new DialogBuilder(this);
        builder.setView(dialogView);
        
    	
	    
        builder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> {
        	String delayTimeValue = mTriggerDurationText.getText().toString();
            int temp =0;
        	if(alarmValue.getText().length() > 0){
            	temp = LogUtils.parseTextInt(alarmValue);
            }else{
            	temp = 0;
            }
            if(temp < 0 || temp > 6){
            	DialogBuilder alertBuilder = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.scene_siren_valueRange);
            	alertBuilder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog3, which3) -> {
				});
            	alertBuilder.hideCancelButton();
            	alertBuilder.build();
                alertBuilder.show();
            	return;
            }
            boolean isOk = isDuplicateCmd(1, cmd, true);
            if (isOk) {
                try {
                    cmd.dialog_setting_input_value = Integer.parseInt(alarmValue.getText().toString());
                } catch (NumberFormatException ex) {
                    cmd.dialog_setting_input_value = 0;
                }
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
						
						// Durations follow the shared encoding: seconds up to 120 as typed,
						// minutes up to 60 plus 128, hours up to 60 plus 192. Example: 10 minutes
						// gives 138. A zero leaves remain_sec as it was.
						int delayTime = Integer.valueOf(delayTimeValue);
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
    /** A camera action not yet in the scene: its enabled icon (a house mode: the selected one). */
    public void setCameraActionButtonSelected(Button button, int action) {
        button.setBackgroundResource(cameraActionIcon(action, true));
    }

    /** A camera action already in the scene: its disabled icon. */
    public void setCameraActionButton(Button button, int action) {
        button.setBackgroundResource(cameraActionIcon(action, false));
    }

    /**
     * Camera actions: 1 SD card recording, 2 NAS recording, 4 e-mail, 8 speaker alarm, 32 patrol,
     * 16/17/18 the house modes home, away and sleep.
     */
    public int cameraActionIcon(int action, boolean enabled) {
        switch (action) {
            case 1: return enabled ? R.drawable.zwave_camera_sd_enable_scene_list : R.drawable.zwave_camera_sd_disable_scene_list;
            case 2: return enabled ? R.drawable.zwave_camera_nas_enable_scene_list : R.drawable.zwave_camera_nas_disable_scene_list;
            case 4: return enabled ? R.drawable.zwave_camera_email_enable_scene_list : R.drawable.zwave_camera_email_disable_scene_list;
            case 8: return enabled ? R.drawable.zwave_camera_alarm_enable_scene_list : R.drawable.zwave_camera_alarm_disable_scene_list;
            case 32: return enabled ? R.drawable.zwave_camera_patrol_enable_scene_list : R.drawable.zwave_camera_patrol_disable_scene_list;
            case 16: return enabled ? R.drawable.when_modehome_s : R.drawable.when_modehome;
            case 17: return enabled ? R.drawable.when_modeaway_s : R.drawable.when_modeaway;
            case 18: return enabled ? R.drawable.when_modesleep_s : R.drawable.when_modesleep;
            default: return R.drawable.zwave_info_scene_list;
        }
    }

    /**
     * Unknown actions get an empty label.
     */
    public void setCameraActionLabel(TextView label, int action) {
        switch (action) {
            case 1: label.setText(R.string.schedule_schedule_sdcard_record); break;
            case 2: label.setText(R.string.info_nas_record); break;
            case 4: label.setText(R.string.schedule_sendemail); break;
            case 8: label.setText(R.string.schedule_schedule_speaker_alarm); break;
            case 32: label.setText(R.string.patrol); break;
            case 16: label.setText(R.string.show_house_mode_home); break;
            case 17: label.setText(R.string.show_house_mode_away); break;
            case 18: label.setText(R.string.show_house_mode_sleep); break;
            default: label.setText(""); break;
        }
    }

    /**
     * A scene action from a node's command entry: every field the two entry kinds share (class,
     * command, parameters, the support_* flags, state) is copied into target, a new action when
     * target is null. type is the node's type flag, which the copied entry already carries.
     */
    public ActionCommandSet.CmdStatus fillCmdStatus(ActionCommandSet.CmdStatus target, ZWaveNode.CmdStatus source, int type) {
        if (target == null) {
            target = sceneData.createCmdStatusObj();
        }
        // getFields returns only public fields, inherited ones included. Static fields are
        // skipped, and a field the action lacks, or has with a different type, is left as the new
        // action set it; a field that is numeric on the node entry but a String on the action is
        // therefore not copied.
        for (java.lang.reflect.Field from : ZWaveNode.CmdStatus.class.getFields()) {
            if (java.lang.reflect.Modifier.isStatic(from.getModifiers())) continue;
            try {
                java.lang.reflect.Field to = ActionCommandSet.CmdStatus.class.getField(from.getName());
                if (to.getType() == from.getType() && !java.lang.reflect.Modifier.isStatic(to.getModifiers())) {
                    to.set(target, from.get(source));
                }
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
                // a field only one kind has
            }
        }
        // The copied parameters field still points to the node's array, so it is replaced with a
        // clone; otherwise a dialog writing parameters[0] of the action would also change the node
        // entry.
        if (source.parameters != null) target.parameters = source.parameters.clone();
        return target;
    }

    /** A door lock the scene drives through a multi channel endpoint: the node has a door lock entry. */
    public boolean isLockToggleNode(int nodeId) {
        // An unknown node is not a lock toggle node; otherwise the first entry with
        // support_door_lock 1 makes it one.
        ZWaveNode node = DeviceUtils.findNode(nodeId, allDeviceData);
        if (node == null) return false;
        for (ZWaveNode.CmdStatus cmd : node.cmd_Status_list) {
            if (cmd.support_door_lock == 1) return true;
        }
        return false;
    }

    /**
     * OK of the room (or group) dialog: switches every device of the room on or off (binary
     * switch, in the scene's own form: class 0x25, command 3, value 0xFF or 0), with the duration
     * or toggle option when the gateway has it (encoded as the device dialog does), and adds it.
     */
    public void confirmRoomControl(EditText durationEdit, RadioButton powerOn, CmdStatus cmd, RoomData room,
                                   CheckBox durationCheck, CheckBox toggleCheck, Button button, DialogInterface dialogInterface, int which) {
        // The item targets the room, not a node, so node_id is 0 and isDuplicateCmd compares it by
        // room_id.
        cmd.room_id = room.room_id;
        cmd.node_id = 0;
        cmd.cmd_class = 0x25;
        cmd.cmd = 0x03;
        cmd.cmdLen = 3;
        cmd.parameters = new byte[25];
        boolean on = powerOn.isChecked();
        cmd.parameters[0] = (byte) (on ? 0xFF : 0);
        cmd.cmd_on_off_status = on ? 0xFF : 0;
        if (ByteUtils.toBits(settings.function_bits[3]).get(0)) {
            if (durationCheck.isChecked()) {
                String text = durationEdit.getText().toString();
                if (text.equals("")) {
                    DialogBuilder empty = LogUtils.createContextDialog(this, R.string.duration_cannot_be_empty);
                    empty.setPositiveButton(R.string.ok, (d, w) -> {
                    });
                    empty.create();
                    empty.show();
                    return;
                }
                int duration = Integer.valueOf(text);
                // Seconds may go up to 120, minutes and hours up to 60; the unit then adds 0x80
                // for minutes or 0xC0 for hours. Example: 90 seconds stores 90 and 3 hours stores
                // 195. Zero or a negative value leaves remain_sec unchanged.
                int limit = actionCount == 0 ? 120 : 60;
                if (duration > limit) {
                    DialogBuilder range = LogUtils.createContextDialog(this, actionCount == 0 ? R.string.duration_sec_set_range
                            : actionCount == 1 ? R.string.duration_min_set_range : R.string.duration_hour_set_range);
                    range.setPositiveButton(R.string.ok, (d, w) -> {
                    });
                    range.create();
                    range.show();
                    return;
                }
                if (duration > 0) {
                    cmd.remain_sec = duration + (actionCount == 1 ? 0x80 : actionCount == 2 ? 0xC0 : 0);
                }
            } else {
                cmd.remain_sec = toggleCheck.isChecked() ? 255 : 0;
            }
        }
        sceneConfig.action_cmd_Status_list.add(cmd);
        sceneConfig.num_action++;
        finishWithResult();
    }

    /** A colour light's button: the colourful icon with its mask painted in the colour. */
    public void setButtonBackgroundColor(Button button, ImageView mask, int color, boolean show) {
        button.setBackgroundResource(R.drawable.zwave_colorful_info_off_s);
        Drawable drawable = getResources().getDrawable(R.drawable.zwave_colorful_info_s_mask);
        drawable.mutate();
        drawable.setColorFilter(new LightingColorFilter(Color.BLACK, color));
        mask.setImageDrawable(drawable);
        // show false hides the mask, leaving only the off background.
        mask.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Saves sceneData through the view model, to the selected hotkey when the page was opened from
     * one and to the selected scene otherwise, then closes with RESULT_OK and an empty intent.
     */
    public void finishWithResult() {
        // The intent carries no extras; the added actions reach the caller through the view model
        // save, and the caller gets RESULT_OK.
        Intent data = new Intent();
        if (viewModel.isFromHotkey()) {
        viewModel.saveHotkeyActions(sceneData);
        } else {
        viewModel.saveSceneData(sceneData);
        }
        setResult(RESULT_OK, data);
        finish();
    }
    /**
     * True when the scene holds a sequencer item, marked by node_id 1 with room_id 255; the camera
     * items built in this class also use node 1 but are not given room 255 here.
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
	 * On/off action for switches, locks, sirens, barriers and binary sensors. The title names the
	 * device kind from the support flags, and for door locks the two choices read unlock and lock.
	 * The dialog is returned unshown, or null on a clash.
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
        
        
		// This local title string shadows the deviceType field; the field is read below as
		// this.deviceType.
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
    	// For door locks the value comes from the lock choice: lock gives 0xFF and unlock 0. For
    	// every other entry on gives 0xFF and off 0.
    	final RadioButton switch_on_radio = (RadioButton) dialogView.findViewById(R.id.switch_on_radio);
    	final RadioButton switch_off_radio = (RadioButton) dialogView.findViewById(R.id.switch_off_radio);
        if (1 == cmd.support_door_lock) {
        	switch_on_radio.setText(R.string.unlock);
        	switch_off_radio.setText(R.string.lock);
        }
    	// With wall controller events the on/off choice is hidden and the title reads synchronize.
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
			// How the value is written depends on the class: 37 and 48 put it in parameters[0]; 38
			// uses 99 for on; 51 is rewritten into a class 38, cmd 3, length 3 item carrying 0xFF
			// or 0; 98 and 102 use parameters[0]; 113 picks a byte by parameters[4]; 156 uses
			// parameters[2]. Other classes keep their parameters.
			switch (cmd.cmd_class) {
			case 37:
			case 48:
				cmd.parameters[0] = (byte)temp;
				break;
			case 38:
			    if(checked)
			        temp = 99;		
			    cmd.parameters[0] = (byte)temp;
			    cmd.parameters[0] = (byte)temp;
			    break;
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
			    if(switch_on_radio.isChecked() || checked){
			        cmd.parameters[0] = (byte)0xff;  
			    }else{
                    cmd.parameters[0] = 0x00;   
			    }
                break;
            // For class 113, parameters[4] 5 sets byte 5 to 1 or 0, 6 sets byte 5 to 0x16 or 0x17,
            // and 7 sets byte 3 to 0xFF or 0; other values change nothing.
            case 113:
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
            case 156:
                cmd.parameters[2] = (byte)temp;
                break;
			}
			// The clash check runs again at OK time, against the list as it stands then; on a
			// clash nothing is stored and the page stays open.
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
     * Notification action for a sensor: the user picks an operator, which OperatorSelectedListener
     * records on cmd, and types a value of up to four characters. OK rejects an empty value,
     * rechecks for a clash, then stores the value with the page's current scale and appends the
     * entry.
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
	        if(condvalue == null || condvalue.equalsIgnoreCase("")){
	            DialogBuilder alertBuilder = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.sensor_value_can_not_be_empty);
            	alertBuilder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog1, which1) -> {
				});
            	alertBuilder.hideCancelButton();
            	alertBuilder.build();
                alertBuilder.show();
            	return;
	        }
			boolean isOk = isDuplicateCmd(1, cmd, true);
			if(isOk)
			{
			    // The typed value is read as an integer, so the field is expected to hold whole
			    // numbers.
			    cmd.dialog_setting_input_value = Integer.parseInt(tempEdit.getText().toString());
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
    public DisplayMetrics displayMetrics;
    public TextView fourthText;
    public ScrollView scrollView;
    /**
     * From FunctionBitsUtil.isGroupEnabled in onCreate; shows the group button and its label.
     */
    public boolean groupEnabled = false;
    /**
     * Level action for dimmers and curtains. The level lives in the count field, which persists
     * between dialogs, so a new dialog starts at the last level set. Curtains show and store the
     * level inverted. The dialog is returned unshown, or null on a clash.
     */
    public DialogBuilder showDimmerDialog(final ActionCommandSet.CmdStatus actCmd) {
        if (!isDuplicateCmd(1, actCmd, true)) {
            return null;
        }
        LayoutInflater factory = LayoutInflater.from(this);
        final View view = factory.inflate(R.layout.zwave_switch_muti_level_dialog, null);
        levelSeekBar = ((SeekBar) (view.findViewById(R.id.switch_muti_level_seekbar)));
        final TextView valueText = ((TextView) (view.findViewById(R.id.muti_switch_value_txt)));
        TextView title = ((TextView) (view.findViewById(R.id.title_txt)));

        final RelativeLayout durationLayout = ((RelativeLayout) (view.findViewById(R.id.duration_layout)));
        final CheckBox durationCheckBox = (CheckBox) view.findViewById(R.id.duration_checkbox);
        final EditText durationEdit = ((EditText) (view
                .findViewById(R.id.trigger_duration_edit_text)));
        final TextView durationTimeText = (TextView) view.findViewById(R.id.duration_textview_time);

        // setup Duration Spinner
        Spinner durationSpinner = (Spinner) view.findViewById(R.id.zwave_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        durationSpinner.setAdapter(adapter);

        
        // dimming time
        final RelativeLayout dimmingTimeLayout = (RelativeLayout) view
                .findViewById(R.id.dimming_time_layout);
        final EditText dimmingTimeEdit = (EditText) view.findViewById(R.id.dimming_time_edit_text);
        // The dimming time row appears only when the view model reports a level command for the
        // node.
        boolean hasLevelCmd = viewModel.hasLevelCommand(actCmd.node_id);
        if (hasLevelCmd) {
            dimmingTimeLayout.setVisibility(View.VISIBLE);
            dimmingTimeEdit.setText(String.valueOf(actCmd.parameters[2] & 0xff));
        }

        // For toggle Status
        RelativeLayout toggleFunction = (RelativeLayout) view.findViewById(R.id.toggleFunctionLayout);
        final CheckBox toggleStatusCheckBox = (CheckBox) view.findViewById(R.id.toggleStatusCheckBox);

        // FUNCTION_SUPPORT_TRIGGER_SWITCH_TOGGLE
        if (ByteUtils.toBitSet(settings.function_bits[3]).get(0)) {
            durationLayout.setVisibility(View.VISIBLE);
            durationEdit.setText("");
            durationTimeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (durationCheckBox.isChecked()) {
                        switch (actionCount) {
                        case 0:
                            actionCount = 1;
                            durationTimeText.setText(R.string.admin_date_umins);
                            break;
                        case 1:
                            actionCount = 2;
                            durationTimeText.setText(R.string.admin_date_uhours);
                            break;
                        case 2:
                            actionCount = 0;
                            durationTimeText.setText(R.string.admin_date_usecs);
                            break;
                        default:
                            break;
                        }
                        durationEdit.setText("");
                    }
                }
            });

            durationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        durationEdit.setEnabled(true);
                        toggleStatusCheckBox.setChecked(false);
                    } else {
                        durationEdit.setEnabled(false);
                    }
                }
            });
        } else {
            durationLayout.setVisibility(View.GONE);
        }

        title.setText(title.getText().toString() + " " + getResources().getString(R.string.vsettings_control));

        final Button openButton = (Button) view.findViewById(R.id.open_button);
        openButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Open sets the slider to 100 but count to 99, the top level value; close sets
                // both to 0.
                levelSeekBar.setProgress(100);
                count = 99;
            }
        });

        final Button closeButton = (Button) view.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                levelSeekBar.setProgress(0);
                count = 0;
            }
        });

        if (1 == actCmd.support_curtain) {
            openButton.setText(R.string.schedule_close_circuit);
            closeButton.setText(R.string.schedule_open_circuit);
        } else {
            openButton.setText(R.string.on);
            closeButton.setText(R.string.off);
        }

        if (1 == actCmd.support_curtain) {
            // Curtains show 100 minus count and keep that as the new count. Example: count 30
            // shows 70, and count 0 shows 100.
            levelSeekBar.setProgress(Math.abs(count - 100));
            count = Math.abs(count - 100);
            if (count != 99) {
                valueText.setText(new StringBuilder().append("").append(count).append(" %"));
            } else {
                valueText.setText("100 %");
                levelSeekBar.setProgress(100);
            }
        } else {
            if (count != 99) {
                levelSeekBar.setProgress(count);
                valueText.setText(new StringBuilder().append("").append(count).append(" %"));
            } else {
                levelSeekBar.setProgress(100);
                valueText.setText("100 %");
                levelSeekBar.setProgress(100);
            }
        }
        levelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Rounds to the nearest ten, halves up: 34 gives 30 and 35 gives 40. The int cast
            // applies before the multiply, so the fraction is dropped first.
            public int roundToTen(int val)
            {
                if (val == 0) {
                    return 0;
                } else {
                    return (int) (((float) val / 10) + 0.5) * 10;
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Curtain progress snaps to tens while it moves; setting the rounded value calls
                // this again with a value that rounds to itself, so the change settles.
                if (1 == actCmd.support_curtain) {
                    valueText.setText(new StringBuilder().append("").append(roundToTen(progress)).append(" %").toString());
                    levelSeekBar.setProgress(roundToTen(progress));
                } else {
                    valueText.setText(new StringBuilder().append("").append(seekBar.getProgress()).append(" %").toString());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the drag ends count takes the progress, and for curtains drops to the ten
                // below: 37 gives 30.
                count = seekBar.getProgress();
                if (1 == actCmd.support_curtain) {
                    count = (seekBar.getProgress() / 10) * 10;
                }
                seekBar.setProgress(count);
            }
        });

        // With wall controller events the slider and buttons are hidden and the value text reads
        // synchronize.
        if (deviceType == 1) {
            levelSeekBar.setVisibility(View.GONE);
            openButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            valueText.setText(R.string.synchronize);
            valueText.setTextSize(24);
        }

        String deviceName;
        if (1 == actCmd.support_curtain) {
            deviceName = getResources().getString(R.string.zwave_device_curtain);
        } else {
            deviceName = getResources().getString(R.string.dimmer_control);
        }

        view.findViewById(R.id.triggerCondition).setVisibility(View.VISIBLE);
        ((TextView) (view.findViewById(R.id.triggerCondition)))
                .setText(R.string.scene_action);
        view.findViewById(R.id.controlLayout).setVisibility(View.GONE);
        title.setVisibility(View.GONE);

        final DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(deviceName);
        builder.setView(view);

        builder.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener) (arg, which) -> {
            // if support_curtain, figure out the percentage
            if (1 == actCmd.support_curtain) {
                // A curtain count of 99 counts as 100 before the inversion, so fully open stores
                // 0; afterwards any 100 becomes 99. Example: a curtain left at 30 stores 70, and a
                // dimmer at 100 stores 99.
                if (count == 99) {
                    count = 100;
                }
                count = Math.abs(count - 100);
            }
           
            if (100 == count) {
                count = 99;
            }
            String timeStr = durationEdit.getText().toString();
            if (isDuplicateCmd(1, actCmd, true)) {
                actCmd.dialog_setting_input_value = count;
                actCmd.parse_str = "";
                actCmd.parameters[0] = (byte) count;

                // dimming time
                if (hasLevelCmd) {
                    try {
                        Integer dimTime = Integer.valueOf(dimmingTimeEdit.getText().toString());
                        actCmd.parameters[1] = dimTime.byteValue();
                    } catch (Exception ex) {
                    }
                }

                actCmd.parse_Parameters(actCmd.generic, actCmd.specific, actCmd.device_support_type,
                        actCmd.routing_sensor_binary, false, false);

                if (ByteUtils.toBitSet(settings.function_bits[3]).get(0)) {
                    if (durationCheckBox.isChecked()) {
                        if (timeStr == null || timeStr.equals("")) {
                            DialogBuilder builder2 = LogUtils.createContextDialog(this,
                                    R.string.duration_cannot_be_empty);
                            builder2.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener) (arg0, arg1) -> {
                            });
                            builder2.hideCancelButton();
                            builder2.create();
                            builder2.show();
                            return;
                        } else {
                            Integer val = Integer.valueOf(timeStr);
                            if (val != 0) {
                                if (val > 0) {
                                    if (actionCount == 0) {// seconds
                                        if (val > 120) {
                                            DialogBuilder builder3 = LogUtils.createContextDialog(
                                                    this, R.string.duration_sec_set_range);
                                            builder3.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener) (arg5, arg6) -> {
                                            });
                                            builder3.create();
                                            builder3.show();
                                            return;
                                        } else {
                                            actCmd.remain_sec = val;
                                        }
                                    } else if (actionCount == 1) {// minutes
                                        if (val > 60) {
                                            DialogBuilder builder3 = LogUtils.createContextDialog(
                                                    this, R.string.duration_min_set_range);
                                            builder3.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener) (arg5, arg6) -> {
                                            });
                                            builder3.create();
                                            builder3.show();
                                            return;
                                        } else {
                                            actCmd.remain_sec = val + 128;
                                        }
                                    } else if (actionCount == 2) {// hours
                                        if (val > 60) {
                                            DialogBuilder builder3 = LogUtils.createContextDialog(
                                                    this, R.string.duration_hour_set_range);
                                            builder3.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener) (arg5, arg6) -> {
                                            });
                                            builder3.create();
                                            builder3.show();
                                            return;
                                        } else {
                                            actCmd.remain_sec = val + 192;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (toggleStatusCheckBox.isChecked()) {
                            actCmd.remain_sec = 255;
                        } else {
                            actCmd.remain_sec = 0;
                        }
                    }
                }
                sceneData.action_cmd_Status_list.add(actCmd);
                sceneData.num_action++;
                finishWithResult();
            }
        });
        builder.setNegativeButton(R.string.cancel, (DialogBuilder.NegativeListener) (arg, which) -> {

        });
        builder.setCancelable(false);
        builder.create();
        return builder;
    }
    /**
     * Wires the category buttons and the sequencer button. A category button either closes the
     * open popup and restores the other buttons, or hides the others and posts
     * showSceneSelectPopup for its category. Posting with no delay runs the popup after the click
     * handler returns.
     */
    public void setupViews() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        actionButton = (Button) findViewById(R.id.zwave_sequencer_button);

        // FUNCTION_SUPPORT_CONTROLLER_ACTION
        if (FunctionBitsUtil.supportsControllerAction(settings.function_bits)) {
        	// from hotkey
        	if(viewModel.isFromHotkey())
        	{
        		// From a hotkey the controller action bit is cleared in settings.function_bits
        		// itself, so every later test in this page sees it off and the sequencer stays
        		// hidden.
        		FunctionBitsUtil.clearControllerAction(settings.function_bits);
        	    sequencerLabel.setVisibility(View.GONE);
				actionButton.setVisibility(View.GONE);
        	} 
        	else
        	{
        		 sequencerLabel.setVisibility(View.VISIBLE);
        		 actionButton.setVisibility(View.VISIBLE);
        	}
           
        }

        firstText = (TextView) findViewById(R.id.first_txt);

        deviceButton2 = (Button) findViewById(R.id.zwave_device_button);
        nextButton = (Button) findViewById(R.id.zwave_room_button);
        cameraButton = (Button) findViewById(R.id.zwave_camera_button);
        downButton = (Button) findViewById(R.id.zwave_group_button);
        if (groupEnabled) {
            fourthText.setVisibility(View.VISIBLE);
            downButton.setVisibility(View.VISIBLE);
        }

        deviceButton2.setOnClickListener(v -> {
            // menuHeight is reset from the scroll view on each click, before showSceneSelectPopup
            // subtracts from it.
            menuHeight = scrollView.getHeight();

            // With the popup open, DeviceButtonRunnable is posted; otherwise the room and camera
            // controls are hidden and the device list opens.
            if (popupWindow != null && popupWindow.isShowing()) {
                new Handler().postDelayed(new DeviceButtonRunnable(this), 0);
            } else {
                nextButton.setVisibility(View.INVISIBLE);
                cameraButton.setVisibility(View.INVISIBLE);
               
                cameraLabel.setVisibility(View.INVISIBLE);
                roomLabel.setVisibility(View.INVISIBLE);

                if (groupEnabled) {
                    fourthText.setVisibility(View.INVISIBLE);
                    downButton.setVisibility(View.INVISIBLE);
                }
                new Handler().postDelayed(() -> showSceneSelectPopup(1), 0);
            }
        });

        // room Button click
        nextButton.setOnClickListener(v -> {
            menuHeight = scrollView.getHeight();

            if (popupWindow != null && popupWindow.isShowing()) {
               
                deviceButton2.setVisibility(View.VISIBLE);
                cameraButton.setVisibility(View.VISIBLE);
                firstText.setVisibility(View.VISIBLE);
                roomLabel.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                if (groupEnabled) {
                    fourthText.setVisibility(View.VISIBLE);
                    downButton.setVisibility(View.VISIBLE);
                }

                // FUNCTION_SUPPORT_CONTROLLER_ACTION
                if (FunctionBitsUtil.supportsControllerAction(settings.function_bits)) {
                	if(viewModel.isFromHotkey())
                	{
                		FunctionBitsUtil.clearControllerAction(settings.function_bits);
        			    sequencerLabel.setVisibility(View.GONE);
        				actionButton.setVisibility(View.GONE);
                	} 
                	else
                	{
                		 sequencerLabel.setVisibility(View.VISIBLE);
                		 actionButton.setVisibility(View.VISIBLE);
                	}
                }

                return;
            } else {
                deviceButton2.setVisibility(View.GONE);
                cameraButton.setVisibility(View.INVISIBLE);
                
                firstText.setVisibility(View.GONE);
                roomLabel.setVisibility(View.INVISIBLE);

                if (groupEnabled) {
                    fourthText.setVisibility(View.INVISIBLE);
                    downButton.setVisibility(View.INVISIBLE);
                }

                if (FunctionBitsUtil.supportsControllerAction(settings.function_bits)) {
                    sequencerLabel.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                }
                new Handler().postDelayed(() -> showSceneSelectPopup(2), 0);
            }

        });

        // camera button click
        cameraButton.setOnClickListener(v -> {
            menuHeight = scrollView.getHeight();

            if (popupWindow != null && popupWindow.isShowing()) {
                deviceButton2.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                firstText.setVisibility(View.VISIBLE);
                cameraLabel.setVisibility(View.VISIBLE);

                if (groupEnabled) {
                    downButton.setVisibility(View.VISIBLE);
                    fourthText.setVisibility(View.VISIBLE);
                }

                // FUNCTION_SUPPORT_CONTROLLER_ACTION
                if (FunctionBitsUtil.supportsControllerAction(settings.function_bits)) {
                	if(viewModel.isFromHotkey())
                	{
                		FunctionBitsUtil.clearControllerAction(settings.function_bits);
        			    sequencerLabel.setVisibility(View.GONE);
        				actionButton.setVisibility(View.GONE);
                	} 
                	else
                	{
                		 sequencerLabel.setVisibility(View.VISIBLE);
                		 actionButton.setVisibility(View.VISIBLE);
                	}
                }

                popupWindow.dismiss();
                return;
            } else {
                deviceButton2.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.GONE);
                firstText.setVisibility(View.GONE);
                cameraLabel.setVisibility(View.GONE);

                if (groupEnabled) {
                    downButton.setVisibility(View.GONE);
                    fourthText.setVisibility(View.GONE);
                }

                if (FunctionBitsUtil.supportsControllerAction(settings.function_bits)) {
                    sequencerLabel.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                }
                new Handler().postDelayed(() -> showSceneSelectPopup(3), 0);
            }
        });

        // group button click
        downButton.setOnClickListener(v -> {
            menuHeight = scrollView.getHeight();
            if (popupWindow != null && popupWindow.isShowing()) {
                deviceButton2.setVisibility(View.VISIBLE);
                cameraButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                firstText.setVisibility(View.VISIBLE);
                roomLabel.setVisibility(View.VISIBLE);
                cameraLabel.setVisibility(View.VISIBLE);
                popupWindow.dismiss();

                // FUNCTION_SUPPORT_CONTROLLER_ACTION
                if (FunctionBitsUtil.supportsControllerAction(settings.function_bits)) {
                	if(viewModel.isFromHotkey())
                	{
                		FunctionBitsUtil.clearControllerAction(settings.function_bits);
        			    sequencerLabel.setVisibility(View.GONE);
        				actionButton.setVisibility(View.GONE);
                	} 
                	else
                	{
                		 sequencerLabel.setVisibility(View.VISIBLE);
                		 actionButton.setVisibility(View.VISIBLE);
                	}
                }

                return;
            } else {
                deviceButton2.setVisibility(View.GONE);
                cameraButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.GONE);
                firstText.setVisibility(View.GONE);
                roomLabel.setVisibility(View.INVISIBLE);
                cameraLabel.setVisibility(View.GONE);

                // FUNCTION_SUPPORT_CONTROLLER_ACTION
                if (FunctionBitsUtil.supportsControllerAction(settings.function_bits)) {
                	sequencerLabel.setVisibility(View.GONE);
    				actionButton.setVisibility(View.GONE);
                }
                new Handler().postDelayed(() -> showSceneSelectPopup(4), 0);
            }

        });

        // Only one sequencer per scene. The result becomes a marker item, node 1 and room 255,
        // whose cmdLen holds the repeat count and remain_sec the delay; hasControllerAction finds
        // that marker, and isDuplicateCmd then lets rooms and devices through.
        actionButton.setOnClickListener(v -> {
            if (hasControllerAction()) {
                DialogHelper.DialogHolder.INSTANCE.showMessage(ZwaveSceneThenSeleteDeviceRoomCamera.this,
                        "Sequencer already exists.");
                return;
            }
            SequencerDialog dialog = new SequencerDialog(this, pendingInfo);
            dialog.listener = result -> {
                ArrayList<ActionCommandSet.CmdStatus> cmd_list = sceneData.action_cmd_Status_list;
                final ActionCommandSet.CmdStatus currentCmd = sceneData.createCmdStatusObj();
                currentCmd.node_id = 1;
                currentCmd.room_id = 255;
                currentCmd.cmdLen = result.times;
                currentCmd.remain_sec = result.delay;
                cmd_list.add(currentCmd);
                sceneData.num_action++;
                finishWithResult();
            };
            dialog.show();
        });
    }
	public int selectedCount;
	/**
	 * Order matters: the view model is fetched before settings, lists and the scene are read from
	 * it, and setupViews runs last because it reads settings, the view model and the labels found
	 * here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		typeface =  FontLoader.loadTypeface(getAssets());
		NewHomeListPage.skipNetworkCheck = true;

		setContentView(R.layout.zwave_scene_then_selete_device_room_camera);

		chooseOneText =(TextView)findViewById(R.id.choose_one);
		chooseOneText.setTypeface(typeface);

		cameraLabel = (TextView)findViewById(R.id.textView2);
		cameraLabel.setTypeface(typeface);

		roomLabel =(TextView)findViewById(R.id.textView3);
		roomLabel.setTypeface(typeface);

		fourthText =(TextView)findViewById(R.id.textView4);
		fourthText.setTypeface(typeface);

		firstText=(TextView)findViewById(R.id.first_txt);
		firstText.setTypeface(typeface);

		TextView title= (TextView)findViewById(R.id.title_txt);
		title.setTypeface(typeface, Typeface.BOLD);
		// Titles under five characters use size 38, longer ones 24.
		int height = (5 > title.getText().length()) ? 38 : 24;
		title.setTextSize(height);

		rootLayout=(RelativeLayout)findViewById(R.id.matt_for_layout);
		rootLayout.setOnTouchListener(this);

		viewModel = ViewModelProviders.of(this).get(ZwaveSceneThenSeleteViewModel.class);

		ViewGroup viewGroup=(ViewGroup)findViewById(R.id.relayout);
		zwaveInfo.setFont(viewGroup, FontLoader.loadTypeface(getAssets()));
		scrollView=(ScrollView)findViewById(R.id.scrollView1);

		getIntent().getExtras();
		settings = viewModel.getCameraData();
		groupEnabled = FunctionBitsUtil.isGroupEnabled(settings);
		allDeviceData.ZwaveAllInfoDataArray = viewModel.getDeviceList();
		roomData.ZwaveRoomAllInfoDataArray = viewModel.getCameraRooms();
		deviceSettings = viewModel.getGroupRoomData();

		// If the shared data is empty, load the maps from the view model
		if (zwaveInfo.node_info_map.size() == 0) {
			zwaveInfo.node_info_map = viewModel.getSceneNodeMap();
		}
		if (zwaveInfo.room_info_map.size() == 0) {
			zwaveInfo.room_info_map = viewModel.getSceneRoomMap();
		}

		// A hotkey edit hides the title controls and edits the selected hotkey's actions;
		// otherwise the selected scene is edited. finishWithResult saves back under the same test.
		if (viewModel.isFromHotkey()) {
			findViewById(R.id.title_bt).setVisibility(View.GONE);
			findViewById(R.id.title_txt).setVisibility(View.GONE);
			sceneData = viewModel.getSelectedHotkeyData();
		} else {
			sceneData = viewModel.getSelectedSceneData();
		}
		// The page's scene under the other names its parts read it by.
		sceneConfig = actionCommandSet = sceneData;
		// deviceType becomes 1 when any trigger event of the scene comes from a wall controller.
		for(int i=0;i<sceneData.event_cmd_Status_list.size();i++){
			if(sceneData.event_cmd_Status_list.get(i).support_wall_controller ==1){
				deviceType =1;
			}
		}
		LogUtils.newBuilder("scene_single_data.num_event=").append(sceneData.num_event).toString();
		sequencerLabel =(TextView)findViewById(R.id.sequencerText);
		sequencerLabel.setTypeface(typeface);

		Button back= (Button)findViewById(R.id.zwave_back);
		back.setSelected(true);

		TextView sceneLable = findViewById(R.id.title_textView);
		sceneLable.setTypeface(typeface);
		sceneLable.setText(sceneData.sceneName);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		setupViews();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onStop() {

		// The popup is dismissed when the page stops, so it is not left showing over a page that
		// is no longer visible.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}

		super.onStop();
	}
	/**
	 * Touch on the background: a press resets the first label and the device button and closes any
	 * popup. It returns true for every event, so the root layout consumes all touches it receives.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1)
	{
		if (arg1.getAction() == MotionEvent.ACTION_UP)
		{
		} 
		else if (arg1.getAction() == MotionEvent.ACTION_DOWN)
		{

			firstText.setText(getResources().getString(R.string.zwave_device));

			deviceButton2.setVisibility(View.VISIBLE);

			deviceButton=(Button)findViewById(R.id.a_zwave_device_button);
			deviceButton.setBackground(getResources().getDrawable(R.drawable.zwave_scene_device));

			if(popupWindow!=null)
			{
				popupWindow.dismiss();
			}
		}
		return true;
	}
	/**
	 * Click handler for candidate buttons. actionType picks what a click does: 0 room and 7 group
	 * dialogs; 1, 2, 3, 4 camera values 1, 2, 4, 8; 6 value 16; 16, 17, 18 house modes with cmd 1,
	 * 2, 4; 35 patrol; 5 the device dialog through bindButton. Camera items get node_id 1 and are
	 * stored at once after a clash check.
	 */
	public class DeviceClickListener implements View.OnClickListener
	{
		public DialogBuilder dialog;
		public int nodeId = 0;
		/**
		 * Patrol position 0 to 4 chosen in the patrol dialog; -1 means no box is checked.
		 */
		public int patrolPosition = -1;
		/**
		 * Set by select() for group buttons and passed as isGroup to the room dialog.
		 */
		public boolean selected = false;
		public int actionType;
		public Button button;
		public String nodeName;
		public RoomData roomInfo;
		public ActionCommandSet.CmdStatus cmdStatus;
		public ZWaveNode device;

		public DeviceClickListener(int type, Button button, RoomData roomInfo, int nodeid, String nodeName, ZWaveNode.CmdStatus command, int cmdIndex, ZWaveNode device)
		{
			this.actionType = type;
			this.button = button;
			this.nodeId =  nodeid;
			this.nodeName = nodeName;
			this.roomInfo = roomInfo;
			this.device = device;
			if(command != null) {
				// The command is copied into a new action, its thermostat flags are adjusted and,
				// when DeviceUtils.isSupportedManufacturer accepts the manufacturer, it is marked
				// controllable. device is read here, so it must not be null when a command is
				// given.
				cmdStatus = fillCmdStatus(null, command, cmdIndex);
				applyThermostatSupport(nodeid,cmdStatus);
				if (DeviceUtils.isSupportedManufacturer(device.manufacturerId))
					markControllable(cmdStatus);
			}
		}

		@Override
		public void onClick(View v) {
			ActionCommandSet.CmdStatus command;

			// actionType selects the command or dialog this button triggers
			switch(actionType)
			{
			// A room with no controllable node shows message 34 instead of the dialog.
			case 0:
				if (!viewModel.hasControllableRoomNode(roomInfo.room_id))
				{
					showSceneDialog(34);
					break;
				}
				dialog = showRoomControlDialog(roomInfo, button, selected);
				if (dialog != null)
					dialog.show();
				break;
			case 1:
				command = sceneData.createCmdStatusObj();
				command.camera_value = 1;
				if (isDuplicateCmd(2, command, true))
				{
					command.node_id =1;
					sceneData.action_cmd_Status_list.add(command);
					sceneData.num_action ++;
					finishWithResult();
				}
				break;
			case 2:
				command = sceneData.createCmdStatusObj();
				command.camera_value = 2; 
				if (isDuplicateCmd(2, command, true))
				{
					command.node_id =1;
					sceneData.action_cmd_Status_list.add(command);
					sceneData.num_action ++;
					finishWithResult();
				}
				break;
			case 3:
				command = sceneData.createCmdStatusObj();
				command.camera_value = 4;
				if(isDuplicateCmd(2, command, true))
				{
					command.node_id=1;
					sceneData.action_cmd_Status_list.add(command);
					sceneData.num_action ++;
					finishWithResult();
				}
				break;
			case 4:
				command = sceneData.createCmdStatusObj();
				command.camera_value = 8;
				if(isDuplicateCmd(2, command, true))
				{
					command.node_id=1;
					sceneData.action_cmd_Status_list.add(command);
					sceneData.num_action ++;
					finishWithResult();
				}
				break;
			case 5:
				// The stored action copy gets the node id and name, then bindButton with isAction
				// true returns the dialog to show, or null when it handled everything itself.
				cmdStatus.node_id = nodeId;
				cmdStatus.node_name = nodeName;
				dialog = bindButton(device, cmdStatus, button, true);
				if (dialog != null)
					dialog.show();
				break;
			case 6:
				command = sceneData.createCmdStatusObj();
				command.camera_value = 16;
				if(isDuplicateCmd(2, command, true))
				{
					command.node_id=1;
					sceneData.action_cmd_Status_list.add(command);
					sceneData.num_action ++;
					finishWithResult();
				}
				break;
			case 7:
				if (!viewModel.hasControllableGroupNode(roomInfo.room_id))
				{
					showSceneDialog(34);
					break;
				}
				dialog = showRoomControlDialog(roomInfo, button, selected);
				if (dialog != null)
					dialog.show();
				break;
			// House modes store class 153 with length 2 and camera_value 64; only cmd tells home
			// (1), sleep (2) and away (4) apart.
			case 16:
				command = sceneData.createCmdStatusObj();
				command.camera_value = 64;
				if(isDuplicateCmd(2, command, true))
				{
					command.node_id=1;
					command.cmdLen = 2;
					command.cmd_class = 153;
					command.cmd = 1;
					sceneData.action_cmd_Status_list.add(command);
					sceneData.num_action ++;
					finishWithResult();
				}
				break;
			case 17:
				command = sceneData.createCmdStatusObj();
				command.camera_value = 64;
				if(isDuplicateCmd(2, command, true))
				{
					command.node_id=1;
					command.cmdLen = 2;
					command.cmd_class = 153;
					command.cmd = 2;
					sceneData.action_cmd_Status_list.add(command);
					sceneData.num_action ++;
					finishWithResult();
				}
				break;
			case 18:
				command = sceneData.createCmdStatusObj();
				command.camera_value = 64;
				if(isDuplicateCmd(2, command, true))
				{
					command.node_id=1;
					command.cmdLen = 2;
					command.cmd_class = 153;
					command.cmd = 4;
					sceneData.action_cmd_Status_list.add(command);
					sceneData.num_action ++;
					finishWithResult();
				}
				break;
				
			case 35:
				command = sceneData.createCmdStatusObj();
				command.camera_value = 32;
				if(isDuplicateCmd(2, command, true))
				{
					View patrolView = LayoutInflater.from(ZwaveSceneThenSeleteDeviceRoomCamera.this).inflate(R.layout.patrol_select_position_view, null);
					final CheckBox potrolPostion1_cb =(CheckBox) patrolView.findViewById(R.id.potrol_postion1);
					final CheckBox potrolPostion2_cb =(CheckBox) patrolView.findViewById(R.id.potrol_postion2);
					final CheckBox potrolPostion3_cb =(CheckBox) patrolView.findViewById(R.id.potrol_postion3);
					final CheckBox potrolPostion4_cb =(CheckBox) patrolView.findViewById(R.id.potrol_postion4);
					final CheckBox potrolPostion5_cb =(CheckBox) patrolView.findViewById(R.id.potrol_postion5);
					// Position 1 starts checked. The five boxes act like radio buttons: checking
					// one unchecks the rest, and unchecking the checked one leaves no position.
					this.patrolPosition = 0;
					potrolPostion1_cb.setChecked(true);
					potrolPostion1_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		               @Override
		               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		                   if(isChecked)
		                   {
		                	   potrolPostion2_cb.setChecked(false);
		       				   potrolPostion3_cb.setChecked(false);
		       				   potrolPostion4_cb.setChecked(false);
		       				   potrolPostion5_cb.setChecked(false);
		       				   patrolPosition = 0;
		                   }
		                   else
		                	   patrolPosition = -1;
		               }
		           });
					
					potrolPostion2_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			               @Override
			               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			                   if(isChecked)
			                   {
			                	   potrolPostion1_cb.setChecked(false);
			       				   potrolPostion3_cb.setChecked(false);
			       				   potrolPostion4_cb.setChecked(false);
			       				   potrolPostion5_cb.setChecked(false);
			       				   patrolPosition = 1;
			                   }
			                   else
			                	   patrolPosition = -1;
			               }
			           });
					
					potrolPostion3_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			               @Override
			               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			                   if(isChecked)
			                   {
			                	   potrolPostion1_cb.setChecked(false);
			       				   potrolPostion2_cb.setChecked(false);
			       				   potrolPostion4_cb.setChecked(false);
			       				   potrolPostion5_cb.setChecked(false);
			       				   patrolPosition = 2;
			                   }
			                   else
			                	   patrolPosition = -1;
			               }
			           });
					
					potrolPostion4_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			               @Override
			               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			                   if(isChecked)
			                   {
			                	   potrolPostion1_cb.setChecked(false);
			       				   potrolPostion2_cb.setChecked(false);
			       				   potrolPostion3_cb.setChecked(false);
			       				   potrolPostion5_cb.setChecked(false);
			       				   patrolPosition = 3;
			                   }
			                   else
			                	   patrolPosition = -1;
			               }
			           });
					
					potrolPostion5_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			               @Override
			               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			                   if(isChecked)
			                   {
			                	   potrolPostion1_cb.setChecked(false);
			       				   potrolPostion2_cb.setChecked(false);
			       				   potrolPostion3_cb.setChecked(false);
			       				   potrolPostion4_cb.setChecked(false);
			       				   patrolPosition = 4;
			                   }
			                   else
			                	   patrolPosition = -1;
			               }
			           });
					
					final ActionCommandSet.CmdStatus action = command;
				DialogBuilder builder = new DialogBuilder(ZwaveSceneThenSeleteDeviceRoomCamera.this);
				builder.setTitle(getResources().getString(R.string.patrol_select_position));
				builder.setView(patrolView);
				builder.setCancelable(false);
				
				builder.setPositiveButton(R.string.ok, (dialogInterface, which) ->
				{
					// The patrol position is stored in cmdLen; with no box checked, OK stores
					// nothing and the page stays open.
					if (patrolPosition >=0) 
					{
						button.setBackgroundResource(R.drawable.zwave_camera_patrol_enable_scene_list);
						action.node_id =1;
						action.cmdLen = patrolPosition;
						sceneData.action_cmd_Status_list.add(action);
						sceneData.num_action ++;
						finishWithResult();
					}
				});
				
				builder.setNegativeButton(R.string.cancel, (dialogInterface, which) -> {});
				
				builder.create();
				builder.show();
				
				}
				break;
			default:
				break;
				}
		}

		/**
		 * Used for camera, room and group buttons. With a command it copies it, but skips the
		 * thermostat and manufacturer marking the other constructor applies.
		 */
		public DeviceClickListener(int type, Button button, RoomData roomInfo, int nodeid, String nodeName, ZWaveNode.CmdStatus command, int cmdIndex )
		{
			this.actionType = type;
			this.button = button;
			this.nodeId =  nodeid;
			this.nodeName = nodeName;
			this.roomInfo = roomInfo;
			if(command != null)
				cmdStatus = fillCmdStatus(null, command, cmdIndex );
		}

		/**
		 * Marks the listener as a group button; it must be called before the click for the dialog
		 * to be titled as a group.
		 */
		public void select(){
            this.selected =true;
        }
	}
}
