package io.realm;

import com.cydenex.viewmodel.models.device.DeviceInfo;

/** The realmGet$/realmSet$ accessors SelectedDeviceInfo and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxyInterface {
    public DeviceInfo realmGet$deviceInfo();
    public void realmSet$deviceInfo(DeviceInfo value);
}
