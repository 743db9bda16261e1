package com.cydenex.mCamView2;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;
import unnamed.DeviceUtils;
import unnamed.CameraInfo3;
import unnamed.ZWaveNode;
import unnamed.DialogBuilder;
import unnamed.ZwaveDeviceData;
import unnamed.RoomData;
import unnamed.LogUtils;
import unnamed.ActionCommandSet;
import unnamed.FunctionBitsUtil;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveShareData;
import unnamed.FontLoader;

public class ZwaveSceneThenSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener
{
	public Button deviceButton;
	public Typeface typeface;
	public TextView chooseOneText;
	public TextView cameraLabel;
	public TextView roomLabel;
	public TextView fourthText;
	public TextView sequencerLabel;
	public ZwaveSceneThenSeleteViewModel viewModel;
	public CameraInfo3 settings;
	public ActionCommandSet sceneData;
	public ActionCommandSet.CmdStatus currentCmd;
	public int count;
	public int deviceType;
	public Button deviceButton2;
	public Button nextButton;
	public PopupWindow popupWindow;
	public ScrollView scrollView;
	public RelativeLayout rootLayout;
	public TextView firstText;
	public int selectedCount;
	public RoomData roomData = new RoomData();
	public RoomData deviceSettings = new RoomData();  //for group member
	public ZwaveDeviceData allDeviceData = new ZwaveDeviceData();
	public int displayMode = -1;
	public ZwaveShareData zwaveInfo = ZwaveShareData.instance();
	public boolean groupEnabled = false;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		typeface =  FontLoader.loadTypeface(getAssets());
		// This static flag is set on entry and is not cleared anywhere in this activity.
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
		// Titles shorter than 5 characters get the larger text size (38) and longer ones get 24.
		// For example, a 4-character title is drawn at 38.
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

		// Hotkey entry hides the title bar and edits hotkey data in place of scene data. In both
		// cases sceneData must be non-null before the loop below.
		if (viewModel.isFromHotkey()) {
			findViewById(R.id.title_bt).setVisibility(View.GONE);
			findViewById(R.id.title_txt).setVisibility(View.GONE);
			sceneData = viewModel.getSelectedHotkeyData();
		} else {
			sceneData = viewModel.getSelectedSceneData();
		}
		// Any single event whose support_wall_controller is 1 sets deviceType to 1. Otherwise
		// deviceType keeps its default of 0.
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

		// The popup is dismissed before the activity stops, so it is not left attached to a window
		// that is going away.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}

		super.onStop();
	}


	@Override
	public boolean onTouch(View arg0, MotionEvent arg1)
	{
		if (arg1.getAction() == MotionEvent.ACTION_UP)
		{
		} 
		else if (arg1.getAction() == MotionEvent.ACTION_DOWN)
		{

			// A touch down anywhere on the root layout resets the label and the device buttons and
			// closes any open popup. deviceButton2 must already be set by setupViews, or this
			// throws.
			firstText.setText(getResources().getString(R.string.zwave_device));

			deviceButton2.setVisibility(View.VISIBLE);

			deviceButton=(Button)findViewById(R.id.a_zwave_device_button);
			deviceButton.setBackground(getResources().getDrawable(R.drawable.zwave_scene_device));

			if(popupWindow!=null)
			{
				popupWindow.dismiss();
			}
		}
		// Returning true consumes every touch on the root layout, including ACTION_UP, which needs
		// no handling.
		return true;
	}

	/**
	 * Click handler for one device, room or camera button. The scene edits it makes go straight
	 * into sceneData.
	 */
	public class DeviceClickListener implements View.OnClickListener
	{
		public DialogBuilder dialog;
		public int nodeId = 0;
		public int patrolPosition = -1;
		public boolean selected = false;
		public int actionType;
		public Button button;
		public String nodeName;
		public RoomData roomInfo;
		public ActionCommandSet.CmdStatus cmdStatus;
		public ZWaveNode device;

		/**
		 * Each listener holds one button's action type, node and room context. cmdStatus stays
		 * null when no command is given, so type 5 needs a non-null command.
		 */
		public DeviceClickListener(int type, Button button, RoomData roomInfo, int nodeid, String nodeName, ZWaveNode.CmdStatus command, int cmdIndex, ZWaveNode device)
		{
			this.actionType = type;
			this.button = button;
			this.nodeId =  nodeid;
			this.nodeName = nodeName;
			this.roomInfo = roomInfo;
			this.device = device;
			if(command != null) {
				cmdStatus = fillCmdStatus(null, command, cmdIndex);
				// Thermostat support is applied before markControllable, so both act on the same
				// freshly filled command. device must be non-null whenever command is non-null, or
				// this constructor throws.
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
			case 0:
				// If the room fails the view model's check, dialog 34 is shown in place of the
				// room control dialog.
				if (!viewModel.canControlRoom(roomInfo.room_id))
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
				// The command is appended only when isDuplicateCmd(2, command, true) returns true.
				// num_action is bumped alongside the list add, so the two stay in step. Cases 2,
				// 3, 4 and 6 follow the same pattern and differ only in camera_value.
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
				// The node id and name are copied into the shared cmdStatus just before the dialog
				// opens. A dialog reopened from this listener therefore edits the same object.
				cmdStatus.node_id = nodeId;
				cmdStatus.node_name = nodeName;
				dialog = showDeviceControlDialog(device, cmdStatus, button, true);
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
				// Group rooms use a separate permission check from plain rooms in case 0, but
				// share the same dialog.
				if (!viewModel.canControlGroupRoom(roomInfo.room_id))
				{
					showSceneDialog(34);
					break;
				}
				dialog = showRoomControlDialog(roomInfo, button, selected);
				if (dialog != null)
					dialog.show();
				break;
			case 16:
				// Cases 16, 17 and 18 share camera_value 64, cmd_class 153 and cmdLen 2. Only cmd
				// differs between them.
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
				
			// The patrol dialog is built only when isDuplicateCmd returns true. Otherwise the
			// click does nothing.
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
					// Position 1 starts checked, so pressing OK without touching the list records
					// index 0.
					this.patrolPosition = 0;
					potrolPostion1_cb.setChecked(true);
					// The five listeners keep at most one box checked. Unchecking the current box
					// sets patrolPosition to -1, which blocks the OK handler.
					potrolPostion1_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		               @Override
		               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		                   if(isChecked)
		                   {
		                	   // Each of these setChecked(false) calls can fire that box's own
		                	   // listener. That listener then sets patrolPosition to -1, so this
		                	   // handler assigns its own index last.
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
				
				// The command is added only when OK is pressed with a position still checked;
				// cancelling, or OK after unchecking every box, leaves the scene unchanged and the
				// activity open.
				builder.setPositiveButton(R.string.ok, (dialogInterface, which) ->
				{
					if (patrolPosition >=0) 
					{
						button.setBackgroundResource(R.drawable.zwave_camera_patrol_enable_scene_list);
						action.node_id =1;
						// The chosen patrol position index (0 to 4) is stored in cmdLen, so the
						// first position is sent as 0, not 1.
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
		 * This constructor skips the thermostat and manufacturer steps and never sets device. Case
		 * 5 would then pass a null device to the dialog.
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
		 * Marks this listener as selected. showRoomControlDialog receives the flag on the next
		 * room click.
		 */
		public void select(){
            this.selected =true;
        }
	}

}
