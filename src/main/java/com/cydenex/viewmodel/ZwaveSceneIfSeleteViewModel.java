/*
 * Reads and writes one selected scene, together with the selected camera's rooms and devices, in
 * Realm. The constructor opens a Realm held until onCleared and checks that exactly one
 * SelectCameraInfo row exists, a check that several readers here then rely on through findFirst.
 * getSceneData copies the selected SceneInfo into a detached ActionCommandSet. saveScene writes an
 * ActionCommandSet back over that same SceneInfo in one transaction, through saveSceneInfo and
 * createSceneCmd. hasValidEventCmds and hasMatchingCmdParams inspect the command-class parameters
 * of the selected camera's devices.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.scene.SelectedSceneInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.DeviceUtils;
import unnamed.LogUtils;
import unnamed.RoomData;
import unnamed.ActionCommandSet;
import unnamed.ZWaveNode;

public class ZwaveSceneIfSeleteViewModel extends BaseViewModel {

    /**
     * This is the constructor's Realm, closed in onCleared. saveScene instead hands its
     * transaction's Realm to saveSceneInfo and createSceneCmd.
     */
    public Realm realm;

    public ZwaveSceneIfSeleteViewModel() {
        realm = Realm.getDefaultInstance();
        // Called only for its checks: the result is dropped, and construction throws when the
        // SelectCameraInfo table has zero rows or several.
        getCameraSceneData();
    }

    /**
     * Copies every RoomInfo of the selected camera into a RoomData and flattens the
     * RoomNodeIdArray list into room_node_id in the same order, so entries with node ids 3 and 7
     * become {3, 7}. A missing list throws, while an empty one yields an empty ArrayList.
     */
    public ArrayList<unnamed.RoomData> getRoomList() {
        final ArrayList<unnamed.RoomData> roomInfoList = new ArrayList<>();
        // Uses findFirst without a count check and relies on the single-row check the constructor
        // made.
        final RealmList<RoomInfo> roomInfoRealmList = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList();
        if (roomInfoRealmList != null) {
            for (RoomInfo roomInfo : roomInfoRealmList) {
                unnamed.RoomData rm = new unnamed.RoomData();
                rm.room_id = roomInfo.getRoom_id();
                rm.room_name = roomInfo.getRoom_name();
                rm.cam_id = roomInfo.getCam_id();
                rm.temp_node_id = roomInfo.getTemp_node_id();
                rm.humi_node_id = roomInfo.getHumi_node_id();
                rm.lux_node_id = roomInfo.getLux_node_id();
                rm.reserved = roomInfo.getReserved();
                rm.num_nodes = roomInfo.getNum_nodes();
                RealmList<RoomNodeIdArray> room_node_idList = roomInfo.getRoom_node_id();
                // The array is sized from the list, so a room with no node entries gets a
                // zero-length array rather than null.
                int[] room_node_idArr = new int[room_node_idList.size()];
                for (int i = 0; i < room_node_idList.size(); i++) {
                    room_node_idArr[i] = room_node_idList.get(i).getNode_id();
                }
                rm.room_node_id = room_node_idArr;
                rm.room_count = roomInfo.getRoom_count();
                roomInfoList.add(rm);
            }
        } else {
            throw new RuntimeException("RoomInfo data isn't exist");
        }

        return roomInfoList;
    }

    /**
     * Builds a detached ActionCommandSet from the single selected scene, and throws on zero rows or
     * several. Events are added first with a final argument of 0, then actions with 1.
     */
    public ActionCommandSet getSceneData() {
        final RealmResults<SelectedSceneInfo> scene_result = realm.where(SelectedSceneInfo.class).findAll();
        if (scene_result.isEmpty()) throw new RuntimeException("ZwaveSceneIfSeleteViewModel SelectedSceneInfo size = 0");
        if (scene_result.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfSeleteViewModel SelectedSceneInfo size > 1");
        }
        final SceneInfo sceneInfo = scene_result.first().getSceneInfo();
        final ActionCommandSet sceneConfig = new ActionCommandSet();
        // Of the fields copied here, sceneID is the only one that saveSceneInfo never writes back.
        sceneConfig.sceneID = sceneInfo.getSceneID();
        sceneConfig.sceneName = sceneInfo.getSceneName();
        sceneConfig.num_event = sceneInfo.getNum_event();
        sceneConfig.num_action = sceneInfo.getNum_action();
        sceneConfig.disable = sceneInfo.getDisable();
        sceneConfig.scene_status = sceneInfo.getScene_status();
        sceneConfig.time_weekday_flag = sceneInfo.getTime_weekday_flag();
        sceneConfig.schedule_method = sceneInfo.getSchedule_method();
        sceneConfig.start_time = sceneInfo.getStart_time();
        sceneConfig.end_time = sceneInfo.getEnd_time();
        sceneConfig.num_cmds = sceneInfo.getNum_cmds();
        sceneConfig.support_notification_type = sceneInfo.getSupport_notification_type();
        sceneConfig.support_switch_type = sceneInfo.getSupport_switch_type();
        sceneConfig.support_sensor_type = sceneInfo.getSupport_sensor_type();
        sceneConfig.support_other_type = sceneInfo.getSupport_other_type();
        sceneConfig.alarm_switch = sceneInfo.getAlarm_switch();
        sceneConfig.curtain_support = sceneInfo.isCurtain_support();
        sceneConfig.switch_support = sceneInfo.isSwitch_support();
        sceneConfig.isMulti = sceneInfo.getIsMulti();
        sceneConfig.isMultiLevel = sceneInfo.getIsMultiLevel();
        sceneConfig.is_Red = sceneInfo.getIs_Red();
        sceneConfig.is_Green = sceneInfo.getIs_Green();
        sceneConfig.is_Blue = sceneInfo.getIs_Blue();
        sceneConfig.support_sensor = sceneInfo.getSupport_sensor();
        sceneConfig.colorful_power_on_off_status = sceneInfo.getColorful_power_on_off_status();
        sceneConfig.temperature_str = sceneInfo.getTemperature_str();
        sceneConfig.temperature_scale = sceneInfo.getTemperature_scale();
        sceneConfig.humidity_str = sceneInfo.getHumidity_str();
        sceneConfig.humidity_scale = sceneInfo.getHumidity_scale();
        sceneConfig.luminance_str = sceneInfo.getLuminance_str();
        sceneConfig.luminance_scale = sceneInfo.getLuminance_scale();
        sceneConfig.ch4_str = sceneInfo.getCh4_str();
        sceneConfig.ch4_scale = sceneInfo.getCh4_scale();
        sceneConfig.temperature_str_Thermostat = sceneInfo.getTemperature_str_Thermostat();
        sceneConfig.temperature_scale_Thermostat = sceneInfo.getTemperature_scale_Thermostat();
        sceneConfig.fanPower = sceneInfo.getFanPower();
        sceneConfig.airStatus = sceneInfo.getAirStatus();
        sceneConfig.houseMode = sceneInfo.getHouseMode();
        // Entries are visited in list order, and each passes eleven of its fields. node_name,
        // room_name, cmdLen_sensor, generic, specific, device_support_type and
        // routing_sensor_binary are stored by createSceneCmd but are not carried into the
        // ActionCommandSet.
        for (int i = 0; i < sceneInfo.realmGet$event_cmd_Status_list().size(); i++) {
            sceneConfig.create_event_action_obj(
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getRoom_id(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getNode_id(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getAnd_or(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getCamera_value(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getRemain_sec(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getCompare(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getTrigger_sec(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getCmdLen(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getCmd_class(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getCmd(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getParameters(),
                    0);
        }
        // Performs the same copy for the action list, run after every event has been added.
        for (int i = 0; i < sceneInfo.realmGet$action_cmd_Status_list().size(); i++) {
            sceneConfig.create_event_action_obj(
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getRoom_id(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getNode_id(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getAnd_or(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getCamera_value(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getRemain_sec(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getCompare(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getTrigger_sec(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getCmdLen(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getCmd_class(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getCmd(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getParameters(),
                    1);
        }
        return sceneConfig;
    }

    /**
     * Returns true when the selected scene's event list is empty. Returns false when the scene is
     * missing or invalid. Otherwise each event is checked in order, and the first failing one
     * returns false: a room_id above 0 with node_id 0, a camera_value above 0, a missing or
     * invalid selected camera, no device with that node_id, or a device whose command class 114
     * has parameters matching none of the accepted byte patterns. For example, room_id 2 with
     * node_id 0 fails at once. Like getSceneData, it throws unless exactly one SelectedSceneInfo
     * row exists.
     */
    public boolean hasValidEventCmds() {
        final RealmResults<SelectedSceneInfo> scene_result = realm.where(SelectedSceneInfo.class).findAll();
        if (scene_result.isEmpty()) throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size = 0");
        if (scene_result.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size > 1");
        }
        final SceneInfo sceneInfo = scene_result.first().getSceneInfo();
        if (sceneInfo == null || !sceneInfo.isValid()) return false;
        if (sceneInfo.realmGet$event_cmd_Status_list().size() > 0) {
            for (SceneCmdClass sceneCmdClass : sceneInfo.realmGet$event_cmd_Status_list()) {
                // These two tests run before any lookup, so an event tied to a room without a
                // node, or one carrying a camera value, fails without touching the device tables.
                if ((sceneCmdClass.getRoom_id() > 0 && sceneCmdClass.getNode_id() == 0)
                        || sceneCmdClass.getCamera_value() > 0) {
                    return false;
                }
                // The selected camera is read again for each event rather than once before the
                // loop.
                final SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                final CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();
                if (cameraInfo == null || !cameraInfo.isValid()) return false;
                final DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualInt(
                        sceneCmdClass.getNode_id(),
                        cameraInfo.realmGet$deviceInfoList().where(),
                        "node_id"
                );
                if (deviceInfo == null ||!deviceInfo.isValid()) return false;
                CmdClassInfo cmdClassInfo = (CmdClassInfo) LogUtils.findFirstEqualInt(
                        114,
                        deviceInfo.realmGet$cmdClassList().where(),
                        "cmd_class"
                );
                // A device without this command class is not checked further
                if (cmdClassInfo == null || !cmdClassInfo.isValid()) continue;
                final byte[] bArr = cmdClassInfo.getParameters();
                // Parameters are accepted only when they begin with 4,3 or 4,9, or when their
                // first six bytes are 2,101,-86,3,1,0, or 3,0,2,0,0,9, or 1,118,0,3,0,3, or
                // 2,101,-86,3,2 followed by 18 or 33. The ternary decides on the first five bytes,
                // so {2,101,-86,3,2,33} passes, {2,101,-86,3,2,17} fails, and a null array fails.
                if (bArr == null || !((bArr[0] == 4 && bArr[1] == 3)
                        || (bArr[0] == 4 && bArr[1] == 9)
                        || (bArr[0] == 2 && bArr[1] == 101 && bArr[2] == -86 && bArr[3] == 3 && bArr[4] == 1 && bArr[5] == 0)
                        || ((bArr[0] == 2 && bArr[1] == 101 && bArr[2] == -86 && bArr[3] == 3 && bArr[4] == 2) ?
                        (bArr[5] == 18 || bArr[5] == 33)
                        : !(bArr[0] != 3
                        || bArr[1] != 0
                        || bArr[2] != 2
                        || bArr[3] != 0
                        || bArr[4] != 0
                        || bArr[5] != 9)
                        || (bArr[0] == 1 && bArr[1] == 118 && bArr[2] == 0 && bArr[3] == 3 && bArr[4] == 0 && bArr[5] == 3)))
                        ) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Creates a managed SceneCmdClass in the given Realm, which must be in a write transaction,
     * and copies every CmdStatus field into it. saveSceneInfo then appends the result to an event
     * or action list.
     */
    public final SceneCmdClass createSceneCmd(Realm realm, ActionCommandSet.CmdStatus cmdStatus) {
        SceneCmdClass scc = realm.createObject(SceneCmdClass.class);
        scc.setRoom_id(cmdStatus.room_id);
        scc.setNode_id(cmdStatus.node_id);
        scc.setAnd_or(cmdStatus.and_or);
        scc.setCamera_value(cmdStatus.camera_value);
        scc.setRemain_sec(cmdStatus.remain_sec);
        scc.setCompare(cmdStatus.compare);
        scc.setTrigger_sec(cmdStatus.trigger_sec);
        scc.setNode_name(cmdStatus.node_name);
        scc.setRoom_name(cmdStatus.room_name);
        scc.setCmdLen(cmdStatus.cmdLen);
        scc.setCmdLen_sensor(cmdStatus.cmdLen_sensor);
        scc.setCmd_class(cmdStatus.cmd_class);
        scc.setCmd(cmdStatus.cmd);
        scc.setParameters(cmdStatus.parameters);
        scc.setGeneric(cmdStatus.generic);
        scc.setSpecific(cmdStatus.specific);
        scc.setDevice_support_type(cmdStatus.device_support_type);
        scc.setRouting_sensor_binary(cmdStatus.routing_sensor_binary);
        return scc;
    }

    /**
     * Converts the single selected camera to a CameraData, and throws on zero rows or several.
     */
    public CameraData getCameraSceneData() {
        RealmResults<SelectCameraInfo> cam_result = realm.where(SelectCameraInfo.class).findAll();
        if (cam_result.isEmpty()) throw new RuntimeException("ZwaveSceneIfSeleteViewModel SelectedCameraInfo size = 0");
        if (cam_result.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfSeleteViewModel SelectedCameraInfo size > 1");
        }
        return DeviceUtils.toCameraData(cam_result.first().getCameraInfo());
    }

    /**
     * Looks the node up among the selected camera's devices through queryCameraDevices. first()
     * throws when no device has that node_id, so callers must pass an existing id.
     */
    public ZWaveNode getDeviceInfo(int nodeID) {
        RealmQuery<DeviceInfo> deviceInfoQuery = LogUtils.queryCameraDevices(realm.where(SelectCameraInfo.class).findFirst());
        RealmResults<DeviceInfo> deviceInfoRealmResults = deviceInfoQuery.equalTo("node_id", nodeID).findAll();
        DeviceInfo deviceInfo = deviceInfoRealmResults.first();
        return DeviceUtils.toZWaveNode(deviceInfo);
    }


    /**
     * Overwrites a managed SceneInfo from an ActionCommandSet and must run inside a write
     * transaction on the given Realm, as saveScene provides. Both command lists are cleared first,
     * so saving the same scene twice replaces its commands instead of doubling them. New command
     * rows are created through createSceneCmd in the order of the source lists.
     */
    public final void saveSceneInfo(Realm realm, SceneInfo sceneInfo, ActionCommandSet destSceneInfo) {
        sceneInfo.realmGet$action_cmd_Status_list().clear();
        sceneInfo.realmGet$event_cmd_Status_list().clear();
        sceneInfo.setSceneName(destSceneInfo.sceneName);
        sceneInfo.setNum_event(destSceneInfo.num_event);
        sceneInfo.setNum_action(destSceneInfo.num_action);
        sceneInfo.setDisable(destSceneInfo.disable);
        sceneInfo.setScene_status(destSceneInfo.scene_status);
        sceneInfo.setTime_weekday_flag(destSceneInfo.time_weekday_flag);
        sceneInfo.setSchedule_method(destSceneInfo.schedule_method);
        sceneInfo.setStart_time(destSceneInfo.start_time);
        sceneInfo.setEnd_time(destSceneInfo.end_time);
        sceneInfo.setNum_cmds(destSceneInfo.num_cmds);
        sceneInfo.setSupport_notification_type(destSceneInfo.support_notification_type);
        sceneInfo.setSupport_switch_type(destSceneInfo.support_switch_type);
        sceneInfo.setSupport_sensor_type(destSceneInfo.support_sensor_type);
        sceneInfo.setSupport_other_type(destSceneInfo.support_other_type);
        sceneInfo.setAlarm_switch(destSceneInfo.alarm_switch);
        sceneInfo.setCurtain_support(destSceneInfo.curtain_support);
        sceneInfo.setSwitch_support(destSceneInfo.switch_support);
        sceneInfo.setIsMulti(destSceneInfo.isMulti);
        sceneInfo.setIsMultiLevel(destSceneInfo.isMultiLevel);
        sceneInfo.setIs_Red(destSceneInfo.is_Red);
        sceneInfo.setIs_Green(destSceneInfo.is_Green);
        sceneInfo.setIs_Blue(destSceneInfo.is_Blue);
        sceneInfo.setSupport_sensor(destSceneInfo.support_sensor);
        for (ActionCommandSet.CmdStatus cmdStatus : destSceneInfo.event_cmd_Status_list) {
            SceneCmdClass scc = createSceneCmd(realm, cmdStatus);
            sceneInfo.realmGet$event_cmd_Status_list().add(scc);
        }
        hasValidEventCmds();
        for (ActionCommandSet.CmdStatus cmdStatus : destSceneInfo.action_cmd_Status_list) {
            SceneCmdClass scc = createSceneCmd(realm, cmdStatus);
            sceneInfo.realmGet$action_cmd_Status_list().add(scc);
        }
        sceneInfo.setColorful_power_on_off_status(destSceneInfo.colorful_power_on_off_status);
        sceneInfo.setTemperature_str(destSceneInfo.temperature_str);
        sceneInfo.setTemperature_scale(destSceneInfo.temperature_scale);
        sceneInfo.setHumidity_str(destSceneInfo.humidity_str);
        sceneInfo.setHumidity_scale(destSceneInfo.humidity_scale);
        sceneInfo.setLuminance_str(destSceneInfo.luminance_str);
        sceneInfo.setLuminance_scale(destSceneInfo.luminance_scale);
        sceneInfo.setCh4_str(destSceneInfo.ch4_str);
        sceneInfo.setCh4_scale(destSceneInfo.ch4_scale);
        sceneInfo.setTemperature_str_Thermostat(destSceneInfo.temperature_str_Thermostat);
        sceneInfo.setTemperature_scale_Thermostat(destSceneInfo.temperature_scale_Thermostat);
        sceneInfo.setFanPower(destSceneInfo.fanPower);
        sceneInfo.setAirStatus(destSceneInfo.airStatus);
        sceneInfo.setHouseMode(destSceneInfo.houseMode);

    }

    /**
     * Runs the whole overwrite in one executeTransaction, so a throw from the row-count checks or
     * from saveSceneInfo cancels every change. The lambda's realm parameter is the transaction's
     * Realm, not the field.
     */
    public void saveScene(ActionCommandSet sceneInfo) {
        realm.executeTransaction((Realm.Transaction) realm -> {
            final RealmResults<SelectedSceneInfo> temp_scene_result = realm.where(SelectedSceneInfo.class).findAll();
            if (temp_scene_result.isEmpty()) throw new RuntimeException("ZwaveSceneIfSeleteViewModel TempSceneInfo size = 0");
            if (temp_scene_result.size() > 1) {
                throw new RuntimeException("ZwaveSceneIfSeleteViewModel TempSceneInfo size > 1");
            }
            final SceneInfo tempSceneInfo = temp_scene_result.first().getSceneInfo();
            saveSceneInfo(realm, tempSceneInfo, sceneInfo);
        });
    }

    /**
     * Finds the selected camera's first device whose node_id equals nodeID. It then returns true
     * when any of that device's command classes with cmd_class 96 has parameter byte 0 equal to
     * value1 and byte 2 equal to value2, both read unsigned. With parameters {5, 0, -1}, value1 5
     * and value2 255 match, since & 0xFF turns -1 into 255. No matching device gives false.
     */
    public boolean hasMatchingCmdParams(int nodeID, int value1, int value2) {
        CmdClassInfo cmdClassInfo;
        RealmResults<DeviceInfo> deviceInfoRealmResults = LogUtils.findAllEqualInt(
                nodeID,
                LogUtils.queryCameraDevices(realm.where(SelectCameraInfo.class).findFirst()),
                "node_id"
        );
        if (deviceInfoRealmResults.size() > 0) {
            DeviceInfo deviceInfo = deviceInfoRealmResults.first();
            // Several command classes may share cmd_class 96, and all of them are tried in list
            // order until one matches.
            RealmResults<CmdClassInfo> cmdClassInfoRealmResults = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 96).findAll();
            for (int i = 0; i < cmdClassInfoRealmResults.size(); i++) {
                cmdClassInfo = cmdClassInfoRealmResults.get(i);
                byte[] param = cmdClassInfo.getParameters();
                if ((param[0] & 0xFF) == value1 && (param[2] & 0xFF) == value2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Converts every device of the selected camera, taken through findFirst, into ZWaveNode
     * objects through toZWaveNodes.
     */
    public ArrayList<ZWaveNode> getDeviceList() {
        final RealmList<DeviceInfo> deviceInfoList = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList();
        return DeviceUtils.toZWaveNodes(deviceInfoList.where().findAll());
    }

    @Override
    public void onCleared() {
        // Closes the constructor's Realm. Managed results read through it become invalid after
        // this, while the detached ActionCommandSet and RoomData copies do not depend on it.
        realm.close();
        super.onCleared();
    }
}
