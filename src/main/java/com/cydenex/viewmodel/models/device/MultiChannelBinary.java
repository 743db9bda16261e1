package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;

/**
 * Realm-persisted on/off state for one switch number of a multi-channel device.
 */
public class MultiChannelBinary extends RealmObject {
    public int switchNo;
    public boolean status;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getSwitchNo() {
        return switchNo;
    }

    public void setSwitchNo(int switchNo) {
        this.switchNo = switchNo;
    }
}
