/*
 * Persists the on/off state of one numbered switch as a Realm object, pairing an int switch number
 * with a boolean status. The public getters and setters delegate to the realmGet$ and realmSet$
 * proxy-interface methods, which here simply read and write the two fields.
 */
package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxyInterface;

public class MultiChannelBinary extends RealmObject implements com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxyInterface {
    public int switchNo;
    public boolean status;

    public boolean getStatus() {
        return realmGet$status();
    }

    public void setStatus(boolean status) {
        realmSet$status(status);
    }

    public int getSwitchNo() {
        return realmGet$switchNo();
    }

    public void setSwitchNo(int switchNo) {
        realmSet$switchNo(switchNo);
    }
    @Override
    public int realmGet$switchNo() {
        return this.switchNo;
    }

    @Override
    public void realmSet$switchNo(int value) {
        this.switchNo = value;
    }

    @Override
    public boolean realmGet$status() {
        return this.status;
    }

    @Override
    public void realmSet$status(boolean value) {
        this.status = value;
    }
}
