/*
 * Backs a page that lists the rooms and groups of one gateway camera: it reads them from Realm,
 * answers per-room and per-group questions for the list items, and reports user actions to
 * observers through SingleLiveEvent fields. Room and group questions look up DeviceInfo rows by
 * node id and inspect their command-class parameters, often after converting them to ZWaveNode.
 * Group create, delete and sync send TLV requests over one UDP socket to port 6037, parse the
 * replies, write the results into Realm and then fire reload, failure or sync events. The
 * constructor needs a SelectCameraInfo row in the default Realm, and onCleared cancels pending
 * requests before it closes the Realm and the socket.
 */
package com.cydenex.viewmodel;

import android.os.Handler;
import android.os.Looper;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.RoomGroupImagePath;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.group.SelectedGroupInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
import com.cydenex.viewmodel.models.scene.SceneRoomMap;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import unnamed.LogUtils;
import unnamed.DeviceUtils;
import unnamed.ResponseParser;
import unnamed.ResponseField;
import unnamed.TlvList;
import unnamed.CameraInfoManager;
import android.databinding.ObservableField;
import unnamed.ZWaveNode;
import unnamed.SingleLiveEvent;
import android.arch.lifecycle.ViewModel;
import unnamed.RoomData;
import unnamed.TlvPacketBuilder3;
import unnamed.DeviceType;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class NewRoomPageViewModel extends ViewModel {
    /**
     * The page currently shown; setPage changes it and resets actionState whenever it changes.
     */
    public enum Page {
        ROOMPAGE, GROUPPAGE
    }

    /**
     * Progress of a user action on the page; the constructor and setPage set DONE, and only
     * setActionState sets any other value.
     */
    public enum ActionState {
        SEND,
        WAITING,
        DONE
    }

    /**
     * Bound flag flipped by toggleFlag(); it starts as false, so the unboxing in toggleFlag() does
     * not meet null unless null is set from outside.
     */
    public ObservableField<Boolean> toggleFlag = new ObservableField<>(false);
    /**
     * Fired by notifyReload, which the completion callbacks of createGroup and deleteGroup call.
     */
    public SingleLiveEvent<Void> reloadSignal = new SingleLiveEvent<>();
    /**
     * Emitted when a createGroup or deleteGroup request completes, whatever the gateway reported
     * in its reply.
     */
    public SingleLiveEvent<Void> groupFailed = new SingleLiveEvent<>();
    /**
     * syncSucceeded and syncFailed are set only by syncCameraData, always through a post to the
     * main looper.
     */
    public SingleLiveEvent<Void> syncSucceeded = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> syncFailed = new SingleLiveEvent<>();

    /**
     * Each room event below is pushed by its matching setter; setRoomEditRequested and
     * setRoomClicked also change editMode.
     */
    public SingleLiveEvent<RoomInfo> roomSelected = new SingleLiveEvent<>();
    public SingleLiveEvent<RoomInfo> roomOpened = new SingleLiveEvent<>();
    public SingleLiveEvent<RoomInfo> roomEditRequested = new SingleLiveEvent<>();
    public SingleLiveEvent<RoomInfo> roomClicked = new SingleLiveEvent<>();
    public SingleLiveEvent<RoomInfo> roomLongClicked = new SingleLiveEvent<>();
    public SingleLiveEvent<RoomInfo> roomLuxClicked = new SingleLiveEvent<>();
    public SingleLiveEvent<RoomInfo> roomDeleteRequested = new SingleLiveEvent<>();
    public SingleLiveEvent<RoomInfo> roomFocused = new SingleLiveEvent<>();
    public SingleLiveEvent<RoomInfo> roomRefreshed = new SingleLiveEvent<>();

    /**
     * Each group event below is pushed by its matching setter; groupSelected fires only after
     * selectGroup has committed the selection, and the delete and rename setters change editMode.
     */
    public SingleLiveEvent<GroupInfo> groupSelected = new SingleLiveEvent<>();
    public SingleLiveEvent<GroupInfo> groupOpened = new SingleLiveEvent<>();
    public SingleLiveEvent<GroupInfo> groupEditRequested = new SingleLiveEvent<>();
    public SingleLiveEvent<GroupInfo> groupMoveRequested = new SingleLiveEvent<>();
    public SingleLiveEvent<GroupInfo> groupDeleteRequested = new SingleLiveEvent<>();
    public SingleLiveEvent<GroupInfo> groupRenameRequested = new SingleLiveEvent<>();

    public SingleLiveEvent<ActionState> actionState = new SingleLiveEvent<>();
    public SingleLiveEvent<Page> page = new SingleLiveEvent<>();


    /**
     * Set to true by setGroupDeleteRequested and setRoomEditRequested, and to false by
     * setRoomClicked and setGroupRenameRequested; applySwitchState reads it to choose which level
     * it writes.
     */
    public boolean editMode = false;
    /**
     * Filled once in the constructor; getCamera returns it for as long as it is still a valid
     * Realm object.
     */
    public CameraInfo currentCamera = null;
    /**
     * One unbound UDP socket shared by all requests; it stays null if creating it failed, and
     * onCleared checks for that.
     */
    public DatagramSocket socket;
    /**
     * Collects every request subscription so that onCleared can cancel requests still in flight.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Group ids seen during the current sync: syncCameraData clears it, upsertGroup appends to it,
     * and the pruning step deletes every local group whose id is absent.
     */
    public ArrayList<Integer> syncedGroupIds = new ArrayList<>();

    /**
     * Opened when the ViewModel is built and closed in onCleared; all methods use it except the
     * sync callbacks, which open their own instance because they run on an io thread.
     */
    public Realm realm = Realm.getDefaultInstance();

    /**
     * Field initializers, including realm and socket, run after super() and before this body, so
     * realm is already open here.
     */
    public NewRoomPageViewModel() {
        super ();
        try {
            // A DatagramSocket built with no arguments binds to any free local port.
            socket = new DatagramSocket();
        } catch (SocketException e) {
            // Failure is only printed; socket stays null and is still handed to every later
            // sendRequest.
            e.printStackTrace();
        }
        // currentCamera always starts as null, so this always reads the selection; with no
        // SelectCameraInfo row findFirst returns null and the call throws, and a row without a
        // camera leaves currentCamera null, so getCamera falls back to looking up by id.
        if (currentCamera == null) {
            currentCamera = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
        }

        // Observers attached later start from DONE and ROOMPAGE.
        actionState.setValue(ActionState.DONE);
        page.setValue(Page.ROOMPAGE);
    }

    public ObservableField<Boolean> getToggleFlag() {
        return toggleFlag;
    }

    public SingleLiveEvent<Page> getPage() {
        return page;
    }

    public SingleLiveEvent<ActionState> getActionState() {
        return actionState;
    }

    public SingleLiveEvent<RoomInfo> getRoomSelected() {
        return roomSelected;
    }

    public SingleLiveEvent<GroupInfo> getGroupSelected() {
        return groupSelected;
    }

    public SingleLiveEvent<RoomInfo> getRoomOpened() {
        return roomOpened;
    }

    public SingleLiveEvent<RoomInfo> getRoomEditRequested() {
        return roomEditRequested;
    }

    public SingleLiveEvent<RoomInfo> getRoomDeleteRequestedAlt() {
        return roomDeleteRequested;
    }

    public SingleLiveEvent<RoomInfo> getRoomClicked() {
        return roomClicked;
    }

    public SingleLiveEvent<RoomInfo> getRoomLongClicked() {
        return roomLongClicked;
    }

    public SingleLiveEvent<RoomInfo> getRoomLuxClicked() {
        return roomLuxClicked;
    }

    public SingleLiveEvent<RoomInfo> getRoomFocused() {
        return roomFocused;
    }

    public SingleLiveEvent<RoomInfo> getRoomRefreshed() {
        return roomRefreshed;
    }

    public SingleLiveEvent<GroupInfo> getGroupOpened() {
        return groupOpened;
    }

    public SingleLiveEvent<GroupInfo> getGroupEditRequested() {
        return groupEditRequested;
    }

    public SingleLiveEvent<GroupInfo> getGroupMoveRequested() {
        return groupMoveRequested;
    }

    public SingleLiveEvent<GroupInfo> getGroupDeleteRequested() {
        return groupDeleteRequested;
    }

    public SingleLiveEvent<GroupInfo> getGroupRenameRequested() {
        return groupRenameRequested;
    }

    public SingleLiveEvent<Void> getReloadSignal() {
        return reloadSignal;
    }

    public SingleLiveEvent<Void> getSyncSucceeded() {
        return syncSucceeded;
    }

    public SingleLiveEvent<Void> getSyncFailed() {
        return syncFailed;
    }

    public SingleLiveEvent<Void> getGroupFailed() {
        return groupFailed;
    }

    /**
     * Returns -1 when the selection row has no camera; like the constructor it needs the
     * SelectCameraInfo row to exist.
     */
    public int getCurrentAuthority5() {
        SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
        if (selectCameraInfo.getCameraInfo() == null)
            return -1;
        return selectCameraInfo.getCameraInfo().getCurrentAuthority();
    }


    public void notifyReload() {
        reloadSignal.setValue(null);
    }

    /**
     * Emits nothing when the page is unchanged; on a change actionState is reset to DONE before
     * the page event, so a page observer already sees DONE when it runs.
     */
    public void setPage(Page page) {
        if (this.page.getValue() != page) {
            actionState.setValue(ActionState.DONE);
            this.page.setValue(page);
        }
    }

    public void setActionState(ActionState actionState) {
        this.actionState.setValue(actionState);
    }

    /**
     * Copies a managed RoomInfo into a plain RoomData that can be used outside Realm; the node
     * array is sized from the linked list and not from num_nodes, so a room with three links and
     * num_nodes 5 yields an array of length 3.
     */
    public RoomData toRoomData(RoomInfo roomInfo) {
        RoomData roomData = new RoomData();
        roomData.room_id = roomInfo.getRoom_id();
        roomData.room_name = roomInfo.getRoom_name();
        roomData.cam_id = roomInfo.getCam_id();
        roomData.temp_node_id = roomInfo.getTemp_node_id();
        roomData.humi_node_id = roomInfo.getHumi_node_id();
        roomData.lux_node_id = roomInfo.getLux_node_id();
        roomData.reserved = roomInfo.getReserved();
        roomData.num_nodes = roomInfo.getNum_nodes();
        RealmList<RoomNodeIdArray> nodes = roomInfo.getRoom_node_id();
        int[] room_node_id = new int[nodes.size()];
        for (int i = 0; i < nodes.size(); ++i) {
            room_node_id[i] = nodes.get(i).getNode_id();
        }
        roomData.room_node_id = room_node_id;
        roomData.room_count = roomInfo.getRoom_count();
        return roomData;
    }

    /**
     * Flips the bound flag, for example false to true on the first call and back to false on the
     * second.
     */
    public void toggleFlag() {
        if (!toggleFlag.get())
            toggleFlag.set(true);
        else
            toggleFlag.set(false);
    }

    /**
     * Returns the live managed list of the camera from getCamera, so changing it must happen
     * inside a Realm transaction, as moveGroup does.
     */
    public RealmList<GroupInfo> getGroupList(String cam_id) {
        return getCamera(cam_id).realmGet$groupInfoList();
    }

    public RealmList<RoomInfo> getRoomList(String cam_id) {
        return getCamera(cam_id).realmGet$roomInfoList();
    }

    public void setGroupOpened(GroupInfo groupInfo) {
        groupOpened.setValue(groupInfo);
    }

    public void setGroupMoveRequested(GroupInfo groupInfo) {
        groupMoveRequested.setValue(groupInfo);
    }

    /**
     * Reorders the stored groups of a camera; both positions are list indexes and must be in range
     * or the list operation throws inside the transaction.
     */
    public void moveGroup(final int fromPos, final int toPos, String cam_id) {
        realm.executeTransaction(r -> {
            RealmList<GroupInfo> groupInfoList = getGroupList(cam_id);
            // toPos counts in the list after removal: for [A, B, C] and moving 0 to 2, removing A
            // leaves [B, C] and adding at 2 gives [B, C, A].
            GroupInfo groupInfo = groupInfoList.remove(fromPos);
            groupInfoList.add(toPos, groupInfo);
        });
    }

    /**
     * @param roomOrGroup 1 for a group image
     */
    public void clearRoomImage(String cam_id, int groupId, int roomOrGroup) {
        // Deletes the stored image rows for one room or group of a camera; roomOrGroup keeps a
        // room image apart from a group image that shares the same id.
        realm.executeTransaction(r -> {
            RealmQuery<RoomGroupImagePath> query = r.where(RoomGroupImagePath.class).equalTo("camId", cam_id).equalTo("roomId", groupId);
            RealmResults<RoomGroupImagePath> results = LogUtils.findAllEqualTo(roomOrGroup, query, "RoomOrGroup");
            // When no row matches, nothing is deleted and the transaction commits without changes.
            if (results.size() > 0) {
                results.deleteAllFromRealm();
            }
        });
    }

    /**
     * Deleting a group counts as an edit, so editMode is switched on before observers are told.
     */
    public void setGroupDeleteRequested(GroupInfo groupInfo) {
        editMode = true;
        groupDeleteRequested.setValue(groupInfo);
    }

    public void setGroupEditRequested(GroupInfo groupInfo) {
        groupEditRequested.setValue(groupInfo);
    }

    /**
     * Editing a room turns editMode on, which applySwitchState later reads.
     */
    public void setRoomEditRequested(RoomInfo roomInfo) {
        editMode = true;
        roomEditRequested.setValue(roomInfo);
    }

    /**
     * A plain click leaves edit mode before the click event is delivered.
     */
    public void setRoomClicked(RoomInfo roomInfo) {
        editMode = false;
        roomClicked.setValue(roomInfo);
    }

    public void setRoomLuxClicked(RoomInfo roomInfo) {
        roomLuxClicked.setValue(roomInfo);
    }

    public void setRoomLongClicked(RoomInfo roomInfo) {
        roomLongClicked.setValue(roomInfo);
    }

    public void setRoomOpened(RoomInfo roomInfo) {
        roomOpened.setValue(roomInfo);
    }

    public void setRoomSelected(RoomInfo roomInfo) {
        roomSelected.setValue(roomInfo);
    }

    public void setRoomFocused(RoomInfo roomInfo) {
        roomFocused.setValue(roomInfo);
    }

    public void setRoomRefreshed(RoomInfo roomInfo) {
        roomRefreshed.setValue(roomInfo);
    }

    public void setRoomDeleteRequested(RoomInfo roomInfo) {
        roomDeleteRequested.setValue(roomInfo);
    }

    /**
     * Renaming a group leaves edit mode before observers are told.
     */
    public void setGroupRenameRequested(GroupInfo groupInfo) {
        editMode = false;
        groupRenameRequested.setValue(groupInfo);
    }

    /**
     * Stores the chosen room as the single SelectedRoomInfo row; unlike selectGroup it emits no
     * event.
     */
    public void selectRoom(RoomInfo roomInfo) {
        final int roomId = roomInfo.getRoom_id();
        realm.executeTransaction(r -> {
            // a room, not a group, is opened: the room settings page reads the group selection
            // to tell the two apart
            r.delete(SelectedGroupInfo.class);
            r.delete(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class);
            // The room is looked up in the selected camera's list and not through getCamera, so
            // cam ids play no part here.
            RoomInfo selected = r.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().where()
                    .equalTo("room_id", roomId).findFirst();
            // When the id is not found, the selection stays empty because both selection tables
            // were cleared above.
            if (selected != null) {
                r.createObject(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class).setSelectedRoomInfo(selected);
            }
        });
    }

    /** The gateway whose rooms are shown (the selected one when the page was made). */
    public CameraInfo getCurrentCamera() {
        // Returns null if the selection row had no camera when the ViewModel was built.
        return currentCamera;
    }

    /**
     * Stores the chosen group as the single SelectedGroupInfo row and then emits groupSelected;
     * the cam_id is used only in the error message.
     */
    public void selectGroup(GroupInfo groupInfo, String cam_id) {
        realm.executeTransaction(r -> {
            r.delete(SelectedGroupInfo.class);
            GroupInfo selected = r.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().where()
                    .equalTo("group_id", groupInfo.getGroup_id()).findFirst();
            // Realm cancels a transaction that throws and rethrows the exception, so the delete
            // above is rolled back and the previous selection survives.
            if (selected == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("CamID:");
                sb.append(getCamera(cam_id).getCamId());
                sb.append(" ,GroupId:");
                sb.append(groupInfo.getGroup_id());
                sb.append(" Not in list!");
                throw new RuntimeException(sb.toString());
            }
            r.createObject(SelectedGroupInfo.class).setSelectedGroupInfo(selected);
        });
        // Reached only after a successful commit, so observers never see a group that was not
        // stored.
        groupSelected.setValue(groupInfo);
    }

    /**
     * Returns true as soon as one node of the group finds a device through this query; a group
     * with no nodes returns false without querying.
     */
    public boolean hasMultiSwitchNode(GroupInfo groupInfo, String cam_id) {
        if (groupInfo.getNum_nodes() > 0) {
            boolean flag = false;
            for (byte b : groupInfo.getNode_id()) {
                // Group node ids are stored as signed bytes, so the mask maps them to 0..255; byte
                // -1 becomes node 255.
                int node_id_j = b & 0xFF;
                RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                        .equalTo("node_id", node_id_j)
                        .equalTo("cmdClassList.cmd_class", 38);
                // A non-null result from LogUtils.findFirstEqualTo with 51 on the command-class
                // field counts as a match.
                if (LogUtils.findFirstEqualTo(51, realmQuery, "cmdClassList.cmd_class") != null) {
                    flag = true;
                }
                if (flag)
                    return flag;
            }
            return flag;
        }
        return false;
    }

    /**
     * Returns true at the first group node whose device is a supported type and either has a class
     * 37 or 38 status entry with none of the five support flags set to 1, or passes
     * DeviceUtils.isControllableDevice.
     */
    public boolean hasControllableNode(GroupInfo groupInfo, String cam_id) {
        if (groupInfo.getNum_nodes() > 0) {
            boolean flag = false;
            for (byte node : groupInfo.getNode_id()) {
                int node_id = node & 0xFF;
                RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 37)
                        .or().equalTo("node_id", node_id);
                // The query narrowed with 38 on the command-class field gives the device to
                // inspect; nodes without one are skipped.
                DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualTo(38, realmQuery, "cmdClassList.cmd_class");
                if (deviceInfo != null) {
                    ZWaveNode zWaveNode = DeviceUtils.toZWaveNode(deviceInfo);
                    // Devices whose type is neither NORMAL nor ABUS_DEVICE are never counted here,
                    // not even by isControllableDevice.
                    if (isSupportedDevice(zWaveNode)) {
                        for (ZWaveNode.CmdStatus cmdStatus : zWaveNode.cmd_Status_list) {
                            if (cmdStatus.cmd_class == 37 || cmdStatus.cmd_class == 38) {
                                // A status entry with any of the support flags set to 1 does not
                                // make the node count on its own.
                                if (cmdStatus.support_curtain != 1 &&
                                        cmdStatus.support_alarm != 1 &&
                                        cmdStatus.support_buzzer != 1 &&
                                        cmdStatus.support_wall_switch != 1 &&
                                        cmdStatus.support_abus_gateway != 1) {
                                    flag = true;
                                    break;
                                }
                            }
                        }
                        // In this group variant the isControllableDevice check sits inside the
                        // supported-type check.
                        if (DeviceUtils.isControllableDevice(zWaveNode)) {
                            flag = true;
                        }
                    }
                }

                if (flag)
                    return flag;
            }
            return flag;
        }
        return false;

    }

    /**
     * Room counterpart of hasControllableNode; room node ids are stored as ints, so no byte mask
     * is needed.
     */
    public boolean hasControllableNodeInRoom(RoomInfo roomInfo, String cam_id) {
        if (roomInfo.getNum_nodes() > 0) {
            boolean flag = false;
            for (RoomNodeIdArray roomNodeIdArray : roomInfo.getRoom_node_id()) {
                int node_id = roomNodeIdArray.getNode_id();

                RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 37)
                        .or().equalTo("node_id", node_id);
                DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualTo(38, realmQuery, "cmdClassList.cmd_class");
                if (deviceInfo != null) {
                    ZWaveNode zWaveNode = DeviceUtils.toZWaveNode(deviceInfo);
                    if (isSupportedDevice(zWaveNode)) {
                        for (ZWaveNode.CmdStatus cmdStatus : zWaveNode.cmd_Status_list) {
                            if (cmdStatus.cmd_class == 37 || cmdStatus.cmd_class == 38) {
                                if (cmdStatus.support_curtain != 1 &&
                                        cmdStatus.support_alarm != 1 &&
                                        cmdStatus.support_buzzer != 1 &&
                                        cmdStatus.support_wall_switch != 1 &&
                                        cmdStatus.support_abus_gateway != 1) {
                                    flag = true;
                                    break;
                                }
                            }
                        }
                    }
                    // Unlike the group variant, this check runs even when isSupportedDevice is
                    // false, so any controllable device makes the room count.
                    if (DeviceUtils.isControllableDevice(zWaveNode)) {
                        flag = true;
                    }
                }

                if (flag)
                    return flag;
            }
            return flag;
        }
        return false;
    }

    /**
     * Group names are stored in the room_name field, as upsertGroup shows; the match is exact and
     * case sensitive, and only the selected camera's groups are searched.
     */
    public boolean isGroupNameAvailable(String group_name) {
        SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
        RealmQuery<GroupInfo> query = selectCameraInfo.getCameraInfo().realmGet$groupInfoList().where().equalTo("room_name", group_name);
        RealmResults<GroupInfo> results = query.findAll();
        return results.size() <= 0;
    }

    /**
     * True when no room of the selected camera already has exactly this name.
     */
    public boolean isRoomNameAvailable(String roomName) {
        SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
        RealmQuery<RoomInfo> query = selectCameraInfo.getCameraInfo().realmGet$roomInfoList().where().equalTo("room_name", roomName);
        RealmResults<RoomInfo> results = query.findAll();
        return results.size() <= 0;
    }

    /**
     * Collects the node ids of the devices behind one group of the selected camera; returns an
     * empty list when no group has this id.
     */
    public ArrayList<Integer> findNodeIdsInGroup(int id, String cam_id) {
        ArrayList<Integer> nodeIdSet = new ArrayList<>();
        SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
        RealmResults<GroupInfo> groupResults = LogUtils.findAllEqualTo(id, selectCameraInfo.getCameraInfo().realmGet$groupInfoList().where(), "group_id");
        if (groupResults.size() > 0) {
            GroupInfo curGroupInfo = groupResults.first();
            byte[] group_node_ids = curGroupInfo.getNode_id();
            for (byte b : group_node_ids) {
                int nodeId = b & 0xFF;
                RealmQuery<DeviceInfo> deviceInfoRealmQuery = LogUtils.deviceQuery(this, cam_id).equalTo("node_id", nodeId)
                        .equalTo("cmdClassList.cmd_class", 38)
                        .equalTo("cmdClassList.cmd_class", 51);
                RealmResults<DeviceInfo> deviceResults = deviceInfoRealmQuery.findAll();
                // A node id is added once for each matching device and once more for each repeat
                // of that node in the group's byte array.
                for (DeviceInfo deviceInfo : deviceResults) {
                    nodeIdSet.add(deviceInfo.getNode_id());
                }
            }
        }
        return nodeIdSet;
    }

    /**
     * True when the camera has any device whose node id equals the room's temp_node_id; no command
     * class is checked.
     */
    public boolean hasTempNode(RoomInfo roomInfo, String cam_id) {
        RealmQuery<DeviceInfo> query = LogUtils.deviceQuery(this, cam_id)
                .equalTo("node_id", roomInfo.getTemp_node_id());
        DeviceInfo deviceInfo = query.findFirst();
        return deviceInfo != null;
    }

    /**
     * Same check as hasTempNode, using the room's humidity node id.
     */
    public boolean hasHumidityNode(RoomInfo roomInfo, String cam_id) {
        RealmQuery<DeviceInfo> query = LogUtils.deviceQuery(this, cam_id)
                .equalTo("node_id", roomInfo.getHumi_node_id());
        DeviceInfo deviceInfo = query.findFirst();
        return deviceInfo != null;
    }

    /**
     * Same check as hasTempNode, using the room's lux node id.
     */
    public boolean hasLuxNode(RoomInfo roomInfo, String cam_id) {
        RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                .equalTo("node_id", roomInfo.getLux_node_id());
        DeviceInfo deviceInfo = realmQuery.findFirst();
        return deviceInfo != null;
    }

    /**
     * Returns true at the first room node whose device has a class 51 entry with first parameter 0
     * or 1.
     */
    public boolean hasSensorInRoom(RoomInfo roomInfo, String cam_id) {
        if (roomInfo.getNum_nodes() > 0) {
            for (RoomNodeIdArray roomNodeIdArray : roomInfo.getRoom_node_id()) {
                int node_id = roomNodeIdArray.getNode_id();
                RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 38);
                DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualTo(51, realmQuery, "cmdClassList.cmd_class");
                if (deviceInfo != null) {
                    RealmList<CmdClassInfo> cmds = deviceInfo.getCmdClassList();
                    for (CmdClassInfo cmdClassInfo : cmds) {
                        if (cmdClassInfo.getCmd_class() == 51) {
                            // The mask makes the test unsigned, and the parameters array must have
                            // at least one byte or the read throws.
                            if ((cmdClassInfo.getParameters()[0] & 0xFF) == 0x00 ||
                                    (cmdClassInfo.getParameters()[0] & 0xFF) == 0x01) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true as soon as any room node finds a device through the same query as
     * hasSensorInRoom, whatever that device's parameters hold.
     */
    public boolean hasSwitchInRoom(RoomInfo roomInfo, String cam_id) {
        if (roomInfo.getNum_nodes() > 0) {
            boolean flag = false;
            for (RoomNodeIdArray roomNodeIdArray : roomInfo.getRoom_node_id()) {
                int node_id = roomNodeIdArray.getNode_id();
                RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 38);
                DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualTo(51, realmQuery, "cmdClassList.cmd_class");
                if (deviceInfo != null) {
                    flag = true;
                }
                if (flag)
                    return flag;
            }
            return flag;
        }
        return false;
    }

    /**
     * Asks the gateway to delete a group and deletes it locally only when the reply status is 0.
     */
    public void deleteGroup(int id, String camId) {
        CameraInfo cameraInfo = getCamera(camId);
        String account = cameraInfo.getSave_account();
        String password = cameraInfo.getSave_password();
        byte[] deleteGroupBuffer = TlvPacketBuilder3.buildStatusPacket(camId, account, password, id);
        // The request runs on the io scheduler, each reply field is flattened out, and only type 9
        // fields reach the main thread, where the field realm can be used.
        disposables.add(DeviceUtils.sendRequest(
                socket,
                6037,
                deleteGroupBuffer)
                .subscribeOn(Schedulers.io())
                .map(response -> new ResponseParser(response))
                .flatMap(parser -> Observable.fromIterable(parser.fields))
                .filter(rsField -> rsField.type == 9)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(outer -> {
                    ByteBuffer wrap = ByteBuffer.wrap(outer.value);
                    // Defaults to 1, so an empty status field counts as failure and nothing is
                    // deleted.
                    byte status = 1;
                    if (wrap.hasRemaining()) {
                        status = wrap.get();
                    }
                    if (status == 0) {
                        // The group is looked up in the selected camera's list; a missing id
                        // leaves the data unchanged.
                        realm.executeTransaction(r -> {
                            SelectCameraInfo selectCameraInfo = r.where(SelectCameraInfo.class).findFirst();
                            GroupInfo groupInfo = (GroupInfo) LogUtils.findFirstEqualTo(id, selectCameraInfo.getCameraInfo().realmGet$groupInfoList().where(), "group_id");
                            if (groupInfo != null) {
                                groupInfo.deleteFromRealm();
                            }
                        });
                        // The group's stored image is dropped in its own transaction; 1 selects
                        // group images.
                        clearRoomImage(camId, id, 1);
                    }
                }, out -> {
                    // An error only calls toString, so observers get no event and the page is not
                    // reloaded.
                    out.toString();
                }, () -> {
                    // On completion both events fire, whether or not the gateway reported success.
                    notifyReload();
                    groupFailed.setValue(null);
                }));
    }

    /**
     * @param camId       camera id
     * @param imagePath   image path
     * @param roomId      room or group id
     * @param roomOrGroup 1 for a group image
     */
    public void saveRoomImage(String camId, String imagePath, int roomId, int roomOrGroup) {
        // Replaces the image path for one room or group, so at most one row is left for each
        // camera, id and kind after the call.
        realm.executeTransaction(instance -> {
            RealmQuery<RoomGroupImagePath> roomGroupImagePathRealmQuery = instance.where(RoomGroupImagePath.class)
                    .equalTo("camId", camId)
                    .equalTo("roomId", roomId);
            RealmResults<RoomGroupImagePath> results = LogUtils.findAllEqualTo(roomOrGroup, roomGroupImagePathRealmQuery, "RoomOrGroup");
            // Old rows are deleted before the new one is created so that the lookup in
            // getImagePath2 finds only the new path.
            if (results.size() > 0) {
                results.deleteAllFromRealm();
            }
            RoomGroupImagePath roomGroupImagePath = instance.createObject(RoomGroupImagePath.class);
            roomGroupImagePath.setCamId(camId);
            roomGroupImagePath.setRoomId(roomId);
            roomGroupImagePath.setImagePath(imagePath);
            roomGroupImagePath.setRoomOrGroup(roomOrGroup);
        });
    }

    /**
     * Writes the stored level of command classes 37 and 38 of the given nodes, depending on editMode.
     */
    public void applySwitchState(ArrayList<ZWaveNode> nodes, String cam_id) {
        // The camera is found by camId directly and not through getCamera; an unknown or invalid
        // camera makes the call a no-op.
        realm.executeTransaction(r -> {
            CameraInfo cameraInfo = (CameraInfo) LogUtils.findFirstByString(r, CameraInfo.class, "camId", cam_id);
            if (cameraInfo != null && cameraInfo.isValid()) {
                for (ZWaveNode zWaveNode : nodes) {
                    DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualTo(zWaveNode.node_id,
                            cameraInfo.realmGet$deviceInfoList().where(), "node_id");
                    if (deviceInfo != null) {
                        RealmResults<CmdClassInfo> cmds = deviceInfo.getCmdClassList().where()
                                .equalTo("cmd_class", 37).or()
                                .equalTo("cmd_class", 38).findAll();
                        for (CmdClassInfo cmdClassInfo : cmds) {
                            if (cmdClassInfo.getCmd_class() == 37) {
                                // The array is changed and then set back, since Realm stores the
                                // whole parameter array as one value.
                                byte[] parameters = cmdClassInfo.getParameters();
                                // In edit mode class 37 gets byte -1 (0xFF) and class 38 gets 99;
                                // otherwise both get 0.
                                parameters[0] = editMode ? (byte) -1 : 0;
                                cmdClassInfo.setParameters(parameters);
                            } else if (cmdClassInfo.getCmd_class() == 38) {
                                byte[] parameters = cmdClassInfo.getParameters();
                                parameters[0] = editMode ? (byte) 99 : 0;
                                cmdClassInfo.setParameters(parameters);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Stricter than hasControllableNode: a class 37 or 38 status counts only when its on/off
     * status is above zero and the device was inactive for at most 24 hours, with a second path
     * through class 96 parameters.
     */
    public boolean isGroupControllable(GroupInfo groupInfo, String cam_id) {
        if (groupInfo.getNum_nodes() > 0) {
            boolean flag = false;
            for (byte node : groupInfo.getNode_id()) {
                int node_id = node & 0xFF;
                RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 37)
                        .or().equalTo("node_id", node_id);
                DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualTo(38, realmQuery, "cmdClassList.cmd_class");
                if (deviceInfo != null) {
                    ZWaveNode zWaveNode = DeviceUtils.toZWaveNode(deviceInfo);
                    if (isSupportedDevice(zWaveNode)) {
                        for (ZWaveNode.CmdStatus cmdStatus : zWaveNode.cmd_Status_list) {
                            if (cmdStatus.cmd_class == 37 || cmdStatus.cmd_class == 38) {
                                if (cmdStatus.support_curtain != 1 &&
                                        cmdStatus.support_alarm != 1 &&
                                        cmdStatus.support_buzzer != 1 &&
                                        cmdStatus.support_wall_switch != 1 &&
                                        cmdStatus.support_abus_gateway != 1 &&
                                        cmdStatus.cmd_on_off_status > 0x0 && deviceInfo.getInactive_hours() <= 24) {
                                    flag = true;
                                    break;
                                }
                            }
                        }

                        // The class 96 path is tried only when at least one class 96 entry exists,
                        // as counted on the cmd_class field.
                        if (LogUtils.countEqualTo(96, deviceInfo.getCmdClassList().where(), "cmd_class") > 0) {

                            // Every command class is visited; those other than 96 pass the first
                            // test below only when their first parameter is nonzero and then fail
                            // the cmd_class test.
                            for (CmdClassInfo cmdClassInfo : deviceInfo.getCmdClassList()) {
                                byte cmd = cmdClassInfo.getParameters()[0];
                                if (cmd != 0x00) {
                                    // isFeatureEnabled always returns false, so this term is
                                    // always true and only the class and parameter tests decide.
                                    if (!isFeatureEnabled()
                                            && cmdClassInfo.getCmd_class() == 96
                                            && cmdClassInfo.getParameters()[3] == 0x03) {
                                        if ((cmdClassInfo.getParameters()[2] == 37 || cmdClassInfo.getParameters()[2] == 38)) {
                                            if (DeviceUtils.isRestrictedManufacturer(zWaveNode.manufacturerId)) {
                                                // For the restricted manufacturers a class 38 entry
                                                // with first parameter below 4 is skipped with
                                                // continue, and the next command class is tried.
                                                if (cmdClassInfo.getParameters()[2] == 38 && cmdClassInfo.getParameters()[0] < 0x04) {
                                                    continue;
                                                }
                                            }
                                            // Parameter 4 is read unsigned as the channel count;
                                            // any count above 0 marks the group controllable.
                                            // Entries reaching this point need at least five
                                            // parameters.
                                            int ch_count = cmdClassInfo.getParameters()[4] & 0xFF;
                                            if (ch_count > 0) {
                                                flag = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (flag)
                    return flag;
            }
            return flag;
        }
        return false;
    }

    /**
     * Determines if a group is active based on its nodes' state
     *
     * @param groupInfo Group to get active states for
     * @return true if a node of the group reports a level above zero and was inactive for at most 24 hours
     */
    public boolean isGroupActive(GroupInfo groupInfo, String cam_id) {
        // Each node is queried as in isRoomActive; an empty group is false.
        if (groupInfo.getNum_nodes() > 0) {
            boolean result = false;
            for (byte node : groupInfo.getNode_id()) {
                int node_id = node & 0xFF;
                RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 38);
                DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualTo(51, realmQuery, "cmdClassList.cmd_class");
                if (deviceInfo != null) {
                    RealmList<CmdClassInfo> cmds = deviceInfo.getCmdClassList();
                    CmdClassInfo cmdClassInfo = (CmdClassInfo) LogUtils.findFirstEqualTo(38, cmds.where(), "cmd_class");
                    if (cmdClassInfo != null) {
                        // Parameters are signed bytes, so a level of 99 passes, while 0xFF reads
                        // as -1 and fails.
                        if (cmdClassInfo.getParameters()[0] > 0 && deviceInfo.getInactive_hours() <= 24) {
                            result = true;
                        } else {
                            // A failing node resets result to false, but an earlier true has
                            // already returned, so the value only decides the final return.
                            result = false;
                        }
                    }
                }
                if (result)
                    return result;
            }
            return result;
        }
        return false;
    }

    /**
     * Room counterpart of isGroupActive, walking the room's int node links.
     */
    public boolean isRoomActive(RoomInfo roomInfo, String cam_id) {
        if (roomInfo.getNum_nodes() > 0) {
            boolean result = false;
            for (RoomNodeIdArray roomNodeIdArray : roomInfo.getRoom_node_id()) {
                int node_id = roomNodeIdArray.getNode_id();
                RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 38);
                DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualTo(51, realmQuery, "cmdClassList.cmd_class");
                if (deviceInfo != null) {
                    RealmList<CmdClassInfo> cmds = deviceInfo.getCmdClassList();
                    CmdClassInfo cmdClassInfo = (CmdClassInfo) LogUtils.findFirstEqualTo(38, cmds.where(), "cmd_class");
                    if (cmdClassInfo != null) {
                        if (cmdClassInfo.getParameters()[0] > 0 && deviceInfo.getInactive_hours() <= 24) {
                            result = true;
                        } else {
                            result = false;
                        }
                    }
                }
                if (result)
                    return result;
            }
            return result;
        }
        return false;
    }

    /**
     * Room counterpart of isGroupControllable, with the same state and 24 hour tests.
     */
    public boolean isRoomControllable(RoomInfo roomInfo, String cam_id) {
        if (roomInfo.getNum_nodes() > 0) {
            boolean flag = false;
            for (RoomNodeIdArray roomNodeIdArray : roomInfo.getRoom_node_id()) {
                int node_id = roomNodeIdArray.getNode_id();
                RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 37)
                        .or().equalTo("node_id", node_id);
                DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualTo(38, realmQuery, "cmdClassList.cmd_class");
                if (deviceInfo != null) {
                    ZWaveNode zWaveNode = DeviceUtils.toZWaveNode(deviceInfo);
                    if (isSupportedDevice(zWaveNode)) {
                        for (ZWaveNode.CmdStatus cmdStatus : zWaveNode.cmd_Status_list) {
                            if (cmdStatus.cmd_class == 37 || cmdStatus.cmd_class == 38) {
                                if (cmdStatus.support_curtain != 1
                                        && cmdStatus.support_alarm != 1
                                        && cmdStatus.support_buzzer != 1
                                        && cmdStatus.support_wall_switch != 1
                                        && cmdStatus.support_abus_gateway != 1
                                        && cmdStatus.cmd_on_off_status > 0x0 && deviceInfo.getInactive_hours() <= 24) {
                                    flag = true;
                                    break;
                                }
                            }
                        }

                        if (LogUtils.countEqualTo(96, deviceInfo.getCmdClassList().where(), "cmd_class") > 0) {
                            for (CmdClassInfo cmdClassInfo : deviceInfo.getCmdClassList()) {
                                // This room variant checks for class 96 before reading the first
                                // parameter, so other classes are never inspected here.
                                if (cmdClassInfo.getCmd_class() == 96) {
                                    byte cmd = cmdClassInfo.getParameters()[0];
                                    if (cmd != 0x00) {
                                        // isFeatureEnabled always returns false, so only the
                                        // parameter 3 test decides here.
                                        if (!isFeatureEnabled()
                                                && cmdClassInfo.getParameters()[3] == 0x03) {
                                            if (cmdClassInfo.getParameters()[2] == 37 || cmdClassInfo.getParameters()[2] == 38) {
                                                if (DeviceUtils.isRestrictedManufacturer(zWaveNode.manufacturerId)) {
                                                    if (cmdClassInfo.getParameters()[2] == 38 && cmdClassInfo.getParameters()[0] < 0x04) {
                                                        continue;
                                                    }
                                                }
                                                int ch_count = cmdClassInfo.getParameters()[4] & 0xFF;
                                                if (ch_count > 0) {
                                                    flag = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (flag)
                    return flag;
            }
            return flag;
        }
        return false;
    }


    /**
     * Rooms and groups share one limit: 25 groups plus 16 rooms gives 41 and returns true, so at
     * most 40 items fit before creation is refused.
     */
    public boolean isItemLimitReached(String cam_id) {
        CameraInfo cameraInfo = getCamera(cam_id);
        RealmResults<GroupInfo> groupInfoList = cameraInfo.realmGet$groupInfoList().where().findAll();
        RealmResults<RoomInfo> roomInfoList = cameraInfo.realmGet$roomInfoList().where().findAll();
        int group_number = groupInfoList.size();
        int room_number = roomInfoList.size();
        int item_number = group_number + room_number;
        final int MAX_ROOM_GROUP = 41;
        return item_number >= MAX_ROOM_GROUP;
    }

    /**
     * Same reordering as moveGroup, applied to the camera's room list.
     */
    public void moveRoom(final int fromPos, final int toPos, String cam_id) {
        realm.executeTransaction(r -> {
            RealmList<RoomInfo> roomInfoList = getRoomList(cam_id);
            RoomInfo roomInfo = roomInfoList.remove(fromPos);
            roomInfoList.add(toPos, roomInfo);
        });
    }

    /**
     * Makes the selected camera's stored rooms match the given list: matching ids are updated in
     * place, new ids are appended, and stored rooms missing from the list are deleted.
     */
    public void saveRooms(ArrayList<RoomData> rooms) {
        // The lambda parameter shadows the realm field, so every use of realm inside this block is
        // the transaction's Realm.
        realm.executeTransaction(realm -> {
            // Every SceneRoomMap row is deleted, for all cameras, before any room is written.
            realm.delete(SceneRoomMap.class);

            ArrayList<Integer> roomIds = new ArrayList<>();
            for (RoomData roomData : rooms) {
                SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                RoomInfo roomInfo = (RoomInfo) LogUtils.findFirstEqualTo(roomData.room_id,
                        selectCameraInfo.getCameraInfo().realmGet$roomInfoList().where(),
                        "room_id");
                // A new RoomInfo gets its id first and is appended to the selected camera's list,
                // so a later duplicate id in the input finds it and overwrites it.
                if (roomInfo == null) {
                    roomInfo = realm.createObject(RoomInfo.class);
                    realm.copyToRealm(roomInfo);
                    roomInfo.setRoom_id(roomData.room_id);
                    selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                    selectCameraInfo.getCameraInfo().realmGet$roomInfoList().add(roomInfo);
                } else {
                    // Existing node links are dropped so that the loop below rebuilds them from
                    // the input only.
                    roomInfo.getRoom_node_id().clear();
                }
                roomInfo.setRoom_name(roomData.room_name);
                roomInfo.setCam_id(roomData.cam_id);
                roomInfo.setTemp_node_id(roomData.temp_node_id);
                roomInfo.setHumi_node_id(roomData.humi_node_id);
                roomInfo.setLux_node_id(roomData.lux_node_id);

                // num_nodes is copied as given and is not checked against the length of
                // room_node_id.
                roomInfo.setNum_nodes(roomData.num_nodes);
                roomInfo.setReserved(roomData.reserved);

                roomInfo.setRoom_count(roomData.room_count);
                for (int i = 0; i < roomData.room_node_id.length; ++i) {
                    RealmList<RoomNodeIdArray> roomNodeIdArrays = roomInfo.getRoom_node_id();
                    // Each node id gets its own new RoomNodeIdArray object linked to the room.
                    RoomNodeIdArray roomNodeIdArray = realm.createObject(RoomNodeIdArray.class);
                    roomNodeIdArray.setNode_id(roomData.room_node_id[i]);
                    roomNodeIdArrays.add(roomNodeIdArray);
                }

                roomIds.add(roomData.room_id);
            }

            // An empty input deletes every room object of the camera and then empties the list.
            if (roomIds.size() == 0) {
                SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                selectCameraInfo.getCameraInfo().realmGet$roomInfoList().deleteAllFromRealm();
                selectCameraInfo.getCameraInfo().realmGet$roomInfoList().clear();
            } else {
                SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                // The list is copied first because deleteFromRealm removes each deleted room from
                // the live list, which would shift it during iteration.
                ArrayList<RoomInfo> roomInfoArrayList = new ArrayList<>(selectCameraInfo.getCameraInfo().realmGet$roomInfoList());
                for (RoomInfo roomInfo : roomInfoArrayList) {
                    boolean deleted = true;
                    for (Integer roomId : roomIds) {
                        if (roomInfo.getRoom_id() == roomId) {
                            deleted = false;
                            break;
                        }
                    }
                    if (deleted) {
                        roomInfo.deleteFromRealm();
                    }
                }
            }
        });
    }

    /**
     * Picks the percentage icon when the lux node's luminance scale contains "%"; a missing device
     * or a null scale falls back to the lux icon.
     */
    public int getLuxIcon(RoomInfo roomInfo, String cam_id) {
        RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                .equalTo("node_id", roomInfo.getLux_node_id());
        DeviceInfo deviceInfo = realmQuery.findFirst();
        String unit = null;
        if (deviceInfo != null) {
            ZWaveNode zWaveNode = DeviceUtils.toZWaveNode(deviceInfo);
            unit = zWaveNode.luminance_scale;
        }

        final int LIGHT_PERCENTAGE_ICON = R.drawable.new_home_room_lux;
        final int LIGHT_LUX_ICON = R.drawable.new_home_room_lux_lux;
        if (unit != null) {
            if (unit.contains("%")) {
                return LIGHT_PERCENTAGE_ICON;
            } else {
                return LIGHT_LUX_ICON;
            }
        } else
            return LIGHT_LUX_ICON;

    }

    /**
     * Returns the room temperature as a rounded whole number in the camera's chosen scale, or ""
     * when the node is missing or has no scale.
     */
    public String getTemperatureText(RoomInfo roomInfo, String cam_id) {
        RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                .equalTo("node_id", roomInfo.getTemp_node_id());
        DeviceInfo deviceInfo = realmQuery.findFirst();
        if (deviceInfo != null) {
            ZWaveNode zWaveNode = DeviceUtils.toZWaveNode(deviceInfo);
            double temp = zWaveNode.temperature_str;
            String unit = zWaveNode.temperature_scale;

            if (unit != null) {
                if (unit.equals("°F")) {
                    // Conversion runs only when the reading is in °F and the camera's Celsius flag
                    // is 1.
                    if (getCamera(cam_id).getTemperature_scale_is_Celsius() == 1) {
                        temp = LogUtils.subtractAndScale(temp, 32, 5.0, 9.0);
                    }
                }

                // This test reads zWaveNode.temperature_scale again, which the branch above did
                // not change, so a °F reading is never converted twice.
                if (zWaveNode.temperature_scale.equals("°C")) {
                    if (getCamera(cam_id).getTemperature_scale_is_Celsius() == 0) {
                        temp = LogUtils.scaleAndAdd(temp, 9.0, 5.0, 32);
                    }
                }
                // Math.round rounds half up, so 21.5 becomes 22 and -2.5 becomes -2.
                return String.valueOf(String.valueOf((int) Math.round(temp)));
            }
        }
        return "";
    }

    /**
     * Returns the lux node's luminance rounded to a whole number, or "" when no device has that
     * node id.
     */
    public String getLuxText(RoomInfo roomInfo, String cam_id) {
        RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                .equalTo("node_id", roomInfo.getLux_node_id());
        DeviceInfo deviceInfo = realmQuery.findFirst();
        if (deviceInfo != null) {
            ZWaveNode zWaveNode = DeviceUtils.toZWaveNode(deviceInfo);
            double luminance = zWaveNode.luminance_str;
            return String.valueOf((int) Math.round(luminance));
        }
        return "";
    }

    /**
     * Returns the humidity node's reading rounded to a whole number, or "" when no device has that
     * node id.
     */
    public String getHumidityText(RoomInfo roomInfo, String cam_id) {
        RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                .equalTo("node_id", roomInfo.getHumi_node_id());
        DeviceInfo deviceInfo = realmQuery.findFirst();
        if (deviceInfo != null) {
            ZWaveNode zWaveNode = DeviceUtils.toZWaveNode(deviceInfo);
            double humidity = zWaveNode.humidity_str;
            return String.valueOf((int) Math.round(humidity));
        }
        return "";
    }

    /**
     * Converts every room node found by the class 38 and 51 query into a ZWaveNode, keeping the
     * room's order; nodes without a match are left out.
     */
    public ArrayList<ZWaveNode> getSensorDevicesInRoom(RoomInfo roomInfo, String cam_id) {
        ArrayList<ZWaveNode> results = new ArrayList<>();
        if (roomInfo.getNum_nodes() > 0) {
            for (RoomNodeIdArray roomNodeIdArray : roomInfo.getRoom_node_id()) {
                int node_id = roomNodeIdArray.getNode_id();
                RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 38);
                DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualTo(51, realmQuery, "cmdClassList.cmd_class");
                if (deviceInfo != null) {
                    ZWaveNode zWaveNode = DeviceUtils.toZWaveNode(deviceInfo);
                    results.add(zWaveNode);
                }
            }
        }
        return results;
    }

    /**
     * Lists the room devices that getDevicesInRoom counts as switchable; no isSupportedDevice
     * check is made, unlike the hasControllable methods.
     */
    public ArrayList<ZWaveNode> getDevicesInRoom(RoomInfo roomInfo, String cam_id) {
        ArrayList<ZWaveNode> results = new ArrayList<>();
        if (roomInfo.getNum_nodes() > 0) {
            for (RoomNodeIdArray roomNodeIdArray : roomInfo.getRoom_node_id()) {
                int node_id = roomNodeIdArray.getNode_id();
                RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 37)
                        .or()
                        .equalTo("node_id", node_id);
                DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualTo(38, realmQuery, "cmdClassList.cmd_class");
                if (deviceInfo != null) {
                    ZWaveNode zWaveNode = DeviceUtils.toZWaveNode(deviceInfo);
                    // isControllableDevice is tested only inside this loop, so a device with an
                    // empty status list is never added; break keeps each node to one entry.
                    for (ZWaveNode.CmdStatus cmdStatus : zWaveNode.cmd_Status_list) {
                        if (((cmdStatus.cmd_class == 37 || cmdStatus.cmd_class == 38) &&
                                cmdStatus.support_curtain != 1 &&
                                cmdStatus.support_alarm != 1 &&
                                cmdStatus.support_buzzer != 1 &&
                                cmdStatus.support_wall_switch != 1 &&
                                cmdStatus.support_abus_gateway != 1)
                                || DeviceUtils.isControllableDevice(zWaveNode)) {
                            results.add(zWaveNode);
                            break;
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * Group counterpart of getDevicesInRoom, reading node ids from the group's byte array with an
     * unsigned mask.
     */
    public ArrayList<ZWaveNode> getDevicesInGroup(GroupInfo groupInfo, String cam_id) {
        ArrayList<ZWaveNode> results = new ArrayList<>();
        if (groupInfo.getNum_nodes() > 0) {
            for (byte b : groupInfo.getNode_id()) {
                int node_id = b & 0xFF;
                RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 37)
                        .or()
                        .equalTo("node_id", node_id);
                DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualTo(38, realmQuery, "cmdClassList.cmd_class");
                if (deviceInfo != null) {
                    ZWaveNode zWaveNode = DeviceUtils.toZWaveNode(deviceInfo);
                    for (ZWaveNode.CmdStatus cmdStatus : zWaveNode.cmd_Status_list) {
                        if (((cmdStatus.cmd_class == 37 || cmdStatus.cmd_class == 38) &&
                                cmdStatus.support_curtain != 1 &&
                                cmdStatus.support_alarm != 1 &&
                                cmdStatus.support_buzzer != 1 &&
                                cmdStatus.support_wall_switch != 1 &&
                                cmdStatus.support_abus_gateway != 1)
                                || DeviceUtils.isControllableDevice(zWaveNode)) {
                            results.add(zWaveNode);
                            break;
                        }
                    }
                }
            }
        }
        return results;
    }


    /**
     * Accepts only the NORMAL and ABUS_DEVICE types by comparing ordinals; a null device_type
     * throws.
     */
    public final boolean isSupportedDevice(ZWaveNode zWaveNode) {
        return (zWaveNode.device_type.ordinal() == DeviceType.NORMAL.ordinal()) || (zWaveNode.device_type.ordinal() == DeviceType.ABUS_DEVICE.ordinal());

    }

    /**
     * Always false; isGroupControllable and isRoomControllable negate it, so their class 96 tests
     * do not depend on it.
     */
    public final boolean isFeatureEnabled() {
        return false;
    }

    /**
     * True when a device with this node id is returned by LogUtils.findFirstEqualTo with 37 on the
     * command-class field.
     */
    public boolean hasCurtainNode(String cam_id, ZWaveNode deviceInfo) {
        RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                .equalTo("node_id", deviceInfo.node_id);
        return LogUtils.findFirstEqualTo(37, realmQuery, "cmdClassList.cmd_class") != null;
    }

    /**
     * True when the camera has any device with the node's id, whatever its command classes.
     */
    public boolean hasDeviceNode(String cam_id, ZWaveNode deviceInfo) {
        RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id);

        DeviceInfo realmQueryResults = (DeviceInfo) LogUtils.findFirstEqualTo(deviceInfo.node_id, realmQuery, "node_id");
        return realmQueryResults != null;
    }

    /**
     * Checks if a group has a node whose command class 51 has parameter 0 or 1
     */
    public boolean hasSensorNode(GroupInfo groupInfo, String cam_id) {
        // Same per-node query and parameter test as hasSensorInRoom, using the group's masked byte
        // node ids.
        if (groupInfo.getNum_nodes() > 0) {

            for (byte b : groupInfo.getNode_id()) {
                int node_id = b & 0xFF;
                RealmQuery<DeviceInfo> realmQuery = LogUtils.deviceQuery(this, cam_id)
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 38);
                DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualTo(51, realmQuery, "cmdClassList.cmd_class");
                if (deviceInfo != null) {
                    RealmList<CmdClassInfo> cmds = deviceInfo.getCmdClassList();
                    for (CmdClassInfo cmdClassInfo : cmds) {
                        if (cmdClassInfo.getCmd_class() == 51) {
                            if ((cmdClassInfo.getParameters()[0] & 0xFF) == 0x00 || (cmdClassInfo.getParameters()[0] & 0xFF) == 0x01) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Fetches the group list from the gateway and makes the selected camera's stored groups match
     * it, then posts syncSucceeded or syncFailed.
     */
    public void syncCameraData(String cam_id) {
        CameraInfo cameraInfo = getCamera(cam_id);
        String account = cameraInfo.getSave_account();
        String password = cameraInfo.getSave_password();
        // Cleared before sending so that ids from an earlier sync cannot protect groups during
        // this sync's pruning.
        syncedGroupIds.clear();

        // Create a request to sync data
        byte[] syncReqBytes = TlvPacketBuilder3.buildBasicPacket(cam_id, account, password);
        // No reply within 30 seconds raises a timeout in the error callback, which posts
        // syncFailed.
        disposables.add(DeviceUtils.sendRequest(socket, 6037, syncReqBytes)
                .subscribeOn(Schedulers.io())
                .timeout(30L, TimeUnit.SECONDS)
                .subscribe(response -> {
                    byte[] bytes = response;
                    String camID = "";
                    byte responseCode = 0;
                    byte fail_code = 0;
                    boolean hasFailCode = false;

                    // A first pass reads the reply header fields; only the type 9 response code
                    // decides the outcome below.
                    for (ResponseField rsField : new ResponseParser(bytes).fields) {
                        ByteBuffer buffer = ByteBuffer.wrap(rsField.value);
                        switch (rsField.type) {
                            case 9:
                                if (buffer.hasRemaining()) {
                                    responseCode = buffer.get();
                                }
                                break;
                            case 2:
                                if (buffer.hasRemaining()) {
                                    // A type 2 field must hold at least 9 bytes, or the bulk get
                                    // throws and the error callback posts syncFailed.
                                    byte[] bytes2 = new byte[9];
                                    buffer.get(bytes2, 0, bytes2.length);
                                    try {
                                        camID = new String(bytes2, "UTF-8").intern();
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case 1:
                                if (buffer.hasRemaining()) {
                                    // The type 1 byte is read and dropped so that it does not
                                    // affect the result.
                                    buffer.get();
                                }
                                break;
                            case 10:
                                if (buffer.hasRemaining()) {
                                    fail_code = buffer.get();
                                }
                                break;
                            case 204:
                                if (buffer.hasRemaining()) {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("CameraFailReasonParseData: fail code = ");
                                    LogUtils.appendByte(buffer, sb);
                                    hasFailCode = true;
                                }
                                break;
                            default:
                                // Type 221 fields of 4 or more bytes are handed to the
                                // CameraInfoManager singleton.
                                if (rsField.type == 221 && rsField.length >= 4) {
                                    CameraInfoManager manager = CameraInfoManager.getInstance();
                                    manager.handleData(rsField.value);
                                }
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append("unknow type:");
                                sb3.append(rsField.type);
                                sb3.toString();
                        }

                    }

                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("cameraId:");
                    sb2.append(camID);
                    sb2.append(" ,responseCode:");
                    sb2.append(responseCode);
                    sb2.append(" ,failReason:");
                    sb2.append(fail_code);
                    sb2.append(" ,hasFailCode:");
                    sb2.append(hasFailCode);
                    sb2.toString();

                    // Any nonzero response code skips all database work and posts syncFailed.
                    if (responseCode == 0) {
                        ByteBuffer bb = ByteBuffer.wrap(bytes);
                        // The first short is skipped; the second is read unsigned and passed on as
                        // a size input to payloadLength.
                        bb.getShort();
                        int response_status_code = bb.getShort() & 0xFFFF;
                        int cmd_flow_byte = bb.get();

                        // Get the tlv buffer
                        byte[] tlv_buffer = new byte[LogUtils.payloadLength(bb, response_status_code, 4)];
                        bb.get(tlv_buffer, 0, tlv_buffer.length);

                        ResponseField.FrameType frameType = ResponseField.FrameType.TWO;
                        // A flow byte of 1 selects frame type ONE for the outer TLV list; any
                        // other value selects TWO.
                        if (cmd_flow_byte == 1) {
                            frameType = ResponseField.FrameType.ONE;
                        }

                        Iterator i = new TlvList(tlv_buffer, frameType).iterator();

                        // Only the first type 249 field is processed; the loop then breaks, and it
                        // also ends when no such field exists.
                        while (true) {
                            if (i.hasNext()) {
                                ResponseField field = (ResponseField) i.next();
                                if (field.type == 249) {
                                    // Uses its own Realm instance because this callback runs on
                                    // the io scheduler thread, not the thread that opened the
                                    // field realm; it is closed right after the transaction.
                                    Realm r = Realm.getDefaultInstance();
                                    r.executeTransaction(rl -> {
                                        CameraInfo selectedCamera = rl.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                                        if (selectedCamera == null || !(selectedCamera.isValid())) {
                                            return;
                                        }
                                        TlvList tlvField = new TlvList(field.value, ResponseField.FrameType.TWO);
                                        for (ResponseField f1 : tlvField) {
                                            if (f1.type == 244) {
                                                // handle group info
                                                upsertGroup(f1.value, selectedCamera);
                                            }


                                        }
                                    });
                                    r.close();

                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        // Pruning uses a fresh Realm for the same thread reason as above and runs
                        // after every upsertGroup call, so syncedGroupIds is complete by then.
                        Realm r = Realm.getDefaultInstance();
                        r.executeTransaction(rl2 -> {
                            try {
                                // Groups whose id did not arrive in this sync are deleted; groups
                                // that did arrive are left alone.
                                if (syncedGroupIds.size() > 0) {
                                    ArrayList<GroupInfo> groupInfoList = new ArrayList<>(rl2.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList());
                                    for (GroupInfo groupInfo : groupInfoList) {
                                        boolean deleted = true;
                                        for (Integer groupId : syncedGroupIds) {
                                            if (groupInfo.getGroup_id() == groupId) {
                                                deleted = false;
                                                break;
                                            }
                                        }
                                        if (deleted) {
                                            groupInfo.deleteFromRealm();
                                        }
                                    }
                                }
                                else {
                                    // When no group arrived, the list is only emptied:
                                    // RealmList.clear drops the links but does not delete the
                                    // group objects.
                                    rl2.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().clear();
                                }
                            } catch (NullPointerException e) {
                                // A missing selection row or camera is caught here and only
                                // printed, so syncSucceeded is still posted.
                                e.printStackTrace();
                            }
                        });
                        r.close();
                        // Events go to the main looper so observers receive them on the main
                        // thread, not the io thread.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            syncSucceeded.setValue(null);
                        });
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            syncFailed.setValue(null);
                        });
                    }
                }, e -> {
                    // Transport errors and the timeout end here; only syncFailed is posted.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        syncFailed.setValue(null);
                    });
                    e.toString();
                }, io.reactivex.internal.functions.Functions.EMPTY_ACTION));
    }

    /**
     * Add or update the group to the camera
     */
    public final void upsertGroup(byte[] buffer_GrpInfo, CameraInfo cameraInfo) {
        // Must run inside a write transaction on the Realm that owns cameraInfo; a null camera is
        // ignored.
        if (cameraInfo != null) {
            GroupInfo groupInfo = new GroupInfo(buffer_GrpInfo);

            groupInfo.setDevices(new RealmList<>());
            // The id is recorded before the lookup, so both new and updated groups survive
            // pruning.
            syncedGroupIds.add(groupInfo.getGroup_id());

            GroupInfo existing = cameraInfo.realmGet$groupInfoList().where().equalTo("group_id", groupInfo.getGroup_id()).findFirst();
            if (existing == null) {
                // Adding an unmanaged GroupInfo to a managed RealmList copies it into Realm,
                // together with its empty device list.
                cameraInfo.realmGet$groupInfoList().add(groupInfo);
            } else {
                // An existing group keeps its own group_id and device list; only the listed fields
                // are overwritten.
                existing.setHumi_node_id(groupInfo.getHumi_node_id());
                existing.setIndex(groupInfo.getIndex());
                existing.setLux_node_id(groupInfo.getLux_node_id());
                existing.setTemp_node_id(groupInfo.getTemp_node_id());
                existing.setNode_id(groupInfo.getNode_id());
                existing.setNum_nodes(groupInfo.getNum_nodes());
                existing.setReserved(groupInfo.getReserved());
                existing.setRoom_count(groupInfo.getRoom_count());
                existing.setRoom_name(groupInfo.getRoom_name());
                existing.setCam_id(groupInfo.getCam_id());
            }
        }
    }

    /**
     * Returns the stored path for one room or group image, or "" when none is saved; with several
     * matching rows the first one is used.
     */
    public String getImagePath2(String cam_id, int groupId, int roomOrGroup) {
        RealmQuery<RoomGroupImagePath> query = realm.where(RoomGroupImagePath.class).equalTo("camId", cam_id).equalTo("roomId", groupId);
        RealmResults<RoomGroupImagePath> results = LogUtils.findAllEqualTo(roomOrGroup, query, "RoomOrGroup");
        return results.size() > 0 ? results.first().getImagePath() : "";
    }

    /**
     * Any Celsius flag other than 1 selects the Fahrenheit icon.
     */
    public int getRoomIcon(String camId) {
        final int ROOM_C_ICON = R.drawable.new_home_room_c;
        final int ROOM_F_ICON = R.drawable.new_home_room_f;

        if (getCamera(camId).getTemperature_scale_is_Celsius() != 1) {
            return ROOM_F_ICON;
        }
        return ROOM_C_ICON;
    }

    /**
     * Asks the gateway to create a group and appends each group record the reply returns to the
     * selected camera's list.
     */
    public void createGroup(String groupName, String camId) {
        CameraInfo cameraInfo = getCamera(camId);
        String account = cameraInfo.getSave_account();
        String password = cameraInfo.getSave_password();
        byte[] createGroupBuffer = TlvPacketBuilder3.buildEncodedPayload(camId, account, password, groupName);
        disposables.add(DeviceUtils.sendRequest(
                socket,
                6037,
                createGroupBuffer)
                .subscribeOn(Schedulers.io())
                .map(response -> new ResponseParser(response))
                .flatMap(parser -> Observable.fromIterable(parser.fields))
                .filter(rsField -> rsField.type == 249)
                .map(rsField -> new TlvList(rsField.value, ResponseField.FrameType.TWO))
                .flatMap(tlvList -> Observable.fromIterable(tlvList))
                .filter(rsField -> rsField.type == 217)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsField -> {
                    byte[] data = rsField.value;
                    // Runs on the main thread thanks to observeOn, so the field realm can be used;
                    // each 217 field becomes one new group.
                    realm.executeTransaction(r -> {
                        GroupInfo groupInfo = new GroupInfo(data);
                        groupInfo.setDevices(new RealmList<>());
                        SelectCameraInfo selectCameraInfo = r.where(SelectCameraInfo.class).findFirst();
                        selectCameraInfo.getCameraInfo().realmGet$groupInfoList().add(groupInfo);
                    });
                }, res -> {
                    // Errors are only turned into a string; no event is emitted.
                    res.toString();
                }, () -> {
                    // Completion fires both reloadSignal and groupFailed, as in deleteGroup.
                    notifyReload();
                    groupFailed.setValue(null);
                }));
    }

    @Override
    public void onCleared() {
        // clear disposes every pending request first, so no main-thread callback can reach the
        // realm after it is closed.
        if (disposables != null)
            disposables.clear();
        // The realm belongs to the thread that built the ViewModel, so this must run on that same
        // thread.
        realm.close();
        if (socket != null && !socket.isClosed()) {
            socket.close();
        }
        super.onCleared();
    }

    /**
     * cam_id is used only when the cached camera is null or no longer valid; otherwise the cached
     * camera is returned even if its id differs, and an unknown id may return null.
     */
    public CameraInfo getCamera(String cam_id) {
        if (currentCamera == null || !currentCamera.isValid()) {
            return (CameraInfo) LogUtils.findFirstByString(realm, CameraInfo.class, "camId", cam_id);
        }
        return currentCamera;
    }
}
