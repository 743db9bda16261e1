package com.cydenex.mCamView2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.viewmodel.ZwaveRoomSettingsPageViewModel;
import java.util.ArrayList;
import java.util.List;
import unnamed.ByteUtils;
import unnamed.CameraInfo3;
import unnamed.DialogBuilder;
import unnamed.FunctionBitsUtil;
import unnamed.LogUtils;
import unnamed.RoomData;
import unnamed.RoomRadioClickListener;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;
import unnamed.ZwaveMessageParser;
import unnamed.ZwaveShareData;

public class ZwaveRoomSettingsPage extends FragmentActivity implements AbsListView.OnScrollListener, ZWaveMessageHub.UpdateListener {
    public LinearLayout contentLayout;
    public LinearLayout bottomLayout;
    public CheckBox[] humiCheckBoxes;
    public RadioButton[] roomRadioButtons;

    public int commandOffset;
    public AnimatorSet animatorSet;
    public boolean isLoading, isLoading2, isRefreshing, cameraChanged, humiChanged, dirty, commandPending;
    public ImageView iconView;
    public String statusMessage;

    public int[] commandBuffer;
    public int commandIndex;
    public int currentIndex;
    public int roomCount;

    public List<String> camNames;
    public RoomData roomListData;
    public List<String> humiNames, deviceNames;
    public List<String> camIds;
    public int camCount;
    public List<Integer> luxNodeIdList, roomIds, selectedNodeIds;
    public ZwaveShareData camDataHolder;
    public ZwaveRoomSettingsPageViewModel viewModel;
    public ZwaveMessageParser devicesSnapshot, allDevices;
    public RoomData allRoomData;
    public ZWaveMessageHub connectionManager;
    public ClearableEditText roomNameEdit;
    public ArrayList<ZWaveNode> deviceList;
    public ObjectAnimator alphaAnimator, scaleXAnimator, scaleYAnimator;
    public Button saveButton;
    public DialogBuilder confirmDialog, activeDialog;
    public TextView emptyHintView;
    public Handler uiHandler;
    public NodeListAdapter roomAdapter;
    public ColorPicker colorPicker;
    public boolean dialogCancelled, isWaitingProgressButton, isReady, isCommandPending, isBusy;
    public boolean isGroupMode;
    public Bundle extras;
    public CameraInfo3 camera;
    public String cameraId, roomName;
    public int dataCount, pageMode, sensorCode1, luxSpinnerMode, selectedCamPos, roomIndex2;
    public int humiNodeId, luxNodeId, currentRoomId, nodeCount, pendingRoomCount, nodeCheckBoxCount, currentCmdIndex;
    public int luxIndex, lastSelectedNodeId, camIndex;
    public ZWaveNode.CmdStatus pendingHumiStatus;
    public Typeface typeface;

    /**
     * This runs a repeating pulse on the icon. Alpha and scaleY run together in animatorSet for
     * 900 ms, and scaleX runs on its own with the same period. animatorSet must already be created
     * before this is called.
     */
    public final void startPulseAnimation(ImageView iconView) {
        iconView.setVisibility(View.VISIBLE);
        this.alphaAnimator = ObjectAnimator.ofFloat(iconView, "alpha", 0.0f, 0.5f);
        LogUtils.setLinearInterpolator(this.alphaAnimator);
        this.alphaAnimator.setRepeatCount(-1);
        this.alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.scaleYAnimator = ObjectAnimator.ofFloat(iconView, "scaleY", 0.5f, 1.4f);
        LogUtils.setLinearInterpolator(this.scaleYAnimator);
        this.scaleYAnimator.setRepeatCount(-1);
        this.scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.scaleXAnimator = ObjectAnimator.ofFloat(iconView, "scaleX", 0.5f, 1.4f);
        LogUtils.setLinearInterpolator(this.scaleXAnimator);
        this.scaleXAnimator.setDuration(900);
        this.scaleXAnimator.setRepeatCount(-1);
        this.scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.animatorSet.setDuration(900);
        this.animatorSet.play(this.alphaAnimator).with(this.scaleYAnimator);
        // Listeners from an earlier call are removed before the new one is added, so repeated
        // calls don't pile up end handlers.
        if (this.scaleXAnimator != null) {
            this.scaleXAnimator.removeAllListeners();
        }
        this.animatorSet.start();
        this.scaleXAnimator.start();
        this.scaleXAnimator.addListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animation) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animation) {
                // When scaleX ends, the icon is hidden and this listener removes itself.
                ZwaveRoomSettingsPage.this.iconView.setVisibility(View.GONE);
                ZwaveRoomSettingsPage.this.scaleXAnimator.removeAllListeners();
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animation) {
                LogUtils.newBuilderFrom("setAnim = ").append(ZwaveRoomSettingsPage.this.animatorSet.isRunning()).toString();
                String msg = "is_wait_progress_btn = " + ZwaveRoomSettingsPage.this.isWaitingProgressButton;
                // On each scaleX repeat, the grouped alpha/scaleY animation stops once nothing is
                // waiting and the dialog was not cancelled. scaleX keeps repeating.
                if (!ZwaveRoomSettingsPage.this.isWaitingProgressButton && !ZwaveRoomSettingsPage.this.dialogCancelled) {
                    ZwaveRoomSettingsPage.this.animatorSet.cancel();
                }
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animation) {
            }
        });
    }

    /**
     * When no room matches roomId, currentIndex keeps its previous value.
     */
    public final void findRoomIndexById(int roomId) {
        for (int i = 0; i < this.allRoomData.ZwaveRoomAllInfoDataArray.size(); i++) {
            if (this.allRoomData.ZwaveRoomAllInfoDataArray.get(i).room_id == roomId) {
                this.currentIndex = i;
                return;
            }
        }
    }

    /**
     * Every result first clears all waiting and busy flags. Codes that are not listed only clear
     * them and show nothing. No dialog is shown while the activity is finishing.
     */
    public void showResultDialog(int result) {
        this.dialogCancelled = false;
        this.isWaitingProgressButton = false;
        this.isCommandPending = false;
        this.isBusy = false;
        this.commandPending = false;
        switch (result) {
            case 5:
                if (isFinishing()) {
                    return;
                }
                DialogBuilder build = createDialog(7);
                build.show();
                return;
            case 12:
            case 14:
                if (isFinishing()) {
                    return;
                }
                DialogBuilder build2 = createDialog(6);
                build2.show();
                return;
            case 13:
                if (isFinishing()) {
                    return;
                }
                DialogBuilder build3 = createDialog(5);
                build3.show();
                return;
            case 15:
            case 16:
            case 17:
            case 21:
                if (isFinishing()) {
                    return;
                }
                DialogBuilder build4 = createDialog(2);
                build4.show();
                return;
            case 18:
            case 19:
            case 20:
                if (isFinishing()) {
                    return;
                }
                DialogBuilder build5 = createDialog(7);
                build5.show();
                return;
            default:
                return;
        }
    }

    public final void toggleFlag() {
        this.isReady = !this.isReady;
    }

    public void refreshNodeList() {
        // The node list is rebuilt from the room at currentIndex. A null list gives the adapter a
        // count of 0.
        this.deviceList = this.viewModel.roomToDeviceList(this.allRoomData.ZwaveRoomAllInfoDataArray.get(this.currentIndex));
        this.devicesSnapshot.ZwaveAllInfoDataArray = this.deviceList;
        if (this.devicesSnapshot.ZwaveAllInfoDataArray != null) {
            this.roomAdapter.count = this.devicesSnapshot.ZwaveAllInfoDataArray.size();
        } else {
            this.roomAdapter.count = 0;
        }
        this.roomAdapter.notifyDataSetChanged();
    }

    /**
     * The page's own camera is added to the list of cameras sharing its home. In group mode this
     * method returns before any list is built.
     */
    public void buildCamLists() {
        if (this.isGroupMode) {
            return;
        }
        ArrayList<CameraInfo3> camList = this.viewModel.getCamerasByHomeId(this.camera.camId);
        camList.add(this.camera);
        this.camCount = camList.size();
        this.camNames = new ArrayList<>();
        this.camIds = new ArrayList<>();
        int latestSensorId = -1;
        String assignedCamId = this.allRoomData.ZwaveRoomAllInfoDataArray.get(this.currentIndex).cam_id;
        int index = 0;
        for (int i = 0; i < this.camCount; i++) {
            if (this.camera.camId.equals(camList.get(i).camId)) {
                // For a local-only model, the page's own camera is listed under the "none" label.
                if (FunctionBitsUtil.isLocalOnlyModel(this.camera.model_id)) {
                    camList.get(i).name = getResources().getString(R.string.network_none);
                }
                index = i;
            }
            if (assignedCamId.equalsIgnoreCase(camList.get(i).camId)) {
                latestSensorId = i;
            }
            this.camNames.add(camList.get(i).name);
            this.camIds.add(camList.get(i).camId);
        }
        // The room's assigned camera is preselected only when it is set and present in the list.
        // Otherwise the page's own camera is selected.
        if (!assignedCamId.equals("000000000") && -1 != latestSensorId) {
            this.selectedCamPos = latestSensorId;
        } else {
            this.selectedCamPos = index;
        }
    }

    public boolean canSendRequest() {
        return false;
    }

    public void saveRoomName() {
        DialogBuilder warning;
        DialogBuilder.DialogClickListener yesButtonListener;
        this.roomName = this.roomNameEdit.getText();
        // The length is counted in encoded bytes, not characters, so multi-byte characters use up
        // the limit faster than the visible text suggests.
        this.commandOffset = ByteUtils.toBytes(this.roomName).length;
        LogUtils.newBuilderFrom("get_room_name = ").append(this.roomName).append(" len = ").append(this.commandOffset).toString();
        if (this.viewModel.isRoomNameDuplicate(this.roomName, this.cameraId)) {
            warning = new DialogBuilder(this);
            warning.setTitle(this.isGroupMode ? R.string.group_name_can_not_be_the_same : R.string.room_name_can_not_be_the_same);
            yesButtonListener = (dialogInterface, which) -> this.dirty = false;
            warning.setPositiveButton(R.string.ok, yesButtonListener);
            warning.useSingleButton();
            warning.build();
        } else if (1 != this.commandOffset && !this.roomName.equalsIgnoreCase("") && !this.roomName.trim().equalsIgnoreCase("")) {
            // Only names shorter than 24 encoded bytes are sent. Longer names clear dirty and show
            // dialog 4 without changing the save button or the flags.
            if (24 > this.commandOffset) {
                // Group mode renames through the view model using roomIndex2, and it never builds
                // the command buffer.
                if (this.isGroupMode) {
                    this.viewModel.updateGroupRoomName(this.allRoomData.ZwaveRoomAllInfoDataArray.get(this.roomIndex2).room_id, this.roomName);
                    return;
                }
                // The command buffer has 8 header slots, then one slot per name byte, then 18 more
                // slots that stay zero. A 5-byte name gives intCount 13 and commandSize 31.
                int intCount = 8 + this.commandOffset;
                int commandSize = intCount + 18;
                this.commandBuffer = new int[commandSize];
                this.commandBuffer[0] = 0;
                this.commandBuffer[1] = 216;
                this.commandBuffer[2] = 0;
                // Slot 3 holds the name length plus 4, so a 5-byte name stores 9 here.
                this.commandBuffer[3] = this.commandOffset + 4;
                this.commandBuffer[4] = 0;
                this.commandBuffer[5] = 0;
                this.commandBuffer[6] = 0;
                this.commandBuffer[7] = this.currentRoomId;
                byte[] roomNameBytes = ByteUtils.toBytes(this.roomName);
                int j = 0;
                // The loop copies exactly commandOffset bytes, which is the length that was
                // measured before. Each byte goes in as a signed value, so bytes above 0x7F become
                // negative ints.
                for (int i = 8; i < intCount; i++) {
                    this.commandBuffer[i] = roomNameBytes[j];
                    j++;
                }
                // The save button is hidden before the request goes out. onBackPressed treats a
                // hidden button as nothing left to save.
                this.saveButton.setVisibility(4);
                this.cameraChanged = false;
                this.isRefreshing = false;
                this.humiChanged = false;
                this.isLoading2 = false;
                sendSetRoomRequest();
                return;
            }
            this.dirty = false;
            warning = createDialog(4);
        } else {
            warning = new DialogBuilder(this);
            warning.setMessage(R.string.setting_sensor_value_not_null_for_zwave_name);
            yesButtonListener = (dialogInterface, which) -> this.dirty = false;
            warning.setPositiveButton(R.string.ok, yesButtonListener);
            warning.useSingleButton();
            warning.build();
        }
        warning.show();
    }

    public void sendSetRoomRequest() {
        // "000000000" in the lux camera slot means no camera is chosen, so the page's own camera
        // id is sent instead. luxIndex must be a valid position in camIds.
        String camId = this.camIds.get(this.luxIndex).equals("000000000") ? this.camera.camId : this.camIds.get(this.luxIndex);
        // The camera id is three groups of three digits, each sent zero-based
        int firstGroup = Integer.valueOf(camId.substring(0, 3)).intValue() - 1;
        int secondGroup = Integer.valueOf(camId.substring(3, 6)).intValue() - 1;
        int thirdGroup = Integer.valueOf(camId.substring(6, 9)).intValue() - 1;
        sendZwaveCommand(21, this.currentRoomId, firstGroup, secondGroup, thirdGroup, this.humiNodeId, this.luxNodeId, this.sensorCode1, 1);
    }

    public final void showMoveNodeDialog() {
        View modal = LayoutInflater.from(this).inflate(R.layout.zwave_room_edit_settings_page, null);
        this.bottomLayout = (LinearLayout) modal.findViewById(R.id.scroll_layout);
        int i = 0;
        // This finds the index of room_id 0. When no room matches, i ends up equal to the list
        // size.
        for (RoomData info : this.allRoomData.ZwaveRoomAllInfoDataArray) {
            if (info.room_id == 0) {
                this.nodeCount = info.room_node_id.length;
                break;
            }
            i++;
        }
        // This overwrites the count taken from the loop. It also assumes index i exists in
        // roomListData.
        this.nodeCount = this.roomListData.ZwaveRoomAllInfoDataArray.get(i).num_nodes;
        // The number of checkboxes comes from nodeCheckBoxCount. deviceNames and luxNodeIdList
        // must hold at least that many entries.
        this.humiCheckBoxes = new CheckBox[this.nodeCheckBoxCount];
        for (int i2 = 0; i2 < this.nodeCheckBoxCount; i2++) {
            this.humiCheckBoxes[i2] = new CheckBox(this);
            this.humiCheckBoxes[i2].setText(this.deviceNames.get(i2));
            this.humiCheckBoxes[i2].setTextColor(-16777216);
            this.bottomLayout.addView(this.humiCheckBoxes[i2]);
        }
        if (this.deviceNames.size() == 0) {
            this.emptyHintView = new TextView(this);
            this.emptyHintView.setText(getResources().getString(this.isGroupMode ? R.string.zwave_room_no_zwave_device_in_the_group : R.string.zwave_room_no_zwave_device_in_the_room));
            this.emptyHintView.setTextColor(-16777216);
            this.bottomLayout.addView(this.emptyHintView);
        }
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(getResources().getString(R.string.setting_the_room_for_move_node));
        dialog.setView(modal);
        // On OK, the room radio list is rebuilt, the ids of checked nodes are collected in
        // checkbox order, and a confirmation is shown only when at least one node is checked.
        dialog.setPositiveButton(R.string.ok, (dialogInterface, which) -> {
            this.pendingRoomCount = 0;
            this.lastSelectedNodeId = 0;
            this.selectedNodeIds = new ArrayList<>();
            if (this.contentLayout != null) {
                this.contentLayout.removeAllViews();
                this.roomRadioButtons = new RadioButton[this.roomCount];
                this.humiNames = new ArrayList<>();
                this.roomIds = new ArrayList<>();
                if (this.deviceNames.size() == 0) {
                    this.emptyHintView = new TextView(this);
                    this.emptyHintView.setText(getResources().getString(this.isGroupMode ? R.string.zwave_room_no_zwave_device_in_the_group : R.string.zwave_room_no_zwave_device_in_the_room));
                    this.emptyHintView.setTextColor(getResources().getColor(R.color.white));
                    this.contentLayout.addView(this.emptyHintView);
                } else {
                    for (int m = 0; m < this.roomCount; m++) {
                        this.humiNames.add(this.roomListData.ZwaveRoomAllInfoDataArray.get(m).room_name);
                        this.roomIds.add(Integer.valueOf(this.roomListData.ZwaveRoomAllInfoDataArray.get(m).room_id));
                        this.roomRadioButtons[m] = new RadioButton(this);
                        this.roomRadioButtons[m].setText(this.humiNames.get(m));
                        this.roomRadioButtons[m].setTextColor(getResources().getColor(R.color.white));
                        this.contentLayout.addView(this.roomRadioButtons[m]);
                        this.roomRadioButtons[m].setOnClickListener(new RoomRadioClickListener(this));
                    }
                }
            }

            for (int k = 0; k < this.nodeCheckBoxCount; k++) {
                if (this.humiCheckBoxes[k].isChecked()) {
                    this.pendingRoomCount++;
                    this.lastSelectedNodeId = this.luxNodeIdList.get(k).intValue();
                    this.selectedNodeIds.add(Integer.valueOf(this.lastSelectedNodeId));
                }
            }
            if (this.pendingRoomCount > 0) {
                this.confirmDialog = createDialog(12);
                this.confirmDialog.show();
            }
        });
        dialog.build();
        this.activeDialog = dialog;
        this.activeDialog.show();
    }

    /**
     * The hub restart is delayed by 500 ms on the calling thread's looper.
     */
    public final void refreshAfterDelay() {
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                ZwaveRoomSettingsPage.this.connectionManager.start2();
            }
        };
        handler.postDelayed(r, 500L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.cameraChanged = false;
        this.isRefreshing = false;
        this.humiChanged = false;
        this.isLoading2 = false;
        // Request 1 with result -1, -2 or -3 reloads the page. Result -2 also deletes the node
        // whose id came back, so data must not be null in that case.
        if (requestCode == 1 && (resultCode == -1 || resultCode == -2 || resultCode == -3)) {
            this.camera = this.viewModel.getSelectedCamera();
            if (resultCode == -2) {
                int removeId = data.getExtras().getInt("RemoveNodeID");
                this.viewModel.deleteDevice(removeId);
                if (this.camDataHolder.device_txt != null) {
                    this.camDataHolder.device_txt.setText(LogUtils.newBuilderFrom("").append(this.viewModel.getDeviceList().size()).toString());
                }
            }
            if (this.isGroupMode) {
                if (this.isWaitingProgressButton) {
                    this.isWaitingProgressButton = false;
                }
                this.viewModel.clearSelectedDevice();
                this.allDevices.ZwaveAllInfoDataArray = this.viewModel.getDeviceList();
                refreshAfterDelay();
                populateRoom(this.allDevices);
                this.roomAdapter.notifyDataSetChanged();
                return;
            }
            int currentRoomId = this.viewModel.getSelectedRoomId();
            this.viewModel.clearSelectedDevice();
            this.allDevices.ZwaveAllInfoDataArray = this.viewModel.getDeviceList();
            this.roomListData = this.viewModel.getAllRoomInfo();
            int roomCount = this.roomListData.ZwaveRoomAllInfoDataArray.size();
            for (int i = 0; i < roomCount; i++) {
                // Only the first room named "unassigned" is relabelled to the localized string.
                if (this.roomListData.ZwaveRoomAllInfoDataArray.get(i).room_name != null && this.roomListData.ZwaveRoomAllInfoDataArray.get(i).room_name.equalsIgnoreCase("unassigned")) {
                    this.roomListData.ZwaveRoomAllInfoDataArray.get(i).room_name = getResources().getString(R.string.unassigned);
                    break;
                }
            }
            this.roomCount = this.roomListData.ZwaveRoomAllInfoDataArray.size();
            // When the first room is the unassigned one, it is moved to the end of the list. Room
            // order drives the radio buttons and the currentIndex lookup.
            this.allRoomData = this.roomListData.ZwaveRoomAllInfoDataArray.get(0);
            if (this.roomListData.ZwaveRoomAllInfoDataArray.get(0).room_name.equalsIgnoreCase(getResources().getString(R.string.unassigned))) {
                this.roomListData.ZwaveRoomAllInfoDataArray.remove(0);
                this.roomListData.ZwaveRoomAllInfoDataArray.add(this.allRoomData);
            }
            this.allRoomData = this.roomListData;
            // currentIndex is looked up again after the reorder, because positions may have
            // shifted.
            findRoomIndexById(currentRoomId);
            if (this.isWaitingProgressButton) {
                this.isWaitingProgressButton = false;
            }
            refreshAfterDelay();
            populateRoom(this.allDevices);
            this.roomAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The camera is always returned with result -1, before the save check.
        this.extras = new Bundle();
        Intent result = LogUtils.putSerializableIntent(this.extras, "CameraData", this.camera);
        result.putExtras(this.extras);
        setResult(-1, result);
        StringBuilder append = new StringBuilder().append(" BackPressed, old_zData_get.ZwaveAllInfoDataArray.size() = ");
        LogUtils.appendListSize(this.allDevices.ZwaveAllInfoDataArray, append);
        this.camDataHolder.deviceData = this.allDevices;
        // When the save button is absent or hidden, non-group rooms are saved and the page closes.
        // When it is visible, the user is asked first, and "yes" goes through saveRoomName.
        if (this.saveButton == null || this.saveButton.getVisibility() != View.VISIBLE) {
            if (!this.isGroupMode) {
                this.viewModel.saveRooms(this.roomListData.ZwaveRoomAllInfoDataArray);
            }
            this.viewModel.clearSelections();
            setResult(-1);
            finish();
            return;
        }
        DialogBuilder prompt = new DialogBuilder(this);
        prompt.setTitle(R.string.do_you_want_save);
        prompt.setPositiveButton(R.string.yes, (dialogInterface, which) -> {
            this.dirty = true;
            saveRoomName();
        });
        prompt.setNegativeButton(R.string.no, (dialogInterface, which) -> {
            this.viewModel.clearSelections();
            finish();
        });
        // The prompt can't be dismissed by cancelling, so the user has to choose yes or no.
        LogUtils.setDialogCancelable(prompt, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int i = this.roomAdapter.count;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * This thread busy-polls until isCommandPending becomes true. After 20 s it sends message 1
     * and resets the command state.
     */
    public class RefreshThread extends Thread {
        @Override
        public void run() {
            Long last = System.currentTimeMillis();
            ZwaveRoomSettingsPage.this.isCommandPending = false;
            while (!ZwaveRoomSettingsPage.this.isCommandPending) {
                try {
                    sleep(0L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Setting last to null stops the timeout from firing a second time.
                if (last != null && 20000 < System.currentTimeMillis() - last.longValue()) {
                    try {
                        ZwaveRoomSettingsPage.this.uiHandler.sendEmptyMessage(1);
                        ZwaveRoomSettingsPage.this.isCommandPending = true;
                        try {
                            ZwaveRoomSettingsPage.this.pendingHumiStatus = null;
                            ZwaveRoomSettingsPage zwaveRoomSettingsPage = ZwaveRoomSettingsPage.this;
                            ZwaveRoomSettingsPage zwaveRoomSettingsPage2 = ZwaveRoomSettingsPage.this;
                            ZwaveRoomSettingsPage.this.currentCmdIndex = 0;
                            zwaveRoomSettingsPage2.luxSpinnerMode = 0;
                            zwaveRoomSettingsPage.commandIndex = 0;
                        } catch (Exception e3) {
                        }
                        last = null;
                    } catch (Exception e2) {
                    }
                }
                // canSendRequest always returns false here, so a busy, pending command is always
                // reset and reported with message 0.
                if (ZwaveRoomSettingsPage.this.isBusy && ZwaveRoomSettingsPage.this.commandPending) {
                    try {
                        if (ZwaveRoomSettingsPage.this.canSendRequest()) {
                            ZwaveRoomSettingsPage.this.isBusy = false;
                        } else {
                            ZwaveRoomSettingsPage.this.pendingHumiStatus = null;
                            ZwaveRoomSettingsPage zwaveRoomSettingsPage3 = ZwaveRoomSettingsPage.this;
                            ZwaveRoomSettingsPage zwaveRoomSettingsPage4 = ZwaveRoomSettingsPage.this;
                            ZwaveRoomSettingsPage.this.currentCmdIndex = 0;
                            zwaveRoomSettingsPage4.luxSpinnerMode = 0;
                            zwaveRoomSettingsPage3.commandIndex = 0;
                            ZwaveRoomSettingsPage.this.uiHandler.sendEmptyMessage(0);
                            ZwaveRoomSettingsPage.this.isCommandPending = true;
                        }
                    } catch (Exception e4) {
                    }
                }
            }
        }
    }
}
