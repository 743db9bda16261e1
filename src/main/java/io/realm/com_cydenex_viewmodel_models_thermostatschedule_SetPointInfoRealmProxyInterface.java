package io.realm;

/** The realmGet$/realmSet$ accessors SetPointInfo and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxyInterface {
    public byte realmGet$hour();
    public void realmSet$hour(byte value);
    public byte realmGet$min();
    public void realmSet$min(byte value);
    public byte realmGet$temperature();
    public void realmSet$temperature(byte value);
    public byte realmGet$houseMode();
    public void realmSet$houseMode(byte value);
    public byte realmGet$triggered();
    public void realmSet$triggered(byte value);
    public byte[] realmGet$reserved();
    public void realmSet$reserved(byte[] value);
}
