/*
 * Accessor pair for the selectedDayScheduleInfo link, which the proxy implements and the static
 * helpers call through casts.
 */
package io.realm;

import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;

public interface com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxyInterface {
    public DayScheduleInfo realmGet$selectedDayScheduleInfo();
    public void realmSet$selectedDayScheduleInfo(DayScheduleInfo value);
}
