package com.cydenex.mCamView2;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.cydenex.viewmodel.ZwaveRoomSettingsPageViewModel;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import unnamed.AlertDialogBuilder;
import unnamed.DialogBuilder;
import unnamed.CameraInfo3;
import unnamed.CameraInfoManager;
import unnamed.DeviceUtils;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingDialog;
import unnamed.PendingCommand;
import unnamed.ResponseField;
import unnamed.RoomData;
import unnamed.SettingsItem;
import unnamed.TaskProgressRunnable;
import unnamed.TaskRefreshRunnable;
import unnamed.TaskStatusRunnable;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;
import unnamed.ZwaveMessageParser;
import unnamed.ZwaveShareData;

public class ZwaveRoomSettingsPage extends FragmentActivity implements AbsListView.OnScrollListener, ZWaveMessageHub.UpdateListener {

    public static int pendingResult;
    public ZWaveNode.CmdStatus pendingHumiStatus;
    public boolean commandPending;
    public int commandType;
    public int roomCount;
    public SettingsItem currentItem;
    public LinearLayout contentLayout;
    public int cameraCountA;
    public LinearLayout bottomLayout;
    public int camIndex;
    public boolean isLoading;
    public int cameraMode;
    public int roomIndex2;
    public int setpoint;
    public Handler handler;
    public boolean cameraChanged;
    public int pendingFlag;
    public String cameraId;
    public boolean isRefreshing;
    public boolean isLoading2;
    public ColorPicker colorPicker;
    public boolean humiChanged;
    public Bundle extras;
    public LoadingDialog progressDialog;
    public CameraInfo3 camera;
    public RoomData roomListData;
    public int pendingValue;
    public RoomData allRoomData;
    public ZwaveRoomSettingsPageViewModel viewModel;
    public boolean isGroupMode;
    public ZwaveMessageParser allDevices;
    public int selectedNodeId;
    public PendingCommand lastRequest;
    public int cameraFlag;
    public int pageMode;
    public ZwaveMessageParser devicesSnapshot;
    public int[] cmdDeviceInfo;
    public int[] currentValues;
    public int[] savedValues;
    public String statusMessage;
    public ZwaveShareData camDataHolder;
    public boolean closeAfterRefresh;
    public boolean isWaitingProgressButton;
    public ZWaveNode selectedNode;
    public ZWaveNode humiDevice;
    public ImageView iconView;
    public int currentCmdIndex;
    public boolean isCommandPending;
    public int onOffStatus;
    public boolean isBusy;
    public boolean dialogCancelled;
    public boolean isDeleteMode;
    public ArrayList<Integer> thermostatNodeIds;
    public Handler uiHandler;

    public class CameraSnapshotTask extends AsyncTask<String, Void, byte[]> {
        @Override
        public void onPostExecute(byte[] result) {
            // A null result is handled as a failure: the dialog is closed and the result dialog is
            // shown.
            if (result == null) {
                try {
                    // Dismissing can throw if the window is already gone or was never attached.
                    // These exceptions are swallowed so that response handling goes on.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        showResultDialog(commandType);
                    }
                } catch (NullPointerException e) {
                    e.toString();
                } catch (IllegalArgumentException e) {
                    e.toString();
                } catch (WindowManager.BadTokenException e) {
                    e.toString();
                }

                // For every command except 6, the stored on/off status is written back into the
                // entry at currentCmdIndex and the list is redrawn. This happens only when the
                // node has a status list.
                if (6 != commandType) {
                    ArrayList<ZWaveNode.CmdStatus> statusList = selectedNode.cmd_Status_list;
                    if (statusList != null) {
                        statusList.get(currentCmdIndex).cmd_on_off_status = onOffStatus;
                        uiHandler.sendEmptyMessage(1);
                    }

                    pendingHumiStatus = null;
                    isCommandPending = true;
                    showResultDialog(commandType);
                }
            } else {
                // The frame header is read big-endian: two bytes skipped, a 16-bit body length,
                // then one frame-type byte. Only a type byte of exactly 1 selects FrameType.ONE;
                // any other value selects TWO.
                ByteBuffer wrapped = ByteBuffer.wrap(result); // big-endian by default

                wrapped.getShort();
                // Masking with 0xffff keeps the length unsigned. Header bytes 0xFF 0xFF give 65535
                // here, where a bare getShort() would give -1.
                int length = wrapped.getShort() & 0xffff;
                ResponseField.FrameType type = wrapped.get() == 1 ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;

                // The body slice is sized by limitBufferRemaining from the header length, so the
                // bulk read below stays within what the helper allows.
                byte[] bytes = new byte[ViewHelper.limitBufferRemaining(wrapped, length, 4)];
                wrapped.get(bytes, 0, bytes.length);

                // parse the response fields
                Iterator i = ViewHelper.iterateBytes(bytes, type);

                // These defaults stand whenever a field is absent or empty. A response that
                // carries no type-9 field leaves n_result at 0 and is handled as success.
                String responseCameraId = "";
                byte n_result = 0;
                byte reason_otc = 0;
                boolean fail_code_acms_bol = false;

                while (i.hasNext()) {
                    ResponseField rf = (ResponseField) i.next();

                    ByteBuffer data = ByteBuffer.wrap(rf.data);
                    switch (rf.type) {
                        case 1:
                            // Each case checks hasRemaining first, so an empty field is skipped
                            // and its variable keeps its default.
                            if (data.hasRemaining()) {
                                data.get();
                            }
                            break;
                        case 2:
                            if (data.hasRemaining()) {
                                // The camera id is a fixed 9-byte field decoded as UTF-8 and
                                // interned.
                                byte[] tmpw2 = new byte[9];
                                data.get(tmpw2, 0, tmpw2.length);
                                try {
                                    responseCameraId = (new String(tmpw2, "UTF-8")).intern();
                                } catch (UnsupportedEncodingException e2) {
                                    e2.printStackTrace();
                                }
                            }
                            break;
                        case 9:
                            if (data.hasRemaining()) {
                                n_result = data.get();
                            }
                            break;
                        case 10:
                            if (data.hasRemaining()) {
                                reason_otc = data.get();
                            }
                            break;
                        case 204:
                            if (data.hasRemaining()) {
                                ViewHelper.appendRemainingBytes(data, ViewHelper.newBuilder("CameraFailReasonParseData: fail code = "));
                                fail_code_acms_bol = true;
                            }
                            break;
                        // This case falls through on purpose, so a type-221 field is also logged
                        // as an unknown type after its camera data is parsed.
                        case 221:
                            // Camera data is handed to CameraInfoManager only when the field is at
                            // least 4 bytes long.
                            if (rf.length >= 4) {
                                CameraInfoManager.getInstance().parseCameraData(rf.data);
                            }
                            // also reported as an unknown type
                        default:
                            ViewHelper.newBuilder("unknow type:").append(rf.type).toString();
                            break;
                    }
                }

                ViewHelper.appendParts(ViewHelper.joinParts("cameraId:", responseCameraId, " ,responseCode:", n_result, " ,failReason:"), reason_otc, " ,hasFailCode:", fail_code_acms_bol);
                // Only a response code of 0 dispatches on commandType. Any other code goes to the
                // failure branch, which dismisses the dialog and clears the pending flags.
                if (n_result == 0) {
                    if (handler != null) {
                        // Pending callbacks are cleared before dispatch, so a runnable posted by
                        // an earlier step cannot fire after this response is handled.
                        handler.removeCallbacksAndMessages(null);
                    }
                    switch (commandType) {
                        case 4:
                        case 11:
                        case 12:
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 43:
                        case 225:
                        case 994:
                        case 995:
                        case 999:
                            // Delete handling applies only when delete mode is on and the command
                            // is 12. Every other command in this group just applies lastRequest.
                            if (isDeleteMode && commandType == 12) {
                                toggleFlag();
                                int[] devicesArray = new int[]{selectedNodeId};

                                if (isGroupMode) {
                                    // In group mode the node is only removed from the selected
                                    // room's group. Outside group mode the device itself is
                                    // deleted.
                                    viewModel.removeDevicesFromGroup(allRoomData.ZwaveRoomAllInfoDataArray.get(roomIndex2).room_id, devicesArray);
                                } else {
                                    viewModel.deleteDevice(devicesArray[0]);
                                }
                                uiHandler.sendEmptyMessage(2);
                                isCommandPending = true;
                                dialogCancelled = false;
                                uiHandler.sendEmptyMessage(3);
                                try {
                                    if ((progressDialog != null) && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                } catch (NullPointerException e) {
                                    e.toString();
                                } catch (IllegalArgumentException e) {
                                    e.toString();
                                } catch (WindowManager.BadTokenException e) {
                                    e.toString();
                                }
                            } else {
                                viewModel.applyCommandStatus(lastRequest);
                                if (dialogCancelled) {
                                    uiHandler.sendEmptyMessage(2);
                                    isCommandPending = true;
                                    dialogCancelled = false;
                                }
                            }
                            break;

                        case 5:
                            // Both parsers are built from the same bytes, so devicesSnapshot and
                            // allDevices hold separate lists that later edits to one do not reach.
                            devicesSnapshot = new ZwaveMessageParser();
                            devicesSnapshot.Parse(result);
                            allDevices = new ZwaveMessageParser();
                            allDevices.Parse(result);
                            camDataHolder.deviceData = allDevices;
                            StringBuilder builder = ViewHelper.newBuilder("onPostExecute: devices size = ");
                            ViewHelper.appendSize(allDevices.ZwaveAllInfoDataArray, builder);

                            // The device list comes in two responses. Command 51 asks for the
                            // second part, which case 51 appends to the lists built here.
                            sendExtendedCommand(51, 0, 0, 0, 0, 0, 0, 0, 0);
                            break;

                        case 6:
                            parseMessage(result);
                            try {
                                if ((progressDialog != null) && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } catch (NullPointerException e) {
                                e.toString();
                            } catch (IllegalArgumentException e) {
                                e.toString();
                            } catch (WindowManager.BadTokenException e) {
                                e.toString();
                            }
                            // Message 1 is sent only when no further request may be sent and a
                            // progress button is still waiting.
                            if (!canSendRequest() && isWaitingProgressButton) {
                                uiHandler.sendEmptyMessage(1);
                            }
                            break;

                        case 51:
                            ZwaveMessageParser secondPart = new ZwaveMessageParser();
                            secondPart.Parse(result);
                            StringBuilder secondBuilder = ViewHelper.newBuilder("onPostExecute: devices second size = ");
                            ViewHelper.appendSize(secondPart.ZwaveAllInfoDataArray, secondBuilder);
                            if (secondPart.ZwaveAllInfoDataArray.size() > 0) {
                                // The second part is appended to both lists, and node_count is
                                // reset to the new size so it always equals the list length.
                                devicesSnapshot.ZwaveAllInfoDataArray.addAll(secondPart.ZwaveAllInfoDataArray);
                                devicesSnapshot.node_count = devicesSnapshot.ZwaveAllInfoDataArray.size();
                                allDevices.ZwaveAllInfoDataArray.addAll(secondPart.ZwaveAllInfoDataArray);
                                allDevices.node_count = allDevices.ZwaveAllInfoDataArray.size();
                            }
                            updateDeviceViews();
                            // The device count is taken from devicesSnapshot only after the merge,
                            // so it covers both parts.
                            camDataHolder.updateNumberForDeviceRoomScene(1, devicesSnapshot.ZwaveAllInfoDataArray.size());
                            if (!isGroupMode) {
                                viewModel.reset();
                                // collect the nodes that support a thermostat setpoint
                                ArrayList<Integer> nodeIds = new ArrayList<>();
                                for (ZWaveNode node : allDevices.ZwaveAllInfoDataArray) {
                                    // The loop breaks at the first status that supports a
                                    // thermostat setpoint, so each node id is added at most once.
                                    for (ZWaveNode.CmdStatus status : node.cmd_Status_list) {
                                        if (status.support_setpoint_thermostat == 1) {
                                            nodeIds.add(Integer.valueOf(node.node_id));
                                            break;
                                        }
                                    }
                                }
                                thermostatNodeIds = nodeIds;
                            }
                            // The thermostat is loaded only when the function bits allow it and at
                            // least one node id exists. Otherwise the room is filled straight from
                            // allDevices.
                            if (FunctionBitsUtil.isSupported(camera.function_bits)
                                    && ZwaveRoomSettingsPage.getNodeIdList(ZwaveRoomSettingsPage.this).size() != 0) {
                                viewModel.loadThermostat(((Integer) ZwaveRoomSettingsPage.getNodeIdList(ZwaveRoomSettingsPage.this).get(0)).intValue());
                            } else {
                                populateRoom(allDevices);
                            }
                            break;

                        case 13:
                        case 14:
                        case 17:
                            try {
                                // Here the progress dialog is shown rather than dismissed, because
                                // these commands are followed by a delayed progress task.
                                if ((progressDialog != null) && !progressDialog.isShowing()) {
                                    progressDialog.show();
                                }
                            } catch (NullPointerException e) {
                                e.toString();
                            } catch (IllegalArgumentException e) {
                                e.toString();
                            } catch (WindowManager.BadTokenException e) {
                                e.toString();
                            }

                            // The Handler field is replaced so that the removeCallbacksAndMessages
                            // call on the next successful response cancels this delayed runnable.
                            handler = new Handler();
                            handler.postDelayed(new TaskProgressRunnable(this), 500L);
                            break;

                        case 15:
                        case 16:
                            handler = new Handler();
                            handler.postDelayed(new TaskStatusRunnable(this), 100L);
                            break;

                        case 18:
                        case 21:
                            handler = new Handler();
                            handler.postDelayed(new TaskRefreshRunnable(this), 100L);
                            break;

                        case 19:
                            roomListData = new RoomData();
                            roomListData.Parse(result);
                            int len1 = roomListData.ZwaveRoomAllInfoDataArray.size();
                            for (int index = 0; index < len1; ++index) {
                                // Only the first room named "unassigned" (case ignored) is renamed
                                // to the localized string; the loop stops there.
                                if ((roomListData.ZwaveRoomAllInfoDataArray.get(index).room_name != null) && roomListData.ZwaveRoomAllInfoDataArray.get(index).room_name.equalsIgnoreCase("unassigned")) {
                                    roomListData.ZwaveRoomAllInfoDataArray.get(index).room_name = getResources().getString(com.prolink2u.mLiveView.R.string.unassigned);
                                    break;
                                }
                            }
                            // roomCount is taken before the rotation below, which leaves the list
                            // size unchanged anyway.
                            roomCount = roomListData.ZwaveRoomAllInfoDataArray.size();

                            // move the first room to the end of the list
                            allRoomData = roomListData.ZwaveRoomAllInfoDataArray.get(0);
                            roomListData.ZwaveRoomAllInfoDataArray.remove(0);
                            roomListData.ZwaveRoomAllInfoDataArray.add(allRoomData);
                            allRoomData = roomListData;
                            int selectedId = viewModel.getSelectedRoomId();

                            // The selected room is looked up only after the rotation, so the index
                            // it finds refers to the reordered list.
                            findRoomIndexById(selectedId);

                            cameraChanged = false;
                            isRefreshing = false;
                            isLoading2 = false;
                            humiChanged = false;
                            populateRoom(allDevices);
                            viewModel.saveRooms(roomListData.ZwaveRoomAllInfoDataArray);
                            viewModel.selectRoom(selectedId);
                            camDataHolder.updateNumberForDeviceRoomScene(2, roomCount);
                            try {
                                if ((progressDialog != null) && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } catch (NullPointerException e) {
                                e.toString();
                            } catch (IllegalArgumentException e) {
                                e.toString();
                            } catch (WindowManager.BadTokenException e) {
                                e.toString();
                            }

                            // When closing after a refresh, rooms and devices are saved, the
                            // camera is returned with RESULT_OK, and the shared static
                            // pendingResult is reset to 0 before the page finishes.
                            if (closeAfterRefresh) {
                                extras = new Bundle();
                                viewModel.saveRooms(roomListData.ZwaveRoomAllInfoDataArray);

                                Intent intent = ViewHelper.putSerializableIntent(extras, "CameraData", camera);
                                intent.putExtras(extras);
                                setResult(RESULT_OK, intent);
                                pendingResult = 0;
                                viewModel.saveDevices(allDevices.ZwaveAllInfoDataArray);
                                viewModel.clearSelections();

                                finish();
                            }
                            break;

                        default:
                            break;
                    }
                } else {
                    try {
                        if ((progressDialog != null) && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (NullPointerException e) {
                        e.toString();
                    } catch (IllegalArgumentException e) {
                        e.toString();
                    } catch (WindowManager.BadTokenException e) {
                        e.toString();
                    }
                    // After the warning or result dialog, every pending and busy flag is cleared
                    // so that a new command can start. IllegalStateException and
                    // NullPointerException from building the dialog are ignored, and when one is
                    // thrown the flags after it are left as they were.
                    try {
                        if (fail_code_acms_bol) {
                            String title = getResources().getText(com.prolink2u.mLiveView.R.string.warning).toString();
                            String msg = DeviceUtils.getFailReasonText(getResources(), reason_otc);
                            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(ZwaveRoomSettingsPage.this, title, msg);
                            // The warning dialog's button closes it and does nothing else.
                            alertDialogBuilder.listener = which -> {};
                            alertDialogBuilder.show();
                        } else {
                            showResultDialog2(reason_otc);
                        }
                        isWaitingProgressButton = false;
                        isCommandPending = false;
                        isBusy = false;
                        commandPending = false;
                        pendingValue = 0;
                    } catch (IllegalStateException | NullPointerException e) {
                    }
                }
                // For command 6, canSendRequest is called whatever the response code was.
                if (6 == commandType) {
                    canSendRequest();
                }
            }
        }
    }
}
