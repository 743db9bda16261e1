/*
 * Persists the currently selected set point by holding one SetPointInfo reference in a Realm
 * object. The public getter and setter delegate to the realmGet$/realmSet$ pair required by the
 * proxy interface.
 */
package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxyInterface;

//Selected Schedule Details
public class SelectSetPointInfo extends RealmObject implements com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxyInterface {
    /**
     * Null until setSelectSetPointInfo stores a point.
     */
    public SetPointInfo selectSetPointInfo;

    public SetPointInfo getSelectSetPointInfo() {
        return realmGet$selectSetPointInfo();
    }

    public void setSelectSetPointInfo(SetPointInfo selectSetPointInfo) {
        realmSet$selectSetPointInfo(selectSetPointInfo);
    }
    @Override
    public SetPointInfo realmGet$selectSetPointInfo() {
        return this.selectSetPointInfo;
    }

    @Override
    public void realmSet$selectSetPointInfo(SetPointInfo value) {
        this.selectSetPointInfo = value;
    }
}
