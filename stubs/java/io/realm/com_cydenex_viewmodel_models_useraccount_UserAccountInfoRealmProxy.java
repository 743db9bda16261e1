/*
 * Accessors and static helpers pass each field by name to RealmProxySupport, whereas Realm's
 * generated proxy reads and writes the row through column indexes kept in its ColumnInfo.
 */
package io.realm;

import android.util.JsonReader;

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
 * UserAccountInfo was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy extends UserAccountInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface {

    public static final class UserAccountInfoColumnInfo extends RealmProxySupport.ModelColumnInfo {

        UserAccountInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("UserAccountInfo", schemaInfo);
        }

        UserAccountInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new UserAccountInfoColumnInfo(this, mutable);
        }
    }

    public ProxyState<UserAccountInfo> proxyState;

    public com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((UserAccountInfo) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$index() {
        return (Integer) RealmProxySupport.get(this, "index");
    }

    @Override
    public void realmSet$index(int value) {
        RealmProxySupport.set(this, "index", value);
    }

    @Override
    public String realmGet$userName() {
        return (String) RealmProxySupport.get(this, "userName");
    }

    @Override
    public void realmSet$userName(String value) {
        RealmProxySupport.set(this, "userName", value);
    }

    @Override
    public String realmGet$userPassword() {
        return (String) RealmProxySupport.get(this, "userPassword");
    }

    @Override
    public void realmSet$userPassword(String value) {
        RealmProxySupport.set(this, "userPassword", value);
    }

    @Override
    public int realmGet$authority() {
        return (Integer) RealmProxySupport.get(this, "authority");
    }

    @Override
    public void realmSet$authority(int value) {
        RealmProxySupport.set(this, "authority", value);
    }

    @Override
    public byte realmGet$totalUserCodeNodes() {
        return (Byte) RealmProxySupport.get(this, "totalUserCodeNodes");
    }

    @Override
    public void realmSet$totalUserCodeNodes(byte value) {
        RealmProxySupport.set(this, "totalUserCodeNodes", value);
    }

    @Override
    public byte[] realmGet$userCodeNodeId() {
        return (byte[]) RealmProxySupport.get(this, "userCodeNodeId");
    }

    @Override
    public void realmSet$userCodeNodeId(byte[] value) {
        RealmProxySupport.set(this, "userCodeNodeId", value);
    }

    @Override
    public int realmGet$userAccountId() {
        return (Integer) RealmProxySupport.get(this, "userAccountId");
    }

    @Override
    public void realmSet$userAccountId(int value) {
        RealmProxySupport.set(this, "userAccountId", value);
    }

    @Override
    public byte realmGet$weekdayFlag() {
        return (Byte) RealmProxySupport.get(this, "weekdayFlag");
    }

    @Override
    public void realmSet$weekdayFlag(byte value) {
        RealmProxySupport.set(this, "weekdayFlag", value);
    }

    @Override
    public byte realmGet$scheduleMethod() {
        return (Byte) RealmProxySupport.get(this, "scheduleMethod");
    }

    @Override
    public void realmSet$scheduleMethod(byte value) {
        RealmProxySupport.set(this, "scheduleMethod", value);
    }

    @Override
    public byte[] realmGet$userCodeEnable() {
        return (byte[]) RealmProxySupport.get(this, "userCodeEnable");
    }

    @Override
    public void realmSet$userCodeEnable(byte[] value) {
        RealmProxySupport.set(this, "userCodeEnable", value);
    }

    @Override
    public int realmGet$startTime() {
        return (Integer) RealmProxySupport.get(this, "startTime");
    }

    @Override
    public void realmSet$startTime(int value) {
        RealmProxySupport.set(this, "startTime", value);
    }

    @Override
    public int realmGet$endTime() {
        return (Integer) RealmProxySupport.get(this, "endTime");
    }

    @Override
    public void realmSet$endTime(int value) {
        RealmProxySupport.set(this, "endTime", value);
    }

    @Override
    public byte realmGet$user_code_index() {
        return (Byte) RealmProxySupport.get(this, "user_code_index");
    }

    @Override
    public void realmSet$user_code_index(byte value) {
        RealmProxySupport.set(this, "user_code_index", value);
    }

    @Override
    public String realmGet$userCode() {
        return (String) RealmProxySupport.get(this, "userCode");
    }

    @Override
    public void realmSet$userCode(String value) {
        RealmProxySupport.set(this, "userCode", value);
    }

    @Override
    public byte realmGet$reserved1() {
        return (Byte) RealmProxySupport.get(this, "reserved1");
    }

    @Override
    public void realmSet$reserved1(byte value) {
        RealmProxySupport.set(this, "reserved1", value);
    }

    @Override
    public byte realmGet$reserved2() {
        return (Byte) RealmProxySupport.get(this, "reserved2");
    }

    @Override
    public void realmSet$reserved2(byte value) {
        RealmProxySupport.set(this, "reserved2", value);
    }

    @Override
    public byte realmGet$reserved4() {
        return (Byte) RealmProxySupport.get(this, "reserved4");
    }

    @Override
    public void realmSet$reserved4(byte value) {
        RealmProxySupport.set(this, "reserved4", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(UserAccountInfo.class);
    }

    public static UserAccountInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserAccountInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "UserAccountInfo";
    }

    /**
     * columnInfo and flags go unused here, whereas Realm's generated copyOrUpdate reads columns
     * through columnInfo and honours the import flags.
     */
    public static UserAccountInfo copyOrUpdate(Realm realm, UserAccountInfoColumnInfo columnInfo, UserAccountInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, UserAccountInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, UserAccountInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static UserAccountInfo createDetachedCopy(UserAccountInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Both JSON entry points always throw in this stub, whereas Realm's generated proxy builds or
     * updates an object from the JSON.
     */
    public static UserAccountInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static UserAccountInfo createUsingJsonStream(Realm realm, JsonReader reader) {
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
