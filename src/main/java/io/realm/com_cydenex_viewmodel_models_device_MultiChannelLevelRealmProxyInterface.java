package io.realm;

/** The realmGet$/realmSet$ accessors MultiChannelLevel and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxyInterface {
    public int realmGet$switchNo();
    public void realmSet$switchNo(int value);
    public int realmGet$level();
    public void realmSet$level(int value);
}
