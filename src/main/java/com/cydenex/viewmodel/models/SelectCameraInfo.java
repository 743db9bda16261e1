/*
 * Realm wrapper holding a single CameraInfo link. The ViewModel's getSelectedCamera requires
 * exactly one row of this class and throws when there are none or several.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface;

public class SelectCameraInfo extends RealmObject implements com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface {
    public CameraInfo cameraInfo;

    public CameraInfo getCameraInfo() {
        return realmGet$cameraInfo();
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        realmSet$cameraInfo(cameraInfo);
    }
    /**
     * Backing accessors. On an unmanaged instance they read and write the public field.
     */
    @Override
    public CameraInfo realmGet$cameraInfo() {
        return this.cameraInfo;
    }

    @Override
    public void realmSet$cameraInfo(CameraInfo value) {
        this.cameraInfo = value;
    }
}
