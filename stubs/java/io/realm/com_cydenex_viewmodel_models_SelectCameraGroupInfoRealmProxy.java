/*
 * The single cameraGroupInfo link is read and written through RealmProxySupport.get and set by
 * field name. The static copy, insert and detach members hand their arguments to
 * RealmProxySupport, and insertOrUpdate differs from insert only by passing true.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.SelectCameraGroupInfo;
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
 * SelectCameraGroupInfo was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy extends SelectCameraGroupInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxyInterface {

    public static final class SelectCameraGroupInfoColumnInfo extends RealmProxySupport.ModelColumnInfo {

        SelectCameraGroupInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("SelectCameraGroupInfo", schemaInfo);
        }

        SelectCameraGroupInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new SelectCameraGroupInfoColumnInfo(this, mutable);
        }
    }

    public ProxyState<SelectCameraGroupInfo> proxyState;

    public com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((SelectCameraGroupInfo) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public CameraGroupInfo realmGet$cameraGroupInfo() {
        return (CameraGroupInfo) RealmProxySupport.get(this, "cameraGroupInfo");
    }

    @Override
    public void realmSet$cameraGroupInfo(CameraGroupInfo value) {
        RealmProxySupport.set(this, "cameraGroupInfo", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(SelectCameraGroupInfo.class);
    }

    public static SelectCameraGroupInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SelectCameraGroupInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SelectCameraGroupInfo";
    }

    /**
     * columnInfo and flags are not used here, whereas Realm's generated proxy takes its column
     * keys from columnInfo and passes the flags on when it builds the object.
     */
    public static SelectCameraGroupInfo copyOrUpdate(Realm realm, SelectCameraGroupInfoColumnInfo columnInfo, SelectCameraGroupInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, SelectCameraGroupInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, SelectCameraGroupInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static SelectCameraGroupInfo createDetachedCopy(SelectCameraGroupInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Throws instead of importing, unlike Realm's generated proxy, which reads the object from the
     * JSON; the stream variant below does the same.
     */
    public static SelectCameraGroupInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static SelectCameraGroupInfo createUsingJsonStream(Realm realm, JsonReader reader) {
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
