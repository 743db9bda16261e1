/*
 * Declares a get and set pair for each stored field of GroupInfo, implemented by the model and its
 * Realm proxy, through which managed group objects are read and written.
 */
package io.realm;

import com.cydenex.viewmodel.models.device.DeviceInfo;

/** The realmGet$/realmSet$ accessors GroupInfo and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface {
    /**
     * cam_id and group_id are the fields the group view model filters on by name.
     */
    public String realmGet$cam_id();
    public void realmSet$cam_id(String value);
    public int realmGet$reserved();
    public void realmSet$reserved(int value);
    public byte[] realmGet$node_id();
    public void realmSet$node_id(byte[] value);
    public String realmGet$room_name();
    public void realmSet$room_name(String value);
    public int realmGet$index();
    public void realmSet$index(int value);
    public int realmGet$group_id();
    public void realmSet$group_id(int value);
    public int realmGet$temp_node_id();
    public void realmSet$temp_node_id(int value);
    public int realmGet$humi_node_id();
    public void realmSet$humi_node_id(int value);
    public int realmGet$lux_node_id();
    public void realmSet$lux_node_id(int value);
    public int realmGet$num_nodes();
    public void realmSet$num_nodes(int value);
    public int realmGet$room_count();
    public void realmSet$room_count(int value);
    /**
     * The flag that toggleGroupPower writes and isGroupDeviceOn reads.
     */
    public boolean realmGet$device_on();
    public void realmSet$device_on(boolean value);
    /**
     * The devices the group view model walks to derive on state and switch kinds.
     */
    public RealmList<DeviceInfo> realmGet$devices();
    public void realmSet$devices(RealmList<DeviceInfo> value);
}
