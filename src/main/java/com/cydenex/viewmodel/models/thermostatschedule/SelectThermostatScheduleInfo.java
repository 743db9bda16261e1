package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmObject;

//Selected schedule
public class SelectThermostatScheduleInfo extends RealmObject {

    /**
     * Holds one schedule so it can be stored in Realm as the current selection.
     */
    public ThermostatScheduleInfo selectedScheduleInfo;

    public ThermostatScheduleInfo getScheduleInfo() {
        return selectedScheduleInfo;
    }

    public void setScheduleInfo(ThermostatScheduleInfo thermostatScheduleInfo) {
        this.selectedScheduleInfo = thermostatScheduleInfo;
    }
}
