package io.realm;

/** The realmGet$/realmSet$ accessors PageSetting and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_device_PageSettingRealmProxyInterface {
    public String realmGet$sceneThenPageSouseisHotkey();
    public void realmSet$sceneThenPageSouseisHotkey(String value);
}
