package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;

/**
 * Realm-persisted level for one switch number of a multi-channel device, with no range check.
 */
public class MultiChannelLevel extends RealmObject {
    public int switchNo;
    public int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSwitchNo() {
        return switchNo;
    }

    public void setSwitchNo(int switchNo) {
        this.switchNo = switchNo;
    }
}
