/*
 * The camId, imagePath, RoomOrGroup and roomId accessors go through RealmProxySupport.get and set
 * by field name. The static copy, insert and detach members hand their arguments to
 * RealmProxySupport, and insertOrUpdate differs from insert only by passing true.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.RoomGroupImagePath;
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
 * RoomGroupImagePath was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy extends RoomGroupImagePath
        implements RealmObjectProxy, com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxyInterface {

    public static final class RoomGroupImagePathColumnInfo extends RealmProxySupport.ModelColumnInfo {

        RoomGroupImagePathColumnInfo(OsSchemaInfo schemaInfo) {
            super("RoomGroupImagePath", schemaInfo);
        }

        RoomGroupImagePathColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new RoomGroupImagePathColumnInfo(this, mutable);
        }
    }

    public ProxyState<RoomGroupImagePath> proxyState;

    public com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((RoomGroupImagePath) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$camId() {
        return (String) RealmProxySupport.get(this, "camId");
    }

    @Override
    public void realmSet$camId(String value) {
        RealmProxySupport.set(this, "camId", value);
    }

    @Override
    public String realmGet$imagePath() {
        return (String) RealmProxySupport.get(this, "imagePath");
    }

    @Override
    public void realmSet$imagePath(String value) {
        RealmProxySupport.set(this, "imagePath", value);
    }

    @Override
    public int realmGet$RoomOrGroup() {
        return (Integer) RealmProxySupport.get(this, "RoomOrGroup");
    }

    @Override
    public void realmSet$RoomOrGroup(int value) {
        RealmProxySupport.set(this, "RoomOrGroup", value);
    }

    @Override
    public int realmGet$roomId() {
        return (Integer) RealmProxySupport.get(this, "roomId");
    }

    @Override
    public void realmSet$roomId(int value) {
        RealmProxySupport.set(this, "roomId", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(RoomGroupImagePath.class);
    }

    public static RoomGroupImagePathColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RoomGroupImagePathColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RoomGroupImagePath";
    }

    /**
     * columnInfo and flags are not used here, whereas Realm's generated proxy takes its column
     * keys from columnInfo and passes the flags on when it builds the object.
     */
    public static RoomGroupImagePath copyOrUpdate(Realm realm, RoomGroupImagePathColumnInfo columnInfo, RoomGroupImagePath object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, RoomGroupImagePath object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, RoomGroupImagePath object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static RoomGroupImagePath createDetachedCopy(RoomGroupImagePath realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Throws instead of importing, unlike Realm's generated proxy, which builds or updates the
     * object from the JSON fields; the stream variant below does the same.
     */
    public static RoomGroupImagePath createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static RoomGroupImagePath createUsingJsonStream(Realm realm, JsonReader reader) {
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
