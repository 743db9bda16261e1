/*
 * Proxy for SelectedSceneInfo that hands its one link field, copies and inserts to
 * RealmProxySupport and names the field as a string. Realm's generated proxy instead reads the row
 * through column keys kept in its ColumnInfo subclass. Both JSON import methods throw instead of
 * parsing.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.scene.SelectedSceneInfo;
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
 * SelectedSceneInfo was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy extends SelectedSceneInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxyInterface {

    public static final class SelectedSceneInfoColumnInfo extends RealmProxySupport.ModelColumnInfo {

        SelectedSceneInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("SelectedSceneInfo", schemaInfo);
        }

        SelectedSceneInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new SelectedSceneInfoColumnInfo(this, mutable);
        }
    }

    public ProxyState<SelectedSceneInfo> proxyState;

    public com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((SelectedSceneInfo) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public SceneInfo realmGet$sceneInfo() {
        return (SceneInfo) RealmProxySupport.get(this, "sceneInfo");
    }

    @Override
    public void realmSet$sceneInfo(SceneInfo value) {
        RealmProxySupport.set(this, "sceneInfo", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(SelectedSceneInfo.class);
    }

    public static SelectedSceneInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SelectedSceneInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SelectedSceneInfo";
    }

    /**
     * The columnInfo and flags arguments are ignored here, while Realm's generated copyOrUpdate
     * passes both on to its copy and update steps.
     */
    public static SelectedSceneInfo copyOrUpdate(Realm realm, SelectedSceneInfoColumnInfo columnInfo, SelectedSceneInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, SelectedSceneInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, SelectedSceneInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static SelectedSceneInfo createDetachedCopy(SelectedSceneInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    public static SelectedSceneInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static SelectedSceneInfo createUsingJsonStream(Realm realm, JsonReader reader) {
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
