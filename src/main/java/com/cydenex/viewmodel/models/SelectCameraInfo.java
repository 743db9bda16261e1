package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

/**
 * Holds the currently chosen camera; getSelectedCamera expects exactly one row.
 */
public class SelectCameraInfo extends RealmObject {
    public CameraInfo cameraInfo;

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }
}
