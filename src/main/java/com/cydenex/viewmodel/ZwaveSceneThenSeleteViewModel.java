/*
 * Backs a screen that edits the action side of a scene or a hotkey, reading and writing Realm
 * records through the single Realm instance opened in the constructor and closed in onCleared.
 * Read methods fetch the selected scene, hotkey, camera or page setting and turn them into
 * ActionCommandSet, RoomData, CameraData or ZWaveNode objects for the view. Lookup helpers check
 * whether a node, room or group on the selected camera has commands the screen can control.
 * isFromHotkey reports which source is active, which decides whether the scene pair
 * (getSelectedSceneData, saveSceneData) or the hotkey pair (getSelectedHotkeyData,
 * saveHotkeyActions) applies; both save paths rewrite the stored command lists inside a Realm
 * transaction.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.PageSetting;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo;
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

import unnamed.ActionCommandSet;
import unnamed.CameraData;
import unnamed.DeviceUtils;
import unnamed.RoomData;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;
import unnamed.BaseViewModel;
import unnamed.DeviceType;

public class ZwaveSceneThenSeleteViewModel extends BaseViewModel {

    /**
     * Shared by every query and transaction in this class. A default Realm instance is tied to the
     * thread that opened it, so all methods must run on that thread, and none may run after
     * onCleared has closed it.
     */
    public Realm realm;

    public ZwaveSceneThenSeleteViewModel() {
        // Opened once per view model; the matching close is in onCleared, so each instance holds
        // one open Realm for its whole lifetime.
        realm = Realm.getDefaultInstance();
    }

    /**
     * 獲取場景數據
     *
     * @return ActionCommandSet
     */

    public ActionCommandSet getSelectedSceneData() {
        // Loads the one selected scene and copies its fields and both command lists into a
        // detached ActionCommandSet that the view can edit without a write transaction.
        ActionCommandSet d = new ActionCommandSet();
        RealmQuery<SelectedSceneInfo> query = realm.where(SelectedSceneInfo.class);
        RealmResults<SelectedSceneInfo> query_result = query.findAll();
        SelectedSceneInfo s_scene;

        // Exactly one SelectedSceneInfo record must exist: none or more than one is treated as a
        // broken state and aborts with a RuntimeException, not a null result.
        if (query_result.isEmpty()) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size = 0");
        } else if (query_result.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size > 1");
        } else {
            s_scene = query_result.first();
        }

        SceneInfo v_s = s_scene.getSceneInfo();

        d.sceneID = v_s.getSceneID();
        d.sceneName = v_s.getSceneName();
        d.num_event = v_s.getNum_event();
        d.num_action = v_s.getNum_action();
        d.disable = v_s.getDisable();
        d.scene_status = v_s.getScene_status();
        d.time_weekday_flag = v_s.getTime_weekday_flag();
        d.schedule_method = v_s.getSchedule_method();
        d.start_time = v_s.getStart_time();
        d.end_time = v_s.getEnd_time();
        d.num_cmds = v_s.getNum_cmds();
        d.support_notification_type = v_s.getSupport_notification_type();
        d.support_switch_type = v_s.getSupport_switch_type();
        d.support_sensor_type = v_s.getSupport_sensor_type();
        d.support_other_type = v_s.getSupport_other_type();
        d.alarm_switch = v_s.getAlarm_switch();
        d.curtain_support = v_s.isCurtain_support();
        d.switch_support = v_s.isSwitch_support();
        d.isMulti = v_s.getIsMulti();
        d.isMultiLevel = v_s.getIsMultiLevel();
        d.is_Red = v_s.getIs_Red();
        d.is_Green = v_s.getIs_Green();
        d.is_Blue = v_s.getIs_Blue();
        d.support_sensor = v_s.getSupport_sensor();

        d.colorful_power_on_off_status = v_s.getColorful_power_on_off_status();
        d.temperature_str = v_s.getTemperature_str();
        d.temperature_scale = v_s.getTemperature_scale();
        d.humidity_str = v_s.getHumidity_str();
        d.humidity_scale = v_s.getHumidity_scale();
        d.luminance_str = v_s.getLuminance_str();
        d.luminance_scale = v_s.getLuminance_scale();
        d.ch4_str = v_s.getCh4_str();
        d.ch4_scale = v_s.getCh4_scale();
        d.temperature_str_Thermostat = v_s.getTemperature_str_Thermostat();
        d.temperature_scale_Thermostat = v_s.getTemperature_scale_Thermostat();
        d.fanPower = v_s.getFanPower();
        d.airStatus = v_s.getAirStatus();
        d.houseMode = v_s.getHouseMode();


        // Each stored event command is copied field by field. The two loops pass the same fields
        // and differ only in the last argument: 0 for entries from the event list, 1 for entries
        // from the action list.
        for (int i = 0; i < v_s.realmGet$event_cmd_Status_list().size(); i++) {
            d.create_event_action_obj(v_s.realmGet$event_cmd_Status_list().get(i).getRoom_id(),
                    v_s.realmGet$event_cmd_Status_list().get(i).getNode_id(),
                    v_s.realmGet$event_cmd_Status_list().get(i).getAnd_or(),
                    v_s.realmGet$event_cmd_Status_list().get(i).getCamera_value(),
                    v_s.realmGet$event_cmd_Status_list().get(i).getRemain_sec(),
                    v_s.realmGet$event_cmd_Status_list().get(i).getCompare(),
                    v_s.realmGet$event_cmd_Status_list().get(i).getTrigger_sec(),
                    v_s.realmGet$event_cmd_Status_list().get(i).getCmdLen(),
                    v_s.realmGet$event_cmd_Status_list().get(i).getCmd_class(),
                    v_s.realmGet$event_cmd_Status_list().get(i).getCmd(),
                    v_s.realmGet$event_cmd_Status_list().get(i).getParameters(),
                    0);
        }

        for (int i = 0; i < v_s.realmGet$action_cmd_Status_list().size(); i++) {
            d.create_event_action_obj(v_s.realmGet$action_cmd_Status_list().get(i).getRoom_id(),
                    v_s.realmGet$action_cmd_Status_list().get(i).getNode_id(),
                    v_s.realmGet$action_cmd_Status_list().get(i).getAnd_or(),
                    v_s.realmGet$action_cmd_Status_list().get(i).getCamera_value(),
                    v_s.realmGet$action_cmd_Status_list().get(i).getRemain_sec(),
                    v_s.realmGet$action_cmd_Status_list().get(i).getCompare(),
                    v_s.realmGet$action_cmd_Status_list().get(i).getTrigger_sec(),
                    v_s.realmGet$action_cmd_Status_list().get(i).getCmdLen(),
                    v_s.realmGet$action_cmd_Status_list().get(i).getCmd_class(),
                    v_s.realmGet$action_cmd_Status_list().get(i).getCmd(),
                    v_s.realmGet$action_cmd_Status_list().get(i).getParameters(),
                    1);
        }

        return d;
    }

    public ArrayList<ZWaveNode> getDeviceList() {
        // Requires a SelectCameraInfo record, and findFirst takes the first one if there are
        // several. Only devices attached to that camera are returned, converted to ZWaveNode by
        // DeviceUtils.
        RealmQuery<DeviceInfo> query = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().where();
        RealmResults<DeviceInfo> query_result = query.findAll();

        return DeviceUtils.toZWaveNodes(query_result);
    }

    /**
     * Looks the node up among the selected camera's devices by the node_id column and returns null
     * when no device has that id, which hasLevelCommand relies on.
     */
    public ZWaveNode getDeviceData(int nodeID) {
        DeviceInfo device = (DeviceInfo) ViewHelper.findFirstEqualInt(
                nodeID,
                ViewHelper.queryCameraDevices(realm.where(SelectCameraInfo.class).findFirst()),
                "node_id" /* column name */
        );

        if (device == null) {
            return null;
        }

        return DeviceUtils.toZWaveNode(device);
    }

    /**
     * Result is true only when the device exists, has a command-class entry whose cmd_class equals
     * 114, and DeviceUtils.isMeterParameter accepts that entry's parameters; any missing step
     * yields false.
     */
    public boolean hasNodeParameters(int nodeID) {
        DeviceInfo device = (DeviceInfo) ViewHelper.findFirstEqualInt(
                nodeID,
                ViewHelper.queryCameraDevices(realm.where(SelectCameraInfo.class).findFirst()),
                "node_id" /* column name */
        );

        if (device == null) {
            return false;
        }

        CmdClassInfo cmdclass = (CmdClassInfo) ViewHelper.findFirstEqualInt(
                114,
                device.realmGet$cmdClassList().where(),
                "cmd_class"
        );

        if (cmdclass != null) {
            return DeviceUtils.isMeterParameter(cmdclass.getParameters());
        }
        return false;
    }

    /**
     * Works on the converted ZWaveNode, so it sees the same command list the view shows.
     */
    public boolean hasLevelCommand(int nodeID) {
        ZWaveNode device = getDeviceData(nodeID);

        if (device == null) {
            return false;
        }

        // the last command of class 38 decides the result
        boolean hasLevel = false;
        for (ZWaveNode.CmdStatus cmd : device.cmd_Status_list) {
            if (cmd.cmd_class == 38) {
                // Example: class-38 commands with cmdLen 6 then 3 give false, while 3 then 6 give
                // true, because a short command resets the flag and a later long one sets it
                // again.
                if (cmd.cmdLen < 5) {
                    hasLevel = false;
                    continue;
                }

                hasLevel = true;
            }
        }

        return hasLevel;
    }

    /**
     * Ids of zero or below are rejected up front, so no query runs for them.
     */
    public boolean hasControllableRoomNode(int roomID) {
        if (roomID <= 0) {
            return false;
        }

        boolean hasRoomNode = false;

        // The room is looked up only in the selected camera's room list, by room_id.
        RoomInfo room = (RoomInfo) ViewHelper.findFirstEqualInt(
                roomID,
                realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().where(),
                "room_id"
        );

        if (room == null) {
            return false;
        }

        // Each node listed in the room is checked in turn until one qualifies; the loop stops at
        // the first node that does.
        for (RoomNodeIdArray room_node : room.getRoom_node_id()) {
            // The device query is narrowed to the current node and then handed to
            // findFirstEqualInt with 38 on the cmdClassList.cmd_class column, so a null here means
            // the node has no matching device record and is skipped.
            DeviceInfo device = (DeviceInfo) ViewHelper.findFirstEqualInt(
                    38,
                    ViewHelper.queryCameraDevices(realm.where(SelectCameraInfo.class).findFirst())
                            .equalTo("node_id", room_node.getNode_id())
                            .equalTo("cmdClassList.cmd_class", 37)
                            .or()
                            .equalTo("node_id", room_node.getNode_id()),
                    "cmdClassList.cmd_class"
            );

            if (device != null) {
                ZWaveNode dv_union = DeviceUtils.toZWaveNode(device);

                if (isNormalOrAbusDevice(dv_union)) {
                    for (ZWaveNode.CmdStatus cs : dv_union.cmd_Status_list) {
                        // A command counts only if its class is 37 or 38 and none of the curtain,
                        // alarm, buzzer, wall-switch or gateway flags equals 1; one such command
                        // is enough.
                        if (
                                (cs.cmd_class == 37 ||
                                        cs.cmd_class == 38) &&
                                        cs.support_curtain != 1 &&
                                        cs.support_alarm != 1 &&
                                        cs.support_buzzer != 1 &&
                                        cs.support_wall_switch != 1 &&
                                        cs.support_abus_gateway != 1
                        ) {
                            hasRoomNode = true;
                            break;
                        }
                    }
                }
                // Evaluated for every found device, whether or not it is NORMAL or ABUS_DEVICE, so
                // a device DeviceUtils reports as supporting advanced control qualifies on that
                // alone.
                if (DeviceUtils.supportsAdvancedControl(dv_union)) {
                    hasRoomNode = true;
                }

                if (hasRoomNode) {
                    break;
                }
            }
        }

        return hasRoomNode;
    }

    /**
     * Same test as hasControllableRoomNode, but over the node ids stored in a group of the
     * selected camera.
     */
    public boolean hasControllableGroupNode(int groupID) {
        if (groupID <= 0) {
            return false;
        }

        boolean hasGroupNode = false;

        GroupInfo group = (GroupInfo) ViewHelper.findFirstEqualInt(groupID, realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().where(), "group_id");
        if (group == null) {
            return false;
        }

        for (byte node : group.getNode_id()) {
            // Node ids are stored as signed bytes; masking with 0xFF maps them to 0..255, e.g.
            // byte -56 becomes node 200.
            int node_id = node & 0xFF;
            DeviceInfo device = (DeviceInfo) ViewHelper.findFirstEqualInt(
                    38,
                    ViewHelper.queryCameraDevices(realm.where(SelectCameraInfo.class).findFirst())
                            .equalTo("node_id", node_id)
                            .equalTo("cmdClassList.cmd_class", 37)
                            .or()
                            .equalTo("node_id", node_id),
                    "cmdClassList.cmd_class"
            );

            if (device != null) {
                ZWaveNode dv_union = DeviceUtils.toZWaveNode(device);
                if (isNormalOrAbusDevice(dv_union)) {
                    for (ZWaveNode.CmdStatus cs : dv_union.cmd_Status_list) {
                        if (
                                (cs.cmd_class == 37 ||
                                        cs.cmd_class == 38) &&
                                        cs.support_curtain != 1 &&
                                        cs.support_alarm != 1 &&
                                        cs.support_buzzer != 1 &&
                                        cs.support_wall_switch != 1 &&
                                        cs.support_abus_gateway != 1
                        ) {
                            hasGroupNode = true;
                            break;
                        }
                    }
                }

                if (DeviceUtils.supportsAdvancedControl(dv_union)) {
                    hasGroupNode = true;
                }
            }
            // The break sits after the device check, so a node with no device record simply lets
            // the loop go on.
            if (hasGroupNode) {
                break;
            }
        }
        return hasGroupNode;
    }

    public final boolean isNormalOrAbusDevice(ZWaveNode dv_union) {
        // Comparing ordinals gives the same answer as comparing the enum constants themselves;
        // device_type must not be null.
        return dv_union.device_type.ordinal() == DeviceType.NORMAL.ordinal() || dv_union.device_type.ordinal() == DeviceType.ABUS_DEVICE.ordinal();
    }

    /**
     * Builds a lookup from node id (as text) to six text fields: name, notification type, routing
     * sensor binary, generic, specific and other type, in that order of the array. If two records
     * share a node id, the later one read replaces the earlier in the map.
     */
    public Map<String, String[]> getSceneNodeMap() {
        Map<String, String[]> map = new HashMap<>();
        RealmQuery<SceneNodeMap> query = realm.where(SceneNodeMap.class);
        RealmResults<SceneNodeMap> query_result = query.findAll();
        String _node_id;
        String[] _node_name;

        for (SceneNodeMap node_s : query_result) {
            _node_name = new String[6];

            _node_name[0] = node_s.getNode_name();
            // Numeric fields are turned into text by appending them to the builder from
            // ViewHelper, so every array slot holds a String.
            _node_name[1] = ViewHelper.newBuilderFrom("").append(node_s.getSupport_notification_type()).toString();
            _node_name[2] = ViewHelper.newBuilderFrom("").append(node_s.getSupport_routing_sensor_binary()).toString();
            _node_name[3] = ViewHelper.newBuilderFrom("").append(node_s.getGeneric()).toString();
            _node_name[4] = ViewHelper.newBuilderFrom("").append(node_s.getSpecific()).toString();
            _node_name[5] = ViewHelper.newBuilderFrom("").append(node_s.getSupport_other_type()).toString();

            _node_id = ViewHelper.newBuilderFrom("").append(node_s.getNode_id()).toString();
            map.put(_node_id, _node_name);
        }
        return map;
    }

    /**
     * Same pattern as getSceneNodeMap, keyed by room id as text; slots hold the room name and the
     * temperature, humidity and lux node ids in that order.
     */
    public Map<String, String[]> getSceneRoomMap() {
        Map<String, String[]> map = new HashMap<>();
        RealmQuery<SceneRoomMap> query = realm.where(SceneRoomMap.class);
        RealmResults<SceneRoomMap> query_result = query.findAll();
        String _room_id;
        String[] _room_name;

        for (SceneRoomMap room_s : query_result) {
            _room_name = new String[4];

            _room_name[0] = room_s.getRoom_name();
            _room_name[1] = ViewHelper.newBuilderFrom("").append(room_s.getTemperature_nodeId()).toString();
            _room_name[2] = ViewHelper.newBuilderFrom("").append(room_s.getHumi_nodeId()).toString();
            _room_name[3] = ViewHelper.newBuilderFrom("").append(room_s.getLux_nodeId()).toString();

            _room_id = ViewHelper.newBuilderFrom("").append(room_s.getRoom_id()).toString();
            map.put(_room_id, _room_name);
        }
        return map;
    }


    /**
     * The returned RoomData is only a container: each group of the selected camera becomes its own
     * RoomData in ZwaveRoomAllInfoDataArray, with the group id placed in the room_id field.
     */
    public RoomData getGroupRoomData() {

        RoomData d = new RoomData();
        RealmQuery<GroupInfo> query = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().where();
        RealmResults<GroupInfo> query_result = query.findAll();

        for (GroupInfo groups_s : query_result) {
            RoomData v_Zres = new RoomData();
            v_Zres.room_id = groups_s.getGroup_id();
            v_Zres.room_name = groups_s.getRoom_name();
            v_Zres.cam_id = groups_s.getCam_id();
            v_Zres.temp_node_id = groups_s.getTemp_node_id();
            v_Zres.humi_node_id = groups_s.getHumi_node_id();
            v_Zres.lux_node_id = groups_s.getLux_node_id();
            v_Zres.reserved = groups_s.getReserved();
            v_Zres.num_nodes = groups_s.getNum_nodes();
            v_Zres.room_node_id = bytesToInts(groups_s.getNode_id());
            v_Zres.room_count = groups_s.getRoom_count();
            d.ZwaveRoomAllInfoDataArray.add(v_Zres);
        }

        return d;
    }

    /**
     * Converts each byte to its unsigned value, e.g. bytes {1, -1} become {1, 255}; the result
     * always has the same length as the source.
     */
    public int[] bytesToInts(byte[] source) {
        int[] dest = new int[source.length];
        for (int i = 0; i < source.length; i++) {
            dest[i] = source[i] & 0xFF;
        }
        return dest;
    }


    /**
     * Unlike getGroupRoomData, this returns one RoomData per room of the selected camera directly
     * in a list, and fails with a RuntimeException if the camera has no room list.
     */
    public ArrayList<RoomData> getCameraRooms() {
        ArrayList<RoomData> c = new ArrayList<>();
        SelectCameraInfo cam_s = realm.where(SelectCameraInfo.class).findFirst();
        RealmList<RoomInfo> roomlist = cam_s.getCameraInfo().realmGet$roomInfoList();
        if (roomlist == null) {
            throw new RuntimeException("RoomInfo data isn't exist");
        }
        for (RoomInfo room_s : roomlist) {
            RoomData v_Zres = new RoomData();

            v_Zres.room_id = room_s.getRoom_id();
            v_Zres.room_name = room_s.getRoom_name();
            v_Zres.cam_id = room_s.getCam_id();
            v_Zres.temp_node_id = room_s.getTemp_node_id();
            v_Zres.humi_node_id = room_s.getHumi_node_id();
            v_Zres.lux_node_id = room_s.getLux_node_id();
            v_Zres.reserved = room_s.getReserved();
            v_Zres.num_nodes = room_s.getNum_nodes();

            RealmList<RoomNodeIdArray> node_list = room_s.getRoom_node_id();
            // Room node ids come from RoomNodeIdArray records, not from a byte array, so no
            // unsigned masking is needed here.
            int[] v = new int[node_list.size()];
            for (int i = 0; i < node_list.size(); i++) {
                v[i] = node_list.get(i).getNode_id();
            }
            v_Zres.room_node_id = v;
            v_Zres.room_count = room_s.getRoom_count();

            c.add(v_Zres);
        }
        return c;
    }

    /**
     * Creates a managed SceneCmdClass from one edited command. Realm.createObject only works
     * inside a write transaction, which is why this is called only from fillSceneInfo under
     * saveSceneData.
     */
    public final SceneCmdClass createSceneCmd(Realm realm, ActionCommandSet.CmdStatus a1) {
        SceneCmdClass actionCmd = realm.createObject(SceneCmdClass.class);
        actionCmd.setRoom_id(a1.room_id);
        actionCmd.setNode_id(a1.node_id);
        actionCmd.setAnd_or(a1.and_or);
        actionCmd.setCamera_value(a1.camera_value);
        actionCmd.setRemain_sec(a1.remain_sec);
        actionCmd.setCompare(a1.compare);
        actionCmd.setTrigger_sec(a1.trigger_sec);
        actionCmd.setNode_name(a1.node_name);
        actionCmd.setRoom_name(a1.room_name);
        actionCmd.setCmdLen(a1.cmdLen);
        actionCmd.setCmdLen_sensor(a1.cmdLen_sensor);
        actionCmd.setCmd_class(a1.cmd_class);
        actionCmd.setCmd(a1.cmd);
        actionCmd.setParameters(a1.parameters);

        actionCmd.setGeneric(a1.generic);
        actionCmd.setSpecific(a1.specific);
        actionCmd.setDevice_support_type(a1.device_support_type);
        actionCmd.setRouting_sensor_binary(a1.routing_sensor_binary);
        return actionCmd;
    }

    /**
     * Overwrites a stored scene with the edited ActionCommandSet. Both command lists are cleared
     * first and rebuilt from scene_v, so entries removed in the editor disappear; the scene ID is
     * not set here, so the stored scene keeps its identity.
     */
    public final void fillSceneInfo(Realm realm, SceneInfo scene_s, ActionCommandSet scene_v) {
        scene_s.realmGet$event_cmd_Status_list().clear();
        scene_s.realmGet$action_cmd_Status_list().clear();
        scene_s.setSceneName(scene_v.sceneName);
        scene_s.setNum_event(scene_v.num_event);
        scene_s.setNum_action(scene_v.num_action);
        scene_s.setDisable(scene_v.disable);
        scene_s.setScene_status(scene_v.scene_status);
        scene_s.setTime_weekday_flag(scene_v.time_weekday_flag);
        scene_s.setSchedule_method(scene_v.schedule_method);
        scene_s.setStart_time(scene_v.start_time);
        scene_s.setEnd_time(scene_v.end_time);
        scene_s.setNum_cmds(scene_v.num_cmds);
        scene_s.setSupport_notification_type(scene_v.support_notification_type);
        scene_s.setSupport_switch_type(scene_v.support_switch_type);
        scene_s.setSupport_sensor_type(scene_v.support_sensor_type);
        scene_s.setSupport_other_type(scene_v.support_other_type);
        scene_s.setAlarm_switch(scene_v.alarm_switch);
        scene_s.setCurtain_support(scene_v.curtain_support);
        scene_s.setSwitch_support(scene_v.switch_support);
        scene_s.setIsMulti(scene_v.isMulti);
        scene_s.setIsMultiLevel(scene_v.isMultiLevel);
        scene_s.setIs_Red(scene_v.is_Red);
        scene_s.setIs_Green(scene_v.is_Green);
        scene_s.setIs_Blue(scene_v.is_Blue);
        scene_s.setSupport_sensor(scene_v.support_sensor);

        // Event commands are appended before action commands are processed, keeping each list in
        // the order the editor holds it.
        for (ActionCommandSet.CmdStatus a : scene_v.event_cmd_Status_list) {
            scene_s.realmGet$event_cmd_Status_list().add(createSceneCmd(realm, a));
        }
        for (ActionCommandSet.CmdStatus a : scene_v.action_cmd_Status_list) {
            scene_s.realmGet$action_cmd_Status_list().add(createSceneCmd(realm, a));
        }

        {
            boolean found = false;
            int index = -1;
            // The loop does not break, so index ends at the last action addressed to node 1 in
            // room 255. Example: actions [node 5, (node 1, room 255), (node 1, room 255)] give
            // index 2, and after the move the list starts with that third entry.
            for (int i = 0; i < scene_s.realmGet$action_cmd_Status_list().size(); i++) {
                SceneCmdClass cmd = scene_s.realmGet$action_cmd_Status_list().get(i);
                if (cmd.getNode_id() == 1 && cmd.getRoom_id() == 255) {
                    index = i;
                    found = true;
                }
            }
            if (found) {
                // Moving to position 0 shifts the entries before it down by one and leaves the
                // rest of the order unchanged; with no match the list is left as built.
                scene_s.getAction_cmd_Status_list().move(index, 0);
            }
        }

        scene_s.setColorful_power_on_off_status(scene_v.colorful_power_on_off_status);
        scene_s.setTemperature_str(scene_v.temperature_str);
        scene_s.setTemperature_scale(scene_v.temperature_scale);
        scene_s.setHumidity_str(scene_v.humidity_str);
        scene_s.setHumidity_scale(scene_v.humidity_scale);
        scene_s.setLuminance_str(scene_v.luminance_str);
        scene_s.setLuminance_scale(scene_v.luminance_scale);
        scene_s.setCh4_str(scene_v.ch4_str);
        scene_s.setCh4_scale(scene_v.ch4_scale);
        scene_s.setTemperature_str_Thermostat(scene_v.temperature_str_Thermostat);
        scene_s.setTemperature_scale_Thermostat(scene_v.temperature_scale_Thermostat);
        scene_s.setFanPower(scene_v.fanPower);
        scene_s.setAirStatus(scene_v.airStatus);
        scene_s.setHouseMode(scene_v.houseMode);
    }

    /**
     * Writes the edited scene back to the single selected scene within one Realm transaction; if
     * the record count check throws inside the transaction, Realm cancels it and nothing is
     * written.
     */
    public void saveSceneData(ActionCommandSet a) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                RealmQuery<SelectedSceneInfo> query = realm.where(SelectedSceneInfo.class);
                RealmResults<SelectedSceneInfo> query_result = query.findAll();
                SelectedSceneInfo s_scene;

                if (query_result.isEmpty()) {
                    // Same exactly-one rule as getSelectedSceneData, checked again inside the
                    // transaction against the Realm instance the transaction hands in.
                    throw new RuntimeException("ZwaveSceneThenSeleteViewModel SelectedSceneInfo size = 0");
                } else if (query_result.size() > 1) {
                    throw new RuntimeException("ZwaveSceneThenSeleteViewModel SelectedSceneInfo size > 1");
                } else {
                    s_scene = query_result.first();
                }

                fillSceneInfo(realm, s_scene.getSceneInfo(), a);
            }
        });
    }

    /**
     * Unlike the other camera lookups, this one insists on exactly one SelectCameraInfo and throws
     * on zero or several before converting it with DeviceUtils.
     */
    public CameraData getCameraData() {
        CameraData d;
        RealmQuery<SelectCameraInfo> query = realm.where(SelectCameraInfo.class);
        RealmResults<SelectCameraInfo> query_result = query.findAll();
        SelectCameraInfo s_camera;

        if (query_result.isEmpty()) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedCameraInfo size = 0");
        } else if (query_result.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedCameraInfo size > 1");
        } else {
            s_camera = query_result.first();
        }

        d = DeviceUtils.toCameraData(s_camera.getCameraInfo());
        return d;
    }

    /**
     * Needs exactly one PageSetting; FROM_HOTKEY gives true, FROM_SCENE gives false, and any other
     * trigger source throws rather than picking a default.
     */
    public boolean isFromHotkey() {
        RealmQuery<PageSetting> query = realm.where(PageSetting.class);
        RealmResults<PageSetting> query_result = query.findAll();

        if (query_result.isEmpty()) {
            throw new RuntimeException(" setSceneThenPageSouse PageSetting size = 0");
        } else if (query_result.size() > 1) {
            throw new RuntimeException(" setSceneThenPageSouse PageSetting size > 1");
        } else {
            if (query_result.first().getSceneThenPageSouse() == PageSetting.TriggerSource.FROM_HOTKEY) {
                return true;
            } else if (query_result.first().getSceneThenPageSouse() == PageSetting.TriggerSource.FROM_SCENE) {
                return false;
            } else {
                throw new RuntimeException(" SceneThenPageSouse error");
            }
        }
    }

    /**
     * Hotkeys store no and/or, compare or trigger-second values, so 0 is passed for them; every
     * stored action is passed with 1, the same final argument used for scene actions.
     */
    public ActionCommandSet getSelectedHotkeyData() {
        ActionCommandSet d = new ActionCommandSet();
        RealmQuery<SelectedHotkeyInfo> query = realm.where(SelectedHotkeyInfo.class);
        RealmResults<SelectedHotkeyInfo> query_result = query.findAll();
        SelectedHotkeyInfo s_hotkey;

        if (query_result.isEmpty()) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size = 0");
        } else if (query_result.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size > 1");
        } else {
            s_hotkey = query_result.first();
        }

        HotkeyInfo v_s = s_hotkey.getSelectedHotkeyInfo();

        d.sceneID = v_s.getHotkeyID();
        d.sceneName = v_s.getHotkeyName();
        d.num_event = v_s.getEvent_count(); // hotkeys only carry actions
        d.num_action = v_s.getAction_count();
        d.disable = v_s.getDisabled();
        d.scene_status = v_s.getTriggerStatus();
        d.time_weekday_flag = v_s.getTime_weekday_flag();
        d.schedule_method = v_s.getSchedule_method();
        d.start_time = v_s.getStart_time();
        d.end_time = v_s.getEnd_time();
        d.houseMode = v_s.getHouseMode();

        for (int i = 0; i < v_s.realmGet$actionList().size(); i++) {
            d.create_event_action_obj(v_s.realmGet$actionList().get(i).getRoom_id(),
                    v_s.realmGet$actionList().get(i).getNode_id(),
                    0,
                    v_s.realmGet$actionList().get(i).getCamera_value(),
                    v_s.realmGet$actionList().get(i).getRemain_sec(),
                    0,
                    0,
                    v_s.realmGet$actionList().get(i).getCmdLen(),
                    v_s.realmGet$actionList().get(i).getCmd_class(),
                    v_s.realmGet$actionList().get(i).getCmd(),
                    v_s.realmGet$actionList().get(i).getParameters(),
                    1);
        }

        return d;
    }

    /**
     * Replaces the selected hotkey's action list with the edited actions inside one transaction.
     * Only the action count and action list change; the event side of the ActionCommandSet is
     * ignored.
     */
    public void saveHotkeyActions(ActionCommandSet x) {

        realm.executeTransaction(realm -> {

            RealmQuery<SelectedHotkeyInfo> query = this.realm.where(SelectedHotkeyInfo.class);
            RealmResults<SelectedHotkeyInfo> query_result = query.findAll();
            SelectedHotkeyInfo s_hotkey;

            if (query_result.isEmpty()) {
                throw new RuntimeException(" SelectedHotkeyInfo size = 0");
            } else if (query_result.size() > 1) {
                throw new RuntimeException(" SelectedHotkeyInfo size > 1");
            } else {
                s_hotkey = query_result.first();

                HotkeyInfo hotkeyInfo = s_hotkey.getSelectedHotkeyInfo();

                // The count is taken from the edited list, so it matches the number of
                // HotkeyActionInfo entries added below.
                hotkeyInfo.setAction_count(x.action_cmd_Status_list.size());

                hotkeyInfo.realmGet$actionList().clear();

                for (ActionCommandSet.CmdStatus a1 : x.action_cmd_Status_list) {
                    // Each action is built as a plain object and added to the managed list; Realm
                    // copies an unmanaged object into the database when it is added to a managed
                    // list inside a transaction. Only the fields set here are kept.
                    HotkeyActionInfo create = new HotkeyActionInfo();
                    create.setCamera_value(a1.camera_value);
                    create.setRoom_id(a1.room_id);
                    create.setNode_id(a1.node_id);
                    create.setRemain_sec(a1.remain_sec);
                    create.setCmd_class(a1.cmd_class);
                    create.setCmd(a1.cmd);
                    create.setCmdLen(a1.cmdLen);
                    create.setParameters(a1.parameters);
                    hotkeyInfo.realmGet$actionList().add(create);
                }

                boolean found = false;
                int index = -1;
                // Same reordering as in fillSceneInfo: the last action for node 1 in room 255 is
                // moved to the front of the list.
                for (int i = 0; i < hotkeyInfo.realmGet$actionList().size(); i++) {
                    HotkeyActionInfo cmd = hotkeyInfo.realmGet$actionList().get(i);
                    if (cmd.getNode_id() == 1 && cmd.getRoom_id() == 255) {
                        index = i;
                        found = true;
                    }
                }
                if (found) {
                    hotkeyInfo.realmGet$actionList().move(index, 0);
                }
            }
        });
    }

    /**
     * Counts slots a command list uses: any command whose class is 96 costs 2 the first time its
     * node appears and nothing for later class-96 commands on that node; any other command costs
     * 1. Example: [96 on node 4, 96 on node 4, 37 on node 5] gives 2 + 0 + 1 = 3.
     */
    public int countCommandSlots(ArrayList<ActionCommandSet.CmdStatus> commands) {
        ArrayList<Integer> passedNode = new ArrayList<>();
        int total = 0;

        for (ActionCommandSet.CmdStatus a1 : commands) {
            if (a1.cmd_class == 96) {
                if (passedNode.contains(a1.node_id) == false && a1.cmd_class == 96) {
                    passedNode.add(a1.node_id);
                    total += 2;
                }
            } else {
                total += 1;
            }
        }
        return total;
    }

    @Override
    public void onCleared() {
        // Closes the Realm opened in the constructor before the base cleanup; any later call on
        // this view model would use a closed instance.
        realm.close();
        super.onCleared();
    }
}
