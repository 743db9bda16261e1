package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

/**
 * Stores an image path for a camera id together with a room id; RoomOrGroup is a plain int whose
 * meaning is set by the code that writes it.
 */
public class RoomGroupImagePath extends RealmObject {
    public String camId;
    public String imagePath;
    /**
     * The field starts with a capital letter; the getter and setter map it to roomOrGroup.
     */
    public int RoomOrGroup;
    public int roomId;

    public String getCamId() {
        return camId;
    }

    public void setCamId(String camId) {
        this.camId = camId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getRoomOrGroup() {
        return RoomOrGroup;
    }

    public void setRoomOrGroup(int roomOrGroup) {
        this.RoomOrGroup = roomOrGroup;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
