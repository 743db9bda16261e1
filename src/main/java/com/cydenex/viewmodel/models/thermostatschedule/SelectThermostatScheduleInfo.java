/*
 * Persists the currently selected thermostat schedule by holding one ThermostatScheduleInfo
 * reference in a Realm object. The public getter and setter delegate to the realmGet$/realmSet$
 * pair required by the proxy interface.
 */
package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxyInterface;

//Selected schedule
public class SelectThermostatScheduleInfo extends RealmObject implements com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxyInterface {

    /**
     * Null until setScheduleInfo is called, since no constructor assigns it.
     */
    public ThermostatScheduleInfo selectedScheduleInfo;

    public ThermostatScheduleInfo getScheduleInfo() {
        return realmGet$selectedScheduleInfo();
    }

    public void setScheduleInfo(ThermostatScheduleInfo thermostatScheduleInfo) {
        realmSet$selectedScheduleInfo(thermostatScheduleInfo);
    }
    @Override
    public ThermostatScheduleInfo realmGet$selectedScheduleInfo() {
        return this.selectedScheduleInfo;
    }

    @Override
    public void realmSet$selectedScheduleInfo(ThermostatScheduleInfo value) {
        this.selectedScheduleInfo = value;
    }
}
