/*
 * Proxy for RoomNodeIdArray that hands field access, copies and inserts to RealmProxySupport and
 * names the column as a string. Realm's generated proxy instead reads the row through column keys
 * kept in its ColumnInfo subclass. Both JSON import methods throw instead of parsing.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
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
 * RoomNodeIdArray was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy extends RoomNodeIdArray
        implements RealmObjectProxy, com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxyInterface {

    public static final class RoomNodeIdArrayColumnInfo extends RealmProxySupport.ModelColumnInfo {

        RoomNodeIdArrayColumnInfo(OsSchemaInfo schemaInfo) {
            super("RoomNodeIdArray", schemaInfo);
        }

        RoomNodeIdArrayColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new RoomNodeIdArrayColumnInfo(this, mutable);
        }
    }

    public ProxyState<RoomNodeIdArray> proxyState;

    public com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((RoomNodeIdArray) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$node_id() {
        return (Integer) RealmProxySupport.get(this, "node_id");
    }

    @Override
    public void realmSet$node_id(int value) {
        RealmProxySupport.set(this, "node_id", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(RoomNodeIdArray.class);
    }

    public static RoomNodeIdArrayColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RoomNodeIdArrayColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RoomNodeIdArray";
    }

    /**
     * The columnInfo and flags arguments are ignored here, while Realm's generated copyOrUpdate
     * passes both on to its copy and update steps.
     */
    public static RoomNodeIdArray copyOrUpdate(Realm realm, RoomNodeIdArrayColumnInfo columnInfo, RoomNodeIdArray object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, RoomNodeIdArray object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, RoomNodeIdArray object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static RoomNodeIdArray createDetachedCopy(RoomNodeIdArray realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    public static RoomNodeIdArray createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static RoomNodeIdArray createUsingJsonStream(Realm realm, JsonReader reader) {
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
