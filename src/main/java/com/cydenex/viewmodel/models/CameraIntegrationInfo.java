/*
 * Realm model for one entry in an ordered list that mixes single cameras and camera groups. Each
 * constructor fills exactly one of cameraInfo or cameraGroupInfo and records which in the type
 * string. getType turns that string back into a DeviceKind. The entry id comes from a fresh random
 * int, and indexPosition carries the order.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxyInterface;

import java.util.Random;

import unnamed.DeviceKind;

public class CameraIntegrationInfo extends RealmObject implements com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxyInterface {
    public int id;
    public CameraInfo cameraInfo;
    public CameraGroupInfo cameraGroupInfo;
    /**
     * Holds a DeviceKind constant's name as text; getType parses it back.
     */
    public String type;

    public int indexPosition;

    /**
     * Leaves id at 0 and type null. getType on such an object throws until type is set through
     * realmSet$type.
     */
    public CameraIntegrationInfo() {
    }

    /**
     * Leaves cameraGroupInfo null and records CAMERA as the type. Readers are expected to check
     * getType before choosing which link to read.
     */
    public CameraIntegrationInfo(CameraInfo cameraInfo, int indexPosition) {
        realmSet$id(randomId());
        realmSet$indexPosition(indexPosition);
        realmSet$cameraInfo(cameraInfo);
        realmSet$type(DeviceKind.CAMERA.toString());
    }

    /**
     * Mirror of the camera constructor. Sets only the group link and records GROUP as the type.
     */
    public CameraIntegrationInfo(CameraGroupInfo cameraGroupInfo, int indexPosition) {
        realmSet$id(randomId());
        realmSet$indexPosition(indexPosition);
        realmSet$cameraGroupInfo(cameraGroupInfo);
        realmSet$type(DeviceKind.GROUP.toString());
    }

    /**
     * A new Random is created per call and nextInt() covers the whole int range, so ids can be
     * negative or zero.
     */
    private int randomId() {
        return new Random().nextInt();
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public CameraInfo getCameraInfo() {
        return realmGet$cameraInfo();
    }

    public CameraGroupInfo getCameraGroupInfo() {
        return realmGet$cameraGroupInfo();
    }

    public int getIndexPosition() {
        return realmGet$indexPosition();
    }

    public void setIndexPosition(int indexPosition) {
        realmSet$indexPosition(indexPosition);
    }

    /**
     * Enum.valueOf throws NullPointerException when the stored string is null. It throws
     * IllegalArgumentException when the string is not exactly a DeviceKind constant name, for
     * example if the stored text was lowercased.
     */
    public DeviceKind getType() {
        return DeviceKind.valueOf(realmGet$type());
    }
    /**
     * Accessors the public methods delegate to. They only touch the field on an unmanaged
     * instance.
     */
    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public CameraInfo realmGet$cameraInfo() {
        return this.cameraInfo;
    }

    @Override
    public void realmSet$cameraInfo(CameraInfo value) {
        this.cameraInfo = value;
    }

    @Override
    public CameraGroupInfo realmGet$cameraGroupInfo() {
        return this.cameraGroupInfo;
    }

    @Override
    public void realmSet$cameraGroupInfo(CameraGroupInfo value) {
        this.cameraGroupInfo = value;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$type(String value) {
        this.type = value;
    }

    @Override
    public int realmGet$indexPosition() {
        return this.indexPosition;
    }

    @Override
    public void realmSet$indexPosition(int value) {
        this.indexPosition = value;
    }
}
