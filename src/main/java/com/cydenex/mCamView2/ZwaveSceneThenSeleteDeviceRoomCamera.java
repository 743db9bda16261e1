package com.cydenex.mCamView2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;
import com.triggertrap.seekarc.SeekArc;
import java.util.concurrent.atomic.AtomicBoolean;
import unnamed.CameraInfo3;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.RoomData;
import unnamed.ActionCommandSet;
import unnamed.SeekArcTemperatureListener;
import unnamed.TemperatureScale;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;
import unnamed.ZwaveMessageParser;
import unnamed.ZwaveShareData;

public class ZwaveSceneThenSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener
{ 
    public int multiLevelCount;
    public Button nextButton;
    public Typeface typeface;
    public TextView deviceLabel;
    public TextView roomLabel;
    public TextView cameraLabel;
    public TextView sequencerLabel;
    public TextView chooseOneText;
    public ActionCommandSet.CmdStatus pendingInfo;
    public DialogBuilder currentDialog;
    public ZwaveSceneThenSeleteViewModel viewModel;
    public CameraInfo3 settings;
    public ActionCommandSet sceneData;
    public ActionCommandSet.CmdStatus currentCmd;
    public int displayOrientation;
    public int deviceType;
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
    public int menuHeight;
    public RoomData roomData = new RoomData();
    public RoomData deviceSettings = new RoomData();
    public ZwaveMessageParser allDeviceData = new ZwaveMessageParser();
    public boolean spinnerShown = false;
    public int displayMode = -1;
    public ZwaveShareData zwaveInfo = ZwaveShareData.instance();
    public int actionCount = 0;
    public boolean dialogShown = false;
    public boolean resultSent = false;
    
    // Turns a device command message into scene action items
    public Handler cmdHandler = new Handler(){
    
    	@Override
            public void handleMessage(Message msg)
            {
    			super.handleMessage(msg);    
    			ActionCommandSet.CmdStatus cmdStatus = sceneData.createCmdStatusObj();
    			Bundle bundle = msg.getData();
    			
    			int remainSec = bundle.getInt("remainSec", 0);
    			// The new item copies the identity and command of currentCmd, so currentCmd must
    			// be set before any message arrives; every item here is seven bytes with a 25-byte
    			// parameter buffer.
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
    			    
    			// msg.what picks the layout: 1 and 6 write an off item and an on item together, 2
    			// and 7 pick one by arg2, 3/4 and 8/9 write a single fixed on or off item. Any
    			// other value returns without adding anything or finishing.
    			switch (msg.what) {

    			// Two items come out: the off item carries arg2 as its level and the on item
    			// carries arg1, so the sender must fill both args.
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
                    // -1 is the byte 0xFF, the "on" value that goes with cmd_on_off_status = 1; 0
                    // in the first item is the matching "off".
                    cmdStatus2.parameters[4] = -1;
                    cmdStatus2.remain_sec = remainSec;
                    sceneData.action_cmd_Status_list.add(cmdStatus2);
                	sceneData.num_action++;
                	// Both items are already added and counted, so this returns instead of falling
                	// through to the shared add below, which would add cmdStatus a second time.
                	finishWithResult();
                	return;
    			
    			case 2:
    				// Only arg2 values 0 and 1 are accepted; anything else drops the message and
    				// the activity stays open.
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
    			    			    			    
    			// The multilevel pair uses a fixed 38 in parameters[2] where the binary cases use
    			// cmdParameter; the off item takes arg2 and the on item arg1.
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
                    // 99 is the "on" level paired with cmd_multi_status = 1, where the binary on
                    // item uses -1.
                    cmdStatus2.parameters[4] = 99;   
                    cmdStatus2.remain_sec = remainSec;
                    sceneData.action_cmd_Status_list.add(cmdStatus2);
                    sceneData.num_action++;
                    // Returns early for the same reason as case 1, so no item is added twice.
                    finishWithResult();
    				return;
    				
    			case 7:							
                    switch (msg.arg2) {
        			case 0:
        				// An arg1 of -1 means no level was chosen; the message is ignored instead
        				// of storing 0xFF as a level.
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
    			
                // num_action goes up twice for this one item, where the paired cases count one per
                // item; the counter and the list size differ after this path.
                sceneData.action_cmd_Status_list.add(cmdStatus);
                sceneData.num_action++;
                sceneData.num_action++;
    			finishWithResult();
    			
            }	
    };
    public Handler deviceHandler;

    /**
     * Returns null without showing anything when isDuplicateCmd(1, cmdStatus, true) is false. The
     * check runs again under OK because the list can change while the dialog is open.
     */
    public DialogBuilder showThermostatDialog(ActionCommandSet.CmdStatus cmdStatus)
    {
    	if(!isDuplicateCmd(1, cmdStatus, true))
    		return null;
    	final View dialogLayout = LayoutInflater.from(this).inflate(R.layout.zwave_thermostat_dialog,null);
    	final EditText editText = (EditText)dialogLayout.findViewById(R.id.temperature_edit);  	
    	final TextView title_txt=(TextView)dialogLayout.findViewById(R.id.title_txt); 
    	final TextView message_txt=(TextView)dialogLayout.findViewById(R.id.message_txt);
    	
    	InputFilter[] FilterArray = new InputFilter[1]; 
    	// Four characters leave room for a sign and three digits.
    	FilterArray[0] = new InputFilter.LengthFilter(4); //max char limit
    	editText.setFilters(FilterArray);

    	final RelativeLayout seekArcLayout = (RelativeLayout)dialogLayout.findViewById(R.id.seekArcLayout); 
    	
    	final SeekArc mSeekArc = (SeekArc)dialogLayout.findViewById(R.id.seekArc);
        final TextView mSeekArcProgress = (TextView)dialogLayout.findViewById(R.id.progressText);
        final TextView leftDegree = (TextView)dialogLayout.findViewById(R.id.leftDegree);
        final TextView rightDegree = (TextView)dialogLayout.findViewById(R.id.rightDegree);
        final ImageView thermostatBackground =(ImageView)dialogLayout.findViewById(R.id.thermostatBackground);
        final ImageView thermostatOn =(ImageView)dialogLayout.findViewById(R.id.thermostat_on);
        // The end labels follow the unit the activity has selected, not cmdStatus.scale_str.
        leftDegree.setText(settings.temperature_scale_is_Celsius==0 ?"43°F" :"6°C");
        rightDegree.setText(settings.temperature_scale_is_Celsius==0 ?"82":"28");

        final TextView switchDegree =(TextView)dialogLayout.findViewById(R.id.switchDegree);
        switchDegree.setText(settings.temperature_scale_is_Celsius==0 ?	"°F" :	"°C");
        switchDegree.setOnClickListener(v->
        {
        	// Flipping the unit changes the shared settings object, so it still holds after the
        	// dialog closes, and OK reads it as well.
        	settings.temperature_scale_is_Celsius = settings.temperature_scale_is_Celsius == 0 ? 1 : 0;
        	int temperature_scaled=scaleTemperature(mSeekArc.getProgress()); 
			String degree=(settings.temperature_scale_is_Celsius !=0  ? "°C":"°F");
			mSeekArcProgress.setText(String.valueOf(temperature_scaled)+degree);
        	leftDegree.setText(settings.temperature_scale_is_Celsius==0 ?"43°F" :"6°C");
        	rightDegree.setText(settings.temperature_scale_is_Celsius==0 ?"82":"28");
        	switchDegree.setText(settings.temperature_scale_is_Celsius!=0  ? 	"°C" :	"°F");
        });
        
        final ZWaveNode nodeSettings = viewModel.getDeviceData(cmdStatus.node_id);
        final AtomicBoolean airStatus = new AtomicBoolean(false);
        final AtomicBoolean isAirDone = new AtomicBoolean(false);
       
        // A missing node counts as on, the same as any airStatus other than 0.
        if(nodeSettings!=null && nodeSettings.airStatus==0){
        	airStatus.set(false);
        }else airStatus.set(true);
        
        // isAirDone is set only for nodes with an air switch; under OK it decides whether the
        // extra on/off item is added.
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
	    
        // live_str must hold a whole number; a blank or decimal string throws
        // NumberFormatException before the dialog opens.
        int val =	Integer.valueOf(cmdStatus.live_str);
        int cal_val = 0;
        // Convert the stored value to the scale currently selected
        if(1 == settings.temperature_scale_is_Celsius )
		{
	       	// The stored value is converted only when its unit differs from the display unit.
	       	// Example: 50 with "°F" shown in Celsius gives (50-32)*5/9 = 10.
	       	if(!cmdStatus.scale_str.contains("F"))
				cal_val = (int)Math.round(val);
	       	else
	       	{
	       		cal_val = (int)Math.round(TemperatureScale.Fahrenheit==TemperatureScale.Celsius?
	       				val:
	       					ViewHelper.subtractMultiplyDivide(val, 32.0, 5.0, 9.0));
	       		// Negative results are raised to 0, so the arc loop below always has a reachable
	       		// target at the low end.
	       		if(cal_val <0)
	       			cal_val = 0;
	       		// scale_str is rewritten to match the converted value, so reopening the dialog
	       		// does not convert it twice.
	       		cmdStatus.scale_str = "°C";
	       	}
		}
	    else
		{   
	       	if(!cmdStatus.scale_str.contains("C"))
	       		cal_val = (int)Math.round(val);
	       	else
	       	{
	       		// Example: 20 stored in "°C" shown in Fahrenheit gives 20*9/5+32 = 68.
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
			int prog = scaleTemperature(mSeekArc.getProgress());
			if(prog==cal_val) break;
			ViewHelper.stepProgress(mSeekArc, 1);
		}
        
        // The listener is set after the loop so the stepping above does not fire progress
        // callbacks.
        mSeekArc.setOnSeekArcChangeListener(new SeekArcTemperatureListener(this, mSeekArcProgress));

		DialogBuilder dialogBuilder =  new DialogBuilder(this);
		dialogBuilder.setView(dialogLayout);
		dialogBuilder.setPositiveButton(R.string.ok, (DialogBuilder.OnPositiveClickListener) (dialog, which) -> {
    			// scal is read here, on OK, so it reflects any arc movement and unit change made
    			// in the dialog.
    			final int scal = scaleTemperature(mSeekArc.getProgress());

    			if (!isDuplicateCmd(1,cmdStatus, true))
    				return;
    	       	cmdStatus.dialog_setting_input_value = scal;
                cmdStatus.temperature_scale_is_Celsius=settings.temperature_scale_is_Celsius;
                // parse_str is cleared so parse_Parameters builds the text again from the new
                // input value and unit.
                cmdStatus.parse_str = "";
                if(isAirDone.get()){
                	cmdStatus.parse_Parameters(cmdStatus.generic, cmdStatus.specific, cmdStatus.device_support_type, cmdStatus.routing_sensor_binary, true, true);                	
                	cmdStatus.scale_str = settings.temperature_scale_is_Celsius==1 ? "°C":"°F";
    			    cmdStatus.live_str = String.valueOf(scaleTemperature(mSeekArc.getProgress()));
    			    sceneData.action_cmd_Status_list.add(cmdStatus);
    			    sceneData.num_action++;

    			    // Extra action item carrying the air conditioner on/off state
    			    ActionCommandSet.CmdStatus cmdStatus2 = sceneData.createCmdStatusObj();
    			    cmdStatus2.generic = cmdStatus.generic;
    	            cmdStatus2.specific = cmdStatus.specific;
    	            cmdStatus2.node_id = cmdStatus.node_id;
    	            cmdStatus2.node_name = cmdStatus.node_name;
    	            // This three-byte item uses cmd_class 64 and cmd 3, with parameters[0] holding
    	            // the on/off toggle state at the moment OK is pressed.
    	            cmdStatus2.cmdLen = 3;
    	            cmdStatus2.cmd_class = 64;
    	            cmdStatus2.support_setpoint_thermostat =1;
    	            cmdStatus2.cmd = 3;
    	            cmdStatus2.parameters = new byte[25];
    	            cmdStatus2.parameters[0] = airStatus.get() ? (byte) 1: (byte)0;
    	            // The on/off item is added without its own num_action increment; counting only
    	            // the setpoint item here and the shared one below gives two on this branch and
    	            // one in the else branch.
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
		dialogBuilder.setNegativeButton(R.string.cancel, (DialogBuilder.OnNegativeClickListener) (dialog, which ) -> { 
				}  	    
	     ); 
		// Not cancelable, so the dialog closes only through OK or Cancel; Cancel adds nothing and
		// leaves the activity open.
		dialogBuilder.setCancelable(false); 
		dialogBuilder.show();
		
    	return dialogBuilder;
    
    }    
}
