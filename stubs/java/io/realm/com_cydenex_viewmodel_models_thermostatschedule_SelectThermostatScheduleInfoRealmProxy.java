/*
 * Proxy for SelectThermostatScheduleInfo that hands its one link field, copies and inserts to
 * RealmProxySupport and names the field as a string. Realm's generated proxy instead reads the row
 * through column keys kept in its ColumnInfo subclass. Both JSON import methods throw instead of
 * parsing.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Part of the in-memory Realm stand-in (see Realm): the proxy Realm's annotation processor made for
 * SelectThermostatScheduleInfo was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy extends SelectThermostatScheduleInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxyInterface {

    public static final class SelectThermostatScheduleInfoColumnInfo extends RealmProxySupport.ModelColumnInfo {

        SelectThermostatScheduleInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("SelectThermostatScheduleInfo", schemaInfo);
        }

        SelectThermostatScheduleInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new SelectThermostatScheduleInfoColumnInfo(this, mutable);
        }
    }

    public ProxyState<SelectThermostatScheduleInfo> proxyState;

    public com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((SelectThermostatScheduleInfo) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public ThermostatScheduleInfo realmGet$selectedScheduleInfo() {
        return (ThermostatScheduleInfo) RealmProxySupport.get(this, "selectedScheduleInfo");
    }

    @Override
    public void realmSet$selectedScheduleInfo(ThermostatScheduleInfo value) {
        RealmProxySupport.set(this, "selectedScheduleInfo", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(SelectThermostatScheduleInfo.class);
    }

    public static SelectThermostatScheduleInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SelectThermostatScheduleInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SelectThermostatScheduleInfo";
    }

    /**
     * The columnInfo and flags arguments are ignored here, while Realm's generated copyOrUpdate
     * passes both on to its copy and update steps.
     */
    public static SelectThermostatScheduleInfo copyOrUpdate(Realm realm, SelectThermostatScheduleInfoColumnInfo columnInfo, SelectThermostatScheduleInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, SelectThermostatScheduleInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, SelectThermostatScheduleInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static SelectThermostatScheduleInfo createDetachedCopy(SelectThermostatScheduleInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    public static SelectThermostatScheduleInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static SelectThermostatScheduleInfo createUsingJsonStream(Realm realm, JsonReader reader) {
        throw RealmProxySupport.noJsonImport();
    }

    @Override
    public String toString() {
        return RealmProxySupport.toString(this);
    }

    @Override
    public int hashCode() {
        return RealmProxySupport.hashCode(proxyState);
    }

    @Override
    public boolean equals(Object o) {
        return RealmProxySupport.equals(this, o);
    }
}
