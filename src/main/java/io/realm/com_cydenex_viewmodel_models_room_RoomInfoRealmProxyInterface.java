/*
 * Declares the realmGet$/realmSet$ pair for each persisted field of a room record, so RoomInfo and
 * its Realm proxy read and write the same values. Nine fields are ints or Strings, and
 * room_node_id is a list of linked objects.
 */
package io.realm;

import com.cydenex.viewmodel.models.room.RoomNodeIdArray;

/** The realmGet$/realmSet$ accessors RoomInfo and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface {
    public String realmGet$cam_id();
    public int realmGet$humi_node_id();
    public int realmGet$lux_node_id();
    public int realmGet$num_nodes();
    public int realmGet$reserved();
    public int realmGet$room_count();
    public int realmGet$room_id();
    public String realmGet$room_name();
    /**
     * Each element is a RoomNodeIdArray holding one int node_id; num_nodes is a separate int that
     * nothing here ties to the list's size.
     */
    public RealmList<RoomNodeIdArray> realmGet$room_node_id();
    public int realmGet$temp_node_id();
    public void realmSet$cam_id(String value);
    public void realmSet$humi_node_id(int value);
    public void realmSet$lux_node_id(int value);
    public void realmSet$num_nodes(int value);
    public void realmSet$reserved(int value);
    public void realmSet$room_count(int value);
    public void realmSet$room_id(int value);
    public void realmSet$room_name(String value);
    public void realmSet$room_node_id(RealmList<RoomNodeIdArray> value);
    public void realmSet$temp_node_id(int value);
}
