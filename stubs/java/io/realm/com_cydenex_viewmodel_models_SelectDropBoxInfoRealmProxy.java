/*
 * The single mDropBoxInfo link is read and written through RealmProxySupport.get and set by field
 * name. The static copy, insert and detach members hand their arguments to RealmProxySupport, and
 * insertOrUpdate differs from insert only by passing true.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.DropBoxInfo;
import com.cydenex.viewmodel.models.SelectDropBoxInfo;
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
 * SelectDropBoxInfo was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy extends SelectDropBoxInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxyInterface {

    public static final class SelectDropBoxInfoColumnInfo extends RealmProxySupport.ModelColumnInfo {

        SelectDropBoxInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("SelectDropBoxInfo", schemaInfo);
        }

        SelectDropBoxInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new SelectDropBoxInfoColumnInfo(this, mutable);
        }
    }

    public ProxyState<SelectDropBoxInfo> proxyState;

    public com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((SelectDropBoxInfo) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public DropBoxInfo realmGet$mDropBoxInfo() {
        return (DropBoxInfo) RealmProxySupport.get(this, "mDropBoxInfo");
    }

    @Override
    public void realmSet$mDropBoxInfo(DropBoxInfo value) {
        RealmProxySupport.set(this, "mDropBoxInfo", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(SelectDropBoxInfo.class);
    }

    public static SelectDropBoxInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SelectDropBoxInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SelectDropBoxInfo";
    }

    /**
     * columnInfo and flags are not used here, whereas Realm's generated proxy takes its column
     * keys from columnInfo and passes the flags on when it builds the object.
     */
    public static SelectDropBoxInfo copyOrUpdate(Realm realm, SelectDropBoxInfoColumnInfo columnInfo, SelectDropBoxInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, SelectDropBoxInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, SelectDropBoxInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static SelectDropBoxInfo createDetachedCopy(SelectDropBoxInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Throws instead of importing, unlike Realm's generated proxy, which reads the object from the
     * JSON; the stream variant below does the same.
     */
    public static SelectDropBoxInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static SelectDropBoxInfo createUsingJsonStream(Realm realm, JsonReader reader) {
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
