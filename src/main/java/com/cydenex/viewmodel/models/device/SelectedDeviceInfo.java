/*
 * Persists a single link to a DeviceInfo object as a Realm object, with the public getter and
 * setter passing through the realmGet$ and realmSet$ proxy-interface methods that read and write
 * the field.
 */
package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxyInterface;

public class SelectedDeviceInfo extends RealmObject implements com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxyInterface {
    public DeviceInfo deviceInfo;

    public DeviceInfo getDeviceInfo() {
        return realmGet$deviceInfo();
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        realmSet$deviceInfo(deviceInfo);
    }
    @Override
    public DeviceInfo realmGet$deviceInfo() {
        return this.deviceInfo;
    }

    @Override
    public void realmSet$deviceInfo(DeviceInfo value) {
        this.deviceInfo = value;
    }
}
