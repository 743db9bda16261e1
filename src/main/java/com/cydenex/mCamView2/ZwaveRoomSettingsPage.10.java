/*
 * Shows the Z-Wave devices of one room or group as a list and turns taps on each row into device
 * control. The adapter reads every row from devicesSnapshot.ZwaveAllInfoDataArray by position. A
 * tap on a row's icon first asks DeviceUtils.buildCommand for a command type. It then opens a
 * dialog or activity for that type, or, for any other non-idle, non-failed type, stores the
 * command in page fields, starts a progress animation and runs CameraSnapshotTask. The page's
 * public fields hold the state these handlers share, such as selectedNode, pendingLuxStatus and
 * selectedNodeId.
 */
package com.cydenex.mCamView2;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveRoomSettingsPageViewModel;
import unnamed.AbusGatewayCallback;
import unnamed.AbusGatewayDialog;
import unnamed.AirConditionerDialog2;
import unnamed.CameraData;
import unnamed.ColorSceneCallback;
import unnamed.ColorScenePanel;
import unnamed.CommandType;
import unnamed.DeviceUtils;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingDialog;
import unnamed.MultiChannelDialog2;
import unnamed.PendingCommand;
import unnamed.SeekBarDialog;
import unnamed.SoundSwitchCallback;
import unnamed.SoundSwitchControlDialog;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;
import unnamed.ZwaveMessageParser;
import unnamed.ZwaveShareData;

public class ZwaveRoomSettingsPage extends FragmentActivity implements ZWaveMessageHub.UpdateListener,
		AbsListView.OnScrollListener {

	/**
	 * Dialog id that a row's remove button passes to createDialog, after it has stored the row's
	 * node id in selectedNodeId.
	 */
	private static final int DIALOG_DELETE_DEVICE       = 9;

	/**
	 * Command status from the last buildCommand result for a multichannel, seek bar, siren or
	 * thermostat tap; its parameters and scale string feed the dialog that follows.
	 */
	public ZWaveNode.CmdStatus pendingLuxStatus;
	/**
	 * Copied from pendingLuxStatus.cmd_on_off_status when a seek bar device is tapped.
	 */
	public int brightnessProgress;
	/**
	 * Wall-clock time in milliseconds at which the last generic command was started from a row.
	 */
	public Long lastActionMillis;
	public String cameraId;
	public int camIndex;
	public CameraData camera;
	public String statusMessage;
	// Temperature scale of the selected thermostat: 0 for Celsius, 1 otherwise
	public int roomIndex;
	public int roomIndex2;
	public int cameraMode;
	/**
	 * The whole command from the last generic tap, kept alongside the split-out code and values
	 * below.
	 */
	public PendingCommand lastRequest;
	public ObjectAnimator scaleYAnimator;
	public int currentRoomId;
	public View functionView;
	public int dataCount;
	public int currentIndex;
	public ZwaveMessageParser devicesSnapshot;
	public int[] channelStates;
	public ZwaveShareData camManage;
	public boolean isWaitingProgressButton;
	/**
	 * Together with iconView, the icon button and progress image of the row whose generic command
	 * was started last, so code outside getView can reach that row's views.
	 */
	public Button actionButton;
	public ImageView iconView;
	/**
	 * Chooses the label prefix for every row: the group string when true, the room string
	 * otherwise.
	 */
	public boolean isGroupMode;
	public boolean dialogCancelled;
	/**
	 * Handed to MultiChannelDialog2, while controlHandler below is handed to
	 * AirConditionerDialog2.
	 */
	public Handler channelHandler;
	public Handler controlHandler;
	public int[] currentValues;
	/**
	 * Node whose dialog or command was opened last; written by the multichannel, seek bar, siren,
	 * thermostat and generic branches.
	 */
	public ZWaveNode selectedNode;
	public ZwaveRoomSettingsPageViewModel viewModel;
	public String roomName;
	public int pageMode;
	public LinearLayout contentLayout;
	/**
	 * Shown before each node info request unless already showing; when null, the request is sent
	 * without it.
	 */
	public LoadingDialog progressDialog;
	/**
	 * Row position whose node info was requested last.
	 */
	public int clickedIndex;
	public boolean isLoading;
	public int currentIndex2;
	/**
	 * Filled when a generic command is sent: commandType gets the command code, commandBuffer the
	 * values, and commandState refers to the same array as baseState, not a copy.
	 */
	public int[] commandState;
	public int commandType;
	public int[] commandBuffer;
	public int[] baseState;
	public int commandOffset;
	public boolean dirty;
	/**
	 * Set by multichannel taps and by the remove button, so it holds the node of whichever was
	 * used last.
	 */
	public int selectedNodeId;

	/**
	 * getItem and getItemId both return the position itself. count must not exceed the snapshot
	 * list's size, since getView reads that list by position.
	 */
	public class NodeListAdapter extends BaseAdapter {
		public int count = 0;

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view;
			// Recycled rows keep their ViewHolder in the view tag, so views are looked up and the
			// font applied only when a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(ZwaveRoomSettingsPage.this).inflate(R.layout.zwave_new_info_item_ui, null);
				ViewGroup relayout = (ViewGroup) view.findViewById(R.id.relayout);
				camManage.setFont(relayout, FontLoader.loadTypeface(getAssets()));
				holder.infoButton = (Button) view.findViewById(R.id.zwave_info_icon);
				holder.removeButton = (Button) view.findViewById(R.id.zwave_remove_device_bt);
				holder.inactiveText = (TextView) view.findViewById(R.id.zwave_inactive);
				holder.nameText = (TextView) view.findViewById(R.id.zwave_name);
				holder.roomNameText = (TextView) view.findViewById(R.id.zwave_room_name);
				holder.tempValueText = (TextView) view.findViewById(R.id.thermostat_temp_value);
				holder.progressImage = (ImageView) view.findViewById(R.id.zwave_button_progress);
				holder.colorImage = (ImageView) view.findViewById(R.id.zwave_color_image);
				holder.iconMask = (ImageView) view.findViewById(R.id.zwave_icon_mask);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				view = convertView;
			}
			TextView roomNameView;
			StringBuilder builder;
			int roomNameType;
			if (isGroupMode) {
				roomNameView = holder.roomNameText;
				builder = new StringBuilder();
				roomNameType = R.string.group;
			}
			else {
				roomNameView = holder.roomNameText;
				builder = new StringBuilder();
				roomNameType = R.string.room;
			}
			// Builds the row label as prefix, " : ", then roomName; for example a room string of
			// Room and a roomName of Kitchen give Room : Kitchen.
			ViewHelper.appendAndSetText(builder
								.append(getResources().getString(roomNameType))
								.append(" : "), roomName, roomNameView);
			holder.nameText.setText(devicesSnapshot.ZwaveAllInfoDataArray.get(position).node_name);
			updateInactiveText(devicesSnapshot.ZwaveAllInfoDataArray.get(position), holder.inactiveText);
			updateButtonVisibility(devicesSnapshot.ZwaveAllInfoDataArray.get(position), holder.removeButton);
			// Clears the icon text and hides the color image and temperature text, so a recycled
			// row does not keep the previous node's values unless bindDeviceIcon sets them again.
			holder.infoButton.setText("");
			holder.colorImage.setVisibility(View.GONE);
			holder.tempValueText.setVisibility(View.GONE);
			DeviceUtils.bindDeviceIcon(
					holder.infoButton, holder.colorImage, holder.tempValueText,
					holder.iconMask, devicesSnapshot.ZwaveAllInfoDataArray.get(position),
					camera.temperature_scale_is_Celsius
			);
			holder.infoButton.setOnClickListener(v -> {
				// isWaitingProgressButton is page-wide, so while one generic command is waiting,
				// icon taps on every row are ignored.
				if (isWaitingProgressButton)
					return;
				// The command starts as IDEL and buildCommand decides the real type from the
				// node; a null result means the tap does nothing.
				PendingCommand p = new PendingCommand();
				p.commandType = CommandType.IDEL;
				p = DeviceUtils.buildCommand(p, devicesSnapshot.ZwaveAllInfoDataArray.get(position));
				if (p == null)
					return;
				if (p.commandType == CommandType.AIRCON_ON) {
					AirConditionerDialog2 dialog = new AirConditionerDialog2(
							ZwaveRoomSettingsPage.this,
							viewModel.getSelectedCamera(), R.style.CustomProgressDialog
					);
					// For manufacturer ids that isAlternateAircon accepts, the dialog's state is
					// reset before the node data is set.
					if (DeviceUtils.isAlternateAircon(devicesSnapshot.ZwaveAllInfoDataArray.get(position).manufacturerId)) {
						dialog.onStateReset();
					}
					dialog.setZwaveData(devicesSnapshot.ZwaveAllInfoDataArray.get(position));
					dialog.setHandler(controlHandler);
					dialog.show();
				}
				else if (p.commandType == CommandType.AVIR_EXTENDER) {
					// The node travels serialized under the key z_Data, and the control activity
					// is started with request code 0.
					Intent i = new Intent();
					Bundle b = new Bundle();
					b.putSerializable("z_Data", devicesSnapshot.ZwaveAllInfoDataArray.get(position));
					i.putExtras(b);
					i.setClass(ZwaveRoomSettingsPage.this, AvIrExtenderControl.class);
					startActivityForResult(i, 0);
				}
				else if (p.commandType == CommandType.COLOR_ON) {
					ZWaveNode node = devicesSnapshot.ZwaveAllInfoDataArray.get(position);
					// Inside this lambda, this is the NodeListAdapter instance, since a lambda's
					// this is its enclosing instance, so the callback receives the adapter and not
					// the activity.
					ColorScenePanel panel = new ColorScenePanel(
							ZwaveRoomSettingsPage.this, camera, node.node_id, node, new ColorSceneCallback(this));
					panel.buildDeviceDialog();
					panel.dismissDialog();
				}
				else if (p.commandType == CommandType.MULTICHANNEL) {
					selectedNode = devicesSnapshot.ZwaveAllInfoDataArray.get(position);
					pendingLuxStatus = p.cmdStatus;
					selectedNodeId = selectedNode.node_id;
					MultiChannelDialog2 md =
							new MultiChannelDialog2(selectedNodeId, pendingLuxStatus.parameters[2], pendingLuxStatus.parameters[3], ZwaveRoomSettingsPage.this);
					md.setDeviceStatus(selectedNode);
					// Uses whichever of the switch and level channel counts is larger, with ties
					// going to multi_status; for example isMulti 2 and isMultiLevel 3 choose
					// multi_level_status with 3 channels.
					if (selectedNode.isMulti >= (selectedNode).isMultiLevel)
						md.setupChannels(selectedNode.multi_status, selectedNode.isMulti, false, (selectedNode).multi_channel_name);
					else
						md.setupChannels(selectedNode.multi_level_status, (selectedNode).isMultiLevel, false, selectedNode.multi_channel_name);
					md.setHandler(channelHandler);
					md.showDialog();
				}
				else if (p.commandType == CommandType.SEEKBAR_ON) {
					selectedNode = devicesSnapshot.ZwaveAllInfoDataArray.get(position);
					pendingLuxStatus = p.cmdStatus;
					brightnessProgress = pendingLuxStatus.cmd_on_off_status;
					SeekBarDialog seekBarDialog = new SeekBarDialog(ZwaveRoomSettingsPage.this, selectedNode, camera);
					// The seek bar listener does nothing here.
					seekBarDialog.listener = () -> {};
					seekBarDialog.showDialog();
				}
				else if (p.commandType == CommandType.SIREN_ON) {
					selectedNode = devicesSnapshot.ZwaveAllInfoDataArray.get(position);
					pendingLuxStatus = p.cmdStatus;
					// Siren and thermostat taps both open dialog 16; they differ only in the
					// fields set before the call.
					createDialog(16).showDialog();
				}
				else if (p.commandType == CommandType.THERMOSTAT_ON) {
					selectedNode = devicesSnapshot.ZwaveAllInfoDataArray.get(position);
					pendingLuxStatus = p.cmdStatus;
					// For example, a scale string of °C sets 0, and °F or any other string sets 1.
					if (pendingLuxStatus.scale_str.equals("\u00b0C")) {
						roomIndex = 0;
					}
					else {
						roomIndex = 1;
					}
					createDialog(16).showDialog();
				}
				else if (p.commandType == CommandType.ABUS_GATEWAY_CONTROL) {
					// Only when the camera's function bits report gateway control support;
					// otherwise the tap does nothing.
					if (FunctionBitsUtil.supportsGatewayControl(camera.function_bits))
						new AbusGatewayDialog(ZwaveRoomSettingsPage.this, camera.camId, p.target, AbusGatewayCallback.INSTANCE);
				}
				else if (p.commandType == CommandType.CONFIO_ZMOTE_CONTROL) {
					// Same steps as tapping the row itself: show progress, remember the position,
					// clear the waiting flag and request node info through the view model.
					if (progressDialog != null && !progressDialog.isShowing()) {
						progressDialog.show();
					}
					clickedIndex = position;
					if (isWaitingProgressButton) {
						// Clearing the flag makes icon taps on every row work again.
						isWaitingProgressButton = false;
					}
					viewModel.requestNodeInfo(camera, devicesSnapshot.ZwaveAllInfoDataArray.get(position).node_id);
				}
				else if (p.commandType == CommandType.SOUND_SWITCH) {
					new SoundSwitchControlDialog(ZwaveRoomSettingsPage.this, camera.camId, p.target, SoundSwitchCallback.INSTANCE);
				}
				else if (p.commandType != CommandType.IDEL && p.commandType != CommandType.FAILED) {
					// Any other real command is sent directly: the page is marked waiting, and the
					// row's views and the command are stored before the task starts.
					dialogCancelled = true;
					isWaitingProgressButton = true;
					lastRequest = p;
					selectedNode = devicesSnapshot.ZwaveAllInfoDataArray.get(position);
					holder.progressImage.setVisibility(View.VISIBLE);
					actionButton = holder.infoButton;
					iconView = holder.progressImage;
					// The progress animation depends on the position of the command type in its enum
					switch (p.commandType.ordinal()) {
						case 0:
							startPulseAnimation(holder.progressImage);
							break;
						case 1: // fallthrough
						case 2:
							startPulse(holder.progressImage);
							break;
						case 3:
							startPulseAnimation(holder.progressImage);
							break;
					}
					lastActionMillis = System.currentTimeMillis();
					commandType = p.commandCode;
					commandBuffer = p.commandValues;
					commandState = baseState;
					// Runs in the background with the camera id as its only parameter, after the
					// command fields above are filled.
					new CameraSnapshotTask().execute(camera.camId);
				}
			});
			view
					.setOnClickListener(v -> {
						// A tap anywhere else on the row requests that node's info, with the same
						// progress handling as the remote control branch.
						if (progressDialog != null && !progressDialog.isShowing()) {
							progressDialog.show();
						}
						clickedIndex = position;
						if (isWaitingProgressButton) {
							isWaitingProgressButton = false;
						}
						viewModel.requestNodeInfo(camera, devicesSnapshot.ZwaveAllInfoDataArray.get(position).node_id);
					});
			holder.removeButton
					.setOnClickListener(v -> {
						// The node id must be stored before the dialog opens, because the dialog
						// is created from the id alone.
						selectedNodeId = devicesSnapshot.ZwaveAllInfoDataArray.get(position).node_id;
						createDialog(DIALOG_DELETE_DEVICE).showDialog();
					});
			return view;
		}

		/**
		 * One instance per inflated row view, stored in the view's tag so recycled rows skip the
		 * findViewById lookups.
		 */
		public class ViewHolder {
			public Button infoButton;
			public Button removeButton;
			public TextView inactiveText;
			public TextView nameText;
			public TextView roomNameText;
			public TextView tempValueText;
			public ImageView progressImage;
			public ImageView colorImage;
			public ImageView iconMask;
		}
	}

	/**
	 * Executed with the camera id as its single parameter once a generic command has been stored
	 * in the page fields.
	 */
	public class CameraSnapshotTask extends AsyncTask<String, Void, byte[]> {

		@Override
		protected byte[] doInBackground(String... params) {
			return null;
		}
	}
}
