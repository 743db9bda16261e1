/*
 * Declares a getter and a setter for each of eighteen fields: two strings, room_name and
 * node_name, the byte array parameters, and fifteen ints. It repeats every SceneActionInfo
 * accessor and adds the two names plus eight more ints, and_or, compare, trigger_sec,
 * routing_sensor_binary, cmdLen_sensor, specific, generic and device_support_type. Getters come
 * first and setters follow in the same order, so a new field needs a line in both groups.
 */
package io.realm;

public interface com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface {
    public String realmGet$room_name();
    public int realmGet$room_id();
    public String realmGet$node_name();
    public int realmGet$node_id();
    public int realmGet$remain_sec();
    public int realmGet$camera_value();
    public int realmGet$cmd_class();
    public int realmGet$cmd();
    public int realmGet$cmdLen();
    public byte[] realmGet$parameters();
    public int realmGet$and_or();
    public int realmGet$compare();
    public int realmGet$trigger_sec();
    public int realmGet$routing_sensor_binary();
    public int realmGet$cmdLen_sensor();
    public int realmGet$specific();
    public int realmGet$generic();
    public int realmGet$device_support_type();
    /**
     * Setters mirror the getters one for one, with the same order and types.
     */
    public void realmSet$room_name(String value);
    public void realmSet$room_id(int value);
    public void realmSet$node_name(String value);
    public void realmSet$node_id(int value);
    public void realmSet$remain_sec(int value);
    public void realmSet$camera_value(int value);
    public void realmSet$cmd_class(int value);
    public void realmSet$cmd(int value);
    public void realmSet$cmdLen(int value);
    public void realmSet$parameters(byte[] value);
    public void realmSet$and_or(int value);
    public void realmSet$compare(int value);
    public void realmSet$trigger_sec(int value);
    public void realmSet$routing_sensor_binary(int value);
    public void realmSet$cmdLen_sensor(int value);
    public void realmSet$specific(int value);
    public void realmSet$generic(int value);
    public void realmSet$device_support_type(int value);
}
