/*
 * Proxy subclass of SelectedDeviceInfo that reads and writes its DeviceInfo link by field name
 * through RealmProxySupport, which also does the static copy, insert and schema work. proxyState
 * is assigned only in realm$injectObjectContext.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.SelectedDeviceInfo;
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
 * SelectedDeviceInfo was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy extends SelectedDeviceInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxyInterface {

    public static final class SelectedDeviceInfoColumnInfo extends RealmProxySupport.ModelColumnInfo {

        SelectedDeviceInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("SelectedDeviceInfo", schemaInfo);
        }

        SelectedDeviceInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new SelectedDeviceInfoColumnInfo(this, mutable);
        }
    }

    public ProxyState<SelectedDeviceInfo> proxyState;

    public com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((SelectedDeviceInfo) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public DeviceInfo realmGet$deviceInfo() {
        return (DeviceInfo) RealmProxySupport.get(this, "deviceInfo");
    }

    @Override
    public void realmSet$deviceInfo(DeviceInfo value) {
        RealmProxySupport.set(this, "deviceInfo", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(SelectedDeviceInfo.class);
    }

    public static SelectedDeviceInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SelectedDeviceInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SelectedDeviceInfo";
    }

    /**
     * Realm's generated proxy uses columnInfo and flags here; this stub ignores both.
     */
    public static SelectedDeviceInfo copyOrUpdate(Realm realm, SelectedDeviceInfoColumnInfo columnInfo, SelectedDeviceInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, SelectedDeviceInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, SelectedDeviceInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static SelectedDeviceInfo createDetachedCopy(SelectedDeviceInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Realm's generated proxy builds the object from the JSON; this stub throws what
     * RealmProxySupport.noJsonImport returns, as createUsingJsonStream does too.
     */
    public static SelectedDeviceInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static SelectedDeviceInfo createUsingJsonStream(Realm realm, JsonReader reader) {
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
