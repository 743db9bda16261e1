package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmObject;

//Selected Schedule Details
public class SelectSetPointInfo extends RealmObject {
    /**
     * Holds one set point so it can be stored in Realm as the current selection.
     */
    public SetPointInfo selectSetPointInfo;

    public SetPointInfo getSelectSetPointInfo() {
        return selectSetPointInfo;
    }

    public void setSelectSetPointInfo(SetPointInfo selectSetPointInfo) {
        this.selectSetPointInfo = selectSetPointInfo;
    }
}
