package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmObject;

//Selected schedule for day
public class SelectDayScheduleInfo extends RealmObject {
    /**
     * Holds one day schedule so it can be stored in Realm as the current selection.
     */
    public DayScheduleInfo selectedDayScheduleInfo;

    public DayScheduleInfo getDayScheduleInfo() {
        return selectedDayScheduleInfo;
    }

    public void setDayScheduleInfo(DayScheduleInfo dayScheduleInfo) {
        this.selectedDayScheduleInfo = dayScheduleInfo;
    }
}
