/*
 * Merges a binary node report into the Z-Wave device list stored under the CameraInfo that the
 * SelectCameraInfo row points to, and can then prune stored devices the report did not mention.
 * parseNodeData reads the frame and hands each node record to updateDeviceInfo, which updates or
 * adds a DeviceInfo and records its id in nodeIds; the pruning pass then compares the stored list
 * with nodeIds. The read helpers query the same selected host's list through the Realm opened in
 * the constructor.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.CameraInfoManager;
import unnamed.DeviceUtils;
import unnamed.ResponseField;
import unnamed.TlvList;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;

public class AllNewAddDeviceSettingViewModel extends BaseViewModel {
    public Realm realm;
    /**
     * Node ids collected by updateDeviceInfo; parseNodeData clears it only when onlySelect is
     * true, so calls with onlySelect false also keep ids left by earlier calls.
     */
    public ArrayList<Integer> nodeIds = new ArrayList<>();

    public AllNewAddDeviceSettingViewModel() {
        realm = Realm.getDefaultInstance();
    }

    //parse byte array 解析zwave param
    //Note: 判斷是否有新增節點，取得新增的nodeId node_id
    public void parseNodeData(byte[] nodeData, boolean onlySelect) {
        // With onlySelect true the id list restarts empty and no pruning follows; with false the
        // ids gathered during parsing drive the deletion pass after the merge.
        if (onlySelect) nodeIds.clear();

        realm.executeTransaction(realm -> {
            ByteBuffer buffer = ByteBuffer.wrap(nodeData);
            // Header: a two-byte id not used further, a two-byte length masked with 0xFFFF so it
            // reads unsigned (bytes 0x80 0x10 give 32784, not -32752), then one frame-type byte
            // where 1 selects ONE and any other value TWO.
            short dataId = buffer.getShort();
            int dataLength = (0xFFFF & buffer.getShort());
            ResponseField.FrameType frameType = buffer.get() == 1 ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
            // The content size comes from ViewHelper.limitBufferRemaining given the header length
            // and 4; buffer.get copies exactly that many bytes and throws BufferUnderflowException
            // if fewer remain.
            byte[] content = new byte[ViewHelper.limitBufferRemaining(buffer, dataLength, 4)];
            buffer.get(content, 0, content.length);
            Iterator<ResponseField> iterator = ViewHelper.iterateBytes(content, frameType);
            while (iterator.hasNext()) {
                ResponseField field = iterator.next();
                // data_type
                switch (field.tag) {
                    // Tag 249 holds nested node records, which are always read with frame type TWO
                    // whatever the outer frame type is.
                    case 249:
                        // this tag carries a nested list of node records
                        CameraInfo cameraInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                        // Nested records are skipped when the selected host has no CameraInfo or
                        // it is no longer valid, so nodeIds gains nothing from them.
                        if (cameraInfo != null && cameraInfo.isValid()) {
                            TlvList list = new TlvList(field.value, ResponseField.FrameType.TWO);
                            for (ResponseField nodeInfoField : list) {
                                switch (nodeInfoField.tag) {
                                    case 207: {
                                        //add, replace data
                                        updateDeviceInfo(cameraInfo, nodeInfoField.value);
                                    }
                                    break;
                                    case 240: {
                                        updateDeviceInfo(cameraInfo, nodeInfoField.value);
                                    }
                                    break;
                                }

                            }
                        }
                        break;
                    case 221:
                        // Tag 221 goes to CameraInfoManager only when it is at least 4 bytes long;
                        // shorter values are dropped.
                        if (field.length >= 4) {
                            CameraInfoManager.getInstance().handleNodeData(field.value);
                        }
                        break;
                }
            }
        });
        // Pruning runs in a second transaction on a separately opened Realm, after the merge above
        // has committed.
        if (!onlySelect) {
            Realm realm1 = Realm.getDefaultInstance();
            realm1.executeTransaction(realm2 -> {
                try {
                    String checkNotExistDevice = "checkNotExistDevice: ";
                    checkNotExistDevice += "size = " + nodeIds.size();
                    // With ids present, each stored device whose node id is not in nodeIds is
                    // deleted; with none, the list is only emptied, which removes the links but
                    // not the DeviceInfo objects.
                    if (nodeIds.size() > 0) {
                        // The list is copied first because deleting a device also removes it from
                        // the managed list being walked.
                        ArrayList<DeviceInfo> deviceInfoArrayList = new ArrayList<>(
                                realm2.where(SelectCameraInfo.class).findFirst()
                                        .getCameraInfo().realmGet$deviceInfoList());
                        for (DeviceInfo deviceInfo : deviceInfoArrayList) {
                            //檢查theRealm.deviceInfo 有為 server 端的 nodeInfo ，若沒有則清除ViewModel的node clear
                            boolean isRemove = true;
                            for (Integer node_id : nodeIds) {
                                if (node_id == deviceInfo.getNode_id()) {
                                    isRemove = false;
                                    break;
                                }
                            }

                            if (isRemove) {
                                deviceInfo.deleteFromRealm();
                            }
                        }
                    } else {
                        realm2.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().clear();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            });
            realm1.close();
        }
    }

    //get SelectedCameraInfo 選擇的主機
    public CameraData getSelectedCameraInfo() {
        // Requires exactly one SelectCameraInfo row, throwing RuntimeException for zero or more
        // than one, and converts its CameraInfo with DeviceUtils.toCameraData.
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

    /**
     * Must run inside a write transaction. Parses one node record into a new unmanaged DeviceInfo;
     * a stored device with the same node_id has each differing field overwritten and its command
     * classes replaced, otherwise the new object is added to the host's list, which stores it in
     * Realm.
     */
    public final void updateDeviceInfo(CameraInfo cameraInfo, byte[] nodeData) {
        if (cameraInfo != null) {
            //取得 NodeInfo
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.parseData(nodeData);


            // The id is recorded for both updated and new nodes, so the pruning pass keeps both; a
            // null cameraInfo records nothing.
            nodeIds.add(deviceInfo.getNode_id());

            //查詢 資料庫 確認是否存在 已有的devcie_info
            DeviceInfo device = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", deviceInfo.getNode_id()).findFirst();

            // 若原本已有的deviceInfo則 UPDATE
            if (device != null) {
                // A stored null name is always overwritten; each field below is written only when
                // its value differs.
                if (device.getNode_name() == null || !device.getNode_name().equals(deviceInfo.getNode_name()))
                    device.setNode_name(deviceInfo.getNode_name());

                if (device.getInactive_hours() != deviceInfo.getInactive_hours())
                    device.setInactive_hours(deviceInfo.getInactive_hours());

                if (device.getBasic() != deviceInfo.getBasic())
                    device.setBasic(deviceInfo.getBasic());

                if (device.getCapability() != deviceInfo.getCapability())
                    device.setCapability(deviceInfo.getCapability());

                if (device.getGeneric() != deviceInfo.getGeneric())
                    device.setGeneric(deviceInfo.getGeneric());

                if (device.getSpecific() != deviceInfo.getSpecific())
                    device.setSpecific(deviceInfo.getSpecific());

                if (device.getNum_cmds() != deviceInfo.getNum_cmds())
                    device.setNum_cmds(deviceInfo.getNum_cmds());

                if (device.getNumber_of_end_point() != deviceInfo.getNumber_of_end_point())
                    device.setNumber_of_end_point(deviceInfo.getNumber_of_end_point());

                if (device.getSupport_switch_type() != deviceInfo.getSupport_switch_type())
                    device.setSupport_switch_type(deviceInfo.getSupport_switch_type());

                if (device.getSupport_sensor_type() != deviceInfo.getSupport_sensor_type())
                    device.setSupport_sensor_type(deviceInfo.getSupport_sensor_type());

                if (device.getSupport_notification_type() != deviceInfo.getSupport_notification_type())
                    device.setSupport_notification_type(deviceInfo.getSupport_notification_type());

                if (device.getSupport_routing_sensor_binary() != deviceInfo.getSupport_routing_sensor_binary())
                    device.setSupport_routing_sensor_binary(deviceInfo.getSupport_routing_sensor_binary());

                if (device.getSupport_other_type() != deviceInfo.getSupport_other_type())
                    device.setSupport_other_type(deviceInfo.getSupport_other_type());

                // Old command classes are deleted from Realm rather than only unlinked, so
                // replacing them leaves no orphan objects; a null list is given a new empty one
                // first.
                if (device.realmGet$cmdClassList() == null) {
                    device.realmSet$cmdClassList(new RealmList<>());
                } else {
                    //clear old data
                    device.realmGet$cmdClassList().deleteAllFromRealm();
                    device.realmGet$cmdClassList().clear();
                }
                device.realmGet$cmdClassList().addAll(deviceInfo.realmGet$cmdClassList());
            } else {
                cameraInfo.realmGet$deviceInfoList().add(deviceInfo);
            }
        }
    }

    public boolean hasCommandClasses(String nodeName) {
        // True only when a device with exactly this node name exists and has at least one command
        // class; with duplicate names only the first match is checked.
        CameraInfo cameraInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
        DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where()
                .equalTo("node_name", nodeName)
                .findFirst();

        return deviceInfo != null && deviceInfo.realmGet$cmdClassList().size() > 0;
    }

    public ArrayList<ZWaveNode> getDeviceList() {
        // Returns every device of the selected host, converted by DeviceUtils.toZWaveNodes.
        RealmResults<DeviceInfo> realmResults = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().where().findAll();
        return DeviceUtils.toZWaveNodes(realmResults);
    }

    public boolean hasDeviceNamed(String nodeName) {
        return realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().where()
                .equalTo("node_name", nodeName).findAll().size() > 0;
    }

    @Override
    public void onCleared() {
        realm.close();
        super.onCleared();
    }
}
