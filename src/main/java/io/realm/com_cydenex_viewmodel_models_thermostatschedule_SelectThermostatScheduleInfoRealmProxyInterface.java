package io.realm;

import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

/** The realmGet$/realmSet$ accessors SelectThermostatScheduleInfo and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxyInterface {
    public ThermostatScheduleInfo realmGet$selectedScheduleInfo();
    public void realmSet$selectedScheduleInfo(ThermostatScheduleInfo value);
}
