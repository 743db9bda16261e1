package io.realm;

/** The realmGet$/realmSet$ accessors MultiChannelDataMap and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxyInterface {
    public int realmGet$key();
    public void realmSet$key(int value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
