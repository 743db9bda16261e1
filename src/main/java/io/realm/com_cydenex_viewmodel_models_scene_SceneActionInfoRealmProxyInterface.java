/*
 * Declares a getter and a setter for each of eight fields: seven ints and one byte array,
 * parameters. Code reaches these through a cast to this interface, the same way the
 * SelectedRoomInfo proxy uses its own interface.
 */
package io.realm;

public interface com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface {
    public int realmGet$room_id();
    public int realmGet$node_id();
    public int realmGet$remain_sec();
    public int realmGet$camera_value();
    public int realmGet$cmd_class();
    public int realmGet$cmd();
    public int realmGet$cmdLen();
    /**
     * The only non-int field here; the interface places no tie between its length and cmdLen.
     */
    public byte[] realmGet$parameters();
    public void realmSet$room_id(int value);
    public void realmSet$node_id(int value);
    public void realmSet$remain_sec(int value);
    public void realmSet$camera_value(int value);
    public void realmSet$cmd_class(int value);
    public void realmSet$cmd(int value);
    public void realmSet$cmdLen(int value);
    public void realmSet$parameters(byte[] value);
}
