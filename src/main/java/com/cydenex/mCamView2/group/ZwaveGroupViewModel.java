/*
 * Realm lookups for the group list, all scoped to the camera stored as the single SelectCameraInfo
 * record: every query goes through selectedCamera() and filters on its cam id. A group's on state
 * is read two ways: the stored device_on flag (written by toggleGroupPower, read by
 * isGroupDeviceOn) and the live switch and level status of its devices (isGroupOn). Switch kinds
 * come from each device's command status list, and row clicks only set one of the three events for
 * the view to observe. The one Realm instance lives as long as the view model and is closed in
 * onCleared.
 */
package com.cydenex.mCamView2.group;

import android.view.View;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.RoomGroupImagePath;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.group.SelectedGroupInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.DeviceUtils;
import unnamed.SingleLiveEvent;
import unnamed.ZWaveNode;

/**
 * The groups of the selected gateway as the group list (zwave_group_view) and its rows
 * (zwave_group_item_ui) bind them: the stored groups, their on state and switch kinds, the
 * group chosen, and the row clicks handed on as events. Written from those bindings and the group
 * adapter, the only code that names it.
 */
public class ZwaveGroupViewModel extends BaseViewModel {

    /**
     * Opened when the view model is built and closed in onCleared; objects and results handed out
     * from it can no longer be read after that.
     */
    public Realm realm = Realm.getDefaultInstance();
    public SingleLiveEvent<GroupInfo> deleteGroupEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<GroupInfo> selectGroupEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<GroupInfo> arrowClickEvent = new SingleLiveEvent<>();

    public CameraInfo selectedCamera() {
        // Requires a stored SelectCameraInfo: with none, findFirst returns null and the
        // getCameraInfo call throws.
        return realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
    }

    public CameraData loadSelectedCamera() {
        return DeviceUtils.toCameraData(selectedCamera());
    }

    public boolean isAdmin() {
        return DeviceUtils.isAdmin(selectedCamera().currentAuthority);
    }

    public RealmResults<GroupInfo> getGroups() {
        return realm.where(GroupInfo.class).equalTo("cam_id", selectedCamera().getCamId()).findAll();
    }

    public GroupInfo findGroup(int groupId) {
        return realm.where(GroupInfo.class).equalTo("cam_id", selectedCamera().getCamId()).equalTo("group_id", groupId).findFirst();
    }

    public String getRoomImagePath(String camId, int groupId, int roomOrGroup) {
        RoomGroupImagePath path = realm.where(RoomGroupImagePath.class).equalTo("camId", camId)
                .equalTo("roomId", groupId).equalTo("RoomOrGroup", roomOrGroup).findFirst();
        // A missing record gives an empty path, never null.
        return path == null ? "" : path.getImagePath();
    }

    public boolean isGroupDeviceOn(int groupId) {
        GroupInfo group = findGroup(groupId);
        return group != null && group.getDevice_on();
    }

    /** True when a device of the group reports a switch or level that is on. */
    public boolean isGroupOn(int groupId) {
        GroupInfo group = findGroup(groupId);
        if (group != null) {
            for (DeviceInfo device : group.getDevices()) {
                ZWaveNode node = DeviceUtils.toZWaveNode(device);
                // The same index reads both arrays, so a channel counts as on when its switch is
                // set or its level is above zero; e.g. statuses {false, false} with levels {0, 30}
                // return true at index 1.
                for (int i = 0; i < node.multi_status.length; i++) {
                    if (node.multi_status[i] || node.multi_level_status[i] > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean hasOnOffCmdClass(int groupId) {
        return hasCommandClass(groupId, false);
    }

    public boolean hasMultiLevelCmd(int groupId) {
        return hasCommandClass(groupId, true);
    }

    public boolean hasCommandClass(int groupId, boolean multiLevel) {
        GroupInfo group = findGroup(groupId);
        if (group != null) {
            for (DeviceInfo device : group.getDevices()) {
                for (ZWaveNode.CmdStatus status : DeviceUtils.toZWaveNode(device).cmd_Status_list) {
                    // One command status with a positive count decides; multiLevel true reads the
                    // multilevel switch field, false the plain switch field.
                    if ((multiLevel ? status.support_multilevel_switch : status.support_switch) > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void saveSelectedGroup(int groupId) {
        GroupInfo group = findGroup(groupId);
        // The group is read before the transaction; deleting every SelectedGroupInfo first leaves
        // at most one selection record.
        realm.executeTransaction(r -> {
            r.delete(SelectedGroupInfo.class);
            r.createObject(SelectedGroupInfo.class).setSelectedGroupInfo(group);
        });
    }

    /** Keeps the group's requested on state; the group list shows it on the power button. */
    public void toggleGroupPower(View view, int groupId, boolean on) {
        GroupInfo group = findGroup(groupId);
        if (group != null) {
            // Only the stored flag changes; the view argument is not read, and a missing group
            // leaves nothing written.
            realm.executeTransaction(r -> group.setDevice_on(on));
        }
    }

    public void emitDeleteGroup(GroupInfo group) {
        deleteGroupEvent.setValue(group);
    }

    public void selectGroup(GroupInfo group) {
        selectGroupEvent.setValue(group);
    }

    public void onArrowClick(GroupInfo group) {
        arrowClickEvent.setValue(group);
    }

    @Override
    public void onCleared() {
        // Closed before the parent's clear runs; after this the RealmResults from getGroups can no
        // longer be read.
        realm.close();
        super.onCleared();
    }
}
