/*
 * Realm model for a named, ordered group of cameras. It holds a list of CameraInfo links, a
 * position, a numeric id and an open/closed flag. Every public getter and setter goes through the
 * matching realmGet$/realmSet$ method rather than the field. That lets Realm's generated proxy for
 * a managed object supply the stored value, while an unmanaged instance just uses the public
 * field.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface;

public class CameraGroupInfo extends RealmObject implements com_cydenex_viewmodel_models_CameraGroupInfoRealmProxyInterface {
    /**
     * Links to CameraInfo rows, not copies. Setting a new list replaces the whole membership, and
     * it is null on an unmanaged instance until set.
     */
    public RealmList<CameraInfo> cameraInfos;
    public String name;
    /**
     * Position used for ordering. Nothing here keeps it unique or contiguous among groups.
     */
    public int indexPosition;
    public int cameraGroupId;
    /**
     * Defaults to false on a new unmanaged instance. Read and written through getGorupOpenStatus
     * and setGorupOpenStatus.
     */
    public boolean GorupOpenStatus;

    public RealmList<CameraInfo> getCameraInfos() {
        return realmGet$cameraInfos();
    }

    public void setCameraInfos(RealmList<CameraInfo> cameraInfos) {
        realmSet$cameraInfos(cameraInfos);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getIndexPosition() {
        return realmGet$indexPosition();
    }

    public void setIndexPosition(int indexPosition) {
        realmSet$indexPosition(indexPosition);
    }

    public int getCameraGroupId() {
        return realmGet$cameraGroupId();
    }

    public void setCameraGroupId(int cameraGroupId) {
        realmSet$cameraGroupId(cameraGroupId);
    }

    public boolean getGorupOpenStatus() {
        return realmGet$GorupOpenStatus();
    }

    public void setGorupOpenStatus(boolean Gopenstatus){realmSet$GorupOpenStatus(Gopenstatus);}
    /**
     * From here down are the accessor pairs the public methods delegate to. On an unmanaged object
     * each one only reads or writes its field.
     */
    @Override
    public RealmList<CameraInfo> realmGet$cameraInfos() {
        return this.cameraInfos;
    }

    @Override
    public void realmSet$cameraInfos(RealmList<CameraInfo> value) {
        this.cameraInfos = value;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public int realmGet$indexPosition() {
        return this.indexPosition;
    }

    @Override
    public void realmSet$indexPosition(int value) {
        this.indexPosition = value;
    }

    @Override
    public int realmGet$cameraGroupId() {
        return this.cameraGroupId;
    }

    @Override
    public void realmSet$cameraGroupId(int value) {
        this.cameraGroupId = value;
    }

    @Override
    public boolean realmGet$GorupOpenStatus() {
        return this.GorupOpenStatus;
    }

    @Override
    public void realmSet$GorupOpenStatus(boolean value) {
        this.GorupOpenStatus = value;
    }
}
