package io.realm;

import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

/** The realmGet$/realmSet$ accessors SelectedHotkeyInfo and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxyInterface {
    public HotkeyInfo realmGet$selectedHotkeyInfo();
    public void realmSet$selectedHotkeyInfo(HotkeyInfo value);
}
