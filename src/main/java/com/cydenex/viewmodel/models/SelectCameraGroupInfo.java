/*
 * Realm wrapper holding one link to a CameraGroupInfo, stored as its own class. Its public getter
 * and setter carry the wrapper's name rather than the field's, and both delegate to the
 * realmGet$/realmSet$ pair.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxyInterface;

public class SelectCameraGroupInfo extends RealmObject implements com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxyInterface {
    public CameraGroupInfo cameraGroupInfo;

    /**
     * Returns the linked group, or null if none has been set.
     */
    public CameraGroupInfo getSelectCameraGroupInfo() {
        return realmGet$cameraGroupInfo();
    }

    public void setSelectCameraGroupInfo(CameraGroupInfo cameraGroupInfo) {
        realmSet$cameraGroupInfo(cameraGroupInfo);
    }
    @Override
    public CameraGroupInfo realmGet$cameraGroupInfo() {
        return this.cameraGroupInfo;
    }

    @Override
    public void realmSet$cameraGroupInfo(CameraGroupInfo value) {
        this.cameraGroupInfo = value;
    }
}
