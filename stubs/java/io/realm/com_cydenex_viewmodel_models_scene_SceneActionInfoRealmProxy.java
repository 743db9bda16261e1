/*
 * Proxy for SceneActionInfo whose eight fields are each read and written by a string name through
 * RealmProxySupport. Realm's generated proxy instead uses column keys kept in its ColumnInfo
 * subclass, which here holds none. Copies and inserts are delegated the same way, and both JSON
 * import methods throw instead of building an object.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.scene.SceneActionInfo;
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
 * SceneActionInfo was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy extends SceneActionInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface {

    public static final class SceneActionInfoColumnInfo extends RealmProxySupport.ModelColumnInfo {

        SceneActionInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("SceneActionInfo", schemaInfo);
        }

        SceneActionInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new SceneActionInfoColumnInfo(this, mutable);
        }
    }

    public ProxyState<SceneActionInfo> proxyState;

    public com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((SceneActionInfo) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$room_id() {
        return (Integer) RealmProxySupport.get(this, "room_id");
    }

    @Override
    public void realmSet$room_id(int value) {
        RealmProxySupport.set(this, "room_id", value);
    }

    @Override
    public int realmGet$node_id() {
        return (Integer) RealmProxySupport.get(this, "node_id");
    }

    @Override
    public void realmSet$node_id(int value) {
        RealmProxySupport.set(this, "node_id", value);
    }

    @Override
    public int realmGet$remain_sec() {
        return (Integer) RealmProxySupport.get(this, "remain_sec");
    }

    @Override
    public void realmSet$remain_sec(int value) {
        RealmProxySupport.set(this, "remain_sec", value);
    }

    @Override
    public int realmGet$camera_value() {
        return (Integer) RealmProxySupport.get(this, "camera_value");
    }

    @Override
    public void realmSet$camera_value(int value) {
        RealmProxySupport.set(this, "camera_value", value);
    }

    @Override
    public int realmGet$cmd_class() {
        return (Integer) RealmProxySupport.get(this, "cmd_class");
    }

    @Override
    public void realmSet$cmd_class(int value) {
        RealmProxySupport.set(this, "cmd_class", value);
    }

    @Override
    public int realmGet$cmd() {
        return (Integer) RealmProxySupport.get(this, "cmd");
    }

    @Override
    public void realmSet$cmd(int value) {
        RealmProxySupport.set(this, "cmd", value);
    }

    @Override
    public int realmGet$cmdLen() {
        return (Integer) RealmProxySupport.get(this, "cmdLen");
    }

    @Override
    public void realmSet$cmdLen(int value) {
        RealmProxySupport.set(this, "cmdLen", value);
    }

    @Override
    public byte[] realmGet$parameters() {
        return (byte[]) RealmProxySupport.get(this, "parameters");
    }

    @Override
    public void realmSet$parameters(byte[] value) {
        RealmProxySupport.set(this, "parameters", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(SceneActionInfo.class);
    }

    public static SceneActionInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SceneActionInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SceneActionInfo";
    }

    /**
     * The columnInfo and flags arguments are ignored here, while Realm's generated copyOrUpdate
     * passes both on to its copy and update steps.
     */
    public static SceneActionInfo copyOrUpdate(Realm realm, SceneActionInfoColumnInfo columnInfo, SceneActionInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, SceneActionInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, SceneActionInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static SceneActionInfo createDetachedCopy(SceneActionInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Realm's generated proxy fills the object from the JSON keys, but this one always throws.
     */
    public static SceneActionInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static SceneActionInfo createUsingJsonStream(Realm realm, JsonReader reader) {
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
