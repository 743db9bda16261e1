/*
 * Proxy for SelectSetPointInfo that hands its one link field, copies and inserts to
 * RealmProxySupport and names the field as a string. Realm's generated proxy instead reads the row
 * through column keys kept in its ColumnInfo subclass. Both JSON import methods throw instead of
 * parsing.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;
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
 * SelectSetPointInfo was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy extends SelectSetPointInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxyInterface {

    public static final class SelectSetPointInfoColumnInfo extends RealmProxySupport.ModelColumnInfo {

        SelectSetPointInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("SelectSetPointInfo", schemaInfo);
        }

        SelectSetPointInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new SelectSetPointInfoColumnInfo(this, mutable);
        }
    }

    public ProxyState<SelectSetPointInfo> proxyState;

    public com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((SelectSetPointInfo) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public SetPointInfo realmGet$selectSetPointInfo() {
        return (SetPointInfo) RealmProxySupport.get(this, "selectSetPointInfo");
    }

    @Override
    public void realmSet$selectSetPointInfo(SetPointInfo value) {
        RealmProxySupport.set(this, "selectSetPointInfo", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(SelectSetPointInfo.class);
    }

    public static SelectSetPointInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SelectSetPointInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SelectSetPointInfo";
    }

    /**
     * The columnInfo and flags arguments are ignored here, while Realm's generated copyOrUpdate
     * passes both on to its copy and update steps.
     */
    public static SelectSetPointInfo copyOrUpdate(Realm realm, SelectSetPointInfoColumnInfo columnInfo, SelectSetPointInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, SelectSetPointInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, SelectSetPointInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static SelectSetPointInfo createDetachedCopy(SelectSetPointInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    public static SelectSetPointInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static SelectSetPointInfo createUsingJsonStream(Realm realm, JsonReader reader) {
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
