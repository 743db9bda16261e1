/*
 * Proxy subclass of MultiChannelLevel that reads and writes switchNo and level by field name
 * through RealmProxySupport, which also does the static copy, insert and schema work. proxyState
 * is assigned only in realm$injectObjectContext.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.device.MultiChannelLevel;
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
 * MultiChannelLevel was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy extends MultiChannelLevel
        implements RealmObjectProxy, com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxyInterface {

    public static final class MultiChannelLevelColumnInfo extends RealmProxySupport.ModelColumnInfo {

        MultiChannelLevelColumnInfo(OsSchemaInfo schemaInfo) {
            super("MultiChannelLevel", schemaInfo);
        }

        MultiChannelLevelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new MultiChannelLevelColumnInfo(this, mutable);
        }
    }

    public ProxyState<MultiChannelLevel> proxyState;

    public com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((MultiChannelLevel) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$switchNo() {
        return (Integer) RealmProxySupport.get(this, "switchNo");
    }

    @Override
    public void realmSet$switchNo(int value) {
        RealmProxySupport.set(this, "switchNo", value);
    }

    @Override
    public int realmGet$level() {
        return (Integer) RealmProxySupport.get(this, "level");
    }

    @Override
    public void realmSet$level(int value) {
        RealmProxySupport.set(this, "level", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(MultiChannelLevel.class);
    }

    public static MultiChannelLevelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MultiChannelLevelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "MultiChannelLevel";
    }

    /**
     * Realm's generated proxy uses columnInfo and flags here; this stub ignores both.
     */
    public static MultiChannelLevel copyOrUpdate(Realm realm, MultiChannelLevelColumnInfo columnInfo, MultiChannelLevel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, MultiChannelLevel object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, MultiChannelLevel object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static MultiChannelLevel createDetachedCopy(MultiChannelLevel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Realm's generated proxy builds the object from the JSON; this stub throws what
     * RealmProxySupport.noJsonImport returns, as createUsingJsonStream does too.
     */
    public static MultiChannelLevel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static MultiChannelLevel createUsingJsonStream(Realm realm, JsonReader reader) {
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
