/*
 * Accessors and static helpers pass each field by name to RealmProxySupport, whereas Realm's
 * generated proxy reads and writes the row through column indexes kept in its ColumnInfo.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;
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
 * SelectedUserAccountInfo was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy extends SelectedUserAccountInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxyInterface {

    public static final class SelectedUserAccountInfoColumnInfo extends RealmProxySupport.ModelColumnInfo {

        SelectedUserAccountInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("SelectedUserAccountInfo", schemaInfo);
        }

        SelectedUserAccountInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new SelectedUserAccountInfoColumnInfo(this, mutable);
        }
    }

    public ProxyState<SelectedUserAccountInfo> proxyState;

    public com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((SelectedUserAccountInfo) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public UserAccountInfo realmGet$selectedUserAccountInfo() {
        return (UserAccountInfo) RealmProxySupport.get(this, "selectedUserAccountInfo");
    }

    @Override
    public void realmSet$selectedUserAccountInfo(UserAccountInfo value) {
        RealmProxySupport.set(this, "selectedUserAccountInfo", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(SelectedUserAccountInfo.class);
    }

    public static SelectedUserAccountInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SelectedUserAccountInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SelectedUserAccountInfo";
    }

    /**
     * columnInfo and flags go unused here, whereas Realm's generated copyOrUpdate reads columns
     * through columnInfo and honours the import flags.
     */
    public static SelectedUserAccountInfo copyOrUpdate(Realm realm, SelectedUserAccountInfoColumnInfo columnInfo, SelectedUserAccountInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, SelectedUserAccountInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, SelectedUserAccountInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static SelectedUserAccountInfo createDetachedCopy(SelectedUserAccountInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Both JSON entry points always throw in this stub, whereas Realm's generated proxy builds or
     * updates an object from the JSON.
     */
    public static SelectedUserAccountInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static SelectedUserAccountInfo createUsingJsonStream(Realm realm, JsonReader reader) {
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
