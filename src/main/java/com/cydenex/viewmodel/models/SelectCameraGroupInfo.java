package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

/**
 * Holds the currently chosen camera group as its own Realm row, so the choice can be read back
 * from storage.
 */
public class SelectCameraGroupInfo extends RealmObject{
    public CameraGroupInfo cameraGroupInfo;

    public CameraGroupInfo getSelectCameraGroupInfo() {
        return cameraGroupInfo;
    }

    public void setSelectCameraGroupInfo(CameraGroupInfo cameraGroupInfo) {
        this.cameraGroupInfo = cameraGroupInfo;
    }
}
