package com.cydenex.viewmodel.models;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-backed group of cameras with a display position and an open or collapsed flag for the list
 * view.
 */
public class CameraGroupInfo extends RealmObject {
    /**
     * Realm manages this list; the getter hands back the live list, not a copy.
     */
    public RealmList<CameraInfo> cameraInfos;
    public String name;
    public int indexPosition;
    public int cameraGroupId;
    public boolean GorupOpenStatus;

    public RealmList<CameraInfo> getCameraInfos() {
        return cameraInfos;
    }

    public void setCameraInfos(RealmList<CameraInfo> cameraInfos) {
        this.cameraInfos = cameraInfos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndexPosition() {
        return indexPosition;
    }

    public void setIndexPosition(int indexPosition) {
        this.indexPosition = indexPosition;
    }

    public int getCameraGroupId() {
        return cameraGroupId;
    }

    public void setCameraGroupId(int cameraGroupId) {
        this.cameraGroupId = cameraGroupId;
    }

    public boolean getGorupOpenStatus() {
        return GorupOpenStatus;
    }

    public void setGorupOpenStatus(boolean Gopenstatus){GorupOpenStatus = Gopenstatus;}
}
