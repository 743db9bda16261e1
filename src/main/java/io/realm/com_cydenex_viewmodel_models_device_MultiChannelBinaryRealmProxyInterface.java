package io.realm;

/** The realmGet$/realmSet$ accessors MultiChannelBinary and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxyInterface {
    public int realmGet$switchNo();
    public void realmSet$switchNo(int value);
    public boolean realmGet$status();
    public void realmSet$status(boolean value);
}
