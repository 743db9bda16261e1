/*
 * Declares the accessor pairs a thermostat schedule record and its Realm proxy share: four
 * single-byte settings, two raw byte arrays and a list of per-day schedules.
 */
package io.realm;

import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;

/** The realmGet$/realmSet$ accessors ThermostatScheduleInfo and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface {
    public byte realmGet$enabled();
    public void realmSet$enabled(byte value);
    public byte realmGet$setpointType();
    public void realmSet$setpointType(byte value);
    public byte realmGet$temperatureScale();
    public void realmSet$temperatureScale(byte value);
    public byte realmGet$scheduleType();
    public void realmSet$scheduleType(byte value);
    public byte[] realmGet$houseMode();
    public void realmSet$houseMode(byte[] value);
    public byte[] realmGet$reserved();
    public void realmSet$reserved(byte[] value);
    /**
     * Each DayScheduleInfo carries a byte numPoints and its own RealmList of SetPointInfo, so a
     * schedule nests days, then set points.
     */
    public RealmList<DayScheduleInfo> realmGet$dayScheduleInfos();
    public void realmSet$dayScheduleInfos(RealmList<DayScheduleInfo> value);
}
