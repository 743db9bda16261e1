/*
 * Overwrites the Z-Wave device list of the selected host with a list of ZWaveNode objects in one
 * Realm transaction. replaceDeviceList deletes every SceneNodeMap, then for each node
 * saveDeviceInfo creates or resets the DeviceInfo with that node id and copies the node's fields
 * and child lists into it, and saveSceneNodeMap adds a SceneNodeMap keyed by the id. When the
 * input is not empty, stored devices whose ids it lacks are then deleted along with their push
 * entries.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.MultiChannelDataMap;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.MultiChannelBinary;
import com.cydenex.viewmodel.models.device.MultiChannelLevel;
import com.cydenex.viewmodel.models.scene.SceneNodeMap;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.DeviceUtils;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;

public class AllNewRemoveDeviceSettingViewModel extends BaseViewModel {

    public Realm realm;

    public AllNewRemoveDeviceSettingViewModel() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Must run inside a write transaction on theRealm, because it creates objects. It finds the
     * device by node_id among the selected host's devices through the ViewHelper query helpers.
     */
    public final void saveDeviceInfo(Realm theRealm, ZWaveNode node) {
        RealmQuery<DeviceInfo> queryCameraDevices = ViewHelper.queryCameraDevices(theRealm.where(SelectCameraInfo.class).findFirst());

        // 查詢 資料庫 確認是否存在 已有的devcie_info
        DeviceInfo device = ViewHelper.findFirstEqualInt(node.node_id, queryCameraDevices, "node_id");
        // 若無原本已有的deviceInfo則  Create
        if (device == null) {
            // A new device is linked into the host's list right away so it belongs to that host.
            device = theRealm.createObject(DeviceInfo.class);
            theRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().add(device);
        } else {
            // An existing device has its four child lists emptied before they are refilled below,
            // so a repeated save does not duplicate entries; the old child objects are unlinked,
            // not deleted.
            device.realmGet$multiChannelDataMaps().clear();
            device.realmGet$multi_status().clear();
            device.realmGet$multiLevel_status().clear();
            device.realmGet$cmdClassList().clear();

        }
        device.setCapability(node.capability);
        device.setNumber_of_end_point(node.security);
        device.setInactive_hours(node.inactive_hours);
        device.setBasic(node.basic);
        device.setGeneric(node.generic);
        device.setSpecific(node.specific);

        device.setNode_id(node.node_id);
        device.setNode_name(node.node_name);
        device.setNum_cmds(node.num_cmds);

        device.setSupport_notification_type(node.support_notification_type);
        device.setSupport_routing_sensor_binary(node.support_routing_sensor_binary);
        device.setSupport_switch_type(node.support_switch_type);
        device.setSupport_sensor_type(node.support_sensor_type);
        device.setSupport_other_type(node.support_other_type);

        device.setIs_Red(node.is_Red);
        device.setIs_Green(node.is_Green);
        device.setIs_Blue(node.is_Blue);

        device.setIsMulti(node.isMulti);
        device.setIsMultiLevel(node.isMultiLevel);

        device.setManufacturerId(node.manufacturerId);
        device.setHasWakeupFunc(node.hasWakeupFunc);
        device.setMinWakeupTime(node.minWakeupTime);
        device.setMaxWakeupTime(node.maxWakeupTime);
        device.setDefWakeupTime(node.defWakeupTime);
        device.setStepWakeupTime(node.stepWakeupTime);

        device.setThemostatSetpointTempValue(node.themostatSetpointTempValue);

        // One MultiChannelDataMap is created per entry of multi_channel_name, keeping its integer
        // key and string value.
        for (Map.Entry<Integer, String> stringEntry : node.multi_channel_name.entrySet()) {
            RealmList<MultiChannelDataMap> multiChannelDataMaps = device.realmGet$multiChannelDataMaps();
            MultiChannelDataMap realmDataMap = theRealm.createObject(MultiChannelDataMap.class);
            realmDataMap.setKey(stringEntry.getKey());
            realmDataMap.setValue(stringEntry.getValue());
            multiChannelDataMaps.add(realmDataMap);
        }
        // isMulti acts as a count: for isMulti 3 this adds entries with switch numbers 0, 1 and 2
        // taken from multi_status[0..2], so multi_status must hold at least isMulti values.
        for (int i = 0; i < node.isMulti; i++) {
            RealmList<MultiChannelBinary> multiBinaryList = device.realmGet$multi_status();

            boolean multi_status = node.multi_status[i];
            MultiChannelBinary realmMultiChannelBinary = theRealm.createObject(MultiChannelBinary.class);
            realmMultiChannelBinary.setSwitchNo(i);
            realmMultiChannelBinary.setStatus(multi_status);
            multiBinaryList.add(realmMultiChannelBinary);
        }

        // isMultiLevel works the same way with multi_level_status, storing each value as the level
        // of switch j.
        for (int j = 0; j < node.isMultiLevel; j++) {
            RealmList<MultiChannelLevel> multiLevelStatusList = device.realmGet$multiLevel_status();

            int multiLevelStatus = node.multi_level_status[j];
            MultiChannelLevel realmMultiChannelLevel = theRealm.createObject(MultiChannelLevel.class);
            realmMultiChannelLevel.setSwitchNo(j);
            realmMultiChannelLevel.setLevel(multiLevelStatus);
            multiLevelStatusList.add(realmMultiChannelLevel);
        }


        // Each command status becomes a new CmdClassInfo with its fields copied one for one.
        for (ZWaveNode.CmdStatus cmdStatus : node.cmd_Status_list) {
            RealmList<CmdClassInfo> cmdClassList = device.realmGet$cmdClassList();

            CmdClassInfo realmCmdClassInfo = theRealm.createObject(CmdClassInfo.class);

            realmCmdClassInfo.setCmdLen(cmdStatus.cmdLen);
            realmCmdClassInfo.setCmdLen_sensor(cmdStatus.cmdLen_sensor);
            realmCmdClassInfo.setCmd_class(cmdStatus.cmd_class);
            realmCmdClassInfo.setCmd(cmdStatus.cmd);
            realmCmdClassInfo.setParameters(cmdStatus.parameters);

            realmCmdClassInfo.setGeneric(cmdStatus.generic);
            realmCmdClassInfo.setSpecific(cmdStatus.specific);

            realmCmdClassInfo.setRouting_sensor_binary(cmdStatus.routing_sensor_binary);
            realmCmdClassInfo.setCmd_on_off_status(cmdStatus.cmd_on_off_status);

            realmCmdClassInfo.setDevice_support_type(cmdStatus.device_support_type);

            cmdClassList.add(realmCmdClassInfo);
        }

        device.setTemperature_str(node.temperature_str);
        device.setTemperature_scale(node.temperature_scale);

        device.setHumidity_str(node.humidity_str);
        device.setHumidity_scale(node.humidity_scale);

        device.setLuminance_str(node.luminance_str);
        device.setLuminance_scale(node.luminance_scale);

        device.setTemperature_str_Thermostat(node.temperature_str_Thermostat);
        device.setTemperature_scale_Thermostat(node.temperature_scale_Thermostat);

        device.setFanPower(node.fanPower);

        device.setAirStatus(node.airStatus);
    }


    //get SelectedCameraInfo 選擇的主機
    public CameraData getSelectedCameraInfo() {
        // Same exactly-one rule as in the add view model: zero or several SelectCameraInfo rows
        // throw RuntimeException.
        RealmResults<SelectCameraInfo> selectCameraInfo = realm.where(SelectCameraInfo.class).findAll();

        if (selectCameraInfo.size() > 1) {
            throw new RuntimeException("AllNewAddDeviceSettingViewModel SelectedCameraInfo size > 1");
        } else if (selectCameraInfo.isEmpty()) {
            throw new RuntimeException("AllNewAddDeviceSettingViewModel SelectedCameraInfo size = 0");
        } else {
            CameraInfo cameraInfo = selectCameraInfo.first().getCameraInfo();
            return DeviceUtils.toCameraData(cameraInfo);
        }
    }

    public void replaceDeviceList(final ArrayList<ZWaveNode> nodes) {
        // executeTransaction cancels the transaction and rethrows if any step throws, so a failure
        // partway leaves the stored list unchanged.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ArrayList<Integer> deleteNodeIds = new ArrayList<>();

                // All SceneNodeMap rows are deleted, for every host, because saveSceneNodeMap
                // creates each one with node_id as primary key and creating a key that already
                // exists throws; two input nodes with the same node_id still fail this way and
                // undo the whole replace.
                realm.delete(SceneNodeMap.class);

                for (ZWaveNode node : nodes) {
                    saveDeviceInfo(realm, node);

                    saveSceneNodeMap(realm, node);

                    // deleteNodeIds collects the ids just saved; below they are the ids that are
                    // kept.
                    deleteNodeIds.add(node.node_id);

                }

                //first delete and clear data.
                if (deleteNodeIds.size() == 0) {
                    realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().clear();
                } else {
                    // Copied first because deleteFromRealm also removes the device from the
                    // managed list.
                    ArrayList<DeviceInfo> deviceInfoArrayList = new ArrayList<>(realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList());
                    for (DeviceInfo deviceInfo : deviceInfoArrayList) {
                        //remove not existed device
                        boolean isRemove = true;
                        for (Integer node_id : deleteNodeIds) {
                            if (deviceInfo.getNode_id() == node_id) {
                                isRemove = false;
                                break;
                            }
                        }

                        // Push entries with pushType 0 and pushId equal to the node id are deleted
                        // before the device, since a deleted object can no longer be read for its
                        // id.
                        if (isRemove) {
                            // delete ZWave push info
                            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$zwavePushInfoList().where().equalTo("pushType", 0)
                                    .equalTo("pushId", deviceInfo.getNode_id()).findAll().deleteAllFromRealm();
                            deviceInfo.deleteFromRealm();
                        }
                    }
                }
            }
        });
    }

    public ArrayList<ZWaveNode> getDeviceList() {
        RealmResults<DeviceInfo> realmResults = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().where().findAll();
        return DeviceUtils.toZWaveNodes(realmResults);
    }

    //創建sceneNodeMap
    public final void saveSceneNodeMap(Realm theRealm, ZWaveNode node) {
        // Builds the scene-side record of a node, using its id as primary key and copying its
        // name, the notification, routing sensor binary and other support types, and its generic
        // and specific values; must run in a write transaction.
        SceneNodeMap sceneNodeMap = theRealm.createObject(SceneNodeMap.class, node.node_id);
        sceneNodeMap.setNode_name(node.node_name);

        sceneNodeMap.setSupport_notification_type(node.support_notification_type);
        sceneNodeMap.setSupport_routing_sensor_binary(node.support_routing_sensor_binary);
        sceneNodeMap.setSupport_other_type(node.support_other_type);
        sceneNodeMap.setGeneric(node.generic);
        sceneNodeMap.setSpecific(node.specific);
    }

    @Override
    public void onCleared() {
        // Closes the Realm opened in the constructor; results read from it are unusable
        // afterwards.
        realm.close();
        super.onCleared();
    }
}
