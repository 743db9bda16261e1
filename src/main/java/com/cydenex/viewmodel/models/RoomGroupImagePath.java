/*
 * Realm model that pairs a camera id string with an image path. It also stores two ints,
 * RoomOrGroup and roomId, whose values are set by callers, and nothing here restricts them. Each
 * getter and setter routes through the matching realmGet$/realmSet$ method.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxyInterface;

public class RoomGroupImagePath extends RealmObject implements com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxyInterface {
    public String camId;
    public String imagePath;
    /**
     * Starts with an uppercase letter, so its accessors are
     * realmGet$RoomOrGroup/realmSet$RoomOrGroup. The public getter and setter use
     * getRoomOrGroup/setRoomOrGroup.
     */
    public int RoomOrGroup;
    public int roomId;

    public String getCamId() {
        return realmGet$camId();
    }

    public void setCamId(String camId) {
        realmSet$camId(camId);
    }

    public String getImagePath() {
        return realmGet$imagePath();
    }

    public void setImagePath(String imagePath) {
        realmSet$imagePath(imagePath);
    }

    public int getRoomOrGroup() {
        return realmGet$RoomOrGroup();
    }

    public void setRoomOrGroup(int roomOrGroup) {
        realmSet$RoomOrGroup(roomOrGroup);
    }

    public int getRoomId() {
        return realmGet$roomId();
    }

    public void setRoomId(int roomId) {
        realmSet$roomId(roomId);
    }
    /**
     * Backing accessors. For an unmanaged instance each one reads or writes the public field of
     * the same name.
     */
    @Override
    public String realmGet$camId() {
        return this.camId;
    }

    @Override
    public void realmSet$camId(String value) {
        this.camId = value;
    }

    @Override
    public String realmGet$imagePath() {
        return this.imagePath;
    }

    @Override
    public void realmSet$imagePath(String value) {
        this.imagePath = value;
    }

    @Override
    public int realmGet$RoomOrGroup() {
        return this.RoomOrGroup;
    }

    @Override
    public void realmSet$RoomOrGroup(int value) {
        this.RoomOrGroup = value;
    }

    @Override
    public int realmGet$roomId() {
        return this.roomId;
    }

    @Override
    public void realmSet$roomId(int value) {
        this.roomId = value;
    }
}
