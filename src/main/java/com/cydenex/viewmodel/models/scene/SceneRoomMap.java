/*
 * Stores one room as a Realm object keyed by room_id, holding its name and three node id fields:
 * temperature_nodeId, humi_nodeId and lux_nodeId. Its accessors go through the realm methods,
 * which on a plain instance touch the public fields directly.
 */
package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class SceneRoomMap extends RealmObject implements com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface {

    /**
     * Realm keeps at most one stored object per room_id.
     */
    @PrimaryKey
    public int room_id;
    public String room_name;
    /**
     * The three node id fields are plain ints that start at 0; nothing here checks them against
     * stored nodes.
     */
    public int temperature_nodeId;
    public int humi_nodeId;
    public int lux_nodeId;

    public SceneRoomMap() {

    }

    public int getHumi_nodeId() {
        return realmGet$humi_nodeId();
    }

    public void setHumi_nodeId(int humi_nodeId) {
        realmSet$humi_nodeId(humi_nodeId);
    }

    public int getLux_nodeId() {
        return realmGet$lux_nodeId();
    }

    public void setLux_nodeId(int lux_nodeId) {
        realmSet$lux_nodeId(lux_nodeId);
    }

    public int getRoom_id() {
        return realmGet$room_id();
    }

    /**
     * Changing this primary key is not allowed by Realm once the object is stored, so set it
     * beforehand.
     */
    public void setRoom_id(int room_id) {
        realmSet$room_id(room_id);
    }

    public String getRoom_name() {
        return realmGet$room_name();
    }

    public void setRoom_name(String room_name) {
        realmSet$room_name(room_name);
    }

    public int getTemperature_nodeId() {
        return realmGet$temperature_nodeId();
    }

    public void setTemperature_nodeId(int temperature_nodeId) {
        realmSet$temperature_nodeId(temperature_nodeId);
    }

    /**
     * These realm methods are the only direct field access; each accessor above maps to exactly
     * one of them.
     */
    @Override
    public int realmGet$room_id() {
        return this.room_id;
    }

    @Override
    public void realmSet$room_id(int value) {
        this.room_id = value;
    }

    @Override
    public String realmGet$room_name() {
        return this.room_name;
    }

    @Override
    public void realmSet$room_name(String value) {
        this.room_name = value;
    }

    @Override
    public int realmGet$temperature_nodeId() {
        return this.temperature_nodeId;
    }

    @Override
    public void realmSet$temperature_nodeId(int value) {
        this.temperature_nodeId = value;
    }

    @Override
    public int realmGet$humi_nodeId() {
        return this.humi_nodeId;
    }

    @Override
    public void realmSet$humi_nodeId(int value) {
        this.humi_nodeId = value;
    }

    @Override
    public int realmGet$lux_nodeId() {
        return this.lux_nodeId;
    }

    @Override
    public void realmSet$lux_nodeId(int value) {
        this.lux_nodeId = value;
    }
}
