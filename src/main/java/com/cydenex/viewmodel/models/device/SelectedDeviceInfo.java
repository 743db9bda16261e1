package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;

/**
 * Realm-persisted holder pointing to one DeviceInfo; the link may be null.
 */
public class SelectedDeviceInfo extends RealmObject {
    public DeviceInfo deviceInfo;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
