/*
 * Backs the hotkey editing page: it reads and edits the action list of the selected hotkey stored
 * in Realm, answers questions about the selected camera's rooms, groups and devices, and sends one
 * request to the camera over UDP. All queries go through this model's own Realm instance, and
 * writes run inside executeTransaction. The UI reacts through SingleLiveEvent fields: list edits
 * fire updateEvent, the camera request fires loadFinishedEvent when it ends or fails, and
 * selection or dismissal fire their own events. Several methods throw a RuntimeException unless
 * exactly one SelectedHotkeyInfo or SelectCameraInfo row exists; others take findFirst and expect
 * at least one.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
import com.cydenex.viewmodel.models.scene.SceneNodeMap;
import com.cydenex.viewmodel.models.scene.SceneRoomMap;

import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.CameraData;
import unnamed.DeviceUtils;
import unnamed.HotkeyCommandBuilder;
import unnamed.ResponseField;
import unnamed.ResponseParser;
import unnamed.ActionCommandSet;
import unnamed.BaseViewModel;
import unnamed.DeviceType;
import unnamed.SetActionOptionTransaction;
import unnamed.SingleLiveEvent;
import unnamed.UpdateActionValueTransaction;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class ZwaveHotkeyMainPageModel extends BaseViewModel {

    /**
     * Fired with the action the user picked and read back through getSelectedActionEvent.
     */
    public SingleLiveEvent<HotkeyActionInfo> selectedActionEvent = new SingleLiveEvent<>();
    /**
     * Filled by setPendingAction; getDismissEvent returns this event, while getDismissEventVoid
     * returns dismissEvent.
     */
    public SingleLiveEvent<HotkeyActionInfo> pendingActionEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> dismissEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> updateEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> loadFinishedEvent = new SingleLiveEvent<>();
    /**
     * Opened in the constructor and closed in onCleared. Every query and transaction in this class
     * uses it, and Realm instances are bound to the thread that opened them, so callers must stay
     * on that thread.
     */
    public Realm realm;
    /**
     * Unbound UDP socket used only by requestCameraInfo; it stays null if creation in the
     * constructor fails.
     */
    public DatagramSocket socket;

    /**
     * Opens the default Realm and a UDP socket on an ephemeral local port; a SocketException is
     * only printed and leaves socket null.
     */
    public ZwaveHotkeyMainPageModel() {
        realm = Realm.getDefaultInstance();
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * The write itself is done by UpdateActionValueTransaction inside one Realm transaction; no
     * updateEvent is fired here, unlike removeAction, applyActionData and replaceActions.
     */
    public void updateActionValue(HotkeyActionInfo hotkeyActionInfo, int val) {
        realm.executeTransaction(new UpdateActionValueTransaction(hotkeyActionInfo, val));
    }

    public void setActionOption(HotkeyActionInfo hotkeyActionInfo, int type) {
        realm.executeTransaction(new SetActionOptionTransaction(hotkeyActionInfo, type));
    }

    /**
     * Always returns true after posting the action to pendingActionEvent.
     */
    public Boolean setPendingAction(HotkeyActionInfo actionInfo) {
        pendingActionEvent.setValue(actionInfo);
        return true;
    }

    public void setSelectedAction(HotkeyActionInfo actionInfo) {
        selectedActionEvent.setValue(actionInfo);
    }

    public void dismiss() {
        dismissEvent.setValue(null);
    }

    /**
     * Returns a live query over the selected hotkey's action list, so the results follow later
     * changes to that list; throws unless exactly one SelectedHotkeyInfo row exists.
     */
    public RealmResults<HotkeyActionInfo> getActionList() {
        RealmResults<SelectedHotkeyInfo> realmResults = realm.where(SelectedHotkeyInfo.class).findAll();

        if (realmResults.isEmpty()) {
            throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size = 0");
        } else if (realmResults.size() > 1) {
            throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size > 1");
        } else {
            return realmResults.first().getSelectedHotkeyInfo().realmGet$actionList().where().findAll();
        }
    }

    /**
     * Filters the selected hotkey's actions to those sharing the given action's node_id, so the
     * result includes that action itself when it is already stored.
     */
    public RealmResults<HotkeyActionInfo> getActionsForNode(HotkeyActionInfo hotkeyActionInfo) {
        return getSelectedHotkeyInfo2().realmGet$actionList().where().equalTo("node_id", hotkeyActionInfo.getNode_id()).findAll();
    }

    public SingleLiveEvent<Void> getUpdateEvent() {
        return updateEvent;
    }

    /**
     * Deletes an action and, for some command classes, related actions, all in one transaction,
     * then fires updateEvent. Room actions (room_id > 0 with node_id 0), camera actions
     * (camera_value > 0) and the central action skip the special cases and only remove the one
     * entry.
     */
    public void removeAction(HotkeyActionInfo hotkeyActionInfo) {

        realm.executeTransaction(realm -> {
            RealmResults<SelectedHotkeyInfo> selectedHotkeyInfos = realm.where(SelectedHotkeyInfo.class).findAll();

            // Node actions that are not room, camera or central (room 255, node 1) actions
            if ((hotkeyActionInfo.getRoom_id() <= 0 || hotkeyActionInfo.getNode_id() != 0) && hotkeyActionInfo.getCamera_value() <= 0
                    && (hotkeyActionInfo.getRoom_id() != 255 || hotkeyActionInfo.getNode_id() != 1)) {
                boolean hasCentralAction = false;
                // Searches the list for an action with room 255 and node 1; finding one changes
                // how command class 96 removals behave below.
                Object firstAction = ViewHelper.findFirstEqualInt(1, selectedHotkeyInfos.first().getSelectedHotkeyInfo().realmGet$actionList().where().equalTo("room_id", 255).and(), "node_id");
                if (firstAction != null) {
                    hasCentralAction = true;
                }
                if (hotkeyActionInfo.getCmd_class() == 96) {
                    // With a central action present, or cmd 153, only this entry is unlinked from
                    // the list; unlike the final path it is not deleted from Realm.
                    if (hasCentralAction || hotkeyActionInfo.getCmd() == 153) {
                        selectedHotkeyInfos.first().getSelectedHotkeyInfo().realmGet$actionList().remove(hotkeyActionInfo);
                        return;
                    }
                    ZWaveNode cameraNodeInfo = getNodeInfo(hotkeyActionInfo.getNode_id());
                    // Masked to 0..255 here and compared below with bytes masked the same way.
                    int subcmd = 0xff & hotkeyActionInfo.getParameters()[1];
                    // For a CONFIO_ZMOTE node, every command class 96 action whose second
                    // parameter byte matches is unlinked and deleted, whatever its node. E.g.
                    // removing an action with parameters[1] = 0x85 also removes every other class
                    // 96 action whose parameters[1] is 0x85, since both sides mask to 133.
                    if (cameraNodeInfo != null && cameraNodeInfo.device_type == DeviceType.CONFIO_ZMOTE) {
                        // Copied into an ArrayList so that removing from the RealmList inside the
                        // loop does not disturb the iteration.
                        List<HotkeyActionInfo> actionInfoList = new ArrayList<>(selectedHotkeyInfos.first().getSelectedHotkeyInfo().realmGet$actionList());
                        for (HotkeyActionInfo actionInfo : actionInfoList) {
                            if ((0xff & actionInfo.getParameters()[1]) == subcmd) {
                                if (actionInfo.getCmd_class() == 96) {
                                    selectedHotkeyInfos.first().getSelectedHotkeyInfo().realmGet$actionList().remove(actionInfo);
                                    actionInfo.deleteFromRealm();
                                }
                            }
                        }
                        return;
                    }
                    // For other nodes, every action with this node_id is deleted from Realm, which
                    // also drops them from the RealmList.
                    selectedHotkeyInfos.first().getSelectedHotkeyInfo().realmGet$actionList().where().equalTo("node_id", hotkeyActionInfo.getNode_id()).findAll().deleteAllFromRealm();
                    return;
                }
                // Command classes 64, 68 and 67 likewise delete every action of the same node
                // rather than just this one.
                if (hotkeyActionInfo.getCmd_class() == 64 || hotkeyActionInfo.getCmd_class() == 68 || hotkeyActionInfo.getCmd_class() == 67) {
                    selectedHotkeyInfos.first().getSelectedHotkeyInfo().realmGet$actionList().where().equalTo("node_id", hotkeyActionInfo.getNode_id()).findAll().deleteAllFromRealm();
                    return;
                }
            }

            // Fallback path: unlink this one action from the list, then delete the object itself.
            selectedHotkeyInfos.first().getSelectedHotkeyInfo().realmGet$actionList().remove(hotkeyActionInfo);
            hotkeyActionInfo.deleteFromRealm();
        });


        // Fired after the transaction has committed, so observers read the new list.
        updateEvent.setValue(null);
    }

    @Override
    public void onCleared() {
        realm.close();
        socket.close();
        super.onCleared();
    }

    /**
     * Overwrites each field of an existing managed action with the template's values in one
     * transaction, then fires updateEvent; existing must belong to this model's Realm.
     */
    public void applyActionData(HotkeyActionInfo existing, ActionCommandSet.CmdStatus templateAction) {
        realm.executeTransaction((realm) -> {
                existing.setCamera_value(templateAction.camera_value);
                existing.setRoom_id(templateAction.room_id);
                existing.setNode_id(templateAction.node_id);
                existing.setRemain_sec(templateAction.remain_sec);
                existing.setCmd_class(templateAction.cmd_class);
                existing.setCmd(templateAction.cmd);
                existing.setCmdLen(templateAction.cmdLen);
                existing.setParameters(templateAction.parameters);
            }
        );

        updateEvent.setValue(null);
    }

    /**
     * Rewrites the actions of existingNodeId to match templateAction: the first matching action
     * takes template entry 0, other matches are deleted, and entries 1 onward are appended. E.g. 3
     * stored actions and a 2-entry template end as one overwritten action plus one appended. With
     * no match, entry 0 is dropped; with an empty template, the first match stays unchanged.
     */
    public void replaceActions(ArrayList<ActionCommandSet.CmdStatus> templateAction, int existingNodeId) {

        realm.executeTransaction((realm) -> {
            RealmResults<HotkeyActionInfo> realmList = ViewHelper.findAllEqualInt(existingNodeId, realm.where(SelectedHotkeyInfo.class).findFirst().getSelectedHotkeyInfo().realmGet$actionList().where(), "node_id");
            if (realmList.size() > 0) {
                // Snapshot copy, because the live query would shrink as items are deleted or as
                // the first item's node_id changes during the loop.
                List<HotkeyActionInfo> actionInfoList = new ArrayList<>(realmList);
                int index = 0;
                for (HotkeyActionInfo existing : actionInfoList) {
                    if (index == 0) {
                        if (templateAction.size() > 0) {
                            ActionCommandSet.CmdStatus firstAction = templateAction.get(0);
                            existing.setCamera_value(firstAction.camera_value);
                            existing.setRoom_id(firstAction.room_id);
                            existing.setNode_id(firstAction.node_id);
                            existing.setRemain_sec(firstAction.remain_sec);
                            existing.setCmd_class(firstAction.cmd_class);
                            existing.setCmd(firstAction.cmd);
                            existing.setCmdLen(firstAction.cmdLen);
                            existing.setParameters(firstAction.parameters);
                        }

                    } else {
                        existing.deleteFromRealm();
                    }
                    index++;
                }
            }

            for (int x = 1; x < templateAction.size(); x++) {
                ActionCommandSet.CmdStatus cmdStatus = templateAction.get(x);

                HotkeyActionInfo hotkeyActionInfo = new HotkeyActionInfo();
                hotkeyActionInfo.setCamera_value(cmdStatus.camera_value);
                hotkeyActionInfo.setRoom_id(cmdStatus.room_id);
                hotkeyActionInfo.setNode_id(cmdStatus.node_id);
                hotkeyActionInfo.setRemain_sec(cmdStatus.remain_sec);
                hotkeyActionInfo.setCmd_class(cmdStatus.cmd_class);
                hotkeyActionInfo.setCmd(cmdStatus.cmd);
                hotkeyActionInfo.setCmdLen(cmdStatus.cmdLen);
                hotkeyActionInfo.setParameters(cmdStatus.parameters);
                // Adding an unmanaged object to a managed RealmList inside the transaction copies
                // it into Realm; new actions go to the end of the list, after the other nodes'
                // actions.
                realm.where(SelectedHotkeyInfo.class).findFirst().getSelectedHotkeyInfo().realmGet$actionList().add(hotkeyActionInfo);
            }
        });


        updateEvent.setValue(null);
    }

    /**
     * Rooms are checked first, and groups only when no room has this id; either match gives true.
     */
    public boolean hasRoomOrGroup(int compareId) {
        if (ViewHelper.countEqualInt(compareId, realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().where(), "room_id") > 0) {
            return true;
        }

        return ViewHelper.countEqualInt(compareId, realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().where(),
                "group_id") > 0;
    }

    /**
     * Looks up the room, then the group, whose id equals the action's room_id, and returns true as
     * soon as one of its devices lists command class 51. Room members are resolved by node_id
     * among the selected camera's devices, and ids without a device are skipped.
     */
    public boolean hasSupportedTarget(HotkeyActionInfo info) {
        RoomInfo roomInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().where().equalTo("room_id", info.getRoom_id()).findFirst();
        if (roomInfo != null) {
            for (RoomNodeIdArray roomNodeIdArray : roomInfo.getRoom_node_id()) {
                DeviceInfo device = ViewHelper.queryCameraDevices(realm.where(SelectCameraInfo.class).findFirst()).equalTo("node_id", roomNodeIdArray.getNode_id()).findFirst();
                if (device != null) {
                    RealmResults<CmdClassInfo> list1 = device.getCmdClassList().where().equalTo("cmd_class", 51).findAll();
                    if (list1.size() > 0) {
                        return true;
                    }
                }
            }
        }

        GroupInfo groupInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().where().equalTo("group_id", info.getRoom_id()).findFirst();
        if (groupInfo != null) {
            for (DeviceInfo device : groupInfo.getDevices()) {
                if (device != null) {
                    RealmResults<CmdClassInfo> list1 = device.getCmdClassList().where().equalTo("cmd_class", 51).findAll();
                    if (list1.size() > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only rooms are consulted; a group with this id gives false.
     */
    public boolean hasRoomTarget(HotkeyActionInfo info) {
        return realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().where().equalTo("room_id", info.getRoom_id()).findAll().size() > 0;
    }

    /**
     * Same walk as hasSupportedTarget, but a command class 51 entry only counts when its first
     * parameter byte, read unsigned, is 0 or 1. E.g. 0x02 does not count, and neither does 0xFF,
     * which masks to 255 rather than -1.
     */
    public boolean hasBinaryTarget(HotkeyActionInfo info) {

        RoomInfo roomInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().where().equalTo("room_id", info.getRoom_id()).findFirst();
        if (roomInfo != null) {

            for (RoomNodeIdArray roomNodeIdArray : roomInfo.getRoom_node_id()) {
                DeviceInfo device = ViewHelper.queryCameraDevices(realm.where(SelectCameraInfo.class).findFirst()).equalTo("node_id", roomNodeIdArray.getNode_id()).findFirst();
                if (device != null) {
                    RealmResults<CmdClassInfo> list1 = device.getCmdClassList().where().equalTo("cmd_class", 51).findAll();
                    for (CmdClassInfo classInfo : list1) {
                        if ((0xff & classInfo.getParameters()[0]) == 0 || (0xff & classInfo.getParameters()[0]) == 1) {
                            return true;
                        }
                    }
                }
            }

        }

        GroupInfo groupInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().where().equalTo("group_id", info.getRoom_id()).findFirst();
        if (groupInfo != null) {
            for (DeviceInfo device : groupInfo.getDevices()) {
                if (device != null) {
                    RealmResults<CmdClassInfo> list1 = device.getCmdClassList().where().equalTo("cmd_class", 51).findAll();
                    for (CmdClassInfo classInfo : list1) {
                        if ((0xff & classInfo.getParameters()[0]) == 0 || (0xff & classInfo.getParameters()[0]) == 1) {
                            return true;
                        }
                    }
                }
            }
        }


        return false;
    }

    /**
     * Decides whether an action for a node that already has more than one stored action counts as
     * a duplicate. Null, room actions (room_id > 0 with node_id 0) and camera actions return false
     * before any query.
     */
    public boolean isDuplicateAction(HotkeyActionInfo hotkeyActionInfo) {

        if (hotkeyActionInfo == null) {
            return false;
        }

        if (hotkeyActionInfo.getRoom_id() > 0 && hotkeyActionInfo.getNode_id() == 0) {
            return false;
        }


        if (hotkeyActionInfo.getCamera_value() > 0) {
            return false;
        }


        // The count includes this action if it is already stored; with one action or none the
        // result is false.
        RealmResults<HotkeyActionInfo> realmList = getActionList().where().equalTo("node_id", hotkeyActionInfo.getNode_id()).findAll();
        if (realmList.size() > 1) {

            // Command class 96 other than cmd 153: CONFIO_ZMOTE nodes decide on parameters[1] and
            // parameters[2] being 68 or 67, other nodes on parameters[4] being 0.
            if (hotkeyActionInfo.getCmd_class() == 96 && hotkeyActionInfo.getCmd() != 153) {
                ZWaveNode cameraNodeInfo = getNodeInfo(hotkeyActionInfo.getNode_id());
                int subcmd = 0xff & hotkeyActionInfo.getParameters()[1];
                if (cameraNodeInfo != null && cameraNodeInfo.device_type == DeviceType.CONFIO_ZMOTE) {
                    if (subcmd == hotkeyActionInfo.getParameters()[1] && (hotkeyActionInfo.getParameters()[2] == 68 || hotkeyActionInfo.getParameters()[2] == 67)) {
                        return true;
                    } else {
                        return false;
                    }
                }

                if ((0xff & hotkeyActionInfo.getParameters()[4]) == 0) {
                    return true;
                }

                return false;
            }

            ZWaveNode nodeInfo = getNodeInfo(hotkeyActionInfo.getNode_id());
            // For nodes where DeviceUtils.isThermostatModeOnly holds, only command class 64 counts
            // as a duplicate.
            if (nodeInfo != null && DeviceUtils.isThermostatModeOnly(nodeInfo)) {
                return hotkeyActionInfo.getCmd_class() == 64;
            }

            // Otherwise command classes 68 and 67 count as duplicates and every other class does
            // not.
            if (hotkeyActionInfo.getCmd_class() == 68 || hotkeyActionInfo.getCmd_class() == 67) {
                if (hotkeyActionInfo.getCmd_class() == 67) {
                    if (nodeInfo != null && DeviceUtils.isThermostatModeOnly(nodeInfo)) {
                        return false;
                    }
                }
                return true;
            }

            return false;
        }
        return false;
    }

    /**
     * Returns null if the selected camera has no device with this node id.
     */
    public ZWaveNode getNodeInfo(int nodeId) {
        // Takes the first device with this node_id among the selected camera's devices and
        // converts it with DeviceUtils.toZWaveNode.
        DeviceInfo device = ViewHelper.queryCameraDevices(realm.where(SelectCameraInfo.class).findFirst()).equalTo("node_id", nodeId).findFirst();
        return device == null ? null : DeviceUtils.toZWaveNode(device);
    }

    public boolean supportsMultilevel(int nodeId) {
        // False for unknown nodes. Only command class 38 entries matter: cmdLen 5 or more sets
        // true, shorter sets false, so lengths 6 then 3 give false.
        ZWaveNode node = getNodeInfo(nodeId);

        if (node == null) {
            return false;
        }

        // The last command class 38 entry decides the result
        boolean has38 = false;
        for (ZWaveNode.CmdStatus cmdStatus : node.cmd_Status_list) {
            if (cmdStatus.cmd_class == 38) {
                if (cmdStatus.cmdLen >= 5) {
                    has38 = true;
                } else {
                    has38 = false;
                }
            }
        }
        return has38;
    }

    public void setTemperatureScale(int celOrFah) {
        // If the SelectCameraInfo count is not exactly one, the thrown exception cancels the
        // transaction and nothing is written; the int is stored as passed.
        realm.executeTransaction((realm) -> {
            RealmResults<SelectCameraInfo> realmResults = realm.where(SelectCameraInfo.class).findAll();

            if (realmResults.isEmpty()) {
                throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size = 0");
            } else if (realmResults.size() > 1) {
                throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size > 1");
            }

            SelectCameraInfo selectCameraInfo = realmResults.first();
            selectCameraInfo.getCameraInfo().setTemperature_scale_is_Celsius(celOrFah);
        });

    }

    public CameraData getCameraConfig() {
        // Throws unless exactly one SelectCameraInfo row exists, then converts its camera info
        // into CameraData.
        RealmResults<SelectCameraInfo> realmResults = realm.where(SelectCameraInfo.class).findAll();

        if (realmResults.isEmpty()) {
            throw new RuntimeException("ZwaveSceneEveryDayViewModel SelectedCameraInfo size = 0");
        } else if (realmResults.size() > 1) {
            throw new RuntimeException("ZwaveSceneEveryDayViewModel SelectedCameraInfo size > 1");
        }

        return DeviceUtils.toCameraData(realmResults.first().getCameraInfo());
    }

    public HotkeyInfo getSelectedHotkeyInfo2() {
        // Same exactly-one check as getActionList; the returned HotkeyInfo is managed, so later
        // reads of its list see current data.
        RealmResults<SelectedHotkeyInfo> realmResults = realm.where(SelectedHotkeyInfo.class).findAll();

        if (realmResults.isEmpty()) {
            throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size = 0");
        } else if (realmResults.size() > 1) {
            throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size > 1");
        }

        SelectedHotkeyInfo selectedHotkeyInfo = realmResults.first();
        return selectedHotkeyInfo.getSelectedHotkeyInfo();
    }

    public SingleLiveEvent<Void> getLoadFinishedEvent() {
        return loadFinishedEvent;
    }

    /**
     * Builds a request for the selected hotkey from the camera id and saved credentials and sends
     * it to UDP port 6037. The reply is parsed, and each field of type 9 goes to consumeFirstByte
     * on the main thread. loadFinishedEvent fires on completion and on any error, including the
     * 20-second timeout, so observers get one signal either way.
     */
    public void requestCameraInfo() {

        // These Realm reads happen on the calling thread, before the work moves to
        // Schedulers.io().
        CameraData camera = getCameraConfig();

        HotkeyInfo hotkeyInfo = getSelectedHotkeyInfo2();
        byte[] cmdBytes = HotkeyCommandBuilder.buildRequest(camera.camId, camera.save_account, camera.save_password, hotkeyInfo);
        DeviceUtils.sendRequest(socket, 6037, cmdBytes).
                subscribeOn(Schedulers.io()).
                timeout(20L, TimeUnit.SECONDS).
                map(bytes -> new ResponseParser(bytes)).
                flatMap(FILE_HEADER -> Observable.fromIterable(FILE_HEADER.fields)).
                filter(responseField -> responseField.type == 9).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(this::consumeFirstByte, error -> {
                    loadFinishedEvent.setValue(null);
                    error.toString();
                }, () -> loadFinishedEvent.setValue(null));

    }

    public void consumeFirstByte(Object object) throws Exception {
        // The cast throws unless the object is a ResponseField.
        ResponseField responseField = (ResponseField) object;
        ByteBuffer byteBuffer = ByteBuffer.wrap(responseField.data);
        // Reads and discards the first byte when the field has data; an empty field is left alone.
        if (byteBuffer.hasRemaining()) {
            byteBuffer.get();
        }
    }

    /**
     * Maps each SceneNodeMap's node id, as decimal text, to six strings: the name followed by five
     * numeric attributes as text, e.g. node 12 becomes key "12". A later row with the same id
     * replaces the earlier one.
     */
    public Map<String, String[]> getSceneNodeDetails() {

        Map<String, String[]> stringMap = new HashMap<>();


        RealmResults<SceneNodeMap> nodeMaps = realm.where(SceneNodeMap.class).findAll();
        for (SceneNodeMap nodeMap : nodeMaps) {
            String[] strings = new String[]{
                    nodeMap.getNode_name(),
                    "" + nodeMap.getSupport_notification_type(),
                    "" + nodeMap.getSupport_routing_sensor_binary(),
                    "" + nodeMap.getGeneric(),
                    "" + nodeMap.getSpecific(),
                    "" + nodeMap.getSupport_other_type(),

            };

            stringMap.put("" + nodeMap.getNode_id(), strings);
        }

        return stringMap;
    }

    /**
     * Maps each SceneRoomMap's room id text to the room name followed by its temperature_nodeId,
     * humi_nodeId and lux_nodeId values as strings, e.g. room 3 becomes key "3"; all stored rows
     * are read.
     */
    public Map<String, String[]> getSceneRoomDetails() {

        Map<String, String[]> stringMap = new HashMap<>();
        RealmResults<SceneRoomMap> sceneRoomInfoRealmResults = realm.where(SceneRoomMap.class).findAll();
        for (SceneRoomMap sceneRoomInfo : sceneRoomInfoRealmResults) {
            String[] strings = new String[]{
                    sceneRoomInfo.getRoom_name(),
                    "" + sceneRoomInfo.getTemperature_nodeId(),
                    "" + sceneRoomInfo.getHumi_nodeId(),
                    "" + sceneRoomInfo.getLux_nodeId(),

            };

            stringMap.put("" + sceneRoomInfo.getRoom_id(), strings);
        }

        return stringMap;
    }

    public String getNodeName(int nodeId) {
        // findAll().first() throws when no device of the selected camera has this node id, instead
        // of returning null as getNodeInfo does.
        DeviceInfo device = ViewHelper.queryCameraDevices(realm.where(SelectCameraInfo.class).findFirst()).equalTo("node_id", nodeId).findAll().first();
        return device.getNode_name();
    }

    /**
     * Returns an empty string when neither a room nor a group has this id; when both do, the
     * group's name wins because it is checked second.
     */
    public String getRoomOrGroupName(int roomOrGroupId) {
        String name = "";
        RealmResults<RoomInfo> realmList = ViewHelper.findAllEqualInt(roomOrGroupId, realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().where(), "room_id");
        if (realmList.size() > 0) {
            name = realmList.first().getRoom_name();
        }


        RealmResults<GroupInfo> groupList = ViewHelper.findAllEqualInt(roomOrGroupId, realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().where(), "group_id");
        if (groupList.size() > 0) {
            name = groupList.first().getRoom_name();
        }

        return name;
    }

    public SingleLiveEvent<Void> getDismissEventVoid() {
        return dismissEvent;
    }

    /**
     * Returns pendingActionEvent, the event setPendingAction fills.
     */
    public SingleLiveEvent<HotkeyActionInfo> getDismissEvent() {
        return pendingActionEvent;
    }

    public SingleLiveEvent<HotkeyActionInfo> getSelectedActionEvent() {
        return selectedActionEvent;
    }

}
