package com.cydenex.mCamView2;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveSceneIfSeleteViewModel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AlertDialogBuilder;
import unnamed.CameraInfo3;
import unnamed.DeviceType;
import unnamed.DeviceUtils;
import unnamed.ByteUtils;
import unnamed.DialogBuilder;
import unnamed.RoomData;
import unnamed.ActionCommandSet;
import unnamed.ZWaveNode;
import unnamed.ZwaveCommandType;
import unnamed.ZwaveMessageParser;
import unnamed.ZwaveShareData;

public class ZwaveSceneIfSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener {
	public ZwaveSceneIfSeleteViewModel viewModel;
	public RelativeLayout deviceLayout;
	public LinearLayout popupLayout;
	public PopupWindow popupWindow;
	public Button anchorButton, primaryButton;
	public LinearLayout popupContainer;
	public int availableHeight;
	public int dialogMode;
	public DisplayMetrics displayMetrics;
	public ScrollView scrollView;
	public Button actionButton;
	public CameraInfo3 deviceInfo;
	public RoomData currentRoom;
	public TextView titleView;
	public RoomData sceneState = new RoomData();
	public ZwaveMessageParser allInfoData = new ZwaveMessageParser();
	public TextView firstText;
	public boolean dimmerActive = false;
	public Animation animation;
	public Typeface typeface;
	public int selectedChannel;
	public int dimmerLevel;
	public SeekBar seekBar;
	public ActionCommandSet sceneData;
	public ZwaveShareData fontManager = ZwaveShareData.instance();
	public int celsiusTemp = -1;
	public int fahrenheitTemp = -1;
	public Button btnSecond;
	public RelativeLayout cameraLayout;
	public RelativeLayout bottomLayout;
	public DialogBuilder alertDialog;
	public int currentPage = 0;
	public int sceneMode = 0;
	public TextView chooseOneText;
	public TextView thirdText;

	public int listState = 0;

	public AtomicBoolean holdPressed = new AtomicBoolean(false);
	public AtomicBoolean isLoading = new AtomicBoolean(false);

	public ActionCommandSet.CmdStatus currentCmdStatus;

	/**
	 * Validates the sensor value and trigger delay typed for a room sensor, fills cmd from the
	 * room's temperature, humidity or light node, and adds it as a scene event. Each failed check
	 * shows a dialog and leaves sceneData unchanged.
	 */
	public void saveTriggerSettings(View view, EditText editTextScene, EditText editTextTimeInput, RadioButton tempRadio,
									 ActionCommandSet.CmdStatus cmd, RoomData room, RadioButton humRadio, RadioButton illumRadio, Button nodeButton, DialogInterface dialogInterface, int i) {
		InputMethodManager inputMgr = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
		inputMgr.hideSoftInputFromWindow(editTextScene.getWindowToken(), 0);
		inputMgr.hideSoftInputFromWindow(editTextTimeInput.getWindowToken(), 0);
		DialogBuilder trigger_Method;
		String second = editTextTimeInput.getText().toString();
		String main = editTextScene.getText().toString();
		if (main == null || main.equalsIgnoreCase("")) {
			trigger_Method = new DialogBuilder(this);
			trigger_Method.setMessage(R.string.sensor_value_can_not_be_empty);
			trigger_Method.setPositiveButton(R.string.ok, (dialog, which) -> {
			});
			trigger_Method.build();
			trigger_Method.show();
		} else if (second == null || second.equalsIgnoreCase("")) {
			trigger_Method = new DialogBuilder(this);
			trigger_Method.setMessage(R.string.trigger_after_value_can_not_be_empty);
			trigger_Method.setPositiveButton(R.string.ok, (dialog, which) -> {
			});
			trigger_Method.build();
			trigger_Method.show();
		} else if (3600 < Integer.parseInt(second)) {
			trigger_Method = new DialogBuilder(this);
			trigger_Method.setMessage(R.string.trigger_after_value_over_than_limit_value);
			trigger_Method.setPositiveButton(R.string.ok, (dialog, which) -> {
			});
			trigger_Method.build();
			trigger_Method.show();
		} else {
			int dialog_settingInput_values = Integer.parseInt(editTextScene.getText().toString());
			boolean NeedShowDialog = false;
			boolean isCelsius = false;
			String str_message = null;
			// Only the value 1 means Celsius; any other scale value is treated as Fahrenheit.
			if (deviceInfo.temperature_scale_is_Celsius == 1) {
				isCelsius = true;
			}
			if (tempRadio.isChecked()) {
				if (isCelsius) {
					// Range checks apply only to temperature: 0 to 115 in Celsius and 32 to 239 in
					// Fahrenheit. Humidity and illuminance values pass through unchecked.
					if (dialog_settingInput_values < 0 || dialog_settingInput_values > 115) {
						str_message = getResources().getString(R.string.C_higherandLowerBoundValueRange_scene);
						NeedShowDialog = true;
					}
				} else {
					if (dialog_settingInput_values < 32 || dialog_settingInput_values > 239) {
						str_message = getResources().getString(R.string.F_higherandLowerBoundValueRange_scene);
						NeedShowDialog = true;
					}
				}
			}

			if (NeedShowDialog) {
				String warning = getResources().getString(R.string.warning);
				DialogBuilder alertDialogClass = new DialogBuilder
						(this, warning, str_message);
				alertDialogClass.listener = (whichButton) -> {
				};

				alertDialogClass.show();
			} else {
				cmd.remain_sec = Integer.parseInt(editTextTimeInput.getText().toString());

				int nodeID = 0;
				if(tempRadio.isChecked())
				{
					nodeID = room.temp_node_id;
				}
				else if(humRadio.isChecked())
				{
					nodeID = room.humi_node_id;
				}
				else
				{
					nodeID = room.lux_node_id;
				}
				cmd.node_id = nodeID;

				// Finds the node whose id was just picked from the room and copies its matching
				// sensor command into cmd; if no node or no matching command is found, cmd keeps
				// its previous class and parameters.
				ArrayList<ZWaveNode> classList = allInfoData.ZwaveAllInfoDataArray;
				int max = classList.size();
				for (int j = 0; j < max; j++) {

					ZWaveNode zData = classList.get(j);
					if (cmd.node_id == zData.node_id) {
						ArrayList<ZWaveNode.CmdStatus> cmdList = zData.cmd_Status_list;
						int maxCmd = cmdList.size();
						for (int k = 0; k < maxCmd; k++) {
							ZWaveNode.CmdStatus find = cmdList.get(k);

							// A node can report several sensor types; only the first command whose
							// support flag matches the checked radio is copied into cmd, and the
							// outer break stops at the first node with this id.
							if (( 1 == find.support_temperature && tempRadio.isChecked())
									|| ( 1 == find.support_humidity && humRadio.isChecked())
									|| (1 == find.support_luminance && illumRadio.isChecked())
											) {
								copyCmdStatus(cmd, find, 0);

								break;

							}
						}
						break;
					}
				}
				cmd.dialog_setting_input_value = Integer.parseInt(editTextScene.getText().toString());
				cmd.temperature_scale_is_Celsius = deviceInfo.temperature_scale_is_Celsius;
				cmd.parse_str="";

				// parse_str is cleared first so parse_Parameters rebuilds it from the fields set
				// above instead of appending to or keeping an earlier string.
				cmd.parse_Parameters(cmd.generic, cmd.specific, cmd.device_support_type, cmd.routing_sensor_binary, true, true); //Should reassign  parse_str

				// The event is stored only when isDuplicateEvent returns true for mode 0; node_id
				// is then reset to 0 after the lookup above has used it, and num_event is kept
				// equal to the list growth.
				if (isDuplicateEvent(0, cmd, true)) {
					cmd.node_id = 0;
					nodeButton.setBackgroundResource(R.drawable.zwave_room_trigger_scene_list);
					sceneData.event_cmd_Status_list.add(cmd);
					sceneData.num_event++;
					refreshScene();
				}

			}
		}
	}
	/**
	 * Builds the popup for choosing a scene trigger: type 1 lists device commands, type 2 lists
	 * rooms with sensors, type 3 lists camera events. Other types show an empty popup.
	 */
	@SuppressLint("InflateParams")
	public void showPopupWindow(int type) {
		LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.popup_window_scene, null);
        popupContainer = (LinearLayout) view.findViewById(R.id.pop_linear);
        BitmapDrawable bd = (BitmapDrawable) primaryButton.getBackground();

		String log2 = "Scroll height is " + availableHeight +"" +
				"bd height is "+ bd.getBitmap().getWidth()
					;
        log2 = "Scroll height is " + firstText.getHeight();
        // Shrinks the stored height by the button bitmap width, the label height and a 40 px
        // margin. The field itself is overwritten, so each call makes the popup smaller again
        // unless availableHeight is reset before the next call.
        availableHeight = availableHeight - bd.getBitmap().getWidth() - firstText.getHeight() - 40;
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT,availableHeight);
		// Set content view
		popupWindow.setContentView(view);                                 //Set popupWindow display content
		// Set animation style
		popupWindow.setAnimationStyle(R.style.popwindow);

		popupWindow.update();
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(findViewById(R.id.zwave_device_button), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		switch(type)
		{


			case 1:
				if(allInfoData.ZwaveAllInfoDataArray.size() > 0) {
					HorizontalScrollView scrollView1 = new HorizontalScrollView(this);
					HorizontalScrollView scrollView2 = new HorizontalScrollView(this);
					FrameLayout.LayoutParams params_scrollView = new FrameLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
					scrollView1.setLayoutParams(params_scrollView);
					scrollView2.setLayoutParams(params_scrollView);

					LinearLayout linearLayout = new LinearLayout(this);
					LinearLayout linearLayout2 = new LinearLayout(this);
					for(int i = 0 ; i < allInfoData.ZwaveAllInfoDataArray.size() ; i++){
						LinearLayout.LayoutParams params_linearLayout = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
						if(i == 0)
						params_linearLayout.topMargin = 20;
						linearLayout.setOrientation(LinearLayout.HORIZONTAL);
						linearLayout.setGravity(Gravity.CENTER);
						linearLayout.setLayoutParams(params_linearLayout);

						linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
						linearLayout2.setGravity(Gravity.CENTER);
						linearLayout2.setLayoutParams(params_linearLayout);

						ZWaveNode zData = allInfoData.ZwaveAllInfoDataArray.get(i);
						String log = "zData.name = " + zData.node_name ;
						for(int j=0;j < zData.cmd_Status_list.size(); j++){
							log = "zData.cmd_Status_list.get(i).cmdClass =" + zData.cmd_Status_list.get(j).cmd_class;


							// Only these command classes can become scene triggers; any other
							// class is skipped for this node.
							if((zData.cmd_Status_list.get(j).cmd_class == 32)
									|| (zData.cmd_Status_list.get(j).cmd_class == 37)
									|| (zData.cmd_Status_list.get(j).cmd_class == 38)
									|| (zData.cmd_Status_list.get(j).cmd_class == 48)
									|| (zData.cmd_Status_list.get(j).cmd_class == 49)
									|| (zData.cmd_Status_list.get(j).cmd_class == 113)
									|| (zData.cmd_Status_list.get(j).cmd_class == 98)
									|| (zData.cmd_Status_list.get(j).cmd_class == 50)
									|| (zData.cmd_Status_list.get(j).cmd_class == 91)
									|| (zData.cmd_Status_list.get(j).cmd_class == 102)
									|| (zData.cmd_Status_list.get(j).cmd_class == 156)
									|| (zData.cmd_Status_list.get(j).cmd_class == 96)
									|| (zData.cmd_Status_list.get(j).cmd_class == 43)
									|| (zData.cmd_Status_list.get(j).cmd_class == 148)
                                    || (zData.cmd_Status_list.get(j).cmd_class == 254)

									){


								if(zData.device_type.ordinal() == DeviceType.ABUS_GATEWAY.ordinal() && zData.cmd_Status_list.get(j).cmd_class == 37)
								{
									continue;
								}
								if(zData.device_type.ordinal() == DeviceType.CONFIO_ZMOTE.ordinal() && zData.cmd_Status_list.get(j).cmd_class == 96)
								{
									continue;
								}
								else
								{

									boolean consider_multiChannel_feature = false;

										// For class 96 with a node that has extra channels,
										// channel 0 is skipped unless parameters[2] is 0x71, which
										// is shown as a single entry.
										if ((zData.isMulti > 0 || zData.isMultiLevel > 0 ) && (zData.cmd_Status_list.get(j).cmd_class == 96)) {
											
											if (zData.cmd_Status_list.get(j).parameters[2] != 0x71) {
												consider_multiChannel_feature = true;
											}
											
										}



									// One base entry plus one per extra channel, e.g. isMulti 2
									// and isMultiLevel 1 give channels 0 to 3. Commands other than
									// class 96 are reduced to one entry below.
									int channel = 1 + zData.isMulti + zData.isMultiLevel;
									int start_Idx = 0;
									if (consider_multiChannel_feature){
										start_Idx = 1;
									}

									
									boolean NoNeedToShow = DeviceUtils.isHiddenCommand(zData, j);
									if (!NoNeedToShow)
									{
										if(zData.cmd_Status_list.get(j).cmd_class != 96)
                                        {
											channel =1;
                                        }
										for (int k = start_Idx; k < channel; k++) {

											LinearLayout linearLayout3 = new LinearLayout(this);
											LinearLayout.LayoutParams params_linearLayout3 = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, 1);
											linearLayout3.setOrientation(LinearLayout.VERTICAL);
											linearLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
											params_linearLayout3.leftMargin = 40;
											linearLayout3.setLayoutParams(params_linearLayout3);

											View buttonLayoutView = LayoutInflater.from(this).inflate(R.layout.scene_if_select_layout, null);
											Button sceneNodeButton = (Button) buttonLayoutView.findViewById(R.id.scene_node_button);
											TextView sceneNodeButtonText = (TextView) buttonLayoutView.findViewById(R.id.scene_node_name_text);

											ImageView zData_colorImage = (ImageView) buttonLayoutView.findViewById(R.id.zwave_color_image);
											ImageView imageMask = (ImageView) buttonLayoutView.findViewById(R.id.zwave_icon_mask);


											if( zData.isMulti > 0 || zData.isMultiLevel > 0) {
												sceneNodeButton.setTag(k);
											}//end of if( zData.isMulti > 0)
                                            if(zData.cmd_Status_list.get(j).cmd_class == 96 && DeviceUtils.usesSplitChannels(zData.manufacturerId)) {


                                                // For split-channel manufacturers, a class 37
                                                // subcommand keeps channels 0 to 3 and any other
                                                // subcommand keeps channels 4 and up, so each
                                                // channel appears under one type only.
                                                if (zData.cmd_Status_list.get(j).parameters[2] == 37)
                                                {
                                                    if (k > 3)
                                                    {
                                                        continue;
                                                    }
                                                }
                                                else
                                                {
                                                    if (k < 4)
                                                    {
                                                        continue;
                                                    }
                                                }
                                             }

											ActionCommandSet.CmdStatus cmd;
                                            // A command that cannot be copied is logged and left
                                            // out instead of aborting the whole popup.
                                            try {
                                                cmd = copyCmdStatus(null, zData.cmd_Status_list.get(j), zData.support_other_type);
                                                cmd.node_id = zData.node_id;
                                            }catch (Exception e){
                                                e.printStackTrace();
												continue;
                                            }
                                            // The channel number goes into parameters[0] so the
                                            // stored event targets that channel; channels the view
                                            // model rejects are not shown.
                                            if( (zData.isMulti > 0 || zData.isMultiLevel > 0) && cmd.support_multichannal_switch == 1) {
                                                cmd.parameters[0] = (byte) k;


                                                if (!viewModel.isChannelSelectable(zData.node_id, k, cmd.parameters[2] & 0xFF)) {
                                                    continue;

                                                }
                                            }

                                            // Mode 1 check: a false result means the command is
                                            // already chosen, so it gets the selected look and the
                                            // select marker is shown.
                                            if (!isDuplicateEvent(1, cmd, false)) {
                                                buildSceneButton(j, sceneNodeButton, zData_colorImage, zData, cmd);

                                                buttonLayoutView.findViewById(R.id.zwave_select_view).setVisibility(View.VISIBLE);
                                            } else {
                                                bindCmdStatusButton(j, sceneNodeButton, zData_colorImage, zData, cmd);

                                                buttonLayoutView.findViewById(R.id.zwave_select_view).setVisibility(View.GONE);
                                            }//end

											String deviceName = zData.node_name;
											// Use the suggested multi-channel name

											if( zData.cmd_Status_list.get(j).cmd_class == 96 ) {

												// Channel names are used only when bit 0 of
												// function_bits[3] is set and the suggested name is
												// not just the channel number, e.g. node "Plug",
												// channel 2 named "Lamp" gives "Plug#2(Lamp)".
												if(k>0) {
													if (ByteUtils.toBitSet(deviceInfo.function_bits[3]).get(0)) {
														if(NoNeedToShow)											{
															deviceName = zData.node_name;
														}
														else
														{
														if(zData.multi_channel_name.get(k) != null && !zData.multi_channel_name.get(k).equals(String.valueOf(k)))
														{
															deviceName = zData.node_name + "#" + k + "(" + zData.multi_channel_name.get(k) + ")";
														}
														else
														{
															deviceName = zData.node_name + "#" + k ;
														}
														}
													} else {
														deviceName = zData.node_name + "#" + k;
													}
												}
												else
												{

													// At k 0 the channel number comes from the command's
													// own parameters[0], read unsigned.
													int temp_channel = zData.cmd_Status_list.get(j).parameters[0] & 0xFF;
													if(ByteUtils.toBitSet(deviceInfo.function_bits[3]).get(0)) {
														if(zData.multi_channel_name.get(temp_channel) != null && !zData.multi_channel_name.get(temp_channel).equals(new String(String.valueOf(temp_channel))))
														{
															deviceName = zData.node_name + "#" + temp_channel + "(" + zData.multi_channel_name.get(temp_channel) + ")";
														}
														else
														{
															deviceName = zData.node_name + "#" + temp_channel ;
														}
													}
													else
													{
														deviceName = zData.node_name + "#" + temp_channel;
													}
												}

											}




											sceneNodeButtonText.setText(deviceName);
											sceneNodeButtonText.setGravity(Gravity.CENTER);
											sceneNodeButtonText.setBackgroundResource(R.drawable.test_empty);
											sceneNodeButtonText.setFocusable(true);
											sceneNodeButtonText.setSingleLine();
											sceneNodeButtonText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
											sceneNodeButtonText.setMarqueeRepeatLimit(-1);
											sceneNodeButtonText.setSelected(true);
											sceneNodeButtonText.setFocusableInTouchMode(true);
											sceneNodeButtonText.setHorizontalScrollBarEnabled(true);
											sceneNodeButtonText.setTextColor(getResources().getColor(R.color.white));
											sceneNodeButtonText.setTypeface(typeface);


											linearLayout3.addView(buttonLayoutView);
											// Controllable commands go in the top row with a
											// rectangle marker; sensor-like ones go in the second
											// row with a circle marker. Entries matching neither
											// are inflated but never added.
											if(zData.cmd_Status_list.get(j).isControllble == 1)
											{
												int selectionImage = ZwaveCommandType.SWITCH.ordinal();
												buttonLayoutView.findViewById(R.id.zwave_select_view).setBackgroundResource(R.drawable.rectangle_select_scene);
												linearLayout.addView(linearLayout3);
											}
											else if((zData.cmd_Status_list.get(j).cmd_class == 96 && zData.cmd_Status_list.get(j).parameters[2] == 0x71) || ( zData.cmd_Status_list.get(j).parameters[0] == k ) || zData.cmd_Status_list.get(j).cmd_class != 96) // Is sensor if it is not controllble
											{
												int selectionImage = ZwaveCommandType.SENSOR.ordinal();
												buttonLayoutView.findViewById(R.id.zwave_select_view).setBackgroundResource(R.drawable.circle_select_scene);

												linearLayout2.addView(linearLayout3);
											}

										}
									}
								}
							}

						}

					}
					scrollView1.addView(linearLayout);
					scrollView2.addView(linearLayout2);
					// Scrolls the sensor row back to the start after 100 ms, once layout has run.
					Handler handler = new Handler();
					final HorizontalScrollView scrollview = scrollView2;

					Runnable run = new Runnable()
					{
						@Override public void run()
						{
							scrollview.scrollTo(0, 0);
						}
					};
					handler.postDelayed(run, 100);

					popupContainer.addView(scrollView1);
					popupContainer.addView(scrollView2);
				}
				break;
			case 2: // Rooms info
				// The popup was already shown at the top of the method, so this is a second show
				// call on the same window.
				popupWindow.showAtLocation(findViewById(R.id.zwave_device_button), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
				if(sceneState.ZwaveRoomAllInfoDataArray.size() > 0) {
					int size = sceneState.ZwaveRoomAllInfoDataArray.size();
					HorizontalScrollView scrollView1 = new HorizontalScrollView(this);
					FrameLayout.LayoutParams params_scrollView = new FrameLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
					scrollView1.setLayoutParams(params_scrollView);

					LinearLayout linearLayout = new LinearLayout(this);
					// Rooms are taken three per step, but all go into the same horizontal row; the
					// step only reapplies the row layout.
					for(int i=0 ; i< size ; i+=3) {
						LinearLayout.LayoutParams params_linearLayout = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
						params_linearLayout.topMargin = 50;
						linearLayout.setOrientation(LinearLayout.HORIZONTAL);
						linearLayout.setGravity(Gravity.CENTER);
						linearLayout.setLayoutParams(params_linearLayout);

						for(int j=i; j<i+3; j++) {
							if (j < size) {

								RoomData roomData = sceneState.ZwaveRoomAllInfoDataArray.get(j);
								// Room 0 and rooms with no temperature, humidity or light node
								// cannot act as sensor triggers and are skipped.
								if(roomData.room_id == 0)
									continue;
								if (roomData.temp_node_id == 0 && roomData.humi_node_id == 0 && roomData.lux_node_id == 0 ) {
									continue;
								}

								LinearLayout linearLayout3 = new LinearLayout(this);
								LinearLayout.LayoutParams params_linearLayout3 = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, 1);
								params_linearLayout3.leftMargin = 40;
								linearLayout3.setOrientation(LinearLayout.VERTICAL);
								linearLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
								linearLayout3.setLayoutParams(params_linearLayout3);

								View buttonLayoutView = LayoutInflater.from(this).inflate(R.layout.scene_if_select_layout, null);
								Button sceneNodeButton = (Button) buttonLayoutView.findViewById(R.id.scene_node_button);
								TextView sceneNodeButtonText = (TextView) buttonLayoutView.findViewById(R.id.scene_node_name_text);
								ImageView imageMask = (ImageView) buttonLayoutView.findViewById(R.id.zwave_icon_mask);


								int selectionImage = ZwaveCommandType.SWITCH.ordinal();
								sceneNodeButton.setBackgroundResource(R.drawable.zwave_room_trigger_scene_list);

								sceneNodeButton.setOnClickListener(new ActionClickListener(0,sceneNodeButton,roomData,0, null,null,0));

								sceneNodeButtonText.setText(roomData.room_name);
								sceneNodeButtonText.setGravity(Gravity.CENTER);
								sceneNodeButtonText.setBackgroundResource(R.drawable.test_empty);
								sceneNodeButtonText.setFocusable(true);
								sceneNodeButtonText.setSingleLine();
								sceneNodeButtonText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
								sceneNodeButtonText.setMarqueeRepeatLimit(-1);
								sceneNodeButtonText.setSelected(true);
								sceneNodeButtonText.setFocusableInTouchMode(true);
								sceneNodeButtonText.setHorizontalScrollBarEnabled(true);
								sceneNodeButtonText.setTextColor(getResources().getColor(R.color.white));
								sceneNodeButtonText.setTypeface(typeface);


								linearLayout3.addView(buttonLayoutView);

								linearLayout.addView(linearLayout3);
							}
						}
					}// End of row for loop
					
					scrollView1.addView(linearLayout);
					popupContainer.addView(scrollView1);
				}
				break;
			case 3: // Camera events
				popupWindow.showAtLocation(anchorButton, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
				HorizontalScrollView scrollView1 = new HorizontalScrollView(this);
				HorizontalScrollView scrollView2 = new HorizontalScrollView(this);
				FrameLayout.LayoutParams params_scrollView = new FrameLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
				scrollView1.setLayoutParams(params_scrollView);
				scrollView2.setLayoutParams(params_scrollView);

				LinearLayout.LayoutParams params_linearLayout = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
				params_linearLayout.topMargin = 60;
				LinearLayout linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout.setGravity(Gravity.CENTER);
				linearLayout.setLayoutParams(params_linearLayout);

				LinearLayout linearLayout2 = new LinearLayout(this);
				linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout2.setGravity(Gravity.CENTER);
				linearLayout2.setLayoutParams(params_linearLayout);

				// The four camera event values; the first three go in the top row and the last in
				// the second row.
				int[] count = new int[] {1,4,8,16};
				for(int i=0;i<4;i++){
					LinearLayout linearLayout3 = new LinearLayout(this);
					LinearLayout.LayoutParams params_linearLayout3 = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, 1);
					params_linearLayout3.leftMargin = 40;
					linearLayout3.setOrientation(LinearLayout.VERTICAL);
					linearLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
					linearLayout3.setLayoutParams(params_linearLayout3);

					View buttonLayoutView = LayoutInflater.from(this).inflate(R.layout.scene_if_select_layout,null);
					Button sceneNodeButton = (Button) buttonLayoutView.findViewById(R.id.scene_node_button);
					TextView sceneNodeButtonText = (TextView) buttonLayoutView.findViewById(R.id.scene_node_name_text);
					ImageView zData_colorImage = (ImageView) buttonLayoutView.findViewById(R.id.zwave_color_image);
					ImageView imageMask = (ImageView) buttonLayoutView.findViewById(R.id.zwave_icon_mask);


					ActionCommandSet.CmdStatus cmd = sceneData.createCmdStatusObj();
					cmd.camera_value = count[i];
					// Mode 2 check: a true result means the event is not yet chosen and is drawn
					// unselected.
					if(isDuplicateEvent(2,cmd ,false )){
						buttonLayoutView.findViewById(R.id.zwave_select_view).setVisibility(View.GONE);
						styleSceneButton(sceneNodeButton,i);
					}else{
						buttonLayoutView.findViewById(R.id.zwave_select_view).setVisibility(View.VISIBLE);
						styleSelectedSceneButton(sceneNodeButton,i);
					}
					int selectionImage = ZwaveCommandType.SWITCH.ordinal();
					setSceneLabel(sceneNodeButtonText, i);
					sceneNodeButtonText.setGravity(Gravity.CENTER);
					sceneNodeButtonText.setBackgroundResource(R.drawable.test_empty);
					sceneNodeButtonText.setFocusable(true);
					sceneNodeButtonText.setSingleLine();
					sceneNodeButtonText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
					sceneNodeButtonText.setMarqueeRepeatLimit(-1);
					sceneNodeButtonText.setSelected(true);
					sceneNodeButtonText.setFocusableInTouchMode(true);
					sceneNodeButtonText.setHorizontalScrollBarEnabled(true);
					sceneNodeButtonText.setTextColor(getResources().getColor(R.color.white));
					sceneNodeButtonText.setTypeface(typeface);


					linearLayout3.addView(buttonLayoutView);
					if(i<3) {
						linearLayout.addView(linearLayout3);
					}
					else
					{
						linearLayout2.addView(linearLayout3);
					}
					// These models only show the first two camera events
					if(  (deviceInfo.model_id == 151 || deviceInfo.model_id == 152 || deviceInfo.model_id == 201) && i > 1)
					{
						linearLayout3.setVisibility(View.GONE);
						linearLayout2.setVisibility(View.GONE);

					}

				}
				scrollView1.addView(linearLayout);
				scrollView2.addView(linearLayout2);

				popupContainer.addView(scrollView1);
				popupContainer.addView(scrollView2);
				break;
		}
	}
}
