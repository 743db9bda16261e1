/*
 * Persists the currently selected day schedule by holding one DayScheduleInfo reference in a Realm
 * object. The public getter and setter go through the realmGet$/realmSet$ pair that implements the
 * proxy interface.
 */
package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface;

//Selected schedule for day
public class SelectDayScheduleInfo extends RealmObject implements com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface {
    /**
     * Stays null until setDayScheduleInfo is called, since no constructor assigns it.
     */
    public DayScheduleInfo selectedDayScheduleInfo;

    public DayScheduleInfo getDayScheduleInfo() {
        return realmGet$selectedDayScheduleInfo();
    }

    public void setDayScheduleInfo(DayScheduleInfo dayScheduleInfo) {
        realmSet$selectedDayScheduleInfo(dayScheduleInfo);
    }
    @Override
    public DayScheduleInfo realmGet$selectedDayScheduleInfo() {
        return this.selectedDayScheduleInfo;
    }

    @Override
    public void realmSet$selectedDayScheduleInfo(DayScheduleInfo value) {
        this.selectedDayScheduleInfo = value;
    }
}
