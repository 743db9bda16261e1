/*
 * Field accessors read and write through RealmProxySupport.get and set by field name, including
 * the cameraInfo and cameraGroupInfo links. The static copy, insert and detach members pass their
 * arguments to RealmProxySupport, and insertOrUpdate differs from insert only by passing true.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;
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
 * CameraIntegrationInfo was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy extends CameraIntegrationInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxyInterface {

    public static final class CameraIntegrationInfoColumnInfo extends RealmProxySupport.ModelColumnInfo {

        CameraIntegrationInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("CameraIntegrationInfo", schemaInfo);
        }

        CameraIntegrationInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new CameraIntegrationInfoColumnInfo(this, mutable);
        }
    }

    public ProxyState<CameraIntegrationInfo> proxyState;

    public com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((CameraIntegrationInfo) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$id() {
        return (Integer) RealmProxySupport.get(this, "id");
    }

    @Override
    public void realmSet$id(int value) {
        RealmProxySupport.set(this, "id", value);
    }

    @Override
    public String realmGet$type() {
        return (String) RealmProxySupport.get(this, "type");
    }

    @Override
    public void realmSet$type(String value) {
        RealmProxySupport.set(this, "type", value);
    }

    @Override
    public CameraInfo realmGet$cameraInfo() {
        return (CameraInfo) RealmProxySupport.get(this, "cameraInfo");
    }

    @Override
    public void realmSet$cameraInfo(CameraInfo value) {
        RealmProxySupport.set(this, "cameraInfo", value);
    }

    @Override
    public CameraGroupInfo realmGet$cameraGroupInfo() {
        return (CameraGroupInfo) RealmProxySupport.get(this, "cameraGroupInfo");
    }

    @Override
    public void realmSet$cameraGroupInfo(CameraGroupInfo value) {
        RealmProxySupport.set(this, "cameraGroupInfo", value);
    }

    @Override
    public int realmGet$indexPosition() {
        return (Integer) RealmProxySupport.get(this, "indexPosition");
    }

    @Override
    public void realmSet$indexPosition(int value) {
        RealmProxySupport.set(this, "indexPosition", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(CameraIntegrationInfo.class);
    }

    public static CameraIntegrationInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CameraIntegrationInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CameraIntegrationInfo";
    }

    /**
     * columnInfo and flags are not used here, whereas Realm's generated proxy takes its column
     * keys from columnInfo and passes the flags on when it builds the object.
     */
    public static CameraIntegrationInfo copyOrUpdate(Realm realm, CameraIntegrationInfoColumnInfo columnInfo, CameraIntegrationInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, CameraIntegrationInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, CameraIntegrationInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static CameraIntegrationInfo createDetachedCopy(CameraIntegrationInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Throws instead of importing, unlike Realm's generated proxy, which builds or updates the
     * object from the JSON fields; the stream variant below does the same.
     */
    public static CameraIntegrationInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static CameraIntegrationInfo createUsingJsonStream(Realm realm, JsonReader reader) {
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
