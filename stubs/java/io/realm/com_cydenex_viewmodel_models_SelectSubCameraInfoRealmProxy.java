/*
 * The single cameraInfo link is read and written through RealmProxySupport.get and set by field
 * name. The static copy, insert and detach members hand their arguments to RealmProxySupport, and
 * insertOrUpdate differs from insert only by passing true.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectSubCameraInfo;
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
 * SelectSubCameraInfo was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy extends SelectSubCameraInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxyInterface {

    public static final class SelectSubCameraInfoColumnInfo extends RealmProxySupport.ModelColumnInfo {

        SelectSubCameraInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("SelectSubCameraInfo", schemaInfo);
        }

        SelectSubCameraInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new SelectSubCameraInfoColumnInfo(this, mutable);
        }
    }

    public ProxyState<SelectSubCameraInfo> proxyState;

    public com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((SelectSubCameraInfo) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public CameraInfo realmGet$cameraInfo() {
        return (CameraInfo) RealmProxySupport.get(this, "cameraInfo");
    }

    @Override
    public void realmSet$cameraInfo(CameraInfo value) {
        RealmProxySupport.set(this, "cameraInfo", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(SelectSubCameraInfo.class);
    }

    public static SelectSubCameraInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SelectSubCameraInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SelectSubCameraInfo";
    }

    /**
     * columnInfo and flags are not used here, whereas Realm's generated proxy takes its column
     * keys from columnInfo and passes the flags on when it builds the object.
     */
    public static SelectSubCameraInfo copyOrUpdate(Realm realm, SelectSubCameraInfoColumnInfo columnInfo, SelectSubCameraInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, SelectSubCameraInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, SelectSubCameraInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static SelectSubCameraInfo createDetachedCopy(SelectSubCameraInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Throws instead of importing, unlike Realm's generated proxy, which reads the object from the
     * JSON; the stream variant below does the same.
     */
    public static SelectSubCameraInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static SelectSubCameraInfo createUsingJsonStream(Realm realm, JsonReader reader) {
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
