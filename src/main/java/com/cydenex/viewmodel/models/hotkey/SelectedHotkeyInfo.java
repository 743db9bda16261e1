/*
 * Holds a single HotkeyInfo reference as a Realm object. The public getter and setter go through
 * the realmGet$/realmSet$ pair of the proxy interface, which read and write the plain field with
 * no checks.
 */
package com.cydenex.viewmodel.models.hotkey;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxyInterface;

public class SelectedHotkeyInfo extends RealmObject
        implements com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxyInterface {

    /**
     * Null until setSelectedHotkeyInfo is called; the setter stores whatever it is given, null
     * included.
     */
    public HotkeyInfo selectedHotkeyInfo;

    public HotkeyInfo getSelectedHotkeyInfo() {
        return realmGet$selectedHotkeyInfo();
    }

    public void setSelectedHotkeyInfo(HotkeyInfo hotkeyInfo) {
        realmSet$selectedHotkeyInfo(hotkeyInfo);
    }

    @Override
    public HotkeyInfo realmGet$selectedHotkeyInfo() {
        return this.selectedHotkeyInfo;
    }

    @Override
    public void realmSet$selectedHotkeyInfo(HotkeyInfo hotkeyInfo) {
        this.selectedHotkeyInfo = hotkeyInfo;
    }
}
