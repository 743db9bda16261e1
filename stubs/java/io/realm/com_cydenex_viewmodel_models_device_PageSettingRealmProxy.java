/*
 * Proxy subclass of PageSetting that reads and writes its one String field by name through
 * RealmProxySupport, which also does the static copy, insert and schema work. proxyState is
 * assigned only in realm$injectObjectContext.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.device.PageSetting;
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
 * PageSetting was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_device_PageSettingRealmProxy extends PageSetting
        implements RealmObjectProxy, com_cydenex_viewmodel_models_device_PageSettingRealmProxyInterface {

    public static final class PageSettingColumnInfo extends RealmProxySupport.ModelColumnInfo {

        PageSettingColumnInfo(OsSchemaInfo schemaInfo) {
            super("PageSetting", schemaInfo);
        }

        PageSettingColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new PageSettingColumnInfo(this, mutable);
        }
    }

    public ProxyState<PageSetting> proxyState;

    public com_cydenex_viewmodel_models_device_PageSettingRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((PageSetting) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$sceneThenPageSouseisHotkey() {
        return (String) RealmProxySupport.get(this, "sceneThenPageSouseisHotkey");
    }

    @Override
    public void realmSet$sceneThenPageSouseisHotkey(String value) {
        RealmProxySupport.set(this, "sceneThenPageSouseisHotkey", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(PageSetting.class);
    }

    public static PageSettingColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PageSettingColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "PageSetting";
    }

    /**
     * Realm's generated proxy uses columnInfo and flags here; this stub ignores both.
     */
    public static PageSetting copyOrUpdate(Realm realm, PageSettingColumnInfo columnInfo, PageSetting object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, PageSetting object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, PageSetting object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static PageSetting createDetachedCopy(PageSetting realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Realm's generated proxy builds the object from the JSON; this stub throws what
     * RealmProxySupport.noJsonImport returns, as createUsingJsonStream does too.
     */
    public static PageSetting createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static PageSetting createUsingJsonStream(Realm realm, JsonReader reader) {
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
