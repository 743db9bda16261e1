/*
 * Persists an integer level for one numbered switch as a Realm object. getLevel, setLevel and the
 * switch-number accessors delegate to the realmGet$ and realmSet$ methods of the proxy interface,
 * which here read and write the two public int fields directly.
 */
package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxyInterface;

public class MultiChannelLevel extends RealmObject implements com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxyInterface {
    public int switchNo;
    public int level;

    public int getLevel() {
        return realmGet$level();
    }

    public void setLevel(int level) {
        realmSet$level(level);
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
    public int realmGet$level() {
        return this.level;
    }

    @Override
    public void realmSet$level(int value) {
        this.level = value;
    }
}
