package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;

public class PageSetting extends RealmObject {
    public String sceneThenPageSouseisHotkey;

    /**
     * Names are stored as strings, so renaming a constant breaks values already saved.
     */
    public enum TriggerSource {
        FROM_HOTKEY,
        FROM_SCENE
    }

    public TriggerSource getSceneThenPageSouse() {
        // valueOf throws on null or on a stored name no longer in TriggerSource.
        return TriggerSource.valueOf(sceneThenPageSouseisHotkey);
    }

    public void setSceneThenPageSouse(TriggerSource triggerSource) {
        // Throws NullPointerException when triggerSource is null.
        this.sceneThenPageSouseisHotkey = triggerSource.toString();
    }
}
