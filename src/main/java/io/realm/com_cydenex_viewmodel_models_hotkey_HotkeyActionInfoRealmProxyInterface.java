/*
 * Declares accessor pairs for a hotkey action's stored fields: seven int values and one byte array
 * of parameters, each with a getter and a setter of the same type.
 */
package io.realm;

public interface com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxyInterface {
    int realmGet$camera_value();

    int realmGet$cmd();

    int realmGet$cmdLen();

    int realmGet$cmd_class();

    int realmGet$node_id();

    byte[] realmGet$parameters();

    int realmGet$remain_sec();

    int realmGet$room_id();

    void realmSet$camera_value(int value);

    void realmSet$cmd(int value);

    void realmSet$cmdLen(int value);

    void realmSet$cmd_class(int value);

    void realmSet$node_id(int value);

    void realmSet$parameters(byte[] parameters);

    void realmSet$remain_sec(int value);

    void realmSet$room_id(int value);
}
