/*
 * Proxy subclass of MultiChannelBinary that reads and writes switchNo and status by field name
 * through RealmProxySupport, which also does the static copy, insert and schema work. proxyState
 * is assigned only in realm$injectObjectContext.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.device.MultiChannelBinary;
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
 * MultiChannelBinary was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy extends MultiChannelBinary
        implements RealmObjectProxy, com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxyInterface {

    public static final class MultiChannelBinaryColumnInfo extends RealmProxySupport.ModelColumnInfo {

        MultiChannelBinaryColumnInfo(OsSchemaInfo schemaInfo) {
            super("MultiChannelBinary", schemaInfo);
        }

        MultiChannelBinaryColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new MultiChannelBinaryColumnInfo(this, mutable);
        }
    }

    public ProxyState<MultiChannelBinary> proxyState;

    public com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((MultiChannelBinary) this);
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
    public boolean realmGet$status() {
        return (Boolean) RealmProxySupport.get(this, "status");
    }

    @Override
    public void realmSet$status(boolean value) {
        RealmProxySupport.set(this, "status", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(MultiChannelBinary.class);
    }

    public static MultiChannelBinaryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MultiChannelBinaryColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "MultiChannelBinary";
    }

    /**
     * Realm's generated proxy uses columnInfo and flags here; this stub ignores both.
     */
    public static MultiChannelBinary copyOrUpdate(Realm realm, MultiChannelBinaryColumnInfo columnInfo, MultiChannelBinary object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, MultiChannelBinary object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, MultiChannelBinary object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static MultiChannelBinary createDetachedCopy(MultiChannelBinary realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Realm's generated proxy builds the object from the JSON; this stub throws what
     * RealmProxySupport.noJsonImport returns, as createUsingJsonStream does too.
     */
    public static MultiChannelBinary createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static MultiChannelBinary createUsingJsonStream(Realm realm, JsonReader reader) {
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
