/*
 * Declares realmGet$/realmSet$ pairs for a scene room record: an int room_id, a String room_name,
 * and separate int node ids for temperature, humidity and luminance. A room can therefore name a
 * different node for each reading.
 */
package io.realm;

public interface com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface {
    public int realmGet$room_id();
    public void realmSet$room_id(int value);
    public String realmGet$room_name();
    public void realmSet$room_name(String value);
    public int realmGet$temperature_nodeId();
    public void realmSet$temperature_nodeId(int value);
    public int realmGet$humi_nodeId();
    public void realmSet$humi_nodeId(int value);
    public int realmGet$lux_nodeId();
    public void realmSet$lux_nodeId(int value);
}
