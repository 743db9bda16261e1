package io.realm;

/** The realmGet$/realmSet$ accessors RoomGroupImagePath and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxyInterface {
    public String realmGet$camId();
    public void realmSet$camId(String value);
    public String realmGet$imagePath();
    public void realmSet$imagePath(String value);
    public int realmGet$RoomOrGroup();
    public void realmSet$RoomOrGroup(int value);
    public int realmGet$roomId();
    public void realmSet$roomId(int value);
}
