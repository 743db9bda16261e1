package io.realm;

import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;

/** The realmGet$/realmSet$ accessors SelectSetPointInfo and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxyInterface {
    public SetPointInfo realmGet$selectSetPointInfo();
    public void realmSet$selectSetPointInfo(SetPointInfo value);
}
