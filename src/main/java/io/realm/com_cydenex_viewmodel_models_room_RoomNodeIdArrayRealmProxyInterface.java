package io.realm;

/** The realmGet$/realmSet$ accessors RoomNodeIdArray and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxyInterface {
    public int realmGet$node_id();
    public void realmSet$node_id(int value);
}
