/*
 * Declares a get and set pair for each stored field of DevicePushInfo; the model and its Realm
 * proxy implement them, and the proxy's versions read and write the managed object in the
 * database.
 */
package io.realm;

/** The realmGet$/realmSet$ accessors DevicePushInfo and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface {
    public int realmGet$node_id();
    public void realmSet$node_id(int value);
    public int realmGet$compare();
    public void realmSet$compare(int value);
    public int realmGet$cmd_class();
    public void realmSet$cmd_class(int value);
    public int realmGet$cmdLen();
    public void realmSet$cmdLen(int value);
    public int realmGet$cmd();
    public void realmSet$cmd(int value);
    public byte[] realmGet$parameters();
    public void realmSet$parameters(byte[] value);
    public String realmGet$parse_str();
    public void realmSet$parse_str(String value);
    public int realmGet$input_value();
    public void realmSet$input_value(int value);
    public String realmGet$sensor_compare_string();
    public void realmSet$sensor_compare_string(String value);
    /**
     * An int column, not a boolean.
     */
    public int realmGet$is_Celsius();
    public void realmSet$is_Celsius(int value);
}
