/*
 * Keeps a TriggerSource choice in Realm by storing the enum constant's name as a string and
 * converting it back on read.
 */
package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_device_PageSettingRealmProxyInterface;

public class PageSetting extends RealmObject implements com_cydenex_viewmodel_models_device_PageSettingRealmProxyInterface {
    public String sceneThenPageSouseisHotkey;

    public enum TriggerSource {
        FROM_HOTKEY,
        FROM_SCENE
    }

    /**
     * Enum.valueOf throws if the stored string is null or names no constant, so the field must
     * only hold values written by the setter.
     */
    public TriggerSource getSceneThenPageSouse() {
        return TriggerSource.valueOf(realmGet$sceneThenPageSouseisHotkey());
    }

    /**
     * toString on these constants gives their names, for example FROM_SCENE, which valueOf reads
     * back; a null argument throws.
     */
    public void setSceneThenPageSouse(TriggerSource triggerSource) {
        realmSet$sceneThenPageSouseisHotkey(triggerSource.toString());
    }
    @Override
    public String realmGet$sceneThenPageSouseisHotkey() {
        return this.sceneThenPageSouseisHotkey;
    }

    @Override
    public void realmSet$sceneThenPageSouseisHotkey(String value) {
        this.sceneThenPageSouseisHotkey = value;
    }
}
