/*
 * Manages the hotkey panel's Realm state: construction deletes every SelectedHotkeyInfo row so the
 * panel starts with no hotkey selected. Later calls clear that selection again, record whether the
 * next page opens from a hotkey or a scene, or run HotkeyPanelTransaction. The Realm stays open
 * until onCleared.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.device.PageSetting;
import com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import unnamed.BaseViewModel;
import unnamed.HotkeyPanelTransaction;

public class ZwaveHotkeyPanelModel extends BaseViewModel {

    public Realm realm;

    public ZwaveHotkeyPanelModel() {
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm -> {
            realm.delete(SelectedHotkeyInfo.class);
        });
    }

    @Override
    public void onCleared() {
        realm.close();
        super.onCleared();
    }

    public void resetHotkeys() {
        realm.executeTransaction(realm -> realm.delete(SelectedHotkeyInfo.class));
    }

    /**
     * Requires exactly one PageSetting row; otherwise the exception cancels the transaction and
     * nothing is written.
     */
    public void setPageSource(boolean isHotkey) {
        realm.executeTransaction(realm -> {
            RealmResults<PageSetting> pageResult = realm.where(PageSetting.class).findAll();

            if (pageResult.isEmpty()) {
                throw new RuntimeException(" setSceneThenPageSouse PageSetting size = 0");
            } else if (pageResult.size() > 1) {
                throw new RuntimeException(" setSceneThenPageSouse PageSetting size > 1");
            }

            pageResult.first().setSceneThenPageSouse(isHotkey ? PageSetting.TriggerSource.FROM_HOTKEY : PageSetting.TriggerSource.FROM_SCENE);
        });
    }

    public void clearSelectedHotkeys() {
        realm.executeTransaction(new HotkeyPanelTransaction(this));
    }
}
