/*
 * Proxy subclass of HotkeyInfo whose getters and setters, including the actionList of
 * HotkeyActionInfo and the byte added_function, go by field name through RealmProxySupport. Each
 * getter casts the returned Object to the field's boxed type before unboxing. The static copy,
 * insert, schema and detached-copy methods call the same helper. proxyState is assigned only in
 * realm$injectObjectContext, and the constructor calls setConstructionFinished on it.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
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
 * HotkeyInfo was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy extends HotkeyInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface {

    public static final class HotkeyInfoColumnInfo extends RealmProxySupport.ModelColumnInfo {

        HotkeyInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("HotkeyInfo", schemaInfo);
        }

        HotkeyInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new HotkeyInfoColumnInfo(this, mutable);
        }
    }

    public ProxyState<HotkeyInfo> proxyState;

    public com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((HotkeyInfo) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public RealmList<HotkeyActionInfo> realmGet$actionList() {
        return (RealmList<HotkeyActionInfo>) RealmProxySupport.get(this, "actionList");
    }

    @Override
    public void realmSet$actionList(RealmList<HotkeyActionInfo> value) {
        RealmProxySupport.set(this, "actionList", value);
    }

    @Override
    public int realmGet$action_count() {
        return (Integer) RealmProxySupport.get(this, "action_count");
    }

    @Override
    public void realmSet$action_count(int value) {
        RealmProxySupport.set(this, "action_count", value);
    }

    @Override
    public byte realmGet$added_function() {
        return (Byte) RealmProxySupport.get(this, "added_function");
    }

    @Override
    public void realmSet$added_function(byte value) {
        RealmProxySupport.set(this, "added_function", value);
    }

    @Override
    public int realmGet$backgroundColor() {
        return (Integer) RealmProxySupport.get(this, "backgroundColor");
    }

    @Override
    public void realmSet$backgroundColor(int value) {
        RealmProxySupport.set(this, "backgroundColor", value);
    }

    @Override
    public int realmGet$disabled() {
        return (Integer) RealmProxySupport.get(this, "disabled");
    }

    @Override
    public void realmSet$disabled(int value) {
        RealmProxySupport.set(this, "disabled", value);
    }

    @Override
    public int realmGet$end_time() {
        return (Integer) RealmProxySupport.get(this, "end_time");
    }

    @Override
    public void realmSet$end_time(int value) {
        RealmProxySupport.set(this, "end_time", value);
    }

    @Override
    public int realmGet$event_count() {
        return (Integer) RealmProxySupport.get(this, "event_count");
    }

    @Override
    public void realmSet$event_count(int value) {
        RealmProxySupport.set(this, "event_count", value);
    }

    @Override
    public int realmGet$hotkeyID() {
        return (Integer) RealmProxySupport.get(this, "hotkeyID");
    }

    @Override
    public void realmSet$hotkeyID(int value) {
        RealmProxySupport.set(this, "hotkeyID", value);
    }

    @Override
    public String realmGet$hotkeyName() {
        return (String) RealmProxySupport.get(this, "hotkeyName");
    }

    @Override
    public void realmSet$hotkeyName(String value) {
        RealmProxySupport.set(this, "hotkeyName", value);
    }

    @Override
    public int realmGet$houseMode() {
        return (Integer) RealmProxySupport.get(this, "houseMode");
    }

    @Override
    public void realmSet$houseMode(int value) {
        RealmProxySupport.set(this, "houseMode", value);
    }

    @Override
    public int realmGet$order() {
        return (Integer) RealmProxySupport.get(this, "order");
    }

    @Override
    public void realmSet$order(int value) {
        RealmProxySupport.set(this, "order", value);
    }

    @Override
    public int realmGet$reserved() {
        return (Integer) RealmProxySupport.get(this, "reserved");
    }

    @Override
    public void realmSet$reserved(int value) {
        RealmProxySupport.set(this, "reserved", value);
    }

    @Override
    public int realmGet$schedule_method() {
        return (Integer) RealmProxySupport.get(this, "schedule_method");
    }

    @Override
    public void realmSet$schedule_method(int value) {
        RealmProxySupport.set(this, "schedule_method", value);
    }

    @Override
    public int realmGet$start_time() {
        return (Integer) RealmProxySupport.get(this, "start_time");
    }

    @Override
    public void realmSet$start_time(int value) {
        RealmProxySupport.set(this, "start_time", value);
    }

    @Override
    public int realmGet$time_weekday_flag() {
        return (Integer) RealmProxySupport.get(this, "time_weekday_flag");
    }

    @Override
    public void realmSet$time_weekday_flag(int value) {
        RealmProxySupport.set(this, "time_weekday_flag", value);
    }

    @Override
    public int realmGet$triggerStatus() {
        return (Integer) RealmProxySupport.get(this, "triggerStatus");
    }

    @Override
    public void realmSet$triggerStatus(int value) {
        RealmProxySupport.set(this, "triggerStatus", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(HotkeyInfo.class);
    }

    public static HotkeyInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HotkeyInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "HotkeyInfo";
    }

    /**
     * Realm's generated proxy uses columnInfo and the import flags here; this stub ignores both
     * and passes on only realm, object, update and cache.
     */
    public static HotkeyInfo copyOrUpdate(Realm realm, HotkeyInfoColumnInfo columnInfo, HotkeyInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, HotkeyInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, HotkeyInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static HotkeyInfo createDetachedCopy(HotkeyInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Realm's generated proxy builds or updates the object from the JSON; this stub throws what
     * RealmProxySupport.noJsonImport returns, as createUsingJsonStream does too.
     */
    public static HotkeyInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static HotkeyInfo createUsingJsonStream(Realm realm, JsonReader reader) {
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
