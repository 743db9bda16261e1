/*
 * Moves scene data between the Realm database and scene-editing screens. buildSceneData reads the
 * one selected scene into a plain ActionCommandSet. saveScene writes an edited set back by running
 * writeSceneInfo, which calls createSceneCmdClass for each command, inside one write transaction.
 * The other methods look up devices, rooms and groups under the selected camera record, or build
 * string maps from the stored scene node and room tables, and return plain objects or strings
 * rather than live Realm objects. A single Realm instance is opened at construction, used by every
 * query and closed in onCleared.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.scene.SceneNodeMap;
import com.cydenex.viewmodel.models.scene.SceneRoomMap;
import com.cydenex.viewmodel.models.scene.SelectedSceneInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.DeviceUtils;
import unnamed.RoomData;
import unnamed.ActionCommandSet;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;

public class ZwaveSceneIfThenWhenViewModel extends BaseViewModel {
    /**
     * Opened in the constructor and closed in onCleared, so it lives exactly as long as the view
     * model. Realm instances are tied to the thread that opened them, so each method here must run
     * on the thread that constructed the view model.
     */
    public Realm realm;

    public ZwaveSceneIfThenWhenViewModel() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Copies a live RoomInfo into a plain RoomData field by field, so the result stays usable
     * after the Realm is closed or the record changes.
     */
    public final RoomData convertRoomInfo(RoomInfo roomInfo) {
        RoomData roomData = new RoomData();
        roomData.room_id = roomInfo.getRoom_id();
        roomData.room_name = roomInfo.getRoom_name();
        roomData.cam_id = roomInfo.getCam_id();
        roomData.temp_node_id = roomInfo.getTemp_node_id();
        roomData.humi_node_id = roomInfo.getHumi_node_id();
        roomData.lux_node_id = roomInfo.getLux_node_id();
        roomData.reserved = roomInfo.getReserved();
        roomData.num_nodes = roomInfo.getNum_nodes();

        // The node ids are stored as a RealmList of wrapper objects and are flattened into an int
        // array in stored order. For example, wrappers holding 4, 9 and 12 become {4, 9, 12}, and
        // an empty list gives a zero-length array.
        RealmList<RoomNodeIdArray> roomNodeIdArray = roomInfo.getRoom_node_id();
        int[] nodeArray = new int[roomNodeIdArray.size()];
        for (int i = 0; i < roomNodeIdArray.size(); i++) {
            nodeArray[i] = roomNodeIdArray.get(i).getNode_id();
        }
        roomData.room_node_id = nodeArray;

        roomData.room_count = roomInfo.getRoom_count();
        return roomData;
    }

    /**
     * Builds a detached copy of the currently selected scene. Scalar fields are copied one to one,
     * and the stored event and action command lists are replayed through create_event_action_obj.
     * saveScene and writeSceneInfo take a set shaped like this one and store it back into the same
     * scene.
     */
    public ActionCommandSet buildSceneData() {
        RealmResults<SelectedSceneInfo> selectSceneResults = realm.where(SelectedSceneInfo.class).findAll();
        // Exactly one SelectedSceneInfo row must exist. Zero rows or several rows are treated as a
        // broken selection and throw before any copying starts.
        if (selectSceneResults.isEmpty()) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size = 0");
        }
        if (selectSceneResults.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size > 1");
        }

        SelectedSceneInfo selectedSceneInfo = selectSceneResults.first();
        SceneInfo sceneInfo = selectedSceneInfo.getSceneInfo();

        ActionCommandSet sceneAllInfoData = new ActionCommandSet();

        sceneAllInfoData.sceneID = sceneInfo.getSceneID();
        sceneAllInfoData.sceneName = sceneInfo.getSceneName();

        sceneAllInfoData.disable = sceneInfo.getDisable();
        sceneAllInfoData.scene_status = sceneInfo.getScene_status();
        sceneAllInfoData.time_weekday_flag = sceneInfo.getTime_weekday_flag();
        sceneAllInfoData.schedule_method = sceneInfo.getSchedule_method();
        sceneAllInfoData.start_time = sceneInfo.getStart_time();
        sceneAllInfoData.end_time = sceneInfo.getEnd_time();

        sceneAllInfoData.num_cmds = sceneInfo.getNum_cmds();
        sceneAllInfoData.support_notification_type = sceneInfo.getSupport_notification_type();
        sceneAllInfoData.support_switch_type = sceneInfo.getSupport_switch_type();
        sceneAllInfoData.support_sensor_type = sceneInfo.getSupport_sensor_type();
        sceneAllInfoData.support_other_type = sceneInfo.getSupport_other_type();
        sceneAllInfoData.alarm_switch = sceneInfo.getAlarm_switch();

        sceneAllInfoData.curtain_support = sceneInfo.isCurtain_support();
        sceneAllInfoData.switch_support = sceneInfo.isSwitch_support();

        sceneAllInfoData.isMulti = sceneInfo.getIsMulti();
        sceneAllInfoData.isMultiLevel = sceneInfo.getIsMultiLevel();
        sceneAllInfoData.is_Red = sceneInfo.getIs_Red();
        sceneAllInfoData.is_Green = sceneInfo.getIs_Green();
        sceneAllInfoData.is_Blue = sceneInfo.getIs_Blue();
        sceneAllInfoData.support_sensor = sceneInfo.getSupport_sensor();

        sceneAllInfoData.colorful_power_on_off_status = sceneInfo.getColorful_power_on_off_status();

        sceneAllInfoData.temperature_str = sceneInfo.getTemperature_str();
        sceneAllInfoData.temperature_scale = sceneInfo.getTemperature_scale();
        sceneAllInfoData.humidity_str = sceneInfo.getHumidity_str();
        sceneAllInfoData.humidity_scale = sceneInfo.getHumidity_scale();
        sceneAllInfoData.luminance_str = sceneInfo.getLuminance_str();
        sceneAllInfoData.luminance_scale = sceneInfo.getLuminance_scale();
        sceneAllInfoData.ch4_str = sceneInfo.getCh4_str();
        sceneAllInfoData.ch4_scale = sceneInfo.getCh4_scale();

        sceneAllInfoData.temperature_str_Thermostat = sceneInfo.getTemperature_str_Thermostat();
        sceneAllInfoData.temperature_scale_Thermostat = sceneInfo.getTemperature_scale_Thermostat();
        sceneAllInfoData.fanPower = sceneInfo.getFanPower();
        sceneAllInfoData.airStatus = sceneInfo.getAirStatus();
        sceneAllInfoData.houseMode = sceneInfo.getHouseMode();

        ViewHelper.newBuilderFrom("sceneInfo.event_cmd_Status_list.size() = ")
                .append(sceneInfo.realmGet$event_cmd_Status_list().size()).toString();

        // The event entries are copied in stored order with a flag of 0. The order matters because
        // the rebuilt ActionCommandSet lists are later written back in the same order by
        // writeSceneInfo.
        for (int x = 0; x < sceneInfo.realmGet$event_cmd_Status_list().size(); x++) {
            sceneAllInfoData.create_event_action_obj(
                    sceneInfo.realmGet$event_cmd_Status_list().get(x).getRoom_id(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(x).getNode_id(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(x).getAnd_or(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(x).getCamera_value(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(x).getRemain_sec(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(x).getCompare(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(x).getTrigger_sec(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(x).getCmdLen(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(x).getCmd_class(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(x).getCmd(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(x).getParameters(),
                    0
            );
        }

        ViewHelper.newBuilderFrom("sceneAllInfoData.event size = ")
                .append(sceneAllInfoData.event_cmd_Status_list.size()).toString();

        String tempStr = "sceneInfo.action_cmd_Status_list.size() = ";
        tempStr += sceneInfo.realmGet$action_cmd_Status_list().size();

        for (int x = 0; x < sceneInfo.realmGet$action_cmd_Status_list().size(); x++) {
            // This loop differs from the event loop only in reading action_cmd_Status_list and
            // passing 1 as the last argument, so the flag is what tells create_event_action_obj
            // which kind of entry it is receiving.
            sceneAllInfoData.create_event_action_obj(
                    sceneInfo.realmGet$action_cmd_Status_list().get(x).getRoom_id(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(x).getNode_id(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(x).getAnd_or(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(x).getCamera_value(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(x).getRemain_sec(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(x).getCompare(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(x).getTrigger_sec(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(x).getCmdLen(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(x).getCmd_class(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(x).getCmd(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(x).getParameters(),
                    1
            );
        }

        // These counts come from the stored Realm lists, not from the ActionCommandSet lists. They
        // agree only when create_event_action_obj adds exactly one entry per call.
        sceneAllInfoData.num_event = sceneInfo.realmGet$event_cmd_Status_list().size();
        sceneAllInfoData.num_action = sceneInfo.realmGet$action_cmd_Status_list().size();

        StringBuilder builder = ViewHelper.newBuilderFrom("sceneAllInfoData.action size = ");
        ViewHelper.appendListSize(sceneAllInfoData.action_cmd_Status_list, builder);

        return sceneAllInfoData;
    }

    // Commands of class 0x60 take two slots per distinct node, every other command takes one.
    public int countCmdSlots(ArrayList<ActionCommandSet.CmdStatus> cmdStatusList) {
        // Holds the node ids already counted for class 0x60, so that repeated 0x60 commands for
        // one node add nothing after the first.
        ArrayList<Integer> group_id_list = new ArrayList<Integer>();
        int slotCount = 0;

        // Example: commands of classes 0x60 for node 5, 0x60 for node 5, another class for node 3,
        // and 0x60 for node 7 give 2 + 0 + 1 + 2 = 5. An empty list gives 0. The contains check
        // scans the list, so the cost grows with the number of distinct 0x60 nodes.
        for (ActionCommandSet.CmdStatus cmdStatus : cmdStatusList) {
            if (cmdStatus.cmd_class == 0x60) {
                if (!group_id_list.contains(cmdStatus.node_id)) {
                    if (cmdStatus.cmd_class == 0x60) {
                        group_id_list.add(cmdStatus.node_id);
                        slotCount += 2;
                    }
                }
            }
            else {
                slotCount++;
            }
        }

        return slotCount;
    }

    /**
     * Creates a new managed SceneCmdClass in the given Realm and copies every CmdStatus field into
     * it, including the names and device type fields that buildSceneData does not pass to
     * create_event_action_obj.
     */
    public final SceneCmdClass createSceneCmdClass(Realm realm, ActionCommandSet.CmdStatus cmdStatus) {
        // Realm.createObject only works inside a write transaction. Callers must therefore pass
        // the Realm of an open transaction, as saveScene does through writeSceneInfo.
        SceneCmdClass sceneCmdClass = realm.createObject(SceneCmdClass.class);
        sceneCmdClass.setRoom_id(cmdStatus.room_id);
        sceneCmdClass.setNode_id(cmdStatus.node_id);
        sceneCmdClass.setAnd_or(cmdStatus.and_or);
        sceneCmdClass.setCamera_value(cmdStatus.camera_value);
        sceneCmdClass.setRemain_sec(cmdStatus.remain_sec);
        sceneCmdClass.setCompare(cmdStatus.compare);
        sceneCmdClass.setTrigger_sec(cmdStatus.trigger_sec);
        sceneCmdClass.setNode_name(cmdStatus.node_name);
        sceneCmdClass.setRoom_name(cmdStatus.room_name);
        sceneCmdClass.setCmdLen(cmdStatus.cmdLen);
        sceneCmdClass.setCmdLen_sensor(cmdStatus.cmdLen_sensor);
        sceneCmdClass.setCmd_class(cmdStatus.cmd_class);
        sceneCmdClass.setCmd(cmdStatus.cmd);
        sceneCmdClass.setParameters(cmdStatus.parameters);
        sceneCmdClass.setGeneric(cmdStatus.generic);
        sceneCmdClass.setSpecific(cmdStatus.specific);
        sceneCmdClass.setDevice_support_type(cmdStatus.device_support_type);
        sceneCmdClass.setRouting_sensor_binary(cmdStatus.routing_sensor_binary);

        return sceneCmdClass;
    }

    /**
     * The camera record is converted into a plain CameraData object, so the result does not
     * depend on the Realm staying open. Exactly one selected camera must exist.
     */
    public CameraData getSelectedCamera() {
        RealmResults<SelectCameraInfo> selectCameraResults = realm.where(SelectCameraInfo.class).findAll();

        if (selectCameraResults.isEmpty()) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedCameraInfo size = 0");
        }
        if (selectCameraResults.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedCameraInfo size > 1");
        }

        SelectCameraInfo selectCameraInfo = selectCameraResults.first();
        return DeviceUtils.toCameraData(selectCameraInfo.getCameraInfo());
    }

    /**
     * Converts the device with the given node id, found under the selected camera, into a plain
     * ZWaveNode. The method expects a selected camera and at least one device with that node id.
     * Unlike getSelectedCamera, it takes the first selection record without checking how many
     * exist.
     */
    public ZWaveNode getDeviceByNodeId(int nodeId) {
        SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();

        RealmQuery<DeviceInfo> deviceRealmQuery = ViewHelper.queryCameraDevices(selectCameraInfo);
        RealmResults<DeviceInfo> deviceResults = deviceRealmQuery
                .equalTo("node_id", nodeId)
                .findAll();

        return DeviceUtils.toZWaveNode(deviceResults.first());
    }

    /**
     * Replaces the stored contents of sceneInfo with sceneAllInfoData. It must run inside a write
     * transaction on the given realm, because it clears lists, calls setters and creates objects.
     * sceneID is not written, so the scene keeps its identity.
     */
    public final void writeSceneInfo(Realm realm, SceneInfo sceneInfo, ActionCommandSet sceneAllInfoData) {
        // Both lists are emptied first, so the loops below rebuild them instead of adding to the
        // old entries. Without this, saving twice would store each command twice.
        sceneInfo.realmGet$event_cmd_Status_list().clear();
        sceneInfo.realmGet$action_cmd_Status_list().clear();

        sceneInfo.setSceneName(sceneAllInfoData.sceneName);
        // The stored counts are taken from the list sizes being written, not from num_event or
        // num_action on the ActionCommandSet, so they always match what is added below.
        sceneInfo.setNum_event(sceneAllInfoData.event_cmd_Status_list.size());
        sceneInfo.setNum_action(sceneAllInfoData.action_cmd_Status_list.size());
        sceneInfo.setDisable(sceneAllInfoData.disable);
        sceneInfo.setScene_status(sceneAllInfoData.scene_status);
        sceneInfo.setTime_weekday_flag(sceneAllInfoData.time_weekday_flag);
        sceneInfo.setSchedule_method(sceneAllInfoData.schedule_method);
        sceneInfo.setStart_time(sceneAllInfoData.start_time);
        sceneInfo.setEnd_time(sceneAllInfoData.end_time);
        sceneInfo.setNum_cmds(sceneAllInfoData.num_cmds);
        sceneInfo.setSupport_notification_type(sceneAllInfoData.support_notification_type);
        sceneInfo.setSupport_switch_type(sceneAllInfoData.support_switch_type);
        sceneInfo.setSupport_sensor_type(sceneAllInfoData.support_sensor_type);
        sceneInfo.setSupport_other_type(sceneAllInfoData.support_other_type);
        sceneInfo.setAlarm_switch(sceneAllInfoData.alarm_switch);
        sceneInfo.setCurtain_support(sceneAllInfoData.curtain_support);
        sceneInfo.setSwitch_support(sceneAllInfoData.switch_support);

        sceneInfo.setIsMulti(sceneAllInfoData.isMulti);
        sceneInfo.setIsMultiLevel(sceneAllInfoData.isMultiLevel);
        sceneInfo.setIs_Red(sceneAllInfoData.is_Red);
        sceneInfo.setIs_Green(sceneAllInfoData.is_Green);
        sceneInfo.setIs_Blue(sceneAllInfoData.is_Blue);
        sceneInfo.setSupport_sensor(sceneAllInfoData.support_sensor);

        // Entries are written in the order of the ActionCommandSet lists, events first and then
        // actions. Each entry becomes a new SceneCmdClass created through the same realm.
        for (ActionCommandSet.CmdStatus cmdStatusItem : sceneAllInfoData.event_cmd_Status_list) {
            SceneCmdClass sceneCmdClass = createSceneCmdClass(realm, cmdStatusItem);
            sceneInfo.realmGet$event_cmd_Status_list().add(sceneCmdClass);
        }

        for (ActionCommandSet.CmdStatus cmdStatusItem : sceneAllInfoData.action_cmd_Status_list) {
            SceneCmdClass sceneCmdClass = createSceneCmdClass(realm, cmdStatusItem);
            sceneInfo.realmGet$action_cmd_Status_list().add(sceneCmdClass);
        }

        sceneInfo.setColorful_power_on_off_status(sceneAllInfoData.colorful_power_on_off_status);

        sceneInfo.setTemperature_str(sceneAllInfoData.temperature_str);
        sceneInfo.setTemperature_scale(sceneAllInfoData.temperature_scale);
        sceneInfo.setHumidity_str(sceneAllInfoData.humidity_str);
        sceneInfo.setHumidity_scale(sceneAllInfoData.humidity_scale);
        sceneInfo.setLuminance_str(sceneAllInfoData.luminance_str);
        sceneInfo.setLuminance_scale(sceneAllInfoData.luminance_scale);
        sceneInfo.setCh4_str(sceneAllInfoData.ch4_str);
        sceneInfo.setCh4_scale(sceneAllInfoData.ch4_scale);

        sceneInfo.setTemperature_str_Thermostat(sceneAllInfoData.temperature_str_Thermostat);
        sceneInfo.setTemperature_scale_Thermostat(sceneAllInfoData.temperature_scale_Thermostat);
        sceneInfo.setFanPower(sceneAllInfoData.fanPower);
        sceneInfo.setAirStatus(sceneAllInfoData.airStatus);
        sceneInfo.setHouseMode(sceneAllInfoData.houseMode);
    }

    /**
     * Writes an edited scene back in one transaction. If either selection check throws,
     * executeTransaction cancels the transaction and passes the exception on, so nothing is stored
     * partly.
     */
    public void saveScene(final ActionCommandSet sceneAllInfoData) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The selection is read again through the transaction's realm instead of reusing
                // an earlier result. The SceneInfo edited here is then the one that writeSceneInfo
                // changes within this same transaction.
                RealmResults<SelectedSceneInfo> selectSceneResults = realm.where(SelectedSceneInfo.class).findAll();
                if (selectSceneResults.isEmpty()) {
                    throw new RuntimeException("ZwaveSceneIfSeleteViewModel TempSceneInfo size = 0");
                }
                if (selectSceneResults.size() > 1) {
                    throw new RuntimeException("ZwaveSceneIfSeleteViewModel TempSceneInfo size > 1");
                }

                SelectedSceneInfo selectedSceneInfo = selectSceneResults.first();
                SceneInfo sceneInfo = selectedSceneInfo.getSceneInfo();

                ZwaveSceneIfThenWhenViewModel.this.writeSceneInfo(realm, sceneInfo, sceneAllInfoData);
            }
        });
    }

    /**
     * Looks up the group with the given id in the selected camera's group list and returns that
     * group's room name.
     */
    public String getGroupNameByGroupId(int groupId) {
        SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();

        RealmQuery<GroupInfo> groupInfoQuery = selectCameraInfo.getCameraInfo().realmGet$groupInfoList().where();
        RealmResults<GroupInfo> groupInfos = ViewHelper.findAllEqualInt(groupId, groupInfoQuery, "group_id");

        // No match is not an error and gives an empty string. Two or more groups with the same id
        // throw, because the name would be ambiguous.
        if (groupInfos.isEmpty()) return "";

        if (groupInfos.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel getGroupNameByGroupId size > 1");
        }

        GroupInfo groupInfo = groupInfos.first();
        if (groupInfo != null) {
            return groupInfo.getRoom_name();
        }
        else {
            return "";
        }
    }

    /**
     * Returns every device of the selected camera, unfiltered, as plain ZWaveNode objects.
     * isMultiLevelDevice builds on this list.
     */
    public ArrayList<ZWaveNode> getDevices() {
        SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
        RealmResults<DeviceInfo> realmResults = selectCameraInfo.getCameraInfo().realmGet$deviceInfoList().where().findAll();
        return DeviceUtils.toZWaveNodes(realmResults);
    }

    /**
     * Collects every room of the selected camera as detached RoomData objects through
     * convertRoomInfo. A missing room list throws.
     */
    public ArrayList<RoomData> getRooms() {
        final ArrayList<RoomData> rooms = new ArrayList<RoomData>();

        // executeTransaction runs the block before it returns, so rooms is fully filled by the
        // time the method returns it.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                SelectCameraInfo selectCameraInfo = ZwaveSceneIfThenWhenViewModel.this.realm
                        .where(SelectCameraInfo.class).findFirst();

                RealmList<RoomInfo> roomInfoList = selectCameraInfo.getCameraInfo().realmGet$roomInfoList();
                if (roomInfoList == null) {
                    throw new RuntimeException("RoomInfo data isn't exist");
                }

                for (RoomInfo roomInfo : roomInfoList) {
                    RoomData roomData = ZwaveSceneIfThenWhenViewModel.this.convertRoomInfo(roomInfo);
                    rooms.add(roomData);
                }
            }
        });

        return rooms;
    }

    /**
     * Tells whether the device with this node id has a command of class 0x26 whose cmdLen is
     * greater than 3. It returns false when there are no devices, no matching node, or no 0x26
     * command.
     */
    public boolean isMultiLevelDevice(int node_id) {
        ArrayList<ZWaveNode> devices = getDevices();
        if (devices.size() == 0) return false;

        boolean result = false;
        for (ZWaveNode device : devices) {
            if (device.node_id == node_id) {
                for (ZWaveNode.CmdStatus cmdStatus : device.cmd_Status_list) {
                    if (cmdStatus.cmd_class == 0x26) {
                        // Each 0x26 entry overwrites the result, so the last one seen decides. For
                        // example, cmdLen values of 4 and then 3 give false, while 3 and then 4
                        // give true.
                        result = cmdStatus.cmdLen > 3;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Builds a map from each stored SceneNodeMap row to six strings, keyed by the node id written
     * as text. The array holds, in order: node name, notification type, routing sensor binary,
     * generic, specific and other type. Numbers are turned into decimal strings.
     */
    public Map<String, String[]> getSceneNodeMap() {
        Map<String, String[]> map = new HashMap<String, String[]>();

        RealmResults<SceneNodeMap> sceneNodeMapResults = realm.where(SceneNodeMap.class).findAll();
        for (SceneNodeMap sceneNodeMap : sceneNodeMapResults) {
            String[] value = new String[6];
            value[0] = sceneNodeMap.getNode_name();
            value[1] = ViewHelper.newBuilderFrom("").append(sceneNodeMap.getSupport_notification_type()).toString();
            value[2] = ViewHelper.newBuilderFrom("").append(sceneNodeMap.getSupport_routing_sensor_binary()).toString();
            value[3] = ViewHelper.newBuilderFrom("").append(sceneNodeMap.getGeneric()).toString();
            value[4] = ViewHelper.newBuilderFrom("").append(sceneNodeMap.getSpecific()).toString();
            value[5] = ViewHelper.newBuilderFrom("").append(sceneNodeMap.getSupport_other_type()).toString();
            // A node id that appears more than once keeps only the last row read, because put
            // replaces any earlier value for the key.
            map.put(ViewHelper.newBuilderFrom("").append(sceneNodeMap.getNode_id()).toString(), value);
        }
        return map;
    }

    /**
     * Finds the selected camera's device with this node id, then that device's command entry of
     * class 0x72, and lets DeviceUtils.checkManufacturerParameters decide from its parameters. A
     * missing device or a missing 0x72 entry gives false.
     */
    public boolean hasManufacturerSpecific(int node_id) {
        SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();

        RealmQuery<DeviceInfo> deviceRealmQuery = ViewHelper.queryCameraDevices(selectCameraInfo);
        DeviceInfo deviceInfo = (DeviceInfo) ViewHelper.findFirstEqualInt(node_id, deviceRealmQuery, "node_id");
        if (deviceInfo != null) {
            RealmQuery<CmdClassInfo> cmdClassInfoQuery = deviceInfo.realmGet$cmdClassList().where();
            CmdClassInfo cmdClassInfo = (CmdClassInfo) ViewHelper.findFirstEqualInt(0x72, cmdClassInfoQuery, "cmd_class");
            if (cmdClassInfo != null) {
                return DeviceUtils.checkManufacturerParameters(cmdClassInfo.getParameters());
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    /**
     * Builds a map from each stored SceneRoomMap row, keyed by the room id written as text, to
     * four strings: room name, temperature node id, humidity node id and lux node id. As in
     * getSceneNodeMap, a repeated room id keeps only the last row.
     */
    public Map<String, String[]> getSceneRoomMap() {
        Map<String, String[]> map = new HashMap<String, String[]>();

        RealmResults<SceneRoomMap> sceneRoomMapResults = realm.where(SceneRoomMap.class).findAll();
        for (SceneRoomMap sceneRoomMap : sceneRoomMapResults) {
            String[] value = new String[4];
            value[0] = sceneRoomMap.getRoom_name();
            value[1] = ViewHelper.newBuilderFrom("").append(sceneRoomMap.getTemperature_nodeId()).toString();
            value[2] = ViewHelper.newBuilderFrom("").append(sceneRoomMap.getHumi_nodeId()).toString();
            value[3] = ViewHelper.newBuilderFrom("").append(sceneRoomMap.getLux_nodeId()).toString();
            map.put(ViewHelper.newBuilderFrom("").append(sceneRoomMap.getRoom_id()).toString(), value);
        }
        return map;
    }

    @Override
    public void onCleared() {
        // Every query method reads from this instance. None of them can be used after this call,
        // because Realm throws when a closed instance is used.
        realm.close();
        super.onCleared();
    }
}
