/*
 * Declares a getter and a setter for each of eleven fields: ten ints and the byte array
 * parameters. Against SceneActionInfo, camera_event takes the place of camera_value, and and_or,
 * compare and reserved are added.
 */
package io.realm;

public interface com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxyInterface {
    public int realmGet$room_id();
    public int realmGet$node_id();
    public int realmGet$remain_sec();
    public int realmGet$camera_event();
    public int realmGet$cmd_class();
    public int realmGet$cmd();
    public int realmGet$cmdLen();
    public byte[] realmGet$parameters();
    public int realmGet$and_or();
    public int realmGet$compare();
    public int realmGet$reserved();
    public void realmSet$room_id(int value);
    public void realmSet$node_id(int value);
    public void realmSet$remain_sec(int value);
    public void realmSet$camera_event(int value);
    public void realmSet$cmd_class(int value);
    public void realmSet$cmd(int value);
    public void realmSet$cmdLen(int value);
    public void realmSet$parameters(byte[] value);
    public void realmSet$and_or(int value);
    public void realmSet$compare(int value);
    public void realmSet$reserved(int value);
}
