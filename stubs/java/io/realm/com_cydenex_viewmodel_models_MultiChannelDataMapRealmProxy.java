/*
 * The key and value accessors go through RealmProxySupport.get and set by field name. The static
 * copy, insert and detach members hand their arguments to RealmProxySupport, and insertOrUpdate
 * differs from insert only by passing true.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.MultiChannelDataMap;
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
 * MultiChannelDataMap was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy extends MultiChannelDataMap
        implements RealmObjectProxy, com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxyInterface {

    public static final class MultiChannelDataMapColumnInfo extends RealmProxySupport.ModelColumnInfo {

        MultiChannelDataMapColumnInfo(OsSchemaInfo schemaInfo) {
            super("MultiChannelDataMap", schemaInfo);
        }

        MultiChannelDataMapColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new MultiChannelDataMapColumnInfo(this, mutable);
        }
    }

    public ProxyState<MultiChannelDataMap> proxyState;

    public com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((MultiChannelDataMap) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$key() {
        return (Integer) RealmProxySupport.get(this, "key");
    }

    @Override
    public void realmSet$key(int value) {
        RealmProxySupport.set(this, "key", value);
    }

    @Override
    public String realmGet$value() {
        return (String) RealmProxySupport.get(this, "value");
    }

    @Override
    public void realmSet$value(String value) {
        RealmProxySupport.set(this, "value", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(MultiChannelDataMap.class);
    }

    public static MultiChannelDataMapColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MultiChannelDataMapColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "MultiChannelDataMap";
    }

    /**
     * columnInfo and flags are not used here, whereas Realm's generated proxy takes its column
     * keys from columnInfo and passes the flags on when it builds the object.
     */
    public static MultiChannelDataMap copyOrUpdate(Realm realm, MultiChannelDataMapColumnInfo columnInfo, MultiChannelDataMap object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, MultiChannelDataMap object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, MultiChannelDataMap object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static MultiChannelDataMap createDetachedCopy(MultiChannelDataMap realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Throws instead of importing, unlike Realm's generated proxy, which reads the object from the
     * JSON; the stream variant below does the same.
     */
    public static MultiChannelDataMap createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static MultiChannelDataMap createUsingJsonStream(Realm realm, JsonReader reader) {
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
