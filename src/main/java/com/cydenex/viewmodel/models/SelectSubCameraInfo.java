/*
 * Realm wrapper with the same shape as SelectCameraInfo, a single CameraInfo link. Being a
 * separate class, its rows are stored apart from SelectCameraInfo, so getSelectedCamera's one-row
 * check never counts them.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxyInterface;

public class SelectSubCameraInfo extends RealmObject implements com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxyInterface {
    public CameraInfo cameraInfo;

    public CameraInfo getCameraInfo() {
        return realmGet$cameraInfo();
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        realmSet$cameraInfo(cameraInfo);
    }
    /**
     * Backing accessors. On an unmanaged object they only touch the public field.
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
