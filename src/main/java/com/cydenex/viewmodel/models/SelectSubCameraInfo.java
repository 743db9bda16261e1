package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

/**
 * Holds a second selected camera, stored apart from SelectCameraInfo.
 */
public class SelectSubCameraInfo extends RealmObject {
    public CameraInfo cameraInfo;

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }
}
