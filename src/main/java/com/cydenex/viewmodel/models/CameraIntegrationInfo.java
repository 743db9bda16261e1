package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

import java.util.Random;

import unnamed.CameraIntegrationType;

/**
 * List entry that holds either a single camera or a camera group; type records which reference is
 * set.
 */
public class CameraIntegrationInfo extends RealmObject {
    public int id;
    public CameraInfo cameraInfo;
    public CameraGroupInfo cameraGroupInfo;
    public String type;

    public int indexPosition;

    public CameraIntegrationInfo() {
    }

    /**
     * Camera entry: only cameraInfo is set and cameraGroupInfo stays null.
     */
    public CameraIntegrationInfo(CameraInfo cameraInfo, int indexPosition) {
        // The id is random with no check for clashes, so two entries can share an id.
        this.id = randomId();
        this.indexPosition = indexPosition;
        this.cameraInfo = cameraInfo;
        this.type = CameraIntegrationType.CAMERA.toString();
    }

    /**
     * Group entry: only cameraGroupInfo is set and cameraInfo stays null.
     */
    public CameraIntegrationInfo(CameraGroupInfo cameraGroupInfo, int indexPosition) {
        this.id = randomId();
        this.indexPosition = indexPosition;
        this.cameraGroupInfo = cameraGroupInfo;
        this.type = CameraIntegrationType.GROUP.toString();
    }

    private int randomId() {
        return new Random().nextInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public CameraGroupInfo getCameraGroupInfo() {
        return cameraGroupInfo;
    }

    public int getIndexPosition() {
        return indexPosition;
    }

    public void setIndexPosition(int indexPosition) {
        this.indexPosition = indexPosition;
    }

    /**
     * type holds the enum name from toString(); valueOf throws if it is null or holds any other
     * text, including on objects built with the empty constructor.
     */
    public CameraIntegrationType getType() {
        return CameraIntegrationType.valueOf(this.type);
    }
}
