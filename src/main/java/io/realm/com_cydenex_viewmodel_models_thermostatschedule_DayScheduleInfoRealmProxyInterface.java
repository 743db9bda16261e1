package io.realm;

import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;

/** The realmGet$/realmSet$ accessors DayScheduleInfo and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxyInterface {
    public byte realmGet$numPoints();
    public void realmSet$numPoints(byte value);
    public RealmList<SetPointInfo> realmGet$setPoints();
    public void realmSet$setPoints(RealmList<SetPointInfo> value);
    public byte[] realmGet$reserved();
    public void realmSet$reserved(byte[] value);
}
