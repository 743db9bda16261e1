/*
 * Proxy for SelectedHotkeyInfo that hands field access, copies and inserts to RealmProxySupport
 * and names the field as a string. Realm's generated proxy instead reads the row through column
 * keys kept in its ColumnInfo subclass. Both JSON import methods throw instead of parsing.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo;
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
 * SelectedHotkeyInfo was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy extends SelectedHotkeyInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxyInterface {

    public static final class SelectedHotkeyInfoColumnInfo extends RealmProxySupport.ModelColumnInfo {

        SelectedHotkeyInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("SelectedHotkeyInfo", schemaInfo);
        }

        SelectedHotkeyInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new SelectedHotkeyInfoColumnInfo(this, mutable);
        }
    }

    public ProxyState<SelectedHotkeyInfo> proxyState;

    public com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((SelectedHotkeyInfo) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public HotkeyInfo realmGet$selectedHotkeyInfo() {
        return (HotkeyInfo) RealmProxySupport.get(this, "selectedHotkeyInfo");
    }

    @Override
    public void realmSet$selectedHotkeyInfo(HotkeyInfo value) {
        RealmProxySupport.set(this, "selectedHotkeyInfo", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(SelectedHotkeyInfo.class);
    }

    public static SelectedHotkeyInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SelectedHotkeyInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SelectedHotkeyInfo";
    }

    /**
     * The columnInfo and flags arguments are ignored here, while Realm's generated copyOrUpdate
     * passes both on to its copy and update steps.
     */
    public static SelectedHotkeyInfo copyOrUpdate(Realm realm, SelectedHotkeyInfoColumnInfo columnInfo, SelectedHotkeyInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, SelectedHotkeyInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, SelectedHotkeyInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static SelectedHotkeyInfo createDetachedCopy(SelectedHotkeyInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    public static SelectedHotkeyInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static SelectedHotkeyInfo createUsingJsonStream(Realm realm, JsonReader reader) {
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
