package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted room entry mapping a room to its name and sensor nodes.
 */
public class SceneRoomMap extends RealmObject {

    /**
     * room_id is the primary key, so each room appears once.
     */
    @PrimaryKey
    public int room_id;
    public String room_name;
    /**
     * Sensor node ids default to 0 when never set.
     */
    public int temperature_nodeId;
    public int humi_nodeId;
    public int lux_nodeId;

    public SceneRoomMap() {

    }

    public int getHumi_nodeId() {
        return humi_nodeId;
    }

    public void setHumi_nodeId(int humi_nodeId) {
        this.humi_nodeId = humi_nodeId;
    }

    public int getLux_nodeId() {
        return lux_nodeId;
    }

    public void setLux_nodeId(int lux_nodeId) {
        this.lux_nodeId = lux_nodeId;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public int getTemperature_nodeId() {
        return temperature_nodeId;
    }

    public void setTemperature_nodeId(int temperature_nodeId) {
        this.temperature_nodeId = temperature_nodeId;
    }

}
